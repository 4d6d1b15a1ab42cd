/*
 * Handle passed along with a webcam request; the receiver answers by calling accept or reject.
 */
package live.videosdk.rtc.android.listeners;

public interface WebcamRequestListener {
    public void accept();

    /**
     * Will be Notify the media request is rejected.
     */
    public void reject();

}
