/*
 * Builds the web page binding. The library walks the root into five slots, with the FrameLayout
 * root at 0 and the four id-listed views at 1 to 4, and the private constructor passes them to
 * WebPageBinding. No expressions are bound: executeBindings only clears the lock-guarded dirty
 * flag that invalidateAll sets.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class WebPageBindingImpl extends WebPageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Unlike the other views, the root FrameLayout is private and not exposed through
     * WebPageBinding.
     */
    private final FrameLayout rootFrame;
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;

        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webProgressBar, 1);
        sViewsWithIds.put(R.id.webSecondProgressBar, 2);
        sViewsWithIds.put(R.id.webPageView, 3);
        sViewsWithIds.put(R.id.webFrame, 4);
    }

    public WebPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WebPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the webFrame view, goes first as frame, followed by the progress bars at slots 1
        // and 2 and the WebView at slot 3.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.ProgressBar) bindings[2]
                , (android.webkit.WebView) bindings[3]
                );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports that no variable id is recognised.
        return false;
    }
}
