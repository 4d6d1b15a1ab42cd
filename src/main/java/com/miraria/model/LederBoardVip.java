/*
 * Holds one leaderboard row parsed from JSON. The constructor fetches config and then routes every
 * value through its setter, so any logic added to a setter also runs during parsing. Missing keys
 * give empty strings and zero numbers. viewType is not read from the JSON; it starts at
 * ViewType.NORMAL until setViewType changes it. All fields are package-private, so code in the
 * same package can also change them directly.
 */
package com.miraria.model;

import utils.C;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

import utils.ApiKeys;

public class LederBoardVip {
    String fc;
    String lwfc;
    String pc;
    String profilePicture;
    String rank;
    String salute;
    String userName;
    String _id;

    public long getChips() {
        return Chips;
    }

    public void setChips(long chips) {
        Chips = chips;
    }

    long Chips;

    public String getHighestLost() {
        return highestLost;
    }

    public void setHighestLost(String highestLost) {
        this.highestLost = highestLost;
    }

    public String getHighestWin() {
        return highestWin;
    }

    public void setHighestWin(String highestWin) {
        this.highestWin = highestWin;
    }

    String highestWin;
    String highestLost;
    int isOnline=0;
    /**
     * The default row kind; the constructor never sets it.
     */
    int viewType=LederBoardVip.ViewType.NORMAL;
    C config;

    public LederBoardVip(JSONObject object){
        // config must be assigned first, because every following line reads key names from
        // config.keys.
        this.config = C.getInstance();
        setFc(object.optString(config.keys.keyFc));
        setLwfc(object.optString(config.keys.keyLwfc));
        setPc(object.optString(config.keys.keyPc));
        setSalute(object.optString(config.keys.keySalute));
        set_id(object.optString(config.keys.keyId));
        // Unlike the other fields here, the user name key comes from ApiKeys rather than
        // config.keys.
        setUserName(object.optString(ApiKeys.keyUserName));
        setProfilePicture(object.optString(config.keys.keyProfilePicture));
        setHighestWin(object.optString(config.keys.keyHighestWin));
        setHighestLost(object.optString(config.keys.keyHighestLost));

        setRank(object.optString(config.keys.keyRank));
        setIsOnline(object.optInt(config.keys.keyIsOnline));
        // optLong gives 0 for a missing chip count.
        setChips(object.optLong(config.keys.keyChips));
    }
    public String getFc() {
        return fc;
    }

    public void setFc(String fc) {
        this.fc = fc;
    }

    public String getLwfc() {
        return lwfc;
    }

    public void setLwfc(String lwfc) {
        this.lwfc = lwfc;
    }

    public String getPc() {
        return pc;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getSalute() {
        return salute;
    }

    public void setSalute(String salute) {
        this.salute = salute;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }


    /**
     * Row-kind constants for viewType; NORMAL is -1 and the others run from 0 to 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        int SALUTE = 0;
        int NORMAL = -1;
        int CHALLENGE = 1;
        int SHARE = 2;
    }
}
