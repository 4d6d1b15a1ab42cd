/*
 * Binds one PlanData model to an offer item: counts, labels, images, price text and which sections
 * are shown. setViewModel stores the model, sets dirty bit 1 and requests a rebind; invalidateAll
 * sets bit 2. executeBindings snapshots and clears the flags, then on either bit reads every model
 * property, derives strings and visibilities, and pushes them through ViewHelper and TextSetter.
 * Bit 2 alone also applies the max-line settings, so those run on invalidation but not on a plain
 * model change. The flags are read and written under the instance lock.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.TextSetter;
import app.bets.PlanData;
import app.ui.binding.ViewHelper;
import com.miraria.ResourceIds;
import game.ui.helpers.GeneralHelper;

public class OfferItemBinding extends OfferItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the model changed and bit 2 means a full invalidation; mask 3 tests for either.
     */
    private long mDirtyFlags;

    public OfferItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, indices 0 to 13, with slot 0 being the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private OfferItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order: slot 12 becomes couponGroup, slot 0
        // rootLayout and slot 13 extraImage.
        super(bindingComponent, root, 0, (Group) bindings[12], (LinearLayout) bindings[8], (ConstraintLayout) bindings[0], (TextView) bindings[9], (TextView) bindings[10], (ImageView) bindings[5], (Button) bindings[11], (Button) bindings[7], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[13]);
        this.mDirtyFlags = -1L;
        // Each bound view's tag is cleared once mapBindings has found it; extraImage, located by
        // id, is left untouched.
        this.couponGroup.setTag(null);
        this.bestOfferLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.durationText.setTag(null);
        this.repsText.setTag(null);
        this.iconImage.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.imageText.setTag(null);
        this.linkText.setTag(null);
        this.audioText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.tipImage.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and reset under the lock, so a setViewModel arriving while views are updated
            // sets bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PlanData viewModel = this.viewModel;
        String unit = null;
        String tip = null;
        String thumbnail = null;
        String image = null;
        String link = null;
        String planId = null;
        String audio = null;
        String repsString = null;
        String durationString = null;
        String priceText = null;
        int couponVisibility = 0;
        int bestOfferVisibility = 0;
        int repsVisibility = 0;
        int durationVisibility = 0;
        int tipVisibility = 0;
        // True on a model change or invalidation; for example, right after construction the flags
        // are 2, so this runs even with no model set.
        if ((dirtyFlags & 3L) != 0L) {
            long reps = 0L;
            int order = 0;
            long duration = 0L;
            String schedule = null;
            long distance = 0L;
            // With a null model every string stays null and every number 0, so the reps and
            // duration views hide, the tip hides, and coupon and best-offer sections hide.
            if (viewModel != null) {
                unit = viewModel.getUnit();
                tip = viewModel.getTip();
                thumbnail = viewModel.getThumbnail();
                image = viewModel.getImage();
                reps = viewModel.getReps();
                order = viewModel.getOrder();
                link = viewModel.getLink();
                duration = viewModel.getDuration();
                schedule = viewModel.getSchedule();
                planId = viewModel.getPlanId();
                audio = viewModel.getAudio();
                distance = viewModel.getDistance();
            }

            boolean noReps = reps == 0L;
            repsString = GeneralHelper.formatNumber(reps);
            boolean firstOrder = order == 1;
            durationString = GeneralHelper.formatNumber(duration);
            boolean noDuration = duration == 0L;
            // The escaped symbol, a space, then the distance; a distance of 250 yields the symbol
            // followed by " 250".
            priceText = "\u20b9 " + distance;
            if ((dirtyFlags & 3L) != 0L) {
                // Each such pair of bits records, in the local copy only, which branch of a
                // condition was taken; mFlags is not affected.
                dirtyFlags |= noReps ? 2048L : 1024L;
            }

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= firstOrder ? 32L : 16L;
            }

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= noDuration ? 128L : 64L;
            }

            boolean couponOffer = false;
            boolean bestOffer = false;
            if (schedule != null) {
                // Matching ignores case, so "COUPON_OFFER" also shows the coupon group; a schedule
                // can match at most one of the two values.
                couponOffer = schedule.equalsIgnoreCase("coupon_offer");
                bestOffer = schedule.equalsIgnoreCase("Best_offer");
            }

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= couponOffer ? 512L : 256L;
            }

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= bestOffer ? 8L : 4L;
            }

            // 8 is View.GONE and 0 is View.VISIBLE; reps 0 hides the reps text, and order 1 shows
            // the tip image.
            repsVisibility = noReps ? 8 : 0;
            tipVisibility = firstOrder ? 0 : 8;
            durationVisibility = noDuration ? 8 : 0;
            couponVisibility = couponOffer ? 0 : 8;
            bestOfferVisibility = bestOffer ? 0 : 8;
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.couponGroup.setVisibility(couponVisibility);
            this.bestOfferLayout.setVisibility(bestOfferVisibility);
            // Both helpers are called on the same view, unit first and the formatted number
            // second; keep this order when changing either call.
            ViewHelper.setText(this.durationText, unit);
            TextSetter.setText(this.durationText, durationString);
            this.durationText.setVisibility(durationVisibility);
            ViewHelper.setText(this.repsText, unit);
            this.repsText.setVisibility(repsVisibility);
            TextSetter.setText(this.repsText, repsString);
            ViewHelper.loadImage(this.iconImage, unit);
            TextSetter.setText(this.primaryButton, priceText);
            // The primary button shares the best-offer visibility, so it appears only when the
            // schedule is "Best_offer" in any case.
            this.primaryButton.setVisibility(bestOfferVisibility);
            ViewHelper.setText(this.primaryButton, planId);
            ViewHelper.setText(this.secondaryButton, planId);
            TextSetter.setText(this.imageText, image);
            TextSetter.setText(this.linkText, link);
            TextSetter.setText(this.audioText, audio);
            ViewHelper.loadImage(this.thumbnailImage, thumbnail);
            this.tipImage.setVisibility(tipVisibility);
            ViewHelper.loadImage(this.tipImage, tip);
        }

        // Runs only for bit 2, so maxLines is set on construction or invalidateAll and not again
        // on each setViewModel.
        if ((dirtyFlags & 2L) != 0L) {
            ViewHelper.setMaxLines(this.durationText, 1);
            ViewHelper.setMaxLines(this.repsText, 1);
            ViewHelper.setMaxLines(this.primaryButton, 1);
            ViewHelper.setMaxLines(this.secondaryButton, 1);
            ViewHelper.setMaxLines(this.imageText, 0);
            ViewHelper.setMaxLines(this.linkText, 0);
            ViewHelper.setMaxLines(this.audioText, 0);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including 1 from setViewModel, counts as pending.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bit 1 is dropped; mask 3 still covers 2, so
            // the model is read again.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object instance, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable PlanData viewModel) {
        // The field is set before the bit, so the next executeBindings reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Property id 20 is passed to observers before the rebind is requested.
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only extra_image is looked up by id, at slot 13, the last index of the 14-entry array.
        sViewsWithIds.put(R.id.extra_image, 13);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, so this binding accepts no variable by id; the model is set only through
        // setViewModel.
        return false;
    }
}
