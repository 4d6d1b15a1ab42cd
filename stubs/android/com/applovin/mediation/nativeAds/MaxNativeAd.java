// Stand-in for AppLovin MAX (not served here): an ad never loads, so the app's fallbacks run.
package com.applovin.mediation.nativeAds;

public abstract class MaxNativeAd {
    public abstract boolean isExpired();
}
