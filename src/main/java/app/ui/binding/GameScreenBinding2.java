/*
 * Concrete binding for a layout that has no variables. It fills fifty view slots by id, hands
 * forty-nine of them to BaseTableBinding and keeps the root itself. The static table assigns each
 * view id a slot; mapBindings fills an array of those slots, and the private constructor casts
 * each slot to the type the parent expects. A single dirty flag, guarded by the instance lock,
 * tracks whether a rebind is pending: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it because there is nothing to bind.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

/**
 * Tied to one layout through the R.id values below; changing that layout's view ids or view types
 * needs a matching change here.
 */
public class GameScreenBinding2 extends BaseTableBinding {
  /**
   * Null because the layout includes no other binding layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps resource id to slot index; slot 0 is reserved for the root, so the ids take 1 to 49.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static
  {
      sViewsWithIds.put(R.id.top_bar, 1);
      sViewsWithIds.put(R.id.table_icon_text1, 2);
      sViewsWithIds.put(R.id.table_close_button1, 3);
      sViewsWithIds.put(R.id.table_icon_text14, 4);
      sViewsWithIds.put(R.id.table_dots_text3, 5);
      sViewsWithIds.put(R.id.table_row_layout2, 6);
      sViewsWithIds.put(R.id.table_dots_text2, 7);
      sViewsWithIds.put(R.id.table_icon_text13, 8);
      sViewsWithIds.put(R.id.table_icon_text2, 9);
      sViewsWithIds.put(R.id.table_dots_text1, 10);
      sViewsWithIds.put(R.id.table_row_layout5, 11);
      sViewsWithIds.put(R.id.table_row_layout3, 12);
      sViewsWithIds.put(R.id.table_row_layout4, 13);
      sViewsWithIds.put(R.id.table_icon_text5, 14);
      sViewsWithIds.put(R.id.table_icon_text6, 15);
      sViewsWithIds.put(R.id.table_icon_image1, 16);
      sViewsWithIds.put(R.id.table_icon_text4, 17);
      sViewsWithIds.put(R.id.table_icon_text3, 18);
      sViewsWithIds.put(R.id.table_row_layout6, 19);
      sViewsWithIds.put(R.id.table_row_layout7, 20);
      sViewsWithIds.put(R.id.table_icon_text11, 21);
      sViewsWithIds.put(R.id.table_icon_text12, 22);
      sViewsWithIds.put(R.id.table_icon_image2, 23);
      sViewsWithIds.put(R.id.table_icon_text10, 24);
      sViewsWithIds.put(R.id.table_icon_text9, 25);
      sViewsWithIds.put(R.id.table_row_layout8, 26);
      sViewsWithIds.put(R.id.table_row_layout9, 27);
      sViewsWithIds.put(R.id.table_dots_text4, 28);
      sViewsWithIds.put(R.id.table_icon_text18, 29);
      sViewsWithIds.put(R.id.table_icon_image3, 30);
      sViewsWithIds.put(R.id.table_icon_text17, 31);
      sViewsWithIds.put(R.id.table_icon_text16, 32);
      sViewsWithIds.put(R.id.button_row, 33);
      sViewsWithIds.put(R.id.table_option_button1, 34);
      sViewsWithIds.put(R.id.table_icon_text21, 35);
      sViewsWithIds.put(R.id.table_row_layout11, 36);
      sViewsWithIds.put(R.id.table_icon_text22, 37);
      sViewsWithIds.put(R.id.table_icon_image4, 38);
      sViewsWithIds.put(R.id.table_option_text1, 39);
      sViewsWithIds.put(R.id.table_option_button2, 40);
      sViewsWithIds.put(R.id.table_icon_text15, 41);
      sViewsWithIds.put(R.id.table_frame_layout2, 42);
      sViewsWithIds.put(R.id.table_icon_text8, 43);
      sViewsWithIds.put(R.id.table_frame_layout1, 44);
      sViewsWithIds.put(R.id.table_row_layout10, 45);
      sViewsWithIds.put(R.id.table_icon_text7, 46);
      sViewsWithIds.put(R.id.table_icon_text19, 47);
      sViewsWithIds.put(R.id.table_icon_text20, 48);
      sViewsWithIds.put(R.id.infoText32, 49);
  }

  /**
   * Starts with every bit set, so hasPendingBindings is true even before invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  /**
   * The root view, taken from slot 0 and kept here rather than in the parent.
   */
  private final FrameLayout rootLayout;


  public GameScreenBinding2(DataBindingComponent bindingComponent, View root) {
      // 50 sizes the slot array: the root in slot 0 plus the 49 mapped ids.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
  }
  /**
   * Argument order follows BaseTableBinding's parameters, not slot order: for example closeButton1
   * comes from slot 3 (table_close_button1), rowLayout1 from slot 33 (button_row) and frameLayout3
   * from slot 1 (top_bar). A cast throws ClassCastException if the inflated view in a slot is of
   * another type; the 0 tells the base that no fields are observed.
   */
  private GameScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.LinearLayout) bindings[33]
        , (android.widget.Button) bindings[34]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[46]
        , (android.widget.FrameLayout) bindings[44]
        , (android.widget.FrameLayout) bindings[42]
        , (android.widget.TextView) bindings[43]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[24]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.TextView) bindings[21]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[31]
        , (android.widget.LinearLayout) bindings[26]
        , (android.widget.TextView) bindings[28]
        , (android.widget.LinearLayout) bindings[27]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[47]
        , (android.widget.TextView) bindings[48]
        , (android.widget.LinearLayout) bindings[45]
        , (android.widget.TextView) bindings[35]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.Button) bindings[40]
        , (android.widget.LinearLayout) bindings[36]
        , (android.widget.ImageView) bindings[38]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[49]
        );
      this.rootLayout = (android.widget.FrameLayout) bindings[0];
      // Clears the root's tag before setRootTag attaches this binding to the root view.
      this.rootLayout.setTag(null);
      setRootTag(root);
      // Marks the binding dirty and requests the first rebind.
      invalidateAll();
  }

  @Override
  protected void executeBindings() {
      // No variables exist, so executing bindings only clears the dirty flag under the lock.
      synchronized(this) {
        mDirtyFlags = 0;
      }
  }

  @Override
  public boolean hasPendingBindings() {
      // Read under the same lock that invalidateAll and executeBindings use for writes.
      synchronized(this) {
          return mDirtyFlags != 0;
      }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
      // Nothing is observed, so no field change ever triggers a rebind.
      return false;
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Sets a single bit; the value matters only in being non-zero.
          mDirtyFlags = 0b1;
      }
      requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is rejected because the layout declares none.
    return false;
  }
}
