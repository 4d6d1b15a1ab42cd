/*
 * Binds a player info layout. The public constructor resolves views into a 19-slot array, and the
 * private one casts each slot to the type the PlayerInfoBinding constructor expects and keeps the
 * root ConstraintLayout privately. The constructor ends by calling invalidateAll, which sets the
 * single dirty bit and requests a rebind. executeBindings later takes and clears the flags under a
 * lock and, when that bit was set, gives seven text views fixed state flags through ViewHelper. No
 * observable fields are tracked, so only invalidateAll causes work.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class PlayerInfoBindingImpl extends PlayerInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids map to slots 8 to 18. Slots 0 to 7 are not listed here; the constructor reads
        // them as the root and as the views cast from slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playerInfoPanel, 8);
        sViewsWithIds.put(R.id.playerInfoImage1, 9);
        sViewsWithIds.put(R.id.playerInfoImage2, 10);
        sViewsWithIds.put(R.id.playerInfoSeekBar, 11);
        sViewsWithIds.put(R.id.playerInfoGroup, 12);
        sViewsWithIds.put(R.id.playerInfoImage3, 13);
        sViewsWithIds.put(R.id.playerInfoGuideline, 14);
        sViewsWithIds.put(R.id.playerInfoImage4, 15);
        sViewsWithIds.put(R.id.playerInfoImage5, 16);
        sViewsWithIds.put(R.id.playerInfoImage6, 17);
        sViewsWithIds.put(R.id.playerInfoImage7, 18);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PlayerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The constructor reads bindings[18], so the array needs at least 19 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PlayerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The casts follow the parent's
        // parameter order, not slot order; for example, bindings[14], the Guideline, is passed
        // first.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (ImageView) bindings[16]
            , (ImageView) bindings[15]
            , (ImageView) bindings[17]
            , (ImageView) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (ImageView) bindings[18]
            , (ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (views.TextViewWithImages) bindings[2]
            , (ImageView) bindings[10]
            , (SeekBar) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // Each mapped view's tag is cleared after the array is built. textFirst through
        // textSeventh are the seven views whose state flags executeBindings sets.
        this.textFirst.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textSecond.setTag(null);
        this.textThird.setTag(null);
        this.textFourth.setTag(null);
        this.textFifth.setTag(null);
        this.textSixth.setTag(null);
        this.textSeventh.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the state flags are applied without any action from the
        // caller.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks this binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means an invalidateAll that arrives
            // during the bind sets the bit again. That triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // For example, right after construction mDirtyFlags is 0x1, so the first pass makes
            // these seven calls. A second pass with no new invalidation sees 0 and skips them.
            app.ui.binding.ViewHelper.setStateFlag(this.textFirst, 1);
            app.ui.binding.ViewHelper.setStateFlag(this.textSecond, 0);
            app.ui.binding.ViewHelper.setStateFlag(this.textThird, 1);
            app.ui.binding.ViewHelper.setStateFlag(this.textFourth, 1);
            app.ui.binding.ViewHelper.setStateFlag(this.textFifth, 1);
            app.ui.binding.ViewHelper.setStateFlag(this.textSixth, 1);
            app.ui.binding.ViewHelper.setStateFlag(this.textSeventh, 1);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
