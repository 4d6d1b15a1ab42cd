/*
 * Gson target for a response holding a base URL, a status and a data object. The data stays a raw
 * JsonObject and is mapped onto morePlacement only when getData is called. Each call therefore
 * parses again and returns a new object.
 */
package com.miraria.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class MoreGame {
    @SerializedName("S3_URL")
    private String s3BaseUrl;

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private JsonObject data; // Use JsonObject

    /**
     * Returns null when the response had no data. Otherwise it turns the tree back into text and
     * has a new Gson instance bind it to morePlacement.
     */
    public morePlacement getData() {
        // Parse JsonObject into morePlacement object
        if (data == null) {
            return null;
        }
        String jsonData1 = data.toString();
        return new com.google.gson.Gson().fromJson(jsonData1, morePlacement.class);
    }

    public String getS3BaseUrl() {
        return s3BaseUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    public void setS3BaseUrl(String str) {
        this.s3BaseUrl = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    @Override
    @NonNull
    public String toString() {
        // Serializes this object with Gson, including the raw data tree.
        return new com.google.gson.Gson().toJson(this);
    }
}
