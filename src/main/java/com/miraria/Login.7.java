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
package com.miraria;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;

import com.welritia.kgen.utilities.Logger;
import com.facebook.CallbackManager;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.binding.OptionsFormBinding;

import base.BaseActivity;

import session.AccountState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;
import utils.EventSender;
import utils.ProgressDialogHelper;
import utils.ApiKeys;
import utils.AppSession;
import utils.AppUtils;
import utils.ConfigStore;

public class Login extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it outlives the activity; applyConfigResponse copies it into appState.gameName
     * only when gameName is still null.
     */
    public static String appVersionName = "";
    /**
     * Set to "1f" by the containerFrame click and to "1g" by the submitButton click, before each
     * login attempt starts.
     */
    String loginType;

    private JSONObject ctaJson;
    private JSONObject loginJson;
    private JSONObject configJson;
    private String guestId;
    private String lastScreen;
    private C appState;
    private String birthMonth;
    private AppSession configSecondaryString;
    private Dialog progressDialog;
    private CallbackManager callbackManager;
    /**
     * When true, picking a language marks the session closed and shows the login buttons again
     * through updateButtonVisibility(true, true, false).
     */
    private boolean autoLogin;
    /**
     * Holds the JSON text of response.data.<dataKey> from the last config response; it is left
     * unchanged when that path is missing.
     */
    private String deepLinkData;
    private Button submitButton;
    private Group ageGroup;
    private Spinner yearSpinner;
    private ProgressDialogHelper sessionManager;

    private boolean ageConfirmed;
    private boolean clickHandled;

    /**
     * SystemClock.elapsedRealtime of the last accepted debounced click. All four debounced views
     * share it, so a click on one blocks the others for 2000 ms.
     */
    long lastClickTime;
    /**
     * Becomes true once a language is picked or a guest login runs, so the language event in the
     * guest path is logged at most once.
     */
    private boolean isSplashShown;
    private boolean isLoading;

    private boolean addSocketEnabled;

    /**
     * Guards the guest login timing event so it is sent at most once per activity instance.
     */
    private boolean isGuest;

    private boolean guestLoginRequested;
    private boolean facebookActive;
    private boolean facebookLoginPending;

    OptionsFormBinding binding;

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

            // optLong yields 0 when the key is missing, instead of throwing like the reads below.
            appState.retryDuration = configValue.optLong(appState.keys.retryDurationKey);

            try {
                // Nested try: a bad or missing NLTBV array is logged and parsing goes on with IFR.
                // If the array is missing, nltbvList keeps its old contents. If an element fails
                // getLong partway through the loop, the list holds only the elements before it.
                JSONArray arr = response.getJSONObject(appState.keys.configKey).getJSONArray("NLTBV");
                appState.nltbvList = new ArrayList<>();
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
            appState.offerLink = response.getJSONObject(appState.keys.configKey).getJSONObject("LINKS").getString("OFFER");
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
                resumeAfterDialog();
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
            // Each radio saves its language code, reloads fonts, applies the locale and texts,
            // logs a timed event with that code and checks itself. The five branches differ only
            // in the code and the radio.
            if (v == binding.firstRadio) {
                isSplashShown = true;
                PreferenceManager.saveLanguage("en");
                appState.loadLanguageFonts(this);
                AppUtils.setLanguage(this, PreferenceManager.getLanguage());
                applyFontsAndTexts();
                new StringBuilder().append("LANGUAGE ISSUE : isShowFbAndGuestButton  : ").append(autoLogin);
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
                appState.loadLanguageFonts(this);
                AppUtils.setLanguage(this, PreferenceManager.getLanguage());
                applyFontsAndTexts();
                new StringBuilder().append("LANGUAGE ISSUE : isShowFbAndGuestButton  : ").append(autoLogin);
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
                appState.loadLanguageFonts(this);
                AppUtils.setLanguage(this, PreferenceManager.getLanguage());
                applyFontsAndTexts();
                new StringBuilder().append("LANGUAGE ISSUE : isShowFbAndGuestButton  : ").append(autoLogin);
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
                appState.loadLanguageFonts(this);
                AppUtils.setLanguage(this, PreferenceManager.getLanguage());
                applyFontsAndTexts();
                new StringBuilder().append("LANGUAGE ISSUE : isShowFbAndGuestButton  : ").append(autoLogin);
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
                appState.loadLanguageFonts(this);
                AppUtils.setLanguage(this, PreferenceManager.getLanguage());
                applyFontsAndTexts();
                new StringBuilder().append("LANGUAGE ISSUE : isShowFbAndGuestButton  : ").append(autoLogin);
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
                    if (PreferenceManager.getUserId().length() > 0) {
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
                        new StringBuilder().append("onClickUserName....: ").append(guestId);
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

}
