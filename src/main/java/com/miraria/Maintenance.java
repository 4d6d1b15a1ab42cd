/*
 * Activity for a maintenance screen with two layouts, chosen by the int extra "value" (default 1),
 * which is kept in launchMode. Mode 0 shows a header image and starts a once-per-second countdown
 * on appState.remainingSeconds; when the countdown reaches zero, the app restarts. Any other mode
 * shows status text and a primary button whose click leads to handleActionClick. That method may
 * signal the Dashboard handler, send an offline logged-in user to Login and kill the process, or
 * build a dialog that opens system Settings. View sizes come from appState.scaleX/scaleY in
 * applyLayoutParams, and onDestroy cancels the timer, clears the static handler and dismisses
 * dialogs.
 */
package com.miraria;

import app.base.BaseActivity;
import utils.C;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;


import ui.ViewUtils;

import utils.AppUtils;
import utils.CrashHandler;
import utils.LoadingDialog;
import utils.Logger2;
import utils.NoConnectionPopup;
import utils.PreferenceManager;

public class Maintenance extends BaseActivity implements View.OnClickListener {
	/**
	 * Static and shared by every instance: it is created in onCreate only while null and set back
	 * to null in onDestroy; its callback returns false for every message.
	 */
	public static Handler				uiHandler;
	C							appState		= C.getInstance();
	LoadingDialog						pageHelper;
	private final boolean				flag			= false;
	/**
	 * Settings dialog built by handleActionClick; each build replaces the reference, and back
	 * press, the dialog's own buttons and onDestroy dismiss it.
	 */
	Dialog								dialog;
	ImageView							headerImage;
	LinearLayout						contentLayout;
	FrameLayout							rootLayout;
	TextView							titleText;
	TextView							subtitleText;
	TextView							messageText;
	TextView							timerText;
	TextView							infoText;
	LinearLayout						footerLayout;
	Button								primaryButton;
	ImageView							actionImage;
	TextView							statusText;
	TextView							noticeText;
	/**
	 * Created only in mode 0 by startCountdown; its task runs on the timer's thread, not the UI
	 * thread.
	 */
	Timer								countdownTimer;
	/**
	 * Read from the intent before bindViews runs; 0 selects the countdown layout and any other
	 * value selects the retry layout.
	 */
	int									launchMode;

	private void bindViews() {
		headerImage = findViewById(R.id.headerImage);
		titleText = findViewById(R.id.titleText);
		messageText = findViewById(R.id.messageText);
		subtitleText = findViewById(R.id.subtitleText);
		timerText = findViewById(R.id.timerText);
		rootLayout = findViewById(R.id.rootLayout);
		infoText = findViewById(R.id.infoText);
		actionImage = findViewById(R.id.actionImage);
		noticeText = findViewById(R.id.noticeText);
		contentLayout = findViewById(R.id.contentLayout);
		footerLayout = findViewById(R.id.footerLayout);
		footerLayout = findViewById(R.id.footerLayout);
		// Set Font
		titleText.setTypeface(appState.typeface);
		messageText.setTypeface(appState.typeface);
		subtitleText.setTypeface(appState.typeface);
		timerText.setTypeface(appState.typeface);
		infoText.setTypeface(appState.typeface);
		noticeText.setTypeface(appState.typeface);
		ViewUtils.wrapClickable(actionImage).setOnClickListener(this);
		statusText = findViewById(R.id.statusText);
		primaryButton = findViewById(R.id.primaryButton);
		primaryButton.setTypeface(appState.typeface);
		// The layout branch depends on launchMode, so onCreate must assign it before calling this
		// method.
		if (launchMode == 0) {
			actionImage.setVisibility(View.GONE);
			headerImage.setImageResource(IdResources.IdResource125);
			headerImage.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.GONE);
			titleText.setText(getResources().getString(R.string.resourceId2131952946));
			messageText.setText(getResources().getString(R.string.resourceId2131951757));
			subtitleText.setText(getResources().getString(R.string.resourceId2131953013) + " ");
			timerText.setVisibility(View.VISIBLE);
			// The timer's first tick runs with no delay. With remainingSeconds = 3, ticks at 0s,
			// 1s and 2s show 2, 1 and 0, and the tick at 3s sees 0 and restarts the app.
			startCountdown();
			infoText.setText(getResources().getString(R.string.resourceId2131951718));
			primaryButton.setVisibility(View.GONE);
			rootLayout.invalidate();
		} else {
			headerImage.setImageResource(IdResources.IdResource125);
			statusText.setVisibility(View.VISIBLE);
			headerImage.setVisibility(View.GONE);
			// A reconnect failure is only logged, so the rest of the layout is still set up.
			try {
				if (appState.network.isOnline()) {
					appState.network.reconnect();
				}
			} catch (Exception ex) {
				appState.logError(ex);
				ex.printStackTrace();
			}
			titleText.setText(getResources().getString(R.string.resourceId2131951753));
			messageText.setText(getResources().getString(R.string.resourceId2131952709));
			infoText.setText(getResources().getString(R.string.resourceId2131951644));
			primaryButton.setVisibility(View.VISIBLE);
			footerLayout.setVisibility(View.GONE);
			primaryButton.setText(getResources().getString(R.string.resourceId2131951807));
			noticeText.setVisibility(View.GONE);
			// A NoConnectionPopup dialog that is showing is dismissed here; failures are logged
			// and do not stop the view setup.
			try {
				if (NoConnectionPopup.popupDialog != null && NoConnectionPopup.popupDialog.isShowing()) {
					NoConnectionPopup.popupDialog.dismiss();
				}
			} catch (Exception ex) {
				appState.logError(ex);
				ex.printStackTrace();
			}
		}
		// Both this button and the action image end in handleActionClick; the listener is set on
		// the view returned by ViewUtils.wrapClickable.
		ViewUtils.wrapClickable(primaryButton).setOnClickListener(view -> {
			onPrimaryClick(view);
		});
	}

	private void createHandler() {
		uiHandler = new Handler(message -> handleMessage(message));
	}

	private static boolean handleMessage(Message message) {
		return false;
	}

	/**
	 * Back press only closes the dialog when it is showing; this override makes no super call, so
	 * the activity stays open when no dialog is up.
	 */
	@Override
	protected void handleBackPressed() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	private void onPrimaryClick(View v) {
		handleActionClick();
	}

	/**
	 * Clears the backgrounds of the three dialog buttons and its container, dismisses the dialog,
	 * then opens system Settings with request code 0. The primary button is made clickable after
	 * the try block, so this still happens when an exception is logged.
	 */
	private void onSettingsClick(Button button, Button button2, Button button3, View v) {
		try {
			button.setBackgroundResource(0);
			button2.setBackgroundResource(0);
			button3.setBackgroundResource(0);
			dialog.findViewById(R.id.dialogContainer).setBackgroundResource(0);
			dialog.dismiss();
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			startActivityForResult(intent, 0);
		} catch (Exception e2) {
			appState.logError(e2);
		}
		primaryButton.setClickable(true);
	}

	/**
	 * Runs the same teardown as onSettingsClick but opens nothing afterwards; any exception, such
	 * as a null dialog, is logged.
	 */
	private void onDismissClick(Button button, Button button2, Button button3, View v) {
		try {
			button.setBackgroundResource(0);
			button2.setBackgroundResource(0);
			button3.setBackgroundResource(0);
			dialog.findViewById(R.id.dialogContainer).setBackgroundResource(0);
			dialog.dismiss();
		} catch (Exception e2) {
			appState.logError(e2);
		}
	}

	/**
	 * Same teardown and dismissal as onDismissClick, bound to the third dialog button.
	 */
	private void onCloseClick(Button button, Button button2, Button button3, View v) {
		try {
			button.setBackgroundResource(0);
			button2.setBackgroundResource(0);
			button3.setBackgroundResource(0);
			dialog.findViewById(R.id.dialogContainer).setBackgroundResource(0);
			dialog.dismiss();
		} catch (Exception e2) {
			appState.logError(e2);
		}
	}

	/**
	 * Handler for the dialog's icon; it only dismisses, with no background clearing.
	 */
	private void onDialogDismiss(View v) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	// Relaunches the app's launcher activity in a fresh task and exits the current process.
	public static void restartApp(Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// requireNonNull throws NullPointerException when the package has no launch intent.
		// makeRestartActivityTask builds an intent that starts the launcher component as the root
		// of a cleared task, and Runtime.exit(0) then ends this process.
		Intent mainIntent = Intent.makeRestartActivityTask(Objects.requireNonNull(intent).getComponent());
		mainIntent.setPackage(context.getPackageName());
		context.startActivity(mainIntent);
		Runtime.getRuntime().exit(0);
	}

	/**
	 * Every size is derived from appState.scaleX/scaleY and must run after bindViews, because it
	 * sets params on the bound views. Where a width is scaled, the height is derived from it to
	 * keep the base aspect ratio.
	 */
	private void applyLayoutParams() {
		int flScaleTop = appState.scaleY(76);
		FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, flScaleTop);
		rootLayout.setLayoutParams(flParams);
		FrameLayout.LayoutParams infoOptions = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		infoOptions.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
		infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleY(28));
		infoText.setLayoutParams(infoOptions);
		int logodRightSize = appState.scaleX(76);
		FrameLayout.LayoutParams logoLayout = new FrameLayout.LayoutParams(logodRightSize, logodRightSize);
		logoLayout.gravity = Gravity.RIGHT;
		actionImage.setLayoutParams(logoLayout);
		FrameLayout.LayoutParams flParamsRel = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		flParamsRel.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
		flParamsRel.topMargin = appState.scaleY(50);
		contentLayout.setLayoutParams(flParamsRel);
		int imageWidth = appState.scaleX(604);
		// Integer arithmetic truncates, so the (int) cast changes nothing. For example, imageWidth
		// 300 gives 300*271 = 81300, and 81300/604 = 134.
		int imageHeight = ((int) ((imageWidth * 271) / 604));
		LinearLayout.LayoutParams topImageLayout = new LinearLayout.LayoutParams(imageWidth, imageHeight);
		topImageLayout.topMargin = appState.scaleY(100);
		headerImage.setLayoutParams(topImageLayout);
		int statusImageWidth = appState.scaleX(310);
		// The base ratio is 310:310, so the height always equals the scaled width.
		int statusImageHeight = ((int) ((statusImageWidth * 310) / 310));
		LinearLayout.LayoutParams statusOptions = new LinearLayout.LayoutParams(statusImageWidth, statusImageHeight);
		statusOptions.topMargin = appState.scaleY(20);
		statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleY(32));
		statusText.setLayoutParams(statusOptions);
		LinearLayout.LayoutParams titleLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleLayout.topMargin = appState.scaleY(40);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleY(22));
		titleText.setLayoutParams(titleLayout);
		LinearLayout.LayoutParams messageLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleY(22));
		messageText.setLayoutParams(messageLayout);
		// Mutates the params already on footerLayout; the cast throws ClassCastException unless
		// its parent supplied LinearLayout params.
		LinearLayout.LayoutParams footerLayoutParams = (LinearLayout.LayoutParams) footerLayout.getLayoutParams();
		footerLayoutParams.topMargin = appState.scaleY(15);
		subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleY(18));
		timerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleY(20));
		int buttonWidth = appState.scaleX(240);
		// Keeps a 240:60 ratio; for example, a scaled width of 480 gives a height of 120.
		int buttonHeight = ((int) ((buttonWidth * 60) / 240));
		LinearLayout.LayoutParams buttonOptions = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
		buttonOptions.topMargin = appState.scaleY(40);
		primaryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleY(30));
		primaryButton.setLayoutParams(buttonOptions);
		FrameLayout.LayoutParams noticeLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		noticeLayout.topMargin = appState.scaleY(128);
		noticeLayout.gravity = Gravity.CENTER_HORIZONTAL;
		noticeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleY(22));
		noticeText.setTypeface(appState.typeface);
		noticeText.setLayoutParams(noticeLayout);
	}

	/**
	 * Every click is tracked first. Mode 0 then reconnects and notifies Dashboard. A logged-in
	 * user is acted on only when offline, and a logged-out user gets the settings dialog.
	 */
	void handleActionClick() {
		appState.trackEvent(appState.eventKeys.eventCategory, 
				appState.eventKeys.eventAction,
				appState.eventKeys.eventLabel, 
				appState.eventKeys.eventValue, "", true);
		if (launchMode == 0) {
			try {
				if (appState.network.isOnline()) {
					appState.network.reconnect();
				}
			} catch (Exception e) {
				appState.logError(e);
				e.printStackTrace();
			}			
			Handler dashboardHandler = Dashboard.dashboardHandler;
			if (dashboardHandler != null) {
				// Sent only when Dashboard has published a handler; if it has none, the message is
				// dropped silently.
				dashboardHandler.sendEmptyMessage(10014);
			}
		} else if (PreferenceManager.isLoggedIn()) {
			// When the user is logged in and online, this method does nothing after tracking the
			// event.
			if (!appState.network.isOnline()) {
				// Marks the session invalid, then starts Login with extra "abrupt_start" = "3".
				// The current activity is finished before the process is killed, and the Login
				// intent is sent before the kill.
				appState.sessionValid = false;
				Intent loginintent = new Intent(this, Login.class);
				loginintent.putExtra("abrupt_start", "3");
				loginintent.addFlags(335577088);
				startActivity(loginintent);
				if (appState.currentActivity != null)
					appState.currentActivity.finish();
				Process.killProcess(Process.myPid());
				System.exit(0);
			}
		} else {
			try {
				this.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
			} catch (Exception e) {
				appState.logError(e);
				e.printStackTrace();
			}
			try {
				// Any previous dialog is dismissed before its reference is replaced, so it is not
				// left showing with no field pointing at it.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				dialog = new Dialog(this, R.style.StringResource3);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(LayoutResources.LayoutResource133);
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				Button settingsButton = (Button) dialog.findViewById(R.id.settingsButton);
				Button retryButton = (Button) dialog.findViewById(R.id.dismissButton);
				Button cancelButton = (Button) dialog.findViewById(R.id.closeButton);
				TextView messageView = (TextView) dialog.findViewById(R.id.dialogMessage);
				TextView titleView = (TextView) dialog.findViewById(R.id.dialogTitle);
				ImageView closeImage = (ImageView) dialog.findViewById(R.id.dialogIcon);
				ViewUtils.wrapClickable(settingsButton).setOnClickListener(view -> {
					onSettingsClick(settingsButton, retryButton, cancelButton, view);
				});
				ViewUtils.wrapClickable(retryButton).setOnClickListener(view -> {
					onDismissClick(settingsButton, retryButton, cancelButton, view);
				});
				ViewUtils.wrapClickable(cancelButton).setOnClickListener(view -> {
					onCloseClick(settingsButton, retryButton, cancelButton, view);
				});
				ViewUtils.wrapClickable(closeImage).setOnClickListener(view -> {
					onDialogDismiss(view);
				});			
				// Resizes the dialog's container in place to scaleX(600) by scaleY(400).
				View dialogContainer = dialog.findViewById(R.id.dialogContainer);
				FrameLayout.LayoutParams dialoglayparams = (FrameLayout.LayoutParams) dialogContainer.getLayoutParams();
				dialoglayparams.width = appState.scaleX(600);
				dialoglayparams.height = appState.scaleY(400);
				// Dialog Title
				titleView.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleY(25));
				// Dialog Message
				messageView.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
				messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleY(23));
				// settingsButton
				settingsButton.setTextColor(Color.WHITE);
				settingsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleY(24));
				settingsButton.setPadding(appState.scaleX(75), appState.scaleHeight(0), appState.scaleX(0), appState.scaleHeight(0));

				retryButton.setTextColor(Color.WHITE);
				retryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleY(25));

				cancelButton.setTextColor(Color.WHITE);
				cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleY(25));
				// setText
				titleView.setText(getResources().getString(R.string.resourceId2131951621));
				messageView.setText(getResources().getString(R.string.resourceId2131951810));
				// With these two buttons hidden, the only actions left are the settings button and
				// the icon.
				retryButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
				// setFont
				titleView.setTypeface(appState.typeface);
				messageView.setTypeface(appState.typeface);
				settingsButton.setTypeface(appState.typeface);
				retryButton.setTypeface(appState.typeface);
				cancelButton.setTypeface(appState.typeface);

				// setParams
				FrameLayout.LayoutParams titleLayout = (FrameLayout.LayoutParams) titleView.getLayoutParams();
				titleLayout.topMargin = appState.scaleY(22);
				View actionRow = dialog.findViewById(R.id.dialogButtonRow);
				FrameLayout.LayoutParams actionContainerLayout = (FrameLayout.LayoutParams) actionRow.getLayoutParams();
				actionContainerLayout.bottomMargin = appState.scaleY(30);
				FrameLayout.LayoutParams messageLayout = (FrameLayout.LayoutParams) messageView.getLayoutParams();
				messageLayout.topMargin = appState.scaleY(150);
				messageLayout.leftMargin = appState.scaleX(20);
				messageLayout.rightMargin = appState.scaleX(20);
				LinearLayout.LayoutParams settingsOptions = (LinearLayout.LayoutParams) settingsButton.getLayoutParams();
				settingsOptions.width = appState.scaleX(260);
				settingsOptions.height = appState.scaleHeight(65);
				LinearLayout.LayoutParams retryOptionslayout = (LinearLayout.LayoutParams) retryButton.getLayoutParams();
				retryOptionslayout.width = appState.scaleX(180);
				// Height keeps a 180:55 ratio; for example, a width of 360 gives 360*55/180 = 110.
				retryOptionslayout.height = (int) ((retryOptionslayout.width * 55) / 180);
				retryOptionslayout.leftMargin = appState.scaleY(10);
				retryOptionslayout.rightMargin = appState.scaleY(10);
				LinearLayout.LayoutParams cancelChipLayout = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
				cancelChipLayout.width = appState.scaleX(180);
				cancelChipLayout.height = (int) ((cancelChipLayout.width * 55) / 180);
				// A TextView marquee scrolls only while the view is selected, so setSelected(true)
				// is needed for the long label to move.
				settingsButton.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				settingsButton.setHorizontallyScrolling(true);
				settingsButton.setSelected(true);
				retryButton.setPadding(appState.scaleX(5), 0, appState.scaleX(5), 0);
				retryButton.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				retryButton.setHorizontallyScrolling(true);
				retryButton.setSelected(true);
				cancelButton.setPadding(appState.scaleX(5), 0, appState.scaleX(5), 0);
				cancelButton.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				cancelButton.setHorizontallyScrolling(true);
				cancelButton.setSelected(true);
				FrameLayout.LayoutParams topImageLayout = (FrameLayout.LayoutParams) closeImage.getLayoutParams();
				topImageLayout.height = appState.scaleHeight(76);
				topImageLayout.width = appState.scaleX(76);
				// Showing a dialog on an activity that is finishing would fail, so it is skipped.
				// Show errors are logged separately from errors in building the dialog.
				try {
					if (!isFinishing())
						C.getInstance().showDialog(dialog, this);
				} catch (Exception ex) {
					appState.logError(ex);
					ex.printStackTrace();
				}
			} catch (Exception ex) {
				appState.logError(ex);
				ex.printStackTrace();
			}
		}
	}

	// Counts the remaining maintenance seconds down once per second, then restarts the app.
	void startCountdown() {
		countdownTimer = new Timer();
		countdownTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Ticks do nothing while the activity is finishing; the timer itself keeps running
				// until onDestroy cancels it.
				if (!isFinishing()) {
					if (appState.remainingSeconds > 0) {
						appState.remainingSeconds--;
						// The decrement happens on the timer thread, and the text update is posted
						// to the UI thread, where views may be touched.
						runOnUiThread(() -> {
							timerText.setText(" " + appState.network.formatTime((int) appState.remainingSeconds, Maintenance.this));
						});
					} else {
						// Cancelling stops any later run of this task, so no further tick can post
						// a second restart.
						countdownTimer.cancel();
						runOnUiThread(() -> finishAndRestart());
					}
				}
			}

			// Runs on the UI thread. It attempts a reconnect, resets remainingSeconds to 0 and
			// calls restartApp, which starts the launcher task and ends the process.
			private void finishAndRestart() {
				try {
					if (appState.network.isOnline()) {
						appState.network.reconnect();
					}
				} catch (Exception e) {
					appState.logError(e);
					e.printStackTrace();
				}
				appState.remainingSeconds = 0;
				restartApp(Maintenance.this);
				Maintenance.this.finish();
				Maintenance.this.overridePendingTransition(0, android.R.anim.slide_out_right);
			}
		}, 0, 1000);
	}

	@Override
	public void onClick(View v) {
		// actionImage is the only view registered with this listener, in bindViews; it is hidden
		// in mode 0.
		if (v == actionImage) {
			handleActionClick();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The CrashHandler is installed as the default uncaught-exception handler only when
		// C.debugMode is set.
		if (C.debugMode)
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Maintenance.this));
		Logger2.log(Logger2.logTag, "AAAAAAAAAAA::::MAINTANANCE::::::" + appState.appRunning);
		// When appState.appRunning is false, the task is sent to the background, but setup still
		// continues.
		if (appState.appRunning == false) {
			moveTaskToBack(true);
		}
		
		// The language is applied before setContentView so that the inflated layout and the
		// strings read in bindViews use it.
		AppUtils.setLanguage(this,PreferenceManager.getLanguage());
		setContentView(LayoutResources.LayoutResource126);
		pageHelper = new LoadingDialog(this);
		try {
			// The loading dialog is created and hidden at once; failures are only logged.
			pageHelper.stopAndHide();
		} catch (Exception ex) {
			appState.logError(ex);
		}
		Intent intent = getIntent();
		// A missing extra gives 1, which selects the non-countdown layout.
		launchMode = intent.getIntExtra("value", 1);
		// bindViews must run before applyLayoutParams, which dereferences the views it binds.
		bindViews();
		applyLayoutParams();
		// uiHandler is static, so a new one is created only when no instance has already made one
		// or onDestroy has cleared it.
		if (uiHandler == null)
			createHandler();
		appState.trackEvent(appState.eventKeys.eventCategory, appState.eventKeys.eventAction, appState.eventKeys.eventExtra, "", "", true);
		Logger2.log(Logger2.logTag, "CAll CUVN");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops ticks that would otherwise keep decrementing remainingSeconds
		// and could restart the app after this screen is gone.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		if (uiHandler != null) {
			// Pending messages are removed before the static reference is cleared, so queued work
			// cannot run after destroy.
			uiHandler.removeCallbacksAndMessages(null);
			uiHandler = null;
		}
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception ex) {
			appState.logError(ex);
		}
		try {
			// Background resources are cleared inside one try; the first exception skips the
			// remaining views and is logged.
			statusText.setBackgroundResource(0);
			headerImage.setBackgroundResource(0);
			actionImage.setBackgroundResource(0);
			footerLayout.setBackgroundResource(0);
			primaryButton.setBackgroundResource(0);
			rootLayout.setBackgroundResource(0);
			contentLayout.setBackgroundResource(0);

		} catch (Exception e) {
			appState.logError(e);
			e.printStackTrace();
		}
		try {
			// pageHelper is nulled after dismissal; if dismiss throws, the exception is logged and
			// the field keeps its value.
			pageHelper.dismiss();
			pageHelper = null;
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
		// Language is reapplied on every resume, and appState.network.activity is pointed at this
		// activity before attach(null) is called.
		AppUtils.setLanguage(this,PreferenceManager.getLanguage());
		appState.network.activity = this;
		try {
			pageHelper.stopAndHide();
		} catch (Exception exception) {
			appState.logError(exception);
		}
		appState.network.attach(null);			 		
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// onTrimMemory is called directly with TRIM_MEMORY_UI_HIDDEN each time the activity
			// stops; exceptions are logged.
			this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) {
			appState.logError(e);
			e.printStackTrace();
		}
	}
}
