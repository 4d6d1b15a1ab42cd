/*
 * Builds the card-table screen from the table state held in tableContext. loadTableData picks a
 * seat grid by game type and marks each seat as occupied or empty from the seats JSON. It then
 * lays out seat slot 4 in one of two sizes, depending on isBettingClosed, shows the bonus counter,
 * and in one phase restores face-up cards for the seat whose bet matches the turn seat.
 * updateSeatSelection reads the seatSlots grid that loadTableData fills, so it only gives correct
 * results after that method has run. Both methods write straight into the view arrays, so those
 * arrays must already hold views.
 */
package com.miraria;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;

import app.ui.binding.ToolbarBinding;

import base.BaseActivity;
import app.base.BillingManager;

import callback.ActionCallback;

import callback.OnTableEventListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.CircularProgress;
import utils.PreferenceManager;
import utils.ApiKeys;

public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillingManager.BillingListener, ActionCallback, OnTableEventListener, KGenLeaderboardListener {

    /**
     * Source of the session, table state, game constants, seat grids and screen metrics that every
     * layout calculation here reads.
     */
    C tableContext;

    private boolean cancelled;

    private Bitmap backgroundBitmap;

    FrameLayout overlayLayout;

    long eventTime;

    private Dialog dialog;

    TextView dialog3;

    TextView balanceLabelView;

    Animation blinkAnimation;

    CircularProgress[] progressBars;

    private FrameLayout blindFrame;
    int avatarSize;

    /**
     * Indexed by the view index stored in seatSlots[i][0], not by the seat's position in the seats
     * JSON.
     */
    private ToolbarBinding[] seatViews;
    /**
     * One row per seat. Column 0 is the view index used to reach that seat's views, and column 1
     * is 1 when the seat's JSON holds a seat entry and 0 otherwise.
     */
    public int[][] seatSlots;
    /**
     * Maps a seat position to a row of seatSlots. loadTableData fills it as the identity, so
     * seatOrder[r] == r until something reorders it.
     */
    public int[]   seatOrder;



    ImageView [] cardImages6;
    ImageView [] cardImages5;

    ImageView [] cardImages7;




    TextView[] seatLabels3;

    TextView[] seatBadges;

    ImageView [] cardIcons;
    ImageView [] actionIconImages;

    ImageView [] playerAvatars;
    ImageView [] giftImages;

    ImageView [] chipViews;
    ImageView [] chipImages;



    /**
     * First index is a seat view index; second is the card slot, 0 to 2, matching the three cards
     * per seat handled in the phase loop.
     */
    ImageView[][] seatCardViews;

    FrameLayout cardLayer;
    float  [] seatX;
    float     [] seatY;
    /**
     * Per-seat, per-card target points. cardCenterX/cardPositions and cardAnchorX/cardAnchorY
     * receive the same values for seat 4 in loadTableData.
     */
    float [][] cardCenterX;
    float [][]cardAnchorX;
    float [][]cardAnchorY;
    float[][] cardPositions;

    /**
     * Top-left of each seat container in screen pixels. seatX and seatY are derived from it by
     * adding part of the container size.
     */
    float [][] seatPositions;

    FrameLayout[] seatContainers;
    int avatarSizeSmall;
    /**
     * Set from the seats JSON when an entry's player id equals the stored user id; otherwise it
     * keeps its previous value.
     */
    int currentSeat;



    private void loadTableData() throws JSONException {


        // Selects the grid by game type. For a type other than 3, 5, 9 or 7, seatSlots and
        // seatOrder keep whatever they held before this call.
        if (tableContext.appSession.getTableState().getGameType() == 3) {
            // clone() on a 2D array copies only the outer array, so the row arrays are shared and
            // the writes to seatSlots[i][1] below also change the grid held by tableContext.
            seatSlots = tableContext.colorGrid.clone();
            seatOrder = new int[seatSlots.length];
        }
        else if (tableContext.appSession.getTableState().getGameType() == 5)
        {
            seatSlots = tableContext.rankTable.clone();
            seatOrder = new int[seatSlots.length];
        }
        else if (tableContext.appSession.getTableState().getGameType() == 9)
        {
            seatSlots = tableContext.rewardTable.clone();
            seatOrder = new int[seatSlots.length];
        }
        else if (tableContext.appSession.getTableState().getGameType() == 7)
        {
            seatSlots = tableContext.cardMatrix.clone();
            seatOrder = new int[seatSlots.length];
        }


        // Resets seatOrder to the identity, e.g. a 9-row grid gives seatOrder = {0,1,...,8}.
        if (seatSlots != null){
            for (int r = 0; r < seatSlots.length; r++) {
                seatOrder[r] = r;
            }
        }


        // Unlocked by default; it is locked again only if the loop below finds the current user
        // among the players.
        setSeatLocked(false);


        tableContext.appSession.getTableState().setPlayers(tableContext.appSession.getTableState().getPlayers());
        // Skips empty JSON objects and entries without a seat key, so only filled seats are
        // compared with the stored user id. Every match updates currentSeat, so the last match
        // wins.
        for(int i=0; i<tableContext.appSession.getTableState().getPlayers().length(); i++){
            if(tableContext.appSession.getTableState().getPlayers().getJSONObject(i).length()!=0){
                if(tableContext.appSession.getTableState().getPlayers().getJSONObject(i).has(tableContext.gameConstants.seatKey)){
                    // the current user already sits at this seat
                    if(tableContext.appSession.getTableState().getPlayers().getJSONObject(i).getJSONObject(tableContext.gameConstants.seatKey).
                            get(tableContext.gameConstants.playerIdKey).equals(PreferenceManager.getUserId())){
                        currentSeat= tableContext.appSession.getTableState().getPlayers().getJSONObject(i).getInt(tableContext.gameConstants.seatNumberKey);
                        setSeatLocked(true);
                    }
                }
            }
        }

        // Runs only when isBettingClosed() is true. A JSONException here is logged and the rest of
        // the layout still proceeds.
        if(isBettingClosed()){
            try {
                rotateSeatsAroundUser(tableContext.appSession.getTableState().getGameType(), tableContext.appSession.getTableState().getPlayers(),
                        tableContext.appSession.getTableState().getSeatCount());
            } catch (JSONException e) {
               e.printStackTrace();
            }
        }


        try {

            // Assumes the seats array is no longer than seatSlots. A longer array throws
            // ArrayIndexOutOfBoundsException, which is caught below.
            for(int i=0; i<tableContext.appSession.getTableState().getSeats().length(); i++){
                if(tableContext.appSession.getTableState().getSeats().getJSONObject(i).length()!=0
                        && tableContext.appSession.getTableState().getSeats().getJSONObject(i).has(tableContext.gameConstants.seatKey)){
                    seatSlots[i][1]=1;
                }
                else {
                    seatSlots[i][1]=0;
                }
            }
            // Counts occupied seats so that setSeatPlayerData receives the total, e.g. flags
            // {1,0,1,1} give seatNumber 3.
            int seatNumber = 0;

            for(int[] seat : seatSlots){

                if(seat[1] == 1){
                    seatNumber++;
                }
            }

            for (int r = 0 ;  r < seatSlots.length; r++)
            {


                 // Empty seats get state 1 when isBettingClosed() is true and state 0 otherwise.
                 // Occupied seats always get state 2 plus their player data.
                 if (seatSlots[r][1]!= 1)
                 {

                     if(isBettingClosed())
                     {
                             setSeatState( seatSlots[r][0], 1, r);

                     }
                     else {
                             setSeatState(seatSlots[r][0], 0, r);
                     }


                 }


                 else
                 {
                     setSeatState(seatSlots[r][0], 2, r );
                     // A failure filling one seat is logged and the loop moves on to the next
                     // seat.
                     try{
                         setSeatPlayerData(seatSlots[r][0], tableContext.appSession.getTableState().getSeats().getJSONObject(r),seatNumber);


                     }
                     catch (Exception e) {
                         e.printStackTrace();
                     }
                 }


            }

        }catch (ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace();
            // Handles a seats array that did not fit the grid by sending table-info request 34
            // with the stored request; the current layout is left partly applied.
            sendTableInfoRequest(34, tableContext.appSession.getTableState().getTableInfoRequest(), false);
        }

        if(isBettingClosed()){

            // All sizes are fractions of a 1280x720 reference screen. At width 1280, s = 270, h =
            // 270 and px = 195; at 1920, s = 405 and px = 292, because (int) drops .5.
            int s = (int)( tableContext.screenWidth * 270 / 1280);
            int h = (int) (s * 270 / 270);

            int px = (int) (tableContext.screenWidth * 195 / 1280);
            int py = (int) (tableContext.screenHeight * 20 / 720);

            // The same params object is shared by the seat-4 card image, progress bar and second
            // card image, so all three are px square, centered and lifted by py (20 at height
            // 720).
            FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(px, px, Gravity.CENTER);
            clp.bottomMargin = py;

            cardImages6[4].setLayoutParams(clp);
            cardImages6[4].setScaleType(ImageView.ScaleType.FIT_CENTER);
            try {
                progressBars[4].setLayoutParams(clp);
            } catch (Exception e) {}
            cardImages7[4].setLayoutParams(clp);

            FrameLayout.LayoutParams playerContainerLp = new FrameLayout.LayoutParams(px, h, android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.BOTTOM);
            playerContainerLp.bottomMargin = (int)(tableContext.screenHeight*17/720);

            seatContainers[4].setLayoutParams(playerContainerLp);

            seatContainers[4].setClipChildren(false);
            seatContainers[4].setClipToPadding(false);

            seatPositions[4][0] = tableContext.screenWidth*510/1280;
            seatPositions[4][1] = tableContext.screenHeight*438/720;
            // Center point of seat 4. At 1280x720, seatX = 510 + 97 (195/2 in int) = 607 and seatY
            // = 438 + 90 (270/3) = 528.
            seatX[4] = seatPositions[4][0] + (px/2);
            seatY[4] = seatPositions[4][1] + (h/3);


            // Every card of seat 4 is anchored to that same point, so all its cards share one
            // target position.
            for (int sm = 0 ; sm < cardCenterX[4].length; sm++)

            {

                cardCenterX[4][sm] = seatPositions[4][0] + (px /2);
                cardPositions[4][sm] = seatPositions[4][1] + (h/3);
                cardAnchorX[4][sm] = cardCenterX[4][sm];
                cardAnchorY[4][sm] = cardPositions[4][sm];

            }

            // Three cards laid out side by side: card 0 is shifted left by a right margin, card 2
            // right by a left margin, and card 1 is centered. At width 1920, cardSize = 217 and
            // dim = 217*125/145 = 187.
            int cardSize = (int)( tableContext.screenWidth * 145 / 1280);
            int dim = (int) (cardSize * 125 / 145);
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(cardSize, dim, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            lp1.rightMargin = (int)(tableContext.screenWidth*48/1280);
            lp1.bottomMargin = (int)(tableContext.screenHeight*20/720);
            seatCardViews[4][0].setLayoutParams(lp1);
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(cardSize, dim, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            lp2.bottomMargin = (int)(tableContext.screenHeight*20/720);;
            seatCardViews[4][1].setLayoutParams(lp2);
            FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(cardSize, dim, android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.BOTTOM);
            lp3.bottomMargin = (int)(tableContext.screenHeight*20/720);;
            lp3.leftMargin = (int)(tableContext.screenWidth*48/1280);
            seatCardViews[4][2].setLayoutParams(lp3);

            FrameLayout.LayoutParams rank = new FrameLayout.LayoutParams(tableContext.scaleWidth(165), tableContext.scaleHeight(45), android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.BOTTOM);
            rank.bottomMargin = (tableContext.scaleHeight(80));
            seatBadges[4].setLayoutParams(rank);

            int iconEmo = (int)( tableContext.screenWidth * 210 / 1280);
            FrameLayout.LayoutParams cardIconsLP= new FrameLayout.LayoutParams(iconEmo, iconEmo, Gravity.CENTER);
            cardIconsLP.bottomMargin = (int)(tableContext.screenHeight*20/720);
            cardIcons[4].setLayoutParams(cardIconsLP);

            int iconEmo2 = (int)( tableContext.screenWidth * 315 / 1280);
            FrameLayout.LayoutParams pCardIconsLP= new FrameLayout.LayoutParams(iconEmo2, iconEmo2, Gravity.CENTER);
            pCardIconsLP.bottomMargin = (int)(tableContext.screenHeight*20/720);
            cardImages5[4].setLayoutParams(pCardIconsLP);

            int iconEmo3 = (int)( tableContext.screenWidth * 355 / 1280);
            FrameLayout.LayoutParams pCardIconsLP2= new FrameLayout.LayoutParams(iconEmo3, iconEmo3, Gravity.CENTER);
            pCardIconsLP2.bottomMargin = (int)(tableContext.screenHeight*20/720);
            actionIconImages[4].setLayoutParams(pCardIconsLP2);


            // The name label is widened and padded on the left (72 px at width 1280) and given the
            // block_top_bg background and 30-unit font; the other branch removes this padding.
            int nameTextsize = tableContext.scaleWidth(236);
            int ntHeight = tableContext.scaleDimen(70);
            FrameLayout.LayoutParams nameTxtParams = new FrameLayout.LayoutParams(nameTextsize, ntHeight, android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.BOTTOM);
            nameTxtParams.rightMargin = (int)(tableContext.screenWidth*16/1280);

            seatLabels3[4].setPadding((int)(tableContext.screenWidth*72/1280), 0, 0, 0);
            seatLabels3[4].setLayoutParams(nameTxtParams);
            seatLabels3[4].setBackgroundResource(R.drawable.block_top_bg);
            seatLabels3[4].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFont(30));
            int playerPicSize = tableContext.scaleWidth(34);
            FrameLayout.LayoutParams playerPicLP = new FrameLayout.LayoutParams(playerPicSize, playerPicSize);
            playerPicLP.topMargin = tableContext.scaleDimen(80);
            playerAvatars [4].setLayoutParams(playerPicLP);
            int giftSize = tableContext.scaleWidth(75);
            FrameLayout.LayoutParams giftEmoLP = new FrameLayout.LayoutParams(giftSize, giftSize, Gravity.TOP |Gravity.LEFT);
            giftEmoLP.leftMargin = tableContext.scaleWidth(5);
            giftImages[4].setLayoutParams(giftEmoLP);

        }
        else{
            // Compact layout: avatarSize-square images and a container 170/1280 of the width (170
            // at 1280, 255 at 1920), placed 435/720 of the height down.
            FrameLayout.LayoutParams defaultLayoutParams = new FrameLayout.LayoutParams(avatarSize, avatarSize, Gravity.CENTER);
            cardImages6[4].setLayoutParams(defaultLayoutParams);
            cardImages6[4].setScaleType(ImageView.ScaleType.FIT_CENTER);
            try {
                progressBars[4].setLayoutParams(defaultLayoutParams);
            } catch (Exception e) {}
            cardImages7[4].setLayoutParams(defaultLayoutParams);
            int s = (int)( tableContext.screenWidth * 170 / 1280);
            FrameLayout slot = seatContainers[4];
            FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(s, s, Gravity.CENTER_HORIZONTAL);
            containerLp.topMargin = (int) (tableContext.screenHeight * 435 / 720);
            slot.setLayoutParams(containerLp);

            seatContainers[4].setClipChildren(false);
            seatContainers[4].setClipToPadding(false);
            seatPositions[4][0] = tableContext.screenWidth*561/1280;
            // The y position is the container's top margin, so seatY = topMargin + s/2, e.g. 435 +
            // 85 = 520 at 1280x720.
            seatPositions[4][1] = containerLp.topMargin;
            seatX[4] = seatPositions[4][0] + (s/2);
            seatY[4] = seatPositions[4][1] + (s/2);

            for (int sm = 0 ; sm < cardCenterX[4].length; sm++)

            {

                cardCenterX[4][sm] = seatPositions[4][0] + (s /2);
                cardPositions[4][sm] = seatPositions[4][1] + (s/2);
                cardAnchorX[4][sm] = cardCenterX[4][sm];
                cardAnchorY[4][sm] = cardPositions[4][sm];

            }

            // Smaller cards. At width 1280 they are 42x50; at 1920, cardSize = 63 and dim =
            // 63*50/42 = 75.
            int cardSize = (int)( tableContext.screenWidth * 42 / 1280);
            int dim = (int) (cardSize * 50 / 42);
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(cardSize, dim, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            lp1.rightMargin = (int)(tableContext.screenWidth*18/1280);
            lp1.bottomMargin = (int)(tableContext.screenHeight*27/720);
            seatCardViews[4][0].setLayoutParams(lp1);
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(cardSize, dim, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            lp2.bottomMargin = (int)(tableContext.screenHeight*27/720);;
            seatCardViews[4][1].setLayoutParams(lp2);
            FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(cardSize, dim, android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.BOTTOM);
            lp3.bottomMargin = (int)(tableContext.screenHeight*27/720);;
            lp3.leftMargin = (int)(tableContext.screenWidth*18/1280);;
            seatCardViews[4][2].setLayoutParams(lp3);

            FrameLayout.LayoutParams rank = new FrameLayout.LayoutParams(tableContext.scaleWidth(155), tableContext.scaleHeight(41), android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.BOTTOM);
            rank.bottomMargin = (tableContext.scaleHeight(40));
            seatBadges[4].setLayoutParams(rank);

            // These icons are sized as avatarSize plus a scaled extra of 10, 95 or 125, so they
            // grow and shrink with avatarSize.
            FrameLayout.LayoutParams cardIconsLP= new FrameLayout.LayoutParams(avatarSize+tableContext.scaleHeight(10), avatarSize+tableContext.scaleHeight(10), Gravity.CENTER);
            cardIcons[4].setLayoutParams(cardIconsLP);
            FrameLayout.LayoutParams pCardIconsLP= new FrameLayout.LayoutParams(avatarSize+tableContext.scaleHeight(95), avatarSize+tableContext.scaleHeight(95), Gravity.CENTER);

            cardImages5[4].setLayoutParams(pCardIconsLP);
            FrameLayout.LayoutParams pCardIconsLP2= new FrameLayout.LayoutParams(avatarSize+tableContext.scaleHeight(125), avatarSize+tableContext.scaleHeight(125), Gravity.CENTER);
            actionIconImages[4].setLayoutParams(pCardIconsLP2);
            // At width 1920, nameTextsize = 183 and ntHeight = 183*33/122 = 49. The same params
            // object is also applied to dialog3.
            int nameTextsize = (int)( tableContext.screenWidth * 122 / 1280);
            int ntHeight = (int) (nameTextsize * 33 / 122);
            FrameLayout.LayoutParams nameTxtParams = new FrameLayout.LayoutParams(nameTextsize, ntHeight, android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.BOTTOM);

            seatLabels3[4].setLayoutParams(nameTxtParams);
             dialog3.setLayoutParams(nameTxtParams);


            // Chooses the transparent label background when either chip view of seat 4 is visible,
            // and the enabled background only when both are hidden.
            if (chipViews[4].getVisibility() == View.VISIBLE || chipImages[4].getVisibility() == View.VISIBLE) {
                seatLabels3[4].setBackgroundResource(R.drawable.block_top_trasparent_bg_left);
            } else {
                seatLabels3[4].setBackgroundResource(R.drawable.block_top_enable_bg_left);
            }

            seatLabels3[4].setPadding(0, 0, 0, 0);
            seatLabels3[4].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFont(22 ));

            int playerPicSize = (int)( tableContext.screenWidth * 34 / 1280);
            FrameLayout.LayoutParams playerPicLP = new FrameLayout.LayoutParams(playerPicSize, playerPicSize);
            playerPicLP.topMargin = tableContext.scaleDimen(80);
            playerAvatars [4].setLayoutParams(playerPicLP);
            int giftSize = tableContext.scaleWidth(70);
            FrameLayout.LayoutParams giftEmoLP = new FrameLayout.LayoutParams(giftSize, giftSize, Gravity.TOP |Gravity.LEFT);
            giftEmoLP.bottomMargin = (int)(tableContext.screenHeight*47/720);
            giftImages[4].setLayoutParams(giftEmoLP);


        }




        // A non-zero bonus is shown with the blink animation. Zero shows "0" without animation,
        // and the text stays visible in both cases.
        if(tableContext.bonusAmount != 0){
            balanceLabelView.setText(tableContext.bonusAmount + "");
            balanceLabelView.setVisibility(View.VISIBLE);
            balanceLabelView.startAnimation(blinkAnimation);

        }
        else {
            balanceLabelView.setText("0");
            balanceLabelView.setVisibility(View.VISIBLE);
        }
        // Restores the cards only when the current phase name equals phaseNames[4], compared
        // without regard to case.
        if(tableContext.appSession.getTableState().getPhase().equalsIgnoreCase(tableContext.gameConstants.phaseNames[4])){
            JSONArray cardArr = null;
            // cardArr ends up holding the cards of the last seat that has a seat number, passes
            // isSeatOccupied and has a cards array; earlier matches are overwritten.
            for(int i=0; i< tableContext.appSession.getTableState().getSeats().length();i++){
                if(tableContext.appSession.getTableState().getSeats().getJSONObject(i).has(tableContext.gameConstants.seatNumberKey)) {
                    if (isSeatOccupied(tableContext.appSession.getTableState().getSeats().getJSONObject(i).getInt(tableContext.gameConstants.seatNumberKey))){
                        if (tableContext.appSession.getTableState().getSeats().getJSONObject(i).has(ApiKeys.cardsKey)) {
                            cardArr = tableContext.appSession.getTableState().getSeats().getJSONObject(i).getJSONArray(ApiKeys.cardsKey);
                        }
                    }
                }
            }
            // Only seats with a seatBets entry are processed. Each card slot is hidden first and
            // shown again only when the entry is non-zero and equals the parsed turn seat id.
            for (int i=0; i < seatSlots.length; i++){
                if(tableContext.appSession.getTableState().seatBets.get(i) != null){
                    for(int k = 0; k < 3; k++ )
                    {
                        if(!isSeatOccupied(i))
                        {
                            // Seat index i is routed through seatOrder to a seatSlots row, and
                            // column 0 of that row picks the view index used for chips and cards.
                            setChipImage(seatSlots[seatOrder[i]][0], k, "setViewData 1");
                        }
                        seatCardViews[seatSlots[seatOrder[i]][0]][k].setVisibility(View.INVISIBLE);

                        if(tableContext.appSession.getTableState().seatBets.containsKey(i)
                                && tableContext.appSession.getTableState().seatBets.get(i) == Integer.parseInt(tableContext.appSession.getTableState().getTurnSeatId())
                                && tableContext.appSession.getTableState().seatBets.get(i)!=0){
                            showSeatCard(seatSlots[seatOrder[i]][0],k);
                            if(isSeatOccupied(i))
                            {
                                if(cardArr != null)
                                {
                                    // Turns the card code into a drawable name by lowercasing it
                                    // and dropping hyphens, e.g. "X-7" becomes "x7". getIdentifier
                                    // returns 0 when no drawable has that name.
                                    String cardString = cardArr.getString(k).toLowerCase().replace("-", "");
                                    int drawableResourceId = this.getResources().getIdentifier(cardString, "drawable", this.getPackageName());
                                    seatCardViews[seatSlots[seatOrder[i]][0]][k].setImageResource(drawableResourceId);
                                }
                            }
                        }

                    }

                }
            }
        }

        // Redraws the card layer once, after all card visibility changes above.
        cardLayer.invalidate();

        try {
            // The two checks run in order. The round-state check comes last, so state 1 shows the
            // waiting view even if it was just hidden because seat 4's first card is visible.
            if (seatCardViews[4][0].getVisibility() == View.VISIBLE){
                setWaitingVisible(false);
            }
            if(tableContext.appSession.getTableState().getRoundState() == 1){
                setWaitingVisible(true);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }



    /**
     * Finds every seat whose seat entry's player id equals idd and updates the toolbar of the view
     * at seatSlots[i][0]. It relies on seats JSON index i lining up with seatSlots row i. The loop
     * does not stop at the first match, so duplicate ids are all updated. A null idd does nothing.
     */
    private void updateSeatSelection(String idd, boolean isKicked, boolean selectThreeSelectThreePatti) {
        if(idd!=null){
                try {

                    for(int i = 0; i< seatSlots.length; i++)
                    {
                        int currentRequest = seatSlots[i][0];
                        JSONObject currentSeat = tableContext.appSession.getTableState().getSeats().getJSONObject(i);

                        if (currentSeat.has(tableContext.gameConstants.seatKey) && idd.equals(
                                currentSeat.getJSONObject(tableContext.gameConstants.seatKey).getString(tableContext.gameConstants.playerIdKey))) {

                            // The matched toolbar is made visible in both branches; toolbars of
                            // seats that do not match are left unchanged.
                            seatViews[currentRequest].toolbarRoot.setVisibility(View.VISIBLE);
                            // A kicked player always gets both parts deselected and the
                            // toolbar_mybets10 background. Only the icon image still depends on
                            // the flag.
                            if(isKicked) {
                                seatViews[currentRequest].toolbarLogo.setSelected(false);
                                seatViews[currentRequest].toolbarIcon.setSelected(false);
                                seatViews[currentRequest].toolbarIcon.setImageResource(
                                        selectThreeSelectThreePatti ? R.drawable.three_card_hdr_icon : R.drawable.hdr_logo_icon);
                                seatViews[currentRequest].toolbarTitle.setBackgroundResource(R.drawable.toolbar_mybets10);
                            }
                            else
                            {
                                // Selection is the inverse of the flag. For example, false gives
                                // selected logo and icon, the hdr_logo_icon image and the
                                // toolbar_mybets9 background.
                                seatViews[currentRequest].toolbarLogo.setSelected(!selectThreeSelectThreePatti);
                                seatViews[currentRequest].toolbarIcon.setSelected(!selectThreeSelectThreePatti);
                                seatViews[currentRequest].toolbarIcon.setImageResource(
                                        selectThreeSelectThreePatti ? R.drawable.three_card_hdr_icon : R.drawable.hdr_logo_icon);
                                seatViews[currentRequest].toolbarTitle.setBackgroundResource(
                                        selectThreeSelectThreePatti ? R.drawable.toolbar_mybets10 : R.drawable.toolbar_mybets9);
                            }
                        }
                    }
                }

                catch (JSONException e) {
                    // A JSON error stops the search at the seat where it occurred; seats already
                    // updated keep their new state.
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
        }

    }




}
