/*
 * Binds a card layout that contains a TemplateView for NativeAdBaseBinding. The public constructor
 * has mapBindings scan the root into an 11-slot array; the private one casts slots 1 to 10 into
 * the base constructor's parameter order, keeps slot 0 as the root RelativeLayout, tags the root
 * and schedules a bind. With no variables or observed fields, a bind pass only clears dirtyFlags
 * under the instance lock.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.miraria.ResourceIds;

public class TemplateCardBindingImpl extends NativeAdBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sasIncludes = null;
  /**
   * Slots are per class, so a shared id can sit in different slots: labelText is slot 2 here but
   * 14 in SettingsFormBindingImpl. The highest slot is 10, hence the 11 given to mapBindings.
   */
  private static final SparseIntArray sasViewsWithIds;

  /**
   * Holds slot 0, the root RelativeLayout, which no table entry maps.
   */
  private final RelativeLayout rootLayout5;
  /**
   * -1 sets all bits, so the binding reads as pending until the first executeBindings.
   */
  private long dirtyFlags = -1;

  public TemplateCardBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 11, sasIncludes, sasViewsWithIds));
  }

  private TemplateCardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
    // Order must match NativeAdBaseBinding's parameters; for example templateCardTemplate maps to
    // slot 9, which is cast to TemplateView and passed eighth.
    super(bindingComponent, view, 0, (RelativeLayout) objects[8], (Button) objects[5],
        (Button) objects[6], (Button) objects[7], (LinearLayout) objects[4],
        (AppCompatImageView) objects[10], (CardView) objects[1], (TemplateView) objects[9],
        (TextView) objects[2], (TextView) objects[3]);
    this.rootLayout5 = (RelativeLayout) objects[0];
    // Clears the root's tag now that mapBindings has found the views; setRootTag then links this
    // binding to the view.
    this.rootLayout5.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound from data, so the pass only marks the binding clean.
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
    // No fields are observed, so no change triggers a rebind.
    return false;
  }

  static {
    sasViewsWithIds = new SparseIntArray();
    sasViewsWithIds.put(R.id.templateCardView, 1);
    sasViewsWithIds.put(R.id.labelText, 2);
    sasViewsWithIds.put(R.id.templateCardText, 3);
    sasViewsWithIds.put(R.id.buttonContainer, 4);
    sasViewsWithIds.put(R.id.templateCardFirstButton, 5);
    sasViewsWithIds.put(R.id.templateCardSecondButton, 6);
    sasViewsWithIds.put(R.id.templateCardThirdButton, 7);
    sasViewsWithIds.put(R.id.templateCardLayout, 8);
    sasViewsWithIds.put(R.id.templateCardTemplate, 9);
    sasViewsWithIds.put(R.id.templateCardImage, 10);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist in this layout, so every id is refused with false.
    return false;
  }
}
