/*
 * Creates the binding for a layout of three images, three text views and a utils.MagicTextView
 * under a ConstraintLayout root. The library maps the root into slot 0 and the seven id-listed
 * views into slots 1 to 7, and the private constructor casts them into the MagicTextBinding2
 * constructor. The dirty flag is set by invalidateAll and only cleared by executeBindings, which
 * binds nothing, so a rebind leaves the views unchanged.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class MagicTextBindingImpl extends MagicTextBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;

        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.magicFirstImage, 1);
        sViewsWithIds.put(R.id.magicFirstText, 2);
        sViewsWithIds.put(R.id.magicSecondImage, 3);
        sViewsWithIds.put(R.id.magicThirdImage, 4);
        sViewsWithIds.put(R.id.magicSecondText, 5);
        sViewsWithIds.put(R.id.magicThirdText, 6);
        sViewsWithIds.put(R.id.magicTextView, 7);
    }

    public MagicTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus one for each id registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MagicTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are not in slot order. Slot 2, the first text view, comes before slot 1, the
        // first image, and slot 3 comes sixth. Casts and positions must stay matched to
        // MagicTextBinding2's parameter list.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (utils.MagicTextView) bindings[7]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to zero makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
