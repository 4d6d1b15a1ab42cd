/*
 * Holds typed references to the views of one inflated layout that contains an ad template, on top
 * of the data binding base class. A subclass maps the layout's views and passes them to the
 * protected constructor. That constructor hands the root to ViewDataBinding and stores each view
 * in a final field. After those fields, it gives a subset of the same view objects a second set of
 * names, so code may reach one view through two fields. Nothing is bound or observed here; the
 * class only exposes the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Abstract, so only a subclass that supplies the views can create it; every field is final and
 * therefore fixed once the constructor returns.
 */
public abstract class AdLayoutBinding extends ViewDataBinding {
 // views
 public final RelativeLayout adContainer;

 public final FrameLayout frameLayout1;

 public final ImageView iconImage1;

 public final Button optionButton1;

 public final TextView iconText1;

 public final TextView iconText2;

 public final Button optionButton2;

 public final ImageView iconImage2;

 public final TextView optionText1;

 public final Button optionButton3;

 public final LinearLayout rowLayout1;

 public final ConstraintLayout constraintLayout1;

 public final LinearLayout rowLayout2;

 public final LinearLayout rowLayout3;

 public final LinearLayout rowLayout4;

 public final LinearLayout rowLayout5;

 public final LinearLayout rowLayout6;

 public final LinearLayout rowLayout7;

 public final ConstraintLayout constraintLayout2;

 public final ImageView iconImage3;

 public final ImageView iconImage4;

 public final ImageView iconImage5;

 public final ImageView iconImage6;

 public final ImageView iconImage7;

 public final ImageView iconImage8;

 public final ImageView iconImage9;

 public final ImageView iconImage10;

 public final ImageView iconImage11;

 public final ImageView iconImage12;

 public final ImageView iconImage13;

 public final TextView iconText3;

 public final ConstraintLayout constraintLayout3;

 public final FrameLayout frameLayout2;

 public final Button optionButton4;

 public final CheckBox optionCheck1;

 public final TextView iconText4;

 /**
  * The one field typed from the Google native ad templates library, so the view passed here must
  * be that TemplateView class or a subclass of it.
  */
 public final TemplateView adTemplate;

 public final ImageView iconImage14;

 public final ImageView iconImage15;

 public final TextView iconText5;

 public final CheckBox optionCheck2;

 public final TextView iconText6;

 /**
  * Also reachable as scrollView; both names hold the same ScrollView object.
  */
 public final ScrollView adScroller;

 public final TextView iconText7;

 public final LinearLayout rowLayout8;

 public final CheckBox optionCheck3;

 public final TextView iconText8;

 public final CheckBox optionCheck4;

 public final TextView iconText9;

 public final Button optionButton5;

 public final ImageView iconImage16;

 public final ImageView iconImage17;

 public final TextView iconText10;

 public final TextView iconText11;

 public final TextView iconText12;

 public final CheckBox optionCheck5;

 public final TextView iconText13;

 public final CheckBox optionCheck6;

 public final TextView iconText14;

 public final ImageView iconImage18;

 public final TextView iconText15;
 /**
  * actionButton1 to actionButton5 add no new views: the constructor sets each to the object passed
  * as the optionButton with the same number.
  */
 public final Button actionButton1;
 public final Button actionButton2;
 public final Button actionButton3;
 public final Button actionButton4;
 public final Button actionButton5;
 /**
  * Same object as adScroller.
  */
 public final ScrollView scrollView;
 /**
  * Same object as iconText1, so text set through either field shows in the one view.
  */
 public final TextView bodyText;
 /**
  * captionText1 to captionText14 all reuse text views passed for other fields; the constructor
  * pairs them by position, not by a fixed offset.
  */
 public final TextView captionText1;
 public final TextView captionText2;
 public final TextView captionText3;
 public final TextView captionText4;
 public final TextView captionText5;
 public final TextView captionText6;
 public final TextView captionText7;
 public final TextView captionText8;
 public final TextView captionText9;
 public final TextView captionText10;
 public final TextView captionText11;
 public final TextView captionText12;
 public final TextView captionText13;
 public final TextView captionText14;
 /**
  * checkBox2 to checkBox5 reuse optionCheck1 to optionCheck4, one number lower each; checkBox1
  * reuses optionCheck5.
  */
 public final CheckBox checkBox2;
 public final CheckBox checkBox3;
 public final CheckBox checkBox4;
 public final CheckBox checkBox5;
 /**
  * Same object as iconText15.
  */
 public final TextView headlineText;
 public final CheckBox checkBox1;

/**
 * The view parameters follow the order of the field declarations, and a subclass must pass them in
 * exactly that order; swapping two TextView arguments still compiles but stores the wrong views.
 * localFieldCount goes straight to ViewDataBinding.
 */
protected AdLayoutBinding(Object bindingComponent, View root, int localFieldCount
  , android.widget.RelativeLayout adContainer, android.widget.FrameLayout frameLayout1, android.widget.ImageView iconImage1, android.widget.Button optionButton1, android.widget.TextView iconText1, android.widget.TextView iconText2, android.widget.Button optionButton2, android.widget.ImageView iconImage2, android.widget.TextView optionText1, android.widget.Button optionButton3, android.widget.LinearLayout rowLayout1, androidx.constraintlayout.widget.ConstraintLayout constraintLayout1, android.widget.LinearLayout rowLayout2, android.widget.LinearLayout rowLayout3, android.widget.LinearLayout rowLayout4, android.widget.LinearLayout rowLayout5, android.widget.LinearLayout rowLayout6, android.widget.LinearLayout rowLayout7, androidx.constraintlayout.widget.ConstraintLayout constraintLayout2, android.widget.ImageView iconImage3, android.widget.ImageView iconImage4, android.widget.ImageView iconImage5, android.widget.ImageView iconImage6, android.widget.ImageView iconImage7, android.widget.ImageView iconImage8, android.widget.ImageView iconImage9, android.widget.ImageView iconImage10, android.widget.ImageView iconImage11, android.widget.ImageView iconImage12, android.widget.ImageView iconImage13, android.widget.TextView iconText3, androidx.constraintlayout.widget.ConstraintLayout constraintLayout3, android.widget.FrameLayout frameLayout2, android.widget.Button optionButton4, android.widget.CheckBox optionCheck1, android.widget.TextView iconText4, com.google.android.ads.nativetemplates.TemplateView adTemplate, android.widget.ImageView iconImage14, android.widget.ImageView iconImage15, android.widget.TextView iconText5, android.widget.CheckBox optionCheck2, android.widget.TextView iconText6, android.widget.ScrollView adScroller, android.widget.TextView iconText7, android.widget.LinearLayout rowLayout8, android.widget.CheckBox optionCheck3, android.widget.TextView iconText8, android.widget.CheckBox optionCheck4, android.widget.TextView iconText9, android.widget.Button optionButton5, android.widget.ImageView iconImage16, android.widget.ImageView iconImage17, android.widget.TextView iconText10, android.widget.TextView iconText11, android.widget.TextView iconText12, android.widget.CheckBox optionCheck5, android.widget.TextView iconText13, android.widget.CheckBox optionCheck6, android.widget.TextView iconText14, android.widget.ImageView iconImage18, android.widget.TextView iconText15
  ) {
  // The base constructor must run first by Java rules; it receives the binding component, root
  // view and field count before any field here is set.
  super(bindingComponent, root, localFieldCount);

 // Each view is stored as received with no null check, so a null argument leaves its field null.
 this.adContainer = adContainer;
 this.frameLayout1 = frameLayout1;
 this.iconImage1 = iconImage1;
 this.optionButton1 = optionButton1;
 this.iconText1 = iconText1;
 this.iconText2 = iconText2;
 this.optionButton2 = optionButton2;
 this.iconImage2 = iconImage2;
 this.optionText1 = optionText1;
 this.optionButton3 = optionButton3;
 this.rowLayout1 = rowLayout1;
 this.constraintLayout1 = constraintLayout1;
 this.rowLayout2 = rowLayout2;
 this.rowLayout3 = rowLayout3;
 this.rowLayout4 = rowLayout4;
 this.rowLayout5 = rowLayout5;
 this.rowLayout6 = rowLayout6;
 this.rowLayout7 = rowLayout7;
 this.constraintLayout2 = constraintLayout2;
 this.iconImage3 = iconImage3;
 this.iconImage4 = iconImage4;
 this.iconImage5 = iconImage5;
 this.iconImage6 = iconImage6;
 this.iconImage7 = iconImage7;
 this.iconImage8 = iconImage8;
 this.iconImage9 = iconImage9;
 this.iconImage10 = iconImage10;
 this.iconImage11 = iconImage11;
 this.iconImage12 = iconImage12;
 this.iconImage13 = iconImage13;
 this.iconText3 = iconText3;
 this.constraintLayout3 = constraintLayout3;
 this.frameLayout2 = frameLayout2;
 this.optionButton4 = optionButton4;
 this.optionCheck1 = optionCheck1;
 this.iconText4 = iconText4;
 this.adTemplate = adTemplate;
 this.iconImage14 = iconImage14;
 this.iconImage15 = iconImage15;
 this.iconText5 = iconText5;
 this.optionCheck2 = optionCheck2;
 this.iconText6 = iconText6;
 this.adScroller = adScroller;
 this.iconText7 = iconText7;
 this.rowLayout8 = rowLayout8;
 this.optionCheck3 = optionCheck3;
 this.iconText8 = iconText8;
 this.optionCheck4 = optionCheck4;
 this.iconText9 = iconText9;
 this.optionButton5 = optionButton5;
 this.iconImage16 = iconImage16;
 this.iconImage17 = iconImage17;
 this.iconText10 = iconText10;
 this.iconText11 = iconText11;
 this.iconText12 = iconText12;
 this.optionCheck5 = optionCheck5;
 this.iconText13 = iconText13;
 this.optionCheck6 = optionCheck6;
 this.iconText14 = iconText14;
 this.iconImage18 = iconImage18;
 this.iconText15 = iconText15;
 // The aliases read the constructor parameters rather than the fields just set, which gives the
 // same objects; actionButton1 == optionButton1 holds afterwards, and so on up to 5.
 this.actionButton1 = optionButton1;
 this.actionButton2 = optionButton2;
 this.actionButton3 = optionButton3;
 this.actionButton4 = optionButton4;
 this.actionButton5 = optionButton5;
 this.scrollView = adScroller;
 this.bodyText = iconText1;
 // captionText1 takes iconText2 and captionText2 takes optionText1, after which the numbers line
 // up: captionText3 takes iconText3, and so on through captionText14 taking iconText14.
 this.captionText1 = iconText2;
 this.captionText2 = optionText1;
 this.captionText3 = iconText3;
 this.captionText4 = iconText4;
 this.captionText5 = iconText5;
 this.captionText6 = iconText6;
 this.captionText7 = iconText7;
 this.captionText8 = iconText8;
 this.captionText9 = iconText9;
 this.captionText10 = iconText10;
 this.captionText11 = iconText11;
 this.captionText12 = iconText12;
 this.captionText13 = iconText13;
 this.captionText14 = iconText14;
 // Shifted by one: checkBox2 gets optionCheck1, so checkBox5 gets optionCheck4.
 this.checkBox2 = optionCheck1;
 this.checkBox3 = optionCheck2;
 this.checkBox4 = optionCheck3;
 this.checkBox5 = optionCheck4;
 // headlineText shares iconText15, the last parameter.
 this.headlineText = iconText15;
 // checkBox1 takes optionCheck5, the number left over by the shift; optionCheck6 is not given a
 // second name.
 this.checkBox1 = optionCheck5;
  }

}
