/*
 * Package-private abstract base that stores a device's label, kind, id and facing mode in private
 * fields. It has no getters, so subclasses can read these values only through their own copies.
 */
package live.videosdk.rtc.android.mediaDevice;

abstract class MediaDeviceInfo {

    private final String label;
    private final Kind kind;
    private final String deviceId;
    private final FacingMode facingMode;

    MediaDeviceInfo(String label, Kind kind, String deviceId, FacingMode facingMode) {
        this.label = label;
        this.kind = kind;
        this.deviceId = deviceId;
        this.facingMode = facingMode;
    }
}
