/*
 * Holds one follower entry: name, picture URL, user ID, level, follower type, VIP type and an _id.
 * Every field is fixed at construction except _id, which set_id can replace. Implementing
 * Serializable lets Java serialization write and restore the whole record.
 */
package com.miraria.model;

import java.io.Serializable;

public class MyFollowerModel implements Serializable {
    private final String followerName;
    private final String followerImageURL;
    private final String followerUserID;
    private final int followerLevel;
    private final String followerType;
    private final String vipType;
    private String _id;

    /**
     * Stores the arguments as given; nulls are not rejected.
     */
    public MyFollowerModel(String followerName, String followerImageURL, String followerUserID, int followerLevel, String followerType, String vipType, String _id) {
        this.followerName = followerName;
        this.followerImageURL = followerImageURL;
        this.followerUserID = followerUserID;
        this.followerLevel = followerLevel;
        this.followerType = followerType;
        this.vipType = vipType;
        this._id = _id;
    }

    public String getFollowerImageURL() {
        return followerImageURL;
    }

    public int getFollowerLevel() {
        return followerLevel;
    }

    public String getFollowerName() {
        return followerName;
    }

    public String getFollowerType() {
        return followerType;
    }

    public String getFollowerUserID() {
        return followerUserID;
    }

    public String getVipType() {
        return vipType;
    }

    public String get_id() {
        return _id;
    }

    /**
     * The only mutator; every other field stays as constructed.
     */
    public void set_id(String _id) {
        this._id = _id;
    }
}
