/*
 * Abstract base for a gift-box binding that holds the box's views as public final fields, assigned
 * once in the constructor from the views a subclass has mapped. Subclasses supply setGiftBoxData
 * to store a LocGiftBoxData in giftBoxData and bind it to these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miraria.model.LocGiftBoxData;

import views.TextViewWithImages;

public abstract class GiftBoxBindingBase2 extends ViewDataBinding {
    public final TextViewWithImages amountText;

    public final ImageView badgeIcon;

    public final ConstraintLayout boxContainer;

    public final TextView timerText;

    public final TextViewWithImages valueText;

    public final ImageView giftIcon;

    public final TextViewWithImages titleText;

    public final TextViewWithImages subtitleText;

    public final ConstraintLayout giftContainer;
    public final ImageView giftImage;

    /**
     * Null until a subclass's setGiftBoxData stores data, so any code that reads it has to handle
     * null.
     */
    @Nullable
    protected LocGiftBoxData giftBoxData;

    protected GiftBoxBindingBase2(Object bindingComponent, View view, int localFieldCount, ImageView giftIcon, TextViewWithImages titleText,
            TextViewWithImages subtitleText, ImageView badgeIcon, ConstraintLayout giftContainer,
            TextViewWithImages amountText, TextViewWithImages valueText,
            TextView timerText, ConstraintLayout boxContainer) {
        // localFieldCount is passed through unchanged and fixes how many observable fields the
        // base class tracks for this binding.
        super(bindingComponent, view, localFieldCount);

        this.giftIcon = giftIcon;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.badgeIcon = badgeIcon;

        this.giftContainer = giftContainer;

        this.amountText = amountText;

        this.valueText = valueText;

        this.timerText = timerText;

        this.boxContainer = boxContainer;
        // giftImage is not a separate parameter: it refers to the same view object as giftIcon, so
        // changes made through either field affect the same view.
        this.giftImage = giftIcon;
    }

    /**
     * Each subclass decides how the data reaches the views and whether a null value clears them.
     */
    public abstract void setGiftBoxData(@Nullable LocGiftBoxData giftBoxData);

}
