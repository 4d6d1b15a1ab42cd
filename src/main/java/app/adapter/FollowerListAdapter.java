/*
 * Binds follower models to recycler-view rows and turns taps on each row into messages for a
 * handler supplied by the caller. Each holder finds its views once and applies the scaler's
 * typeface. bindFollower then loads the avatar through Glide, fills the name, user id and level,
 * and sets the VIP group's visibility from the model's VIP type. Two click targets per row post
 * the bound model with separate message codes. The activity is held only through a weak reference,
 * and Glide uses it as its load context.
 */
package app.adapter;

import com.bumptech.glide.load.DecodeFormat;
import com.miraria.R;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.abdularis.civ.CircleImageView;
import com.miraria.IdResources;
import com.miraria.LayoutResources;
import com.miraria.ResourceIds;
import com.miraria.model.MyFollowerModel;

import java.lang.ref.WeakReference;
import java.util.List;

import ui.ViewUtils;

import utils.C;

public class FollowerListAdapter extends RecyclerView.Adapter {
    private final List followers;
    /**
     * A weak reference, so the adapter does not by itself keep the activity alive.
     */
    private final WeakReference activityRef;
    private final C scaler = C.getInstance();
    private final Handler handler;

    public FollowerListAdapter(Activity activity, List list, Handler handler) {
        this.followers = list;
        this.activityRef = new WeakReference(activity);
        this.handler = handler;
    }

    private void sendPrimaryAction(MyFollowerModel myFollowerModel, View view) {
        Message message = new Message();
        message.what = scaler.messageCodes.followerPrimaryAction;
        message.obj = myFollowerModel;
        handler.sendMessage(message);
    }

    private void sendSecondaryAction(MyFollowerModel myFollowerModel, View view) {
        Message message = new Message();
        message.what = scaler.messageCodes.followerSecondaryAction;
        message.obj = myFollowerModel;
        handler.sendMessage(message);
    }

    /**
     * Resolves the URL through the scaler, and shows the placeholder both while loading and on
     * error. RGB_565 decoding uses 2 bytes per pixel instead of 4. The casts are needed because
     * each chained call returns the builder type.
     */
    private void loadImage(ImageView imageView, String str) {
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with((Activity) activityRef.get()).load(scaler.resolveImageUrl(str)).placeholder(R.drawable.avatarPlaceholder)).error(R.drawable.avatarPlaceholder)).format(DecodeFormat.PREFER_RGB_565)).into(imageView);
    }

    public void bindFollower(FollowerViewHolder holder, int position) {
        final MyFollowerModel model = (MyFollowerModel) followers.get(position);
        // A null model binds nothing, so a recycled row keeps its previous contents.
        if (model != null) {
            // "vip" hides the group (8 is GONE) and "followers" shows it (0 is VISIBLE), both
            // case-insensitively. Any other value leaves whatever visibility the recycled holder
            // had, and a null type throws.
            if (model.getVipType().equalsIgnoreCase("vip")) {
                holder.vipGroup.setVisibility(8);
            } else if (model.getVipType().equalsIgnoreCase("followers")) {
                holder.vipGroup.setVisibility(0);
            }
            loadImage(holder.avatar, model.getFollowerImageURL());
            holder.nameView.setText(model.getFollowerName());
            holder.userIdView.setText(model.getFollowerUserID());
            // Converted to a String so the level is shown as text rather than taken as a resource
            // id by setText.
            holder.levelView.setText(String.valueOf(model.getFollowerLevel()));
            // Both listeners capture the model itself, not the position, so a tap reports the
            // follower this row was bound to.
            ViewUtils.asClickable(holder.actionButton).setOnClickListener(v -> {
                FollowerListAdapter.this.sendPrimaryAction(model, v);
            });
            ViewUtils.asClickable(holder.secondaryActionView).setOnClickListener(v -> {
                FollowerListAdapter.this.sendSecondaryAction(model, v);
            });
        }
    }

    @Override
    public FollowerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.followerItem, parent, false);
        return new FollowerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return followers.size();
    }

    /**
     * The cast holds because onCreateViewHolder only creates FollowerViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFollower((FollowerViewHolder) holder, position);
    }

    /**
     * An inner class so it can read the adapter's scaler for the typeface.
     */
    public class FollowerViewHolder extends RecyclerView.ViewHolder {
        private final TextView rankView;
        private final TextView levelView;
        private final TextView nameView;
        private final TextView titleView;
        private final TextView userIdView;
        private final TextView secondaryActionView;
        private final CircleImageView avatar;
        private final ImageView actionButton;
        private final Group vipGroup;

        public FollowerViewHolder(View itemView) {
            super(itemView);
            this.avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
            this.nameView = (TextView) itemView.findViewById(R.id.nameView);
            this.nameView.setTypeface(FollowerListAdapter.this.scaler.typeface);
            this.rankView = (TextView) itemView.findViewById(R.id.rankView);
            this.rankView.setTypeface(FollowerListAdapter.this.scaler.typeface);
            this.userIdView = (TextView) itemView.findViewById(R.id.userIdView);
            this.userIdView.setTypeface(FollowerListAdapter.this.scaler.typeface);
            this.titleView = (TextView) itemView.findViewById(R.id.titleView);
            this.titleView.setTypeface(FollowerListAdapter.this.scaler.typeface);
            this.levelView = (TextView) itemView.findViewById(R.id.levelView);
            this.levelView.setTypeface(FollowerListAdapter.this.scaler.typeface);
            this.actionButton = (ImageView) itemView.findViewById(R.id.actionButton);
            this.secondaryActionView = (TextView) itemView.findViewById(R.id.secondaryActionView);
            this.secondaryActionView.setTypeface(FollowerListAdapter.this.scaler.typeface);
            this.vipGroup = (Group) itemView.findViewById(R.id.vipGroup);
        }
    }
}
