/*
 * Backs an expandable list in which each group is one ItemInfo from the list and each group has
 * exactly one child showing more fields of the same item. Group and child rows are inflated once,
 * sized through the shared C scaler and cached in holder objects stored in the view's tag. A
 * recycled row only has its text, status badge and arrow rebound. The group row picks one of three
 * status badges from the item's subtitle and code, and the child row shows parsed amounts and the
 * comma-joined tags.
 */
package app.adapters;

import com.miraria.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miraria.IdResources;
import com.miraria.LayoutResources;
import com.miraria.ResourceIds;
import com.miraria.ResourceIds2;
import com.miraria.UiResourceIds;

import java.util.List;

import app.bets.ItemInfo;
import app.leaderboard.CallbackRegistry;

import utils.C;

public class GameResultAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Raw list whose elements are cast to ItemInfo on every bind, so any other element type fails
     * with ClassCastException only when its row is drawn.
     */
    private final List items;
    /**
     * Design size for most labels, passed through scaleHeight before it is applied; the group
     * subtitle uses 26 instead.
     */
    private final int defaultTextSize = 24;
    /**
     * Shared singleton that supplies the typeface, converts design sizes to screen sizes on each
     * axis and formats the amounts shown in both row types.
     */
    C layoutScaler = C.getInstance();

    public GameResultAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, so the other child methods only ever see
        // childPosition 0.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child is the same item as its group and childPosition is ignored; for example
        // getChild(3, 0) returns items.get(3).
        return items.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false: an id follows the
        // slot, not the item.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Only a fresh view runs inflation, lookup, typeface and sizing; a recycled view already
        // has all of this and just reads its holder from the tag.
        if (convertView == null) {
            // Inflated with no parent, so the container's size and margins are set in code below
            // rather than taken from the layout.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.resultGroupItem, null);

            holder = new GroupViewHolder();
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);
            holder.leftFrame = (FrameLayout) convertView.findViewById(R.id.leftFrame);
            holder.rightFrame = (FrameLayout) convertView.findViewById(R.id.rightFrame);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.arrowIcon);
            holder.titleText = (TextView) convertView.findViewById(R.id.titleText);
            holder.dateText = (TextView) convertView.findViewById(R.id.dateText);
            holder.statusText = (TextView) convertView.findViewById(R.id.statusText);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.subtitleText);

            holder.titleText.setTypeface(layoutScaler.typeface);
            holder.dateText.setTypeface(layoutScaler.typeface);
            holder.statusText.setTypeface(layoutScaler.typeface);
            holder.subtitleText.setTypeface(layoutScaler.typeface);

            holder.arrowIcon.setTag("icnDropdown");

            LinearLayout.LayoutParams leftFrameParams = (LinearLayout.LayoutParams) holder.leftFrame.getLayoutParams();
            // Both side frames get the same horizontal margin, 15 design units scaled on the width
            // axis.
            leftFrameParams.leftMargin = leftFrameParams.rightMargin = layoutScaler.scaleWidth(15);

            LinearLayout.LayoutParams rightFrameParams = (LinearLayout.LayoutParams) holder.rightFrame.getLayoutParams();
            rightFrameParams.leftMargin = rightFrameParams.rightMargin = layoutScaler.scaleWidth(15);

            // Row height and the gap above it are scaled on the height axis, from 120 and 10
            // design units.
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-1, layoutScaler.scaleHeight(120));
            containerParams.topMargin = layoutScaler.scaleHeight(10);
            holder.container.setLayoutParams(containerParams);

            holder.container.setGravity(17);

            FrameLayout.LayoutParams statusParams = (FrameLayout.LayoutParams) holder.statusText.getLayoutParams();
            // Fixed scaled width so the badge keeps one size whether it shows the short unsettled
            // label or a label with an amount and icon.
            statusParams.width = layoutScaler.scaleWidth(250);

            holder.titleText.setTextSize(0, layoutScaler.scaleHeight(defaultTextSize));
            holder.dateText.setTextSize(0, layoutScaler.scaleHeight(defaultTextSize));
            holder.statusText.setTextSize(0, layoutScaler.scaleHeight(defaultTextSize));
            // The subtitle is sized from 26 rather than defaultTextSize.
            holder.subtitleText.setTextSize(0, layoutScaler.scaleHeight(26));

            // Storing the holder lets later binds skip every findViewById and sizing call above.
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Status badge: unsettled, settled with a zero code, or settled with a payout code
        if (((ItemInfo)items.get(groupPosition)).getSubtitle().equals("unsettled")) {
            // Only an exact "unsettled" subtitle gets this plain badge. The compound drawables are
            // cleared because a recycled view may still carry the amount icon from a settled row.
            holder.statusText.setText(context.getResources().getString(R.string.unsettledLabel));
            holder.statusText.setCompoundDrawables(null, null, null, null);
            holder.statusText.setBackgroundResource(R.drawable.unsettledBackground);
        } else {
            // For a settled item, code "0" shows the amount parsed from the description; any other
            // code shows the code itself as the amount. Example: code "0" with description "250"
            // gives the zero-payout label, " : " and 250 formatted, while code "500" gives the
            // payout label with 500 formatted. Both branches use Long.parseLong, so a non-numeric
            // or decimal string throws NumberFormatException during binding.
            if (((ItemInfo)items.get(groupPosition)).getCode().equals("0")) {
                holder.statusText.setText(context.getResources().getString(R.string.zeroPayoutLabel) + " : "+layoutScaler.formatLongAmount(Long.parseLong(((ItemInfo)items.get(groupPosition)).getDescription())));
                Drawable drawable = context.getResources().getDrawable(R.drawable.amountIcon);
                // setCompoundDrawables uses the bounds exactly as set, so they are set first: a
                // square of 40 scaled units, placed to the right of the text.
                drawable.setBounds(0, 0, layoutScaler.scaleHeight(40), layoutScaler.scaleHeight(40));
                holder.statusText.setCompoundDrawables(null, null, drawable, null);
                holder.statusText.setBackgroundResource(R.drawable.zeroPayoutBackground);
            } else {
                holder.statusText.setText(context.getResources().getString(R.string.payoutLabel) + " : "+layoutScaler.formatLongAmount(Long.parseLong(((ItemInfo)items.get(groupPosition)).getCode())));
                Drawable drawable2 = context.getResources().getDrawable(R.drawable.amountIcon);
                drawable2.setBounds(0, 0, layoutScaler.scaleHeight(40), layoutScaler.scaleHeight(40));
                holder.statusText.setCompoundDrawables(null, null, drawable2, null);
                holder.statusText.setBackgroundResource(R.drawable.payoutBackground);
            }
        }

        // Rotation is set in both branches because a recycled view may come from a row in the
        // other state; 180 degrees flips the arrow while the group is open.
        if (isExpanded) {
            holder.arrowIcon.setRotation(180.0f);
        } else {
            holder.arrowIcon.setRotation(0.0f);
        }

        // Runs on every group bind, not only when the view is created, so a new lambda forwarding
        // to onToggleChanged is handed to CallbackRegistry each time a group row is drawn.
        CallbackRegistry.setCallback((p0, p1) -> {
            onToggleChanged(p0, p1);
        });

        // Underscores in the category become spaces and the whole text is uppercased after the
        // fixed prefix; for example category "single_patti" shows "MATKA SINGLE PATTI".
        holder.titleText.setText("MATKA "+((ItemInfo)items.get(groupPosition)).getCategory().replaceAll("_"," ").toUpperCase());
        // The date line shows the item's name field.
        holder.dateText.setText(((ItemInfo)items.get(groupPosition)).getName());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // Same create-once pattern as the group view: lookup, sizing and typeface happen only for
        // a new view.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.resultChildItem, null);

            holder = new ChildViewHolder();
            holder.layoutContainer = (LinearLayout) convertView.findViewById(R.id.container);
            holder.nameLabel = (TextView) convertView.findViewById(R.id.nameLabel);
            holder.typeLabel = (TextView) convertView.findViewById(R.id.typeLabel);
            holder.countLabel = (TextView) convertView.findViewById(R.id.countLabel);
            holder.amountLabel = (TextView) convertView.findViewById(R.id.amountLabel);
            holder.openLabel = (TextView) convertView.findViewById(R.id.openLabel);
            holder.closeLabel = (TextView) convertView.findViewById(R.id.closeLabel);
            holder.slotLabel = (TextView) convertView.findViewById(R.id.slotLabel);
            holder.resultLabel = (TextView) convertView.findViewById(R.id.resultLabel);
            holder.numberText = (TextView) convertView.findViewById(R.id.numberText);
            holder.payoutText = (TextView) convertView.findViewById(R.id.payoutText);
            holder.rateOneText = (TextView) convertView.findViewById(R.id.rateOneText);
            holder.rateTwoText = (TextView) convertView.findViewById(R.id.rateTwoText);
            holder.betValueText = (TextView) convertView.findViewById(R.id.betValueText);
            holder.digitsText = (TextView) convertView.findViewById(R.id.digitsText);

            holder.nameLabel.setTextSize(0, layoutScaler.scaleHeight(defaultTextSize));
            holder.typeLabel.setTextSize(0, layoutScaler.scaleHeight(defaultTextSize));
            holder.countLabel.setTextSize(0, layoutScaler.scaleHeight(defaultTextSize));
            holder.amountLabel.setTextSize(0, layoutScaler.scaleHeight(defaultTextSize));
            holder.openLabel.setTextSize(0, layoutScaler.scaleHeight(defaultTextSize));
            holder.closeLabel.setTextSize(0, layoutScaler.scaleHeight(defaultTextSize));
            holder.slotLabel.setTextSize(0, layoutScaler.scaleHeight(defaultTextSize));
            holder.resultLabel.setTextSize(0, layoutScaler.scaleHeight(defaultTextSize));
            holder.numberText.setTextSize(0, layoutScaler.scaleHeight(defaultTextSize));
            holder.payoutText.setTextSize(0, layoutScaler.scaleHeight(defaultTextSize));
            holder.rateOneText.setTextSize(0, layoutScaler.scaleHeight(defaultTextSize));
            holder.rateTwoText.setTextSize(0, layoutScaler.scaleHeight(defaultTextSize));
            holder.betValueText.setTextSize(0, layoutScaler.scaleHeight(defaultTextSize));
            holder.digitsText.setTextSize(0, layoutScaler.scaleHeight(defaultTextSize));

            holder.nameLabel.setTypeface(layoutScaler.typeface);
            holder.typeLabel.setTypeface(layoutScaler.typeface);
            holder.countLabel.setTypeface(layoutScaler.typeface);
            holder.amountLabel.setTypeface(layoutScaler.typeface);
            holder.openLabel.setTypeface(layoutScaler.typeface);
            holder.closeLabel.setTypeface(layoutScaler.typeface);
            holder.slotLabel.setTypeface(layoutScaler.typeface);
            holder.resultLabel.setTypeface(layoutScaler.typeface);
            holder.numberText.setTypeface(layoutScaler.typeface);
            holder.payoutText.setTypeface(layoutScaler.typeface);
            holder.rateOneText.setTypeface(layoutScaler.typeface);
            holder.rateTwoText.setTypeface(layoutScaler.typeface);
            holder.betValueText.setTypeface(layoutScaler.typeface);
            holder.digitsText.setTypeface(layoutScaler.typeface);

            holder.rateOneText.setCompoundDrawablePadding(layoutScaler.scaleWidth(8));
            holder.rateTwoText.setCompoundDrawablePadding(layoutScaler.scaleWidth(8));

            LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) holder.layoutContainer.getLayoutParams();
            containerParams.rightMargin = containerParams.leftMargin = layoutScaler.scaleWidth(4);
            // The negative top margin pulls the child row up by 10 scaled units toward the group
            // row above it.
            containerParams.topMargin = -layoutScaler.scaleHeight(10);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        String resultText;

        // Uses contains("unset") here, while the group view uses equals("unsettled"), so any
        // subtitle containing that substring shows the unsettled label in the child. "unsettled"
        // itself matches both tests.
        resultText = ((ItemInfo)items.get(groupPosition)).getSubtitle().contains("unset") ? context.getResources().getString(R.string.unsettledLabel) : context.getResources().getString(R.string.settledLabel);

        holder.resultLabel.setText(resultText);
        holder.numberText.setText(((ItemInfo)items.get(groupPosition)).getTitle());
        holder.payoutText.setText(((ItemInfo)items.get(groupPosition)).getName());
        // Description and code are parsed as doubles here, so a decimal string that Long.parseLong
        // would reject is accepted; a non-numeric value still throws NumberFormatException.
        holder.rateOneText.setText(layoutScaler.formatDoubleAmount(Double.parseDouble(((ItemInfo)items.get(groupPosition)).getDescription())));
        holder.rateTwoText.setText(layoutScaler.formatDoubleAmount(Double.parseDouble(((ItemInfo)items.get(groupPosition)).getCode())));
        holder.betValueText.setText(((ItemInfo)items.get(groupPosition)).getType());

        // Join the tags with commas
        StringBuilder sb = new StringBuilder(((ItemInfo)items.get(groupPosition)).getTags()[0]);
        // Starts from tag 0, so getTags() must have at least one element or index 0 throws. With
        // tags {"1","5","9"} the loop appends ",5" and ",9" to give "1,5,9".
        for (int i = 1; i < ((ItemInfo)items.get(groupPosition)).getTags().length; i++) {
            sb.append(",");
            sb.append(((ItemInfo)items.get(groupPosition)).getTags()[i]);
        }

        holder.digitsText.setText(sb.toString());
        return convertView;
    }

    private static void onToggleChanged(boolean p0, int p1) {
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Detail rows cannot be selected, so tapping a child does nothing.
        return false;
    }

    /**
     * Holds the group row's views, kept in the row's tag so a recycled row needs no lookups.
     */
    class GroupViewHolder {
        LinearLayout container;
        FrameLayout leftFrame;
        FrameLayout rightFrame;
        ImageView arrowIcon;
        TextView titleText;
        TextView dateText;
        TextView statusText;
        TextView subtitleText;
    }

    /**
     * The Label fields get only size and typeface here, while resultLabel and the Text fields
     * receive item data on each bind.
     */
    class ChildViewHolder {
        LinearLayout layoutContainer;
        TextView nameLabel;
        TextView typeLabel;
        TextView countLabel;
        TextView amountLabel;
        TextView openLabel;
        TextView closeLabel;
        TextView slotLabel;
        TextView resultLabel;
        TextView numberText;
        TextView payoutText;
        TextView rateOneText;
        TextView rateTwoText;
        TextView betValueText;
        TextView digitsText;
    }
}
