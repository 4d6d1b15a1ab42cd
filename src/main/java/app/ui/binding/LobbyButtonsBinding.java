/*
 * Concrete binding that maps fifteen view ids plus the root into sixteen slots. It passes fifteen
 * of those views to BottomBarBinding and keeps the root LinearLayout itself. Rebind bookkeeping is
 * a single dirty flag set by invalidateAll and cleared by executeBindings, with no variables to
 * bind.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class LobbyButtonsBinding extends BottomBarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static
  {
      // Slots 1 to 15; slot 0 is the root.
      sViewsWithIds.put(R.id.top_bar, 1);
      sViewsWithIds.put(R.id.x_amount_text, 2);
      sViewsWithIds.put(R.id.lobby_icon, 3);
      sViewsWithIds.put(R.id.txt_xchips, 4);
      sViewsWithIds.put(R.id.button_row, 5);
      sViewsWithIds.put(R.id.button_layout1, 6);
      sViewsWithIds.put(R.id.button_icon1, 7);
      sViewsWithIds.put(R.id.lobby_button1, 8);
      sViewsWithIds.put(R.id.button_layout2, 9);
      sViewsWithIds.put(R.id.button_icon2, 10);
      sViewsWithIds.put(R.id.lobby_button2, 11);
      sViewsWithIds.put(R.id.button_layout3, 12);
      sViewsWithIds.put(R.id.button_icon3, 13);
      sViewsWithIds.put(R.id.lobby_button3, 14);
      sViewsWithIds.put(R.id.welcome_text, 15);
  }

  /**
   * All bits set until invalidateAll replaces it with 1 in the constructor.
   */
  private long mDirtyFlags = -1;

  private final LinearLayout rootLayout;


  public LobbyButtonsBinding(DataBindingComponent bindingComponent, View root) {
      // 16 is the slot count, one more than the ids in the table.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private LobbyButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow BottomBarBinding's parameter order, so slots are taken out of order: the
      // three Buttons first (slots 8, 11, 14), then the row layout in slot 5, then the icons, and
      // so on; each cast must match the inflated view's class.
      super(bindingComponent, root, 0
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[11]
        , (android.widget.Button) bindings[14]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[2]
        );
      // Slot 0 is the root, cast to LinearLayout here.
      this.rootLayout = (android.widget.LinearLayout) bindings[0];
      this.rootLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
        mDirtyFlags = 0;
      }
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          return mDirtyFlags != 0;
      }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
      // No observed fields, so changes never request a rebind.
      return false;
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0b1;
      }
      requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables; every id returns false.
    return false;
  }
}
