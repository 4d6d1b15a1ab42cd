/*
 * Builds the card-table screen when the activity starts. It loads two slide animations, looks up
 * every seat, card, button, badge and menu view, and sizes each one against a 1280x720 design grid
 * scaled to the real screen. It also hides most views until later state turns them on and routes
 * their taps to the activity's own onClick. The game mode string from
 * tableContext.configManager.getTableInfo() decides the pack-summary views, the main action label,
 * the isSeen flag and the starting raiseBet. Static uiHandler, cardList and itemList are shared
 * across instances, and the per-seat arrays declared in BaseActivity must already hold nine slots
 * (three cards per seat) before initViews runs.
 */
package com.miraria;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import helpers.ViewAlphaHelper;

import app.ui.binding.ToolbarBinding;
import app.adapter.VariationAdapter;

import base.BaseActivity;
import app.base.BillingManager;

import listeners.OnTableEventListener;

import ui.ViewUtils;

import tables.TableInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.PreferenceManager;
import utils.SlideInAnimator;

import views.TextViewWithImages;

/**
 * The activity registers itself as the click listener for nearly every control set up in
 * initViews, so one onClick has to tell taps apart by the view it receives. The other listener and
 * callback interfaces are implemented here but are not exercised in this method.
 */
public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener, listeners.ActionCallback, OnTableEventListener, KGenLeaderboardListener {
    /**
     * Static, so it outlives any single screen instance. At the end of initViews it gets message
     * 1012 only when it is already non-null and tableContext.pendingUts is not empty.
     */
    public static Handler uiHandler;
    /**
     * Static and replaced with a new empty list on every initViews call, so anything a previous
     * instance stored here is dropped when a new table screen is built.
     */
    public static ArrayList cardList;
    /**
     * Static like cardList and reset to an empty list in initViews at the same point.
     */
    public static List itemList;
    public int[] seatPositions;
    public int selectedPosition;
    public String pendingText;
    TextView amountLabel;
    ConstraintLayout contentLayout;
    List pendingItems;
    FrameLayout actionPanel;
    TextView balanceText;
    TextView amountText;
    TextView rewardCountTv;
    TextView txtMTTBuyIn;
    TextView messageCountTv;
    TextView infoText;
    TextView menuLabel4;
    TextView menuLabel2;
    TextView menuLabel1;
    TextView menuLabel3;
    TextView menuLabel5;
    TextView tvMTTLobbyTitle;
    TextView tvMTTLobbyMsg;
    ImageView headerIcon;
    ImageView topMenuImage;
    ImageView menuToggleImage;
    ImageView menuIcon1;
    ImageView menuIcon2;
    ImageView menuIcon3;
    ImageView menuIcon4;
    ImageView menuIcon5;
    LinearLayout checkButton;
    ImageView menuIcon6;
    LinearLayout tvMTTLasStateMsg;
    Button actionButton;
    Button jioItLabel;
    ConstraintLayout infoButton;
    ImageView promoImage;
    ImageView bottomLayout;
    TextView actionBar;
    FrameLayout cardLayer;
    ImageView adImage;
    SlideInAnimator slideAnimator;
    ProgressBar loadingPb;
    ImageView overlayImage;
    ImageView fullImage;
    ImageView rewardText;
    ImageView messageText;
    LinearLayout packSummaryCard;
    ImageView hostAvatar;
    TextView txtobserverTable;
    TextView statusText;
    int storedIndex;
    int storedCount;
    TextView averagePoints;
    TextView menuLabel6;
    FrameLayout showCardsFrame;
    ImageView packSummaryDealer;
    TextView muckText;
    TextView showText;
    ImageView iconMuck;
    int roundCount;
    TextView txtTournamentHistory;
    TextView waitingText;
    TextView rebornReBuyText;
    Button raiseButton;
    TextView rebornWarning;
    FrameLayout tournamentInfoView;
    TextView endText;
    Button cancelButton;
    ImageView timer;
    Button exitButton;
    FrameLayout notification;
    TextView infoLabel;
    TextView playerStrength3;
    TextView errorMessageText;
    FrameLayout errorMessageFrame;
    TextView tournamentText;
    Animation fadeAnimation;
    /**
     * Only assigned in the failure branch of initViews, where the table info lookup returned null.
     * It then holds that same null result.
     */
    TableInfo tableInfo;
    Button raiseButton2;
    CheckBox chkAutoFold;
    Button closeButton;
    CheckBox checkAutoMuck;
    ImageView dealerText;
    FrameLayout statusFrame;
    FrameLayout statusOverlayFrame;
    LinearLayout lastActionLayout;
    TextView lastActionMessage;
    TextView tvGeneralMsg;
    TextView tvGeneralMsg1;
    FrameLayout popupFrame;
    TextView popupText;
    CheckBox checkAutoSeat;
    TextView titleText;
    TextView subtitleText;
    TextView descriptionText;
    TextView hintText;
    TextView detailText;
    TextView noteText;
    TextView footerText;
    TextView captionText;
    TextView labelText;
    TextView valueText;
    TextView summaryText;
    TextView extraText;
    ImageView headerImage;
    ArrayList viewList;
    ImageView showButton;
    /**
     * A java.util.Timer runs its tasks on a background thread, so any view change it triggers has
     * to be posted back to the main thread.
     */
    Timer roundTimer;
    LinearLayout acceptButton;
    ImageView avatarOne;
    ImageView avatarImage;
    ImageView avatarTwo;
    LinearLayout actionBarLayout;
    TextView playerStrength;
    ImageView avatarImage2;
    TextView playerStrength2;
    CountDownTimer countDownTimer;
    /**
     * Loaded with fillAfter, so the end state of the slide stays applied after the animation
     * stops. Its listener makes animationContainer visible as the slide starts.
     */
    Animation slideInAnimation;
    /**
     * Also uses fillAfter. Its listener clears the animation and sets animationContainer to GONE
     * when the slide ends.
     */
    Animation slideOutAnimation;
    TextView betText;
    ImageView bonusImage2;
    ImageView hintIconOne;
    TextViewWithImages cardsText;
    FrameLayout animationContainer;
    FrameLayout player_notification;
    WebView rulesWebView;
    RelativeLayout rootLayout;
    Animation blinkAnimation;
    Dialog dialog;
    private ConstraintLayout actionPanel5;
    private TextView timerText2;
    private Button sideButton;
    TextView lastActionTitle;
    private FrameLayout summaryDialog;
    /**
     * Starts as the table's blind amount and is doubled for the modes checked near the end of
     * initViews. amountText shows this value in the short chip format.
     */
    private long raiseBet;
    private JSONArray dataArray;
    private long timestamp;
    private LinearLayout actionRow;
    private TextView chatText;
    private TextView messageLabel;
    private ImageView previewImage;
    private ImageView badgeImage;
    private ImageView cardImage;
    private Bitmap bitmap;
    private ImageView frameImage;
    JSONObject dataObject;
    private TextView countText;
    private TextView amountValueText;
    private VariationAdapter variationAdapter;

    /**
     * Every lookup here goes through findViewById, so the content view must already be set. If it
     * is not, the first dereference, such as cardsText.setTypeface, throws. Sizes follow two
     * patterns: tableContext.scaleWidth/scaleHeight, or inline screenWidth*n/1280 and
     * screenHeight*n/720. Both multiply before dividing so integer division keeps precision. The
     * last steps call the feature-specific init helpers, which run only after all fields above
     * have been assigned.
     */
    private void initViews() {

        slideInAnimation = AnimationUtils.loadAnimation(this, ThemeAttributeIds.themeAttr15);
        // fillAfter keeps the slide's final transform in place after the animation ends, so the
        // container stays in its slid-in position instead of snapping back.
        slideInAnimation.setFillAfter(true);
        slideOutAnimation = AnimationUtils.loadAnimation(this, ThemeAttributeIds.themeAttr13);
        slideOutAnimation.setFillAfter(true);

        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The container is GONE until a slide-in starts. It must become visible here, or
                // the animation would run on an invisible view and nothing would show.
                animationContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // clearAnimation drops the transform kept by fillAfter. Without it, the next
                // slide-in would start from the slid-out position.
                animationContainer.clearAnimation();
                animationContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        rootLayout = findViewById(ResourceIds.root_layout);
        animationContainer = findViewById(ResourceIds.animation_container);
        cardsText = findViewById(ResourceIds.cards_text);
        cardsText.setTypeface(tableContext.bodyFont);
        // Hidden from the start; only the slide-in listener above makes it visible again.
        animationContainer.setVisibility(View.GONE);
        bonusImage2 = findViewById(ResourceIds.bonus_image);
        hintIconOne = findViewById(ResourceIds.hint_icon);
        overlayLayout = findViewById(ResourceIds.overlay_layout);
        errorText = findViewById(ResourceIds.error_text);
        errorText.setText(getResources().getString(ResourceIds2.overlay_message));

        actionPanel5 = findViewById(ResourceIds.action_panel_group);

        // The action panel group stays GONE here and nothing else in this method shows it.
        actionPanel5.setVisibility(View.GONE);

        timerText2 = findViewById(ResourceIds.timer_text);
        timerText2.setTypeface(tableContext.boldFont);

        sideButton = findViewById(ResourceIds.side_button);
        sideButton.setTypeface(tableContext.boldFont);
        leaveButton = findViewById(ResourceIds.leave_button);
        leaveButton.setTypeface(tableContext.boldFont);

        cardLayer = findViewById(ResourceIds.card_layer);
        actionRow = findViewById(ResourceIds.action_row);
        chatText = findViewById(ResourceIds.chat_text);


        raiseButton2 = findViewById(ResourceIds.raise_button_2);
        ViewUtils.wrap(raiseButton2).setOnClickListener(this);
        betText = findViewById(ResourceIds.bet_text);
        betText.setTypeface(tableContext.boldFont);
        betText.setVisibility(View.GONE);

        // Clears three parallel string arrays with one index bound taken from seatNames.
        // actionTexts and actionLabels must be at least as long as seatNames, or this loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < seatNames.length; i++) {
            seatNames[i] = "";
            actionTexts[i] = "";
            actionLabels[i] = "";
        }
        raiseButton = findViewById(ResourceIds.raise_button);
        // The assignment inside the call stores the looked-up view in checkButton and wraps it for
        // the listener in one step. showButton on the next line uses the same pattern.
        ViewUtils.wrap(checkButton = findViewById(ResourceIds.check_button)).setOnClickListener(this);
        ViewUtils.wrap(showButton = findViewById(ResourceIds.show_button)).setOnClickListener(this);
        acceptButton = findViewById(ResourceIds.accept_layout);
        avatarImage = findViewById(ResourceIds.avatar_image);
        avatarOne = findViewById(ResourceIds.avatar_one);
        avatarTwo = findViewById(ResourceIds.avatar_two);
        avatarImage2 = findViewById(ResourceIds.avatar_image_2);
        playerStrength = findViewById(ResourceIds.player_strength);
        playerStrength2 = findViewById(ResourceIds.player_strength_2);

        actionBarLayout = findViewById(ResourceIds.action_bar_layout);
        (( LinearLayout.LayoutParams)playerStrength2.getLayoutParams()).leftMargin= tableContext.scaleWidth(25);


        // Layout params are edited in place instead of being passed back through setLayoutParams.
        // The new sizes take effect at the first layout pass, which has not happened yet at this
        // stage of setup.
        LinearLayout.LayoutParams params33=(LinearLayout.LayoutParams) playerStrength.getLayoutParams();
        params33.width=tableContext.scaleWidth(345);
        params33.leftMargin= tableContext.scaleWidth(25);

        // Width and height use separate axis scalers here, so the accept area stretches with the
        // screen's aspect ratio. The avatar views below do not.
        FrameLayout.LayoutParams params32=(FrameLayout.LayoutParams) acceptButton.getLayoutParams();
        params32.width=tableContext.scaleWidth(500);
        params32.height=tableContext.scaleHeight(130);
        params32.topMargin= tableContext.scaleHeight(15);

        // Both the width and the height of each avatar come from scaleWidth(108), which keeps the
        // avatars square on any aspect ratio. A height from scaleHeight would distort them on
        // screens wider than 16:9.
        FrameLayout.LayoutParams params=(FrameLayout.LayoutParams) avatarImage.getLayoutParams();
        params.width=tableContext.scaleWidth(108);
        params.height=tableContext.scaleWidth(108);
        params.leftMargin= tableContext.scaleWidth(20);
        FrameLayout.LayoutParams params2=(FrameLayout.LayoutParams) avatarOne.getLayoutParams();
        params2.width=tableContext.scaleWidth(108);
        params2.height=tableContext.scaleWidth(108);
        params2.leftMargin= tableContext.scaleWidth(20);


        FrameLayout.LayoutParams params1=(FrameLayout.LayoutParams) actionBarLayout.getLayoutParams();
        params1.height=tableContext.scaleWidth(130);
        FrameLayout.LayoutParams params3=(FrameLayout.LayoutParams) avatarTwo.getLayoutParams();
        params3.width=tableContext.scaleWidth(108);
        params3.height=tableContext.scaleWidth(108);
        FrameLayout.LayoutParams params4=(FrameLayout.LayoutParams) avatarImage2.getLayoutParams();
        params4.width=tableContext.scaleWidth(108);
        params4.height=tableContext.scaleWidth(108);

        playerStrength.setTypeface(tableContext.boldFont);
        // COMPLEX_UNIT_PX applies the number as raw pixels. Android does not apply density or font
        // scaling again on top of what scaleTextSize returned.
        playerStrength.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleTextSize(30F));

        playerStrength2.setTypeface(tableContext.boldFont);
        playerStrength2.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleTextSize(30F));

        rebornWarning = findViewById(ResourceIds.reborn_warning);
        rebornWarning.setTypeface(tableContext.boldFont);
        rebornWarning.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleTextSize(16F));
        rebornWarning.setTextColor(Color.parseColor("#3B0201"));

        rebornReBuyText = findViewById(ResourceIds.reborn_rebuy_text);
        rebornReBuyText.setTypeface(tableContext.boldFont);
        rebornReBuyText.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleTextSize(12F));
        ViewUtils.wrap(rebornReBuyText).setOnClickListener(this);
        // Right and bottom padding are scaled on separate axes from the 1280x720 grid. On a
        // 1920x1080 screen this gives 8*1920/1280 = 12 px and 5*1080/720 = 7 px.
        rebornReBuyText.setPadding(0, 0, (tableContext.screenWidth * 8 / 1280),
                (tableContext.screenHeight * 5 / 720));
        // The reborn text was wrapped for clicks above, so its taps reach the activity's onClick
        // like the other controls.
        rebornReBuyText.setText(getResources().getString(ResourceIds2.btn_reborn));

        waitingText = findViewById(ResourceIds.waiting_text);
        waitingText.setTypeface(tableContext.boldFont);
        waitingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(24F));
        waitingText.setVisibility(View.GONE);

        playerStrength3 = findViewById(ResourceIds.player_strength_3);
        playerStrength3.setTypeface(tableContext.boldFont);
        playerStrength3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(18F));
        // A leading space is added before the localized string so the text does not sit flush
        // against whatever is drawn to its left.
        playerStrength3.setText(String.format(" %s", getResources().getString(ResourceIds2.hand_sideshow)));
        playerStrength3.setVisibility(View.GONE);

        infoLabel = findViewById(ResourceIds.info_label);
        infoLabel.setTypeface(tableContext.boldFont);
        infoLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(25F));
        // All four sides use screenHeight so the padding is even. On a 1080-pixel-tall screen,
        // 15*1080/720 = 22 px on every side.
        infoLabel.setPadding((tableContext.screenHeight * 15 / 720), (tableContext.screenHeight * 15 / 720),
                (tableContext.screenHeight * 15 / 720), (tableContext.screenHeight * 15 / 720));
        // Waiting state starts off; the log line that follows records this for tracing.
        setWaitingVisible(false);

        utils.Logger2.log("TABLE_SCREEN >>> ", "initHandler: Wait for next round GONE 5");
        errorMessageFrame = findViewById(ResourceIds.error_message_frame);
        errorMessageText = findViewById(ResourceIds.error_message_text);
        errorMessageText.setTypeface(tableContext.boldFont);
        errorMessageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(25F));
        errorMessageText.setPadding((tableContext.screenHeight * 8 / 720), (tableContext.screenHeight * 8 / 720),
                (tableContext.screenHeight * 8 / 720), (tableContext.screenHeight * 8 / 720));
        errorMessageFrame.setVisibility(View.GONE);

        tournamentInfoView = findViewById(ResourceIds.tournament_info_view);
        // A clickable view consumes touch events. Taps on the tournament overlay therefore stop at
        // it and never reach the table controls drawn beneath it.
        tournamentInfoView.setClickable(true);
        cancelText = findViewById(ResourceIds.cancel_text);
        cancelText.setTypeface(tableContext.boldFont);
        cancelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(32F));

        cancelButton = findViewById(ResourceIds.cancel_button);

        exitButton = findViewById(ResourceIds.exit_button);

        tournamentText = findViewById(ResourceIds.tournament_text);
        tournamentText.setTypeface(tableContext.boldFont);
        tournamentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(40F));

        endText = findViewById(ResourceIds.end_text);
        endText.setTypeface(tableContext.boldFont);

        tournamentInfoView.setVisibility(View.GONE);

        endText.setVisibility(View.GONE);

        timer = findViewById(ResourceIds.timer_image);
        timer.setVisibility(View.GONE);

        // New lists replace the static ones, so data left by an earlier screen instance does not
        // carry into this table.
        cardList = new ArrayList<>();
        itemList = new ArrayList<>();
        summaryDialog = findViewById(ResourceIds.summary_dialog);
        // The summary dialog starts visible, unlike most overlays here. The views inside it are
        // shown or hidden by the game-mode check further down.
        summaryDialog.setVisibility(View.VISIBLE);
        packSummaryCard = findViewById(ResourceIds.pack_summary_card);
        packSummaryDealer = findViewById(ResourceIds.pack_summary_dealer);

        dealerText = findViewById(ResourceIds.dealer_image);
        dealerText.setVisibility(View.GONE);

        // Views are found by building the resource name "anim_img" + index at runtime. If the
        // layout lacks one of those ids, getIdentifier returns 0, findViewById returns null, and
        // setVisibility throws. The array length must match the ids defined in the layout.
        for (int i = 0; i < cardImages3.length; i++) {
            int cardResID = getResources().getIdentifier("anim_img" + i, "id", getPackageName());
            cardImages3[i] = findViewById(cardResID);
            cardImages3[i].setVisibility(View.GONE);
        }
        // Animated cards keep a 42:50 width to height ratio.
        int baseCardW = (42 * tableContext.screenWidth / 1280);
        // The height comes from the scaled width, not from screen height, so the 42:50 shape holds
        // on any aspect ratio. On 1920 wide, baseCardW = 42*1920/1280 = 63 and baseCardH =
        // 63*50/42 = 75.
        int baseCardH = baseCardW * 50 / 42;


        fullImage = findViewById(ResourceIds.full_image);
        fullImage.setVisibility(View.GONE);
        // This looks the view up again by id instead of using fullImage. Both references point to
        // the same view, so editing its params sizes fullImage to one card.
        FrameLayout.LayoutParams params11=(FrameLayout.LayoutParams) findViewById(ResourceIds.full_image).getLayoutParams();
        params11.height=baseCardH;
        params11.width=baseCardW;

        // Each "anim_Card" + index view gets the same 42:50 card size as fullImage. A missing id
        // fails here the same way as in the "anim_img" loop.
        for (int j = 0; j < playerCardViews.length; j++) {
            int cardResID = getResources().getIdentifier("anim_Card" + j, "id", getPackageName());
            playerCardViews[j] = findViewById(cardResID);
            playerCardViews[j].setVisibility(View.GONE);
            FrameLayout.LayoutParams params21=(FrameLayout.LayoutParams) findViewById(cardResID).getLayoutParams();
            params21.height=baseCardH;
            params21.width=baseCardW;
        }
        // A null table info means the screen has no data to build from. The else branch shows a
        // long toast, clears table state and closes the activity with a slide-out transition. When
        // the game mode itself is null, neither inner branch runs and the pack summary views keep
        // their layout visibility.
        if (tableContext.configManager.getTableInfo()!=null) {
            if (tableContext.configManager.getTableInfo().getGameMode() != null) {
                // Matching is case-insensitive, so any casing of "hukum" turns on isHukam and
                // shows the pack summary card with the dealer view hidden.
                if (tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase("hukum")) {
                    isHukam = true;

                    // The views were already looked up a few lines up. These checks only matter if
                    // a lookup returned null, and they retry it before the view is used.
                    if (packSummaryCard == null) {
                        packSummaryCard = findViewById(ResourceIds.pack_summary_card);
                    }
                    packSummaryCard.setVisibility(View.VISIBLE);
                    if (packSummaryDealer == null) {
                        packSummaryDealer = findViewById(ResourceIds.pack_summary_dealer);
                    }
                    packSummaryDealer.setVisibility(View.GONE);
                    try {

                        if (packSummaryCard.getVisibility() == View.VISIBLE) {
                            // The theme is applied only when the table's card text is non-empty
                            // and seatCardsJson already holds at least one entry. Otherwise the
                            // default look is kept.
                            if ((!tableContext.configManager.getTableInfo().getCardsText().isEmpty()) && (seatCardsJson != null && seatCardsJson.length() > 0)) {
                                setTableTheme(tableContext.configManager.getTableInfo().getCardsText());
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while applying the theme is printed and swallowed, so the
                        // rest of the view setup still runs.
                        e.printStackTrace();
                    }

                    // The dealer view is hidden just above but still gets the shared click
                    // listener, so taps reach onClick whenever other code makes it visible.
                    packSummaryDealer.setOnClickListener(this);

                } else {
                    // INVISIBLE rather than GONE keeps both views' space in the layout, so
                    // neighbors do not shift between hukum and other modes.
                    packSummaryCard.setVisibility(View.INVISIBLE);
                    packSummaryDealer.setVisibility(View.INVISIBLE);
                }
            }
        }
        else {

            Toast.makeText(getApplicationContext(), "Sorry for inconvenience, There was problem in Table Data received", Toast.LENGTH_LONG).show();
            tableInfo = tableContext.configManager.getTableInfo();
            clearTableState();
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }

        iconMuck = findViewById(ResourceIds.icon_muck);
        ViewUtils.wrap(showCardsFrame = findViewById(ResourceIds.show_cards_frame)).setOnClickListener(this);
        ViewUtils.wrap(iconMuck).setOnClickListener(this);
        showText = findViewById(ResourceIds.show_text);
        showText.setTypeface(tableContext.boldFont);
        showText.setTextColor(Color.parseColor("#3B0201"));
        showText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(16F));
        muckText = findViewById(ResourceIds.muck_text);
        muckText.setTypeface(tableContext.boldFont);
        muckText.setTextColor(Color.parseColor("#3B0201"));
        muckText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(16F));

        hostAvatar = findViewById(ResourceIds.host_avatar);

        frameCountDown = findViewById(ResourceIds.frame_count_down);
        // Built in code instead of inflated. It is attached to cardLayer at the top center with
        // wrap-content size and stays GONE until other code shows it.
        txtobserverTable = new TextView(this);
        txtobserverTable.setTypeface(tableContext.boldFont);
        txtobserverTable.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(30F));
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        txtobserverTable.setTextColor(Color.WHITE);
        txtobserverTable.setBackgroundResource(DrawableRes.observer_background);
        txtobserverTable.setVisibility(View.GONE);

        // This padding is density-based through dpToPx, unlike the screen-ratio padding used on
        // most other views in this method.
        txtobserverTable.setPadding(dpToPx(10), dpToPx(5), dpToPx(10), dpToPx(5));

        cardLayer.addView(txtobserverTable, layoutParams1);
        topMenuImage = findViewById(ResourceIds.top_menu_image);
        actionPanel = (FrameLayout) findViewById(ResourceIds.action_panel);
        balanceText = findViewById(ResourceIds.balance_text);
        balanceText.setTypeface(tableContext.boldFont);

        amountText = findViewById(ResourceIds.amount_text);
        amountText.setTypeface(tableContext.boldFont);
        amountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(25F));
        infoText = findViewById(ResourceIds.info_text);
        infoText.setTypeface(tableContext.boldFont);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(24F));
        amountLabel = findViewById(ResourceIds.amount_label);
        amountLabel.setTypeface(tableContext.boldFont);
        amountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(24F));
        headerIcon = findViewById(ResourceIds.header_icon);
        optionsButton = (Button) findViewById(ResourceIds.options_button);
        headerImage = findViewById(ResourceIds.header_image);
        averagePoints = findViewById(ResourceIds.average_points);
        averagePoints.setTypeface(tableContext.boldFont);
        averagePoints.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(24F));

        notification = (FrameLayout) findViewById(ResourceIds.notification_frame);
        notification.setVisibility(View.GONE);

        chkAutoFold = findViewById(ResourceIds.chk_auto_fold);
        chkAutoFold.setTypeface(tableContext.boldFont);
        chkAutoFold.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(25F));

        checkAutoMuck = findViewById(ResourceIds.check_auto_muck);
        checkAutoMuck.setTypeface(tableContext.boldFont);
        checkAutoMuck.setGravity(Gravity.CENTER);
        checkAutoMuck.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(25F));
        checkAutoMuck.setText(getResources().getString(ResourceIds2.btn_action_default));

        checkAutoSeat = findViewById(ResourceIds.check_auto_seat);
        checkAutoSeat.setTypeface(tableContext.boldFont);
        checkAutoSeat.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(25F));

        interruptHandler();
        initRateView();

        loadingPb = findViewById(ResourceIds.loading_progress);
        loadingPb.setVisibility(View.INVISIBLE);

        ViewUtils.wrap(topMenuImage).setOnClickListener(this);
        ViewUtils.wrap(balanceText).setOnClickListener(this);

        // The balance view gets a click listener but is then disabled, so its taps do nothing
        // until other code enables it again.
        balanceText.setEnabled(false);
        ViewUtils.wrap(raiseButton).setOnClickListener(this);
        ViewUtils.wrap(headerIcon).setOnClickListener(this);
        actionButton = findViewById(ResourceIds.action_button);
        foldButton = findViewById(ResourceIds.fold_button);
        actionButton7 = findViewById(ResourceIds.action_button_7);
        foldButton.setText(getResources().getString(ResourceIds2.btn_fold));

        actionButton.setTypeface(tableContext.boldFont);
        foldButton.setTypeface(tableContext.boldFont);
        actionButton7.setTypeface(tableContext.boldFont);
        // Any of the three mode keys, matched case-insensitively, sets isSeen and the seen label.
        // The label is decided again by the Bluff/modeB/modeC check further down. For modeA that
        // later check writes the default label back, while isSeen stays true.
        if (tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase(tableContext.keys.modeA) ||
                tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase(tableContext.keys.modeB) ||
                tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase(tableContext.keys.modeC)) {
            actionButton.setText(getResources().getString(ResourceIds2.btn_action_seen));
            isSeen = true;

        }
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(25F));
        foldButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(25F));
        actionButton7.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(25F));

        sitButton = findViewById(ResourceIds.sit_button);
        sitButton.setTypeface(tableContext.boldFont);
        ViewUtils.wrap(sitButton).setOnClickListener(this);

        // All three action buttons start disabled. The same calls appear again near the
        // action-panel setup below, so the disabled state holds even if code in between changed
        // it.
        actionButton.setEnabled(false);
        foldButton.setEnabled(false);
        actionButton7.setEnabled(false);
        promptTextView = findViewById(ResourceIds.prompt_text);
        // Seats are fixed at indices 0 to 8. Every per-seat array filled below must have at least
        // nine entries, and the styling loop later iterates seatLayouts.length, so that length
        // must not exceed the other arrays.
        seatNameTextViews3[0] = findViewById(ResourceIds.player_name_0);
        seatNameTextViews3[1] = findViewById(ResourceIds.player_name_1);
        seatNameTextViews3[2] = findViewById(ResourceIds.player_name_2);
        seatNameTextViews3[3] = findViewById(ResourceIds.player_name_3);
        seatNameTextViews3[4] = findViewById(ResourceIds.player_name_4);
        seatNameTextViews3[5] = findViewById(ResourceIds.player_name_5);
        seatNameTextViews3[6] = findViewById(ResourceIds.player_name_6);
        seatNameTextViews3[7] = findViewById(ResourceIds.player_name_7);
        seatNameTextViews3[8] = findViewById(ResourceIds.player_name_8);

        seatNameTextViews[0] = findViewById(ResourceIds.player_chips_0);
        seatNameTextViews[1] = findViewById(ResourceIds.player_chips_1);
        seatNameTextViews[2] = findViewById(ResourceIds.player_chips_2);
        seatNameTextViews[3] = findViewById(ResourceIds.player_chips_3);
        seatNameTextViews[4] = findViewById(ResourceIds.player_chips_4);
        seatNameTextViews[5] = findViewById(ResourceIds.player_chips_5);
        seatNameTextViews[6] = findViewById(ResourceIds.player_chips_6);
        seatNameTextViews[7] = findViewById(ResourceIds.player_chips_7);
        seatNameTextViews[8] = findViewById(ResourceIds.player_chips_8);
        seatActionTextViews[0] = findViewById(ResourceIds.player_action_0);
        seatActionTextViews[1] = findViewById(ResourceIds.player_action_1);
        seatActionTextViews[2] = findViewById(ResourceIds.player_action_2);
        seatActionTextViews[3] = findViewById(ResourceIds.player_action_3);
        seatActionTextViews[4] = findViewById(ResourceIds.player_action_4);
        seatActionTextViews[5] = findViewById(ResourceIds.player_action_5);
        seatActionTextViews[6] = findViewById(ResourceIds.player_action_6);
        seatActionTextViews[7] = findViewById(ResourceIds.player_action_7);
        seatActionTextViews[8] = findViewById(ResourceIds.player_action_8);
        seatActionIcons[0] = findViewById(ResourceIds.player_action_icon_0);
        seatActionIcons[1] = findViewById(ResourceIds.player_action_icon_1);
        seatActionIcons[2] = findViewById(ResourceIds.player_action_icon_2);
        seatActionIcons[3] = findViewById(ResourceIds.player_action_icon_3);
        seatActionIcons[4] = findViewById(ResourceIds.player_action_icon_4);
        seatActionIcons[5] = findViewById(ResourceIds.player_action_icon_5);
        seatActionIcons[6] = findViewById(ResourceIds.player_action_icon_6);
        seatActionIcons[7] = findViewById(ResourceIds.player_action_icon_7);
        seatActionIcons[8] = findViewById(ResourceIds.player_action_icon_8);
        nameContainers[0] = findViewById(ResourceIds.name_container_0);
        nameContainers[1] = findViewById(ResourceIds.name_container_1);
        nameContainers[2] = findViewById(ResourceIds.name_container_2);
        nameContainers[3] = findViewById(ResourceIds.name_container_3);
        nameContainers[4] = findViewById(ResourceIds.name_container_4);
        nameContainers[5] = findViewById(ResourceIds.name_container_5);
        nameContainers[6] = findViewById(ResourceIds.name_container_6);
        nameContainers[7] = findViewById(ResourceIds.name_container_7);
        nameContainers[8] = findViewById(ResourceIds.name_container_8);
        miniCardImages[0] = findViewById(ResourceIds.mini_card_0);
        miniCardImages[1] = findViewById(ResourceIds.mini_card_1);
        miniCardImages[2] = findViewById(ResourceIds.mini_card_2);
        miniCardImages[3] = findViewById(ResourceIds.mini_card_3);
        miniCardImages[4] = findViewById(ResourceIds.mini_card_4);
        miniCardImages[5] = findViewById(ResourceIds.mini_card_5);
        miniCardImages[6] = findViewById(ResourceIds.mini_card_6);
        miniCardImages[7] = findViewById(ResourceIds.mini_card_7);
        miniCardImages[8] = findViewById(ResourceIds.mini_card_8);
        seatNameLabels[0] = findViewById(ResourceIds.seat_label_0);
        seatNameLabels[1] = findViewById(ResourceIds.seat_label_1);
        seatNameLabels[2] = findViewById(ResourceIds.seat_label_2);
        seatNameLabels[3] = findViewById(ResourceIds.seat_label_3);
        seatNameLabels[4] = findViewById(ResourceIds.seat_label_4);
        seatNameLabels[5] = findViewById(ResourceIds.seat_label_5);
        seatNameLabels[6] = findViewById(ResourceIds.seat_label_6);
        seatNameLabels[7] = findViewById(ResourceIds.seat_label_7);
        seatNameLabels[8] = findViewById(ResourceIds.seat_label_8);
        progressIndicators[0] = findViewById(ResourceIds.progress_indicator_0);
        progressIndicators[1] = findViewById(ResourceIds.progress_indicator_1);
        progressIndicators[2] = findViewById(ResourceIds.progress_indicator_2);
        progressIndicators[3] = findViewById(ResourceIds.progress_indicator_3);
        progressIndicators[4] = findViewById(ResourceIds.progress_indicator_4);
        progressIndicators[5] = findViewById(ResourceIds.progress_indicator_5);
        progressIndicators[6] = findViewById(ResourceIds.progress_indicator_6);
        progressIndicators[7] = findViewById(ResourceIds.progress_indicator_7);
        progressIndicators[8] = findViewById(ResourceIds.progress_indicator_8);
        iconViews[0] = findViewById(ResourceIds.seat_icon_0);
        iconViews[1] = findViewById(ResourceIds.seat_icon_1);
        iconViews[2] = findViewById(ResourceIds.seat_icon_2);
        iconViews[3] = findViewById(ResourceIds.seat_icon_3);
        iconViews[4] = findViewById(ResourceIds.seat_icon_4);
        iconViews[5] = findViewById(ResourceIds.seat_icon_5);
        iconViews[6] = findViewById(ResourceIds.seat_icon_6);
        iconViews[7] = findViewById(ResourceIds.seat_icon_7);
        iconViews[8] = findViewById(ResourceIds.seat_icon_8);
        avatarViews[0] = findViewById(ResourceIds.avatar_0);
        avatarViews[1] = findViewById(ResourceIds.avatar_1);
        avatarViews[2] = findViewById(ResourceIds.avatar_2);
        avatarViews[3] = findViewById(ResourceIds.avatar_3);
        avatarViews[4] = findViewById(ResourceIds.avatar_4);
        avatarViews[5] = findViewById(ResourceIds.avatar_5);
        avatarViews[6] = findViewById(ResourceIds.avatar_6);
        avatarViews[7] = findViewById(ResourceIds.avatar_7);
        avatarViews[8] = findViewById(ResourceIds.avatar_8);
        cardImageViews2[0] = findViewById(ResourceIds.card_image_0);
        cardImageViews2[1] = findViewById(ResourceIds.card_image_1);
        cardImageViews2[2] = findViewById(ResourceIds.card_image_2);
        cardImageViews2[3] = findViewById(ResourceIds.card_image_3);
        cardImageViews2[4] = findViewById(ResourceIds.card_image_4);
        cardImageViews2[5] = findViewById(ResourceIds.card_image_5);
        cardImageViews2[6] = findViewById(ResourceIds.card_image_6);
        cardImageViews2[7] = findViewById(ResourceIds.card_image_7);
        cardImageViews2[8] = findViewById(ResourceIds.card_image_8);
        cardLabels[0] = findViewById(ResourceIds.card_label_0);
        cardLabels[1] = findViewById(ResourceIds.card_label_1);
        cardLabels[2] = findViewById(ResourceIds.card_label_2);
        cardLabels[3] = findViewById(ResourceIds.card_label_3);
        cardLabels[4] = findViewById(ResourceIds.card_label_4);
        cardLabels[5] = findViewById(ResourceIds.card_label_5);
        cardLabels[6] = findViewById(ResourceIds.card_label_6);
        cardLabels[7] = findViewById(ResourceIds.card_label_7);
        cardLabels[8] = findViewById(ResourceIds.card_label_8);
        // boardCardViews is indexed [seat][card], with three cards per seat. Seats 0 to 3 are
        // filled here and seats 4 to 8 further down, after the card buttons.
        boardCardViews[0][0] = findViewById(ResourceIds.seat_card_0_0);
        boardCardViews[0][1] = findViewById(ResourceIds.seat_card_0_1);
        boardCardViews[0][2] = findViewById(ResourceIds.seat_card_0_2);
        boardCardViews[1][0] = findViewById(ResourceIds.seat_card_1_0);
        boardCardViews[1][1] = findViewById(ResourceIds.seat_card_1_1);
        boardCardViews[1][2] = findViewById(ResourceIds.seat_card_1_2);
        boardCardViews[2][0] = findViewById(ResourceIds.seat_card_2_0);
        boardCardViews[2][1] = findViewById(ResourceIds.seat_card_2_1);
        boardCardViews[2][2] = findViewById(ResourceIds.seat_card_2_2);
        boardCardViews[3][0] = findViewById(ResourceIds.seat_card_3_0);
        boardCardViews[3][1] = findViewById(ResourceIds.seat_card_3_1);
        boardCardViews[3][2] = findViewById(ResourceIds.seat_card_3_2);
        bottomLayout = findViewById(ResourceIds.bottom_layout);
        actionBar = findViewById(ResourceIds.action_bar);
        infoButton = findViewById(ResourceIds.info_button);
        infoButton.setVisibility(View.GONE);
        promoImage = findViewById(ResourceIds.promo_image);
        adImage = findViewById(ResourceIds.ad_image);
        // The promo image appears only when tableContext.isActive is true. The ad image
        // additionally needs vibrationEnabled, so both flags must be true for it to show.
        if (tableContext.isActive) promoImage.setVisibility(View.VISIBLE);
        else promoImage.setVisibility(View.GONE);
        if (tableContext.vibrationEnabled && tableContext.isActive) adImage.setVisibility(View.VISIBLE);
        else adImage.setVisibility(View.GONE);

        // The lambda routes promo taps to onPromoImageClick instead of the shared onClick.
        ViewUtils.wrap(promoImage).setOnClickListener(view -> onPromoImageClick(view));

        cardImages[0] = findViewById(ResourceIds.card_button_0);
        cardImages[1] = findViewById(ResourceIds.card_button_1);
        cardImages[2] = findViewById(ResourceIds.card_button_2);
        // The three card buttons start INVISIBLE but keep their layout space. Their click handlers
        // are attached near the end of this method.
        cardImages[0].setVisibility(View.INVISIBLE);
        cardImages[1].setVisibility(View.INVISIBLE);
        cardImages[2].setVisibility(View.INVISIBLE);
        boardCardViews[4][0] = findViewById(ResourceIds.seat_card_4_0);
        boardCardViews[4][1] = findViewById(ResourceIds.seat_card_4_1);
        boardCardViews[4][2] = findViewById(ResourceIds.seat_card_4_2);
        boardCardViews[5][0] = findViewById(ResourceIds.seat_card_5_0);
        boardCardViews[5][1] = findViewById(ResourceIds.seat_card_5_1);
        boardCardViews[5][2] = findViewById(ResourceIds.seat_card_5_2);
        boardCardViews[6][0] = findViewById(ResourceIds.seat_card_6_0);
        boardCardViews[6][1] = findViewById(ResourceIds.seat_card_6_1);
        boardCardViews[6][2] = findViewById(ResourceIds.seat_card_6_2);
        boardCardViews[7][0] = findViewById(ResourceIds.seat_card_7_0);
        boardCardViews[7][1] = findViewById(ResourceIds.seat_card_7_1);
        boardCardViews[7][2] = findViewById(ResourceIds.seat_card_7_2);
        boardCardViews[8][0] = findViewById(ResourceIds.seat_card_8_0);
        boardCardViews[8][1] = findViewById(ResourceIds.seat_card_8_1);
        boardCardViews[8][2] = findViewById(ResourceIds.seat_card_8_2);

        seatLayouts[0] = findViewById(ResourceIds.seat_layout_0);
        seatLayouts[1] = findViewById(ResourceIds.seat_layout_1);
        seatLayouts[2] = findViewById(ResourceIds.seat_layout_2);
        seatLayouts[3] = findViewById(ResourceIds.seat_layout_3);
        seatLayouts[4] = findViewById(ResourceIds.seat_layout_4);
        seatLayouts[5] = findViewById(ResourceIds.seat_layout_5);
        seatLayouts[6] = findViewById(ResourceIds.seat_layout_6);
        seatLayouts[7] = findViewById(ResourceIds.seat_layout_7);
        seatLayouts[8] = findViewById(ResourceIds.seat_layout_8);
        // Each seat view is wrapped in a binding object. Its toolbarIcon and toolbarTitle children
        // are reached through userViews in the styling loop below.
        userViews[0] = ToolbarBinding.bind(findViewById(ResourceIds.user_view_0));
        userViews[1] = ToolbarBinding.bind(findViewById(ResourceIds.user_view_1));
        userViews[2] = ToolbarBinding.bind(findViewById(ResourceIds.user_view_2));
        userViews[3] = ToolbarBinding.bind(findViewById(ResourceIds.user_view_3));
        userViews[4] = ToolbarBinding.bind(findViewById(ResourceIds.user_view_4));
        userViews[5] = ToolbarBinding.bind(findViewById(ResourceIds.user_view_5));
        userViews[6] = ToolbarBinding.bind(findViewById(ResourceIds.user_view_6));
        userViews[7] = ToolbarBinding.bind(findViewById(ResourceIds.user_view_7));
        userViews[8] = ToolbarBinding.bind(findViewById(ResourceIds.user_view_8));
        statusImageViews[0] = findViewById(ResourceIds.status_image_0);
        statusImageViews[1] = findViewById(ResourceIds.status_image_1);
        statusImageViews[2] = findViewById(ResourceIds.status_image_2);
        statusImageViews[3] = findViewById(ResourceIds.status_image_3);
        statusImageViews[4] = findViewById(ResourceIds.status_image_4);
        statusImageViews[5] = findViewById(ResourceIds.status_image_5);
        statusImageViews[6] = findViewById(ResourceIds.status_image_6);
        statusImageViews[7] = findViewById(ResourceIds.status_image_7);
        statusImageViews[8] = findViewById(ResourceIds.status_image_8);
        balanceBadgeViews[0] = findViewById(ResourceIds.balance_badge_0);
        balanceBadgeViews[1] = findViewById(ResourceIds.balance_badge_1);
        balanceBadgeViews[2] = findViewById(ResourceIds.balance_badge_2);
        balanceBadgeViews[3] = findViewById(ResourceIds.balance_badge_3);
        balanceBadgeViews[4] = findViewById(ResourceIds.balance_badge_4);
        balanceBadgeViews[5] = findViewById(ResourceIds.balance_badge_5);
        balanceBadgeViews[6] = findViewById(ResourceIds.balance_badge_6);
        balanceBadgeViews[7] = findViewById(ResourceIds.balance_badge_7);
        balanceBadgeViews[8] = findViewById(ResourceIds.balance_badge_8);
        jioItLabel = findViewById(ResourceIds.jio_it_button);
        // The two-argument setTypeface asks for bold on top of the given typeface. Android fakes
        // the bold style if the font has no bold variant.
        jioItLabel.setTypeface(tableContext.boldFont, Typeface.BOLD);
        jioItLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(26F));
        jioItLabel.setText(String.format("%s", getResources().getString(ResourceIds2.btn_set)));
        txtTournamentHistory = findViewById(ResourceIds.tournament_history_text);
        txtTournamentHistory.setTypeface(tableContext.boldFont);
        txtTournamentHistory.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(22F));
        txtTournamentHistory.setTextColor(Color.WHITE);
        txtTournamentHistory.setVisibility(View.GONE);
        txtMTTBuyIn = findViewById(ResourceIds.mtt_buy_in_text);
        txtMTTBuyIn.setTypeface(tableContext.boldFont);
        txtMTTBuyIn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(22F));
        txtMTTBuyIn.setTag("");
        txtMTTBuyIn.setTextColor(Color.WHITE);
        txtMTTBuyIn.setVisibility(View.GONE);

        // A failure here is only printed. Any entry left unset would then fail at the
        // setForegroundColor call in the styling loop below.
        try {
            circularProgresses[0] = findViewById(ResourceIds.circular_progress_0);
            circularProgresses[1] = findViewById(ResourceIds.circular_progress_1);
            circularProgresses[2] = findViewById(ResourceIds.circular_progress_2);
            circularProgresses[3] = findViewById(ResourceIds.circular_progress_3);
            circularProgresses[4] = findViewById(ResourceIds.circular_progress_4);
            circularProgresses[5] = findViewById(ResourceIds.circular_progress_5);
            circularProgresses[6] = findViewById(ResourceIds.circular_progress_6);
            circularProgresses[7] = findViewById(ResourceIds.circular_progress_7);
            circularProgresses[8] = findViewById(ResourceIds.circular_progress_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Seat index 4 gets white name text. It is also the only seat whose title gets a separate
        // handler and, at the end of this method, whose three board cards get per-card click
        // handlers.
        seatNameTextViews3[4].setTextColor(Color.WHITE);
        // Every seat's three board cards start INVISIBLE. Each row must hold at least three views,
        // or the inner loop throws.
        for (ImageView[] cardImageViews : boardCardViews) {
            for (int j = 0; j < 3; j++) {
                cardImageViews[j].setVisibility(View.INVISIBLE);
            }
        }
        for (int i = 0; i < seatLayouts.length; i++) {
            seatNameTextViews3[i].setTypeface(tableContext.boldFont);
            // Horizontal padding of 5 units on the 1280-wide grid, for example 5*1920/1280 = 7 px
            // on a 1920-wide screen.
            seatNameTextViews3[i].setPadding((5 * tableContext.screenWidth) / 1280, 0, (5 * tableContext.screenWidth) / 1280, 0);
            seatNameTextViews3[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(22F));
            seatNameTextViews3[i].setEllipsize(TextUtils.TruncateAt.MARQUEE);
            seatNameTextViews3[i].setHorizontallyScrolling(true);
            // A MARQUEE ellipsize only scrolls while the view is selected, so setSelected(true) is
            // what starts long names moving.
            seatNameTextViews3[i].setSelected(true);
            seatNameTextViews[i].setTypeface(tableContext.boldFont);
            seatNameTextViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(18F));
            seatActionTextViews[i].setTypeface(tableContext.boldFont);
            seatActionTextViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(28F));
            seatActionTextViews[i].setTextColor(Color.WHITE);
            seatActionTextViews[i].setVisibility(View.GONE);
            seatActionTextViews[i].setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 makes the marquee repeat without end, for as long as the action
            // text is shown and selected.
            seatActionTextViews[i].setMarqueeRepeatLimit(-1);
            seatActionTextViews[i].setSingleLine(true);
            seatActionTextViews[i].setHorizontallyScrolling(true);
            seatActionTextViews[i].setSelected(true);
            // Every seat starts fully hidden: layout, status, balance badge, name container,
            // avatar, cards, progress views and label. Other code reveals each part as the table
            // state arrives.
            seatLayouts[i].setVisibility(View.GONE);
            statusImageViews[i].setVisibility(View.GONE);
            balanceBadgeViews[i].setVisibility(View.GONE);
            nameContainers[i].setVisibility(View.GONE);
            avatarViews[i].setVisibility(View.INVISIBLE);
            cardImageViews2[i].setBackgroundResource(DrawableRes.card_image_background);
            cardImageViews2[i].setVisibility(View.GONE);
            cardLabels[i].setBackgroundResource(DrawableRes.card_label_background);
            cardLabels[i].setVisibility(View.GONE);
            // The square side is 265 units of the 1280 grid, so on a 1920-wide screen it is
            // 265*1920/1280 = 397 px after integer truncation.
            int actionBoardSize = tableContext.screenWidth * 265/1280;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(actionBoardSize, actionBoardSize, Gravity.CENTER);

            // setLayoutParams replaces the label's params with a new object here, unlike the
            // in-place edits used elsewhere. Each seat gets its own instance from the line above.
            cardLabels[i].setLayoutParams(lp);
            circularProgresses[i].setForegroundColor(Color.parseColor("#cc44e34c"));
            circularProgresses[i].setBackgroundColor(Color.parseColor("#00000000"));
            circularProgresses[i].setPieStyle(true);
            // setPieStyle(true) and a value of 0 mean each circular indicator starts empty, and
            // then GONE, until a turn timer fills it.
            circularProgresses[i].setValue(0f);
            circularProgresses[i].setVisibility(View.GONE);
            progressIndicators[i].setVisibility(View.GONE);
            seatNameLabels[i].setVisibility(View.GONE);
            ViewUtils.wrap(miniCardImages[i]).setOnClickListener(this);
            ViewUtils.wrap(userViews[i].toolbarIcon).setOnClickListener(this);
            ViewUtils.wrap(iconViews[i]).setOnClickListener(this);
            // bringChildToFront changes the drawing order inside frameCountDown, so the seat icon
            // is drawn above the sibling views it overlaps.
            frameCountDown.bringChildToFront(iconViews[i]);
            ViewUtils.wrap(balanceBadgeViews[i]).setOnClickListener(this);
            ViewUtils.wrap(statusImageViews[i]).setOnClickListener(this);
            // This targets seat 4's title on every pass through the loop, so the same listener is
            // set nine times. Only the last assignment remains, routed to onSeatTitleClick.
            ViewUtils.wrap(userViews[4].toolbarTitle).setOnClickListener(view -> onSeatTitleClick(view));
        }

        // The avatar icons are built in code and placed on cardLayer with margins. The left margin
        // is the seat's avatarX minus half of avatarSize, so the icon's horizontal center lands on
        // avatarX. For example, avatarX 500 and avatarSize 100 give a left margin of 450.
        for (int i = 0; i < avatarIcons.length; i++) {
            avatarIcons[i] = new TextView(getApplicationContext());
            avatarIcons[i].setTypeface(tableContext.boldFont);
            avatarIcons[i].setGravity(Gravity.CENTER);
            avatarIcons[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(22F));
            avatarIcons[i].setText("10000");
            avatarIcons[i].setCompoundDrawablesWithIntrinsicBounds(DrawableRes.avatar_icon, 0, 0, 0);
            avatarIcons[i].setCompoundDrawablePadding((tableContext.screenHeight * 10 / 720));
            avatarIcons[i].setTextColor(getResources().getColor(UiResourceIds.label_text));
            avatarIcons[i].setVisibility(View.GONE);
            FrameLayout.LayoutParams avatarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            avatarParams.leftMargin = (int) (avatarX[i] - avatarSize / 2);
            avatarParams.topMargin = (int) (avatarY[i]);
            cardLayer.addView(avatarIcons[i], avatarParams);

        }

        // The action panel starts half transparent, disabled and INVISIBLE, with its info, amount
        // and action controls disabled too. Listeners are still attached just below, so other code
        // only has to enable and show the panel.
        ViewAlphaHelper.applyAlpha(actionPanel, 0.50f);
        infoText.setEnabled(false);
        amountLabel.setEnabled(false);
        actionPanel.setEnabled(false);
        actionButton7.setEnabled(false);
        actionButton.setEnabled(false);
        foldButton.setEnabled(false);
        actionPanel.setVisibility(View.INVISIBLE);

        ViewUtils.wrap(optionsButton).setOnClickListener(this);
        ViewUtils.wrap(actionButton).setOnClickListener(this);
        ViewUtils.wrap(foldButton).setOnClickListener(this);
        ViewUtils.wrap(actionButton7).setOnClickListener(this);
        ViewUtils.wrap(infoText).setOnClickListener(this);
        ViewUtils.wrap(amountLabel).setOnClickListener(this);
        jioItLabel.setVisibility(View.GONE);
        ViewUtils.wrap(jioItLabel).setOnClickListener(this);
        // The starting bet equals the table's blind amount, and amountText shows it through
        // formatChipsShort.
        raiseBet  = tableContext.configManager.getTableInfo().getBlindAmount();

        long val = raiseBet;
        amountText.setText(tableContext.formatChipsShort(val));
        // For "Bluff", modeB or modeC (case-insensitive), the label becomes seen and raiseBet
        // doubles. A blind of 50 gives a starting bet of 100. Every other mode gets the default
        // label and keeps the blind as the bet.
        if (!tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase("Bluff")
                && !tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase(tableContext.keys.modeB) &&
                !tableContext.configManager.getTableInfo().getGameMode().equalsIgnoreCase(tableContext.keys.modeC)) {
            actionButton.setText(getResources().getString(ResourceIds2.btn_action_default));
        }else {
            actionButton.setText(getResources().getString(ResourceIds2.btn_action_seen));
            raiseBet= tableContext.configManager.getTableInfo().getBlindAmount()*2;
            val = (raiseBet);
            amountText.setText(tableContext.formatChipsShort(val));
            isSeen = true;
        }
        ViewUtils.wrap(amountText).setOnClickListener(this);
        messageText = findViewById(ResourceIds.message_image);
        ViewUtils.wrap(messageText).setOnClickListener(this);
        messageText.setClickable(true);
        rewardText = findViewById(ResourceIds.reward_image);
        ViewUtils.wrap(rewardText).setOnClickListener(this);
        rewardText.setClickable(true);
        rewardCountTv = (TextView) findViewById(ResourceIds.reward_count_text);
        rewardCountTv.setTypeface(tableContext.boldFont);
        rewardCountTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(16F));
        rewardCountTv.setTextColor(Color.parseColor("#3B0201"));

        messageCountTv = (TextView) findViewById(ResourceIds.message_count_text);
        messageCountTv.setTypeface(tableContext.boldFont);
        messageCountTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(16F));
        messageCountTv.setTextColor(Color.parseColor("#3B0201"));
        // Each badge shows its count only when the count is above zero; otherwise the badge is
        // GONE. String.format("%d") uses the default locale, so the digit style follows the device
        // locale.
        if (tableContext.coinCount > 0) {
            rewardCountTv.setText(String.format("%d", tableContext.coinCount));
        } else {
            rewardCountTv.setVisibility(View.GONE);
        }
        if (tableContext.fastMessageCode > 0) {
            messageCountTv.setText(String.format("%d", tableContext.fastMessageCode));
        } else {
            messageCountTv.setVisibility(View.GONE);
        }

        rewardText.setClickable(true);
        contentLayout = findViewById(ResourceIds.content_layout);
        // The menu starts hidden. contentLayout is looked up just before this call, and the menu
        // views after it.
        setMenuVisible(false);

        menuToggleImage = findViewById(ResourceIds.menu_toggle_image);
        menuIcon1 = findViewById(ResourceIds.menu_icon_1);
        menuLabel1 = findViewById(ResourceIds.menu_label_1);
        menuIcon2 = findViewById(ResourceIds.menu_icon_2);
        menuLabel2 = findViewById(ResourceIds.menu_label_2);
        menuIcon3 = findViewById(ResourceIds.menu_icon_3);
        menuLabel3 = findViewById(ResourceIds.menu_label_3);
        menuIcon4 = findViewById(ResourceIds.menu_icon_4);
        menuLabel4 = findViewById(ResourceIds.menu_label_4);
        menuIcon5 = findViewById(ResourceIds.menu_icon_5);
        menuLabel5 = findViewById(ResourceIds.menu_label_5);
        menuIcon6 = findViewById(ResourceIds.menu_icon_6);
        menuLabel6 = findViewById(ResourceIds.menu_label_6);
        menuLabel1.setTypeface(tableContext.boldFont);
        menuLabel2.setTypeface(tableContext.boldFont);
        menuLabel3.setTypeface(tableContext.boldFont);
        menuLabel4.setTypeface(tableContext.boldFont);
        menuLabel5.setTypeface(tableContext.boldFont);
        menuLabel6.setTypeface(tableContext.boldFont);
        // Both the icon and the label of each menu entry go to the same onClick, so tapping either
        // part of an entry reaches the same handler.
        ViewUtils.wrap(menuToggleImage).setOnClickListener(this);
        ViewUtils.wrap(menuIcon1).setOnClickListener(this);
        ViewUtils.wrap(menuLabel1).setOnClickListener(this);
        ViewUtils.wrap(menuIcon2).setOnClickListener(this);
        ViewUtils.wrap(menuLabel2).setOnClickListener(this);
        ViewUtils.wrap(menuIcon3).setOnClickListener(this);
        ViewUtils.wrap(menuLabel3).setOnClickListener(this);
        ViewUtils.wrap(menuIcon4).setOnClickListener(this);
        ViewUtils.wrap(menuLabel4).setOnClickListener(this);
        ViewUtils.wrap(menuIcon5).setOnClickListener(this);
        ViewUtils.wrap(menuLabel5).setOnClickListener(this);
        ViewUtils.wrap(menuIcon6).setOnClickListener(this);
        ViewUtils.wrap(menuLabel6).setOnClickListener(this);

        lastActionLayout = findViewById(ResourceIds.last_action_layout);
        lastActionTitle = findViewById(ResourceIds.last_action_title);
        lastActionMessage = findViewById(ResourceIds.last_action_message);
        lastActionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(20F));
        lastActionTitle.setTextColor(getResources().getColor(UiResourceIds.label_text));
        lastActionTitle.setTypeface(tableContext.boldFont);
        lastActionMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(20F));
        lastActionMessage.setTextColor(getResources().getColor(UiResourceIds.label_text));
        lastActionMessage.setTypeface(tableContext.boldFont);
        statusFrame = findViewById(ResourceIds.status_frame);
        statusOverlayFrame = findViewById(ResourceIds.status_overlay_frame);
        // Called right after both status frames are assigned, so the helper can work with them.
        initStatusFrames();

        tvMTTLasStateMsg = findViewById(ResourceIds.mtt_last_state_layout);
        tvMTTLobbyTitle = findViewById(ResourceIds.mtt_lobby_title);
        tvMTTLobbyMsg = findViewById(ResourceIds.mtt_lobby_message);

        // The last-action box is sized on both axes of the design grid: 200 by 40 units with a
        // 10-unit left margin.
        FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.last_action_layout).getLayoutParams();
        cardParams.width = tableContext.scaleWidth(200);
        cardParams.height = tableContext.scaleHeight(40);
        cardParams.leftMargin = tableContext.scaleWidth(10);

        tvGeneralMsg = findViewById(ResourceIds.general_message_text);
        tvGeneralMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, tableContext.scaleHeight(20));
        tvGeneralMsg.setTypeface(tableContext.boldFont);
        tvGeneralMsg.setSelected(true);
        tvGeneralMsg.setPadding(0, tableContext.scaleHeight(5), 0, 0);
        // Every "###" in the localized message is replaced by lastSyncMillis. The text and
        // visibility set here are overwritten a few lines down by the table-data message.
        tvGeneralMsg.setText(getString(ResourceIds2.general_message).replace("###", "" + tableContext.lastSyncMillis));

        if (tableContext.lastSyncMillis == 0) {
            tvGeneralMsg.setVisibility(View.GONE);
        } else {
            tvGeneralMsg.setVisibility(View.VISIBLE);
        }

        tvGeneralMsg1 = findViewById(ResourceIds.general_message_text_1);
        tvGeneralMsg1.setTextSize(TypedValue.COMPLEX_UNIT_PX, tableContext.scaleHeight(20));
        tvGeneralMsg1.setTypeface(tableContext.boldFont);
        tvGeneralMsg1.setSelected(true);
        tvGeneralMsg1.setPadding(0, tableContext.scaleHeight(5), 0, 0);
            // optString returns an empty string for a missing key instead of throwing. The length
            // check below therefore hides both message views cleanly when the table data has no
            // entry.
            tvGeneralMsg1.setText(tableContext.configManager.getTableInfo().getTableData().optString(PreferenceManager.getTableDataKey()));
            tvGeneralMsg.setText(tableContext.configManager.getTableInfo().getTableData().optString(PreferenceManager.getTableDataKey()));

        // The final visibility of both general-message views depends only on whether the
        // table-data string is non-empty. This replaces the lastSyncMillis-based choice made
        // above.
        if (tableContext.configManager.getTableInfo().getTableData().optString(PreferenceManager.getTableDataKey()).length()>0) {
            tvGeneralMsg1.setVisibility(View.VISIBLE);
            tvGeneralMsg.setVisibility(View.VISIBLE);
        } else {
            tvGeneralMsg1.setVisibility(View.GONE);
            tvGeneralMsg.setVisibility(View.GONE);
        }

        FrameLayout.LayoutParams cardParamsMtt1 = (FrameLayout.LayoutParams) findViewById(ResourceIds.general_message_text).getLayoutParams();
        cardParamsMtt1.width = tableContext.scaleWidth(165);
        cardParamsMtt1.height = tableContext.scaleHeight(45);
        // The negative top margin lifts each message view above its normal position so it overlaps
        // the area above it. Both message views use the same offsets.
        cardParamsMtt1.topMargin = tableContext.scaleHeight(-40);
        cardParamsMtt1.leftMargin = tableContext.scaleWidth(20);


        FrameLayout.LayoutParams cardParamsMtt2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.general_message_text_1).getLayoutParams();
        cardParamsMtt2.width = tableContext.scaleWidth(165);
        cardParamsMtt2.height = tableContext.scaleHeight(45);
        cardParamsMtt2.topMargin = tableContext.scaleHeight(-40);
        cardParamsMtt2.leftMargin = tableContext.scaleWidth(20);

        player_notification = (FrameLayout) findViewById(ResourceIds.player_notification);
        rulesWebView = findViewById(ResourceIds.rules_web_view);
        player_notification.setVisibility(View.GONE);

        // The remaining setup helpers run only after every field above has been assigned, so each
        // can use the views looked up in this method.
        handleSlotFilling();

        initClick();

        initTimerClickView();

        initGroupActionView();
        initBroadCast();

        initMTTLobbyTimerClick();

        initMTTTournamentInfoClick();
        initProfileViews();
        initTableViews();
        initHeaderViews();
        initPlayerViews();
        initSideshowViews();
        initChaalViews();
        // A failure while loading the MTT game data is printed and swallowed, so the card handlers
        // and the pending-message dispatch below still run.
        try {
            initMTTGameData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i=0; i<3; i++)
        {
            // Lambdas can capture only effectively final locals, so the loop index is copied
            // first. Each of seat 4's three board cards and each of the three card buttons then
            // receives its own index from 0 to 2.
            int finalI = i;
            (boardCardViews[4][i]).setOnClickListener(view -> onSeatCardClick(finalI, view));
            (cardImages[i]).setOnClickListener(view -> onCardButtonClick(finalI, view));
        }

        // The info button is the only view here with a plain setOnClickListener lambda and no
        // ViewUtils.wrap call.
        infoButton.setOnClickListener(view -> onInfoButtonClick(view));

        // This runs only when a pending string exists and a handler is already set. Since
        // uiHandler is static, that handler may come from an earlier instance. sendMessage queues
        // message 1012 for that handler's looper instead of running it inline, and pendingUts is
        // cleared so a later initViews does not send it again.
        if (!tableContext.pendingUts.isEmpty() && uiHandler != null) {
            utils.Logger2.log("TABLE_SCREEN >>> ", "onCreate: UTS HANDLE ");
            tableContext.pendingUts = "";
            Message msg = new Message();
            msg.what = 1012;
            msg.obj = tableContext.pendingUts;
            uiHandler.sendMessage(msg);
        }

        // The raise button's entry animation starts last, once all views are sized, styled and
        // wired.
        animateViewIn(raiseButton);

    }

}
