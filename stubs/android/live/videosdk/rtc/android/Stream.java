/*
 * Stand-in for live.videosdk.rtc.android.Stream of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): one audio/video/share track of a participant.
 * Only the members the build calls; everything runs in Java (no native code, no signalling server).
 */

package live.videosdk.rtc.android;

import io.github.crow_misia.mediasoup.Consumer;
import io.github.crow_misia.mediasoup.Producer;

import org.webrtc.MediaStreamTrack;

public class Stream {
    private final String id;
    private final String kind;
    private final MediaStreamTrack track;

    public Stream(Consumer consumer) {
        this(consumer.getId(), consumer.getKind(), consumer.getTrack());
    }

    public Stream(Producer producer) {
        this(producer.getId(), producer.getKind(), producer.getTrack());
    }

    private Stream(String id, String kind, MediaStreamTrack track) {
        this.id = id;
        this.kind = kind;
        this.track = track;
    }

    public String getId() { return id; }

    public String getKind() { return kind; }

    public MediaStreamTrack getTrack() { return track; }
}
