/*
 * Exposes the views of a score board layout: a root LinearLayout, four label and two value text
 * views and eight images, all taken by the constructor. Many more fields are then assigned as
 * second names for these same fifteen views, in five sets that repeat one mapping: share buttons,
 * arrows, toolbar buttons, numbered items and badges. Any two fields set from the same argument
 * point to one view object, so a change made through one is visible through the other.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ScoreBoardBaseBinding extends ViewDataBinding {

    /**
     * This same LinearLayout is also exposed as shareContainer and toolbarContent.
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
     * From here on, every field is an alias that the constructor fills from one of the earlier
     * arguments rather than from a parameter of its own.
     */
    public final TextView facebookButton;
    public final TextView twitterButton;
    public final TextView instagramButton;
    public final TextView whatsappButton;
    public final TextView messengerButton;
    public final TextView moreShareButton;
    public final LinearLayout shareContainer;
    public final ImageView topLeftArrow;
    public final ImageView topRightArrow;
    public final ImageView bottomLeftArrow;
    public final ImageView bottomRightArrow;
    public final ImageView leftTopArrow;
    public final ImageView leftBottomArrow;
    public final ImageView rightTopArrow;
    public final ImageView rightBottomArrow;
    public final LinearLayout toolbarContent;
    public final TextView backButton;
    public final TextView settingsButton;
    public final TextView infoButton;
    public final TextView shareButton;
    public final TextView chatButton;
    public final TextView menuButton;
    public final TextView feedbackButton;
    public final TextView firstItem;
    public final TextView secondItem;
    public final TextView thirdItem;
    public final TextView fourthItem;
    public final TextView fifthItem;
    public final TextView sixthItem;
    public final ImageView menuBadge;
    /**
     * Typed as ImageView and set to the same view as iconEight.
     */
    public final ImageView titleText;
    public final ImageView chatBadge;
    public final ImageView infoBadge;
    public final ImageView shareBadge;
    public final ImageView settingsBadge;
    public final ImageView backBadge;
    public final ImageView notificationDot;

    /**
     * Only fifteen views are taken, so none of the alias fields can be given a separate view
     * through this constructor.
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
        // Each text set reuses the text views in one fixed order: labelOne, valueOne, labelThree,
        // valueTwo, labelFour, labelTwo. So the first share field, backButton and firstItem all
        // hold labelOne.
        this.facebookButton = labelOne;
        this.twitterButton = valueOne;
        this.instagramButton = labelThree;
        this.whatsappButton = valueTwo;
        this.messengerButton = labelFour;
        this.moreShareButton = labelTwo;
        this.shareContainer = rootLayout;
        // The arrow set follows its own order over the images: iconSeven, iconEight, iconOne,
        // iconTwo, iconFour, iconThree, iconSix, iconFive. So topLeftArrow is iconSeven.
        this.topLeftArrow = iconSeven;
        this.topRightArrow = iconEight;
        this.bottomLeftArrow = iconOne;
        this.bottomRightArrow = iconTwo;
        this.leftTopArrow = iconFour;
        this.leftBottomArrow = iconThree;
        this.rightTopArrow = iconSix;
        this.rightBottomArrow = iconFive;
        this.toolbarContent = rootLayout;
        this.backButton = labelOne;
        this.settingsButton = valueOne;
        this.infoButton = labelThree;
        this.shareButton = valueTwo;
        this.chatButton = labelFour;
        // menuButton and feedbackButton both take labelTwo, so the toolbar set has seven fields
        // for six distinct views.
        this.menuButton = labelTwo;
        this.feedbackButton = labelTwo;
        this.firstItem = labelOne;
        this.secondItem = valueOne;
        this.thirdItem = labelThree;
        this.fourthItem = valueTwo;
        this.fifthItem = labelFour;
        this.sixthItem = labelTwo;
        // The badges reuse the arrow order, so each badge is the same view as the arrow in the
        // matching position; for example, notificationDot and rightBottomArrow are both iconFive.
        this.menuBadge = iconSeven;
        this.titleText = iconEight;
        this.chatBadge = iconOne;
        this.infoBadge = iconTwo;
        this.shareBadge = iconFour;
        this.settingsBadge = iconThree;
        this.backBadge = iconSix;
        this.notificationDot = iconFive;
    }
}
