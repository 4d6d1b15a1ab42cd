/*
 * Stand-in for io.opentelemetry.api.trace.SpanBuilder of OpenTelemetry (the VideoSDK AAR calls it under scrambled names; the SDK stand-in
 * never turns tracing on, so nothing is exported). Only the members VideoSDKTelemetry calls.
 */

package io.opentelemetry.api.trace;

import io.opentelemetry.context.Context;

public class SpanBuilder {
    public SpanBuilder setParent(Context context) { return this; }

    public SpanBuilder setAttribute(String key, String value) { return this; }

    public Span startSpan() { return new Span(); }
}
