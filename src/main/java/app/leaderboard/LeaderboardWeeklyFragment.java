/*
 * Shows the top weekly leaderboard entries and, for the winners view, lets the signed-in winner
 * send a prize claim. JSON replies come in through the public static messageHandler: a ranking
 * reply goes to populateWinners, and a winners reply goes to showWinnerList, which decides for
 * each podium slot whether to show a claim button or a status badge. Tapping a claim button runs
 * showInstructions, then onClaimConfirmed, then sendClaimEmail. That last step opens an email
 * chooser and then either shares a link on Facebook or logs in first. onActivityResult passes
 * activity results to whichever CallbackManager was created most recently, so those Facebook
 * callbacks can fire.
 */
package app.leaderboard;

import com.miraria.R;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.github.abdularis.civ.CircleImageView;
import com.miraria.UiResourceIds;
import com.miraria.IdResources;
import com.miraria.ResourceIds;
import com.miraria.LayoutResources;
import com.miraria.StringResources;

import java.util.Collections;

import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ApiKeys;
import utils.EventSender;
import utils.AppLogger;
import utils.PreferenceManager;

/**
 * Fragment for the weekly leaderboard tab; it also serves as the click listener for every claim,
 * badge and week-tab button it binds.
 */
public class LeaderboardWeeklyFragment extends Fragment implements View.OnClickListener{
    /**
     * Public and static, so code outside this fragment can post replies to it. It is null before
     * onCreateView runs initHandler and again after onDestroyView, so anything posting to it has
     * to check for null.
     */
    public static Handler messageHandler;
    ConstraintLayout winnersLayout, firstRowLayout;
    FrameLayout fourthWinnerLayout;
    CircleImageView avatar1, avatar2, avatar3, avatar4;
    TextView name1, name2, name3;
    Button claimButton1, actionButton1, claimButton2, actionButton2, claimButton3,actionButton3;
    TextView name4, points4, rank4;
    View divider;
    TextView prize1, prize2, prize3, points1, points2, points3, statusLabel, emptyMessage;
    Button currentWeekButton, previousWeekButton;
    View rootView;
    /**
     * Filled by showWinnerList for podium slots 1 to 3 and read by sendClaimEmail to build the
     * email subject. A slot that no winners list has filled yet stays null.
     */
    String winnerId1, winnerId2, winnerId3, winnerName1, winnerName2, winnerName3;
    /**
     * The shared C instance, used for typefaces, scaled text sizes, amount formatting, requests
     * and exception logging.
     */
    public C api = C.getInstance();
    /**
     * Replaced each time loginForClaim or shareLeaderboard runs. onActivityResult only forwards to
     * the current one, so only the newest registration gets Facebook results.
     */
    CallbackManager callbackManager;

    /**
     * Goes straight to the share dialog when a Facebook access token already exists; otherwise it
     * logs in first, and loginForClaim shares once the login and profile request succeed.
     */
    private void shareOrLogin(int rank){
        if (AccessToken.getCurrentAccessToken() != null){
            shareLeaderboard(rank);
        }else {
            loginForClaim(rank);
        }
    }

    /**
     * Builds an ACTION_SEND intent with the recipient, subject and body filled in, so the user
     * only needs to press send in the chosen mail app.
     */
    private void sendEmail(String subject, String message, String email) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 MIME type narrows the chooser to apps that handle email messages, not
        // every app that can share plain text.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // createChooser makes the system show an app picker with this title every time, rather
        // than quietly reusing a default app.
        startActivity(Intent.createChooser(intent, "Send email..."));
    }


    /**
     * Looks up every view from rootView and applies the shared typeface, colors and scaled sizes,
     * so it must run after the layout is inflated in onCreateView. Claim and badge buttons start
     * INVISIBLE until a winners list decides which to show.
     */
    private void bindViews() {
        winnersLayout = rootView.findViewById(R.id.winnersLayout);
        divider = rootView.findViewById(R.id.divider);
        firstRowLayout = rootView.findViewById(R.id.firstRowLayout);
        fourthWinnerLayout = rootView.findViewById(R.id.fourthWinnerLayout);
        avatar1 = rootView.findViewById(R.id.avatar1);
        avatar2 = rootView.findViewById(R.id.avatar2);
        avatar3 = rootView.findViewById(R.id.avatar3);


        prize1 = rootView.findViewById(R.id.prize1);
        // Each prize label scrolls as a marquee, which Android only animates while the view is
        // selected; that is why setSelected(true) follows setHorizontallyScrolling.
        prize1.setTypeface(api.typeface);
        prize1.setTextColor(Color.WHITE);
        prize1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        prize1.setHorizontallyScrolling(true);
        prize1.setSelected(true);

        prize2 = rootView.findViewById(R.id.prize2);
        prize2.setTypeface(api.typeface);
        prize2.setTextColor(Color.WHITE);
        prize2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        prize2.setHorizontallyScrolling(true);
        prize2.setSelected(true);

        prize3 = rootView.findViewById(R.id.prize3);
        prize3.setTypeface(api.typeface);
        prize3.setTextColor(Color.WHITE);
        prize3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        prize3.setHorizontallyScrolling(true);
        prize3.setSelected(true);


        points1 = rootView.findViewById(R.id.points1);
        points1.setTypeface(api.typeface);
        points1.setTextColor(Color.WHITE);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so api.getScaledSize must return pixels. Every
        // setTextSize(0, ...) call in this class works the same way.
        points1.setTextSize(0, api.getScaledSize(22));

        points2 = rootView.findViewById(R.id.points2);
        points2.setTypeface(api.typeface);
        points2.setTextColor(Color.WHITE);
        points2.setTextSize(0, api.getScaledSize(22));

        points3 = rootView.findViewById(R.id.points3);
        points3.setTypeface(api.typeface);
        points3.setTextColor(Color.WHITE);
        points3.setTextSize(0, api.getScaledSize(22));

        name1 = rootView.findViewById(R.id.name1);
        name1.setTypeface(api.typeface);
        name1.setTextColor(Color.WHITE);
        name1.setTextSize(0, api.getScaledSize(28));

        name2 = rootView.findViewById(R.id.name2);
        name2.setTypeface(api.typeface);
        name2.setTextColor(Color.WHITE);
        name2.setTextSize(0, api.getScaledSize(24));

        name3 = rootView.findViewById(R.id.name3);
        name3.setTypeface(api.typeface);
        name3.setTextColor(Color.WHITE);
        name3.setTextSize(0, api.getScaledSize(20));

        name4 = rootView.findViewById(R.id.name4);
        name4.setTypeface(api.typeface);
        // The fourth-place row uses the inactive tab color instead of white, which sets it apart
        // from the three podium slots.
        name4.setTextColor(getResources().getColor(R.color.inactiveTabText));
        name4.setTextSize(0, api.getScaledSize(20));

        points4 = rootView.findViewById(R.id.points4);
        points4.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        points4.setHorizontallyScrolling(true);
        points4.setSelected(true);
        points4.setTypeface(api.typeface);
        points4.setTextColor(getResources().getColor(R.color.inactiveTabText));
        points4.setTextSize(0, api.getScaledSize(22));

        avatar4 = rootView.findViewById(R.id.avatar4);

        rank4 = rootView.findViewById(R.id.rank4);
        rank4.setTypeface(api.typeface);
        rank4.setTextColor(getResources().getColor(R.color.inactiveTabText));
        rank4.setTextSize(0, api.getScaledSize(20));

        statusLabel = rootView.findViewById(R.id.statusLabel);
        statusLabel.setTypeface(api.typeface);
        statusLabel.setTextColor(Color.WHITE);
        statusLabel.setTextSize(0, api.getScaledSize(20));

        // Claim buttons register this fragment as their listener, but onClick only acts on them
        // while they are VISIBLE.
        claimButton1 = rootView.findViewById(R.id.claimButton1);
        claimButton1.setVisibility(View.INVISIBLE);
        claimButton1.setTypeface(api.typeface);
        claimButton1.setTextColor(Color.WHITE);
        claimButton1.setTextSize(0, api.getScaledSize(20));
        ViewUtils.withPressEffect(claimButton1).setOnClickListener(this);
        claimButton1.setText(getResources().getString(R.string.claim));


        claimButton2 = rootView.findViewById(R.id.claimButton2);
        claimButton2.setVisibility(View.INVISIBLE);
        ViewUtils.withPressEffect(claimButton2).setOnClickListener(this);
        claimButton2.setText(getResources().getString(R.string.claim));
        claimButton2.setTypeface(api.typeface);
        claimButton2.setTextColor(Color.WHITE);
        claimButton2.setTextSize(0, api.getScaledSize(15));

        actionButton1 = rootView.findViewById(R.id.actionButton1);
        actionButton1.setVisibility(View.INVISIBLE);
        actionButton1.setTypeface(api.typeface);
        actionButton1.setTextColor(Color.WHITE);
        actionButton1.setTextSize(0, api.getScaledSize(20));
        ViewUtils.withPressEffect(actionButton1).setOnClickListener(this);

        actionButton2 = rootView.findViewById(R.id.actionButton2);
        actionButton2.setVisibility(View.INVISIBLE);
        actionButton2.setTypeface(api.typeface);
        actionButton2.setTextColor(Color.WHITE);
        actionButton2.setTextSize(0, api.getScaledSize(15));
        ViewUtils.withPressEffect(actionButton2).setOnClickListener(this);

        claimButton3 = rootView.findViewById(R.id.claimButton3);
        claimButton3.setVisibility(View.INVISIBLE);
        ViewUtils.withPressEffect(claimButton3).setOnClickListener(this);
        claimButton3.setText(getResources().getString(R.string.claim));
        claimButton3.setTypeface(api.typeface);
        claimButton3.setTextColor(Color.WHITE);
        claimButton3.setTextSize(0, api.getScaledSize(14));

        actionButton3 = rootView.findViewById(R.id.actionButton3);
        actionButton3.setVisibility(View.INVISIBLE);
        actionButton3.setGravity(Gravity.CENTER);
        actionButton3.setTypeface(api.typeface);
        actionButton3.setTextColor(Color.WHITE);
        actionButton3.setTextSize(0, api.getScaledSize(14));
        ViewUtils.withPressEffect(actionButton3).setOnClickListener(this);

        emptyMessage = rootView.findViewById(R.id.emptyMessage);
        emptyMessage.setTypeface(api.typeface);
        emptyMessage.setTextColor(Color.WHITE);
        emptyMessage.setTextSize(0, api.getScaledSize(26));


        // The current-week tab starts with the selected styling yet stays clickable, so a first
        // tap on it still sends a request for the current week.
        currentWeekButton = rootView.findViewById(R.id.currentWeekButton);
        currentWeekButton.setTypeface(api.typeface);
        ViewUtils.withPressEffect(currentWeekButton).setOnClickListener(this);
        currentWeekButton.setGravity(Gravity.CENTER);
        currentWeekButton.setTextColor(Color.WHITE);
        currentWeekButton.setTextSize(0, api.getScaledSize(24));
        currentWeekButton.setBackgroundResource(R.drawable.tabSelected);

        // The previous-week tab starts unselected: smaller text, a dimmer color and the unselected
        // background.
        previousWeekButton = rootView.findViewById(R.id.previousWeekButton);
        previousWeekButton.setTypeface(api.typeface);
        ViewUtils.withPressEffect(previousWeekButton).setOnClickListener(this);
        previousWeekButton.setClickable(true);
        previousWeekButton.setGravity(Gravity.CENTER);
        previousWeekButton.setTextColor(getResources().getColor(R.color.previousTabText));
        previousWeekButton.setTextSize(0, api.getScaledSize(20));
        previousWeekButton.setBackgroundResource(R.drawable.tabUnselected);

        // Prize labels are set once here from the weekly prize amounts, formatted by
        // api.formatAmount. Any exception is logged, and then the same call runs a second time.
        try {
            prize1.setText(api.formatAmount(api.weeklyFirstPrize));
        } catch (Exception e) {
            api.logException(e);
            prize1.setText(api.formatAmount(api.weeklyFirstPrize));
        }

        try {
            prize2.setText(api.formatAmount(api.weeklySecondPrize));
        } catch (Exception e) {
            api.logException(e);
            prize2.setText(api.formatAmount(api.weeklySecondPrize));
        }

        try {
            prize3.setText(api.formatAmount(api.weeklyThirdPrize));
        } catch (Exception e) {
            api.logException(e);
            prize3.setText(api.formatAmount(api.weeklyThirdPrize));
        }


    }

    /**
     * Sets up the static handler that turns JSON reply strings into UI updates. onCreateView calls
     * it after bindViews, so incoming messages always find the views already bound.
     */
    private void initHandler() {
        // The callback runs on the thread whose Looper this Handler is tied to. Because it is
        // created in onCreateView, that is the main thread, so the view updates below are allowed.
        messageHandler = new Handler(message -> {
            // ranking list of the selected week
            if (message.what == 4078) {
                try {
                    // message.obj is turned into text with toString and parsed as a JSON object;
                    // populateWinners gets only the object under api.keys.data.
                    JSONObject responseObject = new JSONObject(message.obj.toString());
                    populateWinners(responseObject.getJSONObject(api.keys.data));
                } catch (JSONException e) {
                    api.logException(e);
                    e.printStackTrace();
                }
            // winners list with claim states
            } else if (message.what == 4079) {
                try {
                    JSONObject responseObject = new JSONObject(message.obj.toString());
                    // When the flag is false, no winners list is shown: the podium row, divider
                    // and fourth row are hidden, and only the empty message is displayed.
                    if (responseObject.getBoolean(api.keys.flag))
                        showWinnerList(responseObject.getJSONObject(api.keys.data).getJSONArray(api.keys.winnerList));
                    else {
                        // INVISIBLE rather than GONE keeps the layout space of these rows, so the
                        // empty message appears without other views moving.
                        firstRowLayout.setVisibility(View.INVISIBLE);
                        divider.setVisibility(View.INVISIBLE);
                        fourthWinnerLayout.setVisibility(View.INVISIBLE);
                        emptyMessage.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    api.logException(e);
                    e.printStackTrace();
                }
            }
            // Returning false lets Handler.handleMessage run as well, which does nothing for a
            // plain Handler like this one.
            return false;
        });
    }


    /**
     * Creates a new CallbackManager, registers a login callback on it, then starts a Facebook
     * login that asks only for public_profile. The result comes back through onActivityResult.
     */
    public void loginForClaim(int rank) {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // If the user just refused a permission, it asks for public_profile again, this
                // time from the activity instead of the fragment.
                if (!loginResult.getRecentlyDeniedPermissions().isEmpty()) {
                    LoginManager.getInstance().logInWithReadPermissions(getActivity(), Collections.singletonList("public_profile"));
                } else {
                    // Once login succeeds with every permission granted, this profile request runs
                    // asynchronously. Its callback logs the returned user and then opens the share
                    // dialog for the same rank.
                    GraphRequest facebookRequest = GraphRequest.newMeRequest(
                            AccessToken.getCurrentAccessToken(),
                            (user, graphResponse) -> {
                                AppLogger.log("LeaderboardWeeklyFragment", "onSuccess: FACEBOOK LOGIN \u2192  11 " + user.toString());
                                try {
                                    shareLeaderboard(rank);
                                } catch (Exception e) {
                                    api.logException(e);
                                    e.printStackTrace();
                                }
                            });

                    Bundle parameters = new Bundle();
                    // The fields parameter limits the profile response to id, name and email.
                    parameters.putString("fields", "id,name,email");
                    facebookRequest.setParameters(parameters);
                    facebookRequest.executeAsync();
                }

            }

            @Override
            public void onCancel() {
                AppLogger.log(AppLogger.TAG, "Cancel::::::::::");
            }

            @Override
            public void onError(FacebookException exception) {
                AppLogger.log(AppLogger.TAG, "Error::::::::");
            }
        });
        // Passing the fragment here means the login result is delivered to this fragment's
        // onActivityResult, which then forwards it to callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("public_profile"));
    }

    /**
     * Opens the Facebook share dialog with a store link. A successful share records an analytics
     * event and sends a feed request; cancel and error do nothing.
     */
    public void shareLeaderboard(int rank) {
        // A new CallbackManager replaces the one from loginForClaim, so any later activity results
        // go to this share callback.
        callbackManager = CallbackManager.Factory.create();
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                try {
                    // Each side effect has its own try block, so if analytics tracking fails, the
                    // feed request is still sent.
                    api.trackEvent("Share", "Leaderboard", "Facebook");
                } catch (Exception e) {
                    api.logException(e);
                }
                try {
                    api.sendRequest(api.keys.feedEvent, "feeds", "Leaderboard_Share", "fb","", "", "", "", "", "", "");

                } catch (JSONException e) {
                    api.logException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });

        // The dialog only opens if the installed Facebook integration can show link content and
        // the hosting activity is not finishing; otherwise nothing happens and no callback fires.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(Uri.parse("https://play.google.com/store/apps/details?id=com.miraria").toString()))
                    .build();
            if (!getActivity().isFinishing()) {
                shareDialog.show(linkContent);
            }
        }

    }

    /**
     * Needed so that Facebook login and share results reach their registered callbacks. When
     * neither flow has run, callbackManager is null and only the superclass handles the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (callbackManager != null)
                callbackManager.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            api.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Only ranks 1, 2 and 3 do anything; any other value sends no email. Example: with winnerName2
     * "P2" and winnerId2 "77", rank 2 gives the subject "Weekly Contest Winner P2 - 77". A slot
     * showWinnerList never filled produces the text null in the subject.
     */
    protected void sendClaimEmail(int rank) {
        Spanned message = Html.fromHtml("Hello, <br><br>I won weekly contest on Teen Patti Three Cards Poker. Please consider this email as my claim request and process it asap.");
        if (rank == 1) {
            sendEmail("Weekly Contest Winner " + winnerName1 + " - " + winnerId1,
                    message.toString(),
                    "contest-claims@mail.example");
            // After the email chooser opens, the share-or-login step runs with the value given
            // here, the weekly prize amount for that rank.
            shareOrLogin(api.weeklyFirstPrize);
        }
        if (rank == 2) {
            sendEmail("Weekly Contest Winner " + winnerName2 + " - " + winnerId2,
                    message.toString(),
                    "contest-claims@mail.example");
            shareOrLogin(api.weeklySecondPrize);
        }
        if (rank == 3) {
            sendEmail("Weekly Contest Winner " + winnerName3 + " - " + winnerId3,
                    message.toString(),
                    "contest-claims@mail.example");
            shareOrLogin(api.weeklyThirdPrize);
        }

    }

    /**
     * Sends the claim email before dismissing the dialog. The which argument is not used.
     */
    private void onClaimConfirmed(int rank, DialogInterface dialog, int which) {
        sendClaimEmail(rank);
        // If dismissing fails, the error is logged so the Ok click cannot crash the app after the
        // email has already gone out.
        try {
            dialog.dismiss();
        } catch (Exception e1) {
            api.logException(e1);

        }
    }

    /**
     * Shows the claim rules in an alert dialog. Pressing Ok sends the claim for the given rank;
     * there is no negative button, so closing the dialog any other way sends nothing.
     */
    private void showInstructions(int rank) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        builder1.setTitle("Instruction");
        builder1.setIcon(android.R.drawable.ic_dialog_alert);
        builder1.setMessage(Html.fromHtml("1. Don't alter subject of mail. If you do so then we can't process your claim. <br>2. We may suspend your account if you try false claim. <br>3. All terms and condition of Weekly Contest will be applicable. <br>4. You will get Free Chips once claim process is complete. <br> 5. You can not claim as winner if you have won this contest in past 4 weeks."));

        // The lambda captures rank, so each dialog keeps the slot whose claim button opened it.
        builder1.setPositiveButton("Ok", (dialog, which) -> {
            onClaimConfirmed(rank, dialog, which);
        });

        try {
            AlertDialog dialog = builder1.create();
            // Showing a dialog while the activity is finishing can throw, so it is skipped then,
            // and any other failure is logged.
            if (!getActivity().isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            api.logException(e);

        }
    }


    /**
     * Fills the four slots from the array under api.keys.topRankers, one slot per index from 0 to
     * 3; later entries are ignored. Any JSON or view error is logged and leaves the slots filled
     * so far.
     */
    protected void populateWinners(JSONObject topRankers) {
        try {

            // First resets everything to a shown state, so rows hidden by an earlier reply
            // reappear before the new data is applied.
            emptyMessage.setVisibility(View.GONE);
            winnersLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            firstRowLayout.setVisibility(View.VISIBLE);
            setFirstRowVisible(true);
            setSecondRowVisible(true);
            setThirdRowVisible(true);
            // The setXRowVisible(true) calls just above also turn on the claim and badge buttons,
            // and the ranking view never shows them, so they are hidden again here. Swapping these
            // two blocks would leave the buttons visible.
            claimButton1.setVisibility(View.GONE);
            actionButton1.setVisibility(View.GONE);
            claimButton2.setVisibility(View.GONE);
            actionButton2.setVisibility(View.GONE);
            claimButton3.setVisibility(View.GONE);
            actionButton3.setVisibility(View.GONE);

            // An empty array swaps all rows for the empty message, the same way the winners reply
            // does when its flag is false.
            if (topRankers.getJSONArray(api.keys.topRankers).length() == 0) {
                firstRowLayout.setVisibility(View.INVISIBLE);
                divider.setVisibility(View.INVISIBLE);
                fourthWinnerLayout.setVisibility(View.INVISIBLE);
                emptyMessage.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
                JSONObject topData = new JSONObject();
                if (topRankers.getJSONArray(api.keys.topRankers).length() > 0) {
                    topData = (JSONObject) topRankers.getJSONArray(api.keys.topRankers).getJSONObject(0);
                    name1.setText(topData.getString(ApiKeys.userName));
                    String avatarUrl = topData.getString(api.keys.profilePic);
                    Glide.with(getActivity()).load(api.getImageUrl(avatarUrl))
                            .placeholder(R.drawable.avatarPlaceholder).error(R.drawable.avatarPlaceholder).into(avatar1);
                    // Amounts get a leading space from the " %s" pattern, and every slot is
                    // formatted this way.
                    points1.setText(String.format(" %s", api.formatAmount(topData.getLong(api.keys.chips))));

                } else {
                    setFirstRowVisible(false);
                }
                if (topRankers.getJSONArray(api.keys.topRankers).length() > 1) {
                    JSONObject topData2 = (JSONObject) topRankers.getJSONArray(api.keys.topRankers).getJSONObject(1);
                    name2.setText(topData2.getString(ApiKeys.userName));
                    String avatarUrl2 = topData2.getString(api.keys.profilePic);
                    Glide.with(getActivity()).load(api.getImageUrl(avatarUrl2))
                            .placeholder(R.drawable.avatarPlaceholder).error(R.drawable.avatarPlaceholder).into(avatar2);
                    points2.setText(String.format(" %s", api.formatAmount(topData2.getLong(api.keys.chips))));
                } else {
                    setSecondRowVisible(false);
                }
                if (topRankers.getJSONArray(api.keys.topRankers).length() > 2) {
                    JSONObject topData3 = (JSONObject) topRankers.getJSONArray(api.keys.topRankers).getJSONObject(2);
                    name3.setText(topData3.getString(ApiKeys.userName));
                    String avatarUrl3 = topData3.getString(api.keys.profilePic);
                    Glide.with(getActivity()).load(api.getImageUrl(avatarUrl3))
                            .placeholder(R.drawable.avatarPlaceholder).error(R.drawable.avatarPlaceholder).into(avatar3);
                    points3.setText(String.format(" %s", api.formatAmount(topData3.getLong(api.keys.chips))));
                } else {
                    setThirdRowVisible(false);
                }
                // The fourth row only appears when at least four entries exist; otherwise it and
                // the divider above it are hidden.
                if (topRankers.getJSONArray(api.keys.topRankers).length() > 3) {
                    fourthWinnerLayout.setVisibility(View.VISIBLE);
                    JSONObject topData4 = topRankers.getJSONArray(api.keys.topRankers).getJSONObject(3);
                    name4.setText(topData4.getString(ApiKeys.userName));
                    String avatarUrl4 = topData4.getString(api.keys.profilePic);
                    Glide.with(getActivity()).load(api.getImageUrl(avatarUrl4))
                            .placeholder(R.drawable.avatarPlaceholder).error(R.drawable.avatarPlaceholder).into(avatar4);
                    points4.setText(String.format(" %s", api.formatAmount(topData4.getLong(api.keys.chips))));
                    // A rank string that contains a dash is shown as it is; any other value gets a
                    // "#" in front, so "12" becomes "#12".
                    if (topData4.getString(api.keys.rank).contains("-")) {
                        rank4.setText(String.format("%s", topData4.getString(api.keys.rank)));
                    } else {
                        rank4.setText(String.format("#%s", topData4.getString(api.keys.rank)));
                    }
                } else {
                    // With three or fewer entries, the divider is hidden along with the fourth
                    // row, so no lone separator is left.
                    divider.setVisibility(View.INVISIBLE);
                    fourthWinnerLayout.setVisibility(View.INVISIBLE);
                }

            }


        } catch (Exception e) {
            api.logException(e);

        }
    }

    /**
     * Switches all five views of the first podium slot together. INVISIBLE keeps their space, so
     * the other slots do not move. Passing true also shows both claim and badge buttons, so
     * callers must set those buttons afterwards.
     */
    public void setFirstRowVisible(boolean visible) {
        if (visible) {
            avatar1.setVisibility(View.VISIBLE);
            claimButton1.setVisibility(View.VISIBLE);
            actionButton1.setVisibility(View.VISIBLE);
            points1.setVisibility(View.VISIBLE);
            name1.setVisibility(View.VISIBLE);
        } else {
            // Hiding uses INVISIBLE instead of GONE so the constraint layout keeps the podium's
            // geometry.
            avatar1.setVisibility(View.INVISIBLE);
            claimButton1.setVisibility(View.INVISIBLE);
            actionButton1.setVisibility(View.INVISIBLE);
            points1.setVisibility(View.INVISIBLE);
            name1.setVisibility(View.INVISIBLE);
        }
    }

    public void setSecondRowVisible(boolean visible) {
        if (visible) {
            avatar2.setVisibility(View.VISIBLE);
            claimButton2.setVisibility(View.VISIBLE);
            actionButton2.setVisibility(View.VISIBLE);
            points2.setVisibility(View.VISIBLE);
            name2.setVisibility(View.VISIBLE);
        } else {
            avatar2.setVisibility(View.INVISIBLE);
            claimButton2.setVisibility(View.INVISIBLE);
            actionButton2.setVisibility(View.INVISIBLE);
            points2.setVisibility(View.INVISIBLE);
            name2.setVisibility(View.INVISIBLE);
        }
    }

    public void setThirdRowVisible(boolean visible) {
        if (visible) {
            avatar3.setVisibility(View.VISIBLE);
            actionButton3.setVisibility(View.VISIBLE);
            claimButton3.setVisibility(View.VISIBLE);
            points3.setVisibility(View.VISIBLE);
            name3.setVisibility(View.VISIBLE);
        } else {
            avatar3.setVisibility(View.INVISIBLE);
            actionButton3.setVisibility(View.INVISIBLE);
            claimButton3.setVisibility(View.INVISIBLE);
            points3.setVisibility(View.INVISIBLE);
            name3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows up to three winners with their claim state. Slots 2 and 3 are first hidden and then
     * reopened only if the array has that many entries; the fourth row and divider are never used
     * here.
     */
    protected void showWinnerList(JSONArray jsonArray) {
        try {
            // The fourth row and divider belong to the ranking view only, so they are hidden
            // before any winners are drawn.
            fourthWinnerLayout.setVisibility(View.INVISIBLE);
            divider.setVisibility(View.INVISIBLE);

            emptyMessage.setVisibility(View.GONE);
            winnersLayout.setVisibility(View.VISIBLE);

            if (jsonArray.length() == 0) {
                firstRowLayout.setVisibility(View.INVISIBLE);
                divider.setVisibility(View.INVISIBLE);
                fourthWinnerLayout.setVisibility(View.INVISIBLE);
                emptyMessage.setVisibility(View.VISIBLE);
            } else {
                // Stores the id and name of every winner shown, since sendClaimEmail later reads
                // them back by rank.
                JSONObject winnerData = jsonArray.getJSONObject(0);
                winnerId1 = winnerData.getString(api.keys.userId);
                winnerName1 = winnerData.getString(ApiKeys.userName);

                name1.setText(winnerData.getString(ApiKeys.userName));
                String avatarUrl = winnerData.getString(api.keys.profilePic);
                Glide.with(getActivity()).load(api.getImageUrl(avatarUrl))
                        .placeholder(R.drawable.avatarPlaceholder).error(R.drawable.avatarPlaceholder).into(avatar1);
                // This call must come before the claim-state branch, because it shows both buttons
                // and the branch then hides whichever one does not apply.
                setFirstRowVisible(true);
                points1.setText(String.format(" %s", api.formatAmount(winnerData.getLong(api.keys.chips))));
                // The claim button only appears for status 0 when the winner's id matches the id
                // stored for this device's user. Status 1 shows the submitted badge and 2 shows
                // the completed badge. Any other case, including status 0 for a different user,
                // shows neither.
                if (winnerData.getInt(api.keys.claimStatus) == 0 && winnerId1.equals(PreferenceManager.getStoredUserId())) {
                    claimButton1.setVisibility(View.VISIBLE);
                    actionButton1.setVisibility(View.GONE);
                } else if (winnerData.getInt(api.keys.claimStatus) == 1) {
                    claimButton1.setVisibility(View.INVISIBLE);
                    actionButton1.setVisibility(View.VISIBLE);
                    actionButton1.setText(getResources().getString(R.string.claimSubmitted));
                    actionButton1.setBackgroundResource(R.drawable.claimSubmittedBackground);
                } else if (winnerData.getInt(api.keys.claimStatus) == 2) {
                    claimButton1.setVisibility(View.INVISIBLE);
                    actionButton1.setVisibility(View.VISIBLE);
                    actionButton1.setText(getResources().getString(R.string.claimCompleted));
                    actionButton1.setBackgroundResource(R.drawable.claimCompletedBackground);
                } else {
                    // The claim button becomes INVISIBLE, keeping its space, while the badge
                    // becomes GONE.
                    claimButton1.setVisibility(View.INVISIBLE);
                    actionButton1.setVisibility(View.GONE);
                }
                // Slots 2 and 3 are hidden here so that an early return below, for a shorter
                // array, does not leave rows from a previous list on screen.
                setSecondRowVisible(false);
                setThirdRowVisible(false);
                // With one winner, only slot 1 is shown; with two, slots 1 and 2.
                if (jsonArray.length() < 2) return;
                winnerData = jsonArray.getJSONObject(1);
                winnerId2 = winnerData.getString(api.keys.userId);
                winnerName2 = winnerData.getString(ApiKeys.userName);
                name2.setText(winnerData.getString(ApiKeys.userName));
                String avatarUrl2 = winnerData.getString(api.keys.profilePic);
                Glide.with(getActivity()).load(api.getImageUrl(avatarUrl2))
                        .placeholder(R.drawable.avatarPlaceholder).error(R.drawable.avatarPlaceholder).into(avatar2);
                setSecondRowVisible(true);
                points2.setText(String.format(" %s", api.formatAmount(winnerData.getLong(api.keys.chips))));
                if (winnerData.getInt(api.keys.claimStatus) == 0 && winnerId2.equals(PreferenceManager.getStoredUserId())) {
                    claimButton2.setVisibility(View.VISIBLE);
                    actionButton2.setVisibility(View.GONE);
                } else if (winnerData.getInt(api.keys.claimStatus) == 1) {
                    claimButton2.setVisibility(View.INVISIBLE);
                    actionButton2.setVisibility(View.VISIBLE);
                    actionButton2.setText(getResources().getString(R.string.claimSubmitted));
                    actionButton2.setBackgroundResource(R.drawable.claimSubmittedBackground);
                } else if (winnerData.getInt(api.keys.claimStatus) == 2) {
                    claimButton2.setVisibility(View.INVISIBLE);
                    actionButton2.setVisibility(View.VISIBLE);
                    actionButton2.setText(getResources().getString(R.string.claimCompleted));
                    actionButton2.setBackgroundResource(R.drawable.claimCompletedBackground);
                } else {
                    claimButton2.setVisibility(View.INVISIBLE);
                    actionButton2.setVisibility(View.GONE);
                }

                // Same steps as slot 2, but the row is made visible before its name is set; the
                // order has no effect, since the views only change at the next frame.
                if (jsonArray.length() < 3) return;
                winnerData = jsonArray.getJSONObject(2);
                winnerId3 = winnerData.getString(api.keys.userId);
                winnerName3 = winnerData.getString(ApiKeys.userName);
                setThirdRowVisible(true);
                name3.setText(winnerData.getString(ApiKeys.userName));

                String avatarUrl3 = winnerData.getString(api.keys.profilePic);
                Glide.with(getActivity()).load(api.getImageUrl(avatarUrl3))
                        .placeholder(R.drawable.avatarPlaceholder).error(R.drawable.avatarPlaceholder).into(avatar3);
                points3.setText(String.format(" %s", api.formatAmount(winnerData.getLong(api.keys.chips))));

                if (winnerData.getInt(api.keys.claimStatus) == 0 && winnerId3.equals(PreferenceManager.getStoredUserId())) {
                    claimButton3.setVisibility(View.VISIBLE);
                    actionButton3.setVisibility(View.GONE);
                } else if (winnerData.getInt(api.keys.claimStatus) == 1) {
                    claimButton3.setVisibility(View.INVISIBLE);
                    actionButton3.setVisibility(View.VISIBLE);
                    actionButton3.setText(getResources().getString(R.string.claimSubmitted));
                    actionButton3.setBackgroundResource(R.drawable.claimSubmittedBackground);
                } else if (winnerData.getInt(api.keys.claimStatus) == 2) {
                    claimButton3.setVisibility(View.INVISIBLE);
                    actionButton3.setVisibility(View.VISIBLE);
                    actionButton3.setText(getResources().getString(R.string.claimCompleted));
                    actionButton3.setBackgroundResource(R.drawable.claimCompletedBackground);
                } else {
                    claimButton3.setVisibility(View.INVISIBLE);
                    actionButton3.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            api.logException(e);

        }
    }

    /**
     * Inflates without attaching, because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragmentLeaderboardWeekly, container, false);
        bindViews();
        // The handler is created after bindViews so that a reply arriving right after this method
        // still finds every view bound.
        initHandler();
        return rootView;
    }

    /**
     * Claim taps open the instructions dialog for that rank. Tab taps request the selected week
     * and swap the tab styles.
     */
    @Override
    public void onClick(View v) {
        // The visibility check means a claim button that is INVISIBLE or GONE does nothing, even
        // if a click reaches it.
        if ((v == claimButton1) && (v.getVisibility() == View.VISIBLE)) {
            showInstructions(1);
        }
        if ((v == claimButton2) && (v.getVisibility() == View.VISIBLE)) {
            showInstructions(2);
        }
        if ((v == claimButton3) && (v.getVisibility() == View.VISIBLE)) {
            showInstructions(3);
        }
        // The current week shows the status label and sends a request with "current". The
        // clickable flags then stop the active tab from re-sending until the other tab has been
        // chosen.
        if(v == currentWeekButton){
            statusLabel.setVisibility(View.VISIBLE);
            try {
                api.sendRequest(api.keys.leaderboardEvent, api.keys.weeklyLeaderboard, "current", api.keys.leaderboardType,"", "", "", "", "", "", "");

            } catch (JSONException e) {
                api.logException(e);
                e.printStackTrace();
            }
            EventSender.sendEvent(new JSONObject(), "WL");
            // Only the inactive tab can be clicked, so switching tabs one after another sends one
            // request per switch.
            currentWeekButton.setClickable(false);
            previousWeekButton.setClickable(true);
            currentWeekButton.setTextColor(Color.WHITE);
            currentWeekButton.setTextSize(0, api.getScaledSize(24));
            currentWeekButton.setBackgroundResource(R.drawable.tabSelected);
            previousWeekButton.setTextColor(getResources().getColor(R.color.inactiveTabText));
            previousWeekButton.setTextSize(0, api.getScaledSize(20));
            previousWeekButton.setBackgroundResource(R.drawable.tabUnselected);
        }else if(v == previousWeekButton){
            statusLabel.setVisibility(View.GONE);
            try {
                api.sendRequest(api.keys.leaderboardEvent, api.keys.weeklyLeaderboard, "last", api.keys.leaderboardType,"", "", "", "", "", "", "");
            } catch (JSONException e) {
                api.logException(e);
                e.printStackTrace();
            }
            EventSender.sendEvent(new JSONObject(), "PWL");
            currentWeekButton.setClickable(true);
            previousWeekButton.setClickable(false);
            currentWeekButton.setTextColor(getResources().getColor(R.color.inactiveTabText));
            currentWeekButton.setTextSize(0, api.getScaledSize(20));
            currentWeekButton.setBackgroundResource(R.drawable.tabUnselected);
            previousWeekButton.setTextColor(Color.WHITE);
            previousWeekButton.setTextSize(0, api.getScaledSize(24));
            previousWeekButton.setBackgroundResource(R.drawable.tabSelected);
        }

    }

    /**
     * Cleans up before the views go away, so that no message queued for this static handler
     * touches views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        if (messageHandler != null) {
            // Passing null removes every pending callback and message for this handler.
            messageHandler.removeCallbacksAndMessages(null);
        }
        // Clearing the static field tells outside code there is no receiver anymore, and drops the
        // handler's lambda along with the fragment it captured.
        messageHandler = null;
        super.onDestroyView();
    }
}
