/*
 * Runs on the UI thread after TimerUiUpdate posts it to the current seat's glow view. If the round
 * is still on and the table is not closing, it resets that view's background and starts the
 * screen's shared glow animation on it.
 */
package com.miraria;

class Table_Screen$CountdownTask$TimerUiUpdate$CardFlipRunnable implements Runnable {
    final Table_Screen$CountdownTask$TimerUiUpdate timerUiUpdate;

    Table_Screen$CountdownTask$TimerUiUpdate$CardFlipRunnable(Table_Screen$CountdownTask$TimerUiUpdate timerUiUpdate) {
        this.timerUiUpdate = timerUiUpdate;
    }

    @Override
    public void run() {
        if (!Table_Screen.isRoundOver(timerUiUpdate.countdownTask.tableScreen)
                && !Table_Screen.isTableClosing(timerUiUpdate.countdownTask.tableScreen)) {
            Table_Screen$CountdownTask task = timerUiUpdate.countdownTask;
            Table_Screen tableScreen = task.tableScreen;
            // The seat index goes through seatIndexMap to a slot, and column 0 of that slot
            // selects the glow view.
            tableScreen.timerGlowViews[tableScreen.seatSlots[tableScreen.seatIndexMap[task.index]][0]].setBackgroundResource(R.drawable.timerGlow);
            Table_Screen$CountdownTask task1 = timerUiUpdate.countdownTask;
            Table_Screen tableScreen1 = task1.tableScreen;
            tableScreen1.timerGlowViews[tableScreen1.seatSlots[tableScreen1.seatIndexMap[task1.index]][0]].startAnimation(tableScreen1.timerGlowAnimation);
        }
    }
}
