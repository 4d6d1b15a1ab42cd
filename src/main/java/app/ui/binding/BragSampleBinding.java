/*
 * Turns one game-table layout of more than fifty views and one included popup-item layout into
 * typed references, located once at construction and handed to the GameTableBinding superclass.
 * The public constructor runs mapBindings over the root, using the view-id table and the include
 * table to fill a 54-slot array. The private constructor then casts each slot into the superclass
 * argument list. Rebind state lives in dirtyFlags: invalidateAll and changes reported by the
 * included binding set it, hasPendingBindings reads it together with the included binding's own
 * state, and executeBindings clears it before rebinding the included layout.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.abdularis.civ.CircleImageView;
import com.miraria.LayoutResources;
import com.miraria.ResourceIds;

public class BragSampleBinding extends GameTableBinding {

    /**
     * Declares that the view in slot 1 holds an include of the brag_sample_popup_item layout,
     * whose binding goes in slot 2. Because of this, mapBindings creates a nested binding for that
     * include instead of mapping its views into this array.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    static {
        includes = new ViewDataBinding.IncludedLayouts(53);
        includes.setIncludes(1
            , new String[] {"brag_sample_popup_item"}
            , new int[] {2}
            , new int[] {R.layout.brag_sample_popup_item});
    }
    /**
     * Maps view ids to fixed slots 3 through 53. Slots 0, 1 and 2 are not listed because they hold
     * the root, the container and the include. The private constructor reads these slot numbers
     * directly, so changing one here without changing the matching cast there passes the wrong
     * view, or a failing cast, to the superclass.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.brag_sample_layout, 3);
        viewIndexes.put(R.id.content_frame, 4);
        viewIndexes.put(R.id.brag_sample_second_layout, 5);
        viewIndexes.put(R.id.brag_sample_text, 6);
        viewIndexes.put(R.id.brag_sample_button, 7);
        viewIndexes.put(R.id.brag_sample_third_layout, 8);
        viewIndexes.put(R.id.brag_sample_input, 9);
        viewIndexes.put(R.id.brag_sample_image_button, 10);
        viewIndexes.put(R.id.brag_sample_fourth_layout, 11);
        viewIndexes.put(R.id.brag_sample_frame, 12);
        viewIndexes.put(R.id.brag_sample_circle_image, 13);
        viewIndexes.put(R.id.brag_sample_second_button, 14);
        viewIndexes.put(R.id.brag_sample_second_text, 15);
        viewIndexes.put(R.id.brag_sample_third_text, 16);
        viewIndexes.put(R.id.brag_sample_image, 17);
        viewIndexes.put(R.id.brag_sample_fifth_layout, 18);
        viewIndexes.put(R.id.brag_sample_fourth_text, 19);
        viewIndexes.put(R.id.brag_sample_fifth_text, 20);
        viewIndexes.put(R.id.brag_sample_sixth_layout, 21);
        viewIndexes.put(R.id.brag_sample_second_frame, 22);
        viewIndexes.put(R.id.brag_sample_sixth_text, 23);
        viewIndexes.put(R.id.brag_sample_third_frame, 24);
        viewIndexes.put(R.id.brag_sample_seventh_text, 25);
        viewIndexes.put(R.id.brag_sample_seventh_layout, 26);
        viewIndexes.put(R.id.brag_sample_eighth_text, 27);
        viewIndexes.put(R.id.brag_sample_relative_layout, 28);
        viewIndexes.put(R.id.brag_sample_seek_bar, 29);
        viewIndexes.put(R.id.brag_sample_eighth_layout, 30);
        viewIndexes.put(R.id.brag_sample_ninth_text, 31);
        viewIndexes.put(R.id.brag_sample_tenth_text, 32);
        viewIndexes.put(R.id.brag_sample_eleventh_text, 33);
        viewIndexes.put(R.id.brag_sample_twelfth_text, 34);
        viewIndexes.put(R.id.brag_sample_second_image, 35);
        viewIndexes.put(R.id.brag_sample_ninth_layout, 36);
        viewIndexes.put(R.id.brag_sample_thirteenth_text, 37);
        viewIndexes.put(R.id.brag_sample_third_image, 38);
        viewIndexes.put(R.id.brag_sample_fourth_image, 39);
        viewIndexes.put(R.id.brag_sample_fifth_image, 40);
        viewIndexes.put(R.id.brag_sample_tenth_layout, 41);
        viewIndexes.put(R.id.brag_sample_fourteenth_text, 42);
        viewIndexes.put(R.id.brag_sample_fifteenth_text, 43);
        viewIndexes.put(R.id.brag_sample_eleventh_layout, 44);
        viewIndexes.put(R.id.brag_sample_sixteenth_text, 45);
        viewIndexes.put(R.id.brag_sample_seventeenth_text, 46);
        viewIndexes.put(R.id.brag_sample_twelfth_layout, 47);
        viewIndexes.put(R.id.brag_sample_eighteenth_text, 48);
        viewIndexes.put(R.id.brag_sample_nineteenth_text, 49);
        viewIndexes.put(R.id.brag_sample_thirteenth_layout, 50);
        viewIndexes.put(R.id.brag_sample_twentieth_text, 51);
        viewIndexes.put(R.id.brag_sample_twenty_first_text, 52);
        viewIndexes.put(R.id.usernameText, 53);
    }
    /**
     * Bit 0x1 marks a change reported by the included binding and bit 2 marks a full invalidation.
     * Starting at -1 sets every bit, so work is pending from creation. Every access holds the
     * instance lock. Example: -1 at creation, 2 after the constructor's invalidateAll, 0 after
     * executeBindings, then 0x1 if the included binding reports fieldId 0.
     */
    private long dirtyFlags = -1;
    @Override
    protected void executeBindings() {
        // Flags are cleared before the nested rebind, so a change reported while executeBindingsOn
        // runs sets its bit again instead of being wiped.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Only the included popup item has bindings to run; this class applies no expressions of
        // its own.
        executeBindingsOn(bragSampleItem);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        // The included binding is invalidated too, so both layouts rebind on the next pass;
        // requestRebind then schedules that pass.
        bragSampleItem.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (bragSampleItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, matching the field count of 1 passed to the superclass;
        // any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onBragChanged((ScoreBoardBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the caller that a rebind is needed. Any specific fieldId is left to the
     * included binding and returns false here.
     */
    private boolean onBragChanged(ScoreBoardBaseBinding Brag, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public BragSampleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 54 slots cover indexes 0 through 53, the highest index in viewIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, includes, viewIndexes));
    }
    private BragSampleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 2 is the included
        // binding rather than a view, hence its ScoreBoardBaseBinding cast. Many neighbouring
        // parameters share a type, so swapping two still compiles but binds the wrong view.
        super(bindingComponent, root, 1
            , (CircleImageView) bindings[13]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[23]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[27]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[48]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[45]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[51]
            , (app.ui.binding.ScoreBoardBaseBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.SeekBar) bindings[29]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[53]
            );
        // Makes this binding the container of the included one, so a rebind the nested binding
        // requests is forwarded here.
        this.setContainedBinding(bragSampleItem);
        // The container and root carried layout tags only so mapBindings could find them; clearing
        // them frees the tags.
        this.bragSampleContainer.setTag(null);
        this.rootFrame.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first scheduled pass binds all views.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables are declared, so every id is refused.
        return false;
    }
}
