/*
 * Shows a list of ParsedItem objects in a RecyclerView. Each row is a plain TextView with the
 * item's name and description joined by one space.
 */
package app.adapters;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bets.ParsedItem;

import java.util.List;

/** Rows of the mini game's chat history, one text row per received item. */
public class ChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List items;
    private final Handler handler;
    private final Activity activity;

    public ChatRecyclerAdapter(List items, Handler handler, Activity activity) {
        this.items = items;
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
        // TextView gets no layout params here.
        return new RecyclerView.ViewHolder(new TextView(activity)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The list is raw, so each element is cast; an element that is not a ParsedItem throws
        // ClassCastException when its row is bound.
        ParsedItem item = (ParsedItem) items.get(position);
        ((TextView) holder.itemView).setText(item.getName() + " " + item.getDescription());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
