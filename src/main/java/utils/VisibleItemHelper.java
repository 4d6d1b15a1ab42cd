/*
 * Finds the adapter positions of the first and last children of a RecyclerView that overlap its
 * padded visible area. The scan reads the layout manager's attached children along its scroll
 * axis, front to back for the first child and back to front for the last.
 */
package utils;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class VisibleItemHelper {
	final RecyclerView recyclerView;
	final RecyclerView.LayoutManager layoutManager;

	VisibleItemHelper(RecyclerView recyclerView) {

		this.recyclerView = recyclerView;
		// The layout manager is captured once here, so one set on the RecyclerView later is not
		// seen by this helper.
		this.layoutManager = recyclerView.getLayoutManager();
	}

	public static VisibleItemHelper create(RecyclerView recyclerView) {
		if (recyclerView == null) {
			throw new NullPointerException("Recycler View is null");
		}

		return new VisibleItemHelper(recyclerView);
	}

	// Walks the children from fromIndex towards toIndex and returns the first one inside the visible area.
	private View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
		OrientationHelper helper;
		// Vertical scrolling measures along the vertical axis; any other manager, including one
		// that scrolls neither way, uses the horizontal axis.
		if (this.layoutManager.canScrollVertically()) {
			helper = OrientationHelper.createVerticalHelper(this.layoutManager);
		} else {
			helper = OrientationHelper.createHorizontalHelper(this.layoutManager);
		}

		int start = helper.getStartAfterPadding();
		int end = helper.getEndAfterPadding();
		// The step direction lets one loop serve both scans; toIndex is exclusive, so -1 lets a
		// backward scan reach child 0.
		int next = toIndex > fromIndex ? 1 : -1;
		View partiallyVisible = null;

		for (int i = fromIndex; i != toIndex; i += next) {
			View child = this.layoutManager.getChildAt(i);
			int childStart = helper.getDecoratedStart(child);
			int childEnd = helper.getDecoratedEnd(child);
			// This overlap test excludes a child that only touches an edge: childEnd equal to
			// start does not count as visible.
			if (childStart < end && childEnd > start) {
				if (!completelyVisible) {
					return child;
				}

				// A child fully inside start..end is returned at once when complete visibility is
				// requested.
				if (childStart >= start && childEnd <= end) {
					return child;
				}

				// Only the first partly visible child in scan order is kept, as the fallback when
				// no fully visible child is found.
				if (acceptPartiallyVisible && partiallyVisible == null) {
					partiallyVisible = child;
				}
			}
		}

		return partiallyVisible;
	}

	public int findFirstVisibleItemPosition() {
		// With completelyVisible false, the first overlapping child is returned at once, so the
		// fallback flag has no effect on the result.
		View child = this.findOneVisibleChild(0, this.layoutManager.getChildCount(), false, true);
		// With no attached children, or none overlapping the visible area, the result is -1.
		return child == null ? -1 : this.recyclerView.getChildAdapterPosition(child);
	}

	public int findLastVisibleItemPosition() {
		// Scanning from the last child down to index 0 finds the visible child nearest the end.
		View child = this.findOneVisibleChild(this.layoutManager.getChildCount() - 1, -1, false, true);
		return child != null ? this.recyclerView.getChildAdapterPosition(child) : -1;
	}
}
