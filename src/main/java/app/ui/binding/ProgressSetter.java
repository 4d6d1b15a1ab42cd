/*
 * Sets a progress bar's value from a bound int, with no clamping of its own.
 */
package app.ui.binding;

import android.widget.ProgressBar;

/**
 * Progress binding adapter.
 */
public class ProgressSetter {
    public static void setProgress(ProgressBar view, int progress) {
        view.setProgress(progress);
    }
}
