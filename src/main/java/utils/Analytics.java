package utils;

import org.json.JSONObject;

/**
 * Sends an analytics event to the server as a socket event.
 */
public class Analytics {
    public static void send(JSONObject data, String eventName) {
        EventSender.sendEvent(data, eventName);
    }
}
