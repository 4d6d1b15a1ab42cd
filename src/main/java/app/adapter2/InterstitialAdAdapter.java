/*
 * Interstitial format adapter. doLoad passes the config's ad unit id, the request and the
 * InterstitialAdListener's load callback to InterstitialAd.load, and that callback stores the
 * loaded ad back here. show2 shows the stored ad on the given activity, or hands the error handler
 * an error built from the config when nothing has been loaded yet.
 */
package app.adapter2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.scar.adapter.common.OooO0O0_2;
import com.unity3d.scar.adapter.common.OooO0o_2;
import com.unity3d.scar.adapter.common.OooOOO0_2;

import app.model.AdConfig;
import app.model.AdLoadListener;
import app.model.Showable;
import app.request.AdRequestFactory;

public class InterstitialAdAdapter extends BaseAdAdapter implements Showable {

    public InterstitialAdAdapter(Context context, AdRequestFactory factory, AdConfig adConfig, OooO0o_2 errorHandler, OooOOO0_2 callback){
        super(context, adConfig, factory, errorHandler);
        // The holder must be set here, because load and doLoad cast it and use it.
        this.listenerHolder = new InterstitialAdListener(callback, this);
    }

    @Override
    protected void doLoad(AdRequest adRequest, AdLoadListener listener) {
        InterstitialAdLoadCallback loadCallback = ((InterstitialAdListener) listenerHolder).getLoadCallback();
        InterstitialAd.load(context, adConfig.getAdUnitId(), adRequest, loadCallback);
    }

    @Override
    public void show2(Activity activity) {
        if (loadedAd != null) {
            ((InterstitialAd) loadedAd).show(activity);
        } else {
            errorHandler.handleError(OooO0O0_2.OooO00o(adConfig));
        }
    }
}
