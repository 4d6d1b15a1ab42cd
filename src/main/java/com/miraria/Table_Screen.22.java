/*
 * Drives a card-table screen. It reads table info from gameState's config manager to pick a seat
 * layout and place each listed player on a seat. Per-player UI work is posted as TableUpdateTask,
 * and seat updates and rejoins go through purchaseHelper only when adReady is true and cancelled
 * is false. Seat views are reached through seatSlots[seatOrder[i]][0], so initCardArrays must run
 * before any method that indexes seat views. The class also matches SKU details to currentSkuId to
 * launch a purchase, routes notification dialog choices, validates text input and animates the
 * chip text in seatLabels3[4].
 */
package com.miraria;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.android.billingclient.api.SkuDetails;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.prinefen.strenghtmeter.StrenghtMeter;
import bets.TableInfo;
import base.BaseActivity;
import app.base.BillingManager;
import audiocall.AudioCallManager;
import java.util.ArrayList;
import java.util.List;

import game.ActionCallback;
import game.GameConstants;
import game.TimerListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.C;
import utils.Logger2;
import utils.PreferenceManager;

import views.TextViewWithImages;

public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {

    private String strengthLabel;
    private TextView dialogLabelE;
    private ImageView[] looserCards;
    private StrenghtMeter strengthMeter;
    private ConstraintLayout actionPanel5;
    private ImageView avatarImage7;
    private final int[] pagerItems;
    private Activity activity;
    private JSONObject ctaJson;
    private Animation fadeAnimation4;
    public boolean isSeated;
    private LinearLayout actionLayout2;
    private ImageView bannerImage2;
    private LinearLayoutManager playerLayoutManager;
    private TextViewWithImages bonusText;
    private ImageView dealerImage3;
    private ImageView[] cardImages4;
    private boolean adReady;
    private boolean cancelled;
    private double amount;
    private String currentTableId2;
    private Dialog errorDialog3;
    TextView balanceText6;
    private final long startTime2;
    private String myPlayerId;
    final int cardSpacing;

    /**
     * Copies the layout for a table size of 3, 5, 7 or 9 and makes seatOrder the identity mapping.
     * For any other size, seatSlots keeps its earlier value, possibly null, and seatOrder is not
     * reallocated.
     */
    private void initCardArrays() {
        try {
            TableInfo data = gameState.configManager.getTableInfo();
            // Pick the seat layout that matches the table size
            if (data != null) {
                if (data.getTableSize() == 3) {
                    // clone on an int[][] is shallow, so this screen gets its own outer array
                    // while each row is still shared with gameState.
                    seatSlots = gameState.colorGrid.clone();
                    seatOrder = new int[seatSlots.length];
                } else if (data.getTableSize() == 5) {
                    seatSlots = gameState.rankTable.clone();
                    seatOrder = new int[seatSlots.length];
                } else if (data.getTableSize() == 9) {
                    seatSlots = gameState.rewardTable.clone();
                    seatOrder = new int[seatSlots.length];
                } else if (data.getTableSize() == 7) {
                    seatSlots = gameState.cardMatrix.clone();
                    seatOrder = new int[seatSlots.length];
                }
            }
            // With a five-row layout, seatOrder becomes {0,1,2,3,4}. The null check skips the fill
            // when no layout was ever chosen.
            if (seatSlots != null)
                for (int i = 0; i < seatSlots.length; i++) {
                    seatOrder[i] = i;
                }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same three-part gate guards the per-player updates in initPlayersFromJson.
        if (purchaseHelper != null && adReady && !cancelled) {
            purchaseHelper.leaveAndRejoin(activity, autoPlay);
        }

    }

    public String currentMode;
    ImageView[] chipImages;
    TextView[] seatLabels;
    TextView[] seatLabels3;
    /**
     * Maps a logical seat index to a row of seatSlots. After initCardArrays, seatOrder[i] == i
     * until it is reassigned.
     */
    public int[] seatOrder;
    boolean[] seatOccupied;
    /**
     * Each row gives, in column 0, the view index into seatCardViews and seatLabels. Column 1 is
     * compared with 1 by isSlotActive and isSlotEnabled.
     */
    public int[][] seatSlots;
    /**
     * First index is the view index from seatSlots column 0. Second is the card position 0 to 2,
     * as hideSeatCards loops.
     */
    ImageView[][] seatCardViews;
    ImageView chipIcon2;
    int avatarSize;
    private boolean isPlaying;
    FrameLayout actionPanel;
    ImageView avatarImage5;
    float[][] seatPositions;
    boolean autoPlay;
    private Dialog helpDialog;
    private String currentSkuId;
    List chipValueList;
    int betRound;
    ArrayList betHistory;

    TextView balanceText;
    public boolean isPaused;
    TextView countdownText;
    int currentSeat;
    float avatarCenterX;
    float avatarCenterY;
    long totalChips;
    private AlertDialog errorDialog2;
    Animation fadeAnimation2;
    Animation slideAnimation;
    Animation fadeAnimation;
    private Animation popInAnim;
    private Animation popOutAnim;
    LinearLayout bonusRow;
    C gameState;
    TextView amountText;
    JSONObject configJson;

    private Animation cardFlipIn;
    private Animation cardFlipOut;
    private LinearLayout highlightPanel;
    private ImageView bottomIcon3;
    private ImageView looserBadge;
    private Animation hideAnimation;
    private RelativeLayout actionLayout3;
    private Handler delayHandler2;
    private AudioCallManager purchaseHelper;
    private boolean isConnected2;


    /**
     * A nonzero code from the billing result is only logged. A null list with a zero code posts
     * nothing at all.
     */
    private void handleSkuDetails(String id, com.android.billingclient.api.OooO0o_2 result, List list) {
        if (result.OooO0O0() != 0) {
            Logger2.log("TABLE_SCREEN >>> ", "getSkuDetailBank:  Not getting any detail.");
        } else if (list != null) {
            chipValueList = list;
            Logger2.log("TABLE_SCREEN >>> ", "getSkuDetailAndLaunchPurchase: →→→ " + list);
            if (chipValueList != null) {
                for (int i = 0; i < chipValueList.size(); i++) {
                    SkuDetails skuDetail = (SkuDetails) chipValueList.get(i);
                    Logger2.log(Logger2.tag, "SKU DETAIL:::" + skuDetail.toString());
                    String price = skuDetail.OooO00o();
                    // Every SKU whose compared string equals currentSkuId, ignoring case, posts
                    // its own PurchaseLaunchTask with that SKU's price string. Two matching
                    // entries would post two tasks.
                    if (skuDetail.OooO0Oo().equalsIgnoreCase(currentSkuId)) {
                        runOnUiThread(new PurchaseLaunchTask(price, skuDetail, id));
                    }
                }
            }
            // Posted after the loop whether or not any SKU matched, including for an empty list.
            runOnUiThread(new SkuDetailsLoadedTask());
        }
    }


    private void initPlayersFromJson() {

        if (gameState != null && gameState.configManager != null) {
            TableInfo playerData = gameState.configManager.getTableInfo();
            if (playerData != null) {


                JSONObject data = playerData.getTableData();
                JSONArray playersToMap = playerData.getPlayers();

                for (int i = 0; i < playersToMap.length(); i++) {
                    try {

                        JSONObject userInfo;
                        JSONObject playerObj = playersToMap.getJSONObject(i);
                        // Empty JSON objects in the players array are skipped without touching any
                        // seat.
                        if (playerObj.length() != 0) {
                            int seatIdx = playerObj.getInt(GameConstants.seatIndexKey);
                            userInfo = playerObj.getJSONObject(GameConstants.userInfoKey);
                            boolean isDealer = false;
                            String userId = userInfo.getString(GameConstants.userIdKey);
                            String userName = userInfo.getString(ApiKeys.unKey);
                            // Optional fields fall back to defaults: audioCallTime 0, userToken ""
                            // and isDealer false.
                            long audioCallTime = 0;
                            if (userInfo.has(ApiKeys.audioCallTimeKey)) {
                                audioCallTime = userInfo.getLong(ApiKeys.audioCallTimeKey);
                            }
                            String userToken = "";
                            if (userInfo.has(ApiKeys.userTokenKey)) {
                                userToken = userInfo.getString(ApiKeys.userTokenKey);
                            }
                            if (userInfo.has(GameConstants.dealerKey)) {
                                isDealer = userInfo.getBoolean(GameConstants.dealerKey);
                            }
                            // The local player is found by a case-insensitive match against the
                            // stored user id. For that player, the token rather than the id is
                            // kept in myPlayerId.
                            boolean isMyPlayer = userId.equalsIgnoreCase(PreferenceManager.getUserId());
                            if (isMyPlayer) {
                                myPlayerId = userToken;
                            }
                            if (purchaseHelper != null && adReady && !cancelled) {
                                runOnUiThread(new TableUpdateTask(this, seatIdx, userId, userName, userToken, audioCallTime, isMyPlayer, data, playerData, isDealer));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Goes through runOnUiThread like the TableUpdateTasks. When this method runs off
                // the UI thread, the layout setup is queued behind those tasks.
                runOnUiThread(() -> initCardArrays());
                currentTableId2 = playerData.getTableId();
                Logger2.logRequest("Table_Screen1323", "initACFlow", "playerData.getOriginalJSON() : " + playerData.getOriginalJSON());
            }
        }

        if (!currentTableId2.isEmpty()) {
            trackEvent("game_start_" + currentTableId2);
        }

    }


    /**
     * Callback for the confirm dialog. Code 1 opens Dashboard when Dashboard.mainHandler is set
     * and Login otherwise, marked as coming from a push notification. Code 2 cancels all
     * notifications. Any other code does nothing.
     */
    private void handleNotificationAction(int i) {
        if (i == 1) {
            Intent intent;
            if (Dashboard.mainHandler != null) {
                intent = new Intent(this, Dashboard.class);
            } else {
                intent = new Intent(this, Login.class);
            }

            intent.putExtra("isFromPushNoti", true);

            try {
                // The CTA data travels as a JSON string under isFromCta, and only when ctaJson is
                // set.
                if(ctaJson != null) {
                    intent.putExtra("isFromCta", ctaJson.toString());
                }
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of the
                // target from the back stack instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }catch (Exception e){
                e.printStackTrace();
            }

            startActivity(intent);
        } else if (i == 2) {
            ((NotificationManager) getSystemService("notification")).cancelAll();
        }
    }

    private void updateStrengthMeter() {
        // Reads amount and strengthLabel as they are at call time, so both should be assigned
        // first.
        strengthMeter.OooOOoo(this.amount, this.strengthLabel);
    }


    private void showConfirmDialog(View view) {
        // The action panel is hidden before the dialog opens. The dialog's result code goes to
        // handleNotificationAction.
        actionPanel5.setVisibility(View.GONE);
        gameState.showAlertDialog(activity, "", getResources().getString(ResourceIds.confirmMessage), getResources().getString(ResourceIds.confirmPositive), getResources().getString(ResourceIds.confirmNegative), "", i -> handleNotificationAction(i));
    }

    private void hideActionPanel(View view) {
        actionPanel5.setVisibility(View.GONE);
    }


    private boolean isSlotActive(int[] slot) {
        // Reads column 1 of a seatSlots row. A row shorter than two entries throws
        // ArrayIndexOutOfBoundsException.
        return (slot[1] == 1) ? true : false;
    }


    private void updateUserChips() {
        hideNoticeText();
        String chipLog = "USER CHIP → 222 " + gameState.formatChipsShort(gameState.firstOpenTime);
        // Slot 4 of seatLabels3 holds the user's chip text. Here it shows gameState.firstOpenTime
        // in short format before the event is sent.
        seatLabels3[4].setText(String.format("%s", gameState.formatChipsShort(gameState.firstOpenTime)));
        gameState.sendUcEvent();
    }

    private void onChipAnimationUpdate(long chipValue, ValueAnimator animation) {
        // The animator must supply Integer values, or this cast throws.
        long animValue = (long) ((Integer) animation.getAnimatedValue()).intValue();

        seatLabels3[4].setVisibility(View.VISIBLE);

        String chipLog = "USER CHIP → 111 " + gameState.formatChipsShort(gameState.firstOpenTime);
        // Shows the base value plus the animated step. For example, chipValue 1000 with animated
        // value 250 displays the short format of 1250.
        seatLabels3[4].setText(String.format("%s", gameState.formatChipsShort((chipValue + animValue))));

    }

    private void sendTableRequest(int status, String str, String userId, String chipValue, long j, boolean z, String tableName, String seats, boolean isVip) {
        // Passes a fixed first argument of 1 plus autoPlay. Unlike initCardArrays, this call has
        // no null or adReady gate.
        purchaseHelper.updatePlayer(1, activity, status, str, userId, chipValue, j, z, tableName, seats, isVip, autoPlay);
    }

    private void resetTimerText() {
        // The isFinishing check skips view updates once the activity is closing.
        if (!isFinishing()) {
            countdownText.setText("00:00");
        }
    }

    private void hideCountdownText() {
        if (!isFinishing()) {
            balanceText6.setVisibility(View.GONE);
        }
    }

    private boolean isSlotEnabled(int[] slot) {
        return (slot[1] == 1) ? true : false;
    }

    private void handleMessage(String message) {
        showErrorDialog(message);
    }

    private void refreshTable() {
        rejoinTable();
    }


    private void resetSeats() {
        resetStrengthMeters();
    }

    private void hideSeatCards(int i) {
        // Only currentSeat is affected. Any other seat index returns at once.
        if (i == currentSeat) {

            for (int index = 0; index < 3; index++) {

                showSeatCards(index, true);

                // Only cards that are still visible get the fade animation, so already hidden
                // cards are not animated again before being set INVISIBLE.
                if (seatCardViews[seatSlots[seatOrder[i]][0]][index].getVisibility() == View.VISIBLE) {
                    seatCardViews[seatSlots[seatOrder[i]][0]][index].startAnimation(fadeAnimation2);
                }
                seatCardViews[seatSlots[seatOrder[i]][0]][index].setVisibility(View.INVISIBLE);
            }
        }
    }

    private void resetBoard() {
        resetStrengthMeters();
    }

    /**
     * Differs from hideSomePanels only by also calling hideCardSlots first.
     */
    private void hideAllPanels() {
        if (!isFinishing()) {
            hideCardSlots();
            resetProgressBars();
            updateTimer();
        }
    }

    private void hideSomePanels() {
        if (!isFinishing()) {
            resetProgressBars();
            updateTimer();
        }
    }

    /**
     * Returns an empty string when the input is valid. Type 0 needs at least 6 characters and no
     * '+'. Type 1 needs exactly 10 characters, with its own message when empty. Type 2 needs 1 to
     * 3 characters. Any other type always passes.
     */
    private String getValidationError(String input, int type) {
        if (type == 2 && input.length() == 0) {
            return getResources().getString(ResourceIds.emptyCodeError);
        }
        if (type == 1 && input.length() == 0) {
            return getResources().getString(ResourceIds.emptyMobileError);
        }
        // Checks run in order, so "12345" as type 1 gets invalidMobileError, while "" gets
        // emptyMobileError from the earlier check.
        if (type == 1 && input.length() != 10) {
            return getResources().getString(ResourceIds.invalidMobileError);
        }
        if (type == 0 && (input.length() < 6 || input.contains("+"))) {
            return getResources().getString(ResourceIds.invalidInputError);
        }
        // An empty type 2 input was already caught above, so only lengths of 4 or more reach this
        // message.
        if (type == 2 && input.length() > 3) {
            return getResources().getString(ResourceIds.codeTooLongError);
        }
        return "";
    }


    private void resetCardViews() {
        try {
            for (ImageView[] slotCards : seatCardViews) {
                for (ImageView cardView : slotCards) {
                    // Clearing the animation first keeps a running animation from drawing the view
                    // after it is set INVISIBLE.
                    cardView.clearAnimation();
                    cardView.setVisibility(View.INVISIBLE);
                }
            }
            hideCardSlots();
            if (isConnected2) {
                hideTextView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void animateChipsToSeat(long j, int seatIndex) {
        Logger2.log("TABLE_SCREEN >>> ", "run: TOTAL CHIPS  ANIMATION 15 → " + totalChips);

        // Moves chips from the centre of the seat's label to a target left of avatarCenterX by
        // half that label's width, at avatarCenterY. Integer division applies: a label 121 wide
        // with avatarCenterX 500 targets x 440. The values 2, 800 and "" are passed through to
        // animateChipWin unchanged.
        animateChipWin(j, seatLabels[seatSlots[seatOrder[seatIndex]][0]],
                gameState.getViewCenterX(seatLabels[seatSlots[seatOrder[seatIndex]][0]]),
                gameState.getViewCenterY(seatLabels[seatSlots[seatOrder[seatIndex]][0]]),
                avatarCenterX - seatLabels[seatSlots[seatOrder[seatIndex]][0]].getWidth() / 2,
                avatarCenterY,
                2, 800, "");
    }
}
