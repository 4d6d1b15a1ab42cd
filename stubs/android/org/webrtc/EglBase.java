/*
 * Stand-in for org.webrtc.EglBase of WebRTC (io.github.webrtc-sdk:android would need its native library, which the JVM
 * cannot load): only the members the build calls; no EGL context is made.
 */

package org.webrtc;

public interface EglBase {
    interface Context {
        long getNativeEglContext();
    }

    static EglBase create() {
        return () -> () -> 0L;
    }

    Context getEglBaseContext();
}
