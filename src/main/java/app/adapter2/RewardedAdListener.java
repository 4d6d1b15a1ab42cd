/*
 * Relays rewarded ad events to the callback through three fixed objects. On success, the load
 * callback reports onAdLoaded, attaches the full-screen callback, stores the ad in the adapter and
 * notifies the registered load listener if there is one; on failure it reports the code and error
 * string. The reward listener, which the adapter passes to show, reports each earned reward
 * without the item's type or amount. The full-screen callback maps dismissal to onAdClosed, shown
 * to onAdOpened and a show failure to onAdFailedToShow, and passes clicks and impressions through.
 */
package app.adapter2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.OooOOO_2;

public class RewardedAdListener extends ListenerHolder {
    private final OooOOO_2 callback;
    private final RewardedAdAdapter adapter;

    /**
     * fullScreenCallback is declared after this field but is only read when a load completes, and
     * by then construction has set it.
     */
    private final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        public void onAdLoaded(RewardedAd ad) {
            super.onAdLoaded(ad);
            callback.onAdLoaded();
            // Attached before the ad is stored, so the ad has its full-screen callback before
            // show2 can reach it.
            ad.setFullScreenContentCallback(fullScreenCallback);
            adapter.setLoadedAd(ad);
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // A failed load leaves any ad stored by an earlier load untouched in the adapter.
            callback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }
    };

    private final OnUserEarnedRewardListener rewardListener = new OnUserEarnedRewardListener() {
        public void onUserEarnedReward(RewardItem rewardItem) {
            callback.onUserEarnedReward();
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

    public RewardedAdListener(OooOOO_2 callback, RewardedAdAdapter adapter) {
        this.callback = callback;
        this.adapter = adapter;
    }

    public OnUserEarnedRewardListener getRewardListener() {
        OnUserEarnedRewardListener rewardListener = this.rewardListener;
        return rewardListener;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        RewardedAdLoadCallback loadCallback = this.loadCallback;
        return loadCallback;
    }
}
