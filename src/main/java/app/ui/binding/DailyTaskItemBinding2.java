/*
 * Abstract binding base that keeps the title TextView in a public final field and a protected
 * DailyTaskModel, which subclasses receive through setDailyTaskModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miraria.model.DailyTaskModel;

public abstract class DailyTaskItemBinding2 extends ViewDataBinding {
  public final TextView titleView;

  protected DailyTaskModel dailyTaskModel;

  protected DailyTaskItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setDailyTaskModel(DailyTaskModel dailyTaskModel);

}
