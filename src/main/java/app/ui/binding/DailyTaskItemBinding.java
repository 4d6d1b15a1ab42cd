/*
 * Binds a DailyTaskModel to a one-row layout whose only bound view is titleView. The public
 * constructor has mapBindings locate the root ConstraintLayout and the title in a two-slot array,
 * clears their lookup tags and marks everything dirty. setDailyTaskModel sets the model bit and
 * requests a rebind. executeBindings then copies the task name into titleView, and applies the
 * font style only after a full invalidate.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.model.DailyTaskModel;

import app.ui.binding.TextSetter;
import app.ui.binding.ViewHelper;

public class DailyTaskItemBinding extends DailyTaskItemBinding2 {

    /**
     * Both are null because the layout has no included layouts and no views found by id alone, so
     * mapBindings fills its two slots from the views' binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    // bit 1: model changed, bit 2: full invalidate
    private long mDirtyFlags = ~0L;

    static {
        sIncludes = null;

        sViewsWithIds = null;
    }

    // region Constructor
    public DailyTaskItemBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private DailyTaskItemBinding(DataBindingComponent component,
                                 View root,
                                 Object[] bindingComponents) {
        super(component, root, 0,
              (TextView) bindingComponents[1]);
        // The tags only served mapBindings in locating the views; clearing them leaves each view's
        // tag free for other code.
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // endregion Constructor

    // region Lifecycle methods - invalidateAll, hasPendingBindings, executeBindings
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, which is enough because 0x4 alone triggers both steps
            // in executeBindings: the text step checks mask 0x6, which includes 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setDailyTaskModel call that lands during
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DailyTaskModel dailyTaskModel = this.dailyTaskModel;
        String mDailyTaskModelTaskName = null;

        long dirtyFlagsOrMask6AndMask = (dirtyFlags & 0x6L);
        if (dirtyFlagsOrMask6AndMask != 0) {

            // A null model leaves the name null, and that null is what TextSetter receives for the
            // title.
            if (dailyTaskModel != null) {
                mDailyTaskModelTaskName = dailyTaskModel.getTask_name();
            }
        }
        if (dirtyFlagsOrMask6AndMask != 0) {
            TextSetter.setText(this.titleView, mDailyTaskModelTaskName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewHelper.setFontStyle(this.titleView, 0);
        }
    }
    // endregion Lifecycle methods - invalidateAll, hasPendingBindings, executeBindings

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDailyTaskModel(DailyTaskModel dailyTaskModel) {
        this.dailyTaskModel = dailyTaskModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
