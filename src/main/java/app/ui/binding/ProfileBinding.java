/*
 * Binds the profile layout. It holds the title, avatar and close views plus three nested
 * ChipBinding objects, one for each chip. The constructor stores each argument in the field of the
 * same name. The inflate overloads create a detached instance from R.layout.profile.
 */
package app.ui.binding;

import com.miraria.R;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miraria.LayoutResources;

public abstract class ProfileBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final ChipBinding firstChip;

  @NonNull
  public final ChipBinding thirdChip;

  @NonNull
  public final ChipBinding secondChip;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * The parameter order firstChip, secondChip, thirdChip differs from the field declaration order.
   * All three chips share a type, so a positional mix-up still compiles.
   */
  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,AppCompatTextView titleText,
       AppCompatImageView avatarImage, ChipBinding firstChip, ChipBinding secondChip,
       ChipBinding thirdChip, AppCompatImageView closeIcon) {
    super( _bindingComponent, _root, _localFieldCount );
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.thirdChip = thirdChip;
    this.closeIcon = closeIcon;
  }


  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with the app's default binding component, if one is set.
    return inflate( inflater, DataBindingUtil.getDefaultComponent() );
  }


  /**
   * Inflates with a null parent and attach false, so the caller adds the root to a container. The
   * cast requires the binding created for profile to be a ProfileBinding.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,@Nullable Object bindingComponent) {
    return (ProfileBinding)ViewDataBinding.inflateInternal( inflater, R.layout.profile,
                                                  null, false, bindingComponent);
  }
}
