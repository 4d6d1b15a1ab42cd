/*
 * Timer-thread task for the table countdown. Each run, unless the screen is finishing, posts a
 * CountdownTickRunnable and counts the run.
 */
package com.miraria;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    final Table_Screen screen;
    final String text;
    final int slotIndex;

    CountdownTimerTask(Table_Screen screen, String text, int slotIndex) {
        this.screen = screen;
        this.text = text;
        this.slotIndex = slotIndex;
    }

    public void run() {
        if (!this.screen.isFinishing()) {
            this.screen.runOnUiThread(new CountdownTickRunnable(this));
            screen.countdownTicks++;
            // Every tenth run lowers countdownSeconds by one: countdownTicks going from 9 to 10
            // resets it to 0 and takes the seconds from 8 to 7.
            if (screen.countdownTicks == 10) {
                screen.countdownTicks = 0;
                screen.countdownSeconds--;
            }
        }
    }
}
