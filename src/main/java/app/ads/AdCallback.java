package app.ads;

/**
 * Every hook is a no-op, so subclasses override only the events they need.
 */
public abstract class AdCallback {

    //  Ad Load Callback
    public void onLoaded() {}

    public void onLoadFailed() {}

    // Ad Display Callback
    public void onShown() {}

    public void onDisplayFailed(String message) {}

    public void onHidden() {}

    public void onRewarded() {}

    // Other names used by AdManager for the same events; each goes to the hook above.
    public void onAdLoaded() { onLoaded(); }

    public void onAdFailedToLoad() { onLoadFailed(); }

    public void onAdShown() { onShown(); }

    public void onAdFailedToShow(String message) { onDisplayFailed(message); }

    public void onAdClosed() { onHidden(); }

    public void onUserRewarded() { onRewarded(); }
}
