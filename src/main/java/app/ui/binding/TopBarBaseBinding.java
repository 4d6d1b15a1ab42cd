/*
 * Holds typed references to the six views of a top bar layout, set once by the protected
 * constructor for a subclass that has located them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TopBarBaseBinding extends ViewDataBinding {
    @NonNull public final ImageView backIcon;
    @NonNull public final ImageView menuIcon;
    @NonNull public final Button confirmButton;
    @NonNull public final TextView footerLabel;
    @NonNull public final TextView headerLabel;
    @NonNull public final FrameLayout contentFrame;

    /**
     * Argument order differs from field order, and backIcon and menuIcon, like headerLabel and
     * footerLabel, share a type, so swapping them compiles silently.
     */
    protected TopBarBaseBinding(Object bindingComponent, View root, int localFields, ImageView backIcon, ImageView menuIcon, Button confirmButton, TextView headerLabel, FrameLayout contentFrame, TextView footerLabel) {
        super(bindingComponent, root, localFields);
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.confirmButton = confirmButton;
        this.headerLabel = headerLabel;
        this.contentFrame = contentFrame;
        this.footerLabel = footerLabel;
    }
}
