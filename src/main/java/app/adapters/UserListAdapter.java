/*
 * Shows rows of a ranked user list from parallel string arrays, where index i of every array
 * describes row i and the row count comes from the user-id array. Each bind loads the row's avatar
 * asynchronously. It styles the row by its status flag and by whether its user id matches the
 * stored user id, then wires three click handlers. The reply and profile buttons post JSON
 * requests to the fragment's static handler. The self label passes the row position, nearby photos
 * and the label's screen position to the menu callback.
 */
package app.adapters;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import ui.ViewUtils;
import com.miraria.R;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.abdularis.civ.CircleImageView;
import com.miraria.IdResources;
import com.miraria.LayoutResources;
import com.miraria.ResourceIds;
import com.miraria.ResourceIds2;
import com.miraria.UiResourceIds;






import org.json.JSONException;
import org.json.JSONObject;

import app.leaderboard.LeaderboardFragment2;

import utils.C;
import utils.PreferenceManager;
import utils.MenuActionListener;
import utils.ApiKeys;

public class UserListAdapter extends RecyclerView.Adapter {

    /**
     * Shared settings object that supplies the typeface, size scaling, image URL building and
     * number formatting used below.
     */
    C settings = C.getInstance();
    /**
     * The six arrays are parallel: bindItem reads the same index from each one, so each must be at
     * least as long as userIds.
     */
    private String[] names;
    private String[] userIds;
    private String[] photoUrls;
    private String[] statusFlags;
    private String[] lastActiveTimes;
    private String[] subtitles;
    /**
     * Receives the request built by showItemMenu when a row's self label is clicked.
     */
    private final MenuActionListener menuCallback;
    /**
     * Supplies resources for strings and colours, and the activity whose application context the
     * image loader uses.
     */
    LeaderboardFragment2 fragment;

    /**
     * Keeps clones of the caller's arrays, so later changes the caller makes to its own arrays do
     * not reach the adapter. The strings themselves are immutable.
     */
    public UserListAdapter(String[] timeMarkers, String[] userNames, String[] userIds, String[] images,
                           String[] statuses, String[] descriptions, LeaderboardFragment2 fragment, MenuActionListener callback) {
        this.menuCallback = callback;
        this.lastActiveTimes = new String[timeMarkers.length];
        if (userNames != null) {
            this.names = new String[userNames.length];
        }
        this.userIds = new String[userIds.length];
        this.photoUrls = new String[images.length];
        this.statusFlags = new String[statuses.length];
        this.subtitles = new String[descriptions.length];
        this.lastActiveTimes = timeMarkers.clone();
        this.names = userNames.clone();
        this.userIds = userIds.clone();
        this.photoUrls = images.clone();
        this.statusFlags = statuses.clone();
        this.subtitles = descriptions.clone();
        this.fragment = fragment;
    }

    /**
     * Looks up the row's views once per inflated layout and applies the fixed styling there.
     * bindItem then only sets per-row content and visibility on recycled holders.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView selfLabel;
        TextView rankText;
        TextView subtitleText;
        TextView timeText;
        CircleImageView avatar;
        ImageView badge;
        TextView titleText;
        ConstraintLayout rowLayout;
        Button replyButton;
        Button profileButton;

        UserViewHolder(View view) {
            super(view);
            this.rowLayout = view.findViewById(R.id.rowLayout);
            this.avatar = view.findViewById(R.id.avatar);
            this.badge = view.findViewById(R.id.badge);
            this.rankText = view.findViewById(R.id.rankText);
            this.titleText = view.findViewById(R.id.titleText);
            this.subtitleText = view.findViewById(R.id.subtitleText);
            this.timeText = view.findViewById(R.id.timeText);
            this.replyButton = view.findViewById(R.id.replyButton);
            this.profileButton = view.findViewById(R.id.profileButton);
            this.selfLabel = view.findViewById(R.id.selfLabel);
            selfLabel.setText(fragment.getResources().getString(R.string.selfLabelText));
            selfLabel.setGravity(16);
            selfLabel.setPadding(settings.scaleWidth(15), 0, 0, 0);
            selfLabel.setTextColor(-1);
            selfLabel.setTypeface(settings.typeface);
            selfLabel.setTextSize(0, settings.scaleFontSize(24));
            rankText.setTypeface(settings.typeface);
            rankText.setTextColor(-1);
            titleText.setTypeface(settings.typeface);
            titleText.setTextColor(fragment.getResources().getColor(R.color.primaryTextColor));
            subtitleText.setTypeface(settings.typeface);
            subtitleText.setTextColor(fragment.getResources().getColor(R.color.secondaryTextColor));
            timeText.setTypeface(settings.typeface);
            timeText.setTextColor(fragment.getResources().getColor(R.color.primaryTextColor));
            // Each of the three labels scrolls as a marquee. The marquee only moves while the view
            // is selected, which is why setSelected(true) follows.
            titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            titleText.setHorizontallyScrolling(true);
            titleText.setSelected(true);
            timeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            timeText.setHorizontallyScrolling(true);
            timeText.setSelected(true);
            subtitleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            subtitleText.setHorizontallyScrolling(true);
            subtitleText.setSelected(true);
        }
    }

    /**
     * Tags the avatar with the URL before the request starts, so the target below can tell whether
     * the view still belongs to this row. The image is loaded as a bitmap with automatic disk
     * caching, a centre crop, a 20000 ms timeout and a placeholder. Any exception thrown while
     * building the request is only printed.
     */
    private void loadAvatar(String url, CircleImageView avatar) {
        try {
            avatar.setTag(R.id.avatar, url);
            Glide.with(fragment.getActivity().getApplicationContext())
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .apply(RequestOptions.centerCropTransform())
                    .apply(new RequestOptions().timeout(20000))
                    .placeholder(R.drawable.avatarPlaceholder)
                    .into(new CustomTarget() {
                        // Results are written into the given avatar only while it still expects
                        // this url; a recycled view ignores a late image from an earlier row.
                        public void showBitmap(Bitmap image, Transition holder) {
                            if (TextUtils.equals(url, (String) avatar.getTag(R.id.avatar))) {
                                avatar.setImageBitmap(image);
                            }
                        }

                        @Override
                        public void onResourceReady(Object resource, Transition holder) {
                            showBitmap((Bitmap) resource, holder);
                        }

                        // The view is left as it is when the load is cleared.
                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless the clicked view is visible. The request carries the row's user id and
     * name. If putting a value throws, the message is still sent with whatever was already put.
     */
    private void sendChatMessage(int position, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            JSONObject request = new JSONObject();
            try {
                request.put("ToUserId", userIds[position]);
                request.put(ApiKeys.USER_NAME, names[position]);
            } catch (JSONException e) {
                settings.logException(e);
                e.printStackTrace();
            }
            Message msg = new Message();
            // Code 500 marks this request for the fragment's handler, and sendProfileRequest uses
            // 501.
            msg.what = 500;
            msg.obj = request;
            LeaderboardFragment2.uiHandler.sendMessage(msg);
        }
    }

    /**
     * Collects three photo URLs around the row. Example with 5 rows: position 3 (second to last)
     * gives photos 2,3,4; position 4 (last) gives 3,4,2; position 1 gives 2,1,3. If an index falls
     * outside the array, the exception is printed and slots not yet filled stay null.
     */
    private void showItemMenu(int position, UserViewHolder holder, View view) {
        // Photo of this row plus two of its neighbours, depending on where the row sits in the list
        String[] nearbyPhotos = new String[3];
        try {
            if (position == names.length - 2 && position > 0) {
                nearbyPhotos[0] = photoUrls[position - 1];
                nearbyPhotos[1] = photoUrls[position];
                nearbyPhotos[2] = photoUrls[position + 1];
            } else if (position == names.length - 1) {
                nearbyPhotos[0] = photoUrls[position - 1];
                nearbyPhotos[1] = photoUrls[position];
                nearbyPhotos[2] = photoUrls[position - 2];
            } else {
                nearbyPhotos[0] = photoUrls[position + 1];
                nearbyPhotos[1] = photoUrls[position];
                nearbyPhotos[2] = photoUrls[position + 2];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The callback receives the clicked view's on-screen x and y.
        int[] coords = new int[2];
        view.getLocationOnScreen(coords);
        menuCallback.onMenuRequested(position, nearbyPhotos, holder.selfLabel, coords[0], coords[1]);
    }

    /**
     * Same visibility check and posting as sendChatMessage, but the JSON holds only the row's user
     * id, under ApiKeys.USER_ID, and the code is 501.
     */
    private void sendProfileRequest(int position, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            JSONObject request = new JSONObject();
            try {
                request.put(ApiKeys.USER_ID, userIds[position]);
            } catch (JSONException e) {
                settings.logException(e);
                e.printStackTrace();
            }
            Message msg = new Message();
            msg.what = 501;
            msg.obj = request;
            LeaderboardFragment2.uiHandler.sendMessage(msg);
        }
    }

    /**
     * Sets every per-row property, because holders are reused across rows. Both the visible and
     * hidden states are assigned in each branch, so no state is carried over from another row.
     */
    public void bindItem(UserViewHolder holder, int position) {
        String url = settings.getImageUrl(photoUrls[position]);
        loadAvatar(url, holder.avatar);
        if (userIds[position].equals(PreferenceManager.getStoredUserId())) {
            holder.selfLabel.setVisibility(View.VISIBLE);
        } else {
            holder.selfLabel.setVisibility(View.GONE);
        }
        // A status of exactly "0" gives the inactive badge and hides both buttons. Any other
        // value, including an empty one, counts as active.
        if (statusFlags[position].equals("0")) {
            holder.badge.setImageResource(R.drawable.inactiveBadge);
            holder.replyButton.setVisibility(View.GONE);
            holder.profileButton.setVisibility(View.GONE);
        } else {
            holder.badge.setImageResource(R.drawable.activeBadge);
            holder.replyButton.setVisibility(View.VISIBLE);
            holder.profileButton.setVisibility(View.VISIBLE);
        }
        // Runs after the status block so it wins: the user's own row never shows the reply or
        // profile buttons. The highlight colour is applied only when settings.highlightItems is
        // non-empty.
        if (userIds[position].equals(PreferenceManager.getStoredUserId())) {
            holder.replyButton.setVisibility(View.GONE);
            holder.profileButton.setVisibility(View.GONE);
            if (settings.highlightItems != null && settings.highlightItems.length() > 0) {
                holder.selfLabel.setVisibility(View.VISIBLE);
                holder.rowLayout.setBackgroundColor(fragment.getResources().getColor(R.color.highlightRowColor));
            }
        } else {
            holder.selfLabel.setVisibility(View.GONE);
            holder.rowLayout.setBackgroundColor(fragment.getResources().getColor(R.color.defaultRowColor));
        }
        // Rank is one-based: position 0 shows "1.".
        holder.rankText.setText(String.format("%d.", (position + 1)));
        holder.titleText.setText(names[position]);
        holder.subtitleText.setText(fragment.getResources().getString(R.string.subtitleLabel) + " : " + subtitles[position]);
        // Keeps only the part before the first dot and writes it back, so later binds of this row
        // parse an integer. Example: "1234.56" becomes "1234", which is then passed to
        // formatNumber as 1234. A part that is not a whole number makes parseLong throw.
        String[] timeParts = lastActiveTimes[position].split("\\.", 2);
        lastActiveTimes[position] = timeParts[0];
        holder.timeText.setText(" " + settings.formatNumber(Long.parseLong(lastActiveTimes[position])));
        // Listeners are replaced on every bind, so each one captures the position of the row
        // currently shown.
        ViewUtils.wrap(holder.replyButton).setOnClickListener(v -> sendChatMessage(position, v));
        ViewUtils.wrap(holder.profileButton).setOnClickListener(v -> sendProfileRequest(position, v));
        ViewUtils.wrap(holder.selfLabel).setOnClickListener(v -> showItemMenu(position, holder, v));
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so layout params resolve, but without attaching, because the
        // RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.userListItem, parent, false);
        return new UserViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The row count comes from userIds alone.
        return userIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates UserViewHolder instances.
        bindItem((UserViewHolder) holder, position);
    }
}
