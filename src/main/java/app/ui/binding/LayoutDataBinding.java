/*
 * Holds final references to the views of one inflated layout, so callers can reach them without
 * repeated lookups. It is an abstract binding base that a concrete subclass constructs. The
 * subclass resolves each view from the inflated hierarchy and passes it to the protected
 * constructor. That constructor hands the binding component, root view and local field count to
 * ViewDataBinding, then stores every view in its matching field. All fields are final and assigned
 * only there, so which view ends up in which field depends entirely on the argument order the
 * subclass uses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import utils.MagicTextView;

/**
 * Abstract, so only a subclass can create it; that subclass also supplies executeBindings and the
 * other hooks ViewDataBinding leaves abstract.
 */
public abstract class LayoutDataBinding extends ViewDataBinding {
    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView avatarImage;

    public final FrameLayout frameTop;

    public final FrameLayout frameBottom;

    public final ImageView iconImage;

    public final ImageView arrowImage;

    public final ImageView closeImage;

    public final ImageView backImage;

    public final ImageView menuImage;

    /**
     * The ten row layouts are only held as references here; nothing in this class reads or changes
     * them.
     */
    public final LinearLayout rowLayout1;

    public final LinearLayout rowLayout2;

    public final LinearLayout rowLayout3;

    public final LinearLayout rowLayout4;

    public final LinearLayout rowLayout5;

    public final LinearLayout rowLayout6;

    public final LinearLayout rowLayout7;

    public final LinearLayout rowLayout8;

    public final LinearLayout rowLayout9;

    public final LinearLayout rowLayout10;

    public final FrameLayout frameContainer;

    /**
     * valueText1 to valueText6 are plain TextView fields, while the magicText fields below keep
     * the MagicTextView type, so callers can use that class's own members without a cast.
     */
    public final TextView valueText1;

    public final TextView valueText2;

    public final TextView valueText3;

    public final TextView valueText4;

    public final TextView valueText5;

    public final TextView valueText6;

    public final MagicTextView magicText1;

    public final MagicTextView magicText2;

    public final MagicTextView magicText3;

    public final MagicTextView magicText4;

    public final MagicTextView magicText5;

    public final MagicTextView magicText6;

    public final TextView labelText1;

    public final TextView labelText2;

    public final TextView labelText3;

    public final TextView labelText4;

    /**
     * Arguments are positional and many share a type, so swapping two TextView or LinearLayout
     * arguments still compiles but stores the wrong view in a field. _localFieldCount is the
     * number of observable fields ViewDataBinding tracks for this binding.
     */
    protected LayoutDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView subtitleText, ImageView avatarImage, FrameLayout frameTop,
            FrameLayout frameBottom, ImageView iconImage, ImageView arrowImage, ImageView closeImage,
            ImageView backImage, ImageView menuImage, LinearLayout rowLayout1, LinearLayout rowLayout2,
            LinearLayout rowLayout3, LinearLayout rowLayout4, LinearLayout rowLayout5,
            LinearLayout rowLayout6, LinearLayout rowLayout7, LinearLayout rowLayout8,
            LinearLayout rowLayout9, LinearLayout rowLayout10, FrameLayout frameContainer,
            TextView valueText1, TextView valueText2, TextView valueText3, TextView valueText4,
            TextView valueText5, TextView valueText6, MagicTextView magicText1,
            MagicTextView magicText2, MagicTextView magicText3, MagicTextView magicText4,
            MagicTextView magicText5, MagicTextView magicText6, TextView labelText1,
            TextView labelText2, TextView labelText3, TextView labelText4) {
        // Java requires the super call first, so ViewDataBinding holds the root and component
        // before any view field below is filled.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.closeImage = closeImage;
        this.backImage = backImage;
        this.menuImage = menuImage;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.rowLayout4 = rowLayout4;
        this.rowLayout5 = rowLayout5;
        this.rowLayout6 = rowLayout6;
        this.rowLayout7 = rowLayout7;
        this.rowLayout8 = rowLayout8;
        this.rowLayout9 = rowLayout9;
        this.rowLayout10 = rowLayout10;
        this.frameContainer = frameContainer;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.magicText1 = magicText1;
        this.magicText2 = magicText2;
        this.magicText3 = magicText3;
        this.magicText4 = magicText4;
        this.magicText5 = magicText5;
        this.magicText6 = magicText6;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
    }
}
