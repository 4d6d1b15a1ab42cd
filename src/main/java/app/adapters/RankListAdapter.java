/*
 * Shows a ranking list held in a JSONArray: each row has an avatar, a rank number taken from the
 * row's position, a name and a formatted amount. Rows are sized and styled through the shared C
 * helper only when first inflated, and their views are cached in a RankViewHolder kept as the
 * row's tag. The adapter also acts as a touch listener that consumes nothing.
 */
package app.adapters;

import com.miraria.R;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.abdularis.civ.CircleImageView;

import org.json.JSONArray;

import utils.C;
import utils.ApiKeys;

public class RankListAdapter extends BaseAdapter implements View.OnTouchListener {
    JSONArray items;
    LayoutInflater inflater;
    Context context;
    RankViewHolder holder;
    Activity activity;
    C helper = C.getInstance();
    public RankListAdapter(JSONArray items, Context context){
        this.items = items;
        // The context must be an Activity, or this cast throws; the inflater comes from that
        // activity.
        this.activity = (Activity) context;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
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
        // A fresh holder is made on every call, but for a recycled row it is replaced by the one
        // stored in the tag; the field ends up referring to the last row bound.
        holder= new RankViewHolder();

        if(convertView == null){
            convertView = inflater.inflate(R.layout.rankListItem,null);
            holder.avatar = convertView.findViewById(R.id.avatarImage);
            holder.rank = convertView.findViewById(R.id.rankText);
            holder.name = convertView.findViewById(R.id.nameText);
            holder.amount = convertView.findViewById(R.id.amountText);

            LinearLayout root = convertView.findViewById(R.id.rootLayout);
            root.setPadding(0,helper.scaleY(10),0,helper.scaleY(10));

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) convertView.findViewById(R.id.rankText).getLayoutParams();
            int width = helper.scaleX(80);
            holder.rank.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleY(36));
            holder.rank.setTypeface(helper.typeface);
            params.width= width;

            // Width and height both use scaleX(80), keeping the avatar square.
            params = (LinearLayout.LayoutParams) convertView.findViewById(R.id.avatarImage).getLayoutParams();
            width = helper.scaleX(80);
            params.width= width;
            params.height= width;


            params = (LinearLayout.LayoutParams) convertView.findViewById(R.id.nameText).getLayoutParams();
            params.leftMargin = helper.scaleX(10);

            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleY(36));
            holder.name.setTypeface(helper.typeface);

            holder.amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleY(30));
            holder.amount.setTypeface(helper.typeface);
            holder.amount.setPadding(helper.scaleX(10), helper.scaleY(10) , helper.scaleX(10), helper.scaleY(10));

            convertView.setTag(holder);
        }else{
            holder = (RankViewHolder)convertView.getTag();
        }


        // A missing key throws and skips the rest of this row's fill, leaving those views as the
        // recycled row had them.
        try {

            // A missing or failed image falls back to the avatar placeholder.
            Glide.with(activity).load(helper.buildUrl( items.getJSONObject(position).getString(helper.keys.imageKey))
            )
                    .placeholder(R.drawable.avatarPlaceholder)
                    .error(R.drawable.avatarPlaceholder).into(holder.avatar);

            // Rank comes from list order, not from the data: position 0 shows #1, position 4 shows
            // #5.
            holder.rank.setText("#"+(position+1));
            holder.name.setText(items.getJSONObject(position).getString(ApiKeys.nameKey));
            // Each row shows its own player's amount, read from the item's currency key.
            holder.amount.setText(helper.formatAmount(items.getJSONObject(position).getString(helper.keys.currency)));
        }catch (Exception e){
            helper.logError(e);
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    class RankViewHolder{
        CircleImageView avatar;
        TextView name,rank,amount;
    }
}
