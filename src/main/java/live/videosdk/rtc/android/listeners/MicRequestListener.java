/*
 * Handle passed along with a mic request; the receiver answers by calling accept or reject.
 */
package live.videosdk.rtc.android.listeners;

public interface MicRequestListener {
    public void accept();

    /**
     * Will be Notify the media request is rejected.
     */
    public void reject();

}
