package com.miraria;

import app.bets.PlanItem;
import app.bets.PlayerInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.miraria.model.HelpRoundInfoModel;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.LobbyLayoutBinding;

import base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ChipAnimator;
import utils.PreferenceManager;

public class NewMiniRnbGame extends BaseActivity implements View.OnClickListener {

    LobbyLayoutBinding binding;

    CountDownTimer countDownTimer;

    private final C helper = C.getInstance();

    private LinearLayout[] betAreas = new LinearLayout[3];

    boolean inGame;

    long lastTapTime = 0L;

    private long redTotal;

    private long blackTotal;

    private long balance;

    private long betClickCount;

    private final ImageView[] cardImages;

    private final View.OnClickListener clickListener;

    private long clickCount;

    AnimationDrawable frameAnimation;

    AnimationDrawable blackAnimation;

    private Bitmap capturedBitmap;

    ChipAnimator chipAnimator;
    private boolean altSide;
    private ImageView[] redWinViews;
    private ImageView[] blackWinViews;
    private LinearLayout[] betButtons;
    private Animation blinkAnimation;
    private Handler handler;

    /**
     * Lights the glow on the given side; any side other than "red", case-insensitive, lights
     * black. If the payouts object holds an entry under the user key, the win chips are also
     * shown.
     */
    private void showWinnerHighlight(String side, JSONObject winInfo) {

        if (side.equalsIgnoreCase("red")) {
            // Only one glow animation is tracked in frameAnimation, so any running one is stopped
            // before the field is replaced by the new view's drawable.
            if (frameAnimation != null && frameAnimation.isRunning()) {
                frameAnimation.stop();
            }
            binding.redWinGlow.setVisibility(View.VISIBLE);
            binding.redWinGlow.setBackgroundResource(DrawableRes.winGlowAnim);
            // The background must be set before this cast, so getBackground returns the
            // animation-list drawable set on the line above.
            frameAnimation = (AnimationDrawable) binding.redWinGlow.getBackground();
            frameAnimation.start();
        } else {
            if (frameAnimation != null && frameAnimation.isRunning()) {
                frameAnimation.stop();
            }
            binding.blackWinGlow.setVisibility(View.VISIBLE);
            binding.blackWinGlow.setBackgroundResource(DrawableRes.winGlowAnim);
            frameAnimation = (AnimationDrawable) binding.blackWinGlow.getBackground();
            frameAnimation.start();
        }

        if (blackAnimation != null && blackAnimation.isRunning()) {
            blackAnimation.stop();
        }

        // optJSONObject is called again after the has check, so the payouts value has to be a JSON
        // object. Any other value type would make the nested has call throw a
        // NullPointerException.
        if (winInfo.has(helper.apiKeys.payoutsKey)
                && winInfo.optJSONObject(helper.apiKeys.payoutsKey)
                        .has(PreferenceManager.getUserKey())) {
            long win = winInfo.optJSONObject(helper.apiKeys.payoutsKey)
                    .optLong(PreferenceManager.getUserKey());
            showChipAnimation(win, side);
        }
    }

    /**
     * Each entry is trimmed and matched case-insensitively. Unknown names are skipped, and a null
     * or empty list changes nothing. The raw value 0 means VISIBLE and 8 means GONE.
     */
    private void updateShareButtons(JSONArray enabledList) {
        if (enabledList != null && enabledList.length() > 0) {
            for (int i = 0; i < enabledList.length(); i++) {
                if (enabledList.optString(i).trim()
                        .equalsIgnoreCase("FACEBOOK")) {
                    binding.toolbarBinding.facebookButton.setVisibility(0);
                } else if (enabledList.optString(i).trim()
                        .equalsIgnoreCase("MESSENGER")) {
                    binding.toolbarBinding.messengerButton.setVisibility(8);
                } else if (enabledList.optString(i).trim()
                        .equalsIgnoreCase("INSTAGRAM")) {
                    binding.toolbarBinding.instagramButton.setVisibility(8);
                } else if (enabledList.optString(i).trim()
                        .equalsIgnoreCase("TWITTER")) {
                    binding.toolbarBinding.twitterButton.setVisibility(8);
                } else if (enabledList.optString(i).trim()
                        .equalsIgnoreCase("WHATSAPP")) {
                    binding.toolbarBinding.whatsappButton.setVisibility(8);
                } else if (enabledList.optString(i).trim()
                        .equalsIgnoreCase("FEEDBACK")) {
                    binding.toolbarBinding.feedbackButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void captureScreenshot() {
        try {
            // Capturing the decor root view takes in the whole window, not only the content
            // layout.
            View v = getWindow().getDecorView().getRootView();
            v.setDrawingCacheEnabled(true);
            // The bitmap is copied from the drawing cache before the cache is turned off, because
            // turning it off can free the cached bitmap.
            Bitmap bmp =
                    Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);
            capturedBitmap = bmp;
            altSide = false;
            shareScreenshot(bmp);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * New chip views are added to chipContainer on every call, so the container gains
     * cardImages.length children each time a win is shown.
     */
    private void showChipAnimation(long win, String side) {
        for (int i = 0; i < cardImages.length; i++) {
            cardImages[i] = new ImageView(this);
            cardImages[i].setBackgroundResource(DrawableRes.chipDrawable);
            binding.chipContainer.addView(cardImages[i]);
            cardImages[i].setVisibility(View.GONE);
        }

        // The amount label is placed INVISIBLE so its position and size can be measured as the
        // animation start point without it showing.
        binding.winAmountText.setText(helper.formatTime(win));
        binding.winAmountText.setVisibility(View.INVISIBLE);

        chipAnimator = new ChipAnimator();
        chipAnimator.init(cardImages.length);

        int startX = helper.getLocationX(binding.winAmountText);
        int startY = helper.getLocationY(binding.winAmountText);
        int endX = helper.getLocationX(binding.balanceIcon);
        int endY = helper.getLocationY(binding.balanceIcon);

        int targetX;
        int targetY;

        if (side.equalsIgnoreCase("red")) {
            binding.redWinLayout.setVisibility(View.VISIBLE);
            binding.redWinText.setText(helper.formatTime(win));
            // The chip is centred over the total text. For a total 200 wide at x=100 and a label
            // 80 wide, targetX = 100 + 100 - 40 = 160.
            targetX = helper.getLocationX(binding.redTotalText) +
                    binding.redTotalText.getWidth() / 2 - binding.winAmountText.getWidth() / 2;
            targetY = helper.getLocationY(binding.redTotalText) +
                    (binding.redTotalText.getHeight() / 2) - (binding.winAmountText.getHeight() / 2);
        } else {
            binding.blackWinLayout.setVisibility(View.VISIBLE);
            binding.blackWinText.setText(helper.formatTime(win));
            // The width and height used here come from redTotalText, so both sides share the red
            // text's size when centring.
            targetX = helper.getLocationX(binding.blackTotalText) +
                    binding.redTotalText.getWidth() / 2 - binding.winAmountText.getWidth() / 2;
            targetY = helper.getLocationY(binding.blackTotalText) +
                    (binding.redTotalText.getHeight() / 2) - (binding.winAmountText.getHeight() / 2);
        }

        // The chip size scales from 60 px at a screen height of 1280. At 1920 high it is 60 * 1920
        // / 1280 = 90 px.
        int boxSize = 60 * helper.screenHeight / 1280;
        for (View chipImage : cardImages) {
            // This cast requires chipContainer to be a FrameLayout, because the layout params are
            // assigned when the view is added to it.
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) chipImage.getLayoutParams();
            flp.leftMargin = targetX;
            flp.topMargin = targetY;
            flp.height = boxSize;
            flp.width = boxSize;
            chipImage.setLayoutParams(flp);
        }

        // The offsets are measured from the label's position: first toward the side's total, then
        // toward the balance icon.
        chipAnimator.setOffsets(
                targetX - startX,
                endX - startX,
                targetY - startY,
                endY - startY
        );

        for (int i = 0; i < cardImages.length; i++) {
            cardImages[i].setVisibility(View.VISIBLE);
            cardImages[i].startAnimation(chipAnimator.animations[i]);

            // A final copy of the loop index is needed so the anonymous listener can capture it.
            int index = i;
            // The listener is set after startAnimation but before the animation ends, so
            // onAnimationEnd still fires and hides the chip.
            chipAnimator.animations[i].setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    getChipImages(NewMiniRnbGame.this)[index].setVisibility(View.GONE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
        }
    }


    /**
     * lastTapTime holds the seconds left, not a time of day. It reads 0 once the timer finishes.
     */
    private void startCountdown(long seconds) {
        lastTapTime = seconds;
        // Any earlier timer is cancelled so that only one countdown can reach callSecondStep.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(seconds * 1000, 1000L) {
            @Override
            public void onFinish() {
                lastTapTime = 0;
                NewMiniRnbGame.callSecondStep(NewMiniRnbGame.this);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                long totalSec = millisUntilFinished / 1000;
                long hours   = totalSec / 3600;
                // The minutes left within the current hour. For 3725 s, hours = 1 and minutes = 62
                // - 60 = 2.
                long minutes = (totalSec / 60) - (hours * 60);
                long secs    = totalSec % 60;

                lastTapTime = totalSec;

                // The mm:ss string is built but not used, and the hours part is left out of it.
                String formatted = String.format("%02d:%02d", minutes, secs);
            }

        }.start();
    }

    /**
     * blackAnimation is stopped along with frameAnimation, and both glow views are hidden.
     */
    private void hideWinAnimations() {

        if (frameAnimation != null && frameAnimation.isRunning()) {
            frameAnimation.stop();
        }
        binding.redWinGlow.setVisibility(View.GONE);
        binding.blackWinGlow.setVisibility(View.GONE);

        if (blackAnimation != null && blackAnimation.isRunning()) {
            blackAnimation.stop();
        }

        if (frameAnimation != null && frameAnimation.isRunning()) {
            frameAnimation.stop();
        }
        binding.redWinGlow.setVisibility(View.GONE);
    }

    private void startPulseAnimations() {
        for (ImageView imgView : redWinViews) {
            // Each view grows 20% wide and 30% tall about its centre, then shrinks back. With a
            // repeat count of -1 (INFINITE) this pulses until it is cleared.
            ScaleAnimation anim = new ScaleAnimation(
                    1.0f, 1.2f, 1.0f, 1.3f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            anim.setDuration(500L);
            anim.setRepeatCount(-1);
            anim.setRepeatMode(Animation.REVERSE);
            imgView.setVisibility(View.VISIBLE);
            imgView.setAnimation(anim);
        }
        for (ImageView imgView : blackWinViews) {
            ScaleAnimation anim = new ScaleAnimation(
                    1.0f, 1.2f, 1.0f, 1.3f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            anim.setDuration(500L);
            anim.setRepeatCount(-1);
            anim.setRepeatMode(Animation.REVERSE);
            imgView.setVisibility(View.VISIBLE);
            imgView.setAnimation(anim);
        }
    }

    private void finishWithTransition(boolean slideRight) {
        // overridePendingTransition has to follow finish() to apply to this exit. With no enter
        // animation, only the slide-out plays.
        finish();
        if (slideRight) {
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }
    }

    private void disableBetButtons() {
        resetCardViews();
        // The loop runs over betAreas.length, so betButtons needs at least as many entries as
        // betAreas.
        for (int i = 0; i < betAreas.length; i++) {
            betButtons[i].setBackgroundResource(DrawableRes.betAreaDisabled);
            betButtons[i].setEnabled(false);
            betAreas[i].setBackgroundResource(DrawableRes.betAreaDisabled);
            betAreas[i].setEnabled(false);
        }
    }

    private void enableBetButtons() {
        for (int i = 0; i < betAreas.length; i++) {
            // The backgrounds use index 0 on every pass, so only the first button and area get the
            // default background back. Enabling uses i.
            betButtons[0].setBackgroundResource(DrawableRes.betAreaDefault);
            betButtons[i].setEnabled(true);
            betAreas[0].setBackgroundResource(DrawableRes.betAreaDefault);
            betAreas[i].setEnabled(true);
        }
    }

    private void showPanel() {
        // When the panel is not yet visible it is set INVISIBLE, not VISIBLE. The blink animation
        // then draws it.
        if (!(binding.panelLayout.getVisibility() == View.VISIBLE)) {
            binding.panelLayout.setVisibility(View.INVISIBLE);
            binding.panelLayout.startAnimation(blinkAnimation);
        }
    }

    // A card name such as "xx-yy" maps to the drawable "xxyy"; 0 when it cannot be resolved.
    private int getCardResourceId(String card) {
        int resId = 0;
        try {
            // A name with no "-" has only one part, so parts[1] throws. That lands in the catch,
            // and 0 is returned.
            String[] parts = card.toLowerCase().split("-");
            resId = getResources().getIdentifier(parts[0] + parts[1], "drawable", getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            helper.reportError(e);
        }
        return resId;
    }

    // Returns the side ("red" or "black") the current user plays on, or null if neither.
    private String getUserSide(PlanItem planItem) {
        // The red team is checked first, so a user on both teams is reported as "red".
        for (int i = 0; i < planItem.getRedTeam().getPlayers().size(); i++) {
            if (((PlayerInfo) planItem.getRedTeam().getPlayers().get(i)).getUserId()
                    .equalsIgnoreCase(PreferenceManager.getUserKey())) {
                return "red";
            }
        }
        for (int i = 0; i < planItem.getBlackTeam().getPlayers().size(); i++) {
            if (((PlayerInfo) planItem.getBlackTeam().getPlayers().get(i)).getUserId()
                    .equalsIgnoreCase(PreferenceManager.getUserKey())) {
                return "black";
            }
        }
        return null;
    }

    private void onGameIconClick(View view) {
        helper.showGameBanner(this, "red_black_game_icon", "red_black_game_icon_banner",
                binding.gameIcon, Boolean.TRUE);
    }

    private void showCard(ImageView view, int index, boolean animate, int resId) {
        try {
            view.setVisibility(View.VISIBLE);
            animateCardDeal(index, animate);
            if (animate) {
                flipCard(view, resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateRedBet() {
        try {
            binding.redTotalText.setText(helper.formatTime(redTotal));
            binding.redBalanceText.setVisibility(View.VISIBLE);
            binding.redBalanceLayout.setVisibility(View.VISIBLE);
            binding.redBalanceText.setText(helper.formatTime(balance));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List parseHelpRounds(JSONArray rounds)
            throws JSONException {
        List<HelpRoundInfoModel> list = new ArrayList<>();
        for (int i = 0; i < rounds.length(); i++) {
            JSONObject json = rounds.getJSONObject(i);
            long roundId   = json.optLong(helper.apiKeys.roundIdKey);
            JSONArray p1Cards = json.getJSONArray(helper.apiKeys.firstCardsKey);
            JSONArray p2Cards = json.getJSONArray(helper.apiKeys.secondCardsKey);
            String label   = json.getString(helper.apiKeys.labelKey);
            // optJSONObject is dereferenced directly, so every round must carry a payouts object.
            // A missing user entry shows as "-".
            String amount  = json.optJSONObject(helper.apiKeys.payoutsKey)
                    .has(PreferenceManager.getUserKey())
                    ? json.optJSONObject(helper.apiKeys.payoutsKey)
                    .optString(PreferenceManager.getUserKey())
                    : "-";

            int[] p1Ids = new int[p1Cards.length()];
            int[] p2Ids = new int[p2Cards.length()];
            for (int j = 0; j < p1Ids.length; j++) {
                // All dashes are removed, unlike getCardResourceId which splits on the first one.
                // An unknown name gives resource id 0.
                String name = p1Cards.getString(j)
                        .replace("-", "")
                        .toLowerCase();
                p1Ids[j] = getResources()
                        .getIdentifier(name, "drawable", getPackageName());
            }
            for (int j = 0; j < p2Ids.length; j++) {
                String name = p2Cards.getString(j)
                        .replace("-", "")
                        .toLowerCase();
                p2Ids[j] = getResources()
                        .getIdentifier(name, "drawable", getPackageName());
            }

            HelpRoundInfoModel h = new HelpRoundInfoModel(roundId,  p1Ids,  p2Ids,  amount, label);
            list.add(h);
        }
        return list;
    }

    private void updateBlackBet() {
        try {
            binding.blackTotalText.setText(helper.formatTime(blackTotal));
            binding.blackBalanceText.setVisibility(View.VISIBLE);
            binding.blackBalanceLayout.setVisibility(View.VISIBLE);
            binding.blackBalanceText.setText(helper.formatTime(balance));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    private void onBetClick(View clicked) {
        resetCardViews();

        int betIndex = -1;
        for (int i = 0; i < betAreas.length; i++) {
            if (clicked == betAreas[i]) {
                betIndex = i;
                break;
            }
        }
        // An index below 0 means the click came from outside betAreas. While clickCount is
        // positive, every bet is ignored.
        if (betIndex < 0 || clickCount > 0) return;

        betClickCount++;

        // Bet amount for the chosen area, taken from the round data
        long amount = helper.roomSession.getRoundData().optJSONArray(helper.apiKeys.amountsKey).optLong(betIndex);

        // Only index 0 maps to the first side. Every other index, including 2, maps to the second
        // side.
        String side = (betIndex == 0) ? helper.apiKeys.firstSideKey : helper.apiKeys.secondSideKey;
        try {
            helper.trackEvent(
                    helper.apiKeys.eventCategory,
                    helper.apiKeys.eventAction,
                    "r" + helper.roomSession.getRoomId() + "_" + helper.apiKeys.gameTag,
                    side,
                    "" + amount
            );
        } catch (Exception ex) {
            ex.printStackTrace();
            helper.reportError(ex);
        }

        // The colour argument is always "black", whichever area was tapped.
        sendBetEvent(amount, "black", side);
        resetLayoutsBackground(false);
    }

    private void onTabSelected(int index) {
        if (index == 1) {
            openStore(true);
        }
    }

    private static void setBackgroundSafe(ImageView iv, int resId) {
        try {
            iv.setBackgroundResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean canTriggerClick() {
        // This compares time since boot, not time since the last tap, so after the first 500 ms of
        // uptime it is always true.
        return SystemClock.elapsedRealtime() > 500L;
    }


    private void showChipWithAnimation(int index) {
        animateCardDeal(index, true);
    }

    private void resetBetState() {
        try {
            // reset the highlight backgrounds
            betButtons[0].setBackgroundResource(DrawableRes.betAreaDefault);
            betButtons[1].setBackgroundResource(DrawableRes.betAreaDefault);
            betAreas[0].setBackgroundResource(DrawableRes.betAreaDefault);
            betAreas[1].setBackgroundResource(DrawableRes.betAreaDefault);
            binding.betInfoView.setBackgroundResource(DrawableRes.betInfoBackground);

            // re-enable clicking the bet areas
            try {
                // The inner try lets a failure in enabling or the pulse animations be handled
                // without skipping the background resets already done.
                enableBetButtons();

                // clear the inGame flag
                if (inGame) {
                    inGame = false;
                    startPulseAnimations();
                    showPanels();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
