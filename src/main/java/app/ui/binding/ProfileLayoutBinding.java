/*
 * Binds a profile layout that has no data variables. The public constructor maps views by id into
 * a 24-slot array, and the private one casts slots 1 to 23 into ListBaseBinding's parameters and
 * keeps slot 0 as the root LinearLayout. invalidateAll sets a dirty bit and requests a rebind, but
 * executeBindings only clears the flags and setVariable accepts no variable. The class therefore
 * acts as a typed set of view references.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.miraria.ResourceIds;

public class ProfileLayoutBinding extends ListBaseBinding {

    private static final IncludedLayouts sIncludes;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to one slot from 1 to 23. Slot 0 is left for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profileFrame, 1);
        sViewsWithIds.put(R.id.profileText1, 2);
        sViewsWithIds.put(R.id.profileImage1, 3);
        sViewsWithIds.put(R.id.profileRow1, 4);
        sViewsWithIds.put(R.id.profileText2, 5);
        sViewsWithIds.put(R.id.profileText3, 6);
        sViewsWithIds.put(R.id.profileRow2, 7);
        sViewsWithIds.put(R.id.profileRow3, 8);
        sViewsWithIds.put(R.id.profileText4, 9);
        sViewsWithIds.put(R.id.profileText5, 10);
        sViewsWithIds.put(R.id.profileRow4, 11);
        sViewsWithIds.put(R.id.profileText6, 12);
        sViewsWithIds.put(R.id.profileText7, 13);
        sViewsWithIds.put(R.id.profileImage2, 14);
        sViewsWithIds.put(R.id.profileText8, 15);
        sViewsWithIds.put(R.id.profileText9, 16);
        sViewsWithIds.put(R.id.profileRow5, 17);
        sViewsWithIds.put(R.id.profileText10, 18);
        sViewsWithIds.put(R.id.profileText11, 19);
        sViewsWithIds.put(R.id.profileText12, 20);
        sViewsWithIds.put(R.id.profileImage3, 21);
        sViewsWithIds.put(R.id.profileList, 22);
        sViewsWithIds.put(R.id.profileText13, 23);
    }
    // views
    private final LinearLayout rootLayout;

    public ProfileLayoutBinding(DataBindingComponent root, View view) {
        // The 24 slots cover the highest index the constructor reads, which is 23.
        this(root, view, mapBindings(root, view, 24, sIncludes, sViewsWithIds));
    }
    private ProfileLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. bindings[3] comes first,
        // and bindings[1], the FrameLayout, appears near the middle.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (ImageView) bindings[21]
            , (ListView) bindings[22]
            , (TextView) bindings[23]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[19]
            , (TextView) bindings[5]
            , (TextView) bindings[20]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[18]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The pass scheduled here does no view work. It only moves hasPendingBindings from true to
        // false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No observables are registered, so no field change ever marks the binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so the pass only resets the flags. After it,
        // hasPendingBindings reports false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable is ever accepted.
        return false;
    }
}
