/*
 * Rebuilds the poker table screen after the player rejoins a table that is already running,
 * working from the table state held by tableContext.configManager. rejoinTable first clears the
 * table and recreates the dealer icon, welcome text, pot label and per-seat name, badge and bet
 * labels at coordinates taken from the dealer, pot and seat position fields. It then reads the
 * stored game state and mode to restore the stake, action buttons, dealt cards, turn and round
 * timers, side show, wait message and last result. It ends by marking the rejoin done and flagging
 * the round as in progress for the dealing and playing states. Most steps catch and log their own
 * exceptions, so a failure part-way through still leaves rejoinDone set and the action buttons
 * refreshed.
 */
package com.miraria;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import java.util.Timer;

import base.BaseActivity;
import base.TableEventSource;

import imageloading.AvatarImageOptions;

import listeners.GameEventListener;
import listeners.ServerResponseListener;

import model.TableInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.C;
import utils.Logger;
import utils.PreferenceManager;

/**
 * Activity for the table screen; it registers itself as the listener for clicks, checkbox changes,
 * table events, game events, server responses and leaderboard callbacks, so all of these arrive on
 * this one instance.
 */
public class Table_Screen extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, TableEventSource.Listener, GameEventListener,
        ServerResponseListener, KGenLeaderboardListener {

    /**
     * Static, so every instance shares it; rejoinTable hands it to tableContext.messageDispatcher,
     * which means dispatched messages are routed to this handler.
     */
    public static Handler uiHandler;
    /**
     * Indexed by a table row, where column 0 is the index used for the seat views and seat name
     * arrays; rejoinTable reads only column 0.
     */
    public int[][] seatMap;
    /**
     * Maps a server seat number to a row of seatMap, as in seatMap[seatOffsets[seat]][0].
     */
    public int[] seatOffsets;
    TextView sideShowText;
    TextView standUpText;
    TextView stakeText;
    TextView timerText;
    TextView seeCardsText;
    Button chaalButton;
    Button showButton;
    FrameLayout tableLayout;
    /**
     * Dealer position on the table; dealerX and dealerY become the dealer icon margins and also
     * anchor the welcome text and welcome layout.
     */
    float dealerX;
    /**
     * Pot label position, applied directly as its left and top margins.
     */
    float potX;
    float potY;
    ProgressBar turnProgress;
    ImageView dealerIcon;
    LinearLayout selectorPanel;
    float dealerY;
    TextView potText;
    TextView welcomeText;
    /**
     * Chip total read from the table info and shown in totalChipsText with a leading space.
     */
    long totalChips;
    TextView totalChipsText;
    ImageView modeBadge;
    /**
     * Width used to size and offset the welcome text; for example 0.28 of a 1000 px table gives a
     * 280 px wide label.
     */
    int tableWidth;
    TextView modeLabel;
    TextView waitText;
    TableInfo tableInfo;
    Toast toast;
    LinearLayout bottomLayout;
    TextView infoText;
    long lastClickTime;
    Timer turnTimer;
    ImageView selectorAvatar;
    LinearLayout cardsLayout;
    Animation fadeAnimation;
    TextView statusText;
    Animation slideAnimation;
    CountDownTimer countdownTimer;
    LinearLayout welcomeLayout;
    private LinearLayout seatPanel;
    private FrameLayout sideShowFrame;
    /**
     * Stake shown in stakeText; during a round it is half the table's current stake, the boot
     * value, twice the boot value in Bluff mode, or the full current stake in the fixed-stake and
     * flash modes.
     */
    private long currentStake;
    Animation blinkAnimation;
    private Bitmap avatarBitmap;
    private FrameLayout overlayFrame;
    private ImageView giftIcon;
    private Dialog dialog;
    String[] seatNames;
    ImageView[] seatButtons;
    /**
     * Centre x of each seat; together with seatY it positions the name, badge and bet labels, so
     * both arrays must be at least as long as those label arrays.
     */
    float[] seatX;
    float[] seatY;
    TextView[] seatBetTexts;
    /**
     * Set at the end of rejoinTable whether or not the restore steps threw.
     */
    boolean rejoinDone;
    int maxPlayers;
    int userSeat;
    /**
     * -1 while the player is standing; otherwise the seat index taken from the table info and
     * passed to setupMySeat.
     */
    int mySeatIndex;
    /**
     * Receives the index of each player slot whose state is non-empty; showLastResult is called
     * only when it holds at least one entry.
     */
    JSONArray activeSeats;
    boolean seenFlag;
    boolean packedFlag;
    /**
     * Set for Bluff and for the fixed-stake and flash modes, whose stake is not halved; cleared
     * again when the player's own seat is restored.
     */
    boolean doubleStakeFlag;
    boolean selectorFlag;
    /**
     * Copied from the player's data; with show rule 1 the show action is enabled only once it
     * exceeds tableContext.minSeeCount.
     */
    int chaalCount;
    int betCount;
    int seatState;
    TextView[] seatNameTexts;
    ImageView[] seatBadges;
    C tableContext;
    int avatarSize;
    private long lastTickTime;
    private String statusMessage;
    /**
     * Width of each seat name label; labels are centred on seatX by shifting left half this width.
     */
    private final int seatNameWidth;
    /**
     * Elapsed-realtime deadline for the pending notice; the remaining time passed on is this minus
     * SystemClock.elapsedRealtime(), so a passed deadline yields zero or a negative value.
     */
    private long noticeDeadline;

    /**
     * Rebuilds the table views and restores the game state after rejoining a running table.
     */
    public void rejoinTable() {
        Logger.log("TABLE_SCREEN >>> ", "RejointableProcess: REJOIN TABLE \u2192 ");
        // Keeps the table info in the field, but the rest of the method re-reads it through
        // configManager on every access.
        tableInfo = tableContext.configManager.getTableInfo();
        // Runs before any view is added, so the views created below are added after the reset.
        resetTable();
        // A pending notice is shown only when the flag is set and its text is non-empty.
        if (tableContext.hasPendingNotice && !tableContext.pendingNotice.isEmpty()) {
            showPendingNotice(tableContext.pendingNotice, noticeDeadline - SystemClock.elapsedRealtime());
        }

        // Created anew on every rejoin and added hidden (GONE); variant tables swap in the
        // alternate dealer image before it is attached.
        dealerIcon = new ImageView(getApplicationContext());
        dealerIcon.setImageResource(Drawables.dealerDefault);
        if (tableContext.configManager.getTableInfo().isVariantTable()) {
            dealerIcon.setImageResource(Drawables.dealerAlt);
        }
        dealerIcon.setVisibility(8);
        // Both dimensions are WRAP_CONTENT; the icon is placed only through its left and top
        // margins.
        FrameLayout.LayoutParams dealerParams = new FrameLayout.LayoutParams(-2, -2);
        dealerParams.leftMargin = (int) dealerX;
        dealerParams.topMargin = (int) dealerY;
        tableLayout.addView(dealerIcon, dealerParams);

        // Created only the first time, so repeated rejoins reuse the same centred, bold, white,
        // two-line label, truncated at the end, instead of adding another.
        if (welcomeText == null) {
            welcomeText = new TextView(getApplicationContext());
            welcomeText.setTypeface(tableContext.typeface);
            welcomeText.setBackgroundResource(Drawables.welcomeBackground);
            welcomeText.setVisibility(8);
            welcomeText.setGravity(17);
            welcomeText.setText("Welcome Alex Morgan");
            welcomeText.setLines(2);
            welcomeText.setTextColor(-1);
            welcomeText.setTypeface(null, 1);
            welcomeText.setEllipsize(TextUtils.TruncateAt.END);
            welcomeText.setTextSize(0, scaleText(22.0F));
            // Example: tableWidth 1000, dealerX 400 and scaleDp(30) returning 30 give a 280 px
            // wide label at left 400 + 70 + 30 = 500 and top dealerY - 50, to the right of and
            // slightly above the dealer.
            FrameLayout.LayoutParams welcomeParams = new FrameLayout.LayoutParams((int) (tableWidth * 0.28), -2);
            welcomeParams.leftMargin = (int) (dealerX + tableWidth * 0.07) + tableContext.scaleDp(30);
            welcomeParams.topMargin = (int) (dealerY - tableWidth * 0.05);
            tableLayout.addView(welcomeText, welcomeParams);
        }
        // Applies the same geometry to welcomeLayout on every rejoin, so it sits exactly where the
        // welcome text does.
        FrameLayout.LayoutParams welcomeLayoutParams = new FrameLayout.LayoutParams((int) (tableWidth * 0.28), -2);
        welcomeLayoutParams.leftMargin = (int) (dealerX + tableWidth * 0.07) + tableContext.scaleDp(30);
        welcomeLayoutParams.topMargin = (int) (dealerY - tableWidth * 0.05);
        welcomeLayout.setLayoutParams(welcomeLayoutParams);

        // Pot label starts empty and hidden, with a chip icon to the left of the vertically
        // centred text.
        potText = new TextView(getApplicationContext());
        potText.setTypeface(tableContext.typeface);
        potText.setTextSize(0, scaleText(22.0F));
        potText.setGravity(16);
        potText.setText("");
        potText.setTextColor(getResources().getColor(Colors.chipTextColor));
        potText.setCompoundDrawablesWithIntrinsicBounds(Drawables.chipSmall, 0, 0, 0);
        // Padding scales with screen width; a 1080 px screen gives 1080 * 10 / 720 = 15 px.
        potText.setCompoundDrawablePadding(tableContext.screenWidth * 10 / 720);
        potText.setVisibility(8);
        FrameLayout.LayoutParams potParams = new FrameLayout.LayoutParams(-2, -2);
        potParams.leftMargin = (int) potX;
        potParams.topMargin = (int) potY;
        tableLayout.addView(potText, potParams);

        // Each loop replaces every entry of its array with a new hidden view, so the array lengths
        // decide how many seats get labels.
        for (int i = 0; i < seatNameTexts.length; i++) {
            seatNameTexts[i] = new TextView(getApplicationContext());
            seatNameTexts[i].setLayoutParams(new ViewGroup.LayoutParams(seatNameWidth, -2));
            seatNameTexts[i].setTypeface(tableContext.typeface);
            seatNameTexts[i].setVisibility(8);
            seatNameTexts[i].setTextSize(0, scaleText(18.0F));
            FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(seatNameWidth, -2);
            // Centres the name over the seat; for seatX 300 and width 120 the left margin is 240,
            // and the top is avatarSize / 1.5 above seatY (60 px for a 90 px avatar).
            nameParams.leftMargin = (int) seatX[i] - seatNameWidth / 2;
            nameParams.topMargin = (int) (seatY[i] - avatarSize / 1.5);
            tableLayout.addView(seatNameTexts[i], nameParams);
        }
        for (int i = 0; i < seatBadges.length; i++) {
            seatBadges[i] = new ImageView(getApplicationContext());
            seatBadges[i].setVisibility(8);
            // Badge is 60 by 40 in scaled units; its left margin subtracts half of scaleDp(250)
            // from seatX, so it sits further left than the name label at the same height.
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(tableContext.scaleDp(60), tableContext.scaleDp(40));
            badgeParams.leftMargin = (int) seatX[i] - tableContext.scaleDp(250) / 2;
            badgeParams.topMargin = (int) (seatY[i] - avatarSize / 1.5);
            tableLayout.addView(seatBadges[i], badgeParams);
        }
        // Bet labels start hidden with a chip icon; for seatX 300 and avatarSize 90 the left
        // margin is 300 - 45 = 255, at the seat's own y.
        for (int i = 0; i < seatBetTexts.length; i++) {
            seatBetTexts[i] = new TextView(getApplicationContext());
            seatBetTexts[i].setTypeface(tableContext.typeface);
            seatBetTexts[i].setGravity(17);
            seatBetTexts[i].setTextSize(0, scaleText(22.0F));
            seatBetTexts[i].setText("10000");
            seatBetTexts[i].setCompoundDrawablesWithIntrinsicBounds(Drawables.chipSmall, 0, 0, 0);
            seatBetTexts[i].setCompoundDrawablePadding(tableContext.screenWidth * 10 / 720);
            seatBetTexts[i].setTextColor(getResources().getColor(Colors.chipTextColor));
            seatBetTexts[i].setVisibility(8);
            FrameLayout.LayoutParams betParams = new FrameLayout.LayoutParams(-2, -2);
            betParams.leftMargin = (int) (seatX[i] - avatarSize / 2);
            betParams.topMargin = (int) seatY[i];
            tableLayout.addView(seatBetTexts[i], betParams);
        }

        // Seat data must be refreshed and seat views updated before dispatched messages are routed
        // to uiHandler; if any step throws, the error is reported with code 35 and the table id,
        // and the restore continues.
        try {
            refreshSeats();
            updateSeatViews();
            tableContext.messageDispatcher.setHandler(uiHandler);
            // A seated player moves to seat state 1.
            if (isSeated()) {
                seatState = 1;
                setSeatState(1);
            }
        } catch (Exception e) {
            reportError(35, tableContext.configManager.getTableInfo().getTableId(), false);
            e.printStackTrace();
        }

        try {
            // A playing flag of 1 hides the stand-up text.
            if (tableContext.configManager.getTableInfo().getPlayingFlag() == 1) {
                standUpText.setVisibility(8);
            }
            if (tableContext.configManager.getTableInfo().getMySeatIndex() != -1) {
                mySeatIndex = tableContext.configManager.getTableInfo().getMySeatIndex();
                setupMySeat(mySeatIndex);
            } else {
                mySeatIndex = -1;
                showStandingView();
            }
            // Cards have been dealt or are being dealt in all four states, so the stake, cards and
            // timers are restored only for these.
            boolean roundStarted = tableContext.configManager.getTableInfo().getGameState().equalsIgnoreCase("RoundStarted");
            if (roundStarted
                    || tableContext.configManager.getTableInfo().getGameState().equalsIgnoreCase("StartDealingCard")
                    || tableContext.configManager.getTableInfo().getGameState().equalsIgnoreCase("CollectingBootValue")
                    || tableContext.configManager.getTableInfo().getGameState().equalsIgnoreCase("SelectingMode")) {
                // The state is one of the four above here, so the seat buttons are enabled for
                // RoundStarted and disabled while dealing, collecting boot value or selecting the
                // mode.
                for (ImageView view : seatButtons) {
                    view.setEnabled(tableContext.configManager.getTableInfo().getGameState().equalsIgnoreCase("RoundStarted")
                            || tableContext.configManager.getTableInfo().getGameState().equalsIgnoreCase(""));
                }
                // Outside gameModes[3], fixed-stake and flash modes, and while not packed, the
                // shown stake is half the table's current stake, for example 400 becomes 200.
                if (!packedFlag && !tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase(tableContext.keys.gameModes[3])
                        && !tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase(tableContext.keys.fixedStakeMode)
                        && !tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase(tableContext.keys.flashMode)) {
                    currentStake = tableContext.configManager.getTableInfo().getCurrentStake() / 2L;
                    stakeText.setText(tableContext.formatChips(currentStake));
                } else {
                    // Bluff starts with the blind label and twice the boot value (boot 100 shows
                    // 200); fixed-stake and flash modes use blind with the full current stake and
                    // disable see-cards and side show.
                    currentStake = tableContext.configManager.getTableInfo().getBootValue();
                    stakeText.setText(tableContext.formatChips(currentStake));
                    if (tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase("Bluff")) {
                        chaalButton.setText(getResources().getString(Strings.blindLabel));
                        currentStake = tableContext.configManager.getTableInfo().getBootValue() * 2L;
                        stakeText.setText(tableContext.formatChips(currentStake));
                        doubleStakeFlag = true;
                    } else if (!tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase(tableContext.keys.fixedStakeMode)
                            && !tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase(tableContext.keys.flashMode)) {
                        chaalButton.setText(getResources().getString(Strings.chaalLabel));
                    } else {
                        chaalButton.setText(getResources().getString(Strings.blindLabel));
                        currentStake = tableContext.configManager.getTableInfo().getCurrentStake();
                        seeCardsText.setEnabled(false);
                        sideShowText.setEnabled(false);
                        stakeText.setText(tableContext.formatChips(currentStake));
                        doubleStakeFlag = true;
                    }
                }
                // The mode label is hidden once the mode has been chosen.
                if (tableContext.configManager.getTableInfo().getModeSelectionFlag() == 1
                        && tableContext.configManager.getTableInfo().getGameMode() != null) {
                    modeLabel.setVisibility(8);
                }
                // In gameModes[4] the pile stored under "upile" is shown for the player sitting at
                // the turn seat, and only if that seat is active.
                if (tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase(tableContext.keys.gameModes[4])) {
                    int turnSeat = tableContext.configManager.getTableInfo().getTurnSeat();
                    Logger.log("TABLE_SCREEN >>> ", "RejointableProcess: 1  TURN SEAT \u2192 " + turnSeat);
                    for (int i = 0; i < tableContext.configManager.getTableInfo().getPlayers().length(); i++) {
                        if (tableContext.configManager.getTableInfo().getPlayers().getJSONObject(i).length() != 0
                                && tableContext.configManager.getTableInfo().getPlayers().getJSONObject(i)
                                .getInt(tableContext.keys.seatKey) == turnSeat && isActiveSeat(turnSeat)
                                && tableContext.configManager.getTableInfo().getPlayers().getJSONObject(i).has("upile")) {
                            showPile(tableContext.configManager.getTableInfo().getPlayers().getJSONObject(i).getJSONArray("upile"));
                        }
                    }
                }
                // Walks the player slots and records the slot index, not the seat number, of every
                // occupied slot with a non-empty state.
                for (int i = 0; i < tableContext.configManager.getTableInfo().getPlayerSlots().length(); i++) {
                    if (tableContext.configManager.getTableInfo().getPlayerSlots().getJSONObject(i).length() != 0
                            && !tableContext.configManager.getTableInfo().getPlayerSlots().getJSONObject(i)
                            .getString(tableContext.keys.playerStateKey).isEmpty()) {
                        this.activeSeats.put(i);
                    }
                }
                // Face-down cards are restored only for players who are playing, active or joined,
                // and not in the no-deal, gameModes[4], fixed-stake or flash modes, which restore
                // their cards separately or not at all.
                for (int i = 0; i < tableContext.configManager.getTableInfo().getPlayers().length(); i++) {
                    if (tableContext.configManager.getTableInfo().getPlayers().getJSONObject(i).length() != 0
                            && !tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase(tableContext.keys.noDealMode)
                            && !tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase(tableContext.keys.gameModes[4])
                            && !tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase(tableContext.keys.fixedStakeMode)
                            && !tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase(tableContext.keys.flashMode)
                            && (tableContext.configManager.getTableInfo().getPlayers().getJSONObject(i)
                            .getString(tableContext.keys.playerStateKey).equalsIgnoreCase(tableContext.keys.statePlaying)
                            || tableContext.configManager.getTableInfo().getPlayers().getJSONObject(i)
                            .getString(tableContext.keys.playerStateKey).equals(tableContext.keys.stateActive)
                            || tableContext.configManager.getTableInfo().getPlayers().getJSONObject(i)
                            .getString(tableContext.keys.playerStateKey).equals(tableContext.keys.stateJoined))) {
                        // Here the players array index i is used directly as the seatMap row,
                        // while the flash code below goes through seatOffsets.
                        for (int card = 0; card < 3; card++) {
                            placeCard(seatMap[i][0], card, "ReJoinTableProcess 1");
                            showCardBack(seatMap[i][0], card);
                        }
                        if (isActiveSeat(tableContext.configManager.getTableInfo().getPlayers().getJSONObject(i)
                                .getInt(tableContext.keys.seatKey))) {
                            // Bet and chaal counts are read only when present, so missing keys
                            // leave the previous values.
                            if (tableContext.configManager.getTableInfo().getPlayers().getJSONObject(i)
                                    .has(tableContext.keys.betCountKey)) {
                                betCount = tableContext.configManager.getTableInfo().getPlayers().getJSONObject(i)
                                        .getInt(tableContext.keys.betCountKey);
                            }
                            if (tableContext.configManager.getTableInfo().getPlayers().getJSONObject(i)
                                    .has(tableContext.keys.chaalCountKey)) {
                                chaalCount = tableContext.configManager.getTableInfo().getPlayers().getJSONObject(i)
                                        .getInt(tableContext.keys.chaalCountKey);
                            }
                            // the player's own seat is always shown in the middle slot
                            if (seatMap[i][0] == seatMap[(int) Math.floor(maxPlayers / 2)][0]) {
                                // For the player's own seat the seen, packed and double-stake
                                // flags are cleared and the show button hidden; the show action is
                                // then enabled when the show rule is 0, or when it is 1 and
                                // chaalCount exceeds minSeeCount (for example minSeeCount 3 needs
                                // chaalCount 4).
                                for (int card = 0; card < 3; card++) {
                                    placeCard(seatMap[(int) Math.floor(maxPlayers / 2)][0], card, "ReJoinTableProcess 2");
                                    showCardBack(seatMap[(int) Math.floor(maxPlayers / 2)][0], card);
                                }
                                seenFlag = false;
                                packedFlag = false;
                                doubleStakeFlag = false;
                                showButton.setVisibility(8);
                                if (tableContext.configManager.getTableInfo().getShowRule() == 1 && chaalCount > tableContext.minSeeCount) {
                                    setShowEnabled(true);
                                }
                                if (tableContext.configManager.getTableInfo().getShowRule() == 0) {
                                    setShowEnabled(true);
                                }
                            }
                            // Joined players get their cards but not the turn progress bar or see
                            // state 1, which only playing and active players receive.
                            if (tableContext.configManager.getTableInfo().getPlayers().getJSONObject(i)
                                    .getString(tableContext.keys.playerStateKey).equals(tableContext.keys.statePlaying)
                                    || tableContext.configManager.getTableInfo().getPlayers().getJSONObject(i)
                                    .getString(tableContext.keys.playerStateKey).equals(tableContext.keys.stateActive)) {
                                turnProgress.setVisibility(0);
                                setSeeState(1);
                            }
                        }
                    }
                }
                totalChips = tableContext.configManager.getTableInfo().getTotalChips();
                totalChipsText.setText(" " + tableContext.formatChips(totalChips));
                Logger.log("TABLE_SCREEN >>> ", "run: TOTAL CHIPS 3 \u2192 " + totalChips);
                // Turn length depends on the table speed: the slow turn time for "slow" and the
                // fast one for any other value.
                int turnTime = tableContext.configManager.getTableInfo().getSpeed().equals("slow")
                        ? tableContext.slowTurnTime : tableContext.fastTurnTime;
                int seconds = tableContext.configManager.getTableInfo().getTimerSeconds();
                // Turn state, chaal views and running timers are cleared and seats refreshed
                // before any new timer starts, so none is left running alongside it.
                clearTurnState();
                clearChaalViews();
                clearTimers();
                refreshSeats();
                // Zero remaining seconds restores no timer at all.
                if (seconds != 0) {
                    // While a mode is being selected, the player at the selector seat is looked up
                    // to get their user id, name and picture; if no player matches, all three stay
                    // empty.
                    if (tableContext.configManager.getTableInfo().getGameState().equalsIgnoreCase("SelectingMode")
                            && tableContext.configManager.getTableInfo().getModeSelectionFlag() == 1) {
                        String selectorUserId = "";
                        String selectorName = "";
                        String selectorPicture = "";
                        for (int i = 0; i < tableContext.configManager.tableInfo.getPlayers().length(); i++) {
                            JSONObject player = tableContext.configManager.tableInfo.getPlayers().getJSONObject(i);
                            if (player.has(tableContext.keys.seatKey)
                                    && player.optLong(tableContext.keys.seatKey)
                                    == tableContext.configManager.getTableInfo().getSelectorSeat()) {
                                selectorUserId = player.getJSONObject(tableContext.keys.playerObjectKey)
                                        .getString(tableContext.keys.userIdKey);
                                selectorName = player.getJSONObject(tableContext.keys.playerObjectKey)
                                        .getString(ApiKeys.userName);
                                selectorPicture = player.getJSONObject(tableContext.keys.playerObjectKey)
                                        .getString(ApiKeys.profilePicture);
                                break;
                            }
                        }
                        // When this user is the selector, the mode selector is shown; otherwise
                        // the selector's picture is loaded into selectorAvatar with the
                        // placeholder passed to OoooOoO and OooOO0O, and the selector panel and
                        // mode badge are hidden.
                        if (selectorUserId.equalsIgnoreCase(PreferenceManager.getUserId())) {
                            showModeSelector();
                        } else {
                            ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                                    .load(tableContext.resolveImageUrl(selectorPicture)).apply(AvatarImageOptions.avatarOptions())
                                    .OoooOoO(Drawables.avatarPlaceholder)).OooOO0O(Drawables.avatarPlaceholder)).into(selectorAvatar);
                            selectorFlag = false;
                            selectorPanel.setVisibility(4);
                            modeBadge.setVisibility(4);
                            modeBadge.setBackgroundResource(Drawables.dealerDefault);
                            resetSelector();
                        }
                        Logger.log("TABLE_SCREEN >>> ",
                                "RejointableProcess: 2 TURN SEAT \u2192 " + tableContext.configManager.getTableInfo().getTurnSeat());
                        // The selection countdown runs for the remaining seconds against
                        // tableContext.modeSelectionDuration and is labelled with the selector's
                        // name.
                        startModeSelectionTimer(selectorName, tableContext.configManager.getTableInfo().getTurnSeat(), seconds,
                                tableContext.modeSelectionDuration);
                    } else if (!tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase(tableContext.keys.fixedStakeMode)
                            && !tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase(tableContext.keys.flashMode)) {
                        Logger.log("TABLE_SCREEN >>> ",
                                "RejointableProcess: 3 TURN SEAT \u2192 " + tableContext.configManager.getTableInfo().getTurnSeat());
                        // Modes other than fixed-stake and flash get one round timer for the turn
                        // seat, with no text prefix.
                        startRoundTimer("", seconds, turnTime, tableContext.configManager.getTableInfo().getTurnSeat(), true);
                    } else {
                        // Only fixed-stake and flash modes reach this branch: each active player
                        // not listed in getFlashSeats gets their own timer and highlighted seat.
                        try {
                            tableContext.configManager.getTableInfo().getPlayers();
                            new StringBuilder()
                                    .append("FLASH >>> REJOIN TABLE >>> Timer >>>> TURNER >>> ")
                                    .append(tableContext.configManager.getTableInfo().getFlashSeats());
                            for (int i = 0; i < tableContext.configManager.getTableInfo().getPlayers().length(); i++) {
                                new StringBuilder()
                                        .append("FLASH >>> REJOIN TABLE >>> Timer >>>> PLAYER INFO >>> ")
                                        .append(tableContext.configManager.getTableInfo().getPlayers().getJSONObject(i));
                                if (tableContext.configManager.getTableInfo().getPlayers().getJSONObject(i).length() != 0
                                        && tableContext.configManager.getTableInfo().getPlayers().getJSONObject(i)
                                        .getString(tableContext.keys.playerStateKey).equals(tableContext.keys.stateActive)) {
                                    int seat = tableContext.configManager.getTableInfo().getPlayers().getJSONObject(i)
                                            .getInt(tableContext.keys.seatKey);
                                    new StringBuilder()
                                            .append("FLASH >>> REJOIN TABLE >>> Timer >>>> PLAYER SEAT INDEX >>> ")
                                            .append(seat);
                                    boolean listed = false;
                                    for (int j = 0; j < tableContext.configManager.getTableInfo().getFlashSeats().length(); j++) {
                                        if (tableContext.configManager.getTableInfo().getFlashSeats().getInt(j) == seat) {
                                            listed = true;
                                            break;
                                        }
                                    }
                                    // The mode here is fixed-stake or flash, so the added
                                    // not-flash test restricts per-player timers to fixed-stake
                                    // mode.
                                    if (!listed && !tableContext.configManager.getTableInfo().getGameMode()
                                            .equalsIgnoreCase(tableContext.keys.flashMode)) {
                                        new StringBuilder()
                                                .append("FLASH >>> REJOIN TABLE >>> Timer >>>> User Seat ")
                                                .append(seat);
                                        startPlayerTimer(tableContext.configManager.getTableInfo().getPlayers()
                                                .getJSONObject(i), seconds, turnTime, seat, true);
                                        try {
                                            // A seat number with no seatOffsets entry throws here;
                                            // the error is caught so the remaining players still
                                            // get their timers.
                                            highlightSeat(seatMap[seatOffsets[seat]][0]);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (tableContext.configManager.getTableInfo().getGameState().equalsIgnoreCase("RoundTimerStarted")) {
                int seconds = tableContext.configManager.getTableInfo().getTimerSeconds();
                clearTurnState();
                clearChaalViews();
                clearTimers();
                refreshSeats();
                if (seconds != 0) {
                    clearTimers();
                    clearTurnState();
                    clearChaalViews();
                    timerText.setVisibility(0);
                    String prefix = getResources().getString(Strings.roundStartingIn) + " ";
                    startRoundTimer(prefix, seconds, seconds, -1, false);
                }
            }
            Logger.log(Logger.DEFAULT_TAG,
                    "_side show data::::" + tableContext.configManager.getTableInfo().getSideShowData());
            // A stored side show is replayed only during a running round; the remaining timer
            // seconds are put under "se" first, and the stored data is then set to null so this
            // state does not show it again.
            if (tableContext.configManager.getTableInfo().getGameState().equalsIgnoreCase("RoundStarted")
                    && tableContext.configManager.getTableInfo().getSideShowData() != null) {
                boolean isActive = isActiveSeat(tableContext.configManager.getTableInfo().getSideShowData().getInt("tsi"));
                tableContext.configManager.getTableInfo().getSideShowData().put("se", tableContext.configManager.getTableInfo().getTimerSeconds());
                showSideShow(tableContext.configManager.getTableInfo().getSideShowData(), isActive);
                tableContext.configManager.getTableInfo().setSideShowData(null);
            }
            // The wait-for-next-round flag is used once: it is cleared before the message is
            // shown.
            if (isSeated()) {
                C context = tableContext;
                if (context.waitForNextRound) {
                    context.waitForNextRound = false;
                    Logger.log("TABLE_SCREEN >>> ", "initHandler: Wait for next round 3");
                    waitText.setText(String.format("%s", getResources().getString(Strings.waitForNextRound)));
                    showWaitMessage(true);
                }
            }
            try {
                // Runs after the wait message may have been shown, so an occupied slot with an
                // active seat and non-empty state, or a playing flag of 1, hides it again.
                for (int i = 0; i < tableContext.configManager.getTableInfo().getPlayerSlots().length(); i++) {
                    if (tableContext.configManager.getTableInfo().getPlayerSlots().getJSONObject(i).length() != 0
                            && tableContext.configManager.getTableInfo().getPlayerSlots().getJSONObject(i).has(tableContext.keys.seatKey)
                            && isActiveSeat(tableContext.configManager.getTableInfo().getPlayerSlots().getJSONObject(i)
                            .getInt(tableContext.keys.seatKey)) && !tableContext.configManager.getTableInfo().getPlayerSlots()
                            .getJSONObject(i).getString(tableContext.keys.playerStateKey).isEmpty()) {
                        showWaitMessage(false);
                        Logger.log("TABLE_SCREEN >>> ", "initHandler: Wait for next round GONE 6");
                    }
                }
                if (tableContext.configManager.getTableInfo().getPlayingFlag() == 1) {
                    showWaitMessage(false);
                    Logger.log("TABLE_SCREEN >>> ", "initHandler: Wait for next round GONE 7");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The last result is shown only while the selector panel is visible and at least
                // one occupied slot was recorded above.
                if (selectorPanel.getVisibility() == 0 && !tableContext.configManager.getTableInfo().getLastResult().isEmpty()) {
                    JSONArray seats = this.activeSeats;
                    if (seats != null && seats.length() > 0) {
                        showLastResult(tableContext.configManager.getTableInfo().getLastResult());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The mode badge shows only during RoundStarted in gameModes[1]; every other case
            // hides it.
            if (tableContext.configManager.getTableInfo().getGameState().equalsIgnoreCase("RoundStarted")) {
                if (tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase(tableContext.keys.gameModes[1])) {
                    modeBadge.setVisibility(0);
                } else {
                    modeBadge.setVisibility(8);
                }
            } else {
                modeBadge.setVisibility(8);
            }
            // In flash mode each seated player's flash cards are drawn at their mapped seat and
            // then turned to show their backs.
            if (tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase(tableContext.keys.flashMode)) {
                try {
                    JSONArray players = tableContext.configManager.getTableInfo().getPlayers();
                    for (int i = 0; i < tableContext.configManager.getTableInfo().getPlayers().length(); i++) {
                        new StringBuilder().append("FLASH >>> REJOIN TABLE >>> Timer >>>> PLAYER INFO >>> ")
                                .append(tableContext.configManager.getTableInfo().getPlayers().getJSONObject(i));
                        if (players.getJSONObject(i).length() > 0
                                && players.getJSONObject(i).has(tableContext.keys.seatKey)) {
                            int seat = players.getJSONObject(i).getInt(tableContext.keys.seatKey);
                            if (players.getJSONObject(i).has(ApiKeys.flashCards)) {
                                JSONArray cards = players.getJSONObject(i).getJSONArray(ApiKeys.flashCards);
                                new StringBuilder().append(" NEW FLASH MODE LOGIC CARDS >>>> ")
                                        .append(cards);
                                // An empty flash card list leaves that seat unchanged.
                                if (cards.length() > 0) {
                                    showFlashCards(cards, seatMap[seatOffsets[seat]][0], false, false);
                                    for (int card = 0; card < 3; card++) {
                                        showCardBack(seatMap[seatOffsets[seat]][0], card);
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
            // Any failure in the restore above is reported with code 36 and the table id; the code
            // after this block still runs.
            reportError(36, tableContext.configManager.getTableInfo().getTableId(), false);
            e.printStackTrace();
        }
        // Set even when the restore steps above failed and were only logged.
        rejoinDone = true;
        try {
            if (isSeated()) {
                // Shows whose turn it is, using the name of the seat mapped from userSeat; a seat
                // with no mapping throws and is only logged.
                showStatusMessage(getResources().getString(Strings.turnOf) + " " + seatNames[seatMap[seatOffsets[userSeat]][0]]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Button state is refreshed only after all game state has been restored, so it reflects
        // the final flags.
        refreshActionButtons();
        logTableState("REJOIN PROCESS : ");
        // SelectingMode and RoundTimerStarted are left out, so roundInProgress is set only once
        // cards are being dealt or played; nothing here sets it to false.
        if (tableContext.configManager.getTableInfo().getGameState().equalsIgnoreCase("RoundStarted")
                || tableContext.configManager.getTableInfo().getGameState().equalsIgnoreCase("StartDealingCard")
                || tableContext.configManager.getTableInfo().getGameState().equalsIgnoreCase("CollectingBootValue")) {
            tableContext.roundInProgress = true;
        }
    }
}
