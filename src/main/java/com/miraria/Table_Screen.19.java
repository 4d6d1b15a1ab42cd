/*
 * Sizes and places the views of a card-table screen at runtime from the screen size held in
 * tableContext. Each size comes from a proportional formula, such as value × screenWidth / 1280,
 * or from the scaledWidth, scaledHeight and scaledSize helpers. The seat loop stores each seat's
 * corner and centre in seatPositions, seatX and seatY, and the per-card coordinate arrays.
 * lastSeatIndex must be set before the call, because it chooses other spots for seats 1, 2, 6 and
 * 7. Values that need measured view sizes are deferred with post() or a one-shot global layout
 * listener, so they are only valid after the first layout pass. The method ends by wiring a
 * screenshot action to actionLabel, requesting a layout and refreshing the round count.
 */
package com.miraria;

import app.bets.PlanData;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;

import app.ui.binding.ToolbarBinding;

import app.base.BaseActivity;
import app.base.BillingManager;

import dimens.Dimens;

import listeners.ActionCallback;
import listeners.TimerListener;

import helpers.ViewUtils;

import utils.AppConfig;
import utils.CircularProgress;
import utils.Logger2;
import utils.PreferenceManager;
import utils.LoadingDialog;

/**
 * Activity that takes clicks, checkbox changes, billing, action, timer and leaderboard callbacks.
 * In the code shown, only balanceLabel2 routes its clicks to this object's onClick.
 */
public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {
   public int seatCount2;
   public String currentMode;
   FrameLayout actionPanel;
   TextView titleText;
   TextView badgeOne;
   TextView potText;
   TextView timerText;
   TextView amountText;
   TextView blindLabel;
   TextView blindLabel3;
   TextView labelThree;
   TextView chipsText;
   TextView actionLabel;
   TextView blindLabel2;
   ImageView chipImage;
   ImageView cardSlotTwo;
   ImageView avatarImage3;
   ImageView avatarImage5;
   ImageView avatarImage4;
   ImageView avatarTwo;
   ImageView cardSlotFive;
   ImageView cardImage;
   LinearLayout actionPanel2;
   Button showButton;
   /**
    * Absolute centre of chipImage. It is written by a post() in layoutTableSeats and holds 0 until
    * that runnable runs after layout.
    */
   float avatarCenterX;
   ImageView chipLeft;
   ImageView chipRight;
   LinearLayout dealerPanel;
   ImageView avatarOne;
   TextView infoLabel;
   float avatarCenterY;
   TextView balanceText2;
   TextView bottomInfoLabel;
   TextView dealerText;
   ImageView betIcon;
   TextView balanceLabel;
   TextView countBadgeTwo;
   ImageView avatarFrame;
   TextView bottomMessage;
   TextView infoLabel2;
   TextView countBadgeOne;
   FrameLayout bettingPanel;
   TextView bettingLabel;
   FrameLayout timerFrame;
   TextView topMessage;
   LoadingDialog dialogHelper;
   PlanData billingHelper;
   Animation pulseAnimation;
   CheckBox autoCheck;
   CheckBox autoBuyInCheck;
   CheckBox autoMuckCheck;
   ImageView avatarImage2;
   ImageView bannerImage;
   TextView balanceLabel2;
   WebView rulesWebView;
   RelativeLayout bottomPanel;
   private ImageView statusIcon;
   private Bitmap capturedBitmap;
   private ImageView muteToggle;
   private TextView lossAmount;
   private TextView msgText;
   Button foldButton;
   TextView actionPrompt;
   Button infoButton;
   Button actionButton7;
   private final int minBet;
   private final SessionManager soundPlayer;
   public boolean soundEnabled;
   public boolean isSeated;
   /**
    * These per-seat arrays are indexed by seat position. The seat loop reads each of them at every
    * index below seatFrames.length, so each must be at least that long and fully populated.
    */
   ImageView[] cardImages5;
   TextView[] seatLabels3;
   ImageView[] cardImages6;
   ImageView[] cardIcons;
   ImageView[] seatImages;
   ImageView[] playerAvatars;
   /**
    * Seat containers. layoutTableSeats skips indexes 3 and 5, so those two keep whatever size,
    * margins and visibility they already had.
    */
   FrameLayout[] seatFrames;
   /**
    * One [x, y] pair per seat, copied from the seat frame's left and top margins during layout.
    */
   float[][] seatPositions;
   /**
    * Three card views per seat. Indexes 0, 1 and 2 are offset right, centred and offset left,
    * which spreads the hand into a row.
    */
   ImageView[][] seatCards;
   ImageView[] chipViews;
   ImageView[] chipImages;
   /**
    * Holds each card's starting x for a seat, set to the seat centre. cardPositions holds the
    * matching y.
    */
   float[][] cardCenterXs;
   float[][] cardPositions;
   /**
    * Copies of the card start coordinates, taken at layout time, so the two array pairs hold
    * identical values once the seat loop has run.
    */
   float[][] cardAnchorX;
   float[][] cardAnchorY;
   /**
    * Centre of each seat frame, computed as the recorded margin plus half the seat size.
    */
   float[] seatX;
   float[] seatY;
   TextView[] seatLabels;
   TextView[] seatLabels2;
   ImageView[] actionIcons;
   LinearLayout[] seatLayouts;
   ImageView[] seatAvatars;
   boolean dealingFlag;
   int bonusIndex;
   /**
    * When this is 3 or 5, seats 1 and 7 move to the spot used by seats 0 and 8. When it is 5,
    * seats 2 and 6 also move 30 scaled units further from the side.
    */
   int lastSeatIndex;
   boolean autoRebuy;
   boolean canHalve;
   int betRound;
   CircularProgress[] progressBars;
   int pendingRejoin;
   AppConfig tableContext;
   ImageView[] cardImages7;
   ImageView[] cardImages2;
   int bootValue;
   /**
    * Side of the square avatar area: 135 × screenHeight / 720, or 135 px on a 720-px-high screen.
    * All five avatar overlays and their larger rings are sized from it.
    */
   int avatarSize;
   /**
    * Per-seat toolbar views. The seat loop resizes each one's root, and for seat 4 it also
    * enlarges the title and swaps the icon.
    */
   private ToolbarBinding[] toolbarBindings;

   // Sizes and positions the seats, action bars and side menu for the current screen size.
   private void layoutTableSeats() {
      // mTableLayoutParams and mBg_framePara use these sizes. The width local is reassigned inside
      // the seat loop.
      int screenWidth = tableContext.scaledWidth(1180);
      int screenHeight = tableContext.scaledHeight(539);
      FrameLayout.LayoutParams mTableLayoutParams = new FrameLayout.LayoutParams(screenWidth, screenHeight, Gravity.CENTER);
      // Changes the existing params object in place to a 222 × 222 scaled square lifted 10 scaled
      // units. The change takes effect when the view is next laid out.
      FrameLayout.LayoutParams ActualPlayerTableParams = (FrameLayout.LayoutParams)this.findViewById(ViewIds.actualPlayerTable).getLayoutParams();
      ActualPlayerTableParams.width = tableContext.scaledWidth(222);
      ActualPlayerTableParams.height = tableContext.scaledHeight(222);
      ActualPlayerTableParams.bottomMargin = tableContext.scaledHeight(10);
      FrameLayout.LayoutParams mBg_framePara = new FrameLayout.LayoutParams(screenWidth, screenHeight, Gravity.CENTER);

      // Seats 3 and 5 are skipped entirely, and none of their per-seat arrays are written here.
      for(int position = 0; position < this.seatFrames.length; ++position) {
         if (position != 3 && position != 5) {
            // Seat side is 180/1280 of the screen width. On a 1280-px-wide screen this is 180 px,
            // on a 2560-px-wide screen 360 px. Integer division truncates any remainder.
            int size = (tableContext.screenWidth * 180) / 1280;
            FrameLayout.LayoutParams mBg_frameLayout = (FrameLayout.LayoutParams)this.seatFrames[position].getLayoutParams();
            mBg_frameLayout.width = size;
            mBg_frameLayout.height = size;
            // Each seat has two boxes: the frame with the avatar and cards, and seatLayouts, a
            // panel placed with its own margins. The branches below set both together.
            FrameLayout.LayoutParams mPanel2_bg_Para = (FrameLayout.LayoutParams)this.seatLayouts[position].getLayoutParams();
            // Seats 0 to 2 are anchored from the left edge and seats 6 to 8 from the right, which
            // mirrors the table. Seats 0, 1, 7 and 8 use bottom margins; seats 2, 4 and 6 use top
            // margins.
            if (position == 0) {
               mBg_frameLayout.leftMargin = tableContext.scaledWidth(275);
               mBg_frameLayout.bottomMargin = tableContext.scaledHeight(240);
               mPanel2_bg_Para.leftMargin = tableContext.scaledWidth(275);
               mPanel2_bg_Para.bottomMargin = tableContext.scaledHeight(115);
               this.seatLayouts[position].setOrientation(LinearLayout.VERTICAL);
            } else if (position == 1) {
               // Normal case: seat 1 sits lower and further in, and its panel is horizontal beside
               // the frame. With lastSeatIndex 3 or 5 it takes seat 0's spot instead, and its
               // label is brought in front so overlapping views do not cover it.
               if (this.lastSeatIndex != 5 && this.lastSeatIndex != 3) {
                  mBg_frameLayout.leftMargin = tableContext.scaledWidth(510);
                  mBg_frameLayout.bottomMargin = tableContext.scaledHeight(35);
                  mPanel2_bg_Para.leftMargin = tableContext.scaledWidth(370);
                  mPanel2_bg_Para.bottomMargin = tableContext.scaledHeight(30);
                  this.seatLayouts[position].setOrientation(LinearLayout.HORIZONTAL);
               } else {
                  mBg_frameLayout.leftMargin = tableContext.scaledWidth(275);
                  mBg_frameLayout.bottomMargin = tableContext.scaledHeight(240);
                  mPanel2_bg_Para.leftMargin = tableContext.scaledWidth(275);
                  mPanel2_bg_Para.bottomMargin = tableContext.scaledHeight(115);
                  this.seatLayouts[position].setOrientation(LinearLayout.VERTICAL);
                  this.seatLabels2[position].bringToFront();
               }
            } else if (position == 2) {
               // Only lastSeatIndex 5 pushes seat 2 in to 305. The top margin of 159 and the
               // panel's top margin of 30 are the same in both cases.
               if (this.lastSeatIndex == 5) {
                  mBg_frameLayout.leftMargin = tableContext.scaledWidth(305);
                  mBg_frameLayout.topMargin = tableContext.scaledHeight(159);
                  mPanel2_bg_Para.leftMargin = tableContext.scaledWidth(305);
               } else {
                  mBg_frameLayout.leftMargin = tableContext.scaledWidth(275);
                  mBg_frameLayout.topMargin = tableContext.scaledHeight(159);
                  mPanel2_bg_Para.leftMargin = tableContext.scaledWidth(275);
               }

               mPanel2_bg_Para.topMargin = tableContext.scaledHeight(30);
               this.seatLayouts[position].setOrientation(LinearLayout.VERTICAL);
            } else if (position == 4) {
               // Seat 4 has zero left margin. Gravity from its XML params decides where it lands
               // horizontally.
               mBg_frameLayout.leftMargin = tableContext.scaledWidth(0);
               mBg_frameLayout.topMargin = tableContext.scaledHeight(159);
               mPanel2_bg_Para.leftMargin = tableContext.scaledWidth(0);
               mPanel2_bg_Para.topMargin = tableContext.scaledHeight(30);
               this.seatLayouts[position].setOrientation(LinearLayout.VERTICAL);
            } else if (position == 6) {
               if (this.lastSeatIndex == 5) {
                  mBg_frameLayout.rightMargin = tableContext.scaledWidth(305);
                  mBg_frameLayout.topMargin = tableContext.scaledHeight(159);
                  mPanel2_bg_Para.rightMargin = tableContext.scaledWidth(305);
               } else {
                  mBg_frameLayout.rightMargin = tableContext.scaledWidth(275);
                  mBg_frameLayout.topMargin = tableContext.scaledHeight(159);
                  mPanel2_bg_Para.rightMargin = tableContext.scaledWidth(275);
               }

               mPanel2_bg_Para.topMargin = tableContext.scaledHeight(30);
               this.seatLayouts[position].setOrientation(LinearLayout.VERTICAL);
            } else if (position == 7) {
               // Mirror of seat 1, using right margins in place of left margins.
               if (this.lastSeatIndex != 5 && this.lastSeatIndex != 3) {
                  mBg_frameLayout.rightMargin = tableContext.scaledWidth(510);
                  mBg_frameLayout.bottomMargin = tableContext.scaledHeight(35);
                  mPanel2_bg_Para.rightMargin = tableContext.scaledWidth(370);
                  mPanel2_bg_Para.bottomMargin = tableContext.scaledHeight(30);
                  this.seatLayouts[position].setOrientation(LinearLayout.HORIZONTAL);
               } else {
                  mBg_frameLayout.rightMargin = tableContext.scaledWidth(275);
                  mBg_frameLayout.bottomMargin = tableContext.scaledHeight(240);
                  mPanel2_bg_Para.rightMargin = tableContext.scaledWidth(275);
                  mPanel2_bg_Para.bottomMargin = tableContext.scaledHeight(115);
                  this.seatLayouts[position].setOrientation(LinearLayout.VERTICAL);
                  this.seatLabels2[position].bringToFront();
               }
            } else if (position == 8) {
               mBg_frameLayout.rightMargin = tableContext.scaledWidth(275);
               mBg_frameLayout.bottomMargin = tableContext.scaledHeight(240);
               mPanel2_bg_Para.rightMargin = tableContext.scaledWidth(275);
               mPanel2_bg_Para.bottomMargin = tableContext.scaledHeight(115);
               this.seatLayouts[position].setOrientation(LinearLayout.VERTICAL);
            }

            // Only the left and top margins are copied. For a seat anchored by a right or bottom
            // margin, these entries hold whatever value that params object already had in the
            // other margin.
            this.seatPositions[position][0] = (float)mBg_frameLayout.leftMargin;
            this.seatPositions[position][1] = (float)mBg_frameLayout.topMargin;
            // Centre is the corner plus half the seat side. For example, a left margin of 275 and
            // a size of 180 give seatX 365.
            this.seatX[position] = this.seatPositions[position][0] + (float)(size / 2);
            this.seatY[position] = this.seatPositions[position][1] + (float)(size / 2);

            // Every card of the seat starts at the seat centre, and the anchor arrays get the same
            // values. The inner length comes from cardCenterXs, so the other three arrays need at
            // least as many entries per seat.
            for(int q = 0; q < this.cardCenterXs[position].length; ++q) {
               this.cardCenterXs[position][q] = this.seatPositions[position][0] + (float)(size / 2);
               this.cardPositions[position][q] = this.seatPositions[position][1] + (float)(size / 2);
               this.cardAnchorX[position][q] = this.cardCenterXs[position][q];
               this.cardAnchorY[position][q] = this.cardPositions[position][q];
            }

            // Frame and panel are made INVISIBLE, not GONE, so they still take part in layout and
            // get real sizes while hidden. The seat-4 layout listener further down depends on
            // this.
            this.seatFrames[position].setVisibility(View.INVISIBLE);
            this.seatFrames[position].setLayoutParams(mBg_frameLayout);
            new StringBuilder().append("_ONE_PLUS_POSITION : BEFORE : ").append(position).append(" >> X : ")
                    .append(this.seatPositions[position][0]);
            new StringBuilder().append("_ONE_PLUS_POSITION : BEFORE : ").append(position).append(" >> Y : ")
                    .append(this.seatPositions[position][1]);
            // The loop index is copied into a final local so the runnable can capture it. size is
            // never reassigned, so it can be captured as well.
            final int seatIndex = position;
            // post() delays the call until the frame has been attached and laid out with its new
            // params. The call receives the seat index and the side length in pixels.
            this.seatFrames[position].post(new Runnable() {
               public void run() {
                  Table_Screen.this.updateCardPosition(seatIndex, size);
               }
            });
            int iconSize = (tableContext.screenWidth * 34) / 1280;
            LinearLayout.LayoutParams mStatusParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            this.actionIcons[position].setLayoutParams(mStatusParams);
            this.seatLayouts[position].setLayoutParams(mPanel2_bg_Para);
            this.seatLayouts[position].invalidate();
            this.seatLayouts[position].setVisibility(View.INVISIBLE);
            // Recomputed on every pass with the same result. The params object below is one
            // instance shared by five views, so a later margin change on any of them moves all
            // five.
            this.avatarSize = (tableContext.screenHeight * 135) / 720;
            FrameLayout.LayoutParams mSpeakerParams = new FrameLayout.LayoutParams(this.avatarSize, this.avatarSize, Gravity.CENTER);
            this.cardImages6[position].setLayoutParams(mSpeakerParams);
            this.cardImages6[position].setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.progressBars[position].setLayoutParams(mSpeakerParams);
            this.chipImages[position].setLayoutParams(mSpeakerParams);
            this.chipViews[position].setLayoutParams(mSpeakerParams);
            this.cardImages7[position].setLayoutParams(mSpeakerParams);
            FrameLayout.LayoutParams mActionIconParams = new FrameLayout.LayoutParams(this.avatarSize + this.tableContext.scaledSize(10), this.avatarSize + this.tableContext.scaledSize(10), Gravity.CENTER);
            this.cardIcons[position].setLayoutParams(mActionIconParams);
            // The outer ring is 95 scaled units larger than the avatar, while the card icon is
            // only 10 larger.
            FrameLayout.LayoutParams ImageParams = new FrameLayout.LayoutParams(this.avatarSize + this.tableContext.scaledSize(95), this.avatarSize + this.tableContext.scaledSize(95), Gravity.CENTER);
            this.cardImages5[position].setLayoutParams(ImageParams);
            FrameLayout.LayoutParams mImageParams = new FrameLayout.LayoutParams(this.avatarSize + this.tableContext.scaledSize(95), this.avatarSize + this.tableContext.scaledSize(95), Gravity.CENTER);
            this.cardImages5[position].setLayoutParams(mImageParams);
            // Small marker 38/1280 of screen width, pinned to the bottom-left corner and lifted 50
            // scaled units.
            int chipDim = (tableContext.screenWidth * 38) / 1280;
            FrameLayout.LayoutParams chipParams = new FrameLayout.LayoutParams(chipDim, chipDim, Gravity.LEFT | Gravity.BOTTOM);
            chipParams.bottomMargin = tableContext.scaledHeight(50);
            this.playerAvatars[position].setLayoutParams(chipParams);
            int labelWidth = (tableContext.screenWidth * 122) / 1280;
            // Height keeps the 122:33 ratio. At a width of 1280 px the label is 122 × 33 px; at
            // 2560 px it is 244 × 66 px.
            int labelHeight = (labelWidth * 33) / 122;
            FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(labelWidth, labelHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            this.seatLabels3[position].setLayoutParams(labelParams);
            this.seatLabels3[position].setGravity(Gravity.CENTER);
            // -1 is the ARGB int for opaque white.
            this.seatLabels3[position].setTextColor(-1);
            this.seatLabels3[position].setIncludeFontPadding(false);
            // Avatar picture is 70 scaled units square, placed at the top-left with a 15-unit
            // inset.
            int avatarDim = tableContext.scaledWidth(70);
            FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(avatarDim, avatarDim, Gravity.TOP|Gravity.LEFT);
            lParams.leftMargin=tableContext.scaledWidth(15);
            this.seatImages[position].setLayoutParams(lParams);
            // the width local is reused here; its last value also positions the balance label below
            screenWidth = (tableContext.screenWidth * 42) / 1280;
            int chipImageWidth = screenWidth;
            // Card height keeps the 42:50 ratio. A 42-px-wide card is 50 px tall, an 84-px-wide
            // card 100 px.
            int chipImageHeight = (chipImageWidth * 50) / 42;
            FrameLayout.LayoutParams mLabelParams = new FrameLayout.LayoutParams(chipImageWidth, chipImageHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // All three cards are centred horizontally. The first is shifted left by a right
            // margin and the third shifted right by a left margin of the same size, with the
            // middle card unshifted, so the three overlap in a fan.
            mLabelParams.rightMargin = tableContext.screenWidth * 18 / 1280;
            mLabelParams.bottomMargin = tableContext.screenHeight * 27 / 720;
            this.seatCards[position][0].setLayoutParams(mLabelParams);
            FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(chipImageWidth, chipImageHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            cardParams.bottomMargin = tableContext.screenHeight * 27 / 720;
            this.seatCards[position][1].setLayoutParams(cardParams);
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(chipImageWidth, chipImageHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            badgeParams.bottomMargin = tableContext.screenHeight * 27 / 720;
            badgeParams.leftMargin = tableContext.screenWidth * 18 / 1280;
            this.seatCards[position][2].setLayoutParams(badgeParams);

            // Seat label is 155 scaled units wide and 41 tall, sitting 40 units above the seat's
            // bottom edge.
            FrameLayout.LayoutParams sParams = new FrameLayout.LayoutParams(tableContext.scaledWidth(155), tableContext.scaledSize(41), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            sParams.bottomMargin = tableContext.scaledSize(40);
            this.seatLabels[position].setLayoutParams(sParams);
            // Any exception from the toolbar binding, such as a missing entry, is logged and
            // skipped for this seat only, so the loop still lays out the remaining seats.
            try {
               FrameLayout.LayoutParams plLayoutParams = null;
               if (position == 4) {
                  // Seat 4 gets a larger toolbar, 90 × 99 against 65 × 71 for the others.
                  plLayoutParams = new FrameLayout.LayoutParams(tableContext.scaledWidth(90), tableContext.scaledSize(99), Gravity.END | Gravity.CENTER_VERTICAL);
                  plLayoutParams.bottomMargin = (tableContext.screenHeight * 17) / 720;
                  // The negative right margin pushes the toolbar out past the seat's right edge.
                  // Precedence makes this (-scaledWidth(78)) / 2, so for a scaled width of 78 the
                  // margin is -39.
                  plLayoutParams.rightMargin = (-1) * (tableContext.scaledWidth(78)) / 2;
                  // The resource dimension is read in pixels, truncated to int and applied with
                  // COMPLEX_UNIT_PX, so no further scaling happens.
                  int tSize = (int)this.getResources().getDimension(Dimens.toolbarTitleLarge);
                  toolbarBindings[position].toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)tSize);
                  toolbarBindings[position].toolbarIcon.setImageResource(IdResources.IdResource3);
               } else {
                  plLayoutParams = new FrameLayout.LayoutParams(tableContext.scaledWidth(65), tableContext.scaledSize(71), Gravity.END | Gravity.CENTER_VERTICAL);
               }

               toolbarBindings[position].getRootView().setLayoutParams(plLayoutParams);
            } catch (Exception ex) {
               Logger2.logRequest("Table_Screen", "drawScreen", "error : " + ex.getMessage());
            }
         }
      }



      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Both panels share this one params object, so
      // any margin edit made through one of them also moves the other.
      FrameLayout.LayoutParams actionLayoutParams = new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM);
      actionLayoutParams.bottomMargin = tableContext.screenHeight * 22 / 720;
      this.actionPanel.setLayoutParams(actionLayoutParams);
      this.bettingPanel.setLayoutParams(actionLayoutParams);
      RelativeLayout HeaderPara = (RelativeLayout)this.findViewById(ViewIds.header);
      int topBarHeight = tableContext.scaledSize(76);
      // Header spans the full width and is 76 scaled units tall, pinned to the top.
      FrameLayout.LayoutParams HeaderLayoutParams = new FrameLayout.LayoutParams(-1, topBarHeight, Gravity.TOP);
      HeaderPara.setLayoutParams(HeaderLayoutParams);


      // Width and height are 0 before layout, so the centre is computed in a post() that runs
      // after chipImage has been measured. The coordinates come from tableContext.getAvatarX and
      // getAvatarY plus half the view size.
      this.chipImage.post(new Runnable() {
         public void run() {
            Table_Screen.this.avatarCenterY = Table_Screen.this.tableContext.getAvatarY(Table_Screen.this.chipImage) + Table_Screen.this.chipImage.getHeight() / 2;
            Table_Screen.this.avatarCenterX = Table_Screen.this.tableContext.getAvatarX(Table_Screen.this.chipImage) + Table_Screen.this.chipImage.getWidth() / 2;
         }
      });
      this.balanceLabel2 = (TextView)this.findViewById(ViewIds.balanceLabel);
      this.balanceLabel2.setTypeface(tableContext.boldFont);
      // Text size is given in raw pixels from scaleSize(20), so it scales with the screen rather
      // than with the user's font setting.
      this.balanceLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)this.scaleSize(20.0F));

      FrameLayout.LayoutParams mPlayerMComParams = new FrameLayout.LayoutParams(tableContext.scaledWidth(170), tableContext.scaledHeight(50), Gravity.CENTER_HORIZONTAL);
      // This reads avatarCenterY as it stands when this line runs. The runnable posted above only
      // runs later, on a following turn of the main thread.
      mPlayerMComParams.topMargin = (int)(this.avatarCenterY + screenWidth / 2.14);
      this.balanceLabel2.setGravity(Gravity.CENTER);
      ViewUtils.asClickable(this.balanceLabel2).setOnClickListener(this);
      int panelWidth = tableContext.screenWidth * 240 / 1280;
      // Message box width is 240/1280 of the screen width, and its height wraps the text.
      FrameLayout.LayoutParams mMessagePara = (FrameLayout.LayoutParams)this.bottomInfoLabel.getLayoutParams();
      mMessagePara.width = panelWidth;
      mMessagePara.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      mMessagePara.bottomMargin = tableContext.scaledHeight(60);
      mMessagePara.rightMargin = tableContext.scaledWidth(20);

      // The plan unit is compared without case against two configured keys. A match lifts the box
      // from 60 to 65 scaled units.
      if (tableContext.configManager.getPlan().getUnit().equalsIgnoreCase(tableContext.keys.messageLiftUnit) || tableContext.configManager.getPlan().getUnit().equalsIgnoreCase(tableContext.keys.messageLiftAltUnit)) {
         mMessagePara.bottomMargin = tableContext.scaledHeight(65);
      }

      this.bottomInfoLabel.setLayoutParams(mMessagePara);
      int padding = (8 * tableContext.screenHeight) / 720;
      int paddingTop = (3 * tableContext.screenHeight) / 720;
      // Top padding gets an extra 3/720 of the screen height. On a 720-px-high screen the padding
      // is 8 px on the sides and bottom and 11 px on top.
      this.bottomInfoLabel.setPadding(padding, paddingTop + padding, padding, padding);
      // Runs after the label has been laid out with the new params and padding, so the position
      // update can use the measured size.
      this.bottomInfoLabel.post(new Runnable() {
         public void run() {
            Table_Screen.this.updateLabelPosition();
         }
      });

      // Both corner chips share one params object: 70/1280 of width square, inset 10/1280 of width
      // from the left and bottom. The bottom inset is also derived from width, not height.
      int chipSize = (tableContext.screenWidth * 70) / 1280;
      FrameLayout.LayoutParams duplicateParams = new FrameLayout.LayoutParams(chipSize, chipSize, Gravity.LEFT|Gravity.BOTTOM);
      duplicateParams.leftMargin = tableContext.screenWidth * 10 / 1280;
      duplicateParams.bottomMargin = tableContext.screenWidth * 10 / 1280;
      this.chipLeft.setLayoutParams(duplicateParams);
      this.chipRight.setLayoutParams(duplicateParams);

      int badgeSize = (tableContext.screenWidth * 29) / 1280;
      // One params object shared by badgeOne and potText. Its negative margins pull both badges
      // 8/1280 of screen width outward at the corner.
      FrameLayout.LayoutParams balanceParams = new FrameLayout.LayoutParams(badgeSize, badgeSize, Gravity.TOP|Gravity.LEFT);
      balanceParams.topMargin = -(tableContext.screenWidth * 8) / 1280;
      balanceParams.rightMargin = -(tableContext.screenWidth * 8) / 1280;
      this.badgeOne.setLayoutParams(balanceParams);
      this.badgeOne.setGravity(Gravity.CENTER);
      this.potText.setLayoutParams(balanceParams);
      this.potText.setGravity(Gravity.CENTER);
      int avatarSize2 = (tableContext.screenWidth * 90) / 1280;
      // Show button keeps a 90:50 ratio and sits 30/720 of screen height below centre.
      int avatarHeight2 = (avatarSize2 * 50) / 90;
      FrameLayout.LayoutParams textAvatarParams = new FrameLayout.LayoutParams(avatarSize2, avatarHeight2, Gravity.CENTER);
      textAvatarParams.topMargin = (tableContext.screenHeight * 30) / 720;
      this.showButton.setLayoutParams(textAvatarParams);
      int mFoldCallWidth = this.tableContext.scaledWidth(152);
      int mFoldCallHeight = this.tableContext.scaledHeight(60);
      // RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so it can be used here. Fold is
      // 152 × 60 scaled with a 15-unit left margin.
      LinearLayout.LayoutParams foldCallParams = new RadioGroup.LayoutParams(mFoldCallWidth, mFoldCallHeight);
      foldCallParams.leftMargin = this.tableContext.scaledWidth(15);
      this.foldButton.setLayoutParams(foldCallParams);
      // For any language other than "en" the raise button gets its own, wider 162-unit params. In
      // English it shares the fold button's params object.
      if (!(PreferenceManager.getLanguage()).equalsIgnoreCase("en")) {
         LinearLayout.LayoutParams mRaise_para = new RadioGroup.LayoutParams(this.tableContext.scaledWidth(162), this.tableContext.scaledHeight(60));
         mRaise_para.leftMargin = this.tableContext.scaledWidth(15);
         this.actionButton7.setLayoutParams(mRaise_para);
      } else {
         this.actionButton7.setLayoutParams(foldCallParams);
      }

      // A marquee only scrolls when the view is single-line, scrolls horizontally and is selected.
      // setSelected(true) starts the scrolling without the view taking focus.
      this.actionButton7.setEllipsize(TextUtils.TruncateAt.MARQUEE);
      this.actionButton7.setHorizontallyScrolling(true);
      this.actionButton7.setSelected(true);
      this.actionButton7.setSingleLine(true);
      int mPlayerTimerSize = this.tableContext.scaledHeight(60);
      LinearLayout.LayoutParams mPlayerTimerParams = new LinearLayout.LayoutParams(mPlayerTimerSize, mPlayerTimerSize);
      LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(mPlayerTimerSize, mPlayerTimerSize);
      leftParams.leftMargin = this.tableContext.scaledWidth(15);
      LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(-2, mPlayerTimerSize);
      int checkWidth = this.tableContext.scaledWidth(152);
      int checkHeight = this.tableContext.scaledHeight(60);
      // Both checkboxes share these params: 152 scaled wide, with height equal to the button
      // height plus 10.
      LinearLayout.LayoutParams foldParams = new LinearLayout.LayoutParams(checkWidth, this.tableContext.scaledHeight(10) + checkHeight);
      foldParams.leftMargin = this.tableContext.scaledWidth(15);
      this.autoMuckCheck.setLayoutParams(foldParams);
      this.autoCheck.setLayoutParams(foldParams);
      this.autoCheck.setPadding(this.tableContext.scaledWidth(22), 0, 0, 0);
      this.autoMuckCheck.setPadding(this.tableContext.scaledWidth(22), 0, 0, 0);
      // Auto-buy-in is 30 units wider and 10 taller than the buttons. Its params are FrameLayout
      // params, so its parent must be a FrameLayout.
      FrameLayout.LayoutParams callParams = new FrameLayout.LayoutParams(checkWidth + this.tableContext.scaledWidth(30), checkHeight + this.tableContext.scaledHeight(10));
      callParams.leftMargin = this.tableContext.scaledWidth(15);
      this.autoBuyInCheck.setLayoutParams(callParams);
      // The player icon and timer params are edited in place rather than reassigned, so the new
      // sizes apply at their next layout pass.
      LinearLayout.LayoutParams mPlayerParams = (LinearLayout.LayoutParams)this.findViewById(ViewIds.playerIcon).getLayoutParams();
      mPlayerParams.width = this.tableContext.scaledWidth(50);
      mPlayerParams.height = this.tableContext.scaledHeight(50);
      mPlayerParams.leftMargin = this.tableContext.scaledWidth(0);
      LinearLayout.LayoutParams mComTimeParams = (LinearLayout.LayoutParams)this.findViewById(ViewIds.comTime).getLayoutParams();
      mComTimeParams.width = this.tableContext.scaledWidth(31);
      mComTimeParams.height = this.tableContext.scaledHeight(50);
      mComTimeParams.leftMargin = this.tableContext.scaledWidth(15);
      FrameLayout.LayoutParams plLeftParams = new FrameLayout.LayoutParams(this.tableContext.scaledSize(85), this.tableContext.scaledSize(76), Gravity.BOTTOM|Gravity.RIGHT);
      plLeftParams.bottomMargin = this.tableContext.scaledHeight(22);
      int cardIconSize = this.tableContext.scaledSize(76);
      FrameLayout.LayoutParams cardIconParams = new FrameLayout.LayoutParams(cardIconSize, cardIconSize);
      this.avatarFrame.setLayoutParams(cardIconParams);
      int cardLeftSize = this.tableContext.scaledSize(76);
      LinearLayout.LayoutParams cardLeftParams = new LinearLayout.LayoutParams(cardLeftSize, cardLeftSize);
      this.infoButton.setLayoutParams(cardLeftParams);
      int cardIcon1Size = this.tableContext.scaledSize(65);
      LinearLayout.LayoutParams cardIcon1Params = new LinearLayout.LayoutParams(cardIcon1Size, cardIcon1Size);
      this.avatarImage2.setLayoutParams(cardIcon1Params);
      int timerSize = this.tableContext.scaledSize(76);
      FrameLayout.LayoutParams timerParams = new FrameLayout.LayoutParams(timerSize, timerSize);
      this.bannerImage.setLayoutParams(timerParams);
      // Each of the three count badges gets its own params. The first two are 26/1280 of width
      // square with a 13/1280 inset from the top-right. balanceLabel uses an 8/1280 inset.
      FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams((tableContext.screenWidth * 26) / 1280, (tableContext.screenWidth * 26) / 1280, Gravity.RIGHT|Gravity.TOP);
      imageParams.rightMargin= tableContext.screenWidth * 13 / 1280;
      imageParams.topMargin= tableContext.screenWidth * 13 / 1280;
      this.countBadgeOne.setLayoutParams(imageParams);
      this.countBadgeOne.setGravity(Gravity.CENTER);
      FrameLayout.LayoutParams timerPickerParams = new FrameLayout.LayoutParams((tableContext.screenWidth * 26) / 1280, (tableContext.screenWidth * 26) / 1280, Gravity.RIGHT|Gravity.TOP);
      timerPickerParams.rightMargin= tableContext.screenWidth * 13 / 1280;
      timerPickerParams.topMargin= tableContext.screenWidth * 13 / 1280;
      this.countBadgeTwo.setLayoutParams(timerPickerParams);
      this.countBadgeTwo.setGravity(Gravity.CENTER);
      FrameLayout.LayoutParams bootPickerParams = new FrameLayout.LayoutParams((tableContext.screenWidth * 26) / 1280, (tableContext.screenWidth * 26) / 1280, Gravity.RIGHT|Gravity.TOP);
      bootPickerParams.rightMargin= tableContext.screenWidth * 8 / 1280;
      bootPickerParams.topMargin= tableContext.screenWidth * 8 / 1280;
      this.balanceLabel.setLayoutParams(bootPickerParams);
      this.balanceLabel.setGravity(Gravity.CENTER);

      LinearLayout mspinnerLayoutPara =(LinearLayout)this.findViewById(ViewIds.spinnerLayout);
      FrameLayout.LayoutParams spinnerParams = (FrameLayout.LayoutParams)mspinnerLayoutPara.getLayoutParams();
      // Lifts the spinner layout 335 scaled units from the bottom by changing its existing params.
      spinnerParams.bottomMargin = tableContext.scaledHeight(335);
      mspinnerLayoutPara.setLayoutParams(spinnerParams);
      FrameLayout.LayoutParams toggleAvatarParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM|Gravity.RIGHT);
      // The negative bottom margin lets the betting label hang 11/720 of the screen height below
      // its parent's bottom edge.
      toggleAvatarParams.bottomMargin = -tableContext.screenHeight * 11 / 720;
      toggleAvatarParams.rightMargin = tableContext.screenWidth * 100 / 1280;
      this.bettingLabel.setLayoutParams(toggleAvatarParams);
      // The third argument, 48, is the value of Gravity.TOP. The negative top margin pulls the
      // timer frame up by 5/720 of the screen height.
      LinearLayout.LayoutParams timerLeftParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 48);
      timerLeftParams.topMargin = -tableContext.screenHeight * 5 / 720;
      timerLeftParams.leftMargin = tableContext.screenWidth * 10 / 1280;
      this.timerFrame.setLayoutParams(timerLeftParams);
      FrameLayout.LayoutParams cardImageParams = (FrameLayout.LayoutParams)this.dealerPanel.getLayoutParams();
      cardImageParams.width = this.tableContext.scaledWidth(90);
      // Height follows a 90:110 ratio from the same scaled width: 90 gives 110, 180 gives 220.
      // Left and bottom margins place the panel.
      cardImageParams.height = this.tableContext.scaledWidth(90) * 110 / 90;
      cardImageParams.leftMargin = this.tableContext.scaledWidth(190);
      cardImageParams.bottomMargin = this.tableContext.scaledSize(38);
      LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams)this.betIcon.getLayoutParams();
      imgParams.width = this.tableContext.scaledWidth(80);
      // Bet icon keeps an 80:101 ratio in the same way: 80 gives 101.
      imgParams.height = this.tableContext.scaledWidth(80) * 101 / 80;
      this.tableContext.scaledWidth(550);
      FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // Resets the player layout to wrap its content, with no margins or gravity.
      LinearLayout oActualPLayerLayout =(LinearLayout)this.findViewById(ViewIds.actualPlayerLayout);
      oActualPLayerLayout.setLayoutParams(iconParams);

      int cardViewSize = this.tableContext.scaledWidth(76);
      LinearLayout.LayoutParams cardViewParams = new LinearLayout.LayoutParams(cardViewSize, cardViewSize);
      this.cardSlotTwo.setLayoutParams(cardViewParams);

      ImageView omControllBar2Layout =(ImageView)this.findViewById(ViewIds.controlBar2);
      LinearLayout.LayoutParams topbarParams = (LinearLayout.LayoutParams)omControllBar2Layout.getLayoutParams();
      topbarParams.width = this.tableContext.scaledWidth(165);
      // Control bar keeps a 165:48 ratio with a 15-unit left margin.
      topbarParams.height = this.tableContext.scaledWidth(165) * 48 / 165;
      topbarParams.leftMargin = this.tableContext.scaledWidth(15);
      int cardPlayerSize = this.tableContext.scaledWidth(77);
      // Six player icons share this one 77-unit square params object.
      LinearLayout.LayoutParams cardPlayerParams = new LinearLayout.LayoutParams(cardPlayerSize, cardPlayerSize);
      this.avatarImage3.setLayoutParams(cardPlayerParams);
      this.avatarImage5.setLayoutParams(cardPlayerParams);
      this.avatarImage4.setLayoutParams(cardPlayerParams);
      this.avatarTwo.setLayoutParams(cardPlayerParams);
      this.cardSlotFive.setLayoutParams(cardPlayerParams);
      this.cardImage.setLayoutParams(cardPlayerParams);
      // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so these six labels get an exact 22-unit scaled
      // pixel size.
      this.blindLabel3.setTextSize(0, this.tableContext.scaledSize(22));
      this.blindLabel.setTextSize(0, this.tableContext.scaledSize(22));
      this.labelThree.setTextSize(0, this.tableContext.scaledSize(22));
      this.amountText.setTextSize(0, this.tableContext.scaledSize(22));
      this.chipsText.setTextSize(0, this.tableContext.scaledSize(22));
      this.dealerText.setTextSize(0, this.tableContext.scaledSize(22));
      LinearLayout.LayoutParams txtParams = (LinearLayout.LayoutParams)this.actionPrompt.getLayoutParams();
      txtParams.width = tableContext.scaledWidth(620);

      // Divider views are found by resource name, "line1" through "line6". The layout must contain
      // all six ids and cardImages2 must hold at least six entries; otherwise findViewById returns
      // null and getLayoutParams throws.
      for(int i = 0; i < 6; ++i) {
         int id = this.getResources().getIdentifier("line" + (i + 1), "id", this.getPackageName());
         this.cardImages2[i] = (ImageView)this.findViewById(id);
         LinearLayout.LayoutParams lineParameter = (LinearLayout.LayoutParams)this.cardImages2[i].getLayoutParams();
         lineParameter.width = tableContext.scaledWidth(400);
         lineParameter.height = tableContext.scaledSize(2);
      }

      // When either plan value equals 1, the second divider and the row made of avatarImage4 and
      // labelThree are hidden.
      if(tableContext.configManager.getPlan().getDescription()==1 || tableContext.configManager.getPlan().getSchedule()==1){
         this.cardImages2[1].setVisibility(View.GONE);
         this.avatarImage4.setVisibility(View.GONE);
         this.labelThree.setVisibility(View.GONE);
      }
      // A plan unit matching the fifth configured unit hides the last divider, found by array
      // length rather than by a fixed index.
      if (tableContext.configManager.getPlan().getUnit().equalsIgnoreCase(tableContext.keys.units[4])) {
         cardImages2[cardImages2.length-1].setVisibility(View.GONE);
      }

      // Message margins change in place: 20 units from the top and 150 from the bottom.
      FrameLayout.LayoutParams dealerParams = (FrameLayout.LayoutParams)this.topMessage.getLayoutParams();
      dealerParams.topMargin = tableContext.scaledSize(20);
      FrameLayout.LayoutParams blindLabelParams = (FrameLayout.LayoutParams)this.bottomMessage.getLayoutParams();
      blindLabelParams.bottomMargin = tableContext.scaledSize(150);
      this.blindLabel2.setTypeface(tableContext.boldFont);
      this.blindLabel2.setTextColor(getResources().getColor(UiResourceIds.uiResource04));
      this.actionLabel.setText(getResources().getString(ResourceIds2.screenshotLabel));
      this.actionLabel.setTypeface(this.tableContext.boldFont);

      try {
         // Seat 4 has no width until it is measured, so this waits for the first global layout.
         // The listener removes itself first, so it runs once and does not fire again on every
         // later layout.
         this.seatFrames[4].getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
               Table_Screen.this.seatFrames[4].getViewTreeObserver().removeOnGlobalLayoutListener(this);
               FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
               mParams.bottomMargin = Table_Screen.this.tableContext.scaledSize(230);
               // The betting panel is centred horizontally and then pushed right by half of seat
               // 4's measured width, 230 scaled units above the bottom.
               mParams.leftMargin = Table_Screen.this.seatFrames[4].getWidth() / 2;
               Table_Screen.getBettingPanel(Table_Screen.this).setLayoutParams(mParams);
            }
         });
      } catch (Exception ex) {
         Logger2.logRequest("Table_Screen", "drawScreen", "error : " + ex.getMessage());
      }

      // Screenshot action. The seat message and actionPanel2 are hidden first so they are not part
      // of the captured image.
      ViewUtils.asClickable(this.actionLabel).setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            Table_Screen.getSeatMessage(Table_Screen.this).setVisibility(View.GONE);
            Table_Screen.hideView(Table_Screen.this, Table_Screen.this.actionPanel2);
            View rootView = Table_Screen.this.getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            // The cache bitmap is copied before the drawing cache is turned off, because disabling
            // the cache releases the cached bitmap.
            Bitmap screenBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);
            // Stores the screen copy as the background, stores the player bitmap for capture, and
            // only then shows the overlay, which relies on both bitmaps being set.
            Table_Screen.setBackgroundBitmap(Table_Screen.this, screenBitmap);
            Table_Screen.setCaptureBitmap(Table_Screen.this, Table_Screen.getPlayerBitmap(Table_Screen.this));
            Table_Screen.setOverlayVisible(Table_Screen.this, true);
         }
      });
      // Requests a new layout pass for the bottom panel after its children have been resized.
      this.bottomPanel.requestLayout();
      this.refreshRoundCount();
   }
}
