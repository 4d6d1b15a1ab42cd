/*
 * Declares the three views of a simple daily-task row (an icon, an image-capable title and a
 * reward text) and a protected task model slot. The constructor only stores the views. A subclass
 * implements setTaskModel to store the model and refresh the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miraria.model.DailyTaskModel;

import views.TextViewWithImages;

public abstract class DailyTaskSimpleBaseBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final TextViewWithImages titleText;
    public final TextView rewardText;

    /**
     * Null until a subclass's setTaskModel stores a model.
     */
    protected DailyTaskModel taskModel;

    protected DailyTaskSimpleBaseBinding(Object bindingComponent, View root, int bindingFieldCount, ImageView iconImage, TextViewWithImages titleText, TextView rewardText) {
        super(bindingComponent, root, bindingFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.rewardText = rewardText;
    }

    public abstract void setTaskModel(DailyTaskModel taskModel);
}
