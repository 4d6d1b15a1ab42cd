package ui;

import android.view.View;

/** The press effect of ViewUtils under the names some screens use. */
public class ClickEffect {
    public static ViewUtils attach(View... views) {
        return ViewUtils.attach(views);
    }

    public static ViewUtils apply(View... views) {
        return ViewUtils.attach(views);
    }
}
