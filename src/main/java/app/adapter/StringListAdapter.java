/*
 * Lists strings in a RecyclerView, one liststring_item row per element, and reports a tapped row's
 * position to the IndexListener given through setListener. Each bind sets the row text and
 * replaces its click listener, so recycled holders report their current position.
 */
package app.adapter;

import com.miraria.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miraria.LayoutResources;
import com.miraria.ResourceIds;

import java.util.List;

import ui.ViewUtils;

import utils.IndexListener;

public class StringListAdapter extends RecyclerView.Adapter {

    /**
     * Elements are cast to CharSequence when bound; the reference is kept as given, and a null
     * list counts as empty.
     */
    private final List items;
    /**
     * setListener must be called before any row is tapped, because the click handler calls this
     * listener without a null check.
     */
    private IndexListener listener;

    public StringListAdapter(List list){
        items = list;
    }

    public void bindHolder(StringViewHolder holder, int position) {
        StringViewHolder.bindText(holder, position);
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.liststring_item, parent, false);
        return new StringViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((StringViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setListener(IndexListener indexListener) {
        listener = indexListener;
    }

    public class StringViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        static void bindText(StringViewHolder holder, int position){
            holder.bindItem(position);
        }
        public StringViewHolder(View itemView) {
            super(itemView);
            textView = (TextView)itemView.findViewById(R.id.listItemText);
        }
        /**
         * The index captured here is the position at bind time; the click reports that value.
         */
        private void bindItem(int index){
            textView.setText((CharSequence)items.get(index));
            ViewUtils.clickable(textView).setOnClickListener((View view)->{
                onItemClicked(index, view);
            });
        }
        private void onItemClicked(int index, View view){
            listener.onIndexChanged(index);
        }
    }

}
