/*
 * Binds a DailyTaskModel into the text-style task row. setTaskModel stores the model, sets dirty
 * flag 2 and requests a rebind. executeBindings then writes the task name into the title, the
 * helper's reward text into the subtitle and a visibility into the icon. invalidateAll sets flag
 * 4, which recomputes those values and also applies text style 0 to the three text views. The
 * dirty flags are guarded by this object's monitor.
 */
package app.ui.binding;

import app.ui.binding.TextSetter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miraria.model.DailyTaskModel;

import game.ui.helpers.DailyTaskHelper;

import views.TextViewWithImages;

import app.ui.binding.ViewHelper;

public class DailyTaskTextBinding extends DailyTaskTextBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings finds all five views through their tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    /**
     * Five slots: 0 is the root ConstraintLayout and 1 to 4 are cast in the private constructor.
     */
    public DailyTaskTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
        );
    }

    private DailyTaskTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (ImageView) bindings[4],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextViewWithImages) bindings[3]
        );
        // Each view was found by tag, so every tag is cleared, the root's included.
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.rewardText.setTag(null);
        this.subtitleText.setTag(null);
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
            // Flag 4 falls inside mask 6, so a full invalidation also recomputes the model values.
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
            // OR keeps a pending flag 4 from being dropped before the next pass.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    // Writes the task model's values into the views marked dirty.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared together, so a change made during this pass is kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final DailyTaskModel taskModel = this.taskModel;

        int imageVisibility = 0;
        String taskName = null;
        String reward = null;

        if ((dirtyFlags & 6L) != 0L) {
            // The model is passed to the helpers even when null, so an empty row still gets a
            // reward text and a CTA decision.
            reward = DailyTaskHelper.getRewardText(this.getRoot().getContext(), taskModel);
            final boolean ctaVisible = DailyTaskHelper.shouldShowCta(taskModel);

            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= ctaVisible ? 16L : 8L;
            }

            // With a null model, taskName stays null and the title is cleared.
            if (taskModel != null) {
                taskName = taskModel.getTask_name();
            }

            // 0 is View.VISIBLE and 4 is View.INVISIBLE; a hidden icon keeps its layout space.
            imageVisibility = ctaVisible ? 0 : 4;
        }

        // rewardText receives no text in this class; only the title, the subtitle and the icon are
        // written here.
        if ((6L & dirtyFlags) != 0L) {
            this.iconImage.setVisibility(imageVisibility);
            TextSetter.setText(this.titleText, taskName);
            TextSetter.setText(this.subtitleText, reward);
        }

        // Styling runs only on a full invalidation, so setTaskModel never restyles these views.
        if ((dirtyFlags & 4L) != 0L) {
            ViewHelper.applyTextStyle(this.titleText, 0);
            ViewHelper.applyTextStyle(this.rewardText, 0);
            ViewHelper.applyTextStyle(this.subtitleText, 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so callers must use setTaskModel.
        return false;
    }
}
