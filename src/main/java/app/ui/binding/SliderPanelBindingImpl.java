/*
 * Concrete binding that finds eighteen views of its layout and hands them to SliderPanelBinding. A
 * static table maps each view id to a slot, mapBindings fills an array by that table, and the
 * private constructor casts each slot. One dirty flag, read and written under the binding's lock,
 * records whether a rebind is pending.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import views.TextViewWithImages;

/**
 * Binding for the level-up screen (layout_level_up_new): the views of SliderPanelBinding, in its order.
 */
public class SliderPanelBindingImpl extends SliderPanelBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        int[] ids = {R.id.guideline, R.id.imageFirst, R.id.imageSecond, R.id.imageThird, R.id.imageFourth, R.id.group,
                R.id.imageFifth, R.id.imageSixth, R.id.constraintRoot, R.id.richText, R.id.imageSeventh, R.id.seekBar,
                R.id.textFirst, R.id.textSecond, R.id.textThird, R.id.textFourth, R.id.textFifth, R.id.textSixth};
        for (int i = 0; i < ids.length; i++) {
            // i + 1 gives the slot: ids[0], R.id.guideline, lands in slot 1 and ids[17],
            // R.id.textSixth, in slot 18; reordering this array moves views into other slots and
            // breaks the casts below.
            sViewsWithIds.put(ids[i], i + 1);
        }
    }

    /**
     * -1L sets every bit, so the binding reports pending work until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public SliderPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views with ids fill slots 1 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private SliderPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        // Each slot is cast to the parent's parameter type, so a view of another class at one of
        // these ids throws ClassCastException while the binding is built.
        super(bindingComponent, root, 0, (Guideline) b[1], (ImageView) b[2], (ImageView) b[3], (ImageView) b[4], (ImageView) b[5],
                (Group) b[6], (ImageView) b[7], (ImageView) b[8], (ConstraintLayout) b[9], (TextViewWithImages) b[10],
                (ImageView) b[11], (SeekBar) b[12], (TextView) b[13], (TextView) b[14], (TextView) b[15], (TextView) b[16],
                (TextView) b[17], (TextView) b[18]);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag used; requestRebind is then called outside the lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no binding expressions; a pass only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
