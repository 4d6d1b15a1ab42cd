/*
 * Gives code typed references to the views of a layout holding a RecyclerView and a two-button
 * RadioGroup, as the abstract base of a data-binding class whose setModel a subclass implements.
 * The constructor passes the first three arguments to ViewDataBinding and stores each view once.
 * It then copies seven of those same references into descriptively named fields, so each of those
 * views is reachable under two names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import utils.C;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    public final TextView textView1;
    public final ImageView imageView1;

    public final ConstraintLayout constraintLayout;

    public final ImageView imageView2;
    public final TextView textView2;
    public final TextView textView3;
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;

    public final RecyclerView recyclerView;

    public final RadioGroup radioGroup;

    public final TextView textView4;
    /**
     * Written fully qualified because LinearLayout is not imported in this file.
     */
    public final android.widget.LinearLayout timerLayout;
    public final TextView firstCountText;
    public final TextView secondCountText;
    public final TextView labelText;
    public final TextView headerText;
    public final RadioButton firstTab;
    public final RadioButton secondTab;
    public final ConstraintLayout rootLayout;

    protected C model;

    protected RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView textView1, ImageView imageView1, ConstraintLayout constraintLayout,
                                  ImageView imageView2, TextView textView2, TextView textView3, RadioButton radioButton1,
                                  RadioButton radioButton2, RecyclerView recyclerView, RadioGroup radioGroup,
                                  TextView textView4, android.widget.LinearLayout timerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView1 = textView1;
        this.imageView1 = imageView1;
        this.constraintLayout = constraintLayout;
        this.imageView2 = imageView2;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.recyclerView = recyclerView;
        this.radioGroup = radioGroup;
        this.textView4 = textView4;
        this.timerLayout = timerLayout;
        // These seven assignments reuse references already stored above and take no new views. For
        // example, firstTab and radioButton1 are the same RadioButton, so state set through one
        // name is seen through the other.
        this.firstCountText = textView1;
        this.secondCountText = textView2;
        this.labelText = textView3;
        this.headerText = textView4;
        this.firstTab = radioButton1;
        this.secondTab = radioButton2;
        this.rootLayout = constraintLayout;
    }

    public abstract void setModel(C model);

}
