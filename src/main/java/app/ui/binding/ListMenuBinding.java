/*
 * Binds a list menu layout that has no variables to ListBaseBinding2. mapBindings places the
 * listed views into a six-slot array, and the constructor passes them to the base class, with slot
 * 0 cast as the LinearLayout root. A rebind only clears mDirtyFlags, so after the first pass
 * hasPendingBindings returns false until invalidateAll sets 0x1 again.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class ListMenuBinding extends ListBaseBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.headerFrame, 2);
        sViewsWithIds.put(R.id.headerText, 3);
        sViewsWithIds.put(R.id.headerButton, 4);
        sViewsWithIds.put(R.id.listView, 5);
    }
    // status bits
    private long mDirtyFlags = -1;

    public ListMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: headerButton from slot 4 comes first, and
        // the root LinearLayout from slot 0 comes third.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ListView) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                );
        // listLayout's tag is cleared before setRootTag tags root with this binding.
        this.listLayout.setTag(null);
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
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
