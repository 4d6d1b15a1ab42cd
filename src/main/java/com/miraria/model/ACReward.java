/*
 * Holds the audio-call reward settings that Gson fills from a JSON response, matching each field
 * by its @SerializedName key, plus a nested item type for each reward entry. After parsing, only
 * the token can be changed; every other value is read through getters.
 */
package com.miraria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ACReward {
    @SerializedName("token")
    private String token;
    @SerializedName("audioCallRewardArray")
    private List<ACRewardItem> audioCallRewardArray;
    @SerializedName("isAudioCallPopupUsed")
    private boolean isAudioCallPopupUsed;
    /**
     * The JSON key has no is prefix while the field and getter do, so the annotation alone decides
     * which key Gson matches; renaming the field leaves parsing intact.
     */
    @SerializedName("audioCallFlowOff")
    private boolean isAudioCallFlowOff;
    @SerializedName("audioCallTime")
    private long audioCallTime;
    @SerializedName("audioCallPopupClaimCounter")
    private int audioCallPopupClaimCounter;
    @SerializedName("isTutorial")
    private boolean isTutorial;
    @SerializedName("audioCallTimeSignUpBonus")
    private int audioCallTimeSignUpBonus;
    /**
     * The key is written exactly as the payload sends it, and Gson matches on this annotation, not
     * on the field name.
     */
    @SerializedName("callRuningEventTime")
    private long callRunningEventTime;

    public int getAudioCallPopupClaimCounter() {
        return audioCallPopupClaimCounter;
    }

    public List<ACRewardItem> getAudioCallRewardArray() {
        return audioCallRewardArray;
    }

    public long getAudioCallTime() {
        return audioCallTime;
    }

    public int getAudioCallTimeSignUpBonus() {
        return audioCallTimeSignUpBonus;
    }

    /**
     * A missing or zero value falls back to 10 * 1000, so an absent callRuningEventTime returns
     * 10000, while a stored 5000 returns 5000 unchanged.
     */
    public long getCallRunningEventTime() {
        return callRunningEventTime == 0 ? 10 * 1000 : callRunningEventTime;
    }

    public String getToken() {
        return token;
    }

    public boolean isAudioCallFlowOff() {
        return isAudioCallFlowOff;
    }

    public boolean isAudioCallPopupUsed() {
        return isAudioCallPopupUsed;
    }

    public boolean isTutorial() {
        return isTutorial;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * One reward entry with chip, diamond and ac amounts, a logo URL and a list of type strings,
     * each filled from its own JSON key.
     */
    public static class ACRewardItem {
        @SerializedName("type")
        private final List<String> type;
        @SerializedName("logo_url")
        private final String url;
        @SerializedName("chip")
        private final int chip;
        @SerializedName("diamond")
        private final int diamond;
        @SerializedName("ac")
        private final int ac;

        public ACRewardItem(String url, int chip, int diamond, int ac, List<String> type) {
            this.url = url;
            this.chip = chip;
            this.diamond = diamond;
            this.ac = ac;
            this.type = type;

        }

        public int getAc() {
            return ac;
        }

        public int getChip() {
            return chip;
        }

        public int getDiamond() {
            return diamond;
        }

        public List<String> getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
