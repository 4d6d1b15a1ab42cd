/*
 * Extends CountDownTimer with the tick interval equal to the whole delay, so onTick does no work
 * and the finish hands the delay back in a TimerEvent.
 */
package utils;

import android.os.CountDownTimer;

/** Runs the finish listener once the delay has passed. */
public class DelayTimer extends CountDownTimer {
    public interface OnFinishListener {
        void onFinish(TimerEvent event);
    }

    private final long delayMillis;
    private OnFinishListener onFinishListener;

    public DelayTimer(long delayMillis) {
        // For example, a 2000 ms delay fires onFinish about 2 s after start.
        super(delayMillis, delayMillis);
        this.delayMillis = delayMillis;
    }

    public DelayTimer setOnFinishListener(OnFinishListener listener) {
        onFinishListener = listener;
        return this;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // With no listener set, the finish is dropped.
        if (onFinishListener != null) {
            onFinishListener.onFinish(new TimerEvent(delayMillis));
        }
    }
}
