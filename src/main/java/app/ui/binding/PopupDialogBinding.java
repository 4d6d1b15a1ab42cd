/*
 * Holds the button, image and text views of a popup dialog layout, stored once by a protected
 * constructor that a subclass calls with views already looked up. Nothing is observed or changed
 * here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the popup dialog layout.
 */
public abstract class PopupDialogBinding extends ViewDataBinding {

  // ---------------------------------------------------------------------
  // Image / Text Views
  // ---------------------------------------------------------------------
  public final ImageView iconLeft1;
  public final ImageView iconLeft2;
  public final ImageView dialogImage;

  public final TextView detailText;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView messageText;

  // ---------------------------------------------------------------------
  // Button Views
  // ---------------------------------------------------------------------
  public final Button button1;
  public final Button button2;

  /**
   * Constructor called by Data Binding framework.
   */
  protected PopupDialogBinding(Object bindingComponent,
      View root,
      int localFieldCount,

      Button button1,
      ImageView iconLeft1,
      Button button2,
      ImageView iconLeft2,
      ImageView dialogImage,

      TextView detailText,
      TextView titleText,
      TextView subtitleText,
      TextView messageText) {

    // The parameters interleave buttons and images (button1, iconLeft1, button2, iconLeft2),
    // unlike the field grouping. Callers must follow this order, because two swapped views of the
    // same type still compile.
    super(bindingComponent, root, localFieldCount);
    this.button1 = button1;
    this.iconLeft1 = iconLeft1;
    this.button2 = button2;
    this.iconLeft2 = iconLeft2;
    this.dialogImage = dialogImage;

    this.detailText = detailText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
  }
}
