/*
 * Holds an options form's views as public final fields: check boxes and radio buttons with their
 * labels, a slider with two labels, and header and footer layouts with images. It also holds a
 * RippleView with its label, five text views and several frames. A subclass passes the located
 * views to the protected constructor, which forwards the binding component, root view and
 * observable-field count to ViewDataBinding and stores the views. introLayout and loginForm take
 * no argument of their own and reuse views passed for other fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import utils.RippleView;

public abstract class OptionsFormBinding extends ViewDataBinding {

    public final FrameLayout containerFrame;
    public final Button submitButton;
    public final ConstraintLayout rootLayout;
    public final CheckBox firstCheckBox;
    public final TextView firstOptionLabel;
    public final CheckBox secondCheckBox;
    public final TextView secondOptionLabel;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;
    public final TextView sliderLabel;
    public final SeekBar slider;
    public final TextView sliderValueLabel;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final RadioButton fourthRadio;
    public final FrameLayout optionFrame;
    public final RelativeLayout headerLayout;
    public final ImageView headerImage;
    public final RadioGroup radioGroup;
    public final RippleView rippleButton;
    public final TextView rippleLabel;
    public final ConstraintLayout footerLayout;
    public final FrameLayout footerFrame;
    public final ImageView footerImage;
    public final RadioButton fifthRadio;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    /**
     * introLayout is declared as a RadioGroup and is assigned the radioGroup view, so both fields
     * name one object.
     */
    public final RadioGroup introLayout;
    /**
     * loginForm is a RelativeLayout like headerLayout and ends up as the same instance.
     */
    public final RelativeLayout loginForm;
    /**
     * android.widget.FrameLayout is the imported FrameLayout written out in full, so this field
     * has the same type as the other frame fields.
     */
    public final android.widget.FrameLayout secondaryFrame;

    /**
     * Arguments follow the field order but skip introLayout and loginForm, and secondaryFrame
     * comes last. Many neighbours share a type, such as the five RadioButtons and the TextViews,
     * so a misplaced argument compiles and stores the wrong view.
     */
    protected OptionsFormBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout containerFrame, Button submitButton, ConstraintLayout rootLayout, CheckBox firstCheckBox, TextView firstOptionLabel, CheckBox secondCheckBox, TextView secondOptionLabel, RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio, TextView sliderLabel, SeekBar slider, TextView sliderValueLabel, ImageView leftImage, ImageView rightImage, RadioButton fourthRadio, FrameLayout optionFrame, RelativeLayout headerLayout, ImageView headerImage, RadioGroup radioGroup, RippleView rippleButton, TextView rippleLabel, ConstraintLayout footerLayout, FrameLayout footerFrame, ImageView footerImage, RadioButton fifthRadio, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, android.widget.FrameLayout secondaryFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFrame = containerFrame;
        this.submitButton = submitButton;
        this.rootLayout = rootLayout;
        this.firstCheckBox = firstCheckBox;
        this.firstOptionLabel = firstOptionLabel;
        this.secondCheckBox = secondCheckBox;
        this.secondOptionLabel = secondOptionLabel;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.sliderLabel = sliderLabel;
        this.slider = slider;
        this.sliderValueLabel = sliderValueLabel;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.fourthRadio = fourthRadio;
        this.optionFrame = optionFrame;
        this.headerLayout = headerLayout;
        this.headerImage = headerImage;
        this.radioGroup = radioGroup;
        this.rippleButton = rippleButton;
        this.rippleLabel = rippleLabel;
        this.footerLayout = footerLayout;
        this.footerFrame = footerFrame;
        this.footerImage = footerImage;
        this.fifthRadio = fifthRadio;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        // Because introLayout is set from the radioGroup parameter, a check listener or selection
        // made through either name affects the same group.
        this.introLayout = radioGroup;
        // A null headerLayout argument leaves loginForm null as well.
        this.loginForm = headerLayout;
        this.secondaryFrame = secondaryFrame;
    }
}
