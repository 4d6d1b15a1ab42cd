/*
 * Data-binding class for the location gift box dialog. The constructor maps the root and eight
 * views with ids into GiftBoxBinding's fields. setGiftBoxData stores the data, sets a dirty bit
 * and schedules a pass. executeBindings then copies the title, header and sheader strings from
 * that data into three text views. Bit 0x1 marks new data and 0x2 a full invalidation; either one
 * makes a pass write the texts.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import binding.GiftBoxBinding;
import com.miraria.model.LocGiftBoxData;

import views.TextViewWithImages;

/**
 * Binding for the table's location gift box dialog: the gift box views, filled from the data set
 * through setGiftBoxData.
 */
public class DialogGiftLocBinding extends GiftBoxBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number must equal the index the private constructor casts for that view.
        sViewsWithIds.put(R.id.giftIcon, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.subtitleText, 3);
        sViewsWithIds.put(R.id.badgeIcon, 4);
        sViewsWithIds.put(R.id.giftContainer, 5);
        sViewsWithIds.put(R.id.amountText, 6);
        sViewsWithIds.put(R.id.valueText, 7);
        sViewsWithIds.put(R.id.timerText, 8);
    }


    /**
     * The constructor's invalidateAll sets this to 0x2, and setGiftBoxData later ors in 0x1.
     */
    private long mDirtyFlags = -1L;

    public DialogGiftLocBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views with ids fill slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogGiftLocBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root ConstraintLayout, is the last super argument rather than the first.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextViewWithImages) bindings[2]
            , (TextViewWithImages) bindings[3]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (TextViewWithImages) bindings[6]
            , (TextViewWithImages) bindings[7]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the box container's plain tag once mapping has read it, before setRootTag
        // attaches this binding to the root.
        this.boxContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, so any pending 0x1 is replaced, but 0x2 alone still passes the 0x3 test in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setGiftBoxData arriving during the
            // pass sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one data object even if setGiftBoxData replaces it
        // meanwhile.
        LocGiftBoxData giftBox = this.giftBoxData;
        // Example: after construction the flags are 0x2, and setGiftBoxData makes them 0x3; 0x3 &
        // 0x3 is non-zero, so the texts are written. With null data the views keep their current
        // text.
        if ((dirtyFlags & 0x3L) != 0 && giftBox != null) {
            BindingAdapters.TextSetter.setText(this.titleText, giftBox.getTitle());
            // The header goes to amountText and sheader to valueText. subtitleText and timerText
            // are not written by this pass.
            BindingAdapters.TextSetter.setText(this.amountText, giftBox.getHeader());
            BindingAdapters.TextSetter.setText(this.valueText, giftBox.getSheader());
        }
    }

    @Override
    public void setGiftBoxData(LocGiftBoxData giftBoxData) {
        // Stored before the bit is set, so the scheduled pass reads the new data.
        this.giftBoxData = giftBoxData;
        synchronized (this) {
            // Or-ed rather than assigned, so a pending 0x2 invalidation is kept.
            mDirtyFlags |= 0x1L;
        }
        // Only schedules the pass; executePendingBindings applies the texts at once if needed.
        super.requestRebind();
    }

    public static DialogGiftLocBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogGiftLocBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil looks up this layout id in the mapper, which builds this class.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_gift_loc, root, attachToRoot);
    }

    public static DialogGiftLocBinding bind(View view) {
        return (DialogGiftLocBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_gift_loc);
    }
}
