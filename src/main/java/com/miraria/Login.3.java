/*
 * Runs the login screen: listeners hide the keyboard, tie auto-login to two check boxes and check
 * a typed username, while handleServerMessage takes server replies as Message objects and branches
 * on msg.what. Each branch parses msg.obj as JSON and writes the result into the shared C instance
 * (appConfig), into PreferenceManager or into bound views, then hands off to helpers such as
 * proceedAfterLogin, proceedAfterConfig or handleServerResponse. The login replies 1003 and 1067
 * disable the form and continue on success. On failure they hide the loader and open a suspend
 * screen for errorCode 1005, or show the server's message. Slow-network and retry codes queue
 * events and may drop and reopen the socket.
 */
package com.miraria;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import app.ui.binding.OptionsFormBinding;

import base.BaseActivity;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.C;
import utils.ConnectionHub;
import utils.EventSender;
import utils.IdConstants;
import utils.LoadingDialog;
import utils.Logger2;
import utils.PreferenceManager;

/**
 * Acts as its own click listener; most of its state is flags that the message handler sets for
 * later steps to read.
 */
public class Login extends BaseActivity implements View.OnClickListener {

    /**
     * Generated view binding; the handler uses it for the check boxes, fourthText, containerFrame
     * and submitButton.
     */
    OptionsFormBinding binding;

    private Handler handler;
    /**
     * Shared configuration holder whose messageCodes, keys, tokens and timing fields are read and
     * written throughout the handler.
     */
    private C appConfig;

    private Dialog loadingDialog;

    String devUrl;
    private boolean isAgeVerified;

    private String birthMonth, birthYear;
    private JSONObject extraParams;

    private Dialog progressDialog;
    /**
     * Loader hidden by stopAndHide on most failure paths; one path checks it for null, the others
     * wrap the call in try/catch so a failure is logged and the handler goes on.
     */
    private LoadingDialog sessionManager;
    private Group ageGroup;
    private boolean ageConfirmed;

    private JSONObject ctaJson;
    /**
     * Set by message 1070; headerParams holds that message's payload when it parses.
     */
    private boolean facebookLoginPending;
    private JSONObject headerParams;

    /**
     * Set to SystemClock.elapsedRealtime() when a 1104 reply carries a username.
     */
    long lastClickTime;
    /**
     * Mirrors the success flag of the latest loginResponse message; stays unchanged if that
     * payload fails to parse.
     */
    private boolean facebookActive;
    private String[] permissionList;
    private String guestId;
    private String deepLinkData;
    private boolean isCheckingDeepLink;
    private boolean isAccountLinked;
    private boolean isLoading;
    private boolean autoLogin;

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
            appConfig.stopAutoLogin();
        } else if (binding.firstCheckBox.isChecked()) {
            appConfig.startAutoLogin();
        }
    }

    /**
     * Mirror of onAutoLoginChanged with the boxes swapped, so the check order of the two boxes
     * does not matter.
     */
    private void onRememberChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            appConfig.stopAutoLogin();
        } else if (binding.secondCheckBox.isChecked()) {
            appConfig.startAutoLogin();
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
        if (validateUsername(field.getText().toString())) {
            Toast.makeText(Login.this, "Username contains restricted words", Toast.LENGTH_SHORT).show();
        } else {
            checkUsername(field.getText().toString());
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
            appConfig.logException(e);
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
            appConfig.logException(e);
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
                    applyServerConfig(data, phone, city, referralCode);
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
        IdConstants codes = this.appConfig.messageCodes;
        // finishAffinity also closes every activity below this one in the same task.
        if (msg.what == codes.finishLogin) {
            finish();
            finishAffinity();
        } else if (msg.what == codes.loginResponse) {
            try {
                // The payload sits under dataKey; a parse failure jumps to the catch before
                // facebookActive is assigned.
                JSONObject response = new JSONObject(msg.obj.toString()).getJSONObject(appConfig.keys.dataKey);
                this.facebookActive = response.optBoolean(this.appConfig.keys.successKey);
                if (this.facebookActive) {
                    this.appConfig.pendingCount = response.optInt(this.appConfig.keys.countKey);
                    // The static Dashboard handler can be null, and then the load message is
                    // skipped.
                    if (Dashboard.mainHandler != null) {
                        Message dashMsg = new Message();
                        dashMsg.what = Login.this.appConfig.messageCodes.loadMessage;
                        Dashboard.mainHandler.sendMessage(dashMsg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what != codes.defaultMessage) {
            if (msg.what == codes.retryMessage) {
                // While isSoundOn2 is true, both the retry and slow-network codes do nothing.
                if (appConfig.isSoundOn2) {
                    return false;
                }
                try {
                    queueEvent();
                } catch (Exception e) {
                    appConfig.logException(e);
                    e.printStackTrace();
                } catch (OutOfMemoryError e223) {
                    e223.printStackTrace();
                }
            } else if (msg.what == codes.slowNetworkMessage) {
                if (appConfig.isSoundOn2) {
                    return false;
                }
                // A hub that reports it is connected needs no recovery, so the branch ends here.
                if (appConfig.appContext.isConnected()) {
                    return false;
                }
                // An empty adClickUrl leads to requestServerChoice. Otherwise an open socket is
                // dropped, isUploading is set, and reconnectToServer runs one second later on a
                // Handler bound to the current thread's looper.
                if (this.appConfig.adClickUrl.equalsIgnoreCase("")) {
                    requestServerChoice();
                } else {
                    ConnectionHub hub = appConfig.appContext;
                    if (hub.socket != null) {
                        hub.disconnect();
                        this.appConfig.isUploading = true;
                    }
                    new Handler().postDelayed(() -> reconnectToServer(), 1000L);
                }
                try {
                    queueEvent();
                } catch (Exception e) {
                    appConfig.logException(e);
                    e.printStackTrace();
                } catch (OutOfMemoryError e2232) {
                    e2232.printStackTrace();
                }
                try {
                    long idleSeconds = this.appConfig.idleSeconds;
                    // Only idle times of 21 seconds or more are posted, converted to milliseconds;
                    // e.g. 30 becomes 30000.
                    if (idleSeconds >= 21L) {
                        this.appConfig.postScreenEvent(this.appConfig.keys.screenEventKey, idleSeconds * 1000L);
                    }
                } catch (Exception e) {
                    appConfig.logException(e);
                    e.printStackTrace();
                } catch (OutOfMemoryError e3) {
                    e3.printStackTrace();
                }
                // The first slow-network toast asks for patience and sets reloadAttempted; every
                // later one shows "Attempting reload".
                if (this.appConfig.reloadAttempted) {
                    Toast.makeText(this, "Attempting reload", Toast.LENGTH_LONG).show();
                } else {
                    this.appConfig.reloadAttempted = true;
                    Toast.makeText(this, "Its taking longer than usual due to slow internet. Please be patient.", Toast.LENGTH_LONG).show();
                }
            } else if (msg.what == 1104) {
                // A true flag clears the session. The username under unKey goes to
                // handleServerResponse, and if that key is absent the loader is hidden and an
                // empty string is passed. Any failure here also ends in handleServerResponse("").
                try {
                    this.extraParams = new JSONObject(msg.obj.toString());
                    if (this.extraParams.getBoolean(this.appConfig.keys.flagKey)) {
                        PreferenceManager.clearSession();
                        if (this.extraParams.getJSONObject(this.appConfig.keys.dataKey).has(ApiKeys.unKey)) {
                            this.lastClickTime = SystemClock.elapsedRealtime();
                            String userName;
                            try {
                                userName = this.extraParams.getJSONObject(this.appConfig.keys.dataKey).getString(ApiKeys.unKey);
                            } catch (JSONException e) {
                                appConfig.logException(e);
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
                            appConfig.logException(e);
                        }
                        handleServerResponse("");
                    }
                } catch (Exception e) {
                    appConfig.logException(e);
                    handleServerResponse("");
                    e.printStackTrace();
                    try {
                        this.sessionManager.stopAndHide();
                    } catch (Exception e4) {
                        appConfig.logException(e4);
                    }
                }
            } else if (msg.what == 2003) {
                try {
                    JSONObject dataObj = new JSONObject(msg.obj.toString());
                    // The two tokens are read one after another, so a missing refresh key leaves
                    // the new userToken stored with the old refreshToken.
                    this.appConfig.userToken = dataObj.getJSONObject(this.appConfig.keys.dataKey).getString(this.appConfig.keys.tKey2);
                    this.appConfig.refreshToken = dataObj.getJSONObject(this.appConfig.keys.dataKey).getString(this.appConfig.keys.refreshKey);
                } catch (JSONException e5) {
                    appConfig.logException(e5);
                    e5.printStackTrace();
                }
            } else if (msg.what == 1097) {
                try {
                    JSONObject offerData = new JSONObject(msg.obj.toString());
                    // Both values are read only when data has "Chips"; a missing "bonus" throws
                    // after firstOpenTime has already been updated.
                    if (offerData.getJSONObject("data").has("Chips")) {
                        this.appConfig.firstOpenTime = offerData.getJSONObject("data").getLong("Chips");
                        this.appConfig.lastSyncTime = offerData.getJSONObject("data").getLong("bonus");
                    }
                } catch (Exception e6) {
                    appConfig.logException(e6);
                    e6.printStackTrace();
                }
            } else if (msg.what == 1000) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Turns the earlier reading into a duration: if elapsedDelta held 5000 ms and now
                // is 7500 ms, it becomes 2500 ms, which sendTimedStdEvent then sends.
                this.appConfig.elapsedDelta = elapsedRealtime - this.appConfig.elapsedDelta;
                this.appConfig.lastCheckTime = SystemClock.elapsedRealtime();
                sendTimedStdEvent(this.appConfig.elapsedDelta);
                if (PreferenceManager.getStoredId().length() == 0) {
                    this.appConfig.startSessionCountdown();
                }
                // With an empty stored id, isLoading and a daily check, startSessionCountdown runs
                // a second time, here followed by sendStdEvent.
                if (this.isLoading && PreferenceManager.hasDailyCheck() && PreferenceManager.getStoredId().length() == 0) {
                    this.appConfig.startSessionCountdown();
                    sendStdEvent();
                }
                this.appConfig.lastPingTime = SystemClock.elapsedRealtime();
                try {
                    TextView textView = this.binding.fourthText;
                    // eventCategory is parsed as an int and shown in short chip form. If parsing
                    // or formatting throws, the catch logs it and repeats the same call once.
                    textView.setText(String.format(" %s", this.appConfig.formatChipsShort(Integer.parseInt(this.appConfig.eventCategory))));
                } catch (Exception e62) {
                    e62.printStackTrace();
                    appConfig.logException(e62);
                    try {
                        TextView textView2 = this.binding.fourthText;
                        textView2.setText(String.format(" %s", this.appConfig.formatChipsShort(Integer.parseInt(this.appConfig.eventCategory))));
                    } catch (Exception ee) {
                        appConfig.logException(ee);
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
                    if (jSONObject.getBoolean(this.appConfig.keys.flagKey)) {
                        PreferenceManager.clearSession();
                        // Disabling containerFrame and submitButton keeps the form from being used
                        // again while the post-login steps run.
                        binding.containerFrame.setEnabled(false);
                        binding.submitButton.setEnabled(false);
                        // isPremium2 changes only when the key is present: a value of 1 gives true
                        // and any other int gives false.
                        if (jSONObject.getJSONObject("data").has("_iwinmd")) {
                            this.appConfig.isPremium2 = jSONObject.getJSONObject("data").getInt("_iwinmd") == 1;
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
                                proceedAfterLogin();
                                isAccountLinked = false;
                            } else {
                                flushSessionDuration();
                                isAccountLinked = false;
                                proceedAfterLogin();
                            }
                        }
                    } else {
                        try {
                            this.sessionManager.stopAndHide();
                        } catch (Exception e) {
                            appConfig.logException(e);
                        }
                        int errorCode = jSONObject.getInt("errorCode");
                        // errorCode 1005 opens the suspend screen with the message and the data
                        // string; any other code only shows a toast.
                        if (errorCode == 1005) {
                            startSuspendActivity(jSONObject.getString(this.appConfig.keys.msgKey), jSONObject.getString(this.appConfig.keys.dataKey));
                        } else {
                            Toast.makeText(getApplicationContext(), jSONObject.getString(this.appConfig.keys.msgKey), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e9) {
                    appConfig.logException(e9);
                    this.appConfig.logGaeError("Login", jSONObject != null ? jSONObject.toString() : "", "SP");
                }
            } else if (msg.what == 1070) {
                // The pending flag is set even when the payload fails to parse.
                this.facebookLoginPending = true;
                try {
                    this.headerParams = new JSONObject(msg.obj.toString());
                } catch (Exception e10) {
                    appConfig.logException(e10);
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
                        appConfig.logException(e11);
                        e11.printStackTrace();
                    }
                    // isSoundOn2Alt diverts to maintenance mode 0 and skips proceedAfterConfig.
                    if (this.appConfig.isSoundOn2Alt) {
                        openMaintenance(0);
                        return false;
                    }
                    if (!this.appConfig.timerStarted || this.appConfig.offerType.length() != 0) {
                    }
                    proceedAfterConfig();
                } catch (Exception e) {
                    appConfig.logException(e);
                    e.printStackTrace();
                }
            } else if (msg.what == 1098) {
                try {
                    JSONObject data = new JSONObject(msg.obj.toString());
                    // Reads the integer "ofc" from the data object; a missing key is logged and
                    // offerCount keeps its old value.
                    this.appConfig.offerCount = data.getJSONObject(this.appConfig.keys.dataKey).getInt("ofc");
                } catch (Exception e) {
                    appConfig.logException(e);
                    e.printStackTrace();
                }
            } else if (msg.what == 1067) {
                // Same success path as 1003, but with no clearSession and no profile update. On
                // failure it also blanks the saved login name and password and restores the
                // buttons.
                try {
                    JSONObject jSONObject = new JSONObject(msg.obj.toString());
                    this.extraParams = jSONObject;
                    if (jSONObject.getBoolean(this.appConfig.keys.flagKey)) {
                        binding.containerFrame.setEnabled(false);
                        binding.submitButton.setEnabled(false);
                        if (jSONObject.getJSONObject("data").has("_iwinmd")) {
                            this.appConfig.isPremium2 = jSONObject.getJSONObject("data").getInt("_iwinmd") == 1;
                        }
                        initLoginState();
                        if (!isFinishing()) {
                            isAgeVerified = true;
                            if (isLoading) {
                                proceedAfterLogin();
                                isAccountLinked = false;
                            } else {
                                flushSessionDuration();
                                isAccountLinked = false;
                                proceedAfterLogin();
                            }
                        }
                    } else {
                        try {
                            this.sessionManager.stopAndHide();
                        } catch (Exception e) {
                            appConfig.logException(e);
                        }
                        int errorCode = jSONObject.getInt("errorCode");
                        if (errorCode == 1005) {
                            startSuspendActivity(jSONObject.getString(this.appConfig.keys.msgKey), jSONObject.getString(this.appConfig.keys.dataKey));
                        } else {
                            Toast.makeText(this, jSONObject.getString(this.appConfig.keys.msgKey), Toast.LENGTH_LONG).show();
                            // Blanking the stored credentials keeps a rejected name and password
                            // from being reused on a later login.
                            PreferenceManager.setLoginName("");
                            PreferenceManager.setLoginPassword("");
                            updateButtonVisibility(true, true, false);
                        }
                    }
                } catch (JSONException e12) {
                    appConfig.logException(e12);
                    e12.printStackTrace();
                }
                // the loader is hidden whatever the outcome
                try {
                    this.sessionManager.stopAndHide();
                } catch (Exception e) {
                    appConfig.logException(e);
                }
            } else if (msg.what == 1060) {
                // ageConfirmed is set before parsing, so it stays true even when ctaJson cannot be
                // built.
                this.ageConfirmed = true;
                try {
                    this.ctaJson = new JSONObject(msg.obj.toString());
                } catch (Exception e) {
                    appConfig.logException(e);
                    e.printStackTrace();
                }
            } else if (msg.what == 10012) {
                // Only hides the loader; logging failures are themselves caught so nothing escapes
                // the handler.
                try {
                    this.sessionManager.stopAndHide();
                } catch (Exception e13) {
                    try {
                        appConfig.logException(e13);
                    } catch (Exception ee1) {
                        appConfig.logException(ee1);
                        ee1.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

}
