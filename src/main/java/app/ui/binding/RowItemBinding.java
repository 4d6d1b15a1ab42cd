/*
 * Maps a row layout into the PopupDialogBinding superclass: two buttons, three images and four
 * texts around a root ConstraintLayout. The public constructor fills ten slots through
 * mapBindings. The private one casts slots 1 to 9 in the superclass parameter order and keeps slot
 * 0 as a private root field. There are no variables or observed fields, so rebinding only sets and
 * clears dirtyFlags.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class RowItemBinding extends PopupDialogBinding {

    /**
     * No included layouts, so every view is mapped as a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * View ids map to slots 1 through 9; slot 0 is the root.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.row_item_image, 1);
        viewIndexes.put(R.id.row_item_text, 2);
        viewIndexes.put(R.id.row_item_button, 3);
        viewIndexes.put(R.id.row_item_second_image, 4);
        viewIndexes.put(R.id.row_item_third_image, 5);
        viewIndexes.put(R.id.row_item_second_text, 6);
        viewIndexes.put(R.id.row_item_second_button, 7);
        viewIndexes.put(R.id.row_item_third_text, 8);
        viewIndexes.put(R.id.row_item_fourth_text, 9);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so work is pending from creation; invalidateAll sets it to 1 and
     * executeBindings resets it to 0.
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

    public RowItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots cover indexes 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIndexes));
    }
    private RowItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 is passed first because arguments follow the superclass parameter order. Both
        // Button arguments share a type, so swapping slots 7 and 3 would compile and exchange the
        // buttons.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // The root in slot 0 is kept privately, and its mapping tag is cleared so the view can be
        // tagged with this binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables are declared, so every id is refused.
        return false;
    }
}
