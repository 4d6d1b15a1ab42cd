/*
 * Runs the card-table screen: it takes callbacks from the billing manager, the audio-call layer,
 * turn timers and a leaderboard listener, and hands most of them to a method run on the UI thread
 * so view changes happen on the main thread. Per-seat views sit in parallel arrays indexed by
 * slot, and a seat index reaches its slot through seatOrder and then column 0 of seatSlots. The
 * purchase fields lastSku, continueLabel, lastMessage4 and currency2 are shared by the
 * purchase-updated and purchase-error callbacks. finish() removes handler messages, timers,
 * dialogs and the connection listener so nothing posts back into a closed screen.
 */
package com.miraria;

import app.bets.PlanData;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.Purchase;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.binding.ToolbarBinding;
import app.adapter.VariationAdapter;

import app.base.BaseActivity;
import app.base.BillingManager;

import tableContext.TimerListener;

import audiocall.AudioCallManager;
import app.views.ViewUtils;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.CircularProgress;
import utils.PreferenceManager;
import utils.EventSender;
import utils.LoadingDialog;
import utils.SlideInAnimator;
import utils.AppUtils;

public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillingManager.GameEventListener,
        tableContext.ActionCallback,
        TimerListener, KGenLeaderboardListener {
    /**
     * Static, so it is shared by every instance; finish() clears its queued messages and sets it
     * to null.
     */
    public static Handler uiHandler;
    /**
     * Static flag that finish() sets back to true whenever it dismisses a showing chipDialog.
     */
    public static boolean canShowDialog = true;
    /**
     * Slot table for seats: addBadgeView picks the row through seatOrder and uses only column 0 as
     * the view slot.
     */
    public int[][] seatSlots;
    /**
     * First stage of the seat-to-slot lookup; an index outside this array throws before any view
     * is touched.
     */
    public int[] seatOrder;
    public int seatCount2;
    public String currency;
    ConstraintLayout rootLayout;
    TextView balanceText;
    TextView badgeThree;
    TextView balanceText2;
    LinearLayout actionPanel2;
    Button actionButton;
    int activeSeat;
    ImageView badgeImage;
    FrameLayout cardLayer;
    float labelY;
    SlideInAnimator animationSet;
    ProgressBar loadingBar;
    ImageView avatarImage5;
    LoadingDialog dialogHelper;
    PlanData billingHelper;
    CheckBox autoCheck;
    Toast toast;
    ImageView chipIcon;
    FrameLayout chipLayer;
    TextView statusText;
    long lastActionTime;
    float scaleY;
    int pendingOfferIndex;
    int betAmount;
    TextView titleText;
    LinearLayout actionBar;
    CountDownTimer cancelAllTimers;
    Dialog confirmDialog;
    CountDownTimer autoDrawTimer;
    AnimationDrawable dialogAnimation;
    Dialog rebuyDialog;
    FrameLayout cardsFrame;
    Button actionButton6;
    Dialog tipDialog;
    Dialog dialog2;
    private Handler delayHandler;
    private Handler hideHandler;
    private TextView chipsText5;
    Animation blinkAnimation3;
    private ImageView dealerChip;
    private ImageView chipImage2;
    private List playerList;
    private VariationAdapter cardAdapter;
    private Dialog errorDialog;
    private Dialog giftDialog;
    private Dialog chipDialog;
    private Handler delayHandler2;
    private Dialog errorDialog3;
    private AudioCallManager purchaseHelper;
    Button sitButton;
    private TextView dialogLabelB;
    final int cardSpacing;
    /**
     * These per-slot view arrays are read with one shared index in hideSeat, so each must have an
     * entry for every slot.
     */
    ImageView[] cardImages6;
    ImageView[] cardIcons;
    ImageView[] giftImages;
    ImageView[] playerAvatars;
    FrameLayout[] seatContainers;
    ImageView[][] seatCardViews;
    ImageView[] chipViews;
    ImageView[] chipImages;
    float[][] cardAnchorY;
    int cardCount;
    int currentSeat;
    CircularProgress[] progressBars;
    C gameSettings;
    ImageView[] cardImages7;
    ImageView[] actionIconImages;
    String currentState;
    int[] seatChipCounts;
    boolean isDealing;
    ImageView[] cardImages3;
    int bettingRound2;
    private boolean pendingOpen;
    private String currency2;
    private String lastSku;
    private String continueLabel;
    private String lastMessage4;
    private long lastActionTime5;
    private double maxBetRatio2;
    /**
     * One binding per slot; hideSeat hides its toolbarRoot together with the other views of that
     * slot.
     */
    private ToolbarBinding[] seatViews;
    private boolean adReady;
    private boolean cancelled;
    private boolean flagK;
    private boolean flagL;

    @Override
    public void onChatMessage(byte b, String sz, boolean muted) {
        utils.Logger2.logRequest(AppUtils.TAG, "\n", "");
        utils.Logger2.logRequest(AppUtils.TAG, "onEvent", "event : " + b);
        // The participant list is read before the switch, but only case 5 uses its size.
        final ArrayList playerList3 = purchaseHelper.getParticipants();
        switch (b) {
            case 2:
                postStatusText(sz);
                final Table_Screen screen = this;
                screen.runOnUiThread(() -> screen.showTapHint());
                break;
            case 4:
                if (muted) {
                    postStatusText(sz);
                } else {
                    // onTurnUpdate only logs this position; the stream update itself receives sz
                    // as the user id with canAct and isEnable both false.
                    int oldState = 2;
                    onTurnUpdate(oldState, sz, false, false);
                }
                break;
            case 3:
                resetSeatButtons();
                break;
            case 5:
                updateSeatSelection(false, sz);
                if (playerList3.size() == 1) {
                    resetSeatButtons();
                }
                break;
            case 6:
                postSeatUpdate(sz);
                break;
            case 7:
                postUiUpdate();
                break;
        }
    }

    @Override
    public void onPurchaseError(int responseCode, String error) {
        lastMessage4 = "";
        if (PreferenceManager.getInstance().getDebugKey().length() > 0) {
            showMessage("Error purchasing: " + responseCode);
        }
        try {
            // The SKU is sent with the same "my_" prefix used in the success event, e.g. lastSku
            // "gold" becomes "my_gold".
            gameSettings.sendPurchaseStatus("my_" + lastSku, continueLabel, "3", PreferenceManager.getUserId());
            gameSettings.resetPlan(billingHelper);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBetUpdate(int currentBalance, String uid, long pot) {
        try {
            utils.Logger2.logRequest(AppUtils.TIMER_TAG, "onTimerFinished", "userId : " + uid);
            final Table_Screen screen = this;
            screen.runOnUiThread(() -> screen.checkLowBalance(uid, pot));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(List purchases, String error) {
        try {
            if (purchases.isEmpty() || error.isEmpty()) {
                return;
            }
            // only the last purchase of the list is handled
            Iterator iterator = purchases.iterator();
            Purchase purchase = null;
            while (iterator.hasNext()) {
                purchase = (Purchase) iterator.next();
            }
            if (purchase == null) {
                return;
            }
            // Only the first entry of the product list is compared, so a purchase for any other
            // SKU is dropped without any tracking.
            String productId = (String) purchase.OooO0o().get(0);
            if (productId.equalsIgnoreCase(lastSku)) {
                // lastMessage4 takes OooO0O0() when it is non-empty and falls back to OooO0Oo()
                // otherwise; the success event below sends it.
                if (purchase.OooO0O0() != null && !purchase.OooO0O0().isEmpty()) {
                    lastMessage4 = purchase.OooO0O0();
                } else {
                    lastMessage4 = purchase.OooO0Oo();
                }
                try {
                    // Tracking runs in its own try so a failure here still lets the billing object
                    // receive the purchase.
                    gameSettings.trackPurchase(gameSettings.analytics.purchaseEvent, "success", "my_" + lastSku,
                            PreferenceManager.getUserId() + "." + PreferenceManager.getDeviceId(), continueLabel, lastMessage4, "", "",
                            currentState, currency2, lastSku);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The result string is stored on the billing object before onPurchase is called
                // with the purchase.
                gameSettings.billing.setResult(error);
                gameSettings.billing.onPurchase(purchase);
                // The loop reassigns purchase, so the anonymous Runnable needs this final copy to
                // capture.
                final Purchase verifiedPurchase = purchase;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPurchaseVerified(verifiedPurchase, error);
                        try {
                            // Kept in its own try so a failure loading or showing the message does
                            // not affect the verification that already ran.
                            dialogHelper.showMessage(getResources().getString(StringResources.purchase_success));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    @Override
    public void onPotUpdate(int currentBalance, String uid, long pot) {
        try {
            final Table_Screen screen = this;
            screen.runOnUiThread(() -> screen.updateTimerText(currentBalance, pot, uid));
        } catch (Exception ex) {
            ex.printStackTrace();
            utils.Logger2.logRequest(AppUtils.TAG, "onTimerUpdated", "error view : " + ex.getMessage());
        }
    }

    @Override
    public void onTurnUpdate(final int position, final String userId, final boolean isEnable, final boolean canAct) {
        utils.Logger2.logRequest(AppUtils.TAG, "onStreamEnableDisable", "i : " + position + " isEnable : " + isEnable);
        final Table_Screen screen = this;
        screen.runOnUiThread(() -> screen.updateStreamState(userId, canAct, isEnable));
    }

    @Override
    protected void handleBackPressed() {
        // 8 is View.GONE: back shows the action panel when the root layout is hidden and hides it
        // otherwise, so this handler alone never closes the screen.
        if (rootLayout.getVisibility() == 8) {
            setActionPanelVisible(true);
        } else {
            setActionPanelVisible(false);
        }
        View cardsView = cardsFrame;
        // 0 is View.VISIBLE; a visible cards frame is also closed by the same back press.
        if (cardsView != null && cardsView.getVisibility() == 0) {
            cardsFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // super.finish() runs first; the cleanup below still runs in the same call.
        super.finish();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            // Nulling the static handler lets other code see that no table screen is there to
            // receive posts.
            uiHandler = null;
        }
        // Detaching the listener stops connection events from reaching this finished instance.
        gameSettings.connection.setListener(null);
        if (delayHandler2 != null) {
            delayHandler2.removeCallbacksAndMessages(null);
            delayHandler2 = null;
        }
        gameSettings.tableOpen = false;
        // delayHandler and hideHandler are emptied but, unlike uiHandler and delayHandler2, keep
        // their references.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
        }
        if (cancelAllTimers != null) {
            cancelAllTimers.cancel();
        }
        if (autoDrawTimer != null) {
            autoDrawTimer.cancel();
        }
        // Each dialog is dismissed and nulled only while it is showing; a dialog that exists but
        // is hidden keeps its reference.
        if (chipDialog != null && chipDialog.isShowing()) {
            chipDialog.dismiss();
            canShowDialog = true;
            chipDialog = null;
        }
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
            giftDialog = null;
        }
        if (dialogAnimation != null && dialogAnimation.isRunning()) {
            dialogAnimation.stop();
        }
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        if (errorDialog3 != null && errorDialog3.isShowing()) {
            errorDialog3.dismiss();
            errorDialog3 = null;
        }
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        if (rebuyDialog != null && rebuyDialog.isShowing()) {
            rebuyDialog.dismiss();
            rebuyDialog = null;
        }
        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
            dialog2 = null;
        }
        if (animationSet != null && animationSet.animations[0] != null) {
            animationSet.animations[0].cancel();
        }
        // The stop call runs before the "GLOB" event, which is sent with an empty JSON object; an
        // exception while sending is printed, not thrown.
        sendStop();
        try {
            EventSender.sendEvent(new JSONObject(), "GLOB");
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Avatar, gift and card images become INVISIBLE and keep their layout space; the toolbar,
     * icons, progress bar and action views become GONE.
     */
    public void hideSeat(int i) {
        playerAvatars[i].setVisibility(View.INVISIBLE);
        giftImages[i].setVisibility(View.INVISIBLE);
        cardImages6[i].setVisibility(View.INVISIBLE);
        seatViews[i].toolbarRoot.setVisibility(View.GONE);
        cardIcons[i].setVisibility(View.GONE);
        // The progress bar has its own try so an exception there still lets the last two views
        // hide.
        try {
            progressBars[i].setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cardImages7[i].setVisibility(View.GONE);
        actionIconImages[i].setVisibility(View.GONE);
    }

    /**
     * Adds a badge image to the seat's slot container only when both the chip image and chip view
     * of that slot are GONE; any exception, including a bad index, is printed and nothing is
     * added.
     */
    protected void addBadgeView(int seatIndex) {
        try {
            if (chipImages[seatSlots[seatOrder[seatIndex]][0]].getVisibility() == View.GONE && chipViews[seatSlots[seatOrder[seatIndex]][0]].getVisibility() == View.GONE) {
                // Width is scaleWidth(70); height is scaleWidth(60)*70/60, with integer division
                // after the multiply, e.g. a scaled 60 of 120 gives 120*70/60 = 140.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(gameSettings.scaleWidth(70), gameSettings.scaleWidth(60) * 70 / 60, Gravity.TOP | Gravity.RIGHT);
                // The dealer icon is removed before the new badge is built.
                removeDealerIcon();
                if (gameSettings.screen.getConfig().isAlternateLayout()) {
                    // Negative margins push the badge past the container's top-right corner; the
                    // current seat gets a smaller offset once betting is closed, and the alternate
                    // layout uses a different pair of values.
                    if (isBettingClosed() && seatIndex == currentSeat) {
                        layoutParams.rightMargin = -gameSettings.scaleWidth(5);
                        layoutParams.topMargin = -gameSettings.scaleHeight(8);
                    } else {
                        layoutParams.rightMargin = -gameSettings.scaleWidth(8);
                        layoutParams.topMargin = -gameSettings.scaleHeight(20);
                    }
                } else {
                    if (isBettingClosed() && seatIndex == currentSeat) {
                        layoutParams.rightMargin = -gameSettings.scaleWidth(23);
                        layoutParams.topMargin = -gameSettings.scaleHeight(10);
                    } else {
                        layoutParams.rightMargin = -gameSettings.scaleWidth(13);
                        layoutParams.topMargin = -gameSettings.scaleHeight(13);
                    }
                }
                badgeImage = new ImageView(this);
                badgeImage.setLayoutParams(layoutParams);
                if (seatIndex > -1) {
                    badgeImage.setBackgroundResource(DrawableRes.badge);
                    // The alternate-layout drawable replaces the default background that was just
                    // set.
                    if (gameSettings.screen.getConfig().isAlternateLayout()) {
                        badgeImage.setBackgroundResource(DrawableRes.badge_alternate);
                    }
                }
                cardLayer.invalidate();
                seatContainers[seatSlots[seatOrder[seatIndex]][0]].addView(badgeImage);
                cardLayer.bringChildToFront(badgeImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an exit confirmation and logs that it was shown; action 1 logs the confirmation and
     * calls seatTargetX, action 2 logs the cancel and opens the info dialog, and any other action
     * does nothing.
     */
    public void showExitDialog() {
        C.DialogCallback dialogCallback = action -> {
            if (action == 1) {
                try {
                    gameSettings.logAnalytics(gameSettings.analytics.exitCategory, gameSettings.analytics.exitConfirmed, gameSettings.analytics.exitLabel, "", "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Analytics failures are printed and reported, so they never stop the exit or
                    // cancel step that follows.
                    gameSettings.reportException(ex);
                }
                seatTargetX(this);
            } else if (action == 2) {
                try {
                    gameSettings.logAnalytics(gameSettings.analytics.exitCategory, gameSettings.analytics.exitCancelled, gameSettings.analytics.exitLabel, "", "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    gameSettings.reportException(ex);
                }
                showInfoDialog();
            }
        };
        gameSettings.showConfirmDialog(this, getResources().getString(StringResources.exit_title), getResources().getString(StringResources.exit_message), getResources().getString(StringResources.exit_positive), getResources().getString(StringResources.exit_negative), "", dialogCallback);
        try {
            gameSettings.logAnalytics(gameSettings.analytics.exitCategory, gameSettings.analytics.exitShown, gameSettings.analytics.exitLabel, "", "");
        } catch (Exception ex) {
            ex.printStackTrace();
            gameSettings.reportException(ex);
        }
    }

    public void showInfoDialog() {
        // Any showing info dialog is dismissed first so two never stack.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        this.confirmDialog = new Dialog(this, StyleResources.dialog_theme);
        confirmDialog.setContentView(LayoutResources.dialog_info);
        // Not cancelable, so the close button is the only way out of this dialog.
        confirmDialog.setCancelable(false);
        final Table_Screen screen = this;
        ViewUtils.withPressEffect((ImageView) confirmDialog.findViewById(ResourceIds.close_button)).setOnClickListener(view -> screen.onCloseDialogClick(view));
        try {
            // The dialog is not shown while the activity is finishing, since a dialog cannot be
            // attached to a closing window; other failures are reported.
            if (!isFinishing()) {
                gameSettings.showDialog(confirmDialog, this);
            }
        } catch (Exception e) {
            gameSettings.reportException(e);
        }
    }

    protected void startTitleAnimation() {
        // Plays the pulse animation on the balance text and replaces any animation already running
        // on that view.
        Animation animation = AnimationUtils.loadAnimation(this, ThemeAttributeIds.title_pulse);
        balanceText.startAnimation(animation);
    }
}
