/*
 * Enumerates four meeting connection states, from connecting through reconnecting to disconnected.
 */
package live.videosdk.rtc.android.lib;

public enum MeetingState {
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    DISCONNECTED
}
