/*
 * Loads, caches and shows four Google Mobile Ads formats (app-open, interstitial, rewarded and
 * native) through one lazily created, process-wide instance. Each format has its own loading flag,
 * so a second load request is dropped while one is in flight. Interstitial, rewarded and native
 * loads retry once with a backup ad unit ID from PreferenceManager when the primary unit fails.
 * Full-screen callbacks keep a shared isAdShowing flag and the AppUtils.adDismissed flag up to
 * date, and they start a reload after dismissal. The interstitial and rewarded flows share one
 * callback field, so whichever caller set it last receives the events. Loads, failures, shows and
 * paid impressions are logged as Firebase Analytics events.
 */
package app.ads;

import utils.C;
import com.miraria.R;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.miraria.ResourceIds;
import com.miraria.ResourceIds2;
import com.miraria.StringResources;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AnimatedDialog;

import utils.PreferenceManager;
import utils.AppUtils;

public class AdManager {

    /**
     * Must stay volatile for the double-checked locking in getInstance, so that no thread sees a
     * reference to a partly constructed manager.
     */
    private static volatile AdManager instance;

    private final boolean enabled;

    /**
     * Cached ready-to-show app-open ad; it is cleared on dismissal and replaced when loadAppOpenAd
     * succeeds.
     */
    private AppOpenAd appOpenAd;
    /**
     * Cached interstitial; set only by a successful load and cleared once it is dismissed or fails
     * to show.
     */
    private InterstitialAd interstitialAd;
    /**
     * Holds the rewarded ad that is currently being shown, after showLoadedRewardedAd has taken it
     * off the queue; the reward and dismiss callbacks read it.
     */
    private RewardedAd rewardedAd;
    /**
     * Newest loaded native ad that no view has used yet; populateNativeAd hands it to a
     * TemplateView and clears it.
     */
    private NativeAd nativeAd;


    private AnimatedDialog loadingDialog;
    private CountDownTimer timer;
    /**
     * Shared listener. It is set by showInterstitialAd, showRewardedAdWithCallback and
     * loadRewardedAd (only when non-null). Every full-screen and load callback reads this field
     * when it fires, not the value it had when the flow started.
     */
    private AdCallback callback;
    /**
     * FIFO queue of loaded rewarded ads: loads append to the tail, showLoadedRewardedAd takes
     * index 0, and loadRewardedAd stops filling it at AppUtils.maxRewardedAds.
     */
    private List<RewardedAd> rewardedAds = new ArrayList<>();
     /**
      * Set true by each format's onAdShowedFullScreenContent and false on dismissal or show
      * failure; while true, no new full-screen ad is shown.
      */
     private boolean isAdShowing = false;

    /**
     * Each flag is set before a request is made and cleared in both the loaded and failed
     * callbacks; a load method that finds its flag set returns at once.
     */
    private boolean rewardedAdLoading = false;
    private boolean interAdLoading = false;
    private boolean appOpenAdLoading = false;
    private boolean nativeAdLoading = false;

    private AdManager() {
        enabled = false;
    }

    /**
     * Lazy double-checked singleton: the unsynchronized first check avoids locking once the
     * instance exists, and the second check inside the lock stops two threads from both
     * constructing one.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts an app-open load only when none is in flight; loadAppOpenAd checks the same flag
     * again itself.
     */
    public void preloadAppOpenAd(Activity activity) {
        if (!appOpenAdLoading) loadAppOpenAd(activity);

    }

    public void preloadInterstitialAd(Activity activity) {
        if (!interAdLoading) loadInterstitialAd(activity, false);
    }

    public void preloadRewardedAd(Activity activity) {
        if (!rewardedAdLoading) loadRewardedAd(activity, null, false);
    }

    public void preloadNativeAd(Activity activity) {
        if (!nativeAdLoading) loadNativeAd(activity, false);
    }

    /**
     * True once at least one rewarded ad is queued, whether or not another ad is on screen.
     */
    public boolean hasRewardedAd() {
        return !rewardedAds.isEmpty();
    }

    /**
     * Checks run in a fixed order: ads removed, then cooldown, then availability. Each skip path
     * calls onAdClosed right away, so the caller's flow goes on as if an ad had closed; only the
     * availability path also starts a load.
     */
    public void showInterstitialAd(Activity activity, AdCallback callback)
    {
         if (C.getInstance().adsRemoved) {
            if (callback != null)
                callback.onAdClosed();
            return;
        }

        if (C.getInstance().interstitialCooldownEnabled) {
            if (AppUtils.interstitialInterval > 0) {
                // The cooldown is active only when the interval is positive. With an interval of
                // 60000 and a last show at 100000, a call at 160000 still skips (a difference of
                // 60000 is not greater than the interval), while a call at 160001 goes on.
                if (System.currentTimeMillis() - AppUtils.lastInterstitialTime <= AppUtils.interstitialInterval) {
                    if (callback != null)
                        callback.onAdClosed();
                    return;
                }
            }
        }



        // Another full-screen ad on screen, or nothing cached: the caller is released and a
        // primary-unit load is requested, which does nothing if one is already running.
        if (isAdShowing || interstitialAd == null) {
            if (callback != null) callback.onAdClosed();
            loadInterstitialAd(activity, false);
            return;
        }

        // Stored in the field because the callbacks below read AdManager.this.callback, so a later
        // call that replaces the field redirects these events.
        this.callback = callback;
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                AppUtils.adDismissed = false;
                // An ad counts as backup by comparing its unit ID with the current backup ID,
                // which sends the show event to a separate analytics name.
                if (interstitialAd.getAdUnitId().equals(PreferenceManager.getInterstitialBackupAdId())) {
                    FirebaseAnalytics.getInstance(activity).logEvent("inter_ad_backup_show", new Bundle());
                } else {
                    FirebaseAnalytics.getInstance(activity).logEvent("inter_ad_show", new Bundle());
                }
                makeToast(activity," ==> "+(interstitialAd.getAdUnitId().equals(PreferenceManager.getInterstitialBackupAdId())?" BACKUP ":" NORMAL ")+"mediation Interstitial: " + interstitialAd.getResponseInfo().getMediationAdapterClassName());
                isAdShowing = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // Set before the caller is notified, so code run from onAdClosed already sees the
                // ad as dismissed.
                AppUtils.adDismissed = true;
                if (AdManager.this.callback != null)
                    AdManager.this.callback.onAdClosed();
                isAdShowing = false;
                // The shown interstitial object is single-use, so it is cleared before the reload.
                interstitialAd = null;
                preloadInterstitialAd(activity);
            }


            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                AppUtils.adDismissed = true;
                isAdShowing = false;
                // Unlike dismissal, no reload starts here; the next showInterstitialAd call finds
                // the ad null and requests one.
                interstitialAd = null;
                if (AdManager.this.callback != null) {
                    AdManager.this.callback.onAdFailedToShow(adError.getMessage());
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

        });

        interstitialAd.show(activity);

    }

    /**
     * With isRetry false the primary unit is requested; if that fails, the failure callback calls
     * this once more with isRetry true against the backup unit. A failed backup load ends the
     * chain until the next show or preload.
     */
    public void loadInterstitialAd(Activity activity, boolean isRetry) {
        try {

            // A duplicate request while one is pending is dropped, so at most one interstitial
            // load runs at a time.
            if (interAdLoading)
                return;

            interAdLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, isRetry ? PreferenceManager.getInterstitialBackupAdId() : PreferenceManager.getInterstitialAdId(), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAdd) {

                            new StringBuilder().append("onAdLoaded: InterstitialAd: ").append(interstitialAdd.getResponseInfo().getMediationAdapterClassName());
                            new StringBuilder().append("onAdLoaded: InterstitialAd: id ").append(interstitialAdd.getAdUnitId());

                            // The field is assigned and the flag cleared before logging, so a show
                            // call made from here on finds the ad ready.
                            interstitialAd = interstitialAdd;
                            interAdLoading = false;

                          if (!isRetry)
                                FirebaseAnalytics.getInstance(activity).logEvent("inter_ad_loaded", new Bundle());
                            else
                                FirebaseAnalytics.getInstance(activity).logEvent("inter_ad_backup_loaded", new Bundle());

                            // Each paid event logs a paid_ad_impression with the value in micros,
                            // currency, precision type, the unit ID chosen by isRetry, the
                            // mediation adapter and the format.
                            interstitialAd.setOnPaidEventListener(adValue -> {
                                Bundle bundle = new Bundle();
                                bundle.putLong("valuemicros", adValue.getValueMicros());
                                bundle.putString("currency", adValue.getCurrencyCode());
                                bundle.putInt("precision", adValue.getPrecisionType());
                                bundle.putString("adunitid", isRetry ? PreferenceManager.getInterstitialBackupAdId() : PreferenceManager.getInterstitialAdId());
                                bundle.putString("network", interstitialAd.getResponseInfo().getMediationAdapterClassName());
                                bundle.putString("ad_type", "interstitial");
                                FirebaseAnalytics.getInstance(activity).logEvent("paid_ad_impression", bundle);
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            interstitialAd = null;
                            interAdLoading = false;
                            if (!isRetry)
                                FirebaseAnalytics.getInstance(activity).logEvent("inter_ad_loaded_failed", new Bundle());
                            else
                                FirebaseAnalytics.getInstance(activity).logEvent("inter_ad_backup_failed", new Bundle());

                            // Only a primary failure falls through to the backup unit; the
                            // backup's own failure does not recurse, which caps a cycle at two
                            // requests.
                            if (!isRetry)
                                loadInterstitialAd(activity, true);


                            new StringBuilder().append("onAdFailedToLoad: interstitial ad: ").append(loadAdError.getMessage());
                        }
                    }
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the cached app-open ad when nothing else is on screen. Otherwise control falls through
     * to loadAppOpenAd, which requests a new ad unless one is in flight; its result then replaces
     * any cached ad.
     */
    public void showAppOpenAd(Activity activity) {
         if (!isAdShowing) {
            if (appOpenAd != null) {
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        FirebaseAnalytics.getInstance(activity).logEvent("open_ad_show", new Bundle());
                        makeToast(activity, appOpenAd.getResponseInfo().getMediationAdapterClassName());
                        new StringBuilder().append("onAdDisplayed: appOpen: ").append(appOpenAd.getAdUnitId());
                        isAdShowing = true;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        isAdShowing = false;
                        // The dismissed ad object is single-use, so it is cleared before the reload.
                        appOpenAd = null;
                        loadAppOpenAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        isAdShowing = false;
                        // The failed ad stays cached until the new load succeeds and overwrites
                        // it.
                        loadAppOpenAd(activity);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                });

                appOpenAd.show(activity);
                // Returning here skips the trailing load, because the dismiss and fail callbacks
                // start it instead.
                return;
            }

        }

        loadAppOpenAd(activity);
    }

    /**
     * App-open loads use a single unit ID with no backup retry; on failure the ad stays null until
     * a later show or preload asks again.
     */
    private void loadAppOpenAd(Activity activity) {
        try {

            if (appOpenAdLoading) return;
            appOpenAdLoading = true;

            AppOpenAd.AppOpenAdLoadCallback loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {

                        @Override
                        public void onAdLoaded(@NonNull AppOpenAd appOpenAdd) {
                            super.onAdLoaded(appOpenAdd);

                            FirebaseAnalytics.getInstance(activity).logEvent("open_ad_loaded", new Bundle());

                            appOpenAd = appOpenAdd;
                            appOpenAdLoading = false;

                            appOpenAd.setOnPaidEventListener(adValue -> {

                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            FirebaseAnalytics.getInstance(activity).logEvent("open_ad_load_failed", new Bundle());
                            appOpenAd = null;
                            appOpenAdLoading = false;
                        }
                    };

            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(activity, PreferenceManager.getAppOpenAdId(), request, loadCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Refills the rewarded queue one ad at a time. Each success notifies the shared callback and
     * then calls itself with a null callback until the queue reaches AppUtils.maxRewardedAds. A
     * primary failure retries once on the backup unit with the same callback, and a backup failure
     * reports onAdFailedToLoad.
     */
    private void loadRewardedAd(final Activity activity, AdCallback adCallback, boolean isRetry) {

        try {
            if (isActivityInvalid(activity)) return;


            // The callback is swapped in before the loading and capacity checks. A caller that
            // arrives during an in-flight load still hears that load's outcome, but a full queue
            // returns without any notification.
            if (adCallback != null)
                this.callback = adCallback;

            new StringBuilder().append("onAdLoaded: RewardedAd: 3 ").append(isRetry ? PreferenceManager.getRewardedBackupAdId() : PreferenceManager.getRewardedAdId());

            if (rewardedAdLoading)
                return;


            // With a limit of 3 and two queued ads, one more load runs; after it succeeds the size
            // is 3, so the chained call below returns here. A limit of zero or less means no
            // rewarded ad ever loads.
            if (rewardedAds.size() >= AppUtils.maxRewardedAds)
                return;

            rewardedAdLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(activity, isRetry ? PreferenceManager.getRewardedBackupAdId() : PreferenceManager.getRewardedAdId(), adRequest, new RewardedAdLoadCallback() {

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd adloaded) {
                            super.onAdLoaded(adloaded);

                            if (!isRetry)
                                FirebaseAnalytics.getInstance(activity).logEvent("rewarded_ad_loaded", new Bundle());
                            else
                                FirebaseAnalytics.getInstance(activity).logEvent("rewarded_ad_backup_loaded", new Bundle());


                            new StringBuilder().append("onAdLoaded: RewardedAd: ").append(adloaded.getResponseInfo().getMediationAdapterClassName());
                            new StringBuilder().append("onAdLoaded: RewardedAd: id ").append(adloaded.getAdUnitId());
                            rewardedAdLoading = false;

                            // Appended at the tail so the oldest loaded ad is shown first.
                            rewardedAds.add(adloaded);
                            adloaded.setOnPaidEventListener(adValue -> {
                                Bundle bundle = new Bundle();
                                bundle.putLong("valuemicros", adValue.getValueMicros());
                                bundle.putString("currency", adValue.getCurrencyCode());
                                bundle.putInt("precision", adValue.getPrecisionType());
                                bundle.putString("adunitid", isRetry ? PreferenceManager.getRewardedBackupAdId() : PreferenceManager.getRewardedAdId());
                                bundle.putString("network", adloaded.getResponseInfo().getMediationAdapterClassName());
                                bundle.putString("ad_type", "rewarded");
                                FirebaseAnalytics.getInstance(activity).logEvent("paid_ad_impression", bundle);
                            });

                            // Fires on every success, including chained refills, for whatever
                            // callback the field holds at that moment.
                            if (callback != null)
                                callback.onAdLoaded();


                            // keep the rewarded cache filled up to its limit
                            if (rewardedAds.size() < AppUtils.maxRewardedAds)
                                loadRewardedAd(activity, null, false);


                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            rewardedAdLoading = false;
                            if (!isRetry)
                                FirebaseAnalytics.getInstance(activity).logEvent("reward_ad_loading_failed", new Bundle());
                            else
                                FirebaseAnalytics.getInstance(activity).logEvent("rewarded_ad_backup_failed", new Bundle());

                            if (!isRetry) {
                                // The original adCallback is passed on, so the backup attempt
                                // reports to the same listener.
                                loadRewardedAd(activity, adCallback, true);
                            } else if (callback != null)
                                callback.onAdFailedToLoad();
                        }
                    }
            );

        } catch (Exception e) {
            // A synchronous exception from building or starting the request is reported as a load
            // failure to the current callback.
            if (callback != null)
                callback.onAdFailedToLoad();
            e.printStackTrace();
        }

    }

    /**
     * An activity that is null, finishing or destroyed is refused before any ad call uses it.
     */
    private boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * The builder picks the primary or backup unit from isRetry. Success is routed to
     * onNativeAdLoaded, and a primary failure retries the backup unit once. Video assets are asked
     * to start muted.
     */
    private void loadNativeAd(Activity activity, boolean isRetry) {

        try {

            if (nativeAdLoading)
                return;

            String ad_id = isRetry ? PreferenceManager.getNativeBackupAdId() : PreferenceManager.getNativeAdId();

            AdLoader adLoader = new AdLoader.Builder(activity, ad_id)
                    .forNativeAd(nativeAd -> onNativeAdLoaded(isRetry, activity, nativeAd))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);

                            nativeAdLoading = false;
                            nativeAd = null;

                            if (!isRetry) {
                                FirebaseAnalytics.getInstance(activity).logEvent("Native_ad_loading_failed", new Bundle());
                                loadNativeAd(activity, true);
                            } else
                                FirebaseAnalytics.getInstance(activity).logEvent("Native_ad_backup_failed", new Bundle());

                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setVideoOptions(new VideoOptions.Builder()
                                    .setStartMuted(true)
                                    .build()).build())
                    .build();

            // The flag is set only after the loader has been built, so an exception while building
            // leaves it clear and later calls can try again.
            nativeAdLoading = true;
            adLoader.loadAd(new AdRequest.Builder().build());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Expects container to hold a TemplateView with id R.id.nativeTemplateView, and casts
     * without a check. Both views start hidden and become visible only when a cached ad is bound.
     */
    public void populateNativeAd(Activity activity, ViewGroup container) {

        TemplateView templateView = (TemplateView) container.findViewById(R.id.nativeTemplateView);
        // Releases the ad the template showed last time before the view is reused, since the
        // cached reference was cleared when that ad was bound.
        templateView.destroyNativeAd();
        templateView.setVisibility(View.GONE);
        container.setVisibility(View.GONE);

        // With ads removed, the views stay hidden and the trailing load below is skipped as well.
        if (C.getInstance().adsRemoved) {
            return;
        }

        try {

            if (nativeAd != null) {
                // The template gets a white main background before the ad is bound.
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
                templateView.setStyles(styles);
                templateView.setNativeAd(nativeAd);
                // The template view now holds the shown ad and destroys it at its next populate,
                // so a newer ad replacing the cache leaves it alone.
                nativeAd = null;
                templateView.setVisibility(View.VISIBLE);
                container.setVisibility(View.VISIBLE);

            } else
                container.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
            container.setVisibility(View.GONE);
        }

        // Runs after every populate, even when the ad is shown, so the next screen gets a fresh
        // ad.
        loadNativeAd(activity, false);
    }

    /**
     * Clears the loading flag, destroys any cached ad that was never shown, caches the new one,
     * logs which unit served it and attaches the paid-event listener.
     */
    private void onNativeAdLoaded(boolean isRetry, Activity activity, NativeAd NativeAd) {

        nativeAdLoading = false;

        ResponseInfo responseInfo = NativeAd.getResponseInfo();
        if (responseInfo != null)
            new StringBuilder().append("onAdLoaded: NativeAd: ").append(responseInfo.getMediationAdapterClassName());

        new StringBuilder().append("onAdLoaded: NativeAd: id: ").append(isRetry ? PreferenceManager.getNativeBackupAdId() : PreferenceManager.getNativeAdId());


        // Only an ad no view has taken is destroyed here; ads already bound to a TemplateView were
        // nulled in populateNativeAd and are not touched.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }


        this.nativeAd = NativeAd;
        if (!isRetry)
            FirebaseAnalytics.getInstance(activity).logEvent("native_ad_loaded", new Bundle());
        else
            FirebaseAnalytics.getInstance(activity).logEvent("native_ad_backup_loaded", new Bundle());


        // The response info captured at load time is passed along for the paid-event handler to
        // use.
        NativeAd.setOnPaidEventListener(adValue -> onNativeAdPaid(activity, isRetry, NativeAd, responseInfo, adValue));


    }

    private void onNativeAdPaid(Activity activity, boolean isRetry, NativeAd NativeAd, ResponseInfo responseInfo, AdValue adValue) {
        // The shown event is logged from the paid-event callback rather than from an impression
        // callback.
        FirebaseAnalytics.getInstance(activity).logEvent("native_ad_shown", new Bundle());
        makeToast(activity, "Native => isRetry " + isRetry + " " + (NativeAd.getResponseInfo() != null ? responseInfo.getMediationAdapterClassName() : ""));

    }

    private void makeToast(Activity activity, String mediationAdapterClassName) {

    }

    /**
     * When an ad is queued and nothing is showing, it is shown at once. Otherwise the caller is
     * told onAdFailedToShow, a loading dialog appears, a retry prompt is scheduled for 30 seconds
     * later, and a load starts that closes the dialog once an ad arrives. A load that finishes
     * only closes the dialog; no ad is shown until the caller calls again.
     */
    public void showRewardedAdWithCallback(Activity activity, AdCallback adCallback) {

        if (isActivityInvalid(activity))
            return;

        this.callback = adCallback;


        new StringBuilder().append("Advertisement  ShowRewardedAd isAdShowing ").append(isAdShowing).append(" || rewardedAds.isEmpty() ").append(rewardedAds.isEmpty());


        if (isAdShowing || rewardedAds.isEmpty()) {

            // adCallback is used here without a null check, so callers must pass a non-null
            // callback on this path.
            adCallback.onAdFailedToShow("");

            loadingDialog = new AnimatedDialog(activity,StringResources.StringResource3);
            C.showDialog(activity,loadingDialog,StringResources.StringResource3);
            loadingDialog.startAnimation(activity);

            // 30000 ms gives the load 30 seconds. The no-argument Handler binds to the calling
            // thread's Looper, so this method must run on a thread that has one, such as the main
            // thread.
            new Handler().postDelayed(() -> showRewardedRetryDialog(activity, adCallback), 30000);

            // Passing a non-null callback here makes loadRewardedAd store it in the shared field,
            // in place of the one set above.
            loadRewardedAd(activity, new AdCallback() {
                @Override
                public void onAdFailedToLoad() {

                }

                @Override
                public void onAdLoaded() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        C.dismissDialog(activity, loadingDialog);
                    }
                }
            }, false);


            return;
        }

        showLoadedRewardedAd(activity);

    }

    /**
     * Takes the oldest queued ad, makes it the current rewardedAd, attaches callbacks and shows
     * it. Rewards go to onUserEarnedReward. On dismissal or show failure the current ad is cleared
     * and a refill load starts.
     */
    private void showLoadedRewardedAd(Activity activity) {
        if (!rewardedAds.isEmpty()) {
            rewardedAd = rewardedAds.get(0);
            // Removed before show, so an ad is never offered twice even if the show fails.
            rewardedAds.remove(0);
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {


                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    new StringBuilder().append("onAdHidden: rewarded: ").append(rewardedAd.getAdUnitId());
                    rewardedAd = null;
                    AppUtils.adDismissed = true;
                    if (callback != null)
                        callback.onAdClosed();
                    // A null callback keeps the shared field, so the refill's onAdLoaded reaches
                    // the same listener that just heard onAdClosed.
                    loadRewardedAd(activity, null, false);

                    // isAdShowing is cleared only after the caller's onAdClosed and the reload
                    // request, so code inside onAdClosed still sees an ad as showing.
                    isAdShowing = false;

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    new StringBuilder().append("onAdDisplayFailed: rewarded: ").append(adError.getMessage());
                    rewardedAd = null;
                    AppUtils.adDismissed = true;
                    isAdShowing = false;
                    loadRewardedAd(activity, null, false);
                    if (callback != null)
                        callback.onAdFailedToShow(adError.getMessage());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    AppUtils.adDismissed = false;
                    if (rewardedAd.getAdUnitId().equals(PreferenceManager.getRewardedBackupAdId()))
                        FirebaseAnalytics.getInstance(activity).logEvent("rewarded_ad_backup_shown", new Bundle());
                    else
                        FirebaseAnalytics.getInstance(activity).logEvent("rewarded_ad_shown", new Bundle());

                    makeToast(activity, (!rewardedAd.getAdUnitId().equals(PreferenceManager.getRewardedBackupAdId())) + "  " + rewardedAd.getResponseInfo().getMediationAdapterClassName());

                    // The caller hears onAdShown before isAdShowing is set, so it sees the flag as
                    // still false.
                    if (callback != null)
                        callback.onAdShown();

                    isAdShowing = true;
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

            });
            rewardedAd.show(activity, this::onUserEarnedReward);
        }
    }

    /**
     * Forwards the reward to the shared callback; the amount and type in the reward item are not
     * passed on.
     */
    private void onUserEarnedReward(RewardItem rewardItem) {
        new StringBuilder().append("onUserRewarded: ").append(rewardedAd.getAdUnitId());
        if (callback != null)
            callback.onUserRewarded();
    }

    /**
     * Acts only when the loading dialog is still up, meaning no rewarded load finished within the
     * 30 seconds. It then swaps the dialog for an alert whose choice goes to onRetryChoice.
     */
    private void showRewardedRetryDialog(Activity activity, AdCallback adCallback) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            C.dismissDialog(activity, loadingDialog);
            C.getInstance().showAlertDialog(activity, activity.getResources().getString(ResourceIds2.resourceId2131951719), "Video failed to load. Tap to retry.", "Retry", activity.getResources().getString(ResourceIds2.resourceId2131952040), "", i -> onRetryChoice(activity,adCallback, i));
        }
    }

    private void onRetryChoice(Activity activity, AdCallback adCallback, int i) {
        // Only choice 1 restarts the whole show flow, which shows a queued ad or starts another
        // 30-second wait; any other value ends it.
        if (i == 1) {
            showRewardedAdWithCallback(activity,adCallback);
        }

    }

    /**
     * Destroys the cached native ad and clears the reference, so a later populateNativeAd shows
     * nothing until a new one loads.
     */
    public void destroyNativeAd() {
        if (nativeAd != null)
            nativeAd.destroy();
        nativeAd = null;

    }

    // Entry points used by Advertisement when this manager is its primary delegate.
    public void showAdOnStart(Activity activity) {
        // Startup simply tries the cached app-open ad, which also triggers a load when none is
        // cached.
        showAppOpenAd(activity);
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void showInterstitial(Activity activity) {
        // A null callback makes every skip path return silently.
        showInterstitialAd(activity, null);
    }

    public void showBanner(Activity activity, ViewGroup container) {
        // The banner slot is filled with the cached native ad in the template, not a banner-format
        // ad.
        populateNativeAd(activity, container);
    }

    public void loadAd(Activity activity, AdCallback adCallback) {
        // Routes a generic load request to the rewarded queue with the given listener.
        loadRewardedAd(activity, adCallback, false);
    }

    public void showRewardedAd(Activity activity, AdCallback adCallback) {
        showRewardedAdWithCallback(activity, adCallback);
    }

    public void destroyAd() {
        destroyNativeAd();
    }

    public boolean isAdReady() {
        // Readiness reflects only the rewarded queue, not the interstitial, app-open or native
        // caches.
        return hasRewardedAd();
    }
}
