/*
 * Shows a screen with the configured chips-for-coin amount and a button that leads to the Get Free
 * Chips screen. onCreate applies the saved language, inflates the layout, binds the views and
 * hides the No button, badge and overlay. It then fills in the texts and typefaces and calls
 * initLayout, which resizes views from design units through the shared C scaling helpers. onResume
 * sends the user to Maintenance when the server is marked unavailable. onStop and onDestroy clear
 * drawables and call onTrimMemory, logging any exception instead of rethrowing it.
 */
package com.miraria;

import app.base.BaseActivity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import ui.ViewUtils;

import utils.C;
import utils.PreferenceManager;
import utils.CrashHandler;
import utils.AppUtils;

public class Activity_EarnChips extends BaseActivity implements OnClickListener{

	TextView tv_Chips,tvTitle;
	ImageView ivIcon;
	Button btnOkay;
	ImageView  ivBadge;
	ImageView ivOverlay;
	/**
	 * A single shared config object that supplies the scaling, typeface, amount formatting and
	 * exception logging used throughout this screen.
	 */
	C appConfig = C.getInstance();
	ImageView ivBack;
	TextView tvDescription,tvSubtitle;
	Button btnNo;
	
	
	/**
	 * Sizes are set in raw pixels from design units. The casts assume each view's parent is a
	 * FrameLayout or LinearLayout, so changing a parent type in the XML throws ClassCastException.
	 * Run this only after onCreate has bound the fields, since it dereferences tvSubtitle,
	 * tvDescription, tv_Chips, btnNo and btnOkay.
	 */
	private void initLayout() {
		int width;
		FrameLayout.LayoutParams flp;
		LinearLayout.LayoutParams llp;
		View flHeader = findViewById(R.id.fl_header);
		flp = (FrameLayout.LayoutParams) flHeader.getLayoutParams();
		flp.height = appConfig.getScaledHeight(76);

		TextView txt_Header = (TextView) findViewById(R.id.txt_header);
		txt_Header.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(35));		

		View imgLayout = findViewById(R.id.iv_back);
		flp = (FrameLayout.LayoutParams) imgLayout.getLayoutParams();
		// Both sides come from the width scale, so the back button stays square whatever the
		// screen's aspect ratio.
		flp.height=flp.width=appConfig.getScaledWidth(76);


		View linearLayout = findViewById(R.id.ll_content);
		llp=(android.widget.LinearLayout.LayoutParams) linearLayout.getLayoutParams();
		llp.topMargin=appConfig.getScaledHeight(60);
		
		llp=(android.widget.LinearLayout.LayoutParams) tvSubtitle.getLayoutParams();
		llp.topMargin=appConfig.getScaledHeight(40);
		
		tvSubtitle.setTypeface(appConfig.typeface);		
		tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(32));
	
		

		View imgFrame = findViewById(R.id.iv_icon);
		flp = (FrameLayout.LayoutParams) imgFrame.getLayoutParams();
		width=appConfig.getScaledWidth(433);
		flp.height = appConfig.getScaledHeight(230);
		flp.width=width;
		

		llp=(android.widget.LinearLayout.LayoutParams) tvDescription.getLayoutParams();
		llp.topMargin=appConfig.getScaledHeight(20);
	

		tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(24));
		tvDescription.setTypeface(appConfig.typeface);
		
		View llDescription = findViewById(R.id.tv_chips);
		llp=(android.widget.LinearLayout.LayoutParams) llDescription.getLayoutParams();
		llp.topMargin=appConfig.getScaledHeight(20);
		llp.leftMargin=appConfig.getScaledWidth(10);
		
		tv_Chips.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(24));


		
		View llOkay = findViewById(R.id.ll_buttons);
		llp=(android.widget.LinearLayout.LayoutParams) llOkay.getLayoutParams();
		llp.topMargin=appConfig.getScaledHeight(45);
		
		View btnOkLayout = findViewById(R.id.btn_no);
		llp = (LinearLayout.LayoutParams) btnOkLayout.getLayoutParams();
		width=appConfig.getScaledWidth(230);
		// Keeps the 230:60 button shape by deriving height from the scaled width. For example, a
		// scaled width of 460 gives 460*60/230 = 120, and integer division drops any fraction.
		int height=(width * 60) /230;
		// Text size follows the width scale so the label grows with the button rather than with
		// screen height.
		btnNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledWidth(26));
		llp.width = width;
		llp.height = height;

		View btnPlayLayout = findViewById(R.id.btn_okay);
		llp = (LinearLayout.LayoutParams) btnPlayLayout.getLayoutParams();
		width=appConfig.getScaledWidth(230);
		height=(width * 60) /230;
		llp.leftMargin=appConfig.getScaledWidth(10);
		btnOkay.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledWidth(26));
		llp.width = width;
		llp.height = height;
		
	
	}

	/**
	 * The value goes to Maintenance under the "value" extra, and the screen slides in from the
	 * left.
	 */
	private void launchMaintenance(int value) {
		Intent intent = new Intent(this,Maintenance.class);
		intent.putExtra("value", value);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		overridePendingTransition(android.R.anim.slide_in_left, 0 );
	}

	@Override
	public void onClick(View v) {
		// Back and No both close the screen with a slide-out to the right; btnOkay opens Get Free
		// Chips in its place.
		if(v==ivBack){
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		}else if(v==btnNo){
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
			
		}else if(v==btnOkay){
			startActivity(new Intent(this, GetFreeChips.class));
			overridePendingTransition(android.R.anim.slide_in_left, 0);
			// Finishing after the start keeps this screen out of the back stack, so Back from Get
			// Free Chips skips it.
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(C.enableCrashHandler){
			// Replaces the process-wide default handler each time this screen is created while the
			// flag is on.
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler( this ));
		}
		// Set before setContentView so the inflated layout resolves strings in the saved language.
		AppUtils.setLanguage(this, PreferenceManager.getLanguage());
		setContentView(R.layout.activity_earn_chips);
		
		try{
			// Any exception is logged and swallowed, so a failure here never stops the screen from
			// opening.
			onTrimMemory(Application.TRIM_MEMORY_RUNNING_LOW);
		}catch (Exception e) {
			appConfig.logException(e);
			e.printStackTrace();
		}

		tv_Chips = (TextView) findViewById(R.id.tv_chips);
		tvTitle = (TextView) findViewById(R.id.txt_header);
		btnOkay = (Button) findViewById(R.id.btn_okay);
		ivIcon=(ImageView) findViewById(R.id.iv_icon);
		ivBack=(ImageView) findViewById(R.id.iv_back);
		tvDescription = (TextView) findViewById(R.id.tv_description);
		tvSubtitle=(TextView) findViewById(R.id.tv_subtitle);
		btnNo = (Button) findViewById(R.id.btn_no);
		ivBadge = (ImageView) findViewById(R.id.iv_badge);
		ivOverlay = (ImageView) findViewById(R.id.iv_overlay);
		// Only the back image and btnOkay stay visible, but btnNo still gets its listener and its
		// layout below.
		btnNo.setVisibility(View.GONE);
		ivBadge.setVisibility(View.GONE);
		ivOverlay.setVisibility(View.GONE);
	
		ViewUtils.withTouchEffect(ivBack).setOnClickListener(this);
		ViewUtils.withTouchEffect(btnNo).setOnClickListener(this);
		
		tv_Chips.setTypeface(appConfig.typeface);
		btnNo.setTypeface(appConfig.typeface);
		btnOkay.setTypeface(appConfig.typeface);
		tvTitle.setTypeface(appConfig.typeface);
		
		// Produces the formatted chipsForCoin amount, a space, then the localized suffix.
		tv_Chips.setText(appConfig.formatAmount(appConfig.chipsForCoin)+" "+
				getResources().getString(R.string.txt_chips_for_coin));
	
		btnOkay.setText(getResources().getString(R.string.txt_earn_chips));
		ViewUtils.withTouchEffect(btnOkay).setOnClickListener(this);			
	
	
		// Must come last because it reads the fields bound above.
		initLayout();
		
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		try{
			// Resource id 0 removes the current drawable. This block has its own try so a failure
			// here still lets the trim call below run.
			btnOkay.setBackgroundResource(0);
			btnNo.setBackgroundResource(0);
			ivIcon.setImageResource(0);
			ivBack.setBackgroundResource(0);
			ivBadge.setBackgroundResource(0);
			ivOverlay.setBackgroundResource(0);
		}catch (Exception e) {
			e.printStackTrace();
			appConfig.logException(e);
		}
		try{
			onTrimMemory(Application.TRIM_MEMORY_COMPLETE);
		}catch (Exception e) {
			e.printStackTrace();
			appConfig.logException(e);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
    protected void onResume() {
    	super.onResume();
    	// Reapplies the stored language each time the screen returns to the foreground.
    	AppUtils.setLanguage(this, PreferenceManager.getLanguage());
    	if(!PreferenceManager.isServerAvailable()){
    		// This screen is not finished, so it stays underneath Maintenance.
    		launchMaintenance(1);
    	}	     
    	
    }

	@Override
	protected void onStop() {
		super.onStop();
		try{
			// Signals UI_HIDDEN once the screen is no longer visible, with exceptions logged as in
			// onCreate.
			onTrimMemory(Application.TRIM_MEMORY_UI_HIDDEN);
		}catch (Exception e) {
			e.printStackTrace();
			appConfig.logException(e);
		}
	}

	
}
