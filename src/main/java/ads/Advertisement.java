/*
 * Routes ad requests and app lifecycle signals to one of two ad managers, and starts the AppLovin
 * SDK. One shared instance holds a primary AdManager and a fallback AdManager2. Most ad methods
 * read sdkInitialized and forward to the primary when it is true, otherwise to the fallback.
 * initialize2, or its alias initializeAds, must be given the Application context so that activity
 * callbacks and the process lifecycle observer get registered. Those callbacks keep
 * currentActivity on the last non-ad activity, and onStart uses it to show an ad when the app
 * returns to the foreground.
 */
package ads;

import com.miraria.R;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.ads.AdManager2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.facebook.ads.AudienceNetworkActivity;
import com.google.android.gms.ads.AdActivity;
import com.ironsource.sdk.controller.ControllerActivity;
import com.miraria.Login;
import com.miraria.ResourceIds2;
import com.unity3d.services.ads.adunit.AdUnitActivity;
import com.vungle.ads.internal.ui.VungleActivity;

import listeners.AdEventListener;
import listeners.AnalyticsEventListener;
import listeners.DontShowAgainListener;

import utils.AppUtils;
import utils.C;
import utils.Logger2;

public class Advertisement implements
        Application.ActivityLifecycleCallbacks,
        LifecycleObserver,
        AdEventListener {

    /**
     * volatile is needed for the double-checked locking in getInstance, so that a thread reading
     * without the lock sees the assigned reference.
     */
    private static volatile Advertisement instance;

    private final String tag = "Advertisement";
    

    /**
     * Set once by initDelegates; every use below is null-checked, so a missing delegate turns a
     * call into a no-op.
     */
    private AdManager primaryDelegate;
    private AdManager2 fallbackDelegate;

    /**
     * One-shot skip flag: when false, the next process ON_START shows no ad and sets it back to
     * true.
     */
    public boolean enabled = true;
    private AnalyticsEventListener eventListener;
    /**
     * Last non-ad activity seen by the start, resume, pause or stop callbacks; cleared whenever
     * any activity is destroyed.
     */
    private Activity currentActivity;
    /**
     * Chooses the delegate: true routes to primaryDelegate, false to fallbackDelegate. It also
     * decides whether initialize2 starts the SDK or reports completion at once.
     */
    public boolean sdkInitialized = false;

    // =========================================================
    // STATIC GETTER
    // =========================================================
    public static Advertisement getInstance(Activity ctx) {
        if (instance == null) {
            synchronized (Advertisement.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new Advertisement();
                    // Only the first creation fills the delegates; later calls return the existing
                    // instance unchanged.
                    instance.initDelegates();
                }
            }
        }
        return instance;
    }

    // =========================================================
    // INIT DELEGATES
    // =========================================================
    private void initDelegates() {
        instance.primaryDelegate = AdManager.getInstance();
        // AdManager2 receives this object, which implements AdEventListener.
        instance.fallbackDelegate = AdManager2.getInstance(this);
    }

    // =========================================================
    // INITIALIZATION
    // =========================================================
    public void initialize2(Context context,
                            DontShowAgainListener sdkInitListener,
                            AnalyticsEventListener eventListener) {

        ((Application) context).registerActivityLifecycleCallbacks(this);
        // A process-level observer fires onStart once when the app as a whole comes to the
        // foreground, not for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        this.eventListener = eventListener;

        // When already true, no SDK setup happens and the listener completes synchronously.
        // Otherwise completion arrives later through the SDK's callback.
        if (!sdkInitialized) {
            // The SDK key is read from a string resource.
            String sdkKey = context.getString(R.string.max_sdk_key);

            AppLovinSdkInitializationConfiguration.Builder builder =
                    AppLovinSdkInitializationConfiguration.builder(sdkKey, context);

            builder.setMediationProvider("max");

            // The initialization callback is handed to onSdkInitialized, which receives the SDK
            // configuration.
            AppLovinSdk.getInstance(context)
                    .initialize(builder.build(),
                            configuration -> onSdkInitialized(sdkInitListener, configuration));
        } else {
            sdkInitListener.onComplete();
        }
    }

    private void onSdkInitialized(DontShowAgainListener sdkInitListener,
                                  AppLovinSdkConfiguration configuration) {
        // Completion is reported whatever the configuration contains; the configuration is not
        // inspected.
        sdkInitListener.onComplete();
    }

    // =========================================================
    // LIFECYCLE CALLBACKS
    // =========================================================
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // Ad activities are excluded so that currentActivity stays on an app screen while a
        // full-screen ad runs; onStart therefore targets that app screen, not the ad.
        if (isNotAdActivity(activity)) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isNotAdActivity(activity)) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Like the start and resume callbacks, pause and stop record only non-ad activities.
        if (isNotAdActivity(activity)) {
            this.currentActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (isNotAdActivity(activity)) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared for any destroyed activity, even an ad activity or one that is not current.
        // onStart then shows nothing until another non-ad activity starts.
        currentActivity = null;
    }

    private boolean isNotAdActivity(Activity activity) {
        // Each class here is a full-screen activity from one of the ad SDKs imported above.
        return !(activity instanceof AdActivity) &&
                !(activity instanceof VungleActivity) &&
                !(activity instanceof AdUnitActivity) &&
                !(activity instanceof AppLovinFullscreenActivity) &&
                !(activity instanceof AudienceNetworkActivity) &&
                !(activity instanceof ControllerActivity);
    }

    // =========================================================
    // AAC LIFECYCLE
    // =========================================================
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // Global switch checked before anything else; when off, the foreground event is ignored
        // entirely.
        if (!AppUtils.adsOnStartEnabled) {
            return;
        }

        // No ad without a known screen, and none over the Login screen.
        if (currentActivity == null || currentActivity instanceof Login) {
            return;
        }

        // Online users get no foreground ad.
        boolean isOnlineUser = C.getInstance().isOnlineUser;
        if (isOnlineUser) {
            return;
        }

        // Example: setEnabled(false) is called before leaving the app. On return, onStart finds
        // false, sets it to true and returns without an ad. The next return to the foreground
        // passes this check and shows one.
        if (!enabled) {
            enabled = true;
            return;
        }

        showAdOnStart(currentActivity);
    }

    private void showAdOnStart(Activity activity) {
        // Foreground ads go only to the primary delegate, whatever sdkInitialized holds.
        if (primaryDelegate != null) {
            primaryDelegate.showAdOnStart(activity);
        }
    }

    // =========================================================
    // LIFECYCLE DISPATCHING
    // =========================================================
    public void dispatchResume(Activity activity) {
        if (sdkInitialized) {
            if (primaryDelegate != null) primaryDelegate.onResume(activity);
        } else {
            if (fallbackDelegate != null) fallbackDelegate.onResume(activity);
        }
    }

    public void dispatchPause(Activity activity) {
        // Unlike resume and stop, pause reaches only the primary delegate, whatever the flag.
        if (primaryDelegate != null) primaryDelegate.onPause(activity);
    }

    public void dispatchStop(Activity activity) {
        if (sdkInitialized) {
            if (primaryDelegate != null) primaryDelegate.onStop(activity);
        } else {
            if (fallbackDelegate != null) fallbackDelegate.onStop(activity);
        }
    }


    public void setEnabled(boolean mEnabled) {
        enabled = mEnabled;
    }

    // =========================================================
    // EVENT HANDLING
    // =========================================================
    @Override
    public void forwardEvent(String event, Bundle bundle) {
        // Exceptions from the analytics listener are caught and printed, so they never propagate
        // back into the delegate that raised the event.
        try {
            if (eventListener != null) {
                eventListener.onEvent(event, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAcEvent(String event) {
        Logger2.log(tag, "onACEventCalled", "event : " + event);
        try {
            if (eventListener != null) {
                // The listener always gets a non-null Bundle, here an empty one, because these
                // events carry no payload.
                eventListener.onEvent(event, new Bundle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // =========================================================
    // AD EVENTS (ROUTING)
    // =========================================================
    public void showInterstitial(Activity activity) {
        if (sdkInitialized) {
            if (primaryDelegate != null) primaryDelegate.showInterstitial(activity);
        } else {
            // The fallback's two-argument showInterstitial is given a null callback, since this
            // entry point takes none.
            if (fallbackDelegate != null) fallbackDelegate.showInterstitial(activity, null);
        }
    }

    public void showBanner(Activity activity, ViewGroup holder) {
        if (sdkInitialized) {
            if (primaryDelegate != null) primaryDelegate.showBanner(activity, holder);
        } else {
            if (fallbackDelegate != null) fallbackDelegate.showBanner(activity, holder);
        }
    }

    public void loadAd(Activity activity, AdCallback adCallback) {
        if (sdkInitialized) {
            if (primaryDelegate != null) primaryDelegate.loadAd(activity, adCallback);
        } else {
            if (fallbackDelegate != null) fallbackDelegate.loadAd(activity, adCallback);
        }
    }

    public void showRewardedAd(Activity activity, AdCallback adCallback) {
        if (sdkInitialized) {
            if (primaryDelegate != null) primaryDelegate.showRewardedAd(activity, adCallback);
        } else {
            if (fallbackDelegate != null) fallbackDelegate.showRewardedAd(activity, adCallback);
        }
    }

    public void destroyAd() {
        if (sdkInitialized) {
            if (primaryDelegate != null) primaryDelegate.destroyAd();
        } else {
            if (fallbackDelegate != null) fallbackDelegate.destroyAd();
        }
    }

    public boolean isAdReady() {
        if (sdkInitialized) {
            if (primaryDelegate != null) return primaryDelegate.isAdReady();
        } else {
            if (fallbackDelegate != null) return fallbackDelegate.isAdReady();
        }
        // Reached when the chosen delegate is null, so a missing delegate reports not ready.
        return false;
    }

    // Names other classes call this object by.
    public void initializeAds(Context context, DontShowAgainListener sdkInitListener, AnalyticsEventListener eventListener) {
        // Same behaviour as initialize2, including re-registering the callbacks on each call.
        initialize2(context, sdkInitListener, eventListener);
    }

    public void showAd(Activity activity, AdCallback adCallback) {
        if (sdkInitialized) {
            // With a callback, the primary uses showInterstitialAd, while the fallback reuses
            // showInterstitial and passes the callback through.
            if (primaryDelegate != null) primaryDelegate.showInterstitialAd(activity, adCallback);
        } else {
            if (fallbackDelegate != null) fallbackDelegate.showInterstitial(activity, adCallback);
        }
    }

    public void destroyNativeAd() {
        // Follows the same delegate routing as destroyAd.
        destroyAd();
    }
}
