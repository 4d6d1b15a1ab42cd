/*
 * One social-media reward entry, serialized by Gson under the keys platform, link, amount and
 * collected. Platform, link and amount are fixed at construction. Only the collected flag can
 * change, through setCollected, and toString writes the current state out as JSON.
 */
package com.miraria.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SocialMedia {
    @SerializedName("platform")
    private final String platform;
    @SerializedName("link")
    private final String link;
    @SerializedName("amount")
    private final long amount;
    @SerializedName("collected")
    private boolean collected;

    public SocialMedia(String platform, String link, long amount, boolean collected) {
        this.platform = platform;
        this.link = link;
        this.amount = amount;
        this.collected = collected;
    }

    public long getAmount() {
        return amount;
    }

    public String getLink() {
        return link;
    }

    public String getPlatform() {
        return platform;
    }

    public boolean isCollected() {
        return collected;
    }

    /**
     * The only mutable field; changing it changes what toString emits.
     */
    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    @Override
    @NonNull
    public String toString() {
        return new com.google.gson.Gson().toJson(this);
    }
}
