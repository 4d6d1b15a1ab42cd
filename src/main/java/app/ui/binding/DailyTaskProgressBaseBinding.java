/*
 * Declares the views of a daily-task progress row: an icon, a title, an image-capable subtitle, a
 * SeekBar, a Group, a points label and a HackedMedalView, plus a slot for the task model. The
 * constructor only stores the views. DailyTaskProgressBinding extends this class and implements
 * setTaskModel, writing the model into these views when it rebinds.
 */
package app.ui.binding;

import PelnoTro.HackedMedalView;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.miraria.model.DailyTaskModel;

import views.TextViewWithImages;

public abstract class DailyTaskProgressBaseBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final TextView titleText;
    public final TextViewWithImages subtitleText;
    public final SeekBar progressBar;
    public final Group progressGroup;
    public final TextView pointsText;
    public final HackedMedalView medalView;

    /**
     * Null until setTaskModel stores a model; the subclass's executeBindings reads it on each
     * pass.
     */
    protected DailyTaskModel taskModel;

    protected DailyTaskProgressBaseBinding(Object bindingComponent, View root, int bindingFieldCount, ImageView iconImage, TextView titleText, TextViewWithImages subtitleText, SeekBar progressBar, Group progressGroup, TextView pointsText, HackedMedalView medalView) {
        super(bindingComponent, root, bindingFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.progressGroup = progressGroup;
        this.pointsText = pointsText;
        this.medalView = medalView;
    }

    /**
     * Only declared here; storing the model and requesting a rebind are left to the subclass.
     */
    public abstract void setTaskModel(DailyTaskModel taskModel);
}
