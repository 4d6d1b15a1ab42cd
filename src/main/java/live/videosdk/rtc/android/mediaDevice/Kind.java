/*
 * Media kind of a device, fixed to audio by AudioDeviceInfo and to video by VideoDeviceInfo.
 */
package live.videosdk.rtc.android.mediaDevice;

public enum Kind {
    audio,
    video
}
