/*
 * Shows variation models in a recycler view using four row kinds, chosen by each model's variation
 * type: 0 title, 1 reward, 2 name, 3 detail. getItemViewType passes the type through,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills text
 * using the same mapping. Each holder applies the shared typeface. A tap on any row reports the
 * row's adapter position to the IndexListener, if one is set.
 */
package app.adapter;

import com.miraria.R;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miraria.LayoutResources;
import com.miraria.ResourceIds;
import com.miraria.model.VariationModel;

import java.util.List;

import ui.ViewUtils;

import utils.IndexListener;

public class VariationAdapter extends RecyclerView.Adapter {
    /**
     * Not final and may be null; it is set through setListener and read at tap time, so taps
     * before it is set are ignored.
     */
    private IndexListener listener;
    private final List variations;
    private final Typeface typeface;


    /**
     * Row kind for variation type 3.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder {
        ImageView badgeView;
        ImageView iconView;
        TextView nameView;
        TextView rewardView;
        TextView subtitleView;

        DetailViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.detailNameView);
            this.nameView.setTypeface(typeface);
            this.iconView = (ImageView) itemView.findViewById(R.id.detailIconView);
            this.subtitleView = (TextView) itemView.findViewById(R.id.variationStatusView);
            this.subtitleView.setTypeface(typeface);
            this.rewardView = (TextView) itemView.findViewById(R.id.detailRewardView);
            this.rewardView.setTypeface(typeface);
            this.badgeView = (ImageView) itemView.findViewById(R.id.detailBadgeView);
            ViewUtils.asClickable(itemView).setOnClickListener(v -> {
                onItemClick(v);
            });
        }

        /**
         * getAdapterPosition returns NO_POSITION (-1) while the item is removed or awaiting
         * layout, and that value goes to the listener unchanged.
         */
        private void onItemClick(View view) {
            if (listener != null) {
                listener.onIndexChanged(getAdapterPosition());
            }
        }
    }

    /**
     * Row kind for variation type 2.
     */
    public class NameViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;

        NameViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.variationNameView);
            this.nameView.setTypeface(typeface);
            this.iconView = (ImageView) itemView.findViewById(R.id.variationIconView);
            ViewUtils.asClickable(itemView).setOnClickListener(v -> {
                onItemClick(v);
            });
        }

        private void onItemClick(View view) {
            if (listener != null) {
                listener.onIndexChanged(getAdapterPosition());
            }
        }
    }

    /**
     * Row kind for variation type 1.
     */
    public class RewardViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView rewardView;
        ImageView iconView;
        TextView statusView;

        RewardViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.rewardNameView);
            this.nameView.setTypeface(typeface);
            this.iconView = (ImageView) itemView.findViewById(R.id.rewardIconView);
            this.statusView = (TextView) itemView.findViewById(R.id.variationStatusView);
            this.statusView.setTypeface(typeface);
            this.rewardView = (TextView) itemView.findViewById(R.id.rewardAmountView);
            this.rewardView.setTypeface(typeface);
            ViewUtils.asClickable(itemView).setOnClickListener(view -> {
                onItemClick(view);
            });
        }

        private void onItemClick(View view) {
            if (listener != null) {
                listener.onIndexChanged(getAdapterPosition());
            }
        }
    }

    /**
     * Row kind for variation type 0, and also the one onCreateViewHolder falls back to for any
     * other view type.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        TitleViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.variationTitleView);
            this.titleView.setTypeface(typeface);
            ViewUtils.asClickable(itemView).setOnClickListener(v -> {
                onItemClick(v);
            });
        }

        private void onItemClick(View view) {
            if (listener != null) {
                listener.onIndexChanged(getAdapterPosition());
            }
        }
    }

    public VariationAdapter(List list, Typeface typeface) {
        this.variations = list;
        this.typeface = typeface;
    }

    public void setListener(IndexListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return variations.size();
    }

    @Override
    public int getItemViewType(int i) {
        switch (((VariationModel) variations.get(i)).getVariationType()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return -1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        VariationModel variationModel = (VariationModel) variations.get(i);
        if (variationModel != null) {
            // The casts depend on this switch matching getItemViewType and onCreateViewHolder. For
            // example, type 1 gives view type 1, which creates a RewardViewHolder, so the cast
            // succeeds.
            switch (variationModel.getVariationType()) {
                case 0:
                    ((TitleViewHolder) holder).titleView.setText(variationModel.getVariationName());
                    return;
                case 1:
                    RewardViewHolder rewardViewHolder = (RewardViewHolder) holder;
                    rewardViewHolder.nameView.setText(variationModel.getVariationName());
                    // The reward-URL value is shown as plain text in the reward view.
                    rewardViewHolder.rewardView.setText(variationModel.getVariationRewardURL());
                    return;
                case 2:
                    ((NameViewHolder) holder).nameView.setText(variationModel.getVariationName());
                    return;
                case 3:
                    DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
                    detailViewHolder.nameView.setText(variationModel.getVariationName());
                    detailViewHolder.rewardView.setText(variationModel.getVariationRewardURL());
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 0 and any unknown type, including -1, take the default branch and get a title
        // row.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.variationRewardItem, parent, false);
                return new RewardViewHolder(view);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.variationNameItem, parent, false);
                return new NameViewHolder(view);
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.variationDetailItem, parent, false);
                return new DetailViewHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.variationTitleItem, parent, false);
                return new TitleViewHolder(view);
        }
    }
}
