/*
 * Stand-in for live.videosdk.rtc.android.Participant of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): a meeting member and its streams.
 * Only the members the build calls; everything runs in Java (no native code, no signalling server).
 */

package live.videosdk.rtc.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.videosdk.rtc.android.listeners.ParticipantEventListener;

import org.json.JSONObject;

public class Participant {
    private final String id;
    private final String displayName;
    private final boolean local;
    private String mode;
    private final JSONObject metaData;
    private final Map<String, Stream> streams = new HashMap<>();
    private final List<ParticipantEventListener> listeners = new ArrayList<>();

    public Participant(String id, String displayName, boolean local, String mode, JSONObject metaData) {
        this.id = id;
        this.displayName = displayName;
        this.local = local;
        this.mode = mode;
        this.metaData = metaData;
    }

    /** A remote peer as the room announces it: {"id", "displayName", "mode", "metaData"}. */
    public Participant(JSONObject data) {
        this(data.optString("id"), data.optString("displayName"), false, data.optString("mode", null), data.optJSONObject("metaData"));
    }

    public String getId() { return id; }

    public String getDisplayName() { return displayName; }

    public boolean isLocal() { return local; }

    public void setMode(String mode) { this.mode = mode; }

    public Map<String, Stream> getStreams() { return streams; }

    public void addStream(Stream stream) {
        streams.put(stream.getId(), stream);
        for (ParticipantEventListener listener : new ArrayList<>(listeners)) listener.onStreamEnabled(stream);
    }

    public Stream deleteStream(String streamId) {
        Stream stream = streams.remove(streamId);
        if (stream != null) {
            for (ParticipantEventListener listener : new ArrayList<>(listeners)) listener.onStreamDisabled(stream);
        }
        return stream;
    }

    public void addEventListener(ParticipantEventListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void removeAllListeners() { listeners.clear(); }
}
