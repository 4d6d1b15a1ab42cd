/*
 * Base for the app's activities: it keeps the window fullscreen and awake, sends the back button
 * to an overridable hook, shows simple OK dialogs and logs events through Firebase Analytics.
 * onCreate turns on edge-to-edge and registers the back callback. onResume and
 * onWindowFocusChanged reapply the flags that hide the system bars, and a visibility listener
 * hides them again whenever they reappear. The logging methods differ only in the bundle they
 * attach and in whether failures are caught.
 */
package app.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welritia.kgen.interfaces.KGenViewClickListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsLogger;

import utils.C;
import utils.PreferenceManager;

public abstract class BaseActivity extends AppCompatActivity implements KGenViewClickListener, AnalyticsLogger {

    /** The app-wide state; screens reach it as c or app. */
    public C c = C.getInstance();
    /**
     * Both fields hold the same reference from C.getInstance(), so a change made through either
     * one is seen through the other.
     */
    public C app = c;

    /**
     * Static accessor that returns the given screen's c field.
     */
    public static C getAppConfig(BaseActivity activity) {
        return activity.c;
    }

    public static Activity getContextActivity(BaseActivity activity) {
        return activity;
    }

    /** A text size laid out for a 1280-wide screen, scaled to this screen's width. */
    public float scaleTextSize(float size) {
        // size is a float, so the product stays in float and is not truncated; e.g. size 40 on a
        // 1080-wide screen gives 40 * 1080 / 1280 = 33.75.
        return size * getResources().getDisplayMetrics().widthPixels / 1280f;
    }

    /** Only the table screen takes bets; it answers for itself. */
    public boolean isBettingClosed() {
        return false;
    }

    /**
     * logEvent and trackEvent both forward to logSimpleEvent, which attaches an empty bundle.
     */
    public void logEvent(String event) {
        logSimpleEvent(event);
    }

    public void trackEvent(String event) {
        logSimpleEvent(event);
    }

    public void showMessageDialog(String title, String message) {
        showMessageDialog(title, message, false);
    }

    /** A message with an OK button; with finishOnClose the screen closes after OK. */
    public void showMessageDialog(String title, String message, boolean finishOnClose) {
        // A finishing activity's window is going away, so no dialog is built for it.
        if (isFinishing()) {
            return;
        }
        // The dialog cannot be cancelled, so back or an outside tap cannot close it; only OK
        // dismisses it and, when asked, finishes the screen.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (finishOnClose) {
                        finish();
                    }
                })
                .show();
    }

    private static void applyImmersiveFlags(View decorView, int visibility) {
        // Acts only when the fullscreen bit is clear, meaning the bars came back; e.g. visibility
        // 0 reapplies all six flags, while a value that already has FULLSCREEN is left alone, so
        // the listener does not react to its own change.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void logEvent2(String event, Bundle params) {
        // Any exception from getting the instance or from logging is printed and swallowed, so
        // this never throws to the caller.
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            firebaseAnalytics.logEvent(event, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logSimpleEvent(String event) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            firebaseAnalytics.logEvent(event, new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setImmersiveMode() {
        try {
            int version = Build.VERSION.SDK_INT;
            if (getWindow() != null) {
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                // Whenever the bars return, this listener hides them again through
                // applyImmersiveFlags.
                decorView.setOnSystemUiVisibilityChangeListener(visibility -> applyImmersiveFlags(decorView, visibility));
            }

            // On API level 28 and above the window may also extend past the screen limits, and its
            // layoutInDisplayCutoutMode attribute is changed.
            if (version >= 28) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.layoutInDisplayCutoutMode = 1;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored user id becomes the analytics user id before logging, and the profile's gamer id
     * goes in as ITEM_ID; unlike logSimpleEvent, nothing here is caught, so any exception reaches
     * the caller.
     */
    public void logUserEvent(String value) {
        FirebaseAnalytics analytics;
        String uuid = PreferenceManager.getStoredUserId();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, PreferenceManager.getProfile().getGamerId());
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.setUserId(uuid);
        analytics.logEvent(value, bundle);
    }

    /**
     * Runs on each back press through the callback registered in onCreate; it is empty by default,
     * so back does nothing unless a subclass overrides it.
     */
    protected void handleBackPressed() {
        // do nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is turned on before super.onCreate, and so before any subclass sets its
        // content.
        androidx.activity.EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        // The callback starts enabled and is tied to this activity's lifecycle, so it takes the
        // place of the default back behaviour while the screen exists.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPressed();
            }
        });

    }

    @Override
    public void onFirebaseEventCalled(String eventName) {
        // Here ITEM_ID is the stored user id and the gamer id has its own gamerId key; unlike
        // logUserEvent, no user id is set on the analytics instance.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, PreferenceManager.getStoredUserId());
        bundle.putString("gamerId", PreferenceManager.getProfile().getGamerId());
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent(eventName, bundle);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bar flags are set again on each resume, and the screen is kept from sleeping while
        // this window is shown.
        setImmersiveMode();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onViewClicked(@NonNull View view) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs when focus returns, for example after a dialog closes; it uses the non-sticky
        // IMMERSIVE flag, unlike setImmersiveMode.
        if (hasFocus) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    );
        }
    }
}
