/*
 * Holds final references to the eleven views of a profile layout: two buttons, a guideline, the
 * root ConstraintLayout, five text views, an ImageView and a CircleImageView. The constructor
 * forwards the component, root and count to ViewDataBinding and stores each view. A concrete
 * binding therefore only has to locate the views and pass them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.github.abdularis.civ.CircleImageView;

public abstract class ProfileBaseBinding extends ViewDataBinding {

    public final Button actionButton;

    /**
     * A Guideline is a layout helper that draws nothing; other views in the ConstraintLayout are
     * positioned against it.
     */
    public final Guideline guideline;

    public final Button secondaryButton;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView avatarImage;

    public final CircleImageView profileImage;

    public final TextView nameText;

    public final TextView levelText;

    public final TextView scoreText;

    /**
     * The arguments are positional and five of them are TextView. Passing those out of order
     * compiles but puts, for example, the name view into levelText.
     */
    protected ProfileBaseBinding(Object bindingComponent,
                                 View bindingRoot,
                                 int viewCount,
                                 Button actionButton,
                                 Guideline guideline,
                                 Button secondaryButton,
                                 ConstraintLayout rootLayout,
                                 TextView titleText,
                                 TextView subtitleText,
                                 ImageView avatarImage,
                                 CircleImageView profileImage,
                                 TextView nameText,
                                 TextView levelText,
                                 TextView scoreText) {

        super(bindingComponent, bindingRoot, viewCount);

        this.actionButton = actionButton;
        this.guideline = guideline;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.profileImage = profileImage;
        this.nameText = nameText;
        this.levelText = levelText;
        this.scoreText = scoreText;
    }
}
