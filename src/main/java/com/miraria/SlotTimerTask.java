/*
 * Per-seat timer-thread task. Each run, unless the screen is finishing, posts a SlotTickRunnable,
 * counts the run for its slot, then posts a SlotResetRunnable.
 */
package com.miraria;

import java.util.TimerTask;

class SlotTimerTask extends TimerTask {
    final Table_Screen screen;
    final int slotIndex;

    SlotTimerTask(Table_Screen screen, int slotIndex) {
        this.screen = screen;
        this.slotIndex = slotIndex;
    }

    public void run() {
        if (!this.screen.isFinishing()) {
            this.screen.runOnUiThread(new SlotTickRunnable(this));

            screen.tickCounts[slotIndex]++;
            // Every tenth run lowers the slot's counter by one: the tick count going from 9 to 10
            // resets it to 0 and takes the counter from 16 to 15.
            if (screen.tickCounts[slotIndex] == 10) {
                screen.tickCounts[slotIndex] = 0;
                screen.seatBetAmounts[slotIndex]--;
            }

            try {
                // Posted after the tick runnable and the count update, so on the UI thread the
                // reset check always follows that run's tick.
                this.screen.runOnUiThread(new SlotResetRunnable(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
