/*
 * Stand-in for io.github.crow_misia.mediasoup.Consumer of libmediasoup-android (io.github.crow-misia.libmediasoup-android, not served): a remote track received from the room.
 * Only the members the build calls; no native code.
 */

package io.github.crow_misia.mediasoup;

import org.webrtc.MediaStreamTrack;

public class Consumer {
    private final String id;
    private final String kind;
    private final MediaStreamTrack track;

    public Consumer(String id, String kind, MediaStreamTrack track) {
        this.id = id;
        this.kind = kind;
        this.track = track;
    }

    public String getId() { return id; }

    public String getKind() { return kind; }

    public MediaStreamTrack getTrack() { return track; }

    /** The RTP parameters as JSON; none here. */
    public String getConsumerInfo() { return "{}"; }
}
