/*
 * Stand-in for org.webrtc.Camera1Enumerator of WebRTC (io.github.webrtc-sdk:android would need its native library, which the JVM
 * cannot load): lists no camera (audio-only build). Only the members the build calls.
 */

package org.webrtc;

public class Camera1Enumerator implements CameraEnumerator {
    public String[] getDeviceNames() { return new String[0]; }

    public boolean isFrontFacing(String deviceName) { return false; }

    public boolean isBackFacing(String deviceName) { return false; }
}
