/*
 * Runs the login screen: it sends Facebook and guest profile data to the server through
 * EventSender, asks the server which game server to use, and then hands off to the Dashboard or
 * Maintenance activity. Timing values are kept on appState as start timestamps and are turned into
 * durations in place when a timing event is sent, so each one is reported only once. Opening the
 * dashboard is delayed while isCheckingNetwork is set, and it sends whichever payload (ctaJson or
 * headerParams) the flags select. If the server response is not a valid username, a username
 * dialog is shown.
 */
package com.miraria;

import app.bets.GaeRequest;
import ads.Advertisement;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.Arrays;
import java.util.Objects;

import app.ui.binding.OptionsFormBinding;

import base.BaseActivity;

import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;
import utils.EventSender;
import utils.LoadingDialog;
import utils.ApiKeys;
import utils.Logger2;

public class Login extends BaseActivity implements View.OnClickListener {

    /**
     * Appended after "v=" in the chooseServer query. While it is empty the query ends in a bare
     * "v=".
     */
    public static String appVersion = "";
    JSONObject loginResponse;
    private C appState;
    private CallbackManager callbackManager;
    private LoadingDialog sessionManager;
    private Dialog loadingDialog;
    private String lastScreen;
    private FacebookCallback facebookCallback;
    private Handler handler;
    private String chooseServerUrl;
    private Dialog progressDialog;
    OptionsFormBinding binding;
    /**
     * Per-instance guard flags follow. Each one-shot event checks its flag and sets it before
     * sending, so it goes out at most once per activity instance.
     */
    int attemptCount;
    String loginType;
    long lastClickTime;
    String productionUrl;
    String devUrl;
    String deviceToken;
    private String guestId;
    private boolean guestLoginRequested;
    private boolean facebookActive;
    private boolean ageConfirmed;
    private boolean facebookLoginPending;
    private JSONObject ctaJson;
    private JSONObject headerParams;
    private JSONObject extraParams;
    private boolean isBlocked;
    private long eventCounter;
    private boolean facebookEnabled;
    private boolean isRetrying;
    private boolean loginTimingSent;
    private boolean trackLoginTiming;
    private boolean dashboardOpened;
    private boolean loginInProgress;
    private boolean loginEventSent;
    public boolean finishRequested;
    /**
     * Posted to handler by startServerConnection. It must be assigned before that call.
     */
    Runnable delayedTask;
    /**
     * While true, openDashboard only sets isCheckingDeepLink and returns, so the dashboard call
     * has to be made again once the check ends.
     */
    private boolean isCheckingNetwork;
    private boolean isCheckingDeepLink;
    private String deepLinkData;

    /**
     * Builds the social-login payload and sends it as an "SP" event. If a JSONException happens
     * partway, it is logged and the partly filled payload is still sent.
     */
    protected void sendFacebookLogin(String facebookId, String userName, String email, String pictureUrl, JSONArray friends) {
        JSONObject payload = new JSONObject();
        try {
            // The user id is included only when one is already stored. A first-time login sends no
            // id.
            if (!PreferenceManager.getUserId().isEmpty()) {
                payload.put(ApiKeys.userIdKey, PreferenceManager.getUserId());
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
            sendLoginEvent(PreferenceManager.getReferrer(), appState.keys.loginEventKey);
        }
        // Reports the social login duration only once per screen
        if (appState.appContext.isNetworkReady() && !loginTimingSent && trackLoginTiming) {
            loginTimingSent = true;
            // This turns the stored start time into a duration in place. For example, a start of
            // 10,000 ms and a current time of 12,500 ms gives 2,500, and that value is what gets
            // sent. From then on the field holds a duration, not a start time.
            appState.socialLoginStartMillis = SystemClock.elapsedRealtime() - appState.socialLoginStartMillis;
            sendSocialTimingEvent(appState.keys.socialLoginTimingKey, appState.socialLoginStartMillis);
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
            return;
        }

        loginInProgress = false;

        Logger2.logTimeFlow("OPEN DASHBOARD FROM LOGIN..." );

        // When the stored user id differs from appState.currentGame (ignoring case) and
        // lastSessionTime is non-negative, the session fields are rolled over. The old currentGame
        // moves to sessionKey, and the stored current game becomes the new currentGame.
        if (!(PreferenceManager.getUserId()).equalsIgnoreCase(appState.currentGame)) {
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
            checkUsername(jsonResponse);
            return;
        }
        // The new dialog replaces the loadingDialog field, so the next call to this method
        // dismisses it. It cannot be cancelled, which means only the close button or the submit
        // button ends it.
        loadingDialog = new Dialog(this, StringResources.dialogTheme);

        loadingDialog.requestWindowFeature(1);
        loadingDialog.setContentView(LayoutResources.usernameDialog);
        loadingDialog.setCancelable(false);
        Button submitBtn = loadingDialog.findViewById(ResourceIds.dialogButton);
        TextView dialogTitle = loadingDialog.findViewById(ResourceIds.dialogTitle);
        EditText usernameInput = loadingDialog.findViewById(ResourceIds.dialogInput);
        usernameInput.setSingleLine(true);
        ImageView closeBtn = loadingDialog.findViewById(ResourceIds.dialogClose);
        closeBtn.setOnClickListener(this::dismissProgressDialog);
        // Submit passes the input field to submitUsername. Close, above, goes to
        // dismissProgressDialog.
        ViewUtils.applyPressEffect(submitBtn).setOnClickListener(v -> submitUsername(usernameInput, v));
        FrameLayout frame = loadingDialog.findViewById(ResourceIds.dialogFrame);
        ((FrameLayout.LayoutParams) frame.getLayoutParams()).height = appState.scaleHeight(76);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeBtn.getLayoutParams();
        closeParams.width = appState.scaleWidth(76);
        closeParams.height = appState.scaleHeight(76);
        dialogTitle.setTypeface(appState.boldFont);
        usernameInput.setTypeface(appState.boldFont);
        submitBtn.setTypeface(appState.boldFont);
        dialogTitle.setTextColor(getResources().getColor(UiResourceIds.dialogTextColor));
        dialogTitle.setTextSize(0, appState.scaleHeight(28));
        usernameInput.setTextColor(getResources().getColor(UiResourceIds.dialogTextColor));
        usernameInput.setTextSize(0, appState.scaleHeight(30));
        usernameInput.setText("");
        submitBtn.setTextColor(-1);
        submitBtn.setTextSize(0, appState.scaleHeight(26));
        submitBtn.setText(getResources().getString(ResourceIds2.submitLabel));
        dialogTitle.setText(getResources().getString(ResourceIds2.usernameDialogTitle));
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
     * Runs asynchronously. A token is passed to the static handleFcmToken, and a failure is only
     * printed, with no retry.
     */
    public void fetchFcmToken() {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(Login::handleFcmToken).addOnFailureListener(Throwable::printStackTrace);
    }
}
