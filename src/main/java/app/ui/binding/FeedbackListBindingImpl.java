/*
 * Binding for a three-chip feedback list that extends ProfileBinding. Three included
 * ac_feedback_item layouts supply the chips, and the header, icon and close views come from the id
 * map. Pending work is a bit field: bits 1, 2 and 4 mark chip changes and 8 marks a full
 * invalidation. executeBindings, hasPendingBindings and invalidateAll each also reach into all
 * three chips.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.LayoutResources;
import com.miraria.ResourceIds;

public class FeedbackListBindingImpl extends ProfileBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        // Seven slots in all: the three includes sit inside the root at slot 0 and land in slots 1
        // to 3.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"ac_feedback_item", "ac_feedback_item", "ac_feedback_item"}, new int[]{1, 2, 3}, new int[]{R.layout.ac_feedback_item, R.layout.ac_feedback_item, R.layout.ac_feedback_item});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.closeIcon, 4);
        viewIdMap.put(R.id.headerText, 5);
        viewIdMap.put(R.id.iconView, 6);
    }

    public FeedbackListBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewIdMap));
    }

    private FeedbackListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount is 3, one per chip; slot 5 (headerText) becomes titleText, slot 6
        // iconView, slots 1 to 3 the chips and slot 4 closeIcon.
        super(bindingComponent, view, 3, (AppCompatTextView) bindings[5], (AppCompatImageView) bindings[6], (ChipBinding) bindings[1], (ChipBinding) bindings[2],
                (ChipBinding) bindings[3], (AppCompatImageView) bindings[4]);
        // These calls must follow super, which sets the chip fields they read; each call links a
        // chip to this binding as its container.
        setContainedBinding(this.firstChip);
        setContainedBinding(this.secondChip);
        setContainedBinding(this.thirdChip);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onThirdChipChanged(ChipBinding chip, int fieldId) {
        // Only field id 0 marks the binding dirty; any other id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onSecondChipChanged(ChipBinding chip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onFirstChipChanged(ChipBinding chip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The flags are cleared before the chips run, so a change that arrives during their
        // rebinding sets a fresh bit and is kept for the next pass.
        ViewDataBinding.executeBindingsOn(this.firstChip);
        ViewDataBinding.executeBindingsOn(this.secondChip);
        ViewDataBinding.executeBindingsOn(this.thirdChip);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstChip.hasPendingBindings()) {
            return true;
        }
        if (this.secondChip.hasPendingBindings()) {
            return true;
        }
        if (this.thirdChip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 rather than OR-ing it drops any chip bits already set; each chip is then
            // invalidated before a single rebind is requested.
            this.dirtyFlags = 8;
        }
        this.firstChip.invalidateAll();
        this.secondChip.invalidateAll();
        this.thirdChip.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 maps to the second chip, 1 to the third and 2 to the first. For example,
        // onFieldChange(2, chip, 0) sets bit 4 and returns true, and any other local id returns
        // false.
        if (localFieldId == 0) {
            return onSecondChipChanged((ChipBinding) object, fieldId);
        }
        if (localFieldId == 1) {
            return onThirdChipChanged((ChipBinding) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onFirstChipChanged((ChipBinding) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
