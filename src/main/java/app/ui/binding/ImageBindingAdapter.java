package app.ui.binding;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the bound image URL into an image view.
 */
public class ImageBindingAdapter {
    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }
}
