/*
 * Holds fixed references to the views of one inflated ad layout, including a native ad
 * TemplateView, for a subclass to supply through the protected constructor. Every field is final
 * and assigned once there. No state is shared between instances, and no method runs after
 * construction.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AdLayoutBinding2 extends ViewDataBinding {
    // views
    public final android.widget.RelativeLayout relativeLayout;
    public final android.widget.Button firstButton;
    public final android.widget.Button secondButton;
    public final android.widget.Button thirdButton;
    public final android.widget.LinearLayout footer;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout innerLayout;
    public final com.google.android.ads.nativetemplates.TemplateView adTemplate;
    public final android.widget.TextView firstLabel;
    public final android.widget.TextView secondLabel;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    protected AdLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout relativeLayout
        , android.widget.Button firstButton
        , android.widget.Button secondButton
        , android.widget.Button thirdButton
        , android.widget.LinearLayout footer
        , androidx.appcompat.widget.AppCompatImageView iconView
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.constraintlayout.widget.ConstraintLayout innerLayout
        , com.google.android.ads.nativetemplates.TemplateView adTemplate
        , android.widget.TextView firstLabel
        , android.widget.TextView secondLabel
    ) {
        // The ViewDataBinding base constructor must run first; it receives the root view and the
        // local field count that the subclass passes in.
        super(_bindingComponent, _root, _localFieldCount);
        this.relativeLayout = relativeLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.footer = footer;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.innerLayout = innerLayout;
        this.adTemplate = adTemplate;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        // rootLayout has no constructor parameter of its own: it is given the same view as
        // innerLayout, so the two fields always point at one ConstraintLayout and a change made
        // through either is seen through both.
        this.rootLayout = innerLayout;
    }

}
