/*
 * Stand-in for io.opentelemetry.semconv.resource.attributes.ResourceAttributes of OpenTelemetry (the VideoSDK AAR calls it under scrambled names; the SDK stand-in
 * never turns tracing on, so nothing is exported). Only the members VideoSDKTelemetry calls.
 */

package io.opentelemetry.semconv.resource.attributes;

import io.opentelemetry.api.common.AttributeKey;

public class ResourceAttributes {
    public static final AttributeKey<String> SERVICE_NAME = AttributeKey.stringKey("service.name");
    public static final AttributeKey<String> SERVICE_VERSION = AttributeKey.stringKey("service.version");
}
