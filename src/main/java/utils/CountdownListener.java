package utils;

/**
 * Receives the offer countdown's ticks and its end.
 */
public interface CountdownListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
