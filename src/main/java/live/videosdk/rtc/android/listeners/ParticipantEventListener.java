/*
 * Per-participant callbacks for a Stream being enabled or disabled; both default to no-ops, so
 * subclasses override only what they need.
 */
package live.videosdk.rtc.android.listeners;

import live.videosdk.rtc.android.Stream;

public abstract class ParticipantEventListener {

    /**
     * Triggers when stream enabled.
     *
     * @param stream enabled stream
     */
    public void onStreamEnabled(Stream stream) {

    }

    /**
     * Triggers when stream disabled.
     *
     * @param stream disabled stream
     */
    public void onStreamDisabled(Stream stream) {

    }
}
