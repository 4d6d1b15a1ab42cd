package com.miraria;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.facebook.CallbackManager;
import com.miraria.model.SocialMedia;
import com.miraria.model.SocialMediaBinder;
import com.miraria.model.SocialMediaLinks;
import java.util.Calendar;
import java.util.List;

import helper.ViewAlphaHelper;
import app.ui.binding.RecyclerBindingBase;

import base.BaseActivity;
import app.base.BillingManager;

import viewanim.ViewUtils;
import org.json.JSONObject;

import utils.C;
import utils.MagicTextView;

public class Dashboard extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener, KGenEventListener,
        KGenLeaderboardListener {

    public static boolean isTableActive;
    int selectedChipLevel;
    LinearLayout adContainer;
    Dialog animatedDialog;
    TextView animatedLabel;
    TextView badgeCountTextView;
    TextView bonusLabel;
    C gameState;
    HorizontalScrollView scrollView;
    TextView animatedText;
    ImageView animatedImage;
    Dialog fbNameDialog;
    TextView bottomIconImage;
    TextView dialogFooterTextView;
    ImageView avatarLabel;
    private RecyclerBindingBase adCallback;
    private FrameLayout countdownFrame;
    TextView dialogSubtitleTextView;
    private Dialog alertDialog;
    private LinearLayout bottomPanel;
    CountDownTimer countDownTimer;
    private CountDownTimer countDownTimer2;
    private final SocialMediaBinder[] socialBinders;
    private ImageView logoImage;
    private SocialMediaLinks socialLinks;
    private Activity activity;
    FrameLayout countdownContainer;
    TextView cardText;
    private long lastPromoTime;
    private String pendingTitle;
    private String debugTag;
    private String challengeId;
    String pendingName;
    private String lastPlanTitle;
    private String cachedMessage;
    long extraCoins;
    String itemTitle;
    long bonusCoins;
    long baseCoins;
    String currency;
    Animation fadeAnimation2;
    String offerType;
    private TextView badgeText;
    TextView clubCountTextView;
    MagicTextView messageText2;
    MagicTextView magicText;
    String dashKeys;
    String keyPrefix;
    JSONObject responseJson;
    FrameLayout bannerContainer;
    private List items;
    String[] defaultImageUrl;
    LinearLayout topLayout;
    CallbackManager callbackManager;

    private void showRateDialog() {
        new StringBuilder().append("RATE ").append("POPUP >>>>>>> 11");
        try {
            // Any earlier rating dialog is dismissed first so that two never stack. A failure
            // while dismissing is logged and does not stop the new dialog.
            if (fbNameDialog != null && fbNameDialog.isShowing()) {
                fbNameDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new StringBuilder().append("RATE ").append("POPUP >>>>>>> 22");
            fbNameDialog = new Dialog(activity, R.style.app_dialog_animation);
            fbNameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            fbNameDialog.setContentView(R.layout.atom_rating_dialog);
            fbNameDialog.setCancelable(true);
            final Button submit = (Button) fbNameDialog.findViewById(R.id.submit_button_rating);
            new StringBuilder().append("RATE ").append("POPUP >>>>>>> 33");
            final TextView ratingText = (TextView) fbNameDialog.findViewById(R.id.txt_heading2);
            final ImageView ratingImage = (ImageView) fbNameDialog.findViewById(R.id.app_icon_lie_detector);
            ImageView closeBtn = (ImageView) fbNameDialog.findViewById(R.id.iv_close2);
            new StringBuilder().append("RATE ").append("POPUP >>>>>>> 44");
            CheckBox arrRatingCheckBox[] = new CheckBox[5];
            submit.setEnabled(true);
            ViewAlphaHelper.setAlpha(submit, 1.0f);
            // The dialog opens at the top rating: all five stars checked, submit enabled, emoji 5
            // and the feedback box hidden. These defaults must agree with each other.
            selectedChipLevel = 5;
            ratingImage.setBackgroundResource(getEmojiResourceId(5));
            final LinearLayout feedbackLayout = (LinearLayout) fbNameDialog.findViewById(R.id.rating_feedback);
            feedbackLayout.setVisibility(View.GONE);
            final EditText feedbackText = (EditText) fbNameDialog.findViewById(R.id.userFeedback_editText);
            // Padding and the sizes below go through scaleWidth/scaleHeight/scaleSize so the
            // dialog keeps its proportions across screen sizes.
            feedbackText.setPadding(gameState.scaleWidth(15),
                    gameState.scaleWidth(15),
                    gameState.scaleWidth(15),
                    gameState.scaleWidth(15));
            TextView tvRatingTitle = (TextView) fbNameDialog.findViewById(R.id.title5);
            tvRatingTitle.setTextColor(getResources().getColor(R.color.app_white_lite));
            tvRatingTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
            tvRatingTitle.setText(String.format("%s", getResources().getString(R.string.rate_dialog_title)));
            tvRatingTitle.setTypeface(gameState.typeface);
            for (int i = 0; i < 5; i++) {
                new StringBuilder().append("RATE ").append("POPUP >>>>>>> 5");
                // Star views are found by name, star_0 to star_4, so the layout must define all
                // five ids.
                int starId = getResources().getIdentifier("star_" + i, "id", getPackageName());
                new StringBuilder().append("RATE ").append("POPUP >>>>>>> 6");
                arrRatingCheckBox[i] = (CheckBox) fbNameDialog.findViewById(starId);
                new StringBuilder().append("RATE ").append("POPUP >>>>>>> 7");
                arrRatingCheckBox[i].setChecked(true);
                new StringBuilder().append("RATE ").append("POPUP >>>>>>> 8");
                // The cast assumes each star's parent is a LinearLayout. Moving a star to another
                // parent type throws ClassCastException at this point.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fbNameDialog.findViewById(starId).getLayoutParams();
                params.width = gameState.scaleWidth(66);
                params.height = gameState.scaleHeight(66);
                params.leftMargin = gameState.scaleWidth(20);
                new StringBuilder().append("RATE ").append("POPUP >>>>>>> 9");
                // The lambda needs an effectively final copy of the loop index.
                final int finalI = i;
                arrRatingCheckBox[i].setOnClickListener(view -> updateCheckBoxes(arrRatingCheckBox, finalI, ratingImage, feedbackLayout, ratingText, view));
            }
            new StringBuilder().append("RATE ").append("POPUP >>>>>>> 10");
            ViewUtils.attach(submit).setOnClickListener(view -> onFeedbackSubmitClick(feedbackLayout, ratingText, arrRatingCheckBox, feedbackText, view));
            new StringBuilder().append("RATE ").append("POPUP >>>>>>> 55");
            ViewUtils.attach(closeBtn).setOnClickListener(this::onDialogCloseClick);
            new StringBuilder().append("RATE ").append("POPUP >>>>>>> 66");
            ((LinearLayout.LayoutParams) ratingText.getLayoutParams()).height = gameState.scaleSize(53);
            new StringBuilder().append("RATE ").append("POPUP >>>>>>> 88");
            // The close button's parent must be a ConstraintLayout for this cast to hold.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) closeBtn.getLayoutParams();
            layoutParams.width = gameState.scaleWidth(65);
            layoutParams.height = gameState.scaleHeight(65);
            new StringBuilder().append("RATE ").append("POPUP >>>>>>> 99");
            ratingText.setTextColor(getResources().getColor(R.color.app_yellow_lite));
            ratingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(28));
            TextView txtFooterTitle = (TextView) fbNameDialog.findViewById(R.id.title_footer);
            txtFooterTitle.setTextColor(getResources().getColor(R.color.app_white_lite));
            txtFooterTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
            txtFooterTitle.setText(String.format("%s", getResources().getString(R.string.rate_dialog_footer)));
            txtFooterTitle.setTypeface(gameState.typeface);
            ((LinearLayout.LayoutParams) txtFooterTitle.getLayoutParams()).bottomMargin = gameState.scaleHeight(20);
            new StringBuilder().append("RATE ").append("POPUP >>>>>>> 1010");
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ratingImage.getLayoutParams();
            layoutParams2.width = gameState.scaleWidth(55);
            layoutParams2.height = gameState.scaleHeight(55);
            new StringBuilder().append("RATE ").append("POPUP >>>>>>> 1020");
            new StringBuilder().append("RATE ").append("POPUP >>>>>>> 1111");
            submit.setTextColor(Color.WHITE);
            submit.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(25));
            new StringBuilder().append("RATE ").append("POPUP >>>>>>> 1212");
            ratingText.setText(String.format("%s", getResources().getString(R.string.rate_dialog_heading)));
            submit.setText(String.format("%s", getResources().getString(R.string.rate_dialog_submit)));
            new StringBuilder().append("RATE ").append("POPUP >>>>>>> 1313");
            ratingText.setTypeface(gameState.typeface);
            submit.setTypeface(gameState.typeface);
            new StringBuilder().append("RATE ").append("POPUP >>>>>>> 1414");
            new StringBuilder().append("RATE ").append("POPUP >>>>>>> 1616");
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) submit.getLayoutParams();
            layoutParams3.width = gameState.scaleWidth(168);
            layoutParams3.height = gameState.scaleHeight(48);
            new StringBuilder().append("RATE ").append("POPUP >>>>>>> 1717");
            submit.setPadding(gameState.scaleWidth(5), 0, gameState.scaleWidth(5), 0);
            // A marquee scrolls only while the view is selected, so setSelected(true) is needed
            // for long submit text to move.
            submit.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            submit.setHorizontallyScrolling(true);
            submit.setSelected(true);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        new StringBuilder().append("RATE ").append("POPUP >>>>>>> 1818");
        try {
            new StringBuilder().append("RATE ").append("POPUP >>>>>>> 1919");
            // Showing a dialog on a finishing activity fails with a bad window token, so it is
            // skipped in that case.
            if (!isFinishing()) {
                new StringBuilder().append("RATE ").append("POPUP >>>>>>> 2020");
                gameState.showDialog(fbNameDialog, activity);
            }
        } catch (Exception e) {
            new StringBuilder().append("RATE ").append("POPUP >>>>>>> 2121");
            e.printStackTrace();
        }
    }

    private void hideMainViews() {
        // One Animation instance is shared by all three views, so they fade in step.
        Animation animFadeOutB1 = AnimationUtils.loadAnimation(this, R.anim.app_bundle_dialog_hide);
        adContainer.setVisibility(View.INVISIBLE);
        adContainer.startAnimation(animFadeOutB1);
        bottomPanel.setVisibility(View.INVISIBLE);
        bottomPanel.startAnimation(animFadeOutB1);
        // The badge uses GONE rather than INVISIBLE, so it gives up its layout space while the
        // other views keep theirs.
        badgeText.setVisibility(View.GONE);
        badgeText.startAnimation(animFadeOutB1);
        findViewById(R.id.btLuckyCard).setVisibility(View.INVISIBLE);
        findViewById(R.id.bt_smash_rewards).setVisibility(View.INVISIBLE);
        findViewById(R.id.iv_top_left_table).setVisibility(View.INVISIBLE);
        findViewById(R.id.top_bar).setVisibility(View.INVISIBLE);
        findViewById(R.id.top_bar).setVisibility(View.INVISIBLE);
        findViewById(R.id.iv_refertxt).setVisibility(View.INVISIBLE);
        findViewById(R.id.iv_daily).setVisibility(View.INVISIBLE);
        findViewById(R.id.menu_items).setVisibility(View.VISIBLE);
    }

    private void playPulseAnimation() {
        // This does nothing unless the dialog exists and is showing, because the chest view lives
        // inside it.
        if (animatedDialog != null && animatedDialog.isShowing()) {
            animatedImage = animatedDialog.findViewById(R.id.iv_anim_chest);

            // X scales 1 to 1.2 and Y scales 1 to 1.5, about the view's centre.
            Animation pulseAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.5f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            pulseAnimation.setDuration(500);
            // With REVERSE, three repeats give four 500 ms runs, about 2 s in total. The last run
            // is a reverse, so the image ends at its original size before it is hidden.
            pulseAnimation.setRepeatCount(3);
            pulseAnimation.setRepeatMode(Animation.REVERSE);
            animatedImage.setVisibility(View.INVISIBLE);
            animatedImage.setAnimation(pulseAnimation);
            pulseAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (animatedImage.getAnimation() != null) {
                        animatedImage.clearAnimation();
                    }
                    animatedImage.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    private void showMainViews() {
        Animation animFadeInB1 = AnimationUtils.loadAnimation(this, R.anim.app_slide_up);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.startAnimation(animFadeInB1);
        bottomPanel.setVisibility(View.VISIBLE);
        bottomPanel.startAnimation(animFadeInB1);
        // The badge reappears only when pending rewards plus pending messages is above zero.
        badgeText.setVisibility(gameState.pendingRewardCount + gameState.pendingMessageCount > 0 ? View.VISIBLE : View.GONE);
        badgeText.startAnimation(animFadeInB1);
        findViewById(R.id.btLuckyCard).setVisibility(View.VISIBLE);
        findViewById(R.id.bt_smash_rewards).setVisibility(View.VISIBLE);
        findViewById(R.id.lobby_top_panel).setVisibility(View.VISIBLE);
    }

    private void createBlinkAnimation() {
        Animation blinkAnimation = new AlphaAnimation(0.2f, 1.0f);
        blinkAnimation.setDuration(300);
        blinkAnimation.setInterpolator(new LinearInterpolator());
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
    }

    private void recordPurchase() {
        try {
            lastPlanTitle = dashKeys;
            pendingName = gameState.purchaseKeys.skuPrefix;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("planid", currency);
            jsonObject.put("skuid", debugTag);
            jsonObject.put("storetype", offerType);
            jsonObject.put("totalItem", pendingTitle);
            // pendingTitle is sent as both totalItem and price, and it is parsed as the tracked
            // price below.
            jsonObject.put("price", pendingTitle);
            jsonObject.put(gameState.purchaseKeys.lobbyFlagKey, true);
            jsonObject.put(gameState.purchaseKeys.coinsKey, extraCoins);
            jsonObject.put("PlanTitle", lastPlanTitle);
            // The purchase is launched before the price is parsed, so a non-numeric pendingTitle
            // still starts the purchase and only skips tracking.
            purchaseSkuById(debugTag, jsonObject.toString());
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());
            try {
                gameState.trackPurchase(pendingName + debugTag, itemTitle,
                        1, false, "USD", Double.parseDouble(pendingTitle));
                gameState.logPurchaseEvent(pendingName + debugTag, pendingTitle, "2", "lobby");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Accessor used by the countdown and other inner classes.
    static void setLastPromoTime(Dashboard dashboard, long lastPromoTime) {
        dashboard.lastPromoTime = lastPromoTime;
    }

    private void spinImage(ImageView imageView) {
        // Four full turns per 5 s cycle. Because 1440 is a multiple of 360, RESTART jumps back to
        // an identical angle with no visible snap.
        Animation animation = new RotateAnimation(0.0f, 360.0f * 4, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        // The offset delays only the first run; infinite repeats follow back to back.
        animation.setStartOffset(500);
        animation.setDuration(5000);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        imageView.startAnimation(animation);
    }

    private void showSocialDialog(boolean isOpen) {
        new StringBuilder().append("onCreate:.toLaunch").append(isOpen);
        // A false flag returns before any dialog is touched.
        if (!isOpen) return;
        // Any previous social dialog is dismissed before a new one is created.
        C.dismissDialog(this, alertDialog);
        alertDialog = new Dialog(this, R.style.app_dialog_animation);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.atom_social_media_links_dialog_1);
        // The dialog cannot be cancelled by back or outside taps. It closes only through its own
        // controls.
        alertDialog.setCancelable(false);

        socialBinders[0] = new SocialMediaBinder(
                alertDialog.findViewById(R.id.imgBackground_0),
                alertDialog.findViewById(R.id.imgSocialMedia_0),
                alertDialog.findViewById(R.id.txtName_0),
                alertDialog.findViewById(R.id.imgCheckBox_0)
        );
        socialBinders[1] = new SocialMediaBinder(
                alertDialog.findViewById(R.id.imgBackground_1),
                alertDialog.findViewById(R.id.imgSocialMedia_1),
                alertDialog.findViewById(R.id.txtName_1),
                alertDialog.findViewById(R.id.imgCheckBox_1)
        );
        socialBinders[2] = new SocialMediaBinder(
                alertDialog.findViewById(R.id.imgBackground_2),
                alertDialog.findViewById(R.id.imgSocialMedia_2),
                alertDialog.findViewById(R.id.txtName_2),
                alertDialog.findViewById(R.id.imgCheckBox_2)
        );
        socialBinders[3] = new SocialMediaBinder(
                alertDialog.findViewById(R.id.imgBackground_3),
                alertDialog.findViewById(R.id.imgSocialMedia_3),
                alertDialog.findViewById(R.id.txtName_3),
                alertDialog.findViewById(R.id.imgCheckBox_3)
        );
        for (int i = 0; i < socialBinders.length; i++) {
            // Binder i is paired with item i of the links data, so the data needs an entry for
            // every binder index.
            socialBinders[i].setEnabled(((SocialMedia) socialLinks.getData().get(i)).isCollected());
            final int finalI = i;
            socialBinders[i].setOnClickListener(view -> onItemSelected(finalI, view));
        }
        ViewUtils.attach(alertDialog.findViewById(R.id.btn_sm_accept))
                .setScale(1, 5.0f)
                .setPressDuration(50L)
                .setReleaseDuration(125L)
                .setPressInterpolator(ViewUtils.DEFAULT_INTERPOLATOR)
                .setReleaseInterpolator(ViewUtils.DEFAULT_INTERPOLATOR)
                .setOnClickListener(this::onAcceptClick);
        try {
            gameState.showDialog(alertDialog, Dashboard.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleDelayedAnimation(float fromXScale, float toXScale,
                                          float fromYScale, float toYScale, int pivotType, View view) {
        // A no-argument Handler binds to the calling thread's looper, so this must be called from
        // a looper thread such as the main thread. The scale starts 2 s later.
        new Handler().postDelayed(() -> startScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, pivotType, view), 2000);
    }

    private void stopPendingTimer() {
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
            // Clearing the reference lets the null check treat the timer as stopped. textView3 is
            // hidden even when no timer was running.
            countDownTimer2 = null;
        }
        adCallback.textView3.setVisibility(View.GONE);
    }

    private void updateProgress() {
        animatedLabel.setText(String.format("%d", gameState.progressPoints));
        // 4800 points fill the progress image (level 10000)
        int level = (int) gameState.progressPoints * 10000 / 4800;
        logoImage.setImageLevel(level);
        // Only exactly 4800 starts the tip animation. Any other value, including values above
        // 4800, falls through and stops it.
        if (gameState.progressPoints == 4800) {
            startTipAnimation();
        } else {
            try {
                if (fadeAnimation2 != null) {
                    // Stop animation including repeat
                    fadeAnimation2.cancel();
                    // cancel() alone leaves the animation's state in place, and reset() clears it.
                    // The view's reference is dropped next, so the label stops repeating.
                    fadeAnimation2.reset();
                    animatedLabel.clearAnimation();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void styleText(MagicTextView text, int startColor, int endColor) {
        text.clearInnerShadows();
        text.clearOuterShadows();
        text.addInnerShadow(0.0f, 0.0f, 0.0f, 0);
        // The outer shadow takes endColor and the stroke takes startColor. The zero-size inner
        // shadow adds no visible effect.
        text.addOuterShadow(gameState.scaleWidth(3), 0.0f, 0.0f, endColor);
        text.setStroke(1.2f, startColor);
    }

    private void startCountdown(long timeStamp) {
        countdownFrame.setVisibility(View.VISIBLE);
        // Any running countdown is cancelled first, so only one timer ever writes to these labels.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // timeStamp is in seconds; CountDownTimer takes milliseconds and ticks once per second.
        countDownTimer = new CountDownTimer(timeStamp * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getLookupKey();

                long totalSecs = millisUntilFinished / 1000;
                long hours = totalSecs / 3600;
                // This is the total count of minutes, not minutes within the hour. For 3725 s,
                // hours = 1, minutes = 62, seconds = 5, so the short form reads "62:05".
                long minutes = totalSecs / 60;
                long seconds = totalSecs % 60;

                String shortTime = String.format("%02d:%02d", minutes, seconds);
                // Subtracting hours * 60 gives minutes within the hour. For 3725 s this is
                // "01:02:05".
                String longTime = String.format("%02d:%02d:%02d", hours, minutes - hours * 60, seconds);

                dialogSubtitleTextView.setText(shortTime);
                dialogFooterTextView.setText(shortTime);
                getCardText(Dashboard.this).setText(longTime);
            }

            @Override
            public void onFinish() {
                getLookupKey();
                dialogSubtitleTextView.setText("00:00");
                dialogFooterTextView.setText("00:00");
                getCardText(Dashboard.this).setText("00:00:00");
                getCountdownFrame(Dashboard.this).setVisibility(View.GONE);
                try {
                    // A null keyPrefix throws here and is swallowed by the catch, so only a
                    // non-empty prefix reaches setPendingCode.
                    if (keyPrefix.length() > 0) {
                        setPendingCode(Dashboard.this, keyPrefix);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The JSON is refreshed only while the countdown container is on screen.
                if (countdownContainer != null) {
                    if (countdownContainer.getVisibility() == View.VISIBLE) {
                        callRefreshJson(Dashboard.this);
                        getLookupKey();
                    }
                }
            }
        }.start();
    }
}
