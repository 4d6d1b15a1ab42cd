/*
 * Gson-decoded list of claimable reward entries plus their total, with setters for building one in
 * code.
 */
package com.welritia.kgen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardClaimResponse {

    /**
     * Getters return these references as they are: the list is not copied, and both fields stay
     * null when their JSON keys are absent or null.
     */
    @SerializedName("claimable_rewards_info")
    @Expose
    private List<ClaimableRewardInfo> claimableRewardInfo;
    @SerializedName("total_claimable_rewards")
    @Expose
    private Integer totalClaimableRewards;

    public List<ClaimableRewardInfo> getClaimableRewardInfo() {
        return claimableRewardInfo;
    }

    public Integer getTotalClaimableRewards() {
        return totalClaimableRewards;
    }

    public void setClaimableRewardInfo(List<ClaimableRewardInfo> claimableRewardInfo) {
        this.claimableRewardInfo = claimableRewardInfo;
    }

    public void setTotalClaimableRewards(Integer totalClaimableRewards) {
        this.totalClaimableRewards = totalClaimableRewards;
    }
}
