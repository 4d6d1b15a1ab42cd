package com.miraria;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import com.android.installreferrer.api.InstallReferrerClient;
import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.welritia.kgen.interfaces.OuterResponseListener;
import com.welritia.kgen.utilities.Logger;
import com.welritia.kgen.utilities.Tooltip;
import com.github.abdularis.civ.CircleImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.romainpiel.shimmer.ShimmerTextView;
import com.miraria.model.SocialMedia;
import com.miraria.model.SocialMediaBinder;
import com.miraria.model.SocialMediaLinks;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Timer;

import app.ui.binding.MainContentBinding;

import app.base.BaseActivity;
import app.base.BillingManager;

import audiocall.AudioCallManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.MagicTextView;
import utils.PreferenceManager;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.ExitDialogHelper;
import utils.AppSession;
import utils.RootChecker;
import utils.NoConnectionPopup;
import utils.Logger2;
import utils.TimerManager;

public class Dashboard extends BaseActivity implements View.OnClickListener,
        BillingManager.BillingListener, KGenEventListener, KGenLeaderboardListener {

    private static final int RC_NOTIFICATION = 102;

    public static Dashboard instance;
    private static final String TAG;
    private List items;
    private RelativeLayout kgenLeftLayout;
    private KGenHelper kgenHelper;
    private RelativeLayout rootLayout;
    private RelativeLayout kgenRightLayout;
    FrameLayout chipsLayout;
    TextView hintText;
    AppSession firebaseConfig;
    TextView labelText;
    TextView headerLabel;
    FrameLayout bonusFrame;
    TextView amountText;
    TextView footerText;
    TextView daysText;
    LinearLayout bottomBar;
    ImageView bannerImage;
    FrameLayout bannerFrame;
    FrameLayout contentFrame;
    FrameLayout overlayFrame;
    FrameLayout badgeLayout;
    FrameLayout titleFrame;
    FrameLayout countdownFrame;
    FrameLayout tableContainer;
    FrameLayout cardsContainer;
    Timer refreshTimer;
    SeekBar levelSeekBar;
    LinearLayout contentContainer;
    FrameLayout bottomButtonFrame;
    FrameLayout badgeContainer;
    TextView scoreText;
    TextView dayText;
    ImageView avatarImage;
    Dialog loadingDialog;
    Animation fadeAnimation;
    Animation slideOutAnimation;
    ImageView errorImage;
    MagicTextView magicText;
    FrameLayout chatLayout;
    CountDownTimer countDownTimer;
    com.romainpiel.shimmer.OooO00o_2 shimmer;
    LinearLayout bannerLayout;
    FrameLayout bonusContainer;
    TextView balanceText;
    TextView badgeText;
    TextView bonusText;
    TextView chipsLabel;
    TextView bonusLabel;
    TextView cardText;
    ImageView moreCardsImage;
    TextView clubCountText;
    ShimmerTextView shimmerText;
    TextView animatedText;
    private int bigButtonState;
    AnimationDrawable animationDrawable;
    AnimationDrawable flipAnimation;
    private TextView nameText;
    private Activity activity;
    private Button actionButton;
    private FrameLayout offerFrame;
    private TextView coinsText;
    private String cachedValue;
    private FrameLayout tableFrame;
    private MainContentBinding adBannerHolder;
    private AudioCallManager actionHandler;
    private Dialog alertDialog;
    private InstallReferrerClient referrerClient;
    LoadingDialog dialogHelper;
    TextView helpText;
    CircleImageView profileImage;
    private FrameLayout rewardFrame;
    C gameState;
    private SocialMediaLinks socialLinks;
    TextView levelText;
    private boolean initialized = false;
    public boolean isBusy = false;
    String[] inviteIds;
    boolean hasPlanTitle;
    boolean exitExtra;
    boolean pingErrorExtra;
    boolean ctaExtra;
    boolean adsLoaded;
    int pendingCount;
    String pendingLink;
    String phoneInput;
    boolean isForeground;
    private boolean isInForeground;
    private boolean isSelected;
    boolean hasDailyBonus;
    private String ctaExtraValue;
    private String ctaExtraSecond;
    private String dashKeys;
    private boolean isRedeemPending;
    private final SocialMediaBinder[] socialBinders;
    Gson gson;
    private boolean confirmPending;

    /**
     * Static, with a WeakReference, so a running task does not keep the activity alive. If the
     * activity has already been collected, get() returns null and that null is what reaches
     * callReloadTable.
     */
    private static class DashboardTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<Dashboard> dashboardRef;
        public DashboardTask(Dashboard context) {
            dashboardRef = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Dashboard.callReloadTable(dashboardRef.get());
            return null;
        }
    }


    /**
     * Handler() here binds to the main looper. The runnable holds Dashboard.this, so the activity
     * stays reachable until the 2000 ms delay ends, even if it is destroyed first.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        adBannerHolder = DataBindingUtil.setContentView(this, R.layout.screen_dashboard);
        adBannerHolder.setModel(gameState);
        activity = this;
        // The custom crash handler is installed only when C.debugMode is set. Otherwise the
        // default uncaught-exception handling is left in place.
        if (C.debugMode) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        initWindow();
        gameState = C.getInstance();
        instance = this;
        actionHandler = AudioCallManager.getInstance(this, false);
        actionHandler.createSetupDialog(this);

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

        setUpScreen();
        updateIconAnimations();

        new StringBuilder().append("onCreate:User_Id ").append(PreferenceManager.getUserId());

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
            eventData.put("UserId", PreferenceManager.getUserId());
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
                gameState.ctaData = new JSONObject(intent.getStringExtra("isFromCta"));
                new StringBuilder().append("Notification >>> DATA FROM CTA DASHBOARD : >> ")
                        .append(gameState.ctaData.toString());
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

        actionHandler.ensureRewardLoaded();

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
}
