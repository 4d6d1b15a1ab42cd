/*
 * Binds a constraint layout holding text views, images, groups and guidelines that have no data
 * expressions. A static table maps each of forty view ids to a slot from 1 to 40, with slot 0 the
 * root. The public constructor has ViewDataBinding.mapBindings fill a 41-entry array, and the
 * private constructor casts entries into the superclass fields. The dirty flag only records that a
 * rebind is pending: executeBindings clears it and changes no view.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class HomeScreenBinding extends HomeScreenTableLayoutBinding {
  /**
   * Null because this layout includes no other layouts whose bindings need tracking.
   */
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Keys are view ids and values are slot indices in the bindings array; the largest value, 40,
    // is why mapBindings gets a size of 41.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.table_text_1, 1);
    sViewsWithIds.put(R.id.table_image_1, 2);
    sViewsWithIds.put(R.id.table_text_2, 3);
    sViewsWithIds.put(R.id.table_text_3, 4);
    sViewsWithIds.put(R.id.table_image_2, 5);
    sViewsWithIds.put(R.id.table_text_4, 6);
    sViewsWithIds.put(R.id.table_text_5, 7);
    sViewsWithIds.put(R.id.table_image_3, 8);
    sViewsWithIds.put(R.id.table_text_6, 9);
    sViewsWithIds.put(R.id.table_text_7, 10);
    sViewsWithIds.put(R.id.table_text_8, 11);
    sViewsWithIds.put(R.id.table_text_9, 12);
    sViewsWithIds.put(R.id.table_text_10, 13);
    sViewsWithIds.put(R.id.table_text_11, 14);
    sViewsWithIds.put(R.id.table_image_4, 15);
    sViewsWithIds.put(R.id.table_image_5, 16);
    sViewsWithIds.put(R.id.table_text_12, 17);
    sViewsWithIds.put(R.id.table_text_13, 18);
    sViewsWithIds.put(R.id.table_group_1, 19);
    sViewsWithIds.put(R.id.table_text_14, 20);
    sViewsWithIds.put(R.id.table_text_15, 21);
    sViewsWithIds.put(R.id.table_image_6, 22);
    sViewsWithIds.put(R.id.table_text_16, 23);
    sViewsWithIds.put(R.id.table_image_7, 24);
    sViewsWithIds.put(R.id.table_text_17, 25);
    sViewsWithIds.put(R.id.table_group_2, 26);
    sViewsWithIds.put(R.id.table_image_8, 27);
    sViewsWithIds.put(R.id.table_text_18, 28);
    sViewsWithIds.put(R.id.table_group_3, 29);
    sViewsWithIds.put(R.id.table_image_9, 30);
    sViewsWithIds.put(R.id.table_text_19, 31);
    sViewsWithIds.put(R.id.table_group_4, 32);
    sViewsWithIds.put(R.id.table_image_10, 33);
    sViewsWithIds.put(R.id.table_text_20, 34);
    sViewsWithIds.put(R.id.table_group_5, 35);
    sViewsWithIds.put(R.id.table_image_11, 36);
    sViewsWithIds.put(R.id.table_text_21, 37);
    sViewsWithIds.put(R.id.table_guideline_1, 38);
    sViewsWithIds.put(R.id.table_guideline_2, 39);
    sViewsWithIds.put(R.id.table_guideline_3, 40);
  }
  private long mDirtyFlags;


  public HomeScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root view and places each found view at its slot index, for example
    // table_image_1 at index 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
  }
  private HomeScreenBinding(DataBindingComponent bindingComponent, View root, 
                            Object[] bindings) {
    // Zero local fields, so nothing is observed. Arguments follow the superclass parameter order,
    // not slot order, so the first passed view is slot 23 and the root is slot 0.
    super(bindingComponent, root, 0
        , (TextView) bindings[23]
        , (ImageView) bindings[15]
        , (ImageView) bindings[2]
        , (Group) bindings[26]
        , (Group) bindings[29]
        , (Group) bindings[32]
        , (Group) bindings[35]
        , (Group) bindings[19]
        , (Guideline) bindings[39]
        , (ImageView) bindings[24]
        , (ImageView) bindings[27]
        , (ImageView) bindings[30]
        , (ImageView) bindings[33]
        , (ImageView) bindings[36]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[18]
        , (ImageView) bindings[5]
        , (ImageView) bindings[8]
        , (ImageView) bindings[16]
        , (ImageView) bindings[22]
        , (TextView) bindings[12]
        , (TextView) bindings[7]
        , (TextView) bindings[10]
        , (TextView) bindings[14]
        , (TextView) bindings[4]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        , (TextView) bindings[25]
        , (TextView) bindings[28]
        , (TextView) bindings[31]
        , (TextView) bindings[34]
        , (TextView) bindings[37]
        , (TextView) bindings[3]
        , (TextView) bindings[17]
        , (TextView) bindings[11]
        , (TextView) bindings[9]
        , (TextView) bindings[13]
        , (Guideline) bindings[38]
        , (Guideline) bindings[40]
        );
    // Every bit set; invalidateAll below replaces this with 1 before any binding runs.
    this.mDirtyFlags = -1L;
    // Clears any tag on the root layout, then setRootTag links this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough since the layout has no variables; requestRebind is called after the
      // lock is released.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from invalidateAll until executeBindings resets the flag to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields no observed object exists, so no change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    // No expressions exist, so executing only marks the binding clean; the views keep what the
    // layout set.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
