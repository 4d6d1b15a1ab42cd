package com.miraria;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.github.abdularis.civ.CircleImageView;
import com.miraria.model.SocialMediaBinder;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import helpers.ViewAlphaHelper;
import app.ui.binding.MainContentBinding;

import base.BaseActivity;
import app.base.BillingManager;

import listeners.DontShowAgainListener;
import views.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ApiKeys;
import utils.EventSender;
import utils.Logger2;
import utils.NotifyUser;
import utils.PayloadUtils;
import utils.PreferenceManager;

public class Dashboard extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener,
        KGenEventListener, KGenLeaderboardListener {
    public static Handler mainHandler;
    int retryCount;
    private String challengeId;
    private Activity activity;
    private RelativeLayout rootLayout;
    private boolean hasStarted;
    private ConstraintLayout rootLayout2;
    private ConstraintLayout contentLayout2;
    CircleImageView profileImage;
    private long lastBonusTime;
    private boolean hasDailyBonus;
    private ImageView closeIcon;
    private View separatorView;
    ImageView avatarImage3;
    TextView chipsLabel;
    TextView coinsLabel;
    TextView bonusLabel;
    TextView bonusText;
    TextView avatarLabel;
    private TextView coinsLabel2;
    LinearLayout bottomRow;
    LinearLayout buttonRow;
    private Button actionButton;
    C gameState;
    private String lastPlanTitle;
    private String cachedText;
    Dialog fbNameDialog;
    Dialog loadingDialog;
    boolean expanded;
    private TextView timerText;
    Dialog errorDialog;
    private TextView timerText2;
    private Dialog confirmDialog2;
    private Dialog dailyTaskDialog;
    Dialog loadingDialog2;
    private Dialog confirmDialog3;
    private Dialog alertDialog;
    private HandlerThread workerThread;
    TextView balanceText;
    TextView bonusText2;
    TextView animatedLabel;

    private FrameLayout badgeLayout;
    private FrameLayout bonusFrame;
    FrameLayout badgeContainer;
    FrameLayout chatFrame;
    FrameLayout footerLayout;
    LinearLayout bottomBarLayout;
    LinearLayout bottomBar2;
    private FrameLayout animFrame;
    FrameLayout bannerFrame;


    private MainContentBinding adBannerHolder;
    private Handler uiHandler;
    private Handler delayHandler;
    AnimationDrawable animationDrawable;
    Animation fadeAnimation2;
    private CountDownTimer countdown;
    FrameLayout cashFrame;
    private ViewPager2 pager;
    FrameLayout contentframe2;

    ViewFlipper flipper;
    LinearLayout bannerLayout3;
    FrameLayout bannerFrame3;
    SeekBar levelSeekBar;
    private final SocialMediaBinder[] socialBinders;
    LinearLayout bottomBar;
    FrameLayout optionsFrame;
    private SoundManager badgeUpdater;
    FrameLayout chipsLayout;
    FrameLayout bottomButtonFrame;
    FrameLayout contentFrame;
    FrameLayout frameFour;
    FrameLayout frameThree;
    FrameLayout overlayFrame;
    FrameLayout helpFrame;
    FrameLayout frameA;
    FrameLayout frameNine;
    FrameLayout frameSix;

    public void collapse(final View target) {
        // Collapse restores full opacity on every dimmed view first, so the screen is undimmed
        // even when only the height animation runs.
        separatorView.setVisibility(View.GONE);
        ViewAlphaHelper.setViewAlpha(frameThree, 1.0f);
        ViewAlphaHelper.setViewAlpha(rootLayout, 1.0f);
        ViewAlphaHelper.setViewAlpha(overlayFrame, 1.0f);
        ViewAlphaHelper.setViewAlpha(frameFour, 1.0f);
        ViewAlphaHelper.setViewAlpha(bottomButtonFrame, 1.0f);
        ViewAlphaHelper.setViewAlpha(bonusFrame, 1.0f);
        ViewAlphaHelper.setViewAlpha(frameSix, 1.0f);
        ViewAlphaHelper.setViewAlpha(bannerFrame, 1.0f);
        ViewAlphaHelper.setViewAlpha(chipsLayout, 1.0f);
        ViewAlphaHelper.setViewAlpha(frameA, 1.0f);
        ViewAlphaHelper.setViewAlpha(frameNine, 1.0f);
        ViewAlphaHelper.setViewAlpha(rootLayout2, 1.0f);
        ViewAlphaHelper.setViewAlpha(cashFrame, 1.0f);
        ViewAlphaHelper.setViewAlpha(chatFrame, 1.0f);
        ViewAlphaHelper.setViewAlpha(buttonRow, 1.0f);
        ViewAlphaHelper.setViewAlpha(bottomRow, 1.0f);
        ViewAlphaHelper.setViewAlpha(avatarImage3, 1.0f);
        ViewAlphaHelper.setViewAlpha(adBannerHolder.imageView29, 1.0f);
        // USED TO ANIMATE VIEW CLOSING METHOD START
        if (target == bottomBar2 && expanded) {
            final Animation expandCollapse = AnimationUtils.loadAnimation(this, ThemeAttributeIds.themeAttr07);
            expandCollapse.setInterpolator(new AnticipateInterpolator(1f));
            target.startAnimation(expandCollapse);
            target.setVisibility(View.GONE);
            showMainViews();
        }
        // USED TO ANIMATE VIEW CLOSING METHOD END
        else {
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    if (interpolatedTime == 1) {
                        target.setVisibility(View.GONE);
                    } else {
                        final int initialHeight = retryCount;
                        // retryCount serves as the full height in pixels; each frame shrinks from
                        // it, so it must hold the expanded height before collapse starts.
                        target.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                        target.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            // Duration scales with height in dp: a 300 px height at density 2.0 gives 150 ms.
            a.setDuration((int) (retryCount / target.getContext().getResources().getDisplayMetrics().density));
            showMainViews();
            target.startAnimation(a);
        }
    }

    public void expand(final View target) {
        target.setVisibility(View.VISIBLE);
        if (target == bottomBar2) {
            separatorView.setVisibility(View.VISIBLE);
            // Dims the views behind bottomBar2 to a quarter opacity; collapse sets them back to
            // 1.0 whatever view it closes.
            ViewAlphaHelper.setViewAlpha(overlayFrame, 0.25f);
            ViewAlphaHelper.setViewAlpha(frameFour, 0.25f);
            ViewAlphaHelper.setViewAlpha(bonusFrame, 0.25f);
            ViewAlphaHelper.setViewAlpha(frameThree, 0.25f);
            ViewAlphaHelper.setViewAlpha(rootLayout, 0.25f);
            ViewAlphaHelper.setViewAlpha(bannerFrame, 0.25f);
            ViewAlphaHelper.setViewAlpha(chipsLayout, 0.25f);
            ViewAlphaHelper.setViewAlpha(bottomButtonFrame, 0.25f);
            ViewAlphaHelper.setViewAlpha(frameA, 0.25f);
            ViewAlphaHelper.setViewAlpha(frameNine, 0.25f);
            ViewAlphaHelper.setViewAlpha(rootLayout2, 0.25f);
            ViewAlphaHelper.setViewAlpha(frameSix, 0.25f);
            ViewAlphaHelper.setViewAlpha(chatFrame, 0.25f);
            ViewAlphaHelper.setViewAlpha(buttonRow, 0.25f);
            ViewAlphaHelper.setViewAlpha(bottomRow, 0.25f);
            ViewAlphaHelper.setViewAlpha(avatarImage3, 0.25f);
            ViewAlphaHelper.setViewAlpha(adBannerHolder.imageView29, 0.25f);

        }
        // USED TO ANIMATE VIEW OPENING METHODW START
        if (target == bottomBar2 && expanded) {
            hideMainViews();
            final Animation expandCollapse = AnimationUtils.loadAnimation(this, ThemeAttributeIds.themeAttr41);
            expandCollapse.setInterpolator(new OvershootInterpolator(1f));
            target.startAnimation(expandCollapse);
            return;
        }
        // USED TO ANIMATE VIEW OPENING METHODW END
        hideMainViews();
        // The height is zeroed before the animation starts, so the view grows from nothing instead
        // of jumping to its old size for one frame.
        target.getLayoutParams().height = 0;
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(final float interpolatedTime, final Transformation t) {
                // The last frame sets the height exactly, because the cast truncates: with
                // retryCount 301 at 0.999 the product gives 300.
                target.getLayoutParams().height = (interpolatedTime == 1) ? retryCount : (int) (retryCount * interpolatedTime);
                target.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Same timing as collapse: height divided by density, so 300 px at density 2.0 runs 150
        // ms.
        a.setDuration((int) (retryCount / target.getContext().getResources().getDisplayMetrics().density));
        target.startAnimation(a);
    }



    @Override
    public void finish() {
        // Each release step sits in its own try so one failure does not skip the steps after it.
        super.finish();
        dismissDialogs2();

        try {
            if (this.badgeUpdater != null)
                this.badgeUpdater.releaseSounds();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            // The timers are cancelled and nulled so no tick runs against a finished activity.
            if (this.gameState != null) {

                if (this.gameState.firstTimer != null) {
                    this.gameState.firstTimer.cancel();
                    this.gameState.firstTimer = null;
                }
                if (this.gameState.secondTimer != null) {
                    this.gameState.secondTimer.cancel();
                    this.gameState.secondTimer = null;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        cancelFirstTimer();
        try {
            if (this.gameState.webView != null) {
                // The web view's history and cache are cleared before the reference is dropped.
                this.gameState.webView.clearHistory();
                this.gameState.webView.clearCache(true);
                this.gameState.webView = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            dismissAllDialogs();
            if (this.animationDrawable != null && this.animationDrawable.isRunning())
                this.animationDrawable.stop();

            try {
                if (this.workerThread != null) {
                    // quit() drops messages still queued on the worker without running them.
                    this.workerThread.quit();
                    this.workerThread = null;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            try {
                // A null token removes every pending callback and message. mainHandler is static,
                // so this clears it for every holder, not just this instance.
                if (this.uiHandler != null)
                    this.uiHandler.removeCallbacksAndMessages(null);
                if (this.delayHandler != null)
                    this.delayHandler.removeCallbacksAndMessages(null);

                if (mainHandler != null)
                    mainHandler.removeCallbacksAndMessages(null);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    protected void startTipAnimation() {
        try {
            // Both the label and the animation must exist; otherwise nothing starts.
            if (this.animatedLabel != null && this.fadeAnimation2 != null)
                this.animatedLabel.startAnimation(this.fadeAnimation2);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void bindClickListeners() {
        this.levelSeekBar.setOnTouchListener((view, motionEvent) -> consumeTouch(view, motionEvent));
        this.contentframe2.setOnClickListener(this);
        FrameLayout layout = chipsLayout;
        View separatorView = this.separatorView;
        FrameLayout frameThree = this.frameThree;
        FrameLayout frameFour = this.frameFour;
        FrameLayout contentFrame = this.contentFrame;
        FrameLayout bottomButtonFrame = this.bottomButtonFrame;
        FrameLayout bonusFrame = this.bonusFrame;
        FrameLayout badgeLayout = this.badgeLayout;
        FrameLayout frameSix = this.frameSix;
        ConstraintLayout rootLayout2 = this.rootLayout2;
        LinearLayout bottomBarLayout = this.bottomBarLayout;
        CircleImageView profileImage = this.profileImage;
        TextView view = this.avatarLabel;
        ViewUtils.bindClickTargets(layout, separatorView, frameThree, frameFour, contentFrame,
                        bottomButtonFrame, bonusFrame, badgeLayout, frameSix, rootLayout2, bottomBarLayout,
                        profileImage, view, chipsLabel, bonusLabel, frameA, frameNine, balanceText,
                        bonusText2, optionsFrame, closeIcon, overlayFrame, badgeContainer, avatarImage3, animatedLabel,
                        footerLayout, helpFrame, flipper, bannerFrame3, bannerLayout3, view, coinsLabel, coinsLabel2,
                        bonusText, actionButton, bottomBar)
                .setOnClickListener(this);
    }

    public void updateScoreTexts() {
        int chipsLen = String.valueOf(this.gameState.chipsAmount).length();
        int coinsLen = String.valueOf(this.gameState.coinsAmount).length();
        // Only strings longer than nine characters are reformatted: 1234567890 (ten digits) or a
        // negative nine-digit value such as -123456789. Shorter amounts leave the labels as they
        // were.
        if (chipsLen > 9) {
            String str = this.gameState.formatAmount(this.gameState.chipsAmount);
            this.chipsLabel.setText(str);
        }
        if (coinsLen > 9) {
            this.bonusText2.setText(String.format(" %s", this.gameState.formatAmount(this.gameState.coinsAmount)));
        }
    }

    public void cancelNotification(int requestCode) {
        // Intent of Notification Receiver class
        Intent notificationIntent = new Intent(this, NotifyUser.class);

        // Create a PendingIntent with FLAG_IMMUTABLE
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this, requestCode, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
        );

        // Get AlarmManager service
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // Cancel the alarm
        alarmManager.cancel(pendingIntent);
    }

    void showDefaultError() {
        showAlert(getResources().getString(ResourceIds2.resourceId2131953220));
    }

    /**
     * One try covers every dialog, so an exception closing one leaves the rest open. Only showing
     * dialogs are closed; a hidden non-null one is kept.
     */
    public void dismissAllDialogs() {
        try {
            if (this.fbNameDialog != null && this.fbNameDialog.isShowing()) {
                C.closeDialog(this, this.fbNameDialog);
            }
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                C.closeDialog(this, this.loadingDialog);
            }
            if (this.errorDialog != null && this.errorDialog.isShowing()) {
                C.closeDialog(this, this.errorDialog);
            }
            if (this.confirmDialog2 != null && this.confirmDialog2.isShowing()) {
                C.closeDialog(this, this.confirmDialog2);
                // These four are nulled after closing so the next use builds a new one; the others
                // are kept for reuse.
                this.confirmDialog2 = null;
            }
            if (this.dailyTaskDialog != null && this.dailyTaskDialog.isShowing()) {
                C.closeDialog(this, this.dailyTaskDialog);
                this.dailyTaskDialog = null;
            }
            if (this.loadingDialog2 != null && this.loadingDialog2.isShowing()) {
                C.closeDialog(this, this.loadingDialog2);
                this.loadingDialog2 = null;
            }
            if (this.confirmDialog3 != null && this.confirmDialog3.isShowing()) {
                C.closeDialog(this, this.confirmDialog3);
                this.confirmDialog3 = null;
            }
            if (this.alertDialog != null && this.alertDialog.isShowing()) {
                C.closeDialog(this, this.alertDialog);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    protected void resetGameState() {
        Logger2.log(Logger2.tag, "MORAEx.......222222..........");

        if (this.animFrame != null)
            this.animFrame.setVisibility(View.GONE);
        // Auto refresh is turned off before the state reset so nothing refreshes from the
        // half-cleared state.
        this.gameState.autoRefresh = false;

        this.gameState.resetUserState();
        EventSender.sendEvent(PayloadUtils.buildSocketJson(), "AS");
        try {
            // The second event has its own try so a failure there does not undo the first send.
            EventSender.sendEvent(new JSONObject(), "SLU");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    protected void fetchNotifications() {
        // Blocking network I/O; Android throws if this runs on the main thread, so callers must
        // run it on a worker.
        try {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) (new URL(this.gameState.feedUrl))
                        .openConnection();
            } catch (MalformedURLException malformedURLException) {
                malformedURLException.printStackTrace();
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
            try {
                // If the connection was not opened, this call throws and the outer catch ends the
                // method with no message. Only a 200 response is posted; any other code is dropped
                // silently.
                if (connection.getResponseCode() == 200) {
                    JSONArray jsonArray = readJsonArray(connection.getInputStream());
                    Message message = new Message();
                    // The array goes to mainHandler as a string under what 1093, so the handler's
                    // case must use the same number; mainHandler must already be set.
                    message.what = 1093;
                    message.obj = jsonArray.toString();
                    mainHandler.sendMessage(message);
                }
            } catch (IOException IOException) {
                IOException.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    protected void openNotificationActivity(JSONObject jSONObject) {
        try {
            JSONArray jsonArray = buildNotificationList(jSONObject);
            Intent intent = new Intent(this.activity, Activity_Notification.class);
            // Intent extras cannot hold a JSONArray, so the list travels as a JSON string.
            intent.putExtra("DATA", jsonArray.toString());
            intent.putExtra("isFromTable", false);
            startActivity(intent);
            // Takes effect only when called right after startActivity.
            overridePendingTransition(ThemeAttributeIds.themeAttr35, 0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void showRewardDialog(DontShowAgainListener listener) {
        Dialog dialog = new Dialog(this, StringResources.StringResource3);
        dialog.setContentView(LayoutResources.LayoutResource86);
        // Not cancelable: only the close button dismisses it, through onDialogCloseClicked.
        dialog.setCancelable(false);
        ImageView closeButton = dialog.findViewById(ResourceIds.closeButton);
        ViewUtils.prepareClickView(closeButton)
                .setOnClickListener(view -> onDialogCloseClicked(dialog, listener, view));
        try {
            // Showing a dialog for a finishing activity can fail with a window error, so the
            // dialog is skipped then.
            if (!this.isFinishing()) {
                this.gameState.showDialogSafely(dialog, this);
            }
        } catch (Exception e) {
            this.gameState.logException(e);
        }
    }

    protected void reportLoginData(String str, String str2, String str3, String str4, JSONArray jsonArray) {
        // Set before the payload is built, so it stays true even if building fails.
        this.gameState.fbLoggedIn = true;
        JSONObject obj = new JSONObject();
        try {
            // The user id is sent only when one is stored; an empty id leaves the key out.
            if (PreferenceManager.getUserId().length() > 0) {
                obj.put(ApiKeys.userIdKey, PreferenceManager.getUserId());
            }
            obj.put(ApiKeys.unKey, str2);
            obj.put(gameState.keys.loginTypeKey, "FB");
            obj.put(gameState.keys.nameKey, str);
            // In cash mode the fixed tag also replaces loginTag in the game state, so later
            // requests that read it get the same value.
            if (this.gameState.cashMode) {
                gameState.loginTag = "YCzkHar";
                obj.put(gameState.keys.tagKey, "YCzkHar");
            } else {
                obj.put(gameState.keys.tagKey, gameState.loginTag);
            }
            obj.put(gameState.keys.tokenKey, str3);
            obj.put(gameState.keys.deviceKey, str4);
            obj.put(gameState.keys.dataKey, jsonArray);
            // The device id is saved before sending, whether or not the server accepts the login.
            PreferenceManager.setDeviceId(str4);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent even after a JSONException, carrying whatever fields were put before it.
        EventSender.sendEvent(obj, "SP");
    }


}
