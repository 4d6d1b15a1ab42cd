package com.miraria.model;

import com.google.gson.annotations.SerializedName;

/**
 * One third-party game shown on the more-games grid: its id (sent with impressions and clicks),
 * its link and its image path under the S3 base URL.
 */
public class more_item {
    @SerializedName("id")
    private String id;

    @SerializedName("link")
    private String link;

    @SerializedName("image")
    private String image;

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }
}
