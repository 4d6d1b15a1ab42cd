/*
 * Binds a volume settings layout onto the typed fields of OfferBinding. A static table assigns
 * twenty-one ids to slots 1 to 21, and mapBindings fills a twenty-two-slot array from the inflated
 * tree. The private constructor casts every slot, root included, into the supertype's constructor.
 * The binding evaluates no expressions, so the overridden methods only track a pending-rebind
 * flag.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class VolumeBinding extends OfferBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.contentFrame and R.id.contentRow take slots 1 and 8 here, and R.id.volumeSeekBar
        // takes 7, so bindings[7] becomes the SeekBar argument.
        sViewsWithIds.put(R.id.contentFrame, 1);
        sViewsWithIds.put(R.id.volumeText2, 2);
        sViewsWithIds.put(R.id.volumeText3, 3);
        sViewsWithIds.put(R.id.volumeText4, 4);
        sViewsWithIds.put(R.id.volumeImage5, 5);
        sViewsWithIds.put(R.id.volumeFrame6, 6);
        sViewsWithIds.put(R.id.volumeSeekBar, 7);
        sViewsWithIds.put(R.id.contentRow, 8);
        sViewsWithIds.put(R.id.volumeRow9, 9);
        sViewsWithIds.put(R.id.volumeImage10, 10);
        sViewsWithIds.put(R.id.volumeText11, 11);
        sViewsWithIds.put(R.id.volumeText12, 12);
        sViewsWithIds.put(R.id.volumeText13, 13);
        sViewsWithIds.put(R.id.volumeImage14, 14);
        sViewsWithIds.put(R.id.volumeText15, 15);
        sViewsWithIds.put(R.id.volumeText16, 16);
        sViewsWithIds.put(R.id.volumeText17, 17);
        sViewsWithIds.put(R.id.volumeText18, 18);
        sViewsWithIds.put(R.id.volumeText19, 19);
        sViewsWithIds.put(R.id.volumeText20, 20);
        sViewsWithIds.put(R.id.volumeText21, 21);
    }

    public VolumeBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Twenty-two slots are twenty-one mapped ids plus slot 0 for the layout root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includedLayouts, sViewsWithIds));
    }

    private VolumeBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Slot 0, the layout root, goes to the supertype as a LinearLayout argument rather than
        // into a field of this class; the twenty-two arguments follow the supertype's parameter
        // order, not slot order.
        super(bindingComponent, root, 0, (TextView) bindings[20], (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[21], (TextView) bindings[16], (TextView) bindings[4], (LinearLayout) bindings[9], (LinearLayout) bindings[8], (LinearLayout) bindings[0], (TextView) bindings[15], (ImageView) bindings[10], (ImageView) bindings[14], (TextView) bindings[13], (TextView) bindings[12], (FrameLayout) bindings[6], (SeekBar) bindings[7], (ImageView) bindings[5], (TextView) bindings[2], (FrameLayout) bindings[1], (TextView) bindings[18], (TextView) bindings[17], (TextView) bindings[19]);
        // rootLayout is a supertype field; its tag is cleared only after mapBindings has read the
        // tags, and setRootTag then lets DataBindingUtil map the root back to this binding.
        this.rootLayout.setTag(null);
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
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing to 0 makes hasPendingBindings return false until invalidateAll sets the
            // flag to 1 again.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
