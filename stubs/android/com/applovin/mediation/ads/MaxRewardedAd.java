// Stand-in for AppLovin MAX (not served here): a blank rewarded ad. It loads at once and, shown, is watched
// to the end: the viewer is rewarded and the ad closes, then it is used up until the next load.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAdRevenueListener;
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

    private boolean ready;

    /** The blank ad loads at once: onAdLoaded follows on the main looper. */
    public void loadAd() {
        MaxRewardedAdListener l = listener;
        ready = true;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onAdLoaded(null));
        }
    }

    public boolean isReady() {
        return ready;
    }

    /** A loaded ad is shown, rewarded and closed, in that order on the main looper; one not loaded fails to show. */
    public void showAd(Activity activity) {
        MaxRewardedAdListener l = listener;
        boolean shown = ready;
        ready = false;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!shown) {
                l.onAdDisplayFailed(null, MaxInterstitialAd.error(-24, "No ad is ready to show"));
                return;
            }
            l.onAdDisplayed(null);
            l.onUserRewarded(null, null);
            l.onAdHidden(null);
        });
    }

    public void destroy() {
        listener = null;
    }
}
