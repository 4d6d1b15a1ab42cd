/*
 * Maps a list screen of thirteen views into the ChatScreenBinding superclass. The views include
 * two RecyclerViews, a ConstraintLayout Group, an input field and three buttons. The public
 * constructor fills a 13-slot array through mapBindings with the view-id table. The private one
 * casts every slot, the root included, into the superclass arguments. With no variables or
 * observed fields, rebinding only moves dirtyFlags between set and zero.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class ListScreenBinding extends ChatScreenBinding {

    /**
     * No included layouts, so every view is mapped as a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * View ids map to slots 1 through 12; slot 0 is the root ConstraintLayout.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.list_screen_image, 1);
        viewIndexes.put(R.id.list_screen_list, 2);
        viewIndexes.put(R.id.list_screen_second_image, 3);
        viewIndexes.put(R.id.list_screen_third_image, 4);
        viewIndexes.put(R.id.list_screen_group, 5);
        viewIndexes.put(R.id.icon_image, 6);
        viewIndexes.put(R.id.list_screen_fourth_image, 7);
        viewIndexes.put(R.id.list_screen_second_list, 8);
        viewIndexes.put(R.id.list_screen_input, 9);
        viewIndexes.put(R.id.list_screen_button, 10);
        viewIndexes.put(R.id.list_screen_second_button, 11);
        viewIndexes.put(R.id.list_screen_third_button, 12);
    }
    /**
     * Starts at -1, so work is pending from creation. invalidateAll sets it to 1 and
     * executeBindings sets it to 0, so hasPendingBindings is false only after a pass.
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

    public ListScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots cover indexes 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIndexes));
    }
    private ListScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 goes to the superclass along with the other views. Arguments follow
        // the superclass parameter order, which is why slot 10 comes first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            );
        // rootLayout is inherited, since this class declares no field of that name. Its mapping
        // tag is cleared once mapBindings is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
