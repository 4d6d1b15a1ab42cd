/*
 * Stand-in for org.webrtc.VideoTrack of WebRTC (io.github.webrtc-sdk:android would need its native library, which the JVM
 * cannot load):  Only the members the build calls.
 */

package org.webrtc;

public class VideoTrack extends MediaStreamTrack {
    public VideoTrack(String id) { super(id); }
}
