/*
 * Ties the info_new layout to the field set declared by TableLayoutBinding, adding only the ways
 * to create and bind it. The constructor hands every located view to the parent unchanged, and the
 * static methods create the binding through DataBindingUtil for that one layout id. It keeps no
 * state of its own.
 */
package app.ui.binding;

import com.miraria.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;

/**
 * Binding base for the info layout (info_new): the table layout's views.
 */
public abstract class HomeScreenTableLayoutBinding extends TableLayoutBinding {

    /**
     * Takes 41 views in a fixed order that must match the parent constructor's parameter list,
     * because many neighbours share a type: swapping two TextView arguments still compiles but
     * puts each view under the other's name.
     */
    protected HomeScreenTableLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleText,
            ImageView iconImage,
            ImageView badgeImage,
            Group rewardGroup,
            Group bonusGroup,
            Group progressGroup,
            Group claimGroup,
            Group emptyGroup,
            Guideline startGuideline,
            ImageView coinIcon,
            ImageView chestIcon,
            ImageView giftIcon,
            ImageView checkIcon,
            ImageView lockIcon,
            ConstraintLayout rootLayout,
            TextView subtitleText,
            ImageView starIcon,
            ImageView arrowIcon,
            ImageView closeIcon,
            ImageView playIcon,
            TextView rewardText,
            TextView countText,
            TextView timerText,
            TextView durationText,
            TextView levelText,
            TextView scoreText,
            TextView goalText,
            TextView priceText,
            TextView noteText,
            TextView statusText,
            TextView amountText,
            TextView dateText,
            TextView nameText,
            TextView descText,
            TextView hintText,
            TextView footerText,
            TextView headerText,
            TextView captionText,
            TextView extraText,
            Guideline topGuideline,
            Guideline bottomGuideline) {
        // No fields are added here, so every view is reachable only through what the parent does
        // with these arguments.
        super(bindingComponent, root, localFieldCount, titleText, iconImage, badgeImage, rewardGroup, bonusGroup, progressGroup, claimGroup, emptyGroup, startGuideline, coinIcon, chestIcon, giftIcon, checkIcon, lockIcon, rootLayout, subtitleText, starIcon, arrowIcon, closeIcon, playIcon, rewardText, countText, timerText, durationText, levelText, scoreText, goalText, priceText, noteText, statusText, amountText, dateText, nameText, descText, hintText, footerText, headerText, captionText, extraText, topGuideline, bottomGuideline);
    }

    /** The layout declares no variables this binding sets by id. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports to the data binding framework that the given id was not used by
        // this binding.
        return false;
    }

    /**
     * Creates the binding with no parent and without attaching, leaving placement of the root view
     * to the caller.
     */
    public static HomeScreenTableLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The result is inferred as HomeScreenTableLayoutBinding, so the binding registered for
     * info_new must extend this class.
     */
    public static HomeScreenTableLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.info_new, root, attachToRoot);
    }

    /**
     * The cast assumes the view was inflated from info_new.
     */
    public static HomeScreenTableLayoutBinding bind(View view) {
        return (HomeScreenTableLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.info_new);
    }
}
