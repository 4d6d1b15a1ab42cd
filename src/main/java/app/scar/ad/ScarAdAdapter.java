/*
 * Creates a RequestFactory from the config string and sets a SignalCollector on the inherited
 * field OooO00o. It then offers one load path each for interstitial, rewarded and banner ads. Each
 * path builds its ad on the calling thread and hands only the loadAd call to OooOo_2.OooO00o as a
 * Runnable. Interstitial and rewarded ads go into the inherited OooO0O0 under the avatar key once
 * their load succeeds. Banners are loaded with no load listener and are never stored.
 */
package app.scar.ad;

import app.model.AdLoadListener;
import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.OooO0o_2;
import com.unity3d.scar.adapter.common.OooOO0O_2;
import com.unity3d.scar.adapter.common.OooOO0_2;
import com.unity3d.scar.adapter.common.OooOOO0_2;
import com.unity3d.scar.adapter.common.OooOOO_2;
import com.unity3d.scar.adapter.common.OooOo00_2;
import com.unity3d.scar.adapter.common.OooOo_2;

import adconfig.RequestConfig;

import admodel.AvatarInfo;

import scarads.ScarBannerAd;
import scarads.ScarInterstitialAd;
import scarads.ScarRewardedAd;

import signals.SignalCollector;

import adrequest.RequestFactory;

public class ScarAdAdapter extends OooOo00_2 implements OooOO0_2 {
    /**
     * Built once in the constructor and shared by the signal collector and by every ad this
     * adapter creates.
     */
    private RequestFactory scarAd;

    public ScarAdAdapter(OooO0o_2 unityAdapter,
                         String config) {
        super(unityAdapter);
        // Must run before the next line, because the SignalCollector is handed scarAd; swapping
        // the two would pass it null.
        scarAd = new RequestFactory(new RequestConfig(config));
        this.OooO00o = new SignalCollector(scarAd);
    }

    @Override
    public void OooO0o(Context context,
                       AvatarInfo avatarInfo,
                       OooOOO_2 listener) {
        // The ad gets the shared factory, the inherited OooO0Oo and the caller's listener; only
        // the load itself is deferred.
        ScarInterstitialAd interstitialAd = new ScarInterstitialAd(context, scarAd, avatarInfo, this.OooO0Oo, listener);
        OooOo_2.OooO00o(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // Stored only when onAdLoaded fires, keyed by avatarInfo.getKey(); an ad
                        // that never loads is never put into OooO0O0.
                        ScarAdAdapter.this.OooO0O0.put(avatarInfo.getKey(), interstitialAd);
                    }
                });
            }
        });
    }

    @Override
    public void OooO0o0(Context context,
                        AvatarInfo avatarInfo,
                        OooOOO0_2 listener) {
        ScarRewardedAd rewardedAd = new ScarRewardedAd(context, scarAd, avatarInfo, this.OooO0Oo, listener);
        OooOo_2.OooO00o(new Runnable() {
            @Override
            public void run() {
                rewardedAd.loadAd(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        ScarAdAdapter.this.OooO0O0.put(avatarInfo.getKey(), rewardedAd);
                    }
                });
            }
        });
    }

    @Override
    public void OooO0oO(Context context,
                        RelativeLayout relativeLayout,
                        AvatarInfo avatarInfo,
                        int width,
                        int height,
                        OooOO0O_2 listener) {
        ScarBannerAd bannerAd = new ScarBannerAd(context, relativeLayout, scarAd, avatarInfo, width, height, this.OooO0Oo, listener);
        OooOo_2.OooO00o(new Runnable() {
            @Override
            public void run() {
                // A null load listener means a banner, unlike the other two kinds, is never put
                // into OooO0O0.
                bannerAd.loadAd(null);
            }
        });
    }
}
