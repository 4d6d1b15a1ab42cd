/*
 * Holds six store item bindings and a title text view and provides static inflate methods for the
 * store items layout. The protected constructor stores each reference passed by a subclass.
 * Inflation returns an instance of this abstract type, whose concrete class is picked by
 * ViewDataBinding.
 */
package app.ui.binding;

import com.miraria.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miraria.LayoutResources;

/**
 * Abstract; instances come from inflate or from a subclass constructor.
 */
public abstract class StoreItemBindingBase extends ViewDataBinding {
    @NonNull
    public final CardInfoBinding itemSlot0;
    @NonNull
    public final CardInfoBinding itemSlot1;
    @NonNull
    public final CardInfoBinding itemSlot2;
    @NonNull
    public final CardInfoBinding itemSlot3;
    @NonNull
    public final CardInfoBinding itemSlot4;
    @NonNull
    public final CardInfoBinding itemSlot5;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments must follow this order; they are stored without checks.
     */
    protected StoreItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CardInfoBinding itemSlot0, CardInfoBinding itemSlot1, CardInfoBinding itemSlot2, CardInfoBinding itemSlot3, CardInfoBinding itemSlot4, CardInfoBinding itemSlot5, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemSlot0 = itemSlot0;
        this.itemSlot1 = itemSlot1;
        this.itemSlot2 = itemSlot2;
        this.itemSlot3 = itemSlot3;
        this.itemSlot4 = itemSlot4;
        this.itemSlot5 = itemSlot5;
        this.titleText = titleText;
    }

    /**
     * Inflates with the default binding component, which gives the same result as calling the
     * two-argument form with DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static StoreItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        // the default component is fetched and passed on
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts a null component; the result is cast to this type, so the layout must map to a
     * subclass of it.
     */
    @NonNull
    public static StoreItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and false for attaching, so the caller places the root view where it is
        // needed.
        return (StoreItemBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.store_items, null, false, bindingComponent);
    }
}
