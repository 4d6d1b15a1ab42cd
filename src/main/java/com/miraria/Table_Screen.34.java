/*
 * Drives the card-table activity as server payloads arrive and the player acts: it settles a
 * finished round, shows or hides the show/side-show button based on how many betting seats are
 * still live, requests ads and seat rewards, sends join and minute-bonus events, and refreshes the
 * notification badge. Most branches read the game type and betting array from
 * tableContext.gameData.getTableInfo(), and JSON field names come from tableContext.keys.
 * Round-result UI changes are deferred through the static uiHandler and a CountDownTimer, so
 * uiHandler must be set before showRoundResult runs. Outgoing requests all go through
 * EventSender.send with short event codes.
 */
package com.miraria;

import game.TableInfo;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.welritia.kgen.interfaces.KGenResponseListener;
import com.welritia.kgen.xpTimer.KGenProvider;
import java.util.Timer;

import base.BaseActivity;
import app.base.BillingManager;

import callbacks.ActionCallback;
import callbacks.TimerListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.AppUtils;
import utils.C;
import utils.CircularProgress;
import utils.ConfigStore;
import utils.EventSender;
import utils.LoadingDialog;
import utils.PreferenceManager;

/**
 * Game table screen for Teen Patti (3-card poker).
 */
public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {
    /**
     * Static, so it is shared by every instance of this screen; showRoundResult posts its delayed
     * panel resets through it.
     */
    public static Handler uiHandler;
    /**
     * Column 0 of a row is an index into seatLayouts; rows are selected through seatOrder.
     */
    public int[][] seatSlots;
    /**
     * Maps a server seat index to a row of seatSlots, e.g. seatOrder[j] picks the slot row for
     * server seat j.
     */
    public int[] seatOrder;
    FrameLayout actionPanel;
    TextView messageText;
    Button actionButton;
    JSONObject tableData;
    float cardBaseX;
    float cardBaseY;
    ImageView tableImage;
    FrameLayout actionPanelLayout;
    ImageView betIcon;
    TextView countBadgeTwo;
    FrameLayout timerLayout;
    TextView countdownText2;
    ImageView timerImage;
    FrameLayout actionPanel4;
    Animation badgeAnimation;
    LoadingDialog dialogHelper;
    TableInfo tableInfo;
    Button secondaryButton;
    TextView infoLabel;
    CountDownTimer countdownTimer;
    CheckBox autoPlayCheck;
    LinearLayout bottomBar;
    TextView potText;
    long lastActionTime;
    Button menuButton;
    FrameLayout chatLayout;
    CheckBox sitOutCheck;
    TextView balanceText;
    TextView chipsText;
    ImageView avatarImage;
    long roundStartTime;
    Timer refreshTimer;
    Dialog dialog;
    LinearLayout actionBar;
    Animation fadeAnimation;
    boolean allInFlag;
    private ImageView batteryIcon;
    private Dialog exitDialog;
    private KGenProvider kgenProvider;
    private KGenHelper kgenHelper;
    private Button leaveButton;
    Button actionButton7;
    final int seatCount;
    final int cardCount;
    final int turnTime;
    private final SoundPoolManager soundPlayer;
    public boolean isSeated;
    public boolean soundEnabled;
    FrameLayout[] seatContainers;
    float[][] seatPositions;
    ImageView[] chipImages;
    LinearLayout[] seatLayouts;
    boolean[] seatOccupied;
    /**
     * Server seat indexes, used by updateShowButton to look up entries in the betting array.
     */
    JSONArray seatIndexes;
    boolean gameStarted;
    String currentTableId;
    /**
     * Holds the last flag passed to updateShowButton.
     */
    boolean showEnabled;
    /**
     * Compared against 1 in refreshShowButton and against 3 for the "Bluff" rule in
     * updateShowButton.
     */
    int currentBet;
    CircularProgress[] progressBars;
    C tableContext;
    int playerCount;
    ImageView[] cardImages3;
    long lastClickTime;
    int turnIndex;
    /**
     * Set by requestSeatAd just before the seat reward event is sent.
     */
    int adSeat;
    /**
     * Baseline for the one-time join delay measured in sendJoinRequest.
     */
    private long startTime;
    private boolean resultPending;
    private final String cacheKey;
    private String analyticsEventPrefix;

    /**
     * Settles a finished round: it schedules panel resets, finds whether the local user is among
     * the winners, awards XP, logs analytics, applies seat updates from CardsInfo, and two seconds
     * later resets each winner's seat and animates their chips.
     */
    protected void showRoundResult(JSONObject param1JSONObject) {
        try {
            // For the two no-side-show types, panels are hidden, allInFlag and the round-active
            // flag are cleared, and actionButton's label is reset 500 ms later; "Bluff" gets the
            // same reset below.
            if (this.tableContext.gameData.getTableInfo().getGameType().equalsIgnoreCase(this.tableContext.keys.noSideShowType) || this.tableContext.gameData.getTableInfo().getGameType().equalsIgnoreCase(this.tableContext.keys.noSideShowTypeAlt))
                uiHandler.postDelayed(new Runnable() {
                    public void run() {
                        Table_Screen.this.actionPanel4.clearAnimation();
                        Table_Screen.this.actionPanel4.setVisibility(View.GONE);
                        Table_Screen.this.actionPanel.setVisibility(View.INVISIBLE);
                        Table_Screen.this.allInFlag = false;
                        Table_Screen.setRoundActive(Table_Screen.this, false);
                        Table_Screen table_Screen = Table_Screen.this;
                        table_Screen.actionButton.setText(table_Screen.getString(ResourceIds2.resourceId2131951644));
                    }
                }, 500L);
            if (this.tableContext.gameData.getTableInfo().getGameType().equalsIgnoreCase("Bluff"))
                uiHandler.postDelayed(new Runnable() {
                    public void run() {
                        Table_Screen.this.actionPanel4.clearAnimation();
                        Table_Screen.this.actionPanel4.setVisibility(View.GONE);
                        Table_Screen.this.allInFlag = false;
                        Table_Screen.setRoundActive(Table_Screen.this, false);
                        Table_Screen.this.actionPanel.setVisibility(View.INVISIBLE);
                        Table_Screen table_Screen = Table_Screen.this;
                        table_Screen.actionButton.setText(table_Screen.getString(ResourceIds2.resourceId2131951644));
                    }
                }, 500L);
        } catch (Exception exception) {
            try {
                exception.printStackTrace();
            } catch (Exception exception1) {
                exception1.printStackTrace();
                return;
            }
        }
        try {
            // Both arrays sit under dataKey; if either is missing, the outer catch at the end
            // skips all remaining round handling.
            JSONArray jSONArray = param1JSONObject.getJSONObject(this.tableContext.keys.dataKey).getJSONArray("CardsInfo");
            final JSONArray winners = param1JSONObject.getJSONObject(this.tableContext.keys.dataKey).getJSONArray("Winners");
            StringBuilder stringBuilder = new StringBuilder();
            // Becomes true when any winner's user id matches the local user id; a malformed winner
            // entry is logged and skipped without stopping the loop.
            boolean bool = false;
            for (int b = 0; b < winners.length(); b++) {
                try {
                    if (stringBuilder.toString().equalsIgnoreCase("")) {
                        stringBuilder = new StringBuilder(winners.getJSONObject(b).getJSONObject(this.tableContext.keys.userInfoKey).getString(ApiKeys.unKey));
                    } else {
                        stringBuilder.append(" and ");
                        stringBuilder.append(winners.getJSONObject(b).getJSONObject(this.tableContext.keys.userInfoKey).getString(ApiKeys.unKey));
                    }
                    if (winners.getJSONObject(b).getJSONObject(this.tableContext.keys.userInfoKey).getString(this.tableContext.keys.userIdKey).equalsIgnoreCase(PreferenceManager.getUserId()))
                        bool = true;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            boolean bool1 = bool;
            int i = 0;
            // XP is awarded only when a config exists, says to show, and the user has already
            // joined live. optInt returns 0 for a missing key, so no score update is sent then.
            // Example: a win with winXPReward 50 sends 50; a loss without looseXPReward leaves i
            // at 0.
            if (kgenHelper.getkGenConfig() != null && kgenHelper.getkGenConfig().isToShowKgen()) {
                boolean bool2 = kgenHelper.alreadyJoinedInLive();
                if (bool2) {
                    if (bool1) {
                        i = param1JSONObject.getJSONObject(this.tableContext.keys.dataKey).optInt("winXPReward");
                    } else {
                        i = param1JSONObject.getJSONObject(this.tableContext.keys.dataKey).optInt("looseXPReward");
                    }
                    if (i > 0) {
                        kgenHelper.updateScore(this, i);
                    }
                }
            }
            // With prefix "tp" and round 3, this logs "tpcomplete_round_3" and then
            // "tp_round_3_win" or "tp_round_3_loss".
            logEvent(this.analyticsEventPrefix + "complete_round_" + AppUtils.roundNumber);
            logEvent(this.analyticsEventPrefix + "_round_" + AppUtils.roundNumber + "_" + (bool1 ? "win" : "loss"));
            // The provider gets the outcome and XP amount, then animates from seatContainers[4].
            // Both callbacks end the round and reset XP, so the reset happens whether the
            // animation succeeds or fails; the provider is re-fetched in case it has become null
            // since.
            if (this.kgenProvider != null) {
                this.kgenProvider.levelFinished(bool1, i);
                this.kgenProvider.animateXPAmount();
                this.kgenProvider.animateXP(this.seatContainers[4], null, new KGenResponseListener() {
                    public void onFailed() {
                        if (Table_Screen.getKgenProvider(Table_Screen.this) != null) {
                            Table_Screen.getKgenProvider(Table_Screen.this).roundEnd();
                            Table_Screen.getKgenProvider(Table_Screen.this).resetXp();
                        }
                    }

                    public void onSucceed() {
                        if (Table_Screen.getKgenProvider(Table_Screen.this) != null) {
                            Table_Screen.getKgenProvider(Table_Screen.this).roundEnd();
                            Table_Screen.getKgenProvider(Table_Screen.this).resetXp();
                        }
                    }
                });
            }
            applySeatUpdates(jSONArray);
            try {
                // Only for the game type at index 4 of gameTypes: each CardsInfo entry with a seat
                // index stores its seat value in tournamentSeats and hides that seat's layout.
                // Example: seat 2, seatOrder[2]=5, seatSlots[5][0]=1 hides seatLayouts[1]. A
                // failure here is logged and does not stop the winner animation.
                if (this.tableContext.gameData.getTableInfo().getGameType().equalsIgnoreCase(this.tableContext.keys.gameTypes[4]))
                    for (int b1 = 0; b1 < jSONArray.length(); b1++) {
                        if (jSONArray.getJSONObject(b1).has(this.tableContext.keys.seatIndexKey)) {
                            int j = jSONArray.getJSONObject(b1).getInt(this.tableContext.keys.seatIndexKey);
                            this.tableContext.gameData.getTableInfo().tournamentSeats.put(j, jSONArray.getJSONObject(b1).getInt(this.tableContext.keys.seatValueKey));
                            this.seatLayouts[this.seatSlots[this.seatOrder[j]][0]].setVisibility(View.GONE);
                        }
                    }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            final int[] winnerSeats = new int[winners.length()];
            // Only onFinish acts, so this is a two-second delay. Nothing happens if the activity
            // is finishing by then.
            new CountDownTimer(2000L, 1000L) {
                public void onFinish() {
                    try {
                        if (!Table_Screen.this.isFinishing()) {
                            if (Table_Screen.this.tableContext.gameData.getTableInfo().getGameType().equalsIgnoreCase(Table_Screen.this.tableContext.keys.noSideShowType) || Table_Screen.this.tableContext.gameData.getTableInfo().getGameType().equalsIgnoreCase(Table_Screen.this.tableContext.keys.noSideShowTypeAlt)) {
                                Table_Screen.this.actionPanel4.setVisibility(View.GONE);
                                Table_Screen.this.actionPanel.setVisibility(View.INVISIBLE);
                            }
                            for (int b = 0; b < winners.length(); b++) {
                                // Each winner's seat is reset and its win amount read as an int;
                                // chips are animated for every game type except gameTypes[4]. A
                                // JSONException stops the loop for the remaining winners.
                                winnerSeats[b] = winners.getJSONObject(b).getInt(Table_Screen.this.tableContext.keys.seatIndexKey);
                                winners.getJSONObject(b).getJSONObject(Table_Screen.this.tableContext.keys.userInfoKey).getString(Table_Screen.this.tableContext.keys.userIdKey);
                                Table_Screen.resetSeat(Table_Screen.this, winnerSeats[b]);
                                long l = winners.getJSONObject(b).getInt(Table_Screen.this.tableContext.keys.winAmountKey);
                                if (!Table_Screen.this.tableContext.gameData.getTableInfo().getGameType().equalsIgnoreCase(Table_Screen.this.tableContext.keys.gameTypes[4]))
                                    Table_Screen.animateSeatChips(Table_Screen.this, winnerSeats[b], winners.length(), l);
                            }
                        }
                    } catch (JSONException jSONException) {
                        jSONException.printStackTrace();
                    }
                }

                public void onTick(long param2Long) {}
            }.start();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Delegates to updateShowButton(true) once currentBet exceeds 1. Otherwise, e.g. currentBet 1,
     * the button is hidden and disabled and sitOutCheck is hidden.
     */
    public void refreshShowButton() throws JSONException {
        if (this.currentBet > 1) {
            updateShowButton(true);
            return;
        }
        this.actionButton7.setVisibility(View.GONE);
        this.actionButton7.setEnabled(false);
        this.sitOutCheck.setVisibility(View.GONE);
    }

    /**
     * The parsed notifications go to Activity_Notification as a JSON string in "DATA", flagged as
     * opened from the table. On any failure the exception is logged and no activity starts.
     */
    protected void openNotifications(JSONObject paramJSONObject) {
        try {
            JSONArray jSONArray = parseNotifications(paramJSONObject);
            Intent intent = new Intent(this, Activity_Notification.class);
            intent.putExtra("DATA", jSONArray.toString());
            intent.putExtra("isFromTable", true);
            startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Counts the seats in seatIndexes whose betting entry is non-empty and whose status is neither
     * inactive value. The count and game type then decide whether actionButton7 is shown, which
     * label it shows, and whether it is enabled.
     */
    public void updateShowButton(boolean paramBoolean) throws JSONException {
        int j = 0, i;
        for (i = 0; i < this.seatIndexes.length(); i++) {
            JSONObject jSONObject = this.tableContext.gameData.getTableInfo().getBettingArray().getJSONObject(this.seatIndexes.getInt(i));
            if (jSONObject.length() > 0 && !jSONObject.get(this.tableContext.keys.statusKey).toString().equalsIgnoreCase(this.tableContext.keys.inactiveStatus) && !jSONObject.get(this.tableContext.keys.statusKey).toString().equalsIgnoreCase(this.tableContext.keys.inactiveStatusAlt))
                j++;
        }
        this.showEnabled = paramBoolean;
        // The two-player branch applies to every game except "Bluff", and to "Bluff" only once
        // currentBet exceeds 3. Example: "Bluff" with two players and currentBet 3 falls through
        // to the checks below.
        if ((j == 2 && !this.tableContext.gameData.getTableInfo().getGameType().equalsIgnoreCase("Bluff")) || (j == 2 && this.tableContext.gameData.getTableInfo().getGameType().equalsIgnoreCase("Bluff") && this.currentBet > 3)) {
            if (this.tableContext.gameData.getTableInfo().getGameType().equalsIgnoreCase(this.tableContext.keys.noSideShowType) || this.tableContext.gameData.getTableInfo().getGameType().equalsIgnoreCase(this.tableContext.keys.noSideShowTypeAlt)) {
                this.actionButton7.setVisibility(View.GONE);
                this.sitOutCheck.setVisibility(View.GONE);
                return;
            }
            this.actionButton7.setVisibility(View.VISIBLE);
            this.actionButton7.setText(getResources().getString(ResourceIds2.resourceId2131952959));
            // When the flag is false, the button's current enabled state is left as it is.
            if (paramBoolean)
                this.actionButton7.setEnabled(true);
            this.sitOutCheck.setVisibility(View.VISIBLE);
            return;
        }
        if (this.tableContext.gameData.getTableInfo().getGameType().equalsIgnoreCase(this.tableContext.keys.noSideShowType) || this.tableContext.gameData.getTableInfo().getGameType().equalsIgnoreCase(this.tableContext.keys.noSideShowTypeAlt)) {
            this.actionButton7.setVisibility(View.GONE);
            this.sitOutCheck.setVisibility(View.GONE);
            return;
        }
        // A result of -1 from findPreviousSeat hides both controls.
        if (findPreviousSeat() == -1) {
            this.actionButton7.setVisibility(View.GONE);
            this.sitOutCheck.setVisibility(View.GONE);
            return;
        }
        // The no-side-show types have already returned above, so in practice only "Bluff" skips
        // this block and goes straight to hiding sitOutCheck.
        if (!this.tableContext.gameData.getTableInfo().getGameType().equalsIgnoreCase("Bluff") && !this.tableContext.gameData.getTableInfo().getGameType().equalsIgnoreCase(this.tableContext.keys.noSideShowType) && !this.tableContext.gameData.getTableInfo().getGameType().equalsIgnoreCase(this.tableContext.keys.noSideShowTypeAlt)) {
            this.actionButton7.setVisibility(View.VISIBLE);
            // Both isActive branches choose the same label from countVisibleItems, so the text
            // depends only on whether that count is 2.
            if (this.tableContext.gameData.getTableInfo().isActive()) {
                if (this.tableContext.gameData.getTableInfo().countVisibleItems() == 2) {
                    this.actionButton7.setText(String.format("%s", (Object[]) new Object[] { getResources().getString(ResourceIds2.resourceId2131952959) }));
                } else {
                    this.actionButton7.setText(String.format("%s", (Object[]) new Object[] { getResources().getString(ResourceIds2.resourceId2131952963) }));
                }
            } else if (this.tableContext.gameData.getTableInfo().countVisibleItems() == 2) {
                this.actionButton7.setText(String.format("%s", (Object[]) new Object[] { getResources().getString(ResourceIds2.resourceId2131952959) }));
            } else {
                this.actionButton7.setText(String.format("%s", (Object[]) new Object[] { getResources().getString(ResourceIds2.resourceId2131952963) }));
            }
            // Enabling happens only when the flag is set and the table is not active; a countdown
            // of exactly 1 disables and hides the button instead.
            if (paramBoolean && !this.tableContext.gameData.getTableInfo().isActive())
                if (this.tableContext.gameData.getTableInfo().getCountdown() == 1) {
                    this.actionButton7.setEnabled(false);
                    this.actionButton7.setVisibility(View.GONE);
                } else {
                    this.actionButton7.setEnabled(true);
                }
        }
        // Every path that reaches this point hides sitOutCheck, including the visible-button case.
        this.sitOutCheck.setVisibility(View.GONE);
    }

    void showErrorMessage(String paramString) {
        showToast(getResources().getString(ResourceIds2.resourceId2131953220));
    }

    /**
     * In server-ad mode, and in the fallback when no app key or ad items exist, a loading dialog
     * is shown and "GAD" is sent. Dialog errors are swallowed so they never block the send, and
     * any other failure still sends "GAD", so a request always goes out unless local ads are used.
     */
    void requestAd() {
        if (this.tableContext.useServerAds) {
            try {
                this.dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
            } catch (Exception exception) {}
            EventSender.send(new JSONObject(), "GAD");
        } else {
            try {
                // The local path is taken only when the app key is non-empty and at least one ad
                // item is loaded.
                if (!ConfigStore.getInstance().getAppKey().isEmpty() && this.tableContext.gameData.getAdItems().size() > 0) {
                    this.tableContext.sendGameAdEvent(this.tableContext.keys.adEvent);
                    return;
                }
                try {
                    this.dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
                } catch (Exception exception) {}
                EventSender.send(new JSONObject(), "GAD");
            } catch (Exception exception) {
                exception.printStackTrace();
                EventSender.send(new JSONObject(), "GAD");
            }
        }
    }

    public void computeCardBase() {
        // Places the card origin at the centre of the screen.
        this.cardBaseX = this.tableContext.screenWidth / 2;
        this.cardBaseY = this.tableContext.screenHeight / 2;
    }

    /**
     * adSeat is always updated before the seat reward event goes out.
     */
    void requestSeatAd(int seat) {
        this.adSeat = seat;
        this.tableContext.sendGameAdEvent(this.tableContext.keys.seatRewardEvent);
    }

    /**
     * The timer views are hidden before cancelling, so they disappear even if cancel throws. A
     * null timer is skipped.
     */
    protected void stopCountdown() {
        this.timerLayout.setVisibility(View.GONE);
        this.countdownText2.setVisibility(View.GONE);
        this.timerImage.setVisibility(View.GONE);
        try {
            if (this.countdownTimer != null)
                this.countdownTimer.cancel();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public boolean isPlayerSeated() {
        return this.isSeated;
    }

    /**
     * Counts entries that are non-empty, carry both the player and status keys, and have a
     * non-empty, non-inactive status; the result is true at 2 or more. Example: [active, inactive,
     * {}] counts 1 and returns false.
     */
    protected boolean hasMinimumPlayers(JSONArray paramJSONArray) throws JSONException {
        boolean bool = false;
        int j = 0;
        for (int i = 0; i < paramJSONArray.length(); i++) {
            if (paramJSONArray.getJSONObject(i).length() > 0 && paramJSONArray.getJSONObject(i).has(ApiKeys.playerKey) && paramJSONArray.getJSONObject(i).has(this.tableContext.keys.statusKey) && !paramJSONArray.getJSONObject(i).getString(this.tableContext.keys.statusKey).equalsIgnoreCase("") && !paramJSONArray.getJSONObject(i).getString(this.tableContext.keys.statusKey).equalsIgnoreCase(this.tableContext.keys.inactiveStatus) && !paramJSONArray.getJSONObject(i).getString(this.tableContext.keys.statusKey).equalsIgnoreCase(this.tableContext.keys.inactiveStatusAlt))
                j++;
        }
        if (j >= 2)
            bool = true;
        return bool;
    }

    /**
     * A null or empty id captures the current table info, releases resources, and closes the
     * screen with a slide-out. Otherwise the text from the last '-' is lowercased and used as a
     * drawable suffix: "Table-Gold" gives "gold" and looks up "h_gold". The id must contain '-'
     * for substring to succeed.
     */
    public void updateTableIcon(String paramString) {
        if (paramString == null || paramString.isEmpty()) {
            this.tableInfo = this.tableContext.gameData.getTableInfo();
            releaseResources();
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
            return;
        }
        paramString = paramString.substring(paramString.lastIndexOf("-"));
        this.currentTableId = paramString.replace("-", "").toLowerCase();
        this.betIcon.setBackgroundResource(getResources().getIdentifier("h_" + this.currentTableId, "drawable", getPackageName()));
    }

    /**
     * The payload carries the seat and table id. lastJoinTime is refreshed on every call, and "JT"
     * is sent even if building the payload throws, in which case the payload may be incomplete.
     */
    public void sendJoinRequest(int seat) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(this.tableContext.keys.seatIndexKey, seat);
            jSONObject.put(this.tableContext.keys.tableIdKey, this.tableContext.tableId);
            try {
                this.tableContext.lastJoinTime = SystemClock.elapsedRealtime();
                // The join delay is reported only once
                if (!this.tableContext.joinTracked) {
                    this.tableContext.joinTracked = true;
                    // Measured from startTime; e.g. a start at 10000 ms and a join at 12500 ms
                    // reports 2500.
                    this.tableContext.joinDelay = SystemClock.elapsedRealtime() - this.startTime;
                    this.tableContext.trackImmediateEvent(this.tableContext.keys.joinTimeEvent, this.tableContext.joinDelay, PreferenceManager.getAppVersion() + "." + PreferenceManager.getBuildNumber());
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        EventSender.send(jSONObject, "JT");
    }

    /**
     * Sends "MBB" with the count and 2 raised to the count. Example: count 1 gives 2 and count 3
     * gives 8; a count of 0 or less still gives 2, and from 32 upward int overflow gives 0.
     */
    public void reportMinuteBonus(int paramInt) {
        // Minutes gone double with each count
        int j = 2;
        for (int i = 1; i < paramInt; i++)
            j *= 2;
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("MinuteGone", j);
            jSONObject.put("Count", paramInt);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        EventSender.send(jSONObject, "MBB");
    }

    /**
     * A positive unreadCount shows the badge, animates it, sets the count and plays a sound;
     * otherwise the badge is hidden first.
     */
    public void updateNotificationBadge() {
        if (this.tableContext.unreadCount > 0) {
            this.actionPanelLayout.setVisibility(View.VISIBLE);
            this.actionPanelLayout.startAnimation(this.badgeAnimation);
            this.countBadgeTwo.setText(String.format("%d", new Object[] { Integer.valueOf(this.tableContext.unreadCount) }));
            this.soundPlayer.playNotification();
        } else {
            this.actionPanelLayout.setVisibility(View.INVISIBLE);
        }
        try {
            // Any notification that is both unread and visible forces the badge on with
            // unreadCount+1; several matches all write the same value. Example: unreadCount 0 with
            // one match shows 1. getBoolean throws on a missing key, which ends the loop through
            // the catch.
            for (int b = 0; b < this.tableContext.gameData.getNotifications().length(); b++) {
                if (this.tableContext.gameData.getNotifications().getJSONObject(b).getBoolean("unread") && this.tableContext.gameData.getNotifications().getJSONObject(b).getBoolean("isVisible")) {
                    this.actionPanelLayout.setVisibility(View.VISIBLE);
                    this.actionPanelLayout.startAnimation(this.badgeAnimation);
                    this.countBadgeTwo.setText(String.format("%d", new Object[] { Integer.valueOf(this.tableContext.unreadCount + 1) }));
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
