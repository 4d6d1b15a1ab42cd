/*
 * Lists a JSONArray of chat messages in a ListView. The count and items come straight from the
 * array, and each row is the given layout, inflated once and then reused.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.json.JSONArray;

/** Rows of the chat message list, one per message object, each inflated from the given layout. */
public class ChatListAdapter extends BaseAdapter {
    private final Activity activity;
    private final int layoutId;
    private final JSONArray messages;

    public ChatListAdapter(Activity activity, int layoutId, JSONArray messages) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.length();
    }

    @Override
    public Object getItem(int position) {
        // opt returns null for an index outside the array instead of throwing.
        return messages.opt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is returned as it is. Otherwise the layout is inflated using the parent's
        // layout params, but not attached (false), because the ListView attaches rows itself.
        return convertView != null ? convertView : activity.getLayoutInflater().inflate(layoutId, parent, false);
    }
}
