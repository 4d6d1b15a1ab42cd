/*
 * Static logging helpers gated by the package-private enabled flag. Request logging first checks
 * whether a response parses as a JSON object or array. If it does, the text is pretty-printed with
 * four-space indentation before going to logChunked, which splits it into slices of at most 4000
 * characters. The timing helpers print the milliseconds elapsed since a mark stored on C and then
 * reset that mark, so each call measures the gap since the previous one. Most overloads only
 * forward to logRequest or to log(tag, message).
 */
package utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Logger2 {

    /**
     * The tag aliases all start with the same value but are separate fields, so reassigning one
     * does not change the others.
     */
    public static String tag = "TeenPatti";
    public static String TAG = tag;
    public static String DEFAULT_TAG = tag;
    public static String defaultTag = tag;
    public static String logTag = tag;
    public static String DEBUG = tag;
    /**
     * Defaults to false, so every method that checks this flag returns without output until
     * something in the package sets it.
     */
    static boolean enabled;

    /**
     * Tries an object parse first and falls back to an array parse. The text counts as plain only
     * when both parses throw.
     */
    private static boolean isJson(String response) {
        try {
            new JSONObject(response);
            return true;
        } catch (JSONException e) {
            try {
                new JSONArray(response);
                return true;
            } catch (JSONException ex) {
                return false;
            }
        }
    }

    /**
     * Picks the parser from the first non-blank character. Text that fails to parse, or starts
     * with neither bracket, comes back unchanged.
     */
    private static String prettyPrint(String input) {
        try {
            if (input.trim().startsWith("{")) {
                JSONObject jsonObject = new JSONObject(input);
                return jsonObject.toString(4);
            } else if (input.trim().startsWith("[")) {
                return new JSONArray(input).toString(4);
            }
        } catch (JSONException ignored) {
        }
        return input;
    }

    public static void logChunked(String tag, String message) {
        int chunkSize = 4000;
        int length = message.length();
        // For example, a 9500-character message yields the slices 0-4000, 4000-8000 and 8000-9500;
        // Math.min cuts the last one short.
        for (int i = 0; i < length; i += chunkSize) {
            int end = Math.min(length, i + chunkSize);
            String chunk = message.substring(i, end);
        }
    }

    public static void logRequest(String tag, String endpoint, String response) {
        // Null and empty responses are dropped before the enabled flag is even checked.
        if (response == null || response.isEmpty()) return;

        if (enabled) {
            boolean isJson = isJson(response);
            if (isJson) response = prettyPrint(response);

            // JSON output is logged without the endpoint, while plain text is prefixed as
            // "endpoint : response".
            if (isJson) logChunked(tag, response);
            else logChunked(tag, endpoint + " : " + response);
        }
    }

    public static void log(String tag, String message) {
        if (!enabled) return;
    }

    public static void logTimeFlow(String name) {

        if (!enabled) return;

        long now = android.os.SystemClock.elapsedRealtime();
        System.out.println("TIME FLOW >>> EVENT  >> " + name + " : TAKE TIME TO CALL >>> MILLS : " + (now - C.timeFlowMark));
        System.out.println("TIME FLOW >>> EVENT  >> ========================================================================");
        // The clock is read again rather than reusing now, so the time spent printing is not
        // counted in the next interval.
        C.timeFlowMark = android.os.SystemClock.elapsedRealtime();
    }

    public static void logTimeFlowAlt(String name) {

        if (!enabled) return;

        long now = android.os.SystemClock.elapsedRealtime();
        // Keeps its own mark on C, so it can time a second sequence independently of logTimeFlow.
        System.out.println("TIME FLOW >>> EVENT  >> " + name + " : TAKE TIME TO CALL 2 >>> MILLS : " + (now - C.timeFlowMarkAlt));
        System.out.println("TIME FLOW >>> EVENT  >> ========================================================================");
        C.timeFlowMarkAlt = android.os.SystemClock.elapsedRealtime();
    }

    public static void log(String tag, String endpoint, String message) {
        logRequest(tag, endpoint, message);
    }

    public static void d(String tag, String endpoint, String message) {
        logRequest(tag, endpoint, message);
    }

    public static void logDetail(String tag, String endpoint, String message) {
        logRequest(tag, endpoint, message);
    }

    public static void logError(String tag, String endpoint, String message) {
        logRequest(tag, endpoint, message);
    }

    public static void logTimeFlow(String tag, String endpoint, String message) {
        logRequest(tag, endpoint, message);
    }

    public static void debug(String tag, String message) {
        log(tag, message);
    }

    public static void print(String message) {
        log(tag, message);
    }

    public static void log(String message) {
        log(tag, message);
    }
}
