// Stand-in for the Facebook SDK (not served here): sign-in is always cancelled and no access token is ever current.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final GraphRequest request;
    private final String rawResponse;
    private final JSONObject jsonObject;
    private final FacebookException error;

    GraphResponse(GraphRequest request, String rawResponse, JSONObject jsonObject, FacebookException error) {
        this.request = request;
        this.rawResponse = rawResponse;
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public GraphRequest getRequest() {
        return request;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        return "{Response: graphObject: " + jsonObject + ", error: " + (error == null ? null : error.getMessage()) + "}";
    }
}
