/*
 * Declares the views of a medal-style daily-task row: an icon, a title, a reward text, a check
 * image and a HackedMedalView, plus a slot for the task model. DailyTaskMedalBinding extends this
 * class. Its setTaskModel stores the model and its executeBindings writes the model into these
 * views.
 */
package app.ui.binding;

import PelnoTro.HackedMedalView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miraria.model.DailyTaskModel;

import views.TextViewWithImages;

public abstract class DailyTaskMedalBaseBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final TextViewWithImages titleText;
    public final TextView rewardText;
    public final ImageView checkImage;
    public final HackedMedalView medalView;

    /**
     * Null until setTaskModel stores a model; the subclass reads it whenever it rebinds.
     */
    protected DailyTaskModel taskModel;

    protected DailyTaskMedalBaseBinding(Object bindingComponent, View root, int bindingFieldCount, ImageView iconImage, TextViewWithImages titleText, TextView rewardText, ImageView checkImage, HackedMedalView medalView) {
        super(bindingComponent, root, bindingFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.rewardText = rewardText;
        this.checkImage = checkImage;
        this.medalView = medalView;
    }

    public abstract void setTaskModel(DailyTaskModel taskModel);
}
