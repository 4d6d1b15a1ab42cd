/*
 * Receives interstitial load and display events and relays them to the callback. On a successful
 * load the load callback reports onAdLoaded, attaches the full-screen callback to the new ad,
 * stores the ad in the adapter and then notifies the load listener if one was registered. A failed
 * load only reports the code and the error's string form. The full-screen callback maps dismissal
 * to onAdClosed, shown to onAdOpened and a show failure to onAdFailedToShow, and passes clicks and
 * impressions through.
 */
package app.adapter2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.scar.adapter.common.OooOOO0_2;

public class InterstitialAdListener extends ListenerHolder {
    private final OooOOO0_2 callback;
    private final InterstitialAdAdapter adapter;
    private final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        public void onAdLoaded(InterstitialAd interstitialAd) {
            super.onAdLoaded(interstitialAd);
            callback.onAdLoaded();
            // Attached before the ad is stored, so any later show of the stored ad already reports
            // its events.
            interstitialAd.setFullScreenContentCallback(fullScreenCallback);
            adapter.setLoadedAd(interstitialAd);
            // The listener comes from the base holder and is null when load was called without
            // one.
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // No adapter state changes here, so an ad stored by an earlier load stays showable.
            callback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }
    };
    private final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        public void onAdClicked() {
            super.onAdClicked();
            callback.onAdClicked();
        }

        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            callback.onAdClosed();
        }

        public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            callback.onAdFailedToShow(adError.getCode(), adError.toString());
        }

        public void onAdImpression() {
            super.onAdImpression();
            callback.onAdImpression();
        }

        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            callback.onAdOpened();
        }
    };

    public InterstitialAdListener(OooOOO0_2 callback, InterstitialAdAdapter adapter) {
        this.callback = callback;
        this.adapter = adapter;
    }

    public InterstitialAdLoadCallback getLoadCallback() {
        InterstitialAdLoadCallback loadCallback = this.loadCallback;
        return loadCallback;
    }
}
