/*
 * Finds the seventeen views of a settings panel layout and passes sixteen of them to
 * AccountFormBindingBase, keeping only the root FrameLayout itself. Nothing is bound: setVariable
 * rejects every id, onFieldChange ignores changes, and executeBindings only clears the dirty
 * flags. Slots 1 to 16 are located by resource id through sViewsWithIds, and slot 0 holds the
 * root. The constructor calls invalidateAll, so one empty pass runs before hasPendingBindings
 * reports false.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.miraria.ResourceIds;

public class SettingsPanelBinding extends AccountFormBindingBase {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot the private constructor casts; for example, R.id.gridView goes
        // to slot 14, which is cast to GridView. Changing one side alone would make a cast fail.
        sViewsWithIds.put(R.id.panelFrame, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.backButton, 3);
        sViewsWithIds.put(R.id.radioLayout, 4);
        sViewsWithIds.put(R.id.optionsLayout, 5);
        sViewsWithIds.put(R.id.radioGroup, 6);
        sViewsWithIds.put(R.id.radioTwo, 7);
        sViewsWithIds.put(R.id.radioOne, 8);
        sViewsWithIds.put(R.id.inputField, 9);
        sViewsWithIds.put(R.id.checkBox, 10);
        sViewsWithIds.put(R.id.avatarImage, 11);
        sViewsWithIds.put(R.id.gridContainer, 12);
        sViewsWithIds.put(R.id.subtitleText, 13);
        sViewsWithIds.put(R.id.gridView, 14);
        sViewsWithIds.put(R.id.detailsContainer, 15);
        sViewsWithIds.put(R.id.submitButton, 16);
    }

    private final FrameLayout rootFrame;
    /**
     * Starts at -1 so every bit reads dirty, until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    /**
     * Seventeen slots: 0 for the root plus the sixteen ids registered above.
     */
    public SettingsPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds)
        );
    }

    /**
     * Views are passed in the base constructor's parameter order, not in slot order; for example,
     * slot 3 is passed first and slot 1 last.
     */
    private SettingsPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (ImageButton) bindings[3],
                (GridView) bindings[14],
                (FrameLayout) bindings[12],
                (Button) bindings[16],
                (TextView) bindings[2],
                (LinearLayout) bindings[5],
                (FrameLayout) bindings[15],
                (ImageView) bindings[11],
                (LinearLayout) bindings[4],
                (RadioButton) bindings[8],
                (RadioButton) bindings[7],
                (RadioGroup) bindings[6],
                (EditText) bindings[9],
                (CheckBox) bindings[10],
                (TextView) bindings[13],
                (FrameLayout) bindings[1]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        // Clearing the root's tag is the only tag reset here; the other sixteen views were found
        // by id.
        this.rootFrame.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings first clears the flags.
            return dirtyFlags != 0L;
        }
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only flag this class ever sets; it just marks that one empty pass is
            // due.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so a change never requests a rebind.
        return false;
    }

    // Nothing is bound in this layout, so only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        // Clearing is still required, because hasPendingBindings stays true until this runs.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, since this layout declares none.
        return false;
    }
}
