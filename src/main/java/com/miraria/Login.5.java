/*
 * Runs the launch and login screen. splashScreen resets session clocks and counts launches, then
 * either connects the socket at once or waits on a countdown, animates the footer out and sends
 * the standard event once. updateAppVersion records the installed version and whether it changed
 * since the last launch. checkAppVersion compares that version with the server's and either
 * continues login, resumes a stored session with a CUVN event, or blocks the frames behind an
 * update dialog whose answer reaches onUpdateDialogResult. checkAppVersion parses the static
 * appVersion, which starts empty and cannot be parsed until updateAppVersion sets it.
 */
package com.miraria;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import java.util.Timer;

import app.ui.binding.OptionsFormBinding;

import base.BaseActivity;

import effects.ViewExitAnimator;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.AppSession;
import utils.C;
import utils.EventSender;
import utils.LoadingDialog;
import utils.LocaleUtils;
import utils.Logger2;
import utils.PayloadUtils;
import utils.PreferenceManager;

public class Login extends BaseActivity implements View.OnClickListener {
    private String[] permissionList;
    private FacebookCallback facebookCallback;
    OptionsFormBinding binding;
    String cachedText;
    private String lastScreen;
    public static Handler uiHandler;
    private JSONObject headerParams;
    /**
     * Static; updateAppVersion sets it to 602 together with the version string.
     */
    public static int retryCount;
    private boolean isConnected;
    private AppSession configSecondaryString;
    private C appState;
    private CallbackManager callbackManager;
    private String deviceToken;
    private Dialog loadingDialog;
    private Dialog errorDialog;
    private Dialog progressDialog;
    private LoadingDialog sessionManager;
    private Button submitButton;
    /**
     * Raised by checkAppVersion when a guest with auto-login enabled has not yet seen the login
     * options.
     */
    private boolean autoLogin;
    /**
     * Once-only guard: the first splash continuation that finds the connection up and
     * isYearEntered set flips it and sends the standard event, and later continuations skip the
     * send.
     */
    private boolean autoLogin2;
    /**
     * Installed version as decimal text, compared as a float in checkAppVersion; empty until
     * updateAppVersion runs.
     */
    public static String appVersion = "";
    private boolean isGuest;
    private String guestId;

    /**
     * When true, splashScreen persists the request, hides the footer and runs its countdown with
     * zero length so the continuation is not delayed.
     */
    public boolean deleteRequested;
    private String deepLinkData;
    private boolean isCheckingDeepLink;
    private boolean isCheckingNetwork;
    private boolean addSocketEnabled;
    private boolean animationEnabled;
    /**
     * When set, the splash continuation shows the right image without replaying the slide-up
     * animation.
     */
    private boolean isAgeVerified;
    private boolean isLoading;
    /**
     * Must be true, together with a live connection, before any splash continuation sends the
     * standard event.
     */
    private boolean isYearEntered;

    private String birthMonth;
    private String birthYear;
    private boolean facebookLoginPending;
    Runnable delayedTask;
    private final String logTag;
    long lastAttemptTime;
    Timer pollTimer2;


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
                new Handler().postDelayed(() -> animateFormIn(animSlideUp), 500);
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
                                if (!PreferenceManager.getUserId().isEmpty()) {
                                    // Continuation shared by every splash path: mark loading,
                                    // flush the session duration, restart the session clock, then
                                    // send the standard event at most once through the autoLogin2
                                    // guard when the connection is up and a year was entered.
                                    isLoading = true;
                                    flushSessionDuration();
                                    appState.sessionStartTime = SystemClock.elapsedRealtime();
                                    if (isConnected == false) {
                                        isConnected = true;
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
            openStoreListing();
        } else if (result == 2 && !appState.isOffline) {
            PreferenceManager.setUpdatePromptShown(true);
            PreferenceManager.setSkippedVersion(latestVersion);
            // With no stored user id, the loading dialog closes and the login buttons appear; a
            // stopAndHide failure is only logged, so the buttons still appear.
            if (PreferenceManager.getUserId().length() == 0) {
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
                    jsonObj.put(ApiKeys.userIdKey, PreferenceManager.getUserId());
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
                if (PreferenceManager.getUserId().length() == 0) {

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
                if (PreferenceManager.getUserId().length() == 0) {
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
                        jsonObj.put(ApiKeys.userIdKey, PreferenceManager.getUserId());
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
}
