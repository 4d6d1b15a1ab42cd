/*
 * Declares a data-binding class for a card layout that holds typed references to its views, plus
 * static helpers that inflate that layout without a parent. The constructor hands the binding
 * component, root view and int to ViewDataBinding, then stores each of the six passed views, five
 * of them under two field names. The inflate helpers route through ViewDataBinding.inflateInternal
 * with the cardLayout resource and cast the result back to this class.
 */
package app.ui.binding;

import com.miraria.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miraria.LayoutResources;

import utils.MagicTextView;

public abstract class CardBinding extends ViewDataBinding {

  public final AppCompatTextView compatTextView;

  public final AppCompatImageView compatImageView;

  public final MagicTextView firstMagicText;

  public final MagicTextView secondMagicText;

  public final ConstraintLayout contentLayout;

  public final ImageView imageView;
  public final AppCompatImageView badgeImage;
  public final ImageView iconImage;
  public final AppCompatTextView primaryLabel;
  public final MagicTextView secondaryLabel;
  public final MagicTextView titleText;

  protected CardBinding(
      Object bindingComponent, View view, int i, AppCompatTextView appCompatTextView,
      AppCompatImageView appCompatImageView, MagicTextView magicTextView, MagicTextView magicTextView2,
      ConstraintLayout constraintLayout, ImageView imageView)
  {
    // The int is ViewDataBinding's count of locally observed fields; it must go to the superclass
    // before any field is assigned, as Java requires.
    super(bindingComponent, view, i);
    this.compatTextView = appCompatTextView;
    this.compatImageView = appCompatImageView;
    this.firstMagicText = magicTextView;
    this.secondMagicText = magicTextView2;
    this.contentLayout = constraintLayout;
    this.imageView = imageView;
    // badgeImage is the same object as compatImageView, and the next four fields likewise reuse
    // parameters stored above, so a change made through either name shows on one view.
    this.badgeImage = appCompatImageView;
    this.iconImage = imageView;
    this.primaryLabel = appCompatTextView;
    this.secondaryLabel = magicTextView;
    this.titleText = magicTextView2;
  }

  /**
   * Inflates without attaching to a parent, with the default binding component.
   */
  public static CardBinding inflate(LayoutInflater layoutInflater)
  {
    // DataBindingUtil's default component is whatever was registered globally, or null if none
    // was, so this behaves exactly like inflateWithComponent with that value.
    return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  public static CardBinding inflateWithComponent(
      LayoutInflater layoutInflater, Object obj)
  {
    // Null parent and false for attach leave the caller to add the returned root to a hierarchy;
    // the cast throws ClassCastException if the binding made for cardLayout is not a CardBinding.
    return (CardBinding) ViewDataBinding.inflateInternal(layoutInflater,
        R.layout.cardLayout, null, false, obj);
  }
}
