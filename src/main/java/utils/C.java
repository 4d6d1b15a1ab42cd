/*
 * Holds the game app's shared runtime state as one flat set of fields covering connection,
 * session, user, table, store, ads, rewards, social, sound and settings data. C declares no
 * methods, so other classes read and write these fields directly, and a value is only as current
 * as the last code that assigned it. The static members hold a single value for the whole process,
 * while the instance fields belong to whichever C object a caller holds, typically the one kept in
 * instance. Most fields start at Java defaults (null, 0 or false), so readers must handle the
 * unset case.
 */
package utils;

import analytics.AnalyticsTracker;
import app.ads.AdManager;
import app.bets.UserProfile;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miraria.SessionManager;
import com.miraria.SoundPlayer;
import com.welritia.kgen.utilities.NetworkMonitor;
import okhttp3.OkHttpClient;
import com.miraria.R;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.TextView;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.miraria.model.MoreGame;
import com.miraria.model.ThirdPartyResponse;
import helpers.GameHelper;
import helpers.PreferenceStore;
import helpers.SocketClient;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import org.json.JSONArray;
import org.json.JSONObject;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;
import com.miraria.Maintenance;
import com.miraria.ResourceIds2;
import events.EventDispatcher;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import ads.Advertisement;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.view.View;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import app.bets.GaeRequest;
import app.bets.GameDataStore;
import app.ui.binding.GiftBoxBindingBase;
import app.ui.binding.GiftBoxBindingBase2;
import app.ui.binding.NativeAdBaseBinding;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.androidnetworking.error.ANError;
import com.miraria.Dashboard;
import com.miraria.Login;
import com.miraria.model.more_item;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import android.app.NotificationManager;
import android.content.res.Resources;
import android.widget.Button;
import androidx.databinding.DataBindingUtil;
import com.miraria.LayoutResources;
import com.miraria.ResourceIds;
import com.miraria.StringResources;
import java.util.Locale;
import ui.ViewUtils;
import org.json.JSONException;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import com.miraria.IdResources;
import com.miraria.UiResourceIds;
import java.util.TimerTask;
import app.base.PackDetail;
import app.bets.PlanData;
import app.bets.PlayerInfo;
import android.content.Context;
import android.view.WindowManager;
import com.welritia.kgen.interfaces.OuterResponseListener;
import com.welritia.kgen.model.LeaderboardPlayer;
import com.welritia.kgen.utilities.Logger;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.miraria.Table_Screen;
import java.lang.reflect.Type;
import android.app.ActivityManager;
import android.view.animation.OvershootInterpolator;
import com.facebook.appevents.AppEventsConstants;
import java.math.BigDecimal;
import java.util.Currency;
import android.os.AsyncTask;
import android.os.Looper;
import binding.AnimatedView;
import java.util.regex.Pattern;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.interfaces.StringRequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.load.engine.GlideException;
import com.squareup.picasso.Picasso;
import com.miraria.model.ResponseData;
import com.miraria.model.Thirdparty_item;
import java.util.Map;
import java.util.Random;
import gamedata.AdState;
import gamedata.GameEvent;

/**
 * Each final instance field must be assigned exactly once during construction and cannot change
 * afterwards, while every non-final field can be overwritten at any time by code that reaches it.
 */
public class C {
    /**
     * Static, so one value is shared by every C object and every caller in the process, and it
     * stays null until assigned.
     */
    public static String currentTable;
    /**
     * Being volatile, a write to this field is seen by reads on other threads, but a
     * check-for-null followed by an assignment is still two separate steps and is not atomic.
     */
    public static volatile C instance;
    /**
     * Package-private and static, it starts at 0, so on first use a difference from the current
     * clock reading equals the whole clock value.
     */
    public static long lastClickTime;
    /**
     * One of only two statics given an explicit starting value, so auto-play reads as enabled
     * until something sets it to false.
     */
    public static boolean autoPlayEnabled = true;
    /** Screens install CrashHandler as the default handler only while set (debug builds); one flag under each name they read. */
    public static final boolean crashHandlerEnabled = false, debugMode = crashHandlerEnabled, useCrashHandler = crashHandlerEnabled,
            crashReportingEnabled = crashHandlerEnabled, enableCrashHandler = crashHandlerEnabled;
    /**
     * Static, so every C object shares a single client reference, and it is null until assigned.
     */
    public static SocketClient socketClient;
    /**
     * Created when the class loads, so it is non-null unless reassigned. ArrayList itself does no
     * locking, so threads that share it must coordinate access.
     * Queue of events waiting to be posted. It is emptied once its contents have been copied into
     * a JSON array.
     */
    public static ArrayList<GameEvent> pendingEvents = new ArrayList<>();
    public boolean isConnected;
    public boolean isReconnecting;
    public boolean isLoggedIn;
    public String userId;
    public String userName;
    public String userImage;
    public String deviceId;
    public String deviceType;
    public String sessionToken;
    public String appVersion;
    public String osVersion;
    public String deviceModel;
    /**
     * Divided against a reference of 1280 in scaleWidth.
     * Set by computeScreenSize to landscape values, so the width is the longer side. showAdDialog
     * resizes banner images to these two sizes, so computeScreenSize should run before any banner
     * is shown.
     */
    public int screenWidth;
    /**
     * Divided against a reference of 720 in scaleHeight.
     */
    public int screenHeight;
    public String countryCode;
    public Bitmap profileBitmap;
    public PreferenceStore preferenceStore;
    public Typeface regularFont;

    /**
     * Applied to both buttons and the message of the notification dialog; a null value leaves the
     * default typeface.
     */
    public Typeface boldFont;
    public Typeface mediumFont;
    public Typeface lightFont;
    public Typeface semiBoldFont;
    public JSONObject configData;
    /**
     * Null until assigned, so a length check needs a null check first.
     */
    public byte[] imageBytes;
    public String referralCode;
    public int tableCount;
    public int playerCount;
    public int maxPlayers;
    public boolean isTableFull;
    public String tableId;
    public int currentLevel;
    public int levelProgress;
    public int dailyBonusDay;
    public int spinCount;
    public int freeSpinCount;
    /**
     * Declared long, so chip totals above 2,147,483,647 still fit, whereas userGold is an int and
     * would wrap to a negative value past that same number.
     */
    public long userChips;
    public int userGold;
    public int totalWins;
    public int totalLosses;
    public int gamesPlayed;
    public String potLimit;
    public String chaalLimit;
    /**
     * Null until assigned, and entries can be replaced in place by any holder of the reference.
     */
    public String[] cardNames;
    public String[] suitNames;
    /**
     * Raw ArrayList, so elements are typed as Object and callers cast on read.
     */
    public ArrayList tableList;
    public JSONObject userData;
    public AppEventsLogger eventsLogger;
    public CountDownTimer turnTimer;
    public CountDownTimer bonusTimer;
    public TextView chipsText;
    public TextView goldText;
    public TextView nameText;
    public TextView levelText;
    public String timerText = "";
    public TextView bonusText;
    public WebView helpWebView;
    public WebView termsWebView;
    public WebView privacyWebView;
    public TextView messageText;
    public int selectedTab;
    /**
     * An Android Handler posts work to the looper thread it is bound to, which is how background
     * code can hand updates to the TextView fields below.
     */
    public Handler handler;
    private NetworkMonitor networkMonitor;
    public String socketUrl;
    public String serverHost;
    public int retryCount;
    CountDownTimer reconnectTimer;
    private Timer pingTimer;
    private CountDownTimer adTimer;
    public CountDownTimer offerTimer;
    private AnalyticsTracker analyticsTracker;
    /**
     * Written by the fetchMoreGames callback through C.getInstance(), and it stays null until that
     * response has been parsed.
     */
    public MoreGame moreGame;
    private ThirdPartyResponse thirdPartyResponse;
    /**
     * Shared dialog that every click handler below dismisses, so only one such dialog is tracked
     * at a time; showing a new one replaces the reference.
     */
    public Dialog dialog;
    /**
     * Only the notification dialog uses this; a new one replaces it on each showNotificationDialog
     * call after any showing one is dismissed.
     * dismissDialog calls dismiss() on this directly, so it must be assigned before that call.
     */
    private Dialog progressDialog;
    public int adCounter;
    public Typeface titleFont;
    int loadingStep;
    public long serverTimeOffset;
    public int notificationCount;
    /**
     * Final, so each of these configuration strings and the cache duration is fixed once
     * construction finishes.
     */
    public String baseUrl;
    public String apiPath = "";
    public String imagePath = "";
    public long cacheDuration;
    /**
     * The final modifier fixes only the outer array reference, so rows and cells of these tables
     * stay writable and rows may differ in length.
     */
    public int[][] cardMatrix;
    public int[][] colorGrid;
    public int[][] rankTable;
    public int[][] rewardTable;
    /**
     * Final and package-private, so these values are fixed after construction and visible only to
     * classes in the utils package.
     */
    String secretKey;
    String secretIv;
    public boolean isFirstLaunch;
    public String installReferrer;
    public long installTime;
    public boolean isGuest;
    public boolean isFacebookLogin;
    public String facebookId;
    public String facebookToken;
    public String googleId;
    public String googleToken;
    public String mobileNumber;
    public String otpCode;
    public String language;
    public boolean isSoundOn;
    public boolean isMusicOn;
    public String currentScreen;
    public boolean isVibrationOn;
    public int themeIndex;
    public boolean isNotificationOn;
    public boolean isChatEnabled;
    public boolean isGiftEnabled;
    public boolean isTutorialShown;
    public String tableType;
    public String gameMode;
    public String variationName;
    public String roomName;
    public int seatIndex;
    public boolean isSeen;
    public boolean isPacked;
    public boolean isDealer;
    public String lastMove;
    public String winnerId;
    public int roundNumber;
    public int turnSeconds;
    public boolean isSideShowRequested;
    public boolean isShowRequested;
    public String privateTableCode;
    public boolean isPrivateTable;
    public boolean isTournament;
    public boolean isJoiningTable;
    public String tournamentId;
    public String tournamentName;
    public String clubId;
    public String clubName;
    public boolean isClubMember;
    public long tournamentStartTime;
    public long tournamentEndTime;
    /**
     * Entry fee and prize pool are long, matching userChips, so comparisons and subtractions
     * between them need no widening casts.
     */
    public long entryFee;
    public long prizePool;
    public JSONObject tournamentData;
    public String storeUrl;
    public String shareUrl;
    public String shareMessage;
    public String supportContact;
    public UserProfile userProfile;
    public boolean isProfileLoaded;
    public int avatarIndex;
    public String avatarUrl;
    public String frameId;
    public long lastBonusTime;
    public JSONObject bonusData;
    public String bonusType;
    public String bonusMessage;
    public boolean isBonusAvailable;
    public long bonusAmount;
    public boolean isVideoBonusAvailable;
    public String videoBonusId;
    /**
     * Raw HashMap, so keys and values are both Object, and reads need casts that fail at run time
     * if the stored type differs.
     */
    public HashMap giftMap;
    public ArrayList giftList;
    public boolean isGiftSent;
    public long giftCost;
    public long lastGiftTime;
    public boolean isOfferShown;
    public int offerIndex;
    public long offerEndTime;
    public JSONObject offerData = new JSONObject();
    public boolean isOfferPurchased;
    public String offerId;
    public long offerPrice;
    public boolean isStoreLoaded;
    public long storeUpdateTime;
    public long purchaseChips;
    public String purchaseToken;
    public String orderId;
    public String productId;
    public boolean isPurchasing;
    public boolean isPurchaseVerified;
    public String purchaseMessage;
    public long purchaseTime;
    public String leaderboardType;
    public String leaderboardPeriod;
    public String rankText;
    public String rewardText;
    public String achievementId;
    public String missionId;
    public int missionProgress;
    public boolean isMissionComplete;
    public boolean isMissionClaimed;
    public String inviteCode;
    public String inviteMessage;
    public String inviterId;
    public String friendId;
    public String friendName;
    public long friendChips;
    /**
     * Null until assigned. A NumberFormat does no locking of its own, so sharing one between
     * threads requires outside coordination.
     */
    public NumberFormat numberFormat;
    public boolean isFriendOnline;
    public String chatMessage;
    public boolean hasUnreadChat;
    public String lastChatSender;
    public long lastChatTime;
    public int unreadMessageCount;
    public int friendRequestCount;
    public long jackpotAmount;
    public int jackpotWinners;
    public String jackpotWinnerName;
    public String jackpotTableId;
    public String lotteryId;
    public String lotteryTicket;
    public String lotteryResult;
    public String lotteryPrize;
    public long lotteryDrawTime;
    public long minBuyIn;
    public long maxBuyIn;
    public long minBoot;
    public long maxBoot;
    public long minChaal;
    public long maxChaal;
    public int minLevel;
    public int maxLevel;
    public int minVipLevel;
    public boolean isVipOnly;
    public int dailyLoginDay;
    public boolean isDailyRewardClaimed;
    public String dailyRewardText;
    public String weeklyRewardText;
    /**
     * Null until assigned, and a JSONArray is indexed from 0, so reading index 0 of an empty array
     * throws.
     */
    public JSONArray dailyRewards;
    public JSONArray weeklyRewards;
    public boolean isWeeklyRewardClaimed;
    public String eventId;
    public boolean isEventActive;
    public String eventName;
    public boolean isEventJoined;
    public boolean isEventCompleted;
    public long eventEndTime;
    public boolean isEventRewardClaimed;
    public int eventScore;
    public String eventBannerUrl;
    public String eventDescription;
    public String eventRules;
    public String eventReward;
    public int eventRank;
    public boolean isMaintenance;
    public boolean isForceUpdate;
    public boolean isSoftUpdate;
    public JSONArray updateNotes;
    public String latestVersion;
    public long maintenanceEndTime;
    public boolean isBlocked;
    public String blockReason;
    public boolean isAdsRemoved;
    public boolean isInterstitialReady;
    public boolean isRewardedReady;
    public int interstitialCount;
    public int rewardedCount;
    public int interstitialInterval;
    public int rewardedLimit;
    public int bannerRefreshSeconds;
    public int dailyAdLimit;
    public String adUnitId;
    public boolean isAdLoading;
    public boolean isAdShowing;
    public boolean isBannerVisible;
    public boolean isNativeAdLoaded;
    public boolean isAdRewardPending;
    public long adRewardChips;
    public String adPlacement;
    public long lastAdTime;
    public boolean isAdCooldown;
    public long adCooldownMillis;
    public long lastInterstitialTime;
    public long lastRewardedTime;
    public long lastBannerTime;
    public AdManager adManager;
    public boolean isSpinAvailable;
    public int spinIndex;
    public long spinReward;
    public long nextSpinTime;
    public long lastSpinTime;
    public long hourlyBonusAmount;
    public long nextHourlyBonusTime;
    public long magicBoxAmount;
    public long nextMagicBoxTime;
    public long collectedChips;
    public long totalChipsWon;
    public long totalChipsLost;
    public long biggestWin;
    public long biggestPot;
    public boolean isStatsLoaded;
    public boolean isHistoryLoaded;
    public boolean isLeaderboardLoaded;
    public boolean isFriendsLoaded;
    public boolean isInboxLoaded;
    public ArrayList inboxList;
    public String inboxMessageId;
    public long inboxRewardChips;
    public long inboxUpdateTime;
    public JSONArray leaderboardDaily;
    public JSONArray leaderboardWeekly;
    public JSONArray leaderboardMonthly;
    public JSONArray friendsList;
    public JSONArray friendRequests;
    public JSONArray blockedUsers;
    public JSONArray recentPlayers;
    public ArrayList goldItems;
    public ArrayList offerItems;
    public boolean isStoreOpen;
    public String selectedItemId;
    public String selectedItemPrice;
    public String selectedItemName;
    public String currencyCode;
    public String currencySymbol;
    public long selectedItemChips;
    public long selectedItemGold;
    public boolean isFirstPurchase;
    public boolean isFirstPurchaseBonus;
    public String paymentMethod;
    public String paymentStatus;
    public String paymentMessage;
    public String paymentOrderId;
    public long paymentAmount;
    public boolean isPaymentPending;
    public JSONArray paymentHistory;
    public JSONObject paymentData;
    public Bitmap shareBitmap;
    public boolean isSharing;
    public String shareImagePath;
    public String shareTitle;
    public boolean isRateShown;
    public JSONObject rateConfig;
    public boolean isRated;
    public boolean isFeedbackSent;
    public String feedbackText;
    public String feedbackContact;
    public String appStoreLink;
    public String privacyUrl;
    public String termsUrl;
    public Activity currentActivity;
    public long appStartTime;
    public boolean isAppInBackground;
    public boolean isAppResumed;
    public String lastActivityName;
    public long backgroundTime;
    public String pushToken;
    public String notificationTitle;
    public String notificationBody;
    public Bitmap notificationImage;
    public long notificationTime;
    public long lastNotificationId;
    public int notificationType;
    public boolean isNotificationOpened;
    public boolean isDeepLinkHandled;
    public boolean isDeepLinkPending;
    public String deepLinkTableId;
    public String deepLinkType;
    public boolean isInviteAccepted;
    public String inviteTableId;
    public boolean isInviteReceived;
    public int inviteSeat;
    public boolean isStandingUp;
    public boolean isSwitchingTable;
    public boolean isLeavingTable;
    public long tableJoinTime;
    public int tableSeatCount;
    public int emptySeatCount;
    public String tableHostId;
    public boolean isTableHost;
    public long tablePotAmount;
    public SoundPlayer soundPlayer;
    public SoundPlayer musicPlayer;
    public ArrayList soundQueue;
    public boolean isSoundLoaded;
    public boolean isMusicPlaying;
    public boolean isCardSoundOn;
    public boolean isChipSoundOn;
    public boolean isTimerSoundOn;
    public boolean isWinSoundOn;
    public boolean isChatSoundOn;
    public long lastSoundTime;
    /**
     * soundVolume is a double while musicVolume is an int, so copying 0.75 from the first into the
     * second with an int cast gives 0.
     */
    public double soundVolume;
    public int musicVolume;
    public String locationCity;
    public String locationState;
    public String locationCountry;
    public String ipAddress;
    public int loginAttempts;
    public int otpAttempts;
    public int otpResendSeconds;
    public int otpLength;
    /**
     * Package-private, unlike most of the flags around it, so only classes in utils can read or
     * set this OTP result.
     */
    boolean isOtpVerified;
    String[] permissionList;
    /**
     * These private final fields are fixed at construction and reachable only inside C.
     */
    private String hashSalt;
    private String hashAlgorithm;
    /**
     * The final reference cannot be replaced, yet the list's contents can still be added to or
     * cleared, and it is raw, so words come back as Object.
     */
    public static ArrayList blockedWords;
    /**
     * Final fixes the array reference only, so individual host entries can still be overwritten.
     */
    private String[] allowedHosts;
    public boolean isDebug;
    private String lastError;
    private boolean hasError;
    public String logTag = "";
    public boolean isInitialized;
    public boolean isReady;
    /**
     * The retry limit is final while reconnectAttempts is mutable, so the limit stays fixed as the
     * attempt counter changes.
     */
    private int maxRetryCount;
    private int reconnectAttempts;
    private int pingInterval;
    private String encryptionMode;
    ApiService apiService;
    /**
     * Parses thirdPartyData, so it must be assigned before the ad methods run.
     */
    Gson gson;
    /**
     * Replaced on each loadThirdPartyAd call by the list that the slug selects from the freshly
     * parsed map.
     */
    List<Thirdparty_item> iconAds;
    List<Thirdparty_item> bannerAds;
    public ImageLoader imageLoader;
    public GameHelper gameHelper;
    public BillingHelper billingHelper;
    public PopupHelper popupHelper;
    /**
     * Null until assigned.
     */
    public Animation blinkAnimation;

    /*
     * Holds a large set of mutable app-wide settings and session state in public fields, all given
     * starting values in one private constructor, so instances can only be made inside the class.
     * After every field has its value, the constructor builds helper objects that receive this
     * instance and a short fade used as click feedback, then calls startHandlerThread and
     * loadDefaultKeys in that order. A connectivity listener built there counts ping results through
     * static accessors. Once the pinger reports three pings, it chooses between a no-internet dialog
     * and a one-time slow-network toast, then clears its counts.
     */
    /**
     * Plain state holder: every field is public or package-private and non-static, so callers share
     * state only by sharing one C instance.
     */
    public String noticeText;
    public String noticeTitle;
    public String noticeImage;
    public String noticeAction;
    public String noticeLink;
    public Typeface customFont;
    /**
     * These finals have no initializers, so each must be assigned exactly once in the constructor;
     * Java rejects any path that leaves one unset or sets it twice.
     */
    public final String KEY_REGISTER_CALL_BACK;
    public final String API_KEY;
    public final String PLATFORM;
    public final long CACHE_DURATION_MS;
    /**
     * Each row pairs a number with a zero; BAR_ARRAY, BAR_1, BAR_2 and BAR_3 hold 3, 5, 7 and 9
     * rows, and BAR_3 runs through 0 to 8 in order. Only the references are final, so callers can
     * still overwrite the elements.
     */
    public final int[][] BAR_ARRAY;
    public final int[][] BAR_1;
    public final int[][] BAR_2;
    public final int[][] BAR_3;
    /**
     * Package-private, unlike the other final tags, so only code in the utils package can read
     * these two.
     */
    final String APP_INSTALL_CALL_BACK;
    final String NETWORK_INSTALL_CALL_BACK;
    /**
     * Raw JSON text that isDashboardIconEmpty and loadThirdPartyAd parse again on every call. It
     * must not be null because isEmpty() is called on it directly, and an empty string means no ad
     * data has been loaded.
     */
    public String thirdPartyData;
    public long currentTime;
    public boolean isErrorLog;
    public String messageq;
    public boolean isWaitingForResponse;
    public String serverResponse;
    public String apiRequest;
    public String serverResponseData;
    public String bragBackToLobbyImage;
    public String bragTrailImage;
    public String bragPlayingWinImage;
    public boolean localNotiFetched;
    public boolean localNotiEnabled;
    public String isDebugModeTag2;
    public boolean isTaskRunning;
    public boolean tableJoinPending;
    public boolean lobbyLoaded;
    public boolean storeOpened;
    public boolean rewardClaimed;
    public String tableName;
    public String tableMode;
    public int apiLevelThreshold;
    public boolean inviteReceived;
    public boolean inviteAccepted;
    public boolean invitePending;
    public String inviteFrom;
    public String inviteTable;
    public int bootValueIndex;
    public int chaalValueIndex;
    public boolean isSideShowAccepted;
    public String minAppVersion;
    public boolean isUpdateAvailable;
    public boolean isUpdateShown;
    public String updateMessage;
    public String updateUrl;
    public String updateTitle;
    public String updateVersion;
    public boolean showUpdatePopup;
    public long lastUpdateCheck;
    public long lastSyncTime;
    public long lastPingTime;
    public long lastResumeTime;
    public JSONObject jsonResponse;
    public String pendingDeepLink;
    public String referrerId;
    public String campaignName;
    public String mediaSource;
    public session.SessionData sessionData;
    public int requestCode;
    public long timerSeconds;
    public String offerTitle;
    public boolean isOfferActive;
    public String offerImage;
    /**
     * Raw HashMap and ArrayList: no element type is checked, so readers must cast whatever they
     * take out.
     */
    public HashMap cachedValues;
    public ArrayList pendingItems;
    public boolean canShowAds;
    public long adDelayMs;
    public boolean adsEnabled;
    public int adCount;
    public long adLoadTime;
    public JSONObject adConfig;
    public String serverResponseData2;
    public String packName;
    public long selectedBootValue;
    public long selectedPotLimit;
    public String responseData;
    public String lastGameType;
    public boolean isFirstConnect;
    public long socketConnectTime;
    public String fontAller;
    public String fontBarbie;
    public String fontMyriad;
    public String fontGeorgia;
    public String fontCentabel;
    public String fontMontserrat;
    public int loginType;
    public boolean isGuestUser;
    public String playerName;
    public String playerImage;
    public String playerEmail;
    public String playerToken;
    public String playerCountry;
    public long playerChips;
    /**
     * DecimalFormat groups by the interval between the last comma and the end of the integer part,
     * here three digits, so 1234567 formats as 1,234,567 and the earlier two-digit groups have no
     * effect; the pattern has no fraction digits, so 1234.6 rounds half-even to 1,235.
     */
    public NumberFormat chipsFormat;
    public boolean isVipUser;
    public String vipLevel;
    /**
     * The connectivity listener clears this when two of three pings fail, except while a
     * Maintenance activity is the current one.
     */
    public boolean isServerConnected;
    /**
     * sessionId and timestamp are written onto every queued event when the queue is flushed, not
     * when the event was queued.
     */
    public String sessionId;
    public int chatLimit;
    public int historyLimit;
    public long maxChips;
    public int maxRetries;
    public String configVersion;
    public String apiVersion;
    public String dailyBonusText;
    public String weeklyBonusText;
    public String hourlyBonusText;
    public String videoBonusText;
    public long dailyBonusTime;
    public long weeklyBonusTime;
    public long hourlyBonusTime;
    public long videoBonusTime;
    public long magicBoxTime;
    public long spinTime;
    public long scratchTime;
    public int scratchCount;
    public int magicBoxCount;
    public int unreadMailCount;
    public boolean hasUnreadMail;
    public String assetVersion;
    public String assetRevision;
    public JSONArray storeItems;
    public JSONArray storeOffers;
    public String storeCurrency;
    public boolean isNetworkAvailable;
    public String networkType;
    public boolean isLowBandwidth;
    public boolean isInBackground;
    public String tournamentFee;
    public String tournamentPrize;
    public int tournamentRound;
    public boolean isTournamentJoined;
    public boolean isTournamentStarted;
    public boolean isTournamentOver;
    public JSONArray tournamentList;
    public String tournamentStatus;

    /**
     * Fields that only the constructor below gives their starting values; no piece declared them.
     */
    public boolean soundOn, vibrationOn, notificationsOn, showInviteButton, showShareButton, isShared,
            isInvited, isReferralApplied, isRewardPending, isRewardEnabled, isStatSent, isLevelUp,
            isLevelPopupShown, isProgressShown, isScratchShown, isGiftReceived, isDialogOpen,
            slowInternetToastShown, isScreenChanging, isAppVisible, isLevelLoaded, isProgressLoaded,
            isScratchStarted, isScratchFinished, isScratchClaimed, isLenovoK7, isLowEndDevice,
            isAnimationOff, isReducedGraphics, isHardwareAccelerated, isLagReported, isDailyBonusShown,
            isDailyBonusClaimed, isWeeklyBonusShown, isWeeklyBonusClaimed, isNewDailyBonus,
            isDailyBonusLoaded, isDailyBonusPending, isThemeChanged, isSocketLoggingEnabled, isAutoPlay,
            isPingRunning;
    public int handsPlayed, handsWon, gamesWon, winStreak, bestStreak, rewardLevel,
            scratchSelectedIndex, frameSkip, lagCount, frameDropCount, cardBackIndex, tableThemeIndex,
            avatarFrameIndex, maxPingAttempts;
    public long lastTournamentCheck, referralTime, referralReward, pendingReward, claimedReward,
            totalReward, lastRewardTime, statStartTime, statLoginTime, statLobbyTime, statTableTime,
            statGameTime, statStoreTime, statProfileTime, statBonusTime, statChatTime, statMailTime,
            statSettingsTime, statExitTime, serverSelectTime, selectedServerId, giftValue, giftTime,
            chatTime, screenOpenTime, levelPoints, scratchRows, scratchColumns, lagCheckTime,
            lastLagTime, dailyBonusDays;
    public double dailyBonusPercent;
    public String referralLink = "", gameServerUrl = "", giftId = "", giftName = "", giftImage = "", giftSender = "", giftReceiver = "",
            chatSender = "", chatReceiver = "", chatTableId = "", vipBonusTag = "", vipStreamTag = "", pendingScreen = "",
            previousScreen = "", screenTitle = "", screenSource = "", levelName = "", levelDetailTag = "",
            progressUpTag = "", scratchCardTag = "", scratchReward = "", lenovoLagTag = "", lagReport = "", newDailyBonusTag = "",
            locationTag = "", defaultFontPath = "", gujaratiFontPath = "", lastRequestId = "", autoLogicTag = "",
            pingTag = "";
    public String[] socketEventCodes, reportTypes;
    public JSONArray vipLevels, vipBenefits, vipBonuses, vipStreams, vipSalutes, vipExpiries, vipHosts,
            chatHistory;
    public ArrayList levelRewards, friendList, onlineFriends, loadedFonts, pendingRequests,
            pendingResponses;
    public Dialog chatDialog, giftDialog;
    public Activity mainActivity;
    public Object rewardCallback;
    public JSONObject scratchCardData;
    public Handler lagHandler;
    public Runnable lagRunnable;
    public InternetCheckListener internetCheckListener;
    public ScreenState screenState;
    public EventDispatcher eventDispatcher;
    public UiHelper uiHelper;
    public AlphaAnimation clickAnimation;
    /** Holds the trackedEventCodes the constructor adds after buildUniqueKeys. */
    public ArrayList trackedEventCodes = new ArrayList<>();
    /** GaeRequests queued while no game is current; flushPendingClicks sends them. */
    public ArrayList pendingClicks = new ArrayList<>();
    /** Other names callers use for the objects above; each is assigned the same object in the constructor. */
    public game.GameConstants apiKeys, eventKeys, jsonKeys, constants, GameConstants, gameConstants, actionIds, eventNames, analytics,
            extras, intentKeys, extraKeys, prefKeys, purchaseKeys, responseKeys, dashKeys, strings, modes, events, analyticsKeys, requestKeys;
    public IdConstants codes, eventIds, ids, messages, handlerCodes, handlerMessages;
    public ConnectionHub connection, socketManager, network, eventBus, activityTracker, tableManager, stateManager, messageDispatcher,
            eventHub, eventManager, serverClient, navigator, bridge, conn, activityState, appState, socket, messenger, messageRouter,
            appController, appHolder;
    public GameDataStore gameData, storeData, session, appSession, gameState, offerConfig, dataStore, gameDataStore, tableHolder,
            chipStore, avatarStore, offerStore, purchaseStore, storeCache, userHolder, userStore, userCache, chatData, screen, messageList,
            tableStore, table, catalog, betBoard, roomSession, gameSession, chipSelection;
    /** Values callers read and write on C under these names; each starts at its Java default. */
    public ArrayList items, mvipGiftHosts, nltbvList, svipGiftHosts, vipGiftHosts, vipHostsPrimary, vipHostsSecondary,
            vipHostsTertiary;
    public ArrayList<Long> betValues;
    public ArrayList<com.miraria.model.VIPGiftHostModel> centerGifts, potGifts, seatGifts;
    public BillingHelper billing;
    public Bitmap deckBitmap, matkaItemBitmap, offerBitmap, pendingBitmap, playerBitmap, preloadedBitmap,
            sliderBitmap;
    public Context context;
    public CountDownTimer firstTimer, secondTimer;
    public GaeRequest analyticsEvent, pendingAnalyticsEvent;
    public HashMap noResponseHandlers, pendingResponseHandlers;
    public JSONArray arrayA, arrayB, arrayC, arrayD, arrayE, arrayF, arrayG, arrayH, bitmapShareChannels,
            dialogMenuItems, followerAmounts, headerMenuItems, highlightItems, localeMessages,
            localizedMessages, luckyDrawData = new JSONArray(), luckyDrawWinners, newsItems, offerHeader, offerRules, rewardLadder,
            shareChannels, shareItems, shareOptions, sharePlatforms, socialButtons, socialLinks, taskData;
    public JSONObject channelConfig, chargeMessages, configObj, ctaData, dashboardData, lastCtaData, matkaItem,
            messageCenterData, nextTournament, notification, tooltipNew;
    public NumberFormat amountFormat;
    public PackDetail purchaseState;
    public PlanData activeOffer, activePlan, currentOffer, lastPurchase, salePlan;
    public SessionManager bottomBar;
    public String actionPanel = "", adClickUrl = "", adRewardId = "", alertMessage = "", alertTitle = "", analyticsSuffix = "", analyticsTag = "",
            androidGid = "", androidNsi = "", appVersionName = "", audioCallFlagA = "", audioCallFlagB = "", authExtra = "", avatarAlbumName = "",
            bannerName = "", betAreas = "", betButtons = "", bonusLogTag = "", bonusTag = "", bonusTextOverride = "", bragAnimation = "",
            bragBackground = "", bragBanner = "", bragFrame = "", bragIcon = "", bragMessage = "", buildId = "", buildTag = "", bundleOfferData = "",
            buyTimeId = "", buyTimeSource = "", buyTimeTag = "", cachedKey = "", campaignCode = "", chipValueList = "", claimId = "", configStr1 = "",
            configStr2 = "", configStr3 = "", configStr4 = "", couponId = "", currency = "", currentOfferName = "", currentRegion = "",
            dailyBonusTag = "", dailyTag = "", dashImageUrl = "", debugInfo = "", debugLog = "", deckImageUrl = "", deckName = "", deepLink = "",
            deepLinkText = "", defaultProfilePic = "", defaultUrl = "", deferredLink = "", deferredLinkId = "", eventLogTag = "", eventSource = "",
            eventSuffix = "", exitPopupTypes = "", experience = "", externalUrl = "", feedUrl = "", feedbackSource = "", firstPercent = "",
            firstPlayMode = "", firstPlayValue = "", gifData = "", giftTag = "", globalEventCta = "", globalEventTitle = "", globalEventsJson = "",
            gold = "", imageKey = "", lastBody = "", lastLanguage = "", lastMessage = "", lastTableCategory = "", lastTableVariant = "", lastTitle = "",
            levelTag = "", loadedPopupUrl = "", lobbyAction = "", lobbyArg1 = "", lobbyArg2 = "", lobbyArg3 = "", lobbyBanners = "", lobbyImage = "",
            lobbyLink = "", lobbyNotice = "", lobbyPopups = "", lobbyType = "", localCurrency = "", logPrefix = "", loginTag = "",
            maintenanceNotice = "", maintenanceStatus = "", market = "", messageLang = "", myOfferData = "", noResponseEvents = "",
            notificationId = "", notificationUserInfo = "", offerArray = "", offerBaseUrl = "", offerFormat = "", offerImageUrl = "",
            offerLink = "", offerMessage = "", offerNoteText = "", offerPageUrl = "", offerScreen = "", offerSkuId = "", offerSuffix = "",
            offerTag = "", offerUrl = "", offerVariant = "", packageName2 = "", pendingAction = "", pendingCouponCode = "",
            pendingErrorMessage = "", pendingLink = "", pendingLinkData = "", pendingNotice = "", pendingNotification = "",
            pendingPopupUrl = "", pendingResult = "", pendingSvmData = "", pendingTurnData = "", pendingTurnId = "", pendingUts = "",
            pendingUtsData = "", planTitle = "", playOnTableInAppId = "", popupBanner = "", premiumMessage = "", premiumTitle = "",
            privacyLink = "", profileImagePath = "", profileImageUrl = "", profilePicUrl = "", promoImageUrl = "", promoPageUrl = "",
            refreshToken = "", region = "", rewardData = "", savedUserId = "", secondBragMessage = "", secondPercent = "",
            selectedLevel = "", sessionUserId = "", shareLink = "", shareText = "", shareTextAlt = "", snowFallImageUrl = "", sourceScreen = "",
            sourceTag = "", specialOfferUrl = "", statusBarData = "", storeSource = "", tableStatus = "", textA = "", textB = "", textC = "", textD = "",
            thirdPartyJson = "", thirdPercent = "", ticketId = "", titleOverride = "", userCode = "", userToken = "", utmContent = "",
            utsHandleData = "", valueA = "", valueB = "", valueC = "", variationUrl = "", version = "", versionCode = "", versionName = "",
            vipGiftHostsJson = "", webId = "", webOfferId = "", webOfferSource = "", webOfferSuffix = "", webOfferTag = "", webOfferUrl = "",
            webPageName = "", webUrl = "";
    public String[] ampActions, bannerChatMessages, chatMessages, quickMessages;
    public TextView musicLabelView, notifyLabelView, resetTextView, soundLabelView, timerView, toggleTextView,
            vibrateLabelView;
    public ThirdPartyResponse serverConfig;
    public Typeface accentTypeface, altTypeface, boldTypeface, gameFont, regularTypeface, secondaryTypeface;
    public WebView offerWebView, popupWebView, sharedWebView, whatsNewWebView;
    public boolean activityReady, adDisplayed, adLoaded, adShowing, adShown, adsHidden, adsReady, adsRemoved,
            animationsEnabled, appInForeground, appRunning, autoRecover, autoRefresh, billingReady,
            bonusEnabled, bonusFlag, bonusPending, bottomButtonFrame, bundleOfferAvailable, campaignSent,
            cashMode, category0Available, category1Available, category2Available, chatEnabled, chipsReady,
            chipsShown, claimPrizeOpened, countdownShown, crldEnabled, dailyClaimed, dashboardActive,
            debugEnabled, dialogShowing, disgorldEnabled, disrpldEnabled, errorShown, exiting, fastFlag,
            fbLoggedIn, firstTableFlag, flagX, forceUpdate, giftsEnabled, hardwareInfoEnabled, hasCampaignData,
            hasPendingNotice, hasPendingResult, iconFetched, iconLoaded, iconsDisabled,
            interstitialCooldownEnabled, isAdFree, isAudioPermissionGranted, isFirstPlay, isInForeground,
            isLoaded, isLuckyDrawActive, isOffline, isOnlineUser, isPastDrawMode, isPaused2, isPayer,
            isPopupVisible, isPremium2, isProfileOpen, isSending, isSoundOn2, isSoundOn2Alt, isSplashIgnore,
            isTaskRoot, isTimerRunning, isUploading, isXiaomiDevice, joinOptionExtra, joinOptionPrimary,
            joinOptionSecondary, joinTracked, joinedTableExtraFlag, joinedTableFlag, joinedTableOptionFlag,
            joiningTable, languageAutoSet, launchedFromDashboard, limitedMode, loaded, loadingAdData,
            loadingDashboard, loadingGameInfo, lobbyPending, lobbyRefreshEnabled, loggedOut, loggingOut,
            loginBannerShown, loginOfferShown, loginPopupShown, loginRequested, lootEnabled, lootTable,
            luckyCardShown, luckyDrawPending, manualDisconnect, messageCenterPending, modesActive,
            myOfferShowing, needsRefresh, newTableAvailable, newUserFlag, nextDrawDateOpen,
            notificationsGranted, offerBannerVisible, offerPopupActive, offerPurchased, offerShown,
            offerVisible, openedFromPlayOnTable, pendingFlag, pendingFreeChip, pendingRefresh, pendingSvm,
            pendingTransaction, permissionGranted, pickingImage, plainMode, plainPayload, plainPayloads,
            plainPurchaseData, plainStoreData, postToFacebook, purchaseCompleted, realLuckyDrawMode,
            reconnecting, refreshPastWinners, reloadAttempted, resumed, reuseWebView, rewardGranted,
            rewardLoad, rewardPending, rnbPending, roundInProgress, saleActive, seatFilled, secondTableFlag,
            sessionFlushed, sessionValid, shouldExit, showActionButton, showAds, showAnimations, showBonus,
            showBonusText, showDailyBonus, showExtraOption, showFooter, showHelpText, showImageOffer,
            showLoginPopup, showWinner, skipLaunchCount, socketReady, specialFlag, spectating, spinAvailable,
            statusBarReceived, stopped, switchTimerStarted, tableEnabled, tableFeatureEnabled,
            tableInfoReceived, tableJoinRequested, tableLoadLogged, tableLoaded, tableModeEnabled, tableOpen,
            tableOpened, tableOpenedFromNotification, tableOptionEnabled, tableReady, tableScreenOpen,
            textChatEnabled, tgdcChanged, tgdcFlagB, tgdcFlagC, thirdTableFlag, timerEnabled, timerRunning,
            timerStarted, tipShown, tooltipShown, trackNoResponse, trackPendingResponses, tutorialEnabled,
            tutorialStarted, useDefaultCampaign, useDefaultCampaignSource, useServerAds, useSharedWebView,
            videoPopUp, voiceChatEnabled, waitForNextRound, waitNextRound, waitingTableInfo, watcherCountFlag,
            welcomeShown, winModeEnabled, winnerListPending;
    public data.MyOffer myOffer;
    public int badgeCount, baseAmount, baseHeight, bootOffset, chipsCount, chipsMode, configA, configB, configC,
            configD, configE, configF, configH, configI, conversationTypeFirst, conversationTypeSecond,
            currentAvatar, currentBet, dailyTaskCount, dailyTaskLimit, dashboardMode, dfhlCount, elapsedSeconds,
            eventState, extraAmount, fastDelay, fastMessageCode, fastTurnTime, feedbackUnreadCount, firstCount,
            freeChipsLevel, giftCount, ifrValue, interstitialAdCount, isAds, levelValue, logoResId, luckyCount,
            magicBoxRequestCode, maxBets, maxBootRounds, maxBootSteps, maxPlayersConfig, maxRoundsMode1, maxValue,
            messageCount, minBets, minSeeCount, minValue, miniGameState, nativeAdCount, nativeAdInterval,
            ndsclCount, newMessageCount, nmcCount, normalDelay, offerCount, packCount, pageIndex2, pendingCount,
            pendingMessageCount, pendingRequest, pendingRewardCount, pendingSessionLevel, pendingWinnerId,
            playingCount, progress, progressValue, ptbvMaxInc, ptbvValue, rank, refreshCount, rejoinSeatIndex,
            remainingSeconds, retryCount2, rewardAdCount, rounds, screenHeight2, screenWidthPx, seatLimit,
            seatOffset, secondCount, sessionLevel, sessionTimer, slowTurnTime, soldCount, switchDelaySeconds,
            tableChargeCoins, timeLeft, tutorStage, unreadCount, userStatus, walletRefreshed, weeklyFirstPrize,
            weeklySecondPrize, weeklyThirdPrize;
    public long altStockSold, altStockTotal, audioCallTime, balance, balanceAmount, balanceChips, blinkThreshold,
            bonus, bonusChips, bootLimit, bootThreshold, cachedTimer, chargeMinBoot, chargeMinPlayers,
            chipBalance, chipsAmount, chipsBalance, chipsForCoin, chipsPerUnit, chipsRate, coinBalance, coins,
            coinsAmount, coinsBalance, coinsTotal, configG, currentVersion, dashboardOpenedAt,
            dashboardStartMillis, dialogTime, diamonds, drawRemainingSeconds, elapsedDelta, elapsedTicks,
            elapsedTime, elapsedTotal, entryAmount, fallbackText, freeChipsTime, fullAccessCoin, gameChipsRate,
            gems, guestLoginStart, guestLoginTime, inviteAmount, jackpotLimit, joinDelay, lastCheckTime,
            lastChipAmount, lastJoinTime, lastNoticeTime, lastOfferTime, lastPopupTime, lastPromptTime,
            lastRefreshTime, lastScreenTime, lastSessionTime, lastUpdateTime, loginDuration, loginStartMillis,
            loginTime, longB, luckyCards, magicBoxTimer, maintenanceRemaining, maintenanceTime, minChips,
            minConvertChips, minTimer, modeSelectTime, modeSelectionDuration, moreGameType, nextSyncTime,
            offerDiscount, offerProgress, offerRemaining, offerTarget, offerTimeLeft, offerTimeout, pendingChips,
            pendingGifts, pendingRewards, pendingSessionTime, priceMultiplier, progressPoints, removeAfter,
            resultChips, retryDuration, rupeeTimer, screenStartTime, serverTime, sessionClosedAt, sessionDuration,
            sessionTime, socialLoginStartMillis, specialTableTime, spinTimeout, spinsLeft, splashStartTime,
            startBlind, stockCount, stockSold, stockTotal, swtTimer, swtTimerB, swtTimerC, tableBootValue,
            tableLoadDuration, tableOpenTime, tableTimeLimit, timedEventStart, timeout2, timerThreshold,
            timerValue, totalMemory;
    public model.BonusReward bonusReward;
    public utils.TimerManager timerManager;
    public static ArrayList allChatMessages = new ArrayList();
    public static String rewardTypeTag = "", tableOpenMode = "";
    public static app.bets.UserInfo userInfo;
    public static boolean crashGuardEnabled, crashReportEnabled, crashReporting, handleCrashes,
            uncaughtHandlerEnabled;
    public static long timeFlowMark, timeFlowMarkAlt;
    /**
     * Assigns every field before any helper is built, so any field the helpers read from this
     * already holds its starting value rather than a Java default.
     */
    private C() {
        // Published first: the objects built below (GameDataStore, ConnectionHub ...) call getInstance()
        instance = this;
        KEY_REGISTER_CALL_BACK = "_VIP_HOST : ";
        API_KEY = "com.teenpattithreecardpoker.ON_REGISTERED";
        PLATFORM = "android";
        CACHE_DURATION_MS = 4800L;
        BAR_ARRAY = new int[][]{{1, 0}, {4, 0}, {7, 0}};
        BAR_1 = new int[][]{{1, 0}, {2, 0}, {4, 0}, {6, 0}, {7, 0}};
        BAR_2 = new int[][]{{0, 0}, {1, 0}, {2, 0}, {4, 0}, {6, 0}, {7, 0}, {8, 0}};
        BAR_3 = new int[][]{{0, 0}, {1, 0}, {2, 0}, {3, 0}, {4, 0}, {5, 0}, {6, 0}, {7, 0}, {8, 0}};
        // The table reads the 3-, 5-, 7- and 9-seat grids under these names.
        colorGrid = BAR_ARRAY; rankTable = BAR_1; cardMatrix = BAR_2; rewardTable = BAR_3;
        APP_INSTALL_CALL_BACK = "_VIP_HOST_SALUTE : ";
        NETWORK_INSTALL_CALL_BACK = "_VIP_HOST_EXP : ";
        isFirstLaunch = false;
        thirdPartyData = "";
        currentTime = 0L;
        isErrorLog = false;
        messageq = "";
        isWaitingForResponse = false;
        // the premium offer's plan: Premium_popup_offer picks it from the OPS plans by this SKU
        offerSkuId = "tpplayontable";
        // Despite their names, serverResponse, apiRequest and serverResponseData start as .png
        // file names, like the brag image fields after them.
        serverResponse = "brag_profile.png";
        apiRequest = "brag_leaderboard.png";
        serverResponseData = "brag_hilo.png";
        bragBackToLobbyImage = "brag_back_to_lobby.png";
        bragTrailImage = "brag_trail.png";
        bragPlayingWinImage = "brag_playing_win.png";
        localNotiFetched = false;
        localNotiEnabled = true;
        isDebugModeTag2 = System.getProperty("server.url", "https://notify.example") + "/getLocalNoti";
        isTaskRunning = false;
        startTime = 0;
        tableJoinPending = false;
        lobbyLoaded = false;
        storeOpened = false;
        rewardClaimed = false;
        tableId = "";
        tableName = "";
        tableType = "";
        tableMode = "";
        apiLevelThreshold = 26;
        inviteReceived = false;
        inviteAccepted = false;
        invitePending = false;
        inviteFrom = "";
        inviteTable = "";
        bootValueIndex = 1;
        chaalValueIndex = 2;
        isSideShowRequested = false;
        isSideShowAccepted = false;
        minAppVersion = "8.7";
        isUpdateAvailable = false;
        isForceUpdate = false;
        isUpdateShown = false;
        updateMessage = "";
        updateUrl = "";
        updateTitle = "";
        updateVersion = "";
        showUpdatePopup = true;
        lastUpdateCheck = 0L;
        lastSyncTime = 0L;
        lastPingTime = 0L;
        lastResumeTime = 0L;
        jsonResponse = null;
        pendingDeepLink = "";
        referrerId = "";
        campaignName = "";
        mediaSource = "";
        sessionData = new session.SessionData();
        isBonusAvailable = false;
        requestCode = 1001;
        bonusMessage = "";
        bonusType = "";
        timerSeconds = 60L;
        bonusData = new JSONObject();
        offerId = "";
        offerTitle = "";
        isOfferActive = false;
        offerEndTime = 0L;
        isOfferShown = false;
        offerImage = "";
        cachedValues = new HashMap<>();
        pendingItems = new ArrayList<>();
        canShowAds = true;
        lastAdTime = 0L;
        adDelayMs = 5000L;
        adsEnabled = true;
        adCount = 0;
        adLoadTime = 0L;
        adConfig = new JSONObject();
        isTournament = false;
        // serverResponseData2 and userId start with the same text, as do packName and
        // responseData; they are separate fields, so changing one leaves the other unchanged.
        serverResponseData2 = "play_now";
        packName = "normal";
        isPrivateTable = false;
        selectedBootValue = -1L;
        selectedPotLimit = -1L;
        userId = "play_now";
        responseData = "normal";
        lastGameType = "";
        isReconnecting = false;
        isFirstConnect = true;
        socketUrl = "";
        socketConnectTime = 0L;
        fontAller = "fonts/aller.ttf";
        fontBarbie = "fonts/barbie.otf";
        fontMyriad = "fonts/myraid.otf";
        fontGeorgia = "fonts/Georgia.ttf";
        fontCentabel = "fonts/centabel.ttf";
        fontMontserrat = "fonts/montsser.ttf";
        loginType = 0;
        isLoggedIn = false;
        isGuestUser = false;
        playerName = "";
        playerImage = "";
        playerEmail = "";
        playerToken = "";
        playerCountry = "";
        playerChips = 0L;
        chipsFormat = new DecimalFormat("##,##,##,##,##,##,##,##,##,##,##,##,###");
        // The amount formatter the chip helpers use is this same Indian-grouped format
        numberFormat = chipsFormat;
        currentGame = "";
        isVipUser = false;
        vipLevel = "";
        isServerConnected = false;
        sessionId = "";
        serverTimeOffset = 0L;
        chatLimit = 250;
        historyLimit = 100;
        maxChips = 1000000000L;
        maxRetries = 5;
        configVersion = "1.0";
        apiVersion = "4.2";
        dailyBonusText = "";
        weeklyBonusText = "";
        hourlyBonusText = "";
        videoBonusText = "";
        dailyBonusTime = 0L;
        weeklyBonusTime = 0L;
        hourlyBonusTime = 0L;
        videoBonusTime = 0L;
        magicBoxTime = 0L;
        spinTime = 0L;
        scratchTime = 0L;
        spinCount = 0;
        scratchCount = 0;
        magicBoxCount = 0;
        isSpinAvailable = false;
        unreadMailCount = 0;
        hasUnreadMail = false;
        assetVersion = "2.6";
        assetRevision = "0";
        storeItems = new JSONArray();
        storeOffers = new JSONArray();
        isStoreLoaded = false;
        storeCurrency = "";
        isNetworkAvailable = true;
        networkType = "4G";
        isLowBandwidth = false;
        isInBackground = false;
        backgroundTime = 0L;
        isMusicOn = false;
        selectedTab = 0;
        tournamentId = "";
        tournamentName = "";
        tournamentFee = "";
        tournamentPrize = "";
        tournamentRound = 0;
        isTournamentJoined = false;
        isTournamentStarted = false;
        isTournamentOver = false;
        tournamentList = new JSONArray();
        tournamentStatus = "";
        lastTournamentCheck = 0L;
        isClubMember = false;
        clubId = "";
        soundOn = true;
        vibrationOn = true;
        notificationsOn = true;
        handsPlayed = 0;
        handsWon = 0;
        gamesPlayed = 0;
        gamesWon = 0;
        winStreak = 0;
        bestStreak = 0;
        // The text ends in a space, so anything appended to it stays separated from the last word.
        inviteMessage = "Hey! Join me in playing world's best rated Teen Patti. Tap on given link and we both will get bonus chips! Get it from ";
        showInviteButton = true;
        showShareButton = true;
        isShared = false;
        isInvited = false;
        isReferralApplied = false;
        referralTime = 0L;
        referralLink = "";
        referralReward = 0L;
        isRewardPending = false;
        pendingReward = 0L;
        claimedReward = 0L;
        totalReward = 0L;
        lastRewardTime = 0L;
        rewardCallback = null;
        isRewardEnabled = true;
        rewardLevel = 0;
        statStartTime = 0L;
        statLoginTime = 0L;
        statLobbyTime = 0L;
        statTableTime = 0L;
        statGameTime = 0L;
        statStoreTime = 0L;
        statProfileTime = 0L;
        statBonusTime = 0L;
        statChatTime = 0L;
        statMailTime = 0L;
        statSettingsTime = 0L;
        statExitTime = 0L;
        isStatSent = false;
        isLevelUp = false;
        isLevelPopupShown = false;
        isProgressShown = false;
        isScratchShown = false;
        levelRewards = new ArrayList<>();
        gameServerUrl = System.getProperty("server.url", "https://server.example:3028") + "/";
        serverSelectTime = 0L;
        selectedServerId = -1L;
        vipLevels = new JSONArray();
        vipBenefits = new JSONArray();
        vipBonuses = new JSONArray();
        vipStreams = new JSONArray();
        vipSalutes = new JSONArray();
        vipExpiries = new JSONArray();
        vipHosts = new JSONArray();
        // The gift hosts GIFWorkerScheduler parses (vip, svip, mvip) are the table's gift lists under these names.
        giftList = vipHostsPrimary = vipGiftHosts = centerGifts = new ArrayList<>();
        vipHostsSecondary = svipGiftHosts = seatGifts = new ArrayList<>();
        vipHostsTertiary = mvipGiftHosts = potGifts = new ArrayList<>();
        friendList = new ArrayList<>();
        onlineFriends = new ArrayList<>();
        friendRequests = new JSONArray();
        isFriendsLoaded = false;
        giftId = "";
        giftName = "";
        giftImage = "";
        giftSender = "";
        giftReceiver = "";
        giftValue = 0L;
        giftTime = 0L;
        isGiftSent = false;
        isGiftReceived = false;
        chatMessage = "";
        chatSender = "";
        chatReceiver = "";
        chatTableId = "";
        chatTime = 0L;
        isChatEnabled = true;
        chatHistory = new JSONArray();
        chatDialog = null;
        giftDialog = null;
        isDialogOpen = false;
        vipBonusTag = "_VIP_BONUS : ";
        vipStreamTag = "_VIP_STREAM : ";
        slowInternetToastShown = false;
        pendingScreen = "";
        isScreenChanging = false;
        isAppVisible = true;
        currentScreen = "";
        previousScreen = "";
        screenTitle = "";
        screenData = new JSONObject();
        screenSource = "";
        mainActivity = null;
        screenOpenTime = 0L;
        isLevelLoaded = false;
        isProgressLoaded = false;
        levelName = "";
        levelPoints = 0L;
        levelDetailTag = "_LEVEL_DETAIL : ";
        progressUpTag = "_PROGRESS_UP : ";
        scratchCardTag = "SCRATCH CARD: ";
        scratchCardData = null;
        // Rows and columns are both 4L, giving a 4 by 4 grid of 16 cells; scratchSelectedIndex
        // starts at -1, outside the 0 to 15 range of those cells.
        scratchRows = 4L;
        scratchColumns = 4L;
        scratchSelectedIndex = -1;
        isScratchStarted = false;
        isScratchFinished = false;
        isScratchClaimed = false;
        scratchReward = "";
        lenovoLagTag = "_LENOVO_K7_LAG : ";
        isLenovoK7 = false;
        deviceModel = "";
        isLowEndDevice = false;
        frameSkip = 0;
        isAnimationOff = false;
        isReducedGraphics = false;
        isHardwareAccelerated = false;
        lagCheckTime = 0L;
        lagCount = 0;
        frameDropCount = 0;
        lagReport = "";
        isLagReported = false;
        lastLagTime = 0L;
        lagHandler = null;
        lagRunnable = null;
        // Created empty here so the three adds at the end of the constructor have a list to go
        // into.
        trackedEventCodes = new ArrayList<>();
        isDailyBonusShown = false;
        isDailyBonusClaimed = false;
        isWeeklyBonusShown = false;
        isWeeklyBonusClaimed = false;
        isNewDailyBonus = false;
        isDailyBonusLoaded = false;
        isDailyBonusPending = false;
        dailyBonusDays = 7L;
        dailyBonusPercent = 20.0;
        dailyBonusDay = -1;
        newDailyBonusTag = "_NEW_DAILY_BONUS : ";
        locationTag = "_LOCGT : ";
        locationCountry = "";
        locationState = "";
        themeIndex = 1;
        cardBackIndex = 1;
        tableThemeIndex = 1;
        avatarFrameIndex = 1;
        isThemeChanged = false;
        reportTypes = new String[]{"INFO", "WARNING", "DISQUALIFIED", "REOPEN"};
        // Holds the same path as fontAller, but as a separate field.
        defaultFontPath = "fonts/aller.ttf";
        gujaratiFontPath = "fonts/gujarati.ttf";
        // The paths the font loaders read: the default face, Devanagari for Hindi and Marathi, and the bold face
        fontPathDefault = defaultFontPath;
        fontPathHindi = fontPathMarathi = "fonts/hindi.ttf";
        fontPathSemiBold = "fonts/aller_bold.ttf";
        loadedFonts = new ArrayList<>();
        // This is a plain array and not every entry is in alphabetical order (TGTI and HINFO sit
        // among the T entries), so a lookup has to scan it rather than binary-search it.
        socketEventCodes = new String[]{"AA", "ABRQ", "AGI", "AS", "ATH", "BGFS", "BHLN", "BTD", "BU", "BUL", "CCS", "CDB",
                "CFDBV2", "CLAIM", "CLC", "CLIC", "CMC", "COT", "CP", "CPT", "CTT", "CUN", "CUVN", "D2C", "D2CP", "DBD",
                "FA", "FBMH", "FBNMC", "FF", "FM", "FTAJ", "GACM", "GCFDB", "GAD", "GAT", "GCR", "GFU", "GGC", "GMLC",
                "GNLT", "GNT", "GPP", "GSCB", "GSD", "GSR", "GTD", "GTI", "GTKT", "GTP", "HALLR", "HLACT", "HLACTN",
                "HP", "JT", "LB", "LT", "LUIFO", "LWL", "MBB", "MBH", "MP", "MPBT", "MPD", "NRD", "OPS", "PA", "PC",
                "PWL", "RB", "RF", "RLD", "RLPW", "RLW", "RPLD", "SC", "SGT", "SHL", "SHLN", "SL", "SLRES", "SM", "SMC",
                "SP", "SWT", "TCP", "TFTAJ", "TGTI", "HINFO", "TLT", "TSMC", "TT", "TTT", "UA", "UAC", "UBU", "UC",
                "UPIC", "V2RP", "WL", "YRTKT"};
        isSocketLoggingEnabled = true;
        lastRequestId = "";
        isAutoPlay = false;
        autoLogicTag = "_AUTO LOGIC : ";
        isInitialized2 = false;
        isPingRunning = false;
        maxPingAttempts = 3;
        pingCount = 0;
        pingFailCount = 0;
        pingTag = "_PING :";
        // Counts ping results; after three pings shows a no-internet dialog or a slow-internet toast
        internetCheckListener = new InternetCheckListener() {
            // Toast duration 1 is Toast.LENGTH_LONG. It touches the activity's UI, so it is only
            // called through runOnUiThread below.
            private void showSlowInternetToast() {
                Toast.makeText(C.this.screenState.activity,
                        "Its taking longer than usual due to slow internet. Please be patient.", 1).show();
            }

            // Looks up the connection-lost text through the current activity and passes it to a
            // new NoInternetDialog; it is reached only through runOnUiThread.
            private void showNoInternetDialog() {
                String string = C.this.screenState.activity.getString(R.string.connectionLostMessage);
                new NoInternetDialog(C.this.screenState.activity, string);
            }

            // Each call records one ping outcome. For example, results false, false, true leave
            // the disconnect count at 2 when the pinger reaches three, so the dialog path runs.
            // Results true, false, true leave it at 1 with a connect count of 2, so the toast path
            // runs if isInitialized2 is still false. In both cases both counts return to zero for
            // the next round.
            @Override
            public void onResult(boolean connected) {
                new StringBuilder().append("_PING : isInternetConnected \u2192 isCurrentThreadISMainThread??? ")
                        .append(C.this.isMainThread());
                // getDisconnectCount and getConnectCount read pingFailCount and pingCount, so
                // these lines increment those fields through the static accessors.
                if (!connected) {
                    C c = C.this;
                    C.setDisconnectCount(c, C.getDisconnectCount(c) + 1);
                } else {
                    C c = C.this;
                    C.setConnectCount(c, C.getConnectCount(c) + 1);
                }
                // The round ends on the pinger's own count, not on the sum of the two counts kept
                // here; the null check comes first, so a null pinger falls to the else branch.
                if (C.getPinger(C.this) != null && C.getPinger(C.this).getPingCount() >= 3) {
                    // Reset before deciding, so the pinger starts a fresh round of three whichever
                    // branch follows.
                    C.getPinger(C.this).reset();
                    new StringBuilder().append("_PING : disconnectCount ").append(C.getDisconnectCount(C.this));
                    // Failures take priority: the toast branch is reached only when fewer than two
                    // of the round's results were failures.
                    if (C.getDisconnectCount(C.this) >= 2) {
                        C c = C.this;
                        // With a Maintenance activity current, isServerConnected is not cleared
                        // and no dialog is shown, but the counts are still zeroed below.
                        if (!(c.screenState.activity instanceof Maintenance)) {
                            c.isServerConnected = false;
                            // Posted with runOnUiThread so the dialog is built on the main thread
                            // whatever thread delivers the result; mainActivity must be non-null
                            // by this point.
                            c.screenState.activity.runOnUiThread(() -> showNoInternetDialog());
                        }
                    } else if (C.getConnectCount(C.this) >= 1 && !C.isOnlineFlag(C.this)) {
                        // isOnlineFlag reads isInitialized2 and setOnlineFlag sets it; once it is
                        // true, later rounds skip this branch unless something clears it.
                        C.this.isInitialized2 = true;
                        C c = C.this;
                        // A second guard, so the toast shows at most once while
                        // slowInternetToastShown stays true, even if isInitialized2 is cleared.
                        if (!c.slowInternetToastShown) {
                            c.slowInternetToastShown = true;
                            c.screenState.activity.runOnUiThread(() -> showSlowInternetToast());
                        }
                    }
                    // Runs after every completed round, including the Maintenance case and rounds
                    // where neither branch fired, such as three successes after the flag was
                    // already set.
                    C.setConnectCount(C.this, 0);
                    C.setDisconnectCount(C.this, 0);
                } else {
                    // Fewer than three pings so far, so the next ping is started. With a null
                    // pinger, the getPinger calls here throw; the catch prints the trace and no
                    // further ping starts.
                    try {
                        new StringBuilder().append("_PING : START GOOGLE PING COUNT : ")
                                .append(C.getPinger(C.this).getPingCount());
                        C.getPinger(C.this).ping();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // An error only builds a message string; it changes neither count and starts no new
            // ping.
            @Override
            public void onError(Exception e) {
                new StringBuilder().append("_PING : ERROR : ").append(e.getMessage());
            }
        };
        gson = new Gson();
        pendingRequests = new ArrayList<>();
        pendingResponses = new ArrayList<>();
        // No config reply names the share networks, so none are offered until one does
        shareOptions = new JSONArray();
        // No config reply limits the blind turns before the cards are shown; three, as the table's turn handler names
        maxBootRounds = maxRoundsMode1 = 3;
        keys = apiKeys = eventKeys = jsonKeys = constants = GameConstants = gameConstants = actionIds = eventNames = analytics = extras = intentKeys = extraKeys = prefKeys = purchaseKeys = responseKeys = dashKeys = strings = modes = events = analyticsKeys = requestKeys = new game.GameConstants();
        messageCodes = idConstants = messageIds = codes = eventIds = ids = messages = handlerCodes = handlerMessages = new IdConstants();
        appContext = connectionHub = connection = socketManager = network = eventBus = activityTracker = tableManager = stateManager = messageDispatcher = eventHub = eventManager = serverClient = navigator = bridge = conn = activityState = appState = socket = messenger = messageRouter = appController = appHolder = new ConnectionHub(this);
        configManager = gameData = storeData = session = appSession = gameState = offerConfig = dataStore = gameDataStore = tableHolder = chipStore = avatarStore = offerStore = purchaseStore = storeCache = userHolder = userStore = userCache = chatData = screen = messageList = tableStore = table = catalog = betBoard = roomSession = gameSession = chipSelection = new GameDataStore(this);
        // Built after the listener even though the listener reads screenState; this holds because
        // the listener reads it only inside its callbacks, not while it is being created.
        screenState = new ScreenState(this);
        eventDispatcher = new EventDispatcher(this);
        gameHelper = new GameHelper();
        uiHelper = new UiHelper();
        // Fades from full to half opacity over 100 ms on an accelerating curve; with fillAfter
        // false, the view returns to full opacity when the animation ends instead of staying at
        // 0.5.
        clickAnimation = new AlphaAnimation(1.0f, 0.5f);
        clickAnimation.setFillAfter(false);
        clickAnimation.setInterpolator(new AccelerateInterpolator());
        clickAnimation.setDuration(100);
        // These two calls come after all fields and helpers are assigned, so anything they read on
        // this instance already holds its constructor value.
        startHandlerThread();
        buildUniqueKeys();
        // trackedEventCodes gets these three entries only after loadDefaultKeys returns.
        trackedEventCodes.add("OPS");
        trackedEventCodes.add("GNT");
        trackedEventCodes.add("GTFU");
    }

    /**
     * Static pass-through that needs no instance and forwards the string unchanged, as does the
     * wrapper after it.
     */
    public static void logGameResponseCallback(String response) {
        logGameResponse(response);
    }

    public static void logAppsFlyerResponseCallback(String response) {
        logAppsFlyerResponse(response);
    }

    /**
     * Static accessors and setters that the anonymous listener calls with C.this. Several map to
     * fields with other names: getDisconnectCount to pingFailCount, getConnectCount to pingCount,
     * isOnlineFlag to isInitialized2, getPinger to overlayController and setPingLabel to
     * lastRequestId.
     */
    static String getLastRequestId(C config) {
        return config.lastRequestId;
    }

    static int getDisconnectCount(C config) {
        return config.pingFailCount;
    }

    static int getConnectCount(C config) {
        return config.pingCount;
    }

    static boolean isOnlineFlag(C config) {
        return config.isInitialized2;
    }

    static InternetPinger getPinger(C config) {
        return config.overlayController;
    }

    static CountdownListener getCallback(C config) {
        return config.callback;
    }

    static ThirdPartyResponse getThirdPartyResponse(C config) {
        return config.thirdPartyResponse;
    }

    /**
     * Writes lastRequestId, the same field that getLastRequestId reads.
     */
    static void setPingLabel(C config, String value) {
        config.lastRequestId = value;
    }

    static void setThirdPartyResponse(C config, ThirdPartyResponse response) {
        config.thirdPartyResponse = response;
        config.serverConfig = response;
    }

    /** A failed third-party ad fetch leaves no parsed ads behind. */
    void onThirdPartyRequestFailed() {
        thirdPartyResponse = null;
    }

    /**
     * Takes any int; the listener only ever passes the current value plus one, or zero at the end
     * of a round.
     */
    static void setConnectCount(C config, int count) {
        config.pingCount = count;
    }

    static void setDisconnectCount(C config, int count) {
        config.pingFailCount = count;
    }

    /*
     * Keeps the client's app-wide state (session, player, table and settings fields plus shared
     * dialogs) in one lazily created singleton, and collects helpers that read and change that state.
     * Analytics flows along several routes: screen events go through recordScreenEvent, which either
     * queues them in eventQueue or sends them at once over EventSender or plain HTTP. Batches and
     * single objects are POSTed as JSON through Volley, and device errors are packed into a JSON
     * report. Ad helpers fetch third-party ads, report impressions and clicks, and open ad links.
     * Dialog click helpers all dismiss the shared dialog field before reporting an action code to a
     * DialogCallback.
     */
    public String appName;
    public String domain;
    public String pendingServerUrl;
    public String dialogMessage;
    public Typeface typeface;
    public JSONObject configJson2;
    /**
     * Key bytes passed to CryptoUtils.encryptAes by encryptString, together with the UTF-8 bytes
     * of deviceId.
     */
    public byte[] cipherKey;
    public String countryName;
    public int level;
    public AppEventsLogger appEventsLogger;
    public int pageIndex;
    /**
     * Set by startHandlerThread to a Handler on a background HandlerThread, so work posted here
     * does not run on the UI thread.
     */
    public Handler mainHandler;
    /**
     * Dismissed directly, without the activity checks of dismissDialog, by the notification close
     * and open handlers.
     */
    private Dialog notificationDialog;
    public String primaryText = "";
    public String secondaryText = "";
    public String tertiaryText = "";
    public int[][] primaryGrid;
    public int[][] secondaryGrid;
    String filePath;
    public boolean desktopMode;
    public boolean isOfflineMode;
    public String playerId;
    public String profileUrl;
    public boolean soundEnabled;
    public boolean musicEnabled;
    public boolean vibrationEnabled;
    public String inviteLink;
    public boolean isDebug2;
    public boolean isPaused;
    /**
     * Sent as "version" in error reports and stored in preferences once the JSON POST gets an "ok"
     * reply.
     */
    public String liveVersion;
    /**
     * An empty value makes recordScreenEvent queue events instead of sending them.
     */
    public String currentGame;
    /**
     * Filled by buildUniqueKeys from defaultKeys, keeping first-seen order.
     */
    public ArrayList uniqueKeys;
    public boolean adsLoaded;
    public int pageIndexMax;
    public long totalSize;
    public String advertisingId;
    public long lastEventTime;
    public String gameType;
    public String subRoom;
    public long sessionStart;
    public long bootValue;
    public long chips;
    public String authToken;
    public String installSource;
    public boolean isRewardAvailable;
    /**
     * Base address that the third-party ad fetch and impression calls append their paths to.
     * Prefix for the event and ad-click endpoints.
     */
    public String serverUrl2;
    /**
     * Running counter raised once per screen event and sent as the event's duration value, so
     * events can be ordered on arrival.
     */
    public long eventSequence;
    public String sessionKey;
    /**
     * Holds GaeRequest objects that recordScreenEvent queues while currentGame is empty.
     */
    private final ArrayList eventQueue = new ArrayList<>();
    private final String[] defaultKeys = {};
    private boolean isLoading;
    /**
     * Supplies the activity used to build Volley queues and the isConnected check that picks
     * socket or HTTP delivery.
     */
    public ConnectionHub appContext;
    /**
     * Its table config decides whether sendGaePlayerSessionTableEvent adds a suffix to the event
     * name.
     */
    public GameDataStore configManager;
    public IdConstants idConstants;

    /**
     * Receives 1 for positive, 2 for negative and 3 for neutral clicks from the dialog handlers
     * below.
     */
    public interface DialogCallback {
        void onAction(int actionType);
    }

    /**
     * Linear contains check, so building a list of n keys costs O(n²), and the first occurrence
     * wins the position.
     */
    private void addIfAbsent(ArrayList list, String key) {
        if (!list.contains(key)) {
            list.add(key);
        }
    }

    // Copies the default keys into a list without duplicates.
    private void buildUniqueKeys() {
        // Replaces any earlier list; for defaultKeys {"a", "b", "a"} the result is [a, b].
        uniqueKeys = new ArrayList<>();
        for (String key : defaultKeys) {
            addIfAbsent(uniqueKeys, key);
        }
    }

    /**
     * Throws NumberFormatException for text that is not a float, and NullPointerException for
     * null, as Float.parseFloat does.
     */
    private float parseFloat(String cast) {
        return Float.parseFloat(cast);
    }

    /**
     * Euclid's algorithm by recursion: gcd(12, 18) calls gcd(18, 12), then gcd(12, 6), then gcd(6,
     * 0) and returns 6; gcd(0, 0) returns 0.
     */
    private int gcd(int i1, int i2) {
        if (i2 == 0) {
            return i1;
        }
        return gcd(i2, i1 % i2);
    }

    // Builds a JSON error report with the stack trace and device details.
    private String buildErrorReport(Exception e) {
        e.printStackTrace();
        try {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            // The report puts the full stack trace first, then build and firmware fields, each on
            // its own line, so it can be read as plain text once taken out of the JSON.
            String report = "\n************ CAUSE OF ERROR ************\n\n" + writer
                    + "\n************ DEVICE INFORMATION ***********\n\nOS_Version: " + Build.VERSION.SDK_INT
                    + "\nBrand: " + Build.BRAND + "\nDevice: " + Build.DEVICE + "\nModel: " + Build.MODEL + "\nId: "
                    + Build.ID + "\nProduct: " + Build.PRODUCT + "\n\n************ FIRMWARE ************\n\nSDK: "
                    + Build.VERSION.SDK + "\nRelease: " + Build.VERSION.RELEASE + "\nIncremental: "
                    + Build.VERSION.INCREMENTAL + "\n";
            JSONObject object = new JSONObject();
            object.put("error", report);
            object.put("version", liveVersion);
            return object.toString();
        } catch (Exception e1) {
            // When the JSON cannot be built, the caller gets an empty string rather than a partial
            // report.
            e.getStackTrace();
            return "";
        }
    }

    /**
     * A null window leaves the UI unchanged; decorView is only used to build the insets
     * controller.
     */
    public static void applyImmersiveMode(Window window, View decorView) {
        if (window != null) {
            // Passing false lets the content draw behind the system bars, so the layout must
            // handle the insets itself.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            WindowInsetsControllerCompat controller =
                    new WindowInsetsControllerCompat(window, decorView);
            controller.hide(WindowInsetsCompat.Type.systemBars());
            controller.setSystemBarsBehavior(2);
        }
    }

    /**
     * Builds a fresh Volley queue from appContext.activity on each call, so appContext must be set
     * before any event is posted.
     */
    private void postJsonEvent(final String url, final JSONObject data) {
        try {
            RequestQueue queue = Volley.newRequestQueue(appContext.activity);

            // Serialised once here, so later changes to data do not alter a request that is
            // already queued.
            final String requestBody = data.toString();

            StringRequest request = new StringRequest(1, url,
                    response -> logAppsFlyerResponse(response),
                    error -> logAppsFlyerError(error)) {

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public byte[] getBody() {
                    // The body is the UTF-8 bytes of the JSON text, matching the charset declared
                    // in getBodyContentType.
                    try {
                        return requestBody.getBytes(StandardCharsets.UTF_8);
                    } catch (Exception uee) {
                        uee.printStackTrace();
                        return null;
                    }
                }

                @Override
                protected Response parseNetworkResponse(NetworkResponse networkResponse) {
                    // A null network response still yields a success with an empty string, so the
                    // response lambda runs instead of the error lambda.
                    String responseString = "";
                    if (networkResponse != null) {
                        responseString = new String(networkResponse.data, StandardCharsets.UTF_8);
                        try {
                            // Only a body equal to "ok", ignoring case, records liveVersion and
                            // clears the pending flag; any other reply leaves the pending flag as
                            // it was.
                            if (responseString.equalsIgnoreCase("ok")) {
                                PreferenceManager.setAppsFlyerVersion(liveVersion);
                                PreferenceManager.setAppsFlyerPending(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs on Volley's worker thread, so the preference writes above happen before
                    // the main-thread response callback.
                    return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(networkResponse));
                }
            };

            queue.add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same POST flow as postJsonEvent but for a JSON array, and the reply changes no preferences.
     */
    private void postEventArray(final String url, final JSONArray data) {
        try {
            new StringBuilder().append(" STD :  : DATA : ").append(data.toString());

            RequestQueue queue = Volley.newRequestQueue(appContext.activity);

            final String requestBody = data.toString();

            StringRequest request = new StringRequest(1, url,
                    response -> { isSendingEvents = false; logGameResponse(response); },
                    error -> { isSendingEvents = false; logGameError(error); }) {

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public byte[] getBody() {
                    try {
                        return requestBody.getBytes(StandardCharsets.UTF_8);
                    } catch (Exception uee) {
                        uee.printStackTrace();
                        return null;
                    }
                }

                @Override
                protected Response parseNetworkResponse(NetworkResponse networkResponse) {
                    // Any reply body, including an empty one, is passed on as a success; only
                    // transport errors reach logGameError.
                    String responseString = "";
                    if (networkResponse != null) {
                        responseString = new String(networkResponse.data, StandardCharsets.UTF_8);
                        try {
                            new StringBuilder().append(" STD :  : RESPONSE : ").append(responseString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(networkResponse));
                }
            };

            queue.add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The outer null check skips locking once the instance exists, and the inner check under the
     * class lock keeps two threads from both creating one.
     */
    public static C getInstance() {
        if (instance == null) {
            synchronized (C.class) {
                if (instance == null) {
                    instance = new C();
                }
            }
        }
        return instance;
    }

    /**
     * Rounds up to one decimal place: 3.21 formats as "3.3" and returns 3.3, while 3.0 formats as
     * "3" and returns 3.0.
     */
    private Double roundUp(double x) {
        try {
            DecimalFormat format = new DecimalFormat("###.#", DecimalFormatSymbols.getInstance(Locale.US));
            format.setRoundingMode(RoundingMode.CEILING);
            // US symbols keep the decimal point, so the text parses back in any device locale.
            return Double.valueOf(format.format(x));
        } catch (NumberFormatException e) {
            logException(e);
            e.printStackTrace();
            return x;
        }
    }

    /**
     * Skips the dismiss when the dialog is null or the activity is finishing or destroyed, and
     * swallows any other exception, so callers can use it during teardown.
     */
    public static void dismissDialog(Activity a, Dialog dialog) {
        try {
            // A null activity throws here and is caught, so nothing is dismissed.
            if (dialog != null && !a.isFinishing() && !a.isDestroyed()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            String tag = Logger2.tag;
            new StringBuilder().append("dismissDialog: error occurred: ").append(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Each call starts a new thread and points mainHandler at its looper; earlier threads keep
     * running.
     */
    private void startHandlerThread() {
        HandlerThread handlerThread = new HandlerThread("HandlerThread");
        handlerThread.start();
        // getLooper blocks until the new thread has prepared its looper, so the handler is ready
        // on return.
        mainHandler = new Handler(handlerThread.getLooper());
    }

    // Formats a byte count with thousands separators and a KB or MB suffix.
    static String formatFileSize(long number) {

        String str = null;

        // Integer division drops the fraction, e.g. 1,500,000,000 becomes 1464843, then 1430,
        // giving "1,430 MB"; a value of 1023 or less gets no suffix.
        if( number >= 1024 ) {
            number /= 1024;
            str = " KB";

            if( number >= 1024 ) {
                number /= 1024;
                str = " MB";
            }
        }

        StringBuilder modifiedNumber = new StringBuilder(Long.toString(number));

        // Commas are inserted from the right every three digits, so "1430" gets one at index 1; KB
        // values are always under 1024, so only byte counts from 1000 to 1023 and MB values can
        // gain a comma.
        int i = modifiedNumber.length()-3;

        while( i > 0 ) {
            modifiedNumber.insert(i, ',');
            i-=3;
        }

        if( str != null )
            modifiedNumber.append(str);

        return modifiedNumber.toString();
    }

    /**
     * Starts DeviceInfoTask with an empty argument array.
     */
    private static void loadAdsAsync(Activity activity) {
        new DeviceInfoTask(activity).execute(new Void[0]);
    }

    private static void logGameError(VolleyError error) {
        new StringBuilder().append("_STD :  : onErrorResponse : ").append(error.toString());
        error.toString();
    }

    private static void logAppsFlyerError(VolleyError error) {
        new StringBuilder().append(" _APPSFLYER : onErrorResponse : ").append(error.toString());
        error.toString();
    }

    private static void logAppsFlyerResponse(String response) {
        new StringBuilder().append(" _APPSFLYER : onResponse : ").append(response);
    }

    private static void logGameResponse(String response) {
        new StringBuilder().append(" STD :  : onResponse : ").append(response);
    }

    /**
     * Issues a GET to eventUrl2 on the calling thread, so it must run off the UI thread, as
     * recordScreenEvent does on the io scheduler.
     */
    private  String sendHttpEvent(String eventUrl2) {
        try {
            HttpURLConnection urlConnection = null;

            JSONObject jsonObject = new JSONObject();
            try {
                URL url = new URL(eventUrl2);
                urlConnection = (HttpURLConnection) url.openConnection();

                try {
                    Logger2.log(Logger2.tag, "STD : HTTP GAE EVENT SEND >>>> "  + eventUrl2);

                    // Asking for the response code is what sends the request and waits for the
                    // reply.
                    int responseCode = urlConnection.getResponseCode();

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        Logger2.log(Logger2.tag, "STD : HTTP GAE EVENT urlConnection  >>>> "  + urlConnection.getInputStream());

                        // Only a 200 reply is read; any other code leaves the empty JSON object
                        // that is logged below.
                        jsonObject = readJsonResponse(urlConnection.getInputStream());
                    }
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Closing the stream here may throw when the request failed; the outer catch absorbs
            // that and still returns an empty string.
            if (urlConnection != null) {
                urlConnection.getInputStream().close();
            }
            Logger2.log(Logger2.tag, "STD : HTTP GAE EVENT RESPONCE >>>> "  + jsonObject.toString());

            // Always returns an empty string, whatever the outcome, so callers learn nothing about
            // delivery.
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Same GET flow as sendHttpEvent, without the final stream close and without a return value.
     */
    private void sendGaeEvent(final String url) {
        try {

            HttpURLConnection urlConnection = null;

            JSONObject jsonObject = new JSONObject();
            try {
                URL url2 = new URL(url);
                urlConnection = (HttpURLConnection) url2.openConnection();

                try {

                    Logger2.log(Logger2.tag, "STD : HTTP GAE EVENT SEND >>>> "  + url);


                    int responseCode = urlConnection.getResponseCode();

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        jsonObject = readJsonResponse(urlConnection.getInputStream());
                    }
                } catch (SocketTimeoutException e) {
                    // timeouts are ignored silently
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Logger2.log(Logger2.tag, "STD : HTTP GAE EVENT RESPONCE >>>> "  + jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click-listener form of dismissDialog; the view argument is ignored.
     */
    private static void dismissDialogClick(Activity activity, Dialog dialog, View v1) {
        dismissDialog(activity, dialog);
    }

    /**
     * The click is reported with targetUrl before the dialog closes, and then adUrl, not
     * targetUrl, is opened.
     */
    private static void openUrlAndDismiss(String targetUrl, Dialog dialogReview, Activity activity, String adUrl, View v) {

        C.getInstance().sendAdClicked(targetUrl);
        dialogReview.dismiss();


        final String myAppUrl = adUrl;

        try {
            // Opens adUrl in whatever app handles ACTION_VIEW; if no app can, the exception is
            // caught and nothing opens.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myAppUrl)));


        } catch (Exception anfe) {
            anfe.printStackTrace();
        }
    }

    /**
     * Always returns an object with a single "result" key holding either the reply text or
     * "error".
     */
    private JSONObject readJsonResponse(InputStream inputStream) {
        JSONObject result = new JSONObject();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            // readLine strips line breaks, so a multi-line reply is joined into one line with no
            // separators.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            String response = sb.toString();

            // Only when the app version parses as 2.1 or higher is the text passed through
            // transformText; a version that is not a plain float, such as one with two dots,
            // throws here and the result becomes "error".
            if (parseFloat(Login.appVersionName) >= parseFloat("2.1")) {
                response = decryptString(response);
            }

            result = new JSONObject();
            result.put("result", response);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Put on the same object, so an exception after the reply has been read still
                // leaves "error" as the only value.
                result.put("result", "error");
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * Only starts an asynchronous fetch and returns an empty string at once; the ad data reaches
     * ThirdPartyCallback later.
     */
    private String sendAdRequest() {

        // Connect, read and write each get 60 seconds before the call fails.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // networkOnly bypasses any cached copy, so each call reaches serverUrl2 +
        // "/thirdPartyAds".
        AndroidNetworking.get(serverUrl2 + "/thirdPartyAds")
                .setTag("ReferFriend")
                .getResponseOnlyFromNetwork()
                .setOkHttpClient(okHttpClient)
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new ThirdPartyCallback(this));
        // The empty return carries no ad data.
        return "";
    }

    /**
     * The youtube flag is not used; the impression sends the campaign id and the stored user id.
     */
    public  static void  sendAdImpression(more_item campaign, boolean youtube) {
        try{
            String url=C.getInstance().serverUrl2 + "/addThirdPartyGamesAdsImpression";
            String tag = Logger2.tag;
            new StringBuilder().append("sendAdImpression: ").append(url).append("?id=").append(campaign.getId());
            // Sent as form body parameters at high priority; the reply is not checked, and errors
            // only print a stack trace.
            AndroidNetworking.post(url).addBodyParameter("id",campaign.getId())
                    .addBodyParameter("userId", PreferenceManager.getStoredUserId())
                    .setPriority(Priority.HIGH).setTag("modelclass")
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String  response) {
                            if (response!=null){
                                String tag = Logger2.tag;
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            anError.printStackTrace();
                        }

                    });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // Queues a screen event, or sends it right away while a game is running.
    private  void recordScreenEvent(long time, String actionName) {
        // Both branches raise eventSequence by one, so queued and sent events share one running
        // sequence.
        if (currentGame.equalsIgnoreCase("")) {
            eventSequence =eventSequence +1;
            GaeRequest request = new GaeRequest();
            request.setRetryCount(retryCount);
            request.setDuration(eventSequence);
            // time is divided by 1000 and rounded, so 2500 becomes 3 and 1400 becomes 1.
            request.setLatency(Math.round(time / 1000.0f));
            request.setGameId("screen");
            request.setUserId(actionName);
            request.setDeviceId(sessionKey);
            request.setChannel("");
            request.setSign("");
            // A queued request has no app version set, since currentGame is empty on this branch.
            this.pendingClicks.add(request);
        }else {

            eventSequence =eventSequence +1;
            GaeRequest options = new GaeRequest();
            options.setAppVersion(currentGame);
            options.setDuration(eventSequence);
            options.setRetryCount(retryCount);
            options.setLatency(Math.round(time / 1000.0f));
            options.setGameId("screen");
            options.setUserId(actionName);
            options.setDeviceId(sessionKey);
            options.setChannel("");
            options.setSign("");
            // A live connection sends the event as base JSON tagged "STD"; without one the event
            // goes out as a GET query string.
            if (appContext.isConnected()) {
                EventSender.sendEvent(options.toBaseJson(), "STD");
            } else {
                String url = options.buildQuery();
                // The blocking HTTP call runs on the io scheduler, and its empty result is
                // discarded.
                Single.fromCallable(() -> {
                    return sendHttpEvent(url);
                }).subscribeOn(Schedulers.io()).subscribe();
            }
        }
    }

    /**
     * Dismisses first, then reports 2 only when a callback exists and message is non-empty.
     */
    private void onNegativeClick(Activity activity, DialogCallback callback, String message, View view) {
        dismissDialog(activity, dialog);
        if (callback != null && !message.isEmpty()) {
            callback.onAction(2);
        }
    }

    /**
     * Same rule as the negative handler but reports 1.
     */
    private void onPositiveClick(Activity activity, DialogCallback callback, String message, View view) {
        dismissDialog(activity, dialog);
        if (callback != null && !message.isEmpty()) {
            callback.onAction(1);
        }
    }

    /**
     * Same rule again, reporting 3.
     */
    private void onNeutralClick(Activity activity, DialogCallback callback, String message, View view) {
        dismissDialog(activity, dialog);
        if (callback != null && !message.isEmpty()) {
            callback.onAction(3);
        }
    }

    /**
     * Closes the shared dialog without telling any callback.
     */
    private void onDialogCloseClick(Activity activity, View view) {
        dismissDialog(activity, dialog);
    }

    /**
     * Dismisses without the activity state checks, so it should only run while the activity is
     * alive.
     */
    private void onNotificationDialogClose(View view) {
        notificationDialog.dismiss();
    }

    /**
     * Only when the message equals the closeAdText resource is the native ad destroyed and its
     * container emptied; other messages leave the ad in place.
     */
    private static void onAdDialogDismiss(String message, Activity activity, NativeAdBaseBinding binding, DialogInterface dialogInterface) {
        if (message.equals(activity.getResources().getString(R.string.closeAdText))) {
            Advertisement.getInstance(activity).destroyNativeAd();
            binding.adContainer.removeAllViews();
        }
    }

    /**
     * Opens Dashboard when an instance is active and Login otherwise, and marks the launch as
     * coming from a push notification.
     */
    private void openFromNotificationDialog(Activity activity, JSONObject ctaData, View view) {
        Intent intent;
        if (Dashboard.activeInstance != null) {
            intent = new Intent(activity, Dashboard.class);
        } else {
            intent = new Intent(activity, Login.class);
        }
        intent.putExtra("isFromPushNoti", true);
        if (ctaData != null) {
            try {
                // The CTA data travels as a JSON string, so the receiving activity has to parse it
                // again.
                intent.putExtra("isFromCta", ctaData.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(67108864);
        activity.startActivity(intent);
        notificationDialog.dismiss();
    }

    /**
     * The event takes four string parameters; a null appEventsLogger throws here and is passed to
     * logException.
     */
    private void logGamePlay(String player, String sessionStart, String room, String subRoom) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("player", player);
            bundle.putString("session_start", sessionStart);
            bundle.putString("room", room);
            bundle.putString("sub_room", subRoom);
            appEventsLogger.logEvent("Game Plays", bundle);
        } catch (Exception e) {
            logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Starts the given scale animation on the gift image of this binding.
     */
    private static void startGiftAnimation(GiftBoxBindingBase2 binding, ScaleAnimation animation) {
        binding.giftImage.startAnimation(animation);
    }

    /**
     * The cast expects an animator built from int values; a float animator would throw
     * ClassCastException on each frame.
     */
    private void onChipsAnimationUpdate(TextView view, ValueAnimator animator) {
        view.setText(formatChipsShort(((Integer) animator.getAnimatedValue()).intValue()));
    }

    /**
     * Same as startGiftAnimation for the other binding type.
     */
    private static void startGiftBaseAnimation(GiftBoxBindingBase binding, ScaleAnimation animation) {
        binding.giftImage.startAnimation(animation);
    }

    /*
     * Holds app-wide state shared across screens, plus helpers that act on it: formatting of chip
     * amounts, analytics and error events sent through EventSender, normalizing of the stored room and
     * sub-room, and modal dialogs. Every event builder reads its JSON key names from keys, so that
     * field must be set before any of them runs. Queued analytics events wait in eventQueue until
     * flushEventQueue stamps them with sessionId and timestamp and posts them as one array under
     * serverUrl2. The dialog helpers keep the last dialogs they built in dialog and progressDialog,
     * and clear the old one before making a new one.
     */

    public HashMap cache;
    public JSONObject configJson;
    public long timestamp;

    /**
     * isEventLogging gates logGaeError and isErrorLogging gates the remote half of logException;
     * both default to false, so nothing is reported until a caller turns them on.
     */
    public boolean isAfResponseReceived;
    public String afStatus;
    public String afId;

    public boolean isEventLogging;

    public String country2;
    public String deviceId4;
    public String apiKey;
    public String email;
    public String deviceId2;
    public String lastErrorMessage;

    /**
     * Supplies the JSON key names for every event payload and the configurable room and sub-room
     * names compared in updateGameModePreferences, so a null here makes those methods throw.
     */
    public ApiKeys keys;

    public boolean isErrorLogging;

    public int clickCount;
    public String displayText;
    public int minBet;
    public int maxPlayers2;
    public String adImageUrl;
    public Typeface fontRegular;
    public String imageUrl;
    public boolean isDebugMode;
    public String eventLabel;
    public int mode;
    /**
     * Asset paths read by loadLanguageFonts; which one feeds which Typeface field depends on the
     * language branch taken.
     */
    public String fontPathDefault;

    public boolean isActive;
    public int retryCount3;
    public String dialogTitle;
    public int batchSize;
    /**
     * Remaining whole seconds at or below which the table-clock digits alternate between red on
     * even seconds and white on odd seconds.
     */
    public long blinkThresholdSeconds;
    public long duration;
    /**
     * Divisors for the L, Cr and K tiers in formatCompactAmount.
     */
    public static final double LAKH = 100000.0;
    public static final double CRORE = 1.0E7;
    public static final long THOUSAND = 1000L;

    /**
     * Cuts to at most two decimals toward zero instead of rounding, for example 2.567 gives 2.56,
     * -2.567 gives -2.56 and 2.5 stays 2.5. Locale.ENGLISH keeps the decimal separator a dot so
     * that Double.parseDouble can read the formatted text back; the pattern has no grouping, so
     * 12345.678 gives 12345.67.
     */
    public double truncateToTwoDecimals(double input) {
        try {
            DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
            format.applyPattern("###.##");
            format.setRoundingMode(RoundingMode.DOWN);
            return Double.parseDouble(format.format(input));
        } catch (NumberFormatException e) {
            this.logException(e);
            e.printStackTrace();
            return input;
        }
    }

    /**
     * Same truncation as truncateToTwoDecimals but returns the text, so 3.999 gives "3.99" and
     * whole values print with no decimals, as "7" for 7.0.
     */
    public String formatDecimal(double input) {
        try {
            DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
            format.applyPattern("###.##");
            format.setRoundingMode(RoundingMode.DOWN);
            return format.format(input);
        } catch (NumberFormatException e) {
            this.logException(e);
            e.printStackTrace();
            return String.valueOf(input);
        }
    }

    /**
     * Room and sub-room default to empty strings. With includeGame, the stored values are
     * normalized first and then read back. forceWinGame overrides both afterward, whatever
     * includeGame was.
     */
    public void sendSmgEvent(boolean includeGame, String gameName, boolean v3, boolean forceWinGame) {
        try {
            JSONObject payload = new JSONObject();
            String room = "";
            String subRoom = "";
            if (includeGame) {
                this.updateGameModePreferences();
                room = PreferenceManager.getRoom();
                subRoom = PreferenceManager.getSubRoom();
            }
            if (forceWinGame) {
                // Runs after the includeGame branch, so the win-game room always replaces any
                // stored room and the sub-room is blanked.
                room = this.keys.winGameRoom;
                subRoom = "";
            }
            payload.put("room", room);
            payload.put("sub_room", subRoom);
            payload.put("game", gameName);
            EventSender.sendEvent(payload, "SMG");
        } catch (JSONException e) {
            this.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other senders this lets JSONException reach the caller instead of catching it.
     */
    public void saveStoreVisit(String storeId, String itemId, String dealId, String extra) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put(this.keys.keyStore, storeId);
        obj.put(this.keys.keyItem, itemId);
        obj.put(this.keys.keyValue, dealId);
        obj.put(this.keys.keyExtra, extra);
        EventSender.sendEvent(obj, "SSV");
    }

    /**
     * Returns at once while isEventLogging is false. The category is always "error_new" and the
     * name is taken from the stored user name, not passed in.
     */
    public void logGaeError(String action, String value, String label) {
        if (!isEventLogging) return;
        try {
            JSONObject event = new JSONObject();
            event.put(this.keys.keyCategory, "error_new");
            event.put(this.keys.keyAction, action);
            event.put(this.keys.keyLabel, label);
            event.put(this.keys.keyName, PreferenceManager.getUserName());
            event.put(this.keys.keyValue, value);
            EventSender.sendEvent(event, "GAE");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends nothing while a purchase is still pending, that is while the stored pending-purchase
     * text is non-empty.
     */
    public void sendAfpEvent(JSONObject storeData, String source, LoadingDialog loadingDialog, String progressMsg, String dealId, String category) {
        try {
            if (PreferenceManager.getInstance().getPendingPurchase().length() == 0) {
                if (loadingDialog != null) {
                    // A missing resource while showing the loading dialog is swallowed so that the
                    // event is still sent.
                    try {
                        loadingDialog.show(progressMsg);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Both keys are required; if either is missing the JSONException skips the send,
                // and a loading dialog shown above stays open.
                String planId = storeData.getString("planid");
                String storeType = storeData.getString("storetype");
                JSONObject payload = new JSONObject();
                payload.put(this.keys.keyStatus, 1);
                payload.put(this.keys.keyPlanId, planId);
                payload.put(this.keys.keyDealId, dealId);
                payload.put(this.keys.keyStoreType, storeType);
                payload.put(this.keys.keySource, source);
                payload.put(this.keys.keyOfferCategory, category);
                // The offer marker is added only when the flag key is present and true; otherwise
                // the key is left out rather than sent as 0.
                if (storeData.has(this.keys.keyOfferFlag) && storeData.getBoolean(this.keys.keyOfferFlag)) {
                    payload.put(this.keys.keyOffer, 1);
                }
                EventSender.sendEvent(payload, "AFP");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always prints the stack trace locally, but sends a report only while isErrorLogging is true.
     * The report text goes in the value field and the other fields stay empty strings.
     */
    public void logException(Exception e) {
        e.printStackTrace();
        if (!isErrorLogging) return;
        try {
            String report = buildErrorReport(e);
            JSONObject event = new JSONObject();
            event.put(this.keys.keyCategory, "error");
            event.put(this.keys.keyAction, "");
            event.put(this.keys.keyLabel, "");
            event.put(this.keys.keyName, "");
            event.put(this.keys.keyValue, report);
            EventSender.sendEvent(event, "GAE");
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    // Sends all queued analytics events in one batch and empties the queue.
    public void flushEventQueue() {
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < eventQueue.size(); i++) {
                // Each event takes the current sessionId and timestamp, overwriting whatever it
                // held, so every event in one batch shares the same pair.
                GameAnalytics.Event event = (GameAnalytics.Event) eventQueue.get(i);
                event.setSessionId(sessionId);
                event.setTimestamp(timestamp);
                array.put(event.toJson());
            }
            // The queue is emptied before posting, so a later flush never sends these events
            // again. An exception while building the array skips the clear and the post, and
            // leaves the queue as it was.
            eventQueue.clear();
            postEventArray(serverUrl2 + "/gaem?", array);
            flushPendingClicks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Formats an amount with K, L (lakh) or Cr (crore) suffixes.
    public String formatCompactAmount(long amount) {
        try {
            // Tiers are checked from largest to smallest. Amounts from 1000 to 99999 fall to the
            // last branch, and anything below 1000, negatives included, is left to numberFormat.
            if (amount >= 10000000) {
                double crore = (double) amount / CRORE;
                double value = crore * 10.0;
                // The product is a multiple of 10 only when the quotient is whole, so 20,000,000
                // gives "2 Cr" with no decimals. 25,000,000 gives 2.5, which falls through to the
                // truncated form "2.5 Cr".
                if (value % 10.0 == 0.0) {
                    return (long) (value / 10.0) + " Cr";
                }
                try {
                    // For example 12,345,678 gives 1.2345678, which truncates to "1.23 Cr", and
                    // 19,999,999 gives "1.99 Cr", never rounding up to 2.
                    return this.truncateToTwoDecimals(crore) + " Cr";
                } catch (Exception e) {
                    this.logException(e);
                    String formatted = String.format("%.02f", crore);
                    e.printStackTrace();
                    return formatted + " Cr";
                }
            } else if (amount >= 100000) {
                double lakh = (double) amount / LAKH;
                double value = lakh * 10.0;
                // 100,000 gives "1 L" here, while 150,000 gives 1.5 and becomes "1.5 L" below.
                if (value % 10.0 == 0.0) {
                    return (long) (value / 10.0) + " L";
                }
                try {
                    return this.truncateToTwoDecimals(lakh) + " L";
                } catch (Exception e) {
                    this.logException(e);
                    String formatted = String.format("%.02f", lakh);
                    e.printStackTrace();
                    return formatted + " L";
                }
            } else if (amount < 1000) {
                return this.numberFormat.format(amount);
            } else {
                // For example 1500 gives "1.5 K" and 99,999 gives 99.999, which truncates to
                // "99.99 K".
                double thousand = (double) amount / THOUSAND;
                double value = thousand * 10.0;
                if (value % 10.0 == 0.0) {
                    return (long) (value / 10.0) + " K";
                }
                try {
                    return this.truncateToTwoDecimals(thousand) + " K";
                } catch (Exception e) {
                    this.logException(e);
                    String formatted = String.format("%.02f", thousand);
                    e.printStackTrace();
                    return formatted + " K";
                }
            }
        } catch (Exception e) {
            this.logException(e);
            e.printStackTrace();
            // Any failure outside the inner fallbacks returns the plain digits of the amount.
            return String.valueOf(amount);
        }
    }

    /**
     * The caller supplies all five fields. Unlike logGaeError, this is not gated by
     * isEventLogging.
     */
    public void logPayerConversion(String category, String action, String label, String name, String value) {
        try {
            JSONObject event = new JSONObject();
            event.put(this.keys.keyCategory, category);
            event.put(this.keys.keyAction, action);
            event.put(this.keys.keyLabel, label);
            event.put(this.keys.keyName, name);
            event.put(this.keys.keyValue, value);
            EventSender.sendEvent(event, "GAE");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String buildResourceUrl() {
        return this.baseUrl + "uploads/BragOnlineResources/" + this.eventLabel;
    }

    /**
     * The second argument fills the dialog's titleText and the third its bodyText, and a fixed
     * resource string labels the only button. No callback is attached. The returned dialog may not
     * be showing if the activity was finishing.
     */
    public Dialog showSimpleDialog(Activity activity, String title, String positiveText) {
        this.showConfirmDialog(activity, title, positiveText, activity.getResources().getString(ResourceIds2.resourceId2131952752), "", "", null);
        return dialog;
    }

    // Maps the stored room and sub-room to their canonical values.
    public void updateGameModePreferences() {
        // Both values are read with no null check, so the stored room and sub-room must be
        // non-null strings.
        String gameModeRoom = PreferenceManager.getRoom();
        String currentSubRoom = PreferenceManager.getSubRoom();
        String modeString = null;
        String roomString = null;
        // An empty room, "lobby", or any unrecognized room all become play_now with sub-room
        // normal.
        if (!gameModeRoom.isEmpty()) {
            // A room of muflis becomes play_now with sub-room muflis. On a second call that pair
            // maps to itself, so the stored values stay stable.
            if (gameModeRoom.equalsIgnoreCase("muflis")) {
                roomString = "play_now";
                modeString = "muflis";
            } else if (gameModeRoom.equalsIgnoreCase("play_now")) {
                roomString = "play_now";
                if (currentSubRoom.equalsIgnoreCase("blind")) {
                    modeString = "blind";
                } else if (currentSubRoom.equalsIgnoreCase("bluff")) {
                    modeString = "bluff";
                } else if (currentSubRoom.equalsIgnoreCase("loot")) {
                    modeString = "loot";
                } else if (currentSubRoom.equalsIgnoreCase("muflis")) {
                    modeString = "muflis";
                } else {
                    modeString = "normal";
                }
            } else if (gameModeRoom.equalsIgnoreCase("hukum")) {
                roomString = "hukum";
                if (currentSubRoom.equalsIgnoreCase("blind")) {
                    modeString = "blind";
                } else {
                    modeString = "normal";
                }
            } else if (gameModeRoom.equalsIgnoreCase(this.keys.roomVariant)) {
                roomString = this.keys.roomVariant;
                if (currentSubRoom.equalsIgnoreCase(this.keys.subRoomVariant)) {
                    modeString = this.keys.subRoomVariant;
                } else {
                    modeString = "hukum";
                }
            } else if (gameModeRoom.equalsIgnoreCase("royal")) {
                roomString = "royal";
                if (currentSubRoom.equalsIgnoreCase("blind")) {
                    modeString = "blind";
                } else {
                    modeString = "normal";
                }
            } else if (gameModeRoom.equalsIgnoreCase("no_limit")) {
                roomString = "no_limit";
                // Numeric and short forms are folded together, for example "10000" is stored as
                // "10k"; any other sub-room becomes "100k".
                if (currentSubRoom.equalsIgnoreCase("1000") || currentSubRoom.equalsIgnoreCase("1k")) {
                    modeString = "1k";
                } else if (currentSubRoom.equalsIgnoreCase("10000") || currentSubRoom.equalsIgnoreCase("10k")) {
                    modeString = "10k";
                } else {
                    modeString = "100k";
                }
            } else if (gameModeRoom.equalsIgnoreCase("mini_game")) {
                roomString = "mini_game";
                if (currentSubRoom.equalsIgnoreCase("matka")) {
                    modeString = "matka";
                } else if (currentSubRoom.equalsIgnoreCase("hi-lo")) {
                    modeString = "hi-lo";
                } else if (currentSubRoom.equalsIgnoreCase("scratch")) {
                    modeString = "scratch";
                } else {
                    modeString = "lucky";
                }
            } else if (gameModeRoom.equalsIgnoreCase("play_on")) {
                roomString = "play_on";
                if (currentSubRoom.equalsIgnoreCase("hukum")) {
                    modeString = "hukum";
                } else if (currentSubRoom.equalsIgnoreCase("royal")) {
                    modeString = "royal";
                } else {
                    modeString = "normal";
                }
            } else if (gameModeRoom.equalsIgnoreCase("play_on.dealermode")) {
                // The dealer-mode room keeps whatever sub-room was stored, without checking it.
                roomString = "play_on.dealermode";
                modeString = currentSubRoom;
            } else if (gameModeRoom.equalsIgnoreCase("private")) {
                roomString = "private";
                if (currentSubRoom.equalsIgnoreCase("hukum")) {
                    modeString = "hukum";
                } else if (currentSubRoom.equalsIgnoreCase("royal")) {
                    modeString = "royal";
                } else {
                    modeString = "normal";
                }
            } else if (gameModeRoom.equalsIgnoreCase("tournament")) {
                roomString = "tournament";
                // Tournament always clears the sub-room.
                modeString = "";
            } else if (gameModeRoom.equalsIgnoreCase("invite")) {
                roomString = "invite";
                if (currentSubRoom.equalsIgnoreCase("hukum")) {
                    modeString = "hukum";
                } else if (currentSubRoom.equalsIgnoreCase("royal")) {
                    modeString = "royal";
                } else if (currentSubRoom.equalsIgnoreCase("play_open")) {
                    modeString = "play_open";
                } else if (currentSubRoom.equalsIgnoreCase("bluff")) {
                    modeString = "bluff";
                } else if (currentSubRoom.equalsIgnoreCase("loot")) {
                    modeString = "loot";
                } else if (currentSubRoom.equalsIgnoreCase("tournament")) {
                    modeString = "tournament";
                } else if (currentSubRoom.equalsIgnoreCase("no_limit")) {
                    modeString = "no_limit";
                } else if (currentSubRoom.equalsIgnoreCase("muflis")) {
                    modeString = "muflis";
                } else if (currentSubRoom.equalsIgnoreCase(this.keys.subRoomExtra)) {
                    modeString = this.keys.subRoomExtra;
                } else if (currentSubRoom.equalsIgnoreCase(this.keys.subRoomVariant)) {
                    modeString = this.keys.subRoomVariant;
                } else {
                    modeString = "normal";
                }
            } else if (gameModeRoom.equalsIgnoreCase("play_open")) {
                roomString = "play_open";
                if (currentSubRoom.equalsIgnoreCase("1cr")) {
                    modeString = "1cr";
                } else if (currentSubRoom.equalsIgnoreCase("5k")) {
                    modeString = "5k";
                } else if (currentSubRoom.equalsIgnoreCase("1k")) {
                    modeString = "1k";
                } else if (currentSubRoom.equalsIgnoreCase("10k")) {
                    modeString = "10k";
                } else {
                    modeString = "100k";
                }
            } else if (gameModeRoom.equalsIgnoreCase(this.keys.roomExtra)) {
                roomString = this.keys.roomExtra;
                // A non-empty sub-room is kept as is; only an empty one falls back to normal.
                if (!currentSubRoom.equalsIgnoreCase("")) {
                    modeString = currentSubRoom;
                } else {
                    modeString = "normal".toLowerCase();
                }
            } else if (gameModeRoom.equalsIgnoreCase("lobby")) {
                roomString = "play_now";
                modeString = "normal";
            } else {
                roomString = "play_now";
                modeString = "normal";
            }
        } else {
            roomString = "play_now";
            modeString = "normal";
        }
        // Both values are written back even when unchanged, which is why sendSmgEvent can read
        // them right after this call.
        PreferenceManager.setRoom(roomString);
        PreferenceManager.setSubRoom(modeString);
    }

    /**
     * A null entry in targets throws and leaves the views after it unchanged.
     */
    public void setVisibilityAll(int visibility, View... targets) {
        for (View target : targets) {
            target.setVisibility(visibility);
        }
    }

    public void setVisibilityForGroups(int visibility, View[]... groups) {
        for (View[] group : groups) {
            setVisibilityAll(visibility, group);
        }
    }

    /**
     * message goes to titleText and title to bodyText. The dialog has no window title (feature 1)
     * and cannot be cancelled by back press or outside touch, so one of its controls must close
     * it. All four string arguments are required non-null, because isEmpty is called on each.
     */
    public void showConfirmDialog(final Activity activity, String message, String title, final String positiveText, final String negativeText, final String neutralText, final DialogCallback callback) {
        // The previous confirm dialog is passed to dismissDialog before the field is replaced, so
        // only one is tracked at a time.
        dismissDialog(activity, dialog);
        NativeAdBaseBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), LayoutResources.LayoutResource138, null, false);
        dialog = new Dialog(activity, StringResources.StringResource3);
        dialog.requestWindowFeature(1);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(dialogInterface -> onAdDialogDismiss(title, activity, binding, dialogInterface));
        // All four controls start hidden (8 is GONE) and are shown (0 is VISIBLE) only for
        // non-empty labels, so an all-empty call shows text with no buttons.
        binding.adImage.setVisibility(View.GONE);
        binding.buttonA.setVisibility(View.GONE);
        binding.buttonB.setVisibility(View.GONE);
        binding.buttonC.setVisibility(View.GONE);
        if (!message.isEmpty()) {
            binding.titleText.setText(message);
        }
        if (!title.isEmpty()) {
            binding.bodyText.setText(title);
        }
        if (!positiveText.isEmpty()) {
            // A positive or negative label equal to this resource string shows adImage instead of
            // the text button.
            if (positiveText.equals(activity.getString(ResourceIds2.resourceId2131952960))) {
                binding.adImage.setVisibility(View.VISIBLE);
            } else {
                binding.buttonA.setText(positiveText);
                binding.buttonA.setVisibility(View.VISIBLE);
            }
        }
        if (!negativeText.isEmpty()) {
            if (negativeText.equals(activity.getString(ResourceIds2.resourceId2131952960))) {
                binding.adImage.setVisibility(View.VISIBLE);
            } else {
                binding.buttonB.setText(negativeText);
                binding.buttonB.setVisibility(View.VISIBLE);
            }
        }
        if (!neutralText.isEmpty()) {
            binding.buttonC.setText(neutralText);
            binding.buttonC.setVisibility(View.VISIBLE);
        }
        // A label equal to this second resource string also forces adImage visible, unless the
        // checks above already showed it.
        if ((positiveText.equals(activity.getString(R.string.resourceId2152025)) || negativeText.equals(activity.getString(R.string.resourceId2152025))) && binding.adImage.getVisibility() == View.GONE) {
            binding.adImage.setVisibility(View.VISIBLE);
        }
        // Only a body text equal to this resource string keeps rootLayout, and a banner is loaded
        // into it only when AdProbability allows. For any other body text the container is hidden.
        if (title.equals(activity.getResources().getString(ResourceIds2.resourceId2131951675))) {
            if (AdProbability.shouldShowLobbyBonusAd()) {
                Advertisement.getInstance(activity).showBanner(activity, binding.rootLayout);
            }
        } else {
            binding.rootLayout.setVisibility(View.GONE);
        }
        // Listeners are attached even to hidden controls; each handler receives its label so it
        // can tell which action was taken.
        ViewUtils.from(binding.buttonA).setOnClickListener(view -> onPositiveClick(activity, callback, positiveText, view));
        ViewUtils.from(binding.buttonB).setOnClickListener(view -> onNegativeClick(activity, callback, negativeText, view));
        ViewUtils.from(binding.buttonC).setOnClickListener(view -> onNeutralClick(activity, callback, neutralText, view));
        ViewUtils.from(binding.adImage).setOnClickListener(view -> onDialogCloseClick(activity, view));
        try {
            // Skipping a finishing activity avoids showing a window on a closing screen; failures
            // while showing go to logException instead of crashing.
            if (!activity.isFinishing()) {
                getInstance().showDialog(dialog, activity);
            }
        } catch (Exception e) {
            this.logException(e);
        }
    }

    /**
     * One-button form of showConfirmDialog that, unlike showSimpleDialog, passes a callback
     * through.
     */
    public void showDialogWithCallback(Activity activity, String message, String title, String buttonText, DialogCallback callback) {
        this.showConfirmDialog(activity, message, title, buttonText, "", "", callback);
    }

    public void showNotificationDialog(String message, Activity activity, JSONObject notificationData) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = new Dialog(activity, StringResources.StringResource3);
        this.notificationDialog = this.progressDialog;
        this.progressDialog.setContentView(LayoutResources.LayoutResource153);
        this.progressDialog.setCancelable(false);
        Button openButton = (Button) this.progressDialog.findViewById(R.id.notificationOpenButton);
        Button closeButton = (Button) this.progressDialog.findViewById(R.id.notificationCloseButton);
        openButton.setTypeface(this.boldFont);
        closeButton.setTypeface(this.boldFont);
        TextView messageView = (TextView) this.progressDialog.findViewById(R.id.notificationMessage);
        messageView.setTypeface(this.boldFont);
        messageView.setText(message);
        try {
            // The data is parsed again from its text. A null notificationData becomes "null",
            // which fails to parse, so the buttons keep their layout visibility and no
            // auto-dismiss is scheduled.
            JSONObject json = new JSONObject(String.valueOf(notificationData));
            // Without "nid" there is nothing to open, so both buttons are hidden and the dialog
            // closes itself after 2500 ms through a Handler on the calling thread's looper.
            if (!json.has("nid")) {
                openButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                new Handler().postDelayed(() -> onNotificationDialogClose(null), 2500);
            } else {
                openButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ViewUtils.from(openButton).setOnClickListener(view -> openFromNotificationDialog(activity, notificationData, view));
        ViewUtils.from(closeButton).setOnClickListener(view -> onNotificationDialogClose(view));
        try {
            if (!activity.isFinishing()) {
                // Clears all of this app's status-bar notifications just before the dialog
                // appears.
                NotificationManager notificationManager = (NotificationManager) activity.getSystemService("notification");
                notificationManager.cancelAll();
                showDialog(this.progressDialog, activity);
            }
        } catch (Exception e) {
            this.logException(e);
        }
    }

    /*
     * Holds shared game-client state and runs its countdowns and analytics events. Three Android
     * CountDownTimers drive the table clock (gameTimer), the session timeout (autoCloseTimer) and the
     * offer clock (retryTimer). Each start method cancels its own previous timer first, so at most one
     * of each runs, and each end is signalled by posting a message code to Dashboard.mainHandler or
     * Login.uiHandler. A java.util.Timer (pollTimer) counts idleSeconds on a background thread. Event
     * helpers build JSON objects keyed by the keys field and pass them to EventSender, while
     * sendOrBufferEvent parks events in PreferenceManager when offline so that sendBufferedEvents can
     * replay them.
     */
    public String offerTimeText;
    public String statusText;
    public String roundTimeText;
    public int reconnectCount;
    public int connectionState;
    public CountDownTimer gameTimer;
    /**
     * Optional mirror views. When one is non-null, each table-clock tick writes the four digits
     * into firstDigitView, secondDigitView, messageView and fourthDigitView, and the two unit
     * labels into balanceView and coinsView.
     */
    public TextView firstDigitView;
    public TextView secondDigitView;
    public TextView messageView;
    public TextView balanceView;
    public TextView coinsView;
    public TextView levelView;
    public WebView webView;
    public TextView fourthDigitView;
    CountDownTimer retryTimer;
    private Timer pollTimer;
    /**
     * Cancelled and then set to null by cancelCountdownTimer, so calling that method twice is
     * harmless.
     */
    private CountDownTimer autoCloseTimer;
    public String appTag = "";
    /**
     * Starts at 0 like lastClickTime, so the first elapsed-time comparison against it sees a very
     * large gap.
     */
    public long lastActionTime;
    public String pendingMessage;
    public boolean isTableTimerRunning;
    public String offerType;
    public String offerReason;
    public boolean isPremium;
    public long lastUpdate;
    public long lastRoundMillis;
    public boolean blinkStarted;
    /**
     * Remaining whole seconds at or below which the offer label in levelView alternates between
     * highlight and normal colours and backgrounds.
     */
    public long offerBlinkSeconds;
    /**
     * Written on every offer tick with the whole seconds left, so other code can read the offer
     * clock without running its own timer.
     */
    public long currentSecondsLeft;
    /**
     * Incremented once a second on the pollTimer thread. Only cancelPollTimer(true) resets it, so
     * calling startIdleTimer again continues the existing count.
     */
    public long idleSeconds;
    public boolean sessionClosed;
    public boolean gameActive;
    public Activity hostActivity;
    /**
     * Read only by startSessionCountdown, which takes no argument, so it must be set before that
     * call.
     */
    public long countdownSeconds;
    /**
     * Supplies the Message.what codes that the receiving handlers switch on.
     */
    public IdConstants messageCodes;

    /**
     * Table countdown shown as HH MM digits, switching to MM SS under ten minutes.
     */
    public void startTableCountdown(TextView tvThousand, TextView tvHundred, TextView tvTen, TextView tvOne,
                                    TextView tvMsg1, TextView tvMsg2, long totalSeconds) {
        // Cancelling first matters because a second call would otherwise leave two timers writing
        // to the same digit views.
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        // CountDownTimer delivers its callbacks through a Handler on the calling thread's Looper,
        // so this must be called from a Looper thread such as the UI thread.
        gameTimer = new CountDownTimer(totalSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (C.getCallback(C.this) != null) {
                    C.getCallback(C.this).onTick(millisUntilFinished);
                }
                // Example: 3725 ms-derived seconds give hours 1, minutes 2 and seconds 5, which
                // format as "0102" with hour/minute labels.
                long totalSec = millisUntilFinished / 1000L;
                long hours = totalSec / 3600L;
                long minutes = (totalSec / 60L) - (hours * 60L);
                long seconds = totalSec % 60L;
                String timeStamp = String.format("%02d%02d", hours, minutes);
                tvThousand.setText(String.valueOf(timeStamp.charAt(0)));
                tvHundred.setText(String.valueOf(timeStamp.charAt(1)));
                tvTen.setText(String.valueOf(timeStamp.charAt(2)));
                tvOne.setText(String.valueOf(timeStamp.charAt(3)));
                if (tvMsg1 != null) {
                    tvMsg1.setText(keys.hoursLabel);
                }
                if (tvMsg2 != null) {
                    tvMsg2.setText(keys.minutesLabel);
                }
                if (firstDigitView != null) {
                    firstDigitView.setText(String.valueOf(timeStamp.charAt(0)));
                }
                if (secondDigitView != null) {
                    secondDigitView.setText(String.valueOf(timeStamp.charAt(1)));
                }
                if (messageView != null) {
                    messageView.setText(String.valueOf(timeStamp.charAt(2)));
                }
                if (fourthDigitView != null) {
                    fourthDigitView.setText(String.valueOf(timeStamp.charAt(3)));
                }
                if (balanceView != null) {
                    balanceView.setText(keys.hoursLabel);
                }
                if (coinsView != null) {
                    coinsView.setText(keys.minutesLabel);
                }
                // With a threshold of 10, the digits are red at 10, white at 9 and red at 8. Above
                // the threshold every tick forces white, which clears any red left over from an
                // earlier run.
                if (totalSec <= blinkThresholdSeconds) {
                    // blinkStarted is only ever set to true here and is never reset inside this
                    // class.
                    if (!blinkStarted) {
                        blinkStarted = true;
                    }
                    if (totalSec % 2L == 0L) {
                        tvThousand.setTextColor(Color.RED);
                        tvHundred.setTextColor(Color.RED);
                        tvTen.setTextColor(Color.RED);
                        tvOne.setTextColor(Color.RED);
                        if (firstDigitView != null) {
                            firstDigitView.setTextColor(Color.RED);
                        }
                        if (secondDigitView != null) {
                            secondDigitView.setTextColor(Color.RED);
                        }
                        if (messageView != null) {
                            messageView.setTextColor(Color.RED);
                        }
                        if (fourthDigitView != null) {
                            fourthDigitView.setTextColor(Color.RED);
                        }
                    } else {
                        tvThousand.setTextColor(Color.WHITE);
                        tvHundred.setTextColor(Color.WHITE);
                        tvTen.setTextColor(Color.WHITE);
                        tvOne.setTextColor(Color.WHITE);
                        if (firstDigitView != null) {
                            firstDigitView.setTextColor(Color.WHITE);
                        }
                        if (secondDigitView != null) {
                            secondDigitView.setTextColor(Color.WHITE);
                        }
                        if (messageView != null) {
                            messageView.setTextColor(Color.WHITE);
                        }
                        if (fourthDigitView != null) {
                            fourthDigitView.setTextColor(Color.WHITE);
                        }
                    }
                } else {
                    tvThousand.setTextColor(Color.WHITE);
                    tvHundred.setTextColor(Color.WHITE);
                    tvTen.setTextColor(Color.WHITE);
                    tvOne.setTextColor(Color.WHITE);
                    if (firstDigitView != null) {
                        firstDigitView.setTextColor(Color.WHITE);
                    }
                    if (secondDigitView != null) {
                        secondDigitView.setTextColor(Color.WHITE);
                    }
                    if (messageView != null) {
                        messageView.setTextColor(Color.WHITE);
                    }
                    if (fourthDigitView != null) {
                        fourthDigitView.setTextColor(Color.WHITE);
                    }
                }
                // The hour/minute digits written above are overwritten on the same tick. For
                // example, 545 seconds gives hours 0, minutes 9 and seconds 5, so the display
                // shows "0905" with minute/second labels. At exactly 600 seconds (minutes 10) it
                // stays in hour/minute form and shows "0010".
                if (hours == 0L && minutes <= 9L) {
                    timeStamp = String.format("%02d%02d", minutes, seconds);
                    tvThousand.setText(String.valueOf(timeStamp.charAt(0)));
                    tvHundred.setText(String.valueOf(timeStamp.charAt(1)));
                    tvTen.setText(String.valueOf(timeStamp.charAt(2)));
                    tvOne.setText(String.valueOf(timeStamp.charAt(3)));
                    if (tvMsg1 != null) {
                        tvMsg1.setText(keys.minutesLabel);
                    }
                    if (tvMsg2 != null) {
                        tvMsg2.setText(keys.secondsLabel);
                    }
                    if (firstDigitView != null) {
                        firstDigitView.setText(String.valueOf(timeStamp.charAt(0)));
                    }
                    if (secondDigitView != null) {
                        secondDigitView.setText(String.valueOf(timeStamp.charAt(1)));
                    }
                    if (messageView != null) {
                        messageView.setText(String.valueOf(timeStamp.charAt(2)));
                    }
                    if (fourthDigitView != null) {
                        fourthDigitView.setText(String.valueOf(timeStamp.charAt(3)));
                    }
                    if (balanceView != null) {
                        balanceView.setText(keys.minutesLabel);
                    }
                    if (coinsView != null) {
                        coinsView.setText(keys.secondsLabel);
                    }
                }
            }

            @Override
            public void onFinish() {
                // The message codes are posted before the countdown listener's onFinish. Any
                // exception is printed rather than rethrown into the timer's Looper.
                try {
                    if (Dashboard.mainHandler != null) {
                        Dashboard.mainHandler.sendEmptyMessage(30017);
                        Dashboard.mainHandler.sendEmptyMessage(30018);
                    }
                    if (C.getCallback(C.this) != null) {
                        C.getCallback(C.this).onFinish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Session countdown: notifies the login screen when it expires.
     */
    public void startSessionCountdown() {
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
            autoCloseTimer = null;
        }
        // A countdownSeconds value of 0 gives a zero-length timer, so the timeout message is
        // posted almost immediately.
        autoCloseTimer = new CountDownTimer(countdownSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                try {
                    if (Login.uiHandler != null) {
                        // The message is only posted if the Login handler exists when the timer
                        // ends; otherwise the expiry goes unreported.
                        Login.uiHandler.sendEmptyMessage(messageCodes.sessionTimeoutCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Offer countdown: updates the remaining time label as hh : mm, or mm : ss under an hour,
     * and blinks the offer label near the end.
     */
    public void startRoundCountdown(long millis) {
        // Any running offer timer is cancelled even when millis is not positive, so calling with 0
        // just stops the offer clock.
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
        if (millis > 0) {
            // millis is multiplied by 1000, so the value is taken as seconds. A value of 90 runs
            // for 90 seconds.
            retryTimer = new CountDownTimer(millis * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    currentSecondsLeft = millisUntilFinished / 1000L;
                    long bid = currentSecondsLeft % 60L;
                    long numHours = currentSecondsLeft / 3600L;
                    // Example: 3725 seconds left gives numHours 1 and bid2 2, so the label reads
                    // "01 : 02". 125 seconds gives numHours 0, so it reads "02 : 05" as minutes
                    // and seconds.
                    long bid2 = (currentSecondsLeft / 60L) - (numHours * 60L);
                    if (numHours == 0L) {
                        C.setPingLabel(C.this, String.format("%02d : %02d", bid2, bid));
                    } else {
                        C.setPingLabel(C.this, String.format("%02d : %02d", numHours, bid2));
                    }
                    if (C.this.levelView != null) {
                        // Above offerBlinkSeconds the colour and background are left unchanged, so
                        // whatever the view last showed stays. At or below it, even seconds use
                        // the highlight resources and odd seconds the normal ones.
                        if (currentSecondsLeft <= offerBlinkSeconds) {
                            new StringBuilder().append("MMMMMMMMMMM>>> MY OFFER CountDownTimer 111 ")
                                    .append(C.getLastRequestId(C.this));
                            if (currentSecondsLeft % 2L == 0L) {
                                C.this.levelView.setTextColor(C.this.appContext.activity.getResources().getColor(R.color.offerTimerHighlightColor));
                                C.this.levelView.setBackgroundResource(R.drawable.offerTimerHighlightBg);
                            } else {
                                C.this.levelView.setTextColor(C.this.appContext.activity.getResources().getColor(R.color.offerTimerNormalColor));
                                C.this.levelView.setBackgroundResource(R.drawable.offerTimerNormalBg);
                            }
                        }
                        // The text is refreshed on every tick whenever levelView exists,
                        // independent of the blink branch.
                        C.this.levelView.setText(C.getLastRequestId(C.this));
                    }
                }

                @Override
                public void onFinish() {
                    if (Dashboard.mainHandler != null) {
                        // Unlike the table countdown's onFinish, this posts a fresh Message with
                        // what set rather than an empty message, and it has no try/catch.
                        Message msg = new Message();
                        msg.what = 20009;
                        Dashboard.mainHandler.sendMessage(msg);
                    }
                }
            }.start();
        }
    }

    /**
     * Stops the idle counter started by startIdleTimer. Pass true to also zero idleSeconds, so the
     * next startIdleTimer counts from 1 again.
     */
    public void cancelPollTimer(boolean resetIdle) {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (resetIdle) {
            idleSeconds = 0;
        }
    }

    /**
     * Any string containing "http" anywhere is returned as is. Anything else is prefixed with
     * baseUrl, so "/img/a.png" becomes baseUrl + "/img/a.png". Null or empty input gives "".
     */
    public String resolveUrl(String url) {
        try {
            if (url == null || TextUtils.isEmpty(url)) {
                return "";
            }
            return url.contains("http") ? url : baseUrl + url;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Throws JSONException if the data object, the msg string, planid or storetype is missing,
     * because getJSONObject and getString do not fall back. inAppIdKey uses optString, which
     * yields "" when absent.
     */
    public void processOfferJson(JSONObject json, LoadingDialog progressDialog) throws JSONException {
        JSONObject obj = json.getJSONObject(keys.dataKey);
        String offerDetail = json.getString(keys.msgKey);
        // An empty pending-order string means no purchase is in flight, so the offer is reported
        // as an AFP event. Otherwise the spinner is hidden and only the offer message is shown in
        // a dialog.
        if (PreferenceManager.getInstance().getPendingOrder().length() == 0) {
            String planID = obj.getString("planid");
            String storetype = obj.getString("storetype");
            String inAppId = configManager.playerJson.optString(keys.inAppIdKey);
            JSONObject globaObj = new JSONObject();
            globaObj.put(keys.offerDetailKey, offerDetail);
            globaObj.put(keys.planIdKey, planID);
            globaObj.put(keys.storeTypeKey, storetype);
            globaObj.put(keys.inAppIdKey, inAppId);
            EventSender.sendEvent(globaObj, "AFP");
        } else {
            try {
                progressDialog.stopAndHide();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            showSimpleDialog(hostActivity, hostActivity.getResources().getString(R.string.offerDialogTitle), offerDetail);
        }
    }

    public String encryptString(String text) {
        try {
            // The input is encrypted with cipherKey and the deviceId bytes, then Base64-encoded
            // with DEFAULT flags, which wraps lines. On any exception the input text is returned
            // unchanged.
            byte[] keyBytes = deviceId.getBytes(StandardCharsets.UTF_8);
            byte[] inputBytes = text.getBytes(StandardCharsets.UTF_8);
            byte[] encrypted = CryptoUtils.encryptAes(cipherKey, keyBytes, inputBytes);
            text = Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return text;
    }

    public void sendGaeEvent(String cat, String action, String label, String sLabel, String value,
                             String detail, String reason, String reasonCode, String planTitle, String planId, String inAppId) throws JSONException {
        new StringBuilder().append(">>>>>> GAE EVENT SENT >>>>>> CAT : ").append(cat).append(" | ACTION : ").append(action)
                .append(" | LABLE: ").append(label).append(" | NAME: ").append(sLabel).append(" | VALUE: ").append(value)
                .append(" | REASON: ").append(reason).append(" | RESONCODE: ").append(reasonCode).append(" | PLANTITTLE: ")
                .append(planTitle).append(" | PLANID: ").append(planId).append(" | INAPPID: ").append(inAppId);
        // Category, action, label and value are always sent. The remaining fields depend on
        // whether cat matches keys.paymentCategory, ignoring case.
        JSONObject globaObj = new JSONObject();
        globaObj.put(keys.categoryKey, cat);
        globaObj.put(keys.actionKey, action);
        globaObj.put(keys.labelKey, label);
        globaObj.put(keys.valueKey, value);
        // Only payment events carry detail, reason, reasonCode and the plan fields. Their name
        // falls back to "lobby" when sLabel is empty, while other categories send sLabel as given.
        if (cat.equalsIgnoreCase(keys.paymentCategory)) {
            globaObj.put(keys.detailKey, detail);
            globaObj.put(keys.reasonKey, reason);
            globaObj.put(keys.reasonCodeKey, reasonCode);
            globaObj.put(keys.eventPlanTitleKey, planTitle);
            globaObj.put(keys.eventPlanIdKey, planId);
            globaObj.put(keys.eventInAppIdKey, inAppId);
            if (sLabel.equalsIgnoreCase("") || sLabel.length() == 0) {
                globaObj.put(keys.nameKey, "lobby");
            } else {
                globaObj.put(keys.nameKey, sLabel);
            }
        } else {
            globaObj.put(keys.nameKey, sLabel);
        }
        EventSender.sendEvent(globaObj, "GAE");
    }

    public void sendGaeLocationEvent(String cat, String action, String label, String sLabel, String value, int fv) throws JSONException {
        new StringBuilder().append(">>>>>> GAE EVENT SENT >>>>>> LOC >> CAT : ").append(cat).append(" | ACTION : ")
                .append(action).append(" | LABLE: ").append(label).append(" | NAME: ").append(sLabel).append(" | VALUE: ")
                .append(value);
        JSONObject globaObj = new JSONObject();
        globaObj.put(keys.categoryKey, cat);
        globaObj.put(keys.actionKey, action);
        globaObj.put(keys.labelKey, label);
        globaObj.put(keys.valueKey, value);
        globaObj.put(keys.nameKey, sLabel);
        // The location flag is added only when fv is exactly 1. Any other value leaves the key out
        // entirely.
        if (fv == 1) {
            globaObj.put(keys.locationFlagKey, 1);
        }
        EventSender.sendEvent(globaObj, "GAE");
    }

    /**
     * Replays events parked by sendOrBufferEvent. The stored buffer is cleared before sending, so
     * events are not sent twice if this is called again.
     */
    void sendBufferedEvents() {
        try {
            JSONArray arr = new JSONArray();
            if (!PreferenceManager.getBufferedEvents().isEmpty()) {
                arr = new JSONArray(PreferenceManager.getBufferedEvents());
                PreferenceManager.setBufferedEvents("");
                for (int a = 0; a < arr.length(); a++) {
                    JSONObject obj = arr.optJSONObject(a);
                    new StringBuilder().append("_App_Close : _Array GAE  >>>> SENT DATA : ").append(obj.toString());
                    // Adds the current session id to events buffered before a session existed.
                    // Events that already carry a session id keep it.
                    if (!obj.has(keys.sessionIdKey)) {
                        obj.put(keys.sessionIdKey, PreferenceManager.getSessionId());
                    }
                    EventSender.sendEvent(obj, "STD");
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Sends right away only when appContext reports a connection and force is false. With force
     * true, or when offline, the event is appended to the buffered JSON array string in
     * preferences instead.
     */
    public void sendOrBufferEvent(String cat, String action, String label, String sLabel, String value, boolean force) {
        try {
            eventSequence += 1L;
            JSONObject globaObj = new JSONObject();
            globaObj.put(keys.categoryKey, cat);
            globaObj.put(keys.actionKey, action);
            globaObj.put(keys.labelKey, label);
            globaObj.put(keys.nameKey, sLabel);
            globaObj.put(keys.valueKey, value);
            globaObj.put(keys.sequenceKey, eventSequence);
            globaObj.put(keys.userIdKey, PreferenceManager.getStoredUserId());
            globaObj.put(keys.platformKey, "android");
            // The session id is omitted when empty. sendBufferedEvents fills it in later for
            // buffered events.
            if (PreferenceManager.getSessionId() != -1) {
                globaObj.put(keys.sessionIdKey, PreferenceManager.getSessionId());
            }
            if (appContext.isConnected() && !force) {
                new StringBuilder().append("_App_Close : GAE  SENT >>>> CAT : ").append(cat).append(" | ACTION : ")
                        .append(action).append(" | LABLE : ").append(label).append(" | NAME : ").append(sLabel)
                        .append(" | VALUE : ").append(value);
                EventSender.sendEvent(globaObj, "STD");
            } else {
                JSONArray arr = new JSONArray();
                // Reads the existing buffer and appends to it rather than replacing it, so several
                // offline events build up into one array.
                if (!PreferenceManager.getBufferedEvents().isEmpty()) {
                    arr = new JSONArray(PreferenceManager.getBufferedEvents());
                }
                arr.put(globaObj);
                PreferenceManager.setBufferedEvents(arr.toString());
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public void sendGaeRoundInfo(String cat, String action, String label, String sLabel, String value) {
        try {
            new StringBuilder().append("_HELP_MINIGAME_ROUND_INFO : GAE  >>>> CAT : ").append(cat).append(" | ACTION : ")
                    .append(action).append(" | LABLE : ").append(label).append(" | NAME : ").append(sLabel).append(" | VALUE : ")
                    .append(value);
            JSONObject globaObj = new JSONObject();
            globaObj.put(keys.categoryKey, cat);
            globaObj.put(keys.actionKey, action);
            globaObj.put(keys.labelKey, label);
            globaObj.put(keys.nameKey, sLabel);
            globaObj.put(keys.valueKey, value);
            EventSender.sendEvent(globaObj, "GAE");
        } catch (JSONException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Restarts the one-second idle tick. The first run happens at once, raising idleSeconds to 1.
     * The task runs on the Timer's own thread, so it only posts to Login.uiHandler and does not
     * touch views.
     */
    public void startIdleTimer() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // After sessionClosed is set, ticks keep firing but do not count or post anything
                // until the timer is cancelled.
                if (sessionClosed) return;
                idleSeconds += 1L;
                // Every 21 seconds one message, otherwise every 7 seconds another
                if (idleSeconds % 21L == 0L) {
                    Handler h = Login.uiHandler;
                    if (h != null) h.sendEmptyMessage(messageCodes.fastMessageCode);
                } else if (idleSeconds % 7L == 0L) {
                    Handler h = Login.uiHandler;
                    if (h != null) h.sendEmptyMessage(messageCodes.slowMessageCode);
                }
            }
        }, 0L, 1000L);
    }

    /*
     * Holds public app-wide state, such as screen and portrait sizes, fonts, device and server
     * identifiers, a cipher key and timers, together with helpers that read that state. The layout
     * helpers scale sizes given in design units against the stored dimensions, and they walk up a
     * view's parents to find its offsets. The analytics helpers build JSON payloads whose key names
     * come from the keys field and pass them to EventSender under a short event code, most often
     * "GAE". The network helpers call paths under serverUrl2 asynchronously and deliver their results
     * either into the instance returned by C.getInstance() or to a listener the caller supplies.
     * Because of this, keys, serverUrl2 and appContext must be set before any of these helpers runs.
     */
    public PackDetail pendingPurchase;
    public long lastSyncMillis;
    public Bitmap avatarBitmap;
    public Typeface fontSemiBold;

    /**
     * Only read by cancelAutoTimers, which stops its ping; a null value is tolerated there.
     */
    private InternetPinger overlayController;
    /**
     * Cancelled by cancelAutoTimers, which keeps the reference afterwards, so a later null check
     * still sees the cancelled timer.
     */
    private CountDownTimer autoHideTimer;
    public Typeface headFont;
    public String deviceId3;

    public String fontPathMarathi;

    public String gameVersion;
    public String roomName2;
    public String fontPathHindi;
    /**
     * Its UTF-8 bytes are the second argument to decryptAes in decryptString, so changing it
     * changes what decryptString can decode.
     */
    public String adType;
    public String externalAdvId;
    public int portraitHeight;
    /**
     * Read only by scalePortraitWidth, which treats 720 as the reference value.
     * Nine sixteenths of screenWidth, capped at screenHeight by computeScreenSize.
     */
    private int portraitWidth;
    public boolean isVisible;
    public PlayerInfo playerInfo;
    public IdConstants messageIds;
    public long startTime;
    public long lastPingMillis;
    public long lastActionMillis;
    public String countryCode2;
    public String[] imageUrls;
    public String appKey = "";
    public String headerText;
    public String playerAvatar;
    public boolean isReleased;
    public String advertisingId2;
    public String oauthToken;

    /** Scales a value laid out for a 720-unit portrait width to the current portrait width. */
    public int scalePortraitWidth(int value) {
        // The multiplication comes before the division, so precision is lost only once. With
        // portraitWidth 1080, a value of 360 gives 360*1080/720 = 540. The product has to fit in
        // an int.
        return value * portraitWidth / 720;
    }

    public String decryptString(String encoded) {
        try {
            // The encoded text is turned back into bytes so that Base64.decode can read it; flag 0
            // means the default Base64 alphabet with padding.
            byte[] input = encoded.getBytes(StandardCharsets.UTF_8);
            byte[] ivBytes = adType.getBytes(StandardCharsets.UTF_8);
            byte[] plain = CryptoUtils.decryptAes(cipherKey, ivBytes, Base64.decode(input, 0));
            // The parameter is reused as the result, so any failure in decoding or decryption
            // returns the original input unchanged rather than null.
            encoded = new String(plain, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return encoded;
    }

    /** Scales a value laid out for a 1280-unit width to the current screen width. */
    public int scaleWidth(int value) {
        // For example, 100 on a 1920-wide screen gives 100*1920/1280 = 150. The result is
        // truncated toward zero.
        return value * screenWidth / 1280;
    }

    /** Scales a value laid out for a 720-unit height to the current screen height. */
    public int scaleHeight(int value) {
        // For example, 50 on a 1080-high screen gives 50*1080/720 = 75. The result is truncated
        // toward zero.
        return value * screenHeight / 720;
    }

    public String firstWord(String source) {
        try {
            // A name longer than 7 characters after trimming is cut to the text before its first
            // whitespace: "John Smithson" gives "John", while "Bob Lee", at exactly 7 characters,
            // is returned whole. The split runs on the untrimmed string, so leading whitespace
            // yields an empty first token.
            return source.trim().length() > 7 ? source.split("\\s")[0] : source;
        } catch (Exception ex) {
            ex.printStackTrace();
            // A null source throws inside the try and is returned as null here.
            return source;
        }
    }

    public void loadImage(String source) {
        // Returns quietly on null; any failure inside the Glide chain is printed and not rethrown.
        if (source == null) return;
        try {
            Glide.with(appContext.activity)
                    .load(source)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void preloadImage(String source) {
        // Same Glide chain as loadImage but without the null check, so a null source reaches Glide
        // and any exception it raises is printed.
        try {
            Glide.with(appContext.activity)
                    .load(source)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isValidTpId(String value) {
        // The prefix check ignores case, and the length must be exactly 12, so "TP1234567890"
        // passes and "tp123" fails. A null value throws, because nothing catches it here.
        if (value.toLowerCase().startsWith("tp") && value.length() == 12) {
            String message = "_BUDDY_SCREEN >>> FTPID >>> VALID >>> : " + value;
            return true;
        }
        return false;
    }

    public int getAbsoluteLeft(View view) {
        // Recursion adds each ancestor's left offset until the parent is the root view, so the
        // result is measured relative to the root's content. The view must be attached, or the
        // parent chain will not end at the root.
        if (view.getParent() == view.getRootView())
            return view.getLeft();
        else
            return view.getLeft() + getAbsoluteLeft((View) (view.getParent()));
    }

    public int getAbsoluteTop(View view) {
        // Same walk as getAbsoluteLeft, using top offsets.
        if (view.getParent() == view.getRootView())
            return view.getTop();
        else
            return view.getTop() + getAbsoluteTop((View) (view.getParent()));
    }

    public String dbName;

    public long getTimestamp() {
        return this.timestamp;
    }

    public String formatDuration(int totalSeconds) {
        // Splits the seconds into parts: 3725 gives hours 1, minutes 2 and seconds 5. Hours are
        // not wrapped at 24, so 90000 gives 25 hours.
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;
        return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    public void reportVipRenewal(PlanData plan) {
        try {
            JSONObject payload = new JSONObject();
            // A null plan sends nothing. Otherwise the plan id goes out under "CLROFR" first, and
            // the "CCS" flag event follows only if that first send did not throw.
            if (plan != null) {
                payload.put(keys.subtitleKey, plan.getPlanId());
                EventSender.sendEvent(payload, "CLROFR");
                JSONObject flagPayload = new JSONObject();
                flagPayload.put("isFromVIPRenewal", true);
                EventSender.sendEvent(flagPayload, "CCS");
            }
        } catch (Exception ex) {
            logException(ex);
            ex.printStackTrace();
        }
    }

    public void cancelAutoTimers() {
        // Only autoHideTimer is cancelled here; autoCloseTimer is handled separately by
        // cancelCountdownTimer.
        if (autoHideTimer != null)
            autoHideTimer.cancel();
        if (overlayController != null)
            overlayController.stopPing();
    }

    /**
     * Unlike most senders here, it lets JSONException reach the caller and adds a table id entry
     * to the payload.
     */
    public void sendGaePlayerInvite(String category, String action, String label, String name, String value, String tableId) throws JSONException {
        String message = ">>> GAE PLAYER INVITE >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value + " | TABLEID : " + tableId;
        JSONObject payload = new JSONObject();
        payload.put(keys.categoryKey, category);
        payload.put(keys.actionKey, action);
        payload.put(keys.labelKey, label);
        payload.put(keys.nameKey, name);
        payload.put(keys.valueKey, value);
        payload.put(keys.tableIdKey, tableId);
        EventSender.sendEvent(payload, "GAE");
    }

    /**
     * Catches JSONException and any other exception alike, so a null keys field or an EventSender
     * failure is printed rather than thrown.
     */
    public void sendDealerModeEvent(String category, String action, String label, String name, String value) {
        try {
            String message = "_DEALER MODE : GAE  >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value;
            JSONObject payload = new JSONObject();
            payload.put(keys.categoryKey, category);
            payload.put(keys.actionKey, action);
            payload.put(keys.labelKey, label);
            payload.put(keys.nameKey, name);
            payload.put(keys.valueKey, value);
            EventSender.sendEvent(payload, "GAE");
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void sendFtueEvent(String category, String action, String label, String name, String value) {
        try {
            String message = "_FTUE_FIRST_TIME_USER_ENTER : GAE  >>>> CAT : " + category + " | ACTION : " + action + " | LABEL : " + label + " | NAME : " + name + " | VALUE : " + value;
            JSONObject payload = new JSONObject();
            payload.put(keys.categoryKey, category);
            payload.put(keys.actionKey, action);
            payload.put(keys.labelKey, label);
            payload.put(keys.nameKey, name);
            payload.put(keys.valueKey, value);
            EventSender.sendEvent(payload, "GAE");
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only JSONException is caught, so a null keys field or any runtime failure in EventSender
     * reaches the caller.
     */
    public void sendGaeEvent(String category, String action, String label, String name, String value) {
        String message = ">>> GAE  >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value;
        try {
            JSONObject payload = new JSONObject();
            payload.put(keys.categoryKey, category);
            payload.put(keys.actionKey, action);
            payload.put(keys.labelKey, label);
            payload.put(keys.nameKey, name);
            payload.put(keys.valueKey, value);
            EventSender.sendEvent(payload, "GAE");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public void sendGaeEventPlain(String category, String action, String label, String name, String value) {
        String message = ">>> GAE  >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value;
        try {
            JSONObject payload = new JSONObject();
            payload.put(keys.categoryKey, category);
            payload.put(keys.actionKey, action);
            payload.put(keys.labelKey, label);
            payload.put(keys.nameKey, name);
            payload.put(keys.valueKey, value);
            EventSender.sendEvent(payload, "GAE");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public void sendGaeEventSimple(String category, String action, String label, String name, String value) {
        String message = ">>> GAE  >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value;
        try {
            JSONObject payload = new JSONObject();
            payload.put(keys.categoryKey, category);
            payload.put(keys.actionKey, action);
            payload.put(keys.labelKey, label);
            payload.put(keys.nameKey, name);
            payload.put(keys.valueKey, value);
            EventSender.sendEvent(payload, "GAE");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public void sendGaeEventDefault(String category, String action, String label, String name, String value) {
        String message = ">>> GAE  >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value;
        try {
            JSONObject payload = new JSONObject();
            payload.put(keys.categoryKey, category);
            payload.put(keys.actionKey, action);
            payload.put(keys.labelKey, label);
            payload.put(keys.nameKey, name);
            payload.put(keys.valueKey, value);
            EventSender.sendEvent(payload, "GAE");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The payload always carries an empty string under the value key.
     */
    public void sendGaeShareBragEvent(String category, String action, String label, String name, String value) {
        try {
            String message = ">>> GAE SHARE BRAG >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value;
            JSONObject payload = new JSONObject();
            payload.put(keys.categoryKey, category);
            payload.put(keys.actionKey, action);
            payload.put(keys.labelKey, label);
            payload.put(keys.nameKey, name);
            payload.put(keys.valueKey, "");
            EventSender.sendEvent(payload, "GAE");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public void sendGaeVipEvent(String category, String action, String label, String name, String value) {
        String message = ">>> GAE VIP >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value;
        // The payload is created outside the try block, but only JSONException from the puts and
        // the send is caught.
        JSONObject payload = new JSONObject();
        try {
            payload.put(keys.categoryKey, category);
            payload.put(keys.actionKey, action);
            payload.put(keys.labelKey, label);
            payload.put(keys.nameKey, name);
            payload.put(keys.valueKey, value);
            EventSender.sendEvent(payload, "GAE");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * JSONException goes to the caller; the payload has the same shape as the one sent by
     * sendGaePlayerInvite.
     */
    public void sendGaePlayerSessionEvent(String category, String action, String label, String name, String value, String tableId) throws JSONException {
        String message = ">>> GAE PLAYER SESSION >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value + " | TABLEID : " + tableId;
        JSONObject payload = new JSONObject();
        payload.put(keys.categoryKey, category);
        payload.put(keys.actionKey, action);
        payload.put(keys.labelKey, label);
        payload.put(keys.nameKey, name);
        payload.put(keys.valueKey, value);
        payload.put(keys.tableIdKey, tableId);
        EventSender.sendEvent(payload, "GAE");
    }

    public void sendGaePlayerSessionTableEvent(String category, String action, String label, String name, String value, String tableId) throws JSONException {
        // A null table config leaves the name untouched. When both the mode flag and the type flag
        // equal 1, a name such as "join" becomes "join_" followed by keys.tableSuffixKey.
        if (configManager.getTableConfig() != null) {
            if (configManager.getTableConfig().getModeFlag() == 1
                    && configManager.getTableConfig().getTypeFlag() == 1)
                name = name + "_" + keys.tableSuffixKey;
        }
        String message = ">>> GAE PLAYER SESSION TABLE >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value + " | TABLEID : " + tableId;
        JSONObject payload = new JSONObject();
        payload.put(keys.categoryKey, category);
        payload.put(keys.actionKey, action);
        payload.put(keys.labelKey, label);
        payload.put(keys.nameKey, name);
        payload.put(keys.valueKey, value);
        payload.put(keys.tableIdKey, tableId);
        EventSender.sendEvent(payload, "GAE");
    }

    /**
     * Catches every exception, like the dealer-mode and first-time-user senders.
     */
    public void sendHelpMinigameEvent(String category, String action, String label, String name, String value) {
        try {
            String message = "_HELP_MINIGAME_ROUND_INFO : GAE  >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value;
            JSONObject payload = new JSONObject();
            payload.put(keys.categoryKey, category);
            payload.put(keys.actionKey, action);
            payload.put(keys.labelKey, label);
            payload.put(keys.nameKey, name);
            payload.put(keys.valueKey, value);
            EventSender.sendEvent(payload, "GAE");
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void fetchMoreGames() {
        String message = "getMoreGames:server_url.... " + serverUrl2;
        try {
            // The request is asynchronous, so moreGame is still unset when this method returns,
            // and callers must wait for the response before reading it.
            AndroidNetworking.get(serverUrl2 + "/tryMoreGamesAds")
                    .setPriority(Priority.HIGH)
                    .setTag("modelclass")
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            if (response != null) {
                                String responseLog = "onResponse: " + response;
                                Gson gson = new Gson();
                                // The parsed result goes into the instance from C.getInstance(),
                                // not into this object. A parse exception here is not caught by
                                // the outer try, because the callback runs later.
                                C.getInstance().moreGame = gson.fromJson(response, MoreGame.class);
                                String dataLog = "onResponse: thirdPartyResponse = " + C.getInstance().moreGame.getData();
                            }
                            String resultLog = "onResponse: thirdPartyResponse = " + response;
                        }

                        @Override
                        public void onError(ANError error) {
                            error.printStackTrace();
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void cancelCountdownTimer() {
        // Clearing the reference after cancelling lets the null check skip any repeat cancel.
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
            autoCloseTimer = null;
        }
    }

    public void hideNavForDialog(Dialog dialog, Activity context) {
        // The static Table_Screen.soundEnabled flag is cleared before anything else, even if the
        // window is null or an exception is thrown later.
        Table_Screen.soundEnabled = false;
        String message = "hideNavForDialog: " + dialog;
        try {
            String finishingLog = "hideNavForDialog:c.isFinishing() " + context.isFinishing();
            // Without a window the dialog is never shown at all.
            if (dialog.getWindow() != null) {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                // The system UI flags are set after show, on the decor view of the window now
                // displayed.
                dialog.show();
                // Immersive sticky full screen with hidden navigation bar
                dialog.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                );
            }
        } catch (Exception e) {
            String errorLog = "hideNavForDialog:e " + e.getMessage();
            e.printStackTrace();
        }
    }

    public void fetchKGenLeaderboard(Context context, List<String> playerIds, String requestUrl, OuterResponseListener listener) {
        try {
            // A dedicated client with 5-second connect, read and write timeouts is used for this
            // request only.
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .build();
            String endpoint = serverUrl2 + "/kgenLeaderboard";
            JSONObject body = new JSONObject();
            JSONArray userArray = new JSONArray();
            // Each id is cut at its first underscore before sending, so "abc_7" is sent as "abc";
            // an id without an underscore is sent whole.
            for (String entry : playerIds) {
                String userId = entry.split("_")[0];
                userArray.put(userId);
            }
            body.put("users", userArray);
            String idsLog = "getKGenLeaderboard: " + playerIds;
            Logger.logString("ApiCall", "getKGenLeaderboard-url", endpoint);
            String bodyLog = "getKGenLeaderboard: " + body;
            AndroidNetworking.post(endpoint)
                    .setPriority(Priority.HIGH)
                    .setTag("kgenLeaderboard")
                    .addJSONObjectBody(body)
                    .setOkHttpClient(okClient)
                    .addHeaders("Content-Type", "application/json")
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            // A null response ends the callback without calling the listener, so
                            // the caller gets neither success nor failure.
                            if (response != null) {
                                Logger.logString("LudoBotPlaying", "leaderborad_response", response);
                                HashMap<String, LeaderboardPlayer> playerMap;
                                try {
                                    Type mapType = new TypeToken<HashMap<String, LeaderboardPlayer>>() {}.getType();
                                    playerMap = new Gson().fromJson(response, mapType);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    // If parsing fails, the listener still receives an empty map
                                    // instead of an error.
                                    playerMap = new HashMap<>();
                                }
                                // Lookups use the full ids from playerIds rather than the
                                // shortened ones sent, so only entries whose keys match the full
                                // ids get their image URL resolved.
                                for (String id : playerIds) {
                                    if (playerMap.containsKey(id)) {
                                        LeaderboardPlayer player = playerMap.get(id);
                                        if (player != null) {
                                            String resolvedUrl = C.getInstance().resolveUrl(player.getImageUrl());
                                            player.setImageUrl(resolvedUrl);
                                            Logger.logString("LudoBotPlaying", "leaderborad_image", resolvedUrl);
                                        }
                                        playerMap.put(id, player);
                                    }
                                }
                                Logger.logString("LudoBotPlaying", "leaderborad_response", playerMap.toString());
                                // The request URL is passed through resolveUrl before it reaches
                                // the listener, and so is the one in onError below.
                                listener.onResponse(playerMap, C.getInstance().resolveUrl(requestUrl), PreferenceManager.getPlayerId());
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            String errorLog = "onError: leaderboard: " + error.getMessage();
                            error.printStackTrace();
                            listener.onFailure(error.getMessage(), C.getInstance().resolveUrl(requestUrl), PreferenceManager.getPlayerId());
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * Holds app-wide mutable state (fonts, screen sizes, counters, URLs, timers) and the helpers that
     * screens share. Chip amounts are formatted into lakh ("L") and crore ("Cr") units. Analytics go
     * through appEventsLogger, game events through EventSender, and ad clicks and impressions are
     * posted to serverUrl2 with NetworkClient. Results reach screens as Handler messages whose what
     * codes come from messageCodes and whose JSON keys come from keys. appContext, appEventsLogger,
     * mainHandler, numberFormat, messageCodes and keys are used without null checks, so they need to
     * be assigned before the methods that use them run.
     */

    public String webSocketUrl;
    public Typeface bodyFont;
    public int columnCount;
    public int rowCount;
    public int coinCount;
    public long totalChips;
    public int roomCount;
    public int sessionCount;
    public int pageSize;
    private CountdownListener callback;
    public String pageUrl;
    public String secondaryUrl;
    public String gameName = "";
    public boolean networkChecked;
    public boolean isMuted;
    public long firstOpenTime;
    public long elapsedMillis;
    public String fontPathSemiBold;
    /**
     * Sent with each clock update in sendClockUpdate under keys.startTime.
     */
    public long startTimeMillis;
    public long balanceCount;
    public int pageNumber;
    public int selectedIndex;
    public int levelIndex;
    public String languageTag;
    public String errorMessage;
    public JSONArray roomList;
    private boolean isInitialized2;
    /**
     * Reset to zero together with isInitialized2 at the start of every startPingTimer call.
     */
    private int pingCount;
    private int pingFailCount;
    // Receives the results of the internet pinger
    InternetCheckCallback pingCallback;

    /**
     * Compares the package of the top activity in the first running task with this app's package,
     * ignoring case; it returns false when the system service is unavailable or the task list is
     * null.
     */
    public boolean isAppInForeground(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                // The app's own process is checked for foreground importance: a device lists the
                // app's own task even while it is in the background. Any exception, including a
                // missing process list, ends in false.
                for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && processInfo.processName.equalsIgnoreCase(context.getPackageName())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void logLevelCompleted(String economy, String sourceFreeChips, String levelUp, int value) {
        Bundle params=new Bundle();
        params.putString("economy",economy);
        params.putString("source_free_chips",sourceFreeChips);
        params.putString("level_up",levelUp);
        params.putInt("value",value);
        appEventsLogger.logEvent("Mobile App Levels Completed",params);
    }

    public void loadPrimaryImage(String url) {
        if (url == null) return;
        try {
            // The url is stored before the request, so pageUrl is updated even if the Glide call
            // then throws.
            pageUrl=url;
            Glide.with(appContext.activity).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).preload();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadSecondaryImage(String url) {
        if (url == null) return;
        try {
            // Stored before the request, as in loadPrimaryImage, so secondaryUrl survives a failed
            // load.
            secondaryUrl=url;
            Glide.with(appContext.activity).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).preload();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void postMessageOnMain(String adTime,String reward,String status,String data) {
        // logGamePlay is not run on the calling thread; it runs later on mainHandler's looper,
        // with the four strings captured as passed.
        mainHandler.post(() -> logGamePlay(adTime, reward, status, data));
    }

    public void logCheckoutInitiated(String fb_content_id, String fb_content_type, int fb_num_items, boolean fb_payment_info_available, String fb_currency, double amount) {
        Bundle params=new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, fb_content_id);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, fb_content_type);
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, fb_num_items);
        // The payment flag goes in as an int, true mapping to 1 and false to 0.
        params.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, fb_payment_info_available ? 1:0);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, fb_currency);
        // amount is logged as the event's value to sum, separate from the parameter bundle.
        appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,amount,params);
    }

    public void logPurchase(String iap, String action, String packName, String room, double dollarValue, long purchaseCount) throws JSONException {
        try {
            Bundle params=new Bundle();
            params.putString("IAP",iap);
            params.putString("action",action);
            params.putString("room",room);
            params.putString("pack_name",packName);
            params.putDouble("dollar_value",dollarValue);
            params.putLong("purchase_count",purchaseCount);
            // The double goes through BigDecimal.valueOf, so 4.99 is logged as 4.99 rather than
            // its binary expansion. The currency is always USD. Any exception is reported through
            // logException and printed, and never reaches the caller.
            appEventsLogger.logPurchase(BigDecimal.valueOf(dollarValue), Currency.getInstance("USD"),params);
        } catch (NumberFormatException e) {
            logException(e);
            e.printStackTrace();
        }catch (Exception e){
            logException(e);
            e.printStackTrace();
        }
    }

    public void logPurchaseComplete(String s, String current, String packName, String room, double dollarValue, long purchase_count) {
        Bundle parameters = new Bundle();
        parameters.putString("IAP", s);
        parameters.putString("complete", current);
        parameters.putString("pack_name", packName);
        parameters.putString("room", room);
        parameters.putDouble("dollar_value", dollarValue);
        parameters.putLong("purchase_count", purchase_count);
        appEventsLogger.logEvent("Mobile App Purchases", parameters);
    }
    public void logSession(String game, String session, String start) {
        Bundle parameters = new Bundle();
        parameters.putString("game", game);
        parameters.putString("session", session);
        parameters.putString("start", start);
        appEventsLogger.logEvent("Unique Mobile App Sessions", parameters);
    }

    /**
     * Chooses a unit by size: at least 10,000,000 divides by 10,000,000 for "Cr", at least 100,000
     * divides by 100,000 for "L", and anything smaller, including negatives, goes through
     * numberFormat without a suffix.
     */
    public String formatChipsShort(long lValue) {
        try {
            String strValue=null;
            double doubleValue = 0;
            if(lValue>=10000000) {
                doubleValue =(double) lValue / (double) 10000000;
                    strValue = "Cr";
            }
            else if(lValue>=100000) {
                doubleValue =(double) lValue / (double) 100000;
                strValue = "L";
            } else{
                return numberFormat.format(lValue);
            }

            // A scaled value whose tenth digit is zero prints as a whole number. For example,
            // 30,000,000 gives 3.0, 30 % 10 is 0, and the result is "3 Cr". 25,000,000 gives 2.5,
            // 25 % 10 is 5, so it goes to roundUp.
            if ((doubleValue * 10) %10 == 0){
                return (long)(doubleValue*10)/10+" "+strValue;
            } else {
                try {
                    return roundUp(doubleValue) + " " + strValue;
                } catch (Exception e) {
                    logException(e);
                    // If roundUp throws, the value is printed with two decimals instead, so 2.5
                    // becomes "2.50 Cr".
                    String formatted = String.format("%.02f",doubleValue)+" "+strValue;
                    e.printStackTrace();
                    return formatted;
                }
            }
        } catch (Exception e) {
            logException(e);
            e.printStackTrace();
        }
        // Reached only when the outer try failed; it falls back to the raw digits.
        return String.valueOf(lValue);
    }

    /**
     * Uses the same lakh and crore tiers as formatChipsShort, but takes a double, and values below
     * 100,000 keep their own value with an empty suffix. So 500.0 gives "500 " with a trailing
     * space, and 99.5 gives roundUp(99.5) followed by a space.
     */
    public String formatDecimalAmount(double lValue) {
        try {
            double doubleValue = 0;
            String strValue = "";
            if (lValue >= 10000000) {
                //crore
                doubleValue = (lValue / 10000000);
                strValue = "Cr";
            } else if (lValue >= 100000) {
                //lakh
                doubleValue = (lValue / 100000);
                strValue = "L";
            } else {
                doubleValue = (lValue);
            }
            // With doubles the test is on the fractional tenths: 2.55 scales to 25.5, leaves 5.5,
            // and is rounded, while 2.0 scales to 20, leaves 0, and prints as "2".
            if ((doubleValue * 10) % 10 == 0) {
                return (long) (doubleValue*10) / 10 + " " + strValue;
            }
            double chip = roundUp(doubleValue);
            return chip + " " + strValue;
        } catch (Exception e) {
            logException(e);
            e.printStackTrace();
            return String.valueOf(lValue);
        }
    }

    /**
     * Same tiers and rounding as formatDecimalAmount, except that values below 100,000 go through
     * numberFormat, and a failure only prints the stack trace without calling logException.
     */
    public String formatDoubleAmount(double lValue) {
        try {
            double doubleValue = 0;
            String strValue = "";
            if (lValue >= 10000000) {
                //crore
                doubleValue = (lValue / 10000000);
                strValue = "Cr";
            } else if (lValue >= 100000) {
                //lakh
                doubleValue = (lValue / 100000);
                strValue = "L";
            }  else{
                return numberFormat.format(lValue);
            }
            if ((doubleValue * 10) % 10 == 0) {
                return (long) (doubleValue*10) / 10 + " " + strValue;
            }
            double chip = roundUp(doubleValue);
                return chip + " " + strValue;
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(lValue);
        }
    }

    public String formatChipValue(long lValue) {
        // A negative amount only triggers reportChipWarning; formatting then continues, and since
        // it is below both thresholds it comes out of numberFormat.
        if (lValue < 0){
            reportChipWarning("CHAL CHIP VALUE");
        }
        try {
            double doubleValue = 0;
            String strValue = "";
            if(lValue>=10000000) {
                //crore
                doubleValue =(double) lValue / (double) 10000000;
                strValue = "Cr";
            } else if(lValue>=100000) {
                //lakh
                doubleValue =(double) lValue / (double) 100000;
                strValue = "L";
            } else {
                return numberFormat.format(lValue);
            }
                if ((doubleValue * 10) % 10 == 0) {
                    return (long) (doubleValue * 10) / 10 + " " + strValue;
                } else {
                    try {
                        // Fractional tenths are rounded with roundValue here, not roundUp as in
                        // the other formatters. If it throws, the two-decimal String.format result
                        // is returned instead.
                        return roundValue(doubleValue) + " " + strValue;
                    } catch (Exception e) {
                        logException(e);
                        String formatted = String.format("%.02f", doubleValue) + " " + strValue;
                        e.printStackTrace();
                        return formatted;
                    }
                }
        } catch (Exception e) {
            logException(e);
            e.printStackTrace();
            return String.valueOf(lValue);
        }
    }

    /**
     * Sends nothing when the handler is null. The sender and text are converted with
     * String.valueOf, so a null CharSequence arrives as the string "null". The JSONObject travels
     * as msg.obj without being copied.
     */
    public void sendMessageToHandler(Handler mHandler,CharSequence from,CharSequence message, JSONObject jo) {
        if(mHandler!=null) {
            Message msg=new Message();
            msg.what=messageCodes.messageReceived;
            Bundle b=new Bundle();
            b.putString("from", String.valueOf(from));
            b.putString("message", String.valueOf(message));
            msg.setData(b);
            msg.obj=jo;
            mHandler.sendMessage(msg);
        }
    }

    public void startFinishTimer() {
        // Cancelling first keeps at most one finish countdown alive, so restarting resets the full
        // duration instead of stacking timers.
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
            autoCloseTimer = null;
        }
        // Ticks every second but does nothing on each tick; only the end of the countdown matters.
        autoCloseTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                try {
                    // Login.uiHandler is read at finish time rather than when the timer starts, so a
                    // handler cleared in between simply gets no message.
                    if (Login.uiHandler != null) {
                        Login.uiHandler.sendEmptyMessage(messageCodes.timerFinished);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Divides into three tiers (10,000,000, 100,000 and 1,000) but never sets a suffix, so the
     * unit is lost. 10,000,000, 100,000 and 1,000 all print as "1", and 2,500,000 prints as "25".
     * Values under 1,000 use numberFormat.
     */
    public String formatCompactNumber(long lValue) {
        try {
            double doubleValue = 0;
            String strValue = "";
            if (lValue >= 10000000) {
                doubleValue = (double) lValue / 10000000;
            } else if (lValue >= 100000) {
                doubleValue = (double) lValue / 100000;
            } else if (lValue >= 1000) {
                doubleValue = (double) lValue / 1000;
            } else {
                return numberFormat.format(lValue);
            }
            if ((doubleValue * 10) % 10 == 0) {
               return strValue + (long) (doubleValue * 10)/ 10;
            } else {
                try {
                   return strValue + roundUp(doubleValue);
                } catch (Exception e) {
                    logException(e);
                    String formatted = String.format("%.02f", doubleValue);
                    e.printStackTrace();
                    return formatted;
                }
            }
        } catch (Exception e) {
            logException(e);
            e.printStackTrace();
        }
        return String.valueOf(lValue);
    }

    /**
     * Nulling the field lets a later startFinishTimer skip its own cancel step.
     */
    public void cancelFinishTimer() {
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
            autoCloseTimer = null;
        }
    }


    public void sendRoomInfo() {
        // The preferences update runs before the JSON is built, so the room and sub_room values
        // are read only after it returns.
        updateGameModePreferences();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("room", PreferenceManager.getRoom());
            jsonObject.put("sub_room", PreferenceManager.getSubRoom());
            // Sent as event "SR"; a JSON failure is printed and no event goes out.
            EventSender.sendEvent(jsonObject,"SR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendAdClicked(String id) {
        try {
            // Posts the ad id and the current user id as HIGH priority under tag "modelclass". The
            // reply arrives asynchronously in the listener below, which only builds log strings,
            // so the caller never learns whether the click was recorded.
            AndroidNetworking.post(serverUrl2 + "/addAdsClicks")
                    .addBodyParameter("id", id)
                    .addBodyParameter("userId", PreferenceManager.getStoredUserId())
                    .setPriority(Priority.HIGH)
                    .setTag("modelclass")
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String result) {
                            if (result != null) {
                                String tag = LogTags.TAG;
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            String tag = LogTags.TAG;
                            new StringBuilder().append("onResponse: sendAdClicked = anError").append(anError.getMessage());
                            anError.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendClockUpdate(Handler mHandler, long clockTime, String clockDate) {
        //Send this message to activity handler
        if (mHandler != null) {
            // The handler receives the start and clock times as a JSON string, not a JSONObject as
            // in sendMessageToHandler, so receivers must parse msg.obj. clockDate is not included
            // here.
            Message msg = new Message();
            msg.what = messageCodes.clockUpdate;
            try {
                msg.obj = new JSONObject()
                        .put(keys.startTime, startTimeMillis)
                        .put(keys.clockTime, clockTime)
                        .toString();
                mHandler.sendMessage(msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Runs whether or not a handler was given: clockDate is always sent as event "CLOCGT"
        // under keys.data.
        try {
            JSONObject jsonObject1 = new JSONObject()
                    .put(keys.data, clockDate);
            EventSender.sendEvent(jsonObject1,"CLOCGT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendAdImpression(String adImpress) {
        try {
            String url = serverUrl2 + "/addAdsImpression";
            // Same request shape as sendAdClicked, aimed at /addAdsImpression; the result is only
            // logged in the listener.
            AndroidNetworking.post(url)
                    .addBodyParameter("id", adImpress)
                    .addBodyParameter("userId", PreferenceManager.getStoredUserId())
                    .setPriority(Priority.HIGH)
                    .setTag("modelclass")
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            if (response != null) {
                                String tag = LogTags.TAG;
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            String tag = LogTags.TAG;
                            new StringBuilder().append("onResponse: sendAdImpression = anError").append(anError.getMessage());
                            anError.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendGameAdEvent(String string) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The text is placed under keys.data and sent as event "GMAD"; any failure is printed
            // and dropped.
            jsonObject.put(keys.data, string);
            EventSender.sendEvent(jsonObject, "GMAD");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendPurchaseTransaction(long serverGst, String argsObject) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The amount goes in as a long, and the payload is stored as a plain string value, not
            // parsed into nested JSON.
            jsonObject.put(keys.amount, serverGst);
            jsonObject.put(keys.payload, argsObject);
            EventSender.sendEvent(jsonObject,"SPT");
        } catch (JSONException e) {
            logException(e);
            e.printStackTrace();
        }
    }
    public void sendErrorEvent(String view, String x, String value) {
        try {
            JSONObject params = new JSONObject();
            // type is always "error"; the current user id is attached so the "GAE" event can be
            // traced to a player.
            params.put(keys.type, "error");
            params.put(keys.value, value);
            params.put(keys.view, view);
            params.put(keys.userId, PreferenceManager.getStoredUserId());
            params.put(keys.detail,x);
            EventSender.sendEvent(params, "GAE");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void sendTableUpdate(String clientType, String updateType) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Sent as event "TUDT" with the caller's two strings stored under "category" and
            // "sub_type".
            jsonObject.put("category", clientType);
            jsonObject.put("sub_type", updateType);
            EventSender.sendEvent(jsonObject, "TUDT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportEmptyEvent(String eventId, String eventTimeStamp, String overlapId) {
    }

    public void loadLanguageFonts(Activity activity) {
        // Picks fonts by the saved language code. "gu" sets three faces to gujarati.ttf and leaves
        // fontSemiBold unchanged. "hi" and "mr" use aller.ttf, "te" uses fontPathDefault for three
        // faces, and any other code uses the default, Hindi and Marathi paths for bold, body and
        // regular. Each branch sets the semi-bold face from fontPathSemiBold except "gu".
        if (PreferenceManager.getLanguage().equalsIgnoreCase("gu")) {
            try {
                boldFont = Typeface.createFromAsset(activity.getAssets(), "fonts/gujarati.ttf");
                bodyFont = Typeface.createFromAsset(activity.getAssets(), "fonts/gujarati.ttf");
                fontRegular = Typeface.createFromAsset(activity.getAssets(), "fonts/gujarati.ttf");
            } catch (Exception ex) {
                // Because each branch is one try block, a missing asset stops assignment partway
                // through: the fields set before it keep their new faces and the rest keep their
                // old ones.
                logException(ex);
                ex.printStackTrace();
            }
        } else if (PreferenceManager.getLanguage().equalsIgnoreCase("hi")
                || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
            try {
                boldFont = Typeface.createFromAsset(activity.getAssets(), "fonts/aller.ttf");
                bodyFont = Typeface.createFromAsset(activity.getAssets(), "fonts/aller.ttf");
                fontRegular = Typeface.createFromAsset(activity.getAssets(), "fonts/aller.ttf");
                fontSemiBold = Typeface.createFromAsset(activity.getAssets(), fontPathSemiBold);
            } catch (Exception ex) {
                logException(ex);
                ex.printStackTrace();
            }

        } else if (PreferenceManager.getLanguage().equalsIgnoreCase("te")) {
            try {
                boldFont = Typeface.createFromAsset(activity.getAssets(), fontPathDefault);
                bodyFont = Typeface.createFromAsset(activity.getAssets(), fontPathDefault);
                fontRegular = Typeface.createFromAsset(activity.getAssets(), fontPathDefault);
                fontSemiBold = Typeface.createFromAsset(activity.getAssets(), fontPathSemiBold);
            } catch (Exception ex) {
                logException(ex);
                ex.printStackTrace();
            }
        } else {
            try {
                boldFont = Typeface.createFromAsset(activity.getAssets(), fontPathDefault);
                bodyFont = Typeface.createFromAsset(activity.getAssets(), fontPathHindi);
                fontRegular = Typeface.createFromAsset(activity.getAssets(), fontPathMarathi);
                fontSemiBold = Typeface.createFromAsset(activity.getAssets(), fontPathSemiBold);
            } catch (Exception ex) {
                logException(ex);
                ex.printStackTrace();
            }
        }
    }


    public void setCallback(CountdownListener callback) {
        this.callback = callback;
    }

    public void reportChipWarning(String chalchipvalue) {
    }
    public void startPingTimer() {
        if(autoHideTimer != null){
            // The old timer is cancelled but not nulled; it is replaced a few lines below.
            autoHideTimer.cancel();
        }
        overlayController = new InternetPinger();
        // The listener is set before the timer starts, so results of the ping started in onFinish
        // go to pingCallback as it stands now.
        overlayController.setPingListener(pingCallback);
        // Interval 500 ms, 3 retries and a count starting at 0 are applied to each new pinger.
        overlayController.setIntervalMillis(500);
        overlayController.setPingRetries(3);
        overlayController.setPingCount(0);
        pingCount = 0;
        pingFailCount = 0;
        isInitialized2 = false;


        // Waits a flat 4000 ms before pinging; the 1000 ms ticks do nothing.
        autoHideTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                try {
                    new StringBuilder().append("_PING : START GOOGLE PING → isCurrentThreadISMainThread : ").append(isMainThread());
                    // The ping is started through getPinger(C.this) rather than through
                    // overlayController directly; any exception is printed and the timer is not
                    // restarted.
                    getPinger(C.this).startPing();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        autoHideTimer.start();
    }

    /**
     * Builds a grow-from-nothing pop: X and Y scale from 0 to 1 around the view's center over 1000
     * ms, overshooting before settling.
     */
    public void playScaleAnimation(GiftBoxBindingBase2 binding, Handler uiHandler) {
        // Create scale animation
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0f, 1.0f,  // Start and end X scale
                0f, 1.0f,  // Start and end Y scale
                Animation.RELATIVE_TO_SELF, 0.5f,  // Pivot X (center)
                Animation.RELATIVE_TO_SELF, 0.5f   // Pivot Y (center)
        );
        scaleAnimation.setDuration(1000);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        // Fill-after keeps the view at full scale once the animation ends instead of snapping back
        // to scale 0.
        scaleAnimation.setFillAfter(true);

        // Start after a 2100 ms delay
        uiHandler.postDelayed(() -> startGiftAnimation(binding, scaleAnimation), 2100);
    }

    /*
     * Holds shared app state in public fields and turns app activity into JSON events that are passed
     * to EventSender under short type tags. Most senders take their JSON key names from the keys
     * object, so keys must be assigned before any sender runs. JSON failures are logged through
     * logException and swallowed, except in sendTrackedEvent, which passes them to the caller. Screen
     * and immediate events share the eventSequence counter and the GaeRequest builder, and are routed
     * to EventSender, a background query request or the in-memory eventQueue depending on currentGame
     * and connectionHub. The class also screens usernames, runs small animations through handlers and
     * holds an AsyncTask that fetches IP details.
     */
    public String packageName;
    public String[] stringList;
    public int tutorialStep;
    public String sdkVersion;
    public String serverUrl;
    public String networkOperator;
    public String countryIso;
    public String country;
    public String bundleId;
    public String eventCategory = "";
    public long sessionStartTime;
    public JSONObject remoteConfig;
    public String installDate;
    public String userGameId;
    public long lastAdWatchTime;
    public String promoText;
    public long totalTime;
    public JSONArray cohortList;
    public String playerJoinGameId;
    /**
     * Sent with every tutorial click event.
     */
    public int cohort;
    /**
     * When set, trackImmediateEvent drops the two named events from keys.
     */
    public boolean isTutorialSent;
    /**
     * Supplies the icon, text and duration in seconds that showTutorial reads.
     */
    public JSONObject popupConfig;
    public boolean isPopupShown;
    /**
     * One-shot guard for sendUtmData that lasts for the life of this instance.
     */
    private boolean isUtmDataSent;
    public ConnectionHub connectionHub;
    public SessionManager sessionManager;

    /**
     * Counts from startNumber to endNumber over duration milliseconds and hands each animation
     * frame to updateAnimatedText for the given view.
     */
    public void animateTextValue(int startNumber, int endNumber, int duration, final TextView txtView) {
        // Create a ValueAnimator object
        ValueAnimator animator = ValueAnimator.ofInt(startNumber, endNumber);

        // Set the duration of the animation
        animator.setDuration(duration); // duration in milliseconds

        // Add an update listener to handle the animated values
        animator.addUpdateListener(animation -> {
            onChipsAnimationUpdate(txtView, animation);
        });

        // Start the animation
        animator.start();

    }

    /**
     * Returns true when the letters of username contain a listed name or spell one with letters
     * repeated, for example "Kooovuu_99" becomes "kooovuu", which matches the pattern built from
     * "kovu". A null username throws at the first replaceAll, and an empty one returns false.
     */
    public boolean isBlockedUsername(String username)
    {

        String blocked_username[] = {"admin", "zentrix", "admin", "kovo","zentix","kuvu","kouvu","admen","kuvu","kuvoo","admeen","koovu","kovu","kuvoo","kuvo"};

        int k;
        String dynamic_s;
        StringBuilder s = new StringBuilder("_USERNAME_VALIDATION received : " + username + " , ");

        username = username.replaceAll(" ", "");
        // Only ASCII letters are kept, so digits, symbols and accented letters cannot split a
        // name: "Ad-min9" becomes "Admin".
        username = username.replaceAll("[^A-Za-z]", "");

        s.append("after extracting : ").append(username).append(" , ");

        // The bound of 15 equals the list length, so adding or removing a name means changing it
        // too.
        for (int i = 0; i < 15; i++)
        {

            // Substring check: "SuperAdmin" lowercased contains "admin" and returns here.
            if (username.toLowerCase().contains(blocked_username[i].toLowerCase()))
            {
                s.append("returning true match 1");
                return true;
            }

            // Each letter may repeat; runs of the same letter collapse into one group
            dynamic_s = "";
            // Builds one "[x]{1,100}" group per run of equal letters, so "koovu" gives k, o, v, u
            // groups and a single o group also accepts "oo" or "ooo".
            for (int j = 0; j < blocked_username[i].length(); j++)
            {
                if (j != 0)
                {
                    k = j - 1;
                    // When a letter equals the one before it, nothing is appended, because the
                    // previous group already allows repeats.
                    if (!(String.valueOf(blocked_username[i].charAt(k))).equalsIgnoreCase(blocked_username[i].charAt(j) + ""))
                    {
                        dynamic_s += ("[" + blocked_username[i].charAt(j) + "]{1,100}");
                    }
                } else
                {
                    dynamic_s += ("[" + blocked_username[i].charAt(j) + "]{1,100}");
                }
            }

            s.append("generated pattern : ").append(dynamic_s).append(" , ");

            Pattern pattern = Pattern.compile(dynamic_s);

            // matches() needs the whole username to fit the pattern, and each run may be at most
            // 100 letters long, so "kovux" or a run of 101 o's does not match here.
            if (pattern.matcher(username.toLowerCase()).matches())
            {
                s.append("returning true match 2");
                return true;
            }

        }

        s.append("returning false");


        return false;
    }

    /**
     * Unlike the other senders, it lets a JSONException reach the caller. The count field is added
     * only when eventValue is positive, so zero or negative counts leave it out.
     */
    public void sendTrackedEvent(String key, int index, String keyName, String keyId, String eventKey, int eventValue) throws JSONException {
        JSONObject event = new JSONObject();
        event.put(keys.eventKey, key);
        event.put(keys.valueKey, index);
        event.put(keys.labelKey, keyName);
        event.put(keys.dataKey, keyId);
        event.put(keys.extraKey, eventKey);
        if (eventValue > 0) {
            event.put(keys.countKey, eventValue);
        }
        EventSender.sendEvent(event, "GSD");
    }

    public void sendGspidEvent(String key, int index, String keyName, String keyId, String eventKey, int eventValue) {
        JSONObject event = new JSONObject();
        EventSender.sendEvent(event, "GSPID");
    }

    /**
     * Defers recordScreenEvent to mainHandler's thread and captures screenName and timestamp for
     * it.
     */
    public void postScreenEvent(String screenName, long timestamp) {
        mainHandler.post(() -> recordScreenEvent(timestamp, screenName));
    }

    /**
     * Sends a user flag keyed by the stored user id, using the keys.flagTypeValue flag type; the
     * other sendUserFlag methods have the same shape but a different flag type or value type.
     */
    public void sendUserFlagUpdate(boolean value) {
        JSONObject event = new JSONObject();
        try {
            event.put(ApiKeys.userIdKey, PreferenceManager.getStoredUserId());
            event.put(keys.flagTypeKey, keys.flagTypeValue);
            event.put(keys.flagValueKey, value);
            EventSender.sendEvent(event, "UFF");
        } catch (JSONException e2) {
            logException(e2);
            e2.printStackTrace();
        }
    }

    /**
     * Builds a "screen" request from the timestamp in milliseconds, with points sent as the
     * channel and appVersion as the sign.
     */
    public void trackScreenEvent(String userId, long timestamp, String appVersion, String points) throws JSONException {
        // With no current game, the request is built without an app version and only queued.
        if (currentGame.equalsIgnoreCase("")) {
            GaeRequest request=new GaeRequest();
            eventSequence++;
            request.setRetryCount(retryCount);
            request.setDuration(eventSequence);
            // Converts milliseconds to whole seconds with rounding: 2499 gives 2 and 2500 gives 3.
            request.setLatency(Math.round(timestamp / 1000.0F));
            request.setGameId("screen");
            request.setUserId(userId);
            request.setDeviceId("");
            request.setChannel(points);
            request.setSign(appVersion);
            pendingClicks.add(request);
            return;
        }

        GaeRequest request=new GaeRequest();
        eventSequence++;
        request.setAppVersion(currentGame);
        request.setDuration(eventSequence);
        request.setRetryCount(retryCount);
        request.setLatency(Math.round(timestamp / 1000.0F));
        request.setGameId("screen");
        request.setUserId(userId);
        request.setDeviceId("");
        request.setChannel(points);
        request.setSign(appVersion);
        // When connectionHub reports no connection, the request goes out as a query string on a
        // new thread through sendGaeEvent instead of through EventSender.
        if (!connectionHub.isConnected()) {
            String builderUrl = request.buildQuery();
            new Thread(() -> sendGaeEvent(builderUrl)).start();
            return;
        }
        EventSender.sendEvent(request.toBaseJson(), "STD");
    }

    /**
     * Sends attribution and campaign data, taken mostly from PreferenceManager, once the stored
     * app version differs from liveVersion and both response flags are set.
     */
    public void sendUtmData() {
        StringBuilder s = new StringBuilder("_APPSFLYER : PreferenceManager.get_App_Version().equalsIgnoreCase(LiveVersion) : " + PreferenceManager.getAppVersion().equalsIgnoreCase(liveVersion));
        s.append("_APPSFLYER : is_AF_Responce_Recived : "+isAfResponseReceived);
        s.append("_APPSFLYER : is_Choose_Server_Responce_Recived : "+isReady);
        s.append("_APPSFLYER : isUTMDataSend : "+isUtmDataSent);
        s.append("_APPSFLYER : LiveVersion : "+liveVersion);
        if (!PreferenceManager.getAppVersion().equalsIgnoreCase(liveVersion) && isAfResponseReceived && isReady && !isUtmDataSent) {
            // The flag is set before the payload is built, so even a JSONException below leaves it
            // true and the data is never retried by this instance.
            isUtmDataSent = true;
            try {
                JSONObject data = new JSONObject();
                data.put(keys.detKey, "android");
                data.put(keys.dsKey, PreferenceManager.getDataSource());
                data.put(keys.campKey, PreferenceManager.getCampaign());
                data.put(keys.adsetKey, PreferenceManager.getAdset());
                data.put(keys.adKey, PreferenceManager.getAd());
                data.put(keys.countryKey, PreferenceManager.getCountry());
                data.put(keys.osKey, "android");
                data.put(keys.liveVersionKey, liveVersion);
                data.put(keys.sdkVersionKey, PreferenceManager.getSdkVersion());
                data.put(keys.networkKey, PreferenceManager.getNetwork());
                data.put("GUID", currentGame);
                data.put(keys.currentGameKey, currentGame);
                data.put(keys.afIdKey, afId);
                data.put(keys.afStatusKey, afStatus);
                data.put(keys.networkKey, PreferenceManager.getNetwork());

                EventSender.sendEvent(data, "SUTMD");

                // The same payload is also posted directly to serverUrl2 with the SUTMD path.
                String url = this.serverUrl2 + "/SUTMD?";
                s.append(" _APPSFLYER : DATA TO SEND").append(data);
                postJsonEvent(url, data);
            } catch (JSONException e) {
                s.append(" _APPSFLYER : EXEPTION 1 : ").append(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns only the suffix, not a scaled number: 10000000 and above gives "Cr", 100000 gives
     * "L", 1500 gives "K" and 999 gives "".
     */
    public String formatCount(long value) {
        return value >= 10000000 ? "Cr" : value >= 100000 ? "L" : value >= 1000 ? "K" : "";
    }

    public void sendIapFailure(String error) {
        JSONObject event = new JSONObject();
        try {
            event.put(keys.iapErrorKey, error);
            EventSender.sendEvent(event, "IAPF");
        } catch (JSONException e) {
            logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Defers loadAdsAsync for the activity to mainHandler's thread.
     */
    public void postActivityAnimation(Activity activity) {
        mainHandler.post(() -> loadAdsAsync(activity));
    }

    /**
     * Builds an immediate event whose type name goes into the device id field and appVersion into
     * the channel, while the game and user fields take fixed values from keys.
     */
    public void trackImmediateEvent(String gameId, long delayMs, String appVersion) {
        // The two tutorial event names are skipped once isTutorialSent is true.
        if (gameId.equalsIgnoreCase(keys.firstEventName) || gameId.equalsIgnoreCase(keys.secondEventName)) {
            if (isTutorialSent) {
                return;
            }
            isTutorialSent = false;
        }
        GaeRequest request=new GaeRequest();
        eventSequence++;
        request.setAppVersion(currentGame);
        request.setDuration(eventSequence);
        request.setRetryCount(retryCount);
        request.setLatency(Math.round(delayMs / 1000.0F));
        request.setGameId(keys.gameIdValue);
        request.setUserId(keys.userIdValue);
        request.setDeviceId(gameId);
        request.setChannel(appVersion);
        request.setSign("");
        EventSender.sendEvent(request.toBaseJson(), "STD");
    }

    /**
     * Returns true only on the thread that owns the main Looper.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }

    public void sendDtPopEvent() {
        EventSender.sendEvent(new JSONObject(), "DTPOP");
    }

    public void sendUserFlagInt(int value, String keyType) {
        JSONObject event = new JSONObject();
        try {
            event.put(ApiKeys.userIdKey, PreferenceManager.getStoredUserId());
            event.put(keys.flagTypeKey, keyType);
            event.put(keys.flagValueKey, value);
            EventSender.sendEvent(event, "UFF");
        } catch (JSONException e2) {
            logException(e2);
            e2.printStackTrace();
        }
    }

    public void sendUserFlagString(String keyType, String value) {
        JSONObject event = new JSONObject();
        try {
            event.put(ApiKeys.userIdKey, PreferenceManager.getStoredUserId());
            event.put(keys.flagTypeKey, keyType);
            event.put(keys.flagValueKey, value);
            EventSender.sendEvent(event, "UFF");
        } catch (JSONException e2) {
            logException(e2);
            e2.printStackTrace();
        }
    }

    /**
     * Same as sendUserFlagUpdate but with the flag type from keys.flagTypeValueAlt.
     */
    public void sendUserFlagBoolean(boolean value) {
        JSONObject event = new JSONObject();
        try {
            event.put(ApiKeys.userIdKey, PreferenceManager.getStoredUserId());
            event.put(keys.flagTypeKey, keys.flagTypeValueAlt);
            event.put(keys.flagValueKey, value);
            EventSender.sendEvent(event, "UFF");
        } catch (JSONException e2) {
            logException(e2);
            e2.printStackTrace();
        }
    }

    /**
     * Copies the plan's fields into the event with sourceTag. A null plan throws a
     * NullPointerException, which the JSONException handler does not catch.
     */
    public void sendMofrEvent(PlanData plan, String sourceTag) {
        JSONObject event = new JSONObject();
        try {
            event.put(keys.subtitleKey, plan.getSubtitle());
            event.put(keys.descriptionKey, plan.getDescription());
            event.put(keys.nameKey, plan.getName());
            event.put(keys.progressKey, plan.getProgress());
            event.put(keys.dataKey, plan.getCoverUrl());
            event.put(keys.levelKey, plan.getLevel());
            event.put(keys.sourceKey, sourceTag);
            EventSender.sendEvent(event, "MOFR");
        } catch (JSONException e2) {
            logException(e2);
            e2.printStackTrace();
        }
    }

    public void sendUcEvent() {
        EventSender.sendEvent(new JSONObject(), "UC");
    }

    /**
     * Shows a PromoBanner for popupConfig's duration in seconds and schedules hide after the same
     * delay. A missing duration reads as 0, so the banner hides at once.
     */
    public void showTutorial(Activity activity) {
        isPopupShown = false;
        String icon = popupConfig.optString(keys.popupIconKey);
        String message = popupConfig.optString(keys.popupTextKey);
        int duration = popupConfig.optInt(keys.popupDurationKey);
        PromoBanner ph = new PromoBanner(activity, duration * 1000, 16);
        ph.show(message, icon);
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(ph::hide, duration * 1000L);
    }

    public void sendTutorialClick(String sourceTag) {
        try {
            JSONObject event = new JSONObject();
            event.put("click", sourceTag);
            event.put("cohort", cohort);
            EventSender.sendEvent(event, "TUTOR");
        } catch (JSONException e2) {
            e2.printStackTrace();
            logException(e2);
        }
    }

    /**
     * Grows the view from zero to full size around its centre over 1000 ms with an overshoot.
     */
    public void animateScaleIn(GiftBoxBindingBase view, Handler handler) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        // Keeps the final full-size scale after the animation ends instead of snapping back.
        scaleAnimation.setFillAfter(true);
        // The start is delayed 2100 ms on the caller's handler.
        handler.postDelayed(() -> startGiftBaseAnimation(view, scaleAnimation), 2100);
    }

    /**
     * Sends the event even when plan is null, just without the subtitle. Any exception is logged,
     * not thrown.
     */
    public void sendCmoEvent(PlanData plan) {
        try {
            JSONObject event = new JSONObject();
            if (plan != null) {
                event.put(keys.subtitleKey, plan.getSubtitle());
            }
            EventSender.sendEvent(event, "CMO");
        } catch (Exception ex) {
            logException(ex);
            ex.printStackTrace();
        }
    }

    // Sends the GaeRequests queued while no game was current, then empties the queue.
    private void flushPendingClicks() {
        for (Object request : pendingClicks) {
            EventSender.sendEvent(((GaeRequest) request).toBaseJson(), "STD");
        }
        pendingClicks.clear();
    }

    private static String padTwoDigits(int value) {
        return String.format(Locale.ENGLISH, "%02d", value);
    }

    // Rounds to one decimal place, half up: 2.45 gives 2.5.
    private double roundValue(double value) {
        return Math.round(value * 10) / 10.0;
    }

    public void showDialog(Dialog dialog, Activity activity) {
        hideNavForDialog(dialog, activity);
    }

    // Other names that callers use for the helpers above; each forwards to the written one.
    // Width-based: 1280 design units; height-based: 720; sizes keep the 16:9 frame (scalePortraitWidth).
    public int scaledWidth(int value) { return scaleWidth(value); }
    public int scaleX(int value) { return scaleWidth(value); }
    public int getScaledWidth(int value) { return scaleWidth(value); }
    public int scaleByWidth(int value) { return scaleWidth(value); }
    public int toPxWidth(int value) { return scaleWidth(value); }
    public int toPixelWidth(int value) { return scaleWidth(value); }
    public int dpWidth(int value) { return scaleWidth(value); }
    public int scaledHeight(int value) { return scaleHeight(value); }
    public int scaleY(int value) { return scaleHeight(value); }
    public int getScaledHeight(int value) { return scaleHeight(value); }
    public int scaleByHeight(int value) { return scaleHeight(value); }
    public int toPxHeight(int value) { return scaleHeight(value); }
    public int toPixelHeight(int value) { return scaleHeight(value); }
    public int dpHeight(int value) { return scaleHeight(value); }
    public int scaleSize(int value) { return scalePortraitWidth(value); }
    public int scaledSize(int value) { return scalePortraitWidth(value); }
    public int getScaledSize(int value) { return scalePortraitWidth(value); }
    public int scaleDp(int value) { return scalePortraitWidth(value); }
    public int dp(int value) { return scalePortraitWidth(value); }
    public int scaleText(int value) { return scalePortraitWidth(value); }
    public int scaleTextSize(int value) { return scalePortraitWidth(value); }
    public int scaleFontSize(int value) { return scalePortraitWidth(value); }
    public int scaleMargin(int value) { return scalePortraitWidth(value); }
    public int scalePadding(int value) { return scalePortraitWidth(value); }
    public int scaleValue(int value) { return scalePortraitWidth(value); }
    public int scaledHeightByWidth(int value) { return scalePortraitWidth(value); }
    public int scaleDimen(int value) { return scalePortraitWidth(value); }
    public int scalePx(int value) { return scalePortraitWidth(value); }
    public int dpToPx(int value) { return scalePortraitWidth(value); }
    public int getViewX(View view) { return getAbsoluteLeft(view); }
    public int viewX(View view) { return getAbsoluteLeft(view); }
    public int getLocationX(View view) { return getAbsoluteLeft(view); }
    public int getScreenX(View view) { return getAbsoluteLeft(view); }
    public int getViewY(View view) { return getAbsoluteTop(view); }
    public int viewY(View view) { return getAbsoluteTop(view); }
    public int getLocationY(View view) { return getAbsoluteTop(view); }
    public int getScreenY(View view) { return getAbsoluteTop(view); }
    public void logError(Exception e) { logException(e); }
    public void reportError(Exception e) { logException(e); }
    public void reportException(Exception e) { logException(e); }
    public String formatChips(long value) { return formatChipsShort(value); }
    public String formatAmount(long value) { return formatChipsShort(value); }
    public String formatNumber(long value) { return formatChipsShort(value); }
    public String formatCoins(long value) { return formatChipsShort(value); }
    public String formatAmount(double value) { return formatDoubleAmount(value); }
    public String getImageUrl(String url) { return resolveUrl(url); }
    public String resolveImageUrl(String url) { return resolveUrl(url); }
    public String decrypt(String text) { return decryptString(text); }
    public String encrypt(String text) { return encryptString(text); }
    public void showAlert(Activity activity, String title, String message) { showSimpleDialog(activity, title, message); }
    public static void closeDialog(Activity activity, Dialog dialog) { dismissDialog(activity, dialog); }
    public void logEvent(String category, String action, String label, String name, String value) { sendGaeEvent(category, action, label, name, value); }
    public void trackEvent(String category, String action, String label, String name, String value) { sendGaeEvent(category, action, label, name, value); }
    public void logTableEvent(String category, String action, String label, String name, String value) { sendGaeEvent(category, action, label, name, value); }
    public void logShareConversion(String category, String action, String label, String name, String value) { sendGaeEvent(category, action, label, name, value); }
    public void logProfileEvent(String category, String action, String label, String name, String value) { sendGaeEvent(category, action, label, name, value); }
    public void logShareEvent(String category, String action, String label, String name, String value) { sendGaeShareBragEvent(category, action, label, name, value); }
    public void trackShareEvent(String category, String action, String label, String name, String value) { sendGaeShareBragEvent(category, action, label, name, value); }
    public void trackCheckout(String contentId, String contentType, int numItems, boolean paymentInfo, String currency, double amount) throws JSONException { logCheckoutInitiated(contentId, contentType, numItems, paymentInfo, currency, amount); }
    public String formatAmount(String value) { return formatChipsShort(Long.parseLong(value)); }
    public String formatLongAmount(long value) { return formatChipsShort(value); }
    public String formatCompact(long value) { return formatChipsShort(value); }
    public String formatPrice(double value) { return formatDoubleAmount(value); }
    public static String formatMemorySize(long bytes) { return (bytes / 1048576L) + " MB"; }
    public String decode(String text) { return decryptString(text); }
    public String buildAvatarUrl(String url) { return resolveUrl(url); }
    public String buildUrl(String url) { return resolveUrl(url); }
    public String avatarUrl(String url) { return resolveUrl(url); }
    public String buildImageUrl(String url) { return resolveUrl(url); }
    public int randomInt(int maxIndex) { return randomIndex(maxIndex); }
    public void trackImpression(String id) { sendAdImpression(id); }
    public void trackClick(String id) { sendAdClicked(id); }
    public void animateValue(int start, int end, int duration, TextView view) { animateTextValue(start, end, duration, view); }
    public boolean isPrefEnabled(String key) { return !PreferenceManager.isMute(); }
    public int getViewLeft(View view) { return getAbsoluteLeft(view); }
    public int getViewCenterX(View view) { return getAbsoluteLeft(view); }
    public int getAvatarX(View view) { return getAbsoluteLeft(view); }
    public int getViewTop(View view) { return getAbsoluteTop(view); }
    public int getViewCenterY(View view) { return getAbsoluteTop(view); }
    public int getAvatarY(View view) { return getAbsoluteTop(view); }
    public void showMessageDialog(Activity activity, String title, String message) { showAlert(activity, title, message); }
    public void showMessage(Activity activity, String title, String message) { showAlert(activity, title, message); }
    public void dismissDialogSafely(Dialog dialog, Activity activity) { dismissDialog(activity, dialog); }
    public void showDialogSafely(Dialog dialog, Activity activity) { showDialog(dialog, activity); }
    public void presentDialog(Dialog dialog, Activity activity) { showDialog(dialog, activity); }
    public void applyDialogStyle(Dialog dialog, Activity activity) { hideNavForDialog(dialog, activity); }
    public void handleServerMessage(String message, Activity activity, JSONObject data) { showNotificationDialog(message, activity, data); }
    public void showServerMessage(String message, Activity activity, JSONObject data) { showNotificationDialog(message, activity, data); }
    public void handleNotification(String message, Activity activity, JSONObject data) { showNotificationDialog(message, activity, data); }
    public void handleMessageData(String message, Activity activity, JSONObject data) { showNotificationDialog(message, activity, data); }
    public void handleSocketMessage(String message, Activity activity, JSONObject data) { showNotificationDialog(message, activity, data); }
    public void handleServerError(String message, Activity activity, JSONObject data) { showNotificationDialog(message, activity, data); }
    public void dispatchPayload(String message, Activity activity, JSONObject data) { showNotificationDialog(message, activity, data); }
    public void showToast(String message, Activity activity, JSONObject data) { showNotificationDialog(message, activity, data); }
    public void logPayload(String view, String detail, String value) { sendErrorEvent(view, detail, value); }
    public void logRaw(String view, String detail, String value) { sendErrorEvent(view, detail, value); }
    public void storeRaw(String view, String detail, String value) { sendErrorEvent(view, detail, value); }
    public void logParseError(String view, String detail, String value) { sendErrorEvent(view, detail, value); }
    public void reportParseError(String view, String detail, String value) { sendErrorEvent(view, detail, value); }
    public void reportPlayerError(String view, String detail, String value) { sendErrorEvent(view, detail, value); }
    public void sendShareEvent(String category, String action, String label, String name, String value) { sendGaeShareBragEvent(category, action, label, name, value); }
    public void logOfferEvent(String category, String action, String label, String name, String value) { sendGaeEvent(category, action, label, name, value); }
    public void logVariationEvent(String category, String action, String label, String name, String value) { sendGaeEvent(category, action, label, name, value); }
    public void logAnalytics(String category, String action, String label, String name, String value) { sendGaeEvent(category, action, label, name, value); }
    public void logTapEvent(String category, String action, String label, String name, String value) { sendGaeEvent(category, action, label, name, value); }
    public void openPage(String category, String action, String label, String name, String value) { sendGaeEvent(category, action, label, name, value); }
    public void submitAction(String category, String action, String label, String name, String value) { sendGaeEvent(category, action, label, name, value); }
    public void sendGiftChip(String category, String action, String label, String name, String value) { sendGaeEvent(category, action, label, name, value); }
    /** Purchase and screen events with order, error and plan details; the first five go out as one GAE event. */
    public void trackPurchase(String category, String action, String label, String name, String value, String orderId, String error,
            String errorCode, String planTitle, String planId, String sku) throws JSONException { sendGaeEvent(category, action, label, name, value); }
    public void trackDetailedEvent(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k) throws JSONException { trackPurchase(a, b, c, d, e, f, g, h, i, j, k); }
    public void sendPurchaseEvent(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k) throws JSONException { trackPurchase(a, b, c, d, e, f, g, h, i, j, k); }
    public void trackPurchaseEvent(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k) throws JSONException { trackPurchase(a, b, c, d, e, f, g, h, i, j, k); }
    public void logPurchaseEvent(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k) throws JSONException { trackPurchase(a, b, c, d, e, f, g, h, i, j, k); }
    public void trackScreen(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k) throws JSONException { trackPurchase(a, b, c, d, e, f, g, h, i, j, k); }
    public void sendRequest(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k) throws JSONException { trackPurchase(a, b, c, d, e, f, g, h, i, j, k); }
    public void openChipsOffer(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k) throws JSONException { trackPurchase(a, b, c, d, e, f, g, h, i, j, k); }
    /** Store-visit steps (sku, price, step, screen), sent as "SSV". */
    public void trackStep(String sku, String price, String step, String screen) throws JSONException { try { saveStoreVisit(sku, price, step, screen); } catch (JSONException e) { logException(e); } }
    public void trackPurchaseStatus(String sku, String price, String step, String screen) throws JSONException { trackStep(sku, price, step, screen); }
    public void trackStoreEvent(String sku, String price, String step, String screen) throws JSONException { trackStep(sku, price, step, screen); }
    public void trackStoreFunnel(String sku, String price, String step, String screen) throws JSONException { trackStep(sku, price, step, screen); }
    public void logPurchaseStep(String sku, String price, String step, String screen) throws JSONException { trackStep(sku, price, step, screen); }
    public void logTransaction(String sku, String price, String step, String screen) throws JSONException { trackStep(sku, price, step, screen); }
    public void trackPurchaseIntent(String sku, String price, String step, String screen) throws JSONException { trackStep(sku, price, step, screen); }
    public void logPurchaseEvent(String sku, String price, String step, String screen) throws JSONException { trackStep(sku, price, step, screen); }
    public void trackPurchase(String iap, String action, String pack, String room, double dollars, long count) throws JSONException { logPurchase(iap, action, pack, room, dollars, count); }
    public void trackPurchaseRevenue(String iap, String action, String pack, String room, double dollars, long count) throws JSONException { logPurchase(iap, action, pack, room, dollars, count); }
    public void logRevenue(String iap, String action, String pack, String room, double dollars, long count) throws JSONException { logPurchase(iap, action, pack, room, dollars, count); }
    public void trackPurchaseComplete(String iap, String action, String pack, String room, double dollars, long count) { logPurchaseComplete(iap, action, pack, room, dollars, count); }
    public void logPurchaseIntent(String id, String type, int items, boolean paymentInfo, String currency, double amount) { logCheckoutInitiated(id, type, items, paymentInfo, currency, amount); }
    public void logCheckout(String id, String type, int items, boolean paymentInfo, String currency, double amount) { logCheckoutInitiated(id, type, items, paymentInfo, currency, amount); }
    public void trackInitiateCheckout(String id, String type, int items, boolean paymentInfo, String currency, double amount) { logCheckoutInitiated(id, type, items, paymentInfo, currency, amount); }
    public void logPurchaseStart(String id, String type, int items, boolean paymentInfo, String currency, double amount) { logCheckoutInitiated(id, type, items, paymentInfo, currency, amount); }
    public void trackPurchaseStart(String id, String type, int items, boolean paymentInfo, String currency, double amount) { logCheckoutInitiated(id, type, items, paymentInfo, currency, amount); }
    public void trackEvent(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k) throws JSONException { trackPurchase(a, b, c, d, e, f, g, h, i, j, k); }
    public void logEvent(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k) throws JSONException { trackPurchase(a, b, c, d, e, f, g, h, i, j, k); }
    public void logAnalytics(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k) throws JSONException { trackPurchase(a, b, c, d, e, f, g, h, i, j, k); }
    public void trackPurchaseEvent(String category, String action, String label, String name, String value) { sendGaeEvent(category, action, label, name, value); }
    public void trackEvent(String category, String action, String label, String name, String value, String tableId) { sendGaeEvent(category, action, label, name, value); }
    public void logEvent(String category, String action, String label, String name, String value, String tableId) { sendGaeEvent(category, action, label, name, value); }
    public void trackScreenEvent(String category, String action, String label, String name, String value, String source) throws JSONException { sendGaeEvent(category, action, label, name, value); }
    public void trackEvent(String category, String action, String label, String name) { sendGaeEvent(category, action, label, name, ""); }
    public void trackEvent(String category, String action, String label) { sendGaeEvent(category, action, label, "", ""); }
    public void logEvent(String category, String action, String label) { sendGaeEvent(category, action, label, "", ""); }
    public void trackEvent(String category, String action) { sendGaeEvent(category, action, "", "", ""); }
    public void trackScreen(String category) { sendGaeEvent(category, "", "", "", ""); }
    public void logShareEvent(String category, String action) { sendGaeShareBragEvent(category, action, "", "", ""); }
    public void trackEvent(String category, String action, String label, String name, String value, boolean force) { sendOrBufferEvent(category, action, label, name, value, force); }
    public void trackEvent(String key, int index, String keyName, String keyId, String eventKey, int eventValue) { sendGspidEvent(key, index, keyName, keyId, eventKey, eventValue); }
    public void trackCheckout(String sku, String price, String step, String screen) throws JSONException { trackStep(sku, price, step, screen); }
    public void logPurchase(String sku, String price, String step, String screen) throws JSONException { trackStep(sku, price, step, screen); }
    public void handleServerError(JSONObject data, String source, LoadingDialog dialog, String message, String dealId, String category) { sendAfpEvent(data, source, dialog, message, dealId, category); }
    public void handlePurchaseFailure(JSONObject data, String source, LoadingDialog dialog, String message, String dealId, String category) { sendAfpEvent(data, source, dialog, message, dealId, category); }
    /** Dialogs with a title first; showConfirmDialog takes the message first. */
    public void showAlert(Activity activity, String title, String message, String positive, String negative, String neutral, DialogCallback callback) { showConfirmDialog(activity, message, title, positive, negative, neutral, callback); }
    public void showChoiceDialog(Activity activity, String title, String message, String positive, String negative, String neutral, DialogCallback callback) { showConfirmDialog(activity, message, title, positive, negative, neutral, callback); }
    public void showAlertDialog(Activity activity, String title, String message, String positive, String negative, String neutral, DialogCallback callback) { showConfirmDialog(activity, message, title, positive, negative, neutral, callback); }
    public void showTwoButtonAlert(Activity activity, String title, String message, String positive, String negative, String neutral, DialogCallback callback) { showConfirmDialog(activity, message, title, positive, negative, neutral, callback); }
    public void showConfirm(Activity activity, String title, String message, String positive, String negative, String neutral, DialogCallback callback) { showConfirmDialog(activity, message, title, positive, negative, neutral, callback); }
    public void showWindow(Activity activity, String title, String message, String positive, String negative, String neutral, DialogCallback callback) { showConfirmDialog(activity, message, title, positive, negative, neutral, callback); }
    public void showInfoDialog(Activity activity, String title, String message, String button, DialogCallback callback) { showDialogWithCallback(activity, message, title, button, callback); }
    public void showConfirmPopup(Activity activity, String title, String message, String button, DialogCallback callback) { showDialogWithCallback(activity, message, title, button, callback); }
    public void logRevenueEvent(String iap, String action, String pack, String room, double dollars, long count) throws JSONException { logPurchase(iap, action, pack, room, dollars, count); }
    public void logAnalyticsRevenue(String iap, String action, String pack, String room, double dollars, long count) throws JSONException { logPurchase(iap, action, pack, room, dollars, count); }
    public void trackPurchaseValue(String iap, String action, String pack, String room, double dollars, long count) throws JSONException { logPurchase(iap, action, pack, room, dollars, count); }
    public void trackRevenue(String iap, String action, String pack, String room, double dollars, long count) throws JSONException { logPurchase(iap, action, pack, room, dollars, count); }
    public void trackCompletion(String iap, String action, String pack, String room, double dollars, long count) { logPurchaseComplete(iap, action, pack, room, dollars, count); }
    public void trackCompletionAlt(String iap, String action, String pack, String room, double dollars, long count) { logPurchaseComplete(iap, action, pack, room, dollars, count); }
    public void showPurchaseError(JSONObject data, String source, LoadingDialog dialog, String message, String dealId, String category) { sendAfpEvent(data, source, dialog, message, dealId, category); }
    public void handleFailure(JSONObject data, String source, LoadingDialog dialog, String message, String dealId, String category) { sendAfpEvent(data, source, dialog, message, dealId, category); }
    public void logFeedShare(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k) throws JSONException { trackPurchase(a, b, c, d, e, f, g, h, i, j, k); }
    public void trackAnalytics(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k) throws JSONException { trackPurchase(a, b, c, d, e, f, g, h, i, j, k); }
    public void sendAnalyticsEvent(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k) throws JSONException { trackPurchase(a, b, c, d, e, f, g, h, i, j, k); }
    public void logShortEvent(String category, String action, String label, String name, String value) { sendGaeEvent(category, action, label, name, value); }
    public void logBuyTimeEvent(String category, String action, String label, String name, String value) { sendGaeEvent(category, action, label, name, value); }
    public void recordChips(String category, String action, String label, String name, String value) { sendGaeEvent(category, action, label, name, value); }
    public void sendRewardEvent(String category, String action, String label, String name, String value) { sendGaeEvent(category, action, label, name, value); }
    public void trackInvite(String category, String action, String label) { sendGaeEvent(category, action, label, "", ""); }
    public void reportMissingField(String view, String detail, String value) { sendErrorEvent(view, detail, value); }
    public void sendPurchaseStatus(String sku, String price, String step, String screen) throws JSONException { trackStep(sku, price, step, screen); }
    public void trackFailedPurchase(String sku, String price, String step, String screen) throws JSONException { trackStep(sku, price, step, screen); }
    public void joinGame(String sku, String price, String step, String screen) throws JSONException { trackStep(sku, price, step, screen); }
    public void reportFailedOrder(String error) { sendIapFailure(error); }
    public void logPurchaseFailure(String error) { sendIapFailure(error); }
    public void trackPurchaseFailure(String error) { sendIapFailure(error); }
    public void reportFailedPurchase(String error) { sendIapFailure(error); }
    public void recordFailure(String error) { sendIapFailure(error); }
    public void markPurchaseFailed(String error) { sendIapFailure(error); }
    public void handleFailedOrder(String error) { sendIapFailure(error); }
    public void showExtraDialog(Dialog dialog, Activity activity) { showDialog(dialog, activity); }
    public void showDialogOnTop(Dialog dialog, Activity activity) { showDialog(dialog, activity); }
    public void showDialogWith(Dialog dialog, Activity activity) { showDialog(dialog, activity); }
    public void showDialogFor(Dialog dialog, Activity activity) { showDialog(dialog, activity); }
    public void showCenteredDialog(Dialog dialog, Activity activity) { showDialog(dialog, activity); }
    public int getCenterX(View view) { return getAbsoluteLeft(view); }
    public int getCenterY(View view) { return getAbsoluteTop(view); }
    public String formatValue(long value) { return formatChipsShort(value); }
    public String formatBonus(long value) { return formatChipsShort(value); }
    public String toLabel(long value) { return formatCount(value); }
    public String getScaledImageUrl(String url) { return resolveUrl(url); }
    public String getProfileImageUrl(String url) { return resolveUrl(url); }
    public String encodeRequest(String text) { return encryptString(text); }
    public boolean isAdFree() { return isAdFree; }
    public void showBanner(Activity activity, String slug, String slug2, ImageView view, Boolean stopScratch) { loadThirdPartyAd(activity, slug, slug2, view, stopScratch); }
    public void openThirdParty(Activity activity, String slug, String slug2, ImageView view, Boolean stopScratch) { loadThirdPartyAd(activity, slug, slug2, view, stopScratch); }
    public void showGameBanner(Activity activity, String slug, String slug2, ImageView view, Boolean stopScratch) { loadThirdPartyAd(activity, slug, slug2, view, stopScratch); }
    public void startGame(Activity activity, String slug, String slug2, ImageView view, Boolean stopScratch) { loadThirdPartyAd(activity, slug, slug2, view, stopScratch); }
    public void showCtaDialog(Activity activity, String title, String message, String button, DialogCallback callback) { showDialogWithCallback(activity, message, title, button, callback); }
    public void showNoticeDialog(Activity activity, String title, String message, String button, DialogCallback callback) { showDialogWithCallback(activity, message, title, button, callback); }
    public void showConfirmationDialog(Activity activity, String title, String message, String positive, String negative, String neutral, DialogCallback callback) { showConfirmDialog(activity, message, title, positive, negative, neutral, callback); }
    public void showInfoDialog(Activity activity, String title, String message) { showAlert(activity, title, message); }
    public void showLeaderboard(Activity activity, List<String> ids, String url, OuterResponseListener listener) { fetchKGenLeaderboard(activity, ids, url, listener); }
    public void loadLeaderboard(Activity activity, List<String> ids, String url, OuterResponseListener listener) { fetchKGenLeaderboard(activity, ids, url, listener); }
    public void setImageViewsVisibility(int visibility, View... views) { setVisibilityAll(visibility, views); }
    public void setButtonsVisibility(int visibility, View... views) { setVisibilityAll(visibility, views); }
    public void setSlotBadgesState(int visibility, View[] badges, View[] buttons) { setVisibilityForGroups(visibility, badges, buttons); }
    public void setViewsVisibility(int visibility, View[]... groups) { setVisibilityForGroups(visibility, groups); }
    public void startGameFlags(boolean includeGame, String gameName, boolean v3, boolean forceWinGame) { sendSmgEvent(includeGame, gameName, v3, forceWinGame); }
    public String formatTime(int seconds, Context context) { return connectionHub.formatDurationWithUnit(seconds, context); }
    public boolean isActivityReady(Activity activity) { return activity != null && !activity.isFinishing(); }
    public boolean isActivityActive(Activity activity) { return isActivityReady(activity); }
    public String decryptPayload(String text) { return decryptString(text); }
    public String encryptPayload(String text) { return encryptString(text); }
    public boolean isUiThread() { return isMainThread(); }

    public interface ShareCompletionListener {
        void onStringValue(String data);
    }

    /**
     * doInBackground runs fetchIpInfo on a worker thread and onPostExecute passes its result on
     * through handleResult.
     */
    public class IpLookupTask extends AsyncTask<String, Void, String> {

        /**
         * Only an HTTP 200 response is read, and its stream goes to C.handleStream with the outer
         * instance. Other status codes and every exception leave nothing read.
         */
        protected String fetchIpInfo(String... params) {
            try {
                URL url = new URL(System.getProperty("server.url", "http://ip-api.com") + "/json");
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    readCountry(urlConnection.getInputStream());
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is always null, so onPostExecute never receives any data from here.
            return null;
        }

        protected void handleResult(String result) {
            super.onPostExecute(result);
        }

        @Override
        protected String doInBackground(String... params) {
            return fetchIpInfo(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }
    }

    /*
     * Holds app-wide screen, ad and game-event state in one object and supplies the helpers that
     * screens call. The dialog helpers set a window animation and immersive mode, then show a dialog
     * only while its activity is still alive. The third-party ad code parses the cached thirdPartyData
     * JSON with Gson into ResponseData and picks a random item from the list keyed by a slug. It loads
     * that item's image into a view or a full-screen dialog and reports impressions and clicks through
     * the instance from getInstance(). Game events collect in pendingEvents and are posted as one JSON
     * array, and the user-name checks combine length, character and blocked-word tests.
     */
    public String infoText;
    public String[] primaryItems;
    public String[] secondaryItems;
    public int counter;
    /**
     * Index into iconAds of the icon that loadThirdPartyAd last loaded. The same index picks the
     * item whose impression is reported, so the image and the reported id always belong to one
     * item.
     */
    int selectedAdIndex;
    public long lastTimestamp;
    public String currentText;
    public int currentValue;
    public String currentName;
    public String currentCode;
    public int currentCount;
    public boolean isEnabled;
    /**
     * flushPendingEvents sends nothing while this is empty and stamps it onto every event in a
     * batch.
     */
    public String eventUserId;
    /**
     * Set to true by flushPendingEvents when it posts a batch, and false again once the post is
     * answered or fails. While it is true, later flushes send nothing.
     */
    public boolean isSendingEvents;
    /**
     * Written into every event of a batch, so all events sent together share one timestamp.
     */
    public long eventTime;
    public String savedText;
    public String lastText;
    public String tempText;
    public String extraText;
    public boolean isFlagSet;
    /**
     * When true, ad icon views are hidden and isDashboardIconEmpty returns true without parsing
     * anything.
     */
    public boolean adsDisabled;
    public long adCount2;
    public String lastAdLink;
    public long lastShowTime;
    public long lastRequestTime;
    public long elapsed;
    public AdState adResponse;

// Shows a dialog with the given window animation
    public static void showDialog(final Activity context, final Dialog ndialog, int screenWindowAnimation) {

        try {
            // Showing a dialog for a finishing or destroyed activity fails with a window token
            // error, so in that case the call does nothing. A null activity throws here and is
            // caught below.
            if (context.isFinishing() || context.isDestroyed()) return;
            final Window window = ndialog.getWindow();
            if (window != null) {
                // The animation is written to the window attributes before show() so that it
                // applies to the opening transition.
                window.getAttributes().windowAnimations = screenWindowAnimation;
                applyImmersiveMode(window, window.getDecorView());
                ndialog.show();
            }
        } catch (Exception e) {
            String tag = Logger2.tag;
            new StringBuilder().append("showDialog: error occurred: ").append(e.getMessage());
            e.printStackTrace();
        }


    }

    /**
     * Works like showDialog, but also returns on a null dialog. An animationStyle of 0 leaves the
     * window animation from the dialog's theme in place.
     */
    public static void showDialogSafe(Activity activity, Dialog ndialog, int animationStyle) {

        try {

            if (ndialog == null || activity.isFinishing() || activity.isDestroyed()) return;

            final Window window = ndialog.getWindow();

            if (window != null) {

                if (animationStyle != 0) {
                    window.getAttributes().windowAnimations = animationStyle;
                }

                applyImmersiveMode(window, window.getDecorView());
                ndialog.show();
            }


        } catch (Exception e) {
            String tag = Logger2.tag;
            new StringBuilder().append("showDialog: error occurred: ").append(e.getMessage());
            e.printStackTrace();

        }

    }

// Pads a number to two digits
    private String formatTwoDigits(int value) {
        if (value == 0) {
            return "00";
        }
        // Single digits get a leading zero, so 7 becomes "07".
        if (value / 10 == 0) {
            return "0" + value;
        }
        // Two or more digits are returned unchanged: 42 gives "42" and 123 gives "123".
        return String.valueOf(value);
    }

// Sends the queued game events in one request
    public void flushPendingEvents() {
        try {
            // A batch is sent only when something is queued, no earlier batch is marked in flight,
            // and a user id is known.
            if (pendingEvents.size() > 0 && !isSendingEvents && eventUserId.length() > 0) {
                // Raised before the request is built, so repeated calls do not post the same queue
                // twice.
                isSendingEvents = true;
                JSONArray array = new JSONArray();
                for (int i = 0; i < pendingEvents.size(); i++) {
                    GameEvent event = pendingEvents.get(i);
                    // Each event is stamped with the current user id and eventTime before
                    // serialising, overwriting any earlier values.
                    event.setUserId(eventUserId);
                    event.setTimestamp(eventTime);
                    array.put(event.toJson());
                }
                // Cleared only after every event has been copied into the array. Events queued
                // after this point go into the next batch.
                pendingEvents.clear();
                // The whole array goes to postEvents in a single call, with the batch endpoint
                // appended to serverUrl2.
                postEventArray(serverUrl2 + "/gaem?", array);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

// Reads a JSON response and stores its "country" value
    private void readCountry(InputStream stream) {
        try {
            // Reads the whole body line by line and joins the lines without separators. JSON
            // parsing does not need the line breaks.
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            // If the body is not JSON or has no "country" key, an exception is thrown and caught,
            // and no country is stored.
            PreferenceManager.setCountry(new JSONObject(builder.toString()).getString("country"));
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

// Reports a click on a third-party ad
    public static void sendAdClicked(more_item item, boolean enabled) {
        try {
            // Static, so the base URL comes from the instance that getInstance() returns rather
            // than from a receiver.
            String url = getInstance().serverUrl2 + "/addThirdPartyGamesAdsClicks";
            String tag = Logger2.tag;
            new StringBuilder().append("sendAdClicked: ").append(url).append("?id=").append(item.getId());
            // Sends the ad id and the stored user id at HIGH priority. Nothing in this class
            // cancels or retries the request.
            AndroidNetworking.post(url)
                    .addBodyParameter("id", item.getId())
                    .addBodyParameter("userId", PreferenceManager.getStoredUserId())
                    .setPriority(Priority.HIGH)
                    .setTag("modelclass")
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            // The response only reaches this non-null check and changes no state.
                            // Errors are printed in onError.
                            if (response != null) {
                                String tag1 = Logger2.tag;
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

// Dismiss progress dialog....
    private void dismissDialog() {
        // Throws NullPointerException if progressDialog has not been assigned.
        progressDialog.dismiss();
    }

// For Third Party Ad Icons Refresh....
    public void runInBackground(){

        // fetchThirdPartyAds runs on an I/O worker, and its result is delivered to the main thread
        // but never consumed, so only its side effects matter.
        Single.fromCallable(() -> sendAdRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

// Shows a banner ad dialog....
    public void showAdDialog(final Activity context, String ImageUrl, final String link, final String addid){

        String tag = Logger2.tag;

        // Not cancelable, so the back key does not close it. Only the close button or a tap on the
        // image dismisses it.
        final Dialog ndialog = new Dialog(context, R.style.AdDialogStyle);
        ndialog.setContentView(R.layout.dialog_third_party_ad);
        ndialog.setCancelable(false);

        applyImmersiveMode(context.getWindow(), ndialog.findViewById(R.id.adImage));

        final ImageView image = ndialog.findViewById(R.id.adImage);
        final ImageView close = ndialog.findViewById(R.id.closeButton);
        ViewUtils.requireView(close).setOnClickListener(view -> dismissDialogClick(context, ndialog, view));

        // Tapping the image passes the ad id, the dialog and the link to openUrlAndDismiss.
        image.setOnClickListener(view -> openUrlAndDismiss(addid, ndialog, context, link, view));

        // The placeholder shows while Picasso loads, and the image is resized to the full
        // landscape screen size from computeScreenSize.
        Picasso.get().load(ImageUrl).placeholder(R.drawable.addpicasso).resize(screenWidth, screenHeight).into(image);
        // The impression is reported when the dialog is built, before the image has finished
        // loading.
        getInstance().sendAdImpression(addid);
        // The dialog theme id is also passed as the animation. Because it is nonzero,
        // showDialogSafe writes it into the window attributes.
        showDialogSafe(context, ndialog, R.style.AdDialogStyle);


    }

// Profanity bad words....
    public boolean isNotBadWord(String name) {
        // Fixed list of blocked words, rebuilt on every call.
        String[] badWords = {"ass hole", "ass","Badirchand", "Bahen Chod", "Bahen ke laude", "Bahen ke takke", "Bakland", "Bastard", "Beti Chod", "bhadva", "Bhains ki aulad", "bhajiye", "Bhandava", "bhenchod", "Bhoot-nee ka", "Bhosdike", "BullShit", "Chinaal", "Chodra", "Chodu", "Chut", "Chutan", "Chutia", "Chutiya", "Cock", "connard", "Dick", "Faggot", "Gaandu", "Ghondoo", "Haraam Zaada", "Haraami", "Hijda", "Hijra", "Jaan var", "Jhalla", "Khotey ki aulad", "Kutta", "Kutte ki jat", "kutti", "Kuttiya", "land", "loda", "lodo", "Lund", "Maadher chod", "madar", "madarchod ", "motherfucker", "Muth maar", "Najayaz paidaish", "Najayaz", "niang", "Padma", "Parichod", "piki padel", "Pucchi", "Pussy", "Randhwa", "Rundi", "Saala", "Soover", "Soower ke bachche", "tari ben no lodo", "tari mano lodo", "tari mano pikko", "Tatti", "Toto", "Ullu ke pathe", "waghri", "bhainchod", "penchod", "bhain ki chut", "bhain ki choot", "makichut", "ma ki chut", "maakichut", "maa ki chut", "bhain ki", "lodi", "bhosad", "bhosadchod", "bhosada", "randi", "lun", "bitch", "chudegi", "chodunga", "bhosda", "bhain ka", "maa ka", "maa ki", "ma ki", "gand", "choot", "fuck", "gandu", "betichod", "gaand", "haramzada", "haramzade", "harami", "sala", "kutte"};

        int count = 0;

        // Each entry is compared with the whole name, ignoring case. "KUTTA" matches "Kutta", but
        // "kutta1" or a longer name containing the word does not.
        for (int i = 0; i < badWords.length; i++) {

            String badWord = badWords[i];

            // Check if the name equals the bad word
            if (badWord.equalsIgnoreCase(name)) {
                if (badWord.equalsIgnoreCase(name))
                    count = count + 1;
            }
        }

        // True means no entry matched. A null name matches nothing, because equalsIgnoreCase(null)
        // returns false, so it also returns true.
        if (count <= 0) {
            return true;
        } else {

            return false;
        }
    }

// Screen Resolution
    public void computeScreenSize(Context context) {
        // The two values are swapped when the device is in portrait, so screenWidth always ends up
        // as the longer side.
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        if (screenHeight > screenWidth) {
            screenWidth = context.getResources().getDisplayMetrics().heightPixels;
            screenHeight = context.getResources().getDisplayMetrics().widthPixels;
        }

        gcd(screenWidth, screenHeight);
        // Multiplying by 0.5625 (9/16) gives the height a 16:9 frame would need for this width.
        portraitWidth = (int) (screenWidth * 0.5625);

        // Screens wider than 16:9 get their width trimmed. For 2400 by 1080, portraitWidth is
        // 1350, which exceeds 1080, so the width becomes 1080 times 16/9, roughly 1920 after the
        // int cast, and portraitWidth becomes 1080. A 1920 by 1080 screen is left unchanged.
        if (portraitWidth > screenHeight) {
            screenWidth = (int) (screenHeight * 1.7777777777777777);
            portraitWidth = screenHeight;
            gcd(screenWidth, screenHeight);
        }
    }

// Username Validation
    public boolean isValidUserName(String userName){

        // A null name throws NullPointerException, and an empty name is rejected in the else
        // branch.
        int nameLength = userName.length();

        if(nameLength > 0){

            // Length is counted in UTF-16 chars, so "Player One" (10) passes and any name of 16 or
            // more fails.
            boolean isLengthValid = (userName.length() <= 15);// check for 15 letters
            boolean isNotContainSpecialCharacter1 = true;
            boolean isBlockedUser;
            boolean isFirstCharacterNotSpace = true;
            // Only a leading plain space is rejected. Trailing and inner spaces are allowed.
            String firstCaractor = userName.substring(0,1);

            if(firstCaractor.equalsIgnoreCase(" ")){
                isFirstCharacterNotSpace = false;
            }

            // The Java literal "\\" is a single backslash, so both backslash and pipe are rejected
            // anywhere in the name.
            if(userName.contains("\\") || userName.contains("|")){
                isNotContainSpecialCharacter1 = false;
            }

            // The blocked-name decision is left to isBlockedUsername, and a true result rejects
            // the name.
            isBlockedUser =  isBlockedUsername(userName);
            new StringBuilder().append("***** USER NAME VALIDATION *****\n isLenghtValid : ").append(isLengthValid)
                    .append("\n isFirstCharNotSpace : ").append(isFirstCharacterNotSpace)
                    .append("\n isNotContaiSpecialChar : ").append(isNotContainSpecialCharacter1)
                    .append(" \n FirstChar : ***").append(firstCaractor).append("****");

            // A name is valid only when all four checks pass.
            return (isLengthValid && isFirstCharacterNotSpace && isNotContainSpecialCharacter1 && !isBlockedUser);
        }else {
            return false;
        }
    }

// Whether dashboard third-party ad icons are missing (also true when ads are disabled or no data is loaded)
    public boolean isDashboardIconEmpty() {

        if(adsDisabled){
            return true;
        }

        if (thirdPartyData.isEmpty()){
            return true;
        }

        // The JSON is parsed again on every call, because no parsed result is kept.
        ResponseData responseData = gson.fromJson(thirdPartyData, ResponseData.class);

        if (responseData == null){
            return true;
        }

        // The status must equal "SUCCESS" exactly. Any other status returns false even if icon
        // data is present.
        if(responseData.getStatus().equals("SUCCESS")){
            List<Thirdparty_item> iconsList = responseData.getData().get("dashboard_icon");
            return iconsList == null || iconsList.isEmpty();
        }

        return false;
    }

// Reset ad state
    public void resetState(){

        // Returns the ad counters, link, request id, timers and cached response to their starting
        // values. It leaves adsDisabled, thirdPartyData and the ad lists untouched.
        adCount2 = 0;
        lastAdLink = "";
        currentSecondsLeft = 0;
        lastRequestId = "";
        isLoading = false;
        lastClickTime = 0;
        lastShowTime = 0;
        lastRequestTime = 0;
        elapsed = 0;
        adResponse = null;
    }

    /**
     * Returns a value from 0 to maxIndex inclusive, so randomIndex(2) gives 0, 1 or 2. A negative
     * maxIndex makes nextInt throw, which is why callers first check that the list is not empty. A
     * new Random is made on each call.
     */
    public int randomIndex(int maxIndex) {
        Random random = new Random();
        return random.nextInt((maxIndex) + 1);
    }

// Loads a third-party ad icon, or opens a banner ad when stopScratch is set
    public void loadThirdPartyAd(final Activity context, final String slug, String slug2, final ImageView adImageView, Boolean stopScratch) {

        // The previous lists are emptied first. A slug that matches no case then leaves iconAds as
        // that empty list, and the emptiness check further down hides the view.
        if (iconAds != null) {
            iconAds.clear();
        }
        if (bannerAds != null) {
            bannerAds.clear();
        }

        // All FLAGS GONE
        if (adsDisabled) {
            // With ads disabled, the view is hidden and no data is parsed.
            adImageView.setVisibility(View.GONE);
            return;
        }

        // Without loaded data, the view keeps whatever visibility it already had.
        if (thirdPartyData.isEmpty()){
            return;
        }

        ResponseData responseData = gson.fromJson(thirdPartyData, ResponseData.class);
        if (responseData == null){
            return;
        }

        if (responseData.getStatus().equals("SUCCESS")){

            Map<String, List<Thirdparty_item>> mainResponse =  responseData.getData();


                    // With stopScratch set, both lists are resolved: slug chooses the icon list
                    // and slug2 the banner list. slug2 only accepts banner keys and
                    // "dashboard_button".
                    if (stopScratch) {
                        // Each case reads the map entry with the same name as the slug, so a
                        // listed slug gives mainResponse.get(slug). An unlisted slug leaves
                        // iconAds as it was.
                        switch (slug) {
                            case "matka_game_icon":
                                iconAds = mainResponse.get("matka_game_icon");
                                break;
                            case "matka_game_icon_banner":
                                iconAds = mainResponse.get("matka_game_icon_banner");
                                break;
                            case "hi_lo_game_icon":
                                iconAds = mainResponse.get("hi_lo_game_icon");
                                break;
                            case "hi_lo_game_icon_banner":
                                iconAds = mainResponse.get("hi_lo_game_icon_banner");
                                break;
                            case "dashboard_icon":
                                iconAds = mainResponse.get("dashboard_icon");
                                break;
                            case "dashboard_icon_banner":
                                iconAds = mainResponse.get("dashboard_icon_banner");
                                break;
                            case "lucky_draw_game_icon":
                                iconAds = mainResponse.get("lucky_draw_game_icon");
                                break;
                            case "lucky_draw_game_icon_banner":
                                iconAds = mainResponse.get("lucky_draw_game_icon_banner");
                                break;
                            case "red_black_game_icon":
                                iconAds = mainResponse.get("red_black_game_icon");
                                break;
                            case "red_black_game_icon_banner":
                                iconAds = mainResponse.get("red_black_game_icon_banner");
                                break;
                            case "scratch_card_game_icon":
                                iconAds = mainResponse.get("scratch_card_game_icon");
                                break;
                            case "scratch_card_game_icon_banner":
                                iconAds = mainResponse.get("scratch_card_game_icon_banner");
                                break;
                            case "playing_screen_icon":
                                iconAds = mainResponse.get("playing_screen_icon");
                                break;
                            case "playing_screen_icon_banner":
                                iconAds = mainResponse.get("playing_screen_icon_banner");
                                break;
                            case "dashboard_button":
                                iconAds = mainResponse.get("dashboard_button");
                                break;
                        }

                        switch (slug2) {
                            case "matka_game_icon_banner":
                                bannerAds = mainResponse.get("matka_game_icon_banner");
                                break;
                            case "hi_lo_game_icon_banner":
                                bannerAds = mainResponse.get("hi_lo_game_icon_banner");
                                break;
                            case "dashboard_icon_banner":
                                bannerAds = mainResponse.get("dashboard_icon_banner");
                                break;
                            case "lucky_draw_game_icon_banner":
                                bannerAds = mainResponse.get("lucky_draw_game_icon_banner");
                                break;
                            case "red_black_game_icon_banner":
                                bannerAds = mainResponse.get("red_black_game_icon_banner");
                                break;
                            case "scratch_card_game_icon_banner":
                                bannerAds = mainResponse.get("scratch_card_game_icon_banner");
                                break;
                            case "playing_screen_icon_banner":
                                bannerAds = mainResponse.get("playing_screen_icon_banner");
                                break;
                            case "dashboard_button":
                                bannerAds = mainResponse.get("dashboard_button");
                                break;
                        }
                    }else {

                        // Without stopScratch, only the icon list is resolved, and bannerAds keeps
                        // its earlier, now cleared, contents.
                        switch (slug) {
                            case "matka_game_icon":
                                iconAds = mainResponse.get("matka_game_icon");
                                break;
                            case "matka_game_icon_banner":
                                iconAds = mainResponse.get("matka_game_icon_banner");
                                break;
                            case "hi_lo_game_icon":
                                iconAds = mainResponse.get("hi_lo_game_icon");
                                break;
                            case "hi_lo_game_icon_banner":
                                iconAds = mainResponse.get("hi_lo_game_icon_banner");
                                break;
                            case "dashboard_icon":
                                iconAds = mainResponse.get("dashboard_icon");
                                break;
                            case "dashboard_icon_banner":
                                iconAds = mainResponse.get("dashboard_icon_banner");
                                break;
                            case "lucky_draw_game_icon":
                                iconAds = mainResponse.get("lucky_draw_game_icon");
                                break;
                            case "lucky_draw_game_icon_banner":
                                iconAds = mainResponse.get("lucky_draw_game_icon_banner");
                                break;
                            case "red_black_game_icon":
                                iconAds = mainResponse.get("red_black_game_icon");
                                break;
                            case "red_black_game_icon_banner":
                                iconAds = mainResponse.get("red_black_game_icon_banner");
                                break;
                            case "scratch_card_game_icon":
                                iconAds = mainResponse.get("scratch_card_game_icon");
                                break;
                            case "scratch_card_game_icon_banner":
                                iconAds = mainResponse.get("scratch_card_game_icon_banner");
                                break;
                            case "playing_screen_icon":
                                iconAds = mainResponse.get("playing_screen_icon");
                                break;
                            case "playing_screen_icon_banner":
                                iconAds = mainResponse.get("playing_screen_icon_banner");
                                break;
                            case "dashboard_button":
                                iconAds = mainResponse.get("dashboard_button");
                                break;
                        }
                    }


                    // A missing or empty icon list hides the view in the else branch.
                    if (this.iconAds != null && !this.iconAds.isEmpty()) {

                        int index = randomIndex(this.iconAds.size() - 1);


                        // Normal path: show one random icon in adImageView.
                        if (!stopScratch) {
                            String tag = Logger2.tag;
                            StringBuilder builder = new StringBuilder().append("LodeThardPartyAds: ").append(responseData.getS3Url());
                            builder.append(this.iconAds.get(randomIndex(this.iconAds.size() - 1)).getImageIcon());
                            // This draw is separate from index. It decides both the image loaded
                            // and the impression id, so the two always refer to one item.
                            selectedAdIndex = randomIndex(this.iconAds.size() - 1);
                            // The view is made visible before loading so the placeholder appears.
                            // The listener then hides it on failure and keeps it visible on
                            // success.
                            adImageView.setVisibility(View.VISIBLE);
                            // The image URL is the getS3Url() prefix joined directly to the item's
                            // icon path.
                            Glide.with(context).load(responseData.getS3Url() + this.iconAds.get(selectedAdIndex).getImageIcon()).placeholder(R.drawable.addpicasso)
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            adImageView.setVisibility(View.GONE);
                                            // Returning false lets Glide continue its normal
                                            // handling of the target after the visibility change.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            adImageView.setVisibility(View.VISIBLE);
                                            return false;
                                        }

                                    }).into(adImageView);

                            // The impression is reported when the load starts, not when the image
                            // arrives.
                            getInstance().sendAdImpression(this.iconAds.get(selectedAdIndex).getid());
                            String tag1 = Logger2.tag;
                            new StringBuilder().append("LodeThardPartyAds:getid..... ").append(slug).append("......")
                                    .append(this.iconAds.get(selectedAdIndex).getid());
                        } else {
                            String tag = Logger2.tag;
                            String tag1 = Logger2.tag;
                            new StringBuilder().append("LodeThardPartyAds:Whare..... ").append(this.iconAds.get(index).getLink());

                            // For the "dashboard_button" slug, the banner link opens in an
                            // external viewer through ACTION_VIEW. Failures, such as no app being
                            // able to handle the link, are caught and printed.
                            if (slug.contains("dashboard_button")){
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.bannerAds.get(index).getLink()));
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else {
                                // Any other slug shows a random banner from bannerAds in a
                                // full-screen dialog, passing its full image URL, its link and its
                                // id.
                                if (this.bannerAds != null && !this.bannerAds.isEmpty()) {
                                    int bandomIndex = randomIndex(this.bannerAds.size() - 1);
                                    showAdDialog(context, responseData.getS3Url() + this.bannerAds.get(bandomIndex).getImageIcon(), this.bannerAds.get(bandomIndex).getLink(), this.bannerAds.get(bandomIndex).getid());
                                }
                            }
                        }
                    } else {
                        // Hidden when the slug produced no icons, so no empty frame is left on
                        // screen.
                        adImageView.setVisibility(View.GONE);
                    }

        }




    }

    // Members the screens use under these names; most forward to the methods above.
    public JSONObject screenData, responseJson;
    public Dialog dialogManagerDialog;
    public final C dialogManager = this;
    public final C pendingInfo = this;
    public String message = "";
    public final C appLink = this;
    public Uri data = Uri.EMPTY;
    private Activity loginActivity;

    public static C load() { return getInstance(); }
    public Dialog showDialog(Activity activity, String title, String message) { return showSimpleDialog(activity, title, message); }
    public void showDialog(Activity activity, String title, String message, String positiveText, String negativeText, String neutralText, DialogCallback callback) {
        showConfirmDialog(activity, message, title, positiveText, negativeText, neutralText, callback);
    }

    /** Closes the open dialog, if any. */
    public void dismissAll() { if (dialog != null && dialog.isShowing()) dialog.dismiss(); }

    public void onConnectStart() { isConnected = true; isReconnecting = false; }
    public void onConnectFinish() { isFirstConnect = false; socketConnectTime = System.currentTimeMillis(); }
    public String getRankTitle(int rank) { return "#" + rank; }
    public String getLevelName(int level) { return "Level " + level; }
    public void showMessageCenter(Activity activity) { showTutorial(activity); }
    public void logTrace(String text) { Logger.logString(logTag, "trace", text); }

    public void prepareTable() { isJoiningTable = true; tableJoinTime = System.currentTimeMillis(); }
    public void prepareStore() { isStoreOpen = true; }
    public void prepareStoreOpen() { storeOpened = true; prepareStore(); }
    public void prepareSession() { startSessionCountdown(); }
    public void prepareLogin() { loginAttempts = 0; isLoggedIn = false; }
    public void resetLoginState() { isLoggedIn = false; retryCount = 0; }
    public void resetUserState() { resetState(); }
    public void resetTracking() { sourceScreen = ""; }
    public void resetPlan(PlanData plan) throws JSONException { activePlan = plan; }
    public void resetStoreSelection(String storeType) { selectedItemId = ""; selectedItemPrice = ""; selectedItemName = ""; }
    public void registerActivity(Login activity) { loginActivity = activity; currentActivity = activity; }
    public void setActivity(Login activity) { registerActivity(activity); }
    public void loadState(Activity activity) { computeScreenSize(activity); }
    public void initSettings(Activity activity) { loadLanguageFonts(activity); }
    public void initKeys() { buildUniqueKeys(); }
    public void startTableSession() { tableJoinTime = System.currentTimeMillis(); }
    public void updateTablePlayCount() { tableCount++; }
    public void setSelectedGameId(String id) { selectedItemId = id; }
    public void markIconSeen(String id) { isSeen = true; }

    public int getRetryCount() { return retryCount; }
    public int nextRetryCount() { return ++retryCount; }
    public int getSessionRetries() { return maxRetryCount; }
    public boolean autoLogin;
    public void startAutoLogin() { autoLogin = true; }
    public void stopAutoLogin() { autoLogin = false; }

    public boolean isValidUsername(String name) { return isValidUserName(name); }
    public boolean isCleanText(String text) { return isNotBadWord(text); }
    public boolean isValidSearch(String text) { return isNotBadWord(text); }
    public String toDigits(long value) { return formatCompactNumber(value); }
    public int getMarginX(int value) { return scaleWidth(value); }
    public int getMarginY(int value) { return scaleHeight(value); }
    public int getViewWidth(ImageView view) { return getAbsoluteLeft(view); }
    public int getViewHeight(ImageView view) { return getAbsoluteTop(view); }
    public String getShareLogoUrl() { return baseUrl + "uploads/BragOnlineResources/" + bragIcon; }
    public void setBragBackgroundUrl(String url) { bragBackground = url; }
    public void setBragFrameUrl(String url) { bragFrame = url; }
    public void setBragIconUrl(String url) { bragIcon = url; }
    public void setBragBannerUrl(String url) { bragBanner = url; }
    public void setBragAnimationUrl(String url) { bragAnimation = url; }

    public void playClickSound() { com.miraria.SoundPoolManager.getInstance().playTimerTick(); }
    public void playButtonSound() { playClickSound(); }

    public void setCountdownListener(CountdownListener listener) { setCallback(listener); }
    public void startCountdown(CountdownListener listener) { setCallback(listener); startSessionCountdown(); }
    public void startTimer(long millis) { startRoundCountdown(millis); }
    public void stopTimer() { cancelCountdownTimer(); }
    public void startOfferTimer(TextView days, TextView hours, TextView minutes, TextView seconds, TextView msg1, TextView msg2, long millis) {
        startTableCountdown(days, hours, minutes, seconds, msg1, msg2, millis / 1000);
    }
    public void startOfferCountdown(TextView days, TextView hours, TextView minutes, TextView seconds, View msg1, TextView msg2, long millis) {
        startTableCountdown(days, hours, minutes, seconds, msg1 instanceof TextView ? (TextView) msg1 : null, msg2, millis / 1000);
    }

    public void animateGiftBox(GiftBoxBindingBase binding, Handler uiHandler) { animateScaleIn(binding, uiHandler); }
    public void claimLocationBonus(Handler uiHandler, long bonus, String source) {
        sendGaeEvent(keys.eventKey, "location_bonus", source, "", "" + bonus);
    }
    public void claimGiftBonus(Table_Screen screen, long bonus, String source) {
        sendGaeEvent(keys.eventKey, "gift_bonus", source, "", "" + bonus);
    }
    public void refreshOffers() { isOfferShown = false; }
    public void saveMyOffer(data.MyOffer offer) { myOffer = offer; }
    public void trackOfferEvent(PlanData plan, String tag) { sendMofrEvent(plan, tag); }
    public void trackEvent(PlanData plan, String tag) { sendMofrEvent(plan, tag); }
    public void trackPurchase(String contentId, String contentType, int count, boolean paymentInfo, String currency, double amount) { logCheckoutInitiated(contentId, contentType, count, paymentInfo, currency, amount); }
    public void onOfferPurchaseFailed(PlanData plan) throws JSONException { sendCmoEvent(plan); }
    public void showPurchaseSuccess(JSONObject json, LoadingDialog loadingDialog) throws JSONException { processOfferJson(json, loadingDialog); }
    public void trackVariation(int count, String key) { sendUserFlagInt(count, key); }
    public void putUserProperty(String key, String value) { sendUserFlagString(key, value); }

    public void requestOffer(String key, int index, String name, String id, String eventKey, int value) throws JSONException { sendTrackedEvent(key, index, name, id, eventKey, value); }
    public void claimOffer(String key, int index, String name, String id, String eventKey, int value) throws JSONException { sendTrackedEvent(key, index, name, id, eventKey, value); }
    public void startSpinnerGame(String key, int index, String name, String id, String eventKey, int value) throws JSONException { sendTrackedEvent(key, index, name, id, eventKey, value); }
    public void showSpecialReward(String key, int index, String name, String id, String eventKey, int value) { sendGspidEvent(key, index, name, id, eventKey, value); }
    public void sendTableEvent(String category, String action, String label, String name, String value, String tableId) throws JSONException {
        sendGaePlayerSessionEvent(category, action, label, name, value, tableId);
    }
    public void sendJoinRequest(String category, String action, String label, String name, String value, String tableId) throws JSONException {
        sendGaePlayerInvite(category, action, label, name, value, tableId);
    }
    public void handleTableFound(String foundTableId, Activity activity, JSONObject obj) { tableId = foundTableId; currentActivity = activity; }

    /** Sets the app language on the activity's resources. */
    public void applyLocale(Activity activity) { applyLanguage(activity, PreferenceManager.getLanguage()); }
    public static void applyLanguage(Activity activity, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        android.content.res.Configuration config = activity.getResources().getConfiguration();
        config.setLocale(locale);
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
    }

    public static void setupDialog(Activity activity, Dialog dialog, int theme) { showDialogSafe(activity, dialog, theme); }
    public static void onMoreItemClicked(more_item item, boolean enabled) { sendAdClicked(item, enabled); }
    public static void setMoreItemVisible(more_item item, boolean visible) { sendAdImpression(item, visible); }
    public static void setMoreItemSelected(more_item item, boolean selected) { sendAdClicked(item, selected); }

    /** Fetches the third-party list in the background (see sendAdRequest). */
    public class ConfigFetchTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) { return sendAdRequest(); }
    }
}
