/*
 * Exposes the text popup's images, two text views and container as final fields. It also holds a
 * title and a message string that subclasses receive through the abstract setters. Nothing in this
 * class copies those strings onto the text views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextPopupBinding extends ViewDataBinding {

    public final ImageView leftImage;
    public final TextView titleText;
    public final ImageView rightImage;
    public final TextView messageText;
    public final ImageView bottomImage;
    public final ConstraintLayout container;
    /**
     * Null until a subclass setter assigns it.
     */
    protected String title;

    protected String message;

    protected TextPopupBinding(Object obj, View view, int i, ImageView leftImage, TextView titleText, ImageView rightImage, TextView messageText, ImageView bottomImage, ConstraintLayout container) {
        super(obj, view, i);
        this.leftImage = leftImage;
        this.titleText = titleText;
        this.rightImage = rightImage;
        this.messageText = messageText;
        this.bottomImage = bottomImage;
        this.container = container;
    }

    public abstract void setTitle(String title);

    public abstract void setMessage(String message);
}
