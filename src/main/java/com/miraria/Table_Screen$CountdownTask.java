/*
 * A TimerTask for one countdown on Table_Screen: index is the seat being timed, or -1 for a
 * seat-less status countdown whose label starts with text. Each run on the timer thread posts a
 * TimerUiUpdate, counts a tick, and posts handleCountdownTick, which ends the turn when time is
 * up. Nothing runs once the activity is finishing.
 */
package com.miraria;

import helpers.ViewAlphaHelper;
import android.app.Dialog;
import android.view.View;

import java.util.TimerTask;


class Table_Screen$CountdownTask extends TimerTask {
 final Table_Screen tableScreen;
 final int index;
 final String text;

 Table_Screen$CountdownTask(Table_Screen tableScreen, int index, String text) {
  this.tableScreen = tableScreen;
  this.index = index;
  this.text = text;
 }

 /**
  * A seat task expires at 0 seconds, but the -1 task only expires below 0. So at 0 with index 3
  * the turn ends, while a status countdown still shows 0 for one more second.
  */
 private void handleCountdownTick(int index) {
  try {
   Table_Screen tableScreen = this.tableScreen;
   int remaining = tableScreen.remainingSeconds;
   if (remaining < 0 || index != -1 && remaining <= 0) {
    // Only the local seat's controls are dimmed to half alpha and disabled, and its open action
    // dialog is dismissed.
    if (index == tableScreen.mySeatIndex) {
     ViewAlphaHelper.setAlpha(tableScreen.actionPanel, 0.5F);
     this.tableScreen.seeButton.setEnabled(false);
     this.tableScreen.sideShowButton.setEnabled(false);
     this.tableScreen.actionPanel.setEnabled(false);
     this.tableScreen.packButton.setEnabled(false);
     this.tableScreen.chaalButton.setEnabled(false);
     this.tableScreen.plusButton.setEnabled(false);
     Dialog dialog = this.tableScreen.actionDialog;
     if (dialog != null && dialog.isShowing()) {
      this.tableScreen.actionDialog.dismiss();
     }
    }

    Table_Screen tableScreen1 = this.tableScreen;
    // Resets both counters, sets progress to 30000 and cancels turnTimer, so this task gets no
    // more runs. The timeout handling is skipped if the activity is finishing.
    tableScreen1.remainingSeconds = 0;
    tableScreen1.tickCount = 0;
    Table_Screen.setTimerProgress(tableScreen1, 30000.0F);
    this.tableScreen.turnTimer.cancel();
    if (!this.tableScreen.isFinishing()) {
     Table_Screen.refreshTimer(this.tableScreen);
     Table_Screen.resetTurnViews(this.tableScreen);
     Table_Screen.onTurnTimeout(this.tableScreen);
    }

    try {
     if (Table_Screen.getSoundManager(this.tableScreen).mediaPlayer != null && Table_Screen.getSoundManager(this.tableScreen).mediaPlayer.isPlaying()) {
      Table_Screen.getSoundManager(this.tableScreen).stopTimerSound();
     }
    } catch (Exception e) {
     // A failed sound stop is retried once with the same check; a second failure is ignored.
     try {
      if (Table_Screen.getSoundManager(this.tableScreen).mediaPlayer != null && Table_Screen.getSoundManager(this.tableScreen).mediaPlayer.isPlaying()) {
       Table_Screen.getSoundManager(this.tableScreen).stopTimerSound();
      }
     } catch (Exception e1) {
     }
    }
   }

   // This uses the value read at the start, so the status text is cleared only when the countdown
   // had gone below zero.
   if (remaining < 0) {
    this.tableScreen.statusText.setVisibility(View.GONE);
    this.tableScreen.statusText.setText("");
   }
  } catch (Exception e) {
   e.printStackTrace();
  }
 }

 @Override
 public void run() {
  if (!this.tableScreen.isFinishing()) {
   // Both UI steps go through runOnUiThread, because run() executes on the Timer's thread and
   // Android views must be changed on the UI thread.
   this.tableScreen.runOnUiThread(new Table_Screen$CountdownTask$TimerUiUpdate(this));
   Table_Screen screen = this.tableScreen;
   // Ten ticks make one second of the turn countdown.
   if (++screen.tickCount == 10) {
    screen.tickCount = 0;
    screen.remainingSeconds--;
   }

   try {
    Table_Screen$CountdownTask task = this;
    screen.runOnUiThread(() -> task.handleCountdownTick(index));
   } catch (Exception e) {
    e.printStackTrace();
   }
  }

 }
}
