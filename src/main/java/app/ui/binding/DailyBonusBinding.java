/*
 * Binds one DailyBonusData object to a seven-day bonus screen. It maps the inflated views, then on
 * each rebind asks DailyBonusHelper for per-day titles, texts, drawables, reward-type matches and
 * current/upcoming flags, and writes them into checkboxes, labels, images and layouts.
 * setDailyBonus stores the data and registers it for change callbacks, and onFieldChange and
 * onChangeData turn those callbacks into dirty bits. invalidateAll marks a full refresh.
 * executeBindings, called by the framework after requestRebind, snapshots and clears the shared
 * dirty word under a lock and updates only the view groups whose bits are set.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.R;
import com.miraria.model.DailyBonusData;

import app.ui.binding.CompoundButtonAdapter;
import app.ui.binding.TextSetter;
import app.ui.binding.ViewAdapter;
import game.ui.helpers.DailyBonusHelper;
import app.ui.binding.ViewHelper;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Extends DailyBonusBinding2, whose constructor receives every typed view reference this class
 * later reads as fields such as checkDay1, label15 or bonusRow1, together with the dailyBonus
 * field that setDailyBonus assigns.
 */
public class DailyBonusBinding extends DailyBonusBinding2 {

    /**
     * There are no included sub-layouts, so mapBindings is given null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots 81 to 110 for views that have an id but no bound
     * expression; the bound views at the lower slots 0 to 80 are located by mapBindings itself,
     * after which the constructor clears their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry pairs a resource id with its slot, and the constructor casts that slot to the
        // view type it expects. Changing a slot here without changing the matching cast there
        // passes the wrong view to the superclass or fails with a ClassCastException.
        sViewsWithIds.put(R.id.topImage, 81);
        sViewsWithIds.put(R.id.titleImage, 82);
        sViewsWithIds.put(R.id.headerLayout, 83);
        sViewsWithIds.put(R.id.leftImage, 84);
        sViewsWithIds.put(R.id.rightImage, 85);
        sViewsWithIds.put(R.id.contentFrame, 86);
        sViewsWithIds.put(R.id.actionImageLeft, 87);
        sViewsWithIds.put(R.id.actionImageRight, 88);
        sViewsWithIds.put(R.id.daysContainer, 89);
        sViewsWithIds.put(R.id.dayIcon1, 90);
        sViewsWithIds.put(R.id.dayIconFrame1, 91);
        sViewsWithIds.put(R.id.dayIcon2, 92);
        sViewsWithIds.put(R.id.dayIconFrame2, 93);
        sViewsWithIds.put(R.id.dayIcon3, 94);
        sViewsWithIds.put(R.id.dayIconFrame3, 95);
        sViewsWithIds.put(R.id.dayIcon4, 96);
        sViewsWithIds.put(R.id.dayIconFrame4, 97);
        sViewsWithIds.put(R.id.dayIcon5, 98);
        sViewsWithIds.put(R.id.dayIconFrame5, 99);
        sViewsWithIds.put(R.id.dayIcon6, 100);
        sViewsWithIds.put(R.id.dayIconFrame6, 101);
        sViewsWithIds.put(R.id.dayIcon7, 102);
        sViewsWithIds.put(R.id.dayIconFrame7, 103);
        sViewsWithIds.put(R.id.rewardGlow, 104);
        sViewsWithIds.put(R.id.rewardShine, 105);
        sViewsWithIds.put(R.id.cornerImageLeft, 106);
        sViewsWithIds.put(R.id.cornerImageRight, 107);
        sViewsWithIds.put(R.id.rewardGroup, 108);
        sViewsWithIds.put(R.id.rewardImage, 109);
        sViewsWithIds.put(R.id.konfettiView, 110);
    }

    /**
     * Pending-change bits: 1 means the dailyBonus reference changed or field id 0 was reported, 2
     * means field id 11 was reported, 4 means a full refresh from invalidateAll. It starts at -1
     * (all bits set), but the constructor's invalidateAll call replaces it with 4 before any bind
     * runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second dirty word. This class only zeroes it and reads it in hasPendingBindings, so after
     * construction it stays 0.
     */
    private long mDirtyFlagsExtra = -1L;

    /**
     * Public entry point: mapBindings walks the view tree and returns a 111-entry array, slots 0
     * to 110, which the private constructor unpacks by index.
     */
    public DailyBonusBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 111, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 1 as the count of observable local fields, matching the single registration slot 0
     * used by setDailyBonus and checked in onFieldChange. Each cast must match the type of the
     * view that lands in that slot.
     */
    private DailyBonusBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1,
            (FrameLayout) bindings[86],
            (Group) bindings[108],
            (ImageView) bindings[109],
            (CheckBox) bindings[6],
            (CheckBox) bindings[16],
            (CheckBox) bindings[26],
            (CheckBox) bindings[36],
            (CheckBox) bindings[46],
            (CheckBox) bindings[56],
            (CheckBox) bindings[66],
            (LinearLayout) bindings[10],
            (LinearLayout) bindings[20],
            (LinearLayout) bindings[30],
            (LinearLayout) bindings[40],
            (LinearLayout) bindings[50],
            (LinearLayout) bindings[60],
            (LinearLayout) bindings[70],
            (LinearLayout) bindings[13],
            (LinearLayout) bindings[23],
            (LinearLayout) bindings[33],
            (LinearLayout) bindings[43],
            (LinearLayout) bindings[53],
            (LinearLayout) bindings[63],
            (LinearLayout) bindings[73],
            (ConstraintLayout) bindings[5],
            (ConstraintLayout) bindings[15],
            (ConstraintLayout) bindings[25],
            (ConstraintLayout) bindings[35],
            (ConstraintLayout) bindings[45],
            (ConstraintLayout) bindings[55],
            (ConstraintLayout) bindings[65],
            (LinearLayout) bindings[89],
            (ImageView) bindings[90],
            (ImageView) bindings[92],
            (ImageView) bindings[94],
            (ImageView) bindings[96],
            (ImageView) bindings[98],
            (ImageView) bindings[100],
            (ImageView) bindings[102],
            (ImageView) bindings[91],
            (ImageView) bindings[93],
            (ImageView) bindings[95],
            (ImageView) bindings[97],
            (ImageView) bindings[99],
            (ImageView) bindings[101],
            (ImageView) bindings[103],
            (ImageView) bindings[84],
            (ImageView) bindings[106],
            (ImageView) bindings[85],
            (ImageView) bindings[107],
            (ImageView) bindings[9],
            (ImageView) bindings[19],
            (ImageView) bindings[29],
            (ImageView) bindings[39],
            (ImageView) bindings[49],
            (ImageView) bindings[59],
            (ImageView) bindings[69],
            (ImageView) bindings[76],
            (ImageView) bindings[7],
            (ImageView) bindings[17],
            (ImageView) bindings[27],
            (ImageView) bindings[37],
            (ImageView) bindings[47],
            (ImageView) bindings[57],
            (ImageView) bindings[67],
            (ImageView) bindings[105],
            (ImageView) bindings[82],
            (ConstraintLayout) bindings[0],
            (ImageView) bindings[104],
            (ImageView) bindings[81],
            (TextView) bindings[11],
            (TextView) bindings[21],
            (TextView) bindings[31],
            (TextView) bindings[41],
            (TextView) bindings[51],
            (TextView) bindings[61],
            (TextView) bindings[71],
            (TextView) bindings[14],
            (TextView) bindings[24],
            (TextView) bindings[34],
            (TextView) bindings[44],
            (TextView) bindings[54],
            (TextView) bindings[64],
            (TextView) bindings[74],
            (TextView) bindings[8],
            (TextView) bindings[18],
            (TextView) bindings[28],
            (TextView) bindings[38],
            (TextView) bindings[48],
            (TextView) bindings[58],
            (TextView) bindings[68],
            (TextView) bindings[12],
            (TextView) bindings[22],
            (TextView) bindings[32],
            (TextView) bindings[42],
            (TextView) bindings[52],
            (TextView) bindings[62],
            (TextView) bindings[72],
            (TextView) bindings[2],
            (TextView) bindings[78],
            (TextView) bindings[4],
            (TextView) bindings[80],
            (LinearLayout) bindings[1],
            (LinearLayout) bindings[77],
            (LinearLayout) bindings[3],
            (LinearLayout) bindings[79],
            (ImageView) bindings[87],
            (RelativeLayout) bindings[83],
            (ImageView) bindings[88],
            (TextView) bindings[75],
            (KonfettiView) bindings[110]);
        // Each bound view has its tag cleared once it has been mapped. The id-only views from the
        // static map are not touched here.
        this.checkDay1.setTag(null);
        this.checkDay2.setTag(null);
        this.checkDay3.setTag(null);
        this.checkDay4.setTag(null);
        this.checkDay5.setTag(null);
        this.checkDay6.setTag(null);
        this.checkDay7.setTag(null);
        this.dayLayout1.setTag(null);
        this.dayLayout2.setTag(null);
        this.dayLayout3.setTag(null);
        this.dayLayout4.setTag(null);
        this.dayLayout5.setTag(null);
        this.dayLayout6.setTag(null);
        this.dayLayout7.setTag(null);
        this.dayLayout8.setTag(null);
        this.dayLayout9.setTag(null);
        this.dayLayout10.setTag(null);
        this.dayLayout11.setTag(null);
        this.dayLayout12.setTag(null);
        this.dayLayout13.setTag(null);
        this.contentLayout1.setTag(null);
        this.contentLayout2.setTag(null);
        this.contentLayout3.setTag(null);
        this.contentLayout4.setTag(null);
        this.contentLayout5.setTag(null);
        this.contentLayout6.setTag(null);
        this.contentLayout7.setTag(null);
        this.footerLayout.setTag(null);
        this.coinImage19.setTag(null);
        this.coinImage20.setTag(null);
        this.coinImage21.setTag(null);
        this.coinImage22.setTag(null);
        this.coinImage23.setTag(null);
        this.coinImage24.setTag(null);
        this.coinImage25.setTag(null);
        this.coinImage26.setTag(null);
        this.coinImage27.setTag(null);
        this.coinImage28.setTag(null);
        this.coinImage29.setTag(null);
        this.coinImage30.setTag(null);
        this.coinImage31.setTag(null);
        this.coinImage32.setTag(null);
        this.coinImage33.setTag(null);
        this.cardLayout.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.label4.setTag(null);
        this.label5.setTag(null);
        this.label6.setTag(null);
        this.label7.setTag(null);
        this.label8.setTag(null);
        this.label9.setTag(null);
        this.label10.setTag(null);
        this.label11.setTag(null);
        this.label12.setTag(null);
        this.label13.setTag(null);
        this.label14.setTag(null);
        this.label15.setTag(null);
        this.label16.setTag(null);
        this.label17.setTag(null);
        this.label18.setTag(null);
        this.label19.setTag(null);
        this.label20.setTag(null);
        this.label21.setTag(null);
        this.label22.setTag(null);
        this.label23.setTag(null);
        this.label24.setTag(null);
        this.label25.setTag(null);
        this.label26.setTag(null);
        this.label27.setTag(null);
        this.label28.setTag(null);
        this.label29.setTag(null);
        this.label30.setTag(null);
        this.label31.setTag(null);
        this.label32.setTag(null);
        this.bonusRow1.setTag(null);
        this.bonusRow2.setTag(null);
        this.bonusRow3.setTag(null);
        this.bonusRow4.setTag(null);
        this.titleText.setTag(null);
        // setRootTag ties this binding to the root view so it can be looked up from that view.
        // invalidateAll then sets bit 4 and requests the first bind, so every view group is filled
        // on the first pass.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Turns a change callback from dailyBonus into a dirty bit. Field id 0 sets bit 1, which
     * recomputes and rewrites every per-day value. Field id 11 sets bit 2, which only refreshes
     * the current-day texts and the four bonus rows. The lock pairs with the one in
     * executeBindings, so a bit set while a bind is running is kept for the next pass.
     */
    private boolean onChangeData(DailyBonusData data, int index) {
        if (index == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        if (index == 11) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        // Any other field id returns false, telling the framework no rebind is needed, so changes
        // to those fields of the data leave the views as they are.
        return false;
    }

    /**
     * Works in two phases: first it computes values for the groups the pending bits touch, then it
     * writes them to views in three guarded blocks. Mask 5 (bit 1 or 4) covers the per-day views,
     * mask 4 the one-off styling, and mask 7 the current-day texts and bonus rows. A pass with bit
     * 2 alone therefore touches only the last block.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags inside the lock means a setter or callback that fires
        // while views are being updated sets fresh bits and schedules another pass, instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            this.mDirtyFlagsExtra = 0L;
        }
        // Read once into a local, so the whole pass uses one object even if setDailyBonus replaces
        // the field in the meantime.
        DailyBonusData dailyBonus = this.dailyBonus;
        // Locals for all seven days; the numeric suffix 0 to 6 is the day index passed to the
        // helper. Each must be assigned on every path before the write blocks, because only
        // dayCoinsText5 has an initializer.
        String dayCoinsText5 = null;
        int dayChipsVisibility;
        int dayCoinsAnimatingVisibility;
        int dayCoinsVisibility;
        boolean current5;
        int chipsVisibility3;
        int dayChipsAnimatingVisibility;
        String chipsLabel3;
        Drawable currentDayIcon6;
        String chipsLabel0;
        String dayTitle3;
        Drawable currentDayIcon2;
        boolean upcoming4;
        String dayCoinsText6;
        boolean upcoming5;
        String chipsLabel1;
        String dayCoinsText2;
        boolean upcoming0;
        Drawable currentDayIcon3;
        String dayTitle2;
        String chipsLabel2;
        String dayCoinsText1;
        int coinsVisibility5;
        String chipsLabel6;
        int currentVisibility2;
        boolean current6;
        Drawable currentDayIcon0;
        String dayCoinsText3;
        boolean upcoming3;
        int bundleVisibility1;
        String dayCoinsText0;
        Drawable currentDayIcon4;
        int bundleVisibility6;
        Drawable dayDrawable1;
        String dayTitle1;
        String dayTitle5;
        Drawable dayDrawable5;
        int chipsVisibility1;
        String chipsLabel5;
        int coinsVisibility4;
        int chipsVisibility2;
        Drawable currentDayIcon1;
        int bundleVisibility3;
        int chipsVisibility0;
        String dayCoinsText4;
        int coinsVisibility0;
        Drawable currentDayIcon5;
        String dayTitle0;
        int chipsVisibility6;
        int coinsVisibility2;
        boolean upcoming2;
        int coinsVisibility1;
        int bundleVisibility4;
        int bundleVisibility5;
        String dayTitle4;
        String chipsLabel4;
        int chipsVisibility4;
        int chipsVisibility5;
        float alpha6;
        boolean current4;
        boolean upcoming6;
        String dayTitle6;
        int currentVisibility5;
        float alpha4;
        int currentVisibility1;
        int currentVisibility0;
        int coinsVisibility3;
        int coinsVisibility6;
        int currentVisibility4;
        int bundleVisibility0;
        float alpha1;
        int bundleVisibility2;
        Drawable dayDrawable4;
        boolean current2;
        Drawable dayDrawable3;
        Drawable dayDrawable0;
        Drawable dayDrawable6;
        boolean current1;
        Drawable dayDrawable2;
        boolean current0;
        float alpha0;
        int currentVisibility6;
        int currentVisibility3;
        boolean upcoming1;
        float alpha2;
        Drawable currentDayDrawable;
        boolean current3;
        float alpha5;
        float alpha3;
        String currentChipsText;
        String currentCoinsText;
        // Bit 1, 2 or 4 means something must be recomputed. If none is set, every local takes a
        // default and all view writes below are skipped, because each write block needs one of
        // these same bits.
        if ((dirtyFlags & 7L) != 0L) {
            // Nonzero for bit 1 and also for the full-refresh bit 4, so a first bind with no data
            // still runs the per-day helper calls.
            long dataChanged = dirtyFlags & 5L;
            // 8 is View.GONE and 0 is View.VISIBLE, the only two visibility values used in this
            // method.
            int gone = 8;
            if (dataChanged != 0L) {
                // Every helper call gets the root view's context, the same dailyBonus (which may
                // be null), and a day index from 0 to 6. Each result goes into its own local and
                // reaches a view only after all of them are computed.
                dayCoinsText5 = DailyBonusHelper.getDayCoinsText(getRoot().getContext(), dailyBonus, 5);
                dayTitle6 = DailyBonusHelper.getDayTitle(getRoot().getContext(), dailyBonus, 6);
                // The current-day drawable takes no day index; it is used only as the background
                // of coinImage26.
                currentDayDrawable = DailyBonusHelper.getCurrentDayDrawable(getRoot().getContext(), dailyBonus);
                // matchesBonus is asked for each day and each of three reward types: Chips, Coins
                // and Bundle. Each answer later becomes the visibility of that day's matching
                // view. For example, matchesBonus for day 3 and Chips returning true gives
                // chipsVisibility3 = 0, so dayLayout4 is shown.
                boolean bundle0 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 0, "Bundle");
                boolean coins6 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 6, "Coins");
                // isDayUpcoming feeds both the checkbox enabled state and the row alpha.
                // isCurrentDay feeds the checkbox checked state and the visibility of the day's
                // highlight image.
                upcoming1 = DailyBonusHelper.isDayUpcoming(getRoot().getContext(), dailyBonus, 1);
                currentDayIcon2 = DailyBonusHelper.getCurrentDayIcon(getRoot().getContext(), dailyBonus, 2);
                // getDayChipsLabel and getDayCoinsText produce the per-day strings for label1 to
                // label14. getDayTitle and getCurrentDayIcon produce the text and background for
                // label15 to label21.
                chipsLabel0 = DailyBonusHelper.getDayChipsLabel(getRoot().getContext(), dailyBonus, 0);
                boolean chips3 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 3, "Chips");
                current2 = DailyBonusHelper.isCurrentDay(getRoot().getContext(), dailyBonus, 2);
                // getDayDrawable gives the background of coinImage19 to coinImage25, indexed by
                // day.
                dayDrawable0 = DailyBonusHelper.getDayDrawable(getRoot().getContext(), dailyBonus, 0);
                boolean coins3 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 3, "Coins");
                dayDrawable3 = DailyBonusHelper.getDayDrawable(getRoot().getContext(), dailyBonus, 3);
                chipsLabel3 = DailyBonusHelper.getDayChipsLabel(getRoot().getContext(), dailyBonus, 3);
                current5 = DailyBonusHelper.isCurrentDay(getRoot().getContext(), dailyBonus, 5);
                currentDayIcon6 = DailyBonusHelper.getCurrentDayIcon(getRoot().getContext(), dailyBonus, 6);
                boolean bundle2 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 2, "Bundle");
                dayTitle3 = DailyBonusHelper.getDayTitle(getRoot().getContext(), dailyBonus, 3);
                upcoming5 = DailyBonusHelper.isDayUpcoming(getRoot().getContext(), dailyBonus, 5);
                upcoming4 = DailyBonusHelper.isDayUpcoming(getRoot().getContext(), dailyBonus, 4);
                dayCoinsText6 = DailyBonusHelper.getDayCoinsText(getRoot().getContext(), dailyBonus, 6);
                dayDrawable6 = DailyBonusHelper.getDayDrawable(getRoot().getContext(), dailyBonus, 6);
                boolean coins5 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 5, "Coins");
                current1 = DailyBonusHelper.isCurrentDay(getRoot().getContext(), dailyBonus, 1);
                dayCoinsText2 = DailyBonusHelper.getDayCoinsText(getRoot().getContext(), dailyBonus, 2);
                chipsLabel1 = DailyBonusHelper.getDayChipsLabel(getRoot().getContext(), dailyBonus, 1);
                upcoming0 = DailyBonusHelper.isDayUpcoming(getRoot().getContext(), dailyBonus, 0);
                currentDayIcon3 = DailyBonusHelper.getCurrentDayIcon(getRoot().getContext(), dailyBonus, 3);
                dayDrawable2 = DailyBonusHelper.getDayDrawable(getRoot().getContext(), dailyBonus, 2);
                chipsLabel2 = DailyBonusHelper.getDayChipsLabel(getRoot().getContext(), dailyBonus, 2);
                dayCoinsText1 = DailyBonusHelper.getDayCoinsText(getRoot().getContext(), dailyBonus, 1);
                boolean chips0 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 0, "Chips");
                dayTitle2 = DailyBonusHelper.getDayTitle(getRoot().getContext(), dailyBonus, 2);
                chipsLabel6 = DailyBonusHelper.getDayChipsLabel(getRoot().getContext(), dailyBonus, 6);
                current6 = DailyBonusHelper.isCurrentDay(getRoot().getContext(), dailyBonus, 6);
                current0 = DailyBonusHelper.isCurrentDay(getRoot().getContext(), dailyBonus, 0);
                currentDayIcon0 = DailyBonusHelper.getCurrentDayIcon(getRoot().getContext(), dailyBonus, 0);
                upcoming3 = DailyBonusHelper.isDayUpcoming(getRoot().getContext(), dailyBonus, 3);
                boolean bundle1 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 1, "Bundle");
                dayCoinsText3 = DailyBonusHelper.getDayCoinsText(getRoot().getContext(), dailyBonus, 3);
                boolean bundle6 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 6, "Bundle");
                dayCoinsText0 = DailyBonusHelper.getDayCoinsText(getRoot().getContext(), dailyBonus, 0);
                currentDayIcon4 = DailyBonusHelper.getCurrentDayIcon(getRoot().getContext(), dailyBonus, 4);
                current3 = DailyBonusHelper.isCurrentDay(getRoot().getContext(), dailyBonus, 3);
                dayDrawable1 = DailyBonusHelper.getDayDrawable(getRoot().getContext(), dailyBonus, 1);
                boolean chips1 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 1, "Chips");
                dayTitle1 = DailyBonusHelper.getDayTitle(getRoot().getContext(), dailyBonus, 1);
                dayDrawable5 = DailyBonusHelper.getDayDrawable(getRoot().getContext(), dailyBonus, 5);
                boolean coins4 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 4, "Coins");
                chipsLabel5 = DailyBonusHelper.getDayChipsLabel(getRoot().getContext(), dailyBonus, 5);
                boolean chips2 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 2, "Chips");
                dayTitle5 = DailyBonusHelper.getDayTitle(getRoot().getContext(), dailyBonus, 5);
                boolean bundle3 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 3, "Bundle");
                currentDayIcon1 = DailyBonusHelper.getCurrentDayIcon(getRoot().getContext(), dailyBonus, 1);
                boolean coins0 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 0, "Coins");
                upcoming2 = DailyBonusHelper.isDayUpcoming(getRoot().getContext(), dailyBonus, 2);
                dayCoinsText4 = DailyBonusHelper.getDayCoinsText(getRoot().getContext(), dailyBonus, 4);
                boolean chips6 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 6, "Chips");
                currentDayIcon5 = DailyBonusHelper.getCurrentDayIcon(getRoot().getContext(), dailyBonus, 5);
                dayTitle0 = DailyBonusHelper.getDayTitle(getRoot().getContext(), dailyBonus, 0);
                boolean coins2 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 2, "Coins");
                boolean coins1 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 1, "Coins");
                current4 = DailyBonusHelper.isCurrentDay(getRoot().getContext(), dailyBonus, 4);
                boolean bundle4 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 4, "Bundle");
                boolean chips4 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 4, "Chips");
                upcoming6 = DailyBonusHelper.isDayUpcoming(getRoot().getContext(), dailyBonus, 6);
                chipsLabel4 = DailyBonusHelper.getDayChipsLabel(getRoot().getContext(), dailyBonus, 4);
                boolean chips5 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 5, "Chips");
                boolean bundle5 = DailyBonusHelper.matchesBonus(getRoot().getContext(), dailyBonus, 5, "Bundle");
                dayTitle4 = DailyBonusHelper.getDayTitle(getRoot().getContext(), dailyBonus, 4);
                dayDrawable4 = DailyBonusHelper.getDayDrawable(getRoot().getContext(), dailyBonus, 4);
                // Each of these steps ORs one of two bits into the local copy of the flags, chosen
                // by the boolean just computed; bundle0 true adds 65536 and false adds 32768. The
                // field was already cleared, so these bits exist only within this call, and the
                // write blocks below test just the low masks 4, 5 and 7.
                if (dataChanged != 0L) {
                    dirtyFlags |= bundle0 ? 65536L : 32768L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= coins6 ? 256L : 128L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= upcoming1 ? 4611686018427387904L : 2305843009213693952L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= chips3 ? 1073741824L : 536870912L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= current2 ? 1125899906842624L : 562949953421312L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= coins3 ? 1024L : 512L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= current5 ? 1048576L : 524288L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= bundle2 ? 16777216L : 8388608L;
                }
                // For upcoming5 only the false outcome adds a bit, the sign bit
                // 0x8000000000000000.
                if ((dirtyFlags & 5L) != 0L && !upcoming5) {
                    dirtyFlags |= 0x8000000000000000L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= coins5 ? 16384L : 8192L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= current1 ? 274877906944L : 137438953472L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= current0 ? 67108864L : 33554432L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= upcoming3 ? 16L : 8L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= bundle1 ? 1152921504606846976L : 576460752303423488L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= current3 ? 4398046511104L : 2199023255552L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= chips1 ? 4194304L : 2097152L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= coins4 ? 64L : 32L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= chips2 ? 268435456L : 134217728L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= bundle3 ? 281474976710656L : 140737488355328L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= coins0 ? 18014398509481984L : 9007199254740992L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= upcoming2 ? 1099511627776L : 549755813888L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= chips6 ? 68719476736L : 34359738368L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= coins2 ? 17592186044416L : 8796093022208L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= coins1 ? 70368744177664L : 35184372088832L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= current4 ? 262144L : 131072L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= bundle4 ? 72057594037927936L : 36028797018963968L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= chips4 ? 4294967296L : 2147483648L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= upcoming6 ? 4503599627370496L : 2251799813685248L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= chips5 ? 17179869184L : 8589934592L;
                }
                // Maps each flag to a visibility: true gives 0 (VISIBLE) and false gives 8 (GONE).
                // For example, coinsVisibility6 is 0 only if matchesBonus for day 6 and Coins
                // returned true, and it is applied to contentLayout1.
                bundleVisibility0 = bundle0 ? 0 : 8;
                coinsVisibility6 = coins6 ? 0 : 8;
                // Upcoming days are drawn at full opacity and the others are dimmed. upcoming1
                // true gives 1.0 and false gives 0.6, each passed through
                // DailyBonusHelper.toFloat, and the result is applied to contentLayout3.
                alpha1 = upcoming1 ? DailyBonusHelper.toFloat(1.0) : DailyBonusHelper.toFloat(0.6);
                chipsVisibility3 = chips3 ? 0 : 8;
                currentVisibility2 = current2 ? 0 : 8;
                coinsVisibility3 = coins3 ? 0 : 8;
                currentVisibility5 = current5 ? 0 : 8;
                bundleVisibility2 = bundle2 ? 0 : 8;
                alpha5 = upcoming5 ? DailyBonusHelper.toFloat(1.0) : DailyBonusHelper.toFloat(0.6);
                alpha4 = upcoming4 ? DailyBonusHelper.toFloat(1.0) : DailyBonusHelper.toFloat(0.6);
                coinsVisibility5 = coins5 ? 0 : 8;
                currentVisibility1 = current1 ? 0 : 8;
                alpha0 = upcoming0 ? DailyBonusHelper.toFloat(1.0) : DailyBonusHelper.toFloat(0.6);
                chipsVisibility0 = chips0 ? 0 : 8;
                currentVisibility6 = current6 ? 0 : 8;
                currentVisibility0 = current0 ? 0 : 8;
                alpha3 = upcoming3 ? DailyBonusHelper.toFloat(1.0) : DailyBonusHelper.toFloat(0.6);
                bundleVisibility1 = bundle1 ? 0 : 8;
                bundleVisibility6 = bundle6 ? 0 : 8;
                currentVisibility3 = current3 ? 0 : 8;
                chipsVisibility1 = chips1 ? 0 : 8;
                coinsVisibility4 = coins4 ? 0 : 8;
                chipsVisibility2 = chips2 ? 0 : 8;
                bundleVisibility3 = bundle3 ? 0 : 8;
                coinsVisibility0 = coins0 ? 0 : 8;
                alpha2 = upcoming2 ? DailyBonusHelper.toFloat(1.0) : DailyBonusHelper.toFloat(0.6);
                chipsVisibility6 = chips6 ? 0 : 8;
                coinsVisibility2 = coins2 ? 0 : 8;
                coinsVisibility1 = coins1 ? 0 : 8;
                currentVisibility4 = current4 ? 0 : 8;
                bundleVisibility4 = bundle4 ? 0 : 8;
                chipsVisibility4 = chips4 ? 0 : 8;
                alpha6 = upcoming6 ? DailyBonusHelper.toFloat(1.0) : DailyBonusHelper.toFloat(0.6);
                chipsVisibility5 = chips5 ? 0 : 8;
                bundleVisibility5 = bundle5 ? 0 : 8;
            } else {
                dayTitle6 = null;
                dayDrawable4 = null;
                currentDayDrawable = null;
                dayDrawable3 = null;
                chipsLabel3 = null;
                dayDrawable0 = null;
                currentDayIcon6 = null;
                chipsLabel0 = null;
                dayTitle3 = null;
                currentDayIcon2 = null;
                dayCoinsText6 = null;
                dayDrawable6 = null;
                chipsLabel1 = null;
                dayCoinsText2 = null;
                currentDayIcon3 = null;
                dayDrawable2 = null;
                dayTitle2 = null;
                chipsLabel2 = null;
                dayCoinsText1 = null;
                chipsLabel6 = null;
                currentDayIcon0 = null;
                dayCoinsText3 = null;
                dayCoinsText0 = null;
                currentDayIcon4 = null;
                dayDrawable1 = null;
                dayTitle1 = null;
                dayTitle5 = null;
                dayDrawable5 = null;
                chipsLabel5 = null;
                currentDayIcon1 = null;
                dayCoinsText4 = null;
                currentDayIcon5 = null;
                dayTitle0 = null;
                dayTitle4 = null;
                chipsLabel4 = null;
                // Here 0 would mean VISIBLE and an alpha of 0.0F would mean fully transparent.
                // That is why these defaults must stay out of the views, which the bit 1 or 4
                // guard on the per-day writes ensures.
                coinsVisibility6 = 0;
                coinsVisibility3 = 0;
                bundleVisibility0 = 0;
                alpha1 = 0.0F;
                alpha3 = 0.0F;
                upcoming1 = false;
                bundleVisibility2 = 0;
                current5 = false;
                current2 = false;
                chipsVisibility3 = 0;
                alpha2 = 0.0F;
                upcoming4 = false;
                upcoming5 = false;
                current1 = false;
                upcoming0 = false;
                coinsVisibility5 = 0;
                currentVisibility2 = 0;
                current6 = false;
                upcoming3 = false;
                current0 = false;
                bundleVisibility1 = 0;
                bundleVisibility6 = 0;
                current3 = false;
                chipsVisibility1 = 0;
                coinsVisibility4 = 0;
                chipsVisibility2 = 0;
                bundleVisibility3 = 0;
                chipsVisibility0 = 0;
                coinsVisibility0 = 0;
                chipsVisibility6 = 0;
                coinsVisibility2 = 0;
                upcoming2 = false;
                coinsVisibility1 = 0;
                bundleVisibility4 = 0;
                bundleVisibility5 = 0;
                chipsVisibility4 = 0;
                chipsVisibility5 = 0;
                alpha6 = 0.0F;
                current4 = false;
                upcoming6 = false;
                currentVisibility5 = 0;
                alpha5 = 0.0F;
                alpha4 = 0.0F;
                currentVisibility1 = 0;
                alpha0 = 0.0F;
                currentVisibility6 = 0;
                currentVisibility0 = 0;
                currentVisibility3 = 0;
                currentVisibility4 = 0;
            }
            // The current day index comes from the data, or is 0 when dailyBonus is null. It is
            // computed for bits 1, 2 and 4 alike, so a field 11 change refreshes these values
            // without touching the per-day list.
            int day;
            if (dailyBonus != null) {
                day = dailyBonus.getDay();
            } else {
                day = 0;
            }
            // For the current day only, this gathers whether its reward is chips or coins, whether
            // each type is animating, and the chips and coins texts shown in the four reward
            // labels.
            boolean dayChipsMatch = DailyBonusHelper.matchesBonusOfDay(getRoot().getContext(), dailyBonus, day, "Chips");
            boolean dayCoinsAnimating = DailyBonusHelper.isDayAnimating(getRoot().getContext(), dailyBonus, day, "Coins");
            boolean dayCoinsMatch = DailyBonusHelper.matchesBonusOfDay(getRoot().getContext(), dailyBonus, day, "Coins");
            currentCoinsText = DailyBonusHelper.getCoinsText(getRoot().getContext(), dailyBonus, day);
            boolean dayChipsAnimating = DailyBonusHelper.isDayAnimating(getRoot().getContext(), dailyBonus, day, "Chips");
            currentChipsText = DailyBonusHelper.getChipsText(getRoot().getContext(), dailyBonus, day);
            // Records the outcome in the local flags in the same way as above. The test here is
            // mask 7 because this block also runs for bit 2 alone.
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= dayCoinsAnimating ? 288230376151711744L : 144115188075855872L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= dayCoinsMatch ? 4096L : 2048L;
            }
            // Four independent visibilities for bonusRow1 to bonusRow4. gone holds 8, so the last
            // line makes the same 0-or-8 choice as the other three.
            dayChipsVisibility = dayChipsMatch ? 0 : 8;
            dayCoinsAnimatingVisibility = dayCoinsAnimating ? 0 : 8;
            dayCoinsVisibility = dayCoinsMatch ? 0 : 8;
            dayChipsAnimatingVisibility = dayChipsAnimating ? 0 : gone;
        } else {
            currentDayDrawable = null;
            dayDrawable6 = null;
            dayDrawable5 = null;
            dayDrawable4 = null;
            dayDrawable3 = null;
            dayDrawable2 = null;
            dayDrawable1 = null;
            dayDrawable0 = null;
            chipsLabel0 = null;
            chipsLabel1 = null;
            chipsLabel2 = null;
            chipsLabel3 = null;
            chipsLabel4 = null;
            chipsLabel5 = null;
            chipsLabel6 = null;
            dayCoinsText0 = null;
            dayCoinsText1 = null;
            dayCoinsText2 = null;
            dayCoinsText3 = null;
            dayCoinsText4 = null;
            dayCoinsText5 = null;
            dayCoinsText6 = null;
            currentDayIcon0 = null;
            dayTitle0 = null;
            currentDayIcon1 = null;
            dayTitle1 = null;
            currentDayIcon2 = null;
            dayTitle2 = null;
            currentDayIcon3 = null;
            dayTitle3 = null;
            currentDayIcon4 = null;
            dayTitle4 = null;
            currentDayIcon5 = null;
            dayTitle5 = null;
            currentDayIcon6 = null;
            dayTitle6 = null;
            currentChipsText = null;
            currentCoinsText = null;
            current2 = false;
            upcoming5 = false;
            current5 = false;
            upcoming4 = false;
            current4 = false;
            upcoming3 = false;
            current6 = false;
            current3 = false;
            upcoming1 = false;
            current1 = false;
            upcoming0 = false;
            current0 = false;
            upcoming2 = false;
            alpha6 = 0.0F;
            alpha5 = 0.0F;
            alpha4 = 0.0F;
            alpha3 = 0.0F;
            alpha2 = 0.0F;
            alpha1 = 0.0F;
            alpha0 = 0.0F;
            bundleVisibility5 = 0;
            bundleVisibility4 = 0;
            bundleVisibility3 = 0;
            bundleVisibility2 = 0;
            bundleVisibility1 = 0;
            bundleVisibility0 = 0;
            currentVisibility6 = 0;
            currentVisibility5 = 0;
            currentVisibility4 = 0;
            currentVisibility3 = 0;
            currentVisibility2 = 0;
            currentVisibility1 = 0;
            bundleVisibility6 = 0;
            dayChipsVisibility = 0;
            dayChipsAnimatingVisibility = 0;
            dayCoinsVisibility = 0;
            dayCoinsAnimatingVisibility = 0;
            upcoming6 = false;
            chipsVisibility0 = 0;
            chipsVisibility1 = 0;
            chipsVisibility2 = 0;
            chipsVisibility3 = 0;
            chipsVisibility4 = 0;
            chipsVisibility5 = 0;
            chipsVisibility6 = 0;
            coinsVisibility0 = 0;
            coinsVisibility1 = 0;
            coinsVisibility2 = 0;
            coinsVisibility3 = 0;
            coinsVisibility4 = 0;
            coinsVisibility5 = 0;
            coinsVisibility6 = 0;
            currentVisibility0 = 0;
        }
        // Per-day write block, run for bit 1 or 4. Day i (0 to 6) drives checkDay(i+1): checked
        // when it is the current day, enabled when it is upcoming. Chips visibility for days 0 to
        // 6 goes to dayLayout1 to dayLayout7, coins for days 0 to 5 to dayLayout8 to dayLayout13,
        // and day 6 coins to contentLayout1.
        if ((dirtyFlags & 5L) != 0L) {
            CompoundButtonAdapter.setChecked(this.checkDay1, current0);
            this.checkDay1.setEnabled(upcoming0);
            CompoundButtonAdapter.setChecked(this.checkDay2, current1);
            this.checkDay2.setEnabled(upcoming1);
            CompoundButtonAdapter.setChecked(this.checkDay3, current2);
            this.checkDay3.setEnabled(upcoming2);
            CompoundButtonAdapter.setChecked(this.checkDay4, current3);
            this.checkDay4.setEnabled(upcoming3);
            CompoundButtonAdapter.setChecked(this.checkDay5, current4);
            this.checkDay5.setEnabled(upcoming4);
            CompoundButtonAdapter.setChecked(this.checkDay6, current5);
            this.checkDay6.setEnabled(upcoming5);
            CompoundButtonAdapter.setChecked(this.checkDay7, current6);
            this.checkDay7.setEnabled(upcoming6);
            this.dayLayout1.setVisibility(chipsVisibility0);
            this.dayLayout2.setVisibility(chipsVisibility1);
            this.dayLayout3.setVisibility(chipsVisibility2);
            this.dayLayout4.setVisibility(chipsVisibility3);
            this.dayLayout5.setVisibility(chipsVisibility4);
            this.dayLayout6.setVisibility(chipsVisibility5);
            this.dayLayout7.setVisibility(chipsVisibility6);
            this.dayLayout8.setVisibility(coinsVisibility0);
            this.dayLayout9.setVisibility(coinsVisibility1);
            this.dayLayout10.setVisibility(coinsVisibility2);
            this.dayLayout11.setVisibility(coinsVisibility3);
            this.dayLayout12.setVisibility(coinsVisibility4);
            this.dayLayout13.setVisibility(coinsVisibility5);
            this.contentLayout1.setVisibility(coinsVisibility6);
            // Background images: coinImage19 to coinImage25 take the day 0 to 6 drawables, and
            // coinImage26 takes the current-day drawable.
            ViewAdapter.setBackground(this.coinImage19, dayDrawable0);
            ViewAdapter.setBackground(this.coinImage20, dayDrawable1);
            ViewAdapter.setBackground(this.coinImage21, dayDrawable2);
            ViewAdapter.setBackground(this.coinImage22, dayDrawable3);
            ViewAdapter.setBackground(this.coinImage23, dayDrawable4);
            ViewAdapter.setBackground(this.coinImage24, dayDrawable5);
            ViewAdapter.setBackground(this.coinImage25, dayDrawable6);
            ViewAdapter.setBackground(this.coinImage26, currentDayDrawable);
            // Each highlight image coinImage27 to coinImage33 is shown only for its own current
            // day. For example, when isCurrentDay is true only for day 2, coinImage29 gets
            // visibility 0 and the other six get 8.
            this.coinImage27.setVisibility(currentVisibility0);
            // animateCurrentDay is called for every one of the seven highlight images, not only
            // the visible one, each time after that image's visibility has been set, with the data
            // and the image's day index.
            DailyBonusHelper.animateCurrentDay(this.coinImage27, dailyBonus, 0);
            this.coinImage28.setVisibility(currentVisibility1);
            DailyBonusHelper.animateCurrentDay(this.coinImage28, dailyBonus, 1);
            this.coinImage29.setVisibility(currentVisibility2);
            DailyBonusHelper.animateCurrentDay(this.coinImage29, dailyBonus, 2);
            this.coinImage30.setVisibility(currentVisibility3);
            DailyBonusHelper.animateCurrentDay(this.coinImage30, dailyBonus, 3);
            this.coinImage31.setVisibility(currentVisibility4);
            DailyBonusHelper.animateCurrentDay(this.coinImage31, dailyBonus, 4);
            this.coinImage32.setVisibility(currentVisibility5);
            DailyBonusHelper.animateCurrentDay(this.coinImage32, dailyBonus, 5);
            this.coinImage33.setVisibility(currentVisibility6);
            DailyBonusHelper.animateCurrentDay(this.coinImage33, dailyBonus, 6);
            // label1 to label7 show each day's chips label, and label8 to label14 show each day's
            // coins text, in day order 0 to 6.
            TextSetter.setText(this.label1, chipsLabel0);
            TextSetter.setText(this.label2, chipsLabel1);
            TextSetter.setText(this.label3, chipsLabel2);
            TextSetter.setText(this.label4, chipsLabel3);
            TextSetter.setText(this.label5, chipsLabel4);
            TextSetter.setText(this.label6, chipsLabel5);
            TextSetter.setText(this.label7, chipsLabel6);
            TextSetter.setText(this.label8, dayCoinsText0);
            TextSetter.setText(this.label9, dayCoinsText1);
            TextSetter.setText(this.label10, dayCoinsText2);
            TextSetter.setText(this.label11, dayCoinsText3);
            TextSetter.setText(this.label12, dayCoinsText4);
            TextSetter.setText(this.label13, dayCoinsText5);
            TextSetter.setText(this.label14, dayCoinsText6);
            // label15 to label21 each receive a background and then a title, for days 0 to 6.
            ViewAdapter.setBackground(this.label15, currentDayIcon0);
            TextSetter.setText(this.label15, dayTitle0);
            ViewAdapter.setBackground(this.label16, currentDayIcon1);
            TextSetter.setText(this.label16, dayTitle1);
            ViewAdapter.setBackground(this.label17, currentDayIcon2);
            TextSetter.setText(this.label17, dayTitle2);
            ViewAdapter.setBackground(this.label18, currentDayIcon3);
            TextSetter.setText(this.label18, dayTitle3);
            ViewAdapter.setBackground(this.label19, currentDayIcon4);
            TextSetter.setText(this.label19, dayTitle4);
            ViewAdapter.setBackground(this.label20, currentDayIcon5);
            TextSetter.setText(this.label20, dayTitle5);
            ViewAdapter.setBackground(this.label21, currentDayIcon6);
            TextSetter.setText(this.label21, dayTitle6);
            // label22 to label28 are shown only for the days whose reward matches Bundle.
            this.label22.setVisibility(bundleVisibility0);
            this.label23.setVisibility(bundleVisibility1);
            this.label24.setVisibility(bundleVisibility2);
            this.label25.setVisibility(bundleVisibility3);
            this.label26.setVisibility(bundleVisibility4);
            this.label27.setVisibility(bundleVisibility5);
            this.label28.setVisibility(bundleVisibility6);
            // View.setAlpha exists only from API 11, so the dimming is guarded by the build SDK
            // level. Days 0 to 5 go to contentLayout2 to contentLayout7 and day 6 to footerLayout;
            // below API 11 their alpha is left unchanged.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.contentLayout2.setAlpha(alpha0);
                this.contentLayout3.setAlpha(alpha1);
                this.contentLayout4.setAlpha(alpha2);
                this.contentLayout5.setAlpha(alpha3);
                this.contentLayout6.setAlpha(alpha4);
                this.contentLayout7.setAlpha(alpha5);
                this.footerLayout.setAlpha(alpha6);
            }
        }
        // One-time text styling, applied only on the first full bind
        if ((dirtyFlags & 4L) != 0L) {
            // Bit 4 is set by invalidateAll, which the constructor calls and which may be called
            // again later; each such call reruns this block. label1 to label28 and titleText get
            // style 0.
            ViewHelper.applyStyle(this.label1, 0);
            ViewHelper.applyStyle(this.label2, 0);
            ViewHelper.applyStyle(this.label3, 0);
            ViewHelper.applyStyle(this.label4, 0);
            ViewHelper.applyStyle(this.label5, 0);
            ViewHelper.applyStyle(this.label6, 0);
            ViewHelper.applyStyle(this.label7, 0);
            ViewHelper.applyStyle(this.label8, 0);
            ViewHelper.applyStyle(this.label9, 0);
            ViewHelper.applyStyle(this.label10, 0);
            ViewHelper.applyStyle(this.label11, 0);
            ViewHelper.applyStyle(this.label12, 0);
            ViewHelper.applyStyle(this.label13, 0);
            ViewHelper.applyStyle(this.label14, 0);
            ViewHelper.applyStyle(this.label15, 0);
            ViewHelper.applyStyle(this.label16, 0);
            ViewHelper.applyStyle(this.label17, 0);
            ViewHelper.applyStyle(this.label18, 0);
            ViewHelper.applyStyle(this.label19, 0);
            ViewHelper.applyStyle(this.label20, 0);
            ViewHelper.applyStyle(this.label21, 0);
            ViewHelper.applyStyle(this.label22, 0);
            ViewHelper.applyStyle(this.label23, 0);
            ViewHelper.applyStyle(this.label24, 0);
            ViewHelper.applyStyle(this.label25, 0);
            ViewHelper.applyStyle(this.label26, 0);
            ViewHelper.applyStyle(this.label27, 0);
            ViewHelper.applyStyle(this.label28, 0);
            // The four current-day reward labels, label29 to label32, get style 1 instead.
            ViewHelper.applyStyle(this.label29, 1);
            ViewHelper.applyStyle(this.label30, 1);
            ViewHelper.applyStyle(this.label31, 1);
            ViewHelper.applyStyle(this.label32, 1);
            ViewHelper.applyStyle(this.titleText, 0);
        }
        // Current-day write block, run for bit 1, 2 or 4. label29 and label30 both show the chips
        // text, and label31 and label32 both show the coins text.
        if ((dirtyFlags & 7L) != 0L) {
            TextSetter.setText(this.label29, currentChipsText);
            TextSetter.setText(this.label30, currentChipsText);
            TextSetter.setText(this.label31, currentCoinsText);
            TextSetter.setText(this.label32, currentCoinsText);
            // Each bonus row follows its own flag. For example, a current day whose reward matches
            // Coins but is not animating shows bonusRow3 and hides bonusRow4.
            this.bonusRow1.setVisibility(dayChipsVisibility);
            this.bonusRow2.setVisibility(dayChipsAnimatingVisibility);
            this.bonusRow3.setVisibility(dayCoinsVisibility);
            this.bonusRow4.setVisibility(dayCoinsAnimatingVisibility);
        }
    }

    /**
     * Reports pending work while either dirty word is nonzero, meaning a bit set by a setter, a
     * change callback or invalidateAll has not yet been consumed by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0 || this.mDirtyFlagsExtra != 0;
        }
    }

    /**
     * Replaces the dirty word with 4 rather than ORing into it. Bit 4 alone drives all three write
     * blocks, since masks 5, 4 and 7 each include it, so every view is rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
            this.mDirtyFlagsExtra = 0L;
        }
        // The lock is released before requestRebind schedules executeBindings.
        requestRebind();
    }

    /**
     * Only local field 0, the dailyBonus registered in setDailyBonus, is observed; callbacks from
     * any other slot return false and cause no rebind. The object is cast to DailyBonusData, so
     * slot 0 must only ever hold that type.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeData((DailyBonusData) object, fieldId);
    }

    /**
     * Order matters: updateRegistration moves the change listener to the new object, or drops it
     * for null, before the field is replaced. Then bit 1 is set, property id 12 is announced to
     * this binding's observers, and a rebind is requested. Passing the same object again still
     * sets bit 1 and triggers a full per-day recomputation.
     */
    @Override
    public void setDailyBonus(DailyBonusData dailyBonus) {
        updateRegistration(0, dailyBonus);
        this.dailyBonus = dailyBonus;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Accepts no variable by id: it returns false for every id and stores nothing, so data has to
     * be supplied through setDailyBonus.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
