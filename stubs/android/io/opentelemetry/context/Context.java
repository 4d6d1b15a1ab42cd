/*
 * Stand-in for io.opentelemetry.context.Context of OpenTelemetry (the VideoSDK AAR calls it under scrambled names; the SDK stand-in
 * never turns tracing on, so nothing is exported). Only the members VideoSDKTelemetry calls.
 */

package io.opentelemetry.context;

import io.opentelemetry.api.trace.Span;

public class Context {
    public static Context current() { return new Context(); }

    public Context with(Span span) { return this; }
}
