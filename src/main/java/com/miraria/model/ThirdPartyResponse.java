/*
 * Gson target for an ad-placement response: base URL, status, and a data object bound straight to
 * AdPlacement. MoreGame keeps its data as a raw tree, but here the placement is built once during
 * parsing and returned by reference. Setters can replace each field, and toString re-serializes
 * the object with a new Gson instance.
 */
package com.miraria.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ThirdPartyResponse {
    @SerializedName("S3_URL")
    private String s3BaseUrl;

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private AdPlacement data; // For ad placements response

    public AdPlacement getData() {
        return data;
    }

    public String getS3BaseUrl() {
        return s3BaseUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setData(AdPlacement data) {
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
        return new com.google.gson.Gson().toJson(this);
    }
}
