/*
 * Gives typed access to the views of a chip-picker layout through the data binding base class. The
 * protected constructor takes eighteen views and stores each in a final field. It then assigns
 * every one of them to a second field as well, so each view is reachable under two names that
 * always refer to the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract; a subclass supplies the views in the constructor's parameter order.
 */
public abstract class ChipSelectorBinding extends ViewDataBinding {
 // views
 public final ImageButton closeButton;
 /**
  * Also exposed as fragment_ChipSelector_GridViewAvatars.
  */
 public final GridView chipGrid;
 public final RadioButton optionRadio1;
 public final RadioButton optionRadio2;
 public final TextView titleText;
 public final RadioGroup optionGroup;
 public final LinearLayout contentLayout1;
 public final LinearLayout contentLayout2;
 public final LinearLayout contentLayout3;
 public final FrameLayout frameLayout1;
 public final FrameLayout frameLayout2;
 public final ImageView iconImage;
 public final TextView valueText1;
 public final TextView valueText2;
 public final TextView valueText3;
 public final TextView valueText4;
 public final TextView valueText5;
 public final FrameLayout frameLayout3;
 /**
  * Fields from here down are second names for the views above, set in the constructor.
  */
 public final TextView textTitle;
 public final ImageButton buttonBack;
 /**
  * buttonNegative, buttonPositive and buttonRetry are typed TextView, so only TextView and View
  * methods are available on them without a cast.
  */
 public final TextView buttonNegative;
 public final TextView buttonPositive;
 public final TextView buttonRetry;
 public final LinearLayout layoutSidePanel;
 public final RadioGroup radioGroupAvatarType;
 public final TextView textNoAvatars;
 public final TextView textViewInfo;
 public final GridView fragment_ChipSelector_GridViewAvatars;
 public final RadioButton radioFree;
 public final RadioButton radioPaid;
 public final LinearLayout layoutBanner;
 public final LinearLayout layoutContent;
 public final FrameLayout layoutGridFrame;
 public final FrameLayout layoutHeader;
 /**
  * Typed ImageView; it is the same object as iconImage.
  */
 public final ImageView layoutInfo;
 public final FrameLayout layoutSideContent;

/**
 * Eighteen views follow the three base arguments; same-typed views passed in the wrong order
 * compile but land in the wrong fields.
 */
protected ChipSelectorBinding(Object bindingComponent, View root, int localFieldCount
  , android.widget.ImageButton closeButton, GridView chipGrid, android.widget.RadioButton optionRadio1, android.widget.RadioButton optionRadio2, android.widget.TextView titleText, android.widget.RadioGroup optionGroup, android.widget.LinearLayout contentLayout1, android.widget.LinearLayout contentLayout2, android.widget.LinearLayout contentLayout3, android.widget.FrameLayout frameLayout1, android.widget.FrameLayout frameLayout2, android.widget.ImageView iconImage, android.widget.TextView valueText1, android.widget.TextView valueText2, android.widget.TextView valueText3, android.widget.TextView valueText4, android.widget.TextView valueText5, android.widget.FrameLayout frameLayout3
  ) {
  // Must come first; passes the binding component, root and field count to ViewDataBinding.
  super(bindingComponent, root, localFieldCount);

 this.closeButton = closeButton;
 this.chipGrid = chipGrid;
 this.optionRadio1 = optionRadio1;
 this.optionRadio2 = optionRadio2;
 this.titleText = titleText;
 this.optionGroup = optionGroup;
 this.contentLayout1 = contentLayout1;
 this.contentLayout2 = contentLayout2;
 this.contentLayout3 = contentLayout3;
 this.frameLayout1 = frameLayout1;
 this.frameLayout2 = frameLayout2;
 this.iconImage = iconImage;
 this.valueText1 = valueText1;
 this.valueText2 = valueText2;
 this.valueText3 = valueText3;
 this.valueText4 = valueText4;
 this.valueText5 = valueText5;
 this.frameLayout3 = frameLayout3;
 // Each alias takes a constructor parameter directly, for example buttonNegative, buttonPositive
 // and buttonRetry take valueText1, valueText2 and valueText3.
 this.textTitle = titleText;
 this.buttonBack = closeButton;
 this.buttonNegative = valueText1;
 this.buttonPositive = valueText2;
 this.buttonRetry = valueText3;
 // The three content layouts map to layoutSidePanel, layoutBanner and layoutContent, and the three
 // frames to layoutGridFrame, layoutHeader and layoutSideContent.
 this.layoutSidePanel = contentLayout1;
 this.radioGroupAvatarType = optionGroup;
 this.textNoAvatars = valueText4;
 this.textViewInfo = valueText5;
 this.fragment_ChipSelector_GridViewAvatars = chipGrid;
 this.radioFree = optionRadio1;
 this.radioPaid = optionRadio2;
 this.layoutBanner = contentLayout2;
 this.layoutContent = contentLayout3;
 this.layoutGridFrame = frameLayout1;
 this.layoutHeader = frameLayout2;
 this.layoutInfo = iconImage;
 this.layoutSideContent = frameLayout3;
  }

}
