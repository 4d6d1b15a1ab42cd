/*
 * Countdown started by Available_luckyDraw after a 2008 reply. When it ends, unless the activity
 * is already finishing, it finishes that activity on the UI thread, clears config.nextDrawDateOpen
 * and opens Activity_Next_RealLuckyDraw_Date with the same "data" string.
 */
package com.miraria;

import android.content.Intent;
import android.os.CountDownTimer;

class NextDateCountdown extends CountDownTimer {
	final Available_luckyDraw activity;
	final String data;

	NextDateCountdown(Available_luckyDraw activity, long millisInFuture, long countDownInterval, String data) {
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
		activity.config.nextDrawDateOpen = false;
		Intent appintent = new Intent(activity, Activity_Next_RealLuckyDraw_Date.class);
		appintent.putExtra("data", data);
		activity.startActivity(appintent);
		activity.overridePendingTransition(android.R.anim.slide_in_left, 0);
	}
}
