/*
 * Builds and wires the table screen's widgets. Each init method finds views by ID, applies
 * gameState's bold or body typeface and sizes scaled through gameState.scaleSize or scaleDp, hides
 * panels that start closed, and loads the animations that later open or close them. initTableViews
 * covers the chip-conversion panel, initProfileViews the profile offer panel, initSideshowViews
 * the two three-card side-show rows, and initCardAnimations the pop animations, the table touch
 * handler and the player list layout. All of them read gameState, so it must be set first, and
 * they must run after the content view holds every looked-up ID. A nested receiver toggles a
 * low-battery icon.
 */
package com.miraria;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.github.abdularis.civ.CircleImageView;
import com.prinefen.strenghtmeter.StrenghtMeterFor999;
import java.util.ArrayList;
import java.util.Timer;

import base.BaseActivity;
import app.base.BillingManager;

import listeners.ActionCallback;
import listeners.TimerListener;

import ui.ViewUtils;

import utils.C;

/**
 * Registered as the click listener for the conversion action text and the animated profile layout,
 * so its onClick receives taps from both panels and must tell them apart by view.
 */
public class Table_Screen extends BaseActivity
        implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener,
        TimerListener,
        ActionCallback,
        KGenLeaderboardListener {
    public int[][] seatSlots;
    public int playerSeat;
    public int seatCount;
    TextView bootText;
    int cardBaseSize;
    FrameLayout animatedLayout;
    Animation fadeInAnim2;
    Animation fadeOutAnim;
    Animation slideInAnim;
    Animation slideInAnimation;
    Animation fadeOutAnimation;
    Animation fadeAnimation3;
    TextView balanceText3;
    ImageView avatarImage6;
    TextView hintText;
    TextView couponText;
    ImageView badgeImage2;
    Button actionButton2;
    TextView amountLabel;
    LinearLayout bestOfferBadge;
    TextView coinsText;
    Button actionButton3;
    ConstraintLayout profileLayout;
    TextView nameText;
    Button convertButton;
    /**
     * Stays null until createBatteryReceiver runs.
     */
    BatteryReceiver batteryReceiver;
    FrameLayout chipLayer;
    FrameLayout convertFrame;
    TextView convertTitleText;
    LinearLayout convertRateLayout;
    LinearLayout convertOptionsLayout;
    LinearLayout convertSummaryLayout;
    LinearLayout convertResultLayout;
    TextView convertHeaderText;
    TextView convertRateText;
    TextView infoText;
    TextView chipLabel;
    TextView flushLabel;
    TextView statusText2;
    TextView threeKindLabel;
    TextView chatButton;
    TextView bonusLabel;
    TextView potText3;
    TextView sideHintLabel;
    TextView bonusText1;
    TextView bonusText2;
    TextView potLabel2;
    TextView seatLabel3;
    TextView bonusText3;
    TextView chipsText2;
    ImageView convertArrowImage;
    ArrayList betHistory;
    TextView chipsText3;
    ImageView avatarImage7;
    TextView countdownText3;
    FrameLayout timerLayout;
    private TextView chipsText5;
    private ImageView chipsIcon;
    private TextView convertActionText;
    private TextView messageText;
    private Dialog errorDialog;
    private boolean isHelpHidden;
    private Dialog giftDialog;
    private StrenghtMeterFor999 strengthMeter;
    private ImageView arrowImage2;
    private float dragOffset;
    private FrameLayout bottomFrame2;
    private CountDownTimer roundTimer;
    private RelativeLayout chatLayout;
    private LinearLayout bottomBar;
    private RelativeLayout animationHost;
    private TextView messageLabel2;
    private CircleImageView avatar1;
    private CircleImageView avatar2;
    private TextView looserName;
    private TextView nameLabel;
    /**
     * Allocated with three slots in initSideshowViews, one per card of a three-card hand, and
     * filled from the sideshow_left_card_ IDs.
     */
    private ImageView[] leftCards;
    private LinearLayout actionLayout2;
    /**
     * Parallel to leftCards with the same three slots, filled from the sideshow_right_card_ IDs
     * rather than an ID named after losers.
     */
    private ImageView[] looserCards;
    private ImageView chipIcon2;
    private Animation cardFlipIn;
    private ImageView looserBadge;
    private Animation cardFlipOut;
    private Animation popInAnim;
    private Dialog helpDialog;
    private Animation popOutAnim;
    /**
     * Built in initCardAnimations with vertical scrolling disabled and stacking from the end, so
     * rows stay anchored to the bottom and cannot be scrolled by touch.
     */
    private LinearLayoutManager playerLayoutManager;
    private LinearLayout extraPanel;
    Group actionGroup;
    FrameLayout cardPanel;
    final int ROUND_SECONDS;
    private final boolean autoStart;
    private final int minBet;
    private final int maxBet;
    private final SessionManager soundPlayer;
    public boolean isFold;
    public boolean isSeated;
    int betRound;
    int lastSeatIndex;
    Timer[] seatTimers;
    int pendingChips;
    /**
     * Supplies the fonts, size scaling and chip formatting used by every init method; a null value
     * here makes the first styled view throw.
     */
    C gameState;
    boolean autoPlay;
    /**
     * Must be allocated before initTableViews runs: its length sets how many indexed rows that
     * method binds. convertTexts, totalDiamondTexts and diamondValueTexts must be at least as
     * long, or the loop overruns them.
     */
    TextView[] rateTexts;
    TextView[] convertTexts;
    TextView[] totalDiamondTexts;
    TextView[] diamondValueTexts;
    private boolean autoRebuy;
    private boolean isSpinComplete;
    private int spinCount;
    private long lastUpdateTime;
    private long lastActionTime;
    private int retryCount;
    private final String[] actionNames;
    private final String[] seatNames;
    private int counter;
    private float ratio;
    private boolean isDragging;

    /**
     * Binds and styles the chip-conversion panel, hides its sub-layouts until needed, and prepares
     * the zoom animations that open and close it. Click wiring and layout params are applied only
     * at the end, once every field is bound.
     */
    private void initTableViews() {
        cardPanel = (FrameLayout) findViewById(IdRes.card_panel);
        // The card panel starts hidden and is shown again only by the end handler of fadeInAnim2
        // when a round is active.
        cardPanel.setVisibility(View.GONE);
        convertArrowImage = (ImageView) findViewById(IdRes.convert_arrow);
        // The arrow's rotate loop starts immediately, even while the conversion layer is hidden,
        // so it is already spinning whenever the panel appears.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.rotate_loop);
        convertArrowImage.startAnimation(animation);

        // Despite the field name, this is the conversion dialog container, hidden at start and
        // hidden again when fadeInAnim2 ends.
        chipLayer = (FrameLayout) findViewById(IdRes.convert_dialog);
        chipLayer.setVisibility(View.GONE);
        convertFrame = (FrameLayout) findViewById(IdRes.convert_frame);
        convertButton = (Button) findViewById(IdRes.convert_button);
        convertTitleText = (TextView) findViewById(IdRes.convert_title);
        // setSelected(true) lets a TextView run marquee scrolling without focus; it has effect
        // only if the layout sets marquee ellipsizing.
        convertTitleText.setSelected(true);
        convertTitleText.setTypeface(gameState.boldFont);
        // scaleSize yields a pixel value, so the unit is given as COMPLEX_UNIT_PX; the
        // one-argument setTextSize would read it as sp and scale it a second time.
        convertTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(36));
        convertRateLayout = (LinearLayout) findViewById(IdRes.convert_rate_layout);
        convertRateLayout.setVisibility(View.GONE);
        convertHeaderText = (TextView) findViewById(IdRes.convert_header);
        convertHeaderText.setTypeface(gameState.boldFont);
        convertHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(26));

        nameText = (TextView) findViewById(IdRes.convert_chips_text);
        nameText.setTypeface(gameState.boldFont);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(26));
        // The chipsbasic string carries the literal placeholder 123456, which is swapped for the
        // short chip format of eventCategory. eventCategory must hold a decimal integer string, or
        // Long.parseLong throws NumberFormatException and setup stops here.
        nameText.setText(getString(StringRes.chipsbasic).replace("123456", gameState.formatChipsShort(Long.parseLong(gameState.eventCategory))));

        convertRateText = (TextView) findViewById(IdRes.convert_rate_text);
        convertRateText.setTypeface(gameState.boldFont);
        convertRateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
        // Only a left inset is set, pushing the rate text right by a scaled 50 dp while leaving
        // the other sides at zero.
        convertRateText.setPadding(gameState.scaleDp(50), 0, 0, 0);

        convertSummaryLayout = (LinearLayout) findViewById(IdRes.convert_summary_layout);
        convertSummaryLayout.setVisibility(View.GONE);
        convertOptionsLayout = (LinearLayout) findViewById(IdRes.convert_options_layout);
        convertOptionsLayout.setVisibility(View.GONE);

        // IDs are resolved by name at runtime, so for a length of 3 the loop looks up suffixes _0,
        // _1 and _2 for each of the four prefixes. getIdentifier returns 0 for a missing name,
        // findViewById then returns null, and the next styling call throws, so every index must
        // exist in the layout.
        for (int i = 0; i < rateTexts.length; i++) {
            int idConTextAtRate = getResources().getIdentifier("con_text_at_rate_" + i, "id", getPackageName());
            rateTexts[i] = (TextView) findViewById(idConTextAtRate);
            rateTexts[i].setTypeface(gameState.boldFont);
            rateTexts[i].setSelected(true);
            rateTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
            rateTexts[i].setPadding(gameState.scaleDp(10), 0, gameState.scaleDp(10), 0);

            int idConTvConvertYour = getResources().getIdentifier("con_tv_convert_your_" + i, "id", getPackageName());
            convertTexts[i] = (TextView) findViewById(idConTvConvertYour);
            convertTexts[i].setTypeface(gameState.boldFont);
            convertTexts[i].setSelected(true);
            convertTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(26));

            int idConTvTotalDmnd = getResources().getIdentifier("con_tv_total_dmnd_" + i, "id", getPackageName());
            totalDiamondTexts[i] = (TextView) findViewById(idConTvTotalDmnd);
            totalDiamondTexts[i].setTypeface(gameState.boldFont);
            totalDiamondTexts[i].setSelected(true);
            totalDiamondTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(32));

            int idConTvDiamondsValue = getResources().getIdentifier("con_tv_diamonds_value_" + i, "id", getPackageName());
            diamondValueTexts[i] = (TextView) findViewById(idConTvDiamondsValue);
            diamondValueTexts[i].setTypeface(gameState.boldFont);
            diamondValueTexts[i].setSelected(true);
            diamondValueTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(34));
        }

        // The five rows below share one pattern: bold, selected for marquee, scaled size 22, and a
        // left-only inset of 52 or 53 scaled dp.
        infoText = (TextView) findViewById(IdRes.info_text);
        infoText.setTypeface(gameState.boldFont);
        infoText.setSelected(true);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
        infoText.setPadding(gameState.scaleDp(52), 0, 0, 0);

        statusText2 = (TextView) findViewById(IdRes.status_text);
        statusText2.setTypeface(gameState.boldFont);
        statusText2.setSelected(true);
        statusText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
        statusText2.setPadding(gameState.scaleDp(52), 0, 0, 0);

        potText3 = (TextView) findViewById(IdRes.pot_text);
        potText3.setTypeface(gameState.boldFont);
        potText3.setSelected(true);
        potText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
        potText3.setPadding(gameState.scaleDp(52), 0, 0, 0);

        flushLabel = (TextView) findViewById(IdRes.flush_label);
        flushLabel.setTypeface(gameState.boldFont);
        flushLabel.setSelected(true);
        flushLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
        flushLabel.setPadding(gameState.scaleDp(53), 0, 0, 0);

        threeKindLabel = (TextView) findViewById(IdRes.three_kind_label);
        threeKindLabel.setTypeface(gameState.boldFont);
        threeKindLabel.setSelected(true);
        threeKindLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
        threeKindLabel.setPadding(gameState.scaleDp(53), 0, 0, 0);

        sideHintLabel = (TextView) findViewById(IdRes.side_hint_label);
        sideHintLabel.setTypeface(gameState.boldFont);
        sideHintLabel.setSelected(true);
        sideHintLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
        sideHintLabel.setPadding(gameState.scaleDp(53), 0, 0, 0);

        chipLabel = (TextView) findViewById(IdRes.chip_label);
        chipLabel.setTypeface(gameState.boldFont);
        chipLabel.setSelected(true);
        chipLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));

        bonusLabel = (TextView) findViewById(IdRes.bonus_label);
        bonusLabel.setTypeface(gameState.boldFont);
        bonusLabel.setSelected(true);
        bonusLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));

        chatButton = (TextView) findViewById(IdRes.chat_button);
        chatButton.setTypeface(gameState.boldFont);
        chatButton.setSelected(true);
        chatButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));

        convertResultLayout = (LinearLayout) findViewById(IdRes.convert_result_layout);
        convertResultLayout.setVisibility(View.GONE);

        // These two are bound without styling, so they keep whatever typeface and size the layout
        // gives them.
        bonusText2 = (TextView) findViewById(IdRes.bonus_text_2);
        bonusText1 = (TextView) findViewById(IdRes.bonus_text_1);

        potLabel2 = (TextView) findViewById(IdRes.pot_label);
        potLabel2.setTypeface(gameState.boldFont);
        potLabel2.setSelected(true);
        potLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(32));

        seatLabel3 = (TextView) findViewById(IdRes.seat_label);
        seatLabel3.setTypeface(gameState.boldFont);
        seatLabel3.setSelected(true);
        seatLabel3.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(32));

        chipsText2 = (TextView) findViewById(IdRes.chips_text);
        chipsText2.setTypeface(gameState.boldFont);
        chipsText2.setSelected(true);
        chipsText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(32));

        bonusText3 = (TextView) findViewById(IdRes.bonus_text_3);
        bonusText3.setTypeface(gameState.boldFont);
        bonusText3.setSelected(true);
        bonusText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));

        convertActionText = (TextView) findViewById(IdRes.convert_action_text);
        convertActionText.setSelected(true);
        convertActionText.setTypeface(gameState.boldFont);
        convertActionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
        // The listener goes on the view returned by ViewUtils.wrapClickTarget, so onClick must
        // match on that returned view.
        ViewUtils.wrapClickTarget(convertActionText).setOnClickListener(this);

        // Styled once and not kept in a field, so later code that needs this view must look it up
        // again.
        TextView tvSpinnnerText = (TextView) findViewById(IdRes.spinner_text);
        tvSpinnnerText.setTypeface(gameState.boldFont);
        tvSpinnnerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(28));

        // Loaded from the zoom_out resource and used to close the conversion layer.
        fadeInAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.zoom_out);
        fadeInAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding happens at the end rather than the start so the zoom-out stays visible
                // while it plays.
                chipLayer.setVisibility(View.GONE);
                // If a round is live, closing the conversion layer turns auto play off and brings
                // back the manual card panel. Outside a round the panel stays hidden.
                if (isRoundActive(Table_Screen.this)) {
                    setAutoPlay(Table_Screen.this, false);
                    cardPanel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        // The matching zoom-in entrance for the conversion layer, with no listener, so nothing
        // changes when it finishes.
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.zoom_in);

        // Runs last so both calls see every view field already assigned above.
        bindClickListeners();
        applyLayoutParams();
    }

    /**
     * Only instantiates the receiver; it gets no broadcasts until it is registered with an intent
     * filter.
     */
    private void createBatteryReceiver() {
        batteryReceiver = new BatteryReceiver();
    }

    /**
     * An inner, non-static class, so onReceive can call the enclosing activity's findViewById
     * directly.
     */
    public class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to 0 when the extra is missing, so a broadcast without a level counts as
            // low battery and shows the icon.
            int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            new StringBuilder().append("BATTERY STATUS CHANGE : ").append(batteryLevel);
            // Looked up on every broadcast instead of cached, so the icon is found through the
            // activity's current content view.
            ImageView lowBatteryIcon = (ImageView) findViewById(IdRes.low_battery_icon);
            // The threshold is inclusive: a level of 20 shows the icon and 21 hides it.
            if (batteryLevel <= 20) {
                lowBatteryIcon.setVisibility(View.VISIBLE);
            } else {
                lowBatteryIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the profile offer panel, styles its texts, and prepares the zoom and slide animations
     * for it. It finishes by calling layoutTableViews once these fields are set.
     */
    private void initProfileViews() {

        profileLayout = (ConstraintLayout) findViewById(IdRes.profile_layout);

        avatarImage6 = (ImageView) findViewById(IdRes.profile_avatar);

        balanceText3 = (TextView) findViewById(IdRes.profile_balance);

        hintText = (TextView) findViewById(IdRes.profile_hint);

        badgeImage2 = (ImageView) findViewById(IdRes.profile_badge);

        couponText = (TextView) findViewById(IdRes.profile_coupon);

        actionButton2 = (Button) findViewById(IdRes.profile_action_button);

        bestOfferBadge = (LinearLayout) findViewById(IdRes.best_offer_badge);

        amountLabel = (TextView) findViewById(IdRes.profile_amount);

        coinsText = (TextView) findViewById(IdRes.profile_coins);

        actionButton3 = (Button) findViewById(IdRes.profile_action_button_2);

        actionGroup = (Group) findViewById(IdRes.action_group);

        animatedLayout = (FrameLayout) findViewById(IdRes.animated_layout);

        bottomFrame2 = (FrameLayout) findViewById(IdRes.bottom_frame);
        // Starts hidden, like animatedLayout further down, so neither panel is seen until code
        // elsewhere makes it visible.
        bottomFrame2.setVisibility(View.GONE);

        arrowImage2 = (ImageView) findViewById(IdRes.profile_arrow);

        chipsIcon = (ImageView) findViewById(IdRes.profile_chips_icon);

        chipsText5 = (TextView) findViewById(IdRes.profile_chips_text);
        chipsText5.setTypeface(gameState.boldFont);
        // The one-argument getColor is resolved against the activity's resources.
        chipsText5.setTextColor(getResources().getColor(ColorRes.profile_chips_text));
        // Sized with scaleDp rather than scaleSize, yet still passed as pixels, so this text
        // follows the dp scale instead of the font scale used elsewhere.
        chipsText5.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleDp(17));

        // A separate Animation instance from the one on convertArrowImage, so the two arrows run
        // independent loops.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.rotate_loop);
        arrowImage2.startAnimation(animation);

        balanceText3.setTypeface(gameState.boldFont);

        hintText.setTypeface(gameState.boldFont);

        couponText.setTypeface(gameState.boldFont);

        // The amount, coins and both buttons use the body font, while the balance, hint and coupon
        // texts above use the bold font.
        amountLabel.setTypeface(gameState.bodyFont);

        coinsText.setTypeface(gameState.bodyFont);

        actionButton2.setTypeface(gameState.bodyFont);

        actionButton3.setTypeface(gameState.bodyFont);

        // Like the conversion action text, the click goes through the wrapper view returned by
        // ViewUtils.wrapClickTarget.
        ViewUtils.wrapClickTarget(animatedLayout).setOnClickListener(this);

        animatedLayout.setVisibility(View.GONE);

        // Zoom-out exit for animatedLayout; the layout is set GONE only when the animation ends,
        // so it stays on screen while shrinking.
        fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.zoom_out);
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animatedLayout.setVisibility(View.GONE);
            }
        });
        // Zoom-in entrance paired with fadeOutAnim, with no end handler.
        slideInAnim = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.zoom_in);
        // Loaded from slide_in despite its field name; its listener is empty, so finishing it
        // changes no state.
        fadeAnimation3 = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.slide_in);
        fadeAnimation3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        // Loaded from slide_out, the exit paired with fadeAnimation3.
        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.slide_out);

        layoutTableViews();
    }

    /**
     * Binds the side-show panel: the message and name labels, two avatars, and two three-card
     * rows. It then loads its animations once the views exist.
     */
    private void initSideshowViews() {
        bottomBar = (LinearLayout) findViewById(IdRes.sideshow_bottom_bar);

        chatLayout = (RelativeLayout) findViewById(IdRes.sideshow_chat_layout);

        animationHost = (RelativeLayout) findViewById(IdRes.sideshow_animation_host);

        messageLabel2 = (TextView) findViewById(IdRes.sideshow_message);
        // Only the message and the two name labels get the bold font; the other side-show views
        // keep their layout styling.
        messageLabel2.setTypeface(gameState.boldFont);

        avatar2 = (CircleImageView) findViewById(IdRes.sideshow_avatar_2);

        avatar1 = (CircleImageView) findViewById(IdRes.sideshow_avatar_1);

        nameLabel = (TextView) findViewById(IdRes.sideshow_name);
        nameLabel.setTypeface(gameState.boldFont);

        looserName = (TextView) findViewById(IdRes.sideshow_looser_name);
        looserName.setTypeface(gameState.boldFont);

        actionLayout2 = (LinearLayout) findViewById(IdRes.sideshow_action_layout);

        extraPanel = (LinearLayout) findViewById(IdRes.sideshow_extra_panel);


        chipIcon2 = (ImageView) findViewById(IdRes.sideshow_chip_icon);
        looserBadge = (ImageView) findViewById(IdRes.sideshow_looser_badge);

        leftCards = new ImageView[3];
        looserCards = new ImageView[3];
        // One pass fills both rows, pairing the same index on each side, so card k on the left
        // lines up with card k on the right. A missing ID leaves a null entry without failing
        // here.
        for (int k = 0; k < leftCards.length; k++) {
            int iMgaeLeftCard = getResources().getIdentifier("sideshow_left_card_" + k, "id", getPackageName());
            leftCards[k] = (ImageView) findViewById(iMgaeLeftCard);

            int imgeRightCard = getResources().getIdentifier("sideshow_right_card_" + k, "id", getPackageName());
            looserCards[k] = (ImageView) findViewById(imgeRightCard);
        }

        // Called after every side-show view is bound, so it can refer to them.
        loadAnimations();
    }

    /**
     * Prepares the pop animations, the touch handler that dismisses the overlay, and the layout
     * manager for the player list.
     */
    private void initCardAnimations() {
        popOutAnim = AnimationUtils.loadAnimation(this, AnimRes.pop_out);
        // setDuration overrides any duration in the pop_out resource, fixing it at 500 ms;
        // popInAnim is fixed the same way.
        popOutAnim.setDuration(500L);
        popOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        popInAnim = AnimationUtils.loadAnimation(this, AnimRes.pop_in);
        popInAnim.setDuration(500L);
        popInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        // Any touch on the table area hides the overlay; the touch itself is not consumed.
        findViewById(IdRes.table_touch_area).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideOverlay();
                // Returning false leaves the event unconsumed, so views underneath still get their
                // own touch and click handling.
                return false;
            }
        });

        playerLayoutManager = new LinearLayoutManager(getApplicationContext()) {
            @Override
            public boolean canScrollVertically() {
                // Always false, so the list ignores vertical scroll gestures and shows only the
                // rows that fit.
                return false;
            }
        };
        // Stacking from the end anchors content to the bottom, so with few rows they sit at the
        // lower edge and new rows push the older ones up.
        playerLayoutManager.setStackFromEnd(true);
    }

    /**
     * A single callback with no arguments, so an implementer learns only that the spin has
     * finished, not its result.
     */
    public interface SpinCompleteListener {
        void onFinished();
    }
}
