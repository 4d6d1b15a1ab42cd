/*
 * Binds a DailyTaskModel to a task row. setTaskModel stores the model, sets bit 0x1 and requests a
 * rebind. executeBindings then reads the model and DailyTaskHelper results to fill the title,
 * reward subtitle, points text and progress bar, and to set two visibilities. Bit 0x4, set by
 * invalidateAll, also applies one-time settings: three text views are made visible and the
 * progress bar is passed to blockSeekBarTouch. The flags live in mDirtyFlags under the object's
 * lock, and executeBindings copies and clears them before touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.model.DailyTaskModel;

public class DailyTaskBinding extends DailyTaskBarBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // status bits
    private long mDirtyFlags = -1;

    public DailyTaskBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indexes 0 to 6, all read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DailyTaskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (views.TextViewWithImages) bindings[5]
                , (android.widget.SeekBar) bindings[2]
                , (androidx.constraintlayout.widget.Group) bindings[4]
                , (android.widget.TextView) bindings[3]
                );
        // Every bound view has its tag cleared, then setRootTag tags root, and invalidateAll
        // schedules the first bind.
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.progressBar.setTag(null);
        this.progressGroup.setTag(null);
        this.pointsText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces earlier bits rather than adding to them. Because 0x4 & 0x5 = 0x4,
                // a full invalidate re-reads the model as well as running the one-time setup
                // block.
                mDirtyFlags = 0x4L;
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
    public void setTaskModel(DailyTaskModel TaskModel) {
        // The model is stored before the flag is set, so the bind triggered by the flag sees the
        // new model; a null model is accepted.
        this.taskModel = TaskModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are notified before the rebind is requested.
        notifyPropertyChanged(9);
        // This only requests a rebind; executeBindings applies the new model later, not inside
        // this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a setTaskModel call made during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when the model is null: null strings and 0 for the ints.
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxTaskModelGetCategory = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxTaskModelGetTaskName = null;
        int androidxDatabindingViewDataBindingSafeUnboxIconImageVisibility = 0;
        int androidxDatabindingViewDataBindingSafeUnboxTaskModelGetTpoint = 0;
        int androidxDatabindingViewDataBindingSafeUnboxProgressGroupVisibility = 0;
        int androidxDatabindingViewDataBindingSafeUnboxProgressBarProgress = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxPointsTextText = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSubtitleTextText = null;

        // 0x5 matches either a model change (0x1) or a full invalidate (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

            // read game.ui.helpers.DailyTaskHelper.getRewardText(getRoot().getContext(), taskModel)
            androidxDatabindingViewDataBindingSafeUnboxSubtitleTextText = game.ui.helpers.DailyTaskHelper.getRewardText(getRoot().getContext(), taskModel);
            // read game.ui.helpers.DailyTaskHelper.getPointsText(taskModel)
            androidxDatabindingViewDataBindingSafeUnboxPointsTextText = game.ui.helpers.DailyTaskHelper.getPointsText(taskModel);

            // read game.ui.helpers.DailyTaskHelper.shouldShowCta(taskModel)
            boolean dailyTaskHelperShouldShowCtaTaskModel = game.ui.helpers.DailyTaskHelper.shouldShowCta(taskModel);
            if((dirtyFlags & 0x5L) != 0) {
                if(dailyTaskHelperShouldShowCtaTaskModel) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // With a null model, the getters are skipped, so the task name and category stay null
            // and max and progress stay 0; the helper calls above still receive the null model.
            // tpoint later becomes the bar's maximum and epoint its progress: with tpoint 10 and
            // epoint 4, the bar shows 4 of 10.
            if (taskModel != null) {
                // read taskModel.taskName
                androidxDatabindingViewDataBindingSafeUnboxTaskModelGetTaskName = taskModel.getTask_name();
                // read taskModel.tpoint
                androidxDatabindingViewDataBindingSafeUnboxTaskModelGetTpoint = taskModel.getTpoint();
                // read taskModel.category
                androidxDatabindingViewDataBindingSafeUnboxTaskModelGetCategory = taskModel.getCategory();
                // read taskModel.epoint
                androidxDatabindingViewDataBindingSafeUnboxProgressBarProgress = taskModel.getEpoint();
            }

            // read game.ui.helpers.DailyTaskHelper.shouldShowCta(taskModel) ? View.VISIBLE : View.INVISIBLE
            androidxDatabindingViewDataBindingSafeUnboxIconImageVisibility = ((dailyTaskHelperShouldShowCtaTaskModel) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // Any letter case matches; for example, REACH_TO_X_LEVEL sets isQuestSection to true,
            // while a null category leaves it false.
            boolean isQuestSection = false;
            // read category.equalsIgnoreCase("reach_to_x_level")
            if (androidxDatabindingViewDataBindingSafeUnboxTaskModelGetCategory != null) {
                isQuestSection = androidxDatabindingViewDataBindingSafeUnboxTaskModelGetCategory.equalsIgnoreCase("reach_to_x_level");
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isQuestSection) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // 4 is View.INVISIBLE and 0 is View.VISIBLE. For that one category, the progress group
            // is hidden but keeps its space; for every other category, it is shown.
            androidxDatabindingViewDataBindingSafeUnboxProgressGroupVisibility = (isQuestSection) ? (4) : (0);
        }
        // Same 0x5 test as above, so views are written only in a pass where the values were just
        // computed; any other pass leaves these views untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            this.iconImage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIconImageVisibility);
            TextSetter.setText(this.titleText, androidxDatabindingViewDataBindingSafeUnboxTaskModelGetTaskName);
            TextSetter.setText(this.subtitleText, androidxDatabindingViewDataBindingSafeUnboxSubtitleTextText);
            // The maximum is set before the progress is applied, so epoint is measured against the
            // new tpoint range rather than the old one.
            this.progressBar.setMax(androidxDatabindingViewDataBindingSafeUnboxTaskModelGetTpoint);
            ProgressSetter.setProgress(this.progressBar, androidxDatabindingViewDataBindingSafeUnboxProgressBarProgress);
            this.progressGroup.setVisibility(androidxDatabindingViewDataBindingSafeUnboxProgressGroupVisibility);
            TextSetter.setText(this.pointsText, androidxDatabindingViewDataBindingSafeUnboxPointsTextText);
        }
        // Runs only when bit 0x4 is set, i.e. after invalidateAll, such as at construction;
        // setTaskModel alone never reaches this block.
        if ((dirtyFlags & 0x4L) != 0) {

            app.ui.binding.ViewHelper.setVisibility(this.titleText, 0);
            app.ui.binding.ViewHelper.setVisibility(this.subtitleText, 0);
            // true is passed for the progress bar only in this full-bind block, so model updates
            // alone do not call it again.
            game.ui.helpers.DailyTaskHelper.blockSeekBarTouch(this.progressBar, true);
            app.ui.binding.ViewHelper.setVisibility(this.pointsText, 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // taskModel is set only through setTaskModel; this returns false for every id.
        return false;
    }
}
