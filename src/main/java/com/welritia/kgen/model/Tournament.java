/*
 * Tournament record decoded by Gson and exposed through plain getters and setters, with no checks
 * or derived values. Timestamps and status stay raw strings; the status can be turned into a
 * TourState with TourState.getTourState. Integer fields are primitives, so a missing key reads as
 * 0.
 */
package com.welritia.kgen.model;

import com.google.gson.annotations.SerializedName;

public class Tournament {


    /**
     * Buy-in price is a primitive int, so 0 cannot be told apart from an absent buy_in_price key.
     */
    @SerializedName("buy_in_price")
    private int buyInPrice;
    @SerializedName("created_at")
    private String createdAt;
    private String description;
    /**
     * The schedule, lobby, start, lock and end timestamps are independent strings; no format or
     * ordering among them is checked here.
     */
    @SerializedName("ends_at_timestamp")
    private String endsAtTimestamp;
    @SerializedName("game_uid")
    private String gameUid;
    @SerializedName("locks_at_timestamp")
    private String locksAtTimestamp;
    @SerializedName("moves_to_lobby_at_timestamp")
    private String movesToLobbyAtTimestamp;
    /**
     * participantsCount and tournamentSize are stored separately; nothing here keeps the count at
     * or below the size.
     */
    @SerializedName("participants_count")
    private int participantsCount;
    @SerializedName("schedules_at_timestamp")
    private String schedulesAtTimestamp;
    @SerializedName("starts_at_timestamp")
    private String startsAtTimestamp;
    private String title;
    @SerializedName("tournament_size")
    private int tournamentSize;
    /**
     * Status is a raw string; getTourState matches it only if it equals a constant name exactly,
     * e.g. "IN_LOBBY", and otherwise returns UNAVAILABLE.
     */
    @SerializedName("tournament_status")
    private String tournamentStatus;
    /**
     * The identifiers tournament_uid and game_uid are plain strings with no format check.
     */
    @SerializedName("tournament_uid")
    private String tournamentUid;
    @SerializedName("updated_at")
    private String updatedAt;

    public int getBuyInPrice() {
        return buyInPrice;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public String getEndsAtTimestamp() {
        return endsAtTimestamp;
    }

    public String getGameUid() {
        return gameUid;
    }

    public String getLocksAtTimestamp() {
        return locksAtTimestamp;
    }

    public String getMovesToLobbyAtTimestamp() {
        return movesToLobbyAtTimestamp;
    }

    public int getParticipantsCount() {
        return participantsCount;
    }

    public String getSchedulesAtTimestamp() {
        return schedulesAtTimestamp;
    }

    public String getStartsAtTimestamp() {
        return startsAtTimestamp;
    }

    public String getTitle() {
        return title;
    }

    public int getTournamentSize() {
        return tournamentSize;
    }

    public String getTournamentStatus() {
        return tournamentStatus;
    }

    public String getTournamentUid() {
        return tournamentUid;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }



    /**
     * Setters assign values unchecked, so negative counts or prices are accepted as given.
     */
    public void setBuyInPrice(int buyInPrice) {
        this.buyInPrice = buyInPrice;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndsAtTimestamp(String endsAtTimestamp) {
        this.endsAtTimestamp = endsAtTimestamp;
    }

    public void setGameUid(String gameUid) {
        this.gameUid = gameUid;
    }

    public void setLocksAtTimestamp(String locksAtTimestamp) {
        this.locksAtTimestamp = locksAtTimestamp;
    }

    public void setMovesToLobbyAtTimestamp(String movesToLobbyAtTimestamp) {
        this.movesToLobbyAtTimestamp = movesToLobbyAtTimestamp;
    }

    public void setParticipantsCount(int participantsCount) {
        this.participantsCount = participantsCount;
    }

    public void setSchedulesAtTimestamp(String schedulesAtTimestamp) {
        this.schedulesAtTimestamp = schedulesAtTimestamp;
    }

    public void setStartsAtTimestamp(String startsAtTimestamp) {
        this.startsAtTimestamp = startsAtTimestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTournamentSize(int tournamentSize) {
        this.tournamentSize = tournamentSize;
    }

    public void setTournamentStatus(String tournamentStatus) {
        this.tournamentStatus = tournamentStatus;
    }

    public void setTournamentUid(String tournamentUid) {
        this.tournamentUid = tournamentUid;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
