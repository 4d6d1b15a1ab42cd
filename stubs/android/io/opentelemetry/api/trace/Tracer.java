/*
 * Stand-in for io.opentelemetry.api.trace.Tracer of OpenTelemetry (the VideoSDK AAR calls it under scrambled names; the SDK stand-in
 * never turns tracing on, so nothing is exported). Only the members VideoSDKTelemetry calls.
 */

package io.opentelemetry.api.trace;

public class Tracer {
    public SpanBuilder spanBuilder(String spanName) { return new SpanBuilder(); }
}
