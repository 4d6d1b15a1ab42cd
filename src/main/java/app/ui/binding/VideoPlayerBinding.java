/*
 * Concrete binding for the video layout: mapBindings collects the root, the player view and the
 * thumbnail into a three-slot array, and the constructor casts them and passes them to
 * VideoPlayerBaseBinding. There are no variables or observed fields, so the binding cycle only
 * tracks a dirty flag.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.miraria.ResourceIds;

public class VideoPlayerBinding extends VideoPlayerBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Slot 0 is the root, the player is slot 1 and the thumbnail is slot 2, which is why
     * mapBindings is given a size of 3.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.playerView, 1);
        VIEW_ID_MAP.put(R.id.thumbnailImage, 2);
    }

    private long dirtyFlags = -1L;

    public VideoPlayerBinding(DataBindingComponent bindingComponent, View bindingRoot) {
        this(bindingComponent, bindingRoot,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        bindingRoot,
                        3,
                        INCLUDES,
                        VIEW_ID_MAP
                )
        );
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent,
                               View bindingRoot,
                               Object[] bindingFields) {

        // The base class takes the thumbnail before the player, so slots 2 and 1 appear in that
        // order here.
        super(
                bindingComponent,
                bindingRoot,
                0,
                (ConstraintLayout) bindingFields[0],
                (ImageView) bindingFields[2],
                (YouTubePlayerView) bindingFields[1]
        );

        this.rootLayout.setTag(null);

        setRootTag(bindingRoot);

        invalidateAll();
    }

    /**
     * Clears the flag that invalidateAll set. There are no views to update, so this is the whole
     * pass.
     */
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
                                    int status) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
