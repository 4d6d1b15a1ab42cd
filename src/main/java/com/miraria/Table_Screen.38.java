/*
 * Shows timed status text and deals per-seat cards on a card-table screen. A countdown formats the
 * remaining seconds as hours, minutes and seconds, makes its label blink, and posts to the shared
 * uiHandler when it ends. Three banner methods show text for about two seconds and then fade it
 * out. A JSON card loader maps each player rank through seatOrder and seatSlots to a view slot,
 * records every seat's card count and card list in the session held by gameState, and animates
 * each card toward its slot. Each banner owns its own CountDownTimer field and cancels the old
 * timer first, so calling it again restarts the two-second hold instead of stacking hides.
 */
package com.miraria;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;

import base.BaseActivity;
import base.MatkaResult;

import tableContext.ActionCallback;
import tableContext.OnTableEventListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ApiKeys;
import utils.Logger2;

import views.TextViewWithImages;

public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        MatkaResult.GameEventListener, ActionCallback, OnTableEventListener, KGenLeaderboardListener {

    /**
     * Static and shared by all instances; it gets message 20009 when the countdown finishes, and
     * nothing is sent while it is null.
     */
    public static Handler uiHandler;
    /**
     * Indexed by a value from seatOrder; column 0 gives the row used in seatCardViews and
     * cardPositions2.
     */
    public int[][] seatSlots;
    /**
     * Maps a player rank to an index into seatSlots.
     */
    public int[] seatOrder;
    public int seatCount;
    TextView statusText;
    ImageView seatImage;
    float cardBaseX;
    float cardBaseY;
    FrameLayout tableSlotView;
    CountDownTimer countdownTimer;
    TextView infoText;
    /**
     * Per-slot target coordinates for card animations, with x at index 0 and y at index 1.
     */
    int[][] cardPositions2;
    float scaleY;
    TextView countdownText;
    CountDownTimer cancelAllTimers;
    CountDownTimer cancelTimer;
    LinearLayout actionsLayout;
    TextView hideCardSlot;
    ImageView avatarImage9;
    CountDownTimer autoDrawTimer;
    TextView countdownText3;
    TextViewWithImages playerHand;
    private JSONArray seatCardsJson;
    private Dialog showSpectatorAlert;
    Animation animation3;
    Button actionButton7;
    /**
     * Indexed first by slot row from seatSlots, then by the card index within that seat.
     */
    ImageView[][] seatCardViews;
    /**
     * One view per player rank, the card that is animated toward its seat.
     */
    ImageView[] playerCardViews;
    /**
     * Bluff card backs are only chosen while this is 0.
     */
    int betRound;
    boolean canDouble;
    boolean canHalve;
    boolean isShow;
    String currentTableId;
    C gameState;
    boolean isStarted;
    private final boolean isTestMode;
    private boolean gameStarted;
    private String awaitMessage;
    private String fallbackLabel;
    private String continueLabel;
    private boolean approvalPopupVisible;

    /**
     * Only one countdown runs at a time, because any running timer is cancelled first; a zero or
     * negative time just clears it and skips sendPurchaseTransaction.
     */
    public void startCountdown(long timeInSeconds, String text) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (timeInSeconds > 0) {
            // The total is converted to milliseconds and ticks once per second.
            countdownTimer = new CountDownTimer(timeInSeconds * 1000, 1000) {
                public void onTick(long milliseconds) {// format the text output
                    // For 3725000 ms left, seconds is 3725, s is 5, h is 1 and m is 62 minus 60,
                    // which is 2, so the label reads "01 : 02 : 05".
                    long seconds = milliseconds / 1000;
                    // The remaining seconds are stored in gameState, and their parity below picks
                    // the blink style.
                    gameState.lastClickTime = seconds;
                    long s = seconds % 60;
                    long h = seconds / 3600;
                    long m = seconds / 60 - 60 * h;
                    setTimerText(Table_Screen.this, String.format("%02d : %02d : %02d", h, m, s));
                    // the label blinks between two styles every second
                    if (gameState.lastClickTime % 2 == 0) {
                        getTimerLabel(Table_Screen.this).setTextColor(getResources().getColor(ColorRes.uiResource38));
                        getTimerLabel(Table_Screen.this).setBackgroundResource(DrawableRes.IdResource132);
                    } else {
                        getTimerLabel(Table_Screen.this).setTextColor(getResources().getColor(ColorRes.uiResource25));
                        getTimerLabel(Table_Screen.this).setBackgroundResource(DrawableRes.IdResource131);
                    }
                    // After styling, the label text is replaced by whatever getAvatarUrl returns
                    // for this activity.
                    getTimerLabel(Table_Screen.this).setText(getAvatarUrl(Table_Screen.this));
                }

                public void onFinish() {
                    if (uiHandler != null) {
                        Message msg = new Message();
                        // Message code 20009 lets the handler's owner react to the end of the
                        // countdown.
                        msg.what = 20009;
                        uiHandler.sendMessage(msg);
                    }
                    // Clearing the field means the next startCountdown sees no running timer.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                }
            }.start();
            // Reached only when a timer was actually started, and it passes the same seconds and
            // text.
            gameState.sendPurchaseTransaction(timeInSeconds, text);
        }
    }

    /**
     * Shows the message in bold in countdownText3 and fades it out after two seconds; it shares
     * that view with showInfoMessage but uses its own timer field, so it never cancels that
     * method's pending fade.
     */
    public void showMessage2(String message) {

        try {
            final Animation errorMsgVisible = AnimationUtils.loadAnimation(Table_Screen.this, AnimRes.themeAttr02);
            // Stops a fade still running from an earlier call, so the new text is not hidden
            // mid-animation.
            countdownText3.clearAnimation();
            countdownText3.setVisibility(View.VISIBLE);
            countdownText3.setTypeface(gameState.boldFont);
            countdownText3.setText(message);
            if (cancelTimer != null) {
                cancelTimer.cancel();
            }
            cancelTimer = new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // No animation starts once the activity is finishing.
                    if (!isFinishing()) {
                        countdownText3.startAnimation(errorMsgVisible);
                    }
                }
            }.start();

            // The listener is attached after the timer starts, but the animation only begins two
            // seconds later, so it is in place by then.
            errorMsgVisible.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    countdownText3.clearAnimation();
                    countdownText3.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            // Any failure is printed and swallowed, so the banner may simply not appear.
            e.printStackTrace();
        }
    }

    /**
     * Shows a short tutorial hint built from the two given values; it hides itself
     * about 2 seconds later.
     */
    public void showTutorialHint(String playerTurn, String seenName) {

        new StringBuilder().append("_TUTORIAL : Called : ").append(playerTurn).append(" : ").append(seenName);

        final Animation errorMsgVisible = AnimationUtils.loadAnimation(Table_Screen.this, AnimRes.themeAttr02);
        try {
            actionsLayout.clearAnimation();
            actionsLayout.setVisibility(View.VISIBLE);

            // The "###" placeholder in each string resource is replaced by the matching argument.
            countdownText.setText(getResources().getString(StringRes.resourceId2131953122).replace("###", playerTurn));

            hideCardSlot.setText(getResources().getString(StringRes.resourceId2131952818).replace("###", seenName));

            // Only "Blind", in any letter case, selects the first background; every other value
            // selects the second.
            if (seenName.equalsIgnoreCase("Blind")) {
                avatarImage9.setBackgroundResource(DrawableRes.IdResource54);
            } else {
                avatarImage9.setBackgroundResource(DrawableRes.IdResource230);
            }


            // Restarts the two-second hold when a new hint arrives before the old one has faded.
            if (autoDrawTimer != null) {
                autoDrawTimer.cancel();
            }

            autoDrawTimer = new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (!isFinishing()) {
                        actionsLayout.startAnimation(errorMsgVisible);
                    }
                }
            }.start();

            errorMsgVisible.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hiding the layout at the end of the fade leaves it ready to be shown again
                    // on the next call.
                    actionsLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            // Exceptions are printed and swallowed, leaving the hint in whatever state it had
            // reached.
            e.printStackTrace();
        }
    }

    /**
     * Reads the cards of each seat from the given JSON and shows them on the table,
     * using a card back for hidden ("B") cards.
     */
    public void loadSeatCards(String getcardArray) throws JSONException {
        // Parsing happens outside the try, so malformed JSON reaches the caller as a
        // JSONException, while later failures are swallowed at the end.
        JSONObject object = new JSONObject(getcardArray);
        Logger2.log(Logger2.tag, "_GAME TYPE::::::"+gameState.configManager.getSession().getGameType());

        try {
            // Cards are shown only for the two game types gameTypeA and gameTypeB; any other type
            // does nothing.
            if (gameState.configManager.getSession().getGameType().equalsIgnoreCase(gameState.keys.gameTypeA) || gameState.configManager.getSession().getGameType().equalsIgnoreCase(gameState.keys.gameTypeB)?true:false) {

                int count;
                // When the count field is missing, count defaults to 3.
                if (object.getJSONObject(gameState.keys.dataField).has(gameState.keys.countField)) {
                    count = object.getJSONObject(gameState.keys.dataField).getInt(gameState.keys.countField);
                }else{
                    count=3;
                }

                int seat;
                // Seat is the card index within a seat's row of views; it defaults to 2 and only
                // values below 3 are drawn.
                if (object.getJSONObject(gameState.keys.dataField).has(gameState.keys.seatField)) {
                    seat = object.getJSONObject(gameState.keys.dataField).getInt(gameState.keys.seatField);
                }else{
                    seat=2;
                }

                if (object.getJSONObject(gameState.keys.dataField).has(gameState.keys.cardsField)) {
                    JSONArray cards = object.getJSONObject(gameState.keys.dataField).getJSONArray(gameState.keys.cardsField);
                    // Each entry supplies a player rank and a card string.
                    for (int i = 0; i < cards.length(); i++) {
                        int playerRank = cards.getJSONObject(i).getInt(gameState.keys.rankField);
                        String card = cards.getJSONObject(i).getString(ApiKeys.cardsKey);

                        // These flags are reset and advanceDealer is called once per card, before
                        // the seat index is checked.
                        canDouble = true;
                        canHalve = false;
                        advanceDealer();

                        if (seat<3) {
                            // The drawable is looked up by name after removing hyphens and
                            // lowercasing, so "X-Y" becomes "xy"; Android returns 0 when no such
                            // drawable exists.
                            int imageId = getResources().getIdentifier(card.replace("-", "").toLowerCase(), "drawable", getPackageName());

                            // "B" marks a hidden card, which is drawn as a card back instead of a
                            // face.
                            if (card.equalsIgnoreCase("B")) {
                                // The bluff back applies only when the session enables bluff, it
                                // is the first bet round and isSeatBluff accepts this rank.
                                if (gameState.configManager.getSession().bluffEnabled && betRound == 0 && isSeatBluff(playerRank)) {
                                    imageId = DrawableRes.IdResource94;
                                    seatCardViews[seatSlots[seatOrder[playerRank]][0]][seat].setImageResource(DrawableRes.IdResource106);
                                } else {
                                    // Without bluff, special mode picks one back and normal play
                                    // picks another.
                                    if(gameState.configManager.getSession().isSpecialMode()){
                                        imageId = DrawableRes.IdResource33;
                                        seatCardViews[seatSlots[seatOrder[playerRank]][0]][seat].setImageResource(imageId);
                                    }else {
                                        imageId = DrawableRes.IdResource36;
                                        seatCardViews[seatSlots[seatOrder[playerRank]][0]][seat].setImageResource(imageId);
                                    }
                                }

                            }

                            Logger2.log(Logger2.tag, "_BLUFF MODE INFO Added::::::CARDS COUNT :::" + count);


                            // The latest count for each rank is recorded in every case, whatever
                            // happens to the card list.
                            gameState.configManager.getSession().seatCounts.put(playerRank, count);
                            // A count of 1 starts a fresh one-card list, and counts of 2 or 3
                            // append to the stored list; any larger count leaves the list
                            // unchanged.
                            if (count == 1) {
                                Logger2.log(Logger2.tag, "_BLUFF MODE INFO Added:::1111:::SEAT :::" + playerRank);
                                JSONArray innerArray = new JSONArray();
                                innerArray.put(card);
                                gameState.configManager.getSession().seatCardLists.put(playerRank, innerArray);
                            } else if (count <= 3) {
                                Logger2.log(Logger2.tag, "_BLUFF MODE INFO Added:::2222:::SEAT :::" + playerRank);
                                JSONArray existing;
                                existing = (JSONArray) gameState.configManager.getSession().seatCardLists.get(playerRank);

                                // The list never grows past three cards, so repeated messages
                                // cannot add extra entries.
                                if (existing.length() < 3){
                                    existing.put(card);

                                    gameState.configManager.getSession().seatCardLists.put(playerRank, existing);
                                }
                            }




                            // Both the player view and the seat view get imageId, which for hidden
                            // cards is the back chosen above.
                            playerCardViews[playerRank].setImageResource(imageId);
                            seatCardViews[seatSlots[seatOrder[playerRank]][0]][seat].setImageResource(imageId);
                            // Moves the player card from the base point (cardBaseX, cardBaseY) to
                            // the slot's coordinates, passing the rank and card index along.
                            animateBluffCard(playerCardViews[playerRank], cardBaseX, cardPositions2[seatSlots[seatOrder[playerRank]][0]][0], cardBaseY, cardPositions2[seatSlots[seatOrder[playerRank]][0]][1], playerRank, seat);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors after parsing are printed and swallowed, so cards handled before the failure
            // stay shown.
            e.printStackTrace();
        }
    }

    /**
     * Works like showMessage2 on the same view but keeps its own timer in cancelAllTimers, so the
     * two methods only reset their own pending fades.
     */
    public void showInfoMessage(String message) {

        try {
            final Animation errorMsgVisible = AnimationUtils.loadAnimation(Table_Screen.this, AnimRes.themeAttr02);
            countdownText3.clearAnimation();
            countdownText3.setVisibility(View.VISIBLE);
            countdownText3.setTypeface(gameState.boldFont);
            countdownText3.setText(message);
            // Cancelling the previous timer restarts the two-second hold for the new message.
            if (cancelAllTimers != null) {
                cancelAllTimers.cancel();
            }
            cancelAllTimers = new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (!isFinishing()) {
                        countdownText3.startAnimation(errorMsgVisible);
                    }
                }
            }.start();

            errorMsgVisible.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    countdownText3.clearAnimation();
                    countdownText3.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failed call shows nothing new.
            e.printStackTrace();
        }
    }


}
