package callbacks;

/** Voice-call timers and stream states, reported to the table screen. */
public interface TimerListener {
    default void onTimerFinished(int index, String userId, long totalTime) {
    }

    default void onTimerTick(int index, String userId, long remainingTime) {
    }

    default void onStreamStateChanged(int state, String userId, boolean isMic, boolean enabled) {
    }
}
