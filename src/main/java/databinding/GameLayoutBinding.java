/*
 * Holds typed references to the views of the more-game result layout, mapped once from the
 * inflated view tree. A static table gives each view id a slot in a 19-entry array, and the
 * constructor casts each slot to its field. The included share popup binding is linked to this
 * one, so invalidating or executing this binding does the same to the popup. The layout has no
 * variables or observed fields, so setVariable and onFieldChange accept nothing.
 */
package databinding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.ui.binding.ScoreBoardBaseBinding;

/**
 * Binding for the more-game result screen. sharePopupLayout is the share popup included inside
 * sharePopup; its binding is run with this one.
 */
public class GameLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // sharePopup (slot 1) holds the included brag_sample_popup_item layout (slot 2).
        sIncludes.setIncludes(1, new String[] {"brag_sample_popup_item"}, new int[] {2}, new int[] {R.layout.brag_sample_popup_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sharePopup, 1);
        // Numbering resumes at 3 because slot 2 belongs to the included layout, which sIncludes
        // places instead of this table.
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.closeButton, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.resultBanner, 7);
        sViewsWithIds.put(R.id.resultLabel, 8);
        sViewsWithIds.put(R.id.amountLayout, 9);
        sViewsWithIds.put(R.id.chipIcon, 10);
        sViewsWithIds.put(R.id.amountText, 11);
        sViewsWithIds.put(R.id.descriptionText, 12);
        sViewsWithIds.put(R.id.extraText, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.buttonRow, 15);
        sViewsWithIds.put(R.id.shareButton, 16);
        sViewsWithIds.put(R.id.bannerImage, 17);
        sViewsWithIds.put(R.id.imageLoader, 18);
    }

    public final FrameLayout rootLayout;
    public final FrameLayout header;
    public final TextView titleText;
    public final ImageView closeButton;
    public final LinearLayout contentLayout;
    public final FrameLayout resultBanner;
    public final TextView resultLabel;
    public final LinearLayout amountLayout;
    public final ImageView chipIcon;
    public final TextView amountText;
    public final TextView descriptionText;
    public final TextView extraText;
    public final View divider;
    public final LinearLayout buttonRow;
    public final Button shareButton;
    public final ImageView bannerImage;
    public final ProgressBar imageLoader;
    public final FrameLayout sharePopup;
    public final ScoreBoardBaseBinding sharePopupLayout;

    /**
     * Starts as -1 (all bits dirty) until the constructor's invalidateAll sets it to 0x2; 0 means
     * no pass is pending.
     */
    private long mDirtyFlags = -1L;

    public GameLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views with ids fill slots 1 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private GameLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument is the number of local fields the base class tracks for this binding.
        super(bindingComponent, root, 1);
        this.rootLayout = (FrameLayout) bindings[0];
        this.header = (FrameLayout) bindings[3];
        this.titleText = (TextView) bindings[4];
        this.closeButton = (ImageView) bindings[5];
        this.contentLayout = (LinearLayout) bindings[6];
        this.resultBanner = (FrameLayout) bindings[7];
        this.resultLabel = (TextView) bindings[8];
        this.amountLayout = (LinearLayout) bindings[9];
        this.chipIcon = (ImageView) bindings[10];
        this.amountText = (TextView) bindings[11];
        this.descriptionText = (TextView) bindings[12];
        this.extraText = (TextView) bindings[13];
        this.divider = (View) bindings[14];
        this.buttonRow = (LinearLayout) bindings[15];
        this.shareButton = (Button) bindings[16];
        this.bannerImage = (ImageView) bindings[17];
        this.imageLoader = (ProgressBar) bindings[18];
        this.sharePopup = (FrameLayout) bindings[1];
        this.sharePopupLayout = (ScoreBoardBaseBinding) bindings[2];
        // Linking the include routes the popup binding's rebind requests through this binding.
        setContainedBinding(this.sharePopupLayout);
        // The root's layout tag is cleared before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated along with this binding, so a single rebind refreshes both.
        sharePopupLayout.invalidateAll();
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
        // Every id is refused, because this layout declares no variables.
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
        // The popup's pending bindings run after this binding's own flag is cleared.
        executeBindingsOn(sharePopupLayout);
    }

    public static GameLayoutBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching it.
        return inflate(inflater, null, false);
    }

    public static GameLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activityMoreGame, root, attachToRoot);
    }

    public static GameLayoutBinding bind(View view) {
        // The view must be the root of the activityMoreGame layout, or the cast to this class
        // fails.
        return (GameLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activityMoreGame);
    }
}
