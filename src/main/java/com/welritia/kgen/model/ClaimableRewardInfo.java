/*
 * Holds one claimable reward record mapped from snake_case JSON keys, with a plain getter and
 * setter per field. Every field carries @Expose, which only matters to a Gson instance built with
 * excludeFieldsWithoutExposeAnnotation; there, a field without it would be skipped in both
 * directions.
 */
package com.welritia.kgen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimableRewardInfo {
    /**
     * Status and the two timestamps are kept as raw strings; nothing here parses or checks them.
     */
    @Expose @SerializedName("claim_status") private String claimStatus;
    @Expose @SerializedName("created_at") private String createdAt;
    /**
     * Integer rather than int, so a missing or null reward stays null, and unboxing it into an int
     * throws NullPointerException.
     */
    @Expose @SerializedName("reward") private Integer reward;
    @Expose @SerializedName("tournament_id") private String tournamentId;
    @Expose @SerializedName("updated_at") private String updatedAt;
    @Expose @SerializedName("user_id") private String userId;
    @Expose @SerializedName("wallet_address") private String walletAddress;

    public String getClaimStatus() {
        return claimStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getReward() {
        return reward;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getWalletAddress() {
        return walletAddress;
    }

    public void setClaimStatus(String claimStatus) {
        this.claimStatus = claimStatus;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setReward(Integer reward) {
        this.reward = reward;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWalletAddress(String walletAddress) {
        this.walletAddress = walletAddress;
    }
}
