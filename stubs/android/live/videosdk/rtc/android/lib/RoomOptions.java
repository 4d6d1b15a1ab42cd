/*
 * Stand-in for live.videosdk.rtc.android.lib.RoomOptions of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): how the local peer joins.
 * Only the members the build calls; everything runs in Java (no native code, no signalling server).
 */

package live.videosdk.rtc.android.lib;

public class RoomOptions {
    private boolean produce, consume, micEnabled, webcamEnabled, multiStream;
    private String preferredProtocol;

    public void setProduce(boolean produce) { this.produce = produce; }

    public void setConsume(boolean consume) { this.consume = consume; }

    public void setMicEnabled(boolean micEnabled) { this.micEnabled = micEnabled; }

    public void setWebcamEnabled(boolean webcamEnabled) { this.webcamEnabled = webcamEnabled; }

    public void setMultiStream(boolean multiStream) { this.multiStream = multiStream; }

    public void setPreferredProtocol(String preferredProtocol) { this.preferredProtocol = preferredProtocol; }

    public boolean isMicEnabled() { return micEnabled; }
}
