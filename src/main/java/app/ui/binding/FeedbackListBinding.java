/*
 * Base binding for feedback_list that exposes a title, an icon, a close icon and four nested
 * ChipBinding instances, each a binding in its own right rather than a plain view. Its inflate
 * helpers build the layout through the data-binding runtime with no parent.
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

public abstract class FeedbackListBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final AppCompatImageView iconView;
    public final ChipBinding firstChip;
    public final ChipBinding secondChip;
    public final ChipBinding thirdChip;
    public final ChipBinding fourthChip;
    public final AppCompatImageView closeIcon;

    /**
     * In the four-chip subclass shown here, every chip passed in is driven through that subclass's
     * executeBindings, hasPendingBindings and invalidateAll, so a rebind of this binding reaches
     * all chips.
     */
    protected FeedbackListBinding(Object bindingComponent, View view, int localFieldCount, AppCompatTextView titleText,
                                  AppCompatImageView iconView,
                                  ChipBinding firstChip,
                                  ChipBinding secondChip,
                                  ChipBinding thirdChip,
                                  ChipBinding fourthChip,
                                  AppCompatImageView closeIcon) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.thirdChip = thirdChip;
        this.fourthChip = fourthChip;
        this.closeIcon = closeIcon;
    }

    public static FeedbackListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and without attaching, so the caller must add the returned root
     * view to a container itself.
     */
    public static FeedbackListBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        return (FeedbackListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.feedback_list, null, false, bindingComponent);
    }
}
