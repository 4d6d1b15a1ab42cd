/*
 * Binds the settings layout to typed view references with no data variables and no included
 * layouts. The public constructor calls mapBindings to walk the inflated tree into a 46-slot
 * array, placing views found through the id table into slots 1 to 45. Slot 0 becomes the root
 * frame kept in this class, and the rest go to SettingsBaseBinding in its field order. Only
 * invalidateAll sets the dirty flag and executeBindings clears it, so a rebind pass does no view
 * work.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class SettingsBinding extends SettingsBaseBinding {

    /**
     * Null tells mapBindings that the layout has no include tags to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includeBindings = null;

    /**
     * Maps each view id to its slot in the bindings array; a slot stays null if no view in the
     * tree carries that id, and the cast in the constructor passes the null on.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {

        viewIdMap.put(R.id.common_frame, 1);

        viewIdMap.put(R.id.settings_image_first, 2);

        viewIdMap.put(R.id.common_text, 3);

        viewIdMap.put(R.id.settings_image_fifth, 4);

        viewIdMap.put(R.id.settings_layout_ninth, 5);

        viewIdMap.put(R.id.settings_layout_seventh, 6);

        viewIdMap.put(R.id.settings_text_ninth, 7);

        viewIdMap.put(R.id.settings_text_eighth, 8);

        viewIdMap.put(R.id.settings_text_tenth, 9);

        viewIdMap.put(R.id.settings_image_seventh, 10);

        viewIdMap.put(R.id.settings_frame_first, 11);

        viewIdMap.put(R.id.settings_frame_second, 12);

        viewIdMap.put(R.id.settings_layout_first, 13);

        viewIdMap.put(R.id.settings_text_second, 14);

        viewIdMap.put(R.id.settings_layout_second, 15);

        viewIdMap.put(R.id.settings_image_third, 16);

        viewIdMap.put(R.id.settings_relative_second, 17);

        viewIdMap.put(R.id.settings_radio_group, 18);

        viewIdMap.put(R.id.settings_radio_second, 19);

        viewIdMap.put(R.id.settings_radio_first, 20);

        viewIdMap.put(R.id.settings_radio_third, 21);

        viewIdMap.put(R.id.settings_radio_fourth, 22);

        viewIdMap.put(R.id.settings_image_sixth, 23);

        viewIdMap.put(R.id.settings_layout_third, 24);

        viewIdMap.put(R.id.settings_image_second, 25);

        viewIdMap.put(R.id.settings_layout_sixth, 26);

        viewIdMap.put(R.id.settings_layout_fourth, 27);

        viewIdMap.put(R.id.settings_button_first, 28);

        viewIdMap.put(R.id.settings_text_third, 29);

        viewIdMap.put(R.id.settings_text_twelfth, 30);

        viewIdMap.put(R.id.settings_layout_fifth, 31);

        viewIdMap.put(R.id.settings_button_second, 32);

        viewIdMap.put(R.id.settings_text_fourth, 33);

        viewIdMap.put(R.id.settings_text_thirteenth, 34);

        viewIdMap.put(R.id.settings_relative_first, 35);

        viewIdMap.put(R.id.settings_image_fourth, 36);

        viewIdMap.put(R.id.settings_text_eleventh, 37);

        viewIdMap.put(R.id.settings_text_seventh, 38);

        viewIdMap.put(R.id.settings_relative_third, 39);

        viewIdMap.put(R.id.settings_layout_eighth, 40);

        viewIdMap.put(R.id.settings_text_sixth, 41);

        viewIdMap.put(R.id.settings_text_fifth, 42);

        viewIdMap.put(R.id.settings_layout_tenth, 43);

        viewIdMap.put(R.id.settings_image_eighth, 44);

        viewIdMap.put(R.id.settings_list, 45);

    }

    /**
     * Kept here rather than in the base class; the constructor clears its binding tag.
     */
    private final FrameLayout rootFrame;

    /**
     * Starts fully set so the binding counts as pending until the first executeBindings;
     * invalidateAll then narrows it to 0x1, the only bit this class uses.
     */
    private long dirtyFlags = -1L;

    public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        // Views must be resolved before the base constructor runs, so the array is built here and
        // passed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, includeBindings, viewIdMap));

    }

    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false. Argument order follows the base fields: for example, the fifth argument,
        // buttonFirst, takes slot 28, mapped from settings_button_first.
        super(bindingComponent, root, 0

                , (ImageView) bindings[2]

                , (TextView) bindings[3]

                , (ImageView) bindings[25]

                , (ImageView) bindings[16]

                , (Button) bindings[28]

                , (TextView) bindings[14]

                , (LinearLayout) bindings[13]

                , (LinearLayout) bindings[15]

                , (RelativeLayout) bindings[35]

                , (ImageView) bindings[36]

                , (LinearLayout) bindings[24]

                , (ImageView) bindings[4]

                , (LinearLayout) bindings[27]

                , (LinearLayout) bindings[31]

                , (FrameLayout) bindings[11]

                , (FrameLayout) bindings[12]

                , (LinearLayout) bindings[26]

                , (RelativeLayout) bindings[17]

                , (LinearLayout) bindings[6]

                , (ImageView) bindings[23]

                , (ImageView) bindings[10]

                , (TextView) bindings[29]

                , (Button) bindings[32]

                , (TextView) bindings[33]

                , (TextView) bindings[42]

                , (RelativeLayout) bindings[39]

                , (LinearLayout) bindings[40]

                , (TextView) bindings[41]

                , (TextView) bindings[38]

                , (TextView) bindings[8]

                , (RadioButton) bindings[20]

                , (RadioButton) bindings[19]

                , (RadioButton) bindings[21]

                , (TextView) bindings[7]

                , (RadioButton) bindings[22]

                , (TextView) bindings[9]

                , (RadioGroup) bindings[18]

                , (LinearLayout) bindings[5]

                , (TextView) bindings[37]

                , (TextView) bindings[30]

                , (TextView) bindings[34]

                , (FrameLayout) bindings[1]

                , (ImageView) bindings[44]

                , (LinearLayout) bindings[43]

                , (ListView) bindings[45]

        );

        this.rootFrame = (FrameLayout) bindings[0];

        // Removes the binding tag that mapBindings used to find the root frame.
        this.rootFrame.setTag(null);

        // Lets the binding be looked up later from the root view's tag.
        setRootTag(root);

        // Schedules the first pass, which only clears the flag.
        invalidateAll();

    }

    @Override

    public boolean hasPendingBindings() {

        synchronized (this) {

            // Read under the same lock that guards the writes in invalidateAll and
            // executeBindings.
            if (dirtyFlags != 0) {

                return true;

            }

        }

        return false;

    }

    @Override

    public void invalidateAll() {

        synchronized (this) {

            // Assigns rather than ORs, since 0x1 is the only flag bit.
            dirtyFlags = 0x1L;

        }

        requestRebind();

    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No fields are registered, so no change is ever handled here.
        return false;

    }

    @Override

    protected void executeBindings() {

        synchronized (this) {

            // Clearing the flag is the whole pass; hasPendingBindings then reports false until
            // invalidateAll runs again.
            this.dirtyFlags = 0;

        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, every id is rejected.
        return false;
    }
}
