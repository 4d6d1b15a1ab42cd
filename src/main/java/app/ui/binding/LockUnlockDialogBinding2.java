/*
 * Declares the views of a lock/unlock dialog, namely an icon, two buttons, a second image and two
 * text views, together with a LockUnlockDialogModel field. Concrete subclasses fill that field
 * through the abstract setModel and read it when binding. The view references are assigned once in
 * the constructor, in the order of its parameters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miraria.model.LockUnlockDialogModel;

public abstract class LockUnlockDialogBinding2 extends ViewDataBinding {
    public final ImageView icon;
    public final Button positiveButton;
    public final Button negativeButton;
    public final ImageView dialogImage;
    public final TextView titleText;
    public final TextView messageText;

    protected LockUnlockDialogModel model;

    protected LockUnlockDialogBinding2(Object obj, View view, int i, ImageView icon,
                                       Button positiveButton, Button negativeButton,
                                       ImageView dialogImage, TextView titleText,
                                       TextView messageText) {
        super(obj, view, i);
        this.icon = icon;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.dialogImage = dialogImage;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public abstract void setModel(LockUnlockDialogModel lockUnlockDialogModel);
}
