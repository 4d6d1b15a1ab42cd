/*
 * Gson wrapper for a list of SocialMedia entries plus a toLaunch flag. The list reference is final
 * and getData returns it as is, so a caller that changes the list changes this object. toLaunch
 * can be changed with setToLaunch.
 */
package com.miraria.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocialMediaLinks {
    @SerializedName("toLaunch")
    private boolean toLaunch;
    @SerializedName("data")
    private final List<SocialMedia> data;

    public SocialMediaLinks(boolean toLaunch, List<SocialMedia> data) {
        this.toLaunch = toLaunch;
        this.data = data;
    }

    public List<SocialMedia> getData() {
        return data;
    }

    public boolean isToLaunch() {
        return toLaunch;
    }

    public void setToLaunch(boolean toLaunch) {
        this.toLaunch = toLaunch;
    }

    @Override
    @NonNull
    public String toString() {
        return new com.google.gson.Gson().toJson(this);
    }
}
