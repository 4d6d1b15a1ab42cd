/*
 * Binds a list of avatar choices into rows that each show an image and a label, one row per item.
 * getView inflates and sizes a row once, keeps its views in an ItemHolder stored as the view tag,
 * and reuses that holder when the list recycles the row. Each item falls into one of three cases:
 * a gallery or camera entry drawn from a bundled drawable named by the item's image, a free
 * avatar, or a priced avatar. Free and priced avatars load from a URL built from the image value.
 * Purchased items lose their label.
 */
package app.adapters;

import utils.C;
import com.miraria.R;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miraria.Activity_AvtarSelection;
import com.miraria.IdResources;
import com.miraria.LayoutResources;
import com.miraria.StringResources;

import app.bets.AvatarItem;

import java.util.ArrayList;


public class AvatarAdapter extends ArrayAdapter {
    static final int itemLayout = R.layout.avatarItem;

    Activity_AvtarSelection activity;
    /**
     * Replaced in the constructor by the caller's list, which getView then reads by position.
     */
    ArrayList items = new ArrayList();

    C screenUtil = C.getInstance();


    public AvatarAdapter(Activity_AvtarSelection activity, ArrayList items) {
        super(activity, itemLayout, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ItemHolder holder = null;
        // Sizing and font setup run only for a freshly inflated row; a recycled row keeps them, so
        // only per-item content is rebound below.
        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(itemLayout, parent, false);
            holder = new ItemHolder();
            holder.icon = (ImageView) view.findViewById(R.id.avatarImage);
            holder.title = (TextView) view.findViewById(R.id.avatarLabel);


            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) view.findViewById(R.id.avatarFrame).getLayoutParams();
            // Height and width get the same value, which makes the avatar frame square.
            params2.height = params2.width = screenUtil.getScaledWidth(160);

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.title.getLayoutParams();
            params1.topMargin = screenUtil.getScaledHeight(10);
            params1.bottomMargin = screenUtil.getScaledHeight(10);

            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenUtil.getScaledHeight(22));

            holder.title.setTypeface(screenUtil.typeface);

            // Storing the holder lets the else branch skip the findViewById lookups on reuse.
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();

        }
        AvatarItem item = (AvatarItem) items.get(position);
        // gallery and camera entries show bundled drawables instead of remote avatars
        if (item.getName().equals("FROM_GALLARY") || item.getName().equals("FROM_CAMERA")) {
            // Clears any price icon that a recycled row may still show from a priced item.
            holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (item.getName().equals("FROM_GALLARY")) {
                holder.title.setText("Gallary");
            } else {
                holder.title.setText("Camera");
            }
            // The image string is looked up as a drawable name in this app's package, and
            // getIdentifier returns 0 when no such drawable exists.
            com.bumptech.glide.Glide
                    .with(activity)
                    .load(activity.getResources()
                            .getIdentifier(item.getImage(), "drawable", activity.getPackageName()))
                    .placeholder(R.drawable.optionPlaceholder)
                    .error(R.drawable.optionPlaceholder)
                    .into(holder.icon);
        } else {
            // Only the exact string "0" counts as free, so "0.00" falls to the priced branch and
            // shows a price icon with a zero amount.
            if (item.getPrice().equals("0")) {
                holder.title.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                holder.title.setText(activity.getResources().getString(R.string.free));

                com.bumptech.glide.Glide
                        .with(activity)
                        .load(screenUtil.getImageUrl(item.getImage()))
                        .placeholder(R.drawable.avatarPlaceholder)
                        .error(R.drawable.avatarPlaceholder)
                        .into(holder.icon);


            } else {
                holder.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.priceIcon,0,0,0);
                // The price is parsed and scaled before formatting: "2.5" with a priceMultiplier
                // of 4 formats 10.0. A non-numeric price throws NumberFormatException here.
                holder.title.setText(screenUtil.formatAmount((screenUtil.priceMultiplier * Double.parseDouble(item.getPrice()))));

                Glide.with(activity).load(screenUtil.getImageUrl(item.getImage()))
                        .placeholder(R.drawable.avatarPlaceholder)
                        .error(R.drawable.avatarPlaceholder)
                        .into(holder.icon);
            }
        }


        // Runs after every branch, so a purchased item of any kind shows only its image.
        if (item.isPurchased()) {
            holder.title.setVisibility(View.GONE);

        }
        return view;
    }

    /**
     * Per-row cache of the two views that getView rebinds.
     */
    class ItemHolder {
        ImageView icon;
        TextView title;
    }
}
