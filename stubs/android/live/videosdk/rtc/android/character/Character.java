/*
 * Stand-in for live.videosdk.rtc.android.character.Character of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): an AI character in a meeting.
 * Only the members the build calls; everything runs in Java (no native code, no signalling server).
 */

package live.videosdk.rtc.android.character;

import java.util.HashMap;
import java.util.Map;

import live.videosdk.rtc.android.Stream;

import org.json.JSONObject;

public class Character {
    private final String characterId;
    private final Map<String, Stream> streams = new HashMap<>();

    public Character(JSONObject data) { characterId = data.optString("id"); }

    public Character(CharacterConfig config) { characterId = null; }

    public String getCharacterId() { return characterId; }

    public void addStream(Stream stream) { streams.put(stream.getId(), stream); }

    public Stream deleteStream(String streamId) { return streams.remove(streamId); }
}
