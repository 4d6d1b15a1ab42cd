package com.miraria;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.facebook.appevents.AppEventsLogger;
import com.github.abdularis.civ.CircleImageView;
import com.miraria.acFeature.view.CustomTextView;
import java.util.Random;

import app.adapter.DailyTaskAdapter;

import base.BaseActivity;
import app.base.BillingManager;

import audiocall.AudioCallManager;

import org.json.JSONException;
import org.json.JSONObject;

import utils.AppSession;
import utils.AppUtils;
import utils.C;
import utils.EventPayload;
import utils.EventSender;
import utils.ExitDialogHelper;
import utils.LoadingDialog;
import utils.Logger2;
import utils.PreferenceManager;

public class Dashboard extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener, KGenEventListener, KGenLeaderboardListener {
    public static boolean isAudioMuted;
    public static Handler mainHandler;
    AppSession firebaseConfig;
    CountDownTimer promoTimer;
    FrameLayout countdownContainer;
    FrameLayout bannerContainer;
    FrameLayout adLayout;
    CheckBox checkBox;
    boolean isConnected;
    boolean isCashMode;
    boolean adsLoaded;
    boolean isActive;
    C gameState;
    String dashKeys;
    TextView animatedLabel;
    LinearLayout contentLayout;
    private final Random random;
    Dialog errorDialog;
    TextView labelText;
    LoadingDialog dialogHelper;
    private boolean hasDailyBonus;
    FrameLayout frameA;
    FrameLayout frameSix;
    private JSONObject dailyBonusData;
    TextView bonusText2;
    private AudioCallManager actionHandler;
    boolean exitExtra;
    private String cachedText;
    TextView helpTextView;
    private String bonusSource;
    private boolean isBonusVisible;
    private boolean isEnabled;
    private DailyTaskAdapter adManager;
    private CustomTextView customLabel;
    LinearLayout bottomBar;
    LinearLayout bottomBar2;
    private TextView hintTextView;
    private TextView chipsTextView;
    TextView chipsLabel;
    TextView balanceText;
    TextView balanceLabel;
    LinearLayout bottomRow;
    FrameLayout overlayFrame;
    private Handler delayHandler;
    Dialog loadingDialog2;
    Animation fadeAnimation2;
    ViewFlipper bannerFlipper;
    private long lastBonusTime;
    private TextView chipsText2;
    private TextView coinsLabel2;
    private boolean hasStartedTimer;
    boolean isForeground;
    long bonusPercent;
    private long lastPromoTime;
    private String pendingLink;
    TextView levelLabel;
    private ConstraintLayout rootLayout2;
    private boolean showFreeChipPopup;
    CircleImageView[] avatarImages;
    String chipsProgress;
    TextView badgeCountTextView;
    TextView descriptionText;
    SeekBar levelSeekBar;
    private SoundPoolManager badgeUpdater;
    private FrameLayout countdownFrame;
    private boolean hasStarted;
    private boolean clickLocked;
    private boolean isInForeground;
    private String challengeId;
    private boolean isDisplayed;
    private Activity activity;


    private void refreshBoard() {
        balanceText.setVisibility(PreferenceManager.isBalanceVisible() ? View.VISIBLE : View.GONE);
        gameState.dailyClaimed = false;
        gameState.luckyCardShown = false;
        gameState.pendingRefresh = false;
        gameState.chipsReady = false;
        gameState.spinAvailable = false;
        gameState.offerShown = false;
        gameState.tipShown = false;
        // The pending work is flushed 5 seconds after each resume; every call posts one more
        // runnable.
        delayHandler.postDelayed(
                () -> {
                    flushPendingOnUi();
                },
                5000);
        updateChipsCoinsText();
        this.clickLocked = false;
        gameState.rewardPending = false;
        isDisplayed = false;
        // An exception anywhere in this block skips the rest of it, but the home views, daily
        // bonus and layout steps below still run.
        try {
            isForeground = false;
            // The language is applied before any resource string below is read.
            AppUtils.setLanguage(Dashboard.this, PreferenceManager.getLanguage());
            // This has its own try so an analytics failure does not skip the badge and chip
            // updates.
            try {
                AppEventsLogger.activateApp(Dashboard.this.getApplication());
            } catch (Exception e) {
                e.printStackTrace();
            }
            gameState.eventBus.register(mainHandler);
            gameState.eventBus.listener = this;
            try {
                if (gameState.badgeCount > 0) {
                    levelLabel.setText(String.format("%d", gameState.badgeCount));
                    levelLabel.setVisibility(View.VISIBLE);
                } else {
                    levelLabel.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // At 4800 or more coins the tip animation runs; below that any running fade is stopped
            // and reset.
            if (gameState.coinsTotal >= 4800L) {
                startTipAnimation();
            } else {
                try {
                    if (fadeAnimation2 != null) {
                        fadeAnimation2.cancel();
                        fadeAnimation2.reset();
                        animatedLabel.clearAnimation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            updateProgress();

            if (bottomBar2.getVisibility() == View.VISIBLE) {
                collapse(bottomBar2);
            }

            // Positive counts show the badge and zero hides it; any other value leaves it as it
            // was.
            if (gameState.giftCount > 0) {
                badgeCountTextView.setVisibility(View.VISIBLE);
                badgeCountTextView.setText(String.format("%d", gameState.giftCount));
            }

            if (gameState.giftCount == 0) {
                badgeCountTextView.setVisibility(View.GONE);
            }

            if (badgeUpdater == null) {
                badgeUpdater = SoundPoolManager.getInstance();
            }

            updateNotificationBadge();

            balanceLabel.setText(getResources().getString(ResourceIds2.resourceId2131952477) + " " + gameState.formatChips(gameState.balanceChips));
            try {
                // If formatChips throws, the raw amount is shown through numberFormat instead.
                this.chipsLabel.setText(
                        String.format(
                                " %s",
                                gameState.formatChips(gameState.chipsAmount)
                        )
                );
            } catch (Exception e) {
                e.printStackTrace();
                this.chipsLabel.setText(
                        String.format(
                                " %s",
                                gameState.numberFormat.format(gameState.chipsAmount)
                        )
                );
            }

            this.bonusText2.setText(
                    String.format(
                            " %s",
                            gameState.formatChips(gameState.coinsAmount)
                    )
            );

            updateScoreTexts();
            levelSeekBar.setProgress(gameState.progressValue);
            loadProfileImage();
            if (exitExtra) {
                new ExitDialogHelper(activity);
            }

            if (!PreferenceManager.isTutorialDone()) {
                Dashboard.this.openMaintenance();
            }
            try {
                if (!gameState.messageLang.equalsIgnoreCase("0")) {
                    try {
                        if (!PreferenceManager.getLanguage().equalsIgnoreCase("en")) {
                            if (gameState.localizedMessages != null && gameState.localizedMessages.length() >= 1) {
                                for (int i = 0; i < gameState.localizedMessages.length(); ++i) {
                                    if (PreferenceManager.getLanguage().equalsIgnoreCase(gameState.localizedMessages.getJSONObject(i).getString("lc"))) {
                                        gameState.localizedMessages.getJSONObject(i).getString("msg");
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The flag is cleared before launching so the winner screen opens once per request.
            if (gameState.showWinner) {
                gameState.showWinner = false;
                Intent intent3 = new Intent(Dashboard.this, Activity_Winner.class);
                intent3.putExtra(gameState.keys.winnerKey, 2);
                startActivity(intent3);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            }

            // hasStarted is consumed here, so the offer link is tried on one resume only.
            if (this.hasStarted) {
                this.hasStarted = false;
                if (gameState.pendingLinkData != null && gameState.pendingLink.length() > 0) {
                    openMyOffer(gameState.pendingLink);
                }
            }

            Logger2.logRequest("acmanager", "CallOnOnResume", "Activity_moreGame call : " + isAudioMuted);

            // Only onFinish matters here: isForeground was set false above and turns true 1.5
            // seconds after this resume.
            CountDownTimer timer = new CountDownTimer(1500L, 1000L) {
                @Override
                public void onFinish() {
                    isForeground = true;
                }

                @Override
                public void onTick(long ms2) {
                }
            };
            timer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        showHomeViews();

        this.descriptionText.setText(getResources().getString(ResourceIds2.resourceId2131952162));
        onSaleBuyClicked();

        // The bonus data is cleared before starting the activity so it is shown once.
        if (hasDailyBonus && dailyBonusData != null) {
            android.content.Intent intent = new android.content.Intent(activity, ActivityDailyBonusNew.class);
            intent.putExtra(gameState.keys.dailyBonusKey, dailyBonusData.toString());

            hasDailyBonus = false;
            dailyBonusData = null;
            startActivity(intent);
        }

        try {
            new StringBuilder().append("NOTIFICATION >>> EVENT >>>> ONRESUME CHECKED : ").append(gameState.pendingNotification);
            sendPendingNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Above one billion chips frameSix goes just before rootLayout2, otherwise just after
        // frameA. It is removed first because a view that still has a parent cannot be added
        // again, and the index is read after the removal, so it counts children without frameSix.
        if (gameState.chipsAmount > 1000000000L) {
            contentLayout.removeView(frameSix);
            contentLayout.addView(frameSix, contentLayout.indexOfChild(rootLayout2));
        } else {
            contentLayout.removeView(frameSix);
            contentLayout.addView(frameSix, contentLayout.indexOfChild(frameA) + 1);
        }
        new StringBuilder().append("CallOnOnResume: lobby_button...").append(gameState.lobbyAction);
        if (!gameState.lobbyAction.isEmpty()) {
            try {
                rearrangeViews(gameState.lobbyAction, gameState.lobbyArg1, gameState.lobbyArg2, gameState.lobbyArg3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            dialogHelper.stopAndHide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshDashboardState();
        // bindClickListeners is posted once per Dashboard instance, 2 seconds after the first
        // resume, not on every return.
        if (!hasStartedTimer) {
            hasStartedTimer = true;
            mainHandler.postDelayed(this::bindClickListeners, 2000);
        }
        if (gameState.showHelpText) {
            helpTextView.setVisibility(View.VISIBLE);
        } else {
            helpTextView.setVisibility(View.GONE);
        }
    }

    private void startTipFlipping() {
        // The check keeps a running flipper from being restarted.
        if (!this.bannerFlipper.isFlipping()) {
            this.bannerFlipper.startFlipping();
        }
    }

    /**
     * With offer data present the store opens at once. With an empty offer list a loading message
     * is shown, chipMode, tableMode, flagB and flagC are kept in fields, and "CCS" is sent; flagA
     * and flagD are not kept.
     */
    private void openStore(boolean chipMode, boolean tableMode, boolean flagA, boolean flagB, boolean flagC, boolean flagD) {
        if (this.gameState.offerData.getJson().length() > 0) {
            android.content.Intent intent = new android.content.Intent(this.activity, Store.class);
            intent.putExtra("isChips", chipMode);
            intent.putExtra(this.gameState.keys.allowRaiseKey, flagA);
            intent.putExtra(this.gameState.keys.bannerKey, tableMode);
            intent.putExtra(this.gameState.keys.fromDashboardKey, flagB);
            intent.putExtra(this.gameState.keys.promoKey, flagC);
            intent.putExtra(this.gameState.keys.openTableKey, flagD);
            intent.putExtra("DATA", this.gameState.offerData.getJson().toString());
            intent.putExtra("isTableScreen", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else {
            try {
                dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
            } catch (Exception e) {
            }
            isCashMode = chipMode;
            isConnected = flagC;
            adsLoaded = flagB;
            isActive = tableMode;
            EventSender.send(new JSONObject(), "CCS");
        }
    }

    /**
     * A value already in memory takes priority; the stored one is only moved in when memory is
     * empty, and it is cleared in preferences so it is sent once.
     */
    private void sendPendingNotification() {
        try {
            if (gameState.pendingNotification.equalsIgnoreCase("") && PreferenceManager.getPendingNotification().length() > 0) {
                gameState.pendingNotification = PreferenceManager.getPendingNotification();
                PreferenceManager.setPendingNotification("");
            }
            if (!gameState.pendingNotification.equalsIgnoreCase("")) {
                // If the text is not valid JSON this throws before the clear below, so the value
                // stays for the next attempt.
                EventSender.send(new JSONObject(gameState.pendingNotification), "NCD");
                gameState.pendingNotification = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPendingMessage() {
        // The screen name is cleared after opening so it is acted on once.
        if (!gameState.pendingScreen.isEmpty()) {
            openScreen(gameState.pendingScreen);
            gameState.pendingScreen = "";
        }
    }

    private void handlePushClick() {
        if (gameState.notification != null) {
            // Only a push with an nid and a listed cta sends the two analytics events and records
            // the nid. An exception while sending them also skips opening the screen.
            if (gameState.notification.has("nid") && isInList(gameState.notification.optString("cta"))) {

                try {
                    new EventPayload.GaePayloadBuilder().setKey(gameState.keys.eventSourceKey).setLabel("pn_click").setCategory(gameState.notification.optString("dsi")).setSource(gameState.notification.optString("cta")).setDetail(gameState.notification.optString("reward_x")).send();
                    new EventPayload.GaePayloadBuilder().setKey("redirect_from_pn").setLabel("sent_to_table").setCategory(gameState.notification.optString("dsi")).setSource(gameState.notification.optString("cta")).setDetail(gameState.notification.optString("reward_x")).send();
                    gameState.notificationId = gameState.notification.optString("nid");
                    openScreen(gameState.notification.optString("cta"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // optString yields an empty string when cta is missing.
                openScreen(gameState.notification.optString("cta"));
            }
        }
    }

    private void sendRewardEvent() {
        try {
            if (!gameState.pendingNotification.equalsIgnoreCase("")) {
                org.json.JSONObject notificationObj = new org.json.JSONObject(gameState.pendingNotification);
                if (notificationObj.has("Reward")) {
                    String reward = notificationObj.getString("Reward");
                    new StringBuilder().append("NOTIFICATION >>> EVENT >>>> ").append(reward);
                    // The Reward value is sent as the event name with an empty payload.
                    EventSender.send(new org.json.JSONObject(), reward);
                }
                // The pending notification is cleared whether or not it had a Reward; only a parse
                // failure leaves it in place.
                gameState.pendingNotification = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hidePromo() {
        bannerContainer.setVisibility(View.GONE);
        // The timer is cancelled and dropped so no further ticks reach the hidden banner.
        if (promoTimer != null) {
            promoTimer.cancel();
            promoTimer = null;
        }
    }

    private void hideBanner() {
        adLayout.setVisibility(View.GONE);
    }

    private void hideLobbyButton() {
        // INVISIBLE keeps the button's space during the slide-out; GONE at the end collapses it.
        findViewById(ResourceIds.lobbyButton).setVisibility(View.INVISIBLE);
        android.view.animation.Animation animation = android.view.animation.AnimationUtils.loadAnimation(getApplication(), android.R.anim.slide_out_right);
        animation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                findViewById(ResourceIds.lobbyButton).setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        findViewById(ResourceIds.lobbyButton).startAnimation(animation);
    }

    private void hideLoadingDialog() {
        // Dismiss only when showing, and both views may still be null here.
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
        if (countdownContainer != null) countdownContainer.setVisibility(View.GONE);
    }
}
