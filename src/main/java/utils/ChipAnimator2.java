/*
 * Flies a stack of chip images from the centre of an anchor view toward one of two target points.
 * The targets come from the views given to the constructor and are computed only once, there.
 * animateLeft or animateRight first puts every image into the layout, hidden, then starts the
 * animations 100 ms later. Each image gets a listener holding its index. That listener shows and
 * hides the image. When the last index ends, it removes that side's images from the layout and
 * passes the end to the caller. The left and right sides keep separate arrays, animation sets and
 * drawables.
 */
package utils;

import com.miraria.R;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miraria.IdResources;

public class ChipAnimator2 {
	/**
	 * Both array lengths set how many chips fly. They also set which index the listeners treat as
	 * last, which is index 9.
	 */
	final ImageView leftViews[] = new ImageView[10];
	final ImageView rightViews[] = new ImageView[10];
	private ChipAnimator leftSet;
	private ChipAnimator rightSet;
	private final Activity activity;

	private double firstTargetX = 0;
	private double firstTargetY = 0;
	private double secondTargetX = 0;
	private double secondTargetY = 0;

	/**
	 * These views are read only by computeTargets, in the constructor, so later moves of them do
	 * not change the targets.
	 */
	private final View firstView, secondView;

	public static final C metrics = C.getInstance();

	public ChipAnimator2(Activity act, View first, View second) {
		activity = act;
		firstView = first;
		secondView = second;

		computeTargets();
	}

	/**
	 * Only entries whose parent is this layout are removed. The array keeps its references, so
	 * prepareLeftViews reuses the same ImageViews next time.
	 */
	void removeLeftViews(final ConstraintLayout layout) {
		for (int i = 0, len = leftViews.length; i < len; i++) {
			View v = leftViews[i];
			if (v != null && v.getParent() != null && v.getParent() == layout)
				layout.removeView(v);
		}
	}

	void removeRightViews(final ConstraintLayout layout) {
		for (int i = 0, len = rightViews.length; i < len; i++) {
			View v = rightViews[i];
			if (v != null && v.getParent() != null && v.getParent() == layout)
				layout.removeView(v);
		}
	}

	private void startLeftAnimation(View anchor, Animation.AnimationListener listener,
			final ConstraintLayout layout) {

		// Makes a fresh animation set on each call, sized to the view array, so animations[i]
		// matches leftViews[i].
		leftSet = new ChipAnimator();
		leftSet.initAnimations(leftViews.length);

		float firstViewX = metrics.getLocationX(anchor);
		float firstViewY = metrics.getLocationY(anchor);

		// Half the size is added to the anchor's location so the chips start at its centre. For
		// example, location 100 with width 40 starts them at x 120.
		float firstHalfWidth = anchor.getWidth() / 2.0f;
		float firstHalfHeight = anchor.getHeight() / 2.0f;

		leftSet.setupAnimations(firstViewX + firstHalfWidth, (float) firstTargetX,
				firstViewY + firstHalfHeight, (float) firstTargetY);

		for (int i = 0, len = leftViews.length; i < len; i++) {
			leftViews[i].setBackgroundResource(R.drawable.chip_stack);
			leftViews[i].startAnimation(leftSet.animations[i]);
			leftViews[i].setVisibility(View.VISIBLE);

			// Each listener gets its own index, which is how only index 0 forwards the start and
			// only the last index forwards the end.
			leftSet.animations[i].setAnimationListener(new ChipAnimationListener(this, i, listener, layout));
		}
	}

	private void startRightAnimation(View anchor, Animation.AnimationListener listener,
			final ConstraintLayout layout) {

		rightSet = new ChipAnimator();
		rightSet.initAnimations(rightViews.length);

		float firstViewX = metrics.getLocationX(anchor);
		float firstViewY = metrics.getLocationY(anchor);

		float firstHalfWidth = anchor.getWidth() / 2.0f;
		float firstHalfHeight = anchor.getHeight() / 2.0f;

		rightSet.setupAnimations(firstViewX + firstHalfWidth, (float) secondTargetX,
				firstViewY + firstHalfHeight, (float) secondTargetY);

		for (int i = 0, len = rightViews.length; i < len; i++) {
			rightViews[i].setBackgroundResource(R.drawable.menu_start);
			rightViews[i].startAnimation(rightSet.animations[i]);
			rightViews[i].setVisibility(View.VISIBLE);

			// The right side uses ChipLoggingAnimationListener, which passes the start on before
			// showing its view.
			rightSet.animations[i].setAnimationListener(new ChipLoggingAnimationListener(this, i, listener, layout));
		}
	}

	private void prepareLeftViews(final ConstraintLayout layout,
			View anchor, View other) {
		for (int i = 0, len = leftViews.length; i < len; i++) {
			// ImageViews are created only once, on first use, and are reused after that.
			if (leftViews[i] == null) {
				leftViews[i] = new ImageView(activity);
				leftViews[i].setImageResource(R.drawable.chip_stack);
			}

			// A view can have only one parent and addView throws if it already has one, so each
			// image is detached from its current parent first.
			if (leftViews[i].getParent() != null)
				((ViewGroup) leftViews[i].getParent()).removeView(leftViews[i]);
			layout.addView(leftViews[i]);
			// Images stay hidden until their own animation starts, when the listener makes them
			// visible.
			leftViews[i].setVisibility(View.GONE);
		}
	}

	private void computeTargets() {
		C cHub = metrics;
		// Each target is the view's location shifted by metrics.scaleWidth(10) and
		// metrics.scaleHeight(10).
		firstTargetX = cHub.getLocationX(firstView) + cHub.scaleWidth(10);
		firstTargetY = cHub.getLocationY(firstView) + cHub.scaleHeight(10);

		secondTargetX = cHub.getLocationX(secondView) + cHub.scaleWidth(10);
		secondTargetY = cHub.getLocationY(secondView) + cHub.scaleHeight(10);
	}

	private void prepareRightViews(final ConstraintLayout layout,
			View anchor, View other) {

		for (int i = 0, len = rightViews.length; i < len; i++) {
			if (rightViews[i] == null) {
				rightViews[i] = new ImageView(activity);
				rightViews[i].setImageResource(R.drawable.menu_start);
			}

			if (rightViews[i].getParent() != null)
				((ViewGroup) rightViews[i].getParent()).removeView(rightViews[i]);
			layout.addView(rightViews[i]);
			rightViews[i].setVisibility(View.GONE);
		}
	}

	public void animateLeft(final ConstraintLayout layout,
			View first, final View second, final Animation.AnimationListener listener) {
		prepareLeftViews(layout, first, second);

		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one. The animation then starts 100 ms later on that thread.
		new Handler().postDelayed(() ->
				startLeftAnimation(first, listener, layout), 100);
	}

	public void animateRight(final ConstraintLayout layout, View first,
			final View second, final Animation.AnimationListener listener) {
		prepareRightViews(layout, first, second);

		new Handler().postDelayed(() ->
				startRightAnimation(first, listener, layout), 100);
	}
}
