/*
 * Declares the views of a text-style daily-task row: an icon, a title, a reward text and an
 * image-capable subtitle, plus a slot for the task model. The constructor only stores the views.
 * DailyTaskTextBinding extends this class, storing the model in setTaskModel and writing it into
 * these views on rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miraria.model.DailyTaskModel;

import views.TextViewWithImages;

public abstract class DailyTaskTextBaseBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView rewardText;
    public final TextViewWithImages subtitleText;

    /**
     * Null until setTaskModel stores a model; the subclass reads it each time it rebinds.
     */
    protected DailyTaskModel taskModel;

    protected DailyTaskTextBaseBinding(Object bindingComponent, View root, int bindingFieldCount, ImageView iconImage, TextView titleText, TextView rewardText, TextViewWithImages subtitleText) {
        super(bindingComponent, root, bindingFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.rewardText = rewardText;
        this.subtitleText = subtitleText;
    }

    /**
     * Only declared here; the subclass decides how the model reaches the views.
     */
    public abstract void setTaskModel(DailyTaskModel taskModel);
}
