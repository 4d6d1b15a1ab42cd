package callbacks;

/** Answer of a table dialog or of the voice call: an action type, a name or id, and a flag. */
public interface ActionCallback {
    void onAction(byte type, String value, boolean flag);

    /** Voice-call events (joined, left, muted ...) for a participant; the table screen overrides it. */
    default void onAudioCallEvent(byte type, String userId, boolean muted) {
    }
}
