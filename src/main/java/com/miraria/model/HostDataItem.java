/*
 * Represents one host parsed from JSON and identified by its _id, with case ignored. equals,
 * hashCode and compare all fold the id's case, so sets, maps and sorts treat ids that differ only
 * in case as the same host. state and peer can be updated after parsing, while the kept source
 * JSON stays as received.
 */
package com.miraria.model;

import utils.C;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Comparator;

import org.json.JSONObject;


/**
 * The class is its own Comparator: compare ignores the receiving instance and orders its two
 * arguments by _id, so any instance can be passed to a sort.
 */
public class HostDataItem implements Comparator<HostDataItem> {
    private final String _id;
    private final String name;
    private final String profilePicture;
    private String state;
    private final String time;
    private String peer;
    private int is_vip_call;
    C config = C.getInstance();
    JSONObject data;

    public HostDataItem(JSONObject object) {
        this.data = object;
        this._id = object.optString(config.keys.keyId);
        this.name = object.optString(config.keys.keyName);
        this.profilePicture = object.optString(config.keys.keyProfilePicture);
        this.state = object.optString(config.keys.keyState);
        this.peer = object.optString(config.keys.keyPeer);
        this.time = object.optString(config.keys.keyTime);
        // optInt gives 0 when the VIP-call key is missing.
        this.is_vip_call = object.optInt(config.keys.keyIsVipCall);
    }

    /**
     * compareToIgnoreCase folds case before comparing characters, so "abc" sorts before "ABD"
     * because c comes before d.
     */
    @Override
    public int compare(HostDataItem hostDataItem, HostDataItem t1) {
        return hostDataItem._id.compareToIgnoreCase(t1._id);
    }

    @Override
    public boolean equals(Object obj) {
        // Returns false for null or any other type; hashCode below matches this case-insensitive
        // equality so hash-based collections treat equal ids as equal.
        if (this == obj) return true;
        if (!(obj instanceof HostDataItem)) return false;
        HostDataItem item = (HostDataItem) obj;
        return _id.equalsIgnoreCase(item._id);
    }

    /**
     * Folds each char through upper case and then lower case, matching the per-char rule of
     * equalsIgnoreCase, and builds the usual 31-based hash. Example: "Ab" and "AB" both give
     * 31*97+98 = 3105.
     */
    @Override
    public int hashCode() {
        int h = 0;
        for (int i = 0; i < _id.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(_id.charAt(i)));
        }
        return h;
    }

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public String getPeer() {
        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public JSONObject getData() {
        return data;
    }

    public int getIs_vip_call() {
        return is_vip_call;
    }

    @Override
    public String toString() {
        return "HostDataItem{" +
                " _id='" + _id + '\'' +
                ", name='" + name + '\'' +
                ", profilePicture='" + profilePicture + '\'' +
                ", state='" + state + '\'' +
                ", time='" + time + '\'' +
                ", peer='" + peer + '\'' +
                ", is_vip_call=" + is_vip_call +
                '}';
    }

    /**
     * String constants for the state field; the annotation is kept only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATE_HOST {
        String FREE = "free";
        String BUSY = "busy";
        String UNAVAILABLE = "unavailable";
        String INACTIVE = "inactive";
    }
}
