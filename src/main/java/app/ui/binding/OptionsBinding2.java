/*
 * Bundles fixed references to the many views of one inflated layout: radio buttons and groups,
 * check boxes, buttons, text, image and list views, and the linear and frame layouts around them.
 * A subclass passes 55 views to the protected constructor, which stores each in its same-named
 * field and then points four more fields at views it already holds. No method runs after
 * construction, and the class keeps no state beyond these final references.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OptionsBinding2 extends ViewDataBinding {
    // views
    public final android.widget.RadioButton radioButton1;
    public final android.widget.ImageButton imageButton;
    public final android.widget.TextView textView1;
    public final android.widget.RadioButton radioButton2;
    /**
     * No adapter is attached here; this class only stores the reference.
     */
    public final android.widget.ListView listView;
    public final android.widget.TextView textView2;
    public final android.widget.TextView textView3;
    public final android.widget.RadioButton radioButton3;
    public final android.widget.TextView textView4;
    public final android.widget.Button button1;
    public final android.widget.RadioButton radioButton4;
    /**
     * radioGroup1, radioGroup2 and radioGroup3 are stored like any other view; the class sets no
     * listener and checks no button.
     */
    public final android.widget.RadioGroup radioGroup1;
    public final android.widget.Button button2;
    public final android.widget.TextView textView5;
    public final android.widget.Button button3;
    public final android.widget.LinearLayout linearLayout1;
    public final android.widget.Button button4;
    public final android.widget.Button button5;
    /**
     * checkBox1 and checkBox2 are the two CheckBox fields; their checked state is neither read nor
     * set here.
     */
    public final android.widget.CheckBox checkBox1;
    public final android.widget.CheckBox checkBox2;
    public final android.widget.LinearLayout linearLayout2;
    public final android.widget.LinearLayout linearLayout3;
    public final android.widget.ImageView imageView1;
    public final android.widget.ImageView imageView2;
    public final android.widget.ImageView imageView3;
    /**
     * frameLayout1 to frameLayout4 are spread through the parameter list rather than consecutive:
     * the first follows imageView3, and the others follow radioGroup3, linearLayout10 and
     * textView9.
     */
    public final android.widget.FrameLayout frameLayout1;
    public final android.widget.LinearLayout linearLayout4;
    public final android.widget.LinearLayout linearLayout5;
    public final android.widget.LinearLayout linearLayout6;
    public final android.widget.LinearLayout linearLayout7;
    public final android.widget.LinearLayout linearLayout8;
    public final android.widget.LinearLayout linearLayout9;
    public final android.widget.TextView textView6;
    public final android.widget.TextView textView7;
    public final android.widget.TextView textView8;
    /**
     * radioButton5 to radioButton10 arrive as one run of six consecutive parameters, unlike
     * radioButton1 to radioButton4, which are spread among other views.
     */
    public final android.widget.RadioButton radioButton5;
    public final android.widget.RadioButton radioButton6;
    public final android.widget.RadioButton radioButton7;
    public final android.widget.RadioButton radioButton8;
    public final android.widget.RadioButton radioButton9;
    public final android.widget.RadioButton radioButton10;
    public final android.widget.RadioGroup radioGroup2;
    public final android.widget.RadioGroup radioGroup3;
    public final android.widget.FrameLayout frameLayout2;
    public final android.widget.LinearLayout linearLayout10;
    public final android.widget.FrameLayout frameLayout3;
    public final android.widget.TextView textView9;
    public final android.widget.FrameLayout frameLayout4;
    /**
     * textView10 to textView16 are the last seven parameters, so textView16 closes the list and is
     * the final view the constructor receives.
     */
    public final android.widget.TextView textView10;
    public final android.widget.TextView textView11;
    public final android.widget.TextView textView12;
    public final android.widget.TextView textView13;
    public final android.widget.TextView textView14;
    public final android.widget.TextView textView15;
    public final android.widget.TextView textView16;
    /**
     * Has no parameter of its own: the constructor gives it the view passed as linearLayout2, so
     * both fields name one LinearLayout.
     */
    public final android.widget.LinearLayout linearLayout11;
    /**
     * Aliases the view passed as linearLayout5.
     */
    public final android.widget.LinearLayout linearLayout12;
    /**
     * Aliases the view passed as textView15, so text set through either field appears on the same
     * TextView.
     */
    public final android.widget.TextView titleTextView;
    /**
     * Aliases the view passed as radioButton9.
     */
    public final android.widget.RadioButton radioButton11;

    /**
     * Takes 55 views after the base arguments. Many neighbours share a type, such as textView2 and
     * textView3 or button4 and button5, so two swapped arguments still compile and silently bind
     * the wrong views; a subclass must follow this exact order. No argument is checked, so a null
     * passed here stays null in its field.
     */
    protected OptionsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioButton radioButton1
        , android.widget.ImageButton imageButton
        , android.widget.TextView textView1
        , android.widget.RadioButton radioButton2
        , android.widget.ListView listView
        , android.widget.TextView textView2
        , android.widget.TextView textView3
        , android.widget.RadioButton radioButton3
        , android.widget.TextView textView4
        , android.widget.Button button1
        , android.widget.RadioButton radioButton4
        , android.widget.RadioGroup radioGroup1
        , android.widget.Button button2
        , android.widget.TextView textView5
        , android.widget.Button button3
        , android.widget.LinearLayout linearLayout1
        , android.widget.Button button4
        , android.widget.Button button5
        , android.widget.CheckBox checkBox1
        , android.widget.CheckBox checkBox2
        , android.widget.LinearLayout linearLayout2
        , android.widget.LinearLayout linearLayout3
        , android.widget.ImageView imageView1
        , android.widget.ImageView imageView2
        , android.widget.ImageView imageView3
        , android.widget.FrameLayout frameLayout1
        , android.widget.LinearLayout linearLayout4
        , android.widget.LinearLayout linearLayout5
        , android.widget.LinearLayout linearLayout6
        , android.widget.LinearLayout linearLayout7
        , android.widget.LinearLayout linearLayout8
        , android.widget.LinearLayout linearLayout9
        , android.widget.TextView textView6
        , android.widget.TextView textView7
        , android.widget.TextView textView8
        , android.widget.RadioButton radioButton5
        , android.widget.RadioButton radioButton6
        , android.widget.RadioButton radioButton7
        , android.widget.RadioButton radioButton8
        , android.widget.RadioButton radioButton9
        , android.widget.RadioButton radioButton10
        , android.widget.RadioGroup radioGroup2
        , android.widget.RadioGroup radioGroup3
        , android.widget.FrameLayout frameLayout2
        , android.widget.LinearLayout linearLayout10
        , android.widget.FrameLayout frameLayout3
        , android.widget.TextView textView9
        , android.widget.FrameLayout frameLayout4
        , android.widget.TextView textView10
        , android.widget.TextView textView11
        , android.widget.TextView textView12
        , android.widget.TextView textView13
        , android.widget.TextView textView14
        , android.widget.TextView textView15
        , android.widget.TextView textView16
    ) {
        // The base constructor gets the root view and local field count before any field is set,
        // as Java requires of a super call.
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton1 = radioButton1;
        this.imageButton = imageButton;
        this.textView1 = textView1;
        this.radioButton2 = radioButton2;
        this.listView = listView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.radioButton3 = radioButton3;
        this.textView4 = textView4;
        this.button1 = button1;
        this.radioButton4 = radioButton4;
        this.radioGroup1 = radioGroup1;
        this.button2 = button2;
        this.textView5 = textView5;
        this.button3 = button3;
        this.linearLayout1 = linearLayout1;
        this.button4 = button4;
        this.button5 = button5;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.frameLayout1 = frameLayout1;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.radioButton5 = radioButton5;
        this.radioButton6 = radioButton6;
        this.radioButton7 = radioButton7;
        this.radioButton8 = radioButton8;
        this.radioButton9 = radioButton9;
        this.radioButton10 = radioButton10;
        this.radioGroup2 = radioGroup2;
        this.radioGroup3 = radioGroup3;
        this.frameLayout2 = frameLayout2;
        this.linearLayout10 = linearLayout10;
        this.frameLayout3 = frameLayout3;
        this.textView9 = textView9;
        this.frameLayout4 = frameLayout4;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        // The four alias assignments read the constructor parameters, not other fields, so they
        // hold the same references even though they come last; an alias of a null argument is null
        // too.
        this.linearLayout11 = linearLayout2;
        this.linearLayout12 = linearLayout5;
        this.titleTextView = textView15;
        this.radioButton11 = radioButton9;
    }

}
