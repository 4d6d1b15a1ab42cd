package com.miraria;

import app.adapters.ClickableTextAdapter;
import app.bets.PlanItem;
import app.bets.PlayerInfo;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import java.util.Objects;

import app.ui.binding.LobbyLayoutBinding;

import base.BaseActivity;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EventSender;
import utils.PreferenceManager;

/**
 * Activity for a two-hand card game; hand one uses chipImages and coins data, hand two uses
 * betImages and gems data.
 */
public class NewMiniRnbGame extends BaseActivity implements View.OnClickListener {

    LobbyLayoutBinding binding;
    private final C helper = C.getInstance();
    public static Handler uiHandler;

    int cardIndex = 0;
    private LinearLayout[] betAreas = new LinearLayout[3];
    private ClickableTextAdapter chipAdapter;
    long lastTapTime = 0;
    private long blackTotal = 0, balance = 0, bestTime = 0;

    private Dialog dialog3;
    private ImageView[] chipImages,betImages;
    private LinearLayout[] betButtons;

    int readyIndex = 0;

    int cardIndex2 = 0;

    /**
     * Deals one card per call. The next slot is cardIndex + cardIndex2, so with cardIndex 2 and
     * cardIndex2 1 the next card is slot 3, which is odd and goes to the second hand. Once the
     * slot reaches cardVal, the moving image is hidden and nothing more is dealt.
     */
    private void animateCardDeal(int cardVal, boolean isLast) {
        // Must be worked out before either counter is bumped. Both counters only grow, so they
        // have to be reset to 0 before a new deal, or no cards get dealt.
        readyIndex = cardIndex + cardIndex2;
        new StringBuilder().append(
                "_LIVE MINI >>> cardDeal Animation Called : ").append(readyIndex);

        new StringBuilder().append(
                "_LIVE MINI >>> cardDeal CARDS : ARRAY : ").append(helper.playerInfo.getCoins().getCardsJson().toString());

        new StringBuilder().append(
                "_LIVE MINI >>> cardDeal CARDS : LIST : ").append(helper.playerInfo.getCoins().getCardList().toString());

        if (readyIndex < cardVal) {
            ImageView imgCard;
            int drawableId;
            // Cards are dealt alternately to the two hands
            if (readyIndex % 2 == 0) {
                // Both bounds are checked, so an image array shorter than the card list, or the
                // other way round, just stops the hand from dealing. Neither case throws.
                if (cardIndex < chipImages.length &&  cardIndex <  helper.playerInfo.getCoins().getCardList().size()) {
                    imgCard = chipImages[cardIndex];
                    // The target card stays hidden while the moving image flies to it. moveToken
                    // is handed the drawable to show when it lands.
                    imgCard.setVisibility(View.INVISIBLE);
                    drawableId = getDrawableId(helper.playerInfo.getCoins().getCardList().get(cardIndex));
                    // The counter goes up only when a card is actually taken, so a skipped slot
                    // does not move that hand ahead.
                    cardIndex++;
                } else {
                    imgCard = null;
                    drawableId = 0;
                }
            } else {
                if (cardIndex2 < betImages.length &&  cardIndex2 <  helper.playerInfo.getGems().getCardList().size()) {
                    imgCard = betImages[cardIndex2];
                    imgCard.setVisibility(View.INVISIBLE);
                    drawableId = getDrawableId(helper.playerInfo.getGems().getCardList().get(cardIndex2));
                    cardIndex2++;
                } else {
                    imgCard = null;
                    drawableId = 0;
                }
            }
            // A drawableId of 0 counts as "no card": nothing animates and the counters stay as
            // they are, so later calls land on the same slot again.
            if (imgCard != null && drawableId != 0) {
                // Any animation still running on the shared moving image is cleared before a new
                // one starts.
                binding.imageSlot1.clearAnimation();
                binding.imageSlot1.setVisibility(View.VISIBLE);
                moveToken(imgCard, drawableId, cardVal, isLast);
            }
        } else {
            // Checked first so clearAnimation runs only when an animation is attached.
            if (binding.imageSlot1.getAnimation() != null) {
                binding.imageSlot1.clearAnimation();
            }
            binding.imageSlot1.setVisibility(View.GONE);
        }
        }

    private void dismissDialog(View v) {
        // Dismisses only if the dialog is showing; dialog3 must be set before this handler can
        // run.
        if (dialog3.isShowing()) dialog3.dismiss();
    }

    private void updateBalance(JSONObject res) {
        // optLong returns 0 when the key is missing, so a response with no balance sets the
        // balance to 0.
        helper.balance = res.optLong(helper.apiKeys.balanceKey);
        updateBalanceText();
    }

    /**
     * 1 switches to tab 5, sends "ok" and fires the RNBMLT event. 2 sends "cancel". Any other
     * value does nothing. Each call is wrapped on its own, so a failed submit still lets the event
     * go out.
     */
    private void onDialogButton(int btnType) {
        if (btnType == 1) {
            Dashboard.instance.selectTab(5);
            try {
                helper.submitAction(helper.apiKeys.gameId, helper.apiKeys.roundId, helper.apiKeys.tableId, "", "ok");

            } catch (final Exception e) {
                e.printStackTrace();
                helper.logError(e);

            }

            try {

                EventSender.sendEvent(new JSONObject(), "RNBMLT");
            } catch (Exception e) {
                helper.logError(e);
                e.printStackTrace();

            }
        } else if (btnType == 2) {
            try {
                helper.submitAction(helper.apiKeys.gameId, helper.apiKeys.roundId, helper.apiKeys.tableId, "", "cancel");

            } catch (final Exception e) {
                e.printStackTrace();
                helper.logError(e);

            }
        }
    }

    /**
     * Redraws the whole table from a state snapshot: cards, totals, balance, timers, history items
     * and bet-button state, chosen by the session token.
     */
    private void renderGameState(PlayerInfo vip) {
        if (vip.getCoins().getCardsJson().length() > 0) {
            // Indexes chipImages with no bounds check, so a hand with more cards than image slots
            // throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < vip.getCoins().getCardsJson().length(); i++) {
                chipImages[i].setBackgroundResource(getDrawableId(vip.getCoins().getCardsJson().optString(i)));
                chipImages[i].setVisibility(View.VISIBLE);
            }
        }

        if (vip.getGems().getCardsJson().length() > 0) {
            for (int i = 0; i < vip.getGems().getCardsJson().length(); i++) {
                betImages[i].setBackgroundResource(getDrawableId(vip.getGems().getCardsJson().optString(i)));
                betImages[i].setVisibility(View.VISIBLE);
            }
        }

        // The coins total goes into bestTime and is shown in textExtra11. The gems total goes into
        // blackTotal and is shown in textExtra10.
        bestTime = vip.getCoins().getTotal();
        blackTotal = vip.getGems().getTotal();

        binding.textExtra10.setText(String.format("%s", helper.formatCoins(blackTotal)));
        binding.textExtra11.setText(String.format("%s", helper.formatCoins(bestTime)));

        // The coins meta is checked first. If both sides hold the balance key, only the coins side
        // is shown.
        if (vip.getCoins().getMeta().has(PreferenceManager.getBalanceKey())) {
            balance = vip.getCoins().getMeta().optLong(PreferenceManager.getBalanceKey());
            binding.textExtra2.setText(String.format("%s", helper.formatCoins(balance)));

            binding.layoutExtra5.setVisibility(View.VISIBLE);

            setLayoutsBackground(false);

        } else if (vip.getGems().getMeta().has(PreferenceManager.getBalanceKey())) {
            balance = vip.getGems().getMeta().optLong(PreferenceManager.getBalanceKey());
            binding.textExtra4.setText(String.format("%s", helper.formatCoins(balance)));

            binding.layoutExtra6.setVisibility(View.VISIBLE);

            resetLayoutsBackground(false);

        } else {
            // If neither side has the key, the balance is zeroed and neither balance layout is
            // made visible.
            balance = 0;
        }


        // A positive created-at time starts the countdown. Otherwise the tap time is reset and the
        // animations are loaded.
        if (vip.getCreatedAt() > 0) {

            startCountdown(vip.getCreatedAt());

        } else {
            lastTapTime = 0;

            loadAnimations();
        }

        // The lists are cleared before they are rebuilt, so loading the same state twice does not
        // duplicate items. Items are still also added through addFriend each time.
        vip.getCoins().clearItems();
        for (int i = 0; i < vip.getCoins().getItemsJson().length(); i++) {
            try {
                // A bad entry is logged and skipped, so the rest of the list still loads.
                JSONObject obj = findSubObject(vip, vip.getCoins().getItemsJson().getString(i));
                PlanItem li = new PlanItem(obj, vip.getCoins().getItemsJson().getString(i));
                vip.addFriend(li);
                vip.getCoins().addItem(li);
            } catch (JSONException e) {
                e.printStackTrace();
                helper.logError(e);
            }

        }

        vip.getGems().clearItems();
        for (int i = 0; i < vip.getGems().getItemsJson().length(); i++) {
            try {
                JSONObject obj = findSubObject(vip, vip.getGems().getItemsJson().getString(i));
                PlanItem li = new PlanItem(obj, vip.getGems().getItemsJson().getString(i));
                vip.addFriend(li);
                vip.getGems().addItem(li);
            } catch (JSONException e) {
                e.printStackTrace();
                helper.logError(e);
            }

        }

        // Failures here are printed only, not logged, so the rest of the setup still runs.
        try {
            onResultLoaded(vip);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without items, the adapter is not rebuilt and the BNRGACM event is sent.
        if (helper.items != null) {

            // uiHandler is static and is given to the adapter, so it must be set before this runs.
            chipAdapter = new ClickableTextAdapter(helper.items, uiHandler);
            binding.recyclerSecondary.setAdapter(chipAdapter);
            binding.recyclerSecondary.setPadding(0, helper.scaleHeight(5), 0, helper.scaleHeight(5));

            binding.recyclerSecondary.scrollToPosition(0);

        } else {

            EventSender.sendEvent(new JSONObject(), "BNRGACM");

        }

        // When the last active time is 0 or less, the token is ignored and only the access check
        // runs.
        if (vip.getLastActiveTime() > 0) {
            // Token matches ignore case. A token that matches nothing still runs the access check.
            if (vip.getSessionToken().equalsIgnoreCase("RoundStarted")) {

                enableBetButtons();

                // Both sides are reset to the default background before the player's side is
                // highlighted, so a highlight left over from an earlier state is cleared.
                betButtons[0].setBackgroundResource(DrawableRes.bgDefault);
                betButtons[1].setBackgroundResource(DrawableRes.bgDefault);
                betAreas[0].setBackgroundResource(DrawableRes.bgDefault);
                betAreas[1].setBackgroundResource(DrawableRes.bgDefault);

                binding.textExtra9.setBackgroundResource(DrawableRes.bgRoundStarted);
                startRoundTimer(vip.getLastActiveTime(), "RoundStarted", true);

                // Buttons are enabled at first, then disabled again once a non-banned player's
                // side is shown. Only banned players keep them enabled.
                if (!vip.isBanned()) {

                    // Throws NullPointerException if getUserSide returns null for a player who is
                    // not banned.
                    if (Objects.requireNonNull(getUserSide(vip)).equalsIgnoreCase("red")) {
                        betAreas[0].setBackgroundResource(DrawableRes.bgSelected);
                        betAreas[1].setBackgroundResource(DrawableRes.bgSelected);

                    } else if (Objects.requireNonNull(getUserSide(vip)).equalsIgnoreCase("black")) {
                        betButtons[0].setBackgroundResource(DrawableRes.bgSelected);
                        betButtons[1].setBackgroundResource(DrawableRes.bgSelected);
                    }

                    disableBetButtons();

                }

                startAccessCheck();

            } else if (vip.getSessionToken().equalsIgnoreCase("RoundTimerStarted")) {

                disableBetButtons();

                binding.textExtra9.setBackgroundResource(DrawableRes.bgTimer);
                startRoundTimer(vip.getLastActiveTime(), "RoundTimerStarted", true);

                startAccessCheck();

            } else if (vip.getSessionToken().equalsIgnoreCase("OPEN")) {

                disableBetButtons();

                binding.textExtra9.setBackgroundResource(DrawableRes.bgTimer);
                startRoundTimer(vip.getLastActiveTime(), "OPEN", true);

                startAccessCheck();

            } else if (vip.getSessionToken().equalsIgnoreCase("INITSPIN") ||
                    vip.getSessionToken().equalsIgnoreCase("SPINRST") ||
                    vip.getSessionToken().equalsIgnoreCase("USPUSERSMSG") ||
                    vip.getSessionToken().equalsIgnoreCase("USPUSERS") ||
                    vip.getSessionToken().equalsIgnoreCase("SPINSTART") ||
                    vip.getSessionToken().equalsIgnoreCase("SPINSTOP")) {

                try {

                    new StringBuilder().append(
                            "_LIVE MINI >>> REJOIN : ").append(vip.getSessionToken());

                    // Works on a copy of the JSON so the player's own data is not changed. The
                    // rejoin objects built here are not sent anywhere in this method.
                    JSONObject vipJSON = new JSONObject(vip.getVipJson().toString());
                    vipJSON.put(helper.apiKeys.rejoinKey, true);
                    vipJSON.put(helper.apiKeys.lastActiveKey, vip.getLastActiveTime());
                    vipJSON.put(helper.apiKeys.sessionKey, vip.getSessionToken());

                    JSONObject rejoinJSON = new JSONObject();
                    // lastTapTime as it stands at this point. The created-at branch above may have
                    // reset it to 0.
                    rejoinJSON.put(helper.apiKeys.lastTapKey, lastTapTime);
                    rejoinJSON.put(helper.apiKeys.updatedAtKey, helper.playerInfo.getUpdatedAt());

                } catch (Exception e) {
                    e.printStackTrace();
                    helper.logError(e);

                }

            } else if (vip.getSessionToken().equalsIgnoreCase("SPINWD")) {

                try {

                    new StringBuilder().append(
                            "_LIVE MINI >>> REJOIN : ").append(vip.getSessionToken());

                    JSONObject vipJSON = new JSONObject(vip.getVipJson().toString());
                    vipJSON.put(helper.apiKeys.rejoinKey, true);
                    vipJSON.put(helper.apiKeys.lastActiveKey, vip.getLastActiveTime());
                    vipJSON.put(helper.apiKeys.sessionKey, vip.getSessionToken());

                    JSONObject rejoinJSON = new JSONObject();
                    rejoinJSON.put(helper.apiKeys.lastTapKey, lastTapTime);
                    rejoinJSON.put(helper.apiKeys.updatedAtKey, helper.playerInfo.getUpdatedAt());

                } catch (JSONException e) {
                    e.printStackTrace();
                    helper.logError(e);

                }

            } else {


                startAccessCheck();

            }

        } else {

            startAccessCheck();
        }
    }

    /**
     * Sizes and margins are all scaled from design units through the helper. Each cast must match
     * the view's real parent layout type, or a ClassCastException is thrown.
     */
    private void applyLayoutSizes() {
        FrameLayout.LayoutParams buttonCancelParams = (FrameLayout.LayoutParams) binding.buttonCancel.getLayoutParams();

        buttonCancelParams.width = helper.scaleWidth(67);
        buttonCancelParams.height = helper.scaleHeight(62);
        buttonCancelParams.topMargin = helper.scaleHeight(10);
        buttonCancelParams.rightMargin = helper.scaleWidth(10);

        FrameLayout.LayoutParams refreshIconParams = (FrameLayout.LayoutParams) binding.imageTop.getLayoutParams();

        refreshIconParams.width = helper.scaleWidth(67);
        refreshIconParams.height = helper.scaleHeight(62);
        refreshIconParams.topMargin = helper.scaleHeight(10);
        refreshIconParams.rightMargin = helper.scaleWidth(235);

        FrameLayout.LayoutParams buttonCloseParams = (FrameLayout.LayoutParams) binding.buttonClose.getLayoutParams();

        buttonCloseParams.width = helper.scaleWidth(67);
        buttonCloseParams.height = helper.scaleHeight(62);
        buttonCloseParams.topMargin = helper.scaleHeight(10);
        buttonCloseParams.rightMargin = helper.scaleWidth(85);

        // The moving card image is set to a 105 by 140 aspect so it matches the card slots it
        // flies to.
        FrameLayout.LayoutParams movingImageParams = (FrameLayout.LayoutParams) binding.imageSlot1.getLayoutParams();

        movingImageParams.width = helper.scaleWidth(105);
        movingImageParams.height = helper.scaleHeight(140);

        FrameLayout.LayoutParams wheelLayoutParams = (FrameLayout.LayoutParams) binding.constraintA.getLayoutParams();

        wheelLayoutParams.topMargin = helper.scaleHeight(15);

        FrameLayout.LayoutParams centerLayoutParams = (FrameLayout.LayoutParams) binding.constraintB.getLayoutParams();

        centerLayoutParams.topMargin = helper.scaleHeight(15);

        ConstraintLayout.LayoutParams scrollParams = (ConstraintLayout.LayoutParams) binding.layoutRow3.getLayoutParams();

        scrollParams.width = helper.scaleWidth(200);
        scrollParams.height = helper.scaleHeight(87);

        ConstraintLayout.LayoutParams listParams = (ConstraintLayout.LayoutParams) binding.layoutRow7.getLayoutParams();

        listParams.width = helper.scaleWidth(200);
        listParams.height = helper.scaleHeight(87);

        FrameLayout.LayoutParams scrollWrapperParams = (FrameLayout.LayoutParams) binding.layoutRow4.getLayoutParams();

        scrollWrapperParams.width = helper.scaleWidth(150);
        scrollWrapperParams.height = helper.scaleHeight(67);

        FrameLayout.LayoutParams listWrapperParams = (FrameLayout.LayoutParams) binding.layoutRow8.getLayoutParams();

        listWrapperParams.width = helper.scaleWidth(150);
        listWrapperParams.height = helper.scaleHeight(67);

        LinearLayout.LayoutParams lineContainerParams = (LinearLayout.LayoutParams) binding.imageExtra4.getLayoutParams();

        lineContainerParams.width = helper.scaleWidth(30);
        lineContainerParams.height = helper.scaleHeight(30);
        lineContainerParams.rightMargin = helper.scaleWidth(5);

        LinearLayout.LayoutParams jackpotLineParams = (LinearLayout.LayoutParams) binding.imageExtra8.getLayoutParams();

        jackpotLineParams.width = helper.scaleWidth(30);
        jackpotLineParams.height = helper.scaleHeight(30);
        jackpotLineParams.rightMargin = helper.scaleWidth(5);

        FrameLayout.LayoutParams boardContainerParams = (FrameLayout.LayoutParams) binding.textExtra12.getLayoutParams();

        boardContainerParams.width = helper.scaleWidth(115);
        boardContainerParams.height = helper.scaleHeight(37);

        LinearLayout.LayoutParams maximizeParams = (LinearLayout.LayoutParams) binding.buttonRetry.getLayoutParams();

        maximizeParams.width = helper.scaleWidth(44);
        maximizeParams.height = helper.scaleHeight(44);
        maximizeParams.rightMargin = helper.scaleWidth(10);
        maximizeParams.bottomMargin = helper.scaleHeight(5);

        FrameLayout.LayoutParams boardGridParams = (FrameLayout.LayoutParams) binding.recyclerSecondary.getLayoutParams();

        boardGridParams.leftMargin = helper.scaleWidth(42);
        boardGridParams.topMargin = helper.scaleHeight(5);
        boardGridParams.rightMargin = helper.scaleWidth(10);
        boardGridParams.bottomMargin = helper.scaleHeight(5);

        FrameLayout.LayoutParams minimapButtonParams = (FrameLayout.LayoutParams) binding.imageSlot9.getLayoutParams();

        minimapButtonParams.width = helper.scaleWidth(36);
        minimapButtonParams.height = helper.scaleHeight(26);
        minimapButtonParams.leftMargin = helper.scaleWidth(5);
        minimapButtonParams.topMargin = helper.scaleHeight(20);

        FrameLayout.LayoutParams infoButtonParams = (FrameLayout.LayoutParams) binding.imageSlot8.getLayoutParams();

        infoButtonParams.width = helper.scaleWidth(36);
        infoButtonParams.height = helper.scaleHeight(26);
        infoButtonParams.leftMargin = helper.scaleWidth(5);
        infoButtonParams.bottomMargin = helper.scaleHeight(20);

        LinearLayout.LayoutParams historyPillContainerParams = (LinearLayout.LayoutParams) binding.frameExtra1.getLayoutParams();

        historyPillContainerParams.leftMargin = helper.scaleWidth(5);
        historyPillContainerParams.topMargin = helper.scaleHeight(5);
        historyPillContainerParams.rightMargin = helper.scaleWidth(10);
        historyPillContainerParams.bottomMargin = helper.scaleHeight(5);

        FrameLayout.LayoutParams summaryParams = (FrameLayout.LayoutParams) binding.editInput.getLayoutParams();

        summaryParams.leftMargin = helper.scaleWidth(5);
        summaryParams.topMargin = helper.scaleHeight(10);
        summaryParams.rightMargin = helper.scaleWidth(5);
        summaryParams.bottomMargin = helper.scaleHeight(10);

        FrameLayout.LayoutParams buttonHelpParams = (FrameLayout.LayoutParams) binding.buttonHelp.getLayoutParams();

        buttonHelpParams.width = helper.scaleWidth(73);
        buttonHelpParams.height = helper.scaleHeight(73);
        buttonHelpParams.rightMargin = helper.scaleWidth(10);
    }
}
