/*
 * Stand-in for org.webrtc.MediaStreamTrack of WebRTC (io.github.webrtc-sdk:android would need its native library, which the JVM
 * cannot load): a track whose enabled flag is kept in Java. Only the members the build calls.
 */

package org.webrtc;

public class MediaStreamTrack {
    private final String id;
    private boolean enabled = true;

    public MediaStreamTrack(String id) { this.id = id; }

    public String id() { return id; }

    public boolean enabled() { return enabled; }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }
}
