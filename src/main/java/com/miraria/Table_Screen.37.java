/*
 * Runs the card-table screen's reactions to server table data: leaving the table and copying
 * wallet values into the shared C context, showing exit, error and notice dialogs, revealing or
 * highlighting the two seats in a side-show request, sending the side-show answer (HSSR), opening
 * the store or asking the server for plans (CCS), and reporting a verified purchase (HP). Server
 * seat indices are turned into view slots through seatSlots[seatOrder[seat]][0], which indexes
 * seatContainers and cardImages7. tableContext carries the session, JSON key names, fonts, pixel
 * scaling and wallet values for every method here. Only one roundTimer and one infoDialog are kept
 * at a time.
 */
package com.miraria;

import app.adapter.GiftAdapter;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;
import app.base.BillingManager;

import callbacks.ActionCallback;
import callbacks.OnTableEventListener;

import com.android.billingclient.api.Purchase;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;

import helpers.ViewAlphaHelper;

import app.bets.PlanData;
import model.TableInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.C;
import utils.EventSender;
import utils.PreferenceManager;
import utils.ProgressDialogHelper;

import views.ViewUtils;

public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener, ActionCallback, OnTableEventListener, KGenLeaderboardListener {

    /**
     * Rows are picked through seatOrder, and column 0 of a row is the index into seatContainers
     * and cardImages7 for that seat.
     */
    public int[][] seatSlots;
    /**
     * Maps a server seat index, such as the "fsi" or "tsi" values, to a row of seatSlots.
     */
    public int[] seatOrder;
    public int seatCount;
    TextView subtitleText;
    TextView headerText;
    TextView bootText;
    LinearLayout actionPanel2;
    ImageView avatarImage7;
    ImageView dealerBadge;
    TextView chipsText5;
    FrameLayout actionPanel4;
    TextView countdownText2;
    Button acceptButton;
    ImageView cardDeckImage;
    Button checkButton;
    Animation fadeAnimation;
    Animation fadeInAnimation;
    ProgressDialogHelper dialogHelper;
    TableInfo tableInfo;
    PlanData billingHelper;
    /**
     * The single side-show countdown; handleTurnRequest cancels the old one before starting a new
     * one, so two timers never write to countdownText2.
     */
    CountDownTimer roundTimer;
    TextView messageText3;
    long lastActionTime;
    ImageView batteryIcon;
    TextView seatLabel3;
    /**
     * Kept as a field so showErrorDialog can dismiss the previous dialog before it builds a new
     * one.
     */
    Dialog infoDialog;
    TextView blindLabel2;
    Button actionButton6;
    Animation fadeInAnimation2;
    GiftAdapter adHandler;
    private ImageView speedIcon;
    private FrameLayout cardFrame;
    private TextView countdownText;
    private ImageView avatarImage5;
    private boolean isHelpHidden;
    private FrameLayout overlayFrame;
    TextView actionPrompt;
    FrameLayout[] seatContainers;
    float[][] seatPositions;
    ImageView[][] seatCardImages;
    ImageView[] seatIcons;
    float[][] cardPositions;
    int cardCount;
    int lastSeatIndex;
    int bonusA;
    /**
     * This player's server seat index, compared against the firstPlayer/secondPlayer, fsi and
     * targetSeat values to decide whether a request involves this player.
     */
    int currentSeat;
    int currentSeatIndex;
    /**
     * Shared holder of the session, key names, fonts, scaling helpers and wallet values that
     * applyTableState overwrites.
     */
    C tableContext;
    ImageView[] cardImages7;
    boolean isAutoShow;
    boolean autoPlay;
    int bettingRound2;
    int betRound;
    int bettingRound;
    private JSONObject pendingResponse;
    private String pendingAction;
    private final boolean isPrivateTable;
    private boolean bitmapReady;
    private boolean chipsFlag;
    private boolean autoRebuy2;
    private boolean flagH;
    private boolean isWaiting;
    private int retryCount;
    private final String[] actionNames2;
    private double amount;

    /**
     * Leaves the table and then stores the wallet values sent by the server. finish() only
     * schedules the close, so the copying below still runs. gold, currency, level and experience
     * are overwritten only when their key is present, but chips is always written. A JSONException
     * from any getString skips the rest of the block, including the chips update.
     */
    protected void applyTableState(JSONObject data) {
        try {
            currentSeatIndex = -1;
            tableInfo = tableContext.session.getTableInfo();
            releaseTable();
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
            // optInt gives 0 when "chips" is missing or not numeric, so a reply without chips sets
            // the stored chips to 0.
            long chips = data.optInt("chips");
            if (data.has(tableContext.keys.gold)) {
                tableContext.gold = data.getString(tableContext.keys.gold);
            }
            if (data.has(tableContext.keys.currency)) {
                tableContext.currency = data.getString(tableContext.keys.currency);
            }
            if (data.has(tableContext.keys.level)) {
                tableContext.level = data.getString(tableContext.keys.level);
            }
            if (data.has(tableContext.keys.experience)) {
                tableContext.experience = data.getString(tableContext.keys.experience);
            }
            // Written last, so a failure in one of the reads above leaves the previous chip count
            // in place.
            tableContext.chips = chips;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a memory trim and then shows a yes/no confirm dialog whose choice goes to
     * handleResponse. The inner tries keep a failure in the trim from stopping the dialog.
     */
    protected void showExitConfirm() {
        try {
            try {
                onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                tableContext.showConfirmDialog(Table_Screen.this, getResources().getString(StringResources.confirm_title), getResources().getString(StringResources.confirm_message),
                        getResources().getString(StringResources.confirm_yes), getResources().getString(StringResources.confirm_no), "", i -> handleResponse(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a modal message dialog with a close button that only dismisses it and an accept
     * button that dismisses it and leaves the table through exitTable. Sizes are design values
     * passed through the scaling helpers, for example a 683 by 326 panel and a 250 by 60 accept
     * button, so the layout follows the screen size.
     */
    protected void showErrorDialog(String title, String message) {
        try {
            onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e) {
            tableContext.logException(e);
            e.printStackTrace();
        }
        try {
            // Any earlier dialog is dismissed first so that the field never loses track of a
            // dialog that is still showing.
            if (infoDialog != null && infoDialog.isShowing()) {
                infoDialog.dismiss();
            }
        } catch (Exception e) {
            tableContext.logException(e);
        }
        infoDialog = new Dialog(Table_Screen.this, StyleResources.dialog_theme);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(LayoutResources.info_dialog);
        // Not cancelable, so the back key cannot close it; the user must press close or accept.
        infoDialog.setCancelable(false);

        Button infClose = (Button) infoDialog.findViewById(ResourceIds.info_close);
        TextView infTitle = (TextView) infoDialog.findViewById(ResourceIds.info_title);
        infTitle.setTypeface(tableContext.boldFont);
        infTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tableContext.scaledHeight(26));
        infTitle.setText(title);
        TextView infMsg = (TextView) infoDialog.findViewById(ResourceIds.info_message);
        infMsg.setTypeface(tableContext.boldFont);
        infMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, tableContext.scaledHeight(30));
        infMsg.setText(message);
        TextView infAccept = (TextView) infoDialog.findViewById(ResourceIds.info_accept);
        infAccept.setTypeface(tableContext.boldFont);
        infAccept.setTextSize(TypedValue.COMPLEX_UNIT_PX, tableContext.scaledHeight(30));

        ViewUtils.clickable(infClose)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        try {
                            // Passing 0 to setBackgroundResource removes the panel background
                            // before dismissal.
                            infoDialog.findViewById(ResourceIds.info_layout).setBackgroundResource(0);
                            infoDialog.dismiss();
                        } catch (Exception e) {
                            tableContext.logException(e);
                        }
                    }
                });
        ViewUtils.clickable(infAccept)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        infoDialog.findViewById(ResourceIds.info_layout).setBackgroundResource(0);
                        infoDialog.dismiss();
                        // Runs after dismissal so the dialog does not outlive the table it leads
                        // away from.
                        exitTable(Table_Screen.this, true, false);
                    }
                });
        // These casts need the dialog views to sit directly in a ConstraintLayout; any other
        // parent throws ClassCastException.
        ViewGroup.MarginLayoutParams infTitLayout = (ConstraintLayout.LayoutParams) infClose.getLayoutParams();
        infTitLayout.width = tableContext.scaledWidth(60);
        infTitLayout.height = tableContext.scaledHeight(60);
        ViewGroup.MarginLayoutParams titleLayout = (ConstraintLayout.LayoutParams) infoDialog.findViewById(ResourceIds.info_layout).getLayoutParams();
        titleLayout.width = tableContext.scaledWidth(683);
        titleLayout.height = tableContext.scaledHeight(326);
        ViewGroup.MarginLayoutParams infAccLayout = (ConstraintLayout.LayoutParams) infAccept.getLayoutParams();
        infAccLayout.width = tableContext.scaledWidth(250);
        infAccLayout.height = tableContext.scaledHeight(60);
        infAccLayout.topMargin = tableContext.scaledHeight(20);
        try {
            // A dialog is not shown while the activity is finishing, because its window token may
            // already be gone.
            if (!isFinishing()) {
                tableContext.showDialog(infoDialog, Table_Screen.this);
            }
        } catch (Exception e) {
            tableContext.logException(e);
        }
    }

    /**
     * Shows a notice dialog with title and message as its texts and passes the user's choice,
     * together with key, to onCodeResult so the caller can tell which prompt was answered.
     */
    protected void showConfirmDialog(String title, String message, final String key, boolean val) {
        tableContext.showDialogWithCallback(Table_Screen.this, getResources().getString(StringResources.notice_title), title, message, i -> onCodeResult(key, i));
    }

    /**
     * Reveals both hands of a side-show result, but only when this player is one of the two seats.
     * For example, with seats 2 and 5 and currentSeat 5, both hands are shown in their view slots;
     * with currentSeat 3 nothing happens. The seat indices arrive as strings, and a non-numeric
     * one throws NumberFormatException, which the JSONException catch does not handle.
     */
    protected void onSeatUpdate(JSONObject data) {
        try {
            int secondsseatOld = Integer.parseInt(
                    data.getJSONObject(tableContext.keys.firstPlayer)
                            .getString(tableContext.keys.seatIndex));
            int secondsseat7 = Integer.parseInt(
                    data.getJSONObject(tableContext.keys.secondPlayer)
                            .getString(tableContext.keys.seatIndex));
            if (secondsseatOld == currentSeat || secondsseat7 == currentSeat) {
                final JSONArray firstCards = data.getJSONObject(tableContext.keys.firstPlayer).getJSONArray(ApiKeys.cardsKey);
                final JSONArray secondCards = data.getJSONObject(tableContext.keys.secondPlayer).getJSONArray(ApiKeys.cardsKey);
                // The last argument is false for the first player and true for the second.
                showCardsWithTimer(firstCards, seatSlots[seatOrder[secondsseatOld]][0], true, false);
                showCardsWithTimer(secondCards, seatSlots[seatOrder[secondsseat7]][0], true, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends this player's side-show answer as HSSR. It echoes the requester seat and a target
     * taken from targetId or, when that key is absent, from requestData.From, plus accepted as 1
     * for true and 0 for false.
     */
    public void reportSideShow(boolean action, JSONObject sh) {
        try {

            JSONObject sidebjt = new JSONObject();
            String from = sh.getString(tableContext.keys.requesterSeat);
            String to;
            if (sh.has(tableContext.keys.targetId)) {
                to = sh.getString(tableContext.keys.targetId);
            } else {
                to = sh.getJSONObject(tableContext.keys.requestData).getString("From");
            }
            sidebjt.put(tableContext.keys.requesterSeat, from);
            sidebjt.put(tableContext.keys.targetId, to);
            sidebjt.put(tableContext.keys.accepted, (action ? 1 : 0));
            EventSender.sendEvent(sidebjt, "HSSR");
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows the side-show prompt for the two seats in a request and runs its countdown. It returns
     * early when isBettingClosed() is false, or when it is true but seat container 4 is not fully
     * opaque. An exception in those checks is swallowed, and the request is then handled.
     */
    public void handleTurnRequest(JSONObject lastjbt, boolean isMyTurn) throws JSONException {
        try {
            if (!isBettingClosed()) {
                return;
            }
            if (isBettingClosed() && ViewAlphaHelper.getAlpha(seatContainers[4]) != 1.0F) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The panel only stays open when this player is one of the two seats involved
        if (lastjbt.has(tableContext.keys.targetSeat) && lastjbt.getInt(tableContext.keys.targetSeat) != currentSeat
                && lastjbt.has(tableContext.keys.requesterSeat) && lastjbt.getInt(tableContext.keys.requesterSeat) != currentSeat) {
            stopCountdown();
        } else {
            actionPanel4.setVisibility(View.VISIBLE);
            countdownText2.setVisibility(View.VISIBLE);
        }
        // A hideTimer value of 1 hides the number but keeps the panel and the timer running.
        if (lastjbt.has(tableContext.keys.hideTimer) && lastjbt.getInt(tableContext.keys.hideTimer) == 1) {
            countdownText2.setVisibility(View.INVISIBLE);
        } else {
            countdownText2.setVisibility(View.VISIBLE);
        }
        int secondsseat2;
        int secondsseatOld;
        // On this player's turn the target seat is this player and the accept and check buttons
        // appear; otherwise the target comes from "tsi". In both cases the requester is "fsi".
        if (isMyTurn) {
            secondsseat2 = currentSeat;
            acceptButton.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.VISIBLE);
        } else {
            secondsseat2 = lastjbt.getInt("tsi");
            acceptButton.setVisibility(View.GONE);
            checkButton.setVisibility(View.GONE);
        }
        secondsseatOld = lastjbt.getInt("fsi");
        // Order matters: the deck is raised first and then the two seats, so both seats are drawn
        // above the deck.
        cardDeckImage.setVisibility(View.VISIBLE);
        cardDeckImage.bringToFront();
        seatContainers[seatSlots[seatOrder[secondsseat2]][0]].bringToFront();
        seatContainers[seatSlots[seatOrder[secondsseatOld]][0]].bringToFront();

        String msg = lastjbt.getString(tableContext.keys.message);
        try {
            String mgCode = lastjbt.getString(tableContext.keys.messageCode);

            // Translation applies only to non-English users and only when responseJson has a
            // template for the message code; otherwise, or if anything throws, the server's own
            // message is shown.
            if (!PreferenceManager.getLanguage().equalsIgnoreCase("en")) {
                JSONObject translations = tableContext.responseJson;
                if (translations != null && translations.has(mgCode)) {
                    JSONObject uiobj = lastjbt.getJSONObject("ui");
                    msg = tableContext.responseJson.getString(mgCode);
                    // Fill the translated template's [placeholders] with the values sent in "ui"
                    for (int i = 0; i < uiobj.names().length(); i++) {
                        // Brackets are removed on every pass and each "ui" key is then replaced by
                        // its value. For example, "[seat] asks" with ui {"seat":"P1"} becomes
                        // "seat asks" and then "P1 asks". replaceAll reads keys as regular
                        // expressions and values as replacement strings, so characters such as $
                        // keep that special meaning.
                        msg = msg.replaceAll("\\[", "");
                        msg = msg.replaceAll("\\]", "");
                        msg = msg.replaceAll(uiobj.names().getString(i), uiobj.getString(uiobj.names().getString(i)));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        actionPrompt.setText(msg);

        // When the app is in the background the same text goes out as a notification.
        if (!isAppInForeground()) {
            showTurnNotification(msg);
        }

        // Listeners are installed again on each request so the answer carries the latest request's
        // seat data.
        ViewUtils.clickable(acceptButton).setOnClickListener(v -> {
            reportSideShow(true, lastjbt);
            stopCountdown();
        });
        ViewUtils.clickable(checkButton).setOnClickListener(v -> {
            reportSideShow(false, lastjbt);
            stopCountdown();
        });

        // The countdown runs only when the panel is shown, and any subtitle is cleared so it does
        // not overlap the prompt.
        if (actionPanel4.getVisibility() == View.VISIBLE) {
            if (subtitleText.getVisibility() == View.VISIBLE) {
                subtitleText.setVisibility(View.GONE);
                subtitleText.setTag("");
                subtitleText.setText("");
            }
            // The timeout is in seconds and is multiplied by 1000 for the timer.
            int timeout = lastjbt.getInt(tableContext.keys.timeout);
            try {
                if (roundTimer != null) {
                    roundTimer.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            roundTimer = new CountDownTimer(1000L * timeout, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        if (!isFinishing()) {
                            cardDeckImage.bringToFront();
                            seatContainers[seatSlots[seatOrder[secondsseat2]][0]].bringToFront();
                            seatContainers[seatSlots[seatOrder[secondsseatOld]][0]].bringToFront();
                            // Adding 1 rounds the remaining time up, so 9,400 ms left shows 10 and
                            // 400 ms shows 1, and 0 is never shown before onFinish.
                            countdownText2.setText("" + (int) (millisUntilFinished / 1000L + 1L));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        if (!isFinishing()) {
                            // A reply click has already called stopCountdown and hidden the panel,
                            // so the timeout closes the panel only when no answer was given.
                            if (actionPanel4.getVisibility() == View.VISIBLE) {
                                stopCountdown();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();

        }
        // Posting with no delay runs the highlighting on the view's handler after the current
        // work; the target seat goes through highlightCard and the requester seat gets the
        // seat_highlight background with the fade-in.
        cardImages7[seatSlots[seatOrder[secondsseat2]][0]].postDelayed(() -> highlightCard(secondsseat2), 0L);
        cardImages7[seatSlots[seatOrder[secondsseatOld]][0]].postDelayed(new Runnable() {
            @Override
            public void run() {
                cardImages7[seatSlots[seatOrder[secondsseatOld]][0]]
                        .setBackgroundResource(DrawableResources.seat_highlight);
                cardImages7[seatSlots[seatOrder[secondsseatOld]][0]].startAnimation(fadeInAnimation);
            }
        }, 0L);


    }

    /**
     * With true, it only sends a location event tagged "gameType.tableName", or "lobby" when no
     * game type is stored. With false, it opens the store in chips mode when store plans are
     * cached. When none are cached, it shows a wait dialog and sends CCS so the server can supply
     * them.
     */
    public void openStoreOrLobby(boolean val) {
        if (val) {
            try {
                String customTag = "";
                if (!PreferenceManager.getGameType().equals("") && PreferenceManager.getGameType().length() > 0) {
                    customTag = PreferenceManager.getGameType() + "." + PreferenceManager.getTableName();
                } else {
                    customTag = "lobby";
                }
                tableContext.sendGaeLocationEvent(tableContext.keys.eventLocation, "loc", "", customTag, "", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {

            // Marks the table as the store's source before prepareStoreOpen.
            tableContext.storeSource = "table";
            tableContext.prepareStoreOpen();
            try {
                tableContext.sendGaeEvent(tableContext.keys.eventStore, "chips_store", PreferenceManager.getGameType() + "." + PreferenceManager.getTableName(), tableContext.keys.storeLabel, "", "", "", "", "", "", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            bitmapReady = true;
            chipsFlag = false;
            autoRebuy2 = false;
            flagH = false;
            // The store opens only with cached plans, which are passed as the DATA string.
            if (tableContext.session.getStorePlans().length() > 0) {
                Intent i = new Intent(Table_Screen.this, Store.class);
                i.putExtra("isChips", true);
                i.putExtra(tableContext.keys.chipsFlag, chipsFlag);
                i.putExtra(tableContext.keys.autoRebuy, autoRebuy2);
                i.putExtra("DATA", tableContext.session.getStorePlans().toString());
                i.putExtra("isTableScreen", true);
                startActivity(i);
                Table_Screen.this.overridePendingTransition(android.R.anim.slide_in_left, 0);
            } else {
                try {
                    dialogHelper.show(getResources().getString(StringResources.please_wait));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONObject jsobj = new JSONObject();
                EventSender.sendEvent(jsobj, "CCS");
            }
        }
    }


    /**
     * Works like openStoreOrLobby but with its own differences. The location event goes through
     * sendGaeEvent. The store opens with isChips false and trackingData true. storeSource is left
     * unchanged. bitmapReady becomes false. When no plans are cached, isHelpHidden is set before
     * CCS is sent.
     */
    public void openChipsStore(boolean ck) {

        if (ck) {
            try {
                String customTag = "";
                if (!PreferenceManager.getGameType().equals("") && PreferenceManager.getGameType().length() > 0) {
                    customTag = PreferenceManager.getGameType() + "." + PreferenceManager.getTableName();
                } else {
                    customTag = "lobby";
                }
                tableContext.sendGaeEvent(tableContext.keys.eventLocation, "loc", "", customTag, "", "", "", "", "", "", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            tableContext.prepareStoreOpen();

            try {
                tableContext.sendGaeEvent(tableContext.keys.eventStore, "chips_store", PreferenceManager.getGameType() + "." + PreferenceManager.getTableName(), tableContext.keys.storeLabel, "", "", "", "", "", "", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            bitmapReady = false;
            chipsFlag = false;
            autoRebuy2 = false;
            flagH = false;
            if (tableContext.session.getStorePlans().length() > 0) {
                Intent i = new Intent(Table_Screen.this, Store.class);
                i.putExtra("isChips", false);
                i.putExtra(tableContext.keys.chipsFlag, chipsFlag);
                i.putExtra(tableContext.keys.autoRebuy, autoRebuy2);
                i.putExtra("DATA", tableContext.session.getStorePlans().toString());
                i.putExtra("isTableScreen", true);
                i.putExtra("trackingData", true);
                startActivity(i);
                Table_Screen.this.overridePendingTransition(android.R.anim.slide_in_left, 0);
            } else {
                try {
                    dialogHelper.show(getResources().getString(StringResources.please_wait));
                } catch (Exception e) {
                }
                isHelpHidden = true;
                JSONObject jsobj = new JSONObject();
                EventSender.sendEvent(jsobj, "CCS");
            }
        }
    }


    /**
     * Reports a verified purchase. It sends the purchase event for billingHelper, builds the HP
     * payload from the purchase and the plan JSON, shows a wait dialog and then sends HP.
     */
    public void onPurchaseVerified(Purchase purchase, String planAmount) {

        try {
            tableContext.sendMofrEvent(billingHelper, tableContext.keys.purchaseEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject postPaymentData = new JSONObject();
        try {
            JSONObject storeObj = new JSONObject();
            // plainStoreData chooses whether planAmount is already JSON text or must first go
            // through tableContext.decode.
            if (tableContext.plainStoreData) {
                storeObj = new JSONObject(planAmount);
            } else {
                storeObj = new JSONObject(tableContext.decode(planAmount));
            }
            // OooO0Oo() is used as the order id when OooO0O0() returns an empty string.
            postPaymentData.put("OrderId", purchase.OooO0O0().length() == 0 ? purchase.OooO0Oo() : purchase.OooO0O0());
            postPaymentData.put("PlanId", storeObj.optString("planid"));
            postPaymentData.put("StoreType", storeObj.optString("storetype"));

            postPaymentData.put("PurData", purchase.OooO0OO());
            postPaymentData.put("Signature", purchase.OooO0o0());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dialogHelper.show(getResources().getString(StringResources.please_wait));
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventSender.sendEvent(postPaymentData, "HP");
    }

    /**
     * Shows the low-battery icon when the broadcast level is 20 or less and hides it above that; a
     * missing "level" extra reads as 0, so the icon is then shown.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra("level", 0);
            new StringBuilder().append("BATTERY STATUS CHANGE : ").append(level);
            ImageView batteryImg = (ImageView) Table_Screen.this.findViewById(ResourceIds.battery_low);

            if (level <= 20) {
                batteryImg.setVisibility(View.VISIBLE);

            } else {
                batteryImg.setVisibility(View.GONE);
            }
        }
    }
}
