/*
 * Loads a banner into a caller-supplied layout. The constructor creates the AdView and a
 * BannerListener bound to this adapter. The inherited load builds the request and calls doLoad,
 * which attaches the view, sizes it, sets the ad unit id and starts the load. Load outcomes reach
 * the callback through the listener's AdListener, and on a failed load the listener calls destroy
 * to detach the view again.
 */
package app.adapter2;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.OooO0o_2;
import com.unity3d.scar.adapter.common.OooOO0O_2;

import app.model.AdConfig;
import app.model.AdLoadListener;
import app.request.AdRequestFactory;

public class BannerAdAdapter extends BaseAdAdapter {
    private int width;
    private int height;
    private RelativeLayout container;
    private AdView adView;

    public BannerAdAdapter(Context context, RelativeLayout bannerContainer, AdRequestFactory factory, AdConfig adConfig, int width, int height, OooO0o_2 errorHandler, OooOO0O_2 callback) {
        super(context, adConfig, factory, errorHandler);
        this.container = bannerContainer;
        this.width = width;
        this.height = height;

        this.adView = new AdView(context);
        this.listenerHolder = new BannerListener(callback, this);
    }

    @Override
    protected void doLoad(AdRequest adRequest, AdLoadListener listener) {
        // Both must be non-null; otherwise the load is skipped and no callback ever fires.
        if (container != null && adView != null) {
            // The view is attached before loading, so it is already in the container when the ad
            // arrives.
            container.addView(adView);
            // The width and height go into AdSize as given, so 320 and 50 give a 320x50 banner.
            AdSize adSize = new AdSize(width, height);
            adView.setAdSize(adSize);
            adView.setAdUnitId(adConfig.getAdUnitId());
            adView.setAdListener(((BannerListener) listenerHolder).getAdListener());
            adView.loadAd(adRequest);
        }
    }

    public void destroy() {
        // Only detaches the view from the container; the AdView object itself is kept.
        if (container != null && adView != null) {
            container.removeView(adView);
        }
    }
}
