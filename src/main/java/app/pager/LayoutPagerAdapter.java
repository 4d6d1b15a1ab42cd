/*
 * Inflates one ViewPager page for each entry of the layout id array and picks a data binding class
 * by page position. instantiateItem inflates the layout at the given position, adds its root view
 * to the container and returns that view as the page key. isViewFromObject compares that key by
 * equality, and destroyItem removes it again. Only the page at position 6 wires a button, whose
 * clicks go to the listener given at construction.
 */
package app.pager;

import ui.ViewUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import app.ui.binding.ImageTextBaseBinding;
import app.ui.binding.ImageTextAltBinding;
import app.ui.binding.ImageTextSharedBinding;
import app.ui.binding.MultiImageTextBaseBinding;
import app.ui.binding.ButtonImageTextBaseBinding;
import app.ui.binding.ImageTextBinding;
import app.ui.binding.ImageTextCardBinding;


/**
 * Pager adapter that inflates one page per layout id.
 */
public class LayoutPagerAdapter extends PagerAdapter {
    Context context;
    /**
     * Page count and layouts both come from this array, and its order must match the binding types
     * that instantiateItem chooses by position.
     */
    private final int[] layoutIds;
    boolean loop = false;
    LayoutInflater inflater;
    /**
     * May be null, since dispatchClick checks it before each call.
     */
    View.OnClickListener clickListener;

    public LayoutPagerAdapter(Context context, int[] layoutIds, View.OnClickListener clickListener) {
        this.layoutIds = layoutIds;
        this.context = context;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Same as the three-argument constructor but also stores the loop flag, which otherwise stays
     * false.
     */
    public LayoutPagerAdapter(Context context, int[] layoutIds, View.OnClickListener clickListener, boolean loop) {
        this.layoutIds = layoutIds;
        this.context = context;
        this.clickListener = clickListener;
        this.loop = loop;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Forwards a page button click to the listener and does nothing when no listener was given.
     */
    private void dispatchClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * Position must be below layoutIds.length or the array access throws, and getCount keeps the
     * pager in that range. Positions 0 to 6 inflate through DataBindingUtil with the binding type
     * fixed for that slot, so the layout at each index must produce that binding. From 7 on, a
     * plain inflate is used. Each root is inserted at child index 0, and the returned view itself
     * is the page key.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        switch (position) {
            case 0: {
                ImageTextBaseBinding binding = DataBindingUtil.inflate(inflater, layoutIds[position], container, false);
                View root = binding.getRoot();
                container.addView(root, 0);
                return root;
            }
            case 1: {
                ImageTextAltBinding binding = DataBindingUtil.inflate(inflater, layoutIds[position], container, false);
                View root = binding.getRoot();
                container.addView(root, 0);
                return root;
            }
            case 2: {
                ImageTextSharedBinding binding = DataBindingUtil.inflate(inflater, layoutIds[position], container, false);
                View root = binding.getRoot();
                container.addView(root, 0);
                return root;
            }
            case 3: {
                MultiImageTextBaseBinding binding = DataBindingUtil.inflate(inflater, layoutIds[position], container, false);
                View root = binding.getRoot();
                container.addView(root, 0);
                return root;
            }
            case 4: {
                ImageTextCardBinding binding = DataBindingUtil.inflate(inflater, layoutIds[position], container, false);
                View root = binding.getRoot();
                container.addView(root, 0);
                return root;
            }
            case 5: {
                ImageTextBinding binding = DataBindingUtil.inflate(inflater, layoutIds[position], container, false);
                View root = binding.getRoot();
                container.addView(root, 0);
                return root;
            }
            case 6: {
                ButtonImageTextBaseBinding binding = DataBindingUtil.inflate(inflater, layoutIds[position], container, false);
                View root = binding.getRoot();
                // The lambda passes on the view the listener was set on, so the outer listener
                // receives that view and not the page root.
                ViewUtils.getView(binding.button)
                        .setOnClickListener(clickedView -> dispatchClick(clickedView));
                container.addView(root, 0);
                return root;
            }
            default: {
                View view = inflater.inflate(layoutIds[position], container, false);
                container.addView(view, 0);
                return view;
            }
        }
    }

    /**
     * Casts the key to View because instantiateItem always returns the inflated root view.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return layoutIds.length;
    }

    /**
     * Only delegates to PagerAdapter, and the page count is read again from layoutIds.length.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
