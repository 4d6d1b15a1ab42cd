/*
 * Runs on the UI thread once per SlotTimerTask run and drives one seat's turn-timer display. First
 * it hides a transient status text. For a real slot it then counts seatScores, topping up an empty
 * pot with boot amounts when that score hits 20. When the counter reaches 15 it may open the local
 * player's action panel. It then advances the progress ring and pointer, starts the glow animation
 * and notifies turnListener. Finally it colours the ring and starts or stops the tick sound
 * depending on whether five or fewer units remain. Most stages have their own catch, so one
 * failure does not skip the rest.
 */
package com.miraria;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;

import helpers.ViewAlphaHelper;

import utils.PreferenceManager;

class SlotTickRunnable implements Runnable {
    final SlotTimerTask timer;

    SlotTickRunnable(SlotTimerTask timer) {
        this.timer = timer;
    }

    public void run() {
        // A status text tagged with the empty string is treated as transient and is hidden and
        // cleared on every tick.
        if (this.timer.screen.statusText.getTag().equals("")) {
            this.timer.screen.statusText.setVisibility(View.GONE);
            this.timer.screen.statusText.setText("");
        }
        try {
            int slot = timer.slotIndex;

            // Slot -1 is skipped; only the status-text step above runs for it.
            if (slot == -1) {
                return;
            }

            try {
                Table_Screen screen = this.timer.screen;
                // seatScores is reset only inside the pot branch. With a non-empty pot it passes
                // 20, and the branch does not fire again.
                screen.seatScores[slot]++;

                if (screen.seatScores[slot] == 20) {
                    // The pot counts as empty if the amount is 0 or its text still reads " 0".
                    if ((screen.potAmount == 0L) || (screen.potText.getText().equals(" 0"))) {
                        this.timer.screen.seatScores[timer.slotIndex] = 0;

                        for (int i = 0; i < this.timer.screen.activeSeats.length(); i++) {
                            Table_Screen screen1 = this.timer.screen;
                            // Column 1 of the seat's seatSlots row marks a boot contributor. For
                            // example, three marked seats with a boot of 10 take the pot from 0 to
                            // 30.
                            if (screen1.seatSlots[screen1.seatOrder[screen1.activeSeats.getInt(i)]][1] == 1) {
                                timer.screen.potAmount += timer.screen.app.session.getTable()
                                        .getBootAmount();
                            }
                        }

                        this.timer.screen.potText.setVisibility(View.VISIBLE);
                        // The leading space matches the " 0" form checked above.
                        this.timer.screen.potText.setText(String.format(" %s",
                                this.timer.screen.app.formatChips(this.timer.screen.potAmount)));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The turn alert is skipped entirely for the table type at tableTypes[4].
                if (!this.timer.screen.app.session.getTable().getTableType().equalsIgnoreCase(
                        this.timer.screen.app.keys.tableTypes[4])) {
                    Table_Screen screen2 = this.timer.screen;
                    // The counter stays at 15 for ten ticks; turnAlertShown makes the alert fire
                    // on only the first of them.
                    if ((screen2.seatBetAmounts[slot] == 15) && (!screen2.turnAlertShown)) {
                        if (screen2.isOwnSeat(slot)) {
                            // Shown only if the panel is not already up, no auto pack, see or
                            // chaal box is ticked, no action is pending and the overlay is hidden.
                            if ((this.timer.screen.actionPanel.getVisibility() == View.INVISIBLE)
                                    && (!this.timer.screen.autoPackCheck.isChecked())
                                    && (!this.timer.screen.autoSeeCheck.isChecked())
                                    && (!this.timer.screen.autoChaalCheck.isChecked())) {
                                Table_Screen screen3 = this.timer.screen;

                                if (!screen3.actionPending) {
                                    if (screen3.overlayView.getVisibility() != View.VISIBLE) {
                                        this.timer.screen.turnAlertShown = true;

                                        this.timer.screen.isMyTurn = true;

                                        this.timer.screen.turnActionCount = 0;

                                        // Restores full opacity after the 0.5 dim that
                                        // SlotResetRunnable sets when a turn times out.
                                        ViewAlphaHelper.setAlpha(this.timer.screen.actionPanel, 1f);

                                        this.timer.screen.raiseButton.setEnabled(false);
                                        this.timer.screen.betUpButton.setEnabled(false);
                                        this.timer.screen.betUpButton.setEnabled(true);

                                        this.timer.screen.actionPanel.setEnabled(true);
                                        this.timer.screen.packButton.setEnabled(true);
                                        this.timer.screen.chaalButton.setEnabled(true);
                                        this.timer.screen.showButton.setEnabled(true);

                                        Table_Screen.showActionPanel(timer.screen, this.timer.screen.actionPanel, true, false,
                                                10);

                                        // Outside limit mode 1, reaching the table's maximum
                                        // blinds turns raising off. For example, getBlindCount 4
                                        // with getMaxBlinds 4 leaves raise and bet-up disabled.
                                        if (this.timer.screen.app.session.getTable().getLimitMode() != 1) {
                                            if (Table_Screen.getBlindCount(this.timer.screen) >= this.timer.screen.app.session
                                                    .getTable().getMaxBlinds()) {
                                                this.timer.screen.raiseButton.setEnabled(false);
                                                this.timer.screen.betUpButton.setEnabled(false);
                                            }
                                        }

                                        timer.screen.onTurnStarted();

                                        if (PreferenceManager.isVibrationEnabled()) {
                                            Vibrator v = (Vibrator) this.timer.screen.getSystemService(Context.VIBRATOR_SERVICE);
                                            v.vibrate(500);
                                        }
                                        // Chaal and show are enabled again after onTurnStarted, so
                                        // they end enabled whatever that call changed.
                                        this.timer.screen.chaalButton.setEnabled(true);
                                        this.timer.screen.showButton.setEnabled(true);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Table_Screen screen4 = this.timer.screen;
            // Progress moves by the slot's step each tick. The same value sets the ring and,
            // through progressToRotation, the pointer angle.
            screen4.progressValues[slot] += screen4.progressSteps[slot];
            try {
            // Slot numbers map to view indexes through seatSlots[seatOrder[slot]][0]; slot and
            // timer.slotIndex hold the same value here.
            this.timer.screen.cardIcons[this.timer.screen.seatSlots[this.timer.screen.seatOrder[slot]][0]]
                    .setVisibility(View.VISIBLE);
            this.timer.screen.turnProgress[this.timer.screen.seatSlots[this.timer.screen.seatOrder[this.timer.slotIndex]][0]]
                    .setVisibility(View.VISIBLE);
            this.timer.screen.turnProgress[this.timer.screen.seatSlots[this.timer.screen.seatOrder[slot]][0]]
                    .setValue(this.timer.screen.progressValues[slot]);
            this.timer.screen.cardImages7[this.timer.screen.seatSlots[this.timer.screen.seatOrder[this.timer.slotIndex]][0]]
                    .setVisibility(View.VISIBLE);
            this.timer.screen.actionIconImages[this.timer.screen.seatSlots[this.timer.screen.seatOrder[this.timer.slotIndex]][0]]
                    .setVisibility(View.VISIBLE);
            this.timer.screen.actionIconImages[this.timer.screen.seatSlots[this.timer.screen.seatOrder[slot]][0]]
                    .setRotation(Table_Screen.progressToRotation(this.timer.screen, this.timer.screen.progressValues[slot]));
            // StartAnimationRunnable is posted only while the cardImages7 view at that index has
            // no animation attached.
            if (this.timer.screen.cardImages7[this.timer.screen.seatSlots[this.timer.screen.seatOrder[this.timer.slotIndex]][0]]
                    .getAnimation() == null) {
                this.timer.screen.cardImages7[this.timer.screen.seatSlots[this.timer.screen.seatOrder[this.timer.slotIndex]][0]]
                        .post(new StartAnimationRunnable(this));
            }

            // turnListener is notified of ticks only for the local player's own seat.
            if (this.timer.screen.isOwnSeat(this.timer.slotIndex)) {
                if (timer.screen.turnListener != null) {
                    timer.screen.turnListener.onTick();
                }
            }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Last five seconds: red ring and ticking sound; otherwise green ring and no sound
            if (timer.screen.seatBetAmounts[slot] <= 5) {
                try {
                    this.timer.screen.turnProgress[this.timer.screen.seatSlots[this.timer.screen.seatOrder[slot]][0]]
                            .setForegroundColor(Color.parseColor("#90da0606"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Table_Screen screen5 = this.timer.screen;
                    // The tick sound starts only for the local seat, only when it is not already
                    // playing, and only with at least one unit left, so it stays off at zero.
                    // Errors here are dropped without a trace.
                    if ((slot == screen5.mySeatIndex) && (!Table_Screen.getSoundManager(screen5).mediaPlayer.isPlaying())
                            && (this.timer.screen.seatBetAmounts[this.timer.slotIndex] >= 1)) {
                        Table_Screen.getSoundManager(this.timer.screen).playTimerTick();
                    }
                } catch (Exception e) {
                }
            } else {
                // With more than five units left, stop any tick sound still playing and restore
                // the other ring colour.
                try {
                    if ((Table_Screen.getSoundManager(timer.screen).mediaPlayer != null) &&
                            (Table_Screen.getSoundManager(timer.screen).mediaPlayer.isPlaying())) {
                        Table_Screen.getSoundManager(timer.screen).stopTimerTick();
                    }
                } catch (Exception e) {
                }
                try {
                    this.timer.screen.turnProgress[this.timer.screen.seatSlots[this.timer.screen.seatOrder[slot]][0]]
                            .setForegroundColor(Color.parseColor("#cc44e34c"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
