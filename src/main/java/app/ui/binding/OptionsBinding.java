/*
 * Binds an options screen layout to the typed view fields of OptionsBinding2, mapping fifty-five
 * ids. The public constructor has mapBindings walk the inflated tree into a fifty-six-slot array
 * using a static id-to-slot table. The private constructor casts the slots and passes them up, and
 * keeps the root view from slot 0 in a private field. No expressions are bound, so the binding
 * methods only maintain a dirty flag under the instance lock and ignore variables and field
 * changes.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class OptionsBinding extends OptionsBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    /**
     * The layout root from slot 0 is not among the supertype's arguments, so this class holds it
     * itself in order to clear its tag.
     */
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        includedLayouts = null;
        // Ids such as R.id.contentFrame and R.id.contentRow also appear in other bindings' tables;
        // each class reads only its own table, so the same id can sit in a different slot
        // elsewhere, while here it is 1 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentFrame, 1);
        sViewsWithIds.put(R.id.optionsText2, 2);
        sViewsWithIds.put(R.id.optionsImageButton, 3);
        sViewsWithIds.put(R.id.optionsFrame4, 4);
        sViewsWithIds.put(R.id.contentRow, 5);
        sViewsWithIds.put(R.id.optionsRow6, 6);
        sViewsWithIds.put(R.id.optionsText7, 7);
        sViewsWithIds.put(R.id.optionsFrame8, 8);
        sViewsWithIds.put(R.id.optionsRadioGroup9, 9);
        sViewsWithIds.put(R.id.optionsRow10, 10);
        sViewsWithIds.put(R.id.optionsRadio11, 11);
        sViewsWithIds.put(R.id.optionsRadio12, 12);
        sViewsWithIds.put(R.id.optionsRow13, 13);
        sViewsWithIds.put(R.id.optionsRadio14, 14);
        sViewsWithIds.put(R.id.optionsRadio15, 15);
        sViewsWithIds.put(R.id.optionsText16, 16);
        sViewsWithIds.put(R.id.optionsRadioGroup17, 17);
        sViewsWithIds.put(R.id.optionsRadio18, 18);
        sViewsWithIds.put(R.id.optionsRadio19, 19);
        sViewsWithIds.put(R.id.optionsText20, 20);
        sViewsWithIds.put(R.id.optionsRadioGroup21, 21);
        sViewsWithIds.put(R.id.optionsRadio22, 22);
        sViewsWithIds.put(R.id.optionsRadio23, 23);
        sViewsWithIds.put(R.id.optionsRadio24, 24);
        sViewsWithIds.put(R.id.optionsRadio25, 25);
        sViewsWithIds.put(R.id.optionsCheck26, 26);
        sViewsWithIds.put(R.id.optionsCheck27, 27);
        sViewsWithIds.put(R.id.optionsButton28, 28);
        sViewsWithIds.put(R.id.optionsRow29, 29);
        sViewsWithIds.put(R.id.optionsText30, 30);
        sViewsWithIds.put(R.id.optionsText31, 31);
        sViewsWithIds.put(R.id.optionsText32, 32);
        sViewsWithIds.put(R.id.optionsRow33, 33);
        sViewsWithIds.put(R.id.optionsText34, 34);
        sViewsWithIds.put(R.id.optionsImage35, 35);
        sViewsWithIds.put(R.id.optionsText36, 36);
        sViewsWithIds.put(R.id.optionsRow37, 37);
        sViewsWithIds.put(R.id.optionsRow38, 38);
        sViewsWithIds.put(R.id.optionsButton39, 39);
        sViewsWithIds.put(R.id.optionsButton40, 40);
        sViewsWithIds.put(R.id.optionsButton41, 41);
        sViewsWithIds.put(R.id.optionsImage42, 42);
        sViewsWithIds.put(R.id.optionsFrame43, 43);
        sViewsWithIds.put(R.id.optionsRow44, 44);
        sViewsWithIds.put(R.id.optionsText45, 45);
        sViewsWithIds.put(R.id.optionsText46, 46);
        sViewsWithIds.put(R.id.optionsText47, 47);
        sViewsWithIds.put(R.id.optionsText48, 48);
        sViewsWithIds.put(R.id.optionsImage49, 49);
        sViewsWithIds.put(R.id.optionsList, 50);
        sViewsWithIds.put(R.id.optionsText51, 51);
        sViewsWithIds.put(R.id.optionsRow52, 52);
        sViewsWithIds.put(R.id.optionsText53, 53);
        sViewsWithIds.put(R.id.optionsButton54, 54);
        sViewsWithIds.put(R.id.optionsText55, 55);
    }

    public OptionsBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Fifty-six slots are fifty-five mapped ids plus slot 0 for the root; moving an id's slot
        // past 55 without raising this count overflows the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 56, includedLayouts, sViewsWithIds));
    }

    private OptionsBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Each of slots 1 to 55 is passed exactly once, in the order of the supertype's parameters
        // rather than by slot number, so R.id.optionsList, in slot 50, is the ListView argument;
        // same-typed slots such as the many RadioButton or TextView ones can be swapped without a
        // compile error.
        super(bindingComponent, root, 0, (RadioButton) bindings[14], (ImageButton) bindings[3], (TextView) bindings[46], (RadioButton) bindings[12], (ListView) bindings[50], (TextView) bindings[47], (TextView) bindings[45], (RadioButton) bindings[11], (TextView) bindings[48], (Button) bindings[28], (RadioButton) bindings[15], (RadioGroup) bindings[9], (Button) bindings[54], (TextView) bindings[36], (Button) bindings[40], (LinearLayout) bindings[38], (Button) bindings[39], (Button) bindings[41], (CheckBox) bindings[27], (CheckBox) bindings[26], (LinearLayout) bindings[37], (LinearLayout) bindings[10], (ImageView) bindings[42], (ImageView) bindings[49], (ImageView) bindings[35], (FrameLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[29], (LinearLayout) bindings[52], (LinearLayout) bindings[33], (LinearLayout) bindings[6], (LinearLayout) bindings[44], (TextView) bindings[51], (TextView) bindings[55], (TextView) bindings[20], (RadioButton) bindings[22], (RadioButton) bindings[23], (RadioButton) bindings[24], (RadioButton) bindings[25], (RadioButton) bindings[19], (RadioButton) bindings[18], (RadioGroup) bindings[21], (RadioGroup) bindings[17], (FrameLayout) bindings[43], (LinearLayout) bindings[13], (FrameLayout) bindings[8], (TextView) bindings[2], (FrameLayout) bindings[1], (TextView) bindings[34], (TextView) bindings[32], (TextView) bindings[53], (TextView) bindings[30], (TextView) bindings[31], (TextView) bindings[16], (TextView) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is no longer needed once mapBindings has run, so it is cleared;
        // setRootTag then records this binding on the root so DataBindingUtil.getBinding can find
        // it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the rebind it requests sees every field already assigned.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist to evaluate, so running the pending bindings only clears the
            // flag, after which hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable objects were registered (localFields is 0), so returning false means no
        // change notification ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller the variable id is not recognised; every id is rejected
        // because no variable is handled here.
        return false;
    }
}
