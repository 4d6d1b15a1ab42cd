/*
 * Stand-in for io.opentelemetry.exporter.otlp.http.trace.OtlpHttpSpanExporter (and its builder) of OpenTelemetry (the VideoSDK AAR calls it under scrambled names; the SDK stand-in
 * never turns tracing on, so nothing is exported). Only the members VideoSDKTelemetry calls.
 */

package io.opentelemetry.exporter.otlp.http.trace;

public class OtlpHttpSpanExporter {
    public static OtlpHttpSpanExporter builder() { return new OtlpHttpSpanExporter(); }

    public OtlpHttpSpanExporter setEndpoint(String endpoint) { return this; }

    public OtlpHttpSpanExporter addHeader(String key, String value) { return this; }

    public OtlpHttpSpanExporter build() { return this; }
}
