/*
 * Abstract binding base that only holds view references. The constructor receives the views of a
 * constraint-based layout and stores each in a public final field. There is no model variable or
 * setter, so subclasses have nothing to bind through this class. Two fields have no constructor
 * parameter of their own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class TableLayoutBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ImageView iconImage;

  public final ImageView badgeImage;

  /**
   * Each Group field changes the visibility of every view that group references, all at once.
   */
  public final Group rewardGroup;

  public final Group bonusGroup;

  public final Group progressGroup;

  public final Group claimGroup;

  public final Group emptyGroup;

  /**
   * Guidelines are invisible anchors that other views constrain against; they draw nothing
   * themselves.
   */
  public final Guideline startGuideline;

  public final ImageView coinIcon;

  public final ImageView chestIcon;

  public final ImageView giftIcon;

  public final ImageView checkIcon;

  public final ImageView lockIcon;

  public final ConstraintLayout rootLayout;

  public final TextView subtitleText;

  public final ImageView starIcon;

  public final ImageView arrowIcon;

  public final ImageView closeIcon;

  public final ImageView playIcon;

  public final TextView rewardText;

  public final TextView countText;

  public final TextView timerText;

  public final TextView durationText;

  public final TextView levelText;

  public final TextView scoreText;

  public final TextView goalText;

  public final TextView priceText;

  public final TextView noteText;

  public final TextView statusText;

  public final TextView amountText;

  public final TextView dateText;

  public final TextView nameText;

  public final TextView descText;

  public final TextView hintText;

  public final TextView footerText;

  public final TextView headerText;

  public final TextView captionText;

  public final TextView extraText;

  public final Guideline topGuideline;

  public final Guideline bottomGuideline;
  /**
   * Set from other arguments at the end of the constructor. bonusIcon is the same object as
   * badgeImage, and infoText is the same object as statusText, so a change made through one name
   * shows through the other.
   */
  public final ImageView bonusIcon;
  public final TextView infoText;

  /**
   * Arguments are bound to fields strictly by position. Many share the TextView or ImageView type,
   * so swapping two of them in a subclass call compiles but attaches views to the wrong names.
   */
  protected TableLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconImage, ImageView badgeImage, Group rewardGroup,
      Group bonusGroup, Group progressGroup, Group claimGroup, Group emptyGroup,
      Guideline startGuideline, ImageView coinIcon, ImageView chestIcon, ImageView giftIcon,
      ImageView checkIcon, ImageView lockIcon, ConstraintLayout rootLayout, TextView subtitleText,
      ImageView starIcon, ImageView arrowIcon, ImageView closeIcon, ImageView playIcon,
      TextView rewardText, TextView countText, TextView timerText, TextView durationText,
      TextView levelText, TextView scoreText, TextView goalText, TextView priceText,
      TextView noteText, TextView statusText, TextView amountText, TextView dateText,
      TextView nameText, TextView descText, TextView hintText, TextView footerText,
      TextView headerText, TextView captionText, TextView extraText, Guideline topGuideline,
      Guideline bottomGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.rewardGroup = rewardGroup;
    this.bonusGroup = bonusGroup;
    this.progressGroup = progressGroup;
    this.claimGroup = claimGroup;
    this.emptyGroup = emptyGroup;
    this.startGuideline = startGuideline;
    this.coinIcon = coinIcon;
    this.chestIcon = chestIcon;
    this.giftIcon = giftIcon;
    this.checkIcon = checkIcon;
    this.lockIcon = lockIcon;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.starIcon = starIcon;
    this.arrowIcon = arrowIcon;
    this.closeIcon = closeIcon;
    this.playIcon = playIcon;
    this.rewardText = rewardText;
    this.countText = countText;
    this.timerText = timerText;
    this.durationText = durationText;
    this.levelText = levelText;
    this.scoreText = scoreText;
    this.goalText = goalText;
    this.priceText = priceText;
    this.noteText = noteText;
    this.statusText = statusText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.nameText = nameText;
    this.descText = descText;
    this.hintText = hintText;
    this.footerText = footerText;
    this.headerText = headerText;
    this.captionText = captionText;
    this.extraText = extraText;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.bonusIcon = badgeImage;
    this.infoText = statusText;
  }
}
