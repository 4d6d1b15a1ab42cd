/*
 * Shows a LeveActionInfoModel in a row: its point count, formatted by GeneralHelper.formatNumber,
 * goes to titleText, and its text goes to descriptionText. setInfo stores the model and sets bit
 * 0x1, invalidateAll sets 0x2, and executeBindings takes and clears both under the lock before it
 * touches any view.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miraria.model.LeveActionInfoModel;

import game.ui.helpers.GeneralHelper;

public class LevelActionItemBinding2 extends LevelActionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the coin image is found by id, in slot 3; the root and the two text views fill
        // slots 0 to 2.
        sViewsWithIds.put(R.id.imageCoin, 3);
    }
    // variables
    private long dirtyFlags = -1L;

    public LevelActionItemBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LevelActionItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // Clears the tags on the root and on both text views once mapping has found them.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);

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
        // Pending String fields
        String text = null;
        String pointText = null;

        LeveActionInfoModel info = this.info;
        // Either bit starts the text step: setInfo gives flags 1 and invalidateAll gives 2, and
        // both pass the 0x3 mask.
        boolean isDirty_Info_StringFields = (flags & 0x3L) != 0;
        if (isDirty_Info_StringFields) {
            // With a null model the point stays 0 and the text stays null, so the title shows
            // formatNumber(0) and the description is given null.
            long point = 0;
            if (info != null) {
                // read info.text
                text = info.getText();

                // read info.point
                point = info.getPoint();
            }
            pointText = GeneralHelper.formatNumber(point);
        }
        // applied on full invalidation only
        if ((flags & 0x2L) != 0) {
            // Only a full invalidation reaches here, and it runs before the text writes below, so
            // on each view bindIntValue comes first and setText last.
            ViewHelper.bindIntValue(titleText, 0);
            ViewHelper.bindIntValue(descriptionText, 0);
        }
        // dirty fields view text
        if (isDirty_Info_StringFields) {
            BindingAdapters.TextSetter.setText(titleText, pointText);
            BindingAdapters.TextSetter.setText(descriptionText, text);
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setInfo(@Nullable LeveActionInfoModel info) {
        // Stored before the bit is set so the next pass reads the new model; property 16 is then
        // announced to listeners and a pass is requested.
        this.info = info;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The generic path accepts no variable; the model is set through setInfo.
        return false;
    }
}
