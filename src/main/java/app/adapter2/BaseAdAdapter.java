/*
 * Common base for the ad format adapters. It holds the context, config, request factory, error
 * handler, the listener holder each subclass installs in its constructor, and the ad object a
 * successful load stores. load builds the request from the config's request token, registers the
 * optional load listener on the holder, and then leaves the actual loading to the subclass's
 * doLoad.
 */
package app.adapter2;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.scar.adapter.common.OooO0o_2;

import app.model.AdConfig;
import app.model.AdLoadListener;
import app.request.AdRequestFactory;

public abstract class BaseAdAdapter {
    protected Context context;
    protected ListenerHolder listenerHolder;
    protected AdRequestFactory requestFactory;
    protected OooO0o_2 errorHandler;
    protected AdConfig adConfig;
    /**
     * Stays null until a load callback calls setLoadedAd; the show methods check it before
     * showing.
     */
    protected Object loadedAd;

    public BaseAdAdapter(Context context, AdConfig adConfig, AdRequestFactory requestFactory, OooO0o_2 errorHandler) {
        this.context = context;
        this.adConfig = adConfig;
        this.requestFactory = requestFactory;
        this.errorHandler = errorHandler;
    }

    /**
     * Builds the request from the config's token and hands it to the format-specific load.
     *
     * @param adLoadListener may be null; it is only registered when given
     */
    public void load(AdLoadListener adLoadListener) {
        AdRequest partialRequest = requestFactory.buildAdRequest(adConfig.getRequestToken());
        if (adLoadListener != null) {
            // A null listener leaves any earlier listener on the holder in place.
            listenerHolder.setListener(adLoadListener);
        }
        doLoad(partialRequest, adLoadListener);
    }

    protected abstract void doLoad(AdRequest adRequest, AdLoadListener adLoadListener);

    public void setLoadedAd(Object object) {
        this.loadedAd = object;
    }
}
