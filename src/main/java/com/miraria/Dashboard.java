package com.miraria;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.android.installreferrer.api.InstallReferrerClient;
import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;
import com.github.abdularis.civ.CircleImageView;
import com.google.gson.Gson;
import com.romainpiel.shimmer.ShimmerTextView;
import com.miraria.acFeature.view.CustomTextView;
import com.miraria.acFeature.view.ShimmerImageView;
import com.miraria.model.SocialMediaBinder;
import com.miraria.model.SocialMediaLinks;
import com.miraria.model.more_item;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import app.ui.binding.LockUnlockDialogBinding;
import app.ui.binding.MainContentBinding;
import app.ui.binding.RecyclerBindingBase;
import app.ui.binding.LockUnlockDialogBinding2;

import app.adapter.DailyTaskAdapter;

import app.base.BaseActivity;
import app.base.BillingManager;

import audiocall.AudioCallManager;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.MagicTextView;
import utils.ProgressDialogHelper;
import utils.AppSession;
import utils.ChipAnimator;

import views.TextViewWithImages;

/**
 * Activity that receives its own clicks, billing callbacks and KGen event and leaderboard
 * callbacks, so all of them arrive on this one object.
 */
public class Dashboard extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener, KGenEventListener, KGenLeaderboardListener {

    public static boolean isTableActive;
    /**
     * Static fields are shared by every Dashboard object and by any code in the process, not tied
     * to one activity object.
     */
    public static Dashboard instance;
    private static final String logTag;
    public static Handler mainHandler;
    public static Dialog sharedDialog;
    public static boolean isAudioMuted;
    private List itemList;
    private more_item moreItem;
    private RelativeLayout rootLayout;
    private KGenHelper kGenHelper;
    private RelativeLayout headerLayout;
    private RelativeLayout footerLayout;
    FrameLayout headerFrame;
    TextView roomNameText;
    AppSession sessionManager;
    List items;
    TextView countText;
    TextView priceText;
    TextView secondCountText;
    TextView freeText;
    TextView jackpotText;
    TextView balanceAmountText;
    TextView timerText;
    TextView maxBetLabel;
    FrameLayout balanceFrame;
    TextView unlockStagesText;
    TextView potLimitLabel;
    TextView rankText;
    TextView nameText;
    LinearLayout potStageProgress;
    ImageView moreIcon;
    FrameLayout profileFrame;
    ImageView shareIcon;
    FrameLayout cardFrame;
    FrameLayout cashFrame;
    FrameLayout cashBonusFrame;
    FrameLayout participateCardsFrame;
    FrameLayout failedFrame;
    FrameLayout countdownFrame;
    FrameLayout affiliatesFrame;
    ProgressBar levelProgressBar;
    ProgressBar progressSpinner;
    FrameLayout createTableFrame;
    FrameLayout playComputerFrame;
    Timer refreshTimer;
    SeekBar levelSeekBar;
    LinearLayout bottomButtonFrame;
    LinearLayout bottomBar2;
    FrameLayout bannerFrame;
    FrameLayout adContainer;
    TextView headerTitle;
    Animation bottomAnimation;
    TextView headerSubtitle;
    TextView reviewText;
    CountDownTimer countDownTimer;
    TextView dateText;
    TextView reviewText2;
    LinearLayout scrollContent;
    ImageView tabImage;
    Dialog helpDialog;
    Dialog confirmReloadDialog;
    Animation popupAnimation;
    Animation fadeAnimation;
    LinearLayout playActionHolder;
    SeekBar modifierSeekBar;
    TextView seekBarText;
    FrameLayout chipsLayout;
    TextView messageText;
    LinearLayout contentLayout;
    TextView reviewText3;
    TextView reviewText4;
    ImageView infoIcon;
    ImageView callIcon;
    FrameLayout frameButtons;
    AlarmManager alarmManager;
    TextView reviewText5;
    TextView reviewText6;
    FrameLayout frameSix;
    TextView reviewText7;
    TextView reviewText8;
    TextView reviewText9;
    TextView badgeCountText;
    TextView timerTextView;
    TextView footerText;
    TextView footerLinkText;
    TextView headerText;
    MagicTextView coinsCounter;
    TextView titleText;
    LinearLayout yesNoLayout;
    JSONObject bundleJson;
    MagicTextView moneyLabel;
    FrameLayout topLeftFrame;
    MagicTextView coinsText;
    MagicTextView welcomeText;
    MagicTextView walletText;
    ImageView spinImage;
    TextView infoText;
    CountDownTimer secondTimer;
    LinearLayout tabContainer;
    TextView joinInfoText;
    TextView amountText;
    FrameLayout topRightFrame;
    com.romainpiel.shimmer.OooO00o_2 shimmer;
    FrameLayout frameThree;
    LinearLayout buttonsFrame;
    FrameLayout frameA;
    TextView seatsText;
    TextView footerTextA;
    TextView labelText;
    TextView subtitleText;
    TextView statusText;
    TextView hintText;
    TextView descriptionText;
    TextView summaryText;
    ImageView iconImage;
    TextView errorText;
    Dialog infoDialog;
    ShimmerTextView shimmerText;
    CheckBox muteCheckBox;
    HorizontalScrollView horizontalScrollView;
    FrameLayout popupFrame;
    FrameLayout overlayFrame;
    List itList;
    Dialog facebookDialog;
    GameRequestDialog gameRequestDialog;
    Dialog rewardDialog;
    TextView rewardText;
    ImageView rewardImage;
    private int selectedIndex;
    ViewFlipper viewFlipper;
    TextView flipperText;
    TextViewWithImages tvTitleText;
    TextView bonusText;
    Dialog bonusDialog;
    AnimationDrawable coinAnimation;
    AnimationDrawable glowAnimation;
    AnimationDrawable sparkleAnimation;
    AnimationDrawable spinAnimation;
    ChipAnimator chipAnimator;
    TextView chipCountText;
    List its;
    private FrameLayout popupContainer;
    private TextView popupMessage;
    private BillingManager billingHelper;
    private Activity activity;
    private DashboardDelegate delegate;
    private View notificationBadge;
    private Button messageButton;
    private TextView resultMessage;
    private LinearLayout scrollView;
    private TextView balanceText;
    private FrameLayout cashPanel;
    private TextView bonusLabel;
    private ImageView minMaxIcon;
    private TextView emptyView;
    private TextView chatText;
    private ImageView logoImage;
    private TextView initText;
    private TextView helpTextView;
    private String pendingLink;
    private String pendingToken;
    private TextView nstText;
    private ConstraintLayout article;
    private TextView timerLabel;
    private TextView timerValueText;
    private TextView countdownText;
    private FrameLayout levelFrame;
    private View expandedModifierView;
    private MainContentBinding adBannerHolder;
    private Handler delayHandler;
    private Handler uiHandler;
    private CountDownTimer bonusTimer;
    private CountDownTimer promoTimer;
    private CountDownTimer tournamentTimer;
    private ViewPager2 viewPager;
    private AudioCallManager actionHandler;
    private Dialog confirmDialog;
    private Dialog confirmDialog2;
    private ConstraintLayout article2;
    private ShimmerImageView playerImage;
    private ImageView avatarImage;
    private ImageView avatarImage2;
    private CustomTextView customText;
    private InstallReferrerClient referrerClient;
    private Dialog confirmDialog3;
    private Dialog confirmDialog4;
    private CountDownTimer leaderboardTimer;
    private Dialog banDialog;
    private LockUnlockDialogBinding2 dataHelper;
    private LockUnlockDialogBinding dataLoader;
    CallbackManager callbackManager;
    CountDownTimer claimTimer;
    ProgressDialogHelper dialogHelper;
    TextView footerLink2;
    CircleImageView profileImage;
    MagicTextView cashText;
    TextView callButtonText;
    private FrameLayout loaderFrame;
    private TextView rewardLabel;
    C dashSession;
    TextView nameT;
    TextView nameT2;
    EditText inputMessage;
    private TranslateAnimation animation;
    private SocialMediaLinks socialLinks;
    private ImageView crossImage;
    FrameLayout removeAdsFrame;
    LinearLayout cardRow;
    TextView nameT3;
    private boolean confirmPending = false;
    public boolean exitRequested = false;
    public boolean isBusy = false;
    final int requestCode = 112;
    /**
     * avatarImages, inviteIds, inviteNames and checkedFlags all have length 3, so a loop over one
     * of them must stay within that bound for the others.
     */
    CircleImageView[] avatarImages = new CircleImageView[3];
    String[] inviteIds = new String[3];
    String[] inviteNames = new String[3];
    /**
     * Every slot starts checked until something clears it.
     */
    boolean[] checkedFlags = new boolean[]{true, true, true};
    boolean hasPlanTitle = false;
    boolean isPaused = false;
    boolean isRewardShowing = false;
    boolean isFirstLaunch = false;
    boolean hasDashImage = false;
    boolean hasPendingData = false;
    boolean isRedeemPending = false;
    boolean expanded = true;
    String pendingName = "";
    int pendingCount = 1000;
    String cachedValue = "";
    String currency = "";
    long baseCoins = 0L;
    long bonusCoins = 0L;
    long totalCoins = 0L;
    long lastUpdateTime = 0L;
    long extraCoins = 0L;
    String installReferrer = "$ 0.00";
    String cachedIdentifier = "";
    String dashKeys = "";
    JSONObject responseJson = new JSONObject();
    String keyPrefix = "";
    String inviteMessage = "";
    String offerType = "";
    long bonusPercent = 0L;
    String bonusTitle = "";
    String itemTitle = "";
    int retryCount = 0;
    String battleId = "";
    boolean isForeground = false;
    String pendingMessage = "";
    long lastClickTime = 0L;
    boolean isCashMode = true;
    int selectedChipLevel = 5;
    private String cachedMessage = null;
    private boolean isBonusVisible = false;
    private int imageIndex = 0;
    private String pendingCode = null;
    private boolean isAnimating = false;
    private boolean gameRunning = false;
    private boolean audioOff = false;
    private boolean hasStarted = false;
    private boolean disableAds = false;
    private boolean adsLoaded = false;
    private boolean isLoading = false;
    /**
     * Double-brace initialization builds an anonymous ArrayList subclass whose instance
     * initializer runs these adds in order, so the list starts with 17 entries in exactly this
     * sequence. Being an anonymous inner class, it holds a reference to the enclosing Dashboard.
     * It is a raw type, so any object can be added later.
     */
    ArrayList gameModes = new ArrayList() {
        {
            add("play_normal");
            add("play_blind");
            add("play_bluff");
            add("hukum_normal");
            add("hukum_blind");
            add("private_table");
            add("play_on_table");
            add("play_nolimit");
            add("premium");
            add("muflis");
            add("play_open");
            add("dealer_mode");
            add("premium_normal");
            add("premium_normal_blind");
            add("premium_hukum");
            add("premium_hukum_blind");
            add("play_instant");
        }
    };
    boolean imagesLoaded = false;
    boolean isEnabled = false;
    boolean isSelected = false;
    String pendingAction = "";
    ImageView[] chipImages = new ImageView[10];
    /**
     * Boxed Boolean rather than boolean, so it can hold null through setFirstRun.
     */
    private Boolean firstRun = Boolean.TRUE;
    private int permissionRequestCode = 1010;
    private boolean isInForeground = false;
    private String leaderboardTime = "";
    private String challengeId = "";
    private boolean hasStartedTimer = false;
    private boolean isBanned = false;
    private boolean adsDisabled = false;
    private String checkUpdateCode = "0";
    private String lastPlanTitle = "";
    private String selectedType = "";
    private String canValue = "";
    private String multipliers = "";
    private String fupValue = "";
    private long lastBonusTime = 0L;
    private long lastPromoTime = 0L;
    private boolean rewardPending = false;
    private String bonusSource = "_PAYER_CONVERSATION : ";
    /**
     * One generator per Dashboard, created with the object and never replaced.
     */
    private final Random random = new Random();
    private JSONObject dailyBonusData = null;
    private boolean hasDailyBonus = false;
    private boolean hasPendingAction = false;
    private boolean isTimerRunning = false;
    private HandlerThread workerThread = null;
    private FacebookCallback facebookCallback = new FacebookCallback() {
        // Reached only through onSuccess below. It builds a JSON array of recipients and passes it
        // on; the request id and the built strings are not used further.
        public void handleResult(GameRequestDialog.Result result) {

            String requestId = result.getRequestId();
            new StringBuilder().append("<<<<facebook data:").append(result.getRequestId());
            new StringBuilder().append("<<<<facebook data 111:").append(result.getRequestRecipients());
            JSONArray requestRecipients = new JSONArray();

            // Assumes getRequestRecipients() is not null, since size() is called on it each pass.
            // Recipients are copied in list order. An empty list still calls
            // inviteFacebookFriends, with an empty array.
            for (int i = 0; i < result.getRequestRecipients().size(); i++) {
                requestRecipients.put(result.getRequestRecipients().get(i));
            }

            new StringBuilder().append("<<<<facebook data 111:").append(requestRecipients.toString());

            Dashboard.this.inviteFacebookFriends(requestRecipients);

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException e) {
            new StringBuilder().append("FacebookException \u2192 ").append(e.getMessage());
        }

        @Override
        public void onSuccess(Object o) {
            // The cast assumes the dialog always reports a GameRequestDialog.Result; any other
            // object throws ClassCastException here.
            handleResult((GameRequestDialog.Result) o);
        }
    };
    private int claimCounter = 0;
    private final SocialMediaBinder[] socialBinders = new SocialMediaBinder[4];
    Gson gson = new Gson();
    private boolean emojisLoaded = false;
    int[] startPoint = new int[2];
    int[] endPoint = new int[2];
    int[] midPoint = new int[2];
    AnimatorSet animatorSet = new AnimatorSet();
    AnimatorSet chipAnimatorSet = new AnimatorSet();
    /**
     * Public and starts true, so other classes can change it directly.
     */
    public boolean refreshEnabled = true;

    // Runs the periodic refresh on the UI thread and reschedules itself every 5 seconds.
    private final Runnable refreshTask = new Runnable() {
        private void refreshOnUiThread() {
            Dashboard.callUpdateRank(Dashboard.this);
        }

        @Override
        public void run() {
            // Rank updates always run on the main thread, whatever looper delayHandler uses. If
            // this already runs on the main thread, runOnUiThread calls it inline. Otherwise it is
            // queued, and the next run is scheduled without waiting for it.
            Dashboard.this.runOnUiThread(() -> refreshOnUiThread());

            // The loop continues only while delayHandler is non-null, so clearing that field ends
            // the rescheduling. It does not remove a callback already posted, which still runs
            // once.
            if (Dashboard.getDelayHandler(Dashboard.this) != null) {
                // Fixed 5000 ms gap between the start of one run and the posting of the next.
                Dashboard.getDelayHandler(Dashboard.this).postDelayed(Dashboard.getRefreshTask(Dashboard.this), 5000L);
            }
        }
    };
    /**
     * Seven icons in a fixed order; getTabIcons returns this same array, so writes through it
     * change this field.
     */
    private int[] tabIcons = new int[]{R.drawable.share_icon, R.drawable.battle_icon, R.drawable.wallet_icon, R.drawable.main_menu_bet_icon, R.drawable.balnce_icon, R.drawable.addcash_icon, R.drawable.bonus_icon};
    private Dialog dailyTaskDialog = null;
    private RecyclerBindingBase recyclerBinding = null;
    private DailyTaskAdapter bottomSheet = null;
    private DailyTaskAdapter adManager = null;
    String chipsProgress = "";

    static {
        logTag = "Dashboard";
    }

    /**
     * Both arguments are ignored; the result depends only on whether bottomBar2 is VISIBLE.
     * INVISIBLE and GONE both give false.
     */
    private boolean isBottomBarVisible(View view, MotionEvent event) {
        return bottomBar2.getVisibility() == View.VISIBLE;
    }

    /**
     * Static accessors below let nested and anonymous classes read and write private state through
     * a Dashboard reference. Each one touches the field directly, with no checks or side effects.
     * A null dashboard throws NullPointerException.
     */
    static void setClaimCounter(Dashboard dashboard, int claimCounter) {
        dashboard.claimCounter = claimCounter;
    }

    static ConstraintLayout getArticle2(Dashboard dashboard) {
        return dashboard.article2;
    }

    static String getBonusSource(Dashboard dashboard) {
        return dashboard.bonusSource;
    }

    static DailyTaskAdapter getBottomSheet(Dashboard dashboard) {
        return dashboard.bottomSheet;
    }

    static Runnable getRefreshTask(Dashboard dashboard) {
        return dashboard.refreshTask;
    }

    static AudioCallManager getActionHandler(Dashboard dashboard) {
        return dashboard.actionHandler;
    }

    static MainContentBinding getAdBannerHolder(Dashboard dashboard) {
        return dashboard.adBannerHolder;
    }

    static RecyclerBindingBase getRecyclerBinding(Dashboard dashboard) {
        return dashboard.recyclerBinding;
    }

    static Dialog getConfirmDialog4(Dashboard dashboard) {
        return dashboard.confirmDialog4;
    }

    static DailyTaskAdapter getAdManager(Dashboard dashboard) {
        return dashboard.adManager;
    }

    static Dialog getDailyTaskDialog(Dashboard dashboard) {
        return dashboard.dailyTaskDialog;
    }

    static Dialog getBanDialog(Dashboard dashboard) {
        return dashboard.banDialog;
    }

    static FrameLayout getPopupContainer(Dashboard dashboard) {
        return dashboard.popupContainer;
    }

    static FrameLayout getLevelFrame(Dashboard dashboard) {
        return dashboard.levelFrame;
    }

    /**
     * Returns the boxed field. setFirstRun can store null, and a caller that unboxes the result
     * then throws NullPointerException.
     */
    static Boolean getFirstRun(Dashboard dashboard) {
        return dashboard.firstRun;
    }

    static boolean isRewardPending(Dashboard dashboard) {
        return dashboard.rewardPending;
    }

    static ImageView getAvatarImage(Dashboard dashboard) {
        return dashboard.avatarImage;
    }

    static int getClaimCounter(Dashboard dashboard) {
        return dashboard.claimCounter;
    }

    static ImageView getAvatarImage2(Dashboard dashboard) {
        return dashboard.avatarImage2;
    }

    static int[] getTabIcons(Dashboard dashboard) {
        return dashboard.tabIcons;
    }

    static Dialog getConfirmDialog2(Dashboard dashboard) {
        return dashboard.confirmDialog2;
    }

    static DashboardDelegate getDelegate(Dashboard dashboard) {
        return dashboard.delegate;
    }

    /**
     * Returns the list object itself, not a copy, so changes made by the caller show up here.
     */
    static List getItemList(Dashboard dashboard) {
        return dashboard.itemList;
    }

    static TextView getCountdownText(Dashboard dashboard) {
        return dashboard.countdownText;
    }

    static String getCachedMessage(Dashboard dashboard) {
        return dashboard.cachedMessage;
    }

    static long getLastBonusTime(Dashboard dashboard) {
        return dashboard.lastBonusTime;
    }

    static InstallReferrerClient getReferrerClient(Dashboard dashboard) {
        return dashboard.referrerClient;
    }

    static long getLastPromoTime(Dashboard dashboard) {
        return dashboard.lastPromoTime;
    }

    static Button getMessageButton(Dashboard dashboard) {
        return dashboard.messageButton;
    }

    static CountDownTimer getTournamentTimer(Dashboard dashboard) {
        return dashboard.tournamentTimer;
    }

    static void setAdsLoaded(Dashboard dashboard, boolean adsLoaded) {
        dashboard.adsLoaded = adsLoaded;
    }

    static ViewPager2 getViewPager(Dashboard dashboard) {
        return dashboard.viewPager;
    }

    static TextView getResultMessage(Dashboard dashboard) {
        return dashboard.resultMessage;
    }

    static void setPendingCode(Dashboard dashboard, String pendingCode) {
        dashboard.pendingCode = pendingCode;
    }

    static void setFirstRun(Dashboard dashboard, Boolean firstRun) {
        dashboard.firstRun = firstRun;
    }

    static void setHasStartedTimer(Dashboard dashboard, boolean hasStartedTimer) {
        dashboard.hasStartedTimer = hasStartedTimer;
    }

    static void setDisableAds(Dashboard dashboard, boolean disableAds) {
        dashboard.disableAds = disableAds;
    }

    static void setAdsDisabled(Dashboard dashboard, boolean adsDisabled) {
        dashboard.adsDisabled = adsDisabled;
    }

    static void setInForeground(Dashboard dashboard, boolean isInForeground) {
        dashboard.isInForeground = isInForeground;
    }

    static void setRewardPending(Dashboard dashboard, boolean rewardPending) {
        dashboard.rewardPending = rewardPending;
    }

    static void setAudioOff(Dashboard dashboard, boolean audioOff) {
        dashboard.audioOff = audioOff;
    }

    static void setGameRunning(Dashboard dashboard, boolean gameRunning) {
        dashboard.gameRunning = gameRunning;
    }

    static void callShowMessage(Dashboard dashboard, String s) {
        dashboard.showMessage(s);
    }

    static void callProcessResponse(Dashboard dashboard, String s) {
        dashboard.processResponse(s);
    }

    static void callRefreshDashboard(Dashboard dashboard) {
        dashboard.refreshDashboard();
    }
}
