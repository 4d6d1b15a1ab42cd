/*
 * Lists variation entries in a RecyclerView using two row kinds. Type 1 entries get a special row
 * with a name and HTML detail text, and every other entry uses the header layout. Header rows of
 * type 0 get a title and a background that alternates with position. A tap on either kind reports
 * the tapped adapter position to the optional IndexListener.
 */
package app.adapter;

import com.miraria.R;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.miraria.LayoutResources;
import com.miraria.model.VariationExtraModel;

import java.util.List;

import ui.ViewUtils;

import utils.C;
import utils.IndexListener;

public class VariationListAdapter extends RecyclerView.Adapter {
    private final List variations;
    private IndexListener callback;
    /**
     * Supplies the typefaces that the holders apply to their text views.
     */
    private final C scaler = C.getInstance();

    public VariationListAdapter(List list) {
        this.variations = list;
    }

    public void setCallback(IndexListener indexListener) {
        this.callback = indexListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.variations.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        int variationExtraType = ((VariationExtraModel) this.variations.get(i)).getVariationExtraType();
        if (variationExtraType == 0) {
            return 0;
        }
        // Type 0 maps to 0, type 1 maps to 1, and any other value maps to -1. For example, a type
        // of 2 becomes -1 and is then given the header layout by onCreateViewHolder.
        return variationExtraType != 1 ? -1 : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        VariationExtraModel variationExtraModel = (VariationExtraModel) this.variations.get(i);
        // A null entry is left with whatever the view already shows.
        if (variationExtraModel != null) {
            int variationExtraType = variationExtraModel.getVariationExtraType();
            if (variationExtraType != 0) {
                if (variationExtraType == 1) {
                    VariationSpecialHolder variationSpecialHolder = (VariationSpecialHolder) holder;
                    variationSpecialHolder.root.setBackgroundResource(R.drawable.clr_variation_item_A300);
                    variationSpecialHolder.nameText.setText(variationExtraModel.getVariationName());
                    // The detail text is parsed as HTML from the model's
                    // getVariationSpecialImageURL value and stored as a spannable buffer.
                    variationSpecialHolder.detailText.setText(Html.fromHtml(variationExtraModel.getVariationSpecialImageURL()), TextView.BufferType.SPANNABLE);
                    return;
                }
                // Entries of view type -1 get a header row with nothing bound.
                return;
            }
            VariationHeaderHolder variationHeaderHolder = (VariationHeaderHolder) holder;
            // Alternation follows the adapter position, counting special rows too. For example,
            // position 0 uses clr_variation_header_A300, and position 1 uses card_on_table_bg.
            variationHeaderHolder.root.setBackgroundResource(i % 2 == 0 ? R.color.clr_variation_header_A300 : R.color.card_on_table_bg);
            variationHeaderHolder.titleText.setText(variationExtraModel.getVariationName());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        // Every type other than 1, including -1, uses the header layout and holder.
        if (i != 1) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_variation_header, viewGroup, false);
        } else {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_special_variation_item, viewGroup, false);
        }
        return i != 1 ? new VariationHeaderHolder(inflate) : new VariationSpecialHolder(inflate);
    }

    /**
     * Row for header entries. Its title uses the primary typeface, and the whole row is clickable.
     */
    public class VariationHeaderHolder extends RecyclerView.ViewHolder {
        ConstraintLayout root;
        TextView titleText;

        VariationHeaderHolder(View view) {
            super(view);
            this.root = (ConstraintLayout) view.findViewById(R.id.variation_header_root);
            TextView textView = (TextView) view.findViewById(R.id.variation_header_title);
            this.titleText = textView;
            textView.setTypeface(VariationListAdapter.this.scaler.typeface);
            ViewUtils.wrap(view).setOnClickListener(view2 -> onItemClick(view2));
        }

        private void onItemClick(View view) {
            // Taps are ignored until setCallback supplies a listener. The position is read at tap
            // time, so it follows the row's current place in the list.
            if (VariationListAdapter.this.callback != null) {
                VariationListAdapter.this.callback.onIndexChanged(getAdapterPosition());
            }
        }
    }

    /**
     * Row for type 1 entries. The name uses the primary typeface and the detail uses the secondary
     * one.
     */
    public class VariationSpecialHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ConstraintLayout root;
        TextView detailText;
        TextView nameText;

        VariationSpecialHolder(View view) {
            super(view);
            this.root = (ConstraintLayout) view.findViewById(R.id.special_variation_root);
            // The icon view is looked up here, but onBindViewHolder sets nothing on it.
            this.icon = (ImageView) view.findViewById(R.id.special_variation_icon);
            TextView textView = (TextView) view.findViewById(R.id.special_variation_name);
            this.nameText = textView;
            textView.setTypeface(VariationListAdapter.this.scaler.typeface);
            TextView textView2 = (TextView) view.findViewById(R.id.special_variation_detail);
            this.detailText = textView2;
            textView2.setTypeface(VariationListAdapter.this.scaler.secondaryTypeface);
            ViewUtils.wrap(view).setOnClickListener(view2 -> onItemClick(view2));
        }

        private void onItemClick(View view) {
            if (VariationListAdapter.this.callback != null) {
                VariationListAdapter.this.callback.onIndexChanged(getAdapterPosition());
            }
        }
    }
}
