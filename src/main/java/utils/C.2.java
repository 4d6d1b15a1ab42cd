/*
 * Holds a large set of mutable app-wide settings and session state in public fields, all given
 * starting values in one private constructor, so instances can only be made inside the class.
 * After every field has its value, the constructor builds helper objects that receive this
 * instance and a short fade used as click feedback, then calls startHandlerThread and
 * loadDefaultKeys in that order. A connectivity listener built there counts ping results through
 * static accessors. Once the pinger reports three pings, it chooses between a no-internet dialog
 * and a one-time slow-network toast, then clears its counts.
 */
package utils;

import android.graphics.Typeface;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;
import com.google.gson.Gson;
import com.miraria.Maintenance;
import com.miraria.ResourceIds2;
import com.miraria.model.ThirdPartyResponse;
import events.EventDispatcher;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Plain state holder: every field is public or package-private and non-static, so callers share
 * state only by sharing one C instance.
 */
public class C {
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
    public boolean isFirstLaunch;
    public String thirdPartyData;
    public long currentTime;
    public boolean isErrorLog;
    public String messageq;
    public boolean isWaitingForResponse;
    public String settingsData;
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
    public int startTime;
    public boolean tableJoinPending;
    public boolean lobbyLoaded;
    public boolean storeOpened;
    public boolean rewardClaimed;
    public String tableId;
    public String tableName;
    public String tableType;
    public String tableMode;
    public int apiLevelThreshold;
    public boolean inviteReceived;
    public boolean inviteAccepted;
    public boolean invitePending;
    public String inviteFrom;
    public String inviteTable;
    public int bootValueIndex;
    public int chaalValueIndex;
    public boolean isSideShowRequested;
    public boolean isSideShowAccepted;
    public String minAppVersion;
    public boolean isUpdateAvailable;
    public boolean isForceUpdate;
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
    public boolean isBonusAvailable;
    public int requestCode;
    public String bonusMessage;
    public String bonusType;
    public long timerSeconds;
    public JSONObject bonusData;
    public String offerId;
    public String offerTitle;
    public boolean isOfferActive;
    public long offerEndTime;
    public boolean isOfferShown;
    public String offerImage;
    /**
     * Raw HashMap and ArrayList: no element type is checked, so readers must cast whatever they
     * take out.
     */
    public HashMap cachedValues;
    public ArrayList pendingItems;
    public boolean canShowAds;
    public long lastAdTime;
    public long adDelayMs;
    public boolean adsEnabled;
    public int adCount;
    public long adLoadTime;
    public JSONObject adConfig;
    public boolean isTournament;
    public String serverResponseData2;
    public String packName;
    public boolean isPrivateTable;
    public long selectedBootValue;
    public long selectedPotLimit;
    public String userId;
    public String responseData;
    public String lastGameType;
    public boolean isReconnecting;
    public boolean isFirstConnect;
    public String socketUrl;
    public long socketConnectTime;
    public String fontAller;
    public String fontBarbie;
    public String fontMyriad;
    public String fontGeorgia;
    public String fontCentabel;
    public String fontMontserrat;
    public int loginType;
    public boolean isLoggedIn;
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
    public String sessionId;
    public long serverTimeOffset;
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
    public int spinCount;
    public int scratchCount;
    public int magicBoxCount;
    public boolean isSpinAvailable;
    public int unreadMailCount;
    public boolean hasUnreadMail;
    public String assetVersion;
    public String assetRevision;
    public JSONArray storeItems;
    public JSONArray storeOffers;
    public boolean isStoreLoaded;
    public String storeCurrency;
    public boolean isNetworkAvailable;
    public String networkType;
    public boolean isLowBandwidth;
    public boolean isInBackground;
    public long backgroundTime;
    public boolean isMusicOn;
    public int selectedTab;
    public String tournamentId;
    public String tournamentName;
    public String tournamentFee;
    public String tournamentPrize;
    public int tournamentRound;
    public boolean isTournamentJoined;
    public boolean isTournamentStarted;
    public boolean isTournamentOver;
    public JSONArray tournamentList;
    public String tournamentStatus;

    /**
     * Assigns every field before any helper is built, so any field the helpers read from this
     * already holds its starting value rather than a Java default.
     */
    private C() {
        KEY_REGISTER_CALL_BACK = "_VIP_HOST : ";
        API_KEY = "com.teenpattithreecardpoker.ON_REGISTERED";
        PLATFORM = "android";
        CACHE_DURATION_MS = 4800L;
        BAR_ARRAY = new int[][]{{1, 0}, {4, 0}, {7, 0}};
        BAR_1 = new int[][]{{1, 0}, {2, 0}, {4, 0}, {6, 0}, {7, 0}};
        BAR_2 = new int[][]{{0, 0}, {1, 0}, {2, 0}, {4, 0}, {6, 0}, {7, 0}, {8, 0}};
        BAR_3 = new int[][]{{0, 0}, {1, 0}, {2, 0}, {3, 0}, {4, 0}, {5, 0}, {6, 0}, {7, 0}, {8, 0}};
        APP_INSTALL_CALL_BACK = "_VIP_HOST_SALUTE : ";
        NETWORK_INSTALL_CALL_BACK = "_VIP_HOST_EXP : ";
        isFirstLaunch = false;
        thirdPartyData = "";
        currentTime = 0L;
        isErrorLog = false;
        messageq = "";
        isWaitingForResponse = false;
        settingsData = "tpplayontable";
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
        isDebugModeTag2 = "https://notify.example/getLocalNoti";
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
        gameServerUrl = "https://server.example:3028/";
        serverSelectTime = 0L;
        selectedServerId = -1L;
        vipLevels = new JSONArray();
        vipBenefits = new JSONArray();
        vipBonuses = new JSONArray();
        vipStreams = new JSONArray();
        vipSalutes = new JSONArray();
        vipExpiries = new JSONArray();
        vipHosts = new JSONArray();
        friendList = new ArrayList<>();
        onlineFriends = new ArrayList<>();
        friendRequests = new ArrayList<>();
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
        pendingScreen = null;
        isScreenChanging = false;
        isAppVisible = true;
        currentScreen = "";
        previousScreen = "";
        screenTitle = "";
        screenData = "";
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
                String string = C.this.screenState.activity.getString(ResourceIds2.connectionLostMessage);
                new NoInternetDialog(C.this.screenState.activity, string);
            }

            // Each call records one ping outcome. For example, results false, false, true leave
            // the disconnect count at 2 when the pinger reaches three, so the dialog path runs.
            // Results true, false, true leave it at 1 with a connect count of 2, so the toast path
            // runs if isInitialized2 is still false. In both cases both counts return to zero for
            // the next round.
            @Override
            public void onResult(boolean connected) {
                new StringBuilder().append("_PING : Is Connect With Internet ??? ").append(connected);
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
                            c.mainActivity.runOnUiThread(() -> showNoInternetDialog());
                        }
                    } else if (C.getConnectCount(C.this) >= 1 && !C.isOnlineFlag(C.this)) {
                        // isOnlineFlag reads isInitialized2 and setOnlineFlag sets it; once it is
                        // true, later rounds skip this branch unless something clears it.
                        C.setOnlineFlag(C.this, true);
                        C c = C.this;
                        // A second guard, so the toast shows at most once while
                        // slowInternetToastShown stays true, even if isInitialized2 is cleared.
                        if (!c.slowInternetToastShown) {
                            c.slowInternetToastShown = true;
                            c.mainActivity.runOnUiThread(() -> showSlowInternetToast());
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
        loadDefaultKeys();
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
}
