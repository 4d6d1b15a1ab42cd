/*
 * Data-binding class for a store item layout. The constructor maps the root and four views with
 * ids into slots, hands them to CardInfoBinding's fields and marks itself dirty. With no variables
 * or expressions, setVariable and onFieldChange refuse everything and a pass only clears the
 * flags. The static inflate and bind methods reach this class through DataBindingUtil by layout
 * id.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import utils.MagicTextView;

/**
 * Binding for one store item (ac_store_item); it maps views only.
 */
public class AcStoreItemBinding extends CardInfoBinding {
    /**
     * Null because the layout includes no other layouts, so mapBindings has no include slots to
     * fill.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each put pairs a view id with a slot; the number must equal the index the private
        // constructor casts for that view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.badgeImage, 1);
        sViewsWithIds.put(R.id.primaryText, 2);
        sViewsWithIds.put(R.id.secondaryText, 3);
        sViewsWithIds.put(R.id.tertiaryText, 4);
    }

    /**
     * The constructor's invalidateAll replaces this start value with 0x2. Any non-zero value means
     * a pass is pending.
     */
    private long mDirtyFlags = -1L;

    public AcStoreItemBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views with ids fill slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AcStoreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's field order, not slot order: slot 0, the root
        // ConstraintLayout, goes second.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (MagicTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (MagicTextView) bindings[4]
            );
        // Clears the root layout's plain tag once mapping has read it; setRootTag then attaches
        // this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that executeBindings takes to clear it.
            mDirtyFlags = 0x2L;
        }
        // Schedules a pass rather than running one now; hasPendingBindings stays true until it
        // runs.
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

    public static AcStoreItemBinding inflate(LayoutInflater inflater) {
        // With a null parent, the XML root's layout params are not applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static AcStoreItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.ac_store_item, root, attachToRoot);
    }

    public static AcStoreItemBinding bind(View view) {
        // The cast throws if the mapper returns another binding type for this layout id.
        return (AcStoreItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ac_store_item);
    }
}
