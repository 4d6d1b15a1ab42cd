package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import utils.C;

/**
 * Binding adapters the generated bindings call. The int the layouts pass to the style adapters is
 * a typeface style: 0 normal, 1 bold, applied with the app's typeface.
 */
public class ViewHelper {

    private static void style(TextView view, int style) {
        view.setTypeface(C.getInstance().typeface, style);
    }

    public static void applyStyle(TextView view, int style) {
        style(view, style);
    }

    public static void applyTextStyle(TextView view, int style) {
        style(view, style);
    }

    public static void setFontStyle(TextView view, int style) {
        style(view, style);
    }

    public static void setTextStyle(TextView view, int style) {
        style(view, style);
    }

    public static void setVisibility(TextView view, int style) {
        style(view, style);
    }

    public static void setMaxLines(TextView view, int style) {
        style(view, style);
    }

    public static void bindIntValue(TextView view, int style) {
        style(view, style);
    }

    public static void bindValue(TextView view, int style) {
        style(view, style);
    }

    /** 1 selects the view, which starts a marquee text scrolling. */
    public static void setStateFlag(TextView view, int flag) {
        view.setSelected(flag == 1);
    }

    /** An offer's button image: the image at that address becomes the view's background; its text stays. */
    public static void setText(TextView view, String url) {
        Glide.with(view.getContext()).load(url).into(new CustomViewTarget<TextView, Drawable>(view) {
            @Override
            public void onResourceReady(Drawable image, Transition<? super Drawable> transition) {
                view.setBackground(image);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
            }
        });
    }

    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static View getClickableView(View view) {
        return view;
    }
}
