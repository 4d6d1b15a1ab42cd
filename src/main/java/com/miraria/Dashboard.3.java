package com.miraria;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.android.installreferrer.api.InstallReferrerClient;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.facebook.share.widget.GameRequestDialog;
import com.github.abdularis.civ.CircleImageView;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;

import base.BaseActivity;
import app.base.BillingManager;

import org.json.JSONObject;

import utils.C;
import utils.MagicTextView;
import utils.PreferenceManager;
import utils.EventSender;
import utils.LoadingDialog;
import utils.NoConnectionPopup;
import utils.AppUtils;
import utils.Logger2;

import views.TextViewWithImages;

public class Dashboard extends BaseActivity
        implements View.OnClickListener, BillingManager.BillingListener, KGenEventListener, KGenLeaderboardListener {

    private static final String logTag;
    private BillingManager billingHelper;
    private InstallReferrerClient referrerClient;
    LoadingDialog dialogHelper;
    GameRequestDialog gameRequestDlg;
    private FrameLayout footerLayout;

    private String ctaExtraValue;
    private String ctaExtraSecond;
    private SoundPoolManager badgeUpdater;

    private Activity activity;
    public boolean exitRequested = false;
    String dashKeys;
    boolean hasPendingData;
    boolean hasDashImage;

    private TextView actionLabel;
    private long lastBonusTime;
    private String bonusSource;
    public boolean isBusy = false;
    C gameState;
    FrameLayout countdownFrame;
    FrameLayout overlayFrame;
    FrameLayout contentFrame2;
    FrameLayout footerTextC;
    FrameLayout bottomFrame;
    private String phoneInput;
    private TextView hintTextView;
    private CountDownTimer autoSpinTimer;
    LinearLayout buttonRow;
    private boolean hasPendingAction;
    private boolean isRewardPending;
    public static Handler mainHandler;
    int pendingCount;
    JSONObject responseJson;
    TextView helpTextView;
    TextView titleText;
    TextView timerText;
    TextView bonusText;
    TextView levelText;
    TextViewWithImages imageTextView;
    private Handler delayHandler;
    String battleId;
    String chipsProgress;
    private boolean confirmPending;
    private CountDownTimer countdown;
    MagicTextView balanceText3;
    com.romainpiel.shimmer.OooO00o_2 shimmer;
    private Handler uiHandler;
    boolean isRedeemPending;
    private boolean isEnabled;
    Gson gson;

    private boolean showFreeChipPopup;

    Dialog loadingDialog;
    private TextView nameText;
    ImageView avatarImage;
    CircleImageView[] avatarImages;
    private TextView coinsText;
    MagicTextView chipsText;
    TextView statusText;
    private RelativeLayout rootLayout;
    private LinearLayout bottomPanel;
    TextView amountText2;
    TextView messageText;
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
            String noConnection = getResources().getString(StringRes.idealErrorMessage);
            new NoConnectionPopup(activity,noConnection);
        }

        initViews();
        updateChipsDisplay();
        // mainHandler is static and created only once. Later Dashboard instances reuse it, and the
        // delayed post further down needs it to be non-null.
        if (mainHandler==null) {
            initMessageHandler();
        }
        Logger2.logTimeFlow("DASHBOARD OPEN 10 ");
        Logger2.logTimeFlow("DASHBOARD OPEN 11 ");
        messageText = new TextView(activity);
        FrameLayout.LayoutParams frameParams =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        frameParams.gravity = Gravity.CENTER_HORIZONTAL;

        // The 80 dp top margin keeps the message below the top of the content frame.
        frameParams.setMargins(0,dpToPx(80),0,0);
        messageText.setTypeface(gameState.typeface);
        messageText.setTextColor(Color.WHITE);
        messageText.setBackgroundResource(IdResources.messageBackground);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        messageText.setVisibility(View.INVISIBLE);
        messageText.setPadding(dpToPx(10),dpToPx(5),dpToPx(10),dpToPx(5));

        // contentFrame2 must be non-null at this point. The message stays invisible until
        // something shows it.
        contentFrame2.addView(messageText,frameParams);

        boolean bu = getIntent().getBooleanExtra("hasData",false);

        new StringBuilder().append("EIPT").append(" >>> ").append("DASHBOARD OPEN").append(" >>> ").append("DASHBOARD HAS DATA ").append(bu);
        new StringBuilder().append("EIPT").append(" >>> ").append("DASHBOARD OPEN").append(" >>> ").append("DASHBOARD HAS IdealError ").append(ceblie);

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
                        dialogHelper.show(getResources().getString(StringRes.loadingMessage));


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
        new StringBuilder().append("_APPSFLYER").append(" : ").append("isFirstTimePlay").append(" : ").append(hasDashImage);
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


}
