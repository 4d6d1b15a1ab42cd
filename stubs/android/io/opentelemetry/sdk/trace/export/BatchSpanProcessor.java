/*
 * Stand-in for io.opentelemetry.sdk.trace.export.BatchSpanProcessor (and its builder) of OpenTelemetry (the VideoSDK AAR calls it under scrambled names; the SDK stand-in
 * never turns tracing on, so nothing is exported). Only the members VideoSDKTelemetry calls.
 */

package io.opentelemetry.sdk.trace.export;

import io.opentelemetry.exporter.otlp.http.trace.OtlpHttpSpanExporter;

public class BatchSpanProcessor {
    public static BatchSpanProcessor builder(OtlpHttpSpanExporter exporter) { return new BatchSpanProcessor(); }

    public BatchSpanProcessor build() { return this; }
}
