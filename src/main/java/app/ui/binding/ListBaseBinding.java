/*
 * Holds public final references to twenty-three views of one list screen, including a ListView,
 * five row layouts and eight value texts, so callers and subclasses reach each view directly. The
 * single constructor forwards the binding component, root and local field count to ViewDataBinding
 * and assigns each view once, in parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListBaseBinding extends ViewDataBinding {
  /**
   * All fields are final, so a subclass must provide every view when it is constructed and cannot
   * swap one later.
   */
  public final ImageView backIcon;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView avatarImage;

  public final LinearLayout rowOne;

  public final LinearLayout rowTwo;

  public final LinearLayout rowThree;

  public final LinearLayout rowFour;

  public final LinearLayout rowFive;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final ImageView iconImage;

  public final ListView itemList;

  public final TextView labelThree;

  public final FrameLayout emptyFrame;

  public final TextView valueOne;

  public final TextView valueTwo;

  public final TextView valueThree;

  public final TextView valueFour;

  public final TextView valueFive;

  public final TextView valueSix;

  public final TextView valueSeven;

  public final TextView valueEight;

  /**
   * Nothing is validated, so a null view is stored as null. Many neighbouring parameters share a
   * type, so two swapped arguments compile but expose the wrong view under a field name.
   */
  protected ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, TextView titleText, TextView subtitleText, ImageView avatarImage,
      LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour,
      LinearLayout rowFive, TextView labelOne, TextView labelTwo, ImageView iconImage,
      ListView itemList, TextView labelThree, FrameLayout emptyFrame, TextView valueOne,
      TextView valueTwo, TextView valueThree, TextView valueFour, TextView valueFive,
      TextView valueSix, TextView valueSeven, TextView valueEight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.iconImage = iconImage;
    this.itemList = itemList;
    this.labelThree = labelThree;
    this.emptyFrame = emptyFrame;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
    this.valueSeven = valueSeven;
    this.valueEight = valueEight;
  }
}
