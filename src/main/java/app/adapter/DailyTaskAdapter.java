/*
 * Binds daily task models to six kinds of RecyclerView rows, choosing the layout from each model's
 * task view type, where 1 to 5 get their own layouts and anything else gets the plain text layout.
 * Types 2 and 4 make their icon blink with a shared alpha animation and forward title taps to a
 * TaskClickListener. Type 4 first raises the model's level, capped at 3, and calls the listener
 * once the medal animation ends. The clickEnabled flag lets only one such tap through until the
 * caller turns it back on with setClickEnabled. Icon and check-image taps on the other holders go
 * to an OnTaskClickListener.
 */
package app.adapter;

import app.task.TaskClickListener;
import com.miraria.R;

import PelnoTro.HackedMedalView;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DailyTaskBarBaseBinding;
import app.ui.binding.DailyTaskItemBinding2;
import app.ui.binding.DailyTaskMedalBaseBinding;
import app.ui.binding.DailyTaskProgressBaseBinding;
import app.ui.binding.DailyTaskSimpleBaseBinding;
import app.ui.binding.DailyTaskTextBaseBinding;

import com.miraria.LayoutResources;
import com.miraria.model.DailyTaskModel;

import java.util.List;


public class DailyTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives title taps from type 2 rows and medal-animation ends from type 4 rows, together
     * with the model, its position and the title view.
     */
    private TaskClickListener clickListener;
    /**
     * Receives icon taps from the default, type 1 and type 3 rows and check-image taps from type 4
     * rows. It is called without a null check, so it must be set before those rows can be tapped.
     */
    private OnTaskClickListener taskListener;
    private List tasks;
    /**
     * Rebuilt on every onCreateViewHolder call. Rows bound later use the newest instance, while
     * rows bound earlier keep running the one they started.
     */
    private Animation blinkAnimation;
    /**
     * One-shot gate for title taps. A handled tap clears it, and only setClickEnabled(true) opens
     * it again.
     */
    private boolean clickEnabled = true;

    public DailyTaskAdapter(List list) {
        this.tasks = list;
    }

    public void setClickEnabled(boolean z) {
        this.clickEnabled = z;
    }

    public void setClickListener(TaskClickListener taskClickListener) {
        this.clickListener = taskClickListener;
    }

    public void setTaskListener(OnTaskClickListener onTaskClickListener) {
        this.taskListener = onTaskClickListener;
    }

    /**
     * Swaps the backing list without notifying the RecyclerView, so callers must notify the
     * adapter after calling this.
     */
    public void setTasks(List list) {
        this.tasks = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.tasks.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int i) {
        // Positions double as ids, so an id follows a row's position rather than its task.
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        // A null model or a type of zero or below maps to 0, which onCreateViewHolder sends to the
        // default text layout. For example, types -1 and 0 both give 0, and type 4 gives 4.
        return (this.tasks.get(i) == null || ((DailyTaskModel) this.tasks.get(i)).getTaskViewType() <= 0) ? 0 : ((DailyTaskModel) this.tasks.get(i)).getTaskViewType();
    }

    /**
     * If no clickListener is set, the tap is dropped and the gate stays open. The current adapter
     * position is read again, so a row that has moved reports its new index.
     */
    private void onTaskClicked(RecyclerView.ViewHolder holder, View view) {
        if (this.clickListener != null && this.clickEnabled) {
            this.clickEnabled = false;
            this.clickListener.bind((DailyTaskModel) this.tasks.get(holder.getAdapterPosition()), holder.getAdapterPosition(), ((TaskType2Holder) holder).binding.titleText);
        }
    }

    /**
     * Example: a level of 2 becomes 3, while a level of 3 stays 3. Either way the medals are shown
     * with animation, and the clickListener is called only when that animation ends. This path
     * does not check for a clickListener before closing the gate.
     */
    private void onLevelClicked(RecyclerView.ViewHolder holder, TaskType4Holder lvlHolder, View view) {
        if (this.clickEnabled) {
            this.clickEnabled = false;
            if (((DailyTaskModel) this.tasks.get(holder.getAdapterPosition())).getLevel() < 3) {
                ((DailyTaskModel) this.tasks.get(holder.getAdapterPosition())).setLevel(((DailyTaskModel) this.tasks.get(holder.getAdapterPosition())).getLevel() + 1);
            }
            lvlHolder.binding.medalView.showMedals(((DailyTaskModel) this.tasks.get(holder.getAdapterPosition())).getLevel(), true);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The branch is picked from the model at the holder's current adapter position rather than
        // i, and the holder cast in each branch relies on getItemViewType having produced the
        // matching holder.
        if (((DailyTaskModel) this.tasks.get(holder.getAdapterPosition())).getTaskViewType() == 2) {
            TaskType2Holder type2Holder = (TaskType2Holder) holder;
            type2Holder.binding.setTaskModel((DailyTaskModel) this.tasks.get(holder.getAdapterPosition()));
            // Clearing first stops any animation left on a recycled view, so the icon restarts
            // from full opacity.
            type2Holder.binding.iconImage.clearAnimation();
            type2Holder.binding.iconImage.startAnimation(this.blinkAnimation);
            type2Holder.binding.titleText.setOnClickListener(view -> onTaskClicked(holder, view));
        } else if (((DailyTaskModel) this.tasks.get(holder.getAdapterPosition())).getTaskViewType() == 1) {
            ((TaskType1Holder) holder).binding.setTaskModel((DailyTaskModel) this.tasks.get(holder.getAdapterPosition()));
        } else if (((DailyTaskModel) this.tasks.get(holder.getAdapterPosition())).getTaskViewType() == 3) {
            ((TaskType3Holder) holder).binding.setTaskModel((DailyTaskModel) this.tasks.get(holder.getAdapterPosition()));
        } else if (((DailyTaskModel) this.tasks.get(holder.getAdapterPosition())).getTaskViewType() == 4) {
            TaskType4Holder type4Holder = (TaskType4Holder) holder;
            type4Holder.binding.setTaskModel((DailyTaskModel) this.tasks.get(holder.getAdapterPosition()));
            type4Holder.binding.iconImage.clearAnimation();
            type4Holder.binding.iconImage.startAnimation(this.blinkAnimation);
            // A new listener is set on each bind, so the medal view always reports against the
            // holder's current position.
            type4Holder.binding.medalView.setHackedMedalViewListner(new HackedMedalView.MedalListener() {
                @Override
                public void onEnd(Animation animation) {
                    super.onEnd(animation);
                    if (DailyTaskAdapter.this.clickListener != null) {
                        DailyTaskAdapter.this.clickListener.bind((DailyTaskModel) DailyTaskAdapter.this.tasks.get(holder.getAdapterPosition()), holder.getAdapterPosition(), ((TaskType4Holder) holder).binding.titleText);
                    }
                }
            });
            type4Holder.binding.titleText.setOnClickListener(view2 -> onLevelClicked(holder, type4Holder, view2));
        } else if (((DailyTaskModel) this.tasks.get(holder.getAdapterPosition())).getTaskViewType() == 5) {
            ((TaskType5Holder) holder).binding.setDailyTaskModel((DailyTaskModel) this.tasks.get(holder.getAdapterPosition()));
        } else {
            DefaultTaskHolder defaultTaskHolder = (DefaultTaskHolder) holder;
            defaultTaskHolder.binding.setTaskModel((DailyTaskModel) this.tasks.get(holder.getAdapterPosition()));
            // Draw the row in greyscale
            ColorMatrix colorMatrix = new ColorMatrix();
            Paint paint = new Paint();
            colorMatrix.setSaturation(0.0f);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            // Layer type 2 is a hardware layer, and its paint's colour filter is applied to the
            // whole row when it is drawn.
            defaultTaskHolder.binding.getRoot().setLayerType(2, paint);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Alpha goes from 1 to 0 over 800 ms and repeats forever (-1) in reverse mode (2), so the
        // icon fades out and back in without a jump.
        this.blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
        this.blinkAnimation.setInterpolator(new LinearInterpolator());
        this.blinkAnimation.setRepeatMode(2);
        this.blinkAnimation.setRepeatCount(-1);
        this.blinkAnimation.setDuration(800L);
        // Types 1 to 5 each map to their own layout. Any other type, including 0, uses the default
        // text row.
        switch (i) {
            case 1:
                return new TaskType1Holder((DailyTaskBarBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_daily_task_bar, viewGroup, false));
            case 2:
                return new TaskType2Holder((DailyTaskSimpleBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_daily_task_simple, viewGroup, false));
            case 3:
                return new TaskType3Holder((DailyTaskProgressBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_daily_task_progress, viewGroup, false));
            case 4:
                return new TaskType4Holder((DailyTaskMedalBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_daily_task_medal, viewGroup, false));
            case 5:
                return new TaskType5Holder((DailyTaskItemBinding2) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_task_new, viewGroup, false));
            default:
                return new DefaultTaskHolder((DailyTaskTextBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_daily_task_text, viewGroup, false));
        }
    }

    public interface OnTaskClickListener {
        void onTaskClick(DailyTaskModel dailyTaskModel);
    }

    /**
     * Default row for view type 0, with its icon wired to the taskListener.
     */
    public class DefaultTaskHolder extends RecyclerView.ViewHolder {
        public DailyTaskTextBaseBinding binding;

        DefaultTaskHolder(DailyTaskTextBaseBinding dailyTaskTextBaseBinding) {
            super(dailyTaskTextBaseBinding.getRoot());
            this.binding = dailyTaskTextBaseBinding;
            // The position is read when the tap happens, so the listener gets the row's current
            // model.
            dailyTaskTextBaseBinding.iconImage.setOnClickListener(view -> onItemClick(view));
        }

        private void onItemClick(View view) {
            DailyTaskAdapter.this.taskListener.onTaskClick((DailyTaskModel) DailyTaskAdapter.this.tasks.get(getAdapterPosition()));
        }
    }

    public class TaskType1Holder extends RecyclerView.ViewHolder {
        public DailyTaskBarBaseBinding binding;

        TaskType1Holder(DailyTaskBarBaseBinding dailyTaskBarBaseBinding) {
            super(dailyTaskBarBaseBinding.getRoot());
            this.binding = dailyTaskBarBaseBinding;
            dailyTaskBarBaseBinding.iconImage.setOnClickListener(view -> onItemClick(view));
        }

        private void onItemClick(View view) {
            DailyTaskAdapter.this.taskListener.onTaskClick((DailyTaskModel) DailyTaskAdapter.this.tasks.get(getAdapterPosition()));
        }
    }

    public class TaskType3Holder extends RecyclerView.ViewHolder {
        public DailyTaskProgressBaseBinding binding;

        TaskType3Holder(DailyTaskProgressBaseBinding dailyTaskProgressBaseBinding) {
            super(dailyTaskProgressBaseBinding.getRoot());
            this.binding = dailyTaskProgressBaseBinding;
            dailyTaskProgressBaseBinding.iconImage.setOnClickListener(view -> onItemClick(view));
        }

        private void onItemClick(View view) {
            DailyTaskAdapter.this.taskListener.onTaskClick((DailyTaskModel) DailyTaskAdapter.this.tasks.get(getAdapterPosition()));
        }
    }

    public class TaskType4Holder extends RecyclerView.ViewHolder {
        public DailyTaskMedalBaseBinding binding;

        TaskType4Holder(DailyTaskMedalBaseBinding dailyTaskMedalBaseBinding) {
            super(dailyTaskMedalBaseBinding.getRoot());
            this.binding = dailyTaskMedalBaseBinding;
            // This type listens on its check image rather than its icon, because its title tap is
            // used by onLevelClicked.
            dailyTaskMedalBaseBinding.checkImage.setOnClickListener(view -> onItemClick(view));
        }

        private void onItemClick(View view) {
            DailyTaskAdapter.this.taskListener.onTaskClick((DailyTaskModel) DailyTaskAdapter.this.tasks.get(getAdapterPosition()));
        }
    }

    /**
     * Has no click handling of its own and binds its model through setDailyTaskModel.
     */
    public class TaskType5Holder extends RecyclerView.ViewHolder {
        public DailyTaskItemBinding2 binding;

        TaskType5Holder(DailyTaskItemBinding2 dailyTaskItemBinding) {
            super(dailyTaskItemBinding.getRoot());
            this.binding = dailyTaskItemBinding;
        }
    }

    /**
     * The title click for this type is attached in onBindViewHolder, not here.
     */
    public class TaskType2Holder extends RecyclerView.ViewHolder {
        public DailyTaskSimpleBaseBinding binding;

        TaskType2Holder(DailyTaskSimpleBaseBinding dailyTaskSimpleBaseBinding) {
            super(dailyTaskSimpleBaseBinding.getRoot());
            this.binding = dailyTaskSimpleBaseBinding;
        }
    }
}
