/*
 * Listens to one chip of the left set in ChipAnimator2, identified by its array index. It shows
 * the chip when its animation starts and hides it when it ends. Only index 0 passes the start on
 * to the caller's listener. Only the last index removes every left view from the layout and then
 * passes the end on.
 */
package utils;

import android.view.View;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

class ChipAnimationListener implements Animation.AnimationListener {
	final int index;
	final ChipAnimator2 chipAnimator;
	final Animation.AnimationListener listener;
	final ConstraintLayout layout;

	ChipAnimationListener(final ChipAnimator2 chipAnimator,final int index,final Animation.AnimationListener listener,final ConstraintLayout layout) {
		this.chipAnimator = chipAnimator;
		this.index = index;
		this.listener = listener;
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		chipAnimator.leftViews[index].setVisibility(View.GONE);

		// With ten left views only index 9 reaches this branch, so it clears all left views
		// whether or not the other chips have finished.
		if (index >= (chipAnimator.leftViews.length - 1)) {
			chipAnimator.removeLeftViews(layout);
			if (listener != null)
				listener.onAnimationEnd(animation);
		}
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		chipAnimator.leftViews[index].setVisibility(View.VISIBLE);

		if (index == 0)
			if (listener != null)
				listener.onAnimationStart(animation);
	}
}
