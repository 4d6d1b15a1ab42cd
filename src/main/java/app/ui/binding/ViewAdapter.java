/*
 * Static helpers that put a drawable on a view, either as its background or as an ImageView's
 * image; setImageDrawable and setViewDrawable do the same thing.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Drawable binding adapters.
 */
public class ViewAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    public static void setViewDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
