/*
 * Shows a swipeable pager of two fixed images with a CircleIndicator of page dots. The inner
 * adapter inflates one item view per page and sets its drawable by position. The indicator is
 * bound to the pager after the adapter is set, and its height comes from scaleSize on the shared C
 * instance.
 */
package app.leaderboard;

import com.miraria.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;


import me.relex.circleindicator.CircleIndicator;

import utils.C;

public class ImagePagerFragment extends Fragment {

    public ImagePagerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Empty body, so no state is written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentImagePager, container, false);
        C config = C.getInstance();

        ViewPager vp = (ViewPager) view.findViewById(R.id.imagePager);
        CircleIndicator viewPageIndicator = (CircleIndicator) view.findViewById(R.id.pagerIndicator);

        vp.setAdapter(new ImagePagerAdapter());
        // Bound after setAdapter so the indicator can read the page count from the pager's
        // adapter.
        viewPageIndicator.setViewPager(vp);

        RelativeLayout.LayoutParams paramsRl = (RelativeLayout.LayoutParams) viewPageIndicator.getLayoutParams();
        paramsRl.height = config.scaleSize(60);
        return view;
    }

    class ImagePagerAdapter extends PagerAdapter {
        /**
         * Page order follows this array of two entries, and getCount returns its length.
         */
        int[] imageResIds = new int[]{
                R.drawable.pagerImageFirst,
                R.drawable.pagerImageSecond,
        };

        @Override
        public int getCount() {
            return imageResIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so an identity
            // check matches a page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = getActivity().
                    getLayoutInflater().
                    inflate(R.layout.itemPagerImage, container, false);
            ImageView imageView = itemView.findViewById(R.id.pagerImage);
            imageView.setImageResource(imageResIds[position]);
            // The pager expects instantiateItem to add the page view to the container itself.
            container.addView(itemView);
            return itemView;
        }
    }
}
