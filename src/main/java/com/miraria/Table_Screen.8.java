/*
 * Drives a three-card poker table screen: it sizes and positions the table views from design
 * units, and keeps per-seat state that a rotating dealer index updates. It also runs the gift
 * icon's blink and fade animations and sends table events such as leave and message through
 * EventSender. Seat arrays tie together: seatOrder maps a seat id to a row of seatSlots, and that
 * row's first entry picks the view slot used to index folded and seatOccupied. sendTableLeave
 * reads and clears the check and seated flags as it builds its payload, so they carry into at most
 * one leave event.
 */
package com.miraria;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.prinefen.strenghtmeter.StrenghtMeter;
import com.prinefen.strenghtmeter.StrenghtMeterFor999;

import java.util.ArrayList;

import effects.ViewAlphaHelper;

import base.BaseActivity;
import app.base.BillingManager;

import game.ActionCallback;
import game.AppSession;
import game.GameConstants;
import game.OnTableEventListener;

import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EventSender;
import utils.LoadingDialog;
import utils.PayloadUtils;

/**
 * Activity for the table that also serves as click, checked-change, billing, action, table-event
 * and leaderboard listener, so the views and callbacks registered here report back to this one
 * instance.
 */
public class Table_Screen extends BaseActivity
        implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener,
        ActionCallback, OnTableEventListener, KGenLeaderboardListener {


    private final boolean isSeatVisible;
    /**
     * Rows are reached through seatOrder; column 0 of a row is the view slot index used for
     * folded, seatOccupied and maxPlayers.
     */
    public int[][] seatSlots;
    /**
     * Maps a seat id, or the rotating cardCount index, to a row of seatSlots.
     */
    public int[] seatOrder;
    public int seatCount2;
    Animation fadeInAnimation2, blinkAnimation4;
    int[] seatScores;
    ImageView[] cardImages, cardImages6;
    /**
     * Per view slot; advanceDealer clears every entry and then sets true only for slots of the ids
     * in activeSeatIds.
     */
    boolean[] folded;
    TextView actionLabel;
    ConstraintLayout rootLayout;
    Button actionButton5, actionButton6;
    FrameLayout bettingFrame;
    ArrayList cardStack, betHistory;
    ImageView[][] seatCardViews;
    TextView badgeThree, amountText, seatLabel3, messageText2, potText;
    /**
     * Centre point of each card view in cardImages6 as [x, y], filled by layout listeners from
     * initCardPositions.
     */
    int[][] cardPositions2;
    int scaleX, scaleY;
    float offsetX, offsetY;
    /**
     * Wrap bound for cardCount in advanceDealer: once cardCount + 1 reaches this value the index
     * goes back to 0.
     */
    int lastSeatIndex;
    boolean dealingFlag;
    /**
     * cardCount is the rotating index into seatOrder, and maxPlayers holds the view slot that
     * index resolves to after each advanceDealer call.
     */
    int screenHeight, screenWidth, maxPlayers, cardCount, currentSeat;
    /**
     * Kept in step with folded by advanceDealer and must be at least as long as folded, since that
     * loop indexes both by folded.length.
     */
    boolean[] seatOccupied;
    TextView balanceLabel2;
    LoadingDialog dialogHelper;
    C tableContext;
    private boolean gameStarted;
    private StrenghtMeter strengthMeter;
    private StrenghtMeterFor999 strengthMeter2;
    /**
     * isCheckEnabled is sent as a key set to 1 in the leave payload and then cleared, so a later
     * leave omits it until it is set again.
     */
    boolean isCheckEnabled, isAutoShow;
    /**
     * Seat ids read with getInt in advanceDealer; a non-integer entry makes that method throw
     * JSONException.
     */
    JSONArray activeSeatIds;
    private FrameLayout animatedLayout;
    private final boolean autoStart;
    private BillingManager billingClient;
    private View overlayView;
    boolean betSubmitted;
    int pendingOfferIndex;
    ImageView giftPreview;
    /**
     * When true on leave, the payload carries "ads" true and the flag is cleared.
     */
    public boolean isSeated;
    long lastActionTime, endTime;
    TextView timerText;
    final int ROUND_SECONDS, cardSpacing;
    TextView potLabel2;
    TextView bonusText2, bonusText3;
    TextView chipsText3, chipsText4;
    ImageView cardImage3, arrowImage;
    ImageView cardImage;
    Animation fadeOutAnimation;

    /**
     * Shows the gift icon only when the session's gift status is 1, wires its tap to open a
     * dialog, and chains a blink animation into a fade-in.
     */
    private void setupIconAnimations() {
        giftPreview = findViewById(R.id.gift_preview);

        if (AppSession.getInstance().getGiftStatus() == 1) {
            giftPreview.setVisibility(View.VISIBLE);
        } else {
            giftPreview.setVisibility(View.GONE);
        }

        ViewUtils.withClickEffect(giftPreview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener passed into the dialog only dismisses it, and only when getDialog
                // returns a dialog that is still showing, so a tap after it is gone does nothing.
                showDialog(Table_Screen.this, Table_Screen.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getDialog(Table_Screen.this) != null && getDialog(Table_Screen.this).isShowing()) {
                            getDialog(Table_Screen.this).dismiss();
                        }
                    }
                });
            }
        });


        if (AppSession.getInstance().getGiftStatus() == 1) {
            giftPreview.setVisibility(View.VISIBLE);
        } else {
            giftPreview.setVisibility(View.GONE);
        }

        // Both animations are forced to 500 ms whatever the XML resource declares.
        fadeInAnimation2 = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeInAnimation2.setDuration(500);

        fadeInAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        blinkAnimation4 = AnimationUtils.loadAnimation(this, R.anim.blink);
        blinkAnimation4.setDuration(500);

        blinkAnimation4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // When the blink ends the icon starts the fade-in, so one blink always runs about 1000
            // ms in total; the fade-in listener is empty and does not loop back.
            @Override
            public void onAnimationEnd(Animation animation) {
                giftPreview.startAnimation(fadeInAnimation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Returns true only when the top activity of the first running task belongs to this package;
     * any exception, such as an empty task list, is logged and yields false.
     */
    private boolean isAppInForeground() {
        try {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo task = am.getRunningTasks(Integer.MAX_VALUE).get(0);
            ComponentName componentInfo = task.topActivity;
            if (componentInfo.getPackageName().equalsIgnoreCase(getPackageName())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows the loading dialog with the sent-error text, then sends the message as an "MP" event
     * built from msg.
     */
    private void sendMessage(String msg) {
        try {
            // A failure to show the dialog is ignored so the event is still sent.
            dialogHelper.show(getResources().getString(R.string.message_sent_error));
        } catch (Exception ignored) {
        }
        EventSender.sendEvent(PayloadUtils.buildIdJson(msg), "MP");
    }

    /**
     * An animation still attached is cleared first so the fade-out starts from its own first frame
     * rather than from a half-run one.
     */
    private void hideOverlay() {
        if (animatedLayout.getAnimation() != null) {
            animatedLayout.clearAnimation();
        }

        // The layout is made invisible before the fade-out starts.
        animatedLayout.setVisibility(View.INVISIBLE);
        animatedLayout.startAnimation(fadeOutAnimation);
    }

    /**
     * Hides both strength meters and resets each to level 0 with an empty label.
     */
    private void resetStrengthMeters() {
        strengthMeter.setVisibility(View.GONE);
        strengthMeter.setStrengthLabel(0, "");
        strengthMeter2.setVisibility(View.GONE);
        strengthMeter2.setStrengthLabel(0, "");
    }

    /**
     * Screen height and width are copied from tableContext before initViews runs; rootLayout must
     * be non-null afterwards, since a tap on it is routed to onHideClick.
     */
    private void initTable() {
        screenHeight = tableContext.screenHeight;
        screenWidth = tableContext.screenWidth;
        initViews();
        rootLayout.setOnClickListener(v -> onHideClick(v));
    }

    /**
     * Recomputes which slots are active and advances the dealer index by one. Example:
     * activeSeatIds [2], seatOrder[2] = 5, seatSlots[5][0] = 3 sets folded[3] and seatOccupied[3]
     * true and all others false. With lastSeatIndex 4, cardCount 3 wraps to 0, while cardCount 1
     * becomes 2. Throws JSONException on a non-integer id.
     */
    private void advanceDealer() throws JSONException {
        // Both arrays are cleared on every call, so slots left out of activeSeatIds always end up
        // false.
        for (int i = 0; i < folded.length; i++) {
            folded[i] = false;
            seatOccupied[i] = false;
        }
        for (int i = 0; i < activeSeatIds.length(); i++) {
            folded[seatSlots[seatOrder[(activeSeatIds.getInt(i))]][0]] = true;
            seatOccupied[seatSlots[seatOrder[(activeSeatIds.getInt(i))]][0]] = true;
        }
        // With lastSeatIndex 0 or 1, cardCount + 1 can pass the bound without equalling it, and
        // the index then keeps growing.
        if (cardCount + 1 == lastSeatIndex) {

            cardCount = 0;
        } else {
            cardCount++;
        }
        // maxPlayers is derived from the new cardCount, so it always names the slot the index has
        // just moved to.
        maxPlayers = seatSlots[seatOrder[cardCount]][0];
    }

    /**
     * Creates the billing manager with this activity as both context and listener, so billing
     * results arrive in this class's BillingListener methods.
     */
    private void createPresenter() {
        billingClient = new BillingManager(this, this);
    }

    /**
     * Static accessor for the private 999 strength meter, letting code outside the instance reach
     * it through a given screen.
     */
    static StrenghtMeterFor999 getStrengthMeter999(Table_Screen screen) {
        return screen.strengthMeter2;
    }

    /**
     * Allocates room for 9 centres, so cardImages6 may hold at most 9 views or the listener writes
     * out of bounds.
     */
    private void initCardPositions() {
        cardPositions2 = new int[9][2];

        for (int i = 0; i < cardImages6.length; i++) {
            int index = i;
            // A global layout listener is used because view sizes are 0 before layout; it is not
            // removed here, so the centre is recomputed on every layout pass.
            cardImages6[i].getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Centre is the view's position plus half its size: a view at x 100 with width
                    // 60 gives 130.
                    cardPositions2[index][0] = (tableContext.getViewX(cardImages6[index]) + cardImages6[index].getWidth() / 2);
                    cardPositions2[index][1] = (tableContext.getViewY(cardImages6[index]) + cardImages6[index].getHeight() / 2);
                }
            });
        }
    }

    /**
     * With flag true the card stack is cleared first; the seat's card in row 4 of seatCardViews is
     * shown and animated only when that seat's card image is already visible.
     */
    private void showSeatCards(int seatIndex, boolean flag) {
        if (flag) {
            cardStack.clear();
        }
        if (cardImages[seatIndex].getVisibility() == View.VISIBLE) {
            seatCardViews[4][seatIndex].setVisibility(View.VISIBLE);
            animateSeatCard(seatIndex);
        }
    }

    /**
     * Sizes the corner panel and its parts by passing design units to scaleWidth and scaleHeight,
     * e.g. 200 - 40 gives 160 units for the panel. The casts assume each view sits in a
     * FrameLayout; any other parent throws ClassCastException.
     */
    private void layoutTableViews() {

        ViewGroup.LayoutParams layoutParams = findViewById(R.id.corner_panel).getLayoutParams();
        ((FrameLayout.LayoutParams) layoutParams).width = tableContext.scaleWidth((int) 200 - 40);
        ((FrameLayout.LayoutParams) layoutParams).height = tableContext.scaleHeight((int) 200 - 40);
        ((FrameLayout.LayoutParams) layoutParams).leftMargin = tableContext.scaleWidth((int) 10);
        ((FrameLayout.LayoutParams) layoutParams).topMargin = tableContext.scaleHeight((int) 60);

        // Background gets the same 160 by 160 units as the panel so the two line up.
        ViewGroup.LayoutParams layoutParams2 = findViewById(R.id.corner_panel_bg).getLayoutParams();
        ((FrameLayout.LayoutParams) layoutParams2).width = tableContext.scaleWidth((int) 200 - 40);
        ((FrameLayout.LayoutParams) layoutParams2).height = tableContext.scaleHeight((int) 200 - 40);

        ViewGroup.LayoutParams layoutParams3 = findViewById(R.id.corner_panel_icon).getLayoutParams();
        ((FrameLayout.LayoutParams) layoutParams3).width = tableContext.scaleWidth((int) 190 - 40);
        ((FrameLayout.LayoutParams) layoutParams3).height = tableContext.scaleHeight((int) 190 - 40);

        // Button is 92 by 38 units with a 10-unit bottom margin, from 132 - 40, 78 - 40 and 50 -
        // 40.
        ViewGroup.LayoutParams layoutParams4 = findViewById(R.id.corner_panel_button).getLayoutParams();
        ((FrameLayout.LayoutParams) layoutParams4).width = tableContext.scaleWidth(((int) 132 - 40));
        ((FrameLayout.LayoutParams) layoutParams4).height = tableContext.scaleHeight(((int) 78 - 40));
        ((FrameLayout.LayoutParams) layoutParams4).bottomMargin = tableContext.scaleHeight(((int) 50) - 40);
    }

    /**
     * Sizes the five action options to 285 by 63 units with 5-unit margins on all sides, then the
     * six markers to 21 by 24 units set 30 units in from their edge. overlayView must already be
     * inflated, and the casts require LinearLayout and ConstraintLayout parents.
     */
    private void layoutActionPanel() {
        ViewGroup.LayoutParams b = overlayView.findViewById(R.id.action_option_1).getLayoutParams();
        ((LinearLayout.LayoutParams) b).width = tableContext.scaleWidth((int) 325 - 40);
        ((LinearLayout.LayoutParams) b).height = tableContext.scaleHeight((int) 103 - 40);
        ((LinearLayout.LayoutParams) b).leftMargin = tableContext.scaleWidth((int) 5);
        ((LinearLayout.LayoutParams) b).topMargin = tableContext.scaleHeight((int) 5);
        ((LinearLayout.LayoutParams) b).rightMargin = tableContext.scaleWidth((int) 5);
        ((LinearLayout.LayoutParams) b).bottomMargin = tableContext.scaleHeight((int) 5);

        ViewGroup.LayoutParams b2 = overlayView.findViewById(R.id.action_option_2).getLayoutParams();
        ((LinearLayout.LayoutParams) b2).width = tableContext.scaleWidth((int) 325 - 40);
        ((LinearLayout.LayoutParams) b2).height = tableContext.scaleHeight((int) 103 - 40);
        ((LinearLayout.LayoutParams) b2).leftMargin = tableContext.scaleWidth((int) 5);
        ((LinearLayout.LayoutParams) b2).topMargin = tableContext.scaleHeight((int) 5);
        ((LinearLayout.LayoutParams) b2).rightMargin = tableContext.scaleWidth((int) 5);
        ((LinearLayout.LayoutParams) b2).bottomMargin = tableContext.scaleHeight((int) 5);

        ViewGroup.LayoutParams b3 = overlayView.findViewById(R.id.action_option_3).getLayoutParams();
        ((LinearLayout.LayoutParams) b3).width = tableContext.scaleWidth((int) 325 - 40);
        ((LinearLayout.LayoutParams) b3).height = tableContext.scaleHeight((int) 103 - 40);
        ((LinearLayout.LayoutParams) b3).leftMargin = tableContext.scaleWidth((int) 5);
        ((LinearLayout.LayoutParams) b3).topMargin = tableContext.scaleHeight((int) 5);
        ((LinearLayout.LayoutParams) b3).rightMargin = tableContext.scaleWidth((int) 5);
        ((LinearLayout.LayoutParams) b3).bottomMargin = tableContext.scaleHeight((int) 5);

        ViewGroup.LayoutParams b4 = overlayView.findViewById(R.id.action_option_4).getLayoutParams();
        ((LinearLayout.LayoutParams) b4).width = tableContext.scaleWidth((int) 325 - 40);
        ((LinearLayout.LayoutParams) b4).height = tableContext.scaleHeight((int) 103 - 40);
        ((LinearLayout.LayoutParams) b4).leftMargin = tableContext.scaleWidth((int) 5);
        ((LinearLayout.LayoutParams) b4).topMargin = tableContext.scaleHeight((int) 5);
        ((LinearLayout.LayoutParams) b4).rightMargin = tableContext.scaleWidth((int) 5);
        ((LinearLayout.LayoutParams) b4).bottomMargin = tableContext.scaleHeight((int) 5);

        ViewGroup.LayoutParams b5 = overlayView.findViewById(R.id.action_option_5).getLayoutParams();
        ((LinearLayout.LayoutParams) b5).width = tableContext.scaleWidth((int) 325 - 40);
        ((LinearLayout.LayoutParams) b5).height = tableContext.scaleHeight((int) 103 - 40);
        ((LinearLayout.LayoutParams) b5).leftMargin = tableContext.scaleWidth((int) 5);
        ((LinearLayout.LayoutParams) b5).topMargin = tableContext.scaleHeight((int) 5);
        ((LinearLayout.LayoutParams) b5).rightMargin = tableContext.scaleWidth((int) 5);
        ((LinearLayout.LayoutParams) b5).bottomMargin = tableContext.scaleHeight((int) 5);

        // Each marker keeps a margin on one side only, the side its id names, so left, right, top
        // and bottom pairs face inward from their own edges.
        ViewGroup.LayoutParams b6 = overlayView.findViewById(R.id.marker_left_1).getLayoutParams();
        ((ConstraintLayout.LayoutParams) b6).width = tableContext.scaleWidth((int) 31 - 10);
        ((ConstraintLayout.LayoutParams) b6).height = tableContext.scaleHeight((int) 34 - 10);
        ((ConstraintLayout.LayoutParams) b6).leftMargin = tableContext.scaleWidth((int) 35 - 5);

        ViewGroup.LayoutParams b7 = overlayView.findViewById(R.id.marker_right_1).getLayoutParams();
        ((ConstraintLayout.LayoutParams) b7).width = tableContext.scaleWidth((int) 31 - 10);
        ((ConstraintLayout.LayoutParams) b7).height = tableContext.scaleHeight((int) 34 - 10);
        ((ConstraintLayout.LayoutParams) b7).rightMargin = tableContext.scaleWidth((int) 35 - 5);

        ViewGroup.LayoutParams b8 = overlayView.findViewById(R.id.marker_left_2).getLayoutParams();
        ((ConstraintLayout.LayoutParams) b8).width = tableContext.scaleWidth((int) 31 - 10);
        ((ConstraintLayout.LayoutParams) b8).height = tableContext.scaleHeight((int) 34 - 10);
        ((ConstraintLayout.LayoutParams) b8).leftMargin = tableContext.scaleWidth((int) 35 - 5);

        ViewGroup.LayoutParams b9 = overlayView.findViewById(R.id.marker_right_2).getLayoutParams();
        ((ConstraintLayout.LayoutParams) b9).width = tableContext.scaleWidth((int) 31 - 10);
        ((ConstraintLayout.LayoutParams) b9).height = tableContext.scaleHeight((int) 34 - 10);
        ((ConstraintLayout.LayoutParams) b9).rightMargin = tableContext.scaleWidth((int) 35 - 5);

        ViewGroup.LayoutParams b10 = overlayView.findViewById(R.id.marker_bottom_1).getLayoutParams();
        ((ConstraintLayout.LayoutParams) b10).width = tableContext.scaleWidth((int) 31 - 10);
        ((ConstraintLayout.LayoutParams) b10).height = tableContext.scaleHeight((int) 34 - 10);
        ((ConstraintLayout.LayoutParams) b10).bottomMargin = tableContext.scaleHeight((int) 35 - 5);

        ViewGroup.LayoutParams b11 = overlayView.findViewById(R.id.marker_bottom_2).getLayoutParams();
        ((ConstraintLayout.LayoutParams) b11).width = tableContext.scaleWidth((int) 31 - 10);
        ((ConstraintLayout.LayoutParams) b11).height = tableContext.scaleHeight((int) 34 - 10);
        ((ConstraintLayout.LayoutParams) b11).bottomMargin = tableContext.scaleHeight((int) 35 - 5);

        ViewGroup.LayoutParams b12 = overlayView.findViewById(R.id.marker_top_1).getLayoutParams();
        ((ConstraintLayout.LayoutParams) b12).width = tableContext.scaleWidth((int) 31 - 10);
        ((ConstraintLayout.LayoutParams) b12).height = tableContext.scaleHeight((int) 34 - 10);
        ((ConstraintLayout.LayoutParams) b12).topMargin = tableContext.scaleHeight((int) 35 - 5);

        ViewGroup.LayoutParams b13 = overlayView.findViewById(R.id.marker_top_2).getLayoutParams();
        ((ConstraintLayout.LayoutParams) b13).width = tableContext.scaleWidth((int) 31 - 10);
        ((ConstraintLayout.LayoutParams) b13).height = tableContext.scaleHeight((int) 34 - 10);
        ((ConstraintLayout.LayoutParams) b13).topMargin = tableContext.scaleHeight((int) 35 - 5);
    }

    /**
     * Only delegates to logScaledHeight.
     */
    private void refreshRoundText() {
        logScaledHeight();
    }

    /**
     * Builds the leave payload for "LT" and updates local state. Each step has its own try block,
     * so one failing put, view call or dialog does not stop the later steps or the send.
     */
    private void sendTableLeave(String t) {
        JSONObject o = new JSONObject();
        try {
            // The check flag is read and cleared here, so only the first leave after it is set
            // carries the key.
            if (isCheckEnabled) {
                isCheckEnabled = false;
                o.put(GameConstants.KEY_CHECK_ENABLED, 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            if (isSeated) {
                isSeated = false;
                o.put("ads", true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Auto-show is turned off, the betting frame hidden if it exists, and the card image and
        // message text restored to full opacity.
        try {
            isAutoShow = false;
            if (bettingFrame != null) bettingFrame.setVisibility(View.GONE);
            ViewAlphaHelper.setAlpha(cardImage, 1.0f);
            ViewAlphaHelper.setAlpha(messageText2, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dialogHelper.show(getResources().getString(R.string.user_leave_msg));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // isBettingClosed decides both fields: OnSeat is 1 or 0, and the seat index is added
            // only in the 1 case. SubType always carries t.
            o.put("OnSeat", isBettingClosed() ? 1 : 0);
            if (isBettingClosed()) o.put(GameConstants.KEY_SEAT_INDEX, currentSeat);
            o.put("SubType", t);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If sending throws, the loading dialog shown above is stopped and hidden so it does not
        // stay on screen; a failure while hiding is logged through tableContext.
        try {
            EventSender.sendEvent(o, "LT");
        } catch (Exception e) {
            try {
                dialogHelper.stopAndHide();
            } catch (Exception ex) {
                tableContext.logException(ex);
            }
            e.printStackTrace();
        }
    }

}
