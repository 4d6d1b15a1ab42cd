/*
 * Stand-in for io.opentelemetry.sdk.trace.SdkTracerProvider (and its builder) of OpenTelemetry (the VideoSDK AAR calls it under scrambled names; the SDK stand-in
 * never turns tracing on, so nothing is exported). Only the members VideoSDKTelemetry calls.
 */

package io.opentelemetry.sdk.trace;

import io.opentelemetry.sdk.resources.Resource;
import io.opentelemetry.sdk.trace.export.BatchSpanProcessor;

public class SdkTracerProvider {
    public static SdkTracerProvider builder() { return new SdkTracerProvider(); }

    public SdkTracerProvider addSpanProcessor(BatchSpanProcessor processor) { return this; }

    public SdkTracerProvider setResource(Resource resource) { return this; }

    public SdkTracerProvider build() { return this; }

    public void shutdown() {
    }
}
