/*
 * Stand-in for io.opentelemetry.api.trace.Span of OpenTelemetry (the VideoSDK AAR calls it under scrambled names; the SDK stand-in
 * never turns tracing on, so nothing is exported). Only the members VideoSDKTelemetry calls.
 */

package io.opentelemetry.api.trace;

public class Span {
    private static final Span INVALID = new Span();
    private final SpanContext spanContext = new SpanContext();

    public static Span current() { return INVALID; }

    public SpanContext getSpanContext() { return spanContext; }

    public Span setAttribute(String key, String value) { return this; }

    public Span setStatus(StatusCode statusCode, String description) { return this; }

    public void end() {
    }
}
