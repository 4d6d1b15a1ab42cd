package live.videosdk.rtc.android.lib.openTelemetry;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

import live.videosdk.rtc.android.Singleton;

import o00O0oOO.o0OO00O_2;

import o00O0oo.o00000O0_2;
import o00O0oo.o000OOo_2;
import o00O0oo.o0ooOOo_2;

import o00O0ooo.o0000O_2;

import o00OO000.OooO0O0_2;

import o00OO00o.OooO0OO_2;

import o00Oo0O.o0000OO0_2;

import o00Oo0O0.OooOOO_2;

import o00Oo0o0.OooOOOO_2;

import o00Oo0oo.o0000O0_2;

import o00ooOO0.o000O0Oo_2;

import o0o0Oo.OooO00o_2;

import org.json.JSONObject;

/**
 * Process-wide tracing holder; every method checks tracesEnabled, so an instance whose setup was
 * skipped or failed does nothing.
 */
public class VideoSDKTelemetry {

    private static volatile VideoSDKTelemetry INSTANCE;
    boolean tracesEnabled = false;
    o0000OO0_2 sdkTracerProvider;
    o00000O0_2 tracer;
    o0ooOOo_2 root_span;
    static String _roomId;
    static String _peerId;
    static String sdkName;
    static String sdkVersion;

    private VideoSDKTelemetry(String roomId, String peerId, String token, JSONObject vbConfig, JSONObject options) {

        try {
            // optBoolean yields false for a missing key, so tracing stays off unless "enabled" is
            // true.
            tracesEnabled = vbConfig.optBoolean("enabled");
            String endPoint = vbConfig.optString("pbEndPoint");

            // optString returns "" for a missing key, never null, so a missing "pbEndPoint" does
            // not stop setup here.
            if(!tracesEnabled || endPoint == null) return;

            _roomId = roomId;
            _peerId = peerId;
            // Assumes the room store already holds a local participant; otherwise this throws and
            // the catch below only logs it.
            sdkName = Singleton.roomStore.getMe().getValue().getSdkName();
            if(sdkName != null){
                sdkName = sdkName.toLowerCase();
            }
            sdkVersion = Singleton.roomStore.getMe().getValue().getSdkVersion();

            OooOOO_2 resource = OooOOO_2.OooO0o().OooOO0O(OooOOO_2.OooO0OO(o0OO00O_2.OooO0Oo(o0000O0_2.o000OOo, "videosdk-otel", o0000O0_2.o000000o, "0.0.1")));

            OooOOOO_2 spanProcessor = OooOOOO_2.OooOOoo(o00OO0oO.OooOOO_2.OooO00o().OooO0OO(endPoint).OooO00o("Authorization", token).OooO0O0()).OooO00o();

            sdkTracerProvider = o0000OO0_2.OooO0o().OooO00o(spanProcessor).OooO0OO(resource).OooO0O0();

            tracer = OooO00o_2.OooOOoo().OooO0OO(sdkTracerProvider).OooO0O0(OooO0OO_2.OooO0O0(o0000O_2.OooO00o())).OooO00o().OooO0o(peerId);

            // The root span is named from the ids, e.g. room "r1", peer "p2" and sdk "android"
            // give "room_r1_peer_p2_sdk_android".
            root_span = tracer.OooO00o("room_" + roomId + "_peer_" + peerId + "_sdk_" + sdkName)
                    .OooO0Oo("roomId", roomId).OooO0Oo("peerId", peerId).OooO0Oo("sdkName", sdkName).OooO0Oo("sdkVersion", sdkVersion).OooO0Oo("userId", options.optString("userId")).OooO0Oo("email", options.optString("email"))
                    .OooO00o();

            // The root span is ended at once, so later spans only use it as a parent reference.
            root_span.OooOO0();

        } catch (Exception e) {
            VideoSDKLogs.createLog("Error in VideoSDKTelemetry "+ " \n " + e.getMessage(), "DEBUG");
            o000O0Oo_2.OooO0OO("Videosdk").OooO0O0("VideoSDKTelemetry: %s",e.getMessage());
        }

    }

    public static VideoSDKTelemetry getInstance() {
        return INSTANCE;
    }

    /**
     * Double-checked init: once INSTANCE is set, later calls return it and ignore new arguments
     * until resetInstance runs; empty or null arguments leave INSTANCE null.
     */
    public static VideoSDKTelemetry init(String roomId, String peerId, String token, JSONObject vbConfig, JSONObject options) {
        if (INSTANCE == null) {
            synchronized (VideoSDKTelemetry.class) {
                if(roomId != null && peerId != null  && token != null && vbConfig != null && vbConfig.length() != 0 && options != null && options.length() != 0){
                    INSTANCE = new VideoSDKTelemetry(roomId, peerId, token, vbConfig, options);
                }
            }
        }

        return INSTANCE;
    }

    public static void resetInstance() {
        INSTANCE = null;
    }

    /**
     * Ends a span from trace(); when tracing is off it does nothing, which matches trace()
     * returning null.
     */
    public void completeSpan(o0ooOOo_2 span, o000OOo_2 error, String message){
            if(tracesEnabled) {
                span.OooO0oo(error, message);
                span.OooOO0();
            }
    }

    /**
     * Shuts the provider down rather than only flushing, so spans created afterwards are not
     * exported.
     */
    public void flush() {
        if(tracesEnabled) {
            sdkTracerProvider.shutdown();
        }
    }

    // Falls back to the root span when no active span with a valid id exists.
    o0ooOOo_2 getCurrentSpan() {
        o0ooOOo_2 span = o0ooOOo_2.OooO0OO();
        // The comparison uses ==, which checks reference identity, so it matches only when the
        // same String object is returned.
        if(span == null || span.OooO0O0().OooO0oO() == "0000000000000000") {
            return root_span;
        }
        return span;
    }

    /**
     * Returns a span that is already started but not ended, or null when tracing is off or
     * creation fails; the caller must end it with completeSpan.
     */
    public o0ooOOo_2 trace(String spanName, Map sdkState, @Nullable o0ooOOo_2 span) {

        o0ooOOo_2 newSpan = null;

        if (tracesEnabled) {

            if (span == null) {
                span = getCurrentSpan();
            }

            try {
                newSpan = tracer.OooO00o(spanName).OooO0O0(OooO0O0_2.OooO0OO().OooO0o0(span)).OooO00o();

                if(newSpan != null) {

                    if(sdkState != null) {
                        Set<Map.Entry<String, Object>> entryset= sdkState.entrySet();
                        for (Map.Entry<String,Object> entry  : entryset){
                            // Values are stored as strings; a null key or value throws, the catch
                            // below logs it, and the span stays open without the common
                            // attributes.
                            newSpan.OooO0Oo(entry.getKey().toString(),entry.getValue().toString());
                        }
                    }

                    newSpan.OooO0Oo("roomId", _roomId);
                    newSpan.OooO0Oo("peerId", _peerId);
                    newSpan.OooO0Oo("sdkName", sdkName);
                    newSpan.OooO0Oo("sdkVersion", sdkVersion);

                }

            } catch (Exception e) {
                VideoSDKLogs.createLog("Error in VideoSDKTelemetry :: trace()"+ " \n " + e.getMessage(), "DEBUG");
                o000O0Oo_2.OooO0OO("VideoSDK").OooO0O0("VideoSDKTelemetry trace() : %s",e.getMessage());
            }
        }

        return newSpan;

    }

    /**
     * Starts and ends a child span in one call; unlike trace(), a null parent always means the
     * root span, never the current span.
     */
    public void traceAutoComplete (String spanName, Map sdkState, @Nullable o0ooOOo_2 span, @Nullable o000OOo_2 error, @Nullable String message) {

        if (tracesEnabled) {

            if (span == null) {
                span = root_span;
            }

            try {

                o0ooOOo_2 newSpan = tracer.OooO00o(spanName).OooO0O0(OooO0O0_2.OooO0OO().OooO0o0(span)).OooO00o();

                if(newSpan != null) {

                    if(sdkState != null) {
                        Set<Map.Entry<String, Object>> entryset= sdkState.entrySet();
                        for (Map.Entry<String,Object> entry  : entryset){
                            newSpan.OooO0Oo(entry.getKey().toString(),entry.getValue().toString());
                        }
                    }

                    newSpan.OooO0Oo("roomId", _roomId);
                    newSpan.OooO0Oo("peerId", _peerId);
                    newSpan.OooO0Oo("sdkName", sdkName);
                    newSpan.OooO0Oo("sdkVersion", sdkVersion);
                    // The error status is set only when both error and message are given.
                    if(error != null && message != null) {
                        newSpan.OooO0oo(error, message);
                    }
                    newSpan.OooOO0();
                }

            } catch (Exception e) {
                VideoSDKLogs.createLog("Error in VideoSDKTelemetry :: traceAutoComplete()"+ " \n " + e.getMessage(), "DEBUG");
                o000O0Oo_2.OooO0OO("VideoSDK").OooO0O0("VideoSDKTelemetry traceAutoComplete() : %s",e.getMessage());
            }
        }

    }

}
