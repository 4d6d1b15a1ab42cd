/*
 * Base binding for a lock/unlock dialog with an icon, confirm and cancel buttons, and title and
 * message text views. It also holds a model field. The constructor stores the five views, and the
 * abstract setModel leaves it to a subclass to accept the model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.miraria.model.LockUnlockDialogModel;

public abstract class LockUnlockDialogBinding extends ViewDataBinding {

  @NonNull public final ImageView lockIcon;

  @NonNull public final Button confirmButton;

  @NonNull public final Button cancelButton;

  @NonNull public final TextView titleText;

  @NonNull public final TextView messageText;

  /**
   * Null until a subclass assigns it.
   */
  protected LockUnlockDialogModel mModel;

  protected LockUnlockDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,ImageView lockIcon,Button confirmButton,Button cancelButton,TextView titleText,TextView messageText) {
    super( _bindingComponent, _root, _localFieldCount );
    this.lockIcon = lockIcon;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }



  /**
   * Takes a nullable model; the subclass decides how the dialog's views reflect it.
   */
  public abstract void setModel(@Nullable LockUnlockDialogModel model);

}
