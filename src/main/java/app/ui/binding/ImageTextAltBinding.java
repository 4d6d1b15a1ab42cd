/*
 * Keeps final public references to two image views and three image-capable text views. The
 * protected constructor assigns them once from views a subclass has already found.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextAltBinding extends ViewDataBinding {
    public final android.widget.ImageView firstImage;
    public final android.widget.ImageView secondImage;
    public final views.TextViewWithImages firstText;
    public final views.TextViewWithImages secondText;
    public final views.TextViewWithImages thirdText;


    protected ImageTextAltBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView firstImage
        , android.widget.ImageView secondImage
        , views.TextViewWithImages firstText
        , views.TextViewWithImages secondText
        , views.TextViewWithImages thirdText
    ) {
        // The super call comes first, and each field is then set exactly as passed, with no
        // checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

}
