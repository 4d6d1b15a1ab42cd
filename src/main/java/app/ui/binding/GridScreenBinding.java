/*
 * Binds a grid screen layout that has no data variables, finding its eighteen id'd views once and
 * handing them to the ChipSelectorBinding superclass. The static map gives each view id a slot in
 * the array that mapBindings fills, and the root view takes slot 0. The private constructor casts
 * those slots into the superclass fields. The dirty flag only records whether a pass is pending,
 * because executeBindings updates no views.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class GridScreenBinding extends ChipSelectorBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once in the static block; keys are view ids and values are slots in the array that
     * mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.chipHeaderFrame,1);
        sViewsWithIds.put(R.id.chipTitleText,2);
        sViewsWithIds.put(R.id.chipActionButton,3);
        sViewsWithIds.put(R.id.chipTopFrame,4);
        sViewsWithIds.put(R.id.chipTabBar,5);
        sViewsWithIds.put(R.id.chipTabGroup,6);
        sViewsWithIds.put(R.id.chipTabFirst,7);
        sViewsWithIds.put(R.id.chipTabSecond,8);
        sViewsWithIds.put(R.id.chipIcon,9);
        sViewsWithIds.put(R.id.chipGridFrame,10);
        sViewsWithIds.put(R.id.chipGrid,11);
        sViewsWithIds.put(R.id.chipInfoRow,12);
        sViewsWithIds.put(R.id.headerTitle,13);
        sViewsWithIds.put(R.id.chipFooterRow,14);
        sViewsWithIds.put(R.id.optionIcon2,15);
        sViewsWithIds.put(R.id.optionIcon3,16);
        sViewsWithIds.put(R.id.chipInfoText,17);
        sViewsWithIds.put(R.id.chipNoteText,18);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (localFieldCount 0), so there is nothing
        // to react to, and false asks for no rebind.
        return false;
    }

    public GridScreenBinding(DataBindingComponent bindingComponent, View root) {
        // The largest mapped slot is 18 and the root uses slot 0, so the array needs 19 entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private GridScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: chipActionButton in
        // slot 3 goes first as an ImageButton, and chipGrid in slot 11 goes second as a GridView.
        // A view whose real type differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0, (ImageButton) bindings[3], (GridView) bindings[11],
                (RadioButton) bindings[8], (RadioButton) bindings[7], (TextView) bindings[2], (RadioGroup) bindings[6],
                (LinearLayout) bindings[14], (LinearLayout) bindings[5], (LinearLayout) bindings[12],
                (FrameLayout) bindings[10], (FrameLayout) bindings[4], (ImageView) bindings[9],
                (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[13],
                (TextView) bindings[18], (FrameLayout) bindings[1]);
        rootLayout = (FrameLayout) bindings[0];
        // Clears the root layout's plain tag after mapping, before setRootTag attaches this
        // binding to the root view.
        this.rootLayout.setTag((Object) null);

        setRootTag(root);
        invalidateAll();


    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings write under, so
            // writes from another thread are seen.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the pending state; no view changes.
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }
}
