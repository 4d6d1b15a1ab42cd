/*
 * Keeps final references to two image views and three views.TextViewWithImages for one inflated
 * layout. A subclass supplies them once through the protected constructor, in the order leftImage,
 * rightImage, firstText, secondText, thirdText.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView leftImage;
    public final android.widget.ImageView rightImage;
    public final views.TextViewWithImages firstText;
    public final views.TextViewWithImages secondText;
    public final views.TextViewWithImages thirdText;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView leftImage
        , android.widget.ImageView rightImage
        , views.TextViewWithImages firstText
        , views.TextViewWithImages secondText
        , views.TextViewWithImages thirdText
    ) {
        // The library base class receives the root and local field count before the five view
        // fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

}
