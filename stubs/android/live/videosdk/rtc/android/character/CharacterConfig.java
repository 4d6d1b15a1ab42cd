/*
 * Stand-in for live.videosdk.rtc.android.character.CharacterConfig of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): the settings of a new character.
 * Only the members the build calls; everything runs in Java (no native code, no signalling server).
 */

package live.videosdk.rtc.android.character;

public class CharacterConfig {
}
