/*
 * Snapshot of one seated player read from JSON: seat index, a real-player flag held as an int,
 * chip count, picture, name and _id. Values are read once in the constructor with opt getters, so
 * missing keys give 0 or empty text. The user name comes by a key from ApiKeys, and the other
 * fields use key names from constants.keys.
 */
package com.miraria.model;

import org.json.JSONObject;

import utils.ApiKeys;
import utils.C;

public class UserInfoModel {
    private final int seatIndex;
    private final long Chips;
    private final int isRealPlayer;
    private final String _id;
    private final String userName;
    private final String profilePicture;

    private final JSONObject data;



    C constants;

    public UserInfoModel(JSONObject data) {
        constants = C.getInstance();
        this.data = data;
        seatIndex = data.optInt(constants.keys.SEAT_INDEX);
        isRealPlayer = data.optInt(constants.keys.IS_REAL_PLAYER);
        Chips = data.optLong(constants.keys.CHIPS);
        profilePicture = data.optString(constants.keys.PROFILE_PICTURE);
        userName = data.optString(ApiKeys.USER_NAME);
        _id = data.optString(constants.keys.ID);
    }

    public long getChips() {
        return Chips;
    }

    public int getIsRealPlayer() {
        return isRealPlayer;
    }

    public String getProfilePicture() {
        return profilePicture;
    }
    public int getSeatIndex() {
        return seatIndex;
    }
    public String getUserName() {
        return userName;
    }
    public String get_id() {
        return _id;
    }

    /**
     * Builds the summary by hand rather than printing the JSON, so only the six parsed fields
     * appear. String values are quoted and numbers are not.
     */
    @Override
    public String toString() {
        return "{" +
                "_id:'" + _id + '\'' +
                ", userName:'" + userName + '\'' +
                ", seatIndex:" + seatIndex +
                ", isRealPlayer:" + isRealPlayer +
                ", Chips:" + Chips +
                ", profilePicture:'" + profilePicture + '\'' +
                '}';
    }
}
