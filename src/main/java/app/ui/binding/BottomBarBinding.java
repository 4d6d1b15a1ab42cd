/*
 * Holds references to a bottom bar's views (back, next and skip buttons, four icons, three labels,
 * the rows that contain them and an ad frame) as public final fields for code that works with the
 * layout. The class is abstract and its constructor protected, so a subclass finds the views and
 * hands them in. The constructor passes the binding component, root view and observable-field
 * count up to ViewDataBinding, then stores each view once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomBarBinding extends ViewDataBinding {

    public final Button backButton;
    public final Button nextButton;
    public final Button skipButton;
    public final LinearLayout actionRow;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final LinearLayout leftRow;
    public final LinearLayout centerRow;
    public final LinearLayout rightRow;
    public final FrameLayout adFrame;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    /**
     * Arguments are matched by position, and several share a type, so swapping two Buttons or two
     * ImageViews still compiles but stores the wrong view in a field.
     */
    protected BottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount, Button backButton, Button nextButton, Button skipButton, LinearLayout actionRow, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon, LinearLayout leftRow, LinearLayout centerRow, LinearLayout rightRow, FrameLayout adFrame, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.actionRow = actionRow;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.leftRow = leftRow;
        this.centerRow = centerRow;
        this.rightRow = rightRow;
        this.adFrame = adFrame;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }
}
