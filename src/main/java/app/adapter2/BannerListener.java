/*
 * Forwards the banner AdView's lifecycle events to the callback one to one. Click, close,
 * impression, load and open pass straight through. A load failure first detaches the view through
 * the adapter's destroy and then reports the error's code and message. The adapter fetches this
 * single AdListener with getAdListener and installs it in doLoad.
 */
package app.adapter2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.scar.adapter.common.OooOO0O_2;

public class BannerListener extends ListenerHolder {
    private final OooOO0O_2 callback;
    private final BannerAdAdapter adapter;
    /**
     * Created once per listener, so every load of the same adapter reports through this same
     * instance.
     */
    private final AdListener adListener = new AdListener() {
        public void onAdClicked() {
            super.onAdClicked();
            callback.onAdClicked();
        }

        public void onAdClosed() {
            super.onAdClosed();
            callback.onAdClosed();
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // Take the failed banner out of its container before reporting
            adapter.destroy();
            // Reports getMessage here, while the full-screen listeners pass the error's toString.
            callback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.getMessage());
        }

        public void onAdImpression() {
            super.onAdImpression();
            callback.onAdImpression();
        }

        public void onAdLoaded() {
            super.onAdLoaded();
            callback.onAdLoaded();
        }

        public void onAdOpened() {
            super.onAdOpened();
            callback.onAdOpened();
        }
    };

    public BannerListener(OooOO0O_2 callback, BannerAdAdapter bannerAdAdapter) {
        this.callback = callback;
        this.adapter = bannerAdAdapter;
    }

    public AdListener getAdListener() {
        return this.adListener;
    }
}
