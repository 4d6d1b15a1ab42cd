/*
 * Binds the settings form layout for SettingsFormBinding. The public constructor has mapBindings
 * scan the root into a 15-slot array; the private one casts slots 1 to 14 into the base class's
 * parameter order, keeps slot 0 as the root FrameLayout, tags the root and schedules one bind. The
 * layout has no variables or observed fields, so a bind pass just clears dirtyFlags, which the
 * flag methods share under the instance lock.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class SettingsFormBindingImpl extends SettingsFormBinding {

  private static final ViewDataBinding.IncludedLayouts sasIncludes = null;
  /**
   * Maps each view id to its array slot, for example settingsFirstInput to 9; the highest slot is
   * 14, so the 15 given to mapBindings must stay one above it.
   */
  private static final SparseIntArray sasViewsWithIds;

  private final FrameLayout rootLayout;
  /**
   * -1 sets all bits, so the binding reads as pending from construction until executeBindings
   * clears it.
   */
  private long dirtyFlags = -1;

  public SettingsFormBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 15, sasIncludes, sasViewsWithIds));
  }

  private SettingsFormBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
    // Slot order makes the names line up: objects[11] (settingsSecondInput) goes as the first
    // EditText, which the base stores as secondInput, and objects[9] (settingsFirstInput) becomes
    // firstInput.
    super(bindingComponent, view, 0, (Button) objects[13], (FrameLayout) objects[1],
        (EditText) objects[11], (EditText) objects[9], (FrameLayout) objects[2],
        (RadioButton) objects[6], (RadioButton) objects[4], (RadioButton) objects[5],
        (CheckBox) objects[10], (CheckBox) objects[7], (CheckBox) objects[8],
        (RadioGroup) objects[3], (TextView) objects[12], (TextView) objects[14]);
    this.rootLayout = (FrameLayout) objects[0];
    // Clears the root's tag after mapBindings has used it, and setRootTag then attaches this
    // binding to the view.
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No data reaches the views, so the pass only marks the binding clean.
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so false means no rebind is needed.
    return false;
  }

  static {
    sasViewsWithIds = new SparseIntArray();
    sasViewsWithIds.put(R.id.settingsContentFrame, 1);
    sasViewsWithIds.put(R.id.settingsFormFrame, 2);
    sasViewsWithIds.put(R.id.settingsRadioGroup, 3);
    sasViewsWithIds.put(R.id.settingsFirstRadio, 4);
    sasViewsWithIds.put(R.id.settingsSecondRadio, 5);
    sasViewsWithIds.put(R.id.settingsThirdRadio, 6);
    sasViewsWithIds.put(R.id.settingsFirstCheckBox, 7);
    sasViewsWithIds.put(R.id.settingsSecondCheckBox, 8);
    sasViewsWithIds.put(R.id.settingsFirstInput, 9);
    sasViewsWithIds.put(R.id.settingsThirdCheckBox, 10);
    sasViewsWithIds.put(R.id.settingsSecondInput, 11);
    sasViewsWithIds.put(R.id.settingsMessageText, 12);
    sasViewsWithIds.put(R.id.settingsActionButton, 13);
    sasViewsWithIds.put(R.id.labelText, 14);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist in this layout, so every id is refused.
    return false;
  }
}
