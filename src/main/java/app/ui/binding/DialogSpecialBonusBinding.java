/*
 * Binds a dialog layout to the title and message values held by TextPopupBinding, and keeps three
 * image views as id-only slots. setTitle and setMessage store the value, set a dirty bit and
 * request a rebind; executeBindings later applies only the text whose bit is set, while
 * invalidateAll sets a bit that reapplies both texts and the visibility calls.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.TextSetter;
import com.miraria.ResourceIds;
import app.ui.binding.ViewHelper;

public class DialogSpecialBonusBinding extends TextPopupBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings uses only the id table for
     * slots 3 to 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds =  new SparseIntArray();
        sViewsWithIds.put(R.id.dialogBackground, 3);
        sViewsWithIds.put(R.id.dialogIcon, 4);
        sViewsWithIds.put(R.id.dialogDecoration, 5);
    }

    /**
     * 0x1 marks the message, 0x2 the title and 0x4 a full invalidate; the constructor's
     * invalidateAll replaces the initial -1 with 0x4.
     */
    private long mDirtyFlags = -1L;

    public DialogSpecialBonusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogSpecialBonusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 here; onFieldChange has no field to handle and always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter called during the pass sets a
        // fresh bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String androidSetTextMessage = null;
        String messageField = message;
        String titleField = title;
        // Mask 0x5 means a message change or a full invalidate: after setMessage alone the flags
        // are 0x1 and only the message text is set, while after invalidateAll (0x4) all three
        // blocks below run.
        if ((dirtyFlags & 0x5L) != 0) {

                androidSetTextMessage = messageField;
        }

        if ((dirtyFlags & 0x6L) != 0) {

            TextSetter.setText(this.titleText, titleField);
        }
        // Runs only on a full invalidate, never after a title or message change alone.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewHelper.setVisibility(this.titleText, 1);
            ViewHelper.setVisibility(this.messageText, 1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextSetter.setText(this.messageText, androidSetTextMessage);
        }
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setTitle(String Title) {


        // The value is stored before bit 0x2 is set, so the next executeBindings reads it;
        // requestRebind then schedules that pass.
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 25 is the property id of the title
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setMessage(String Message) {


        // Same order as setTitle, using bit 0x1, which the 0x5 mask in executeBindings checks.
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 26 is the property id of the message
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
