/*
 * Rewarded format adapter, shaped like the interstitial one. doLoad hands the ad unit id, the
 * request and the RewardedAdListener's load callback to RewardedAd.load, and that callback stores
 * the loaded ad back here. show2 shows the stored ad together with the listener's reward listener,
 * so earned rewards reach the callback. With no stored ad, it passes an error built from the
 * config to the error handler.
 */
package app.adapter2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.OooO0O0_2;
import com.unity3d.scar.adapter.common.OooO0o_2;
import com.unity3d.scar.adapter.common.OooOOO_2;

import app.model.AdConfig;
import app.model.AdLoadListener;
import app.model.Showable;
import app.request.AdRequestFactory;

public class RewardedAdAdapter extends BaseAdAdapter implements Showable {

    public RewardedAdAdapter(Context context, AdRequestFactory factory, AdConfig adConfig, OooO0o_2 errorHandler,
                             OooOOO_2 callback) {
        super(context, adConfig, factory, errorHandler);
        this.listenerHolder = new RewardedAdListener(callback, this);
    }

    @Override
    public void show2(Activity activity) {
        if (loadedAd != null) {
            ((RewardedAd) loadedAd).show(activity, ((RewardedAdListener) listenerHolder).getRewardListener());
        } else {
            errorHandler.handleError(OooO0O0_2.OooO00o(adConfig));
        }
    }

    @Override
    protected void doLoad(AdRequest adRequest, AdLoadListener listener) {
        RewardedAd.load(context, adConfig.getAdUnitId(), adRequest, ((RewardedAdListener) listenerHolder).getLoadCallback());
    }
}
