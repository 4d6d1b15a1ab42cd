/*
 * Binds a layout whose root is a LinearLayout. The public constructor maps the inflated tree into
 * 24 slots, passes slots 1 to 23 as typed views to DialogButtonsBinding, and keeps slot 0 as the
 * root. There are no includes, observed fields or variables, so a binding pass only clears a dirty
 * flag that invalidateAll sets and hasPendingBindings reads.
 */
package app.ui.binding;

import com.miraria.R;

import android.view.View;
import android.widget.LinearLayout;

import com.miraria.ResourceIds;

/**
 * Data-binding implementation for a layout with a {@link LinearLayout} root.
 *
 * <p>This class maps the views of the layout and provides lifecycle
 * handling for data-bound binding.</p>
 */
public class ToolbarBinding2 extends DialogButtonsBinding {

  /**
   * Null tells mapBindings that this layout has no included layouts to place in slots.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final android.util.SparseIntArray viewsWithIds;

  static {
    // Each id maps to a slot from 1 to 23. Slot 0 is left for the root, which is why mapBindings
    // is asked for 24 slots.
    viewsWithIds = new android.util.SparseIntArray();
    viewsWithIds.put(R.id.toolbarContentFrame, 1);
    viewsWithIds.put(R.id.toolbarTitleText, 2);
    viewsWithIds.put(R.id.toolbarTitleImage, 3);
    viewsWithIds.put(R.id.toolbarSubtitleText, 4);
    viewsWithIds.put(R.id.toolbarIconImage, 5);

    viewsWithIds.put(R.id.toolbarHeaderLayout, 6);

    viewsWithIds.put(R.id.toolbarHeaderImage, 7);
    viewsWithIds.put(R.id.toolbarFirstFrame, 8);
    viewsWithIds.put(R.id.toolbarSecondFrame, 9);
    viewsWithIds.put(R.id.toolbarHeaderText, 10);
    viewsWithIds.put(R.id.toolbarHeaderIcon, 11);
    viewsWithIds.put(R.id.toolbarMessageText, 12);

    viewsWithIds.put(R.id.toolbarMainButton, 13);

    viewsWithIds.put(R.id.toolbarOptionsLayout, 14);

    viewsWithIds.put(R.id.toolbarFirstOptionLayout, 15);

    viewsWithIds.put(R.id.toolbarFirstOptionImage, 16);

    viewsWithIds.put(R.id.toolbarFirstOptionButton, 17);

    viewsWithIds.put(R.id.toolbarSecondOptionLayout, 18);

    viewsWithIds.put(R.id.toolbarSecondOptionImage, 19);

    viewsWithIds.put(R.id.toolbarSecondOptionButton, 20);

    viewsWithIds.put(R.id.toolbarThirdOptionLayout, 21);

    viewsWithIds.put(R.id.toolbarThirdOptionImage, 22);

    viewsWithIds.put(R.id.toolbarThirdOptionButton, 23);
  }

  // -------------------------------------------------
  // ROOT LAYOUT CONTAINER
  // -------------------------------------------------

  private final LinearLayout rootLayout;

  // -------------------------------------------------
  // DATA-BINDING CONTROL FIELDS
  // -------------------------------------------------

  /**
   * Dirty flags of this binding.
   */
  private long dirtyFlagsApplyFlag = -1L;

  // -------------------------------------------------
  // CONSTRUCTORS
  // -------------------------------------------------

  /**
   * Primary constructor used by the data-binding framework.
   */
  public ToolbarBinding2(androidx.databinding.DataBindingComponent bindingComponent,
      View rootView) {
    // mapBindings fills the slot array from rootView before the private constructor reads any
    // slot.
    this(bindingComponent, rootView,
        mapBindings(bindingComponent, rootView, 24, includedLayouts, viewsWithIds));
  }

  /**
   * Private constructor initializing bindings.
   */
  private ToolbarBinding2(androidx.databinding.DataBindingComponent bindingComponent,
      View rootView,
      Object[] mappedBindings) {

    // Passing 0 local fields matches onFieldChange, which handles none. Arguments follow the
    // superclass parameter order: slot 13 (toolbarMainButton) comes first, then the option buttons
    // at slots 17, 20 and 23.
    super(bindingComponent, rootView, 0,
        (android.widget.Button) mappedBindings[13],
        (android.widget.Button) mappedBindings[17],
        (android.widget.Button) mappedBindings[20],
        (android.widget.Button) mappedBindings[23],
        (android.widget.LinearLayout) mappedBindings[14],
        (android.widget.LinearLayout) mappedBindings[6],
        (android.widget.ImageView) mappedBindings[7],
        (android.widget.ImageView) mappedBindings[16],
        (android.widget.ImageView) mappedBindings[19],
        (android.widget.ImageView) mappedBindings[22],
        (android.widget.ImageView) mappedBindings[3],
        (android.widget.FrameLayout) mappedBindings[8],
        (android.widget.FrameLayout) mappedBindings[9],
        (android.widget.ImageView) mappedBindings[5],
        (android.widget.ImageView) mappedBindings[11],
        (android.widget.LinearLayout) mappedBindings[15],
        (android.widget.LinearLayout) mappedBindings[18],
        (android.widget.LinearLayout) mappedBindings[21],
        (android.widget.FrameLayout) mappedBindings[1],
        (android.widget.TextView) mappedBindings[4],
        (android.widget.TextView) mappedBindings[12],
        (android.widget.TextView) mappedBindings[2],
        (android.widget.TextView) mappedBindings[10]);

    // Bind root layout
    this.rootLayout = (android.widget.LinearLayout) mappedBindings[0];
    // Clears the root view's tag after mapping so it keeps no leftover value. setRootTag then
    // stores this binding on the view that was passed in.
    this.rootLayout.setTag(null);

    setRootTag(rootView);
    // Sets the flag and schedules the first pass, so executeBindings runs once after construction.
    invalidateAll();
  }

  /**
   * Clearing the flag under the lock is the whole pass, since this binding sets no view values.
   * hasPendingBindings returns false afterwards until the next invalidateAll.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlagsApplyFlag = 0;
    }
  }

  /**
   * Returns whether any bindings are pending.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // The flag starts at -1L and invalidateAll sets it to 0x1, so this returns true from
      // construction until the first executeBindings.
      return dirtyFlagsApplyFlag != 0;
    }
  }

  /**
   * Marks all bindings dirty and requests a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlagsApplyFlag = 0x1;
    }
    // The lock is released before requestRebind, which asks the runtime to schedule a binding
    // pass.
    requestRebind();
  }

  /**
   * Handles observable field changes; this layout observes none.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // Returns false for every slot, so no field change ever causes a rebind here.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is rejected with false, because this binding stores no variables.
    return false;
  }
}
