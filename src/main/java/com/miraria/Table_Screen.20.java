/*
 * Table screen activity for a three-card game. It reads seat and session JSON kept in
 * gameState.configManager, and sends JSON requests through EventSender under short event names.
 * Seat lookups, card-highlight selection, dialog and animation setup, and the click handlers all
 * work on that shared JSON. Most click handlers share one throttle timestamp, lastActionTime5, so
 * a tap accepted by one handler also blocks taps on the others for the rest of its window. Some
 * views and dialogs have to be built before the methods that use them run: setupDialogViews needs
 * dialog3, and the pulse animator must be built before anything can start it.
 */
package com.miraria;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.ui.binding.ToolbarBinding;
import app.ui.binding.TextPopupBinding;
import app.adapter.VariationAdapter;

import base.BaseActivity;
import app.base.BillingManager;

import audiocall.AudioCallManager;

import table.ActionCallback;
import table.OnTableEventListener;

import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppConfig;
import utils.PreferenceManager;
import utils.EventSender;
import utils.LoadingDialog;
import utils.ApiKeys;

/**
 * Implements the click, checked-change, billing, action, table-event and leaderboard listener
 * interfaces so the activity itself can be passed as the callback for each of them.
 */
public class Table_Screen extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,BillingManager.BillingListener, ActionCallback,OnTableEventListener, KGenLeaderboardListener {

    /**
     * Static, so code without an activity reference can post to it. Each call to initHandler
     * replaces it with a new Handler that sends every message to handleUiMessage.
     */
    public static Handler uiHandler;
     public String lastMessage;
    public String currency;
    /**
     * Holds one row per seat position; clearCardText reads column 0 of the row chosen through
     * seatOrder as an index into cardLabels.
     */
    public int[][] seatSlots;
    public int seatCount2;
    public boolean busy;
    public int[] seatOrder;
    public String currentMode;
    TextView statusText;
    int cardBaseSize;
    ImageView dealerIcon;
    FrameLayout cardLayer;
    ConstraintLayout actionPanel3;
    ImageView avatarImage;
    Animation fadeAnimation5;
    LoadingDialog dialogHelper;
    private boolean isConnected2;
    ArrayList cardStack;
    Animation blinkAnimation3;
    ImageView[] cardImages;
    TextView[] cardLabels;
    AppConfig gameState;
    int currentSeat;
    String currentTableId;
    Dialog confirmDialog;
    int clickCount;
    boolean isJoined;
    CountDownTimer autoDrawTimer;
    long lastTick;
    long lastActionTime2;
    private ImageView avatarImage10;
    private boolean isPaused2;
    private boolean gameStarted;
    JSONObject balanceJson;

    int activeSeatCount;

    private LinearLayout highlightPanel;
    private ImageView[] cardImages4;
    LinearLayout actionBar;

    private long deadlineTime;
    int lastSeatIndex;
    private long lastTickTime;
    TextView jackpotText;
    TextView infoText;
    private TextView timerText2;
    boolean canDouble;
     JSONArray activeSeatIds;
    private RelativeLayout actionLayout3;
    private TextView dialogLabelA;
    private ImageView chipIcon2;
    private Dialog helpDialog;
    private TextPopupBinding bottomBar2;
    private LinearLayout actionLayout2;
    private TextView dialogLabelD;
    private ImageView bottomIcon3,bottomIcon4,bottomIcon5,bottomIcon6;
    boolean autoPlay;
    private ToolbarBinding[] seatViews;

    private AudioCallManager purchaseHelper;
    /**
     * Shared throttle timestamp, in SystemClock.elapsedRealtime milliseconds, compared by the
     * refresh, buy, allow, retry, send and timer click handlers.
     */
    private long lastActionTime5;
    private boolean isMyTurn;
    private FrameLayout blindFrame;
    private TextView timerText;
    private final String hostName;

    private Dialog exitDialog;

    private AlertDialog errorDialog2;
    private BillingManager billingClient;
    int betRound;
    private final String hintText2;

    private final boolean isDebugMode;
    private final View.OnClickListener defaultClickListener;

    private final int cardWidth;
    private boolean introShown;

    private TextView errorText;
    private TextView actionLabel;
    private FrameLayout overlayLayout;
    private LinearLayout headerRowLayout;
    private List playerList;
    private ImageView chipImage2;
    private ImageView badgeIcon;
    private Dialog dialog3;
    private TextView bonusLabel2;
    private TextView confirmText;
    private RecyclerView cardRecycler;
    private VariationAdapter cardAdapter;
    private TextView balanceLabel3;
    private Group cardGroup;
    private List extraVariations;
    private Dialog giftDialog2;
    private boolean hasPendingTask;
    private ObjectAnimator pulseAnimator;
    private Bitmap avatarBitmap;

    /**
     * Scans seatStore and skips empty seat objects. It returns true only when a seat's id equals
     * seatId and the id inside that seat's uiKey object matches the local user id, ignoring case.
     * A JSONException, for example a matching seat with no uiKey object, ends the whole scan with
     * false.
     */
    private boolean isSeatOccupiedByMe(int seatId) {
        try {
            JSONArray seats = gameState.configManager.seatStore.getAll();
            for (int i = 0; i < seats.length(); i++) {
                if (seats.getJSONObject(i).length()>0) {
                    JSONObject seat = seats.getJSONObject(i);

                    // the player object is only read once the seat id matches
                    if (seatId == seat.optInt(gameState.keys.seatIdKey) && PreferenceManager.getUserId()
                            .equalsIgnoreCase(seat.getJSONObject(gameState.keys.uiKey).optString(gameState.keys.idKey))) {
                        return true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
    private void showInfoPanel() {
        // Only a change from not-visible starts the blink animation, so repeated calls do not
        // restart it.
        if (!(actionBar.getVisibility() == View.VISIBLE)) {
            actionBar.setVisibility(View.VISIBLE);
            actionBar.startAnimation(blinkAnimation3);
        }
    }
    /**
     * Static accessor for the private helpDialog; it returns whatever the field holds at the
     * moment, which can be null.
     */
    static Dialog getMessageDialog(Table_Screen tableRoom) {
        return tableRoom.helpDialog;
    }

    private int getPlaceholderResource() {
        return R.drawable.placeholder;
    }

    /**
     * Moves the point by distance along the given angle using cos for x and sin for y. For example
     * (10, 20), distance 5 at 90 degrees gives about (10, 25), because cos 90° is 0 and sin 90° is
     * 1.
     */
    private PointF offsetPoint(PointF original, float distance, int angleInDegrees) {
        double newX = original.x + distance * Math.cos(Math.toRadians(angleInDegrees));
        double newY = original.y + distance * Math.sin(Math.toRadians(angleInDegrees));
        return new PointF((float) newX, (float) newY);
    }


    private float scaleValue(float originalValue) {
        // Multiplying by 180 and dividing by 0.5 is the same as multiplying by 360, so 0.25
        // becomes 90.
        return (float) (originalValue * 180 / 0.5);
    }
    private void sendFitnessRequest() {
        // A failure to show the loading dialog is swallowed so that the request below is still
        // sent.
        try {
            dialogHelper.show(getResources().getString(R.string.fetching_fitness_data));
        } catch (Exception e) {
        }
        JSONObject request = new JSONObject();
        try {
            request.put("Fl", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The payload holds the single flag put above and is sent even if that put failed.
        EventSender.sendEvent(request, "GFIT");
    }
    /**
     * Linear scan of activeSeatIds; a non-integer element throws JSONException to the caller
     * instead of being skipped.
     */
    private boolean containsInt(int target) throws JSONException {
        for (int i = 0; i < activeSeatIds.length(); i++) {
            if (activeSeatIds.getInt(i) == target) {
                return true;
            }
        }
        return false;
    }
    private void queryInAppPurchase(String productId, String sourceTag) {
        // An empty product id shows the billing error. A null billingClient makes the call do
        // nothing and show no error.
        if (productId.isEmpty()) {
            showBillingError("Problem setting up in-app billing: ");
        } else {
            ArrayList skuList = new ArrayList();
            skuList.add(productId);
            if (billingClient != null) {
                // Queries a one-item list of the "inapp" type; the result and the details go to
                // handleSkuDetails together with sourceTag, so the handler knows where the request
                // came from.
                billingClient.querySkuDetails("inapp", skuList, (result, skuDetails) -> {
                    handleSkuDetails(sourceTag, result, skuDetails);
                });
            }
        }
    }
    private void sendTableInfoRequest(int tableId, String userToken, boolean isAutoPlay) {
        // Returns without sending while the autoPlay field is set.
        if (autoPlay) return;
        JSONObject requestData = new JSONObject();
        try {
            requestData.put(ApiKeys.unKey, PreferenceManager.getUserName());
            requestData.put(ApiKeys.userIdKey, PreferenceManager.getUserId());
            requestData.put(gameState.keys.valueKey, userToken);
            requestData.put(ApiKeys.placeKey, tableId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender.sendEvent(requestData, "GTI");
    }
    private void onRefreshClick(View view) {
        // Taps within 1500 ms of the last accepted tap are ignored. The timestamp is updated
        // before sending, so a send that throws still uses up the window.
        if (SystemClock.elapsedRealtime() - this.lastActionTime5 < 1500) {
        } else {
            this.lastActionTime5 = SystemClock.elapsedRealtime();
            try {
                sendD2cp();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void initHandler() {
        uiHandler = new Handler(message -> {
            return handleUiMessage(message);
        });
    }
    /**
     * Returns flags parallel to holeCards, true where that card should be marked. The branch is
     * picked by comparing the session game type, ignoring case, against entries of modeNames and
     * altModes. Types that match no branch return all false. Every slot holding a matching value
     * is flagged, so duplicate values are all marked.
     */
    private boolean[] computeCardSelection(int[] holeCards) {
        boolean[] selected = new boolean[holeCards.length];
        for (int slot = 0; slot < holeCards.length; slot++) {
            selected[slot] = false;
        }
        if (gameState.configManager.getSession().getGameType().equalsIgnoreCase(gameState.keys.modeNames[0])) {
            // For example {4, 9, 13} gives {true, false, true}.
            for (int drawIdx : new int[]{1, 13, 4, 7}) {
                for (int k = 0; k < holeCards.length; k++) {
                    if (drawIdx == holeCards[k]) {
                        selected[k] = true;
                    }
                }
            }
        } else if (!gameState.configManager.getSession().getGameType().equalsIgnoreCase(gameState.keys.modeNames[3]) && !gameState.configManager.getSession().getGameType().equalsIgnoreCase(gameState.keys.modeNames[8])) {
            if (gameState.configManager.getSession().getGameType().equalsIgnoreCase(gameState.keys.modeNames[4]) || gameState.configManager.getSession().getGameType().equalsIgnoreCase(gameState.keys.modeNames[9])) {
                // lowest card other than 1
                int lowest = 14;
                for (int holeCard1 : holeCards) {
                    if (holeCard1 != 1 && holeCard1 < lowest) {
                        lowest = holeCard1;
                    }
                }
                int holeCardSlot = 0;
                while (holeCardSlot < holeCards.length) {
                    if (holeCards[holeCardSlot] == lowest) {
                        selected[holeCardSlot] = true;
                    }
                    holeCardSlot++;
                }
            } else if (gameState.configManager.getSession().getGameType().equalsIgnoreCase(gameState.keys.modeNames[1])) {
                for (int holeCardSlot = 0; holeCardSlot < holeCards.length; holeCardSlot++) {
                    // Flags only cards with value 14.
                    if (holeCards[holeCardSlot] == 14) {
                        selected[holeCardSlot] = true;
                    }
                }
            } else if (gameState.configManager.getSession().getGameType().equalsIgnoreCase(gameState.keys.altModes[1])) {
                for (int holeCardSlot = 0; holeCardSlot < holeCards.length; holeCardSlot++) {
                    // currentTableId is parsed on every iteration; a non-numeric id throws
                    // NumberFormatException out of this method.
                    if (holeCards[holeCardSlot] == Integer.parseInt(currentTableId)) {
                        selected[holeCardSlot] = true;
                    }
                }
            }
        } else {
            // highest card, with 1 ranking above all others
            int highest = 0;
            for (int holeCard : holeCards) {
                // Reads as (highest != 1 && holeCard > highest) || holeCard == 1, so once a 1 is
                // seen it is never replaced. {5, 1, 12} selects the 1, and {5, 12, 9} selects the
                // 12.
                if (highest != 1 && holeCard > highest || holeCard == 1) {
                    highest = holeCard;
                }
            }
            int j = 0;
            while (j < holeCards.length) {
                if (holeCards[j] == highest) {
                    selected[j] = true;
                }
                j++;
            }
        }
        return selected;
    }

    private void hideCardSlots() {
        this.highlightPanel.setVisibility(View.GONE);
        for (ImageView imageView : this.cardImages4) {
            imageView.setVisibility(View.GONE);
            // Resource 0 removes any background, so hidden slots keep no old card image.
            imageView.setBackgroundResource(0);
        }
    }

    private void runPendingTask() {
        try {
            // The flag is cleared before the task is queued, so repeated calls queue
            // initPlayersFromJson only once per time the flag is set. The task runs on a newly
            // created single-thread executor, away from the UI thread.
            if (hasPendingTask) {
                hasPendingTask = false;
                Executors.newSingleThreadExecutor().execute(() -> initPlayersFromJson());
            }
        }catch (Exception e){

            e.printStackTrace();
        }
    }
    private void hideTextView() {
        TextView textView = (TextView) findViewById(R.id.fallTime);
        // Changes visibility only when the view is showing.
        if (textView.getVisibility() == View.VISIBLE) {
            textView.setVisibility(View.GONE);
        }
    }
    /**
     * The panel is hidden and the bottom state reset in the fade's end callback. Because the fade
     * starts only when actionLayout3 is visible, calling this while it is hidden skips
     * resetBottomState.
     */
    private void hidePanelWithAnimation() {
        Animation fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.simple_fade_out);
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                getPanelLayout(Table_Screen.this).setVisibility(View.GONE);
                resetBottomState(Table_Screen.this);
            }

            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationStart(Animation animation) {}
        });
        if (actionLayout3.getVisibility() == View.VISIBLE) {
            actionLayout3.startAnimation(fadeOutAnim);
        }
    }

    private void createPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        // Any dialog still showing from an earlier call is dismissed before the field is replaced,
        // so the old one is not left on screen.
        if (errorDialog2 != null && errorDialog2.isShowing()) {
            errorDialog2.dismiss();
        }
        // The dialog is only created here and not shown. Its ALLOW button passes the click to
        // dismissDialog.
        errorDialog2 = builder.setCancelable(true)
                .setTitle("To serve you better with new game features we need following permissions.")
                .setMessage("→ Microphone")
                .setPositiveButton("ALLOW", (dialog, which) -> dismissDialog(dialog, which))
                .create();
    }
    private void startPulseAnimation2() {
        // Each cycle scales from 1 to 1.2 and back to 1 on both axes.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f, 1f);

        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(overlayLayout, scaleX, scaleY);
        // A repeat count of 3 means four plays of 1500 ms, about 6 seconds in all. The animator is
        // built here but not started.
        pulseAnimator.setRepeatCount(3);
        pulseAnimator.setDuration(1500);

        pulseAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Android calls onAnimationEnd after a cancel as well, so the overlay is also hidden
            // when the pulse is cancelled.
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hide the overlay once all repeats are done
                getOverlayFrame(Table_Screen.this).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }

    /**
     * Binds views from dialog3, so dialog3 must already have its content view set, or the lookups
     * return null and the setTypeface calls throw. The grid shows three columns, and the adapter
     * is built over playerList with a font loaded from assets.
     */
    private void setupDialogViews() {
        bonusLabel2 = dialog3.findViewById(R.id.title);
        bonusLabel2.setTypeface(gameState.boldFont);
        confirmText = dialog3.findViewById(R.id.subtitle);
        confirmText.setTypeface(gameState.boldFont);


        cardRecycler = dialog3.findViewById(R.id.titleTextView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        cardRecycler.setLayoutManager(layoutManager);
        cardAdapter = new VariationAdapter(playerList, Typeface.createFromAsset(getAssets(), "fonts/barbie.otf"));

        // Dismiss button
        TextView dismissBtn = dialog3.findViewById(R.id.bodyTextView);
        dismissBtn.setTypeface(gameState.bodyFont);
        ViewUtils.wrapClickable(dismissBtn).setOnClickListener(this::onDismissClicked);

        // Add card button
        TextView addCardBtn = dialog3.findViewById(R.id.addCard);
        addCardBtn.setTypeface(gameState.boldFont);

        // Confirm button
        balanceLabel3 = dialog3.findViewById(R.id.footerTextView);
        balanceLabel3.setTypeface(gameState.bodyFont);

        // Card group
        cardGroup = dialog3.findViewById(R.id.cardGroup);

        // Click listeners go on the views returned by ViewUtils.wrapClickable, not necessarily on
        // the raw views.
        ViewUtils.wrapClickable(balanceLabel3).setOnClickListener(this::onConfirmClicked);
        ViewUtils.wrapClickable((ImageView) dialog3.findViewById(R.id.closeButton))
                .setOnClickListener(this::onSkipClicked);
    }
    /**
     * Entries without seatIdKey are skipped. An exception on one entry is logged and the scan goes
     * on to the next, so only an error reading the seats length itself ends the loop early.
     */
    private boolean hasSeatWithId(int targetId) {
        try {
            for (int i = 0; i < gameState.configManager.getSession().getSeats().length(); i++) {
                try {
                    if (gameState.configManager.getSession().getSeats().getJSONObject(i).has(gameState.keys.seatIdKey) && gameState.configManager.getSession().getSeats().getJSONObject(i).getInt(gameState.keys.seatIdKey) == targetId) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
        return false;
    }

    private void clearCardText(int index) {
        try {
            if (!isFinishing()) {
                // The chain runs from the index through seatOrder to a seatSlots row, and column 0
                // of that row picks the label. An out-of-range index is caught below and only
                // logged. No change is made once the activity is finishing.
                cardLabels[seatSlots[seatOrder[index]][0]].setText("");
                cardLabels[seatSlots[seatOrder[index]][0]].setVisibility(View.GONE);
                // Invalidating the card layer makes it redraw without the cleared label.
                cardLayer.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 unless the player has joined, canDouble is set and currentSeat is known.
     * Otherwise it walks backwards over occupied seats and returns the first one in eligibleState
     * or alternateEligibleState. Meeting a seat in excludedState first, getting back to
     * currentSeat, or a JSONException such as a missing stateKey all give -1.
     */
    private int findPreviousSeat() {
        if (!isJoined || !canDouble || currentSeat == -1) {
            return -1;
        }
        int i = currentSeat - 1;
        try {
            // walk backwards from the current seat, wrapping around below 0
            for (; i != currentSeat; i--) {
                if (i < 0) {
                    i = lastSeatIndex;
                } else if (gameState.configManager.getSession().getSeats().getJSONObject(i).length() > 0) {
                    if (gameState.configManager.getSession().getSeats().getJSONObject(i).getString(gameState.keys.stateKey).equalsIgnoreCase(gameState.keys.excludedState)) {
                        return -1;
                    }
                    if (gameState.configManager.getSession().getSeats().getJSONObject(i).getString(gameState.keys.stateKey).equalsIgnoreCase(gameState.keys.eligibleState) ||
                            gameState.configManager.getSession().getSeats().getJSONObject(i).getString(gameState.keys.stateKey).equalsIgnoreCase(gameState.keys.alternateEligibleState)) {
                        return i;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    private void onCloseDialogClick(View view) {
        // runAfterAd runs before the dialog is dismissed.
        runAfterAd();
        confirmDialog.dismiss();


    }

    /**
     * The status, token and success values are ignored; every result leads to
     * openStoreOrShowError.
     */
    private void onPurchaseResult(byte status, String purchaseToken, boolean success) {
        openStoreOrShowError();
    }



    private void onUnregisterClick(View view) {
        // The player dialog always opens. The dealer icon is hidden and the empty request sent
        // only when vibrationEnabled is set.
        showPlayerDialog();
        if (gameState.vibrationEnabled) {
            dealerIcon.setVisibility(View.GONE);

            EventSender.sendEvent(new JSONObject(), "URCIF");
        }
    }

    private void onBuyClick(View view) {
        // Uses a 500 ms window, shorter than the 1500 ms of the other handlers, but updates the
        // same shared timestamp.
        if (SystemClock.elapsedRealtime() - this.lastActionTime5 < 500) {
        } else {
            this.lastActionTime5 = SystemClock.elapsedRealtime();
            // Acts only when seat view 4's toolbar icon is not selected and the tapped view, which
            // must be a TextView, has empty text. autoPlay is cleared before the rejoin call.
            if (!seatViews[4].toolbarIcon.isSelected() && ((TextView) view).getText().toString().isEmpty()) {
                autoPlay = false;
                AudioCallManager helper = purchaseHelper;
                if (helper != null) {
                    helper.onRejoinClick(this, (status, token, success) -> onPurchaseResult(status, token, success));
                }
            }
        }
    }

    private void onRemoveCardClick(int i, View view) {
        // A visibility of 0 is View.VISIBLE, so taps on hidden card images do nothing.
        if (cardImages[i].getVisibility() == 0) {
            try {
                JSONObject request = new JSONObject();
                if (cardStack.size() > 0) {
                    // Every branch removes the last entry in cardStack, whichever slot was tapped.
                    // The request then carries the remaining count.
                    int size = cardStack.size() - 1;
                    if (i == 0) {
                        cardStack.remove(size);
                    } else if (i == 1) {
                        cardStack.remove(size);
                    } else {
                        cardStack.remove(size);
                    }
                    request.put("rcc", cardStack.size());
                    EventSender.sendEvent(request, "GRCC");
                    showSeatCards(i, false);
                } else {
                    // With an empty stack the slot is only hidden and no request is sent.
                    showSeatCards(i, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    private void onReplaceCardsClick(View view) {
        if (isJoined && !busy) {
            try {
                // The panel is disabled before the request is sent, and nothing here enables it
                // again.
                actionPanel3.setEnabled(false);
                JSONObject request = new JSONObject();
                JSONArray cards = new JSONArray();
                // Slots 0, 1 and 2 map to lastMessage, currentMode and currency in that order;
                // only visible slots add their string to the array.
                if (cardImages[0].getVisibility() == View.VISIBLE) {
                    cards.put(lastMessage);
                }
                if (cardImages[1].getVisibility() == View.VISIBLE) {
                    cards.put(currentMode);
                }
                if (cardImages[2].getVisibility() == View.VISIBLE) {
                    cards.put(currency);
                }
                request.put("replaceCards", cards);
                EventSender.sendEvent(request, "URC");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (isJoined && busy) {
            // busy while joined means a card must be chosen first; any state that is not joined
            // gets the wait message.
            showStyledToast("Select a card to replace", 0);
        } else {
            showStyledToast("Wait For your Turn", 0);
        }
    }
    private void onHideClick(View view) {
        setActionPanelVisible(false);
    }

    private void onAllowClick(View view) {
        // Same 1500 ms shared throttle as refresh; an accepted tap calls hideTutorialFrame with
        // true.
        if (SystemClock.elapsedRealtime() - lastActionTime5 < 1500) {

        } else {
            lastActionTime5 = SystemClock.elapsedRealtime();
            hideTutorialFrame(true);
        }
    }

    private void onRetryClick(View view) {
        if (SystemClock.elapsedRealtime() - lastActionTime5 < 1500) {
        } else {
            lastActionTime5 = SystemClock.elapsedRealtime();
            try {
                // Passes lastActionTime2, whereas onTimerClick passes lastTick to the same sendD2c
                // call.
                sendD2c(lastActionTime2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void onSendClick(View view) {
        if (SystemClock.elapsedRealtime() - lastActionTime5 < 1500) {
        } else {
            try {
                // The device id and model are joined with a dot, and the remaining arguments are
                // empty strings. A JSONException here is logged, and the seat event and tutorial
                // hiding still follow.
                gameState.sendGaeEvent(gameState.keys.gaeCategoryKey, gameState.keys.gaeActionKey, gameState.keys.gaeLabelKey, PreferenceManager.getDeviceId() + "." + PreferenceManager.getDeviceModel(), "", "", "", "", "", "", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendSeatEvent(gameState.keys.seatEventKey);
            // Passes false, unlike onAllowClick, which hides the tutorial frame with true.
            hideTutorialFrame(false);
        }
    }
    private void onTimerClick(View view) {
        // Same 1500 ms shared throttle; an accepted tap sends lastTick through sendD2c, and any
        // exception is only logged.
        if (SystemClock.elapsedRealtime() - this.lastActionTime5 < 1500) {
        } else {
            this.lastActionTime5 = SystemClock.elapsedRealtime();
            try {
                sendD2c(this.lastTick);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
