/*
 * Attaches the ViewUtils press effect to the views and returns it for chaining.
 */
package effects;

import android.view.View;

import ui.ViewUtils;

public class TouchEffect {
    public static ViewUtils apply(View... views) {
        return ViewUtils.attach(views);
    }
}
