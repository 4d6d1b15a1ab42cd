/*
 * Abstract binding for a label-and-value layout that exposes six views, each marked non-null, and
 * two inflate helpers. Both helpers end in inflateInternal with no parent and no attachment, and
 * cast the result to this type.
 */
package app.ui.binding;

import com.miraria.R;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


import utils.MagicTextView;

public abstract class TextPairLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatImageView iconStart;
    @NonNull
    public final AppCompatImageView iconEnd;
    @NonNull
    public final MagicTextView valueText;
    @NonNull
    public final MagicTextView subValueText;
    @NonNull
    public final ConstraintLayout rootLayout;


    /**
     * Passes the local field count to ViewDataBinding, then stores each view as given.
     */
    protected TextPairLayoutBinding(@Nullable Object bindingComponent, @NonNull View root
            , int localFieldCount, AppCompatTextView labelText
            , AppCompatImageView iconStart
            , AppCompatImageView iconEnd
            , MagicTextView valueText
            , MagicTextView subValueText
            , ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.valueText = valueText;
        this.subValueText = subValueText;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static TextPairLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component set on DataBindingUtil, so callers need not supply one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static TextPairLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent and attachToParent set to false return a detached hierarchy, which the
        // caller must add to a parent itself.
        return (TextPairLayoutBinding) inflateInternal(inflater, R.layout.textPairLayout, null, false, bindingComponent);
    }

}
