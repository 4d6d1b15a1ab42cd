package app.ui.binding;

import android.widget.TextView;

/**
 * Text binding adapter: sets the bound string on a text view or button.
 */
public class TextSetter {
    public static void setText(TextView view, String text) {
        view.setText(text);
    }
}
