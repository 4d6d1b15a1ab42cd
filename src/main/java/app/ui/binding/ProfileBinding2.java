/*
 * Concrete binding for the profile layout: mapBindings collects the root and ten child views into
 * an array by id, and the constructor casts each slot and hands it to ProfileBaseBinding. There
 * are no variables or observed fields, so the binding cycle only tracks a dirty flag.
 * invalidateAll sets the flag, executeBindings clears it and hasPendingBindings reads it.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.abdularis.civ.CircleImageView;
import com.miraria.ResourceIds;

public class ProfileBinding2 extends ProfileBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Gives the child ids slot numbers 1 to 10. Slot 0 is the root, which is why mapBindings is
     * asked for 11 slots.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.guideline, 1);
        VIEW_ID_MAP.put(R.id.nameText, 2);
        VIEW_ID_MAP.put(R.id.profileImage, 3);
        VIEW_ID_MAP.put(R.id.avatarImage, 4);
        VIEW_ID_MAP.put(R.id.scoreText, 5);
        VIEW_ID_MAP.put(R.id.levelText, 6);
        VIEW_ID_MAP.put(R.id.subtitleText, 7);
        VIEW_ID_MAP.put(R.id.titleText, 8);
        VIEW_ID_MAP.put(R.id.actionButton, 9);
        VIEW_ID_MAP.put(R.id.secondaryButton, 10);
    }

    private long dirtyFlags = -1L;

    public ProfileBinding2(DataBindingComponent bindingComponent,
                           View bindingRoot) {
        this(
                bindingComponent,
                bindingRoot,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        bindingRoot,
                        11,
                        INCLUDES,
                        VIEW_ID_MAP
                )
        );
    }

    private ProfileBinding2(DataBindingComponent bindingComponent,
                            View bindingRoot,
                            Object[] bindingFields) {

        // The root at slot 0 goes in as the base class's rootLayout, whereas MagicTextBinding
        // keeps its root in its own field. Every other index must match the id map; for example,
        // R.id.actionButton is slot 9 and is passed as actionButton.
        super(
                bindingComponent,
                bindingRoot,
                0,
                (Button) bindingFields[9],
                (Guideline) bindingFields[1],
                (Button) bindingFields[10],
                (ConstraintLayout) bindingFields[0],
                (TextView) bindingFields[8],
                (TextView) bindingFields[7],
                (ImageView) bindingFields[4],
                (CircleImageView) bindingFields[3],
                (TextView) bindingFields[2],
                (TextView) bindingFields[6],
                (TextView) bindingFields[5]
        );

        // Uses the inherited rootLayout, which super has already set to the slot 0 root.
        this.rootLayout.setTag(null);

        setRootTag(bindingRoot);

        // Sets the flag to 1 so that a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index,
                                    Object target,
                                    int version) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
