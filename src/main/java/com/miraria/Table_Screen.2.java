/*
 * Sets up the table screen's starting state. The constructor gives the final constants their only
 * values and sizes the seat arrays for nine seats, with three card slots per seat. It sets the
 * turn, dealer and reaction markers to -1, creates two timers, and resets every flag, counter and
 * text. It also builds two click listeners. The first logs an analytics event, saves or shares the
 * avatar bitmap, then closes the avatar share panel. The second posts its work to the static UI
 * handler, saves or shares the player bitmap, and hides the action panel when the animation
 * overlay is showing.
 */
package com.miraria;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import app.ui.binding.ToolbarBinding;

import base.BaseActivity;
import app.base.BillingManager;

import listeners.ActionCallback;
import listeners.TimerListener;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.AnalyticsKeys;
import utils.C;
import utils.CircularProgress;
import utils.EventSender;
import utils.PreferenceManager;

// This part of the table screen class holds the fields and the constructor, which sets up the
// arrays, timers and flags, and the two click listeners that save or share screenshots.
public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {
    /**
     * Static, so every instance shares one handler. clickListener posts all of its work onto it,
     * so it must be assigned before that listener receives a click, or the post throws a
     * NullPointerException.
     */
    public static Handler uiHandler;
    public static List itemList;
    /**
     * Static, so the value outlives any single instance; it starts as an empty string.
     */
    public static String currentState = "";
    List chipValueList;
    FrameLayout tableFrame;
    ImageView avatarFrame;
    ImageView tableIconImage;
    FrameLayout bettingFrame;
    ImageView betIcon;
    TextView betLabelView;
    TextView timerLabelView;
    ImageView dealerImage;
    int dealerSeat;
    Button raiseButton;
    TextView balanceLabelView;
    TextView potLabel;
    TextView bootLabel;
    TextView chaalLimitLabel;
    FrameLayout actionPanel;
    Animation slideInAnimation;
    Animation slideOutAnimation;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    TextView titleText;
    JSONObject balanceJson;
    TextView infoLabel;
    Animation bounceAnimation;
    /**
     * These final constants get their only values in the constructor: 0, 1, 2, 0 and 1, in
     * declaration order. Nothing else can reassign them.
     */
    final int cardSpacing;
    final int betStepMedium;
    final int betStepLarge;
    final int deckOffset;
    final int ROUND_SECONDS;
    /**
     * The constructor sets these to false, 0, 1 and 2. Being private and final, they stay fixed
     * for the life of the instance.
     */
    private final boolean autoStart;
    private final int cardLimit;
    private final int minBet;
    private final int maxBet;
    /**
     * Taken from SoundPoolManager.getInstance() when the object is constructed, not looked up
     * again later.
     */
    private final SoundPoolManager soundPlayer;
    public boolean isTournament;
    public boolean soundEnabled;
    public boolean isPractice;
    /**
     * isActive is the only flag in this group that starts as true; the others start as false.
     */
    public boolean isActive;
    public boolean isGameOver;
    /**
     * Seat arrays are indexed 0 to 8 and get nine slots in the constructor. Object arrays start
     * full of null until views or values are put into them.
     */
    ImageView[] seatImages;
    String[] seatNames;
    TextView[] seatLabels;
    ImageView[] playerAvatars;
    ImageView[] avatarFrames;
    ImageView[] dealerIcons;
    ImageView[] seatBackgrounds;
    FrameLayout[] seatContainers;
    /**
     * Allocated as a rectangular float[9][2] of zeros, so the valid indexes run from [0][0] to
     * [8][1].
     */
    float[][] seatPositions;
    /**
     * Allocated as ImageView[9][3], one row per seat and one column per card, with every element
     * null at first. ownCardViews separately holds three card slots.
     */
    ImageView[][] seatCardViews;
    ImageView[] ownCardViews;
    ArrayList cardStack;
    ImageView[] packedIcons;
    ImageView[] seenIcons;
    /**
     * These four arrays each get shape 9 by 3 in the constructor. Any seat and card index that is
     * valid for one of them is valid for all four.
     */
    float[][] cardStartX;
    float[][] cardStartY;
    float[][] cardEndX;
    float[][] cardEndY;
    float[] chipStartX;
    float[] chipStartY;
    ImageView[] chipImages;
    TextView[] playerNameTexts;
    TextView[] balanceTexts;
    TextView[] statusTexts;
    ImageView[] giftImages;
    LinearLayout[] seatLayouts;
    ImageView[] actionIcons;
    /**
     * Dealing state starts idle: isDealing is false and all three deal counters are zero.
     */
    boolean isDealing;
    int dealtCount;
    int dealRound;
    int dealIndex;
    int minPlayers;
    /**
     * -1 marks that no seat has the turn yet; dealerIndex uses the same marker.
     */
    int currentTurnSeat;
    int dealerIndex;
    /**
     * Both arrays start with nine false entries, one for each seat index.
     */
    boolean[] seatOccupied;
    boolean[] seatPlaying;
    JSONArray activeSeatIds;
    /**
     * Starts as the identity mapping, so position i holds seat i, from 0 to 8.
     */
    int[] seatOrder;
    boolean roundStarted;
    boolean showRequested;
    boolean sideShowPending;
    boolean standingUp;
    /**
     * Created in the constructor along with progressTimer. A java.util.Timer starts its background
     * thread as soon as it is constructed.
     */
    Timer turnTimer;
    /**
     * Nine slots, all null at first; no per-seat timer exists until one is stored here.
     */
    Timer[] seatTimers;
    boolean canAct;
    boolean canChat;
    String lastAction;
    boolean isSeen;
    boolean isPacked;
    int turnSeconds;
    int remainingSeconds;
    int elapsedTicks;
    int tickCount;
    String currentUserId;
    /**
     * Nine null slots; progressValue and progressSeat both start at 0.
     */
    CircularProgress[] turnProgress;
    int progressValue;
    Timer progressTimer;
    int progressSeat;
    TextView[] chaalTexts;
    ImageView[] chaalImages;
    boolean isWaiting;
    /**
     * Set from C.getInstance() in the constructor. The constructor also keeps that object in a
     * local variable so that it can compute scaledOffset later.
     */
    C gameState;
    Animation[] cardAnims;
    Animation[] animationQueue;
    ImageView[] blindChipImages;
    ImageView[] cardIcons;
    String[] seatUserIds;
    String[] seatProfileUrls;
    /**
     * Six slots, fewer than the nine-seat arrays; menuState starts at 0.
     */
    ImageView[] menuIcons;
    int menuState;
    boolean isMenuOpen;
    boolean isChatOpen;
    boolean isGiftOpen;
    String tableType;
    int bootValue;
    int chaalValue;
    int potLimit;
    int chaalLimit;
    int minBuyIn;
    int maxBuyIn;
    /**
     * All of these betting and round counters start at zero in the constructor.
     */
    int currentBet;
    int lastBet;
    int potValue;
    int roundCount;
    int playerCount;
    int seenCount;
    int blindCount;
    int turnCount;
    boolean isPotLimitReached;
    String currencyName;
    AnimationSet[] chipAnimSets;
    int animIndex;
    int animCount;
    boolean isAnimating;
    /**
     * Chip arrays hold one entry per seat, nine slots each, all starting at 0 or 0.0f.
     */
    int[] chipResIds;
    int[] chipAmounts;
    int[] chipTargets;
    float[] chipTargetX;
    float[] chipTargetY;
    boolean isWinnerShown;
    ImageView[] winnerImages;
    /**
     * The hand result arrays have three slots each, while resultRows has two; they are not sized
     * per seat.
     */
    TextView[] handRankTexts;
    TextView[] handNameTexts;
    TextView[] handChipTexts;
    TextView[] handResultTexts;
    LinearLayout[] resultRows;
    long lastClickTime;
    int rejoinCount;
    int retryCount;
    String lastEvent;
    boolean isResultShown;
    String winnerId;
    /**
     * Seven slots, matching the seven drawables placed in animationImages. selectedReaction starts
     * at -1 until a reaction is chosen.
     */
    ImageView[] reactionImages;
    int selectedReaction;
    private JSONObject pendingRequest;
    private boolean isLeaving;
    private boolean isSwitching;
    private String switchTableId;
    /**
     * Starts at 1, not 0; lastClickTime starts at 0.
     */
    private long sessionCounter;

    /**
     * An activity instance is constructed before any layout exists. For that reason this
     * constructor only allocates arrays and sets starting values, and every view reference stays
     * null until it is bound.
     */
    public Table_Screen() {
        cardSpacing = 0;
        betStepMedium = 1;
        betStepLarge = 2;
        deckOffset = 0;
        ROUND_SECONDS = 1;
        autoStart = false;
        cardLimit = 0;
        minBet = 1;
        maxBet = 2;
        soundPlayer = SoundPoolManager.getInstance();
        isTournament = false;
        soundEnabled = false;
        isPractice = false;
        isActive = true;
        isGameOver = false;
        seatImages = new ImageView[9];
        seatNames = new String[9];
        seatLabels = new TextView[9];
        playerAvatars = new ImageView[9];
        avatarFrames = new ImageView[9];
        dealerIcons = new ImageView[9];
        seatBackgrounds = new ImageView[9];
        seatContainers = new FrameLayout[9];
        // Array.newInstance with dims {9, 2} builds a rectangular float[9][2]: dims[0] is the
        // outer length and dims[1] the inner one. The blocks below reuse this pattern with {9, 3}
        // to make arrays of 9 rows by 3 columns.
        int[] dims = new int[2];
        dims[1] = 2;
        dims[0] = 9;
        Class floatType = float.class;
        seatPositions = (float[][]) Array.newInstance(floatType, dims);
        Class imageViewType = ImageView.class;
        int[] dims1 = new int[2];
        dims1[1] = 3;
        dims1[0] = 9;
        // Element type ImageView with dims {9, 3} gives ImageView[9][3], and every element is
        // null.
        seatCardViews = (ImageView[][]) Array.newInstance(imageViewType, dims1);
        ownCardViews = new ImageView[3];
        cardStack = new ArrayList<>();
        packedIcons = new ImageView[9];
        seenIcons = new ImageView[9];
        int[] dims2 = new int[2];
        dims2[1] = 3;
        dims2[0] = 9;
        cardStartX = (float[][]) Array.newInstance(floatType, dims2);
        int[] dims3 = new int[2];
        dims3[1] = 3;
        dims3[0] = 9;
        cardStartY = (float[][]) Array.newInstance(floatType, dims3);
        int[] dims4 = new int[2];
        dims4[1] = 3;
        dims4[0] = 9;
        cardEndX = (float[][]) Array.newInstance(floatType, dims4);
        int[] dims5 = new int[2];
        dims5[1] = 3;
        dims5[0] = 9;
        cardEndY = (float[][]) Array.newInstance(floatType, dims5);
        chipStartX = new float[9];
        chipStartY = new float[9];
        chipImages = new ImageView[9];
        playerNameTexts = new TextView[9];
        balanceTexts = new TextView[9];
        statusTexts = new TextView[9];
        giftImages = new ImageView[9];
        seatLayouts = new LinearLayout[9];
        actionIcons = new ImageView[9];
        isDealing = false;
        dealtCount = 0;
        dealRound = 0;
        dealIndex = 0;
        minPlayers = 2;
        currentTurnSeat = -1;
        dealerIndex = -1;
        // Nine explicit false values keep these arrays the same length as the other per-seat
        // arrays.
        seatOccupied = new boolean[]{false, false, false, false, false, false, false, false, false};
        seatPlaying = new boolean[]{false, false, false, false, false, false, false, false, false};
        activeSeatIds = new JSONArray();
        seatOrder = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8};
        roundStarted = false;
        showRequested = false;
        sideShowPending = false;
        standingUp = false;
        turnTimer = new Timer();
        seatTimers = new Timer[9];
        canAct = true;
        canChat = true;
        lastAction = "";
        isSeen = false;
        isPacked = false;
        turnSeconds = 0;
        remainingSeconds = 0;
        elapsedTicks = 0;
        tickCount = 0;
        currentUserId = "";
        turnProgress = new CircularProgress[9];
        progressValue = 0;
        progressTimer = new Timer();
        progressSeat = 0;
        chaalTexts = new TextView[9];
        chaalImages = new ImageView[9];
        isWaiting = false;
        // Assigns the field and the local variable state in one statement, so later lines such as
        // scaledOffset read the same object.
        C state = gameState = C.getInstance();
        cardAnims = new Animation[9];
        animationQueue = new Animation[9];
        blindChipImages = new ImageView[9];
        cardIcons = new ImageView[9];
        seatUserIds = new String[9];
        seatProfileUrls = new String[9];
        menuIcons = new ImageView[6];
        menuState = 0;
        isMenuOpen = false;
        isChatOpen = false;
        isGiftOpen = false;
        tableType = "";
        bootValue = 0;
        chaalValue = 0;
        potLimit = 0;
        chaalLimit = 0;
        minBuyIn = 0;
        maxBuyIn = 0;
        currentBet = 0;
        lastBet = 0;
        potValue = 0;
        roundCount = 0;
        playerCount = 0;
        seenCount = 0;
        blindCount = 0;
        turnCount = 0;
        isPotLimitReached = false;
        // The only non-empty text default in this group.
        currencyName = "Chips";
        chipAnimSets = new AnimationSet[9];
        animIndex = 0;
        animCount = 0;
        isAnimating = false;
        chipResIds = new int[9];
        chipAmounts = new int[9];
        chipTargets = new int[9];
        chipTargetX = new float[9];
        chipTargetY = new float[9];
        isWinnerShown = false;
        winnerImages = new ImageView[9];
        handRankTexts = new TextView[3];
        handNameTexts = new TextView[3];
        handChipTexts = new TextView[3];
        handResultTexts = new TextView[3];
        resultRows = new LinearLayout[2];
        lastClickTime = 0L;
        rejoinCount = 0;
        retryCount = 0;
        lastEvent = "";
        isResultShown = false;
        winnerId = "";
        reactionImages = new ImageView[7];
        selectedReaction = -1;
        pendingRequest = null;
        isLeaving = false;
        isSwitching = false;
        switchTableId = "";
        // Counter begins at 1.
        sessionCounter = 1L;
        canShowAds = true;
        canShowBanner = true;
        canShowOffer = true;
        bootAmountText = "0";
        potAmountText = "0";
        isTipShown = false;
        isSideShowOpen = false;
        isStandUpQueued = false;
        isFirstTurn = true;
        isVariationShown = false;
        variationName = "";
        canSendGift = true;
        canSendChat = true;
        isChatVisible = false;
        isRewardShown = false;
        rewardTime = 0L;
        isSwitchRequested = false;
        switchReason = "";
        isInviteOpen = false;
        inviteTableId = "";
        inviteUserId = "";
        inviteUserName = "";
        inviteMessage = "";
        invitePrivateCode = "";
        inviteType = "";
        cardDrawables = new Drawable[2];
        actionNames = new String[2];
        isShareOpen = false;
        isScreenshotTaken = false;
        lastShareTime = 0L;
        cacheKey = "TABLE_SCREEN >>> ";
        isTutorialActive = false;
        isTutorialFirstStep = true;
        isTutorialDone = false;
        // Computed once at construction through the C object from getInstance. The result is
        // stored, not recomputed on later use.
        scaledOffset = state.getScaledSize(250);
        // Saves or shares the avatar screenshot, then closes the share panel
        defaultClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Buttons are matched by reference with == and checked in order. A view that
                // matches none of them goes straight to closing the panel.
                if (view == Table_Screen.getAvatarSaveButton(Table_Screen.this)) {
                    C state1 = Table_Screen.this.gameState;
                    AnalyticsKeys keys = state1.keys;
                    // All five branches log the same category, save-action and avatar-save keys.
                    // Only the value key differs, from A to E, so the logged value shows which
                    // button was pressed.
                    state1.logTableEvent(keys.eventCategoryKey, keys.eventSaveActionKey, keys.eventAvatarSaveKey, keys.eventValueKeyA,
                            "");
                    // The bitmap is fetched at click time, so it reflects the avatar as it looks
                    // at that moment.
                    Bitmap bitmap = Table_Screen.getAvatarBitmap(Table_Screen.this);
                    Table_Screen screen = Table_Screen.this;
                    // This branch passes gameState.chipValueList as the second argument, while the
                    // file and gallery branches pass gameState.avatarAlbumName instead.
                    PreferenceManager.saveBitmap(bitmap, screen.gameState.chipValueList, screen.getApplicationContext());
                } else if (view == Table_Screen.getLooserText(Table_Screen.this)) {
                    C state1 = Table_Screen.this.gameState;
                    AnalyticsKeys keys = state1.keys;
                    state1.logTableEvent(keys.eventCategoryKey, keys.eventSaveActionKey, keys.eventAvatarSaveKey, keys.eventValueKeyB,
                            "");
                    PreferenceManager.shareBitmap(Table_Screen.getAvatarBitmap(Table_Screen.this),
                            Table_Screen.this.getApplicationContext());
                } else if (view == Table_Screen.getAvatarShareOtherButton(Table_Screen.this)) {
                    C state1 = Table_Screen.this.gameState;
                    AnalyticsKeys keys = state1.keys;
                    state1.logTableEvent(keys.eventCategoryKey, keys.eventSaveActionKey, keys.eventAvatarSaveKey, keys.eventValueKeyC,
                            "");
                    PreferenceManager.shareBitmapToApp(Table_Screen.getAvatarBitmap(Table_Screen.this),
                            Table_Screen.this.getApplicationContext());
                } else if (view == Table_Screen.getAvatarSaveFileButton(Table_Screen.this)) {
                    C state1 = Table_Screen.this.gameState;
                    AnalyticsKeys keys = state1.keys;
                    state1.logTableEvent(keys.eventCategoryKey, keys.eventSaveActionKey, keys.eventAvatarSaveKey, keys.eventValueKeyD,
                            "");
                    Bitmap bitmap = Table_Screen.getAvatarBitmap(Table_Screen.this);
                    Table_Screen screen = Table_Screen.this;
                    PreferenceManager.saveBitmapToFile(bitmap, screen.gameState.avatarAlbumName, screen.getApplicationContext());
                } else if (view == Table_Screen.getAvatarSaveGalleryButton(Table_Screen.this)) {
                    C state1 = Table_Screen.this.gameState;
                    AnalyticsKeys keys = state1.keys;
                    state1.logTableEvent(keys.eventCategoryKey, keys.eventSaveActionKey, keys.eventAvatarSaveKey, keys.eventValueKeyE,
                            "");
                    Bitmap bitmap = Table_Screen.getAvatarBitmap(Table_Screen.this);
                    Table_Screen screen = Table_Screen.this;
                    PreferenceManager.saveBitmapToGallery(bitmap, screen.gameState.avatarAlbumName, screen.getApplicationContext());
                }
                // Runs after every click that does not throw, including clicks on views that
                // matched no branch.
                Table_Screen.closeAvatarSharePanel(Table_Screen.this);
            }
        };
        canLogChalIssue = true;
        hintText3 = "_CHAL_ISSUE : ";
        hostName = "_TUTORIAL : ";
        tutorialRejoinTag = "_TUTORIAL_REJOIN : ";
        isRejoinTutorial = false;
        tutorialStartTime = 0L;
        isTutorialPaused = false;
        // Saves or shares the table screenshot; the work runs on the UI handler
        clickListener = new View.OnClickListener() {
            // Runs later on the handler's thread. Any exception from capturing, saving or sharing
            // is printed and swallowed. When that happens, the overlay check at the end of the try
            // block is skipped as well.
            private void handleClick(View view) {
                try {
                    if (view == Table_Screen.getSaveGalleryButton(Table_Screen.this)) {
                        Table_Screen screen = Table_Screen.this;
                        C state1 = screen.gameState;
                        AnalyticsKeys keys = state1.keys;
                        // One isAutoPlayEnabled check picks the event key here, and the next
                        // statement repeats the check to pick the save target. If the flag is
                        // true, the log uses eventCardsVisibleSaveKey and the save uses
                        // chipValueList. If it is false, the log uses eventCardNotVisibleSaveKey
                        // and the save uses actionPanel.
                        state1.logTableEvent(keys.eventCategoryKey, keys.eventSaveActionKey,
                                Table_Screen.isAutoPlayEnabled(screen) ? Table_Screen.this.gameState.keys.eventCardsVisibleSaveKey
                                : Table_Screen.this.gameState.keys.eventCardNotVisibleSaveKey,
                                Table_Screen.this.gameState.keys.eventValueKeyA, "");
                        PreferenceManager.saveBitmap(Table_Screen.getPlayerBitmap(Table_Screen.this),
                                Table_Screen.isAutoPlayEnabled(Table_Screen.this) ? Table_Screen.this.gameState.chipValueList
                                : Table_Screen.this.gameState.actionPanel, Table_Screen.this.getApplicationContext());
                    } else if (view == Table_Screen.getShareGalleryButton(Table_Screen.this)) {
                        Table_Screen screen = Table_Screen.this;
                        C state1 = screen.gameState;
                        AnalyticsKeys keys = state1.keys;
                        state1.logTableEvent(keys.eventCategoryKey, keys.eventSaveActionKey,
                                Table_Screen.isAutoPlayEnabled(screen) ? Table_Screen.this.gameState.keys.eventCardsVisibleSaveKey
                                : Table_Screen.this.gameState.keys.eventCardNotVisibleSaveKey,
                                Table_Screen.this.gameState.keys.eventValueKeyB, "");
                        // The share calls take only the bitmap and context. The flag affects only
                        // the logged key here, not where the bitmap goes.
                        PreferenceManager.shareBitmap(Table_Screen.getPlayerBitmap(Table_Screen.this),
                                Table_Screen.this.getApplicationContext());
                    } else if (view == Table_Screen.getShareOtherButton(Table_Screen.this)) {
                        Table_Screen screen = Table_Screen.this;
                        C state1 = screen.gameState;
                        AnalyticsKeys keys = state1.keys;
                        state1.logTableEvent(keys.eventCategoryKey, keys.eventSaveActionKey,
                                Table_Screen.isAutoPlayEnabled(screen) ? Table_Screen.this.gameState.keys.eventCardsVisibleSaveKey
                                : Table_Screen.this.gameState.keys.eventCardNotVisibleSaveKey,
                                Table_Screen.this.gameState.keys.eventValueKeyC, "");
                        PreferenceManager.shareBitmapToApp(Table_Screen.getPlayerBitmap(Table_Screen.this),
                                Table_Screen.this.getApplicationContext());
                    } else if (view == Table_Screen.getSaveOtherButton(Table_Screen.this)) {
                        Table_Screen screen = Table_Screen.this;
                        C state1 = screen.gameState;
                        AnalyticsKeys keys = state1.keys;
                        state1.logTableEvent(keys.eventCategoryKey, keys.eventSaveActionKey,
                                Table_Screen.isAutoPlayEnabled(screen) ? Table_Screen.this.gameState.keys.eventCardsVisibleSaveKey
                                : Table_Screen.this.gameState.keys.eventCardNotVisibleSaveKey,
                                Table_Screen.this.gameState.keys.eventValueKeyD, "");
                        // Uses the same flag-driven choice of target as the first branch, with
                        // value key D.
                        PreferenceManager.saveBitmapToFile(Table_Screen.getPlayerBitmap(Table_Screen.this),
                                Table_Screen.isAutoPlayEnabled(Table_Screen.this) ? Table_Screen.this.gameState.chipValueList
                                : Table_Screen.this.gameState.actionPanel, Table_Screen.this.getApplicationContext());
                    } else if (view == Table_Screen.getSaveAltButton(Table_Screen.this)) {
                        Table_Screen screen = Table_Screen.this;
                        C state1 = screen.gameState;
                        AnalyticsKeys keys = state1.keys;
                        state1.logTableEvent(keys.eventCategoryKey, keys.eventSaveActionKey,
                                Table_Screen.isAutoPlayEnabled(screen) ? Table_Screen.this.gameState.keys.eventCardsVisibleSaveKey
                                : Table_Screen.this.gameState.keys.eventCardNotVisibleSaveKey,
                                Table_Screen.this.gameState.keys.eventValueKeyE, "");
                        PreferenceManager.saveBitmapToGallery(Table_Screen.getPlayerBitmap(Table_Screen.this),
                                Table_Screen.isAutoPlayEnabled(Table_Screen.this) ? Table_Screen.this.gameState.chipValueList
                                : Table_Screen.this.gameState.actionPanel, Table_Screen.this.getApplicationContext());
                    } else if (view == Table_Screen.getFbMessengerButton(Table_Screen.this)) {
                        // This branch logs no analytics event, unlike the others. It makes the
                        // cards visible and then sends an empty JSON object under a fixed event
                        // name.
                        Table_Screen.setCardsVisible(Table_Screen.this, true);
                        EventSender.sendEvent(new JSONObject(), "FBMH");
                    }
                    // Checked after every branch, and also when no branch matched. The action
                    // panel is hidden only while the animation overlay is visible.
                    if (Table_Screen.getAnimationOverlay(Table_Screen.this).getVisibility() == View.VISIBLE) {
                        Table_Screen.hideActionPanel(Table_Screen.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClick(View view) {
                // Posting defers the work until the handler runs it, and the lambda captures the
                // clicked view for that later call.
                Table_Screen.uiHandler.post(() -> handleClick(view));
            }
        };
        isRegistered = false;
        isPausedByUser = false;
        isPlayingSound = false;
        // -1 means no chat message has been counted yet; the chat and gift times start at 0.
        chatMessageCount = -1;
        lastChatTime = 0L;
        lastGiftTime = 0L;
        chatScrollSpeed = 0;
        userNames = new String[6];
        allMessages = new String[3];
        chipName = "";
        counter = 0;
        amount = 0.0;
        ratio = 0.0F;
        isAmountEdited = false;
        // Default animation length, held as a long.
        animationDuration = 500L;
        isReactionShown = false;
        // Seven drawables, the same count as the seven slots in reactionImages, so one index
        // selects both.
        animationImages = new int[]{TableDrawables.reactionFirst, TableDrawables.reactionSecond, TableDrawables.reactionThird,
                TableDrawables.reactionFourth, TableDrawables.reactionFifth, TableDrawables.reactionSixth, TableDrawables.reactionSeventh};
        // Nine bindings, one for each seat index from 0 to 8.
        seatViews = new ToolbarBinding[9];
        isAudioEnabled = false;
        audioFeatureKey = "AudioFeature";
        canPlayAudio = true;
        isRecording = false;
        isMicAllowed = true;
        isSpeakerOn = true;
        // isMicAllowed, isSpeakerOn and isVoiceChatVisible start as true. isRecording and
        // isVoiceConnected start as false, and the voice channel starts empty.
        isVoiceChatVisible = true;
        isVoiceConnected = false;
        voiceChannel = "";
        analyticsEventPrefix = "PV";
    }
}
