/*
 * Shows a non-cancelable dialog that lays a list of reward items across up to 20 fixed slots in a
 * horizontal scroller and marks how many have already been reached. A caller builds it with the
 * list, sets an ActionCallback, then calls displayRewards or updateRewards with the reached count.
 * Both route through setupRewards, which fills each slot and then calls updateProgress to refresh
 * the header, shake the latest reached item, scroll toward it and describe the next item's reward.
 * A pulse animator on boardLayout runs from displayRewards until the final state or dismissal. The
 * two click targets report action codes 0 and 1 to the callback.
 */
package app.dialog;

import callbacks.ActionCallback;
import com.miraria.R;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miraria.IdResources;
import com.miraria.ThemeAttributeIds;
import com.miraria.model.ACReward;

import java.util.List;
import java.util.Locale;

import app.ui.binding.GridBinding;
import app.ui.binding.PokerTableBinding;


import utils.Logger2;

public class ACRewardDialog extends Dialog {
    private ActionCallback listener;
    /**
     * Maps list position to slot: item i is drawn in itemBindings[i], so item 0 lands in seat1,
     * item 1 in seat12 and item 9 in seat2. The 20 entries cap how many items can be shown.
     */
    private final GridBinding[] itemBindings = new GridBinding[20];
    private PokerTableBinding binding;
    /**
     * Holds the latest pulse animator so cancelAnimation can stop it on dismissal or when the
     * final item is reached.
     */
    private ObjectAnimator scaleAnimator;
    private List rewardItems;
    private final Animation highlightAnimation;

    /**
     * items holds ACReward.ACRewardItem entries that are read by index and cast in setupRewards
     * and updateProgress. Its size is logged below, so it must be non-null when passed.
     */
    public ACRewardDialog(Activity activity, List items, int theme) {
        super(activity, theme);

        binding = PokerTableBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        // Back presses and outside taps never close it; dealerIcon is the only control that
        // dismisses.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        itemBindings[0] = binding.seat1;
        itemBindings[1] = binding.seat12;
        itemBindings[2] = binding.seat14;
        itemBindings[3] = binding.seat15;
        itemBindings[4] = binding.seat16;
        itemBindings[5] = binding.seat17;
        itemBindings[6] = binding.seat18;
        itemBindings[7] = binding.seat19;
        itemBindings[8] = binding.seat20;
        itemBindings[9] = binding.seat2;
        itemBindings[10] = binding.seat3;
        itemBindings[11] = binding.seat4;
        itemBindings[12] = binding.seat5;
        itemBindings[13] = binding.seat6;
        itemBindings[14] = binding.seat7;
        itemBindings[15] = binding.seat8;
        itemBindings[16] = binding.seat9;
        itemBindings[17] = binding.seat10;
        itemBindings[18] = binding.seat11;
        itemBindings[19] = binding.seat13;

        rewardItems = items;
        Logger2.logRequest("ACRewardDialog", "ACRewardDialog", "call " + rewardItems.size());

        highlightAnimation = AnimationUtils.loadAnimation(activity, ThemeAttributeIds.themeAttr26);
        bindListeners();

        // Dismissal from any path stops the pulse animator.
        setOnDismissListener(this::onDismissed);
    }

    /**
     * dealerIcon reports action 0 and closes; boardLayout reports action 1 and leaves the dialog
     * open.
     */
    private void bindListeners() {
        binding.dealerIcon.setOnClickListener(this::onCloseClick);
        binding.boardLayout.setOnClickListener(this::onSkipClick);
    }

    /**
     * count is the number of reached items, and isLastItem is true when count equals the list
     * size. Example with 5 items and count 3: slots 0 to 2 get IdResource11 and show
     * gridIconThree, slot 3 gets IdResource1 and shows gridIconEight, and slot 4 gets
     * IdResource10. Slots at or beyond the list size are not touched.
     */
    private void setupRewards(Activity activity, int count, boolean isLastItem) {
        if (rewardItems == null) {
            return;
        }
        for (int i = 0; i < 20; i++) {
            if (i < rewardItems.size()) {
                GridBinding itemBinding = itemBindings[i];
                itemBinding.gridRoot.setVisibility(View.VISIBLE);
                ACReward.ACRewardItem item = (ACReward.ACRewardItem) rewardItems.get(i);
                // Hidden only for the list's final item.
                itemBinding.gridIconOne.setVisibility(i == rewardItems.size() - 1 ? View.GONE : View.VISIBLE);
                itemBinding.gridLabelOne.setText(String.valueOf(i + 1));
                Logger2.logRequest("ACRewardDialog", "initView", " i : " + i + " : " + count);
                boolean isPast = count >= (i + 1);
                itemBinding.gridLabelOne.setBackgroundResource(i < count ? IdResources.IdResource11 : i == count ? IdResources.IdResource1 : IdResources.IdResource10);
                itemBinding.gridIconThree.setVisibility(isPast ? View.VISIBLE : View.GONE);
                itemBinding.gridIconEight.setVisibility(count == i ? View.VISIBLE : View.INVISIBLE);
                Glide.with(activity)
                        .load(item.getUrl())
                        .into(itemBinding.gridIconSeven);
                List<String> uiList = item.getType();
                Logger2.logRequest("UserViewHolder", "setData", "" + (i + 1) + uiList + " : " + uiList.get(0));
                // Clears the reward views first, because the slot views are reused on every update
                // and would otherwise keep values from the previous call.
                itemBinding.gridIconFive.setImageResource(0);
                itemBinding.gridLabelThree.setText("");
                itemBinding.gridIconFive.setImageResource(0);
                itemBinding.gridLabelFour.setText("");
                // The first reward type fills gridIconFive and gridLabelThree, and any later one
                // fills gridIconSix and gridLabelFour, so with three or more types only the first
                // and last show. The second pair and gridLabelTwo become visible only once j
                // reaches 1, so a single-type item hides them.
                for (int j = 0; j < uiList.size(); j++) {
                    ImageView gridIcon = j == 0 ? itemBinding.gridIconFive : itemBinding.gridIconSix;
                    TextView gridLabel = j == 0 ? itemBinding.gridLabelThree : itemBinding.gridLabelFour;
                    itemBinding.gridLabelTwo.setVisibility(j > 0 ? View.VISIBLE : View.GONE);
                    itemBinding.gridIconSix.setVisibility(j > 0 ? View.VISIBLE : View.GONE);
                    itemBinding.gridLabelFour.setVisibility(j > 0 ? View.VISIBLE : View.GONE);
                    switch (uiList.get(j)) {
                        case "chip":
                            gridIcon.setImageResource(IdResources.IdResource9);
                            gridLabel.setText(String.valueOf(item.getChip()));
                            break;
                        case "diamond":
                            gridIcon.setImageResource(IdResources.IdResource14);
                            gridLabel.setText(String.valueOf(item.getDiamond()));
                            break;
                        case "ac":
                            gridIcon.setImageResource(IdResources.IdResource12);
                            // Locale.ENGLISH keeps the number in ASCII digits whatever the device
                            // locale; an ac value of 15 shows as "15 Min".
                            gridLabel.setText(String.format(Locale.ENGLISH, "%d Min", item.getAc()));
                            break;
                        default:
                            gridIcon.setImageResource(0);
                            gridLabel.setText("");
                            break;
                    }
                }
            }
        }
        // Runs after every slot is filled because it overrides per-slot state for the reached
        // items.
        updateProgress(count, isLastItem);
    }

    /**
     * Reports action 0, then dismisses. If the callback throws, the exception is printed and the
     * dialog stays shown because dismiss is never reached.
     */
    private void onCloseClick(View view) {
        try {
            listener.onAction((byte) 0, "", false);
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports action 1 without dismissing. setListener must be called before the dialog can be
     * tapped, since listener is invoked directly.
     */
    private void onSkipClick(View view) {
        listener.onAction((byte) 1, "", false);
    }

    /**
     * Applies each animated value as the horizontal scroll offset and keeps the vertical offset at
     * 0.
     */
    private void onScrollUpdate(ValueAnimator animation) {
        int scrollAmount = (int) animation.getAnimatedValue();
        binding.cardScroll.scrollTo(scrollAmount, 0);
    }

    private void onDismissed(DialogInterface dialog) {
        try {
            cancelAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * position is the reached count. It scrolls only when tableLayout has a child at position
     * minus 1 and position lies from 0 up to the list size. A count of 0 asks for child -1, which
     * ViewGroup.getChildAt answers with null, so nothing scrolls.
     */
    private void scrollToItem(int position) {
        if (binding.tableLayout.getChildAt(position - 1) != null && position >= 0 && position < rewardItems.size()) {
            int widthBeforeItem = 0;
            // Near the end of the list, scroll all the way to the right
            if (position >= rewardItems.size() - 3) {
                // With 5 items this branch covers positions 2 to 4. Content width minus viewport
                // width is the largest offset that still fills the viewport.
                widthBeforeItem = binding.cardScroll.getChildAt(0).getWidth() - binding.cardScroll.getWidth();
            } else {
                // Otherwise the target is the summed width of the slots before the previous one;
                // for position 4 in a 10-item list, the widths of slots 0 to 2 are added.
                for (int i = 0; i < position - 1; i++) {
                    GridBinding itemBinding = itemBindings[i];
                    widthBeforeItem += itemBinding.gridRoot.getWidth();
                }
            }
            Logger2.logRequest("ACRewardDialog", "startScrollAnimation", "binding.horizontalScrollView.getScrollX() : " + binding.cardScroll.getScrollX() + " : " + widthBeforeItem);
            // Animates from the current offset to the target over 1500 ms after a 100 ms delay, so
            // repeated calls start from wherever the previous scroll stopped.
            ValueAnimator scrollAnimator = ValueAnimator.ofInt(binding.cardScroll.getScrollX(), widthBeforeItem);
            scrollAnimator.setDuration(1500);
            scrollAnimator.setStartDelay(100);
            scrollAnimator.addUpdateListener(this::onScrollUpdate);
            scrollAnimator.start();
        }
    }

    /**
     * messageLabel shows the remaining count; for example, 5 items with 3 reached shows 2.
     * footerLayout and closeIcon take their selected state only in the final state. Then every
     * reached slot gets its label selected, gridIconThree shown and gridIconEight hidden.
     */
    private void updateProgress(int count, boolean isLastItem) {
        binding.potLabel.setText(R.string.resourceId2131952336);
        binding.titleText.setText(R.string.resourceId2131952235);
        binding.balanceLabel.setText(isLastItem ? R.string.resourceId2131953066 : R.string.resourceId2131953164);
        binding.footerLayout.setSelected(isLastItem);
        binding.closeIcon.setSelected(isLastItem);
        binding.messageLabel.setText(String.valueOf(rewardItems.size() - count));
        for (int i = 0; i < count; i++) {
            GridBinding itemBinding = itemBindings[i];
            itemBinding.gridLabelOne.setSelected(true);
            itemBinding.gridIconThree.setVisibility(View.VISIBLE);
            itemBinding.gridIconEight.setVisibility(View.INVISIBLE);
        }
        // Final state: the board stops taking clicks, the next-reward views are hidden and the
        // pulse stops.
        if (isLastItem) {
            binding.potLabel.setText(R.string.resourceId2131953163);
            binding.boardLayout.setEnabled(false);
            binding.backIcon.setVisibility(View.GONE);
            binding.nameLabel.setVisibility(View.GONE);
            binding.timerLabel.setVisibility(View.GONE);
            binding.helpIcon.setVisibility(View.GONE);
            binding.statusLabel.setVisibility(View.GONE);
            binding.messageLabel.setVisibility(View.GONE);
            cancelAnimation();
        } else {
            shakeItem(count);
            scrollAfterLayout(count);
            // The next item is read at index count, which requires count to be below the list size
            // on this branch.
            ACReward.ACRewardItem item = (ACReward.ACRewardItem) rewardItems.get(count);
            List<String> displayList = item.getType();
            // Uses the same two-pair layout as the slots: backIcon and nameLabel take the first
            // type, and helpIcon and statusLabel take any later one. timerLabel and the second
            // pair show only when a second type exists.
            for (int j = 0; j < displayList.size(); j++) {
                ImageView iconView = j == 0 ? binding.backIcon : binding.helpIcon;
                TextView labelView = j == 0 ? binding.nameLabel : binding.statusLabel;
                binding.timerLabel.setVisibility(j > 0 ? View.VISIBLE : View.GONE);
                binding.helpIcon.setVisibility(j > 0 ? View.VISIBLE : View.GONE);
                binding.statusLabel.setVisibility(j > 0 ? View.VISIBLE : View.GONE);
                shakeItem(count);
                scrollAfterLayout(count);
                switch (displayList.get(j)) {
                    case "chip":
                        iconView.setImageResource(IdResources.IdResource9);
                        labelView.setText(String.valueOf(item.getChip()));
                        break;
                    case "diamond":
                        iconView.setImageResource(IdResources.IdResource14);
                        labelView.setText(String.valueOf(item.getDiamond()));
                        break;
                    case "ac":
                        iconView.setImageResource(IdResources.IdResource12);
                        labelView.setText(String.format(Locale.ENGLISH, "%d Min", item.getAc()));
                        break;
                    default:
                        iconView.setImageResource(0);
                        labelView.setText("");
                        break;
                }
            }
        }
    }

    /**
     * Scales boardLayout from full size to half and back over 2500 ms. REVERSE mode with INFINITE
     * repeats keeps it pulsing until cancelAnimation, and each call builds a new animator that
     * replaces the one in scaleAnimator.
     */
    private void startPulseAnimation() {
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.5f, 1f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.5f, 1f);
        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.boardLayout, scaleXHolder, scaleYHolder);
        scaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimator.setDuration(2500);
        scaleAnimator.start();
    }

    /**
     * count 3 shakes slot 2, the latest reached item, while a count of 0 or above 20 does nothing.
     * The icon swings between -10 and 10 degrees and ends at 0. A repeat count of 2 plays it three
     * times, 3000 ms in all.
     */
    private void shakeItem(int count) {
        try {
            Logger2.logRequest("ACRewardDialog", "shakeAnimation", "count : " + count);
            if (itemBindings != null && count > 0 && count <= itemBindings.length) {
                GridBinding itemBinding = itemBindings[count - 1];
                ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(itemBinding.gridIconSeven, "rotation", -10f, 10f, -10f, 10f, 0f);
                shakeAnimator.setDuration(1000);
                shakeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                shakeAnimator.setRepeatCount(2);
                shakeAnimator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posting to cardScroll's queue defers the scroll until after the pending layout pass, so the
     * slot widths read in scrollToItem come from laid-out views.
     */
    private void scrollAfterLayout(int position) {
        binding.cardScroll.post(() -> scrollToItem(position));
    }

    /**
     * Exceptions are printed and swallowed so the dismissal and final-state paths continue.
     */
    private void cancelAnimation() {
        try {
            if (scaleAnimator != null) {
                scaleAnimator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the dialog for count reached items and, unless count equals the list size, starts the
     * pulse. Call this after setListener.
     */
    public void displayRewards(Activity activity, int count) {
        boolean isLastItem = rewardItems.size() == count;
        setupRewards(activity, count, isLastItem);
        Logger2.logRequest("ACRewardDialog", "ACRewardDialog", "show");
        if (!isLastItem) {
            startPulseAnimation();
        }
    }

    public void setListener(ActionCallback actionCallback) {
        this.listener = actionCallback;
    }

    /**
     * Does the same refresh as displayRewards but starts no new pulse, so a pulse that is already
     * running keeps going.
     */
    public void updateRewards(Activity activity, int count) {
        boolean isLastItem = rewardItems.size() == count;
        setupRewards(activity, count, isLastItem);
    }
}
