package com.miraria;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.facebook.FacebookCallback;
import com.google.gson.Gson;

import base.BaseActivity;
import app.base.BillingManager;
import views.ViewUtils;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ChipAnimator;
import utils.MagicTextView;
import utils.PreferenceManager;

/**
 * Main lobby screen. It handles its own clicks, billing callbacks and KGen event and leaderboard
 * callbacks.
 */
public class Dashboard extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener, KGenEventListener, KGenLeaderboardListener {

    public static Dialog sharedDialog;

    ChipAnimator flyAnimator;

    FrameLayout overlayFrame;

    FrameLayout bannerFrame2;

    private Activity activity;

    JSONObject bundleJson;
    MagicTextView messageText2;

    private ConstraintLayout rootLayout2;
    ProgressBar progressSpinner;

    Dialog animatedDialog, loadingDialog2, confirmDialog;

    int[] cardIds2;

    TextView animatedText;
    private TextView bonusLabel;
    EditText inputField;
    TextView chipsTextView;

    FrameLayout chipsLayout;

    ImageView[] chipImages;

    private int bigButtonState;
    String pendingName;
    private String pendingTitle, debugTag;

    private String cachedText, lastPlanTitle;

    long baseCoins, totalCoins, extraCoins, bonusPercent, bonusCoins;
    long lastUpdateTime;

    String currency, installReferrer;
    String dashKeys, inviteMessage;

    JSONObject responseJson;

    String keyPrefix, cachedIdentifier, offerType;
    boolean isActive, hasDailyBonus;
    private boolean exitExtra;

    MagicTextView magicText;

    private FacebookCallback facebookCallback;

    Gson gson;

    int pendingCount;
    Animation fadeAnimation2;

    private TextView hintLabel;

    private ImageView avatarImage4;

    private FrameLayout animFrame;

    private TextView timerText;
    C gameState;

    AnimationDrawable cardAnimation, blinkAnimation;


    /**
     * Loads one store offer from jsonObj into the fields the offer panel reads. The info dialog is
     * opened only when loadingDialog2 is null.
     */
    private void parseOffer(JSONObject jsonObj) {
        if (loadingDialog2 == null) {
            showInfoDialog();
        }
        // Every offer field is cleared first, so a key missing from this offer leaves zero or ""
        // and not the previous offer's value.
        this.baseCoins = 0L;
        this.totalCoins = 0L;
        this.extraCoins = 0L;
        this.bonusPercent = 0L;
        this.installReferrer = "";
        this.bonusCoins = 0L;
        this.lastUpdateTime = 0L;
        this.bundleJson = null;
        this.dashKeys = "";

        this.baseCoins = jsonObj.optLong(gameState.keys.baseCoins);
        // optLong gives 0 for a missing key. For example, base 1000 and added 500 give totalCoins
        // 1500.
        this.totalCoins = jsonObj.optLong(gameState.keys.addedCoins) + this.baseCoins;
        this.extraCoins = jsonObj.optLong(gameState.keys.extraCoins);
        this.bonusPercent = jsonObj.optLong(gameState.keys.bonusPercent);
        this.installReferrer = jsonObj.optString(gameState.keys.price);
        if (jsonObj.has(gameState.keys.bundle)) {
            this.bundleJson = jsonObj.optJSONObject(gameState.keys.bundle);
        }
        // optString returns "" for a missing key, so toLowerCase does not throw here.
        this.keyPrefix = jsonObj.optString(gameState.keys.productKey).toLowerCase();
        this.inviteMessage = jsonObj.optString(gameState.keys.currency);
        this.offerType = jsonObj.optString(gameState.keys.offerType);
        try {
            // If storeIds is absent, responseJson is null and the second handler catches the
            // failure. cachedIdentifier is not reset above, so it keeps the previous offer's
            // value.
            this.responseJson = jsonObj.optJSONObject(gameState.keys.storeIds);
            for (int loopIdx = 0; loopIdx < this.responseJson.length(); loopIdx++) {
                // Only the entry for the current store name is taken. The loop stops at the first
                // match.
                if (this.responseJson.has(PreferenceManager.getStoreName())) {
                    this.cachedIdentifier = this.responseJson.getString(PreferenceManager.getStoreName());
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // bonus and coins overwrite the cleared values only when their keys are present.
        if (jsonObj.has(gameState.keys.bonus)) {
            this.bonusCoins = jsonObj.optLong(gameState.keys.bonus);
        }
        if (jsonObj.has(gameState.keys.coins)) {
            this.lastUpdateTime = jsonObj.optLong(gameState.keys.coins);
        }
        // Bundle offers carry their own bonus and coin values
        if (this.offerType.equalsIgnoreCase("bundle_offer")) {
            // The bundle keys override the general ones only when present; otherwise the general
            // values stay.
            if (jsonObj.has(gameState.keys.bundleBonus)) {
                this.bonusCoins = jsonObj.optLong(gameState.keys.bundleBonus);
            }
            if (jsonObj.has(gameState.keys.bundleCoins)) {
                this.lastUpdateTime = jsonObj.optLong(gameState.keys.bundleCoins);
            }
        }
        if (jsonObj.has("PlanTitle")) {
            this.dashKeys = jsonObj.optString("PlanTitle");
        }

        // This must run after the bundle overrides so the bundle bonus is the one added. For
        // example, coins 2000 and bonus 300 give 2300.
        this.lastUpdateTime += this.bonusCoins;
        // pendingTitle keeps the raw price before the "$" prefix. For example, "4.99" stays in
        // pendingTitle and installReferrer becomes "$4.99".
        this.pendingTitle = this.installReferrer;
        this.installReferrer = "$" + this.installReferrer;
        this.debugTag = this.keyPrefix;
        this.currency = this.inviteMessage;
        this.lastPlanTitle = this.dashKeys;
        this.pendingName = gameState.keys.offerSource;

        // These calls run only after every field above is set, because they present the parsed
        // offer.
        startCountdown(3L);
        showSlideInPanel();
        initHelper();
    }

    /**
     * Shows the timed-offer frame and countdown while offerTimeLeft is positive, and the static
     * offer icon otherwise.
     */
    private void updateWalletView() {
        ViewUtils.withClickEffect(animFrame).setOnClickListener(v -> onPlayClick(v));

        String imagePath;
        // If reading the active offer fails, an empty path is passed so the image load still runs.
        try {
            imagePath = gameState.activeOffer.getImageUrl();
        } catch (Exception ex) {
            ex.printStackTrace();
            imagePath = "";
        }
        loadOfferImage(imagePath, avatarImage4);

        C config = gameState;
        long timeLeft = config.offerTimeLeft;
        if (timeLeft > 0L) {
            // The value and target view are stored before startTimer is called.
            config.timerValue = timeLeft;
            config.timerView = hintLabel;
            config.startTimer(timeLeft);

            animFrame.setVisibility(View.VISIBLE);
            if (cardAnimation != null && cardAnimation.isRunning()) {
                cardAnimation.stop();
            }

            findViewById(R.id.offer_icon).setVisibility(View.GONE);
            findViewById(R.id.offer_icon_bg).setVisibility(View.GONE);

            startTipFlipping();

            // A failure while tracking the timer event is only logged, so the visible countdown is
            // unaffected.
            try {
                if (gameState.activeOffer.isActive()) {
                    C config2 = gameState;
                    config2.trackEvent(config2.activeOffer, config2.keys.timerEvent);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            // No time left: the icon comes back, the frame is hidden, and the timer is flagged not
            // running before it is stopped.
            findViewById(R.id.offer_icon).setVisibility(View.VISIBLE);
            findViewById(R.id.offer_icon_bg).setVisibility(View.VISIBLE);
            if (animFrame != null) {
                animFrame.setVisibility(View.GONE);
            }

            C config2 = gameState;
            config2.timerRunning = false;
            config2.stopTimer();
        }
    }

    /**
     * Builds a fresh code-entry dialog on every call. Any dialog still showing is dismissed first,
     * so only one is visible.
     */
    private void showPurchaseDialog(final boolean retry, final long offerId, final long planId) {
        try {
            onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append(">>>>>>>> EXCEPTION 11111 >>> ").append(e.toString());
        }
        try {
            if (animatedDialog != null && animatedDialog.isShowing()) {
                animatedDialog.dismiss();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            new StringBuilder().append(">>>>>>>> EXCEPTION 22222 >>> ").append(e2.toString());
        }
        // Feature 1 is Window.FEATURE_NO_TITLE. Android accepts it only before setContentView, so
        // these two lines must keep this order.
        animatedDialog = new Dialog(this, R.style.FullScreenDialog);
        animatedDialog.requestWindowFeature(1);
        animatedDialog.setContentView(R.layout.dialog_code_entry);
        TextView textView = (TextView) animatedDialog.findViewById(R.id.tv_dialog_title);
        textView.setTypeface(gameState.typeface);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so every text size in this dialog is a raw pixel
        // value scaled by gameState.
        textView.setTextSize(0, (float) gameState.scaleHeight(30));
        TextView textView2 = (TextView) animatedDialog.findViewById(R.id.tv_dialog_subtitle);
        textView2.setTypeface(gameState.typeface);
        textView2.setTextSize(0, (float) gameState.scaleHeight(26));
        TextView textView3 = (TextView) animatedDialog.findViewById(R.id.tv_dialog_message);
        textView3.setTypeface(gameState.typeface);
        textView3.setTextSize(0, (float) gameState.scaleHeight(22));
        textView3.setPadding(gameState.scaleWidth(40), gameState.scaleHeight(20), gameState.scaleWidth(40), gameState.scaleHeight(20));
        animatedText = (TextView) animatedDialog.findViewById(R.id.tv_dialog_status);
        animatedText.setTypeface(gameState.typeface);
        animatedText.setTextSize(0, (float) gameState.scaleHeight(18));
        animatedText.setPadding(gameState.scaleWidth(40), gameState.scaleHeight(20), gameState.scaleWidth(40), gameState.scaleHeight(20));
        animatedText.setText("");
        animatedText.setText("");
        Button button = (Button) animatedDialog.findViewById(R.id.btn_dialog_submit);
        button.setTypeface(gameState.typeface);
        button.setTextSize(0, (float) gameState.scaleHeight(22));
        button.setPadding(gameState.scaleWidth(40), gameState.scaleHeight(0), gameState.scaleWidth(40), gameState.scaleHeight(0));
        final Button button2 = (Button) animatedDialog.findViewById(R.id.btn_dialog_link);
        button2.setTypeface(gameState.typeface);
        button2.setTextSize(0, (float) gameState.scaleHeight(22));
        button2.setPadding(gameState.scaleWidth(40), gameState.scaleHeight(0), gameState.scaleWidth(40), gameState.scaleHeight(0));
        button2.setVisibility(View.VISIBLE);
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG, which makes the link button look like a link.
        button2.setPaintFlags(button2.getPaintFlags() | 8);
        button2.setText(getResources().getString(R.string.code_dialog_link));
        inputField = (EditText) animatedDialog.findViewById(R.id.et_dialog_code);
        inputField.setTypeface(gameState.typeface);
        inputField.setTextSize(0, (float) gameState.scaleHeight(22));
        inputField.setPadding(gameState.scaleWidth(20), gameState.scaleHeight(0), gameState.scaleWidth(0), gameState.scaleHeight(0));
        // Limits the code field to six characters.
        inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        inputField.setHint(getResources().getString(R.string.enter_code));
        final EditText editText = (EditText) animatedDialog.findViewById(R.id.et_dialog_extra);
        editText.setTypeface(gameState.typeface);
        editText.setTextSize(0, (float) gameState.scaleHeight(22));
        editText.setPadding(gameState.scaleWidth(0), gameState.scaleHeight(0), gameState.scaleWidth(0), gameState.scaleHeight(0));
        editText.setVisibility(View.GONE);
        Button button3 = (Button) animatedDialog.findViewById(R.id.btn_dialog_close);
        ConstraintLayout.LayoutParams containerParams = (ConstraintLayout.LayoutParams) animatedDialog.findViewById(R.id.dialog_container).getLayoutParams();
        containerParams.width = gameState.scaleWidth(700);
        containerParams.height = gameState.scaleHeight(450);
        ConstraintLayout.LayoutParams closeParams = (ConstraintLayout.LayoutParams) button3.getLayoutParams();
        closeParams.width = gameState.scaleWidth(60);
        closeParams.height = gameState.scaleHeight(60);
        ConstraintLayout.LayoutParams submitParams = (ConstraintLayout.LayoutParams) button.getLayoutParams();
        submitParams.width = gameState.scaleWidth(218);
        submitParams.height = gameState.scaleHeight(56);
        ConstraintLayout.LayoutParams linkParams = (ConstraintLayout.LayoutParams) button2.getLayoutParams();
        linkParams.width = gameState.scaleWidth(218);
        linkParams.height = gameState.scaleHeight(30);
        ConstraintLayout.LayoutParams codeParams = (ConstraintLayout.LayoutParams) inputField.getLayoutParams();
        codeParams.height = gameState.scaleHeight(60);
        codeParams.leftMargin = gameState.scaleWidth(80);
        codeParams.rightMargin = gameState.scaleWidth(80);
        ConstraintLayout.LayoutParams extraParams = (ConstraintLayout.LayoutParams) confirmDialog.findViewById(R.id.et_dialog_extra).getLayoutParams();
        extraParams.width = gameState.scaleWidth(120);
        extraParams.height = gameState.scaleHeight(60);
        extraParams.leftMargin = gameState.scaleWidth(80);
        extraParams.rightMargin = gameState.scaleWidth(10);
        ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) animatedDialog.findViewById(R.id.dialog_content).getLayoutParams();
        contentParams.leftMargin = gameState.scaleWidth(60);
        contentParams.rightMargin = gameState.scaleWidth(60);
        contentParams.topMargin = gameState.scaleHeight(40);
        textView.setText(getResources().getString(R.string.enter_code));
        textView2.setVisibility(View.GONE);
        textView2.setText("");
        button.setText(getResources().getString(R.string.submit));
        textView3.setText("");
        button3.setOnClickListener(v -> dismissSpecialDialog(v));
        button.setOnClickListener(v -> onSkipClick(v));
        // The link action uses the offerId and planId captured when the dialog was built.
        button2.setOnClickListener(v -> sendRotpData(offerId, planId, v));
        try {
            // The dialog is not shown on a finishing activity, since its window could no longer be
            // attached.
            if (!isFinishing()) {
                gameState.showDialog(animatedDialog, this.activity);
            }
        } catch (Exception e4) {
            e4.printStackTrace();
            new StringBuilder().append(">>>>>>>> EXCEPTION 33333 >>> ").append(e4.toString());
        }
    }

    /**
     * Static entry point that only stops the pending timer.
     */
    static void callRefresh(Dashboard dashboard) {
        dashboard.stopPendingTimer();
    }

    /**
     * Does nothing when alertMessage is empty. Otherwise the alert is shown once after 3 seconds;
     * the 1-second ticks do nothing.
     */
    private void startOfferTimer() {
        if (!this.gameState.alertMessage.equals("")) {
            try {
                onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            new CountDownTimer(3000L, 1000L) {
                @Override
                public void onFinish() {
                    String title;
                    String message;
                    if (gameState.alertTitle.isEmpty()) {
                        // Without a title, a "!" in the message separates title and body
                        try {
                            // "Congrats!You won" gives title "Congrats" and body "You won".
                            // "A!B!C" gives "A" and "B!C", because the body is cut after only the
                            // first "!". "Hi!" splits to one part, so it gets the default title
                            // with the full text as body.
                            String[] parts = gameState.alertMessage.split("!");
                            if (parts.length > 1) {
                                title = parts[0];
                                message = gameState.alertMessage.substring(title.length() + 1);
                            } else {
                                title = String.format("%s", getResources().getString(R.string.alert_title));
                                message = String.format("%s", gameState.alertMessage);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            title = String.format("%s", getResources().getString(R.string.alert_title));
                            message = String.format("%s", gameState.alertMessage);
                        }
                    } else {
                        title = String.format("%s", gameState.alertTitle);
                        message = String.format("%s", gameState.alertMessage);
                    }
                    gameState.showAlert(Dashboard.this, title, message);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                }
            }.start();
        }
    }

    /**
     * Shows the server's data.message in an untitled alert after closing open dialogs. If parsing
     * fails, it is only logged and no dialog is closed.
     */
    private void handleOfferResponse(String jsonData) {
        try {
            JSONObject jsonObj = new JSONObject(jsonData);
            if (jsonObj.length() >= 0) {
                String offerName = jsonObj.getJSONObject(gameState.keys.data).getString(gameState.keys.message);
                try {
                    onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                dismissAllDialogs();
                gameState.showAlert(this, "", offerName);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
