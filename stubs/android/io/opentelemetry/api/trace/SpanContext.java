/*
 * Stand-in for io.opentelemetry.api.trace.SpanContext of OpenTelemetry (the VideoSDK AAR calls it under scrambled names; the SDK stand-in
 * never turns tracing on, so nothing is exported). Only the members VideoSDKTelemetry calls.
 */

package io.opentelemetry.api.trace;

public class SpanContext {
    public String getSpanId() { return "0000000000000000"; }
}
