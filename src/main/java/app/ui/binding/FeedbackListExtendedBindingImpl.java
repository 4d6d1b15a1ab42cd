/*
 * Binding for feedback_list with four chips that extends FeedbackListBinding. Four included
 * ac_feedback_item layouts fill the chip fields, and the header, icon and close views come from
 * the id map. Pending work is a bit field: bits 1, 2, 4 and 8 mark chip changes and 16 marks a
 * full invalidation. invalidateAll, executeBindings and hasPendingBindings each cover this binding
 * first and then all four chips.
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

public class FeedbackListExtendedBindingImpl extends FeedbackListBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        // Eight slots in all: the root at 0, the four includes at 1 to 4, and closeIcon,
        // headerText and iconView at 5 to 7.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"ac_feedback_item", "ac_feedback_item", "ac_feedback_item", "ac_feedback_item"}, new int[]{1, 2, 3, 4}, new int[]{R.layout.ac_feedback_item, R.layout.ac_feedback_item, R.layout.ac_feedback_item, R.layout.ac_feedback_item});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.closeIcon, 5);
        viewIdMap.put(R.id.headerText, 6);
        viewIdMap.put(R.id.iconView, 7);
    }

    public FeedbackListExtendedBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewIdMap));
    }

    private FeedbackListExtendedBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount is 4, one per chip; the headerText slot 6 becomes titleText and slot 7
        // becomes iconView.
        super(bindingComponent, view, 4, (AppCompatTextView) bindings[6], (AppCompatImageView) bindings[7], (ChipBinding) bindings[1], (ChipBinding) bindings[2],
                (ChipBinding) bindings[3], (ChipBinding) bindings[4], (AppCompatImageView) bindings[5]);
        // These calls must follow super, which sets the four chip fields they read; each call
        // links a chip to this binding as its container.
        setContainedBinding(this.firstChip);
        setContainedBinding(this.secondChip);
        setContainedBinding(this.thirdChip);
        setContainedBinding(this.fourthChip);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onFirstChipChanged(ChipBinding chip, int fieldId) {
        // Bit 2 is set only for field id 0; other ids return false without touching the flags.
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

    private boolean onThirdChipChanged(ChipBinding chip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    private boolean onFourthChipChanged(ChipBinding chip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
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
        // The chips rebind in field order after the parent's flags are cleared, so a bit set while
        // they run survives to the next pass.
        ViewDataBinding.executeBindingsOn(this.firstChip);
        ViewDataBinding.executeBindingsOn(this.secondChip);
        ViewDataBinding.executeBindingsOn(this.thirdChip);
        ViewDataBinding.executeBindingsOn(this.fourthChip);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Any chip with pending work makes the whole list report pending, even when dirtyFlags is
        // 0.
        if (this.firstChip.hasPendingBindings()) {
            return true;
        }
        if (this.secondChip.hasPendingBindings()) {
            return true;
        }
        if (this.thirdChip.hasPendingBindings()) {
            return true;
        }
        if (this.fourthChip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 lies above the four chip bits; assigning it instead of OR-ing it drops any chip
            // bits already set.
            this.dirtyFlags = 16;
        }
        this.firstChip.invalidateAll();
        this.secondChip.invalidateAll();
        this.thirdChip.invalidateAll();
        this.fourthChip.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 goes to the second chip, 1 to the first, 2 to the third and 3 to the
        // fourth. For example, onFieldChange(1, chip, 0) sets bit 2, so a dirtyFlags of 0 becomes
        // 2 and hasPendingBindings returns true until executeBindings runs.
        if (localFieldId == 0) {
            return onSecondChipChanged((ChipBinding) object, fieldId);
        }
        if (localFieldId == 1) {
            return onFirstChipChanged((ChipBinding) object, fieldId);
        }
        if (localFieldId == 2) {
            return onThirdChipChanged((ChipBinding) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onFourthChipChanged((ChipBinding) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
