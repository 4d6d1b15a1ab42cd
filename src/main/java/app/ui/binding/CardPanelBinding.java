/*
 * Gives callers typed, final references to fifteen views of a card-style panel, so each view is
 * reached as a field instead of being looked up by id. A concrete subclass finds the views in an
 * inflated tree and passes them to the protected constructor. That constructor forwards the
 * binding component, root view and observable-field count to ViewDataBinding and stores each view
 * under its own name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardPanelBinding extends ViewDataBinding {
    @NonNull public final Button actionButton;
    @NonNull public final FrameLayout bottomFrame;
    @NonNull public final ImageView centerIcon;
    @NonNull public final ImageView badgeIcon;
    @NonNull public final LinearLayout leftRow;
    @NonNull public final LinearLayout rightRow;
    @NonNull public final FrameLayout rootFrame;
    @NonNull public final TextView countLabel;
    @NonNull public final TextView titleLabel;
    @NonNull public final TextView subtitleLabel;
    @NonNull public final TextView valueLabel;
    @NonNull public final FrameLayout topFrame;
    @NonNull public final ImageView topIcon;
    @NonNull public final ImageView leftIcon;
    @NonNull public final ImageView rightIcon;

    /**
     * Parameters come in a different order from the field declarations and many share a type, so
     * swapping two ImageView or TextView arguments at a call site still compiles but binds the
     * wrong views.
     */
    protected CardPanelBinding(Object bindingComponent, View root, int localFields, ImageView topIcon, FrameLayout topFrame, ImageView leftIcon, ImageView rightIcon, Button actionButton, FrameLayout bottomFrame, ImageView centerIcon, ImageView badgeIcon, LinearLayout leftRow, LinearLayout rightRow, FrameLayout rootFrame, TextView titleLabel, TextView subtitleLabel, TextView valueLabel, TextView countLabel) {
        super(bindingComponent, root, localFields);
        this.topIcon = topIcon;
        this.topFrame = topFrame;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.actionButton = actionButton;
        this.bottomFrame = bottomFrame;
        this.centerIcon = centerIcon;
        this.badgeIcon = badgeIcon;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.rootFrame = rootFrame;
        this.countLabel = countLabel;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.valueLabel = valueLabel;
    }
}
