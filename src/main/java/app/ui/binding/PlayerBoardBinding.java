/*
 * Declares the typed view references of a player board layout as public final fields: 17
 * ImageViews, 24 TextViews, 8 LinearLayouts and 2 FrameLayouts, 51 in all. Nothing is looked up
 * here. A subclass resolves the views and passes them to the protected constructor, which stores
 * each one in the field of the same name. Because the fields are final, the references stay fixed
 * for the life of the binding and are not resolved again if the view tree changes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so these fields can only be reached through an instance of a subclass.
 */
public abstract class PlayerBoardBinding extends ViewDataBinding{
    /**
     * First in both the field list and the constructor parameters; the constructor binds by
     * position, so its parameter order must match the order in which the subclass passes views.
     */
    public final FrameLayout frameContainer;
    public final ImageView imageFirst;
    /**
     * Ordinal suffixes count within each widget type, not across the whole list: textFirst sits
     * between imageFirst and imageSecond.
     */
    public final TextView textFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ImageView imageFourth;
    public final ImageView imageFifth;
    public final ImageView imageSixth;
    public final ImageView imageSeventh;
    public final TextView textSecond;
    public final TextView textThird;
    public final ImageView imageEighth;
    public final ImageView imageNinth;
    public final ImageView imageTenth;
    public final ImageView imageEleventh;
    public final ImageView imageTwelfth;
    public final ImageView imageThirteenth;
    public final ImageView imageFourteenth;
    public final ImageView imageFifteenth;
    public final ImageView imageSixteenth;
    public final ImageView imageSeventeenth;
    /**
     * layoutFirst to layoutSixth are contiguous; layoutSeventh and layoutEighth come later,
     * separated by frameSecond.
     */
    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final LinearLayout layoutThird;
    public final LinearLayout layoutFourth;
    public final LinearLayout layoutFifth;
    public final LinearLayout layoutSixth;
    /**
     * textFourth continues the TextView count from textThird above, and the numbering runs on to
     * textTwentyFourth at the end.
     */
    public final TextView textFourth;
    public final TextView textFifth;
    public final TextView textSixth;
    public final TextView textSeventh;
    public final TextView textEighth;
    public final TextView textNinth;
    public final TextView textTenth;
    public final TextView textEleventh;
    public final TextView textTwelfth;
    public final TextView textThirteenth;
    public final TextView textFourteenth;
    public final TextView textFifteenth;
    public final LinearLayout layoutSeventh;
    public final FrameLayout frameSecond;
    public final LinearLayout layoutEighth;
    public final TextView textSixteenth;
    public final TextView textSeventeenth;
    public final TextView textEighteenth;
    public final TextView textNineteenth;
    public final TextView textTwentieth;
    public final TextView textTwentyFirst;
    public final TextView textTwentySecond;
    public final TextView textTwentyThird;
    public final TextView textTwentyFourth;

    /**
     * Takes 54 arguments: three for ViewDataBinding and 51 views in field order. Arguments are
     * assigned without checks, so a null view becomes a null field that callers must handle.
     */
    protected PlayerBoardBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameContainer, ImageView imageFirst, TextView textFirst, ImageView imageSecond, ImageView imageThird, ImageView imageFourth, ImageView imageFifth, ImageView imageSixth, ImageView imageSeventh, TextView textSecond, TextView textThird, ImageView imageEighth, ImageView imageNinth, ImageView imageTenth, ImageView imageEleventh, ImageView imageTwelfth, ImageView imageThirteenth, ImageView imageFourteenth, ImageView imageFifteenth, ImageView imageSixteenth, ImageView imageSeventeenth, LinearLayout layoutFirst, LinearLayout layoutSecond, LinearLayout layoutThird, LinearLayout layoutFourth, LinearLayout layoutFifth, LinearLayout layoutSixth, TextView textFourth, TextView textFifth, TextView textSixth, TextView textSeventh, TextView textEighth, TextView textNinth, TextView textTenth, TextView textEleventh, TextView textTwelfth, TextView textThirteenth, TextView textFourteenth, TextView textFifteenth, LinearLayout layoutSeventh, FrameLayout frameSecond, LinearLayout layoutEighth, TextView textSixteenth, TextView textSeventeenth, TextView textEighteenth, TextView textNineteenth, TextView textTwentieth, TextView textTwentyFirst, TextView textTwentySecond, TextView textTwentyThird, TextView textTwentyFourth) {
        // _localFieldCount sets how many observable fields the ViewDataBinding base tracks; this
        // class declares none itself, so the value comes from the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies a reference, not the view, so these fields point at the same
        // widgets as the inflated tree.
        this.frameContainer = frameContainer;
        this.imageFirst = imageFirst;
        this.textFirst = textFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.imageSixth = imageSixth;
        this.imageSeventh = imageSeventh;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.imageEighth = imageEighth;
        this.imageNinth = imageNinth;
        this.imageTenth = imageTenth;
        this.imageEleventh = imageEleventh;
        this.imageTwelfth = imageTwelfth;
        this.imageThirteenth = imageThirteenth;
        this.imageFourteenth = imageFourteenth;
        this.imageFifteenth = imageFifteenth;
        this.imageSixteenth = imageSixteenth;
        this.imageSeventeenth = imageSeventeenth;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.layoutFifth = layoutFifth;
        this.layoutSixth = layoutSixth;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
        this.textNinth = textNinth;
        this.textTenth = textTenth;
        this.textEleventh = textEleventh;
        this.textTwelfth = textTwelfth;
        this.textThirteenth = textThirteenth;
        this.textFourteenth = textFourteenth;
        this.textFifteenth = textFifteenth;
        this.layoutSeventh = layoutSeventh;
        this.frameSecond = frameSecond;
        this.layoutEighth = layoutEighth;
        this.textSixteenth = textSixteenth;
        this.textSeventeenth = textSeventeenth;
        this.textEighteenth = textEighteenth;
        this.textNineteenth = textNineteenth;
        this.textTwentieth = textTwentieth;
        this.textTwentyFirst = textTwentyFirst;
        this.textTwentySecond = textTwentySecond;
        this.textTwentyThird = textTwentyThird;
        this.textTwentyFourth = textTwentyFourth;
    }
}
