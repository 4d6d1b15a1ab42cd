/*
 * Drives a card-table screen. It maps each session seat to an on-screen slot through seatSlots and
 * reads that seat's JSON to restyle or badge a player's seat. When a turn update arrives, it
 * unlocks or locks the action panel depending on whose turn it is, the game variant, the betting
 * mode and the bet limits. Checkboxes the player ticked earlier (autoCheck, sitOutCheck,
 * autoMuckCheck) act on the player's behalf when the turn arrives, through a 500 ms post on
 * uiHandler. Static helpers that take the instance explicitly let other classes reach private
 * fields and methods, and the billing callbacks query product details once setup finishes.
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
import audiocall.AudioCallManager;
import base.BaseActivity;
import app.base.BillingManager;
import app.ui.binding.ToolbarBinding;
import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.github.abdularis.civ.CircleImageView;
import java.util.ArrayList;
import java.util.Timer;

import helpers.ViewAlphaHelper;

import listeners.ActionCallback;
import listeners.TimerListener;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.CircularProgress;
import utils.EventNames;
import utils.Logger2;
import utils.PreferenceManager;
import utils.ProgressDialogHelper;
import utils.SettingsApplier;

/*
 * Table_Screen activity: seat and turn display, action buttons and the billing callbacks.
 */
public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {
    /**
     * Shared static handler that onUtsReceived uses for the delayed automatic actions, so it must
     * be non-null before a turn update arrives with a pre-selected checkbox.
     */
    public static Handler uiHandler;
    /**
     * Row i matches seat i of the session's seat array, and column 0 holds the UI slot index used
     * to look up seatViews; loops over seats are bounded by this array's length.
     */
    public int[][] seatSlots;
    public int[] seatOrder;
    public int activeSeat;
    public int dealerSeat;
    TextView potText3;
    ConstraintLayout rootLayout;
    FrameLayout actionPanel;
    TextView infoText;
    TextView countdownText;
    TextView tableInfoText;
    TextView potText2;
    TextView potText;
    ImageView tableIcon;
    LinearLayout chipsLayout;
    Button actionButton;
    FrameLayout cardLayer;
    ImageView profileImage;
    int bottomPadding;
    int maxPlayers;
    long totalChips;
    TextView autoMuckLabel;
    FrameLayout actionPanel4;
    Animation fadeAnimation;
    FrameLayout bottomPanel;
    TextView chipsText;
    ProgressDialogHelper dialogHelper;
    CheckBox autoCheck;
    CheckBox autoMuckCheck;
    FrameLayout bettingPanel;
    TextView balanceText;
    Button rebuyButton;
    BatteryReceiver batteryReceiver;
    LinearLayout actionRow;
    CheckBox sitOutCheck;
    TextView statusLabel;
    ImageView arrowImage;
    TextView dealerText;
    long lastActionTime;
    LinearLayout extraPanel;
    /**
     * Treated like a ticked autoMuckCheck when the local turn starts, and cleared once the
     * deadline check lets the action through.
     */
    boolean allInFlag;
    private LinearLayout highlightPanel2;
    private ConstraintLayout actionPanel6;
    private Handler hideHandler;
    /**
     * Compared against the session's max bet time and half of it to disable potText2/potText3, and
     * added to totalChips to check against the session's max total.
     */
    private long betAmount2;
    private TextView messageView;
    /**
     * Returned as-is by isAutoPlayEnabled.
     */
    private boolean isMyTurn;
    private FrameLayout blindFrame;
    private Dialog dialog;
    private RelativeLayout animationHost;
    private TextView rebuyText;
    private CircleImageView avatarImage;
    private TextView looserName;
    private TextView nameLabel;
    private LinearLayout highlightPanel;
    private ImageView[] cardImages4;
    private KGenHelper kgenHelper;
    private String currentSku;
    private BillingManager billingClient;
    Button foldButton;
    private LinearLayout reelLayout;
    private AudioCallManager purchaseHelper;
    private String pendingText;
    Button sitButton;
    TextView winnerText;
    Animation blinkAnimation;
    Animation bounceAnimation;
    private TextView labelTitle;
    private ImageView variationIcon;
    private TextView badgeText;
    Button actionButton7;
    final int ROUND_SECONDS;
    private final int maxBet;
    private final SoundPoolManager soundPlayer;
    public boolean soundEnabled;
    public boolean isSeated;
    float[][] seatPositions;
    ImageView[] chipImages;
    /**
     * When true, the half-of-max-bet limit is skipped and the auto-muck checkbox shows its
     * alternate text; forced to true for the typeA, typeB and typeC variants.
     */
    boolean canDouble;
    boolean autoRebuy;
    boolean isJoined;
    /**
     * Counts local turns only while canDouble is false, and is compared with the round limit for
     * the current seat mode.
     */
    int seatCount2;
    /**
     * Counts every local turn; once it is above 1, later updates refresh the buttons instead of
     * hiding the sit-out checkbox.
     */
    int seatCount;
    CircularProgress[] progressBars;
    Timer turnTimer;
    C gameState;
    ImageView[] cardImages;
    int currentBet;
    String statusText;
    int bettingRound2;
    private JSONObject tableData;
    private String pendingSku;
    /**
     * Cleared on every turn update and set again only from the flag key of typeA/typeB messages.
     */
    private boolean isLeaveQueued;
    private boolean dialogueCanceled;
    private String productId;
    private String offerSku;
    private final String[] actionNames;
    /**
     * Indexed by UI slot (seatSlots[i][0]), not by session seat index.
     */
    private ToolbarBinding[] seatViews;
    private boolean isRebuyVisible;
    private boolean autoConfirm;

    public interface SeatListener {
        void onFinished();
    }

    /**
     * Does nothing unless allPlayersJoined returns true.
     */
    private void showConfirmIfAllJoined() {
        if (allPlayersJoined()) {
            showConfirmDialog();
        }
    }

    /**
     * Finds the seat held by the given player name and puts its views back
     * to the default, unselected look.
     */
    private void resetSeatByName(final String target) {
        // A null name returns before the scan, so no seat is ever matched against null.
        if (target == null) return;
        try {
            // The scan stops at the first seat whose name matches, so only one seat is reset; a
            // missing name key or a seat array shorter than seatSlots throws, and the exception is
            // logged and ends the scan.
            for (int i = 0; i < seatSlots.length; i++) {
                int uiSlot = seatSlots[i][0];
                JSONObject masterSeat = gameState.configManager.getSession().getSeats().getJSONObject(i);
                if (masterSeat.has(gameState.keys.seatKey)
                        && target.equals(masterSeat.getJSONObject(gameState.keys.seatKey)
                        .getString(gameState.keys.nameKey))) {
                    seatViews[uiSlot].badgeView.setVisibility(View.VISIBLE);
                    seatViews[uiSlot].avatarView.setSelected(false);
                    seatViews[uiSlot].seatIcon.setSelected(false);
                    // Slot 4 gets a different icon resource from every other slot.
                    seatViews[uiSlot].seatIcon.setImageResource(uiSlot == 4 ? IdResources.seatIconEdge : IdResources.seatIconDefault);
                    seatViews[uiSlot].seatFrame.setBackgroundResource(IdResources.seatFrameBackground);
                    return;
                }
            }
        } catch (Exception e) {
            Logger2.logRequest(SettingsApplier.tag, "onEvent", "error : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * An exception from dismiss is passed to gameState.logException instead of being thrown to the
     * caller.
     */
    private void flushPendingActions() {
        try {
            dialogHelper.dismiss();
        } catch (Exception e) {
            gameState.logException(e);
        }
    }

    /**
     * Posts the removal to the UI thread so callers on any thread can use it; the lambda captures
     * slot and target.
     */
    private void setChipImage(final ImageView target, final int slot) {
        try {
            Runnable removeChipOverlay = () -> removeSeatIcon(slot, target);
            runOnUiThread(removeChipOverlay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the seat held by the given player name; for the local user without
     * a call time it refreshes the local seat first, then shows the seat badge.
     */
    private void selectSeatByName(final String target) {
        if (target == null) return;
        try {
            for (int i = 0; i < seatSlots.length; i++) {
                int uiSlot = seatSlots[i][0];
                JSONObject masterSeat = gameState.configManager.getSession().getSeats().getJSONObject(i);
                // Seats without the seat key hold no player and are skipped.
                if (!masterSeat.has(gameState.keys.seatKey)) continue;

                JSONObject seat = masterSeat.getJSONObject(gameState.keys.seatKey);
                String seatPlayerName = seat.getString(gameState.keys.nameKey);
                // A missing call-time key counts as 0, which for the local user triggers the
                // refresh below.
                long callTime = seat.has(EventNames.audioCallTimeKey)
                        ? seat.getLong(EventNames.audioCallTimeKey) : 0L;

                if (!target.equals(seatPlayerName)) continue;

                boolean isLocalUser = PreferenceManager.getUserId().equals(target);

                // Only the local user with a call time of zero or less gets refreshLocalSeat
                // first, for example callTime 0 means refresh and then badge; other players, or a
                // positive call time, get only the badge.
                if (isLocalUser && callTime <= 0) {
                    refreshLocalSeat();
                }

                // Returns after the first match, so a name in two seats badges only the first one.
                showSeatBadge(uiSlot);
                return;
            }
        } catch (Exception e) {
            Logger2.logRequest(SettingsApplier.tag, "onEvent", "error : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Static helpers like this take the instance explicitly so other classes can read private
     * state; this one returns isMyTurn.
     */
    static boolean isAutoPlayEnabled(Table_Screen instance) {
        return instance.isMyTurn;
    }

    /**
     * Delegates to hideOverlayAndStopHandler.
     */
    static void hideTimerLater(Table_Screen instance) {
        instance.hideOverlayAndStopHandler();
    }

    static TextView getMessageView(Table_Screen instance) {
        return instance.messageView;
    }

    /**
     * Passes both flags straight to openStore.
     */
    static void updateActionButtons(Table_Screen instance, boolean instance2, boolean instance3) {
        instance.openStore(instance2, instance3);
    }

    /**
     * Handles a turn-update message: it resets per-turn state, applies the table update, pauses
     * music, re-enables the table controls, then parses the seat index to lock the panel for
     * another player's turn or unlock it and run any pre-selected action for the local player.
     */
    private void onUtsReceived(String msg) {
        new StringBuilder().append("UTS CALLED : ").append(msg);
        try {
            // Reset first so that only this message's flag (typeA/typeB variants) can set it
            // again.
            isLeaveQueued = false;
            if (!gameState.configManager.getSession().getVariant().equalsIgnoreCase(gameState.keys.typeA)
                    && !gameState.configManager.getSession().getVariant().equalsIgnoreCase(gameState.keys.typeB)
                    && this.soundEnabled) {
                // After at least two local turns the buttons are refreshed; before that, the
                // sit-out checkbox is hidden.
                if (this.seatCount > 1) {
                    refreshButtons2(false);
                } else {
                    this.sitOutCheck.setVisibility(View.GONE);
                }
            }
            this.cardLayer.invalidate();
            // Caught on its own so that a failed table update still lets music pausing and the
            // later re-enabling run.
            try {
                applyTableUpdate(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            MediaPlayer player = soundPlayer.backgroundPlayer;
            if (player != null && player.isPlaying()) {
                soundPlayer.pauseBackgroundMusic();
            }
        } catch (Exception e2) {
            // On an outer failure only the music pause is retried; the steps after this try block
            // run either way.
            try {
                MediaPlayer player = soundPlayer.backgroundPlayer;
                if (player != null && player.isPlaying()) {
                    soundPlayer.pauseBackgroundMusic();
                }
            } catch (Exception e3) {
            }
        }
        // Cleared only when showing and tagged with the message key; the tag is reset to empty so
        // a later update doesn't match it again.
        if (countdownText.getVisibility() == View.VISIBLE && countdownText.getTag().equals(gameState.keys.messageKey)) {
            countdownText.setVisibility(View.GONE);
            countdownText.setTag("");
            countdownText.setText("");
        }
        if (actionPanel4.getVisibility() == View.VISIBLE) {
            stopCountdown();
        }
        // These controls are re-enabled on every update, whoever's turn it is.
        this.rootLayout.setEnabled(true);
        this.sitButton.setEnabled(true);
        for (ImageView chip : this.chipImages) {
            chip.setEnabled(true);
        }
        try {
            JSONObject root = new JSONObject(msg);
            // The seat index in data.valueKey decides whose turn this update announces.
            int seatIndex = root.getJSONObject(gameState.keys.dataKey).getInt(gameState.keys.valueKey);
            if ((gameState.configManager.getSession().getVariant().equalsIgnoreCase(gameState.keys.typeA)
                    || gameState.configManager.getSession().getVariant().equalsIgnoreCase(gameState.keys.typeB))
                    && root.getJSONObject(gameState.keys.dataKey).has(gameState.keys.flagKey)) {
                this.isLeaveQueued = root.getJSONObject(gameState.keys.dataKey).getBoolean(gameState.keys.flagKey);
            }

            // A session speed of "fast" takes the turn time from tutorialStep, otherwise from
            // pageIndex2; the same value is passed as both remaining and total time.
            if (gameState.configManager.getSession().getSpeed().equals("fast")) {
                this.maxPlayers = gameState.tutorialStep;
            } else {
                this.maxPlayers = gameState.pageIndex2;
            }
            String remaining = " turn, Remaining Time : ";
            int turnTime = this.maxPlayers;
            onPlayerTurnUpdate(remaining, turnTime, turnTime, seatIndex, false);
            new StringBuilder().append(" BLUFF SEAT INDEX ISSUE >>>> 1 ").append(isSeatOccupied(seatIndex));
            // isSeatOccupied(seatIndex) false means another player's turn, so the panel is dimmed
            // to 0.5 and every action control is disabled.
            if (!isSeatOccupied(seatIndex)) {
                // Not this player's turn: lock the action panel
                ViewAlphaHelper.setAlpha(this.actionPanel, 0.5f);
                this.potText2.setEnabled(false);
                this.potText3.setEnabled(false);
                this.actionPanel.setEnabled(false);
                this.actionButton7.setEnabled(false);
                this.actionButton.setEnabled(false);
                this.foldButton.setEnabled(false);
                updateActionButtons(this.actionPanel, false, false, 17);
                this.isJoined = false;
                this.actionButton.setEnabled(false);
                this.foldButton.setEnabled(false);
                this.actionButton7.setEnabled(false);
                // The variant at variantNames[4] hides the auto-muck checkbox entirely; every
                // other variant shows it with text chosen below.
                if (gameState.configManager.getSession().getVariant().equalsIgnoreCase(gameState.keys.variantNames[4])) {
                    this.autoMuckCheck.setVisibility(View.GONE);
                    this.autoMuckLabel.setVisibility(View.GONE);
                } else {
                    if (!gameState.configManager.getSession().getVariant().equalsIgnoreCase(gameState.keys.typeC)
                            && !gameState.configManager.getSession().getVariant().equalsIgnoreCase(gameState.keys.typeA)
                            && !gameState.configManager.getSession().getVariant().equalsIgnoreCase(gameState.keys.typeB)) {
                        // The alternate text appears only when canDouble is true; both other cases
                        // use the default text.
                        if (gameState.configManager.getSession().getSeatMode() == 1 && !this.canDouble) {
                            this.autoMuckCheck.setText(getResources().getString(ResourceIds2.checkboxDefaultText));
                        } else if (this.canDouble) {
                            this.autoMuckCheck.setText(getResources().getString(ResourceIds2.checkboxAltText));
                        } else {
                            this.autoMuckCheck.setText(getResources().getString(ResourceIds2.checkboxDefaultText));
                        }
                    } else {
                        this.canDouble = true;
                        this.autoMuckCheck.setText(getResources().getString(ResourceIds2.checkboxAltText));
                    }
                    this.autoMuckCheck.setVisibility(View.VISIBLE);
                    this.autoMuckLabel.setVisibility(View.VISIBLE);
                }
            } else {
                // Local player's turn: hide the waiting view, play the turn sound, and notify if
                // the app is in the background.
                setWaitingVisible(false);
                Logger2.log("TABLE_SCREEN >>> ", "initHandler: Wait for next round GONE 12");
                soundPlayer.playTurnSound();
                this.bettingRound2 = 0;
                if (!isAppInForeground()) {
                    showTurnNotification("Its your turn, Please take your turn...");
                }
                this.seatCount++;
                // seatCount2 advances only while canDouble is false; above maxBootRounds in seat
                // mode 0 it calls updateCounter(4), above maxRoundsMode1 in mode 1 it calls
                // updateActionButton(true). With maxBootRounds 3, the fourth such turn triggers
                // it.
                if (!this.canDouble) {
                    this.seatCount2++;
                    if (gameState.configManager.getSession().getSeatMode() == 0 && this.seatCount2 > gameState.maxBootRounds) {
                        updateCounter(4);
                    } else if (gameState.configManager.getSession().getSeatMode() == 1 && this.seatCount2 > gameState.maxRoundsMode1) {
                        updateActionButton(true);
                    }
                }
                this.isJoined = true;
                this.bettingRound2 = 0;
                ViewAlphaHelper.setAlpha(this.actionPanel, 1.0f);
                this.potText2.setEnabled(false);
                this.potText3.setEnabled(true);
                this.actionPanel.setEnabled(true);
                ViewAlphaHelper.setAlpha(this.actionButton7, 1.0f);
                this.actionButton7.setEnabled(true);
                this.actionButton.setEnabled(true);
                this.foldButton.setEnabled(true);
                // In betting mode 1, actionButton7 is hidden if it shows the limited-action text.
                // Otherwise potText2/potText3 are disabled at the max bet time, or at half of it
                // without canDouble; with a max of 100, canDouble false and betAmount2 60, they
                // are disabled because 60 >= 50.
                if (gameState.configManager.getSession().getBettingMode() == 1) {
                    if (this.actionButton7.getText().equals(getResources().getString(ResourceIds2.limitedActionText))) {
                        this.actionButton7.setVisibility(View.GONE);
                        this.actionButton7.setEnabled(false);
                    }
                } else if (this.betAmount2 >= gameState.configManager.getSession().getMaxBetTime()) {
                    this.potText2.setEnabled(false);
                    this.potText3.setEnabled(false);
                } else if (!this.canDouble && this.betAmount2 >= gameState.configManager.getSession().getMaxBetTime() / 2L) {
                    this.potText2.setEnabled(false);
                    this.potText3.setEnabled(false);
                }
                // Betting mode 1 with round type 1 applies the same limits here, because the
                // mode-1 branch above skipped them.
                if (gameState.configManager.getSession().getBettingMode() == 1 && gameState.configManager.getSession().getRoundType() == 1) {
                    if (this.betAmount2 >= gameState.configManager.getSession().getMaxBetTime()) {
                        this.potText2.setEnabled(false);
                        this.potText3.setEnabled(false);
                    } else if (!this.canDouble && this.betAmount2 >= gameState.configManager.getSession().getMaxBetTime() / 2L) {
                        this.potText2.setEnabled(false);
                        this.potText3.setEnabled(false);
                    }
                }
                refreshStartButton();
                try {
                    // Vibrates for 500 ms when enabled in preferences; any failure is only
                    // printed.
                    if (PreferenceManager.isVibrationEnabled()) {
                        ((Vibrator) getSystemService("vibrator")).vibrate(500L);
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                this.actionButton.setEnabled(true);
                this.foldButton.setEnabled(true);
                // Pre-selected checkboxes act on the player's behalf as soon as the turn starts
                if (this.autoCheck.isChecked()) {
                    ViewAlphaHelper.setAlpha(this.actionPanel, 0.5f);
                    this.potText2.setEnabled(false);
                    this.potText3.setEnabled(false);
                    this.actionPanel.setEnabled(false);
                    this.actionButton7.setEnabled(false);
                    this.actionButton.setEnabled(false);
                    this.foldButton.setEnabled(false);
                    uiHandler.postDelayed(() -> {
                        showTurnPanel();
                    }, 500L);
                    this.autoMuckCheck.setChecked(false);
                    this.sitOutCheck.setChecked(false);
                    this.autoCheck.setChecked(false);
                    this.bottomPanel.setVisibility(View.GONE);
                    this.cardLayer.invalidate();
                } else if (this.sitOutCheck.isChecked()) {
                    // If isDeadlinePassed(betAmount2) is false, openStoreOrLobby(true) runs and
                    // the buttons stay usable; otherwise the panel is locked and recordBonusRaise
                    // runs after 500 ms.
                    if (!isDeadlinePassed(this.betAmount2)) {
                        openStoreOrLobby(true);
                        this.sitOutCheck.setChecked(false);
                        enableActionButtonsKeepPanel();
                    } else {
                        ViewAlphaHelper.setAlpha(this.actionPanel, 0.5f);
                        this.potText2.setEnabled(false);
                        this.potText3.setEnabled(false);
                        this.actionPanel.setEnabled(false);
                        this.actionButton7.setEnabled(false);
                        this.actionButton.setEnabled(false);
                        this.foldButton.setEnabled(false);
                        uiHandler.postDelayed(() -> {
                            recordBonusRaise();
                        }, 500L);
                        this.autoMuckCheck.setChecked(false);
                        this.sitOutCheck.setChecked(false);
                        this.autoCheck.setChecked(false);
                        this.bottomPanel.setVisibility(View.GONE);
                        this.cardLayer.invalidate();
                    }
                } else if (!this.autoMuckCheck.isChecked() && !this.allInFlag) {
                    enableActionButtonsKeepPanel();
                } else if (!isDeadlinePassed(this.betAmount2)) {
                    openStoreOrLobby(true);
                    this.allInFlag = false;
                    this.autoMuckCheck.setChecked(false);
                    enableActionButtonsKeepPanel();
                } else {
                    // Past the deadline, the panel is locked and recordBonusWin runs after 500 ms;
                    // only sitOutCheck and autoCheck are cleared in this branch.
                    ViewAlphaHelper.setAlpha(this.actionPanel, 0.5f);
                    this.potText2.setEnabled(false);
                    this.potText3.setEnabled(false);
                    this.actionPanel.setEnabled(false);
                    this.actionButton7.setEnabled(false);
                    this.actionButton.setEnabled(false);
                    this.foldButton.setEnabled(false);
                    uiHandler.postDelayed(() -> {
                        recordBonusWin();
                    }, 500L);
                    this.sitOutCheck.setChecked(false);
                    this.autoCheck.setChecked(false);
                }
            }
            // Runs for both turn branches: with totalChips 900, betAmount2 150 and a max total of
            // 1000, the sum 1050 is over the limit, so a limited-action actionButton7 is disabled.
            if (this.totalChips + this.betAmount2 > gameState.configManager.getSession().getMaxTotal()
                    && this.actionButton7.getText().equals(getResources().getString(ResourceIds2.limitedActionText))) {
                this.actionButton7.setEnabled(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed message shows error 42 with the session's error message.
            showTableError(42, gameState.configManager.getSession().getErrorMessage(), false);
        }
    }

    static TextView getStatusLabel(Table_Screen instance) {
        return instance.nameLabel;
    }

    /**
     * Posts hideAllReelViews to the UI thread so it can be called from any thread.
     */
    private void postUiUpdate() {
        try {
            runOnUiThread(() -> {
                hideAllReelViews();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static TextView getTimerLabel(Table_Screen instance) {
        return instance.looserName;
    }

    /**
     * Looks up the three card views by the generated id names variation_patti_0 to
     * variation_patti_2 through getIdentifier, and hides each of them along with the panel.
     */
    private void initVariationViews() {
        this.highlightPanel = (LinearLayout) findViewById(ResourceIds.highlightPanel);
        this.cardImages4 = new ImageView[3];
        int i = 0;
        while (i < this.cardImages4.length) {
            this.cardImages4[i] = (ImageView) findViewById(getResources().getIdentifier("variation_patti_" + i, "id", getPackageName()));
            this.cardImages4[i].setVisibility(View.GONE);
            i++;
        }
        this.highlightPanel.setVisibility(View.GONE);
    }

    /**
     * Hides the share layout, and chipsLayout only if it is currently visible.
     */
    private void hideVariationPanel() {
        hideShareLayout();
        if (this.chipsLayout.getVisibility() == View.VISIBLE) {
            this.chipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a one-item list with the lowercased productId and queries "inapp" details only when
     * productId is non-empty; the result goes to onSkuDetailsResponse.
     */
    @Override
    public void onSetupFinished() {
        Logger2.log(Logger2.tag, "SKU onServiceConnected");
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(this.productId.toLowerCase());
        if (!this.productId.isEmpty()) {
            this.billingClient.querySkuDetails("inapp", arrayList, (result, list) -> onSkuDetailsResponse(result, list));
        }
    }

    /**
     * Only logs; the consumed token and result code are not used.
     */
    @Override
    public void onConsumed(String str, int i) {
        Logger2.log("TABLE_SCREEN >>> ", "onConsumeFinished: ");
    }
}
