/*
 * Fills a ListView-style list of draw tickets from a JSONArray, one JSON object per row. getView
 * inflates a row only when no recycled view is offered, scales and styles its views through the
 * shared C helper, and keeps the looked-up views in a TicketViewHolder stored as the row's tag.
 * Each call then fills the row from the object at its position. A row whose uid matches the stored
 * user id and whose status is pending shows a claim button instead of the status text; tapping it
 * writes that row's _id into helper.claimId and helper.ticketId and then starts the Claim_Prize
 * activity.
 */
package app.adapters;

import com.miraria.R;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.abdularis.civ.CircleImageView;
import com.miraria.Activity_Next_RealLuckyDraw_Date;
import com.miraria.Claim_Prize;

import ui.ViewUtils;

import org.json.JSONArray;

import utils.C;
import utils.PreferenceManager;
import utils.ApiKeys;

public class DrawTicketAdapter extends BaseAdapter {

    /**
     * Used for inflating rows, reading resources, loading images with Glide and starting the claim
     * screen.
     */
    Activity_Next_RealLuckyDraw_Date activity;
    /**
     * Read by position on every bind; its length is the row count.
     */
    JSONArray items;
    C helper = C.getInstance();

    public DrawTicketAdapter(Activity_Next_RealLuckyDraw_Date activity, JSONArray items){
        this.activity = activity;
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; rows read their data straight from items by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an entry if items changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TicketViewHolder holder;

        // Sizing and styling happen only here, on a new row; a recycled row keeps what was set
        // when it was first built.
        if(convertView == null){
            convertView = activity.getLayoutInflater().inflate(R.layout.drawTicketItem, null);
            holder = new TicketViewHolder();
            holder.title = convertView.findViewById(R.id.titleText);
            holder.date = convertView.findViewById(R.id.dateText);
            holder.ticketNumber = convertView.findViewById(R.id.ticketNumberText);
            holder.amount = convertView.findViewById(R.id.ticketAmountText);
            holder.winner = convertView.findViewById(R.id.winnerText);
            holder.distance = convertView.findViewById(R.id.distanceText);
            holder.prizeImage = convertView.findViewById(R.id.prizeImage);
            holder.avatar = convertView.findViewById(R.id.avatarImage);
            holder.statusImage = convertView.findViewById(R.id.statusImage);
            holder.status = convertView.findViewById(R.id.statusText);
            holder.claimButton = convertView.findViewById(R.id.claimButton);

            holder.title.setTypeface(helper.typeface);
            holder.date.setTypeface(helper.typeface);
            holder.ticketNumber.setTypeface(helper.typeface);
            holder.amount.setTypeface(helper.typeface);
            holder.winner.setTypeface(helper.typeface);
            holder.distance.setTypeface(helper.typeface);
            holder.status.setTypeface(helper.typeface);
            holder.claimButton.setTypeface(helper.typeface);

            holder.card = convertView.findViewById(R.id.ticketCard);
            holder.winningDate = convertView.findViewById(R.id.winningDateText);
            holder.ticketPrefix = convertView.findViewById(R.id.ticketPrefixText);
            holder.ticketSuffix = convertView.findViewById(R.id.ticketSuffixText);

            // Each cast relies on the view's parent type in the row layout; a different parent
            // would throw ClassCastException. The params are changed in place before the new row
            // is first laid out.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.card.getLayoutParams();
            params.width = helper.scaleX(302);
            params.height = helper.scaleY(125);
            params.leftMargin = helper.scaleX(10);
            params.rightMargin = helper.scaleX(10);

            holder.winningDate.setTypeface(helper.typeface);
            holder.winningDate.setTextColor(activity.getResources().getColor(R.color.ticketTextColor));
            holder.winningDate.setTextSize(TypedValue.COMPLEX_UNIT_PX,helper.scaleY(19));


            holder.ticketPrefix.setTypeface(helper.typeface);
            holder.ticketPrefix.setTextColor(activity.getResources().getColor(R.color.ticketTextColor));
            holder.ticketPrefix.setTextSize(TypedValue.COMPLEX_UNIT_PX,helper.scaleY(22));


            holder.ticketSuffix.setTypeface(helper.typeface);
            holder.ticketSuffix.setTextColor(activity.getResources().getColor(R.color.ticketTextColor));
            holder.ticketSuffix.setTextSize(TypedValue.COMPLEX_UNIT_PX,helper.scaleY(22));

            params = (LinearLayout.LayoutParams)holder.ticketPrefix.getLayoutParams();
            params.topMargin = helper.scaleY(5);

            params = (LinearLayout.LayoutParams)holder.ticketSuffix.getLayoutParams();
            params.topMargin = helper.scaleY(5);

            params = (LinearLayout.LayoutParams) convertView.findViewById(R.id.rootLayout).getLayoutParams();
            params.bottomMargin = helper.scaleY(20);
            params.topMargin = helper.scaleY(20);

            params = (LinearLayout.LayoutParams) convertView.findViewById(R.id.ticketBodyLayout).getLayoutParams();
            params.topMargin = helper.scaleY(30);

            // The avatar's parent is a FrameLayout, so its params are of that type; both sides use
            // scaleX so the avatar stays square.
            FrameLayout.LayoutParams frameParam = (FrameLayout.LayoutParams) holder.avatar.getLayoutParams();
            frameParam.width = helper.scaleX(80);
            frameParam.height = helper.scaleX(80);

            params = (LinearLayout.LayoutParams) convertView.findViewById(R.id.winnerInfoLayout).getLayoutParams();
            params.width = helper.scaleX(190);

            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleY(20));
            holder.title.setPadding(helper.scaleX(10), 0, 0, 0);
            holder.date.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleY(20));
            holder.date.setPadding(helper.scaleX(10), 0, 0, 0);

            holder.status.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleY(20));
            holder.status.setPadding(helper.scaleX(10), 0, 0, 0);
            holder.claimButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleY(20));
            holder.claimButton.setTextColor(Color.WHITE);

            params = (LinearLayout.LayoutParams)holder.claimButton.getLayoutParams();
            params.width = helper.scaleX(155);
            params.height = helper.scaleY(52);
            params.topMargin = helper.scaleY(3);
            params.leftMargin= helper.scaleX(10);

            params = (LinearLayout.LayoutParams) convertView.findViewById(R.id.actionLayout).getLayoutParams();
            params.leftMargin = helper.scaleX(10);

            holder.ticketNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleY(20));
            holder.amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleY(18));

            params = (LinearLayout.LayoutParams) convertView.findViewById(R.id.ticketInfoLayout).getLayoutParams();
            params.leftMargin = helper.scaleX(10);

            params = (LinearLayout.LayoutParams) holder.prizeImage.getLayoutParams();
            params.width = helper.scaleX(125);
            params.height = helper.scaleY(125);

            holder.winner.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleY(20));
            holder.distance.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleY(18));
            holder.distance.setTextColor(activity.getResources().getColor(R.color.distanceTextColor));

            // Stored so a recycled row can skip all the setup above.
            convertView.setTag(holder);
        }else{
            holder = (TicketViewHolder)convertView.getTag();
        }


        // Any missing key or malformed entry throws and ends the fill early: views set before the
        // failure show this item, later ones keep what the recycled row showed.
        try {
            holder.date.setText(items.getJSONObject(position).getString("wd"));
            holder.title.setText(items.getJSONObject(position).getString(ApiKeys.nameKey));
            holder.winner.setText(items.getJSONObject(position).getString("um"));
            // A value such as 3.5 km becomes (3.5 km).
            holder.distance.setText("("+items.getJSONObject(position).getString("dis")+")");
            holder.ticketNumber.setText(items.getJSONObject(position).getString("wno"));
            String status = items.getJSONObject(position).getString("stat");
            // Known server statuses are matched ignoring case and swapped for localized strings;
            // any other value is shown as received.
            if(status.equalsIgnoreCase("pending")){
                status = activity.getResources().getString(R.string.statusPending);
            }else if(status.equalsIgnoreCase("processing")){
                status = activity.getResources().getString(R.string.statusProcessing);
            }else if(status.equalsIgnoreCase("completed")){
                status = activity.getResources().getString(R.string.statusCompleted);
            };

            String userId = PreferenceManager.getStoredUserId();
           // The pending test compares against the localized pending string, so it is true only
           // when the mapping above recognised pending or the raw value already equals that
           // string. A null stored user id never matches.
           if(items.getJSONObject(position).getString("uid").equals(userId) && status.equalsIgnoreCase(activity.getResources().getString(R.string.statusPending))){
             // Binding a claimable row stores its ticket id in the shared helper. Tapping the claim
             // button stores the tapped row's id again before the claim screen opens.
             helper.claimId = helper.ticketId = items.getJSONObject(position).getString("_id");
             holder.claimButton.setVisibility(View.VISIBLE);
             holder.status.setVisibility(View.GONE);
            }else {
                holder.claimButton.setVisibility(View.GONE);
                // The text is the status label, then ":- ", then the localized or raw status.
                holder.status.setText(activity.getResources().getString(R.string.statusLabel) + ":- " + status);
                holder.status.setVisibility(View.VISIBLE);
            }

            String url = items.getJSONObject(position).getString(helper.keys.imageKey);

            // The avatar and the prize image both go through helper.buildUrl and fall back to the
            // same placeholder when loading fails.
            Glide.with(activity).load(helper.buildUrl(url)
            )
                    .placeholder(R.drawable.imagePlaceholder)
                    .error(R.drawable.imagePlaceholder)
                    .into(holder.avatar);

            // Only a flag of exactly 1 shows the on icon; any other integer shows the off icon,
            // and a missing or non-numeric value throws.
            if(items.getJSONObject(position).getInt(helper.keys.winnerFlagKey) == 1){
                holder.statusImage.setImageResource(R.drawable.flagOnIcon);

            }else{
                holder.statusImage.setImageResource(R.drawable.flagOffIcon);
            }


            String ticket = items.getJSONObject(position).getString("tkt");

            // The ticket code is shown in two parts, split at its first dash
            String[] tickets = ticket.split("-", 2);
            // For example AB-12-34 gives prefix AB and suffix 12-34; a code with no dash fills
            // only the prefix and clears the suffix.
            holder.ticketPrefix.setText(tickets[0]);
            holder.ticketSuffix.setText(tickets.length > 1 ? tickets[1] : "");



            String prizeUrl = items.getJSONObject(position).getString("url");

            Glide.with(activity).load(helper.buildUrl(prizeUrl)
            )
                    .placeholder(R.drawable.imagePlaceholder)
                    .error(R.drawable.imagePlaceholder)
                    .into(holder.prizeImage);

            // The listener is replaced on every bind, so a recycled button acts for the position
            // it now shows. It uses the opt lookups rather than the throwing getters.
            ViewUtils.wrap(holder.claimButton).setOnClickListener((view) -> {
                helper.claimId = helper.ticketId = items.optJSONObject(position).optString("_id");
                openClaimPrize(view);
            });
        }catch (Exception e){
            // The error is logged through the helper and printed; the row is still returned with
            // whatever was filled.
            helper.logError(e);
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Holds the row's looked-up views so getView finds them by tag instead of searching the layout
     * again.
     */
    public class TicketViewHolder{
        TextView title,date,ticketNumber,amount,winner,distance,status,winningDate,ticketPrefix,ticketSuffix,claimButton;
        CircleImageView avatar;
        ImageView statusImage,prizeImage;
        LinearLayout card;

    }

    /**
     * The intent carries no extras; the chosen ticket id is left in helper.claimId and
     * helper.ticketId by the caller.
     */
    private void openClaimPrize(View view) {
        Intent intent = new Intent(activity, Claim_Prize.class);
        activity.startActivity(intent);
    }
}
