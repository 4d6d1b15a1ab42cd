/*
 * Binds one level action item, made of an icon, the root layout, title and description text views
 * and a LeveActionInfoModel. The constructor stores the views. The model is supplied through the
 * abstract setInfo, whose concrete implementation decides how it reaches the views, and the
 * protected info field is where a subclass can keep it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miraria.model.LeveActionInfoModel;

public abstract class LevelActionItemBinding extends ViewDataBinding {

    protected LeveActionInfoModel info;

    public final ImageView iconImage;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final TextView descriptionText;

    protected LevelActionItemBinding(Object component,
                                     View root,
                                     int viewCount,
                                     ImageView iconImage,
                                     ConstraintLayout rootLayout,
                                     TextView titleText,
                                     TextView descriptionText) {

        super(component, root, viewCount);

        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public abstract void setInfo(LeveActionInfoModel value);
}
