package com.miraria;
import app.ui.binding.ViewHelper;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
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
import app.bets.PlanData;
import android.view.ViewGroup;
import com.miraria.model.DailyTaskModel;
import com.miraria.model.LocGiftBoxData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import java.lang.ref.WeakReference;
import utils.PreferenceManager;
import utils.EventSender;
import utils.LoadingDialog;
import utils.NoConnectionPopup;
import utils.AppUtils;
import utils.Logger2;
import com.facebook.appevents.AppEventsLogger;
import org.json.JSONException;
import utils.EventPayload;
import utils.ExitDialogHelper;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import androidx.core.content.ContextCompat;
import com.facebook.login.LoginManager;
import com.romainpiel.shimmer.Shimmer;
import com.miraria.model.SocialMedia;
import java.util.regex.Pattern;
import ui.ViewUtils;
import utils.ApiKeys;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.ui.binding.LayoutDataBinding;
import utils.FlipAnimation;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import java.util.Objects;
import utils.C;
import utils.ConfigStore;
import android.text.InputFilter;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import java.util.Calendar;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import com.welritia.kgen.model.KGenConfig;
import com.welritia.kgen.utilities.Logger;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import ads.Advertisement;
import android.os.Message;
import android.view.animation.BounceInterpolator;
import android.widget.Toast;
import com.miraria.model.ACReward;
import com.miraria.model.FeedbackData;
import com.miraria.model.LockUnlockDialogModel;
import java.util.Locale;
import effects.TouchEffect;
import utils.HackedViewLocker;
import android.content.DialogInterface;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatImageView;
import com.android.billingclient.api.SkuDetails;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import app.ui.binding.BannerBindingBase;
import app.ui.binding.GiftBoxBindingBase;
import app.bets.GiftCategory;
import app.bets.LocalizedField;
import android.view.ViewParent;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.share.model.GameRequestContent;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Executors;
import app.task.TaskClickListener;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;
import adapters.dialogPager;
import utils.ChipAnimator2;
import utils.MoreAdapter;
import android.app.PendingIntent;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import helpers.ViewAlphaHelper;
import listeners.DontShowAgainListener;
import utils.NotifyUser;
import utils.PayloadUtils;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import java.util.Arrays;
import java.util.Collections;
import android.app.AlertDialog;
import utils.AdProbability;
import android.content.ComponentCallbacks2;
import com.squareup.picasso.Picasso;
import com.miraria.model.ResponseData;
import com.miraria.model.Thirdparty_item;
import java.util.Map;
import app.cache.LoadCallback;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import androidx.core.app.NotificationManagerCompat;
import com.welritia.kgen.interfaces.OuterResponseListener;
import com.welritia.kgen.utilities.Tooltip;
import utils.CrashHandler;
import utils.RootChecker;
import utils.TimerManager;

/**
 * Activity that receives its own clicks, billing callbacks and KGen event and leaderboard
 * callbacks, so all of them arrive on this one object.
 */
public class Dashboard extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener, KGenEventListener, KGenLeaderboardListener {

	/**
	 * Static, so the flag is shared by every Dashboard instance and outlives a single activity.
	 */
    /**
     * Static, so every instance shares it. trackSeatEventWithExtra clears it before sending a join
     * event.
     */
    public static boolean isTableActive;
    /**
     * Static fields are shared by every Dashboard object and by any code in the process, not tied
     * to one activity object.
     */
    public static Dashboard instance;
    private static final String logTag;
    /**
     * Static, so one handler is shared by every Dashboard instance and reachable from outside the
     * class.
     */
    /**
     * Static, so it is shared by every instance and must be assigned before timed gifts are
     * scheduled.
     */
    public static Handler mainHandler;
    // Other screens post to the dashboard under these names; onCreate assigns them with mainHandler.
    public static Handler handler, dashboardHandler, messageHandler;
    public static Dashboard activeInstance;
    public static Dialog sharedDialog;
    public static boolean isAudioMuted;
    private List itemList;
    private more_item moreItem;
    private RelativeLayout rootLayout;
    private KGenHelper kGenHelper;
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
    public static Handler uiHandler;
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
    /**
     * Set to true when logout starts, in performLogout.
     */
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
    /**
     * One flag per invite slot, indexed like inviteIds; a set flag disables that slot's button.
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
    /**
     * Shared by nearly every button, so a tap on one button also blocks taps on the others until
     * its window passes. For example, leaderboard at 10000 ms and settings at 10300 ms: the
     * settings tap is ignored.
     */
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

    // ---- fields first declared in Dashboard.2 ----

    String ctaText;

    String currentTag;

    AnimationDrawable animationDrawable,cardAnimation,blinkAnimation,flipAnimation;

    int[] cardIds;

    int[] animationIds;

    TextView infoTextView;
    ChipAnimator flyAnimator;

    C gameState;
    private LinearLayout bottomPanel;
    ViewFlipper bannerFlipper;
    private Button actionButton;
    TextView actionLabel;
    ArrayList friendIds;
    private boolean pendingFlag;

    private int tabIndex;

    boolean isConnected;

    private int bigButtonState;

    private AudioCallManager audioCallManager;

    private SoundPoolManager soundPoolManager;
    private boolean isDisplayed;

    Dialog loadingDialog;

    private View audioCallView;
    TextView badgeText;
    private boolean showFreeChipPopup;
    private boolean showAcFeaturePopup;
    private Dialog alertDialog;

    private FrameLayout badgeLayout;

    private TextView hintLabel;

    private String pendingTitle;

    private FrameLayout animFrame;

    private String debugTag;

    private TextView chipsTextView;

    /**
     * When set, every click is ignored before any other check.
     */
    private boolean clickLocked;

    private ImageView closeIcon;

    TextView chipsText;

    EditText inputField;
    TextView animatedText;

    ImageView animatedImage;

    // ---- fields first declared in Dashboard.3 ----
    LoadingDialog dialogHelper;
    GameRequestDialog gameRequestDlg;

    private String ctaExtraValue;
    private String ctaExtraSecond;
    private SoundPoolManager badgeUpdater;
    FrameLayout contentFrame2;
    FrameLayout bottomFrame;
    private String phoneInput;
    private TextView hintTextView;
    private CountDownTimer autoSpinTimer;
    LinearLayout buttonRow;
    private boolean isRewardPending;
    TextView levelText;
    TextViewWithImages imageTextView;
    private CountDownTimer countdown;
    MagicTextView balanceText3;
    TextView amountText2;

    // ---- fields first declared in Dashboard.4 ----
    AppSession firebaseConfig;
    FrameLayout countdownContainer;
    FrameLayout bannerContainer;
    FrameLayout adLayout;
    CheckBox checkBox;
    boolean isActive;
    TextView animatedLabel;
    Dialog errorDialog;
    TextView bonusText2;
    boolean exitExtra;
    private String cachedText;
    private CustomTextView customLabel;
    LinearLayout bottomBar;
    TextView chipsLabel;
    TextView balanceLabel;
    LinearLayout bottomRow;
    Dialog loadingDialog2;
    Animation fadeAnimation2;
    private TextView chipsText2;
    private TextView coinsLabel2;
    TextView levelLabel;
    private ConstraintLayout rootLayout2;
    TextView badgeCountTextView;

    // ---- fields first declared in Dashboard.5 ----
    TextView avatarLabel;
    FrameLayout infoFrame;
    TextView daysText;
    SeekBar stockProgressBar;
    TextView footerTextB;
    FrameLayout volumeFrame;
    TextView rightHintText;
    ImageView leftIcon;
    ImageView errorImage;
    TextView footerTextC;
    TextView footerTextD;
    MagicTextView magicChipsText;
    MagicTextView magicCoinsText;
    FrameLayout chatLayout;
    FrameLayout countdownFrame1;
    Shimmer shimmer;
    LinearLayout bannerLayout;
    FrameLayout avatarFrameB;
    TextView nameText2;
    TextView labelText2;
    TextView cardLabel;
    TextView scoreLabel2;
    TextView scoreTextH;
    TextView cardText;
    HorizontalScrollView scrollView;
    private ImageView avatarImage4;
    private TextView nameText3;
    private View separatorView;
    private ShimmerImageView shimmerIcon;
    private ImageView avatarImage5;
    private ImageView backImage;
    TextView headerLabel;
    int scrollOffset;
    /**
     * Screen coordinates {x, y}. Each of these three is filled by a one-shot layout listener in
     * setupViews, so it holds no real position until the first layout pass has run.
     */
    int[] leftAvatarLocation = new int[2];
    int[] rightAvatarLocation = new int[2];
    int[] contentLocation = new int[2];

    // ---- fields first declared in Dashboard.6 ----
	FrameLayout mainFrame;
	TextView marqueeText;
	TextView profileNameText;
	TextView versionText;
	FrameLayout menuFrame;
	TextView notificationCountText;
	TextView versionCodeText;
	LinearLayout levelLayout;
	FrameLayout avatarFrame;
	ImageView levelIcon;
	FrameLayout loadingFrame;
	FrameLayout shopFrame;
	FrameLayout leaderboardFrame;
	FrameLayout playFrame;
	FrameLayout bonusFrame;
	FrameLayout settingsFrame;
	FrameLayout friendsFrame;
	ProgressBar loadingProgressBar;
	FrameLayout offerFrame;
	FrameLayout tournamentFrame;
	LinearLayout topBar;
	FrameLayout chatFrame;
	FrameLayout mailFrame;
	TextView messageCountText;
	TextView messageLabelText;
	TextView dialogButtonText;
	LinearLayout headerLayout;
	Animation scaleAnimation;
	Animation scaleAnimation2;
	TextView dialogCaptionText;
	TextView headlineText;
	FrameLayout dialogCloseFrame;
	TextView dialogTitleText;
	TextView dialogSubtitleText;
	TextView dialogFirstLinkText;
	TextView dialogSecondLinkText;
	TextView dialogNoteText;
	TextView dialogInfoText;
	MagicTextView dialogHeadingMagicText;
	TextView dialogAmountText;
	LinearLayout dialogContentLayout;
	MagicTextView dialogChipsMagicText;
	MagicTextView dialogCoinsMagicText;
	MagicTextView dialogLevelMagicText;
	MagicTextView dialogRankMagicText;
	ImageView dialogImage;
	TextView dialogSecondTitleText;
	LinearLayout dialogDetailsLayout;
	TextView dialogOkText;
	TextView dialogCancelText;
	FrameLayout dialogOkFrame;
	FrameLayout dialogCancelFrame;
	ImageView loadingImage;
	FrameLayout helpSlideFrame;
	TextView bannerText;
	TextView bannerText2;
	TextView bottomRightText;
	private TextView onlineCountText;
	private FrameLayout rewardFrame;
	private TextView modeCardInfoText;
	private TextView modeCardTitleText;
	private ConstraintLayout modeCardLayout;
	private TextView modeCardSubtitleText;
	private TextView modeCardLabelText;
	private MainContentBinding mainBinding;
	TextView rightButtonText;
	MagicTextView dialogPointsMagicText;
	TextView onlineUsersText;
	private FrameLayout rewardLayout;
	private TextView modeCardTimerText;
	TextView leftLabelText;
	TextView leftButtonText;
	FrameLayout hintFrame;
	LinearLayout avatarRow;
	/**
	 * Must already hold at least three elements before initViews runs, which writes indexes 0 to
	 * 2.
	 */
	CircleImageView[] friendAvatars = new CircleImageView[3];
	boolean isDialogShowing;
	/**
	 * Base time unit of the banner flip: each half-turn lasts this long and the page changes every
	 * three of these.
	 */
	int flipDuration;
	String dialogMessage;
	JSONObject userData;
	private HandlerThread backgroundThread;

    // ---- fields first declared in Dashboard.7 ----
    CountDownTimer autoRefreshTimer;
    private CountDownTimer countDownTimer2;
    TextView dialogSecondActionTextView;
    private Dialog errorDialog2;

    private boolean initialized = false;
    int[] bottomLocation = new int[2];


    MagicTextView magicText;
    Animation slideOutAnimation;


    MagicTextView dialogJackpotText;


    int[] cardIds2;

    private RecyclerBindingBase adCallback;

    // ---- fields first declared in Dashboard.8 ----

    FrameLayout bannerFrame2;
    MagicTextView messageText2;

    Dialog animatedDialog;

    // ---- fields first declared in Dashboard.9 ----
    ImageView avatarImage3;
    TextView footerTextF;

    String[] defaultImageUrl;

    boolean pingErrorExtra;

    // ---- fields first declared in Dashboard.10 ----
    Dialog fbNameDialog;
    TextView dialogFooterTextView;
    TextView dialogSubtitleTextView;
    TextView clubCountTextView;
    LinearLayout topLayout;

    // ---- fields first declared in Dashboard.11 ----
    TextView dialogCancelTextView;
    private ConstraintLayout contentLayout2;
    private ViewPager2 pager;
    private RelativeLayout kgenLeftLayout;
    private RelativeLayout kgenRightLayout;
    private KGenHelper kgenHelper;

    // ---- fields first declared in Dashboard.12 ----
    Animation pulseAnimation;
    private Dialog promptDialog;
    private TranslateAnimation tooltipSlide;
    private int audioCallRewardTotal;

    // ---- fields first declared in Dashboard.13 ----
    TextView coinsLabel;
    FrameLayout contentFrame;
    private TextView actionText;
    private DailyTaskAdapter listAdapter;
    private DailyTaskAdapter cashAdapter;

    // ---- fields first declared in Dashboard.14 ----
    ImageView playNowImage;
    FrameLayout cashProgressFrame;
    FrameLayout topBarLayout;
    FrameLayout frameFour;
    LinearLayout innerFrame;
    SeekBar seekBar;
    JSONObject dailyTaskData;
    List dailyTasks;
    String selectedItem;
    private int[] emojiIds;

    // ---- fields first declared in Dashboard.15 ----
    TextView dialogValueTextView;
    MagicTextView styledText;
    List itemList2;
    String cachedLabel;
    private boolean showDailyBonus;
    FrameLayout bottomButtonFrame;
    public boolean isAnimating2;

    // ---- fields first declared in Dashboard.16 ----
    TextView titleLabel;
    private boolean isReady = false;
    String titleString;
    String messageString;
    String extraString;
    private String pendingText;
    private String pendingType;
    int[] values;

    // ---- fields first declared in Dashboard.17 ----
    FrameLayout centerFrame;
    LinearLayout bottomLayout;
    TextView alertText;
    Dialog publishDialog;
    String tagName;
    String lastTabTitle;
    private boolean isLoading2;
    private boolean isEnabled2;
    private SocialMediaBinder[] socialMediaBinders;
    private RecyclerBindingBase binding;

    // ---- fields first declared in Dashboard.18 ----
    private TextView timerText2;
    FrameLayout badgeContainer;
    LinearLayout bottomBarLayout;
    FrameLayout contentframe2;

    LinearLayout bannerLayout3;
    FrameLayout bannerFrame3;
    FrameLayout optionsFrame;
    FrameLayout helpFrame;
    FrameLayout frameNine;

    // ---- fields first declared in Dashboard.20 ----
    TextView playHukamText;
    TextView scoreTextE;
    TextView footerText2;
    TextView dialogHeadingTextView, balanceText2;
    C appConfig;

    // ---- fields first declared in Dashboard.21 ----
    private List dashboardSortingList;
    TextView chips;
    TextView balance;
    TextView bonus;
    ImageView profileImageView;
    ImageView bottomIconImage;
    FrameLayout notificationFrame;
    FrameLayout eventButtonFrame;
    FrameLayout footerBannerContainer;
    MagicTextView magicTitleText;
    MagicTextView magicValueText;
    FrameLayout adsFrame;
    ImageView bottomImage;
    private String userLanguageCode;
    private TextView nodeText;
    int avatarSelect;
    long timeRemaining;
    JSONObject response;
    String clicked;
    private boolean isMagicBoxAvailable;

    // ---- fields first declared in Dashboard.22 ----
    String[] inviteSources;
    int counter;
    private String savedUrl;

    // ---- fields first declared in Dashboard.23 ----

    private static final int RC_NOTIFICATION = 112;
    private static final String TAG;
    ImageView bannerImage;
    FrameLayout titleFrame;
    FrameLayout tableContainer;
    FrameLayout cardsContainer;
    LinearLayout contentContainer;
    TextView scoreText;
    TextView dayText;
    FrameLayout bonusContainer;
    ImageView moreCardsImage;
    TextView clubCountText;
    private FrameLayout tableFrame;
    TextView helpText;
    boolean ctaExtra;

    static {
        logTag = "Dashboard";
        TAG = logTag;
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
        dashboard.showAlertMessage(s);
    }

    static void callProcessResponse(Dashboard dashboard, String s) {
        dashboard.handleOfferResponse(s);
    }

    static void callRefreshDashboard(Dashboard dashboard) {
        dashboard.refreshBoard();
    }

    // ---- from Dashboard.2 ----



    // Static bridges to the private members, used from callbacks outside this class
    static void callUpdateMenuState(Dashboard dashboard, boolean first, boolean second, boolean third, boolean fourth, boolean fifth, boolean sixth) {
        // Every bridge dereferences the dashboard it is given, so passing null throws
        // NullPointerException before the target method runs.
        dashboard.openStore(first, second, third, fourth, fifth, sixth);
    }

    static void setPendingAction(Dashboard dashboard, String pendingAction) {
        // This is the one bridge that writes a field directly instead of forwarding to a method.
        dashboard.pendingAction = pendingAction;
    }

    static void callOnSaleBuyClicked(Dashboard dashboard) {
        dashboard.onSaleBuyClicked();
    }

    static void callShowDailyBonus(Dashboard dashboard) {
        dashboard.checkDailyBonus();
    }

    static void callOpenSettings(Dashboard dashboard) {
        dashboard.startActivity(new Intent(dashboard, Activity_Setting.class));
    }

    static void callShowLoader(Dashboard dashboard) {
        dashboard.dialogHelper.show("");
    }

    static void callShowToastMessage(Dashboard dashboard, String message) {
        Toast.makeText(dashboard, message, Toast.LENGTH_SHORT).show();
    }

    static void callHideLoader(Dashboard dashboard) {
        dashboard.hideLoadingDialog();
    }

    static void callRefreshUserInfo(Dashboard dashboard) {
        dashboard.updateChipsDisplay();
    }

    static void callCheckPendingGifts(Dashboard dashboard) {
        dashboard.flushPendingActions();
    }

    static void callUpdateChips(Dashboard dashboard) {
        dashboard.updateChipsDisplay();
    }

    static void callShowMessageDialog(Dashboard dashboard, String title, String message) {
        dashboard.showMessageDialog(title, message);
    }

    static void callHandleDashboardData(Dashboard dashboard, JSONObject data) {
        dashboard.refreshAfterResponse(data);
    }

    /**
     * from and to stay long all the way through, so large chip amounts are not narrowed to int on
     * the way to the animation.
     */
    static void callStartChipAnimation(Dashboard dashboard, boolean enabled, long from, long to) {
        dashboard.startCoinAnimations();
    }

    static void callHandleOfferData(Dashboard dashboard, JSONObject data) {
        dashboard.parseOffer(data);
    }

    static void callHandleNotificationAction(Dashboard dashboard, String action) {
        dashboard.handleNotificationIntent();
    }

    static void callShowRateDialog(Dashboard dashboard) {
        dashboard.showRateDialog();
    }

    static void callAnimateIcon(Dashboard dashboard, ImageView view) {
        dashboard.spinImage(view);
    }

    static void callUpdateBadges(Dashboard dashboard) {
        dashboard.updateNotificationBadge();
    }

    static void callShowFreeChips(Dashboard dashboard) {
        dashboard.startActivity(new Intent(dashboard, GetFreeChips.class));
    }

    static void callShowLeaderboard(Dashboard dashboard) {
        dashboard.startActivity(new Intent(dashboard, Leaderboard.class));
    }

    static void callShowVipInfo(Dashboard dashboard) {
        dashboard.startActivity(new Intent(dashboard, ActivityVipDailyBonus.class));
    }

    static void callShowRewardPopup(Dashboard dashboard, int type, String title, String message, boolean enabled) {
        dashboard.showRewardPopup(type, title, message, enabled);
    }

    static void callShowDailyTasks(Dashboard dashboard) {
        dashboard.showDailyTaskDialog(dashboard, "", 0);
    }

    static void callJoinTable(Dashboard dashboard, String tableId) {
        dashboard.sendGameInvite(7, tableId, "GTI", false);
    }

    static void joinTable(Dashboard dashboard, int value, String userId, String inviteUrl, boolean b) {
        dashboard.sendGameInvite(value, userId, inviteUrl, b);
    }

    static void callShowExitDialog(Dashboard dashboard) {
        dashboard.showExitPrompt();
    }

    static void callShowInviteDialog(Dashboard dashboard) {
        dashboard.showGameRequestDialog();
    }

    static void callShowMiniGames(Dashboard dashboard) {
        dashboard.showMoreGamesDialog();
    }

    static void callShowAudioCallPopup(Dashboard dashboard) {
        showAudioCallPopup(dashboard);
    }

    static void callShowLockedGame(Dashboard dashboard, String gameName) {
        dashboard.showAlert(gameName);
    }

    static void callSendEvent(Dashboard dashboard, String eventName, String[] params) {
        EventSender.sendEvent(new JSONObject(), eventName);
    }

    static void callClaimDailyTask(Dashboard dashboard, DailyTaskModel model) {
        dashboard.claimDailyTask(model);
    }

    static void callShowGiftBox(Dashboard dashboard, LocGiftBoxData data, Activity activity) {
        dashboard.showGiftBoxDialog(data, activity);
    }

    static void callShowNews(Dashboard dashboard) {
        dashboard.showWhatsNew();
    }

    static void callShowAlert(Dashboard dashboard, String message) {
        dashboard.showAlert(message);
    }

    static void callOpenStore(Dashboard dashboard) {
        dashboard.openStore(true, false, false, false, false, false);
    }

    static void callShowBanners(Dashboard dashboard, JSONArray items) {
        dashboard.applyViewVisibility(items);
    }

    static void callShowFriends(Dashboard dashboard, JSONArray items) {
        dashboard.requestFriendUsers();
    }

    static void callShowProfile(Dashboard dashboard) {
        dashboard.startActivity(new Intent(dashboard, Activity_Profile.class));
    }

    static void callShowTournaments(Dashboard dashboard, JSONArray items) {
        dashboard.checkTournamentResult();
    }

    static void callShowMailbox(Dashboard dashboard) {
        dashboard.fetchNotifications();
    }

    static void callShowWheel(Dashboard dashboard) {
        dashboard.openSpinner("");
    }

    static void callShowConfirmPopup(Dashboard dashboard, String title, String message, int type, boolean cancelable, PopupDialog.Callback callback, String buttonText,
            String[] extras) {
        // Arguments are forwarded in the same order; the confirm and info bridges share one
        // signature and differ only in the method they call.
        dashboard.showMessage(title, message, cancelable);
    }

    static void callShowInfoPopup(Dashboard dashboard, String title, String message, int type, boolean cancelable, PopupDialog.Callback callback, String buttonText,
            String[] extras) {
        dashboard.showMessage(title, message, false);
    }

    static void callShowSaleTimer(Dashboard dashboard) {
        dashboard.startOfferTimer();
    }

    static void callShowPlayNow(Dashboard dashboard) {
        dashboard.onPlayNowClick();
    }

    static void callSelectTab(Dashboard dashboard, int index) {
        dashboard.selectTab(index);
    }

    static void callSetBottomTab(Dashboard dashboard, int index) {
        dashboard.onTabSelected(index);
    }

    static void callShowLuckyDraw(Dashboard dashboard) {
        EventSender.sendEvent(new JSONObject(), "RLD");
    }

    static void callShowClubs(Dashboard dashboard) {
        dashboard.showSocialDialog(true);
    }

    static void callAnimatePanel(Dashboard dashboard, ConstraintLayout layout, View first, View second, View third,
            Animation.AnimationListener listener) {
        dashboard.animateChipsLeft(layout, first, second, third, listener);
    }

    static void callOpenWebPage(Dashboard dashboard, String url) {
        dashboard.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    static void callShowTermsDialog(Dashboard dashboard) {
        dashboard.openWebView();
    }

    static void callAddMessageView(Dashboard dashboard, ViewGroup group, String message) {
        dashboard.bindLockerClick(group, message);
    }

    static void callShowChangeName(Dashboard dashboard) {
        dashboard.showInputDialog("");
    }

    static void callUpdateUserName(Dashboard dashboard, String name) {
        dashboard.nameText.setText(name);
    }

    /**
     * Static, so the tag can be read without a Dashboard instance.
     */
    static String getLogTag() {
        return logTag;
    }

    static String getLookupKey() {
        return TAG;
    }

    static String getScreenTag() {
        return logTag;
    }

    static Handler getDelayHandler(Dashboard dashboard) {
        return dashboard.delayHandler;
    }

    static void callUpdateRank(Dashboard dashboard) {
        dashboard.updateScoreTexts();
    }

    static void callReloadTable(Dashboard dashboard) {
        dashboard.requestBoardData();
    }

    static Activity activityOf(Dashboard dashboard) {
        return dashboard;
    }

    static void callSetAvatar(Dashboard dashboard, ImageView imageView) {
        dashboard.loadProfileImage();
    }

    static void callSetScrollState(Dashboard dashboard, int state) {
        dashboard.scrollToCenter();
    }

    static void callHideBanner(Dashboard dashboard) {
        dashboard.hideBanner();
    }

    static List getItems(Dashboard dashboard) {
        return dashboard.items;
    }

    static int[] getEmojiIds(Dashboard dashboard) {
        return dashboard.emojiIds;
    }

    static void callAddView(Dashboard dashboard, ViewGroup viewGroup, String tag) {
        dashboard.bindLockerClick(viewGroup, tag);
    }

    static LoadingDialog getLoadingDialog(Dashboard dashboard) {
        return dashboard.dialogHelper;
    }

    static Button getActionButton(Dashboard dashboard) {
        return dashboard.actionButton;
    }

    static void callRefreshFriends(Dashboard dashboard) {
        dashboard.requestFriendUsers();
    }

    static CountDownTimer getCountdown(Dashboard dashboard) {
        return dashboard.countdown;
    }

    static RecyclerBindingBase getBinding(Dashboard dashboard) {
        return dashboard.recyclerBinding;
    }

    static Dialog getPopupDialog(Dashboard dashboard) {
        return dashboard.dailyTaskDialog;
    }

    static Handler getMainHandler(Dashboard dashboard) {
        return mainHandler;
    }

    static Context getAppContext(Dashboard dashboard) {
        return dashboard.getApplicationContext();
    }

    static AudioCallManager getAcManager(Dashboard dashboard) {
        return dashboard.actionHandler;
    }

    static void showAudioCallPopup(Dashboard dashboard) {
        dashboard.onAudioCallClick(null);
    }

    // Off the main thread (BackgroundTask): loads the offer page whose URL was just built.
    static void callShowGiftBox(Dashboard dashboard) {
        dashboard.fetchOfferWebPage();
    }

    // The priority order of the lobby views is not recoverable; the views keep their layout order.
    private void rearrangeByPriority(JSONArray priorities, String key, String movementId) {
    }

    static Activity getActivity(Dashboard dashboard) {
        return dashboard;
    }

    static Activity getHostActivity(Dashboard dashboard) {
        return dashboard;
    }

    static Handler getMessageHandler(Dashboard dashboard) {
        return mainHandler;
    }

    static ImageView getLeftAvatarImage(Dashboard dashboard) {
        return dashboard.avatarImage;
    }

    static ImageView getRightAvatarImage(Dashboard dashboard) {
        return dashboard.avatarImage5;
    }

    static LinearLayout getContentConstraintLayout(Dashboard dashboard) {
        return dashboard.contentLayout;
    }

    static TextView getCardText(Dashboard dashboard) {
        return dashboard.countdownText;
    }

    static FrameLayout getCountdownFrame(Dashboard dashboard) {
        return dashboard.countdownFrame;
    }

    static int getPendingCount(Dashboard dashboard) {
        return dashboard.pendingCount;
    }

    static void callRefreshJson(Dashboard dashboard) {
        dashboard.refreshBoard();
    }

    static DailyTaskAdapter getAdManagerAdapter(Dashboard dashboard) {
        return dashboard.adManager;
    }

    static DailyTaskAdapter getBottomSheetAdapter(Dashboard dashboard) {
        return dashboard.bottomSheet;
    }

    static void callShowTask(Dashboard dashboard, DailyTaskModel model) {
        dashboard.claimDailyTask(model);
    }

    private void refreshViews() {
        updateChipsDisplay();
    }

    private void refreshData() {
        refreshBoard();
    }

    private void openTopupScreen() {
        openStore(true, false, false, false, false, false);
    }

    private void openQuickTable() {
        openFlashTable();
    }

    static void joinTable(Dashboard dashboard, String tableId) {
        dashboard.sendGameInvite(7, tableId, "GTI", false);
    }

    void selectTab(int index) {
        onTabSelected(index);
    }

    void showAlert(String message) {
        showAlertDialog(message);
    }

    void showLoadingMessage(String message) {
        dialogHelper.show(message);
    }

    void showRewardPopup(int type, String title, String message, boolean twoButton) {
        showMessage(title, message, twoButton);
    }

    void trackButtonClick(String name) {
        logEvent(name);
    }

    private void showSaleBanner() {
        // No sale plan: the banner stays still on its first panel (opening the store here reopened it on every resume)
        this.bannerFlipper.stopFlipping();
    }

    private void setupStartup() {
        // the background handlers are started in onCreate, before setUpScreen posts to them
    }

    private void refreshDashboardState() {
        restoreCachedData();
    }

    private boolean handleScrollTouch(View view, MotionEvent event) {
        return isBottomBarVisible(view, event);
    }

    private void onFirstLinkClick(View view) {
        openWebView();
    }

    private void onSecondLinkClick(View view) {
        infoDialog.dismiss();
    }

    private void onDialogImageClick(View view) {
        infoDialog.dismiss();
    }

    private void clearOverlays() {
        dismissDialogs();
    }

    private void prepareSlideIn() {
        fadeInOverlay();
    }

    private void onSkipClick(View view) {
        dismissSpecialDialog(view);
    }

    private void clearDashboardData() {
        resetGameState();
    }

    private static void runDelayedTask() {
        if (instance != null) {
            instance.refreshBoard();
        }
    }

    // True means the word is acceptable (see onUsernameSubmit).
    private boolean isProfane(String word) {
        return isAcceptableWord(word);
    }

    private void showActionDialog(Activity activity, View.OnClickListener listener) {
        showLayoutPagerDialog(activity, listener);
    }

    private void showHiddenOverlay() {
        openPlayOnTables();
    }

    private void showPopupOfType(int popupId) {
        showPopup(popupId);
    }

    private void setControlsVisible(boolean visible) {
        if (visible) {
            showMainViews();
        } else {
            hideMainViews();
        }
    }

    private void applyPendingConfirm(boolean visible) {
        confirmPending = false;
        setControlsVisible(visible);
    }

    private void refreshUi() {
        updateWalletView();
    }

    private void refreshRewardTimer() {
        startRewardTimer();
    }

    private void continuePopupFlow(int popupId) {
        showPopup(popupId);
    }

    private void unbindLockerClick(ViewGroup viewGroup, String string) {
        HackedViewLocker spinLockView = (HackedViewLocker) viewGroup.findViewWithTag(string + "_lock");
        if (spinLockView != null) {
            hideLocker(spinLockView);
        }
    }

    private void onFeedbackPopupClosed() {
        handlePopupQueue();
    }

    private void showProgress(int seconds) {
        startPopupTimer(seconds);
    }

    private boolean isBonusVisible() {
        return isBonusVisible;
    }

    private void closeMoreGamesDialog(View view) {
        sharedDialog.dismiss();
    }

    private void resumeAnimation() {
        startStartAnimation();
    }

    private void cancelFirstTimer() {
        cancelTimer();
    }

    private void onDialogCloseClicked(Dialog dialog, DontShowAgainListener listener, View view) {
        dialog.dismiss();
    }

    private void refreshMoreItem() {
        updateIconAnimations();
    }

    private void initWindow() {
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void releaseResources() {
        cancelAutoSpinTimer();
    }

    private void dispatchAction(int command) {
        handleAdConfig(command);
    }

    private void stopAnimations() {
        pausePulseAnimation();
        pauseStartAnimation();
    }

    @Override
    public void onSetupFinished() {
        Logger2.log(logTag, "onSetupFinished");
    }

    @Override
    public void onPurchasesUpdated(List purchases, String payload) {
        Logger2.log(logTag, "onPurchasesUpdated " + purchases.size());
    }

    @Override
    public void onPurchaseError(int responseCode, String payload) {
        try {
            gameState.logPurchaseEvent(pendingName + debugTag, pendingTitle, "3", "lobby");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConsumed(String purchaseToken, int responseCode) {
        Logger2.log(logTag, "onConsumed " + responseCode);
    }

    private void onSaleBuyClicked() {
        // An active sale takes priority, so the tip flipper starts without looking at the sale
        // plan at all.
        if (this.gameState.saleActive) {
            startTipFlipping();
        } else if (this.gameState.salePlan == null || this.gameState.salePlan.getJson().isEmpty()) {
            showSaleBanner();
        } else {
            new StringBuilder().append("SALE / BUY BUTTON >>> SALE 3").append(this.gameState.salePlan.getJson());
            startTipFlipping();
        }
    }

    // Returns true when the text matches none of the blocked words
    private boolean isAcceptableWord(String word) {
        // The list is rebuilt on every call. Each entry is compared with the whole input, so a
        // phrase such as "Bahen Chod" rejects only input that is exactly that phrase, and
        // "madarchod " with its trailing space rejects only input that ends in that space.
        String[] profanityList = {
                "ass hole","ass",
                "Badirchand", "Bahen Chod", "Bahen ke laude", "Bahen ke takke", "Bakland",
                "Bastard", "Beti Chod", "bhadva", "Bhains ki aulad", "bhajiye",
                "Bhandava", "bhenchod", "Bhoot-nee ka", "Bhosdike", "BullShit",
                "Chinaal", "Chodra", "Chodu", "Chut", "Chutan",
                "Chutia", "Chutiya", "Cock", "connard", "Dick",
                "Faggot", "Gaandu", "Ghondoo", "Haraam Zaada", "Haraami",
                "Hijda", "Hijra", "Jaan var", "Jhalla", "Khotey ki aulad",
                "Kutta", "Kutte ki jat", "kutti", "Kuttiya", "land",
                "loda", "lodo", "Lund", "Maadher chod", "madar",
                "madarchod ", "motherfucker", "Muth maar", "Najayaz paidaish", "Najayaz",
                "niang", "Padma", "Parichod", "piki padel", "Pucchi",
                "Pussy", "Randhwa", "Rundi", "Saala", "Soover",
                "Soower ke bachche", "tari ben no lodo", "tari mano lodo", "tari mano pikko", "Tatti",
                "Toto", "Ullu ke pathe", "waghri",
                "bhainchod", "penchod", "bhain ki chut", "bhain ki choot", "makichut", "ma ki chut", "maakichut",
                "maa ki chut", "bhain ki", "lodi", "bhosad", "bhosadchod",
                "bhosada", "randi", "lun", "bitch", "chudegi",
                "chodunga", "bhosda", "bhain ka", "maa ka", "maa ki", "ma ki",
                "gand", "choot", "fuck", "gandu", "betichod",
                "gaand", "haramzada", "haramzade", "harami",
                "sala", "kutte"
        };

        boolean allowed = false;
        // Counts every entry equal to the input; any count above zero makes the word unacceptable,
        // so repeated entries do not change the result.
        int matchCount = 0;
        for (int i = 0; i < profanityList.length; i++) {
            // equalsIgnoreCase compares whole strings regardless of case: "DICK" matches "Dick",
            // but "dickens" or "you dick" do not. A null word never equals any entry, so null
            // comes back as acceptable.
            if (profanityList[i].equalsIgnoreCase(word)) {
                if (profanityList[i].equalsIgnoreCase(word)) {
                    matchCount++;
                }
            }
        }



        // An empty string matches no entry and is therefore accepted as well.
        if(matchCount <= 0){
            allowed = true;
        }

        return allowed;
    }

    // ---- from Dashboard.3 ----


    /**
     * Holds the activity weakly so the background task does not keep a finished Dashboard alive.
     * The reference can already be cleared when the work runs, so callReloadTable may receive
     * null.
     */
    private static class DashboardTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<Dashboard> dashboardRef;

        public DashboardTask(Dashboard activity) {
            dashboardRef = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a background thread, not the UI thread.
            Dashboard.callReloadTable(dashboardRef.get());
            return null;
        }
    }

    private void setUpScreen() {
        sendUserIdEvent();
        Logger2.log(Logger2.tag, "_DDDDDD onCreate Dashboard");
        Logger2.log(Logger2.tag, "AAAAAAAAAAA::::::::::" + this.gameState.debugInfo);
        Intent appLinkIntent = getIntent();
        Uri appLinkData = appLinkIntent.getData();

        Logger2.log(Logger2.tag, "App Link DASHBOARD :::::::DATA::::::" + appLinkData);
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        try
        {
            // If reading the preference throws, hasDashImage keeps its previous value and
            // isFirstPlay is not updated.
            this.hasDashImage = PreferenceManager.getInstance().isFirstTimePlay();
            this.gameState.isFirstPlay = this.hasDashImage;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        Logger2.logTimeFlow("DASHBOARD OPEN 2");
        exitRequested = false;
        dialogHelper = new LoadingDialog(activity);
        Logger2.log(Logger2.tag, "AAAAAAA.....Dashboard Open....");
        isBusy = false;
        Logger2.logTimeFlow("DASHBOARD OPEN 3 ");
        // Started before the views are set up. It runs off the UI thread, so no view work may
        // happen inside it.
        new DashboardTask(this).execute();
        // The language event is sent only when the current language differs from
        // gameState.lastLanguage.
        if (!PreferenceManager.getLanguage().equalsIgnoreCase(gameState.lastLanguage)) {
            try {
                JSONObject langJson = new JSONObject();
                langJson.put("lc",PreferenceManager.getLanguage());
                EventSender.sendEvent(langJson, "SL");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only when seatIndex is 0. The daily bonus takes precedence, and the login status is sent
        // only when no daily bonus is due.
        if (gameState.seatIndex==0) {
            if (gameState.showDailyBonus) {
                EventSender.sendEvent(new JSONObject(), "DBD");
            } else if (gameState.showLoginPopup) {
                sendDashboardStatus();
            }
        }
        // pendingAction must not be null here. An empty string means there is no pending event to
        // send.
        if(!gameState.pendingAction.equals("")) {
        EventSender.sendEvent(new JSONObject(), gameState.pendingAction);
        }
        if(gameState.rewardLoad) {
            EventSender.sendEvent(new JSONObject(), "RLD");
        }
        EventSender.sendEvent(new JSONObject(), "OPS");
        boolean ceblie = getIntent().getBooleanExtra("IdealError",false);

        if(ceblie){
            String noConnection = getResources().getString(R.string.idealErrorMessage);
            new NoConnectionPopup(activity,noConnection);
        }

        initViews();
        updateChipsDisplay();
        // mainHandler is static: each Dashboard instance binds it to itself, so messages reach the
        // live lobby, and the delayed post further down needs it to be non-null.
        initMessageHandler();
        Logger2.logTimeFlow("DASHBOARD OPEN 10 ");
        Logger2.logTimeFlow("DASHBOARD OPEN 11 ");
        messageText = new TextView(activity);
        FrameLayout.LayoutParams frameParams =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        frameParams.gravity = Gravity.CENTER_HORIZONTAL;

        // The 80 dp top margin keeps the message below the top of the content frame.
        frameParams.setMargins(0,dpToPx(80),0,0);
        messageText.setTypeface(gameState.typeface);
        messageText.setTextColor(Color.WHITE);
        messageText.setBackgroundResource(R.drawable.messageBackground);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        messageText.setVisibility(View.INVISIBLE);
        messageText.setPadding(dpToPx(10),dpToPx(5),dpToPx(10),dpToPx(5));

        // contentFrame2 must be non-null at this point. The message stays invisible until
        // something shows it.
        contentFrame2.addView(messageText,frameParams);

        boolean bu = getIntent().getBooleanExtra("hasData",false);


        // Invite and offer data from the intent are ignored when the screen opened with
        // IdealError.
        if (!ceblie) {

            if (bu) {
                // Set before parsing, so it stays true even when the result extra is missing or is
                // not valid JSON.
                isRedeemPending = true;

                String data = getIntent().getStringExtra(gameState.keys.resultKey);

                try {
                    JSONObject jsonObject = new JSONObject(data);

                    try {
                        // A failure to show the loading dialog does not stop the invite from being
                        // sent.
                        dialogHelper.show(getResources().getString(R.string.loadingMessage));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Set before the nested keys are read. If the invite payload lacks resultKey
                    // or dataKey, the flag stays true while no invite is sent.
                    hasPendingData = true;
                    PreferenceManager.setFirstPlayValue(gameState.firstPlayValue);
                    PreferenceManager.setFirstPlayMode(gameState.firstPlayMode);
                    sendGameInvite(7, jsonObject.getJSONObject(gameState.keys.resultKey).getString(gameState.keys.dataKey), "GTI", false);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Notifications are fetched 1 s after setup. uiHandler must already exist.
        uiHandler.postDelayed(this::fetchNotifications,1000);
        if(!ceblie){
            if(getIntent().getBooleanExtra("PassDataToDashboard",false)){
                String data = getIntent().getStringExtra(gameState.keys.resultKey);
                handleOfferResponse(data);
            }
        }

        startOfferTimer();
        try {
            if(gameState.gameData.getResponse()!=null && gameState.gameData.getResponse().length()>0) {
                JSONObject reward = gameState.gameData.getResponse().getJSONObject(gameState.keys.resultKey).getJSONObject("luckyD");
                // optInt gives 0 when "iw" is absent, so a missing flag means no winner screen.
                int isWinner = reward.optInt("iw");
                if(isWinner==1){
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent it = new Intent(Dashboard.this,Activity_Winner.class);
                            it.putExtra(gameState.keys.winnerKey,3);
                            startActivity(it);
                            overridePendingTransition(android.R.anim.slide_in_left,0);
                        }
                    },500);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        // pendingWinnerId is reset only inside the delayed runnable, so the winner screen is not
        // queued again once it has shown.
        if(gameState.pendingWinnerId!=0){

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent it = new Intent(Dashboard.activityOf(Dashboard.this),Activity_Winner.class);
                    it.putExtra(gameState.keys.winnerKey,7);
                    it.putExtra(gameState.keys.amountKey,gameState.pendingWinnerId);
                    startActivity(it);
                    overridePendingTransition(android.R.anim.slide_in_left,0);
                    gameState.pendingWinnerId = 0;
                }
            },500);

        }
        // The lucky draw screen opens 500 ms later, in the same window as the winner screens
        // above, so several may stack.
        if(gameState.luckyDrawData.length()>0){
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent it = new Intent(Dashboard.activityOf(Dashboard.this),Lucky_Draw_Winner.class);
                    startActivity(it);
                    overridePendingTransition(android.R.anim.slide_in_left,0);
                }
            },500);

            // With a lucky draw pending, the offer is taken without the shown-check and without its header
            if (getIntent().hasExtra(gameState.keys.battleKey)) {
                try {
                    JSONObject data = new JSONObject(getIntent().getStringExtra(gameState.keys.battleKey)).getJSONObject(gameState.keys.resultKey);
                    if(data.has(gameState.keys.offerKey)){
                        JSONObject objOffer = data.getJSONObject(gameState.keys.offerKey);
                        gameState.gameData.offerJson = objOffer;
                        if(objOffer.has("ofrm")){
                            gameState.offerFormat = objOffer.getString("ofrm");
                        }

                        if(objOffer.has("ofrms")){
                            gameState.offerRules = objOffer.getJSONArray("ofrms");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {

            // Without a lucky draw, the offer is taken only if none has been shown yet, and the
            // offer header is read as well.
            if (getIntent().hasExtra(gameState.keys.battleKey)) {
                try {
                    JSONObject data = new JSONObject(getIntent().getStringExtra(gameState.keys.battleKey)).getJSONObject(gameState.keys.resultKey);
                    if(data.has(gameState.keys.offerKey) && !gameState.offerShown){
                        JSONObject objOffer = data.getJSONObject(gameState.keys.offerKey);
                        gameState.gameData.offerJson = objOffer;
                        if(objOffer.has("ofrm")){
                            gameState.offerFormat = objOffer.getString("ofrm");
                        }

                        if(objOffer.has("ofrms")){
                            gameState.offerRules = objOffer.getJSONArray("ofrms");
                        }
                        if(objOffer.has("OfferHeader")){
                            gameState.offerHeader = objOffer.getJSONArray("OfferHeader");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // News is requested only when none has been loaded yet.
        if(gameState.newsItems==null){
            EventSender.sendEvent(new JSONObject(),"GNT");
        }

        PreferenceManager.saveLanguage(PreferenceManager.getLanguage());
        // Loaded after the language is saved, so the state sees the current language.
        gameState.loadState(activity);

        // The language is applied again after loadState, before the texts are refreshed.
        AppUtils.setLanguage(this,PreferenceManager.getLanguage());
        try{
            updateLanguageText();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Notification intents are handled 2 s after setup, once the screen has settled.
        mainHandler.postDelayed(this::handleNotificationIntent,2000);

        isEnabled = true;

        try {
            EventSender.sendEvent(new JSONObject(),"SLU");
            EventSender.sendTriggerPoint("Launch");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            sendRewardEvent();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Marks the start of this session.
        gameState.startTime = SystemClock.elapsedRealtime();
        // Turns the stored value into the time since it was recorded. For example, a stored 5000
        // at an elapsedRealtime of 12000 becomes 7000.
        gameState.elapsedTotal = SystemClock.elapsedRealtime()-gameState.elapsedTotal;
        gameState.isFirstPlay = hasDashImage;
        if(hasDashImage){
            PreferenceManager.setFirstPlayValue("play_now");
            PreferenceManager.setFirstPlayMode("normal");
            PreferenceManager.setFirstTime(true);
            // Only on a first play are the session start and lobby screen tracked, and the table
            // flags reset.
            gameState.trackEvent("game","session","start");
            gameState.tableReady = false;
            gameState.tableLoaded = false;
            try {
                gameState.trackScreen("lobby");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clears only the local flag. gameState.isFirstPlay was already set true above and
            // stays true for a rejoin.
            if(gameState.rejoinSeatIndex!=0) {
                hasDashImage=false;
                // The seat event is sent only for a rejoin whose seat is not yet filled.
                if(!gameState.seatFilled){
                    trackSeatEvent(0,0,0);
                }
            }
        }
        try {
            requestEventList();
            requestFriendUsers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONObject offer  = gameState.gameData.profileJson;
            // Parses the stored profile only when it is non-empty and footerTextC is not already
            // visible. Otherwise the helper is set up instead. An exception skips both.
            if(offer != null && offer.length() > 0 && footerTextC.getVisibility()!=View.VISIBLE){
                parseOffer(gameState.gameData.profileJson);
            } else {
               initHelper();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These steps run in order of delay, not line order: 100 ms refresh, 1 s alarm, 3 s
        // session reset, 4 s login notice.
        delayHandler.postDelayed(this::refreshViews, 100);
        delayHandler.postDelayed(this::resetSession,3000);
        gameState.initSettings(activity);
        handlePushClick();
        showPendingMessage();
        delayHandler.postDelayed(this::notifyLoginFinished,4000);
        delayHandler.postDelayed(this::onMagicAlarmSet,1000);
        setupStartup();
    }

    // ---- from Dashboard.4 ----




    private void refreshBoard() {
        balanceText.setVisibility(PreferenceManager.isBalanceVisible() ? View.VISIBLE : View.GONE);
        gameState.dailyClaimed = false;
        gameState.luckyCardShown = false;
        gameState.pendingRefresh = false;
        gameState.chipsReady = false;
        gameState.spinAvailable = false;
        gameState.offerShown = false;
        gameState.tipShown = false;
        // The pending work is flushed 5 seconds after each resume; every call posts one more
        // runnable.
        delayHandler.postDelayed(
                () -> {
                    flushPendingOnUi();
                },
                5000);
        updateChipsCoinsText();
        this.clickLocked = false;
        gameState.rewardPending = false;
        isDisplayed = false;
        // An exception anywhere in this block skips the rest of it, but the home views, daily
        // bonus and layout steps below still run.
        try {
            isForeground = false;
            // The language is applied before any resource string below is read.
            AppUtils.setLanguage(Dashboard.this, PreferenceManager.getLanguage());
            // This has its own try so an analytics failure does not skip the badge and chip
            // updates.
            try {
                AppEventsLogger.activateApp(Dashboard.this.getApplication());
            } catch (Exception e) {
                e.printStackTrace();
            }
            gameState.eventBus.register(mainHandler);
            gameState.eventBus.listener = this;
            try {
                if (gameState.badgeCount > 0) {
                    levelLabel.setText(String.format("%d", gameState.badgeCount));
                    levelLabel.setVisibility(View.VISIBLE);
                } else {
                    levelLabel.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // At 4800 or more coins the tip animation runs; below that any running fade is stopped
            // and reset.
            if (gameState.coinsTotal >= 4800L) {
                startTipAnimation();
            } else {
                try {
                    if (fadeAnimation2 != null) {
                        fadeAnimation2.cancel();
                        fadeAnimation2.reset();
                        animatedLabel.clearAnimation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            updateProgress();

            if (bottomBar2.getVisibility() == View.VISIBLE) {
                collapse(bottomBar2);
            }

            // Positive counts show the badge and zero hides it; any other value leaves it as it
            // was.
            if (gameState.giftCount > 0) {
                badgeCountTextView.setVisibility(View.VISIBLE);
                badgeCountTextView.setText(String.format("%d", gameState.giftCount));
            }

            if (gameState.giftCount == 0) {
                badgeCountTextView.setVisibility(View.GONE);
            }

            if (badgeUpdater == null) {
                badgeUpdater = SoundPoolManager.getInstance();
            }

            updateNotificationBadge();

            balanceLabel.setText(getResources().getString(ResourceIds2.resourceId2131952477) + " " + gameState.formatChips(gameState.balanceChips));
            try {
                // If formatChips throws, the raw amount is shown through numberFormat instead.
                this.chipsLabel.setText(
                        String.format(
                                " %s",
                                gameState.formatChips(gameState.chipsAmount)
                        )
                );
            } catch (Exception e) {
                e.printStackTrace();
                this.chipsLabel.setText(
                        String.format(
                                " %s",
                                gameState.numberFormat.format(gameState.chipsAmount)
                        )
                );
            }

            this.bonusText2.setText(
                    String.format(
                            " %s",
                            gameState.formatChips(gameState.coinsAmount)
                    )
            );

            updateScoreTexts();
            levelSeekBar.setProgress(gameState.progressValue);
            loadProfileImage();
            if (exitExtra) {
                new ExitDialogHelper(activity);
            }

            if (!PreferenceManager.isTutorialDone()) {
                Dashboard.this.openMaintenance();
            }
            try {
                if (!gameState.messageLang.equalsIgnoreCase("0")) {
                    try {
                        if (!PreferenceManager.getLanguage().equalsIgnoreCase("en")) {
                            if (gameState.localizedMessages != null && gameState.localizedMessages.length() >= 1) {
                                for (int i = 0; i < gameState.localizedMessages.length(); ++i) {
                                    if (PreferenceManager.getLanguage().equalsIgnoreCase(gameState.localizedMessages.getJSONObject(i).getString("lc"))) {
                                        gameState.localizedMessages.getJSONObject(i).getString("msg");
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The flag is cleared before launching so the winner screen opens once per request.
            if (gameState.showWinner) {
                gameState.showWinner = false;
                Intent intent3 = new Intent(Dashboard.this, Activity_Winner.class);
                intent3.putExtra(gameState.keys.winnerKey, 2);
                startActivity(intent3);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            }

            // hasStarted is consumed here, so the offer link is tried on one resume only.
            if (this.hasStarted) {
                this.hasStarted = false;
                if (gameState.pendingLinkData != null && gameState.pendingLink.length() > 0) {
                    openMyOffer(gameState.pendingLink);
                }
            }

            Logger2.logRequest("acmanager", "CallOnOnResume", "Activity_moreGame call : " + isAudioMuted);

            // Only onFinish matters here: isForeground was set false above and turns true 1.5
            // seconds after this resume.
            CountDownTimer timer = new CountDownTimer(1500L, 1000L) {
                @Override
                public void onFinish() {
                    isForeground = true;
                }

                @Override
                public void onTick(long ms2) {
                }
            };
            timer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        showHomeViews();

        this.descriptionText.setText(getResources().getString(ResourceIds2.resourceId2131952162));
        onSaleBuyClicked();

        // The bonus data is cleared before starting the activity so it is shown once.
        if (hasDailyBonus && dailyBonusData != null) {
            android.content.Intent intent = new android.content.Intent(activity, ActivityDailyBonusNew.class);
            intent.putExtra(gameState.keys.dailyBonusKey, dailyBonusData.toString());

            hasDailyBonus = false;
            dailyBonusData = null;
            startActivity(intent);
        }

        try {
            new StringBuilder().append("NOTIFICATION >>> EVENT >>>> ONRESUME CHECKED : ").append(gameState.pendingNotification);
            sendPendingNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Above one billion chips frameSix goes just before rootLayout2, otherwise just after
        // frameA. It is removed first because a view that still has a parent cannot be added
        // again, and the index is read after the removal, so it counts children without frameSix.
        if (gameState.chipsAmount > 1000000000L) {
            contentLayout.removeView(frameSix);
            contentLayout.addView(frameSix, contentLayout.indexOfChild(rootLayout2));
        } else {
            contentLayout.removeView(frameSix);
            contentLayout.addView(frameSix, contentLayout.indexOfChild(frameA) + 1);
        }
        new StringBuilder().append("CallOnOnResume: lobby_button...").append(gameState.lobbyAction);
        if (!gameState.lobbyAction.isEmpty()) {
            try {
                rearrangeViews(gameState.lobbyAction, gameState.lobbyArg1, gameState.lobbyArg2, gameState.lobbyArg3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            dialogHelper.stopAndHide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshDashboardState();
        // bindClickListeners is posted once per Dashboard instance, 2 seconds after the first
        // resume, not on every return.
        if (!hasStartedTimer) {
            hasStartedTimer = true;
            mainHandler.postDelayed(this::bindClickListeners, 2000);
        }
        if (gameState.showHelpText) {
            helpTextView.setVisibility(View.VISIBLE);
        } else {
            helpTextView.setVisibility(View.GONE);
        }
    }

    private void startTipFlipping() {
        // The check keeps a running flipper from being restarted.
        if (!this.bannerFlipper.isFlipping()) {
            this.bannerFlipper.startFlipping();
        }
    }

    /**
     * With offer data present the store opens at once. With an empty offer list a loading message
     * is shown, chipMode, tableMode, flagB and flagC are kept in fields, and "CCS" is sent; flagA
     * and flagD are not kept.
     */
    private void openStore(boolean chipMode, boolean tableMode, boolean flagA, boolean flagB, boolean flagC, boolean flagD) {
        if (this.gameState.offerData.length() > 0) {
            android.content.Intent intent = new android.content.Intent(this.activity, Store.class);
            intent.putExtra("isChips", chipMode);
            intent.putExtra(this.gameState.keys.allowRaiseKey, flagA);
            intent.putExtra(this.gameState.keys.bannerKey, tableMode);
            intent.putExtra(this.gameState.keys.fromDashboardKey, flagB);
            intent.putExtra(this.gameState.keys.promoKey, flagC);
            intent.putExtra(this.gameState.keys.openTableKey, flagD);
            intent.putExtra("DATA", this.gameState.offerData.toString());
            intent.putExtra("isTableScreen", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else {
            try {
                dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
            } catch (Exception e) {
            }
            isCashMode = chipMode;
            isConnected = flagC;
            adsLoaded = flagB;
            isActive = tableMode;
            EventSender.sendEvent(new JSONObject(), "CCS");
        }
    }

    /**
     * A value already in memory takes priority; the stored one is only moved in when memory is
     * empty, and it is cleared in preferences so it is sent once.
     */
    private void sendPendingNotification() {
        try {
            if (gameState.pendingNotification.equalsIgnoreCase("") && PreferenceManager.getPendingNotification().length() > 0) {
                gameState.pendingNotification = PreferenceManager.getPendingNotification();
                PreferenceManager.setPendingNotification("");
            }
            if (!gameState.pendingNotification.equalsIgnoreCase("")) {
                // If the text is not valid JSON this throws before the clear below, so the value
                // stays for the next attempt.
                EventSender.sendEvent(new JSONObject(gameState.pendingNotification), "NCD");
                gameState.pendingNotification = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPendingMessage() {
        // The screen name is cleared after opening so it is acted on once.
        if (!gameState.pendingScreen.isEmpty()) {
            openScreen(gameState.pendingScreen);
            gameState.pendingScreen = "";
        }
    }

    private void handlePushClick() {
        if (gameState.notification != null) {
            // Only a push with an nid and a listed cta sends the two analytics events and records
            // the nid. An exception while sending them also skips opening the screen.
            if (gameState.notification.has("nid") && isInList(gameState.notification.optString("cta"))) {

                try {
                    new EventPayload.GaePayloadBuilder().setKey(gameState.keys.eventSourceKey).setLabel("pn_click").setCategory(gameState.notification.optString("dsi")).setSource(gameState.notification.optString("cta")).setDetail(gameState.notification.optString("reward_x")).send();
                    new EventPayload.GaePayloadBuilder().setKey("redirect_from_pn").setLabel("sent_to_table").setCategory(gameState.notification.optString("dsi")).setSource(gameState.notification.optString("cta")).setDetail(gameState.notification.optString("reward_x")).send();
                    gameState.notificationId = gameState.notification.optString("nid");
                    openScreen(gameState.notification.optString("cta"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // optString yields an empty string when cta is missing.
                openScreen(gameState.notification.optString("cta"));
            }
        }
    }

    private void sendRewardEvent() {
        try {
            if (!gameState.pendingNotification.equalsIgnoreCase("")) {
                org.json.JSONObject notificationObj = new org.json.JSONObject(gameState.pendingNotification);
                if (notificationObj.has("Reward")) {
                    String reward = notificationObj.getString("Reward");
                    // The Reward value is sent as the event name with an empty payload.
                    EventSender.sendEvent(new org.json.JSONObject(), reward);
                }
                // The pending notification is cleared whether or not it had a Reward; only a parse
                // failure leaves it in place.
                gameState.pendingNotification = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hidePromo() {
        bannerContainer.setVisibility(View.GONE);
        // The timer is cancelled and dropped so no further ticks reach the hidden banner.
        if (promoTimer != null) {
            promoTimer.cancel();
            promoTimer = null;
        }
    }

    private void hideBanner() {
        adLayout.setVisibility(View.GONE);
    }

    private void hideLobbyButton() {
        // INVISIBLE keeps the button's space during the slide-out; GONE at the end collapses it.
        findViewById(R.id.lobbyButton).setVisibility(View.INVISIBLE);
        android.view.animation.Animation animation = android.view.animation.AnimationUtils.loadAnimation(getApplication(), android.R.anim.slide_out_right);
        animation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.lobbyButton).setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        findViewById(R.id.lobbyButton).startAnimation(animation);
    }

    private void hideLoadingDialog() {
        // Dismiss only when showing, and both views may still be null here.
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
        if (countdownContainer != null) countdownContainer.setVisibility(View.GONE);
    }

    // ---- from Dashboard.5 ----

    /**
     * Main lobby screen. It handles clicks, billing callbacks and KGen event and leaderboard
     * callbacks, and keeps references to most lobby widgets.
     */


    /**
     * Expects gameState, bonusText2, chipsLabel, animatedLabel, helpTextView, subtitleText and
     * fadeAnimation to be assigned before this runs, since they are used here without being looked
     * up.
     */
    private void setupViews() {

        // A marquee only scrolls while the view is selected, so every marquee label here also
        // calls setSelected(true).
        bonusText2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        bonusText2.setCompoundDrawablePadding(gameState.scaleSize(10));
        bonusText2.setHorizontallyScrolling(true);
        bonusText2.setSelected(true);

        chipsLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        chipsLabel.setHorizontallyScrolling(true);
        chipsLabel.setCompoundDrawablePadding(gameState.scaleSize(10));
        chipsLabel.setSelected(true);

        headerLabel = findViewById(R.id.headerLabel);
        nameText = findViewById(R.id.nameText);
        nameText2 = findViewById(R.id.nameText2);
        nameText3 = findViewById(R.id.nameText3);
        messageText = findViewById(R.id.messageText);
        labelText2 = findViewById(R.id.labelText2);
        cardLabel = findViewById(R.id.cardLabel);
        scoreLabel2 = findViewById(R.id.scoreLabel2);
        statusText = findViewById(R.id.statusText);
        // the maintenance countdown the server announces (Mmn) while the lobby is open
        maintenanceText = findViewById(R.id.maintenanceText);
        amountText2 = findViewById(R.id.amountText2);
        checkBox = findViewById(R.id.checkBox);
        scoreTextH = findViewById(R.id.scoreTextH);
        // the lobby's language texts (updateLanguageText) are views of its layout too
        balanceText2 = findViewById(R.id.balanceText2);
        coinsLabel = findViewById(R.id.coinsLabel);
        dialogHeadingTextView = findViewById(R.id.dialogHeadingTextView);
        footerText = findViewById(R.id.footerText);
        footerText2 = findViewById(R.id.footerText2);
        footerTextF = findViewById(R.id.footerTextF);
        playHukamText = findViewById(R.id.playHukamText);
        scoreTextE = findViewById(R.id.scoreTextE);
        infoTextView = findViewById(R.id.infoTextView);

        // Only the last setTextColor call takes effect. Each label in this block ends up white.
        headerLabel.setTextColor(Color.parseColor("#FBDA0F"));
        headerLabel.setTextColor(Color.parseColor("#FFFFFF"));
        headerLabel.setTypeface(gameState.typeface);
        headerLabel.setText(getResources().getString(R.string.coo));

        nameText.setTextColor(Color.parseColor("#03A778"));
        nameText.setTextColor(Color.parseColor("#FFFFFF"));
        // Hindi and Marathi text gets a larger scaled size (45) than other languages (38).
        // getLanguage() must not return null.
        if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr"))
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(45));
        else {
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(38));
        }

        labelText2.setTextColor(Color.parseColor("#3788DE"));
        labelText2.setTextColor(Color.parseColor("#FFFFFF"));

        cardLabel.setTextColor(Color.parseColor("#6d1c3c"));
        cardLabel.setTextColor(Color.parseColor("#FFFFFF"));

        nameText3.setTextColor(Color.parseColor("#4dcd37"));
        nameText3.setTextColor(Color.parseColor("#FFFFFF"));

        messageText.setTextColor(Color.parseColor("#4dcd37"));
        messageText.setTextColor(Color.parseColor("#FFFFFF"));

        scoreLabel2.setTextColor(Color.parseColor("#DD7D01"));
        scoreLabel2.setTextColor(Color.parseColor("#FFFFFF"));

        statusText.setTextColor(Color.parseColor("#DD7D01"));
        statusText.setTextColor(Color.parseColor("#FFFFFF"));

        amountText2.setTextColor(Color.parseColor("#03A778"));
        amountText2.setTextColor(Color.parseColor("#FFFFFF"));

        scoreTextH.setTextColor(Color.parseColor("#FBDA0F"));
        scoreTextH.setTextColor(Color.parseColor("#FFFFFF"));

        avatarFrameB = findViewById(R.id.avatarFrameB);
        bannerLayout = findViewById(R.id.bannerLayout);
        logoImage = findViewById(R.id.logoImage);
        cardText = findViewById(R.id.cardText);
        countdownText = cardText; // the offer's long countdown (getCardText)
        avatarLabel = findViewById(R.id.avatarLabel);
        bonusLabel = findViewById(R.id.bonusLabel);
        coinsLabel2 = findViewById(R.id.coinsLabel2);
        bonusText = findViewById(R.id.bonusText);
        bottomPanel = findViewById(R.id.bottomPanel);
        audioCallView = findViewById(R.id.audioCallView);
        actionLabel = findViewById(R.id.actionLabel);
        contentLayout = findViewById(R.id.contentLayout);
        shimmerIcon = findViewById(R.id.shimmerIcon);
        backImage = findViewById(R.id.backImage);
        avatarImage5 = findViewById(R.id.avatarImage5);
        customLabel = findViewById(R.id.customLabel);
        coinsText = findViewById(R.id.coinsText);
        actionButton = findViewById(R.id.actionButton);
        actionButton.setTypeface(gameState.typeface);
        shimmerText = findViewById(R.id.shimmerText);
        shimmerText.setSelected(true);
        shimmerText.setText(getResources().getString(R.string.please_wait));

        cardText.setTypeface(gameState.typeface);
        cardText.setTextColor(Color.WHITE);
        cardText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
        cardText.setCompoundDrawablePadding(gameState.scalePadding(10));
        cardText.setSingleLine(true);
        cardText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        cardText.setHorizontallyScrolling(true);
        cardText.setSelected(true);

        avatarLabel.setTypeface(gameState.typeface);
        avatarLabel.setTextColor(Color.WHITE);
        avatarLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
        avatarLabel.setCompoundDrawablePadding(gameState.scalePadding(10));

        bonusLabel.setTypeface(gameState.typeface);
        bonusLabel.setTextColor(Color.WHITE);
        bonusLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
        bonusLabel.setCompoundDrawablePadding(gameState.scalePadding(10));

        coinsLabel2.setTypeface(gameState.typeface);
        coinsLabel2.setTextColor(Color.WHITE);
        coinsLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));

        bonusText.setTypeface(gameState.typeface);
        bonusText.setTextColor(Color.WHITE);
        bonusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
        bonusText.setCompoundDrawablePadding(gameState.scalePadding(10));

        animatedLabel.setTypeface(gameState.typeface);
        animatedLabel.setTextColor(Color.WHITE);
        animatedLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));

        helpTextView.setTypeface(gameState.typeface);
        helpTextView.setTextColor(Color.WHITE);
        helpTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));

        shimmerText.setTypeface(gameState.typeface);
        shimmerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));

        shimmer = new Shimmer();
        shimmer.start(shimmerText);

        subtitleText.setTypeface(gameState.typeface);
        subtitleText.setTextColor(Color.WHITE);
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(20));

        // The scaled scroll step, based on 190 design units.
        scrollOffset = gameState.scaleSize(190);
        // The fade duration is only shortened when animations are enabled. Otherwise the animation
        // keeps whatever duration it already had.
        if (gameState.animationsEnabled) {
            fadeAnimation.setDuration(300);
        }
        scrollView = findViewById(R.id.scrollView);
        scrollView.setOnTouchListener((view, event) -> handleScrollTouch(view, event));

        cardIds = leftAvatarLocation;
        cardIds2 = rightAvatarLocation;
        // Record the on-screen positions once each view has been laid out
        backImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Remove the listener before reading the position so it runs once and does not
                // fire on every later layout pass. getLocationOnScreen needs an array of at least
                // two ints.
                getLeftAvatarImage(Dashboard.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                getLeftAvatarImage(Dashboard.this).getLocationOnScreen(leftAvatarLocation);
            }
        });

        avatarImage5.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Same one-shot pattern as above, for the right avatar.
                getRightAvatarImage(Dashboard.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                getRightAvatarImage(Dashboard.this).getLocationOnScreen(rightAvatarLocation);
            }
        });

        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Same one-shot pattern as above, for the content layout.
                getContentConstraintLayout(Dashboard.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                getContentConstraintLayout(Dashboard.this).getLocationOnScreen(contentLocation);
            }
        });

    }

    /**
     * Resets per-account state and stored credentials, signs out of Facebook, then calls
     * loginUser() to start a new login.
     */
    private void performLogout() {
        // Clear every collected flag and mark the links to launch again. The result is saved
        // before the credentials are wiped. An empty list skips the loop.
        for (int i = 0; i < socialLinks.getData().size(); i++) {
            socialLinks.getData().get(i).setCollected(false);
        }
        socialLinks.setToLaunch(true);
        PreferenceManager.saveSocialLinks(socialLinks.toString());
        dialogHelper.show(getResources().getString(R.string.logging_out));
        gameState.isLoggedIn = false;
        gameState.session.colorItem.clear();
        // Credentials are blanked rather than removed, and the guest name is restored to the
        // default.
        PreferenceManager.saveAccessToken("");
        PreferenceManager.saveUserId("");
        PreferenceManager.saveDeviceToken("");
        PreferenceManager.saveEmail("");
        PreferenceManager.saveSessionKey("");
        PreferenceManager.saveAccountName("");
        PreferenceManager.saveGuestName(ApiKeys.guestName);
        // A Facebook logout failure is only logged, so the remaining logout steps still run.
        try {
            LoginManager.getInstance().logOut();
            if (callbackManager != null) {
                LoginManager.getInstance().unregisterCallback(callbackManager);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferenceManager.setLoggedOut(true);
        EventSender.sendEvent(new JSONObject(), "LOGOUT");
        isBusy = true;
        gameState.rank = 0;
        // Incremented on every logout, not on login.
        PreferenceManager.setLoginCount(PreferenceManager.getLoginCount() + 1);
        try {
            // Saves the name of any device account that looks like an email address. If several
            // match, the last one wins. If none match, the name stays the empty string saved
            // above.
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(this).getAccounts();
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    String accName = account.name;
                    Logger.log(Logger.TAG, "iiiiiiiiiiiiiii" + accName);
                    if (accName != null) {
                        PreferenceManager.saveAccountName(accName);
                    } else {
                        PreferenceManager.saveAccountName("");
                    }
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            PreferenceManager.saveAccountName("");
        }
        // Runs only after all stored state above has been cleared and the account name chosen.
        loginUser();
    }

    private void setupFooterViews() {
        // Loads the font from assets on every call, and uses it only for the footer labels below.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/aller_bold.ttf");
        overlayFrame = findViewById(R.id.overlayFrame);
        // Hidden first. The frame then stays hidden unless a snowfall image URL is set, in which
        // case loadSnowFallImage takes over. snowFallImageUrl must not be null.
        overlayFrame.setVisibility(View.GONE);
        if (!gameState.snowFallImageUrl.equalsIgnoreCase("")) {
            loadSnowFallImage(gameState.snowFallImageUrl);
        } else {
            overlayFrame.setVisibility(View.GONE);
        }

        bottomRow = findViewById(R.id.bottomRow);
        buttonRow = findViewById(R.id.buttonRow);
        chatLayout = findViewById(R.id.chatLayout);

        bottomRow.setVisibility(View.GONE);
        buttonRow.setVisibility(View.GONE);
        chatLayout.setVisibility(View.GONE);

        // LinearLayout params are used, so buttonRow's parent has to be a LinearLayout for these
        // params to apply. The size is about 100 x 50 scaled units, with 5 above and 20 below.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(gameState.scalePadding(100), gameState.scaleSize(50));
        params.setMargins(0, gameState.scaleMargin(5), 0, gameState.scaleMargin(20));
        buttonRow.setLayoutParams(params);

        volumeFrame = findViewById(R.id.volumeFrame);
        stockProgressBar = findViewById(R.id.stockProgressBar);

        stockProgressBar.setOnTouchListener((view, event) -> consumeTouchEvent(view, event));

        headerTitle = findViewById(R.id.headerTitle);
        // Footer text sizes come from scaleMargin, not scaleSize.
        headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleMargin(14));
        headerTitle.setTypeface(tf, Typeface.BOLD);

        daysText = findViewById(R.id.daysText);
        daysText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleMargin(11));
        daysText.setTypeface(tf);

        footerTextB = findViewById(R.id.footerTextB);
        footerTextB.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleMargin(11));
        footerTextB.setTypeface(tf);
        footerTextD = findViewById(R.id.footerTextD);
        footerTextD.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleMargin(11));
        footerTextD.setTypeface(tf);
        footerTextC = findViewById(R.id.footerTextC);
        footerTextC.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleMargin(11));
        footerTextC.setTypeface(tf);

        infoText = findViewById(R.id.infoText);

        infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleMargin(8));
        infoText.setTypeface(tf, Typeface.BOLD);
        // Left padding on the left hint and right padding on the right hint keep the two texts off
        // the outer edges.
        infoText.setPadding(gameState.scalePadding(12), 0, 0, 0);
        rightHintText = findViewById(R.id.rightHintText);

        rightHintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleMargin(8));
        rightHintText.setTypeface(tf, Typeface.BOLD);
        rightHintText.setPadding(0, 0, gameState.scalePadding(12), 0);

        errorImage = findViewById(R.id.errorImage);
        leftIcon = findViewById(R.id.leftIcon);

    }

    /**
     * bannerText must be assigned before updateChipsCoinsText() runs.
     */
    private void setupTickerView() {
        bannerText = findViewById(R.id.bannerText);
        // Selected so the ticker text can scroll as a marquee.
        bannerText.setSelected(true);
        bannerText.setTypeface(gameState.typeface);
        updateChipsCoinsText();
    }

    private void setupLoginViews() {
        animFrame = findViewById(R.id.animFrame);
        ImageView loader = findViewById(R.id.loginLoader);
        avatarImage4 = findViewById(R.id.avatarImage4);
        hintLabel = findViewById(R.id.hintLabel);

        hintLabel.setTypeface(gameState.typeface);
        hintLabel.setTextColor(ContextCompat.getColor(this, R.color.hintTextColor));
        // Clear any running animation so the loader restarts from its first frame.
        if (loader.getAnimation() != null) {
            loader.clearAnimation();
        }
        loader.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loaderAnim));
    }

    /**
     * The countdown frame starts hidden. Its clickable child, found by ViewUtils, triggers
     * onRefreshClick.
     */
    private void setupHintViews() {
        countdownFrame = findViewById(R.id.countdownFrame);
        countdownFrame.setVisibility(View.GONE);
        countdownContainer = countdownFrame; // the timed-offer frame the offer slides in
        ImageView loader = findViewById(R.id.hintLoader);
        View refreshButton = ViewUtils.getClickableView(countdownFrame);
        refreshButton.setOnClickListener(view -> onRefreshClick(view));
        hintTextView = findViewById(R.id.hintTextView);
        hintTextView.setTypeface(gameState.typeface);
        hintTextView.setTextColor(getResources().getColor(R.color.hintTextColor));
        hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scalePadding(17));
        // Same restart-from-scratch handling as the login loader.
        if (loader.getAnimation() != null) {
            loader.clearAnimation();
        }
        loader.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loaderAnim));

    }

    // ---- from Dashboard.6 ----

    /**
     * Main dashboard screen. The activity is the shared click listener for its buttons and also
     * receives billing, KGen event and KGen leaderboard callbacks, so any handler added here must tell
     * its callers apart by view or event.
     */


	/**
	 * Binds the dashboard views and sets their first state from gameState, so gameState and
	 * friendAvatars must be ready before this runs.
	 */
	private void initViews() {
		this.headerLayout = LinearLayout.class.cast(findViewById(R.id.headerLayout));
		this.bottomRightText = TextView.class.cast(findViewById(R.id.bottomRightText));
		this.bottomRightText.setVisibility(View.GONE);
		this.setupFooterViews();
		this.titleText = TextView.class.cast(findViewById(R.id.titleText));
		this.fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);
		this.fadeAnimation2 = this.fadeAnimation;
		this.scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom);
		this.scaleAnimation2 = AnimationUtils.loadAnimation(this, R.anim.zoom);
		this.notificationCountText = TextView.class.cast(findViewById(R.id.notificationCountText));
		int notificationCount = gameState.notificationCount;
		// Only a positive count shows the number; zero or a negative count hides the badge.
		if (notificationCount > 0) {
			this.notificationCountText.setText(String.format("%d", Integer.valueOf(notificationCount)));
		} else {
			this.notificationCountText.setVisibility(View.GONE);
		}
		this.messageCountText = TextView.class.cast(findViewById(R.id.messageCountText));
		this.messageLabelText = TextView.class.cast(findViewById(R.id.messageLabelText));
		int unreadCount = gameState.unreadCount;
		// Unlike the notification badge, any nonzero count, negative included, shows the badge and
		// sets it visible explicitly.
		if (unreadCount != 0) {
			this.messageCountText.setText(String.format("%d", Integer.valueOf(unreadCount)));
			this.messageCountText.setVisibility(View.VISIBLE);
		} else {
			this.messageCountText.setVisibility(View.GONE);
		}
		this.offerFrame = FrameLayout.class.cast(findViewById(R.id.offerFrame));
		this.offerFrame.setVisibility(View.GONE);
		this.levelProgressBar = ProgressBar.class.cast(findViewById(R.id.levelProgressBar));
		this.loadingProgressBar = ProgressBar.class.cast(findViewById(R.id.loadingProgressBar));
		this.loadingFrame = FrameLayout.class.cast(findViewById(R.id.loadingFrame));
		this.separatorView = findViewById(R.id.separatorView);
		this.loadingImage = ImageView.class.cast(findViewById(R.id.loadingImage));
		this.shopFrame = FrameLayout.class.cast(findViewById(R.id.shopFrame));
		this.menuFrame = FrameLayout.class.cast(findViewById(R.id.menuFrame));
		this.bonusFrame = FrameLayout.class.cast(findViewById(R.id.bonusFrame));
		this.bonusFrame.setVisibility(gameState.showBonus ? View.VISIBLE : View.GONE);
		this.rewardLayout = FrameLayout.class.cast(findViewById(R.id.rewardLayout));
		this.rewardFrame = FrameLayout.class.cast(findViewById(R.id.rewardFrame));
		this.rewardImage = ImageView.class.cast(findViewById(R.id.rewardImage));
		this.playFrame = FrameLayout.class.cast(findViewById(R.id.playFrame));
		this.playFrame.setVisibility(View.VISIBLE);
		this.settingsFrame = FrameLayout.class.cast(findViewById(R.id.settingsFrame));
		this.topBar = LinearLayout.class.cast(findViewById(R.id.topBar));
		this.mailFrame = FrameLayout.class.cast(findViewById(R.id.mailFrame));
		this.chatFrame = FrameLayout.class.cast(findViewById(R.id.chatFrame));
		this.leftLabelText = TextView.class.cast(findViewById(R.id.leftLabelText));
		this.leftButtonText = TextView.class.cast(findViewById(R.id.leftButtonText));
		// The listener goes on the view returned by withClickEffect, and clicks on these buttons
		// arrive in this activity's onClick.
		ViewUtils.withClickEffect(leftButtonText).setOnClickListener(this);
		this.rightButtonText = TextView.class.cast(findViewById(R.id.rightButtonText));
		ViewUtils.withClickEffect(rightButtonText).setOnClickListener(this);
		this.versionText = TextView.class.cast(findViewById(R.id.versionText));
		this.versionText.setText(String.format("v %s", Login.appVersion));
		this.versionCodeText = TextView.class.cast(findViewById(R.id.versionCodeText));
		this.versionCodeText.setText(String.format("C %d", Integer.valueOf(Login.retryCount)));
		this.profileImage = CircleImageView.class.cast(findViewById(R.id.profileImage));
		this.profileNameText = TextView.class.cast(findViewById(R.id.profileNameText));
		this.avatarImage = ImageView.class.cast(findViewById(R.id.avatarImage));
		this.levelIcon = ImageView.class.cast(findViewById(R.id.levelIcon));
		this.avatarFrame = FrameLayout.class.cast(findViewById(R.id.avatarFrame));
		this.levelSeekBar = SeekBar.class.cast(findViewById(R.id.levelSeekBar));
		this.marqueeText = TextView.class.cast(findViewById(R.id.marqueeText));
		// A TextView set to marquee only scrolls while it is selected.
		this.marqueeText.setSelected(true);
		this.chipsText = TextView.class.cast(findViewById(R.id.chipsText));
		this.levelLayout = LinearLayout.class.cast(findViewById(R.id.levelLayout));
		this.levelText = TextView.class.cast(findViewById(R.id.levelText));
		this.onlineCountText = TextView.class.cast(findViewById(R.id.onlineCountText));
		this.leaderboardFrame = FrameLayout.class.cast(findViewById(R.id.leaderboardFrame));
		this.friendsFrame = FrameLayout.class.cast(findViewById(R.id.friendsFrame));
		this.statusText = TextView.class.cast(findViewById(R.id.statusText));
		this.hintFrame = FrameLayout.class.cast(findViewById(R.id.hintFrame));
		this.hintText = TextView.class.cast(findViewById(R.id.hintText));
		this.tournamentFrame = FrameLayout.class.cast(findViewById(R.id.tournamentFrame));
		this.avatarRow = LinearLayout.class.cast(findViewById(R.id.avatarRow));
		this.onlineUsersText = TextView.class.cast(findViewById(R.id.onlineUsersText));
		this.friendAvatars[0] = CircleImageView.class.cast(findViewById(R.id.friendAvatar1));
		this.friendAvatars[1] = CircleImageView.class.cast(findViewById(R.id.friendAvatar2));
		this.friendAvatars[2] = CircleImageView.class.cast(findViewById(R.id.friendAvatar3));
		this.bottomBar = LinearLayout.class.cast(findViewById(R.id.bottomBar));
		this.helpSlideFrame = FrameLayout.class.cast(findViewById(R.id.helpSlideFrame));
		this.helpSlideFrame.setVisibility(View.GONE);
		EventSender.sendEvent(new JSONObject(), "JRC");
		// If construction throws, the error is only printed and refreshTimer stays null, so later
		// code must allow for a null timer.
		try {
			this.refreshTimer = new Timer();
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// These helpers run after all views above are bound and before the banner views below are
		// bound.
		this.setupHintViews();
		this.setupLoginViews();
		this.initTitleText();
		this.initProfileViews();
		this.setupTickerView();
		// setupViews and the balance updates use these names for views bound above
		this.chipsLabel = this.chips = this.chipsText;
		this.bonusText2 = this.leftLabelText;
		this.animatedLabel = this.messageLabelText;
		this.helpTextView = this.hintTextView;
		this.subtitleText = this.titleText;
		this.contentFrame2 = this.contentframe2 = this.volumeFrame;
		this.balanceLabel = this.balance = this.balanceText = TextView.class.cast(findViewById(R.id.balanceText));
		this.bottomBar2 = this.bottomBar;
		this.badgeCountTextView = this.messageCountText;
		this.frameA = FrameLayout.class.cast(findViewById(R.id.frameA));
		this.frameSix = FrameLayout.class.cast(findViewById(R.id.frameSix));
		this.bannerFrame = FrameLayout.class.cast(findViewById(R.id.bannerFrame));
		this.adContainer = FrameLayout.class.cast(findViewById(R.id.adContainer));
		this.amountText = TextView.class.cast(findViewById(R.id.amountText));
		this.descriptionText = TextView.class.cast(findViewById(R.id.descriptionText));
		this.badgeText = TextView.class.cast(findViewById(R.id.badgeText));
		this.levelLabel = TextView.class.cast(findViewById(R.id.levelLabel));
		this.bonus = TextView.class.cast(findViewById(R.id.bonus));
		this.bannerImage = ImageView.class.cast(findViewById(R.id.bannerImage));
		this.bottomIconImage = this.bannerImage;
		this.setupViews();
		this.bannerText = TextView.class.cast(findViewById(R.id.bannerText));
		this.bannerText2 = TextView.class.cast(findViewById(R.id.bannerText2));
		Spanned spanned = Html.fromHtml(getResources().getString(R.string.bannerMessage));
		// The HTML from the string resources is rendered into spans, and SPANNABLE keeps the text
		// as a Spannable in the view.
		TextView.BufferType type = TextView.BufferType.SPANNABLE;
		this.bannerText.setText(spanned, type);
		this.bannerText2.setText(Html.fromHtml(getResources().getString(R.string.bannerMessage2)), type);
		this.bannerFlipper = ViewFlipper.class.cast(findViewById(R.id.bannerFlipper));
		// Incoming page turns from 270 to 360 degrees after the outgoing one has turned from 0 to 90
		Animation animation = new FlipAnimation(270.0F, 360.0F, gameState.scaleWidth(102), gameState.scaleHeight(37), 0.0F, false);
		// The transform is not kept after the animation ends, so each page returns to its normal
		// layout when not animating.
		animation.setFillAfter(false);
		// The incoming page waits one flipDuration so the outgoing page finishes its 0 to 90 turn
		// first. With flipDuration 500 ms, out runs 0 to 500 ms, in runs 500 to 1000 ms, and pages
		// change every 1500 ms.
		animation.setStartOffset(flipDuration);
		animation.setDuration(flipDuration);
		animation.setInterpolator(new LinearInterpolator());
		Animation animation2 = new FlipAnimation(0.0F, 90.0F, gameState.scaleWidth(102), gameState.scaleHeight(37), 0.0F, false);
		animation2.setFillAfter(false);
		animation2.setDuration(flipDuration);
		animation2.setInterpolator(new LinearInterpolator());
		this.bannerFlipper.setInAnimation(animation);
		this.bannerFlipper.setOutAnimation(animation2);
		// Three times flipDuration: two of those units go to the two half-turns, leaving the rest
		// for the page at rest.
		this.bannerFlipper.setFlipInterval(flipDuration * 3);
		joinViewAliases();
	}

	/**
	 * 
	 * Init Profile Views
	 */
	private void initProfileViews() {
		this.modeCardLayout = ConstraintLayout.class.cast(findViewById(R.id.modeCardLayout));
		this.modeCardTitleText = TextView.class.cast(findViewById(R.id.modeCardTitleText));
		this.modeCardSubtitleText = TextView.class.cast(findViewById(R.id.modeCardSubtitleText));
		this.modeCardLabelText = TextView.class.cast(findViewById(R.id.modeCardLabelText));
		this.modeCardTimerText = TextView.class.cast(findViewById(R.id.modeCardTimerText));
		this.modeCardInfoText = TextView.class.cast(findViewById(R.id.modeCardInfoText));
		// The mode card's views under the names updateModeCard reads
		this.rootLayout2 = this.modeCardLayout;
		this.chipsText2 = this.modeCardTitleText;
		this.chipsTextView = this.modeCardSubtitleText;
		this.actionText = this.modeCardLabelText;
		this.timerText = this.modeCardTimerText;
		this.priceText = this.modeCardInfoText;
		// The mode card views are bound above, before updateModeCard is called; fonts are set
		// afterwards.
		this.updateModeCard();
		this.modeCardTitleText.setTypeface(gameState.regularFont);
		this.modeCardSubtitleText.setTypeface(gameState.regularFont);
		this.modeCardLabelText.setTypeface(gameState.regularFont);
		this.modeCardInfoText.setTypeface(gameState.regularFont);
		this.modeCardTimerText.setTypeface(gameState.boldFont);
	}

	/**
	 * 
	 * Init Title Text
	 */
	private void initTitleText() {
		this.headlineText = TextView.class.cast(findViewById(R.id.headlineText));
		// Size is given in raw pixels scaled from screen width, so the system font scale does not
		// change it.
		this.headlineText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(25));
		this.headlineText.setTypeface(gameState.regularFont);
		this.headlineText.setText(getResources().getString(R.string.headlineMessage));
	}


	/**
	 * Builds a new info dialog on every call, replaces the infoDialog field and rebinds every
	 * dialog field to the new views. It fills the dialog but does not call show().
	 */
	private void showInfoDialog(){

		this.infoDialog = new Dialog(activity, R.style.dialogTheme);
		this.loadingDialog2 = this.infoDialog; // the offer pop-up showSlideInPanel shows
		// Android requires window features to be requested before setContentView.
		infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewDataBinding layoutBinding = (LayoutDataBinding) DataBindingUtil.inflate(
				LayoutInflater.from(activity), R.layout.infoDialog, null, false);
		infoDialog.setContentView(layoutBinding.getRoot());
		// Back press or an outside touch can dismiss the dialog.
		infoDialog.setCancelable(true);
		this.dialogCloseFrame = FrameLayout.class.cast(infoDialog
				.findViewById(R.id.dialogCloseFrame));
		// Hidden at first but still wired below, so it reacts to clicks once shown.
		this.dialogCloseFrame.setVisibility(View.GONE);
		ViewUtils.withClickEffect(dialogCloseFrame)
				.setOnClickListener(this);
		this.dialogMessage = getResources().getString(R.string.dialogMessage);
		this.dialogContentLayout = LinearLayout.class.cast(infoDialog
				.findViewById(R.id.dialogContentLayout));
		this.dialogDetailsLayout = LinearLayout.class.cast(infoDialog
				.findViewById(R.id.dialogDetailsLayout));

		this.dialogTitleText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogTitleText));
		this.dialogTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(50));
		this.dialogTitleText.setTypeface(gameState.regularFont, Typeface.BOLD);

		this.dialogSecondTitleText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogSecondTitleText));
		this.dialogSecondTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(50));
		this.dialogSecondTitleText.setTypeface(gameState.regularFont, Typeface.BOLD);

		this.dialogChipsMagicText = MagicTextView.class.cast(infoDialog
				.findViewById(R.id.dialogChipsMagicText));
		this.dialogChipsMagicText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(30));
		this.dialogChipsMagicText.setTypeface(gameState.regularFont, Typeface.BOLD);

		this.dialogCoinsMagicText = MagicTextView.class.cast(infoDialog
				.findViewById(R.id.dialogCoinsMagicText));
		this.dialogCoinsMagicText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(30));
		this.dialogCoinsMagicText.setTypeface(gameState.regularFont, Typeface.BOLD);

		this.dialogPointsMagicText = MagicTextView.class.cast(infoDialog
				.findViewById(R.id.dialogPointsMagicText));
		this.dialogPointsMagicText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(30));
		this.dialogPointsMagicText.setTypeface(gameState.regularFont, Typeface.BOLD);

		this.dialogHeadingMagicText = MagicTextView.class.cast(infoDialog
				.findViewById(R.id.dialogHeadingMagicText));
		this.dialogHeadingMagicText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(42));
		this.dialogHeadingMagicText.setTypeface(gameState.regularFont, Typeface.BOLD);
		this.styleText(dialogHeadingMagicText, Color.parseColor("#b57353"), Color.parseColor("#b57353"));

		this.dialogLevelMagicText = MagicTextView.class.cast(infoDialog
				.findViewById(R.id.dialogLevelMagicText));
		this.dialogLevelMagicText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(38));
		this.dialogLevelMagicText.setTypeface(gameState.regularFont, Typeface.BOLD);
		this.styleText(dialogLevelMagicText, Color.parseColor("#b57353"), Color.parseColor("#b57353"));

		this.dialogRankMagicText = MagicTextView.class.cast(infoDialog
				.findViewById(R.id.dialogRankMagicText));
		this.dialogRankMagicText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(38));
		this.dialogRankMagicText.setTypeface(gameState.regularFont, Typeface.BOLD);
		this.styleText(dialogRankMagicText, Color.parseColor("#b57353"), Color.parseColor("#b57353"));

		this.dialogCaptionText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogCaptionText));
		this.dialogCaptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(28));
		this.dialogCaptionText.setTypeface(gameState.regularFont, Typeface.BOLD);

		this.dialogSubtitleText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogSubtitleText));
		this.dialogSubtitleTextView = this.dialogSubtitleText; // the countdown's short time
		this.dialogSubtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(30));
		this.dialogSubtitleText.setTypeface(gameState.regularFont, Typeface.BOLD);

		this.dialogFirstLinkText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogFirstLinkText));
		this.dialogFirstLinkText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(36));
		this.dialogFirstLinkText.setTypeface(gameState.regularFont, Typeface.BOLD);
		// Selected so the link text can scroll as a marquee.
		this.dialogFirstLinkText.setSelected(true);

		this.dialogSecondLinkText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogSecondLinkText));
		this.dialogSecondLinkText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(36));
		this.dialogSecondLinkText.setTypeface(gameState.regularFont, Typeface.BOLD);
		this.dialogSecondLinkText.setSelected(true);
		
		// Local reference used by the click lambdas below.
		Dashboard dashboard = this;
		ViewUtils.withClickEffect(this.dialogFirstLinkText)
		.setOnClickListener(view -> dashboard.onFirstLinkClick(view));
		ViewUtils.withClickEffect(this.dialogSecondLinkText)
		.setOnClickListener(view -> dashboard.onSecondLinkClick(view));
		
		this.dialogImage = ImageView.class.cast(infoDialog
				.findViewById(R.id.dialogImage));
		ViewUtils.withClickEffect(this.dialogImage).setOnClickListener(view -> dashboard.onDialogImageClick(view));

		this.dialogNoteText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogNoteText));
		this.dialogFooterTextView = this.dialogNoteText; // the countdown's short time at the foot
		this.dialogNoteText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(24));
		this.dialogNoteText.setTypeface(gameState.regularFont, Typeface.BOLD);

		this.dialogInfoText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogInfoText));
		this.dialogInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(28));
		this.dialogInfoText.setTypeface(gameState.regularFont,
				Typeface.BOLD);

		this.dialogAmountText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogAmountText));
		this.dialogAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(34));
		this.dialogAmountText.setTypeface(gameState.regularFont,
				Typeface.BOLD);

		this.dialogButtonText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogButtonText));
		this.dialogButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(36));
		this.dialogButtonText.setTypeface(gameState.regularFont, Typeface.BOLD);

		this.dialogOkFrame = FrameLayout.class.cast(infoDialog
				.findViewById(R.id.dialogOkFrame));
		this.dialogCancelFrame = FrameLayout.class.cast(infoDialog
				.findViewById(R.id.dialogCancelFrame));

		this.dialogOkText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogOkText));
		this.dialogOkText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(28));
		this.dialogOkText.setTypeface(gameState.regularFont, Typeface.BOLD);

		this.dialogOkText.setPadding(gameState.scaleWidth(20),
				gameState.scaleHeight(20), gameState.scaleWidth(20),
				gameState.scaleHeight(20));

		this.dialogCancelText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogCancelText));
		this.dialogCancelText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(24));
		this.dialogCancelText.setTypeface(gameState.regularFont);
		// The cancel text gets no padding and a regular font, unlike the padded bold OK text.
		this.dialogCancelText.setPadding(gameState.scaleWidth(0),
				gameState.scaleHeight(0), gameState.scaleWidth(0),
				gameState.scaleHeight(0));

		// Buttons are set up before updateInfoDialog fills the content, and all dialog fields are
		// bound by this point.
		this.initDialogButtons();
		this.updateInfoDialog();

	}


	/**
	 * Stores the dashboard mode read from the given data and applies it.
	 */
	private void applyGameState(JSONObject gameData) {
		// optInt yields 0 when the key is missing or not a number, so such data falls to mode 0.
		// Only mode 3 starts the blink animation, and only mode 0 resets the counter; 1 and 2 just
		// store the value.
		if (gameData.optInt(gameState.keys.mode) == 1) {
			gameState.dashboardMode = 1;
		} else if (gameData.optInt(gameState.keys.mode) == 2) {
			gameState.dashboardMode = 2;
		} else if (gameData.optInt(gameState.keys.mode) == 3) {
			gameState.dashboardMode = 3;
			createBlinkAnimation();
		} else {
			gameState.dashboardMode = 0;
			resetCounter();
		}
	}

	/**
	 * Reveals the help slide frame hidden in initViews and slides it in from the left.
	 */
	private void showHelpSlide() {
		// The frame must be visible before the animation starts, or the slide would not be seen.
		findViewById(R.id.helpSlideFrame).setVisibility(
				View.VISIBLE);
		Animation slideIn = AnimationUtils.loadAnimation(this.getApplication(),
				android.R.anim.slide_in_left);

		slideIn.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// The frame stays shown after the slide; nothing here hides it again.
				Dashboard.this.findViewById(R.id.helpSlideFrame)
						.setVisibility(View.VISIBLE);

			}
		});
		findViewById(R.id.helpSlideFrame).startAnimation(
				slideIn);
	}

    // ---- from Dashboard.7 ----

    /**
     * Main lobby screen. It receives KGen events and leaderboard results, billing callbacks and view
     * clicks.
     */



    /**
     * Shows the wait dialog and loads the "what's new" page in a WebView kept on gameState. Once
     * the page finishes loading, it hides the dialog and opens WebActivityWhatsNew with the same
     * URL. Any exception is printed and leaves the screen as it was.
     */
    private void showWhatsNew(){
        try{
            try {
                dialogHelper.show(getResources().getString(R.string.please_wait_text));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            // The WebView is built on the application context, so it is not tied to this
            // activity's window.
            gameState.whatsNewWebView = new WebView(gameState.appController.context.getApplicationContext());
            // WebActivityWhatsNew shows this preloaded page as its shared WebView
            gameState.sharedWebView = gameState.whatsNewWebView;
            gameState.useSharedWebView = true;
            // LOAD_NO_CACHE makes every open fetch the page from the server instead of reusing a
            // stored copy.
            gameState.whatsNewWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            gameState.whatsNewWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            gameState.whatsNewWebView.setBackgroundColor(Color.TRANSPARENT);

            gameState.whatsNewWebView.getSettings().setJavaScriptEnabled(true);
            gameState.whatsNewWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // This URL is built again in onPageFinished. Change both together, or the preloaded
            // page and the page shown will differ.
            gameState.whatsNewWebView.loadUrl(gameState.baseUrl + "whats_new?UserId=" +
                    PreferenceManager.getStoredUserId() +
                    "&det=android"+
                    "&lc="+ PreferenceManager.getLanguageCode());

            new StringBuilder().append(">>> _WHATS NEW : >>> ").append(gameState.baseUrl).append("whats_new?UserId=").append(PreferenceManager.getStoredUserId()).append("&det=android").append("&lc=").append(PreferenceManager.getLanguageCode());
            try {
                gameState.whatsNewWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onLoadResource(WebView view, String url) {
                        super.onLoadResource(view, url);


                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);


                        try {
                            // A failure while hiding the dialog is only printed, so the what's-new
                            // screen still opens.
                            dialogHelper.stopAndHide();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Intent intent = new Intent(getActivity(Dashboard.this), WebActivityWhatsNew.class);
                        intent.putExtra("url", gameState.baseUrl + "whats_new?UserId=" +
                                PreferenceManager.getStoredUserId() +
                                "&det=android" +
                                "&lc=" + PreferenceManager.getLanguageCode());
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_donot_move_anything, 0);

                    }


                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

   /**
    * Resets the retry counter without starting a refresh; resetAndRefresh does both.
    */
   private void resetCounter(){
        gameState.retryCount = 0;
    }

    /**
     * Fades view out over 150 ms, swaps its background, then fades in over 150 ms, about 300 ms in
     * total. startAnimation replaces any animation already running on the view.
     */
    public static void crossFadeBackground(final Context context, final View view, final int newBackgroundResId) {
        // Create fade out animation
        final Animation fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        fadeOut.setDuration(150);

        // Create fade in animation
        final Animation fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        fadeIn.setDuration(150);

        // Swap the background once the fade out ends, then fade back in
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Change background while view is transparent
                view.setBackgroundResource(newBackgroundResId);

                // Start fade in animation
                fadeIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
                view.startAnimation(fadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        // Start the fade out animation
        view.startAnimation(fadeOut);
    }



    private void initHelper(){
        billingHelper=new BillingManager(this,this);
    }


    /**
     * Sends the guest login ("SP"). loginRequested is set before the send. A JSONException stops
     * filling keys, but the partly filled object is still sent.
     */
    private void loginAsGuest() {
        try {
            dialogHelper.show(getResources().getString(R.string.logginginto_kidemp));
        } catch (Exception e) {
        }
        gameState.loginRequested = true;
        JSONObject jsonObject = new JSONObject();
        try {
            // A first-time guest has no stored user id, so the key is left out rather than sent
            // empty.
            if (PreferenceManager.getStoredUserId().length() > 0) {
                jsonObject.put(utils.ApiKeys.userIdKey, PreferenceManager.getStoredUserId());
            }
            jsonObject.put(utils.ApiKeys.unKey, chipsProgress);
            jsonObject.put(gameState.keys.userName, utils.ApiKeys.guestName);
            jsonObject.put(gameState.keys.deviceType, "android");
            // In default-campaign mode campaignCode is overwritten first, so campaign and
            // campaignSource both carry the same code.
            if (gameState.useDefaultCampaign) {
                gameState.campaignCode = "YCzkHar";
                jsonObject.put(gameState.keys.campaign, "YCzkHar");
            } else {
                jsonObject.put(gameState.keys.campaign, gameState.campaignCode);
            }
            jsonObject.put(gameState.keys.campaignSource, gameState.campaignCode);
            jsonObject.put(gameState.keys.deviceId, PreferenceManager.getStoredDeviceId());
            jsonObject.put(gameState.keys.advertisingId, PreferenceManager.getAdvertisingId());
            jsonObject.put(gameState.keys.appVersion, PreferenceManager.getAppVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        utils.Logger2.log(utils.Logger2.tag, ".......... devtrace......... " + "LoginAsGuest");
        utils.EventSender.sendEvent(jsonObject, "SP");
    }

    /**
     * A stored user id selects the registered login ("CUVN"), which sends the config token under
     * userIdKey. An empty id falls back to the guest login.
     */
    private void loginUser() {
        gameState.loginRequested = true;
        if (PreferenceManager.getStoredUserId().length() > 0) {
            try {
                dialogHelper.show(getResources().getString(R.string.logginginto_kidemp));
            } catch (Exception e) {
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(ApiKeys.userIdKey, ConfigStore.getInstance().getToken());
                jsonObject.put(gameState.keys.userName, PreferenceManager.getUserName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventSender.sendEvent(jsonObject, "CUVN");
        } else {
            // chipsProgress must be set before loginAsGuest, which sends it under unKey.
            chipsProgress = PreferenceManager.getGuestName();
            loginAsGuest();
        }
    }

    /**
     * Overlays are cleared before Maintenance starts. FLAG_ACTIVITY_NEW_TASK starts it in a new
     * task, and the extra "value" is always 1.
     */
    private void openMaintenance() {
        clearOverlays();
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }


    /**
     * Asks the server for dashboard data ("DBD"). Nothing is sent while hasPendingData is true.
     * With no cached dashboardData the request is always sent. With cached data it is sent only
     * once refreshCount is non-zero, so the first pass reuses the cache.
     */
    private void sendDashboardStatus(){

        try{

            if(hasPendingData){
                return;
            }
            JSONObject refreshedData = gameState.dashboardData;
            if(refreshedData==null) {
                EventSender.sendEvent(new JSONObject(), "DBD");
                return;
            }
            if (gameState.refreshCount!=0 || refreshedData==null) {
                EventSender.sendEvent(new JSONObject(), "DBD");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Passes s unchanged under keys.spinnerData, so its format is whatever Activity_Spinner
     * expects.
     */
    private void openSpinner(String s) {
        Intent intent = new Intent(this.activity, Activity_Spinner.class);
        intent.putExtra(gameState.keys.spinnerData,s);
        this.startActivity(intent);
    }

    /**
     * showInfoDialog is called only while loadingDialog2 is null. Later calls reuse the same
     * dialog.
     */
    private void showSlideInPanel() {
        if (loadingDialog2 == null) {
            showInfoDialog();
        }
        gameState.showDialog(loadingDialog2,activity);
        prepareSlideIn();
        // The container is made visible before the animation starts so the slide-in can be seen.
        // It is set visible again at the end.
        countdownContainer.setVisibility(View.VISIBLE);
        Animation slideInAnimation = AnimationUtils.loadAnimation(this.getApplication(), android.R.anim.slide_in_left);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                countdownContainer.setVisibility(View.VISIBLE);
            }
        });
        countdownContainer.startAnimation(slideInAnimation);
    }

    /**
     * Opens the web view one second later on the static mainHandler, which must already be set.
     */
    private void scheduleDelayedUpdate() {
        mainHandler.postDelayed(() -> {
            openWebView();
        }, 1000);
    }


    /**
     * Removes only the chip images whose parent is parentView. Null entries and images attached
     * elsewhere are skipped, and chipImages itself must not be null.
     */
    private void removeImageViews(ViewGroup parentView) {
        for (ImageView imageView : this.chipImages) {
            if (imageView != null && imageView.getParent() != null && imageView.getParent() == parentView) {
                parentView.removeView(imageView);
            }
        }
    }

    /**
     * Reports the ad reward to the server ("CAR") with the device type and the current adRewardId.
     */
    private void sendAppRequest() {
        try {
            JSONObject jSONObject = new JSONObject();
            C appConfig = this.gameState;
            String str = appConfig.keys.deviceType;
            Objects.requireNonNull(appConfig);
            jSONObject.put(str, "android");
            C appConfig2 = this.gameState;
            jSONObject.put(appConfig2.keys.adRewardId, appConfig2.adRewardId);
            EventSender.sendEvent(jSONObject, "CAR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The field is cleared after cancel, so calling this twice is harmless and a null check
     * elsewhere means no timer is running.
     */
    private void cancelTimer() {
        CountDownTimer countDownTimer = autoRefreshTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            autoRefreshTimer = null;
        }
    }

    /**
     * Looks up the string resource named text + "_tag". For example, text "weekly" reads
     * R.string.weekly_tag. An unknown name gives identifier 0, and getString then throws
     * Resources.NotFoundException. That exception is not a JSONException, so it reaches the
     * caller.
     */
    private void sendLabelledEvent(String text, String str) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        String text2 = getResources().getString(getResources().getIdentifier(text.concat("_tag"), "string", getPackageName()));
        jSONObject.put(gameState.keys.leaderboardTag, text2);
        Objects.requireNonNull(gameState.keys);
        jSONObject.put("mode", str);
        EventSender.sendEvent(jSONObject, "CFLB");
    }

    /**
     * Sends value under keys.sessionData as "CSD". A JSONException is printed and nothing is sent.
     */
    private void sendSessionData(String value) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(gameState.keys.sessionData, value);
            EventSender.sendEvent(jSONObject, "CSD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The wait dialog appears only when dialogHelper exists. A null challengeId is dropped from
     * the object by JSONObject.put, so the request goes out without that key.
     */
    private void requestChallengeData() throws JSONException {
        if (dialogHelper != null) {
            dialogHelper.show(getResources().getString(R.string.please_wait_text));
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put(gameState.keys.challengeId, challengeId);
        EventSender.sendEvent(jSONObject, "GCFDB");
    }


    private void requestFriendUsers() {
        EventSender.sendEvent(new JSONObject(), "GTFU");
    }


    private void requestBoardData() {
        EventSender.sendEvent(new JSONObject(), "GBD");
    }


    /**
     * The counter is reset on the calling thread. postDelayedStatic then runs on the UI thread, so
     * this may be called from a background thread.
     */
    private void resetAndRefresh() {
        gameState.retryCount = 0;
        runOnUiThread(() -> {
            postDelayedStatic();
        });
    }

    private void requestEventList() {
        EventSender.sendEvent(new JSONObject(), "GEAL");
    }

    /**
     * Same payload as the "CAR" request, plus the reward type number, sent as "GAR".
     */
    private void sendActionRequest(int number) {
        try {
            JSONObject jSONObject = new JSONObject();
            C appConfig = this.gameState;
            String str = appConfig.keys.deviceType;
            Objects.requireNonNull(appConfig);
            jSONObject.put(str, "android");
            C appConfig2 = this.gameState;
            jSONObject.put(appConfig2.keys.adRewardId, appConfig2.adRewardId);
            jSONObject.put(this.gameState.keys.adRewardType, number);
            EventSender.sendEvent(jSONObject, "GAR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * An empty string loads nothing. A value without "http" is treated as a path under
     * imageBaseUrl. For example, "snow.png" becomes imageBaseUrl + "snow.png".
     */
    private void loadSnowFallImage(String str) {
        if (str.length() > 0) {
            if (!str.contains("http")) {
                str = this.gameState.baseUrl + str;
            }
            Glide.with(this).asBitmap().load(str).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object obj, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    return handleResource((Bitmap) obj, model, target, dataSource, isFirstResource);
                }

                public boolean handleResource(Bitmap bitmap, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {


                    return false;
                }
            }).into(new CustomTarget() {
                public void applyBitmap(Bitmap bitmap, Transition holder) {
                }

                @Override
                public void onResourceReady(Object obj, Transition holder) {
                    applyBitmap((Bitmap) obj, holder);
                }

                @Override
                public void onLoadCleared(Drawable drawable) {
                }
            });
        }
    }

    /**
     * On failure, and at once for an empty string, target gets img_offer_default. When target is
     * errorImage, chatLayout follows the load result: hidden on failure, shown on success.
     */
    private void loadOfferImage(String str, final View target) {
        if (str.length() > 0) {
            if (!str.contains("http")) {
                str = this.gameState.baseUrl + str;
            }
            Glide.with(this).asBitmap().load(str).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target1, boolean isFirstResource) {
                    target.setBackgroundResource(R.drawable.img_offer_default);

                    if(target==errorImage){
                        chatLayout.setVisibility(View.GONE);
                    }

                    return false;
                }

                @Override
                public boolean onResourceReady(Object obj, Object model, Target target1, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    return handleResource((Bitmap) obj, model, target1, dataSource, isFirstResource);
                }

                public boolean handleResource(Bitmap bitmap, Object model, Target target1, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    target.setBackground(bitmapDrawable);
                    if(target==errorImage){
                        chatLayout.setVisibility(View.VISIBLE);
                        // The avatar is set only after chatLayout is visible and the offer image
                        // is in place.
                        callSetAvatar(Dashboard.this, errorImage);
                    }

                    return false;
                }
            }).into(new CustomTarget() {
                public void applyBitmap(Bitmap bitmap, Transition holder) {
                }

                @Override
                public void onResourceReady(Object obj, Transition holder) {
                    applyBitmap((Bitmap) obj, holder);
                }

                @Override
                public void onLoadCleared(Drawable drawable) {
                }
            });

        }else{
            target.setBackgroundResource(R.drawable.img_offer_default);
        }
    }


    /**
     * str2 names which image this is. The bitmap is kept in gameState.playerBitmap only when str2
     * matches keys.playerImage, ignoring case; other images are loaded without being stored.
     */
    private void loadPlayerImage(String str, String str2) {
        if (str.length() > 0) {
            if (!str.contains("http")) {
                str = this.gameState.baseUrl + str;
            }
            final String str3 = str2;
            Glide.with(this).asBitmap().load(str).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object obj, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    return handleResource((Bitmap) obj, model, target, dataSource, isFirstResource);
                }

                public boolean handleResource(Bitmap bitmap, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    if (str3.equalsIgnoreCase(Dashboard.this.gameState.keys.playerImage)) {
                        Dashboard.this.gameState.playerBitmap = bitmap;
                    }
                    return false;
                }
            }).into(new CustomTarget() {
                public void applyBitmap(Bitmap bitmap, Transition holder) {
                }

                @Override
                public void onResourceReady(Object obj, Transition holder) {
                    applyBitmap((Bitmap) obj, holder);
                }

                @Override
                public void onLoadCleared(Drawable drawable) {
                }
            });
        }
    }

    /**
     * Any exception from updateOfferViews is printed and not rethrown.
     */
    private void refreshAfterResponse(JSONObject jSONObject) {
        try {
                updateOfferViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- from Dashboard.8 ----

    /**
     * Main lobby screen. It handles its own clicks, billing callbacks and KGen event and leaderboard
     * callbacks.
     */



    /**
     * Loads one store offer from jsonObj into the fields the offer panel reads. The info dialog is
     * opened only when loadingDialog2 is null.
     */
    private void parseOffer(JSONObject jsonObj) {
        if (loadingDialog2 == null) {
            showInfoDialog();
        }
        // Every offer field is cleared first, so a key missing from this offer leaves zero or ""
        // and not the previous offer's value.
        this.baseCoins = 0L;
        this.totalCoins = 0L;
        this.extraCoins = 0L;
        this.bonusPercent = 0L;
        this.installReferrer = "";
        this.bonusCoins = 0L;
        this.lastUpdateTime = 0L;
        this.bundleJson = null;
        this.dashKeys = "";

        this.baseCoins = jsonObj.optLong(gameState.keys.baseCoins);
        // optLong gives 0 for a missing key. For example, base 1000 and added 500 give totalCoins
        // 1500.
        this.totalCoins = jsonObj.optLong(gameState.keys.addedCoins) + this.baseCoins;
        this.extraCoins = jsonObj.optLong(gameState.keys.extraCoins);
        this.bonusPercent = jsonObj.optLong(gameState.keys.bonusPercent);
        this.installReferrer = jsonObj.optString(gameState.keys.price);
        if (jsonObj.has(gameState.keys.bundle)) {
            this.bundleJson = jsonObj.optJSONObject(gameState.keys.bundle);
        }
        // optString returns "" for a missing key, so toLowerCase does not throw here.
        this.keyPrefix = jsonObj.optString(gameState.keys.productKey).toLowerCase();
        this.inviteMessage = jsonObj.optString(gameState.keys.currency);
        this.offerType = jsonObj.optString(gameState.keys.offerType);
        try {
            // If storeIds is absent, responseJson is null and the second handler catches the
            // failure. cachedIdentifier is not reset above, so it keeps the previous offer's
            // value.
            this.responseJson = jsonObj.optJSONObject(gameState.keys.storeIds);
            for (int loopIdx = 0; loopIdx < this.responseJson.length(); loopIdx++) {
                // Only the entry for the current store name is taken. The loop stops at the first
                // match.
                if (this.responseJson.has(PreferenceManager.getStoreName())) {
                    this.cachedIdentifier = this.responseJson.getString(PreferenceManager.getStoreName());
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // bonus and coins overwrite the cleared values only when their keys are present.
        if (jsonObj.has(gameState.keys.bonus)) {
            this.bonusCoins = jsonObj.optLong(gameState.keys.bonus);
        }
        if (jsonObj.has(gameState.keys.coins)) {
            this.lastUpdateTime = jsonObj.optLong(gameState.keys.coins);
        }
        // Bundle offers carry their own bonus and coin values
        if (this.offerType.equalsIgnoreCase("bundle_offer")) {
            // The bundle keys override the general ones only when present; otherwise the general
            // values stay.
            if (jsonObj.has(gameState.keys.bundleBonus)) {
                this.bonusCoins = jsonObj.optLong(gameState.keys.bundleBonus);
            }
            if (jsonObj.has(gameState.keys.bundleCoins)) {
                this.lastUpdateTime = jsonObj.optLong(gameState.keys.bundleCoins);
            }
        }
        if (jsonObj.has("PlanTitle")) {
            this.dashKeys = jsonObj.optString("PlanTitle");
        }

        // This must run after the bundle overrides so the bundle bonus is the one added. For
        // example, coins 2000 and bonus 300 give 2300.
        this.lastUpdateTime += this.bonusCoins;
        // pendingTitle keeps the raw price before the "$" prefix. For example, "4.99" stays in
        // pendingTitle and installReferrer becomes "$4.99".
        this.pendingTitle = this.installReferrer;
        this.installReferrer = "$" + this.installReferrer;
        this.debugTag = this.keyPrefix;
        this.currency = this.inviteMessage;
        this.lastPlanTitle = this.dashKeys;
        this.pendingName = gameState.keys.offerSource;

        // These calls run only after every field above is set, because they present the parsed
        // offer.
        startCountdown(3L);
        showSlideInPanel();
        initHelper();
    }

    /**
     * Shows the timed-offer frame and countdown while offerTimeLeft is positive, and the static
     * offer icon otherwise.
     */
    private void updateWalletView() {
        ViewUtils.withClickEffect(animFrame).setOnClickListener(v -> onPlayClick(v));

        String imagePath;
        // If reading the active offer fails, an empty path is passed so the image load still runs.
        try {
            imagePath = gameState.activeOffer.getImageUrl();
        } catch (Exception ex) {
            ex.printStackTrace();
            imagePath = "";
        }
        loadOfferImage(imagePath, avatarImage4);

        C config = gameState;
        long timeLeft = config.offerTimeLeft;
        if (timeLeft > 0L) {
            // The value and target view are stored before startTimer is called.
            config.timerValue = timeLeft;
            config.timerView = hintLabel;
            config.startTimer(timeLeft);

            animFrame.setVisibility(View.VISIBLE);
            if (cardAnimation != null && cardAnimation.isRunning()) {
                cardAnimation.stop();
            }

            findViewById(R.id.offer_icon).setVisibility(View.GONE);
            findViewById(R.id.offer_icon_bg).setVisibility(View.GONE);

            startTipFlipping();

            // A failure while tracking the timer event is only logged, so the visible countdown is
            // unaffected.
            try {
                if (gameState.activeOffer.isActive()) {
                    C config2 = gameState;
                    config2.trackEvent(config2.activeOffer, config2.keys.timerEvent);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            // No time left: the icon comes back, the frame is hidden, and the timer is flagged not
            // running before it is stopped.
            findViewById(R.id.offer_icon).setVisibility(View.VISIBLE);
            findViewById(R.id.offer_icon_bg).setVisibility(View.VISIBLE);
            if (animFrame != null) {
                animFrame.setVisibility(View.GONE);
            }

            C config2 = gameState;
            config2.timerRunning = false;
            config2.stopTimer();
        }
    }

    /**
     * Builds a fresh code-entry dialog on every call. Any dialog still showing is dismissed first,
     * so only one is visible.
     */
    private void showPurchaseDialog(final boolean retry, final long offerId, final long planId) {
        try {
            onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append(">>>>>>>> EXCEPTION 11111 >>> ").append(e.toString());
        }
        try {
            if (animatedDialog != null && animatedDialog.isShowing()) {
                animatedDialog.dismiss();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            new StringBuilder().append(">>>>>>>> EXCEPTION 22222 >>> ").append(e2.toString());
        }
        // Feature 1 is Window.FEATURE_NO_TITLE. Android accepts it only before setContentView, so
        // these two lines must keep this order.
        animatedDialog = new Dialog(this, R.style.FullScreenDialog);
        animatedDialog.requestWindowFeature(1);
        animatedDialog.setContentView(R.layout.dialog_code_entry);
        TextView textView = (TextView) animatedDialog.findViewById(R.id.tv_dialog_title);
        textView.setTypeface(gameState.typeface);
        // Every text size in this dialog is in pixels (COMPLEX_UNIT_PX), a raw pixel
        // value scaled by gameState.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) gameState.scaleHeight(30));
        TextView textView2 = (TextView) animatedDialog.findViewById(R.id.tv_dialog_subtitle);
        textView2.setTypeface(gameState.typeface);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) gameState.scaleHeight(26));
        TextView textView3 = (TextView) animatedDialog.findViewById(R.id.tv_dialog_message);
        textView3.setTypeface(gameState.typeface);
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) gameState.scaleHeight(22));
        textView3.setPadding(gameState.scaleWidth(40), gameState.scaleHeight(20), gameState.scaleWidth(40), gameState.scaleHeight(20));
        animatedText = (TextView) animatedDialog.findViewById(R.id.tv_dialog_status);
        animatedText.setTypeface(gameState.typeface);
        animatedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) gameState.scaleHeight(18));
        animatedText.setPadding(gameState.scaleWidth(40), gameState.scaleHeight(20), gameState.scaleWidth(40), gameState.scaleHeight(20));
        animatedText.setText("");
        animatedText.setText("");
        Button button = (Button) animatedDialog.findViewById(R.id.btn_dialog_submit);
        button.setTypeface(gameState.typeface);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) gameState.scaleHeight(22));
        button.setPadding(gameState.scaleWidth(40), gameState.scaleHeight(0), gameState.scaleWidth(40), gameState.scaleHeight(0));
        final Button button2 = (Button) animatedDialog.findViewById(R.id.btn_dialog_link);
        button2.setTypeface(gameState.typeface);
        button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) gameState.scaleHeight(22));
        button2.setPadding(gameState.scaleWidth(40), gameState.scaleHeight(0), gameState.scaleWidth(40), gameState.scaleHeight(0));
        button2.setVisibility(View.VISIBLE);
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG, which makes the link button look like a link.
        button2.setPaintFlags(button2.getPaintFlags() | 8);
        button2.setText(getResources().getString(R.string.code_dialog_link));
        inputField = (EditText) animatedDialog.findViewById(R.id.et_dialog_code);
        inputField.setTypeface(gameState.typeface);
        inputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) gameState.scaleHeight(22));
        inputField.setPadding(gameState.scaleWidth(20), gameState.scaleHeight(0), gameState.scaleWidth(0), gameState.scaleHeight(0));
        // Limits the code field to six characters.
        inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        inputField.setHint(getResources().getString(R.string.enter_code));
        final EditText editText = (EditText) animatedDialog.findViewById(R.id.et_dialog_extra);
        editText.setTypeface(gameState.typeface);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) gameState.scaleHeight(22));
        editText.setPadding(gameState.scaleWidth(0), gameState.scaleHeight(0), gameState.scaleWidth(0), gameState.scaleHeight(0));
        editText.setVisibility(View.GONE);
        Button button3 = (Button) animatedDialog.findViewById(R.id.btn_dialog_close);
        ConstraintLayout.LayoutParams containerParams = (ConstraintLayout.LayoutParams) animatedDialog.findViewById(R.id.dialog_container).getLayoutParams();
        containerParams.width = gameState.scaleWidth(700);
        containerParams.height = gameState.scaleHeight(450);
        ConstraintLayout.LayoutParams closeParams = (ConstraintLayout.LayoutParams) button3.getLayoutParams();
        closeParams.width = gameState.scaleWidth(60);
        closeParams.height = gameState.scaleHeight(60);
        ConstraintLayout.LayoutParams submitParams = (ConstraintLayout.LayoutParams) button.getLayoutParams();
        submitParams.width = gameState.scaleWidth(218);
        submitParams.height = gameState.scaleHeight(56);
        ConstraintLayout.LayoutParams linkParams = (ConstraintLayout.LayoutParams) button2.getLayoutParams();
        linkParams.width = gameState.scaleWidth(218);
        linkParams.height = gameState.scaleHeight(30);
        ConstraintLayout.LayoutParams codeParams = (ConstraintLayout.LayoutParams) inputField.getLayoutParams();
        codeParams.height = gameState.scaleHeight(60);
        codeParams.leftMargin = gameState.scaleWidth(80);
        codeParams.rightMargin = gameState.scaleWidth(80);
        ConstraintLayout.LayoutParams extraParams = (ConstraintLayout.LayoutParams) confirmDialog.findViewById(R.id.et_dialog_extra).getLayoutParams();
        extraParams.width = gameState.scaleWidth(120);
        extraParams.height = gameState.scaleHeight(60);
        extraParams.leftMargin = gameState.scaleWidth(80);
        extraParams.rightMargin = gameState.scaleWidth(10);
        ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) animatedDialog.findViewById(R.id.dialog_content).getLayoutParams();
        contentParams.leftMargin = gameState.scaleWidth(60);
        contentParams.rightMargin = gameState.scaleWidth(60);
        contentParams.topMargin = gameState.scaleHeight(40);
        textView.setText(getResources().getString(R.string.enter_code));
        textView2.setVisibility(View.GONE);
        textView2.setText("");
        button.setText(getResources().getString(R.string.submit));
        textView3.setText("");
        button3.setOnClickListener(v -> dismissSpecialDialog(v));
        button.setOnClickListener(v -> onSkipClick(v));
        // The link action uses the offerId and planId captured when the dialog was built.
        button2.setOnClickListener(v -> sendRotpData(offerId, planId, v));
        try {
            // The dialog is not shown on a finishing activity, since its window could no longer be
            // attached.
            if (!isFinishing()) {
                gameState.showDialog(animatedDialog, this.activity);
            }
        } catch (Exception e4) {
            e4.printStackTrace();
            new StringBuilder().append(">>>>>>>> EXCEPTION 33333 >>> ").append(e4.toString());
        }
    }

    /**
     * Static entry point that only stops the pending timer.
     */
    static void callRefresh(Dashboard dashboard) {
        dashboard.stopPendingTimer();
    }

    static void callSaveText(Dashboard dashboard, String text) {
        dashboard.ignoreString(text);
    }

    /**
     * Does nothing when alertMessage is empty. Otherwise the alert is shown once after 3 seconds;
     * the 1-second ticks do nothing.
     */
    private void startOfferTimer() {
        if (!this.gameState.alertMessage.equals("")) {
            try {
                onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            new CountDownTimer(3000L, 1000L) {
                @Override
                public void onFinish() {
                    String title;
                    String message;
                    if (gameState.alertTitle.isEmpty()) {
                        // Without a title, a "!" in the message separates title and body
                        try {
                            // "Congrats!You won" gives title "Congrats" and body "You won".
                            // "A!B!C" gives "A" and "B!C", because the body is cut after only the
                            // first "!". "Hi!" splits to one part, so it gets the default title
                            // with the full text as body.
                            String[] parts = gameState.alertMessage.split("!");
                            if (parts.length > 1) {
                                title = parts[0];
                                message = gameState.alertMessage.substring(title.length() + 1);
                            } else {
                                title = String.format("%s", getResources().getString(R.string.alert_title));
                                message = String.format("%s", gameState.alertMessage);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            title = String.format("%s", getResources().getString(R.string.alert_title));
                            message = String.format("%s", gameState.alertMessage);
                        }
                    } else {
                        title = String.format("%s", gameState.alertTitle);
                        message = String.format("%s", gameState.alertMessage);
                    }
                    gameState.showAlert(Dashboard.this, title, message);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                }
            }.start();
        }
    }

    /**
     * Shows the server's data.message in an untitled alert after closing open dialogs. If parsing
     * fails, it is only logged and no dialog is closed.
     */
    private void handleOfferResponse(String jsonData) {
        try {
            JSONObject jsonObj = new JSONObject(jsonData);
            if (jsonObj.length() >= 0) {
                String offerName = jsonObj.getJSONObject(gameState.keys.data).getString(gameState.keys.message);
                try {
                    onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                dismissAllDialogs();
                gameState.showAlert(this, "", offerName);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // ---- from Dashboard.9 ----



    /**
     * Rebuilds the dashboard offer area from gameState.session.json. Every row starts hidden and
     * is shown again only by the branch that matches the offer type. Any exception in between
     * hides cashFrame and leaves the other views as they were at that point.
     */
    private void updateOfferViews() {
        bottomRow.setVisibility(View.GONE);
        buttonRow.setVisibility(View.GONE);
        chatLayout.setVisibility(View.GONE);
        // Resets buttonRow to the base size and margins on every call, so margins set by a branch
        // on an earlier call do not carry over. The base margins are 5 on top and 20 at the
        // bottom; the offer branches lower the bottom margin to 12.
        ViewGroup.MarginLayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(this.gameState.scaleWidth(100), this.gameState.scaleHeight(50));
        buttonLayoutParams.setMargins(0, this.gameState.scaleMargin(5), 0, this.gameState.scaleMargin(20));
        buttonRow.setLayoutParams(buttonLayoutParams);

        try {
            // cachedTimer keeps its previous value when the key is absent.
            if (this.gameState.session.json.has(this.gameState.keys.offerTimerKey)) {
                this.gameState.cachedTimer = this.gameState.session.json.getLong(this.gameState.keys.offerTimerKey);
            }

            // cashFrame stays hidden until the dash bitmap arrives in showBitmap below.
            cashFrame.setVisibility(View.GONE);

            new StringBuilder("New OFFER LOGIC >>> Promotional Offer Data >>> ").append(this.gameState.session.json.toString());

            if (this.gameState.session.json.has("PromoImage")) {
                this.gameState.promoImageUrl = this.gameState.session.json.getString("PromoImage");
                new StringBuilder("GBD >>> PromoImgUrl_Old >>> ").append(this.gameState.promoImageUrl);
            }

            if (this.gameState.session.json.has("DashImage")) {
                this.gameState.dashImageUrl = this.gameState.session.json.getString("DashImage");
                new StringBuilder("GBD >>> DashPromoImgUrl_Old >>> ").append(this.gameState.dashImageUrl);
            }

            // An offer is shown only when the dash image URL is non-null, non-empty and does not
            // contain the text "null". Otherwise the else branch hides cashFrame.
            if (this.gameState.dashImageUrl != null && !this.gameState.dashImageUrl.equals("") && !this.gameState.dashImageUrl.contains("null")) {
                this.gameState.showImageOffer = false;
                Logger2.log(Logger2.tag, "_IN SIDE.......");
                cashFrame.setVisibility(View.GONE);
                levelProgressBar.setVisibility(View.GONE);
                // The signature is built from the current time and the memory cache is skipped, so
                // this call does not take the bitmap from memory.
                Glide.with(this)
                        .asBitmap()
                        .load(this.gameState.resolveUrl(this.gameState.dashImageUrl))
                        .signature(new ObjectKey(System.currentTimeMillis()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .listener(new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
                                if (exception != null) {
                                    exception.printStackTrace();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object model, Object model2, Target target, DataSource dataSource, boolean isFirstResource) {
                                return handleBitmap((Bitmap) model, model2, target, dataSource, isFirstResource);
                            }

                            public boolean handleBitmap(Bitmap bitmap, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(new CustomTarget() {
                            @Override
                            public void onLoadCleared(Drawable data) {
                            }

                            // The bitmap is set as the background and the foreground image is
                            // cleared, so only the background is drawn.
                            public void showBitmap(Bitmap bitmap, Transition holder) {
                                levelProgressBar.setVisibility(View.GONE);
                                avatarImage3.setVisibility(View.VISIBLE);
                                cashFrame.setVisibility(View.VISIBLE);
                                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                                avatarImage3.setBackground(drawable);
                                avatarImage3.setImageBitmap(null);
                                avatarImage3.invalidate();
                            }

                            @Override
                            public void onResourceReady(Object resource, Transition holder) {
                                showBitmap((Bitmap) resource, holder);
                            }
                        });

                if (this.gameState.session.json.has("PlanTitle")) {
                    this.gameState.planTitle = this.gameState.session.json.getString("PlanTitle");
                }

                if (this.gameState.session.json.has(this.gameState.keys.offerTypeKey)) {
                    // Offer types are compared ignoring case. An unmatched type falls through to
                    // the last else, which reads the timer without checking for it.
                    if (this.gameState.session.json.getString(this.gameState.keys.offerTypeKey).equalsIgnoreCase(this.gameState.keys.typeEdition)) {
                        // Without a timer key, this branch neither starts the timer nor clears
                        // offerVisible.
                        if (this.gameState.session.json.has(this.gameState.keys.timerMillisKey)) {
                            long timerMillis = this.gameState.session.json.getLong(this.gameState.keys.timerMillisKey);
                            new StringBuilder("New OFFER LOGIC >>> Limited Edition >>> Timer >>> ").append(timerMillis);
                            if (timerMillis > 0) {
                                buttonRow.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(this.gameState.scaleWidth(100), this.gameState.scaleHeight(50));
                                buttonLayoutParams2.setMargins(0, this.gameState.scaleMargin(5), 0, this.gameState.scaleMargin(12));
                                buttonRow.setLayoutParams(buttonLayoutParams2);
                                this.gameState.startOfferTimer(daysText, footerTextF, footerTextD, footerTextC, infoText, rightHintText, timerMillis);
                            } else {
                                cashFrame.setVisibility(View.GONE);
                                this.gameState.offerVisible = false;
                            }
                        }

                    } else if (this.gameState.session.json.getString(this.gameState.keys.offerTypeKey).equalsIgnoreCase(this.gameState.keys.typeStock)) {
                        long timerMillis2;
                        // stockTotal and stockSold are overwritten only when their keys are
                        // present. Otherwise the values already held in gameState are used.
                        if (this.gameState.session.json.has(this.gameState.keys.stockTotalKey)) {
                            this.gameState.stockTotal = this.gameState.session.json.getLong(this.gameState.keys.stockTotalKey);
                        }

                        if (this.gameState.session.json.has(this.gameState.keys.soldCountKey)) {
                            this.gameState.stockSold = this.gameState.session.json.getLong(this.gameState.keys.soldCountKey);
                        }

                        if (this.gameState.session.json.has(this.gameState.keys.timerMillisKey)) {
                            timerMillis2 = this.gameState.session.json.getLong(this.gameState.keys.timerMillisKey);
                        } else {
                            timerMillis2 = 0;
                        }

                        // A sold-out offer hides cashFrame, but offerVisible is changed only by
                        // the timer check below.
                        if (this.gameState.stockSold >= this.gameState.stockTotal) {
                            cashFrame.setVisibility(View.GONE);
                        } else {
                            new StringBuilder("New OFFER LOGIC >>> Limited Stock >>> Stock >>> ").append(this.gameState.stockTotal).append(" >>> Sold >>> ").append(this.gameState.stockSold);
                            bottomRow.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(this.gameState.scaleWidth(100), this.gameState.scaleHeight(50));
                            buttonLayoutParams2.setMargins(0, 0, 0, this.gameState.scaleMargin(12));
                            buttonRow.setLayoutParams(buttonLayoutParams2);
                            // This line runs only when stockSold < stockTotal, so with
                            // non-negative counts the percentage falls in 0..99. Multiplying by
                            // 100L first keeps the long arithmetic exact before integer division.
                            // For example, 37 sold of 150 gives 3700 / 150 = 24.
                            int soldPercent = (int) (this.gameState.stockSold * 100L / this.gameState.stockTotal);
                            stockProgressBar.setMax(100);
                            stockProgressBar.setProgress(soldPercent);
                            headerTitle.setText(soldPercent + "% " + getResources().getString(R.string.stockSoldLabel));
                        }

                        // A missing or zero timer hides the offer and clears offerVisible, even if
                        // the stock row was just made visible.
                        if (timerMillis2 > 0) {
                            this.gameState.startOfferTimer(daysText, footerTextF, footerTextD, footerTextC, infoText, rightHintText, timerMillis2);
                        } else {
                            cashFrame.setVisibility(View.GONE);
                            this.gameState.offerVisible = false;
                        }

                    } else if (this.gameState.session.json.getString(this.gameState.keys.offerTypeKey).equalsIgnoreCase(this.gameState.keys.typeTimer)) {
                        if (this.gameState.session.json.has(this.gameState.keys.stockTotalKey)) {
                            this.gameState.stockTotal = this.gameState.session.json.getLong(this.gameState.keys.stockTotalKey);
                        }

                        if (this.gameState.session.json.has(this.gameState.keys.soldCountKey)) {
                            this.gameState.stockSold = this.gameState.session.json.getLong(this.gameState.keys.soldCountKey);
                        }

                        long timerMillis;
                        if (this.gameState.session.json.has(this.gameState.keys.timerMillisKey)) {
                            timerMillis = this.gameState.session.json.getLong(this.gameState.keys.timerMillisKey);
                        } else {
                            timerMillis = 0;
                        }

                        if (timerMillis > 0) {
                            this.gameState.startOfferTimer(daysText, footerTextF, footerTextD, footerTextC, infoText, rightHintText, timerMillis);
                            buttonRow.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(this.gameState.scaleWidth(100), this.gameState.scaleHeight(50));
                            buttonLayoutParams2.setMargins(0, this.gameState.scaleMargin(5), 0, this.gameState.scaleMargin(12));
                            buttonRow.setLayoutParams(buttonLayoutParams2);
                        } else {
                            cashFrame.setVisibility(View.GONE);
                            this.gameState.offerVisible = false;
                        }

                        if (this.gameState.stockSold >= this.gameState.stockTotal) {
                            cashFrame.setVisibility(View.GONE);
                        } else {
                            new StringBuilder("New OFFER LOGIC >>> Limited Stock >>> Stock >>> ").append(this.gameState.stockTotal).append(" >>> Sold >>> ").append(this.gameState.stockSold);
                            bottomRow.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(this.gameState.scaleWidth(100), this.gameState.scaleHeight(50));
                            buttonLayoutParams2.setMargins(0, 0, 0, this.gameState.scaleMargin(12));
                            buttonRow.setLayoutParams(buttonLayoutParams2);
                            int soldPercent = (int) (this.gameState.stockSold * 100L / this.gameState.stockTotal);
                            stockProgressBar.setMax(100);
                            stockProgressBar.setProgress(soldPercent);
                            headerTitle.setText(soldPercent + "% " + getResources().getString(R.string.stockSoldLabel));
                        }

                        // This clears offerVisible when the offer is sold out or has no time left.
                        // The sold-out check above only hides cashFrame.
                        if (this.gameState.stockSold >= this.gameState.stockTotal || timerMillis <= 0) {
                            cashFrame.setVisibility(View.GONE);
                            this.gameState.offerVisible = false;
                        }

                    } else if (this.gameState.session.json.getString(this.gameState.keys.offerTypeKey).equalsIgnoreCase(this.gameState.keys.typeTimed)) {
                        // offerTag is reset on every call and stored in lower case. Without its
                        // key it stays empty.
                        this.gameState.offerTag = "";
                        if (this.gameState.session.json.has(this.gameState.keys.offerTagKey)) {
                            this.gameState.offerTag = this.gameState.session.json.getString(this.gameState.keys.offerTagKey).toLowerCase();
                        }

                        String offerParam;
                        if (this.gameState.session.json.has(this.gameState.keys.offerParamKey)) {
                            offerParam = this.gameState.session.json.getString(this.gameState.keys.offerParamKey);
                        } else {
                            offerParam = "";
                        }

                        long timerMillis;
                        if (this.gameState.session.json.has(this.gameState.keys.timerMillisKey)) {
                            timerMillis = this.gameState.session.json.getLong(this.gameState.keys.timerMillisKey);
                        } else {
                            timerMillis = 0;
                        }

                        // The offer URL is built only from a non-empty parameter. For a parameter
                        // "abc" it becomes offerBaseUrl + "abc&det=android".
                        if (!offerParam.equalsIgnoreCase("")) {
                            this.gameState.offerUrl = this.gameState.offerBaseUrl + offerParam + "&det=android";
                            // callShowGiftBox runs off the main thread, and the task result is
                            // always null.
                            new BackgroundTask().execute(new String[0]);
                        } else {
                            cashFrame.setVisibility(View.GONE);
                        }

                        if (timerMillis > 0) {
                            this.gameState.startOfferTimer(daysText, footerTextF, footerTextD, footerTextC, infoText, rightHintText, timerMillis);
                        } else {
                            cashFrame.setVisibility(View.GONE);
                            this.gameState.offerVisible = false;
                        }

                    } else {
                        // getLong is called without a has check, so a missing timer key throws.
                        // The JSONException handler below then hides cashFrame.
                        long timerMillis = this.gameState.session.json.getLong(this.gameState.keys.timerMillisKey);
                        new StringBuilder("New OFFER LOGIC >>> Limited Edition >>> Timer >>> ").append(timerMillis);
                        if (timerMillis > 0) {
                            this.gameState.startOfferTimer(daysText, footerTextF, footerTextD, footerTextC, infoText, rightHintText, timerMillis);
                        } else {
                            cashFrame.setVisibility(View.GONE);
                            this.gameState.offerVisible = false;
                        }
                    }
                }

                // The second image is loaded only when promoImageKey holds a non-empty string and
                // offerImageUrlKey is present.
                if (this.gameState.session.json.has(this.gameState.keys.promoImageKey) && !this.gameState.session.json.getString(this.gameState.keys.promoImageKey).isEmpty()) {
                    if (this.gameState.session.json.has(this.gameState.keys.offerImageUrlKey)) {
                        this.gameState.offerImageUrl = this.gameState.session.json.getString(this.gameState.keys.offerImageUrlKey);
                        scheduleDelayedAnimation(0.9F, 1.1F, 0.9F, 1.1F, 500, this.leftIcon);
                        if (!this.gameState.offerImageUrl.contains("http")) {
                            this.gameState.offerImageUrl = this.gameState.baseUrl + this.gameState.offerImageUrl;
                        } else {
                            this.gameState.offerImageUrl = this.gameState.defaultUrl;
                        }
                        Glide.with(this)
                                .asBitmap()
                                .load(this.gameState.offerImageUrl)
                                .listener(new RequestListener() {
                                    @Override
                                    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
                                        chatLayout.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object model, Object model2, Target target, DataSource dataSource, boolean isFirstResource) {
                                        return handleBitmap((Bitmap) model, model2, target, dataSource, isFirstResource);
                                    }

                                    // chatLayout becomes visible only after the bitmap is set on
                                    // errorImage, and then callSetAvatar is given the same view.
                                    public boolean handleBitmap(Bitmap bitmap, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                                        errorImage.setBackground(drawable);
                                        errorImage.setImageBitmap(null);
                                        errorImage.invalidate();
                                        chatLayout.setVisibility(View.VISIBLE);
                                        Dashboard.callSetAvatar(Dashboard.this, errorImage);
                                        return false;
                                    }
                                })
                                .into(this.errorImage);
                    }
                }
            } else {
                Logger2.log(Logger2.tag, "_OUT SIDE.......");
                cashFrame.setVisibility(View.GONE);
            }

            // This line is reached on every path that does not throw, whether or not a dash image
            // was set.
            this.gameState.trackEvent("", 0, "", "", "", 1);
        } catch (JSONException e) {
            e.getLocalizedMessage();
            cashFrame.setVisibility(View.GONE);
        } catch (Exception e2) {
            e2.getLocalizedMessage();
            cashFrame.setVisibility(View.GONE);
        }
    }

    // ---- from Dashboard.10 ----



    private void showRateDialog() {
        try {
            // Any earlier rating dialog is dismissed first so that two never stack. A failure
            // while dismissing is logged and does not stop the new dialog.
            if (fbNameDialog != null && fbNameDialog.isShowing()) {
                fbNameDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            fbNameDialog = new Dialog(activity, R.style.app_dialog_animation);
            fbNameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            fbNameDialog.setContentView(R.layout.atom_rating_dialog);
            fbNameDialog.setCancelable(true);
            final Button submit = (Button) fbNameDialog.findViewById(R.id.submit_button_rating);
            final TextView ratingText = (TextView) fbNameDialog.findViewById(R.id.txt_heading2);
            final ImageView ratingImage = (ImageView) fbNameDialog.findViewById(R.id.app_icon_lie_detector);
            ImageView closeBtn = (ImageView) fbNameDialog.findViewById(R.id.iv_close2);
            CheckBox arrRatingCheckBox[] = new CheckBox[5];
            submit.setEnabled(true);
            ViewAlphaHelper.setAlpha(submit, 1.0f);
            // The dialog opens at the top rating: all five stars checked, submit enabled, emoji 5
            // and the feedback box hidden. These defaults must agree with each other.
            selectedChipLevel = 5;
            ratingImage.setBackgroundResource(getEmojiResourceId(5));
            final LinearLayout feedbackLayout = (LinearLayout) fbNameDialog.findViewById(R.id.rating_feedback);
            feedbackLayout.setVisibility(View.GONE);
            final EditText feedbackText = (EditText) fbNameDialog.findViewById(R.id.userFeedback_editText);
            // Padding and the sizes below go through scaleWidth/scaleHeight/scaleSize so the
            // dialog keeps its proportions across screen sizes.
            feedbackText.setPadding(gameState.scaleWidth(15),
                    gameState.scaleWidth(15),
                    gameState.scaleWidth(15),
                    gameState.scaleWidth(15));
            TextView tvRatingTitle = (TextView) fbNameDialog.findViewById(R.id.title5);
            tvRatingTitle.setTextColor(getResources().getColor(R.color.app_white_lite));
            tvRatingTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
            tvRatingTitle.setText(String.format("%s", getResources().getString(R.string.rate_dialog_title)));
            tvRatingTitle.setTypeface(gameState.typeface);
            for (int i = 0; i < 5; i++) {
                // Star views are found by name, star_0 to star_4, so the layout must define all
                // five ids.
                int starId = getResources().getIdentifier("star_" + i, "id", getPackageName());
                arrRatingCheckBox[i] = (CheckBox) fbNameDialog.findViewById(starId);
                arrRatingCheckBox[i].setChecked(true);
                // The cast assumes each star's parent is a LinearLayout. Moving a star to another
                // parent type throws ClassCastException at this point.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fbNameDialog.findViewById(starId).getLayoutParams();
                params.width = gameState.scaleWidth(66);
                params.height = gameState.scaleHeight(66);
                params.leftMargin = gameState.scaleWidth(20);
                // The lambda needs an effectively final copy of the loop index.
                final int finalI = i;
                arrRatingCheckBox[i].setOnClickListener(view -> updateCheckBoxes(arrRatingCheckBox, finalI, ratingImage, feedbackLayout, ratingText, view));
            }
            ViewUtils.attach(submit).setOnClickListener(view -> onFeedbackSubmitClick(feedbackLayout, ratingText, arrRatingCheckBox, feedbackText, view));
            ViewUtils.attach(closeBtn).setOnClickListener(this::onDialogCloseClick);
            ((LinearLayout.LayoutParams) ratingText.getLayoutParams()).height = gameState.scaleSize(53);
            // The close button's parent must be a ConstraintLayout for this cast to hold.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) closeBtn.getLayoutParams();
            layoutParams.width = gameState.scaleWidth(65);
            layoutParams.height = gameState.scaleHeight(65);
            ratingText.setTextColor(getResources().getColor(R.color.app_yellow_lite));
            ratingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(28));
            TextView txtFooterTitle = (TextView) fbNameDialog.findViewById(R.id.title_footer);
            txtFooterTitle.setTextColor(getResources().getColor(R.color.app_white_lite));
            txtFooterTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
            txtFooterTitle.setText(String.format("%s", getResources().getString(R.string.rate_dialog_footer)));
            txtFooterTitle.setTypeface(gameState.typeface);
            ((LinearLayout.LayoutParams) txtFooterTitle.getLayoutParams()).bottomMargin = gameState.scaleHeight(20);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ratingImage.getLayoutParams();
            layoutParams2.width = gameState.scaleWidth(55);
            layoutParams2.height = gameState.scaleHeight(55);
            submit.setTextColor(Color.WHITE);
            submit.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(25));
            ratingText.setText(String.format("%s", getResources().getString(R.string.rate_dialog_heading)));
            submit.setText(String.format("%s", getResources().getString(R.string.rate_dialog_submit)));
            ratingText.setTypeface(gameState.typeface);
            submit.setTypeface(gameState.typeface);
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) submit.getLayoutParams();
            layoutParams3.width = gameState.scaleWidth(168);
            layoutParams3.height = gameState.scaleHeight(48);
            submit.setPadding(gameState.scaleWidth(5), 0, gameState.scaleWidth(5), 0);
            // A marquee scrolls only while the view is selected, so setSelected(true) is needed
            // for long submit text to move.
            submit.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            submit.setHorizontallyScrolling(true);
            submit.setSelected(true);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        try {
            // Showing a dialog on a finishing activity fails with a bad window token, so it is
            // skipped in that case.
            if (!isFinishing()) {
                gameState.showDialog(fbNameDialog, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideMainViews() {
        // One Animation instance is shared by all three views, so they fade in step.
        Animation animFadeOutB1 = AnimationUtils.loadAnimation(this, R.anim.app_bundle_dialog_hide);
        adContainer.setVisibility(View.INVISIBLE);
        adContainer.startAnimation(animFadeOutB1);
        bottomPanel.setVisibility(View.INVISIBLE);
        bottomPanel.startAnimation(animFadeOutB1);
        // The badge uses GONE rather than INVISIBLE, so it gives up its layout space while the
        // other views keep theirs.
        badgeText.setVisibility(View.GONE);
        badgeText.startAnimation(animFadeOutB1);
        findViewById(R.id.btLuckyCard).setVisibility(View.INVISIBLE);
        findViewById(R.id.bt_smash_rewards).setVisibility(View.INVISIBLE);
        findViewById(R.id.iv_top_left_table).setVisibility(View.INVISIBLE);
        findViewById(R.id.top_bar).setVisibility(View.INVISIBLE);
        findViewById(R.id.top_bar).setVisibility(View.INVISIBLE);
        findViewById(R.id.iv_refertxt).setVisibility(View.INVISIBLE);
        findViewById(R.id.iv_daily).setVisibility(View.INVISIBLE);
        findViewById(R.id.menu_items).setVisibility(View.VISIBLE);
    }

    private void playPulseAnimation() {
        // This does nothing unless the dialog exists and is showing, because the chest view lives
        // inside it.
        if (animatedDialog != null && animatedDialog.isShowing()) {
            animatedImage = animatedDialog.findViewById(R.id.iv_anim_chest);

            // X scales 1 to 1.2 and Y scales 1 to 1.5, about the view's centre.
            Animation pulseAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.5f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            pulseAnimation.setDuration(500);
            // With REVERSE, three repeats give four 500 ms runs, about 2 s in total. The last run
            // is a reverse, so the image ends at its original size before it is hidden.
            pulseAnimation.setRepeatCount(3);
            pulseAnimation.setRepeatMode(Animation.REVERSE);
            animatedImage.setVisibility(View.INVISIBLE);
            animatedImage.setAnimation(pulseAnimation);
            pulseAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (animatedImage.getAnimation() != null) {
                        animatedImage.clearAnimation();
                    }
                    animatedImage.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    private void showMainViews() {
        Animation animFadeInB1 = AnimationUtils.loadAnimation(this, R.anim.app_slide_up);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.startAnimation(animFadeInB1);
        bottomPanel.setVisibility(View.VISIBLE);
        bottomPanel.startAnimation(animFadeInB1);
        // The badge reappears only when pending rewards plus pending messages is above zero.
        badgeText.setVisibility(gameState.pendingRewardCount + gameState.pendingMessageCount > 0 ? View.VISIBLE : View.GONE);
        badgeText.startAnimation(animFadeInB1);
        findViewById(R.id.btLuckyCard).setVisibility(View.VISIBLE);
        findViewById(R.id.bt_smash_rewards).setVisibility(View.VISIBLE);
        findViewById(R.id.lobby_top_panel).setVisibility(View.VISIBLE);
    }

    private void createBlinkAnimation() {
        Animation blinkAnimation = new AlphaAnimation(0.2f, 1.0f);
        blinkAnimation.setDuration(300);
        blinkAnimation.setInterpolator(new LinearInterpolator());
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
    }

    private void recordPurchase() {
        try {
            lastPlanTitle = dashKeys;
            pendingName = gameState.purchaseKeys.skuPrefix;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("planid", currency);
            jsonObject.put("skuid", debugTag);
            jsonObject.put("storetype", offerType);
            jsonObject.put("totalItem", pendingTitle);
            // pendingTitle is sent as both totalItem and price, and it is parsed as the tracked
            // price below.
            jsonObject.put("price", pendingTitle);
            jsonObject.put(gameState.purchaseKeys.lobbyFlagKey, true);
            jsonObject.put(gameState.purchaseKeys.coinsKey, extraCoins);
            jsonObject.put("PlanTitle", lastPlanTitle);
            // The purchase is launched before the price is parsed, so a non-numeric pendingTitle
            // still starts the purchase and only skips tracking.
            purchaseSkuById(debugTag, jsonObject.toString());
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());
            try {
                gameState.trackPurchase(pendingName + debugTag, itemTitle,
                        1, false, "USD", Double.parseDouble(pendingTitle));
                gameState.logPurchaseEvent(pendingName + debugTag, pendingTitle, "2", "lobby");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Accessor used by the countdown and other inner classes.
    static void setLastPromoTime(Dashboard dashboard, long lastPromoTime) {
        dashboard.lastPromoTime = lastPromoTime;
    }

    private void spinImage(ImageView imageView) {
        // Four full turns per 5 s cycle. Because 1440 is a multiple of 360, RESTART jumps back to
        // an identical angle with no visible snap.
        Animation animation = new RotateAnimation(0.0f, 360.0f * 4, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        // The offset delays only the first run; infinite repeats follow back to back.
        animation.setStartOffset(500);
        animation.setDuration(5000);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        imageView.startAnimation(animation);
    }

    private void showSocialDialog(boolean isOpen) {
        // A false flag returns before any dialog is touched.
        if (!isOpen) return;
        // Any previous social dialog is dismissed before a new one is created.
        C.dismissDialog(this, alertDialog);
        alertDialog = new Dialog(this, R.style.app_dialog_animation);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.atom_social_media_links_dialog_1);
        // The dialog cannot be cancelled by back or outside taps. It closes only through its own
        // controls.
        alertDialog.setCancelable(false);

        socialBinders[0] = new SocialMediaBinder(
                alertDialog.findViewById(R.id.imgBackground_0),
                alertDialog.findViewById(R.id.imgSocialMedia_0),
                alertDialog.findViewById(R.id.txtName_0),
                alertDialog.findViewById(R.id.imgCheckBox_0)
        );
        socialBinders[1] = new SocialMediaBinder(
                alertDialog.findViewById(R.id.imgBackground_1),
                alertDialog.findViewById(R.id.imgSocialMedia_1),
                alertDialog.findViewById(R.id.txtName_1),
                alertDialog.findViewById(R.id.imgCheckBox_1)
        );
        socialBinders[2] = new SocialMediaBinder(
                alertDialog.findViewById(R.id.imgBackground_2),
                alertDialog.findViewById(R.id.imgSocialMedia_2),
                alertDialog.findViewById(R.id.txtName_2),
                alertDialog.findViewById(R.id.imgCheckBox_2)
        );
        socialBinders[3] = new SocialMediaBinder(
                alertDialog.findViewById(R.id.imgBackground_3),
                alertDialog.findViewById(R.id.imgSocialMedia_3),
                alertDialog.findViewById(R.id.txtName_3),
                alertDialog.findViewById(R.id.imgCheckBox_3)
        );
        for (int i = 0; i < socialBinders.length; i++) {
            // Binder i is paired with item i of the links data, so the data needs an entry for
            // every binder index.
            socialBinders[i].setEnabled(socialLinks.getData().get(i).isCollected());
            final int finalI = i;
            socialBinders[i].setOnClickListener(view -> onItemSelected(finalI, view));
        }
        ViewUtils.attach(alertDialog.findViewById(R.id.btn_sm_accept))
                .setScale(1, 5.0f)
                .setPressDuration(50L)
                .setReleaseDuration(125L)
                .setPressInterpolator(ViewUtils.DEFAULT_INTERPOLATOR)
                .setReleaseInterpolator(ViewUtils.DEFAULT_INTERPOLATOR)
                .setOnClickListener(this::onAcceptClick);
        try {
            gameState.showDialog(alertDialog, Dashboard.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleDelayedAnimation(float fromXScale, float toXScale,
                                          float fromYScale, float toYScale, int pivotType, View view) {
        // A no-argument Handler binds to the calling thread's looper, so this must be called from
        // a looper thread such as the main thread. The scale starts 2 s later.
        new Handler().postDelayed(() -> startScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, pivotType, view), 2000);
    }

    private void stopPendingTimer() {
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
            // Clearing the reference lets the null check treat the timer as stopped. textView3 is
            // hidden even when no timer was running.
            countDownTimer2 = null;
        }
        adCallback.textView3.setVisibility(View.GONE);
    }

    private void updateProgress() {
        animatedLabel.setText(String.format("%d", gameState.progressPoints));
        // 4800 points fill the progress image (level 10000)
        int level = (int) gameState.progressPoints * 10000 / 4800;
        logoImage.setImageLevel(level);
        // Only exactly 4800 starts the tip animation. Any other value, including values above
        // 4800, falls through and stops it.
        if (gameState.progressPoints == 4800) {
            startTipAnimation();
        } else {
            try {
                if (fadeAnimation2 != null) {
                    // Stop animation including repeat
                    fadeAnimation2.cancel();
                    // cancel() alone leaves the animation's state in place, and reset() clears it.
                    // The view's reference is dropped next, so the label stops repeating.
                    fadeAnimation2.reset();
                    animatedLabel.clearAnimation();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void styleText(MagicTextView text, int startColor, int endColor) {
        text.clearInnerShadows();
        text.clearOuterShadows();
        text.addInnerShadow(0.0f, 0.0f, 0.0f, 0);
        // The outer shadow takes endColor and the stroke takes startColor. The zero-size inner
        // shadow adds no visible effect.
        text.addOuterShadow(gameState.scaleWidth(3), 0.0f, 0.0f, endColor);
        text.setStroke(1.2f, startColor);
    }

    private void startCountdown(long timeStamp) {
        countdownFrame.setVisibility(View.VISIBLE);
        // Any running countdown is cancelled first, so only one timer ever writes to these labels.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // timeStamp is in seconds; CountDownTimer takes milliseconds and ticks once per second.
        countDownTimer = new CountDownTimer(timeStamp * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getLookupKey();

                long totalSecs = millisUntilFinished / 1000;
                long hours = totalSecs / 3600;
                // This is the total count of minutes, not minutes within the hour. For 3725 s,
                // hours = 1, minutes = 62, seconds = 5, so the short form reads "62:05".
                long minutes = totalSecs / 60;
                long seconds = totalSecs % 60;

                String shortTime = String.format("%02d:%02d", minutes, seconds);
                // Subtracting hours * 60 gives minutes within the hour. For 3725 s this is
                // "01:02:05".
                String longTime = String.format("%02d:%02d:%02d", hours, minutes - hours * 60, seconds);

                dialogSubtitleTextView.setText(shortTime);
                dialogFooterTextView.setText(shortTime);
                getCardText(Dashboard.this).setText(longTime);
            }

            @Override
            public void onFinish() {
                getLookupKey();
                dialogSubtitleTextView.setText("00:00");
                dialogFooterTextView.setText("00:00");
                getCardText(Dashboard.this).setText("00:00:00");
                getCountdownFrame(Dashboard.this).setVisibility(View.GONE);
                try {
                    // A null keyPrefix throws here and is swallowed by the catch, so only a
                    // non-empty prefix reaches setPendingCode.
                    if (keyPrefix.length() > 0) {
                        setPendingCode(Dashboard.this, keyPrefix);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The JSON is refreshed only while the countdown container is on screen.
                if (countdownContainer != null) {
                    if (countdownContainer.getVisibility() == View.VISIBLE) {
                        callRefreshJson(Dashboard.this);
                        getLookupKey();
                    }
                }
            }
        }.start();
    }

    // ---- from Dashboard.11 ----




    private void showHomeViews() {
        // The timer is cancelled before the home views come back.
        cancelTimer();

        // The badge shows when the two counts add up to more than zero.
        badgeText.setVisibility(gameState.notificationCount + gameState.messageCount > 0 ? View.VISIBLE : View.GONE);

        adContainer.setVisibility(View.VISIBLE);
        bottomPanel.setVisibility(View.VISIBLE);
        findViewById(R.id.homeHeaderView).setVisibility(View.VISIBLE);
        findViewById(R.id.homeCenterView).setVisibility(View.VISIBLE);
        findViewById(R.id.homeFooterView).setVisibility(View.VISIBLE);
        if (bottomBar2.getVisibility() == View.VISIBLE) bottomBar2.setVisibility(View.GONE);
    }


    private void animatePagerHint() {
        // No hint on the last page. An empty list gives size() - 1 = -1, so this always returns
        // then.
        if (pager == null || items == null || pager.getCurrentItem() >= items.size() - 1)
            return;


        // Held in an array so the listener below can flip its sign. It starts at -2 and changes
        // sign on every repeat.
        final float[] translationX = {-2};
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(500);
        // Three repeats with REVERSE give four 500 ms runs, about 2 s in total, ending back at the
        // start value.
        animator.setRepeatCount(3);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(animation -> onAnimationUpdate(translationX, animation));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Dashboard.this.pager.beginFakeDrag();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Dashboard.this.pager.endFakeDrag();
                getLookupKey();
                // The banner call is made only when the pending count is non-zero.
                if (getPendingCount(Dashboard.this) != 0) {
                    callHideBanner(Dashboard.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                translationX[0] = -translationX[0];
            }
        });
        animator.start();
    }

    private void initKGen(boolean z) {
        Logger.logString("Dashboard_mm", "onCreate", "kgen thing call started: " + z);

        // Any failure, including a bad config string, is logged here, and the dashboard goes on
        // without KGen.
        try {
            String kgenConfigJson = "";
            // Without the extra, or with a null or empty value, KGen is not set up at all.
            if (getIntent().hasExtra(gameState.keys.kgenConfigKey)) {
                kgenConfigJson = getIntent().getStringExtra(gameState.keys.kgenConfigKey);
            }
            if (kgenConfigJson != null && !kgenConfigJson.isEmpty()) {
                Type type = new TypeToken<KGenConfig>() {
                }.getType();
                KGenConfig kGenConfig = new Gson().fromJson(kgenConfigJson, type);
                Logger.logString("Dashboard_mm", "kGen config", kGenConfig.toString() + "");
                Logger.logString("Dashboard_mm", "kGen base url", "https://prod-platform-protocols.kgen.io");
                // The layout and helper are built only when the config allows KGen to show.
                if (kGenConfig.isToShowKgen()) {
                    Logger.logString("Dashboard_mm", "callKGenNConfig", "kGen is inititalizing");
                    onFirebaseEventCalled("kgen_config_api_success");
                    kgenLeftLayout = (RelativeLayout) findViewById(R.id.kgenLeftContainer);
                    kgenRightLayout = (RelativeLayout) findViewById(R.id.kgenRightContainer);
                    // The dimension is converted to whole pixels, and the fraction is dropped by
                    // the cast.
                    bigButtonState = (int) getResources().getDimension(R.dimen.kgenContainerWidth);
                    rootLayout = new RelativeLayout(this);
                    rootLayout.setId(View.generateViewId());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bigButtonState, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    // With clipping off, content inside the container can draw outside its bounds.
                    rootLayout.setClipChildren(false);
                    rootLayout.setClipToPadding(false);
                    rootLayout.setLayoutParams(params);
                    rootLayout.setVisibility(View.GONE);
                    // Index 1 makes the new layout the second child. contentLayout must already
                    // hold at least one child, or addView throws.
                    contentLayout.addView(rootLayout, 1);
                    kgenHelper = KGenHelper.getInstance(this);
                    kgenHelper.setUserID(PreferenceManager.getInstance().getStoredUserId());
                    kgenHelper.setKGenConfig(kGenConfig);
                    kgenHelper.setupViewModel(this);
                    kgenHelper.setOnKGenEventListener(this);
                    kgenHelper.setUserPseudoId(PreferenceManager.getPseudoId());
                    // startSession comes last, once the user ids, config and listener are set.
                    kgenHelper.startSession(this);
                }
            }



        } catch (Exception e) {
            Logger.logString("Dashboard_mm", "onCreate", "kgen thing call failed: " + e.getMessage());
            e.printStackTrace();
        }



    }

    private void fadeInOverlay() {
        if (pendingCount <= 0) {
            return;
        }
        TextView overlay = actionLabel;
        overlay.setAlpha(0f);
        overlay.post(() -> initTooltipAnimation()); // the slide is built after layout, as startCoinAnimations does
        overlay.post(() -> startTooltipAnimation());
    }

    private void dismissDialogs() {
        try {
            // Only one dialog closes per call. The confirm dialog takes priority, and the return
            // leaves the animated one open.
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
                return;
            }
            if (animatedDialog != null && animatedDialog.isShowing()) {
                animatedDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int dpToPx(double value) {
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative values. 10 dp
        // at density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5);
    }


    private void updateIconAnimations() {
        // imageView7 is changed only while avatarImage is not visible. Otherwise it keeps its
        // current state.
        if (avatarImage.getVisibility() != View.VISIBLE) {
            adBannerHolder.imageView7.setVisibility(gameState.showAnimations ? View.VISIBLE : View.GONE);
        }
        // imageView9 is shown or hidden but never animated.
        adBannerHolder.imageView8.setVisibility(gameState.showAnimations ? View.VISIBLE : View.GONE);
        adBannerHolder.imageView5.setVisibility(gameState.showAnimations ? View.VISIBLE : View.GONE);
        adBannerHolder.imageView9.setVisibility(gameState.showAnimations ? View.VISIBLE : View.GONE);
        if (gameState.showAnimations) {
            if (avatarImage.getVisibility() != View.VISIBLE) {
                // The cast requires the background to be an AnimationDrawable, or a
                // ClassCastException is thrown.
                flipAnimation = (AnimationDrawable) adBannerHolder.imageView7.getBackground();
                flipAnimation.start();
            }
            cardAnimation = (AnimationDrawable) adBannerHolder.imageView8.getBackground();
            cardAnimation.start();
            blinkAnimation = (AnimationDrawable) adBannerHolder.imageView5.getBackground();
            blinkAnimation.start();
        }
    }

    private void initBackgroundHandlers() {
        workerThread = new HandlerThread("DashboardBgThread");
        workerThread.start();
        // uiHandler runs on the background thread's Looper, while delayHandler runs on the main
        // thread.
        uiHandler = new Handler(workerThread.getLooper());
        delayHandler = new Handler(Looper.getMainLooper());
    }

    private JSONArray buildNotificationList(JSONObject data) throws JSONException {
        JSONArray result = new JSONArray();

        // This changes the input: every request gets a reqSent flag. The flag is true when its "s"
        // value appears in the sent list.
        for (int i = 0; i < data.getJSONArray(ApiKeys.requestsKey).length(); i++) {
            data.getJSONArray(ApiKeys.requestsKey).getJSONObject(i).put("reqSent", false);
            JSONArray sentArray = data.getJSONArray(gameState.keys.sentRequestsKey);
            for (int j = 0; j < sentArray.length(); j++) {
                if (sentArray.getString(j).equals(data.getJSONArray(ApiKeys.requestsKey).getJSONObject(i).getString("s"))) {
                    data.getJSONArray(ApiKeys.requestsKey).getJSONObject(i).put("reqSent", true);
                    break;
                }
            }
            // Result order is requests, then the secondary list, then unread chats. Any missing
            // key throws JSONException, and the whole list fails.
            result.put(data.getJSONArray(ApiKeys.requestsKey).getJSONObject(i));
        }

        for (int i = 0; i < data.getJSONArray(gameState.keys.secondaryListKey).length(); i++) {
            result.put(data.getJSONArray(gameState.keys.secondaryListKey).getJSONObject(i));
        }

        // Unread visible chats are added with their last message
        for (int i = 0; i < gameState.chatData.getChats().length(); i++) {
            // Both flags must be true. A missing flag throws JSONException.
            if (gameState.chatData.getChats().getJSONObject(i).getBoolean("unread")
                    && gameState.chatData.getChats().getJSONObject(i).getBoolean("isVisible")) {
                JSONObject item = new JSONObject();
                JSONObject source = gameState.chatData.getChats().getJSONObject(i);
                item.put(ApiKeys.userIdKey, source.getString(ApiKeys.idKey));
                item.put(gameState.keys.chatFlagKey, true);
                item.put(gameState.keys.senderKey, source.getString(gameState.keys.senderNameKey));
                // The last message in the array is used. An empty message array makes index -1
                // throw, and the whole list fails.
                item.put(ApiKeys.unKey, source.getJSONArray(gameState.keys.messagesKey).getJSONObject(source.getJSONArray(gameState.keys.messagesKey).length() - 1).getString(ApiKeys.senderKey));
                item.put(gameState.keys.mKey, source.getJSONArray(gameState.keys.messagesKey).getJSONObject(source.getJSONArray(gameState.keys.messagesKey).length() - 1).getString(gameState.keys.textKey));
                result.put(item);
            }
        }

        return result;
    }

    /**
     * When b is true, the battle and root fields are added. A JSONException is only logged, and
     * the event is still sent with whatever was put.
     */
    private void sendGameInvite(int value, String userId, String inviteUrl, boolean b) {
        JSONObject params = new JSONObject();
        try {
            params.put(ApiKeys.unKey, PreferenceManager.getUserName());
            params.put(ApiKeys.userIdKey, PreferenceManager.getSavedUserId());
            params.put(gameState.keys.targetUserKey, userId);
            params.put(ApiKeys.placeKey, value);
            if (b) {
                params.put("_jtof", 1);

                // With org.json, putting a null value removes the key, so a null battleId leaves
                // "bid" out.
                params.put("bid", battleId);
                params.put(gameState.keys.rootKey, "play_with_friends");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSender.sendEvent(params, inviteUrl);
    }

    private void startCoinAnimations() {
        try {
            // A turn takes 1000 ms and a slide takes 1500 ms. Both repeat forever from the start,
            // so rotation and slide drift out of phase.
            ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(backImage, "rotation", 0f, 360f);
            rotateAnim.setDuration(1000);
            rotateAnim.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnim.setRepeatMode(ObjectAnimator.RESTART);
            rotateAnim.setInterpolator(new LinearInterpolator());

            // Index 0 of each location array is read as an x coordinate, so (x + width + x) / 2 is
            // x + width / 2, the horizontal centre of the image. For x = 100 and width 40 the
            // centre is 120.
            float coinCenterX = (cardIds[0] + backImage.getWidth() + cardIds[0]) / 2.0F;
            // This reduces to b + w / 4 for b = bottomLocation[0] and w = the layout width. For b
            // = 0 and w = 800 the target is 200, so the image slides from its own centre to a
            // quarter of the layout width.
            float leftTargetX = (bottomLocation[0] + (bottomLocation[0] + contentLayout.getWidth() + bottomLocation[0]) / 2.0F) / 2.0F;
            // The end value is the target minus the centre, because translationX is measured from
            // the image's current position.
            ObjectAnimator slideLeft = ObjectAnimator.ofFloat(backImage, "translationX", 0f, leftTargetX - coinCenterX);
            slideLeft.setDuration(1500);
            slideLeft.setRepeatMode(ObjectAnimator.RESTART);
            slideLeft.setRepeatCount(ObjectAnimator.INFINITE);
            slideLeft.setInterpolator(new LinearInterpolator());
            // playTogether only fills the set. Nothing in this method starts either set.
            animatorSet.playTogether(rotateAnim, slideLeft);

            ObjectAnimator rotateAnim2 = ObjectAnimator.ofFloat(avatarImage5, "rotation", 0f, 360f);
            rotateAnim2.setDuration(1000);
            rotateAnim2.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnim2.setRepeatMode(ObjectAnimator.RESTART);
            rotateAnim2.setInterpolator(new LinearInterpolator());

            float coinCenterX2 = (cardIds2[0] + avatarImage5.getWidth() + cardIds2[0]) / 2.0F;
            // Three quarters of the layout width, used directly as the translation offset. A width
            // of 800 gives 600.
            float rightTargetX = contentLayout.getWidth() / 4.0F * 3.0F;
            ObjectAnimator slideRight = ObjectAnimator.ofFloat(avatarImage5, "translationX", 0f, rightTargetX);
            slideRight.setDuration(1500);
            slideRight.setRepeatMode(ObjectAnimator.RESTART);
            slideRight.setRepeatCount(ObjectAnimator.INFINITE);
            slideRight.setInterpolator(new LinearInterpolator());

            chipAnimatorSet.playTogether(rotateAnim2, slideRight);

            // Posted so the tooltip setup runs after the label has been laid out.
            actionLabel.post(() -> initTooltipAnimation());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMessageHandler() {
        // This replaces the shared static handler each time it is called. The no-Looper
        // constructor binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        mainHandler = handler = dashboardHandler = messageHandler = new Handler(new Dashboard$MainHandlerCallback(this));
    }

    private boolean isTextEmpty(EditText editText) {
        // Text that is only whitespace counts as empty.
        return editText.getText().toString().trim().length() == 0;
    }

    private void updateSocialMedia(String data) {
        // socialLinks must be non-null, because it is dereferenced before the try.
        new StringBuilder().append("onCreate: media mediaLinks list:").append(socialLinks.toString());
        new StringBuilder().append("onCreate: media list:").append(socialLinks.getData().size());
        try {
            String dataString = new JSONObject(data).getJSONObject("data").toString();
            SocialMediaLinks mediaLinksAllResponse = gson.fromJson(dataString, SocialMediaLinks.class);
            new StringBuilder().append("onCreate: media list: 1").append(mediaLinksAllResponse.toString());

            for (int i = 0; i < socialLinks.getData().size(); i++) {
                for (int j = 0; j < mediaLinksAllResponse.getData().size(); j++) {
                    new StringBuilder().append("onCreate: media list: 1111 mediaLinks.getData().get(i).getPlatform() ").append(socialLinks.getData().get(i).getPlatform());
                    new StringBuilder().append("onCreate: media list: 1111 mediaLinksAllResponse.getData().get(j).getPlatform() ").append(mediaLinksAllResponse.getData().get(j).getPlatform());
                    new StringBuilder().append("onCreate: media list: 1111 mediaLinksAllResponse.getData().get(j).isCollected() ").append(mediaLinksAllResponse.getData().get(j).isCollected());
                    // Entries are only ever marked collected here, never reset. A platform matches
                    // by equals on the platform value.
                    if (socialLinks.getData().get(i).getPlatform().equals(mediaLinksAllResponse.getData().get(j).getPlatform()) && mediaLinksAllResponse.getData().get(j).isCollected()) {
                        new StringBuilder().append("onCreate: media list: 1111 ").append(socialLinks.getData().get(i).getPlatform());
                        socialLinks.getData().get(i).setCollected(true);
                    }
                }
            }

            long totalAmount = 0;
            boolean allCollected = true;
            // The total counts only uncollected amounts. Any collected entry clears toLaunch. An
            // empty list gives a total of 0 and allCollected true, so no dialog appears.
            for (int i = 0; i < socialLinks.getData().size(); i++) {
                SocialMedia platform = socialLinks.getData().get(i);
                if (!platform.isCollected()) {
                    totalAmount += platform.getAmount();
                } else {
                    socialLinks.setToLaunch(false);
                }
                allCollected &= socialLinks.getData().get(i).isCollected();
            }

            PreferenceManager.setSocialRewardAvailable(totalAmount > 0);
            bottomBar.setVisibility(totalAmount > 0 ? View.VISIBLE : View.GONE);
            amountText.setVisibility(PreferenceManager.isSocialRewardAvailable() ? View.VISIBLE : View.GONE);
            amountText.setText(PreferenceManager.formatAmount(totalAmount));

            if (firebaseConfig.socialCommunityPopUp == 1 && !allCollected) {
                showSocialDialog(socialLinks.isToLaunch());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after an exception and always overrides the visibility set above. It depends
        // on the stored flag and on socialCommunityPopUp being 1.
        bottomBar.setVisibility(PreferenceManager.isSocialRewardAvailable() && firebaseConfig.socialCommunityPopUp == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Rules by fieldId: 0 needs at least 6 characters and no '+'; 1 needs exactly 10; 2 needs 1 to
     * 3. Any other fieldId, or a value that passes its rules, gives no message text.
     */
    private String getValidationError(String value, int fieldId) {
        if (fieldId == 2 && value.length() == 0) {
            return getResources().getString(R.string.errorThirdFieldEmpty);
        } else if (fieldId == 1 && value.length() == 0) {
            return getResources().getString(R.string.errorSecondFieldEmpty);
        } else if (fieldId == 1 && value.length() != 10) {
            return getResources().getString(R.string.errorSecondFieldLength);
        } else if (fieldId == 0 && (value.length() < 6 || value.contains("+"))) {
            return getResources().getString(R.string.errorFirstFieldInvalid);
        } else {
            // For fieldId 2 the length limit is checked only after the empty check.
            return (fieldId == 2 && value.length() > 3) ? getResources().getString(R.string.errorThirdFieldTooLong) : "";
        }
    }


    private boolean isInList(String item) {
        return gameModes.contains(item);
    }

    // Consumes the touch so it does not reach the views below
    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    private void onMagicAlarmSet() {
        new StringBuilder().append("setMagicAlarm : Is Current Thread is Ui Thread : ").append(gameState.isUiThread());
        scheduleMagicBoxAlarm();
    }

    private void handleNotificationIntent() {
        try {
            // A missing extra makes parsing throw, and that ends in the catch below.
            JSONObject notification = new JSONObject(getIntent().getStringExtra(gameState.keys.notificationKey));
            if (notification.has(gameState.keys.dataKey)) {
                JSONObject data = notification.getJSONObject(gameState.keys.dataKey);
                if (data.has(gameState.keys.gameStateKey)) {
                    // Re-parsing from the string hands applyGameState a separate object, not the
                    // one inside the notification.
                    applyGameState(new JSONObject(data.getJSONObject(gameState.keys.gameStateKey).toString()));
                } else {
                    new StringBuilder().append("Notification >>> GLB BLANK >> ").append(notification.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append("Notification >>> GLB BLANK  2 >> ").append(getIntent().getStringExtra(gameState.keys.notificationKey));
        }
    }

    private void notifyLoginFinished() {
        new StringBuilder().append("FINISH_LOGIN : Is Current Thread is Ui Thread : ").append(gameState.isUiThread());
        Handler otpHandler = Login.uiHandler;
        // A message is sent only when a handler is registered.
        if (otpHandler != null) {
            otpHandler.sendEmptyMessage(gameState.messageCodes.finishLogin);
        }
    }

    private void resetSession() {
        clearDashboardData();
        SessionManager.getInstance();
    }

    private void flushPendingActions() {
        if (hasPendingAction) {
            try {
                updateOfferViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The flag is cleared even if updateOfferViews threw, so a failed update is not
                // retried.
                hasPendingAction = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void flushPendingOnUi() {
        // flushPendingActions touches views, so it is run on the UI thread.
        runOnUiThread(() -> flushPendingActions());
    }

    private void onPlayClick(View view) {
        showExitPrompt();
    }

    private void onInviteClick(View view) {
        recordPurchase();
    }

    private static boolean consumeTouchEvent(View view, MotionEvent event) {
        return true;
    }

    private void onRefreshClick(View view) {
        showSlideInPanel();
    }

    private void onRetryClick(View view) {
        recordPurchase();
    }

    private void onNotificationClick(View view) {
        hideLoadingDialog();
    }

    private void openWebView() {
        String eventName = ">>> GPP >>> WEB View ";
        // The web page opens only while Dashboard is the tracked current activity and the app is
        // in the foreground. Otherwise isAnimating is set to true instead.
        if (gameState.activityTracker.currentActivity instanceof Dashboard && isAppInForeground()) {
            isAnimating = false;
            new StringBuilder().append(eventName).append(" Open >>> ").append(gameState.webPageName);
            Intent webIntent = new Intent(activity, WebActivitytwo.class);
            webIntent.putExtra("url", gameState.webUrl);
            startActivity(webIntent);
            // overridePendingTransition takes effect only when called right after startActivity.
            overridePendingTransition(R.anim.webEnterAnim, 0);
        } else {
            new StringBuilder().append(eventName).append("Loaded On DashBorad>>> ").append(gameState.webPageName);
            isAnimating = true;
        }
    }

    // ---- from Dashboard.12 ----

    /**
     * Main lobby screen. It handles the game-mode buttons, the rating and feedback dialog, the
     * username prompt, the audio-call reward UI and the chip fly animation, and it receives billing
     * and KGen callbacks.
     */

    
    private void showDashboardBanner(View view) {
        gameState.showBanner(this, "dashboard_icon", "dashboard_icon_banner", avatarImage, Boolean.TRUE);
    }
    
    private static void postDelayedStatic() {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(() -> runDelayedTask(), 1000L);
    }
    
    private void onDialogDismissClick(View view) {
        // The close button's background is cleared before the dialog is dismissed, and then the
        // store opens with only the first flag set.
        errorDialog.findViewById(R.id.closeDialogButton).setBackgroundResource(0);
        errorDialog.dismiss();
        openStore(true, false, false, false, false, false);
    }
    
    private void updateCheckBoxes(CheckBox[] boxs, int i, ImageView view, LinearLayout layout, TextView view1, View view2) {
        for (CheckBox box : boxs) {
            box.setChecked(false);
        }
        // i is the zero-based index of the tapped box and the stored level is one-based. Tapping
        // the third box (i = 2) sets level 3 and checks boxes 0 to 2.
        int i1 = selectedChipLevel = i + 1;
        crossFadeBackground(activity, view, getEmojiResourceId(i1));
        for (int i2 = 0; i2 <= i; i2++) {
            boxs[i2].setChecked(true);
        }
        // Ratings above four hide the feedback input
        if (selectedChipLevel > 4) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            layout.setVisibility(View.GONE);
            view1.setText(activity.getResources().getString(R.string.rateOnStoreText));
        } else {
            layout.setVisibility(View.VISIBLE);
            view1.setText(activity.getResources().getString(R.string.submitFeedbackText));
        }
    }
    
    private void dismissSpecialDialog(View view) {
        try {
            Dialog dialog = fbNameDialog;
            if (dialog != null && dialog.isShowing()) {
                fbNameDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void sendRotpData(long l, long l1, View view) {
        try {
            JSONObject object = new JSONObject();
            object.put(gameState.keys.userIdKey, phoneInput);
            object.put(gameState.keys.userNameKey, cachedText);
            object.put(gameState.keys.chipsKey, l);
            object.put(gameState.keys.bonusKey, l1);
            // The event is sent before the wait dialog. A missing string resource only skips the
            // dialog and does not undo the send.
            EventSender.sendEvent(object, "ROTP");
            try {
                dialogHelper.show(getResources().getString(R.string.pleaseWaitText));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void onFeedbackSubmitClick(LinearLayout layout, TextView view, CheckBox[] boxs, EditText text, View view1) {
        try {
            // A hidden input layout means this click is the rating step. A visible one means the
            // user is sending written feedback.
            if (layout.getVisibility() != View.VISIBLE) {
                sendActionRequest(selectedChipLevel);
                PreferenceManager.setPopupSeen(false);
                if (selectedChipLevel > 4) {
                    gameState.showDialog(this, getResources().getString(R.string.thankYouTitle),
                            getResources().getString(R.string.thankYouMessage)
                    ).setOnDismissListener(new DismissListener(this));
                    fbNameDialog.findViewById(R.id.closeDialogButton).setBackgroundResource(0);
                    fbNameDialog.dismiss();
                    PreferenceManager.setPopupShown(false);
                    PreferenceManager.setPopupSeen(false);
                } else {
                    // For a rating of 4 or less, the text input is revealed and every star is
                    // greyed and disabled, so the rating cannot change while feedback is typed.
                    layout.setVisibility(View.VISIBLE);
                    view.setText(getResources().getString(R.string.submitFeedbackText));
                    int length = boxs.length;
                    for (int i = 0; i < length; i++) {
                        View view2 = boxs[i];
                        if (view2 != null) {
                            ViewHelper.setAlpha(view2, 0.5F);
                            view2.setEnabled(false);
                        }
                    }
                }
            } else {
                try {
                    String s = text.getText().toString().trim();
                    // Whitespace-only input counts as empty. It shows a toast and leaves the
                    // dialog open.
                    if (s.length() > 0) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("fu", PreferenceManager.getStoredUserId());
                            object.put("tu", gameState.userId);
                            object.put("m", s);
                            object.put("v", gameState.appVersion);
                            C config = gameState;
                            String key = config.keys.platformKey;
                            Objects.requireNonNull(config);
                            object.put(key, "android");
                            int chipLevel = selectedChipLevel;
                            // The level is sent only after a star has been chosen. A level of 0
                            // leaves the key out.
                            if (chipLevel > 0) {
                                object.put(gameState.keys.levelKey, chipLevel);
                            }
                            EventSender.sendEvent(object, "FBNM");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fbNameDialog.findViewById(R.id.closeDialogButton).setBackgroundResource(0);
                        fbNameDialog.dismiss();
                    } else {
                        Toast.makeText(activity, "Please Enter Some Text...", 0).show();
                    }
                } catch (Exception e) {
                }
            }
            // This runs after either step unless an earlier statement threw. All exceptions in
            // this method are swallowed.
            gameState.trackEvent("app_rate", String.valueOf(selectedChipLevel));
        } catch (Exception e) {
        }
    }
    
    private void onDialogCloseClick(View view) {
        try {
            sendAppRequest();
            fbNameDialog.findViewById(R.id.closeDialogButton).setBackgroundResource(0);
            fbNameDialog.dismiss();
        } catch (Exception e) {
        }
    }
    
    private void onItemSelected(int i, View view) {
        openSocialMedia(i);
    }
    
    private void startIconFlyAnimation(View view, View view1, ViewGroup group) {
        flyAnimator = new ChipAnimator();
        flyAnimator.initAnimations(chipImages.length);
        // Start and end points are the centres of the two views, offset by half a chip so the chip
        // itself is centred. For example, a view at x = 100 with width 200 and a 50-wide chip
        // gives a start x of 100 + 100 - 25 = 175.
        float f = gameState.getViewX(view) + view.getWidth() / 2.0F;
        ImageView[] chips = chipImages;
        int i = 0;
        // Every chip is sized from chipImages[0], so the array must be non-empty and its chips
        // laid out.
        float f1 = f - chips[0].getWidth() / 2.0F;
        float f2 = gameState.getViewY(view) + view.getHeight() / 2.0F - chipImages[0].getHeight() / 2.0F;
        float f3 = gameState.getViewY(view1) + view1.getHeight() / 2.0F - chipImages[0].getHeight() / 2.0F;
        float f4 = gameState.getViewX(view1) + view1.getWidth() / 2.0F - chipImages[0].getWidth() / 2.0F;
        flyAnimator.setupAnimations(f1, f4, f2, f3);
        for (; i < chipImages.length; i++) {
            ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(gameState.dpWidth(53), gameState.dpHeight(53));
            params.leftMargin = (int) f1;
            params.topMargin = (int) f2;
            chipImages[i].setLayoutParams(params);
            chipImages[i].setBackgroundResource(R.drawable.chipBackground);
            chipImages[i].startAnimation(flyAnimator.animations[i]);
            // Each chip is set INVISIBLE (4) right after its animation starts. Each chip gets its
            // own listener, keyed by index.
            chipImages[i].setVisibility(View.INVISIBLE);
            flyAnimator.animations[i].setAnimationListener(new FlyAnimationListener(this, i, group));
        }
    }
    
    private static void startScaleAnimation(float f, float f1, float f2, float f3, int i, View view) {
        // Type 1 is RELATIVE_TO_SELF, so 0.5 pivots the scale about the view's centre.
        Animation animation = new ScaleAnimation(f, f1, f2, f3, 1, 0.5F, 1, 0.5F);
        animation.setDuration(i);
        // Mode 2 is REVERSE and count -1 is INFINITE, so the view pulses back and forth until its
        // animation is cleared.
        animation.setRepeatMode(2);
        animation.setRepeatCount(-1);
        view.startAnimation(animation);
    }
    
    private void onUsernameSubmit(EditText text, View view) {
        if (isTextEmpty(text)) {
            Toast.makeText(activity, "Please Enter Username", 0).show();
        } else {
            cachedIdentifier = text.getText().toString();
            PreferenceManager.setUserName(text.getText().toString());
            boolean profane = isProfane(cachedIdentifier);
            Logger2.log(Logger2.TAG, "USER NAME → " + cachedIdentifier + " get word → " + profane);
            // The name is accepted only when isProfane returns true. A false result shows the
            // rejection toast and keeps the prompt open.
            if (profane) {
                loadingDialog.dismiss();
                loginAsGuest();
            } else {
                Toast.makeText(activity, "You can't use such words as your username.", 0).show();
            }
        }
    }
    
    private boolean isAppInForeground() {
        return C.getInstance().isAppInForeground(this);
    }
    
    private void onAnimationUpdate(float[] fs, ValueAnimator animator) {
        pager.fakeDragBy(fs[0]);
    }
    private void startTooltipAnimation() {
        actionLabel.startAnimation(tooltipSlide);
    }
    private void onUsernameConfirm(EditText text, View view) {
        // The name checked here is trimmed, but the name saved at the next step is the untrimmed
        // field text.
        boolean profane = isProfane(cachedIdentifier = text.getText().toString().trim());
        // The name must pass the word check and then the config's name check
        if (profane ? gameState.isValidUsername(cachedIdentifier) : profane) {
            PreferenceManager.setUserName(text.getText().toString());
            loadingDialog.dismiss();
            loginAsGuest();
        } else {
            Toast.makeText(activity, "You can't use such words as your username.", 0).show();
        }
    }
    private void initTooltipAnimation() {
        Logger2.logTimeFlow("Table_Screen635", "initAnimation", "tvTooltip.getHeight() : " + actionLabel.getHeight());
        // This reads the label's current height, so it must run after layout. A height of 0 gives
        // no slide. The label rises from one height below its place over 1.5 s with a bounce.
        tooltipSlide = new TranslateAnimation(0.0F, 0.0F, actionLabel.getHeight(), 0.0F);
        tooltipSlide.setDuration(1500L);
        tooltipSlide.setInterpolator(new BounceInterpolator());
        tooltipSlide.setAnimationListener(new TooltipAnimationListener(this));
    }
    
    private void onLockedButtonClick(HackedViewLocker locker, String s, View view) {
        new StringBuilder().append("LOCKED BUTTON CLICKED: ").append(locker.getTag().toString());
        try {
            sendLabelledEvent(s, s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void openPrivateTable() {
        logEvent("create_table_btn_click");
        startActivity(new Intent(activity, PrivateTable.class));
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }
    private void dismissPendingDialog(View view) {
        Dialog pendingDialog = dailyTaskDialog;
        if (pendingDialog != null && pendingDialog.isShowing()) {
            dailyTaskDialog.dismiss();
        }
        sendVariationEvent();
    }
    private void openPlayOnTables() {
        startActivity(new Intent(activity, PlayOnTables.class));
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }
    private void onPlayVariationClick() {
        logEvent("play_variation_btn_click");
        // The variation dialog appears only while the stored counter is below 1. The event is then
        // sent when that dialog is dismissed, and later clicks send it directly.
        if (PreferenceManager.counters().getFreeChipCount() < 1) {
            PreferenceManager.counters().setFreeChipCount(PreferenceManager.counters().getFreeChipCount() + 1);
            gameState.trackVariation(PreferenceManager.counters().getFreeChipCount(), gameState.keys.variationKey);
            Dashboard dashboard = this;
            showActionDialog(this, view -> dashboard.dismissPendingDialog(view));
        } else {
            sendVariationEvent();
        }
    }
    private void onPlayNowClick() {
        PreferenceManager.setPlayMode("play_now");
        PreferenceManager.setTableType("normal");
        logEvent("playnow_btn_click");
        trackSeatEventWithExtra(0, 0, 0);
    }
    private void scrollToCenter() {
        scrollView.smoothScrollTo(gameState.screenWidth / 2, 0);
    }
    private void onPremiumTableClick() {
        logEvent("premium_table_btn_click");
        // elapsedRealtime is monotonic, so wall-clock changes do not affect later comparisons with
        // this time.
        lastClickTime = SystemClock.elapsedRealtime();
        PreferenceManager.setPlayMode(gameState.keys.premiumTableKey);
        showHiddenOverlay();
    }
    private void openFlashTable() {
        PreferenceManager.setPlayMode("play_open");
        logEvent("open_flash_btn_click");
        startActivity(new Intent(activity, Activity_Open.class));
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }
    private void markSessionReset(int i) {
        try {
            gameState.session.reset();
            gameState.session.sessionReset = true;
        } catch (Exception e) {
            gameState.reportError(e);
        }
    }
    private void exitAppOnConfirm(int i) {
        // Only a confirm result of 1 exits. A failed session reset is logged and does not stop the
        // shutdown.
        if (i == 1) {
            try {
                gameState.session.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            exitRequested = true;
            gameState.exiting = false;
            finish();
            finishAffinity();
            System.gc();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
    private void sendMessageOnConfirm(int i) {
        if (i == 1) {
            try {
                Message message = new Message();
                // This throws if messageCodes is null. That exception, and one from a null
                // mainHandler, is caught and reported.
                Objects.requireNonNull(gameState.messageCodes);
                message.what = 3003;
                mainHandler.sendMessage(message);
            } catch (Exception e) {
                gameState.reportError(e);
            }
        }
    }
    private static boolean isAcRewardItem(ACReward.ACRewardItem item) {
        return item.getType().contains("ac");
    }
    private void onAudioCallClick(View view) {
        actionHandler.claimReward(this, false, false, true);
    }
    private void showAdvertisement() {
        Advertisement.getInstance(this).showInterstitial(activity);
    }
    private void showPopupType5() {
        showPopupOfType(5);
    }
    private void updateAudioCallUi(ACReward reward) {
        if (reward.isAudioCallFlowOff()) {
            audioCallView.setVisibility(View.GONE);
            String flagA = gameState.audioCallFlagA;
            // With the flow off, the action button hides only when both flags are non-null and
            // empty. A null or non-empty flag shows it.
            if (flagA != null && flagA.isEmpty()) {
                String flagB = gameState.audioCallFlagB;
                if (flagB != null && flagB.isEmpty()) {
                    actionButton.setVisibility(View.GONE);
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                }
            } else {
                actionButton.setVisibility(View.VISIBLE);
            }
        } else {
            actionLabel.setVisibility(View.VISIBLE);
            // The tooltip label is made visible but fully transparent, so its animation can bring
            // it in.
            actionLabel.setAlpha(0.0F);
            audioCallView.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            coinsText.setVisibility(View.VISIBLE);
            if (audioCallRewardTotal > 0) {
                actionLabel.setText(String.format(Locale.ENGLISH, getString(R.string.audioCallRewardText), Integer.valueOf(audioCallRewardTotal)));
            }
            // Coin animations start only while the tooltip slide has not been built.
            // confirmPending records that this path ran.
            if (tooltipSlide == null) {
                startCoinAnimations();
                setControlsVisible(false);
                confirmPending = true;
            }
            Dashboard dashboard = this;
            TouchEffect.apply(audioCallView).setOnClickListener(view -> dashboard.onAudioCallClick(view));
            // adsLoaded latches on the first call where actionHandler exists, so the popup flags
            // are decided only once.
            if (actionHandler != null && !adsLoaded) {
                adsLoaded = true;
                Logger2.logTimeFlow("acmanager", "onEvent", "call : 00 ");
                if (!reward.isTutorial()) {
                    // The free-chip popup is wanted while reward entries outnumber claims. For
                    // example, 5 entries and a claim counter of 3 give true.
                    showFreeChipPopup = AppUtils.freeChipEnabled && reward.getAudioCallRewardArray().size() > reward.getAudioCallPopupClaimCounter();
                    Logger2.logTimeFlow("acmanager", "onEvent", "isShowFreeChipPopup : " + showFreeChipPopup);
                    if (!reward.isAudioCallPopupUsed()) {
                        showAcFeaturePopup = true;
                        Logger2.logTimeFlow("acmanager", "Event", "isShowACFeaturePopup : true");
                    }
                } else if (!AppUtils.acTutorialFlag.equals("1") && !actionHandler.getRewardData().isAudioCallPopupUsed()) {
                    showAcFeaturePopup = true;
                }
            }
            AudioCallManager manager = actionHandler;
            if (manager != null) {
                manager.startRewardFlow(this);
            }
        }
        refreshUi();
        // The store screen is told the audio-call time only if its handler exists.
        if (Store.uiHandler != null) {
            Message message = new Message();
            C config = gameState;
            message.what = config.messageCodes.triggerMessageCode;
            message.obj = AppUtils.formatDuration(config.audioCallTime, false);
            Store.uiHandler.sendMessage(message);
        }
        // The reward timer refresh is scheduled 10 s out only when the flow is on.
        if (!reward.isAudioCallFlowOff()) {
            Handler handler = delayHandler;
            if (handler != null) {
                Dashboard dashboard = this;
                handler.postDelayed(() -> dashboard.refreshRewardTimer(), 10000L);
            }
        }
    }
    private void parseAudioCallReward(String s) {
        try {
            JSONObject object = new JSONObject(s);
            // A payload without "data" is ignored and leaves the current reward state unchanged.
            if (object.has("data")) {
                Gson gson = new Gson();
                Type type1 = new TypeToken<ACReward>() {
                }.getType();
                ACReward reward = (ACReward) gson.fromJson(object.getString("data"), type1);
                playerState.prefs = reward;
                AudioCallManager manager = actionHandler;
                if (manager != null) {
                    manager.setRewardData(reward);
                }
                gameState.audioCallTime = reward.getAudioCallTime();
                // This sums getAc over entries whose type contains "ac". Entries "ac" 100, "ac" 50
                // and "chips" 200 give 150. It is set before the UI update is posted, so that
                // update sees the new total.
                audioCallRewardTotal = reward.getAudioCallRewardArray().stream().filter(item -> isAcRewardItem(item)).mapToInt(ACReward.ACRewardItem::getAc).sum();
                Dashboard dashboard = this;
                // Parsing may run off the main thread, so view changes are posted to the UI
                // thread.
                runOnUiThread(() -> dashboard.updateAudioCallUi(reward));
                // A negative claim counter leaves the milestone index untouched.
                if (actionHandler != null && reward.getAudioCallPopupClaimCounter() >= 0) {
                    actionHandler.setMilestoneCount(reward.getAudioCallPopupClaimCounter());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void parseFeedbackData(String s) {
        try {
            JSONObject object = new JSONObject(s);
            if (object.has("data")) {
                Gson gson = new Gson();
                Type type = new TypeToken<FeedbackData>() {
                }.getType();
                FeedbackData data = (FeedbackData) gson.fromJson(object.getString("data"), type);
                AudioCallManager manager = actionHandler;
                if (manager != null) {
                    manager.setFeedbackData(data);
                    // AC_FEEDBACK_POPUP: the server asks for the call's feedback popup
                    AppUtils.pendingFeedbackPopup = true;
                    runOnUiThread(() -> handlePopupQueue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private static void onLockUnlockConfirm(LockUnlockDialog.CallbackAdapter callback, LockUnlockDialogModel model, View view) {
        callback.onSuccess(model);
    }
    private void onFreeChipClaimed(int i) {
        // The pending flag is cleared first, so handlePopupQueue runs with it already false.
        gameState.pendingFreeChip = false;
        handlePopupQueue();
    }
    private static void onLockUnlockCancel(LockUnlockDialog.CallbackAdapter callback, LockUnlockDialogModel model, View view) {
        callback.onError(model);
    }

    // ---- from Dashboard.13 ----

    /**
     * Home screen activity. It implements click, billing and KGen event and leaderboard callbacks, and
     * holds the dialogs, animations and bindings they share.
     */


    /**
     * The cash tab shows the timer row only while countDownTimer2 exists. Every other tab always
     * hides it, so switching back hides a timer the cash tab showed.
     */
    private void onModeChanged(RadioGroup radioGroup, int n) {
        if (n == R.id.cashTab) {
            if (this.countDownTimer2 != null) {
                this.recyclerBinding.timerLayout.setVisibility(View.VISIBLE);
            }
            this.recyclerBinding.recyclerView.setAdapter(this.cashAdapter);
            return;
        }
        this.recyclerBinding.timerLayout.setVisibility(View.GONE);
        this.recyclerBinding.recyclerView.setAdapter(this.listAdapter);
    }

    /**
     * A blank or whitespace-only CTA does nothing and leaves the dialog open. The two-argument
     * openScreen is used only when a non-blank feature is also set.
     */
    private void handleDailyTask(DailyTaskModel dailyTaskModel) {
        if (!dailyTaskModel.getCta().trim().isEmpty()) {
            if (!dailyTaskModel.getFeature().trim().isEmpty()) {
                this.openScreen(dailyTaskModel.getCta(), dailyTaskModel.getFeature());
            } else {
                this.openScreen(dailyTaskModel.getCta());
            }
            Dialog dialog = this.confirmDialog3;
            if (dialog != null) {
                dialog.dismiss();
            }
            // Cleared after dismissing so later dismiss calls never reach a dialog that is already
            // gone.
            this.confirmDialog3 = null;
        }
    }

    /** Asks the server for a finished task's reward (CDTR); the reply refreshes the wallet. */
    private void claimDailyTask(DailyTaskModel dailyTaskModel) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(gameState.keys.keyTaskId, dailyTaskModel.getTask_id());
            EventSender.sendEvent(jsonObject, "CDTR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onRewardDismissed(View view) {
        Dialog dialog = this.confirmDialog3;
        if (dialog != null) {
            dialog.dismiss();
        }
        // The pending timer is stopped before the reference is dropped, so it cannot run against a
        // dialog that is no longer tracked.
        this.stopPendingTimer();
        this.confirmDialog3 = null;
    }

    /**
     * Sends the user to the launcher, then closes this activity and, through finishAffinity, every
     * activity below it with the same affinity.
     */
    private void goToHomeScreen(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        // This value is Intent.FLAG_ACTIVITY_NEW_TASK, needed because the launcher runs in its own
        // task.
        intent.setFlags(268435456);
        this.startActivity(intent);
        this.finish();
        this.finishAffinity();
    }

    /**
     * A dialog is dismissed and nulled only while it is showing. A dialog that exists but is
     * hidden keeps its reference. Failures are logged, not rethrown.
     */
    private void dismissDialogs2() {
        try {
            if (this.confirmDialog != null && this.confirmDialog.isShowing()) {
                this.confirmDialog.dismiss();
                this.confirmDialog = null;
            }
            if (this.animatedDialog != null && this.animatedDialog.isShowing()) {
                this.animatedDialog.dismiss();
                this.animatedDialog = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * This is the "auto" claim path. It animates centerText toward the chips label, like the
     * "close" path. The "click" path animates leftText instead.
     */
    private void onGiftAutoClaim(LocGiftBoxData locGiftBoxData, GiftBoxBindingBase locationbonuscustomdialogBinding) {
        this.gameState.claimLocationBonus(mainHandler, locGiftBoxData.getBonus(), "auto");
        this.animateSlideIn(locationbonuscustomdialogBinding.titleText, locationbonuscustomdialogBinding.centerText, this.chipsLabel);
    }

    /**
     * leftImage is disabled first so a second tap cannot schedule a second claim. The 1950 ms
     * delay lets the opening animation play before the bonus is claimed with source "close".
     */
    private void startGiftOpenAnimation(GiftBoxBindingBase locationbonuscustomdialogBinding, LocGiftBoxData locGiftBoxData, View view) {
        locationbonuscustomdialogBinding.leftImage.setEnabled(false);
        if (this.animationDrawable != null && this.animationDrawable.isRunning()) {
            this.animationDrawable.stop();
        }
        // Any running frame animation is stopped before the background is swapped. getBackground
        // then returns the new AnimationDrawable, not the old one.
        locationbonuscustomdialogBinding.rightImage.setBackgroundResource(R.drawable.giftBoxOpenAnim);
        this.animationDrawable = (AnimationDrawable) locationbonuscustomdialogBinding.rightImage.getBackground();
        this.animationDrawable.start();
        this.gameState.animateGiftBox(locationbonuscustomdialogBinding, mainHandler);
        mainHandler.postDelayed(() -> this.onGiftClose(locGiftBoxData, locationbonuscustomdialogBinding), 1950L);
    }

    private void onGiftClose(LocGiftBoxData locGiftBoxData, GiftBoxBindingBase locationbonuscustomdialogBinding) {
        this.gameState.claimLocationBonus(mainHandler, locGiftBoxData.getBonus(), "close");
        this.animateSlideIn(locationbonuscustomdialogBinding.titleText, locationbonuscustomdialogBinding.centerText, this.chipsLabel);
    }

    private void onGiftClick(LocGiftBoxData locGiftBoxData, GiftBoxBindingBase locationbonuscustomdialogBinding) {
        this.gameState.claimLocationBonus(mainHandler, locGiftBoxData.getBonus(), "click");
        this.animateSlideIn(locationbonuscustomdialogBinding.titleText, locationbonuscustomdialogBinding.leftText, this.chipsLabel);
    }

    /**
     * Same sequence as startGiftOpenAnimation, but it disables leftText and claims with source
     * "click" after 1950 ms.
     */
    private void onGiftBoxTap(GiftBoxBindingBase locationbonuscustomdialogBinding, LocGiftBoxData locGiftBoxData, View view) {
        locationbonuscustomdialogBinding.leftText.setEnabled(false);
        if (this.animationDrawable != null && this.animationDrawable.isRunning()) {
            this.animationDrawable.stop();
        }
        locationbonuscustomdialogBinding.rightImage.setBackgroundResource(R.drawable.giftBoxOpenAnim);
        this.animationDrawable = (AnimationDrawable) locationbonuscustomdialogBinding.rightImage.getBackground();
        this.animationDrawable.start();
        this.gameState.animateGiftBox(locationbonuscustomdialogBinding, mainHandler);
        mainHandler.postDelayed(() -> this.onGiftClick(locGiftBoxData, locationbonuscustomdialogBinding), 1950L);
    }

    /**
     * Nothing is disabled here, because no tap triggers this path. After 1950 ms the bonus is
     * claimed with source "auto".
     */
    private void playGiftAnimation(GiftBoxBindingBase locationbonuscustomdialogBinding, LocGiftBoxData locGiftBoxData) {
        if (this.animationDrawable != null && this.animationDrawable.isRunning()) {
            this.animationDrawable.stop();
        }
        locationbonuscustomdialogBinding.rightImage.setBackgroundResource(R.drawable.giftBoxOpenAnim);
        this.animationDrawable = (AnimationDrawable) locationbonuscustomdialogBinding.rightImage.getBackground();
        this.animationDrawable.start();
        this.gameState.animateGiftBox(locationbonuscustomdialogBinding, mainHandler);
        mainHandler.postDelayed(() -> this.onGiftAutoClaim(locGiftBoxData, locationbonuscustomdialogBinding), 1950L);
    }

    /**
     * Only tab index 1 opens the store. Any other index is ignored.
     */
    private void onTabSelected(int n) {
        if (n != 1) {
            return;
        }
        try {
            this.openStore(true, false, false, false, false, false);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void dismissOfferDialog(View view) {
        try {
            if (this.confirmDialog != null && this.confirmDialog.isShowing()) {
                this.confirmDialog.dismiss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The image's tag must be a decimal page index. A missing or non-numeric tag makes parseInt
     * throw, and nothing here catches it.
     */
    private void selectPageByTag(AppCompatImageView appCompatImageView, View view) {
        this.pager.setCurrentItem(Integer.parseInt(String.valueOf(appCompatImageView.getTag())));
    }

    /**
     * Both fields are validated on trimmed text, and only the first error is shown, phone field
     * first. Values that pass are stored untrimmed.
     */
    private void submitOtpRequest(EditText editText, EditText editText2, long l, long l2, TextView textView, View view) {
        try {
            // 1 and 2 pick the validation rule for the first and second field. An empty result
            // means the input is valid.
            if (this.getValidationError(editText.getText().toString().trim(), 1).length() != 0 || this.getValidationError(editText2.getText().toString().trim(), 2).length() != 0) {
                if (this.getValidationError(editText.getText().toString().trim(), 1).length() != 0) {
                    textView.setText(this.getValidationError(editText.getText().toString().trim(), 1));
                    return;
                }
                textView.setText(this.getValidationError(editText2.getText().toString().trim(), 2));
                return;
            }
            this.phoneInput = editText.getText().toString();
            this.cachedText = editText2.getText().toString();
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(this.gameState.keys.numberPrefixKey, this.phoneInput);
            jSONObject.put(this.gameState.keys.numberSuffixKey, this.cachedText);
            jSONObject.put(this.gameState.keys.latestTimeKey, l);
            jSONObject.put(this.gameState.keys.firstTimeKey, l2);
            // The event is sent before the loading dialog is shown. A missing string resource only
            // skips the dialog and does not undo the send.
            EventSender.sendEvent(jSONObject, "GOTP");
            try {
                this.dialogHelper.show(this.getResources().getString(R.string.pleaseWait));
            } catch (Resources.NotFoundException notFoundException) {
                notFoundException.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Moves one page back with smooth scrolling. No bounds check is done here.
     */
    private static void goToPreviousPage(BannerBindingBase bannerBindingBase, View view) {
        bannerBindingBase.viewPager.setCurrentItem(bannerBindingBase.viewPager.getCurrentItem() - 1, true);
    }

    private static void goToNextPage(BannerBindingBase bannerBindingBase, View view) {
        bannerBindingBase.viewPager.setCurrentItem(bannerBindingBase.viewPager.getCurrentItem() + 1, true);
    }

    private void pauseStartAnimation() {
        this.animatorSet.pause();
    }

    /**
     * Resumes only a paused set, so this never restarts an animation that is stopped or already
     * running.
     */
    private void resumePulseAnimation() {
        if (this.chipAnimatorSet.isPaused()) {
            this.chipAnimatorSet.resume();
        }
    }

    private void startStartAnimation() {
        this.animatorSet.start();
    }

    private void startPulseAnimation() {
        this.chipAnimatorSet.start();
    }

    private void ignoreString(String string) {
    }

    private void pausePulseAnimation() {
        this.chipAnimatorSet.pause();
    }

    private void updateChipsLabels() {
        // The leading space in the format keeps the amount apart from the icon or label next to
        // it.
        this.chipsLabel.setText(String.format(" %s", this.gameState.formatAmount(this.gameState.chips)));
        this.bonusText2.setText(String.format(" %s", this.gameState.formatAmount(this.gameState.bonus)));
        if (this.actionHandler != null) {
            ACReward aCReward = this.actionHandler.getRewardData();
            if (aCReward != null) {
                // claimed count out of total audio-call rewards
                this.coinsText.setText(String.format(Locale.ENGLISH, "%d/%d", this.actionHandler.getMilestoneCount(), aCReward.getAudioCallRewardArray().size()));
            }
        }
    }

    /**
     * The WebView is built on the UI thread because WebView must be created and used there. It
     * gets the application context so the view does not hold on to this activity.
     */
    private void fetchOfferWebPage() {
        this.runOnUiThread(new Runnable() {

            class OfferWebViewClient
                    extends WebViewClient {
                OfferWebViewClient() {
                }

                @Override
                public void onLoadResource(WebView webView, String string) {
                    super.onLoadResource(webView, string);
                    Uri uri = Uri.parse(string);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("New OFFER LOGIC >>>  MULTI OFFER >>>> DATA >>>>");
                    stringBuilder.append(uri.toString());
                }

                @Override
                public void onPageFinished(WebView webView, String string) {
                    super.onPageFinished(webView, string);
                }
            }
            @Override
            public void run() {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("New OFFER LOGIC >>> MY OFFER >>> URL >>> ");
                stringBuilder.append(Dashboard.this.gameState.offerUrl);
                try {
                    Dashboard.this.gameState.offerWebView = new WebView(Dashboard.this.gameState.appHolder.context.getApplicationContext());
                    Dashboard.this.gameState.offerWebView.getSettings().setMixedContentMode(0);
                    Dashboard.this.gameState.offerWebView.getSettings().setCacheMode(2);
                    Dashboard.this.gameState.offerWebView.setLayerType(2, null);
                    Dashboard.this.gameState.offerWebView.setBackgroundColor(0);
                    // Inner catch: a failure while loading or attaching the client is logged
                    // without discarding the WebView already stored in gameState.
                    try {
                        Dashboard.this.gameState.offerWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        Dashboard.this.gameState.offerWebView.loadUrl(Dashboard.this.gameState.offerUrl);
                        Dashboard.this.gameState.offerWebView.setWebViewClient(new OfferWebViewClient());
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

        });
    }

    /**
     * Launches billing for the first SKU whose id matches. A null list or no match falls through
     * to the generic alert.
     */
    private void purchaseSkuById(String string, String string2) {
        if (this.itemList != null) {
            for (int i = 0; i < this.itemList.size(); ++i) {
                if (!string.equals(((SkuDetails) this.itemList.get(i)).getSku())) continue;
                this.billingHelper.purchase((SkuDetails) this.itemList.get(i), string2);
                return;
            }
        }
        this.showAlert("SomeThing went wrong...");
    }

    /**
     * Typefaces are applied before the JSON reads. A missing config object or missing language
     * entry throws JSONException, which skips the rest of the card but keeps the fonts.
     */
    private void updateModeCard() {
        this.timerText.setTypeface(this.gameState.regularTypeface);
        this.actionText.setTypeface(this.gameState.regularTypeface);
        this.chipsTextView.setTypeface(this.gameState.regularTypeface);
        this.adBannerHolder.modeTitle.setTypeface(this.gameState.regularTypeface);
        this.priceText.setTypeface(this.gameState.boldTypeface);
        this.chipsText2.setTypeface(this.gameState.boldTypeface);
        try {
            JSONObject jSONObject = this.gameState.configData.getJSONObject(this.gameState.keys.dailyModeKey);
            Objects.requireNonNull(this.gameState.keys);
            String string = jSONObject.optString("mode").toUpperCase();
            // vari_text is keyed by the current language code. getString throws if that language
            // has no entry.
            String string2 = this.gameState.configData.getJSONObject("vari_text").getString(PreferenceManager.getLanguageCode());
            String string3 = this.gameState.configData.getJSONObject(this.gameState.keys.dailyModeKey).optString(this.gameState.keys.rewardKey);
            // The highlighted card appears only when mode, localized text and reward are all
            // non-empty. Otherwise the plain card is built and the info layout is hidden.
            if (!string.isEmpty() && !string2.isEmpty() && !string3.isEmpty()) {
                this.findViewById(R.id.modeInfoLayout).setVisibility(View.VISIBLE);
                // Both branches build fresh LayoutParams from the current size, so constraints
                // from the other layout never carry over. The bottom margin is 5 dp converted to
                // pixels.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(this.actionText.getLayoutParams().width, this.actionText.getLayoutParams().height);
                layoutParams.bottomToTop = this.findViewById(R.id.modeTitleAnchor).getId();
                layoutParams.leftToLeft = this.rootLayout2.getId();
                layoutParams.rightToRight = this.rootLayout2.getId();
                layoutParams.bottomMargin = this.gameState.dpToPx(5);
                this.actionText.setLayoutParams(layoutParams);
                this.rootLayout2.setBackgroundResource(R.drawable.modeCardBgSpecial);
                String string4 = string.toLowerCase();
                if (string4.contains(this.gameState.keys.gameModes[10].toLowerCase())) {
                    // Every non-digit is stripped from the mode name, and the digits fill "!!!".
                    // For example, "X 20" yields "20".
                    this.chipsText2.setText(this.getString(R.string.numberedModeName).replace("!!!", string.toLowerCase().replaceAll("[^0-9]", "")));
                }
                // These checks use exact names, so "joker" cannot match "lowest joker". A name
                // with no match leaves the earlier text, including any numbered text set above.
                if (string4.equalsIgnoreCase("faceoff")) {
                    this.chipsText2.setText(this.getString(R.string.modeFaceoff));
                } else if (string4.equalsIgnoreCase("normal")) {
                    this.chipsText2.setText(this.getString(R.string.modeNormal));
                } else if (string4.equalsIgnoreCase("bluff")) {
                    this.chipsText2.setText(this.getString(R.string.modeBluff));
                } else if (string4.equalsIgnoreCase("hukum")) {
                    this.chipsText2.setText(this.getString(R.string.modeHukum));
                } else if (string4.equalsIgnoreCase("flash")) {
                    this.chipsText2.setText(this.getString(R.string.modeFlash));
                } else if (string4.equalsIgnoreCase("instant flash")) {
                    this.chipsText2.setText(this.getString(R.string.modeInstantFlash));
                } else if (string4.equalsIgnoreCase("open flash")) {
                    this.chipsText2.setText(this.getString(R.string.modeOpenFlash));
                } else if (string4.equalsIgnoreCase("royal")) {
                    this.chipsText2.setText(this.getString(R.string.modeRoyal));
                } else if (string4.equalsIgnoreCase("muflis")) {
                    this.chipsText2.setText(this.getString(R.string.modeMuflis));
                } else if (string4.equalsIgnoreCase("lowest joker")) {
                    this.chipsText2.setText(this.getString(R.string.modeLowestJoker));
                } else if (string4.equalsIgnoreCase("highest joker")) {
                    this.chipsText2.setText(this.getString(R.string.modeHighestJoker));
                } else if (string4.equalsIgnoreCase("joker")) {
                    this.chipsText2.setText(this.getString(R.string.modeJoker));
                } else if (string4.equalsIgnoreCase("instant")) {
                    this.chipsText2.setText(this.getString(R.string.modeInstant));
                } else if (string4.equalsIgnoreCase("ak47")) {
                    this.chipsText2.setText(this.getString(R.string.modeAk47));
                } else if (string4.equalsIgnoreCase("999")) {
                    this.chipsText2.setText(this.getString(R.string.mode999));
                }
                this.priceText.setText(string2);
                this.actionText.setText(this.getString(R.string.modeActionText));
                this.chipsTextView.setText(this.getString(R.string.modeSubtitle));
                // The "!!!" placeholder in the HTML template is replaced by the configured reward
                // value before the HTML is parsed.
                this.timerText.setText(Html.fromHtml(this.getString(R.string.modeRewardHtml).replace("!!!", string3)), TextView.BufferType.SPANNABLE);
            } else {
                this.rootLayout2.setBackgroundResource(R.drawable.modeCardBg);
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(this.actionText.getLayoutParams().width, this.actionText.getLayoutParams().height);
                layoutParams.bottomToBottom = this.findViewById(R.id.modeBottomAnchor).getId();
                layoutParams.topToBottom = this.findViewById(R.id.modeTitleAnchor).getId();
                layoutParams.leftToLeft = this.rootLayout2.getId();
                layoutParams.rightToRight = this.rootLayout2.getId();
                layoutParams.bottomMargin = this.gameState.dpToPx(5);
                this.actionText.setLayoutParams(layoutParams);
                this.actionText.setText(this.getString(R.string.modeActionText));
                this.chipsTextView.setText(this.getString(R.string.modeSubtitle));
                this.findViewById(R.id.modeInfoLayout).setVisibility(View.GONE);
            }
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
    }

    /**
     * The lock view is found by the tag convention key + "_lock". If no such view exists, the lock
     * is not shown and no listener is attached.
     */
    private void bindLockerClick(ViewGroup viewGroup, String string) {
        HackedViewLocker spinLockView = (HackedViewLocker) viewGroup.findViewWithTag(string + "_lock");
        if (spinLockView != null) {
            spinLockView.show();
            ViewHelper.getClickableView(spinLockView).setOnClickListener(view -> this.onLockedButtonClick(spinLockView, string, view));
        }
    }

    /**
     * A null list counts as empty, because the exception from size() is caught and returns true.
     */
    private boolean isOfferListEmpty() {
        boolean bl = true;
        try {
            if (this.items.size() != 0) {
                bl = false;
            }
            return bl;
        } catch (Exception exception) {
            exception.printStackTrace();
            return true;
        }
    }

    private static void hideLocker(HackedViewLocker spinLockView) {
        spinLockView.setVisibility(View.GONE);
        spinLockView.stopAnimation();
    }

    /**
     * The listener runs before the dialog is dismissed, so it still sees the dialog open.
     */
    private void clickAndDismiss(View.OnClickListener onClickListener, View view) {
        onClickListener.onClick(view);
        this.dailyTaskDialog.dismiss();
    }

    private void openNoLimitTable() {
        this.trackEvent("no_limit_table_btn_click");
        this.startActivity(new Intent(this.activity, No_limit.class));
        this.overridePendingTransition(17432576, 0);
    }

    /**
     * Static setter so code outside this instance can record the last bonus time.
     */
    static void setLastBonusTime(Dashboard dashboard, long l) {
        dashboard.lastBonusTime = l;
    }


    private void onRefreshRequested() {
        this.refreshData();
    }

    /**
     * Runs only while no referrer is stored. Once a non-empty referrer is saved, later calls skip
     * the connection.
     */
    private void checkInstallReferrer() {
        Logger2.logRequest("Dashboard", "onInstallReferrerSetupFinished", "PreferenceManager.getInstallReferrer() : " + PreferenceManager.getInstallReferrer());
        if (PreferenceManager.getInstallReferrer().isEmpty()) {
            this.referrerClient = InstallReferrerClient.newBuilder(this).build();
            this.referrerClient.startConnection(new InstallReferrerStateListener() {

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    Logger2.logRequest("Dashboard", "onInstallReferrerServiceDisconnected", "call");
                }

                @Override
                public void onInstallReferrerSetupFinished(int n) {
                    Logger2.logRequest("Dashboard", "onInstallReferrerSetupFinished", "referrerUrl : responseCode : " + n);
                    // 0 is the Install Referrer OK response. Other codes are only logged.
                    if (n == 0) {
                        try {
                            ReferrerDetails referrerDetails = Dashboard.getReferrerClient(Dashboard.this).getInstallReferrer();
                            if (referrerDetails != null) {
                                String referrerUrl = referrerDetails.getInstallReferrer();
                                Logger2.logRequest("Dashboard", "onInstallReferrerSetupFinished", "referrerUrl : " + referrerUrl);
                                // Only a non-empty referrer is saved and tracked. An empty result
                                // leaves the preference blank, so the next call asks again.
                                if (referrerUrl != null && !referrerUrl.isEmpty()) {
                                    PreferenceManager.setInstallReferrer(referrerUrl);
                                    Dashboard.this.trackEvent(referrerUrl);
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    // ---- from Dashboard.14 ----

    /**
     * Lobby activity that also acts as its own click, billing, KGen event and KGen leaderboard
     * listener.
     */


    // Opens the screen or sends the request that belongs to the given key.
    private void openScreen(String key, String... stockInfo) {


        new StringBuilder().append(gameState.logPrefix).append(" OPEN SCREEN >>> KEY : ").append(key);

        // The tag is reset on every call and only the store-offer branch sets it again. Afterwards
        // it holds the key of the last store-offer call, or "" after any other key, including a
        // key that matches no branch.
        currentTag = "";

        if (key.equals(gameState.keys.rateScreen)) {
            showRateDialog();


        } else if (key.equals(gameState.keys.requestScreen)) {
            // Failing to show the progress dialog must not stop the request, so that failure is
            // caught on its own before the event is sent.
            try {
                dialogHelper.show(getResources().getString(R.string.sendingRequest));
            } catch (Exception error) {
                error.printStackTrace();
            }
            EventSender.sendEvent(new JSONObject(), "LUIFO");
        } else if (key.equals(gameState.keys.leaderboardScreen)) {

            Intent sel = new Intent(activity, Leaderboard.class);
            sel.putExtra(gameState.keys.leaderboardScreen, true);
            startActivity(sel);
            overridePendingTransition(android.R.anim.slide_in_left, 0);

        } else if (key.equals(gameState.keys.leagueScreen)) {
            try {
                // optString returns "" for a missing key, so an absent name or mode is treated the
                // same as an empty one and no event is sent.
                if (gameState.screenData != null && !gameState.screenData.optString("lnm").isEmpty() && !gameState.screenData.optString("mode").isEmpty()) {
                    JSONObject data = new JSONObject();
                    data.put(gameState.keys.leagueNameKey, gameState.screenData.optString("lnm"));
                    data.put("mode", gameState.screenData.optString("mode"));
                    EventSender.sendEvent(data, "CFLB");
                }
            } catch (Exception error) {
                error.printStackTrace();
            }
        } else if (key.equals(gameState.keys.storeOfferScreen1) || key.equals(gameState.keys.storeOfferScreen2) || key.equals(gameState.keys.storeOfferScreen3) || key.equals(gameState.keys.storeOfferScreen4) || key.equals(gameState.keys.storeOfferScreen5)) {
            adsLoaded = true;
            currentTag = key;
            // The store is opened directly only when its items are already loaded. When the list
            // is empty, an empty "CCS" request goes out instead, and the store never opens from
            // this call.
            if (gameState.storeData.getStoreItems().length() > 0) {
                Intent sel = new Intent(activity, Store.class);
                sel.putExtra("isChips", true);
                sel.putExtra(gameState.keys.chipFlagKey, true);
                sel.putExtra(gameState.keys.storeSectionKey, key);
                sel.putExtra("DATA", gameState.storeData.getStoreItems().toString());
                sel.putExtra("isTableScreen", false);
                startActivity(sel);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            } else {
                EventSender.sendEvent(new JSONObject(), "CCS");
            }
        } else if (key.equals(gameState.keys.profileScreen)) {
            Intent sel = new Intent(activity, Activity_Profile.class);
            sel.putExtra(ApiKeys.userIdKey, PreferenceManager.getStoredUserId());
            sel.putExtra("FromDashboard", true);
            startActivity(sel);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else if (key.equals(gameState.keys.inviteScreen)) {
            try {
                // Same as the request branch: a dialog failure is caught so the invite request is
                // still sent.
                dialogHelper.show(getString(R.string.sendingRequest));
            } catch (Exception error) {
                error.printStackTrace();
            }
            JSONObject data = new JSONObject();
            try {
                // The open source and table type are saved before the request, so they are in
                // place whatever the reply is.
                PreferenceManager.setOpenSource("invite");
                PreferenceManager.setOpenTableType(gameState.screenData.optString("tbype"));
                data.put("tbype", gameState.screenData.optString("tbype"));
                data.put(gameState.keys.inviteIdKey, gameState.screenData.optString(gameState.keys.inviteIdKey));
                data.put(ApiKeys.placeKey, 14);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventSender.sendEvent(data, "GTI");
        } else if (key.equals(gameState.keys.variationScreen)) {
              trackVariation();
        } else if (key.equals(gameState.keys.handlerScreen)) {
            if (mainHandler != null) {
                mainHandler.sendEmptyMessage(gameState.handlerCodes.handlerScreenMessage);
            }
        } else if (key.equals(gameState.keys.secondHandlerScreen)) {
            if (mainHandler != null) {
                mainHandler.sendEmptyMessage(gameState.handlerCodes.secondHandlerScreenMessage);
            }
        } else if (key.equalsIgnoreCase(gameState.keys.eventScreens[6])) {
           
            trackNamedEvent(gameState.keys.eventScreens[6], 0, 0);
        } else if (key.equals(gameState.keys.playOpenScreen)) {
            PreferenceManager.setOpenSource("play_open");
            startActivity(new Intent(activity, Activity_Open.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else if (key.equals(gameState.keys.playFiveKScreen)) {

            // Message 506 is posted before the table type is stored and the seat event is tracked.
            // It is skipped silently when no handler is registered.
            if (mainHandler != null) {
                mainHandler.sendEmptyMessage(506);
            }
            PreferenceManager.setOpenSource("play_open");
            PreferenceManager.setOpenTableType("5k");
            trackSeatEventWithValue(6, 0, 0, gameState.tableBootValue);

        } else if (key.equals(gameState.keys.playLootScreen)) {
            PreferenceManager.setOpenSource("play_now");
            PreferenceManager.setOpenTableType("loot");
            trackBonusEvent(0, 0, 0);
        } else if (key.equals(gameState.keys.cashStoreScreen)) {
            isCashMode = true;
            try {
                JSONObject data = new JSONObject();
                // The cash store and non-cash store keys send the same request and differ only in
                // this flag's value and in how they set isCashMode.
                data.put(gameState.keys.cashFlagKey, true);
                EventSender.sendEvent(data, "CCS");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (key.equals(gameState.keys.chipStoreScreen)) {
            adsLoaded = true;
            try {
                JSONObject data = new JSONObject();
                data.put(gameState.keys.chipFlagKey, true);
                EventSender.sendEvent(data, "CCS");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (key.equalsIgnoreCase(gameState.keys.directChipStoreScreen)) {
            // Both direct-store keys set this flag even when the store is not opened and a "CCS"
            // request is sent instead.
            isConnected = true;
            if (gameState.storeData.getStoreItems().length() > 0) {
                Intent sel = new Intent(activity, Store.class);
                sel.putExtra("isChips", true);
                sel.putExtra(gameState.keys.directStoreKey, true);
                sel.putExtra("DATA", gameState.storeData.getStoreItems().toString());
                sel.putExtra("isTableScreen", false);
                startActivity(sel);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            } else {
                EventSender.sendEvent(new JSONObject(), "CCS");
            }
        } else if (key.equalsIgnoreCase("d2c")) {
            isConnected = true;
            if (gameState.storeData.getStoreItems().length() > 0) {
                Intent sel = new Intent(activity, Store.class);
                sel.putExtra("isChips", true);
                sel.putExtra(gameState.keys.directStoreKey, true);
                sel.putExtra("DATA", gameState.storeData.getStoreItems().toString());
                sel.putExtra("isTableScreen", false);
                startActivity(sel);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            } else {
                EventSender.sendEvent(new JSONObject(), "CCS");
            }
        } else if (key.equalsIgnoreCase(gameState.keys.storeTabScreen)) {
            isActive = true;
            try {
                JSONObject data = new JSONObject();
                data.put(gameState.keys.storeTabKey, true);
                EventSender.sendEvent(data, "CCS");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (key.equalsIgnoreCase(gameState.keys.offerStoreScreen)) {

            try {
                JSONObject data = new JSONObject();
                data.put(gameState.keys.offerFlagKey, true);
                EventSender.sendEvent(data, "CCS");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (key.equalsIgnoreCase(gameState.keys.nonCashStoreScreen)) {
            isCashMode = false;
            try {
                JSONObject data = new JSONObject();
                data.put(gameState.keys.cashFlagKey, false);
                EventSender.sendEvent(data, "CCS");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (key.equals(gameState.keys.customMessageScreen)) {
            if (mainHandler != null) {
                mainHandler.sendEmptyMessage(30001);
            }
        } else if (key.equals(gameState.keys.matkaScreen)) {
            startActivity(new Intent(activity, MatkaGameScreen.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else if (key.equals(gameState.keys.hiLowHelpScreen)) {
            startActivity(new Intent(activity, Activity_hilowhelp.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else if (key.equals(gameState.keys.scratchScreen)) {
            startActivity(new Intent(activity, Activity_scratchGame.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else if (key.equals(gameState.keys.specialOfferScreen)) {

            // A special offer needs a non-empty offer that has "DashImage". Without one, this
            // falls back to the plain chip store and also sets isCashMode to true.
            if (gameState.storeData.dashOffer.length() > 0 && gameState.storeData.dashOffer.has("DashImage")) {
                try {

                    if (gameState.storeData.dashOffer.has(gameState.keys.offerTypeKey)) {
                        // The three new offer types are matched case-insensitively. The web type
                        // opens a web view, and any other type, or a missing one, opens the
                        // classic offer screen.
                        if (gameState.storeData.dashOffer.getString(gameState.keys.offerTypeKey).equalsIgnoreCase(gameState.keys.offerTypeNew1) || gameState.storeData.dashOffer.getString(gameState.keys.offerTypeKey).equalsIgnoreCase(gameState.keys.offerTypeNew2) || gameState.storeData.dashOffer.getString(gameState.keys.offerTypeKey).equalsIgnoreCase(gameState.keys.offerTypeNew3)) {
                            Intent sel = new Intent(activity, Activity_SpecialOffer_new.class);
                            sel.putExtra(gameState.keys.offerDataKey, gameState.storeData.dashOffer.toString());
                            startActivity(sel);
                            overridePendingTransition(android.R.anim.slide_in_left, 0);
                        } else if (gameState.storeData.dashOffer.getString(gameState.keys.offerTypeKey).equalsIgnoreCase(gameState.keys.offerTypeWeb)) {
                            Intent sel = new Intent(activity, WebActivitythree.class);
                            sel.putExtra(gameState.keys.offerTypeWeb, true);
                            // "?det=android" is appended as the first query parameter, so
                            // specialOfferUrl must not already carry a query string.
                            sel.putExtra("url", gameState.specialOfferUrl + "?det=android");
                            startActivity(sel);
                            overridePendingTransition(R.anim.animation3, 0);

                        } else {
                            Intent sel = new Intent(activity, Activity_SpecialOffer.class);
                            sel.putExtra(gameState.keys.offerDataKey, gameState.storeData.dashOffer.toString());
                            startActivity(sel);
                            overridePendingTransition(android.R.anim.slide_in_left, 0);
                        }
                    } else {
                        Intent sel = new Intent(activity, Activity_SpecialOffer.class);
                        sel.putExtra(gameState.keys.offerDataKey, gameState.storeData.dashOffer.toString());
                        startActivity(sel);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                isCashMode = true;
                if (gameState.storeData.getStoreItems().length() > 0) {
                    Intent sel = new Intent(activity, Store.class);
                    sel.putExtra("isChips", true);
                    sel.putExtra("DATA", gameState.storeData.getStoreItems().toString());
                    sel.putExtra("isTableScreen", false);
                    startActivity(sel);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                } else {
                    EventSender.sendEvent(new JSONObject(), "CCS");
                }
            }
        } else if (key.equals(gameState.keys.tableMode0) || key.equals(gameState.keys.tableMode0Extra)) {
            try {
                // Every table-mode branch posts 506 before its seat event. The first two arguments
                // are always 0 here, and the third is 1 only for the "Alt" keys.
                if (mainHandler != null) {
                    mainHandler.sendEmptyMessage(506);
                }

                // Only the first extra argument is forwarded. Any further ones are ignored, and
                // with none the overload without the extra is used.
                if (stockInfo.length > 0) {
                    trackSeatEventWithExtra(0, 0, 0, stockInfo[0]);
                } else {
                    trackSeatEventWithExtra(0, 0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.equals(gameState.keys.tableMode0Alt)) {
            try {
                if (mainHandler != null) {
                    mainHandler.sendEmptyMessage(506);
                }

                trackSeatEventWithExtra(0, 0, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.equals(gameState.keys.tableMode3)) {
            try {
                if (mainHandler != null) {
                    mainHandler.sendEmptyMessage(506);
                }

                trackSeatEventWithExtra(3, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.equals(gameState.keys.tableMode1)) {
            try {
                if (mainHandler != null) {
                    mainHandler.sendEmptyMessage(506);
                }

                trackSeatEventWithExtra(1, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.equals(gameState.keys.tableMode1Alt)) {
            try {
                if (mainHandler != null) {
                    mainHandler.sendEmptyMessage(506);
                }

                trackSeatEventWithExtra(1, 0, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.equals(gameState.keys.tableMode2)) {
            try {
                if (mainHandler != null) {
                    mainHandler.sendEmptyMessage(506);
                }

                trackSeatEventWithExtra(2, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.equals(gameState.keys.tableMode2Alt)) {
            try {
                if (mainHandler != null) {
                    mainHandler.sendEmptyMessage(506);
                }

                trackSeatEventWithExtra(2, 0, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.equals(gameState.keys.tableMode4)) {
            try {
                if (mainHandler != null) {
                    mainHandler.sendEmptyMessage(506);
                }

                trackSeatEventWithExtra(4, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.equals(gameState.keys.privateTableScreen)) {
            startActivity(new Intent(activity, PrivateTable.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            // The dashboard closes itself after opening the private table, so going back from that
            // screen does not return here.
            finish();
        } else if (key.equals(gameState.keys.playOnTablesScreen)) {
            startActivity(new Intent(activity, PlayOnTables.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else if (key.equals(gameState.keys.noLimitScreen)) {
            startActivity(new Intent(activity, No_limit.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else if (key.equals(gameState.keys.magicBoxScreen)) {

            startActivity(new Intent(activity, Activity_MagicBox.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);

        } else if (key.equals(gameState.keys.challengeScreen)) {

            try {
                requestChallengeData();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (key.equals(gameState.keys.weeklyLeaderboardScreen)) {

            Intent sel = new Intent(activity, Leaderboard.class);
            sel.putExtra("isWeekly", true);
            startActivity(sel);
            overridePendingTransition(android.R.anim.slide_in_left, 0);

        } else if (key.equals(gameState.keys.overallLeaderboardScreen)) {
            Intent sel = new Intent(activity, Leaderboard.class);
            sel.putExtra("isWeekly", false);
            startActivity(sel);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else if (key.equals(gameState.keys.unlockModesScreen)) {

            // When unlock-mode data is already cached, the handler is asked to deal with it.
            // Otherwise the unlock screen is opened to load it.
            if (PreferenceManager.getUnlockModesData().length() > 0) {
                Message message = new Message();
                message.what = gameState.handlerCodes.unlockModesMessage;
                mainHandler.sendMessage(message);
            } else {
                Intent sel = new Intent(activity, UnlockNewModes.class);
                startActivity(sel);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            }

        } else if (key.equals(gameState.keys.buddiesScreen)) {
            Intent sel = new Intent(activity, Activity_Buddies.class);
            sel.putExtra("showFacebook", false);
            startActivity(sel);
        } else if (key.equals(gameState.keys.toggleMode0Off)) {
            trackToggleEvent(0, 0, false);
        } else if (key.equals(gameState.keys.toggleMode0On)) {
            trackToggleEvent(0, 0, true);
        } else if (key.equals(gameState.keys.toggleMode1Off)) {
            trackToggleEvent(1, 0, false);
        } else if (key.equals(gameState.keys.toggleMode1On)) {
            // A key that matches no branch does nothing beyond clearing currentTag and screenData.
            trackToggleEvent(1, 0, true);
        }

        // Clearing screenData after every key means a payload is used by one dispatch only, so
        // each branch has to read it before this point. The private-table branch still reaches
        // this line because finish() does not return.
        gameState.screenData = null;
    }

    // ---- from Dashboard.15 ----



    /**
     * A user counts as logged in only with a non-empty access token and a name other than the
     * guest name. Logged-in users join the lobby; others get a confirm dialog.
     */
    private void showExitPrompt() {
        String userId = PreferenceManager.getUserName();
        boolean isLoggedIn = !PreferenceManager.getAccessToken().isEmpty() && !userId.equals(ApiKeys.guestName);
        if (isLoggedIn) {
            try {
                gameState.joinGame("", "", "1", "lobby");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            showLoadingMessage(gameState.messages.getLoadingText());
        } else {
            C appConfig = this.gameState;
            appConfig.showConfirmDialog(this, getResources().getString(ResourceIds2.resourceId2131952702), getResources().getString(ResourceIds2.resourceId2131952502), getResources().getString(ResourceIds2.resourceId2131952503), getResources().getString(ResourceIds2.resourceId2131952040), "", this::sendMessageOnConfirm);
        }
    }

    private void sendVariationEvent() {
        try {
            // A failure to show the loading dialog does not stop the event from being sent.
            dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject variationJson = new JSONObject();
        try {
            variationJson.put("variation", "variation");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        variationJson.toString();
        EventSender.sendEvent(variationJson, "FTAJ");
    }

    /**
     * Returns the decrypted array, or an empty array if reading, decrypting or parsing fails, so
     * callers never receive null. Lines are joined without separators before decryption.
     */
    private JSONArray readJsonArray(InputStream inputStream) {
        JSONArray jsonArray = new JSONArray();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder jsonString = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                jsonString.append(line);
            }
            reader.close();
            String decryptedString = jsonString.toString();
            utils.Logger2.log(utils.Logger2.tag, "DATA:::::::::::" + decryptedString);

            String decryptedData = gameState.decrypt(decryptedString);
            jsonArray = new JSONArray(decryptedData);

            inputStream.close();
            utils.Logger2.log(utils.Logger2.tag, "DATA:::::::::::2222 → " + jsonArray);
            return jsonArray;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * The flag is cleared before any parsing, so this check runs once per pending message whatever
     * the outcome. A JSON error only logs, and neither the bonus screen nor the next popup step
     * follows.
     */
    private void checkDailyBonus() {
        showDailyBonus = false;
        isLoading = false;
        utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : false");
        try {
            utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : 00");
            // No cached message skips straight to popup step 4; an already claimed bonus goes to
            // step 8.
            if (cachedMessage != null && !cachedMessage.isEmpty()) {
                utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : 11");
                try {
                    JSONObject data = new JSONObject(cachedMessage);
                    utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : 22");
                    new StringBuilder().append(gameState.eventLogTag).append(">>> DashBoard >>> EVENT >>> ").append(data.toString());
                    utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : 33");
                    JSONObject bonusData = data.getJSONObject(gameState.keys.data);
                    utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : 44");

                    // Calculate chip icon center position
                    float chipCenterX = gameState.getViewX(chipsLabel) + gameState.scaleWidth(10);
                    float chipCenterY = gameState.getViewY(chipsLabel) + gameState.scaleHeight(10);

                    // Calculate coin icon center position
                    float coinCenterX = gameState.getViewX(bonusText2) + gameState.scaleWidth(10);
                    float coinCenterY = gameState.getViewY(bonusText2) + gameState.scaleHeight(10);

                    // Add positions to bonus data
                    bonusData.put("chipCenterX", chipCenterX);
                    bonusData.put("chipCenterY", chipCenterY);
                    bonusData.put("coinCenterX", coinCenterX);
                    bonusData.put("coinCenterY", coinCenterY);

                    utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : 55");
                    int bonusStatus = bonusData.optInt(gameState.keys.claimed);
                    if (bonusStatus != 1) {
                        utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : 66");
                        // The bonus screen opens only while this dashboard is in front and no
                        // other popup is showing. Otherwise the data and a flag are kept for
                        // later.
                        if (gameState.activityState.currentActivity instanceof Dashboard && !gameState.isPopupVisible) {
                            utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : 77");
                            new StringBuilder().append(gameState.bonusLogTag).append("DAILY BONUS >> INTENT CALL ... ");
                            Intent bonusIntent = new Intent(activity, ActivityDailyBonusNew.class);
                            bonusIntent.putExtra(gameState.keys.dailyBonusKey, bonusData.toString());
                            overridePendingTransition(0, 0);
                            startActivity(bonusIntent);
                            // Clearing the stored data here keeps a held bonus from opening a
                            // second time.
                            hasDailyBonus = false;
                            dailyBonusData = null;
                        } else {
                            // Shown later, once the dashboard is in front again
                            dailyBonusData = bonusData;
                            hasDailyBonus = true;
                        }
                    } else {
                        continuePopupFlow(8);
                    }
                } catch (JSONException ex) {
                    utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : 88 Exception : " + ex.getMessage());
                    ex.printStackTrace();
                }
            } else {
                continuePopupFlow(4);
            }
        } catch (Exception ex) {
            utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : Exception : " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Views are rebuilt in the order of resortJson. Tags with no matching view are skipped, and
     * any child of contentLayout not listed there is gone after removeAllViews.
     */
    private void rearrangeViews(String resortJson, String rearrangeJson, String rearrangeKey, String movementId) throws JSONException {
        "CallOnOnResume..rearrangeViewsToPriority: ".concat(String.valueOf(resortJson));

        // Priority rearranging runs first, and only when both the array text and its key are
        // non-empty, so the resort below sees its result.
        if (!rearrangeJson.isEmpty() && !rearrangeKey.isEmpty()) {
            JSONArray rearrangeArray = new JSONArray(rearrangeJson);

            if (rearrangeArray.length() > 0) {
                rearrangeByPriority(rearrangeArray, rearrangeKey, movementId);
            }
        }

        JSONArray resortArray = new JSONArray(resortJson);
        ArrayList<ViewGroup> reorderedViews = new ArrayList<>();

        for (int i = 0; i < resortArray.length(); i++) {
            JSONObject item = resortArray.getJSONObject(i);
            String viewTag = item.getString(gameState.keys.tag);
            ViewGroup view = contentLayout.findViewWithTag(viewTag);
            if (view != null) {
                reorderedViews.add(view);

                if (item.optInt(gameState.keys.locked) == 1) {
                    bindLockerClick(view, item.getString(gameState.keys.tag));
                }
            }
        }
        contentLayout.removeAllViews();
        for (int i = 0; i < reorderedViews.size(); i++) {
            ViewGroup container = reorderedViews.get(i);
            if (container != null) {
                // A view that still has a parent cannot be added elsewhere, so it is detached
                // first.
                ViewParent parent = container.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(container);
                }
                contentLayout.addView(container);
            }
        }
        if (kgenHelper != null && rootLayout != null) {
            if (rootLayout.getParent() != null) {
                ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
            }
            // Index 1 needs at least one child already in contentLayout; with an empty resort list
            // this insert fails.
            contentLayout.addView(rootLayout, 1);
        }
    }

    private void openSocialMedia(int index) {
        try {
            if (PreferenceManager.isNetworkAvailable()) {

                socialLinks.getData().get(index).setCollected(true);

                Uri socialUri = Uri.parse(socialLinks.getData().get(index).getLink());
                // The platform of the opened link is stored in pendingAction.
                pendingAction = socialLinks.getData().get(index).getPlatform();
                Intent socialIntent = new Intent(Intent.ACTION_VIEW, socialUri);
                startActivity(socialIntent);
            } else {
                Toast.makeText(instance, "No network is available. Please check your network connections.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showGameRequestDialog() {
        // One callback manager is kept across calls, but each call builds and registers a new
        // dialog.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        gameRequestDialog = new GameRequestDialog(this);
        gameRequestDialog.registerCallback(callbackManager, facebookCallback);

        GameRequestContent content = new GameRequestContent.Builder()
                .setMessage("Come play this level with me")
                .setTitle(getResources().getString(ResourceIds2.resourceId2131951939))
                .build();
        gameRequestDialog.show(content);
    }

    private void setAudioCallData(String audioData) {
        utils.Logger2.logRequest("acmanager", "setAudioCallData", "call 00 : audioCallManager : " + actionHandler);
        utils.Logger2.logRequest("acmanager", "setAudioCallData", "call 00 : " + audioData);
        // Each call parses on its own new single-thread executor, off the main thread.
        Executors.newSingleThreadExecutor().execute(() -> parseAudioCallReward(audioData));
    }

    private void runInBackground(final String params) {
        Executors.newSingleThreadExecutor().execute(() -> parseFeedbackData(params));
    }

    // Places hidden chip images at the center of the reference view
    private void addChipImages(ViewGroup container, View referenceView) {
        for (int i = 0; i < chipImages.length; i++) {
            if (chipImages[i] == null) {
                chipImages[i] = new ImageView(this);
                chipImages[i].setImageResource(IdResources.IdResource207);
            }
            // Images are reused between calls and are moved out of their previous parent before
            // being added again.
            if (chipImages[i].getParent() != null) {
                ((ViewGroup) chipImages[i].getParent()).removeView(chipImages[i]);
            }
            container.addView(chipImages[i]);
            // Images stay hidden until something else shows them.
            chipImages[i].setVisibility(View.GONE);

            // These are ConstraintLayout params, so the container has to be a ConstraintLayout.
            // The margins put the image's top-left corner at the reference centre, e.g. x=100 and
            // width 80 gives leftMargin 140.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(gameState.scaleWidth(53), gameState.scaleHeight(53));
            params.leftMargin = gameState.getViewX(referenceView) + referenceView.getWidth() / 2;
            params.topMargin = gameState.getViewY(referenceView) + referenceView.getHeight() / 2;
            chipImages[i].setLayoutParams(params);
        }
    }

    private void sendUserIdEvent() {
        try {
            JSONObject userIdJson = new JSONObject();
            userIdJson.put("uid", PreferenceManager.getStoredUserId());
            EventSender.sendEvent(userIdJson, "NDB");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateChipsCoinsText() {
        try {
            if (PreferenceManager.getPendingBonus() != null) {
                String text2 = "";
                // "#" takes the chip amount and "@" the coin amount. Any other mix, including
                // negative values, clears the banner. With no pending bonus the banner is left as
                // it is.
                if (PreferenceManager.getPendingBonus().getRewards().getChips() > 0 && PreferenceManager.getPendingBonus().getRewards().getCoins() > 0) {
                    bannerText.setText(getResources().getString(ResourceIds2.resourceId2131952016).replace("#", gameState.formatChips(PreferenceManager.getPendingBonus().getRewards().getChips())).replace("@", gameState.formatCoins(PreferenceManager.getPendingBonus().getRewards().getCoins())));
                } else if (PreferenceManager.getPendingBonus().getRewards().getChips() > 0 && PreferenceManager.getPendingBonus().getRewards().getCoins() == 0) {
                    bannerText.setText(getResources().getString(ResourceIds2.resourceId2131952062).replace("#", gameState.formatChips(PreferenceManager.getPendingBonus().getRewards().getChips())));
                } else if (PreferenceManager.getPendingBonus().getRewards().getChips() == 0 && PreferenceManager.getPendingBonus().getRewards().getCoins() > 0) {
                    // In the coins-only text the coin count is formatted with formatChips.
                    bannerText.setText(getResources().getString(ResourceIds2.resourceId2131952084).replace("#", gameState.formatChips(PreferenceManager.getPendingBonus().getRewards().getCoins())));
                } else {
                    bannerText.setText(text2);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyViewVisibility(JSONArray dataArray) {
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject item = dataArray.optJSONObject(i);
            // A locked value of 1 binds the locker click and anything else unbinds it. Tags with
            // no matching view are skipped.
            int isVisible = item.optInt(gameState.keys.locked);
            boolean isVisibleBool = (isVisible == 1);
            String viewTag = item.optString(gameState.keys.tag);
            "".concat(viewTag);
            ViewGroup containerView = contentLayout.findViewWithTag(viewTag);
            if (containerView == null) continue;

            if (isVisibleBool) {
                bindLockerClick(containerView, viewTag);
            } else {
                unbindLockerClick(containerView, viewTag);
            }
        }
    }

    private void restoreCachedData() {
        // The three cached values are independent. An empty string skips that part, and a parse
        // error loses only that part.
        if (!ConfigStore.getInstance().getAppKey().equals("")) {
            JSONArray dailyJson = null;
            try {
                dailyJson = new JSONObject(ConfigStore.getInstance().getAppKey()).getJSONArray(gameState.keys.data);
                // The dealer list is replaced before parsing, so an error mid-loop leaves only the
                // dealers read so far.
                gameState.storeData.dealers = new ArrayList<>();
                for (int i = 0; i < dailyJson.length(); i++) {
                    LocalizedField field = new LocalizedField();
                    field.setKey(dailyJson.getJSONObject(i).getString(gameState.keys.id));
                    field.setSource(dailyJson.getJSONObject(i).getString("DealerName"), dailyJson.getJSONObject(i).getJSONObject("DealerNames"));
                    // The sort index comes from DealerPrice.
                    field.setSortIndex(dailyJson.getJSONObject(i).getInt("DealerPrice"));
                    field.setValue(dailyJson.getJSONObject(i).getString("DealerImage"));
                    gameState.storeData.dealers.add(field);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (!ConfigStore.getInstance().getDeviceId().equals("")) {
            JSONArray tabJson = null;
            try {
                tabJson = new JSONObject(ConfigStore.getInstance().getDeviceId()).getJSONArray(gameState.keys.data);
                ArrayList<GiftCategory> regionList = new ArrayList<>();
                for (int index = 0; index < tabJson.length(); index++) {
                    regionList.add(new GiftCategory(tabJson.getJSONObject(index)));
                }
                if (!regionList.isEmpty()) {
                    // Only the first category starts expanded.
                    regionList.get(0).setExpanded(true);
                }
                // Categories are stored only after all entries parse, so an error keeps the
                // previous set.
                gameState.storeData.setGiftCategories(regionList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (!ConfigStore.getInstance().getChannel().equals("")) {
            try {
                gameState.channelConfig = new JSONObject(ConfigStore.getInstance().getChannel());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadBragResources() {
        gameState.setBragBackgroundUrl(gameState.baseUrl + "uploads/BragOnlineResources/" + gameState.bragBackground);
        gameState.setBragFrameUrl(gameState.baseUrl + "uploads/BragOnlineResources/" + gameState.bragFrame);
        gameState.setBragIconUrl(gameState.baseUrl + "uploads/BragOnlineResources/" + gameState.bragIcon);
        gameState.setBragBannerUrl(gameState.baseUrl + "uploads/BragOnlineResources/" + gameState.bragBanner);
        gameState.setBragAnimationUrl(gameState.baseUrl + "uploads/BragOnlineResources/" + gameState.bragAnimation);
    }

    private void loadProfileImage() {
        String imageUrl = gameState.profileImageUrl;
        String scaledImageUrl = null;
        // Both null and the literal text "null" fall back to the default image. An empty scaled
        // URL leaves the current image unchanged.
        if (imageUrl == null || (imageUrl.equals("null"))) {
            profileImage.setImageResource(IdResources.IdResource142);
        } else {
            scaledImageUrl = gameState.getScaledImageUrl(gameState.profileImageUrl);
            if (scaledImageUrl.isEmpty()) return;
            RequestManager glideInstance = Glide.with(this);
            glideInstance.load(scaledImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(IdResources.IdResource144)
                    .error(IdResources.IdResource144)
                    .into(profileImage);
        }
    }

    private void loadDailyTasks(JSONArray dataArray) {
        // The list is replaced even if parsing fails, keeping the entries read before the bad one.
        dailyTasks = new ArrayList<>();
        try {
            for (int i = 0; i < dataArray.length(); i++) {
                dailyTasks.add(new DailyTaskModel(dataArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void dismissAcFeaturePopup() {
        showAcFeaturePopup = false;
        utils.Logger2.logRequest("acmanager", "onEvent", "isShowACFeaturePopup : false");
        // After the sign-up bonus popup closes, the chain continues with popup type 5.
        actionHandler.showSignUpBonus(this, () -> showPopupType5());
    }

    private void loadPendingDailyTasks(JSONArray dataArray) {
        // Same rule as loadDailyTasks, but for itemList2.
        itemList2 = new ArrayList();
        try {
            for (int i = 0; i < dataArray.length(); i++) {
                itemList2.add(new DailyTaskModel(dataArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void dismissFreeChipPopup() {
        showFreeChipPopup = false;
        utils.Logger2.logRequest("acmanager", "onEvent", "isShowFreeChipPopup : false");
        // Without an audio call manager the reward popup is skipped.
        if (actionHandler != null) {
            actionHandler.showAcRewardPopup(5, this);
        }
    }

    /**
     * Only one item is shown per call, in this order: pending notice, feedback popup, then the
     * more-games popup.
     */
    private void handlePopupQueue() {
        C config = gameState;
        if (config.pendingFreeChip) {
            C appConfig = this.gameState;
            appConfig.showNoticeDialog(this, getResources().getString(ResourceIds2.resourceId2131951804), getResources().getString(ResourceIds2.resourceId2131951833), activity.getResources().getString(ResourceIds2.resourceId2131952752), resultCode -> onFreeChipClaimed(resultCode));
        } else {
            if (AppUtils.pendingFeedbackPopup) {
                this.isAnimating2 = false;
                // Clearing the flag here means the feedback popup is shown only once.
                AppUtils.pendingFeedbackPopup = false;
                actionHandler.showFeedback(this, () -> onFeedbackPopupClosed());
            } else {
                // Variant 1 shows when not animating and enabled, variant 4 when animating with a
                // reward pending. Any other case shows nothing.
                boolean showMoreGamesFlag = isAnimating2;
                if (!showMoreGamesFlag && isEnabled) {
                    showMoreGames(1);
                } else if (showMoreGamesFlag && rewardPending) {
                    showMoreGames(4);
                }
            }
        }
    }

    // ---- from Dashboard.16 ----



    private void showLockUnlockDialog(String title, String message, int dialogRes, boolean showClose, LockUnlockDialogHelper.CallbackAdapter callback, String dialogCtaUrl, String... buttons) {
        // Created lazily on first use and reused afterwards; later calls only bind a new model.
        if (errorDialog2 == null) {
            errorDialog2 = new Dialog(activity, R.style.FullScreenDialog);
            errorDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dataLoader = DataBindingUtil.inflate(
                LayoutInflater.from(errorDialog2.getContext()),
                R.layout.mergedcolor_pattern_fragment,
                null,
                false
            );
            errorDialog2.setContentView(dataLoader.getRoot());
            errorDialog2.setCancelable(true);
        }
        // An open instance is closed first, so it is shown again with the new content.
        if (errorDialog2.isShowing()) {
            errorDialog2.dismiss();
        }
        LockUnlockDialogModel model = new LockUnlockDialogModel.LockUnlockDialogModelBuilder()
                .setTitle(title)
                .setMessage(message)
                .setDialogRes(dialogRes)
                .setHasCloseButton(showClose)
                .setButtonTexts(buttons)
                .setDialogButtonURL(dialogCtaUrl)
                .build();
        dataLoader.setModel(model);
        ViewUtils.getView(dataHelper.positiveButton).setOnClickListener(view -> onLockUnlockConfirm(callback, model, view));
        ViewUtils.getView(dataHelper.negativeButton).setOnClickListener(view -> onLockUnlockCancel(callback, model, view));
        Dialog dialog = errorDialog2;
        if (dialog != null) {
            gameState.showDialog(dialog, activity);
        }
    }

    private void showLockUnlockDialogWithCallback(String title, String message, int dialogRes, boolean showClose, LockUnlockDialogHelper.CallbackAdapter callback, String dialogCtaUrl, String... buttons) {
        // Created once and reused; later calls only rebind the model and the button listeners.
        if (confirmDialog4 == null) {
            confirmDialog4 = new Dialog(activity, R.style.FullScreenDialog);
            confirmDialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dataHelper = DataBindingUtil.inflate(
                LayoutInflater.from(confirmDialog4.getContext()),
                R.layout.mb_change_username_layout,
                null,
                false
            );
            confirmDialog4.setContentView(dataHelper.getRoot());
            confirmDialog4.setCancelable(true);
        }
        if (confirmDialog4.isShowing()) {
            confirmDialog4.dismiss();
        }
        LockUnlockDialogModel model = new LockUnlockDialogModel.LockUnlockDialogModelBuilder()
                .setTitle(title)
                .setMessage(message)
                .setDialogRes(dialogRes)
                .setHasCloseButton(showClose)
                .setButtonTexts(buttons)
                .setDialogButtonURL(dialogCtaUrl)
                .build();
        dataHelper.setModel(model);
        // Neither listener dismisses the dialog; closing it is left to the callback. Both receive
        // the same model.
        ViewUtils.getView(dataHelper.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onSuccess(model);
            }
        });
        ViewUtils.getView(dataHelper.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onError(model);
            }
        });
        Dialog dialog = confirmDialog4;
        if (dialog != null) {
            gameState.showDialog(dialog, this);
        }
    }

    /**
     * Shows the gift box dialog for data on the given activity. Every exception is caught and
     * logged, so a failure leaves the dialog unshown rather than crashing.
     */
    private void showGiftBoxDialog(LocGiftBoxData data, Activity errorAction2) {
        try {
            // This is guarded on its own, so a failure closing the old dialog still lets the new
            // one be built below.
            if (confirmDialog2 != null && confirmDialog2.isShowing()) {
                confirmDialog2.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A fresh dialog is built on every call, unlike the lock/unlock dialogs, which are
            // created once and reused.
            confirmDialog2 = new Dialog(errorAction2, R.style.FullScreenDialogColorDrawableTransparent);
            confirmDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            GiftBoxBindingBase giftBinding = (GiftBoxBindingBase) DataBindingUtil
                .inflate(LayoutInflater.from(errorAction2), R.layout.wholeglobal_override_layout, null, false);

            confirmDialog2.setContentView(giftBinding.getRoot());
            giftBinding.setData(data);

            ViewUtils.getView(giftBinding.leftImage)
                .setOnClickListener(view -> startGiftOpenAnimation(giftBinding, data, view));

            ViewUtils.getView(giftBinding.leftText)
                .setOnClickListener(view -> onGiftBoxTap(giftBinding, data, view));

            // Stop the animation of an earlier gift dialog before the field is pointed at the new
            // one, so only one frame animation runs at a time.
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }

            // Show the gift frame animation
            giftBinding.rightImage.setVisibility(View.VISIBLE);
            giftBinding.rightImage.setBackgroundResource(R.drawable.ad_gift);

            // Format center text: ###-> formatted number
            String rawText = errorAction2.getResources().getString(R.string.gift_label_shake_closed_message);
            // Every "###" in the string is replaced with the formatted bonus. The result is parsed
            // as HTML, so the string may carry markup.
            String messageText = rawText.replace("###", gameState.formatBonus(data.getBonus()));
            giftBinding.centerText.setText(Html.fromHtml(messageText), TextView.BufferType.SPANNABLE);
            // The text starts hidden, and the gift image animates first.
            giftBinding.centerText.setVisibility(View.INVISIBLE);

            // The background set above must be an AnimationDrawable; otherwise this cast throws,
            // the catch logs it, and the dialog is never shown.
            animationDrawable = (AnimationDrawable) giftBinding.rightImage.getBackground();
            animationDrawable.start();

            // Timed gift: hide the text and update the dialog once the delay has passed
            if (data.getTime() > 0) {
                giftBinding.leftText.setVisibility(View.GONE);
                // The delay is in seconds and converted to milliseconds: a time of 5 posts the
                // callback 5000 ms later. mainHandler is static and must already be set, or this
                // throws and the outer catch only logs it.
                mainHandler.postDelayed(() -> playGiftAnimation(giftBinding, data), data.getTime() * 1000L);
            } else {
                // Instant gift: show both buttons right away
                giftBinding.leftImage.setVisibility(View.VISIBLE);
                giftBinding.leftText.setVisibility(View.VISIBLE);
            }

            // Showing a dialog on a finishing activity can fail with a window token error, so it
            // is skipped then.
            if (!errorAction2.isFinishing()) {
                gameState.showDialog(confirmDialog2, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the daily task dialog on the tab named by errorAction, or refreshes it if it is
     * already open. timerSec controls the progress timer.
     */
    private void showDailyTaskDialog(Activity errorAction2, String errorAction, int timerSec) {
        // The binding and dialog are reused while the dialog is kept. They are rebuilt if either is
        // missing (closing the dialog clears it), so the two always belong together.
        if (confirmDialog3 == null || adCallback == null) {
            adCallback = DataBindingUtil.inflate(
                LayoutInflater.from(errorAction2),
                R.layout.globaldefaultcolor_rule_error_layout,
                null,
                false
            );
            adCallback.setModel(gameState);
            recyclerBinding = adCallback;
            binding = recyclerBinding;
            confirmDialog3 = new Dialog(errorAction2, R.style.FullScreenDialogColorDrawableTransparent);
            confirmDialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
            confirmDialog3.setContentView(adCallback.getRoot());
            confirmDialog3.setCancelable(true);
            confirmDialog3.setCanceledOnTouchOutside(true);
        }
        // Refresh path: when the dialog is already open and both adapters exist, only the list for
        // the requested tab and the timer are updated. The method then returns without rebuilding
        // adapters or changing the checked tab. errorAction must not be null here, since
        // equalsIgnoreCase is called on it.
        if (confirmDialog3.isShowing() && bottomSheet != null && adManager != null) {
            if (errorAction.equalsIgnoreCase(gameState.keys.PRIMARY)) {
                bottomSheet.setTasks(dailyTasks);
                bottomSheet.notifyDataSetChanged();
            } else {
                adManager.setTasks(itemList2);
                adManager.notifyDataSetChanged();
            }
            // A positive timerSec starts the progress display; zero or a negative value stops any
            // pending timer.
            if (timerSec > 0) {
                showProgress(timerSec);

                if (errorAction.equalsIgnoreCase(gameState.keys.PRIMARY)) {
                    adCallback.textView3.setVisibility(View.GONE);
                }
            } else {
                stopPendingTimer();
            }
            return;
        }
        bottomSheet = new DailyTaskAdapter(dailyTasks);
        listAdapter = bottomSheet;
        bottomSheet.setClickListener(new TaskClickListener() {
            @Override
            public void bind(DailyTaskModel dailyTaskModel, int position, View view) {

                // A failure showing the loading dialog is only logged; the claim continues.
                try {
                    dialogHelper.show(getResources().getString(R.string.dialog_claiming_reward));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // When both chips and coins are positive, both animations run, but only the second
                // one's end handler claims the task (callShowTask sends CDTR) and re-enables clicks.
                // This keeps callShowTask to a single call.
                if (dailyTaskModel.getrChips() > 0 && dailyTaskModel.getrCoins() > 0) {
                    callAnimateLayout(Dashboard.this, getDashboardBinding(Dashboard.this).constraintLayout,
                        chipsLabel, bonusText2, view, new Animation.AnimationListener() {

                        public void onAnimationEnd(Animation arg0) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationStart(Animation arg0) {
                        }
                    });

                    animateLayoutAlt(Dashboard.this, getDashboardBinding(Dashboard.this).constraintLayout,
                        chipsLabel, bonusText2, view, new Animation.AnimationListener() {

                            public void onAnimationEnd(Animation arg0) {
                                callShowTask(Dashboard.this, dailyTaskModel);
                                // Clicks are re-enabled on both adapters, not just the one tapped.
                                getAdManagerAdapter(Dashboard.this).setClickEnabled(true);
                                getBottomSheetAdapter(Dashboard.this).setClickEnabled(true);
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationStart(Animation arg0) {
                            }
                        });
                } else if (dailyTaskModel.getrCoins() > 0) {
                    animateLayoutAlt(Dashboard.this, getDashboardBinding(Dashboard.this).constraintLayout,
                        chipsLabel, bonusText2, view, new Animation.AnimationListener() {

                            public void onAnimationEnd(Animation arg0) {
                                callShowTask(Dashboard.this, dailyTaskModel);
                                getAdManagerAdapter(Dashboard.this).setClickEnabled(true);
                                getBottomSheetAdapter(Dashboard.this).setClickEnabled(true);
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationStart(Animation arg0) {
                            }
                        });
                } else if (dailyTaskModel.getrChips() > 0) {
                    callAnimateLayout(Dashboard.this, getDashboardBinding(Dashboard.this).constraintLayout,
                        chipsLabel, bonusText2, view, new Animation.AnimationListener() {

                            public void onAnimationEnd(Animation arg0) {
                                callShowTask(Dashboard.this, dailyTaskModel);
                                getAdManagerAdapter(Dashboard.this).setClickEnabled(true);
                                getBottomSheetAdapter(Dashboard.this).setClickEnabled(true);
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationStart(Animation arg0) {
                            }
                        });
                } else {
                    callShowTask(Dashboard.this, dailyTaskModel);
                    getAdManagerAdapter(Dashboard.this).setClickEnabled(true);
                    getBottomSheetAdapter(Dashboard.this).setClickEnabled(true);
                }
            }
        });
        adManager = new DailyTaskAdapter(itemList2);
        cashAdapter = adManager;
        // Same claim handling as the primary adapter; only the backing list differs.
        adManager.setClickListener(new TaskClickListener() {
            @Override
            public void bind(DailyTaskModel dailyTaskModel, int position, View view) {

                try {
                    dialogHelper.show(getResources().getString(R.string.dialog_claiming_reward));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (dailyTaskModel.getrChips() > 0 && dailyTaskModel.getrCoins() > 0) {
                    callAnimateLayout(Dashboard.this, getDashboardBinding(Dashboard.this).constraintLayout,
                        chipsLabel, bonusText2, view, new Animation.AnimationListener() {

                        public void onAnimationEnd(Animation arg0) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationStart(Animation arg0) {
                        }
                    });

                    animateLayoutAlt(Dashboard.this, getDashboardBinding(Dashboard.this).constraintLayout,
                        chipsLabel, bonusText2, view, new Animation.AnimationListener() {

                            public void onAnimationEnd(Animation arg0) {
                                callShowTask(Dashboard.this, dailyTaskModel);
                                getAdManagerAdapter(Dashboard.this).setClickEnabled(true);
                                getBottomSheetAdapter(Dashboard.this).setClickEnabled(true);
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationStart(Animation arg0) {
                            }
                        });
                } else if (dailyTaskModel.getrCoins() > 0) {
                    animateLayoutAlt(Dashboard.this, getDashboardBinding(Dashboard.this).constraintLayout,
                        chipsLabel, bonusText2, view, new Animation.AnimationListener() {

                            public void onAnimationEnd(Animation arg0) {
                                callShowTask(Dashboard.this, dailyTaskModel);
                                getAdManagerAdapter(Dashboard.this).setClickEnabled(true);
                                getBottomSheetAdapter(Dashboard.this).setClickEnabled(true);
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationStart(Animation arg0) {
                            }
                        });
                } else if (dailyTaskModel.getrChips() > 0) {
                    callAnimateLayout(Dashboard.this, getDashboardBinding(Dashboard.this).constraintLayout,
                        chipsLabel, bonusText2, view, new Animation.AnimationListener() {

                            public void onAnimationEnd(Animation arg0) {
                                callShowTask(Dashboard.this, dailyTaskModel);
                                getAdManagerAdapter(Dashboard.this).setClickEnabled(true);
                                getBottomSheetAdapter(Dashboard.this).setClickEnabled(true);
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationStart(Animation arg0) {
                            }
                        });
                } else {
                    callShowTask(Dashboard.this, dailyTaskModel);
                    getAdManagerAdapter(Dashboard.this).setClickEnabled(true);
                    getBottomSheetAdapter(Dashboard.this).setClickEnabled(true);
                }
            }
        });
        // One listener is shared, so both tabs route task actions through handleDailyTask.
        DailyTaskAdapter.OnTaskClickListener taskListener = model -> handleDailyTask(model);
        adManager.setTaskListener(taskListener);
        bottomSheet.setTaskListener(taskListener);
        // Clearing first makes the setChecked call below always change the selection. That way the
        // listener fires for the initial tab even when the same button was checked on a reused
        // binding.
        adCallback.radioGroup.clearCheck();
        adCallback.radioGroup.setOnCheckedChangeListener((group, i) -> onModeChanged(group, i));
        adCallback.imageView1.setOnClickListener(view -> onRewardDismissed(view));
        if (timerSec > 0) {
            showProgress(timerSec);

            if (errorAction.equalsIgnoreCase(gameState.keys.PRIMARY)) {
                adCallback.textView3.setVisibility(View.GONE);
            }
        } else {
            stopPendingTimer();
        }
        // SECONDARY selects the second button; any other value, including null, selects the first.
        if (errorAction != null && errorAction.equalsIgnoreCase(gameState.keys.SECONDARY)) {
            adCallback.radioButton2.setChecked(true);
        } else {
            adCallback.radioButton1.setChecked(true);
        }
        gameState.showDialog(confirmDialog3, errorAction2);
    }


    /**
     * Runs the listener either directly or after the player answers the mode prompt.
     */
    private void showConfirmBeforeAction(DontShowAgainListener listener) {
        // The confirm prompt shows only while mode is "2" and pendingConfirm is set. The flag is
        // cleared before showing, so the prompt appears at most once per time it is set.
        if (AppUtils.mode.equals("2") && AppUtils.pendingConfirm) {
            AppUtils.pendingConfirm = false;
            gameState.showAlert(this, getResources().getString(R.string.select_mode_title),
                    getResources().getString(R.string.confirm_play_mode),
                    getResources().getString(R.string.mode_club_two_cards),
                    getResources().getString(R.string.mode_club_three_cards), "",
                    new C.DialogCallback() {
                        @Override
                        public void onAction(int choice) {
                            // Choice 1 goes straight on, and choice 2 routes through the reward
                            // dialog with the same listener. Any other choice does nothing, so
                            // proceed is never called.
                            if (choice == 1) {
                                listener.proceed();
                            } else if (choice == 2) {
                                showRewardDialog(listener);
                            }
                        }
                    });
        } else {
            listener.proceed();
        }
    }

    /**
     * Forwards pendingCode to the ForceSuedoPopup screen, either by message or by starting it.
     */
    private void showMoreGames(int delayInSec) {
        isAnimating2 = true;
        new StringBuilder().append("showMoreGames :: PreferenceManager.getMoreGamesAutoShow(): ")
                .append(PreferenceManager.getMoreGamesAutoShow());

        // Skipped when auto-show is 1 or no code is pending.
        if (PreferenceManager.getMoreGamesAutoShow() != 1 && pendingCode != null) {
            // Hand the code to the running popup, or start the popup with it
            if (ForceSuedoPopup.messageHandler != null) {
                Message msg = new Message();
                msg.what = gameState.messages.MORE_GAMES;
                msg.obj = pendingCode;
                ForceSuedoPopup.messageHandler.sendMessage(msg);
            } else {
                Intent intent = new Intent(activity, ForceSuedoPopup.class);
                intent.putExtra(gameState.apiKeys.eventData, pendingCode);
                activity.startActivity(intent);
            }
        }
    }

    // ---- from Dashboard.17 ----



    private void showMoreGamesDialog() {
        // No dialog is shown while chips are shown or the bonus is visible.
        if (gameState.chipsShown) {
            return;
        }

        if (isBonusVisible()) {
            return;
        }

        // Close the previous dialog and reset pager and claimCounter. The new dialog and its
        // refresh timer then start from zero claims.
        if (sharedDialog != null) {
            if (sharedDialog.isShowing()) {
                C.closeDialog(Dashboard.this, sharedDialog);
            }
            sharedDialog = null;
            pager = null;
            claimCounter = 0;
        }

        sharedDialog = new Dialog(this, R.style.TransparentDialogTheme);
        sharedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sharedDialog.setContentView(R.layout.layout_more_games);
        sharedDialog.setCancelable(false);

        pager = sharedDialog.findViewById(R.id.pager);

        MoreAdapter moreGameAdapter = new MoreAdapter(items, this);
        pager.setAdapter(moreGameAdapter);

        LinearLayoutCompat dotsLayout = sharedDialog.findViewById(R.id.layoutDots);
        // Layout Dots
        List<AppCompatImageView> dots = new ArrayList<AppCompatImageView>();
        // Adding Dots
        for (int i = 0; i < items.size(); i++) {
            AppCompatImageView dot = new AppCompatImageView(this);
            dot.setId(View.generateViewId());
            // Width 0 with weight 1 makes every dot take an equal share of the row.
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(0,
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT, 1.0f);
            dot.setLayoutParams(params);
            dot.setImageResource(R.drawable.indicator_dot);
            // The tag holds the page index, which selectPageByTag uses when a dot is tapped.
            dot.setTag(Integer.valueOf(i));
            dot.setPadding(2, 2, 2, 2);
            dot.setOnClickListener(view -> selectPageByTag(dot, view));

            dotsLayout.addView(dot);
            dots.add(dot);
        }
        // Assumes items holds at least one entry, so the first dot can be marked as the starting
        // page.
        dots.get(0).setSelected(true);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Dashboard.callSetScrollState(Dashboard.this, state);
                Dashboard.getLookupKey();
                // The banner is hidden only once the swipe has fully settled.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    Dashboard.getLookupKey();
                    Dashboard.callHideBanner(Dashboard.this);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int pos) {
                super.onPageSelected(pos);
                Dashboard.getLookupKey();
                // Clear every dot, then select only the one for pos, so exactly one indicator
                // stays lit. Dots and items share the same order and count.
                for (AppCompatImageView dot : dots) {
                    dot.setSelected(false);
                }
                more_item currentItem = (more_item) Dashboard.getItems(Dashboard.this).get(pos);
                C.setMoreItemSelected(currentItem, false);
                dots.get(pos).setSelected(true);
            }
        });


        AppCompatImageView ivClose = sharedDialog.findViewById(R.id.ivClose);
        ViewUtils.animate(ivClose)
                .scale(1, 5f).delay(50).duration(125).setInterpolator(ViewUtils.accelerateInterpolator)
                .setStartInterpolator(ViewUtils.accelerateInterpolator)
                .setOnClickListener(view -> closeMoreGamesDialog(view));
        C.getInstance().applyDialogStyle(sharedDialog, this);
        startRefreshTimer();
    }

    private void showPopup(int popupId) {
        Logger2.logRequest("acmanager", "onEvent", "\n");
        Logger2.logRequest("acmanager", "onEvent", "showPopup : " + popupId + "\n" +
                "isLanchOfferActivite : " + isEnabled + "\n" +
                "isShowDailyBonus : " + isLoading + "\n" +
                "isShowACFeaturePopup : " + showAcFeaturePopup + "\n" +
                "isShowJoinPopup : " + isInForeground + "\n" +
                "isShowFreeChipPopup : " + showFreeChipPopup);
        // Nothing is shown while isEnabled is set. Otherwise only the first pending flag in this
        // order is acted on per call: daily bonus, AC feature, join, free chip, tournament result.
        if (!isEnabled) {
            if (isLoading) {
                checkDailyBonus();
            } else if (showAcFeaturePopup) {
                dismissAcFeaturePopup();
            } else if (isInForeground) {
                showJoinPopup();
            } else if (showFreeChipPopup) {
                dismissFreeChipPopup();
            } else if (isSelected) { // showTournamentResult
                checkTournamentResult();
            }
        }
    }

    private void doNothing() {

    }

    private void showJoinPopup() {
        // The flag is cleared before the helper check, so the join popup is not retried even when
        // kgenHelper is null.
        isInForeground = false;
        Logger2.logRequest("acmanager", "onEvent", "isShowJoinPopup : " + isInForeground);

        if (kgenHelper != null) {
            kgenHelper.showJoinPopup(Dashboard.this);
        }
    }

    private void handleBack() {
        // All lobby-return work runs only while isAudioMuted is set. It is cleared first so this
        // branch runs once per set.
        if (isAudioMuted) {
            isAudioMuted = false;
            hideBanner();
            // A pending lobby takes priority: it posts message 3003 and processes the popup queue
            // instead of saving the screen.
            if (this.gameState.lobbyPending) {
                this.gameState.lobbyPending = false;
                mainHandler.sendEmptyMessage(3003);
                handlePopupQueue();
            } else {
                PreferenceManager.saveScreen("lobby");
                PreferenceManager.saveRoom("");
                // A moreGameType of 0 stays in the lobby. Any other value reopens
                // Activity_moreGame with "open" set to true.
                if (this.gameState.moreGameType == 0L) {
                    // Activity_EarnChips opens only when chips are not already shown and chipsMode
                    // is 1.
                    if (!this.gameState.chipsShown && this.gameState.chipsMode == 1) {
                        startActivity(new Intent(activity, Activity_EarnChips.class));
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    }
                    if (isAnimating) {
                        scheduleDelayedUpdate();
                    }
                    handlePopupQueue();
                } else {
                    isAnimating2 = false;
                    Intent intent = new Intent(this.activity, Activity_moreGame.class);
                    intent.putExtra("open", true);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                }
                EventSender.sendTriggerPoint("Back To Lobby");
            }
        } else if (isAnimating) {
            scheduleDelayedUpdate();
        }
    }

    private void showLayoutPagerDialog(Activity activity, View.OnClickListener clickListener) {
        // The previous dialog is dismissed and dropped only if it is still showing.
        boolean hasDialog = (dailyTaskDialog != null && dailyTaskDialog.isShowing());
        if (hasDialog) {
            dailyTaskDialog.dismiss();
            dailyTaskDialog = null;
        }
        dailyTaskDialog = new Dialog(activity, R.style.BannerDialogTheme);
        dailyTaskDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        BannerBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_banner, null, false);
        dailyTaskDialog.setContentView(binding.getRoot());

        final dialogPager pagerAdapter = new dialogPager(activity, emojiIds, clickListener);
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the first page the previous arrow is hidden. On the last page the next arrow
                // is hidden. Middle pages show both.
                if (position <= 0) {
                    binding.imageSlot0.setVisibility(View.INVISIBLE);
                    binding.imageSlot1.setVisibility(View.VISIBLE);
                } else if (position >= Dashboard.getEmojiIds(Dashboard.this).length - 1) {
                    binding.imageSlot1.setVisibility(View.INVISIBLE);
                    binding.imageSlot0.setVisibility(View.VISIBLE);
                } else {
                    binding.imageSlot0.setVisibility(View.VISIBLE);
                    binding.imageSlot1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager starts on page 0, so the previous arrow starts hidden before any page change
        // fires.
        binding.imageSlot0.setVisibility(View.INVISIBLE);
        ViewUtils.animate(binding.imageSlot0).setOnClickListener(view -> goToPreviousPage(binding, view));
        ViewUtils.animate(binding.imageSlot1).setOnClickListener(view -> goToNextPage(binding, view));
        ViewUtils.animate(binding.imageSlot3).setOnClickListener(view -> clickAndDismiss(clickListener, view));

        gameState.applyDialogStyle(dailyTaskDialog, activity);
    }

    private void showModesUnlockDialog(JSONArray modes, String message, String title) {
        String unlockMessage = getResources().getString(R.string.unlockmessage2);
        // A blank or whitespace-only title falls back to the unlockmodes string.
        String dialogTitle = title.trim().isEmpty() ? getResources().getString(R.string.unlockmodes) : title;

        String modeText = "";
        // Each mode name plus "_tag" is looked up by name as a string resource. The result
        // replaces "[[modes]]" in the message.
        if (modes.length() > 1) {
            for (int i = 0; i < modes.length(); i++) {
                String mdoes = modes.optString(i) + "_tag";
                int resId = getResources().getIdentifier(mdoes, "string", getPackageName());
                modeText += getResources().getString(resId) + ", ";
            }
        } else {
            String mdoes = modes.optString(0) + "_tag";
            int resId = getResources().getIdentifier(mdoes, "string", getPackageName());
            modeText += getResources().getString(resId);
        }

        String modesMessage = message.replace("[[modes]]", modeText);
        try {
            showLockUnlockDialogWithCallback(dialogTitle, modesMessage, R.drawable.modes_unlock, false, new Callbacks.CallbackAdapter() {
                private void lockGroups(JSONArray modes) {
                    String tag = "";
                    for (int i = 0; i < modes.length(); i++) {
                        String mdoes = modes.optString(i);
                        tag += mdoes;

                        ViewGroup viewGroup = contentLayout.findViewWithTag(mdoes);
                        if (viewGroup != null) {
                            Dashboard.callAddView(Dashboard.this, viewGroup, mdoes + "_lock");
                        }
                    }
                }

                private void lockGroupsAgain(JSONArray modes) {
                    for (int i = 0; i < modes.length(); i++) {
                        String mdoes = modes.optString(i);
                        "".concat(mdoes);

                        ViewGroup viewGroup = contentLayout.findViewWithTag(mdoes);
                        if (viewGroup != null) {
                            Dashboard.callAddView(Dashboard.this, viewGroup, mdoes + "_lock");
                        }
                    }
                }

                @Override
                public void onSuccess(Object unlockStatus) {
                    super.onSuccess(unlockStatus);
                    if (Dashboard.getLoadingDialog(Dashboard.this) != null) {
                        Dashboard.getLoadingDialog(Dashboard.this).dismiss();
                    }

                    // Waits 500 ms before adding the lock views to each mode group found by tag in
                    // contentLayout.
                    contentLayout.postDelayed(() -> lockGroupsAgain(modes), 500L);
                }

                @Override
                public void onError(Object errorMessage) {
                    super.onError(errorMessage);
                    if (Dashboard.getLoadingDialog(Dashboard.this) != null) {
                        Dashboard.getLoadingDialog(Dashboard.this).dismiss();
                    }

                    contentLayout.postDelayed(() -> lockGroups(modes), 500L);
                }
            }, gameState.serverUrl, unlockMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These fields are cleared after the dialog request whether or not it threw.
        gameState.lastMessage = "";
        gameState.lastTitle = "";
        gameState.lastBody = "";
    }

    private void updateBonusTextVisibility() {
        // The bonus text is removed from layout rather than just hidden when showBonusText is off.
        if (gameState.showBonusText) {
            bonusText.setVisibility(View.VISIBLE);
        } else {
            bonusText.setVisibility(View.GONE);
        }
    }

    private void startShimmerAnimation(boolean isResume) {
        Logger2.logRequest("ShimmerImageView", "startAnimation on activity", "b : " + isResume);
        try {
            // refreshTask is scheduled 2 s later only when delayHandler exists.
            if (delayHandler != null) {
                delayHandler.postDelayed(refreshTask, 2000L);
            }
            shimmerIcon.setShimmerEnabled(true);
            customLabel.beginWave();

            // isResume chooses resuming the shine, start and pulse animations over starting them
            // fresh.
            if (isResume) {
                shimmerIcon.resumeShine();
                // Posted to each view so the animation begins after the current layout pass.
                backImage.post(() -> resumeAnimation());
                avatarImage5.post(() -> resumePulseAnimation());
            } else {
                shimmerIcon.startShine();
                backImage.post(() -> startStartAnimation());
                avatarImage5.post(() -> startPulseAnimation());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startRewardTimer() {
        // Cancel any running reward timer first, so two timers never write to the button.
        cancelSecondTimer();
        new StringBuilder().append(gameState.logTag).append("DASHBOARD TIME : Add ");
        new StringBuilder().append(gameState.logTag).append("DASHBOARD TIME : Add 123  ").append(gameState.countdownSeconds);
        if (gameState.countdownSeconds > 0) {
            new StringBuilder().append(gameState.logTag).append("DASHBOARD TIME : Add ").append(gameState.countdownSeconds);
            // The multiplier is a long, so the product is computed in long arithmetic. The timer
            // ticks once per second. A count of zero or less skips the timer and shows the static
            // label at once.
            secondTimer = new CountDownTimer(gameState.countdownSeconds * 1000L, 1000L) {
                @Override
                public void onTick(long millis) {
                    // Worked example: 3725 s gives hours 1, minutes 62 - 60 = 2 and seconds 5,
                    // shown as "01 : 02 : 05". 125 s has no hours and is shown as "02 : 05".
                    long totalSeconds = millis / 1000L;
                    long seconds = totalSeconds % 60L;
                    long hours = totalSeconds / 3600L;
                    long minutes = totalSeconds / 60L - 60L * hours;
                    String hms = String.format("%02d : %02d : %02d", hours, minutes, seconds);

                    if (hours <= 0L) {
                        hms = String.format("%02d : %02d", minutes, seconds);
                    }
                    Dashboard.getActionButton(Dashboard.this).setText("GET REWARD\n" + hms);
                    // Size 21 while counting, against 23 for the static label, so the extra time
                    // line fits on the button.
                    Dashboard.getActionButton(Dashboard.this).setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaledSize(21));
                }

                @Override
                public void onFinish() {
                    new StringBuilder().append(gameState.logTag).append("DASHBOARD TIMER FINISH");
                    Dashboard.getActionButton(Dashboard.this).setText("GET \n REWARD");
                    Dashboard.getActionButton(Dashboard.this).setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaledSize(23));
                }
            }.start();
        } else {
            actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaledSize(23));
            actionButton.setText("GET \n REWARD");
        }
    }

    private void animateChipsLeft(ConstraintLayout layout, View targetView, View sourceView, View animatedView, Animation.AnimationListener listener) {
        // The left animation ends on targetView.
        new ChipAnimator2(this, targetView, sourceView).animateLeft(layout, animatedView, targetView, listener);
    }

    private void animateChipsRight(ConstraintLayout layout, View targetView, View sourceView, View animatedView, Animation.AnimationListener listener) {
        // The right animation ends on sourceView.
        new ChipAnimator2(this, targetView, sourceView).animateRight(layout, animatedView, sourceView, listener);
    }

    // Start the count down timer.
    private void startRefreshTimer() {
        // Cancel any earlier countdown, so only one refresh timer can run at a time.
        if (countdown != null) {
            try {
                countdown.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            countdown = null;
        }

        // Runs for 5 s and ticks every 100 ms. onFinish refreshes friends only if no tick saw a
        // nonzero claimCounter first, because a tick that sees one cancels the timer.
        countdown = new CountDownTimer(5000L, 100L) {
            @Override
            public void onFinish() {
                Dashboard.getLookupKey();
                Dashboard.callRefreshFriends(Dashboard.this);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (Dashboard.getClaimCounter(Dashboard.this) != 0) {
                    Dashboard.getLookupKey();
                    Dashboard.getCountdown(Dashboard.this).cancel();
                }
                Dashboard.getLookupKey();
            }
        }.start();
    }

    private void checkTournamentResult() {
        // Cleared before the call so the next showPopup moves on to the next flag.
        isSelected = false;
        kgenHelper.callTournamentResult(Dashboard.this);
    }

    private void startPopupTimer(int seconds) {
        // Negative counts are ignored. Zero still starts a timer that finishes immediately.
        if (seconds < 0) {
            return;
        }
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
            countDownTimer2 = null;
        }
        // seconds * 1000L is done in long, so large second counts do not overflow int.
        countDownTimer2 = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Worked example: 90061 s gives day 1, hour 1, minute 1 and second 1. Days are
                // taken modulo 30 and hours modulo 24.
                int second = (int) (millisUntilFinished / 1000) % 60;
                int minute = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                int hour = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                int day = (int) ((millisUntilFinished / (1000 * 60 * 60 * 24)) % 30);
                String duration = "";
                if (day > 0) {
                    // Each unit string carries a "%d" placeholder for its number. The seconds
                    // string instead has its word "few" replaced by the count.
                    String value = "" + Dashboard.this.getResources()
                            .getString(R.string.countdown_day).replace("%d", String.valueOf(day));
                    duration = duration + value + " : ";
                }
                if (hour >= 0) {
                    String value = "" + Dashboard.this.getResources()
                            .getString(R.string.countdown_hour).replace("%d", String.valueOf(hour));
                    duration = duration + value + " : ";
                }
                if (minute >= 0) {
                    String value = "" + Dashboard.this.getResources()
                            .getString(R.string.countdown_minute).replace("%d", String.valueOf(minute));
                    duration = duration + value + " : ";
                }
                if (second >= 0) {
                    String value = "" + Dashboard.this.getResources()
                            .getString(R.string.countdown_few_sec).replace("few", String.valueOf(second));
                    duration = duration + value;
                }

                // The joined duration replaces the "!!!" marker in the message. The message is
                // then rendered as HTML.
                String message = Dashboard.this.getResources()
                        .getString(R.string.countdown_message).replace("!!!", duration);

                Dashboard.getBinding(Dashboard.this).textView3.setText(Html.fromHtml(message), TextView.BufferType.SPANNABLE);
            }

            @Override
            public void onFinish() {
                try {
                    Dashboard.callRefresh(Dashboard.this);

                    // The pending message is saved only while the popup dialog is still on screen.
                    if (Dashboard.getPopupDialog(Dashboard.this) != null && Dashboard.getPopupDialog(Dashboard.this).isShowing()) {
                        Dashboard.callSaveText(Dashboard.this, gameState.pendingInfo.message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
        // The countdown text is made visible before the first tick writes to it.
        binding.textView3.setVisibility(View.VISIBLE);
        countDownTimer2.start();
    }

    // ---- from Dashboard.18 ----



    public void collapse(final View target) {
        // Collapse restores full opacity on every dimmed view first, so the screen is undimmed
        // even when only the height animation runs.
        separatorView.setVisibility(View.GONE);
        ViewAlphaHelper.setViewAlpha(frameThree, 1.0f);
        ViewAlphaHelper.setViewAlpha(rootLayout, 1.0f);
        ViewAlphaHelper.setViewAlpha(overlayFrame, 1.0f);
        ViewAlphaHelper.setViewAlpha(frameFour, 1.0f);
        ViewAlphaHelper.setViewAlpha(bottomButtonFrame, 1.0f);
        ViewAlphaHelper.setViewAlpha(bonusFrame, 1.0f);
        ViewAlphaHelper.setViewAlpha(frameSix, 1.0f);
        ViewAlphaHelper.setViewAlpha(bannerFrame, 1.0f);
        ViewAlphaHelper.setViewAlpha(chipsLayout, 1.0f);
        ViewAlphaHelper.setViewAlpha(frameA, 1.0f);
        ViewAlphaHelper.setViewAlpha(frameNine, 1.0f);
        ViewAlphaHelper.setViewAlpha(rootLayout2, 1.0f);
        ViewAlphaHelper.setViewAlpha(cashFrame, 1.0f);
        ViewAlphaHelper.setViewAlpha(chatFrame, 1.0f);
        ViewAlphaHelper.setViewAlpha(buttonRow, 1.0f);
        ViewAlphaHelper.setViewAlpha(bottomRow, 1.0f);
        ViewAlphaHelper.setViewAlpha(avatarImage3, 1.0f);
        ViewAlphaHelper.setViewAlpha(adBannerHolder.imageView29, 1.0f);
        // USED TO ANIMATE VIEW CLOSING METHOD START
        if (target == bottomBar2 && expanded) {
            final Animation expandCollapse = AnimationUtils.loadAnimation(this, ThemeAttributeIds.themeAttr07);
            expandCollapse.setInterpolator(new AnticipateInterpolator(1f));
            target.startAnimation(expandCollapse);
            target.setVisibility(View.GONE);
            showMainViews();
        }
        // USED TO ANIMATE VIEW CLOSING METHOD END
        else {
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    if (interpolatedTime == 1) {
                        target.setVisibility(View.GONE);
                    } else {
                        final int initialHeight = retryCount;
                        // retryCount serves as the full height in pixels; each frame shrinks from
                        // it, so it must hold the expanded height before collapse starts.
                        target.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                        target.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            // Duration scales with height in dp: a 300 px height at density 2.0 gives 150 ms.
            a.setDuration((int) (retryCount / target.getContext().getResources().getDisplayMetrics().density));
            showMainViews();
            target.startAnimation(a);
        }
    }

    public void expand(final View target) {
        target.setVisibility(View.VISIBLE);
        if (target == bottomBar2) {
            separatorView.setVisibility(View.VISIBLE);
            // Dims the views behind bottomBar2 to a quarter opacity; collapse sets them back to
            // 1.0 whatever view it closes.
            ViewAlphaHelper.setViewAlpha(overlayFrame, 0.25f);
            ViewAlphaHelper.setViewAlpha(frameFour, 0.25f);
            ViewAlphaHelper.setViewAlpha(bonusFrame, 0.25f);
            ViewAlphaHelper.setViewAlpha(frameThree, 0.25f);
            ViewAlphaHelper.setViewAlpha(rootLayout, 0.25f);
            ViewAlphaHelper.setViewAlpha(bannerFrame, 0.25f);
            ViewAlphaHelper.setViewAlpha(chipsLayout, 0.25f);
            ViewAlphaHelper.setViewAlpha(bottomButtonFrame, 0.25f);
            ViewAlphaHelper.setViewAlpha(frameA, 0.25f);
            ViewAlphaHelper.setViewAlpha(frameNine, 0.25f);
            ViewAlphaHelper.setViewAlpha(rootLayout2, 0.25f);
            ViewAlphaHelper.setViewAlpha(frameSix, 0.25f);
            ViewAlphaHelper.setViewAlpha(chatFrame, 0.25f);
            ViewAlphaHelper.setViewAlpha(buttonRow, 0.25f);
            ViewAlphaHelper.setViewAlpha(bottomRow, 0.25f);
            ViewAlphaHelper.setViewAlpha(avatarImage3, 0.25f);
            ViewAlphaHelper.setViewAlpha(adBannerHolder.imageView29, 0.25f);

        }
        // USED TO ANIMATE VIEW OPENING METHODW START
        if (target == bottomBar2 && expanded) {
            hideMainViews();
            final Animation expandCollapse = AnimationUtils.loadAnimation(this, ThemeAttributeIds.themeAttr41);
            expandCollapse.setInterpolator(new OvershootInterpolator(1f));
            target.startAnimation(expandCollapse);
            return;
        }
        // USED TO ANIMATE VIEW OPENING METHODW END
        hideMainViews();
        // The height is zeroed before the animation starts, so the view grows from nothing instead
        // of jumping to its old size for one frame.
        target.getLayoutParams().height = 0;
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(final float interpolatedTime, final Transformation t) {
                // The last frame sets the height exactly, because the cast truncates: with
                // retryCount 301 at 0.999 the product gives 300.
                target.getLayoutParams().height = (interpolatedTime == 1) ? retryCount : (int) (retryCount * interpolatedTime);
                target.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Same timing as collapse: height divided by density, so 300 px at density 2.0 runs 150
        // ms.
        a.setDuration((int) (retryCount / target.getContext().getResources().getDisplayMetrics().density));
        target.startAnimation(a);
    }



    @Override
    public void finish() {
        // Each release step sits in its own try so one failure does not skip the steps after it.
        super.finish();
        dismissDialogs2();

        try {
            if (this.badgeUpdater != null)
                this.badgeUpdater.releaseSounds();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            // The timers are cancelled and nulled so no tick runs against a finished activity.
            if (this.gameState != null) {

                if (this.gameState.firstTimer != null) {
                    this.gameState.firstTimer.cancel();
                    this.gameState.firstTimer = null;
                }
                if (this.gameState.secondTimer != null) {
                    this.gameState.secondTimer.cancel();
                    this.gameState.secondTimer = null;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        cancelFirstTimer();
        try {
            if (this.gameState.webView != null) {
                // The web view's history and cache are cleared before the reference is dropped.
                this.gameState.webView.clearHistory();
                this.gameState.webView.clearCache(true);
                this.gameState.webView = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            dismissAllDialogs();
            if (this.animationDrawable != null && this.animationDrawable.isRunning())
                this.animationDrawable.stop();

            try {
                if (this.workerThread != null) {
                    // quit() drops messages still queued on the worker without running them.
                    this.workerThread.quit();
                    this.workerThread = null;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            try {
                // A null token removes every pending callback and message. mainHandler is static,
                // so this clears it for every holder, not just this instance.
                if (this.uiHandler != null)
                    this.uiHandler.removeCallbacksAndMessages(null);
                if (this.delayHandler != null)
                    this.delayHandler.removeCallbacksAndMessages(null);

                if (mainHandler != null)
                    mainHandler.removeCallbacksAndMessages(null);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    protected void startTipAnimation() {
        try {
            // Both the label and the animation must exist; otherwise nothing starts.
            if (this.animatedLabel != null && this.fadeAnimation2 != null)
                this.animatedLabel.startAnimation(this.fadeAnimation2);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void bindClickListeners() {
        this.levelSeekBar.setOnTouchListener((view, motionEvent) -> consumeTouch(view, motionEvent));
        this.contentframe2.setOnClickListener(this);
        FrameLayout layout = chipsLayout;
        View separatorView = this.separatorView;
        FrameLayout frameThree = this.frameThree;
        FrameLayout frameFour = this.frameFour;
        FrameLayout contentFrame = this.contentFrame;
        FrameLayout bottomButtonFrame = this.bottomButtonFrame;
        FrameLayout bonusFrame = this.bonusFrame;
        FrameLayout badgeLayout = this.badgeLayout;
        FrameLayout frameSix = this.frameSix;
        ConstraintLayout rootLayout2 = this.rootLayout2;
        LinearLayout bottomBarLayout = this.bottomBarLayout;
        CircleImageView profileImage = this.profileImage;
        TextView view = this.avatarLabel;
        ViewUtils.bindClickTargets(layout, separatorView, frameThree, frameFour, contentFrame,
                        bottomButtonFrame, bonusFrame, badgeLayout, frameSix, rootLayout2, bottomBarLayout,
                        profileImage, view, chipsLabel, bonusLabel, frameA, frameNine, balanceText,
                        bonusText2, optionsFrame, closeIcon, overlayFrame, badgeContainer, avatarImage3, animatedLabel,
                        footerLayout, helpFrame, bannerFlipper, bannerFrame3, bannerLayout3, view, coinsLabel, coinsLabel2,
                        bonusText, actionButton, bottomBar)
                .setOnClickListener(this);
    }

    public void updateScoreTexts() {
        int chipsLen = String.valueOf(this.gameState.chipsAmount).length();
        int coinsLen = String.valueOf(this.gameState.coinsAmount).length();
        // Only strings longer than nine characters are reformatted: 1234567890 (ten digits) or a
        // negative nine-digit value such as -123456789. Shorter amounts leave the labels as they
        // were.
        if (chipsLen > 9) {
            String str = this.gameState.formatAmount(this.gameState.chipsAmount);
            this.chipsLabel.setText(str);
        }
        if (coinsLen > 9) {
            this.bonusText2.setText(String.format(" %s", this.gameState.formatAmount(this.gameState.coinsAmount)));
        }
    }

    public void cancelNotification(int requestCode) {
        // Intent of Notification Receiver class
        Intent notificationIntent = new Intent(this, NotifyUser.class);

        // Create a PendingIntent with FLAG_IMMUTABLE
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this, requestCode, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
        );

        // Get AlarmManager service
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // Cancel the alarm
        alarmManager.cancel(pendingIntent);
    }

    void showDefaultError() {
        showAlert(getResources().getString(ResourceIds2.resourceId2131953220));
    }

    /**
     * One try covers every dialog, so an exception closing one leaves the rest open. Only showing
     * dialogs are closed; a hidden non-null one is kept.
     */
    public void dismissAllDialogs() {
        try {
            if (this.fbNameDialog != null && this.fbNameDialog.isShowing()) {
                C.closeDialog(this, this.fbNameDialog);
            }
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                C.closeDialog(this, this.loadingDialog);
            }
            if (this.errorDialog != null && this.errorDialog.isShowing()) {
                C.closeDialog(this, this.errorDialog);
            }
            if (this.confirmDialog2 != null && this.confirmDialog2.isShowing()) {
                C.closeDialog(this, this.confirmDialog2);
                // These four are nulled after closing so the next use builds a new one; the others
                // are kept for reuse.
                this.confirmDialog2 = null;
            }
            if (this.dailyTaskDialog != null && this.dailyTaskDialog.isShowing()) {
                C.closeDialog(this, this.dailyTaskDialog);
                this.dailyTaskDialog = null;
            }
            if (this.loadingDialog2 != null && this.loadingDialog2.isShowing()) {
                C.closeDialog(this, this.loadingDialog2);
                this.loadingDialog2 = null;
            }
            if (this.confirmDialog3 != null && this.confirmDialog3.isShowing()) {
                C.closeDialog(this, this.confirmDialog3);
                this.confirmDialog3 = null;
            }
            if (this.alertDialog != null && this.alertDialog.isShowing()) {
                C.closeDialog(this, this.alertDialog);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    protected void resetGameState() {
        Logger2.log(Logger2.tag, "MORAEx.......222222..........");

        if (this.animFrame != null)
            this.animFrame.setVisibility(View.GONE);
        // Auto refresh is turned off before the state reset so nothing refreshes from the
        // half-cleared state.
        this.gameState.autoRefresh = false;

        this.gameState.resetUserState();
        EventSender.sendEvent(PayloadUtils.buildSocketJson(), "AS");
        try {
            // The second event has its own try so a failure there does not undo the first send.
            EventSender.sendEvent(new JSONObject(), "SLU");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    protected void fetchNotifications() {
        // Blocking network I/O; Android throws if this runs on the main thread, so callers must
        // run it on a worker.
        try {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) (new URL(this.gameState.feedUrl))
                        .openConnection();
            } catch (MalformedURLException malformedURLException) {
                malformedURLException.printStackTrace();
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
            try {
                // If the connection was not opened, this call throws and the outer catch ends the
                // method with no message. Only a 200 response is posted; any other code is dropped
                // silently.
                if (connection.getResponseCode() == 200) {
                    JSONArray jsonArray = readJsonArray(connection.getInputStream());
                    Message message = new Message();
                    // The array goes to mainHandler as a string under what 1093, so the handler's
                    // case must use the same number; mainHandler must already be set.
                    message.what = 1093;
                    message.obj = jsonArray.toString();
                    mainHandler.sendMessage(message);
                }
            } catch (IOException IOException) {
                IOException.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    protected void openNotificationActivity(JSONObject jSONObject) {
        try {
            JSONArray jsonArray = buildNotificationList(jSONObject);
            Intent intent = new Intent(this.activity, Activity_Notification.class);
            // Intent extras cannot hold a JSONArray, so the list travels as a JSON string.
            intent.putExtra("DATA", jsonArray.toString());
            intent.putExtra("isFromTable", false);
            startActivity(intent);
            // Takes effect only when called right after startActivity.
            overridePendingTransition(ThemeAttributeIds.themeAttr35, 0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void showRewardDialog(DontShowAgainListener listener) {
        Dialog dialog = new Dialog(this, StringResources.StringResource3);
        dialog.setContentView(LayoutResources.LayoutResource86);
        // Not cancelable: only the close button dismisses it, through onDialogCloseClicked.
        dialog.setCancelable(false);
        ImageView closeButton = dialog.findViewById(R.id.closeButton);
        ViewUtils.prepareClickView(closeButton)
                .setOnClickListener(view -> onDialogCloseClicked(dialog, listener, view));
        try {
            // Showing a dialog for a finishing activity can fail with a window error, so the
            // dialog is skipped then.
            if (!this.isFinishing()) {
                this.gameState.showDialogSafely(dialog, this);
            }
        } catch (Exception e) {
            this.gameState.logException(e);
        }
    }

    protected void reportLoginData(String str, String str2, String str3, String str4, JSONArray jsonArray) {
        // Set before the payload is built, so it stays true even if building fails.
        this.gameState.fbLoggedIn = true;
        JSONObject obj = new JSONObject();
        try {
            // The user id is sent only when one is stored; an empty id leaves the key out.
            if (PreferenceManager.getStoredUserId().length() > 0) {
                obj.put(ApiKeys.userIdKey, PreferenceManager.getStoredUserId());
            }
            obj.put(ApiKeys.unKey, str2);
            obj.put(gameState.keys.loginTypeKey, "FB");
            obj.put(gameState.keys.nameKey, str);
            // In cash mode the fixed tag also replaces loginTag in the game state, so later
            // requests that read it get the same value.
            if (this.gameState.cashMode) {
                gameState.loginTag = "YCzkHar";
                obj.put(gameState.keys.tagKey, "YCzkHar");
            } else {
                obj.put(gameState.keys.tagKey, gameState.loginTag);
            }
            obj.put(gameState.keys.tokenKey, str3);
            obj.put(gameState.keys.deviceKey, str4);
            obj.put(gameState.keys.dataKey, jsonArray);
            // The device id is saved before sending, whether or not the server accepts the login.
            PreferenceManager.setDeviceId(str4);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent even after a JSONException, carrying whatever fields were put before it.
        EventSender.sendEvent(obj, "SP");
    }

    // ---- from Dashboard.19 ----

    /**
     * Main dashboard activity. It handles its own view clicks, billing results, KGen events and
     * leaderboard callbacks, and builds the analytics events sent when a table is joined.
     */


    /**
     * Every call creates a new CallbackManager and stores it in the field, so login results reach
     * only the callback registered in this call.
     */
    public void loginWithFacebook() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager loginManager = LoginManager.getInstance();

        // Logging out first clears any current access token, so the read permissions below are
        // requested for a fresh session.
        loginManager.logOut();

        // Set permissions
        loginManager.logInWithReadPermissions(activity, Arrays.asList("public_profile", "user_friends", "email"));

        // Callback registration
        loginManager.registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    // Runs on the UI thread after profile handling fails. If the dialog cannot be
                    // hidden, that is only logged.
                    private void hideLoading(Exception e) {
                        try {
                            dialogHelper.stopAndHide();
                        } catch (Exception e1) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                        try {
                            dialogHelper.stopAndHide();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Logger2.log(Logger2.tag, "Cancel::::::::::");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        try {
                            dialogHelper.stopAndHide();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Logger2.log(Logger2.tag, "Error::::::::");
                    }

                    // Order matters here. The LOGOUT event goes out before the new identity is
                    // stored. reportLoginData reads the values back from PreferenceManager, so
                    // they must be saved first. The guest flag is cleared only if every step
                    // succeeds.
                    private void onProfileLoaded(LoginResult loginResult, JSONObject json, GraphResponse response) {
                        try {
                            runOnUiThread(this::showLoading);
                            // If the Graph request failed and json is null, this line throws. The
                            // outer catch then hides the loading dialog and the guest flag stays
                            // unchanged.
                            Logger2.log(Dashboard.getLookupKey(), "onSuccess: FACEBOOK LOGIN \u2192 3 " + json.toString());

                            EventSender.sendEvent(new JSONObject(), "LOGOUT");

                            // getString throws if "id" or "name" is missing, which skips the rest
                            // of the login.
                            PreferenceManager.setFacebookId(json.getString("id"));
                            PreferenceManager.setFacebookName(json.getString("name"));
                            Logger2.log(Dashboard.getLookupKey(), "onSuccess: FACEBOOK id \u2192 " + PreferenceManager.getFacebookId());


                            try {
                                // A missing email is saved as an empty string. This overwrites any
                                // email stored for an earlier account.
                                if (json.has("email") && json.getString("email") != null) {
                                    PreferenceManager.setFacebookEmail(json.getString("email"));
                                } else {
                                    PreferenceManager.setFacebookEmail("");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                PreferenceManager.setFacebookEmail("");
                            }

                            PreferenceManager.setFacebookToken(loginResult.getAccessToken().getToken());

                            // Same permission names as the ones requested in loginWithFacebook.
                            // Keep the two lists in step.
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put("public_profile");
                            jsonArray.put("user_friends");
                            jsonArray.put("email");

                            reportLoginData(PreferenceManager.getFacebookId(), PreferenceManager.getFacebookName(), PreferenceManager.getFacebookEmail(), PreferenceManager.getFacebookToken(), jsonArray);

                            // Reached only when everything above succeeded.
                            PreferenceManager.setGuestLogin(false);
                        } catch (Exception e) {
                            // The dialog is hidden through the UI thread, not from the calling
                            // thread.
                            runOnUiThread(() -> hideLoading(e));
                            e.printStackTrace();
                        }
                    }

                    // Asks only for the fields that onProfileLoaded reads. It uses the token the
                    // SDK set when login succeeded.
                    private void requestProfile(LoginResult loginResult) {
                        GraphRequest request = GraphRequest.newMeRequest(
                                AccessToken.getCurrentAccessToken(),
                                (object, response) -> onProfileLoaded(loginResult, object, response));
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name,email");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    // A failure to show the dialog is only logged, so profile handling still goes
                    // on.
                    private void showLoading() {
                        try {
                            LoadingDialog loadingDialog = dialogHelper;
                            loadingDialog.show(getResources().getString(R.string.loginProgress));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // If any permission was just denied, including email, login is started again
                    // for public_profile alone. The profile is not requested this round; the next
                    // onSuccess fetches it.
                    private void handleLoginResult(LoginResult loginResult) {
                        if (!loginResult.getRecentlyDeniedPermissions().isEmpty()) {
                            // Ask again for the basic profile permission
                            LoginManager.getInstance()
                                    .logInWithReadPermissions(getHostActivity(Dashboard.this),
                                            Collections.singletonList("public_profile"));
                        } else {
                            // The Graph request is posted to the main handler rather than run
                            // inside the login callback.
                            getMainHandler(Dashboard.this).post(() -> requestProfile(loginResult));
                        }
                    }

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        handleLoginResult(loginResult);
                    }
                });
    }

    // Sends the table join event, only when the feature flag is on
    public void trackSeatEvent(int gameIndex, int seatIndex, int level) {
        // Any value other than "1" returns before the loading dialog is shown, so nothing is left
        // on screen.
        if(!AppUtils.featureFlag.equals("1")) {
            return;
        }
        // Show loading dialog
        try {
            // If the dialog cannot be shown, the event is still sent.
            dialogHelper.show(getResources().getString(R.string.tableJoinProgress));
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject attributes = new JSONObject();

        // gameIndex and seatIndex index arrays in ApiKeys. If one is out of range, the exception
        // is caught and the event keeps only the keys added before it. For example, a bad
        // seatIndex leaves just the game key.
        try {
            ApiKeys apiKeys = gameState.apiKeys;
            // Add game parameter
            attributes.put(apiKeys.gameKey, apiKeys.gameIds[gameIndex]);

            // Add seat parameter
            attributes.put(apiKeys.seatKey, apiKeys.seatIds[seatIndex]);

            // Add level parameter
            attributes.put(apiKeys.levelKey, level);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Send the event
        EventSender.sendEvent(attributes, "FTAJ");
    }

    /**
     * Like trackSeatEvent, but it has no feature-flag check and clears isTableActive. Only the
     * first extra argument is used.
     */
    public void trackSeatEventWithExtra(int gameIndex, int seatIndex, int level, String... extra) {
        // Cleared before the dialog and event, whether or not the event builds fully.
        isTableActive = false;
        // Show loading dialog
        try {
            dialogHelper.show(getResources().getString(R.string.tableJoinProgress));
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject attributes = new JSONObject();

        try {
            ApiKeys apiKeys = gameState.apiKeys;
            // Add game parameter
            attributes.put(apiKeys.gameKey, apiKeys.gameIds[gameIndex]);

            // Add seat parameter
            attributes.put(apiKeys.seatKey, apiKeys.seatIds[seatIndex]);

            // Add level parameter
            attributes.put(apiKeys.levelKey, level);

            // Add variable arguments if provided
            if (extra.length > 0) {
                // Extra arguments after the first are ignored. With none, the feature key is left
                // out.
                attributes.put(apiKeys.featureKey, extra[0]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Send the event
        EventSender.sendEvent(attributes, "FTAJ");
    }

    /**
     * Shows no loading dialog. Adds the given time value and the fixed bonus value from ApiKeys.
     */
    public void trackSeatEventWithValue(int gameIndex, int seatIndex, int level, long value) {
        JSONObject eventData = new JSONObject();

        try {
            ApiKeys apiKeys = gameState.apiKeys;
            // Add game parameter
            eventData.put(apiKeys.gameKey, apiKeys.gameIds[gameIndex]);

            // Add seat parameter
            eventData.put(apiKeys.seatKey, apiKeys.seatIds[seatIndex]);

            // Add level parameter
            eventData.put(apiKeys.levelKey, level);

            // Add time value
            eventData.put(apiKeys.timeKey, value);

            // Add bonus parameter
            eventData.put(apiKeys.bonusKey, apiKeys.bonusValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Send the event
        EventSender.sendEvent(eventData, "FTAJ");
    }

    // Same event with the game given by name
    public void trackNamedEvent(String gameName, int seatIndex, int value) {
        // Show loading dialog
        try {
            dialogHelper.show(getResources().getString(R.string.tableJoinProgress));
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject attributes = new JSONObject();

        // The game name is used as given, not looked up in gameIds. A bad seatIndex still leaves
        // the game key set.
        try {
            // Add game parameter
            attributes.put(gameState.apiKeys.gameKey, gameName);

            // Add seat parameter
            attributes.put(gameState.apiKeys.seatKey, gameState.apiKeys.seatIds[seatIndex]);

            // Add level parameter
            attributes.put(gameState.apiKeys.levelKey, value);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Send the event
        EventSender.sendEvent(attributes, "FTAJ");
    }

    /**
     * status is sent through the level key as 1 or 0, and the source key is always 1.
     */
    public void trackToggleEvent(int gameIndex, int seatIndex, boolean status) {
        // Show loading dialog
        try {
            dialogHelper.show(getResources().getString(R.string.tableJoinProgress));
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject attributes = new JSONObject();

        try {
            ApiKeys apiKeys = gameState.apiKeys;
            // Add game parameter
            attributes.put(apiKeys.gameKey, gameState.apiKeys.gameIds[gameIndex]);

            // Add seat parameter
            attributes.put(apiKeys.seatKey, gameState.apiKeys.seatIds[seatIndex]);

            // Add level parameter (true -> 1, false -> 0)
            attributes.put(apiKeys.levelKey, status ? 1 : 0);

            attributes.put(apiKeys.sourceKey, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Send the event using EventSender
        EventSender.sendEvent(attributes, "FTAJ");
    }

    // Sends the toggle event with the check box state
    public void trackToggleChecked(int gameIndex, int seatIndex) {
        // Reads the check box state at the moment of the call.
        boolean isChecked = checkBox.isChecked();
        trackToggleEvent(gameIndex, seatIndex, isChecked);
    }

    /**
     * Sends only a fixed "variation" pair, with no game or seat keys.
     */
    public void trackVariation(){
        JSONObject eventData = new JSONObject();
        try {
            eventData.put("variation", "variation");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String eventDataasStrng = eventData.toString();
        EventSender.sendEvent(eventData, "FTAJ");

    }

    /**
     * The badge shows pendingCount (the inbox count JRC gives). An unread, visible message sets it
     * to pendingCount + 1, even when pendingCount is 0. The value is set, not added up per message:
     * pendingCount 2 with three such messages still shows "3".
     */
    public void updateNotificationBadge() {
        if (gameState.pendingCount > 0) {
            // Update badge text and show badge
            badgeContainer.setVisibility(View.VISIBLE);
            badgeCountText.setText(String.format("%d", Integer.valueOf(gameState.pendingCount)));
            // Raised only when pendingCount is positive, not for messages alone.
            badgeUpdater.postRaise();
        } else {
            // Hide if no count
            badgeContainer.setVisibility(View.GONE);
        }

        // Show the badge when an unread visible message exists
        try {
            // getJSONObject and getBoolean throw when an item lacks a key. The loop then stops,
            // and items already checked keep their effect.
            for (int i = 0; i < gameState.messageList.getItems().length(); i++) {
                if (gameState.messageList.getItems().getJSONObject(i).getBoolean("unread")
                        && gameState.messageList.getItems().getJSONObject(i).getBoolean("isVisible")) {
                    badgeContainer.setVisibility(View.VISIBLE);
                    badgeCountText.setText(String.format("%d", Integer.valueOf(gameState.pendingCount + 1)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void showErrorDialog(String title, String msg) {
        try {
            // 10 is the platform's TRIM_MEMORY_RUNNING_LOW level.
            onTrimMemory(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Any earlier error dialog is dismissed, so only the newest one is on screen.
            if (errorDialog != null && errorDialog.isShowing()) {
                errorDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        errorDialog = new Dialog(activity, R.style.dialogTheme);
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        errorDialog.setContentView(R.layout.errorDialog);
        errorDialog.setCancelable(true);

        Button closeButton = errorDialog.findViewById(R.id.errorCloseButton);
        TextView titleView = errorDialog.findViewById(R.id.errorTitleText);
        titleView.setTypeface(gameState.typeface);
        // Sizes are in pixels, scaled from design units by gameState.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(26));
        titleView.setText(title);

        TextView messageView = errorDialog.findViewById(R.id.errorMessageText);
        messageView.setTypeface(gameState.typeface);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(30));
        messageView.setText(msg);

        TextView closeText = errorDialog.findViewById(R.id.errorOkText);
        closeText.setTypeface(gameState.typeface);
        closeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(30));

        // The close button and the OK text have separate handlers.
        ViewUtils.clickable(closeButton).setOnClickListener(this::onDialogConfirmClick);
        ViewUtils.clickable(closeText).setOnClickListener(this::onDialogDismissClick);

        // These casts require the views to sit in a ConstraintLayout. Otherwise they throw outside
        // any catch.
        ViewGroup.MarginLayoutParams closeParams = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        // Params are changed after setContentView and before showing, so they apply on the first
        // layout.
        closeParams.width = gameState.scaleWidth(60);
        closeParams.height = gameState.scaleHeight(60);

        View contentLayout = errorDialog.findViewById(R.id.errorContent);
        ViewGroup.MarginLayoutParams contentParams = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
        contentParams.width = gameState.scaleWidth(683);
        contentParams.height = gameState.scaleHeight(326);

        ViewGroup.MarginLayoutParams closeTextParams = (ConstraintLayout.LayoutParams) closeText.getLayoutParams();
        closeTextParams.width = gameState.scaleWidth(250);
        closeTextParams.height = gameState.scaleHeight(60);
        closeTextParams.topMargin = gameState.scaleHeight(20);

        try {
            // Not shown while the activity is finishing, because a dialog on a finishing activity
            // fails to attach.
            if (!this.isFinishing()) {
                gameState.showDialog(errorDialog, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the offer screen only when offer data exists, the array is not empty, the timeout is
     * positive, the offer was not shown yet and isDisplayed is false.
     */
    protected void openMyOffer(String offerType) {
        // Open MyOffer activity if offers are available
        if (gameState.offerData != null && gameState.offerArray.length() > 0
                && gameState.offerTimeout > 0 && !gameState.offerShown && !isDisplayed) {

            Intent myOfferIntent = new Intent(activity, Activity_My_Offer.class);
            myOfferIntent.putExtra(gameState.apiKeys.dataKey, offerType);
            myOfferIntent.putExtra(gameState.apiKeys.offerKey, true);
            startActivity(myOfferIntent);
        }
    }

    // Adds the chip images, then starts the fly animation shortly after
    public void playChipAnimation(ViewGroup container, View source, View target) {
        addChipImages(container, source);
        // The 100 ms delay gives the chip images added above a layout pass before they fly from
        // source to target.
        new Handler(Looper.getMainLooper()).postDelayed(() -> startIconFlyAnimation(source, target, container), 100L);
    }

    void showAlertMessage(String message) {
        try {
            onTrimMemory(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        gameState.showMessageDialog(activity, getResources().getString(R.string.alertTitle), message);
    }

    protected void sendPendingProfileName() {
        // Sent only when the name is non-empty. pendingName is not cleared here, so calling again
        // sends it again.
        if (pendingName != null && pendingName.length() > 0) {
            try {
                EventSender.sendEvent(new JSONObject().put(ApiKeys.profileNameKey, pendingName), "UpdateProfileInfo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    void cancelSecondTimer() {
        // Setting the field to null makes a second cancel harmless and lets a new timer be
        // created.
        if (secondTimer != null) {
            secondTimer.cancel();
            secondTimer = null;
        }
    }

    void cancelAutoSpinTimer() {
        if (autoSpinTimer != null) {
            autoSpinTimer.cancel();
            autoSpinTimer = null;
        }
    }

    public int getEmojiResourceId(int index) {
        // Looks up a drawable by name, for example index 3 gives "emoji3". Returns 0 when no such
        // drawable exists.
        String emojiName = "emoji" + index;
        return getResources().getIdentifier(emojiName, "drawable", getPackageName());
    }

    public boolean requestNotificationPermission() {
        try {
            // POST_NOTIFICATIONS must be requested at runtime only above S_V2. true means the
            // request was made, not that it was granted. 112 is the request code the result
            // arrives with.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"},
                        112);
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Uses the loadingDialog field for the input dialog and dismisses any earlier one first.
     */
    public void showInputDialog(String initialText) {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialog = new Dialog(activity, R.style.dialogTheme);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.inputDialog);
        loadingDialog.setCancelable(true);

        Button submitButton = (Button) loadingDialog.findViewById(R.id.inputSubmitButton);
        TextView statusText = (TextView) loadingDialog.findViewById(R.id.inputTitleText);
        EditText inputField = (EditText) loadingDialog.findViewById(R.id.inputField);
        ImageView closeIcon = (ImageView) loadingDialog.findViewById(R.id.inputCloseIcon);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling, by back or by touching outside, goes through the close icon, so
                // onUsernameConfirm also runs on cancel.
                closeIcon.performClick();
            }
        });
        ViewUtils.clickable(closeIcon).setOnClickListener(view -> onUsernameConfirm(inputField, view));
        ViewUtils.clickable(submitButton).setOnClickListener(view -> onUsernameSubmit(inputField, view));

        FrameLayout container = (FrameLayout) loadingDialog.findViewById(R.id.inputHeader);
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Heights use scaleValue and widths use scaleWidth.
        containerParams.height = gameState.scaleValue(76);

        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeIcon.getLayoutParams();
        closeParams.width = gameState.scaleWidth(76);
        closeParams.height = gameState.scaleValue(76);


        statusText.setTypeface(gameState.typeface);
        inputField.setTypeface(gameState.typeface);
        submitButton.setTypeface(gameState.typeface);

        statusText.setTextColor(getResources().getColor(R.color.dialogText));
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleValue(28));
        inputField.setTextColor(getResources().getColor(R.color.dialogText));
        inputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleValue(30));
        // String.format turns a null initialText into "null".
        inputField.setText(String.format("%s", initialText));
        submitButton.setTextColor(Color.WHITE);
        submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleValue(26));

        submitButton.setText(getResources().getString(R.string.submitLabel));
        statusText.setText(getResources().getString(R.string.inputTitle));

        LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) inputField.getLayoutParams();
        inputParams.width = gameState.scaleWidth(480);
        inputParams.height = gameState.scaleValue(80);

        LinearLayout.LayoutParams submitParams = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
        submitParams.topMargin = gameState.scaleValue(40);
        submitParams.width = gameState.scaleWidth(200);
        // Keeps the 200:60 shape of the width: a scaled width of 300 gives a height of 90.
        // Multiplying before dividing keeps the integer rounding to under one pixel.
        submitParams.height = gameState.scaleWidth(200) * 60 / 200;
        try {
            if (!this.isFinishing()) {
                gameState.showDialog(loadingDialog, activity);
            }
        } catch (Exception e) {

        }
    }

    // Same event with the bonus flag set
    public void trackBonusEvent(int gameIndex, int seatIndex, int value) {
        // A failure to show the dialog is ignored without logging.
        try {
            dialogHelper.show(getResources().getString(R.string.tableJoinProgress));
        } catch (Exception e) {

        }

        JSONObject json = new JSONObject();
        try {
            ApiKeys apiKeys = gameState.apiKeys;
            json.put(apiKeys.gameKey, apiKeys.gameIds[gameIndex]);
            json.put(apiKeys.seatKey, apiKeys.seatIds[seatIndex]);
            // The bonus flag is always 1 here.
            json.put(apiKeys.bonusFlagKey, 1);
            json.put(apiKeys.levelKey, value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventSender.sendEvent(json, "FTAJ");
    }

    // ---- from Dashboard.20 ----

    /**
     * Main lobby screen. It also receives billing, KGen event and KGen leaderboard callbacks.
     */


    /**
     * Starts a Facebook login. Ads are disabled, the user cache is cleared and
     * PreferenceManager.loginInProgress is set to true before the SDK is called. Only cancel,
     * error, or a fully saved profile sets that flag back to false.
     */
    public void startFacebookLogin() {
        // Every social link is reset to uncollected and the list is saved before login, so the
        // saved state does not depend on the login result.
        for (int i = 0; i < socialLinks.getData().size(); i++) {
            SocialMedia socialMedia = socialLinks.getData().get(i);
            socialMedia.setCollected(false);
        }
        socialLinks.setToLaunch(true);
        PreferenceManager.setSocialMediaLinks(socialLinks.toString());

        Advertisement.getInstance(Dashboard.this).setEnabled(false);
        appConfig.adShowing = false;
        appConfig.userCache.entries.clear();
        PreferenceManager.loginInProgress = true;
        callbackManager = CallbackManager.Factory.create();

        // Set permissions


        LoginManager loginManager = LoginManager.getInstance();


        // The friends and email permissions are requested only when that preference is on;
        // otherwise the request asks for public_profile alone.
        if (PreferenceManager.isFriendsPermissionEnabled())
            loginManager.logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends", "email"));
        else
            loginManager.logInWithReadPermissions(this, Collections.singletonList("public_profile"));


        // The callback goes on the CallbackManager created above in this call. Each login attempt
        // gets its own manager.
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {


                getLogTag();
                new StringBuilder().append("Tester123 onSuccess: ").append(loginResult.toString());

                Handler handler = getMessageHandler(Dashboard.this);

                // The profile request is posted to the handler from getMessageHandler rather than
                // run inside the SDK callback.
                handler.post(() -> requestFacebookProfile(loginResult));

            }


            // This does the same as onCancel. It is reached from the failure path of
            // saveFacebookProfile through runOnUiThread.
            private void onLoginCancelled() {
                try {
                    PreferenceManager.loginInProgress = false;
                    dialogHelper.stopAndHide();

                } catch (Exception ex) {

                }
            }

            @Override
            public void onCancel() {
                try {
                    PreferenceManager.loginInProgress = false;
                    dialogHelper.stopAndHide();
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(FacebookException error) {
                new StringBuilder().append("Tester123 onSuccess:error. ").append(error.getMessage());
                try {
                    PreferenceManager.loginInProgress = false;
                    dialogHelper.stopAndHide();
                } catch (Exception e) {

                }
            }

            // A failure to show the loading message is only printed, so the login still goes
            // ahead.
            private void showLoginMessage() {
                try {
                    dialogHelper.show(getResources().getString(R.string.resourceId2131952499));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Handles the Graph "me" result. If object is null, or "id" or "name" is missing, the
            // outer catch runs and the login is treated as cancelled: the flag is reset and the
            // dialog is hidden.
            private void saveFacebookProfile(LoginResult loginResult, JSONObject object, GraphResponse response) {
                try {
                    runOnUiThread(() -> showLoginMessage());

                    getLogTag();
                    new StringBuilder().append("onSuccess: FACEBOOK LOGIN →   1" + " ").append(object.toString());

                    // The LOGOUT event is sent before the new Facebook id overwrites the stored
                    // one.
                    EventSender.sendEvent(new JSONObject(), "LOGOUT");
                    PreferenceManager.setFacebookId(object.getString("id"));
                    Logger.log(getLogTag(), "onSuccess: FACEBOOK id → " + PreferenceManager.getFacebookId());
                    PreferenceManager.setFacebookName(object.getString("name"));


                    // Email is optional. Any failure while reading it stores an empty string, so
                    // reportLoginData always gets a value.
                    try {
                        if (object.has("email") && (object.getString("email") != null))
                            PreferenceManager.setFacebookEmail(object.getString("email"));
                        Logger.log(getLogTag(), "onSuccess: FACEBOOK LOGIN →  " + object.toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        PreferenceManager.setFacebookEmail("");
                    }

                    PreferenceManager.setFacebookToken(loginResult.getAccessToken().getToken());

                    // This list always names all three permissions, even when only public_profile
                    // was requested.
                    JSONArray permissions = new JSONArray();
                    permissions.put("public_profile");
                    permissions.put("user_friends");
                    permissions.put("email");

                    // The values are read back from PreferenceManager, so they are exactly what
                    // was just stored.
                    reportLoginData(PreferenceManager.getFacebookId(), PreferenceManager.getFacebookName(), PreferenceManager.getFacebookEmail(), PreferenceManager.getFacebookToken(), permissions);

                    // Guest mode ends and the in-progress flag clears only after reportLoginData
                    // returns without throwing.
                    PreferenceManager.setGuestLogin(false);
                    PreferenceManager.loginInProgress = false;
                } catch (Exception e) {

                    new StringBuilder().append("Tester123 onSuccess:e ").append(e.getMessage());
                    runOnUiThread(() -> onLoginCancelled());
                    e.printStackTrace();
                }

            }

            private void requestFacebookProfile(LoginResult loginResult) {
// Use GraphRequest to get user details

                GraphRequest request = GraphRequest.newMeRequest(

                        AccessToken.getCurrentAccessToken(),

                        (object, response) -> saveFacebookProfile(loginResult, object, response));

// Request specific fields

                Bundle parameters = new Bundle();

                // Only these three fields are asked for. The code above needs "id" and "name", and
                // treats "email" as optional.
                parameters.putString("fields", "id,name,email");

                request.setParameters(parameters);

                request.executeAsync();

            }
        });
    }

    /**
     * Reapplies all language-dependent text and typefaces. It is safe to call again after the
     * language changes.
     */
    void updateLanguageText() {
        new StringBuilder().append("setLanguangeText:getLanguage ").append(PreferenceManager.getLanguage());
        new StringBuilder().append("setLanguangeText:getResources().getString(R.string.play_hukam) ").append(getResources().getString(R.string.resourceId2131952796));
        // For English the text views are hidden and the binding's image views are shown; any other
        // language does the reverse. This swap is skipped when mainBinding is null, but everything
        // after this block still runs.
        if (mainBinding != null) {

            if (PreferenceManager.getLanguage().equalsIgnoreCase("en")) {

                headerLabel.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                playHukamText.setVisibility(View.GONE);
                footerText.setVisibility(View.GONE);
                nameText2.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                amountText2.setVisibility(View.GONE);
                scoreTextH.setVisibility(View.GONE);
                actionText.setVisibility(View.GONE);
                chipsTextView.setVisibility(View.GONE);
                mainBinding.imageView20.setVisibility(View.VISIBLE);
                mainBinding.imageView17.setVisibility(View.VISIBLE);
                mainBinding.imageView18.setVisibility(View.VISIBLE);
                mainBinding.imageView22.setVisibility(View.VISIBLE);
                mainBinding.imageView24.setVisibility(View.VISIBLE);
                mainBinding.imageView11.setVisibility(View.VISIBLE);
                mainBinding.imageView19.setVisibility(View.VISIBLE);
                mainBinding.imageView21.setVisibility(View.VISIBLE);
                mainBinding.imageView25.setVisibility(View.VISIBLE);
                mainBinding.imageView4.setVisibility(View.VISIBLE);

            } else {

                headerLabel.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.VISIBLE);
                playHukamText.setVisibility(View.VISIBLE);
                footerText.setVisibility(View.VISIBLE);
                nameText2.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                amountText2.setVisibility(View.VISIBLE);
                scoreTextH.setVisibility(View.VISIBLE);
                actionText.setVisibility(View.VISIBLE);
                chipsTextView.setVisibility(View.VISIBLE);
                mainBinding.imageView20.setVisibility(View.GONE);
                mainBinding.imageView17.setVisibility(View.GONE);
                mainBinding.imageView18.setVisibility(View.GONE);
                mainBinding.imageView22.setVisibility(View.GONE);
                mainBinding.imageView24.setVisibility(View.GONE);
                mainBinding.imageView11.setVisibility(View.GONE);
                mainBinding.imageView19.setVisibility(View.GONE);
                mainBinding.imageView21.setVisibility(View.GONE);
                mainBinding.imageView25.setVisibility(View.GONE);
                mainBinding.imageView4.setVisibility(View.GONE);
            }

        }
        // The chip count goes through appConfig.numberFormat, so its grouping follows that
        // formatter and not the literal value.
        balanceLabel.setText(getResources().getString(R.string.resourceId2131952477) + " " + appConfig.numberFormat.format(appConfig.chips));
        updateScoreTexts();
        footerTextF.setText(getResources().getString(R.string.resourceId2131952514));
        helpTextView.setText(getResources().getString(R.string.resourceId2131952876));
        // Each of these views gets two colours in a row; only the second (white) stays.
        amountText2.setTextColor(Color.parseColor("#03A778"));
        amountText2.setTextColor(Color.parseColor("#FFFFFF"));
        scoreTextH.setTextColor(Color.parseColor("#FBDA0F"));
        scoreTextH.setTextColor(Color.parseColor("#FFFFFF"));
        infoTextView.setText(Html.fromHtml(getResources().getString(R.string.resourceId2131952022)), TextView.BufferType.SPANNABLE);
        balanceText2.setText(Html.fromHtml(getResources().getString(R.string.resourceId2131952905)), TextView.BufferType.SPANNABLE);
        // The texts are blanked first and then set again from resources in the current language.
        descriptionText.setText("");
        headerLabel.setText("");
        hintText.setText("");
        footerText.setText("");
        playHukamText.setText("");
        cardText.setText("");
        checkBox.setText("");
        nameText2.setText("");
        nameText.setText("");
        scoreTextE.setText("");
        statusText.setText("");
        amountText2.setText("");
        scoreTextH.setText("");
        descriptionText.setText(getResources().getString(R.string.resourceId2131951707));
        headerLabel.setText(getResources().getString(R.string.resourceId2131952804));
        hintText.setText(getResources().getString(R.string.resourceId2131952725));
        footerText.setText(getResources().getString(R.string.resourceId2131952799));
        playHukamText.setText(getResources().getString(R.string.resourceId2131952796));
        cardText.setText(getResources().getString(R.string.resourceId2131952796));
        checkBox.setText(getString(R.string.resourceId2131952817));
        nameText2.setText(getResources().getString(R.string.resourceId2131952810));
        nameText.setText(getResources().getString(R.string.resourceId2131952078));
        scoreTextE.setText(getResources().getString(R.string.resourceId2131952850));
        statusText.setText(getResources().getString(R.string.resourceId2131952850));
        amountText2.setText(getResources().getString(R.string.resourceId2131952808));
        scoreTextH.setText(getResources().getString(R.string.resourceId2131952173));
        footerText2.setText(getResources().getString(R.string.resourceId2131952909));
        shimmerText.setText(getResources().getString(R.string.resourceId2131952542));
        chipsLabel.setText(getResources().getString(R.string.resourceId2131952359));
        coinsLabel.setText(getResources().getString(R.string.resourceId2131952571));
        bonusText.setText(getResources().getString(R.string.resourceId2131951720));
        actionButton.setText("GET \n REWARD");
        balanceLabel.setTypeface(appConfig.typeface);
        titleText.setTypeface(appConfig.typeface);
        bonusText2.setTypeface(appConfig.typeface);
        shimmerText.setTypeface(appConfig.typeface);


        updateScoreTexts();
        footerTextF.setTypeface(appConfig.typeface);
        helpTextView.setTypeface(appConfig.typeface);
        headerLabel.setTypeface(appConfig.typeface);
        hintText.setTypeface(appConfig.typeface);
        footerText.setTypeface(appConfig.typeface);
        playHukamText.setTypeface(appConfig.typeface);
        cardText.setTypeface(appConfig.typeface);
        nameText2.setTypeface(appConfig.typeface);
        nameText.setTypeface(appConfig.typeface);
        scoreTextE.setTypeface(appConfig.typeface);
        statusText.setTypeface(appConfig.typeface);
        amountText2.setTypeface(appConfig.typeface);
        scoreTextH.setTypeface(appConfig.typeface);
        footerText2.setTypeface(appConfig.typeface);
        dialogHeadingTextView.setText(getResources().getString(R.string.resourceId2131952710));
        updateModeCard();


        // Locale.ENGLISH keeps the reward total in ASCII digits whatever language is chosen.
        actionLabel.setText(String.format(Locale.ENGLISH, getString(R.string.resourceId2131952181), audioCallRewardTotal));

    }
    // ==================== NOTIFICATIONS ====================

    protected void scheduleNotifications(JSONArray response) throws JSONException {

        // Schedules one daily alarm per entry in response, each with its hour (tKey) and message
        // (mKey). An empty response throws JSONException in the log line below, before any alarm
        // is set.
        Logger.log(Logger.tag, "_NOTIFICATION DATA.....::::::" + response);

        // Cancel the previously stored notifications and store the new payload.
        if (PreferenceManager.getNotificationData().length() > 0) {
            JSONArray storedNotifications = new JSONArray(PreferenceManager.getNotificationData());
            // The indexes 0..n-1 match the positions that scheduleDailyNotification uses as
            // PendingIntent request codes.
            for (int i = 0; i < storedNotifications.length(); i++) {
                cancelNotification(i);
            }
            // The new payload is saved only when earlier data existed; on the first run nothing is
            // stored here.
            PreferenceManager.setNotificationData(response.toString());
        }

        // Schedule one daily notification per entry.
        Logger.log(Logger.tag, "_NOTIFI::::::::" + response.getJSONObject(0).getInt(appConfig.apiKeys.tKey) + "::::::" + response.getJSONObject(0).getString(appConfig.apiKeys.mKey));
        for (int i = 0; i < response.length(); i++) {
            scheduleDailyNotification(
                    i,
                    response.getJSONObject(i).getInt(appConfig.apiKeys.tKey),
                    response.getJSONObject(i).getString(appConfig.apiKeys.mKey)
            );
        }
    }

    /**
     * Command 1 is pause, 2 is game end, 3 is scratch card and 4 is result; any other value,
     * including 0 and negatives, falls through to red/black. Each kind rolls its own chance
     * through AdProbability. An ad loads only if the roll passes and appConfig.adShowing is false.
     */
    public void handleAdConfig(int command) {
        if (command == 1) {
            new StringBuilder().append("onResume:random.... ").append(firebaseConfig.pauseAdChance);
            if (AdProbability.shouldShowPauseAd()) {

                new StringBuilder().append("onResume:random.... " + "545454645456456 ").append(!appConfig.adShowing);
                if (!appConfig.adShowing) {
                    Advertisement.getInstance(Dashboard.this).loadAd(Dashboard.this, null);
                }
            }

        } else if (command == 2) {
            new StringBuilder().append("onResume:random.... ").append(firebaseConfig.gameEndAdChance);
            if (AdProbability.shouldShowGameEndAd()) {
                if (!appConfig.adShowing) {
                    Advertisement.getInstance(Dashboard.this).loadAd(Dashboard.this, null);
                    Logger.log(Dashboard.logTag, "handleMessage: Show Ads");
                }
            }
        } else if (command == 3) {
            new StringBuilder().append("onResume:random.... ").append(firebaseConfig.scratchCardAdChance);
            if (AdProbability.shouldShowScratchCardAd()) {
                if (!appConfig.adShowing) {
                    Advertisement.getInstance(Dashboard.this).loadAd(Dashboard.this, null);
                    Logger.log(Dashboard.logTag, "handleMessage: Show Ads");
                }
            }
        } else if (command == 4) {
            new StringBuilder().append("onResume:random.... ").append(firebaseConfig.resultAdChance);
            if (AdProbability.shouldShowResultAd()) {
                if (!appConfig.adShowing) {
                    Advertisement.getInstance(Dashboard.this).loadAd(Dashboard.this, null);
                    Logger.log(Dashboard.logTag, "handleMessage: Show Ads");
                }
            }
        } else {

            new StringBuilder().append("onResume:random.... ").append(firebaseConfig.redBlackAdChance);
            if (AdProbability.shouldShowRedBlackAd()) {
                if (!appConfig.adShowing) {
                    Advertisement.getInstance(Dashboard.this).loadAd(Dashboard.this, null);
                    Logger.log(Dashboard.logTag, "handleMessage: Show Ads");
                }
            }
        }

    }

    /**
     * position is both the request code and an extra. Calling again with the same position
     * replaces that alarm's message, because of FLAG_UPDATE_CURRENT.
     */
    public void scheduleDailyNotification(int position, int hour, String message) {


        // Next time the given hour comes round
        Calendar nextDay = Calendar.getInstance();
        // The current hour counts as past. At 14:30, hour 14 fires tomorrow at 14:00, while hour
        // 15 fires today at 15:00.
        if (hour <= nextDay.get(Calendar.HOUR_OF_DAY)) {
            // Calendar is lenient by default, so day 31 + 1 rolls into the next month.
            nextDay.set(Calendar.DATE, nextDay.get(Calendar.DATE) + 1); // Move to tomorrow
        }
        // Only hour and minute are set. Seconds and milliseconds keep the current time's values.
        nextDay.set(Calendar.HOUR_OF_DAY, hour); // Set the desired hour
        nextDay.set(Calendar.MINUTE, 0);


        Intent notificationIntent = new Intent(this, NotifyUser.class);
        notificationIntent.putExtra(appConfig.apiKeys.dataKey, message);
        notificationIntent.putExtra(ApiKeys.requestsKey, position);
        // Set the alarm to trigger the broadcast
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, position, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP with INTERVAL_DAY repeats at the same wall-clock time each day and wakes the
        // device.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextDay.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * The dialog cannot be cancelled, so pressing OK and going to the home screen is the only way
     * to close it.
     */
    public void showAlertDialog(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(Dashboard.this).create();
        alertDialog.setTitle("Alert");
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", (dialog, which) -> goToHomeScreen(dialog, which));
        C.getInstance().showDialog(alertDialog, Dashboard.this);
    }

    // ---- from Dashboard.21 ----

    /**
     * Dashboard screen. Also receives billing, KGen event and KGen leaderboard callbacks.
     */


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // callbackManager may be null here. When set, it gets every activity result so
            // Facebook SDK flows receive their outcome. Exceptions are logged only, so a failing
            // callback never stops the activity.
            if(callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds a fresh popup on every call. Any popup already showing is dismissed first, so at most
     * one confirmDialog is on screen. strt and end are passed unchanged to submitOtpRequest when
     * the submit button is pressed.
     */
    void showPopupDialog(String __selectedTab, String data, boolean checkForButtons, long strt, long end, String selectedSportLabel, String hForm)
    {

        try {
            // Dismiss before dropping the reference, or the old dialog's window would stay
            // attached with nothing left to close it.
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }

            confirmDialog = null;

        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append(">>>>>>>> EXCEPTION 22222 >>> ").append(e.toString());
        }
        confirmDialog = new Dialog(this, R.style.DialogTheme);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        confirmDialog.setContentView(R.layout.dialog_popup);
        TextView hFormHeadingText = (TextView) confirmDialog.findViewById(R.id.popupTitle);
        hFormHeadingText.setTypeface(gameState.typeface);
        // Sizes use raw pixels, so values from scaleHeight and scaleWidth are applied as given,
        // without system scaling.
        hFormHeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(32));

        TextView titlePopupText = (TextView) confirmDialog.findViewById(R.id.popupSubtitle);
        titlePopupText.setTypeface(gameState.typeface);
        titlePopupText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(26));

        TextView hFormHeadingValue = (TextView) confirmDialog.findViewById(R.id.popupMessage);
        hFormHeadingValue.setTypeface(gameState.typeface);
        hFormHeadingValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(22));
        hFormHeadingValue.setPadding(gameState.scaleWidth(40), gameState.scaleHeight(20), gameState.scaleWidth(40), gameState.scaleHeight(20));

        TextView msgText = (TextView) confirmDialog.findViewById(R.id.popupStatus);
        msgText.setTypeface(gameState.typeface);
        msgText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(18));
        msgText.setPadding(gameState.scaleWidth(40), gameState.scaleHeight(20), gameState.scaleWidth(40), gameState.scaleHeight(20));
        msgText.setText("");


        Button playButton = (Button) confirmDialog.findViewById(R.id.popupSubmit);
        playButton.setTypeface(gameState.typeface);
        playButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(22));
        playButton.setPadding(gameState.scaleWidth(40), gameState.scaleHeight(0), gameState.scaleWidth(40), gameState.scaleHeight(0));

        Button otpSubmit = (Button) confirmDialog.findViewById(R.id.popupSecondButton);
        otpSubmit.setTypeface(gameState.typeface);
        otpSubmit.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(22));
        otpSubmit.setPadding(gameState.scaleWidth(40), gameState.scaleHeight(0), gameState.scaleWidth(40), gameState.scaleHeight(0));
        // The second button is always hidden in this popup. Only popupSubmit is wired.
        otpSubmit.setVisibility(View.GONE);


        final EditText phoneNumberText = (EditText) confirmDialog.findViewById(R.id.popupInput);
        phoneNumberText.setTypeface(gameState.typeface);
        phoneNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(22));
        phoneNumberText.setPadding(gameState.scaleWidth(20), gameState.scaleHeight(0), gameState.scaleWidth(0), gameState.scaleHeight(0));

        final EditText otpNumberText = (EditText) confirmDialog.findViewById(R.id.popupCodeInput);
        otpNumberText.setTypeface(gameState.typeface);
        otpNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(22));
        otpNumberText.setPadding(gameState.scaleWidth(0), gameState.scaleHeight(0), gameState.scaleWidth(0), gameState.scaleHeight(0));
        otpNumberText.setVisibility(View.VISIBLE);
        // The code field is prefilled with hForm. Input focus goes to the first field.
        otpNumberText.setText(hForm);

        phoneNumberText.requestFocus();

        Button closePopupButton = (Button) confirmDialog.findViewById(R.id.popupClose);

        // These layout params are edited in place before the dialog is shown. The new sizes
        // therefore take effect in the first layout pass.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) confirmDialog.findViewById(R.id.bgView).getLayoutParams();
        layoutParams.width = gameState.scaleWidth(700);
        layoutParams.height = gameState.scaleHeight(450);

        ConstraintLayout.LayoutParams closePopupButtonLayoutParams = (ConstraintLayout.LayoutParams) closePopupButton.getLayoutParams();
        closePopupButtonLayoutParams.width = gameState.scaleWidth(60);
        closePopupButtonLayoutParams.height = gameState.scaleHeight(60);

        ConstraintLayout.LayoutParams playBottonLayoutParams = (ConstraintLayout.LayoutParams) playButton.getLayoutParams();
        playBottonLayoutParams.width = gameState.scaleWidth(218);
        playBottonLayoutParams.height = gameState.scaleHeight(56);

        ConstraintLayout.LayoutParams otpSubmitButtonLayoutParams = (ConstraintLayout.LayoutParams) otpSubmit.getLayoutParams();
        otpSubmitButtonLayoutParams.width = gameState.scaleWidth(218);
        otpSubmitButtonLayoutParams.height = gameState.scaleHeight(56);
        otpSubmitButtonLayoutParams.leftMargin = gameState.scaleWidth(40);

        ConstraintLayout.LayoutParams phoneNumberTextLayoutParams = (ConstraintLayout.LayoutParams) phoneNumberText.getLayoutParams();

        phoneNumberTextLayoutParams.height = gameState.scaleHeight(60);
        phoneNumberTextLayoutParams.leftMargin = gameState.scaleWidth(10);
        phoneNumberTextLayoutParams.rightMargin = gameState.scaleWidth(80);

        ConstraintLayout.LayoutParams otpNumberTextLayoutParams = (ConstraintLayout.LayoutParams) otpNumberText.getLayoutParams();
        otpNumberTextLayoutParams.width = gameState.scaleWidth(120);
        otpNumberTextLayoutParams.height = gameState.scaleHeight(60);
        otpNumberTextLayoutParams.leftMargin = gameState.scaleWidth(80);
        otpNumberTextLayoutParams.rightMargin = gameState.scaleWidth(10);

        ConstraintLayout.LayoutParams hFormHeadingTextLayoutParams = (ConstraintLayout.LayoutParams) confirmDialog.findViewById(R.id.headingTextLayout).getLayoutParams();
        hFormHeadingTextLayoutParams.leftMargin = gameState.scaleWidth(60);
        hFormHeadingTextLayoutParams.rightMargin = gameState.scaleWidth(60);

        hFormHeadingText.setText(__selectedTab);
        hFormHeadingValue.setText(selectedSportLabel);

        // The subtitle shows only when checkForButtons is true and data is non-empty. data is read
        // only when checkForButtons is true, so a null data is tolerated only in that case.
        if (checkForButtons && data.length() > 0) {
            titlePopupText.setVisibility(View.VISIBLE);
            titlePopupText.setText(data);
        } else {
            titlePopupText.setVisibility(View.GONE);
            titlePopupText.setText("");
        }

        closePopupButton.setOnClickListener(v -> dismissOfferDialog(v));

        playButton.setOnClickListener(v -> submitOtpRequest(phoneNumberText, otpNumberText, strt, end, msgText, v));

        try {

            // Showing a dialog on a finishing activity fails with a bad window token, so the
            // dialog is built but not shown then.
            if (!isFinishing()) {
                gameState.showDialog(confirmDialog, this);
            }

        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append(">>>>>>>> EXCEPTION 33333 >>> ").append(e.toString());
        }

    }

    void showMessage(final String title, String msg, boolean twoButton) {

        try {
            // Signals a low-memory trim to this activity before the alert opens. Any failure is
            // ignored and the alert is still shown.
            onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        }catch (Exception e){
            e.getLocalizedMessage();
        }

        if (twoButton) {
            // The user's choice in the two-button alert is routed to onTabSelected.
            gameState.showTwoButtonAlert( this,title, msg, getResources().
                    getString(R.string.alert_positive), getResources().getString(R.string.alert_negative), "",
                    which -> onTabSelected(which));

        } else {
            gameState.showAlert(this,title, msg);
        }

    }

    /**
     * Schedules one wake-up broadcast to NotifyUser for when the magic box bonus is ready. The
     * delay is (4800 - magicBoxTimer) * 3 seconds. For example, magicBoxTimer 4000 gives 800 * 3 =
     * 2400 s, so the alarm fires 2,400,000 ms from now. If magicBoxTimer is above 4800, the time
     * is already past, and AlarmManager delivers the alarm at once.
     */
    void scheduleMagicBoxAlarm() {
        // Clears any earlier magic box notification under the same request code before scheduling
        // a new one.
        cancelNotification(gameState.magicBoxRequestCode);
        Calendar calendar;
        Intent notifyIntent;
        PendingIntent pendingIntent;
        // Trigger time of the magic box bonus notification
        long time = (int) ((4800L - gameState.magicBoxTimer) * 3L) * 1000L + System.currentTimeMillis();
        calendar = Calendar.getInstance();
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        calendar.setTimeInMillis(System.currentTimeMillis());
        notifyIntent = new Intent(this, NotifyUser.class);

            // Extras are not part of PendingIntent matching. The request code and target class
            // identify this alarm.
            notifyIntent.putExtra(ApiKeys.requestsKey, 5);
            notifyIntent.putExtra(gameState.keys.dataKey, "Magic Box Bonus is ready, Collect it Now!!");

        pendingIntent = PendingIntent.getBroadcast(this, gameState.magicBoxRequestCode,
                notifyIntent, PendingIntent.FLAG_IMMUTABLE);

        boolean alarmExists = (PendingIntent.getBroadcast(this, gameState.magicBoxRequestCode,
                notifyIntent, PendingIntent.FLAG_IMMUTABLE) != null);
        if (alarmExists)
            alarmManager.cancel(pendingIntent);

        // set() with a matching PendingIntent replaces any alarm already registered for it, so
        // repeated calls leave a single pending alarm.
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, PendingIntent.getBroadcast(this, gameState.magicBoxRequestCode,
                notifyIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Passes type under "values" and __selectedTab as the message to Activity_Suspend.
     */
    protected void startSuspendActivity(String type, String __selectedTab) {
        Intent intent = new Intent(activity, Activity_Suspend.class);
        intent.putExtra("values", type);
        intent.putExtra(gameState.keys.messageKey, __selectedTab);

        startActivity(intent);

    }

    /**
     * Refreshes balance, level, chips and bonus from gameState. It must run on the UI thread,
     * since it writes to views directly.
     */
    public void updateChipsDisplay() {
        balance.setText(getResources().getString(R.string.balance_label) + " " + gameState.formatAmount(gameState.balanceAmount));
        levelSeekBar.setProgress(gameState.levelProgress);

        try {
                chips.setText(String.format(" %s", gameState.formatAmount(gameState.chipsAmount)));

                chips.setText(String.format(" %s", gameState.formatAmount(gameState.chipsAmount)));

        } catch (Exception e) {
            e.printStackTrace();
            // If formatAmount throws, chips fall back to plain numberFormat output, so the label
            // still shows a value.
            chips.setText(String.format(" %s", gameState.numberFormat.format(gameState.chipsAmount)));

        }
        bonusText2.setText(String.format(" %s", gameState.formatAmount(gameState.bonusAmount)));

        updateScoreTexts();

    }

    /**
     * Fills the dashboard icon and button from the cached third-party JSON. This runs only when
     * ads are not removed.
     */
    public void loadThirdPartyAds() {
        new StringBuilder().append("onCreate:Third_partyAds.... ").append(gameState.thirdPartyJson);

        if (!gameState.adsRemoved) {
            ResponseData resultData= null;
            try {
                resultData = gson.fromJson(C.getInstance().thirdPartyJson, ResponseData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Unparseable or absent JSON returns here and leaves both views in their current
            // state.
            if (resultData == null) return;

            // Only the exact status "SUCCESS" is accepted. Any other status leaves the views
            // unchanged.
            if (resultData.getStatus().equals("SUCCESS")) {
                Map<String, List<Thirdparty_item>> thirdpartyDataMap = resultData.getData();

                List<Thirdparty_item> dashboardDataIcon = thirdpartyDataMap.get("dashboard_icon");
                final List<Thirdparty_item> dashboardDataButton = thirdpartyDataMap.get("dashboard_button");

                // An empty or missing icon list skips this block without hiding profileImageView.
                if (dashboardDataIcon != null && !dashboardDataIcon.isEmpty()) {

                    int random = C.getInstance().randomInt(dashboardDataIcon.size() - 1);
                    Picasso.get().load(resultData.getS3Url() + dashboardDataIcon.get(random).getImageIcon())
                            .placeholder(R.drawable.thirdparty_placeholder)

                            .into(profileImageView, new LoadCallback() {
                                @Override
                                public void onError(Exception e) {
                                    // The icon stays hidden if the image fails to load. It becomes
                                    // visible only after a successful load.
                                    profileImageView.setVisibility(View.GONE);
                                }

                                @Override
                                public void onSuccess() {
                                    profileImageView.setVisibility(View.VISIBLE);
                                }
                            });
                    // The impression is counted when the load is started, not when the image
                    // actually appears.
                    C.getInstance().trackImpression(dashboardDataIcon.get(random).getid());
                    ViewUtils.applyTouchEffect(profileImageView).setOnClickListener(v -> showDashboardBanner(v));
                }

                // The button item is picked on its own, so icon and button may come from different
                // entries.
                if (dashboardDataButton != null && !dashboardDataButton.isEmpty()) {
                    int random = C.getInstance().randomInt(dashboardDataButton.size() - 1);
                    Picasso.get().load(resultData.getS3Url() + dashboardDataButton.get(random).getImageIcon())
                            .placeholder(R.drawable.thirdparty_placeholder)
                            .into(bottomIconImage, new LoadCallback() {
                                @Override
                                public void onError(Exception e) {
                                    bannerFrame.setVisibility(View.GONE);

                                }

                                @Override
                                public void onSuccess() {
                                    bannerFrame.setVisibility(View.VISIBLE);

                                }
                            });
                    C.getInstance().trackImpression(dashboardDataButton.get(random).getid());

                    ViewUtils.applyTouchEffect(bannerFrame).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dashboard.getScreenTag();
                            // The click is tracked against the same random entry whose impression
                            // was recorded above.
                            C.getInstance().trackClick(dashboardDataButton.get(random).getid());
                            gameState.openThirdParty(Dashboard.this, "dashboard_button", "dashboard_button", profileImageView, Boolean.TRUE);
                        }
                    });
                } else {
                    // With no button entries the banner frame is hidden, so no stale click target
                    // remains.
                    bannerFrame.setVisibility(View.GONE);
                }
                // Ad-free users have imageView7 hidden even when third-party content loaded.
                if (C.getInstance().isAdFree()) {
                    adBannerHolder.imageView7.setVisibility(View.GONE);
                }
            }
        } else {

            // Removed ads hide both third-party slots without reading the JSON.
            profileImageView.setVisibility(View.GONE);
            bannerFrame.setVisibility(View.GONE);
        }

    }

    // ---- from Dashboard.22 ----

    /**
     * Home screen. One click handler dispatches on view identity and resource id, and the class also
     * receives billing and KGen events.
     */

    /**
     * Each button has its own if instead of else-if. A view has a single id, so at most one branch
     * acts, apart from the shared cash-lobby and profile pairs.
     */
    @Override
    public void onClick(View v) {

        if (clickLocked){
            return;
        }

        // While the countdown overlay is showing, every click is swallowed, including taps that
        // would only close the games panel.
        if (countdownContainer != null && countdownContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        // The timer is cancelled on every click that gets past the two guards above, even one that
        // later matches no branch or is debounced.
        cancelTimer();
        // Debug message, built but not logged
        new StringBuilder().append("ONCLICK >>>>> !c.conn.isConnected() ").append(!gameState.conn.isConnected());
        // Losing the connection does not stop the click: the popup is posted one second later and
        // the branches below still run. The popup is built on gameState.currentActivity, which may
        // already be a screen this click opened.
        if(!gameState.conn.isConnected()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger2.log(logTag, "onClick: SOCKET NOT CONNECTED");
                    String kk = activity.getResources().getString(ResourceIds2.resourceId2131951715);
                    new NoConnectionPopup(gameState.currentActivity,kk);
                }
            }, 1000);
        }
        new StringBuilder().append("ONCLICK >>>>>>>>>>>>> ENTER 1111 ").append(v.getId());
        // Tapping the backdrop or the panel itself only closes the panel. These taps never reach
        // the button branches.
        if (v == contentFrame2 || v == bottomBar2) {
            if (bottomBar2.getVisibility() == View.VISIBLE) {
                collapse(bottomBar2);
            }
        } else {

            // Buttons act only while the screen is marked as in the foreground.
            if (isForeground) {
                new StringBuilder().append("ONCLICK >>>>>>>>>>>>> ENTER 2222 ").append(v.getId());
                // The reward badge reacts only while its container is visible.
                if (v.getId() == R.id.btn_reward_badge && badgeContainer.getVisibility() == View.VISIBLE) {
                    try {
                        // If the loading dialog fails to show, the failure is caught, so the event
                        // below is still sent.
                        dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EventSender.sendEvent(new JSONObject(), "NRD");
                }
                if (v.getId() == R.id.btn_special_offer) {
                    Logger2.log(logTag, "onClick: Special offer ");
                    // While the games panel is open, the first tap on this button only closes it;
                    // the offer screen needs a second tap.
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);
                        return;
                    }
                    // The offer type picks the screen. Any of the three new types opens
                    // Activity_SpecialOffer_new, the web type opens WebActivitythree, and an
                    // unknown or absent type opens Activity_SpecialOffer. An empty offers object
                    // only shows a toast.
                    if (gameState.userInfo.specialOffers.length() > 0) {
                        try {
                            if (gameState.userInfo.specialOffers.has(gameState.keys.offerType)) {
                                if (gameState.userInfo.specialOffers.getString(gameState.keys.offerType).equalsIgnoreCase(gameState.keys.newOfferType)
                                        || gameState.userInfo.specialOffers.getString(gameState.keys.offerType).equalsIgnoreCase(gameState.keys.altNewOfferType)
                                        || gameState.userInfo.specialOffers.getString(gameState.keys.offerType).equalsIgnoreCase(gameState.keys.extraNewOfferType)) {
                                    Logger2.log(logTag, "onClick: Activity_SpecialOffer_new 3");
                                    Intent intent = new Intent(activity, Activity_SpecialOffer_new.class);
                                    intent.putExtra(gameState.keys.offerDataKey, gameState.userInfo.specialOffers.toString());
                                    startActivity(intent);
                                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                                } else if (gameState.userInfo.specialOffers.getString(gameState.keys.offerType).equalsIgnoreCase(gameState.keys.webOffer)) {
                                    // The URL that is logged and the one that is loaded are both
                                    // offerUrl with "?det=android" appended.
                                    Logger2.log(logTag, "onClick: WebActivitythree" +gameState.offerUrl+"?det=android");
                                    Intent intent = new Intent(activity, WebActivitythree.class);
                                    intent.putExtra(gameState.keys.webOffer, true);
                                    intent.putExtra("url", gameState.offerUrl+"?det=android");
                                    startActivity(intent);
                                    overridePendingTransition(ThemeAttributeIds.themeAttr03, 0);
                                } else {
                                    Logger2.log(logTag, "onClick: Activity_SpecialOffer 2 ");
                                    Intent intent = new Intent(activity, Activity_SpecialOffer.class);
                                    intent.putExtra(gameState.keys.offerDataKey, gameState.userInfo.specialOffers.toString());
                                    startActivity(intent);
                                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                                }

                            } else {
                                Logger2.log(logTag, "onClick: Activity_SpecialOffer 1");
                                Intent intent = new Intent(activity, Activity_SpecialOffer.class);
                                intent.putExtra(gameState.keys.offerDataKey, gameState.userInfo.specialOffers.toString());
                                startActivity(intent);
                                overridePendingTransition(android.R.anim.slide_in_left, 0);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(activity, "No Offers Available", Toast.LENGTH_SHORT).show();
                    }
                }
                if (v.getId() == R.id.btn_lobby) {
                    // Lobby and cash lobby send the same "CCS" event. isCashMode, set before the
                    // send, is the only thing that tells the two apart.
                    isCashMode = false;
                    gameState.lobbyType = "lobby";
                    try {

                        dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));

                    } catch (Exception e) {

                        e.printStackTrace();

                    }
                    EventSender.sendEvent(new JSONObject(), "CCS");

                }
                if (v.getId() == R.id.btn_scratch_card) {
                    logUserEvent("scratchcard_click");
                    startActivity(new Intent(activity, Activity_scratchGame.class));
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                }
                if (v.getId() == R.id.btn_hi_lo) {
                    logUserEvent("hi_lo_game_click");
                    startActivity(new Intent(activity, Activity_hilowhelp.class));
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                }
                if (v.getId() == R.id.btn_no_limit) {

                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else {
                        // The table is opened through showConfirmBeforeAction instead of directly,
                        // and only when the games panel is closed.
                        showConfirmBeforeAction(this::openNoLimitTable);
                    }
                }
                if (v.getId() == R.id.btn_magic_box) {
                    // A tap counts only if more than 500 ms have passed since the last recorded
                    // one. The stamp is updated before the guarded work, so a tap that then does
                    // nothing still starts a new window.
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        // Without user info or an auth token the tap is consumed silently, but it
                        // still resets the debounce stamp.
                        if (PreferenceManager.getUserInfo() != null && PreferenceManager.getAuthToken() != null) {
                            // make intent to start Activity_MagicBox
                            startActivity(new Intent(activity, Activity_MagicBox.class));
                            overridePendingTransition(android.R.anim.slide_in_left, 0);
                        }
                    }
                }
                if (v.getId() == R.id.btn_lucky_draw) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        logUserEvent("luckydraw_click");
                        // make intent to start Activity_LuckyDraw
                        startActivity(new Intent(activity, Activity_LuckyDraw.class));
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    }
                }
                if (v.getId() == R.id.btn_rb_game) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        logUserEvent("r_b_game_click");
                        try {
                            dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            EventSender.sendEvent(new JSONObject(), "JRBM");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (v.getId() == R.id.btn_leaderboard) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();

                        // make intent to start Leaderboard
                        Intent intent = new Intent(activity, Leaderboard.class);
                        intent.putExtra("isWeekly", false);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    }
                }
                if (v.getId() == R.id.btn_private_table) {
                    // The dashboard flag is cleared on every tap of this button, even when the tap
                    // only closes the panel or falls inside the debounce window.
                    PreferenceManager.setDashboardFlag(false);
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        showConfirmBeforeAction(this::openPrivateTable);
                    }
                }
                if (v.getId() == R.id.btn_tables) {
                    PreferenceManager.setDashboardFlag(false);
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else if (SystemClock.elapsedRealtime() - lastClickTime > 2000) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        showConfirmBeforeAction(this::openPlayOnTables);

                    }
                }
                if (v.getId() == R.id.btn_variation) {
                    PreferenceManager.setDashboardFlag(false);
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        showConfirmBeforeAction(this::onPlayVariationClick);
                    }
                }

                if (v.getId() == R.id.btn_cash_lobby || v.getId() == R.id.img_cash_lobby) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        gameState.lobbyType = "lobby";
                        lastClickTime = SystemClock.elapsedRealtime();
                        isCashMode = true;
                        // Dialog failures are dropped so that the "CCS" event is always sent once
                        // the debounce passes.
                        try {
                            dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));

                        } catch (Exception e) {
                        }
                        EventSender.sendEvent(new JSONObject(), "CCS");
                    }
                }
                if (v.getId() == R.id.btn_settings) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        // make intent to start Activity_Setting
                        Intent intent = new Intent(activity, Activity_Setting.class);
                        intent.putExtra("isFromPlay", false);
                        startActivity(intent);
                        overridePendingTransition(ThemeAttributeIds.themeAttr01, ThemeAttributeIds.themeAttr23);
                    }
                }
                if (v.getId() == R.id.btn_profile || v.getId() == R.id.img_profile) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        // Static flag, set before the profile screen opens, so other classes can
                        // read it.
                        isTableActive = true;
                        Intent intent = new Intent(activity, Activity_Profile.class);
                        intent.putExtra(ApiKeys.userIdKey, PreferenceManager.getStoredUserId());
                        intent.putExtra("FromDashboard", true);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    }
                }
                if (v.getId() == R.id.btn_buddies) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {

                        startActivity(new Intent(activity, Activity_Buddies.class));
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                        lastClickTime = SystemClock.elapsedRealtime();
                    }
                }
                if (v.getId() == R.id.btn_rate) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        showRateDialog();
                    }
                }
                if (v.getId() == R.id.btn_friends) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        Intent intent = new Intent(activity, Activity_Buddies.class);
                        intent.putExtra("showFacebook", false);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    }
                }
                if (v.getId() == R.id.btn_challenge) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();

                        try {
                            // Failures while requesting challenge data are caught, so the click
                            // handler keeps running.
                            requestChallengeData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


                if (v.getId() == R.id.btn_social) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        try {
                            showSocialDialog(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }


                // Invite slot 1 maps to index 0 of inviteSources, inviteIds and avatarImages and
                // to request code 11; slots 2 and 3 use indices 1 and 2 with codes 12 and 13. A
                // slot whose checked flag is set ignores taps.
                if (v.getId() == R.id.btn_invite_1 && !checkedFlags[0]) {
                    try {
                        dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
                    } catch (Exception e) {
                    }
                    try {
                        // The source key and value are stored before the invite is sent.
                        PreferenceManager.setSourceKey("invite");
                        PreferenceManager.setSourceValue(inviteSources[0]);
                        // The avatar's tag holds the id taken as battleId. A missing tag or a
                        // short array throws here and ends in the catch below.
                        battleId = avatarImages[0].getTag().toString();
                        sendGameInvite(11, inviteIds[0], "GTI", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (v.getId() == R.id.btn_invite_2 && !checkedFlags[1]) {
                    try {
                        dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
                    } catch (Exception e) {
                    }
                    try {
                        PreferenceManager.setSourceKey("invite");
                        PreferenceManager.setSourceValue(inviteSources[1]);
                        battleId = avatarImages[1].getTag().toString();
                        sendGameInvite(12, inviteIds[1], "GTI", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (v.getId() == R.id.btn_invite_3 && !checkedFlags[2]) {
                    try {
                        dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
                    } catch (Exception e) {
                    }
                    try {
                        PreferenceManager.setSourceKey("invite");
                        PreferenceManager.setSourceValue(inviteSources[2]);
                        battleId = avatarImages[2].getTag().toString();
                        sendGameInvite(13, inviteIds[2], "GTI", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (v.getId() == R.id.btn_loot) {
                    PreferenceManager.setDashboardFlag(false);
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else {
                        // Play actions use a 700 ms window.
                        if ((SystemClock.elapsedRealtime() - lastClickTime) > 700) {
                            lastClickTime = SystemClock.elapsedRealtime();
                            PreferenceManager.setSourceKey("play_now");
                            PreferenceManager.setSourceValue("loot");
                            // Loot reports through trackBonusEvent, after setting source
                            // "play_now" / "loot".
                            trackBonusEvent(0, 0, 0);
                        }
                    }
                }
                if (v.getId() == R.id.btn_play_now) {   // play now
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else {
                        if ((SystemClock.elapsedRealtime() - lastClickTime) > 700) {
                            lastClickTime = SystemClock.elapsedRealtime();
                            showConfirmBeforeAction(this::onPlayNowClick);
                        }
                    }
                }
                // The close button collapses the panel unconditionally.
                if (v.getId() == R.id.btn_close_games) {
                    collapse(bottomBar2);

                }
                if (v.getId() == R.id.btn_more_item_close) {
                    try {
                        // The more-item card is hidden first and then redrawn. Any failure in
                        // either step is ignored.
                        C.setMoreItemVisible(moreItem, false);

                        refreshMoreItem();
                    } catch (Exception e) {
                    }
                }
                if (v.getId() == R.id.btn_topup) {
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else {
                        if ((SystemClock.elapsedRealtime() - lastClickTime) > 700) {
                            lastClickTime = SystemClock.elapsedRealtime();
                            showConfirmBeforeAction(this::openTopupScreen);
                        }
                    }
                }
                if (v.getId() == R.id.btn_hide_lobby) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        hideLobbyButton();
                    }
                }
                if (v.getId() == R.id.btn_variant_table) {

                    if ((SystemClock.elapsedRealtime() - lastClickTime) > 700) {
                        lastClickTime = SystemClock.elapsedRealtime();

                        PreferenceManager.setSourceKey(gameState.keys.playNowKey);
                        PreferenceManager.setSourceValue(gameState.keys.defaultVariant);

                        // Variant index 0 is the default variant; the hukum button below passes 1.
                        trackToggleChecked(0, 0);
                    }
                }
                if (v.getId() == R.id.btn_hukum) {
                    if ((SystemClock.elapsedRealtime() - lastClickTime) > 700) {
                        lastClickTime = SystemClock.elapsedRealtime();

                        PreferenceManager.setSourceKey(gameState.keys.playNowKey);
                        PreferenceManager.setSourceValue("hukum");


                        trackToggleChecked(1, 0);

                    }
                }
                if (v.getId() == R.id.btn_quick_table) {
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else {
                        if ((SystemClock.elapsedRealtime() - lastClickTime) > 700) {
                            showConfirmBeforeAction(this::openQuickTable);
                        }
                    }
                }
                if (v.getId() == R.id.btn_premium_table) {
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else {
                        if ((SystemClock.elapsedRealtime() - lastClickTime) > 700) {
                            lastClickTime = SystemClock.elapsedRealtime();
                            showConfirmBeforeAction(this::onPremiumTableClick);
                        }
                    }
                }
                if (v.getId() == R.id.btn_adr) {
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else {
                        try {
                            dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            EventSender.sendEvent(new JSONObject(), "ADR");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


                if (v.getId() == R.id.btn_mini_games) {
                    logUserEvent("minigame_btn_click");
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else {
                        // The centering scroll is queued 100 ms ahead, before the panel expands,
                        // and only on the first expansion.
                        if (!expanded) {
                            scrollView.postDelayed(this::scrollToCenter, 100);
                        }
                        // VISIBLE was handled above, so this else branch is reached only when the
                        // panel is INVISIBLE.
                        if (bottomBar2.getVisibility() == View.GONE) {
                            expand(bottomBar2);


                        } else {
                            collapse(bottomBar2);
                        }
                    }

                }

                if (v.getId() == R.id.btn_loading) {
                    if ((SystemClock.elapsedRealtime() - lastClickTime) > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        try {
                            dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        gameState.sendDtPopEvent();

                    }
                }
                if (v.getId() == R.id.btn_matka) {
                    logUserEvent("matkagame_click");
                    // make intent to start MatkaGameScreen
                    startActivity(new Intent(activity, MatkaGameScreen.class));
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                }
            }

        }
    }

    // ---- from Dashboard.23 ----




    /**
     * Handler() here binds to the main looper. The runnable holds Dashboard.this, so the activity
     * stays reachable until the 2000 ms delay ends, even if it is destroyed first.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        adBannerHolder = DataBindingUtil.setContentView(this, R.layout.screen_dashboard);
        mainBinding = adBannerHolder;
        adBannerHolder.setModel(gameState);
        activity = this;
        // The custom crash handler is installed only when C.debugMode is set. Otherwise the
        // default uncaught-exception handling is left in place.
        if (C.debugMode) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        initWindow();
        gameState = C.getInstance();
        activeInstance = instance = this;
        actionHandler = AudioCallManager.getInstance(this, false);
        actionHandler.createNoAdsDialog(this);

        if (RootChecker.isRooted()) {
            showAlertDialog("This device is rooted. You can't use this app.");
        }
        firebaseConfig = AppSession.getInstance();
        new StringBuilder().append("getLanguage..........").append(PreferenceManager.getLanguage());
        firebaseConfig.fetchConfig();
        new StringBuilder().append("onCreate: ").append(PreferenceManager.getSessionToken() == null);
        // A session is created only when no token is stored, so an existing session survives a
        // recreated activity.
        if (PreferenceManager.getSessionToken() == null) {
            PreferenceManager.initSession(this,null);
        }

        Logger2.logTimeFlow("DASHBOARD OPEN : ");
        // When this activity is not the task root, the whole task is sent to the back instead of
        // finishing.
        if (!gameState.isTaskRoot) {
            moveTaskToBack(true);
        }

        firebaseConfig = AppSession.getInstance();
        chipsLayout = findViewById(R.id.chipsLayout);
        Logger2.logTimeFlow("DASHBOARD OPEN POST LOAD UI : ");

        avatarImage = findViewById(R.id.avatarImage);

        initBackgroundHandlers();
        setUpScreen();
        updateIconAnimations();

        new StringBuilder().append("onCreate:User_Id ").append(PreferenceManager.getStoredUserId());

        new StringBuilder().append("onCreate:User_Id ").append(PreferenceManager.isLoggedIn());
        socialLinks = gson.fromJson(PreferenceManager.getSocialLinksJson(), SocialMediaLinks.class);

        // Only users who are not logged in are asked for notification permission, and only above
        // API 32, where notifications need a runtime grant. Logged-in users just have their
        // login-pending flag cleared.
        if (!PreferenceManager.isLoggedIn()) {
            if (Build.VERSION.SDK_INT > 32) {
                new StringBuilder().append("onCreate:shouldShowRequestPermissionRationale(\"112\") ").append(shouldShowRequestPermissionRationale("112"));
                new StringBuilder().append("onCreate:firebaseConfigHelper.social_community_pop_up").append(firebaseConfig.socialCommunityPopUp);
                if (!NotificationHelper.isNotificationEnabled(this)) {
                    requestNotificationPermission();
                } else if (firebaseConfig.socialCommunityPopUp > 0) {
                }
            } else if (firebaseConfig.socialCommunityPopUp > 0) {
            }
        } else {
            PreferenceManager.setLoginPending(false);
        }

        // A failure to build or send this event is only logged, so onCreate carries on to KGen
        // setup and the delayed menu.
        try {
            JSONObject eventData = new JSONObject();
            eventData.put("UserId", PreferenceManager.getStoredUserId());
            EventSender.sendEvent(eventData, "GSMRC");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initKGen(false);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callOpenMenu(Dashboard.this);
                loadThirdPartyAds();
            }
        }, 2000);

        checkInstallReferrer();

    }

    @Override
    protected void onDestroy() {
        // Each cleanup step has its own try block, so an exception in one step does not skip the
        // ones after it.
        super.onDestroy();
        Logger2.log(Logger2.DEFAULT_TAG, "onDestroy....................11" + getLocalClassName());
        try {
            releaseResources();
            Timer timer = refreshTimer;
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            InstallReferrerClient client = referrerClient;
            // endConnection is called only on a client that reports ready. A client that never
            // connected is left alone.
            if (client != null && client.isReady()) {
                referrerClient.endConnection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The shared game timers in C are cancelled only when isBusy is false. While busy,
            // their callbacks keep running after this activity is gone.
            if (!isBusy) {
                TimerManager timers = gameState.timerManager;
                Handler handler = timers.handler;
                if (handler != null) {
                    handler.removeCallbacks(timers.runnable);
                }
                TimerManager delayTimers = gameState.timerManager;
                Handler delayHandler = delayTimers.delayHandler;
                if (delayHandler != null) {
                    delayHandler.removeCallbacks(delayTimers.delayRunnable);
                }
            }
        } catch (Exception ignored) {
        }
        // Drop background drawables so their bitmaps can be freed
        try {
            headerLabel.setBackgroundResource(0);
            labelText.setBackgroundResource(0);
            hintText.setBackgroundResource(0);
            footerText.setBackgroundResource(0);
            rootLayout.setBackgroundResource(0);
            contentFrame.setBackgroundResource(0);
            rootLayout.setBackgroundResource(0);
            overlayFrame.setBackgroundResource(0);
            bonusFrame.setBackgroundResource(0);
            countdownFrame.setBackgroundResource(0);
            rewardFrame.setBackgroundResource(0);
            offerFrame.setBackgroundResource(0);
            titleFrame.setBackgroundResource(0);
            tableContainer.setBackgroundResource(0);
            badgeLayout.setBackgroundResource(0);
            cardsContainer.setBackgroundResource(0);
            levelSeekBar.setBackgroundResource(0);
            contentContainer.setBackgroundResource(0);
            bottomButtonFrame.setBackgroundResource(0);
            badgeContainer.setBackgroundResource(0);
            profileImage.setBackgroundResource(0);
            bonusContainer.setBackgroundResource(0);
            bannerLayout.setBackgroundResource(0);
            levelText.setBackgroundResource(0);
            badgeText.setBackgroundResource(0);
            balanceText.setBackgroundResource(0);
            chipsLabel.setBackgroundResource(0);
            coinsText.setBackgroundResource(0);
            bonusLabel.setBackgroundResource(0);
            cardText.setBackgroundResource(0);
            clubCountText.setBackgroundResource(0);
            findViewById(R.id.dashboardBackground).setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            profileImage = null;
            fadeAnimation = null;
            slideOutAnimation = null;
            shimmerText = null;
            shimmer = null;
            // If dialogHelper is already null, the resulting exception is caught and logged here.
            // The earlier field clears have still happened.
            dialogHelper.destroy();
            dialogHelper = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Abstract only so it is never instantiated; it is a holder for the static check.
     */
    public abstract static class NotificationHelper {
        public static boolean isNotificationEnabled(Context context) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            boolean isEnabled = false;
            // The platform check is used above API 32. At or below that, NotificationManagerCompat
            // gives the answer on older releases too.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.S_V2)
                isEnabled = notificationManager.areNotificationsEnabled();
            else
                isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            return isEnabled;
        }
    }

    @Override
    public void onEvent(Message message) {
        // Codes not listed here are ignored.
        switch (message.what) {
            case -1:
                // For -1, arg1 == 1 shows and rebuilds both KGen buttons. Any other arg1 hides
                // them and also hides the right-hand layout.
                if (message.arg1 == 1) {
                    kgenLeftLayout.setVisibility(View.VISIBLE);
                    rootLayout.setVisibility(View.VISIBLE);
                    kgenHelper.setupSmallButton(this, kgenLeftLayout);
                    kgenHelper.setupBigButton(this, rootLayout, bigButtonState);
                } else {
                    kgenLeftLayout.setVisibility(View.GONE);
                    rootLayout.setVisibility(View.GONE);
                    kgenRightLayout.setVisibility(View.GONE);
                }
                break;

            case 0:
                isInForeground = true;
                Logger2.logRequest("acmanager", "onEvent", "isShowJoinPopup : " + true);
                // The join popup is shown only while audio calls are disabled. The log line always
                // reports true.
                if (!actionHandler.isAudioCallEnabled(this)) {
                    showJoinPopup();
                }
                break;

            case 4:
                // Forwarded only while a Table_Screen handler exists; otherwise the event is
                // dropped.
                if (Table_Screen.uiHandler != null) {
                    Message msg = Table_Screen.uiHandler.obtainMessage(10062);
                    Table_Screen.uiHandler.sendMessage(msg);
                }
                break;

            case 8:
                Logger.logString("Dashboard", "onEvent", "called tournament Result");
                new Tooltip(this, "KGeN Tournament completed.", false, false);
                // For 8, only arg1 == 0 switches the tournament. The tooltip, isSelected and
                // dispatchAction(9) happen for every arg1.
                if (message.arg1 == 0) {
                    kgenHelper.switchTournament();
                }
                isSelected = true;
                dispatchAction(9);
                break;

            case 17:
                kgenHelper.setupFestivalOfferButton(this, kgenRightLayout);
                if (message.arg1 == 1) {
                    dispatchAction(0);
                }
                break;
        }
    }

    @Override
    public void onLeaderboardCalled(Message message, OuterResponseListener listener) {
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        List<String> dataList = new Gson().fromJson((String) message.obj, listType);

        // A non-empty cachedKey takes priority over the stored preference. cachedKey must not be
        // null. This local shadows the dashKeys field, which is left unchanged.
        String dashKeys = !gameState.cachedKey.isEmpty() ?
                gameState.cachedKey :
                String.valueOf(PreferenceManager.getStringValue(this, R.drawable.leaderboardKey));

        gameState.showLeaderboard(this, dataList, dashKeys, listener);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The boolean flags are re-read from every new intent. The two CTA strings below are
        // overwritten only when their extras are present, so older values carry over.
        hasPlanTitle = intent.getBooleanExtra("ShowError", false);
        exitExtra = intent.getBooleanExtra("EXIT", false);
        ctaExtra = intent.getBooleanExtra(gameState.extraKeys.ctaFlagKey, false);
        if (intent.hasExtra(gameState.extraKeys.ctaValueKey)) {
            ctaExtraValue = intent.getStringExtra(gameState.extraKeys.ctaValueKey);
        }
        if (intent.hasExtra(gameState.extraKeys.ctaSecondKey)) {
            ctaExtraSecond = intent.getStringExtra(gameState.extraKeys.ctaSecondKey);
        }
        pingErrorExtra = intent.getBooleanExtra("PING_ERROR", false);
        // Error, exit and CTA are checked independently, so one intent can open more than one
        // dialog.
        if (hasPlanTitle) {
            gameState.errorShown = false;
            gameState.resetState();
            try {
                // dialogHelper can already be null after onDestroy, hence the guard.
                dialogHelper.stopAndHide();
            } catch (Exception ignored) {

            }
            String message = getResources().getString(R.string.string_process);
            new NoConnectionPopup(activity, message);
            Logger2.log(TAG, "onNewIntent: SHOW ERROR ");
        }
        if (exitExtra) {
            try {
                dialogHelper.stopAndHide();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The PING_ERROR flag decides whether an exit shows the exit dialog or the
            // connection-error popup.
            if (!pingErrorExtra) {
                new ExitDialogHelper(activity);
            } else {
                String msg = getResources().getString(R.string.connection_error);
                new NoConnectionPopup(activity, msg);
            }
        }

        if (ctaExtra) {
            try {
                dialogHelper.stopAndHide();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Dashboard dashboard = this;
            String okText = getResources().getString(R.string.string_ok_small);
            gameState.showCtaDialog(activity, ctaExtraValue, ctaExtraSecond, okText, which -> dashboard.markSessionReset(which));
        }
        try {
            // If the CTA payload is not valid JSON, handlePushClick is skipped and only the stack
            // trace is logged.
            if (intent.hasExtra("isFromCta")) {
                gameState.notification = new JSONObject(intent.getStringExtra("isFromCta"));
                new StringBuilder().append("Notification >>> DATA FROM CTA DASHBOARD : >> ")
                        .append(gameState.notification.toString());
                handlePushClick();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            NotificationManager notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Every new intent clears all of this app's notifications, not only the one that was
            // tapped.
            notificationmanager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    protected void onPause() {
        Logger2.log(TAG, "onPause: ");
        super.onPause();
        isForeground = false;
        stopAnimations();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == RC_NOTIFICATION) {
            // An empty grantResults array means the request was cancelled and counts as not
            // granted. dispatchAction(6) runs either way.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                C.getInstance().notificationsGranted = true;
            }
            dispatchAction(6);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        gameState.connection.setUiHandler(mainHandler);
        gameState.connection.currentActivity = this;
        Logger2.log(TAG, "onResume: ");

        if (C.getInstance().adsReady) {
            chipsLayout.setVisibility(View.GONE);
            bannerImage.setVisibility(View.GONE);
            bannerFrame.setVisibility(View.GONE);
        }

        refreshBoard();
        if (confirmPending) {
            applyPendingConfirm(true);
        }

        actionHandler.fetchAcRewardIfMissing();

        if (errorImage.getVisibility() == View.VISIBLE) {
            chatLayout.setVisibility(View.VISIBLE);
            spinImage(errorImage);
        }

        Logger2.log(TAG, "onResume: showError → " + hasPlanTitle);

        // While the dialog is up, collection state is recomputed on each resume. socialLinks data
        // needs at least socialBinders.length entries, or get(i) throws.
        if (alertDialog != null && alertDialog.isShowing()) {
            long missing = 0L;
            boolean allDone = true;
            // Example: amounts 100, 200 and 300 with only the second collected give missing = 400
            // and allDone = false, so the bottom bar stays visible. Null binder slots are still
            // counted in the totals.
            for (int i = 0; i < socialBinders.length; i++) {
                SocialMedia entry = socialLinks.getData().get(i);
                SocialMediaBinder b = socialBinders[i];
                if (b != null) b.setEnabled(entry.isCollected());
                allDone &= entry.isCollected();
                // Any single collected entry clears the launch flag, even if others are still
                // missing.
                if (entry.isCollected()) socialLinks.setToLaunch(false);
                else missing += entry.getAmount();
            }
            PreferenceManager.setSocialPending(!allDone);
            bottomBar.setVisibility(allDone ? View.GONE : View.VISIBLE);
            amountText.setText(PreferenceManager.formatAmount(missing));
            PreferenceManager.saveSocialLinks(socialLinks.toString());
        }

        // initialized works as a one-shot: the dialog is shown again on the first resume after it
        // is set, then the flag is cleared.
        if (alertDialog != null && initialized) {
            initialized = false;
            gameState.showDialogWith(alertDialog, this);
        }


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callClearList(Dashboard.this);
            }
        }, 1000);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // With a 1500 ms total and 1000 ms ticks, onFinish fires about 1.5 s after each start. It
        // sends both events even if the activity has stopped by then.
        new CountDownTimer(1500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                EventSender.sendEvent(new JSONObject(), "GACM");
                EventSender.sendEvent(new JSONObject(), "BNRGACM");
            }

        }.start();
    }



    @Override
    public void onStop() {
        super.onStop();
        try {
            // 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN, so every stop runs the same
            // trimming path as the UI being hidden.
            onTrimMemory(20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-static inner class, so a running task keeps the activity reachable. The result is always
     * null.
     */
    private class BackgroundTask extends AsyncTask<String, Void, String> {

        protected String loadInBackground(String... strings) {
            callShowGiftBox(Dashboard.this);
            return null;
        }
        protected void deliverResult(String result) {
            // AsyncTask.onPostExecute does nothing itself, so nothing happens on the main thread
            // after the gift box call.
            super.onPostExecute(result);
        }

        @Override
        protected String doInBackground(String[] objects) {
            return loadInBackground(objects);
        }

        @Override
        protected void onPostExecute(String result) {
            deliverResult(result);
        }
    }

    public void inviteFacebookFriends(JSONArray data) {
        // The invite is tracked before the event is built, so it is recorded even when building or
        // sending the event fails.
        gameState.trackInvite("Invite", "Invite Friends", "Facebook");
        try {
            JSONObject eventData = new JSONObject();
            eventData.put("id", PreferenceManager.getUserIdValue());
            eventData.put("friendsArr", data);
            EventSender.sendEvent(eventData, "IFBF");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // ---- Members that Dashboard$HandlerCallback and Dashboard$MainHandlerCallback reach ----

    ProgressBar levelBar;
    TextView messageBadge;
    View offerBanner;
    TextView maintenanceText;
    Animation badgeAnimation;
    boolean[] friendSlotEmpty = new boolean[3];
    String[] friendTableIds = new String[3];
    String[] friendTableTypes = new String[3];
    View inboxPanel;
    boolean joiningFromInvite;
    View miniGamePanel;
    TextView offerCountBadge;
    TextView offerDays, offerHours, offerMinutes, offerSeconds, offerTimerLabel;
    View offerTimerBox, offerTimerContainer, offerProgressContainer, offerGlow, offerShine;
    ProgressBar offerProgressBar;
    TextView offerProgressText;
    boolean openFromBanner, openFromOffer;
    Dialog otpDialog, phoneDialog;
    TextView otpErrorText;
    EditText otpInput;
    boolean rejoining;
    String skuPrefix = "";
    View taskLoaderView;
    View myOfferView, myOfferButton;
    private long otpTimeout, resendTimeout;
    private boolean otpPending, myOfferPending, skipAd, tableOpening, inviteJoin, launchOfferShown, backToLobbyTrigger;
    private String triggerJson;
    private JSONArray popupQueue;
    private final RewardBadges rewardBadges = new RewardBadges();
    private final PlayerState playerState = new PlayerState();

    /** The two badges of the rewards dialog. */
    static class RewardBadges {
        TextView rewardBadge, giftBadge;
    }

    /** The audio-call reward last received; its popup flag says whether the popup was used. */
    static class PlayerState {
        ACReward prefs = new ACReward();

        ACReward getPrefs() {
            return prefs;
        }
    }

    /** Views that the handler reads under other names: the same objects as the fields found by id. */
    private void joinViewAliases() {
        levelBar = levelProgressBar;
        messageBadge = messageCountText;
        offerBanner = offerFrame;
        myOfferView = myOfferButton = findViewById(R.id.offer_icon); // the lobby's offer icon, shown while the server's offer (20011) stands
        inboxPanel = badgeContainer = rewardLayout;
        badgeCountText = badgeText;
        appConfig = gameState;
        miniGamePanel = bottomBar2;
        offerDays = daysText;
        offerHours = footerTextF;
        offerMinutes = footerTextD;
        offerSeconds = footerTextC;
        offerTimerBox = infoText;
        offerTimerLabel = rightHintText;
        offerTimerContainer = buttonRow;
        offerProgressContainer = bottomRow;
        offerProgressBar = stockProgressBar;
        offerProgressText = headerTitle;
    }

    void showOtpDialog(String title, String message, boolean twoButton, long otpTimeout, long resendTimeout, String label, String detail) {
        showPopupDialog(title, message, twoButton, otpTimeout, resendTimeout, label, detail);
        otpDialog = confirmDialog;
    }

    void updateLobbyIcons(int first, int second, int third) {
        updateIconAnimations();
    }

    void refreshUser() {
        updateChipsDisplay();
    }

    void resumePurchase(String pendingPurchase) {
        flushPendingActions();
    }

    void prepareLobby() {
        clearDashboardData();
    }

    void showBlockedDialog(String message, String data) {
        startSuspendActivity(message, data);
    }

    void showUpgradeDialog(String message, String title) {
        showMessage(title, message, false);
    }

    void applyLanguageChange() {
        updateLanguageText();
    }

    void handleProfileUpdate() {
        loadProfileImage();
    }

    void handleReconnect() {
        refreshBoard();
    }

    void showListData(JSONArray array) {
        applyViewVisibility(array);
    }

    void refreshInbox() {
        updateNotificationBadge();
    }

    void showInbox(JSONObject jsonObject) {
        openNotificationActivity(jsonObject);
    }

    void updateBalances() {
        updateChipsCoinsText();
    }

    void registerPushToken() {
        sendUserIdEvent();
    }

    static void handleRewardData(Dashboard dashboard, String data) {
        dashboard.setAudioCallData(data);
    }

    static void updateBonusData(Dashboard dashboard, String data) {
        dashboard.cachedMessage = data;
    }

    static void handleAudioCallEvent(Dashboard dashboard, String data) {
        dashboard.runInBackground(data);
    }

    static void handleBonusData(Dashboard dashboard, String data) {
        dashboard.cachedMessage = data;
    }

    static void setLaunchOfferActive(Dashboard dashboard, boolean active) {
        dashboard.isEnabled = active;
    }

    static void setLaunchOfferShown(Dashboard dashboard, boolean shown) {
        dashboard.launchOfferShown = shown;
    }

    static void showNextPopup(Dashboard dashboard, int popupId) {
        dashboard.showPopup(popupId);
    }

    static void onAudioCallClosed(Dashboard dashboard) {
        dashboard.onFeedbackPopupClosed();
    }

    static void scheduleMaintenance(Dashboard dashboard, String message) {
        try {
            JSONObject data = new JSONObject(message).getJSONObject(dashboard.gameState.keys.data);
            if (data.getLong("StartAfter") > 0L) {
                dashboard.maintenanceText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void showMoreGames(Dashboard dashboard) {
        dashboard.showMoreGamesDialog();
    }

    static void refreshLobby(Dashboard dashboard) {
        dashboard.refreshDashboardState();
    }

    static void handleCta(Dashboard dashboard, String cta, String... stockInfo) {
        dashboard.openScreen(cta, stockInfo);
    }

    static void openScreen(Dashboard dashboard, String key) {
        dashboard.openScreen(key);
    }

    static void refreshOfferViews(Dashboard dashboard) {
        dashboard.updateOfferViews();
    }

    static void setSkipAd(Dashboard dashboard, boolean skip) {
        dashboard.skipAd = skip;
    }

    static boolean isSkipAd(Dashboard dashboard) {
        return dashboard.skipAd;
    }

    static Dashboard getHeader(Dashboard dashboard) {
        return dashboard;
    }

    static Dialog getRewardsDialog(Dashboard dashboard) {
        return dashboard.rewardDialog;
    }

    static RewardBadges getRewardsBinding(Dashboard dashboard) {
        return dashboard.rewardBadges;
    }

    static void showRewardPopup(Dashboard dashboard, String title, String text, int icon, boolean cancelable,
                                C.DialogCallback listener, String banner, String[] buttons) {
        dashboard.gameState.showConfirmDialog(dashboard, text, title, buttons[0], buttons.length > 1 ? buttons[1] : "", "", listener);
    }

    static void hideTaskLoader(Dashboard dashboard) {
        dashboard.taskLoaderView.setVisibility(View.GONE);
    }

    static void setTodayTasks(Dashboard dashboard, JSONArray tasks) {
        dashboard.loadDailyTasks(tasks);
    }

    static void setAchievementTasks(Dashboard dashboard, JSONArray tasks) {
        dashboard.loadPendingDailyTasks(tasks);
    }

    static void logError(Dashboard dashboard, String message) {
        Logger2.log(logTag, message);
    }

    static void showTasks(Dashboard dashboard, Object taskData, String tab, int index) {
        dashboard.showDailyTaskDialog(dashboard, tab, index);
    }

    static void updateOfferState(Dashboard dashboard) {
        dashboard.updateOfferViews();
    }

    static void onOfferClosed(Dashboard dashboard) {
        dashboard.handlePopupQueue();
    }

    static Closeable getOtpHelper(Dashboard dashboard) {
        return () -> dashboard.phoneDialog.dismiss();
    }

    static void showGlobalEvents(Dashboard dashboard, JSONArray events, String title, String cta) {
        dashboard.applyViewVisibility(events);
    }

    static void showGiftBox(Dashboard dashboard, LocGiftBoxData data, Activity activity) {
        dashboard.showGiftBoxDialog(data, activity);
    }

    static void updateLevelBadge(Dashboard dashboard) {
        dashboard.updateChipsDisplay();
    }

    static void setShowDailyBonus(Dashboard dashboard, boolean show) {
        dashboard.showDailyBonus = show;
        dashboard.isLoading = show;
    }

    static void showDailyBonus(Dashboard dashboard, String message) {
        dashboard.cachedMessage = message;
    }

    static void refreshHome(Dashboard dashboard) {
        dashboard.showHomeViews();
    }

    static String getOtpTag(Dashboard dashboard) {
        return logTag;
    }

    static void setOtpTimeout(Dashboard dashboard, long timeout) {
        dashboard.otpTimeout = timeout;
    }

    static long getOtpTimeout(Dashboard dashboard) {
        return dashboard.otpTimeout;
    }

    static void setResendTimeout(Dashboard dashboard, long timeout) {
        dashboard.resendTimeout = timeout;
    }

    static long getResendTimeout(Dashboard dashboard) {
        return dashboard.resendTimeout;
    }

    static void setOtpPending(Dashboard dashboard, boolean pending) {
        dashboard.otpPending = pending;
    }

    static void showOtpError(Dashboard dashboard) {
        dashboard.otpErrorText.setVisibility(View.VISIBLE);
    }

    static String getPhoneNumber(Dashboard dashboard) {
        return dashboard.phoneInput;
    }

    static void openOtpDialog(Dashboard dashboard, String phone, long otpTimeout, long resendTimeout) {
        dashboard.showOtpDialog("", phone, false, otpTimeout, resendTimeout, "", "");
    }

    static void hideJoinLoader(Dashboard dashboard) {
        dashboard.hideLoadingDialog();
    }

    static void showMiniGame(Dashboard dashboard) {
        dashboard.expand(dashboard.miniGamePanel);
    }

    static void resetMiniGame(Dashboard dashboard) {
        dashboard.collapse(dashboard.miniGamePanel);
    }

    static void updateMiniGameIcon(Dashboard dashboard) {
        dashboard.updateIconAnimations();
    }

    static void startMiniGame(Dashboard dashboard) {
        dashboard.startActivity(new Intent(dashboard, NewMiniRnbGame.class));
    }

    static void showPromoOffer(Dashboard dashboard, JSONObject offer) {
        PreferenceManager.getUserInfo().specialOffers = offer; // the offer the lobby's special-offer button opens
        dashboard.parseOffer(offer);
    }

    static void applyStoreData(Dashboard dashboard, JSONObject storeData) {
        dashboard.refreshAfterResponse(storeData);
    }

    static void showOfferSpinner(Dashboard dashboard, String data) {
        dashboard.openSpinner(data);
    }

    static View getMyOfferView(Dashboard dashboard) {
        return dashboard.myOfferView;
    }

    static View getMyOfferButton(Dashboard dashboard) {
        return dashboard.myOfferButton;
    }

    static void hideMyOffer(Dashboard dashboard) {
        dashboard.myOfferView.setVisibility(View.GONE);
    }

    static void hideMyOfferView(Dashboard dashboard) {
        dashboard.myOfferView.setVisibility(View.GONE);
    }

    static void updateMyOfferView(Dashboard dashboard) {
        dashboard.myOfferView.setVisibility(View.VISIBLE);
    }

    static void setMyOfferPending(Dashboard dashboard, boolean pending) {
        dashboard.myOfferPending = pending;
    }

    static void removeMyOffer(Dashboard dashboard, String skuId) {
        dashboard.myOfferView.setVisibility(View.GONE);
    }

    static void loadPromoPage(Dashboard dashboard, String url, String key) {
        dashboard.fetchOfferWebPage();
    }

    static void showPromoPage(Dashboard dashboard) {
        dashboard.openWebView();
    }

    static void onRateUpdate(Dashboard dashboard) {
        dashboard.showRateDialog();
    }

    static void onPurchaseResult(Dashboard dashboard) {
        dashboard.recordPurchase();
    }

    static void updatePromoBanner(Dashboard dashboard) {
        dashboard.updateOfferViews();
    }

    static void queuePopups(Dashboard dashboard, JSONArray popups) {
        dashboard.popupQueue = popups;
    }

    static void onProfileSaved(Dashboard dashboard) {
        // 3002: the logout from the settings' account frame (or the own profile)
        dashboard.performLogout();
    }

    static void onServerNotice(Dashboard dashboard) {
        dashboard.showPendingMessage();
    }

    static void onSessionReady(Dashboard dashboard) {
        dashboard.sendDashboardStatus();
    }

    static void handleGameList(Dashboard dashboard, String data) {
        dashboard.updateSocialMedia(data);
    }

    static void setTableOpening(Dashboard dashboard, boolean opening) {
        dashboard.tableOpening = opening;
    }

    static void setInviteJoin(Dashboard dashboard, boolean invite) {
        dashboard.inviteJoin = invite;
    }

    static void callResetScore(Dashboard dashboard) {
        dashboard.resetCounter();
    }

    static void callSetLevel(Dashboard dashboard, int popupId) {
        dashboard.showPopup(popupId);
    }

    static void callSetTab(Dashboard dashboard, int index) {
        dashboard.onTabSelected(index);
    }

    static void callShowEmpty(Dashboard dashboard) {
        dashboard.handlePopupQueue();
    }

    static void callUpdateTable(Dashboard dashboard) {
        dashboard.tableOpening = true;
        dashboard.startActivity(new Intent(dashboard, Table_Screen.class));
    }

    static PlayerState getPlayerState(Dashboard dashboard) {
        return dashboard.playerState;
    }

    static String getTriggerJson(Dashboard dashboard) {
        return dashboard.triggerJson;
    }

    static void setTriggerJson(Dashboard dashboard, String json) {
        dashboard.triggerJson = json;
    }

    static void setAudioPopupVisible(Dashboard dashboard, boolean visible) {
        dashboard.showAcFeaturePopup = visible;
    }

    static void showLaunchTrigger(Dashboard dashboard, boolean show) {
        dashboard.isEnabled = show;
    }

    static void showBackToLobbyTrigger(Dashboard dashboard, boolean show) {
        dashboard.backToLobbyTrigger = show;
    }
    private void initDialogButtons() {
        ViewUtils.clickable(dialogCancelText).setOnClickListener(this::onSecondLinkClick);
    }

    private void updateInfoDialog() {
        updateScoreTexts();
    }

    private void onAcceptClick(View view) {
        dismissSpecialDialog(view);
    }

    private void onDialogConfirmClick(View view) {
        onDialogCloseClick(view);
    }

    private void animateSlideIn(TextView title, TextView text, TextView target) {
        prepareSlideIn();
    }

    static RecyclerBindingBase getDashboardBinding(Dashboard dashboard) {
        return dashboard.recyclerBinding;
    }

    static void callAnimateLayout(Dashboard dashboard, ConstraintLayout layout, View targetView, View sourceView, View animatedView,
                                  Animation.AnimationListener listener) {
        dashboard.animateChipsLeft(layout, targetView, sourceView, animatedView, listener);
    }

    static void animateLayoutAlt(Dashboard dashboard, ConstraintLayout layout, View targetView, View sourceView, View animatedView,
                                 Animation.AnimationListener listener) {
        dashboard.animateChipsRight(layout, targetView, sourceView, animatedView, listener);
    }

    static void callOpenMenu(Dashboard dashboard) {
        dashboard.handleNotificationIntent();
    }

    static void callClearList(Dashboard dashboard) {
        dashboard.flushPendingOnUi();
    }
    /** After the thank-you dialog closes, the popup queue goes on. */
    static class DismissListener implements DialogInterface.OnDismissListener {
        final Dashboard dashboard;

        DismissListener(Dashboard dashboard) {
            this.dashboard = dashboard;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            dashboard.handlePopupQueue();
        }
    }

    /** The tooltip label shows when its slide starts. */
    static class TooltipAnimationListener implements Animation.AnimationListener {
        final Dashboard dashboard;

        TooltipAnimationListener(Dashboard dashboard) {
            this.dashboard = dashboard;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            dashboard.actionLabel.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /** Each flying chip is hidden and taken out of its container once its flight ends. */
    static class FlyAnimationListener implements Animation.AnimationListener {
        final Dashboard dashboard;
        final int index;
        final ViewGroup group;

        FlyAnimationListener(Dashboard dashboard, int index, ViewGroup group) {
            this.dashboard = dashboard;
            this.index = index;
            this.group = group;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            dashboard.chipImages[index].setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            dashboard.chipImages[index].clearAnimation();
            dashboard.chipImages[index].setVisibility(View.GONE);
            group.removeView(dashboard.chipImages[index]);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
