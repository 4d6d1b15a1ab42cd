package utils;

/** What a DelayTimer hands its finish listener. */
public class TimerEvent {
    public final long delayMillis;

    public TimerEvent(long delayMillis) {
        this.delayMillis = delayMillis;
    }
}
