/*
 * Immutable score report that nests identifiers under metadata and the score under payload, so the
 * number sits at payload.score.value; for example, an instance built with new Payload(new
 * Score(120)) gives 120 from getPayload().getScore().getValue().
 */
package com.welritia.kgen.model;

public class ScoreUpdateRequest {
    private final Metadata metadata;
    private final Payload payload;

    public ScoreUpdateRequest(Metadata metadata, Payload payload) {
        this.metadata = metadata;
        this.payload = payload;
    }

    public Metadata getMetadata() {
        return metadata;
    }
    public Payload getPayload() {
        return payload;
    }

    public static class Metadata {
        private final String playerId;
        private final String tournamentId;
        private final String gameId;

        /**
         * Parameters are three Strings in the order player, tournament, game; swapped arguments
         * compile without error.
         */
        public Metadata(String playerId, String tournamentId, String gameId) {
            this.playerId = playerId;
            this.tournamentId = tournamentId;
            this.gameId = gameId;
        }
        public String getGameId() {
            return gameId;
        }
        public String getPlayerId() {
            return playerId;
        }
        public String getTournamentId() {
            return tournamentId;
        }
    }

    public static class Payload {
        private final Score score;

        public Payload(Score score) {
            this.score = score;
        }

        public Score getScore() {
            return score;
        }
    }

    /**
     * Wraps the bare int so the score is an object with a value field rather than a plain number.
     */
    public static class Score {
        private final int value;

        public Score(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
