// Stand-in for AppLovin MAX (not served here): an ad never loads, so the app's fallbacks run.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxErrorCode;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    /** No ad is served here: onNativeAdLoadFailed follows on the main looper. */
    public void loadAd() {
        MaxNativeAdListener l = listener;
        if (l == null) return;
        MaxError error = new MaxError() {
            @Override public int getCode() { return MaxErrorCode.NO_NETWORK; }

            @Override public String getMessage() { return "Ads are not served here"; }
        };
        new Handler(Looper.getMainLooper()).post(() -> l.onNativeAdLoadFailed(adUnitId, error));
    }

    /** Only an ad this loader delivered can be rendered, and it delivers none. */
    public boolean render(MaxNativeAdView adView, MaxAd ad) {
        return false;
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        listener = null;
    }
}
