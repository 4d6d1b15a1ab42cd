/*
 * Stand-in for io.opentelemetry.api.common.Attributes of OpenTelemetry (the VideoSDK AAR calls it under scrambled names; the SDK stand-in
 * never turns tracing on, so nothing is exported). Only the members VideoSDKTelemetry calls.
 */

package io.opentelemetry.api.common;

public class Attributes {
    public static <T, U> Attributes of(AttributeKey<T> key1, T value1, AttributeKey<U> key2, U value2) { return new Attributes(); }
}
