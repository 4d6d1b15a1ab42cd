/*
 * Declares the view fields of a settings layout as public final references that a subclass
 * supplies once through the protected constructor. The fields hold containers, text views, icons,
 * two guidelines, two radio groups with their radio buttons, a confirm button and a web view. Each
 * field is set from the constructor parameter of the same name. The class itself binds no data and
 * updates no view, so a subclass that calls the constructor decides which inflated view lands in
 * each field.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBaseBinding2 extends ViewDataBinding {

    /**
     * Being final, each reference is fixed for the binding's lifetime; replacing a view in the
     * hierarchy does not change what this field points to.
     */
    public final FrameLayout frameContainer;
    public final LinearLayout linearContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final TextView fifthText;
    public final FrameLayout secondFrame;
    /**
     * Guideline is a ConstraintLayout positioning helper that draws nothing; other views inside
     * the same ConstraintLayout can be constrained to it.
     */
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    /**
     * Radio buttons in one RadioGroup are mutually exclusive, but which buttons belong to
     * radioGroup or to radioGroup2 is decided by the layout, not by this class.
     */
    public final RadioButton firstRadio;
    public final RadioGroup radioGroup;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;
    public final RadioButton fourthRadio;
    public final RadioButton fifthRadio;
    public final ConstraintLayout constraintContainer;
    public final ImageView iconSlot;
    public final LinearLayout linearRow1;
    public final LinearLayout linearRow2;
    public final FrameLayout frameRow;
    public final ImageView imageRow1;
    public final ImageView imageRow2;
    public final RadioButton radioA;
    public final RadioButton radioB;
    public final RadioButton radioC;
    public final RadioButton radioD;
    public final RadioButton radioE;
    /**
     * Only Button-typed field; clicks on it are handled by code outside this class.
     */
    public final Button confirmButton;
    public final LinearLayout linearRow3;
    public final LinearLayout linearRow4;
    public final LinearLayout linearRow5;
    public final LinearLayout linearRow6;
    public final LinearLayout linearRow7;
    public final LinearLayout linearRow8;
    public final ImageView imageSlot1;
    public final ImageView imageSlot2;
    public final ImageView imageSlot3;
    public final ImageView imageSlot4;
    public final TextView labelText1;
    public final TextView labelText2;
    public final TextView labelText3;
    /**
     * A second, separate group, so a selection in it does not clear a selection in radioGroup.
     */
    public final RadioGroup radioGroup2;
    public final ConstraintLayout constraintContainer2;
    public final TextView labelText4;
    public final TextView labelText5;
    /**
     * Stores only the reference; loading content and any WebView settings happen wherever the
     * field is used.
     */
    public final WebView webView;
    public final FrameLayout frameContainer2;

    /**
     * Parameters come in the same order as the field declarations, so a subclass must pass its
     * views in exactly this order. Passing two views of the same type in swapped positions
     * compiles without complaint but leaves both fields pointing at the wrong views.
     */
    protected SettingsBaseBinding2(
            Object bindingComponent,
            View root,
            int localFieldCount,
            FrameLayout frameContainer,
            LinearLayout linearContainer,
            TextView titleText,
            TextView subtitleText,
            TextView firstText,
            TextView secondText,
            TextView thirdText,
            TextView fourthText,
            ImageView firstIcon,
            ImageView secondIcon,
            ImageView thirdIcon,
            ImageView fourthIcon,
            TextView fifthText,
            FrameLayout secondFrame,
            Guideline guidelineStart,
            Guideline guidelineEnd,
            RadioButton firstRadio,
            RadioGroup radioGroup,
            RadioButton secondRadio,
            RadioButton thirdRadio,
            RadioButton fourthRadio,
            RadioButton fifthRadio,
            ConstraintLayout constraintContainer,
            ImageView iconSlot,
            LinearLayout linearRow1,
            LinearLayout linearRow2,
            FrameLayout frameRow,
            ImageView imageRow1,
            ImageView imageRow2,
            RadioButton radioA,
            RadioButton radioB,
            RadioButton radioC,
            RadioButton radioD,
            RadioButton radioE,
            Button confirmButton,
            LinearLayout linearRow3,
            LinearLayout linearRow4,
            LinearLayout linearRow5,
            LinearLayout linearRow6,
            LinearLayout linearRow7,
            LinearLayout linearRow8,
            ImageView imageSlot1,
            ImageView imageSlot2,
            ImageView imageSlot3,
            ImageView imageSlot4,
            TextView labelText1,
            TextView labelText2,
            TextView labelText3,
            RadioGroup radioGroup2,
            ConstraintLayout constraintContainer2,
            TextView labelText4,
            TextView labelText5,
            WebView webView,
            FrameLayout frameContainer2) {

        // Must run first; ViewDataBinding keeps the root and sets up storage for localFieldCount
        // observable fields before the subclass uses them.
        super(bindingComponent, root, localFieldCount);

        // Plain one-to-one copies with no null checks, so a null argument leaves its field null
        // and a later access throws NullPointerException.
        this.frameContainer = frameContainer;
        this.linearContainer = linearContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthText = fifthText;
        this.secondFrame = secondFrame;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.firstRadio = firstRadio;
        this.radioGroup = radioGroup;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.fourthRadio = fourthRadio;
        this.fifthRadio = fifthRadio;
        this.constraintContainer = constraintContainer;
        this.iconSlot = iconSlot;
        this.linearRow1 = linearRow1;
        this.linearRow2 = linearRow2;
        this.frameRow = frameRow;
        this.imageRow1 = imageRow1;
        this.imageRow2 = imageRow2;
        this.radioA = radioA;
        this.radioB = radioB;
        this.radioC = radioC;
        this.radioD = radioD;
        this.radioE = radioE;
        this.confirmButton = confirmButton;
        this.linearRow3 = linearRow3;
        this.linearRow4 = linearRow4;
        this.linearRow5 = linearRow5;
        this.linearRow6 = linearRow6;
        this.linearRow7 = linearRow7;
        this.linearRow8 = linearRow8;
        this.imageSlot1 = imageSlot1;
        this.imageSlot2 = imageSlot2;
        this.imageSlot3 = imageSlot3;
        this.imageSlot4 = imageSlot4;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.radioGroup2 = radioGroup2;
        this.constraintContainer2 = constraintContainer2;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.webView = webView;
        this.frameContainer2 = frameContainer2;

    }
}
