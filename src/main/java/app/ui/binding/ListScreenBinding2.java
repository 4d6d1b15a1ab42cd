/*
 * Holds typed references to the views of a list screen layout for data binding; a subclass
 * supplies them through the protected constructor, which forwards the component, root view and int
 * to ViewDataBinding. Twenty-five views arrive as parameters and fill 48 public fields, since
 * every view except secondFrame and searchLayout is stored under two names. Aliased fields share
 * one object, so setting text, visibility or listeners through either name changes the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListScreenBinding2 extends ViewDataBinding {

  /**
   * imageButton is also reachable as actionButton; its twin field is assigned in the second half
   * of the constructor.
   */
  public final ImageButton imageButton;

  public final ListView listView;

  public final TextView firstText;

  public final Button firstButton;

  public final LinearLayout firstLayout;

  public final Button secondButton;

  public final Button thirdButton;

  public final ImageView firstImage;

  public final Button fourthButton;

  public final TextView secondText;

  public final ImageView secondImage;

  public final LinearLayout secondLayout;

  public final TextView thirdText;

  public final LinearLayout thirdLayout;

  public final EditText inputText;

  public final LinearLayout fourthLayout;

  public final TextView fourthText;

  public final FrameLayout firstFrame;

  public final TextView fifthText;

  public final TextView sixthText;

  public final ImageView thirdImage;

  public final FrameLayout secondFrame;

  public final TextView seventhText;

  public final TextView eighthText;
  /**
   * From here each field except searchLayout reuses a parameter already stored above: cancelButton
   * is firstButton, confirmButton is secondButton, retryButton is thirdButton and closeButton is
   * fourthButton.
   */
  public final Button cancelButton;
  public final Button confirmButton;
  public final Button retryButton;
  public final ImageButton actionButton;
  public final Button closeButton;
  public final TextView counterText;
  public final TextView filterText;
  public final TextView footerText;
  public final TextView labelText;
  /**
   * listFooterLayout is firstLayout and overlayFrame is firstFrame, so hiding one hides the other.
   */
  public final LinearLayout listFooterLayout;
  public final FrameLayout overlayFrame;
  public final ImageView overlayImage;
  public final TextView progressText;
  public final EditText searchInput;
  public final TextView statusText;
  public final TextView subtitleText;
  public final TextView titleText;
  public final LinearLayout toolbarLayout;
  /**
   * itemList is the same ListView as listView; an adapter set through one is seen through the
   * other.
   */
  public final ListView itemList;
  public final ImageView bottomDivider;
  /**
   * shareButton is typed ImageView and is the same object as thirdImage.
   */
  public final ImageView shareButton;
  public final LinearLayout topDivider;
  /**
   * searchLayout is the only field in this second group with its own parameter, the constructor's
   * last.
   */
  public final android.widget.LinearLayout searchLayout;
  /**
   * rootLayout is the view passed as linearLayout2, the same object as secondLayout, and need not
   * be the root passed to the superclass.
   */
  public final LinearLayout rootLayout;

  protected ListScreenBinding2(
      Object bindingComponent, View view, int i, ImageButton imageButton, ListView listView,
      TextView textView, Button button, LinearLayout linearLayout, Button button2,
      Button button3, ImageView imageView, Button button4, TextView textView2,
      ImageView imageView2, LinearLayout linearLayout2, TextView textView3, LinearLayout linearLayout3,
      EditText editText, LinearLayout linearLayout4, TextView textView4, FrameLayout frameLayout,
      TextView textView5, TextView textView6, ImageView imageView3, FrameLayout frameLayout2,
      TextView textView7, TextView textView8, android.widget.LinearLayout searchLayout) {
    // The int is ViewDataBinding's count of locally observed fields and must be passed before any
    // field is assigned.
    super(bindingComponent, view, i);
    this.imageButton = imageButton;
    this.listView = listView;
    this.firstText = textView;
    this.firstButton = button;
    this.firstLayout = linearLayout;
    this.secondButton = button2;
    this.thirdButton = button3;
    this.firstImage = imageView;
    this.fourthButton = button4;
    this.secondText = textView2;
    this.secondImage = imageView2;
    this.secondLayout = linearLayout2;
    this.thirdText = textView3;
    this.thirdLayout = linearLayout3;
    this.inputText = editText;
    this.fourthLayout = linearLayout4;
    this.fourthText = textView4;
    this.firstFrame = frameLayout;
    this.fifthText = textView5;
    this.sixthText = textView6;
    this.thirdImage = imageView3;
    this.secondFrame = frameLayout2;
    this.seventhText = textView7;
    this.eighthText = textView8;
    this.cancelButton = button;
    this.confirmButton = button2;
    this.retryButton = button3;
    this.actionButton = imageButton;
    this.closeButton = button4;
    this.counterText = textView;
    this.filterText = textView2;
    this.footerText = textView3;
    this.labelText = textView4;
    this.listFooterLayout = linearLayout;
    this.overlayFrame = frameLayout;
    this.overlayImage = imageView;
    this.progressText = textView5;
    // searchInput is the same EditText as inputText, so text typed in the box reads the same
    // through both.
    this.searchInput = editText;
    this.statusText = textView6;
    this.subtitleText = textView7;
    this.titleText = textView8;
    this.toolbarLayout = linearLayout3;
    this.itemList = listView;
    this.bottomDivider = imageView2;
    this.shareButton = imageView3;
    this.topDivider = linearLayout4;
    this.searchLayout = searchLayout;
    this.rootLayout = linearLayout2;
  }
}
