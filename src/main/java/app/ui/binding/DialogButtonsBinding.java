/*
 * Holds final references to the views of a dialog layout, so callers can reach each view directly
 * instead of searching the view tree. The views are four buttons, five linear layouts, seven image
 * views, three frames and four text views. The class is abstract and extends ViewDataBinding. A
 * subclass resolves the views and passes them to the protected constructor, which hands the
 * binding component, root and local field count to the base class and then stores each view
 * exactly once.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

public abstract class DialogButtonsBinding extends androidx.databinding.ViewDataBinding {
  public final Button buttonA;
  public final Button buttonB;
  public final Button buttonC;
  public final Button buttonD;
  public final android.widget.LinearLayout layoutA;
  public final android.widget.LinearLayout layoutB;
  public final android.widget.ImageView imageA;
  public final android.widget.ImageView imageB;
  public final android.widget.ImageView imageC;
  public final android.widget.ImageView imageD;
  public final android.widget.ImageView imageE;
  public final android.widget.FrameLayout frameA;
  public final android.widget.FrameLayout frameB;
  public final android.widget.ImageView imageF;
  public final android.widget.ImageView imageG;
  public final android.widget.LinearLayout layoutC;
  public final android.widget.LinearLayout layoutD;
  public final android.widget.LinearLayout layoutE;
  public final android.widget.FrameLayout frameC;
  public final TextView textA;
  public final TextView textB;
  public final TextView textC;
  public final TextView textD;
  /**
   * View arguments after _localFieldCount are matched by position, not by name, so a caller must
   * pass them in exactly this order. Swapping two Button arguments still compiles but puts each
   * button in the other's field.
   */
  protected DialogButtonsBinding(java.lang.Object _bindingComponent,
        android.view.View _root, int _localFieldCount, Button buttonA,
        Button buttonB, Button buttonC, Button buttonD,
        android.widget.LinearLayout layoutA, android.widget.LinearLayout layoutB,
        android.widget.ImageView imageA, android.widget.ImageView imageB,
        android.widget.ImageView imageC, android.widget.ImageView imageD,
        android.widget.ImageView imageE, android.widget.FrameLayout frameA,
        android.widget.FrameLayout frameB, android.widget.ImageView imageF,
        android.widget.ImageView imageG, android.widget.LinearLayout layoutC,
        android.widget.LinearLayout layoutD, android.widget.LinearLayout layoutE,
        android.widget.FrameLayout frameC, TextView textA,
        TextView textB, TextView textC, TextView textD) {
      // Java requires the base constructor to run first. The final view fields are assigned after
      // it and cannot change afterwards.
      super(_bindingComponent, _root, _localFieldCount);
      this.buttonA = buttonA;
      this.buttonB = buttonB;
      this.buttonC = buttonC;
      this.buttonD = buttonD;
      this.layoutA = layoutA;
      this.layoutB = layoutB;
      this.imageA = imageA;
      this.imageB = imageB;
      this.imageC = imageC;
      this.imageD = imageD;
      this.imageE = imageE;
      this.frameA = frameA;
      this.frameB = frameB;
      this.imageF = imageF;
      this.imageG = imageG;
      this.layoutC = layoutC;
      this.layoutD = layoutD;
      this.layoutE = layoutE;
      this.frameC = frameC;
      this.textA = textA;
      this.textB = textB;
      this.textC = textC;
      this.textD = textD;
    }
}
