/*
 * Login screen that fetches a JSON server config, decides whether an age check is needed, and
 * sends analytics events along the way. The constructor builds delayedTask. That task records the
 * network type and OS release, fetches and parses the config over HTTP, copies its values into the
 * object returned by getAppConfig, and updates PreferenceManager counters. It then either shows
 * the birth month and year dialog or applies the config directly. Any failure ends in the
 * maintenance screen. The static helpers forward to instance methods so the Runnable can reach
 * them through a Login reference, while the private senders build GaeRequest payloads for
 * EventSender.
 */
package com.miraria;

import app.bets.GaeRequest;
import android.app.Dialog;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.applinks.AppLinkData;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;

import app.ui.binding.OptionsFormBinding;

import app.base.BaseActivity;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;
import utils.EventSender;
import utils.LoadingDialog;
import utils.AppSession;
import android.graphics.Typeface;
import android.os.HandlerThread;
import android.widget.EditText;
import android.widget.RadioButton;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimerTask;
import ui.ViewUtils;
import utils.ApiKeys;
import android.os.Message;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.Toast;
import utils.ConnectionHub;
import utils.IdConstants;
import utils.Logger2;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Patterns;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import com.facebook.appevents.AppEventsLogger;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;
import utils.CryptoUtils;
import utils.DeviceMemory;
import android.os.CountDownTimer;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import effects.ViewExitAnimator;
import utils.LocaleUtils;
import utils.PayloadUtils;
import ads.Advertisement;
import android.content.ActivityNotFoundException;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.Objects;
import org.json.JSONArray;
import com.welritia.kgen.utilities.Logger;
import java.util.regex.Matcher;
import session.AccountState;
import utils.AppUtils;
import utils.ConfigStore;
import android.app.NotificationManager;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import androidx.databinding.DataBindingUtil;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.LoggingBehavior;
import com.facebook.bolts.AppLinks;
import com.facebook.login.LoginResult;
import com.google.ads.conversiontracking.AdWordsAutomatedUsageReporter;
import audiocall.AudioCallManager;
import utils.CrashHandler;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * Activity that also serves as the click listener for its views; the boolean fields below track
 * which login steps have happened and start false, except addSocketEnabled and animationEnabled.
 */
public class Login extends BaseActivity implements View.OnClickListener {

    private String cachedText;
    /**
     * Posted to handler by startServerConnection. It must be assigned before that call.
     */
    Runnable delayedTask;

    /**
     * Fires the ripple every 1500 ms after a 1000 ms delay; it runs on its own timer thread and
     * posts each ripple to the UI thread.
     */
    /**
     * Drives the slider animation; initComponents cancels any previous instance before scheduling
     * a new one.
     */
    Timer pollTimer, pollTimer2;
    String apiKey;
    String socketHost;
    String socketPort;
    JSONObject responseData;
    /**
     * Shared configuration holder whose messageCodes, keys, tokens and timing fields are read and
     * written throughout the handler.
     */
    private C appState;
    private CallbackManager callbackManager;
    /**
     * Loader hidden by stopAndHide on most failure paths; one path checks it for null, the others
     * wrap the call in try/catch so a failure is logged and the handler goes on.
     */
    private LoadingDialog sessionManager;
    private Dialog sDialog;
    private Dialog tDialog;
    private String[] spinnerItems;
    private FacebookCallback facebookCallback;
    private AppSession configSecondaryString;
    private Handler handler;
    /**
     * Static, so the handler that setupHandler last created is shared by every instance of this
     * class.
     */
    /**
     * Static handler that both onCreate and onResume hand to appState.appContext.setHandler, so
     * the shared context always points at the current handler value.
     */
    public static Handler uiHandler;
    private String pendingMessage;
    private Dialog infoDialog;
    private TextView messageText;
    private Group buttonGroup;
    private Button submitButton;
    private Spinner monthSpinner;
    /**
     * Generated view binding; the handler uses it for the check boxes, fourthText, containerFrame
     * and submitButton.
     */
    OptionsFormBinding binding;
    private Spinner yearSpinner;
    private boolean addSocketEnabled = true;
    private boolean animationEnabled = true;
    /**
     * Set once startSocketConnection has asked to connect, so later calls don't open a second
     * connection while this instance lives.
     */
    private boolean isBlocked = false;
    private boolean isRetrying = false;
    /**
     * Mirrors the success flag of the latest loginResponse message; stays unchanged if that
     * payload fails to parse.
     */
    private boolean facebookActive = false;
    /**
     * When true, splashScreen persists the request, hides the footer and runs its countdown with
     * zero length so the continuation is not delayed.
     */
    public boolean deleteRequested = false;
    /**
     * Set by message 1070; headerParams holds that message's payload when it parses.
     */
    private boolean facebookLoginPending = false;
    long lastAttemptTime = 0;
    /**
     * Slider progress counter that runs from 0 up to 200. It is changed on the timer thread and
     * wraps back to 0 at the end of each cycle.
     */
    /**
     * Per-instance guard flags follow. Each one-shot event checks its flag and sets it before
     * sending, so it goes out at most once per activity instance.
     */
    int attemptCount = 0;
    private final boolean enabledFlag = false;
    private final String logTag = "MyFirebaseMsgService : ";
    /**
     * Static, so the value is shared by every Login instance and survives the activity being
     * recreated.
     */
    /**
     * Static; updateAppVersion sets it to 602 together with the version string.
     */
    public static int retryCount;

    /**
     * Set to "1f" by the containerFrame click and to "1g" by the submitButton click, before each
     * login attempt starts.
     */
    String loginType = "1";
    private long eventCounter = 0;

    String productionUrl = System.getProperty("server.url", "https://tables.cardhost.example");
    String devUrl = "https://tables-dev.cardhost.example:3000";
    String deviceToken = "https://tables.cardhost.example:5010";
    /**
     * Holds the JSON text of response.data.<dataKey> from the last config response; it is left
     * unchanged when that path is missing.
     */
    private String deepLinkData = "";
    /**
     * These start as empty objects rather than null, so they can be read or added to before any
     * response arrives.
     */
    private JSONObject userData = new JSONObject();
    private JSONObject loginParams = new JSONObject();
    private JSONObject serverConfig = new JSONObject();
    private boolean isLoading = false;
    /**
     * Static and empty until set elsewhere; delayedTask copies it into country2 on every run.
     */
    /**
     * Compared through parseVersion in readConfig and chooseServer, so its value decides both the
     * config decoding path and whether an update check runs.
     */
    /**
     * Installed version as decimal text, compared as a float in checkAppVersion; empty until
     * updateAppVersion runs.
     */
    /**
     * Appended after "v=" in the chooseServer query. While it is empty the query ends in a bare
     * "v=".
     */
    public static String appVersion = "";
    /**
     * Set to SystemClock.elapsedRealtime() when a 1104 reply carries a username.
     */
    /**
     * SystemClock.elapsedRealtime of the last accepted debounced click. All four debounced views
     * share it, so a click on one blocks the others for 2000 ms.
     */
    long lastClickTime = 0;

    private boolean isConnected = false;
    /**
     * Becomes true once a language is picked or a guest login runs, so the language event in the
     * guest path is logged at most once.
     */
    private boolean isSplashShown = false;
    /**
     * Sent as the user-name field of the guest "SP" request in loginAsGuest.
     */
    private String guestId = "";

    /**
     * Guards the guest login timing event so it is sent at most once per activity instance.
     */
    private boolean isGuest = false;
    /**
     * Raw strings from the age dialog; verifyAge parses both as integers, and a failed parse is
     * handled as underage.
     */
    private String birthMonth = "";
    private boolean guestLoginRequested = false;
    private boolean isAccountLinked = false;
    /**
     * Must be true, together with a live connection, before any splash continuation sends the
     * standard event.
     */
    private boolean isYearEntered = false;
    /**
     * When set, the splash continuation shows the right image without replaying the slide-up
     * animation.
     */
    private boolean isAgeVerified = false;

    private boolean ageConfirmed = false;

    private boolean isLogoutRequested = false;
    private boolean dashboardOpened = false;
    private boolean isPaused = false;
    private boolean socketConnected = false;

    private String birthYear = "";

    /**
     * Chooses the channel reported by sendTimedEvent: clickedChannel when true, defaultChannel
     * otherwise.
     */
    private boolean clickHandled = false;

    /**
     * Raised by checkAppVersion when a guest with auto-login enabled has not yet seen the login
     * options.
     */
    /**
     * When true, picking a language marks the session closed and shows the login buttons again
     * through updateButtonVisibility(true, true, false).
     */
    private boolean autoLogin = false;
    /**
     * Once-only guard: the first splash continuation that finds the connection up and
     * isYearEntered set flips it and sends the standard event, and later continuations skip the
     * send.
     */
    private boolean autoLogin2 = false;

    // ---- fields first declared in Login.2 ----

    private boolean autoLoginEnabled = false;

    /**
     * Holds the age dialog, which showConfirmDialog creates once and then reuses; verifyAge
     * dismisses it when the age check passes.
     */
    private Dialog progressDialog;

    /**
     * Despite its name, it holds the loading-hint strings from R.array.loading_messages shown
     * under the slider.
     */
    private String[] permissionList;

    private String lastScreen;

    private Dialog loadingDialog;

    private boolean guestLoginPending;
    private boolean loginInProgress;
    private boolean termsAccepted;

    private JSONObject loginRequest;
    JSONObject loginResponse;

    private TextView messageView;
    private Group ageGroup;

    // ---- fields first declared in Login.3 ----
    private JSONObject extraParams;

    private JSONObject ctaJson;
    private JSONObject headerParams;
    private boolean isCheckingDeepLink;

    // ---- fields first declared in Login.4 ----
    private CallbackManager mFbCallbackManager;
    private String message;
    private String connection;
    private Button confirmButton;
    String userName;
    private boolean isDaily;
    private JSONObject configJson;
    private boolean showQr;
    private boolean isDebug;
    private boolean isBonusStatus;
    private boolean isMonthSelected;
    private boolean isGameConfigured;
    private boolean isGetConfig;
    private boolean clickable;
    private boolean isNeutral;

    // ---- fields first declared in Login.5 ----
    /**
     * While true, openDashboard only sets isCheckingDeepLink and returns, so the dashboard call
     * has to be made again once the check ends.
     */
    /**
     * Set true in onPause and false in onResume, so within this class it is true exactly while the
     * activity is paused.
     */
    private boolean isCheckingNetwork;

    // ---- fields first declared in Login.6 ----
    private String chooseServerUrl;
    private boolean facebookEnabled;
    private boolean loginTimingSent;
    private boolean trackLoginTiming;
    private boolean loginEventSent;
    public boolean finishRequested;

    // ---- fields first declared in Login.7 ----
    /**
     * Static, so it outlives the activity; applyConfigResponse copies it into appState.gameName
     * only when gameName is still null.
     */
    public static String appVersionName = "";
    private JSONObject loginJson;

    // ---- fields first declared in Login.8 ----
    /**
     * openDashboardOnResume is a one-shot flag: the next onResume clears it before calling
     * openDashboard, so the dashboard opens once per setting.
     */
    private boolean openDashboardOnResume;
    Runnable pendingRunnable;

    /**
     * The constructor only builds delayedTask; nothing is fetched until that Runnable is run.
     */
    public Login() {
        // Fetches the server config, then either connects or asks for the age check.
        this.delayedTask = new Runnable() {
            // Opens maintenance with mode 1; it runs through runOnUiThread when no config fetch is
            // made.
            private void openMaintenanceScreen() {
                Login.this.openMaintenance(1);
            }

            // Shows the confirm dialog built from the fetched config and then the date dialog with
            // the given message; the caller posts it with runOnUiThread so both dialogs are
            // created on the UI thread.
            private void loginAndShowError(JSONObject config, String proto, String host, String port, String message) {
                Login.handleLoginResponse(Login.this, config, proto, host, port);
                Login.showErrorMessage(Login.this, message);
            }

            private void showButtons() {
                Login.this.updateButtonVisibility(true, true, false);
            }

            // Only when no session is active, this posts showButtons 100 ms later; the no-argument
            // Handler binds to the looper of the thread it is built on, here the UI thread.
            private void retryLater() {
                if (!PreferenceManager.isSessionActive()) {
                    new Handler().postDelayed(() -> showButtons(), 100L);
                }
            }

            // The blocking HTTP call here means this must not run on the main thread, where
            // Android throws NetworkOnMainThreadException; UI work is handed back through
            // runOnUiThread.
            @Override
            public void run() {
                Login login = Login.this;
                try {
                    ConnectivityManager connectivityManager =
                            (ConnectivityManager) login.getSystemService(CONNECTIVITY_SERVICE);
                    // Kept in its own try block so that a device with no mobile interface, where
                    // getNetworkInfo can return null, only logs the error instead of aborting the
                    // fetch.
                    try {
                        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Login.getAppConfig(Login.this).logException(e);
                    }
                    // Unlike the mobile lookup, this one is unguarded, so an exception here goes
                    // to the outer catch and the maintenance screen.
                    NetworkInfo.State wifiState =
                            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                    // promoText becomes "WIFI" only while Wi-Fi is connected or connecting;
                    // otherwise its earlier value stays.
                    if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
                        Login.getAppConfig(Login.this).promoText = "WIFI";
                    }
                    Login.getAppConfig(Login.this).country2 = Login.appVersion;
                    Login.getAppConfig(Login.this).adImageUrl = Build.VERSION.RELEASE;
                    new StringBuilder().append("CHECK NETWORK TYPE : ").append(Login.getAppConfig(Login.this).promoText);
                    JSONObject response = new JSONObject();
                    // The config is fetched only while adClickUrl is empty; if it already holds a
                    // value, the else branch opens maintenance instead.
                    if (Login.getAppConfig(Login.this).adClickUrl.isEmpty()) {
                        try {
                            HttpURLConnection httpURLConnection = (HttpURLConnection)
                                    new URL(Login.this.chooseServerUrl).openConnection();
                            utils.Logger2.log("response====> ", httpURLConnection.getResponseMessage());
                            utils.Logger2.logRequest("acmanager", "run",
                                    "response====> " + httpURLConnection.getResponseMessage());
                            // Only a 200 response is read; any other status, or an exception
                            // caught just below, leaves response as an empty object. The
                            // getString("proto") call then throws, and the outer catch opens
                            // maintenance.
                            if (httpURLConnection.getResponseCode() == 200) {
                                response = Login.readResponseStream(Login.this, httpURLConnection.getInputStream());
                            }
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        utils.Logger2.log(utils.Logger2.tag, "DATA::::::::::" + response.toString());
                        // Parsing the text again gives config its own copy, which the lambdas
                        // below capture.
                        JSONObject config = new JSONObject(response.toString());
                        utils.Logger2.logTimeFlow("HTTP CALL RESPONCE RECEIVED");
                        // proto, port, host, AFDNV and AV are read with getString or getBoolean,
                        // so a missing key throws; the optLong and optString reads fall back to 0
                        // or an empty string.
                        String proto = config.getString("proto");
                        String port = config.getString("port");
                        String host = config.getString("host");
                        Login.getAppConfig(Login.this).eventCategory =
                                config.getString(Login.getAppConfig(Login.this).keys.eventCategoryKey);
                        Login.getAppConfig(Login.this).lastAdTime =
                                config.getLong(Login.getAppConfig(Login.this).keys.eventCategoryKey);
                        Login.getAppConfig(Login.this).countdownSeconds =
                                config.optLong(Login.getAppConfig(Login.this).keys.countdownKey);
                        Login.getAppConfig(Login.this).afStatus =
                                config.optString(Login.getAppConfig(Login.this).keys.afStatusKey);
                        Login.getAppConfig(Login.this).adType = config.optString("ENC_KEY");
                        Login.getAppConfig(Login.this).cipherKey = new byte[16];
                        utils.Logger2.log(utils.Logger2.tag,
                                "DATA::::::::::KEY" + (Login.getAppConfig(Login.this).adType.isEmpty() ? "" : " [hidden]"));
                        // True only when the key is present and holds true; has() is checked first
                        // because getBoolean throws on a missing key.
                        Login.getAppConfig(Login.this).watcherCountFlag =
                                config.has("watcher_count_flag") && config.getBoolean("watcher_count_flag");
                        utils.Logger2.log(utils.Logger2.tag,
                                "Socket ip: " + Login.getAppConfig(Login.this).adClickUrl);
                        Login.getAppConfig(Login.this).isOffline = config.getBoolean("AFDNV");
                        Login.getAppConfig(Login.this).gameName = Login.getAppConfig(Login.this).latestVersion = config.getString("AV");
                        // Counts parsed configs across launches; the age check below treats a
                        // count above 1 as a repeat fetch.
                        PreferenceManager.setConfigFetchCount(PreferenceManager.getConfigFetchCount() + 1);
                        // This try block is separate, so a failure in the game, timestamp or event
                        // steps is logged and the age decision still runs.
                        try {
                            if (config.has(Login.getAppConfig(Login.this).keys.currentGameKey)) {
                                Login.getAppConfig(Login.this).isReady = true;
                                Login.getAppConfig(Login.this).currentGame = config.getString(Login.getAppConfig(Login.this).keys.currentGameKey);
                                PreferenceManager.setCurrentGame(Login.getAppConfig(Login.this).currentGame);
                                Login.getAppConfig(Login.this).afId = config.getString(Login.getAppConfig(Login.this).keys.afIdKey);
                                // If the config has no timestamp, the stored value is incremented
                                // instead; a server value of 41 is saved as 42.
                                if (config.has(Login.getAppConfig(Login.this).keys.timestampKey)) {
                                    Login.getAppConfig(Login.this).timestamp = config.getLong(Login.getAppConfig(Login.this).keys.timestampKey);
                                }
                                Login.getAppConfig(Login.this).timestamp = Login.getAppConfig(Login.this).timestamp + 1L;
                                PreferenceManager.setTimestamp(Login.getAppConfig(Login.this).timestamp);
                                try {
                                    // Each send is wrapped on its own, so a failed flush still
                                    // lets sendUtmData run.
                                    Login.getAppConfig(Login.this).flushPendingEvents();
                                } catch (Exception e) {
                                    Login.getAppConfig(Login.this).logException(e);
                                    e.printStackTrace();
                                }
                                try {
                                    Login.getAppConfig(Login.this).sendUtmData();
                                } catch (Exception e) {
                                    Login.getAppConfig(Login.this).logException(e);
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            Login.getAppConfig(Login.this).logException(e);
                            e.printStackTrace();
                        } catch (Exception e) {
                            Login.getAppConfig(Login.this).logException(e);
                            e.printStackTrace();
                        }
                        // The dialog path needs SBDP true plus either afStatus equal to 1, or the
                        // age check not yet passed with afStatus absent or a fetch count above 1.
                        // For example, SBDP true, no afStatus key and a first pass shows the
                        // dialog; SBDP false always takes the else branch.
                        if (config.has("SBDP") && config.optBoolean("SBDP") && ((config.has(Login.getAppConfig(Login.this).keys.afStatusKey) && config.optInt(Login.getAppConfig(Login.this).keys.afStatusKey) == 1) ||
                                (!PreferenceManager.isAgeGatePassed() && (!config.has(Login.getAppConfig(Login.this).keys.afStatusKey) || PreferenceManager.getConfigFetchCount() > 1)))) {
                            if (config.has("SBDP") && config.optBoolean("SBDP")) {
                                login.runOnUiThread(() -> loginAndShowError(config, proto, host, port,
                                        "This app requires you to be 18 years or older to enter. \n Please enter your Month of Birth & Year in the fields \n below in order to continue."));
                            } else {
                                Login.applyServerConfigFor(Login.this, config, proto, host, port);
                            }
                        } else {
                            // Once set, later fetches reach the dialog only when SBDP is true and
                            // afStatus equals 1.
                            PreferenceManager.setAgeGatePassed(true);
                            Login.applyServerConfigFor(Login.this, config, proto, host, port);
                        }
                    } else {
                        response.put("m_mode", false);
                        login.runOnUiThread(() -> openMaintenanceScreen());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (Login.getAppConfig(Login.this).appContext.getActivity() != null) {
                        Login.this.openMaintenance(1);
                    }
                }
                // Runs after both the success and the failure paths, so a missing session always
                // leads to the buttons being shown again.
                login.runOnUiThread(() -> retryLater());
            }
        };
    }

    /**
     * sessionDuration holds an elapsedRealtime start value until this converts it to a length, for
     * example a start at 10000 and now 25000 gives 15000. The sessionFlushed guard makes this
     * happen once, because a second subtraction would corrupt the value.
     */
    private void flushSessionDuration() {
        try {
            if (!appState.sessionFlushed) {
                appState.sessionDuration = SystemClock.elapsedRealtime() - appState.sessionDuration;
                appState.sessionFlushed = true;
                appState.postScreenEvent(appState.keys.screenName, appState.sessionDuration);
            }
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }
    }

    private void reconnectToServer() {
        appState.appContext.connect();
    }

    private void initLoginState() {
        saveLastLoginTime();
    }

    // Re-enables the controls that checkForUpdate disabled, for an optional update.
    private void clearUpdateState() {
        binding.containerFrame.setEnabled(true);
        binding.submitButton.setEnabled(true);
    }

    private boolean isUpdateValid() {
        return parseVersion(appState.latestVersion) > parseVersion(appVersion);
    }

    void continueLogin() {
        startSocketConnection();
    }

    private void applyFontsAndTexts() {
        initComponents();
    }

    /**
     * Each static helper below only forwards to an instance member of the given Login.
     */
    static void callPendingCheck(Login login) {
        login.sendSessionEvent();
    }

    /**
     * Stores the given string as birthMonth.
     */
    static void setSessionToken(Login login, String token) {
        login.birthMonth = token;
    }

    /**
     * Stores the given string as birthYear.
     */
    static void setPendingToken(Login login, String pendingToken) {
        login.birthYear = pendingToken;
    }

    static void sendStdEventFor(Login login) {
        login.sendStdEvent();
    }

    static void handleLoginResponse(Login login, JSONObject requestPayload, String proto, String host, String port) {
        login.showConfirmDialog(requestPayload, proto, host, port);
    }

    static void flushSessionDurationFor(Login login) {
        login.flushSessionDuration();
    }

    /**
     * delayedTask uses this to turn the HTTP body into the JSONObject it then parses.
     */
    static JSONObject readResponseStream(Login login, InputStream inputStream) {
        return login.readConfig(inputStream);
    }

    /**
     * Declares JSONException so that missing keys propagate to the caller's catch block.
     */
    static void applyServerConfigFor(Login login, JSONObject config, String proto, String host, String port) throws JSONException {
        login.chooseServer(config, proto, host, port);
    }

    static void showErrorMessage(Login login, String message) {
        login.showBirthDatePicker(message);
    }

    static C getAppConfig(Login login) {
        return login.appState;
    }

    static C appStateOf(Login login) {
        return login.appState;
    }

    static LoadingDialog getLoadingDialog(Login login) {
        return login.sessionManager;
    }

    static String[] getPermissionList(Login login) {
        return login.permissionList;
    }

    static CallbackManager getCallbackManager(Login login) {
        return login.callbackManager;
    }

    static FacebookCallback getFacebookCallback(Login login) {
        return login.facebookCallback;
    }

    static void setAutoLogin(Login login, boolean autoLogin) {
        login.autoLogin = autoLogin;
    }

    /**
     * The sequence is incremented before use, so the first event carries 1. Latency is divided by
     * 1000 and rounded, so 2600 becomes 3. This variant sends playerId and an empty device id.
     */
    private void sendTimedStdEvent(long l) {
        try {
            GaeRequest request;
            request = new GaeRequest();
            request.setDuration(appState.eventSequence += 1L);
            request.setAppVersion(appState.currentGame);
            request.setRetryCount(appState.nextRetryCount());
            request.setLatency(Math.round(l / 1000.0F));
            request.setGameId(appState.keys.gameId);
            request.setUserId(appState.keys.playerId);
            request.setDeviceId("");
            request.setChannel("");
            request.setSign("");
            EventSender.sendEvent(request.toBaseJson(), "STD");
        } catch (Exception e) {
            e.printStackTrace();
            appState.logException(e);
        }
    }

    /**
     * Same payload as sendTimedStdEvent, but with zero latency, userId and deviceId. The sequence
     * is bumped before the request is built, so it stays advanced even if sending throws.
     */
    private void sendStdEvent() {
        try {
            appState.eventSequence += 1L;
            GaeRequest request = new GaeRequest();
            request.setAppVersion(appState.currentGame);
            request.setDuration(appState.eventSequence);
            request.setRetryCount(appState.nextRetryCount());
            request.setLatency(0L);
            request.setGameId(appState.keys.gameId);
            request.setUserId(appState.keys.userId);
            request.setDeviceId(appState.keys.deviceId);
            request.setChannel("");
            request.setSign("");
            EventSender.sendEvent(request.toBaseJson(), "STD");
        } catch (Exception e) {
            e.printStackTrace();
            appState.logException(e);
        }
    }

    /**
     * The deferred link result arrives later in onDeferredLink; if starting the fetch throws,
     * deferredLink is reset to an empty string so later reads still get a value.
     */
    private void fetchDeferredAppLink() {
        try {
            AppLinkData.fetchDeferredAppLinkData(this,
                    this::onDeferredLinkFetched);
        } catch (Exception e) {
            e.printStackTrace();
            appState.deferredLink = "";
        }
    }

    /**
     * Due when more than 24 hours of wall-clock time have passed since the stored check time; any
     * error returns false, so the check is skipped rather than repeated.
     */
    private boolean isDailyCheckDue() {
        try {
            // More than one day since the last check
            return System.currentTimeMillis() - PreferenceManager.getLastCheckTime() > 86400000L;
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Labels and the submit button get the bold font, while the radio buttons only get white text;
     * the colors come from UiResourceIds through getResources.
     */
    private void applyTextStyles() {
        binding.secondText.setTypeface(appState.boldFont);
        binding.secondText.setTextColor(getResources().getColor(R.color.labelText));

        binding.thirdText.setTypeface(appState.boldFont);
        binding.thirdText.setTextColor(getResources().getColor(R.color.labelText));

        binding.fifthText.setTypeface(appState.boldFont);
        binding.fifthText.setTextColor(getResources().getColor(R.color.labelText));

        binding.sliderValueLabel.setTypeface(appState.boldFont);
        binding.sliderValueLabel.setTextColor(Color.WHITE);

        binding.submitButton.setTypeface(appState.boldFont);
        binding.submitButton.setTextColor(Color.WHITE);

        binding.sliderLabel.setTypeface(appState.boldFont);
        binding.sliderLabel.setTextColor(getResources().getColor(R.color.labelText));

        binding.rippleLabel.setTextColor(getResources().getColor(R.color.accentText));

        binding.firstRadio.setTextColor(Color.WHITE);
        binding.thirdRadio.setTextColor(Color.WHITE);
        binding.fourthRadio.setTextColor(Color.WHITE);
        binding.fifthRadio.setTextColor(Color.WHITE);
    }

    // ---- from Login.2 ----
    /*
     * Runs the login screen: it loads fonts into the shared appState, sets up the option views and a
     * repeating ripple, and sends login events through EventSender. Guest logins send an "SP" event,
     * returning users a "CUVN" event, and returning users with an expired Facebook data grant go
     * through reauthorization first. Server replies come back through the static uiHandler, which
     * setupHandler registers with appState.appContext. A birth month/year dialog gates play until
     * verifyAge passes, and a deferred app link can supply an id. Most state lives in the shared
     * appState (type C), so values set here, such as campaignCode, screen timers and sessionClosed,
     * are seen by other screens.
     */
    /**
     * Listens for clicks on both option labels, which setupViews registers with this as the listener.
     */


    /**
     * The font loads must run first, because the setTypeface calls below read appState.boldFont
     * and would get whatever value was there before.
     */
    private void setupViews() {
        C c = appState;
        c.boldFont = Typeface.createFromAsset(getAssets(), c.fontPathDefault);

        C c2 = appState;
        c2.bodyFont = Typeface.createFromAsset(getAssets(), c2.fontPathHindi);
        C c3 = appState;
        c3.fontRegular = Typeface.createFromAsset(getAssets(), c3.fontPathMarathi);

        C c4 = appState;
        c4.typeface = Typeface.createFromAsset(getAssets(), c4.fontAller);

        C c5 = appState;
        c5.customFont = Typeface.createFromAsset(getAssets(), c5.fontMontserrat);

        // Touches on the option frame go to onTouchClearFields.
        binding.optionFrame.setOnTouchListener((view, event) -> onTouchClearFields(view, event));

        binding.firstOptionLabel.setTypeface(appState.boldFont);
        binding.secondOptionLabel.setTypeface(appState.boldFont);
        binding.firstText.setTypeface(appState.boldFont);

        // Both boxes are checked before their listeners are attached, so this first setChecked
        // call does not trigger onAutoLoginChanged or onRememberChanged.
        binding.secondCheckBox.setChecked(true);
        binding.firstCheckBox.setChecked(true);

        binding.firstCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoLoginChanged(buttonView, isChecked));

        binding.secondCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onRememberChanged(buttonView, isChecked));

        ViewUtils.withClickEffect(binding.secondOptionLabel).setOnClickListener(this);
        ViewUtils.withClickEffect(binding.firstOptionLabel).setOnClickListener(this);

        binding.fourthText.setTypeface(appState.boldFont);
        binding.fourthText.setTextColor(getResources().getColor(R.color.loginTextColor));

        binding.footerLayout.setVisibility(View.GONE);
        binding.rightImage.setVisibility(View.INVISIBLE);

        binding.rippleLabel.setTypeface(appState.boldFont);
        binding.firstRadio.setTypeface(appState.boldFont);
        binding.thirdRadio.setTypeface(appState.boldFont);
        binding.fourthRadio.setTypeface(appState.boldFont);

        // The container and submit button start out disabled; code outside this method has to
        // enable them.
        binding.containerFrame.setEnabled(false);
        binding.submitButton.setEnabled(false);

        binding.slider.setProgress(0);
        binding.slider.setMax(200);
        // The slider runs from 0 to 200, and its touches go to onTouchIgnore.
        binding.slider.setOnTouchListener((v, event) -> onTouchIgnore(v, event));

        try {
            // measure(0, 0) measures with unspecified bounds, so the measured width and height are
            // known even before layout; the centre below is the current left/top plus half of that
            // size, taken once.
            binding.rippleButton.measure(0, 0);

            final float centerX = binding.rippleButton.getLeft() + binding.rippleButton.getMeasuredWidth() / 2f;
            final float centerY = binding.rippleButton.getTop() + binding.rippleButton.getMeasuredHeight() / 2f;

            // Repeats the ripple at the button's centre while the screen is open.
            pollTimer = new Timer();
            pollTimer.schedule(new TimerTask() {
                private void showRippleAt(final float x, final float y) {
                    // Skips the ripple once the activity is finishing, since the timer keeps
                    // posting after the screen starts to close.
                    if (!isFinishing()) {
                        try {
                            binding.rippleButton.startRipple(x, y);
                        } catch (Exception e) {
                            Login.appStateOf(Login.this).logException(e);
                        }
                    }
                }

                @Override
                public void run() {
                    runOnUiThread(() -> showRippleAt(centerX, centerY));
                }
            }, 1000, 1500);
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }

        // Runs whether or not the ripple setup succeeded.
        scheduleClickListeners();
    }

    /**
     * Shows or hides the slider, its label and the header image together. Hiding uses GONE, so
     * they give up their layout space.
     */
    private void setPanelVisible(final boolean visible) {
        if (visible) {
            binding.sliderLabel.setVisibility(View.VISIBLE);
            binding.headerImage.setVisibility(View.VISIBLE);
            binding.slider.setVisibility(View.VISIBLE);
        } else {
            binding.sliderLabel.setVisibility(View.GONE);
            binding.headerImage.setVisibility(View.GONE);
            binding.slider.setVisibility(View.GONE);
        }
    }

    /**
     * Appends "&key=value" for each tracking value that is not empty, so the url passed in must
     * already contain a query. The only encoding done is turning spaces into %20 at the end; for
     * example, a model "A 1" is sent as "A%201". Every getter used here must return a non-null
     * string, or equalsIgnoreCase throws.
     */
    private String buildQueryParams(String url) {
        if (appState.blinkStarted) {
            url = url + "&" + appState.keys.storeKey + "=xiomi";
        }
        if (!PreferenceManager.getReferrer().equalsIgnoreCase("")) {
            url = url + "&" + appState.keys.referrerKey + "=" + PreferenceManager.getReferrer();
        }
        if (!PreferenceManager.getSource().equalsIgnoreCase("")) {
            url = url + "&" + appState.keys.sourceKey + "=" + PreferenceManager.getSource();
        }
        if (!PreferenceManager.getMedium().equalsIgnoreCase("")) {
            url = url + "&" + appState.keys.mediumKey + "=" + PreferenceManager.getMedium();
        }
        if (!PreferenceManager.getCampaignName().equalsIgnoreCase("")) {
            url = url + "&" + appState.keys.campaignNameKey + "=" + PreferenceManager.getCampaignName();
        }
        if (!PreferenceManager.getContent().equalsIgnoreCase("")) {
            url = url + "&" + appState.keys.contentKey + "=" + PreferenceManager.getContent();
        }
        if (!appState.versionName.equalsIgnoreCase("")) {
            url = url + "&" + appState.keys.versionKey + "=" + appState.versionName;
        }
        if (!appState.adImageUrl.equalsIgnoreCase("")) {
            url = url + "&" + appState.keys.adImageKey + "=" + appState.adImageUrl;
        }
        if (!appState.promoText.equalsIgnoreCase("")) {
            url = url + "&" + appState.keys.promoKey + "=" + appState.promoText;
        }
        if (!Locale.getDefault().getLanguage().equalsIgnoreCase("")) {
            url = url + "&" + appState.keys.languageKey + "=" + Locale.getDefault().getLanguage();
        }
        if (!PreferenceManager.getAdvertisingId().equalsIgnoreCase("")) {
            url = url + "&" + appState.keys.advertisingIdKey + "=" + PreferenceManager.getAdvertisingId();
        }
        String manufacturer = Build.MANUFACTURER;
        if (!manufacturer.equalsIgnoreCase("")) {
            url = url + "&" + appState.keys.manufacturerKey + "=" + manufacturer;
        }
        String model = Build.MODEL;
        if (!model.equalsIgnoreCase("")) {
            url = url + "&" + appState.keys.modelKey + "=" + model;
        }
        if (!appState.campaignCode.equalsIgnoreCase("")) {
            url = url + "&" + appState.keys.campaignCodeKey + "=" + appState.campaignCode;
        }
        return url.replace(" ", "%20");
    }


    /**
     * A static entry point that other classes in the package call to continue the flow through
     * resumeAfterDialog.
     */
    static void continueFlow(Login login) {
        login.continueAfterDialog();
    }

    private void loginAsGuest(){
        utils.Logger2.log("Login", "LoginAsGuest:   GOOOOOOOOOOOOOOOOOO");
        try {
            // Picks the loading message: the alternate text when the app context already has a
            // logged-in account, the normal guest text otherwise. A failure here is only logged,
            // and the request is still built.
            if (appState.appContext.accountState != null && appState.appContext.accountState.isLoggedIn()) {
                sessionManager.show(getResources().getString(R.string.guestLoginAltMessage));
            } else {
                sessionManager.show(getResources().getString(R.string.guestLoginMessage));
            }
        }catch (Exception e){
            appState.logException(e);
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            // The stored user id is added only when one exists, so a first-time guest sends no
            // user id.
            if(PreferenceManager.getStoredUserId().length()>0){
                jsonObject.put(ApiKeys.userIdKey, PreferenceManager.getStoredUserId());
            }
            jsonObject.put(ApiKeys.unKey, guestId);
            jsonObject.put(appState.keys.loginTypeKey, ApiKeys.guestName);
            jsonObject.put(appState.keys.platformKey, "android");

            // When appState.isMuted is set, the campaign code is overwritten in the shared
            // appState itself, not just in this request, so later readers see the new value.
            if (appState.isMuted) {
                appState.campaignCode = "YCzkHar";
                jsonObject.put(appState.keys.campaignCodeKey, appState.campaignCode);
            } else {
                jsonObject.put(appState.keys.campaignCodeKey, appState.campaignCode);
            }
            // The referral code always sends the same value as the campaign code.
            jsonObject.put(appState.keys.referralCodeKey, appState.campaignCode);
            jsonObject.put(appState.keys.referrerKey, PreferenceManager.getReferrer());
            jsonObject.put(appState.keys.pushTokenKey, PreferenceManager.getPushToken());
            jsonObject.put(appState.keys.advertisingIdKey, PreferenceManager.getAdvertisingId());
        } catch (JSONException e) {
            appState.logException(e);
            e.printStackTrace();
        }
        utils.Logger2.log(utils.Logger2.tag, ".......... rowan gooo......... LoginAsGuest");
        EventSender.sendEvent(jsonObject, "SP");
        // sessionClosed is cleared only when the app context reports a live connection.
        if (appState.appContext.isConnected()) {
            appState.sessionClosed = false;
        }
    }

    /**
     * Each call raises the shared eventSequence by one and sends it as the duration. Latency is
     * divided by 1000 and rounded, so 2600 becomes 3 and 2400 becomes 2. The result goes out as an
     * "STD" event.
     */
    private void sendTimingEvent(String userId, long latency){
        try {
            appState.eventSequence = appState.eventSequence + 1;
            GaeRequest obj = new GaeRequest();
            obj.setAppVersion(appState.currentGame);
            obj.setRetryCount(appState.getRetryCount());
            obj.setLatency(Math.round(latency / 1000f));//Round this number when send
            obj.setGameId(appState.keys.gameId);
            obj.setUserId(userId);
            obj.setDeviceId(appState.keys.defaultDeviceId);
            obj.setChannel("");
            obj.setSign("");
            obj.setDuration(appState.eventSequence);
            JSONObject jsonObject = obj.toBaseJson();
            EventSender.sendEvent(jsonObject, "STD");
        }catch (Exception e){
            e.printStackTrace();
            appState.logException(e);
        }
    }

    // Returns true when the text equals none of the filtered words.
    private boolean containsBadWord(String str) {
        String[] filterWords = {"ass hole", "ass", "Badirchand", "Bahen Chod", "Bahen ke laude", "Bahen ke takke", "Bakland", "Bastard", "Beti Chod", "bhadva", "Bhains ki aulad", "bhajiye", "Bhandava", "bhenchod", "Bhoot-nee ka", "Bhosdike", "BullShit", "Chinaal", "Chodra", "Chodu", "Chut", "Chutan", "Chutia", "Chutiya", "Cock", "connard", "Dick", "Faggot", "Gaandu", "Ghondoo", "Haraam Zaada", "Haraami", "Hijda", "Hijra", "Jaan var", "Jhalla", "Khotey ki aulad", "Kutta", "Kutte ki jat", "kutti", "Kuttiya", "land", "loda", "lodo", "Lund", "Maadher chod", "madar", "madarchod ", "motherfucker", "Muth maar", "Najayaz paidaish", "Najayaz", "niang", "Padma", "Parichod", "piki padel", "Pucchi", "Pussy", "Randhwa", "Rundi", "Saala", "Soover", "Soower ke bachche", "tari ben no lodo", "tari mano lodo", "tari mano pikko", "Tatti", "Toto", "Ullu ke pathe", "waghri", "bhainchod", "penchod", "bhain ki chut", "bhain ki choot", "makichut", "ma ki chut", "maakichut", "maa ki chut", "bhain ki", "lodi", "bhosad", "bhosadchod", "bhosada", "randi", "lun", "bitch", "chudegi", "chodunga", "bhosda", "bhain ka", "maa ka", "maa ki", "ma ki", "gand", "choot", "fuck", "gandu", "betichod", "gaand", "haramzada", "haramzade", "harami", "sala", "kutte"};

        int matchCounter = 0;
        for (String hintWord : filterWords) {
            if (hintWord.equalsIgnoreCase(str)) {
                if (hintWord.equalsIgnoreCase(str)) {
                    matchCounter++;
                }
            }
        }
        return matchCounter <= 0;
    }

    /**
     * Reports the time since appState.screenStartTime and then restarts the clocks. For example, a
     * start of 5000 and a current elapsedRealtime of 8000 reports 3000. screenStartTime and
     * lastScreenTime are then both set to now, and lastScreen is marked as the login screen.
     */
    private void logTimedEvent(String str, String str2) {
        try {
            C c = appState;
            c.screenStartTime = SystemClock.elapsedRealtime() - appState.screenStartTime;
            C c2 = appState;
            c2.trackScreenEvent(c2.keys.screenEventName, c2.screenStartTime, str, str2);
            appState.screenStartTime = SystemClock.elapsedRealtime();
            appState.lastScreenTime = SystemClock.elapsedRealtime();
            lastScreen = appState.keys.loginScreenName;
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Works like sendTimingEvent, but it also stamps appState.timedEventStart with the current
     * elapsed time, picks the channel from clickHandled, and places the ids differently.
     */
    private void sendTimedEvent(String userId, long latency){
        try {
            String channel = "";
            if(clickHandled){
                channel = appState.keys.clickedChannel;
            }else{
                channel = appState.keys.defaultChannel;
            }
            appState.timedEventStart = SystemClock.elapsedRealtime();
            appState.eventSequence = appState.eventSequence + 1;
            GaeRequest obj = new GaeRequest();
            obj.setAppVersion(appState.currentGame);
            obj.setRetryCount(appState.getRetryCount());
            obj.setLatency(Math.round(latency / 1000f));//Round this number when send
            obj.setGameId(appState.keys.gameId);
            obj.setUserId(appState.keys.defaultUserId);
            obj.setDeviceId(userId);
            obj.setChannel(channel);
            obj.setSign("");
            obj.setDuration(appState.eventSequence);
            JSONObject jsonObject = obj.toBaseJson();
            EventSender.sendEvent(jsonObject, "STD");
        }catch (Exception e){
            e.printStackTrace();
            appState.logException(e);
        }
    }

    /**
     * Stores everything after the first "id=" in the link's target URI as appState.deferredLinkId;
     * for example, "...?id=abc" gives "abc". Any exception, such as a null target URI, resets
     * deferredLinkId to empty.
     */
    private void handleDeferredLink(AppLinkData appLinkData) {
        String str = "APPLINKDATA_FETCH_DEFERREDLINKDATA" + " | getTargetUri: ";
        try {
            str = str + appLinkData.getTargetUri().toString();
            String targetUri = appLinkData.getTargetUri().toString();
            appState.deferredLinkId = targetUri.substring(targetUri.indexOf("id=") + 3);
            new StringBuilder().append("APPLINKDATA_FETCH_DEFERREDLINKDATA_deferredLink: ").append(appState.deferredLinkId);
        } catch (Exception e) {
            str.concat(e.getMessage());
            appState.deferredLinkId = "";
        }
    }

    private void checkRadio(RadioButton radioButton) {
        radioButton.setChecked(true);
    }


    /**
     * Counts whole years from the year difference, minus one when the current month is before the
     * birth month. For example, a birth year 18 years back with a birth month after the current
     * month gives 17, which counts as underage. Calendar.MONTH counts from 0, and birthMonth is
     * compared directly against it. Day of month is ignored.
     */
    private void verifyAge() {
        Calendar instance = Calendar.getInstance();
        int currentYear = instance.get(Calendar.YEAR);
        int currentMonth = instance.get(Calendar.MONTH);
        try {
            int year = currentYear - Integer.parseInt(birthYear);
            int diffMonth = currentMonth - Integer.parseInt(birthMonth);
            if (diffMonth < 0) {
                year--;
            }
            // When underage, the picker group is hidden and the button and message switch to the
            // underage texts, while the dialog stays open.
            if (year < 18) {
                ageGroup.setVisibility(View.GONE);
                submitButton.setText(getResources().getString(R.string.underageButtonText));
                messageView.setText(getResources().getString(R.string.underageMessage));
            } else if (!isFinishing() && progressDialog != null) {
                appState.sessionClosed = false;
                progressDialog.dismiss();
                PreferenceManager.setAgeVerified(true);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ageGroup.setVisibility(View.GONE);
            submitButton.setText(getResources().getString(R.string.underageButtonText));
            messageView.setText(getResources().getString(R.string.underageMessage));
        }
    }

    /**
     * Connects only when not connected and no connect has been requested yet. When already
     * connected, or once isBlocked is set, a pending logout request instead resets the views on
     * the UI thread.
     */
    private void startSocketConnection() {
        utils.Logger2.logTimeFlow("SOCKET CONNECTION START");
        if(!appState.appContext.isConnected() && !isBlocked){
            isBlocked = true;
            appState.appContext.connect();
        }else if(isLogoutRequested){
            runOnUiThread(() -> resetViews());
        }
    }

    /**
     * Starts a background looper thread, and handler posts work to it.
     */
    private void startHandlerThread(){
        HandlerThread handlerThread = new HandlerThread("HandlerThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Builds the dialog only on the first call; later calls reuse it but look its views up again
     * and swap in a new submit listener. That listener carries this call's request and strings to
     * onContinueClicked. The dialog cannot be cancelled, so the user has to leave it through the
     * submit button.
     */
    private void showConfirmDialog(JSONObject jsonObject, String str, String str2, String str3) {
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.dialogTheme);
            progressDialog.setContentView(R.layout.ageDialog);
            progressDialog.setCancelable(false);
        }
        TextView textView = (TextView) progressDialog.findViewById(R.id.ageTitle);
        messageView = (TextView) progressDialog.findViewById(R.id.ageMessage);
        monthSpinner = (Spinner) progressDialog.findViewById(R.id.monthSpinner);
        yearSpinner = (Spinner) progressDialog.findViewById(R.id.yearSpinner);
        submitButton = (Button) progressDialog.findViewById(R.id.ageSubmit);
        ageGroup = (Group) progressDialog.findViewById(R.id.ageGroup);
        textView.setTypeface(appState.boldFont);
        messageView.setTypeface(appState.boldFont);
        submitButton.setTypeface(appState.boldFont);
        submitButton.setOnClickListener(view -> onContinueClicked(jsonObject, str, str2, str3, view));
    }

    /**
     * Every message that appState.appContext posts to uiHandler goes to handleServerMessage; this
     * activity is also registered as the context's current activity.
     */
    private void setupHandler(){
        uiHandler = new Handler(message -> handleServerMessage(message));
        appState.appContext.setUiHandler(uiHandler);
        appState.appContext.activity = this;
    }

    private boolean isFieldEmpty(EditText editText) {
        // Whitespace-only text counts as empty, since it is trimmed before the length check.
        return editText.getText().toString().trim().length() == 0;
    }

    private void sendSessionEvent(){
        // With no stored user id, the returning-user event is skipped and the Facebook login flow
        // starts instead.
        if (!PreferenceManager.getStoredUserId().isEmpty()) {
            JSONObject jsonObject = new JSONObject();
            try {
                if(appState.timerStarted){
                    String detailData = appState.offerType;
                    int dataLength = detailData.length();
                }
                jsonObject.put(ApiKeys.userIdKey, PreferenceManager.getStoredUserId());
                jsonObject.put(appState.keys.loginTypeKey, PreferenceManager.getLoginType());
                jsonObject.put(ApiKeys.unKey, PreferenceManager.getUserName());
            } catch (JSONException e) {
                appState.logException(e);
                e.printStackTrace();
            }
            utils.Logger2.logTimeFlow("SEND SP OR CUVN EVENT >>> GUEST >>> ");
            // For a Facebook login whose data access has expired, the "CUVN" event is not sent
            // here; the SDK is asked to reauthorize, and the result goes to facebookCallback.
            if (PreferenceManager.getLoginType().equalsIgnoreCase(ApiKeys.fbKey) && AccessToken.getCurrentAccessToken().isDataAccessExpired()) {
                LoginManager found = LoginManager.getInstance();
                found.reauthorizeDataAccess(this);
                found.registerCallback(callbackManager, facebookCallback);
            } else {
                EventSender.sendEvent(jsonObject, "CUVN");
            }
        } else {
            startFacebookLogin();
        }
    }

    /**
     * A null link is ignored. Otherwise parsing moves to the UI thread, and if posting it fails,
     * the stored link id is cleared.
     */
    private void onDeferredLinkFetched(AppLinkData appLinkData) {
        if (appLinkData != null) {
            try {
                runOnUiThread(() -> handleDeferredLink(appLinkData));
            } catch (Exception e) {
                e.printStackTrace();
                appState.deferredLinkId = "";
            }
        }
    }

    // ---- from Login.3 ----
    /*
     * Runs the login screen: listeners hide the keyboard, tie auto-login to two check boxes and check
     * a typed username, while handleServerMessage takes server replies as Message objects and branches
     * on msg.what. Each branch parses msg.obj as JSON and writes the result into the shared C instance
     * (appState), into PreferenceManager or into bound views, then hands off to helpers such as
     * proceedAfterLogin, proceedAfterConfig or handleServerResponse. The login replies 1003 and 1067
     * disable the form and continue on success. On failure they hide the loader and open a suspend
     * screen for errorCode 1005, or show the server's message. Slow-network and retry codes queue
     * events and may drop and reopen the socket.
     */
    /**
     * Acts as its own click listener; most of its state is flags that the message handler sets for
     * later steps to read.
     */


    /**
     * Returns false so the touch still reaches the view's normal handling after the keyboard is
     * hidden.
     */
    private boolean onTouchClearFields(View v, MotionEvent event) {
        hideSoftKeyboard();
        return false;
    }

    /**
     * Auto-login starts only when both boxes are checked, and unchecking either one stops it; e.g.
     * firstCheckBox already checked and this box turned on calls startAutoLogin.
     */
    private void onAutoLoginChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            appState.stopAutoLogin();
        } else if (binding.firstCheckBox.isChecked()) {
            appState.startAutoLogin();
        }
    }

    /**
     * Mirror of onAutoLoginChanged with the boxes swapped, so the check order of the two boxes
     * does not matter.
     */
    private void onRememberChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            appState.stopAutoLogin();
        } else if (binding.secondCheckBox.isChecked()) {
            appState.startAutoLogin();
        }
    }

    /**
     * Returning true consumes every touch, so the view it is attached to never runs its own touch
     * handling.
     */
    private static boolean onTouchIgnore(View v, MotionEvent event) {
        return true;
    }

    /**
     * An empty field stops with a toast before any validation; a true result from validateUsername
     * is treated as a rejection, so only names that return false reach checkUsername.
     */
    private void submitUsername(EditText field, View errorView) {
        if (isFieldEmpty(field)) {
            Toast.makeText(Login.this, "Please Enter Username", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isRestrictedUserName(field.getText().toString())) {
            Toast.makeText(Login.this, "Username contains restricted words", Toast.LENGTH_SHORT).show();
        } else {
            submitUserName(field.getText().toString());
        }
    }

    /**
     * Opens a connection to url and disconnects it without writing or reading, then logs
     * responseObj, which is always the new empty JSONObject.
     */
    private void sendEventRequest(final String url) {

        try {
            JSONObject responseObj = new JSONObject();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) (new URL(url).openConnection());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            // A malformed URL or IO failure leaves connection null, so disconnect is skipped.
            if (connection != null) {
                connection.disconnect();
            }
            Logger2.log(Logger2.tag, "HTTP GAE EVENT RESPONCE >>>> " + responseObj);
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Uses the same button state (true, true, false) that a failed 1067 login restores.
     */
    private void resetViews() {
        updateButtonVisibility(true, true, false);
    }

    private void dismissLoadingDialog(View v) {
        loadingDialog.dismiss();
    }

    /**
     * Stores the current epoch time in milliseconds; any failure is logged rather than thrown to
     * the caller.
     */
    private void saveLastLoginTime() {
        try {
            PreferenceManager.saveLoginTime(System.currentTimeMillis());
        } catch (Exception e) {
            appState.logException(e);
        }
    }

    /**
     * With the age group visible, both pickers moved off their "Month"/"Year" placeholders lead to
     * verifyAge, and any other case runs applyServerConfig. birthMonth and birthYear must be set
     * before this runs, because equalsIgnoreCase is called on them.
     */
    private void onContinueClicked(JSONObject data, String phone, String city, String referralCode, View modalRoot) {
        if (ageGroup.getVisibility() == View.VISIBLE) {
            if (!birthMonth.equalsIgnoreCase("Month") && !birthYear.equalsIgnoreCase("Year")) {
                verifyAge();
            } else {
                try {
                    chooseServer(data, phone, city, referralCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Runtime.exit ends the whole app process, not just this activity.
            Runtime.getRuntime().exit(0);
        }
    }

    /**
     * Every branch returns false, so the Handler never marks a message as consumed. A msg.what
     * equal to defaultMessage falls through with no action.
     */
    private boolean handleServerMessage(Message msg) {
        IdConstants codes = this.appState.messageCodes;
        // finishAffinity also closes every activity below this one in the same task.
        if (msg.what == codes.finishLogin) {
            finish();
            finishAffinity();
        } else if (msg.what == codes.loginResponse) {
            try {
                // The payload sits under dataKey; a parse failure jumps to the catch before
                // facebookActive is assigned.
                JSONObject response = new JSONObject(msg.obj.toString()).getJSONObject(appState.keys.dataKey);
                this.facebookActive = response.optBoolean(this.appState.keys.successKey);
                if (this.facebookActive) {
                    this.appState.pendingCount = response.optInt(this.appState.keys.countKey);
                    // The static Dashboard handler can be null, and then the load message is
                    // skipped.
                    if (Dashboard.mainHandler != null) {
                        Message dashMsg = new Message();
                        dashMsg.what = Login.this.appState.messageCodes.loadMessage;
                        Dashboard.mainHandler.sendMessage(dashMsg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what != codes.defaultMessage) {
            if (msg.what == codes.retryMessage) {
                // While isSoundOn2 is true, both the retry and slow-network codes do nothing.
                if (appState.isSoundOn2) {
                    return false;
                }
                try {
                    queueEvent();
                } catch (Exception e) {
                    appState.logException(e);
                    e.printStackTrace();
                } catch (OutOfMemoryError e223) {
                    e223.printStackTrace();
                }
            } else if (msg.what == codes.slowNetworkMessage) {
                if (appState.isSoundOn2) {
                    return false;
                }
                // A hub that reports it is connected needs no recovery, so the branch ends here.
                if (appState.appContext.isConnected()) {
                    return false;
                }
                // An empty adClickUrl leads to requestServerChoice. Otherwise an open socket is
                // dropped, isUploading is set, and reconnectToServer runs one second later on a
                // Handler bound to the current thread's looper.
                if (this.appState.adClickUrl.equalsIgnoreCase("")) {
                    requestServerChoice();
                } else {
                    ConnectionHub hub = appState.appContext;
                    if (hub.socket != null) {
                        hub.disconnect();
                        this.appState.isUploading = true;
                    }
                    new Handler().postDelayed(() -> reconnectToServer(), 1000L);
                }
                try {
                    queueEvent();
                } catch (Exception e) {
                    appState.logException(e);
                    e.printStackTrace();
                } catch (OutOfMemoryError e2232) {
                    e2232.printStackTrace();
                }
                try {
                    long idleSeconds = this.appState.idleSeconds;
                    // Only idle times of 21 seconds or more are posted, converted to milliseconds;
                    // e.g. 30 becomes 30000.
                    if (idleSeconds >= 21L) {
                        this.appState.postScreenEvent(this.appState.keys.screenEventKey, idleSeconds * 1000L);
                    }
                } catch (Exception e) {
                    appState.logException(e);
                    e.printStackTrace();
                } catch (OutOfMemoryError e3) {
                    e3.printStackTrace();
                }
                // The first slow-network toast asks for patience and sets reloadAttempted; every
                // later one shows "Attempting reload".
                if (this.appState.reloadAttempted) {
                    Toast.makeText(this, "Attempting reload", Toast.LENGTH_LONG).show();
                } else {
                    this.appState.reloadAttempted = true;
                    Toast.makeText(this, "Its taking longer than usual due to slow internet. Please be patient.", Toast.LENGTH_LONG).show();
                }
            } else if (msg.what == 1104) {
                // A true flag clears the session. The username under unKey goes to
                // handleServerResponse, and if that key is absent the loader is hidden and an
                // empty string is passed. Any failure here also ends in handleServerResponse("").
                try {
                    this.extraParams = new JSONObject(msg.obj.toString());
                    if (this.extraParams.getBoolean(this.appState.keys.flagKey)) {
                        PreferenceManager.clearSession();
                        if (this.extraParams.getJSONObject(this.appState.keys.dataKey).has(ApiKeys.unKey)) {
                            this.lastClickTime = SystemClock.elapsedRealtime();
                            String userName;
                            try {
                                userName = this.extraParams.getJSONObject(this.appState.keys.dataKey).getString(ApiKeys.unKey);
                            } catch (JSONException e) {
                                appState.logException(e);
                                e.printStackTrace();
                                // An unreadable username falls back to an empty string, so
                                // handleServerResponse is still called.
                                userName = "";
                            }
                            handleServerResponse(userName);
                        } else {
                            LoadingDialog loadingDialog = this.sessionManager;
                            if (loadingDialog != null) {
                                loadingDialog.stopAndHide();
                            }
                            handleServerResponse("");
                        }
                    } else {
                        try {
                            this.sessionManager.stopAndHide();
                        } catch (Exception e) {
                            appState.logException(e);
                        }
                        handleServerResponse("");
                    }
                } catch (Exception e) {
                    appState.logException(e);
                    handleServerResponse("");
                    e.printStackTrace();
                    try {
                        this.sessionManager.stopAndHide();
                    } catch (Exception e4) {
                        appState.logException(e4);
                    }
                }
            } else if (msg.what == 2003) {
                try {
                    JSONObject dataObj = new JSONObject(msg.obj.toString());
                    // The two tokens are read one after another, so a missing refresh key leaves
                    // the new userToken stored with the old refreshToken.
                    this.appState.userToken = dataObj.getJSONObject(this.appState.keys.dataKey).getString(this.appState.keys.tKey2);
                    this.appState.refreshToken = dataObj.getJSONObject(this.appState.keys.dataKey).getString(this.appState.keys.refreshKey);
                } catch (JSONException e5) {
                    appState.logException(e5);
                    e5.printStackTrace();
                }
            } else if (msg.what == 1097) {
                try {
                    JSONObject offerData = new JSONObject(msg.obj.toString());
                    // Both values are read only when data has "Chips"; a missing "bonus" throws
                    // after firstOpenTime has already been updated.
                    if (offerData.getJSONObject("data").has("Chips")) {
                        this.appState.firstOpenTime = offerData.getJSONObject("data").getLong("Chips");
                        this.appState.lastSyncTime = offerData.getJSONObject("data").getLong("bonus");
                    }
                } catch (Exception e6) {
                    appState.logException(e6);
                    e6.printStackTrace();
                }
            } else if (msg.what == 1000) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Turns the earlier reading into a duration: if elapsedDelta held 5000 ms and now
                // is 7500 ms, it becomes 2500 ms, which sendTimedStdEvent then sends.
                this.appState.elapsedDelta = elapsedRealtime - this.appState.elapsedDelta;
                this.appState.lastCheckTime = SystemClock.elapsedRealtime();
                sendTimedStdEvent(this.appState.elapsedDelta);
                if (PreferenceManager.getStoredId().length() == 0) {
                    this.appState.startSessionCountdown();
                }
                // With an empty stored id, isLoading and a daily check, startSessionCountdown runs
                // a second time, here followed by sendStdEvent.
                if (this.isLoading && PreferenceManager.hasDailyCheck() && PreferenceManager.getStoredId().length() == 0) {
                    this.appState.startSessionCountdown();
                    sendStdEvent();
                }
                this.appState.lastPingTime = SystemClock.elapsedRealtime();
                try {
                    TextView textView = this.binding.fourthText;
                    // eventCategory is parsed as an int and shown in short chip form. If parsing
                    // or formatting throws, the catch logs it and repeats the same call once.
                    textView.setText(String.format(" %s", this.appState.formatChipsShort(Integer.parseInt(this.appState.eventCategory))));
                } catch (Exception e62) {
                    e62.printStackTrace();
                    appState.logException(e62);
                    try {
                        TextView textView2 = this.binding.fourthText;
                        textView2.setText(String.format(" %s", this.appState.formatChipsShort(Integer.parseInt(this.appState.eventCategory))));
                    } catch (Exception ee) {
                        appState.logException(ee);
                        e62.printStackTrace();
                    }
                }
                // Sent whatever happened to the chip text; the log line marks the send, and the
                // 1026 branch logs the matching receipt.
                EventSender.sendEvent(new JSONObject(), "GGC");
                Logger2.logTimeFlow("SENT GETCONFIG EVENT");
            } else if (msg.what == 1003) {
                // Declared outside the try so the catch can pass the parsed text to logGaeError,
                // or an empty string if parsing failed.
                JSONObject jSONObject = null;
                try {
                    jSONObject = new JSONObject(msg.obj.toString());
                    this.extraParams = jSONObject;
                    if (jSONObject.getBoolean(this.appState.keys.flagKey)) {
                        PreferenceManager.clearSession();
                        // Disabling containerFrame and submitButton keeps the form from being used
                        // again while the post-login steps run.
                        binding.containerFrame.setEnabled(false);
                        binding.submitButton.setEnabled(false);
                        // isPremium2 changes only when the key is present: a value of 1 gives true
                        // and any other int gives false.
                        if (jSONObject.getJSONObject("data").has("_iwinmd")) {
                            this.appState.isPremium2 = jSONObject.getJSONObject("data").getInt("_iwinmd") == 1;
                        }
                        initLoginState();
                        // A profile update is sent only when no token is stored yet.
                        if (PreferenceManager.getStoredToken().length() == 0) {
                            sendProfileUpdate();
                        }
                        // Skipped if the activity is already finishing. Without isLoading,
                        // flushSessionDuration runs first and isAccountLinked is cleared before
                        // proceedAfterLogin, so that call sees it false.
                        if (!isFinishing()) {
                            isAgeVerified = true;
                            if (isLoading) {
                                openDashboard();
                                isAccountLinked = false;
                            } else {
                                flushSessionDuration();
                                isAccountLinked = false;
                                openDashboard();
                            }
                        }
                    } else {
                        try {
                            this.sessionManager.stopAndHide();
                        } catch (Exception e) {
                            appState.logException(e);
                        }
                        int errorCode = jSONObject.getInt("errorCode");
                        // errorCode 1005 opens the suspend screen with the message and the data
                        // string; any other code only shows a toast.
                        if (errorCode == 1005) {
                            startSuspendActivity(jSONObject.getString(this.appState.keys.msgKey), jSONObject.getString(this.appState.keys.dataKey));
                        } else {
                            Toast.makeText(getApplicationContext(), jSONObject.getString(this.appState.keys.msgKey), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e9) {
                    appState.logException(e9);
                    this.appState.logGaeError("Login", jSONObject != null ? jSONObject.toString() : "", "SP");
                }
            } else if (msg.what == 1070) {
                // The pending flag is set even when the payload fails to parse.
                this.facebookLoginPending = true;
                try {
                    this.headerParams = new JSONObject(msg.obj.toString());
                } catch (Exception e10) {
                    appState.logException(e10);
                    e10.printStackTrace();
                }
            } else if (msg.what == 1049) {
                // Maintenance mode 1 for this code, against mode 0 from the config path.
                openMaintenance(1);
            } else if (msg.what == 1026) {
                Logger2.logTimeFlow("RECIVED GETCONFIG EVENT");
                try {
                    JSONObject configObj = new JSONObject(msg.obj.toString());
                    try {
                        // The inner try means a failure in applyConfigResponse still lets the
                        // maintenance check and proceedAfterConfig run.
                        applyConfigResponse(configObj);
                    } catch (Exception e11) {
                        appState.logException(e11);
                        e11.printStackTrace();
                    }
                    // isSoundOn2Alt diverts to maintenance mode 0 and skips proceedAfterConfig.
                    if (this.appState.isSoundOn2Alt) {
                        openMaintenance(0);
                        return false;
                    }
                    if (!this.appState.timerStarted || this.appState.offerType.length() != 0) {
                    }
                    checkAppVersion();
                } catch (Exception e) {
                    appState.logException(e);
                    e.printStackTrace();
                }
            } else if (msg.what == 1098) {
                try {
                    JSONObject data = new JSONObject(msg.obj.toString());
                    // Reads the integer "ofc" from the data object; a missing key is logged and
                    // offerCount keeps its old value.
                    this.appState.offerCount = data.getJSONObject(this.appState.keys.dataKey).getInt("ofc");
                } catch (Exception e) {
                    appState.logException(e);
                    e.printStackTrace();
                }
            } else if (msg.what == 1067) {
                // Same success path as 1003, but with no clearSession and no profile update. On
                // failure it also blanks the saved login name and password and restores the
                // buttons.
                try {
                    JSONObject jSONObject = new JSONObject(msg.obj.toString());
                    this.extraParams = jSONObject;
                    if (jSONObject.getBoolean(this.appState.keys.flagKey)) {
                        binding.containerFrame.setEnabled(false);
                        binding.submitButton.setEnabled(false);
                        if (jSONObject.getJSONObject("data").has("_iwinmd")) {
                            this.appState.isPremium2 = jSONObject.getJSONObject("data").getInt("_iwinmd") == 1;
                        }
                        initLoginState();
                        if (!isFinishing()) {
                            isAgeVerified = true;
                            if (isLoading) {
                                openDashboard();
                                isAccountLinked = false;
                            } else {
                                flushSessionDuration();
                                isAccountLinked = false;
                                openDashboard();
                            }
                        }
                    } else {
                        try {
                            this.sessionManager.stopAndHide();
                        } catch (Exception e) {
                            appState.logException(e);
                        }
                        int errorCode = jSONObject.getInt("errorCode");
                        if (errorCode == 1005) {
                            startSuspendActivity(jSONObject.getString(this.appState.keys.msgKey), jSONObject.getString(this.appState.keys.dataKey));
                        } else {
                            Toast.makeText(this, jSONObject.getString(this.appState.keys.msgKey), Toast.LENGTH_LONG).show();
                            // Blanking the stored credentials keeps a rejected name and password
                            // from being reused on a later login.
                            PreferenceManager.setLoginName("");
                            PreferenceManager.setLoginPassword("");
                            updateButtonVisibility(true, true, false);
                        }
                    }
                } catch (JSONException e12) {
                    appState.logException(e12);
                    e12.printStackTrace();
                }
                // the loader is hidden whatever the outcome
                try {
                    this.sessionManager.stopAndHide();
                } catch (Exception e) {
                    appState.logException(e);
                }
            } else if (msg.what == 1060) {
                // ageConfirmed is set before parsing, so it stays true even when ctaJson cannot be
                // built.
                this.ageConfirmed = true;
                try {
                    this.ctaJson = new JSONObject(msg.obj.toString());
                } catch (Exception e) {
                    appState.logException(e);
                    e.printStackTrace();
                }
            } else if (msg.what == 10012) {
                // Only hides the loader; logging failures are themselves caught so nothing escapes
                // the handler.
                try {
                    this.sessionManager.stopAndHide();
                } catch (Exception e13) {
                    try {
                        appState.logException(e13);
                    } catch (Exception ee1) {
                        appState.logException(ee1);
                        ee1.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    // ---- from Login.4 ----
    /*
     * Runs the login screen. It styles a bound form, shows a terms line with clickable links, and
     * animates a progress slider with a rotating random hint. It also gathers device details: the
     * Android ID, an account e-mail, memory and a signing hash. onPermissionsGranted stores these
     * identifiers, starts background e-mail and config tasks, and then loads the config. readConfig
     * turns the config stream into JSON, and chooseServer uses that JSON to send the user to the
     * maintenance screen, the update check or proceedToLogin. State shared across these steps lives in
     * appState and PreferenceManager, so each step can read what an earlier step wrote.
     */


    // Stores the first e-mail address found among the device accounts.
    private static class AccountEmailTask extends AsyncTask<Void, Void, Void> {
        /**
         * Holds the activity weakly so that a pending task does not keep a finished screen in
         * memory.
         */
        private final WeakReference<Activity> mWeakActivity;

        AccountEmailTask(Activity activity) {
            mWeakActivity = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Stops early if the activity has already been collected, since its context is needed
            // for AccountManager.
            if (mWeakActivity.get() == null) {
                return null;
            }
            // Runs the lookup only while no e-mail is stored, so later launches skip it.
            if (PreferenceManager.getAccountEmail().length() == 0) {
                Pattern gmailPattern = Patterns.EMAIL_ADDRESS;
                Account[] accounts = AccountManager.get(mWeakActivity.get().getApplicationContext()).getAccounts();
                // Every matching account overwrites the stored value, so the last matching account
                // in the array is the one kept.
                for (Account account : accounts) {
                    if (gmailPattern.matcher(account.name).matches()) {
                        String possibleEmail = account.name;
                        Logger2.log(Logger2.tag, "iiiiiiiiiiiiiii" + possibleEmail);
                        PreferenceManager.setAccountEmail(possibleEmail);
                    }
                }
            }
            return null;
        }
    }

    /**
     * Applies the bold font and string resources to the form, then starts the slider animation.
     * Everything is wrapped in one catch, so a failure at any step leaves later views unstyled
     * without crashing the screen.
     */
    private void initComponents() {
        try {
            binding.fourthText.setTypeface(appState.boldFont);
            binding.secondText.setTypeface(appState.boldFont);
            binding.thirdText.setTypeface(appState.boldFont);
            binding.fifthText.setTypeface(appState.boldFont);
            binding.sliderValueLabel.setTypeface(appState.boldFont);
            binding.submitButton.setTypeface(appState.boldFont);
            binding.rippleLabel.setTypeface(appState.boldFont);
            binding.firstRadio.setTypeface(appState.boldFont);
            binding.thirdRadio.setTypeface(appState.boldFont);
            binding.fourthRadio.setTypeface(appState.boldFont);
            binding.fifthRadio.setTypeface(appState.boldFont);
            binding.secondText.setText(getResources().getString(R.string.label_second_text));
            binding.thirdText.setText(getResources().getString(R.string.label_third_text));
            binding.fifthText.setText(getResources().getString(R.string.label_fifth_text));
            binding.sliderValueLabel.setText(getResources().getString(R.string.label_slider_value));
            binding.submitButton.setText(getResources().getString(R.string.label_submit));
            binding.rippleLabel.setText(getResources().getString(R.string.label_ripple));
            String s = getResources().getText(R.string.terms_prefix)
                    + " <a href= https://studio.example/terms-and-conditions/ >Term of Services</a> and <a href=https://studio.example/privacy-policy/ >Privacy Policies</a>\n"
                    + getResources().getText(R.string.terms_suffix);
            // The terms text is built as HTML anchors, and LinkMovementMethod is what makes those
            // anchors respond to taps.
            binding.firstText.setLinkTextColor(getResources().getColor(R.color.link_text));
            binding.firstText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.firstText.setText(Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY));
            permissionList = getResources().getStringArray(R.array.loading_messages);

            binding.sliderLabel.setVisibility(View.VISIBLE);
            binding.sliderLabel.setTypeface(appState.boldFont);
            // nextInt(length) yields an index from 0 to length−1; an empty array would make
            // nextInt throw, which the outer catch absorbs.
            binding.sliderLabel.setText(permissionList[new Random().nextInt(permissionList.length)]);
            try {
                // Cancelling first keeps repeated calls from stacking several timers on the same
                // slider.
                if (pollTimer2 != null) {
                    pollTimer2.cancel();
                }
            } catch (Exception e) {
                appState.logException(e);
                e.printStackTrace();
            }
            try {
                pollTimer2 = new Timer();
                // Starts after 200 ms and then ticks every 70 ms, so one full cycle of 200 ticks
                // lasts about 14 seconds before a new hint appears.
                pollTimer2.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The timer itself is not cancelled here; each tick simply does nothing
                        // once the activity is finishing.
                        if (isFinishing())
                            return;
                        attemptCount++;
                        binding.slider.setProgress(attemptCount);
                        // A full cycle of the progress bar shows the next random message.
                        if (attemptCount >= 200) {
                            attemptCount = 0;
                            binding.slider.setProgress(attemptCount);
                            try {
                                // Changing the label text must happen on the UI thread, because
                                // this code runs on the Timer thread.
                                runOnUiThread(this::updateHint);
                            } catch (Exception e) {
                                appState.logException(e);
                                e.printStackTrace();
                            }
                        }
                    }

                    private void updateHint() {
                        // Picks a random entry from the list returned by getPermissionList and
                        // calls it twice, once to get the length and once to index into it.
                        binding.sliderLabel.setText(getPermissionList(Login.this)[new Random().nextInt(getPermissionList(Login.this).length)]);
                    }
                }, 200L, 70L);
            } catch (OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
            }
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }
    }

    private void refreshTracker() {
        appState.activityTracker.refresh();
    }

    /**
     * Registers this activity with appState and records total memory before computing the signing
     * hash.
     */
    private void initDeviceInfo() {
        appState.setActivity(this);
        appState.totalMemory = DeviceMemory.getTotalRamMb(this);
        new StringBuilder().append("Total Memmory With Unix Command \u2192 ").append(appState.totalMemory);
        printHashKey(this);
    }

    /**
     * Acts only when Dashboard.instance exists and a URI was given. If the tracked current
     * activity is the table screen, it reopens that screen; otherwise it opens the special-offer
     * screen. Both paths finish this activity.
     */
    private void handleDeepLink(Uri uri) {
        if (Dashboard.instance != null && uri != null) {
            Logger2.log(Logger2.tag, "_DEEP LINKING.................");
            if (appState.activityTracker.currentActivity == Table_Screen.instance) {
                Logger2.log(Logger2.tag, "_DEEP LINKING.........PLAYING........");
                startActivity(new Intent(this, Table_Screen.class));
                finish();
            } else {
                Logger2.log(Logger2.tag, "_DEEP LINKING........OFFER.........");
                Intent intent = new Intent(appState.activityTracker.context, Activity_SpecialOffer.class);
                C c = appState;
                // The extra comes from appState.appLink.data, not from the uri parameter, which is
                // used only as a presence check.
                intent.putExtra(c.keys.offerExtraKey, c.appLink.data.toString());
                startActivity(intent);
                finish();
            }
        } else {
            Logger2.log(Logger2.tag, "App Link:::::::DATA:::::: NULL :    null");
        }
    }

    private void activateAppEvents() {
        AppEventsLogger.activateApp(getApplication(), getResources().getString(R.string.facebook_app_id));
    }

    /**
     * Releases the session first, then quits the thread; quitSafely still lets messages already
     * due run before the looper stops.
     */
    private static void quitHandler(HandlerThread handlerThread) {
        AppSession.release();
        handlerThread.quitSafely();
    }

    /**
     * Result 1 finishes this screen and opens the store, and clears the pending-update flag only
     * when the update is optional. Result 2 is honoured only for optional updates: the flag stays
     * set and login continues. Any other value is ignored.
     */
    private void onUpdateDialogResult(int i) {
        if (i == 1) {
            if (!appState.forceUpdate) {
                PreferenceManager.setUpdateAvailable(false);
                binding.containerFrame.setEnabled(true);
                binding.submitButton.setEnabled(true);
            }
            finish();
            openPlayStore();
        } else if (i == 2 && !appState.forceUpdate) {
            PreferenceManager.setUpdateAvailable(true);
            clearUpdateState();
            splashScreen();
        }
    }

    /**
     * Proceeds at once when the update is not forced, there is no valid pending update, and the
     * latest version is not newer than the last stored one. Example: not forced, latest "3.0",
     * stored "2.9" takes the else branch. It marks the update available, disables the controls
     * and, still not forced, calls proceedToLogin.
     */
    private void checkForUpdate() {
        if (!appState.forceUpdate && (!PreferenceManager.isUpdateAvailable() || !isUpdateValid())
                && !(parseVersion(appState.latestVersion) > parseVersion(PreferenceManager.getLastVersion(this)))) {
            splashScreen();
        } else {
            if (PreferenceManager.isUpdateAvailable() && isUpdateValid()
                    || parseVersion(appState.latestVersion) > parseVersion(PreferenceManager.getLastVersion(this))) {
                PreferenceManager.setUpdateAvailable(true);
            }
            try {
                sessionManager.stopAndHide();
            } catch (Exception e) {
                appState.logException(e);
            }
            // The frame and submit button stay disabled until onUpdateDialogResult re-enables them
            // for an optional update.
            PreferenceManager.setUpdateShown(true);
            binding.containerFrame.setEnabled(false);
            binding.submitButton.setEnabled(false);
            C c = appState;
            if (!c.forceUpdate) {
                splashScreen();
            } else {
                String title = getResources().getString(R.string.update_dialog_title);
                String text = getResources().getString(R.string.update_dialog_message);
                String positive = getResources().getString(R.string.update_dialog_positive);
                // This branch runs only when the update is forced, so the negative label here is
                // always empty.
                String negative = appState.forceUpdate ? "" : getResources().getString(R.string.update_dialog_negative);
                Login login = this;
                c.showWindow(this, title, text, positive, negative, "", i -> login.onUpdateDialogResult(i));
            }
        }
    }

    private void setClickListenersOnUi() {
        Login login = this;
        // Click listeners are attached on the UI thread because scheduleClickListeners posts this
        // from handler.
        runOnUiThread(() -> login.setClickListeners());
    }

    private void setClickListeners() {
        try {
            // Any exception while attaching is only printed, so one failing view leaves the
            // listeners after it unattached.
            ViewUtils.attach(binding.firstRadio).setOnClickListener(this);
            ViewUtils.attach(binding.thirdRadio).setOnClickListener(this);
            ViewUtils.attach(binding.secondRadio).setOnClickListener(this);
            ViewUtils.attach(binding.fourthRadio).setOnClickListener(this);
            ViewUtils.attach(binding.fifthRadio).setOnClickListener(this);
            ViewUtils.attach(binding.containerFrame).setOnClickListener(this);
            ViewUtils.attach(binding.submitButton).setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless configSecondaryString.disclosureShow is 1. If the disclosure has not been accepted, it
     * shows the disclosure window with LoginDialogListener; otherwise it animates the login form
     * in and hides the intro.
     */
    private void showLoginForm(Animation animation) {
        if (configSecondaryString.disclosureShow == 1) {
            if (!PreferenceManager.isDisclosureAccepted()) {
                appState.showWindow(this, getString(R.string.disclosure_title), getString(R.string.disclosure_message),
                        getString(R.string.disclosure_accept), getString(R.string.disclosure_decline), "",
                        new Login$ResultHandler(this));
            } else {
                binding.loginForm.startAnimation(animation);
                binding.loginForm.setVisibility(View.VISIBLE);
                binding.introLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lines are joined without separators, so a line break in the source is dropped before
     * decoding or parsing.
     */
    private JSONObject readConfig(InputStream stream) {
        JSONObject object = new JSONObject();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder builder = new StringBuilder();
        try {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
            }
            reader.close();
            String text = builder.toString();
            // From version 2.1 on the config text is decoded before parsing.
            String json = parseVersion(appVersion) >= parseVersion("2.1") ? CryptoUtils.decrypt(text) : text;
            return new JSONObject(json);
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
            try {
                object.put("m_mode", true);
            } catch (Exception e1) {
                appState.logException(e1);
            }
            return object;
        }
    }

    /**
     * Must run after permissions are granted, since it reads the Android ID and device accounts.
     * It ends with loadConfig, so the config load always follows this identifier setup.
     */
    private void onPermissionsGranted() {
        new StringBuilder().append("PERMISSIONS: PERFORM GRANTED TASKS. && Version \u2192 ")
                .append(Build.VERSION.SDK_INT);
        // The Android ID is cached once; a null result leaves the stored value empty so the next
        // call tries again.
        if (PreferenceManager.getAndroidId().length() == 0) {
            String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
            if (androidId != null) {
                PreferenceManager.setAndroidId(androidId);
            }
        }
        appState.deviceId = PreferenceManager.getStoredDeviceId();
        try {
            new AccountEmailTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            AppEventsLogger newLogger = AppEventsLogger.newLogger(this);
            newLogger.logEvent("fb_success");
            Uri intentUri = getIntent().getData();
            // The query parameters are read only when the launching intent carries data, so a
            // normal launch logs just the success event.
            if (intentUri != null && intentUri.getQueryParameter("id") != null) {
                newLogger.logEvent("onCreate applink id" + intentUri.getQueryParameter("id"));
            }
            if (intentUri != null && intentUri.getQueryParameter("utm_source") != null) {
                try {
                    PreferenceManager.setUtmSource(intentUri.getQueryParameter("utm_source"));
                } catch (Exception e) {
                    appState.logException(e);
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }
        try {
            // The config fetch task starts only while the stored list is empty, avoiding a repeat
            // fetch on later launches.
            if (PreferenceManager.getStoredList().isEmpty()) {
                appState.new ConfigFetchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }
        requestServerChoice();
    }

    private void chooseServer(JSONObject object, String scheme, String host, String port) throws JSONException {
        appState.serverUrl = scheme + "://" + host + ":" + port;
        new StringBuilder().append("pendingChooseServer: ").append(appState.serverUrl);
        if (!object.getBoolean("m_mode")) {
            // Example: latest "2.3" and appVersion "2.1" give 2.3 > 2.1, so the update check runs
            // on the UI thread instead of logging in directly.
            if (parseVersion(appState.latestVersion) <= parseVersion(appVersion)) {
                runOnUiThread(this::splashScreen);
            } else {
                Login login = this;
                runOnUiThread(() -> login.checkForUpdate());
            }
        } else {
            // In maintenance mode, RemoveAfter is stored for the Maintenance screen. CLEAR_TOP
            // removes activities above it, and this screen then finishes.
            appState.removeAfter = object.getLong("RemoveAfter");
            appState.remainingSeconds = (int) appState.removeAfter;
            Intent intent = new Intent(this, Maintenance.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("value", 0);
            startActivity(intent);
            finish();
        }
    }

    /**
     * "SHA" selects SHA-1. Each signing certificate is hashed and Base64-encoded, but the result
     * only goes into a StringBuilder that is never used.
     */
    public static void printHashKey(Context context) {
        try {
            for (Signature signature : context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures) {
                MessageDigest instance = MessageDigest.getInstance("SHA");
                instance.update(signature.toByteArray());
                String hashKey = Base64.encodeToString(instance.digest(), Base64.DEFAULT);
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an adapter whose first entry is a placeholder label ("Month" or "Year") that shows in
     * the closed spinner but not in the open list.
     */
    private ArrayAdapter SpinnerAdapter(List<String> list) {
        return new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // The first entry is only a placeholder and stays hidden in the drop-down.
                if (position == 0) {
                    // A zero-height, GONE view takes the slot of position 0, so the placeholder
                    // takes up no space in the open list.
                    TextView textView = new TextView(getContext());
                    textView.setHeight(0);
                    textView.setVisibility(View.GONE);
                    convertView = textView;
                } else {
                    // null is passed instead of convertView so that the hidden zero-height view is
                    // never recycled into a real row.
                    convertView = super.getDropDownView(position, null, parent);
                }
                parent.setVerticalScrollBarEnabled(false);
                return convertView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                // The size is in pixels, straight from scaleDp(30).
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(getAppConfig(Login.this).scaleDp(40), 0, 0, getAppConfig(Login.this).scaleDp(6));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) getAppConfig(Login.this).scaleDp(30));
                textView.setTypeface(getAppConfig(Login.this).boldFont);
                return super.getView(position, convertView, parent);
            }
        };
    }

    /**
     * The ternary equals isValid && isCleanText(userName), so the clean-text check runs only on
     * names that pass validation.
     */
    private void submitUserName(String name) {
        userName = name;
        boolean isValid = containsBadWord(name);
        if (isValid ? appState.isCleanText(userName) : isValid) {
            PreferenceManager.setUserName(name.trim());
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                appState.isDialogOpen = false;
                // dialogTime held the moment the dialog opened; subtracting it from now turns it
                // into the elapsed duration sent with the event.
                appState.dialogTime = SystemClock.elapsedRealtime() - appState.dialogTime;
                sendTimedEvent(appState.keys.userNameEventKey, appState.dialogTime);
            }
            continueLogin();
        } else {
            Toast.makeText(this, "You can't use such words as your username.", Toast.LENGTH_SHORT).show();
        }
    }

    private void scheduleClickListeners() {
        Login login = this;
        handler.postDelayed(() -> login.setClickListenersOnUi(), 2000L);
    }

    private void showBirthDatePicker(String text) {
        // Position 0 is the placeholder, so choosing it passes "Month" to setSessionToken rather
        // than a number.
        final List<String> months = Arrays.asList(new String[]{"Month", "0", "1", "2", "3", "4", "5", "6", "7", "8",
                "9", "10", "11", "12"});
        final List<String> years = new ArrayList<>();
        years.add("Year");
        // The bound is exclusive, so the years run from 1980 through 2016.
        for (int i = 1980; i < 2017; i++) {
            years.add(String.valueOf(i));
        }
        ageGroup.setVisibility(View.VISIBLE);
        messageView.setText(text);
        monthSpinner.setAdapter(SpinnerAdapter(months));
        yearSpinner.setAdapter(SpinnerAdapter(years));

        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(-1);
                setSessionToken(Login.this, months.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                setSessionToken(Login.this, "");
            }
        });
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(-1);
                setPendingToken(Login.this, years.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                setPendingToken(Login.this, "");
            }
        });
        // The dialog is shown only when it exists and is not already visible, so repeated calls do
        // not open it twice.
        if (progressDialog != null && !progressDialog.isShowing()) {
            appState.isDialogOpen = true;
            appState.showDialogFor(progressDialog, this);
        }
    }

    /**
     * Clears the open-dialog flag and then repeats the whole onPermissionsGranted sequence,
     * including its background tasks.
     */
    private void continueAfterDialog() {
        appState.isDialogOpen = false;
        onPermissionsGranted();
    }

    // ---- from Login.5 ----
    /*
     * Runs the launch and login screen. splashScreen resets session clocks and counts launches, then
     * either connects the socket at once or waits on a countdown, animates the footer out and sends
     * the standard event once. updateAppVersion records the installed version and whether it changed
     * since the last launch. checkAppVersion compares that version with the server's and either
     * continues login, resumes a stored session with a CUVN event, or blocks the frames behind an
     * update dialog whose answer reaches onUpdateDialogResult. checkAppVersion parses the static
     * appVersion, which starts empty and cannot be parsed until updateAppVersion sets it.
     */



    /**
     * Runs the splash sequence with two outcomes. The immediate path shows the right image, hides
     * the footer, sets disclosureShow to -1 and starts the socket connection. The countdown path
     * animates the footer out when the countdown ends and then runs the shared continuation. The
     * immediate path is taken when the splash animation is off or isSplashIgnore is set, and, with
     * disclosureShow at 1, only after the disclosure was accepted.
     */
    private void splashScreen() {

        lastScreen = appState.keys.defaultScreen;

        // Reset all session timers to now
        appState.splashStartTime = SystemClock.elapsedRealtime();
        appState.sessionStartTime = SystemClock.elapsedRealtime();
        appState.lastPingTime = SystemClock.elapsedRealtime();
        appState.lastSyncTime = SystemClock.elapsedRealtime();
        appState.lastRefreshTime = SystemClock.elapsedRealtime();
        appState.lastCheckTime = SystemClock.elapsedRealtime();
        appState.lastPromptTime = SystemClock.elapsedRealtime();
        appState.lastPopupTime = SystemClock.elapsedRealtime();
        appState.lastOfferTime = SystemClock.elapsedRealtime();
        appState.splashStartTime = SystemClock.elapsedRealtime();
        appState.lastPingTime = SystemClock.elapsedRealtime();
        appState.lastNoticeTime = SystemClock.elapsedRealtime();
        appState.lastActionTime = SystemClock.elapsedRealtime();

        // The request is persisted so later launches see it; the branches below can make the
        // footer visible again.
        if (deleteRequested) {
            PreferenceManager.setDeleteRequested(true);
            binding.footerFrame.setVisibility(View.GONE);
        } else {
            binding.footerFrame.setVisibility(View.VISIBLE);
        }


        // Launch counter round trip: a stored 4 becomes 5 and is written back, a stored -1 stays
        // -1, and skipLaunchCount leaves the stored value untouched for this launch.
        appState.timestamp = PreferenceManager.getLaunchCount();

        // A negative stored count turns the launch counting off
        if (!appState.skipLaunchCount) {
            if (appState.timestamp >= 0) {
                appState.timestamp += 1;
                PreferenceManager.setLaunchCount(appState.timestamp);
            }
        }

        final Animation animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), ThemeAttributeIds.themeAttr40);


        // A disclosureShow of 1 means the disclosure gate applies. Until the disclosure is
        // accepted, the form slides in after 500 ms and the countdown below still starts, but its
        // onFinish then only keeps the footer visible.
        if (this.configSecondaryString.disclosureShow == 1) {

            if (PreferenceManager.isDisclosureAccepted()) {

                if (animationEnabled && !appState.isSplashIgnore) {

                    binding.footerFrame.setVisibility(View.VISIBLE);
                } else {
                    appState.isSplashIgnore = false;
                    binding.rightImage.startAnimation(animSlideUp);
                    binding.rightImage.setVisibility(View.VISIBLE);
                    binding.footerFrame.setVisibility(View.GONE);
                    // Setting -1 means later checks for disclosureShow == 1 no longer match.
                    configSecondaryString.disclosureShow = -1;
                    // The return skips the countdown entirely; only the socket connection starts
                    // on this path.
                    startSocketConnection();
                    return;
                }
            } else {
                new Handler().postDelayed(() -> showLoginForm(animSlideUp), 500);
            }
        } else {
            Logger2.log("Login", "splashScreen: isBrandAnimdis " + animationEnabled + " isSplashIgnore " + appState.isSplashIgnore);

            if (animationEnabled && !appState.isSplashIgnore) {
                binding.footerFrame.setVisibility(View.VISIBLE);
            } else {
                appState.isSplashIgnore = false;
                binding.rightImage.startAnimation(animSlideUp);
                binding.rightImage.setVisibility(View.VISIBLE);
                binding.footerFrame.setVisibility(View.GONE);
                configSecondaryString.disclosureShow = -1;
                startSocketConnection();
                Logger2.log("Login", "splashScreen: LOGO GONE 1");
                return;
            }
        }

        // Stamped just before the countdown starts.
        lastAttemptTime = SystemClock.elapsedRealtime();
        Animation formSlide = new TranslateAnimation(300, 0, 0, 0);
        formSlide.setDuration(1500);
        formSlide.setInterpolator(new BounceInterpolator());
        // Countdown length: 0 ms when deletion was requested, so onFinish runs without waiting;
        // otherwise 2500 ms with a tick every 2000 ms, and onTick does nothing.
        int myMillis = 0;
        int interval;
        if (deleteRequested) {
            interval = 0;
        } else {
            myMillis = 2500;
            interval = 2000;
        }

        CountDownTimer m_counter1 = new CountDownTimer(myMillis, interval) {

            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                // disclosureShow and acceptance are read again here, when the countdown ends, not
                // taken from the values seen when it started.
                if (configSecondaryString.disclosureShow == 1) {


                    if (PreferenceManager.isDisclosureAccepted()) {
                        // The isFinishing check keeps the view work away from an activity that is
                        // already closing.
                        if (!isFinishing()) {
                            try {
                                // Any running footer animation is cleared before the exit
                                // animation below starts; failures here are only logged.
                                if (binding.footerFrame.getAnimation() != null) {
                                    binding.footerFrame.clearAnimation();
                                }
                            } catch (Exception e) {
                                appState.logException(e);
                                e.printStackTrace();
                            }

                            if (!isAgeVerified) {
                                binding.rightImage.startAnimation(animSlideUp);
                            }
                            binding.rightImage.setVisibility(View.VISIBLE);
                            try {
                                // A known user goes on at once, others after the footer animation
                                if (!PreferenceManager.getStoredUserId().isEmpty()) {
                                    // Continuation shared by every splash path: mark loading,
                                    // flush the session duration, restart the session clock, then
                                    // send the standard event at most once through the autoLogin2
                                    // guard when the connection is up and a year was entered.
                                    isLoading = true;
                                    flushSessionDuration();
                                    appState.sessionStartTime = SystemClock.elapsedRealtime();
                                    if (isConnected == false) {
                                        isConnected = true;
                                        startSocketConnection();
                                    }
                                    if (appState.appContext.isConnected() && isYearEntered) {
                                        if (autoLogin2 == false) {
                                            autoLogin2 = true;
                                            sendStdEvent();
                                        }
                                    }
                                    lastScreen = appState.keys.defaultScreen;
                                } else {
                                    // For guests the same steps wait until the 500 ms footer exit
                                    // animation ends.
                                    new ViewExitAnimator(binding.footerFrame)
                                            .setDuration(500)
                                            .onEnd(result -> {
                                                isLoading = true;
                                                flushSessionDuration();
                                                appState.sessionStartTime = SystemClock.elapsedRealtime();
                                                if (isConnected == false) {
                                                    isConnected = true;
                                                    startSocketConnection();
                                                }
                                                if (appState.appContext.isConnected() && isYearEntered) {
                                                    if (autoLogin2 == false) {
                                                        autoLogin2 = true;
                                                        sendStdEvent();
                                                    }
                                                }
                                                lastScreen = appState.keys.defaultScreen;
                                            })
                                            .start();
                                }
                            } catch (Exception e) {
                                appState.logException(e);
                                e.printStackTrace();
                                Logger2.log("Login", "splashScreen: LOGO GONE 4");

                            }
                        }
                    } else {
                        // The disclosure is still not accepted, so the footer stays on screen and
                        // nothing continues.
                        binding.footerFrame.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without the disclosure gate, the footer always animates out before the
                    // continuation, whether or not a user id is stored.
                    if (!isFinishing()) {
                        try {
                            if (binding.footerFrame.getAnimation() != null) {
                                binding.footerFrame.clearAnimation();
                            }
                        } catch (Exception e) {
                            appState.logException(e);
                            e.printStackTrace();
                        }
                        if (!isAgeVerified) {
                            binding.rightImage.startAnimation(animSlideUp);
                        }
                        binding.rightImage.setVisibility(View.VISIBLE);
                        try {
                            new ViewExitAnimator(binding.footerFrame).
                                    setDuration(500).
                                    onEnd((result) -> {
                                        isLoading = true;
                                        flushSessionDuration();
                                        long now = SystemClock.elapsedRealtime();
                                        appState.sessionStartTime = now;
                                        if (isConnected == false) {
                                            isConnected = true;
                                            startSocketConnection();
                                        }
                                        if (appState.appContext.isConnected() && isYearEntered) {
                                            if (autoLogin2 == false) {
                                                autoLogin2 = true;
                                                sendStdEvent();
                                            }
                                        }
                                        lastScreen = appState.keys.defaultScreen;

                                    }).start();

                        } catch (Exception e) {
                            appState.logException(e);
                            e.printStackTrace();
                            Logger2.log("Login", "splashScreen: LOGO GONE 4");
                        }
                    }
                }
            }
        };
        m_counter1.start();
    }

    /**
     * Handles the update dialog's answer. Result 1 closes the activity and opens the store
     * listing. Result 2, when online, records the prompt as shown and this version as skipped,
     * then continues as if no update were pending. Any other result, or 2 while offline, changes
     * nothing.
     */
    private void onUpdateDialogResult(String latestVersion, int result) {
        if (result == 1) {
            if (!appState.isOffline) {
                binding.containerFrame.setEnabled(true);
                binding.secondaryFrame.setEnabled(true);
            }
            // finish and openStoreListing run whatever the offline flag is; the flag only decides
            // whether the frames are re-enabled first.
            finish();
            openPlayStore();
        } else if (result == 2 && !appState.isOffline) {
            PreferenceManager.setUpdatePromptShown(true);
            PreferenceManager.setSkippedVersion(latestVersion);
            // With no stored user id, the loading dialog closes and the login buttons appear; a
            // stopAndHide failure is only logged, so the buttons still appear.
            if (PreferenceManager.getStoredUserId().length() == 0) {
                try {
                    sessionManager.stopAndHide();
                } catch (Exception e) {
                    appState.logException(e);
                }
                updateButtonVisibility(true, true, false);
            } else {
                // The CUVN payload carries the stored user id and login type; a JSON failure is
                // logged and the event still goes out with whatever keys were added.
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put(ApiKeys.userIdKey, PreferenceManager.getStoredUserId());
                    jsonObj.put(appState.keys.loginTypeKey, PreferenceManager.getLoginType());
                } catch (JSONException e1) {
                    appState.logException(e1);
                    e1.printStackTrace();
                }
                // Facebook logins, matched ignoring case, whose data access has expired go through
                // reauthorization with the shared callback instead of sending the event.
                if (PreferenceManager.getLoginType().equalsIgnoreCase(ApiKeys.fbKey)) {
                    if (AccessToken.getCurrentAccessToken().isDataAccessExpired()) {
                        LoginManager loginManager = LoginManager.getInstance();
                        loginManager.reauthorizeDataAccess(this);
                        loginManager.registerCallback(callbackManager, facebookCallback);
                    } else {
                        EventSender.sendEvent(jsonObj, "CUVN");
                    }
                } else {
                    EventSender.sendEvent(jsonObj, "CUVN");
                }
            }
        }
    }

    /**
     * Stores the token only when it is non-null and non-empty, so an empty value never overwrites
     * a stored one; the log line prints a placeholder instead of the token.
     */
    private static void saveToken(String token) {
        if (token != null && !token.isEmpty()) {
            PreferenceManager.setToken(token);
        }
        Logger2.log("Login", "onSuccess: $$$$$$$$$$$$$$$$$$$$$$$$$$$  TOKEN " + (token == null ? "null" : "[hidden]"));
    }

    /**
     * Sets the running version to 60.2 in appState, the static appVersion and retryCount, then
     * compares it with the version stored in preferences; exceptions are only logged.
     */
    public void updateAppVersion() {
        try {
            appState.liveVersion = "60.2";
            appVersion = "60.2";
            retryCount = 602;

            // The same stored version with no pending device-version update clears versionChanged.
            // Any other case, such as a stored 60.1, stores 60.2 and raises both versionChanged
            // and needsRefresh.
            if (PreferenceManager.getDeviceVersion().equalsIgnoreCase(appState.liveVersion) && !PreferenceManager.isDeviceVersionUpdated()) {
                PreferenceManager.setVersionChanged(false);
            } else {
                PreferenceManager.setDeviceVersion(appState.liveVersion);
                PreferenceManager.setVersionChanged(true);
                PreferenceManager.setNeedsRefresh(true);
            }
        } catch (Exception ex) {
            appState.logException(ex);
        }
    }


    /**
     * Standalone splash countdown of 3500 ms with an unused tick every 3000 ms. When it ends, it
     * runs the same footer-exit continuation as splashScreen, but only once the disclosure is
     * accepted, and it never reads disclosureShow; otherwise it does nothing.
     */
    public void startSplashTimer() {
        CountDownTimer m_counter = new CountDownTimer(3500, 3000) {

            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (PreferenceManager.isDisclosureAccepted()) {
                    if (!isFinishing()) {
                        try {
                            if (binding.footerFrame.getAnimation() != null) {
                                binding.footerFrame.clearAnimation();
                            }
                        } catch (Exception e) {
                            appState.logException(e);
                            e.printStackTrace();
                        }

                        final Animation animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), ThemeAttributeIds.themeAttr40);

                        if (!isAgeVerified) {
                            binding.rightImage.startAnimation(animSlideUp);
                        }
                        binding.rightImage.setVisibility(View.VISIBLE);
                        try {
                            new ViewExitAnimator(binding.footerFrame).
                                    setDuration(500).
                                    onEnd((result) -> {
                                        isLoading = true;
                                        flushSessionDuration();
                                        long now = SystemClock.elapsedRealtime();

                                        appState.sessionStartTime = now;
                                        if (isConnected == false) {
                                            isConnected = true;
                                            startSocketConnection();
                                        }
                                        if (appState.appContext.isConnected() && isYearEntered) {
                                            if (autoLogin2 == false) {
                                                autoLogin2 = true;
                                                sendStdEvent();
                                            }
                                        }
                                        lastScreen = appState.keys.defaultScreen;

                                    }).start();


                        } catch (Exception e) {
                            appState.logException(e);
                            e.printStackTrace();
                            Logger2.log("Login", "splashScreen: LOGO GONE 4");
                        }
                    }
                }
            }
        }.start();
    }

    @Override
    protected void attachBaseContext(Context base) {
        try {
            LocaleUtils.setAppLocale(base, PreferenceManager.getLanguage());
        } catch (Exception ex) {
            LocaleUtils.setAppLocale(base, "en");
        }
        super.attachBaseContext(base);
    }

    /**
     * Sends the AS event with the socket payload only when addSocketEnabled is set; otherwise it
     * does nothing.
     */
    protected void sendAppStatus() {
        if (addSocketEnabled) {
            EventSender.sendEvent(PayloadUtils.buildSocketJson(), "AS");
        }
    }


    /**
     * Compares the server version in appState.gameName with the installed appVersion, both parsed
     * as floats. Example: 60.2 against 60.2 counts as current, while 60.3 against 60.2 is newer
     * and goes on to the prompt decision.
     */
    protected void checkAppVersion() {
        String latest_version = appState.gameName;

        float v1 = parseVersion(latest_version);
        float v2 = parseVersion(appVersion);

        if (v1 <= v2) {
            // Installed version is current
            binding.containerFrame.setEnabled(true);
            binding.secondaryFrame.setEnabled(true);
            // With auto-login off, a current version only re-enables the frames. With it on, a
            // guest gets the login buttons if the options were seen before, otherwise autoLogin is
            // raised; a stored user continues through sendSessionEvent.
            if (PreferenceManager.isAutoLoginEnabled()) {
                if (PreferenceManager.getStoredUserId().length() == 0) {

                    try {
                        sessionManager.stopAndHide();
                    } catch (Exception e) {
                        appState.logException(e);
                    }
                    if (PreferenceManager.hasSeenLoginOptions()) {
                        appState.sessionClosed = true;
                        this.updateButtonVisibility(true, true, false);
                    } else {
                        appState.sessionClosed = true;
                        autoLogin = true;
                    }
                } else {
                    sendSessionEvent();
                }
            }
        } else {
            // Newer version exists but no update prompt is due
            if (!appState.isOffline && (!PreferenceManager.isUpdatePromptEnabled() || !isDailyCheckDue())
                    && !(this.parseVersion(appState.gameName) > this.parseVersion(PreferenceManager.getSkippedVersion(this)))) {
                // Reached only when online, when the prompt is disabled or the daily check is not
                // due, and when the server version is not above the skipped one, for example
                // server 60.3 with 60.3 already skipped. The steps match the result-2 path of
                // onUpdateDialogResult.
                if (PreferenceManager.getStoredUserId().length() == 0) {
                    try {
                        sessionManager.stopAndHide();
                    } catch (Exception e) {
                        appState.logException(e);
                    }
                    appState.sessionClosed = true;
                    this.updateButtonVisibility(true, true, false);
                } else {
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put(ApiKeys.userIdKey, PreferenceManager.getStoredUserId());
                        jsonObj.put(appState.keys.loginTypeKey, PreferenceManager.getLoginType());
                    } catch (JSONException e1) {
                        appState.logException(e1);
                        e1.printStackTrace();
                    }
                    if (PreferenceManager.getLoginType().equalsIgnoreCase(ApiKeys.fbKey)) {
                        if (AccessToken.getCurrentAccessToken().isDataAccessExpired()) {
                            LoginManager loginManager = LoginManager.getInstance();
                            loginManager.reauthorizeDataAccess(this);
                            loginManager.registerCallback(callbackManager, facebookCallback);
                        } else {
                            EventSender.sendEvent(jsonObj, "CUVN");
                        }
                    } else {
                        EventSender.sendEvent(jsonObj, "CUVN");
                    }

                }
            } else {
                // The prompt is marked as shown only when it is due or the server version exceeds
                // the skipped one. An offline device with neither condition still gets the dialog,
                // but without this mark.
                if ((PreferenceManager.isUpdatePromptEnabled() && isDailyCheckDue()) || (this.parseVersion(appState.gameName) > this.parseVersion(PreferenceManager.getSkippedVersion(this)))) {
                    PreferenceManager.setUpdatePromptShown(true);
                }

                try {
                    sessionManager.stopAndHide();
                } catch (Exception e) {
                    appState.logException(e);
                }
                // The frames stay disabled while the dialog is up; only result 1 re-enables them,
                // when online, before finishing.
                PreferenceManager.setNeedsRefresh(true);
                binding.containerFrame.setEnabled(false);
                binding.secondaryFrame.setEnabled(false);
                String request = getResources().getString(ResourceIds2.resourceId2131951726);
                String okText = getResources().getString(ResourceIds2.resourceId2131951688);
                String cancelText = getResources().getString(ResourceIds2.resourceId2131951678);
                // The fourth text is empty when offline. latest_version is captured so the
                // callback records exactly the version that was offered as skipped.
                String option = appState.isOffline ? "" : getResources().getString(ResourceIds2.resourceId2131951641);
                String message_url = "";
                appState.showConfirmDialog(this, request, okText, cancelText, option, message_url, result -> onUpdateDialogResult(latest_version, result));


            }

        }
    }

    /**
     * Parses the version as a float, so 60.10 reads as 60.1 and ranks below 60.2. Text that is not
     * a decimal number throws NumberFormatException, which checkAppVersion does not catch.
     */
    public float parseVersion(String version) {
        return Float.parseFloat(version);
    }

    // ---- from Login.6 ----
    /*
     * Runs the login screen: it sends Facebook and guest profile data to the server through
     * EventSender, asks the server which game server to use, and then hands off to the Dashboard or
     * Maintenance activity. Timing values are kept on appState as start timestamps and are turned into
     * durations in place when a timing event is sent, so each one is reported only once. Opening the
     * dashboard is delayed while isCheckingNetwork is set, and it sends whichever payload (ctaJson or
     * headerParams) the flags select. If the server response is not a valid username, a username
     * dialog is shown.
     */


    /**
     * Builds the social-login payload and sends it as an "SP" event. If a JSONException happens
     * partway, it is logged and the partly filled payload is still sent.
     */
    protected void sendFacebookLogin(String facebookId, String userName, String email, String pictureUrl, JSONArray friends) {
        JSONObject payload = new JSONObject();
        try {
            // The user id is included only when one is already stored. A first-time login sends no
            // id.
            if (!PreferenceManager.getStoredUserId().isEmpty()) {
                payload.put(ApiKeys.userIdKey, PreferenceManager.getStoredUserId());
            }
            payload.put(ApiKeys.unKey, userName);
            payload.put(appState.keys.loginTypeKey, "FB");
            payload.put(appState.keys.facebookIdKey, facebookId);
            // With useDefaultCampaign set, the fixed code is also written back to
            // appState.campaignCode, so later reads see it too.
            if (appState.useDefaultCampaign) {
                appState.campaignCode = "YCzkHar";
                payload.put(appState.keys.campaignKey, "YCzkHar");
            } else {
                payload.put(appState.keys.campaignKey, appState.campaignCode);
            }
            payload.put(appState.keys.emailKey, email);
            payload.put(appState.keys.pictureKey, pictureUrl);
            payload.put(appState.keys.friendsKey, friends);
            PreferenceManager.setPictureUrl(pictureUrl);
        } catch (JSONException e) {
            appState.logException(e);
            e.printStackTrace();
        }
        if (!loginEventSent) {
            loginEventSent = true;
            logTimedEvent(PreferenceManager.getReferrer(), appState.keys.loginEventKey);
        }
        // Reports the social login duration only once per screen
        if (appState.appContext.isNetworkReady() && !loginTimingSent && trackLoginTiming) {
            loginTimingSent = true;
            // This turns the stored start time into a duration in place. For example, a start of
            // 10,000 ms and a current time of 12,500 ms gives 2,500, and that value is what gets
            // sent. From then on the field holds a duration, not a start time.
            appState.socialLoginStartMillis = SystemClock.elapsedRealtime() - appState.socialLoginStartMillis;
            sendTimedEvent(appState.keys.socialLoginTimingKey, appState.socialLoginStartMillis);
            // This clears the flag that handleServerResponse sets when it shows the username
            // dialog.
            appState.sessionClosed = false;
        }
        EventSender.sendEvent(payload, "SP");
    }

    public void openPlayStore() {
        // Uses the app's own package name, so the store opens this app's listing.
        Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            appState.logException(e);
            // No store app installed: open the web store instead
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Ads are turned off before the Facebook screens take over. Logging out first makes the SDK
     * ask for these read permissions again instead of reusing an old session. The outcome reaches
     * facebookCallback through callbackManager, and the callback is registered again on every
     * call.
     */
    public void startFacebookLogin() {
        Advertisement.getInstance(this).setEnabled(false);
        LoginManager manager = LoginManager.getInstance();
        manager.logOut();
        manager.registerCallback(callbackManager, facebookCallback);
        manager.logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends", "email"));
    }

    /**
     * Stops the poll timer, then opens Maintenance with maintenanceTime in the "value" extra. Each
     * step has its own try, so a timer failure does not stop the screen change.
     */
    public void openMaintenance(int maintenanceTime) {
        try {
            appState.cancelPollTimer(false);
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }
        try {
            Intent maintenanceIntent = new Intent(this, Maintenance.class);
            maintenanceIntent.setFlags(67108864);
            maintenanceIntent.putExtra("value", maintenanceTime);
            // Records whether the app was in the foreground just before this activity is left.
            appState.isEnabled = appState.isAppInForeground(this);
            startActivity(maintenanceIntent);
            finish();
        } catch (Exception e2) {
            appState.logException(e2);
            e2.printStackTrace();
        }
    }

    /**
     * This only delegates to continueLogin and does nothing with the keyboard. hideSoftKeyboard is
     * the method that does that.
     */
    void dismissKeyboard() {
        continueLogin();
    }

    protected void openDashboard() {
        // A pending finish request wins over everything else. The activity just closes and no
        // dashboard is opened.
        if (finishRequested) {
            finish();
            return;
        }

        if (isCheckingNetwork) {
            Logger2.log("Login", "OPEN DASHBOARD Pending...");
            isCheckingDeepLink = true;
            openDashboardOnResume = true;
            return;
        }

        loginInProgress = false;

        Logger2.logTimeFlow("OPEN DASHBOARD FROM LOGIN..." );

        // When the stored user id differs from appState.currentGame (ignoring case) and
        // lastSessionTime is non-negative, the session fields are rolled over. The old currentGame
        // moves to sessionKey, and the stored current game becomes the new currentGame.
        if (!(PreferenceManager.getStoredUserId()).equalsIgnoreCase(appState.currentGame)) {
            if (appState.lastSessionTime >= 0) {
                appState.eventSequence = appState.lastSessionTime;
                appState.lastRoundMillis = appState.timestamp;
                appState.sessionKey = appState.currentGame;
                appState.currentGame = PreferenceManager.getCurrentGame();
            }
        }
        // Sent only the first time. isRetrying picks the dashboard timing key instead of the login
        // one, and the start value is replaced by the elapsed time, as in sendFacebookLogin.
        if (!dashboardOpened) {
            dashboardOpened = true;
            if (isRetrying) {
                appState.dashboardStartMillis = SystemClock.elapsedRealtime() - appState.dashboardStartMillis;
                sendTimingEvent(appState.keys.dashboardTimingKey, appState.dashboardStartMillis);
            } else {
                appState.loginStartMillis = SystemClock.elapsedRealtime() - appState.loginStartMillis;
                sendTimingEvent(appState.keys.loginTimingKey, appState.loginStartMillis);
            }
        }

        appState.dashboardOpenedAt = SystemClock.elapsedRealtime();
        try {
            appState.cancelPollTimer(true);
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }
        this.binding.rightImage.clearAnimation();
        Intent dashboardIntent = new Intent(this, Dashboard.class);

        try {
            // ageConfirmed takes priority and sends ctaJson with "hasData". Otherwise a pending
            // Facebook login sends headerParams. If neither is set, no data extra is added. A
            // failure here, such as a null JSON object, is logged and the dashboard still opens.
            // It is skipped only if the logging itself throws.
            if (ageConfirmed) {
                dashboardIntent.putExtra(appState.keys.dataKey, ctaJson.toString());
                dashboardIntent.putExtra("hasData", true);
            } else if (facebookLoginPending) {
                dashboardIntent.putExtra(appState.keys.dataKey, headerParams.toString());
                dashboardIntent.putExtra("PassDataToDashboard", facebookLoginPending);
            }
        } catch (Exception e1) {
            try {
                appState.logException(e1);
                e1.printStackTrace();
            } catch (Exception e2) {
                appState.logException(e2);
                return;
            }
        }
        try {
            appState.isInitialized = false;
            dashboardIntent.addFlags(67108864);
            // extraParams has to be non-null at this point. Otherwise the exception below is only
            // logged, and the activity is neither left nor finished.
            dashboardIntent.putExtra(appState.keys.uiKey, extraParams.toString());
            dashboardIntent.putExtra(appState.keys.kGenConfigKey, deepLinkData);
            appState.isEnabled = appState.isAppInForeground(this);
            startActivity(dashboardIntent);
            overridePendingTransition(0, 0);
            finish();
            // Cleared only after the dashboard has been started, so a failed start keeps the
            // pending Facebook data.
            facebookLoginPending = false;
        } catch (Exception e) {
            appState.logException(e);
        }
    }

    /**
     * Both branches bump appState.eventSequence and eventCounter together. For example, with 4 and
     * 0 beforehand, the request carries duration 5 and start time 1. With no current game, the
     * request is stored in appState.pendingClicks without an app version. Otherwise it is sent
     * right away.
     */
    public void queueEvent() {
        if (appState.currentGame.equalsIgnoreCase("")) {
            appState.eventSequence++;
            eventCounter++;
            GaeRequest gaeRequest = new GaeRequest();
            gaeRequest.setRetryCount(appState.getSessionRetries());
            gaeRequest.setDuration(appState.eventSequence);
            // Rounded to the nearest whole value, so 2.5 becomes 3 and 2.4 becomes 2.
            gaeRequest.setLatency(Math.round(appState.idleSeconds));
            gaeRequest.setGameId(appState.keys.gameIdKey);
            // lastScreen is used as both the user id and the app id.
            gaeRequest.setUserId(lastScreen);
            gaeRequest.setDeviceId("");
            gaeRequest.setChannel("");
            gaeRequest.setSign("");
            gaeRequest.setStartTime(eventCounter);
            gaeRequest.setAppId(lastScreen);
            appState.pendingClicks.add(gaeRequest);
        } else {
            appState.eventSequence++;
            eventCounter++;
            GaeRequest gaeRequest = new GaeRequest();
            gaeRequest.setAppVersion(appState.currentGame);
            gaeRequest.setDuration(appState.eventSequence);
            gaeRequest.setRetryCount(appState.getSessionRetries());
            gaeRequest.setLatency(Math.round(appState.idleSeconds));
            gaeRequest.setGameId(appState.keys.gameIdKey);
            gaeRequest.setUserId(lastScreen);
            gaeRequest.setDeviceId("");
            gaeRequest.setChannel("");
            gaeRequest.setSign("");
            gaeRequest.setStartTime(eventCounter);
            gaeRequest.setAppId(lastScreen);
            if (appState.appContext.isNetworkReady()) {
                JSONObject request = gaeRequest.toJson();
                EventSender.sendEvent(request, "STD");
            } else {
                // Without network readiness, the request is sent as a full query string on a new
                // thread so the call runs off the main thread.
                String url = gaeRequest.buildFullQuery();
                new Thread(() -> sendEventRequest(url)).start();
            }
        }
    }

    /**
     * Keeps the URL in chooseServerUrl, starts the ping timer, clears isBlocked, and then posts
     * delayedTask to handler. handler and delayedTask must both be set before this is called.
     */
    public void startServerConnection(String url) {
        chooseServerUrl = url;
        Logger2.logRequest("acmanager", "URL : ", url);
        appState.startPingTimer();
        Logger2.logTimeFlow(" startInternetPingTimer" );
        isBlocked = false;
        handler.post(delayedTask);
    }

    /**
     * Does nothing unless guestId holds at least one character.
     */
    protected void sendProfileUpdate() {
        if (guestId != null && guestId.length() > 0) {
            try {
                JSONObject payload = new JSONObject().put(ApiKeys.unKey, guestId);
                EventSender.sendEvent(payload, "UpdateProfileInfo");
            } catch (JSONException e) {
                appState.logException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * If no view has focus, requireNonNull throws and the catch swallows it, so the call simply
     * does nothing.
     */
    public void hideSoftKeyboard() {
        try {
            InputMethodManager inputMgr = (InputMethodManager) getSystemService("input_method");
            inputMgr.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void requestServerChoice() {
        try {
            // When an ad click URL is present, the server list is refreshed instead of asking
            // chooseServer.
            if (appState.adClickUrl.equalsIgnoreCase("")) {
                appState.timerStarted = false;
                // Reset to productionUrl on every call, so devUrl is never used by this path.
                appState.serverUrl2 = productionUrl;
                String url = "/chooseServer?" + appState.keys.detKey + "=android&v=" + appVersion;
                if (PreferenceManager.isLegacyServer()) {
                    // The legacy-server parameters are added before the auto-login flag, so
                    // "&<autoLoginKey>=1" always comes last in the query.
                    url = buildQueryParams(url);
                }
                if (PreferenceManager.isAutoLogin()) {
                    url += "&" + appState.keys.autoLoginKey + "=1";
                }
                startServerConnection(appState.serverUrl2 + url);
            } else {
                appState.appContext.refreshServerList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the loader and any earlier dialog first, each in its own try so one failure does not
     * block the other. A non-empty, valid username is passed to checkUsername and no dialog is
     * shown.
     */
    public void handleServerResponse(String jsonResponse) {
        try {
            sessionManager.stopAndHide();
        } catch (Exception e) {
            appState.logException(e);
        }
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            appState.logException(e);
        }
        if (!jsonResponse.isEmpty() && appState.isValidUserName(jsonResponse)) {
            submitUserName(jsonResponse);
            return;
        }
        // The new dialog replaces the loadingDialog field, so the next call to this method
        // dismisses it. It cannot be cancelled, which means only the close button or the submit
        // button ends it.
        loadingDialog = new Dialog(this, R.style.dialogTheme);

        loadingDialog.requestWindowFeature(1);
        loadingDialog.setContentView(R.layout.usernameDialog);
        loadingDialog.setCancelable(false);
        Button submitBtn = loadingDialog.findViewById(R.id.dialogButton);
        TextView dialogTitle = loadingDialog.findViewById(R.id.dialogTitle);
        EditText usernameInput = loadingDialog.findViewById(R.id.dialogInput);
        usernameInput.setSingleLine(true);
        ImageView closeBtn = loadingDialog.findViewById(R.id.dialogClose);
        closeBtn.setOnClickListener(this::dismissLoadingDialog);
        // Submit passes the input field to submitUsername. Close, above, goes to
        // dismissProgressDialog.
        ViewUtils.applyPressEffect(submitBtn).setOnClickListener(v -> submitUsername(usernameInput, v));
        FrameLayout frame = loadingDialog.findViewById(R.id.dialogFrame);
        ((FrameLayout.LayoutParams) frame.getLayoutParams()).height = appState.scaleHeight(76);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeBtn.getLayoutParams();
        closeParams.width = appState.scaleWidth(76);
        closeParams.height = appState.scaleHeight(76);
        dialogTitle.setTypeface(appState.boldFont);
        usernameInput.setTypeface(appState.boldFont);
        submitBtn.setTypeface(appState.boldFont);
        dialogTitle.setTextColor(getResources().getColor(R.color.dialogTextColor));
        dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(28));
        usernameInput.setTextColor(getResources().getColor(R.color.dialogTextColor));
        usernameInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(30));
        usernameInput.setText("");
        submitBtn.setTextColor(-1);
        submitBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(26));
        submitBtn.setText(getResources().getString(R.string.submitLabel));
        dialogTitle.setText(getResources().getString(R.string.usernameDialogTitle));
        LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) usernameInput.getLayoutParams();
        inputParams.width = appState.scaleWidth(480);
        inputParams.height = appState.scaleHeight(80);
        LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) submitBtn.getLayoutParams();
        buttonParams.topMargin = appState.scaleHeight(40);
        buttonParams.width = appState.scaleWidth(200);
        // The button keeps a 200:60 shape. If scaleWidth(200) is 300, the height is 300 * 60 / 200
        // = 90, because the multiply happens before the integer division.
        buttonParams.height = appState.scaleWidth(200) * 60 / 200;
        try {
            // The dialog is shown only while the activity is not finishing. Showing it marks the
            // session closed and records when, and sendFacebookLogin clears that mark later.
            if (!isFinishing()) {
                appState.showCenteredDialog(loadingDialog, this);
                appState.sessionClosed = true;
                appState.sessionClosedAt = SystemClock.elapsedRealtime();
            }
        } catch (Exception e) {
            appState.logException(e);
        }
    }

    /**
     * Any failure to open the link, including having no app to handle it, is only logged and
     * nothing is shown to the user.
     */
    public void openUrl(String url) {
        try {
            Uri webpage = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, webpage));
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Runs asynchronously. A token is passed to the static saveToken, and a failure is only
     * printed, with no retry.
     */
    public void fetchFcmToken() {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(Login::saveToken).addOnFailureListener(Throwable::printStackTrace);
    }

    // ---- from Login.7 ----
    /*
     * Drives a login screen: it copies a server config response into fields of appState, switches
     * between the login buttons and another panel, and reacts to clicks. Clicks go through onClick. It
     * ignores everything while footerFrame is shown, handles the language radio buttons only while
     * footerLayout is visible, and debounces the other clickable views with one shared 2000 ms window.
     * Both login paths need both consent checkboxes, set loginType and lastScreen, and then call
     * startFacebookLogin or loginAsGuest. Activity results are passed to the Facebook CallbackManager
     * through onActivityResult. isRestrictedUserName is a standalone check that flags names resembling
     * words in a fixed list.
     */


    /**
     * Copies values from a config response into appState. Each required read with getInt,
     * getBoolean, getString or getJSONObject throws if its key is absent, and the single outer
     * catch then skips every assignment after it. Fields set before the failure keep their new
     * values and later ones keep their old ones, so the order matters when adding keys.
     */
    protected void applyConfigResponse(JSONObject response) {
        appState.runInBackground();
        appState.resetLoginState();
        try {
            Logger.logString("Login", "setAllData", "output : " + response.toString());
            // Kept in its own try, so a missing data object only skips deepLinkData and the config
            // fields below are still applied.
            deepLinkData = response.getJSONObject("data").getJSONObject(appState.keys.dataKey).toString();
            Logger.logString("Login", "setAllData", deepLinkData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("<<<< print confing:");
            sb.append(response);
            if (appState.gameName == null && appVersionName != null) {
                appState.gameName = appVersionName;
            }

            JSONObject configValue = response.getJSONObject(appState.keys.configKey);
            // kept for the lobby's mode card (dailyMode, vari_text)
            appState.configData = configValue;

            // optLong yields 0 when the key is missing, instead of throwing like the reads below.
            appState.retryDuration = configValue.optLong(appState.keys.retryDurationKey);

            try {
                // Nested try: a bad or missing NLTBV array is logged and parsing goes on with IFR.
                // If the array is missing, nltbvList keeps its old contents. If an element fails
                // getLong partway through the loop, the list holds only the elements before it.
                JSONArray arr = response.getJSONObject(appState.keys.configKey).getJSONArray("NLTBV");
                appState.betValues = appState.nltbvList = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    appState.nltbvList.add(arr.getLong(i));
                }

            } catch (JSONException e) {
                appState.logException(e);
                e.printStackTrace();
            }

            appState.ifrValue = response.getJSONObject(appState.keys.configKey).getInt("IFR");

            appState.disrpldEnabled = response.getJSONObject(appState.keys.configKey).getBoolean("DISRPLD");

            appState.disgorldEnabled = response.getJSONObject(appState.keys.configKey).getBoolean("DISGORLD");

            appState.crldEnabled = response.getJSONObject(appState.keys.configKey).getBoolean("CRLD");

            appState.ptbvValue = response.getJSONObject(appState.keys.configKey).getInt("PTBV");
            appState.ptbvMaxInc = response.getJSONObject(appState.keys.configKey).getInt("PTBVMAXINC");
            // From here to the country check every key is optional: each is read only when has()
            // finds it, so an absent key leaves the earlier appState value in place.
            if (response.getJSONObject(appState.keys.configKey).has(appState.keys.soundKey)) {
                appState.isSoundOn = response.getJSONObject(appState.keys.configKey).getBoolean(appState.keys.soundKey);
            }
            if (response.getJSONObject(appState.keys.configKey).has(appState.keys.sessionIdKey)) {
                appState.sessionId = response.getJSONObject(appState.keys.configKey).getString(appState.keys.sessionIdKey);
            }
            if (response.getJSONObject(appState.keys.configKey).has(appState.keys.elapsedTicksKey)) {
                appState.elapsedTicks = response.getJSONObject(appState.keys.configKey).getLong(appState.keys.elapsedTicksKey);
            }
            if (response.getJSONObject(appState.keys.configKey).has(appState.keys.startTimeKey)) {
                appState.startTime = response.getJSONObject(appState.keys.configKey).getLong(appState.keys.startTimeKey);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("PRIVATE TAVBLE CHARGE TEXT >>> LOGIN : ");
                sb2.append(appState.startTime);
            }
            if (response.getJSONObject(appState.keys.configKey).has(appState.keys.pausedKey)) {
                appState.isPaused2 = response.getJSONObject(appState.keys.configKey).getBoolean(appState.keys.pausedKey);
            }
            // An empty country string is treated like a missing one and does not overwrite
            // countryIso.
            if (response.getJSONObject(appState.keys.configKey).has(appState.keys.countryIsoKey) && !response.getJSONObject(appState.keys.configKey).getString(appState.keys.countryIsoKey).equalsIgnoreCase("")) {
                appState.countryIso = response.getJSONObject(appState.keys.configKey).getString(appState.keys.countryIsoKey);
            }

            // From here on every read is required. A missing AND object or LINKS entry stops the
            // remaining assignments; for example, a missing OFFER leaves offerLink and
            // dialogMessage unchanged while the earlier links are already set.
            JSONObject ttRemoteBalance = response.getJSONObject(appState.keys.configKey).getJSONObject(appState.keys.platformIdsKey);

            appState.androidGid = ttRemoteBalance.getJSONObject("AND").getString("GID");
            appState.androidNsi = ttRemoteBalance.getJSONObject("AND").getString("NSI");

            appState.deviceId2 = response.getJSONObject(appState.keys.configKey).getJSONObject("LINKS").getString("BTLB");
            appState.advertisingId2 = response.getJSONObject(appState.keys.configKey).getJSONObject("LINKS").getString("HLB");
            appState.countryCode = response.getJSONObject(appState.keys.configKey).getJSONObject("LINKS").getString("LDRBRD");
            appState.timerText = response.getJSONObject(appState.keys.configKey).getJSONObject("LINKS").getString("PROFILE");
            appState.roomName = response.getJSONObject(appState.keys.configKey).getJSONObject("LINKS").getString("TRLB");
            appState.dialogTitle = response.getJSONObject(appState.keys.configKey).getJSONObject("LINKS").getString("WCB");
            appState.offerUrl = appState.offerLink = response.getJSONObject(appState.keys.configKey).getJSONObject("LINKS").getString("OFFER");
            appState.webUrl = appState.offerUrl; // the web offer's page, as the store and the lobby's web view read it
            appState.dialogMessage = response.getJSONObject(appState.keys.configKey).getJSONObject("LINKS").getString("PHT");
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Chooses one of three layouts, and freezeAll takes priority over isFirstLaunch. freezeAll
     * hides the panel and shows rootLayout and footerLayout. isFirstLaunch alone does the same,
     * without toggling rootLayout to GONE and back. Otherwise the panel is shown and both layouts
     * are hidden. In the first two cases containerFrame and submitButton always end up enabled,
     * because setEnabled(true) runs after setEnabled(enable). Exceptions are printed and
     * swallowed.
     */
    void updateButtonVisibility(boolean isFirstLaunch, boolean enable, boolean freezeAll) {
        try {
            if (freezeAll) {
                setPanelVisible(false);
                binding.rootLayout.setVisibility(View.GONE);
                binding.containerFrame.setEnabled(enable);
                binding.submitButton.setEnabled(enable);
                binding.rootLayout.setVisibility(View.VISIBLE);
                binding.footerLayout.setVisibility(View.VISIBLE);
                binding.containerFrame.setEnabled(true);
                binding.submitButton.setEnabled(true);
            } else {
                if (isFirstLaunch) {
                    setPanelVisible(false);
                    binding.rootLayout.setVisibility(View.VISIBLE);
                    binding.footerLayout.setVisibility(View.VISIBLE);
                    binding.containerFrame.setEnabled(enable);
                    binding.submitButton.setEnabled(enable);
                    binding.containerFrame.setEnabled(true);
                    binding.submitButton.setEnabled(true);
                } else {
                    setPanelVisible(true);
                    binding.rootLayout.setVisibility(View.GONE);
                    binding.footerLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts Activity_Suspend with the error under the "values" extra and the screen name under an
     * extra keyed by appState.keys.configKey.
     */
    protected void startSuspendActivity(String err, String screen) {
        Intent i = new Intent(this, Activity_Suspend.class);
        i.putExtra("values", err);
        i.putExtra(appState.keys.configKey, screen);
        startActivity(i);
    }


    /**
     * Returns true when the name, stripped to ASCII letters, either contains a listed word or
     * consists entirely of that word with each letter repeated one or more times. Example: "Ad
     * min_1" becomes "Admin", which lowercases to "admin" and matches by contains. An empty or
     * all-symbol name returns false. A null name throws NullPointerException at the first
     * replaceAll.
     */
    public boolean isRestrictedUserName(String abusedWords) {
        String[] aWord = {"admin", "zentrox", "admin", "yozo", "zentrx", "yuzu", "youzu", "admen", "yuzu", "yuzoo", "admeen", "yoozu", "yozu", "yuzoo", "yuzo"};
        StringBuilder sb = new StringBuilder();
        sb.append("_USERNAME_VALIDATION received : ");
        sb.append(abusedWords);
        sb.append(" , ");

        // remove spaces
        abusedWords = abusedWords.replaceAll(" ", "");

        // keep only letters
        Matcher matcher = Pattern.compile("[^A-Za-z]").matcher(abusedWords);
        // Digits, underscores and non-ASCII letters are dropped as well, so "ad_m1in" is checked
        // as "admin".
        abusedWords = matcher.replaceAll("");
        sb.append("after extracting : ");
        sb.append(abusedWords);
        sb.append(" , ");
        for (String aWord2 : aWord) {
            // Both sides are lowercased, so case never affects this check.
            if (abusedWords.toLowerCase().contains(aWord2.toLowerCase())) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(sb);
                sb3.append("returning true match 1");
                return true;
            } else {
                // generate pattern: one repeatable character class per run of equal letters
                StringBuilder sb4 = new StringBuilder();
                // Turns the word into a regex in which each run of equal letters becomes one class
                // allowed 1 to 100 times. Example: "yuzoo" gives
                // [y]{1,100}[u]{1,100}[z]{1,100}[o]{1,100}, which matches "yyuuzzooo" even though
                // that string does not contain "yuzoo".
                for (int i2 = 0; i2 < aWord2.length(); i2++) {
                    // skip a letter that equals the one before it
                    if (i2 == 0 || !String.valueOf(aWord2.charAt(i2 - 1)).equalsIgnoreCase(String.valueOf(aWord2.charAt(i2)))) {
                        sb4.append("[");
                        sb4.append(aWord2.charAt(i2));
                        sb4.append("]{1,100}");
                    }
                }
                sb.append("generated pattern : ");
                sb.append(sb4);
                sb.append(" , ");
                Pattern pattern = Pattern.compile(sb4.toString());
                // matches() needs the whole name to fit the pattern, so a stretched word with an
                // extra letter, such as "yyuuzzux", is not caught here or by the contains check.
                if (pattern.matcher(abusedWords.toLowerCase()).matches()) {
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(sb);
                    sb5.append("returning true match 2");
                    return true;
                }
            }
        }
        // Reached only when no listed word matched in either way.
        StringBuilder sb6 = new StringBuilder();
        sb6.append(sb);
        sb6.append("returning false");
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (callbackManager != null) {
                // Every result goes to the CallbackManager first; a result with resumeRequest then
                // also triggers resumeAfterDialog.
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
            if (requestCode == appState.messageCodes.resumeRequest) {
                continueAfterDialog();
            }
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        StringBuilder sb = new StringBuilder();
        sb.append("ONCLICK >>>>> ENTER ");
        sb.append(v.getResources().getResourceName(v.getId()));
        // While footerFrame is visible, every click is ignored, including the language radios.
        if (binding.footerFrame.getVisibility() == View.VISIBLE) {
            return;
        }

        // The language radios are handled only while footerLayout shows. They skip the debounce
        // and do not update lastClickTime.
        if (binding.footerLayout.getVisibility() == View.VISIBLE) {
            // Each radio saves its language code as the chosen one, reloads fonts, applies the locale and texts,
            // logs a timed event with that code and checks itself. The five branches differ only
            // in the code and the radio.
            if (v == binding.firstRadio) {
                isSplashShown = true;
                PreferenceManager.saveLanguage("en");
                PreferenceManager.setLanguageSelected();
                appState.loadLanguageFonts(this);
                AppUtils.setLanguage(this, PreferenceManager.getLanguage());
                applyFontsAndTexts();
                if (autoLogin) {
                    appState.sessionClosed = true;
                    updateButtonVisibility(true, true, false);
                }
                logTimedEvent("en", appState.keys.languageSelectKey);
                checkRadio(binding.firstRadio);
                return;
            } else if (v == binding.thirdRadio) {
                isSplashShown = true;
                PreferenceManager.saveLanguage("hi");
                PreferenceManager.setLanguageSelected();
                appState.loadLanguageFonts(this);
                AppUtils.setLanguage(this, PreferenceManager.getLanguage());
                applyFontsAndTexts();
                if (autoLogin) {
                    appState.sessionClosed = true;
                    updateButtonVisibility(true, true, false);
                }
                logTimedEvent("hi", appState.keys.languageSelectKey);
                checkRadio(binding.thirdRadio);
                return;
            } else if (v == binding.secondRadio) {
                isSplashShown = true;
                PreferenceManager.saveLanguage("gu");
                PreferenceManager.setLanguageSelected();
                appState.loadLanguageFonts(this);
                AppUtils.setLanguage(this, PreferenceManager.getLanguage());
                applyFontsAndTexts();
                if (autoLogin) {
                    appState.sessionClosed = true;
                    updateButtonVisibility(true, true, false);
                }
                logTimedEvent("gu", appState.keys.languageSelectKey);
                checkRadio(binding.secondRadio);
                return;
            } else if (v == binding.fourthRadio) {
                isSplashShown = true;
                PreferenceManager.saveLanguage("mr");
                PreferenceManager.setLanguageSelected();
                appState.loadLanguageFonts(this);
                AppUtils.setLanguage(this, PreferenceManager.getLanguage());
                applyFontsAndTexts();
                if (autoLogin) {
                    appState.sessionClosed = true;
                    updateButtonVisibility(true, true, false);
                }
                logTimedEvent("mr", appState.keys.languageSelectKey);
                checkRadio(binding.fourthRadio);
                return;
            } else if (v == binding.fifthRadio) {
                isSplashShown = true;
                PreferenceManager.saveLanguage("te");
                PreferenceManager.setLanguageSelected();
                appState.loadLanguageFonts(this);
                AppUtils.setLanguage(this, PreferenceManager.getLanguage());
                applyFontsAndTexts();
                if (autoLogin) {
                    appState.sessionClosed = true;
                    updateButtonVisibility(true, true, false);
                }
                logTimedEvent("te", appState.keys.languageSelectKey);
                checkRadio(binding.fifthRadio);
                return;
            }
        }

        if (v.equals(binding.containerFrame)) {
            // 2000 ms debounce: with lastClickTime at 10000, a click at 11500 is dropped, and one
            // at 12100 is accepted and restarts the window.
            if (SystemClock.elapsedRealtime() - lastClickTime > 2000) {
                lastClickTime = SystemClock.elapsedRealtime();
                // Both consent checkboxes must be checked. Otherwise only a toast is shown and no
                // login state changes, although the debounce window has already been restarted.
                if (binding.firstCheckBox.isChecked() && binding.secondCheckBox.isChecked()) {
                    clickHandled = true;
                    appState.prepareLogin();
                    // These flags are set before startFacebookLogin is called, and lastScreen is
                    // set after it.
                    facebookLoginPending = true;
                    trackLoginTiming = true;

                    appState.sessionClosed = false;
                    loginType = "1f";
                    startFacebookLogin();
                    lastScreen = appState.keys.loginScreen;

                } else {
                    Toast.makeText(this, getResources().getString(R.string.languageToastAccept), Toast.LENGTH_SHORT).show();
                }

            }
        } else if (v.equals(binding.submitButton)) {
            if (SystemClock.elapsedRealtime() - lastClickTime > 2000) {
                lastClickTime = SystemClock.elapsedRealtime();
                if (binding.firstCheckBox.isChecked() && binding.secondCheckBox.isChecked()) {
                    clickHandled = true;
                    appState.prepareLogin();
                    appState.sessionClosed = false;
                    loginType = "1g";

                    guestId = PreferenceManager.getGuestId();
                    // A stored user id means an earlier account exists. Instead of a guest login,
                    // a dialog is shown, with text depending on whether accountState reports an
                    // open session, and a CUVN event with the token and the stored cuvn value is
                    // sent. An empty id goes to loginAsGuest.
                    if (PreferenceManager.getStoredUserId().length() > 0) {
                        try {
                            AccountState gsm = appState.appContext.accountState;
                            if (gsm != null && gsm.isSessionOpen()) {
                                sessionManager.show(getResources().getString(R.string.DialogpreviousSessionisnotreleased));
                            } else {
                                sessionManager.show(getResources().getString(R.string.kickAlreadyLogin));
                            }
                        } catch (Exception e) {
                            appState.logException(e);
                        }
                        JSONObject sendCuvn = new JSONObject();
                        try {
                            sendCuvn.put(ApiKeys.userIdKey, ConfigStore.getInstance().getToken());
                            sendCuvn.put(appState.keys.cuvnValueKey, PreferenceManager.getCuvnValue());
                        } catch (JSONException e) {
                            appState.logException(e);
                            e.printStackTrace();
                        }
                        // Sent even if building the object failed partway, carrying whichever
                        // fields were put.
                        EventSender.sendEvent(sendCuvn, "CUVN");
                    } else {
                        guestId = PreferenceManager.getGuestId();
                        loginAsGuest();

                    }

                    if (!isSplashShown) {
                        isSplashShown = true;
                        logTimedEvent(PreferenceManager.getLanguage(), appState.keys.languageEventKey);
                    }

                    // Runs once per activity (isGuest) and only when timing is enabled.
                    // guestLoginTime holds a start timestamp and is replaced by the elapsed time:
                    // with 5000 stored and the clock at 8000, 3000 is sent. guestLoginStart then
                    // takes the current time.
                    if (!isGuest && appState.appContext.isTimingEnabled()) {
                        isGuest = true;
                        appState.guestLoginTime = SystemClock.elapsedRealtime() - appState.guestLoginTime;
                        appState.guestLoginStart = SystemClock.elapsedRealtime();
                        sendTimedEvent(appState.keys.guestLoginTimeKey, appState.guestLoginTime);
                    }
                    lastScreen = appState.keys.loginScreen;
                } else {
                    Toast.makeText(this, getResources().getString(R.string.languageToastAccept), Toast.LENGTH_SHORT).show();
                }


            }
        } else if (v.equals(binding.firstOptionLabel)) {
            // The two policy labels share the debounce window with the login buttons. Each opens a
            // fixed page through openUrl and sets clickHandled.
            if (SystemClock.elapsedRealtime() - lastClickTime > 2000) {
                clickHandled = true;
                lastClickTime = SystemClock.elapsedRealtime();
                openUrl("http://www.cardgame.example/privacy-policy");
            }
        } else if (v.equals(binding.secondOptionLabel)) {
            if (SystemClock.elapsedRealtime() - lastClickTime > 2000) {
                clickHandled = true;
                lastClickTime = SystemClock.elapsedRealtime();
                openUrl("http://www.cardgame.example/terms-of-service");
            }
        }

    }

    // ---- from Login.8 ----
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
        startHandlerThread();
        this.handler.post(this::initDeviceInfo);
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
        updateAppVersion();
        appState.appEventsLogger = AppEventsLogger.newLogger(Login.this);
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isanimDis")) {
            this.animationEnabled = false;
        }
        // The three push fields are reset before the intent is read, so each creation holds only
        // what this launch's intent or stored push data supplies.
        appState.osVersion = "";
        appState.packageName2 = "";
        appState.notification = null;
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
            // A non-empty isFromCta extra is parsed as JSON into notification; malformed JSON
            // leaves notification null instead of failing onCreate.
            if (extras.containsKey("isFromCta") && extras.getString("isFromCta").length() > 0) {
                try {
                    appState.notification = new JSONObject(extras.getString("isFromCta"));
                    new StringBuilder().append("Notification >>> DATA FROM CTA >> ").append(appState.notification);
                } catch (JSONException e) {
                    e.printStackTrace();
                    appState.notification = null;
                }
            }
        }
        final Uri appLinkData = pendingIntent.getData();
        Logger2.log(Logger2.tag, "App Link:::::::DATA:::::: >> " + appLinkData);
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
        initComponents();
        fetchDeferredAppLink();
        setupHandler();
        // onDestroy dismisses this LoadingDialog and sets the field to null.
        this.sessionManager = new LoadingDialog(this);
        appState.appContext.setUiHandler(uiHandler);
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
                    if (getAppConfig(Login.this).appContext.currentActivity == null || !getAppConfig(Login.this).appContext.currentActivity.hasWindowFocus()) {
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
                    Login.this.sendFacebookLogin(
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
            Dialog dialog2 = this.progressDialog;
            if (dialog2 != null && dialog2.isShowing()) {
                this.progressDialog.dismiss();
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
        threadHandler.postDelayed(() -> quitHandler(handlerThread), 2000);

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
            runOnUiThread(() -> activateAppEvents());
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
        appState.appContext.setUiHandler(uiHandler);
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

    // ---- from Login.9 ----
    /*
     * Login screen activity holding three background tasks, each keeping its Activity only through a
     * WeakReference and doing nothing once that reference has been cleared. LocaleInitTask picks an
     * app language on first run and turns on auto-login. AutomatedUsageTask enables AdWords automated
     * usage reporting with a string resource. AccountEmailTask fills the stored email from device
     * accounts when none is saved.
     */

    /**
     * As an inner class it reaches Login.this for getAppConfig and setAutoLogin, besides the
     * weakly held activity, so it keeps Login reachable while it runs.
     */
    private class LocaleInitTask extends AsyncTask<Void, Void, Void> {
        WeakReference activityRef;

        LocaleInitTask(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        protected Void applyLocaleAndLogin(final Void... params) {
            if (this.activityRef.get() == null) return null;

            // When a language was already saved, it only clears languageAutoSet and leaves the
            // language and auto-login untouched.
            if (PreferenceManager.isLanguageSet()) {
                getAppConfig(Login.this).languageAutoSet = false;
            } else {
                // Use the system language when supported, otherwise fall back to English
                if (!Resources.getSystem().getConfiguration().locale.getLanguage().equalsIgnoreCase("gu") && !Resources.getSystem().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi") && !Resources.getSystem().getConfiguration().locale.getLanguage().equalsIgnoreCase("mr") && !Resources.getSystem().getConfiguration().locale.getLanguage().equalsIgnoreCase("te") && !Resources.getSystem().getConfiguration().locale.getLanguage().equalsIgnoreCase("en")) {
                    PreferenceManager.setLanguage("en");
                } else {
                    // Example: a device set to "hi" stores "hi", while one set to "fr" takes the
                    // branch above and stores "en".
                    PreferenceManager.setLanguage(Resources.getSystem().getConfiguration().locale.getLanguage());
                }
                // Runs after the preference is written, so AppUtils.setLanguage receives the code
                // just chosen. languageAutoSet then records that this path set it.
                getAppConfig(Login.this).applyLocale((Activity)this.activityRef.get());
                AppUtils.setLanguage((Activity)this.activityRef.get(), PreferenceManager.getLanguage());
                getAppConfig(Login.this).languageAutoSet = true;
                setAutoLogin(Login.this, true);
            }
            return null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return applyLocaleAndLogin(params);
        }
    }
}
