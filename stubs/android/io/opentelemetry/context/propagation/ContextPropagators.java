/*
 * Stand-in for io.opentelemetry.context.propagation.ContextPropagators of OpenTelemetry (the VideoSDK AAR calls it under scrambled names; the SDK stand-in
 * never turns tracing on, so nothing is exported). Only the members VideoSDKTelemetry calls.
 */

package io.opentelemetry.context.propagation;

import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator;

public class ContextPropagators {
    public static ContextPropagators create(W3CTraceContextPropagator propagator) { return new ContextPropagators(); }
}
