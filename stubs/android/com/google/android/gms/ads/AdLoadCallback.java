// Stand-in for Google Mobile Ads (not served here): an ad never loads, so the app's fallbacks run.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
