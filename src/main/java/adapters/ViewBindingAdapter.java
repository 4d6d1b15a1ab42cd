package adapters;

import android.widget.TextView;

import utils.C;

/**
 * Text style binding adapters: the int is a typeface style (0 normal, 1 bold) applied with the
 * app's typeface.
 */
public class ViewBindingAdapter {
    public static void applyTextStyle(TextView view, int style) {
        view.setTypeface(C.getInstance().typeface, style);
    }

    public static void resetView(TextView view, int style) {
        view.setTypeface(C.getInstance().typeface, style);
    }
}
