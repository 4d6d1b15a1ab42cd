/*
 * Stand-in for live.videosdk.rtc.android.lib.model.Me of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): the local peer in the room store.
 * Only the members the build calls; everything runs in Java (no native code, no signalling server).
 */

package live.videosdk.rtc.android.lib.model;

public class Me {
    private String id;
    private String displayName;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public String getSdkName() { return "android"; }

    public String getSdkVersion() { return null; }
}
