/*
 * Binds a video popup layout to a ForcedSuedoPopupData model and loads image URLs from that model
 * into three image views. setModel, or a change reported by the model, sets bits in mDirtyFlags
 * and requests a rebind. executeBindings takes those bits and reloads only the images that each
 * bit affects. The player view, progress bar and popup icon come only from the id map and are
 * never bound.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.miraria.ResourceIds;
import com.miraria.model.ForcedSuedoPopupData;

import app.ui.binding.ImageBindingAdapter;

public class VideoPopupBinding extends ForcedSuedoPopupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the ids of views that have no binding expression are listed here; slots 1 to 3 hold the
     * bound image views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Dirty bits: 0x1 model, 0x2 bg_image, 0x4 btn_image, 0x8 invalidate all
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.videoProgress,4);
        sViewsWithIds.put(R.id.youtubePlayerView,5);
        sViewsWithIds.put(R.id.popupIcon,6);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable field, and it holds the model registered in setModel.
        switch (localFieldId) {
            case 0 :
                return onDataFieldChanged((ForcedSuedoPopupData) object, fieldId);
        }
        return false;
    }

    public VideoPopupBinding(DataBindingComponent bindingComponent, View root) {
        // 7 covers the root at slot 0 and slots 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VideoPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one observable field, used by updateRegistration(0, ...).
        super(bindingComponent, root,1, (ImageView) bindings[2],
                (ImageView) bindings[3], (ImageView) bindings[6], (ProgressBar) bindings[4],
                (ImageView) bindings[1], (YouTubePlayerView) bindings[5]);

        this.topImage.setTag((Object) null);
        this.middleImage.setTag((Object) null);
        this.closeImage.setTag((Object) null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 matches both the 0xb and 0xd masks, so the next pass reloads all three images.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(ForcedSuedoPopupData data) {
        // Moves the change listener to the new model, so its field changes come back through
        // onFieldChange.
        updateRegistration(0, data);
        this.model = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the bits and clears them under the lock, so a change reported during this pass
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }

        ForcedSuedoPopupData data = this.model;

        String btnImage = null;
        String bgImage = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is model, bg_image or invalidate-all. With a null model both strings stay null
            // and null is passed to loadImage.
            if ((dirtyFlags & 0xbL) != 0 && data != null) {
                bgImage = data.getBg_image();
            }
            if ((dirtyFlags & 0xdL) != 0 && data != null) {
                btnImage = data.getBtn_image();
            }
        }

        // A change to bg_image alone sets 0x2, and 0x2 & 0xd is 0, so this block is skipped and
        // only closeImage reloads.
        if ((dirtyFlags & 0xdL) != 0) {
            ImageBindingAdapter.loadImage(this.topImage,btnImage);
            ImageBindingAdapter.loadImage(this.middleImage,btnImage);
        }

        if ((dirtyFlags & 0xbL) != 0) {
            ImageBindingAdapter.loadImage(this.closeImage,bgImage);
        }
    }

    /**
     * Returns true only for field ids 0, 3 and 4, so the framework rebinds; any other id sets no
     * bit.
     */
    private boolean onDataFieldChanged(ForcedSuedoPopupData data, int fieldId) {
        switch (fieldId) {
            case 0: {
                // whole model changed
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 3: {
                // bg_image changed
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 4: {
                // btn_image changed
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The model can only be supplied through setModel, because this method refuses every
        // variable id.
        return false;
    }
}
