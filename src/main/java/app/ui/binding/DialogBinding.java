/*
 * Holds typed references to the views of a dialog layout, set once by the protected constructor
 * that a concrete binding calls with views it has already looked up. Twelve views arrive as
 * arguments and each is stored under its parameter name. Twelve more final fields are then pointed
 * at those same view objects, so every one of those twelve views can be reached by two names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the dialog layout.
 */
public abstract class DialogBinding extends ViewDataBinding {

  // ---------------------------------------------------------------------
  // Primary views
  // ---------------------------------------------------------------------

  public final FrameLayout ringContainer;

  public final FrameLayout reserveContainerFrame1;

  public final ImageView chipIcon;

  public final TextView chipCount;

  public final EditText priceText;

  // ---------------------------------------------------------------------
  // Content container
  // ---------------------------------------------------------------------

  public final LinearLayout containerLayout;

  public final TextView nameMatch1;

  public final TextView result1;

  public final TextView dateChange1;

  public final TextView dateMatch4;

  public final TextView endingLayout3;

  public final FrameLayout time1;
  /**
   * From here on, each field is another name for a view passed to the constructor, not a separate
   * view. For example, footerFrame and ringContainer hold one FrameLayout, so work done through
   * either name affects the same widget.
   */
  public final LinearLayout contentLayout;
  public final FrameLayout footerFrame;
  public final ImageView iconImage;
  public final EditText inputField;
  public final TextView levelText;
  public final TextView nameText;
  public final FrameLayout primaryFrame;
  public final TextView rankText;
  public final TextView scoreText;
  public final FrameLayout secondaryFrame;
  public final TextView statusText;
  public final TextView timeText;

  /**
   * Binding constructor called by data-binding runtime.
   */
  protected DialogBinding(Object bindingComponent,
      View rootView,
      int localFieldCount,
      FrameLayout ringContainer,
      FrameLayout reserveContainerFrame1,
      ImageView chipIcon,
      TextView chipCount,
      EditText priceText,
      LinearLayout containerLayout,
      TextView nameMatch1,
      TextView result1,
      TextView dateChange1,
      TextView dateMatch4,
      TextView endingLayout3,
      FrameLayout time1) {
    // The binding component, root view and count of observed local fields go to the data-binding
    // base class first, because Java requires the super call before any field is assigned.
    super(bindingComponent, rootView, localFieldCount);

    this.ringContainer = ringContainer;
    this.reserveContainerFrame1 = reserveContainerFrame1;
    this.chipIcon = chipIcon;
    this.chipCount = chipCount;
    this.priceText = priceText;
    this.containerLayout = containerLayout;
    this.nameMatch1 = nameMatch1;
    this.result1 = result1;
    this.dateChange1 = dateChange1;
    this.dateMatch4 = dateMatch4;
    this.endingLayout3 = endingLayout3;
    this.time1 = time1;
    // Each second name reads a constructor parameter, not another field, so the order of these
    // lines does not matter. Each pairs fields of the same widget type; for example, inputField
    // and priceText both get the one EditText.
    this.contentLayout = containerLayout;
    this.footerFrame = ringContainer;
    this.iconImage = chipIcon;
    this.inputField = priceText;
    this.levelText = chipCount;
    this.nameText = nameMatch1;
    this.primaryFrame = reserveContainerFrame1;
    this.rankText = result1;
    this.scoreText = dateChange1;
    this.secondaryFrame = time1;
    this.statusText = dateMatch4;
    this.timeText = endingLayout3;
  }
}
