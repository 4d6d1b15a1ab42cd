/*
 * Binds a DailyTaskModel into a progress row holding a title, a reward subtitle, a SeekBar, a
 * points label and a medal view. setTaskModel sets dirty flag 1 and requests a rebind.
 * executeBindings then reads the task name, getTpoint, getEpoint, the level and the category from
 * the model and writes them into the views. invalidateAll sets flag 4, which both recomputes these
 * values and reapplies the text styles and the SeekBar touch setting. The flags are read and
 * cleared under this object's monitor.
 */
package app.ui.binding;

import PelnoTro.HackedMedalView;

import app.ui.binding.ProgressSetter;
import app.ui.binding.TextSetter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.miraria.model.DailyTaskModel;

import game.ui.helpers.DailyTaskHelper;

import views.TextViewWithImages;

import app.ui.binding.ViewHelper;

public class DailyTaskProgressBinding extends DailyTaskProgressBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings finds all eight views through their tags rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    /**
     * Eight slots: 0 is the root ConstraintLayout and 1 to 7 are the views cast in the private
     * constructor.
     */
    public DailyTaskProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds)
        );
    }

    private DailyTaskProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (ImageView) bindings[7],
                (TextView) bindings[1],
                (TextViewWithImages) bindings[6],
                (SeekBar) bindings[3],
                (Group) bindings[5],
                (TextView) bindings[4],
                (HackedMedalView) bindings[2]
        );
        // Every view here was found by tag, so each tag is cleared, the root's included.
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.progressBar.setTag(null);
        this.progressGroup.setTag(null);
        this.pointsText.setTag(null);
        this.medalView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 4 lies inside the mask 5 that executeBindings tests, so a full invalidation
            // also recomputes every model value.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTaskModel(DailyTaskModel taskModel) {
        this.taskModel = taskModel;
        synchronized (this) {
            // Flag 1 pairs with mask 5 (1 or 4) in executeBindings.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    // Writes the task model's values into the views marked dirty.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so a setTaskModel during this pass
        // sets new flags for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final DailyTaskModel taskModel = this.taskModel;

        int imageVisibility = 0;
        String taskName = null;
        String reward = null;
        String points = null;
        int max = 0;
        int originalPoints = 0;
        int level = 0;
        int progressVisibility = 0;

        if ((dirtyFlags & 5L) != 0L) {
            // The helpers get the model even when it is null, so the reward, the points and the
            // CTA decision are computed for an empty row too.
            reward = DailyTaskHelper.getRewardText(this.getRoot().getContext(), taskModel);
            points = DailyTaskHelper.getPointsText(taskModel);
            final boolean ctaVisible = DailyTaskHelper.shouldShowCta(taskModel);

            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= ctaVisible ? 16L : 8L;
            }

            if (taskModel != null) {
                taskName = taskModel.getTask_name();
                max = taskModel.getTpoint();
                final String category = taskModel.getCategory();
                level = taskModel.getLevel();
                originalPoints = taskModel.getEpoint();

                // The null check comes before the case-insensitive compare. For example,
                // "Reach_To_X_Level" matches and hides the progress group, while any other
                // category or null leaves it shown.
                final boolean isLevel = category != null && "reach_to_x_level".equalsIgnoreCase(category);

                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= isLevel ? 64L : 32L;
                }

                imageVisibility = ctaVisible ? 0 : 4;
                // 4 is View.INVISIBLE, so a level task keeps the group's space while hiding it.
                progressVisibility = isLevel ? 4 : 0;
            } else {
                // With no model, progressVisibility stays 0, so the group shows with max 0,
                // progress 0 and level 0.
                imageVisibility = ctaVisible ? 0 : 4;
            }
        }

        // Values are written only after all of them are computed, so a null model resets every
        // view instead of leaving stale text.
        if ((5L & dirtyFlags) != 0L) {
            this.iconImage.setVisibility(imageVisibility);
            TextSetter.setText(this.titleText, taskName);
            TextSetter.setText(this.subtitleText, reward);
            // The max is applied before the progress is handed to ProgressSetter, so the progress
            // is measured against the new max. For example, tpoint 10 and epoint 7 give 7 of 10.
            this.progressBar.setMax(max);
            ProgressSetter.setProgress(this.progressBar, originalPoints);
            this.progressGroup.setVisibility(progressVisibility);
            TextSetter.setText(this.pointsText, points);
            DailyTaskHelper.bindMedals(this.medalView, level);
        }

        if ((dirtyFlags & 4L) != 0L) {
            ViewHelper.applyTextStyle(this.titleText, 0);
            ViewHelper.applyTextStyle(this.subtitleText, 0);
            // blockSeekBarTouch with true runs once per invalidateAll, not on each model change.
            DailyTaskHelper.blockSeekBarTouch(this.progressBar, true);
            ViewHelper.applyTextStyle(this.pointsText, 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; the model must come through setTaskModel.
        return false;
    }
}
