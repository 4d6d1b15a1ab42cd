// Stand-in for Google Mobile Ads (not served here): an ad never loads, so the app's fallbacks run.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String adUnitId;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        adListener = builder.adListener;
    }

    /**
     * Never loads an ad. With a listener set, it gets onAdFailedToLoad with a network-error
     * LoadAdError on the main looper. forNativeAd and withNativeAdOptions are ignored, so no
     * native-ad listener is ever called.
     */
    public void loadAd(AdRequest request) {
        if (adListener != null) {
            LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR,
                    "Ads are not served here (ad unit " + adUnitId + ")", "com.google.android.gms.ads", null, null);
            new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(error));
        }
    }

    public boolean isLoading() {
        return false;
    }

    public static class Builder {
        private final String adUnitId;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
