package utils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameAnalytics {
    /** One queued analytics event; C stamps the session id and time on each before the batch is sent. */
    public static class Event {
        private final JSONObject data = new JSONObject();
        private String sessionId;
        private long timestamp;

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public JSONObject toJson() throws JSONException {
            return data.put("sessionId", sessionId).put("timestamp", timestamp);
        }
    }
}
