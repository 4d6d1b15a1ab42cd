/*
 * Plain mutable holder for one game's mode, room, status, round, start time and message, with no
 * checks on any value.
 */
package app.bets;

/**
 * Holds mode, room, status, round and timing values.
 */
public class GameState {

    String mode;
    boolean active;
    long startTime;
    int round;
    String status;
    String roomName;
    /**
     * Starts as an empty string while the other text fields start null, so getMessage returns ""
     * until setMessage is called.
     */
    String message = "";

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getRound() {
        return round;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getMode() {
        return mode;
    }

    public boolean isActive() {
        return active;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Any int is accepted; round starts at 0 and nothing here advances it.
     */
    public void setRound(int round) {
        this.round = round;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

}
