/*
 * Backs a list of buddy rows, each a RoomConfig, and turns taps on those rows into Messages posted
 * to the owning Activity_Buddies handler. The constructor keeps the caller's list as allBuddies
 * and copies its contents into filteredBuddies. getCount, getItem and getView read
 * filteredBuddies, while filter and setSingleItem rebuild only that list and then call
 * notifyDataSetChanged. getView reuses row views through a BuddyViewHolder tag and sizes the child
 * views only when a row is inflated. On every bind it resets visibility and enabled state and
 * reattaches click listeners for the current position. A search that the local list cannot answer
 * is sent to the handler as a searchUserCode message.
 */
package app.adapters;

import ui.ViewUtils;
import utils.C;
import com.miraria.R;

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
import com.github.abdularis.civ.CircleImageView;
import com.miraria.Activity_Buddies;
import com.miraria.IdResources;
import com.miraria.ResourceIds;
import com.miraria.UiResourceIds;

import java.util.ArrayList;


import org.json.JSONException;
import org.json.JSONObject;

import app.bets.RoomConfig;
import utils.ApiKeys;

public class BuddyListAdapter extends BaseAdapter {

    /**
     * Supplies the layout inflater, the resources and the helper used for scaling, and owns the
     * handler that every click and search message goes to.
     */
    Activity_Buddies activity;
    C util = C.getInstance();
    /**
     * The caller's own list object, held by reference, so later changes the caller makes show up
     * here. filteredBuddies only picks them up the next time filter runs.
     */
    ArrayList allBuddies;
    /**
     * The rows currently displayed. Every position passed to getView, getItem and the click
     * handlers indexes this list, not allBuddies.
     */
    ArrayList filteredBuddies = new ArrayList();
    int layoutResId;
    /**
     * When false, the kick button starts hidden and disabled on each bind, although a
     * getTeamSize() of 1 shows it again further down.
     */
    boolean showActions;

    /**
     * Returns true as soon as any buddy in allBuddies, not the filtered list, has a getTheme()
     * equal to str ignoring case. Only whole matches count: with themes "Rex" and "Ana",
     * hasUser("rex") is true and hasUser("re") is false.
     */
    private boolean hasUser(String str) {
        for (RoomConfig hashMapData : (ArrayList<RoomConfig>) this.allBuddies) {
            if (hashMapData.getTheme().equalsIgnoreCase(str)) {
                StringBuilder sb = new StringBuilder();
                sb.append("_BUDDY_SCREEN >>> FTPID >>> RECIEVED >>> DATA HAS  : TRUE LIST : ");
                sb.append(hashMapData.getTheme());
                StringBuilder sb2 = new StringBuilder();
                sb2.append("_BUDDY_SCREEN >>> FTPID >>> RECIEVED >>> DATA HAS  : TRUE USER :");
                sb2.append(str.toLowerCase());
                return true;
            }
        }
        return false;
    }

    /**
     * Sends only while the chat button is visible. It posts a Message with what = 500 whose obj is
     * a JSONObject holding getRoomId() under "ToUserId" and getRegion() under ApiKeys.USER_NAME.
     * If a put fails, the exception is logged and the message still goes out with whatever keys
     * were added.
     */
    private void onChatClick(int i, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("ToUserId", ((RoomConfig) this.filteredBuddies.get(i)).getRoomId());
                jSONObject.put(ApiKeys.USER_NAME, ((RoomConfig) this.filteredBuddies.get(i)).getRegion());
            } catch (JSONException e) {
                this.util.logException(e);
                e.printStackTrace();
            }
            Message message = new Message();
            message.what = 500;
            message.obj = jSONObject;
            this.activity.handler.sendMessage(message);
        }
    }

    /**
     * The tapped button is disabled before posting, so repeated taps cannot send a second removal.
     * getView enables it again when the row is rebound with a getTeamSize() of 0. The payload
     * carries only getRoomId() under "BuddyId", and what is util.messageCodes.removeBuddyCode.
     */
    private void onRemoveClick(int i, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setEnabled(false);
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("BuddyId", ((RoomConfig) this.filteredBuddies.get(i)).getRoomId());
            } catch (JSONException e) {
                this.util.logException(e);
                e.printStackTrace();
            }
            Message message = new Message();
            message.what = this.util.messageCodes.removeBuddyCode;
            message.obj = jSONObject;
            this.activity.handler.sendMessage(message);
        }
    }

    /**
     * Sends the same payload as onChatClick, posted with what = 2, and only while the info view is
     * visible.
     */
    private void onInfoClick(int i, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("ToUserId", ((RoomConfig) this.filteredBuddies.get(i)).getRoomId());
                jSONObject.put(ApiKeys.USER_NAME, ((RoomConfig) this.filteredBuddies.get(i)).getRegion());
            } catch (JSONException e) {
                this.util.logException(e);
                e.printStackTrace();
            }
            Message message = new Message();
            message.what = 2;
            message.obj = jSONObject;
            this.activity.handler.sendMessage(message);
        }
    }

    /**
     * Sends the same payload as onChatClick, posted with what = 505, and only while the kick
     * button is visible.
     */
    private void onKickClick(int i, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("ToUserId", ((RoomConfig) this.filteredBuddies.get(i)).getRoomId());
                jSONObject.put(ApiKeys.USER_NAME, ((RoomConfig) this.filteredBuddies.get(i)).getRegion());
            } catch (JSONException e) {
                this.util.logException(e);
                e.printStackTrace();
            }
            Message message = new Message();
            message.what = 505;
            message.obj = jSONObject;
            this.activity.handler.sendMessage(message);
        }
    }

    /**
     * Unlike the other handlers, this one has no visibility check, and it sends the JSON as a
     * String rather than a JSONObject, keyed by util.jsonKeys difficultyKey and hostNameKey, with
     * what = 509. The send sits inside the try, so a failed put skips the message entirely.
     */
    private void onInviteClick(int i, View view) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(this.util.jsonKeys.difficultyKey, ((RoomConfig) this.filteredBuddies.get(i)).getDifficulty());
            jSONObject.put(this.util.jsonKeys.hostNameKey, ((RoomConfig) this.filteredBuddies.get(i)).getHostName());
            Message message = new Message();
            message.what = 509;
            message.obj = jSONObject.toString();
            this.activity.handler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
            this.util.logException(e);
        }
    }

    /**
     * Holds the child views of one row so a recycled row skips the findViewById lookups. It is
     * stored as the row view's tag.
     */
    public class BuddyViewHolder {
        FrameLayout actionContainer;
        CircleImageView avatar;
        Button kickButton;
        TextView infoView;
        TextView lastSeenView;
        TextView nameView;
        Button inviteButton;
        Button chatButton;
        Button removeButton;
        ImageView statusIcon;
        TextView statusView;
    }

    /**
     * i is the row layout id, arrayList is the full buddy list and z sets the kick-button default.
     * filteredBuddies starts with every buddy, so the list shows all of them before any filter
     * call.
     */
    public BuddyListAdapter(Activity_Buddies activity, int i, ArrayList arrayList, boolean z) {
        this.layoutResId = i;
        this.activity = activity;
        this.allBuddies = arrayList;
        this.showActions = z;
        this.filteredBuddies.addAll(arrayList);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.filteredBuddies.size();
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The id is simply the position in filteredBuddies, so it changes whenever the list is
        // filtered.
        return i;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public View getView(final int i, View view, ViewGroup viewGroup) {
        BuddyViewHolder buddyViewHolder;
        // A fresh row is inflated and fully sized here. This block is skipped for a recycled view,
        // so the fonts and sizes set in it persist, and the code after it must reset all per-row
        // state.
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(this.layoutResId, viewGroup, false);
            buddyViewHolder = new BuddyViewHolder();
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.buddyRow);
            buddyViewHolder.actionContainer = (FrameLayout) view.findViewById(R.id.buddyActionContainer);
            buddyViewHolder.statusIcon = (ImageView) view.findViewById(R.id.buddyStatusIcon);
            buddyViewHolder.avatar = (CircleImageView) view.findViewById(R.id.buddyAvatar);
            buddyViewHolder.nameView = (TextView) view.findViewById(R.id.buddyName);
            buddyViewHolder.lastSeenView = (TextView) view.findViewById(R.id.buddyLastSeen);
            buddyViewHolder.statusView = (TextView) view.findViewById(R.id.buddyStatus);
            buddyViewHolder.chatButton = (Button) view.findViewById(R.id.buddyChatButton);
            buddyViewHolder.kickButton = (Button) view.findViewById(R.id.buddyKickButton);
            buddyViewHolder.kickButton.setVisibility(View.VISIBLE);
            buddyViewHolder.infoView = (TextView) view.findViewById(R.id.buddyInfo);
            buddyViewHolder.inviteButton = (Button) view.findViewById(R.id.buddyInviteButton);
            buddyViewHolder.removeButton = (Button) view.findViewById(R.id.buddyRemoveButton);
            buddyViewHolder.nameView.setTypeface(this.util.typeface);
            // Text-size unit 0 is TypedValue.COMPLEX_UNIT_PX, so the values from
            // helper.scaleByHeight are used as raw pixels.
            buddyViewHolder.nameView.setTextSize(0, this.activity.helper.scaleByHeight(24));
            buddyViewHolder.nameView.setTextColor(this.activity.getResources().getColor(R.color.primaryText));
            buddyViewHolder.lastSeenView.setTypeface(this.util.typeface);
            buddyViewHolder.lastSeenView.setTextSize(0, this.activity.helper.scaleByHeight(22));
            buddyViewHolder.lastSeenView.setTextColor(this.activity.getResources().getColor(R.color.secondaryText));
            buddyViewHolder.statusView.setTypeface(this.util.typeface);
            buddyViewHolder.statusView.setTextSize(0, this.activity.helper.scaleByHeight(24));
            buddyViewHolder.statusView.setTextColor(this.activity.getResources().getColor(R.color.primaryText));
            buddyViewHolder.infoView.setTypeface(this.util.typeface);
            buddyViewHolder.infoView.setTextSize(0, this.activity.helper.scaleByHeight(25));
            // -1 is the ARGB color 0xFFFFFFFF, which is opaque white.
            buddyViewHolder.infoView.setTextColor(-1);
            buddyViewHolder.infoView.setCompoundDrawablePadding(this.activity.helper.scaleByWidth(10));
            buddyViewHolder.inviteButton.setTypeface(this.util.typeface);
            buddyViewHolder.inviteButton.setTextSize(0, this.activity.helper.scaleByHeight(25));
            buddyViewHolder.inviteButton.setTextColor(-1);
            buddyViewHolder.removeButton.setTypeface(this.util.typeface);
            buddyViewHolder.removeButton.setTextSize(0, this.activity.helper.scaleByHeight(25));
            buddyViewHolder.removeButton.setTextColor(-1);
            // -1 is MATCH_PARENT, so the row spans the parent's width at a fixed height of
            // scaleByHeight(90).
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, this.activity.helper.scaleByHeight(90)));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.activity.helper.scaleByHeight(55), this.activity.helper.scaleByHeight(55));
            buddyViewHolder.avatar.setLayoutParams(layoutParams);
            // Gravity 53 is TOP | RIGHT (48 + 5), which pins the status dot to the top-right
            // corner of the avatar frame.
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(this.activity.helper.scaleByHeight(14), this.activity.helper.scaleByHeight(14), 53);
            buddyViewHolder.statusIcon.setLayoutParams(layoutParams2);
            // -2 is WRAP_CONTENT, so the name view has a fixed scaled width and a height that fits
            // its text.
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(this.activity.helper.scaleByWidth(220), -2);
            layoutParams3.leftMargin = this.activity.helper.scaleByWidth(13);
            buddyViewHolder.nameView.setLayoutParams(layoutParams3);
            // Marquee scrolling runs only on a selected view, so setSelected(true) follows the
            // horizontal-scrolling setup.
            buddyViewHolder.nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            buddyViewHolder.nameView.setHorizontallyScrolling(true);
            buddyViewHolder.nameView.setSelected(true);
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(this.activity.helper.scaleByWidth(190), -2);
            layoutParams4.leftMargin = this.activity.helper.scaleByWidth(15);
            buddyViewHolder.statusView.setLayoutParams(layoutParams4);
            buddyViewHolder.statusView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            buddyViewHolder.statusView.setHorizontallyScrolling(true);
            buddyViewHolder.statusView.setSelected(true);
            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(this.activity.helper.scaleByWidth(160), -2);
            layoutParams5.leftMargin = this.activity.helper.scaleByWidth(30);
            buddyViewHolder.lastSeenView.setLayoutParams(layoutParams5);
            LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(this.activity.helper.scaleByWidth(85), this.activity.helper.scaleByHeight(60));
            layoutParams6.leftMargin = this.activity.helper.scaleByWidth(40);
            buddyViewHolder.inviteButton.setLayoutParams(layoutParams6);
            LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(this.activity.helper.scaleByWidth(220), this.activity.helper.scaleByHeight(60));
            layoutParams7.leftMargin = this.activity.helper.scaleByWidth(40);
            buddyViewHolder.removeButton.setLayoutParams(layoutParams7);
            LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(this.activity.helper.scaleByHeight(60), this.activity.helper.scaleByHeight(60));
            layoutParams8.leftMargin = this.activity.helper.scaleByWidth(12);
            buddyViewHolder.chatButton.setLayoutParams(layoutParams8);
            LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(this.activity.helper.scaleByWidth(220), this.activity.helper.scaleByHeight(60));
            layoutParams9.leftMargin = this.activity.helper.scaleByWidth(12);
            buddyViewHolder.actionContainer.setLayoutParams(layoutParams9);
            LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(this.activity.helper.scaleByHeight(55), this.activity.helper.scaleByHeight(55));
            layoutParams10.leftMargin = this.activity.helper.scaleByWidth(12);
            buddyViewHolder.kickButton.setLayoutParams(layoutParams10);
            // The holder is stored as the view's tag so the else branch can recover it when this
            // view comes back as the recycled view argument.
            view.setTag(buddyViewHolder);
        } else {
            buddyViewHolder = (BuddyViewHolder) view.getTag();
        }
        // Each bind first resets defaults that an earlier bind of this recycled row may have
        // changed. The checks below then override the invite, kick, chat and remove controls for
        // this buddy.
        buddyViewHolder.infoView.setText(this.activity.getResources().getString(R.string.buddyInfoLabel));
        buddyViewHolder.inviteButton.setText(this.activity.getResources().getString(R.string.inviteLabel));
        buddyViewHolder.inviteButton.setVisibility(View.INVISIBLE);
        buddyViewHolder.removeButton.setVisibility(View.GONE);
        buddyViewHolder.infoView.setVisibility(View.VISIBLE);
        // An empty getDifficulty() hides and disables invite. INVISIBLE, unlike GONE, keeps the
        // button's space in the row layout.
        if (((RoomConfig) this.filteredBuddies.get(i)).getDifficulty().isEmpty()) {
            buddyViewHolder.inviteButton.setVisibility(View.INVISIBLE);
            buddyViewHolder.inviteButton.setEnabled(false);
        } else {
            buddyViewHolder.inviteButton.setVisibility(View.VISIBLE);
            buddyViewHolder.inviteButton.setEnabled(true);
        }
        // showActions only sets the kick button's default. The getTeamSize() branch further down
        // can override it.
        if (this.showActions) {
            buddyViewHolder.kickButton.setVisibility(View.VISIBLE);
            buddyViewHolder.kickButton.setEnabled(true);
        } else {
            buddyViewHolder.kickButton.setVisibility(View.INVISIBLE);
            buddyViewHolder.kickButton.setEnabled(false);
        }
        ((RequestBuilder) ((RequestBuilder) Glide.with(this.activity).load(this.util.getImageUrl(((RoomConfig) this.filteredBuddies.get(i)).getAvatarUrl())).placeholder(R.drawable.defaultAvatar)).error(R.drawable.defaultAvatar)).into(buddyViewHolder.avatar);
        String region = ((RoomConfig) this.filteredBuddies.get(i)).getRegion();
        // Names longer than 15 characters keep their first 14 characters plus "...". A
        // 20-character region therefore becomes 17 characters, while a 15-character region is
        // shown unchanged.
        if (region.length() > 15) {
            region = region.substring(0, 14) + "...";
        }
        buddyViewHolder.nameView.setText(region);
        TextView textView = buddyViewHolder.lastSeenView;
        StringBuilder sb = new StringBuilder();
        sb.append(this.activity.getResources().getString(R.string.lastSeenLabel));
        sb.append(" : ");
        // The label is joined to getMaxPlayers() with " : ", so a value of 3 appears as the label
        // followed by " : 3".
        sb.append(((RoomConfig) this.filteredBuddies.get(i)).getMaxPlayers());
        textView.setText(sb.toString());
        // getDurationMs() is turned into text, and any fractional part after the first dot is
        // dropped before parsing. For example, "1500.75" is parsed as 1500. On a parse failure the
        // exception is logged and statusView is cleared.
        try {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("");
            sb2.append(((RoomConfig) this.filteredBuddies.get(i)).getDurationMs());
            buddyViewHolder.statusView.setText(this.util.formatChips(Long.parseLong(sb2.toString().split("\\.", 2)[0])));
        } catch (Exception e) {
            buddyViewHolder.statusView.setText("");
            this.util.logException(e);
        }
        // isPrivateRoom() picks the online or offline indicator and decides whether chat is shown,
        // although the getTeamSize() branch may still hide chat.
        if (((RoomConfig) this.filteredBuddies.get(i)).isPrivateRoom()) {
            buddyViewHolder.statusIcon.setBackgroundResource(R.drawable.onlineIndicator);
            buddyViewHolder.chatButton.setVisibility(View.VISIBLE);
            buddyViewHolder.chatButton.setEnabled(true);
        } else {
            buddyViewHolder.statusIcon.setBackgroundResource(R.drawable.offlineIndicator);
            buddyViewHolder.chatButton.setVisibility(View.INVISIBLE);
            buddyViewHolder.chatButton.setEnabled(false);
        }
        // getTeamSize() chooses which actions the row offers. A value of 0 shows only remove, and
        // 1 shows only kick. Any other value shows the action container while kick and chat keep
        // the states set above. 8 is View.GONE, which also frees the space of the hidden controls.
        // Each branch sets every control it touches because the holder is reused across rows.
        if (((RoomConfig) this.filteredBuddies.get(i)).getTeamSize() == 0) {
            buddyViewHolder.removeButton.setVisibility(View.VISIBLE);
            buddyViewHolder.removeButton.setEnabled(true);
            buddyViewHolder.kickButton.setVisibility(8);
            buddyViewHolder.kickButton.setEnabled(false);
            buddyViewHolder.chatButton.setVisibility(8);
            buddyViewHolder.chatButton.setEnabled(false);
            buddyViewHolder.actionContainer.setVisibility(8);
        } else if (((RoomConfig) this.filteredBuddies.get(i)).getTeamSize() == 1) {
            buddyViewHolder.removeButton.setVisibility(8);
            buddyViewHolder.removeButton.setEnabled(false);
            buddyViewHolder.kickButton.setVisibility(View.VISIBLE);
            buddyViewHolder.kickButton.setEnabled(true);
            buddyViewHolder.chatButton.setVisibility(8);
            buddyViewHolder.chatButton.setEnabled(false);
            buddyViewHolder.actionContainer.setVisibility(8);
        } else {
            buddyViewHolder.removeButton.setVisibility(8);
            buddyViewHolder.removeButton.setEnabled(false);
            buddyViewHolder.actionContainer.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind, so a recycled row reports its current position i
        // rather than its first one. Each handler looks the buddy up in filteredBuddies at tap
        // time.
        ViewUtils.wrap(buddyViewHolder.chatButton).setOnClickListener(clicked -> onChatClick(i, clicked));
        ViewUtils.wrap(buddyViewHolder.removeButton).setOnClickListener(clicked -> onRemoveClick(i, clicked));
        ViewUtils.wrap(buddyViewHolder.infoView).setOnClickListener(clicked -> onInfoClick(i, clicked));
        ViewUtils.wrap(buddyViewHolder.inviteButton).setOnClickListener(clicked -> onInviteClick(i, clicked));
        ViewUtils.wrap(buddyViewHolder.kickButton).setOnClickListener(clicked -> onKickClick(i, clicked));
        return view;
    }

    /**
     * Replaces the displayed rows with one buddy and leaves allBuddies intact, so a later
     * filter("") brings the full list back.
     */
    public void setSingleItem(RoomConfig hashMapData) {
        this.filteredBuddies.clear();
        this.filteredBuddies.add(hashMapData);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds filteredBuddies from the lower-cased query. An empty query restores every buddy. If
     * there are no local buddies, a query that util.isValidSearch accepts is sent to the handler
     * as a searchUserCode message, and the list stays empty.
     */
    public void filter(String str) {
        String lowerCase = str.toLowerCase();
        this.filteredBuddies.clear();
        if (lowerCase.isEmpty()) {
            this.filteredBuddies.addAll(this.allBuddies);
        } else if (this.allBuddies.isEmpty()) {
            if (this.util.isValidSearch(lowerCase)) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put(ApiKeys.SEARCH_TEXT, lowerCase);
                } catch (JSONException e) {
                    this.util.logException(e);
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = this.util.messageCodes.searchUserCode;
                message.obj = jSONObject;
                this.activity.handler.sendMessage(message);
            }
        } else {
            // The first test depends only on the query, not on hashMapData. If util.isValidSearch
            // accepts the query and no buddy's theme equals it, the search message goes out on the
            // first pass and the loop stops with nothing added. Otherwise every buddy whose region
            // or theme contains the query is kept. For example, with themes "Ana" and "Dana", the
            // query "ana" matches a theme exactly, so both buddies are kept.
            for (RoomConfig hashMapData : (ArrayList<RoomConfig>) this.allBuddies) {
                if (this.util.isValidSearch(lowerCase) && !hasUser(lowerCase)) {
                    JSONObject jSONObject2 = new JSONObject();
                    try {
                        jSONObject2.put(ApiKeys.SEARCH_TEXT, lowerCase);
                    } catch (JSONException e2) {
                        this.util.logException(e2);
                        e2.printStackTrace();
                    }
                    Message message2 = new Message();
                    message2.what = this.util.messageCodes.searchUserCode;
                    message2.obj = jSONObject2;
                    this.activity.handler.sendMessage(message2);
                    break;
                } else if (hashMapData.getRegion().toLowerCase().contains(lowerCase) || hashMapData.getTheme().toLowerCase().contains(lowerCase.toLowerCase())) {
                    this.filteredBuddies.add(hashMapData);
                }
            }
        }
        // Runs on every path, including the search ones, so the list redraws even when
        // filteredBuddies ends up empty.
        notifyDataSetChanged();
    }

    @Override
    public RoomConfig getItem(int i) {
        // Indexes filteredBuddies, so a position is only meaningful against the list as last
        // filtered.
        return (RoomConfig) this.filteredBuddies.get(i);
    }
}
