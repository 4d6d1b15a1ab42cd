/*
 * Fills a lock/unlock dialog's icon, title, message and two buttons from a LockUnlockDialogModel,
 * and hides the message and buttons when the model gives them nothing to show. setModel stores the
 * model, marks it dirty and requests a rebind. executeBindings then snapshots and clears the dirty
 * bits, derives texts, a drawable and visibilities, and writes them to the views. Text styles are
 * applied only on a full invalidation. Views are found by tag, so the id table is null and the six
 * slots are the root plus five children.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.TextSetter;
import app.ui.binding.ViewAdapter;

import com.miraria.model.LockUnlockDialogModel;

public class LockUnlockCompactBindingImpl extends LockUnlockDialogBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // Bit 1 marks a model change, bit 2 the first full bind.
    private long mDirtyFlags = -1;
    private LockUnlockDialogModel model;
    private final ConstraintLayout rootLayout;

    public LockUnlockCompactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private LockUnlockCompactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (ImageView) objArr[1], (Button) objArr[4], (Button) objArr[5], (TextView) objArr[3], (TextView) objArr[2]);
        this.lockIcon.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long j;
        // Snapshot and clear under one lock, so a setModel that arrives mid-pass sets bit 1 again
        // and earns another pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LockUnlockDialogModel model = this.model;
        String confirmText = null;
        int messageVisibility = 0;
        String title;
        String message;
        boolean hasButtons;
        Drawable image;
        int confirmVisibility;
        String cancelText;
        // Taken on any model change or full bind. With a null model every value falls back to
        // null, zero or false, which hides both buttons and the message.
        if ((j & 3) != 0) {
            int dialogRes;
            String[] buttonTexts;
            if (model != null) {
                dialogRes = model.getDialogRes();
                title = model.getTitle();
                message = model.getMessage();
                buttonTexts = model.getButtonTexts();
                hasButtons = model.isHasButtons();
            } else {
                buttonTexts = null;
                title = null;
                message = null;
                dialogRes = 0;
                hasButtons = false;
            }
            if ((j & 3) != 0) {
                // 520 is bits 512 and 8, and 260 is bits 256 and 4. Bit 8 is the one read by the
                // cancel check below, so it is set exactly when hasButtons is true.
                j |= hasButtons ? 520 : 260;
            }
            image = ViewHelper.getDrawable(getRoot().getContext(), dialogRes);
            confirmVisibility = hasButtons ? 0 : 8;
            // Only the emptiness test uses the trimmed text; the message view still receives the
            // original string. For example, three spaces trim to length 0, so hasMessage is false
            // and the view is set to 8 (GONE).
            String trimmed = message != null ? message.trim() : null;
            if (buttonTexts != null) {
                // getFromArray returns null for an index past the end, so a one-element array
                // yields a confirm label and a null cancel label.
                confirmText = getFromArray(buttonTexts, 0);
                cancelText = getFromArray(buttonTexts, 1);
            } else {
                cancelText = null;
            }
            boolean hasMessage = (trimmed != null ? trimmed.length() : 0) > 0;
            if ((j & 3) != 0) {
                j |= hasMessage ? 32 : 16;
            }
            messageVisibility = hasMessage ? 0 : 8;
        } else {
            image = null;
            cancelText = null;
            title = null;
            message = null;
            confirmVisibility = 0;
            hasButtons = false;
        }
        // The short-circuit calls getButtonCount only when bit 8 is set. Worked case: a full bind
        // gives j = 2, and hasButtons true makes it 522, so bit 8 is present. A count of 2 then
        // gives showCancel true and visibility 0 (VISIBLE), while a count of 1 hides the button.
        boolean showCancel = (j & 8) != 0 && (model != null ? model.getButtonCount() : 0) > 1;
        int cancelVisibility;
        if ((j & 3) != 0) {
            if (!hasButtons) {
                showCancel = false;
            }
            if ((j & 3) != 0) {
                j |= showCancel ? 128 : 64;
            }
            cancelVisibility = showCancel ? 0 : 8;
        } else {
            cancelVisibility = 0;
        }
        if ((j & 3) != 0) {
            ViewAdapter.setImageDrawable(this.lockIcon, image);
            TextSetter.setText(this.confirmButton, confirmText);
            this.confirmButton.setVisibility(confirmVisibility);
            TextSetter.setText(this.cancelButton, cancelText);
            this.cancelButton.setVisibility(cancelVisibility);
            TextSetter.setText(this.messageText, message);
            this.messageText.setVisibility(messageVisibility);
            TextSetter.setText(this.titleText, title);
        }
        // Bit 2 comes only from invalidateAll, so styling runs on the first pass and on later full
        // invalidations, but not after setModel alone.
        if ((j & 2) != 0) {
            ViewHelper.setTextStyle(this.confirmButton, 1);
            ViewHelper.setTextStyle(this.cancelButton, 1);
            ViewHelper.setTextStyle(this.messageText, 0);
            ViewHelper.setTextStyle(this.titleText, 1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void setModel(LockUnlockDialogModel lockUnlockDialogModel) {
        this.model = lockUnlockDialogModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
