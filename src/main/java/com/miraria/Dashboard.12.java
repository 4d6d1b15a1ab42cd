package com.miraria;

import ads.Advertisement;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.github.abdularis.civ.CircleImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miraria.acFeature.view.ShimmerImageView;
import com.miraria.model.ACReward;
import com.miraria.model.FeedbackData;
import com.miraria.model.LockUnlockDialogModel;
import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Objects;

import helpers.ViewHelper;

import base.BaseActivity;
import app.base.BillingManager;
import effects.TouchEffect;
import org.json.JSONException;
import org.json.JSONObject;

import audiocall.AudioCallManager;
import utils.C;
import utils.ChipAnimator;
import utils.HackedViewLocker;
import utils.Logger2;
import utils.PreferenceManager;
import utils.EventSender;
import utils.LoadingDialog;
import utils.AppUtils;

/**
 * Main lobby screen. It handles the game-mode buttons, the rating and feedback dialog, the
 * username prompt, the audio-call reward UI and the chip fly animation, and it receives billing
 * and KGen callbacks.
 */
public class Dashboard extends BaseActivity implements
        View.OnClickListener, BillingManager.BillingListener, KGenEventListener
        , KGenLeaderboardListener {
    public static Handler mainHandler;
    public static Dialog sharedDialog;
    TextView headerTitle;
    ImageView avatarImage;
    Animation fadeAnimation;
    Dialog loadingDialog;
    Dialog animatedDialog;
    Animation pulseAnimation;
    TextView bonusLabel;
    TextView bonusText;
    JSONObject bundleJson;
    TextView footerText;
    Dialog errorDialog;
    HorizontalScrollView scrollView;
    Dialog fbNameDialog;
    ChipAnimator flyAnimator;
    TextView infoText;
    private Activity activity;
    private View audioCallView;
    private Button actionButton;
    private TextView actionLabel;
    private TextView coinsText;
    private String phoneInput;
    private String cachedText;
    private ConstraintLayout rootLayout;
    private Handler uiHandler;
    private ViewPager2 pager;
    private AudioCallManager actionHandler;
    private Dialog confirmDialog;
    private ShimmerImageView shimmerIcon;
    private Dialog dailyTaskDialog;
    private Dialog promptDialog;
    private CountDownTimer countDownTimer;
    LoadingDialog dialogHelper;
    C gameState;
    EditText inputField;
    private TranslateAnimation tooltipSlide;
    private boolean initialized = false;
    public boolean exitRequested = false;
    CircleImageView[] avatarImages;
    String pendingName;
    int pendingCount;
    String pendingToken;
    String cachedIdentifier;
    long lastClickTime;
    int selectedChipLevel;
    private boolean adsLoaded;
    private int audioCallRewardTotal;
    private boolean showAcFeaturePopup;
    private boolean showFreeChipPopup;
    private boolean adsDisabled;
    ImageView[] chipImages;
    private String pendingMessage;
    private int claimCounter;
    private boolean confirmPending;
    int[] cardIds;
    AnimatorSet chipAnimatorSet;
    
    private void showDashboardBanner(View view) {
        gameState.showBanner(this, "dashboard_icon", "dashboard_icon_banner", avatarImage, Boolean.TRUE);
    }
    
    private static void postDelayedStatic() {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(() -> runDelayedTask(), 1000L);
    }
    
    private void onDialogDismissClick(View view) {
        // The close button's background is cleared before the dialog is dismissed, and then the
        // store opens with only the first flag set.
        errorDialog.findViewById(ResourceIds.closeDialogButton).setBackgroundResource(0);
        errorDialog.dismiss();
        openStore(true, false, false, false, false, false);
    }
    
    private void updateCheckBoxes(CheckBox[] boxs, int i, ImageView view, LinearLayout layout, TextView view1, View view2) {
        for (CheckBox box : boxs) {
            box.setChecked(false);
        }
        // i is the zero-based index of the tapped box and the stored level is one-based. Tapping
        // the third box (i = 2) sets level 3 and checks boxes 0 to 2.
        int i1 = selectedChipLevel = i + 1;
        crossFadeBackground(activity, view, getEmojiResourceId(i1));
        for (int i2 = 0; i2 <= i; i2++) {
            boxs[i2].setChecked(true);
        }
        // Ratings above four hide the feedback input
        if (selectedChipLevel > 4) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            layout.setVisibility(8);
            view1.setText(activity.getResources().getString(ResourceIds2.rateOnStoreText));
        } else {
            layout.setVisibility(0);
            view1.setText(activity.getResources().getString(ResourceIds2.submitFeedbackText));
        }
    }
    
    private void dismissSpecialDialog(View view) {
        try {
            Dialog dialog = fbNameDialog;
            if (dialog != null && dialog.isShowing()) {
                fbNameDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void sendRotpData(long l, long l1, View view) {
        try {
            JSONObject object = new JSONObject();
            object.put(gameState.keys.userIdKey, phoneInput);
            object.put(gameState.keys.userNameKey, cachedText);
            object.put(gameState.keys.chipsKey, l);
            object.put(gameState.keys.bonusKey, l1);
            // The event is sent before the wait dialog. A missing string resource only skips the
            // dialog and does not undo the send.
            EventSender.sendEvent(object, "ROTP");
            try {
                dialogHelper.show(getResources().getString(ResourceIds2.pleaseWaitText));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void onFeedbackSubmitClick(LinearLayout layout, TextView view, CheckBox[] boxs, EditText text, View view1) {
        try {
            // A hidden input layout means this click is the rating step. A visible one means the
            // user is sending written feedback.
            if (layout.getVisibility() != 0) {
                sendActionRequest(selectedChipLevel);
                PreferenceManager.setPopupSeen(false);
                if (selectedChipLevel > 4) {
                    gameState.showDialog(this, getResources().getString(ResourceIds2.thankYouTitle),
                            getResources().getString(ResourceIds2.thankYouMessage)
                    ).setOnDismissListener(new DismissListener(this));
                    animatedDialog.findViewById(ResourceIds.closeDialogButton).setBackgroundResource(0);
                    animatedDialog.dismiss();
                    PreferenceManager.setPopupShown(false);
                    PreferenceManager.setPopupSeen(false);
                } else {
                    // For a rating of 4 or less, the text input is revealed and every star is
                    // greyed and disabled, so the rating cannot change while feedback is typed.
                    layout.setVisibility(0);
                    view.setText(getResources().getString(ResourceIds2.submitFeedbackText));
                    int length = boxs.length;
                    for (int i = 0; i < length; i++) {
                        View view2 = boxs[i];
                        if (view2 != null) {
                            ViewHelper.setAlpha(view2, 0.5F);
                            view2.setEnabled(false);
                        }
                    }
                }
            } else {
                try {
                    String s = text.getText().toString().trim();
                    // Whitespace-only input counts as empty. It shows a toast and leaves the
                    // dialog open.
                    if (s.length() > 0) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("fu", PreferenceManager.getUserId());
                            object.put("tu", gameState.userId);
                            object.put("m", s);
                            object.put("v", gameState.appVersion);
                            C config = gameState;
                            String key = config.keys.platformKey;
                            Objects.requireNonNull(config);
                            object.put(key, "android");
                            int chipLevel = selectedChipLevel;
                            // The level is sent only after a star has been chosen. A level of 0
                            // leaves the key out.
                            if (chipLevel > 0) {
                                object.put(gameState.keys.levelKey, chipLevel);
                            }
                            EventSender.sendEvent(object, "FBNM");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        animatedDialog.findViewById(ResourceIds.closeDialogButton).setBackgroundResource(0);
                        animatedDialog.dismiss();
                    } else {
                        Toast.makeText(activity, "Please Enter Some Text...", 0).show();
                    }
                } catch (Exception e) {
                }
            }
            // This runs after either step unless an earlier statement threw. All exceptions in
            // this method are swallowed.
            gameState.trackEvent("app_rate", String.valueOf(selectedChipLevel));
        } catch (Exception e) {
        }
    }
    
    private void onDialogCloseClick(View view) {
        try {
            sendAppRequest();
            animatedDialog.findViewById(ResourceIds.closeDialogButton).setBackgroundResource(0);
            animatedDialog.dismiss();
        } catch (Exception e) {
        }
    }
    
    private void onItemSelected(int i, View view) {
        openSocialMedia(i);
    }
    
    private void startIconFlyAnimation(View view, View view1, ViewGroup group) {
        flyAnimator = new ChipAnimator();
        flyAnimator.initAnimations(chipImages.length);
        // Start and end points are the centres of the two views, offset by half a chip so the chip
        // itself is centred. For example, a view at x = 100 with width 200 and a 50-wide chip
        // gives a start x of 100 + 100 - 25 = 175.
        float f = gameState.getViewX(view) + view.getWidth() / 2.0F;
        ImageView[] chips = chipImages;
        int i = 0;
        // Every chip is sized from chipImages[0], so the array must be non-empty and its chips
        // laid out.
        float f1 = f - chips[0].getWidth() / 2.0F;
        float f2 = gameState.getViewY(view) + view.getHeight() / 2.0F - chipImages[0].getHeight() / 2.0F;
        float f3 = gameState.getViewY(view1) + view1.getHeight() / 2.0F - chipImages[0].getHeight() / 2.0F;
        float f4 = gameState.getViewX(view1) + view1.getWidth() / 2.0F - chipImages[0].getWidth() / 2.0F;
        new StringBuilder().append("DB ANIMATION : SX : ").append(f1);
        new StringBuilder().append("DB ANIMATION : SY : ").append(f2);
        new StringBuilder().append("DB ANIMATION : DX : ").append(f4);
        new StringBuilder().append("DB ANIMATION : DY : ").append(f3);
        flyAnimator.setupAnimations(f1, f4, f2, f3);
        for (; i < chipImages.length; i++) {
            ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(gameState.dpWidth(53), gameState.dpHeight(53));
            params.leftMargin = (int) f1;
            params.topMargin = (int) f2;
            chipImages[i].setLayoutParams(params);
            chipImages[i].setBackgroundResource(IdResources.chipBackground);
            chipImages[i].startAnimation(flyAnimator.animations[i]);
            // Each chip is set INVISIBLE (4) right after its animation starts. Each chip gets its
            // own listener, keyed by index.
            chipImages[i].setVisibility(4);
            flyAnimator.animations[i].setAnimationListener(new FlyAnimationListener(this, i, group));
        }
    }
    
    private static void startScaleAnimation(float f, float f1, float f2, float f3, int i, View view) {
        // Type 1 is RELATIVE_TO_SELF, so 0.5 pivots the scale about the view's centre.
        Animation animation = new ScaleAnimation(f, f1, f2, f3, 1, 0.5F, 1, 0.5F);
        animation.setDuration(i);
        // Mode 2 is REVERSE and count -1 is INFINITE, so the view pulses back and forth until its
        // animation is cleared.
        animation.setRepeatMode(2);
        animation.setRepeatCount(-1);
        view.startAnimation(animation);
    }
    
    private void onUsernameSubmit(EditText text, View view) {
        if (isTextEmpty(text)) {
            Toast.makeText(activity, "Please Enter Username", 0).show();
        } else {
            cachedIdentifier = text.getText().toString();
            PreferenceManager.setUserName(text.getText().toString());
            boolean profane = isProfane(cachedIdentifier);
            Logger2.log(Logger2.TAG, "USER NAME → " + cachedIdentifier + " get word → " + profane);
            // The name is accepted only when isProfane returns true. A false result shows the
            // rejection toast and keeps the prompt open.
            if (profane) {
                loadingDialog.dismiss();
                loginAsGuest();
            } else {
                Toast.makeText(activity, "You can't use such words as your username.", 0).show();
            }
        }
    }
    
    private boolean isAppInForeground() {
        try {
            // This checks only the first running task. Any exception, including an empty list,
            // makes the method return false.
            if (((ActivityManager.RunningTaskInfo) ((ActivityManager) getSystemService("activity"))
                    .getRunningTasks(Integer.MAX_VALUE).get(0)).topActivity.getPackageName()
                    .equalsIgnoreCase(getPackageName())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    private void onAnimationUpdate(float[] fs, ValueAnimator animator) {
        pager.fakeDragBy(fs[0]);
    }
    private void startTooltipAnimation() {
        actionLabel.startAnimation(tooltipSlide);
    }
    private void onUsernameConfirm(EditText text, View view) {
        // The name checked here is trimmed, but the name saved at the next step is the untrimmed
        // field text.
        boolean profane = isProfane(cachedIdentifier = text.getText().toString().trim());
        // The name must pass the word check and then the config's name check
        if (profane ? gameState.isValidUsername(cachedIdentifier) : profane) {
            PreferenceManager.setUserName(text.getText().toString());
            loadingDialog.dismiss();
            loginAsGuest();
        } else {
            Toast.makeText(activity, "You can't use such words as your username.", 0).show();
        }
    }
    private void initTooltipAnimation() {
        Logger2.logTimeFlow("Table_Screen635", "initAnimation", "tvTooltip.getHeight() : " + actionLabel.getHeight());
        // This reads the label's current height, so it must run after layout. A height of 0 gives
        // no slide. The label rises from one height below its place over 1.5 s with a bounce.
        tooltipSlide = new TranslateAnimation(0.0F, 0.0F, actionLabel.getHeight(), 0.0F);
        tooltipSlide.setDuration(1500L);
        tooltipSlide.setInterpolator(new BounceInterpolator());
        tooltipSlide.setAnimationListener(new TooltipAnimationListener(this));
    }
    
    private void onLockedButtonClick(HackedViewLocker locker, String s, View view) {
        new StringBuilder().append("LOCKED BUTTON CLICKED: ").append(locker.getTag().toString());
        try {
            sendLabelledEvent(s, s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void openPrivateTable() {
        logEvent("create_table_btn_click");
        startActivity(new Intent(activity, PrivateTable.class));
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }
    private void dismissPendingDialog(View view) {
        Dialog pendingDialog = dailyTaskDialog;
        if (pendingDialog != null && pendingDialog.isShowing()) {
            dailyTaskDialog.dismiss();
        }
        sendVariationEvent();
    }
    private void openPlayOnTables() {
        startActivity(new Intent(activity, PlayOnTables.class));
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }
    private void onPlayVariationClick() {
        logEvent("play_variation_btn_click");
        // The variation dialog appears only while the stored counter is below 1. The event is then
        // sent when that dialog is dismissed, and later clicks send it directly.
        if (PreferenceManager.counters().getFreeChipCount() < 1) {
            PreferenceManager.counters().setFreeChipCount(PreferenceManager.counters().getFreeChipCount() + 1);
            gameState.trackVariation(PreferenceManager.counters().getFreeChipCount(), gameState.keys.variationKey);
            Dashboard dashboard = this;
            showActionDialog(this, view -> dashboard.dismissPendingDialog(view));
        } else {
            sendVariationEvent();
        }
    }
    private void onPlayNowClick() {
        PreferenceManager.setPlayMode("play_now");
        PreferenceManager.setTableType("normal");
        logEvent("playnow_btn_click");
        trackSeatEventWithExtra(0, 0, 0);
    }
    private void scrollToCenter() {
        scrollView.smoothScrollTo(gameState.screenWidth / 2, 0);
    }
    private void onPremiumTableClick() {
        logEvent("premium_table_btn_click");
        // elapsedRealtime is monotonic, so wall-clock changes do not affect later comparisons with
        // this time.
        lastClickTime = SystemClock.elapsedRealtime();
        PreferenceManager.setPlayMode(gameState.keys.premiumTableKey);
        showHiddenOverlay();
    }
    private void openFlashTable() {
        PreferenceManager.setPlayMode("play_open");
        logEvent("open_flash_btn_click");
        startActivity(new Intent(activity, Activity_Open.class));
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }
    private void markSessionReset(int i) {
        try {
            gameState.session.reset();
            gameState.session.sessionReset = true;
        } catch (Exception e) {
            gameState.reportError(e);
        }
    }
    private void exitAppOnConfirm(int i) {
        // Only a confirm result of 1 exits. A failed session reset is logged and does not stop the
        // shutdown.
        if (i == 1) {
            try {
                gameState.session.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            exitRequested = true;
            gameState.exiting = false;
            finish();
            finishAffinity();
            System.gc();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
    private void sendMessageOnConfirm(int i) {
        if (i == 1) {
            try {
                Message message = new Message();
                // This throws if messageCodes is null. That exception, and one from a null
                // mainHandler, is caught and reported.
                Objects.requireNonNull(gameState.messageCodes);
                message.what = 3003;
                mainHandler.sendMessage(message);
            } catch (Exception e) {
                gameState.reportError(e);
            }
        }
    }
    private static boolean isAcRewardItem(ACReward.ACRewardItem item) {
        return item.getType().contains("ac");
    }
    private void onAudioCallClick(View view) {
        actionHandler.claimReward(this, false, false, true);
    }
    private void showAdvertisement() {
        Advertisement.getInstance(this).showInterstitial(activity);
    }
    private void showPopupType5() {
        showPopupOfType(5);
    }
    private void updateAudioCallUi(ACReward reward) {
        if (reward.isAudioCallFlowOff()) {
            audioCallView.setVisibility(8);
            String flagA = gameState.audioCallFlagA;
            // With the flow off, the action button hides only when both flags are non-null and
            // empty. A null or non-empty flag shows it.
            if (flagA != null && flagA.isEmpty()) {
                String flagB = gameState.audioCallFlagB;
                if (flagB != null && flagB.isEmpty()) {
                    actionButton.setVisibility(8);
                } else {
                    actionButton.setVisibility(0);
                }
            } else {
                actionButton.setVisibility(0);
            }
        } else {
            actionLabel.setVisibility(0);
            // The tooltip label is made visible but fully transparent, so its animation can bring
            // it in.
            actionLabel.setAlpha(0.0F);
            audioCallView.setVisibility(0);
            actionButton.setVisibility(8);
            coinsText.setVisibility(0);
            if (audioCallRewardTotal > 0) {
                actionLabel.setText(String.format(Locale.ENGLISH, getString(ResourceIds2.audioCallRewardText), Integer.valueOf(audioCallRewardTotal)));
            }
            // Coin animations start only while the tooltip slide has not been built.
            // confirmPending records that this path ran.
            if (tooltipSlide == null) {
                startCoinAnimations();
                setControlsVisible(false);
                confirmPending = true;
            }
            Dashboard dashboard = this;
            TouchEffect.apply(audioCallView).setOnClickListener(view -> dashboard.onAudioCallClick(view));
            // adsLoaded latches on the first call where actionHandler exists, so the popup flags
            // are decided only once.
            if (actionHandler != null && !adsLoaded) {
                adsLoaded = true;
                Logger2.logTimeFlow("acmanager", "onEvent", "call : 00 ");
                if (!reward.isTutorial()) {
                    // The free-chip popup is wanted while reward entries outnumber claims. For
                    // example, 5 entries and a claim counter of 3 give true.
                    showFreeChipPopup = AppUtils.freeChipEnabled && reward.getAudioCallRewardArray().size() > reward.getAudioCallPopupClaimCounter();
                    Logger2.logTimeFlow("acmanager", "onEvent", "isShowFreeChipPopup : " + showFreeChipPopup);
                    if (!reward.isAudioCallPopupUsed()) {
                        showAcFeaturePopup = true;
                        Logger2.logTimeFlow("acmanager", "Event", "isShowACFeaturePopup : true");
                    }
                } else if (!AppUtils.acTutorialFlag.equals("1") && !actionHandler.getRewardData().isAudioCallPopupUsed()) {
                    showAcFeaturePopup = true;
                }
            }
            AudioCallManager manager = actionHandler;
            if (manager != null) {
                manager.startRewardFlow(this);
            }
        }
        refreshUi();
        // The store screen is told the audio-call time only if its handler exists.
        if (Store.uiHandler != null) {
            Message message = new Message();
            C config = gameState;
            message.what = config.messageCodes.triggerMessageCode;
            message.obj = AppUtils.formatDuration(config.audioCallTime, false);
            Store.uiHandler.sendMessage(message);
        }
        // The reward timer refresh is scheduled 10 s out only when the flow is on.
        if (!reward.isAudioCallFlowOff()) {
            Handler handler = uiHandler;
            if (handler != null) {
                Dashboard dashboard = this;
                handler.postDelayed(() -> dashboard.refreshRewardTimer(), 10000L);
            }
        }
    }
    private void parseAudioCallReward(String s) {
        try {
            JSONObject object = new JSONObject(s);
            // A payload without "data" is ignored and leaves the current reward state unchanged.
            if (object.has("data")) {
                Gson gson = new Gson();
                Type type1 = new TypeToken<ACReward>() {
                }.getType();
                ACReward reward = (ACReward) gson.fromJson(object.getString("data"), type1);
                AudioCallManager manager = actionHandler;
                if (manager != null) {
                    manager.setRewardData(reward);
                }
                gameState.audioCallTime = reward.getAudioCallTime();
                // This sums getAc over entries whose type contains "ac". Entries "ac" 100, "ac" 50
                // and "chips" 200 give 150. It is set before the UI update is posted, so that
                // update sees the new total.
                audioCallRewardTotal = reward.getAudioCallRewardArray().stream().filter(item -> isAcRewardItem(item)).mapToInt(ACReward.ACRewardItem::getAc).sum();
                Dashboard dashboard = this;
                // Parsing may run off the main thread, so view changes are posted to the UI
                // thread.
                runOnUiThread(() -> dashboard.updateAudioCallUi(reward));
                // A negative claim counter leaves the milestone index untouched.
                if (actionHandler != null && reward.getAudioCallPopupClaimCounter() >= 0) {
                    actionHandler.setMilestoneIndex(reward.getAudioCallPopupClaimCounter());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void parseFeedbackData(String s) {
        try {
            JSONObject object = new JSONObject(s);
            if (object.has("data")) {
                Gson gson = new Gson();
                Type type = new TypeToken<FeedbackData>() {
                }.getType();
                FeedbackData data = (FeedbackData) gson.fromJson(object.getString("data"), type);
                AudioCallManager manager = actionHandler;
                if (manager != null) {
                    manager.setFeedbackData(data);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private static void onLockUnlockConfirm(LockUnlockDialog.CallbackAdapter callback, LockUnlockDialogModel model, View view) {
        callback.onSuccess(model);
    }
    private void onFreeChipClaimed(int i) {
        // The pending flag is cleared first, so handlePopupQueue runs with it already false.
        gameState.pendingFreeChip = false;
        handlePopupQueue();
    }
    private static void onLockUnlockCancel(LockUnlockDialog.CallbackAdapter callback, LockUnlockDialogModel model, View view) {
        callback.onError(model);
    }
}
