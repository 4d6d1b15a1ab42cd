/*
 * Runs a card table screen: it holds the views for seats, dealt cards, chips, pot and action
 * buttons, and drives the deal, chip and panel animations and several dialogs. A java.util.Timer
 * polls a CountdownTimerTask for the turn countdown, and android timers and handlers delay later
 * UI steps. The animation methods share one animationSet field, and each call overwrites it.
 * betRound picks the column of cardAnchorX/Y that deal animations land on. totalChips builds up
 * across chip animations until it is shown in totalChipsView. A finished deal animation shows the
 * seat's card and then always calls revealCards.
 */
package com.miraria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import java.util.ArrayList;
import java.util.Timer;

import base.BaseActivity;
import app.base.BillingManager;
import bets.TableInfo;
import binding.DlMapNavigateBinding;
import listeners.ActionCallback;
import listeners.OnTableEventListener;
import app.pager.LayoutPagerAdapter;

import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;

import utils.C;
import utils.ChipAnimator2;
import utils.Logger2;
import utils.PreferenceManager;
import utils.SlideInAnimator;

public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillingManager.BillingListener, ActionCallback, OnTableEventListener, KGenLeaderboardListener {

    /**
     * These statics belong to the class, not to one screen, so their values carry over to every
     * instance in the process; canShowDialog starts out true.
     */
    public static long panelShowTime;
    public static long lastChipUpdateTime;
    public static boolean canShowDialog = true;

    /* Seat geometry helpers */
    public int[][] seatSlots;
    /**
     * hideCardAfterDelay reads seatSlots[seatOrder[i]][0] as an index into cardImages, so every
     * value here must be a valid row of seatSlots.
     */
    public int[] seatOrder;
    public int activeSeat;
    public int currentSeat;
    public String currentMode;

    FrameLayout actionPanel;
    TextView tableTitleText;
    TextView tableDetailText;
    TextView tableSubtitleText;
    TextView tableStatusText;
    Button actionButton;
    ImageView tableBackground;
    Button showButton;
    float cardScale;
    FrameLayout cardLayer;
    SlideInAnimator animationSet;
    ProgressBar progressBar;
    ImageView dealerIcon;
    TextView dealerText;
    long totalChips;
    TextView totalChipsView;
    int dealerSeat;
    TextView potText;
    TextView messageText;
    Button sideShowButton;
    ImageView giftIcon;
    TableInfo tableInfo;
    CountDownTimer turnTimer;
    Animation enterAnimation;
    Animation exitAnimation;
    ImageView chatIcon;
    TextView chatText;
    ConstraintLayout rootLayout;
    TextView roundText;
    TextView statusText;
    long lastActionTime;
    ArrayList betHistory;
    Timer countdownTimer2;
    float scaleX;
    float scaleY;
    int pendingOfferIndex;
    int progressTick;
    Dialog dialog;
    TextView chipsText3;
    Button actionButton5;
    ImageView cardImage3;
    ImageView arrowImage;
    ImageView avatarImage7;
    TextView labelTitle;
    TextView chipsText4;
    TextView titleText;
    TextView infoLabel;
    LinearLayout actionBar;
    ImageView winnerIcon;
    LinearLayout bottomLayout;
    TextView timerText;
    RelativeLayout tableInfoLayout;
    Button standUpButton;
    private ImageView loaderImage;
    private CountDownTimer roundTimer2;
    private AlertDialog errorDialog2;
    private Dialog errorDialog3;
    private RelativeLayout actionLayout3;
    Button foldButton;
    Button actionButton7;
    final int seatCount;
    private final int maxPlayers;
    private final SoundPoolManager soundPlayer;
    public boolean isGameOver;
    public boolean isSeated;
    TextView[] seatLabels;
    FrameLayout[] seatContainers;
    /**
     * restartTimer checks seatCards[i][0] for every i below seatContainers.length, so there must
     * be at least that many rows, each with a first entry.
     */
    ImageView[][] seatCards;
    ImageView[] seatHighlights;
    /**
     * Indexed [seat][betRound]; a deal animation finds its target seat by exact float equality
     * with these values.
     */
    float[][] cardAnchorX;
    float[][] cardAnchorY;
    boolean isDealing;
    int cardCount;
    int betRound;
    int turnIndex;
    boolean isPacked;
    int userSeat;
    ImageView[] cardImages;
    C gameState;
    int panelState;
    int playerState;
    /**
     * Each chip animation slides every image here, and only the end of the last one runs the
     * follow-up step.
     */
    ImageView[] chaalImages;
    private String currentSkuId;
    private final int[] pagerItems;

    /* Periodic UI timer helper */
    private void restartTimer(String timer_seconds, int seatIndex, int pendingOfferIndex, float final_progress) {
        // A cancelled java.util.Timer cannot schedule new tasks, so after cancelling the old one a
        // fresh Timer is always created, and only one countdown task stays scheduled.
        if (countdownTimer2 != null) countdownTimer2.cancel();
        countdownTimer2 = new Timer();

        // Views are refreshed 110 ms later on the main looper, apart from the timer thread.
        new Handler().postDelayed(this::refreshViewsIfAlive, 110L);
        progressTick = 0;
        this.pendingOfferIndex = pendingOfferIndex;
        // 1000 * final_progress / 100 is 10 * final_progress, so final_progress 100 gives scaleY =
        // 1 / 1000 = 0.001.
        scaleY = 1.0f / (1000.0f * final_progress / 100.0f);
        // Algebraically scaleX is 1 - pendingOfferIndex / final_progress; for example, 25 and 100
        // give 1 - 12.5 / 50 = 0.75. When both are 0 the formula would give NaN, so the equal case
        // gives 0 directly.
        if (final_progress != pendingOfferIndex)
            scaleX = 1 - (float) (pendingOfferIndex * 0.5 / (final_progress / 2));
        else scaleX = 0;
        // An exception while scaling seats is only printed, so the countdown task is still
        // scheduled afterwards.
        try {
            for (int i = 0; i < seatContainers.length; i++) {
                if (seatCards[i][0].getVisibility() == View.VISIBLE) animateSeat(i, 1.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        CountdownTimerTask timerTask = new CountdownTimerTask(this, timer_seconds, seatIndex);
        // The task first runs at once and then every 100 ms on the Timer's own background thread,
        // not on the UI thread.
        countdownTimer2.schedule(timerTask, 0, 100);
    }

    /* Dialog helpers */
    private void hideDialog() {
        // If no dialog exists yet, one is built before the check, and dismiss only happens when
        // the dialog is actually showing.
        if (errorDialog2 == null) createPermissionDialog();
        if (errorDialog2 != null && errorDialog2.isShowing()) errorDialog2.dismiss();
    }

    /* Animation utilities */
    private void showPanelAnimated() {
        // When the slide-in ends, the info panel is made visible and the bottom bar is refreshed.
        Animation a = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        a.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation a) {
            }

            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                getInfoPanel(Table_Screen.this).setVisibility(View.VISIBLE);
                refreshBottomBar(Table_Screen.this);
            }
        });
        // The guard means a repeated call while the layout is already visible neither restarts the
        // slide nor schedules another resetTableState.
        if (actionLayout3.getVisibility() != View.VISIBLE) {
            actionLayout3.setVisibility(View.VISIBLE);
            actionLayout3.startAnimation(a);
            // The reset runs 3 seconds after the call, whether or not the slide-in has ended by
            // then.
            new Handler().postDelayed(this::resetTableState, 3000);
        }
    }

    private void parseStringArray(JSONArray arr) {
        try {
            if (betHistory == null) {
                betHistory = new ArrayList<>();
            }
            // The old history is only cleared when the new array has items, so an empty array
            // leaves the earlier entries in place and shows them again.
            if (arr.length() > 0) {
                betHistory.clear();
            }
            for (int i = 0; i < arr.length(); i++) {
                betHistory.add(arr.getString(i));
            }
            // If any element fails to read as a string, the JSONException skips this call, so the
            // list may hold only part of the array and no dialog opens.
            showSideShowDialog(betHistory);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setupInfoDialog() {
        // Any earlier info dialog is dismissed before the field is replaced, so two never stack
        // up.
        C.dismissDialog(this, dialog);
        dialog = new Dialog(this, R.style.SlideUpUpDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_deal_order);
        // The dialog cannot be cancelled, so it closes only through the close button or the OK
        // button below.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissSettings(Table_Screen.this);
            }
        });
        chipsText3 = dialog.findViewById(R.id.tv_title);
        chipsText3.setText(getResources().getString(R.string.str_title_respect));
        chipsText3.setTextColor(getResources().getColor(R.color.white));
        chipsText3.setTypeface(gameState.boldFont, Typeface.BOLD);
        actionButton5 = dialog.findViewById(R.id.btn_ok);
        cardImage3 = dialog.findViewById(R.id.iv_first);
        avatarImage7 = dialog.findViewById(R.id.iv_second);
        arrowImage = dialog.findViewById(R.id.iv_third);
        infoLabel = dialog.findViewById(R.id.tv_desc_first);
        infoLabel.setText(getResources().getString(R.string.str_desc_if));
        infoLabel.setTextColor(getResources().getColor(R.color.dialog_text));
        labelTitle = dialog.findViewById(R.id.tv_desc_second);
        labelTitle.setText(getResources().getString(R.string.str_desc_diamond));
        labelTitle.setTextColor(getResources().getColor(R.color.dialog_text));
        chipsText4 = dialog.findViewById(R.id.tv_chips);
        titleText = dialog.findViewById(R.id.tv_share);
        titleText.setText(getResources().getString(R.string.str_desc_points_if));
        titleText.setTextColor(getResources().getColor(R.color.dialog_text));
        ViewUtils.ensureTappable(actionButton5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing())
                    dialog.dismiss();

                // clearAnimation stops any running animation on these bars, so setting GONE hides
                // them at once instead of after the animation.
                if (actionBar.getVisibility() == View.VISIBLE) {
                    actionBar.clearAnimation();
                    actionBar.setVisibility(View.GONE);
                }
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    bottomLayout.clearAnimation();
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        });
        ViewUtils.ensureTappable(titleText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The capture runs only while the preview layer is hidden, so repeated taps do not
                // stack snapshots.
                if (getPreviewLayer(Table_Screen.this).getVisibility() != View.VISIBLE) {
                    prepareSeatSnapshot(Table_Screen.this, titleText);
                    hideSnapshotView(Table_Screen.this);
                    // hide the button itself while the dialog is captured
                    titleText.setVisibility(View.GONE);
                    Bitmap bitmap = PreferenceManager.captureView(dialog.findViewById(R.id.layout_capture));
                    titleText.setVisibility(View.VISIBLE);
                    applySnapshot(Table_Screen.this, bitmap);
                }
            }
        });
        gameState.applyDialogStyle(dialog, this);
    }

    private void setupToolbar(Activity hostActivity, View.OnClickListener onNavigateCallback) {
        // An earlier navigation dialog is dismissed and dropped before a new one is built, so only
        // one exists at a time.
        if (errorDialog3 != null && errorDialog3.isShowing()) {
            errorDialog3.dismiss();
            errorDialog3 = null;
        }
        final int[] pages = pagerItems;

        errorDialog3 = new Dialog(hostActivity, R.style.Full_ScreenTheme);
        errorDialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final DlMapNavigateBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(hostActivity), R.layout.dl_map_navigate, null, false);
        errorDialog3.setContentView(binding.getRoot());

        LayoutPagerAdapter adapter = new LayoutPagerAdapter(hostActivity, pages, onNavigateCallback, true);
        binding.pager.setAdapter(adapter);

        // These arrows hide at the ends of the pager. With three pages, position 0 hides
        // imageSlot0, position 2 hides imageSlot1, and position 1 shows both. The last-page test
        // uses the length from getPageIds, and each end case changes only one arrow.
        binding.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position <= 0) {
                    binding.imageSlot0.setVisibility(View.INVISIBLE);
                } else if (position >= getPageIds(Table_Screen.this).length - 1) {
                    binding.imageSlot1.setVisibility(View.INVISIBLE);
                } else {
                    binding.imageSlot0.setVisibility(View.VISIBLE);
                    binding.imageSlot1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // No-op
            }
        });

        // The pager opens on position 0, so the previous-page arrow starts hidden to match the
        // first-page case above.
        binding.imageSlot0.setVisibility(View.INVISIBLE);

        ViewUtils.ensureTappable(binding.imageSlot0).setOnClickListener(v -> goToPreviousPage(binding, v));

        ViewUtils.ensureTappable(binding.imageSlot1).setOnClickListener(v -> goToNextPage(binding, v));

        // This button passes the same callback that was given to the pager adapter.
        ViewUtils.ensureTappable(binding.imageSlot3).setOnClickListener(v -> safeClick(onNavigateCallback, v));

        gameState.applyDialogStyle(errorDialog3, hostActivity);
    }

    /**
     * Animate an ImageView (typically a card) from (fromX,fromY) to (toX,toY) using the
     * configured animation builder. When the animation ends, show the card of the seat at the target.
     */
    private void animateCardDeal(final ImageView imageView,
                                 float fromX, float fromY,
                                 final float toX, final float toY,
                                 int animationDuration,
                                 final int finalSeatSlotIndex) {

        // The deal sound is posted before the animation is built, so it plays on both the
        // foreground and the background path.
        soundPlayer.postDeal();

        animationSet = new SlideInAnimator();
        animationSet.initAnimations(1);
        imageView.setVisibility(View.VISIBLE);
        int FinalScreenHeight = gameState.screenHeight2;
        // The first argument of setupAnimations takes the value that animateImageThenHide fills
        // with durationMs, so screenHeight2 serves as the deal duration here, and slow-deal mode
        // triples it.
        if (gameState.configManager.getCurrentTable().getGameMode().equalsIgnoreCase(com.miraria.GameKeys.slowDealMode))
            FinalScreenHeight = gameState.screenHeight2 * 3;
        animationSet.setupAnimations(FinalScreenHeight, fromX, toX, fromY, toY);
        // When the app is not in the foreground, no animation runs; after screenHeight2
        // milliseconds the card is handed to animateCell with the same target and slot.
        if (isAppInForeground()) {
            imageView.startAnimation(animationSet.animations[0]);
            animationSet.animations[0].setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The moving image always hides when it ends. In the modeKeys[4] mode no seat
                    // card is placed, but revealCards still runs.
                    imageView.setVisibility(View.GONE);
                    if (!gameState.configManager.getCurrentTable().getGameMode().equalsIgnoreCase(
                            com.miraria.GameKeys.modeKeys[4])) {
                        // Only seats whose anchor for the current betRound equals the target
                        // exactly get the card, so toX/toY must come straight from cardAnchorX/Y.
                        // Outside slow-deal mode the chip image is also set before the card is
                        // shown.
                        for (int seat = 0; seat < cardAnchorX.length; seat++) {
                            if (cardAnchorX[seat][betRound] == toX && cardAnchorY[seat][betRound] == toY) {
                                if (!gameState.configManager.getCurrentTable().getGameMode().equalsIgnoreCase(com.miraria.GameKeys.slowDealMode)) {
                                    setChipImage(seat, betRound, "startAnimation 1");
                                }
                                showSeatCard(seat, betRound);
                            }
                        }
                    }
                    revealCards(cardCount, finalSeatSlotIndex);
                }
            });
        } else {
            new Handler().postDelayed(() -> animateCell(imageView, toX, toY, finalSeatSlotIndex), gameState.screenHeight2);
        }
    }

    /**
     * Animate chips moving from a start position to the pot (or to the top stack) and update counters.
     */
    private void animateChipsToPot(int fromChips, long chipsFromTable, TextView textPot, float posX, float posY,
                                   float posWidth, float posHeight, int isToPot, int animationDuration, String xxx) {
        Logger2.log("TABLE_SCREEN >>> ", "startAnimation_for_coin: TOTAL CHIPS FROM → " + fromChips);
        try {
            // Only isToPot 0 adds to the running total, and a failed chip sound is caught so the
            // count still goes through. For example, 500 plus 200 from the table later shows 700.
            if (isToPot == 0) {
                totalChips += chipsFromTable;
                Logger2.log("TABLE_SCREEN >>> ", "run: TOTAL CHIPS → 12 " + totalChips);
                try {
                    soundPlayer.postChips();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            animationSet = new SlideInAnimator();
            animationSet.initAnimations(1);

            textPot.setVisibility(View.GONE);

            for (int i = 0; i < chaalImages.length; i++) {
                int leftWidth = gameState.getViewWidth(chaalImages[i]);
                int topWidth = gameState.getViewHeight(chaalImages[i]);
                // Each image starts offset by the given position minus its own size and slides
                // back to its layout spot over animationDuration.
                Animation slideUp = new TranslateAnimation(posX - leftWidth,
                        0, posY - topWidth, 0);

                slideUp.setDuration(animationDuration);
                slideUp.setFillAfter(false);
                // A parent still draws a child that has a running animation even when it is
                // invisible, so each image is seen only while sliding and vanishes once the
                // animation ends, since fillAfter is off.
                chaalImages[i].setVisibility(View.INVISIBLE);
                chaalImages[i].startAnimation(slideUp);
                int finalI = i;
                slideUp.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // The follow-up runs only when the last image finishes, so it happens once
                        // per call however many images there are.
                        if (finalI == chaalImages.length - 1) {
                            textPot.setVisibility(View.GONE);
                            // With isToPot 1 the action controls are disabled and the panel is
                            // hidden, so the player cannot act while the round moves on. Any other
                            // value that is not 1 shows the running total instead.
                            if (isToPot == 1) {
                                actionButton.setEnabled(false);
                                foldButton.setEnabled(false);
                                actionButton7.setEnabled(false);
                                actionPanel.setEnabled(false);
                                actionButton7.setEnabled(false);
                                actionButton.setEnabled(false);
                                foldButton.setEnabled(false);
                                animatePanel(Table_Screen.this, actionPanel, false, false, 5);
                                if (progressBar.getVisibility() == View.VISIBLE)
                                    progressBar.setVisibility(View.INVISIBLE);
                                // This branch reads seatLabels[4], so there must be at least five
                                // labels.
                                if (isBettingClosed()) {
                                    syncUserSeatData();
                                    seatLabels[4].setVisibility(View.VISIBLE);
                                    seatLabels[4].setText(String.format("%s", gameState.formatChipsShort(gameState.firstOpenTime)));
                                }
                                showButton.setVisibility(View.GONE);
                                try {
                                    // Panel mode hides the panel again with code 1110, and other
                                    // modes apply the player state. A JSONException there is
                                    // reported with code 40 and the current table id.
                                    if (gameState.configManager.getCurrentTable().getGameMode().
                                            equalsIgnoreCase(com.miraria.GameKeys.panelMode)) {
                                        animatePanel(Table_Screen.this, actionPanel, false, false, 1110);
                                    } else applyPlayerState(Table_Screen.this);
                                } catch (JSONException e) {
                                    reportError(Table_Screen.this, 40, gameState.configManager.getCurrentTable().getTableId(), false);
                                    e.printStackTrace();
                                }
                                // Every seat is scaled back to 1.0f, the same reset restartTimer
                                // applies to seats whose first card is visible.
                                for (int player = 0; player < seatContainers.length; player++){
                                    animateSeat(player, 1.0f);
                                }
                            } else {
                                totalChipsView.setVisibility(View.VISIBLE);
                                totalChipsView.setText(String.format(" %s", gameState.formatChipsShort(totalChips)));
                                Logger2.log("TABLE_SCREEN >>> ", "run: TOTAL CHIPS → 5 " + totalChips);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void animateViewIn(ConstraintLayout layout, View callbackView, View animatedView,
                               View targetView, Animation.AnimationListener listener) {
        // A new animator is built on every call. animateLeft gets callbackView as its third
        // argument, while animateViewOut passes animatedView in that place.
        ChipAnimator2 animator = new ChipAnimator2(this.gameState.hostActivity, callbackView, animatedView);
        animator.animateLeft(layout, targetView, callbackView, listener);
    }

    private void animateImageThenHide(final ImageView imageView, float fromX, float fromY,
                                      float toX, float toY, int durationMs, final String xxx) {
        // The shared animationSet field is replaced, so a later animation call overwrites this
        // reference while this image is still moving.
        animationSet = new SlideInAnimator();
        animationSet.initAnimations(1);

            imageView.setVisibility(View.VISIBLE);

            animationSet.setupAnimations(durationMs, fromX, toX, fromY, toY);
            imageView.startAnimation(animationSet.animations[0]);

            animationSet.animations[0].setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The image only serves as a moving sprite and is hidden as soon as it
                    // arrives.
                    imageView.setVisibility(View.GONE);
                }
            });

    }


    private void animateViewOut(ConstraintLayout layout, View callbackView, View animatedView,
                                View targetView, Animation.AnimationListener listener) {
        ChipAnimator2 animator = new ChipAnimator2(this.gameState.hostActivity, callbackView, animatedView);
        animator.animateRight(layout, targetView, animatedView, listener);
    }

    private void hideCardAfterDelay(final int betData) {
        // Ticks are ignored, and only the finish three seconds later matters.
        new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                try {
                    // The card is left alone if the activity is finishing, so its views are not
                    // touched during teardown.
                    if (!isFinishing()) {
                        // The card is found through two lookups. For example, betData 2 with
                        // seatOrder[2] = 1 and seatSlots[1][0] = 4 hides cardImages[4]. A bad
                        // index is caught and printed.
                        cardImages[seatSlots[seatOrder[betData]][0]].setVisibility(View.GONE);
                        cardLayer.invalidate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.start();
    }
}
