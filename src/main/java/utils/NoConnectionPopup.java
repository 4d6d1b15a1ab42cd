/*
 * Each construction replaces the shared static popup: one already showing is dismissed first, then
 * a new dialog is built and shown, so at most one is on screen.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/** Shows the "no connection" message; one popup is shared by all screens. */
public class NoConnectionPopup {
    public static Dialog popupDialog;

    public NoConnectionPopup(Activity activity, String message) {
        // A null or finishing activity leaves the previous popup untouched.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
        // Not cancelable, so back and outside taps keep it open; only OK closes it.
        popupDialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .create();
        popupDialog.show();
    }
}
