/*
 * Holds typed references to the views of the in-game table layout, plus one included binding of
 * type ScoreBoardBaseBinding. The protected constructor receives every view as an argument in a
 * fixed order and stores each under its parameter name. A second set of final fields is then
 * pointed at those same objects, so many views have two names and brogSamplePopupRoot has three.
 * No view is looked up or changed here; a subclass supplies the views when it calls this
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.abdularis.civ.CircleImageView;

/**
 * In-game table UI bindings.
 *
 * <p>This class maps view IDs from the table layout to strongly typed Java
 * references.</p>
 */
public abstract class GameTableBinding extends ViewDataBinding {

  // -------------------------------------------------
  // VIEW REFERENCES
  // -------------------------------------------------

  public final CircleImageView avatarImage1;
  public final ImageView badgeImage3;
  public final ImageView backgroundImage100;
  public final ImageView chipIcon;
  public final TextView actionText;
  public final TextView balanceText;
  public final TextView buttonContainer1;
  public final TextView chatButton;
  public final TextView closeIcon;
  public final FrameLayout container1;
  public final ImageButton closeButton1;
  public final TextView gameLabel;
  public final FrameLayout infoContainer;
  public final TextView levelText1;
  public final TextView nameText1;
  public final TextView sitButton;
  public final TextView potAmount;
  public final TextView potAmountLabel;
  public final TextView potText;
  /**
   * betAmount1x and betAmount4x are Buttons, while the 2x and 3x entries are TextViews. Code that
   * handles all four alike must use TextView, the type a Button extends.
   */
  public final Button betAmount1x;
  public final TextView betAmount2x;
  public final TextView betAmount3x;
  public final TextView standButton;
  public final Button betAmount4x;
  public final LinearLayout bottomPanel;
  public final LinearLayout headerLayout;
  public final FrameLayout description;
  public final TextView descriptionText;
  public final TextView bottom;
  public final ImageView background;
  public final TextView winningAmount;
  /**
   * This is the binding of an included layout, not a view, and it is the only field of this type.
   * It is stored exactly as passed and has no second name.
   */
  public final ScoreBoardBaseBinding bragSampleItem;
  public final FrameLayout brogSamplePopupRoot;
  public final LinearLayout choiceBasedOnPreference1;
  public final LinearLayout choiceBasedOnPreference6;
  public final LinearLayout choiceBasedOnPreference11;
  public final LinearLayout choicePreference;
  public final LinearLayout night;
  public final LinearLayout preference1;
  public final LinearLayout preference3;
  public final LinearLayout preference4;
  public final FrameLayout smsCopyBottomContainer;
  public final LinearLayout preference5;
  public final LinearLayout chipTrayRoot;
  public final RelativeLayout sliderLayout;
  public final TextView foreground;
  public final SeekBar seekBar;
  public final FrameLayout standOrBet;
  public final TextView signText;
  public final TextView timerText;
  public final LinearLayout inputLayout;
  public final EditText inputText;
  public final ImageView seatIcon;
  /**
   * Fields from avatarImage down are second names set from constructor parameters, except
   * usernameText. For example, avatarImage holds the same CircleImageView as avatarImage1, and
   * closeButton the same ImageButton as closeButton1.
   */
  public final CircleImageView avatarImage;
  public final ImageButton closeButton;
  public final TextView levelText;
  public final ImageView badgeIcon;
  public final TextView captionText;
  public final TextView chipsText;
  public final TextView footerText;
  public final FrameLayout frame2;
  public final FrameLayout frame4;
  public final LinearLayout infoRow;
  public final EditText inputField;
  public final TextView label1;
  public final TextView label2;
  public final TextView label3;
  public final TextView label4;
  public final TextView label5;
  public final TextView label6;
  public final TextView label9;
  public final TextView label10;
  public final TextView label11;
  public final TextView label12;
  public final TextView label13;
  public final TextView reportButton;
  public final LinearLayout row1;
  public final LinearLayout row2;
  public final LinearLayout row3;
  public final LinearLayout row4;
  public final LinearLayout row5;
  public final LinearLayout row6;
  public final LinearLayout row7;
  public final LinearLayout row8;
  public final LinearLayout row9;
  public final LinearLayout row10;
  public final LinearLayout row12;
  public final TextView subtitleText;
  public final TextView titleText;
  public final TextView uidLabel;
  public final TextView uidValue;
  public final SeekBar levelProgressBar;
  public final ImageView actionButton;
  public final ImageView horizontalDivider;
  public final ImageView iconLeft;
  public final ImageView iconRight;
  public final Button profileContent;
  public final Button secondaryButton;
  public final RelativeLayout buttonContainer;
  public final FrameLayout verticalDivider;
  /**
   * Unlike the fields around it, usernameText is set from its own constructor parameter rather
   * than from a view already stored above.
   */
  public final android.widget.TextView usernameText;
  public final FrameLayout bragSampleContainer;
  public final FrameLayout rootFrame;

  /**
   * The argument order is fixed and does not always follow the field grouping; usernameText, for
   * example, comes last. A caller that swaps two arguments of the same type still compiles but
   * binds the wrong views.
   */
  protected GameTableBinding(Object bindingComponent, View root, int index,
      CircleImageView avatarImage1, ImageView badgeImage3, ImageView backgroundImage100,
      ImageView chipIcon, TextView actionText, TextView balanceText, TextView buttonContainer1,
      TextView chatButton, TextView closeIcon, FrameLayout container1, ImageButton closeButton1,
      TextView gameLabel, FrameLayout infoContainer, TextView levelText1,
      TextView nameText1, TextView sitButton, TextView potAmount, TextView potAmountLabel, TextView potText,
      Button betAmount1x, TextView betAmount2x, TextView betAmount3x, TextView standButton,
      Button betAmount4x, LinearLayout bottomPanel,
      LinearLayout headerLayout, FrameLayout description, TextView descriptionText,
      TextView bottom, ImageView background, TextView winningAmount,
      ScoreBoardBaseBinding bragSampleItem, FrameLayout brogSamplePopupRoot,
      LinearLayout choiceBasedOnPreference1, LinearLayout choiceBasedOnPreference6,
      LinearLayout choiceBasedOnPreference11, LinearLayout choicePreference,
      LinearLayout night, LinearLayout preference1, LinearLayout preference3,
      LinearLayout preference4, FrameLayout smsCopyBottomContainer, LinearLayout preference5,
      LinearLayout chipTrayRoot, RelativeLayout sliderLayout, TextView foreground, SeekBar seekBar,
      FrameLayout standOrBet, TextView signText, TextView timerText,
      LinearLayout inputLayout, EditText inputText, ImageView seatIcon, android.widget.TextView usernameText) {

    // The int argument reaches the base class as its count of observed local fields, along with
    // the component and root view.
    super(bindingComponent, root, index);
    this.avatarImage1 = avatarImage1;
    this.badgeImage3 = badgeImage3;
    this.backgroundImage100 = backgroundImage100;
    this.chipIcon = chipIcon;
    this.actionText = actionText;
    this.balanceText = balanceText;
    this.buttonContainer1 = buttonContainer1;
    this.chatButton = chatButton;
    this.closeIcon = closeIcon;
    this.container1 = container1;
    this.closeButton1 = closeButton1;
    this.gameLabel = gameLabel;
    this.infoContainer = infoContainer;
    this.levelText1 = levelText1;
    this.nameText1 = nameText1;
    this.sitButton = sitButton;
    this.potAmount = potAmount;
    this.potAmountLabel = potAmountLabel;
    this.potText = potText;
    this.betAmount1x = betAmount1x;
    this.betAmount2x = betAmount2x;
    this.betAmount3x = betAmount3x;
    this.standButton = standButton;
    this.betAmount4x = betAmount4x;
    this.bottomPanel = bottomPanel;
    this.headerLayout = headerLayout;
    this.description = description;
    this.descriptionText = descriptionText;
    this.bottom = bottom;
    this.background = background;
    this.winningAmount = winningAmount;
    this.bragSampleItem = bragSampleItem;
    this.brogSamplePopupRoot = brogSamplePopupRoot;
    this.choiceBasedOnPreference1 = choiceBasedOnPreference1;
    this.choiceBasedOnPreference6 = choiceBasedOnPreference6;
    this.choiceBasedOnPreference11 = choiceBasedOnPreference11;
    this.choicePreference = choicePreference;
    this.night = night;
    this.preference1 = preference1;
    this.preference3 = preference3;
    this.preference4 = preference4;
    this.smsCopyBottomContainer = smsCopyBottomContainer;
    this.preference5 = preference5;
    this.chipTrayRoot = chipTrayRoot;
    this.sliderLayout = sliderLayout;
    this.foreground = foreground;
    this.seekBar = seekBar;
    this.standOrBet = standOrBet;
    this.signText = signText;
    this.timerText = timerText;
    this.inputLayout = inputLayout;
    this.inputText = inputText;
    this.seatIcon = seatIcon;
    // Every field in this block is set from a parameter, not from a field assigned earlier, so the
    // order of these lines does not matter. Types always match; for example, profileContent and
    // betAmount1x are one Button.
    this.avatarImage = avatarImage1;
    this.closeButton = closeButton1;
    this.levelText = levelText1;
    this.badgeIcon = badgeImage3;
    this.captionText = actionText;
    this.chipsText = balanceText;
    this.footerText = buttonContainer1;
    // brogSamplePopupRoot gets two more names, frame2 here and bragSampleContainer below, so three
    // fields refer to one FrameLayout.
    this.frame2 = brogSamplePopupRoot;
    this.frame4 = description;
    this.infoRow = bottomPanel;
    this.inputField = inputText;
    this.label1 = chatButton;
    this.label2 = closeIcon;
    this.label3 = gameLabel;
    this.label4 = nameText1;
    this.label5 = sitButton;
    this.label6 = potAmount;
    this.label9 = potAmountLabel;
    this.label10 = potText;
    this.label11 = betAmount2x;
    this.label12 = betAmount3x;
    this.label13 = standButton;
    this.reportButton = descriptionText;
    this.row1 = choiceBasedOnPreference1;
    this.row2 = choiceBasedOnPreference6;
    this.row3 = choiceBasedOnPreference11;
    this.row4 = choicePreference;
    this.row5 = night;
    this.row6 = preference1;
    this.row7 = preference3;
    this.row8 = preference4;
    this.row9 = preference5;
    this.row10 = chipTrayRoot;
    this.row12 = inputLayout;
    this.subtitleText = bottom;
    this.titleText = winningAmount;
    this.uidLabel = foreground;
    this.uidValue = signText;
    this.levelProgressBar = seekBar;
    this.actionButton = backgroundImage100;
    this.horizontalDivider = chipIcon;
    this.iconLeft = background;
    this.iconRight = seatIcon;
    this.profileContent = betAmount1x;
    this.secondaryButton = betAmount4x;
    // buttonContainer is a RelativeLayout holding the sliderLayout view. It is a different field
    // from buttonContainer1, which is a TextView.
    this.buttonContainer = sliderLayout;
    this.verticalDivider = standOrBet;
    this.usernameText = usernameText;
    this.bragSampleContainer = brogSamplePopupRoot;
    // rootFrame holds the smsCopyBottomContainer argument, not the root View that was given to the
    // base class.
    this.rootFrame = smsCopyBottomContainer;
  }
}
