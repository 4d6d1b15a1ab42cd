/*
 * Holds typed, final references to the ten views of the card_item layout, which a subclass fills
 * once from the inflated hierarchy. Its inflate helpers build the layout through the data-binding
 * runtime and return it cast to this type, unattached to any parent.
 */
package app.ui.binding;

import com.miraria.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miraria.LayoutResources;

public abstract class CardItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatImageView bottomIcon;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView descriptionText;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable local fields it tracks;
     * each view argument is stored exactly as passed, with no null check.
     */
    protected CardItemBinding(Object bindingComponent, View view, int localFieldCount, CheckBox checkBox,
                              AppCompatImageView leftIcon,
                              AppCompatImageView rightIcon,
                              AppCompatImageView bottomIcon,
                              ConstraintLayout topLayout,
                              ConstraintLayout bottomLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView valueText, AppCompatTextView descriptionText) {
        super(bindingComponent, view, localFieldCount);
        this.checkBox = checkBox;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.bottomIcon = bottomIcon;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.descriptionText = descriptionText;
    }

    /**
     * Inflates card_item with the default binding component; the result is not attached to any
     * parent.
     */
    public static CardItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and attachToParent false, so the caller must add the returned root view
     * to a container itself.
     */
    public static CardItemBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        return (CardItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.card_item, null, false, bindingComponent);
    }
}
