/*
 * Drives the table screen of a three-card game. It shows toasts and dialogs, runs a level
 * countdown on the balance label, and reacts to turn events by enabling or disabling the action
 * panel and starting a per-turn timer. Turn events fill per-seat arrays indexed by player id and
 * then schedule a 100 ms task, first cancelling any earlier timer so only one runs per seat or per
 * turn. Timer tasks run off the UI thread, so their view changes go through runOnUiThread. Most
 * steps sit in try blocks whose exceptions are only printed, so a failure skips the rest of that
 * step and the screen keeps running.
 */
package com.miraria;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import base.BaseActivity;
import app.base.BillingManager;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.facebook.CallbackManager;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import helpers.ViewAlphaHelper;

import callbacks.ActionCallback;
import callbacks.TimerListener;
import org.json.JSONObject;

import utils.C;
import utils.LoadingDialog;
import utils.PreferenceManager;

/**
 * The activity registers itself for click, check-box, billing, action, timer and leaderboard
 * callbacks, so all of those events arrive on this one instance.
 */
public class Table_Screen extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener,
        ActionCallback, TimerListener,
        KGenLeaderboardListener {

    /**
     * Static, so one list is shared by every instance of the screen.
     */
    public static ArrayList cardList;
    /**
     * Static gate read by showStyledToast; while it is false, no styled toast is shown.
     */
    public static boolean canShowDialog = true;
    public int seatCount;
    TextView leftActionText;
    FrameLayout actionPanel;
    TextView balanceText;
    TextView chipsText;
    TextView dealerText;
    TextView badgeThree;
    TextView bottomInfoLabel;
    TextView messageLabel;
    ImageView backgroundImage;
    Button actionButton;
    ImageView avatarOne;
    ImageView chipRight;
    int pendingCount;
    TextView potText;
    int cardBaseSize;
    int screenWidth;
    Animation fadeAnimation;
    TextView couponText;
    CallbackManager facebookCallbacks;
    Animation fadeAnimation2;
    LoadingDialog dialogHelper;
    CheckBox autoCheck;
    TextView subtitleText;
    Toast toast;
    FrameLayout bottomPanel;
    TextView amountText;
    TextView titleText;
    TextView statusText;
    CountDownTimer cancelTimer;
    ImageView avatarImage5;
    private long betAmount2;
    private ImageView avatarGlow;
    private Bitmap backgroundBitmap;
    private Dialog dialog3;
    private float dragOffset;
    Button foldButton;
    Button sitButton;
    Button actionButton7;
    private final SoundPoolManager soundPlayer;
    public boolean isSeated;
    public boolean started;
    FrameLayout[] seatContainers;
    float[][] seatPositions;
    ImageView[][] seatCardViews;
    float[] seatX;
    float[] seatY;
    TextView[] seatBadges;
    int lastSeatIndex;
    boolean autoRebuy;
    /**
     * Timer of the current turn update; onPlayerTurnUpdate cancels and replaces it on every call.
     */
    Timer refreshTimer;
    /**
     * One timer per seat, indexed by player id; onPlayerTurnStart cancels a seat's old timer
     * before it makes a new one.
     */
    Timer[] seatTimers;
    boolean isJoined;
    /**
     * Set to the player id of the latest turn update.
     */
    int pendingChips;
    int bootValue;
    int currentBet;
    int blindLevel;
    /**
     * Timer of startCountdown; it is replaced on each call and cancelled when the time runs out.
     */
    Timer turnTimer;
    /**
     * Seconds left in the startCountdown countdown, decremented once per tick.
     */
    int roundNumber;
    C tableContext;
    Animation[] cardAnims;
    boolean isSlotMachineRunning;
    int chipTypeC;
    AnimationSet[] cardAnimationSets;
    int cardIndex2;
    int activeSeat3;
    boolean isCardAnimating;
    /**
     * Per-seat arrays indexed by player id. onPlayerTurnStart stores the bet, the per-tick step
     * and the start fraction here and zeroes the counts and scores.
     */
    int[] seatChipCounts;
    int[] seatScores;
    int[] seatBetAmounts;
    float[] rotations;
    float[] chipPositions;
    ImageView[] cardImages3;
    TextView[] labelsC;
    int bettingRound2;
    private boolean pendingOpen;
    private final boolean isPrivateTable;
    private float ratio;

    /**
     * Reuses the existing Toast object. Nothing happens while that toast's view is on screen,
     * while canShowDialog is false, while the activity is finishing, or before showSmallToast has
     * created a Toast.
     */
    public void showStyledToast(String msg, int duration) {
        if (toast != null && toast.getView() != null && toast.getView().isShown()) {
            return;
        }
        if (!canShowDialog || isFinishing()) return;
        if (toast == null) return;
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup container = findViewById(ResourceIds.toastContainer);

        View layout = inflater.inflate(LayoutResources.customToast, container);

        LinearLayout rootLayout = layout.findViewById(ResourceIds.toastContainer);

        rootLayout.setBackgroundColor(ContextCompat.getColor(this, UiResourceIds.toastBackground));

        TextView text = layout.findViewById(ResourceIds.toastText);
        text.setTypeface(tableContext.boldFont);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleValue(30));
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setPadding(tableContext.dp(6), tableContext.dp(6), tableContext.dp(6), tableContext.dp(6));

        toast.setDuration(duration);
        // Anchored at bottom centre, shifted right by 30% of screenWidth and up by 2.6 card sizes;
        // a 1000 px screen with cardBaseSize 100 gives offsets of 300 and 260.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, (int) (screenWidth * 0.3), (int) (cardBaseSize * 2.6));
        toast.setMargin(0, 0);

        toast.setView(layout);
        try {
            new StringBuilder().append("TOAST MSG: ").append(msg);
            // Only show while this screen is the active one
            if (tableContext.hostActivity == this) {
                toast.show();
            }
        } catch (Exception e) {
            // A failing show is only printed, and the view stays set on the toast for the next
            // call.
            e.printStackTrace();

        }

    }
    /**
     * This method has no visible-toast or canShowDialog check, and it creates the Toast on first
     * use; showStyledToast only works after this method has run once.
     */
    public void showSmallToast(String msg, int duration) {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup container = findViewById(ResourceIds.toastContainer);

        View layout = inflater.inflate(LayoutResources.customToast, container);

        TextView text = layout.findViewById(ResourceIds.toastText);
        text.setTypeface(tableContext.boldFont);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleValue(22));
        text.setText(msg);
        text.setTextColor(Color.WHITE);

        text.setPadding(tableContext.dp(6), tableContext.dp(6), tableContext.dp(6), tableContext.dp(6));
        if (toast == null) {
            toast = new Toast(this);
        }

        toast.setDuration(duration);
        // Centred and shifted up by 3% of cardBaseSize (for example -3 px when cardBaseSize is
        // 100), with a vertical margin of 3% of the container.
        toast.setGravity(Gravity.CENTER, 0, -(int) (cardBaseSize * 0.03));
        toast.setMargin(0, 0.03f);

        toast.setView(layout);
        try {
            new StringBuilder().append("TOAST MSG: ").append(msg);
            // Shown only when tableContext holds this activity as its host.
            if (tableContext.hostActivity == this) {
                toast.show();

            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Asks the activity to trim memory as if it were running low, then shows a one-button dialog
     * whose click passes the refresh flag and the button id to refreshIfNeeded. A failure while
     * trimming is printed and the dialog still opens.
     */
    void showConfirmDialog(
            String title,
            String message,
            boolean refresh) {
        try {
            onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append(">>>>>>>> EXCEPTION 11111 >>> ").append(e);
        }
        tableContext.showDialogWithCallback(this,title, message,
                getString(ResourceIds2.confirmButtonText), buttonId -> refreshIfNeeded(refresh, buttonId));
    }

    /**
     * Shows a two-button buy-time dialog. Only callback action 2 does anything: it logs a
     * "buy_time" event built from sessionClosed, the user id and the session id, then opens a
     * store.
     */
    void showBuyTimeDialog(String txt2ID, String txt1ID, int buyType) {
        try {
            onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append(">>>>>>>> EXCEPTION 11111 >>> ").append(e);
        }
        tableContext.showConfirmDialog(this,txt2ID,txt1ID, getResources().getString(ResourceIds2.buyTimeFirstButton), getResources().getString(ResourceIds2.buyTimeSecondButton),"", new C.DialogCallback() {
            @Override
            public void onAction(int action) {
                if(action == 2) {
                    try {
                        // buyType 1031 opens the coins store through openChipsStore and logs only
                        // when sessionClosed is non-empty. Every other type always logs and opens
                        // openStore2.
                        if (buyType == 1031) {
                            if (!tableContext.sessionClosed.isEmpty())
                                tableContext.logEvent(tableContext.keys.gameKey, "buy_time",
                                        "", "buy_time_" + tableContext.sessionClosed + "." + PreferenceManager.getUserId() + "." + PreferenceManager.getSessionId(), "to_coins_store");

                            openChipsStore(false);
                        } else {
                            tableContext.logEvent(tableContext.keys.gameKey, "buy_time",
                                    "", "buy_time_" + tableContext.sessionClosed + "." + PreferenceManager.getUserId() + "." + PreferenceManager.getSessionId(), "to_chips_store");
                            openStore2(false, true);
                        }
                    } catch (Exception e) {
                        // If logging or opening the store fails, the error is printed and the
                        // callback simply returns.
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Works only when the session reports zero players; otherwise the call changes nothing.
     */
    public void startCountdown(int lv) {
        if (tableContext.appSession.getSession().getPlayerCount() == 0) {
            // Countdown length doubles with every level, in seconds
            int val = 2;
            // The loop runs lv - 1 times, so val is 2 to the power lv. lv 1 gives roundNumber 120
            // and lv 3 gives 8 * 60 = 480; any lv of 1 or less leaves val at 2.
            for (int i = 1; i < lv; i++) {
                val = val * 2;
            }
            roundNumber = val * 60;
            // An earlier countdown is cancelled so two timers never decrement roundNumber
            // together.
            if (turnTimer != null) {
                turnTimer.cancel();
            }
            balanceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, IdResources.countdownIcon);
            // The label stays disabled while time runs and is enabled again when the countdown
            // ends.
            balanceText.setEnabled(false);
            balanceText.setText(formatTime(roundNumber));
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the timer's own thread, so the label update is posted
                    // to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            balanceText.setText(formatTimeStatic(Table_Screen.this, roundNumber));
                            // The value is shown before it is decremented, so the tick that
                            // displays 0 also ends the countdown; starting from 120, that is the
                            // 121st tick.
                            if (--roundNumber < 0) {
                                // At the end, a flip is posted to the table handler, the timer
                                // stops, the title animation starts and the label shows 00:00.
                                getTableHandler(Table_Screen.this).postFlip();
                                turnTimer.cancel();
                                startTitleAnimation();
                                balanceText.setEnabled(true);
                                balanceText.setText("00:00");
                            }
                        }
                    });

                }
            };
            turnTimer = new Timer();
            // The first tick comes after one second, then one tick every second.
            turnTimer.schedule(timerTask, 1000, 1000);
        }
    }
    /**
     * Pauses background music and unlocks the action panel when it is the local player's turn on
     * an available seat, outside game mode index 4. It then stores the turn's timing for that seat
     * and starts the seat's 100 ms timer. playerId must index the per-seat arrays, because those
     * writes sit outside any try block.
     */
    public void onPlayerTurnStart(JSONObject data,final int bet,float time,int playerId,boolean isMyTurn) {
        boolean isPlaying = false;
        try {
            isPlaying = soundPlayer.backgroundPlayer != null && soundPlayer.backgroundPlayer.isPlaying();
            if (isPlaying) {
                soundPlayer.pauseBackgroundMusic();
            }
        } catch (Exception ignored) {
            // The catch repeats the same check once; a second failure is ignored and the turn goes
            // on.
            try {
                isPlaying = soundPlayer.backgroundPlayer != null && soundPlayer.backgroundPlayer.isPlaying();
                if (isPlaying) {
                    soundPlayer.pauseBackgroundMusic();
                }
            } catch (Exception ignored2) {
            }
        }
        try {
            if (isMyTurn && isSeatAvailable(playerId) && !tableContext.appSession.getSession().getGameMode().equalsIgnoreCase(tableContext.keys.gameModes[4])) {
                soundPlayer.postLose();
                currentBet++;
                isJoined = true;
                bettingRound2 = 0;

                ViewAlphaHelper.applyAlpha(actionPanel, 1.0f);
                badgeThree.setEnabled(false);

                leftActionText.setEnabled(false);

                actionPanel.setEnabled(true);
                actionButton7.setEnabled(true);
                actionButton.setEnabled(true);
                foldButton.setEnabled(true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The button refresh is posted to the UI thread with the flags true and
                        // false and the value 25.
                        updateActionButtonsStatic(Table_Screen.this, actionPanel, true, false, 25);
                    }
                });
                refreshStartButton();

                // Vibrates for 500 ms when the user has vibration turned on.
                if (PreferenceManager.isVibrationEnabled()) {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(500);
                }
                actionButton.setEnabled(true);
                foldButton.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        seatBetAmounts[playerId] = bet;
        int millis = 1000;
        // Step per 100 ms tick. With time 30 the divisor is 1000 * 30 / 100 = 300, so 300 steps of
        // 1/300 span 30 seconds at the 100 ms rate scheduled below.
        rotations[playerId] = 1.0f / (millis * time / 100f);
        if (time != bet) {
            // Works out to 1 - bet / time: bet 10 with time 30 gives about 0.667.
            chipPositions[playerId] = 1.0f - (float) (bet * 0.5 / (time / 2.0f));
        } else {
            chipPositions[playerId] = 0f;
        }


        // The old seat timer is cancelled so a repeated turn for the same seat does not leave two
        // tasks running.
        if (seatTimers[playerId] != null) {
            seatTimers[playerId].cancel();
        }
        seatTimers[playerId] = new Timer();

        try {
            // Animates every seat whose first card view is visible; any exception ends the loop
            // silently.
            for (int x = 0; x < seatContainers.length; x++) {
                if (seatCardViews[x][0].getVisibility() == View.VISIBLE) {
                    animateSeat(x, 1);
                }
            }
        } catch (Exception e) {

        }
        isCardAnimating = false;


        // Counters are cleared before the task's first run, which the zero delay starts at once.
        seatChipCounts[playerId] = 0;
        seatScores[playerId] = 0;
        seatTimers[playerId].schedule(new SlotTimerTask(this, playerId), 0, 100);
    }
    /**
     * Mirrors onPlayerTurnStart, but uses the single shared refreshTimer and CountdownTask. When
     * isMyTurn is true, the panel is dimmed and disabled for player id -1, an unavailable seat or
     * game mode index 4, and enabled otherwise.
     */
    public void onPlayerTurnUpdate(String playID,int betType, float time, final int playerId,boolean isMyTurn) {
        pendingChips = playerId;

        boolean isPlaying = false;
        try {
            isPlaying = soundPlayer.backgroundPlayer != null && soundPlayer.backgroundPlayer.isPlaying();
            if (isPlaying) {
                soundPlayer.pauseBackgroundMusic();
            }
        } catch (Exception ignored) {
            try {
                isPlaying = soundPlayer.backgroundPlayer != null && soundPlayer.backgroundPlayer.isPlaying();
                if (isPlaying) {
                    soundPlayer.pauseBackgroundMusic();
                }
            } catch (Exception ignored2) {
            }
        }

        if(isMyTurn) {
            try {
                if (playerId == -1 || !isSeatAvailable(playerId) || tableContext.appSession.getSession().getGameMode().equalsIgnoreCase(tableContext.keys.gameModes[4])) {
                    ViewAlphaHelper.applyAlpha(actionPanel, 0.5f);
                    badgeThree.setEnabled(false);

                    leftActionText.setEnabled(false);

                    actionPanel.setEnabled(false);
                    actionButton7.setEnabled(false);
                    actionButton.setEnabled(false);
                    foldButton.setEnabled(false);
                    updateActionButtons(actionPanel, false, false, 7);
                    // In game mode index 4, the shared gameActive flag is also cleared.
                    if (tableContext.appSession.getSession().getGameMode().equalsIgnoreCase(tableContext.keys.gameModes[4]))
                        tableContext.gameActive = false;
                    isJoined = false;
                    actionButton.setEnabled(false);
                    foldButton.setEnabled(false);
                    actionButton7.setEnabled(false);
                } else {
                    soundPlayer.postLose();
                    currentBet++;
                    isJoined = true;
                    bettingRound2 = 0;

                    ViewAlphaHelper.applyAlpha(actionPanel, 1.0f);
                    badgeThree.setEnabled(false);

                    leftActionText.setEnabled(true);
                    ViewAlphaHelper.applyAlpha(leftActionText, 1.0f);

                    actionPanel.setEnabled(true);
                    actionButton7.setEnabled(true);
                    actionButton.setEnabled(true);
                    foldButton.setEnabled(true);
                    updateActionButtons(actionPanel, true, false, 6);
                    // Above level 1, a betAmount2 at or over the session minimum bet disables
                    // badgeThree and leftActionText again, after they were set above.
                    if (tableContext.appSession.getSession().getLevel() != 1) {
                        if (betAmount2 >= tableContext.appSession.getSession().getMinBet())
                        {
                            badgeThree.setEnabled(false);

                            leftActionText.setEnabled(false);
                        }
                    }

                    refreshStartButton();

                    if (PreferenceManager.isVibrationEnabled()) {
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(500);
                    }
                    actionButton.setEnabled(true);
                    foldButton.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pendingCount = betType;
        int millis = 1000;
        // Same scaling as onPlayerTurnStart, kept in fields instead: time 20 gives a step of
        // 1/200, and betType 5 gives a ratio of 1 - 5/20 = 0.75.
        dragOffset = 1.0f / (millis * time / 100f);
        if (time != betType) {
            ratio = 1.0f - (float) (betType * 0.5 / (time / 2.0f));
        } else {
            ratio = 0f;
        }


        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        // refreshViewsOnStart runs 60 ms later through a Handler bound to the calling thread's
        // looper, so this method needs a looper thread such as the UI thread.
        new Handler().postDelayed(this::refreshViewsOnStart,60);

        try {
            for (int x = 0; x < seatContainers.length; x++) {
                if (seatCardViews[x][0].getVisibility() == View.VISIBLE) {
                    animateSeat(x, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        isCardAnimating = false;
        // Per-turn counters are reset before CountdownTask's first run.
        cardIndex2 = 0;
        activeSeat3 = 0;

        setRowEnabled(true);
        // CountdownTask gets the player and play ids and runs every 100 ms, starting now.
        refreshTimer.schedule(new CountdownTask(this, playerId, playID), 0, 100);
    }
    /**
     * Shows a badge on seat reason and a banner for playerID that grows, slides and then hides.
     * Type 0 uses the first badge and banner set; any other type uses the alternate set. reason
     * indexes seatBadges, seatX and seatY, while playerID indexes the animation and banner arrays.
     */
    public void showPlayerStatus(int reason,int type,int playerID) {
        try {
            if (type == 0)
            {
                seatBadges[reason].setBackgroundResource(IdResources.statusBadgeBackground);
                seatBadges[reason].setText(getResources().getString(ResourceIds2.statusLabel));

                seatBadges[reason].setVisibility(View.VISIBLE);
                seatBadges[reason].startAnimation(cardAnims[playerID]);
                // Hindi and Marathi share one banner here, Gujarati has its own, and every other
                // language gets the default.
                if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr"))
                    cardImages3[playerID].setImageResource(IdResources.statusBannerHindiMarathi);
                else if (PreferenceManager.getLanguage().equalsIgnoreCase("gu"))
                    cardImages3[playerID].setImageResource(IdResources.statusBannerGujarati);
                else
                    cardImages3[playerID].setImageResource(IdResources.statusBannerDefault);

            } else {
                // In game mode index 4, the alternate badge is skipped but the banner below still
                // plays.
                if (!tableContext.appSession.getSession().getGameMode().equalsIgnoreCase(tableContext.keys.gameModes[4])) {
                    seatBadges[reason].setBackgroundResource(IdResources.altStatusBadgeBackground);
                    seatBadges[reason].setText(getResources().getString(ResourceIds2.altStatusLabel));
                    seatBadges[reason].setVisibility(View.VISIBLE);
                    seatBadges[reason].startAnimation(cardAnims[playerID]);
                }

                // In the alternate set, Hindi and Marathi each have their own banner.
                if (PreferenceManager.getLanguage().equalsIgnoreCase("hi"))
                    cardImages3[playerID].setImageResource(IdResources.altStatusBannerHindi);
                else if (PreferenceManager.getLanguage().equalsIgnoreCase("mr"))
                    cardImages3[playerID].setImageResource(IdResources.altStatusBannerMarathi);
                else if (PreferenceManager.getLanguage().equalsIgnoreCase("gu"))
                    cardImages3[playerID].setImageResource(IdResources.altStatusBannerGujarati);
                else
                    cardImages3[playerID].setImageResource(IdResources.altStatusBannerDefault);
            }

            // Size and place the status image over the seat
            FrameLayout.LayoutParams lpParams = (FrameLayout.LayoutParams) cardImages3[playerID].getLayoutParams();
            // Height is a fifth of the width: if scalePx(400) returns 400, the image is 400 by 80.
            lpParams.width = tableContext.scalePx(400);
            lpParams.height = tableContext.scalePx(400) * 80 / 400;
            // The top-left corner sits a quarter of the size above and left of the seat point;
            // seatX 300 with width 400 gives leftMargin 200.
            lpParams.leftMargin = (int) (seatX[reason] - (lpParams.width / 4));
            lpParams.topMargin = (int) (seatY[reason] - (lpParams.height / 4));

            // Offset that moves the image towards the screen centre
            int oppX = (int) (tableContext.screenWidth / 2 - seatX[reason] - (lpParams.width / 2));
            // Example: screenWidth 1280, seatX 300 and width 400 give oppX = 640 - 300 - 200 =
            // 140.
            int oppY = (int) (tableContext.screenHeight / 2 - seatY[reason] - (lpParams.height / 2));


            // false lets each child animation keep its own interpolator, and fillAfter false
            // returns the view to its laid-out place at the end.
            cardAnimationSets[playerID] = new AnimationSet(false);

            cardAnimationSets[playerID].setFillAfter(false);


            // Scales from half size to one and a half size around the view's top-left corner, over
            // the same 1.5 s as the move.
            final Animation animZoomIn = new ScaleAnimation(0.5f, 1.5f, 0.5f, 1.5f);
            animZoomIn.setDuration(1500);
            TranslateAnimation newLocation = new TranslateAnimation(0, oppX, 0, oppY);
            newLocation.setDuration(1500);
            cardAnimationSets[playerID].addAnimation(animZoomIn);
            cardAnimationSets[playerID].addAnimation(newLocation);
            cardImages3[playerID].setVisibility(View.VISIBLE);
            cardImages3[playerID].setAnimation(cardAnimationSets[playerID]);
            cardAnimationSets[playerID].start();

            cardAnimationSets[playerID].setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The banner is hidden when the animation ends, so it is visible only during
                    // the 1.5 s run.
                    cardImages3[playerID].setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } catch (Exception e) {
            // Any exception, such as an out-of-range index, is printed and the remaining steps are
            // skipped.
            e.printStackTrace();
        }
    }
}
