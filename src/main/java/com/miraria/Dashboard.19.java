package com.miraria;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import app.adapter.DailyTaskAdapter;
import app.base.BaseActivity;
import app.base.BillingManager;
import com.android.installreferrer.api.InstallReferrerClient;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import java.util.Arrays;
import java.util.Collections;
import ui.ViewUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import utils.ApiKeys;
import utils.AppUtils;
import utils.C;
import utils.EventSender;
import utils.LoadingDialog;
import utils.Logger2;
import utils.MagicTextView;
import utils.PreferenceManager;

/**
 * Main dashboard activity. It handles its own view clicks, billing results, KGen events and
 * leaderboard callbacks, and builds the analytics events sent when a table is joined.
 */
public class Dashboard extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener, KGenEventListener, KGenLeaderboardListener {
    /**
     * Static, so every instance shares it. trackSeatEventWithExtra clears it before sending a join
     * event.
     */
    public static boolean isTableActive = false;

    private InstallReferrerClient referrerClient;

    C gameState;
    LoadingDialog dialogHelper;
    Dialog loadingDialog;
    private SoundPoolManager badgeUpdater;
    private DailyTaskAdapter adManager;
    CallbackManager callbackManager;
    Dialog errorDialog;
    private Dialog confirmDialog3;
    private Dialog dailyTaskDialog;
    AnimatorSet animatorSet;
    private Activity activity;
    private ConstraintLayout contentLayout2;
    private ImageView backImage;
    HorizontalScrollView scrollView;
    TextView amountText2;
    Animation fadeAnimation2;
    TextView headerLabel;
    TextView bonusLabel;
    MagicTextView messageText2;
    MagicTextView magicText;
    TextView badgeCountText;
    CheckBox checkBox;
    TextView badgeCountTextView;
    FrameLayout badgeContainer;
    MagicTextView balanceText3;
    private int[] emojiIds;
    private CountDownTimer secondTimer;
    private CountDownTimer autoSpinTimer;

    String debugTag;
    int retryCount;
    String currency;
    long baseCoins;
    long bonusCoins;
    private String cachedMessage;
    JSONObject responseJson;
    private boolean isDisplayed;
    private String chipsProgress;
    AnimatorSet chipAnimatorSet;
    String pendingName;
    boolean expanded;
    private final Runnable refreshTask;
    public boolean isAnimating2 = false;

    /**
     * Every call creates a new CallbackManager and stores it in the field, so login results reach
     * only the callback registered in this call.
     */
    public void loginWithFacebook() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager loginManager = LoginManager.getInstance();

        // Logging out first clears any current access token, so the read permissions below are
        // requested for a fresh session.
        loginManager.logOut();

        // Set permissions
        loginManager.logInWithReadPermissions(activity, Arrays.asList("public_profile", "user_friends", "email"));

        // Callback registration
        loginManager.registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    // Runs on the UI thread after profile handling fails. If the dialog cannot be
                    // hidden, that is only logged.
                    private void hideLoading(Exception e) {
                        try {
                            dialogHelper.stopAndHide();
                        } catch (Exception e1) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                        try {
                            dialogHelper.stopAndHide();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Logger2.log(Logger2.tag, "Cancel::::::::::");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        try {
                            dialogHelper.stopAndHide();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Logger2.log(Logger2.tag, "Error::::::::");
                    }

                    // Order matters here. The LOGOUT event goes out before the new identity is
                    // stored. reportLoginData reads the values back from PreferenceManager, so
                    // they must be saved first. The guest flag is cleared only if every step
                    // succeeds.
                    private void onProfileLoaded(LoginResult loginResult, JSONObject json, GraphResponse response) {
                        try {
                            runOnUiThread(this::showLoading);
                            // If the Graph request failed and json is null, this line throws. The
                            // outer catch then hides the loading dialog and the guest flag stays
                            // unchanged.
                            Logger2.log(Dashboard.getLookupKey(), "onSuccess: FACEBOOK LOGIN \u2192 3 " + json.toString());

                            EventSender.sendEvent(new JSONObject(), "LOGOUT");

                            // getString throws if "id" or "name" is missing, which skips the rest
                            // of the login.
                            PreferenceManager.setFacebookId(json.getString("id"));
                            PreferenceManager.setFacebookName(json.getString("name"));
                            Logger2.log(Dashboard.getLookupKey(), "onSuccess: FACEBOOK id \u2192 " + PreferenceManager.getFacebookId());


                            try {
                                // A missing email is saved as an empty string. This overwrites any
                                // email stored for an earlier account.
                                if (json.has("email") && json.getString("email") != null) {
                                    PreferenceManager.setFacebookEmail(json.getString("email"));
                                } else {
                                    PreferenceManager.setFacebookEmail("");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                PreferenceManager.setFacebookEmail("");
                            }

                            PreferenceManager.setFacebookToken(loginResult.getAccessToken().getToken());

                            // Same permission names as the ones requested in loginWithFacebook.
                            // Keep the two lists in step.
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put("public_profile");
                            jsonArray.put("user_friends");
                            jsonArray.put("email");

                            reportLoginData(PreferenceManager.getFacebookId(), PreferenceManager.getFacebookName(), PreferenceManager.getFacebookEmail(), PreferenceManager.getFacebookToken(), jsonArray);

                            // Reached only when everything above succeeded.
                            PreferenceManager.setGuestLogin(false);
                        } catch (Exception e) {
                            // The dialog is hidden through the UI thread, not from the calling
                            // thread.
                            runOnUiThread(() -> hideLoading(e));
                            e.printStackTrace();
                        }
                    }

                    // Asks only for the fields that onProfileLoaded reads. It uses the token the
                    // SDK set when login succeeded.
                    private void requestProfile(LoginResult loginResult) {
                        GraphRequest request = GraphRequest.newMeRequest(
                                AccessToken.getCurrentAccessToken(),
                                (object, response) -> onProfileLoaded(loginResult, object, response));
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name,email");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    // A failure to show the dialog is only logged, so profile handling still goes
                    // on.
                    private void showLoading() {
                        try {
                            LoadingDialog loadingDialog = dialogHelper;
                            loadingDialog.show(getResources().getString(StringRes.loginProgress));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // If any permission was just denied, including email, login is started again
                    // for public_profile alone. The profile is not requested this round; the next
                    // onSuccess fetches it.
                    private void handleLoginResult(LoginResult loginResult) {
                        if (!loginResult.getRecentlyDeniedPermissions().isEmpty()) {
                            // Ask again for the basic profile permission
                            LoginManager.getInstance()
                                    .logInWithReadPermissions(getHostActivity(Dashboard.this),
                                            Collections.singletonList("public_profile"));
                        } else {
                            // The Graph request is posted to the main handler rather than run
                            // inside the login callback.
                            getMainHandler(Dashboard.this).post(() -> requestProfile(loginResult));
                        }
                    }

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        handleLoginResult(loginResult);
                    }
                });
    }

    // Sends the table join event, only when the feature flag is on
    public void trackSeatEvent(int gameIndex, int seatIndex, int level) {
        // Any value other than "1" returns before the loading dialog is shown, so nothing is left
        // on screen.
        if(!AppUtils.featureFlag.equals("1")) {
            return;
        }
        // Show loading dialog
        try {
            // If the dialog cannot be shown, the event is still sent.
            dialogHelper.show(getResources().getString(StringRes.tableJoinProgress));
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject attributes = new JSONObject();

        // gameIndex and seatIndex index arrays in ApiKeys. If one is out of range, the exception
        // is caught and the event keeps only the keys added before it. For example, a bad
        // seatIndex leaves just the game key.
        try {
            ApiKeys apiKeys = gameState.apiKeys;
            // Add game parameter
            attributes.put(apiKeys.gameKey, apiKeys.gameIds[gameIndex]);

            // Add seat parameter
            attributes.put(apiKeys.seatKey, apiKeys.seatIds[seatIndex]);

            // Add level parameter
            attributes.put(apiKeys.levelKey, level);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Send the event
        EventSender.sendEvent(attributes, "FTAJ");
    }

    /**
     * Like trackSeatEvent, but it has no feature-flag check and clears isTableActive. Only the
     * first extra argument is used.
     */
    public void trackSeatEventWithExtra(int gameIndex, int seatIndex, int level, String... extra) {
        // Cleared before the dialog and event, whether or not the event builds fully.
        isTableActive = false;
        // Show loading dialog
        try {
            dialogHelper.show(getResources().getString(StringRes.tableJoinProgress));
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject attributes = new JSONObject();

        try {
            ApiKeys apiKeys = gameState.apiKeys;
            // Add game parameter
            attributes.put(apiKeys.gameKey, apiKeys.gameIds[gameIndex]);

            // Add seat parameter
            attributes.put(apiKeys.seatKey, apiKeys.seatIds[seatIndex]);

            // Add level parameter
            attributes.put(apiKeys.levelKey, level);

            // Add variable arguments if provided
            if (extra.length > 0) {
                // Extra arguments after the first are ignored. With none, the feature key is left
                // out.
                attributes.put(apiKeys.featureKey, extra[0]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Send the event
        EventSender.sendEvent(attributes, "FTAJ");
    }

    /**
     * Shows no loading dialog. Adds the given time value and the fixed bonus value from ApiKeys.
     */
    public void trackSeatEventWithValue(int gameIndex, int seatIndex, int level, long value) {
        JSONObject eventData = new JSONObject();

        try {
            ApiKeys apiKeys = gameState.apiKeys;
            // Add game parameter
            eventData.put(apiKeys.gameKey, apiKeys.gameIds[gameIndex]);

            // Add seat parameter
            eventData.put(apiKeys.seatKey, apiKeys.seatIds[seatIndex]);

            // Add level parameter
            eventData.put(apiKeys.levelKey, level);

            // Add time value
            eventData.put(apiKeys.timeKey, value);

            // Add bonus parameter
            eventData.put(apiKeys.bonusKey, apiKeys.bonusValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Send the event
        EventSender.sendEvent(eventData, "FTAJ");
    }

    // Same event with the game given by name
    public void trackNamedEvent(String gameName, int seatIndex, int value) {
        // Show loading dialog
        try {
            dialogHelper.show(getResources().getString(StringRes.tableJoinProgress));
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject attributes = new JSONObject();

        // The game name is used as given, not looked up in gameIds. A bad seatIndex still leaves
        // the game key set.
        try {
            // Add game parameter
            attributes.put(gameState.apiKeys.gameKey, gameName);

            // Add seat parameter
            attributes.put(gameState.apiKeys.seatKey, gameState.apiKeys.seatIds[seatIndex]);

            // Add level parameter
            attributes.put(gameState.apiKeys.levelKey, value);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Send the event
        EventSender.sendEvent(attributes, "FTAJ");
    }

    /**
     * status is sent through the level key as 1 or 0, and the source key is always 1.
     */
    public void trackToggleEvent(int gameIndex, int seatIndex, boolean status) {
        // Show loading dialog
        try {
            dialogHelper.show(getResources().getString(StringRes.tableJoinProgress));
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject attributes = new JSONObject();

        try {
            ApiKeys apiKeys = gameState.apiKeys;
            // Add game parameter
            attributes.put(apiKeys.gameKey, gameState.apiKeys.gameIds[gameIndex]);

            // Add seat parameter
            attributes.put(apiKeys.seatKey, gameState.apiKeys.seatIds[seatIndex]);

            // Add level parameter (true -> 1, false -> 0)
            attributes.put(apiKeys.levelKey, status ? 1 : 0);

            attributes.put(apiKeys.sourceKey, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Send the event using EventSender
        EventSender.sendEvent(attributes, "FTAJ");
    }

    // Sends the toggle event with the check box state
    public void trackToggleChecked(int gameIndex, int seatIndex) {
        // Reads the check box state at the moment of the call.
        boolean isChecked = checkBox.isChecked();
        trackToggleEvent(gameIndex, seatIndex, isChecked);
    }

    /**
     * Sends only a fixed "variation" pair, with no game or seat keys.
     */
    public void trackVariation(){
        JSONObject eventData = new JSONObject();
        try {
            eventData.put("variation", "variation");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String eventDataasStrng = eventData.toString();
        EventSender.sendEvent(eventData, "FTAJ");

    }

    /**
     * The badge shows chipsCount. An unread, visible message sets it to chipsCount + 1, even when
     * chipsCount is 0. The value is set, not added up per message: chipsCount 2 with three such
     * messages still shows "3".
     */
    public void updateNotificationBadge() {
        if (gameState.chipsCount > 0) {
            // Update badge text and show badge
            badgeContainer.setVisibility(View.VISIBLE);
            badgeCountText.setText(String.format("%d", Integer.valueOf(gameState.chipsCount)));
            // Raised only when chipsCount is positive, not for messages alone.
            badgeUpdater.postRaise();
        } else {
            // Hide if no count
            badgeContainer.setVisibility(View.GONE);
        }

        // Show the badge when an unread visible message exists
        try {
            // getJSONObject and getBoolean throw when an item lacks a key. The loop then stops,
            // and items already checked keep their effect.
            for (int i = 0; i < gameState.messageList.getItems().length(); i++) {
                if (gameState.messageList.getItems().getJSONObject(i).getBoolean("unread")
                        && gameState.messageList.getItems().getJSONObject(i).getBoolean("isVisible")) {
                    badgeContainer.setVisibility(View.VISIBLE);
                    badgeCountText.setText(String.format("%d", Integer.valueOf(gameState.chipsCount + 1)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void showErrorDialog(String title, String msg) {
        try {
            // 10 is the platform's TRIM_MEMORY_RUNNING_LOW level.
            onTrimMemory(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Any earlier error dialog is dismissed, so only the newest one is on screen.
            if (errorDialog != null && errorDialog.isShowing()) {
                errorDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        errorDialog = new Dialog(activity, StyleRes.dialogTheme);
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        errorDialog.setContentView(LayoutRes.errorDialog);
        errorDialog.setCancelable(true);

        Button closeButton = errorDialog.findViewById(IdRes.errorCloseButton);
        TextView titleView = errorDialog.findViewById(IdRes.errorTitleText);
        titleView.setTypeface(gameState.typeface);
        // Sizes are in pixels, scaled from design units by gameState.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(26));
        titleView.setText(title);

        TextView messageView = errorDialog.findViewById(IdRes.errorMessageText);
        messageView.setTypeface(gameState.typeface);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(30));
        messageView.setText(msg);

        TextView closeText = errorDialog.findViewById(IdRes.errorOkText);
        closeText.setTypeface(gameState.typeface);
        closeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(30));

        // The close button and the OK text have separate handlers.
        ViewUtils.clickable(closeButton).setOnClickListener(this::onDialogConfirmClick);
        ViewUtils.clickable(closeText).setOnClickListener(this::onDialogDismissClick);

        // These casts require the views to sit in a ConstraintLayout. Otherwise they throw outside
        // any catch.
        ViewGroup.MarginLayoutParams closeParams = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        // Params are changed after setContentView and before showing, so they apply on the first
        // layout.
        closeParams.width = gameState.scaleWidth(60);
        closeParams.height = gameState.scaleHeight(60);

        View contentLayout = errorDialog.findViewById(IdRes.errorContent);
        ViewGroup.MarginLayoutParams contentParams = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
        contentParams.width = gameState.scaleWidth(683);
        contentParams.height = gameState.scaleHeight(326);

        ViewGroup.MarginLayoutParams closeTextParams = (ConstraintLayout.LayoutParams) closeText.getLayoutParams();
        closeTextParams.width = gameState.scaleWidth(250);
        closeTextParams.height = gameState.scaleHeight(60);
        closeTextParams.topMargin = gameState.scaleHeight(20);

        try {
            // Not shown while the activity is finishing, because a dialog on a finishing activity
            // fails to attach.
            if (!this.isFinishing()) {
                gameState.showDialog(errorDialog, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the offer screen only when offer data exists, the array is not empty, the timeout is
     * positive, the offer was not shown yet and isDisplayed is false.
     */
    protected void openMyOffer(String offerType) {
        // Open MyOffer activity if offers are available
        if (gameState.offerData != null && gameState.offerArray.length() > 0
                && gameState.offerTimeout > 0 && !gameState.offerShown && !isDisplayed) {

            Intent myOfferIntent = new Intent(activity, Activity_My_Offer.class);
            myOfferIntent.putExtra(gameState.apiKeys.dataKey, offerType);
            myOfferIntent.putExtra(gameState.apiKeys.offerKey, true);
            startActivity(myOfferIntent);
        }
    }

    // Adds the chip images, then starts the fly animation shortly after
    public void playChipAnimation(ViewGroup container, View source, View target) {
        addChipImages(container, source);
        // The 100 ms delay gives the chip images added above a layout pass before they fly from
        // source to target.
        new Handler(Looper.getMainLooper()).postDelayed(() -> startIconFlyAnimation(source, target, container), 100L);
    }

    void showAlertMessage(String message) {
        try {
            onTrimMemory(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        gameState.showMessageDialog(activity, getResources().getString(StringRes.alertTitle), message);
    }

    protected void sendPendingProfileName() {
        // Sent only when the name is non-empty. pendingName is not cleared here, so calling again
        // sends it again.
        if (pendingName != null && pendingName.length() > 0) {
            try {
                EventSender.sendEvent(new JSONObject().put(ApiKeys.profileNameKey, pendingName), "UpdateProfileInfo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    void cancelSecondTimer() {
        // Setting the field to null makes a second cancel harmless and lets a new timer be
        // created.
        if (secondTimer != null) {
            secondTimer.cancel();
            secondTimer = null;
        }
    }

    void cancelAutoSpinTimer() {
        if (autoSpinTimer != null) {
            autoSpinTimer.cancel();
            autoSpinTimer = null;
        }
    }

    public int getEmojiResourceId(int index) {
        // Looks up a drawable by name, for example index 3 gives "emoji3". Returns 0 when no such
        // drawable exists.
        String emojiName = "emoji" + index;
        return getResources().getIdentifier(emojiName, "drawable", getPackageName());
    }

    public boolean requestNotificationPermission() {
        try {
            // POST_NOTIFICATIONS must be requested at runtime only above S_V2. true means the
            // request was made, not that it was granted. 112 is the request code the result
            // arrives with.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"},
                        112);
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Uses the loadingDialog field for the input dialog and dismisses any earlier one first.
     */
    public void showInputDialog(String initialText) {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialog = new Dialog(activity, StyleRes.dialogTheme);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(LayoutRes.inputDialog);
        loadingDialog.setCancelable(true);

        Button submitButton = (Button) loadingDialog.findViewById(IdRes.inputSubmitButton);
        TextView statusText = (TextView) loadingDialog.findViewById(IdRes.inputTitleText);
        EditText inputField = (EditText) loadingDialog.findViewById(IdRes.inputField);
        ImageView closeIcon = (ImageView) loadingDialog.findViewById(IdRes.inputCloseIcon);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling, by back or by touching outside, goes through the close icon, so
                // onUsernameConfirm also runs on cancel.
                closeIcon.performClick();
            }
        });
        ViewUtils.clickable(closeIcon).setOnClickListener(view -> onUsernameConfirm(inputField, view));
        ViewUtils.clickable(submitButton).setOnClickListener(view -> onUsernameSubmit(inputField, view));

        FrameLayout container = (FrameLayout) loadingDialog.findViewById(IdRes.inputHeader);
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Heights use scaleValue and widths use scaleWidth.
        containerParams.height = gameState.scaleValue(76);

        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeIcon.getLayoutParams();
        closeParams.width = gameState.scaleWidth(76);
        closeParams.height = gameState.scaleValue(76);


        statusText.setTypeface(gameState.typeface);
        inputField.setTypeface(gameState.typeface);
        submitButton.setTypeface(gameState.typeface);

        statusText.setTextColor(getResources().getColor(ColorRes.dialogText));
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleValue(28));
        inputField.setTextColor(getResources().getColor(ColorRes.dialogText));
        inputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleValue(30));
        // String.format turns a null initialText into "null".
        inputField.setText(String.format("%s", initialText));
        submitButton.setTextColor(Color.WHITE);
        submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleValue(26));

        submitButton.setText(getResources().getString(StringRes.submitLabel));
        statusText.setText(getResources().getString(StringRes.inputTitle));

        LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) inputField.getLayoutParams();
        inputParams.width = gameState.scaleWidth(480);
        inputParams.height = gameState.scaleValue(80);

        LinearLayout.LayoutParams submitParams = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
        submitParams.topMargin = gameState.scaleValue(40);
        submitParams.width = gameState.scaleWidth(200);
        // Keeps the 200:60 shape of the width: a scaled width of 300 gives a height of 90.
        // Multiplying before dividing keeps the integer rounding to under one pixel.
        submitParams.height = gameState.scaleWidth(200) * 60 / 200;
        try {
            if (!this.isFinishing()) {
                gameState.showDialog(loadingDialog, activity);
            }
        } catch (Exception e) {

        }
    }

    // Same event with the bonus flag set
    public void trackBonusEvent(int gameIndex, int seatIndex, int value) {
        // A failure to show the dialog is ignored without logging.
        try {
            dialogHelper.show(getResources().getString(StringRes.tableJoinProgress));
        } catch (Exception e) {

        }

        JSONObject json = new JSONObject();
        try {
            ApiKeys apiKeys = gameState.apiKeys;
            json.put(apiKeys.gameKey, apiKeys.gameIds[gameIndex]);
            json.put(apiKeys.seatKey, apiKeys.seatIds[seatIndex]);
            // The bonus flag is always 1 here.
            json.put(apiKeys.bonusFlagKey, 1);
            json.put(apiKeys.levelKey, value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventSender.sendEvent(json, "FTAJ");
    }
}
