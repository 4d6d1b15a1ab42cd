/*
 * Holds a button panel's views (cancel, confirm and extra buttons, two icons, title and message
 * text, the button row and three frames) as public final fields. A subclass calls the protected
 * constructor with the views it has located. The first three arguments go to ViewDataBinding and
 * each remaining one is stored in its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBinding extends ViewDataBinding {

    public final FrameLayout leftPanel;
    public final Button cancelButton;
    public final Button confirmButton;
    public final LinearLayout buttonRow;
    public final Button extraButton;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final FrameLayout rightPanel;
    public final TextView titleText;
    public final TextView messageText;
    public final FrameLayout bottomPanel;

    /**
     * Order matters: the three FrameLayout parameters share a type, and so do the three Buttons,
     * so a swapped argument compiles yet puts the wrong view in a field.
     */
    protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout leftPanel, Button cancelButton, Button confirmButton, LinearLayout buttonRow, Button extraButton, ImageView leftIcon, ImageView rightIcon, FrameLayout rightPanel, TextView titleText, TextView messageText, FrameLayout bottomPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftPanel = leftPanel;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.buttonRow = buttonRow;
        this.extraButton = extraButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.messageText = messageText;
        this.bottomPanel = bottomPanel;
    }
}
