/*
 * Waits 150 ms, then waits until the GifDrawable stops running. Only then does it call
 * continueAfterAnimation with the listener's screen, first and second values.
 */
package com.miraria;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import android.os.SystemClock;


class WaitThenRunRunnable implements Runnable {
    final Table_Screen$DrawableLoadListener listener;
    final GifDrawable worker;

    WaitThenRunRunnable(Table_Screen$DrawableLoadListener listener, GifDrawable worker) {
        this.listener = listener;
        this.worker = worker;
    }

    public void run() {
        try {
            SystemClock.sleep(150);
        } catch (Exception e2) {
        }
        // The empty body polls isRunning, so the call below runs only after it returns false.
        while (worker.isRunning()) {
        }
        Table_Screen.continueAfterAnimation(listener.screen, listener.first, listener.second);
    }
}
