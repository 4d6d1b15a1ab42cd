/*
 * Stand-in for org.webrtc.VideoFrame of WebRTC (io.github.webrtc-sdk:android would need its native library, which the JVM
 * cannot load):  Only the members the build calls.
 */

package org.webrtc;

public class VideoFrame {
    public interface I420Buffer {
        int getWidth();
        int getHeight();
        java.nio.ByteBuffer getDataY();
        java.nio.ByteBuffer getDataU();
        java.nio.ByteBuffer getDataV();
        int getStrideY();
        int getStrideU();
        int getStrideV();
    }
}
