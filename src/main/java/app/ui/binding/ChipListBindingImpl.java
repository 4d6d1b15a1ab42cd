/*
 * Binding for a card layout that extends CardHeaderBinding. It maps eight view ids plus the root
 * into a 9-slot array, hands eight of those views to the parent constructor and keeps the root
 * itself. Like the other implementations here, it has a single dirty flag and no variables or
 * observed fields.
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

import com.miraria.ResourceIds;

import utils.MagicTextView;

public class ChipListBindingImpl extends CardHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags = -1;
    /**
     * Holds slot 0, the root view, for which the parent constructor takes no argument.
     */
    private final ConstraintLayout rootLayout;

    static {
        viewIdMap.put(R.id.topLayout, 1);
        viewIdMap.put(R.id.closeIcon, 2);
        viewIdMap.put(R.id.bottomIcon, 3);
        viewIdMap.put(R.id.highlightText, 4);
        viewIdMap.put(R.id.titleText, 5);
        viewIdMap.put(R.id.subtitleText, 6);
        viewIdMap.put(R.id.footerText, 7);
        viewIdMap.put(R.id.iconView, 8);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ChipListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Uses nine slots: the root at 0, then topLayout, closeIcon, bottomIcon, highlightText,
        // titleText, subtitleText, footerText and iconView at 1 to 8.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includes, viewIdMap));
    }

    private ChipListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments follow the parent's order, not slot order: iconView slot 8 comes first,
        // then closeIcon 2, the MagicTextView highlightText 4, bottomIcon 3, topLayout 1, and the
        // text views 5, 6 and 7.
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[2], (MagicTextView) bindings[4],
                (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        return false;
    }
}
