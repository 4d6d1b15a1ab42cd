/*
 * Stand-in for live.videosdk.rtc.android.character.CharacterEventHandler of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): callbacks about characters.
 * Only the members the build calls; everything runs in Java (no native code, no signalling server).
 */

package live.videosdk.rtc.android.character;

public class CharacterEventHandler {
    public void onInitCharacter(Character character) {
    }

    public void onCharacterJoined(Character character) {
    }

    public void onCharacterLeft() {
    }
}
