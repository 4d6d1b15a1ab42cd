/*
 * Debug-level Logcat wrappers; String.valueOf turns a null message into the text "null" rather
 * than failing.
 */
package utils;

import android.util.Log;

public class AppLog {
    /**
     * Public and mutable, and used only as the tag of logMessage, so changing it affects every
     * later logMessage call.
     */
    public static String TAG = "AppLog";

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logMessage(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logEvent(String tag, String event, String message) {
        Log.d(tag, event + " : " + message);
    }
}
