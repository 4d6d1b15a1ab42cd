/*
 * Finds six views through a static id-to-slot table: mapBindings fills an array by it and the
 * private constructor casts each slot to the parent's parameter types. A dirty flag under the
 * binding's own lock tracks pending work; construction sets it and executeBindings clears it.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import utils.MagicTextView;

/**
 * Binding for the text pair layout (text_pair_layout): the views of TextPairLayoutBinding, in its order.
 */
public class TextPairLayoutBindingImpl extends TextPairLayoutBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the indexes the private constructor reads; for example
    // valueText is slot 4 and is cast to MagicTextView there.
    sViewsWithIds.put(R.id.labelText, 1);
    sViewsWithIds.put(R.id.iconStart, 2);
    sViewsWithIds.put(R.id.iconEnd, 3);
    sViewsWithIds.put(R.id.valueText, 4);
    sViewsWithIds.put(R.id.subValueText, 5);
    sViewsWithIds.put(R.id.rootLayout, 6);
  }
  private long mDirtyFlags;

  public TextPairLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 entries: the root at index 0 plus the six id-mapped views at indices 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private TextPairLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (MagicTextView) bindings[4]
        , (MagicTextView) bindings[5]
        , (ConstraintLayout) bindings[6]
        );
    // Between here and invalidateAll every bit is set, so any check in that window sees pending
    // work.
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tags the root with this binding so a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit means a rebind is pending; the answer is taken inside the lock so it
      // reflects the latest invalidateAll or executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, clearing the flag is the whole pass; hasPendingBindings
      // then returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
