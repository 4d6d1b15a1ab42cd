/*
 * Debug logging helpers gated by the constant toLog; while it is false, Log and logString do
 * nothing. logString adds an optional key prefix, pretty-prints the text when it parses as JSON,
 * and passes the result to logLongMessage, which walks the text in 4000-character slices.
 */
package com.welritia.kgen.utilities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logger class for logging custom messages.
 */
public class Logger {

    public static final String TAG = "CustomLog";
    public static final String DEFAULT_TAG = TAG;
    public static final String tag = TAG;

    private static final int LOG_CHUNK_SIZE = 4000;

    private static final boolean toLog = false;

    public static void Log(String TAG, String MSG) {
        if (toLog) {
            logLongMessage(TAG, MSG);
        }
    }

    public static void log(String tag, String message) {
        Log(tag, message);
    }

    public static void logString(String tag, String message, String key) {

        if (toLog) {

            String completeMessage = message;

            // key must not be null; an empty key adds no prefix, otherwise the text becomes key :
            // message.
            if (!key.isEmpty()) {
                completeMessage = key + " : " + completeMessage;
            }

            if (isJson(completeMessage)) {
                completeMessage = formatJson(completeMessage);
            }

            logLongMessage(tag, completeMessage);
        }
    }

    private static String formatJson(String jsonString) {
        try {

            if (jsonString.trim().startsWith("{")) {
                JSONObject jsonObject = new JSONObject(jsonString);

                // Indents nested JSON by four spaces per level; text that fails to parse is
                // returned unchanged.
                return jsonObject.toString(4);

            } else if (jsonString.trim().startsWith("[")) {
                JSONArray jsonArray = new JSONArray(jsonString);

                return jsonArray.toString(4);
            }
        } catch (JSONException e) {
            return jsonString;
        }

        return jsonString;
    }

    private static boolean isJson(String jsonString) {

        // Tries an object first and then an array; only text that parses as one of them counts as
        // JSON.
        try {
            new JSONObject(jsonString);

            return true;

        } catch (JSONException e) {
            try {
                new JSONArray(jsonString);

                return true;

            } catch (JSONException ex) {
                return false;
            }
        }
    }

    private static void logLongMessage(String tag, String message) {

        int start = 0;

        int length = message.length();

        // Split the message into chunks of LOG_CHUNK_SIZE characters
        while (start < length) {

            // Each slice ends at the text's length or 4000 characters later, so 9,000 characters
            // give slices 0 to 4000, 4000 to 8000 and 8000 to 9000.
            int end = Math.min(length, start + LOG_CHUNK_SIZE);

            String logMessage = message.substring(start, end);

            start = end;
        }
    }
}
