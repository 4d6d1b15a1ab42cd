/*
 * Abstract callback that binds a daily task model to a view at an adapter position.
 */
package app.task;

import android.view.View;

import com.miraria.model.DailyTaskModel;

public abstract class TaskClickListener {
    public abstract void bind(DailyTaskModel taskItem, int adapterPosition, View view);
}
