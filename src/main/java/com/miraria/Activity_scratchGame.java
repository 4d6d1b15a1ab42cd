/*
 * Runs a five-card scratch game screen that sends requests to a server with EventSender and gets
 * the replies back through a static Handler. onCreate picks the table or full-screen layout, binds
 * and sizes the views, and locks every card; onResume then asks for the game state, and that reply
 * can unlock the cards. The first touch on an unlocked card locks the other cards and sends the
 * chosen index. The result reply and the card's reveal callback each set a flag, and whichever
 * comes second calls showRoundResult. From there a chip animation or a two-second delay leads to
 * the summary screen, or to revealing the other cards and restarting the activity.
 */
package com.miraria;

import app.base.BaseActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cooltechworks.views.ScratchTextView;
import app.ads.AdCallback;

import ads.Advertisement;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.google.gson.Gson;
import com.miraria.model.ResponseData;
import com.miraria.model.Thirdparty_item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;



import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppSession;
import utils.AppUtils;
import utils.C;
import utils.ChipAnimator;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.Logger2;
import utils.PreferenceManager;


/**
 * Acts as the click listener for the header buttons and as the touch listener for all five scratch
 * cards, so onTouch alone decides which card may be scratched.
 */
public class Activity_scratchGame extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	private Activity activity;	
	private ImageView closeButton;
	TextView countdownText, statusText, scoreText, winCountText,titleText,winLabelText;
	FrameLayout cardsFrame;

	TextView chipsText, gemsText;
	LinearLayout	gemsButton, timerLayout;
	LinearLayout chipsButton;
	RelativeLayout revealLayout,replayLayout,playAgainLayout;

	ImageView bannerImage, gemsIcon, chipIcon;

	private LoadingDialog dialogHelper;

	private static final C config=C.getInstance();
	/**
	 * Every per-card array below is indexed 0 to 4 by card position, while the layout ids carry
	 * the suffixes 1 to 5.
	 */
	private final int cardCount = 5;
	private final ScratchTextView[] scratchCards = new ScratchTextView[cardCount];
	private final TextView[] nextTimeLabels = new TextView[cardCount];
	private final TextView[] chipLabels = new TextView[cardCount];
	private final FrameLayout[] cardFrames = new FrameLayout[cardCount];
	private final ImageView[] chipImages = new ImageView[cardCount];
	/**
	 * A true entry makes onTouch refuse to start scratching that card. All entries start true, so
	 * nothing can be scratched until a server reply or a new round unlocks the cards.
	 */
	private final boolean[] cardHidden = {true, true, true, true, true};
	/**
	 * Game state from the server. A value of 1 in the game-state reply redraws fresh cards; after
	 * a round, 0 leads to showResultScreen and any other value leads to revealRemainingCards.
	 */
	private int gameState = 0;
	private TextView messageText;
	TextView hintText;
	/**
	 * Gems value taken in onCreate. onDestroy compares it with the current value to decide whether
	 * to count a spin.
	 */
	long lastBalance = 0;
	 boolean fromDashboard = false;
	 private Button playButton;
		/**
		 * Server-given action for the next pick. At 0 a pick sends message 18 to Dashboard; at 1 a
		 * pick lowers spinsLeft by one. It is set back to 0 after a rewarded ad and after a reveal
		 * seen in onResume.
		 */
		private int pendingAction;
	
	/**
	 * Shown in the win labels until a server reply replaces it.
	 */
	private int winCount = 2;
	/**
	 * resultReady is set by the result reply and cardsRevealed by the reveal callback. Whichever
	 * of the two arrives second sees the other flag set and renders the result, so the two may
	 * come in either order.
	 */
	private boolean resultReady = false;
	private boolean cardsRevealed = false;
	/**
	 * Allows exactly one card selection to be sent. The game-state reply and showErrorState set
	 * it, and sendCardSelection clears it.
	 */
	private Boolean pendingFlag = false;
	/**
	 * Raw lists that hold boxed Integers, which is why reads cast with (int). revealedIndexes
	 * holds the server's card indexes, and cardValues holds one value per card position.
	 */
	private List revealedIndexes = new ArrayList();
	private List cardValues = new ArrayList();
	/**
	 * Holds the cards picked locally plus the indexes restored by the saved-state reply. onTouch
	 * lets these cards keep taking touches after the other cards are locked.
	 */
	private final Set scratchedIndexes = new HashSet();
	private boolean tableMode = false;
	private boolean fromHome = false;

	String lastResultCode;
	/**
	 * Set when a card finishes revealing. onResume consumes it to refresh the Dashboard and show
	 * the revealed status, then clears it.
	 */
	public static boolean revealed;
	/**
	 * Static, so server replies reach whichever instance created it. onCreate replaces it every
	 * time; onResume creates one only when none exists, then installs it on the connection.
	 */
	public static Handler handler;
	/**
	 * Set only once the rewarded ad has been shown. onRewarded starts a new round only when it is
	 * set.
	 */
	private boolean rewardEnabled;
	AppSession userState;
	/**
	 * Tells the Store screen which tab to open once store data arrives in reply 1065 or through
	 * the store dialog.
	 */
	boolean chipsStoreFlag=false;	 

            private ChipAnimator chipAnimator;
	 /**
	  * startX and startY are the win-amount text position, the start point of the chip animation.
	  * originX and originY are the chip icon's on-screen position. Both pairs are passed to
	  * ChipAnimator.start.
	  */
	 private int startX;
	 private int startY;
	 /**
	  * Win amount from the result reply. Zero skips the chip animation and only delays the next
	  * step.
	  */
	 private long pendingWin;
	 private int originX;
	 private int originY;
	 
	    /**
	     * Ten chip images added to the main layout in bindViews and sized in
	     * positionAnimationViews. onDestroy sets this field to null.
	     */
	    ImageView[] chipAnimViews = new ImageView[10];

	  /**
	   * Set as the blocker view's click listener. Having a click listener makes that view
	   * clickable, so it absorbs taps instead of letting them reach the views behind it.
	   */
	  private static void onNoOpClick(View v) {
		// Consumes the click without any action.
	}

	@Override
	protected void handleBackPressed() {
     // Cleared before closing so a later instance does not start with a round still marked as
     // pending.
     resultPending=false;
        finish();
                   
	} 
	@Override
    public void finish(){
         if(!tableMode) {
      	   Dashboard.instance.selectTab(3);
         }
    	   config.gameActive = false;
          super.finish();     
      }
	// Starts a new round: hides the controls, clears the scratched cards and requests new cards from the server.
	public void resetRound() {
		 // resultPending stops the reveal button from starting another rewarded ad until the
		 // result reply clears it.
		 resultPending = true;
		 playButton.setVisibility(View.GONE);
		timerLayout.setVisibility(View.GONE);
		revealLayout.setVisibility(View.GONE);
		messageText.setVisibility(View.GONE);

        try {
			dialogHelper.show(getResources().getString(R.string.loading));
		} catch (Exception e) {
			config.logError(e);
			e.printStackTrace();
		}
		// Cards revealed last round are finished off and hidden so that their frames show
		// underneath. setAllCardsHidden(false) then unlocks all five cards for the next touch.
		for (int i = 0; i < revealedIndexes.size(); i++) {
			scratchCards[(int) revealedIndexes.get(i)].reveal();
			scratchCards[(int) revealedIndexes.get(i)].setVisibility(View.GONE);
		}
		cardsRevealed = false;
		resultReady = false;
		setAllCardsHidden(false);

		try {

			// The new-round request carries the game mode.
			JSONObject js = new JSONObject();
			js.put(config.apiKeys.modeKey, tableMode ? config.apiKeys.tableModeValue : config.apiKeys.defaultGameId);
			EventSender.sendEvent(js, "NGSCB");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Logs the scratch action under one of three identities: table mode with player and user ids,
	 * a Dashboard launch, or the default game id. The nested catch keeps a failure inside the
	 * error logging from leaving the method.
	 */
	private void sendBetRequest(){
	     try {      
	    	 if(tableMode){
	    		 config.prepareSession();
	    		 config.logEvent(config.apiKeys.actionKey, config.apiKeys.screenKey, "scratch", PreferenceManager.getPlayerId()+"."+PreferenceManager.getPlayerName(), "", config.chipStore.getUser().getUserId());
	    	 }else if(fromDashboard){
		         config.logEvent(config.apiKeys.actionKey, config.apiKeys.screenKey, "scratch", config.apiKeys.dashGameIdAlt, "", "");
   	     }else{
   		   config.logEvent(config.apiKeys.actionKey, config.apiKeys.screenKey, "scratch", config.apiKeys.defaultGameId, "", "");
   	     }
        } catch (Exception e1) {
        	try {
        		config.logError(e1);
				  e1.printStackTrace();
			} catch (Exception e) {
				config.logError(e);
				e.printStackTrace();
			}
           
        }
		
	}

	private void createHandler() {

		// The method reference ties the handler to this instance's handleMessage.
		handler = new Handler( this::handleMessage);

	}

	/**
	 * Requires onCreate to have already set countdownText, replayLayout, playAgainLayout and
	 * userState, because this method styles or toggles them before finding its other views.
	 */
	private void bindViews() {
		
		findViewById(R.id.closeArea).setOnClickListener(v -> onCloseClicked(v));
	
        findViewById(R.id.blockerView).setOnClickListener(v -> onNoOpClick(v));
				messageText = findViewById(R.id.scratchMessage);
				winCountText = findViewById(R.id.winCount);
				
				winLabelText = findViewById(R.id.winLabel);

		        titleText = findViewById(R.id.scratchTitle);
				timerLayout = findViewById(R.id.timerLayout);
				timerLayout.setVisibility(View.GONE);

		hintText = findViewById(R.id.hintText);

		hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				config.scaleHeight(30));
		hintText.setTypeface(config.typeface);
		hintText.setTextColor(Color.WHITE);
		hintText.setText(getResources().getString(R.string.hintLabel) + " ");

		countdownText.setTypeface(config.typeface);
		countdownText.setTextColor(Color.WHITE);
		countdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				config.scaleHeight(30));
		statusText = findViewById(R.id.statusText);

		scoreText = findViewById(R.id.scoreText);
		
		scoreText.setText(" " + winCount + " ");
		// Starting status: with no spins left it shows the revealed status and the play-again
		// layout. Otherwise replayState 0 hides the score and shows the replay status, and any
		// other replayState shows the replay layout instead.
		if(config.spinsLeft <= 0) {
		     scoreText.setVisibility(View.VISIBLE);
        	 statusText.setText(getResources().getString(R.string.revealedStatus));
        	 playAgainLayout.setVisibility(View.VISIBLE);
        	 replayLayout.setVisibility(View.GONE);
        }else{
        	
        	   if(userState.replayState == 0) {
        		    scoreText.setVisibility(View.GONE);
    		     	statusText.setText(getResources().getString(R.string.replayStatus));
                  	playAgainLayout.setVisibility(View.VISIBLE);
                      replayLayout.setVisibility(View.GONE);
        	   }else {
        		     replayLayout.setVisibility(View.VISIBLE);
                  	    playAgainLayout.setVisibility(View.GONE);
        	   }
        }
	
		revealLayout = findViewById(R.id.revealLayout);
		ViewUtils.clickable(revealLayout).setOnClickListener(this);
		// Ids are looked up by name, so suffix i fills slot i minus 1; for example
		// "scratch_chiptxt3" goes into chipLabels[2]. The other per-card loops below use the same
		// mapping.
		for (int i = 1; i <= chipLabels.length; i++) {
			final int id = getResources().getIdentifier("scratch_chiptxt" + i, "id", getPackageName());
			chipLabels[i - 1] = findViewById(id);
			chipLabels[i - 1].setTextColor(getResources().getColor(R.color.chipTextNormal));
		}
		
		closeButton = findViewById(R.id.closeButton);
		ViewUtils.clickable(closeButton).setOnClickListener(this);

		for (int i = 1; i <= cardFrames.length; i++) {
			final int frameId = getResources().getIdentifier("child_frame" + i, "id", getPackageName());
			cardFrames[i - 1] = findViewById(frameId);
		}

		for (int i = 1; i <= scratchCards.length; i++) {
			final int id = getResources().getIdentifier("scratch_view" + i, "id", getPackageName());
			scratchCards[i - 1] = findViewById(id);
		}

		cardsFrame=findViewById(R.id.cardsFrame);
		chipsButton = findViewById(R.id.chipsLayout);
		 chipsText = (TextView) findViewById(R.id.chipsText);
		chipsText.setTypeface(config.typeface);
		chipsText.setText(" " + config.formatChips(config.chips));
		chipsText.setTextColor(Color.WHITE);
		chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				config.scaleHeight(24));
		ViewUtils.clickable(chipsButton).setOnClickListener(this);

		gemsButton = findViewById(R.id.gemsLayout);
		gemsText = (TextView) findViewById(R.id.gemsText);
		 gemsIcon = findViewById(R.id.gemsIcon);
		gemsText.setTypeface(config.typeface);
		gemsText.setText(" " + config.formatChips(config.gems));
		gemsText.setTextColor(Color.WHITE);

		gemsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				config.scaleHeight(24));
		ViewUtils.clickable(gemsButton).setOnClickListener(this);
		
		for (int i = 0; i < scratchCards.length; i++) {

			scratchCards[i].setVisibility(View.VISIBLE);
			scratchCards[i].setTextColor(getResources().getColor(R.color.chipTextRevealed));

			// Sends every touch on a card through onTouch, which decides whether the card may be
			// scratched.
			scratchCards[i].setOnTouchListener(this);

		}

		for (int i = 0; i < nextTimeLabels.length; i++) {

			nextTimeLabels[i] = (TextView) findViewById(
					getResources().getIdentifier("nexttime" + (i + 1), "id", getPackageName()));

			nextTimeLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, 
					config.scaleHeight(22));
			nextTimeLabels[i].setTypeface(config.typeface);
			nextTimeLabels[i].setTextColor(getResources().getColor(R.color.chipTextNormal));

		}

		for (int i = 0; i < chipImages.length; i++) {

			chipImages[i] = (ImageView) findViewById(
					getResources().getIdentifier("scratch_" + (i + 1), "id", getPackageName()));

		}
		playButton = findViewById(R.id.playButton);
		playButton.setVisibility(View.GONE);
		playButton.setText(getResources().getString(R.string.playButtonText));

		ViewUtils.clickable(playButton).setOnClickListener(this);
		
		FrameLayout mainLayout = (FrameLayout) findViewById(R.id.mainLayout);
		try {

			// The flying chips start hidden and are positioned after layout by
			// positionAnimationViews. If creating them fails, the error is logged and the rest of
			// setup continues.
			for (int i = 0; i < chipAnimViews.length; i++) {
				chipAnimViews[i] = new ImageView(this);
				chipAnimViews[i]
						.setImageResource(R.drawable.flyingChip);
				mainLayout.addView(chipAnimViews[i]);
				chipAnimViews[i].setVisibility(View.GONE);

			}

		} catch (Exception e) {
			config.logError(e);
		}
	}

	/**
	 * Sizes the views in pixels scaled by config. Heights are derived from widths to keep each
	 * image's shape.
	 */
	private void layoutViews() {
		
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) findViewById(R.id.headerLayout).getLayoutParams();
		lp.height=config.scaleHeight(76);
		TextView headingText = (TextView)findViewById(R.id.headingText);
		 headingText.setTypeface(config.typeface);
		 if(!tableMode){
								headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
								config.scaleHeight(35));
						}
						headingText.setText(Html.fromHtml(getString(R.string.scratchHeading)), TextView.BufferType.SPANNABLE);

		lp = (FrameLayout.LayoutParams) chipsButton.getLayoutParams();
		lp.leftMargin=config.scaleWidth(8);
		lp.width=config.scaleWidth(240);
		// The 240:60 ratio makes the height a quarter of the width; for example, a scaled width of
		// 300 gives a height of 75.
		lp.height=lp.width*60/240;
		 chipsText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		 chipsText.setHorizontallyScrolling(true);
		 chipsText.setSelected(true);
		
		lp = (FrameLayout.LayoutParams) gemsButton.getLayoutParams();
		lp.rightMargin=config.scaleWidth(84);
		lp.width=config.scaleWidth(240);
		lp.height=lp.width*60/240;
		if(!tableMode){
			lp = (FrameLayout.LayoutParams) bannerImage.getLayoutParams();
		    lp.rightMargin=config.scaleWidth(250);
			lp.width=config.scaleWidth(240);
			lp.height=lp.width*60/240;
		}
		gemsText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		gemsText.setHorizontallyScrolling(true);
		gemsText.setSelected(true);	
	
		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) chipIcon.getLayoutParams();		
		ll.width = config.scaleWidth(40);
		ll.height = config.scaleWidth(40);
		ll.leftMargin = config.scaleWidth(10);
		
		ll = (LinearLayout.LayoutParams) gemsIcon.getLayoutParams();		
		ll.width = config.scaleWidth(40);
		ll.height = config.scaleWidth(40);
		ll.leftMargin = config.scaleWidth(10);
		
		lp = (FrameLayout.LayoutParams) findViewById(R.id.closeButton).getLayoutParams();
		lp.width=config.scaleWidth(76);
		lp.height=lp.width;
		
		lp = (FrameLayout.LayoutParams) findViewById(R.id.infoLayout).getLayoutParams();
		lp.topMargin=config.scaleHeight(130);
	
				titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				config.scaleHeight(24));
		titleText.setTypeface(config.typeface);
	
		titleText.setTextColor(getResources().getColor(R.color.labelText));
		winCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				config.scaleHeight(30));

		winCountText.setTypeface(config.typeface);

		winCountText.setText(" " + winCount + " ");
		winCountText.setTextColor(getResources().getColor(R.color.winCountColor));
		messageText.setText(Html.fromHtml(getString(R.string.scratchHint)), TextView.BufferType.SPANNABLE);

		winLabelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				config.scaleHeight(24));
		winLabelText.setTypeface(config.typeface);
		winLabelText.setText(getResources().getString(R.string.winLabel));
		
		winLabelText.setTextColor(getResources().getColor(R.color.labelText));

		lp.width=config.scaleWidth(76);
		
		lp.height=lp.width;

		scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				config.scaleHeight(20));
		scoreText.setTypeface(config.typeface);

		for(TextView chipText:chipLabels){
			android.widget.FrameLayout.LayoutParams lp1 = (android.widget.FrameLayout.LayoutParams) chipText.getLayoutParams();		
			lp1.bottomMargin=config.scaleHeight(22);
			chipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
					config.scaleHeight(22));
			chipText.setTypeface(config.typeface);
		}
		
	 for(ImageView image:chipImages){
		 android.widget.FrameLayout.LayoutParams lp1 = (android.widget.FrameLayout.LayoutParams) image.getLayoutParams();		
		 lp1.width=config.scaleWidth(94);	 
		 // Chip images keep a 94:53 shape, so a scaled width of 188 gives a height of 106.
		 lp1.height=lp1.width*53/94;
		 
	 }
		
	 lp = (FrameLayout.LayoutParams) playButton.getLayoutParams();	
		
		lp.width=config.scaleWidth(240);
		lp.height=lp.width*60/240;		
		lp.bottomMargin=config.scaleHeight(60);

		playButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				config.scaleHeight(26));
		playButton.setTypeface(config.typeface);
		playButton.setSingleLine(true);
		playButton.setEllipsize(TextUtils.TruncateAt.MARQUEE); 
		playButton.setHorizontallyScrolling(true);
		playButton.setSelected(true);	

		// Card frames are resized only in full-screen mode, to a 154:187 shape with a scaled left
		// margin of 25.
		if(!tableMode){
		 for(FrameLayout frame:cardFrames){
	 		LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) frame.getLayoutParams();
			ll1.width=config.scaleWidth(154);
			ll1.height=ll1.width*187/154;
			ll1.leftMargin=config.scaleWidth(25);
		 }
		}
		
        try {
        	
        	final int[] imageXY = new int[2];             
 		     // The work is posted so it runs after the layout pass, when getLocationOnScreen
 		     // returns real coordinates. timerLayout is made INVISIBLE rather than GONE so that it
 		     // is measured and countdownText has a position to read.
 		     chipIcon.post(() -> captureChipLocation(imageXY));			 
            final  int[] chipXY = new int[2];             
   		     timerLayout.setVisibility(View.INVISIBLE);
   		     timerLayout.post(() -> positionAnimationViews(chipXY));			

        } catch (Exception e1) {
        	config.logError(e1);
        }
	}

	private void onCloseClicked(View v) {
		// Acts only in table mode; in full-screen mode this tap does nothing.
		if (tableMode) {
			
			finish();
			 overridePendingTransition(0, R.anim.closeExit);
		}
	}

	public static boolean resultPending = false;
	
	/**
	 * Handles the server replies by msg.what. After any branch except 1065, a copy of the message
	 * is forwarded to Table_Screen's handler when one exists. Every path returns true.
	 */
	private boolean handleMessage(final Message msg) {
		// Message 19 closes the loading dialog, logs the exit and closes the screen with a
		// slide-out.
		if (msg.what == 19) {
			try {
				dialogHelper.stopAndHide();
			} catch (Exception e) {
				e.printStackTrace();
                config.logError(e);
			}
			sendBetRequest();
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		} else if (msg.what == config.idConstants.errorCode) {
			// Error replies pass the "message" key from the bundle, together with the parsed
			// payload, to config.handleSocketMessage. A null payload is skipped.
			String key = msg.getData().getString("message");
			JSONObject ob = null;
			try {

				if (msg.obj != null) {

					ob = new JSONObject(msg.obj.toString());
					config.handleSocketMessage(key, activity, ob);
				}

			} catch (JSONException e) {

				e.printStackTrace();
			}

		} else if (msg.what == config.idConstants.resultCode) {

			// Saved-state reply: restores the win count, the status layouts and any cards the
			// server reports as already revealed.
			try {
				dialogHelper.stopAndHide();
			} catch (Exception e) {
				e.printStackTrace();
			}
			 JSONObject dat = null;
			
			try {
				JSONObject jData = new JSONObject(msg.obj.toString());

				// getJSONObject throws when the result object is missing. The catch below then
				// skips the whole restore.
				dat = jData.getJSONObject(config.apiKeys.resultKey);
				new StringBuilder().append(config.logTag).append(" DATA : ").append(dat);
				if (dat.has(config.apiKeys.winCountKey)) {

					winCount = dat.optInt(config.apiKeys.winCountKey);
					winLabelText.setVisibility(View.VISIBLE);
					winCountText.setVisibility(View.VISIBLE);
					winCountText.setText(" " + winCount + " ");
                    
        		    // Shows the revealed status only when the pending action is 0, the win count
        		    // is non-zero and no spins are left. Otherwise it picks between the replay
        		    // status and the replay layout by replayState.
        		    if(pendingAction  == 0 && winCount != 0 && config.spinsLeft <= 0){
        		    	    scoreText.setVisibility(View.VISIBLE);
			                scoreText.setText(" " + winCount + " ");
			                replayLayout.setVisibility(View.GONE);
              			    statusText.setText(getResources().getString(R.string.revealedStatus));
              			   
        		   }else{              			 
         			   if(userState.replayState == 0) {
         					 scoreText.setVisibility(View.GONE);
		     	             statusText.setText(getResources().getString(R.string.replayStatus));
		                  	playAgainLayout.setVisibility(View.VISIBLE);
		                      replayLayout.setVisibility(View.GONE);
         			   }else {
         				     replayLayout.setVisibility(View.VISIBLE);
		                  	    playAgainLayout.setVisibility(View.GONE);
         			   }
        		   }
			
					 JSONArray card = dat.optJSONArray(config.apiKeys.cardsKey);
					
					revealedIndexes = new ArrayList<>();
					if (card != null) {
						for (int i = 0; i < card.length(); i++) {
							revealedIndexes.add(card.optInt(i));
							// Restored indexes also go into scratchedIndexes, so onTouch keeps
							// accepting those cards while the others are locked.
							scratchedIndexes.add(card.optInt(i));

						}
					}
					try {
						for (int i = 0; i < revealedIndexes.size(); i++) {
							if (revealedIndexes.get(i) != null) {
								if (scratchCards[(int) revealedIndexes.get(i)] != null) {
									scratchCards[(int) revealedIndexes.get(i)].reveal();
									scratchCards[(int) revealedIndexes.get(i)].setVisibility(View.GONE);

								}

								cardFrames[(int) revealedIndexes.get(i)].setBackgroundResource(R.drawable.cardFrameRevealed);
								nextTimeLabels[(int) revealedIndexes.get(i)].setTextColor(
										getResources().getColor(R.color.chipTextRevealed));
								chipLabels[(int) revealedIndexes.get(i)]
										.setTextColor(getResources().getColor(R.color.chipTextRevealed));
							}
						}
					} catch (Resources.NotFoundException nfe) {
						nfe.printStackTrace();
					}

					if (dat.has(config.apiKeys.balanceKey)) {
						config.gems = dat.getLong(config.apiKeys.balanceKey);
					}
					// Card values in this reply mark the cards as revealed, so a later result
					// reply renders straight away.
					if (dat.has(config.apiKeys.cardValuesKey)) {
						cardsRevealed = true;
						JSONArray cardValueJsonArray = dat.getJSONArray(config.apiKeys.cardValuesKey);
						cardValues = new ArrayList<>();
						for (int i = 0; i < cardValueJsonArray.length(); i++) {
							cardValues.add(cardValueJsonArray.optInt(i));
						}

						/// copying arrayList to the another arrayList
						List sorted = new ArrayList(cardValues);
						Collections.sort(sorted);
						// Chip art for each non-zero card uses its position in the sorted values;
						// when the value repeats, the last matching position wins. Example: values
						// [0,50,10,50,100] sort to [0,10,50,50,100]. Card 1 (50, odd) matches
						// positions 2 and 3 and ends on "yellow_chip3", card 2 (10) gets
						// "redchip_1", and card 4 (100) gets "redchip_4". Expects one value per
						// card.
						for (int i = 0; i < chipLabels.length; i++) {
							if ((int) cardValues.get(i) == 0) {
								chipLabels[i].setText(getString(R.string.noWinText));
							} else {
								chipLabels[i].setText(config.formatChips((int) cardValues.get(i)));

								for (int j = 0; j < sorted.size(); j++) {

									if (Objects.equals(cardValues.get(i), sorted.get(j))) {
										if (i % 2 == 0) {
											chipImages[i].setBackgroundResource(getResources().getIdentifier(
													"redchip_" + (j),
													"drawable", getPackageName()));
											new StringBuilder().append("SCRATCH CARD: ").append(("redchip_" + (j)));
										} else {
											chipImages[i].setBackgroundResource(getResources().getIdentifier(
													"yellow_chip" + (j),
													"drawable", getPackageName()));
											new StringBuilder().append("SCRATCH CARD: ").append(("yellow_chip" + (j)));
										}

									}
								}
							}

						}
						// Overwrites the labels from the loop above so that only cards the server
						// lists as revealed show a value.
						for (int i = 0; i < chipLabels.length; i++) {
							if (revealedIndexes.contains(i)) {
								chipLabels[i].setText(config.formatChips((int)
										cardValues.get(i)));

							} else {
								chipLabels[i].setText("");
							}
						}
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		else if (msg.what == 11) {
			 
			try {

				// Game-state reply. A non-empty result stores the state and allows one pick; an
				// empty result shows the server message and locks every card.
				dialogHelper.stopAndHide();
				JSONObject jData = new JSONObject(msg.obj.toString());

				JSONObject dat = jData.optJSONObject(config.apiKeys.resultKey);

				new StringBuilder().append("SCRATCH CARD: ").append(dat.toString());

				if (dat.length() > 0) {
					gameState = dat.optInt(config.apiKeys.gameStateKey);
					winCount = dat.optInt(config.apiKeys.winCountKey);
					lastResultCode = dat.optString(config.apiKeys.resultCodeKey);
					pendingAction = dat.optInt(config.apiKeys.pendingActionKey);
					// Allows the next touched card to be sent with sendCardSelection.
					pendingFlag = true;

					if (gameState == 1) {

						 // State 1 resets all five cards, unlocks them and applies the new values
						 // and chip art with the same sorted-position rule as the saved-state
						 // reply.
						 showFinalCards();
						 JSONArray card = dat.optJSONArray(config.apiKeys.cardsKey);
						revealedIndexes = new ArrayList<>();
						if (card != null) {
							for (int i = 0; i < card.length(); i++) {
								revealedIndexes.add(card.optInt(i));

							}
						}

						if (dat.has(config.apiKeys.cardValuesKey)) {
							JSONArray cardValueJsonArray = dat.getJSONArray(config.apiKeys.cardValuesKey);
							cardValues = new ArrayList<>();
							for (int i = 0; i < cardValueJsonArray.length(); i++) {
								cardValues.add(cardValueJsonArray.optInt(i));
							}

							/// copying arrayList to the another arrayList
							List sorted = new ArrayList(cardValues);
							Collections.sort(sorted);
							for (int i = 0; i < chipLabels.length; i++) {
								if ((int) cardValues.get(i) == 0) {
									chipLabels[i].setText(getString(R.string.noWinText));
								} else {
									chipLabels[i].setText(config.formatChips((int) cardValues.get(i)));

									for (int j = 0; j < sorted.size(); j++) {

										if (Objects.equals(cardValues.get(i), sorted.get(j))) {
											if (i % 2 == 0) {
												chipImages[i].setBackgroundResource(getResources().getIdentifier(
														"redchip_" + (j),
														"drawable", getPackageName()));
												new StringBuilder().append("SCRATCH CARD: ").append(("redchip_" + (j)));
											} else {
												chipImages[i].setBackgroundResource(getResources().getIdentifier(
														"yellow_chip" + (j),
														"drawable", getPackageName()));
												new StringBuilder().append("SCRATCH CARD: ").append(("yellow_chip" + (j)));
												
											}

										}
									}
								}

							}

						}
					}
					
                        	revealLayout.setVisibility(View.GONE);
                        	playButton.setVisibility(View.GONE);
        					messageText.setVisibility(View.GONE);
        					timerLayout.setVisibility(View.GONE);
						
					winLabelText.setVisibility(View.VISIBLE);
					winCountText.setVisibility(View.VISIBLE);
					winCountText.setText(" " + winCount + " ");

					// Cards already picked this session are revealed again so that they stay
					// uncovered.
					for (Integer index : (Set<Integer>) scratchedIndexes) {
						scratchCards[index].reveal();
					}
				} else {
					revealLayout.setVisibility(View.VISIBLE);
					 String msgs =jData.getString("msg");
					try {
						
						// Without a "DOWNGRADED" key the message comes with a store button, and
						// the answer goes to onStoreDialogResult. With that key it is shown as a
						// plain alert.
						if(!jData.has("DOWNGRADED")){
							String sms=String.format("%s", getResources().getString(R.string.storeButton));
							String title=getResources().getString(R.string.alertTitle);
							config.showConfirm(this, title, msgs,sms, "", "", (isYesClicked) -> onStoreDialogResult(isYesClicked));
						
						}else {

							String title=getResources().getString(R.string.alertTitle);							
							config.showAlert(this, title, msgs);

						}

					}
					catch (Exception e1) {
						e1.printStackTrace();
						config.logError(e1);
					}
					// Locks every card so none can be scratched after a refused request.
					setAllCardsHidden(true);
				}

			new StringBuilder().append("USER CHIPS").append(config.formatChips(dat.optLong(config.apiKeys.chipsBalanceKey)));

			} catch (Exception e) {
				config.logError(e);
				e.printStackTrace();
			}
		} else if (msg.what == 12) {

			new StringBuilder().append(config.logTag).append(msg.obj.toString());
			try {
				dialogHelper.stopAndHide();
			} catch (Exception e) {
				e.printStackTrace();
				config.logError(e);
			}
			try {
				// Result reply for the chosen card: stores the balance, state, win count and win
				// amount, then fills the labels and chip art.
				JSONObject resultObj2 = new JSONObject(msg.obj.toString());
				JSONObject dat = resultObj2.getJSONObject(config.apiKeys.resultKey);
				// Marks the result as ready and releases the reveal button's pending block.
				resultReady = true;
				resultPending = false;
				new StringBuilder().append(config.logTag).append(" NSCRES :").append(dat.toString());
				if (dat.has(config.apiKeys.balanceKey)) {
					config.gems = dat.getLong(config.apiKeys.balanceKey);
				}else {
	        		   // Without a balance in the reply, gems are set to 0 and the payload is
	        		   // logged under the "NSCRES" name.
	        		   config.gems = 0;
	        		   config.logPayload("Activity_scratchGame", dat.toString(), "NSCRES");	
	        	   }
				gameState = dat.optInt(config.apiKeys.gameStateKey);
				winCount = dat.optInt(config.apiKeys.winCountKey0);
				pendingWin = dat.optLong(config.apiKeys.winAmountKey);

				 JSONArray card = dat.optJSONArray(config.apiKeys.cardsKey);
				
				revealedIndexes = new ArrayList<>();
				if (card != null) {
					for (int i = 0; i < card.length(); i++) {
						revealedIndexes.add(card.optInt(i));

					}
				}

				// getJSONArray throws when the values are missing. The catch below then skips the
				// rendering and showRoundResult.
				JSONArray cardValueJsonArray = dat.getJSONArray(config.apiKeys.cardValuesKey);
				cardValues = new ArrayList<>();
				
				for (int i = 0; i < cardValueJsonArray.length(); i++) {
					cardValues.add(cardValueJsonArray.optInt(i));
				}

				/// copying arrayList to the another arrayList
				List sorted = new ArrayList(cardValues);
				Collections.sort(sorted);
				for (int i = 0; i < chipLabels.length; i++) {
					if ((int) cardValues.get(i) == 0) {
						chipLabels[i].setText(getString(R.string.noWinText));
					} else {
						chipLabels[i].setText(config.formatChips((int) cardValues.get(i)));

						for (int j = 0; j < sorted.size(); j++) {

							if (Objects.equals(cardValues.get(i), sorted.get(j))) {
								if (i % 2 == 0) {
									chipImages[i].setBackgroundResource(getResources().getIdentifier(
											"redchip_" + (j), "drawable",
											getPackageName()));
									new StringBuilder().append("SCRATCH CARD: ").append(("redchip_" + (j)));
								} else {
									chipImages[i].setBackgroundResource(getResources().getIdentifier(
											"yellow_chip" + (j), "drawable",
											getPackageName()));
									new StringBuilder().append("SCRATCH CARD: ").append(("yellow_chip" + (j)));

								}

							}
						}
					}

				}
				// If the card has already finished revealing, the result is shown now; otherwise
				// the reveal callback shows it once resultReady is seen.
				if (cardsRevealed) {
					Logger2.log(Logger2.tag,"_Scratch card result:: REVEALED::::::" );
					showRoundResult();

				} else {
					
					Logger2.log(Logger2.tag,"_Scratch card result::NOT REVEALED::::::" );
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

            else if (msg.what == 10012) {
			 
			 try {
					// Message 10012 only closes the loading dialog.
					dialogHelper.stopAndHide();
				} catch (Exception e) {     	
					
					try {
						config.logError(e);
					} catch (Exception e1) {
						e1.printStackTrace();
						config.logError(e1);
					}
				}
				
			}
		else if (msg.what == 1063) {

			try {
				// update the chips and gems labels
				new StringBuilder().append("USER CHIPS").append(msg.obj.toString());

				// Updates the chips label only when the result carries a chips balance, while the
				// gems label is refreshed from config in every case.
				JSONObject jData = new JSONObject(msg.obj.toString());
				if (jData.getJSONObject(config.apiKeys.resultKey).has(config.apiKeys.chipsBalanceKey)) {
					config.chips = jData.getJSONObject(config.apiKeys.resultKey)
							.optLong(config.apiKeys.chipsBalanceKey);
					chipsText.setText(config.formatChips(config.chips));

				}
					gemsText.setText(config.formatChips(config.gems));

			} catch (Exception e) {
				e.printStackTrace();
				config.logError(e);
			}

		} else if (msg.what == 1065) {
							try {
				dialogHelper.stopAndHide();
			} catch (Exception e) {
				config.logError(e);
				e.printStackTrace();
			}

			try {
				// Store data arrives here after a chips or gems button, or the store dialog, asked
				// for it. It is cached in config.chipStore, then Store opens on the tab chosen by
				// chipsStoreFlag.
				JSONObject jData = new JSONObject(msg.obj.toString());

				config.chipStore.updateFromJson(jData);

				new StringBuilder().append("=================== RECIEVD CHIPSTORE RESPONCE ").append(config.chipStore.getChipsJson().toString());

				Intent intent = new Intent(this, Store.class);
				intent.putExtra("isChips", chipsStoreFlag);
				intent.putExtra("DATA", jData.toString());
				intent.putExtra("isTableScreen", false);
				startActivity(intent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
			} catch (JSONException e) {
				
                 config.logError(e);
				e.printStackTrace();
			}
			// Returns early, so this reply is not forwarded to Table_Screen.
			return true;
		 }
                if (Table_Screen.handler != null) {
			// A copy is sent because this message is still being dispatched; the platform refuses
			// to send a Message that is already in use.
			Message tableMessage = new Message();
			tableMessage.copyFrom(msg);
			Table_Screen.handler.sendMessage(tableMessage);

		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Any change in gems since onCreate counts one spin, which is stored and reported with
			// incrementSpinCount.
			if(lastBalance != config.gems){
				incrementSpinCount();
			}
		} catch (Exception e) {
			config.logError(e);
		}
		try {
			// Clears the backgrounds and drops references to the views and helpers. Each group
			// sits in its own try, so a failure in one still lets the later ones run.
			closeButton.setBackgroundResource(0);
			for (ImageView img : chipImages) {
				img.setBackgroundResource(0);
			}
			 
			 playButton.setBackgroundResource(0);
			 cardsFrame.setBackgroundResource(0);
			 revealLayout.setBackgroundResource(0);

			 chipsButton.setBackgroundResource(0);
			 chipIcon.setBackgroundResource(0);

			 gemsButton.setBackgroundResource(0);
			 gemsIcon.setBackgroundResource(0);

		} catch (Exception e) {
			e.printStackTrace();
			config.logError(e);
		}
	  
		try {
			
			    chipAnimViews = null;
			  
			    chipAnimator = null;
			   
			} catch (Exception ex) {
				config.logError(ex);
				ex.printStackTrace();
			}
		try {
			  			 	
			 // Clears the card references; onTouch and the reveal listeners only read these arrays
			 // while the screen is live.
			 Arrays.fill(scratchCards, null);

			dialogHelper.dismiss();
			dialogHelper = null;
		} catch (Exception e) {
			
			config.logError(e);
			e.printStackTrace();
			
		}

		try {
			onTrimMemory(TRIM_MEMORY_COMPLETE);
		} catch (Exception e) {
			config.logError(e);
			e.printStackTrace();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();		
		if(Table_Screen.handler!= null){
			// Tells Table_Screen that this screen paused, when that handler exists.
			Table_Screen.handler.sendEmptyMessage(config.idConstants.pauseCode);
		}
		
	}
	@Override
	protected void onResume() {
		super.onResume();

		// A card revealed before the screen went to the background is applied here. Dashboard gets
		// message 18, replayState goes back to 0, and the revealed status is shown.
		if (revealed) {
			
			//send refresh code to dashboard for
			//chips and gems request...
			 pendingAction = 0;
            	Message message=new Message();            	
            	message.what = 18;
				Dashboard.handler.sendMessage(message);
				userState.replayState = 0;
				revealed = false;
			    scoreText.setVisibility(View.VISIBLE);
			                scoreText.setText(" " + winCount + " ");
			                replayLayout.setVisibility(View.GONE);
              			statusText.setText(getResources().getString(R.string.revealedStatus));
				playAgainLayout.setVisibility(View.VISIBLE);
				
		}
		
		 if (Table_Screen.handler != null) {
	            // Tells Table_Screen that this screen resumed, when that handler exists.
	            Table_Screen.handler.sendEmptyMessage(config.idConstants.resumeCode);
	           
	        }
		
		config.gameActive = true;
		
		gemsText.setText(config.formatChips(config.gems));
		chipsText.setText(config.formatChips(config.chips));

		 try {
		    	
		    	// Asks for the game state in the current mode. The loading dialog stays up until a
		    	// reply handler hides it.
		    	JSONObject js = new JSONObject();
		    	js.put(config.apiKeys.modeKey, tableMode ? config.apiKeys.tableModeValue : config.apiKeys.defaultGameId);
		        EventSender.sendEvent(js, "GSCD");
		        dialogHelper.show(getResources().getString(R.string.loading));
		  
		    } catch (Exception e) {
		    	
		    	e.printStackTrace();
		    }
		
		AppUtils.setLanguage(this, PreferenceManager.getLanguage());
							if (handler == null) {
			createHandler();
		}

		// Routes the connection's replies to this screen's handler, with this activity as the
		// connection's context.
		config.connection.setUiHandler(handler);
		config.connection.context = this;

				        if (!PreferenceManager.isConnected()) {
				        	// With no connection the maintenance screen opens with value 1, while
				        	// this screen stays underneath.
				        	openMaintenance(1);
			
					}

		// Outside table mode, and only until config.iconLoaded is set, the banner loads one random
		// icon from the third-party data. A null parse ends onResume here, which is harmless
		// because this is its last step.
		if (!tableMode) {
			if(!config.iconLoaded){
		        Gson gson = new Gson();
		        ResponseData responseData = gson.fromJson(C.getInstance().thirdPartyData.toString(), ResponseData.class);
		        if (responseData == null) {
		          return;
		        }
		        if (responseData.getStatus().equals("SUCCESS"))
		        {
		          List<Thirdparty_item> slotsArray = (List)
		            responseData.getData().get("scratch_card_game_icon");
		          if (slotsArray != null && !slotsArray.isEmpty())
		          {
		            int slotIndex = C.getInstance().randomIndex(slotsArray.size() - 1);
		           
		            ((RequestBuilder)Glide.with(activity).load(responseData
		              .getS3Url() + slotsArray.get(slotIndex).getImageIcon()).placeholder(R.drawable.bannerPlaceholder)).listener(new RequestListener<Drawable>()
		            {
		              // Returning false lets Glide still place the drawable into the banner, and
		              // the listener only toggles its visibility.
		              @Override
		              public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
		              {
		                bannerImage.setVisibility(View.VISIBLE);
		                return false;
		              }
		              
		              @Override
		              public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
		              {
		                bannerImage.setVisibility(View.GONE);
		                return false;
		              }
		            }).into(bannerImage);
		            // Marks the chosen icon as seen in C, then makes the banner open that game
		            // when tapped.
		            C.getInstance().markIconSeen(((Thirdparty_item)slotsArray.get(slotIndex)).getid());
		            ViewUtils.clickable(bannerImage).setOnClickListener(view -> onBannerClicked(view));
		      		
		          }
		        }
			}

		}
	  
	}
  @Override
	protected void onStop() {
		super.onStop();
		try {
			
			// Asks the activity to trim what it holds for a hidden UI.
			onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception ex) {
			ex.printStackTrace();
			config.logError(ex);
		}
	}

	@Override
	public void onClick(View v) {

		// Closes the screen first, then sends the close events outside table mode and the action
		// log. The transition set after finish applies to the closing animation.
		if (v == closeButton) {
			
			finish();
			
			if(!tableMode) {
				EventSender.sendTriggerPoint("Closing Mini Games");
			}
			
			 if(!tableMode) {
				 EventSender.sendEvent(new JSONObject(), "NSCLOSE");
			 }
			 
			  sendBetRequest();
			  
            if (tableMode) {           	
				overridePendingTransition(0, R.anim.closeExit);
			} else {
				overridePendingTransition(0, android.R.anim.slide_out_right);
			}

		}
		if(v == revealLayout) {
			new StringBuilder().append("onClick:play_re.getVisibility()... ").append(replayLayout.getVisibility());

	        	// With the replay layout showing, a new round costs a rewarded ad, and no ad
	        	// starts while a result is still pending. Otherwise a new round starts right away.
	        	if( replayLayout.getVisibility() == View.VISIBLE) {
		 		    if(!resultPending) {
		        Advertisement.getInstance(this).showRewardedAd(this, new AdCallback() {
       
  				@Override
                   public void onShown() {
  					// Records that the ad was actually shown, which onRewarded requires before
  					// granting the new round.
  					rewardEnabled = true;
  				        
  				}

                   @Override
                   public void onRewarded() {
                    	if (rewardEnabled) {
                    		  // A reward resets the pending action to 0 before resetRound asks for
                    		  // new cards.
                    		  pendingAction = 0;
                    			resetRound();
                    			
       			    	} else {
                       	   Toast.makeText(Activity_scratchGame.this, "Reward Cancelled!", Toast.LENGTH_SHORT).show();
                       }
                   }

				@Override
				public void onDisplayFailed(String reason) { 
				}
                   });
		 	    } 
	        }else {
		        // The same steps as resetRound, except that resultPending is left unchanged.
		        playButton.setVisibility(View.GONE);
	            timerLayout.setVisibility(View.GONE);
	    		revealLayout.setVisibility(View.GONE);
	    		messageText.setVisibility(View.GONE);

	            try {
	    			dialogHelper.show(getResources().getString(R.string.loading));
	    		} catch (Exception e) {
	    			config.logError(e);
	    			e.printStackTrace();
	    		}
	    		for (int i = 0; i < revealedIndexes.size(); i++) {
	    			scratchCards[(int) revealedIndexes.get(i)].reveal();
	    			scratchCards[(int) revealedIndexes.get(i)].setVisibility(View.GONE);
	    		}
	    		cardsRevealed = false;
	    		resultReady = false;
	    		setAllCardsHidden(false);

	    		try {

	    			JSONObject js = new JSONObject();
	    			js.put(config.apiKeys.modeKey, tableMode ? config.apiKeys.tableModeValue : config.apiKeys.defaultGameId);
					EventSender.sendEvent(js, "NGSCB");
	    			
	    		} catch (JSONException e) {
	    			e.printStackTrace();
	    		}
	     }		
		}else if(v == playButton) {
			
			// Only hides itself; the round is not started from here.
			playButton.setVisibility(View.GONE);

		} else if (v == chipsButton) {
			// Cached store data opens Store on the chips tab at once. Otherwise the flag is
			// stored, the loading dialog shows, and "CCS" asks for the data; reply 1065 then opens
			// Store.
			if (config.chipStore.getChipsJson().length() > 0) {
				Intent intent = new Intent(this, Store.class);
				intent.putExtra("isChips", true);
				intent.putExtra("DATA", config.chipStore.getChipsJson().toString());
				intent.putExtra("isTableScreen", false);
				startActivity(intent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
			} else {
				chipsStoreFlag=true;
				try {
					dialogHelper.show(getResources().getString(R.string.loading));
				} catch (Exception e) {
					config.logError(e);
					e.printStackTrace();
				}
				// send chipstore request
				EventSender.sendEvent(new JSONObject(), "CCS");
			}
			
		} else if (v == gemsButton) {
			// Same flow as the chips button, but opens the gems tab.
			if (config.chipStore.getChipsJson().length() > 0) {
				Intent intent = new Intent(this, Store.class);
				intent.putExtra("isChips", false);
				intent.putExtra("DATA", config.chipStore.getChipsJson().toString());
				intent.putExtra("isTableScreen", false);
				startActivity(intent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
			} else {
				chipsStoreFlag=false;
				try {
					dialogHelper.show(getResources().getString(R.string.loading));
				} catch (Exception e) {
					config.logError(e);
					e.printStackTrace();
				}
				// send chipstore request
				EventSender.sendEvent(new JSONObject(), "CCS");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Debug builds route uncaught exceptions to CrashHandler.
		if (C.debugMode) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}

		// Clears a pending state that a previous instance may have left in the static field.
		resultPending = false;
		userState = AppSession.getInstance();
		activity=this;
		AppUtils.setLanguage(this,PreferenceManager.getLanguage());
		// Passes the saved language to the scratch view through a static field.
		ScratchTextView.fontStyle = PreferenceManager.getLanguage();
		
		if (getIntent().hasExtra(config.apiKeys.tableModeExtra)) {
			// The table-mode extra picks the layout and, later, the logging identity, the close
			// behaviour and the banner.
			tableMode = getIntent().getBooleanExtra(config.apiKeys.tableModeExtra,
					false);
		}
		if (tableMode) {
			setContentView(R.layout.scratchTable);
		} else {
			setContentView(R.layout.scratchGame);
		}
		
		 // These views are needed by bindViews, so they are found before it runs.
		 chipIcon = findViewById(R.id.chipsIcon);
		countdownText = findViewById(R.id.winAmountText);
	    replayLayout = findViewById(R.id.replayLayout);
		playAgainLayout = findViewById(R.id.playAgainLayout);

		config.trackEvent(String.valueOf(PreferenceManager.getSessionId()), "session_start", "scratch","");
		fromDashboard = false;
		if (getIntent().hasExtra(config.apiKeys.fromDashboardExtra)) {
			fromDashboard = getIntent().getBooleanExtra(config.apiKeys.fromDashboardExtra,
					false);
		}
		try {
			if (getIntent().hasExtra(config.apiKeys.fromHomeExtra)) {
				fromHome = getIntent().getBooleanExtra(config.apiKeys.fromHomeExtra, false);
			}
			if(tableMode){
				config.prepareSession();
	    		 config.logEvent(config.apiKeys.actionKey, config.apiKeys.dashGameId, "scratch", PreferenceManager.getPlayerId()+"."+PreferenceManager.getPlayerName(), "", config.chipStore.getUser().getUserId());
	    	}else if(fromDashboard){
		         config.logEvent(config.apiKeys.actionKey, config.apiKeys.dashGameId, "scratch", config.apiKeys.dashGameIdAlt, "", "");
   	     }else{
   		   config.logEvent(config.apiKeys.actionKey, config.apiKeys.dashGameId, "scratch", config.apiKeys.defaultGameId, "", "");
   	     }
			
		} catch (Exception ex) {
			config.logError(ex);
			ex.printStackTrace();
		}

		try {			
			
			config.startGameFlags(tableMode, "scratch",fromHome,fromDashboard);
		} catch (Exception ex) {
			config.logError(ex);
			ex.printStackTrace();
		}
		dialogHelper = new LoadingDialog(this);

		// Records gems at start for the comparison in onDestroy.
		lastBalance = config.gems;
		
		bannerImage=findViewById(R.id.bannerImage);
	
		// The order matters: bindViews fills the fields that layoutViews sizes, the handler must
		// exist before replies arrive, and the cards start locked until a server reply or a new
		// round unlocks them.
		bindViews();
		createHandler();
		layoutViews();
		setupScratchListeners();
		setAllCardsHidden(true);

	}

	/**
	 * Resets the title, hint and gems label. Used when the summary screen or the error state is
	 * shown.
	 */
	void refreshChipsUi() {
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				config.scaleHeight(24));
		titleText.setTypeface(config.typeface);
		titleText.setTextColor(getResources().getColor(R.color.labelText));
		titleText.setText(getResources().getString(R.string.totalWinLabel));
		messageText.setText(Html.fromHtml(getString(R.string.scratchHint)), TextView.BufferType.SPANNABLE);

		gemsText.setText(" " + config.formatChips(config.gems));
	}

	/**
	 * Reached when both the result and the reveal are in. Only revealed cards show their values,
	 * and the win amount decides the next step.
	 */
	protected void showRoundResult() {
		
		for (int i = 0; i < chipLabels.length; i++) {
			if (revealedIndexes.contains(i)) {
				chipLabels[i].setText(config.formatChips((int) cardValues.get(i)));
			} else {
				chipLabels[i].setText("");
			}
		}

	    if(pendingWin == 0) {
		    	// Without a win, the next step runs after two seconds through scheduleNextRound.
		    	timerLayout.setVisibility(View.GONE);

        	new Handler().postDelayed (() ->
        	  scheduleNextRound(), 2000);

		    }else {
		   	setScratchClickable(true);
		   	// DRAW CHIP IMAGES TO THE PLACE
			if (!tableMode) {
				// Full-screen mode plays the chip animation, whose last chip triggers the next
				// step. Table mode runs refreshResult after two seconds instead.
				playChipAnimations();
			} else {
						handler.postDelayed (() ->
						refreshResult(), 2000);

					}
				
       // Shows the win amount and the updated gems while the animation or the delay runs.
       timerLayout.setVisibility(View.VISIBLE);
      countdownText.setText(config.formatChips(pendingWin));
	  gemsText.setText(config.formatChips(config.gems));
		}

	}

	private void onBannerClicked(View v) {
		
		// Opens the banner's game with the same icon key that onResume used to choose it.
		config.startGame(this, "scratch_card_game_icon", "scratch_card_game_icon_banner", bannerImage, true);
	}
	
	/**
	 * Resets the card UI, logs the action, then finishes and restarts with the same intent and no
	 * animation. The new instance asks for the game state again in onResume.
	 */
	private void reloadActivity() {
		Logger2.log(Logger2.tag,"_Scratch card result::::RELOADING...::::" );
		 showErrorState();
		Intent intent = getIntent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		
			sendBetRequest();
			 
		finish();
		overridePendingTransition(0, 0);
		startActivity(intent);
	}
	
private void openMaintenance(int val) {
		
		// Opens the maintenance screen in a new task with the given value.
		Intent intent = new Intent(this, Maintenance.class);
		intent.putExtra("value", val);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}
	private void setupScratchListeners() {
		for (int i = 0; i < scratchCards.length; i++) {
			
// Captures the loop index so each listener updates its own card.
final int  p = i;
			
			scratchCards[i].setRevealListener(new ScratchTextView.RevealListener() {
				@Override
				public void onRevealed(ScratchTextView tv) {
					// Callbacks that arrive while the activity is closing only log.
					if (!isFinishing()) {

						cardsRevealed = true;
						// Shows the result now if the result reply has already arrived; otherwise
						// the result reply will show it.
						if (resultReady) {
							showRoundResult();
						}
						 playAgainLayout.setVisibility(View.VISIBLE);
						// Tells onResume that a card was revealed.
						revealed = true;
                        
						nextTimeLabels[p].setTextColor(getResources().getColor(R.color.chipTextRevealed));
						chipLabels[p].setTextColor(getResources().getColor(R.color.chipTextRevealed));
						 scratchCards[p].reveal();
                       	scratchCards[p].setVisibility(View.GONE);
                       
                       	cardFrames[p].setBackgroundResource(R.drawable.cardFrameRevealed);
                       	 Logger2.log(Logger2.tag,"_Scratch card result:::REVEALED.....:::::" );
						    scoreText.setVisibility(View.VISIBLE);
		                    scoreText.setText(" " + winCount + " ");
		                
		                	replayLayout.setVisibility(View.GONE);
		                	playAgainLayout.setVisibility(View.VISIBLE);
		                	statusText.setText(getResources().getString(R.string.revealedStatus));

					} else {
						 Logger2.log(Logger2.tag,"_Scratch card result:::REVEALED.....:::::" +isFinishing());
					}

				}

				@Override
				public void onProgress(ScratchTextView tv, float percent) {

				}
			});
		}
	}

	/**
	 * Only 1 acts. It opens Store from cached data, or requests the data with "CCS" and lets reply
	 * 1065 open it.
	 */
	private void onStoreDialogResult(int val) {
		
		if (val == 1) {
			try {
				if (config.chipStore.getChipsJson().length() > 0) {
					
					try {
						dialogHelper.stopAndHide();
					} catch (Exception e) {
						
						config.logError(e);
						
					}
					overridePendingTransition(0, android.R.anim.slide_out_right);
						Intent intent = new Intent(this, Store.class);
					intent.putExtra("DATA", config.chipStore.getChipsJson().toString());
					intent.putExtra("isChips", chipsStoreFlag);
					intent.putExtra("isTableScreen", false);
					startActivity(intent);
					overridePendingTransition(android.R.anim.slide_in_left, 0);
				} else {

					try {

						dialogHelper.show(getResources().getString(R.string.loading));
					} catch (Exception e) {
						config.logError(e);
						e.printStackTrace();
					}
					EventSender.sendEvent(new JSONObject(), "CCS");
				}

			} catch (Exception ex) {
				config.logError(ex);
			}
		}
	}

	/**
	 * Adds one to the stored spin count and sends the new total under "SPN". A failed send is
	 * logged and the stored count keeps the increase.
	 */
	public void incrementSpinCount(){
		PreferenceManager.setSpinCount(PreferenceManager.getSpinCount() + 1);
		try {
			JSONObject js = new JSONObject();
			js.put("spn", PreferenceManager.getSpinCount());
			EventSender.sendEvent(js, "SPN");
		} catch (Exception ex) {
			config.logError(ex);
			ex.printStackTrace();
		}
	}
	/**
	 * Sets every card's clickable state, skipping the update while the activity is finishing.
	 */
	private void setScratchClickable(boolean disClick) {

		try {
			if (!isFinishing()) {
				for (ScratchTextView scr : scratchCards) {

					scr.setClickable(disClick);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			config.logError(e);
		}
	}

	/**
	 * Ends a round whose state is not 0. Each card the player did not scratch is hidden and its
	 * label shows its value, or the no-win text when the value is 0.
	 */
	public void revealRemainingCards() {
		timerLayout.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
    	titleText.setVisibility(View.GONE);
        for(int i = 0; i < scratchCards.length; i++) {

			// hiding scratchcards which are not scratched
			if (!scratchedIndexes.contains(i)) {
				if (scratchCards[i] != null) {

					scratchCards[i].setVisibility(View.GONE);
				}

			if ((int) cardValues.get(i) == 0) {
						chipLabels[i].setText(
								getString(R.string.noWinText));
					} else {
						chipLabels[i].setText(config.formatChips((int) cardValues.get(i)));
					}
					chipLabels[i].setVisibility(View.VISIBLE);
			}
		}
        // Locks every card and clears the index lists, then two seconds later restarts the screen
        // through reloadActivity.
        Arrays.fill(cardHidden, true);
        revealedIndexes.clear();
        scratchedIndexes.clear();
        handler.postDelayed(()->{
        
        	reloadActivity();
        	
        }, 2000);

		}

		/**
		 * Fills every slot with the same value; true blocks all scratching and false allows any
		 * card.
		 */
		private void setAllCardsHidden(boolean hidden) {
			Arrays.fill(cardHidden, hidden);
		}

		/**
		 * Restores all five cards to their unscratched state, with the normal frame and label
		 * colour, and unlocks them.
		 */
		private void showFinalCards(){
			
				for (int i = 1; i <= cardFrames.length; i++) {

					cardFrames[i - 1].setVisibility(View.VISIBLE);
					cardFrames[i - 1].requestLayout();
					cardFrames[i - 1].setBackgroundResource(R.drawable.cardFrameBackground);
					chipLabels[i - 1].setTextColor(getResources().getColor(R.color.chipTextNormal));

					scratchCards[i - 1].setVisibility(View.VISIBLE);
					scratchCards[i - 1].reset();
					setAllCardsHidden(false);
				}
	}
	/**
	 * Chooses the end-of-round step when there was no win, unless the activity is finishing.
	 */
	private void scheduleNextRound() {

		if (!isFinishing()) {
			
				if (gameState == 0) {
					showResultScreen();
				}else {
					revealRemainingCards();
				}

		}

	}
	
	/**
	 * Shows the summary state with every card locked. The reveal button and message appear only
	 * when the game state is not 1.
	 */
	private void showResultScreen() {
        setAllCardsHidden(true);

        timerLayout.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        refreshChipsUi();
        
	    if(gameState == 1) {
	    	  revealLayout.setVisibility(View.GONE);
          	  messageText.setVisibility(View.GONE);
	    }else {
	    	 revealLayout.setVisibility(View.VISIBLE);
          	  messageText.setVisibility(View.VISIBLE);
	    }
       
        messageText.setText(Html.fromHtml(getString(R.string.scratchNextMessage)), TextView.BufferType.SPANNABLE);
     		
	    winLabelText.setVisibility(View.VISIBLE);
    	winCountText.setVisibility(View.VISIBLE);
    	winCountText.setText(" " + winCount + " ");
	    // Shows the score and the play status when the state is 1, when the pending action is 0
	    // with a win, or when no spins are left. Otherwise replayState decides between the replay
	    // status and the replay layout.
	    if(gameState == 1 || (pendingAction == 0 && winCount != 0) || config.spinsLeft <= 0) {
	     scoreText.setVisibility(View.VISIBLE);
         scoreText.setText(" " + winCount + " ");
	     playAgainLayout.setVisibility(View.VISIBLE);
     	statusText.setText(getResources().getString(R.string.playStatus));

	    } else if(userState.replayState == 0) {
		    scoreText.setVisibility(View.GONE);
		    statusText.setText(getResources().getString(R.string.replayStatus));
	    	playAgainLayout.setVisibility(View.VISIBLE);
	    	replayLayout.setVisibility(View.GONE);
	   }else {
		  replayLayout.setVisibility(View.VISIBLE);
		  playAgainLayout.setVisibility(View.GONE);		  
	   }
	 	    
	}

	/**
	 * Same choice as scheduleNextRound but without the finishing check. Table mode runs it after
	 * the win delay.
	 */
	private void refreshResult() {

		if (gameState == 0) {
			showResultScreen();
		
		} else {
			revealRemainingCards();
		}

	}

	/**
	 * Puts the cards back to a fresh, unlocked state with their values hidden, and allows one new
	 * pick. The status follows spinsLeft, the pending action and replayState.
	 */
	private void showErrorState() {

		try {
			if (!isFinishing()) {
				pendingFlag = true;
				resultReady = false;

				setAllCardsHidden(false);

				for (TextView label : chipLabels) {
					label.setVisibility(View.GONE);
				}

				for (int i = 1; i <= cardFrames.length; i++) {

					cardFrames[i - 1].setBackgroundResource(R.drawable.cardFrameBackground);

				}

				for (TextView chip : chipLabels) {
					chip.setTextColor(getResources().getColor(R.color.chipTextNormal));
				}
				for (TextView time : nextTimeLabels) {
					time.setTextColor(getResources().getColor(R.color.chipTextNormal));

				}
			
				 // With no spins left and a pending action other than 1, the replay status or
				 // replay layout is shown by replayState; otherwise the score and the play status
				 // are shown.
				 if(config.spinsLeft <= 0 && pendingAction != 1) {
					 
				        if(userState.replayState == 0) {
						    scoreText.setVisibility(View.GONE);
						    statusText.setText(getResources().getString(R.string.replayStatus));
				        	playAgainLayout.setVisibility(View.VISIBLE);
				        	replayLayout.setVisibility(View.GONE);
				       }else {
				    	   replayLayout.setVisibility(View.VISIBLE);
				    	    playAgainLayout.setVisibility(View.GONE);
				       }
				       
				 }else {
					 scoreText.setText(String.valueOf(winCount));
		        	 scoreText.setVisibility(View.VISIBLE);
		        	 statusText.setText(getResources().getString(R.string.playStatus));

				 } 
				 refreshChipsUi();
				
				messageText.setText(Html.fromHtml(getString(R.string.scratchNextMessage)), TextView.BufferType.SPANNABLE);
		    		  
				revealLayout.setVisibility(View.VISIBLE);

			}
		} catch (Exception e) {
			config.logError(e);
			e.printStackTrace();
		}

	}
	/**
	 * Stores the chip icon's on-screen position, passed to ChipAnimator.start with the win-amount
	 * position.
	 */
	private void captureChipLocation(int imageXY[]) {   
	    chipIcon.getLocationOnScreen(imageXY);
	  
	     originX = imageXY[0];         
	     originY = imageXY[1]; 
	     
	}
	 /**
	  * Reads the win-amount position, hides the timer again and stacks every flying chip there.
	  * Sizes shrink by two scaled units per chip, so chip 0 is 35 and chip 9 is 17.
	  */
	 private void positionAnimationViews(int chipXY[]) {   
			countdownText.getLocationOnScreen(chipXY);  
			
			startX=config.getViewX(countdownText);		
		    startY=config.getViewY(countdownText);
		     
	         timerLayout.setVisibility(View.GONE);
	         
	          try {
	  			
	  			// Stops here once onDestroy has cleared the chip views.
	  			if(chipAnimViews == null) {
	  				return;
	  			}		

	  			for (int i = 0; i < chipAnimViews.length; i++) {
	  				FrameLayout.LayoutParams chipsParams = new FrameLayout.LayoutParams(
	  						config.scaleHeight(35-i*2), config.scaleHeight(35-i*2));
	  				chipsParams.leftMargin = startX;
	  				chipsParams.topMargin  = startY;
	  				chipAnimViews[i].setLayoutParams(chipsParams);
	  			}

	  		} catch (Exception ex) {
	  			config.logError(ex);
	  		}
				
	}

	/**
	 * Returning true consumes the touch, so the card is not scratched; returning false lets the
	 * card handle the touch and scratch.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches with an x below 1 or a negative y are consumed without scratching.
		if (event.getX() < 1 || event.getY() < 0) {
			return true;
		}
		for (int i = 0; i < scratchCards.length; i++) {
			// A card may be scratched only if it is unlocked or was already picked, and not yet
			// fully scratched.
			if (v == scratchCards[i]
					&& (!cardHidden[i] || scratchedIndexes.contains(i)) && !scratchCards[i].isScratched()) {
					
					scratchedIndexes.add(i);

					// The first touched card locks all the others, so only one card can be picked
					// per round.
					for (int j = 0; j < scratchCards.length; j++) {
						if (i != j) {
							cardHidden[j] = true;
						} 
					}
				// Only the first accepted touch sends the selection, because sendCardSelection
				// clears pendingFlag.
				if (pendingFlag) {
					sendCardSelection(i);
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * Applies the pending action, then sends the chosen index with the last result code under
	 * "NSCRES". Its reply, message 12, carries the result.
	 */
	private void sendCardSelection(int val) {
		pendingFlag = false;

		if (pendingAction == 0) {
			Message msg=new Message();
  			 msg.what = 18;
  			 Dashboard.handler.sendMessage(msg);
		} else if (pendingAction == 1) {
			// A pending action of 1 costs one of the remaining spins.
			config.spinsLeft = config.spinsLeft - 1;
			
		}

		JSONObject js = new JSONObject();
		try {
			js.put(config.apiKeys.cardsKey, val);
			js.put(config.apiKeys.resultCodeKey, lastResultCode);
		} catch (JSONException e) {
			e.printStackTrace();
			config.logError(e);
		}
		EventSender.sendEvent(js, "NSCRES");
		
	}
	/**
	 * Starts one animation per chip and shows each chip when its animation starts and hides it
	 * when it ends.
	 */
	private void playChipAnimations() {

		try {

			chipAnimator = new ChipAnimator();
			chipAnimator.init(chipAnimViews.length);
			chipAnimator.start(startX, originX, startY, originY);

			for (int i = 0; i < chipAnimViews.length; i++) {
				chipAnimViews[i].startAnimation(chipAnimator.animations[i]);
			
				final int index = i;
				
				chipAnimator.animations[i].setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {
						
						chipAnimViews[index].setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {

					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						try {

							chipAnimViews[index].setVisibility(View.GONE);
							// The end of the last chip's animation triggers showResultScreen for
							// state 0, or revealRemainingCards for any other state.
							if (index == chipAnimViews.length - 1) {

								if (gameState == 0) {
									showResultScreen();
								} else {
									revealRemainingCards();

								}
							}
						} catch (Exception e) {

							config.logError(e);
						}

					}

				});

			}

		} catch (Exception e) {
			e.printStackTrace();
			config.logError(e);
		}

	}
	
}
