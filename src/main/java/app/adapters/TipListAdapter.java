/*
 * Backs a grid of dealers from a list of any element type. Each cell is the given layout, inflated
 * when the grid has no recycled view and otherwise reused as is.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** Cells of the dealer grid on the tip screen, one per dealer, each inflated from the given layout. */
public class TipListAdapter extends BaseAdapter {
    private final Activity activity;
    private final int layoutId;
    private final List<?> dealers;

    public TipListAdapter(Activity activity, int layoutId, List<?> dealers) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.dealers = dealers;
    }

    @Override
    public int getCount() {
        return dealers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the list element itself. getItemId is just the position, so an id follows the
        // position rather than the dealer.
        return dealers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : activity.getLayoutInflater().inflate(layoutId, parent, false);
    }
}
