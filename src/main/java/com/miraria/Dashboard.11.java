package com.miraria;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.welritia.kgen.model.KGenConfig;
import com.welritia.kgen.utilities.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.romainpiel.shimmer.ShimmerTextView;
import com.miraria.model.SocialMedia;
import com.miraria.model.SocialMediaLinks;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import dimens.DimenRes;

import app.ui.binding.LockUnlockDialogBinding;
import app.ui.binding.MainContentBinding;

import app.adapter.DailyTaskAdapter;

import base.BaseActivity;
import app.base.BillingManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;
import utils.EventSender;
import utils.ApiKeys;
import utils.AppSession;

public class Dashboard extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener, KGenEventListener, KGenLeaderboardListener {


    public static Handler mainHandler;
    public static boolean isAudioMuted;

    private DailyTaskAdapter bottomSheet;
    String battleId;
    int[] cardIds, cardIds2, bottomLocation;
    ShimmerTextView shimmerText;
    C hasChipsUpdate;
    AppSession firebaseConfig;
    ArrayList friendIds;
    private Activity activity;

    private Handler uiHandler;
    private Handler delayHandler;
    private boolean hasStarted;
    private MainContentBinding adBannerHolder;
    private LockUnlockDialogBinding dataLoader;
    TextView dialogCancelTextView;
    private TextView actionLabel;
    private ConstraintLayout contentLayout2;
    Gson gson;
    private LinearLayout bottomPanel;
    String installReferrer;
    private TextView badgeText;
    private int claimCounter;
    private ImageView avatarImage5;
    private JSONObject dailyBonusData;
    long extraCoins;
    private ViewPager2 pager;
    com.romainpiel.shimmer.OooO00o_2 shimmer;
    Dialog animatedDialog, confirmDialog;
    AnimatorSet animatorSet, chipAnimatorSet;
    private RelativeLayout rootLayout;
    private RelativeLayout kgenLeftLayout;
    private RelativeLayout kgenRightLayout;
    private KGenHelper kgenHelper;
    private boolean isAnimating;
    private HandlerThread workerThread;
    private SocialMediaLinks socialLinks;
    private String debugTag;
    LinearLayout bottomBar2;
    LinearLayout bottomBar;
    private boolean hasPendingAction;
    private int pendingCount;
    private int bigButtonState;
    AnimationDrawable flipAnimation, cardAnimation, blinkAnimation;
    LinearLayout adContainer;
    private ImageView backImage;
    ImageView avatarImage;
    LinearLayout contentLayout;
    TextView amountText;

    private List items;


    private void showHomeViews() {
        // The timer is cancelled before the home views come back.
        cancelTimer();

        // The badge shows when the two counts add up to more than zero.
        badgeText.setVisibility(hasChipsUpdate.notificationCount + hasChipsUpdate.messageCount > 0 ? View.VISIBLE : View.GONE);

        adContainer.setVisibility(View.VISIBLE);
        bottomPanel.setVisibility(View.VISIBLE);
        findViewById(ResourceIds.homeHeaderView).setVisibility(View.VISIBLE);
        findViewById(ResourceIds.homeCenterView).setVisibility(View.VISIBLE);
        findViewById(ResourceIds.homeFooterView).setVisibility(View.VISIBLE);
        if (bottomBar2.getVisibility() == View.VISIBLE) bottomBar2.setVisibility(View.GONE);
    }


    private void animatePagerHint() {
        // No hint on the last page. An empty list gives size() - 1 = -1, so this always returns
        // then.
        if (pager == null || items == null || pager.getCurrentItem() >= items.size() - 1)
            return;


        // Held in an array so the listener below can flip its sign. It starts at -2 and changes
        // sign on every repeat.
        final float[] translationX = {-2};
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(500);
        // Three repeats with REVERSE give four 500 ms runs, about 2 s in total, ending back at the
        // start value.
        animator.setRepeatCount(3);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(animation -> onAnimationUpdate(translationX, animation));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                getPager(Dashboard.this).OooO00o();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                getPager(Dashboard.this).OooO0O0();
                getLookupKey();
                // The banner call is made only when the pending count is non-zero.
                if (getPendingCount(Dashboard.this) != 0) {
                    callHideBanner(Dashboard.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                translationX[0] = -translationX[0];
            }
        });
        animator.start();
    }

    private void initKGen(boolean z) {
        Logger.logString("Dashboard_mm", "onCreate", "kgen thing call started: " + z);

        // Any failure, including a bad config string, is logged here, and the dashboard goes on
        // without KGen.
        try {
            String kgenConfigJson = "";
            // Without the extra, or with a null or empty value, KGen is not set up at all.
            if (getIntent().hasExtra(hasChipsUpdate.keys.kgenConfigKey)) {
                kgenConfigJson = getIntent().getStringExtra(hasChipsUpdate.keys.kgenConfigKey);
            }
            if (kgenConfigJson != null && !kgenConfigJson.isEmpty()) {
                Type type = new TypeToken<KGenConfig>() {
                }.getType();
                KGenConfig kGenConfig = new Gson().fromJson(kgenConfigJson, type);
                Logger.logString("Dashboard_mm", "kGen config", kGenConfig.toString() + "");
                Logger.logString("Dashboard_mm", "kGen base url", "https://prod-platform-protocols.kgen.io");
                // The layout and helper are built only when the config allows KGen to show.
                if (kGenConfig.isToShowKgen()) {
                    Logger.logString("Dashboard_mm", "callKGenNConfig", "kGen is inititalizing");
                    onFirebaseEventCalled("kgen_config_api_success");
                    kgenLeftLayout = (RelativeLayout) findViewById(ResourceIds.kgenLeftContainer);
                    kgenRightLayout = (RelativeLayout) findViewById(ResourceIds.kgenRightContainer);
                    // The dimension is converted to whole pixels, and the fraction is dropped by
                    // the cast.
                    bigButtonState = (int) getResources().getDimension(DimenRes.kgenContainerWidth);
                    rootLayout = new RelativeLayout(this);
                    rootLayout.setId(View.generateViewId());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bigButtonState, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    // With clipping off, content inside the container can draw outside its bounds.
                    rootLayout.setClipChildren(false);
                    rootLayout.setClipToPadding(false);
                    rootLayout.setLayoutParams(params);
                    rootLayout.setVisibility(View.GONE);
                    // Index 1 makes the new layout the second child. contentLayout must already
                    // hold at least one child, or addView throws.
                    contentLayout.addView(rootLayout, 1);
                    kgenHelper = KGenHelper.getInstance(this);
                    kgenHelper.setUserID(PreferenceManager.getInstance().getUserId());
                    kgenHelper.setKGenConfig(kGenConfig);
                    kgenHelper.setupViewModel(this);
                    kgenHelper.setOnKGenEventListener(this);
                    kgenHelper.setUserPseudoId(PreferenceManager.getPseudoId());
                    // startSession comes last, once the user ids, config and listener are set.
                    kgenHelper.startSession(this);
                }
            }



        } catch (Exception e) {
            Logger.logString("Dashboard_mm", "onCreate", "kgen thing call failed: " + e.getMessage());
            e.printStackTrace();
        }



    }

    private void fadeInOverlay() {
        if (pendingCount <= 0) {
            return;
        }
        TextView overlay = actionLabel;
        overlay.setAlpha(0f);
        overlay.post(() -> startTooltipAnimation());
    }

    private void dismissDialogs() {
        try {
            // Only one dialog closes per call. The confirm dialog takes priority, and the return
            // leaves the animated one open.
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
                return;
            }
            if (animatedDialog != null && animatedDialog.isShowing()) {
                animatedDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int dpToPx(double value) {
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative values. 10 dp
        // at density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5);
    }


    private void updateIconAnimations() {
        // imageView7 is changed only while avatarImage is not visible. Otherwise it keeps its
        // current state.
        if (avatarImage.getVisibility() != View.VISIBLE) {
            adBannerHolder.imageView7.setVisibility(hasChipsUpdate.showAnimations ? View.VISIBLE : View.GONE);
        }
        // imageView9 is shown or hidden but never animated.
        adBannerHolder.imageView8.setVisibility(hasChipsUpdate.showAnimations ? View.VISIBLE : View.GONE);
        adBannerHolder.imageView5.setVisibility(hasChipsUpdate.showAnimations ? View.VISIBLE : View.GONE);
        adBannerHolder.imageView9.setVisibility(hasChipsUpdate.showAnimations ? View.VISIBLE : View.GONE);
        if (hasChipsUpdate.showAnimations) {
            if (avatarImage.getVisibility() != View.VISIBLE) {
                // The cast requires the background to be an AnimationDrawable, or a
                // ClassCastException is thrown.
                flipAnimation = (AnimationDrawable) adBannerHolder.imageView7.getBackground();
                flipAnimation.start();
            }
            cardAnimation = (AnimationDrawable) adBannerHolder.imageView8.getBackground();
            cardAnimation.start();
            blinkAnimation = (AnimationDrawable) adBannerHolder.imageView5.getBackground();
            blinkAnimation.start();
        }
    }

    private void initBackgroundHandlers() {
        workerThread = new HandlerThread("DashboardBgThread");
        workerThread.start();
        // uiHandler runs on the background thread's Looper, while delayHandler runs on the main
        // thread.
        uiHandler = new Handler(workerThread.getLooper());
        delayHandler = new Handler(Looper.getMainLooper());
    }

    private JSONArray buildNotificationList(JSONObject data) throws JSONException {
        JSONArray result = new JSONArray();

        // This changes the input: every request gets a reqSent flag. The flag is true when its "s"
        // value appears in the sent list.
        for (int i = 0; i < data.getJSONArray(ApiKeys.requestsKey).length(); i++) {
            data.getJSONArray(ApiKeys.requestsKey).getJSONObject(i).put("reqSent", false);
            JSONArray sentArray = data.getJSONArray(hasChipsUpdate.keys.sentRequestsKey);
            for (int j = 0; j < sentArray.length(); j++) {
                if (sentArray.getString(j).equals(data.getJSONArray(ApiKeys.requestsKey).getJSONObject(i).getString("s"))) {
                    data.getJSONArray(ApiKeys.requestsKey).getJSONObject(i).put("reqSent", true);
                    break;
                }
            }
            // Result order is requests, then the secondary list, then unread chats. Any missing
            // key throws JSONException, and the whole list fails.
            result.put(data.getJSONArray(ApiKeys.requestsKey).getJSONObject(i));
        }

        for (int i = 0; i < data.getJSONArray(hasChipsUpdate.keys.secondaryListKey).length(); i++) {
            result.put(data.getJSONArray(hasChipsUpdate.keys.secondaryListKey).getJSONObject(i));
        }

        // Unread visible chats are added with their last message
        for (int i = 0; i < hasChipsUpdate.chatData.getChats().length(); i++) {
            // Both flags must be true. A missing flag throws JSONException.
            if (hasChipsUpdate.chatData.getChats().getJSONObject(i).getBoolean("unread")
                    && hasChipsUpdate.chatData.getChats().getJSONObject(i).getBoolean("isVisible")) {
                JSONObject item = new JSONObject();
                JSONObject source = hasChipsUpdate.chatData.getChats().getJSONObject(i);
                item.put(ApiKeys.userIdKey, source.getString(ApiKeys.userIdKey));
                item.put(hasChipsUpdate.keys.chatFlagKey, true);
                item.put(hasChipsUpdate.keys.senderKey, source.getString(hasChipsUpdate.keys.senderKey));
                // The last message in the array is used. An empty message array makes index -1
                // throw, and the whole list fails.
                item.put(ApiKeys.unKey, source.getJSONArray(hasChipsUpdate.keys.msgKey).getJSONObject(source.getJSONArray(hasChipsUpdate.keys.msgKey).length() - 1).getString(ApiKeys.unKey));
                item.put(hasChipsUpdate.keys.mKey, source.getJSONArray(hasChipsUpdate.keys.msgKey).getJSONObject(source.getJSONArray(hasChipsUpdate.keys.msgKey).length() - 1).getString(hasChipsUpdate.keys.mKey));
                result.put(item);
            }
        }

        return result;
    }

    /**
     * When b is true, the battle and root fields are added. A JSONException is only logged, and
     * the event is still sent with whatever was put.
     */
    private void sendGameInvite(int value, String userId, String inviteUrl, boolean b) {
        JSONObject params = new JSONObject();
        try {
            params.put(ApiKeys.unKey, PreferenceManager.getUserName());
            params.put(ApiKeys.userIdKey, PreferenceManager.getSavedUserId());
            params.put(hasChipsUpdate.keys.targetUserKey, userId);
            params.put(ApiKeys.placeKey, value);
            if (b) {
                params.put("_jtof", 1);

                // With org.json, putting a null value removes the key, so a null battleId leaves
                // "bid" out.
                params.put("bid", battleId);
                params.put(hasChipsUpdate.keys.rootKey, "play_with_friends");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender.sendEvent(params, inviteUrl);
    }

    private void startCoinAnimations() {
        try {
            // A turn takes 1000 ms and a slide takes 1500 ms. Both repeat forever from the start,
            // so rotation and slide drift out of phase.
            ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(backImage, "rotation", 0f, 360f);
            rotateAnim.setDuration(1000);
            rotateAnim.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnim.setRepeatMode(ObjectAnimator.RESTART);
            rotateAnim.setInterpolator(new LinearInterpolator());

            // Index 0 of each location array is read as an x coordinate, so (x + width + x) / 2 is
            // x + width / 2, the horizontal centre of the image. For x = 100 and width 40 the
            // centre is 120.
            float coinCenterX = (cardIds[0] + backImage.getWidth() + cardIds[0]) / 2.0F;
            // This reduces to b + w / 4 for b = bottomLocation[0] and w = the layout width. For b
            // = 0 and w = 800 the target is 200, so the image slides from its own centre to a
            // quarter of the layout width.
            float leftTargetX = (bottomLocation[0] + (bottomLocation[0] + contentLayout2.getWidth() + bottomLocation[0]) / 2.0F) / 2.0F;
            // The end value is the target minus the centre, because translationX is measured from
            // the image's current position.
            ObjectAnimator slideLeft = ObjectAnimator.ofFloat(backImage, "translationX", 0f, leftTargetX - coinCenterX);
            slideLeft.setDuration(1500);
            slideLeft.setRepeatMode(ObjectAnimator.RESTART);
            slideLeft.setRepeatCount(ObjectAnimator.INFINITE);
            slideLeft.setInterpolator(new LinearInterpolator());
            // playTogether only fills the set. Nothing in this method starts either set.
            animatorSet.playTogether(rotateAnim, slideLeft);

            ObjectAnimator rotateAnim2 = ObjectAnimator.ofFloat(avatarImage5, "rotation", 0f, 360f);
            rotateAnim2.setDuration(1000);
            rotateAnim2.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnim2.setRepeatMode(ObjectAnimator.RESTART);
            rotateAnim2.setInterpolator(new LinearInterpolator());

            float coinCenterX2 = (cardIds2[0] + avatarImage5.getWidth() + cardIds2[0]) / 2.0F;
            // Three quarters of the layout width, used directly as the translation offset. A width
            // of 800 gives 600.
            float rightTargetX = contentLayout2.getWidth() / 4.0F * 3.0F;
            ObjectAnimator slideRight = ObjectAnimator.ofFloat(avatarImage5, "translationX", 0f, rightTargetX);
            slideRight.setDuration(1500);
            slideRight.setRepeatMode(ObjectAnimator.RESTART);
            slideRight.setRepeatCount(ObjectAnimator.INFINITE);
            slideRight.setInterpolator(new LinearInterpolator());

            chipAnimatorSet.playTogether(rotateAnim2, slideRight);

            // Posted so the tooltip setup runs after the label has been laid out.
            actionLabel.post(() -> initTooltipAnimation());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMessageHandler() {
        // This replaces the shared static handler each time it is called. The no-Looper
        // constructor binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        mainHandler = new Handler(new MainHandlerCallback(this));
    }

    private boolean isTextEmpty(EditText editText) {
        // Text that is only whitespace counts as empty.
        return editText.getText().toString().trim().length() == 0;
    }

    private void updateSocialMedia(String data) {
        new StringBuilder().append("onCreate: media s:").append(data);
        // socialLinks must be non-null, because it is dereferenced before the try.
        new StringBuilder().append("onCreate: media mediaLinks list:").append(socialLinks.toString());
        new StringBuilder().append("onCreate: media list:").append(socialLinks.getData().size());
        try {
            String dataString = new JSONObject(data).getJSONObject("data").toString();
            SocialMediaLinks mediaLinksAllResponse = gson.fromJson(dataString, SocialMediaLinks.class);
            new StringBuilder().append("onCreate: media list: 1").append(mediaLinksAllResponse.toString());

            for (int i = 0; i < socialLinks.getData().size(); i++) {
                for (int j = 0; j < mediaLinksAllResponse.getData().size(); j++) {
                    new StringBuilder().append("onCreate: media list: 1111 mediaLinks.getData().get(i).getPlatform() ").append(socialLinks.getData().get(i).getPlatform());
                    new StringBuilder().append("onCreate: media list: 1111 mediaLinksAllResponse.getData().get(j).getPlatform() ").append(mediaLinksAllResponse.getData().get(j).getPlatform());
                    new StringBuilder().append("onCreate: media list: 1111 mediaLinksAllResponse.getData().get(j).isCollected() ").append(mediaLinksAllResponse.getData().get(j).isCollected());
                    // Entries are only ever marked collected here, never reset. A platform matches
                    // by equals on the platform value.
                    if (socialLinks.getData().get(i).getPlatform().equals(mediaLinksAllResponse.getData().get(j).getPlatform()) && mediaLinksAllResponse.getData().get(j).isCollected()) {
                        new StringBuilder().append("onCreate: media list: 1111 ").append(socialLinks.getData().get(i).getPlatform());
                        socialLinks.getData().get(i).setCollected(true);
                    }
                }
            }

            long totalAmount = 0;
            boolean allCollected = true;
            // The total counts only uncollected amounts. Any collected entry clears toLaunch. An
            // empty list gives a total of 0 and allCollected true, so no dialog appears.
            for (int i = 0; i < socialLinks.getData().size(); i++) {
                SocialMedia platform = socialLinks.getData().get(i);
                if (!platform.isCollected()) {
                    totalAmount += platform.getAmount();
                } else {
                    socialLinks.setToLaunch(false);
                }
                allCollected &= socialLinks.getData().get(i).isCollected();
            }

            PreferenceManager.setSocialRewardAvailable(totalAmount > 0);
            bottomBar.setVisibility(totalAmount > 0 ? View.VISIBLE : View.GONE);
            amountText.setVisibility(PreferenceManager.isSocialRewardAvailable() ? View.VISIBLE : View.GONE);
            amountText.setText(PreferenceManager.formatAmount(totalAmount));

            if (firebaseConfig.socialCommunityPopUp == 1 && !allCollected) {
                showSocialDialog(socialLinks.isToLaunch());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after an exception and always overrides the visibility set above. It depends
        // on the stored flag and on socialCommunityPopUp being 1.
        bottomBar.setVisibility(PreferenceManager.isSocialRewardAvailable() && firebaseConfig.socialCommunityPopUp == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Rules by fieldId: 0 needs at least 6 characters and no '+'; 1 needs exactly 10; 2 needs 1 to
     * 3. Any other fieldId, or a value that passes its rules, gives no message text.
     */
    private String getValidationError(String value, int fieldId) {
        if (fieldId == 2 && value.length() == 0) {
            return getResources().getString(ResourceIds2.errorThirdFieldEmpty);
        } else if (fieldId == 1 && value.length() == 0) {
            return getResources().getString(ResourceIds2.errorSecondFieldEmpty);
        } else if (fieldId == 1 && value.length() != 10) {
            return getResources().getString(ResourceIds2.errorSecondFieldLength);
        } else if (fieldId == 0 && (value.length() < 6 || value.contains("+"))) {
            return getResources().getString(ResourceIds2.errorFirstFieldInvalid);
        } else {
            // For fieldId 2 the length limit is checked only after the empty check.
            return (fieldId == 2 && value.length() > 3) ? getResources().getString(ResourceIds2.errorThirdFieldTooLong) : "";
        }
    }


    private boolean isInList(String item) {
        return friendIds.contains(item);
    }

    // Consumes the touch so it does not reach the views below
    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    private void onMagicAlarmSet() {
        new StringBuilder().append("setMagicAlarm : Is Current Thread is Ui Thread : ").append(hasChipsUpdate.isUiThread());
        scheduleMagicBoxAlarm();
    }

    private void handleNotificationIntent() {
        try {
            // A missing extra makes parsing throw, and that ends in the catch below.
            JSONObject notification = new JSONObject(getIntent().getStringExtra(hasChipsUpdate.keys.notificationKey));
            if (notification.has(hasChipsUpdate.keys.dataKey)) {
                JSONObject data = notification.getJSONObject(hasChipsUpdate.keys.dataKey);
                if (data.has(hasChipsUpdate.keys.gameStateKey)) {
                    // Re-parsing from the string hands applyGameState a separate object, not the
                    // one inside the notification.
                    applyGameState(new JSONObject(data.getJSONObject(hasChipsUpdate.keys.gameStateKey).toString()));
                } else {
                    new StringBuilder().append("Notification >>> GLB BLANK >> ").append(notification.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append("Notification >>> GLB BLANK  2 >> ").append(getIntent().getStringExtra(hasChipsUpdate.keys.notificationKey));
        }
    }

    private void notifyLoginFinished() {
        new StringBuilder().append("FINISH_LOGIN : Is Current Thread is Ui Thread : ").append(hasChipsUpdate.isUiThread());
        Handler otpHandler = Login.hasRedeemUpdate;
        // A message is sent only when a handler is registered.
        if (otpHandler != null) {
            otpHandler.sendEmptyMessage(hasChipsUpdate.messageCodes.finishLogin);
        }
    }

    private void resetSession() {
        clearDashboardData();
        SessionManager.getInstance();
    }

    private void flushPendingActions() {
        if (hasPendingAction) {
            try {
                updateOfferViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The flag is cleared even if updateOfferViews threw, so a failed update is not
                // retried.
                hasPendingAction = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void flushPendingOnUi() {
        // flushPendingActions touches views, so it is run on the UI thread.
        runOnUiThread(() -> flushPendingActions());
    }

    private void onPlayClick(View view) {
        showExitPrompt();
    }

    private void onInviteClick(View view) {
        recordPurchase();
    }

    private static boolean consumeTouchEvent(View view, MotionEvent event) {
        return true;
    }

    private void onRefreshClick(View view) {
        showSlideInPanel();
    }

    private void onRetryClick(View view) {
        recordPurchase();
    }

    private void onNotificationClick(View view) {
        hideLoadingDialog();
    }

    private void openWebView() {
        String eventName = ">>> GPP >>> WEB View ";
        // The web page opens only while Dashboard is the tracked current activity and the app is
        // in the foreground. Otherwise isAnimating is set to true instead.
        if (hasChipsUpdate.activityTracker.currentActivity instanceof Dashboard && isAppInForeground()) {
            isAnimating = false;
            new StringBuilder().append(eventName).append(" Open >>> ").append(hasChipsUpdate.webPageName);
            Intent webIntent = new Intent(activity, WebActivitytwo.class);
            webIntent.putExtra("url", hasChipsUpdate.webUrl);
            startActivity(webIntent);
            // overridePendingTransition takes effect only when called right after startActivity.
            overridePendingTransition(ThemeAttributeIds.webEnterAnim, 0);
        } else {
            new StringBuilder().append(eventName).append("Loaded On DashBorad>>> ").append(hasChipsUpdate.webPageName);
            isAnimating = true;
        }
    }

}
