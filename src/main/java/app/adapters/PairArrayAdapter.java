/*
 * Shows a list of strings, each split at its first hyphen into two text views of a recycled row.
 * Rows are inflated from layoutId, sized and styled once with values scaled through the C
 * singleton, and cached in a PairHolder kept in the view's tag. After that, getView only sets the
 * two texts for each position.
 */
package app.adapters;

import utils.C;
import com.miraria.R;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;


import java.util.ArrayList;


public class PairArrayAdapter extends ArrayAdapter {

    C config = C.getInstance();
    int layoutId;
    Activity activity;
    ArrayList items;

    /**
     * Caches the row's views so lookups and styling happen only on inflation.
     */
    class PairHolder {
        TextView firstText;
        LinearLayout rowLayout;
        TextView secondText;
        TextView titleText;
    }

    /**
     * context must be an Activity because it is cast for getLayoutInflater; items is also passed
     * to the ArrayAdapter superclass.
     */
    public PairArrayAdapter(Context context, int layoutId, ArrayList items) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
        this.activity = (Activity) context;
        this.items = items;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PairHolder holder;
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(this.layoutId, parent, false);
            holder = new PairHolder();
            holder.rowLayout = view.findViewById(R.id.pairRow);
            holder.titleText = view.findViewById(R.id.pairTitle);
            holder.firstText = view.findViewById(R.id.pairFirst);
            holder.secondText = view.findViewById(R.id.pairSecond);
            // The row's existing params are changed in place to a 302x125 scaled box with 10-unit
            // margins on every side.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rowLayout.getLayoutParams();
            layoutParams.width = this.config.scaledWidth(302);
            layoutParams.height = this.config.scaledHeight(125);
            layoutParams.leftMargin = this.config.scaledWidth(10);
            layoutParams.rightMargin = this.config.scaledWidth(10);
            layoutParams.topMargin = this.config.scaledWidth(10);
            layoutParams.bottomMargin = this.config.scaledWidth(10);
            holder.titleText.setTypeface(this.config.typeface);
            holder.titleText.setTextColor(this.activity.getResources().getColor(R.color.pairText));
            holder.titleText.setTextSize(0, (float) this.config.scaledHeight(19));
            holder.firstText.setTypeface(this.config.typeface);
            holder.firstText.setTextColor(this.activity.getResources().getColor(R.color.pairText));
            holder.firstText.setTextSize(0, (float) this.config.scaledHeight(22));
            holder.secondText.setTypeface(this.config.typeface);
            holder.secondText.setTextColor(this.activity.getResources().getColor(R.color.pairText));
            holder.secondText.setTextSize(0, (float) this.config.scaledHeight(22));
            ((LinearLayout.LayoutParams) holder.firstText.getLayoutParams()).topMargin = this.config.scaledHeight(5);
            ((LinearLayout.LayoutParams) holder.secondText.getLayoutParams()).topMargin = this.config.scaledHeight(5);
            view.setTag(holder);
        } else {
            holder = (PairHolder) view.getTag();
        }
        // Each item must contain at least one hyphen, or infos[1] is out of range. The split limit
        // of 2 keeps later hyphens, so "Alpha-Beta-Gamma" gives "Alpha" and "Beta-Gamma".
        String[] infos = ((String) this.items.get(position)).split("-", 2);
        holder.firstText.setText(infos[0]);
        holder.secondText.setText(infos[1]);
        return view;
    }
}
