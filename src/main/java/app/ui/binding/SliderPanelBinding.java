/*
 * Holds typed references to a slider panel laid out in a ConstraintLayout: 7 ImageViews, 6
 * TextViews, a SeekBar, a TextViewWithImages, the root ConstraintLayout and two constraint
 * helpers. The protected constructor stores each argument in the field of the same name, so a
 * subclass must resolve the views and pass them in field order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import views.TextViewWithImages;

public abstract class SliderPanelBinding extends ViewDataBinding{
    /**
     * A Guideline is an invisible positioning line in a ConstraintLayout and has no content to
     * bind.
     */
    public final Guideline guideline;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ImageView imageFourth;
    /**
     * A constraint Group applies its visibility to every view it references, so setting visibility
     * directly on one of those views can be overridden by the group.
     */
    public final Group group;
    public final ImageView imageFifth;
    public final ImageView imageSixth;
    public final ConstraintLayout constraintRoot;
    public final TextViewWithImages richText;
    public final ImageView imageSeventh;
    /**
     * The SeekBar is held only as a reference; this class sets no listener or progress value on
     * it.
     */
    public final SeekBar seekBar;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFourth;
    public final TextView textFifth;
    public final TextView textSixth;

    protected SliderPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, ImageView imageFirst, ImageView imageSecond, ImageView imageThird, ImageView imageFourth, Group group, ImageView imageFifth, ImageView imageSixth, ConstraintLayout constraintRoot, TextViewWithImages richText, ImageView imageSeventh, SeekBar seekBar, TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth, TextView textFifth, TextView textSixth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.group = group;
        this.imageFifth = imageFifth;
        this.imageSixth = imageSixth;
        this.constraintRoot = constraintRoot;
        this.richText = richText;
        this.imageSeventh = imageSeventh;
        this.seekBar = seekBar;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
    }
}
