/*
 * Static adapter that sets a compound button's checked state from a boolean.
 */
package app.ui.binding;

import android.widget.CompoundButton;

/**
 * Checked-state binding adapter.
 */
public class CompoundButtonAdapter {
    public static void setChecked(CompoundButton view, boolean checked) {
        view.setChecked(checked);
    }
}
