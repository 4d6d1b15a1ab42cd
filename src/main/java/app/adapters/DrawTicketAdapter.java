package app.adapters;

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
import com.miraria.ColorRes;
import com.miraria.DrawableRes;
import com.miraria.IdRes;
import com.miraria.LayoutRes;
import com.miraria.StringRes;

import ui.ViewUtils;

import org.json.JSONArray;

import utils.C;
import utils.PreferenceManager;
import utils.ApiKeys;

/**
 * Binds lucky-draw tickets from a JSONArray into cards. A claim button appears only on the current
 * user's pending ticket, and it opens the prize claim screen.
 */
public class DrawTicketAdapter extends BaseAdapter {

    Activity_Next_RealLuckyDraw_Date activity;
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TicketViewHolder holder;

        // All scaling and styling is applied once, at inflate time. Recycled cards reuse it
        // through the tag, and only the data below is rebound.
        if(convertView == null){
            convertView = activity.getLayoutInflater().inflate(LayoutRes.drawTicketItem, null);
            holder = new TicketViewHolder();
            holder.title = convertView.findViewById(IdRes.titleText);
            holder.date = convertView.findViewById(IdRes.dateText);
            holder.ticketNumber = convertView.findViewById(IdRes.ticketNumberText);
            holder.amount = convertView.findViewById(IdRes.ticketAmountText);
            holder.winner = convertView.findViewById(IdRes.winnerText);
            holder.distance = convertView.findViewById(IdRes.distanceText);
            holder.prizeImage = convertView.findViewById(IdRes.prizeImage);
            holder.avatar = convertView.findViewById(IdRes.avatarImage);
            holder.statusImage = convertView.findViewById(IdRes.statusImage);
            holder.status = convertView.findViewById(IdRes.statusText);
            holder.claimButton = convertView.findViewById(IdRes.claimButton);

            holder.title.setTypeface(helper.typeface);
            holder.date.setTypeface(helper.typeface);
            holder.ticketNumber.setTypeface(helper.typeface);
            holder.amount.setTypeface(helper.typeface);
            holder.winner.setTypeface(helper.typeface);
            holder.distance.setTypeface(helper.typeface);
            holder.status.setTypeface(helper.typeface);
            holder.claimButton.setTypeface(helper.typeface);

            holder.card = convertView.findViewById(IdRes.ticketCard);
            holder.winningDate = convertView.findViewById(IdRes.winningDateText);
            holder.ticketPrefix = convertView.findViewById(IdRes.ticketPrefixText);
            holder.ticketSuffix = convertView.findViewById(IdRes.ticketSuffixText);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.card.getLayoutParams();
            params.width = helper.scaleX(302);
            params.height = helper.scaleY(125);
            params.leftMargin = helper.scaleX(10);
            params.rightMargin = helper.scaleX(10);

            holder.winningDate.setTypeface(helper.typeface);
            holder.winningDate.setTextColor(activity.getResources().getColor(ColorRes.ticketTextColor));
            holder.winningDate.setTextSize(TypedValue.COMPLEX_UNIT_PX,helper.scaleY(19));


            holder.ticketPrefix.setTypeface(helper.typeface);
            holder.ticketPrefix.setTextColor(activity.getResources().getColor(ColorRes.ticketTextColor));
            holder.ticketPrefix.setTextSize(TypedValue.COMPLEX_UNIT_PX,helper.scaleY(22));


            holder.ticketSuffix.setTypeface(helper.typeface);
            holder.ticketSuffix.setTextColor(activity.getResources().getColor(ColorRes.ticketTextColor));
            holder.ticketSuffix.setTextSize(TypedValue.COMPLEX_UNIT_PX,helper.scaleY(22));

            params = (LinearLayout.LayoutParams)holder.ticketPrefix.getLayoutParams();
            params.topMargin = helper.scaleY(5);

            params = (LinearLayout.LayoutParams)holder.ticketSuffix.getLayoutParams();
            params.topMargin = helper.scaleY(5);

            params = (LinearLayout.LayoutParams) convertView.findViewById(IdRes.rootLayout).getLayoutParams();
            params.bottomMargin = helper.scaleY(20);
            params.topMargin = helper.scaleY(20);

            params = (LinearLayout.LayoutParams) convertView.findViewById(IdRes.ticketBodyLayout).getLayoutParams();
            params.topMargin = helper.scaleY(30);

            FrameLayout.LayoutParams frameParam = (FrameLayout.LayoutParams) holder.avatar.getLayoutParams();
            frameParam.width = helper.scaleX(80);
            // The height is scaled by X like the width, so the avatar stays square whatever the
            // screen's aspect ratio.
            frameParam.height = helper.scaleX(80);

            params = (LinearLayout.LayoutParams) convertView.findViewById(IdRes.winnerInfoLayout).getLayoutParams();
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

            params = (LinearLayout.LayoutParams) convertView.findViewById(IdRes.actionLayout).getLayoutParams();
            params.leftMargin = helper.scaleX(10);

            holder.ticketNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleY(20));
            holder.amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleY(18));

            params = (LinearLayout.LayoutParams) convertView.findViewById(IdRes.ticketInfoLayout).getLayoutParams();
            params.leftMargin = helper.scaleX(10);

            params = (LinearLayout.LayoutParams) holder.prizeImage.getLayoutParams();
            params.width = helper.scaleX(125);
            params.height = helper.scaleY(125);

            holder.winner.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleY(20));
            holder.distance.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleY(18));
            holder.distance.setTextColor(activity.getResources().getColor(ColorRes.distanceTextColor));

            convertView.setTag(holder);
        }else{
            holder = (TicketViewHolder)convertView.getTag();
        }


        try {
            holder.date.setText(items.getJSONObject(position).getString("wd"));
            holder.title.setText(items.getJSONObject(position).getString(ApiKeys.nameKey));
            holder.winner.setText(items.getJSONObject(position).getString("um"));
            holder.distance.setText("("+items.getJSONObject(position).getString("dis")+")");
            holder.ticketNumber.setText(items.getJSONObject(position).getString("wno"));
            // Known server statuses are matched without regard to case and swapped for localized
            // labels. Any other value is shown as it was received.
            String status = items.getJSONObject(position).getString("stat");
            if(status.equalsIgnoreCase("pending")){
                status = activity.getResources().getString(StringRes.statusPending);
            }else if(status.equalsIgnoreCase("processing")){
                status = activity.getResources().getString(StringRes.statusProcessing);
            }else if(status.equalsIgnoreCase("completed")){
                status = activity.getResources().getString(StringRes.statusCompleted);
            };

            String userId = PreferenceManager.getUserId();
           // The claim check compares the status against the localized pending label. It only
           // matches once the mapping above has run, and it relies on that label not equalling any
           // other status text.
           if(items.getJSONObject(position).getString("uid").equals(userId) && status.equalsIgnoreCase(activity.getResources().getString(StringRes.statusPending))){
             // Binding a claimable row stores its ticket id in the shared helper. If several such
             // rows are bound, the last one bound wins, not the one tapped.
             helper.ticketId = items.getJSONObject(position).getString("_id");
             holder.claimButton.setVisibility(View.VISIBLE);
             // Visibility is set on both branches because rows are recycled. A reused card would
             // otherwise keep the previous ticket's button or status.
             holder.status.setVisibility(View.GONE);
            }else {
                holder.claimButton.setVisibility(View.GONE);
                holder.status.setText(activity.getResources().getString(StringRes.statusLabel) + ":- " + status);
                holder.status.setVisibility(View.VISIBLE);
            }

            String url = items.getJSONObject(position).getString(helper.keys.imageKey);

            Glide.with(activity).load(helper.buildUrl(url)
            )
                    .placeholder(DrawableRes.imagePlaceholder)
                    .error(DrawableRes.imagePlaceholder)
                    .into(holder.avatar);

            // A flag value of 1 shows the "on" flag icon, and any other integer shows the "off"
            // icon. A missing or non-numeric flag throws into the catch below.
            if(items.getJSONObject(position).getInt(helper.keys.winnerFlagKey) == 1){
                holder.statusImage.setImageResource(DrawableRes.flagOnIcon);

            }else{
                holder.statusImage.setImageResource(DrawableRes.flagOffIcon);
            }


            String ticket = items.getJSONObject(position).getString("tkt");

            // The ticket code is shown in two parts, split at its first dash
            String[] tickets = ticket.split("-", 2);
            holder.ticketPrefix.setText(tickets[0]);
            holder.ticketSuffix.setText(tickets[1]);



            String prizeUrl = items.getJSONObject(position).getString("url");

            Glide.with(activity).load(helper.buildUrl(prizeUrl)
            )
                    .placeholder(DrawableRes.imagePlaceholder)
                    .error(DrawableRes.imagePlaceholder)
                    .into(holder.prizeImage);

            // A new click listener replaces the old one on each bind. It opens the claim screen
            // with no extras, so the screen depends on the ticket id saved in the helper.
            ViewUtils.wrap(holder.claimButton).setOnClickListener((view) -> {
                openClaimPrize(view);
            });
        }catch (Exception e){
            helper.logError(e);
            e.printStackTrace();
        }
        return convertView;
    }

    public class TicketViewHolder{
        TextView title,date,ticketNumber,amount,winner,distance,status,winningDate,ticketPrefix,ticketSuffix,claimButton;
        CircleImageView avatar;
        ImageView statusImage,prizeImage;
        LinearLayout card;

    }

    private void openClaimPrize(View view) {
        Intent intent = new Intent(activity, Claim_Prize.class);
        activity.startActivity(intent);
    }
}
