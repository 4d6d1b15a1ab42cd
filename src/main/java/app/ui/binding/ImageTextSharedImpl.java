/*
 * Binds a layout that has no variables to ImageTextSharedBinding. mapBindings fills a six-slot
 * array; the constructor casts slots 1 to 5 into the base fields and keeps slot 0 as the root.
 * invalidateAll then schedules a single bind, which executeBindings runs: it only makes secondText
 * and thirdText visible. setVariable and onFieldChange accept nothing, so later rebinds have no
 * data to apply.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class ImageTextSharedImpl extends ImageTextSharedBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The three ids take slots 3 to 5; slots 1 and 2, which are not listed here, become
        // thirdText and secondText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labelText, 3);
        sViewsWithIds.put(R.id.secondaryImage, 4);
        sViewsWithIds.put(R.id.primaryImage, 5);
    }
    // views
    private final ConstraintLayout rootLayout;
    // status bits
    private long mDirtyFlags = -1;

    public ImageTextSharedImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ImageTextSharedImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots run in reverse order: bindings[5] becomes firstImage and bindings[1] becomes
        // thirdText.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (views.TextViewWithImages) bindings[3]
                , (views.TextViewWithImages) bindings[2]
                , (views.TextViewWithImages) bindings[1]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit; the bind it triggers sets the two visibilities.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means an invalidateAll made during this pass leaves
        // 0x1 set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {

                // 0 is View.VISIBLE, applied on every full bind.
                app.ui.binding.ViewHelper.setVisibility(this.secondText, 0);
                app.ui.binding.ViewHelper.setVisibility(this.thirdText, 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
