/*
 * Stand-in for io.opentelemetry.api.common.AttributeKey of OpenTelemetry (the VideoSDK AAR calls it under scrambled names; the SDK stand-in
 * never turns tracing on, so nothing is exported). Only the members VideoSDKTelemetry calls.
 */

package io.opentelemetry.api.common;

public class AttributeKey<T> {
    public static AttributeKey<String> stringKey(String key) { return new AttributeKey<>(); }
}
