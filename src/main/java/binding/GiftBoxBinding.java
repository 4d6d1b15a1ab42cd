/*
 * Declares an abstract gift box binding that adds nothing of its own. Its protected constructor
 * forwards the field count and every view, in the same order, to GiftBoxBindingBase2.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.GiftBoxBindingBase2;

import views.TextViewWithImages;

/**
 * The table's gift box dialog binding under the name its animation code uses.
 */
public abstract class GiftBoxBinding extends GiftBoxBindingBase2 {
    protected GiftBoxBinding(Object bindingComponent, View view, int localFieldCount, ImageView giftIcon, TextViewWithImages titleText,
            TextViewWithImages subtitleText, ImageView badgeIcon, ConstraintLayout giftContainer,
            TextViewWithImages amountText, TextViewWithImages valueText,
            TextView timerText, ConstraintLayout boxContainer) {
        // The argument order must match the base constructor, because several parameters share the
        // types TextViewWithImages and ConstraintLayout and a swap would still compile.
        super(bindingComponent, view, localFieldCount, giftIcon, titleText, subtitleText, badgeIcon, giftContainer, amountText, valueText, timerText, boxContainer);
    }
}
