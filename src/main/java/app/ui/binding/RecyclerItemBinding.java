/*
 * Maps a list item layout of six views, including a RecyclerView, into the ListPanelBinding
 * superclass and keeps its root ConstraintLayout in a private field. mapBindings fills six slots
 * from the view-id table. The private constructor casts slots 1 to 5 into the superclass
 * arguments. With no variables or observed fields, rebinding only sets and clears dirtyFlags.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class RecyclerItemBinding extends ListPanelBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * View ids map to slots 1 through 5; slot 0 is the root.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.recycler_item_text, 1);
        viewIndexes.put(R.id.recycler_item_second_text, 2);
        viewIndexes.put(R.id.recycler_item_image, 3);
        viewIndexes.put(R.id.recycler_item_third_text, 4);
        viewIndexes.put(R.id.recycler_item_list, 5);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so a rebind is pending from creation; invalidateAll sets it to 1 and
     * executeBindings clears it.
     */
    private long dirtyFlags = -1;
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public RecyclerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots cover indexes 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIndexes));
    }
    private RecyclerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, the RecyclerView, comes first because arguments follow the superclass parameter
        // order, not slot numbers.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 stays here rather than going to the superclass, and its mapping tag is cleared.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
