/*
 * Binds the dl_map_navigate layout, which has no binding expressions. The static table maps six
 * view ids to slots, mapBindings collects those views, and the private constructor casts them into
 * the BannerBinding fields. No variables or observed fields exist, so setVariable and
 * onFieldChange refuse everything, and the dirty flags only record whether a rebind is pending.
 * inflate and bind are the entry points, and both go through DataBindingUtil with the same layout
 * id.
 */
package binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import views.TextViewWithImages;

/**
 * Binding for the map navigation dialog (dl_map_navigate): a pager with arrows on its sides.
 */
public class DlMapNavigateBinding extends BannerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers must match the indexes the private constructor casts; a mismatch hands
        // a view of the wrong type to a cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageSlot0, 1);
        sViewsWithIds.put(R.id.imageSlot1, 2);
        sViewsWithIds.put(R.id.imageSlot2, 3);
        sViewsWithIds.put(R.id.imageSlot3, 4);
        sViewsWithIds.put(R.id.images, 5);
        sViewsWithIds.put(R.id.pager, 6);
    }

    /**
     * Any nonzero value means a rebind is pending: invalidateAll sets 0x2 and executeBindings
     * clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public DlMapNavigateBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views with ids fill slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DlMapNavigateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable local fields to track.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextViewWithImages) bindings[5]
            , (ViewPager) bindings[6]
            );
        // setRootTag stores this binding on the root view so bind can find it again, and
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // This layout declares no variables, so every id is reported as not handled.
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

    public static DlMapNavigateBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the returned root view
        // itself.
        return inflate(inflater, null, false);
    }

    public static DlMapNavigateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dl_map_navigate, root, attachToRoot);
    }

    public static DlMapNavigateBinding bind(View view) {
        return (DlMapNavigateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dl_map_navigate);
    }
}
