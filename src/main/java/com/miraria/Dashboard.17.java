package com.miraria;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.miraria.acFeature.view.CustomTextView;
import com.miraria.acFeature.view.ShimmerImageView;
import com.miraria.model.SocialMediaBinder;
import com.miraria.model.more_item;
import java.util.ArrayList;
import java.util.List;

import adapters.dialogPager;
import base.BaseActivity;
import app.base.BillingManager;
import effects.ViewUtils;
import app.ui.binding.BannerBindingBase;
import app.ui.binding.RecyclerBindingBase;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.ChipAnimator2;
import utils.EventSender;
import utils.Logger2;
import utils.MagicTextView;
import utils.MoreAdapter;
import utils.PreferenceManager;

public class Dashboard extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener,
        KGenEventListener, KGenLeaderboardListener {
    public static boolean isAudioMuted = false;
    public static Handler mainHandler;
    public static Dialog sharedDialog;
    private List items;
    private more_item moreItem;
    private KGenHelper kgenHelper;
    FrameLayout centerFrame;
    TextView statusText;
    TextView footerText;
    TextView clubCountTextView;
    TextView coinsLabel;
    TextView balanceText;
    LinearLayout contentLayout;
    LinearLayout bottomLayout;
    MagicTextView magicText;
    JSONObject bundleJson;
    com.romainpiel.shimmer.OooO00o_2 shimmer;
    LinearLayout bannerLayout;
    TextView hintText;
    TextView alertText;
    TextView avatarLabel;
    ImageView avatarImage;
    private int bigButtonState;
    Dialog publishDialog;
    TextView bonusText;
    List itemList;
    private TextView messageText;
    private Activity activity;
    private Button actionButton;
    private Handler delayHandler;
    private CountDownTimer secondTimer;
    private CountDownTimer countdown;
    private ViewPager2 pager;
    private ShimmerImageView shimmerIcon;
    private ImageView avatarImage5;
    private ImageView backImage;
    private CustomTextView customLabel;
    private Dialog dailyTaskDialog;
    private CountDownTimer countDownTimer2;
    C gameState;
    EditText inputField;
    private TranslateAnimation tooltipSlide;
    private boolean initialized = false;
    String[] inviteIds;
    String dashKeys;
    long baseCoins;
    String offerType;
    String currency;
    String tagName;
    String currentTag;
    private String pendingCode;
    private boolean isInForeground;
    private boolean isLoading;
    private boolean showAcFeaturePopup;
    private boolean showFreeChipPopup;
    private boolean isEnabled;
    private boolean isSelected;
    ArrayList friendIds;
    boolean adsLoaded;
    boolean isActive;
    String lastTabTitle;
    private boolean isLoading2;
    private boolean isAnimating;
    private String debugTag;
    private boolean isEnabled2;
    private int claimCounter;
    private final SocialMediaBinder[] socialMediaBinders;
    AnimatorSet animatorSet;
    public boolean isAnimating2;
    private final Runnable refreshTask;
    private int[] emojiIds;
    private RecyclerBindingBase binding;

    private void showMoreGamesDialog() {
        // No dialog is shown while chips are shown or the bonus is visible.
        if (gameState.chipsShown) {
            return;
        }

        if (isBonusVisible()) {
            return;
        }

        // Close the previous dialog and reset pager and claimCounter. The new dialog and its
        // refresh timer then start from zero claims.
        if (sharedDialog != null) {
            if (sharedDialog.isShowing()) {
                C.closeDialog(Dashboard.this, sharedDialog);
            }
            sharedDialog = null;
            pager = null;
            claimCounter = 0;
        }

        sharedDialog = new Dialog(this, R.style.TransparentDialogTheme);
        sharedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sharedDialog.setContentView(R.layout.layout_more_games);
        sharedDialog.setCancelable(false);

        pager = sharedDialog.findViewById(R.id.pager);

        MoreAdapter moreGameAdapter = new MoreAdapter(items, this);
        pager.setAdapter(moreGameAdapter);

        LinearLayoutCompat dotsLayout = sharedDialog.findViewById(R.id.layoutDots);
        // Layout Dots
        List<AppCompatImageView> dots = new ArrayList<AppCompatImageView>();
        // Adding Dots
        for (int i = 0; i < items.size(); i++) {
            AppCompatImageView dot = new AppCompatImageView(this);
            dot.setId(View.generateViewId());
            // Width 0 with weight 1 makes every dot take an equal share of the row.
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(0,
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT, 1.0f);
            dot.setLayoutParams(params);
            dot.setImageResource(R.drawable.indicator_dot);
            // The tag holds the page index, which selectPageByTag uses when a dot is tapped.
            dot.setTag(Integer.valueOf(i));
            dot.setPadding(2, 2, 2, 2);
            dot.setOnClickListener(view -> selectPageByTag(dot, view));

            dotsLayout.addView(dot);
            dots.add(dot);
        }
        // Assumes items holds at least one entry, so the first dot can be marked as the starting
        // page.
        dots.get(0).setSelected(true);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Dashboard.callSetScrollState(Dashboard.this, state);
                Dashboard.getLookupKey();
                new StringBuilder().append("onPageScrollStateChanged: state is: ").append(state);
                // The banner is hidden only once the swipe has fully settled.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    Dashboard.getLookupKey();
                    Dashboard.callHideBanner(Dashboard.this);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int pos) {
                super.onPageSelected(pos);
                Dashboard.getLookupKey();
                new StringBuilder().append("onPageSelected: ").append(pos);
                // Clear every dot, then select only the one for pos, so exactly one indicator
                // stays lit. Dots and items share the same order and count.
                for (AppCompatImageView dot : dots) {
                    dot.setSelected(false);
                }
                more_item currentItem = (more_item) Dashboard.getItems(Dashboard.this).get(pos);
                C.setMoreItemSelected(currentItem, false);
                dots.get(pos).setSelected(true);
            }
        });


        AppCompatImageView ivClose = sharedDialog.findViewById(R.id.ivClose);
        ViewUtils.animate(ivClose)
                .scale(1, 5f).delay(50).duration(125).setInterpolator(ViewUtils.accelerateInterpolator)
                .setStartInterpolator(ViewUtils.accelerateInterpolator)
                .setOnClickListener(view -> closeMoreGamesDialog(view));
        C.getInstance().applyDialogStyle(sharedDialog, this);
        startRefreshTimer();
    }

    private void showPopup(int popupId) {
        Logger2.logRequest("acmanager", "onEvent", "\n");
        Logger2.logRequest("acmanager", "onEvent", "showPopup : " + popupId + "\n" +
                "isLanchOfferActivite : " + isEnabled + "\n" +
                "isShowDailyBonus : " + isLoading + "\n" +
                "isShowACFeaturePopup : " + showAcFeaturePopup + "\n" +
                "isShowJoinPopup : " + isInForeground + "\n" +
                "isShowFreeChipPopup : " + showFreeChipPopup);
        // Nothing is shown while isEnabled is set. Otherwise only the first pending flag in this
        // order is acted on per call: daily bonus, AC feature, join, free chip, tournament result.
        if (!isEnabled) {
            if (isLoading) {
                checkDailyBonus();
            } else if (showAcFeaturePopup) {
                dismissAcFeaturePopup();
            } else if (isInForeground) {
                showJoinPopup();
            } else if (showFreeChipPopup) {
                dismissFreeChipPopup();
            } else if (isSelected) { // showTournamentResult
                checkTournamentResult();
            }
        }
    }

    private void doNothing() {

    }

    private void showJoinPopup() {
        // The flag is cleared before the helper check, so the join popup is not retried even when
        // kgenHelper is null.
        isInForeground = false;
        Logger2.logRequest("acmanager", "onEvent", "isShowJoinPopup : " + isInForeground);

        if (kgenHelper != null) {
            kgenHelper.showJoinPopup(Dashboard.this);
        }
    }

    private void handleBack() {
        // All lobby-return work runs only while isAudioMuted is set. It is cleared first so this
        // branch runs once per set.
        if (isAudioMuted) {
            isAudioMuted = false;
            hideBanner();
            // A pending lobby takes priority: it posts message 3003 and processes the popup queue
            // instead of saving the screen.
            if (this.gameState.lobbyPending) {
                this.gameState.lobbyPending = false;
                mainHandler.sendEmptyMessage(3003);
                handlePopupQueue();
            } else {
                PreferenceManager.saveScreen("lobby");
                PreferenceManager.saveRoom("");
                // A moreGameType of 0 stays in the lobby. Any other value reopens
                // Activity_moreGame with "open" set to true.
                if (this.gameState.moreGameType == 0L) {
                    // Activity_EarnChips opens only when chips are not already shown and chipsMode
                    // is 1.
                    if (!this.gameState.chipsShown && this.gameState.chipsMode == 1) {
                        startActivity(new Intent(activity, Activity_EarnChips.class));
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    }
                    if (isAnimating) {
                        scheduleDelayedUpdate();
                    }
                    handlePopupQueue();
                } else {
                    isAnimating2 = false;
                    Intent intent = new Intent(this.activity, Activity_moreGame.class);
                    intent.putExtra("open", true);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                }
                EventSender.sendTriggerPoint("Back To Lobby");
            }
        } else if (isAnimating) {
            scheduleDelayedUpdate();
        }
    }

    private void showLayoutPagerDialog(Activity activity, View.OnClickListener clickListener) {
        // The previous dialog is dismissed and dropped only if it is still showing.
        boolean hasDialog = (dailyTaskDialog != null && dailyTaskDialog.isShowing());
        if (hasDialog) {
            dailyTaskDialog.dismiss();
            dailyTaskDialog = null;
        }
        dailyTaskDialog = new Dialog(activity, R.style.BannerDialogTheme);
        dailyTaskDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        BannerBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_banner, null, false);
        dailyTaskDialog.setContentView(binding.getRoot());

        final dialogPager pagerAdapter = new dialogPager(activity, emojiIds, clickListener);
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the first page the previous arrow is hidden. On the last page the next arrow
                // is hidden. Middle pages show both.
                if (position <= 0) {
                    binding.imageSlot0.setVisibility(View.INVISIBLE);
                    binding.imageSlot1.setVisibility(View.VISIBLE);
                } else if (position >= Dashboard.getEmojiIds(Dashboard.this).length - 1) {
                    binding.imageSlot1.setVisibility(View.INVISIBLE);
                    binding.imageSlot0.setVisibility(View.VISIBLE);
                } else {
                    binding.imageSlot0.setVisibility(View.VISIBLE);
                    binding.imageSlot1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager starts on page 0, so the previous arrow starts hidden before any page change
        // fires.
        binding.imageSlot0.setVisibility(View.INVISIBLE);
        ViewUtils.animate(binding.imageSlot0).setOnClickListener(view -> goToPreviousPage(binding, view));
        ViewUtils.animate(binding.imageSlot1).setOnClickListener(view -> goToNextPage(binding, view));
        ViewUtils.animate(binding.imageSlot3).setOnClickListener(view -> clickAndDismiss(clickListener, view));

        gameState.applyDialogStyle(dailyTaskDialog, activity);
    }

    private void showModesUnlockDialog(JSONArray modes, String message, String title) {
        String unlockMessage = getResources().getString(R.string.unlockmessage2);
        // A blank or whitespace-only title falls back to the unlockmodes string.
        String dialogTitle = title.trim().isEmpty() ? getResources().getString(R.string.unlockmodes) : title;

        String modeText = "";
        // Each mode name plus "_tag" is looked up by name as a string resource. The result
        // replaces "[[modes]]" in the message.
        if (modes.length() > 1) {
            for (int i = 0; i < modes.length(); i++) {
                String mdoes = modes.optString(i) + "_tag";
                int resId = getResources().getIdentifier(mdoes, "string", getPackageName());
                modeText += getResources().getString(resId) + ", ";
            }
        } else {
            String mdoes = modes.optString(0) + "_tag";
            int resId = getResources().getIdentifier(mdoes, "string", getPackageName());
            modeText += getResources().getString(resId);
        }

        String modesMessage = message.replace("[[modes]]", modeText);
        try {
            showLockUnlockDialogWithCallback(dialogTitle, modesMessage, R.drawable.modes_unlock, false, new Callbacks.CallbackAdapter() {
                private void lockGroups(JSONArray modes) {
                    String tag = "";
                    for (int i = 0; i < modes.length(); i++) {
                        String mdoes = modes.optString(i);
                        tag += mdoes;

                        ViewGroup viewGroup = contentLayout.findViewWithTag(mdoes);
                        if (viewGroup != null) {
                            Dashboard.callAddView(Dashboard.this, viewGroup, mdoes + "_lock");
                        }
                    }
                }

                private void lockGroupsAgain(JSONArray modes) {
                    for (int i = 0; i < modes.length(); i++) {
                        String mdoes = modes.optString(i);
                        "".concat(mdoes);

                        ViewGroup viewGroup = contentLayout.findViewWithTag(mdoes);
                        if (viewGroup != null) {
                            Dashboard.callAddView(Dashboard.this, viewGroup, mdoes + "_lock");
                        }
                    }
                }

                @Override
                public void onSuccess(Object unlockStatus) {
                    super.onSuccess(unlockStatus);
                    if (Dashboard.getLoadingDialog(Dashboard.this) != null) {
                        Dashboard.getLoadingDialog(Dashboard.this).dismiss();
                    }

                    // Waits 500 ms before adding the lock views to each mode group found by tag in
                    // contentLayout.
                    contentLayout.postDelayed(() -> lockGroupsAgain(modes), 500L);
                }

                @Override
                public void onError(Object errorMessage) {
                    super.onError(errorMessage);
                    if (Dashboard.getLoadingDialog(Dashboard.this) != null) {
                        Dashboard.getLoadingDialog(Dashboard.this).dismiss();
                    }

                    contentLayout.postDelayed(() -> lockGroups(modes), 500L);
                }
            }, gameState.serverUrl, unlockMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These fields are cleared after the dialog request whether or not it threw.
        gameState.lastMessage = "";
        gameState.lastTitle = "";
        gameState.lastBody = "";
    }

    private void updateBonusTextVisibility() {
        // The bonus text is removed from layout rather than just hidden when showBonusText is off.
        if (gameState.showBonusText) {
            bonusText.setVisibility(View.VISIBLE);
        } else {
            bonusText.setVisibility(View.GONE);
        }
    }

    private void startShimmerAnimation(boolean isResume) {
        Logger2.logRequest("ShimmerImageView", "startAnimation on activity", "b : " + isResume);
        try {
            // refreshTask is scheduled 2 s later only when delayHandler exists.
            if (delayHandler != null) {
                delayHandler.postDelayed(refreshTask, 2000L);
            }
            shimmerIcon.setShimmerEnabled(true);
            customLabel.beginWave();

            // isResume chooses resuming the shine, start and pulse animations over starting them
            // fresh.
            if (isResume) {
                shimmerIcon.resumeShine();
                // Posted to each view so the animation begins after the current layout pass.
                backImage.post(() -> resumeAnimation());
                avatarImage5.post(() -> resumePulseAnimation());
            } else {
                shimmerIcon.startShine();
                backImage.post(() -> startStartAnimation());
                avatarImage5.post(() -> startPulseAnimation());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startRewardTimer() {
        // Cancel any running reward timer first, so two timers never write to the button.
        cancelSecondTimer();
        new StringBuilder().append(gameState.logTag).append("DASHBOARD TIME : Add ");
        new StringBuilder().append(gameState.logTag).append("DASHBOARD TIME : Add 123  ").append(gameState.countdownSeconds);
        if (gameState.countdownSeconds > 0) {
            new StringBuilder().append(gameState.logTag).append("DASHBOARD TIME : Add ").append(gameState.countdownSeconds);
            // The multiplier is a long, so the product is computed in long arithmetic. The timer
            // ticks once per second. A count of zero or less skips the timer and shows the static
            // label at once.
            secondTimer = new CountDownTimer(gameState.countdownSeconds * 1000L, 1000L) {
                @Override
                public void onTick(long millis) {
                    // Worked example: 3725 s gives hours 1, minutes 62 - 60 = 2 and seconds 5,
                    // shown as "01 : 02 : 05". 125 s has no hours and is shown as "02 : 05".
                    long totalSeconds = millis / 1000L;
                    long seconds = totalSeconds % 60L;
                    long hours = totalSeconds / 3600L;
                    long minutes = totalSeconds / 60L - 60L * hours;
                    String hms = String.format("%02d : %02d : %02d", hours, minutes, seconds);

                    if (hours <= 0L) {
                        hms = String.format("%02d : %02d", minutes, seconds);
                    }
                    Dashboard.getActionButton(Dashboard.this).setText("GET REWARD\n" + hms);
                    // Size 21 while counting, against 23 for the static label, so the extra time
                    // line fits on the button.
                    Dashboard.getActionButton(Dashboard.this).setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaledSize(21));
                }

                @Override
                public void onFinish() {
                    new StringBuilder().append(gameState.logTag).append("DASHBOARD TIMER FINISH");
                    Dashboard.getActionButton(Dashboard.this).setText("GET \n REWARD");
                    Dashboard.getActionButton(Dashboard.this).setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaledSize(23));
                }
            }.start();
        } else {
            actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaledSize(23));
            actionButton.setText("GET \n REWARD");
        }
    }

    private void animateChipsLeft(ConstraintLayout layout, View targetView, View sourceView, View animatedView, Animation.AnimationListener listener) {
        // The left animation ends on targetView.
        new ChipAnimator2(this, targetView, sourceView).animateLeft(layout, animatedView, targetView, listener);
    }

    private void animateChipsRight(ConstraintLayout layout, View targetView, View sourceView, View animatedView, Animation.AnimationListener listener) {
        // The right animation ends on sourceView.
        new ChipAnimator2(this, targetView, sourceView).animateRight(layout, animatedView, sourceView, listener);
    }

    // Start the count down timer.
    private void startRefreshTimer() {
        // Cancel any earlier countdown, so only one refresh timer can run at a time.
        if (countdown != null) {
            try {
                countdown.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            countdown = null;
        }

        // Runs for 5 s and ticks every 100 ms. onFinish refreshes friends only if no tick saw a
        // nonzero claimCounter first, because a tick that sees one cancels the timer.
        countdown = new CountDownTimer(5000L, 100L) {
            @Override
            public void onFinish() {
                Dashboard.getLookupKey();
                Dashboard.callRefreshFriends(Dashboard.this);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (Dashboard.getClaimCounter(Dashboard.this) != 0) {
                    Dashboard.getLookupKey();
                    Dashboard.getCountdown(Dashboard.this).cancel();
                }
                Dashboard.getLookupKey();
            }
        }.start();
    }

    private void checkTournamentResult() {
        // Cleared before the call so the next showPopup moves on to the next flag.
        isSelected = false;
        kgenHelper.callTournamentResult(Dashboard.this);
    }

    private void startPopupTimer(int seconds) {
        // Negative counts are ignored. Zero still starts a timer that finishes immediately.
        if (seconds < 0) {
            return;
        }
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
            countDownTimer2 = null;
        }
        // seconds * 1000L is done in long, so large second counts do not overflow int.
        countDownTimer2 = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Worked example: 90061 s gives day 1, hour 1, minute 1 and second 1. Days are
                // taken modulo 30 and hours modulo 24.
                int second = (int) (millisUntilFinished / 1000) % 60;
                int minute = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                int hour = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                int day = (int) ((millisUntilFinished / (1000 * 60 * 60 * 24)) % 30);
                String duration = "";
                if (day > 0) {
                    // Each unit string carries a "%d" placeholder for its number. The seconds
                    // string instead has its word "few" replaced by the count.
                    String value = "" + Dashboard.this.getResources()
                            .getString(R.string.countdown_day).replace("%d", String.valueOf(day));
                    duration = duration + value + " : ";
                }
                if (hour >= 0) {
                    String value = "" + Dashboard.this.getResources()
                            .getString(R.string.countdown_hour).replace("%d", String.valueOf(hour));
                    duration = duration + value + " : ";
                }
                if (minute >= 0) {
                    String value = "" + Dashboard.this.getResources()
                            .getString(R.string.countdown_minute).replace("%d", String.valueOf(minute));
                    duration = duration + value + " : ";
                }
                if (second >= 0) {
                    String value = "" + Dashboard.this.getResources()
                            .getString(R.string.countdown_few_sec).replace("few", String.valueOf(second));
                    duration = duration + value;
                }

                // The joined duration replaces the "!!!" marker in the message. The message is
                // then rendered as HTML.
                String message = Dashboard.this.getResources()
                        .getString(R.string.countdown_message).replace("!!!", duration);

                Dashboard.getBinding(Dashboard.this).textView3.setText(Html.fromHtml(message), TextView.BufferType.SPANNABLE);
            }

            @Override
            public void onFinish() {
                try {
                    Dashboard.callRefresh(Dashboard.this);

                    // The pending message is saved only while the popup dialog is still on screen.
                    if (Dashboard.getPopupDialog(Dashboard.this) != null && Dashboard.getPopupDialog(Dashboard.this).isShowing()) {
                        Dashboard.callSaveText(Dashboard.this, gameState.pendingInfo.message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
        // The countdown text is made visible before the first tick writes to it.
        binding.textView3.setVisibility(View.VISIBLE);
        countDownTimer2.start();
    }
}
