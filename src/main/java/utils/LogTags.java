/*
 * Holds one non-final static string, so any code can reassign it.
 */
package utils;

public class LogTags {
    public static String TAG = "LogTags";
}
