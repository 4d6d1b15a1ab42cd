/*
 * Binds a layout that declares no variables. The static id table and mapBindings collect 54 view
 * slots from the root. The private constructor passes those slots to the base class in its
 * parameter order, then tags the root and marks the binding dirty. A rebind only clears the single
 * dirty bit, under the instance lock that every reader and writer of the flag also takes.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class ContentLayoutBindingImpl extends SettingsBaseBinding2  {

    /**
     * Null because this layout includes no other layouts, so mapBindings gets no include table to
     * resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the bindings array. Slots 1 to 53 each appear
     * once, so slot 0 is the only one of the 54 that this table does not locate.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout1, 1);
        sViewsWithIds.put(R.id.constraintLayout2, 2);
        sViewsWithIds.put(R.id.radioGroup3, 3);
        sViewsWithIds.put(R.id.radioButton4, 4);
        sViewsWithIds.put(R.id.radioButton5, 5);
        sViewsWithIds.put(R.id.radioButton6, 6);
        sViewsWithIds.put(R.id.radioButton7, 7);
        sViewsWithIds.put(R.id.radioButton8, 8);
        sViewsWithIds.put(R.id.linearLayout9, 9);
        sViewsWithIds.put(R.id.textView10, 10);
        sViewsWithIds.put(R.id.imageView11, 11);
        sViewsWithIds.put(R.id.linearLayout12, 12);
        sViewsWithIds.put(R.id.textView13, 13);
        sViewsWithIds.put(R.id.imageView14, 14);
        sViewsWithIds.put(R.id.linearLayout15, 15);
        sViewsWithIds.put(R.id.textView16, 16);
        sViewsWithIds.put(R.id.imageView17, 17);
        sViewsWithIds.put(R.id.linearLayout18, 18);
        sViewsWithIds.put(R.id.imageView19, 19);
        sViewsWithIds.put(R.id.linearLayout20, 20);
        sViewsWithIds.put(R.id.linearLayout21, 21);
        sViewsWithIds.put(R.id.imageView22, 22);
        sViewsWithIds.put(R.id.textView23, 23);
        sViewsWithIds.put(R.id.imageView24, 24);
        sViewsWithIds.put(R.id.button25, 25);
        sViewsWithIds.put(R.id.frameLayout26, 26);
        sViewsWithIds.put(R.id.constraintLayout27, 27);
        sViewsWithIds.put(R.id.guideline28, 28);
        sViewsWithIds.put(R.id.guideline29, 29);
        sViewsWithIds.put(R.id.textView30, 30);
        sViewsWithIds.put(R.id.linearLayout31, 31);
        sViewsWithIds.put(R.id.imageView32, 32);
        sViewsWithIds.put(R.id.textView33, 33);
        sViewsWithIds.put(R.id.radioGroup34, 34);
        sViewsWithIds.put(R.id.radioButton35, 35);
        sViewsWithIds.put(R.id.radioButton36, 36);
        sViewsWithIds.put(R.id.radioButton37, 37);
        sViewsWithIds.put(R.id.radioButton38, 38);
        sViewsWithIds.put(R.id.radioButton39, 39);
        sViewsWithIds.put(R.id.frameLayout40, 40);
        sViewsWithIds.put(R.id.linearLayout41, 41);
        sViewsWithIds.put(R.id.textView42, 42);
        sViewsWithIds.put(R.id.imageView43, 43);
        sViewsWithIds.put(R.id.textView44, 44);
        sViewsWithIds.put(R.id.imageView45, 45);
        sViewsWithIds.put(R.id.textView46, 46);
        sViewsWithIds.put(R.id.textView47, 47);
        sViewsWithIds.put(R.id.imageView48, 48);
        sViewsWithIds.put(R.id.textView49, 49);
        sViewsWithIds.put(R.id.imageView50, 50);
        sViewsWithIds.put(R.id.textView51, 51);
        sViewsWithIds.put(R.id.frameLayout52, 52);
        sViewsWithIds.put(R.id.webView53, 53);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1, so a
     * new binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private ContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects, in that constructor's
        // parameter order. A view of another type under a listed id throws ClassCastException
        // here. Swapping two slots of the same type would compile but wire the wrong view. The 0
        // is the count of observable local fields.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[26]
            , (LinearLayout) bindings[41]
            , (TextView) bindings[47]
            , (TextView) bindings[49]
            , (TextView) bindings[51]
            , (TextView) bindings[42]
            , (TextView) bindings[44]
            , (TextView) bindings[46]
            , (ImageView) bindings[43]
            , (ImageView) bindings[45]
            , (ImageView) bindings[48]
            , (ImageView) bindings[50]
            , (TextView) bindings[30]
            , (FrameLayout) bindings[40]
            , (Guideline) bindings[28]
            , (Guideline) bindings[29]
            , (RadioButton) bindings[36]
            , (RadioGroup) bindings[34]
            , (RadioButton) bindings[39]
            , (RadioButton) bindings[38]
            , (RadioButton) bindings[35]
            , (RadioButton) bindings[37]
            , (ConstraintLayout) bindings[27]
            , (ImageView) bindings[24]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[21]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[32]
            , (ImageView) bindings[22]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[8]
            , (Button) bindings[25]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[20]
            , (ImageView) bindings[19]
            , (ImageView) bindings[17]
            , (ImageView) bindings[11]
            , (ImageView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (RadioGroup) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[23]
            , (TextView) bindings[33]
            , (WebView) bindings[53]
            , (FrameLayout) bindings[52]
            );
        // Only frameRow has its tag cleared. setRootTag then stores this binding on root so it can
        // be found from the view.
        this.frameRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flag, which is safe because 0x1 is the only bit this class uses.
     * requestRebind schedules executeBindings instead of running it inline.
     */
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

    /**
     * Always false, because the superclass was told there are no observable local fields, so no
     * field change can require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing under the lock makes hasPendingBindings report false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        // nothing is bound in this layout; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns false for every id, telling the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
