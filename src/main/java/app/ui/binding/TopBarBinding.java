/*
 * Binds a top bar layout onto TopBarBaseBinding's six view fields. mapBindings fills a seven-slot
 * array from the id table. The private constructor passes slots 1 to 6 to the supertype and keeps
 * the root FrameLayout from slot 0. invalidateAll then schedules a first rebind, which only clears
 * the dirty flag.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class TopBarBinding extends TopBarBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.topBarBackIcon maps to 4, so bindings[4] is cast to ImageView and passed as the
        // supertype's first view, backIcon.
        sViewsWithIds.put(R.id.contentFrame, 1);
        sViewsWithIds.put(R.id.topBarHeaderLabel, 2);
        sViewsWithIds.put(R.id.topBarMenuIcon, 3);
        sViewsWithIds.put(R.id.topBarBackIcon, 4);
        sViewsWithIds.put(R.id.topBarFooterLabel, 5);
        sViewsWithIds.put(R.id.topBarConfirmButton, 6);
    }

    public TopBarBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }

    private TopBarBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[3], (Button) bindings[6], (TextView) bindings[2], (FrameLayout) bindings[1], (TextView) bindings[5]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Only the flag write needs the lock; requestRebind is called after releasing it, so
        // ViewDataBinding schedules the rebind without this binding's monitor held.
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
        // Returns false because the constructor registered no observable fields (localFields 0),
        // so no field change calls for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
