package com.miraria;

import app.bets.PlanItem;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.binding.LobbyLayoutBinding;

import base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;
import utils.EventSender;
import utils.ApiKeys;
import utils.Rotate3dAnimation;

public class NewMiniRnbGame extends BaseActivity implements View.OnClickListener {
    private final C helper = C.getInstance();
    private LinearLayout[] betAreas = new LinearLayout[3];
    private Animation blinkAnimation2;
    private CountDownTimer roundTimer;
    LobbyLayoutBinding binding;
    long animDuration = 500L;
    Animation fadeAnimation;
    private Handler handler = null;
    private Handler delayHandler = null;
    private long bestTime = 0;

    private boolean altSide = false;
    private boolean isActive = false;
    private long balance = 0;
    private long blackTotal = 0;
    private TextView[] labels = new TextView[3];
    private TextView[] resultViews = new TextView[3];

    public static Handler uiHandler;

    private void applyFonts() {
        binding.textExtra9.setTypeface(helper.titleFont);
        binding.textExtra6.setTextSize(0, helper.scaledHeight(20));
        binding.textExtra6.setTypeface(helper.regularFont);
        binding.textExtra7.setTextSize(0, helper.scaledHeight(20));
        binding.textExtra7.setTypeface(helper.regularFont);
        binding.textExtra10.setTypeface(helper.regularFont);
        binding.textExtra11.setTypeface(helper.regularFont);
        binding.textExtra3.setTypeface(helper.regularFont);
        binding.textExtra5.setTypeface(helper.regularFont);
        binding.textExtra14.setTypeface(helper.regularFont);
        binding.textExtra16.setTypeface(helper.regularFont);
        binding.textExtra13.setTypeface(helper.regularFont);
        binding.textExtra15.setTypeface(helper.regularFont);
        binding.buttonExtra.setTypeface(helper.regularFont);
        binding.textExtra2.setTypeface(helper.regularFont);
        binding.textExtra4.setTypeface(helper.regularFont);
        labels[0].setTypeface(helper.regularFont);
        labels[1].setTypeface(helper.regularFont);
        labels[2].setTypeface(helper.regularFont);
        resultViews[0].setTypeface(helper.regularFont);
        resultViews[1].setTypeface(helper.regularFont);
        resultViews[2].setTypeface(helper.regularFont);
        binding.textLabel.setTextSize(0, helper.scaledHeight(22));
        binding.textLabel.setTypeface(helper.regularFont);
        binding.textInfo4.setTextSize(0, helper.scaledHeight(22));
        binding.textInfo4.setTypeface(helper.regularFont);
        binding.textExtra1.setTextSize(0, helper.scaledHeight(32));
        binding.textExtra1.setTypeface(helper.regularFont);
        binding.editInput.setTextSize(0, helper.scaledHeight(30));
        binding.editInput.setTypeface(helper.titleFont);
        binding.textExtra12.setTextSize(0, helper.scaledHeight(20));
        binding.textExtra12.setTypeface(helper.regularFont);
    }

    private void styleBetPanels() {
        binding.toolbarBinding.firstItem.setTextSize(0, helper.scaledHeight(28));
        binding.toolbarBinding.firstItem.setTypeface(helper.titleFont, Typeface.BOLD);
        binding.toolbarBinding.firstItem.setPadding(helper.scaledWidth(25), helper.scaledHeight(0), helper.scaledWidth(0), helper.scaledHeight(0));
        binding.toolbarBinding.secondItem.setTextSize(0, helper.scaledHeight(28));
        binding.toolbarBinding.secondItem.setTypeface(helper.titleFont, Typeface.BOLD);
        binding.toolbarBinding.secondItem.setPadding(helper.scaledWidth(25), helper.scaledHeight(0), helper.scaledWidth(0), helper.scaledHeight(0));
        binding.toolbarBinding.thirdItem.setTextSize(0, helper.scaledHeight(28));
        binding.toolbarBinding.thirdItem.setTypeface(helper.titleFont, Typeface.BOLD);
        binding.toolbarBinding.thirdItem.setPadding(helper.scaledWidth(25), helper.scaledHeight(0), helper.scaledWidth(0), helper.scaledHeight(0));
        binding.toolbarBinding.fourthItem.setTextSize(0, helper.scaledHeight(28));
        binding.toolbarBinding.fourthItem.setTypeface(helper.titleFont, Typeface.BOLD);
        binding.toolbarBinding.fourthItem.setPadding(helper.scaledWidth(25), helper.scaledHeight(0), helper.scaledWidth(0), helper.scaledHeight(0));
        binding.toolbarBinding.fifthItem.setTextSize(0, helper.scaledHeight(28));
        binding.toolbarBinding.fifthItem.setTypeface(helper.titleFont, Typeface.BOLD);
        binding.toolbarBinding.fifthItem.setPadding(helper.scaledWidth(25), helper.scaledHeight(0), helper.scaledWidth(0), helper.scaledHeight(0));
        binding.toolbarBinding.sixthItem.setTextSize(0, helper.scaledHeight(28));
        binding.toolbarBinding.sixthItem.setTypeface(helper.titleFont, Typeface.BOLD);
        binding.toolbarBinding.sixthItem.setPadding(helper.scaledWidth(25), helper.scaledHeight(0), helper.scaledWidth(0), helper.scaledHeight(0));
    }

    private void hideOverlay() {
        binding.frameContainer.setVisibility(View.INVISIBLE);
    }

    // Own bet: store the new balance and animate; another player's bet: only refresh the side's total.
    private void handleGameUpdate(JSONObject json) {
        final long amount = json.optLong(helper.keys.amount);
        // Only events carrying this user's id update the stored balance and animate. The id match
        // ignores case, and events without a user id take the other branch.
        if (json.has(ApiKeys.userId) && json.optString(ApiKeys.userId).equalsIgnoreCase(PreferenceManager.getUserId())) {
            final long newBal = json.optLong(helper.keys.balance);
            // A failed bet still stores the amount and balance below and runs the animation.
            // Failure only disables the bet buttons and shows a toast.
            if (!json.optBoolean(helper.keys.success)) {
                disableBetButtons();
                Toast.makeText(getApplicationContext(), StringRes.resourceId2131952574, Toast.LENGTH_LONG).show();
            }
            // Any side other than "red" is treated as black, in both branches and in the bet-list
            // update.
            if (json.optString(helper.keys.side).equalsIgnoreCase("red")) {
                bestTime = amount;
                balance = newBal;
                // The red or black bet animation runs 200 ms later, on the static uiHandler, so
                // that handler must be set before any event arrives.
                uiHandler.postDelayed(() -> updateRedBet(), 200);
            } else {
                blackTotal = amount;
                balance = newBal;
                uiHandler.postDelayed(() -> updateBlackBet(), 200);
            }
        } else {
            if (json.optString(helper.keys.side).equalsIgnoreCase("red")) {
                bestTime = amount;
                binding.textExtra10.setText(helper.formatAmount(amount));
            } else {
                blackTotal = amount;
                binding.textExtra11.setText(helper.formatAmount(amount));
            }
        }

        // The side's bet list is cleared and rebuilt from betList. An empty array leaves it empty;
        // without the key the list is left untouched.
        if (json.has(helper.keys.betList)) {
            if (json.optString(helper.keys.side).equalsIgnoreCase("red")) {
                helper.betBoard.redBets().clear();
                for (int i = 0; i < json.optJSONArray(helper.keys.betList).length(); i++) {
                    helper.betBoard.redBets().add(new PlanItem(json.optJSONArray(helper.keys.betList).optJSONObject(i)));
                }
            } else {
                helper.betBoard.blackBets().clear();
                for (int i = 0; i < json.optJSONArray(helper.keys.betList).length(); i++) {
                    helper.betBoard.blackBets().add(new PlanItem(json.optJSONArray(helper.keys.betList).optJSONObject(i)));
                }
            }
        }
    }

    private void blinkIfVisible() {
        if (binding.layoutExtra.getVisibility() == View.VISIBLE) {
            binding.layoutExtra.startAnimation(blinkAnimation2);
        }
    }

    /**
     * Animates the token from imageSlot1 to the slot by the difference of their view positions.
     * Because fillAfter is false, the view snaps back when the animation ends, and showChip runs
     * once the animation duration has passed.
     */
    private void moveToken(ImageView slot, int initBg, final int finalBg, final boolean flag) {
        binding.imageSlot1.setVisibility(View.INVISIBLE);
        int fromX = helper.viewX(binding.imageSlot1);
        int fromY = helper.viewY(binding.imageSlot1);
        int toX = helper.viewX(slot);
        int toY = helper.viewY(slot);
        TranslateAnimation move = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, toX - fromX,
                TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, toY - fromY);
        move.setDuration(animDuration);
        move.setFillAfter(false);
        move.setInterpolator(new LinearInterpolator());
        binding.imageSlot1.startAnimation(move);

        // When flag is set, a fixed drawable replaces initBg on both the token and the slot.
        if (flag) {
            binding.imageSlot1.setBackgroundResource(DrawableRes.IdResource35);
            slot.setBackgroundResource(DrawableRes.IdResource35);
        } else {
            binding.imageSlot1.setBackgroundResource(initBg);
            slot.setBackgroundResource(initBg);
        }

        // Cancels any showChip still pending from an earlier move. When moves overlap, only the
        // latest move's callback runs.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        handler = new Handler();
        handler.postDelayed(() -> showChip(slot, finalBg, flag, initBg), animDuration);
    }

    /**
     * Rotates the slot from 180 to 0 degrees about its centre. The width and height must already
     * be laid out, or the pivot is 0,0.
     */
    private void flipCard(ImageView slot, int finalBg) {
        Rotate3dAnimation flip = new Rotate3dAnimation(180, 0,
                slot.getWidth() / 2.0f, slot.getHeight() / 2.0f, 0.0f, false);
        flip.setFillAfter(false);
        flip.setInterpolator(new LinearInterpolator());
        flip.setDuration(animDuration);
        slot.startAnimation(flip);

        // Cancels any pending background swap from an earlier flip. The new background is applied
        // at half the duration, when the card is edge-on.
        if (delayHandler != null) delayHandler.removeCallbacksAndMessages(null);
        delayHandler = new Handler();
        delayHandler.postDelayed(() -> setBackgroundSafe(slot, finalBg), animDuration / 2);
    }

    /**
     * With more than one share option the chooser overlay is shown. With exactly one, the matching
     * service is used, compared after trimming and ignoring case. An empty list or an unknown name
     * sends the "FBMH" event instead.
     */
    private void shareScreenshot(Bitmap snap) {
        JSONArray arr = helper.shareOptions;
        if (arr.length() > 1) {
            binding.frameContainer.setVisibility(View.VISIBLE);
        } else if (arr.optString(0).trim().equalsIgnoreCase("FACEBOOK")) {
            // The share label and text depend on altSide, here and in the branches below.
            helper.logEvent(helper.keys.shareCategory,
                    helper.keys.shareAction,
                    altSide ? helper.keys.shareLabelAlt : helper.keys.shareLabel,
                    helper.keys.facebook, "");
            PreferenceManager.shareOnFacebook(snap, altSide ? helper.shareTextAlt : helper.shareText, getApplicationContext());
        } else if (arr.optString(0).trim().equalsIgnoreCase("MESSENGER")) {
            helper.logEvent(helper.keys.shareCategory,
                    helper.keys.shareAction,
                    altSide ? helper.keys.shareLabelAlt : helper.keys.shareLabel,
                    helper.keys.messenger, "");
            PreferenceManager.shareOnMessenger(snap, getApplicationContext());
        } else if (arr.optString(0).trim().equalsIgnoreCase("INSTAGRAM")) {
            helper.logEvent(helper.keys.shareCategory,
                    helper.keys.shareAction,
                    altSide ? helper.keys.shareLabelAlt : helper.keys.shareLabel,
                    helper.keys.instagram, "");
            PreferenceManager.shareOnInstagram(snap, getApplicationContext());
        } else if (arr.optString(0).trim().equalsIgnoreCase("TWITTER")) {
            helper.logEvent(helper.keys.shareCategory,
                    helper.keys.shareAction,
                    altSide ? helper.keys.shareLabelAlt : helper.keys.shareLabel,
                    helper.keys.twitter, "");
            PreferenceManager.shareOnTwitter(snap, altSide ? helper.shareTextAlt : helper.shareText, getApplicationContext());
        } else if (arr.optString(0).trim().equalsIgnoreCase("WHATSAPP")) {
            helper.logEvent(helper.keys.shareCategory,
                    helper.keys.shareAction,
                    altSide ? helper.keys.shareLabelAlt : helper.keys.shareLabel,
                    helper.keys.whatsapp, "");
            PreferenceManager.shareOnWhatsapp(snap, altSide ? helper.shareTextAlt : helper.shareText, getApplicationContext());
        } else {
            EventSender.sendEvent(new JSONObject(), "FBMH");
        }
    }

    private void loadAnimations() {
        fadeAnimation = AnimationUtils.loadAnimation(this, AnimRes.fadeAnim);
    }

    /**
     * The isActive guard keeps the infinite pulse from being restarted while it already runs. A
     * "RoundStarted" call to startRoundTimer clears the guard.
     */
    private void startPulse() {
        if (!isActive) {
            isActive = true;
            // Scales to 1.5x about the centre and back every 500 ms, repeating without end until
            // cleared.
            ScaleAnimation pulse = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            pulse.setDuration(500);
            pulse.setFillAfter(false);
            pulse.setInterpolator(new LinearInterpolator());
            pulse.setRepeatMode(Animation.REVERSE);
            pulse.setRepeatCount(Animation.INFINITE);
            // Clears any running animation first so the pulse does not stack on another one.
            if (binding.textExtra9.getAnimation() != null) binding.textExtra9.clearAnimation();
            binding.textExtra9.startAnimation(pulse);
        }
    }

    private void startRoundTimer(long secs, String mode, boolean flagValue) {
        // Only one round timer may run. The old one is cancelled so its ticks and onFinish never
        // fire after a new round starts.
        if (roundTimer != null) {
            roundTimer.cancel();
            roundTimer = null;
        }

        // Mode is compared ignoring case. "RoundStarted" picks a background from flagValue, and
        // every other mode uses the same idle background with animations cleared.
        if (mode.equalsIgnoreCase("RoundStarted")) {
            if (flagValue) {
                binding.textExtra9.setBackgroundResource(DrawableRes.IdResource160);
            } else {
                binding.textExtra9.setBackgroundResource(DrawableRes.IdResource162);
            }
            isActive = false;
        } else if (mode.equalsIgnoreCase("OPEN")) {
            // Minutes within the hour. For example, secs = 3725 gives 62 - 60 = 2 and rem 5, which
            // formats as "02:05".
            long period = (secs / 60) - ((secs / 3600) * 60);
            long rem = secs % 60;
            String.format("%02d:%02d", period, rem);
            if (binding.textExtra9.getAnimation() != null) {
                binding.textExtra9.clearAnimation();
            }
            binding.textExtra9.setBackgroundResource(DrawableRes.IdResource162);
        } else {
            if (binding.textExtra9.getAnimation() != null) {
                binding.textExtra9.clearAnimation();
            }
            binding.textExtra9.setBackgroundResource(DrawableRes.IdResource162);
        }

        // Ticks once a second for secs seconds. A secs value of 0 finishes at once.
        roundTimer = new CountDownTimer(secs * 1000L, 1000) {
            @Override
            public void onTick(long msUntilFinished) {
                new StringBuilder().append("LMG_TV_ROUNDTIMER_VALUE → ♥ ← ").append(mode).toString();
                // Only the seconds part is displayed. For example, 75 000 ms left shows 15, so
                // rounds longer than a minute wrap the display.
                long remaining = (msUntilFinished / 1000) % 60;
                if (mode.equalsIgnoreCase("RoundStarted")) {
                    binding.textExtra9.setBackgroundResource(DrawableRes.IdResource160);
                    new StringBuilder().append("LMG_TV_ROUNDTIMER_VALUE •••••• ").append(String.format("%02d", remaining)).toString();
                    binding.textExtra9.setText(String.format("%2d", remaining));
                    // Fires when the displayed seconds equal 10. That also matches 70, 130 and so
                    // on when more than a minute remains.
                    if (remaining == 10) {
                        callThirdStep(NewMiniRnbGame.this);
                    }
                } else if (mode.equalsIgnoreCase("OPEN")) {
                    long totalSec = msUntilFinished / 1000;
                    long period = (totalSec / 60) - ((totalSec / 3600) * 60);
                    long rem = totalSec % 60;
                    String.format("%02d:%02d", period, rem);
                    if (binding.textExtra9.getAnimation() != null) {
                        binding.textExtra9.clearAnimation();
                    }
                    binding.textExtra9.setBackgroundResource(DrawableRes.IdResource162);
                } else {
                    if (binding.textExtra9.getAnimation() != null) {
                        binding.textExtra9.clearAnimation();
                    }
                    binding.textExtra9.setBackgroundResource(DrawableRes.IdResource162);
                    binding.textExtra9.setText(String.format("%2d", remaining));
                }
            }

            @Override
            public void onFinish() {
                // Only a "RoundStarted" timer does anything on finish. It advances the round,
                // marks the timer as stopped and shows "0"; other modes end silently.
                if (mode.equalsIgnoreCase("RoundStarted")) {
                    callFourthStep(NewMiniRnbGame.this);
                    if (binding.textExtra9.getAnimation() != null) {
                        binding.textExtra9.clearAnimation();
                    }
                    setTimerRunning(NewMiniRnbGame.this, false);
                    binding.textExtra9.setBackgroundResource(DrawableRes.IdResource162);
                    binding.textExtra9.setText("0");
                }
            }
        }.start();
    }

}
