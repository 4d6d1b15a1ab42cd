/*
 * Shows an overlay with details of the current table from the shared C instance's gameState, then
 * closes itself. onCreate inflates the table_layout binding and applies the shared typeface. It
 * builds the fade animations in setupViews, fades the root in, and fills the text and icon views
 * through updateStats. The screen closes on a tap of the root or the check icon, or when a
 * five-second countdown finishes; a tap on the icon image also posts tableMessage to
 * Table_Screen.handler when that handler is set. onResume reapplies the saved language and opens
 * Maintenance when the app is marked unavailable.
 */
package com.miraria;

import app.base.BaseActivity;
import ui.ViewUtils;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.TableLayoutBinding;



import utils.C;
import utils.CrashHandler;
import utils.LocaleHelper;
import utils.PreferenceManager;

public class Info extends BaseActivity {

    /**
     * Assigned in onCreate from DataBindingUtil; every view method below reads through it, so none
     * of them may run before that assignment.
     */
    TableLayoutBinding binding;
    /**
     * Shared singleton supplying the typeface, the game and session state, the keyword and label
     * string tables, the number formatters and the message ids used throughout this screen.
     */
    private final C helper = C.getInstance();
    /**
     * setupViews assigns a timer here first, then onCreate replaces it with the started
     * five-second timer, so the cancel calls in the close handlers act on the one from onCreate.
     */
    private CountDownTimer autoFinishTimer;
    /**
     * Set to true by the first timer tick; each close handler cancels the timer only once this
     * flag is true.
     */
    private boolean tickReceived = false;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    /**
     * Besides hiding the three views, applies helper.typeface to fifteen text views; setupViews
     * later sets it again on these and on six more.
     */
    private void hideUnusedViews() {
        binding.rootLayout.setVisibility(View.GONE);
        binding.iconImage.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.GONE);

        binding.noteText.setTypeface(helper.typeface);
        binding.hintText.setTypeface(helper.typeface);
        binding.captionText.setTypeface(helper.typeface);
        binding.timerText.setTypeface(helper.typeface);
        binding.headerText.setTypeface(helper.typeface);
        binding.rewardText.setTypeface(helper.typeface);
        binding.extraText.setTypeface(helper.typeface);
        binding.durationText.setTypeface(helper.typeface);
        binding.countText.setTypeface(helper.typeface);
        binding.footerText.setTypeface(helper.typeface);
        binding.subtitleText.setTypeface(helper.typeface);
        binding.levelText.setTypeface(helper.typeface);
        binding.scoreText.setTypeface(helper.typeface);
        binding.goalText.setTypeface(helper.typeface);
        binding.priceText.setTypeface(helper.typeface);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When C.useCrashHandler is set, uncaught exceptions go to a CrashHandler built with this
        // activity; the call replaces the process-wide default handler for every thread.
        if (C.useCrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(com.miraria.Info.this));
        }

        // hideUnusedViews must run after the binding exists and before setupViews. rootLayout,
        // iconImage and titleText start hidden. rootLayout is shown again with the fade-in, and
        // later code makes the others visible again only for specific table states.
        binding = DataBindingUtil.setContentView(this, R.layout.table_layout);
        hideUnusedViews();

        // fadeInAnimation stays null until setupViews creates it, so this call must come before
        // startAnimation below.
        setupViews();
        // Undoes the GONE set by hideUnusedViews so the fade can be seen; the fade-in listener
        // also sets VISIBLE at its start and end.
        binding.rootLayout.setVisibility(View.VISIBLE);
        binding.rootLayout.startAnimation(fadeInAnimation);

        // The flag for updateStats is true only when the session has more than one player and
        // helper.isReady is set; for example, two players with isReady false gives false, which
        // lets updateStats blank its fields when the session flag is 1.
        final boolean isRefundState = helper.gameState.session.getPlayerCount() > 1 && helper.isReady;
        updateStats(isRefundState);
        // The icon image, hidden by hideUnusedViews, is shown and so becomes tappable only when
        // the current table's flag level is 1.
        if ( helper.gameState.getCurrent().getFlagLevel() == 1) {
            binding.iconImage.setVisibility(View.VISIBLE);
        }
        // These listeners replace the ones setupViews attached to rootLayout and checkIcon; both
        // close the screen with a slide-out to the right and cancel the auto-close timer once it
        // has ticked.
        binding.rootLayout.setOnClickListener(view -> {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
            if (tickReceived && autoFinishTimer != null) {
                 autoFinishTimer.cancel();
            }
        });

        ViewUtils.clickable(binding.checkIcon).setOnClickListener(view -> {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
            if (tickReceived && autoFinishTimer != null) {
               autoFinishTimer.cancel();
            }
        });

        // Replaces the onTableClicked listener from setupViews with onTableButtonClicked, which
        // takes the same steps.
        ViewUtils.clickable(binding.iconImage).setOnClickListener(view -> onTableButtonClicked(view));

        // Closes the screen on its own after five seconds
        autoFinishTimer = new CountDownTimer(5000, 1000) {
            // Ticks once a second; only the first tick changes state, by setting tickReceived.
            @Override
            public void onTick(long millisUntilFinished) {
                if (!tickReceived) {
                    tickReceived = true;
                }
            }

            @Override
            public void onFinish() {
                // Clears the tick flag, then closes the screen with the same slide-out used by the
                // tap handlers.
                if (tickReceived) {
                    tickReceived = false;
                }
                finish();
                overridePendingTransition(0, android.R.anim.slide_out_right);
                if (tickReceived && autoFinishTimer != null) {

                    autoFinishTimer.cancel();
                }
            }
        }.start();
    }

    /**
     * Closes without overriding the exit transition, then posts helper.messages.tableMessage to
     * Table_Screen.handler if that handler is set; with no handler the tap only closes the screen.
     */
    private void onTableButtonClicked(View view) {
        finish();

        if (Table_Screen.handler != null){
            Table_Screen.handler.sendEmptyMessage(helper.messages.tableMessage);
        }
    }

    /**
     * Sets typefaces, the marquee selection, click listeners, both fade animations and a second
     * CountDownTimer; it needs the binding, and onCreate afterwards replaces its click listeners
     * and its timer.
     */
    private void setupViews() {
        binding.titleText.setTypeface(helper.typeface);
        binding.noteText.setTypeface(helper.typeface);
        binding.hintText.setTypeface(helper.typeface);
        binding.levelText.setTypeface(helper.typeface);
        binding.captionText.setTypeface(helper.typeface);
        binding.timerText.setTypeface(helper.typeface);
        binding.headerText.setTypeface(helper.typeface);
        binding.rewardText.setTypeface(helper.typeface);
        binding.extraText.setTypeface(helper.typeface);
        binding.durationText.setTypeface(helper.typeface);
        binding.priceText.setTypeface(helper.typeface);
        binding.countText.setTypeface(helper.typeface);
        binding.footerText.setTypeface(helper.typeface);
        binding.goalText.setTypeface(helper.typeface);
        binding.subtitleText.setTypeface(helper.typeface);
        binding.scoreText.setTypeface(helper.typeface);
        binding.infoText.setTypeface(helper.typeface);
        binding.nameText.setTypeface(helper.typeface);
        binding.dateText.setTypeface(helper.typeface);
        binding.amountText.setTypeface(helper.typeface);
        binding.descText.setTypeface(helper.typeface);
        // Selecting durationText lets a TextView set up for marquee scrolling move its text;
        // whether it scrolls depends on the layout's attributes.
        binding.durationText.setSelected(true);

        binding.rootLayout.setOnClickListener(this::onExitClicked);
        ViewUtils.clickable(binding.checkIcon).setOnClickListener(this::onSkipClicked);
        ViewUtils.clickable(binding.iconImage).setOnClickListener(this::onTableClicked);

        // The fade-in runs for 1500 ms at a constant rate; setDuration and setInterpolator
        // override whatever the anim_fade_in resource declares.
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_fade_in);
        fadeInAnimation.setInterpolator(new LinearInterpolator());
        fadeInAnimation.setDuration(1500);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.rootLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.rootLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The fade-out lasts 500 ms and is also linear; its listener hides rootLayout at both
        // start and end.
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_fade_out);
        fadeOutAnimation.setInterpolator(new LinearInterpolator());
        fadeOutAnimation.setDuration(500);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.rootLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.rootLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Runs five seconds with a 2500 ms interval and, when it finishes, hides rootLayout
        // through hideOverlayView rather than finishing the activity.
        autoFinishTimer = new CountDownTimer(5000, 2500) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!tickReceived)
                    tickReceived = true;
            }

            @Override
            public void onFinish() {
                if (tickReceived) {
                    tickReceived = false;
                }
                hideOverlayView();
                if (tickReceived && autoFinishTimer != null) {
                    autoFinishTimer.cancel();
                }
            }
        };
    }

    /**
     * Closes with a slide-out to the right and no enter animation; the timer is cancelled only
     * after its first tick has set tickReceived.
     */
    private void onExitClicked(View view) {
        finish();
        overridePendingTransition(0, android.R.anim.slide_out_right);
        if (tickReceived && autoFinishTimer != null) {
            autoFinishTimer.cancel();
        }
    }

    /**
     * Takes the same steps as onExitClicked, for the check icon.
     */
    private void onSkipClicked(View view) {
        finish();
        overridePendingTransition(0, android.R.anim.slide_out_right);
        if (tickReceived && autoFinishTimer != null) {
            autoFinishTimer.cancel();
        }
    }

    /**
     * Takes the same steps as onTableButtonClicked: closes, then posts tableMessage if
     * Table_Screen has a handler.
     */
    private void onTableClicked(View view) {
        finish();
        if (Table_Screen.handler != null) {
            Table_Screen.handler.sendEmptyMessage(helper.messages.tableMessage);
        }
    }

    /**
     * Fills the table details from helper.gameState.getCurrent(): the chip count and bet line, the
     * goal and subtitle labels, a category in timerText, a variant label in durationText and the
     * extra-time icon rows. Later writes overwrite earlier ones, so the order of the blocks
     * decides what is finally shown.
     */
    private void updateStats(boolean isReward) {
        String game = helper.gameState.getCurrent().getVariant();

        // Status code 0 shows the chip count and the bet over the total; any other status shows
        // the empty-seat label, and the sitter status in place of the total.
        if (helper.gameState.getCurrent().getStatusCode() == 0) {
            binding.countText.setText(helper.formatNumber(helper.gameState.getCurrent().getChipCount()));
            // Variants that contain the lowercased keyword carry a multiplier in their digits: all
            // non-digits are stripped and the rest is parsed. For example, digits 3 and a current
            // bet of 300 show 100 * (3x)/total. A variant with no digits makes parseInt throw
            // NumberFormatException.
            if (game.contains(helper.strings.keywords[10].toLowerCase())) {
                int mult = Integer.parseInt(game.replaceAll("[^0-9]", ""));
                binding.levelText.setText(helper.formatCompact((helper.gameState.getCurrent().getCurrentBet()/mult)) + " * (" + mult + "x)" + "/" + helper.formatCompact(helper.gameState.getCurrent().getTotalBet()));
            }
            else {
                binding.levelText.setText(helper.formatNumber((helper.gameState.getCurrent().getCurrentBet())) + "/" + helper.formatNumber(helper.gameState.getCurrent().getTotalBet()));
            }

        } else {
            binding.countText.setText(getResources().getString(R.string.empty_seat_label));
            binding.levelText.setText(helper.formatNumber(helper.gameState.getCurrent().getCurrentBet()) + "/" + getResources().getString(R.string.sitter_status));
        }

        // Side 1 picks the last-year goal label and any other side the this-year label;
        // subtitleText below uses status code 1 the opposite way round.
        binding.goalText.setText(helper.gameState.getCurrent().getSide() == 1 ? getResources().getString(R.string.goal_label_last_year) : getResources().getString(R.string.goal_label_this_year));
        binding.rewardText.setText(String.valueOf(helper.gameState.getCurrent().getWinCount()));


        binding.subtitleText.setText(helper.gameState.getCurrent().getStatusCode() == 1 ? getResources().getString(R.string.goal_label_this_year) : getResources().getString(R.string.goal_label_last_year));

        // Capitalises the first character of the variant name; an empty name makes substring(0, 1)
        // throw. A variant equal to keywordB, ignoring case, is checked first, then the names fast
        // and slow; any other name is shown as capitalised.
        String category = (helper.gameState.getCurrent().getVariantName().substring(0, 1).toUpperCase() + helper.gameState.getCurrent().getVariantName().substring(1));
        if (helper.gameState.getCurrent().getVariant().equalsIgnoreCase(helper.strings.keywordB)) {
            category = getResources().getString(R.string.boot_title);
        }
        else if (category.equalsIgnoreCase("fast")) {
            category = getResources().getString(R.string.finance_label);
        }
        else if (category.equalsIgnoreCase("slow")) {
            category = getResources().getString(R.string.blind_title);
        }
        binding.timerText.setText(category);

        // The same non-empty requirement applies to getVariant. Comparisons below use
        // equalsIgnoreCase, so the capitalisation does not affect matching. The multiplier branch
        // checks the original variant with a case-sensitive contains against a lowercased keyword.
        String type = (helper.gameState.getCurrent().getVariant().substring(0, 1).toUpperCase() + helper.gameState.getCurrent().getVariant().substring(1));
        // Normal and hukum variants split on the round: round 1 gets a bonus string, and any other
        // round gets the battle or play-option string.
        if (type.equalsIgnoreCase("normal")) {
            if (helper.gameState.getCurrent().getRound() == 1) {
                type = getResources().getString(R.string.bonus_title);
            }
            else {
                type = getResources().getString(R.string.battle_title);
            }
        }
        else if (type.equalsIgnoreCase("hukum")) {
            if (helper.gameState.getCurrent().getRound() == 1) {
                type = getResources().getString(R.string.bonus_label);
            }
            else {
                type = getResources().getString(R.string.playOption_label);
            }
        }
        else if (type.equalsIgnoreCase("royal")) {
            // Royal shows titleText with whatever text it already holds, while the keywordC and
            // keywordB branches below also set it to a double label.
            type = getResources().getString(R.string.royal_version);
            binding.titleText.setVisibility(View.VISIBLE);

        }
        else if (type.equalsIgnoreCase(helper.strings.keywordC))
        {
            type = getResources().getString(R.string.point_label);
            String dr = getResources().getString(R.string.double_label);
            binding.titleText.setText(dr);
            binding.titleText.setVisibility(View.VISIBLE);

        }
        else if (type.equalsIgnoreCase(helper.strings.keywordB)) {
            type = getResources().getString(R.string.point_version);
            String dr = getResources().getString(R.string.dbl_label);
            binding.titleText.setText(dr);
            binding.titleText.setVisibility(View.VISIBLE);

        }

        else if (type.equalsIgnoreCase(helper.strings.keywords[6])) {
            type = getResources().getString(R.string.session_title);
        }
        else if (type.equalsIgnoreCase(helper.strings.keywords[9])) {
            type = getResources().getString(R.string.purple_label);
        }
        else if (type.equalsIgnoreCase(helper.strings.keywords[8])) {
            type = getResources().getString(R.string.family_label);
        }
        else if (type.equalsIgnoreCase(helper.strings.keywords[5])) {
            type = getResources().getString(R.string.extra_label);
        }
        else if (type.equalsIgnoreCase(helper.strings.keywords[6])) {
            type = getResources().getString(R.string.extra_label);
        }
        else if (type.equalsIgnoreCase(helper.strings.labels[3])) {
            type = getResources().getString(R.string.free);
        }
        else if (type.equalsIgnoreCase(helper.strings.keywords[1])) {
            type = getResources().getString(R.string.money);
        }
        else if (game.contains(helper.strings.keywords[10].toLowerCase())) {
            int multf = Integer.parseInt(type.replaceAll("[^0-9]", ""));
            type = getResources().getString(R.string.bet_multiplier).replace("!!!", String.valueOf(multf));
        }
        // Flag level 1 shows the label as pro_title followed by the type in brackets; status code
        // 1 then overwrites durationText with the sitter status in either case.
        if (helper.gameState.getCurrent().getFlagLevel() == 1) {
            binding.durationText.setText(getResources().getString(R.string.pro_title) + " (" + type + ")");
        }
        else {
            binding.durationText.setText(type);
        }
        if (helper.gameState.getCurrent().getStatusCode() == 1) {
            binding.durationText.setText(getResources().getString(R.string.sitter_status));

        }
        // A variant equal to labels[4], compared case-sensitively, replaces the hint and shows the
        // bet line as the current bet alone. It also sets a ten-minute label and shows all four
        // icon rows, with extra-time and five-minute icons each in colour and in grey.
        if (helper.gameState.getCurrent().getVariant().equals(helper.strings.labels[4]))
        {
            binding.hintText.setText(getResources().getString(R.string.beginner_label));
            binding.levelText.setText(helper.formatNumber(helper.gameState.getCurrent().getCurrentBet()));
            binding.durationText.setText(getResources().getString(R.string.ten_min_label));
            binding.coinIcon.setBackgroundResource(R.drawable.extra_time_icon);
            binding.nameText.setText(getString(R.string.extra_time_label));
            binding.giftIcon.setBackgroundResource(R.drawable.extra_time_icon_grey);
            binding.dateText.setText(getString(R.string.extra_time_label_grey));
            binding.amountText.setVisibility(View.VISIBLE);
            binding.bonusIcon.setVisibility(View.VISIBLE);
            binding.bonusIcon.setBackgroundResource(R.drawable.five_min_icon);
            binding.amountText.setText(getString(R.string.five_min_label));
            binding.descText.setVisibility(View.VISIBLE);
            binding.lockIcon.setVisibility(View.VISIBLE);
            binding.lockIcon.setBackgroundResource(R.drawable.five_min_icon_grey);
            binding.descText.setText(getString(R.string.five_min_label_grey));
        }
        else if (helper.gameState.getCurrent().getVariant().equals(helper.strings.labels[3]))
        {
            binding.coinIcon.setBackgroundResource(R.drawable.five_min_icon);
            binding.nameText.setText(getString(R.string.five_min_label));
            binding.giftIcon.setBackgroundResource(R.drawable.five_min_icon_grey);
            binding.dateText.setText(getString(R.string.five_min_label_grey));
            binding.amountText.setVisibility(View.GONE);
            binding.bonusIcon.setVisibility(View.GONE);
            binding.descText.setVisibility(View.GONE);
            binding.lockIcon.setVisibility(View.GONE);

        }
        else {
            if (helper.gameState.getCurrent().getVariant().equals(helper.strings.labels[6]))
            {
                binding.coinIcon.setBackgroundResource(R.drawable.five_min_icon);
                binding.nameText.setText(getString(R.string.five_min_label));
                binding.giftIcon.setBackgroundResource(R.drawable.five_min_icon_grey);
                binding.dateText.setText(getString(R.string.five_min_label_grey));
                binding.amountText.setVisibility(View.GONE);
                binding.bonusIcon.setVisibility(View.GONE);
                binding.descText.setVisibility(View.GONE);
                binding.lockIcon.setVisibility(View.GONE);
                // If the variant also matches keywordB, ignoring case, both icon rows are hidden,
                // leaving no extra-time icons.
                if (helper.gameState.getCurrent().getVariant().equalsIgnoreCase(helper.strings.keywordB)) {
                    binding.nameText.setVisibility(View.GONE);
                    binding.coinIcon.setVisibility(View.GONE);
                    binding.dateText.setVisibility(View.GONE);
                    binding.giftIcon.setVisibility(View.GONE);

                    binding.amountText.setVisibility(View.GONE);
                    binding.bonusIcon.setVisibility(View.GONE);
                    binding.descText.setVisibility(View.GONE);
                    binding.lockIcon.setVisibility(View.GONE);
                }
            }
        }
        // Runs last so it overrides everything above: when isReward is false and the session flag
        // is 1, the category and type text are cleared, and the count and bet show a bare
        // separator.
        if (!isReward){
            if (helper.gameState.session.getFlag() == 1) {
                binding.durationText.setText("");
                binding.timerText.setText("");
                binding.levelText.setText(" / ");
                binding.countText.setText(" / ");
            }
        }
    }

    /**
     * Hides the overlay without finishing the activity.
     */
    private void hideOverlayView() {
        binding.rootLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reapplies the stored language each time the screen returns to the foreground, then
        // starts Maintenance on top if the app is marked unavailable.
        LocaleHelper.setLanguage(this, PreferenceManager.getLanguage());
        boolean result = PreferenceManager.isAppAvailable();
        if (!result){
            openMaintenance();
        }
    }

    private void openMaintenance() {
        // Starts Maintenance in a new task with extra value 1 and slides it in from the left; this
        // activity is not finished.
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }
}
