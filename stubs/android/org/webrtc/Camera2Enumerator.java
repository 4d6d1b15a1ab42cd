/*
 * Stand-in for org.webrtc.Camera2Enumerator of WebRTC (io.github.webrtc-sdk:android would need its native library, which the JVM
 * cannot load): never supported here, so Camera1Enumerator is used. Only the members the build calls.
 */

package org.webrtc;

import android.content.Context;

public class Camera2Enumerator extends Camera1Enumerator {
    public Camera2Enumerator(Context context) {
    }

    public static boolean isSupported(Context context) { return false; }
}
