/*
 * Stand-in for live.videosdk.rtc.android.CustomStreamTrack of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): a track made by the app before joining.
 * Only the members the build calls; everything runs in Java (no native code, no signalling server).
 */

package live.videosdk.rtc.android;

import live.videosdk.rtc.android.lib.PeerConnectionUtils;

import org.webrtc.MediaStreamTrack;
import org.webrtc.VideoSource;

public class CustomStreamTrack {
    public enum VideoMode { DETAIL, MOTION }

    private final MediaStreamTrack track;

    public CustomStreamTrack(MediaStreamTrack track, String config, PeerConnectionUtils peerConnectionUtils) {
        this.track = track;
    }

    public CustomStreamTrack(MediaStreamTrack track, String config, PeerConnectionUtils peerConnectionUtils, VideoMode videoMode,
                             boolean facing, VideoSource videoSource, String multiStreamConfig) {
        this.track = track;
    }

    public MediaStreamTrack getTrack() { return track; }
}
