/*
 * Runs the VIP daily bonus screen, built from the bonus JSON passed in the launching intent. On
 * create it starts two countdowns: the remaining VIP time and the cooldown before collecting. It
 * also starts a looping progress bar that flips a front and back card, unless the user's VIP level
 * is gold. Collecting sends a bonus request to the server, optionally after a Facebook login and
 * share. Replies come back as messages on one shared Handler, which marks the bonus collected,
 * flies chip images to a target and closes the screen. The same Handler opens the store when store
 * data arrives and forwards every other message to the Dashboard handler.
 */
package com.miraria;


import app.base.BaseActivity;
import utils.C;
import utils.Logger2;
import ads.GoogleAdsManager;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.facebook.share.model.ShareLinkContent;

import common.ChipAnimationSet;
import common.Rotate3dAnimation;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import databinding.VipDailyBonusBinding;

import utils.ApiClient;
import utils.LoadingDialog;

import model.BonusReward;

import ui.ClickEffect;

import vip.VipBonusData;
import vip.VipBonusStore;

public class ActivityVipDailyBonus extends BaseActivity {


    /**
     * Shared app singleton that holds the session, the message and event ids, and the helpers that
     * scale and position views.
     */
    C app = C.getInstance();
    VipBonusData bonusData;
    VipDailyBonusBinding binding;
    CallbackManager callbackManager;
    LoadingDialog loadingDialog;
    /**
     * A fixed pool of ten chip images. They are created on first use and reused by every later
     * chip animation.
     */
    ImageView[] chipViews = new ImageView[10];
    /**
     * Records which card the next flip reveals. It is flipped just before each flip, so true means
     * front to back and false means back to front.
     */
    boolean flipToggle = false;
    /**
     * The single Handler used both for server replies and for every delayed step (flip halves, the
     * progress restart, the close). Clearing it in finish cancels all of them at once.
     */
    Handler handler;
    /**
     * The VIP-time countdown. It is replaced by startMainTimer and cancelled by cancelMainTimer.
     */
    private CountDownTimer mainTimer;
    ChipAnimationSet chipAnimations;

    ShareDialog shareDialog;
    /**
     * The collect cooldown countdown. It is replaced by startCollectTimer and cancelled in finish.
     */
    private CountDownTimer collectTimer;

    /**
     * Builds the Handler whose callback receives server replies; onCreate calls it before anything
     * posts to handler.
     */
    private void setUpHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Collect reply: the loading dialog is hidden and the bonus is marked collected
                // and rebound, so the UI shows the collected state even if the JSON below fails to
                // parse.
                if (msg.what == app.messageIds.collectVipBonus) {
                    try {
                        loadingDialog.hideLoading();
                    } catch (Exception e) {
                        app.logException(e);
                    }
                    bonusData.setCollected(1);
                    binding.setBonus(bonusData);
                    try {
                        // The reward may sit under a data wrapper or at top level; the object is
                        // unwrapped once when the wrapper is present, then any reward is stored on
                        // the app.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if (jsonObject.has(app.actionIds.data)) {
                            jsonObject = jsonObject.getJSONObject(app.actionIds.data);
                        }
                        if (jsonObject.has(app.actionIds.reward)) {
                            app.bonusReward = new BonusReward(jsonObject.getJSONObject(app.actionIds.reward));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ConstraintLayout layout;
                    // The chips start from the reward card matching the reward index. Index 0 uses
                    // the first layout, 1 the second, and any other value, including negatives,
                    // the third.
                    if (bonusData.getRewardIndex() == 0) {
                        layout = binding.rewardLayoutOne;
                    } else if (bonusData.getRewardIndex() == 1) {
                        layout = binding.rewardLayoutTwo;
                    } else {
                        layout = binding.rewardLayoutThree;
                    }
                    GameEvents.getInstance().onBonusCollected();
                    // Bundle, Chips and Coins rewards all run the same chip flight. Any other
                    // reward type skips the animation but still closes.
                    if (bonusData.getReward().getType().equalsIgnoreCase("Bundle")) {
                        animateChips(layout, binding.chipsTarget);
                    } else if (bonusData.getReward().getType().equalsIgnoreCase("Chips")) {
                        animateChips(layout, binding.chipsTarget);
                    } else if (bonusData.getReward().getType().equalsIgnoreCase("Coins")) {
                        animateChips(layout, binding.chipsTarget);
                    }
                    // Three seconds is left for the chip flight (its own 1000 ms start delay plus
                    // the animations) before the screen slides out. finish clears this callback if
                    // the user closes first.
                    handler.postDelayed(() -> closeScreen(), 3000);
                } else if (msg.what == 1065) {
                    // store data arrived: open the store with it
                    try {
                        // Store data has arrived, so the loading dialog shown by openStoreOrFetch
                        // is hidden first.
                        loadingDialog.hideLoading();
                    } catch (Exception e) {
                        app.logException(e);
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // The store data is cached in the session, so a later openStoreOrFetch
                        // opens the store without another request.
                        app.session.setStoreData(jsonObject);
                        Intent i = new Intent(ActivityVipDailyBonus.this, Store.class);
                        i.putExtra("isChips", false);
                        i.putExtra("DATA", jsonObject.toString());
                        i.putExtra("isTableScreen", false);
                        i.putExtra(app.actionIds.isVip, true);
                        startActivity(i);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                        finish();
                    } catch (JSONException e) {
                        app.logException(e);
                        e.printStackTrace();
                    }
                } else {
                    // Messages this screen does not handle are passed on to the Dashboard when its
                    // handler exists, and dropped otherwise.
                    if (Dashboard.messageHandler != null) {
                        Message message = new Message();
                        // A copy is sent because the Looper recycles the original Message once
                        // this callback returns.
                        message.copyFrom(msg);
                        Dashboard.messageHandler.sendMessage(message);
                    }
                }
                return false;
            }


            // Closes with a slide-in from the left; the handler's delayed close calls it.
            private void closeScreen() {
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                finish();
            }
        });
    }

    /**
     * Gets every pooled chip ready to fly. Each chip is detached from any earlier parent (addView
     * throws if a child already has one), added to main hidden, sized to 53 scaled units and
     * placed with its top-left at the centre of root.
     */
    private void addChipViews(ConstraintLayout main, View root, View sl) {
        for (int i = 0; i < chipViews.length; i++) {
            if (chipViews[i] == null) {
                chipViews[i] = new ImageView(this);
                chipViews[i].setImageResource(R.drawable.chips_5);
            }
            if (chipViews[i].getParent() != null) {
                ((ViewGroup) chipViews[i].getParent()).removeView(chipViews[i]);
            }
            main.addView(chipViews[i]);
            chipViews[i].setVisibility(View.GONE);
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(app.getScaledWidth(53), app.getScaledHeight(53));
            lp.leftMargin = app.getViewLeft(root) + root.getWidth() / 2;
            lp.topMargin = app.getViewTop(root) + root.getHeight() / 2;
            chipViews[i].setLayoutParams(lp);
        }
    }

    /**
     * Opens the VIP store at once when session store data is cached (non-empty). Otherwise it
     * shows loading and requests the data, and the store-data branch of the handler opens the
     * store when the reply arrives.
     */
    private void openStoreOrFetch() {
        if (app.session.getStoreData().length() > 0) {
            Intent i = new Intent(ActivityVipDailyBonus.this, Store.class);
            i.putExtra("isChips", false);
            i.putExtra(app.actionIds.isVip, true);
            i.putExtra("DATA", app.session.getStoreData().toString());
            i.putExtra("isTableScreen", false);
            startActivity(i);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
        } else {
            try {
                loadingDialog.showLoading("" + getResources().getString(R.string.loading));
            } catch (Exception e) {
                app.logException(e);
            }
            ApiClient.send(new JSONObject(), app.events.requestStoreData);
        }
    }

    /**
     * Removes only the chips whose parent is main. Null slots and chips attached elsewhere are
     * left alone, so it is harmless if called twice.
     */
    private void removeChipViews(ConstraintLayout main) {
        for (ImageView chipView : chipViews) {
            if (chipView != null && chipView.getParent() != null && chipView.getParent() == main) {
                main.removeView(chipView);
            }
        }
    }

    /**
     * Shares a Play Store link for this app. Only a successful share leads on to the bonus
     * request, which is sent with shared set to 1; cancel or error just hide the loading dialog,
     * and the user can tap collect again.
     */
    private void shareOnFacebook() {
        // A fresh CallbackManager replaces any earlier one, and onActivityResult feeds this one so
        // the share result reaches the callback below.
        callbackManager = CallbackManager.Factory.create();

        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result shareResult) {
                try {
                    app.logEvent("Share", "Magic Box", "Facebook");
                    loadingDialog.hideLoading();
                } catch (Exception e) {
                    app.logException(e);
                    e.printStackTrace();
                }

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(app.actionIds.shared, 1);
                    try {
                        loadingDialog.showLoading("" + getResources().getString(R.string.loading));
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    ApiClient.send(jsonObject, app.events.requestVipBonus);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
                try {
                    loadingDialog.hideLoading();
                } catch (Exception e) {
                    app.logException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(FacebookException e) {
                try {
                    loadingDialog.hideLoading();
                } catch (Exception e1) {
                    app.logException(e1);
                    e1.printStackTrace();
                }

            }
        });
        // Nothing is shown if the share dialog cannot show link content or the activity is
        // finishing, and then no callback fires.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent contentImage0 = new ShareLinkContent.Builder()

                    .setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()))

                    .build();

            Logger2.log(Logger2.TAG, "LINK:::::" + app.baseUrl + "images/Magic-Box.png");

            if (!isFinishing()) {
                shareDialog.show(contentImage0);
            }

        }
    }

    /**
     * First half of a flip. Both cards are hidden, then last turns 0 to 90 degrees about its
     * centre over 1000 ms, visible only during the turn. At 1000 ms FlipRunnable turns next from
     * 270 to 360, so the edge-on moment hands over from one card to the other.
     */
    private void flipCards(final ConstraintLayout last, final ConstraintLayout next) {
        next.setVisibility(View.INVISIBLE);
        last.setVisibility(View.INVISIBLE);

        final Animation rotation = new Rotate3dAnimation(0, 90, last.getWidth() / 2,
                last.getHeight() / 2, 0.0f, false);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setDuration(1000);

        rotation.setAnimationListener(new Animation.AnimationListener()

        {

            @Override
            public void onAnimationStart(Animation animation) {
                last.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                last.clearAnimation();
                last.setVisibility(View.INVISIBLE);
            }
        });

        last.startAnimation(rotation);

        // second half of the flip shows the other card
        handler.postDelayed(new FlipRunnable(this, next), 1000);
    }

    /**
     * One cycle of the flip loop: the progress bar fills 0 to 100 over duration ms. At the end it
     * flips the cards and, 2000 ms later, starts a new 5000 ms cycle. The loop runs until finish
     * removes the handler callbacks.
     */
    private void startProgressAnimation(long duration) {
        binding.flipProgress.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                binding.flipProgress.setProgress(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The animator is not tied to the handler, so it can still end after finish;
                // returning here stops a new flip and a new cycle from being queued.
                if (isFinishing()) {
                    return;
                }
                binding.flipProgress.setVisibility(View.GONE);
                flipToggle = !flipToggle;
                if (flipToggle) {
                    flipCards(binding.cardFront, binding.cardBack);
                } else {
                    flipCards(binding.cardBack, binding.cardFront);
                }

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.flipProgress.setProgress(0);
                        startProgressAnimation(5000);
                    }
                }, 2000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

    }


    /**
     * Counts down a cooldown of duration seconds, ticking each second, and writes the remaining
     * time into every view given. Any running cooldown is cancelled first, so only one timer
     * updates these views.
     */
    private void startCollectTimer(long duration, TextView... views) {
        if (collectTimer != null) {
            collectTimer.cancel();
            collectTimer = null;
        }
        collectTimer = new CountDownTimer(duration * 1000, 1000) {

            public void onTick(long millisUntilFinished) {


                // Whole seconds left. Example 3725: ss 5, dd 0, mm 1 (hours within the day), hh 2
                // (minutes within the hour).
                long millis = millisUntilFinished / 1000;
                long ss = (millis % 60);
                long dd = (millis / (3600 * 24));
                long mm = (millis / 3600) - ((millis / (3600 * 24)) * 24);
                long hh = (millis / 60) - ((millis / (3600)) * 60);


                String time = String.format("%02d%02d", hh, ss);
                // A day or more left adds a day count in front, with the plural string only when
                // dd is above 1. Example 90061 seconds: dd 1, mm 1, hh 1, ss 1, giving 1, the day
                // string, then 01:01:01.
                if (millis >= 86400) {
                    String day2 = getResources().getString(R.string.day2);
                    time = dd + " " + ((dd > 1) ? getResources().getString(R.string.days) : day2) + " " + String.format("%02d:%02d:%02d", mm, hh, ss);
                    Logger2.print("PLAY ON TABLE TIMER >>> " + time);
                    for (TextView textView : views) {
                        textView.setText(getResources().getString(R.string.__to_collect).replace("!!!", time));
                    }

                } else {
                    // Under a day the time shows as hours:minutes:seconds, so 3725 gives 01:02:05,
                    // which replaces the !!! marker in the collect text.
                    time = String.format("%02d:%02d:%02d", mm, hh, ss);
                    Logger2.print("PLAY ON TABLE TIMER >>> " + time);
                    for (TextView textView : views) {
                        textView.setText(getResources().getString(R.string.__to_collect).replace("!!!", time));
                    }
                }
            }

            // When the cooldown ends the collect button is enabled and all three collect labels,
            // not only the views passed in, show collect now.
            public void onFinish() {

                binding.collectButton.setEnabled(true);
                binding.collectTextOne.setText(getResources().getString(R.string.collect_now));
                binding.collectTextTwo.setText(getResources().getString(R.string.collect_now));
                binding.collectTextThree.setText(getResources().getString(R.string.collect_now));

            }
        }.start();

    }

    /**
     * Besides closing, this stops both countdowns and drops every pending handler callback: the
     * flip loop, the flip halves and the delayed close. This keeps them from touching the views
     * after the screen is gone.
     */
    @Override
    public void finish() {
        super.finish();
        cancelMainTimer();
        if (collectTimer != null) {
            collectTimer.cancel();
            collectTimer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Safe to call when no timer runs; startMainTimer and finish both use it.
     */
    public void cancelMainTimer() {
        if (mainTimer != null) {
            mainTimer.cancel();
            mainTimer = null;
        }
    }

    /**
     * Logs in with only public_profile. If the user denies a permission, login is asked for again.
     * Otherwise the profile is fetched and the share runs, and the share success then requests the
     * bonus.
     */
    public void loginWithFacebook() {
        GoogleAdsManager.getInstance().adAllowed = false;
        // Replaces the CallbackManager so onActivityResult delivers the login result to the
        // callback registered here.
        callbackManager = CallbackManager.Factory.create();


        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Any recently denied permission starts login again with the same single
                // permission, instead of going on to the share.
                if (loginResult.getRecentlyDeniedPermissions().size() > 0) {
                    LoginManager.getInstance().logInWithReadPermissions(ActivityVipDailyBonus.this, Collections.singletonList("public_profile"));
                } else {
                    // The share starts only once this profile request completes, and its failure
                    // is only logged.
                    GraphRequest request = GraphRequest.newMeRequest(
                            AccessToken.getCurrentAccessToken(),
                            new GraphRequest.GraphJSONObjectCallback() {
                                @Override
                                public void onCompleted(JSONObject object, GraphResponse response) {

                                    Logger2.log("ActivityVipDailyBonus", "onSuccess: FACEBOOK LOGIN →  4 " + object);

                                    try {
                                        shareOnFacebook();
                                    } catch (Exception e) {
                                        app.logException(e);
                                        e.printStackTrace();
                                    }
                                }
                            });
                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "id,name,email");
                    request.setParameters(parameters);
                    request.executeAsync();
                }
            }

            @Override
            public void onCancel() {
                try {
                    loadingDialog.hideLoading();
                } catch (Exception e) {
                    app.logException(e);
                    e.printStackTrace();
                }
                Logger2.log(Logger2.TAG, "Cancel::::::::::");
            }

            @Override
            public void onError(FacebookException e) {
                try {
                    loadingDialog.hideLoading();
                } catch (Exception e1) {
                    app.logException(e1);
                    e1.printStackTrace();
                }
                Logger2.log(Logger2.TAG, "Error::::::::");

            }
        });

        LoginManager.getInstance().logInWithReadPermissions(ActivityVipDailyBonus.this, Collections.singletonList("public_profile"));

    }

    /**
     * Both the Facebook login and share report their results through this method. They reach their
     * callbacks only via the CallbackManager that was created last.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            app.logException(e);
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vip_daily_bonus);

        binding.setUser(app.session.user);
        // Without the bonus extra, or with JSON that does not parse, the screen finishes at once
        // and nothing below is set up.
        if (getIntent().hasExtra(app.actionIds.data)) {
            try {
                bonusData = new VipBonusData(new JSONObject(getIntent().getStringExtra(app.actionIds.data)));
                binding.setBonus(bonusData);
            } catch (JSONException e) {
                e.printStackTrace();
                finish();
                return;
            }

            loadingDialog = new LoadingDialog(this);
            setUpHandler();

            // Stores the bonus just parsed before any UI listeners are attached.
            VipBonusStore.save(bonusData);


            ClickEffect.attach(binding.closeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApiClient.logAction("Closing VIP Daily Bonus");
                    finish();
                    overridePendingTransition(0, android.R.anim.slide_out_right);
                }
            });
            ClickEffect.attach(binding.collectButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With sharing ticked, a Facebook login happens first when there is no access
                    // token, then the share, and the bonus request is sent only after a successful
                    // share. Unticked, the bonus is requested at once.
                    if (binding.shareCheckBox.isChecked()) {
                        if (AccessToken.getCurrentAccessToken() != null) {
                            shareOnFacebook();
                        } else {
                            loginWithFacebook();
                        }
                    } else {
                        try {
                            loadingDialog.showLoading("" + getResources().getString(R.string.loading));
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                        ApiClient.send(new JSONObject(), app.events.requestVipBonus);
                    }

                }
            });

            ClickEffect.attach(binding.vipStoreButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    app.storeSource = "bonus_button";
                    app.trackEvent(app.actionIds.vipStoreScreen, app.actionIds.vipCategory, app.actionIds.vipAction, "", "");
                    openStoreOrFetch();
                }
            });

            // The VIP time left, in seconds, drives the day count or the six-digit clock.
            startMainTimer(bonusData.getVipSeconds());

            long cooldownSeconds = bonusData.getCollectSeconds();
            startCollectTimer(cooldownSeconds, binding.collectTextOne, binding.collectTextTwo, binding.collectTextThree);
            // A collect status of 0 shows collect now on all three reward labels right after the
            // cooldown starts.
            if (bonusData.getCollectStatus() == 0) {
                binding.collectTextOne.setText(getResources().getString(R.string.collect_now));
                binding.collectTextTwo.setText(getResources().getString(R.string.collect_now));
                binding.collectTextThree.setText(getResources().getString(R.string.collect_now));
            }

            binding.flipProgress.setVisibility(View.GONE);

            // After one second, non-gold users get the looping card flip, while gold users see
            // only the front card with the progress bar hidden.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!app.session.user.getVipLevel().equalsIgnoreCase("gold")) {
                        startProgressAnimation(5000);
                    } else {
                        binding.flipProgress.setVisibility(View.GONE);
                        binding.cardBack.setVisibility(View.GONE);
                        binding.cardFront.setVisibility(View.VISIBLE);

                    }
                }
            }, 1000);
        } else {
            finish();
        }
    }

    /**
     * On each resume this screen's handler and activity are given to the connection, so that
     * server replies handled in setUpHandler can reach this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        app.connection.setUiHandler(handler);
        app.connection.currentActivity = this;
    }

    /**
     * Flies the ten pooled chips from the centre of root to the centre of sl. Positions are read
     * after a 1000 ms delay, and all chips are removed from rootLayout once the last one, index 9,
     * ends its animation.
     */
    public void animateChips(View root, View sl) {
        addChipViews(binding.rootLayout, root, sl);
        // This delay uses its own Handler, not the shared field, so finish does not remove it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                chipAnimations = new ChipAnimationSet();
                // One animation is built per chip along the same path, and animations[i] drives
                // chipViews[i].
                chipAnimations.create(chipViews.length);
                float sx = app.getViewLeft(root) + root.getWidth() / 2;
                float sy = app.getViewTop(root) + root.getHeight() / 2;

                float dy = app.getViewTop(sl) + sl.getHeight() / 2;
                float dx = app.getViewLeft(sl) + sl.getWidth() / 2;
                Logger2.print("VDB ANIMATION : SX : " + sx);
                Logger2.print("VDB ANIMATION : SY : " + sy);
                Logger2.print("VDB ANIMATION : DX : " + dx);
                Logger2.print("VDB ANIMATION : DY : " + dy);
                chipAnimations.setPath(sx, dx, sy, dy);
                for (int i = 0; i < chipViews.length; i++) {

                    ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(app.getScaledWidth(53), app.getScaledHeight(53));
                    lp.leftMargin = (int) sx;
                    lp.topMargin = (int) sy;
                    chipViews[i].setLayoutParams(lp);

                    chipViews[i].setBackgroundResource(R.drawable.chips_5);
                    chipViews[i].startAnimation(chipAnimations.animations[i]);
                    // Each chip stays hidden until its own animation starts, then hides again when
                    // it ends.
                    chipViews[i].setVisibility(View.INVISIBLE);

                    final int finalI = i;
                    chipAnimations.animations[i].setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            chipViews[finalI].setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            chipViews[finalI].setVisibility(View.GONE);
                            if (finalI >= chipViews.length - 1) {
                                removeChipViews(binding.rootLayout);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }
        }, 1000);
    }

    /**
     * Counts down duration seconds of VIP time, ticking each second, after cancelling any earlier
     * timer. Nothing happens when it finishes.
     */
    public void startMainTimer(long duration) {
        cancelMainTimer();
        Logger2.print(app.logTag + " >>> TIMER START TIME : " + duration);
        mainTimer = new CountDownTimer(duration * 1000, 1000) {

            public void onTick(long millisUntilFinished) {

                // Example 3725 seconds: mm 1 (total hours), hh 2 (minutes within the hour), ss 5,
                // so timeSmall is 010205.
                long millis = millisUntilFinished / 1000;
                long ss = (millis % 60);
                long dd = (millis / (3600 * 24));
                long mm = (millis / 3600);
                long hh = (millis / 60) - ((millis / 3600) * 60);

                String timeSmall = String.format("%02d%02d%02d", mm, hh, ss);
                String time = String.format("%02d:%02d:%02d", mm, hh, ss);


                // A day or more left (86400 seconds or more) shows only the day count in place of
                // ###. Below that, mm is under 24, so timeSmall always has exactly six digits for
                // the six digit views.
                if (dd > 0) {
                    binding.digitTimerLayout.setVisibility(View.GONE);
                    binding.daysLeftText.setVisibility(View.VISIBLE);
                    binding.daysLeftText.setText(getResources().getString(R.string.days_left).replace("###", "" + dd));
                } else {

                    binding.daysLeftText.setVisibility(View.GONE);
                    binding.digitTimerLayout.setVisibility(View.VISIBLE);
                    binding.hourTensText.setText(String.valueOf(timeSmall.charAt(0)));
                    binding.hourUnitsText.setText(String.valueOf(timeSmall.charAt(1)));
                    binding.minuteTensText.setText(String.valueOf(timeSmall.charAt(2)));
                    binding.minuteUnitsText.setText(String.valueOf(timeSmall.charAt(3)));
                    binding.secondTensText.setText(String.valueOf(timeSmall.charAt(4)));
                    binding.secondUnitsText.setText(String.valueOf(timeSmall.charAt(5)));

                }

            }

            public void onFinish() {

            }
        }.start();

    }
}
