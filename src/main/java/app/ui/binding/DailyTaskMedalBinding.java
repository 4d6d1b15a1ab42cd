/*
 * Binds a DailyTaskModel into the medal-style task row. setTaskModel stores the model, sets dirty
 * flag 2 and requests a rebind; executeBindings later reads the model to fill the text views, the
 * check image visibility and the medal view. All dirty state lives in one long guarded by this
 * object's monitor. Flag 4, set by invalidateAll, forces the values to be recomputed and the
 * one-time text styling to be applied. The constructor maps the six views, clears their tags and
 * calls invalidateAll, so the first pass binds fully even when no model has been set.
 */
package app.ui.binding;

import com.miraria.R;

import PelnoTro.HackedMedalView;

import app.ui.binding.TextSetter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miraria.ResourceIds;
import com.miraria.ResourceIds2;
import com.miraria.model.DailyTaskModel;

import game.ui.helpers.DailyTaskHelper;

import views.TextViewWithImages;

import app.ui.binding.ViewHelper;

public class DailyTaskMedalBinding extends DailyTaskMedalBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon is located by resource id, in slot 5; slots 0 to 4 come from tagged views
        // in the layout.
        sViewsWithIds.put(R.id.iconImage, 5);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so every bit reads dirty, until the constructor's invalidateAll replaces it
     * with 4.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings returns an array of 6 slots indexed as the private constructor casts them; a
     * different count or index would hand the wrong view to a cast and fail.
     */
    public DailyTaskMedalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds)
        );
    }

    private DailyTaskMedalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (ImageView) bindings[5],
                (TextViewWithImages) bindings[3],
                (TextView) bindings[1],
                (ImageView) bindings[4],
                (HackedMedalView) bindings[2]
        );
        // Clearing the tags that mapBindings used to find these views; iconImage was found by id
        // instead, so it is left alone.
        this.titleText.setTag(null);
        this.rewardText.setTag(null);
        this.checkImage.setTag(null);
        this.medalView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Called last, after every field is assigned, because the rebind it requests writes to
        // these views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each
        // setTaskModel or invalidateAll.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending flag 2, yet nothing is lost, because the mask
            // 6 tested in executeBindings also includes 4.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void setTaskModel(DailyTaskModel taskModel) {
        this.taskModel = taskModel;
        synchronized (this) {
            // OR keeps a pending flag 4. Flag 2 alone recomputes the values but skips the styling
            // block.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    // Writes the task model's values into the views marked dirty.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setTaskModel arriving mid-pass
        // sets fresh flags for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final DailyTaskModel taskModel = this.taskModel;

        int checkVisibility = 0;
        String taskName = null;
        String reward = null;
        int level = 0;

        // Mask 6 matches both a model change (2) and a full invalidation (4). With a null model,
        // level stays 0 and taskName stays null.
        if ((dirtyFlags & 6L) != 0L) {
            if (taskModel != null) {
                level = taskModel.getLevel();
                taskName = taskModel.getTask_name();
            }

            // The model is passed even when null, together with the label string read from
            // resources.
            reward = DailyTaskHelper.getRewardText(
                    this.getRoot().getContext(),
                    taskModel,
                    this.titleText.getResources().getString(R.string.taskRewardLabel));
            final boolean ctaVisible = DailyTaskHelper.shouldShowCta(taskModel);

            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= ctaVisible ? 16L : 8L;
            }

            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden check image keeps its space
            // in the layout.
            checkVisibility = ctaVisible ? 0 : 4;
        }

        // All values are computed before any view is written. A null model therefore resets the
        // views to null text and level 0 instead of leaving the old values.
        if ((6L & dirtyFlags) != 0L) {
            TextSetter.setText(this.titleText, reward);
            TextSetter.setText(this.rewardText, taskName);
            this.checkImage.setVisibility(checkVisibility);
            DailyTaskHelper.bindMedals(this.medalView, level);
        }

        // Text style 0 is applied only on a full invalidation, never on setTaskModel alone.
        if ((dirtyFlags & 4L) != 0L) {
            ViewHelper.applyTextStyle(this.titleText, 0);
            ViewHelper.applyTextStyle(this.rewardText, 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; the model can only arrive through setTaskModel.
        return false;
    }
}
