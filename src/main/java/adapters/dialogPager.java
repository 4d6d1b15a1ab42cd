/*
 * Feeds a ViewPager one ImageView per drawable id. instantiateItem builds each page, adds it to
 * the container and returns the view itself as the page key. isViewFromObject matches that key by
 * identity, and destroyItem removes the same view. Every page shares the one click listener.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/** Pages of the banner dialog: one image per id, each click handed to the listener. */
public class dialogPager extends PagerAdapter {
    private final Activity activity;
    private final int[] imageIds;
    private final View.OnClickListener listener;

    public dialogPager(Activity activity, int[] imageIds, View.OnClickListener listener) {
        this.activity = activity;
        this.imageIds = imageIds;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null id array gives zero pages, so the pager has no position to instantiate.
        return imageIds == null ? 0 : imageIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setImageResource(imageIds[position]);
        image.setOnClickListener(listener);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key returned by instantiateItem is the view itself, so it can be cast back and
        // removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
