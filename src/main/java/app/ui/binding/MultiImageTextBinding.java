/*
 * Binds a layout that has no variables to MultiImageTextBaseBinding. mapBindings fills a nine-slot
 * array; the constructor casts slots 1 to 8 into the base fields and keeps slot 0 as the root.
 * invalidateAll then schedules a single bind, which executeBindings runs: it only makes secondText
 * through fifthText visible. With no variables or observed fields, later passes have nothing new
 * to apply.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class MultiImageTextBinding extends MultiImageTextBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The four ids take slots 5 to 8; slots 1 to 4, which are not listed, are the four text
        // views made visible in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labelText, 5);
        sViewsWithIds.put(R.id.secondaryImage, 6);
        sViewsWithIds.put(R.id.primaryImage, 7);
        sViewsWithIds.put(R.id.tertiaryImage, 8);
    }
    // views
    private final ConstraintLayout rootLayout;
    // status bits
    private long mDirtyFlags = -1;

    public MultiImageTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MultiImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image slots run backwards, with bindings[8] going to firstImage. The text slots are
        // mixed: secondText, thirdText and fourthText come from slots 2, 3 and 4, while fifthText
        // comes from slot 1.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (views.TextViewWithImages) bindings[5]
                , (views.TextViewWithImages) bindings[2]
                , (views.TextViewWithImages) bindings[3]
                , (views.TextViewWithImages) bindings[4]
                , (views.TextViewWithImages) bindings[1]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the root and the four text views are cleared before setRootTag tags root with
        // this binding.
        this.rootLayout.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

                // 0 is View.VISIBLE; all four text views are set on every full bind.
                app.ui.binding.ViewHelper.setVisibility(this.secondText, 0);
                app.ui.binding.ViewHelper.setVisibility(this.thirdText, 0);
                app.ui.binding.ViewHelper.setVisibility(this.fourthText, 0);
                app.ui.binding.ViewHelper.setVisibility(this.fifthText, 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
