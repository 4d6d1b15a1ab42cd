/*
 * Gson-decoded leaderboard reply: the leaderboard and winners lists share the LeaderboardEntry
 * type, alongside an int price_pool that reads 0 when absent.
 */
package com.welritia.kgen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TournamentLeaderboardResponse {

    @SerializedName("leaderboard")
    private List<LeaderboardEntry> leaderboard;

    @SerializedName("price_pool")
    private int pricePool;

    @SerializedName("winners")
    private List<LeaderboardEntry> winners;

    /**
     * Lists are returned as the decoded references, not copies, and are null when their keys are
     * missing.
     */
    public List<LeaderboardEntry> getLeaderboard() {
        return leaderboard;
    }

    public int getPricePool() {
        return pricePool;
    }

    public List<LeaderboardEntry> getWinners() {
        return winners;
    }

    public void setLeaderboard(List<LeaderboardEntry> leaderboard) {
        this.leaderboard = leaderboard;
    }

    public void setPricePool(int pricePool) {
        this.pricePool = pricePool;
    }

    public void setWinners(List<LeaderboardEntry> winners) {
        this.winners = winners;
    }

    /**
     * One user's entry; rank has no JSON annotation, so a key named rank fills it, and otherwise
     * it stays 0 until setRank.
     */
    public static class LeaderboardEntry {
        @SerializedName("user_id")
        private String userId;

        @SerializedName("score")
        private int score;
        private int rank=0;

        /**
         * Only user id and score are set; rank keeps its default of 0.
         */
        public LeaderboardEntry(String userId, int score) {
            this.userId = userId;
            this.score = score;
        }

        public int getRank() {
            return rank;
        }

        public int getScore() {
            return score;
        }

        public String getUserId() {
            return userId;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
        /**
         * Leaves out rank: an entry for u1 with score 50 prints "id: u1 score: 50".
         */
        public String toString(){
            return "id: "+userId+" score: "+score;
        }
    }
    /**
     * Pairs a reward with a user_id; accessors keep the field name as getUser_id and setUser_id.
     */
    public static class Winner {
        @SerializedName("reward")
        private int reward;

        @SerializedName("user_id")
        private String user_id;

        public int getReward() {
            return reward;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
