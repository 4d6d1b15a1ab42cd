/*
 * Public, immutable device descriptor holding a label, kind, id and facing mode, and the layer
 * that exposes them through getters.
 */
package live.videosdk.rtc.android.mediaDevice;

public class DeviceInfo extends MediaDeviceInfo {

    private final String label;
    private final Kind kind;
    private final String deviceId;
    private final FacingMode facingMode;

    public DeviceInfo(String label, Kind kind, String deviceId, FacingMode facingMode) {
        // The values go to the package-private parent and are also kept here, because the parent
        // stores them in private fields with no getters.
        super(label, kind, deviceId, facingMode);
        this.label = label;
        this.kind = kind;
        this.deviceId = deviceId;
        this.facingMode = facingMode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public FacingMode getFacingMode() {
        return facingMode;
    }

    public Kind getKind() {
        return kind;
    }

    public String getLabel() {
        return label;
    }
}
