/*
 * Listens to one chip of the right set in ChipAnimator2. When index 0 starts, the caller's
 * listener is told first and then the view is shown. Each chip's view is hidden when its animation
 * ends. When the last index ends, all right views are removed from the layout and the caller's
 * onAnimationEnd is called. Both callbacks read the view's height, width, x and top into a
 * StringBuilder.
 */
package utils;

import android.view.View;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

class ChipLoggingAnimationListener implements Animation.AnimationListener {
	final int index;
	final ChipAnimator2 chipAnimator;
	final Animation.AnimationListener listener;
	final ConstraintLayout layout;

	ChipLoggingAnimationListener(final ChipAnimator2 chipAnimator,final int index,
			final Animation.AnimationListener listener,final ConstraintLayout layout) {
		this.chipAnimator = chipAnimator;
		this.index = index;
		this.listener = listener;
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		new StringBuilder().append("END ANIMATION --> ")
				.append(chipAnimator.rightViews[index].getHeight()).append("--> ")
				.append(chipAnimator.rightViews[index].getWidth()).append(" --> ")
				.append(chipAnimator.rightViews[index].getX()).append(" --> ")
				.append(chipAnimator.rightViews[index].getTop());
		chipAnimator.rightViews[index].setVisibility(View.GONE);

		// Only index 9 of the ten right views gets here, so one chip's end clears the whole right
		// set.
		if (index >= (chipAnimator.rightViews.length - 1)) {
			chipAnimator.removeRightViews(layout);
			if (listener != null)
				listener.onAnimationEnd(animation);
		}
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// The caller sees the start once, from index 0, before that chip becomes visible.
		if (index == 0)
			if (listener != null)
				listener.onAnimationStart(animation);

		chipAnimator.rightViews[index].setVisibility(View.VISIBLE);
		new StringBuilder().append("START ANIMATION --> ")
				.append(chipAnimator.rightViews[index].getHeight()).append("--> ")
				.append(chipAnimator.rightViews[index].getWidth()).append(" --> ")
				.append(chipAnimator.rightViews[index].getX()).append(" --> ")
				.append(chipAnimator.rightViews[index].getTop());
	}
}
