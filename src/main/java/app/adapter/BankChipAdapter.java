/*
 * Backs a list of chip packs shown as tiles. getView inflates or reuses a row, caches its child
 * views in a BankChipViewHolder stored as the row's tag, and hands them to bindItem. bindItem
 * sizes every child from fixed numbers through h.scaleHeight and h.scaleWidth, then fills text,
 * images and visibility from the BankAddChipModel at that position. Rows are recycled, so bindItem
 * resets on every call each state it can change (badge, price background, sale text, the
 * chipCountText constraint), not only when a flag is set. A click on a row passes its position to
 * the IndexListener given at construction.
 */
package app.adapter;

import com.miraria.R;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miraria.IdResources;
import com.miraria.LayoutResources;
import com.miraria.ResourceIds;
import com.miraria.StringResources;
import com.miraria.model.BankAddChipModel;

import java.util.ArrayList;
import java.util.List;

import ui.ViewUtils;

import utils.C;
import utils.IndexListener;
import utils.PreferenceManager;

public class BankChipAdapter extends BaseAdapter {

    /**
     * Holds its own copy of the constructor list's elements, so later changes to the caller's list
     * do not reach the adapter. bindItem casts every element to BankAddChipModel, so an element of
     * any other type fails there with a ClassCastException.
     */
    private final List items = new ArrayList();
    /**
     * Receives the clicked row's position. It is called without a null check, so the constructor
     * must be given a non-null listener.
     */
    private final IndexListener itemClickListener;

    public BankChipAdapter(List list, IndexListener indexListener){
        this.items.addAll(list);
        this.itemClickListener = indexListener;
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
        // The position doubles as the id; the list is never changed after construction here, so
        // each position keeps its item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BankChipViewHolder bankChipViewHolder;
        // Only a fresh row looks up its children; a recycled convertView already carries the
        // holder set as its tag below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.bank_chip_item, null, false);
            bankChipViewHolder = new BankChipViewHolder();
            bankChipViewHolder.priceText = (TextView) convertView.findViewById(R.id.priceText);
            bankChipViewHolder.saleBadgeText = (TextView) convertView.findViewById(R.id.saleBadgeText);
            bankChipViewHolder.chipCountText = (TextView) convertView.findViewById(R.id.chipCountText);
            // Saves the inflated layout's bottomToTop target for chipCountText before any bind
            // changes it, so bindItem can restore it when a recycled row moves from a pack without
            // free extra chips to one with them.
            bankChipViewHolder.chipCountBottomToTop = ((ConstraintLayout.LayoutParams) bankChipViewHolder.chipCountText.getLayoutParams()).bottomToTop;
            bankChipViewHolder.chipLabelText = (TextView) convertView.findViewById(R.id.chipLabelText);
            bankChipViewHolder.extraChipText = (TextView) convertView.findViewById(R.id.extraChipText);
            bankChipViewHolder.extraLabelText = (TextView) convertView.findViewById(R.id.extraLabelText);
            bankChipViewHolder.extraIcon = (ImageView) convertView.findViewById(R.id.extraIcon);
            bankChipViewHolder.chipIcon = (ImageView) convertView.findViewById(R.id.chipIcon);
            bankChipViewHolder.packIcon = (ImageView) convertView.findViewById(R.id.packIcon);
            bankChipViewHolder.saleText = (TextView) convertView.findViewById(R.id.saleText);
            convertView.setTag(bankChipViewHolder);
        }
        else {
            bankChipViewHolder = (BankChipViewHolder) convertView.getTag();
        }
        bindItem(bankChipViewHolder, position, parent.getContext());
        // The listener is set on every call, replacing the one from the row's previous use, so a
        // recycled row reports its current position and not the old one.
        ViewUtils.clickable(convertView).setOnClickListener((View v)-> {
            onItemClicked(position, v);
        });
        return convertView;
    }

    /**
     * Builds a scale animation pivoting on the badge's centre (0.5, 0.5 of its own size). It grows
     * the badge to 1.3 times its width and 1.5 times its height over 500 ms, then reverses,
     * repeating without end. The badge is set INVISIBLE and the animation is attached to it.
     */
    private void startPulseAnimation(final BankChipViewHolder bankChipViewHolder) {

        Animation animation_scale = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation_scale.setDuration(500);
        animation_scale.setRepeatCount(Animation.INFINITE);
        animation_scale.setRepeatMode(Animation.REVERSE);
        bankChipViewHolder.saleBadgeText.setVisibility(View.INVISIBLE);
        bankChipViewHolder.saleBadgeText.setAnimation(animation_scale);
        animation_scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the animation ends, it is detached and the badge is taken out of layout
                // with GONE.
                if (bankChipViewHolder.saleBadgeText.getAnimation() != null) {
                    bankChipViewHolder.saleBadgeText.clearAnimation();
                }
                bankChipViewHolder.saleBadgeText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void onItemClicked(int index, View view) {
        itemClickListener.onIndexChanged(index);
    }

    /**
     * Caches the row's child views so that findViewById runs once per inflated row;
     * chipCountBottomToTop keeps the id that chipCountText was constrained to in the inflated
     * layout.
     */
    static class BankChipViewHolder{
        TextView priceText, chipCountText, extraLabelText, chipLabelText, extraChipText, saleBadgeText,saleText;
        ImageView extraIcon, chipIcon,packIcon;
        int chipCountBottomToTop;
    }

    /**
     * Applies sizes and data for one position. Sizes are set anew on each call from fixed numbers,
     * so they are the same for every row. Order matters in the visibility steps: the manual check
     * sets a base state, the extra-chip check may then hide four views, and saleText is hidden
     * first and shown last only when the pack qualifies.
     */
    private void bindItem(BankChipViewHolder bankChipViewHolder, int position, Context context) {
        C h = C.getInstance();
        ConstraintLayout.LayoutParams scaleHeightPriceTextLayoutPrams = (ConstraintLayout.LayoutParams) bankChipViewHolder.priceText.getLayoutParams();
        // Most of these assignments change the existing LayoutParams object in place; only
        // chipIcon, saleText and extraIcon pass theirs back through setLayoutParams.
        scaleHeightPriceTextLayoutPrams.height = h.scaleHeight(55);
        scaleHeightPriceTextLayoutPrams.width = h.scaleWidth(242);
        scaleHeightPriceTextLayoutPrams.bottomMargin = h.scaleHeight(5);
        bankChipViewHolder.priceText.setTypeface(h.typeface);
        bankChipViewHolder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, h.scaleHeight(36));
        bankChipViewHolder.priceText.setText(((BankAddChipModel) items.get(position)).getPackPrice());

        ConstraintLayout.LayoutParams scaleHeightSaleBadgeTextLayoutPrams = (ConstraintLayout.LayoutParams) bankChipViewHolder.saleBadgeText.getLayoutParams();
        scaleHeightSaleBadgeTextLayoutPrams.height = h.scaleHeight(60);
        scaleHeightSaleBadgeTextLayoutPrams.width = h.scaleWidth(250);

        ConstraintLayout.LayoutParams scaleHeightPackIconLayoutPrams = (ConstraintLayout.LayoutParams) bankChipViewHolder.packIcon.getLayoutParams();
        scaleHeightPackIconLayoutPrams.height = h.scaleHeight(265);
       scaleHeightPackIconLayoutPrams.width = h.scaleWidth(250);
        scaleHeightPackIconLayoutPrams.leftMargin = h.scaleWidth(15);
        scaleHeightPackIconLayoutPrams.rightMargin = h.scaleWidth(15);


        ConstraintLayout.LayoutParams scaleHeightExtraLabelTextLayoutPrams = (ConstraintLayout.LayoutParams) bankChipViewHolder.extraLabelText.getLayoutParams();
        scaleHeightExtraLabelTextLayoutPrams.bottomMargin = h.scaleHeight(5);
        bankChipViewHolder.extraLabelText.setTextSize(TypedValue.COMPLEX_UNIT_PX,h.scaleHeight(30));
        bankChipViewHolder.extraLabelText.setTypeface(h.typeface);

        bankChipViewHolder.extraChipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, h.scaleHeight(36));
        bankChipViewHolder.extraChipText.setTypeface(h.typeface);
        bankChipViewHolder.extraChipText.setText(((BankAddChipModel) items.get(position)).getPackExtraChip());

        ConstraintLayout.LayoutParams scaleHeightChipIconLayoutPrams = (ConstraintLayout.LayoutParams) bankChipViewHolder.chipIcon.getLayoutParams();
        scaleHeightChipIconLayoutPrams.height = h.scaleHeight(36);
        scaleHeightChipIconLayoutPrams.width = h.scaleWidth(36);
        bankChipViewHolder.chipIcon.setLayoutParams(scaleHeightChipIconLayoutPrams);

        ConstraintLayout.LayoutParams scaleHeightSaleTextLayoutPrams = (ConstraintLayout.LayoutParams) bankChipViewHolder.saleText.getLayoutParams();
        scaleHeightSaleTextLayoutPrams.width = h.scaleWidth(113);
        scaleHeightSaleTextLayoutPrams.height = h.scaleHeight(35);
        bankChipViewHolder.saleText.setLayoutParams(scaleHeightSaleTextLayoutPrams);
        bankChipViewHolder.saleText.setTypeface(h.typeface);
        bankChipViewHolder.saleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, h.scaleHeight(20));
        // Hidden on every bind so a recycled row that showed a sale does not keep it; the check at
        // the end shows it again only for qualifying packs.
        bankChipViewHolder.saleText.setVisibility(View.GONE);

        ConstraintLayout.LayoutParams scaleHeightExtraIconLayoutPrams = (ConstraintLayout.LayoutParams) bankChipViewHolder.extraIcon.getLayoutParams();
        scaleHeightExtraIconLayoutPrams.height = h.scaleHeight(36);
        scaleHeightExtraIconLayoutPrams.width = h.scaleWidth(36);
        bankChipViewHolder.extraIcon.setLayoutParams(scaleHeightExtraIconLayoutPrams);
        bankChipViewHolder.chipLabelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, h.scaleHeight(40));
        bankChipViewHolder.chipLabelText.setTypeface(h.typeface);

        bankChipViewHolder.chipCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, h.scaleHeight(36));
        bankChipViewHolder.chipCountText.setTypeface(h.typeface);
        bankChipViewHolder.chipCountText.setText(((BankAddChipModel) items.get(position)).getPackChip());

        // Finds the drawable by name from the 1-based position: position 0 gives
        // "bankchipsstore_1" and position 2 gives "bankchipsstore_3". getIdentifier returns 0 when
        // no drawable of that name exists.
        int defaultResourceId = context.getResources().getIdentifier("bankchipsstore_"+(1+position), "drawable", context.getPackageName());

        // Every pack except the last uses the looked-up drawable; for the last, any language code
        // other than the four checked falls back to the English image.
        if (position!=(items.size()-1))  {
            bankChipViewHolder.packIcon.setBackgroundResource(defaultResourceId );
        }
        else{
           // The last pack uses an image localized for the player's language
           if(PreferenceManager.getLanguage().equalsIgnoreCase("gu")){
               bankChipViewHolder.packIcon.setBackgroundResource(R.drawable.bankchipsstore__6_gu);
           }
           else if(PreferenceManager.getLanguage().equalsIgnoreCase("hi")){
               bankChipViewHolder.packIcon.setBackgroundResource(R.drawable.bankchipsstore__6_hi);
           }
           else if(PreferenceManager.getLanguage().equalsIgnoreCase("mr")){
               bankChipViewHolder.packIcon.setBackgroundResource(R.drawable.bankchipsstore__6_mr);
           }
           else if(PreferenceManager.getLanguage().equalsIgnoreCase("te")){
               bankChipViewHolder.packIcon.setBackgroundResource(R.drawable.bankchipsstore__6_te);
           }
           else {
               bankChipViewHolder.packIcon.setBackgroundResource(R.drawable.bankchipsstore__6_en);
           }
        }

        // A jumbo pack that is flagged to show progress gets the messageinbox background on its
        // price and the pulsing badge; startPulseAnimation sets the badge INVISIBLE again right
        // after it is made VISIBLE here.
        if (((BankAddChipModel) this.items.get(position)).isJumboPack() && ((BankAddChipModel) this.items.get(position)).isShowProgress()) {
            bankChipViewHolder.priceText.setBackgroundResource(R.drawable.messageinbox);
            bankChipViewHolder.saleBadgeText.setVisibility(View.VISIBLE);
                startPulseAnimation(bankChipViewHolder);
        } else {
            // Any other pack undoes those changes: resource 0 removes the price background, and
            // the badge loses any animation left from the row's previous use before it is set
            // GONE.
            bankChipViewHolder.priceText.setBackgroundResource(0);
            if (bankChipViewHolder.saleBadgeText.getAnimation() != null) {
                bankChipViewHolder.saleBadgeText.clearAnimation();
            }
            bankChipViewHolder.saleBadgeText.setVisibility(View.GONE);
        }
        // The views are hidden for manual packs and made visible for every other pack, before the
        // check that follows sets some of them to INVISIBLE.
        if (((BankAddChipModel) this.items.get(position)).isManual()) {
            bankChipViewHolder.chipCountText.setVisibility(View.GONE);
            bankChipViewHolder.chipLabelText.setVisibility(View.GONE);
            bankChipViewHolder.extraChipText.setVisibility(View.GONE);
            bankChipViewHolder.extraLabelText.setVisibility(View.GONE);
            bankChipViewHolder.extraIcon.setVisibility(View.GONE);
            bankChipViewHolder.chipIcon.setVisibility(View.GONE);
        } else {
            bankChipViewHolder.chipCountText.setVisibility(View.VISIBLE);
            bankChipViewHolder.chipLabelText.setVisibility(View.VISIBLE);
            bankChipViewHolder.extraChipText.setVisibility(View.VISIBLE);
            bankChipViewHolder.extraLabelText.setVisibility(View.VISIBLE);
            bankChipViewHolder.extraIcon.setVisibility(View.VISIBLE);
            bankChipViewHolder.chipIcon.setVisibility(View.VISIBLE);
        }
        // Unless the pack has free extra chips, the four extra-chip views become INVISIBLE and
        // chipCountText is anchored above priceText instead of its layout target. INVISIBLE
        // overrides the VISIBLE set above, and for manual packs it turns those four GONE views
        // into INVISIBLE ones that take up space again.
        if (!(((BankAddChipModel) this.items.get(position)).isExtraChip() && ((BankAddChipModel) this.items.get(position)).isFree())) {
            bankChipViewHolder.chipLabelText.setVisibility(View.INVISIBLE);
            bankChipViewHolder.chipIcon.setVisibility(View.INVISIBLE);
            bankChipViewHolder.extraChipText.setVisibility(View.INVISIBLE);
            bankChipViewHolder.extraLabelText.setVisibility(View.INVISIBLE);
            ((ConstraintLayout.LayoutParams) bankChipViewHolder.chipCountText.getLayoutParams()).bottomToTop = bankChipViewHolder.priceText.getId();
        } else {
            ((ConstraintLayout.LayoutParams) bankChipViewHolder.chipCountText.getLayoutParams()).bottomToTop = bankChipViewHolder.chipCountBottomToTop;
        }
        // The sale label is the extra percentage followed by the sale_extra string; for example,
        // getExtra() of 20 gives "20%" plus that text. A sale with an extra of 0 or less stays
        // hidden.
        if (((BankAddChipModel) this.items.get(position)).isSale() && ((BankAddChipModel) this.items.get(position)).getExtra() > 0) {
            bankChipViewHolder.saleText.setVisibility(View.VISIBLE);
            bankChipViewHolder.saleText.setText(((BankAddChipModel) this.items.get(position)).getExtra() + "%" + context.getResources().getString(R.string.sale_extra));
        }
    }

}
