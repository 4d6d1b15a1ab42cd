package utils;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Loading dialog for a screen's server calls, with static helpers to send a socket event and to
 * log a user action.
 */
public class ApiClient extends LoadingDialog {
    public ApiClient(Activity activity) {
        super(activity);
    }

    public static void send(JSONObject data, String eventName) {
        EventSender.sendEvent(data, eventName);
    }

    public static void logAction(String action) {
        Logger2.log("ApiClient", action);
    }
}
