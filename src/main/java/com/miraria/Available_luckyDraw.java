/*
 * Shows one lucky-draw offer, read from the JSON string passed in the "data" intent extra, as a
 * card with an action button underneath. On every resume the activity hands its message handler
 * and itself to config.connection, slides the card in from the top and the button in from the
 * bottom, and opens the maintenance screen if the app is disabled. The close button slides both
 * views out and finishes after a short timer. The action button shows a loading dialog and sends
 * an event. Replies 2004 and 2008 to the handler slide the views out and start a countdown that
 * replaces this screen with the next one.
 */
package com.miraria;

import app.base.BaseActivity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;


import ui.ViewUtils;

import org.json.JSONObject;

import utils.AppUtils;
import utils.C;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.PreferenceManager;

public class Available_luckyDraw extends BaseActivity implements View.OnClickListener {
	FrameLayout cardLayout;
	ImageView prizeImage;
	ImageView closeButton;

	TextView labelTop, startDate, endDate, prizeLabel, nameText;
	TextView actionButton;
	LoadingDialog helper;
	Handler handler;
	C config;

	/**
	 * Animation types compared in animateView, which builds an animation only for these four
	 * values.
	 */
	final int animExitUp = 0;
	final int animExitDown = 1;
	final int animEnterFromTop = 2;
	final int animEnterFromBottom = 3;

	/**
	 * Config is fetched at construction, so it is already set before onCreate and in every later
	 * callback.
	 */
	public Available_luckyDraw() {
		config = C.getInstance();
	}

	/**
	 * Finds the views, then applies typeface, color and size. The unit 0 passed to setTextSize is
	 * TypedValue.COMPLEX_UNIT_PX, so config.scaleHeight results are used as raw pixels.
	 */
	private void initViews() {
		labelTop = (TextView) findViewById(R.id.txt_draw_title);
		startDate = (TextView) findViewById(R.id.txt_start_date);
		prizeLabel = (TextView) findViewById(R.id.txt_prize_label);
		endDate = (TextView) findViewById(R.id.txt_end_date);
		actionButton = (TextView) findViewById(R.id.btn_draw_action);
		prizeImage = (ImageView) findViewById(R.id.img_prize);
		nameText = (TextView) findViewById(R.id.txt_draw_name);
		cardLayout = (FrameLayout) findViewById(R.id.frame_draw_card);

		labelTop.setTypeface(config.typeface);
		labelTop.setTextColor(Color.WHITE);
		labelTop.setTextSize(0, config.scaleHeight(13));

		prizeLabel.setTypeface(config.typeface);
		prizeLabel.setTextColor(Color.WHITE);
		prizeLabel.setTextSize(0, config.scaleHeight(13));

		startDate.setTypeface(config.typeface);
		startDate.setTextColor(getResources().getColor(R.color.draw_date_text));
		startDate.setTextSize(0, config.scaleHeight(14));

		endDate.setTypeface(config.typeface);
		endDate.setTextColor(getResources().getColor(R.color.draw_date_text));
		endDate.setTextSize(0, config.scaleHeight(14));

		actionButton.setTypeface(config.typeface);
		actionButton.setTextColor(getResources().getColor(R.color.draw_button_text));
		actionButton.setTextSize(0, config.scaleHeight(24));
		// With no braces, only setIncludeFontPadding depends on the "hi"/"mr" language check; the
		// marquee setup below applies in every language.
		if(PreferenceManager.getLanguage().equalsIgnoreCase("hi")||PreferenceManager.getLanguage().equalsIgnoreCase("mr"))
		actionButton.setIncludeFontPadding(false);
		actionButton.setSingleLine(true);
		actionButton.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		actionButton.setHorizontallyScrolling(true);
		// A MARQUEE ellipsize only scrolls while the view is selected, so without this the long
		// label would stay still.
		actionButton.setSelected(true);

		nameText.setTypeface(config.typeface);
		nameText.setTextColor(Color.WHITE);
		nameText.setTextSize(0, config.scaleHeight(27));

		closeButton = (ImageView) findViewById(R.id.img_close);

		// addTouchEffect returns the view so the listener can be chained; onClick tells the two
		// buttons apart by identity.
		ViewUtils.addTouchEffect(closeButton).setOnClickListener(this);
		ViewUtils.addTouchEffect(actionButton).setOnClickListener(this);
	}

	/**
	 * Passes type as the "value" extra. This activity is not finished, so it stays underneath the
	 * maintenance screen.
	 */
	private void openMaintenance(int type) {
		Intent appintent = new Intent(Available_luckyDraw.this, Maintenance.class);
		appintent.putExtra("value", type);
		appintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(appintent);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	/**
	 * Most params are changed in place without setLayoutParams. This takes effect because it runs
	 * from onCreate, before the first layout pass.
	 */
	private void layoutViews() {
		// The close button alone gets new params: a square of config.scaleHeight(75) on each side,
		// pinned to the top-right corner.
		FrameLayout.LayoutParams flcl = new FrameLayout.LayoutParams(config.scaleHeight(75), config.scaleHeight(75),
				Gravity.RIGHT | Gravity.TOP);
		closeButton.setLayoutParams(flcl);

		FrameLayout flc = (FrameLayout) findViewById(R.id.frame_draw_card);
		FrameLayout.LayoutParams flc1 = (FrameLayout.LayoutParams) flc.getLayoutParams();
		flc1.width = config.scaleWidth(462);
		flc1.height = config.scaleHeight(562);

		View ll = findViewById(R.id.layout_draw_details);

		FrameLayout.LayoutParams ll1 = (FrameLayout.LayoutParams) ll.getLayoutParams();
		ll1.topMargin = config.scaleHeight(218);

		LinearLayout.LayoutParams lyl = (LinearLayout.LayoutParams) prizeImage.getLayoutParams();
		lyl.width = config.scaleWidth(140);
		lyl.height = config.scaleHeight(100);

		View liv = findViewById(R.id.view_draw_bottom);

		FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) liv.getLayoutParams();
		l.bottomMargin = config.scaleHeight(27);

		FrameLayout.LayoutParams vpl = (FrameLayout.LayoutParams) actionButton.getLayoutParams();
		vpl.width = config.scaleWidth(296);
		vpl.height = config.scaleHeight(84);
		vpl.bottomMargin = config.scaleHeight(35);
	}

	@Override
	public void onClick(final View p1) {
		// Disabling the button first keeps repeated taps from starting more exit animations and
		// timers.
		if (p1 == closeButton) {
			closeButton.setEnabled(false);
			animateView(cardLayout, null, animExitUp, 0, 500, true);
			animateView(actionButton, null, animExitDown, 0, 500, true);
			// The 490 ms timer ends just before the 500 ms slide-out, so the screen closes as the
			// views leave. The 1000 ms interval is longer than the whole timer, and onTick is
			// empty.
			new CountDownTimer(490, 1000) {
				@Override
				public void onTick(long arg0) {
				}

				@Override
				public void onFinish() {
					// Skips a second finish() if the activity is already closing.
					if (!Available_luckyDraw.this.isFinishing()) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								finish();
							}
						});
					}
				}
			}.start();
			return;
		}

		// The loading dialog stays up until the handler receives 2004, 2008 or 10012, each of
		// which calls stopAndHide. The event carries an empty JSON object, and its name depends on
		// config.crldEnabled.
		if (p1 == actionButton) {
			try {
				// A failure to show the dialog is only logged, so the event is still sent.
				helper.show(getResources().getString(R.string.please_wait));
			} catch (Exception ex) {
				config.logException(ex);
			}
			JSONObject job = new JSONObject();
			if (config.crldEnabled)
				EventSender.sendEvent(job, "RPLD");
			else
				EventSender.sendEvent(job, "RLPW");
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		if (C.handleCrashes)
			Thread.setDefaultUncaughtExceptionHandler(
					new CrashHandler(this));
		// The language is applied before setContentView, so the strings inflated from the layout
		// use it.
		AppUtils.setLanguage(this, PreferenceManager.getLanguage());
		try {
			setContentView(R.layout.activity_available_lucky_draw);
		} catch (Exception ex) {
			config.logException(ex);
			ex.printStackTrace();
			finish();
		}

		helper = new LoadingDialog(Available_luckyDraw.this);

		initViews();
		layoutViews();

		// An empty or malformed extra makes bindData throw inside its try. For example, "" fails
		// in new JSONObject, which logs the error and finishes the activity.
		String info = getIntent().getExtras().getString("data", "");
		bindData(info);

		// The handler is created at the end of onCreate; onResume runs afterwards and registers
		// it, so it is non-null there.
		setupHandler();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each cleanup step has its own try block, so a failure in one does not skip the others.
		try {
			closeButton.setBackgroundResource(0);
			prizeImage.setBackgroundResource(0);
			cardLayout.setBackgroundResource(0);
			actionButton.setBackgroundResource(0);
		} catch (Exception es) {
			config.logException(es);
		}
		try {
			helper.dismiss();
			helper = null;
		} catch (Exception es) {
			config.logException(es);
		}

		try {
			// onTrimMemory is called directly with the strongest level here, and with
			// TRIM_MEMORY_UI_HIDDEN in onStop.
			onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
		} catch (Exception e) {
			config.logException(e);
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.setLanguage(this, PreferenceManager.getLanguage());
		// Registration is renewed on every resume, so returning from another screen points
		// config.connection back at this handler and activity.
		config.connection.setUiHandler(handler);

		config.connection.currentActivity = this;
		// The enter types set VISIBLE before animating, which undoes the GONE left by an earlier
		// exit animation.
		animateView(cardLayout, null, animEnterFromTop, 0, 500, false);
		animateView(actionButton, null, animEnterFromBottom, 0, 500, false);

		// Checked on every resume, after the entry animations have started.
		if (!PreferenceManager.isAppEnabled()) {
			openMaintenance(1);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) {
			config.logException(e);
			e.printStackTrace();
		}
	}

	/**
	 * All offsets are RELATIVE_TO_SELF, so 1.0 is the view's own height. For example, animExitUp
	 * moves Y from 0 to -1.0, and the view travels its full height upward. Only the Y deltas
	 * differ between the four types.
	 */
	private void animateView(final View v, View v2, int type, long offset, long duration, final boolean hide) {
		TranslateAnimation translateAnimation = null;
		if (type == animExitUp) {
			translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		}
		if (type == animExitDown) {
			translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		}
		if (type == animEnterFromBottom) {
			v.setVisibility(View.VISIBLE);
			translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		}
		if (type == animEnterFromTop) {
			v.setVisibility(View.VISIBLE);
			translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		}
		translateAnimation.setStartOffset(offset);
		translateAnimation.setDuration(duration);
		// The accelerate interpolator starts slowly and speeds up toward the end of the move.
		translateAnimation
				.setInterpolator(this, android.R.anim.accelerate_interpolator);
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationRepeat(Animation animation) {
			}

			// Without fillAfter the view would jump back to its start position when the animation
			// ends, so exits set it GONE.
			public void onAnimationEnd(Animation animation) {
				try {
					if (hide) {
						v.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					config.logException(e);
					e.printStackTrace();
				}
			}

			public void onAnimationStart(Animation animation) {
			}
		});
		v.startAnimation(translateAnimation);
	}

	/**
	 * The payload needs an object under config.jsonKeys.luckyDrawData with string fields sd, ed,
	 * nm, dis and url. getString throws on any missing key, and the catch then logs the error and
	 * finishes the activity.
	 */
	private void bindData(String data) {
		try {
			JSONObject job = new JSONObject(data);
			JSONObject info = job.getJSONObject(config.jsonKeys.luckyDrawData);
			prizeLabel.setText(" " + " " + getResources().getString(R.string.lucky_draw_prize));
			startDate.setText(" " + info.getString("sd"));
			endDate.setText(" " + info.getString("ed"));
			// The name line is the prefix string, nm and dis joined by single spaces.
			nameText.setText(getResources().getString(R.string.lucky_draw_name_prefix) + " " + info.getString("nm") + " "
					+ info.getString("dis"));
			// The url field is appended to config.baseUrl, so it is a path relative to that base.
			// Glide loads the image asynchronously into prizeImage.
			Glide.with(this).load(config.baseUrl + info.getString("url"))
					.into(prizeImage);
		} catch (Exception e) {
			config.logException(e);
			finish();
			e.printStackTrace();
		}
	}

	/**
	 * The Handler is built on the main thread in onCreate, so callbacks run there and may touch
	 * views. Returning true marks a message as consumed. Returning false, as for 10012 and any
	 * other code, passes it on to the plain Handler's empty handleMessage.
	 */
	private void setupHandler() {
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				try {
					// opens the running lucky draw screen
					if (msg.what == 2004) {
						try {
							helper.stopAndHide();
						} catch (Exception e) {
							config.logException(e);
						}
						try {
							animateView(cardLayout, null, animExitUp, 0, 500, true);
							animateView(actionButton, null, animExitDown, 0, 500, true);

							// The message object is forwarded unchanged as the next screen's
							// "data". A null obj throws here; the inner catch logs it, and the
							// message still counts as consumed.
							String data = msg.obj.toString();
							// Uses the same 490 ms timing as the close path, so the next screen
							// opens as the 500 ms slide-out ends.
							new RealLuckyCountdown(Available_luckyDraw.this, 490, 1000, data)
									.start();
						} catch (Exception e) {
							config.logException(e);
							e.printStackTrace();
						}

						return true;
					}
					// opens the next draw date screen
					if (msg.what == 2008) {
						try {
							helper.stopAndHide();
						} catch (Exception e) {
							config.logException(e);
						}
						try {
							animateView(cardLayout, null, animExitUp, 0, 500, true);
							animateView(actionButton, null, animExitDown, 0, 500, true);
							String data = msg.obj.toString();
							new NextDateCountdown(Available_luckyDraw.this, 490, 1000, data)
									.start();
						} catch (Exception e) {
							config.logException(e);
							e.printStackTrace();
						}

						return true;
					}
					// only hides the loading dialog
					if (msg.what == 10012) {
						try {
							helper.stopAndHide();
						} catch (Exception ex) {
							config.logException(ex);
							ex.printStackTrace();
						}
					}
					return false;
				} catch (Exception e) {
					config.logException(e);
					e.printStackTrace();
					// Any failure outside the inner try blocks is logged, and the message is still
					// reported as handled.
					return true;
				}
			}
		});
	}
}
