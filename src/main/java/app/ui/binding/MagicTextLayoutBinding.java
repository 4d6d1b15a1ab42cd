/*
 * Declares the nine typed child views of the magic text layout (three text views, four images and
 * two MagicTextView) and the static factories that inflate that layout. A concrete binding such as
 * MagicTextBinding locates the views and passes them to the constructor, which stores each one in
 * a final field. The inflate methods return the binding whose root is the newly inflated layout.
 */
package app.ui.binding;

import com.miraria.R;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miraria.LayoutResources;

import utils.MagicTextView;

public abstract class MagicTextLayoutBinding extends ViewDataBinding {

    public final AppCompatTextView iconText;

    public final AppCompatImageView iconOne;

    public final AppCompatImageView iconTwo;

    public final MagicTextView labelText;

    public final AppCompatImageView iconThree;

    public final MagicTextView valueText;

    public final AppCompatImageView iconFour;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    /**
     * Many parameters share a type, so the argument order must match this list exactly. A swapped
     * pair of AppCompatImageView arguments still compiles but binds the wrong view to each field.
     */
    protected MagicTextLayoutBinding(Object component,
                                     View root,
                                     int viewCount,
                                     AppCompatTextView iconText,
                                     AppCompatImageView iconOne,
                                     AppCompatImageView iconTwo,
                                     MagicTextView labelText,
                                     AppCompatImageView iconThree,
                                     MagicTextView valueText,
                                     AppCompatImageView iconFour,
                                     AppCompatTextView titleText,
                                     AppCompatTextView subtitleText) {

        super(component, root, viewCount);

        this.iconText = iconText;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.labelText = labelText;
        this.iconThree = iconThree;
        this.valueText = valueText;
        this.iconFour = iconFour;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Inflates through the two-argument overload with the default binding component.
     */
    public static MagicTextLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MagicTextLayoutBinding inflate(LayoutInflater inflater,
                                                 Object component) {
        // Inflates with a null parent and attachToParent set to false, so the returned root is not
        // added to any view group; placing it in a hierarchy is left to the caller. The component
        // the caller gives is forwarded for the binding to use.
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.magicTextLayout,
                null,
                false,
                component
        );
    }
}
