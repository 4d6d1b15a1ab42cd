/*
 * Stand-in for org.webrtc.CameraEnumerator of WebRTC (io.github.webrtc-sdk:android would need its native library, which the JVM
 * cannot load):  Only the members the build calls.
 */

package org.webrtc;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    boolean isBackFacing(String deviceName);
}
