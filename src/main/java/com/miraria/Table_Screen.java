/*
 * Holds the state of one Android screen activity that is also its own click, checkbox-change,
 * billing, action-callback, timer and leaderboard listener. Those callbacks all arrive at this one
 * object and read and write the same fields. The fields are view references, animations, dialogs,
 * timers, per-seat arrays and flags. Most are package-private, so other classes in the package can
 * reach them directly. A few fields are static and so are shared by every instance for the life of
 * the process. It also declares a one-method completion callback and an inner receiver that shows
 * or hides a battery icon from a battery broadcast.
 */
package com.miraria;
import app.bets.PlanData;
import model.TableInfo;

import ads.Advertisement;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.welritia.kgen.model.KGenConfig;
import com.welritia.kgen.xpTimer.KGenProvider;
import com.facebook.CallbackManager;
import com.github.abdularis.civ.CircleImageView;
import com.prinefen.strenghtmeter.StrenghtMeter;
import com.prinefen.strenghtmeter.StrenghtMeterFor999;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import app.ui.binding.ToolbarBinding;
import app.ui.binding.TextPopupBinding;
import app.adapter.VariationAdapter;
import app.adapter.GiftAdapter;

import base.BaseActivity;
import app.base.BillingManager;

import listeners.TimerListener;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.CircularProgress;
import utils.LoadingDialog;
import utils.SlideInAnimator;

import views.TextViewWithImages;

/**
 * Because the class implements six listener interfaces, it can pass itself wherever a listener is
 * needed. Every such callback then runs against this one instance's fields, so state changed in
 * one callback is what the next one sees.
 */
public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillingManager.BillingListener, listeners.ActionCallback, TimerListener, KGenLeaderboardListener {
    /**
     * Static, so one handler reference is shared by every instance and outlives any single
     * activity. Whatever it holds or has queued stays reachable after this screen is gone, until
     * the field is replaced or cleared.
     */
    public static Handler mainHandler;
    /**
     * Raw ArrayList and List types: elements come back as Object and need a cast at each read, and
     * the compiler cannot check what is added.
     */
    public static ArrayList tableList;
    public static List itemList;
    /**
     * Static long values start at 0. Like the other static fields, they keep their last value when
     * a new instance of this screen is created in the same process.
     */
    public static long lastChipUpdateTime;
    /**
     * Starts non-null, unlike the instance String fields below, which are null until assigned.
     */
    public static String lastTableMessage = "";
    public static long panelShowTime;
    /**
     * The only static flag with an explicit start value: it begins true, while every boolean field
     * without an initializer begins false.
     */
    public static boolean canShowDialog = true;
    public int currentRound;
    /**
     * Array fields such as this one are null until allocated. A two-dimensional Java array may
     * also have rows of different lengths, so code indexing it must use each row's own length.
     */
    public int[][] seatSlots;
    public int[] seatOrder;
    public int roundNumber2;
    public int turnIndex;
    public String lastMessage;
    public String lastMessage2;
    public String lastMessage3;
    /**
     * View references are package-private and null until assigned, so any method that touches one
     * before the layout is bound throws a NullPointerException.
     */
    TextView headerText;
    ConstraintLayout rootLayout;
    List chipValueList;
    FrameLayout cardsFrame;
    TextView blindLabel;
    TextView blindText;
    TextView bootText;
    TextView bootLabel;
    TextView chaalLimitText;
    TextView potLimitText;
    TextView potText;
    TextView potLabel;
    TextView tableIdText;
    TextView tableNameText;
    TextView balanceText;
    TextView balanceLabel;
    TextView timerText;
    ImageView chipIcon;
    ImageView cardFrameImage;
    ImageView dealerIcon;
    ImageView betIcon;
    ImageView arrowImage;
    ImageView bonusImage;
    ImageView playerAvatar;
    ImageView chipRight;
    LinearLayout chatPanel;
    ImageView profileIcon;
    LinearLayout actionsLayout;
    Button raiseButton;
    /**
     * Plain int fields such as this index start at 0, which is also a valid array index, so 0
     * alone cannot mean that no value has been set yet.
     */
    int activeSeatIndex;
    String currentTableId;
    /**
     * With org.json, the get methods throw JSONException on a missing key while the opt methods
     * return a fallback, so the choice of method decides how absent data fails.
     */
    JSONObject gameJson;
    ImageView dealerImage;
    Button acceptButton;
    ConstraintLayout bottomFrame;
    ImageView menuIcon;
    ImageView settingsIcon;
    TextView coinsText;
    float dragOffset;
    FrameLayout cardPanel;
    float labelY;
    float cardBaseY;
    float scaleX;
    float scaleY;
    ImageView backButton;
    SlideInAnimator slideInAnimator;
    ProgressBar loadingProgress;
    ImageView cardImage;
    ImageView chipView;
    ImageView chipsIcon;
    ImageView dealerChip;
    LinearLayout headerRowLayout;
    Animation slideInAnim;
    Animation fadeOutAnim;
    ImageView potChipImage;
    TextView handText;
    float chipScale;
    TextView chipsText;
    int currentBet;
    int maxBet;
    TextView statusText;
    int betIndex;
    long lastTickTime;
    TextView roundText;
    TextView exitTimeText;
    FrameLayout chatFrame;
    ImageView jackpotPanel;
    TextView peopleCountText;
    TextView stackValueText;
    ImageView speedIcon;
    int seatCount;
    int maxPlayers;
    TextView totalStackText;
    TextView totalChipsText;
    TextView minBetText;
    Button checkButton;
    TextView maxBetText;
    FrameLayout bottomBar;
    TextView chaalText;
    Button foldButton;
    ImageView jackpotIcon;
    Button sitButton;
    Animation bounceAnim;
    FrameLayout highlightPanel;
    TextView cardTimerText;
    TextView winnerText;
    TextView loserText;
    FrameLayout animationContainer;
    Animation slideAnimation;
    Animation fadeInAnim;
    Animation fadeOutAnimation;
    TextView amountText;
    Animation fadeAnimation;
    CallbackManager callbackManager;
    Animation blinkAnimation;
    LoadingDialog loadingDialog;
    TableInfo tableInfo;
    Button showButton;
    /**
     * Handler and CountDownTimer fields hold scheduled work. Posted callbacks and timer ticks keep
     * firing after the screen stops unless they are removed or cancelled, because scheduling them
     * does not tie them to the activity lifecycle.
     */
    Handler handler;
    CountDownTimer countdownTimer;
    PlanData planData;
    FrameLayout overlayFrame;
    Animation blinkAnimation2;
    Animation bounceAnimation;
    Animation hideAnimation;
    Animation zoomAnim;
    Animation scaleUpAnim;
    Animation scaleDownAnim;
    CheckBox sitOutCheck;
    TextView flushLabel;
    ImageView turnIcon;
    TextView sideShowText;
    TextView titleText;
    ImageView giftIcon;
    Button actionButton;
    TextView infoText;
    LinearLayout actionRow;
    TextView errorText;
    Button sideShowButton;
    AnimationDrawable dealerAnimation;
    AnimationSet chipAnimSet;
    CountDownTimer roundTimer;
    ConstraintLayout actionPanel;
    CheckBox autoMuckCheck;
    Toast toast;
    int[][] seatPositions;
    ImageView bannerImage;
    FrameLayout tutorialFrame;
    FrameLayout bottomBarFrame;
    LinearLayout bottomLayout;
    TextView timerText2;
    TextView balanceText2;
    long startTime;
    TextView messageText;
    Button leaveButton;
    /**
     * The receiver instance kept here is the one that must be passed to unregisterReceiver; a
     * fresh instance would not match the registered one.
     */
    BatteryReceiver batteryReceiver;
    TextView messageLabel;
    FrameLayout giftFrame;
    FrameLayout emojiFrame;
    TextView hintText;
    LinearLayout bonusRow;
    LinearLayout actionBar;
    LinearLayout buttonRow;
    LinearLayout bottomBar2;
    TextView statusText2;
    CheckBox autoCheck;
    TextView tipText;
    TextView countText;
    TextView levelText;
    TextView xpText;
    TextView rankText;
    TextView rewardText;
    TextView diamondText;
    TextView giftText;
    TextView packText;
    TextView showText;
    TextView waitText;
    TextView seatText;
    TextView dealerText;
    TextView roundLabel;
    TextView betText;
    TextView betLabel;
    ImageView emojiIcon;
    long endTime;
    long lastActionTime;
    ImageView closeIcon;
    ArrayList cardStack;
    ImageView infoIcon;
    /**
     * java.util.Timer runs its tasks on its own background thread, so any view work those tasks do
     * must be posted to the main thread. A cancelled Timer cannot be scheduled again and needs a
     * new instance.
     */
    Timer turnTimer;
    float startX;
    float startY;
    int countdownValue;
    TextView bonusText;
    int lastRank;
    Dialog dialog;
    TextView coinsLabel;
    Button raiseButton2;
    ImageView plusIcon;
    ImageView minusIcon;
    ImageView soundIcon;
    TextView chipsText2;
    TextView balanceText3;
    TextView balanceText4;
    TextView balanceText5;
    LinearLayout rightLayout;
    Animation fadeAnim;
    ImageView musicIcon;
    long lastActionTime2;
    ImageView vibrationIcon;
    ImageView speakerIcon;
    LinearLayout settingsLayout;
    TextView settingsTitle;
    ImageView settingsCloseIcon;
    Dialog settingsDialog;
    TextView popupTitleText;
    Animation popInAnim;
    TextView popupMessageText;
    Animation popOutAnim;
    CountDownTimer autoDrawTimer;
    CountDownTimer cancelTimer;
    LinearLayout popupButtonRow;
    TextView popupHintText;
    ImageView popupIcon;
    Dialog tipDialog;
    CountDownTimer callTimer;
    Animation slideInAnimation;
    Animation slideOutAnimation;
    boolean isMyTurn;
    AnimationDrawable winnerAnimation;
    AnimationDrawable loaderAnimation;
    TextView jackpotText;
    ImageView jackpotImage;
    ImageView winnerImage;
    TextViewWithImages bonusTextWithImages;
    FrameLayout winnerFrame;
    ImageView crownImage;
    private View rootView;
    Dialog giftDialog;
    TextView giftTitleText;
    FrameLayout webFrame;
    WebView webView;
    RelativeLayout overlayLayout;
    Button confirmButton;
    Animation cardFadeAnimation;
    GiftAdapter giftAdapter;
    Dialog infoDialog;
    private LinearLayout dialogRowLayout;
    Dialog stackDialog;
    private Activity activity;
    private ConstraintLayout actionPanel2;
    private TextView amountLabel;
    private Button actionButton2;
    private ImageView dialogIcon;
    TextView exitText;
    private FrameLayout bettingPanel;
    private Handler delayHandler;
    private Handler hideHandler;
    /**
     * Raw HashMap: keys and values are Object, so reads need casts. Keys of different boxed types
     * never match each other, so an Integer 1 and a Long 1 are separate entries.
     */
    private HashMap playerMap;
    private long lastClickTime;
    private Handler closeHandler;
    private TextView balanceLabelView;
    private ImageView dialogIcon2;
    Animation cardFlipIn;
    private JSONArray seatCardsJson;
    private String tableId;
    private long startTime2;
    private LinearLayout bettingFrame;
    private TextView timerLabelView;
    private FrameLayout chatPanel2;
    private View dimView;
    private TextView betLabelView;
    private TextView dialogTitleText;
    private TextView dialogMessageText;
    private TextView dialogAmountText;
    private ImageView bottomIcon1;
    private TextView dialogHintText;
    private ImageView bottomIcon2;
    private ImageView bottomIcon3;
    private ImageView bottomIcon4;
    private ImageView bottomIcon5;
    private ImageView bottomIcon6;
    private Bitmap avatarBitmap;
    private ImageView bottomIcon7;
    private LinearLayout bottomFrame2;
    JSONObject configJson;
    private boolean isGameOver;
    private FrameLayout highlightLayout;
    private ImageView hintIcon;
    private LinearLayout extraPanel;
    private TextView dialogInfoText;
    private TextView dialogNoteText;
    private TextView dialogValueText;
    private ImageView hintIcon2;
    private ImageView hintIcon3;
    private TextView dialogFooterText;
    private ImageView turnIcon2;
    private ImageView turnBar;
    private ImageView continueIcon;
    private Bitmap backgroundBitmap;
    private List cardQueue;
    private Dialog exitDialog;
    private Dialog errorDialog;
    private List discardList;
    private TextView diamondText2;
    private TextView diamondText3;
    private TextView convertText;
    private VariationAdapter variationAdapter;
    private Group actionGroup;
    private Dialog exitDialog2;
    private boolean isTableJoined;
    private Dialog rebuyDialog;
    private StrenghtMeter strenghtMeter;
    private StrenghtMeterFor999 strenghtMeterFor999;
    private ImageView meterIcon;
    private float meterValue;
    private FrameLayout meterFrame;
    private CountDownTimer meterTimer;
    private Dialog leaderboardDialog;
    private RelativeLayout bannerLayout;
    private LinearLayout leaderboardLayout;
    private RelativeLayout chatLayout;
    private TextView leaderboardTitle;
    private CircleImageView opponentAvatar;
    private CircleImageView myAvatar;
    private TextView opponentNameText;
    private TextView myNameText;
    private ImageView[] seatIcons;
    private LinearLayout seatLayout;
    private ImageView[] seatFrames;
    private ImageView tableImage;
    private Animation fadeAnimation2;
    private ImageView dealerImage2;
    private Animation fadeInAnimation;
    private Animation fadeAnimation3;
    private Animation fadeInAnimation2;
    private AlertDialog alertDialog;
    private Animation cardFlipOut;
    private Dialog helpDialog;
    private Animation panelFadeIn;
    private LinearLayoutManager playerLayoutManager;
    private LinearLayout playerListLayout;
    private Handler oppCardHandler;
    private ImageView[] giftImages;
    private Dialog confirmDialog;
    private RelativeLayout infoPanel;
    private ImageView infoPanelIcon;
    private TextViewWithImages infoPanelText;
    private ImageView infoPanelClose;
    private Dialog tableCloseDialog;
    private CountDownTimer closeTimer;
    private RecyclerView playerRecycler;
    private String currency;
    private TextView currencyText;
    private FrameLayout currencyFrame;
    private TextPopupBinding textPopupBinding;
    private KGenProvider kGenProvider;
    private KGenHelper kGenHelper;
    private KGenConfig.XPFlow xpFlow;
    private String xpFlowName;
    /**
     * An ObjectAnimator set to repeat keeps running until cancel or end is called on it, and this
     * reference is what allows that call.
     */
    private ObjectAnimator pulseAnimator;
    private Advertisement advertisement;
    private RelativeLayout adLayout;
    TextView adText;
    private BillingManager billingManager;
    Button buyButton;
    private ImageView buyIcon;
    ImageView shopIcon;
    RecyclerView giftRecycler;
    private LinearLayout shopLayout;
    private Button shopButton;
    Group shopGroup;
    Dialog shopDialog;
    private support.TableSupport tableSupport;
    private String currentSku;
    /**
     * Holds one CompletionListener. It is null until assigned, so calling onComplete through it
     * needs a null check or an earlier assignment.
     */
    CompletionListener completionListener;
    Button packButton;
    FrameLayout packFrame;
    Animation packAnimation;
    TextView packLabel;
    Button blindButton;
    Animation chaalAnimation;
    FrameLayout chaalFrame;
    Animation winAnimation;
    private TextView winLabel;
    private ImageView winIcon;
    private TextView winAmountText;
    Button chaalButton;
    private TextView chaalAmountText;
    /**
     * Final instance fields without initializers must each be assigned exactly once in every
     * constructor; after that their values stay fixed for the instance's lifetime.
     */
    final int cardWidth;
    final int cardLimit;
    final int cardSpacing;
    final int defaultBet;
    final int minBet;
    private final boolean isDebugMode;
    private final int betStepSmall;
    private final int betStepMedium;
    private final int betStepLarge;
    /**
     * Final fixes only which controller this field points to; the controller object itself can
     * still change state.
     */
    private final TableController tableController;
    public boolean isCardsSeen;
    public boolean isPacked;
    public boolean isSideShowRequested;
    public boolean isShowRequested;
    public boolean isSeated;
    ImageView[] cardImages;
    String[] actionTexts;
    TextView[] seatNameTexts;
    ImageView[] actionIconImages;
    ImageView[] chipImages;
    ImageView[] playerAvatars;
    ImageView[] cardImages2;
    FrameLayout[] seatFrameLayouts;
    float[][] cardPositions;
    ImageView[][] seatCardViews;
    ImageView[] cardImages3;
    ArrayList events;
    ImageView[] ringImages;
    ImageView[] animationQueue;
    float[][] cardAnchorX;
    float[][] cardAnchorY;
    float[][] chipAnchorX;
    float[][] chipAnchorY;
    float[] chipPositions;
    float[] rotations;
    ImageView[] chipImages2;
    TextView[] seatLabels;
    TextView[] cardLabels;
    TextView[] seatAmountTexts;
    ImageView[] playerCardViews;
    LinearLayout[] looseFrames;
    ImageView[] leftCards;
    boolean isDealing;
    int seatBetCount;
    int activeSeat;
    int activeSeat2;
    int dealerSeat;
    int betIndex2;
    int cardIndex;
    /**
     * Once allocated, a boolean array starts all false and an int array all 0. Every seat
     * therefore reads as false or zero until its slot is written.
     */
    boolean[] folded;
    boolean[] seatOccupied;
    JSONArray activeSeatIds;
    int[] seatChipCounts;
    boolean isCardAnimating;
    boolean isCheckEnabled;
    boolean isFirstLoad;
    boolean isWinnerAnimDone;
    Timer dealTimer;
    /**
     * Each element is null until a Timer is stored there. Each Timer owns its own thread, so every
     * live element needs its own cancel call.
     */
    Timer[] seatTimers;
    boolean isNoMoreCards;
    boolean isCardsAvailable;
    String currentState;
    boolean turnCompleted;
    boolean gameEnded;
    int autoplayCounter;
    int autostandupCounter;
    int currentSeat;
    int currentBetRoundId;
    String currentCardStyle;
    CircularProgress[] seatProgress;
    int sitCount;
    Timer waitTimer;
    int bootValue;
    TextView[] playerAmounts;
    ImageView[] looserCards;
    boolean gameStarted;
    C config;
    Animation[] cardAnimations;
    Animation[] chipAnimations;
    ImageView[] queuedCards;
    ImageView[] returnedCards;
    String[] cardSuites;
    String[] cardRanks;
    ImageView[] cardImages4;
    int cardIndex2;
    boolean isTournament;
    boolean autoActive;
    boolean isPrivateTable;
    String closeMsgBundle;
    int bigBlindSeat;
    int smallBlindSeat;
    int exitedPlayerId;
    int seatCount2;
    int rebuyAmount;
    int giftCount;
    int minValue;
    int maxValue;
    int selectedSeat;
    int hintIndex;
    int roundNumber;
    int counter;
    int amount;
    int checkBalanceAttempts;
    boolean processMessage;
    String bgImageUrl;
    AnimationSet[] cardAnimationSets;
    int rebuyDecision;
    int lastSeatIndex;
    boolean allInFlag;
    int[] seatBetAmounts;
    int[] seatScores;
    int[] seatOrderIds;
    float[] seatX;
    float[] seatY;
    boolean isOppTypeCreated;
    ImageView[] extraCards;
    TextView[] diamondTexts;
    TextView[] convertTexts;
    TextView[] playerNameTexts;
    TextView[] seatStatusTexts;
    LinearLayout[] seatInfoLayouts;
    long lastActionTime3;
    int activeSeatIndex2;
    int lastSeatIndex2;
    String strengthLabel;
    boolean autoRebuy;
    String stackText;
    ImageView[] winnerCards;
    int currentGiftId;
    private JSONObject balanceJson;
    private boolean isConnected;
    private boolean isChipsUpdated;
    private String lastSku;
    /**
     * A long rather than an int: int tops out at 2,147,483,647, so an amount such as 3,000,000,000
     * fits here but would wrap to a negative number as an int.
     */
    private long betAmount;
    /**
     * Private final flags are fixed once the constructor finishes, so any behaviour they select
     * cannot be switched later on the same instance.
     */
    private final boolean isPractice;
    private final boolean isSingleSeat;
    private final boolean isTestMode;
    private String bb;
    private String sb;
    private boolean isUserTurn;
    private final boolean isAnimationEnabled;
    private boolean isFinished;
    private boolean isLoaded;
    private boolean isBannerVisible;
    private String currencySymbol;
    private final boolean isSpinAnimationEnabled;
    private final boolean isStackHighlight;
    private boolean isGameRunning;
    private boolean isHidden;
    private long lastChipTime;
    private boolean isLeaveQueued;
    private String exitMsgBundle;
    private boolean pendingOpen;
    private String captionBundle;
    private String hintBundle;
    private String continueMsg;
    private String closeBundle;
    private String popupMsg;
    private String tableMsg;
    /**
     * Final fixes only the array reference; its elements can still be reassigned, so the contents
     * are not constant. The same holds for the other final arrays below.
     */
    private final Drawable[] cardDrawables;
    private final String[] actionNames;
    private boolean tipIntroShown;
    private boolean helpOpened;
    private long lastTipTime;
    private final String analyticsEventPrefix;
    private boolean customDialogShowing;
    private final boolean isTutorialEnabled;
    private boolean isRoundEnded;
    private final int avatarSize;
    private final View.OnClickListener clickListener;
    private boolean exitedFlag;
    private final String hostName;
    private final String bottomText;
    private final String combineText;
    private boolean isGameEnded;
    private long lastGiftTime;
    private boolean playSeen;
    private final View.OnClickListener leaveClickListener;
    private boolean isSeating;
    private boolean autoStart;
    private boolean autoRebuy2;
    private int playerFilter;
    private long lastRebuyTime;
    private long lastRefreshTime;
    private int rebuyDecision2;
    private final String[] actionNames2;
    private final String[] seatNames;
    private String currentMode;
    private int bonusAmount;
    /**
     * A double holds whole numbers exactly up to 2^53, far past the int limit. Fractional results
     * are binary approximations, though, so equality checks on computed totals can fail by tiny
     * margins.
     */
    private double totalChips;
    private float chipRatio;
    private boolean isSeatVisible;
    private final long refreshInterval;
    private boolean giftBannerShowing;
    private final int[] chipValues;
    private ToolbarBinding[] toolbarBindings;
    private boolean dialogShown;
    private String exitReason;
    private boolean isAdLoaded;
    private boolean canBuyGames;
    private boolean actionHintShown;
    private boolean turboMode;
    private boolean autoJoinEnabled;
    private boolean soundEnabled;
    private String partnerText;
    private String welcomeReason;

    /**
     * It has a single abstract method, so a lambda or method reference can implement it. Nested
     * interfaces are implicitly static, so implementing one needs no Table_Screen instance.
     */
    public interface CompletionListener {
        void onComplete();
    }

    // Shows the low-battery icon when the battery level drops to 20 or below.
    public class BatteryReceiver extends BroadcastReceiver {
        /**
         * Inner, non-static class: each receiver is tied to the Table_Screen instance that created
         * it, which is how findViewById below reaches that activity's views. The receiver also
         * keeps that activity reachable for as long as it stays registered.
         */
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // getIntExtra returns the given default 0 when the broadcast carries no level extra.
            // Since 0 takes the visible branch, a level-less intent shows the icon.
            int lvl = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            new StringBuilder().append("BATTERY STATUS CHANGE : ").append(lvl);
            // BroadcastReceiver has no findViewById, so this call resolves to the enclosing
            // activity's method. It looks the view up again on every broadcast instead of caching
            // it.
            ImageView bi = findViewById(R.id.batteryIcon);
            // The bound is inclusive: a level of 20 shows the icon and 21 hides it. Unlike
            // INVISIBLE, GONE also removes the icon from layout, so neighbouring views may shift
            // when it toggles.
            if (lvl <= 20) bi.setVisibility(View.VISIBLE);
            else bi.setVisibility(View.GONE);

        }
    }

}
