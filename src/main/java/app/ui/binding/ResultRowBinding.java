/*
 * Concrete binding for a row layout: six view ids plus the root fill seven slots, six views go to
 * CardBinding and the root ConstraintLayout stays here. Pending-rebind state is one dirty flag,
 * set by invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class ResultRowBinding extends CardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static
  {
      // Slots 1 to 6; slot 0 holds the root.
      sViewsWithIds.put(R.id.row_layout1, 1);
      sViewsWithIds.put(R.id.icon_image8, 2);
      sViewsWithIds.put(R.id.caption_text1, 3);
      sViewsWithIds.put(R.id.action_button1, 4);
      sViewsWithIds.put(R.id.ad_rate, 5);
      sViewsWithIds.put(R.id.ad_income, 6);
  }

  private long mDirtyFlags = -1;

  // views
  private final ConstraintLayout rootLayout6;

  public ResultRowBinding(DataBindingComponent bindingComponent, View root) {
      // map the layout's views once and hand them on to the superclass
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ResultRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Casts follow CardBinding's parameter order: slot 2 (icon_image8) becomes an
      // AppCompatTextView, slot 6 (ad_income) an AppCompatImageView, slots 5 and 4 MagicTextView
      // and slot 3 an ImageView. Each must match the class of the view inflated for that id, or a
      // ClassCastException is thrown.
      super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (utils.MagicTextView) bindings[5]
        , (utils.MagicTextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[3]
        );
      // The root, from slot 0.
      this.rootLayout6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
      this.rootLayout6.setTag(null);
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
      // Nothing observed; always false.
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
    // No variables are accepted.
    return false;
  }
}
