/*
 * Shows ticket data carried in the launching intent. onCreate binds and styles the views, scales
 * the header and spacing, then parses the JSON string from the "data" extra into a status message,
 * two highlighted labels and a grid of ticket strings. bindViews must come before applyLayoutSizes
 * because the latter reads the view fields that bindViews assigns. On resume the language is
 * reapplied and Maintenance opens if the server is flagged inactive. The back button finishes with
 * a slide-out.
 */
package com.miraria;

import app.base.BaseActivity;
import ui.ViewUtils;
import app.adapters.PairArrayAdapter;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;



import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;
import utils.CrashHandler;
import utils.AppUtils;

public class Your_tickets extends BaseActivity {
	/**
	 * A new adapter is built each time populateTickets succeeds, and the field is nulled in
	 * onDestroy.
	 */
	PairArrayAdapter pointsHistoryArrayAdapter;
	C scaler = C.getInstance();
	TextView Status_message_txtView, Total_chips_playing, Tickets_txtView, TXTTitle, txtYt;
	ImageButton btnBack;
	GridView gdvTicktList;

	private void onClick_BTN_Back(View view)
	{
		finish();
		overridePendingTransition(0, android.R.anim.slide_out_right);
	}

	private void openMaintenance(int value)
	{
		Intent intent = new Intent(this, Maintenance.class);
		intent.putExtra("value", value);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	private void applyLayoutSizes()
	{
		FrameLayout lnrMenusectn = (FrameLayout) findViewById(R.id.topBar);
		// Replaces the top bar's params with new full-width LinearLayout params at a scaled height
		// of 75, which assumes its parent is a LinearLayout.
		lnrMenusectn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scaler.scaleHeight(75)));
		lnrMenusectn.setBackgroundColor(getResources().getColor(R.color.headerBackground));

		TextView text = (TextView) findViewById(R.id.headerTitle);
		text.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		text.setTypeface(scaler.typeface);
		text.setTextColor(getResources().getColor(R.color.headerText));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(28));

		// Both sides use scaleHeight, so the back button is a square as tall as the bar, pinned to
		// the top right.
		FrameLayout.LayoutParams backButtonParams = new FrameLayout.LayoutParams(scaler.scaleHeight(75), scaler.scaleHeight(75), Gravity.RIGHT | Gravity.TOP);
		btnBack.setLayoutParams(backButtonParams);

		LinearLayout.LayoutParams messageParams = (LinearLayout.LayoutParams) Status_message_txtView.getLayoutParams();
		messageParams.width = scaler.scaleWidth(500);
		messageParams.topMargin = scaler.scaleHeight(20);
		messageParams.bottomMargin = scaler.scaleHeight(20);

		LinearLayout.LayoutParams gridParams = (LinearLayout.LayoutParams) findViewById(R.id.ticketsContent).getLayoutParams();
		gridParams.topMargin = scaler.scaleHeight(20);
	}

	/**
	 * Text colors mix a literal opaque white with resource colors, and every text size is given in
	 * raw pixels from the scaler.
	 */
	private void bindViews()
	{
		Total_chips_playing = (TextView) findViewById(R.id.totalChipsText);
		Tickets_txtView = (TextView) findViewById(R.id.drawNumberText);
		TXTTitle = (TextView) findViewById(R.id.ticketsTitleText);
		txtYt = (TextView) findViewById(R.id.yourTicketsText);
		Status_message_txtView = (TextView) findViewById(R.id.statusMessageText);
		gdvTicktList = (GridView) findViewById(R.id.ticketsGrid);
		btnBack = (ImageButton) findViewById(R.id.backButton);

		Total_chips_playing.setTypeface(scaler.typeface);
		Total_chips_playing.setTextColor(0xFFFFFFFF);
		Total_chips_playing.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(24));

		Tickets_txtView.setTypeface(scaler.typeface);
		Tickets_txtView.setTextColor(getResources().getColor(R.color.highlightText));
		Tickets_txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(24));

		TXTTitle.setTypeface(scaler.typeface);
		TXTTitle.setTextColor(0xFFFFFFFF);
		TXTTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(24));
		TXTTitle.setText("    " + getResources().getString(R.string.yourTicketsTitle));

		txtYt.setTypeface(scaler.typeface);
		txtYt.setTextColor(getResources().getColor(R.color.highlightText));
		txtYt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(24));

		Status_message_txtView.setTypeface(scaler.typeface);
		Status_message_txtView.setTextColor(getResources().getColor(R.color.headerText));
		Status_message_txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(20));

		ViewUtils.withClickEffect(btnBack).setOnClickListener(new View.OnClickListener()
		{
						@Override
						public void onClick(View v)
				{ onClick_BTN_Back(v); }
		});
	}

	/**
	 * Expects an object under the key scaler.keys.ticketData that holds the strings "txt", "yt"
	 * and "dno" and the array "tkt". Fields are applied in that order, so if a later key is
	 * missing the JSONException is caught after the earlier labels were already set, and the grid
	 * keeps whatever adapter it had. An empty "tkt" array gives an empty grid.
	 */
	private void populateTickets(String result)
	{
		try
		{
			JSONObject jObj = new JSONObject(result);
			JSONObject userReport = jObj.getJSONObject(scaler.keys.ticketData);
			String status_message = userReport.getString("txt");
			Status_message_txtView.setText(status_message);

			// The value under "yt" goes to txtYt, and the value under "dno" goes to
			// Tickets_txtView with a " #" prefix; for example, 42 shows as " #42".
			String dno = userReport.getString("yt");
			txtYt.setText(" " + dno);

			String tno = userReport.getString("dno");
			Tickets_txtView.setText(" #" + tno);

			JSONArray pointsArray = userReport.getJSONArray("tkt");
			ArrayList<String> pointsHistoryArr = new ArrayList<String>();
			// JSONArray.getString turns non-string elements into text, so numeric ticket entries
			// are accepted.
			for (int i = 0; i < pointsArray.length(); i++)
				pointsHistoryArr.add(pointsArray.getString(i));

			pointsHistoryArrayAdapter = new PairArrayAdapter(this, R.layout.ticketItem, pointsHistoryArr);
			gdvTicktList.setAdapter(pointsHistoryArrayAdapter);
		}
		catch (Exception e)
				{ scaler.logException(e); e.printStackTrace(); }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (C.useCrashHandler)
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

		AppUtils.setLanguage(this, PreferenceManager.getLanguage());
		setContentView(R.layout.yourTickets);
		bindViews();
		// Must follow bindViews, because applyLayoutSizes reads btnBack and
		// Status_message_txtView.
		applyLayoutSizes();

		// If the intent has no extras, getExtras returns null and the resulting exception is
		// caught below. If the "data" key is missing, the empty default cannot be parsed, and
		// populateTickets catches that failure itself.
		try
				{ populateTickets(getIntent().getExtras().getString("data", "")); }
		catch (Exception e)
		{
			scaler.logException(e);
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		try
		{
			btnBack.setBackgroundResource(0);
			// Drops the references to the grid and its adapter once the back button's background
			// is cleared.
			gdvTicktList = null;
			pointsHistoryArrayAdapter = null;
		}
		catch (Exception e) { scaler.logException(e); }

		try { onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE); }
		catch (Exception e) { scaler.logException(e); e.printStackTrace(); }
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AppUtils.setLanguage(this, PreferenceManager.getLanguage());

		// Checked on every resume; when the server is inactive, Maintenance opens with value 1.
		if (!PreferenceManager.isServerActive())
			openMaintenance(1);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		try { onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN); }
		catch (Exception e) { scaler.logException(e); e.printStackTrace(); }
	}
}
