/*
 * Creates the binding for a layout holding four image views, a views.TextViewWithImages and a
 * ViewPager under a ConstraintLayout root, and passes them to the BannerBindingBase constructor.
 * Slot 1 is absent from the id map, so the library finds it by its binding tag, while slots 2 to 6
 * come from ids. A lock-guarded pending flag is set by invalidateAll and consumed by
 * executeBindings, which then passes the images field to ViewHelper.bindValue with 0.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;


public class ViewPagerBindingImpl extends BannerBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;

        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerFirstImage, 2);
        sViewsWithIds.put(R.id.bannerPager, 3);
        sViewsWithIds.put(R.id.bannerSecondImage, 4);
        sViewsWithIds.put(R.id.bannerThirdImage, 5);
        sViewsWithIds.put(R.id.bannerFourthImage, 6);
    }

    public ViewPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0, the tag-found text view at 1, and the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: the images at slots 4, 5, 2 and 6 come first,
        // then the text view at slot 1 and the pager at slot 3.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (views.TextViewWithImages) bindings[1]
                , (androidx.viewpager.widget.ViewPager) bindings[3]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // images comes from BannerBindingBase; its tag is cleared, like the root's, once mapping
        // is done.
        this.images.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ViewHelper.bindValue(this.images, 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
