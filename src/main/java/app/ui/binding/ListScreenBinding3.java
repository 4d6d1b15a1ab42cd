/*
 * Hands the twenty-five views of a list-screen layout to ListScreenBinding2 and binds no data.
 * mapBindings fills a 25-slot array from the root in slot 0 and the 24 ids in sViewsWithIds, and
 * the private constructor casts each slot to the type the superclass expects. A single dirty bit
 * under the instance lock marks a pending pass, and the pass only clears it.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


public class ListScreenBinding3 extends ListScreenBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id takes a fixed slot from 1 to 24, and the highest slot plus one gives the array
        // size of 25 used below; the slot numbers, not the order of these lines, decide what the
        // constructor receives.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonSearch, 1);
        sViewsWithIds.put(R.id.rvRanking, 2);
        sViewsWithIds.put(R.id.layoutTab, 3);
        sViewsWithIds.put(R.id.buttonTopUser, 4);
        sViewsWithIds.put(R.id.layoutTabTopUser, 5);
        sViewsWithIds.put(R.id.buttonBetTopUser, 6);
        sViewsWithIds.put(R.id.imageChip, 7);
        sViewsWithIds.put(R.id.buttonWinTopUser, 8);
        sViewsWithIds.put(R.id.rvTopUser, 9);
        sViewsWithIds.put(R.id.textListEmpty, 10);
        sViewsWithIds.put(R.id.rvAttendance, 11);
        sViewsWithIds.put(R.id.textMultiplier, 12);
        sViewsWithIds.put(R.id.checkboxMultiplier, 13);
        sViewsWithIds.put(R.id.layoutAttendances, 14);
        sViewsWithIds.put(R.id.imageIconLeft, 15);
        sViewsWithIds.put(R.id.buttonClaimAll, 16);
        sViewsWithIds.put(R.id.textClaimAllTimer, 17);
        sViewsWithIds.put(R.id.editFilterName, 18);
        sViewsWithIds.put(R.id.layoutFilterContent, 19);
        sViewsWithIds.put(R.id.textFilterLive, 20);
        sViewsWithIds.put(R.id.layoutNotification, 21);
        sViewsWithIds.put(R.id.rvNotification, 22);
        sViewsWithIds.put(R.id.textNotificationEmpty, 23);
        sViewsWithIds.put(R.id.searchLayout, 24);
    }
    // variables
    private long dirtyFlags = -1L;

    /**
     * Maps the inflated root and delegates; a view the layout lacks leaves a null slot.
     */
    public ListScreenBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ListScreenBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slots are passed out of sequence:
        // slot 8 goes first, cast to ImageButton, and slot 24 goes last, as a LinearLayout. If a
        // view's type in the layout no longer matches its cast here, building the binding throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[8]
                , (ListView) bindings[22]
                , (TextView) bindings[7]
                , (Button) bindings[15]
                , (LinearLayout) bindings[12]
                , (Button) bindings[13]
                , (Button) bindings[14]
                , (ImageView) bindings[16]
                , (Button) bindings[9]
                , (TextView) bindings[20]
                , (ImageView) bindings[21]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[18]
                , (LinearLayout) bindings[17]
                , (EditText) bindings[11]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[23]
                , (FrameLayout) bindings[1]
                , (TextView) bindings[19]
                , (TextView) bindings[6]
                , (ImageView) bindings[5]
                , (FrameLayout) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[24]
        );
        // Clears the root layout's tag now that mapping has located it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the single bit so hasPendingBindings stays true until the first pass runs.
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
            // 1 is the only bit used, so it is assigned outright before a pass is requested.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }
}
