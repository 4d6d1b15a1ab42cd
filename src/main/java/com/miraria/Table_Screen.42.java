/*
 * Sizes, paints and resets the seats of a card-table activity, and opens two dialogs over the
 * table. Each seat is reached through parallel view arrays indexed by seat number. Player and seat
 * records come from JSON arrays on the user object in tableContext.configManager, so a view index
 * and the matching JSON index must refer to the same seat. resetTable zeroes chips and blanks
 * names in those records, and setSeatState later reads the same records to choose each seat's
 * label text. Every method here touches views, so calls must come from the UI thread.
 */
package com.miraria;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import java.util.List;

import animation.ViewAlphaHelper;

import app.dialog.LowBalanceDialog;

import base.BaseActivity;
import app.base.BillingManager;

import listener.ActionCallback;
import org.json.JSONException;

import listener.TimerListener;
import utils.C;
import utils.ApiKeys;

/**
 * Registers itself as the listener for its own views and for billing, action, timer and
 * leaderboard events, so all of those callbacks arrive on this activity instance.
 */
public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {
    /**
     * Supplies screen size, scaling helpers, fonts, JSON key names and the config manager; the
     * methods below read it with no null check, so it must be set before any of them runs.
     */
    C tableContext;
    FrameLayout[] seatContainers;
    LinearLayout[] seatLayouts;
    LinearLayout actionPanel2;
    TextView[] seatLabels;
    TextView[] seatLabels2;
    TextView[] seatLabels3;
    TextView titleText;
    TextView bootText;
    ImageView[] chipImages;
    ImageView[] chipViews;
    TextView[] seatBadges;
    /**
     * Indexed [seat][card]; every loop below touches cards 0 to 2, so each seat row needs at least
     * three image views.
     */
    ImageView[][] seatCardViews;
    int seatSpacing;
    /**
     * Card height in pixels, recomputed by layoutChips together with cardWidth.
     */
    int cardBaseSize;
    /**
     * While true, setSeatState leaves the container and label of hiddenSeatIndex at their current
     * visibility instead of forcing them visible.
     */
    private boolean seatHidden;
    private int hiddenSeatIndex;
    /**
     * Each row holds a seatLabels2 index in column 0 and a flag in column 1; resetTable zeroes
     * chips only for rows whose flag is 1.
     */
    public int[][] seatSlots;
    /**
     * Overwritten for every seat inside layoutChips, so after that loop it holds the width used
     * for the last seat.
     */
    int cardWidth;
    private Activity activity;
    /**
     * Holds at most one message dialog; showMessageDialog dismisses and drops any earlier one
     * before building a new one.
     */
    Dialog dialog2;
    int activeSeat;
    int betRound;
    /**
     * A single view shared by all seats; emptying or reserving a seat removes it from that seat's
     * container.
     */
    ImageView badgeImage;
    ImageView avatarImage8;
    ImageView avatarImage5;
    /**
     * Static, so it is shared by every instance of this screen and outlives any one of them.
     */
    public static Handler uiHandler;
    int cardCount;
    int cardIndex;
    public static List itemList;
    long lastActionTime;
    public static String lastMessage = "";

    /**
     * Hides every seat badge and lays out each seat's three card views. Sizes are scaled from a
     * 1280 by 720 reference: widths use screenWidth and heights use screenHeight. The loop runs to
     * seatCardViews.length but also indexes seatBadges, so seatBadges must be at least as long.
     */
    protected void layoutChips() {
        try {
            for (int i = 0; i < this.seatCardViews.length; i++) {
                this.seatBadges[i].setVisibility(View.GONE);
                // Seat 4 gets large cards only while isBettingClosed() returns true. Example with
                // screenWidth 1920: width is 1920*145/1280 = 217, height is 217*125/145 = 187
                // after integer division.
                if (isBettingClosed() && i == 4) {
                    this.cardWidth = (tableContext.screenWidth * 145) / 1280;
                    this.cardBaseSize = (this.cardWidth * 125) / 145;
                    // All three cards are centred at the bottom of the seat. The right margin on
                    // the first card pushes it left and the left margin on the third pushes it
                    // right, so the cards sit side by side around the middle one.
                    FrameLayout.LayoutParams cp1 = new FrameLayout.LayoutParams(this.cardWidth, this.cardBaseSize, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                    cp1.rightMargin = (tableContext.screenWidth * 48) / 1280;
                    cp1.bottomMargin = (tableContext.screenHeight * 20) / 720;
                    this.seatCardViews[i][0].setLayoutParams(cp1);
                    FrameLayout.LayoutParams cp2 = new FrameLayout.LayoutParams(this.cardWidth, this.cardBaseSize, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                    cp2.bottomMargin = (tableContext.screenHeight * 20) / 720;
                    this.seatCardViews[i][1].setLayoutParams(cp2);
                    FrameLayout.LayoutParams cp3 = new FrameLayout.LayoutParams(this.cardWidth, this.cardBaseSize, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                    cp3.bottomMargin = (tableContext.screenHeight * 20) / 720;
                    cp3.leftMargin = (tableContext.screenWidth * 48) / 1280;
                    this.seatCardViews[i][2].setLayoutParams(cp3);
                } else {
                    // Every other seat uses small cards. Example with screenWidth 1920: width is
                    // 1920*52/1280 = 78, height is 78*65/52 = 97 after integer division.
                    this.cardWidth = (tableContext.screenWidth * 52) / 1280;
                    this.cardBaseSize = (this.cardWidth * 65) / 52;
                    FrameLayout.LayoutParams cp1b = new FrameLayout.LayoutParams(this.cardWidth, this.cardBaseSize, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                    cp1b.rightMargin = (tableContext.screenWidth * 18) / 1280;
                    cp1b.bottomMargin = (tableContext.screenHeight * 27) / 720;
                    this.seatCardViews[i][0].setLayoutParams(cp1b);
                    FrameLayout.LayoutParams cp2b = new FrameLayout.LayoutParams(this.cardWidth, this.cardBaseSize, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                    cp2b.bottomMargin = (tableContext.screenHeight * 27) / 720;
                    this.seatCardViews[i][1].setLayoutParams(cp2b);
                    FrameLayout.LayoutParams cp3b = new FrameLayout.LayoutParams(this.cardWidth, this.cardBaseSize, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                    cp3b.bottomMargin = (tableContext.screenHeight * 27) / 720;
                    cp3b.leftMargin = (tableContext.screenWidth * 18) / 1280;
                    this.seatCardViews[i][2].setLayoutParams(cp3b);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the face-down card image on one card slot, using the tutorial artwork while the user is
     * in the tutorial. It then forces the slot's alpha to 1.0 whatever value it had before.
     */
    void setChipImage(int seatIndex, int chipIndex, String seatId) {
        if (tableContext.configManager.getUser().isTutorial()) {
            this.seatCardViews[seatIndex][chipIndex].setImageResource(DrawableResources.cardBackTutorial);
        } else {
            this.seatCardViews[seatIndex][chipIndex].setImageResource(DrawableResources.cardBack);
        }
        try {
            // The alpha change has its own try, so a failure there never undoes the image already
            // set above.
            ViewAlphaHelper.setViewAlpha(this.seatCardViews[seatIndex][chipIndex], 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the table in three passes over seatSlots, then the seat records, then the player
     * records. The first pass walks seatSlots but also indexes seatLayouts and player entry i, so
     * those arrays must be at least as long as seatSlots.
     */
    protected void resetTable() {
        try {
            for (int i = 0; i < this.seatSlots.length; i++) {
                // Only slots flagged 1 are cleared. The label comes from seatSlots[i][0], but the
                // chip reset goes to player entry i, so both indexes must point to the same seat.
                if (this.seatSlots[i][1] == 1) {
                    try {
                        this.seatLabels2[this.seatSlots[i][0]].setText("");
                        this.tableContext.configManager.getUser().getPlayers().getJSONObject(i).put(this.tableContext.keys.chipsKey, 0);
                        new StringBuilder().append("_TUTORIAL : USER CHIP SET TO 0 : ").append(this.tableContext.configManager.getUser().getPlayers().getJSONObject(i).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs for every slot, flagged or not, so after the first pass no seat layout is
                // visible.
                this.seatLayouts[i].setVisibility(View.GONE);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            // If the first pass fails outside its inner try, the method returns here and both
            // name-clearing passes are skipped.
            return;
        }
        try {
            // Each entry has its own try, so one bad seat record does not stop the names of the
            // rest from being blanked; only records that already have a name key are written.
            for (int j = 0; j < this.tableContext.configManager.getUser().getSeats().length(); j++) {
                try {
                    if (this.tableContext.configManager.getUser().getSeats().getJSONObject(j).has(this.tableContext.keys.nameKey)) {
                        this.tableContext.configManager.getUser().getSeats().getJSONObject(j).put(this.tableContext.keys.nameKey, "");
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Exception e32) {
            try {
                e32.printStackTrace();
            } catch (Exception e4) {
                e4.printStackTrace();
                return;
            }
        }
        try {
            // Same blanking for player records. It runs even if the seat pass failed, because that
            // failure is only printed.
            for (int k = 0; k < this.tableContext.configManager.getUser().getPlayers().length(); k++) {
                try {
                    if (this.tableContext.configManager.getUser().getPlayers().getJSONObject(k).has(this.tableContext.keys.nameKey)) {
                        this.tableContext.configManager.getUser().getPlayers().getJSONObject(k).put(this.tableContext.keys.nameKey, "");
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
            }
        } catch (Exception e42) {
            e42.printStackTrace();
        }
    }

    // Shows a seat as empty (0), reserved (1) or taken by a player (2)
    public void setSeatState(int seatCardIndex, int seatCardViewState, int seatCardImageIndex) {
        // Chip images are hidden and, unless this is the hidden seat, the container and label are
        // shown first, so each state below only has to turn on what it needs. Any state value
        // other than 0, 1 or 2 stops after this reset.
        this.chipImages[seatCardIndex].setVisibility(View.GONE);
        this.chipViews[seatCardIndex].setVisibility(View.GONE);
        // Both conditions must hold to skip the seat: hiding is on and this index is the hidden
        // one.
        if (!this.seatHidden || seatCardIndex != this.hiddenSeatIndex) {
            this.seatContainers[seatCardIndex].setVisibility(View.VISIBLE);
            this.seatLabels3[seatCardIndex].setVisibility(View.VISIBLE);
        }
        if (seatCardViewState == 0) {
            hideSeat(seatCardIndex);
            this.chipImages[seatCardIndex].setVisibility(View.VISIBLE);
            this.seatLabels3[seatCardIndex].setBackgroundResource(DrawableResources.seatLabelBackground);
            this.seatLabels3[seatCardIndex].setText(getResources().getString(StringResources.emptySeatLabel));
            this.seatLayouts[seatCardIndex].setVisibility(View.GONE);
            animateSeat(seatCardIndex, 1.0f);
            try {
                // removeView is called on this seat's container even when badgeImage sits in
                // another one; the try catches any failure there.
                if (this.badgeImage != null) {
                    this.seatContainers[seatCardIndex].removeView(this.badgeImage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.seatBadges[seatCardIndex].setVisibility(View.GONE);
            // Hide cards when player leaves
            for (int cardHideIndex = 0; cardHideIndex < 3; cardHideIndex++) {
                // INVISIBLE rather than GONE keeps the cards' layout space, so the seat does not
                // change size when it empties.
                this.seatCardViews[seatCardIndex][cardHideIndex].setVisibility(View.INVISIBLE);
            }
        } else if (seatCardViewState == 1) {
            hideSeat(seatCardIndex);
            this.chipViews[seatCardIndex].setVisibility(View.VISIBLE);
            // Reserved seats show the reserved background on chipViews and the reserved string on
            // the label.
            if (this.tableContext.isPremium) {
                this.chipViews[seatCardIndex].setBackgroundResource(DrawableResources.reservedSeatBackground);
                String reserveLabel = getResources().getString(StringResources.reservedSeatLabel);
                this.seatLabels3[seatCardIndex].setText(String.format("%s", reserveLabel));
                this.seatLabels3[seatCardIndex].setBackgroundResource(DrawableResources.seatLabelBackground);
            } else {
                this.chipViews[seatCardIndex].setBackgroundResource(DrawableResources.reservedSeatBackground);
                String reserveLabel2 = getResources().getString(StringResources.reservedSeatLabel);
                this.seatLabels3[seatCardIndex].setText(String.format("%s", reserveLabel2));
                this.seatLabels3[seatCardIndex].setBackgroundResource(DrawableResources.seatLabelBackground);
            }
            this.seatLayouts[seatCardIndex].setVisibility(View.GONE);
            animateSeat(seatCardIndex, 1.0f);
            try {
                if (this.badgeImage != null) {
                    this.seatContainers[seatCardIndex].removeView(this.badgeImage);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            this.seatBadges[seatCardIndex].setVisibility(View.GONE);
            // Hide cards when reserved
            for (int cardHideIndex2 = 0; cardHideIndex2 < 3; cardHideIndex2++) {
                // Reserved seats hide their cards the same way as empty ones, keeping the space.
                this.seatCardViews[seatCardIndex][cardHideIndex2].setVisibility(View.INVISIBLE);
            }
        } else if (seatCardViewState == 2) {
            try {
                this.seatLabels3[seatCardIndex].setBackgroundResource(DrawableResources.playerLabelBackground);
                // For an occupied seat, seatCardImageIndex selects the player record, which need
                // not equal the seat's view index. With a cards key and a non-zero chip amount,
                // the label shows the short chip format; otherwise it shows the cards object's
                // ApiKeys.unKey string.
                if (this.tableContext.configManager.getUser().getPlayers().getJSONObject(seatCardImageIndex).has(this.tableContext.keys.cardsKey)) {
                    // getLong throws JSONException when the value is not a number; that exception
                    // sends control to the fallback in the catch below.
                    if (this.tableContext.configManager.getUser().getPlayers().getJSONObject(seatCardImageIndex).has(this.tableContext.keys.chipAmountKey) && this.tableContext.configManager.getUser().getPlayers().getJSONObject(seatCardImageIndex).getLong(this.tableContext.keys.chipAmountKey) != 0) {
                        String chipText3 = tableContext.formatChipsShort(this.tableContext.configManager.getUser().getPlayers().getJSONObject(seatCardImageIndex).optLong(this.tableContext.keys.chipAmountKey));
                        this.seatLabels3[seatCardIndex].setText(String.format("%s", chipText3));
                    } else {
                        // Example: a player with cards and a chip amount of 0 shows the unKey text
                        // instead of "0".
                        String cardText = this.tableContext.configManager.getUser().getPlayers().getJSONObject(seatCardImageIndex).getJSONObject(this.tableContext.keys.cardsKey).getString(ApiKeys.unKey);
                        this.seatLabels3[seatCardIndex].setText(String.format("%s", cardText));
                    }
                } else if (this.tableContext.configManager.getUser().getPlayers().getJSONObject(seatCardImageIndex).has(this.tableContext.keys.chipAmountKey) && this.tableContext.configManager.getUser().getPlayers().getJSONObject(seatCardImageIndex).getLong(this.tableContext.keys.chipAmountKey) != 0) {
                    if (this.tableContext.configManager.getUser().getPlayers().getJSONObject(seatCardImageIndex).has(this.tableContext.keys.chipAmountKey)) {
                        String chipRound = tableContext.formatChipsShort(this.tableContext.configManager.getUser().getPlayers().getJSONObject(seatCardImageIndex).optLong(this.tableContext.keys.chipAmountKey));
                        this.seatLabels3[seatCardIndex].setText(String.format("%s", chipRound));
                    } else {
                        String cardText2 = this.tableContext.configManager.getUser().getPlayers().getJSONObject(seatCardImageIndex).getJSONObject(this.tableContext.keys.cardsKey).getString(ApiKeys.unKey);
                        this.seatLabels3[seatCardIndex].setText(String.format("%s", cardText2));
                    }
                } else {
                    // With no cards key and no non-zero chips, getJSONObject on the missing cards
                    // key throws JSONException, so the label is filled by the catch below.
                    String playerCardValue = this.tableContext.configManager.getUser().getPlayers().getJSONObject(seatCardImageIndex).getJSONObject(this.tableContext.keys.cardsKey).getString(ApiKeys.unKey);
                    this.seatLabels3[seatCardIndex].setText(playerCardValue);
                }
            } catch (JSONException e32) {
                this.tableContext.logException(e32);
                e32.printStackTrace();
                new StringBuilder().append("_TUTORIAL :  USER CHIPS  SET : ERROR : ").append(e32);
                new StringBuilder().append("_TUTORIAL :  USER CHIPS  SET : ERROR : ").append(this.tableContext.configManager.getUser().getSeats().toString());
                try {
                    if (this.tableContext.configManager.getUser().getSeats().getJSONObject(seatCardImageIndex).has(this.tableContext.keys.chipAmountKey)) {
                        new StringBuilder().append("USER CHIP → 23 ").append(tableContext.formatChipsShort(this.tableContext.configManager.getUser().getSeats().getJSONObject(seatCardImageIndex).optLong(this.tableContext.keys.chipAmountKey)));
                        this.seatLabels3[seatCardIndex].setText(String.format("%s", tableContext.formatChipsShort(this.tableContext.configManager.getUser().getSeats().getJSONObject(seatCardImageIndex).optLong(this.tableContext.keys.chipAmountKey))));
                    } else {
                        String playerCardValue2 = this.tableContext.configManager.getUser().getPlayers().getJSONObject(seatCardImageIndex).getJSONObject(this.tableContext.keys.cardsKey).getString(ApiKeys.unKey);
                        new StringBuilder().append("USER CHIP → 24 ").append(playerCardValue2);
                        this.seatLabels3[seatCardIndex].setText(String.format("%s", playerCardValue2));
                    }
                } catch (JSONException e322) {
                    e322.printStackTrace();
                }
            }
            // Repeats the visibility rule from the top for the occupied state, with the same
            // hidden-seat exception.
            if (!this.seatHidden || seatCardIndex != this.hiddenSeatIndex) {
                this.seatContainers[seatCardIndex].setVisibility(View.VISIBLE);
            }
        }
    }

    public void showInputDialog() {
        try {
            // Creating a dialog for a destroyed or finishing activity fails in Android, so the
            // method does nothing in that case.
            if (isDestroyed() || isFinishing())
                return;

            Table_Screen self = this;

            // The dialog is built on the activity field, not on this, so that field must be set.
            // Its callback passes type, message and requiredProduct straight to handleMessage.
            new LowBalanceDialog(
                    activity,
                    StyleResources.lowBalanceDialogTheme,
                    (type, message, requiredProduct) ->
                            self.handleMessage(type, message, requiredProduct)
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a dialog with two input fields. The title, message and the subtitle (only when
     * allowed) are shown, and the second field is prefilled with description. Confirm hands both
     * fields, the flag, the two values and the hint view to submitOtp.
     */
    void showMessageDialog(String title, String subtitle, boolean isAdAvailableOrPremium, long firstValue, long secondValue, String message, String description) {
        try {
            // Dismissing before clearing keeps two copies of this dialog from being on screen at
            // once; a failure is logged and a new dialog is still built.
            if (this.dialog2 != null && this.dialog2.isShowing()) {
                this.dialog2.dismiss();
            }
            this.dialog2 = null;
        } catch (Exception e) {
            this.tableContext.logException(e);
            e.printStackTrace();
            new StringBuilder().append(">>>>>>>> EXCEPTION 22222 >>> ").append(e);
        }
        // Everything from here on is outside any try, so a missing view id or a wrong cast throws
        // out of the method.
        this.dialog2 = new Dialog(this, StyleResources.dialogTheme);
        this.dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog2.setContentView(LayoutResources.inputDialog);
        TextView buySubscriptionTitle = (TextView) this.dialog2.findViewById(ResourceIds.titleId);
        buySubscriptionTitle.setTypeface(this.tableContext.boldFont);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the sizes are raw pixels already scaled by
        // scaleY; widths and horizontal padding use scaleX.
        buySubscriptionTitle.setTextSize(0, this.tableContext.scaleY(32));
        TextView gamePlayMessage = (TextView) this.dialog2.findViewById(ResourceIds.subtitleId);
        gamePlayMessage.setTypeface(this.tableContext.boldFont);
        gamePlayMessage.setTextSize(0, this.tableContext.scaleY(26));
        TextView retryTxt = (TextView) this.dialog2.findViewById(ResourceIds.messageId);
        retryTxt.setTypeface(this.tableContext.boldFont);
        retryTxt.setTextSize(0, this.tableContext.scaleY(22));
        retryTxt.setPadding(this.tableContext.scaleX(40), this.tableContext.scaleY(20), this.tableContext.scaleX(40), this.tableContext.scaleY(20));
        TextView coinsTxt = (TextView) this.dialog2.findViewById(ResourceIds.hintId);
        coinsTxt.setTypeface(this.tableContext.boldFont);
        coinsTxt.setTextSize(0, this.tableContext.scaleY(18));
        coinsTxt.setPadding(this.tableContext.scaleX(40), this.tableContext.scaleY(20), this.tableContext.scaleX(40), this.tableContext.scaleY(20));
        // The hint text starts empty; the view itself is passed to submitOtp.
        coinsTxt.setText("");
        Button subscribeButton = (Button) this.dialog2.findViewById(ResourceIds.confirmId);
        subscribeButton.setTypeface(this.tableContext.boldFont);
        subscribeButton.setTextSize(0, this.tableContext.scaleY(22));
        subscribeButton.setPadding(this.tableContext.scaleX(40), this.tableContext.scaleY(0), this.tableContext.scaleX(40), this.tableContext.scaleY(0));
        Button watchAdButton = (Button) this.dialog2.findViewById(ResourceIds.cancelId);
        watchAdButton.setTypeface(this.tableContext.boldFont);
        watchAdButton.setTextSize(0, this.tableContext.scaleY(22));
        watchAdButton.setPadding(this.tableContext.scaleX(40), this.tableContext.scaleY(0), this.tableContext.scaleX(40), this.tableContext.scaleY(0));
        // The second button is always hidden, though its size and margin are still set below.
        watchAdButton.setVisibility(View.GONE);
        EditText clearAll = (EditText) this.dialog2.findViewById(ResourceIds.amountId);
        clearAll.setTypeface(this.tableContext.boldFont);
        clearAll.setTextSize(0, this.tableContext.scaleY(22));
        clearAll.setPadding(this.tableContext.scaleX(20), this.tableContext.scaleY(0), this.tableContext.scaleX(0), this.tableContext.scaleY(0));
        EditText editCode = (EditText) this.dialog2.findViewById(ResourceIds.secondId);
        editCode.setTypeface(this.tableContext.boldFont);
        editCode.setTextSize(0, this.tableContext.scaleY(22));
        editCode.setPadding(this.tableContext.scaleX(0), this.tableContext.scaleY(0), this.tableContext.scaleX(0), this.tableContext.scaleY(0));
        editCode.setVisibility(View.VISIBLE);
        editCode.setText(description);
        // Focus starts in the amount field, while the second field already holds the description
        // text.
        clearAll.requestFocus();
        View btnClose = (Button) this.dialog2.findViewById(ResourceIds.closeId);
        // The casts require each of these views to sit directly inside a ConstraintLayout. The
        // params are edited in place before the dialog is shown, so the first layout pass uses
        // them.
        ViewGroup.MarginLayoutParams rl = (ConstraintLayout.LayoutParams) this.dialog2.findViewById(ResourceIds.rootId).getLayoutParams();
        rl.width = this.tableContext.scaleX(700);
        rl.height = this.tableContext.scaleY(450);
        ViewGroup.MarginLayoutParams rlClose = (ConstraintLayout.LayoutParams) this.dialog2.findViewById(ResourceIds.closeId).getLayoutParams();
        rlClose.width = this.tableContext.scaleX(60);
        rlClose.height = this.tableContext.scaleY(60);
        ViewGroup.MarginLayoutParams rlSubscribe = (ConstraintLayout.LayoutParams) this.dialog2.findViewById(ResourceIds.confirmId).getLayoutParams();
        rlSubscribe.width = this.tableContext.scaleX(218);
        rlSubscribe.height = this.tableContext.scaleY(56);
        ViewGroup.MarginLayoutParams rlWatchAd = (ConstraintLayout.LayoutParams) this.dialog2.findViewById(ResourceIds.cancelId).getLayoutParams();
        rlWatchAd.width = this.tableContext.scaleX(218);
        rlWatchAd.height = this.tableContext.scaleY(56);
        rlWatchAd.leftMargin = this.tableContext.scaleX(40);
        ViewGroup.MarginLayoutParams rlCoinAmount = (ConstraintLayout.LayoutParams) this.dialog2.findViewById(ResourceIds.amountId).getLayoutParams();
        rlCoinAmount.height = this.tableContext.scaleY(60);
        rlCoinAmount.leftMargin = this.tableContext.scaleX(10);
        rlCoinAmount.rightMargin = this.tableContext.scaleX(80);
        ViewGroup.MarginLayoutParams rlTime = (ConstraintLayout.LayoutParams) this.dialog2.findViewById(ResourceIds.secondId).getLayoutParams();
        rlTime.width = this.tableContext.scaleX(120);
        rlTime.height = this.tableContext.scaleY(60);
        rlTime.leftMargin = this.tableContext.scaleX(80);
        rlTime.rightMargin = this.tableContext.scaleX(10);
        ViewGroup.MarginLayoutParams glScratch = (ConstraintLayout.LayoutParams) this.dialog2.findViewById(ResourceIds.contentId).getLayoutParams();
        glScratch.leftMargin = this.tableContext.scaleX(60);
        glScratch.rightMargin = this.tableContext.scaleX(60);
        buySubscriptionTitle.setText(title);
        retryTxt.setText(message);
        // The subtitle shows only when the flag is true and the text is not empty. A null subtitle
        // is never read when the flag is false, because && stops before length().
        if (isAdAvailableOrPremium && subtitle.length() > 0) {
            gamePlayMessage.setVisibility(View.VISIBLE);
            gamePlayMessage.setText(subtitle);
        } else {
            gamePlayMessage.setVisibility(View.GONE);
            gamePlayMessage.setText("");
        }
        // The close button calls dismissLoadingDialog with the clicked view, not
        // dialog2.dismiss().
        btnClose.setOnClickListener(v -> dismissLoadingDialog(v));
        // The lambda captures the two fields and the hint view, so submitOtp reads their text at
        // the moment Confirm is tapped.
        subscribeButton.setOnClickListener(v -> submitOtp(clearAll, editCode, isAdAvailableOrPremium, firstValue, secondValue, coinsTxt, v));
        if (isAdAvailableOrPremium) {
            // The flag picks which key set is sent to logPayerConversion. This logging happens
            // whenever the dialog is built, before it is shown.
            this.tableContext.logPayerConversion(this.tableContext.keys.eventKey, this.tableContext.keys.sourceKey, this.tableContext.keys.planKey, "", "");
        } else {
            this.tableContext.logPayerConversion(this.tableContext.keys.eventKey, this.tableContext.keys.currencyKey, this.tableContext.keys.amountKey, this.tableContext.keys.orderKey, "");
        }
        try {
            // The dialog is shown only while the activity is not finishing; a failure while
            // showing is logged and does not reach the caller.
            if (!isFinishing()) {
                this.tableContext.showDialogSafely(this.dialog2, this);
            }
        } catch (Exception e2) {
            this.tableContext.logException(e2);
            e2.printStackTrace();
            new StringBuilder().append(">>>>>>>> EXCEPTION 33333 >>> ").append(e2);
        }
    }

}
