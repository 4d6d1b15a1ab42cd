/*
 * Runs the login screen. onCreate installs crash handling, copies push-notification,
 * call-to-action and deep-link data from the launching intent into the shared C singleton, starts
 * background setup, and builds the Facebook login callback. On a successful Facebook login, that
 * callback either runs a pending check when a username is already saved, or fetches the Graph
 * profile (id, name, email), stores it in PreferenceManager and passes it to reportLogin. onResume
 * re-points the shared app context at this activity and the static uiHandler, reapplies the
 * language, logs app-link events and clears notifications. onDestroy cancels timers, dismisses
 * dialogs and drops view backgrounds.
 */
package com.miraria;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.databinding.DataBindingUtil;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.bolts.AppLinks;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.ads.conversiontracking.AdWordsAutomatedUsageReporter;
import app.base.BaseActivity;
import app.ui.binding.OptionsFormBinding;
import audiocall.AudioCallManager;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.Timer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import utils.AppSession;
import utils.AppUtils;
import utils.C;
import utils.CrashHandler;
import utils.LoadingDialog;
import utils.Logger2;
import utils.PreferenceManager;

public class Login extends BaseActivity implements View.OnClickListener {
    public static String appVersionName = "";
    Timer pollTimer, pollTimer2;
    private boolean isConnected;

    String devUrl, deviceToken;
    private AppSession configSecondaryString;
    private CallbackManager callbackManager;
    private FacebookCallback facebookCallback;
    private Handler handler;
    private long eventCounter;
    /**
     * openDashboardOnResume is a one-shot flag: the next onResume clears it before calling
     * openDashboard, so the dashboard opens once per setting.
     */
    private boolean isLogoutRequested, openDashboardOnResume, isBlocked;
    private boolean addSocketEnabled, animationEnabled;
    private String birthMonth, birthYear;
    /**
     * Set true in onPause and false in onResume, so within this class it is true exactly while the
     * activity is paused.
     */
    private boolean isCheckingNetwork;
    private boolean isCheckingDeepLink;
    private boolean isYearEntered;
    private LoadingDialog sessionManager;
    private Dialog progressDialog;
    private Dialog loadingDialog;
    private Dialog errorDialog;
    private Spinner monthSpinner;
    private String[] permissionList;
    private final boolean enabledFlag;
    private C appState;
    /**
     * Static handler that both onCreate and onResume hand to appState.appContext.setHandler, so
     * the shared context always points at the current handler value.
     */
    public static Handler uiHandler;
    private JSONObject headerParams;
    private JSONObject extraParams;
    private boolean facebookLoginPending;
    private JSONObject ctaJson;
    int attemptCount;
    private String lastScreen;
    public boolean deleteRequested;
    OptionsFormBinding binding;
    Runnable pendingRunnable;

    /**
     * Reports automated usage off the main thread. It holds the activity only through a
     * WeakReference, so a queued task does not keep a finished activity in memory.
     */
    private static class AutomatedUsageTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference activityRef;

        AutomatedUsageTask(Activity act) {
            activityRef = new WeakReference<>(act);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // If the activity has already been collected, reporting is skipped and the task
            // returns without doing anything.
            if (activityRef.get() != null) {
                AdWordsAutomatedUsageReporter.enableAutomatedUsageReporting(
                        (Context) activityRef.get(),
                        ((Activity) activityRef.get()).getResources().getString(R.string.conversionId));
            }
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new StringBuilder().append("alex........: ").append(PreferenceManager.getSessionLabel());
        // Installed before the rest of setup, so failures later in onCreate reach the CrashHandler
        // when the flag is on.
        if (C.uncaughtHandlerEnabled) {
            // Route uncaught exceptions to the app's crash handler
            Thread.setDefaultUncaughtExceptionHandler(
                    new CrashHandler(Login.this)
            );
        }
        // The binding must exist before setupViews, the layout listener and applyTextStyles, which
        // all read views through it.
        this.binding = DataBindingUtil.setContentView(this, R.layout.options_form_layout);
        PreferenceManager.setStartupState(1);
        AudioCallManager.getInstance(Login.this, true);
        // A missing "Delete" extra reads as false.
        this.deleteRequested = getIntent().getBooleanExtra("Delete", false);
        this.appState = C.getInstance();
        AppUtils.launchTime = System.currentTimeMillis();
        this.lastScreen = appState.sessionData.screenName;
        annotateMissing();
        this.handler.post(this::logMemoryUsage);
        appState.appContext.activity = this;
        this.configSecondaryString = AppSession.getInstance();
        this.configSecondaryString.fetchConfig();
        // An empty stored token counts as missing, so a token is requested only when none has been
        // saved.
        if (PreferenceManager.getFcmToken().isEmpty()) {
            fetchFcmToken();
        } else {
            new StringBuilder().append("Notification >>> TOKEN  ALREADY : ").append(PreferenceManager.getFcmToken());
        }
        // Counts every creation of this activity; for example, a stored value of 4 becomes 5.
        PreferenceManager.setLaunchCounter(PreferenceManager.getLaunchCounter() + 1);
        restoreSession();
        appState.appEventsLogger = AppEventsLogger.newLogger(Login.this);
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isanimDis")) {
            this.animationEnabled = false;
        }
        // The three push fields are reset before the intent is read, so each creation holds only
        // what this launch's intent or stored push data supplies.
        appState.osVersion = "";
        appState.packageName2 = "";
        appState.remoteConfig = null;
        Intent pendingIntent = getIntent();
        Bundle extras = pendingIntent.getExtras();
        // If the intent is not marked isFromPushNoti=true, a non-empty notification_data extra
        // goes to packageName2. Otherwise any stored push data moves to osVersion and is cleared,
        // so it is used once. For a push launch, stored push data always moves to osVersion.
        if (extras == null || !extras.containsKey("isFromPushNoti") || !extras.getBoolean("isFromPushNoti")) {
            if (extras != null && extras.containsKey("notification_data") && extras.getString("notification_data").length() > 0) {
                appState.packageName2 = extras.getString("notification_data");
            } else if (!PreferenceManager.getPushData().equalsIgnoreCase("")) {
                appState.osVersion = PreferenceManager.getPushData();
                PreferenceManager.setPushData("");
                new StringBuilder().append("Notification >>> DATA ICON >> ").append(appState.osVersion);
            }
        } else {
            appState.osVersion = PreferenceManager.getPushData();
            PreferenceManager.setPushData("");
            new StringBuilder().append("Notification >>> DATA FROM PUSH >> ").append(appState.osVersion);
            // A non-empty isFromCta extra is parsed as JSON into remoteConfig; malformed JSON
            // leaves remoteConfig null instead of failing onCreate.
            if (extras.containsKey("isFromCta") && extras.getString("isFromCta").length() > 0) {
                try {
                    appState.remoteConfig = new JSONObject(extras.getString("isFromCta"));
                    new StringBuilder().append("Notification >>> DATA FROM CTA >> ").append(appState.remoteConfig);
                } catch (JSONException e) {
                    e.printStackTrace();
                    appState.remoteConfig = null;
                }
            }
        }
        final Uri appLinkData = pendingIntent.getData();
        Logger2.log(Logger2.tag, "App Link:::::::DATA:::::: >> " + appLinkData);
        new StringBuilder().append("onCreate: data......").append(appLinkData);
        new StringBuilder().append("onCreate: data......").append(Dashboard.mainHandler);
        // onCreate already runs on the UI thread, and runOnUiThread executes immediately on that
        // thread, so the deep link is handled synchronously here.
        runOnUiThread(() -> handleDeepLink(appLinkData));
        appState.logoResId = 0;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Created before the Facebook callback; onError later registers the callback with
        // LoginManager through this manager.
        this.callbackManager = CallbackManager.Factory.create();
        this.facebookLoginPending = false;
        try {
            // Takes a "SHA" (SHA-1) digest of each signing certificate and logs it Base64-encoded
            // (flag 0 is DEFAULT). Any failure is only logged through appState, and onCreate
            // continues.
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES
            );
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Logger2.log(
                        Logger2.tag,
                        "KEYYYYYYYYYY>>>>>>>>" + android.util.Base64.encodeToString(
                                md.digest(),
                                0
                        )
                );
            }
        } catch (PackageManager.NameNotFoundException e2) {
            appState.logException(e2);
            e2.printStackTrace();
        } catch (NoSuchAlgorithmException e3) {
            appState.logException(e3);
            e3.printStackTrace();
        } catch (Exception e4) {
            appState.logException(e4);
            e4.printStackTrace();
        }
        this.isLogoutRequested = getIntent().getBooleanExtra("Logout", false);
        // A missing noti_name extra gives an empty analytics tag.
        if (getIntent().getExtras() != null) {
            try {
                this.appState.analyticsTag = getIntent().getExtras().getString("noti_name", "");
            } catch (Exception e5) {
                appState.logException(e5);
                e5.printStackTrace();
            }
        }
        // A missing AddSocket extra reads as true.
        this.addSocketEnabled = getIntent().getBooleanExtra("AddSocket", true);
        // Whenever the current and saved usernames differ, ignoring case, the saved one is
        // overwritten with the current one, so the check below sees the current name.
        if (!PreferenceManager.getCurrentUsername().equalsIgnoreCase(PreferenceManager.getSavedUsername())) {
            PreferenceManager.setSavedUsername(PreferenceManager.getCurrentUsername());
        }
        // isYearEntered is set true only when no username is saved; nothing in onCreate sets it
        // back to false.
        if (PreferenceManager.getSavedUsername().length() <= 0) {
            this.isYearEntered = true;
        }
        appState.startIdleTimer();
        this.appState.isSending = false;
        this.isConnected = false;
        this.isCheckingDeepLink = false;
        setupViews();
        // continueFlow runs after the first layout pass, when view sizes are known. The listener
        // unregisters itself before that call.
        this.binding.firstRadio.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Login.this.binding.optionFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Login.continueFlow(Login.this);
            }
        });
        applyTextStyles();
        setupLayout();
        fetchDeferredAppLink();
        setupHandler();
        // onDestroy dismisses this LoadingDialog and sets the field to null.
        this.sessionManager = new LoadingDialog(this);
        appState.appContext.setHandler(uiHandler);
        // The thread-pool executor lets locale setup run in parallel with other AsyncTasks instead
        // of queuing on the default serial executor.
        new LocaleInitTask(Login.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        updateButtonVisibility(false, false, true);
        IntentFilter intentFilter = new IntentFilter();
        Objects.requireNonNull(appState);
        intentFilter.addAction("com.teenpattithreecardpoker.ON_REGISTERED");
        isBlocked = false;
        // A launch with PING_ERROR=true shows a long "Server Disconnected.." toast.
        if (this.getIntent().getBooleanExtra("PING_ERROR", false)) {
            Toast.makeText(this, "Server Disconnected..", Toast.LENGTH_LONG).show();
        }
        PreferenceManager.setLanguageCode(PreferenceManager.getLanguageCode());
        appState.registerActivity(this);
        AppUtils.setLanguage(Login.this, PreferenceManager.getLanguageCode());
        applyFontsAndTexts();
        // Assigned last in onCreate; onError registers this same object with LoginManager, so
        // later attempts report back here.
        facebookCallback = new FacebookCallback() {
            @Override
            public void onSuccess(Object o) {
                handleLoginResult((LoginResult) o);
            }

            public void handleLoginResult(final LoginResult loginResult) {
                // With a username already saved, the Graph request is skipped and callPendingCheck
                // runs instead.
                if (!PreferenceManager.getSavedUsername().isEmpty()) {
                    Login.callPendingCheck(Login.this);
                    Logger2.log("Login", "onSuccess:  CHECK VALID OR NOT ");
                    return;
                }
                // The request runs asynchronously and is limited to the id, name and email fields;
                // handleProfileResponse receives the result on completion.
                GraphRequest userAsyncRequest = GraphRequest.newMeRequest(
                        AccessToken.getCurrentAccessToken(),
                        (jSONObject, graphResponse) -> {
                            handleProfileResponse(loginResult, jSONObject, graphResponse);
                        }
                );
                final Bundle bundle = new Bundle();
                bundle.putString("fields", "id,name,email");
                userAsyncRequest.setParameters(bundle);
                userAsyncRequest.executeAsync();
            }

            private void handleProfileResponse(
                    final LoginResult loginResult,
                    JSONObject jsonResult,
                    GraphResponse graphResponse
            ) {
                Logger2.log("Login", "onSuccess: FACEBOOK LOGIN →  10 " + jsonResult.toString());
                try {
                    // The message is LoggingIn when there is no current activity or it is not
                    // visible, and socialmsg otherwise. If showing fails, the error is logged and
                    // processing continues. The dialog is hidden and the method returns only when
                    // the logging itself throws.
                    if (getAppConfig(Login.this).appContext.currentActivity == null || !getAppConfig(Login.this).appContext.currentActivity.isVisible()) {
                        getLoadingDialog(Login.this).show(getResources().getString(R.string.LoggingIn));
                    } else {
                        getLoadingDialog(Login.this).show(getResources().getString(R.string.socialmsg));
                    }
                } catch (Exception log3) {
                    try {
                        getAppConfig(Login.this).logException(log3);
                    } catch (Exception log4) {
                        Login.getAppConfig(Login.this).logException(log4);
                        try {
                            Login.getLoadingDialog(Login.this).stopAndHide();
                        } catch (Exception log5) {
                            getAppConfig(Login.this).logException(log5);
                        }
                        log4.printStackTrace();
                        return;
                    }
                }
                try {
                    // getString throws when id or name is absent. The outer catch then hides the
                    // dialog, and reportLogin is not called.
                    PreferenceManager.setFbUserId(jsonResult.getString("id"));
                    PreferenceManager.setFbName(jsonResult.getString("name"));
                    try {
                        // Email is optional. Without the key, the previously stored email is kept.
                        // If reading it throws, the stored email is set to empty.
                        if (jsonResult.has("email")) {
                            PreferenceManager.setFbEmail(jsonResult.getString("email"));
                        }
                    } catch (Exception log22) {
                        getAppConfig(Login.this).logException(log22);
                        log22.printStackTrace();
                        PreferenceManager.setFbEmail("");
                    }
                    PreferenceManager.setFbToken(loginResult.getAccessToken().getToken());
                    // These permission names go to reportLogin together with the stored id, name,
                    // email and token.
                    JSONArray array = new JSONArray();
                    array.put("public_profile");
                    array.put("user_friends");
                    array.put("email");
                    Login.this.reportLogin(
                            PreferenceManager.getFbUserId(),
                            PreferenceManager.getFbName(),
                            PreferenceManager.getFbEmail(),
                            PreferenceManager.getFbToken(),
                            array
                    );
                    // The pending flag is cleared only after reportLogin returns without throwing.
                    PreferenceManager.setFbPending(false);
                } catch (Exception log6) {
                    getAppConfig(Login.this).logException(log6);
                    try {
                        Login.getLoadingDialog(Login.this).stopAndHide();
                    } catch (Exception log7) {
                        getAppConfig(Login.this).logException(log7);
                    }
                    log6.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
                // Cancelling only hides the loading dialog; stored profile data is left unchanged.
                try {
                    getLoadingDialog(Login.this).stopAndHide();
                } catch (Exception log) {
                    getAppConfig(Login.this).logException(log);
                }
                Logger2.log(Logger2.tag, "Cancel::::::::::");
            }

            @Override
            public void onError(FacebookException error) {
                Logger2.log(Logger2.tag, "Error::::::::" + error.getMessage());
                // Requests data-access reauthorization and registers the same callback again, so
                // the next attempt reports back here.
                LoginManager instance = LoginManager.getInstance();
                instance.reauthorizeDataAccess(Login.this);
                instance.registerCallback(getCallbackManager(Login.this), getFacebookCallback(Login.this));
                try {
                    getLoadingDialog(Login.this).stopAndHide();
                } catch (Exception log) {
                    getAppConfig(Login.this).logException(log);
                }
                Logger2.log(Logger2.tag, "Error::::::::");
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each cleanup group has its own try, so a failure in one group does not skip the groups
        // after it.
        try {
            if (pollTimer2 != null) {
                pollTimer2.cancel();
            }
            if (pollTimer != null) {
                pollTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Dialog dialog = this.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            Dialog dialog2 = this.errorDialog;
            if (dialog2 != null && dialog2.isShowing()) {
                this.errorDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Setting backgrounds to 0 drops the drawables from these views, so they are not held
            // by views that outlive this point.
            binding.slider.setBackgroundResource(0);
            binding.containerFrame.setBackgroundResource(0);
            binding.submitButton.setBackgroundResource(0);
            binding.rightImage.setBackgroundResource(0);
            binding.firstRadio.setBackgroundResource(0);
            binding.thirdRadio.setBackgroundResource(0);
            binding.secondRadio.setBackgroundResource(0);
            binding.fourthRadio.setBackgroundResource(0);
            binding.fifthRadio.setBackgroundResource(0);
            binding.rootLayout.setBackgroundResource(0);
            binding.footerFrame.setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Dismissed and then set to null; on a second call, the null dereference is caught by
            // this try.
            sessionManager.dismiss();
            sessionManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.ctaJson = null;
            this.headerParams = null;
            this.extraParams = null;
        } catch (Exception e) {

        }
        try {
            // Called directly with TRIM_MEMORY_COMPLETE to run the activity's full trim path
            // during destroy.
            onTrimMemory(TRIM_MEMORY_COMPLETE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.addSocketEnabled = getIntent().getBooleanExtra("AddSocket", true);
        // Resets the block flag, so a new intent starts unblocked, as in onCreate.
        this.isBlocked = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.isCheckingNetwork = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A short-lived thread whose own handler schedules quitHandlerThread after 2000 ms. Each
        // resume starts a new one.
        HandlerThread handlerThread = new HandlerThread("splash_thread");
        handlerThread.start();

        Handler threadHandler = new Handler(handlerThread.getLooper());
        threadHandler.postDelayed(() -> quitHandlerThread(handlerThread), 2000);

        this.isCheckingNetwork = false;
        // Cleared before openDashboard runs, so a resume triggered by that call does not open it
        // again.
        if (this.openDashboardOnResume) {
            this.openDashboardOnResume = false;
            openDashboard();
        }
        Logger2.log(Logger2.tag, "_DDDDDD onResume Login ");
        try {
            // Logging behaviours are added on every resume, and both session hints are reset to
            // empty each time.
            FacebookSdk.setIsDebugEnabled(false);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.REQUESTS);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.INCLUDE_RAW_RESPONSES);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.DEVELOPER_ERRORS);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.GRAPH_API_DEBUG_INFO);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.GRAPH_API_DEBUG_WARNING);
            PreferenceManager.setSessionHint("");
            PreferenceManager.setSessionHint2("");
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }
        try {
            // NoClassDefFoundError is caught on its own, so a missing Facebook class does not stop
            // the rest of onResume.
            runOnUiThread(() -> activateFacebookApp());
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (Exception e) {
            appState.logException(e);

            e.printStackTrace();
        }
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(this);
            logger.logEvent("fb_success");

            try {
                // The app-link data and extras checks each have their own try, so one failing does
                // not skip the other. The outer catch of Error covers failures while creating the
                // logger.
                if (AppLinks.getAppLinkData(getIntent()) != null) {
                    logger.logEvent("onResume 2");
                    Logger2.log(Logger2.tag, "App Link:::: getAppLinkData: " + AppLinks.getAppLinkData(getIntent()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (AppLinks.getAppLinkExtras(getIntent()) != null) {
                    logger.logEvent("onResume 3");
                    Logger2.log(Logger2.tag, "App Link::::: getAppLinkExtras: " + AppLinks.getAppLinkExtras(getIntent()));
                }
            } catch (Exception e) {
                appState.logException(e);
                e.printStackTrace();
            }
        } catch (Error error) {
            error.printStackTrace();
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }
        AppUtils.setLanguage(Login.this, PreferenceManager.getLanguageCode());
        appState.appContext.setHandler(uiHandler);
        appState.appContext.activity = this;
        // On any run except the first, openMaintenance(1) is called on every resume.
        if (!PreferenceManager.isFirstRun()) {
            openMaintenance(1);
        }
        try {
            // eventCategory is parsed as an int and shown through formatChipsShort with a leading
            // space. A non-numeric value such as "abc" throws, and the catch shows the raw "abc"
            // without the space.
            if (!appState.eventCategory.equalsIgnoreCase("")) {
                this.binding.fourthText.setText(String.format(" %s", new Object[]{appState.formatChipsShort(Integer.parseInt(appState.eventCategory))}));
            }
        } catch (Exception e2) {
            appState.logException(e2);
            e2.printStackTrace();
            try {
                binding.fourthText.setText(appState.eventCategory);
            } catch (Exception e) {
                appState.logException(e);
                e2.printStackTrace();
            }
        }

        // Runs on the thread pool every resume, so usage reporting is retried on each return to
        // this screen.
        new AutomatedUsageTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        // Clears all notifications this app has posted once the screen has resumed; a failure is
        // only logged.
        try {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        } catch (Exception e22) {
            appState.logException(e22);
            e22.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
