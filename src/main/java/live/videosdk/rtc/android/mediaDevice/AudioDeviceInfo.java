/*
 * An audio device descriptor that fixes kind to Kind.audio and leaves facingMode null.
 */
package live.videosdk.rtc.android.mediaDevice;

public class AudioDeviceInfo extends DeviceInfo {
    public AudioDeviceInfo(String label, String deviceId) {
        super(label, Kind.audio, deviceId, null);
    }
}
