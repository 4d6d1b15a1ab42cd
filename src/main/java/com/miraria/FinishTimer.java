/*
 * Ends a hi-lo round when the countdown runs out. It clears the current card, deals into the win
 * panel, and then applies the loss path, the win path or both, since the two checks are separate.
 * Ticks do nothing, so the timer works purely as a delay.
 */
package com.miraria;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;

class FinishTimer extends CountDownTimer {
    final Activity_hilowhelp activity;
    /**
     * Decides the win display, separately from the activity's winnerFlag string, which decides the
     * loss path.
     */
    final boolean won;

    FinishTimer(Activity_hilowhelp activity_hilowhelp, long millisInFuture, long countDownInterval, boolean won) {
        super(millisInFuture, countDownInterval);
        this.activity = activity_hilowhelp;
        this.won = won;
    }

    @Override
    public void onFinish() {
        Activity_hilowhelp.clearCard(this.activity, this.activity.cardView);
        Activity_hilowhelp.dealCard(this.activity, this.activity.winPanel);
        // winnerFlag must be non-null. Any value other than "true" counts as a loss, which zeroes
        // the score, disables betting and resets the game.
        if (!this.activity.winnerFlag.equals("true")) {
            this.activity.logEvent("hi_lo_loss");
            this.activity.scoreText.setText("0");
            Activity_hilowhelp.setResult(this.activity, true, true);
            Activity_hilowhelp.setBettingEnabled(this.activity, false);
            Activity_hilowhelp.resetGame(this.activity);
        }
        if (this.won) {
            this.activity.logEvent("hi_lo_winner");
            this.activity.scoreText.setText("0");
            this.activity.leftPanel.setVisibility(View.GONE);
            this.activity.rightPanel.setVisibility(View.GONE);
            this.activity.winPanel.setVisibility(View.VISIBLE);
            this.activity.resultText.setText(this.activity.prize + " " + this.activity.getString(R.string.rocks));
            // Card views are laid out and the chip animation started only while the activity's
            // animated flag is false.
            if (!this.activity.animated) {
                for (int i = 0; i < this.activity.cardViews.length; i++) {
                    // each following view is slightly smaller
                    int size = 35 - (i * 2);
                    // Example: the first view is 35 units square and the fourth is 35 - 6 = 29.
                    // Gravity 17 is Gravity.CENTER.
                    FrameLayout.LayoutParams layoutParams =
                            new FrameLayout.LayoutParams(this.activity.scaleHelper.scaleHeight(size),
                                    this.activity.scaleHelper.scaleHeight(size));
                    layoutParams.rightMargin = this.activity.scaleHelper.scaleWidth(100);
                    layoutParams.bottomMargin = this.activity.scaleHelper.scaleHeight(100);
                    layoutParams.gravity = 17;
                    this.activity.cardViews[i].setLayoutParams(layoutParams);
                }
                Activity_hilowhelp.animateChips(this.activity, this.activity.scaleHelper.screenWidth / 2,
                        this.activity.scaleHelper.scaleWidth(150), this.activity.scaleHelper.screenHeight / 2,
                        this.activity.scaleHelper.scaleHeight(100));
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
