/*
 * One third-party item as Gson binds it: an id, a link, an icon image from the "image" key and a
 * main image from "image_main". The fields have getters only, and a missing key leaves its field
 * null.
 */
package com.miraria.model;

import com.google.gson.annotations.SerializedName;

public class Thirdparty_item {
    @SerializedName("id")
    private String id;

    @SerializedName("link")
    private String link;

    @SerializedName("image")
    private String imageIcon;

    @SerializedName("image_main")
    private String imageMain;

    // Getters for each field
    public String getImageIcon() {
        return imageIcon;
    }

    public String getImageMain() {
        return imageMain;
    }

    public String getLink() {
        return link;
    }

    public String getid() {
        return id;
    }

}
