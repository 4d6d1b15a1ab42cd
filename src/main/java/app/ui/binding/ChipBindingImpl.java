/*
 * Concrete chip binding that maps three view ids into array slots and keeps the root container
 * separately. It uses one dirty flag that invalidateAll sets and executeBindings clears, with
 * nothing to bind beyond that.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

import utils.MagicTextView;

public class ChipBindingImpl extends ChipBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags = -1;
    /**
     * Holds slot 0, the root view, which ChipBinding has no field for.
     */
    private final ConstraintLayout rootLayout2;

    static {
        viewIdMap.put(R.id.chipLayout, 1);
        viewIdMap.put(R.id.chipIcon, 2);
        viewIdMap.put(R.id.chipText, 3);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ChipBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Uses four slots: the root at 0, and chipLayout, chipIcon and chipText at 1 to 3, which
        // become rootLayout, iconView and messageText.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewIdMap));
    }

    private ChipBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[2], (MagicTextView) bindings[3]);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so callers learn this layout accepts no variables.
        return false;
    }
}
