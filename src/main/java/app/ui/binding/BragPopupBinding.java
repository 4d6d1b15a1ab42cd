/*
 * Binds an inflated popup layout to typed view references plus an included score-board binding,
 * with no data variables of its own. The public constructor calls mapBindings to walk the view
 * tree into a 21-slot array, using the include table for slot 2 and the id table for slots 3 to
 * 20, then hands every slot to ContentBaseBinding. The dirty flags, guarded by the instance lock,
 * record whether this binding or the included one needs a pass. invalidateAll sets them and
 * requests a rebind, and executeBindings clears them and forwards the pass to the included
 * binding.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miraria.LayoutResources;
import com.miraria.ResourceIds;

public class BragPopupBinding extends ContentBaseBinding {

    /**
     * Describes the one included layout: the view in slot 1 contains a brag_sample_popup_item
     * layout, and that layout's binding is stored in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts includeBindings;

    static {

        // Sized to the same 21 slots that mapBindings fills.
        includeBindings = new ViewDataBinding.IncludedLayouts(21);

        includeBindings.setIncludes(1

                , new String[]{"brag_sample_popup_item"}

                , new int[]{2}

                , new int[]{R.layout.brag_sample_popup_item});

    }

    /**
     * Maps views that have an id but no binding tag to their slot; slots 3 to 20 are filled this
     * way, while slots 0 to 2 come from the layout's tags and the include table.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {

        viewIdMap.put(R.id.common_frame, 3);

        viewIdMap.put(R.id.common_text, 4);

        viewIdMap.put(R.id.brag_image_first, 5);

        viewIdMap.put(R.id.brag_layout_first, 6);

        viewIdMap.put(R.id.brag_image_second, 7);

        viewIdMap.put(R.id.brag_layout_second, 8);

        viewIdMap.put(R.id.brag_text_first, 9);

        viewIdMap.put(R.id.brag_image_third, 10);

        viewIdMap.put(R.id.brag_text_second, 11);

        viewIdMap.put(R.id.brag_text_third, 12);

        viewIdMap.put(R.id.brag_text_fourth, 13);

        viewIdMap.put(R.id.brag_image_fourth, 14);

        viewIdMap.put(R.id.brag_text_fifth, 15);

        viewIdMap.put(R.id.brag_frame_first, 16);

        viewIdMap.put(R.id.brag_frame_second, 17);

        viewIdMap.put(R.id.brag_image_fifth, 18);

        viewIdMap.put(R.id.brag_progress, 19);

        viewIdMap.put(R.id.brag_layout_third, 20);

    }

    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x2; bit 0x1 marks a change reported by the included binding and
     * bit 0x2 a full invalidation.
     */
    private long dirtyFlags = -1L;

    public BragPopupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        // Views must be resolved before the private constructor runs, because the superclass
        // constructor takes them as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includeBindings, viewIdMap));

    }

    private BragPopupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 1

                , (TextView) bindings[4]

                , (TextView) bindings[12]

                , (ImageView) bindings[18]

                , (ImageView) bindings[10]

                , (TextView) bindings[11]

                , (ImageView) bindings[5]

                , (FrameLayout) bindings[0]

                , (TextView) bindings[13]

                , (FrameLayout) bindings[17]

                , (LinearLayout) bindings[20]

                , (ProgressBar) bindings[19]

                , (ScoreBoardBaseBinding) bindings[2]

                , (FrameLayout) bindings[1]

                , (LinearLayout) bindings[6]

                , (FrameLayout) bindings[16]

                , (LinearLayout) bindings[8]

                , (ImageView) bindings[7]

                , (TextView) bindings[15]

                , (FrameLayout) bindings[3]

                , (TextView) bindings[9]

                , (ImageView) bindings[14]

        );

        // Removes the binding tags that mapBindings used to find these frames.
        this.badgeFrame.setTag(null);

        // Makes the included binding a child of this one, so a rebind it requests is scheduled
        // through this binding.
        setContainedBinding(this.bragPopupItem);

        this.footerFrame.setTag(null);

        // Stores this binding as the root's tag so it can be looked up from the root view later.
        setRootTag(root);

        // Marks this binding and the included one dirty and schedules the first pass.
        invalidateAll();

    }

    @Override

    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {

                return true;

            }

        }

        // Checked outside this lock because the included binding guards its own flags.
        if (bragPopupItem.hasPendingBindings()) {

            return true;

        }

        return false;

    }

    @Override

    public void invalidateAll() {

        synchronized (this) {

            // Assigns rather than ORs, so a pending 0x1 bit is dropped; the full pass covers that
            // change too.
            dirtyFlags = 0x2L;

        }

        bragPopupItem.invalidateAll();

        requestRebind();

    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Local field 0 is the included binding, the single observed slot set by the count of 1
        // passed to the superclass.
        switch (localFieldId) {

            case 0 :

                return onChangeIncludedItem((ScoreBoardBaseBinding) object, fieldId);

        }

        return false;

    }

    private boolean onChangeIncludedItem(ScoreBoardBaseBinding IncludedItem, int fieldId) {

        switch (fieldId) {

            // Field id 0 means the whole included binding changed; any other id returns false and
            // leaves the flags unchanged.
            case 0 :

                synchronized (this) {

                    dirtyFlags |= 0x1L;

                }

                return true;

        }

        return false;

    }

    @Override

    protected void executeBindings() {

        synchronized (this) {

            // This layout binds no values of its own, so clearing the flags and running the
            // child's pass is the whole update.
            this.dirtyFlags = 0;

        }

        ViewDataBinding.executeBindingsOn(this.bragPopupItem);

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as not handled.
        return false;
    }
}
