/*
 * Holds final references to one button, four image views and six image-capable text views for a
 * layout. The protected constructor sets them once from views a subclass has already found. They
 * are public fields, so callers reach each view directly without a lookup.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonImageTextBaseBinding extends ViewDataBinding {
    public final android.widget.Button button;
    public final android.widget.ImageView firstImage;
    public final android.widget.ImageView secondImage;
    public final android.widget.ImageView thirdImage;
    public final android.widget.ImageView fourthImage;
    public final views.TextViewWithImages firstText;
    public final views.TextViewWithImages secondText;
    public final views.TextViewWithImages thirdText;
    public final views.TextViewWithImages fourthText;
    public final views.TextViewWithImages fifthText;
    public final views.TextViewWithImages sixthText;


    /**
     * Each field takes its argument exactly as passed, with no null check, so the subclass alone
     * decides which view lands in which field.
     */
    protected ButtonImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button button
        , android.widget.ImageView firstImage
        , android.widget.ImageView secondImage
        , android.widget.ImageView thirdImage
        , android.widget.ImageView fourthImage
        , views.TextViewWithImages firstText
        , views.TextViewWithImages secondText
        , views.TextViewWithImages thirdText
        , views.TextViewWithImages fourthText
        , views.TextViewWithImages fifthText
        , views.TextViewWithImages sixthText
    ) {
        // ViewDataBinding gets the component, root and local field count first, since Java
        // requires the super call before any field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

}
