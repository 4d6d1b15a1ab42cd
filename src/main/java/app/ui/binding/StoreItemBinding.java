/*
 * Binds a layout made of six included store item layouts and a title. The static include table
 * puts each included layout's binding in slots 1 to 6 and the title id in slot 7, so mapBindings
 * fills eight entries with slot 0 the root. Each item binding is a contained binding and one of
 * six observed local fields: a change with field id 0 in slot N sets dirty bit 1 shifted by N.
 * executeBindings clears the flags and runs every item's bindings; invalidateAll and
 * hasPendingBindings also reach all six items.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.LayoutResources;
import com.miraria.ResourceIds;

/**
 * Binding for a layout with six included store item slots and a title text.
 * Each included slot is tracked as a contained binding.
 */
public class StoreItemBinding extends StoreItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1, 2, 4, 8, 16 and 32 mark items 0 to 5 as changed; 64 marks a full invalidation.
     */
    private long mDirtyFlags;
    /**
     * Kept only here, not in the base class, and used solely to clear its tag.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    public StoreItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private StoreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one for each item binding, numbered 0 to 5 in the order the bindings
        // are passed.
        super(bindingComponent, root, 6, (CardInfoBinding) bindings[1], (CardInfoBinding) bindings[2], (CardInfoBinding) bindings[3], (CardInfoBinding) bindings[4], (CardInfoBinding) bindings[5], (CardInfoBinding) bindings[6], (TextView) bindings[7]);
        this.mDirtyFlags = -1L;
        // Registers each item as contained in this binding, before invalidateAll below runs.
        this.setContainedBinding(this.itemSlot0);
        this.setContainedBinding(this.itemSlot1);
        this.setContainedBinding(this.itemSlot2);
        this.setContainedBinding(this.itemSlot3);
        this.setContainedBinding(this.itemSlot4);
        this.setContainedBinding(this.itemSlot5);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Field id 0 from item 2 sets bit 4; any other field id is reported as not handled and leaves
     * the flags alone.
     */
    private boolean onChangeItem2(CardInfoBinding instance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeItem1(CardInfoBinding instance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeItem0(CardInfoBinding instance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeItem4(CardInfoBinding instance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeItem5(CardInfoBinding instance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeItem3(CardInfoBinding instance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the items run, and no view in this layout is bound
        // directly.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Each item runs its own pending bindings in slot order, 0 to 5.
        ViewDataBinding.executeBindingsOn(this.itemSlot0);
        ViewDataBinding.executeBindingsOn(this.itemSlot1);
        ViewDataBinding.executeBindingsOn(this.itemSlot2);
        ViewDataBinding.executeBindingsOn(this.itemSlot3);
        ViewDataBinding.executeBindingsOn(this.itemSlot4);
        ViewDataBinding.executeBindingsOn(this.itemSlot5);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        // Checks the items in order and stops at the first pending one; false only when this
        // binding and all six are clean.
        if (this.itemSlot0.hasPendingBindings()) {
            return true;
        } else if (this.itemSlot1.hasPendingBindings()) {
            return true;
        } else if (this.itemSlot2.hasPendingBindings()) {
            return true;
        } else if (this.itemSlot3.hasPendingBindings()) {
            return true;
        } else if (this.itemSlot4.hasPendingBindings()) {
            return true;
        } else if (this.itemSlot5.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, so per-item bits are dropped; the items are invalidated
            // one by one before this binding requests a rebind.
            this.mDirtyFlags = 64;
        }
        this.itemSlot0.invalidateAll();
        this.itemSlot1.invalidateAll();
        this.itemSlot2.invalidateAll();
        this.itemSlot3.invalidateAll();
        this.itemSlot4.invalidateAll();
        this.itemSlot5.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object instance, int fieldId) {
        // The local field id picks the item; for example, id 3 with field id 0 sets bit 8, and ids
        // outside 0 to 5 return false.
        switch (localFieldId) {
            case 0:
                return this.onChangeItem0((CardInfoBinding) instance, fieldId);
            case 1:
                return this.onChangeItem1((CardInfoBinding) instance, fieldId);
            case 2:
                return this.onChangeItem2((CardInfoBinding) instance, fieldId);
            case 3:
                return this.onChangeItem3((CardInfoBinding) instance, fieldId);
            case 4:
                return this.onChangeItem4((CardInfoBinding) instance, fieldId);
            case 5:
                return this.onChangeItem5((CardInfoBinding) instance, fieldId);
            default:
                return false;
        }
    }

    static {
        // Eight entries in all; the six "ac_store_item" includes sit at slots 1 to 6 under root
        // slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"ac_store_item", "ac_store_item", "ac_store_item", "ac_store_item", "ac_store_item", "ac_store_item"}, new int[]{1, 2, 3, 4, 5, 6}, new int[]{R.layout.ac_store_item, R.layout.ac_store_item, R.layout.ac_store_item, R.layout.ac_store_item, R.layout.ac_store_item, R.layout.ac_store_item});
        sViewsWithIds = new SparseIntArray();
        // The title is found by id at slot 7, the last index of the 8-entry array.
        sViewsWithIds.put(R.id.title_text, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
