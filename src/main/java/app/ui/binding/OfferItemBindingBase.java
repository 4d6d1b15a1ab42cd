/*
 * Keeps the views of an offer item plus the PlanData model that a subclass renders. The protected
 * constructor stores fourteen views in their fields and then stores twelve of them again under
 * second names, so two fields can point at one view. setViewModel is left abstract, and the
 * subclass reads viewModel when it binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.bets.PlanData;

public abstract class OfferItemBindingBase extends ViewDataBinding {
    @NonNull
    public final Group couponGroup;
    @NonNull
    public final LinearLayout bestOfferLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView repsText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView imageText;
    @NonNull
    public final TextView linkText;
    @NonNull
    public final TextView audioText;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final ImageView tipImage;
    /**
     * Set only by the constructor; the subclass binding shown sets no value on it.
     */
    @NonNull
    public final ImageView extraImage;
    public final Button backButton;
    public final Button buyButton;
    public final TextView chipsLabel;
    public final TextView coinsLabel;
    public final ImageView offerIcon;
    public final TextView offerTitle;
    public final TextView priceLabel;
    public final TextView timerLabel;
    public final ImageView claimButton;
    public final ImageView closeButton;
    public final ImageView redeemButton;
    public final LinearLayout offerFrame;
    /**
     * Null until setViewModel is called; the subclass treats null as a model with empty strings
     * and zero numbers.
     */
    @Nullable
    protected PlanData viewModel;

    /**
     * Arguments must arrive in this order, since each lands in the field of the same name before
     * the aliases are copied.
     */
    protected OfferItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Group couponGroup, LinearLayout bestOfferLayout, ConstraintLayout rootLayout, TextView durationText, TextView repsText, ImageView iconImage, Button primaryButton, Button secondaryButton, TextView imageText, TextView linkText, TextView audioText, ImageView thumbnailImage, ImageView tipImage, ImageView extraImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponGroup = couponGroup;
        this.bestOfferLayout = bestOfferLayout;
        this.rootLayout = rootLayout;
        this.durationText = durationText;
        this.repsText = repsText;
        this.iconImage = iconImage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.imageText = imageText;
        this.linkText = linkText;
        this.audioText = audioText;
        this.thumbnailImage = thumbnailImage;
        this.tipImage = tipImage;
        this.extraImage = extraImage;
        this.backButton = primaryButton;
        this.buyButton = secondaryButton;
        this.chipsLabel = durationText;
        this.coinsLabel = repsText;
        this.offerIcon = iconImage;
        this.offerTitle = imageText;
        this.priceLabel = linkText;
        this.timerLabel = audioText;
        this.claimButton = thumbnailImage;
        this.closeButton = tipImage;
        this.redeemButton = extraImage;
        this.offerFrame = bestOfferLayout;
    }

    /**
     * A subclass stores the model here and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable PlanData viewModel);
}
