/*
 * Declares typed references to the views of a settings screen as 45 public final fields: 8
 * ImageViews, 13 TextViews, 2 Buttons, 10 LinearLayouts, 3 RelativeLayouts, 3 FrameLayouts, 4
 * RadioButtons, a RadioGroup and a ListView. SettingsBinding, in this package, extends it and
 * supplies the views from its 46-slot array, keeping slot 0, the root frame, for itself. The
 * protected constructor only stores references; finding the views and tracking dirty state are
 * left to the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so a binding of this layout exists only as a subclass instance, which adds the id
 * table and the rebind logic.
 */
public abstract class SettingsBaseBinding extends ViewDataBinding{
    /**
     * SettingsBinding fills imageFirst from slot 2, the view with the settings_image_first id.
     */
    public final ImageView imageFirst;
    /**
     * textFirst and frameThird are the two fields filled from the common_text and common_frame ids
     * rather than settings-prefixed ones.
     */
    public final TextView textFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final Button buttonFirst;
    public final TextView textSecond;
    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final RelativeLayout relativeFirst;
    public final ImageView imageFourth;
    public final LinearLayout layoutThird;
    public final ImageView imageFifth;
    public final LinearLayout layoutFourth;
    public final LinearLayout layoutFifth;
    public final FrameLayout frameFirst;
    public final FrameLayout frameSecond;
    public final LinearLayout layoutSixth;
    public final RelativeLayout relativeSecond;
    public final LinearLayout layoutSeventh;
    public final ImageView imageSixth;
    public final ImageView imageSeventh;
    public final TextView textThird;
    public final Button buttonSecond;
    public final TextView textFourth;
    public final TextView textFifth;
    public final RelativeLayout relativeThird;
    public final LinearLayout layoutEighth;
    public final TextView textSixth;
    public final TextView textSeventh;
    public final TextView textEighth;
    /**
     * The four RadioButtons and the RadioGroup are separate fields, and this binding does not
     * track their checked state, so that state must be read from the widgets.
     */
    public final RadioButton radioFirst;
    public final RadioButton radioSecond;
    public final RadioButton radioThird;
    public final TextView textNinth;
    public final RadioButton radioFourth;
    public final TextView textTenth;
    public final RadioGroup radioGroup;
    public final LinearLayout layoutNinth;
    public final TextView textEleventh;
    public final TextView textTwelfth;
    public final TextView textThirteenth;
    public final FrameLayout frameThird;
    public final ImageView imageEighth;
    public final LinearLayout layoutTenth;
    /**
     * listView is the last field and the last parameter; it is filled from slot 45, the highest
     * slot SettingsBinding maps.
     */
    public final ListView listView;

    /**
     * Takes three base arguments and then 45 views in field order; a view passed in the wrong
     * position still compiles when the types match, so this order must be kept in step with
     * SettingsBinding.
     */
    protected SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageFirst, TextView textFirst, ImageView imageSecond, ImageView imageThird, Button buttonFirst, TextView textSecond, LinearLayout layoutFirst, LinearLayout layoutSecond, RelativeLayout relativeFirst, ImageView imageFourth, LinearLayout layoutThird, ImageView imageFifth, LinearLayout layoutFourth, LinearLayout layoutFifth, FrameLayout frameFirst, FrameLayout frameSecond, LinearLayout layoutSixth, RelativeLayout relativeSecond, LinearLayout layoutSeventh, ImageView imageSixth, ImageView imageSeventh, TextView textThird, Button buttonSecond, TextView textFourth, TextView textFifth, RelativeLayout relativeThird, LinearLayout layoutEighth, TextView textSixth, TextView textSeventh, TextView textEighth, RadioButton radioFirst, RadioButton radioSecond, RadioButton radioThird, TextView textNinth, RadioButton radioFourth, TextView textTenth, RadioGroup radioGroup, LinearLayout layoutNinth, TextView textEleventh, TextView textTwelfth, TextView textThirteenth, FrameLayout frameThird, ImageView imageEighth, LinearLayout layoutTenth, ListView listView) {
        // SettingsBinding passes 0 as the local field count, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFirst = imageFirst;
        this.textFirst = textFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.buttonFirst = buttonFirst;
        this.textSecond = textSecond;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.relativeFirst = relativeFirst;
        this.imageFourth = imageFourth;
        this.layoutThird = layoutThird;
        this.imageFifth = imageFifth;
        this.layoutFourth = layoutFourth;
        this.layoutFifth = layoutFifth;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.layoutSixth = layoutSixth;
        this.relativeSecond = relativeSecond;
        this.layoutSeventh = layoutSeventh;
        this.imageSixth = imageSixth;
        this.imageSeventh = imageSeventh;
        this.textThird = textThird;
        this.buttonSecond = buttonSecond;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.relativeThird = relativeThird;
        this.layoutEighth = layoutEighth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioThird = radioThird;
        this.textNinth = textNinth;
        this.radioFourth = radioFourth;
        this.textTenth = textTenth;
        this.radioGroup = radioGroup;
        this.layoutNinth = layoutNinth;
        this.textEleventh = textEleventh;
        this.textTwelfth = textTwelfth;
        this.textThirteenth = textThirteenth;
        this.frameThird = frameThird;
        this.imageEighth = imageEighth;
        this.layoutTenth = layoutTenth;
        this.listView = listView;
    }
}
