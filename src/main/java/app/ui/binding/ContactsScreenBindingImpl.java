/*
 * Finds the contacts screen's views and hands them to the abstract binding, then runs binding
 * passes that have no expressions to evaluate. The static table maps sixteen view ids to slots 1
 * through 16 of the lookup array, and slot 0 holds the root view, which gives the 17 slots
 * requested from mapBindings. The constructor casts those slots into the parent's fields, clears
 * the root's tag, registers this binding on the root view and schedules a first pass. Every later
 * pass only resets the dirty flag.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miraria.ResourceIds;

public class ContactsScreenBindingImpl extends ContactsScreenBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Id-to-slot table read by mapBindings. Each slot number here must equal the index the
     * constructor casts for that view. The highest slot plus one must equal the array size passed
     * to mapBindings, here 16 + 1 = 17.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Any non-zero value counts as pending. invalidateAll sets it to 1 and executeBindings resets
     * it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        VIEWS_WITH_IDS.put(R.id.header_layout, 1);
        VIEWS_WITH_IDS.put(R.id.contacts_list, 2);
        VIEWS_WITH_IDS.put(R.id.content_layout, 3);
        VIEWS_WITH_IDS.put(R.id.filter_icon, 4);
        VIEWS_WITH_IDS.put(R.id.search_icon, 5);
        VIEWS_WITH_IDS.put(R.id.loading_bar, 6);
        VIEWS_WITH_IDS.put(R.id.avatar_image, 7);
        VIEWS_WITH_IDS.put(R.id.frame_container, 8);
        VIEWS_WITH_IDS.put(R.id.bottom_bar, 9);
        VIEWS_WITH_IDS.put(R.id.empty_text, 10);
        VIEWS_WITH_IDS.put(R.id.title_text, 11);
        VIEWS_WITH_IDS.put(R.id.back_icon, 12);
        VIEWS_WITH_IDS.put(R.id.action_bar, 13);
        VIEWS_WITH_IDS.put(R.id.clear_icon, 14);
        VIEWS_WITH_IDS.put(R.id.search_input, 15);
        VIEWS_WITH_IDS.put(R.id.retry_button, 16);
    }

    public ContactsScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, INCLUDES, VIEWS_WITH_IDS));
    }

    private ContactsScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (RecyclerView) objArr[2], (ImageView) objArr[12], (EditText) objArr[15], (TextView) objArr[10], (ImageView) objArr[14], (ImageView) objArr[5], (ImageView) objArr[4], (RelativeLayout) objArr[1], (ProgressBar) objArr[6], (RelativeLayout) objArr[0], (ImageView) objArr[7], (ConstraintLayout) objArr[3], (LinearLayout) objArr[13], (Button) objArr[16], (LinearLayout) objArr[9], (FrameLayout) objArr[8], (TextView) objArr[11]);
        ((RelativeLayout) objArr[0]).setTag(null);
        setRootTag(view);
        // Sets the flag and calls requestRebind, so a first pass is scheduled even though no
        // variable is ever set on this binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
