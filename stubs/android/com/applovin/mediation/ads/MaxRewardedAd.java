// Stand-in for AppLovin MAX (not served here): an ad never loads, so the app's fallbacks run.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxErrorCode;
import com.applovin.mediation.MaxRewardedAdListener;
import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();
    private final String adUnitId;
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** One instance per ad unit id. */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Context context) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    /** No ad is served here: onAdLoadFailed follows on the main looper. */
    public void loadAd() {
        MaxRewardedAdListener l = listener;
        if (l != null) {
            MaxError error = MaxInterstitialAd.error(MaxErrorCode.NO_NETWORK, "Ads are not served here");
            new Handler(Looper.getMainLooper()).post(() -> l.onAdLoadFailed(adUnitId, error));
        }
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing is ever ready, so showing fails on the main looper. */
    public void showAd(Activity activity) {
        MaxRewardedAdListener l = listener;
        if (l != null) {
            MaxError error = MaxInterstitialAd.error(-24, "No ad is ready to show");
            new Handler(Looper.getMainLooper()).post(() -> l.onAdDisplayFailed(null, error));
        }
    }

    public void destroy() {
        listener = null;
    }
}
