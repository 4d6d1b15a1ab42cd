/*
 * Prepares the game table's views. It sets up two strength meter widgets with localized labels,
 * then sizes and places them in scaled screen units. It also wires the bonus, dealer and action
 * views, styles the two name labels, and anchors the action-result panel beside the avatar centre.
 * Finally it fetches the chaal animation images by generated resource names. Every init method
 * dereferences gameState, so it must be set first; initPlayerViews also reads screenWidth and the
 * avatar centre, which must already hold real values.
 */
package com.miraria;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.prinefen.strenghtmeter.StrenghtMeter;
import com.prinefen.strenghtmeter.StrenghtMeterFor999;

import base.BaseActivity;
import app.base.BillingManager;

import listeners.ActionCallback;
import listeners.OnTableEventListener;

import utils.C;

import views.TextViewWithImages;

///////////////////////////////////////////////////////////Current game screen///////////////////////////////////////////////////////////
public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillingManager.BillingListener, ActionCallback, OnTableEventListener, KGenLeaderboardListener {

	/**
	 * Starts hidden with an empty label; its six labels come from actionNames2.
	 */
	private StrenghtMeter strengthMeter = null;
	/**
	 * Styled the same way as strengthMeter but labelled with the three entries of seatNames2.
	 */
	private StrenghtMeterFor999 strengthMeter2 = null;

	int screenWidth;
	/**
	 * Pixel anchor for the action-result panel; read only in initPlayerViews, so it must be set
	 * before that call.
	 */
	float avatarCenterX;
	float avatarCenterY;

	private Bitmap backgroundBitmap = null;

	TextView hideCardSlot,balanceText6;
	ImageView avatarImage9,backgroundImage;
	LinearLayout actionsLayout;

	// strength meter labels
	private final String[] actionNames2;
	/**
	 * Filled in place rather than replaced, so this array and actionNames2 must already exist with
	 * at least three and six slots respectively before initStrengthMeters runs.
	 */
	private final String[] seatNames2;

	C gameState;

	private TextViewWithImages bonusText = null;
	private ImageView dealerImage3 = null;
	private RelativeLayout actionLayout3 = null;

	TextView potText3, bonusText1, sideHintLabel, bonusLabel;

	ImageView[] chaalImages;

	/**
	 * Each meter is found, given the bold font, reset to value 0 with empty text and hidden, then
	 * handed its label array; finally both layouts are resized.
	 */
	private void initStrengthMeters() {
		strengthMeter = (StrenghtMeter) findViewById(ResourceIds.strengthMeterView);
		strengthMeter.setTypeface(gameState.boldFont);
		strengthMeter.setStrengthLabel(0.0f, "");
		strengthMeter.setVisibility(View.GONE);

		strengthMeter2 = (StrenghtMeterFor999) findViewById(ResourceIds.strengthMeter2View);
		strengthMeter2.setTypeface(gameState.boldFont);
		strengthMeter2.setStrengthLabel(0.0f, "");
		strengthMeter2.setVisibility(View.GONE);

		// setup labels
		actionNames2[0] = getString(ResourceIds2.resourceId2131952364);
		actionNames2[1] = getString(ResourceIds2.resourceId2131952768);
		actionNames2[2] = getString(ResourceIds2.resourceId2131952100);
		actionNames2[3] = getString(ResourceIds2.resourceId2131952945);
		actionNames2[4] = getString(ResourceIds2.resourceId2131952864);
		actionNames2[5] = getString(ResourceIds2.resourceId2131953077);

		seatNames2[0] = getString(ResourceIds2.resourceId2131952512);
		seatNames2[1] = getString(ResourceIds2.resourceId2131952620);
		seatNames2[2] = getString(ResourceIds2.resourceId2131952366);

		strengthMeter.setLabels(actionNames2);
		strengthMeter2.setLabels(seatNames2);

		// update the positions of strength meters
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(ResourceIds.strengthMeterView).getLayoutParams();
		// Base size 130 by 150 is multiplied by the meter's own scale and truncated before screen
		// scaling; with scale 1.2 that gives 156 by 180, which then goes to scaleWidth and
		// scaleHeight.
		params.width = gameState.scaleWidth((int) (130 * strengthMeter.getScale()));
		params.height = gameState.scaleHeight((int) (150 * strengthMeter.getScale()));
		params.leftMargin = gameState.scaleWidth(20);
		params.bottomMargin = gameState.scaleHeight(110);

		params = (FrameLayout.LayoutParams) findViewById(ResourceIds.strengthMeter2View).getLayoutParams();
		params.width = gameState.scaleWidth((int) (130 * strengthMeter2.getScale()));
		params.height = gameState.scaleHeight((int) (150 * strengthMeter2.getScale()));
		// Same size rule as the first meter, but a left margin of 30 instead of 20.
		params.leftMargin = gameState.scaleWidth(30);
		params.bottomMargin = gameState.scaleHeight(110);
	}
	private void initActionViews() {
		actionLayout3 = (RelativeLayout) findViewById(ResourceIds.actionLayoutView);
		bonusText = (TextViewWithImages) findViewById(ResourceIds.bonusTextView);
		dealerImage3 = (ImageView) findViewById(ResourceIds.dealerImageView);
		bonusText.setTypeface(gameState.boldFont);
	}

	private void initPlayerViews() {
		backgroundImage = (ImageView) findViewById(ResourceIds.backgroundImageView);

		balanceText6 = (TextView) this.findViewById(ResourceIds.balanceTextView);
		balanceText6.setText("Alex Carter");
		balanceText6.setLines(1);
		balanceText6.setTextColor(Color.WHITE);
		balanceText6.setTypeface(gameState.boldFont, Typeface.BOLD);
		balanceText6.setEllipsize(TextUtils.TruncateAt.END);
		// Size is in raw pixels, so scaleValue must already return a screen-adjusted value.
		balanceText6.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleValue(22.0f));

		hideCardSlot = (TextView) this.findViewById(ResourceIds.hideCardSlotView);
		hideCardSlot.setText("Alex Carter");
		hideCardSlot.setLines(1);
		hideCardSlot.setTextColor(Color.WHITE);
		hideCardSlot.setTypeface(gameState.boldFont, Typeface.BOLD);
		hideCardSlot.setEllipsize(TextUtils.TruncateAt.END);
		hideCardSlot.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleValue(22.0f));

		actionsLayout = (LinearLayout) findViewById(ResourceIds.actionsLayoutView);
		// GONE, not INVISIBLE, so the panel takes no layout space at first.
		actionsLayout.setVisibility(View.GONE);

		avatarImage9 = (ImageView) findViewById(ResourceIds.avatarImage9View);

		// action result
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				(int)(screenWidth * 0.28), ViewGroup.LayoutParams.WRAP_CONTENT);

		params.leftMargin = (int) (avatarCenterX + screenWidth * 0.07) + gameState.scaleWidth(30);
		params.topMargin = (int) (avatarCenterY - screenWidth * 0.05);
		actionsLayout.setLayoutParams(params);
	}

	/**
	 * Looks ids up by name at run time, so the layout must hold one view named iv_anim_chaal_ plus
	 * each index from 0 to length − 1.
	 */
	private void initChaalViews() {
		// chaal images
		for (int i = 0; i < chaalImages.length; i++) {
			int id = this.getResources().getIdentifier("iv_anim_chaal_" + i, "id", getPackageName());
			chaalImages[i] = (ImageView) findViewById(id);
			// INVISIBLE keeps each image's layout space, so its position stays fixed when it is
			// later shown.
			chaalImages[i].setVisibility(View.INVISIBLE);
			chaalImages[i].setBackgroundResource(IdResources.IdResource63);
		}
	}

}
