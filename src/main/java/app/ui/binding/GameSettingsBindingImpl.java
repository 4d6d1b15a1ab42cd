/*
 * Binds the game settings layout. The public constructor has ViewDataBinding.mapBindings walk the
 * root view into a 32-slot array, and the private one casts those slots to widget types in
 * OptionsFormBinding's parameter order before tagging the root and forcing one rebind. The static
 * table gives each layout id its slot, with slot 0 holding the root frame. The layout has no
 * variables or observed fields, so a bind pass only clears dirtyFlags, which the flag methods read
 * and write under this instance's lock.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

import utils.RippleView;

public class GameSettingsBindingImpl extends OptionsFormBinding {

  private static final ViewDataBinding.IncludedLayouts sasIncludes = null;
  /**
   * Maps layout view ids to slots of the array mapBindings returns; for example
   * gameSettingsSeekBar goes to slot 5, which the private constructor casts to SeekBar. Slots 1 to
   * 31 are taken, so the 32 passed to mapBindings must stay one above the highest slot.
   */
  private static final SparseIntArray sasViewsWithIds;

  /**
   * Starts at -1 with all bits set, so the binding reads as pending even before invalidateAll sets
   * it to 1; only 0 means nothing is left to bind.
   */
  private long dirtyFlags = -1;

  public GameSettingsBindingImpl(DataBindingComponent bindingComponent, View view) {
    // The count 0 given to the superclass in the private constructor matches onFieldChange, which
    // tracks no fields.
    this(bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 32, sasIncludes, sasViewsWithIds));
  }

  private GameSettingsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
    // Argument order must match OptionsFormBinding's parameter list and each index must match
    // sasViewsWithIds; moving a view to another slot means changing both places, or a cast fails
    // with ClassCastException.
    super(bindingComponent, view, 0, (FrameLayout) objects[11], (Button) objects[14],
        (ConstraintLayout) objects[6], (CheckBox) objects[17], (TextView) objects[18],
        (CheckBox) objects[15], (TextView) objects[16], (RadioButton) objects[24],
        (RadioButton) objects[25], (RadioButton) objects[23], (TextView) objects[2],
        (SeekBar) objects[5], (TextView) objects[12], (ImageView) objects[29],
        (ImageView) objects[1], (RadioButton) objects[26], (FrameLayout) objects[0],
        (RelativeLayout) objects[3], (ImageView) objects[4], (RadioGroup) objects[22],
        (RippleView) objects[10], (TextView) objects[21], (ConstraintLayout) objects[20],
        (FrameLayout) objects[28], (ImageView) objects[30], (RadioButton) objects[27],
        (TextView) objects[19], (TextView) objects[7], (TextView) objects[8],
        (TextView) objects[9], (TextView) objects[13], (android.widget.FrameLayout) objects[31]);
    // the root frame (objects[0]) is kept by the base binding
    this.rootLayout.setTag(null);
    // setRootTag lets DataBindingUtil find this binding from the root view; invalidateAll then
    // marks it dirty and schedules the first pass.
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No data feeds any view here, so clearing the flag is the whole pass; hasPendingBindings
      // returns false afterwards until the next invalidateAll.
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
    // requestRebind schedules the pass instead of running it here, so the flag set just above
    // stays 1 until executeBindings clears it.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, so false tells the base class no change needs a rebind.
    return false;
  }

  static {
    sasViewsWithIds = new SparseIntArray();
    sasViewsWithIds.put(R.id.gameSettingsFirstImage, 1);
    sasViewsWithIds.put(R.id.gameSettingsFirstText, 2);
    sasViewsWithIds.put(R.id.gameSettingsRelativeLayout, 3);
    sasViewsWithIds.put(R.id.gameSettingsSecondImage, 4);
    sasViewsWithIds.put(R.id.gameSettingsSeekBar, 5);
    sasViewsWithIds.put(R.id.buttonContainer, 6);
    sasViewsWithIds.put(R.id.gameSettingsSecondText, 7);
    sasViewsWithIds.put(R.id.gameSettingsThirdText, 8);
    sasViewsWithIds.put(R.id.gameSettingsFourthText, 9);
    sasViewsWithIds.put(R.id.gameSettingsRippleView, 10);
    sasViewsWithIds.put(R.id.gameSettingsFirstFrame, 11);
    sasViewsWithIds.put(R.id.gameSettingsFifthText, 12);
    sasViewsWithIds.put(R.id.gameSettingsSixthText, 13);
    sasViewsWithIds.put(R.id.gameSettingsButton, 14);
    sasViewsWithIds.put(R.id.gameSettingsFirstCheckBox, 15);
    sasViewsWithIds.put(R.id.gameSettingsSeventhText, 16);
    sasViewsWithIds.put(R.id.gameSettingsSecondCheckBox, 17);
    sasViewsWithIds.put(R.id.gameSettingsEighthText, 18);
    sasViewsWithIds.put(R.id.gameSettingsNinthText, 19);
    sasViewsWithIds.put(R.id.gameSettingsConstraintLayout, 20);
    sasViewsWithIds.put(R.id.gameSettingsTenthText, 21);
    sasViewsWithIds.put(R.id.gameSettingsRadioGroup, 22);
    sasViewsWithIds.put(R.id.gameSettingsFirstRadio, 23);
    sasViewsWithIds.put(R.id.gameSettingsSecondRadio, 24);
    sasViewsWithIds.put(R.id.gameSettingsThirdRadio, 25);
    sasViewsWithIds.put(R.id.gameSettingsFourthRadio, 26);
    sasViewsWithIds.put(R.id.gameSettingsFifthRadio, 27);
    sasViewsWithIds.put(R.id.gameSettingsSecondFrame, 28);
    sasViewsWithIds.put(R.id.gameSettingsThirdImage, 29);
    sasViewsWithIds.put(R.id.gameSettingsFourthImage, 30);
    sasViewsWithIds.put(R.id.secondaryFrame, 31);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is refused with false.
    return false;
  }
}
