/*
 * Builds an exit dialog on the given activity, keeps it in a static field shared by every instance
 * and shows it at once.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/** Asks whether to leave the game; "yes" closes every screen of the task. */
public class ExitDialogHelper {
    public static Dialog dialog;

    public ExitDialogHelper(Activity activity) {
        // A null or finishing activity gets no dialog, and the static field keeps the dialog it
        // held before.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setMessage("Do you want to exit?")
                .setPositiveButton(android.R.string.yes, (d, which) -> activity.finishAffinity())
                .setNegativeButton(android.R.string.no, (d, which) -> d.dismiss())
                .create();
        dialog.show();
    }
}
