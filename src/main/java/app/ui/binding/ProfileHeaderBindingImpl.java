/*
 * Binds the profile header layout for ProfileHeaderBinding. The public constructor has mapBindings
 * scan the root into a 37-slot array; the private one casts slots 1 to 36 into the base
 * constructor's parameter order, keeps slot 0 as the root FrameLayout, tags the root and asks for
 * the first bind. The static table gives each view id its slot. With no variables and no observed
 * fields, a bind pass only clears dirtyFlags, which the flag methods read and write under the
 * instance lock.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.abdularis.civ.CircleImageView;
import com.miraria.ResourceIds;

public class ProfileHeaderBindingImpl extends ProfileHeaderBinding {

  private static final ViewDataBinding.IncludedLayouts sasIncludes = null;
  /**
   * Gives each layout id its slot; for example profileHeaderButton maps to 3, which is cast to
   * ImageButton and passed second, so it becomes headerButton and backButton. The highest slot is
   * 36 (winsLayout), so the 37 given to mapBindings must grow with any new entry.
   */
  private static final SparseIntArray sasViewsWithIds;

  /**
   * Holds slot 0, which no table entry uses; it is kept here because the base class has no field
   * for it.
   */
  private final FrameLayout rootLayout;
  /**
   * -1 sets every bit, so the binding reads as pending until the first executeBindings; only 0
   * means no pending work.
   */
  private long dirtyFlags = -1;

  public ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 37, sasIncludes, sasViewsWithIds));
  }

  private ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
    // Order must match ProfileHeaderBinding's parameters: objects[33], the buttonContainer id,
    // goes third and so lands in buttonContainer; a slot cast to the wrong type throws
    // ClassCastException here.
    super(bindingComponent, view, 0, (TextView) objects[2], (ImageButton) objects[3],
        (LinearLayout) objects[33], (Button) objects[34], (ImageView) objects[12],
        (TextView) objects[14], (TextView) objects[13], (LinearLayout) objects[6],
        (TextView) objects[10], (LinearLayout) objects[9], (CircleImageView) objects[7],
        (TextView) objects[8], (TextView) objects[11], (LinearLayout) objects[5],
        (ImageView) objects[21], (TextView) objects[23], (TextView) objects[22],
        (LinearLayout) objects[15], (TextView) objects[19], (LinearLayout) objects[18],
        (CircleImageView) objects[16], (TextView) objects[17], (TextView) objects[20],
        (TextView) objects[4], (ImageView) objects[30], (TextView) objects[32],
        (TextView) objects[31], (LinearLayout) objects[24], (TextView) objects[28],
        (LinearLayout) objects[27], (CircleImageView) objects[25], (TextView) objects[26],
        (TextView) objects[29], (FrameLayout) objects[1], (Button) objects[35], (android.widget.LinearLayout) objects[36]);
    this.rootLayout = (FrameLayout) objects[0];
    // Clears the root frame's tag once mapBindings has used it to find the views.
    this.rootLayout.setTag(null);
    setRootTag(view);
    // Runs last so the dirty flag is set and a pass is scheduled only after every field is
    // assigned.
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
    // No observable fields are tracked, so no change ever asks for a rebind.
    return false;
  }

  static {
    sasViewsWithIds = new SparseIntArray();
    sasViewsWithIds.put(R.id.profileContentFrame, 1);
    sasViewsWithIds.put(R.id.profileHeaderText, 2);
    sasViewsWithIds.put(R.id.profileHeaderButton, 3);
    sasViewsWithIds.put(R.id.profileSubHeaderText, 4);
    sasViewsWithIds.put(R.id.profileEntriesLayout, 5);
    sasViewsWithIds.put(R.id.profileFirstLayout, 6);
    sasViewsWithIds.put(R.id.profileFirstImage, 7);
    sasViewsWithIds.put(R.id.profileFirstText, 8);
    sasViewsWithIds.put(R.id.profileFirstInnerLayout, 9);
    sasViewsWithIds.put(R.id.profileFirstInnerText, 10);
    sasViewsWithIds.put(R.id.profileFirstSubText, 11);
    sasViewsWithIds.put(R.id.profileFirstIcon, 12);
    sasViewsWithIds.put(R.id.profileFirstDetailText, 13);
    sasViewsWithIds.put(R.id.profileFirstExtraText, 14);
    sasViewsWithIds.put(R.id.profileSecondLayout, 15);
    sasViewsWithIds.put(R.id.profileSecondImage, 16);
    sasViewsWithIds.put(R.id.profileSecondText, 17);
    sasViewsWithIds.put(R.id.profileSecondInnerLayout, 18);
    sasViewsWithIds.put(R.id.profileSecondInnerText, 19);
    sasViewsWithIds.put(R.id.profileSecondSubText, 20);
    sasViewsWithIds.put(R.id.profileSecondIcon, 21);
    sasViewsWithIds.put(R.id.profileSecondDetailText, 22);
    sasViewsWithIds.put(R.id.profileSecondExtraText, 23);
    sasViewsWithIds.put(R.id.profileThirdLayout, 24);
    sasViewsWithIds.put(R.id.profileThirdImage, 25);
    sasViewsWithIds.put(R.id.profileThirdText, 26);
    sasViewsWithIds.put(R.id.profileThirdInnerLayout, 27);
    sasViewsWithIds.put(R.id.profileThirdInnerText, 28);
    sasViewsWithIds.put(R.id.profileThirdSubText, 29);
    sasViewsWithIds.put(R.id.profileThirdIcon, 30);
    sasViewsWithIds.put(R.id.profileThirdDetailText, 31);
    sasViewsWithIds.put(R.id.profileThirdExtraText, 32);
    sasViewsWithIds.put(R.id.buttonContainer, 33);
    sasViewsWithIds.put(R.id.profileFooterButton, 34);
    sasViewsWithIds.put(R.id.profileBottomButton, 35);
    sasViewsWithIds.put(R.id.winsLayout, 36);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is refused.
    return false;
  }
}
