/*
 * Shows a DailyTaskModel in a task row built on DailyTaskSimpleBaseBinding. setTaskModel stores
 * the model and sets bit 0x1, while invalidateAll replaces the flags with 0x2. executeBindings
 * takes and clears the flags under the lock, writes both texts when either bit is set, and calls
 * ViewHelper.bindIntValue only for the 0x2 bit. titleText gets the reward text from
 * DailyTaskHelper and rewardText gets the model's task name.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miraria.model.DailyTaskModel;

import game.ui.helpers.DailyTaskHelper;
import views.TextViewWithImages;

public class DailyTaskItemBinding3 extends DailyTaskSimpleBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the trophy image is found by id, in slot 3; mapBindings fills slots 0 to 2 from the
        // root and the tagged text views, giving the array size of 4.
        sViewsWithIds.put(R.id.imageTrophy, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;

    public DailyTaskItemBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DailyTaskItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextViewWithImages) bindings[2]
                , (TextView) bindings[1]
        );
        // Clears the tags on the two text views and on the root, which this class keeps as its own
        // private field.
        this.titleText.setTag(null);
        this.rewardText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets 0x2, so the first pass writes both texts and also runs the full-invalidation step.
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing under the lock means a setTaskModel call made while this pass
            // runs sets a fresh bit for the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Pending String fields
        String taskName = null;
        // Pending text view fields
        String titleTextViewTitle = null;

        DailyTaskModel taskModel = this.taskModel;
        // The 0x3 mask covers both bits: after setTaskModel alone the flags are 1, and 1 & 3 = 1,
        // so the texts are rewritten; after invalidateAll they are 2, which also passes.
        boolean isDirty_Model_StringFields = (flags & 0x3L) != 0;
        if (isDirty_Model_StringFields) {
            // Runs even when the model is null, passing that null to DailyTaskHelper along with
            // the format string read from resources; the task name then stays null.
            titleTextViewTitle = DailyTaskHelper.getRewardText(getRoot().getContext(), taskModel, titleText.getResources().getString(R.string.taskRewardFormat));

            if (taskModel != null) {
                // read task_name
                taskName = taskModel.getTask_name();
            }
        }
        // dirty fields view text
        if (isDirty_Model_StringFields) {
            BindingAdapters.TextSetter.setText(titleText, titleTextViewTitle);
            BindingAdapters.TextSetter.setText(rewardText, taskName);
        }
        // applied on full invalidation only
        if ((flags & 0x2L) != 0) {
            // Only the 0x2 bit reaches here: with flags 1 from setTaskModel, 1 & 2 = 0, so these
            // calls are skipped.
            ViewHelper.bindIntValue(titleText, 0);
            ViewHelper.bindIntValue(rewardText, 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTaskModel(@Nullable DailyTaskModel taskModel) {
        // The field is written before the bit is set, so the next pass reads the new model;
        // property 9 is then announced to listeners and a pass is requested.
        this.taskModel = taskModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The generic path accepts no variable; the model can only be set through setTaskModel.
        return false;
    }
}
