/*
 * Stand-in for io.opentelemetry.sdk.resources.Resource of OpenTelemetry (the VideoSDK AAR calls it under scrambled names; the SDK stand-in
 * never turns tracing on, so nothing is exported). Only the members VideoSDKTelemetry calls.
 */

package io.opentelemetry.sdk.resources;

import io.opentelemetry.api.common.Attributes;

public class Resource {
    public static Resource getDefault() { return new Resource(); }

    public static Resource create(Attributes attributes) { return new Resource(); }

    public Resource merge(Resource other) { return this; }
}
