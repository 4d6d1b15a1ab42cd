/*
 * Base binding for a chip layout, holding its container, icon and MagicTextView message as final
 * fields set once by a subclass constructor; it has no inflate helpers of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import utils.MagicTextView;

public abstract class ChipBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconView;
    public final MagicTextView messageText;

    protected ChipBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout rootLayout,
                          AppCompatImageView iconView,
                          MagicTextView messageText) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.messageText = messageText;
    }
}
