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

import base.BaseActivity;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;
import utils.EventSender;
import utils.LoadingDialog;
import utils.AppSession;

/**
 * Activity that also serves as the click listener for its views; the boolean fields below track
 * which login steps have happened and start false, except addSocketEnabled and animationEnabled.
 */
public class Login extends BaseActivity implements View.OnClickListener {

    private String cachedText;
    Runnable delayedTask;

    Timer pollTimer, pollTimer2;
    String apiKey;
    String socketHost;
    String socketPort;
    JSONObject responseData;
    private C appState;
    private CallbackManager callbackManager;
    private LoadingDialog sessionManager;
    private Dialog sDialog;
    private Dialog tDialog;
    private String[] spinnerItems;
    private FacebookCallback facebookCallback;
    private AppSession configSecondaryString;
    private Handler handler;
    public static Handler uiHandler;
    private String pendingMessage;
    private Dialog infoDialog;
    private TextView messageText;
    private Group buttonGroup;
    private Button submitButton;
    private Spinner monthSpinner;
    OptionsFormBinding binding;
    private Spinner yearSpinner;
    private boolean addSocketEnabled = true;
    private boolean animationEnabled = true;
    private boolean isBlocked = false;
    private boolean isRetrying = false;
    private boolean facebookActive = false;
    public boolean deleteRequested = false;
    private boolean facebookLoginPending = false;
    long lastAttemptTime = 0;
    int attemptCount = 0;
    private final boolean enabledFlag = false;
    private final String logTag = "MyFirebaseMsgService : ";
    /**
     * Static, so the value is shared by every Login instance and survives the activity being
     * recreated.
     */
    public static int retryCount;

    String loginType = "1";
    private long eventCounter = 0;

    String productionUrl = "https://tables.cardhost.example";
    String devUrl = "https://tables-dev.cardhost.example:3000";
    String deviceToken = "https://tables.cardhost.example:5010";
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
    public static String appVersion = "";
    long lastClickTime = 0;

    private boolean isConnected = false;
    private boolean isSplashShown = false;
    private String guestId = "";

    private boolean isGuest = false;
    private String birthMonth = "";
    private boolean guestLoginRequested = false;
    private boolean isAccountLinked = false;
    private boolean isYearEntered = false;
    private boolean isAgeVerified = false;

    private boolean ageConfirmed = false;

    private boolean isLogoutRequested = false;
    private boolean dashboardOpened = false;
    private boolean isPaused = false;
    private boolean socketConnected = false;

    private String birthYear = "";

    private boolean clickHandled = false;

    private boolean autoLogin = false;
    private boolean autoLogin2 = false;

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
                                    new URL(Login.getServerUrl(Login.this)).openConnection();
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
                        Login.getAppConfig(Login.this).gameName = config.getString("AV");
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
        return login.readJsonFromStream(inputStream);
    }

    /**
     * Declares JSONException so that missing keys propagate to the caller's catch block.
     */
    static void applyServerConfigFor(Login login, JSONObject config, String proto, String host, String port) throws JSONException {
        login.applyServerConfig(config, proto, host, port);
    }

    static void showErrorMessage(Login login, String message) {
        login.showDateDialog(message);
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
                    this::onDeferredLink);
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
        binding.secondText.setTextColor(getResources().getColor(UiResourceIds.labelText));

        binding.thirdText.setTypeface(appState.boldFont);
        binding.thirdText.setTextColor(getResources().getColor(UiResourceIds.labelText));

        binding.fifthText.setTypeface(appState.boldFont);
        binding.fifthText.setTextColor(getResources().getColor(UiResourceIds.labelText));

        binding.sliderValueLabel.setTypeface(appState.boldFont);
        binding.sliderValueLabel.setTextColor(Color.WHITE);

        binding.submitButton.setTypeface(appState.boldFont);
        binding.submitButton.setTextColor(Color.WHITE);

        binding.sliderLabel.setTypeface(appState.boldFont);
        binding.sliderLabel.setTextColor(getResources().getColor(UiResourceIds.labelText));

        binding.rippleLabel.setTextColor(getResources().getColor(UiResourceIds.accentText));

        binding.firstRadio.setTextColor(Color.WHITE);
        binding.thirdRadio.setTextColor(Color.WHITE);
        binding.fourthRadio.setTextColor(Color.WHITE);
        binding.fifthRadio.setTextColor(Color.WHITE);
    }
}
