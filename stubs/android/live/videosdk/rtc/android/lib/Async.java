/*
 * Stand-in for live.videosdk.rtc.android.lib.Async of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): marks a method that does network work.
 * Only the members the build calls.
 */

package live.videosdk.rtc.android.lib;

public @interface Async {
}
