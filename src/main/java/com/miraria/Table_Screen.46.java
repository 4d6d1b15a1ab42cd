/*
 * Builds the card-table screen when the activity is created and either joins a table or sends the
 * player back to login. When the session holds table info, it resets shared table flags and builds
 * the views through initTable. It then maps game-variation names to localized strings, loads the
 * animations, posts a join request and starts the XP flow. Layout-dependent work (a background
 * choice and optional recovery) waits for a one-shot global layout callback. Animation listeners
 * keep bettingPanel's visibility in step with whether the table is in tutorial mode or visible.
 * When no table info exists, the session is cleared, Login is started and the process exits.
 */
package com.miraria;

import ads.Advertisement;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import audiocall.AudioCallManager;
import base.BaseActivity;
import app.base.BillingManager;
import bets.TableInfo;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.welritia.kgen.model.KGenConfig;
import com.welritia.kgen.utilities.Logger;
import com.facebook.CallbackManager;
import com.prinefen.strenghtmeter.StrenghtMeterFor999;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;
import tableContext.ActionCallback;
import tableContext.TimerListener;
import utils.ApiKeys;
import utils.AppUtils;
import utils.C;
import utils.ConfigStore;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.Logger2;
import utils.PreferenceManager;

/**
 * The activity serves as its own listener for clicks, checkbox changes, billing, table actions,
 * timers and leaderboard events, so any of these callbacks may touch the fields below.
 */
public class Table_Screen extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener,
        ActionCallback,
        TimerListener,
        KGenLeaderboardListener {

    public int currentRound;
    public int[] seatOrder;
    public int bettingRound;
    public String currency;
    public String lastMessage;
    TextView balanceText;
    TextView blindLabel2;
    TextView chipsText;
    TextView amountText;
    TextView messageText;
    TextView titleText;
    TextView hintText;
    TextView chatText;
    TextView subtitleText;
    LinearLayout chatPanel;
    JSONObject configJson;
    TextView potText2;
    FrameLayout cardLayer;
    ProgressBar loadingBar;
    Animation fadeInAnim;
    Animation chipAnimation;
    ImageView backgroundImage;
    float avatarCenterY;
    int avatarSize;
    int betAmount;
    Button sitButton;
    Animation fadeAnimation;
    FrameLayout bettingPanel;
    Animation fadeInAnimation;
    Animation bounceAnim;
    Animation cardFlipAnimation;
    Animation cardFadeAnimation;
    CallbackManager facebookCallbacks;
    Animation fadeAnimation2;
    LoadingDialog dialogHelper;
    TableInfo tableInfo;
    Button cashOutButton;
    FrameLayout tutorialFrame;
    CheckBox autoCheck;
    TextView leftActionText;
    LinearLayout actionPanel2;
    Toast toast;
    LinearLayout bottomBar;
    TextView raiseLabel;
    CheckBox sitOutCheck;
    TextView potText3;
    float cardScale;
    int pendingOfferIndex;
    TextView handText;
    int pendingCount;
    ImageView arrowImage;
    TextView badgeOne;
    Animation panelFadeIn;
    ImageView leftCardImage;
    ImageView avatarImage5;
    Animation popAnimation;
    Animation slideAnimation;
    ImageView hintIconOne;
    ImageView bonusImage2;
    ImageView bottomIcon5;
    RelativeLayout bottomPanel2;
    /**
     * Set to this in onCreate so anonymous inner classes and the login intent can use the activity
     * without a qualified this.
     */
    private Activity activity;
    private Handler hideHandler;
    /**
     * Maps lowercase variation keys such as "lowest joker" or "10x boot" to localized display
     * strings; lookups must use the exact key text, spaces included.
     */
    private HashMap extraParams;
    /**
     * Created in onCreate on the thread running it.
     */
    private Handler handler;
    Animation blinkAnimation3;
    /**
     * Posts the join request in onCreate, so the request runs on this handler's thread after
     * onCreate has returned, not inline.
     */
    private TextView dialogLabelV;
    private TextView potText;
    private ImageView bonusImage;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private StrenghtMeterFor999 strengthMeter;
    private Handler delayHandler2;
    /**
     * Built at the end of onCreate from the table's XP prize, time and calculation values and
     * handed to startKGenXpFlow.
     */
    private KGenConfig.XPFlow xpFlow;
    private Advertisement adBanner;
    private AudioCallManager audioCallManager;
    Button raiseButton;
    Animation blinkAnimation5;
    Animation bounceAnimation2;
    private TextView looserText;
    final int cardSpacing;
    final int betStepMedium;
    final int betStepLarge;
    final int deckOffset;
    final int dealDelay;
    /**
     * Both final fields get no initializer in the code below.
     */
    private final boolean autoStart;
    private final int minBet;
    public boolean busy;
    public boolean isSeated;
    ImageView[] playerAvatars;
    float[] seatX;
    float[] seatY;
    TextView[] seatLabels;
    int betIndex;
    int betUnit;
    boolean isDealing;
    int lastSeatIndex;
    C c;
    Animation[] animationQueue;
    Animation[] cardAnims;
    ImageView[] cardImages;
    int bonusIndex;
    int activeSeat2;
    int roundNumber2;
    int roundNumber3;
    int lastRank;
    int cardBaseSize;
    int avatarOffset;
    float[] chipPositions;
    boolean autoRebuy;
    int activeSeat;
    /**
     * Card style key chosen in onCreate: welcomeKey for guest logins, fallbackKey for every other
     * login type.
     */
    String currentCardStyle;
    private String pendingAction;
    private boolean bitmapReady;
    /**
     * startTime and deadlineTime both start at the same elapsedRealtime reading, which counts from
     * boot and is not moved by changes to the wall clock.
     */
    private long startTime;
    private long deadlineTime;
    private long lastActionTime;
    private boolean audioFeatureEnabled;
    /**
     * Set to true near the start of onCreate, before any table setup runs.
     */
    private boolean isFinished;
    /**
     * Read once from table info in onCreate; later tutorial checks in this method read table info
     * directly.
     */
    private boolean isTutorial;
    /**
     * "NL" for the noLimit mode and "PN" for normal; the match is case-sensitive, so any other
     * mode string leaves this null.
     */
    private String analyticsEventPrefix;

    /**
     * Sets up the table and joins it. The order matters: layout inflation, keys, view setup,
     * strings, join, animations, XP. An exception in initTable aborts the screen, while later
     * steps swallow their own exceptions and carry on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view has to be set before findViewById at rootLayout and before initTable
        // looks up views.
        setContentView(LayoutResources.tableScreen);
        this.activity = this;
        c.tableStatus = "";
        // getTableInfo() is dereferenced here without a null check, so this runs before the null
        // test guarding the main setup further down.
        if (c.appSession.getTableInfo().getGameMode().equals("noLimit")) {
            analyticsEventPrefix = "NL";
        } else if (c.appSession.getTableInfo().getGameMode().equals("normal")) {
            analyticsEventPrefix = "PN";
        }

        // Thread.setDefaultUncaughtExceptionHandler covers every thread that has no handler of its
        // own, not only the UI thread.
        if (C.crashReporting)
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        adBanner = Advertisement.getInstance(this);
        audioCallManager = AudioCallManager.getInstance(this,false);
        // The call manager is fetched as an instance, so its state is reset here and nothing left
        // over from an earlier table carries into this one.
        audioCallManager.resetState();

        isFinished = true;
        startTime = SystemClock.elapsedRealtime();
        deadlineTime = SystemClock.elapsedRealtime();
        isTutorial = c.appSession.getTableInfo().isTutorial();
        audioFeatureEnabled = audioCallManager.isAudioCallEnabled(this);

        Logger2.logRequest(AppUtils.logTag, "onCreate", "isTutorial : " + isTutorial);
        Logger2.logRequest(AppUtils.logTag, "onCreate", "isAudioFeatureEnable : " + audioFeatureEnabled);

        // adDisplayed is cleared only when adShown is false; if an ad was already shown, the
        // displayed flag keeps its value.
        if (!c.adShown) {
            c.adDisplayed = false;
        }

        handler = new Handler();
        facebookCallbacks = CallbackManager.Factory.create();
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());

        Logger2.log("TAG ", " c.jsonData " + (c.appSession.getTableInfo() != null));
        // Everything up to the return near the end of the method depends on table info. Without
        // it, control falls through to the session clear and Login restart.
        if (c.appSession.getTableInfo() != null) {
            c.tableOpen = true;
            c.loaded = true;
            c.isOfflineMode = false;
            c.elapsedTime = 0L;
            // initKeys runs before any keys are read, such as the login-type keys below or
            // errorKey in the failure path.
            c.initKeys();

            this.dialogHelper = new LoadingDialog(this);
            this.toast = new Toast(this);

            try {

                betUnit = c.appSession.getTableInfo().getBetUnit();
                FrameLayout rootLayout = (FrameLayout) findViewById(IdResources.rootLayout);

                // The listener removes itself first, so its body runs only once, after the first
                // layout pass when views have their sizes. Without the removal it would run again
                // on every later layout.
                rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        rootLayout.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        try {
                            // The message is trimmed only for the emptiness check; the switch
                            // lowercases the untrimmed text. For example, "Magic_Box" becomes
                            // "magic_box" and picks bonusImage2, while " camera " or any other
                            // text falls to default and picks hintIconOne, the same image as
                            // "camera".
                            if (!c.appSession.getTableInfo().getTableMessage()
                                    .trim().isEmpty()) {

                                switch (c.appSession.getTableInfo().getTableMessage().toLowerCase()) {
                                    case "magic_box":
                                        applyBackground(Table_Screen.this, bonusImage2);
                                        break;
                                    case "camera":
                                        applyBackground(Table_Screen.this, hintIconOne);
                                        break;

                                    default:
                                        applyBackground(Table_Screen.this, hintIconOne);
                                        break;
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Recovery needs both the stored shouldRecover flag and autoRecover.
                            // The flag is cleared before setPendingExit so recovery happens once.
                            // At a tutorial table the flag stays set and nothing is done.
                            if (PreferenceManager.shouldRecover()&&c.autoRecover) {
                                if (!c.appSession.activeTable.isTutorial()) {
                                    PreferenceManager.setShouldRecover(false);
                                    setPendingExit(Table_Screen.this, false);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // equalsIgnoreCase matches the guest name in any letter case.
                if (PreferenceManager.getLoginType().equalsIgnoreCase(ApiKeys.guestName))
                    currentCardStyle = c.keys.welcomeKey;
                else
                    currentCardStyle = c.keys.fallbackKey;

                initTable();

            } catch (Exception e) {
                e.printStackTrace();
                sendTableLeave(this.c.keys.errorKey);
                tableInfo = this.c.appSession.getTableInfo();
                finish();
                overridePendingTransition(0, android.R.anim.slide_out_right);
                return;
            }

            // Filled only after initTable has succeeded. Later map keys replace earlier ones, and
            // each key here is distinct.
            extraParams = new HashMap<>();
            extraParams.put("faceoff", getResources().getString(StringResources.faceoff));
            extraParams.put("normal", getResources().getString(StringResources.normal));
            extraParams.put("bluff", getResources().getString(StringResources.bluff));
            extraParams.put("hukum", getResources().getString(StringResources.hukum));
            extraParams.put("royal", getResources().getString(StringResources.royal));
            extraParams.put("muflis", getResources().getString(StringResources.muflis));
            extraParams.put("lowest joker", getResources().getString(StringResources.lowestJoker));
            extraParams.put("highest joker", getResources().getString(StringResources.highestJoker));
            extraParams.put("joker", getResources().getString(StringResources.joker));
            extraParams.put("ak47", getResources().getString(StringResources.ak47));
            extraParams.put("999", getResources().getString(StringResources.nineNineNine));
            extraParams.put("10x boot", getResources().getString(StringResources.tenXBoot));
            extraParams.put("flash", getResources().getString(StringResources.flash));
            extraParams.put("open flash", getResources().getString(StringResources.openFlash));
            extraParams.put("instant flash", getResources().getString(StringResources.instantFlash));
            extraParams.put("instant", getResources().getString(StringResources.instant));

            // The worker thread and game-mode preferences are set up before the tutorial task and
            // pending task run, and before the join request is posted.
            startWorkerThread();
            this.c.updateGameModePreferences();

            new TutorialTask().execute(new Void[0]);
            runPendingTask();
            startPulseAnimation2();
            try {
                c.playerName =
                        PreferenceManager.getUserName();
                c.playerAvatar =
                        PreferenceManager.getAvatarUrl();
                c.tableId = c.appSession.getTableInfo().getTableId();

                // An empty table id only produces a toast; the join request below is still posted
                // with that empty id.
                if (c.tableId.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "TABLE ID BLANK", Toast.LENGTH_SHORT).show();
                }

                this.delayHandler2.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A JSONException while building the join request is only printed, so
                            // a failed join leaves the screen open without a retry.
                            c.sendJoinRequest(c.keys.userKey, c.keys.tableKey, PreferenceManager.getUserName(), PreferenceManager.getAvatarUrl(), "", c.appSession.getTableInfo().getTableId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
                // This call uses the user id, whereas the join request above uses the user name,
                // alongside the same table key and avatar.
                this.c.postMessageOnMain(
                        PreferenceManager.getUserId(),
                        this.c.keys.tableKey,
                        PreferenceManager.getUserName(),
                        PreferenceManager.getAvatarUrl()
                );
            } catch (Exception e) {
                // A failure anywhere in the join block is printed and skipped, so the animation
                // setup below still runs.
                e.printStackTrace();
            }
            // The conditions are checked left to right and stop at the first true one. "AGI" is
            // sent once if the pending flag is set, the stored device id is empty, or the session
            // has no seats.
            if (c.pendingFlag || ConfigStore.getInstance().getDeviceId().isEmpty() || c.appSession.getSeats().size() <= 0) {
                EventSender.sendEvent(new JSONObject(), "AGI");
            }
            hideVariationPanel();
            this.cardFadeAnimation = AnimationUtils.loadAnimation(this, AnimResources.cardFade);
            this.fadeInAnim = AnimationUtils.loadAnimation(this, AnimResources.fadeIn);
            this.chipAnimation = AnimationUtils.loadAnimation(this, AnimResources.chipMove);
            this.fadeAnimation2 =
                    AnimationUtils.loadAnimation(this, AnimResources.fadeShort);
            this.fadeAnimation = AnimationUtils.loadAnimation(this, AnimResources.panelShow);
            // Start and end apply the same rule. At a tutorial table the panel is forced to GONE.
            // Otherwise it is made VISIBLE only while isTableVisible() holds, and is left
            // unchanged when the table is hidden.
            this.fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    new StringBuilder().append("onAnimationEnd0: ").append(c.appSession.getTableInfo().isTutorial());
                    if (c.appSession.getTableInfo().isTutorial()) {
                        bettingPanel.clearAnimation();
                        bettingPanel.setVisibility(View.GONE);
                    } else {
                        new StringBuilder().append("onAnimationEnd1: ").append(isTableVisible());
                        if (!isTableVisible()) return;
                        bettingPanel.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    new StringBuilder().append("onAnimationStart0: ").append(c.appSession.getTableInfo().isTutorial());
                    if (c.appSession.getTableInfo().isTutorial()) {
                        bettingPanel.clearAnimation();
                        bettingPanel.setVisibility(View.GONE);
                    } else {
                        new StringBuilder().append("onAnimationStart1: ").append(isTableVisible());
                        if (!isTableVisible()) return;
                        bettingPanel.setVisibility(View.VISIBLE);
                    }
                }
            });

            this.blinkAnimation5 = AnimationUtils.loadAnimation(this, AnimResources.panelHide);
            // The hide animation leaves the panel GONE only when it ends, so the panel stays
            // visible while the animation plays.
            this.blinkAnimation5.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    bettingPanel.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            this.bounceAnim = AnimationUtils.loadAnimation(this, AnimResources.bounce);

            // Each loadAnimation call returns a separate instance, so these two bounce animations
            // can carry different listeners without interfering, and bounceAnim has none.
            this.bounceAnimation2 = AnimationUtils.loadAnimation(this, AnimResources.bounce);
            this.fadeInAnimation = AnimationUtils.loadAnimation(this, AnimResources.bounce);
            // While bounceAnimation2 runs, the fade-in view is shown, and it is hidden when the
            // animation ends.
            this.bounceAnimation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    setFadeInVisible(Table_Screen.this, false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    setFadeInVisible(Table_Screen.this, true);
                }
            });
            // Same pattern for the fade-out view, driven by the second bounce instance.
            this.fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    setFadeOutVisible(Table_Screen.this, false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    setFadeOutVisible(Table_Screen.this, true);
                }
            });
            // Each slot gets its own bounce instance, so several views can bounce at different
            // times. The array lengths fixed elsewhere decide how many there are.
            for (int i = 0; i < this.animationQueue.length; i++) {
                this.animationQueue[i] = AnimationUtils.loadAnimation(this, AnimResources.bounce);
            }
            this.cardFlipAnimation = AnimationUtils.loadAnimation(this, AnimResources.cardFlip);
            for (int i2 = 0; i2 < this.cardAnims.length; i2++) {
                this.cardAnims[i2] = AnimationUtils.loadAnimation(this, AnimResources.cardFlip);
            }
            // "GNT" is sent only when no response JSON has been stored yet.
            if (this.c.responseJson == null) {
                EventSender.sendEvent(new JSONObject(), "GNT");
            }

            // initCardPositions and createPresenter are wrapped separately, so a failure in one is
            // printed and does not stop the other or the rest of onCreate.
            try {
                initCardPositions();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                createPresenter();
            } catch (Exception e) {
                e.printStackTrace();
            }
            cardLayer.setOnClickListener(view -> this.onCardLayerClick(view));
            // INVISIBLE keeps the ad panel's space in the layout, unlike GONE, so the table layout
            // does not shift when ads are off.
            if (this.c.adsDisabled) {
                bottomPanel2.setVisibility(View.INVISIBLE);
            } else {
                this.adBanner.showBanner(this, this.bottomPanel2);
            }
            this.popAnimation = AnimationUtils.loadAnimation(this, AnimResources.popIn);
            this.blinkAnimation3 = AnimationUtils.loadAnimation(this, AnimResources.blink);
            this.panelFadeIn = AnimationUtils.loadAnimation(this, AnimResources.panelFade);
            this.slideAnimation = AnimationUtils.loadAnimation(this, AnimResources.slide);

            // Only tutorial tables log "join_table", with the betting round value turned into a
            // string by concatenation.
            if (this.c.appSession.getTableInfo().isTutorial()) {
                this.c.logTableEvent(this.c.keys.sessionKey,
                        this.c.keys.roomKey,
                        "join_table",
                        "" + this.c.appSession.getTableInfo().getBettingRoundValue(),
                        "");
            }
            if (this.c.soundEnabled) {
                // This Handler is bound to the thread running onCreate, so the join notice runs
                // there about one second later, and only when sound is enabled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showJoinNotice(Table_Screen.this);
                    }
                }, 1000L);
            }

            this.c.isFirstLaunch = false;
            Logger2.log("TABLE_SCREEN >>> ", "onCreate: GTI UTS HANDLE DATA \u2192 " + this.c.utsHandleData);

            Logger.logString("Table_Screen", "Table_info getWinnerXPPrize: ", "" + c.appSession.getTableInfo().getWinnerXPPrize());
            Logger.logString("Table_Screen", "Table_info getLooserXPPrize: ", "" + c.appSession.getTableInfo().getLooserXPPrize());
            Logger.logString("Table_Screen", "Table_info getCalculateXPTime: ", "" + c.appSession.getTableInfo().getCalculateXPTime());
            Logger.logString("Table_Screen", "Table_info getCalculateXP: ", "" + c.appSession.getTableInfo().getCalculateXP());
            Logger.logString("GetTableXPInfoResp", "Table_info getTotalTableXP: ", "" + c.appSession.getTableInfo().getTotalTableXP());


            // The XP flow takes the winner prize, loser prize, calculation time and calculation
            // value from table info, with 0 as the last argument.
            xpFlow = new KGenConfig.XPFlow(
                    c.appSession.getTableInfo().getWinnerXPPrize(),
                    c.appSession.getTableInfo().getLooserXPPrize(),
                    c.appSession.getTableInfo().getCalculateXPTime(),
            c.appSession.getTableInfo().getCalculateXP(),
           0
                    );

            startKGenXpFlow(xpFlow);
            // Ends the normal path so the login restart below runs only when table info is
            // missing.
            return;
        }
        // No table data: clear the session and restart from the login screen
        this.c.isUploading = true;
        this.c.sessionManager.clearSession();
        // The intent tells Login that the start was abrupt through the "abrupt_start" extra with
        // value "2", and carries the flag value shown.
        Intent returnIntent = new Intent(this.activity, Login.class);
        returnIntent.putExtra("abrupt_start", "2");
        returnIntent.addFlags(335577088);
        Table_Screen.this.startActivity(returnIntent);
        // startActivity hands the request to the system before Runtime.exit(0) ends the whole
        // process, so no code after this line runs.
        Runtime.getRuntime().exit(0);
    }
}
