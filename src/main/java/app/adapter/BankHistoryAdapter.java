/*
 * Shows a list of chip transfer records in a RecyclerView, one row per BankHistoryModel. Each
 * holder is inflated from bankHistoryItem, and its constructor at once runs applyItemSizes through
 * styleHolder, so widths, padding, text sizes and typefaces are set once per holder rather than on
 * every bind. Binding then fills the amounts, name and date, hides the sent or received column
 * when that side is absent, picks a badge drawable and loads the avatar. Every row reports its
 * position as both view type and id, so a holder is only rebound to the row it was first made for.
 */
package app.adapter;

import com.miraria.R;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.abdularis.civ.CircleImageView;
import com.miraria.model.BankHistoryModel;

import java.util.List;

import utils.C;

public class BankHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements must all be BankHistoryModel, since bindHistoryItem casts each one
     * without checking; the caller's list object itself is kept, so later changes to it show up on
     * the next bind.
     */
    private final List history;
    private final C appUtils = C.getInstance();

    public BankHistoryAdapter(List history) {
        this.history = history;
    }

    @Override
    public BankHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bankHistoryItem, parent, false);
        return new BankHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BankHistoryViewHolder
        // instances.
        bindHistoryItem((BankHistoryViewHolder) holder, position);
    }

    public void bindHistoryItem(BankHistoryViewHolder holder, int position) {
        // Position must lie below history.size(), the count getItemCount reports.
        BankHistoryModel item = (BankHistoryModel) history.get(position);

        holder.sentText.setText(appUtils.formatAmount(item.getChipsSent()));
        holder.receivedText.setText(appUtils.formatAmount(item.getChipsReceived()));

        // INVISIBLE rather than GONE keeps the column's space, so the rest of the row keeps its
        // place when one side of the transfer is missing.
        if (!item.isChipsSent()) {
            holder.sentLayout.setVisibility(View.INVISIBLE);
        }

        if (!item.isChipsReceived()) {
            holder.receivedLayout.setVisibility(View.INVISIBLE);
        }

        // The same badge drawable goes on both columns, chosen only by whether the record is a
        // game-chip transfer.
        if (item.isGameChip()) {
            holder.receivedBadge.setBackgroundResource(R.drawable.gameChipBadge);
            holder.sentBadge.setBackgroundResource(R.drawable.gameChipBadge);
        } else {
            holder.receivedBadge.setBackgroundResource(R.drawable.chipBadge);
            holder.sentBadge.setBackgroundResource(R.drawable.chipBadge);
        }

        holder.userName.setText(item.getUserName());
        holder.userDate.setText(item.getUserDate());

        String profileImage = item.getProfileImage();
        // A missing image can arrive either as null or as the literal text "null"; both fall back
        // to the bundled default avatar with no network request.
        if (profileImage == null || profileImage.equals("null")) {
            holder.avatar.setImageResource(R.drawable.defaultAvatar);
        } else {
            // Otherwise the stored image name is turned into a full URL and Glide loads it into
            // the circular avatar, with the request tied to that view's lifecycle.
            String avatarUrl = appUtils.avatarUrl(profileImage);
            Glide.with(holder.avatar)
                .load(avatarUrl)
                .into(holder.avatar);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as view type gives each row a type of its own, so RecyclerView never
        // hands a holder bound to one row to a different row.
        return position;
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids simply mirror positions.
        return position;
    }

    /**
     * Caches the row's child views once, then sizes them through styleHolder before the first
     * bind.
     */
    class BankHistoryViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout rootLayout;
        CircleImageView avatar;
        TextView userName;
        TextView userDate;
        LinearLayout sentLayout;
        LinearLayout receivedLayout;
        TextView sentText;
        TextView receivedText;
        ImageView sentBadge;
        ImageView receivedBadge;

        BankHistoryViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.rootLayout);
            avatar = view.findViewById(R.id.avatar);
            userName = view.findViewById(R.id.userName);
            userDate = view.findViewById(R.id.userDate);
            sentLayout = view.findViewById(R.id.sentLayout);
            receivedLayout = view.findViewById(R.id.receivedLayout);
            sentText = view.findViewById(R.id.sentText);
            receivedText = view.findViewById(R.id.receivedText);
            sentBadge = view.findViewById(R.id.sentBadge);
            receivedBadge = view.findViewById(R.id.receivedBadge);
            // Must run after every findViewById above, because applyItemSizes reads the layout
            // params of each of these fields.
            styleHolder(BankHistoryAdapter.this, this);
        }
    }

    /**
     * Static entry point the holder's constructor uses to reach the adapter's private sizing
     * method.
     */
    static void styleHolder(BankHistoryAdapter adapter, BankHistoryViewHolder holder) {
        adapter.applyItemSizes(holder);
    }

    /**
     * Sizes are written in design units, with horizontal values passed through scaleWidth and
     * vertical ones through scaleHeight. The root params cast to RecyclerView.LayoutParams because
     * onCreateViewHolder inflates with the RecyclerView as parent.
     */
    private void applyItemSizes(BankHistoryViewHolder holder) {
        // Root layout
        RecyclerView.LayoutParams rootParams = (RecyclerView.LayoutParams) holder.rootLayout.getLayoutParams();
        rootParams.width = appUtils.scaleWidth(900);
        
        holder.rootLayout.setPadding(
            appUtils.scalePadding(10),
            appUtils.scalePadding(10),
            appUtils.scalePadding(10),
            appUtils.scalePadding(10)
        );

        // Avatar
        ConstraintLayout.LayoutParams avatarParams = 
            (ConstraintLayout.LayoutParams) holder.avatar.getLayoutParams();
        // Height and width each go through their own scaling call, then setLayoutParams pushes the
        // change to the view.
        avatarParams.height = appUtils.scaleHeight(70);
        avatarParams.width = appUtils.scaleWidth(70);
        holder.avatar.setLayoutParams(avatarParams);

        // User name text
        ConstraintLayout.LayoutParams nameParams = 
            (ConstraintLayout.LayoutParams) holder.userName.getLayoutParams();
        nameParams.width = appUtils.scaleWidth(400);
        
        holder.userName.setTypeface(appUtils.typeface);
        // COMPLEX_UNIT_PX makes the scaled value a raw pixel size, so the device's sp font scaling
        // is not applied on top.
        holder.userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, appUtils.scaleHeight(32));
        // Left padding only, 20 units; the other three sides stay at zero.
        holder.userName.setPadding(appUtils.scaleWidth(20), 0, 0, 0);

        // User date text
        ConstraintLayout.LayoutParams dateParams = 
            (ConstraintLayout.LayoutParams) holder.userDate.getLayoutParams();
        dateParams.width = appUtils.scaleWidth(400);
        
        holder.userDate.setTypeface(appUtils.typeface);
        holder.userDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, appUtils.scaleHeight(20));
        holder.userDate.setPadding(appUtils.scaleWidth(20), 0, 0, 0);

        // Sent layout
        ConstraintLayout.LayoutParams sentParams = 
            (ConstraintLayout.LayoutParams) holder.sentLayout.getLayoutParams();
        // The sent column is 200 units wide, the sum of the amount text, its margin and the badge
        // inside it.
        sentParams.width = appUtils.scaleWidth(200);

        // Sent text
        LinearLayout.LayoutParams sentTextParams = (LinearLayout.LayoutParams) holder.sentText.getLayoutParams();
        // Amount text is 150 wide plus a 15 margin, beside a 35-wide badge. That adds up to 200,
        // which fills the 200-unit column.
        sentTextParams.width = appUtils.scaleWidth(150);
        sentTextParams.leftMargin = appUtils.scaleWidth(15);
        
        holder.sentText.setTypeface(appUtils.typeface);
        holder.sentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appUtils.scaleHeight(26));

        // Received layout
        ConstraintLayout.LayoutParams receivedParams = 
            (ConstraintLayout.LayoutParams) holder.receivedLayout.getLayoutParams();
        receivedParams.width = appUtils.scaleWidth(200);

        // Received text
        LinearLayout.LayoutParams receivedTextParams = (LinearLayout.LayoutParams) holder.receivedText.getLayoutParams();
        // Mirrors the sent column: 150 units of text plus a 15-unit margin, with the 35-unit badge
        // making up the 200-unit column.
        receivedTextParams.width = appUtils.scaleWidth(150);
        receivedTextParams.leftMargin = appUtils.scaleWidth(15);
        
        holder.receivedText.setTypeface(appUtils.typeface);
        holder.receivedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appUtils.scaleHeight(26));

        // Sent badge
        LinearLayout.LayoutParams sentBadgeParams = (LinearLayout.LayoutParams) holder.sentBadge.getLayoutParams();
        // Badges are square in design units, 35 high and 35 wide, each side scaled separately.
        sentBadgeParams.height = appUtils.scaleHeight(35);
        sentBadgeParams.width = appUtils.scaleWidth(35);

        // Received badge
        LinearLayout.LayoutParams receivedBadgeParams = (LinearLayout.LayoutParams) holder.receivedBadge.getLayoutParams();
        receivedBadgeParams.height = appUtils.scaleHeight(35);
        receivedBadgeParams.width = appUtils.scaleWidth(35);
    }
}
