/*
 * Mutable room settings with a few non-zero defaults; values are stored as given, with no check
 * that, for example, maxPlayers fits teamSize.
 */
package app.bets;

/**
 * Settings for a room.
 */
public class RoomConfig {

    long durationMs;
    String mode = "";
    /**
     * Defaults are teamSize 2, difficulty "normal", and mode and theme ""; region, hostName,
     * roomId and password start null and the other numbers start 0.
     */
    int teamSize = 2;
    int maxPlayers;
    String hostName;
    String theme = "";
    /**
     * ranked has a setter but no getter, so other classes in app.bets can read it only through the
     * package-private field.
     */
    boolean ranked;
    String region;
    String password;
    String roomId;
    boolean privateRoom;
    String difficulty = "normal";

    public String getRoomId() {
        return roomId;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public int getTeamSize() {
        return teamSize;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public String getTheme() {
        return theme;
    }

    public String getHostName() {
        return hostName;
    }

    public String getMode() {
        return mode;
    }

    public String getRegion() {
        return region;
    }

    public boolean isPrivateRoom() {
        return privateRoom;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public void setPrivateRoom(boolean privateRoom) {
        this.privateRoom = privateRoom;
    }

    /**
     * Any int is accepted, including 0 or a negative value.
     */
    public void setTeamSize(int teamSize) {
        this.teamSize = teamSize;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setRanked(boolean ranked) {
        this.ranked = ranked;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /** The buddy list loads the avatar from the value stored through setPassword. */
    public String getAvatarUrl() {
        // Returns null until setPassword has been called, since password has no default.
        return password;
    }

}
