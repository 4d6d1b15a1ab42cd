/*
 * Runs on the UI thread once per CountdownTimerTask run and drives the table-wide countdown views.
 * While countdownSeconds is positive, it refreshes the plain countdown text and the HTML message.
 * Once the countdown reaches zero, it sends an "SM" event, closes the countdown dialog and hides
 * the banner. Separately, with five or fewer units left it recolours the timed seat's turn ring.
 * At zero or below it also closes both dialogs and resets and redraws the turn. Above five units
 * it stops the tick sound and restores the ring colour.
 */
package com.miraria;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import utils.EventSender;

class CountdownTickRunnable implements Runnable {
    final CountdownTimerTask timer;

    CountdownTickRunnable(CountdownTimerTask timer) {
        this.timer = timer;
    }

    public void run() {
        // Grows by countdownStep on every run, whatever countdownSeconds is.
        timer.screen.countdownProgress += timer.screen.countdownStep;
        if (timer.screen.countdownSeconds > 0) {
            if (Table_Screen.getCountdownText(timer.screen) != null) {
                // "!!!" is the placeholder for the units left; with 7 left, the message shows 7 in
                // its place.
                Table_Screen.getCountdownText(timer.screen).setText(timer.screen.getString(R.string.countdownMessage)
                        .replace("!!!", String.valueOf(timer.screen.countdownSeconds)));
            }
            if (timer.screen.countdownMessageText != null) {
                // The HTML message has two placeholders: "!!!" takes the task's text and "@@@"
                // takes the units left. SPANNABLE keeps the parsed markup as spans.
                timer.screen.countdownMessageText.setText(Html.fromHtml(timer.screen
                                .getString(R.string.countdownHtmlMessage)
                                .replace("!!!", timer.text)
                                .replace("@@@", String.valueOf(timer.screen.countdownSeconds))),
                        TextView.BufferType.SPANNABLE);
            }
        } else {
            try {
                // At zero or below, a payload with empty text and value 0 is sent under "SM". Any
                // failure is only printed, so the view cleanup below still runs.
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(timer.screen.app.keys.keyText, "");
                jSONObject.put(timer.screen.app.keys.keyValue, 0);
                EventSender.sendEvent(jSONObject, "SM");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The null check covers a dialog that was never created, and isShowing skips one that
            // is already closed.
            if ((Table_Screen.getCountdownDialog(timer.screen) != null) && (Table_Screen.getCountdownDialog(timer.screen).isShowing())) {
                Table_Screen.getCountdownDialog(timer.screen).dismiss();
            }
            timer.screen.countdownBanner.setVisibility(View.GONE);
            timer.screen.countdownBanner.clearAnimation();
        }
        // This check is separate from the one above, so at zero or below both the event branch and
        // the cancel branch run in the same tick.
        if (timer.screen.countdownSeconds <= 5) {
            try {
                // The seat's view index is seatSlots[seatOrder[slotIndex]][0]. A bad index or
                // colour is caught, so the zero handling below still runs.
                timer.screen.turnProgress[timer.screen.seatSlots[timer.screen.seatOrder[timer.slotIndex]][0]]
                        .setForegroundColor(Color.parseColor("#90da0606"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (timer.screen.countdownSeconds <= 0) {
                // Skipped when no countdown timer has been set.
                if (timer.screen.countdownTimer != null) {
                    timer.screen.countdownTimer.cancel();
                }

                if ((Table_Screen.getConfirmDialog(timer.screen) != null) && (Table_Screen.getConfirmDialog(timer.screen).isShowing())) {
                    Table_Screen.getConfirmDialog(timer.screen).dismiss();
                }

                if ((Table_Screen.getCountdownDialog(timer.screen) != null) && (Table_Screen.getCountdownDialog(timer.screen).isShowing())) {
                    Table_Screen.getCountdownDialog(timer.screen).dismiss();
                }
                timer.screen.countdownBanner.setVisibility(View.GONE);
                timer.screen.countdownBanner.clearAnimation();
                // The reset comes before the redraw, the same order DelayedFinishRunnable uses.
                Table_Screen.resetTurn(timer.screen);
                Table_Screen.updateTurnViews(timer.screen);
            }
        } else {
            // With more than five units left, stop the tick sound if it is playing and set the
            // ring back to the other colour. Failures are printed and ignored.
            try {
                if ((Table_Screen.getSoundManager(timer.screen).mediaPlayer != null) &&
                        (Table_Screen.getSoundManager(timer.screen).mediaPlayer.isPlaying())) {
                    Table_Screen.getSoundManager(timer.screen).stopTimerTick();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                timer.screen.turnProgress[timer.screen.seatSlots[timer.screen.seatOrder[timer.slotIndex]][0]]
                        .setForegroundColor(Color.parseColor("#cc44e34c"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
