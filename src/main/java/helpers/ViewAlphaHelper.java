package helpers;

import android.view.View;

/** Sets and reads a view's alpha; a null view is left alone. */
public class ViewAlphaHelper {
    public static void setAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    public static void setViewAlpha(View view, float alpha) {
        setAlpha(view, alpha);
    }

    public static void applyAlpha(View view, float alpha) {
        setAlpha(view, alpha);
    }

    public static float getAlpha(View view) {
        return view.getAlpha();
    }
}
