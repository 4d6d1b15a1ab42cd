package utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static builders for small JSON bodies. A put failure is only logged, and the object is returned
 * without that key.
 */
public abstract class PayloadUtils {
    /**
     * Builds a socket identification payload.
     * Includes the user ID and the unique ID.
     *
     * @return JSONObject containing socket identification data
     */
    public static JSONObject buildSocketJson() {
        JSONObject data = new JSONObject();
        try {
            // Both values are read from PreferenceManager at call time.
            data.put(ApiKeys.userIdKey, PreferenceManager.getStoredUserId());
            data.put(ApiKeys.unKey, PreferenceManager.getUniqueId());
            Logger2.log("AddSocketId", "AddSocketId: " + PreferenceManager.getUniqueId());
            Logger2.log("AddSocketId", "AddSocketId: " + PreferenceManager.getStoredUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Builds a user ID payload.
     * Includes the player's user ID.
     *
     * @return JSONObject containing user ID data
     */
    public static JSONObject buildIdJson(String userId) {
        JSONObject data = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null userId yields {}.
            data.put(ApiKeys.userIdKey, userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
