/*
 * Runs the table screen's panel and text animations and captures the screen into a bitmap.
 * animateWinnerCards moves two panels in two phases each: both first moves start together after a
 * one-second wait, and each panel's end listener builds its second move and schedules it two
 * seconds later, so the phases are chained through listeners rather than a shared timeline. The
 * bottom panel's chain also dims the avatar and centre panel, hides the right panel and can show a
 * toast. The pulse and blink effects loop on their text views, and captureScreenshot stores a
 * window capture in backgroundBitmap and passes it to setAvatarBitmap.
 */
package com.miraria;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.prinefen.strenghtmeter.StrenghtMeter;

import base.BaseActivity;
import app.base.BillingManager;

import table.ActionCallback;
import table.OnTableEventListener;

import utils.C;

public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillingManager.BillingListener, ActionCallback, OnTableEventListener, KGenLeaderboardListener {
     TextView statusText2,timerText,blinkText;
    private TextView confirmText;
    Button actionButton2;
    private ImageView chipsIcon;
    private StrenghtMeter strengthMeter;

     /**
      * Only animationQueue is an array here, because C-style brackets bind to that one name, so
      * the other four are single Animation references.
      */
     Animation animationQueue[],cardFadeAnimation, fadeInAnimation,bounceAnim,bounceAnimation2;

     ImageView[] cardImages7;
    Animation[] cardAnims;
    TextView[] seatLabels3;

     int lastSeatIndex;
    boolean dealingFlag;
    private RelativeLayout animationHost;
    private  String currency2;
     C tableContext;
    private long startTime;
    private boolean activeFlag;


    /**
     * VisibilityIndex places the left panel's moves and players places the bottom panel's. Both
     * phase-one targets start from the same host position with a 45-unit scaled offset, and each
     * phase-two target is an 800-unit scaled offset from its phase-one target.
     */
    private void animateWinnerCards(int players, int VisibilityIndex, String playerId, String message, boolean announceWinner) {
        // Start point of both animations inside 'animationHost'
        final int tableWidth = tableContext.getViewX(animationHost);
        final int tableHeight = tableContext.getViewY(animationHost);
        // Define the endpoint of the animation
        final int targetX = (int) offsetPoint(new PointF(new Point(tableWidth, tableHeight)),tableContext.scaleSize(45),VisibilityIndex ).x;
        final int targetY = (int) offsetPoint(new PointF(new Point(tableWidth, tableHeight)),tableContext.scaleSize(45),VisibilityIndex).y;

        // Animation for moving from center to target position
        final TranslateAnimation moveToTarget = new TranslateAnimation(0, targetX - tableWidth, 0, targetY - tableHeight);
        // Fill-after keeps the panel at its moved spot when the 500 ms move ends, so it stays
        // there through the two-second wait instead of snapping back.
        moveToTarget.setFillAfter(true);
        moveToTarget.setDuration(500);
        moveToTarget.setInterpolator(new AccelerateInterpolator());

        // Animation listener to handle the transition from first animation to second
        moveToTarget.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calculate new end coordinates for the second part of the animation
                int secondTargetX = (int) Table_Screen.getOffsetPoint(Table_Screen.this, new PointF(new Point(targetX, targetY)),tableContext.scaleSize(800),VisibilityIndex).x;
                int secondTargetY = (int) Table_Screen.getOffsetPoint(Table_Screen.this, new PointF(new Point(targetX, targetY)),tableContext.scaleSize(800),VisibilityIndex).y;

                // Second part of the animation from target position to new coordinates
                final TranslateAnimation moveToFinalPosition = new TranslateAnimation(targetX - tableWidth, secondTargetX - targetX, targetY - tableHeight, secondTargetY - targetY);
                moveToFinalPosition.setFillAfter(true);
                moveToFinalPosition.setDuration(500);
                moveToFinalPosition.setInterpolator(new AccelerateInterpolator());

                // Start the second animation after a two-second delay
                Table_Screen.getLeftPanel(Table_Screen.this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Table_Screen.getLeftPanel(Table_Screen.this).startAnimation(moveToFinalPosition);

                    }
                }, 2000); // 2000 milliseconds delay

                // The label changes as soon as phase one ends, two seconds before the second move
                // begins.
                Table_Screen.getTimerLabel(Table_Screen.this).setText(ResourceIds2.resourceId2131952510);
            }
        });

        // Define the endpoint of the other player's animation
        final int endX = (int) offsetPoint(new PointF(new Point(tableWidth, tableHeight)),tableContext.scaleSize(45),players ).x;
        final int endY = (int) offsetPoint(new PointF(new Point(tableWidth, tableHeight)),tableContext.scaleSize(45),players).y;
        final TranslateAnimation getanim = new TranslateAnimation(0, endX - tableWidth, 0, endY - tableHeight);
        getanim.setDuration(500);
        getanim.setFillAfter(true);
        getanim.setInterpolator(new AccelerateInterpolator());
        // Animation listener to handle the transition from first animation to second

        getanim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calculate new end coordinates for the second part of the animation
                int secondTargetX = (int) Table_Screen.getOffsetPoint(Table_Screen.this, new PointF(new Point(endX, endY)),tableContext.scaleSize(800),players).x;
                int secondTargetY = (int) Table_Screen.getOffsetPoint(Table_Screen.this, new PointF(new Point(endX, endY)),tableContext.scaleSize(800),players).y;

                // Second part of the animation from target position to new coordinates
                final TranslateAnimation getanim2 = new TranslateAnimation(endX - tableWidth, secondTargetX - endX, endY - tableHeight, secondTargetY - endY);
                getanim2.setFillAfter(true);
                getanim2.setDuration(500);
                getanim2.setInterpolator(new AccelerateInterpolator());
                // Only the end of this chain has effects: the right panel is hidden and, when
                // announceWinner is true, a 1.5-second toast names playerId as the sideshow
                // winner.
                getanim2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Table_Screen.getRightPanel(Table_Screen.this).setVisibility(View.GONE);
                        if(announceWinner)
                        {
                            String sideShowMessage = playerId + " has won the sideshow";
                            showSmallToast(sideShowMessage,1500);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // Start the second animation after a two-second delay
                Table_Screen.getBottomPanel(Table_Screen.this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Table_Screen.getBottomPanel(Table_Screen.this).startAnimation(getanim2);

                    }
                }, 2000); // 2000 milliseconds delay
                // The label change and the 50% dimming of the avatar and centre panel take effect
                // right after phase one, ahead of the delayed final move.
                Table_Screen.getStatusLabel(Table_Screen.this).setText(ResourceIds2.resourceId2131953186);
                Table_Screen.getAvatarView(Table_Screen.this).setAlpha(0.5f);
                Table_Screen.getCenterPanel(Table_Screen.this).setAlpha(0.5f);
            }
        });
        // Start the first part of both animations
        animationHost.postDelayed(new Runnable() {
            @Override
            public void run() {
                Table_Screen.getLeftPanel(Table_Screen.this).startAnimation(moveToTarget);
                Table_Screen.getBottomPanel(Table_Screen.this).startAnimation(getanim);

            }
        }, 1000); // 1000 milliseconds delay


    }

    private void startPulseAnimation() {
        Animation pulse = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(500);
        pulse.setFillAfter(false);
        pulse.setInterpolator(new LinearInterpolator());
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        // Clearing first makes a repeated call replace the running pulse instead of stacking on
        // it. With REVERSE and INFINITE the text grows to 1.5x over 500 ms, shrinks back, and
        // repeats until cleared, and because fill-after is off it returns to normal size when
        // cleared.
        if (confirmText.getAnimation() != null) {
            confirmText.clearAnimation();
        }
        confirmText.startAnimation(pulse);
    }

    private void startBlinkAnimation() {
        // Copying seatLabels3[4]'s layout params puts blinkText in that label's slot, so that
        // array needs at least five entries.
        blinkText.setLayoutParams(seatLabels3[4].getLayoutParams());
        // Width scales between 0.7 and 1.0 and height between 0.6 and 0.9 about the view's centre,
        // reversing every 500 ms.
        Animation blink = new ScaleAnimation(0.7f, 1.0f, 0.6f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        blink.setDuration(500);
        blink.setRepeatCount(Animation.INFINITE);
        blink.setRepeatMode(Animation.REVERSE);
        // The view is left INVISIBLE, and setAnimation attaches the animation without starting it
        // the way startAnimation would.
        blinkText.setVisibility(View.INVISIBLE);
        blinkText.setAnimation(blink);
        blink.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // On end the animation is detached and the text is removed from layout with GONE
                // rather than only hidden.
                if (blinkText.getAnimation() != null) {
                    blinkText.clearAnimation();
                }
                blinkText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }



    /**
     * Set false each time a new capture is stored in backgroundBitmap.
     */
    private boolean bitmapReady;
    private Handler handler;
    private Bitmap backgroundBitmap;
    private boolean isMyTurn;
    // Captures the current screen content into a bitmap
    private void captureScreenshot() {
        try {
            View rootView = this.getWindow().getDecorView().getRootView();
            // The cache has to be on for getDrawingCache to return an image, and the bitmap is
            // made from it before the cache is turned off, since turning it off releases the
            // cached image.
            rootView.setDrawingCacheEnabled(true);
            Bitmap b = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);

            this.backgroundBitmap = b;
            this.bitmapReady = false;
            this.setAvatarBitmap(b);
        } catch (Throwable error) {
            // A failure while capturing, including running out of memory for the bitmap, is only
            // printed, so the previous backgroundBitmap and bitmapReady stay as they were.
            error.printStackTrace();
        }
    }
}
