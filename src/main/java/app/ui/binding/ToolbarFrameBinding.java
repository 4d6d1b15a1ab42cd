/*
 * Hands a toolbar layout, rooted at a LinearLayout, to the seven view fields of
 * ToolbarLayoutBinding and binds no data. An eight-slot map holds the root at slot 0 and seven
 * views found by id at slots 1 to 7. The constructor passes them in the superclass parameter order
 * and keeps the root privately. One dirty bit under the instance lock is set by invalidateAll and
 * cleared by each pass, which does nothing else.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;


public class ToolbarFrameBinding extends ToolbarLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 7, and the root takes slot 0, which gives the size of 8 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutContent, 1);
        sViewsWithIds.put(R.id.imageStart, 2);
        sViewsWithIds.put(R.id.textTitleStart, 3);
        sViewsWithIds.put(R.id.containerStart, 4);
        sViewsWithIds.put(R.id.textSubtitle, 5);
        sViewsWithIds.put(R.id.imageEnd, 6);
        sViewsWithIds.put(R.id.containerEnd, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;

    public ToolbarFrameBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ToolbarFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not slot order: slot 1, found by layoutContent,
        // goes last as the Toolbar, and slot 3 becomes titleText.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[7]
                , (ImageView) bindings[6]
                , (TextView) bindings[5]
                , (Toolbar) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping has used it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        // No expressions exist, so a pass only resets the flag.
        synchronized (this) {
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
            // Only bit 1 is used, so it is assigned directly before a pass is requested.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
