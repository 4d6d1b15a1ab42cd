package com.welritia.kgen.model;

import com.google.gson.annotations.SerializedName;

/**
 * One player of the /kgenLeaderboard reply, keyed by user id; Gson fills the fields.
 */
public class LeaderboardPlayer {
    @SerializedName("name")
    private String name;

    @SerializedName("imageUrl")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
