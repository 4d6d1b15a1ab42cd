package bindingadapters;

import android.widget.TextView;

/**
 * Text binding adapter: sets the bound string on a text view.
 */
public class TextBindingAdapter {
    public static void setText(TextView view, String text) {
        view.setText(text);
    }
}
