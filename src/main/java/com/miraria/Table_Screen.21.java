/*
 * Runs the card table screen: it turns taps on the bet and bonus controls into bet amounts and
 * outgoing events, and builds purchase payloads with their analytics calls. It also lays out and
 * fills the three card images and each seat's card positions, and counts automatic check, call and
 * raise actions. The bid, bet and claim handlers share one tap timestamp, lastActionTime5, so a
 * tap on any of them blocks the others for a short window. Before a loading dialog is shown for a
 * table request or a leave, the ad flags adVisible, adRemoved and adRefreshPending are changed
 * together whenever a helper exists and adReady is set.
 */
package com.miraria;

import app.bets.PlanData;
import model.TableInfo;

import ads.Advertisement;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.github.abdularis.civ.CircleImageView;
import com.prinefen.strenghtmeter.StrenghtMeter;
import com.prinefen.strenghtmeter.StrenghtMeterFor999;
import java.util.Calendar;

import base.BaseActivity;
import app.base.BillingManager;

import callbacks.TimerListener;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ApiKeys;
import utils.EventSender;
import utils.LoadingDialog;
import utils.PreferenceManager;

/**
 * Receives the button, checkbox, billing, action, timer and leaderboard callbacks itself, so one
 * instance acts as the listener for all of them.
 */
public class Table_Screen extends BaseActivity
        implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener,
        callbacks.ActionCallback,
        TimerListener,
        KGenLeaderboardListener {
    /**
     * Static, so every instance shares it; callers check it for null before posting to it, as
     * onRetryClick2 does.
     */
    public static Handler mainHandler;
    /**
     * Rows are indexed by the values taken from seatOrder, and highlightCard reads only column 0
     * of a row, using it as an index into cardImages7.
     */
    public int[][] cardIndexMap;
    public int[] seatOrder;
    public String lastMessage;
    FrameLayout actionPanel;
    TextView titleText;
    Button actionButton;
    JSONObject configJson;
    ConstraintLayout actionPanel2;
    ImageView dealerBadge;
    TextView messageText;
    float labelX;
    float labelY;
    ImageView arrowImage;
    TextView bottomInfoLabel;
    FrameLayout bettingPanel;
    LoadingDialog dialogHelper;
    CheckBox autoCheck;
    AnimationDrawable activeAnimation;
    CheckBox autoMuckCheck;
    FrameLayout bottomPanel;
    TextView balanceText;
    TextView bonusText1;
    TextView bonusText2;
    TextView bonusText3;
    long lastActionTime;
    ImageView bonusImage;
    TextView nameLabel;
    TextView pointText;
    Dialog infoDialog;
    CountDownTimer autoDrawTimer;
    Animation pulseAnimation;
    boolean allInFlag;
    ImageView bonusImage2;
    FrameLayout pulseFrame;
    private Activity activity;
    private Button sideButton;
    private long betAmount2;
    private FrameLayout blindFrame;
    private Dialog chipDialog;
    private boolean isStoreOpen;
    private Dialog errorDialog;
    private StrenghtMeter strengthMeter;
    private StrenghtMeterFor999 strengthMeter2;
    private ImageView arrowImage2;
    private float ratio;
    private FrameLayout animationContainer;
    private CountDownTimer roundTimer2;
    private Dialog giftDialog;
    private RelativeLayout animationLayout;
    private LinearLayout bottomBar;
    private RelativeLayout chatLayout;
    private TextView messageLabel2;
    private CircleImageView avatar1;
    private CircleImageView avatar2;
    private TextView playerNameText;
    private TextView playerChipsText;
    private ImageView[] sideAvatars;
    private Advertisement adBanner;
    Dialog dismissDialog;
    private audiocall.AudioCallManager purchaseHelper;
    Button sitButton;
    Animation bounceAnimation2;
    final int betStepLarge;
    public boolean busy;
    FrameLayout[] seatContainers;
    /**
     * Despite its name, each row holds both coordinates of a seat container: index 0 is x and
     * index 1 is y, as written by updateCardPosition.
     */
    float[][] cardAnchorX;
    /**
     * The loops in refreshVisibleCards and loadCardImages read exactly the first three entries, so
     * the array needs at least three images.
     */
    ImageView[] cardImages;
    float[][] cardCenterX;
    float[][] cardCenterY;
    float[][] cardTargetX;
    float[][] cardTargetY;
    float[] seatX;
    float[] seatY;
    int activeSeat;
    boolean initialized;
    C tableContext;
    ImageView[] cardImages7;
    String currentState;
    int bonusIndex;
    int maxBet2;
    int lastRank;
    int blindLevel;
    int bonusA;
    int clickCount;
    int bigBlindSeat;
    int activePlayerCount;
    String defaultCurrency;
    TextView[] playerNameTexts;
    TextView[] convertTexts;
    TextView[] chipTexts;
    /**
     * Kept between 0 and tableContext.nextSyncTime by decreaseBid and increaseBid; placeBet sends
     * it only when it is above 0.
     */
    long currentBet;
    int counter;
    String currentCardStyle;
    private boolean roundStarted;
    private boolean timerCancelled;
    private String pendingResultText;
    private String pendingState;
    /**
     * Set when logPurchaseEvent runs while another activity is in front, so the table knows a
     * round start was not done then.
     */
    private boolean switchPending;
    private String currency2;
    private String currentSkuId;
    private String lastSku;
    private String currentState2;
    private String continueLabel;
    private final Drawable[] cardDrawables;
    private boolean messageShown;
    /**
     * Holds the last accepted tap time for bid, bet and claim; decreaseBid and increaseBid need
     * 500 ms since it, while placeBet and claimBonus need 1500 ms.
     */
    private long lastActionTime5;
    private final int cardWidth;
    private boolean cardsDealt;
    private final View.OnClickListener clickListener;
    private boolean receiverRegistered;
    private boolean soundEnabled;
    private boolean vibrationEnabled;
    private int countValue;
    private long lastActionTime4;
    private long lastUpdateTime;
    private int retryCount;
    private final String[] actionNames2;
    private final String[] seatNames2;
    private String strengthLabel;
    private int retryAdAttempts;
    private double amount;
    private float scaleFactor;
    private boolean isAnimating;
    /**
     * Together with adVisible, adRemoved and adRefreshPending this records the ad state; the
     * removal paths run only while adReady is true and then set the other three.
     */
    private boolean adReady;
    private boolean cancelled;
    private boolean adVisible;
    private boolean adRemoved;
    private boolean adRefreshPending;

    /**
     * Shows the low-battery icon when the broadcast level is 20 or below and hides it otherwise.
     * For example, 20 shows the icon and 21 hides it. A broadcast without a "level" extra reads as
     * 0 and so shows the icon.
     */
    public class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            int i = intent.getIntExtra("level", 0);
            new StringBuilder().append("BATTERY STATUS CHANGE : ").append(i);
            ImageView imageView = (ImageView) Table_Screen.this.findViewById(ResourceIds.batteryLowIcon);
            if (i <= 20) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public interface SpinCompleteListener {
        void onFinished();
    }

    /**
     * Lowers the bid by one step per accepted tap and clamps it at 0. For example, with currentBet
     * at 1, a tap makes it 0 and then disables bonusText2 and bonusText3. A tap within 500 ms of
     * any bid, bet or claim tap is dropped.
     */
    private void decreaseBid(View v) {

        // ignore taps that follow the previous one too closely
        if (SystemClock.elapsedRealtime() - this.lastActionTime5 < 500) {
            return;
        }
        this.lastActionTime5 = SystemClock.elapsedRealtime();
        this.currentBet -= 1;

        // All three controls are enabled first, so a control disabled at the top bound by
        // increaseBid works again once the bid moves down.
        enableTextButton(this.bonusText1);
        enableTextButton(this.bonusText2);
        enableTextButton(this.bonusText3);

        if (this.currentBet <= 0) {
            this.currentBet = 0;
            disableTextButton(this.bonusText2);
            disableTextButton(this.bonusText3);
        }
        updateBalanceViews();
    }

    /**
     * Uses the longer 1500 ms window, measured against the same timestamp as the bid taps, so a
     * bid tap less than 1.5 s earlier also blocks this claim. It sends lastActionTime, not
     * currentBet, and any exception from the send is only logged.
     */
    private void claimBonus(View v) {

        if (SystemClock.elapsedRealtime() - this.lastActionTime5 < 1500) {
            return;
        }
        this.lastActionTime5 = SystemClock.elapsedRealtime();
        try {
            sendD2c(this.lastActionTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raises the bid by one per accepted tap, with tableContext.nextSyncTime as the upper bound.
     * For example, if the bound is 5 and currentBet is 5, a tap gives 6, which is clamped back to
     * 5 and disables bonusText1.
     */
    private void increaseBid(View v) {

        if (SystemClock.elapsedRealtime() - this.lastActionTime5 < 500) {
            return;
        }
        this.lastActionTime5 = SystemClock.elapsedRealtime();
        this.currentBet += 1;

        enableTextButton(this.bonusText1);
        enableTextButton(this.bonusText2);
        enableTextButton(this.bonusText3);

        if (this.currentBet >= this.tableContext.nextSyncTime) {
            this.currentBet = this.tableContext.nextSyncTime;
            disableTextButton(this.bonusText1);
        }
        updateBalanceViews();
    }

    /**
     * Sends the bid only when it is positive. A zero or negative value is reset to 0 and the
     * lowering controls are disabled, so nothing goes out for an empty bet.
     */
    private void placeBet(View v) {

        if (SystemClock.elapsedRealtime() - this.lastActionTime5 < 1500) {
            return;
        }
        this.lastActionTime5 = SystemClock.elapsedRealtime();
        if (this.currentBet > 0) {
            try {
                sendD2c(this.currentBet);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.currentBet = 0;
            disableTextButton(this.bonusText2);
            disableTextButton(this.bonusText3);
            updateBalanceViews();
        }
    }

    /**
     * If either put throws, control jumps to the catch before sendEvent, so no "RDCN" event is
     * sent.
     */
    private void reportPurchase(PlanData planData, View view) {

        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(this.tableContext.keys.imageKey, planData.getImage());
            jSONObject.put(this.tableContext.keys.scheduleKey, planData.getSchedule());
            EventSender.sendEvent(jSONObject, "RDCN");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the purchase payload from the currently selected plan fields; currentState2 fills
     * both totalItem and price. While tableContext.isConnected is true the query gets the plain
     * JSON, otherwise it gets the string from tableContext.encryptString.
     */
    private void buyPlan(int purchaseType, PlanData planData, View view) {

        try {
            JSONObject payload = new JSONObject();
            payload.put("planid", this.currency2);
            payload.put("skuid", this.currentSkuId);
            payload.put("storetype", "bonus_store");
            payload.put("totalItem", this.currentState2);
            payload.put("price", this.currentState2);
            payload.put("PlanTitle", this.currentState);
            payload.put(this.tableContext.keys.bonusFlagKey, true);
            if (this.tableContext.isConnected) {
                queryInAppPurchase(this.currentSkuId, payload.toString());
            } else {
                queryInAppPurchase(this.currentSkuId, this.tableContext.encryptString(payload.toString()));
            }
            // The SKU and price are saved only after the query call returns; the store-visit
            // record and later analytics read them from these fields.
            this.lastSku = this.currentSkuId;
            this.continueLabel = this.currentState2;
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(System.currentTimeMillis());
            this.tableContext.saveStoreVisit("my" + "_" + this.lastSku, this.continueLabel, "2", PreferenceManager.getUserId());
            // The extra location event goes out only for purchase type 1; other types skip it.
            if (purchaseType == 1) {
                C appConfig = this.tableContext;
                appConfig.sendGaeLocationEvent(appConfig.keys.storeCategory, this.currentCardStyle, this.tableContext.keys.bonusStoreLabel + "_" + planData.getCoverUrl() + "_" + this.tableContext.keys.buyLabel, PreferenceManager.getUserId() + "." + PreferenceManager.getDeviceId(), "" + this.tableContext.configManager.getUser().getCoins(), 0);
            }

            // If continueLabel does not parse as a double, both the checkout log and the
            // "initiate" event are skipped, but the purchase query above has already been made.
            try {
                this.tableContext.logCheckoutInitiated(this.lastSku, this.defaultCurrency, 1, false, "USD", Double.parseDouble(this.continueLabel));

                C appConfig3 = this.tableContext;
                appConfig3.sendGaeEvent(appConfig3.keys.purchaseCategory, "initiate", "my_" + this.lastSku, PreferenceManager.getUserId() + "." + PreferenceManager.getDeviceId(), this.continueLabel, "", "", "", this.currentState, this.currency2, this.lastSku);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            showConfirmDialog("Try again", "Some Problem occur. Please try again", false);
            e2.printStackTrace();
        }
    }

    private void onViewClick(View view) {
        handleViewClick(view);
    }

    private void startPulseAnimation() {
        this.pulseFrame.startAnimation(this.pulseAnimation);
    }

    /**
     * Acts only when the last argument is 1. The ad instance is removed before the loading dialog
     * appears, so the two are not on screen together.
     */
    private void sendTableRequest(String str, String str2, int i) {
        if (i == 1) {
            try {
                if (this.purchaseHelper != null && this.adReady) {
                    this.adVisible = false;
                    this.purchaseHelper.removeInstance(1);
                    this.adRemoved = true;
                    this.adRefreshPending = true;
                }
                this.dialogHelper.show(getResources().getString(ResourceIds2.loadingText));
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("Sender", str);
                jSONObject.put(this.tableContext.keys.messageKey, str2);
            } catch (Exception e2) {
                this.tableContext.logException(e2);
                e2.printStackTrace();
            }
            // Sits outside the try, so the "HTR" event is sent even when a put failed, carrying
            // whatever keys were added before the failure.
            EventSender.sendEvent(jSONObject, "HTR");
        }
    }

    private void dismissInfoDialog(View view) {
        // Checks isFinishing first, so the dialog is not dismissed from an activity that is
        // already closing.
        if (!isFinishing() && this.dismissDialog.isShowing()) {
            this.dismissDialog.dismiss();
        }
    }

    /**
     * Leaves the table only when the argument is 1. initialized becomes true only if
     * sendTableLeave returns without throwing. After that, ad instance 3 is removed under the same
     * adReady rule as in sendTableRequest.
     */
    private void handleResponse(int i) {
        if (i == 1) {
            try {
                this.dialogHelper.show(getResources().getString(ResourceIds2.loadingText));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                sendTableLeave(this.tableContext.keys.leaveReason);
                this.initialized = true;
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            try {
                this.dialogHelper.show(getResources().getString(ResourceIds2.loadingText));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                if (this.purchaseHelper != null && this.adReady) {
                    this.adVisible = false;
                    this.purchaseHelper.removeInstance(3);
                    this.adRemoved = true;
                    this.adRefreshPending = true;
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    private void onRoundTwo(int i) {
        if (i == 2) {
            openStoreOrLobby(false);
        }
    }

    /**
     * Acts only when the code string equals "1024"; any other code is ignored.
     */
    private void onCodeResult(String str, int i) {
        if (str.equals("1024")) {
            loadInAppPurchase(33, this.tableContext.configManager.getUser().getUserId(), false);
        }
    }

    private void onDialogDismissed(DialogInterface dialogInterface) {
        this.adBanner.destroyAd();
    }

    /**
     * The permission dialog is shown only when a helper exists, the flag argument is false and the
     * cancelled field is false.
     */
    private void onDialogCancelled(final boolean z, DialogInterface dialogInterface) {
        if (this.purchaseHelper != null && !z && !this.cancelled) {
            this.purchaseHelper.showPermissionDialog(this);
        }
    }

    private void onHelpClick(View view) {
        cancelTimerAndDialog();
    }

    /**
     * If submitSelection returns false, the adapter is not refreshed and the dialog stays open, so
     * the user can change the choice.
     */
    private void onOptionSelected(CardAdapter cardAdapter, View view) {
        if (cardAdapter.submitSelection()) {
            cardAdapter.notifyDataSetChanged();
            this.dismissDialog.dismiss();
        }
    }

    private void onInfoClick(View view) {
        cancelTimerAndDialog();
    }

    /**
     * The first argument indexes cardImages and the second is a drawable resource ID. Before the
     * image is set, the row is re-enabled and busy is cleared, so input is accepted again.
     */
    private void showCardImage(int i, int i2) {
        try {
            setRowEnabled(true);
            this.busy = false;
            this.messageText.setVisibility(View.VISIBLE);
            this.cardImages[i].setVisibility(View.VISIBLE);
            this.cardImages[i].setImageDrawable(getResources().getDrawable(i2));
            this.dealerBadge.setBackgroundResource(IdResources.selectedCardBackground);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logPurchaseEvent(PlanData planData) {
        try {
            String loginType = PreferenceManager.getLoginType();
            // Users with an empty social ID or the guest login type are logged under the "my_fb"
            // label, and all others under "my".
            if (PreferenceManager.getSocialId().length() <= 0 || loginType.equals(ApiKeys.guestName)) {
                C appConfig = this.tableContext;
                appConfig.sendGaeEvent(appConfig.keys.storeCategory, "my_fb", PreferenceManager.getUserId() + "." + PreferenceManager.getDeviceId(), this.tableContext.keys.planLabel + "_" + planData.getPlanTitle(), "my_" + planData.getCoverUrl(), "", "", "", "", "", "");
            } else {
                C appConfig2 = this.tableContext;
                appConfig2.sendGaeEvent(appConfig2.keys.storeCategory, "my", PreferenceManager.getUserId() + "." + PreferenceManager.getDeviceId(), this.tableContext.keys.planLabel + "_" + planData.getPlanTitle(), "my_" + planData.getCoverUrl(), "", "", "", "", "", "");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // When another activity is current, switchPending records the deferred start; otherwise
        // the slide close is scheduled before the round starts.
        if (!(this.tableContext.appContext.currentActivity instanceof Table_Screen)) {
            this.switchPending = true;
        } else {
            this.switchPending = false;
            scheduleSlideClose();
            startRound();
        }
    }

    private void onRetryClick2(View view) {
        cancelTimerAndDialog();
        // The handler is static and may not exist yet, so the refresh message is posted only when
        // it is non-null.
        if (Table_Screen.mainHandler != null) {
            Table_Screen.mainHandler.sendEmptyMessage(this.tableContext.messageCodes.refreshTable);
        }
    }

    private void onStepDone(int i) {
        if (i == 1) {
            switchTable();
        }
    }

    /**
     * Maps a seat position through two lookups. For example, if seatOrder[0] is 2 and
     * cardIndexMap[2][0] is 5, then highlightCard(0) highlights cardImages7[5] and starts its
     * bounce animation.
     */
    private void highlightCard(int i) {
        this.cardImages7[this.cardIndexMap[this.seatOrder[i]][0]].setBackgroundResource(IdResources.highlightBackground);
        this.cardImages7[this.cardIndexMap[this.seatOrder[i]][0]].startAnimation(this.bounceAnimation2);
    }

    /**
     * Redraws the seat cards for each of the three images whose visibility is 0, which is
     * View.VISIBLE. An exception for any image is logged and ends the whole pass, so later images
     * are not redrawn.
     */
    private void refreshVisibleCards() {
        int i2 = 0;
        while (i2 < 3) {
            try {

                new StringBuilder().append("======================> GCC >>>   j: ").append(i2);
                if (this.cardImages[i2].getVisibility() == 0) {
                    showSeatCards(i2, true);
                }
                i2++;
                continue;
            }
            catch (Exception e) {
                e.printStackTrace();

            }
            return;
        }

    }

    /**
     * Counter i advances only for visible images, so the n-th visible image gets the n-th entry of
     * the cards array. For example, with visibilities gone, visible, visible, image 1 gets entry 0
     * and image 2 gets entry 1. Each entry is lowercased and stripped of hyphens, so "A-B" becomes
     * "ab", and then looked up as a drawable name.
     */
    private void loadCardImages() {

        int i = 0;
        int i2 = 0;
        while (i2 < 3) {
            try {
                if (this.cardImages[i2].getVisibility() == 0) {
                    String replace = this.configJson.getJSONArray(ApiKeys.cardsKey).getString(i).toLowerCase().replace("-", "");
                    int identifier = getResources().getIdentifier(replace, "drawable", getPackageName());
                    this.cardImages[i2].setImageDrawable(getResources().getDrawable(identifier));
                    i++;
                }
                i2++;
                continue;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }

    private void recordWin() {
        if (!isFinishing()) {
            this.clickCount++;
            this.maxBet2++;
            sendCpTracking(true);
        }
    }

    /**
     * Tells check from call by comparing the action button's text with the check label string, so
     * the choice depends on what the button shows. Each branch bumps its own pair of counters
     * before reporting the event with betAmount2.
     */
    private void onBetAction() {
        if (!isFinishing()) {
            if (this.actionButton.getText().equals(getResources().getString(ResourceIds2.checkLabel))) {
                this.bonusIndex++;
                this.bonusA++;
                reportAutoTracking(this.tableContext.keys.autoCheckEvent, this.betAmount2, true);
            } else {
                this.lastRank++;
                this.bigBlindSeat++;
                reportAutoTracking(this.tableContext.keys.autoCallEvent, this.betAmount2, true);
            }
            updateActionButtons(this.actionPanel, false, false, 12);
        }
    }

    private void recordRaise() {
        if (!isFinishing()) {
            this.activePlayerCount++;
            this.blindLevel++;
            trackAutoSog(true);
        }
    }

    /**
     * Does the same counting and tracking as recordWin.
     */
    private void recordBonusWin() {
        if (!isFinishing()) {
            this.clickCount++;
            this.maxBet2++;
            sendCpTracking(true);
        }
    }

    /**
     * Does the same counting and tracking as recordRaise.
     */
    private void recordBonusRaise() {
        if (!isFinishing()) {
            this.activePlayerCount++;
            this.blindLevel++;
            trackAutoSog(true);
        }
    }

    private void logError(String str) {
        showMessage("Error: " + str);
    }

    /**
     * Counts and reports like onBetAction. When allInFlag is false, the auto-muck box is also
     * unchecked and the betting panel is hidden; INVISIBLE keeps the panel's layout space.
     */
    private void refreshButtons() {
        if (!isFinishing()) {
            if (this.actionButton.getText().equals(getResources().getString(ResourceIds2.checkLabel))) {
                this.bonusIndex++;
                this.bonusA++;
                reportAutoTracking(this.tableContext.keys.autoCheckEvent, this.betAmount2, true);
            } else {
                this.lastRank++;
                this.bigBlindSeat++;
                reportAutoTracking(this.tableContext.keys.autoCallEvent, this.betAmount2, true);
            }
            if (!this.allInFlag) {
                this.autoMuckCheck.setChecked(false);
                this.bettingPanel.setVisibility(View.INVISIBLE);
            } else {
                this.bettingPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Records the seat container's position and places the seat and all of its card slots at the
     * container's top-left plus half of cardSize. cardSize / 2 is integer division done before the
     * float cast, so a size of 45 adds 22, not 22.5. Each slot's center and target start out
     * equal, so the cards begin stacked on the seat center.
     */
    private void updateCardPosition(int cardIndex, int cardSize) {
        this.cardAnchorX[cardIndex][0] = this.tableContext.getViewX(this.seatContainers[cardIndex]);
        this.cardAnchorX[cardIndex][1] = this.tableContext.getViewY(this.seatContainers[cardIndex]);
        new StringBuilder().append("_ONE_PLUS_POSITION : AFTER : ").append(cardIndex).append(" >> X : ").append(this.cardAnchorX[cardIndex][0]);
        new StringBuilder().append("_ONE_PLUS_POSITION : AFTER : ").append(cardIndex).append(" >> Y : ").append(this.cardAnchorX[cardIndex][1]);
        this.seatX[cardIndex] = this.cardAnchorX[cardIndex][0] + ((float)(cardSize / 2));
        this.seatY[cardIndex] = this.cardAnchorX[cardIndex][1] + ((float)(cardSize / 2));
        int i = 0;
        while (true) {
            float[] fArr = this.cardCenterX[cardIndex];
            if (i >= fArr.length) {
                return;
            }
            fArr[i] = this.cardAnchorX[cardIndex][0] + ((float)(cardSize / 2));
            this.cardCenterY[cardIndex][i] = this.cardAnchorX[cardIndex][1] + ((float)(cardSize / 2));
            this.cardTargetX[cardIndex][i] = fArr[i];
            this.cardTargetY[cardIndex][i] = this.cardCenterY[cardIndex][i];
            i++;
        }
    }

    /**
     * Caches the bottom label's position for later use instead of reading the view again.
     */
    private void updateLabelPosition() {
        this.labelX = this.tableContext.getViewX(this.bottomInfoLabel);
        this.labelY = this.tableContext.getViewY(this.bottomInfoLabel);
    }

    /**
     * Passes the arguments on to purchaseHelper, with the ad JSON turned into a string and the
     * table ID taken from tableInfo. popupAd, tableInfo and purchaseHelper must be non-null, or a
     * NullPointerException is thrown.
     */
    private void sendPlanRequest(final int type, String psdTransactionId, final String psdCode, String gsonString, long totalSpend, boolean isNewUser, JSONObject popupAd, TableInfo tableInfo, final boolean flag) {

        this.purchaseHelper.onPlayerJoinTableUsingGti(0, this.activity, type, psdTransactionId, psdCode, gsonString, totalSpend, isNewUser, popupAd.toString(), tableInfo.getTableId(), true, flag);
    }
}
