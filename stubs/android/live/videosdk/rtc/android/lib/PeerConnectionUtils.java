/*
 * Stand-in for live.videosdk.rtc.android.lib.PeerConnectionUtils of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): the WebRTC track and source factory.
 * Only the members the build calls; everything runs in Java (no native code, no signalling server).
 */

package live.videosdk.rtc.android.lib;

import android.content.Context;
import android.content.Intent;

import live.videosdk.rtc.android.listeners.VideoFrameProcessor;

import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.CapturerObserver;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class PeerConnectionUtils {
    private static VideoFrameProcessor videoProcessor;

    public static void addVideoProcessor(VideoFrameProcessor processor) { videoProcessor = processor; }

    public static void removeVideoProcessor() { videoProcessor = null; }

    public AudioTrack createAudioTrack(Context context, String id) { return new AudioTrack(id); }

    public VideoSource createVideoSource(Context context, int height, int width, int frameRate, String multiStreamConfig,
                                         CapturerObserver observer, String deviceId) {
        return new VideoSource();
    }

    public VideoTrack createVideoTrack(Context context, String id, int height, int width, int frameRate, String multiStreamConfig,
                                       VideoSource source, String deviceId) {
        return new VideoTrack(id);
    }

    public VideoTrack createScreenShareVideoTrack(Context context, String id, Intent intent, JSONObject constraints) {
        return new VideoTrack(id);
    }

    public void stopAudioSource() {
    }

    public void stopCapture() {
    }

    public void stopScreenShareCapture() {
    }
}
