/*
 * Drives the animations and outgoing events of a three-card table screen. It moves chips from a
 * seat to the pot, flies cards between the hand row and seat row 4, flips cards, and fades
 * overlays and panels. It also routes share actions to one platform or to a chooser panel. Seat
 * positions always resolve through seatSlots[seatOrder[seat]][0], which indexes the parallel
 * arrays seatLabels, seatX, seatY and seatCardViews. The delayHandler, hideHandler and
 * closeHandler fields each hold at most one pending batch, because every scheduler clears the old
 * callbacks before it posts new ones. tableContext supplies the protocol keys, view coordinates,
 * the elapsed seconds and the share channel lists.
 */
package com.miraria;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import java.util.ArrayList;
import java.util.HashMap;

import app.base.BaseActivity;
import app.base.BillingManager;

import callbacks.ActionCallback;
import callbacks.TimerListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;
import utils.EventSender;
import utils.FlipAnimation;

public class Table_Screen extends BaseActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener
{

    /**
     * Shared across all instances because it is static; cancelTimerAndDialog sets it back to true
     * only when it actually dismisses a showing chipDialog.
     */
    public static boolean canShowDialog = true;
    public int currentRound;
    /**
     * Row i maps a seat slot to view indices; only column 0 is read here, as the index into
     * seatLabels, seatX, seatY and the card-drawing helpers.
     */
    public int[][] seatSlots;
    public int[] seatOrder;
    public int seatCount;
    public int seatCount2;
    ConstraintLayout actionPanel3;
    ImageView dealerBadge;
    TextView messageText;
    /**
     * Start point of every bluff card flight, whatever fromX and fromY a caller passes to
     * animateBluffCard.
     */
    float avatarCenterX;
    /**
     * Chip flights end at (potX, potY).
     */
    float potX;
    float potY;
    TextView labelText;
    float avatarCenterY;
    TextView headerText;
    TextView tableIndicator;
    FrameLayout pictureFrame;
    Animation panelAnimation;
    /**
     * Holds the pending hideTimerLater run; scheduleSlideClose replaces it, and
     * hideOverlayAndStopHandler cancels it without nulling it.
     */
    Handler closeHandler;
    Animation fadeOutAnim;
    ConstraintLayout overlayLayout;
    long lastActionTime;
    Dialog rebuyDialog;
    FrameLayout maskFrame;
    private Handler delayHandler;
    private Handler hideHandler;
    private HashMap extraParams;
    private long betAmount2;
    private FrameLayout chatPanel2;
    private boolean isMyTurn;
    private FrameLayout blindFrame;
    private Bitmap avatarBitmap;
    private Dialog exitDialog;
    private ImageView arrowImage;
    private CountDownTimer roundTimer2;
    private Dialog chipDialog;
    private LinearLayout actionLayout2;
    private ImageView toggleImage;
    private LinearLayout extraPanel;
    /**
     * Set to true in animateSeatCard once all three hand cards are hidden, and to false otherwise.
     */
    public boolean busy;
    TextView[] seatLabels3;
    ImageView[][] seatCardViews;
    ImageView[] cardImages;
    ArrayList cardStack;
    float[] seatX;
    float[] seatY;
    TextView[] seatLabels;
    boolean dealingFlag;
    int currentSeat;
    boolean isJoined;
    C tableContext;
    String pendingTag;
    AnimationSet[] animationSets;
    TextView[] rowTexts;
    /**
     * Used in integer division, so sendSeatRequest's left shift of avatarSize / 3 drops any
     * remainder.
     */
    int avatarSize;
    int bettingRound2;
    private boolean chipsFlag;
    private final boolean isTestMode;
    private final boolean isSeatVisible;
    private final boolean isSingleSeat;
    private String pendingResultText;
    private boolean panelFlag;
    private boolean dialogFlag;
    private boolean bitmapReady;
    private String defaultCurrency;
    private final boolean isTournament;
    private final boolean isPractice;
    private boolean isLeaveQueued;

    /**
     * Sends the "SSR" event for the seat at currentSeat and then animates betAmount2 chips from
     * that seat's label to the pot over 700 ms. If isBettingClosed() is true, it first resyncs
     * seat data and shows the current bet on seatLabels3[4].
     */
    private void sendSeatRequest() {
        String userId = tableContext.keys.userIdKey;

        if (isBettingClosed()) {
            syncUserSeatData();
            seatLabels3[4].setVisibility(View.VISIBLE);
            StringBuilder logMsg = new StringBuilder("USER CHIP \u2192 10 ");
            logMsg.append(tableContext.formatChipValue(tableContext.currentBet));
            seatLabels3[4].setText(String.format("%s", tableContext.formatChipValue(tableContext.currentBet)));
        }


        JSONObject params = new JSONObject();
        // A JSONException is only printed, so the event still goes out carrying whatever keys were
        // added before the failure.
        try {
            params.put("ToSeatIndex", findPreviousSeat());
            params.put(tableContext.keys.chipsKey, betAmount2);
            params.put(tableContext.keys.userIdParamKey, userId);
            params.put(tableContext.keys.bettingRoundKey, bettingRound2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender.sendEvent(params, "SSR");

        // Shows the seat cards for indices 0 to 2 before the chip flight starts.
        for (int i = 0; i < 3; i++) {
            showSeatCards(i, true);
        }

        isJoined = false;
        long chipAmount = betAmount2;
        // The label, X and Y must all use the same seatSlots[seatOrder[currentSeat]][0] index, or
        // the chips would leave from one seat while the label of another seat is updated.
        TextView targetLabel = seatLabels[seatSlots[seatOrder[currentSeat]][0]];
        // Starts the chips a third of an avatar left of the seat point; with avatarSize 100 and
        // seatX 400 the start X is 400 - 33 = 367.
        float labelCenterX = seatX[seatSlots[seatOrder[currentSeat]][0]] - avatarSize / 3;
        float labelCenterY = seatY[seatSlots[seatOrder[currentSeat]][0]];
        float avatarX = potX;
        float avatarY = potY;

        animateChipsToPot(4, chipAmount, targetLabel, labelCenterX, labelCenterY, avatarX, avatarY, 0, 700, userId);
    }

    /**
     * Cancels the overlay's current animation and the pending closeHandler run so that a scheduled
     * hideTimerLater cannot fire after a manual hide.
     */
    private void hideOverlayAndStopHandler() {
        if (overlayLayout.getAnimation() != null) {
            overlayLayout.clearAnimation();
        }

        if (closeHandler != null) {
            closeHandler.removeCallbacksAndMessages(null);
        }

        updateBlinkVisibility();

        // The fade runs only when the overlay is still visible, so a second call neither replays
        // the fade nor hides the overlay twice.
        if (overlayLayout.getVisibility() == View.VISIBLE) {
            overlayLayout.setVisibility(View.INVISIBLE);
            overlayLayout.startAnimation(fadeOutAnim);
        }
    }

    /**
     * Stops the round timer and closes chipDialog; any exception, such as dismissing after the
     * window is gone, is printed and swallowed.
     */
    private void cancelTimerAndDialog() {
        try {
            if (roundTimer2 != null) {
                roundTimer2.cancel();
            }

            if (chipDialog != null && chipDialog.isShowing()) {
                chipDialog.dismiss();
                canShowDialog = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * roundTimer2 must already exist, because it is started without a null check right after the
     * dialog is shown.
     */
    private void startCountdown(boolean isAutoRebuy) {
        showTableInfoDialog(isAutoRebuy);
        roundTimer2.start();
    }

    /**
     * Flies cardView from the avatar centre to (toX, toY) over 700 ms using translation
     * properties. The target seat's card is drawn at start with showSeatCard and redrawn at end
     * with showCardAt.
     */
    private void animateBluffCard(final ImageView cardView, float fromX, float toX, float fromY, float toY, int seatIndex, int cardResId) {
        utils.Logger2.log(utils.Logger2.tag, "StartBluffCardAnim → _POSITIONS::srcX = " + avatarCenterX + " destX = " +
                toX + " srcY = " + avatarCenterY + " destY = " + toY);

        AnimatorSet moveSet = new AnimatorSet();
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(cardView, "translationX", new float[]{avatarCenterX, toX});
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(cardView, "translationY", new float[]{avatarCenterY, toY});
        moveSet.playTogether(xAnim, yAnim);
        moveSet.setDuration(700L).start();

        cardView.setVisibility(View.VISIBLE);
        cardView.bringToFront();

        moveSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // seatIndex goes through seatOrder and seatSlots before it reaches showCardAt,
                    // the same lookup used in sendSeatRequest. The flying view is then hidden so
                    // only the seat's own card stays on screen.
                    showCardAt(seatSlots[seatOrder[seatIndex]][0], cardResId);
                    cardView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                showSeatCard(seatSlots[seatOrder[seatIndex]][0], cardResId);
            }
        });
    }

    /**
     * Slides card pos of seat row 4 onto hand slot cardImages[pos] in 200 ms. It disables the row
     * while the slide runs, then calls showCardImage after the same 200 ms.
     */
    private void animateCardToSeat(final int pos, int cardValue) {
        seatCardViews[4][pos].setBackgroundResource(0);
        seatCardViews[4][pos].setVisibility(View.INVISIBLE);

        int srcX = tableContext.getViewX(seatCardViews[4][pos]);
        int srcY = tableContext.getViewY(seatCardViews[4][pos]);
        int destX = tableContext.getViewX(cardImages[pos]);
        int destY = tableContext.getViewY(cardImages[pos]);

        // Deltas are relative to the source; with source (100, 500) and target (160, 420) the card
        // moves by (60, -80).
        TranslateAnimation slideAnim = new TranslateAnimation(0.0F, destX - srcX, 0.0F, destY - srcY);
        slideAnim.setDuration(200L);
        // With fillAfter false the view returns to its layout position when the slide ends, and
        // showCardImage then draws the result at the target.
        slideAnim.setFillAfter(false);
        slideAnim.setInterpolator(new LinearInterpolator());

        seatCardViews[4][pos].startAnimation(slideAnim);
        setRowEnabled(false);

        // Clears any showCardImage still pending from an earlier tap, so a fast second tap shows
        // only the newest card.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }

        delayHandler = new Handler();
        delayHandler.postDelayed(() -> showCardImage(pos, cardValue), 200);
    }

    /**
     * Returns hand card pos to seat row 4. Position 0 draws the resource held in currentRound,
     * position 1 the one in seatCount2, and any other position the one in seatCount, so these
     * fields must hold drawable ids when this runs.
     */
    private void animateSeatCard(int pos) {
        int cardDrawable = 0;
        if (pos == 0) {
            cardDrawable = currentRound;
        } else if (pos == 1) {
            cardDrawable = seatCount2;
        } else {
            cardDrawable = seatCount;
        }

        // A resource id of 0 removes the background and leaves the slot empty.
        cardImages[pos].setBackgroundResource(0);
        cardImages[pos].setVisibility(View.INVISIBLE);

        int srcX = tableContext.getViewX(cardImages[pos]);
        int srcY = tableContext.getViewY(cardImages[pos]);
        int destX = tableContext.getViewX(seatCardViews[4][pos]);
        int destY = tableContext.getViewY(seatCardViews[4][pos]);

        TranslateAnimation moveAnim = new TranslateAnimation(0.0F, destX - srcX, 0.0F, destY - srcY);
        moveAnim.setDuration(200L);
        moveAnim.setFillAfter(false);
        moveAnim.setInterpolator(new LinearInterpolator());

        actionPanel3.setEnabled(true);
        seatCardViews[4][pos].setImageDrawable(getResources().getDrawable(cardDrawable));

        // All three hand cards hidden means every card has been placed
        boolean allCardsHidden = true;
        // Each check must see the hand card this call just set INVISIBLE. For example, after two
        // earlier calls for positions 0 and 1, a call for position 2 finds all three hidden.
        for (int i = 0; i < 3; i++) {
            allCardsHidden = allCardsHidden
                    && (cardImages[i].getVisibility() == View.INVISIBLE || cardImages[i].getVisibility() == View.GONE);
        }

        // Once every hand card is hidden, busy becomes true, cardStack is emptied, the message is
        // hidden and the ready badge is shown. Any card still showing restores the default badge
        // and shows the message again.
        if (allCardsHidden) {
            busy = true;
            cardStack.clear();
            messageText.setVisibility(View.GONE);
            dealerBadge.setBackgroundResource(IdResources.dealerBadgeReady);
        } else {
            busy = false;
            messageText.setVisibility(View.VISIBLE);
            dealerBadge.setBackgroundResource(IdResources.dealerBadgeDefault);
        }
    }

    /**
     * Replaces closeHandler with a new one so only one close is pending, and runs hideTimerLater
     * after tableContext.elapsed seconds; an elapsed of 5 gives 5 * 1000L = 5000 ms.
     */
    private void scheduleSlideClose() {
        if (closeHandler != null) {
            closeHandler.removeCallbacksAndMessages(null);
            closeHandler = null;
        }

        closeHandler = new Handler();
        StringBuilder logMsg = new StringBuilder(">>>>> Slide Close Animation Called >>>> BOFFR >>> ");
        logMsg.append(tableContext.elapsed);

        closeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideTimerLater(Table_Screen.this);
            }
        }, tableContext.elapsed * 1000L);
    }

    /**
     * Changes blindFrame only when it is VISIBLE, so a GONE frame stays GONE.
     */
    private void hideShareBadge() {
        if (blindFrame.getVisibility() == View.VISIBLE) {
            blindFrame.setVisibility(View.INVISIBLE);
        }
    }

    private void hideShareLayout() {
        chatPanel2.setVisibility(View.INVISIBLE);
    }

    /**
     * With more than one entry in shareChannels, the blindFrame chooser is shown. Otherwise the
     * first entry is trimmed and compared without case, so " whatsapp " matches WHATSAPP. The
     * matched platform gets a conversion log and avatarBitmap, and an empty array matches no
     * platform.
     */
    private void shareTableOnPlatform() {
        JSONArray channels = tableContext.shareChannels;

        if (channels.length() > 1) {
            blindFrame.setVisibility(View.VISIBLE);
        } else {
            blindFrame.setVisibility(View.GONE);

            String platform = channels.optString(0).trim();

            if (platform.equalsIgnoreCase("FACEBOOK")) {
                tableContext.logShareConversion(
                        tableContext.keys.shareEventKey,
                        tableContext.keys.shareTypeKey,
                        tableContext.keys.shareSourceKey,
                        tableContext.keys.facebookKey, ""
                );
                // Facebook, Twitter and WhatsApp also receive tableContext.roomName; Messenger and
                // Instagram receive only the bitmap.
                PreferenceManager.saveFacebookImage(avatarBitmap, tableContext.roomName, getApplicationContext());
            } else if (platform.equalsIgnoreCase("MESSENGER")) {
                tableContext.logShareConversion(
                        tableContext.keys.shareEventKey,
                        tableContext.keys.shareTypeKey,
                        tableContext.keys.shareSourceKey,
                        tableContext.keys.messengerKey, ""
                );
                PreferenceManager.saveMessengerImage(avatarBitmap, getApplicationContext());
            } else if (platform.equalsIgnoreCase("INSTAGRAM")) {
                tableContext.logShareConversion(
                        tableContext.keys.shareEventKey,
                        tableContext.keys.shareTypeKey,
                        tableContext.keys.shareSourceKey,
                        tableContext.keys.instagramKey, ""
                );
                PreferenceManager.saveInstagramImage(avatarBitmap, getApplicationContext());
            } else if (platform.equalsIgnoreCase("TWITTER")) {
                tableContext.logShareConversion(
                        tableContext.keys.shareEventKey,
                        tableContext.keys.shareTypeKey,
                        tableContext.keys.shareSourceKey,
                        tableContext.keys.twitterKey, ""
                );
                PreferenceManager.saveTwitterImage(avatarBitmap, tableContext.roomName, getApplicationContext());
            } else if (platform.equalsIgnoreCase("WHATSAPP")) {
                tableContext.logShareConversion(
                        tableContext.keys.shareEventKey,
                        tableContext.keys.shareTypeKey,
                        tableContext.keys.shareSourceKey,
                        tableContext.keys.whatsappKey, ""
                );
                PreferenceManager.saveWhatsappImage(avatarBitmap, tableContext.roomName, getApplicationContext());
            }

            hideShareBadge();
        }
    }


    /**
     * Follows the same single-or-chooser rule as shareTableOnPlatform, but uses
     * bitmapShareChannels, shows chatPanel2 as the chooser and shares the bitmap passed in. Unlike
     * shareTableOnPlatform, the single-channel path leaves chatPanel2 as it is.
     */
    private void setAvatarBitmap(Bitmap bitmap) {
        JSONArray channels = tableContext.bitmapShareChannels;

        if (channels.length() > 1) {
            chatPanel2.setVisibility(View.VISIBLE);
        } else {
            String platform = channels.optString(0).trim();

            // When isMyTurn is true, every platform logs facebookOfferKey as the source and
            // captions with dialogTitle; when it is false, every platform uses facebookDefaultKey
            // and dialogMessage.
            if (platform.equalsIgnoreCase("FACEBOOK")) {
                tableContext.logShareConversion(
                        tableContext.keys.shareEventKey,
                        tableContext.keys.shareTypeKey,
                        isMyTurn ? tableContext.keys.facebookOfferKey : tableContext.keys.facebookDefaultKey,
                        tableContext.keys.facebookKey, ""
                );
                PreferenceManager.saveFacebookImage(bitmap, isMyTurn ? tableContext.dialogTitle : tableContext.dialogMessage, getApplicationContext());
            } else if (platform.equalsIgnoreCase("MESSENGER")) {
                tableContext.logShareConversion(
                        tableContext.keys.shareEventKey,
                        tableContext.keys.shareTypeKey,
                        isMyTurn ? tableContext.keys.facebookOfferKey : tableContext.keys.facebookDefaultKey,
                        tableContext.keys.messengerKey, ""
                );
                PreferenceManager.saveMessengerImage(bitmap, getApplicationContext());
            } else if (platform.equalsIgnoreCase("INSTAGRAM")) {
                tableContext.logShareConversion(
                        tableContext.keys.shareEventKey,
                        tableContext.keys.shareTypeKey,
                        isMyTurn ? tableContext.keys.facebookOfferKey : tableContext.keys.facebookDefaultKey,
                        tableContext.keys.instagramKey, ""
                );
                PreferenceManager.saveInstagramImage(bitmap, getApplicationContext());
            } else if (platform.equalsIgnoreCase("TWITTER")) {
                tableContext.logShareConversion(
                        tableContext.keys.shareEventKey,
                        tableContext.keys.shareTypeKey,
                        isMyTurn ? tableContext.keys.facebookOfferKey : tableContext.keys.facebookDefaultKey,
                        tableContext.keys.twitterKey, ""
                );
                PreferenceManager.saveTwitterImage(bitmap, isMyTurn ? tableContext.dialogTitle : tableContext.dialogMessage, getApplicationContext());
            } else if (platform.equalsIgnoreCase("WHATSAPP")) {
                tableContext.logShareConversion(
                        tableContext.keys.shareEventKey,
                        tableContext.keys.shareTypeKey,
                        isMyTurn ? tableContext.keys.facebookOfferKey : tableContext.keys.facebookDefaultKey,
                        tableContext.keys.whatsappKey, ""
                );
                PreferenceManager.saveWhatsappImage(bitmap, isMyTurn ? tableContext.dialogTitle : tableContext.dialogMessage, getApplicationContext());
            }
        }
    }

    /**
     * Rotates the card from 180 to 0 degrees about its centre; a 120 x 168 card pivots at (60, 84)
     * after integer halving.
     */
    private void flipCard(final int cardIndex) {
        FlipAnimation flipAnim = new FlipAnimation(180.0f, 0.0f, cardImages[cardIndex].getWidth() / 2, cardImages[cardIndex].getHeight() / 2, 0.0f, false);
        flipAnim.setFillAfter(false);
        flipAnim.setInterpolator(new LinearInterpolator());
        flipAnim.setDuration(200L);

        cardImages[cardIndex].startAnimation(flipAnim);

        // Drops any refresh or load still pending from an earlier flip, so overlapping flips
        // cannot run their steps out of order.
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
        }

        hideHandler = new Handler();
        // The visible cards refresh at 100 ms, the midpoint of the 200 ms flip, and the card
        // images load at 200 ms when the flip ends.
        hideHandler.postDelayed(() -> refreshVisibleCards(), 100);
        hideHandler.postDelayed(() -> loadCardImages(), 200);
    }

    /**
     * Starts the left panel animation on actionLayout2's message queue one second after delay; a
     * delay of 500 runs it at 1500 ms. Earlier posts are not removed, so repeated calls animate
     * repeatedly.
     */
    private void scheduleLeftAnimation(int delay) {
        actionLayout2.postDelayed(new Runnable() {
            @Override
            public void run() {
                getLeftPanel(Table_Screen.this).startAnimation(getLeftAnimation(Table_Screen.this));
            }
        }, delay + 1000);
    }

    /**
     * Posts through extraPanel with the same delay + 1000 ms rule, but starts the bottom panel
     * animation.
     */
    private void scheduleRightAnimation(int delay) {
        extraPanel.postDelayed(new Runnable() {
            @Override
            public void run() {
                getBottomPanel(Table_Screen.this).startAnimation(getBottomAnimation(Table_Screen.this));
            }
        }, delay + 1000);
    }
}
