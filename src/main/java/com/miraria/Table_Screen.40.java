/*
 * Drives a card table screen. It turns incoming JSON messages about a player's bet into updates of
 * seat timers, chip labels, dealt card images, bluff card records and the pot, and it decides
 * whether the local player's turn is still pending. Server seat numbers never index views
 * directly: they pass through seatOrder and then seatViewIndex to reach a UI slot, and slot 4 is
 * the one whose chip label shows gameState.userChips. Shared round state lives in
 * gameState.session.current(), whose seat JSON objects are written here (chaal amount, player
 * status) and cleared by resetRoundUi. Other threads reach the UI through postErrorLog and the
 * static uiHandler.
 */
package com.miraria;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.github.abdularis.civ.CircleImageView;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import base.BaseActivity;
import app.base.BillingManager;

import game.ActionCallback;
import game.TimerListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.AppConfig;
import utils.CircularProgress;
import utils.Logger2;
import utils.PreferenceManager;

public class Table_Screen extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {


    /**
     * Static, so it is shared by every instance of the screen; postUiMessage does nothing while it
     * is null.
     */
    public static Handler uiHandler;
    /**
     * Maps an ordered seat position to UI slot data, and column 0 is the UI slot index used
     * throughout, as in seatViewIndex[seatOrder[seat]][0].
     */
    public int[][] seatViewIndex;
    /**
     * Indexed by server seat number; the value is the position looked up in seatViewIndex.
     */
    public int[] seatOrder;
    // ===================================================
    // LAYOUTS
    // ===================================================

    ConstraintLayout rootLayout;
    FrameLayout bottomPanel;
    TextView amountText;
    ImageView avatarImage;
    Button actionButton;
    Button showButton;
    float cardStartX;
    FrameLayout cardLayer;
    float potX;
    float cardStartY;
    float potY;
    ImageView hideCardSlot;
    Animation chipAnimation;
    ImageView avatarImage5;
    TextView timerText;
    long totalChips;
    TextView bottomInfoLabel;
    TextView playText;
    int dealCount;
    FrameLayout actionPanel;
    Animation fadeAnimation2;
    CheckBox autoCheckBox;
    AnimationDrawable activeAnimation;
    Toast toast;
    /**
     * Per UI slot, the x and y target passed to animateCardDeal as the end point of a dealt card.
     */
    int[][] cardTargets;
    FrameLayout bettingPanel;
    long lastActionTime;
    float scaleY;
    TextView messageText;
    CountDownTimer cancelTimer;
    TextView chatText;
    /**
     * Default chaal amount used when a message carries no chaal amount; resetRoundUi sets it from
     * the session balance.
     */
    private long betAmount2;
    private String playerJsonCache;
    private LinearLayout infoLayout;
    private TextView headerLabel;
    private TextView dialogLabel;
    private TextView balanceLabel;
    private ImageView batteryIcon;
    private Bitmap backgroundBitmap;
    JSONObject pendingData;
    private LinearLayout dialogRowLayout;
    private TextView blindText;
    private Dialog dialog;
    private CircleImageView profileAvatar;
    Button actionButton7;
    public boolean isSeated;
    ImageView[] cardImages5;
    String[] seatNames;
    TextView[] seatChipTexts;
    /**
     * Indexed first by UI slot, then by card slot 0 to 2; isMyTurnPending checks card slot 1 of UI
     * slot 4.
     */
    ImageView[][] seatCardViews;
    float[][] cardPositions;
    float[] chipLabelX;
    float[] chipLabelY;
    /**
     * Indexed by server seat number, not by UI slot, unlike seatCardViews.
     */
    ImageView[] dealtCards;
    TextView[] chaalTexts;
    TextView[] seatBadges;
    LinearLayout[] chaalLayouts;
    int cardViewMode;
    boolean[] seatOccupied;
    boolean bluffCardsShown;
    boolean isAutoPlay;
    boolean isJoined;
    boolean isBlindChaal;
    boolean canHalve;
    int betRound;
    int pendingChips;
    CircularProgress[] seatProgress;
    int activeSeat;

    // ====================================================
    // STATE VARIABLES
    // ====================================================

    AppConfig gameState;
    ImageView[] cardImages7;
    int avatarSize;
    boolean isCardAnimating;
    int cardBaseSize;
    String tableId;
    private boolean isPaused;
    private final boolean useCompactLayout;
    private boolean isClosing;

    /**
     * Applies one chaal message: it resolves the seat, resets that seat's timer views, deals any
     * bluff cards, updates chips and the pot, stores the action as the seat's status, then moves
     * the turn on.
     */
    public void handleUserChaal(String data, boolean z) throws JSONException {
        JSONObject object = new JSONObject(data);
        int seatIndex;
        // The seat is taken from userSeatKey first, then seatIndexKey, and falls back to 0 when
        // neither is present.
        if (object.has(gameState.keys.userSeatKey)) {
            seatIndex = object.getInt(gameState.keys.userSeatKey);
        } else if (object.has(gameState.keys.seatIndexKey)) {
            seatIndex = object.getInt(gameState.keys.seatIndexKey);
        } else {
            seatIndex = 0;
        }
        // Timer reset is wrapped on its own, so an out-of-range seat index is only logged here and
        // the rest of the message is still processed.
        try {
            Logger2.log(Logger2.tag, "Reset UI INDEX >>> " + seatViewIndex[seatOrder[seatIndex]][0]);
            Logger2.log(Logger2.tag, "Reset OG SEAT INDEX >>> " + seatIndex);
            stopTurnTimer(seatIndex);
            resetSeatProgress(seatViewIndex[seatOrder[seatIndex]][0]);
            hideSeatTimer(seatViewIndex[seatOrder[seatIndex]][0]);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log(Logger2.tag, "Reset Progressss >>>>> Exception >>> ");
        }
        Logger2.log(Logger2.tag, "_GAME TYPE::::::" + gameState.session.current().gameType());
        try {
            // cardCountKey and cardIndexKey are read from the outer message, so every entry of the
            // bluff card array uses the same count and card slot.
            if (object.has(gameState.keys.bluffCardsKey)) {
                JSONArray cardArray = object.getJSONArray(gameState.keys.bluffCardsKey);
                for (int c = 0; c < cardArray.length(); c++) {
                    int cardSeat = cardArray.getJSONObject(c).getInt(gameState.keys.seatIndexKey);
                    String card = cardArray.getJSONObject(c).getString(ApiKeys.cardKey);
                    int cardCount = object.getInt(gameState.keys.cardCountKey);
                    bluffCardsShown = true;
                    isBlindChaal = false;
                    int cardSlot = object.getInt(gameState.keys.cardIndexKey);
                    prepareCardDeal();
                    // Only card slots 0 to 2 are drawn; a slot of 3 or more skips the image, the
                    // bluff records and the deal animation for that entry.
                    if (cardSlot < 3) {
                        // The drawable name is the card string with dashes removed and lowercased,
                        // for example "S-10" becomes "s10"; getIdentifier returns 0 when no such
                        // drawable exists.
                        int identifier = getResources()
                                .getIdentifier(card.replace("-", "").toLowerCase(), "drawable", getPackageName());
                        // A card of "B" is a back; the marked own card art is used only in card
                        // view mode 0, with the session flag on, for a seat that isBluffSeat
                        // reports as the current user's.
                        if (card.equalsIgnoreCase("B")) {
                            if (gameState.session.current().ownBluffMarkEnabled && cardViewMode == 0 && isBluffSeat(cardSeat)) {
                                identifier = R.drawable.own_bluff_card;
                                seatCardViews[seatViewIndex[seatOrder[cardSeat]][0]][cardSlot].setImageResource(R.drawable.own_bluff_card_marked);
                            } else if (gameState.session.current().isAlternateCardBack()) {
                                identifier = R.drawable.card_back_alt;
                                seatCardViews[seatViewIndex[seatOrder[cardSeat]][0]][cardSlot].setImageResource(identifier);
                            } else {
                                identifier = R.drawable.card_back;
                                seatCardViews[seatViewIndex[seatOrder[cardSeat]][0]][cardSlot].setImageResource(identifier);
                            }
                        }
                        Logger2.log(Logger2.tag, "_BLUFF MODE INFO Added::::::CARDS COUNT :::" + cardCount);
                        gameState.session.current().bluffCardCounts.put(cardSeat, cardCount);
                        // A count of 1 starts a fresh array for the seat and replaces any earlier
                        // one; counts 2 and 3 append to the stored array until it holds three
                        // cards; counts above 3 add nothing.
                        if (cardCount == 1) {
                            Logger2.log(Logger2.tag, "_BLUFF MODE INFO Added:::1111:::SEAT :::" + cardSeat);
                            JSONArray array = new JSONArray();
                            array.put(card);
                            gameState.session.current().bluffCards.put(cardSeat, array);
                        } else if (cardCount <= 3) {
                            Logger2.log(Logger2.tag, "_BLUFF MODE INFO Added:::2222:::SEAT :::" + cardSeat);
                            // For counts 2 and 3 this assumes an array was already stored for the
                            // seat; if the get fails, the outer catch ends the remaining card
                            // entries.
                            JSONArray array = (JSONArray) gameState.session.current().bluffCards.get(cardSeat);
                            if (array.length() < 3) {
                                array.put(card);
                                gameState.session.current().bluffCards.put(cardSeat, array);
                            }
                        }
                        dealtCards[cardSeat].setImageResource(identifier);
                        seatCardViews[seatViewIndex[seatOrder[cardSeat]][0]][cardSlot].setImageResource(identifier);
                        ImageView view = dealtCards[cardSeat];
                        float startX = cardStartX;
                        int[] target = cardTargets[seatViewIndex[seatOrder[cardSeat]][0]];
                        animateCardDeal(view, startX, target[0], cardStartY, target[1], cardSeat, cardSlot);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (object.has(gameState.keys.chaalAmountKey)) {
            object.getInt(gameState.keys.chaalAmountKey);
        }
        // A missing chaal amount falls back to betAmount2, for example the session balance set in
        // resetRoundUi.
        long chaalAmount = object.has(gameState.keys.chaalAmountKey) ? object.getLong(gameState.keys.chaalAmountKey) : betAmount2;
        long chipsLeft;
        // A chips value of 0 and a missing key look the same here, and in both cases the seat's
        // chip label is not updated through updateSeatChips.
        if (object.has(gameState.keys.userChipsKey)) {
            chipsLeft = object.getLong(gameState.keys.userChipsKey);
        } else {
            chipsLeft = 0L;
        }
        String action = object.getString(gameState.keys.actionKey);
        seatChipTexts[seatViewIndex[seatOrder[seatIndex]][0]].setVisibility(View.VISIBLE);
        if (chipsLeft != 0L) {
            updateSeatChips(seatIndex, chipsLeft, false);
        }
        new StringBuilder().append(" >>>> User_Chaal_layout >>>> UCC CHANGE 222 Before 111>>> ")
                .append(gameState.session.current().seats().getJSONObject(seatIndex).toString());
        // The seat's chaal amount is stored only when the message names a seat and carries an
        // amount, so the defaulted seat 0 or the fallback amount is never written.
        if ((object.has(gameState.keys.seatIndexKey) || object.has(gameState.keys.userSeatKey))
                && object.has(gameState.keys.chaalAmountKey)) {
            gameState.session.current().seats().getJSONObject(seatIndex).put(gameState.keys.seatChaalKey, chaalAmount);
        }
        new StringBuilder().append(" >>>> User_Chaal_layout >>>> UCC CHANGE 222 After 1111>>> ")
                .append(gameState.session.current().seats().getJSONObject(seatIndex).toString());
        try {
            new StringBuilder().append(" >>>> User_Chaal_layout >>>> VISIBILITY >>>> CHECK >>> ")
                    .append(chaalLayouts[seatViewIndex[seatOrder[seatIndex]][0]].getVisibility()).append(" >>>> 232323");
            if ((object.has(gameState.keys.seatIndexKey) || object.has(gameState.keys.userSeatKey))
                    && object.has(gameState.keys.chaalAmountKey)) {
                View view = chaalLayouts[seatViewIndex[seatOrder[seatIndex]][0]];
                // Clearing a running animation first lets chipAnimation restart on a layout that
                // is still animating from an earlier chaal.
                if (view != null && view.getAnimation() != null) {
                    chaalLayouts[seatViewIndex[seatOrder[seatIndex]][0]].clearAnimation();
                }
                chaalLayouts[seatViewIndex[seatOrder[seatIndex]][0]].startAnimation(chipAnimation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new StringBuilder().append(">>>>> UTS RECEIVED >>> USER SEAT INDEX 1111 >>>> ").append(seatIndex);
        // This is the opposite of the condition above, widened by isBluffSeat: with no seat key,
        // no amount, or the current user's bluff seat, no chips fly to the pot and pendingChips is
        // zeroed.
        if (!object.has(gameState.keys.seatIndexKey) && !object.has(gameState.keys.userSeatKey)
                || !object.has(gameState.keys.chaalAmountKey) || isBluffSeat(seatIndex)) {
            if (isBettingClosed()) {
                // When isBettingClosed holds, UI slot 4's chip label is refreshed from
                // gameState.userChips instead of from the message.
                seatChipTexts[4].setVisibility(View.VISIBLE);
                StringBuilder chipLog = new StringBuilder().append("USER CHIP \u2192 7 ");
                chipLog.append(gameState.formatChipsShort(gameState.userChips));
                TextView view = seatChipTexts[4];
                view.setText(gameState.formatChipsShort(gameState.userChips));
            }
            pendingChips = 0;
        } else {
            // Records whether the action equals the blind chaal value before animating, since the
            // action string is also passed to animateChaalChips.
            isBlindChaal = action.equalsIgnoreCase(gameState.keys.blindChaalValue);
            seatChipTexts[seatViewIndex[seatOrder[seatIndex]][0]].setVisibility(View.VISIBLE);
            new StringBuilder().append("USER CHIP \u2192 13 ").append(gameState.formatChipsShort(chipsLeft));
            seatChipTexts[seatViewIndex[seatOrder[seatIndex]][0]].setText(gameState.formatChipsShort(chipsLeft));
            TextView[] texts = chaalTexts;
            int uiIndex = seatViewIndex[seatOrder[seatIndex]][0];
            // Chips start a third of cardBaseSize left of the seat's chip label and travel to the
            // pot over 700; updatePot then adds the same chaal amount.
            animateChaalChips(1, chaalAmount, texts[uiIndex], chipLabelX[uiIndex] - cardBaseSize / 3, chipLabelY[uiIndex], potX, potY, 0, 700, action);
            updatePot(chaalAmount);
        }
        // The action is written as the seat's player status for every message, whichever branch
        // ran.
        gameState.session.current().seats().getJSONObject(seatIndex).put(gameState.keys.playerStatusKey, action);
        if (!gameState.session.current().gameType().equalsIgnoreCase(gameState.keys.gameTypes[3])
                && !gameState.session.current().gameType().equalsIgnoreCase(gameState.keys.tableTypeA)
                && !gameState.session.current().gameType().equalsIgnoreCase(gameState.keys.tableTypeB)) {
            showNextTurn();
        } else {
            // For these game types the turn update waits 700 ms, the same duration given to
            // animateChaalChips, and is skipped if the screen is finishing by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!Table_Screen.this.isFinishing()) {
                            Table_Screen.updateTurnState(Table_Screen.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 700L);
        }
    }

    /**
     * Prepares controls and seat data for a new round. For Bluff and the two table types the
     * default bet doubles the balance, for example 50 becomes 100, the button reads play and auto
     * play turns on; otherwise the bet equals the balance and the button reads show.
     */
    protected void resetRoundUi() throws JSONException {


        actionButton7.setVisibility(View.GONE);
        betAmount2 = gameState.session.current().balance();
        amountText.setText(gameState.formatChipsShort(betAmount2));
        if (gameState.session.current().gameType().equalsIgnoreCase("Bluff") || gameState.session.current().gameType().equalsIgnoreCase(gameState.keys.tableTypeA) || gameState.session.current().gameType().equalsIgnoreCase(gameState.keys.tableTypeB)) {
            actionButton.setText(getResources().getString(R.string.play));
            betAmount2 = (gameState.session.current().balance()) * 2L;
            amountText.setText(gameState.formatChipsShort(betAmount2));
            isAutoPlay = true;
        } else {
            actionButton.setText(getResources().getString(R.string.show));
        }
        showButton.setVisibility(View.GONE);
        totalChips = 0L;
        bottomInfoLabel.setText(" 0");
        // Only non-empty seat objects get their status cleared, so empty seats stay empty instead
        // of gaining a status key.
        for (int i = 0; i < gameState.session.current().seats().length(); i++) {
            if (gameState.session.current().seats().getJSONObject(i).length() > 0) {
                gameState.session.current().seats().getJSONObject(i).put(gameState.keys.playerStatusKey, "");
            }
        }

    }

    /**
     * Returns true only when isBettingClosed holds and UI slot 4's name is neither the blind nor
     * the show value. For the two table types nothing more is needed; other types also require a
     * non-empty name and card slot 1 of that slot to be visible. Any exception gives false.
     */
    protected boolean isMyTurnPending() {
        if (!isBettingClosed()) {
            return false;
        }

        try {
            String name = seatNames[4];

            Logger2.log(Logger2.tag, ">>>>>>> QQQQQQ : "+name+"  "+ seatCardViews[4][1].getVisibility());
            if (gameState.session.current().gameType().equalsIgnoreCase(gameState.keys.tableTypeA) || gameState.session.current().gameType().equalsIgnoreCase(gameState.keys.tableTypeB)) {
                if ((name != null && !name.equals(gameState.keys.blindValue) && !name.equals(gameState.keys.showValue))) {
                    return true;
                }
            } else if (name != null && !name.equals(gameState.keys.blindValue) && !name.equals(gameState.keys.showValue) && !name.isEmpty() && seatCardViews[4][1].getVisibility() == View.VISIBLE) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Signals low memory to this activity before showing the error dialog; a failure there is
     * ignored so the dialog still appears.
     */
    void showFatalError(String message) {
        try {
            this.onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
        gameState.showSimpleDialog(this, getResources().getString(R.string.critical_error), message);
    }


    /**
     * Hides the cards of all seats
     */
    public void clearSeatViews(boolean isLeave) {
        // Premium badges are hidden always, other badges only when isLeave is true. An exception
        // ends the loop, leaving later seats as they were.
        try {
            for (int i = 0; i < cardImages5.length; i++) {
                if (seatBadges[i] != null) {
                    if (seatBadges[i].getText().equals(getResources().getString(R.string.premium)) || isLeave) {
                        seatBadges[i].setVisibility(View.GONE);
                    }
                    // cardImages7 is hidden only for slots that have a badge, while cardImages5 is
                    // hidden and its background cleared for every slot.
                    cardImages7[i].setVisibility(View.INVISIBLE);

                }

                if (cardImages5[i] != null && cardImages5[i].getAnimation() != null) {
                    cardImages5[i].clearAnimation();
                }
                if (cardImages7[i] != null && cardImages7[i].getAnimation() != null) {
                    cardImages7[i].clearAnimation();
                }
                cardImages5[i].setVisibility(View.GONE);

                cardImages5[i].setBackgroundResource(0);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dropping activeAnimation and invalidating cardLayer makes the layer redraw without the
        // cleared card views.
        activeAnimation = null;


        cardLayer.invalidate();


    }

    /**
     * Posts logError to the UI thread, so this can be called from any thread.
     */
    void postErrorLog(String msg) {
        Table_Screen screen = this;
        runOnUiThread(() -> screen.logError(msg));
    }


    /**
     * Cancels any toast still showing, refreshes game mode preferences, and then sends the table
     * event; every exception is only printed.
     */
    public void sendTableInfo() {

        Toast currentToast = this.toast;
        if (currentToast != null) {
            currentToast.cancel();
            this.toast = null;
        }
        gameState.updateGameModePreferences();
        try {
            // An empty game mode is replaced by the session's player id before sending, so the
            // event never carries an empty mode.
            if (gameState.gameMode.equalsIgnoreCase("")) {
                gameState.gameMode = gameState.session.current().playerId();
            }

            ApiKeys keys = gameState.keys;
            gameState.sendTableEvent(
                    keys.eventTimeKey,
                    keys.eventCountKey,
                    gameState.playerName,
                    gameState.playerAvatar,
                    "",
                    gameState.gameMode);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Scales a size given for a 720-pixel-high layout to the real screen height, for example 100
     * on a 1440-high screen gives 200.
     */
    public float scaleValue(float value) {
        return gameState.screenHeight * value / 720.0F;
    }

    /**
     * Formats epoch milliseconds as an ISO 8601 UTC string, for example 0 gives
     * "1970-01-01T00:00:00.000Z".
     */
    public String formatIsoDate(long timestamp) {
        Date date = new Date(timestamp);

        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT")); // IMPORTANT: UTC output

        return formatter.format(date);
    }



    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a non-empty bluff seat entry has the given seat index and a user
     * object whose user id equals PreferenceManager.getUserId(). An entry with no seat index is
     * skipped, and any exception gives false.
     */
    public boolean isBluffSeat(int seatIndex) {
        try {
            for (int i = 0; i < gameState.session.current().bluffSeats().length(); i++) {
                if (gameState.session.current().bluffSeats().getJSONObject(i).length() > 0) {
                    JSONObject bluffSeatObject = gameState.session.current().bluffSeats().getJSONObject(i);
                    if (bluffSeatObject.has(gameState.keys.seatIndexKey)) {
                        int bluffSeatIndex = bluffSeatObject.getInt(gameState.keys.seatIndexKey);
                        if (bluffSeatIndex == seatIndex) {
                            if (bluffSeatObject.has(gameState.keys.userObjectKey) && bluffSeatObject.getJSONObject(gameState.keys.userObjectKey).get(gameState.keys.userIdKey).equals(PreferenceManager.getUserId())) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append(" BLUFF SEAT INDEX ISSUE >>>>ERROr 1 ").append(e);

        }
        return false;

    }




    /**
     * Wraps the code and text in a Message for the shared handler, which gets it on that handler's
     * thread.
     */
    public void postUiMessage(int what, String obj) {
        if (uiHandler != null) {
            Message msg = new Message();
            msg.what = what;
            msg.obj = obj;
            uiHandler.sendMessage(msg);
        }
    }

}
