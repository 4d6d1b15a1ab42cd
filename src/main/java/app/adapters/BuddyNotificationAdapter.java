package app.adapters;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.miraria.R;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import utils.ApiKeys;
import utils.C;
import utils.KeysBase;

/** Rows of the notification list, one per received buddy notification; row actions go to handler. */
public class BuddyNotificationAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<JSONObject> items;
    private final Handler handler;

    public BuddyNotificationAdapter(Activity activity, List<JSONObject> items, Handler handler) {
        this.activity = activity;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.buddy_request_item, parent, false);
        JSONObject item = items.get(position);
        // The row's name and picture (a relative picture path is under the image base URL) and, for an unread chat, its last message
        ((TextView) row.findViewById(R.id.buddyName)).setText(item.optString(ApiKeys.unKey));
        Glide.with(activity).load(C.getInstance().getImageUrl(item.optString(ApiKeys.ppKey)))
                .placeholder(R.drawable.defaultAvatar).error(R.drawable.defaultAvatar).into((ImageView) row.findViewById(R.id.buddyAvatar));
        ((TextView) row.findViewById(R.id.buddyStatus)).setText(item.optString(C.getInstance().keys.mKey));
        // Accepting a request: message 511 with the requester's id and hall status 1 (HALLR)
        row.findViewById(R.id.acceptButton).setOnClickListener(v -> Message.obtain(handler, 511, 1, 0,
                item.optString(KeysBase.hallRequest)).sendToTarget());
        // Tapping an unread chat opens it: message 503 with the buddy's id and name
        row.setOnClickListener(!item.optBoolean(KeysBase.chatFlagKey) ? null : v -> Message.obtain(handler, 503, new JSONObject(Map.of(KeysBase.USER_ID,
                item.optString(ApiKeys.userIdKey), KeysBase.USER_NAME, item.optString(ApiKeys.unKey))).toString()).sendToTarget());
        return row;
    }
}
