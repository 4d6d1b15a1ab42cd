/*
 * The four transcription lifecycle states, listed in start-to-stop order from starting through
 * stopped.
 */
package live.videosdk.rtc.android.lib.transcription;

public enum TranscriptionState {
    TRANSCRIPTION_STARTING,
    TRANSCRIPTION_STARTED,
    TRANSCRIPTION_STOPPING,
    TRANSCRIPTION_STOPPED;
}
