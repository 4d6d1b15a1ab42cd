/*
 * Gives code typed access to seven views of the ac_thanks_fd_layout layout and creates the binding
 * from it. A concrete subclass finds the views and passes them to the constructor, which keeps
 * each one in a final field; nothing here sets text or images. Inflating and binding an existing
 * view both go through DataBindingUtil with that layout id.
 */
package app.ui.binding;

import com.miraria.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import utils.MagicTextView;

/**
 * Binding base for the thanks layout (ac_thanks_fd_layout); the fields carry the view ids' names.
 */
public abstract class MagicTextBinding2 extends ViewDataBinding {
    public final AppCompatTextView magicFirstText;
    public final AppCompatImageView magicFirstImage;
    public final AppCompatImageView magicThirdImage;
    public final AppCompatTextView magicSecondText;
    public final AppCompatTextView magicThirdText;
    public final AppCompatImageView magicSecondImage;
    /**
     * Typed as MagicTextView rather than a platform class, so callers reach its own methods
     * without a cast.
     */
    public final MagicTextView magicTextView;

    /**
     * Same-typed arguments sit side by side, such as magicFirstImage and magicThirdImage, so a
     * swapped pair compiles yet stores each view under the other's name.
     */
    protected MagicTextBinding2(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView magicFirstText,
            AppCompatImageView magicFirstImage,
            AppCompatImageView magicThirdImage,
            AppCompatTextView magicSecondText,
            AppCompatTextView magicThirdText,
            AppCompatImageView magicSecondImage,
            MagicTextView magicTextView) {
        super(bindingComponent, root, localFieldCount);
        this.magicFirstText = magicFirstText;
        this.magicFirstImage = magicFirstImage;
        this.magicThirdImage = magicThirdImage;
        this.magicSecondText = magicSecondText;
        this.magicThirdText = magicThirdText;
        this.magicSecondImage = magicSecondImage;
        this.magicTextView = magicTextView;
    }

    /** The layout declares no variables this binding sets by id. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Inflates with no parent and without attaching; the caller places the returned root.
     */
    public static MagicTextBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The result is inferred as MagicTextBinding2, so the binding registered for
     * ac_thanks_fd_layout must extend this class.
     */
    public static MagicTextBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.ac_thanks_fd_layout, root, attachToRoot);
    }

    /**
     * The cast assumes the view was inflated from ac_thanks_fd_layout.
     */
    public static MagicTextBinding2 bind(View view) {
        return (MagicTextBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ac_thanks_fd_layout);
    }
}
