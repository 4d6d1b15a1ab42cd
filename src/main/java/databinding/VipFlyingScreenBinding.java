/*
 * Holds typed references to the four id-bearing views of the VIP flying screen layout and keeps
 * the same dirty-flag bookkeeping as the daily bonus binding. mapBindings fills five slots. Slot
 * 0, the root, is not kept in a field, so callers reach it through getRoot(). setVipInfo and
 * invalidateAll mark the binding dirty and request a rebind, and executeBindings only clears the
 * mask.
 */
package databinding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the VIP flying screen (vip_flying_screen).
 */
public class VipFlyingScreenBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4; each must match the cast at that index in the private constructor.
        sViewsWithIds.put(R.id.backgroundView, 1);
        sViewsWithIds.put(R.id.firstImageView, 2);
        sViewsWithIds.put(R.id.secondImageView, 3);
        sViewsWithIds.put(R.id.messageText, 4);
    }

    public final ImageView backgroundView;
    public final ImageView firstImageView;
    public final ImageView secondImageView;
    public final TextView messageText;

    /** Layout variable; no expression reads it yet, so setting it only schedules a rebind. */
    protected Object vipInfo;

    /**
     * Starts at -1, so hasPendingBindings is true until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public VipFlyingScreenBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views with ids fill slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VipFlyingScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.backgroundView = (ImageView) bindings[1];
        this.firstImageView = (ImageView) bindings[2];
        this.secondImageView = (ImageView) bindings[3];
        this.messageText = (TextView) bindings[4];
        // Ties the binding to the root so that bind() can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void setVipInfo(Object vipInfo) {
        this.vipInfo = vipInfo;
        synchronized (this) {
            // Any variable change sets bit 0x1; no code reads which bit is set.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
        // Refuses all ids, so vipInfo can only be set through setVipInfo.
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

    public static VipFlyingScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VipFlyingScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.vip_flying_screen, root, attachToRoot);
    }

    public static VipFlyingScreenBinding bind(View view) {
        // The view must be the root of vip_flying_screen.
        return (VipFlyingScreenBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.vip_flying_screen);
    }
}
