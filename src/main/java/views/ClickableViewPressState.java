/*
 * Only forwards its views to ViewUtils.clickable and returns the result.
 */
package views;

import android.view.View;

import ui.ViewUtils;

public class ClickableViewPressState {
    public static ViewUtils clickable(View... views) {
        return ViewUtils.clickable(views);
    }
}
