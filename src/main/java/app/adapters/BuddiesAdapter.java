/*
 * Backs a buddy list. Each GameState item becomes a row with an avatar, a name, a formatted value,
 * an info line, an active or inactive badge and an action button. allItems keeps the full list,
 * and visibleItems holds what the list shows. filter() rebuilds visibleItems and refreshes the
 * list, while getCount, getItem and getView all read from visibleItems. Rows are inflated once,
 * sized through the activity's helper and recycled through a BuddyHolder kept in the view's tag.
 * Pressing a row's button sends an event carrying that item's room name through EventSender, then
 * posts a message to the activity's handler.
 */
package app.adapters;

import utils.C;
import com.miraria.R;

import app.bets.GameState;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.miraria.Activity_Buddies;

import java.util.ArrayList;
import java.util.Iterator;

import ui.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import utils.EventSender;

public class BuddiesAdapter extends BaseAdapter {
    /**
     * Shared singleton that supplies the typeface, base URL, JSON key names and value formatting
     * used below.
     */
    C config = C.getInstance();
    Activity_Buddies activity;
    /**
     * Unfiltered source list; filter() reads it but never changes it.
     */
    ArrayList allItems;
    int layoutId;
    /**
     * Every position argument in this adapter indexes into this list, not allItems.
     */
    ArrayList visibleItems;

    /**
     * Caches a row's child views, so findViewById runs only when a row is first inflated.
     */
    public class BuddyHolder {
        ImageView avatar;
        TextView balanceLabel;
        ImageView badgeImage;
        Button inviteButton;
        TextView nameLabel;
        TextView statusLabel;
    }

    public BuddiesAdapter(Activity_Buddies activity, int layoutId, ArrayList allItems) {
        this.layoutId = layoutId;
        this.activity = activity;
        this.allItems = allItems;
        // visibleItems starts as the same list object as allItems; filter() gives it a list of
        // its own, so the full list is kept and an empty query restores it.
        this.visibleItems = allItems;
    }

    /**
     * Reads the item at index from visibleItems, so index must be a position under the current
     * filter. A JSONException while building the payload is logged and the event is skipped, but
     * the handler message is still posted.
     */
    private void notifyBuddySelected(int index, View view) {
        String buddyID = ((GameState) this.visibleItems.get(index)).getRoomName();
        try {
            JSONObject data = new JSONObject();
            data.put(config.jsonKeys.buddyId, buddyID);
            EventSender.sendEvent(data, "UBU");
        } catch (JSONException o2) {
            config.logException(o2);
            o2.printStackTrace();
        }

        // Only what is set, to 2511; the activity's handler decides what that code triggers.
        Message messageToSend = new Message();
        messageToSend.what = 2511;
        activity.handler.sendMessage(messageToSend);
    }

    /**
     * Lowercases the query and always replaces visibleItems with a new list, so allItems is never
     * altered by filtering.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase();
        this.visibleItems = new ArrayList();
        if (charText.isEmpty()) {
            // An empty query copies every item back, restoring the unfiltered view.
            this.visibleItems.addAll(this.allItems);
        } else {
            Iterator it = this.allItems.iterator();
            while (it.hasNext()) {
                GameState info = (GameState) it.next();
                // Case-insensitive substring match on either the mode or the message text; for
                // example, query "Ann" becomes "ann" and keeps an item whose mode is "Joanna".
                if (info.getMode().toLowerCase().contains(charText) || info.getMessage().toLowerCase().contains(charText)) {
                    this.visibleItems.add(info);
                }
            }
        }
        // Without this call the list would keep drawing with the old count and rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.visibleItems.size();
    }

    @Override
    public GameState getItem(int position) {
        return (GameState) this.visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so after filter() the same id can name a different item.
        return (long) position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        BuddyHolder holder;
        BuddiesAdapter adapter = this;
        // The styling in this branch depends only on the layout, not on the item, so it runs once
        // per inflated row; recycled rows skip it.
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(this.layoutId, parent, false);
            holder = new BuddyHolder();
            holder.avatar = view.findViewById(R.id.buddyAvatar);
            holder.nameLabel = view.findViewById(R.id.buddyName);
            holder.inviteButton = view.findViewById(R.id.buddyActionButton);
            holder.statusLabel = view.findViewById(R.id.buddyStatus);
            holder.balanceLabel = view.findViewById(R.id.buddyBalance);
            holder.badgeImage = view.findViewById(R.id.buddyBadge);

            // Unit 0 in setTextSize is raw pixels. setSelected(true) is what lets the MARQUEE
            // ellipsize actually scroll.
            holder.nameLabel.setTypeface(this.config.typeface);
            holder.nameLabel.setTextSize(0, this.activity.helper.scaledHeight(24));
            holder.nameLabel.setTextColor(this.activity.getResources().getColor(R.color.buddyText));
            holder.nameLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.nameLabel.setHorizontallyScrolling(true);
            holder.nameLabel.setSelected(true);
            holder.balanceLabel.setTypeface(this.config.typeface);
            holder.balanceLabel.setTextSize(0, this.activity.helper.scaledHeight(22));
            holder.balanceLabel.setTextColor(this.activity.getResources().getColor(R.color.buddyBalanceText));
            holder.statusLabel.setTypeface(this.config.typeface);
            holder.statusLabel.setTextSize(0, this.activity.helper.scaledHeight(24));
            holder.statusLabel.setTextColor(this.activity.getResources().getColor(R.color.buddyText));
            holder.statusLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.statusLabel.setHorizontallyScrolling(true);
            holder.statusLabel.setSelected(true);
            holder.inviteButton.setTypeface(this.config.typeface);
            holder.inviteButton.setTextSize(0, this.activity.helper.scaledHeight(25));
            // -1 is opaque white (0xFFFFFFFF).
            holder.inviteButton.setTextColor(-1);
            holder.inviteButton.setCompoundDrawablePadding(this.activity.helper.scaledWidth(3));
            holder.inviteButton.setText(this.activity.getResources().getString(R.string.buddyActionLabel));
            ((LinearLayout) view.findViewById(R.id.buddyRow)).setLayoutParams(new LinearLayout.LayoutParams(-1, this.activity.helper.scaledHeight(90)));
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(this.activity.helper.scaledHeight(55), this.activity.helper.scaledHeight(55));
            holder.avatar.setLayoutParams(imageParams);
            // Gravity 53 is TOP | RIGHT (48 | 5), which pins the 14x14 badge to the top-right
            // corner of its FrameLayout parent.
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(this.activity.helper.scaledHeight(14), this.activity.helper.scaledHeight(14), 53);
            holder.badgeImage.setLayoutParams(badgeParams);
            // -2 is WRAP_CONTENT, so only the width is fixed and the height follows the text.
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(this.activity.helper.scaledWidth(210), -2);
            nameParams.leftMargin = this.activity.helper.scaledWidth(13);
            holder.nameLabel.setLayoutParams(nameParams);
            holder.nameLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.nameLabel.setHorizontallyScrolling(true);
            holder.nameLabel.setSelected(true);
            LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(this.activity.helper.scaledWidth(240), -2);
            statusParams.leftMargin = this.activity.helper.scaledWidth(100);
            holder.statusLabel.setLayoutParams(statusParams);
            holder.statusLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.statusLabel.setHorizontallyScrolling(true);
            holder.statusLabel.setSelected(true);
            LinearLayout.LayoutParams balanceParams = new LinearLayout.LayoutParams(this.activity.helper.scaledWidth(160), -2);
            balanceParams.leftMargin = this.activity.helper.scaledWidth(90);
            holder.balanceLabel.setLayoutParams(balanceParams);
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(this.activity.helper.scaledWidth(170), this.activity.helper.scaledHeight(60));
            buttonParams.leftMargin = this.activity.helper.scaledWidth(160);
            holder.inviteButton.setLayoutParams(buttonParams);
            // Stored so the else branch can reuse these views when the list recycles this row.
            view.setTag(holder);
        } else {
            holder = (BuddyHolder) view.getTag();
        }
        // A status containing "http" is used as a full URL; anything else is treated as relative.
        // For example, "avatars/7.png" loads config.baseUrl + "avatars/7.png". The default avatar
        // shows while loading and on error.
        if (!((GameState) this.visibleItems.get(position)).getStatus().contains("http")) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(this.activity).load(this.config.baseUrl + ((GameState) this.visibleItems.get(position)).getStatus()).placeholder(R.drawable.defaultAvatar)).error(R.drawable.defaultAvatar)).into(holder.avatar);
        } else {
            ((RequestBuilder) ((RequestBuilder) Glide.with(this.activity).load(((GameState) this.visibleItems.get(position)).getStatus()).placeholder(R.drawable.defaultAvatar)).error(R.drawable.defaultAvatar)).into(holder.avatar);
        }
        holder.nameLabel.setText(((GameState) this.visibleItems.get(position)).getMode());
        // The start time is turned into a string and cut at its first dot before parsing; for
        // example, "1500.75" becomes "1500", then 1500, which formatValue renders.
        holder.statusLabel.setText(this.config.formatValue(Long.parseLong(("" + ((GameState) this.visibleItems.get(position)).getStartTime()).split("\\.", 2)[0])));
        holder.balanceLabel.setText(this.activity.getResources().getString(R.string.buddyInfoLabel) + " : " + ((GameState) this.visibleItems.get(position)).getRound());
        // The badge image is chosen per bind because a recycled row may have shown the other
        // state.
        if (((GameState) this.visibleItems.get(position)).isActive()) {
            holder.badgeImage.setBackgroundResource(R.drawable.badgeActive);
        } else {
            holder.badgeImage.setBackgroundResource(R.drawable.badgeInactive);
        }
        // The listener is rebound on every call, so a recycled row's button reports this row's
        // current position rather than the one it was first built for.
        ViewUtils.clickable(holder.inviteButton).setOnClickListener(v -> adapter.notifyBuddySelected(position, v));
        return view;
    }
}
