/*
 * Resolves a frame-based panel layout into the eleven child views that ButtonPanelBinding's
 * constructor takes, keeps the root frame in a private field, and schedules binding passes that
 * evaluate nothing. Ids map to slots 1 through 11 and the root occupies slot 0, which is why
 * mapBindings is asked for 12 slots. Because setVariable and onFieldChange both return false, no
 * data can be pushed into this binding, and each pass only resets the dirty flag.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class ForcedSuedoPopupBindingImpl extends ButtonPanelBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    private long mDirtyFlags = -1;
    /**
     * Root view from slot 0. It is kept here because the parent constructor receives only the
     * child slots 1 to 11.
     */
    private final FrameLayout rootFrame;

    static {
        VIEWS_WITH_IDS.put(R.id.frame_container, 1);
        VIEWS_WITH_IDS.put(R.id.panel_title, 2);
        VIEWS_WITH_IDS.put(R.id.first_button, 3);
        VIEWS_WITH_IDS.put(R.id.second_button, 4);
        VIEWS_WITH_IDS.put(R.id.third_button, 5);
        VIEWS_WITH_IDS.put(R.id.top_frame, 6);
        VIEWS_WITH_IDS.put(R.id.middle_frame, 7);
        VIEWS_WITH_IDS.put(R.id.button_row, 8);
        VIEWS_WITH_IDS.put(R.id.panel_image, 9);
        VIEWS_WITH_IDS.put(R.id.panel_text, 10);
        VIEWS_WITH_IDS.put(R.id.back_icon, 11);
    }

    public ForcedSuedoPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    private ForcedSuedoPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objectArr) {
        // Arguments follow the parent's parameter list, not slot order. Each cast must stay paired
        // with the slot its id was given in the static table.
        super(bindingComponent, view, 0, (FrameLayout) objectArr[6], (Button) objectArr[3], (Button) objectArr[4], (LinearLayout) objectArr[8], (Button) objectArr[5], (ImageView) objectArr[11], (ImageView) objectArr[9], (FrameLayout) objectArr[7], (TextView) objectArr[10], (TextView) objectArr[2], (FrameLayout) objectArr[1]);
        this.rootFrame = (FrameLayout) objectArr[0];
        this.rootFrame.setTag(null);
        setRootTag(view);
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
        // Returning false tells the caller that this binding recognises no variable id.
        return false;
    }
}
