/*
 * Keeps final public references to three image views and five image-capable text views. The
 * protected constructor assigns them once from views a subclass has already found, so callers
 * reach them without lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MultiImageTextBaseBinding extends ViewDataBinding {
    public final android.widget.ImageView firstImage;
    public final android.widget.ImageView secondImage;
    public final android.widget.ImageView thirdImage;
    public final views.TextViewWithImages firstText;
    public final views.TextViewWithImages secondText;
    public final views.TextViewWithImages thirdText;
    public final views.TextViewWithImages fourthText;
    public final views.TextViewWithImages fifthText;


    /**
     * Each field takes its argument as passed, with no null check; the subclass decides which view
     * goes to which field.
     */
    protected MultiImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView firstImage
        , android.widget.ImageView secondImage
        , android.widget.ImageView thirdImage
        , views.TextViewWithImages firstText
        , views.TextViewWithImages secondText
        , views.TextViewWithImages thirdText
        , views.TextViewWithImages fourthText
        , views.TextViewWithImages fifthText
    ) {
        // ViewDataBinding is set up with the component, root and local field count before any
        // field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

}
