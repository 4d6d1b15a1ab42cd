/*
 * Binds each object in a JSON array to a list row showing a user's name, prize, time, distance,
 * status, two images, a flag icon and a ticket split into two halves. A row is inflated, styled
 * and sized only when no view is passed in, and its ViewHolder is kept in the view's tag so
 * recycled rows skip that work. Every call then reads fields for position i and sets texts, images
 * and visibility. When the stored user id matches the row's uid and the status is pending, a claim
 * button shows instead of the status text; tapping it copies the row's id into scaler.claimId and
 * starts Claim_Prize, which must therefore run after that assignment.
 */
package app.adapters;

import ui.ViewUtils;
import com.miraria.R;

import android.app.Activity;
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
import com.miraria.Claim_Prize;
import com.miraria.IdResources;
import com.miraria.LayoutResources;
import com.miraria.StringResources;
import com.miraria.activity_Real_Lucky_Draw_past_winner;


import org.json.JSONArray;

import utils.C;
import utils.PreferenceManager;
import utils.ApiKeys;

/**
 * The row count comes from the JSON array, and getItem returns null for every position, so callers
 * can only work with positions, never with row objects.
 */
public class PastWinnerAdapter extends BaseAdapter {
    Activity context;
    JSONArray data;
    /**
     * Shared scaling, typeface, image-url building, exception logging and the claim id slot are
     * all reached through this one instance.
     */
    C scaler = C.getInstance();

    /**
     * Only references are stored, so later changes to the same JSONArray appear once the list
     * binds those rows again.
     */
    public PastWinnerAdapter(activity_Real_Lucky_Draw_past_winner context, JSONArray data) {
        this.context = context;
        this.data = data;

    }


    /**
     * Builds the row's fixed look once per new view, then rebinds all data for position i on every
     * call, including calls that reuse a row from another position.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Everything in this branch survives recycling, so styling that never depends on the row's
        // data belongs here rather than in the bind section below.
        if (view == null) {
            view = context.getLayoutInflater().inflate(R.layout.pastWinnerItem, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.userName=(TextView)view.findViewById(R.id.userName);
            viewHolder.coins_name=(TextView)view.findViewById(R.id.coinsName);
            viewHolder.coin_value=(TextView)view.findViewById(R.id.coinValue);
            viewHolder.coins_type=(TextView)view.findViewById(R.id.coinsType);
            viewHolder.time_name=(TextView)view.findViewById(R.id.timeName);
            viewHolder.distance_name=(TextView)view.findViewById(R.id.distanceName);
            viewHolder.coin_img =(ImageView) view.findViewById(R.id.coinImg);
            viewHolder.profile_img= (CircleImageView) view.findViewById(R.id.profileImg);
            viewHolder.pending_img= (ImageView) view.findViewById(R.id.pendingImg);
            viewHolder.pending_status =(TextView)view.findViewById(R.id.pendingStatus);
            viewHolder.txtClaim =(TextView)view.findViewById(R.id.txtClaim);

            viewHolder.userName.setTypeface(scaler.typeface);
            viewHolder.coins_name.setTypeface(scaler.typeface);
            viewHolder.coin_value.setTypeface(scaler.typeface);
            viewHolder.coins_type.setTypeface(scaler.typeface);
            viewHolder.time_name.setTypeface(scaler.typeface);
            viewHolder.distance_name.setTypeface(scaler.typeface);
            viewHolder.pending_status.setTypeface(scaler.typeface);
            viewHolder.txtClaim.setTypeface(scaler.typeface);


            View name_layout = view.findViewById(R.id.nameLayout);
            // The cast assumes the layout puts this view inside a LinearLayout. A different parent
            // would throw ClassCastException here, outside the try block, and the adapter would
            // crash.
            LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) name_layout.getLayoutParams();
            layoutParams.bottomMargin=scaler.scaleHeight(20);
            layoutParams.topMargin=scaler.scaleHeight(20);

            View coin_layout = view.findViewById(R.id.coinLayout);
            LinearLayout.LayoutParams layoutParams1=(LinearLayout.LayoutParams)coin_layout.getLayoutParams();
            layoutParams1.topMargin = scaler.scaleHeight(30);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams)viewHolder.profile_img.getLayoutParams();
            layoutParams2.width=scaler.scaleWidth(80);
            // Both sides come from scaleWidth, so the avatar stays square whatever the screen's
            // aspect ratio; for 80 the width and height get the same value.
            layoutParams2.height = scaler.scaleWidth(80);

            LinearLayout.LayoutParams layoutParams3 =(LinearLayout.LayoutParams) viewHolder.userName.getLayoutParams();
            layoutParams3.width=scaler.scaleWidth(290);

            viewHolder.userName.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleHeight(26));
            viewHolder.userName.setPadding(scaler.scaleWidth(20),0,0,0);

            viewHolder.coins_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleHeight(26));
            viewHolder.coins_name.setPadding(scaler.scaleWidth(20),0,0,0);


            View layout2 = view.findViewById(R.id.statusLayout);
            LinearLayout.LayoutParams layoutParams4=(LinearLayout.LayoutParams)layout2.getLayoutParams();
            layoutParams4.width=scaler.scaleWidth(230);
            viewHolder.pending_status.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleHeight(28));

            viewHolder.txtClaim.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleHeight(28));
            // The claim label colour is fixed here; only its visibility and tag change per row.
            viewHolder.txtClaim.setTextColor(Color.WHITE);

            LinearLayout.LayoutParams layoutParams5 =(LinearLayout.LayoutParams) viewHolder.txtClaim.getLayoutParams();
            layoutParams5.width = scaler.scaleWidth(190);
            layoutParams5.height = scaler.scaleHeight(55);



            // The ticket views are also found once and kept in the holder, so the bind step can
            // fill the two halves without lookups.
            viewHolder.ticket_parent_layout = (LinearLayout)view.findViewById(R.id.ticketParentLayout);
            viewHolder.title = (TextView)view.findViewById(R.id.ticketTitle);
        viewHolder.ticketLeftText = (TextView)view.findViewById(R.id.ticketLeftText);
        viewHolder.ticketRightText = (TextView)view.findViewById(R.id.ticketRightText);

        LinearLayout.LayoutParams layoutParams21 =(LinearLayout.LayoutParams) viewHolder.ticket_parent_layout.getLayoutParams();
        layoutParams21.width = scaler.scaleWidth(302);
        layoutParams21.height = scaler.scaleHeight(125);
        layoutParams21.leftMargin = scaler.scaleWidth(10);
        layoutParams21.rightMargin = scaler.scaleWidth(10);

        viewHolder.title.setTypeface(scaler.typeface);
        viewHolder.title.setTextColor(context.getResources().getColor(R.color.ticketText));
        viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleHeight(19));

        viewHolder.ticketLeftText.setTypeface(scaler.typeface);
        viewHolder.ticketLeftText.setTextColor(context.getResources().getColor(R.color.ticketText));
        viewHolder.ticketLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleHeight(22));

        viewHolder.ticketRightText.setTypeface(scaler.typeface);
        viewHolder.ticketRightText.setTextColor(context.getResources().getColor(R.color.ticketText));
        viewHolder.ticketRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleHeight(22));

            LinearLayout.LayoutParams layoutParams22 = (LinearLayout.LayoutParams)viewHolder.ticketLeftText.getLayoutParams();
            layoutParams22.topMargin =scaler.scaleHeight(5);
            LinearLayout.LayoutParams layoutParams23 = (LinearLayout.LayoutParams)viewHolder.ticketRightText.getLayoutParams();
            layoutParams23.topMargin =scaler.scaleHeight(5);


            View coin_layout1 = view.findViewById(R.id.coinValueLayout);
            LinearLayout.LayoutParams layoutParams24 =(LinearLayout.LayoutParams)coin_layout1.getLayoutParams();
            layoutParams24.leftMargin= scaler.scaleWidth(40);



            viewHolder.coin_value.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleHeight(26));
            viewHolder.coins_type.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleHeight(22));

            View coin_name_layout = view.findViewById(R.id.coinNameLayout);
            LinearLayout.LayoutParams layoutParams6 =(LinearLayout.LayoutParams) coin_name_layout.getLayoutParams();
            layoutParams6.leftMargin=scaler.scaleWidth(20);

            LinearLayout.LayoutParams layoutParams7 =(LinearLayout.LayoutParams) viewHolder.coin_img.getLayoutParams();
            layoutParams7.width=scaler.scaleWidth(125);
            layoutParams7.height = scaler.scaleHeight(125);


            viewHolder.time_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleHeight(26));
            viewHolder.distance_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleHeight(22));
            viewHolder.distance_name.setTextColor(context.getResources().getColor(R.color.secondaryText));



            // The else branch depends on this tag, so a view handed back to getView must be one
            // this adapter created.
            view.setTag(viewHolder);

        } else {
            // The reused holder still points at the views of the row it was created with, so only
            // the bind step below changes what is shown.
            viewHolder = (ViewHolder) view.getTag();

        }




        // Fields below are read with defaults, so a missing key gives an empty value instead of
        // leaving the previous row's value in a recycled view. They share this one try block.
        try {

            // getJSONObject throws if entry i is not a JSON object; the remaining steps are then
            // skipped and the row keeps whatever the recycled view last showed for them.
            viewHolder.coins_name.setText(data.getJSONObject(i).optString("wd"));

            viewHolder.userName.setText(data.getJSONObject(i).optString(ApiKeys.userName));
            viewHolder.time_name.setText(data.getJSONObject(i).optString("um"));
            // With no "dis" value the text reads "()", because the parentheses are added
            // regardless.
            viewHolder.distance_name.setText("("+data.getJSONObject(i).optString("dis")+")");
            viewHolder.coin_value.setText(data.getJSONObject(i).optString("wno"));


            // Raw status values are matched ignoring case, so "PENDING" and "pending" both become
            // the localized Pending string; any other value is shown unchanged.
            String status = data.getJSONObject(i).optString("stat");

            if (status.equalsIgnoreCase("pending")){
                status = context.getResources().getString(R.string.Pending);
            }else
            if (status.equalsIgnoreCase("processing")){
                status = context.getResources().getString(R.string.Processing);
            }else
            if (status.equalsIgnoreCase("completed")){
                status = context.getResources().getString(R.string.Completed);
            }


            // The current user's own pending prize can be claimed; remember its id for the claim screen
            if (data.getJSONObject(i).optString("uid").equals(PreferenceManager.getStoredUserId()) && (status.equalsIgnoreCase(context.getResources().getString(R.string.Pending))))
            {
                // The id is kept on this row's claim button and copied to the shared claim id in
                // the C singleton when the button is tapped. The claim screen is opened with no
                // extras and gets the id only from there.
                viewHolder.txtClaim.setTag(data.getJSONObject(i).optString("_id"));
                // Visibility is set on both views in each branch, because a recycled row may have
                // shown the opposite state.
                viewHolder.txtClaim.setVisibility(View.VISIBLE);
                viewHolder.pending_status.setVisibility(View.GONE);

            }else
            {
                // Rows of other users, and the current user's processing or completed rows, get
                // the translated status text instead of a button.
                viewHolder.txtClaim.setVisibility(View.GONE);
                viewHolder.pending_status.setText(status);
                viewHolder.pending_status.setVisibility(View.VISIBLE);
            }



            // A missing key gives an empty string, which still goes through buildImageUrl; the
            // placeholder shows while loading and the default image replaces any failed load.
            String profile_url = data.getJSONObject(i).optString(scaler.keys.profileImage);
            Glide.with(context).load(scaler.buildImageUrl(profile_url))
                    .placeholder(R.drawable.defaultImage)
                    .error(R.drawable.defaultImage)
                    .into(viewHolder.profile_img);



            // Any value other than 1, a missing key or a non-integer value shows the "off" icon.
            if (data.getJSONObject(i).optInt(scaler.keys.iconFlag)==1) {
                // The icon is set in both branches, so a recycled row never keeps the previous
                // row's icon.
                viewHolder.pending_img.setImageResource(R.drawable.iconFlagOn);
            }else {
                viewHolder.pending_img.setImageResource(R.drawable.iconFlagOff);
            }

            // The value is split at the first "-" only, so any later dashes stay in the right
            // half. A value with no "-" gives a one-element array, so the right text is left
            // empty.
            String[] tickets = data.getJSONObject(i).optString("tkt")
                    .split("-",2);

            // For "12-34-56" the left text is "12" and the right is "34-56"; an empty or missing
            // value leaves both sides empty.
            viewHolder.ticketLeftText.setText(tickets[0]);
            viewHolder.ticketRightText.setText(tickets.length > 1 ? tickets[1] : "");

            String coin_url = data.getJSONObject(i).optString("url");
            // Glide is tied to the activity, and loading into the same ImageView replaces any load
            // still pending for the row that view showed before.
            Glide.with(context).load(scaler.buildImageUrl(coin_url))
                    .placeholder(R.drawable.defaultImage)
                    .error(R.drawable.defaultImage)
                    .into(viewHolder.coin_img);
            // The listener is set again on every bind. It takes the claim target from the tag of
            // this row's claim button.
            ViewUtils.wrap(viewHolder.txtClaim).setOnClickListener((view1)->{
                // The tag is read at tap time, so the id is the one stored by this row's latest
                // bind with a claimable prize.
                scaler.claimId = (String) viewHolder.txtClaim.getTag();
                openClaimPrize(view1);
            });


        } catch (Exception e) {
            // Any failure while binding is logged and printed, and the partly filled view is still
            // returned so the list keeps drawing.
            scaler.logException(e);
            e.printStackTrace();
        }


        return view;
    }

    /**
     * Starts the claim screen from the adapter's activity with a plain intent.
     */
    private void openClaimPrize(View view1) {
        Intent i = new Intent(context, Claim_Prize.class);
        context.startActivity(i);
    }

    @Override
    public int getCount() {
        // An empty array gives zero rows, and getView is then never called.
        return data.length();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when entries ahead of it are
        // added or removed.
        return i;
    }
    /**
     * Holds the views found once per inflated row so the bind step can reach them without calling
     * findViewById again.
     */
    public class ViewHolder {
         TextView userName,coins_name,time_name,coins_type,distance_name,coin_value,pending_status,ticketRightText
                ,ticketLeftText,title,txtClaim;
         ImageView coin_img,pending_img;
        CircleImageView profile_img;
         LinearLayout ticket_parent_layout;
    }
}
