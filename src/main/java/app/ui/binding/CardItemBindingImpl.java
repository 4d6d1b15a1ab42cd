/*
 * Concrete binding for card_item. It maps view ids to slots in a bindings array and passes those
 * slots to CardItemBinding's fields. A single dirty flag tracks whether a rebind is pending. The
 * layout has no variables and no observed fields, so a rebind does nothing but clear that flag.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class CardItemBindingImpl extends CardItemBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1 so the binding counts as pending from creation; the constructor's invalidateAll
     * sets it to 1 and executeBindings clears it to 0.
     */
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.topLayout, 1);
        viewIdMap.put(R.id.closeIcon, 2);
        viewIdMap.put(R.id.bottomIcon, 3);
        viewIdMap.put(R.id.descriptionText, 4);
        viewIdMap.put(R.id.titleText, 5);
        viewIdMap.put(R.id.subtitleText, 6);
        viewIdMap.put(R.id.checkBox, 7);
        viewIdMap.put(R.id.valueText, 8);
        viewIdMap.put(R.id.iconView, 9);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public CardItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 10-slot array: slot 0 is the root view and slots 1 to 9 follow the
        // id map above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includes, viewIdMap));
    }

    private CardItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order differs from field order: leftIcon takes the iconView slot 9, rightIcon the
        // closeIcon slot 2, and bottomLayout the root slot 0.
        super(bindingComponent, view, 0, (CheckBox) bindings[7], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3],
                (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[4]);
        this.bottomLayout.setTag(null);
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
        // Returns false for every id because the layout declares no variables.
        return false;
    }
}
