/*
 * Holds direct references to the views of a card layout: a badge image, the root ConstraintLayout
 * and three text views, two of them MagicTextView. The constructor hands the component, root and
 * count to ViewDataBinding and then stores each view in a final field, so the references stay
 * fixed for the life of the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import utils.MagicTextView;

public abstract class CardInfoBinding extends ViewDataBinding {

    public final AppCompatImageView badgeImage;

    public final ConstraintLayout rootLayout;

    public final MagicTextView primaryText;

    public final AppCompatTextView secondaryText;

    public final MagicTextView tertiaryText;

    /**
     * The views are positional arguments, so a concrete binding must pass them in exactly this
     * order. Swapping the two MagicTextView arguments still compiles but puts each view in the
     * other's field.
     */
    protected CardInfoBinding(Object component,
                              View root,
                              int viewCount,
                              AppCompatImageView badgeImage,
                              ConstraintLayout rootLayout,
                              MagicTextView primaryText,
                              AppCompatTextView secondaryText,
                              MagicTextView tertiaryText) {

        super(component, root, viewCount);

        this.badgeImage = badgeImage;
        this.rootLayout = rootLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
}
