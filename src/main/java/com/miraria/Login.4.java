/*
 * Runs the login screen. It styles a bound form, shows a terms line with clickable links, and
 * animates a progress slider with a rotating random hint. It also gathers device details: the
 * Android ID, an account e-mail, memory and a signing hash. onPermissionsGranted stores these
 * identifiers, starts background e-mail and config tasks, and then loads the config. readConfig
 * turns the config stream into JSON, and chooseServer uses that JSON to send the user to the
 * maintenance screen, the update check or proceedToLogin. State shared across these steps lives in
 * appState and PreferenceManager, so each step can read what an earlier step wrote.
 */
package com.miraria;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import base.BaseActivity;
import app.ui.binding.OptionsFormBinding;

import ui.ViewUtils;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppSession;
import utils.C;
import utils.CryptoUtils;
import utils.DeviceMemory;
import utils.LoadingDialog;
import utils.Logger2;
import utils.PreferenceManager;

public class Login extends BaseActivity implements View.OnClickListener {
    /**
     * Compared through parseVersion in readConfig and chooseServer, so its value decides both the
     * config decoding path and whether an update check runs.
     */
    public static String appVersion = "";
    /**
     * Drives the slider animation; initComponents cancels any previous instance before scheduling
     * a new one.
     */
    Timer pollTimer2;
    private C appState;
    private CallbackManager mFbCallbackManager;
    private LoadingDialog dialog;
    private Dialog dialog2;
    private String message;
    /**
     * Despite its name, it holds the loading-hint strings from R.array.loading_messages shown
     * under the slider.
     */
    private String[] permissionList;
    private AppSession session;
    private Handler mHandler;
    private String connection;
    private Dialog popUpDialog;
    private TextView ageLabel;
    private Group ageGroup;
    private Button confirmButton;
    private Spinner monthSpinner;
    OptionsFormBinding binding;
    private Spinner yearSpinner;
    private final String logTag;
    /**
     * Slider progress counter that runs from 0 up to 200. It is changed on the timer thread and
     * wraps back to 0 at the end of each cycle.
     */
    int attemptCount;
    private String userName;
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
    private String birthMonth;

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
        appState.totalMemory = DeviceMemory.getTotalMemory(this);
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
            openStore();
        } else if (i == 2 && !appState.forceUpdate) {
            PreferenceManager.setUpdateAvailable(true);
            clearUpdateState();
            proceedToLogin();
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
            proceedToLogin();
        } else {
            if (PreferenceManager.isUpdateAvailable() && isUpdateValid()
                    || parseVersion(appState.latestVersion) > parseVersion(PreferenceManager.getLastVersion(this))) {
                PreferenceManager.setUpdateAvailable(true);
            }
            try {
                dialog.hide();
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
                proceedToLogin();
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
        // from mHandler.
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
     * Does nothing unless session.disclosureShow is 1. If the disclosure has not been accepted, it
     * shows the disclosure window with LoginDialogListener; otherwise it animates the login form
     * in and hides the intro.
     */
    private void showLoginForm(Animation animation) {
        if (session.disclosureShow == 1) {
            if (!PreferenceManager.isDisclosureAccepted()) {
                appState.showWindow(this, getString(R.string.disclosure_title), getString(R.string.disclosure_message),
                        getString(R.string.disclosure_accept), getString(R.string.disclosure_decline), "",
                        new LoginDialogListener(this));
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
        appState.deviceId = PreferenceManager.getDeviceId();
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
        loadConfig();
    }

    private void chooseServer(JSONObject object, String scheme, String host, String port) throws JSONException {
        appState.serverUrl = scheme + "://" + host + ":" + port;
        new StringBuilder().append("pendingChooseServer: ").append(appState.serverUrl);
        if (!object.getBoolean("m_mode")) {
            // Example: latest "2.3" and appVersion "2.1" give 2.3 > 2.1, so the update check runs
            // on the UI thread instead of logging in directly.
            if (parseVersion(appState.latestVersion) <= parseVersion(appVersion)) {
                proceedToLogin();
            } else {
                Login login = this;
                runOnUiThread(() -> login.checkForUpdate());
            }
        } else {
            // In maintenance mode, RemoveAfter is stored for the Maintenance screen. CLEAR_TOP
            // removes activities above it, and this screen then finishes.
            appState.removeAfter = object.getLong("RemoveAfter");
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
                new StringBuilder().append("Hash Key: ").append(hashKey);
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
                // 17 is Gravity.CENTER, and unit 0 in setTextSize is pixels, so the size comes
                // straight from scaleDp(30).
                textView.setGravity(17);
                textView.setPadding(getAppConfig(Login.this).scaleDp(40), 0, 0, getAppConfig(Login.this).scaleDp(6));
                textView.setTextSize(0, (float) getAppConfig(Login.this).scaleDp(30));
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
        boolean isValid = isValidUserName(name);
        if (isValid ? appState.isCleanText(userName) : isValid) {
            PreferenceManager.setUserName(name.trim());
            if (dialog2 != null) {
                dialog2.dismiss();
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
        mHandler.postDelayed(() -> login.setClickListenersOnUi(), 2000L);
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
        ageLabel.setText(text);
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
        if (popUpDialog != null && !popUpDialog.isShowing()) {
            appState.isDialogOpen = true;
            appState.showDialogFor(popUpDialog, this);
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
}
