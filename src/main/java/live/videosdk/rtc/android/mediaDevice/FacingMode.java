/*
 * Which way a video device faces, front or back; audio devices carry null instead.
 */
package live.videosdk.rtc.android.mediaDevice;

public enum FacingMode {
    front,
    back
}
