/*
 * Shows a LocGiftBoxData model in a gift box layout. setGiftBox stores the model and sets dirty
 * bit 0x1, and invalidateAll sets bit 0x2. executeBindings acts on the bits it took under the
 * lock. When either bit is set, the model's header, sheader and title go to headerText,
 * subHeaderText and titleText. The style pass over five text views runs only for bit 0x2.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;
import com.miraria.model.LocGiftBoxData;

import views.TextViewWithImages;

public class GiftBoxBindingImpl extends GiftBoxBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two image views at slots 6 and 7 are listed here. Slots 0 to 5 of the 8-slot array
     * are filled by mapBindings without this table.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.giftBoxImageView6, 6);
        sViewsWithIds.put(R.id.giftBoxImageView7, 7);
    }

    private long mDirtyFlags = -1L;

    public GiftBoxBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GiftBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (TextViewWithImages) bindings[4]
            , (TextViewWithImages) bindings[5]
            , (ImageView) bindings[7]
            , (TextViewWithImages) bindings[2]
            , (TextViewWithImages) bindings[3]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        // Tags are cleared on the six views that are not listed in sViewsWithIds, while the two
        // id-mapped image views keep theirs.
        this.bodyText.setTag(null);
        this.footerText.setTag(null);
        this.headerText.setTag(null);
        this.subHeaderText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwriting a pending 0x1 loses nothing, because 0x2 also passes the 0x3 mask, so
            // the model text is re-read along with the styles.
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
        com.miraria.model.LocGiftBoxData giftBox = this.giftBox;
        java.lang.String giftBoxGetSheader = null;
        java.lang.String giftBoxGetHeader = null;
        java.lang.String giftBoxGetTitle = null;

        // A null giftBox leaves all three strings null, and those nulls are still written to the
        // views below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (giftBox != null) {
                // read giftBox.getHeader()
                giftBoxGetHeader = giftBox.getHeader();
                // read giftBox.getTitle()
                giftBoxGetTitle = giftBox.getTitle();
                // read giftBox.getSheader()
                giftBoxGetSheader = giftBox.getSheader();
            }
        }
        // Bit 0x2 comes only from invalidateAll, so after a plain setGiftBox (flags 0x1) styles
        // are not reapplied. bodyText and footerText are styled here but never given text.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewHelper.applyStyle(this.bodyText, 0);
            ViewHelper.applyStyle(this.footerText, 0);
            ViewHelper.applyStyle(this.headerText, 0);
            ViewHelper.applyStyle(this.subHeaderText, 0);
            ViewHelper.applyStyle(this.titleText, 0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.TextSetter.setText(this.headerText, giftBoxGetHeader);
            BindingAdapters.TextSetter.setText(this.subHeaderText, giftBoxGetSheader);
            BindingAdapters.TextSetter.setText(this.titleText, giftBoxGetTitle);
        }
    }

    @Override
    public void setGiftBox(com.miraria.model.LocGiftBoxData GiftBox) {
        this.giftBox = GiftBox;
        synchronized(this) {
            // ORed in so that a pending 0x2 survives. notifyPropertyChanged then reports the
            // change to property listeners on this binding before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
}
