/*
 * Builds the concrete binding for one layout: it maps the inflated view tree into a 37-slot array,
 * casts each slot into the base class's view fields, and restyles the text views on the binding
 * pass. Slots 0 to 17 hold the views whose tags the constructor clears, while sViewsWithIds places
 * 19 more views, found by id, into slots 18 to 36. One dirty bit in mDirtyFlags, guarded by the
 * instance lock, links invalidateAll, hasPendingBindings and executeBindings. No variables or
 * observable fields are bound, so after the first pass only another invalidateAll call sets that
 * bit again.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

import adapters.ViewBindingAdapter;

import utils.MagicTextView;

public class LayoutDataBindingImpl extends LayoutDataBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each listed view id to its slot in the bindings array; for example, R.id.testLayout1
     * goes to slot 18 and R.id.layoutSendGift to slot 36, the last slot.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.testLayout1, 18);
        sViewsWithIds.put(R.id.testLayout2, 19);
        sViewsWithIds.put(R.id.testLayout3, 20);
        sViewsWithIds.put(R.id.testLayout4, 21);
        sViewsWithIds.put(R.id.testLayout5, 22);
        sViewsWithIds.put(R.id.testLayout6, 23);
        sViewsWithIds.put(R.id.testLayout7, 24);
        sViewsWithIds.put(R.id.testLayout8, 25);
        sViewsWithIds.put(R.id.testLayout9, 26);
        sViewsWithIds.put(R.id.testLayout10, 27);
        sViewsWithIds.put(R.id.testLayout11, 28);
        sViewsWithIds.put(R.id.testLayout12, 29);
        sViewsWithIds.put(R.id.testLayout13, 30);
        sViewsWithIds.put(R.id.testLayout14, 31);
        sViewsWithIds.put(R.id.testLayout15, 32);
        sViewsWithIds.put(R.id.testLayout16, 33);
        sViewsWithIds.put(R.id.testLayout17, 34);
        sViewsWithIds.put(R.id.testLayout18, 35);
        sViewsWithIds.put(R.id.layoutSendGift, 36);
    }

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * the single bit 0x1, the only bit executeBindings checks.
     */
    private long mDirtyFlags = -1L;

    public LayoutDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 37 covers slots 0 to 36, the highest index the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private LayoutDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow field order: titleText comes from slot 5, frameContainer from
        // slot 0 and avatarImage from slot 36. Changing a slot number therefore points a field at
        // a different view, and a cast fails with ClassCastException if the slot holds another
        // view type.
        super(bindingComponent, root, 0
                , (TextView) bindings[5], (TextView) bindings[17], (ImageView) bindings[36], (FrameLayout) bindings[25], (FrameLayout) bindings[34]
                , (ImageView) bindings[21], (ImageView) bindings[28], (ImageView) bindings[30], (ImageView) bindings[23], (ImageView) bindings[32]
                , (LinearLayout) bindings[20], (LinearLayout) bindings[27], (LinearLayout) bindings[29], (LinearLayout) bindings[19], (LinearLayout) bindings[18], (LinearLayout) bindings[26], (LinearLayout) bindings[22], (LinearLayout) bindings[31], (LinearLayout) bindings[24], (LinearLayout) bindings[33], (FrameLayout) bindings[0]
                , (TextView) bindings[8], (TextView) bindings[35], (TextView) bindings[6], (TextView) bindings[14], (TextView) bindings[4], (TextView) bindings[16]
                , (MagicTextView) bindings[3], (MagicTextView) bindings[11], (MagicTextView) bindings[13], (MagicTextView) bindings[2], (MagicTextView) bindings[10], (MagicTextView) bindings[12]
                , (TextView) bindings[7], (TextView) bindings[15], (TextView) bindings[1], (TextView) bindings[9]);
        // Clears the tags on the 18 views taken from slots 0 to 17, the views the mapping step
        // found through their tags; views from slots 18 to 36 keep their tags.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.frameContainer.setTag(null);
        this.valueText1.setTag(null);
        this.valueText3.setTag(null);
        this.valueText4.setTag(null);
        this.valueText5.setTag(null);
        this.valueText6.setTag(null);
        this.magicText1.setTag(null);
        this.magicText2.setTag(null);
        this.magicText3.setTag(null);
        this.magicText4.setTag(null);
        this.magicText5.setTag(null);
        this.magicText6.setTag(null);
        this.labelText1.setTag(null);
        this.labelText2.setTag(null);
        this.labelText3.setTag(null);
        this.labelText4.setTag(null);
        // Stores this binding on the root view so it can be looked up from the root later.
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, so the text styling runs once without any
        // caller action.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means an invalidateAll that arrives during
        // this pass sets the bit again and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x1 is tested; invalidateAll sets it, and the initial -1 also has it set.
        if ((dirtyFlags & 0x1L) != 0) {
            // Each of the 17 TextView fields whose tag the constructor cleared gets applyTextStyle
            // with 0; valueText2 is not styled here.
            ViewBindingAdapter.applyTextStyle(this.titleText, 0);
            ViewBindingAdapter.applyTextStyle(this.subtitleText, 0);
            ViewBindingAdapter.applyTextStyle(this.valueText1, 0);
            ViewBindingAdapter.applyTextStyle(this.valueText3, 0);
            ViewBindingAdapter.applyTextStyle(this.valueText4, 0);
            ViewBindingAdapter.applyTextStyle(this.valueText5, 0);
            ViewBindingAdapter.applyTextStyle(this.valueText6, 0);
            ViewBindingAdapter.applyTextStyle(this.magicText1, 0);
            ViewBindingAdapter.applyTextStyle(this.magicText2, 0);
            ViewBindingAdapter.applyTextStyle(this.magicText3, 0);
            ViewBindingAdapter.applyTextStyle(this.magicText4, 0);
            ViewBindingAdapter.applyTextStyle(this.magicText5, 0);
            ViewBindingAdapter.applyTextStyle(this.magicText6, 0);
            ViewBindingAdapter.applyTextStyle(this.labelText1, 0);
            ViewBindingAdapter.applyTextStyle(this.labelText2, 0);
            ViewBindingAdapter.applyTextStyle(this.labelText3, 0);
            ViewBindingAdapter.applyTextStyle(this.labelText4, 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, which loses nothing because 0x1 is the only bit
            // executeBindings reads.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it on this call.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
