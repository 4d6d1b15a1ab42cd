/*
 * Holds typed references to the 23 views of the VIP daily bonus layout and tracks whether a rebind
 * is pending. The public constructor calls mapBindings, which walks the inflated tree and fills an
 * array by slot: the root goes to slot 0, and each id listed in sViewsWithIds goes to its slot.
 * The private constructor then casts each slot to its field. The setters and invalidateAll set
 * bits in mDirtyFlags under the object lock and ask the data binding runtime for a rebind, and
 * executeBindings clears the mask. The binding writes to no view, so callers use the view fields
 * directly.
 */
package databinding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import vip.VipBonusData;

/**
 * Binding for the VIP daily bonus screen (activity_vip_daily_bonus).
 */
public class VipDailyBonusBinding extends ViewDataBinding {
    /**
     * Null because mapBindings has no included layouts to resolve for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; a slot here must match the cast at
        // the same index in the private constructor, or construction throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.cardFront, 2);
        sViewsWithIds.put(R.id.cardBack, 3);
        sViewsWithIds.put(R.id.rewardLayoutOne, 4);
        sViewsWithIds.put(R.id.rewardLayoutTwo, 5);
        sViewsWithIds.put(R.id.rewardLayoutThree, 6);
        sViewsWithIds.put(R.id.collectTextOne, 7);
        sViewsWithIds.put(R.id.collectTextTwo, 8);
        sViewsWithIds.put(R.id.collectTextThree, 9);
        sViewsWithIds.put(R.id.collectButton, 10);
        sViewsWithIds.put(R.id.shareCheckBox, 11);
        sViewsWithIds.put(R.id.vipStoreButton, 12);
        sViewsWithIds.put(R.id.flipProgress, 13);
        sViewsWithIds.put(R.id.chipsTarget, 14);
        sViewsWithIds.put(R.id.daysLeftText, 15);
        sViewsWithIds.put(R.id.digitTimerLayout, 16);
        sViewsWithIds.put(R.id.hourTensText, 17);
        sViewsWithIds.put(R.id.hourUnitsText, 18);
        sViewsWithIds.put(R.id.minuteTensText, 19);
        sViewsWithIds.put(R.id.minuteUnitsText, 20);
        sViewsWithIds.put(R.id.secondTensText, 21);
        sViewsWithIds.put(R.id.secondUnitsText, 22);
    }

    public final ConstraintLayout rootLayout;
    public final ImageView closeButton;
    public final ConstraintLayout cardFront;
    public final ConstraintLayout cardBack;
    public final ConstraintLayout rewardLayoutOne;
    public final ConstraintLayout rewardLayoutTwo;
    public final ConstraintLayout rewardLayoutThree;
    public final TextView collectTextOne;
    public final TextView collectTextTwo;
    public final TextView collectTextThree;
    public final FrameLayout collectButton;
    public final CheckBox shareCheckBox;
    public final ImageView vipStoreButton;
    public final ProgressBar flipProgress;
    public final ImageView chipsTarget;
    public final TextView daysLeftText;
    public final LinearLayout digitTimerLayout;
    public final TextView hourTensText;
    public final TextView hourUnitsText;
    public final TextView minuteTensText;
    public final TextView minuteUnitsText;
    public final TextView secondTensText;
    public final TextView secondUnitsText;

    /** Layout variables; no expression reads them yet, so setting one only schedules a rebind. */
    protected VipBonusData bonus;
    protected Object user;

    /**
     * Bit mask of pending work; starting at -1, with all bits set, makes hasPendingBindings true
     * before the first pass.
     */
    private long mDirtyFlags = -1L;

    public VipDailyBonusBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views with ids fill slots 1 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private VipDailyBonusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means the binding observes no observable objects, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.closeButton = (ImageView) bindings[1];
        this.cardFront = (ConstraintLayout) bindings[2];
        this.cardBack = (ConstraintLayout) bindings[3];
        this.rewardLayoutOne = (ConstraintLayout) bindings[4];
        this.rewardLayoutTwo = (ConstraintLayout) bindings[5];
        this.rewardLayoutThree = (ConstraintLayout) bindings[6];
        this.collectTextOne = (TextView) bindings[7];
        this.collectTextTwo = (TextView) bindings[8];
        this.collectTextThree = (TextView) bindings[9];
        this.collectButton = (FrameLayout) bindings[10];
        this.shareCheckBox = (CheckBox) bindings[11];
        this.vipStoreButton = (ImageView) bindings[12];
        this.flipProgress = (ProgressBar) bindings[13];
        this.chipsTarget = (ImageView) bindings[14];
        this.daysLeftText = (TextView) bindings[15];
        this.digitTimerLayout = (LinearLayout) bindings[16];
        this.hourTensText = (TextView) bindings[17];
        this.hourUnitsText = (TextView) bindings[18];
        this.minuteTensText = (TextView) bindings[19];
        this.minuteUnitsText = (TextView) bindings[20];
        this.secondTensText = (TextView) bindings[21];
        this.secondUnitsText = (TextView) bindings[22];
        // Clears the tag the root carried for mapping.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, which lets bind and DataBindingUtil find it from
        // the view.
        setRootTag(root);
        // Marks the binding dirty so that a first pass runs once the runtime schedules it.
        invalidateAll();
    }

    public void setBonus(VipBonusData bonus) {
        this.bonus = bonus;
        synchronized (this) {
            // Both variables share bit 0x1; no expression reads them, so which one changed is
            // never needed.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setUser(Object user) {
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask with 0x2 and drops any 0x1 bit; the outcome is the same, since
            // executeBindings treats every set bit alike.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass runs, and again after any setter or
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so assigning through the generic ViewDataBinding API has no
        // effect here; setBonus and setUser are the only way in.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no binding expressions; a pass only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a parent.
     */
    public static VipDailyBonusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VipDailyBonusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_vip_daily_bonus, root, attachToRoot);
    }

    public static VipDailyBonusBinding bind(View view) {
        // Uses the default binding component; the view must be the root of
        // activity_vip_daily_bonus.
        return (VipDailyBonusBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_vip_daily_bonus);
    }
}
