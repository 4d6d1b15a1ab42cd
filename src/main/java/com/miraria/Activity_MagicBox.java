/*
 * Shows a free-chips countdown split into four one-hour stages, driven by appState.freeChipsTime,
 * and lets the user collect either directly (optionally sharing a store link on Facebook) or after
 * a rewarded ad. onCreate binds and sizes the views, creates the handler and draws the timer.
 * onResume registers that handler with appState.eventHub, and incoming messages are routed through
 * handleMessage. A collect action sends a "CB" event, resets the countdown and flies ten coin
 * images from the balance text to the chip icon. When the last coin lands, the screen either
 * shares (logging in to Facebook first if there is no access token) or closes.
 */
package com.miraria;

import app.base.BaseActivity;
import helpers.ViewAlphaHelper;
import ui.ViewUtils;
import app.ads.AdCallback;

import ads.Advertisement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Collections;
import java.util.Set;




import org.json.JSONObject;

import utils.AdProbability;
import utils.AppUtils;
import utils.C;
import utils.ChipAnimator;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.Logger2;
import utils.PreferenceManager;

public class Activity_MagicBox extends BaseActivity implements View.OnClickListener {

	/**
	 * Shared app state read and written throughout: chip counts, typeface, scaling helpers, API
	 * key names and the event hub.
	 */
	C appState = C.load();
	/**
	 * Static, so the handler outlives one instance; onResume reuses it if present and registers it
	 * with the event hub, and the rewarded-ad callback posts to it.
	 */
	public static Handler uiHandler;
	Button startButton, rewardButton;
	CallbackManager callbackManager;
	LoadingDialog loadingDialog;
	FrameLayout overlayLayout;
	/**
	 * The four timer arrays are indexed by stage, 0 to 3, and are filled by the lookup loop in
	 * setupViews.
	 */
	ImageView[] timerImages = new ImageView[4];
	TextView[] timeTexts = new TextView[4];
	TextView[] coinTexts = new TextView[4];
	ImageView[] lineImages = new ImageView[4];
	ImageView[] dotImages = new ImageView[4];
	LinearLayout storeButtonLayout, storeLayout;
	ImageView closeButton, coinIcon;
	TextView balanceText, chipsText;
	CheckBox facebookCheckBox;
	private int startX;
	private int startY;
	private int endX;
	private int endY;
	/**
	 * Ten coins are used for the collect animation; startCoinAnimation treats the last index as
	 * the signal that the whole animation has finished.
	 */
	ImageView[] flyingCoins = new ImageView[10];
	private ChipAnimator coinAnimator;
	/**
	 * Set by onRewarded and read in onHidden, so the ad must call onRewarded before it is hidden
	 * for the reward to count.
	 */
	private boolean rewardGranted;
	/**
	 * Seconds left until all four stages are complete; recomputed from freeChipsTime by
	 * updateCountdown and decremented by each 508 message.
	 */
	int remainingSeconds;
	ShareDialog shareDialog;
	/**
	 * Holds this activity for appState.dispatchPayload in handleMessage.
	 */
	private Activity activity;
	private TextView unlockLabel;


	/**
	 * Zeroing freeChipsTime gives the longest countdown, 3 × 4800 = 14400 seconds, and redraws
	 * every stage as empty.
	 */
	private void resetCountdown() {
		appState.freeChipsTime = 0;
		updateCountdown();
	}

	/**
	 * Every accrued chip removes three seconds. For example, freeChipsTime 1200 gives 3 × 3600 =
	 * 10800, which is exactly when stage 0 completes; the 4800L constant keeps the subtraction in
	 * long before the cast.
	 */
	private void updateCountdown() {
		remainingSeconds = (int) (3 * (4800L - appState.freeChipsTime));
		updateTimerDisplay();
	}


	/**
	 * Must run after bindViews, because it dereferences storeLayout, chipsText, closeButton,
	 * coinIcon, facebookCheckBox, unlockLabel and the buttons that bindViews assigns. Sizes come
	 * from appState scale helpers rather than layout XML.
	 */
	private void setupViews() {

		FrameLayout headerLayout = findViewById(R.id.headerLayout);
		TextView title = findViewById(R.id.headerTitle);
		title.setTypeface(appState.typeface);
		title.setTextColor(getResources().getColor(R.color.headerTitleColor));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleDp(28));
		headerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, appState.scaleDp(75)));
		headerLayout.setBackgroundColor(getResources().getColor(R.color.headerBackgroundColor));
		FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		title.setLayoutParams(titleParams);

		FrameLayout.LayoutParams storeLayoutParams = (FrameLayout.LayoutParams) storeLayout.getLayoutParams();
		storeLayoutParams.leftMargin = appState.scaleWidth(8);
		storeLayoutParams.width = appState.scaleWidth(240);
		// Keeps the store strip at a 240:60 ratio of whatever width was scaled; a scaled width of
		// 480 gives a height of 120.
		storeLayoutParams.height = (appState.scaleWidth(240) * 60) / 240;
		chipsText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		chipsText.setHorizontallyScrolling(true);
		chipsText.setSelected(true);
		FrameLayout.LayoutParams closeButtonParams = new FrameLayout.LayoutParams(appState.scaleDp(75), appState.scaleDp(75), Gravity.RIGHT | Gravity.TOP);
		closeButton.setLayoutParams(closeButtonParams);

		LinearLayout coinTimerLayout = findViewById(R.id.timerContainer);
		LinearLayout.LayoutParams coinTimerParams = (LinearLayout.LayoutParams) coinTimerLayout.getLayoutParams();
		coinTimerParams.bottomMargin = appState.scaleDp(100);

		LinearLayout dealButtonLayout = findViewById(R.id.buttonContainer);
		LinearLayout.LayoutParams dealButtonParams = (LinearLayout.LayoutParams) dealButtonLayout.getLayoutParams();
		dealButtonParams.topMargin = appState.scaleDp(40);

		LinearLayout.LayoutParams coinIconParams = (LinearLayout.LayoutParams) ((ImageView) findViewById(R.id.balanceIcon)).getLayoutParams();
		coinIconParams.width = appState.scaleWidth(40);
		coinIconParams.height = appState.scaleWidth(40);
		coinIconParams.leftMargin = appState.scaleWidth(10);

		LinearLayout.LayoutParams balanceParams = (LinearLayout.LayoutParams) coinIcon.getLayoutParams();
		balanceParams.width = appState.scaleWidth(40);
		balanceParams.height = appState.scaleWidth(40);
		balanceParams.leftMargin = appState.scaleWidth(10);

		View checkBoxView = findViewById(R.id.shareCheckBox);
		FrameLayout.LayoutParams toggleLayoutParams = (FrameLayout.LayoutParams) checkBoxView.getLayoutParams();
		toggleLayoutParams.topMargin = appState.scaleDp(40);

		facebookCheckBox.setTypeface(appState.typeface);
		facebookCheckBox.setTextColor(Color.WHITE);
		facebookCheckBox.setPadding(appState.scaleWidth(10), 0, 0, 0);
		facebookCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleDp(30));
		View unlockLabelView = findViewById(R.id.unlockLabel);
		FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) unlockLabelView.getLayoutParams();
		frameLayoutParams.topMargin = appState.scaleDp(40);
		unlockLabel.setTypeface(appState.typeface);
		unlockLabel.setTextColor(Color.WHITE);
		unlockLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleDp(30));

		FrameLayout[] lineContainers = new FrameLayout[4];
		for (int i = 0; i < 4; i++) {
			// Stage views are looked up by name, so the layout must contain line_layout1 to
			// line_layout4 and the matching v_img, line_, dot, time_txt and coin_txt ids, or the
			// arrays hold null and the casts below throw.
			int containerId = getResources().getIdentifier("line_layout" + (i + 1), "id", getPackageName());
			lineContainers[i] = findViewById(containerId);
			int icon = getResources().getIdentifier("v_img" + (i + 1), "id", getPackageName());
			timerImages[i] = findViewById(icon);
			int line = getResources().getIdentifier("line_" + (i + 1), "id", getPackageName());
			lineImages[i] = findViewById(line);
			int dot = getResources().getIdentifier("dot" + (i + 1), "id", getPackageName());
			dotImages[i] = findViewById(dot);
			int text = getResources().getIdentifier("time_txt" + (i + 1), "id", getPackageName());
			timeTexts[i] = findViewById(text);
			int coin = getResources().getIdentifier("coin_txt" + (i + 1), "id", getPackageName());
			coinTexts[i] = findViewById(coin);
			LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) lineContainers[i].getLayoutParams();
			containerParams.width = appState.scaleWidth(250);
			containerParams.topMargin = appState.scaleDp(30);
			containerParams.bottomMargin = appState.scaleDp(30);

			LinearLayout.LayoutParams timerParams = (LinearLayout.LayoutParams) timerImages[i].getLayoutParams();
			timerParams.width = appState.scaleWidth(160);
			// Keeps each timer image at a 160:90 ratio of its scaled width.
			timerParams.height = (appState.scaleWidth(160) * 90) / 160;
			FrameLayout.LayoutParams lineParams = (FrameLayout.LayoutParams) lineImages[i].getLayoutParams();
			lineParams.height = appState.scaleDp(3);
			FrameLayout.LayoutParams dotParams = (FrameLayout.LayoutParams) dotImages[i].getLayoutParams();
			dotParams.height = appState.scaleDp(13);
			dotParams.width = appState.scaleDp(13);

			timeTexts[i].setTypeface(appState.typeface);
			timeTexts[i].setTextColor(Color.WHITE);
			timeTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleDp(22));
			coinTexts[i].setTypeface(appState.typeface);
			coinTexts[i].setTextColor(Color.WHITE);
			coinTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleDp(25));
			// Each stage label shows 4800 divided by the number of stages left from i: i=0 → 1200,
			// i=1 → 2400, i=2 → 3600, i=3 → 4800. This matches the chip total at which
			// updateTimerDisplay marks that stage done.
			coinTexts[i].setText("" + (4800L / (4 - i)));
		}

		LinearLayout.LayoutParams storeParams = (LinearLayout.LayoutParams) storeButtonLayout.getLayoutParams();
		storeParams.leftMargin = appState.scaleWidth(30);
		LinearLayout.LayoutParams rewardParams = (LinearLayout.LayoutParams) rewardButton.getLayoutParams();
		rewardParams.leftMargin = appState.scaleWidth(30);
		TextView buyChipsText = findViewById(R.id.buyChipsText);
		buyChipsText.setTypeface(appState.typeface);
		buyChipsText.setTextColor(Color.WHITE);
		buyChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleDp(24));
		buyChipsText.setText(getResources().getString(R.string.buyChips));
		startButton.setTypeface(appState.typeface);
		startButton.setTextColor(Color.WHITE);
		startButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleDp(25));
		rewardButton.setTypeface(appState.typeface);
		rewardButton.setTextColor(Color.WHITE);
		rewardButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleDp(25));
		TextView balanceLabel = findViewById(R.id.balanceLabel);
		balanceLabel.setTypeface(appState.typeface);
		balanceLabel.setTextColor(getResources().getColor(R.color.highlightColor));
		balanceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleDp(25));
		balanceLabel.setText(getResources().getString(R.string.balance) + " ");
		balanceText.setTypeface(appState.typeface);
		balanceText.setTextColor(getResources().getColor(R.color.highlightColor));
		balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleDp(25));

		final int[] location = new int[2];
		// Runs on every layout pass, so the animation end point follows the chip icon if it moves;
		// the array is reused by each call.
		coinIcon.getViewTreeObserver().addOnGlobalLayoutListener(() -> recordChipsLocation(location));

		final int[] coinLocation = new int[2];
		// Also runs on every layout pass: it records the animation start point and re-places all
		// coins there.
		balanceText.getViewTreeObserver().addOnGlobalLayoutListener(() -> positionCoins(coinLocation));
	}

	/**
	 * Finds views, sets their text and click listeners, and creates the flying coins before
	 * calling setupViews. The checkbox starts checked, so the default collect path includes a
	 * Facebook share.
	 */
	private void bindViews() {
		storeButtonLayout = findViewById(R.id.storeButton);
		balanceText = findViewById(R.id.balanceText);
		balanceText.setText("");
		startButton = findViewById(R.id.collectButton);
		startButton.setText(getResources().getString(R.string.startWithShare));
		startButton.setSingleLine(true);
		startButton.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		startButton.setHorizontallyScrolling(true);
		startButton.setSelected(true);
		rewardButton = findViewById(R.id.rewardButton);
		rewardButton.setText(getResources().getString(R.string.startWithoutShare));
		ViewUtils.requireView(rewardButton).setOnClickListener(this);
		rewardButton.setSelected(true);
		closeButton = findViewById(R.id.closeButton);
		ViewUtils.requireView(closeButton).setOnClickListener(this);
		ViewUtils.requireView(startButton).setOnClickListener(this);
		ViewUtils.requireView(storeButtonLayout).setOnClickListener(this);
		storeLayout = findViewById(R.id.chipsLayout);
		chipsText = findViewById(R.id.chipsText);
		coinIcon = findViewById(R.id.chipsIcon);
		chipsText.setText(" " + appState.formatChips(appState.chips));
		chipsText.setTextColor(Color.WHITE);
		chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleDp(24));
		chipsText.setTypeface(appState.typeface);
		ViewUtils.requireView(storeLayout).setOnClickListener(this);

		overlayLayout = findViewById(R.id.shareCheckBoxLayout);
		ViewUtils.requireView(overlayLayout).setOnClickListener(this);
		facebookCheckBox = findViewById(R.id.shareCheckBox);
		facebookCheckBox.setChecked(true);
		// Only the start button label follows the checkbox; its checked state is read again at
		// click time and when the animation ends.
		facebookCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> updateToggleText(buttonView, isChecked));
		facebookCheckBox.setVisibility(View.VISIBLE);
		unlockLabel = findViewById(R.id.unlockLabel);
		unlockLabel.setVisibility(View.GONE);
		FrameLayout coinLayer = findViewById(R.id.coinLayer);
		// Coins are added to coinLayer hidden; onAnimationStart makes each visible and
		// onAnimationEnd hides it again.
		for (int i = 0; i < flyingCoins.length; i++) {
			flyingCoins[i] = new ImageView(this);
			flyingCoins[i].setImageResource(R.drawable.coin);
			coinLayer.addView(flyingCoins[i]);
			flyingCoins[i].setVisibility(View.GONE);
		}
		setupViews();
	}

	/**
	 * Builds a new ChipAnimator each time with one animation per coin. The path is taken from the
	 * last positions recorded by the layout listeners, so a run before the first layout pass uses
	 * the default zero coordinates.
	 */
	private void startCoinAnimation() {
		coinAnimator = new ChipAnimator();
		coinAnimator.prepare(flyingCoins.length);
		// The argument order is both x values, then both y values: start to end along each axis.
		coinAnimator.setPath(startX, endX, startY, endY);
		for (int i = 0; i < flyingCoins.length; i++) {
			flyingCoins[i].startAnimation(coinAnimator.animations[i]);
			final int index = i;
			coinAnimator.animations[i].setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					flyingCoins[index].setVisibility(View.GONE);
					// once the last coin lands, share or close
					if (index == flyingCoins.length - 1) {
						// The checkbox is read when the last coin lands, not when the button was
						// pressed, so toggling it during the animation changes the outcome.
						if (facebookCheckBox.isChecked()) {
							if (AccessToken.getCurrentAccessToken() != null) {
								showShareDialog();
							} else {
								loginWithFacebook();
							}
						} else {
							// Re-enables the buttons that onClick and onHidden disabled, before
							// the screen closes.
							startButton.setEnabled(true);
							rewardButton.setEnabled(true);
							if (Dashboard.dashboardHandler != null && !facebookCheckBox.isChecked()) {
								// Whether the dashboard gets a refresh message is decided by
								// AdProbability, and only when Dashboard has a handler.
								if (AdProbability.shouldShowLobbyBonusCollectAd()) {
									Dashboard.dashboardHandler.sendEmptyMessage(appState.idConstants.dashboardRefreshMessage);
								}
							}
							finish();
							overridePendingTransition(0, android.R.anim.slide_out_right);
						}
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationStart(Animation animation) {
					flyingCoins[index].setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/**
	 * Opens Maintenance in a new task with the given value in the "value" extra.
	 */
	private void openMaintenance(int value) {
		Intent intent = new Intent(this, Maintenance.class);
		intent.putExtra("value", value);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	/**
	 * Each call replaces callbackManager, so onActivityResult forwards results only to the dialog
	 * created last. The share shows only when ShareDialog can show link content and the activity
	 * is not finishing; otherwise nothing happens and the screen stays open.
	 */
	private void showShareDialog() {
		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(Activity_MagicBox.this);
		shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result result) {
				try {
					appState.trackEvent("Share", "Magic Box", "Facebook");

					loadingDialog.stopAndHide();
				} catch (Exception e) {
					appState.logError(e);
					e.printStackTrace();
				}
				// The credit, countdown reset and feed log are in separate try blocks, so a
				// failure in one does not skip the others or the finish() call below.
				try {
					JSONObject credit = new JSONObject();
					// A successful share credits an amount of 1 and carries the postToFacebook
					// flag that onHidden stored in appState.
					credit.put(appState.apiKeys.keyAmount, 1);
					if (appState.postToFacebook) {
						credit.put(appState.apiKeys.keyPostToFacebook, true);
					}
					EventSender.sendEvent(credit, "CB");
					resetCountdown();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					appState.logFeedShare(appState.apiKeys.keyFeedId, "feeds", "MagicBox_Share", "fb", "", "", "", "", "", "", "");
				} catch (Exception e) {
					appState.logError(e);
					e.printStackTrace();
				}
				finish();
				overridePendingTransition(0, android.R.anim.slide_out_right);
			}

			@Override
			public void onCancel() {
				try {
					loadingDialog.stopAndHide();
				} catch (Exception e) {
					appState.logError(e);
					e.printStackTrace();
				}
			}

			@Override
			public void onError(FacebookException e) {
				try {
					loadingDialog.stopAndHide();
				} catch (Exception ex) {
					appState.logError(ex);
					ex.printStackTrace();
				}
			}
		});
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			ShareLinkContent content = new ShareLinkContent.Builder()
					.setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()))
					.build();
			Logger2.log(Logger2.TAG, "LINK:::::" + appState.baseUrl + "images/Magic-Box.png");
			if (!this.isFinishing()) {
				shareDialog.show(content);
			}
		}
	}

	/**
	 * Called by the chip icon's layout listener; records its on-screen position as the animation
	 * end point.
	 */
	private void recordChipsLocation(int[] location) {
		coinIcon.getLocationOnScreen(location);
		endX = location[0];
		endY = location[1];
	}

	/**
	 * Handler(Callback) binds to the looper of the calling thread; onCreate and onResume call this
	 * on the UI thread, so messages are handled there.
	 */
	private void createHandler() {
		uiHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				return Activity_MagicBox.this.handleMessage(msg);
			}
		});
	}

	/**
	 * Uses screen coordinates directly as margins inside coinLayer. Sizes shrink by 2 dp per coin,
	 * from 35 for coin 0 down to 17 for coin 9.
	 */
	private void positionCoins(int[] coordinates) {
		balanceText.getLocationOnScreen(coordinates);
		startX = coordinates[0];
		startY = coordinates[1];
		for (int i = 0; i < flyingCoins.length; i++) {
			int size = 35 - 2 * i;
			FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(appState.scaleDp(size), appState.scaleDp(size));
			imgParams.leftMargin = startX;
			imgParams.topMargin = startY;
			flyingCoins[i].setLayoutParams(imgParams);
		}
	}

	private void updateToggleText(CompoundButton buttonView, boolean isChecked) {
		startButton.setText(isChecked ? getResources().getString(R.string.startWithShare) : getResources().getString(R.string.startWithoutShare));
	}

	/**
	 * Dispatches on msg.what. 2096 and 2097 are posted by the rewarded-ad callback in onClick, and
	 * 1065 carries the store reply requested by the "CCS" event. Returning false lets Handler run
	 * its own handleMessage as well, and the base Handler's version does nothing.
	 */
	private boolean handleMessage(Message msg) {
		if (msg.what == 508) {
			// countdown tick
			try {
				remainingSeconds--;
				updateTimerDisplay();
				// Dims the buttons below 10 chips; onClick separately requires more than 10 before
				// acting.
				if (appState.freeChipsTime < 10) {
					ViewAlphaHelper.setAlpha(startButton, 0.4f);
					ViewAlphaHelper.setAlpha(rewardButton, 0.4f);
				} else {
					ViewAlphaHelper.setAlpha(startButton, 1.0f);
					ViewAlphaHelper.setAlpha(rewardButton, 1.0f);
				}
			} catch (Exception e) {
				appState.logError(e);
			}
		} else if (msg.what == appState.idConstants.msgJsonResult) {
			String jsonString = msg.getData().getString("message");
			try {
				if (msg.obj != null) {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					appState.dispatchPayload(jsonString, activity, jsonObject);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (msg.what == 2096) {
			startCoinAnimation();
		} else if (msg.what == 2097) {
			resetCountdown();
		} else if (msg.what == 10012) {
			try {
				loadingDialog.stopAndHide();
			} catch (Exception e) {
				try {
					appState.logError(e);
				} catch (Exception ex) {
					ex.printStackTrace();
					appState.logError(ex);
				}
			}
		} else if (msg.what == 1063) {
			// chip balance changed
			try {
				chipsText.setText(" " + appState.formatChips(appState.chips));
			} catch (Exception e) {
				e.printStackTrace();
				appState.logError(e);
			}
		} else if (msg.what == 1065) {
			// store data arrived, open the store
			try {
				loadingDialog.stopAndHide();
			} catch (Exception e) {
				appState.logError(e);
			}
			// Caches the store data in appState.chipStore before opening Store, so the next store
			// click opens it directly without another request.
			try {
				JSONObject data = new JSONObject(msg.obj.toString());
				appState.chipStore.applyStoreData(data);
				Intent intent = new Intent(this, Store.class);
				intent.putExtra("isChips", true);
				intent.putExtra("DATA", data.toString());
				intent.putExtra("isTableScreen", false);
				startActivity(intent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
			} catch (Exception e) {
				e.printStackTrace();
				appState.logError(e);
			}
		}
		return false;
	}

	/**
	 * Turns off Advertisement's enabled flag and requests public_profile. The result comes back
	 * through onActivityResult into the new callbackManager. A successful login fetches the user's
	 * id, name and email, and showShareDialog runs from that request's callback.
	 */
	public void loginWithFacebook() {
		Advertisement.getInstance(this).enabled = false;
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				Set<String> listPermissionNeeded = loginResult.getRecentlyDeniedPermissions();
				// If the user just denied any permission, login is requested again instead of
				// sharing.
				if (!listPermissionNeeded.isEmpty()) {
					LoginManager.getInstance().logInWithReadPermissions(Activity_MagicBox.this, Collections.singletonList("public_profile"));
				} else {
					GraphRequest request = GraphRequest.newMeRequest(
							AccessToken.getCurrentAccessToken(),
							(object, response) -> {
								Logger2.log(Activity_MagicBox.class.getSimpleName(), "onSuccess: FACEBOOK LOGIN →  6 " + object.toString());
								try {
									showShareDialog();
								} catch (Exception e) {
									appState.logError(e);
									e.printStackTrace();
								}
							});
					Bundle parameters = new Bundle();
					parameters.putString("fields", "id,name,email");
					request.setParameters(parameters);
					request.executeAsync();
				}
			}

			@Override
			public void onCancel() {
				try {
					loadingDialog.stopAndHide();
				} catch (Exception e) {
					appState.logError(e);
					e.printStackTrace();
				}
				Logger2.log(Logger2.TAG, "Cancel::::::::::");
			}

			@Override
			public void onError(FacebookException e) {
				try {
					loadingDialog.stopAndHide();
				} catch (Exception ex) {
					appState.logError(ex);
					ex.printStackTrace();
				}
				Logger2.log(Logger2.TAG, "Error::::::::");
			}
		});
		LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("public_profile"));

	}

	/**
	 * Chooses one of five cases from remainingSeconds. At 0 or below, every stage is done. Under
	 * 3600, only stage 3 is still filling; under 7200, stages 2 and 3; under 10800, stages 1 to 3;
	 * otherwise all four. Stage i ends 3600 × (3 − i) seconds before the total, so its own
	 * remaining time is remainingSeconds minus that offset.
	 */
	void updateTimerDisplay() {
		try {
			// every hour of remaining time is one step; levels fill 0..10000
			if (remainingSeconds <= 0) {
				// All four stages are shown as done and full (level 10000), and the return skips
				// the checkbox visibility update below.
				for (int i = 0; i < timeTexts.length; i++) {
					timeTexts[i].setText(getResources().getString(R.string.timerDone));
					timeTexts[i].setTextColor(getResources().getColor(R.color.highlightColor));
					coinTexts[i].setTextColor(getResources().getColor(R.color.highlightColor));
					dotImages[i].setImageResource(R.drawable.dotFilled);
					timerImages[i].setImageLevel(10000);
				}
				balanceText.setText(" " + appState.formatChips(appState.freeChipsTime) + " " + getResources().getString(R.string.chipsSuffix));
				return;
			} else if (remainingSeconds < 3600) {
				timeTexts[3].setText("(" + getResources().getString(R.string.timerPrefix) + " " + appState.formatDuration(remainingSeconds) + ")");
				timeTexts[0].setText(getResources().getString(R.string.timerDone));
				timeTexts[0].setTextColor(getResources().getColor(R.color.highlightColor));
				coinTexts[0].setTextColor(getResources().getColor(R.color.highlightColor));
				timeTexts[1].setText(getResources().getString(R.string.timerDone));
				timeTexts[1].setTextColor(getResources().getColor(R.color.highlightColor));
				coinTexts[1].setTextColor(getResources().getColor(R.color.highlightColor));
				timeTexts[2].setText(getResources().getString(R.string.timerDone));
				timeTexts[2].setTextColor(getResources().getColor(R.color.highlightColor));
				coinTexts[2].setTextColor(getResources().getColor(R.color.highlightColor));
				dotImages[3].setImageResource(R.drawable.dotActive);
				// 0.0277… is 1/36, so elapsed seconds / 36 × 100 maps one hour onto 0 to 10000.
				// Here the cast truncates before the ×100: 1000 seconds left gives 2600 / 36 =
				// 72.2 → 72 → 7200, so the level moves in steps of 100.
				timerImages[3].setImageLevel((int) ((3600 - remainingSeconds) * 0.02777777777777777777777777777778f) * 100);
				dotImages[0].setImageResource(R.drawable.dotFilled);
				dotImages[1].setImageResource(R.drawable.dotFilled);
				dotImages[2].setImageResource(R.drawable.dotFilled);
				timerImages[0].setImageLevel(10000);
				timerImages[1].setImageLevel(10000);
				timerImages[2].setImageLevel(10000);
				timeTexts[3].setTextColor(getResources().getColor(R.color.highlightColor));
				coinTexts[3].setTextColor(getResources().getColor(R.color.highlightColor));
			} else if (remainingSeconds < 7200) {
				timeTexts[2].setText("(" + getResources().getString(R.string.timerPrefix) + " " + appState.formatDuration(remainingSeconds - 3600) + ")");
				timeTexts[3].setText("(" + getResources().getString(R.string.timerPrefix) + " " + appState.formatDuration(remainingSeconds) + ")");
				timeTexts[0].setText(getResources().getString(R.string.timerDone));
				timeTexts[0].setTextColor(getResources().getColor(R.color.highlightColor));
				coinTexts[0].setTextColor(getResources().getColor(R.color.highlightColor));
				timeTexts[1].setText(getResources().getString(R.string.timerDone));
				timeTexts[1].setTextColor(getResources().getColor(R.color.highlightColor));
				coinTexts[1].setTextColor(getResources().getColor(R.color.highlightColor));
				dotImages[2].setImageResource(R.drawable.dotActive);
				// Same mapping as above, for stage 2 within the second hour.
				timerImages[2].setImageLevel((int) ((7200 - remainingSeconds) * 0.02777777777777777777777777777778f) * 100);
				dotImages[0].setImageResource(R.drawable.dotFilled);
				dotImages[1].setImageResource(R.drawable.dotFilled);
				dotImages[3].setImageResource(R.drawable.dotFilled);
				timerImages[0].setImageLevel(10000);
				timerImages[1].setImageLevel(10000);
				timerImages[3].setImageLevel(0);
				timeTexts[2].setTextColor(Color.WHITE);
				timeTexts[3].setTextColor(Color.WHITE);
				timeTexts[2].setTextColor(getResources().getColor(R.color.highlightColor));
				timeTexts[3].setTextColor(getResources().getColor(R.color.highlightColor));
				coinTexts[2].setTextColor(getResources().getColor(R.color.highlightColor));
				coinTexts[3].setTextColor(getResources().getColor(R.color.highlightColor));
			} else if (remainingSeconds < 10800) {
				timeTexts[1].setText("(" + getResources().getString(R.string.timerPrefix) + " " + appState.formatDuration(remainingSeconds - 7200) + ")");
				timeTexts[2].setText("(" + getResources().getString(R.string.timerPrefix) + " " + appState.formatDuration(remainingSeconds - 3600) + ")");
				timeTexts[3].setText("(" + getResources().getString(R.string.timerPrefix) + " " + appState.formatDuration(remainingSeconds) + ")");
				timeTexts[0].setText(getResources().getString(R.string.timerDone));
				timeTexts[0].setTextColor(getResources().getColor(R.color.highlightColor));
				coinTexts[0].setTextColor(getResources().getColor(R.color.highlightColor));
				dotImages[1].setImageResource(R.drawable.dotActive);
				// Same mapping, for stage 1 within the third hour.
				timerImages[1].setImageLevel((int) ((10800 - remainingSeconds) * 0.02777777777777777777777777777778f) * 100);
				dotImages[0].setImageResource(R.drawable.dotFilled);
				dotImages[2].setImageResource(R.drawable.dotFilled);
				dotImages[3].setImageResource(R.drawable.dotFilled);
				timeTexts[1].setTextColor(Color.WHITE);
				timeTexts[2].setTextColor(Color.WHITE);
				timeTexts[3].setTextColor(Color.WHITE);
				timeTexts[1].setTextColor(getResources().getColor(R.color.highlightColor));
				timeTexts[2].setTextColor(getResources().getColor(R.color.highlightColor));
				timeTexts[3].setTextColor(getResources().getColor(R.color.highlightColor));
				coinTexts[1].setTextColor(getResources().getColor(R.color.highlightColor));
				coinTexts[2].setTextColor(getResources().getColor(R.color.highlightColor));
				coinTexts[3].setTextColor(getResources().getColor(R.color.highlightColor));
				timerImages[0].setImageLevel(10000);
				timerImages[2].setImageLevel(0);
				timerImages[3].setImageLevel(0);
			} else {
				timeTexts[0].setText("(" + getResources().getString(R.string.timerPrefix) + " " + appState.formatDuration(remainingSeconds - 10800) + ")");
				timeTexts[1].setText("(" + getResources().getString(R.string.timerPrefix) + " " + appState.formatDuration(remainingSeconds - 7200) + ")");
				timeTexts[2].setText("(" + getResources().getString(R.string.timerPrefix) + " " + appState.formatDuration(remainingSeconds - 3600) + ")");
				timeTexts[3].setText("(" + getResources().getString(R.string.timerPrefix) + " " + appState.formatDuration(remainingSeconds) + ")");
				timeTexts[0].setTextColor(Color.WHITE);
				timeTexts[1].setTextColor(Color.WHITE);
				timeTexts[2].setTextColor(Color.WHITE);
				timeTexts[3].setTextColor(Color.WHITE);
				timeTexts[0].setTextColor(getResources().getColor(R.color.highlightColor));
				timeTexts[1].setTextColor(getResources().getColor(R.color.highlightColor));
				timeTexts[2].setTextColor(getResources().getColor(R.color.highlightColor));
				timeTexts[3].setTextColor(getResources().getColor(R.color.highlightColor));
				coinTexts[0].setTextColor(getResources().getColor(R.color.highlightColor));
				coinTexts[1].setTextColor(getResources().getColor(R.color.highlightColor));
				coinTexts[2].setTextColor(getResources().getColor(R.color.highlightColor));
				coinTexts[3].setTextColor(getResources().getColor(R.color.highlightColor));
				dotImages[0].setImageResource(R.drawable.dotActive);
				// Here the cast comes after the ×100, so the level is not rounded to steps of 100.
				// For example, 12600 seconds left gives (14400 − 12600) / 36 × 100 = 5000.
				timerImages[0].setImageLevel((int) (((4 * 3600) - remainingSeconds) * 0.02777777777777777777777777777778f * 100));
				dotImages[2].setImageResource(R.drawable.dotFilled);
				dotImages[1].setImageResource(R.drawable.dotFilled);
				dotImages[3].setImageResource(R.drawable.dotFilled);
				timerImages[3].setImageLevel(0);
				timerImages[1].setImageLevel(0);
				timerImages[2].setImageLevel(0);
			}

			// The balance line shows the accrued freeChipsTime, not appState.chips, which
			// chipsText shows.
			balanceText.setText(" " + appState.formatChips(appState.freeChipsTime) + " " + getResources().getString(R.string.chipsSuffix));
			// At 10 chips or fewer, the share checkbox is replaced by the unlock label; this
			// matches the more-than-10 check in onClick.
			if (appState.freeChipsTime < 11) {
				facebookCheckBox.setVisibility(View.GONE);
				unlockLabel.setVisibility(View.VISIBLE);
			} else {
				facebookCheckBox.setVisibility(View.VISIBLE);
				unlockLabel.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			appState.logError(e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Facebook login and share results arrive here; without forwarding, their callbacks
			// never fire. callbackManager stays null until the first login or share.
			if (callbackManager != null) {
				callbackManager.onActivityResult(requestCode, resultCode, data);
			}
		} catch (Exception e) {
			appState.logError(e);
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		} else if (v == overlayLayout) {
			// The whole overlay acts as a larger tap target that flips the checkbox.
			facebookCheckBox.setChecked(!facebookCheckBox.isChecked());
		} else if (v == startButton) {
			// The start button only acts with more than 10 chips accrued, and it is disabled at
			// once so a second tap cannot start another animation.
			if (appState.freeChipsTime > 10) {
				try {
					startButton.setEnabled(false);
					// Without sharing, the credit is sent and the countdown is reset right away.
					// With sharing, the credit waits for showShareDialog's onSuccess.
					if (!facebookCheckBox.isChecked()) {
						JSONObject credit = new JSONObject();
						EventSender.sendEvent(credit, "CB");
						resetCountdown();
					}
					startCoinAnimation();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (v == rewardButton) {
			// Stores the amount in lastChipAmount and records it before the ad is shown.
			if (appState.freeChipsTime > 10) {
				appState.lastChipAmount = appState.freeChipsTime;
				try {
					appState.recordChips(appState.apiKeys.keyCategory, appState.apiKeys.keyAction, appState.apiKeys.keyLabel, appState.lastChipAmount + "_chips", "");
				} catch (Exception e) {
					e.printStackTrace();
					appState.logError(e);
				}
				// Reset before each ad so that a reward from an earlier ad cannot count for this
				// one.
				rewardGranted = false;
				Advertisement advertisement = Advertisement.getInstance(this);
				AdCallback adCallback = new AdCallback() {

					@Override
					public void onRewarded() {
						rewardGranted = true;
					}

					@Override
					public void onHidden() {
						if (rewardGranted) {
							rewardButton.setEnabled(false);
							appState.postToFacebook = facebookCheckBox.isChecked();
							try {
								// Unchecked: credits immediately and posts a countdown reset.
								// Checked: the flag saved in appState makes the share success
								// credit include postToFacebook.
								if (!appState.postToFacebook) {
									JSONObject credit = new JSONObject();
									credit.put(appState.apiKeys.keyPostToFacebook, true);
									EventSender.sendEvent(credit, "CB");
									if (uiHandler != null) {
										Message msgCountdownReset = new Message();
										msgCountdownReset.what = 2097;
										uiHandler.sendMessage(msgCountdownReset);
									}
								}
								// Posting 2096 runs the animation through handleMessage instead of
								// calling startCoinAnimation directly from the ad callback.
								if (uiHandler != null) {
									Message msgCoinCollected = new Message();
									msgCoinCollected.what = 2096;
									uiHandler.sendMessage(msgCoinCollected);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(Activity_MagicBox.this, "Reward Cancelled!", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onDisplayFailed(String error) {

					}
				};
				advertisement.showRewardedAd(this, adCallback);
			}
		} else if (v == storeButtonLayout || v == storeLayout) {
			// Uses cached store data when there is any. Otherwise it shows the loading dialog and
			// sends "CCS"; the reply arrives as message 1065.
			if (appState.chipStore.getStoreData().length() > 0) {
				Intent intent = new Intent(this, Store.class);
				intent.putExtra("isChips", true);
				intent.putExtra("DATA", appState.chipStore.getStoreData().toString());
				intent.putExtra("isTableScreen", false);
				startActivity(intent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
			} else {
				try {
					loadingDialog.show(getResources().getString(R.string.loadingStore));
				} catch (Exception e) {
					appState.logError(e);
				}
				EventSender.sendEvent(new JSONObject(), "CCS");
			}
		}
	}


	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// The crash handler is installed process-wide, for every thread without its own handler,
		// and only when C.crashReportingEnabled is set.
		if (C.crashReportingEnabled) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}

		activity = this;
		AppUtils.setLanguage(this, PreferenceManager.getLanguage());
		setContentView(R.layout.magicBox);
		loadingDialog = new LoadingDialog(this);

		// bindViews must come before anything that touches the buttons, and createHandler before
		// updateCountdown so that uiHandler exists from the start.
		bindViews();
		createHandler();
		try {
			// Same alpha rule as the 508 tick, applied once before any tick arrives.
			if (appState.freeChipsTime < 10) {
				ViewAlphaHelper.setAlpha(startButton, 0.4f);
				ViewAlphaHelper.setAlpha(rewardButton, 0.4f);
			} else {
				ViewAlphaHelper.setAlpha(startButton, 1.0f);
				ViewAlphaHelper.setAlpha(rewardButton, 1.0f);
			}
		} catch (Exception e) {
			appState.logError(e);
			e.printStackTrace();
		}
		updateCountdown();
		// The reward button is hidden only when both maintenance strings are non-null and empty; a
		// null in either keeps it visible.
		if (appState.maintenanceStatus != null && appState.maintenanceStatus.isEmpty()
				&& appState.maintenanceNotice != null && appState.maintenanceNotice.isEmpty()) {
			rewardButton.setVisibility(View.GONE);
		} else {
			rewardButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Clears drawables from the views so their bitmaps are not kept after the activity is
			// destroyed.
			startButton.setBackgroundResource(0);
			rewardButton.setBackgroundResource(0);
			closeButton.setBackgroundResource(0);
			for (int i = 0; i < timerImages.length; i++) {
				timerImages[i].setImageResource(0);
				lineImages[i].setBackgroundResource(0);
				dotImages[i].setImageResource(0);
			}
			storeButtonLayout.setBackgroundResource(0);
			storeLayout.setBackgroundResource(0);
			coinIcon.setBackgroundResource(0);
			facebookCheckBox.setBackgroundResource(0);
		} catch (Exception e) {
			e.printStackTrace();
			appState.logError(e);
		}

		try {
			// Each cleanup step has its own try, so a failure here does not stop the later
			// onTrimMemory call.
			loadingDialog.dismiss();
			loadingDialog = null;
		} catch (Exception e) {
			appState.logError(e);
		}
		try {
			onTrimMemory(TRIM_MEMORY_COMPLETE);
		} catch (Exception e) {
			appState.logError(e);
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.setLanguage(this, PreferenceManager.getLanguage());
		// Makes this the event hub's current activity and registers uiHandler, creating it first
		// if it is null, so that messages reach handleMessage while the screen is in front.
		appState.eventHub.currentActivity = this;
		// Re-enables both buttons on every resume, undoing the disabling done in onClick and
		// onHidden.
		startButton.setEnabled(true);
		rewardButton.setEnabled(true);
		if (uiHandler != null) {
			appState.eventHub.registerHandler(uiHandler);
		} else {
			createHandler();
			appState.eventHub.registerHandler(uiHandler);
		}
		// Opens Maintenance with value 1 whenever PreferenceManager.isMaintenanceActive() returns
		// false.
		if (!PreferenceManager.isMaintenanceActive()) {
			openMaintenance(1);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// Calls onTrimMemory directly with UI_HIDDEN each time the activity stops.
			onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) {
			appState.logError(e);
			e.printStackTrace();
		}

	}

}
