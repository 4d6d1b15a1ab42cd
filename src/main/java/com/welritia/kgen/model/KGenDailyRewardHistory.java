/*
 * Response body of getDailyRewardHistory: an offset string and the rewards array, read into a list
 * of KGenReward. toString writes it back to JSON with a new Gson on each call.
 */
package com.welritia.kgen.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class KGenDailyRewardHistory {
    @SerializedName("offset")
    private String offset;

    /**
     * Filled from the rewards key, not rewardList, and null when that key is absent.
     */
    @SerializedName("rewards")
    private List<KGenReward> rewardList;

    public String getOffset() {
        return offset;
    }

    public List<KGenReward> getRewardList() {
        return rewardList;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setRewardList(List<KGenReward> rewardList) {
        this.rewardList = rewardList;
    }

    @Override
    @NonNull
    public String toString() {
        return new Gson().toJson(this);
    }
}
