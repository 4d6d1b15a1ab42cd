/*
 * Holds final references to two ImageViews and three views.TextViewWithImages of a card layout.
 * They are passed once by a subclass to the protected constructor and never reassigned.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextCardBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView leftImage;
    public final android.widget.ImageView rightImage;
    public final views.TextViewWithImages firstText;
    public final views.TextViewWithImages secondText;
    public final views.TextViewWithImages thirdText;

    protected ImageTextCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView leftImage
        , android.widget.ImageView rightImage
        , views.TextViewWithImages firstText
        , views.TextViewWithImages secondText
        , views.TextViewWithImages thirdText
    ) {
        // The base class is set up with the root and local field count before any view field is
        // written.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

}
