/*
 * Binds the simple_message layout, which has no binding expressions. mapBindings gathers the root
 * and the two views listed in the id table, and the private constructor stores them in the public
 * final fields. The dirty flags only track whether a rebind is pending. Callers get an instance
 * through inflate or bind, and both go through DataBindingUtil with the simple_message layout id.
 */
package bindings;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fixed message dialog (simple_message): a message and an OK button.
 */
public class SimpleMessageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number is the index the private constructor reads back from the bindings
        // array, so the table and the casts must agree.
        sViewsWithIds.put(R.id.messageText, 1);
        sViewsWithIds.put(R.id.okButton, 2);
    }

    /**
     * Public and final, so callers set the text and the click handler on these views directly,
     * because the layout itself binds nothing.
     */
    public final TextView messageText;
    public final Button okButton;

    private long mDirtyFlags = -1L;

    public SimpleMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views with ids fill slots 1 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SimpleMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0);
        this.messageText = (TextView) bindings[1];
        this.okButton = (Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as pending, and executeBindings clears it back to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no binding expressions; a pass only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static SimpleMessageBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static SimpleMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.simple_message, root, attachToRoot);
    }

    public static SimpleMessageBinding bind(View view) {
        return (SimpleMessageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.simple_message);
    }
}
