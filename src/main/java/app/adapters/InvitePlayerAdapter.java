/*
 * Lists players for an invite screen, one row each with an avatar, name, status icon and checkbox.
 * The constructor takes shallow copies of the parallel name, avatar, status, id and selection
 * arrays, so later writes to the caller's arrays are not seen by the adapter. Rows are built once
 * per recycled view and rebound by index, with the avatar loaded through Glide from a URL the
 * scaler builds from the player id and a default image as placeholder and on error. Checking a box
 * updates the adapter's own selection copy and posts a message to the activity's handler.
 */
package app.adapters;

import com.miraria.R;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.abdularis.civ.CircleImageView;
import com.miraria.IdResources;
import com.miraria.Invite_playscreen;
import com.miraria.LayoutResources;
import com.miraria.ResourceIds;

import utils.C;

public class InvitePlayerAdapter extends BaseAdapter {
   Invite_playscreen activity;
    LayoutInflater inflater;
    String[] ids;
    String[] names;
    String[] avatars;
    String[] statuses;
    C layoutScaler = C.getInstance();
    /**
     * Adapter-owned checkbox states, written by playerSelected and read on each bind to restore a
     * row's box.
     */
    boolean[] selected;

    public InvitePlayerAdapter(Invite_playscreen inviteActivity, String[] playerNames,
                               String[] avatarArray, String[] statusArray, String[] idArray,
                               boolean[] selections) {
       activity = inviteActivity;
        names = new String[playerNames.length];
        avatars = new String[avatarArray.length];
        ids = new String[idArray.length];
        statuses = new String[statusArray.length];
        selected = new boolean[selections.length];

        // clone gives each field a shallow copy of the caller's array, so the adapter and the
        // caller no longer share the same array objects.
        names = playerNames.clone();
        avatars = avatarArray.clone();
        ids = idArray.clone();
        statuses = statusArray.clone();
        selected = selections.clone();

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Row count comes from names alone, while ids, statuses and selected are indexed with the
        // same position, so each must be at least as long as names.
        return names.length;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View rowView, ViewGroup parent) {
        PlayerViewHolder holder;

        if (rowView == null) {
            rowView = inflater.inflate(R.layout.invitePlayerItem, parent, false);

            holder = new PlayerViewHolder();
            holder.avatarImage = (CircleImageView) rowView.findViewById(R.id.avatarImage);
            holder.nameText = (TextView) rowView.findViewById(R.id.nameText);
            holder.statusIcon = (ImageView) rowView.findViewById(R.id.statusIcon);
            holder.selectCheckBox = (CheckBox) rowView.findViewById(R.id.selectCheckBox);

            FrameLayout.LayoutParams avatarParams = (FrameLayout.LayoutParams) rowView.findViewById(
                    R.id.avatarImage).getLayoutParams();
            // One scaled value is used for both width and height, so the avatar stays square on
            // any screen aspect.
            int avatarSize = layoutScaler.scaleWidth(60);
            avatarParams.leftMargin = layoutScaler.scaleWidth(6);
            avatarParams.topMargin = layoutScaler.scaleHeight(5);
            avatarParams.bottomMargin = layoutScaler.scaleHeight(5);
            avatarParams.width = avatarSize;
            avatarParams.height = avatarSize;

            FrameLayout.LayoutParams statusParams = (FrameLayout.LayoutParams) rowView.findViewById(
                    R.id.statusIcon).getLayoutParams();
            // The status icon is likewise a square, 14 design units scaled on the width axis.
            int statusSize = layoutScaler.scaleWidth(14);
            statusParams.rightMargin = layoutScaler.scaleWidth(4);
            statusParams.topMargin = layoutScaler.scaleHeight(4);
            statusParams.width = statusSize;
            statusParams.height = statusSize;

            LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) rowView.findViewById(
                    R.id.nameText).getLayoutParams();
            nameParams.leftMargin = layoutScaler.scaleWidth(6);

            holder.nameText.setTextSize(0, layoutScaler.scaleHeight(24));

            rowView.setTag(holder);
        } else {
            holder = (PlayerViewHolder) rowView.getTag();
        }

        ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
                .load(layoutScaler.getProfileImageUrl(ids[index]))
                .placeholder(R.drawable.defaultAvatar))
                .error(R.drawable.defaultAvatar))
                .into(holder.avatarImage);

        holder.nameText.setText(names[index]);

        // Only "1" selects the active icon; any other value selects the inactive one. Both
        // branches set an image, so a recycled row never keeps the previous player's icon.
        if (statuses[index].equals("1")) {
            holder.statusIcon.setImageResource(R.drawable.statusActiveIcon);
        } else {
            holder.statusIcon.setImageResource(R.drawable.statusInactiveIcon);
        }

        // setChecked is called before the new listener is attached. The previous row's listener
        // is removed first, so restoring this row's state does not fire for the old index.
        holder.selectCheckBox.setOnCheckedChangeListener(null);
        holder.selectCheckBox.setChecked(selected[index]);

        // The lambda captures this bind's index and is reattached on every bind, so a recycled
        // checkbox reports the row it now shows.
        holder.selectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            playerSelected(index,buttonView,isChecked);
        });

        return rowView;
    }

    // Stores the selection and notifies the invite screen's handler
    private void playerSelected(int index, CompoundButton buttonView, boolean isChecked) {

        // The copy is updated first so the row shows the new state when it scrolls back into view.
        selected[index] = isChecked;
        // Checking row 2 sends what 1, arg1 2 and obj Boolean true. The activity's handler field
        // must already be set when a box is toggled.
        Message msg =  new Message();
        msg.what = 1;
        msg.arg1 = index;
        msg.obj = isChecked;
        activity.handler.sendMessage(msg);
    }

    @Override
    public Object getItem(int index) {
        // The item for a position is the player's name string.
        return names[index];
    }

    /**
     * Caches one row's views in its tag so later binds skip the lookups and sizing.
     */
    public class PlayerViewHolder {
        CircleImageView avatarImage;
        TextView nameText;
        ImageView statusIcon;
        CheckBox selectCheckBox;
    }
}
