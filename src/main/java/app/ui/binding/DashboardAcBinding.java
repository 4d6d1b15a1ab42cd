/*
 * Data-binding class for the dashboard toolbar. Eight views with ids plus the root
 * ConstraintLayout are mapped into a nine-slot array and handed to CommonLayoutBinding's fields.
 * No variables or expressions exist, so setVariable and onFieldChange refuse all input and each
 * pass only clears the dirty flags. The static inflate and bind methods reach this class through
 * DataBindingUtil by layout id.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.miraria.acFeature.view.CustomTextView;
import com.miraria.acFeature.view.ShimmerImageView;

/**
 * Binding for the dashboard toolbar included in dashboard_temp_gold (dashboard_ac); it maps views only.
 */
public class DashboardAcBinding extends CommonLayoutBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must equal the indexes the private constructor casts. CustomTextView and
        // ShimmerImageView are slots 2 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.imageFirst, 3);
        sViewsWithIds.put(R.id.imageSecond, 4);
        sViewsWithIds.put(R.id.imageThird, 5);
        sViewsWithIds.put(R.id.shimmerImage, 6);
        sViewsWithIds.put(R.id.textFirst, 7);
        sViewsWithIds.put(R.id.textSecond, 8);
    }

    /**
     * The constructor's invalidateAll replaces this with 0x2, so a first pass is pending after
     * construction.
     */
    private long mDirtyFlags = -1L;

    /**
     * Nine slots: the root in slot 0, the eight views with ids in slots 1 to 8.
     */
    public DashboardAcBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views with ids fill slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DashboardAcBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's field order, not slot order: slot 0, the root, goes
        // second, between slots 1 and 2.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (CustomTextView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (ShimmerImageView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            );
        // Clears the root's plain tag once mapping has read it; setRootTag then attaches this
        // binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the scheduled pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that executeBindings takes to clear it.
            mDirtyFlags = 0x2L;
        }
        // Only schedules a pass; hasPendingBindings reports true until it runs.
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
        // There are no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no binding expressions; a pass only marks the binding clean.
        synchronized (this) {
            // Nothing to bind; clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    public static DashboardAcBinding inflate(LayoutInflater inflater) {
        // With no parent, the XML root's layout params are dropped and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static DashboardAcBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dashboard_ac, root, attachToRoot);
    }

    public static DashboardAcBinding bind(View view) {
        // The cast throws if the mapper returns a binding of another type for this layout id.
        return (DashboardAcBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_ac);
    }
}
