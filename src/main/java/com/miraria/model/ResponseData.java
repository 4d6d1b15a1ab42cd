/*
 * Gson target for a response with a base URL, a status string and a data map whose keys each name
 * a list of Thirdparty_item entries. Gson fills the fields by reflection, and the class offers
 * getters only. toString serializes the object back to JSON with a new Gson instance.
 */
package com.miraria.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ResponseData {

    @SerializedName("S3_URL")
    private String s3Url;

    // Status of the response
    @SerializedName("status")
    private String status;

    // Map of keys to lists of Thirdparty_item entries
    @SerializedName("data")
    private Map<String, List<Thirdparty_item>> data;

    public Map<String, List<Thirdparty_item>> getData() {
        return data;
    }

    public String getS3Url() {
        return s3Url;
    }

    public String getStatus() {
        return status;
    }

    @Override
    @NonNull
    public String toString() {
        return new com.google.gson.Gson().toJson(this);
    }
}
