/*
 * Abstract holder for the nine views of a common layout, kept in public final fields so callers
 * reach them without lookups. Concrete subclasses pass in the views they have already found; only
 * rootLayout carries a non-null annotation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miraria.acFeature.view.CustomTextView;
import com.miraria.acFeature.view.ShimmerImageView;

public abstract class CommonLayoutBinding extends ViewDataBinding {
    
    public final AppCompatImageView icon;
    @NonNull
    public final ConstraintLayout rootLayout;
    public final CustomTextView titleText;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final AppCompatImageView imageThird;
    public final ShimmerImageView shimmerImage;
    public final AppCompatTextView textFirst;
    public final AppCompatTextView textSecond;

    /**
     * Passes the local field count to ViewDataBinding, then stores each view exactly as given;
     * there are no null checks, so a null argument stays null in its field.
     */
    protected CommonLayoutBinding(@Nullable Object bindingComponent, @NonNull View root
            , int localFieldCount, AppCompatImageView icon, ConstraintLayout rootLayout
            , CustomTextView titleText, ImageView imageFirst, ImageView imageSecond
            , AppCompatImageView imageThird, ShimmerImageView shimmerImage
            , AppCompatTextView textFirst, AppCompatTextView textSecond) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.shimmerImage = shimmerImage;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }
}
