// Stand-in for AppLovin MAX (not served here): an ad never loads, so the app's fallbacks run.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxErrorCode;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    /** No ad is served here: onAdLoadFailed follows on the main looper. */
    public void loadAd() {
        MaxAdListener l = listener;
        if (l != null) {
            MaxError error = error(MaxErrorCode.NO_NETWORK, "Ads are not served here");
            new Handler(Looper.getMainLooper()).post(() -> l.onAdLoadFailed(adUnitId, error));
        }
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing is ever ready, so showing fails on the main looper. */
    public void showAd(Activity activity) {
        MaxAdListener l = listener;
        if (l != null) {
            MaxError error = error(-24, "No ad is ready to show");
            new Handler(Looper.getMainLooper()).post(() -> l.onAdDisplayFailed(null, error));
        }
    }

    public void destroy() {
        listener = null;
    }

    static MaxError error(int code, String message) {
        return new MaxError() {
            @Override public int getCode() { return code; }

            @Override public String getMessage() { return message; }

            @Override public String toString() { return "MaxError{code=" + code + ", message=" + message + "}"; }
        };
    }
}
