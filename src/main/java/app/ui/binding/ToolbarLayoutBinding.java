/*
 * Abstract holder for the seven views of a toolbar layout, kept in public final fields for direct
 * use. No field carries a non-null annotation, and the constructor stores each argument as given
 * after passing the local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
    
    public final ImageView imageStart;
    public final TextView titleText;
    public final FrameLayout containerStart;
    public final FrameLayout containerEnd;
    public final ImageView imageEnd;
    public final TextView subtitleText;
    
    public final Toolbar toolbar;

    protected ToolbarLayoutBinding(@Nullable Object bindingComponent, @NonNull View root
            , int localFieldCount, ImageView imageStart, TextView titleText
            , FrameLayout containerStart, FrameLayout containerEnd, ImageView imageEnd
            , TextView subtitleText, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.imageStart = imageStart;
        this.titleText = titleText;
        this.containerStart = containerStart;
        this.containerEnd = containerEnd;
        this.imageEnd = imageEnd;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }
}
