/*
 * Runs on the UI thread after every SlotTimerTask run and acts only once a slot's counter in
 * seatBetAmounts is no longer positive. It then locks the local player's controls if the slot is
 * theirs, clamps the counter, resets the slot's tick count and progress, and cancels its timer. It
 * also stops the tick sound and schedules DelayedFinishRunnable to reset the turn 200 ms later. A
 * counter that had dropped below zero also clears the message and status texts.
 */
package com.miraria;

import android.os.Handler;
import android.view.View;

import helpers.ViewAlphaHelper;

class SlotResetRunnable implements Runnable {
    final SlotTimerTask timer;

    SlotResetRunnable(SlotTimerTask timer) {
        this.timer = timer;
    }

    public void run() {
        try {
            // The first read of seatBetAmounts[-1] when slotIndex is -1 throws and
            // lands in the outer catch.
            boolean wasNegative = timer.screen.seatBetAmounts[timer.slotIndex] < 0;
            // For any valid slot this reduces to counter <= 0, so a counter of 0 or -1 both enter.
            if ((timer.screen.seatBetAmounts[timer.slotIndex] < 0)
                    || ((timer.slotIndex != -1) && (timer.screen.seatBetAmounts[timer.slotIndex] <= 0))) {
                // Only for the local player's seat: dim the action panel to half alpha, disable
                // every action button, hide the panel and hint, and close any open action dialog.
                if (timer.slotIndex == timer.screen.mySeatIndex) {
                    ViewAlphaHelper.setAlpha(
                            this.timer.screen.actionPanel, 0.5f);

                    this.timer.screen.raiseButton.setEnabled(false);
                    this.timer.screen.betUpButton.setEnabled(false);

                    this.timer.screen.actionPanel.setEnabled(false);
                    this.timer.screen.packButton.setEnabled(false);
                    this.timer.screen.chaalButton.setEnabled(false);
                    this.timer.screen.showButton.setEnabled(false);

                    this.timer.screen.actionPanel.setVisibility(View.INVISIBLE);
                    this.timer.screen.actionHint.setVisibility(View.INVISIBLE);

                    if ((this.timer.screen.actionDialog != null) && (this.timer.screen.actionDialog.isShowing())) {
                        this.timer.screen.actionDialog.dismiss();
                    }
                }
                // Clamp to zero and restart the slot's sub-count, with progress back at 30000, the
                // value SlotTickRunnable advances from.
                timer.screen.seatBetAmounts[this.timer.slotIndex] = 0;

                timer.screen.tickCounts[timer.slotIndex] = 0;
                timer.screen.progressValues[timer.slotIndex] = 30000.0f;

                // Cancelling the slot's timer stops further SlotTimerTask runs, so this reset is
                // not repeated each tick.
                timer.screen.seatTimers[timer.slotIndex].cancel();

                // This Handler is created on the UI thread, so it posts to the main looper and the
                // delayed reset runs there too.
                Handler mHandler = new Handler();

                mHandler.postDelayed(new DelayedFinishRunnable(this), 200L);

                try {
                    if ((Table_Screen.getSoundManager(timer.screen).mediaPlayer != null) &&
                            (Table_Screen.getSoundManager(timer.screen).mediaPlayer.isPlaying())) {
                        Table_Screen.getSoundManager(timer.screen).stopTimerTick();
                    }
                } catch (Exception e) {
                    // A failed first attempt to stop the sound is retried once. A second failure
                    // goes to app.logError instead of being printed.
                    try {
                        if ((Table_Screen.getSoundManager(timer.screen).mediaPlayer != null) &&
                                (Table_Screen.getSoundManager(timer.screen).mediaPlayer.isPlaying())) {
                            Table_Screen.getSoundManager(timer.screen).stopTimerTick();
                        }
                    } catch (Exception e1) {
                        this.timer.screen.app.logError(e1);
                    }
                }
            }
            // wasNegative was read before the clamp: a counter of -1 clears the texts, while an
            // exact 0 leaves them.
            if (wasNegative) {
                this.timer.screen.messageText.setVisibility(View.GONE);
                this.timer.screen.statusText.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
