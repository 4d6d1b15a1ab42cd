/*
 * Applies one server table-update message to the card table screen. The method reads the message's
 * data object and resolves which seat it concerns. Depending on the game type in
 * AppSession.tableState(), it then either deals card images with a flying-card animation or counts
 * a bet for that seat. After that it refreshes the seat's chip label, writes the new value into
 * the shared seat data array and plays the fade and chip-to-pot animations. Last, it schedules
 * follow-up work. Every per-seat view is reached through seatSlots[seatOrder[seat]][0], so both
 * arrays must already be filled for the current table before any update arrives.
 */
package com.miraria;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;

import app.base.BaseActivity;
import app.base.BillingManager;

import app.table.ActionCallback;
import app.table.AppSession;
import app.table.GameConstants;
import app.table.TimerListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.C;
import utils.CircularProgress;
import utils.Logger2;

public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {
    /**
     * Maps a seat-order position to its view slots; only column 0 is read here, and it picks the
     * slot index into seatLabels, seatLayouts, seatCardViews, cardPositions and the chip arrays.
     */
    public int[][] seatSlots;
    /**
     * Converts a server seat number into the row index used with seatSlots.
     */
    public int[] seatOrder;
    ConstraintLayout rootLayout;
    FrameLayout actionPanel;
    TextView turnIndicatorText;
    ImageView avatarImage;
    float cardBaseX;
    float labelX;
    float cardBaseY;
    float labelY;
    ImageView bluffCardImage;
    Animation fadeAnimation2;
    ImageView card1;
    TextView amountText;
    TextView chipCountText;
    TextView timerText;
    int stakeValue;
    FrameLayout bottomPanel;
    TextView dealerText;
    Animation chipAnimation;
    CheckBox autoRebuyCheck;
    /**
     * Target point per view slot for a dealt card, with x at index 0 and y at index 1, passed to
     * animateBluffCard as the end position.
     */
    int[][] cardPositions;
    FrameLayout bettingPanel;
    CheckBox sitOutCheck;
    long potAmount;
    float cardScale;
    TextView balanceLabel2;
    /**
     * Fallback for the value under timestampKey when an update lacks that key.
     */
    private long lastBetAmount;
    JSONObject updateChipsObj;
    private Dialog dialog3;
    Button actionButton;
    public boolean isSeated;
    TextView[] seatLabels;
    /**
     * Card views per slot and per card round; the round index is kept below 3 by the round < 3
     * guards.
     */
    ImageView[][] seatCardViews;
    float[][] cardOffsets;
    float[] chipStartX;
    float[] chipStartY;
    ImageView[] seatCardImages;
    TextView[] seatChipTexts;
    LinearLayout[] seatLayouts;
    int betRound;
    boolean[] seatActive;
    boolean cardsDealt;
    boolean gameRunning;
    /**
     * Cleared whenever a card is dealt, and set only when an update's message equals
     * GameConstants.blindType.
     */
    boolean canHalve;
    boolean showPending;
    int dealerSeat;
    int chaalCount;
    CircularProgress[] progressBars;
    int roundCount;
    C appUtils;
    int seatSlot;
    boolean sideshowActive;
    int chipOffset;
    private boolean waitingForUpdate;
    private final boolean isTestMode;
    private final String[] actionNames;
    private boolean flagC;
    /**
     * Holds the seatNumberKey value of the most recent update that carried it; bluff-mode dealing
     * uses it as the seat, so an update without that key reuses the earlier seat.
     */
    private int retryCount;

    /**
     * Throws JSONException when the text is not JSON or has no object under dataKey, since dataKey
     * is read outside any try block.
     */
    public void applyTableUpdate(String response) throws JSONException {
        JSONObject editTableUpdate = new JSONObject(response);

        int seatIndex;
        // Seat precedence is seatKey, then indexKey, then 0; for example data {seat:3, index:1}
        // resolves to 3, and data with neither key resolves to seat 0.
        if (editTableUpdate.getJSONObject(GameConstants.dataKey).has(GameConstants.seatKey)) {
            seatIndex = editTableUpdate.getJSONObject(GameConstants.dataKey).getInt(GameConstants.seatKey);
        } else if (editTableUpdate.getJSONObject(GameConstants.dataKey).has(GameConstants.indexKey)) {
            seatIndex = editTableUpdate.getJSONObject(GameConstants.dataKey).getInt(GameConstants.indexKey);
        } else {
            seatIndex = 0;
        }

        Logger2.log(Logger2.TAG, "_GAME TYPE::::::" + AppSession.tableState().gameType());

        if (editTableUpdate.getJSONObject(GameConstants.dataKey).has(GameConstants.seatNumberKey)) {
            retryCount = editTableUpdate.getJSONObject(GameConstants.dataKey).getInt(GameConstants.seatNumberKey);
        }

        // fallbackSeat is set before any work that can throw, so both the normal path and the
        // catch below end with userSeatIndex equal to seatIndex.
        int fallbackSeat = 0;
        int userSeatIndex;
        try {
            fallbackSeat = seatIndex;
            // The two named types take the cardArrayKey branch below; every other type goes here,
            // where only bluff and gameTypeNames[4] do anything.
            if (!AppSession.tableState().gameType().equalsIgnoreCase(GameConstants.gameTypeFirst) && !AppSession.tableState().gameType().equalsIgnoreCase(GameConstants.gameTypeSecond)) {
                if (AppSession.tableState().gameType().equalsIgnoreCase(GameConstants.gameTypeBluff)) {
                    String card = editTableUpdate.getJSONObject(GameConstants.dataKey).getString(GameConstants.cardKey);
                    int totalCards = editTableUpdate.getJSONObject(GameConstants.dataKey).getInt(GameConstants.countKey);
                    cardsDealt = true;
                    canHalve = false;
                    int round = editTableUpdate.getJSONObject(GameConstants.dataKey).getInt(GameConstants.cardRoundKey);
                    // advanceDealer runs once for every dealt card, including cards whose round is
                    // 3 or higher and is skipped below.
                    advanceDealer();
                    // Only rounds 0 to 2 have a card view, so a later round is counted through
                    // advanceDealer but draws nothing.
                    if (round < 3) {
                        // The drawable name is the card string with dashes removed and
                        // lower-cased, for example "X-Y" becomes "xy"; getIdentifier returns 0 if
                        // no such drawable exists.
                        int drawableId = getResources().getIdentifier(card.replace("-", "").toLowerCase(), "drawable", getPackageName());
                        // "B" is a face-down card
                        if (card.equalsIgnoreCase("B")) {
                            // The blind back is used only in the first bet round and only for a
                            // seat isSeatHidden reports; the seat view then gets blindSeatCard
                            // while the flying image gets blindCardBack.
                            if (AppSession.tableState().blindEnabled && betRound == 0 && isSeatHidden(retryCount)) {
                                drawableId = IdResources.blindCardBack;
                                seatCardViews[seatSlots[seatOrder[retryCount]][0]][round].setImageResource(IdResources.blindSeatCard);
                            } else if (AppSession.tableState().isSideBet()) {
                                drawableId = IdResources.sideCardBack;
                                seatCardViews[seatSlots[seatOrder[retryCount]][0]][round].setImageResource(drawableId);
                            } else {
                                drawableId = IdResources.normalCardBack;
                                seatCardViews[seatSlots[seatOrder[retryCount]][0]][round].setImageResource(drawableId);
                            }
                        }

                        Logger2.log(Logger2.TAG, "_BLUFF MODE INFO Added::::::CARDS COUNT :::" + totalCards);
                        AppSession.tableState().seatCardCounts.put(retryCount, totalCards);

                        // A count of 1 starts a fresh list, replacing any earlier one. Counts 2 to
                        // 3 append to the list stored for the seat, up to three cards. Larger
                        // counts leave the list unchanged.
                        if (totalCards == 1) {
                            Logger2.log(Logger2.TAG, "_BLUFF MODE INFO Added:::1111:::SEAT :::" + retryCount);
                            JSONArray cards = new JSONArray();
                            cards.put(card);
                            AppSession.tableState().seatCardLists.put(retryCount, cards);
                        } else if (totalCards <= 3) {
                            Logger2.log(Logger2.TAG, "_BLUFF MODE INFO Added:::2222:::SEAT :::" + retryCount);

                            // Expects a list already stored for the seat from an earlier count-1
                            // card; any exception here is caught below after the count has been
                            // saved.
                            JSONArray existing = (JSONArray) AppSession.tableState().seatCardLists.get(retryCount);

                            if (existing.length() < 3) {
                                existing.put(card);
                                AppSession.tableState().seatCardLists.put(retryCount, existing);
                            }
                        }

                        // The single shared bluffCardImage flies from (cardBaseX, cardBaseY) to
                        // the slot's cardPositions point, while the seat view already shows the
                        // final image.
                        bluffCardImage.setImageResource(drawableId);
                        seatCardViews[seatSlots[seatOrder[retryCount]][0]][round].setImageResource(drawableId);
                        int[] cardPosition = cardPositions[seatSlots[seatOrder[retryCount]][0]];
                        animateBluffCard(bluffCardImage, cardBaseX, cardPosition[0], cardBaseY, cardPosition[1], retryCount, round);
                    }
                } else if (AppSession.tableState().gameType().equalsIgnoreCase(GameConstants.gameTypeNames[4])
                        && editTableUpdate.getJSONObject(GameConstants.dataKey).has(GameConstants.seatKey)) {
                    int betSeat = editTableUpdate.getJSONObject(GameConstants.dataKey).getInt(GameConstants.seatKey);
                    int betCount;
                    // A seat with no stored count starts at 0, so its first bet stores 1, and each
                    // later bet adds one.
                    if (AppSession.tableState().seatBetCounts.containsKey(Integer.valueOf(betSeat)) && AppSession.tableState().seatBetCounts.get(Integer.valueOf(betSeat)) != null && AppSession.tableState().seatBetCounts.containsKey(Integer.valueOf(betSeat))) {
                        betCount = ((Integer) AppSession.tableState().seatBetCounts.get(Integer.valueOf(betSeat))).intValue();
                    } else {
                        betCount = 0;
                    }
                    AppSession.tableState().seatBetCounts.put(betSeat, betCount + 1);
                }
            } else if (editTableUpdate.getJSONObject(GameConstants.dataKey).has(GameConstants.cardArrayKey)) {

                JSONArray cardsArray = editTableUpdate.getJSONObject(GameConstants.dataKey)
                        .getJSONArray(GameConstants.cardArrayKey);

                // Each entry carries its own seat index, but the count and round are read from the
                // top-level data, so every card in one update shares them.
                for (int i = 0; i < cardsArray.length(); i++) {

                    int userIndex = cardsArray.getJSONObject(i).getInt(GameConstants.indexKey);
                    String card = cardsArray.getJSONObject(i).getString(ApiKeys.cardsKey);
                    int totalCards = editTableUpdate.getJSONObject(GameConstants.dataKey).getInt(GameConstants.countKey);

                    cardsDealt = true;
                    canHalve = false;
                    int round = editTableUpdate.getJSONObject(GameConstants.dataKey).getInt(GameConstants.cardRoundKey);
                    advanceDealer();
                    if (round < 3) {

                        String cleanCard = card.replace("-", "").toLowerCase();

                        int drawableId = getResources().getIdentifier(cleanCard, "drawable", getPackageName());
                        // "B" is a face-down card
                        if (card.equalsIgnoreCase("B")) {
                            if (AppSession.tableState().blindEnabled && betRound == 0 && isSeatHidden(userIndex)) {
                                drawableId = IdResources.blindCardBack;
                                seatCardViews[seatSlots[seatOrder[userIndex]][0]][round].setImageResource(IdResources.blindSeatCard);
                            } else if (AppSession.tableState().isSideBet()) {
                                drawableId = IdResources.sideCardBack;
                                seatCardViews[seatSlots[seatOrder[userIndex]][0]][round].setImageResource(drawableId);
                            } else {
                                drawableId = IdResources.normalCardBack;
                                seatCardViews[seatSlots[seatOrder[userIndex]][0]][round].setImageResource(drawableId);
                            }
                        }

                        Logger2.log(Logger2.TAG, "_BLUFF MODE INFO Added::::::CARDS COUNT :::" + totalCards);
                        AppSession.tableState().seatCardCounts.put(userIndex, totalCards);

                        if (totalCards == 1) {
                            Logger2.log(Logger2.TAG, "_BLUFF MODE INFO Added:::1111:::SEAT :::" + userIndex);
                            JSONArray cards = new JSONArray();
                            cards.put(card);
                            AppSession.tableState().seatCardLists.put(userIndex, cards);
                        } else if (totalCards <= 3) {
                            Logger2.log(Logger2.TAG, "_BLUFF MODE INFO Added:::2222:::SEAT :::" + userIndex);

                            JSONArray existing = (JSONArray) AppSession.tableState().seatCardLists.get(userIndex);

                            if (existing.length() < 3) {
                                existing.put(card);
                                AppSession.tableState().seatCardLists.put(userIndex, existing);
                            }
                        }

                        // seatCardImages is indexed by the raw seat number, unlike the slot-mapped
                        // seatCardViews, so each seat animates its own flying image.
                        seatCardImages[userIndex].setImageResource(drawableId);
                        seatCardViews[seatSlots[seatOrder[userIndex]][0]][round].setImageResource(drawableId);
                        int[] cardPosition = cardPositions[seatSlots[seatOrder[userIndex]][0]];
                        animateBluffCard(seatCardImages[userIndex], cardBaseX, cardPosition[0], cardBaseY, cardPosition[1], userIndex, round);
                    }
                }
            }
            // Reached only when the card handling above did not throw.
            userSeatIndex = seatIndex;
        } catch (Exception e) {
            userSeatIndex = fallbackSeat;
            e.printStackTrace();
        }

        if (editTableUpdate.getJSONObject(GameConstants.dataKey).has(GameConstants.timestampKey)) {
            editTableUpdate.getJSONObject(GameConstants.dataKey).getInt(GameConstants.timestampKey);
        }

        // Uses lastBetAmount when the update has no timestampKey.
        long timeA = editTableUpdate.getJSONObject(GameConstants.dataKey).has(GameConstants.timestampKey)
                ? editTableUpdate.getJSONObject(GameConstants.dataKey).getLong(GameConstants.timestampKey) : lastBetAmount;
        long amountA;
        // A missing amount becomes 0, which skips updateChips below.
        if (editTableUpdate.getJSONObject(GameConstants.dataKey).has(GameConstants.amountKey)) {
            amountA = editTableUpdate.getJSONObject(GameConstants.dataKey).getLong(GameConstants.amountKey);
        } else {
            amountA = 0L;
        }

        // Updating chips label value from json
        seatLabels[seatSlots[seatOrder[userSeatIndex]][0]].setVisibility(View.VISIBLE);
        if (amountA != 0L) {
            updateChips(userSeatIndex, amountA, false);
        }

        // optString yields an empty string when messageKey is absent; the later checks treat an
        // empty string as no message.
        String utsDealerType = editTableUpdate.getJSONObject(GameConstants.dataKey).optString(GameConstants.messageKey);

        new StringBuilder().append(" >>>> User_Chaal_layout >>>> UCC CHANGE 222 Before >>> ").append(AppSession.tableState().seatDataArray().getJSONObject(userSeatIndex).toString());
        // The seat's chipsUpdateKey is written only for a seat update or a sideshow update, and
        // both need timestampKey; other updates leave it as it was.
        if (editTableUpdate.getJSONObject(GameConstants.dataKey).has(GameConstants.seatKey) && editTableUpdate.getJSONObject(GameConstants.dataKey).has(GameConstants.timestampKey)) {
            AppSession.tableState().seatDataArray().getJSONObject(userSeatIndex).put(GameConstants.chipsUpdateKey, timeA);
        } else if (editTableUpdate.getJSONObject(GameConstants.dataKey).has(GameConstants.typeNameKey) && editTableUpdate.getJSONObject(GameConstants.dataKey).
                getString(GameConstants.typeNameKey).equalsIgnoreCase("sideshow") && editTableUpdate.getJSONObject(GameConstants.dataKey).has(GameConstants.timestampKey)) {
            AppSession.tableState().seatDataArray().getJSONObject(userSeatIndex).put(GameConstants.chipsUpdateKey, timeA);

        }


        new StringBuilder().append(" >>>> User_Chaal_layout >>>> UCC CHANGE 222 After >>> ").append(AppSession.tableState().seatDataArray().getJSONObject(userSeatIndex).toString());
        try {

            new StringBuilder().append(" >>>> User_Chaal_layout >>>> VISIBILITY >>>> CHECK >>> ").append(seatLayouts[seatSlots[seatOrder[userSeatIndex]][0]].getVisibility()).append(" >>>> 232323");


            if (editTableUpdate.getJSONObject(GameConstants.dataKey).has(GameConstants.seatKey) && editTableUpdate.getJSONObject(GameConstants.dataKey).has(GameConstants.timestampKey)) {

                // Any running animation is cleared first so fadeAnimation2 restarts from its
                // beginning.
                if (seatLayouts[seatSlots[seatOrder[userSeatIndex]][0]] != null && seatLayouts[seatSlots[seatOrder[userSeatIndex]][0]].getAnimation() != null) {
                    seatLayouts[seatSlots[seatOrder[userSeatIndex]][0]].clearAnimation();
                }
                seatLayouts[seatSlots[seatOrder[userSeatIndex]][0]].startAnimation(fadeAnimation2);


            } else if (editTableUpdate.getJSONObject(GameConstants.dataKey).has(GameConstants.typeNameKey) && editTableUpdate.getJSONObject(GameConstants.dataKey).
                    getString(GameConstants.typeNameKey).equalsIgnoreCase("sideshow") && editTableUpdate.getJSONObject(GameConstants.dataKey).has(GameConstants.timestampKey)) {
                if (seatLayouts[seatSlots[seatOrder[userSeatIndex]][0]] != null && seatLayouts[seatSlots[seatOrder[userSeatIndex]][0]].getAnimation() != null) {
                    seatLayouts[seatSlots[seatOrder[userSeatIndex]][0]].clearAnimation();
                }
                seatLayouts[seatSlots[seatOrder[userSeatIndex]][0]].startAnimation(fadeAnimation2);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        new StringBuilder().append(">>>>> UTS RECEIVED >>> USER SEAT INDEX 1111 >>>> ").append(userSeatIndex);


        // This branch also needs the seat to be visible per isSeatHidden. The label shows amountA,
        // while the pot animation and displayed amount use timeA.
        if (editTableUpdate.getJSONObject(GameConstants.dataKey).has(GameConstants.seatKey) && editTableUpdate.getJSONObject(GameConstants.dataKey).has(GameConstants.timestampKey) && !isSeatHidden(userSeatIndex)) {

            canHalve = utsDealerType.equalsIgnoreCase(GameConstants.blindType);
            seatLabels[seatSlots[seatOrder[userSeatIndex]][0]].setVisibility(View.VISIBLE);

            new StringBuilder().append("USER CHIP \u2192 14 ").append(appUtils.formatChipsShort(amountA));
            seatLabels[seatSlots[seatOrder[userSeatIndex]][0]].setText(appUtils.formatChipsShort(amountA));

            int slot = seatSlots[seatOrder[userSeatIndex]][0];
            // chipOffset / 3 is integer division, so a chipOffset of 30 shifts the chip start 10
            // pixels left of the slot's chipStartX.
            animateChipsToPot(2, timeA, seatChipTexts[slot], chipStartX[slot] - chipOffset / 3, chipStartY[slot], labelX, labelY, 0, 700, utsDealerType);
            updateDisplayedAmount(timeA);
        } else if (editTableUpdate.getJSONObject(GameConstants.dataKey).has(GameConstants.typeNameKey) && editTableUpdate.getJSONObject(GameConstants.dataKey).getString(GameConstants.typeNameKey).
                equalsIgnoreCase("sideshow") && editTableUpdate.getJSONObject(GameConstants.dataKey).has(GameConstants.timestampKey) && !isSeatHidden(userSeatIndex)) {

            canHalve = utsDealerType.equalsIgnoreCase(GameConstants.blindType);
            seatLabels[seatSlots[seatOrder[userSeatIndex]][0]].setVisibility(View.VISIBLE);


            seatLabels[seatSlots[seatOrder[userSeatIndex]][0]].setText(appUtils.formatChipsShort(amountA));
            int slot = seatSlots[seatOrder[userSeatIndex]][0];
            // Same as the seat branch but passes 3 to animateChipsToPot instead of 2.
            animateChipsToPot(3, timeA, seatChipTexts[slot], chipStartX[slot] - chipOffset / 3, chipStartY[slot], labelX, labelY, 0, 700, utsDealerType);
            updateDisplayedAmount(timeA);
        } else {
            // Updates with neither form only refresh label 4 with appUtils.userChips, and only
            // when isBettingClosed is true; chaalCount is reset either way.
            if (isBettingClosed()) {
                seatLabels[4].setVisibility(View.VISIBLE);
                new StringBuilder().append("USER CHIP \u2192 8 ").append(appUtils.formatChipsShort(appUtils.userChips));
                seatLabels[4].setText(appUtils.formatChipsShort(appUtils.userChips));
            }
            chaalCount = 0;
        }
        // The message is saved as the seat's result for every game type except "bluff".
        if (!utsDealerType.equalsIgnoreCase("") && !AppSession.tableState().gameType().equalsIgnoreCase("bluff")) {
            AppSession.tableState().seatDataArray().getJSONObject(userSeatIndex).put(GameConstants.resultKey, utsDealerType);
        }

        // The two named types run pendingCount after 700 ms through a Handler on the current
        // thread's looper, and skip it once the activity is finishing. Every other type except
        // gameTypeNames[3] reloads through loadTableData at once.
        if (AppSession.tableState().gameType().equalsIgnoreCase(GameConstants.gameTypeFirst) || AppSession.tableState().gameType().equalsIgnoreCase(GameConstants.gameTypeSecond)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Guards against touching an activity that is closing when the delayed
                        // task runs.
                        if (!Table_Screen.this.isFinishing()) {
                            Table_Screen.pendingCount(Table_Screen.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 700L);
        } else if (!AppSession.tableState().gameType().equalsIgnoreCase(GameConstants.gameTypeNames[3])) {
            loadTableData();
        }
    }
}
