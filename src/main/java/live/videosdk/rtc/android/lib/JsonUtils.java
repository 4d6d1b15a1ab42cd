/*
 * Wraps org.json calls so callers never handle JSONException: failures are printed and then
 * ignored, or replaced by an empty array or object.
 */
package live.videosdk.rtc.android.lib;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * If put throws, the stack trace is printed and the object is left without the new value.
     */
    public static void jsonPut(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    public static JSONArray toJsonArray(String jsonString) {
        try {
            return new JSONArray(jsonString);
        } catch (JSONException e) {
            // Malformed input yields an empty array instead of an exception.
            e.printStackTrace();
            return new JSONArray();
        }
    }

    @NonNull
    public static JSONObject toJsonObject(String jsonString) {
        try {
            // The literal text "null" gives an empty object, and so does malformed text, so
            // callers cannot tell either case from "{}".
            if (jsonString.equals("null")) {
                return new JSONObject();
            }
            return new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
}
