/*
 * Runs the daily bonus screen: it reads bonus data and two animation target points from a JSON
 * string in the launching intent, binds the data to the layout and registers its own Handler on
 * the shared connection. When a collectDailyBonus message arrives with a true status, it flies
 * chip and/or coin image views toward the target points and, 3 seconds later, closes, showing an
 * ad first when allowed, and notifies the Dashboard. A tap on the icon or frame disables both
 * views, shows a loading dialog and may grant a reward through KGenHelper. That reward is granted
 * only after a network-time check, started in onCreate on a single background thread, has
 * succeeded on the UI thread.
 */
package com.miraria;

import app.base.BaseActivity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.interfaces.KGenResponseListener;
import com.welritia.kgen.utilities.NetworkMonitor;
import com.miraria.model.DailyBonusData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.binding.DailyBonusBinding2;


import ui.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ChipAnimator;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.Logger2;

/**
 * Every UI update, message handling and animation callback here runs on the main thread; only
 * fetchNetworkTime runs on networkExecutor.
 */
public class ActivityDailyBonusNew extends BaseActivity implements View.OnClickListener {
    /**
     * Non-null after onCreate returns normally, because a missing or unparsable intent extra
     * finishes the activity first; later methods rely on this.
     */
    DailyBonusData dailyBonusData;
    C gameConfig = C.getInstance();
    Handler handler;
    DailyBonusBinding2 binding;
    /**
     * Animation destinations in the same coordinates as gameConfig.getViewX/getViewY, read from
     * the intent JSON; a missing or non-numeric key leaves 0, so the pieces fly toward the origin.
     */
    double chipCenterX = 0.0d, chipCenterY = 0.0d;
    double coinCenterX = 0.0d, coinCenterY = 0.0d;
    ChipAnimator chipAnimations;
    ChipAnimator coinAnimations;
    LoadingDialog messenger;
    private KGenHelper kGenHelper;
    /**
     * Written only on the main thread by onDailyRewardSetup; onClick grants the reward only once
     * this is true.
     */
    private boolean dailyRewardReady = false;
    /**
     * One worker thread, so network-time fetches run one at a time; onDestroy shuts it down.
     */
    private final ExecutorService networkExecutor = Executors.newSingleThreadExecutor();
    /**
     * Brings the network-time result back to the main thread; it is separate from handler, which
     * is the one registered on the connection.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger2.log(gameConfig.logPrefix + " PRE LOAD TIME DAILY BONUSH SCEEN : ");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_daily_bonus_new);

        Logger2.log(gameConfig.logPrefix + " POST LOAD TIME DAILY BONUSH SCEEN : ");
        kGenHelper = KGenHelper.getInstance(this);
        if (C.useCrashHandler)
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        if (getIntent().hasExtra(gameConfig.keys.dailyBonus)) {
            try {
                // The same extra is parsed five times; a malformed string throws on the first
                // parse and goes to the catch. For example, {"chipCenterX":120.5} gives
                // chipCenterX 120.5 and the other three centers 0.
                dailyBonusData = new DailyBonusData(new JSONObject(this.getIntent().getStringExtra(gameConfig.keys.dailyBonus)));
                chipCenterX = new JSONObject(this.getIntent().getStringExtra(gameConfig.keys.dailyBonus)).optDouble("chipCenterX", 0);
                chipCenterY = new JSONObject(this.getIntent().getStringExtra(gameConfig.keys.dailyBonus)).optDouble("chipCenterY", 0);
                coinCenterX = new JSONObject(this.getIntent().getStringExtra(gameConfig.keys.dailyBonus)).optDouble("coinCenterX", 0);
                coinCenterY = new JSONObject(this.getIntent().getStringExtra(gameConfig.keys.dailyBonus)).optDouble("coinCenterY", 0);
            } catch (JSONException e) {
                e.printStackTrace();
                // finish() does not return from onCreate, so return right after it to skip the
                // setup below.
                finish();
                return;
            }
        } else {
            finish();
            return;
        }
        messenger = new LoadingDialog(this);
        Logger2.log(gameConfig.logPrefix + "  DAILY BONUSH SCEEN 1 : ");
        // dailyBonusData is set here, since a missing or invalid extra returns above.
        binding.setDailyBonus(dailyBonusData);
        Logger2.log(gameConfig.logPrefix + "  DAILY BONUSH SCEEN 2 : ");
        // The handler must exist before playBonusAnimations can run, since that method schedules
        // the close through it.
        setupMessageHandler();
        binding.frameContainer.setEnabled(true);
        binding.iconImage.setEnabled(true);

        // Both views lead to the same onClick branch, so either one starts the collect flow.
        ViewUtils.wrap(binding.iconImage).setOnClickListener(this);
        ViewUtils.wrap(binding.frameContainer).setOnClickListener(this);

        binding.overlayImage.post(this::startBannerScroll);
        // Starts the background fetch only when the KGen session and config allow it; otherwise
        // dailyRewardReady stays false for the whole screen.
        fetchNetworkTimeIfNeeded();
    }


    /**
     * Adds the ten chip views to cardLayout, then starts their flight 100 ms later on a Handler
     * bound to the calling (main) thread's looper. The flight starts at imageView; imageView2 does
     * not affect the result.
     */
    public void showChipsBundle(ImageView imageView, ImageView imageView2) {
        prepareChipViews(binding.cardLayout, imageView, imageView2);
        new Handler().postDelayed(() -> startChipAnimation(imageView), 100);
    }

    /**
     * Removes only the views whose parent is the given layout and skips null slots; the views stay
     * in the array so that prepareChipViews can reuse them.
     */
    private void removeChipViews(ConstraintLayout constraintLayout) {
        for (View view : chipViews) {
            if (view != null && view.getParent() != null) {
                if (view.getParent() == constraintLayout) {
                    constraintLayout.removeView(view);
                }
            }
        }
    }

    /**
     * Ten reusable views per kind; each array length is also the number of animations that
     * ChipAnimator.init creates.
     */
    ImageView[] chipViews = new ImageView[10];
    ImageView[] coinViews = new ImageView[10];

    /**
     * Builds a fresh ChipAnimator with one animation per view along the path from img's position
     * to (chipCenterX, chipCenterY). Each view is hidden right after its animation is assigned and
     * becomes visible only in onAnimationStart.
     */
    private void startChipAnimation(ImageView img) {
        chipAnimations = new ChipAnimator();
        chipAnimations.init(chipViews.length);
        float sx = gameConfig.getViewX(img);
        float sy = gameConfig.getViewY(img);
        float dx = (float) chipCenterX;
        float dy = (float) chipCenterY;
        chipAnimations.setPath(sx, dx, sy, dy);
        for (int i = 0; i < chipViews.length; i++) {
            // These params replace the ones from prepareChipViews: the margins here are img's raw
            // position, without the half-width and half-height offset added there.
            ConstraintLayout.LayoutParams constraintLayout = new ConstraintLayout.LayoutParams(gameConfig.scaleWidth(0x35), gameConfig.scaleHeight(0x35));
            constraintLayout.leftMargin = (int) sx;
            constraintLayout.topMargin = (int) sy;
            chipViews[i].setLayoutParams(constraintLayout);
            chipViews[i].setBackgroundResource(R.drawable.chip);
            chipViews[i].startAnimation(chipAnimations.animations[i]);
            chipViews[i].setVisibility(View.INVISIBLE);
            int finalI2 = i;
            // The listener is attached after startAnimation; the start callback still fires
            // because the animation begins on a later drawn frame.
            chipAnimations.animations[i].setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    chipViews[finalI2].setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    chipViews[finalI2].setVisibility(View.GONE);

                    // Cleanup is tied to the last index (9 with ten views) ending, whatever the
                    // order in which the other views finish.
                    if (finalI2 >= chipViews.length - 1) {
                        removeChipViews(binding.cardLayout);
                    }
                }
            });
        }
    }


    /**
     * Same as showChipsBundle, for the coin views flying toward (coinCenterX, coinCenterY).
     */
    public void showCoinsBundle(ImageView imageView, ImageView imageView2) {
        prepareCoinViews(binding.cardLayout, imageView, imageView2);
        new Handler().postDelayed(() -> startCoinAnimation(imageView), 100);
    }

    private void removeCoinViews(ConstraintLayout constraintLayout) {
        for (View view : coinViews) {
            if (view != null && view.getParent() != null) {
                if (view.getParent() == constraintLayout) {
                    constraintLayout.removeView(view);
                }
            }
        }
    }

    /**
     * Start the animation for the coin views.
     */
    private void startCoinAnimation(ImageView img) {
        // Uses its own ChipAnimator, so a Bundle day can run chip and coin flights at the same
        // time without either one replacing the other's animations.
        coinAnimations = new ChipAnimator();
        coinAnimations.init(coinViews.length);
        float sx = gameConfig.getViewX(img);
        float sy = gameConfig.getViewY(img);
        float dx = (float) coinCenterX;
        float dy = (float) coinCenterY;
        coinAnimations.setPath(sx, dx, sy, dy);
        for (int i = 0; i < coinViews.length; i++) {
            ConstraintLayout.LayoutParams constraintLayout = new ConstraintLayout.LayoutParams(gameConfig.scaleWidth(0x35), gameConfig.scaleHeight(0x35));
            constraintLayout.leftMargin = (int) sx;
            constraintLayout.topMargin = (int) sy;
            coinViews[i].setLayoutParams(constraintLayout);
            coinViews[i].setBackgroundResource(R.drawable.coin);
            coinViews[i].startAnimation(coinAnimations.animations[i]);
            coinViews[i].setVisibility(View.INVISIBLE);

            int finalI2 = i;
            coinAnimations.animations[i].setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    coinViews[finalI2].setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    coinViews[finalI2].setVisibility(View.GONE);

                    // As with the chips, every coin view leaves cardLayout once the animation at
                    // the last index ends.
                    if (finalI2 >= coinViews.length - 1) {
                        removeCoinViews(binding.cardLayout);
                    }
                }
            });
        }
    }

    /**
     * Creates each chip view on first use, moves it into the given layout hidden, and places it at
     * imageView's center. For example, x 100 and width 60 give a left margin of 130.
     */
    private void prepareChipViews(final ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2) {
        for (int i = 0; i < chipViews.length; i++) {
            if (chipViews[i] == null) {
                chipViews[i] = new ImageView(this);
                chipViews[i].setImageResource(R.drawable.chip);
            }
            // addView throws IllegalStateException for a view that already has a parent, so a view
            // left over from an earlier call is detached first.
            if (chipViews[i].getParent() != null) {
                ((ViewGroup) chipViews[i].getParent()).removeView(chipViews[i]);
            }
            constraintLayout.addView(chipViews[i]);
            chipViews[i].setVisibility(View.GONE);
            ConstraintLayout.LayoutParams constraintLayout2 = new ConstraintLayout.LayoutParams(gameConfig.scaleWidth(0x35), gameConfig.scaleHeight(0x35));
            constraintLayout2.leftMargin = gameConfig.getViewX(imageView) + imageView.getWidth() / 2;
            constraintLayout2.topMargin = gameConfig.getViewY(imageView) + imageView.getHeight() / 2;
            chipViews[i].setLayoutParams(constraintLayout2);
        }

    }

    private void prepareCoinViews(final ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2) {
        for (int i = 0; i < coinViews.length; i++) {
            if (coinViews[i] == null) {
                coinViews[i] = new ImageView(this);
                coinViews[i].setImageResource(R.drawable.coin);
            }
            // As in prepareChipViews, a reused coin view is detached before being added again.
            if (coinViews[i].getParent() != null) {
                ((ViewGroup) coinViews[i].getParent()).removeView(coinViews[i]);
            }
            constraintLayout.addView(coinViews[i]);
            coinViews[i].setVisibility(View.GONE);
            ConstraintLayout.LayoutParams constraintLayout2 = new ConstraintLayout.LayoutParams(gameConfig.scaleWidth(0x35), gameConfig.scaleHeight(0x35));
            constraintLayout2.leftMargin = gameConfig.getViewX(imageView) + imageView.getWidth() / 2;
            constraintLayout2.topMargin = gameConfig.getViewY(imageView) + imageView.getHeight() / 2;
            coinViews[i].setLayoutParams(constraintLayout2);
        }

    }

    /**
     * The Dashboard is told only if its static handler is set; the activity finishes either way.
     */
    private void closeAndNotifyDashboard() {
        if (Dashboard.dashboardHandler != null) {
            Message message = new Message();
            message.what = gameConfig.messageCodes.dailyBonusClosed;
            Dashboard.dashboardHandler.sendMessage(message);
        }
        finish();
    }

    private void startViewAnimation(Animation animation) {
        binding.coinImage34.startAnimation(animation);
    }

    /**
     * Picks the source views and bonus rows from the day's gift flag and bonus type. For example,
     * a gift day with "Chips" shows bonusRow2, hides bonusRow4 and flies chips from coinImage16. A
     * non-gift day hides all three groups and uses coinImage15/17. A type other than Bundle, Chips
     * or Coins starts no flight, but the close is still scheduled.
     */
    private void playBonusAnimations() {
        Animation loadAnimation = AnimationUtils.loadAnimation(binding.coinImage34.getContext(), R.anim.daily_bonus_anim);
        // Posting to coinImage34 starts the animation on a later pass of the main loop, once the
        // current message has been handled.
        binding.coinImage34.post(() -> startViewAnimation(loadAnimation));
        if (dailyBonusData.getDayItemOfDay(dailyBonusData.getDay()).get_isGift()) {
            if (dailyBonusData.getCurrentDayBonus().equalsIgnoreCase("Bundle")) {
                binding.bonusGroup.setVisibility(View.VISIBLE);
                binding.bonusRow4.setVisibility(View.VISIBLE);
                binding.bonusRow2.setVisibility(View.VISIBLE);
                showChipsBundle(binding.coinImage16, binding.extraImage);
                showCoinsBundle(binding.coinImage18, binding.extraImage);
            } else if (dailyBonusData.getCurrentDayBonus().equalsIgnoreCase("Chips")) {
                binding.bonusGroup.setVisibility(View.VISIBLE);
                binding.bonusRow4.setVisibility(View.GONE);
                binding.bonusRow2.setVisibility(View.VISIBLE);
                showChipsBundle(binding.coinImage16, binding.extraImage);
            } else if (dailyBonusData.getCurrentDayBonus().equalsIgnoreCase("Coins")) {
                binding.bonusGroup.setVisibility(View.VISIBLE);
                binding.bonusRow4.setVisibility(View.VISIBLE);
                binding.bonusRow2.setVisibility(View.GONE);
                showCoinsBundle(binding.coinImage18, binding.extraImage);
            }
        } else {
            binding.bonusGroup.setVisibility(View.GONE);
            if (dailyBonusData.getCurrentDayBonus().equalsIgnoreCase("Bundle")) {
                binding.bonusGroup.setVisibility(View.GONE);
                binding.bonusRow4.setVisibility(View.GONE);
                binding.bonusRow2.setVisibility(View.GONE);
                showChipsBundle(binding.coinImage15, binding.extraImage);
                showCoinsBundle(binding.coinImage17, binding.extraImage);
            } else if (dailyBonusData.getCurrentDayBonus().equalsIgnoreCase("Chips")) {
                binding.bonusGroup.setVisibility(View.GONE);
                binding.bonusRow4.setVisibility(View.GONE);
                binding.bonusRow2.setVisibility(View.GONE);
                showChipsBundle(binding.coinImage15, binding.extraImage);
            } else if (dailyBonusData.getCurrentDayBonus().equalsIgnoreCase("Coins")) {
                binding.bonusGroup.setVisibility(View.GONE);
                binding.bonusRow4.setVisibility(View.GONE);
                binding.bonusRow2.setVisibility(View.GONE);
                showCoinsBundle(binding.coinImage17, binding.extraImage);
            }
        }
        // The close is timed from this call, not from the end of the flights, so it happens 3 s
        // later however long the pieces take.
        handler.postDelayed(() -> showAdThenClose(), 3000);
    }


    /**
     * Show an ad when allowed, then close and notify Dashboard.
     */
    private void showAdThenClose() {

        // When an ad is shown, the activity closes only from one of these three callbacks; every
        // path ends with the same finish and slide-out-right exit.
        if (!gameConfig.adsDisabled && utils.AdProbability.shouldShowLobbyExitAd()) {
            ads.Advertisement.getInstance(this)
                    .loadAd(ActivityDailyBonusNew.this, new app.ads.AdCallback() {
                        @Override
                        public void onLoadFailed() {
                            closeAndNotifyDashboard();
                            // Called after finish so that the exiting screen slides out to the
                            // right with no enter animation.
                            overridePendingTransition(0, android.R.anim.slide_out_right);
                        }

                        @Override
                        public void onHidden() {
                            closeAndNotifyDashboard();
                            overridePendingTransition(0, android.R.anim.slide_out_right);
                        }

                        @Override
                        public void onDisplayFailed(String s) {
                            closeAndNotifyDashboard();
                            overridePendingTransition(0, android.R.anim.slide_out_right);
                        }
                    });
        } else {
            closeAndNotifyDashboard();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }
    }

    void startBannerScroll() {
        // onCreate posts this call to overlayImage, so the travel distance is read after layout
        // and includes the measured widths plus the scaled 400 offset.
        Animation translateAnimation = new TranslateAnimation(0.0f, binding.rowImage.getWidth() + binding.overlayImage.getWidth() + gameConfig.scaleWidth(400), 0.0f, 0.0f);
        // The banner repeats forever, so an animation that is already running is cancelled before
        // the new one replaces it.
        if (binding.overlayImage.getAnimation() != null) {
            binding.overlayImage.getAnimation().cancel();
        }
        translateAnimation.setDuration(2000L);
        translateAnimation.setFillAfter(false);
        // -1 is Animation.INFINITE: the banner restarts from 0 every 2 seconds until it is
        // cancelled or the view goes away.
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(Animation.RESTART);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        binding.overlayImage.startAnimation(translateAnimation);
    }

    @Override
    public void onClick(View view) {
        // Disabling both views ignores further taps and, through handleBackPressed, Back as well.
        // The loading dialog stays up until handleMessage calls stopAndHide.
        if (view == binding.frameContainer || view == binding.iconImage) {
            EventSender.sendEvent(new JSONObject(), "CNDB");
            binding.frameContainer.setEnabled(false);
            binding.iconImage.setEnabled(false);
            try {
                messenger.show(getResources().getString(R.string.loading));
            } catch (Resources.NotFoundException e2) {
                e2.printStackTrace();
            }
            try {
                // All four conditions must hold: a session, a finished network-time setup, a
                // config, and KGen enabled. Any exception here is caught, so the trigger-point
                // event below is still sent.
                if (!kGenHelper.isSessionNull() && dailyRewardReady &&
                        kGenHelper.getkGenConfig() != null &&
                        kGenHelper.getkGenConfig().isToShowKgen()) {
                    kGenHelper.grantDailyReward(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            EventSender.sendTriggerPoint("Closing Daily Bonus");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen and its handler on the shared connection again each time it comes
        // to the front, so connection messages reach handleMessage.
        gameConfig.connection.currentActivity = this;
        gameConfig.connection.setUiHandler(handler);

    }

    @Override
    protected void onDestroy() {
        // shutdown accepts no new tasks but does not interrupt a fetch that is already running.
        networkExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * Acts as the Handler callback on the main thread. collectDailyBonus hides the loading dialog,
     * then either plays the animations or closes, based on the status key. If the JSON is bad, the
     * screen stays open with the clicked views still disabled. Codes 1063 and 1001 become a
     * dashboard refresh, and everything else is forwarded.
     */
    private boolean handleMessage(Message message) {
        if (message.what == gameConfig.messageCodes.collectDailyBonus) {
            try {
                messenger.stopAndHide();
                JSONObject jSONObject = new JSONObject(message.obj.toString());
                if (jSONObject.optBoolean(gameConfig.keys.status))
                    playBonusAnimations();
                else {
                    closeAndNotifyDashboard();
                }

            } catch (JSONException e2) {

                e2.printStackTrace();
            }
        } else if (message.what == 1063 || message.what == 1001) {
            if (Dashboard.dashboardHandler != null)
                Dashboard.dashboardHandler.sendEmptyMessage(gameConfig.messageCodes.dashboardRefresh);
        } else {
            // Everything else is handed on to the dashboard
            if (Dashboard.dashboardHandler != null) {
                Message message2 = new Message();
                // A Message cannot be sent again while it is being dispatched, so a copy is sent
                // instead.
                message2.copyFrom(message);
                Dashboard.dashboardHandler.sendMessage(message2);
            }
        }
        // Returning false lets the Handler's own handleMessage also run after this callback.
        return false;
    }

    private void setupMessageHandler() {

        // Created in onCreate on the main thread, so this Handler is bound to the main looper and
        // its callbacks may touch views.
        handler = new Handler((msg) -> ActivityDailyBonusNew.this.handleMessage(msg));
        gameConfig.connection.currentActivity = this;
        gameConfig.connection.setUiHandler(handler);

    }

    @Override
    protected void handleBackPressed() {
        // Back is routed through the same click path as the icon, so it shows loading and fires
        // the same events, while the icon is still enabled.
        if (binding.iconImage.isEnabled())
            binding.iconImage.performClick();
    }


    /**
     * Uses the same session and config checks as onClick, except for dailyRewardReady, which this
     * path is what sets.
     */
    private void fetchNetworkTimeIfNeeded() {
        if (!kGenHelper.isSessionNull() &&
                kGenHelper.getkGenConfig() != null &&
                kGenHelper.getkGenConfig().isToShowKgen()) {
            networkExecutor.execute(this::fetchNetworkTime);
        }
    }

    /**
     * Runs on networkExecutor, so the blocking time lookup stays off the main thread; the result
     * is posted back through uiHandler.
     */
    private void fetchNetworkTime() {
        long networkTime = NetworkMonitor.getNetworkTime();
        uiHandler.post(() -> handleNetworkTime(networkTime));
    }

    /**
     * Only onSucceed enables the reward; onFailed leaves dailyRewardReady false, so taps just
     * close without granting it.
     */
    private void handleNetworkTime(long networkTime) {
        kGenHelper.handleNetworkTimeResult(this, networkTime, new KGenResponseListener() {
            @Override
            public void onSucceed() {
                onDailyRewardSetup();
            }

            @Override
            public void onFailed() {
            }
        });
    }


    private void onDailyRewardSetup() {
        dailyRewardReady = true;
        // Looks up the container by id instead of through binding; KGenHelper fills it with its
        // reward view.
        ViewGroup container = findViewById(R.id.daily_reward_container);
        kGenHelper.setupDailyRewardView(container);
    }
}
