/*
 * Refreshes the table's turn-timer display on the UI thread, once for each CountdownTask tick.
 * With index -1 it only updates the status countdown text. For a real seat it can rebuild a zero
 * pot, may open the action panel for the local seat, advances the shared timer progress and draws
 * that seat's ring, pointer and glow from it, and changes colour and timer sound as the last
 * seconds pass. Each block has its own try/catch, so a failure in one still lets the later blocks
 * run. remainingSeconds and tickCount are only read here; CountdownTask changes them.
 */
package com.miraria;

import helpers.ViewAlphaHelper;
import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;


import utils.Logger2;
import utils.PreferenceManager;

class Table_Screen$CountdownTask$TimerUiUpdate implements Runnable {
    final Table_Screen$CountdownTask countdownTask;

    Table_Screen$CountdownTask$TimerUiUpdate(Table_Screen$CountdownTask countdownTask) {
        this.countdownTask = countdownTask;
    }

    @Override
    public void run() {
        Table_Screen$CountdownTask task = countdownTask;
        Table_Screen tableScreen;
        // Index -1 marks a countdown with no seat. The label is the task's text, then
        // remainingSeconds, a space and the seconds label, so with 7 seconds left it shows text +
        // "7 " + label.
        if (task.index == -1 && (tableScreen = task.tableScreen).remainingSeconds >= 0) {
            tableScreen.statusText.setText(task.text + task.tableScreen.remainingSeconds + " "
                    + task.tableScreen.getResources().getString(R.string.secondsLabel));
        } else if (task.tableScreen.statusText.getTag().equals("")) {
            task.tableScreen.statusText.setVisibility(View.GONE);
            task.tableScreen.statusText.setText("");
        }

        Table_Screen$CountdownTask task1 = countdownTask;
        if (task1.index != -1) {
            try {
                Table_Screen tableScreen1 = task1.tableScreen;
                // The pot is rebuilt only on the tick where potRefreshTicks reaches exactly 20.
                // The stored amount must also be 0 or the pot text must read " 0". The counter
                // then restarts at 0.
                if (++tableScreen1.potRefreshTicks == 20 && (tableScreen1.potAmount == 0L
                        || tableScreen1.potText.getText().equals(" 0"))) {
                    Table_Screen tableScreen2 = task1.tableScreen;
                    tableScreen2.potRefreshTicks = 0;
                    // While the round is active, one boot value is added for each active seat
                    // whose slot flag (column 1) is 1. With three such seats and a boot of 100, a
                    // zero pot becomes 300.
                    if (Table_Screen.isRoundActive(tableScreen2)) {
                        for (int i = 0; i < task1.tableScreen.activeSeats.length(); i++) {
                            Table_Screen tableScreen3 = task1.tableScreen;
                            if (tableScreen3.seatSlots[tableScreen3.seatIndexMap[tableScreen3.activeSeats.getInt(i)]][1] == 1) {
                                Table_Screen tableScreen4 = task1.tableScreen;
                                tableScreen4.potAmount += tableScreen4.app.session.getTableInfo().getBootValue();
                                Logger2.log("TABLE_SCREEN >>> ", "run: 17 " + task1.tableScreen.potAmount);
                            }
                        }
                    }

                    task1.tableScreen.potText.setVisibility(View.VISIBLE);
                    Object[] args = new Object[1];
                    Table_Screen tableScreen3 = task1.tableScreen;
                    TextView timerLabel = tableScreen3.potText;
                    args[0] = tableScreen3.app.formatChips(tableScreen3.potAmount);
                    // The formatted amount gets a leading space, which matches the " 0" text
                    // tested above.
                    timerLabel.setText(String.format(" %s", args));
                    Object[] args1 = new Object[1];
                    Table_Screen tableScreen4 = task1.tableScreen;
                    TextView timerLabel1 = tableScreen4.potText;
                    args1[0] = tableScreen4.app.formatChips(tableScreen4.potAmount);
                    timerLabel1.setText(String.format(" %s", args1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The auto-turn block is skipped for gameModes[4]. That mode instead stops the
                // timer further down for seats whose slot flag is not 1.
                if (!task1.tableScreen.app.session.getTableInfo().getGameMode()
                        .equalsIgnoreCase(task1.tableScreen.app.constants.gameModes[4])) {
                    Table_Screen$CountdownTask task2 = task1;
                    Table_Screen tableScreen5 = task2.tableScreen;
                    // remainingSeconds stays at 15 for ten ticks, so autoTurnShown is set inside
                    // to keep this from running again until something clears it. It also needs the
                    // local seat, an INVISIBLE action panel and all three auto checkboxes
                    // unticked.
                    if (tableScreen5.remainingSeconds == 15 && !tableScreen5.autoTurnShown && tableScreen5.isMySeat(task2.index)
                            && task1.tableScreen.actionPanel.getVisibility() == View.INVISIBLE
                            && !task1.tableScreen.autoPackCheck.isChecked() && !task1.tableScreen.autoSeeCheck.isChecked()
                            && !task1.tableScreen.autoChaalCheck.isChecked()) {
                        Table_Screen tableScreen6 = task1.tableScreen;
                        // The panel is only opened when actions are not locked and the overlay is
                        // not visible.
                        if (!tableScreen6.actionLocked && tableScreen6.overlayView.getVisibility() != View.VISIBLE) {
                            Table_Screen tableScreen7 = task1.tableScreen;
                            tableScreen7.autoTurnShown = true;
                            tableScreen7.isMyTurn = true;
                            // turnActionCount is reset and the panel is made fully opaque. See
                            // starts disabled and the other buttons start enabled, before
                            // showActionPanel runs.
                            tableScreen7.turnActionCount = 0;
                            ViewAlphaHelper.setAlpha(tableScreen7.actionPanel, 1.0F);
                            task1.tableScreen.seeButton.setEnabled(false);
                            task1.tableScreen.sideShowButton.setEnabled(true);
                            task1.tableScreen.actionPanel.setEnabled(true);
                            task1.tableScreen.packButton.setEnabled(true);
                            task1.tableScreen.chaalButton.setEnabled(true);
                            task1.tableScreen.plusButton.setEnabled(true);
                            Table_Screen tableScreen8 = task1.tableScreen;
                            Table_Screen.showActionPanel(tableScreen8, tableScreen8.actionPanel, true, false, 8);
                            // Except with variant code 1, see and side-show are disabled once the
                            // chaal count reaches the table's chaal limit. This happens after
                            // showActionPanel and before updateActionButtons.
                            if (task1.tableScreen.app.session.getTableInfo().getVariantCode() != 1
                                    && Table_Screen.getChaalCount(task1.tableScreen)
                                    >= task1.tableScreen.app.session.getTableInfo().getChaalLimit()) {
                                task1.tableScreen.seeButton.setEnabled(false);
                                task1.tableScreen.sideShowButton.setEnabled(false);
                            }

                            task1.tableScreen.updateActionButtons();
                            // The 500 ms vibration only happens when the vibration preference is
                            // on.
                            if (PreferenceManager.isVibrationEnabled()) {
                                ((Vibrator) task1.tableScreen.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500L);
                            }

                            // Chaal and plus are enabled again last, so these two end up enabled
                            // whatever updateActionButtons set.
                            task1.tableScreen.chaalButton.setEnabled(true);
                            task1.tableScreen.plusButton.setEnabled(true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Table_Screen.refreshTimer(task1.tableScreen);
            Table_Screen tableScreen9 = task1.tableScreen;
            // Progress grows by getTimerStep on each tick. The new value drives the seat's
            // progress value and, through getProgressRotation, the pointer angle below.
            Table_Screen.setTimerProgress(tableScreen9, Table_Screen.getTimerProgress(tableScreen9) + Table_Screen.getTimerStep(task1.tableScreen));
            try {
                Table_Screen$CountdownTask task3 = task1;
                Table_Screen tableScreen10 = task3.tableScreen;
                // Every per-seat view is found as seatSlots[seatIndexMap[index]][0]. An index
                // outside these arrays throws, and the catch then skips the rest of this block,
                // including the my-turn callback.
                tableScreen10.timerContainers[tableScreen10.seatSlots[tableScreen10.seatIndexMap[task3.index]][0]].setVisibility(View.VISIBLE);
                Table_Screen$CountdownTask task4 = task1;
                Table_Screen tableScreen11 = task4.tableScreen;
                tableScreen11.timerProgressViews[tableScreen11.seatSlots[tableScreen11.seatIndexMap[task4.index]][0]].setVisibility(View.VISIBLE);
                Table_Screen$CountdownTask task5 = task1;
                Table_Screen tableScreen12 = task5.tableScreen;
                tableScreen12.timerProgressViews[tableScreen12.seatSlots[tableScreen12.seatIndexMap[task5.index]][0]].setValue(Table_Screen.getTimerProgress(tableScreen12));
                Table_Screen$CountdownTask task6 = task1;
                Table_Screen tableScreen13 = task6.tableScreen;
                tableScreen13.timerGlowViews[tableScreen13.seatSlots[tableScreen13.seatIndexMap[task6.index]][0]].setVisibility(View.VISIBLE);
                Table_Screen$CountdownTask task7 = task1;
                Table_Screen tableScreen14 = task7.tableScreen;
                tableScreen14.timerPointers[tableScreen14.seatSlots[tableScreen14.seatIndexMap[task7.index]][0]].setVisibility(View.VISIBLE);
                Table_Screen$CountdownTask task8 = task1;
                Table_Screen tableScreen15 = task8.tableScreen;
                tableScreen15.timerPointers[tableScreen15.seatSlots[tableScreen15.seatIndexMap[task8.index]][0]]
                        .setRotation(Table_Screen.getProgressRotation(tableScreen15, Table_Screen.getTimerProgress(tableScreen15)));
                Table_Screen$CountdownTask task9 = task1;
                Table_Screen tableScreen16 = task9.tableScreen;
                // The glow is started through a posted CardFlipRunnable only while the view has no
                // animation, so it is not restarted on every tick.
                if (tableScreen16.timerGlowViews[tableScreen16.seatSlots[tableScreen16.seatIndexMap[task9.index]][0]].getAnimation() == null) {
                    Table_Screen$CountdownTask task10 = task1;
                    Table_Screen tableScreen17 = task10.tableScreen;
                    tableScreen17.timerGlowViews[tableScreen17.seatSlots[tableScreen17.seatIndexMap[task10.index]][0]]
                            .post(new Table_Screen$CountdownTask$TimerUiUpdate$CardFlipRunnable(this));
                }

                Table_Screen$CountdownTask task11 = task1;
                // onMyTurnTick fires on every tick of the local seat's turn, when a listener is
                // set.
                if (task11.tableScreen.isMySeat(task11.index)
                        && task1.tableScreen.turnListener != null) {
                    task1.tableScreen.turnListener.onMyTurnTick();
                }

                // In gameModes[4], for a seat whose slot flag is not 1, this clears the glow and
                // pointer animations and hides both views. It then cancels turnTimer, which stops
                // further CountdownTask runs on that timer.
                if (task1.tableScreen.app.session.getTableInfo().getGameMode()
                        .equalsIgnoreCase(task1.tableScreen.app.constants.gameModes[4])) {
                    Table_Screen$CountdownTask task12 = task1;
                    Table_Screen tableScreen18 = task12.tableScreen;
                    int[] slot = tableScreen18.seatSlots[tableScreen18.seatIndexMap[task12.index]];
                    if (slot[1] != 1) {
                        try {
                            if (tableScreen18.timerGlowViews[slot[0]].getAnimation() != null) {
                                Table_Screen$CountdownTask task13 = task1;
                                Table_Screen tableScreen19 = task13.tableScreen;
                                tableScreen19.timerGlowViews[tableScreen19.seatSlots[tableScreen19.seatIndexMap[task13.index]][0]].clearAnimation();
                            }

                            Table_Screen$CountdownTask task13 = task1;
                            Table_Screen tableScreen19 = task13.tableScreen;
                            if (tableScreen19.timerPointers[tableScreen19.seatSlots[tableScreen19.seatIndexMap[task13.index]][0]].getAnimation() != null) {
                                Table_Screen$CountdownTask task14 = task1;
                                Table_Screen tableScreen20 = task14.tableScreen;
                                tableScreen20.timerPointers[tableScreen20.seatSlots[tableScreen20.seatIndexMap[task14.index]][0]].clearAnimation();
                            }

                            Table_Screen$CountdownTask task14 = task1;
                            Table_Screen tableScreen20 = task14.tableScreen;
                            tableScreen20.timerGlowViews[tableScreen20.seatSlots[tableScreen20.seatIndexMap[task14.index]][0]].setVisibility(View.INVISIBLE);
                            Table_Screen$CountdownTask task15 = task1;
                            Table_Screen tableScreen21 = task15.tableScreen;
                            tableScreen21.timerPointers[tableScreen21.seatSlots[tableScreen21.seatIndexMap[task15.index]][0]].setVisibility(View.GONE);
                            Timer timer = task1.tableScreen.turnTimer;
                            if (timer != null) {
                                timer.cancel();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Table_Screen$CountdownTask task16 = task1;
            Table_Screen tableScreen22 = task16.tableScreen;
            int remaining = tableScreen22.remainingSeconds;
            // The last seconds are handled in stages. At 2 or fewer, showTimerWarning(false) is
            // called. At 3 to 5, the progress colour changes and the local seat may start the
            // timer sound. Above 5, the sound is stopped and the other colour is set.
            if (remaining <= 2) {
                Table_Screen.showTimerWarning(tableScreen22, false);
            } else if (remaining <= 5) {
                try {
                    tableScreen22.timerProgressViews[tableScreen22.seatSlots[tableScreen22.seatIndexMap[task16.index]][0]]
                            .setForegroundColor(Color.parseColor("#90da0606"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Table_Screen$CountdownTask task17 = task1;
                    int i = task17.index;
                    Table_Screen tableScreen23 = task17.tableScreen;
                    // The isPlaying check keeps the sound from restarting on each of the ten ticks
                    // in a second. The sound needs at least 1 second left, and errors here are
                    // ignored.
                    if (i == tableScreen23.mySeatIndex
                            && !Table_Screen.getSoundManager(tableScreen23).mediaPlayer.isPlaying()
                            && task1.tableScreen.remainingSeconds >= 1) {
                        Table_Screen.getSoundManager(task1.tableScreen).playTimerSound();
                    }
                } catch (Exception e) {
                }
            } else {
                try {
                    // Stopping only while the sound plays means seconds above 5 do nothing once it
                    // is off; failures are ignored.
                    if (Table_Screen.getSoundManager(tableScreen22).mediaPlayer != null
                            && Table_Screen.getSoundManager(task1.tableScreen).mediaPlayer.isPlaying()) {
                        Table_Screen.getSoundManager(task1.tableScreen).stopTimerSound();
                    }
                } catch (Exception e) {
                }

                try {
                    Table_Screen$CountdownTask task17 = task1;
                    Table_Screen tableScreen23 = task17.tableScreen;
                    tableScreen23.timerProgressViews[tableScreen23.seatSlots[tableScreen23.seatIndexMap[task17.index]][0]]
                            .setForegroundColor(Color.parseColor("#cc44e34c"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
