/*
 * Hands the views of a list-row layout (a button, image views and TextViewWithImages views) to
 * ButtonImageTextBaseBinding and binds no data. The constructor maps twelve slots, passes eleven
 * views to the superclass and keeps the root as a private field. Its one dirty bit is set by
 * invalidateAll, and each pass that finds it calls ViewHelper.bindIntValue with 0 on the button
 * and five text views.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


import views.TextViewWithImages;

public class ImageTextListBinding extends ButtonImageTextBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Five image views are found by id in slots 7 to 11; the root and slots 1 to 6 are filled
        // by mapBindings from tagged views, so 12 slots are needed.
        sViewsWithIds.put(R.id.imageRightIcon, 7);
        sViewsWithIds.put(R.id.imageCoinIcon, 8);
        sViewsWithIds.put(R.id.imageLeftIcon, 9);
        sViewsWithIds.put(R.id.imageArrow, 10);
        sViewsWithIds.put(R.id.imageDot, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;

    public ImageTextListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ImageTextListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor, not slot order; for example slot 6 is
        // passed first, as the Button.
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (ImageView) bindings[10]
                , (ImageView) bindings[9]
                , (ImageView) bindings[11]
                , (ImageView) bindings[8]
                , (TextViewWithImages) bindings[7]
                , (TextViewWithImages) bindings[3]
                , (TextViewWithImages) bindings[4]
                , (TextViewWithImages) bindings[2]
                , (TextViewWithImages) bindings[5]
                , (TextViewWithImages) bindings[1]
        );
        // Clears the tags on the root and on each view the pass below touches.
        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.sixthText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // applied on full invalidation only
        if ((flags & 0x1L) != 0) {
            // Runs on the first pass after construction and after each invalidateAll, since 0x1 is
            // the only bit ever set; a pass that finds no flag does nothing.
            ViewHelper.bindIntValue(button, 0);
            ViewHelper.bindIntValue(secondText, 0);
            ViewHelper.bindIntValue(thirdText, 0);
            ViewHelper.bindIntValue(fourthText, 0);
            ViewHelper.bindIntValue(fifthText, 0);
            ViewHelper.bindIntValue(sixthText, 0);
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
            // A full invalidation is the only source of work, so assigning 1 rather than OR-ing
            // loses nothing.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }
}
