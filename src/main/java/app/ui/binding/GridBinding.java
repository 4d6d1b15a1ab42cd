/*
 * Base binding for a grid of eight icons and four labels inside a root ConstraintLayout. It only
 * stores references. The protected constructor takes thirteen views in a fixed order and assigns
 * each to the final field of the same name. Subclasses supply the views and the binding behaviour.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GridBinding extends ViewDataBinding {

  @NonNull public final AppCompatImageView gridIconOne;

  @NonNull public final AppCompatImageView gridIconTwo;

  @NonNull public final AppCompatImageView gridIconThree;

  @NonNull public final AppCompatImageView gridIconFour;

  @NonNull public final AppCompatImageView gridIconFive;

  @NonNull public final AppCompatImageView gridIconSix;

  @NonNull public final AppCompatImageView gridIconSeven;

  @NonNull public final AppCompatImageView gridIconEight;

  @NonNull public final ConstraintLayout gridRoot;

  @NonNull public final AppCompatTextView gridLabelOne;

  @NonNull public final AppCompatTextView gridLabelTwo;

  @NonNull public final AppCompatTextView gridLabelThree;

  @NonNull public final AppCompatTextView gridLabelFour;

 /**
  * Expects icons one to eight, then the root, then labels one to four. All icons share a type, as
  * do all labels, so two arguments given in the wrong order compile and silently swap views.
  * _localFieldCount is passed straight to ViewDataBinding.
  */
 protected GridBinding(Object _bindingComponent, View _root, int _localFieldCount,AppCompatImageView gridIconOne,AppCompatImageView gridIconTwo,AppCompatImageView gridIconThree,AppCompatImageView gridIconFour,AppCompatImageView gridIconFive,AppCompatImageView gridIconSix,AppCompatImageView gridIconSeven,AppCompatImageView gridIconEight,ConstraintLayout gridRoot,AppCompatTextView gridLabelOne,AppCompatTextView gridLabelTwo,AppCompatTextView gridLabelThree,AppCompatTextView gridLabelFour) {
  super( _bindingComponent, _root, _localFieldCount );
  this.gridIconOne = gridIconOne;
  this.gridIconTwo = gridIconTwo;
  this.gridIconThree = gridIconThree;
  this.gridIconFour = gridIconFour;
  this.gridIconFive = gridIconFive;
  this.gridIconSix = gridIconSix;
  this.gridIconSeven = gridIconSeven;
  this.gridIconEight = gridIconEight;
  this.gridRoot = gridRoot;
  this.gridLabelOne = gridLabelOne;
  this.gridLabelTwo = gridLabelTwo;
  this.gridLabelThree = gridLabelThree;
  this.gridLabelFour = gridLabelFour;
 }

}
