/*
 * Chooses which table banner, mode title and speed label the table screen shows, reading the
 * table's configuration and state through the gameState field. The one method shown walks a fixed
 * priority chain. Blind mode wins over lowest-card mode, which wins over the game-variant checks,
 * and a restricted-mode check can then replace the banner the variant checks picked. It stores the
 * chips row and speed icon views in fields as it goes, while the card layer and banner image views
 * must already be set before it runs. Every result is expressed only through view visibility, text
 * and background resources.
 */
package com.miraria;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;

import base.BaseActivity;
import app.base.BillingManager;

import tableContext.OnTableEventListener;
import tableContext.ActionCallback;

import utils.C;

/**
 * Activity for the table screen. It registers itself as the listener for clicks, checkbox changes,
 * billing, action callbacks, table events and leaderboard results, so all of those callbacks
 * arrive on this one instance and share its view fields.
 */
public class Table_Screen extends BaseActivity implements
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener,
        ActionCallback,
        OnTableEventListener,
        KGenLeaderboardListener {

    /**
     * Filled in by setupTableModeInfo. This row is hidden for blind, lowest-card, klondike,
     * premium and restricted tables, and shown for every titled variant.
     */
    private LinearLayout chipsLayout;
    /**
     * Also looked up in setupTableModeInfo. It is made visible only when a titled variant has
     * speed display mode 1 and the table speed is fast; every other titled path hides it.
     */
    private ImageView speedIcon;
    /**
     * Not assigned in setupTableModeInfo, so it must already reference a view before that method
     * runs. Only the blind-mode branch changes its background.
     */
    FrameLayout cardLayer;
    /**
     * Receives a banner background on every path through setupTableModeInfo, so it too must be set
     * beforehand. It is the one view written in every case.
     */
    ImageView avatarImage5;

    /**
     * Supplies everything setupTableModeInfo decides on. configManager gives the table
     * configuration and tableState, keys supplies the variant names compared against, and
     * isPremium and isDebug steer two fallback cases.
     */
    C gameState;

    // Shows the banner, mode title and speed label that match the current table's game variant.
    private void setupTableModeInfo() {
        // These four lookups must happen before any branch, because every branch writes to at
        // least one of these views. chipsLayout and speedIcon are kept in fields, while the two
        // text views stay local to this call.
        chipsLayout = findViewById(ResourceIds.chipsLayout);
        TextView modeText = findViewById(ResourceIds.modeTitleText);
        TextView speedText = findViewById(ResourceIds.modeSpeedText);
        speedIcon = findViewById(ResourceIds.speedIcon);

        // Both labels are given the same asset font before any text is set, so every title and
        // speed string chosen below renders in it.
        modeText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/coprgtb.TTF"));
        speedText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/coprgtb.TTF"));

        // Blind mode is tested first, so a blind table never reaches the lowest-card or variant
        // checks even if those flags are also 1.
        if(gameState.configManager.getTableConfig().getBlindMode() == 1) {

            // No other branch touches the card layer, so in this method its background is set here
            // and nowhere else.
            cardLayer.setBackgroundResource(IdResources.blindTableBackground);

            // Within blind mode the only variant told apart is the literal hukum, compared without
            // case, so "HUKUM" picks the same banner. Every other variant gets the plain blind
            // banner. Both cases hide the chips row and leave the title and speed labels as they
            // were.
            if (gameState.configManager.getTableConfig().getGameVariant().equalsIgnoreCase("hukum")) {
                chipsLayout.setVisibility(View.GONE);
                avatarImage5.setBackgroundResource(IdResources.blindHukumBanner);
            }
            else
            {
                chipsLayout.setVisibility(View.GONE);
                avatarImage5.setBackgroundResource(IdResources.blindBanner);
            }

        } else if(gameState.configManager.getTableConfig().getLowestCardMode() == 1) {
            if(gameState.configManager.getTableConfig().getSpeedDisplayMode() == 1) {

                chipsLayout.setVisibility(View.GONE);
                // Speed display mode 1 picks the speed form of the lowest-card banner. Any other
                // value, not just 0, picks the plain one.
                avatarImage5.setBackgroundResource(IdResources.lowestCardSpeedBanner);
            }
            else {
                chipsLayout.setVisibility(View.GONE);
                avatarImage5.setBackgroundResource(IdResources.lowestCardBanner);
            }

        } else {

            // From here the variant string decides the title, tested in a fixed order where the
            // first match wins. Each titled branch shows the chips row and the shared mode-info
            // banner. getGameVariant must return non-null for these comparisons, and getGameSpeed
            // must too once a titled branch is reached.
            if(gameState.configManager.getTableConfig().getGameVariant().equalsIgnoreCase(gameState.keys.localHostTwo)) {
                // Speed display mode 1 always shows the speed label with fast or normal text, and
                // shows the icon only for fast. Any other mode shows the label only for fast, with
                // fast text and no icon; for normal speed both are hidden. Every titled variant
                // below repeats this pattern.
                if(gameState.configManager.getTableConfig().getSpeedDisplayMode() == 1) {
                    chipsLayout.setVisibility(View.VISIBLE);
                    avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                    modeText.setText(getString(R.string.local_host_2));

                    // Speed is compared without case, so "FAST" and "Fast" both count as fast. Any
                    // other value takes the normal path.
                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.fast_mode));
                        speedIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.normal_mode));
                        speedIcon.setVisibility(View.GONE);
                    }
                }
                else {
                    // With speed display off, a fast table still shows the fast label but never
                    // the icon. This is the only difference display mode makes to the fast case.
                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.local_host_2));
                        speedText.setText(getString(R.string.fast_mode));
                        speedText.setVisibility(View.VISIBLE);
                        speedIcon.setVisibility(View.GONE);
                    }
                    else {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.local_host_2));
                        // Normal speed with display off hides both speed widgets, leaving only the
                        // title on the banner.
                        speedText.setVisibility(View.GONE);
                        speedIcon.setVisibility(View.GONE);
                    }
                }
            } else

            if(gameState.configManager.getTableConfig().getGameVariant().equalsIgnoreCase(gameState.keys.localHostOne) ||
                    gameState.configManager.getTableConfig().getGameVariant().equalsIgnoreCase(gameState.keys.aceHighPoker)) {
                // The localHostOne and aceHighPoker keys share this branch. Title and speed
                // widgets are set here first, and the check after this block then overrides them
                // for the ace-high case.
                if(gameState.configManager.getTableConfig().getSpeedDisplayMode() == 1) {
                    chipsLayout.setVisibility(View.VISIBLE);
                    avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                    modeText.setText(getString(R.string.local_host_1));

                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.fast_mode));
                        speedIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.normal_mode));
                        speedIcon.setVisibility(View.GONE);
                    }
                }
                else {
                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.local_host_1));
                        speedText.setText(getString(R.string.fast_mode));
                        speedText.setVisibility(View.VISIBLE);
                        speedIcon.setVisibility(View.GONE);
                    }
                    else {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.local_host_1));
                        speedText.setVisibility(View.GONE);
                        speedIcon.setVisibility(View.GONE);
                    }
                }

                // Runs after the speed logic so it can override it. An ace-high table always shows
                // its own title with both speed widgets hidden, whatever the display mode or
                // speed. For example, with display mode 1 and fast speed, the fast label and icon
                // are first shown and then hidden again here.
                if(gameState.configManager.getTableConfig().getGameVariant().equalsIgnoreCase(gameState.keys.aceHighPoker)) {
                    modeText.setText(getString(R.string.ace_high_poker));
                    speedText.setVisibility(View.GONE);
                    speedIcon.setVisibility(View.GONE);
                }
            } else

            if(gameState.configManager.getTableConfig().isTrumpMode()) {
                // Trump mode is a flag on the configuration, not a variant name, and is checked
                // only after both local-host variants fail to match. With speed display mode 1 the
                // title is trump_mode, otherwise trump_mode_2, making this the only branch whose
                // title depends on the display mode.
                if(gameState.configManager.getTableConfig().getSpeedDisplayMode() == 1) {
                    chipsLayout.setVisibility(View.VISIBLE);
                    avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                    modeText.setText(getString(R.string.trump_mode));

                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.fast_mode));
                        speedIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.normal_mode));
                        speedIcon.setVisibility(View.GONE);
                    }
                }
                else {
                    // With display off, a fast trump table shows the fast label beside the
                    // trump_mode_2 title, still without the icon.
                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.trump_mode_2));
                        speedText.setText(getString(R.string.fast_mode));
                        speedText.setVisibility(View.VISIBLE);
                        speedIcon.setVisibility(View.GONE);
                    }
                    else {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.trump_mode_2));
                        speedText.setVisibility(View.GONE);
                        speedIcon.setVisibility(View.GONE);
                    }
                }
            } else if(gameState.configManager.getTableConfig().getKlondikeMode() == 1) {

                // Klondike mode is a flag checked after trump mode, so a trump table with klondike
                // mode 1 keeps the trump title. When it applies, it hides the chips row and sets
                // its own banner, and no later variant check runs.
                chipsLayout.setVisibility(View.GONE);
                avatarImage5.setBackgroundResource(IdResources.klondikeBanner);
            }
            else if(gameState.configManager.getTableConfig().getGameVariant().equalsIgnoreCase("hukum")) {
                // This non-blind hukum check comes after the klondike flag, so a hukum table with
                // klondike mode 1 shows the klondike banner instead of this title.
                if(gameState.configManager.getTableConfig().getSpeedDisplayMode() == 1) {
                    chipsLayout.setVisibility(View.VISIBLE);
                    avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                    modeText.setText(getString(R.string.hukum));

                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.fast_mode));
                        speedIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.normal_mode));
                        speedIcon.setVisibility(View.GONE);
                    }
                }
                else {
                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.hukum));
                        speedText.setText(getString(R.string.fast_mode));
                        speedText.setVisibility(View.VISIBLE);
                        speedIcon.setVisibility(View.GONE);
                    }
                    else {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.hukum));
                        speedText.setVisibility(View.GONE);
                        speedIcon.setVisibility(View.GONE);
                    }
                }
            }
            else if(gameState.configManager.getTableConfig().getGameVariant().equalsIgnoreCase(gameState.keys.pendingServerUrl[6])) {
                // The next variants are matched by position in keys.pendingServerUrl, in the order
                // 6, 5, 0, 1, 2, 10, 8 and 9. Each index used must exist in that array once its
                // check is reached, or the lookup throws ArrayIndexOutOfBoundsException.
                if(gameState.configManager.getTableConfig().getSpeedDisplayMode() == 1) {
                    chipsLayout.setVisibility(View.VISIBLE);
                    avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                    modeText.setText(getString(R.string.google));

                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.fast_mode));
                        speedIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.normal_mode));
                        speedIcon.setVisibility(View.GONE);
                    }
                }
                else {
                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.google));
                        speedText.setText(getString(R.string.fast_mode));
                        speedText.setVisibility(View.VISIBLE);
                        speedIcon.setVisibility(View.GONE);
                    }
                    else {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.google));
                        speedText.setVisibility(View.GONE);
                        speedIcon.setVisibility(View.GONE);
                    }
                }
            }
            else if(gameState.configManager.getTableConfig().getGameVariant().equalsIgnoreCase(gameState.keys.pendingServerUrl[5])) {
                // Index 5 gives the hi_low title, with the same speed pattern as the other titled
                // variants.
                if(gameState.configManager.getTableConfig().getSpeedDisplayMode() == 1) {
                    chipsLayout.setVisibility(View.VISIBLE);
                    avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                    modeText.setText(getString(R.string.hi_low));

                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.fast_mode));
                        speedIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.normal_mode));
                        speedIcon.setVisibility(View.GONE);
                    }
                }
                else {
                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.hi_low));
                        speedText.setText(getString(R.string.fast_mode));
                        speedText.setVisibility(View.VISIBLE);
                        speedIcon.setVisibility(View.GONE);
                    }
                    else {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.hi_low));
                        speedText.setVisibility(View.GONE);
                        speedIcon.setVisibility(View.GONE);
                    }
                }
            }
            else if(gameState.configManager.getTableConfig().getGameVariant().equalsIgnoreCase(gameState.keys.pendingServerUrl[0])) {
                // Index 0 gives the destro title. If two keys were equal ignoring case, the one
                // tested earlier in this chain would win.
                if(gameState.configManager.getTableConfig().getSpeedDisplayMode() == 1) {
                    chipsLayout.setVisibility(View.VISIBLE);
                    avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                    modeText.setText(getString(R.string.destro));

                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.fast_mode));
                        speedIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.normal_mode));
                        speedIcon.setVisibility(View.GONE);
                    }
                }
                else {
                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.destro));
                        speedText.setText(getString(R.string.fast_mode));
                        speedText.setVisibility(View.VISIBLE);
                        speedIcon.setVisibility(View.GONE);
                    }
                    else {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.destro));
                        speedText.setVisibility(View.GONE);
                        speedIcon.setVisibility(View.GONE);
                    }
                }
            }
            else if(gameState.configManager.getTableConfig().getGameVariant().equalsIgnoreCase(gameState.keys.pendingServerUrl[1])) {
                // Index 1 gives the one_two_way title.
                if(gameState.configManager.getTableConfig().getSpeedDisplayMode() == 1) {
                    chipsLayout.setVisibility(View.VISIBLE);
                    avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                    modeText.setText(getString(R.string.one_two_way));

                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.fast_mode));
                        speedIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.normal_mode));
                        speedIcon.setVisibility(View.GONE);
                    }
                }
                else {
                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.one_two_way));
                        speedText.setText(getString(R.string.fast_mode));
                        speedText.setVisibility(View.VISIBLE);
                        speedIcon.setVisibility(View.GONE);
                    }
                    else {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.one_two_way));
                        speedText.setVisibility(View.GONE);
                        speedIcon.setVisibility(View.GONE);
                    }
                }
            }
            else if(gameState.configManager.getTableConfig().getGameVariant().equalsIgnoreCase(gameState.keys.pendingServerUrl[2])) {
                // Index 2 gives the flush_joker title. Its display-off path ends like the others:
                // fast shows the label without the icon, and any other speed hides both widgets.
                if(gameState.configManager.getTableConfig().getSpeedDisplayMode() == 1) {
                    chipsLayout.setVisibility(View.VISIBLE);
                    avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                    modeText.setText(getString(R.string.flush_joker));

                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.fast_mode));
                        speedIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.normal_mode));
                        speedIcon.setVisibility(View.GONE);
                    }
                }
                else {
                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.flush_joker));
                        speedText.setText(getString(R.string.fast_mode));
                        speedText.setVisibility(View.VISIBLE);
                        speedIcon.setVisibility(View.GONE);
                    }
                    else if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.flush_joker));
                        speedText.setText(getString(R.string.fast_mode));
                        speedText.setVisibility(View.VISIBLE);
                        speedIcon.setVisibility(View.GONE);
                    }
                    else {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.flush_joker));
                        speedText.setVisibility(View.GONE);
                        speedIcon.setVisibility(View.GONE);
                    }
                }
            }
            // The variant name carries the card count as digits.
            else if(gameState.configManager.getTableConfig().getGameVariant().contains(gameState.keys.pendingServerUrl[10].toLowerCase())) {
                // Unlike its neighbours, this branch uses contains, which is case sensitive. The
                // variant must include the lowercased key text somewhere rather than equal it.
                // Every non-digit is then removed and the remaining digits are joined, so a
                // variant ending in "7" yields "7", and digits 1 and 2 in separate places join to
                // "12".
                String userCards = gameState.configManager.getTableConfig().getGameVariant().replaceAll("[^0-9]", "");
                // At least one digit must remain for parseInt to succeed; with none, or with a
                // digit run beyond int range, it throws NumberFormatException.
                int cards = Integer.parseInt(userCards);
                if(gameState.configManager.getTableConfig().getSpeedDisplayMode() == 1) {
                    chipsLayout.setVisibility(View.VISIBLE);
                    avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                    // The cards_flush string has a "!!!" placeholder that is replaced by the
                    // parsed count, so with cards = 7 the title shows 7 in that spot. Parsing to
                    // int first drops leading zeros, so the digits "07" also show as 7.
                    modeText.setText(getString(R.string.cards_flush).replace("!!!", ""+cards));

                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.fast_mode));
                        speedIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.normal_mode));
                        speedIcon.setVisibility(View.GONE);
                    }
                }
                else {
                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.cards_flush).replace("!!!", ""+cards));
                        speedText.setText(getString(R.string.fast_mode));
                        speedText.setVisibility(View.VISIBLE);
                        speedIcon.setVisibility(View.GONE);
                    }
                    else {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.cards_flush).replace("!!!", ""+cards));
                        speedText.setVisibility(View.GONE);
                        speedIcon.setVisibility(View.GONE);
                    }
                }
            }
            else if(gameState.configManager.getTableConfig().getGameVariant().equalsIgnoreCase(gameState.keys.pendingServerUrl[8])) {
                // Index 8 gives the flush_flush title. Because the contains test comes first, a
                // variant that equals this key and also contains the index-10 key text would get
                // the card-count title instead.
                if(gameState.configManager.getTableConfig().getSpeedDisplayMode() == 1) {
                    chipsLayout.setVisibility(View.VISIBLE);
                    avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                    modeText.setText(getString(R.string.flush_flush));

                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.fast_mode));
                        speedIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.normal_mode));
                        speedIcon.setVisibility(View.GONE);
                    }
                }
                else {
                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.flush_flush));
                        speedText.setText(getString(R.string.fast_mode));
                        speedText.setVisibility(View.VISIBLE);
                        speedIcon.setVisibility(View.GONE);
                    }
                    else {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.flush_flush));
                        speedText.setVisibility(View.GONE);
                        speedIcon.setVisibility(View.GONE);
                    }
                }
            }
            else if(gameState.configManager.getTableConfig().getGameVariant().equalsIgnoreCase(gameState.keys.pendingServerUrl[9])) {
                // Index 9 gives the alaska title, the last named variant before the premium and
                // default fallbacks.
                if(gameState.configManager.getTableConfig().getSpeedDisplayMode() == 1) {
                    chipsLayout.setVisibility(View.VISIBLE);
                    avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                    modeText.setText(getString(R.string.alaska));

                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.fast_mode));
                        speedIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.normal_mode));
                        speedIcon.setVisibility(View.GONE);
                    }
                }
                else {
                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.alaska));
                        speedText.setText(getString(R.string.fast_mode));
                        speedText.setVisibility(View.VISIBLE);
                        speedIcon.setVisibility(View.GONE);
                    }
                    else {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.alaska));
                        speedText.setVisibility(View.GONE);
                        speedIcon.setVisibility(View.GONE);
                    }
                }
            }
            else if(gameState.isPremium) {
                // Premium is checked only after every named variant and flag has failed, so a
                // premium player at a hukum table still sees the hukum title. In this case the
                // chips row is hidden and the premium banner is used.
                chipsLayout.setVisibility(View.GONE);
                avatarImage5.setBackgroundResource(IdResources.premiumBanner);
            }
            else {
                // Any other variant for a non-premium player lands in this default and is titled
                // global_two with the usual speed pattern, so an unmatched variant name still gets
                // a title here.
                if(gameState.configManager.getTableConfig().getSpeedDisplayMode() == 1) {
                    chipsLayout.setVisibility(View.VISIBLE);
                    avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                    modeText.setText(getString(R.string.global_two));

                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.fast_mode));
                        speedIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        speedText.setVisibility(View.VISIBLE);
                        speedText.setText(getString(R.string.normal_mode));
                        speedIcon.setVisibility(View.GONE);
                    }
                }
                else {
                    if(gameState.configManager.tableState.getGameSpeed().equalsIgnoreCase("fast")) {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.global_two));
                        speedText.setText(getString(R.string.fast_mode));
                        speedText.setVisibility(View.VISIBLE);
                        speedIcon.setVisibility(View.GONE);
                    }
                    else {
                        chipsLayout.setVisibility(View.VISIBLE);
                        avatarImage5.setBackgroundResource(IdResources.modeInfoBanner);
                        modeText.setText(getString(R.string.global_two));
                        speedText.setVisibility(View.GONE);
                        speedIcon.setVisibility(View.GONE);
                    }
                }
            }


            // Restricted mode is checked after the whole variant chain, and only on tables that
            // are neither blind nor lowest-card. It overrides the banner already chosen by hiding
            // the chips row and using the restricted banner, while the title and speed labels set
            // above stay as they were.
            if(gameState.configManager.getTableConfig().getRestrictedMode() == 1) {
                // The override is skipped only when the table has two or more players and isDebug
                // is true. Two players without isDebug, or isDebug with one player, still get the
                // restricted banner.
                if(gameState.configManager.tableState.getPlayerCount() >= 2 && gameState.isDebug) {

                } else {
                    chipsLayout.setVisibility(View.GONE);
                    avatarImage5.setBackgroundResource(IdResources.restrictedBanner);
                }
            }
        }
    }

}
