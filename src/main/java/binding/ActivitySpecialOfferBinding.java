/*
 * Finds nineteen views of the activity_special_offer layout and exposes each as a typed final
 * field, with static methods to inflate the layout or bind an existing view. A static table
 * assigns each view id a slot, mapBindings fills an array of that size from the view tree, and the
 * private constructor casts each slot into its field. A single dirty flag, read and written under
 * the binding's lock, records whether a rebind is pending: construction marks it and
 * executeBindings clears it.
 */
package binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the special offer screen (activity_special_offer). The layout has no binding
 * expressions; the fields are the views the screen sizes and fills itself.
 */
public class ActivitySpecialOfferBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the indexes read in the private constructor: headerLayout
        // is slot 1 and becomes bindings[1], buyButton slot 19 becomes bindings[19].
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.closeButton, 3);
        sViewsWithIds.put(R.id.promoImageView, 4);
        sViewsWithIds.put(R.id.priceFrame, 5);
        sViewsWithIds.put(R.id.priceFrameLine, 6);
        sViewsWithIds.put(R.id.headlineText, 7);
        sViewsWithIds.put(R.id.offerMessageText, 8);
        sViewsWithIds.put(R.id.firstItemImage, 9);
        sViewsWithIds.put(R.id.secondItemImage, 10);
        sViewsWithIds.put(R.id.firstAmountText, 11);
        sViewsWithIds.put(R.id.secondAmountText, 12);
        sViewsWithIds.put(R.id.priceText, 13);
        sViewsWithIds.put(R.id.priceCaptionText, 14);
        sViewsWithIds.put(R.id.totalTitleText, 15);
        sViewsWithIds.put(R.id.totalAmountText, 16);
        sViewsWithIds.put(R.id.unitPriceText, 17);
        sViewsWithIds.put(R.id.offerCaptionText, 18);
        sViewsWithIds.put(R.id.buyButton, 19);
    }

    public final FrameLayout headerLayout;
    public final TextView titleText;
    public final ImageView closeButton;
    public final ImageView promoImageView;
    public final FrameLayout priceFrame;
    /**
     * Typed as plain View, so whatever view class the layout uses at priceFrameLine passes the
     * cast.
     */
    public final View priceFrameLine;
    public final TextView headlineText;
    public final TextView offerMessageText;
    public final ImageView firstItemImage;
    public final ImageView secondItemImage;
    public final TextView firstAmountText;
    public final TextView secondAmountText;
    public final TextView priceText;
    public final TextView priceCaptionText;
    public final TextView totalTitleText;
    public final TextView totalAmountText;
    public final TextView unitPriceText;
    public final TextView offerCaptionText;
    public final Button buyButton;

    /**
     * -1L sets every bit, so the binding counts as dirty from the moment this initializer runs
     * until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivitySpecialOfferBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the views with ids fill slots 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    /**
     * Fields follow the slot table; a view whose class differs from its cast, such as a non-Button
     * at buyButton, throws ClassCastException while the binding is built.
     */
    private ActivitySpecialOfferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headerLayout = (FrameLayout) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.closeButton = (ImageView) bindings[3];
        this.promoImageView = (ImageView) bindings[4];
        this.priceFrame = (FrameLayout) bindings[5];
        this.priceFrameLine = (View) bindings[6];
        this.headlineText = (TextView) bindings[7];
        this.offerMessageText = (TextView) bindings[8];
        this.firstItemImage = (ImageView) bindings[9];
        this.secondItemImage = (ImageView) bindings[10];
        this.firstAmountText = (TextView) bindings[11];
        this.secondAmountText = (TextView) bindings[12];
        this.priceText = (TextView) bindings[13];
        this.priceCaptionText = (TextView) bindings[14];
        this.totalTitleText = (TextView) bindings[15];
        this.totalAmountText = (TextView) bindings[16];
        this.unitPriceText = (TextView) bindings[17];
        this.offerCaptionText = (TextView) bindings[18];
        this.buyButton = (Button) bindings[19];
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 1 rather than bit 0; hasPendingBindings only tests for nonzero, so any set
            // bit has the same effect here.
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
        // The layout has no binding expressions; a pass only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivitySpecialOfferBinding inflate(LayoutInflater inflater) {
        // The root view comes back unattached; the caller adds it to a parent or sets it as
        // content.
        return inflate(inflater, null, false);
    }

    public static ActivitySpecialOfferBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is inferred as ActivitySpecialOfferBinding, so the binding registered for
        // activity_special_offer must be this class.
        return DataBindingUtil.inflate(inflater, R.layout.activity_special_offer, root, attachToRoot);
    }

    public static ActivitySpecialOfferBinding bind(View view) {
        // The cast assumes the view was inflated from activity_special_offer.
        return (ActivitySpecialOfferBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_special_offer);
    }
}
