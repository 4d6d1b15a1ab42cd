/*
 * Declares the views of a daily-task bar row: an icon, a title, an image-capable subtitle, a
 * SeekBar, a Group and a points label, plus a slot for the task model. The constructor only stores
 * the views it receives. A subclass implements setTaskModel to fill taskModel and refresh the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.miraria.model.DailyTaskModel;

import views.TextViewWithImages;

public abstract class DailyTaskBarBaseBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final TextView titleText;
    public final TextViewWithImages subtitleText;
    public final SeekBar progressBar;
    public final Group progressGroup;
    public final TextView pointsText;

    /**
     * Null until a subclass's setTaskModel stores a model; it is protected so that the subclass's
     * binding code can read it.
     */
    protected DailyTaskModel taskModel;

    protected DailyTaskBarBaseBinding(Object bindingComponent, View root, int bindingFieldCount, ImageView iconImage, TextView titleText, TextViewWithImages subtitleText, SeekBar progressBar, Group progressGroup, TextView pointsText) {
        super(bindingComponent, root, bindingFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.progressGroup = progressGroup;
        this.pointsText = pointsText;
    }

    public abstract void setTaskModel(DailyTaskModel taskModel);
}
