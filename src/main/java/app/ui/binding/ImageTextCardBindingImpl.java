/*
 * Creates the binding for a card layout with two images and three text views under a
 * ConstraintLayout root. The library maps the root to slot 0, the id-listed views to slots 3 to 5,
 * and the tagged text views to slots 1 and 2. The private constructor passes these on to
 * ImageTextCardBinding. A lock-guarded long flag marks a pending bind; executeBindings swaps it to
 * zero and, when bit 0 was set, passes secondText and thirdText to ViewHelper.bindValue with 0.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;


public class ImageTextCardBindingImpl extends ImageTextCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts at -1 (all bits set), and the constructor's invalidateAll narrows it to 0x1, so a
     * bind is pending from construction until executeBindings runs. Zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;

        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstText, 3);
        sViewsWithIds.put(R.id.rightImage, 4);
        sViewsWithIds.put(R.id.leftImage, 5);
    }

    public ImageTextCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ImageTextCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (views.TextViewWithImages) bindings[3]
                , (views.TextViewWithImages) bindings[2]
                , (views.TextViewWithImages) bindings[1]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags on the root and on the two tag-located text views removes the
        // library's binding markers once the views have been mapped.
        this.rootLayout.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ViewHelper.bindValue(this.secondText, 0);
            ViewHelper.bindValue(this.thirdText, 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
