/*
 * Request body for joinTournament carrying the stake as an int; with no SerializedName its JSON
 * key is the field name joiningStake.
 */
package com.welritia.kgen.model;

public class JoinTournamentRequest {
    private int joiningStake;

    public JoinTournamentRequest(int joiningStake) {
        this.joiningStake = joiningStake;
    }

    public int getJoiningStake() {
        return joiningStake;
    }

    public void setJoiningStake(int joiningStake) {
        this.joiningStake = joiningStake;
    }
}
