package com.welritia.kgen.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills the fields from a one-message reply; keys missing from the JSON stay null.
 */
public class SingleMessageResponse {
    @SerializedName("message")
    private String message;

    @SerializedName("msg")
    private String msg;

    @SerializedName("url")
    private String url;

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }
}
