/*
 * Shows the outcome of a side show or a round result from server JSON, and builds the dialog used
 * to request a side show. Both result methods reset the two comparison panels, fill the winner's
 * side (leftCards, avatar2, nameLabel) and the looser's side (looserCards, avatar1, looserName),
 * and then replace the listener on cardFlipIn so the result text appears when that animation ends.
 * They also post a runnable that starts the panel animations 500 ms later. loadAnimations has to
 * run before either result method, because both dereference cardFlipIn, which is assigned there.
 * showSideShowDialog replaces any open dialog in dismissDialog and stores a SpinCompleteListener
 * in resultCallback that later reveals the dialog's timer and pointer.
 */
package com.miraria;

import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.bumptech.glide.Glide;
import com.github.abdularis.civ.CircleImageView;
import java.util.ArrayList;

import base.BaseActivity;
import app.base.BillingManager;

import callback.ActionCallback;
import com.miraria.GameKeys;
import callback.TimerListener;

import image.ImageOptions;
import view.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.C;
import utils.CircularProgress;

import views.TextViewWithImages;

public class Table_Screen extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {
    final int cardSpacing;
    final int betStepMedium;
    public boolean isPaused;
    public int seatCount2;
    C tableContext;
    CircularProgress[] progressBars;
    ImageView[] chipImages;
    ImageView[] actionIconImages;
    String[] actionTexts;
    RelativeLayout bottomPanel2;
    TextView potText;
    String currentTableId;
    JSONObject balanceJson;
    int cardCount;
    TextView badgeThree;
    ImageView[] playerAvatars;
    ImageView[] cardImages;
    boolean[] seatOccupied;
    ImageView[] seatImages;
    FrameLayout cardsFrame;
    FrameLayout bettingFrame;
    LinearLayout bestOfferBadge;
    TextViewWithImages cardsText;
    WebView rulesWebView;
    /**
     * Holds the current side-show dialog; showSideShowDialog dismisses the previous one before
     * building a new one, so at most one is open.
     */
    Dialog dismissDialog;
    FrameLayout cardLayer;
    Animation bounceAnim;
    Animation cardFadeAnimation;
    Animation[] animationQueue;
    Animation fadeInAnimation;
    ConstraintLayout profileLayout;
    int selectedSeat;
    int lastSeatIndex;
    int betRound;
    int betAmount;
    int pendingCount;
    int pendingChips;
    ImageView dealerImage2;
    TextView countdownText2;
    ImageView statusImage;
    ImageView profileImage;
    private Dialog giftDialog2;
    private LinearLayout actionLayout2;
    private ImageView chipIcon2;
    private LinearLayout extraPanel;
    private ImageView looserBadge;
    private CircleImageView avatar1;
    private CircleImageView avatar2;
    private TextView nameLabel;
    private TextView looserName;
    /**
     * Card views on the winner's side, filled from the winner's cards array by setCardImages.
     */
    private ImageView[] leftCards;
    /**
     * Card views on the looser's side, filled from the looser's cards array.
     */
    private ImageView[] looserCards;
    /**
     * Used here only to post the delayed runnable that starts the winner and looser panel
     * animations.
     */
    private RelativeLayout animationHost;
    /**
     * Each result method overwrites this animation's listener, so only the names from the latest
     * result reach showResultText.
     */
    private Animation cardFlipIn;
    private Animation cardFlipOut;
    private Animation bounceAnimation;
    private Animation hideAnimation;
    private final boolean isPractice;
    private final boolean isTournament;
    private long lastActionTime4;
    private int retryCount;
    private final SoundPoolManager soundPlayer;
    private boolean flagD;
    private long lastUpdateTime;
    public int[] seatOrder;
    SpinCompleteListener resultCallback;

    /**
     * Picks the winner by matching the result's seat against each entry in its cards array, and
     * takes the looser from the other entries that have cards. For example, given [{type self},
     * {seat 3, cards}, {seat 5, cards}] and seat 3, the winner is seat 3 and the looser is seat 5.
     */
    private void showSideShowResult(JSONObject result) {
        // Every panel is reset to hidden and fully opaque first, so views left over from a
        // previous result never show through.
        actionLayout2.setVisibility(View.INVISIBLE);
        extraPanel.setVisibility(View.INVISIBLE);
        looserBadge.setVisibility(View.GONE);
        chipIcon2.setVisibility(View.GONE);
        avatar1.setAlpha(1f);
        extraPanel.setAlpha(1f);

        // optInt yields 0 when the key is absent, so a result without a seat matches a player
        // sitting at seat 0.
        int winnerSeat = result.optInt(GameKeys.seatKey);
        JSONObject winner = null;
        JSONObject looser = null;

        String winnerName = "", looserName = "";
        try {
            JSONArray cards = result.getJSONArray(GameKeys.cardsKey);
            // Returning here also skips the listener and the delayed runnable, so with fewer than
            // two entries the result panels stay hidden.
            if (cards.length() < 2) return;

            // The winner is found by seat; the looser is another player who showed cards.
            for (int i = 0; i < cards.length(); i++) {
                JSONObject p = cards.getJSONObject(i);
                // Empty placeholder entries are skipped, so they can be neither winner nor looser.
                if (p.length() <= 0) continue;
                // The local player's own entry, compared case-insensitively, is always excluded
                // from both roles.
                if (p.optString(GameKeys.typeKey).equalsIgnoreCase(GameKeys.selfValue)) continue;

                if (winnerSeat == p.optInt(GameKeys.seatKey)) {
                    winner = p;
                } else if (p.has(GameKeys.cardsKey) && p.getJSONArray(GameKeys.cardsKey).length() > 0) {
                    looser = p;
                }

                // Stops as soon as both roles are filled, so entries after that point are never
                // examined.
                if (winner != null && looser != null) break;
            }

            String wImg = "";
            if (winner != null) {
                winnerName = winner.getJSONObject(GameKeys.playerKey).optString(ApiKeys.unKey);
                wImg = winner.getJSONObject(GameKeys.playerKey).optString(GameKeys.imageKey);

                // A winner without cards gets no card animation, and its side stays hidden. The
                // name and avatar are still set below.
                if (winner.has(GameKeys.cardsKey) && winner.getJSONArray(GameKeys.cardsKey).length() > 0) {
                    scheduleLeftAnimation(0);
                    setCardImages(winner.getJSONArray(GameKeys.cardsKey), leftCards);
                } else {
                    actionLayout2.setVisibility(View.INVISIBLE);
                }
                loadImage(wImg, avatar2, "Side Show Winner", false);
                nameLabel.setText(winnerName);
            }

            // Skipped when no other entry had cards, which leaves the looser side hidden and its
            // name empty.
            if (looser != null && looser.length() > 0) {
                int looserSeat = looser.optInt(GameKeys.seatKey);
                looserName = looser.getJSONObject(GameKeys.playerKey).optString(ApiKeys.unKey);
                String lImg = looser.getJSONObject(GameKeys.playerKey).optString(GameKeys.imageKey);

                if (looser.has(GameKeys.cardsKey) && looser.getJSONArray(GameKeys.cardsKey).length() > 0) {
                    scheduleRightAnimation(0);
                    setCardImages(looser.getJSONArray(GameKeys.cardsKey), looserCards);
                } else {
                    extraPanel.setVisibility(View.INVISIBLE);
                }
                loadImage(lImg, avatar1, "Side Show Looser", false);
                this.looserName.setText(looserName);
            }
            new StringBuilder().append("SHOW_ANIMATION WINNERDECLARED: ").append(result);
            new StringBuilder().append("SHOW_ANIMATION WINNER: ").append(winner);
            new StringBuilder().append("SHOW_ANIMATION LOOSER: ").append(looser);
        } catch (JSONException e) {
            new StringBuilder().append("SHOW_ANIMATION WINNERDECLARED: ").append(result);
            new StringBuilder().append("SHOW_ANIMATION WINNER: ").append(winner);
            new StringBuilder().append("SHOW_ANIMATION LOOSER: ").append(looser);
            e.printStackTrace();
        }

        // Copies the names into effectively final locals so the anonymous listener can capture
        // them.
        String finalWinnerName = winnerName;
        String finalLooserName = looserName;
        // The final argument is false here and true in showWinnersResult; it is the only
        // difference between the two showResultText calls.
        cardFlipIn.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {
                Table_Screen.showResultText(Table_Screen.this, 288, 68, finalWinnerName, finalLooserName, false);
            }
        });

        // Runs whether or not parsing succeeded. After 500 ms the top panel is made visible and
        // the winner and looser panels start their animations.
        animationHost.postDelayed(new Runnable() {
            @Override
            public void run() {
                getTopPanel(Table_Screen.this).setVisibility(View.VISIBLE);
                getWinnerPanel(Table_Screen.this).startAnimation(getWinnerAnim(Table_Screen.this));
                getLooserPanel(Table_Screen.this).startAnimation(getLooserAnim(Table_Screen.this));
            }
        }, 500);
    }

    /**
     * Loads the shared animations and attaches listeners that hide a panel while its animation
     * plays and show it again when the animation ends.
     */
    private void loadAnimations() {
        cardFlipIn = AnimationUtils.loadAnimation(this, R.anim.card_flip_in);
        cardFlipOut = AnimationUtils.loadAnimation(this, R.anim.card_flip_out);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // Loaded a second time from the same resource to get a separate instance, because one
        // Animation holds one listener and this one controls the bottom panel rather than the left
        // one.
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getLeftPanel(Table_Screen.this).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                getLeftPanel(Table_Screen.this).setVisibility(View.VISIBLE);
            }
        });
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getBottomPanel(Table_Screen.this).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getBottomPanel(Table_Screen.this).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reads explicit winner and looser objects instead of searching an array. A missing winnerKey
     * or looserKey throws JSONException, which abandons the rest of the try block.
     */
    private void showWinnersResult(JSONObject result) {
        actionLayout2.setVisibility(View.INVISIBLE);
        extraPanel.setVisibility(View.INVISIBLE);
        looserBadge.setVisibility(View.GONE);
        chipIcon2.setVisibility(View.GONE);
        avatar1.setAlpha(1f);
        extraPanel.setAlpha(1f);

        String winnerName = "", looserName = "";
        try {
            JSONObject winner = result.getJSONObject(GameKeys.winnerKey);
            int winnerSeat = winner.optInt(GameKeys.seatKey);
            // The winner name is read before the looser is parsed. If looserKey is missing, this
            // name still reaches showResultText, but the avatars and name labels set at the end of
            // the block are never updated.
            winnerName = winner.getJSONObject(GameKeys.playerKey).optString(ApiKeys.unKey);
            String wImg = winner.getJSONObject(GameKeys.playerKey).optString(GameKeys.imageKey);

            // Cards are shown only when the array is present and non-empty; otherwise the winner's
            // side stays hidden.
            if (winner.has(GameKeys.cardsKey) && winner.getJSONArray(GameKeys.cardsKey).length() > 0) {
                scheduleLeftAnimation(0);
                setCardImages(winner.getJSONArray(GameKeys.cardsKey), leftCards);
            } else {
                actionLayout2.setVisibility(View.INVISIBLE);
            }

            JSONObject looser = result.getJSONObject(GameKeys.looserKey);
            int looserSeat = looser.optInt(GameKeys.seatKey);
            looserName = looser.getJSONObject(GameKeys.playerKey).optString(ApiKeys.unKey);
            String lImg = looser.getJSONObject(GameKeys.playerKey).optString(GameKeys.imageKey);

            // Same rule for the looser: without cards, extraPanel stays hidden and no right-side
            // animation is scheduled.
            if (looser.has(GameKeys.cardsKey) && looser.getJSONArray(GameKeys.cardsKey).length() > 0) {
                scheduleRightAnimation(0);
                setCardImages(looser.getJSONArray(GameKeys.cardsKey), looserCards);
            } else {
                extraPanel.setVisibility(View.INVISIBLE);
            }

            // Avatars and labels are set only after both players have parsed without error.
            loadImage(wImg, avatar2, "Side Show Winner", false);
            loadImage(lImg, avatar1, "Side Show Looser", false);

            nameLabel.setText(winnerName);
            this.looserName.setText(looserName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String finalWinnerName = winnerName;
        String finalLooserName = looserName;
        // Replaces any listener left by an earlier result, so the text shown always belongs to
        // this call.
        cardFlipIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Table_Screen.showResultText(Table_Screen.this, 288, 68, finalWinnerName, finalLooserName, true);
            }
        });
        // Same delayed panel start as the side-show path; it also runs after a parse failure.
        animationHost.postDelayed(new Runnable() {
            @Override
            public void run() {
                getTopPanel(Table_Screen.this).setVisibility(View.VISIBLE);
                getWinnerPanel(Table_Screen.this).startAnimation(getWinnerAnim(Table_Screen.this));
                getLooserPanel(Table_Screen.this).startAnimation(getLooserAnim(Table_Screen.this));
            }
        }, 500);
    }

    /**
     * Builds the side-show dialog, sizes its views to the screen, loads the local user's avatar
     * and wires the buttons. The dialog is shown only while the activity is not finishing.
     */
    private void showSideShowDialog(ArrayList cardsData) {
        // Closes an existing dialog before the field is reassigned, so the old one is not left on
        // screen with no reference to it.
        if (dismissDialog != null && dismissDialog.isShowing()) {
            dismissDialog.dismiss();
        }

        dismissDialog = new Dialog(this, R.style.DialogTheme);
        dismissDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dismissDialog.setContentView(R.layout.dialog_side_show);
        // Not cancelable, so back presses and outside touches cannot close the dialog; only the
        // buttons can.
        dismissDialog.setCancelable(false);

        ImageView box      = dismissDialog.findViewById(R.id.iv_profile_frame);
        ImageView pointer  = dismissDialog.findViewById(R.id.iv_pointer);
        ImageView imageView    = dismissDialog.findViewById(R.id.iv_profile);
        FrameLayout layFrame = dismissDialog.findViewById(R.id.fl_profile);
        CircularProgress timer = dismissDialog.findViewById(R.id.progress_timer);
        ImageView loader   = dismissDialog.findViewById(R.id.iv_loader);
        GridView grid      = dismissDialog.findViewById(R.id.grid_cards);
        Button btnOk       = dismissDialog.findViewById(R.id.btn_ok);
        Button btnCancel   = dismissDialog.findViewById(R.id.btn_cancel);
        View ll2           = dismissDialog.findViewById(R.id.ll_top);
        View ll3           = dismissDialog.findViewById(R.id.ll_bottom);
        CardAdapter adapter = new CardAdapter();
        grid.setAdapter(adapter);

        // Sizes are scaled from a 1280x720 reference screen.
        LinearLayout.LayoutParams gp = (LinearLayout.LayoutParams) grid.getLayoutParams();
        // The multiplication comes before the integer division to keep precision. On a 1920-wide
        // screen this gives 5*1920/1280 = 7, with the 7.5 truncated.
        gp.bottomMargin = gp.topMargin = 5 * tableContext.screenWidth / 1280;
        gp.height = tableContext.scaleY(420);
        gp.width  = tableContext.scaleX(900);
        grid.setHorizontalSpacing(tableContext.scaleX(20));

        LinearLayout.LayoutParams ll2p = (LinearLayout.LayoutParams) ll2.getLayoutParams();
        ll2p.width = tableContext.scaleX(930);
        ll2p.topMargin = 20 * tableContext.screenWidth / 1280;

        LinearLayout.LayoutParams ll3p = (LinearLayout.LayoutParams) ll3.getLayoutParams();
        ll3p.width = tableContext.scaleX(930);

        btnOk.setPadding(tableContext.scaleX(20), tableContext.scaleX(10), tableContext.scaleX(20), tableContext.scaleX(10));
        btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, tableContext.scaleY(25));
        btnOk.setTypeface(tableContext.boldFont);

        // The profile frame and its margin scale with width, while the image, frame overlay,
        // loader and timer scale with height. On a 1920x1080 screen the frame is 240 px and the
        // image 145*1080/720 = 217 px, truncated from 217.5.
        int size = 160 * tableContext.screenWidth / 1280;
        FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(size, size, Gravity.CENTER_VERTICAL| Gravity.LEFT);
        fp.leftMargin = 31 * tableContext.screenWidth / 1280;
        layFrame.setLayoutParams(fp);
        FrameLayout.LayoutParams ivp = new FrameLayout.LayoutParams(145 * tableContext.screenHeight / 720, 145 * tableContext.screenHeight / 720, Gravity.CENTER);
        imageView.setLayoutParams(ivp);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        box.setLayoutParams(ivp);
        FrameLayout.LayoutParams fp1 = new FrameLayout.LayoutParams(160 * tableContext.screenHeight / 720, 160 * tableContext.screenHeight / 720, Gravity.CENTER);
        loader.setLayoutParams(fp1);

        // A failure while sizing the timer is only logged, so the rest of the layout still runs.
        try {
            FrameLayout.LayoutParams fp2 = new FrameLayout.LayoutParams(155 * tableContext.screenHeight / 720, 155 * tableContext.screenHeight / 720, Gravity.CENTER);
            timer.setLayoutParams(fp2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FrameLayout.LayoutParams fp3 = new FrameLayout.LayoutParams(265 * tableContext.screenWidth / 1280, 265 * tableContext.screenWidth / 1280, Gravity.CENTER);
        pointer.setLayoutParams(fp3);

        timer.setForegroundColor(Color.parseColor("#cc44e34c"));
        timer.setBackgroundColor(Color.parseColor("#00000000"));
        // Pie style makes the timer draw its progress as a filled sector.
        timer.setPieStyle(true);

        // Loads the image for tableContext.email through resolveUrl into the profile view, with
        // circleOptions and default_avatar applied to the request.
        Glide.with(this)
                .load(tableContext.resolveUrl(tableContext.email))
                .OooO0O0(ImageOptions.circleOptions())
                .OoooOoO(R.drawable.default_avatar)
                .OooOO0O(R.drawable.default_avatar).into(imageView);

        // Only stored here; when onFinished is called, the loader, timer and pointer appear, and
        // the timer value and pointer rotation both come from the same getProgress reading.
        resultCallback = new SpinCompleteListener() {
            @Override
            public void onFinished() {
                loader.setVisibility(View.VISIBLE);
                timer.setVisibility(View.VISIBLE);
                timer.setValue(getProgress(Table_Screen.this));
                loader.setVisibility(View.VISIBLE);
                pointer.setVisibility(View.VISIBLE);
                pointer.setRotation(computeRotation(Table_Screen.this, getProgress(Table_Screen.this)));
                try {
                    timer.setForegroundColor(Color.parseColor("#cc44e34c"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The adapter is passed along so onOptionSelected can read the selection from the grid;
        // Cancel goes to dismissInfoDialog.
        ViewUtils.asClickable(btnOk).setOnClickListener(v -> this.onOptionSelected(adapter, v));
        ViewUtils.asClickable(btnCancel).setOnClickListener(v -> this.dismissInfoDialog(v));
        if (dismissDialog.isShowing())
            dismissDialog.dismiss();
        // Presenting is skipped while the activity is finishing, because a dialog shown on a
        // closing window throws on Android.
        if (!isFinishing())
            tableContext.presentDialog(dismissDialog, this);
    }

    /**
     * Callback kept in resultCallback and fired once the spin or timer sequence completes.
     */
    public interface SpinCompleteListener {
        void onFinished();
    }
}
