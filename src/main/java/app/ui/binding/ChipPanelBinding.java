/*
 * Binds a chip layout onto the card panel's view fields by walking the inflated tree once and
 * casting what it finds into fixed slots. A static table gives fourteen view ids the slots 1 to
 * 14, and mapBindings fills a fifteen-slot array from it. The private constructor then hands those
 * slots to CardPanelBinding. With no variables or observable fields, the dirty flag only records
 * whether a rebind is pending.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class ChipPanelBinding extends CardPanelBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // The number stored with each id is its slot in the bindings array: R.id.chipTopIcon gets
        // 8, so bindings[8] is cast to ImageView and becomes topIcon.
        sViewsWithIds.put(R.id.chipBottomFrame, 1);
        sViewsWithIds.put(R.id.chipValueLabel, 2);
        sViewsWithIds.put(R.id.chipActionButton, 3);
        sViewsWithIds.put(R.id.chipRootFrame, 4);
        sViewsWithIds.put(R.id.chipRightIcon, 5);
        sViewsWithIds.put(R.id.chipLeftIcon, 6);
        sViewsWithIds.put(R.id.chipCountLabel, 7);
        sViewsWithIds.put(R.id.chipTopIcon, 8);
        sViewsWithIds.put(R.id.chipLeftRow, 9);
        sViewsWithIds.put(R.id.chipCenterIcon, 10);
        sViewsWithIds.put(R.id.chipTitleLabel, 11);
        sViewsWithIds.put(R.id.chipRightRow, 12);
        sViewsWithIds.put(R.id.chipBadgeIcon, 13);
        sViewsWithIds.put(R.id.chipSubtitleLabel, 14);
    }

    public ChipPanelBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // The count 15 has to exceed the highest slot in sViewsWithIds, which is 14, or the array
        // has no room for that view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, sViewsWithIds));
    }

    private ChipPanelBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // No id maps to slot 0, so mapBindings puts the tagged layout root there and it becomes
        // topFrame; a cast throws ClassCastException here if the layout holds a different view
        // class under one of the ids.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (FrameLayout) bindings[0], (ImageView) bindings[6], (ImageView) bindings[5], (Button) bindings[3], (FrameLayout) bindings[1], (ImageView) bindings[10], (ImageView) bindings[13], (LinearLayout) bindings[9], (LinearLayout) bindings[12], (FrameLayout) bindings[4], (TextView) bindings[11], (TextView) bindings[14], (TextView) bindings[2], (TextView) bindings[7]);
        this.topFrame.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first executeBindings, because the constructor's
            // invalidateAll leaves the flag at 1; the read takes the same instance lock as every
            // write.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
