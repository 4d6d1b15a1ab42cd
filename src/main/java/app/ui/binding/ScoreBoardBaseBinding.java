package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds final references to the score board views. The subclass passes them in the parameter order
 * below.
 */
public abstract class ScoreBoardBaseBinding extends ViewDataBinding {

    /**
     * This is a LinearLayout inside the layout. The outer ConstraintLayout root is held by the
     * subclass.
     */
    public final LinearLayout rootLayout;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    public final ImageView iconFive;

    public final ImageView iconSix;

    public final ImageView iconSeven;

    public final ImageView iconEight;

    public final TextView valueOne;

    public final TextView valueTwo;

    /**
     * Many parameters share a type, so the subclass's argument order decides which view each field
     * names. A swap compiles but binds the wrong view.
     */
    protected ScoreBoardBaseBinding(Object component,
                                    View root,
                                    int viewCount,
                                    LinearLayout rootLayout,
                                    TextView labelOne,
                                    TextView labelTwo,
                                    TextView labelThree,
                                    TextView labelFour,
                                    ImageView iconOne,
                                    ImageView iconTwo,
                                    ImageView iconThree,
                                    ImageView iconFour,
                                    ImageView iconFive,
                                    ImageView iconSix,
                                    ImageView iconSeven,
                                    ImageView iconEight,
                                    TextView valueOne,
                                    TextView valueTwo) {

        // The superclass is set up before any field is assigned.
        super(component, root, viewCount);

        this.rootLayout = rootLayout;

        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;

        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;

        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
    }
}
