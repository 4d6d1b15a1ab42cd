/*
 * Data-binding class for the special offer screen. A static table gives each of 66 view ids a
 * slot, and mapBindings fills a 67-slot array from the inflated tree. The private constructor
 * casts slots 1 to 66 to their view types and passes them, in slot order, to GameSettingsBinding.
 * The layout declares no variables, so the dirty flags only track invalidateAll and a pass just
 * clears them. inflate and bind reach this class through DataBindingUtil and the app's mapper,
 * keyed by the layout id.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the new special offer screen (activity_specialoffer_new); it maps views only.
 */
public class ActivitySpecialofferNewBinding extends GameSettingsBinding {
    /**
     * Null because the layout includes no other layouts with bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Built once when the class loads and shared by every instance.
        sViewsWithIds = new SparseIntArray();
        // Each slot number is the index the constructor casts. Changing one means changing the
        // matching cast and its position among the super arguments too.
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.subtitleText, 2);
        sViewsWithIds.put(R.id.descriptionText, 3);
        sViewsWithIds.put(R.id.iconImage, 4);
        sViewsWithIds.put(R.id.avatarImage, 5);
        sViewsWithIds.put(R.id.contentFrame, 6);
        sViewsWithIds.put(R.id.bannerFrame, 7);
        sViewsWithIds.put(R.id.footerLayout, 8);
        sViewsWithIds.put(R.id.valueText, 9);
        sViewsWithIds.put(R.id.amountText, 10);
        sViewsWithIds.put(R.id.countText, 11);
        sViewsWithIds.put(R.id.rankText, 12);
        sViewsWithIds.put(R.id.scoreText, 13);
        sViewsWithIds.put(R.id.levelText, 14);
        sViewsWithIds.put(R.id.priceText, 15);
        sViewsWithIds.put(R.id.timeText, 16);
        sViewsWithIds.put(R.id.dateText, 17);
        sViewsWithIds.put(R.id.nameText, 18);
        sViewsWithIds.put(R.id.statusText, 19);
        // Slots 20 to 26 are the rows the constructor casts to LinearLayout.
        sViewsWithIds.put(R.id.rowOne, 20);
        sViewsWithIds.put(R.id.rowTwo, 21);
        sViewsWithIds.put(R.id.rowThree, 22);
        sViewsWithIds.put(R.id.rowFour, 23);
        sViewsWithIds.put(R.id.rowFive, 24);
        sViewsWithIds.put(R.id.rowSix, 25);
        sViewsWithIds.put(R.id.rowSeven, 26);
        sViewsWithIds.put(R.id.hintText, 27);
        sViewsWithIds.put(R.id.checkImage, 28);
        sViewsWithIds.put(R.id.arrowImage, 29);
        sViewsWithIds.put(R.id.starImage, 30);
        sViewsWithIds.put(R.id.closeImage, 31);
        sViewsWithIds.put(R.id.playImage, 32);
        sViewsWithIds.put(R.id.pauseImage, 33);
        sViewsWithIds.put(R.id.captionText, 34);
        sViewsWithIds.put(R.id.footnoteText, 35);
        sViewsWithIds.put(R.id.overlayFrame, 36);
        sViewsWithIds.put(R.id.listLayout, 37);
        sViewsWithIds.put(R.id.tagText, 38);
        sViewsWithIds.put(R.id.bonusText, 39);
        sViewsWithIds.put(R.id.coinText, 40);
        sViewsWithIds.put(R.id.chipText, 41);
        sViewsWithIds.put(R.id.goldText, 42);
        sViewsWithIds.put(R.id.balanceText, 43);
        sViewsWithIds.put(R.id.winText, 44);
        // Slot 45 is the only view cast to SeekBar.
        sViewsWithIds.put(R.id.volumeSeekBar, 45);
        sViewsWithIds.put(R.id.soundImage, 46);
        sViewsWithIds.put(R.id.musicImage, 47);
        sViewsWithIds.put(R.id.dialogFrame, 48);
        sViewsWithIds.put(R.id.settingsLayout, 49);
        sViewsWithIds.put(R.id.soundLabel, 50);
        sViewsWithIds.put(R.id.musicLabel, 51);
        sViewsWithIds.put(R.id.vibrateLabel, 52);
        sViewsWithIds.put(R.id.notifyLabel, 53);
        sViewsWithIds.put(R.id.toggleLayout, 54);
        sViewsWithIds.put(R.id.toggleImage, 55);
        sViewsWithIds.put(R.id.toggleText, 56);
        sViewsWithIds.put(R.id.resetText, 57);
        sViewsWithIds.put(R.id.logoutText, 58);
        sViewsWithIds.put(R.id.headerFrame, 59);
        sViewsWithIds.put(R.id.titleLabel, 60);
        sViewsWithIds.put(R.id.subLabel, 61);
        sViewsWithIds.put(R.id.noteText, 62);
        sViewsWithIds.put(R.id.detailText, 63);
        sViewsWithIds.put(R.id.infoText, 64);
        sViewsWithIds.put(R.id.extraText, 65);
        // 66 is the highest slot, which is why mapBindings is asked for 67 entries (slot 0 is the
        // root).
        sViewsWithIds.put(R.id.extraTwoText, 66);
    }

    /**
     * The constructor's invalidateAll replaces this start value with 0x2, so a first pass is still
     * pending after construction.
     */
    private long mDirtyFlags = -1L;

    /**
     * If the inflated tree lacks one of the ids, its slot stays null; casting null passes, so that
     * field is null rather than the constructor failing.
     */
    public ActivitySpecialofferNewBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views with ids fill slots 1 to 66.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
    }

    private ActivitySpecialofferNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is not passed on; only slots 1 to 66 are, in ascending order. A view
        // whose class doesn't match its cast throws ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[26]
            , (TextView) bindings[27]
            , (ImageView) bindings[28]
            , (ImageView) bindings[29]
            , (ImageView) bindings[30]
            , (ImageView) bindings[31]
            , (ImageView) bindings[32]
            , (ImageView) bindings[33]
            , (TextView) bindings[34]
            , (TextView) bindings[35]
            , (FrameLayout) bindings[36]
            , (TextView) bindings[37]
            , (TextView) bindings[38]
            , (TextView) bindings[39]
            , (TextView) bindings[40]
            , (TextView) bindings[41]
            , (TextView) bindings[42]
            , (TextView) bindings[43]
            , (TextView) bindings[44]
            , (SeekBar) bindings[45]
            , (ImageView) bindings[46]
            , (ImageView) bindings[47]
            , (FrameLayout) bindings[48]
            , (LinearLayout) bindings[49]
            , (TextView) bindings[50]
            , (TextView) bindings[51]
            , (TextView) bindings[52]
            , (TextView) bindings[53]
            , (LinearLayout) bindings[54]
            , (ImageView) bindings[55]
            , (TextView) bindings[56]
            , (TextView) bindings[57]
            , (TextView) bindings[58]
            , (FrameLayout) bindings[59]
            , (TextView) bindings[60]
            , (TextView) bindings[61]
            , (TextView) bindings[62]
            , (TextView) bindings[63]
            , (TextView) bindings[64]
            , (TextView) bindings[65]
            , (TextView) bindings[66]
            );
        // Attaches this binding to the root, so DataBindingUtil can return this instance for that
        // view later instead of building another.
        setRootTag(root);
        // Runs last, so the first scheduled pass starts from a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate bit. Assigning rather than or-ing is enough, because no other
            // bit exists in this class.
            mDirtyFlags = 0x2L;
        }
        // Schedules a pass instead of calling executeBindings directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass clears the flags, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused and the caller gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no binding expressions; a pass only marks the binding clean.
        synchronized (this) {
            // Clears every bit at once; no partial state carries over to the next pass.
            mDirtyFlags = 0;
        }
    }

    public static ActivitySpecialofferNewBinding inflate(LayoutInflater inflater) {
        // No parent is given: the XML root's layout params are dropped and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ActivitySpecialofferNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil looks up the layout id in the mapper, which builds this class. If the id
        // is an alias, the app's mapper retries with the layout it points to.
        return DataBindingUtil.inflate(inflater, R.layout.activity_specialoffer_new, root, attachToRoot);
    }

    public static ActivitySpecialofferNewBinding bind(View view) {
        // Binds an already inflated view with the default component. The cast throws if the mapper
        // returns another binding type for this layout id.
        return (ActivitySpecialofferNewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_specialoffer_new);
    }
}
