/*
 * Abstract binding base for a native ad layout. The constructor receives the views a subclass
 * found and keeps each in a public final field. The protected adModel holds a TableInfo that
 * subclasses receive through setAdModel. No binding logic runs here; callers reach views only
 * through these fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.bets.TableInfo;

import com.google.android.ads.nativetemplates.TemplateView;

public abstract class NativeAdLayoutBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final TextView titleText;

  public final TextView bodyText;

  public final TextView ctaText;

  public final TextView headlineText;

  public final ImageView iconImage;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view it references.
   */
  public final Group adGroup;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  public final View divider;

  public final ImageView starOne;

  public final ImageView starTwo;

  public final ImageView starThree;

  public final ImageView starFour;

  public final ImageView starFive;

  public final ImageView badgeIcon;

  public final ImageView logoIcon;

  public final TextView advertiserText;

  public final TextView storeText;

  public final TextView ratingText;

  public final TextView appNameText;

  public final TextView ageText;

  public final TextView sponsoredText;

  public final TextView socialText;

  public final ImageView mediaIcon;

  public final TextView extraText;

  public final TextView hintText;

  public final TextView footerText;

  public final TextView headerText;

  public final TextView captionText;

  /**
   * Template view from the nativetemplates ads library, held next to the individual views.
   */
  public final TemplateView nativeAdView;

  /**
   * Protected so subclass binding code can read it; nothing in this class reads or writes it.
   */
  protected TableInfo adModel;

  /**
   * Parameters map to fields purely by position. Most share the TextView or ImageView type, so a
   * subclass call that swaps two of them still compiles but exposes the wrong view under a field
   * name.
   */
  protected NativeAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView titleText, TextView bodyText, TextView ctaText,
      TextView headlineText, ImageView iconImage, Group adGroup, View divider, ImageView starOne,
      ImageView starTwo, ImageView starThree, ImageView starFour, ImageView starFive,
      ImageView badgeIcon, ImageView logoIcon, TextView advertiserText, TextView storeText,
      TextView ratingText, TextView appNameText, TextView ageText, TextView sponsoredText,
      TextView socialText, ImageView mediaIcon, TextView extraText, TextView hintText,
      TextView footerText, TextView headerText, TextView captionText, TemplateView nativeAdView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.ctaText = ctaText;
    this.headlineText = headlineText;
    this.iconImage = iconImage;
    this.adGroup = adGroup;
    this.divider = divider;
    this.starOne = starOne;
    this.starTwo = starTwo;
    this.starThree = starThree;
    this.starFour = starFour;
    this.starFive = starFive;
    this.badgeIcon = badgeIcon;
    this.logoIcon = logoIcon;
    this.advertiserText = advertiserText;
    this.storeText = storeText;
    this.ratingText = ratingText;
    this.appNameText = appNameText;
    this.ageText = ageText;
    this.sponsoredText = sponsoredText;
    this.socialText = socialText;
    this.mediaIcon = mediaIcon;
    this.extraText = extraText;
    this.hintText = hintText;
    this.footerText = footerText;
    this.headerText = headerText;
    this.captionText = captionText;
    this.nativeAdView = nativeAdView;
  }

  /**
   * Left to subclasses; this base class has no code that stores into adModel.
   */
  public abstract void setAdModel(TableInfo adModel);

}
