/*
 * Wraps an OpenTelemetry tracer that exports spans over OTLP/HTTP for one room and peer. init
 * creates one shared instance, and only when every argument is non-null and both JSON objects are
 * non-empty. The constructor builds the exporter, provider and tracer, then starts and immediately
 * ends a root span that later spans hang from. With tracesEnabled false, trace returns null and
 * traceAutoComplete, completeSpan and flush do nothing. Spans from trace must be finished with
 * completeSpan, while traceAutoComplete ends its own; resetInstance clears the instance so the
 * next init builds a fresh one.
 */
package live.videosdk.rtc.android.lib.openTelemetry;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

import live.videosdk.rtc.android.Singleton;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.StatusCode;
import io.opentelemetry.api.trace.Tracer;
import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator;
import io.opentelemetry.context.Context;
import io.opentelemetry.context.propagation.ContextPropagators;
import io.opentelemetry.exporter.otlp.http.trace.OtlpHttpSpanExporter;
import io.opentelemetry.sdk.OpenTelemetrySdk;
import io.opentelemetry.sdk.resources.Resource;
import io.opentelemetry.sdk.trace.SdkTracerProvider;
import io.opentelemetry.sdk.trace.export.BatchSpanProcessor;
import io.opentelemetry.semconv.resource.attributes.ResourceAttributes;

import logging.Logger;

import org.json.JSONObject;

public class VideoSDKTelemetry {

    /**
     * volatile so a thread reading it in init's unlocked check sees the instance once another
     * thread has stored it.
     */
    private static volatile VideoSDKTelemetry INSTANCE;
    boolean tracesEnabled = false;
    SdkTracerProvider sdkTracerProvider;
    Tracer tracer;
    Span root_span;
    /**
     * Static copies of the identity values, added to every child span; building a new instance
     * overwrites them.
     */
    static String _roomId;
    static String _peerId;
    static String sdkName;
    static String sdkVersion;

    private VideoSDKTelemetry(String roomId, String peerId, String token, JSONObject vbConfig, JSONObject options) {

        try {
            tracesEnabled = vbConfig.optBoolean("enabled");
            String endPoint = vbConfig.optString("pbEndPoint");

            // On this early return, tracer and root_span stay null; trace, traceAutoComplete,
            // completeSpan and flush all check tracesEnabled before going further.
            if(!tracesEnabled || endPoint == null) return;

            _roomId = roomId;
            _peerId = peerId;
            sdkName = Singleton.roomStore.getMe().getValue().getSdkName();
            if(sdkName != null){
                sdkName = sdkName.toLowerCase();
            }
            sdkVersion = Singleton.roomStore.getMe().getValue().getSdkVersion();

            Resource resource = Resource.getDefault().merge(Resource.create(Attributes.of(ResourceAttributes.SERVICE_NAME, "videosdk-otel", ResourceAttributes.SERVICE_VERSION, "0.0.1")));

            // Spans are batched and sent to pbEndPoint with the token as the Authorization header,
            // so ending a span queues it rather than sending it at once.
            BatchSpanProcessor spanProcessor = BatchSpanProcessor.builder(OtlpHttpSpanExporter.builder().setEndpoint(endPoint).addHeader("Authorization", token).build()).build();

            sdkTracerProvider = SdkTracerProvider.builder().addSpanProcessor(spanProcessor).setResource(resource).build();

            tracer = OpenTelemetrySdk.builder().setTracerProvider(sdkTracerProvider).setPropagators(ContextPropagators.create(W3CTraceContextPropagator.getInstance())).build().getTracer(peerId);

            // Example: room "abc", peer "p1" and sdkName "Android" give the span name
            // "room_abc_peer_p1_sdk_android"; userId and email read as empty strings when options
            // lacks them.
            root_span = tracer.spanBuilder("room_" + roomId + "_peer_" + peerId + "_sdk_" + sdkName)
                    .setAttribute("roomId", roomId).setAttribute("peerId", peerId).setAttribute("sdkName", sdkName).setAttribute("sdkVersion", sdkVersion).setAttribute("userId", options.optString("userId")).setAttribute("email", options.optString("email"))
                    .startSpan();

            // Ended at once: the root span only carries identity and serves as the parent for
            // later spans, which can still name an ended span as parent.
            root_span.end();

        } catch (Exception e) {
            // Any setup failure turns tracing off for this instance, but init still stores and
            // returns the instance.
            tracesEnabled = false;
            VideoSDKLogs.createLog("Error in VideoSDKTelemetry "+ " \n " + e.getMessage(), "DEBUG");
            Logger.tag("Videosdk").log("VideoSDKTelemetry: %s",e.getMessage());
        }

    }

    public static VideoSDKTelemetry getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the existing instance unchanged even when called with other arguments; if none
     * exists and any argument is null or a JSON object is empty, INSTANCE stays null and null is
     * returned.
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
     * The caller owns spans from trace and must end them here; with tracing off the span is left
     * untouched.
     */
    public void completeSpan(Span span, StatusCode error, String message){
            if(tracesEnabled) {
                span.setStatus(error, message);
                span.end();
            }
    }

    public void flush() {
        if(tracesEnabled) {
            // Shutting down the provider exports the spans still queued and stops it, so call this
            // once, at teardown.
            sdkTracerProvider.shutdown();
        }
    }

    // Falls back to the root span when no active span with a valid id exists.
    Span getCurrentSpan() {
        Span span = Span.current();
        if(span == null || span.getSpanContext().getSpanId() == "0000000000000000") {
            return root_span;
        }
        return span;
    }

    public Span trace(String spanName, Map sdkState, @Nullable Span span) {

        Span newSpan = null;

        if (tracesEnabled) {

            // Without an explicit parent, the new span nests under the span current on this
            // thread, or under root_span.
            if (span == null) {
                span = getCurrentSpan();
            }

            try {
                // Context.current().with(span) keeps the other values of the current context while
                // making span the parent.
                newSpan = tracer.spanBuilder(spanName).setParent(Context.current().with(span)).startSpan();

                if(newSpan != null) {

                    // Caller entries are set first and the four fixed attributes after, so caller
                    // keys named roomId, peerId, sdkName or sdkVersion are overwritten.
                    if(sdkState != null) {
                        Set<Map.Entry<String, Object>> entryset= sdkState.entrySet();
                        for (Map.Entry<String,Object> entry  : entryset){
                            newSpan.setAttribute(entry.getKey().toString(),entry.getValue().toString());
                        }
                    }

                    newSpan.setAttribute("roomId", _roomId);
                    newSpan.setAttribute("peerId", _peerId);
                    newSpan.setAttribute("sdkName", sdkName);
                    newSpan.setAttribute("sdkVersion", sdkVersion);

                }

            } catch (Exception e) {
                VideoSDKLogs.createLog("Error in VideoSDKTelemetry :: trace()"+ " \n " + e.getMessage(), "DEBUG");
                Logger.tag("VideoSDK").log("VideoSDKTelemetry trace() : %s",e.getMessage());
            }
        }

        // Null when tracing is off or the builder threw; callers must check before passing the
        // span to completeSpan.
        return newSpan;

    }

    public void traceAutoComplete (String spanName, Map sdkState, @Nullable Span span, @Nullable StatusCode error, @Nullable String message) {

        if (tracesEnabled) {

            if (span == null) {
                // Unlike trace, the default parent here is root_span, ignoring any span current on
                // the thread.
                span = root_span;
            }

            try {

                Span newSpan = tracer.spanBuilder(spanName).setParent(Context.current().with(span)).startSpan();

                if(newSpan != null) {

                    if(sdkState != null) {
                        Set<Map.Entry<String, Object>> entryset= sdkState.entrySet();
                        for (Map.Entry<String,Object> entry  : entryset){
                            newSpan.setAttribute(entry.getKey().toString(),entry.getValue().toString());
                        }
                    }

                    newSpan.setAttribute("roomId", _roomId);
                    newSpan.setAttribute("peerId", _peerId);
                    newSpan.setAttribute("sdkName", sdkName);
                    newSpan.setAttribute("sdkVersion", sdkVersion);
                    // Status is set only when both error and message are given; otherwise the span
                    // ends with its status unset.
                    if(error != null && message != null) {
                        newSpan.setStatus(error, message);
                    }
                    newSpan.end();
                }

            } catch (Exception e) {
                VideoSDKLogs.createLog("Error in VideoSDKTelemetry :: traceAutoComplete()"+ " \n " + e.getMessage(), "DEBUG");
                Logger.tag("VideoSDK").log("VideoSDKTelemetry traceAutoComplete() : %s",e.getMessage());
            }
        }

    }

}
