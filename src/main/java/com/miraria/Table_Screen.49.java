/*
 * Rebuilds the Teen Patti table screen when its window gains or loses focus, restoring the views
 * and round state from the cached table info. Every focus change logs the draw and can replay
 * pending turn data in debug mode. The first pass, while dealingFlag is false, builds overlay
 * views on cardLayer and cardFrame from the precomputed seat and avatar coordinates. It then loads
 * table data, connects uiHandler to the socket manager, and restores the round from the timer-end
 * phase: bet amounts, cards, timers, results, side shows and waiting overlays. Once dealingFlag is
 * set, later focus changes only refresh the table status and any pending error dialog.
 */
package com.miraria;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import base.BaseActivity;
import app.base.BillingManager;

import callbacks.ActionCallback;
import callbacks.TimerListener;

import images.ImageOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import table.TableInfo;

import utils.ApiKeys;
import utils.C;
import utils.CircularProgress;
import utils.EventSender;
import utils.Logger2;
import utils.PreferenceManager;

/**
 * Table activity that acts as click, checkbox, billing, action, timer and leaderboard listener;
 * onWindowFocusChanged is where its table views are first built and its round state is restored.
 */
public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {
    /**
     * Static handler that is created in initHandler and then given to the socket manager, so
     * socket messages reach this screen through it.
     */
    public static Handler uiHandler;
    /**
     * Rows are read as seatSlots[row][0] to get the on-screen slot for a player index; seatOrder
     * turns a server seat index into such a row.
     */
    public int[][] seatSlots;
    public int[] seatOrder;
    TextView leftActionText;
    ConstraintLayout rootLayout;
    List chipValueList;
    FrameLayout actionPanel;
    TextView balanceText;
    TextView amountText;
    TextView roundInfoText;
    TextView countdownText;
    TextView chipsText;
    TextView rightActionText;
    TextView seatInfoText;
    TextView infoLabel;
    TextView jackpotText;
    TextView tableNameText;
    ImageView menuImage;
    ImageView settingsImage;
    Button actionButton;
    JSONObject configJson;
    Button showButton;
    FrameLayout cardLayer;
    float avatarCenterX;
    float labelX;
    float labelY;
    ProgressBar loadingBar;
    ImageView dealerImage;
    LinearLayout bottomBarLayout;
    ImageView dealerChipImage;
    float avatarCenterY;
    TextView bootText;
    int cardIndex;
    TextView potLabel;
    int betRound;
    long totalChips;
    TextView bottomInfoLabel;
    TextView bootAmountText;
    ImageView betIcon;
    int cardBaseSize;
    int screenWidth;
    TextView balanceText6;
    TextView modeText;
    Animation slideAnimation;
    FrameLayout bottomFrame;
    TextView waitText;
    CallbackManager facebookCallbacks;
    TableInfo tableInfo;
    CheckBox autoCheck;
    CountDownTimer roundTimer;
    Toast toast;
    FrameLayout bettingPanel;
    FrameLayout chatFrame;
    LinearLayout chatPanel;
    LinearLayout chipsLayout;
    CheckBox sitOutCheck;
    TextView statusText;
    ImageView arrowImage;
    long lastActionTime;
    ImageView profileImage;
    Timer countdownTimer2;
    ImageView avatarImage;
    ImageView avatarImage8;
    LinearLayout bottomLayout;
    Dialog infoDialog;
    TextView hintText;
    Animation fadeAnimation;
    CountDownTimer turnTimer;
    LinearLayout actionsLayout;
    private LinearLayout actionLayout;
    private FrameLayout cardFrame;
    /**
     * Bet amount shown in amountText; chosen per game mode when the table is restored.
     */
    private long betAmount2;
    Animation blinkAnimation;
    private TextView tableStatusText;
    private Bitmap backgroundBitmap;
    JSONObject infoData;
    private FrameLayout overlayFrame;
    private ImageView tableLogoImage;
    private Dialog exitDialog;
    private RelativeLayout chatLayout;
    TextView potText;
    Button sitButton;
    Animation pulseAnimation;
    final int cardSpacing;
    final int betStepMedium;
    final int betStepLarge;
    final int roundSeconds;
    private final int minBet;
    private final int maxBet;
    private final SoundPoolManager soundPlayer;
    public boolean activeFlag;
    public boolean readyFlag;
    String[] seatNames;
    ImageView[] playerAvatars;
    float[][] seatPositions;
    ImageView[] chipImages;
    float[][] chipPositions;
    float[] seatX;
    float[] seatY;
    TextView[] seatLabels;
    /**
     * False until the one-time view setup in onWindowFocusChanged has run; it is set to true
     * afterwards, even if restoring the round threw.
     */
    boolean dealingFlag;
    int totalPlayers;
    int roundMode;
    int lastSeatIndex;
    int currentSeat;
    /**
     * Seat the user has selected, or -1 when none is selected; it decides whether the badge or the
     * dealer-icon removal runs.
     */
    int currentSeatIndex;
    boolean[] seatOccupied;
    /**
     * Holds the positions in the betting array whose status is non-empty; it is only appended to
     * here, and bet info is shown only when it has entries.
     */
    JSONArray activeSeatIds;
    boolean extraButtonEnabled;
    boolean canDouble;
    boolean isAutoPlay;
    boolean isJoined;
    boolean pendingDialog;
    boolean cardsSeen;
    int bootValue;
    int currentBet;
    CircularProgress[] progressBars;
    /**
     * Set to 1 when the screen opens after betting has already closed, just before
     * startCountdown(1).
     */
    int pendingRejoin;
    /**
     * One label per seat, created and placed in onWindowFocusChanged; its length sets how many
     * seats receive labels.
     */
    TextView[] cardLabels;
    ImageView[] blindChipImages;
    C gameState;
    int minStake;
    int maxStake;
    boolean modeSelectionShown;
    TextView[] seatStatusTexts;
    TextView[] seatNameTexts;
    int avatarSize;
    /**
     * Passed to showErrorDialog as the dialog text; an empty value suppresses the dialog.
     */
    String animationTag;
    private long lastUpdateTime;
    private final boolean tutorialMode;
    /**
     * Start of the table-load measurement; the logged load time is now minus this value.
     */
    private long startTime;
    private String screenState;
    private final int cardWidth;
    /**
     * When true after a restore, the mode-selection view is refreshed 200 ms later; a pending
     * result sets it back to false.
     */
    private boolean gameStarted;
    /**
     * Turn deadline on the elapsedRealtime clock; debug replay passes deadlineTime minus now as
     * the time left, which is negative once the deadline has passed.
     */
    private long deadlineTime;
    private long lastTickTime;
    private boolean autoAdvanceDone;

    /**
     * Runs on every focus gain and every focus loss. The large setup block runs only while
     * dealingFlag is false; the status refresh at the end runs each time. Any exception while
     * restoring the round is caught and answered with a table-info request, so the screen can be
     * rebuilt from fresh server data.
     */
    @Override
    public void onWindowFocusChanged(boolean gainedFocus) {
        super.onWindowFocusChanged(gainedFocus);
        if (gainedFocus) Logger2.logTimeFlow("TABLE SCREEN DRAW");
        // In debug mode, stored turn data is handled again with the time left until deadlineTime,
        // so a turn that was running before the focus change keeps its countdown.
        if (gameState.isDebugMode && !gameState.pendingTurnData.isEmpty()) {
            long now = SystemClock.elapsedRealtime();
            handleTurnMessage(gameState.pendingTurnData, deadlineTime - now);
        }
        // One-time setup. It is guarded by dealingFlag, which is set at the end of this block, so
        // views are not added to the layers twice.
        if (!dealingFlag) {
            // Sends the "JRC" event with an empty payload before any view is built.
            EventSender.sendEvent(new JSONObject(), "JRC");
            tableInfo = gameState.configManager.getTableInfo();
            // Called before the margins below are computed, because those margins read
            // avatarCenterX and avatarCenterY.
            computeCenterOffsets();
            dealerImage = new ImageView(getApplicationContext());
            dealerImage.setImageResource(IdResources.dealerIcon);
            // Special games use a different dealer icon; the normal icon set above remains
            // otherwise.
            if (gameState.configManager.getTableInfo() != null & gameState.configManager.getTableInfo().isSpecialGame()) {
                dealerImage.setImageResource(IdResources.dealerIconSpecial);
            }
            // Added hidden at the avatar center; it is shown later, when needed.
            dealerImage.setVisibility(View.GONE);
            FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params6.leftMargin = (int) avatarCenterX;
            params6.topMargin = (int) avatarCenterY;
            cardLayer.addView(dealerImage, params6);
            // The null check keeps potLabel from being created and added a second time, although
            // the layout values below are always recomputed.
            if (potLabel == null) {
                potLabel = new TextView(getApplicationContext());
                potLabel.setTypeface(gameState.boldFont);
                potLabel.setBackgroundResource(IdResources.welcomeBackground);
                potLabel.setVisibility(View.GONE);
                // Width is 28% of the screen width; for example, screenWidth 1000 gives 280 px.
                FrameLayout.LayoutParams potLayoutParams = new FrameLayout.LayoutParams((int) (screenWidth * 0.28), ViewGroup.LayoutParams.WRAP_CONTENT);
                potLabel.setGravity(Gravity.CENTER);
                potLabel.setText("Welcome Sam Carter");
                potLabel.setLines(2);
                potLabel.setTextColor(Color.WHITE);
                potLabel.setTypeface(null, Typeface.BOLD);
                potLabel.setEllipsize(TextUtils.TruncateAt.END);
                potLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(22.0f));
                // Placed to the right of the avatar center. With avatarCenterX 100 and screenWidth
                // 1000 the left margin is 100 + 70 = 170, plus scaledSize(30), and the top margin
                // is avatarCenterY minus 50.
                potLayoutParams.leftMargin = (int) (avatarCenterX + (screenWidth * 0.07)) + gameState.scaledSize(30);
                potLayoutParams.topMargin = (int) (avatarCenterY - (screenWidth * 0.05));
                cardLayer.addView(potLabel, potLayoutParams);
            }
            // actionsLayout gets the same size and position as potLabel, so both occupy the same
            // spot next to the avatar.
            FrameLayout.LayoutParams potLayoutParams = new FrameLayout.LayoutParams((int) (screenWidth * 0.28), ViewGroup.LayoutParams.WRAP_CONTENT);
            potLayoutParams.leftMargin = (int) (avatarCenterX + (screenWidth * 0.07)) + gameState.scaledSize(30);
            potLayoutParams.topMargin = (int) (avatarCenterY - (screenWidth * 0.05));
            actionsLayout.setLayoutParams(potLayoutParams);
            // Unlike potLabel, bootText has no null check, so a new view is made each time this
            // block runs.
            bootText = new TextView(getApplicationContext());
            bootText.setTypeface(gameState.boldFont);
            bootText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(22.0f));
            bootText.setGravity(Gravity.CENTER_VERTICAL);
            bootText.setText("");
            bootText.setTextColor(getResources().getColor(UiResourceIds.chipTextColor));
            bootText.setCompoundDrawablesWithIntrinsicBounds(IdResources.chipIcon, 0, 0, 0);
            // The drawable padding scales 10 px at a 720 px reference width; a 1080 px screen
            // gives 1080 * 10 / 720 = 15 px.
            bootText.setCompoundDrawablePadding(gameState.screenWidthPx * 10 / 720);
            bootText.setVisibility(View.GONE);
            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params3.leftMargin = (int) labelX;
            params3.topMargin = (int) labelY;
            cardLayer.addView(bootText, params3);

            // Each label is centered over its seat. The left margin is seatX minus half of
            // cardWidth, and the top margin is seatY minus avatarSize / 1.5; for example,
            // avatarSize 120 puts it 80 px above the seat point. The params given to addView are
            // the ones that apply, not the ones set just before.
            for (int i = 0; i < cardLabels.length; i++) {
                cardLabels[i] = new TextView(getApplicationContext());
                cardLabels[i].setLayoutParams(new ViewGroup.LayoutParams(gameState.scaledSize(250), ViewGroup.LayoutParams.WRAP_CONTENT));
                cardLabels[i].setTypeface(gameState.boldFont);
                cardLabels[i].setVisibility(View.GONE);
                cardLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(18.0f));
                FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                params4.leftMargin = (int) seatX[i] - cardWidth / 2;
                params4.topMargin = (int) (seatY[i] - (avatarSize / 1.5));
                cardLayer.addView(cardLabels[i], params4);
            }
            // Blind chips go on cardFrame, not cardLayer. Their left margin subtracts half of 35%
            // of cardBaseSize, using integer division; for example, cardBaseSize 100 gives 35 / 2
            // = 17.
            for (int i = 0; i < blindChipImages.length; i++) {
                blindChipImages[i] = new ImageView(getApplicationContext());
                blindChipImages[i].setVisibility(View.GONE);
                FrameLayout.LayoutParams paramsBlindChip = new FrameLayout.LayoutParams(gameState.scaledSize(60), gameState.scaledSize(40));
                paramsBlindChip.leftMargin = (int) seatX[i] - (int) (cardBaseSize * 0.35) / 2;
                paramsBlindChip.topMargin = (int) (seatY[i] - (avatarSize / 1.5));
                cardFrame.addView(blindChipImages[i], paramsBlindChip);
            }
            // Seat chip labels are created hidden, with placeholder text. Each starts half an
            // avatar left of seatX and at seatY, and uses wrap-content size (-2 is WRAP_CONTENT).
            for (int i = 0; i < seatLabels.length; i++) {
                seatLabels[i] = new TextView(getApplicationContext());
                seatLabels[i].setTypeface(gameState.boldFont);
                seatLabels[i].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                seatLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(22.0f));
                seatLabels[i].setText("10000");
                seatLabels[i].setCompoundDrawablesWithIntrinsicBounds(IdResources.chipIcon, 0, 0, 0);
                seatLabels[i].setCompoundDrawablePadding(gameState.screenWidthPx * 10 / 720);
                seatLabels[i].setTextColor(getResources().getColor(UiResourceIds.chipTextColor));
                seatLabels[i].setVisibility(View.GONE);
                FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(-2, -2);
                params5.leftMargin = (int) (seatX[i] - (avatarSize / 2));
                params5.topMargin = (int) seatY[i];
                cardLayer.addView(seatLabels[i], params5);
            }
            // Order matters: the table data is loaded and uiHandler is created before the handler
            // is given to the socket manager. If betting has already closed, the rejoin countdown
            // starts at once.
            try {
                loadTableData();
                initHandler();
                gameState.socketManager.setHandler(uiHandler);
                if (isBettingClosed()) {
                    pendingRejoin = 1;
                    startCountdown(1);
                }
            } catch (Exception e) {
                // On failure, code 37 asks the server for table info again for this table id.
                sendTableInfoRequest(37, gameState.configManager.getTableInfo().getTableId(), false);
                e.printStackTrace();
            }
            try {
                // The table-load time is reported at most once per gameState, through
                // tableLoadLogged. It is tagged with "appVersion.buildNumber".
                gameState.tableOpenTime = SystemClock.elapsedRealtime();
                if (isBettingClosed() && !gameState.tableLoadLogged) {
                    gameState.tableLoadLogged = true;
                    gameState.tableLoadDuration = SystemClock.elapsedRealtime() - startTime;
                    gameState.trackImmediateEvent(gameState.keys.tableLoadEvent, gameState.tableLoadDuration,
                            PreferenceManager.getAppVersion() + "." + PreferenceManager.getBuildNumber());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // autoAdvanceIfReady runs 2 s later on the thread this callback runs on, which is
                // the UI thread.
                new Handler().postDelayed(() -> autoAdvanceIfReady(), 2000L);
                // With only one player at the table, balanceText is hidden.
                if (gameState.configManager.getTableInfo().getPlayerCount() == 1) {
                    balanceText.setVisibility(View.GONE);
                }

                // A selected seat other than -1 gets its badge; otherwise currentSeatIndex becomes
                // -1 and the dealer icon is removed.
                if (gameState.configManager.getTableInfo().getSelectedSeat() != -1) {
                    currentSeatIndex = gameState.configManager.getTableInfo().getSelectedSeat();
                    addBadgeView(currentSeatIndex);
                } else {
                    currentSeatIndex = -1;
                    removeDealerIcon();
                }
                try {
                    for (int i = 0; i < gameState.configManager.getTableInfo().getPlayers().length(); i++) {
                        if (gameState.configManager.getTableInfo().getPlayers().getJSONObject(i).length() == 0)
                            continue;
                        try {
                            gameState.configManager.getTableInfo().getPlayers().getJSONObject(i).getJSONObject(gameState.keys.userInfo).getInt("_ir");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Round-state restore for the four active phases: dealing, boot collection, mode
                // selection and a started round.
                if (gameState.configManager.getTableInfo().getTimerEnd().equalsIgnoreCase("RoundStarted") || gameState.configManager.getTableInfo().getTimerEnd().equalsIgnoreCase("StartDealingCard") || gameState.configManager.getTableInfo().getTimerEnd().equalsIgnoreCase("CollectingBootValue") || gameState.configManager.getTableInfo().getTimerEnd().equalsIgnoreCase("SelectingMode")) {
                    // Inside this block the timer-end value is always one of the four non-empty
                    // phases, so chips are enabled only in RoundStarted and disabled during
                    // dealing, boot collection and mode selection.
                    for (ImageView chipImage : chipImages) {
                        chipImage.setEnabled(gameState.configManager.getTableInfo().getTimerEnd().equalsIgnoreCase("RoundStarted") || gameState.configManager.getTableInfo().getTimerEnd().equalsIgnoreCase(""));
                    }
                    // Blind-based bet amounts apply when canDouble is set or the mode is
                    // gameModes[3], flash or blackout; every other mode uses half the timeout
                    // value.
                    if (canDouble || gameState.configManager.getTableInfo().getGameMode().equalsIgnoreCase(gameState.keys.gameModes[3]) || gameState.configManager.getTableInfo().getGameMode().equalsIgnoreCase(gameState.keys.flashMode) || gameState.configManager.getTableInfo().getGameMode().equalsIgnoreCase(gameState.keys.blackoutMode)) {
                        betAmount2 = gameState.configManager.getTableInfo().getBlindAmount();
                        amountText.setText(gameState.formatChipsShort(betAmount2));
                        if (gameState.configManager.getTableInfo().getGameMode().equalsIgnoreCase("Bluff")) {
                            actionButton.setText(getResources().getString(ResourceIds2.blindLabel));
                            // Bluff doubles the blind; for example, a blind of 50 shows 100 and
                            // turns auto-play on.
                            betAmount2 = gameState.configManager.getTableInfo().getBlindAmount() * 2L;
                            amountText.setText(gameState.formatChipsShort(betAmount2));
                            isAutoPlay = true;
                        } else if (gameState.configManager.getTableInfo().getGameMode().equalsIgnoreCase(gameState.keys.flashMode) || gameState.configManager.getTableInfo().getGameMode().equalsIgnoreCase(gameState.keys.blackoutMode)) {
                            actionButton.setText(getResources().getString(ResourceIds2.blindLabel));
                            // Flash and blackout take the amount from getTimeout, disable both
                            // side action texts and turn auto-play on.
                            betAmount2 = gameState.configManager.getTableInfo().getTimeout();
                            rightActionText.setEnabled(false);
                            leftActionText.setEnabled(false);
                            amountText.setText(gameState.formatChipsShort(betAmount2));
                            isAutoPlay = true;
                            new StringBuilder().append(">>>>> UTS RECEIVED >>>  CHAL VALUE >>>>  ").append(betAmount2);
                        } else {
                            actionButton.setText(getResources().getString(ResourceIds2.chaalLabel));
                        }
                    } else {
                        // Uses long division, so a timeout of 201 gives 100.
                        betAmount2 = gameState.configManager.getTableInfo().getTimeout() / 2L;
                        amountText.setText(gameState.formatChipsShort(betAmount2));
                    }
                    // A rake percent of exactly 1, with a game mode set, hides balanceText6.
                    if (gameState.configManager.getTableInfo().getRakePercent() == 1 && gameState.configManager.getTableInfo().getGameMode() != null) {
                        balanceText6.setVisibility(View.GONE);
                    }
                    // In gameModes[4], the player limit value is treated as the turn seat; up
                    // cards are shown only when that seat belongs to this user and the player
                    // entry has "upile".
                    if (gameState.configManager.getTableInfo().getGameMode().equalsIgnoreCase(gameState.keys.gameModes[4])) {
                        int idx2 = gameState.configManager.getTableInfo().getPlayerLimit();
                        Logger2.log("TABLE_SCREEN >>> ", "RejointableProcess: 4 TURN SEAT → " + idx2);
                        for (int i = 0; i < gameState.configManager.getTableInfo().getPlayers().length(); i++) {
                            if (gameState.configManager.getTableInfo().getPlayers().getJSONObject(i).length() == 0)
                                continue;

                            if (gameState.configManager.getTableInfo().getPlayers().getJSONObject(i).getInt(gameState.keys.seatIndex) == idx2 && isOwnSeat(idx2)) {
                                if (gameState.configManager.getTableInfo().getPlayers().getJSONObject(i).has("upile")) {
                                    showUpCards(gameState.configManager.getTableInfo().getPlayers().getJSONObject(i).getJSONArray("upile"));
                                }
                            }
                        }
                    }
                    // Records the array position i, not the seat index, of every betting entry
                    // whose status is non-empty.
                    for (int i = 0; i < gameState.configManager.getTableInfo().getBettingArray().length(); i++) {
                        if (gameState.configManager.getTableInfo().getBettingArray().getJSONObject(i).length() == 0)
                            continue;
                        if (!gameState.configManager.getTableInfo().getBettingArray().getJSONObject(i).getString(gameState.keys.status).isEmpty()) {
                            activeSeatIds.put(i);
                        }
                    }
                    // Redraws the three cards for every playing, turn or seen player in modes
                    // other than muflis, gameModes[4], flash and blackout. For this user's own
                    // seat it also restores currentBet and bootValue when those fields are
                    // present.
                    for (int i = 0; i < gameState.configManager.getTableInfo().getPlayers().length(); i++) {
                        if (gameState.configManager.getTableInfo().getPlayers().getJSONObject(i).length() == 0)
                            continue;
                        if (!gameState.configManager.getTableInfo().getGameMode().equalsIgnoreCase(gameState.keys.muflisMode) && !gameState.configManager.getTableInfo().getGameMode().equalsIgnoreCase(gameState.keys.gameModes[4]) && !gameState.configManager.getTableInfo().getGameMode().equalsIgnoreCase(gameState.keys.flashMode) && !gameState.configManager.getTableInfo().getGameMode().equalsIgnoreCase(gameState.keys.blackoutMode)) {
                            if (gameState.configManager.getTableInfo().getPlayers().getJSONObject(i).getString(gameState.keys.status).equalsIgnoreCase(gameState.keys.statusPlaying) || gameState.configManager.getTableInfo().getPlayers().getJSONObject(i).getString(gameState.keys.status).equals(gameState.keys.statusTurn) || gameState.configManager.getTableInfo().getPlayers().getJSONObject(i).getString(gameState.keys.status).equals(gameState.keys.statusSeen)) {
                                for (int j = 0; j < 3; j++) {
                                    setChipImage(seatSlots[i][0], j, "onWindowFocusChanged 1");
                                    showSeatCard(seatSlots[i][0], j);
                                }
                                if (isOwnSeat(gameState.configManager.getTableInfo().getPlayers().getJSONObject(i).getInt(gameState.keys.seatIndex))) {
                                    if (gameState.configManager.getTableInfo().getPlayers().getJSONObject(i).has(gameState.keys.currentBet)) {
                                        currentBet = gameState.configManager.getTableInfo().getPlayers().getJSONObject(i).getInt(gameState.keys.currentBet);
                                    }
                                    if (gameState.configManager.getTableInfo().getPlayers().getJSONObject(i).has(gameState.keys.bootValue)) {
                                        bootValue = gameState.configManager.getTableInfo().getPlayers().getJSONObject(i).getInt(gameState.keys.bootValue);
                                    }
                                    // lastSeatIndex / 2 is integer division, so lastSeatIndex 5
                                    // gives row 2. When the own slot matches that row, the cards
                                    // are redrawn, the double, extra and auto flags are cleared
                                    // and the show button is hidden.
                                    if (seatSlots[i][0] == seatSlots[(int) Math.floor(lastSeatIndex / 2)][0]) {
                                        for (int j = 0; j < 3; j++) {
                                            setChipImage(seatSlots[(int) Math.floor(lastSeatIndex / 2)][0], j, "onWindowFocusChanged 2");
                                            showSeatCard(seatSlots[(int) Math.floor(lastSeatIndex / 2)][0], j);
                                        }
                                        extraButtonEnabled = false;
                                        canDouble = false;
                                        isAutoPlay = false;
                                        showButton.setVisibility(View.GONE);
                                        // Card actions appear for table seat index 0, or for seat
                                        // index 1 only when bootValue exceeds
                                        // gameState.bootThreshold.
                                        if (gameState.configManager.getTableInfo().getSeatIndex() == 1 && bootValue > gameState.bootThreshold) {
                                            showCardActions(true);
                                        } else if (gameState.configManager.getTableInfo().getSeatIndex() == 0) {
                                            showCardActions(true);
                                        }
                                    }
                                    // In blackout mode, or while the own player is playing or on
                                    // turn, the loading bar is shown with animation 2.
                                    if (gameState.configManager.getTableInfo().getGameMode().equalsIgnoreCase(gameState.keys.blackoutMode) || gameState.configManager.getTableInfo().getPlayers().getJSONObject(i).getString(gameState.keys.status).equals(gameState.keys.statusPlaying) || gameState.configManager.getTableInfo().getPlayers().getJSONObject(i).getString(gameState.keys.status).equals(gameState.keys.statusTurn)) {
                                        loadingBar.setVisibility(View.VISIBLE);
                                        startLoadingAnimation(2);
                                    }
                                }
                            }
                        }
                    }

                    // The big blind is shown as the total, with a leading space in the label.
                    totalChips = gameState.configManager.getTableInfo().getBigBlind();
                    bottomInfoLabel.setText(String.format(" %s", gameState.formatChipsShort(totalChips)));
                    Logger2.log("TABLE_SCREEN >>> ", "run: TOTAL CHIPS → 10 " + totalChips);
                    int idx;
                    // idx is the full timer length passed to the timers: pageIndex2 for "slow"
                    // tables, tutorialStep otherwise. The session count is the time remaining.
                    idx = gameState.configManager.getTableInfo().getTableLabel().equals("slow") ? gameState.pageIndex2 : gameState.tutorialStep;
                    int timer = gameState.configManager.getTableInfo().getSessionCount();
                    loadTableData();
                    Logger2.log(Logger2.tag, ">>>>> timer::::" + timer);
                    // A remaining time of zero starts no timer.
                    if (timer != 0) {
                        // Mode selection with rake percent 1: the snapshot player whose seat
                        // equals the betting round is the chooser. Their id, name and picture are
                        // taken from the first match; if none matches, all three stay empty.
                        if (gameState.configManager.getTableInfo().getTimerEnd().equalsIgnoreCase("SelectingMode") && gameState.configManager.getTableInfo().getRakePercent() == 1) {
                            Logger2.log(Logger2.tag, ">>>>> timer::::show mode timer....");
                            String s = "";
                            String key = "";
                            String nm2 = "";
                            JSONObject jSONObject2;
                            if (gameState.configManager.tableSnapshot.getPlayers().length() > 0) {
                                for (int j = 0; j < gameState.configManager.tableSnapshot.getPlayers().length(); j++) {
                                    jSONObject2 = gameState.configManager.tableSnapshot.getPlayers().getJSONObject(j);
                                    if (!jSONObject2.has(gameState.keys.seatIndex))
                                        continue;
                                    if (jSONObject2.optLong(gameState.keys.seatIndex) == gameState.configManager.getTableInfo().getBettingRound()) {
                                        key = jSONObject2.getJSONObject(gameState.keys.userInfo).getString(gameState.keys.userId);
                                        nm2 = jSONObject2.getJSONObject(gameState.keys.userInfo).getString(ApiKeys.unKey);
                                        s = jSONObject2.getJSONObject(gameState.keys.userInfo).getString(ApiKeys.ppKey);
                                        break;
                                    }
                                }
                            }
                            // the mode is chosen by this user: show the selection, else show who is choosing
                            if (key.equalsIgnoreCase(PreferenceManager.getUserId())) {
                                showModeSelection();
                                gameStarted = false;
                            } else {
                                // Another player is choosing: their avatar is loaded with the
                                // default avatar as placeholder and on error, the bottom bar and
                                // bet icon are hidden, and the info panel is shown.
                                gameStarted = true;
                                Glide.with(Table_Screen.this).load(gameState.resolveUrl(s)).apply(ImageOptions.avatarOptions()).placeholder(IdResources.defaultAvatar).error(IdResources.defaultAvatar).into(avatarImage8);
                                isJoined = false;
                                bottomBarLayout.setVisibility(View.INVISIBLE);
                                betIcon.setVisibility(View.INVISIBLE);
                                betIcon.setBackgroundResource(IdResources.dealerIcon);
                                showInfoPanel();
                            }
                            Logger2.log("TABLE_SCREEN >>> ", "RejointableProcess: 5 TURN SEAT → " + gameState.configManager.getTableInfo().getPlayerLimit());
                            // The mode timer runs in both branches, with the chooser's name, the
                            // player-limit seat, the remaining time and gameState.modeSelectTime.
                            startModeTimer(nm2, gameState.configManager.getTableInfo().getPlayerLimit(), timer, gameState.modeSelectTime);
                        } else {
                            // In flash and blackout, a flash timer starts only for the player
                            // whose status is turn. Blackout mode always reaches the continue, so
                            // it never starts one here.
                            if (gameState.configManager.getTableInfo().getGameMode().equalsIgnoreCase(gameState.keys.flashMode) || gameState.configManager.getTableInfo().getGameMode().equalsIgnoreCase(gameState.keys.blackoutMode)) {
                                try {
                                    for (int i = 0; i < gameState.configManager.getTableInfo().getPlayers().length(); i++) {
                                        if (gameState.configManager.getTableInfo().getPlayers().getJSONObject(i).length() == 0)
                                            continue;
                                        if (gameState.configManager.getTableInfo().getPlayers().getJSONObject(i).getString(gameState.keys.status).equals(gameState.keys.statusTurn)) {
                                            int userSeat = gameState.configManager.getTableInfo().getPlayers().getJSONObject(i).getInt(gameState.keys.seatIndex);
                                            // seats listed in the cards array get no timer
                                            boolean listed = false;
                                            for (int j = 0; j < gameState.configManager.getTableInfo().getCardsArray().length(); j++) {
                                                if (gameState.configManager.getTableInfo().getCardsArray().getInt(j) == userSeat) {
                                                    listed = true;
                                                    break;
                                                }
                                            }
                                            if (listed || gameState.configManager.getTableInfo().getGameMode().equalsIgnoreCase(gameState.keys.blackoutMode))
                                                continue;
                                            new StringBuilder().append("FLASH >>> REJOIN TABLE >>> Timer >>>> User Seat ").append(userSeat);
                                            // Uses the remaining time and the idx total for that
                                            // player's seat, and the dealer icon is moved to that
                                            // seat's slot through seatOrder.
                                            startFlashTimer(gameState.configManager.getTableInfo().getPlayers().getJSONObject(i), timer, idx, userSeat, true);
                                            try {
                                                new StringBuilder().append("FLASH >>> REJOIN TABLE >>> Timer >>>> User Seat ").append(userSeat);
                                                showDealerIcon(seatSlots[seatOrder[userSeat]][0]);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Logger2.log("TABLE_SCREEN >>> ", "RejointableProcess: 6 TURN SEAT → " + gameState.configManager.getTableInfo().getPlayerLimit());
                                // Other modes start the user turn timer with no prefix text, aimed
                                // at the player-limit seat.
                                startUserTimer("", timer, idx, gameState.configManager.getTableInfo().getPlayerLimit(), true);
                            }
                        }
                    }
                } else if (gameState.configManager.getTableInfo().getTimerEnd().equalsIgnoreCase("RoundTimerStarted")) {
                    int timer = gameState.configManager.getTableInfo().getSessionCount();
                    resetSeatViews();
                    resetBetViews();
                    cancelRoundTimers();
                    loadTableData();
                    if (timer != 0) {
                        cancelRoundTimers();
                        resetSeatViews();
                        resetBetViews();
                        countdownText.setVisibility(View.VISIBLE);
                        startUserTimer(getResources().getString(ResourceIds2.nextRoundIn) + " ", timer, timer, -1, false);
                    }
                }
                // A stored result is unwrapped from its data object when present. Missing amounts
                // show as 0 through optLong. gameStarted is cleared so the mode-selection refresh
                // does not follow.
                if (gameState.hasPendingResult) {
                    try {
                        JSONObject start = new JSONObject(gameState.pendingResult);
                        if (start.has(gameState.keys.data)) {
                            start = start.getJSONObject(gameState.keys.data);
                        }
                        gameStarted = false;
                        String no = gameState.formatChipsShort(start.optLong(gameState.keys.winAmount));
                        String yes = gameState.formatChipsShort(start.optLong(gameState.keys.chipsAmount));
                        showWinAmounts(no, yes);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (gameStarted) {
                    // Posted 200 ms later on uiHandler, after the views above have been laid out.
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Table_Screen.updateModeSelection(Table_Screen.this, false);
                        }
                    }, 200L);
                }

                Logger2.log(Logger2.tag, "_side show data::::" + gameState.configManager.getTableInfo().getPlayerInfo());
                // A side show request saved during RoundStarted is shown once: "se" is set to the
                // session count as its time, and isView tells whether "tsi" is this user's seat.
                // It is then set to null so a later focus change does not show it again.
                if (gameState.configManager.getTableInfo().getTimerEnd().equalsIgnoreCase("RoundStarted") && gameState.configManager.getTableInfo().getPlayerInfo() != null) {
                    boolean isView = isOwnSeat(gameState.configManager.getTableInfo().getPlayerInfo().getInt("tsi"));
                    gameState.configManager.getTableInfo().getPlayerInfo().put("se", gameState.configManager.getTableInfo().getSessionCount());
                    showSideShowRequest(gameState.configManager.getTableInfo().getPlayerInfo(), isView);
                    gameState.configManager.getTableInfo().setPlayerInfo(null);
                }
                // The wait-for-next-round flag is used up here. The loop after it can hide the
                // overlay again if this user already has a betting status.
                if (isBettingClosed() && gameState.waitNextRound) {
                    gameState.waitNextRound = false;
                    waitText.setText(String.format("%s", getResources().getString(ResourceIds2.waitForNextRound)));
                    setWaitForNextRound(true);
                    Logger2.log("TABLE_SCREEN >>> ", "initHandler: Wait for next round 2");
                }
                try {
                    for (int i = 0; i < gameState.configManager.getTableInfo().getBettingArray().length(); i++) {
                        if (gameState.configManager.getTableInfo().getBettingArray().getJSONObject(i).length() != 0 && isOwnSeat(gameState.configManager.getTableInfo().getBettingArray().getJSONObject(i).getInt(gameState.keys.seatIndex)) && !gameState.configManager.getTableInfo().getBettingArray().getJSONObject(i).getString(gameState.keys.status).isEmpty()) {
                            setWaitForNextRound(false);
                            Logger2.log("TABLE_SCREEN >>> ", "initHandler: Wait for next round GONE 8");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // Pending bets are applied only when the bottom bar is visible and at least
                    // one betting entry is active.
                    if (bottomBarLayout.getVisibility() == View.VISIBLE && !gameState.configManager.getTableInfo().getPendingBets().isEmpty()) {
                        if (activeSeatIds != null && activeSeatIds.length() > 0) {
                            updateBetInfo(gameState.configManager.getTableInfo().getPendingBets());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The bet icon is visible only in a started round of gameModes[1].
                if (gameState.configManager.getTableInfo().getTimerEnd().equalsIgnoreCase("RoundStarted")) {
                    if (gameState.configManager.getTableInfo().getGameMode().equalsIgnoreCase(gameState.keys.gameModes[1])) {
                        betIcon.setVisibility(View.VISIBLE);
                    } else {
                        betIcon.setVisibility(View.GONE);
                    }
                } else {
                    betIcon.setVisibility(View.GONE);
                }
                // In blackout, the flash cards of every player who has them are shown face up at
                // that player's slot and drawn in all three positions.
                if (gameState.configManager.getTableInfo().getGameMode().equalsIgnoreCase(gameState.keys.blackoutMode)) {
                    try {
                        JSONArray players = gameState.configManager.getTableInfo().getPlayers();
                        for (int i = 0; i < gameState.configManager.getTableInfo().getPlayers().length(); i++) {
                            new StringBuilder().append("FLASH >>> REJOIN TABLE >>> Timer >>>> PLAYER INFO >>> ").append(gameState.configManager.getTableInfo().getPlayers().getJSONObject(i));
                            if (players.getJSONObject(i).length() > 0 && players.getJSONObject(i).has(gameState.keys.seatIndex)) {
                                int playerSeat = players.getJSONObject(i).getInt(gameState.keys.seatIndex);
                                if (players.getJSONObject(i).has(ApiKeys.flashCardsKey)) {
                                    JSONArray cards = players.getJSONObject(i).getJSONArray(ApiKeys.flashCardsKey);
                                    if (cards.length() > 0) {
                                        new StringBuilder().append(" NEW FLASH MODE LOGIC CARDS >>>> ").append(cards);
                                        showPlayerCards(cards, seatSlots[seatOrder[playerSeat]][0], false, false);
                                        for (int j = 0; j < 3; j++) {
                                            showSeatCard(seatSlots[seatOrder[playerSeat]][0], j);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // Code 38 asks for the table info again when the round restore fails.
                sendTableInfoRequest(38, gameState.configManager.getTableInfo().getTableId(), false);
                e.printStackTrace();
            }
            // Set after the try blocks, so even a failed restore is not repeated on the next focus
            // change.
            dealingFlag = true;
            try {
                if (isBettingClosed()) {
                    // The player name comes from a chain of lookups: currentSeat gives a seatOrder
                    // row, that row gives a slot in seatSlots, and the slot indexes seatNames.
                    String name = getResources().getString(ResourceIds2.turnOfLabel) + " " + seatNames[seatSlots[seatOrder[currentSeat]][0]];
                    setupTutorialRejoin(name);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            syncScreenState("WINDOW FOCUS : ");
            // The dashboard is sent message 10012 only when its handler exists.
            if (Dashboard.mainHandler != null) {
                Objects.requireNonNull(gameState.messageCodes);
                Dashboard.mainHandler.sendEmptyMessage(10012);
            }
            // The debug flag is turned on for the dealing, boot-collection and started phases, and
            // never turned off here.
            if (gameState.configManager.getTableInfo().getTimerEnd().equalsIgnoreCase("RoundStarted") || gameState.configManager.getTableInfo().getTimerEnd().equalsIgnoreCase("StartDealingCard") || gameState.configManager.getTableInfo().getTimerEnd().equalsIgnoreCase("CollectingBootValue")) {
                gameState.isDebug = true;
            }
            // The turn countdown starts only when it has not been shown before and the round count
            // is at most 1.
            if (!gameState.countdownShown && gameState.configManager.getTableInfo().getRoundCount() <= 1) {
                startTurnCountdown();
            }
        }

        // Runs on every focus change. A pending message shows the error dialog only when
        // pendingDialog is set and animationTag is non-empty. With a pending message but no dialog
        // flag or an empty tag, neither the dialog nor the timer-hiding step runs.
        if (gameState.configManager.getTableInfo() != null) {
            updateTableStatus();
            if (gameState.configManager.getTableInfo().hasPendingMessage() && pendingDialog) {
                if (!animationTag.equalsIgnoreCase("")) {
                    showErrorDialog(animationTag);
                }
            } else {
                hideTimerIndicator();
            }
        }
    }


}
