/*
 * Drives the table screen of an Android card game: it sizes the bet-row and arrow views, resets
 * the per-seat progress bars, timers and animations, changes the betting buttons, and sends table
 * events as JSON through EventSender. Per-seat views are held in parallel arrays indexed by the
 * same seat position, so cardImages7, actionIconImages, progressBars, cardIcons and the seat
 * arrays must be built with matching lengths before any reset method runs. Methods that clear a
 * seat post a follow-up runnable on the static uiHandler 200 ms later, so uiHandler must be set
 * first. Flags such as betSubmitted, stopSent and isPlaying carry state between the event senders
 * and the UI changes.
 */
package com.miraria;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import java.util.Timer;

import base.BaseActivity;
import base.InAppBillingManager;

import table.ActionCallback;
import table.OnTableEventListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.CircularProgress;
import utils.PreferenceManager;
import utils.EventSender;
import utils.ProgressDialogHelper;
import utils.EventNames;

public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, InAppBillingManager.BillingListener, ActionCallback, OnTableEventListener, KGenLeaderboardListener {

    /**
     * Static, so every instance shares one handler; hideProgress and clearAnimationAt post delayed
     * runnables on it, and notifyHandlers sends it a message code.
     */
    public static Handler uiHandler;
    TextView doubleButton;
    TextView amountText;
    TextView halveButton;
    Button actionButton;
    int activeSeat;
    Button showButton;
    ProgressDialogHelper dialogHelper;
    Animation slideInAnimation;
    FrameLayout bottomFrame2;
    FrameLayout chipLayer;
    TextView titleText;
    ImageView avatarImage8;
    TextView badgeThree;
    TextView balanceText;
    ImageView bannerIcon2;
    ImageView cardImage2;
    Dialog confirmDialog;
    TextView infoMessage;
    TextView balanceText6;
    Animation slideAnimation;
    CountDownTimer autoDrawTimer;
    CountDownTimer stateTimer;
    LinearLayout actionsLayout;
    TextView leftActionText;
    Dialog infoDialog;
    CountDownTimer repeatTimer;
    Animation fadeAnimation;
    Animation blinkAnimation;
    AnimationDrawable dialogAnimation;
    AnimationDrawable cardAnimation;
    /**
     * Starts at whatever value is set elsewhere and is doubled on each updateCounter call after
     * the first, so the shown amount grows 100, 200, 400 from a start of 100.
     */
    private long betAmount;
    private View dividerView;
    private TextView dialogLabelA;
    private TextView dialogLabelB;
    private TextView dialogLabelE;
    private TextView dialogLabelD;
    private ImageView dealerChip;
    private TextView dialogLabelC;
    private ImageView chipImage2;
    private ImageView avatarFrame2;
    private ImageView avatarBadge;
    private ImageView avatarGlow;
    private ImageView headerIconG;
    private ImageView batteryIcon;
    private ImageView bottomIcon5;
    private TextView handText;
    private TextView blindText;
    private TextView cardSlotText;
    private ImageView bottomIcon4;
    private ImageView bottomIcon3;
    private TextView headerLabelD;
    private ImageView bottomIcon6;
    private ImageView bannerImage2;
    private ImageView dialogIconI;
    private ImageView dialogLabelF;
    private ImageView bottomIcon8;
    FrameLayout cardPanel;
    private TextView balanceText7;
    private ImageView infoLabel;
    private TextView betText;
    private TextView facebookShare;
    ImageView[] cardIcons;
    ImageView[] playerAvatars;
    FrameLayout[] seatContainers;
    /**
     * Indexed [seat][card]; hideAllGrids reads cards 0 to 2 of every row, so each row needs at
     * least three views.
     */
    ImageView[][] seatCardViews;
    ImageView[] chipViews;
    ImageView[] chipImages;
    int gameState;
    /**
     * Entries may be null; both cancel methods skip null slots.
     */
    Timer[] seatTimers;
    CircularProgress[] progressBars;
    boolean betSubmitted;
    C tableContext;
    ImageView[] cardImages7;
    ImageView[] actionIconImages;
    String animationTag;
    boolean isActive;
    String currentTag;
    /**
     * Sent as the message value in the D2CP event when not empty; it must be non-null before
     * sendD2cp runs, because equalsIgnoreCase is called on it.
     */
    private String pendingTag;
    private boolean isPlaying;
    /**
     * Once set by sendStop, later sendStop calls return at once; nothing in these methods clears
     * it.
     */
    private boolean stopSent;

    /**
     * Sizes six identical bet rows and eight arrows from fixed design numbers, passing horizontal
     * values through tableContext.scaleWidth and vertical ones through scaleHeight. The casts
     * require the rows to sit in a LinearLayout and the arrows in a ConstraintLayout, and every id
     * must exist under dividerView, or the cast or the findViewById result fails.
     */
    private void resizeLayouts() {
        // chaal
        LinearLayout.LayoutParams chaalRow_1LP = (LinearLayout.LayoutParams) dividerView.findViewById(R.id.chaalRow1).getLayoutParams();
        // Each bet row is 285 by 63 with a margin of 5 on every side; the next five blocks repeat
        // the same numbers for rows 2 to 6.
        chaalRow_1LP.width = tableContext.scaleWidth(285);
        chaalRow_1LP.height = tableContext.scaleHeight(63);
        chaalRow_1LP.leftMargin = tableContext.scaleWidth(5);
        chaalRow_1LP.topMargin = tableContext.scaleHeight(5);
        chaalRow_1LP.rightMargin = tableContext.scaleWidth(5);
        chaalRow_1LP.bottomMargin = tableContext.scaleHeight(5);
        //
        LinearLayout.LayoutParams chaalRow_2LP = (LinearLayout.LayoutParams) dividerView.findViewById(R.id.chaalRow2).getLayoutParams();
        chaalRow_2LP.width = tableContext.scaleWidth(285);
        chaalRow_2LP.height = tableContext.scaleHeight(63);
        chaalRow_2LP.leftMargin = tableContext.scaleWidth(5);
        chaalRow_2LP.topMargin = tableContext.scaleHeight(5);
        chaalRow_2LP.rightMargin = tableContext.scaleWidth(5);
        chaalRow_2LP.bottomMargin = tableContext.scaleHeight(5);
        //
        LinearLayout.LayoutParams chaalRow_3LP = (LinearLayout.LayoutParams) dividerView.findViewById(R.id.chaalRow3).getLayoutParams();
        chaalRow_3LP.width = tableContext.scaleWidth(285);
        chaalRow_3LP.height = tableContext.scaleHeight(63);
        chaalRow_3LP.leftMargin = tableContext.scaleWidth(5);
        chaalRow_3LP.topMargin = tableContext.scaleHeight(5);
        chaalRow_3LP.rightMargin = tableContext.scaleWidth(5);
        chaalRow_3LP.bottomMargin = tableContext.scaleHeight(5);
        //
        LinearLayout.LayoutParams chaalRow_4LP = (LinearLayout.LayoutParams) dividerView.findViewById(R.id.chaalRow4).getLayoutParams();
        chaalRow_4LP.width = tableContext.scaleWidth(285);
        chaalRow_4LP.height = tableContext.scaleHeight(63);
        chaalRow_4LP.leftMargin = tableContext.scaleWidth(5);
        chaalRow_4LP.topMargin = tableContext.scaleHeight(5);
        chaalRow_4LP.rightMargin = tableContext.scaleWidth(5);
        chaalRow_4LP.bottomMargin = tableContext.scaleHeight(5);
        //
        LinearLayout.LayoutParams chaalRow_5LP = (LinearLayout.LayoutParams) dividerView.findViewById(R.id.chaalRow5).getLayoutParams();
        chaalRow_5LP.width = tableContext.scaleWidth(285);
        chaalRow_5LP.height = tableContext.scaleHeight(63);
        chaalRow_5LP.leftMargin = tableContext.scaleWidth(5);
        chaalRow_5LP.topMargin = tableContext.scaleHeight(5);
        chaalRow_5LP.rightMargin = tableContext.scaleWidth(5);
        chaalRow_5LP.bottomMargin = tableContext.scaleHeight(5);
        //
        LinearLayout.LayoutParams chaalRow_6LP = (LinearLayout.LayoutParams) dividerView.findViewById(R.id.chaalRow6).getLayoutParams();
        chaalRow_6LP.width = tableContext.scaleWidth(285);
        chaalRow_6LP.height = tableContext.scaleHeight(63);
        chaalRow_6LP.leftMargin = tableContext.scaleWidth(5);
        chaalRow_6LP.topMargin = tableContext.scaleHeight(5);
        chaalRow_6LP.rightMargin = tableContext.scaleWidth(5);
        chaalRow_6LP.bottomMargin = tableContext.scaleHeight(5);

        // arrow
        ConstraintLayout.LayoutParams arrowLeftALP = (ConstraintLayout.LayoutParams) dividerView.findViewById(R.id.arrowLeftA).getLayoutParams();
        // Every arrow is 21 by 24, with a margin of 30 only on the side it points toward: left,
        // right, bottom or top.
        arrowLeftALP.width = tableContext.scaleWidth(21);
        arrowLeftALP.height = tableContext.scaleHeight(24);
        arrowLeftALP.leftMargin = tableContext.scaleWidth(30);
        //
        ConstraintLayout.LayoutParams arrowRightALP = (ConstraintLayout.LayoutParams) dividerView.findViewById(R.id.arrowRightA).getLayoutParams();
        arrowRightALP.width = tableContext.scaleWidth(21);
        arrowRightALP.height = tableContext.scaleHeight(24);
        arrowRightALP.rightMargin = tableContext.scaleWidth(30);
        //
        ConstraintLayout.LayoutParams arrowLeftBLP = (ConstraintLayout.LayoutParams) dividerView.findViewById(R.id.arrowLeftB).getLayoutParams();
        arrowLeftBLP.width = tableContext.scaleWidth(21);
        arrowLeftBLP.height = tableContext.scaleHeight(24);
        arrowLeftBLP.leftMargin = tableContext.scaleWidth(30);
        //
        ConstraintLayout.LayoutParams arrowRightBLP = (ConstraintLayout.LayoutParams) dividerView.findViewById(R.id.arrowRightB).getLayoutParams();
        arrowRightBLP.width = tableContext.scaleWidth(21);
        arrowRightBLP.height = tableContext.scaleHeight(24);
        arrowRightBLP.rightMargin = tableContext.scaleWidth(30);
        //
        ConstraintLayout.LayoutParams arrowBottomALP = (ConstraintLayout.LayoutParams) dividerView.findViewById(R.id.arrowBottomA).getLayoutParams();
        arrowBottomALP.width = tableContext.scaleWidth(21);
        arrowBottomALP.height = tableContext.scaleHeight(24);
        arrowBottomALP.bottomMargin = tableContext.scaleHeight(30);
        //
        ConstraintLayout.LayoutParams arrowBottomBLP = (ConstraintLayout.LayoutParams) dividerView.findViewById(R.id.arrowBottomB).getLayoutParams();
        arrowBottomBLP.width = tableContext.scaleWidth(21);
        arrowBottomBLP.height = tableContext.scaleHeight(24);
        arrowBottomBLP.bottomMargin = tableContext.scaleHeight(30);
        //
        ConstraintLayout.LayoutParams arrowTopALP = (ConstraintLayout.LayoutParams) dividerView.findViewById(R.id.arrowTopA).getLayoutParams();
        arrowTopALP.width = tableContext.scaleWidth(21);
        arrowTopALP.height = tableContext.scaleHeight(24);
        arrowTopALP.topMargin = tableContext.scaleHeight(30);
        //
        ConstraintLayout.LayoutParams arrowTopBLP = (ConstraintLayout.LayoutParams) dividerView.findViewById(R.id.arrowTopB).getLayoutParams();
        arrowTopBLP.width = tableContext.scaleWidth(21);
        arrowTopBLP.height = tableContext.scaleHeight(24);
        arrowTopBLP.topMargin = tableContext.scaleHeight(30);
    }

    /**
     * Opens the Maintenance activity with the given number as the "value" extra, in a new task,
     * with a slide-in-from-left enter animation and no exit animation. Both catch blocks only
     * print the stack trace, so a failed launch leaves the user on this screen.
     */
    private void openMaintenance(int size) {
        try {
            Intent i = new Intent(Table_Screen.this, Maintenance.class);
            i.putExtra("value", size);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any running animation on chipLayer is cleared first so that slideInAnimation starts again
     * from its beginning instead of carrying on from an old state.
     */
    private void hidePanel() {
        if (chipLayer.getAnimation() != null) {
            chipLayer.clearAnimation();
        }
        // Marks play as stopped, then hides the card panel and shows the chip layer and bottom
        // frame before they slide in.
        isPlaying = false;
        cardPanel.setVisibility(View.GONE);
        chipLayer.setVisibility(View.VISIBLE);
        bottomFrame2.setVisibility(View.VISIBLE);
        chipLayer.startAnimation(slideInAnimation);
    }

    /**
     * With tracking true the CP event carries cpKey set to the string "1"; with false an empty
     * JSON object is sent under the same event name.
     */
    private void sendCpTracking(boolean tracking) {
        JSONObject object = new JSONObject();
        if (tracking) {
            try {
                object.put(tableContext.keys.cpKey, String.valueOf(1));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
        new StringBuilder().append("AUTO TRACKING CP: ").append(object);
        EventSender.sendEvent(object, "CP");
    }

    /**
     * Calls loadVariationPage only when the session's game mode is 1; for any other mode nothing
     * happens.
     */
    private void handleStateOne() {
        if (tableContext.configManager.getSession().getGameMode() == 1) {
            loadVariationPage();
        }
    }

    /**
     * Clears and hides the card image and action icon of every seat, looping over the length of
     * cardImages7. The try sits inside the loop, so a failure at one index, such as
     * actionIconImages being shorter, is printed and the remaining seats are still reset. Unlike
     * clearAnimationAt, no delayed runnable is posted.
     */
    private void updateTimer() {
        for (int x = 0; x < cardImages7.length; x++) {
            try {
                if (cardImages7[x].getAnimation() != null) {
                    cardImages7[x].clearAnimation();
                }
                if (actionIconImages[x].getAnimation() != null) {
                    actionIconImages[x].clearAnimation();
                }
                cardImages7[x].setVisibility(View.GONE);
                actionIconImages[x].setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets one seat's progress to 0 and hides it and its card icon, then posts
     * SeatProgressRunnable for that seat 200 ms later. An out-of-range position throws inside the
     * try and is only printed.
     */
    private void hideProgress(int position) {
        try {
            progressBars[position].setValue(0.0f);
            progressBars[position].setVisibility(View.GONE);
            cardIcons[position].setVisibility(View.GONE);
            uiHandler.postDelayed(new SeatProgressRunnable(this, position), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The try wraps the whole loop, so if cardIcons is shorter than progressBars the seats after
     * the failing index keep their visible state.
     */
    private void resetProgressBars() {
        try {
            for (int i = 0; i < progressBars.length; i++) {
                progressBars[i].setValue(0.0f);
                if (progressBars[i].getVisibility() == View.VISIBLE) {
                    progressBars[i].setVisibility(View.GONE);
                }
                if (cardIcons[i].getVisibility() == View.VISIBLE) {
                    cardIcons[i].setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Cancel every seat timer that is still set.
    private void cancelTimers() {
        try {
            for (Timer timer : seatTimers) {
                if (timer != null) {
                    timer.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Cancel the timer of one seat
    private void cancelTimer(int i) {
        // There is no bounds check or catch here, so an index outside seatTimers throws to the
        // caller.
        if (seatTimers[i] != null) {
            seatTimers[i].cancel();
        }
    }

    // Doubles the bet amount, or locks the halve button on the first press.
    private void updateCounter(int size) {
        // The first press finds halveButton enabled, disables it and enables doubleButton, and
        // shows betAmount unchanged; every later press doubles the amount, so 50 becomes 100.
        if (halveButton.isEnabled()) {
            halveButton.setEnabled(false);
            doubleButton.setEnabled(true);
            amountText.setText(String.format("%s", tableContext.formatChipsShort(betAmount)));
        } else {
            betAmount *= 2;
            amountText.setText(String.format("%s", tableContext.formatChipsShort(betAmount)));
        }
        // disable both buttons once the amount reaches the maximum limit
        if (tableContext.configManager.getSession().getMinBet() != 1 && betAmount >= tableContext.configManager.getSession().getMaxBet()) {
            halveButton.setEnabled(false);
            doubleButton.setEnabled(false);
        }
        // After any press the show button is hidden, the action button is relabelled and
        // betSubmitted is set, before the SMC event is sent with an empty object.
        showButton.setVisibility(View.GONE);
        actionButton.setText(getResources().getString(R.string.betActionText));
        betSubmitted = true;
        // Send event that the player submitted the amount.
        EventSender.sendEvent(new JSONObject(), "SMC");
    }

    // Stop animation on a specific position
    private void clearAnimationAt(int position) {
        // Same reset as updateTimer for a single seat, plus SeatAnimationRunnable posted 200 ms
        // later. A bad position is caught and printed, and then nothing is posted.
        try {
            if (cardImages7[position].getAnimation() != null) {
                cardImages7[position].clearAnimation();
            }
            if (actionIconImages[position].getAnimation() != null) {
                actionIconImages[position].clearAnimation();
            }
            cardImages7[position].setVisibility(View.GONE);
            actionIconImages[position].setVisibility(View.GONE);
            uiHandler.postDelayed(new SeatAnimationRunnable(this, position), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendStop() {
        try {
            // The flag is set before any other work, so even if a later step throws, the stop is
            // not tried again.
            if (stopSent) {
                return;
            }
            stopSent = true;
            JSONObject object = new JSONObject();
            String tableId = tableContext.tableId;
            new StringBuilder().append("STOP: sent : ").append(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyHandlers() {
        // The same message code 20012 goes to both the local handler and Dashboard.mainHandler,
        // and only when the dashboard handler exists.
        if (Dashboard.mainHandler != null) {
            // Send empty message so data can be updated.
            uiHandler.sendEmptyMessage(20012);
            Dashboard.mainHandler.sendEmptyMessage(20012);
        }
    }

    /**
     * Throws JSONException from the put calls to the caller. The D2C event always carries the
     * amount and an enabled value of 1, and the tutorial frame is hidden afterwards.
     */
    private void sendD2c(long amount) throws JSONException {
        // For seat 1 an extra tracking event is sent first; its label joins the game, mode and
        // variant keys with underscores, the app id and version are joined with a dot, and the
        // current balance is sent as a string.
        if (activeSeat == 1) {
            C context = tableContext;
            context.sendGaeLocationEvent(context.keys.eventKey, animationTag, tableContext.keys.gameKey + "_" + tableContext.keys.modeKey + "_" + tableContext.keys.variantKey, PreferenceManager.getAppId() + "." + PreferenceManager.getVersion(), "" + tableContext.configManager.getSession().getBalance(), 0);
        }
        JSONObject object = new JSONObject();
        object.put(tableContext.keys.amountKey, amount);
        object.put(tableContext.keys.enabledKey, 1);
        EventSender.sendEvent(object, "D2C");
        hideTutorialFrame(false);
    }

    private void sendD2cp() throws JSONException {
        // A failure of the tracking event is caught here on its own, so the D2CP event below is
        // still sent.
        try {
            C context = tableContext;
            EventNames keys = context.keys;
            context.sendGaeEvent(keys.eventKey, keys.modeKey, keys.sourceKey, PreferenceManager.getAppId() + "." + PreferenceManager.getVersion(), "", "", "", "", "", "", "");
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        // The loading message update is wrapped separately, so a missing or broken dialogHelper
        // does not stop the event.
        try {
            dialogHelper.setMessage(getString(R.string.loadingMessage));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The D2CP payload always has flagKey 1; gameKey 1 is added only for seat 1, and
        // messageKey only when pendingTag is not empty. JSONException from put goes to the caller.
        JSONObject object = new JSONObject();
        object.put(tableContext.keys.flagKey, 1);
        // Put game value if the first seat is active.
        if (activeSeat == 1) {
            object.put(tableContext.keys.gameKey, 1);
        }
        if (!pendingTag.equalsIgnoreCase("")) {
            object.put(tableContext.keys.messageKey, pendingTag);
        }
        EventSender.sendEvent(object, "D2CP");
    }

    /**
     * INVISIBLE keeps each icon's space in the layout, so surrounding views do not shift as they
     * would with GONE.
     */
    private void hideIcons() {
        dealerChip.setVisibility(View.INVISIBLE);
        batteryIcon.setVisibility(View.INVISIBLE);
        chipImage2.setVisibility(View.INVISIBLE);
        avatarBadge.setVisibility(View.INVISIBLE);
        infoLabel.setVisibility(View.INVISIBLE);
        avatarFrame2.setVisibility(View.INVISIBLE);
        avatarGlow.setVisibility(View.INVISIBLE);
        headerIconG.setVisibility(View.INVISIBLE);
    }

    private void hideAllGrids() {
        int card;
        // For every seat row, the three card views are passed to setChipImage with a fixed label
        // and then made invisible, keeping their space.
        for (int row = 0; row < seatCardViews.length; row++) {
            for (card = 0; card < 3; card++) {
                setChipImage(row, card, "SetAllInvisible 1");
                seatCardViews[row][card].setVisibility(View.INVISIBLE);
            }
        }
        // Seat containers, chips, chip images and avatars use GONE, so they also give up their
        // space. chipViews, chipImages and playerAvatars must be at least as long as
        // seatContainers.
        for (int i = 0; i < seatContainers.length; i++) {
            seatContainers[i].setVisibility(View.GONE);
            chipViews[i].setVisibility(View.GONE);
            chipImages[i].setVisibility(View.GONE);
            playerAvatars[i].setVisibility(View.GONE);
        }
        hideCardSlots();
    }

    /**
     * Uses INVISIBLE for the same reason as hideIcons: the badges keep their place in the layout.
     */
    private void hideBadges() {
        bottomIcon3.setVisibility(View.INVISIBLE);
        bottomIcon8.setVisibility(View.INVISIBLE);
        bottomIcon4.setVisibility(View.INVISIBLE);
        bottomIcon5.setVisibility(View.INVISIBLE);
        bottomIcon6.setVisibility(View.INVISIBLE);
        bannerImage2.setVisibility(View.INVISIBLE);
        dialogIconI.setVisibility(View.INVISIBLE);
        dialogLabelF.setVisibility(View.INVISIBLE);
    }

    /**
     * Each entry is trimmed and compared ignoring case, so [" facebook", "WhatsApp"] shows
     * facebookShare and dialogLabelE. Unknown names are skipped, and views are only ever made
     * visible here, so an option shown earlier stays shown. inviteLayout is changed only when the
     * list is null or empty, and then it is hidden.
     */
    private void showSocialButtons(JSONArray jsonArray, View inviteLayout) {
        if (jsonArray != null && jsonArray.length() > 0) {
            // show each share option
            for (int loc = 0; loc < jsonArray.length(); loc++) {
                if (jsonArray.optString(loc).trim().equalsIgnoreCase("FACEBOOK")) {
                    facebookShare.setVisibility(View.VISIBLE);
                    continue;
                } else if (jsonArray.optString(loc).trim().equalsIgnoreCase("MESSENGER")) {
                    dialogLabelA.setVisibility(View.VISIBLE);
                    continue;
                } else if (jsonArray.optString(loc).trim().equalsIgnoreCase("INSTAGRAM")) {
                    dialogLabelD.setVisibility(View.VISIBLE);
                    continue;
                } else if (jsonArray.optString(loc).trim().equalsIgnoreCase("TWITTER")) {
                    dialogLabelB.setVisibility(View.VISIBLE);
                    continue;
                } else if (jsonArray.optString(loc).trim().equalsIgnoreCase("WHATSAPP")) {
                    dialogLabelE.setVisibility(View.VISIBLE);
                    continue;
                } else if (jsonArray.optString(loc).trim().equalsIgnoreCase("FEEDBACK")) {
                    dialogLabelC.setVisibility(View.VISIBLE);
                    continue;
                }
            }
        } else {
            inviteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike showSocialButtons, this makes inviteLayout visible whenever the list has entries, and
     * it has no FEEDBACK branch, so ["twitter", "feedback"] shows only balanceText7. Options are
     * only turned on, never off, and a null or empty list hides inviteLayout.
     */
    private void showSocialShare(JSONArray jsonArray, View inviteLayout) {
        if (jsonArray != null && jsonArray.length() > 0) {
            // show invite layout
            inviteLayout.setVisibility(View.VISIBLE);
            // show each share option
            for (int loc = 0; loc < jsonArray.length(); loc++) {
                if (jsonArray.optString(loc).trim().equalsIgnoreCase("FACEBOOK")) {
                    handText.setVisibility(View.VISIBLE);
                    continue;
                } else if (jsonArray.optString(loc).trim().equalsIgnoreCase("MESSENGER")) {
                    headerLabelD.setVisibility(View.VISIBLE);
                    continue;
                } else if (jsonArray.optString(loc).trim().equalsIgnoreCase("INSTAGRAM")) {
                    blindText.setVisibility(View.VISIBLE);
                    continue;
                } else if (jsonArray.optString(loc).trim().equalsIgnoreCase("TWITTER")) {
                    balanceText7.setVisibility(View.VISIBLE);
                    continue;
                } else if (jsonArray.optString(loc).trim().equalsIgnoreCase("WHATSAPP")) {
                    betText.setVisibility(View.VISIBLE);
                    continue;
                }
            }
        } else {
            inviteLayout.setVisibility(View.GONE);
        }
    }

}
