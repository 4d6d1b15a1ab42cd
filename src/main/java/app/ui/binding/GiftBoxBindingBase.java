/*
 * Declares the typed view fields of the gift box dialog's data binding and the static ways to
 * create that binding from the dialog_gift_loc_dashboard layout. A concrete subclass locates the
 * views and passes them to the constructor, which stores each one once in a final field. Three
 * fields are filled a second time from the same arguments, so two names can reach one view.
 * inflate and bind go through DataBindingUtil, which builds whatever binding class is registered
 * for that layout id.
 */
package app.ui.binding;

import com.miraria.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.miraria.model.LocGiftBoxData;
import views.TextViewWithImages;

/**
 * Binding base for the location gift box dialog. giftImage, centerText and leftText are the names
 * the dashboard uses for rightImage, bodyText and footerText.
 */
public abstract class GiftBoxBindingBase extends ViewDataBinding {
    public final ImageView rightImage;
    public final TextViewWithImages bodyText;
    public final TextViewWithImages footerText;
    public final ImageView leftImage;
    public final TextViewWithImages headerText;
    public final TextViewWithImages subHeaderText;
    public final TextView titleText;
    public final ConstraintLayout rootLayout;
    public final ImageView giftImage;
    public final TextViewWithImages centerText;
    public final TextViewWithImages leftText;

    /** The gift box shown; set through setGiftBox. */
    protected LocGiftBoxData giftBox;

    /**
     * localFieldCount is forwarded unchanged to ViewDataBinding; the views arrive already located,
     * in this exact order.
     */
    protected GiftBoxBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageView rightImage,
            TextViewWithImages bodyText,
            TextViewWithImages footerText,
            ImageView leftImage,
            TextViewWithImages headerText,
            TextViewWithImages subHeaderText,
            TextView titleText,
            ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rightImage = rightImage;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.leftImage = leftImage;
        this.headerText = headerText;
        this.subHeaderText = subHeaderText;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        // Each alias is copied from the same parameter as its partner, so both names hold one
        // instance, and a null argument leaves both null.
        this.giftImage = rightImage;
        this.centerText = bodyText;
        this.leftText = footerText;
    }

    /**
     * Subclasses decide how the gift box reaches the views; setData forwards here.
     */
    public abstract void setGiftBox(LocGiftBoxData giftBox);

    /**
     * Delegates with no checks, so a null data reaches setGiftBox unchanged.
     */
    public void setData(LocGiftBoxData data) {
        setGiftBox(data);
    }

    /** The layout declares no variables this binding sets by id. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Inflates without a parent and without attaching, so the caller places the returned root view
     * itself.
     */
    public static GiftBoxBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The generic result is inferred as GiftBoxBindingBase, so the binding registered for
     * dialog_gift_loc_dashboard must extend this class or this call throws ClassCastException.
     */
    public static GiftBoxBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_gift_loc_dashboard, root, attachToRoot);
    }

    /**
     * The cast assumes the view was inflated from dialog_gift_loc_dashboard.
     */
    public static GiftBoxBindingBase bind(View view) {
        return (GiftBoxBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_gift_loc_dashboard);
    }
}
