/*
 * An immutable record of one round for a help screen: the round number, the two card arrays, the
 * player's bet and the winner.
 */
package com.miraria.model;

public class HelpRoundInfoModel {
    private final long round;
    private final int[] redCards;
    private final int[] blackCards;
    private final String yourBet;
    private final String winner;

    /**
     * The arrays are stored and returned as given, without copying, so any change the caller makes
     * to them shows through the getters.
     */
    public HelpRoundInfoModel(long round, int[] redCards, int[] blackCards, String yourBet, String winner) {
        this.round = round;
        this.redCards = redCards;
        this.blackCards = blackCards;
        this.yourBet = yourBet;
        this.winner = winner;
    }

    public int[] getBlackCards() {
        return blackCards;
    }

    public int[] getRedCards() {
        return redCards;
    }

    public long getRound() {
        return round;
    }

    public String getWinner() {
        return winner;
    }

    public String getYourBet() {
        return yourBet;
    }
}
