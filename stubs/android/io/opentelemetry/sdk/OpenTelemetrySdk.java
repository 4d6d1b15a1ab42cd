/*
 * Stand-in for io.opentelemetry.sdk.OpenTelemetrySdk (and its builder) of OpenTelemetry (the VideoSDK AAR calls it under scrambled names; the SDK stand-in
 * never turns tracing on, so nothing is exported). Only the members VideoSDKTelemetry calls.
 */

package io.opentelemetry.sdk;

import io.opentelemetry.api.trace.Tracer;
import io.opentelemetry.context.propagation.ContextPropagators;
import io.opentelemetry.sdk.trace.SdkTracerProvider;

public class OpenTelemetrySdk {
    public static OpenTelemetrySdk builder() { return new OpenTelemetrySdk(); }

    public OpenTelemetrySdk setTracerProvider(SdkTracerProvider tracerProvider) { return this; }

    public OpenTelemetrySdk setPropagators(ContextPropagators propagators) { return this; }

    public OpenTelemetrySdk build() { return this; }

    public Tracer getTracer(String name) { return new Tracer(); }
}
