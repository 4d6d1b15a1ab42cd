/*
 * Backs the card-table screen, holding its views, animations, timers and per-seat arrays, and
 * serving as the receiver for click, checkbox, billing, action, timer and leaderboard callbacks.
 * The methods here switch between the action panel and the betting panel, fly a chip amount from a
 * label to a seat, attach the checkbox listeners, hide a frame for level-one users, open the store
 * or request its data, and refresh two bet labels. Most of them read shared state through
 * tableContext, which supplies the config manager, number formatting, intent keys and exception
 * logging.
 */
package com.miraria;

import app.bets.PlanData;
import bets.TableInfo;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import base.BaseActivity;
import app.base.BillingManager;
import callbacks.ActionCallback;
import callbacks.TimerListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.welritia.kgen.xpTimer.KGenProvider;
import com.facebook.CallbackManager;
import com.github.abdularis.civ.CircleImageView;
import com.prinefen.strenghtmeter.StrenghtMeter;
import java.util.Timer;
import org.json.JSONObject;
import utils.AppManager;
import utils.CircularProgress;
import utils.EventSender;
import utils.LoadingDialog;

/**
 * The activity implements every listener interface itself, so registrations such as those in
 * setupListeners pass this, and each callback method must tell its sources apart.
 */
public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {

    TextView dealerText;
    TextView bottomInfoLabel;
    FrameLayout bottomFrame;
    ImageView dealerImage;
    TextView balanceLabel;
    TextView betLabelView;
    ImageView betIcon;
    int screenWidth;
    int screenHeight;
    TextView infoLabel;
    TextView messageText;
    Button acceptButton;
    TextView timerLabelView;
    FrameLayout bettingFrame;
    TextView seatLabel;
    Button raiseButton;
    ImageView arrowImage;
    Button checkButton;
    Animation blinkAnimation;
    TextView dialogLabelA;
    TextView dialogLabelB;
    TextView dialogLabelD;
    FrameLayout blindFrame;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    Animation cardFadeAnimation;
    TextView countdownText;
    Animation slideInAnimation;
    CallbackManager facebookCallbacks;
    Animation cardFlipIn;
    LoadingDialog dialogHelper;
    TableInfo tableInfo;
    Button foldButton;
    Handler handler;
    CountDownTimer countdownTimer;
    PlanData planData;
    FrameLayout overlayLayout;
    Animation cardFlipOut;
    Animation hideAnimation;
    Animation bounceAnimation;
    Animation fadeAnimation;
    Animation slideOutAnimation;
    FrameLayout actionFrame;
    FrameLayout middleLayout;
    LinearLayout actionLayout;
    TextView balanceText;
    ImageView cardDeckImage;
    TextView headerLabel;
    ImageView avatarFrame;
    FrameLayout bottomPanel;
    private TextView blindText;
    private long savedTime;
    private FrameLayout chatPanel;
    private TextView profileNameText;
    private TextView profileChipsText;
    private TextView profileLevelText;
    private TextView profileGamesText;
    private TextView profileWinsText;
    private Bitmap avatarBitmap;
    private boolean isConnected;
    private FrameLayout tutorialFrame;
    private TextView tutorialText;
    private TextView tutorialTitle;
    private TextView tutorialStepText;
    private Bitmap backgroundBitmap;
    private Dialog giftDialog;
    private Dialog infoDialog;
    private TextView confirmText;
    private Dialog exitDialog;
    private StrenghtMeter strengthMeter;
    private CountDownTimer bonusTimer;
    private RelativeLayout chatLayout;
    private LinearLayout rightLayout;
    private RelativeLayout animationHost;
    private CircleImageView playerAvatar;
    private ImageView[] chipImages;
    private LinearLayout bottomBar;
    private Animation zoomInAnimation;
    private Animation zoomOutAnimation;
    private Animation popInAnimation;
    private Animation popOutAnimation;
    private Dialog leaveDialog;
    private RelativeLayout giftLayout;
    private ImageView giftImage;
    private Dialog errorDialog;
    private FrameLayout animationContainer;
    private KGenProvider kgenProvider;
    private BillingManager billingManager;
    private LinearLayout meterLayout;
    private TextView meterText;
    private TextView xpText;
    private TextView coinText;
    private final SoundPoolManager soundManager;
    boolean initialized;
    int cardBaseSize;
    int pendingChips;
    int bootValue;
    int blindLevel;
    CircularProgress[] progressBars;
    int actionIndex;
    /**
     * A java.util.Timer runs its tasks on a background thread, so any view change scheduled on it
     * has to be posted back to the main thread, for example through handler.
     */
    Timer turnTimer;
    int bettingRound;
    TextView[] seatNameTexts;
    ImageView[] blindChipImages;
    boolean betSubmitted;
    AppManager tableContext;
    Animation[] animationQueue;
    Animation[] cardAnimations;
    ImageView[] cardImages;
    String[] actionLabels;
    String[] seatStates;
    ImageView[] leftCards;
    int giftIndex;
    boolean isAutoCheckToggle;
    boolean isMuckedAuto;
    boolean playing;
    String currentState;
    int giftCount;
    int foldCount;
    int roundNumber;
    int turnCount;
    int actionCount;
    int maxBet;
    int minBet;
    int bonusIndex;
    int pendingRejoin;
    int seatCount;
    int dealerSeat;
    int mySeat;
    int currentTurn;
    TextView[] seatChipTexts;
    private boolean isLeaving;
    private boolean isRejoining;
    private boolean isPaused;
    private boolean isStandingUp;
    private boolean pendingShowChips;
    private String lastMessage;
    private final Drawable[] cardDrawables;
    private boolean isDealing;
    private boolean isAnimating;
    private boolean isChatOpen;
    private boolean isGiftOpen;
    private boolean isStoreOpen;
    private String giftUserId;
    private double amount;
    private float strengthValue;
    private boolean isAutoShow;
    private final int[] pagerItems;

    /**
     * INVISIBLE hides the panel but keeps its layout space, so the views around it do not shift.
     * The visibility check means the call does nothing when the panel is already hidden or gone.
     */
    private void hideChatPanel(View view) {
        if (this.chatPanel.getVisibility() == View.VISIBLE) {
            this.chatPanel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * After this call the action panel and the betting panel are never both visible. When
     * menuVisible is false, the action panel is hidden and the betting panel appears only if
     * soundEnabled is true, the table is visible and it is not the AI's turn. When menuVisible is
     * true, the action panel is shown and the betting panel is removed.
     */
    private void updateActionButtons(View view, boolean menuVisible, boolean isAiMode, int maxBet) {

        new StringBuilder().append("Action_buttons: ").append(maxBet);

        if (!menuVisible) {

            // Unlike the betting panel, which uses GONE, the action panel keeps its space while
            // hidden, so the layout does not reflow each time the turn changes.
            actionPanel.setVisibility(View.INVISIBLE);

            new StringBuilder().append("AnimateView if  ").append(seatCardViews[4][1].getVisibility());

            // The betting panel is shown only while it is not the AI's turn
            if (soundEnabled && isTableVisible() && !isAiMode) {
                bettingPanel.setVisibility(View.VISIBLE);
            } else {
                bettingPanel.setVisibility(View.GONE);
            }


        } else {
            // The panel is re-enabled before it is shown, so input works again if the panel was
            // disabled earlier.
            actionPanel.setEnabled(true);
            actionPanel.setVisibility(View.VISIBLE);
            bettingPanel.setVisibility(View.GONE);
        }


        // All three layers are invalidated together so that the panel changes and the card layer
        // redraw in the same frame.
        actionPanel.invalidate();
        bettingPanel.invalidate();
        cardLayer.invalidate();

    }

    /**
     * The label is reset to " 0" before the animation starts. The target seat is found through two
     * lookups: userIndex maps through seatOrder, then column 0 of seatSlots. For example, if
     * seatOrder[2] is 4 and seatSlots[4][0] is 1, the amount moves from (labelX, labelY) to
     * (seatX[1], seatY[1]).
     */
    private void animateChipCount(int userIndex, int slot, long amount) {

        this.bottomInfoLabel.setText(" 0");

        int seat = this.seatSlots[this.seatOrder[userIndex]][0];
        this.animateChipWin(amount, this.bootText, this.labelX, this.labelY, this.seatX[seat], this.seatY[seat], 1, 1200, "");
    }


    private void setupListeners() {
        // All three checkboxes share this activity as their listener, so onCheckedChanged must
        // check which button changed.
        this.autoCheck.setOnCheckedChangeListener(this);
        this.autoMuckCheck.setOnCheckedChangeListener(this);
        this.sitOutCheck.setOnCheckedChangeListener(this);
        // Each long press flips autoMuckLongPressed. Only the press that sets it to true also
        // writes the resource string into dialogLabelC; the next press simply clears the flag.
        this.autoMuckCheck.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!autoMuckLongPressed) {
                    autoMuckLongPressed = true;
                    dialogLabelC.setText(getResources().getString(ResourceIds2.resourceId2131953010));
                } else {
                    autoMuckLongPressed = false;
                }
                // Returning false leaves the long press unconsumed, so the checkbox can still
                // handle its normal click.
                return false;
            }
        });


    }


    /**
     * The frame is hidden only for users at level 1. At any other level, for example level 3, the
     * method returns early and the frame keeps its visibility. A null frame is skipped.
     */
    private void hideBadge() {
        if (this.cardsFrame != null) {
            if (this.tableContext.configManager.getUser().getLevel() != 1) {
                return;
            }
            this.cardsFrame.setVisibility(View.GONE);
        }
    }


    private void openStore(boolean willShowChips, boolean willShowDiamonds) {

        // pendingOpen and flagH are set before the branch, so they change whether or not store
        // data is already loaded.
        this.pendingOpen = willShowDiamonds;
        this.flagH = false;

        // The Store activity is started only when the cached store data is non-empty. That data
        // goes into the intent as a string under "DATA", along with the chips and diamonds flags
        // and isTableScreen set to false.
        if (this.tableContext.configManager.getStoreData().length() > 0) {
            Intent intent3 = new Intent(this, Store.class);
            intent3.putExtra(this.tableContext.keys.EXTRA_SHOW_CHIPS, willShowChips);
            intent3.putExtra(this.tableContext.keys.EXTRA_SHOW_DIAMONDS, willShowDiamonds);
            intent3.putExtra("DATA", this.tableContext.configManager.getStoreData().toString());
            intent3.putExtra("isTableScreen", false);
            this.startActivity(intent3);
            // slide_in_left animates the store coming in, and 0 gives this screen no exit
            // animation.
            this.overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else {
            // If showing the loading dialog throws, the exception is logged instead of stopping
            // the method, so the chips flag is still saved and the "CCS" event is still sent.
            try {
                this.dialogHelper.show(this.getResources().getString(ResourceIds2.resourceId2131952494));
            } catch (Exception e) {
                this.tableContext.logException(e);
            }

            // The chips choice is kept in pendingShowChips, matching pendingOpen for diamonds, so
            // both choices outlast the request for store data.
            this.pendingShowChips = willShowChips;
            EventSender.sendEvent(new JSONObject(), "CCS");
        }
    }


    /**
     * Both labels come from currentBet2. potLabel2 shows it in full number format, while
     * chipsText2 shows the short chip form of currentBet2 times betMultiplier. For example, with
     * currentBet2 at 500 and betMultiplier at 2, the first label shows 500 and the second shows
     * the short form of 1000.
     */
    private void updateBalanceViews() {
        this.potLabel2.setText(String.format("%s", this.tableContext.numberFormat.format(this.currentBet2)));
        this.chipsText2.setText(String.format("%s", this.tableContext.formatChipsShort(this.currentBet2 * this.betMultiplier)));
    }

}
