/*
 * A video device descriptor that fixes kind to Kind.video and takes the facing mode from the
 * caller.
 */
package live.videosdk.rtc.android.mediaDevice;

public class VideoDeviceInfo extends DeviceInfo {
    public VideoDeviceInfo(String label, String deviceId, FacingMode facingMode) {
        super(label, Kind.video, deviceId, facingMode);
    }
}
