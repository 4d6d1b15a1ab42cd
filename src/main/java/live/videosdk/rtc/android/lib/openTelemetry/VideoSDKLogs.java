/*
 * Builds JSON log records and posts them to an HTTP endpoint taken from logConfig. Callers set the
 * public static fields first. Each createLog overload funnels into sendLog, which returns early
 * unless logConfig is set with "enabled" true. It then adds room, peer, session and device
 * attributes plus any caller map entries, and hands the body to pushLog. pushLog makes an OkHttp
 * POST on the calling thread, with jwtKey as the Authorization header, and only logs the outcome.
 */
package live.videosdk.rtc.android.lib.openTelemetry;

import android.os.Build;

import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoSDKLogs {

    /**
     * Shared global state read on every send; nothing in this class assigns these fields, so they
     * hold whatever callers last wrote.
     */
    public static String meetingId;
    public static String peerId;
    public static String sessionId;
    public static JSONObject logConfig;
    public static String jwtKey;
    public static boolean debugMode;

    /**
     * The overloads differ only in defaults: a missing sdkState becomes null and a missing
     * dashboardLog becomes false.
     */
    public static void createLog(String logText, String logType) {
        sendLog(logText, logType, null, false);
    }

    public static void createLog(String logText, String logType, Map sdkState) {
        sendLog(logText, logType, sdkState, false);
    }

    public static void createLog(String logText, String logType, boolean dashboardLog) {
        sendLog(logText, logType, null, dashboardLog);
    }

    public static void createLog(String logText, String logType, Map sdkState, boolean dashboardLog) {
        sendLog(logText, logType, sdkState, dashboardLog);
    }

    private static void pushLog(JSONObject requestJson, String endPoint) {

        OkHttpClient client = new OkHttpClient();

        MediaType mediaType = MediaType.get("application/json");
        RequestBody body = RequestBody.create(
                mediaType, requestJson.toString());
        Request request = new Request.Builder()
                .url(endPoint)
                .post(body)
                .addHeader("Authorization", jwtKey)
                .build();

        // execute() waits for the response, and try-with-resources closes it; exceptions from the
        // call or from reading the response are logged here and not rethrown.
        try(Response response = client.newCall(request).execute()) {

            Logger.tag("TAG").log("pushLog: response %s",response.body().toString());

        } catch (Exception e) {
            Logger.tag("TAG").log("pushLog: response error %s",e.getMessage());
        }
    };

    private static void sendLog(String logText, String logType, Map customMap, boolean dashboardLog) {

        JSONObject requestJson = new JSONObject();
        JSONObject attributes = new JSONObject();

        try {

            // Returns until logConfig has been set; the lines below read it.
            if (logConfig == null) {
                return;
            }

            // A missing "enabled" key reads as false, so logging stays off unless the config turns
            // it on explicitly.
            boolean logConfigEnabled = logConfig.optBoolean("enabled");
            String endPoint = logConfig.optString("endPoint");

            if (!logConfigEnabled) {
                return;
            }

            attributes.put("SDK", "android-sdk");
            attributes.put("roomId", meetingId);
            attributes.put("peerId", peerId);
            attributes.put("sessionId", sessionId);
            attributes.put("modelName", Build.MODEL);
            attributes.put("brand", Build.BRAND);
            attributes.put("osVersion", Build.VERSION.RELEASE);

            // Caller entries go in after the fixed attributes, so a caller key such as "roomId"
            // replaces the built-in value; each key and value must be non-null, since both go
            // through toString().
            if(customMap != null) {
                Set<Map.Entry<String, Object>> entryset= customMap.entrySet();
                for (Map.Entry<String,Object> entry  : entryset){
                    attributes.put(entry.getKey().toString(),entry.getValue().toString());
                }
            }

            requestJson.put("logText", logText);
            requestJson.put("logType", logType);
            requestJson.put("attributes", attributes);
            // debugMode and dashboardLog are sent as top-level flags beside attributes, not inside
            // it.
            requestJson.put("debugMode", debugMode);
            requestJson.put("dashboardLog", dashboardLog);

            pushLog(requestJson, endPoint);

        } catch (JSONException e) {
            Logger.tag("VideoSDK").log("Error in VideoSDKLogs :: createLog %s ",e.getMessage());
        }
    }

}
