/*
 * Permission groups that a PermissionHandler reports on: audio, video and bluetooth.
 */
package live.videosdk.rtc.android.permission;

public enum Permission {
    audio,
    video,
    bluetooth
}
