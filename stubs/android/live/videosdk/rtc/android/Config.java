/*
 * Stand-in for live.videosdk.rtc.android.Config of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): the camera and screen-share encoder profiles.
 * Only the members the build calls; everything runs in Java (no native code, no signalling server).
 */

package live.videosdk.rtc.android;

import org.json.JSONObject;

/** Audio-only stand-in: no video profiles, so camera and screen-share tracks are never built. */
public class Config {
    public static JSONObject getVideoProfiles() { return new JSONObject(); }

    public static JSONObject getScreenShareProfiles() { return new JSONObject(); }
}
