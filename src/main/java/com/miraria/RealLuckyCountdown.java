/*
 * Countdown started by Available_luckyDraw after a 2004 reply. When it ends, unless the activity
 * is already finishing, it finishes that activity on the UI thread and opens
 * Activity_Real_lucky_Main, passing the same payload under "data".
 */
package com.miraria;

import android.content.Intent;
import android.os.CountDownTimer;

class RealLuckyCountdown extends CountDownTimer {
	final Available_luckyDraw activity;
	final String data;

	RealLuckyCountdown(Available_luckyDraw activity, long millisInFuture, long countDownInterval, String data) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void onTick(long p1) {
	}

	@Override
	public void onFinish() {
		if (!activity.isFinishing()) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					openNextScreen(data);
				}
			});
		}
	}

	private void openNextScreen(String data) {
		activity.finish();
		Intent appintent = new Intent(activity, Activity_Real_lucky_Main.class);
		appintent.putExtra("data", data);
		activity.startActivity(appintent);
		activity.overridePendingTransition(android.R.anim.slide_in_left, 0);
	}
}
