package utils;

import android.os.Handler;

/**
 * The shared game timers: a repeating timer and a delay timer, each a handler with the runnable
 * posted on it, so a screen can cancel them when it closes.
 */
public class TimerManager {
    public Handler handler;
    public Runnable runnable;
    public Handler delayHandler;
    public Runnable delayRunnable;
}
