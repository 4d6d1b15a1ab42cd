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
package com.miraria;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import base.BaseActivity;
import app.bets.GaeRequest;
import app.ui.binding.OptionsFormBinding;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginManager;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import ui.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.C;
import utils.EventSender;
import utils.LoadingDialog;
import utils.PreferenceManager;

/**
 * Listens for clicks on both option labels, which setupViews registers with this as the listener.
 */
public class Login extends BaseActivity implements View.OnClickListener {
    private final String logTag;

    private final boolean enabledFlag;

    OptionsFormBinding binding;

    private C appState;

    private CallbackManager callbackManager;

    private boolean autoLoginEnabled = false;

    private boolean addSocketEnabled;

    String apiKey;

    /**
     * Sent as the user-name field of the guest "SP" request in loginAsGuest.
     */
    private String guestId;

    /**
     * Holds the age dialog, which showConfirmDialog creates once and then reuses; verifyAge
     * dismisses it when the age check passes.
     */
    private Dialog progressDialog;

    private String[] permissionList;

    private FacebookCallback facebookCallback;

    /**
     * Chooses the channel reported by sendTimedEvent: clickedChannel when true, defaultChannel
     * otherwise.
     */
    private boolean clickHandled = false;

    private boolean isYearEntered = false;

    private LoadingDialog sessionManager;
    /**
     * Static, so the handler that setupHandler last created is shared by every instance of this
     * class.
     */
    public static Handler uiHandler;

    private String lastScreen;

    private long eventCounter;

    private Handler handler;

    private Dialog loadingDialog;
    /**
     * Fires the ripple every 1500 ms after a 1000 ms delay; it runs on its own timer thread and
     * posts each ripple to the UI thread.
     */
    Timer               pollTimer;

    private boolean isLogoutRequested = false;
    /**
     * Set once startSocketConnection has asked to connect, so later calls don't open a second
     * connection while this instance lives.
     */
    private boolean isBlocked = false;

    private boolean facebookLoginPending = false;

    private boolean guestLoginPending;
    private boolean loginInProgress;
    private boolean termsAccepted;

    private JSONObject loginRequest;
    private JSONObject loginResponse;

    private TextView messageView;
    private Group ageGroup;
    private Button submitButton;
    private Spinner monthSpinner;
    private Spinner yearSpinner;

    /**
     * Raw strings from the age dialog; verifyAge parses both as integers, and a failed parse is
     * handled as underage.
     */
    private String birthMonth;
    private String birthYear;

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
        c4.typeface = Typeface.createFromAsset(getAssets(), c4.roomName2);

        C c5 = appState;
        c5.customFont = Typeface.createFromAsset(getAssets(), c5.region);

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
        binding.fourthText.setTextColor(getResources().getColor(ColorRes.loginTextColor));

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
            binding.rippleButton.initRipple();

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
                            binding.rippleButton.showRipple(x, y);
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
        scheduleDelayedCheck();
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
        login.resumeAfterDialog();
    }

    private void loginAsGuest(){
        utils.Logger2.log("Login", "LoginAsGuest:   GOOOOOOOOOOOOOOOOOO");
        try {
            // Picks the loading message: the alternate text when the app context already has a
            // logged-in account, the normal guest text otherwise. A failure here is only logged,
            // and the request is still built.
            if (appState.appContext.accountState != null && appState.appContext.accountState.isLoggedIn()) {
                sessionManager.show(getResources().getString(StringRes.guestLoginAltMessage));
            } else {
                sessionManager.show(getResources().getString(StringRes.guestLoginMessage));
            }
        }catch (Exception e){
            appState.logException(e);
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            // The stored user id is added only when one exists, so a first-time guest sends no
            // user id.
            if(PreferenceManager.getUserId().length()>0){
                jsonObject.put(ApiKeys.userIdKey, PreferenceManager.getUserId());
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
                submitButton.setText(getResources().getString(StringRes.underageButtonText));
                messageView.setText(getResources().getString(StringRes.underageMessage));
            } else if (!isFinishing() && progressDialog != null) {
                appState.sessionClosed = false;
                progressDialog.dismiss();
                PreferenceManager.setAgeVerified(true);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ageGroup.setVisibility(View.GONE);
            submitButton.setText(getResources().getString(StringRes.underageButtonText));
            messageView.setText(getResources().getString(StringRes.underageMessage));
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
            progressDialog = new Dialog(this, StyleRes.dialogTheme);
            progressDialog.setContentView(LayoutRes.ageDialog);
            progressDialog.setCancelable(false);
        }
        TextView textView = (TextView) progressDialog.findViewById(IdRes.ageTitle);
        messageView = (TextView) progressDialog.findViewById(IdRes.ageMessage);
        monthSpinner = (Spinner) progressDialog.findViewById(IdRes.monthSpinner);
        yearSpinner = (Spinner) progressDialog.findViewById(IdRes.yearSpinner);
        submitButton = (Button) progressDialog.findViewById(IdRes.ageSubmit);
        ageGroup = (Group) progressDialog.findViewById(IdRes.ageGroup);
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
        appState.appContext.setHandler(uiHandler);
        appState.appContext.activity = this;
    }

    private boolean isFieldEmpty(EditText editText) {
        // Whitespace-only text counts as empty, since it is trimmed before the length check.
        return editText.getText().toString().trim().length() == 0;
    }

    private void sendSessionEvent(){
        // With no stored user id, the returning-user event is skipped and the Facebook login flow
        // starts instead.
        if (!PreferenceManager.getUserId().isEmpty()) {
            JSONObject jsonObject = new JSONObject();
            try {
                if(appState.timerStarted){
                    String detailData = appState.offerType;
                    int dataLength = detailData.length();
                }
                jsonObject.put(ApiKeys.userIdKey, PreferenceManager.getUserId());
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
}
