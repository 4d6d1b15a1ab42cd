/*
 * Shows a level-up popup built from a JSON string passed in the intent, then flies seven chip
 * and/or coin images toward imageFourth before closing. onCreate reads the level, progress,
 * remaining chip and coin amounts and the reward fields, then sets which labels, icons and
 * backgrounds are visible. A CountDownTimer finishing, or a tap on textFirst or imageFifth, calls
 * playChipAnimation and/or playCoinAnimation depending on which remaining amounts are positive.
 * Each play method adds its image views to constraintRoot and starts one animation per view 100 ms
 * later. The listener classes show and hide each view and finish the activity when the last index
 * ends.
 */
package com.miraria;

import app.base.BaseActivity;
import com.bumptech.glide.request.RequestOptions;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.SliderPanelBinding;

import com.bumptech.glide.Glide;



import ui.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ChipAnimator;

public class Activity_LevelUpNew extends BaseActivity implements View.OnClickListener {

    /**
     * Set once in onCreate and read later by the timer callback and onClick.
     */
    private SliderPanelBinding binding;
    private final C gameConfig = C.getInstance();
    /**
     * Created only when countdownSeconds is positive. finish, onDestroy and onClick cancel it and
     * null it so its onFinish cannot start animations afterwards.
     */
    private CountDownTimer countDownTimer;
    /**
     * Seven reusable slots, created lazily by addCoinViews. The listener classes index this array
     * directly and treat index 6 (length minus 1) as the last one.
     */
    ImageView[] coinViews= new ImageView[7];
    ImageView[] chipViews= new ImageView[7];
    ChipAnimator chipsAnimator, coinsAnimator;
    /**
     * Taken from the intent extra when present, otherwise false.
     */
    private boolean fromPlaying = false;
    /**
     * Read from the level-up JSON. A value of zero or less means this reward kind gets no label
     * and no animation.
     */
    private long chipsRemaining = 0;
    private long coinsRemaining = 0;
    /**
     * Set to true by both play methods. While it is true, onClick returns early, so a second tap
     * cannot restart the animation.
     */
    private boolean animating = false;

    // Accessors used by the chip and coin animation listeners
    C getGameConfig() {
        return gameConfig;
    }

    long getChipsRemaining() {
        return chipsRemaining;
    }

    long getCoinsRemaining() {
        return coinsRemaining;
    }

    boolean isAnimating() {
        return animating;
    }

    /**
     * These static wrappers let the listener classes reach the private removal methods.
     */
    static void clearChips(final Activity_LevelUpNew activity, final ConstraintLayout cl) {
        activity.removeChipViews(cl);
    }

    static void clearCoins(final Activity_LevelUpNew activity, final ConstraintLayout cl) {
        activity.removeCoinViews(cl);
    }

    /**
     * Removes only views whose current parent is cl. Null slots and views attached to another
     * parent are skipped.
     */
    private void removeChipViews(final ConstraintLayout cl) {
        for (final ImageView ts : chipViews) {
            if (ts != null) {
                if (ts.getParent() != null) {
                    if (ts.getParent() == cl) {
                        cl.removeView(ts);
                    }
                }
            }
        }
    }
    private void removeCoinViews(final ConstraintLayout cl) {
        for (final ImageView ts : coinViews) {
            if (ts != null) {
                if (ts.getParent() != null) {
                    if (ts.getParent() == cl) {
                        cl.removeView(ts);
                    }
                }
            }
        }
    }
    /**
     * Builds seven animations that run from imageFirst's position to a point where an
     * imageFirst-sized box is centred on imageFourth. Each view gets a 53x53 layout with its
     * margins at the start point.
     */
    private void startChipAnimation(final SliderPanelBinding binding){
        chipsAnimator = new ChipAnimator();

        // prepare must produce at least chipViews.length entries, because the loop below indexes
        // animations[ii].
        chipsAnimator.prepare(chipViews.length);

        float startX = gameConfig.getViewX(binding.imageFirst);
        float startY = gameConfig.getViewY(binding.imageFirst);
        // Centre alignment: with imageFourth at x=400 and width 200, and imageFirst width 100,
        // destinationX = 400 + 100 - 50 = 450.
        float destinationX = gameConfig.getViewX(binding.imageFourth)+binding.imageFourth.getWidth()/2f-binding.imageFirst.getWidth()/2f;
        float destinationY = gameConfig.getViewY(binding.imageFourth)+binding.imageFourth.getHeight()/2f-binding.imageFirst.getHeight()/2f;

        chipsAnimator.setPositions(startX,destinationX,startY,destinationY);

        for (int ii=0; ii<chipViews.length; ii++) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    gameConfig.toPxWidth(53), gameConfig.toPxHeight(53));
            params.leftMargin = (int) startX;
            params.topMargin = (int) startY;
            chipViews[ii].setLayoutParams(params);
            chipViews[ii].setBackgroundResource(R.drawable.layoutChipsSmall);
            chipViews[ii].startAnimation(chipsAnimator.animations[ii]);
            // The view stays hidden until ChipAnimationListener.onAnimationStart makes it visible.
            chipViews[ii].setVisibility(View.INVISIBLE);
            chipsAnimator.animations[ii].setAnimationListener(new ChipAnimationListener(this, ii, binding));
        }
    }
    /**
     * Works like startChipAnimation, but starts from imageThird and uses the coin drawable and
     * CoinAnimationListener.
     */
    private void startCoinAnimation(final SliderPanelBinding binding){
        coinsAnimator = new ChipAnimator();

        coinsAnimator.prepare(coinViews.length);

        float startX = gameConfig.getViewX(binding.imageThird);
        float startY = gameConfig.getViewY(binding.imageThird);
        float destinationX = gameConfig.getViewX(binding.imageFourth)+binding.imageFourth.getWidth()/2f-binding.imageThird.getWidth()/2f;
        float destinationY = gameConfig.getViewY(binding.imageFourth)+binding.imageFourth.getHeight()/2f-binding.imageThird.getHeight()/2f;

        coinsAnimator.setPositions(startX,destinationX,startY,destinationY);

        for (int ii=0; ii<coinViews.length; ii++) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    gameConfig.toPxWidth(53), gameConfig.toPxHeight(53));
            params.leftMargin = (int) startX;
            params.topMargin = (int) startY;
            coinViews[ii].setLayoutParams(params);
            coinViews[ii].setBackgroundResource(R.drawable.coin);
            coinViews[ii].startAnimation(coinsAnimator.animations[ii]);
            coinViews[ii].setVisibility(View.INVISIBLE);
            coinsAnimator.animations[ii].setAnimationListener(new CoinAnimationListener(this, ii, binding));
        }
    }
    /**
     * A null URL, or the literal text "null" as it can come from JSON, falls back to the demo
     * avatar. Otherwise Glide loads the resolved URL with a centre crop.
     */
    private void loadImage(ImageView imageView, final String imageUrl) {
        if (imageUrl != null && !imageUrl.equals("null")) {
            Glide.with(imageView).load(gameConfig.resolveUrl(imageUrl)).apply(RequestOptions.centerCropTransform()).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.ic_demo_avatar_200);
        }
    }
    /**
     * Creates each ImageView only once and reuses it on later calls. startChipAnimation later
     * replaces the layout params set here.
     */
    private void addChipViews(final ConstraintLayout cl, final ImageView fromView) {
        for (int ii=0; ii<chipViews.length; ii++) {
            if (chipViews[ii] == null) {
                chipViews[ii] = new ImageView(this);
                chipViews[ii].setImageResource(R.drawable.chip_chip49x49);
            }
            // ViewGroup.addView throws if the child already has a parent, so a reused view is
            // detached first.
            if (chipViews[ii].getParent() != null) {
                ((ViewGroup) chipViews[ii].getParent()).removeView(chipViews[ii]);
            }
            cl.addView(chipViews[ii]);
            // GONE keeps the view out of layout until startChipAnimation sets it INVISIBLE and its
            // listener shows it.
            chipViews[ii].setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    gameConfig.toPxWidth(53), gameConfig.toPxHeight(53));
            // Places the view's top-left corner at fromView's centre.
            params.leftMargin = gameConfig.getViewX(fromView)+fromView.getWidth()/2;
            params.topMargin = gameConfig.getViewY(fromView)+fromView.getHeight()/2;
            chipViews[ii].setLayoutParams(params);
        }
    }
    /**
     * Creates coin views lazily and adds each one to cl hidden, with its top-left corner at
     * fromView's centre.
     */
    private void addCoinViews(final ConstraintLayout cl, final ImageView fromView, final ImageView toView) {
        for (int ii=0; ii<coinViews.length; ii++) {
            if (coinViews[ii] == null) {
                coinViews[ii] = new ImageView(this);
                coinViews[ii].setImageResource(R.drawable.coin_coin50x50);
            }
            cl.addView(coinViews[ii]);
            coinViews[ii].setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    gameConfig.toPxWidth(53), gameConfig.toPxHeight(53));
            params.leftMargin = gameConfig.getViewX(fromView)+fromView.getWidth()/2;
            params.topMargin = gameConfig.getViewY(fromView)+fromView.getHeight()/2;
            coinViews[ii].setLayoutParams(params);
        }
    }

    /**
     * animating is set before anything else so taps are ignored from this point on.
     * startChipAnimation runs 100 ms later on this Handler's looper, after the views have been
     * added here.
     */
    public void playChipAnimation(final SliderPanelBinding binding) {
        animating = true;
        addChipViews(binding.constraintRoot, binding.imageFirst);
        new Handler().postDelayed(() -> {
            startChipAnimation(binding);
        }, 100);
    }
    public void playCoinAnimation(final SliderPanelBinding binding) {
        animating = true;
        addCoinViews(binding.constraintRoot, binding.imageThird, binding.imageFourth);
        new Handler().postDelayed(() -> {
            startCoinAnimation(binding);
        }, 100);
    }

    /**
     * Cancels the timer after finishing so a pending onFinish cannot start animations on a closing
     * activity.
     */
    @Override
    public void finish() {
        super.finish();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Also covers destruction without a call to finish.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.layoutLevelUpNew);

        // All setup below, including the click listeners and the timer, runs only when the
        // level-up extra is present. Otherwise only the bare layout is shown.
        if (getIntent().hasExtra(gameConfig.keys.extraLevelUp) && getIntent().getExtras() != null) {
            try {
                if (getIntent().hasExtra(gameConfig.keys.extraFromPlaying)) {
                    fromPlaying=getIntent().getBooleanExtra(gameConfig.keys.extraFromPlaying, false);
                }
                // A malformed string, or a missing reward object (getJSONObject below), throws
                // JSONException. That skips the rest of this block, but the listeners and timer
                // are still set up afterwards.
                JSONObject levelUp=new JSONObject(getIntent().getExtras().getString(gameConfig.keys.extraLevelUp));
                // optInt and optLong return 0 for missing keys, so a missing amount counts as
                // nothing remaining.
                gameConfig.level=levelUp.optInt(gameConfig.keys.keyLevel);
                gameConfig.progress=levelUp.optInt(gameConfig.keys.keyProgress);
                chipsRemaining = levelUp.optLong(gameConfig.keys.keyChipsRemaining);
                coinsRemaining = levelUp.optLong(gameConfig.keys.keyCoinsRemaining);
                // Hides every amount widget first, so each branch below only needs to reveal its
                // own set.
                binding.textFourth.setVisibility(View.GONE);
                binding.imageThird.setVisibility(View.GONE);
                binding.textThird.setVisibility(View.GONE);
                binding.imageFirst.setVisibility(View.GONE);
                binding.textSecond.setVisibility(View.GONE);
                // There are three cases. If chips are zero or less, only the coin amount shows;
                // this includes the case where both are zero or less. If only coins are zero or
                // less, only the chip amount shows. Otherwise both show, along with textSecond.
                // For example, chips 0 and coins 500 leaves only textFourth and imageThird
                // visible.
                if (chipsRemaining <= 0) {
                    binding.textFourth.setText(gameConfig.formatAmount(coinsRemaining));
                    binding.textFourth.setVisibility(View.VISIBLE);
                    binding.imageThird.setVisibility(View.VISIBLE);
                    binding.textThird.setVisibility(View.GONE);
                    binding.imageFirst.setVisibility(View.GONE);
                    binding.textSecond.setVisibility(View.GONE);
                } else {
                    if (coinsRemaining <= 0) {
                        binding.textThird.setText(gameConfig.formatAmount(chipsRemaining));
                        binding.textThird.setVisibility(View.VISIBLE);
                        binding.imageFirst.setVisibility(View.VISIBLE);
                        binding.textFourth.setVisibility(View.GONE);
                        binding.imageThird.setVisibility(View.GONE);
                        binding.textSecond.setVisibility(View.GONE);
                    } else {
                        binding.textThird.setText(gameConfig.formatAmount(chipsRemaining));
                        binding.textFourth.setText(gameConfig.formatAmount(coinsRemaining));
                        binding.textFourth.setVisibility(View.VISIBLE);
                        binding.imageThird.setVisibility(View.VISIBLE);
                        binding.textThird.setVisibility(View.VISIBLE);
                        binding.imageFirst.setVisibility(View.VISIBLE);
                        binding.textSecond.setVisibility(View.VISIBLE);
                    }
                }
                // For VIP users, the VIP message and textFifth are shown. Otherwise the standard
                // message and timer artwork are used and the popup is scaled to 80%.
                if (!animating && gameConfig.userHolder.getUser() != null
                        && gameConfig.userHolder.getUser().isVip()) {
                    binding.constraintRoot.setBackgroundResource(R.drawable.level_up_popup_vip_new);
                    binding.textFirst.setText(getResources().getString(R.string.str_level_up_vip_msg));
                    binding.textFifth.setVisibility(View.VISIBLE);
                    binding.imageFifth.setVisibility(View.GONE);
                } else {
                    binding.constraintRoot.setBackgroundResource(R.drawable.level_up_popup_vip_new);
                    binding.textFirst.setText(getResources().getString(R.string.str_level_up_msg));
                    binding.textFifth.setVisibility(View.GONE);
                    binding.imageSixth.setBackgroundResource(R.drawable.levelup_timer_200x75);
                    binding.constraintRoot.setScaleX(0.80f);
                    binding.constraintRoot.setScaleY(0.80f);
                    binding.imageFifth.setVisibility(View.GONE);
                }
                // Chooses imageSixth's artwork using the same three-way split as the labels above.
                if (chipsRemaining <= 0) {
                    binding.imageSixth.setBackgroundResource(R.drawable.layoutCoinNothing_515x268);
                } else {
                    if (coinsRemaining <= 0) {
                        binding.imageSixth.setBackgroundResource(R.drawable.levelup_timer_200x75);
                    } else {
                        binding.imageSixth.setBackgroundResource(R.drawable.layoutCoinsChips_515x268);
                    }
                }
                // The placeholder "!!!" in the string resource is replaced by the new level.
                binding.textSixth.setText(getResources().getString(R.string.str_congrats_messagenew).replace("!!!", String.valueOf(gameConfig.level)));
                // Unlike the opt calls, getJSONObject throws when the reward key is missing, which
                // ends this block.
                long maximum = levelUp.getJSONObject(gameConfig.keys.keyReward).optLong(gameConfig.keys.keyMax);
                long coins = levelUp.getJSONObject(gameConfig.keys.keyReward).optLong(gameConfig.keys.keyFirst);
                long chips = levelUp.getJSONObject(gameConfig.keys.keyReward).optLong(gameConfig.keys.keySecond);
                long exchange = levelUp.getJSONObject(gameConfig.keys.keyReward).optLong(gameConfig.keys.keyThird);
                // "!!!" is replaced before "!". Otherwise each "!" in "!!!" would receive the
                // amount, producing three copies. If exchange is positive but coins and chips are
                // both zero or less, richText is left unchanged. If exchange is zero or less, the
                // whole group is hidden.
                if (exchange > 0) {
                    if (coins > 0 && chips > 0) {
                        binding.richText.setText(Html.fromHtml(getResources().getString(R.string.str_rich_levelup_message)
                                .replace("!!!", String.valueOf(exchange))
                                .replace("!", gameConfig.formatAmount(coins))
                                .replace("@", gameConfig.formatAmount(chips))), TextView.BufferType.SPANNABLE);
                    } else {
                        if (coins > 0) {
                            binding.richText.setText(Html.fromHtml(getResources().getString(R.string.str_rich_levelup_message2)
                                    .replace("!!!", String.valueOf(exchange))
                                    .replace("!", gameConfig.formatAmount(coins))), TextView.BufferType.SPANNABLE);
                        } else {
                            if (chips > 0) {
                                binding.richText.setText(Html.fromHtml(getResources().getString(R.string.str_rich_levelup_message3)
                                        .replace("!!!", String.valueOf(exchange))
                                        .replace("!", gameConfig.formatAmount(chips))), TextView.BufferType.SPANNABLE);
                            }
                        }
                    }
                } else {
                    binding.group.setVisibility(View.GONE);
                }
                loadImage(binding.imageFourth, gameConfig.imageUrl);
                // The long maximum is cast to int for the seek bar. progress comes from the same
                // JSON.
                binding.seekBar.setMax((int) maximum);
                binding.seekBar.setProgress(gameConfig.progress);
            } catch (JSONException je) {
                je.printStackTrace();
            }

            // These listeners are registered even when parsing failed above.
            ViewUtils.wrap(binding.textFirst).setOnClickListener(this);
            ViewUtils.wrap(binding.imageFifth).setOnClickListener(this);

            // The 1000L factor makes the product a long, so a large countdownSeconds cannot
            // overflow int. For example, 30 seconds gives 30000 ms, ticking every 1000 ms.
            if (gameConfig.countdownSeconds > 0) {
                countDownTimer = new CountDownTimer(gameConfig.countdownSeconds * 1000L, 1000L) {
                    @Override
                    public void onTick(final long millisUntilFinished) {
                        new StringBuilder().append("LU : LEVEL UP SCREEN ON TICK : ").append(millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        SessionManager.getInstance().postEmote();
                        if (coinsRemaining <= 0) {
                            playChipAnimation(binding);
                        } else {
                            if (chipsRemaining <= 0) {
                                playCoinAnimation(binding);
                            } else {
                                playChipAnimation(binding);
                                playCoinAnimation(binding);
                            }
                        }
                    }
                }.start();
            }
        }
    }

    @Override
    public void onClick(final View v) {
        if (v == binding.imageFifth || v == binding.textFirst) {
            if (animating) {
                return;
            }
            SessionManager.getInstance().postEmote();
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            if (coinsRemaining <= 0) {
                playChipAnimation(binding);
            } else {
                if (chipsRemaining <= 0) {
                    playCoinAnimation(binding);
                } else {
                    playChipAnimation(binding);
                    playCoinAnimation(binding);
                }
            }
        }
    }

}
