/*
 * Binds a panel layout. It maps twenty view ids to slots, casts each slot to its view type and
 * passes the views to RewardGridBinding's constructor. The root LinearLayout is kept in a private
 * field of its own. The binding declares no variables or observed fields, so its only state is
 * mDirtyFlags. invalidateAll sets that flag together with a rebind request, and executeBindings
 * clears it.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public  class PanelBindingImpl extends RewardGridBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 20 index the array from mapBindings, and slot 0 is the root. For example,
        // reward_grid maps to 19, and the constructor casts bindings[19] to GridView as its first
        // view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.panel_frame_one, 1);
        sViewsWithIds.put(R.id.panel_text_one, 2);
        sViewsWithIds.put(R.id.panel_image_button, 3);
        sViewsWithIds.put(R.id.panel_layout_one, 4);
        sViewsWithIds.put(R.id.panel_text_two, 5);
        sViewsWithIds.put(R.id.panel_text_three, 6);
        sViewsWithIds.put(R.id.panel_layout_two, 7);
        sViewsWithIds.put(R.id.panel_image, 8);
        sViewsWithIds.put(R.id.panel_layout_three, 9);
        sViewsWithIds.put(R.id.panel_text_four, 10);
        sViewsWithIds.put(R.id.panel_text_five, 11);
        sViewsWithIds.put(R.id.panel_button_one, 12);
        sViewsWithIds.put(R.id.panel_text_six, 13);
        sViewsWithIds.put(R.id.panel_button_two, 14);
        sViewsWithIds.put(R.id.panel_button_three, 15);
        sViewsWithIds.put(R.id.panel_frame_two, 16);
        sViewsWithIds.put(R.id.panel_text_seven, 17);
        sViewsWithIds.put(R.id.panel_frame_three, 18);
        sViewsWithIds.put(R.id.reward_grid, 19);
        sViewsWithIds.put(R.id.panel_text_eight, 20);
    }
    /**
     * The root view from slot 0, held here instead of being passed to the superclass constructor.
     */
    @NonNull
    private final LinearLayout panelRoot;
    /**
     * All bits set until the constructor's invalidateAll runs, so the binding is pending from
     * creation.
     */
    private long mDirtyFlags = -1L;

    public PanelBindingImpl(@Nullable DataBindingComponent bindingComponent, View root_) {
        // 21 slots: the root plus the twenty ids mapped above.
        this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 21, sIncludes, sViewsWithIds));
    }

    private PanelBindingImpl(DataBindingComponent bindingComponent, View root_, Object [] bindings) {
        // Argument order follows the superclass constructor's parameters, not slot order. Each
        // cast must match the view type at that id, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root_, 0
            , (GridView) bindings[19]
            , (TextView) bindings[17]
            , (ImageView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[7]
            , (FrameLayout) bindings[16]
            , (FrameLayout) bindings[18]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[20]
            , (ImageButton) bindings[3]
            , (LinearLayout) bindings[9]
            , (Button) bindings[15]
            , (Button) bindings[12]
            , (Button) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[1]
            );
        this.panelRoot = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping has used it; setRootTag then ties this binding to the
        // root view.
        this.panelRoot.setTag(null);
        // set the root element
        setRootTag(root_);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run after the most recent
            // invalidateAll.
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
        synchronized(this) {
            // Only the flag is cleared, under the lock invalidateAll also takes; no view is
            // written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected with false.
        return false;
    }
}
