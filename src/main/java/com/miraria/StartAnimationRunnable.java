/*
 * Posted from SlotTickRunnable to start a seat's glow animation on its timerGlows view.
 */
package com.miraria;

import android.widget.ImageView;

class StartAnimationRunnable implements Runnable {
    final SlotTickRunnable tick;

    StartAnimationRunnable(SlotTickRunnable tick) {
        this.tick = tick;
    }

    public void run() {
        SlotTimerTask timer = tick.timer;
        Table_Screen screen = timer.screen;
        ImageView[] views = screen.timerGlows;

        // Uses the same slot-to-view mapping as SlotTickRunnable, so the glow view and its
        // animation share one index.
        int viewIndex = screen.seatSlots[screen.seatOrder[timer.slotIndex]][0];

        views[viewIndex].startAnimation(screen.glowAnimations[viewIndex]);
    }
}
