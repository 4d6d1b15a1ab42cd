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
import helpers.AdManager;
import helpers.GameHelper;
import helpers.PreferenceStore;
import helpers.SocketClient;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import models.UserProfile;

import org.json.JSONArray;
import org.json.JSONObject;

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
    static long lastClickTime;
    /**
     * One of only two statics given an explicit starting value, so auto-play reads as enabled
     * until something sets it to false.
     */
    public static boolean autoPlayEnabled = true;
    /**
     * Starts at 0 like lastClickTime, so the first elapsed-time comparison against it sees a very
     * large gap.
     */
    static long lastActionTime;
    /**
     * Static, so every C object shares a single client reference, and it is null until assigned.
     */
    public static SocketClient socketClient;
    /**
     * Created when the class loads, so it is non-null unless reassigned. Because it is a raw
     * ArrayList, elements come back as Object and need casts. ArrayList itself does no locking, so
     * threads that share it must coordinate access.
     */
    public static ArrayList pendingEvents = new ArrayList<>();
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
    public int screenWidth;
    public int screenHeight;
    public String countryCode;
    public Bitmap profileBitmap;
    public PreferenceStore preferenceStore;
    public Typeface regularFont;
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
    public int vipLevel;
    public int totalWins;
    public int totalLosses;
    public int gamesPlayed;
    public String bootValue;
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
    public TextView timerText;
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
    private int retryCount;
    CountDownTimer reconnectTimer;
    private Timer pingTimer;
    private CountDownTimer adTimer;
    private CountDownTimer offerTimer;
    private AnalyticsTracker analyticsTracker;
    public MoreGame moreGame;
    private ThirdPartyResponse thirdPartyResponse;
    public Dialog dialog;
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
    public final String baseUrl;
    public final String apiPath;
    public final String imagePath;
    public final long cacheDuration;
    /**
     * The final modifier fixes only the outer array reference, so rows and cells of these tables
     * stay writable and rows may differ in length.
     */
    public final int[][] cardMatrix;
    public final int[][] colorGrid;
    public final int[][] rankTable;
    public final int[][] rewardTable;
    /**
     * Final and package-private, so these values are fixed after construction and visible only to
     * classes in the utils package.
     */
    final String secretKey;
    final String secretIv;
    public boolean isFirstLaunch;
    public String installReferrer;
    public long installTime;
    public boolean isGuest;
    public String loginType;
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
    public JSONObject offerData;
    public boolean isOfferPurchased;
    public String offerId;
    public String offerPrice;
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
    public ArrayList storeItems;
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
    private final String hashSalt;
    private final String hashAlgorithm;
    /**
     * The final reference cannot be replaced, yet the list's contents can still be added to or
     * cleared, and it is raw, so words come back as Object.
     */
    private final ArrayList blockedWords;
    /**
     * Final fixes the array reference only, so individual host entries can still be overwritten.
     */
    private final String[] allowedHosts;
    private final boolean isDebug;
    private String lastError;
    private boolean hasError;
    private final String logTag;
    private boolean isInitialized;
    public boolean isReady;
    /**
     * The retry limit is final while reconnectAttempts is mutable, so the limit stays fixed as the
     * attempt counter changes.
     */
    private final int maxRetryCount;
    private int reconnectAttempts;
    private int pingInterval;
    private final String encryptionMode;
    ApiService apiService;
    Gson gson;
    /**
     * Raw List fields, so stored elements are returned as Object and need casts.
     */
    List moreGames;
    List thirdPartyGames;
    public ImageLoader imageLoader;
    public GameHelper gameHelper;
    public BillingHelper billingHelper;
    public PopupHelper popupHelper;
    /**
     * Null until assigned.
     */
    public Animation blinkAnimation;
}
