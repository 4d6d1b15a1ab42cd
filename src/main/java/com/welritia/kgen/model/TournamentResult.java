/*
 * One user's outcome in a tournament, decoded by Gson: rank, reward and score as primitive ints,
 * plus string ids, status and reward slot. Missing numeric keys read 0, so a 0 rank or reward may
 * mean absent.
 */
package com.welritia.kgen.model;

import com.google.gson.annotations.SerializedName;

public class TournamentResult {

    @SerializedName("rank")
    private int rank;

    @SerializedName("reward")
    private int reward;

    @SerializedName("score")
    private int score;

    @SerializedName("tournament_id")
    private String tournamentId;

    /**
     * Raw status string; TourState.getTourState maps exact constant names such as "COMPLETED" and
     * returns UNAVAILABLE for anything else.
     */
    @SerializedName("tournament_status")
    private String tournamentStatus;

    @SerializedName("user_id")
    private String userId;

    /**
     * The reward slot is kept as an opaque string, not parsed into a number.
     */
    @SerializedName("user_reward_slot")
    private String userRewardSlot;

    public int getRank() {
        return rank;
    }

    public int getReward() {
        return reward;
    }

    public int getScore() {
        return score;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public String getTournamentStatus() {
        return tournamentStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserRewardSlot() {
        return userRewardSlot;
    }

    /**
     * Setters overwrite single fields with no validation, leaving the others as decoded.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public void setTournamentStatus(String tournamentStatus) {
        this.tournamentStatus = tournamentStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserRewardSlot(String userRewardSlot) {
        this.userRewardSlot = userRewardSlot;
    }



}
