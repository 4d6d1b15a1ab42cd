/*
 * Binds a model with two counts to a layout holding a RecyclerView and radio buttons. setModel
 * stores the model in a private field and sets dirty bit 0x1, and invalidateAll sets 0x2.
 * executeBindings takes the flags under the lock. When either bit is set, it writes both counts as
 * text and sets each count view's visibility from its value. Bit 0x2 also reapplies the style to
 * six text views.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miraria.ResourceIds;

import utils.C;

public class RecyclerLayoutBindingImpl extends RecyclerBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five views, at slots 7 to 11, are listed here. Slots 0 to 6 of the 12-slot array are left
     * for mapBindings to fill.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerImageView7, 7);
        sViewsWithIds.put(R.id.recyclerRadioGroup8, 8);
        sViewsWithIds.put(R.id.recyclerView9, 9);
        sViewsWithIds.put(R.id.recyclerImageView10, 10);
        sViewsWithIds.put(R.id.timerLayout, 11);
    }

    private long mDirtyFlags = -1L;
    /**
     * Kept in this class rather than the base, and set only through setModel.
     */
    private C stats;

    public RecyclerLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RecyclerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ImageView) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[2]
            , (RecyclerView) bindings[9]
            , (RadioGroup) bindings[8]
            , (TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Tags are cleared on seven views, including the root layout. setRootTag then attaches
        // this binding to root.
        this.firstCountText.setTag(null);
        this.rootLayout.setTag(null);
        this.secondCountText.setTag(null);
        this.labelText.setTag(null);
        this.secondTab.setTag(null);
        this.firstTab.setTag(null);
        this.headerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwriting a pending 0x1 loses nothing, because 0x2 also passes the 0x3 mask that
            // gates the count updates.
            mDirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        C stats = this.stats;
        java.lang.String statsFirstCountString = null;
        java.lang.String statsSecondCountString = null;
        int statsFirstCountVisibility = 0;
        int statsSecondCountVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                int statsFirstCount = 0;
                int statsSecondCount = 0;

                // With a null model both counts stay 0, so both views get the text "0" and are
                // hidden.
                if (stats != null) {
                    // read stats.firstCount
                    statsFirstCount = stats.firstCount;
                    // read stats.secondCount
                    statsSecondCount = stats.secondCount;
                }

                // For example, firstCount 3 gives the text "3" and VISIBLE, while secondCount 0
                // gives "0" and GONE. A negative count is also GONE, because the test is strictly
                // greater than zero.
                statsFirstCountString = java.lang.String.valueOf(statsFirstCount);
                boolean statsFirstCountPositive = statsFirstCount > 0;
                statsSecondCountString = java.lang.String.valueOf(statsSecondCount);
                boolean statsSecondCountPositive = statsSecondCount > 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(statsFirstCountPositive) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(statsSecondCountPositive) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // counts are only shown when they are above zero
                statsFirstCountVisibility = statsFirstCountPositive ? View.VISIBLE : View.GONE;
                statsSecondCountVisibility = statsSecondCountPositive ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.TextSetter.setText(this.firstCountText, statsFirstCountString);
            // Text is written even when the view is set to GONE, so a hidden view still holds the
            // current value.
            this.firstCountText.setVisibility(statsFirstCountVisibility);
            BindingAdapters.TextSetter.setText(this.secondCountText, statsSecondCountString);
            this.secondCountText.setVisibility(statsSecondCountVisibility);
        }
        // Runs only after invalidateAll, so setModel alone updates the counts without restyling.
        // Four of the six styled views get no bound text.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewHelper.applyStyle(this.firstCountText, 0);
            ViewHelper.applyStyle(this.secondCountText, 0);
            ViewHelper.applyStyle(this.labelText, 0);
            ViewHelper.applyStyle(this.secondTab, 0);
            ViewHelper.applyStyle(this.firstTab, 0);
            ViewHelper.applyStyle(this.headerText, 0);
        }
    }

    @Override
    public void setModel(C stats) {
        this.stats = stats;
        synchronized(this) {
            // ORed in so that a pending 0x2 is kept. notifyPropertyChanged then reports the change
            // to property listeners before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * False for every id, so a generic variable set never reaches stats; only setModel does.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
