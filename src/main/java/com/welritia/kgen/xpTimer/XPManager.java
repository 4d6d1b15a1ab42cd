/*
 * A main-thread singleton timer that turns whole elapsed seconds into XP and shows it as "XP: n"
 * in a centred TextView it creates lazily. startTimer backdates startTime by the stored elapsed
 * time, so pause followed by resume keeps counting from where it stopped. stopTimer clears every
 * counter and refreshes the label. All ticks run on the main-looper handler, the same thread that
 * owns the view.
 */
package com.welritia.kgen.xpTimer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class XPManager {
    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static XPManager instance;
    private TextView xpTextView;
    private boolean isRunning = false;
    private long startTime = 0;
    /**
     * Kept across a pause so that resuming continues the count rather than restarting it.
     */
    private long elapsedTime = 0;
    private long xpPoints = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timerRunnable;

    // Private constructor to prevent instantiation
    private XPManager() {
    }

    // Singleton instance getter
    public static XPManager getInstance() {
        if (instance == null) {
            instance = new XPManager();
        }
        return instance;
    }

    // Method to update UI
    private void updateUI() {
        if (xpTextView != null) {
            xpTextView.setText("XP: " + xpPoints);
        }
    }

    public long getXpPoints(){
        return xpPoints;
    }

    public void initUI(Context context, ViewGroup containerLayout) {
        if (containerLayout == null) {
            throw new IllegalArgumentException("Container ViewGroup cannot be null");
        }

        // The view is built once and reused across initUI calls, keeping the context from the
        // first call.
        if (xpTextView == null) {
            xpTextView = new TextView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.CENTER;
            xpTextView.setLayoutParams(params);
            xpTextView.setTextSize(20);
            xpTextView.setTextColor(context.getResources().getColor(android.R.color.black));
            xpTextView.setText("XP: 0");
        }

        // The view is added to this container. If it is still attached elsewhere, it is first
        // removed from that container.
        if (xpTextView.getParent() != containerLayout) {
            if (xpTextView.getParent() instanceof ViewGroup) {
                ((ViewGroup) xpTextView.getParent()).removeView(xpTextView);
            }
            containerLayout.addView(xpTextView);
        }
    }

    public void pauseTimer() {
        if (!isRunning) {
            return;
        }

        isRunning = false;
        handler.removeCallbacks(timerRunnable);
        // Stores progress so the next startTimer can backdate startTime.
        elapsedTime = System.currentTimeMillis() - startTime;
    }

    public void resumeTimer() {
        if (isRunning) {
            return;
        }

        // Delegates to startTimer, which already honours the stored elapsed time.
        startTimer();
    }

    public void startTimer() {
        if (isRunning) {
            return;
        }

        isRunning = true;
        // For example, after pausing at 7500 ms, resuming at time T sets startTime to T-7500, so
        // the first tick shows 7.
        startTime = System.currentTimeMillis() - elapsedTime;

        // A fresh runnable is made on each start. Pause and stop remove the previous one before
        // isRunning allows this.
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Guards against a tick that was already dequeued when the timer paused or
                // stopped.
                if (!isRunning) {
                    return;
                }

                elapsedTime = System.currentTimeMillis() - startTime;
                // Integer division floors the value, so 2999 ms yields 2 XP.
                xpPoints = elapsedTime / 1000;
                updateUI();

                handler.postDelayed(this, 1000);
            }
        };

        handler.post(timerRunnable);
    }

    public void stopTimer() {
        // Works whether the timer is running or paused, resetting the display to 0.
        isRunning = false;
        handler.removeCallbacks(timerRunnable);
        startTime = 0;
        elapsedTime = 0;
        xpPoints = 0;
        updateUI();
    }

}
