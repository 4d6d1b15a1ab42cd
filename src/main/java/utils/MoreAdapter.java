/*
 * RecyclerView adapter that shows a grid of clickable images for a list of more_item entries. Each
 * bound row loads its image from the S3 base URL plus the item's image path, keeping a badge
 * visible until Picasso reports success. Tapping the image notifies C and opens the item's link
 * through an ACTION_VIEW intent, with the device's ANDROID_ID appended as an id parameter.
 */
package utils;

import com.miraria.R;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.miraria.IdResources;
import com.miraria.LayoutResources;
import com.miraria.ResourceIds;
import com.miraria.model.more_item;

import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.ItemViewHolder> {
    /**
     * This is a raw List whose elements are cast to more_item on bind, so an element of any other
     * type fails with a ClassCastException there.
     */
    private final List items;
    private final Activity activity;
    private final String s3BaseUrl;

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView badge;

        public ItemViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.more_item_image);
            badge = view.findViewById(R.id.more_item_badge);
        }
    }

    public MoreAdapter(List items, Activity activity) {
        this.items = items;
        this.activity = activity;
        // Read once at construction, so a later change to the server config does not reach an
        // existing adapter.
        this.s3BaseUrl = C.getInstance().serverConfig.getS3BaseUrl();
    }

    public void onBindViewHolder(ItemViewHolder holder, int position) {
        more_item item = (more_item) items.get(position);

        Logger2.log("TAG", "onBindViewHolder: " + s3BaseUrl + item.getImage());
        // The badge is set back to visible on every bind because holders are recycled, and an
        // earlier successful load may have hidden it.
        holder.badge.setVisibility(View.VISIBLE);
        Picasso
                .get()
                .load(s3BaseUrl + item.getImage())
                .placeholder(R.drawable.more_item_placeholder)
                .into(holder.thumbnail, new com.squareup.picasso.Callback() {

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onSuccess() {
                        // Only a successful load hides the badge; on error it stays visible next
                        // to the placeholder.
                        holder.badge.setVisibility(View.GONE);
                    }
                });

        holder.thumbnail.setOnClickListener(view -> {
            openLink(item, view);
        });

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_list, parent, false);
        return new ItemViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    private void openLink(more_item item, View view) {
        C.onMoreItemClicked(item, false);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String android_id = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The suffix starts with &, so it joins an existing query string. For example, a link
        // ending in ?ref=x becomes ?ref=x&id= followed by the device's ANDROID_ID.
        intent.setData(Uri.parse(item.getLink().concat("&id=" + android_id)));
        Logger2.log("TAG", "placeThirdPartyAd: " + Uri.parse(item.getLink().concat("@id=" + android_id)));
        activity.startActivity(intent);
    }

}
