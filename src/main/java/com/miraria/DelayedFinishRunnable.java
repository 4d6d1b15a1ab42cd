/*
 * Posted 200 ms after a slot times out. Unless the screen is finishing, it resets the turn and
 * then redraws the turn views.
 */
package com.miraria;

class DelayedFinishRunnable implements Runnable {
    final SlotResetRunnable reset;

    DelayedFinishRunnable(SlotResetRunnable reset) {
        this.reset = reset;
    }

    public void run() {
        if (!this.reset.timer.screen.isFinishing()) {
            Table_Screen.resetTurn(this.reset.timer.screen);
            Table_Screen.updateTurnViews(this.reset.timer.screen);
        }
    }
}
