/*
 * Stand-in for live.videosdk.rtc.android.lib.model.Peers of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): the remote peers in the room store (kept by Meeting instead).
 * Only the members the build calls; everything runs in Java (no native code, no signalling server).
 */

package live.videosdk.rtc.android.lib.model;

public class Peers {
}
