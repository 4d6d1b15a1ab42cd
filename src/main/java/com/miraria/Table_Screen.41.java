/*
 * Draws a card-table screen from server-side table state. Every server seat index is turned into
 * an on-screen slot through seatSlots[seatOrder[seat]][0], and that slot indexes the per-slot view
 * arrays and the seatX/seatY coordinates. The card methods read each seat's card strings from the
 * table's seatCards map and show either a card back or a face drawable found by name. Gift events
 * update the sender's chips, place or fly gift images between slots, and record the gift in the
 * player JSON. They then post a sound and, after a delay, advanceGiftQueue. updateDisplayedAmount
 * derives the shown bet from the halve and double flags and the table's max bet.
 */
package com.miraria;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.miraria.model.VIPGiftHostModel;
import java.util.Iterator;

import helpers.ViewAlphaHelper;

import core.BaseActivity;
import app.base.BillingManager;

import listeners.ActionCallback;
import listeners.TimerListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ConfigStore;
import utils.EventSender;
import utils.Logger2;

public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {
    /**
     * Indexed by a seatOrder value. Column 0 is the on-screen slot that indexes seatContainers,
     * seatCardViews, seatLabels3, vip_gift_img, seatX and seatY.
     */
    public int[][] seatSlots;
    /**
     * Maps a server seat index to a row of seatSlots. It is always read as
     * seatSlots[seatOrder[seat]][0].
     */
    public int[] seatOrder;
    TextView halveButton;
    TextView amountText;
    TextView doubleButton;
    FrameLayout giftLayer;
    ImageView tableIcon;
    TextView infoText;
    Animation fadeAnimation;
    TextView titleText;
    TextView statusText;
    TextView hintText;
    ImageView badgeIcon;
    /**
     * The last bet value computed by updateDisplayedAmount and written to amountText.
     */
    private long betAmount2;
    private Dialog giftDialog;
    private Dialog requestDialog;
    private ImageView menuIcon;
    RecyclerView playerList;
    final int cardSpacing;
    /**
     * setSeatLocked writes its argument into this field.
     */
    public boolean soundEnabled;
    TextView[] seatLabels3;
    ImageView[] cardImages6;
    ImageView[] vip_gift_img;
    FrameLayout[] seatContainers;
    /**
     * Indexed as [slot][card index]; showDealtCards and refreshCards set the images here.
     */
    ImageView[][] seatCardViews;
    ImageView[] seatIcons;
    /**
     * seatX and seatY hold the centre of each slot. Gift placement subtracts avatarSize / 2 from
     * them to get a top-left position.
     */
    float[] seatX;
    float[] seatY;
    /**
     * Indexed by position in a gift event's SentTo array, not by seat. handleGiftEvent recreates
     * these images on each event.
     */
    ImageView[] gift_seatImages;
    int betRound;
    int ante;
    /**
     * Server seat index of the local player. Gift code compares it with SentTo entries and
     * FromSeat.
     */
    int currentSeat;
    boolean[] folded;
    boolean canDouble;
    boolean canHalve;
    ImageView[] seatBadges;
    C gameState;
    /**
     * giftCount and centerCount both grow by one per recipient whenever the local seat sends a
     * gift.
     */
    int giftCount;
    int centerCount;
    int nextGiftIndex;
    TextView[] playerNameTexts;
    int avatarSize;
    private double amount;

    // Shows a seat's cards, limited to the number of cards dealt to that seat so far.
    void showDealtCards(int seat) {
        try {
            String v_card, find_cardFile;
            int find_seat = -1;
            JSONArray find_json_array2 = null;
            int resourceID;
            // Scans every seat key and keeps the last one whose slot equals seat. If none matches,
            // the array stays null and nothing is drawn.
            Iterator it = gameState.configManager.getTable().seatCards.keySet().iterator();
            while (it.hasNext()) {
                Integer key = (Integer) it.next();
                int CURPOS = seatSlots[seatOrder[key]][0];
                if (CURPOS == seat) {
                    find_json_array2 = (JSONArray) gameState.configManager.getTable().seatCards.get(key);
                    find_seat = key;
                }
            }
            if (find_json_array2 != null && find_json_array2.length() != 0) {
                // A seat whose status equals finishedValue is left untouched, even if it still has
                // cards.
                if (gameState.configManager.getTable().getPlayers().getJSONObject(find_seat).get(gameState.keys.statusKey).equals(gameState.keys.finishedValue)) {
                    return;
                }
                for (int index = 0; index < find_json_array2.length(); index++) {
                    // Only indexes below the seat's own dealt count are drawn. For example, a
                    // count of 2 with three card strings shows indexes 0 and 1. A count of 0 shows
                    // nothing.
                    if (((Integer) gameState.configManager.getTable().dealtCardCounts.get(find_seat)).intValue() > 0
                            && ((Integer) gameState.configManager.getTable().dealtCardCounts.get(find_seat)).intValue() - 1 >= index) {
                        v_card = find_json_array2.getString(index);
                        // Strings containing "B" draw a back. The highlighted back is used in
                        // blind mode during betRound 0 for an active seat, the alt back when
                        // useAltCardBack holds, and the plain back otherwise.
                        if (v_card.contains("B")) {
                            if (gameState.configManager.getTable().blindMode && betRound == 0 && isSeatActive(seat)) {
                                showSeatCard(seat, index);
                                seatCardViews[seat][index].setImageResource(IdResources.cardBackHighlight);
                            } else if (gameState.configManager.getTable().useAltCardBack()) {
                                showSeatCard(seat, index);
                                seatCardViews[seat][index].setImageResource(IdResources.cardBackAlt);
                            } else {
                                showSeatCard(seat, index);
                                seatCardViews[seat][index].setImageResource(IdResources.cardBack);
                            }
                        } else {
                            // The drawable name is the card string lowercased with hyphens
                            // removed, so "X-Y" becomes "xy". getIdentifier returns 0 when no
                            // drawable has that name.
                            find_cardFile = v_card.toLowerCase().replace("-", "");
                            resourceID = getResources().getIdentifier(find_cardFile, "drawable", getPackageName());
                            showSeatCard(seat, index);
                            seatCardViews[seat][index].setImageResource(resourceID);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Slot 4 fades only its chip label and cardImages6[4]; every other slot fades its whole
     * container. Exceptions such as a bad index are printed and swallowed.
     */
    void animateSeat(int seatIndex, float endValue) {
        try {
            if (seatIndex == 4) {
                ViewAlphaHelper.setAlpha(seatLabels3[seatIndex], endValue);
                ViewAlphaHelper.setAlpha(cardImages6[seatIndex], endValue);
            } else {
                ViewAlphaHelper.setAlpha(seatContainers[seatIndex], endValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void handleGiftEvent(JSONObject jsonObject) throws JSONException {
        boolean isCenter = false;
        boolean isCenter1 = false;
        VIPGiftHostModel currentGift = null;

        // A spectator, a device id equal to the empty string, or an empty gift list means no
        // animation. The code only sends an "AGI" event with an empty object.
        if (gameState.spectating || ConfigStore.getInstance().getDeviceId().equalsIgnoreCase("")) {
            EventSender.sendEvent(new JSONObject(), "AGI");
        } else if (gameState.configManager.getGiftList().size() > 0) {

            // SentTo lists the recipient server seats. The sender's balance arrives under timerKey
            // and is applied with CHIPS_MOVED false, so the local firstOpenTime can change too.
            JSONArray userArray = jsonObject.getJSONArray("SentTo");
            String giftId = jsonObject.getString("GiftId");
            int fromSeat = jsonObject.getInt("FromSeat");
            long fromSeatBalance = jsonObject.getLong(gameState.keys.timerKey);
            updateChips(fromSeat, fromSeatBalance, false);

            try {
                // The gift id is searched case-insensitively in centerGifts, then seatGifts, then
                // potGifts. The first match wins, and the flags only stop later lists from being
                // searched.
                for (int i = 0, gameStateCentraGiftSize = gameState.centerGifts.size(); i < gameStateCentraGiftSize; i++) {
                    VIPGiftHostModel centerGift = gameState.centerGifts.get(i);
                    if (centerGift.get_id().equalsIgnoreCase(giftId)) {
                        currentGift = centerGift;
                        isCenter = true;
                        break;
                    }
                }
                if (!isCenter)
                    for (int i = 0, gameStateCentraGiftSize = gameState.seatGifts.size(); i < gameStateCentraGiftSize; i++) {
                        VIPGiftHostModel centerGift = gameState.seatGifts.get(i);
                        if (centerGift.get_id().equalsIgnoreCase(giftId)) {
                            isCenter1 = true;
                            currentGift = centerGift;
                            break;
                        }
                    }
                if (!(isCenter || isCenter1))
                    for (int i = 0, gameStateCentraGiftSize = gameState.potGifts.size(); i < gameStateCentraGiftSize; i++) {
                        VIPGiftHostModel centerGift = gameState.potGifts.get(i);
                        if (centerGift.get_id().equalsIgnoreCase(giftId)) {
                            currentGift = centerGift;
                            break;
                        }
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final VIPGiftHostModel finalCurrentGift = currentGift;
            // Before the new images are made, the image kept at each index is removed from the
            // container of this event's recipient at the same index.
            for (int i = 0; i < userArray.length(); i++) {
                seatContainers[seatSlots[seatOrder[userArray.getInt(i)]][0]].removeView(gift_seatImages[i]);
            }

            for (int i = 0; i < userArray.length(); i++) {
                gift_seatImages[i] = new ImageView(getApplicationContext());
                gift_seatImages[i].setVisibility(View.GONE);
                // Center gifts sit centred in the recipient's slot container, and that slot's
                // vip_gift_img is disabled. Other gifts start on giftLayer at the sender's slot.
                if (finalCurrentGift.isCenter()) {

                    vip_gift_img[seatSlots[seatOrder[userArray.getInt(i)]][0]].setEnabled(false);

                    if (userArray.getInt(i) == currentSeat) {
                        // The local player's slot gets a larger image with a bottom margin of a
                        // third of its size. If scaleSize(170) gives 150, the margin is 50. Other
                        // seats use 120 with a quarter margin.
                        int size = gameState.scaleSize(170);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
                        params.bottomMargin = size / 3;
                        seatContainers[seatSlots[seatOrder[userArray.getInt(i)]][0]].addView(gift_seatImages[i], params);

                    } else {
                        int giftSize = gameState.scaleSize(120);
                        FrameLayout.LayoutParams giftParam = new FrameLayout.LayoutParams(giftSize, giftSize, Gravity.CENTER);
                        giftParam.bottomMargin = giftSize / 4;
                        seatContainers[seatSlots[seatOrder[userArray.getInt(i)]][0]].addView(gift_seatImages[i], giftParam);

                    }

                } else {
                    int giftSize = gameState.scaleSize(75);
                    FrameLayout.LayoutParams giftParam = new FrameLayout.LayoutParams(giftSize, giftSize);

                    float start_x = seatX[seatSlots[seatOrder[fromSeat]][0]];
                    float end_y = seatY[seatSlots[seatOrder[fromSeat]][0]];
                    // The top-left corner is offset from the sender's slot centre by half the
                    // avatar. For example, seatX 400 with avatarSize 100 gives leftMargin 350.
                    giftParam.leftMargin = (int) (start_x - (avatarSize / 2));
                    giftParam.topMargin = (int) (end_y - (avatarSize / 2));
                    giftLayer.addView(gift_seatImages[i], giftParam);
                }
                try {

                    // The count is per recipient. A gift the local seat sends to three seats adds
                    // 3 to both counters.
                    if (fromSeat == currentSeat) {
                        centerCount++;
                        giftCount++;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            for (int i = 0; i < userArray.length(); i++) {
                new StringBuilder().append("GIFT CENTER : ").append(finalCurrentGift.isCenter());
                // Center gifts are loaded through loadGiftPreview and shown at once. Other gifts
                // are loaded with a 700 ms value and flown from the sender's slot to each
                // recipient's slot over 700 ms.
                if (finalCurrentGift.isCenter()) {
                    loadGiftPreview(finalCurrentGift, (gameState.baseUrl + finalCurrentGift.getGiftImage()), gift_seatImages[i], seatSlots[seatOrder[userArray.getInt(i)]][0]);
                    gift_seatImages[i].setVisibility(View.VISIBLE);
                } else {

                    // A recipient equal to the sender gets no flight; its image stays hidden on
                    // giftLayer.
                    if (userArray.getInt(i) != fromSeat) {
                        loadGiftImage(
                                finalCurrentGift,
                                (gameState.baseUrl + finalCurrentGift.getGiftImage()),
                                gift_seatImages[i], seatSlots[seatOrder[userArray.getInt(i)]][0],
                                true,
                                700L
                        );

                        // Only the x coordinates are shifted by half the avatar; the y values are
                        // the raw slot centres.
                        animateImageThenHide(
                                gift_seatImages[i],
                                seatX[seatSlots[seatOrder[fromSeat]][0]] - (avatarSize / 2),
                                seatY[seatSlots[seatOrder[fromSeat]][0]],
                                seatX[seatSlots[seatOrder[userArray.getInt(i)]][0]] - (avatarSize / 2),
                                seatY[seatSlots[seatOrder[userArray.getInt(i)]][0]],
                                700,
                                giftId
                        );
                    }
                }

                // Stores the gift id in each recipient's gift object. A missing player or gift
                // object throws JSONException out of this method after the views are already
                // changed.
                gameState.configManager.getTable().getPlayers().getJSONObject(userArray.getInt(i)).getJSONObject(gameState.keys.giftKey)
                        .put("GiftId", giftId);
            }

            try {

                // The sound plays 450 ms after the event, so it starts before the 700 ms flight
                // ends.
                new Handler()
                        .postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        getTableHandler(Table_Screen.this).postVipSound(finalCurrentGift.getSound());
                                    }
                                }, 450L);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The queue advances after 1000 ms for center gifts and 700 ms for others, matching
            // the flight length. The isFinishing check stops it once the activity is closing.
            if (finalCurrentGift.isCenter()) {
                new Handler()
                        .postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isFinishing()) {
                                            try {
                                                advanceGiftQueue(Table_Screen.this);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                }, 1000L);
            } else {
                new Handler()
                        .postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isFinishing()) {
                                            try {
                                                advanceGiftQueue(Table_Screen.this);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                }, 700L);

            }
        } else {
            EventSender.sendEvent(new JSONObject(), "AGI");
        }

    }

    /**
     * Stores the argument in soundEnabled; no seat view is changed.
     */
    public void setSeatLocked(boolean isLock) {
        soundEnabled = isLock;
    }

    /**
     * Same drawing as showDealtCards, but it calls layoutChips first. The card limit is the
     * table-wide getDealtCardCount instead of the seat's own count, so a count of 0 draws nothing.
     */
    void refreshCards(int seat) {
        try {
            layoutChips();
            String v_card, find_cardFile;
            int find_seat = -1;
            JSONArray find_json_array2 = null;
            int resourceID;
            Iterator it = gameState.configManager.getTable().seatCards.keySet().iterator();
            while (it.hasNext()) {
                Integer key = (Integer) it.next();
                int CURPOS = seatSlots[seatOrder[key]][0];
                if (CURPOS == seat) {
                    find_json_array2 = (JSONArray) gameState.configManager.getTable().seatCards.get(key);
                    find_seat = key;
                }
            }
            if (find_json_array2 != null && find_json_array2.length() != 0) {
                if (gameState.configManager.getTable().getPlayers().getJSONObject(find_seat).get(gameState.keys.statusKey).equals(gameState.keys.finishedValue)) {
                    return;
                }
                for (int index = 0; index < find_json_array2.length(); index++) {
                    if ((gameState.configManager.getTable().getDealtCardCount() - 1) >= index) {
                        v_card = find_json_array2.getString(index);
                        if (v_card.contains("B")) {
                            if (gameState.configManager.getTable().blindMode && betRound == 0 && isSeatActive(seat)) {
                                showSeatCard(seat, index);
                                seatCardViews[seat][index].setImageResource(IdResources.cardBackHighlight);
                            } else if (gameState.configManager.getTable().useAltCardBack()) {
                                showSeatCard(seat, index);
                                seatCardViews[seat][index].setImageResource(IdResources.cardBackAlt);
                            } else {
                                showSeatCard(seat, index);
                                seatCardViews[seat][index].setImageResource(IdResources.cardBack);
                            }
                        } else {
                            find_cardFile = v_card.toLowerCase().replace("-", "");
                            resourceID = getResources().getIdentifier(find_cardFile, "drawable", getPackageName());
                            showSeatCard(seat, index);
                            seatCardViews[seat][index].setImageResource(resourceID);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void updateDisplayedAmount(long value) {
        // In bet mode 1, both flags set double the value, neither flag halves it, and exactly one
        // flag leaves it unchanged. For example, 100 gives 200, 50 or 100. Halving uses integer
        // division, so 101 gives 50.
        if (gameState.configManager.getTable().getBetMode() == 1) {

            if (canHalve && canDouble) {
                betAmount2 = value * 2;
                amountText.setText(String.format("%s", (gameState.formatChipValue(betAmount2))));
            } else if (!canHalve && !canDouble) {
                betAmount2 = value / 2;
                amountText.setText(String.format("%s", (gameState.formatChipValue(betAmount2))));
            } else {
                betAmount2 = value;
                amountText.setText(String.format("%s", (gameState.formatChipValue(betAmount2))));
            }
        } else {
            // At or above the max bet, both buttons are disabled. The value is halved when
            // canDouble is false and shown as is otherwise.
            if (value >= gameState.configManager.getTable().getMaxBet()) {
                doubleButton.setEnabled(false);
                halveButton.setEnabled(false);
                if (!canDouble) {
                    betAmount2 = value / 2;
                    amountText.setText(String.format("%s", (gameState.formatChipValue(betAmount2))));
                } else {
                    betAmount2 = value;
                    amountText.setText(String.format("%s", (gameState.formatChipValue(betAmount2))));
                }
            } else {
                if (canHalve && canDouble) {
                    betAmount2 = value * 2;
                    amountText.setText(String.format("%s", (gameState.formatChipValue(betAmount2))));
                } else if (!canHalve && !canDouble) {
                    betAmount2 = value / 2;
                    amountText.setText(String.format("%s", (gameState.formatChipValue(betAmount2))));
                    if (value >= gameState.configManager.getTable().getMaxBet()) {
                        doubleButton.setEnabled(false);
                        halveButton.setEnabled(false);
                    }
                } else {
                    // With only canHalve set, both buttons are disabled once value reaches half
                    // the max. For example, a max of 1000 and a value of 500 disables them.
                    if (!canDouble && value >= gameState.configManager.getTable().getMaxBet() / 2) {
                        doubleButton.setEnabled(false);
                        halveButton.setEnabled(false);
                    }
                    betAmount2 = value;
                    amountText.setText(String.format("%s", (gameState.formatChipValue(betAmount2))));
                }

                // If the result reaches the max, both buttons are disabled. It is halved back only
                // when canDouble is false. For example, a max of 1000 and a value of 600 with both
                // flags gives 1200, which stays at 1200 with the buttons off.
                if (betAmount2 >= gameState.configManager.getTable().getMaxBet()) {
                    if (!canDouble) {
                        betAmount2 = value / 2;
                        amountText.setText(String.format("%s", (gameState.formatChipValue(betAmount2))));
                    }
                    doubleButton.setEnabled(false);
                    halveButton.setEnabled(false);
                }
            }

        }
    }

    /**
     * Exceptions from a bad slot or card index are printed and ignored.
     */
    void showCardAt(int seat, int index) {
        try {
            seatCardViews[seat][index].setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showRequestDialog(final String jsonData) {
        try {
            // Reads the requester from "sender" and the room id from messageKey. A malformed
            // payload is caught below, and then no dialog is shown.
            JSONObject jsonObject = new JSONObject(jsonData);
            final String from = jsonObject.getString("sender");
            final String roomId = jsonObject.getString(gameState.keys.messageKey);

            try {
                // Calls onTrimMemory(TRIM_MEMORY_RUNNING_LOW) on the activity itself before
                // building the dialog; any failure there is ignored.
                onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The confirm callback passes the sender, the room id and the clicked result to
            // sendTableRequest.
            gameState.showConfirmDialog(this, getResources().getString(ResourceIds2.requestDialogTitle), getResources().getString(ResourceIds2.requestDialogMessage), getResources().getString(ResourceIds2.requestDialogYes), getResources().getString(ResourceIds2.requestDialogNo), "", (clicked) -> {
                sendTableRequest(from, roomId, clicked);

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies gameState.firstOpenTime into the local seat's player JSON under seatUserKey.
     * updateChips is what sets firstOpenTime for the active seat.
     */
    public void syncUserSeatData() {
        try {

            JSONObject jsonObject = gameState.configManager.getTable().getPlayers().getJSONObject(currentSeat);

            jsonObject.put(gameState.keys.seatUserKey, gameState.firstOpenTime);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows and sets the seat's chip label, then records the raw chip count in the player JSON.
     * Any exception is swallowed, so a failing label lookup also skips the JSON update.
     */
    protected void updateChips(int seat, long chips, boolean CHIPS_MOVED) {
        try {
            Logger2.log(Logger2.tag, "_TUTORIAL : chips to update:::::: Bottom : " + currentSeat);
            Logger2.log(Logger2.tag, "_TUTORIAL : chips to update:::::: Current User : " + seat);
            Logger2.log(Logger2.tag, "_TUTORIAL : chips to update:::::: Chips : " + chips);

            Logger2.log(Logger2.tag, "_TUTORIAL : chips to update:::::: Before Chips : " + seatLabels3[seatSlots[seatOrder[seat]][0]].getText());

            seatLabels3[seatSlots[seatOrder[seat]][0]].setVisibility(View.VISIBLE);

            new StringBuilder().append("USER CHIP \u2192 15 ").append(gameState.formatChipValue(chips));
            seatLabels3[seatSlots[seatOrder[seat]][0]].setText(gameState.formatChipValue(chips));
            // When CHIPS_MOVED is true, only the label and JSON change, and firstOpenTime keeps
            // its old value.
            if (isSeatActive(seat) && !CHIPS_MOVED) {

                gameState.firstOpenTime = chips;
            }

            // The unformatted count is stored, while the label gets formatChipValue's text.
            gameState.configManager.getTable().getPlayers().getJSONObject(seat).put(gameState.keys.seatUserKey, chips);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
