/*
 * Concrete binding for the score board layout: mapBindings gathers the root and fifteen child
 * views by id, and the constructor casts them and passes them to ScoreBoardBaseBinding, which also
 * derives its alias fields from them. The root is a ConstraintLayout kept in a private field,
 * separate from the inner LinearLayout that the base class calls rootLayout. With no variables or
 * observed fields, the binding cycle only sets and clears a dirty flag.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class ScoreBoardBinding2 extends ScoreBoardBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Slots 1 to 15 hold child views, and slot 0 is the root. Here R.id.rootLayout is an
     * inner view at slot 1, not the layout root.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.rootLayout, 1);
        VIEW_ID_MAP.put(R.id.labelOne, 2);
        VIEW_ID_MAP.put(R.id.valueOne, 3);
        VIEW_ID_MAP.put(R.id.labelThree, 4);
        VIEW_ID_MAP.put(R.id.valueTwo, 5);
        VIEW_ID_MAP.put(R.id.labelFour, 6);
        VIEW_ID_MAP.put(R.id.labelTwo, 7);
        VIEW_ID_MAP.put(R.id.iconSeven, 8);
        VIEW_ID_MAP.put(R.id.iconEight, 9);
        VIEW_ID_MAP.put(R.id.iconOne, 10);
        VIEW_ID_MAP.put(R.id.iconTwo, 11);
        VIEW_ID_MAP.put(R.id.iconFour, 12);
        VIEW_ID_MAP.put(R.id.iconThree, 13);
        VIEW_ID_MAP.put(R.id.iconSix, 14);
        VIEW_ID_MAP.put(R.id.iconFive, 15);
    }

    private final ConstraintLayout rootLayout3;

    private long dirtyFlags = -1L;

    public ScoreBoardBinding2(DataBindingComponent bindingComponent,
                              View bindingRoot) {
        // The array has 16 slots: the root at 0 and the fifteen mapped ids.
        this(
                bindingComponent,
                bindingRoot,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        bindingRoot,
                        16,
                        INCLUDES,
                        VIEW_ID_MAP
                )
        );
    }

    private ScoreBoardBinding2(DataBindingComponent bindingComponent,
                               View bindingRoot,
                               Object[] bindingFields) {

        // The base constructor lists the views in its own order, so the indices jump around. Each
        // index must equal the slot the map gives that id; for example, labelTwo is slot 7 and
        // iconFive is slot 15. Casting a slot to the wrong type fails with a ClassCastException
        // when the binding is built.
        super(
                bindingComponent,
                bindingRoot,
                0,
                (LinearLayout) bindingFields[1],
                (TextView) bindingFields[2],
                (TextView) bindingFields[7],
                (TextView) bindingFields[4],
                (TextView) bindingFields[6],
                (ImageView) bindingFields[10],
                (ImageView) bindingFields[11],
                (ImageView) bindingFields[13],
                (ImageView) bindingFields[12],
                (ImageView) bindingFields[15],
                (ImageView) bindingFields[14],
                (ImageView) bindingFields[8],
                (ImageView) bindingFields[9],
                (TextView) bindingFields[3],
                (TextView) bindingFields[5]
        );

        this.rootLayout3 = (ConstraintLayout) bindingFields[0];
        // Only the ConstraintLayout root has its tag cleared here; it is not among the views
        // passed to the base class.
        this.rootLayout3.setTag(null);

        setRootTag(bindingRoot);

        // Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings sets the flag to 0.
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
                                    int status) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
