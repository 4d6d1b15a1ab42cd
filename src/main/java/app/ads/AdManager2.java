/*
 * Wraps the AppLovin MAX SDK as one shared manager for native, interstitial and rewarded ads.
 * Setup methods build each SDK object once and start a load. The listener objects then drive the
 * rest: they log analytics events, set AppUtils.noAdShowing while a full-screen ad is on screen,
 * reload after an ad closes, and forward outcomes to the single shared callback field. The show
 * methods check readiness first; for rewarded ads they can put up a loading dialog and show the ad
 * as soon as the load listener reports success. Native ads sit in a small preloaded queue that
 * renderNativeAd drains and refills, and revenue listeners turn each impression into an
 * ad_impression event.
 */
package app.ads;

import com.miraria.R;

import ads.Advertisement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.miraria.ResourceIds;
import com.miraria.LayoutResources;
import com.miraria.StringResources;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AnimatedDialog;

import analytics.AnalyticsTracker;

import utils.C;
import utils.PreferenceManager;
import utils.Logger2;
import utils.AppUtils;

public class AdManager2 {
    /**
     * Holds the single shared instance; it is volatile so the double-checked creation in
     * getInstance publishes a fully built object to other threads.
     */
    private static volatile AdManager2 instance;
    /**
     * Analytics sink used by trackEvent. It is reassigned on every getInstance call, and events
     * are dropped while it is null.
     */
    private AnalyticsTracker advertisement;

    private MaxNativeAdLoader nativeAdLoader;
    /**
     * The native ad currently rendered, kept so it can be destroyed when replaced or in
     * destroyNativeAd.
     */
    private MaxAd nativeAd;
    /**
     * Preloaded native ads waiting to be rendered, oldest first; loadNativeAd keeps requesting
     * until two are held.
     */
    private final List nativeAds = new ArrayList<>();

    private MaxInterstitialAd interstitialAd;
    private MaxRewardedAd rewardedAd;
    /**
     * Loading dialog shown by showRewardedAd while it waits for a load; the load callbacks act
     * only while it is still on screen.
     */
    private AnimatedDialog progressDialog;
    /**
     * The one callback that listener events are forwarded to. Each show or setup call that passes
     * a callback overwrites it, so only the most recent caller hears about loads, closes and
     * rewards.
     */
    private AdCallback callback;

    /**
     * Builds a fresh native ad view bound to the layout's title, body, icon, media, rating,
     * options and call-to-action ids; it returns null if building throws.
     */
    private MaxNativeAdView createNativeAdView(final Context context) {
        try {
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.nativeAdLayout)
                    .setTitleTextViewId(R.id.nativeAdTitle)
                    .setBodyTextViewId(R.id.nativeAdBody)
                    .setOptionsContentViewGroupId(R.id.nativeAdOptions)
                    .setStarRatingContentViewGroupId(R.id.nativeAdStarRating)
                    .setAdvertiserTextViewId(R.id.nativeAdAdvertiser)
                    .setIconImageViewId(R.id.nativeAdIcon)
                    .setMediaContentViewGroupId(R.id.nativeAdMedia)
                    .setCallToActionButtonId(R.id.nativeAdCallToAction)
                    .build();
            return new MaxNativeAdView(binder, context);
        } catch (Exception e) {
            new StringBuilder().append("AppLovinAds createNativeAdView  Exception ").append(e.getMessage());
            return null;
        }
    }

    //Ad Events
    private final MaxNativeAdListener nativeListener = new MaxNativeAdListener() {
        // Each loaded native ad joins the queue and another load is requested, so loads chain
        // until the queue holds two ads.
        @Override
        public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
            super.onNativeAdLoaded(nativeAdView, ad);
            trackEvent("native_ad_loaded", null);
            nativeAds.add(ad);
            loadNativeAd();
        }

        // A failed native load only logs an event and does not reload, so the queue refills on the
        // next loadNativeAd call from setup or rendering.
        @Override
        public void onNativeAdLoadFailed(String adUnitId, final MaxError error) {
            super.onNativeAdLoadFailed(adUnitId, error);
            trackEvent("Native_ad_loading_failed", null);
            new StringBuilder().append("onNativeAdLoadFailed: ").append(error.getMessage());
        }

        @Override
        public void onNativeAdClicked(final MaxAd ad) {
            super.onNativeAdClicked(ad);
        }

        // An expired queued ad is dropped and a replacement load is requested to keep the queue
        // filled.
        @Override
        public void onNativeAdExpired(MaxAd ad) {
            super.onNativeAdExpired(ad);
            nativeAds.remove(ad);
            loadNativeAd();
        }
    };

    private final MaxAdListener interstitialListener = new MaxAdListener() {
        @Override
        public void onAdLoaded(final MaxAd ad) {
            Logger2.logRequest("Advertisement", "onAdLoaded", "Interstitial");
            trackEvent("inter_ad_loaded", null);
        }

        @Override
        public void onAdDisplayed(final MaxAd ad) {
            AppUtils.noAdShowing = false;
            Logger2.logRequest("Advertisement", "onAdDisplayed", "Interstitial");
            trackEvent("inter_ad_show", null);
        }

        @Override
        public void onAdHidden(final MaxAd ad) {
            Logger2.logRequest("Advertisement", "onAdHidden", "Interstitial");
            AppUtils.noAdShowing = true;
            if (callback != null) callback.onHidden();
            // Preloads the next interstitial as soon as one closes, so the following
            // showInterstitialAd finds it ready.
            if (interstitialAd != null) interstitialAd.loadAd();
        }

        @Override
        public void onAdClicked(final MaxAd ad) {
            Logger2.logRequest("Advertisement", "onAdClicked", "Interstitial");
        }

        @Override
        public void onAdLoadFailed(final String s, final MaxError error) {
            Logger2.logRequest("Advertisement", "onAdLoadFailed", "Interstitial : " + error.getMessage());
            trackEvent("inter_ad_loaded_failed", null);
            // Dropping the object after a failed load makes the next showInterstitialAd fall
            // through to setupInterstitialAd, which builds a new one and loads again.
            interstitialAd = null;
        }

        // A display failure clears noAdShowing and passes the SDK message to the callback; nothing
        // reloads here.
        @Override
        public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
            Logger2.logRequest("Advertisement", "onAdDisplayFailed", "Interstitial : " + error.getMessage());
            AppUtils.noAdShowing = true;
            if (callback != null) {
                callback.onDisplayFailed(error.getMessage());
            }
        }
    };

    private final MaxRewardedAdListener rewardedListener = new MaxRewardedAdListener() {
        // onLoaded reaches whichever callback is current, which is how showRewardedAd and loadAd
        // learn that the ad they waited for is ready.
        @Override
        public void onAdLoaded(final MaxAd ad) {
            trackEvent("rewarded_ad_loaded", null);
            if (callback != null) callback.onLoaded();
        }

        @Override
        public void onAdDisplayed(final MaxAd ad) {
            AppUtils.noAdShowing = false;
            trackEvent("rewarded_ad_shown", null);
        }

        @Override
        public void onAdHidden(final MaxAd ad) {
            AppUtils.noAdShowing = true;
            if (callback != null) callback.onHidden();
            // Reloads after a close, so a rewarded ad is normally ready again for the next
            // request.
            if (rewardedAd != null) rewardedAd.loadAd();
        }

        // The reward arrives through its own onRewarded hook, separate from the onHidden sent on
        // close.
        @Override
        public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
            if (callback != null) callback.onRewarded();
        }

        @Override
        public void onAdClicked(final MaxAd ad) {
        }

        // Failure goes to the current callback's onLoadFailed, with no automatic retry.
        @Override
        public void onAdLoadFailed(final String s, final MaxError error) {
            new StringBuilder().append("onAdLoadFailed: reward:: ").append(error.getMessage());
            trackEvent("reward_ad_loading_failed", null);
            if (callback != null) {
                callback.onLoadFailed();
            }
        }

        @Override
        public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {
            AppUtils.noAdShowing = true;
            if (callback != null) {
                callback.onDisplayFailed(maxError.getMessage());
            }
        }
    };

    // Analytics Part
    private void onNativeRevenue(final MaxAd ad) {
        trackEvent("ad_impression", buildAdParams(ad));
    }

    private void onInterstitialRevenue(final MaxAd ad) {
        trackEvent("ad_impression", buildAdParams(ad));
    }

    private void onRewardedRevenue(final MaxAd ad) {
        trackEvent("ad_impression", buildAdParams(ad));
    }

    /**
     * Builds the impression parameters from the ad. Currency is fixed to USD, and value is the
     * revenue the SDK reports for this impression.
     */
    private Bundle buildAdParams(final MaxAd ad) {
        Bundle params = new Bundle();
        params.putString("ad_platform", "appLovin");
        params.putString("ad_source", ad.getNetworkName());
        params.putDouble("value", ad.getRevenue());
        params.putString("currency", "USD");
        params.putString("precision", ad.getRevenuePrecision());
        params.putString("ad_unit_name", ad.getAdUnitId());
        params.putString("ad_format", ad.getFormat().getLabel());
        return params;
    }

    /**
     * An empty name is ignored, and nothing is logged while no tracker is set; a null bundle
     * selects the name-only logEvent overload.
     */
    private void trackEvent(final String eventName, final Bundle params) {
        if (!eventName.isEmpty()) {
            if (advertisement != null) {
                if (params == null) advertisement.logEvent(eventName);
                else advertisement.logEvent(eventName, params);
            }
        }
    }

    /**
     * Creates the shared instance lazily with double-checked locking, then replaces the tracker
     * with the argument on every call, so the latest caller's tracker receives all later events.
     */
    public static AdManager2 getInstance(final Advertisement advertisement) {
        if (instance == null) {
            synchronized (AdManager2.class) {
                if (instance == null) instance = new AdManager2();
            }
        }
        instance.advertisement = advertisement;
        return instance;
    }

    // Keeps up to two native ads preloaded
    private void loadNativeAd() {
        // Requests one more native ad only while fewer than two are queued. Example: with one ad
        // queued a load starts; its callback adds the second ad, and the chained call then stops.
        if (nativeAdLoader != null && nativeAds.size() < 2) {
            nativeAdLoader.loadAd();
        }
    }

    /**
     * Does nothing when isAdFree is set. Otherwise it builds the loader once with its listener and
     * revenue hook, then starts filling the queue; later calls only top it up.
     */
    public void setupNativeAd(Context context) {
        if (C.getInstance().isAdFree) return;
        try {
            if (nativeAdLoader == null) {
                nativeAdLoader = new MaxNativeAdLoader(PreferenceManager.getNativeAdUnitId(), context);
                nativeAdLoader.setNativeAdListener(nativeListener);
                nativeAdLoader.setRevenueListener(this::onNativeRevenue);
            }
            loadNativeAd();
        } catch (Exception e) {
            new StringBuilder().append("AppLovinAds SetupNativeAd  Exception ").append(e.getMessage());
        }
    }

    /**
     * Does nothing when isAdFree is set. It creates the interstitial once with its listeners, and
     * every call starts a load, including calls that reuse the existing object.
     */
    public void setupInterstitialAd(final Context context) {
        if (C.getInstance().isAdFree) return;
        try {
            if (interstitialAd == null) {
                interstitialAd = new MaxInterstitialAd(PreferenceManager.getInterstitialAdUnitId(), context);
                interstitialAd.setListener(interstitialListener);
                interstitialAd.setRevenueListener(this::onInterstitialRevenue);
            }
            interstitialAd.loadAd();
        } catch (Exception e) {
            new StringBuilder().append("AppLovinAds SetupInterstitialAd  Exception ").append(e.getMessage());
        }
    }

    public void setupRewardedAd(final Context context, final AdCallback callback) {
        // When a rewarded ad is already loaded this returns at once, so the given callback is not
        // stored and hears nothing about that ad.
        if (isRewardedAdReady()) return;
        try {
            // A null callback leaves the previous one in place.
            if (callback != null) this.callback = callback;
            if (rewardedAd == null) {
                rewardedAd = MaxRewardedAd.getInstance(PreferenceManager.getRewardedAdUnitId(), context);
                rewardedAd.setListener(rewardedListener);
                rewardedAd.setRevenueListener(this::onRewardedRevenue);
            }
            rewardedAd.loadAd();
        } catch (Exception e) {
            new StringBuilder().append("AppLovinAds SetUpRewardedAd  Exception ").append(e.getMessage());
        }
    }

    /**
     * Shows the next queued native ad in the container, or leaves the container hidden when the
     * queue is empty.
     */
    public void renderNativeAd(final Activity activity, final ViewGroup container) {
        if (C.getInstance().isAdFree){
            return;
        }

        // Hidden and emptied first, so an old ad never stays visible when nothing new is rendered.
        container.setVisibility(View.GONE);
        container.removeAllViews();

        if (nativeAds.isEmpty()) {
            container.setVisibility(View.GONE);
        } else {
            // Only one rendered ad is kept in nativeAd, so the previous one is destroyed before
            // being replaced.
            if (nativeAd != null) {
                if (nativeAdLoader != null) {
                    nativeAdLoader.destroy(nativeAd);
                }
            }
            nativeAd = (MaxAd) nativeAds.remove(0);

            // If the taken ad has no native content, nothing is rendered and the container stays
            // hidden.
            if (nativeAd.getNativeAd() != null) {

                // An expired ad is skipped by recursing to the next queued one; the recursion ends
                // once the queue is empty.
                if (nativeAd.getNativeAd().isExpired()) {
                    container.setVisibility(View.GONE);
                    renderNativeAd(activity, container);
                } else {
                    final MaxNativeAdView adView = createNativeAdView(activity);
                    nativeAdLoader.render(adView, nativeAd);
                    container.addView(adView);
                    container.setVisibility(View.VISIBLE);
                    trackEvent("native_ad_shown", null);
                }
            }
        }
        // Tops the queue back up after an ad was taken from it.
        loadNativeAd();
    }

    /**
     * Every path that does not show the ad still reports back. Ad-free mode and an active cooldown
     * give onHidden; a not-ready ad starts a load and gives onDisplayFailed, so callers can
     * continue their flow from either hook.
     */
    public void showInterstitialAd(final Activity activity, final AdCallback callback) {
        Logger2.logRequest("Advertisement", "ShowInterstitialAd", "call");

        if (C.getInstance().isAdFree) {
            if (callback != null) {
                callback.onHidden();
            }
            return;
        }

        // Skip the interstitial while the cooldown since the last one is still running
        if (C.getInstance().interstitialCooldownEnabled) {
            // Example: with a cooldown of 30000 ms and the last interstitial 20000 ms ago, 20000
            // <= 30000, so the ad is skipped. A cooldown of zero or less turns the check off.
            if (AppUtils.interstitialCooldown > 0 && System.currentTimeMillis() - AppUtils.lastInterstitialTime <= AppUtils.interstitialCooldown) {
                if (callback != null) {
                    callback.onHidden();
                }
                return;
            }
        }

        if (interstitialAd != null && interstitialAd.isReady()) {
            Logger2.logRequest("Advertisement", "ShowInterstitialAd", "00");
            // The callback is stored only when the ad is actually shown, so the listener's
            // onHidden or onDisplayFailed reach this caller.
            this.callback = callback;
            interstitialAd.showAd(activity);
        } else {
            // When the ad is not ready, an existing object reloads or a new one is created, and
            // the caller is told right away instead of waiting for the load.
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            } else {
                setupInterstitialAd(activity);
            }
            if (callback != null) {
                callback.onDisplayFailed("loading ad");
            }
        }
    }

    /**
     * Shows the ad at once when it is loaded; otherwise it shows a loading dialog and shows the ad
     * when the pending load succeeds. The caller's callback is stored first, but setupRewardedAd
     * then replaces it with the internal one until the load reports back.
     */
    public void showRewardedAd(final Activity activity, final AdCallback callback) {
        this.callback = callback;

        if (rewardedAd != null && rewardedAd.isReady()){
            showRewardedAdNow(activity);
        } else {
            progressDialog = new AnimatedDialog(activity,R.style.adLoading);
            C.showDialog(activity, progressDialog, R.style.adLoading);
            progressDialog.startAnimation(activity);

            setupRewardedAd(activity, new AdCallback() {
                @Override
                public void onLoaded() {
                    // Acting only while the dialog is still up means a load that finishes after
                    // the dialog was dismissed is not shown.
                    if (progressDialog != null && progressDialog.isShowing()){
                        C.dismissDialog(activity, progressDialog);
                        // the ad shown is the caller's: its reward and close go to the caller's callback
                        AdManager2.this.callback = callback;
                        showRewardedAdNow(activity);
                    }
                }

                @Override
                public void onLoadFailed() {
                    // The caller hears of the failure only if the dialog was still showing when
                    // the load failed.
                    if (progressDialog != null && progressDialog.isShowing()){
                        C.dismissDialog(activity, progressDialog);
                        if (callback != null) callback.onLoadFailed();
                    }
                }
            });
        }
    }

    /**
     * Shows the ad only if it is loaded; otherwise it does nothing and no callback fires.
     */
    private void showRewardedAdNow(final Activity activity) {
        if (rewardedAd != null && rewardedAd.isReady()) {
            rewardedAd.showAd(activity);
        }
    }

    public boolean isRewardedAdReady() {
        return rewardedAd != null && rewardedAd.isReady();
    }

    public void destroyNativeAd() {
        if (nativeAd != null) {
            if (nativeAdLoader != null) {
                nativeAdLoader.destroy(nativeAd);
            }
        }
    }

    // Entry points used by Advertisement when this manager is its fallback delegate.
    public void onResume(Activity activity) {
    }

    /**
     * Lifecycle entry point kept for the delegate role; it performs no work.
     */
    public void onStop(Activity activity) {
    }

    public void showInterstitial(Activity activity, AdCallback callback) {
        showInterstitialAd(activity, callback);
    }

    /**
     * The banner slot is filled with a native ad through renderNativeAd.
     */
    public void showBanner(Activity activity, ViewGroup container) {
        renderNativeAd(activity, container);
    }

    /** An ad at a moment of play (pause, game end, exit, the bonus's close): it shows once loaded, and its close or a failed load goes to the caller. */
    public void loadAd(Activity activity, AdCallback callback) {
        // No dialog gates this callback, so unlike showRewardedAd the ad is shown whenever the
        // load finishes, however long after the request.
        AdCallback showOnLoad = new AdCallback() {
            @Override
            public void onLoaded() {
                AdManager2.this.callback = callback;
                showRewardedAdNow(activity);
            }

            @Override
            public void onLoadFailed() {
                if (callback != null) callback.onLoadFailed();
            }
        };
        // setupRewardedAd does nothing for an ad already loaded: that one is shown now
        if (isRewardedAdReady()) showOnLoad.onLoaded();
        else setupRewardedAd(activity, showOnLoad);
    }

    /**
     * Releases only the rendered native ad; the interstitial and rewarded objects stay in place.
     */
    public void destroyAd() {
        destroyNativeAd();
    }

    /**
     * Reports rewarded readiness only; interstitial readiness is not considered.
     */
    public boolean isAdReady() {
        return isRewardedAdReady();
    }
}
