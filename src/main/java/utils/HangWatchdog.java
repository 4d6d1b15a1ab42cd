package utils;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

/**
 * Posts a tick to the main looper, sleeps timeoutMs, and reports a hang if the main thread has not
 * run the tick by then.
 */
public class HangWatchdog extends Thread {

    /**
     * Functional interface for handling ANR errors.
     */
    public interface ErrorCallback {
        void onError(AppNotRespondingError error);
    }

    /**
     * Functional interface for handling thread interruptions.
     */
    public interface InterruptCallback {
        void onInterrupted(InterruptedException error);
    }

    /**
     * Default: rethrow on the watchdog thread, ending it with an uncaught error.
     */
    private static final ErrorCallback throwingHandler = error -> {
        throw error;
    };

    private static final InterruptCallback interruptLogger =
            error -> Logger2.log(Logger2.tag, "Interrupted: " + error.getMessage());

    private final long timeoutMs;
    private ErrorCallback errorCallback = throwingHandler;
    private InterruptCallback interruptCallback = interruptLogger;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String tag = "";
    private boolean includeStack = false;
    private boolean ignoreDebugger = false;
    private volatile int tick = 0;

    /**
     * @param timeoutMs Time in milliseconds to wait for the main thread before
     *                  flagging it as not responding.
     */
    public HangWatchdog(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /**
     * Runs only on the main thread. Volatile makes the write visible to the watchdog thread.
     */
    private final Runnable tickRunnable = () -> tick = (tick + 1) % Integer.MAX_VALUE;

    /**
     * Sets a custom callback for handling ANR errors. This callback is
     * invoked on the watchdog thread, not the main thread.
     */
    public HangWatchdog setErrorCallback(ErrorCallback callback) {
        // Null restores the rethrowing default.
        errorCallback = (callback != null) ? callback : throwingHandler;
        return this;
    }

    @Override
    public void run() {
        setName("|Hacked-Watcher|");
        setPriority(Thread.MAX_PRIORITY);

        while (!isInterrupted()) {
            int savedTick = tick;
            mainHandler.post(tickRunnable);
            try {
                Thread.sleep(timeoutMs);
            } catch (InterruptedException e) {
                // An interrupt during the sleep ends the thread after the callback.
                interruptCallback.onInterrupted(e);
                return;
            }

            // If the main thread hasn't incremented the tick, it's stuck
            if ((tick == savedTick) && (ignoreDebugger || !Debug.isDebuggerConnected())) {
                // A null tag selects the main-thread-only report.
                AppNotRespondingError error =
                        (tag != null)
                                ? AppNotRespondingError.buildAnrWithThreads(tag, includeStack)
                                : AppNotRespondingError.buildMainThreadAnr();
                errorCallback.onError(error);
                // At most one report per run; the thread stops after the first hang.
                return;
            }
        }
    }
}
