/*
 * Maps a form dialog layout of thirteen views into the DialogBinding superclass and keeps the root
 * FrameLayout for itself. The public constructor fills a 13-slot array through mapBindings with
 * the view-id table. The private constructor casts twelve of those slots into the superclass
 * arguments. There are no variables, observed fields or expressions, so rebinding only sets and
 * clears dirtyFlags.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class FormBinding extends DialogBinding {

    /**
     * No included layouts, so mapBindings treats every view as a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * View ids map to slots 1 through 12; slot 0 is the root.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.content_frame, 1);
        viewIndexes.put(R.id.form_text, 2);
        viewIndexes.put(R.id.icon_image, 3);
        viewIndexes.put(R.id.form_frame, 4);
        viewIndexes.put(R.id.form_second_frame, 5);
        viewIndexes.put(R.id.form_second_text, 6);
        viewIndexes.put(R.id.form_third_text, 7);
        viewIndexes.put(R.id.form_input_layout, 8);
        viewIndexes.put(R.id.form_input, 9);
        viewIndexes.put(R.id.form_fourth_text, 10);
        viewIndexes.put(R.id.form_fifth_text, 11);
        viewIndexes.put(R.id.form_sixth_text, 12);
    }
    private final FrameLayout rootFrame;
    /**
     * Starts at -1 so a rebind is pending from creation. invalidateAll sets it to 1 and
     * executeBindings resets it to 0; nothing else in this class changes it.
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

    public FormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots cover indexes 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIndexes));
    }
    private FormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        // Slot 0, the root FrameLayout, is kept here instead of being passed to the superclass.
        // Its mapping tag is then cleared.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
