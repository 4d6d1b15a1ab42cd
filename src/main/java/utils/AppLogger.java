package utils;

/**
 * Debug log under a tag.
 */
public class AppLogger {
    public static final String TAG = "AppLogger";

    public static void log(String tag, String message) {
        Logger2.log(tag, message);
    }
}
