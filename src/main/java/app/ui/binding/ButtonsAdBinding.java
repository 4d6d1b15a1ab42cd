/*
 * Binds an ad layout that has no variables. The static id table tells mapBindings which array slot
 * each view lands in, and the private constructor casts those slots into the base class.
 * invalidateAll requests a rebind that reaches executeBindings, which only resets mDirtyFlags, so
 * hasPendingBindings turns false after that pass.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class ButtonsAdBinding extends AdLayoutBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is not listed, and the
        // constructor reads it as a ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.messageText, 3);
        sViewsWithIds.put(R.id.buttonsLayout, 4);
        sViewsWithIds.put(R.id.firstButton, 5);
        sViewsWithIds.put(R.id.secondButton, 6);
        sViewsWithIds.put(R.id.thirdButton, 7);
        sViewsWithIds.put(R.id.containerLayout, 8);
        sViewsWithIds.put(R.id.nativeTemplate, 9);
        sViewsWithIds.put(R.id.iconImage, 10);
    }
    // status bits
    private long mDirtyFlags = -1;

    public ButtonsAdBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots cover the highest listed index, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ButtonsAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, so each cast must match
        // the view in its slot; a mismatch throws ClassCastException at construction.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[7]
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.ads.nativetemplates.TemplateView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                );
        // rootLayout's tag is cleared before setRootTag tags root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; any non-zero value keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }
}
