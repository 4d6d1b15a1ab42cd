/*
 * Drives a three-card table screen that reacts to server turn and round messages given as JSON
 * strings. Each handler first applies the message to the table, pauses background music, and
 * clears leftover countdowns and disabled controls. It then reads the turn seat from the message
 * and starts that seat's timer. When the seat is the local one, it either enables the action
 * controls or fires a checked auto option after a delay. Shared session data, constants and delays
 * all come from tableContext, while counters such as currentBet and betAmount2 carry over between
 * messages. switchTable and removeDealerIcon reset table-level state outside that message flow.
 */
package com.miraria;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import java.util.ArrayList;
import java.util.Timer;

import ui.ViewAlphaHelper;

import base.BaseActivity;
import app.base.BillingManager;

import callbacks.ActionCallback;
import callbacks.TimerListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.C;
import utils.CircularProgress;
import utils.EventSender;
import utils.LoadingDialog;
import utils.Logger2;
import utils.PreferenceManager;

/**
 * The activity is also the listener for clicks, checkbox changes, billing, action, timer and
 * leaderboard callbacks, so all of them land on this one object and see each other's field changes
 * directly.
 */
public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {
    /**
     * Static handler used to post the delayed auto actions. It must be assigned before a turn
     * message arrives with an auto option checked, and it is shared across instances of this
     * screen.
     */
    public static Handler uiHandler;
    /**
     * Indexed through seatOrder: when seatSlots[seatOrder[seat]][1] equals 0, handleTurnUpdate
     * sends a table event for that seat.
     */
    public int[][] seatSlots;
    public int[] seatOrder;
    public int seatCount;

    // Action buttons
    Button actionButton;
    Button actionButton4;
    Button actionButton7;
    Button foldButton;

    // TextViews and progress
    TextView countdownText;
    TextView potText;
    TextView chipsText;
    TextView seatLabel3;
    TextView amountText;
    TextView rebuyText;
    TextView badgeThree;

    ImageView[] chipImages;

    // ActionPanels
    FrameLayout actionPanel;
    FrameLayout actionPanel4;
    FrameLayout bettingPanel;
    private FrameLayout blindFrame;
    FrameLayout bottomPanel;

    // checkboxes
    CheckBox autoCheck;
    CheckBox autoMuckCheck;
    CheckBox sitOutCheck;

    // timers and info
    CircularProgress[] progressBars;
    TextView messageLabel;
    TextView leftActionText;
    Button sitButton;
    /**
     * Seat number of the local player; a seat from a turn message is compared with it to decide
     * whether the action controls are touched.
     */
    int currentSeat;
    /**
     * Turn duration handed to the turn start and update calls. It is chosen fresh on each message
     * from the session speed mode: fastDelay when the mode equals "fast" (case-sensitive),
     * normalDelay otherwise.
     */
    int turnTime;
    final int cardBaseSize;
    final int roundDuration;
    LoadingDialog dialogHelper;
    private Dialog chipDialog;

    // Avatars and layout references
    ImageView avatarOne;
    ImageView avatarTwo;
    FrameLayout[] seatContainers;
    ConstraintLayout rootLayout;
    private Dialog dialog3;
    FrameLayout overlayView;
    private RelativeLayout chatLayout;
    private View tableView;
    private LinearLayout bottomBar;
    private JSONObject pendingResponse;

    float[][] seatPositions;
    float[][] cardPositions;

    /**
     * Added to betAmount2 and compared with the session bet limit; when the sum exceeds the limit
     * while actionButton7 shows the bet label, that button is disabled.
     */
    long totalChips;
    Timer turnTimer;
    Animation fadeAnimation;
    Animation blinkAnimation5;
    Animation blinkAnimation3;
    int currentSeatIndex;
    ImageView badgeImage;
    ImageView tableIconImage;

    /**
     * Incremented by both handlers each time the turn reaches an active local seat, so it counts
     * local turns rather than holding a chip amount.
     */
    int currentBet;

    boolean autoRebuy;
    private final SoundPoolManager player;
    int pendingCount;
    /**
     * Reset to 0 whenever the turn reaches the local seat.
     */
    int bettingRound2;
    private JSONArray seatCardsJson;
    /**
     * Chip amount read from the turn message's chips key. It keeps its previous value when the key
     * is absent or the session reports exactly one player.
     */
    private long betAmount2;
    /**
     * When set, the turn handler takes the same automatic path as a checked autoMuckCheck and
     * leaves that checkbox as it was, so the automatic action repeats on later turns until the
     * flag is cleared.
     */
    boolean allInFlag;
    long lastActionTime2;
    /**
     * Created lazily by handleRoundUpdate.
     */
    ArrayList betHistory;
    private boolean isResponseHandled;
    // Flags
    public boolean soundEnabled;
    public boolean isSeated;
    boolean isJoined;
    boolean isMuted;
    boolean canDouble;
    boolean[] seatFlags;

    private String pendingAction;
    /**
     * Cleared at the start of every turn message, then set from the hasTurnKey boolean, but only
     * for gameTypeOne and gameTypeTwo.
     */
    private boolean isLeaveQueued;
    private boolean isRejoining;
    private String lastMessage3;
    // Pending actions and callbacks
    private String currentSkuId;
    private String lastSku;
    private String continueLabel;
    private final String[] actionNames;
    private boolean isTableActive;
    private String analyticsEventPrefix;

    /**
     * Holds the session, constant keys, delay values and formatting helpers that every handler
     * below reads.
     */
    C tableContext;

    /**
     * Handles a turn message. For every entry in the data's cards array it starts that seat's
     * timer and, for the local seat, enables the controls or runs an auto option. The body is
     * split into separate try blocks so that a failure in applyTableUpdate or in pausing music
     * cannot stop the UI reset and parsing that follow.
     */
    private void handleTurnUpdate(String str) {
        try {
            this.isLeaveQueued = false;
            this.overlayView.invalidate();
            try {
                applyTableUpdate(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Background music is paused whether or not applyTableUpdate threw. The outer catch
            // repeats the pause in case invalidate or the first pause attempt failed.
            MediaPlayer mediaPlayer = this.player.backgroundPlayer;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                this.player.pauseBackgroundMusic();
            }
        } catch (Exception e) {
            try {
                MediaPlayer mediaPlayer = this.player.backgroundPlayer;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    this.player.pauseBackgroundMusic();
                }
            } catch (Exception e2) {
            }
        }
        // A visible countdown tagged with countdownTag belongs to the previous state, so it is
        // hidden and its tag and text cleared. A countdown with any other tag is left alone.
        if (this.countdownText.getVisibility() == 0 && this.countdownText.getTag().equals(this.tableContext.GameConstants.countdownTag)) {
            this.countdownText.setVisibility(8);
            this.countdownText.setTag("");
            this.countdownText.setText("");
        }
        // Visibility 0 is View.VISIBLE; an open actionPanel4 means a countdown is still running
        // and must be stopped.
        if (this.actionPanel4.getVisibility() == 0) {
            stopCountdown();
        }
        // Controls disabled while waiting are re-enabled before parsing, so they come back even if
        // the message is malformed.
        this.rootLayout.setEnabled(true);
        this.sitButton.setEnabled(true);
        for (ImageView seatItemLayout : this.chipImages) {
            seatItemLayout.setEnabled(true);
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            try {
                // The chip count is optional, and a JSON error here is only logged; the same
                // missing data object later aborts into the final catch.
                if (jSONObject.getJSONObject(this.tableContext.GameConstants.dataKey).has(this.tableContext.GameConstants.seatIndexKey)) {
                    this.tableContext.appSession.getTableSession().setChipCount(jSONObject.getJSONObject(this.tableContext.GameConstants.dataKey).getInt(this.tableContext.GameConstants.seatIndexKey));
                }
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
            // For game types other than these two, isLeaveQueued stays false from the start of the
            // method.
            if (this.tableContext.appSession.getTableSession().getGameType().equalsIgnoreCase(this.tableContext.GameConstants.gameTypeOne) || this.tableContext.appSession.getTableSession().getGameType().equalsIgnoreCase(this.tableContext.GameConstants.gameTypeTwo)) {
                if (jSONObject.getJSONObject(this.tableContext.GameConstants.dataKey).has(this.tableContext.GameConstants.hasTurnKey)) {
                    this.isLeaveQueued = jSONObject.getJSONObject(this.tableContext.GameConstants.dataKey).getBoolean(this.tableContext.GameConstants.hasTurnKey);
                }
            }
            if (this.tableContext.appSession.getTableSession().getSpeedMode().equals("fast")) {
                this.turnTime = this.tableContext.fastDelay;
            } else {
                this.turnTime = this.tableContext.normalDelay;
            }
            // The per-seat loop also runs only for gameTypeOne and gameTypeTwo; other types get
            // nothing but the bet limit check at the end.
            if (this.tableContext.appSession.getTableSession().getGameType().equalsIgnoreCase(this.tableContext.GameConstants.gameTypeOne) || this.tableContext.appSession.getTableSession().getGameType().equalsIgnoreCase(this.tableContext.GameConstants.gameTypeTwo)) {
                if (jSONObject.getJSONObject(this.tableContext.GameConstants.dataKey).has(this.tableContext.GameConstants.cardsKey)) {
                    JSONArray jSONArray = jSONObject.getJSONObject(this.tableContext.GameConstants.dataKey).getJSONArray(this.tableContext.GameConstants.cardsKey);
                    int i = 0;
                    while (i < jSONArray.length()) {
                        // Each element must be an object holding seatKey. A missing key throws
                        // JSONException, ends the loop and leads to the info request in the final
                        // catch.
                        int i2 = jSONArray.getJSONObject(i).getInt(this.tableContext.GameConstants.seatKey);
                        // Both total and remaining time are the full turnTime, so every listed
                        // seat's timer starts from the beginning.
                        onPlayerTurnStart(jSONObject, this.turnTime, this.turnTime, i2, false);
                        // seatOrder maps the seat number to a slot row. An out-of-range seat
                        // throws an index exception, which the final catch does not handle.
                        if (this.seatSlots[this.seatOrder[i2]][1] == 0) {
                            try {
                                sendTableEvent(this.tableContext.appSession.getTableSession().getCurrentText());
                            } catch (Exception e4) {
                                e4.printStackTrace();
                            }
                        }
                        // Only the local seat gets the control changes below; other seats only get
                        // their timers.
                        if (i2 == this.currentSeat) {
                            if (isSeatActive(i2)) {
                                Logger2.log("TABLE_SCREEN >>> ", "initHandler: Wait for next round GONE 11");
                                setWaitingVisible(false);
                                this.player.postLose();
                                this.bettingRound2 = 0;
                                if (!isAppInForeground()) {
                                    showTurnNotification("Its your turn, Please take your turn...");
                                }
                                // currentBet counts local turns; isJoined marks the local seat as
                                // taking part in this turn.
                                this.currentBet++;
                                this.isJoined = true;
                                this.bettingRound2 = 0;
                                ViewAlphaHelper.setAlpha(this.actionPanel, 1.0f);
                                this.badgeThree.setEnabled(false);
                                this.leftActionText.setEnabled(true);
                                this.actionPanel.setEnabled(true);
                                ViewAlphaHelper.setAlpha(this.actionButton7, 1.0f);
                                this.actionButton7.setEnabled(true);
                                this.actionButton.setEnabled(true);
                                this.foldButton.setEnabled(true);
                                // With exactly one player the chip amount is not read, so
                                // betAmount2 and amountText keep their earlier values.
                                if (this.tableContext.appSession.getTableSession().getPlayerCount() != 1) {
                                    try {
                                        if (jSONObject.getJSONObject(this.tableContext.GameConstants.dataKey).has(this.tableContext.GameConstants.chipsKey)) {
                                            this.betAmount2 = jSONObject.getJSONObject(this.tableContext.GameConstants.dataKey).getLong(this.tableContext.GameConstants.chipsKey);
                                            StringBuilder sb = new StringBuilder();
                                            sb.append("FLaSH >>> USER CHIP >>>>> ");
                                            sb.append(this.betAmount2);
                                        }
                                        this.badgeThree.setEnabled(false);
                                        this.leftActionText.setEnabled(false);
                                        // This runs even when chipsKey is absent, so the label
                                        // then shows the previous betAmount2.
                                        this.amountText.setText(this.tableContext.formatChipsShort(this.betAmount2));
                                    } catch (JSONException e5) {
                                        e5.printStackTrace();
                                    }
                                }
                                refreshStartButton();
                                try {
                                    // Vibrates for 500 ms, and only when the preference allows it.
                                    // Failures, such as a missing service, are logged and ignored.
                                    if (PreferenceManager.isVibrate()) {
                                        ((Vibrator) getSystemService("vibrator")).vibrate(500L);
                                    }
                                } catch (Exception e6) {
                                    e6.printStackTrace();
                                }
                                this.actionButton.setEnabled(true);
                                this.foldButton.setEnabled(true);
                                // Auto options are tried in the order autoCheck, sitOutCheck, then
                                // autoMuckCheck or allInFlag, and only the first match acts. Each
                                // automatic path dims the panel to half alpha and disables every
                                // button so the user cannot act twice. It then schedules its
                                // action 500 ms later on uiHandler and clears the checkboxes.
                                if (this.autoCheck.isChecked()) {
                                    ViewAlphaHelper.setAlpha(this.actionPanel, 0.5f);
                                    this.badgeThree.setEnabled(false);
                                    this.leftActionText.setEnabled(false);
                                    this.actionPanel.setEnabled(false);
                                    this.actionButton7.setEnabled(false);
                                    this.actionButton.setEnabled(false);
                                    this.foldButton.setEnabled(false);
                                    uiHandler.postDelayed(() -> recordWin(), 500L);
                                    this.autoMuckCheck.setChecked(false);
                                    this.sitOutCheck.setChecked(false);
                                    this.autoCheck.setChecked(false);
                                    this.bottomPanel.setVisibility(8);
                                    this.overlayView.invalidate();
                                } else if (this.sitOutCheck.isChecked()) {
                                    // When isDeadlinePassed(betAmount2) is false, no auto action
                                    // runs. Instead openStoreOrLobby(true) is called, the checkbox
                                    // is cleared and the buttons are handed back to the user.
                                    if (isDeadlinePassed(this.betAmount2)) {
                                        ViewAlphaHelper.setAlpha(this.actionPanel, 0.5f);
                                        this.badgeThree.setEnabled(false);
                                        this.leftActionText.setEnabled(false);
                                        this.actionPanel.setEnabled(false);
                                        this.actionButton7.setEnabled(false);
                                        this.actionButton.setEnabled(false);
                                        this.foldButton.setEnabled(false);
                                        uiHandler.postDelayed(() -> recordRaise(), 500L);
                                        this.autoMuckCheck.setChecked(false);
                                        this.sitOutCheck.setChecked(false);
                                        this.autoCheck.setChecked(false);
                                        this.bottomPanel.setVisibility(8);
                                        this.overlayView.invalidate();
                                    } else {
                                        openStoreOrLobby(true);
                                        this.sitOutCheck.setChecked(false);
                                        enableActionButtons2();
                                        // Example: totalChips 900 plus betAmount2 200 gives 1100;
                                        // with a bet limit of 1000 and actionButton7 showing the
                                        // bet label, the button is disabled. The return that
                                        // follows skips the remaining seats and the final check,
                                        // so the check is repeated here.
                                        if (this.totalChips + this.betAmount2 > this.tableContext.appSession.getTableSession().getBetLimit() && this.actionButton7.getText().equals(getResources().getString(StringRes.betButtonLabel))) {
                                            this.actionButton7.setEnabled(false);
                                        }
                                        return;
                                    }
                                } else if (this.autoMuckCheck.isChecked() || this.allInFlag) {
                                    if (isDeadlinePassed(this.betAmount2)) {
                                        ViewAlphaHelper.setAlpha(this.actionPanel, 0.5f);
                                        this.badgeThree.setEnabled(false);
                                        this.leftActionText.setEnabled(false);
                                        this.actionPanel.setEnabled(false);
                                        this.actionButton7.setEnabled(false);
                                        this.actionButton.setEnabled(false);
                                        this.foldButton.setEnabled(false);
                                        uiHandler.postDelayed(() -> onBetAction(), 500L);
                                        // With allInFlag set, autoMuckCheck keeps its state,
                                        // unlike in the other automatic paths.
                                        if (!this.allInFlag) {
                                            this.autoMuckCheck.setChecked(false);
                                        }
                                        this.bottomPanel.setVisibility(8);
                                        this.sitOutCheck.setChecked(false);
                                        this.autoCheck.setChecked(false);
                                    } else {
                                        openStoreOrLobby(true);
                                        this.autoMuckCheck.setChecked(false);
                                        // Clearing allInFlag here stops the automatic path from
                                        // repeating on the next turn.
                                        this.allInFlag = false;
                                        enableActionButtons2();
                                        if (this.totalChips + this.betAmount2 > this.tableContext.appSession.getTableSession().getBetLimit() && this.actionButton7.getText().equals(getResources().getString(StringRes.betButtonLabel))) {
                                            this.actionButton7.setEnabled(false);
                                        }
                                        return;
                                    }
                                } else {
                                    // No auto option is checked, so the user acts manually.
                                    enableActionButtons2();
                                }
                            } else {
                                // The local seat is not active, so every action control is
                                // disabled and isJoined is cleared.
                                ViewAlphaHelper.setAlpha(this.actionPanel, 0.5f);
                                this.badgeThree.setEnabled(false);
                                this.leftActionText.setEnabled(false);
                                this.actionPanel.setEnabled(false);
                                this.actionButton7.setEnabled(false);
                                this.actionButton.setEnabled(false);
                                this.foldButton.setEnabled(false);
                                setViewState(this.actionPanel, false, false, 14);
                                this.isJoined = false;
                                this.actionButton.setEnabled(false);
                                this.foldButton.setEnabled(false);
                                this.actionButton7.setEnabled(false);
                                // For gameTypes[4] the auto muck checkbox and rebuy label are
                                // hidden. For other types they are shown with the auto check
                                // label, and the three listed types also set canDouble.
                                if (this.tableContext.appSession.getTableSession().getGameType().equalsIgnoreCase(this.tableContext.GameConstants.gameTypes[4])) {
                                    this.autoMuckCheck.setVisibility(8);
                                    this.rebuyText.setVisibility(8);
                                } else {
                                    if (this.tableContext.appSession.getTableSession().getGameType().equalsIgnoreCase(this.tableContext.GameConstants.gameTypeThree) || this.tableContext.appSession.getTableSession().getGameType().equalsIgnoreCase(this.tableContext.GameConstants.gameTypeOne) || this.tableContext.appSession.getTableSession().getGameType().equalsIgnoreCase(this.tableContext.GameConstants.gameTypeTwo)) {
                                        this.canDouble = true;
                                    }
                                    this.autoMuckCheck.setVisibility(0);
                                    this.autoMuckCheck.setText(getResources().getString(StringRes.autoCheckLabel));
                                    this.rebuyText.setVisibility(0);
                                }
                            }
                        }
                        i++;
                    }
                }
            }
            // Final limit check for the paths that did not return early, using whatever betAmount2
            // the loop left.
            if (this.totalChips + this.betAmount2 > this.tableContext.appSession.getTableSession().getBetLimit() && this.actionButton7.getText().equals(getResources().getString(StringRes.betButtonLabel))) {
                this.actionButton7.setEnabled(false);
            }
        } catch (JSONException e7) {
            e7.printStackTrace();
            // Any JSON error aborts the rest of the message and sends a table info request for the
            // current text instead.
            sendTableInfoRequest(41, this.tableContext.appSession.getTableSession().getCurrentText(), false);
        }
    }

    /**
     * Handles a round update that names the seat whose turn it is. It refreshes the local action
     * state and seat cards and clears the same leftovers as handleTurnUpdate. It then starts that
     * seat's timer with a label built from the player's name and prepares the turn when the seat
     * is the local active one.
     */
    private void handleRoundUpdate(String str) {
        // Created on first use so later code can rely on betHistory being non-null.
        if (this.betHistory == null) {
            this.betHistory = new ArrayList();
        }
        try {
            if (this.isSeated) {
                // A currentBet above 1 means the local seat has already had at least two turns, so
                // the action buttons are updated; otherwise the sit-out checkbox is hidden.
                if (this.currentBet > 1) {
                    updateActionButtons(false);
                } else {
                    this.sitOutCheck.setVisibility(8);
                }
            }
            this.overlayView.invalidate();
            try {
                loadSeatCards(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            MediaPlayer mediaPlayer = this.player.backgroundPlayer;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                this.player.pauseBackgroundMusic();
            }
        } catch (Exception e) {
            try {
                MediaPlayer mediaPlayer = this.player.backgroundPlayer;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    this.player.pauseBackgroundMusic();
                }
            } catch (Exception e2) {
            }
        }
        if (this.countdownText.getVisibility() == 0 && this.countdownText.getTag().equals(this.tableContext.GameConstants.countdownTag)) {
            this.countdownText.setVisibility(8);
            this.countdownText.setTag("");
            this.countdownText.setText("");
        }
        if (this.actionPanel4.getVisibility() == 0) {
            stopCountdown();
        }
        this.rootLayout.setEnabled(true);
        this.sitButton.setEnabled(true);
        for (ImageView isEnabled : this.chipImages) {
            isEnabled.setEnabled(true);
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // The turn seat also indexes the session seat array to fetch the player's name. A
            // missing seat or user info throws and is caught below, which skips the timer and the
            // turn setup.
            int i = jSONObject.getJSONObject(this.tableContext.GameConstants.dataKey).getInt(this.tableContext.GameConstants.turnSeatKey);
            String string = this.tableContext.appSession.getTableSession().getSeats().getJSONObject(i).getJSONObject(this.tableContext.GameConstants.userInfoKey).getString(ApiKeys.playerNameKey);
            // The pdr value is stored as text with 8 replaced by 7; any other value, for example
            // 3, is stored unchanged as "3".
            this.tableContext.appSession.getTableSession().setTableInfo("" + (jSONObject.getJSONObject("data").getInt("pdr") == 8 ? 7 : jSONObject.getJSONObject("data").getInt("pdr")));
            if (this.tableContext.appSession.getTableSession().getSpeedMode().equals("fast")) {
                this.turnTime = this.tableContext.fastDelay;
            } else {
                this.turnTime = this.tableContext.normalDelay;
            }
            onPlayerTurnUpdate(string + " turn, Remaining Time : ", this.turnTime, this.turnTime, i, false);
            if (isSeatActive(i)) {
                setWaitingVisible(false);
                Logger2.log("TABLE_SCREEN >>> ", "initHandler: Wait for next round GONE 10");
                this.player.postLose();
                this.bettingRound2 = 0;
                if (!isAppInForeground()) {
                    showTurnNotification("Its your turn, Please take your turn...");
                }
                this.currentBet++;
                this.isJoined = true;
                // The message is parsed a second time to hand the data's upile array to
                // parseStringArray. A missing upile key throws only after currentBet and isJoined
                // have already been updated.
                parseStringArray(new JSONObject(str).getJSONObject("data").getJSONArray("upile"));
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Calls the activity's own onTrimMemory with level 10 before the dialog; a failure there is
     * only logged and never blocks the dialog.
     */
    private void showErrorDialog() {
        try {
            onTrimMemory(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.tableContext.showSimpleDialog(this, getResources().getString(StringRes.errorTitle), getResources().getString(StringRes.errorMessage));
    }

    /**
     * Requests a move to another table. It logs the prefixed analytics event, marks the table
     * muted and inactive, shows the loading dialog, then sends an SWT event carrying the current
     * table id.
     */
    private void switchTable() {
        logSimpleEvent(this.analyticsEventPrefix + "_switchtable");
        // These flags are set before the request goes out and are not restored if sending fails.
        this.isMuted = true;
        this.isTableActive = false;
        JSONObject jSONObject = new JSONObject();
        try {
            // A failure to show the dialog is only logged, so the switch request is still sent.
            this.dialogHelper.show(getResources().getString(StringRes.loadingMessage));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            jSONObject.put(this.tableContext.GameConstants.tableKey, this.tableContext.tableId);
            EventSender.sendEvent(jSONObject, "SWT");
        } catch (Exception e2) {
            try {
                // If building or sending the event fails, the loading dialog is hidden so the
                // screen is not left waiting; an error while hiding goes to logException.
                this.dialogHelper.stopAndHide();
            } catch (Exception e3) {
                this.tableContext.logException(e3);
            }
            e2.printStackTrace();
        }
    }

    private void removeDealerIcon() {
        try {
            // The index is reset first, so it is cleared even when no icon exists or the removal
            // throws.
            this.currentSeatIndex = -1;
            if (this.tableIconImage != null) {
                // Every container is tried because the one holding the icon is not tracked;
                // ViewGroup.removeView does nothing for a view that is not its child.
                for (FrameLayout removeView : this.seatContainers) {
                    removeView.removeView(this.tableIconImage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
