/*
 * Stand-in for io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator of OpenTelemetry (the VideoSDK AAR calls it under scrambled names; the SDK stand-in
 * never turns tracing on, so nothing is exported). Only the members VideoSDKTelemetry calls.
 */

package io.opentelemetry.api.trace.propagation;

public class W3CTraceContextPropagator {
    public static W3CTraceContextPropagator getInstance() { return new W3CTraceContextPropagator(); }
}
