/*
 * Concrete binding for the magic text layout: it finds the root and nine child views in an
 * inflated view tree, casts them to their widget types and passes them to MagicTextLayoutBinding.
 * It declares no variables and observes nothing, so its binding cycle only tracks a dirty flag.
 * invalidateAll sets the flag and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

import utils.MagicTextView;

public class MagicTextBinding extends MagicTextLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps each child view id to its slot in the array that mapBindings returns. Slot 0 is kept
     * for the root, so the nine ids fill slots 1 to 9.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.magicIconTwo, 1);
        VIEW_ID_MAP.put(R.id.magicIconOne, 2);
        VIEW_ID_MAP.put(R.id.iconText, 3);
        VIEW_ID_MAP.put(R.id.magicTitleText, 4);
        VIEW_ID_MAP.put(R.id.valueText, 5);
        VIEW_ID_MAP.put(R.id.magicIconThree, 6);
        VIEW_ID_MAP.put(R.id.labelText, 7);
        VIEW_ID_MAP.put(R.id.magicIconFour, 8);
        VIEW_ID_MAP.put(R.id.magicSubtitleText, 9);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public MagicTextBinding(DataBindingComponent bindingComponent,
                            View bindingRoot) {
        // The 10 passed to mapBindings is the array size: the root plus the nine mapped views.
        this(
                bindingComponent,
                bindingRoot,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        bindingRoot,
                        10,
                        INCLUDES,
                        VIEW_ID_MAP
                )
        );
    }

    private MagicTextBinding(DataBindingComponent bindingComponent,
                             View bindingRoot,
                             Object[] bindingFields) {

        // Each cast takes the slot that the id map gave that view. For example, R.id.iconText maps
        // to 3, so bindingFields[3] becomes iconText; changing a slot in the map means changing
        // the matching index here. The 0 passed as the count matches the lack of observed fields.
        super(
                bindingComponent,
                bindingRoot,
                0,
                (AppCompatTextView) bindingFields[3],
                (AppCompatImageView) bindingFields[2],
                (AppCompatImageView) bindingFields[1],
                (MagicTextView) bindingFields[7],
                (AppCompatImageView) bindingFields[6],
                (MagicTextView) bindingFields[5],
                (AppCompatImageView) bindingFields[8],
                (AppCompatTextView) bindingFields[4],
                (AppCompatTextView) bindingFields[9]
        );

        this.rootLayout = (ConstraintLayout) bindingFields[0];
        this.rootLayout.setTag(null);

        setRootTag(bindingRoot);

        // Sets the dirty flag to 1 and schedules a first pass of executeBindings, which sets it
        // back to 0.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index,
                                    Object target,
                                    int version) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
