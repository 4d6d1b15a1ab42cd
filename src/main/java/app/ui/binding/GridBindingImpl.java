/*
 * Finds the grid's views by id in an inflated layout and hands them to GridBinding in that
 * constructor's fixed order. The binding has no variables or observed fields, so its binding work
 * reduces to one dirty flag. invalidateAll sets the flag and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is still set.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class GridBindingImpl extends GridBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot in the array that mapBindings returns; slot 0 is the root.
        // For example, grid_icon_eight gets slot 1, and the constructor passes bindings[1] as
        // gridIconEight. Likewise, icon_view gets slot 8, and that slot is passed as gridIconFive.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.grid_icon_eight, 1);
        sViewsWithIds.put(R.id.grid_icon_four, 2);
        sViewsWithIds.put(R.id.grid_icon_seven, 3);
        sViewsWithIds.put(R.id.grid_icon_one, 4);
        sViewsWithIds.put(R.id.grid_label_one, 5);
        sViewsWithIds.put(R.id.grid_icon_three, 6);
        sViewsWithIds.put(R.id.grid_icon_two, 7);
        sViewsWithIds.put(R.id.icon_view, 8);
        sViewsWithIds.put(R.id.grid_label_three, 9);
        sViewsWithIds.put(R.id.grid_label_two, 10);
        sViewsWithIds.put(R.id.grid_icon_six, 11);
        sViewsWithIds.put(R.id.grid_label_four, 12);
    }
    /**
     * Starts with every bit set, so the binding counts as pending from creation; the constructor's
     * invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public GridBindingImpl(@Nullable DataBindingComponent bindingComponent, View root_) {
        // Asks for 13 slots: slot 0 for the root plus the twelve ids mapped to slots 1 through 12.
        this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 13, sIncludes, sViewsWithIds));
    }

    private GridBindingImpl(DataBindingComponent bindingComponent, View root_, Object [] bindings) {
        // Reorders slots into GridBinding's parameter order, with slot 0 cast to the root
        // ConstraintLayout. The 0 local fields match onFieldChange, which observes nothing.
        super(bindingComponent, root_, 0
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[12]
            );
        // Clears the root's tag once mapping has read it, then setRootTag records this binding on
        // the root view.
        gridRoot.setTag(null);
        // set the root element
        setRootTag(root_);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Collapses the flag to a single bit under the lock before requestRebind schedules
            // executeBindings.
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
        // Only resets the flag under the same lock invalidateAll uses; no view is updated here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id with false, so no variable can be set on this binding.
        return false;
    }
}
