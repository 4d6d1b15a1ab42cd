/*
 * Enumerates the meeting modes, with CONFERENCE and VIEWER marked deprecated.
 */
package live.videosdk.rtc.android.lib;

public enum MeetingMode {
    @Deprecated
    CONFERENCE,
    @Deprecated
    VIEWER,
    SEND_AND_RECV,
    SIGNALLING_ONLY,
    RECV_ONLY
}
