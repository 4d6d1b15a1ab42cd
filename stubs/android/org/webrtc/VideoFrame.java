/*
 * Stand-in for org.webrtc.VideoFrame of WebRTC (io.github.webrtc-sdk:android would need its native library, which the JVM
 * cannot load):  Only the members the build calls.
 */

package org.webrtc;

public class VideoFrame {
}
