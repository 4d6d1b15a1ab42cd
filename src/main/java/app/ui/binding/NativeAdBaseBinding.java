/*
 * Holds the views of a native ad layout as public final fields that a concrete binding fills once
 * through the protected constructor. The constructor takes ten views after the root and field
 * count and copies them into eleven fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;

public abstract class NativeAdBaseBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final Button buttonA;
    public final Button buttonB;
    public final Button buttonC;
    public final LinearLayout linearContainer;
    public final AppCompatImageView adImage;
    public final CardView cardView;
    public final TemplateView templateView;
    public final TextView titleText;
    public final TextView bodyText;
    /**
     * Has no constructor parameter of its own; it is assigned the same LinearLayout as
     * linearContainer.
     */
    public final LinearLayout adContainer;

    protected NativeAdBaseBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RelativeLayout rootLayout,
            Button buttonA,
            Button buttonB,
            Button buttonC,
            LinearLayout linearContainer,
            AppCompatImageView adImage,
            CardView cardView,
            TemplateView templateView,
            TextView titleText,
            TextView bodyText
    ) {

        // Passes the root and the number of observable fields on to ViewDataBinding before any
        // view field is set.
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.buttonA = buttonA;
        this.buttonB = buttonB;
        this.buttonC = buttonC;
        this.linearContainer = linearContainer;
        this.adImage = adImage;
        this.cardView = cardView;
        this.templateView = templateView;
        this.titleText = titleText;
        this.bodyText = bodyText;
        // Both adContainer and linearContainer now point to the one view passed as
        // linearContainer, so a change made through either field shows in the other.
        this.adContainer = linearContainer;
    }
}
