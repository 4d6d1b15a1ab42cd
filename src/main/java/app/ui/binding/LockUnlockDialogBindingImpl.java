/*
 * Binds a LockUnlockDialogModel onto the views declared by LockUnlockDialogBinding2. It sets a
 * resource drawable on the icon and passes the model's URL for the second image. It also sets two
 * texts and two buttons whose visibility depends on whether the model has buttons and how many.
 * setModel records the model and requests a rebind; executeBindings snapshots the dirty bits,
 * derives every value from the model and then pushes the values to the views. Views are found by
 * tag, so no id table exists and mapBindings is asked for seven slots: the root plus six children.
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

public class LockUnlockDialogBindingImpl extends LockUnlockDialogBinding2 {
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    // Bit 1 marks a model change, bit 2 the first full bind.
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public LockUnlockDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private LockUnlockDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (ImageView) objArr[1], (Button) objArr[5], (Button) objArr[6], (ImageView) objArr[3], (TextView) objArr[4], (TextView) objArr[2]);
        this.icon.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.dialogImage.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long j;
        // Reading and zeroing under one lock means a model set during this pass raises bit 1
        // afresh and forces a further pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LockUnlockDialogModel model = this.model;
        String positiveText = null;
        int positiveVisibility = 0;
        String imageUrl;
        String title;
        boolean hasButtons;
        Drawable image;
        String negativeText;
        String message;
        int messageVisibility;
        if ((j & 3) != 0) {
            int dialogRes;
            String[] buttonTexts;
            // A null model yields null strings, resource 0 and no buttons, so both buttons end up
            // with visibility 8 (GONE).
            if (model != null) {
                dialogRes = model.getDialogRes();
                imageUrl = model.getDialogButtonURL();
                title = model.getTitle();
                message = model.getMessage();
                buttonTexts = model.getButtonTexts();
                hasButtons = model.isHasButtons();
            } else {
                buttonTexts = null;
                imageUrl = null;
                title = null;
                message = null;
                dialogRes = 0;
                hasButtons = false;
            }
            if ((j & 3) != 0) {
                // Adds bits 512 and 8 when there are buttons, and bits 256 and 4 otherwise. Of
                // these, only bit 8 is tested later, by the negative-button check.
                j |= hasButtons ? 520 : 260;
            }
            image = ViewHelper.getDrawable(getRoot().getContext(), dialogRes);
            positiveVisibility = hasButtons ? 0 : 8;
            // Whitespace-only text counts as absent. A message of two spaces trims to length 0, so
            // hasMessage is false and the visibility becomes 8 (GONE).
            String trimmed = message != null ? message.trim() : null;
            if (buttonTexts != null) {
                // getFromArray returns null for slots past the array's end, so a one-label array
                // leaves the negative text null.
                positiveText = getFromArray(buttonTexts, 0);
                negativeText = getFromArray(buttonTexts, 1);
            } else {
                negativeText = null;
            }
            boolean hasMessage = (trimmed != null ? trimmed.length() : 0) > 0;
            if ((j & 3) != 0) {
                j |= hasMessage ? 32 : 16;
            }
            messageVisibility = hasMessage ? 0 : 8;
        } else {
            image = null;
            negativeText = null;
            message = null;
            imageUrl = null;
            title = null;
            hasButtons = false;
            messageVisibility = 0;
        }
        // getButtonCount is consulted only when bit 8 is set. Example: a model change gives j = 1,
        // hasButtons true makes j 521 and bit 8 is present. Three buttons then give showNegative
        // true and visibility 0, while a single button gives 8.
        boolean showNegative = (j & 8) != 0 && (model != null ? model.getButtonCount() : 0) > 1;
        int negativeVisibility;
        if ((j & 3) != 0) {
            // Keeps the negative button hidden whenever the positive one is hidden.
            if (!hasButtons) {
                showNegative = false;
            }
            if ((j & 3) != 0) {
                j |= showNegative ? 128 : 64;
            }
            negativeVisibility = showNegative ? 0 : 8;
        } else {
            negativeVisibility = 0;
        }
        if ((j & 3) != 0) {
            ViewAdapter.setImageDrawable(this.icon, image);
            TextSetter.setText(this.positiveButton, positiveText);
            this.positiveButton.setVisibility(positiveVisibility);
            TextSetter.setText(this.negativeButton, negativeText);
            this.negativeButton.setVisibility(negativeVisibility);
            ViewHelper.loadImage(this.dialogImage, imageUrl);
            TextSetter.setText(this.titleText, message);
            this.titleText.setVisibility(messageVisibility);
            TextSetter.setText(this.messageText, title);
        }
        // Styles are reapplied only when bit 2 is set, and only invalidateAll sets that bit.
        if ((j & 2) != 0) {
            ViewHelper.setTextStyle(this.positiveButton, 1);
            ViewHelper.setTextStyle(this.negativeButton, 1);
            ViewHelper.setTextStyle(this.titleText, 0);
            ViewHelper.setTextStyle(this.messageText, 1);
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
        // Assigning the model before setting bit 1 means the pass scheduled below sees this model.
        this.model = lockUnlockDialogModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so the model is reachable only through setModel.
        return false;
    }
}
