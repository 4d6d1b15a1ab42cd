/*
 * Holds typed references to 14 views of a settings form for data binding; a subclass passes them
 * through the protected constructor, which forwards the component, root view and int to
 * ViewDataBinding. Each view is stored under exactly one name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsFormBinding extends ViewDataBinding {

  public final Button actionButton;

  public final FrameLayout contentFrame;

  public final EditText secondInput;

  public final EditText firstInput;

  public final FrameLayout formFrame;

  public final RadioButton thirdRadio;

  public final RadioButton firstRadio;

  public final RadioButton secondRadio;

  public final CheckBox thirdCheckBox;

  public final CheckBox firstCheckBox;

  public final CheckBox secondCheckBox;

  public final RadioGroup radioGroup;

  public final TextView messageText;

  public final TextView labelText;

  protected SettingsFormBinding(
      Object bindingComponent, View view, int i, Button button, FrameLayout frameLayout, EditText editText,
      EditText editText2, FrameLayout frameLayout2, RadioButton radioButton,
      RadioButton radioButton2, RadioButton radioButton3, CheckBox checkBox, CheckBox checkBox2,
      CheckBox checkBox3, RadioGroup radioGroup, TextView textView, TextView textView2) {
    // The int is ViewDataBinding's count of locally observed fields and must be passed before the
    // fields are set.
    super(bindingComponent, view, i);
    this.actionButton = button;
    this.contentFrame = frameLayout;
    // The first EditText parameter becomes secondInput and the second firstInput; radio buttons
    // and check boxes go third, first, second the same way, so callers must pass views in that
    // order, as SettingsFormBindingImpl does with slots 6, 4, 5.
    this.secondInput = editText;
    this.firstInput = editText2;
    this.formFrame = frameLayout2;
    this.thirdRadio = radioButton;
    this.firstRadio = radioButton2;
    this.secondRadio = radioButton3;
    this.thirdCheckBox = checkBox;
    this.firstCheckBox = checkBox2;
    this.secondCheckBox = checkBox3;
    this.radioGroup = radioGroup;
    this.messageText = textView;
    this.labelText = textView2;
  }
}
