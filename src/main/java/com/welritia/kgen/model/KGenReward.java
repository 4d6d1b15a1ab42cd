/*
 * Holds one reward record, the response type of claimDailyRewards and the element type of
 * KGenDailyRewardHistory's list. Its JSON keys are camelCase and match the field names, with a
 * getter and setter per field.
 */
package com.welritia.kgen.model;

import com.google.gson.annotations.SerializedName;

public class KGenReward {

    /**
     * Timestamps stay raw strings; nothing here parses them.
     */
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("eventID")
    private String eventID;
    /**
     * Primitive int, so a missing rewardAmount reads as 0 rather than null.
     */
    @SerializedName("rewardAmount")
    private int rewardAmount;
    @SerializedName("rewardID")
    private String rewardID;
    /**
     * A free string, not an enum, so any status value in the response is accepted as is.
     */
    @SerializedName("rewardStatus")
    private String rewardStatus;
    @SerializedName("updatedAt")
    private String updatedAt;
    @SerializedName("userID")
    private String userID;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEventID() {
        return eventID;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardID() {
        return rewardID;
    }

    public String getRewardStatus() {
        return rewardStatus;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserID() {
        return userID;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardID(String rewardID) {
        this.rewardID = rewardID;
    }

    public void setRewardStatus(String rewardStatus) {
        this.rewardStatus = rewardStatus;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
