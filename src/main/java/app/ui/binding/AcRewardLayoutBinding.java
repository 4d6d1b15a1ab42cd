/*
 * Binds a layout whose container row holds twenty included ac_reward_item layouts plus fifteen
 * id-only views, and passes all of them to the PokerTableBinding constructor. The static tables
 * tell mapBindings which slot of a 37-slot array each view lands in; the constructor reads that
 * array, links every included GridBinding to this binding and calls invalidateAll. All state is
 * one long of dirty bits: onFieldChange sets bits 0 to 19 for the twenty included bindings, and
 * invalidateAll sets bit 20. executeBindings clears the bits and runs every included binding, and
 * hasPendingBindings reports work in this binding or any included one.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;
import com.miraria.LayoutResources;

public class AcRewardLayoutBinding extends PokerTableBinding  {

    /**
     * Describes the includes: slot 1 of the binding array is the parent view, and slots 2 to 21
     * receive the twenty included layouts inside it.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots so mapBindings can place views that have ids but no
     * expressions; these fill slots 22 to 36.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // The three arrays line up by position: the k-th include has layout name includes0[k],
        // array slot includes1[k] and layout resource includes2[k], so the first include lands in
        // slot 2 and the last in slot 21.
        String[] includes0 = { "ac_reward_item", "ac_reward_item", "ac_reward_item", "ac_reward_item", 
                "ac_reward_item", "ac_reward_item", "ac_reward_item", "ac_reward_item", 
                "ac_reward_item", "ac_reward_item", "ac_reward_item", "ac_reward_item", 
                "ac_reward_item", "ac_reward_item", "ac_reward_item", "ac_reward_item", 
                "ac_reward_item", "ac_reward_item", "ac_reward_item", "ac_reward_item"};
        int[] includes1 = { 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21};
        int[] includes2 = { R.layout.ac_reward_item, R.layout.ac_reward_item, 
                R.layout.ac_reward_item, R.layout.ac_reward_item, 
                R.layout.ac_reward_item, R.layout.ac_reward_item, 
                R.layout.ac_reward_item, R.layout.ac_reward_item, 
                R.layout.ac_reward_item, R.layout.ac_reward_item, 
                R.layout.ac_reward_item, R.layout.ac_reward_item, 
                R.layout.ac_reward_item, R.layout.ac_reward_item, 
                R.layout.ac_reward_item, R.layout.ac_reward_item, 
                R.layout.ac_reward_item, R.layout.ac_reward_item, 
                R.layout.ac_reward_item, R.layout.ac_reward_item};
        // 37 is the total slot count (root 0, parent 1, includes 2–21, id views 22–36) and must
        // equal the count passed to mapBindings in the public constructor.
        sIncludes =  new ViewDataBinding.IncludedLayouts(37);
        // Index 1 names the view that holds the included layouts; the private constructor reads
        // that same slot and casts it to LinearLayout.
        sIncludes.setIncludes(1, includes0, includes1, includes2);
        sViewsWithIds =  new SparseIntArray();
        // Each slot here must agree with the cast in the private constructor; for example
        // iconImage goes to slot 22, which is read as bindings[22] and cast to AppCompatImageView.
        sViewsWithIds.put(R.id.iconImage, 22);
        sViewsWithIds.put(R.id.titleText, 23);
        sViewsWithIds.put(R.id.bannerImage, 24);
        sViewsWithIds.put(R.id.subtitleText, 25);
        sViewsWithIds.put(R.id.itemScroll, 26);
        sViewsWithIds.put(R.id.contentLayout, 27);
        sViewsWithIds.put(R.id.bottomLayout, 28);
        sViewsWithIds.put(R.id.bottomImage, 29);
        sViewsWithIds.put(R.id.bottomText, 30);
        sViewsWithIds.put(R.id.badgeImage, 31);
        sViewsWithIds.put(R.id.badgeText, 32);
        sViewsWithIds.put(R.id.infoText, 33);
        sViewsWithIds.put(R.id.footerImage, 34);
        sViewsWithIds.put(R.id.footerText, 35);
        sViewsWithIds.put(R.id.noteText, 36);
    }

    /**
     * Bits 0 to 19 (0x1 up to 0x80000) belong to the included bindings and bit 20 (0x100000) to a
     * full invalidate; all access is under synchronized(this). The initial -1 is replaced by
     * 0x100000 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Builds the 37-slot array from the inflated root using the two static tables, then hands it
     * to the private constructor.
     */
    public AcRewardLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * The 20 equals the number of localFieldId cases onFieldChange handles. The included bindings
     * are not passed in slot order: slot 2 comes first, then slots 11 to 20, then 3, 21 and 4 to
     * 10, so any change to this argument list must keep each cast paired with the slot the
     * superclass expects in that position.
     */
    private AcRewardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 20
            , (LinearLayout) bindings[1]
            , (AppCompatTextView) bindings[23]
            , (ConstraintLayout) bindings[27]
            , (AppCompatImageView) bindings[24]
            , (HorizontalScrollView) bindings[26]
            , (AppCompatImageView) bindings[22]
            , (AppCompatImageView) bindings[31]
            , (AppCompatImageView) bindings[34]
            , (AppCompatImageView) bindings[29]
            , (ConstraintLayout) bindings[28]
            , (GridBinding) bindings[2]
            , (GridBinding) bindings[11]
            , (GridBinding) bindings[12]
            , (GridBinding) bindings[13]
            , (GridBinding) bindings[14]
            , (GridBinding) bindings[15]
            , (GridBinding) bindings[16]
            , (GridBinding) bindings[17]
            , (GridBinding) bindings[18]
            , (GridBinding) bindings[19]
            , (GridBinding) bindings[20]
            , (GridBinding) bindings[3]
            , (GridBinding) bindings[21]
            , (GridBinding) bindings[4]
            , (GridBinding) bindings[5]
            , (GridBinding) bindings[6]
            , (GridBinding) bindings[7]
            , (GridBinding) bindings[8]
            , (GridBinding) bindings[9]
            , (GridBinding) bindings[10]
            , (AppCompatTextView) bindings[30]
            , (AppCompatTextView) bindings[25]
            , (AppCompatTextView) bindings[33]
            , (AppCompatTextView) bindings[32]
            , (AppCompatTextView) bindings[35]
            , (AppCompatTextView) bindings[36]
            );
        // Clears the tags that mapBindings read when locating the container row and the root.
        this.tableLayout.setTag(null);
        // Slot 0 is the root view itself; in this class the field is used only to clear its tag.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Registers each included binding as contained in this one, so a seat's own rebind
        // requests are routed through this binding.
        setContainedBinding(seat1);
        setContainedBinding(seat2);
        setContainedBinding(seat3);
        setContainedBinding(seat4);
        setContainedBinding(seat5);
        setContainedBinding(seat6);
        setContainedBinding(seat7);
        setContainedBinding(seat8);
        setContainedBinding(seat9);
        setContainedBinding(seat10);
        setContainedBinding(seat11);
        setContainedBinding(seat12);
        setContainedBinding(seat13);
        setContainedBinding(seat14);
        setContainedBinding(seat15);
        setContainedBinding(seat16);
        setContainedBinding(seat17);
        setContainedBinding(seat18);
        setContainedBinding(seat19);
        setContainedBinding(seat20);
        // setRootTag ties the root view to this binding; invalidateAll comes last so every seat
        // field is already set when it invalidates them.
        setRootTag(root);
        invalidateAll();
    }
    private final ConstraintLayout mRootLayout;

    /**
     * Every included binding is run on every pass, whichever bit caused the pass; each
     * executeBindingsOn call lets that seat apply its own pending changes.
     */
    @Override
    protected void executeBindings() {
        // This binding sets no view values itself, so its bits only decide whether a pass is
        // needed, not what the pass does; clearing them first lets changes made during the pass
        // set bits again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // seat1
        executeBindingsOn(seat1);
        // seat12
        executeBindingsOn(seat12);
        // seat14
        executeBindingsOn(seat14);
        // seat15
        executeBindingsOn(seat15);
        // seat16
        executeBindingsOn(seat16);
        // seat17
        executeBindingsOn(seat17);
        // seat18
        executeBindingsOn(seat18);
        // seat19
        executeBindingsOn(seat19);
        // seat20
        executeBindingsOn(seat20);
        // seat2
        executeBindingsOn(seat2);
        // seat3
        executeBindingsOn(seat3);
        // seat4
        executeBindingsOn(seat4);
        // seat5
        executeBindingsOn(seat5);
        // seat6
        executeBindingsOn(seat6);
        // seat7
        executeBindingsOn(seat7);
        // seat8
        executeBindingsOn(seat8);
        // seat9
        executeBindingsOn(seat9);
        // seat10
        executeBindingsOn(seat10);
        // seat11
        executeBindingsOn(seat11);
        // seat13
        executeBindingsOn(seat13);
    }
    /**
     * Checks its own bits first, then each included binding in turn, returning true at the first
     * with work; it returns false only when this binding and all twenty seats are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (seat1.hasPendingBindings()) {
            return true;
        }
        if (seat12.hasPendingBindings()) {
            return true;
        }
        if (seat14.hasPendingBindings()) {
            return true;
        }
        if (seat15.hasPendingBindings()) {
            return true;
        }
        if (seat16.hasPendingBindings()) {
            return true;
        }
        if (seat17.hasPendingBindings()) {
            return true;
        }
        if (seat18.hasPendingBindings()) {
            return true;
        }
        if (seat19.hasPendingBindings()) {
            return true;
        }
        if (seat20.hasPendingBindings()) {
            return true;
        }
        if (seat2.hasPendingBindings()) {
            return true;
        }
        if (seat3.hasPendingBindings()) {
            return true;
        }
        if (seat4.hasPendingBindings()) {
            return true;
        }
        if (seat5.hasPendingBindings()) {
            return true;
        }
        if (seat6.hasPendingBindings()) {
            return true;
        }
        if (seat7.hasPendingBindings()) {
            return true;
        }
        if (seat8.hasPendingBindings()) {
            return true;
        }
        if (seat9.hasPendingBindings()) {
            return true;
        }
        if (seat10.hasPendingBindings()) {
            return true;
        }
        if (seat11.hasPendingBindings()) {
            return true;
        }
        if (seat13.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Assigns bit 20 instead of OR-ing it, which also drops any pending seat bits; that is
     * harmless because every seat is then invalidated, and a single requestRebind covers the whole
     * tree.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100000L;
        }
        seat1.invalidateAll();
        seat12.invalidateAll();
        seat14.invalidateAll();
        seat15.invalidateAll();
        seat16.invalidateAll();
        seat17.invalidateAll();
        seat18.invalidateAll();
        seat19.invalidateAll();
        seat20.invalidateAll();
        seat2.invalidateAll();
        seat3.invalidateAll();
        seat4.invalidateAll();
        seat5.invalidateAll();
        seat6.invalidateAll();
        seat7.invalidateAll();
        seat8.invalidateAll();
        seat9.invalidateAll();
        seat10.invalidateAll();
        seat11.invalidateAll();
        seat13.invalidateAll();
        requestRebind();
    }
    /**
     * Receives the local id of the included binding that changed; ids 0 to 19 each route to a
     * handler owning one dirty bit (id n sets bit n), and any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemOneChanged((GridBinding) object, fieldId);
            case 1 :
                return onItemTwoChanged((GridBinding) object, fieldId);
            case 2 :
                return onItemThreeChanged((GridBinding) object, fieldId);
            case 3 :
                return onItemFourChanged((GridBinding) object, fieldId);
            case 4 :
                return onItemFiveChanged((GridBinding) object, fieldId);
            case 5 :
                return onItemSixChanged((GridBinding) object, fieldId);
            case 6 :
                return onItemSevenChanged((GridBinding) object, fieldId);
            case 7 :
                return onItemEightChanged((GridBinding) object, fieldId);
            case 8 :
                return onItemNineChanged((GridBinding) object, fieldId);
            case 9 :
                return onItemTenChanged((GridBinding) object, fieldId);
            case 10 :
                return onItemElevenChanged((GridBinding) object, fieldId);
            case 11 :
                return onItemTwelveChanged((GridBinding) object, fieldId);
            case 12 :
                return onItemThirteenChanged((GridBinding) object, fieldId);
            case 13 :
                return onItemFourteenChanged((GridBinding) object, fieldId);
            case 14 :
                return onItemFifteenChanged((GridBinding) object, fieldId);
            case 15 :
                return onItemSixteenChanged((GridBinding) object, fieldId);
            case 16 :
                return onItemSeventeenChanged((GridBinding) object, fieldId);
            case 17 :
                return onItemEighteenChanged((GridBinding) object, fieldId);
            case 18 :
                return onItemNineteenChanged((GridBinding) object, fieldId);
            case 19 :
                return onItemTwentyChanged((GridBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means that every property of the included binding changed
    private boolean onItemOneChanged(GridBinding ItemOne, int fieldId) {
        // Only fieldId 0 returns true, signalling a rebind, and sets bit 0 (0x1); any other field
        // id returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemTwoChanged(GridBinding ItemTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemThreeChanged(GridBinding ItemThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemFourChanged(GridBinding ItemFour, int fieldId) {
        // Worked case: localFieldId 3 with fieldId 0 reaches this method and ORs in 0x8, which is
        // bit 3; with any other fieldId the flags stay as they were and false is returned.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemFiveChanged(GridBinding ItemFive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemSixChanged(GridBinding ItemSix, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemSevenChanged(GridBinding ItemSeven, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemEightChanged(GridBinding ItemEight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemNineChanged(GridBinding ItemNine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemTenChanged(GridBinding ItemTen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemElevenChanged(GridBinding ItemEleven, int fieldId) {
        // localFieldId 10 maps to bit 10, so 0x400 is 1 shifted left by 10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemTwelveChanged(GridBinding ItemTwelve, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemThirteenChanged(GridBinding ItemThirteen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemFourteenChanged(GridBinding ItemFourteen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemFifteenChanged(GridBinding ItemFifteen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemSixteenChanged(GridBinding ItemSixteen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemSeventeenChanged(GridBinding ItemSeventeen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemEighteenChanged(GridBinding ItemEighteen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemNineteenChanged(GridBinding ItemNineteen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemTwentyChanged(GridBinding ItemTwenty, int fieldId) {
        // The last handler: localFieldId 19 sets 0x80000, the highest seat bit, directly below the
        // 0x100000 bit that invalidateAll uses.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
