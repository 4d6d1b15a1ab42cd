/*
 * Keeps typed references to the views of a table-style layout for the data binding library. A
 * subclass maps the layout, then calls the protected constructor with the views in declaration
 * order plus one extra TextView at the end. The constructor forwards the root to ViewDataBinding
 * and stores each view in a final field. It then gives buttons and text views second names,
 * confirmButton, actionButton and infoText, that point at the same objects, so a view can be
 * changed through either field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so instances come from subclasses such as GameScreenBinding2, which fills every
 * parameter from a mapped view array.
 */
public abstract class BaseTableBinding extends ViewDataBinding {
 // views
 public final TextView iconText1;

 /**
  * Also exposed as actionButton1; typed ImageButton rather than Button, unlike optionButton1 and
  * optionButton2.
  */
 public final ImageButton closeButton1;

 public final LinearLayout rowLayout1;

 public final Button optionButton1;

 public final LinearLayout rowLayout2;

 public final TextView iconText2;

 /**
  * dotsText1 to dotsText4 are TextViews like the iconText fields and are folded into the infoText
  * sequence between them.
  */
 public final TextView dotsText1;

 public final ImageView iconImage1;

 public final TextView iconText3;

 public final TextView iconText4;

 public final LinearLayout rowLayout3;

 public final TextView iconText5;

 public final LinearLayout rowLayout4;

 public final TextView iconText6;

 public final LinearLayout rowLayout5;

 public final TextView iconText7;

 public final FrameLayout frameLayout1;

 public final FrameLayout frameLayout2;

 public final TextView iconText8;

 public final ImageView iconImage2;

 public final TextView iconText9;

 public final TextView iconText10;

 public final LinearLayout rowLayout6;

 public final TextView iconText11;

 public final LinearLayout rowLayout7;

 public final TextView iconText12;

 public final TextView dotsText2;

 public final TextView iconText13;

 public final TextView iconText14;

 public final TextView iconText15;

 public final TextView dotsText3;

 public final ImageView iconImage3;

 public final TextView iconText16;

 public final TextView iconText17;

 public final LinearLayout rowLayout8;

 public final TextView dotsText4;

 public final LinearLayout rowLayout9;

 public final TextView iconText18;

 public final TextView iconText19;

 public final TextView iconText20;

 public final LinearLayout rowLayout10;

 public final TextView iconText21;

 public final FrameLayout frameLayout3;

 public final Button optionButton2;

 public final LinearLayout rowLayout11;

 public final ImageView iconImage4;

 public final TextView iconText22;

 /**
  * Last parameter before infoText32; also exposed as infoText28.
  */
 public final TextView optionText1;
 /**
  * confirmButton1 and confirmButton2 are the same objects as optionButton1 and optionButton2.
  */
 public final Button confirmButton1;
 public final Button confirmButton2;
 public final ImageButton actionButton1;
 /**
  * The infoText fields reuse iconText, dotsText and optionText views in their declaration order,
  * with numbers running 1 to 14 and 16 to 28; because the dots views are slotted in, an infoText
  * number does not match the iconText number of the same view.
  */
 public final TextView infoText1;
 public final TextView infoText2;
 public final TextView infoText3;
 public final TextView infoText4;
 public final TextView infoText5;
 public final TextView infoText6;
 public final TextView infoText7;
 public final TextView infoText8;
 public final TextView infoText9;
 public final TextView infoText10;
 public final TextView infoText11;
 public final TextView infoText12;
 public final TextView infoText13;
 public final TextView infoText14;
 public final TextView infoText16;
 public final TextView infoText17;
 public final TextView infoText18;
 public final TextView infoText19;
 public final TextView infoText20;
 public final TextView infoText21;
 public final TextView infoText22;
 public final TextView infoText23;
 public final TextView infoText24;
 public final TextView infoText25;
 public final TextView infoText26;
 public final TextView infoText27;
 public final TextView infoText28;
 /**
  * Unlike the other infoText fields, this one arrives as its own constructor parameter and is not
  * a second name for any other field.
  */
 public final android.widget.TextView infoText32;

/**
 * Parameter order must match the field declarations, ending with optionText1 and then infoText32;
 * same-typed arguments in the wrong order still compile and end up in the wrong fields.
 */
protected BaseTableBinding(Object bindingComponent, View root, int localFieldCount
  , android.widget.TextView iconText1, android.widget.ImageButton closeButton1, android.widget.LinearLayout rowLayout1, android.widget.Button optionButton1, android.widget.LinearLayout rowLayout2, android.widget.TextView iconText2, android.widget.TextView dotsText1, android.widget.ImageView iconImage1, android.widget.TextView iconText3, android.widget.TextView iconText4, android.widget.LinearLayout rowLayout3, android.widget.TextView iconText5, android.widget.LinearLayout rowLayout4, android.widget.TextView iconText6, android.widget.LinearLayout rowLayout5, android.widget.TextView iconText7, android.widget.FrameLayout frameLayout1, android.widget.FrameLayout frameLayout2, android.widget.TextView iconText8, android.widget.ImageView iconImage2, android.widget.TextView iconText9, android.widget.TextView iconText10, android.widget.LinearLayout rowLayout6, android.widget.TextView iconText11, android.widget.LinearLayout rowLayout7, android.widget.TextView iconText12, android.widget.TextView dotsText2, android.widget.TextView iconText13, android.widget.TextView iconText14, android.widget.TextView iconText15, android.widget.TextView dotsText3, android.widget.ImageView iconImage3, android.widget.TextView iconText16, android.widget.TextView iconText17, android.widget.LinearLayout rowLayout8, android.widget.TextView dotsText4, android.widget.LinearLayout rowLayout9, android.widget.TextView iconText18, android.widget.TextView iconText19, android.widget.TextView iconText20, android.widget.LinearLayout rowLayout10, android.widget.TextView iconText21, android.widget.FrameLayout frameLayout3, android.widget.Button optionButton2, android.widget.LinearLayout rowLayout11, android.widget.ImageView iconImage4, android.widget.TextView iconText22, android.widget.TextView optionText1
  , android.widget.TextView infoText32) {
  // Runs before any field is set, as Java requires; the base class gets the binding component,
  // root and field count unchanged.
  super(bindingComponent, root, localFieldCount);

 // Views are stored as passed, without null checks.
 this.iconText1 = iconText1;
 this.closeButton1 = closeButton1;
 this.rowLayout1 = rowLayout1;
 this.optionButton1 = optionButton1;
 this.rowLayout2 = rowLayout2;
 this.iconText2 = iconText2;
 this.dotsText1 = dotsText1;
 this.iconImage1 = iconImage1;
 this.iconText3 = iconText3;
 this.iconText4 = iconText4;
 this.rowLayout3 = rowLayout3;
 this.iconText5 = iconText5;
 this.rowLayout4 = rowLayout4;
 this.iconText6 = iconText6;
 this.rowLayout5 = rowLayout5;
 this.iconText7 = iconText7;
 this.frameLayout1 = frameLayout1;
 this.frameLayout2 = frameLayout2;
 this.iconText8 = iconText8;
 this.iconImage2 = iconImage2;
 this.iconText9 = iconText9;
 this.iconText10 = iconText10;
 this.rowLayout6 = rowLayout6;
 this.iconText11 = iconText11;
 this.rowLayout7 = rowLayout7;
 this.iconText12 = iconText12;
 this.dotsText2 = dotsText2;
 this.iconText13 = iconText13;
 this.iconText14 = iconText14;
 this.iconText15 = iconText15;
 this.dotsText3 = dotsText3;
 this.iconImage3 = iconImage3;
 this.iconText16 = iconText16;
 this.iconText17 = iconText17;
 this.rowLayout8 = rowLayout8;
 this.dotsText4 = dotsText4;
 this.rowLayout9 = rowLayout9;
 this.iconText18 = iconText18;
 this.iconText19 = iconText19;
 this.iconText20 = iconText20;
 this.rowLayout10 = rowLayout10;
 this.iconText21 = iconText21;
 this.frameLayout3 = frameLayout3;
 this.optionButton2 = optionButton2;
 this.rowLayout11 = rowLayout11;
 this.iconImage4 = iconImage4;
 this.iconText22 = iconText22;
 this.optionText1 = optionText1;
 // confirmButton1 and confirmButton2 share the objects of optionButton1 and optionButton2, and
 // actionButton1 shares closeButton1.
 this.confirmButton1 = optionButton1;
 this.confirmButton2 = optionButton2;
 this.actionButton1 = closeButton1;
 this.infoText1 = iconText1;
 this.infoText2 = iconText2;
 // Example of the interleaving: infoText3 is dotsText1, so infoText4 is iconText3 rather than
 // iconText4.
 this.infoText3 = dotsText1;
 this.infoText4 = iconText3;
 this.infoText5 = iconText4;
 this.infoText6 = iconText5;
 this.infoText7 = iconText6;
 this.infoText8 = iconText7;
 this.infoText9 = iconText8;
 this.infoText10 = iconText9;
 this.infoText11 = iconText10;
 this.infoText12 = iconText11;
 this.infoText13 = iconText12;
 // dotsText2 takes number 14; the next alias is infoText16, so nothing is numbered 15.
 this.infoText14 = dotsText2;
 this.infoText16 = iconText13;
 this.infoText17 = iconText14;
 this.infoText18 = iconText15;
 this.infoText19 = dotsText3;
 this.infoText20 = iconText16;
 this.infoText21 = iconText17;
 // infoText22 is dotsText4, after which infoText23 to infoText27 cover iconText18 to iconText22.
 this.infoText22 = dotsText4;
 this.infoText23 = iconText18;
 this.infoText24 = iconText19;
 this.infoText25 = iconText20;
 this.infoText26 = iconText21;
 this.infoText27 = iconText22;
 // infoText28 ends the aliased run with optionText1.
 this.infoText28 = optionText1;
 // Stored directly from its own parameter.
 this.infoText32 = infoText32;
  }

}
