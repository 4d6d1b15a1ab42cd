package gamedata;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One queued analytics event: its own fields, stamped with the user id and time when the queue is
 * flushed.
 */
public class GameEvent {
    private final JSONObject data;
    private String userId;
    private long timestamp;

    public GameEvent(JSONObject data) {
        this.data = data;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject(data.toString()).put("userId", userId).put("timestamp", timestamp);
    }
}
