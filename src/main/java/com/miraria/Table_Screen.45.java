/*
 * Handles every tap on the card-table screen through one onClick dispatcher. It compares the
 * tapped view with the screen's fields and routes each tap to a game request, another screen, or a
 * local change to the betting state. Overlays are checked first: a visible profileLayout takes the
 * tap, a visible actionPanel4 blocks it, and while rootLayout is visible only the menu entries
 * respond. Most branches share lastActionTime5 as a debounce clock based on
 * SystemClock.elapsedRealtime. Seat branches turn a view's array index into a player index through
 * seatSlots and seatOrder, then read that player's user id from the session's players JSON.
 * Betting buttons disable the whole action panel before anything is sent, so a second tap cannot
 * submit again.
 */
package com.miraria;

import bets.TableInfo;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.welritia.kgen.model.KGenConfig;
import java.util.Arrays;

import animation.ViewAlphaHelper;

import app.ui.binding.ToolbarBinding;

import base.BaseActivity;
import app.base.BillingManager;
import audiocall.AudioCallManager;
import callbacks.ActionCallback;
import callbacks.OnTableEventListener;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.CircularProgress;
import utils.EventSender;
import utils.Logger2;
import utils.PreferenceManager;
import utils.ProgressDialogHelper;
import utils.SettingsApplier;

public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener,
        ActionCallback, OnTableEventListener, KGenLeaderboardListener {
    /**
     * Rows indexed by player position; column 0 holds the on-screen seat index. onClick finds
     * player j for a tapped seat view i by testing i == seatSlots[j][0].
     */
    public int[][] seatSlots;
    /**
     * Player positions are remapped through this array before the seatSlots lookup. Gift and card
     * taps test seatSlots[seatOrder[j]][0], and the matching j goes to selectSeat or into
     * cardIndex.
     */
    public int[] seatOrder;
    public int seatCount;
    public int maxPlayers;
    TextView leftActionText;
    ConstraintLayout rootLayout;
    FrameLayout actionPanel;
    TextView balanceText;
    TextView amountText;
    TextView potText;
    TextView timerText;
    TextView badgeThree;
    TextView balanceText2;
    TextView blindLabel;
    TextView labelThree;
    TextView subtitleText;
    TextView chipsText;
    TextView roundText;
    ImageView avatarImage5;
    ImageView reconnectImage;
    ImageView avatarOne;
    ImageView avatarImage3;
    ImageView cardSlotTwo;
    ImageView avatarImage4;
    ImageView avatarImage2;
    ImageView cardSlotFive;
    LinearLayout actionBarLayout;
    ImageView cardImage;
    LinearLayout actionPanel2;
    Button actionButton;
    Button showButton;
    ImageView dealerIcon;
    FrameLayout cardLayer;
    float cardScale;
    ProgressBar loadingBar;
    ImageView chipImage;
    ImageView chipRight;
    ImageView balanceIcon;
    int avatarSize;
    int cardIndex;
    long totalChips;
    TextView messageText2;
    FrameLayout actionPanelLayout;
    ImageView betIcon;
    ImageView avatarFrame;
    int chipCount;
    Button raiseButton;
    FrameLayout actionPanel4;
    FrameLayout bettingPanel;
    FrameLayout autoOptionsPanel;
    ProgressDialogHelper dialogHelper;
    TableInfo tableInfo;
    Button raiseButton2;
    CountDownTimer roundTimer;
    ConstraintLayout profileLayout;
    FrameLayout sidePanel;
    TextView messageLabel;
    TextView balanceText4;
    LinearLayout chatList;
    TextView tutorialText;
    TextView connectionText;
    TextView messageText;
    ImageView seatImage;
    long joinTime;
    ImageView dealerImage2;
    TextView balanceLabel2;
    Dialog dialog;
    Button inviteButton;
    ImageView leaveIcon;
    ImageView profileImage;
    LinearLayout bonusLayout;
    long deadline;
    Dialog infoDialog;
    TextView helpText;
    CountDownTimer turnTimer;
    LinearLayout counterLayout;
    TextView statusText;
    boolean isPaused;
    private View overlayView;
    private Button sogButton;
    private Handler delayHandler;
    private Handler hideHandler;
    /**
     * Stake shown in amountText. The plus and minus controls double and halve it, and it is
     * checked with isDeadlinePassed before a blind, chaal or side show is allowed.
     */
    private long betAmount2;
    private TextView chatText;
    private FrameLayout chatPanel2;
    private TextView timerIndicatorText;
    private ImageView menuIcon;
    private LinearLayout bottomBar;
    private KGenConfig.XPFlow xpFlow;
    Button foldButton;
    private AudioCallManager purchaseHelper;
    Button sitButton;
    Button infoButton;
    Button actionButton7;
    final int cardSpacing;
    final int ROUND_SECONDS;
    private final SoundPoolManager soundPlayer;
    public boolean soundEnabled;
    public boolean isSeated;
    public boolean busy;
    ImageView[] cardImages6;
    ImageView[] giftImages;
    FrameLayout[] seatFrames;
    float[][] seatPositions;
    ImageView[] chipViews;
    ImageView[] chipImages;
    int currentSeat;
    boolean isAutoPlay;
    boolean cardsSeen;
    boolean autoChaal;
    CircularProgress[] progressBars;
    /**
     * Steps through 1 to 7 on each balanceText tap. Values below 7 go up by one and 7 wraps to 1,
     * so 3 becomes 4 and 7 becomes 1.
     */
    int pendingRejoin;
    /**
     * While true, the chaal, pack and show branches do nothing, so a decision is never resent from
     * this screen.
     */
    boolean betSubmitted;
    C gameState;
    int roundNumber2;
    boolean isAutoShow;
    boolean autoPlay;
    boolean isCheckEnabled;
    int bonusIndex;
    int clickCount;
    int bettingRound;
    int lastRank;
    int blindLevel;
    int bonusA;
    int maxBet2;
    int foldCount;
    int bigBlindSeat;
    int activePlayerCount;
    boolean isMuted;
    int autoPlayCount;
    /**
     * Number of times the stake has been doubled. In game mode 1, plus stops at 5 and minus turns
     * itself off at 0 or below; in other modes it is only 0 or 1.
     */
    int bettingRound2;
    String currentCardStyle;
    boolean chaalHintEnabled;
    String continueLabel;
    private String animationTag;
    private boolean pendingOpen;
    private boolean bitmapReady;
    private boolean chipsFlag;
    private boolean animating;
    private boolean turnActive;
    private boolean switchPending;
    private String lastSku;
    private String currencyCode;
    private String chipsLabel;
    private final Drawable[] cardDrawables;
    /**
     * Shared debounce timestamp. Branches compare it against windows of 500, 1000, 1500 or 2000
     * ms. The menu entries only read it, so they are blocked for a moment after another debounced
     * action but never restart the window themselves.
     */
    private long lastActionTime5;
    private final boolean isDebugMode;
    private boolean flagH;
    private boolean flagI;
    /**
     * The onClick chain reads seatViews[0] through seatViews[8] directly for any view not matched
     * earlier, so this array must hold at least nine bindings before taps arrive.
     */
    private ToolbarBinding[] seatViews;
    private boolean adReady;

    /**
     * Views matched in the main if/else chain either return or fall through to the chipImages,
     * giftImages and cardImages6 loops at the end, which match only their own arrays.
     */
    @Override
    public void onClick(View view) {
        new StringBuilder().append("ONCLICK >>>>> ENTER ").append(view.getResources().getResourceName(view.getId()));
        // Any tap closes an open chatPanel2 first, even when the overlay checks below then swallow
        // the tap.
        if (chatPanel2.getVisibility() == View.VISIBLE) {
            chatPanel2.setVisibility(View.INVISIBLE);
        }

        // A visible profile layout is dismissed by any tap and nothing else happens. A visible
        // actionPanel4 consumes the tap without action.
        if (profileLayout.getVisibility() == View.VISIBLE) {
            hideOverlayAndStopHandler();
            return;
        } else if (actionPanel4.getVisibility() == View.VISIBLE) {
            return;
        } else if (rootLayout.getVisibility() == View.VISIBLE) {
            // While the menu is open only its own entries react to taps.

            if (view == avatarOne) {
                // avatarOne only closes the menu.
                setActionPanelVisible(false);
                return;
            } else if (view == avatarImage3 || view == labelThree) {

                // The 1500 ms window is measured from the last debounced action elsewhere; this
                // entry does not restamp lastActionTime5.
                if ((SystemClock.elapsedRealtime() - lastActionTime5 < 1500)) {
                    return;
                }


                // Leaving to the lobby: isMuted is cleared, and the current call state is kept in
                // SettingsApplier only when purchaseHelper exists and adReady is set. isSeated is
                // raised before the leave request goes out with the lobby key.
                isMuted = false;
                trackEvent("back_to_lobby_btn_click");
                if (purchaseHelper != null && adReady)
                    SettingsApplier.lastCallState = purchaseHelper.getCallState();
                isSeated = true;
                sendTableLeave(gameState.keys.leaveToLobby);


                // Quitting during an active tutorial (state 1) logs one quit analytics event, then
                // clears the active flag so a later exit does not log it again.
                if (PreferenceManager.getTutorialState() == 1) {
                    if (PreferenceManager.isTutorialActive()) {
                        try {
                            gameState.logAnalytics(gameState.keys.tutorialEvent, "tutorial", "quit", "", "", "", "", "", "", "", "");


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        PreferenceManager.setTutorialActive(false);
                    }
                }

                return;
            } else if (view == cardSlotTwo || view == blindLabel) {


                if ((SystemClock.elapsedRealtime() - lastActionTime5 < 1500)) {
                    return;
                }

                // Stand up: autoPlay is set on every accepted tap, but the leave request and the
                // control lockdown happen only when isBettingClosed returns true.
                Logger2.log("TABLE_SCREEN >>> ", "onClick: STAND UP " + isBettingClosed());
                autoPlay = true;
                if (isBettingClosed()) {
                    try {
                        // Stops the local seat's turn timer, progress ring and animation. Any
                        // exception is caught, so the leave request below still goes out.
                        cancelTimer(currentSeat);
                        hideProgress(seatSlots[seatOrder[currentSeat]][0]);
                        clearAnimationAt(seatSlots[seatOrder[currentSeat]][0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.log(Logger2.tag, "Reset Progressss >>>>> Exception >>> ");
                    }
                    sendTableLeave("");

                    // Locks and hides every betting control so nothing can be bet after the leave
                    // request.
                    ViewAlphaHelper.setAlpha(actionPanel, 0.5f);
                    badgeThree.setEnabled(false);
                    leftActionText.setEnabled(false);
                    actionPanel.setEnabled(false);
                    actionButton7.setEnabled(false);
                    actionButton.setEnabled(false);
                    foldButton.setEnabled(false);
                    bettingPanel.setVisibility(View.GONE);
                    actionPanel.setVisibility(View.INVISIBLE);
                }

                setActionPanelVisible(false);


                return;
            } else if (view == avatarImage4 || view == subtitleText) {

                if ((SystemClock.elapsedRealtime() - lastActionTime5 < 1500)) {
                    return;
                }
                trackEvent("switch_table_btn_click");

                // betIcon is hidden before switchTable runs, and the menu closes afterwards.
                betIcon.setVisibility(View.GONE);


                switchTable();


                setActionPanelVisible(false);
                return;
            } else if (view == cardSlotFive || view == chipsText) {


                if ((SystemClock.elapsedRealtime() - lastActionTime5 < 1500)) {
                    return;
                }


                // Opens settings with isFromPlay set, so that screen can tell it was opened from a
                // table.
                Intent intent = new Intent(Table_Screen.this, Activity_Setting.class);
                intent.putExtra("isFromPlay", true);
                startActivity(intent);
                overridePendingTransition(AnimRes.slide_settings_in, AnimRes.slide_settings_out);


                setActionPanelVisible(false);
                return;
            } else if (view == cardImage || view == messageText2) {


                // Toggles the auto-options panel. isAutoShow and isCheckEnabled follow its
                // visibility, and both menu entries dim to 0.6 while it shows. When
                // isBettingClosed is false nothing changes and the menu stays open.
                if (isBettingClosed()) {


                    if (autoOptionsPanel.getVisibility() == View.VISIBLE) {
                        isAutoShow = false;
                        isCheckEnabled = false;
                        autoOptionsPanel.setVisibility(View.GONE);
                        ViewAlphaHelper.setAlpha(cardImage, 1f);
                        ViewAlphaHelper.setAlpha(messageText2, 1f);
                    } else {
                        isAutoShow = true;
                        isCheckEnabled = true;
                        autoOptionsPanel.setVisibility(View.VISIBLE);
                        ViewAlphaHelper.setAlpha(cardImage, 0.6f);
                        ViewAlphaHelper.setAlpha(messageText2, 0.6f);
                    }
                    setActionPanelVisible(false);
                }
                return;
            } else if (view == avatarImage2 || view == balanceText2) {
                if ((SystemClock.elapsedRealtime() - lastActionTime5 < 1500)) {
                    return;
                }


                // Help type 1 is handled in place by handleStateOne; any other type opens
                // Activity_Help. The menu closes in both cases.
                if (gameState.session.getTable().getHelpType() == 1) {
                    handleStateOne();

                    setActionPanelVisible(false);
                } else {
                    startActivity(new Intent(this, Activity_Help.class));
                    overridePendingTransition(android.R.anim.slide_in_left, 0);


                    setActionPanelVisible(false);
                }

                return;
            }

            // Any other view tapped while the menu is open is ignored.
            return;
        }

        if (view == chatText) {
            // prepareStore runs before getStoreItems is read. With items present, the store opens
            // with animating and turnActive as extras. Otherwise a loading dialog shows, both
            // flags are saved in bitmapReady and chipsFlag, and a CCS event is sent instead.
            gameState.prepareStore();
            flagH = false;
            if (gameState.session.getStoreItems().length() > 0) {
                Intent i = new Intent(this, Store.class);
                i.putExtra("isChips", animating);
                i.putExtra(gameState.keys.storeFlagKey, turnActive);
                i.putExtra("DATA", gameState.session.getStoreItems().toString());
                i.putExtra("isTableScreen", true);
                startActivity(i);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                hideTutorialFrame(false);
            } else {
                try {
                    dialogHelper.show(getResources().getString(StringRes.txt_loading));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bitmapReady = animating;
                chipsFlag = turnActive;
                EventSender.sendEvent(new JSONObject(), "CCS");

                hideTutorialFrame(false);
            }
        } else if (view == balanceLabel2) {

            // Unlike the menu entries, this 2000 ms check restamps lastActionTime5, which restarts
            // the window for every other debounced control.
            if ((SystemClock.elapsedRealtime() - lastActionTime5 < 2000)) {
                return;
            }
            lastActionTime5 = SystemClock.elapsedRealtime();


            // A tip request carrying the table's jackpot value is sent only when isBettingClosed
            // holds; JSON or send errors are only printed.
            if (isBettingClosed()) {
                final JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("TipAmount", tableInfo.getJackpot());
                    EventSender.sendEvent(jsonObject, "GTD");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }

        } else if (view == chipImage) {
            if ((SystemClock.elapsedRealtime() - lastActionTime5 < 2000)) {
                return;
            }
            lastActionTime5 = SystemClock.elapsedRealtime();

            // The indicator is hidden before the help screen opens, with fromTable and the
            // pendingOpen flag passed as extras.
            messageLabel.setVisibility(View.GONE);
            Intent intent = new Intent(this, Activity_hilowhelp.class);
            intent.putExtra(gameState.keys.fromTableKey, true);
            intent.putExtra(gameState.keys.openFlagKey, pendingOpen);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else if (view == chipRight) {

            if ((SystemClock.elapsedRealtime() - lastActionTime5 < 2000)) {
                return;
            }
            lastActionTime5 = SystemClock.elapsedRealtime();


            // Same flow as the chipImage branch: the balance indicator is hidden, then the scratch
            // screen opens with the table extras.
            balanceText4.setVisibility(View.GONE);

            Intent intent = new Intent(this, Activity_scratchGame.class);
            intent.putExtra(gameState.keys.fromTableKey, true);
            intent.putExtra(gameState.keys.openFlagKey, pendingOpen);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);

        } else if (view == infoButton) {


            setLoadingState(true);

        } else if (view == betIcon) {
            gameState.showInfoDialog(Table_Screen.this, getResources().getString(StringRes.txt_close), getResources().getString(StringRes.txt_first_max));

        } else if (view == amountText) {

            // A tap on the stake text acts as plus, or as minus when plus is disabled. It does
            // nothing in game mode 1.
            if (gameState.session.getTable().getGameMode() == 1) {
                return;
            }
            if (leftActionText.isEnabled()) {
                leftActionText.performClick();

            } else if (badgeThree.isEnabled()) {
                badgeThree.performClick();

            }

        } else if (view == showButton) {

            if (gameState.session.getTable().isTutorial()) {
                hideTimerIndicator();
            }
            // The loading bar shows before updateCounter(3); during a tutorial the timer indicator
            // is hidden first.
            loadingBar.setVisibility(View.VISIBLE);
            updateCounter(3);

        } else if (view == actionButton) {


            if (gameState.session.getTable().isTutorial()) {
                hideTimerIndicator();
            }
            // When isDeadlinePassed rejects the current stake, the player is sent on through
            // openStoreOrLobby(true) and no bet is made.
            if (!isDeadlinePassed(betAmount2)) {
                openStoreOrLobby(true);
            } else {
                if (!betSubmitted) {
                    // Every betting control is disabled before the request, so a second tap cannot
                    // submit while the reply is pending.
                    ViewAlphaHelper.setAlpha(actionPanel, 0.5f);
                    badgeThree.setEnabled(false);
                    leftActionText.setEnabled(false);
                    actionPanel.setEnabled(false);
                    actionButton7.setEnabled(false);
                    actionButton.setEnabled(false);
                    foldButton.setEnabled(false);


                    Logger2.log(Logger2.tag, ">>>>>>> IN SIDE CLICK.......");
                    // The button label picks the action. The blind text sends a blind; otherwise a
                    // chaal is sent when auto play is on or the player's status is seen, chaal or
                    // side show.
                    if (actionButton.getText().equals(getResources().getString(StringRes.txt_blind))) {
                        Logger2.log(Logger2.tag, ">>>>>>> IN SIDE BLIND CLICK.......");
                        reportAutoTracking(gameState.keys.blind, betAmount2, false);


                        // Each blind click is counted in bonusA and bonusIndex, and each chaal in
                        // bigBlindSeat and lastRank.
                        ++bonusA;
                        ++bonusIndex;
                    } else if (this.isAutoPlay || gameState.session.getTable().getMyStatus().equalsIgnoreCase(gameState.keys.seenState) || gameState.session.getTable().getMyStatus().equalsIgnoreCase(gameState.keys.chaalState) || gameState.session.getTable().getMyStatus().equalsIgnoreCase(gameState.keys.sideShowState)) {
                        Logger2.log(Logger2.tag, ">>>>>>> IN SIDE CHALL CLICK.......");
                        reportAutoTracking(gameState.keys.chaal, betAmount2, false);


                        ++bigBlindSeat;
                        ++lastRank;
                    }
                }
            }


        } else if (view == badgeThree) {

            // In a tutorial, the minus step is reported and the timer indicator hidden before the
            // stake changes.
            if (gameState.session.getTable().isTutorial()) {
                sendRaise("minus");
                hideTimerIndicator();
            }

            // Game mode 1: each minus undoes one doubling, halves the stake and re-enables plus,
            // and minus turns off once bettingRound2 reaches 0. From 100 doubled twice to 400,
            // minus gives 200 (round 1), then 100 (round 0, minus off).
            if (gameState.session.getTable().getGameMode() == 1) {


                --bettingRound2;

                leftActionText.setEnabled(true);
                ViewAlphaHelper.setAlpha(leftActionText, 1f);
                if (bettingRound2 <= 0) {
                    badgeThree.setEnabled(false);
                }
                betAmount2 /= 2;
                amountText.setText(String.format("%s", gameState.formatChips(betAmount2)));
                if (totalChips + betAmount2 >= gameState.session.getTable().getPotLimit()) {
                    if (actionButton7.getText().equals(getResources().getString(StringRes.txt_side_show))) {
                        ViewAlphaHelper.setAlpha(actionPanel, 1.0f);
                        actionButton7.setEnabled(true);
                    }
                }


            } else {
                // Other modes allow one doubling only, so minus resets the count to 0, disables
                // itself and re-enables plus. Halving is integer division, so a stake of 75
                // becomes 37.
                bettingRound2 = 0;
                badgeThree.setEnabled(false);
                leftActionText.setEnabled(true);

                betAmount2 /= 2;
                amountText.setText(String.format("%s", gameState.formatChips(betAmount2)));
            }


        } else if (view == leftActionText) {


            if (gameState.session.getTable().isTutorial()) {
                sendRaise("plus");
                hideTimerIndicator();
            }


            // In game mode 1 with play state 0, plus may double up to five times, and plus
            // disables when the count hits 5. A 100 stake can reach 3200.
            if (gameState.session.getTable().getGameMode() == 1 && gameState.session.getTable().getPlayState() == 0) {
                ++bettingRound2;

                badgeThree.setEnabled(true);
                if (bettingRound2 >= 5) {
                    leftActionText.setEnabled(false);
                }
                betAmount2 *= 2;
                amountText.setText(String.format("%s", gameState.formatChips(betAmount2)));
            } else {


                // Otherwise one doubling sets the count to 1 and disables plus. If totalChips plus
                // the doubled stake exceeds the pot limit, a visible side-show button is dimmed
                // and disabled. With totalChips 900, a stake of 100 becomes 200, and 1100 > 1000
                // locks it.
                bettingRound2 = 1;
                badgeThree.setEnabled(true);
                leftActionText.setEnabled(false);
                betAmount2 *= 2;
                amountText.setText(String.format("%s", gameState.formatChips(betAmount2)));
                if ((totalChips + betAmount2) > gameState.session.getTable().getPotLimit()) {
                    if (actionButton7.getVisibility() == View.VISIBLE) {
                        if (actionButton7.getText().equals(getResources().getString(StringRes.txt_side_show))) {
                            ViewAlphaHelper.setAlpha(actionPanel, 0.5f);
                            actionButton7.setEnabled(false);
                        }
                    }
                }
            }
            // In a tutorial, the chaal hint shows after plus only while chaalHintEnabled is set.
            if (gameState.session.getTable().isTutorial()) {
                if (chaalHintEnabled) {
                    showTutorialHint("Chaal");
                }
            }


        } else if (view == foldButton) {
            if (gameState.session.getTable().isTutorial()) {
                hideTimerIndicator();
            }
            // Pack: controls are locked, maxBet2 and clickCount record the fold, the panels hide
            // and cardLayer redraws before sendCpTracking reports it.
            if (!betSubmitted) {
                ViewAlphaHelper.setAlpha(actionPanel, 0.5f);
                badgeThree.setEnabled(false);
                leftActionText.setEnabled(false);
                actionPanel.setEnabled(false);
                actionButton7.setEnabled(false);
                actionButton.setEnabled(false);
                foldButton.setEnabled(false);


                ++maxBet2;
                ++clickCount;

                bettingPanel.setVisibility(View.GONE);
                actionPanel.setVisibility(View.INVISIBLE);
                cardLayer.invalidate();

                sendCpTracking(false);
            }


        } else if (view == actionButton7) {


            // Show and side show are ignored while bottomBar is visible.
            if (bottomBar.getVisibility() == View.VISIBLE) {
                return;
            }

            if (gameState.session.getTable().isTutorial()) {
                hideTimerIndicator();
            }
            // The stake is checked the same way as for chaal. A rejected stake leads to
            // openStoreOrLobby(true) instead of a show.
            if (!isDeadlinePassed(betAmount2)) {
                openStoreOrLobby(true);
            } else {
                if (!betSubmitted) {

                    // The label picks between show and side show. Show hides the panel and counts
                    // in activePlayerCount and blindLevel before trackAutoSog. Side show hides it
                    // through updateActionButtons and then calls sendSeatRequest, whose exceptions
                    // are only printed.
                    if (actionButton7.getText().equals(getResources().getString(StringRes.txt_show))) {
                        ViewAlphaHelper.setAlpha(actionPanel, 0.5f);
                        badgeThree.setEnabled(false);
                        leftActionText.setEnabled(false);
                        actionPanel.setEnabled(false);
                        actionButton7.setEnabled(false);
                        actionButton.setEnabled(false);
                        foldButton.setEnabled(false);
                        actionPanel.setVisibility(View.INVISIBLE);

                        activePlayerCount++;
                        blindLevel++;
                        trackAutoSog(false);
                        bettingPanel.setVisibility(View.GONE);
                        cardLayer.invalidate();
                    } else if (actionButton7.getText().equals(getResources().getString(StringRes.txt_side_show))) {
                        ViewAlphaHelper.setAlpha(actionPanel, 0.5f);
                        badgeThree.setEnabled(false);
                        leftActionText.setEnabled(false);
                        actionPanel.setEnabled(false);
                        actionButton7.setEnabled(false);
                        actionButton.setEnabled(false);
                        foldButton.setEnabled(false);
                        updateActionButtons(actionPanel, false, false, View.INVISIBLE);


                        ++foldCount;
                        ++bettingRound;
                        try {
                            sendSeatRequest();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (view == sitButton) {
            // Opens the menu that the rootLayout checks above handle.
            setActionPanelVisible(true);
        } else if (view == balanceText) {

            // reportMinuteBonus gets the value before it advances. The animation is cleared, the
            // value steps on, and startCountdown runs with the new value only while
            // isBettingClosed.
            reportMinuteBonus(pendingRejoin);

            if (balanceText.getAnimation() != null) {
                balanceText.clearAnimation();
            }


            if (pendingRejoin < 7) {
                pendingRejoin = pendingRejoin + 1;
            } else {
                pendingRejoin = 1;
            }
            if (isBettingClosed()) {
                startCountdown(pendingRejoin);
            }
        } else if (view == raiseButton2) {

            if ((SystemClock.elapsedRealtime() - lastActionTime5 < 2000)) {
                return;
            }
            lastActionTime5 = SystemClock.elapsedRealtime();


            // Debounced and restamped, then goes to store or lobby with false, unlike the bet
            // paths, which pass true.
            openStoreOrLobby(false);


        } else if (view == reconnectImage) {


            if ((SystemClock.elapsedRealtime() - lastActionTime5 < 2000)) {
                return;
            }
            lastActionTime5 = SystemClock.elapsedRealtime();


            // Reconnect runs only while isBettingClosed; otherwise the error dialog shows and
            // nothing is retried.
            if (!isBettingClosed()) {
                showErrorDialog();
                return;
            }
            retryConnection();


        } else if (view == actionPanelLayout || view == avatarFrame) {


            // Both views share this handler, which acts only while actionPanelLayout is visible: a
            // loading dialog, then an NRD event.
            if (actionPanelLayout.getVisibility() == View.VISIBLE) {
                try {
                    dialogHelper.show(getResources().getString(StringRes.txt_loading));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventSender.sendEvent(new JSONObject(), "NRD");
            }
            return;

        } else if (view == avatarImage5) {
            if ((SystemClock.elapsedRealtime() - lastActionTime5 < 2000)) {
                return;
            }
            lastActionTime5 = SystemClock.elapsedRealtime();


            // Before chat opens, roundNumber2 is reset and refreshRoundCount redraws it. Outside
            // the allowed state the error dialog shows instead.
            if (isBettingClosed()) {
                roundNumber2 = 0;
                refreshRoundCount();
                Intent i = new Intent(Table_Screen.this, Activity_ChatScreen.class);
                i.putExtra("isFromTable", true);
                startActivity(i);
                overridePendingTransition(AnimRes.slide_chat_in, 0);
            } else {
                showErrorDialog();
            }

        } else if (view == dealerImage2) {

            if ((SystemClock.elapsedRealtime() - lastActionTime5 < 2000)) {
                return;
            }
            lastActionTime5 = SystemClock.elapsedRealtime();
            // Buddies opens from the application context with isFromTable set.
            Intent i = new Intent(getApplicationContext(), Activity_Buddies.class);
            i.putExtra("isFromTable", true);
            startActivity(i);
            overridePendingTransition(android.R.anim.slide_in_left, 0);


        } else if (view == actionBarLayout) {
            if ((SystemClock.elapsedRealtime() - lastActionTime5 < 2000)) {
                return;
            }
            lastActionTime5 = SystemClock.elapsedRealtime();

            // Leaving the seat needs isBettingClosed and flagI false. It applies the same lockdown
            // as stand up and redraws cardLayer.
            if (isBettingClosed() && !flagI) {
                sendTableLeave("");
                ViewAlphaHelper.setAlpha(actionPanel, 0.5f);
                badgeThree.setEnabled(false);
                leftActionText.setEnabled(false);
                actionPanel.setEnabled(false);
                actionButton7.setEnabled(false);
                actionButton.setEnabled(false);
                foldButton.setEnabled(false);
                bettingPanel.setVisibility(View.GONE);
                actionPanel.setVisibility(View.INVISIBLE);
                cardLayer.invalidate();
            }
        } else if (view == raiseButton) {
            // The 2000 ms window is checked, but the time is restamped only when a screenshot is
            // taken. showSocialButtons runs on every accepted tap.
            if ((SystemClock.elapsedRealtime() - lastActionTime5 < 2000)) {
                return;
            }


            showSocialButtons(gameState.socialLinks, actionPanel2);
            // chatPanel2 was already hidden at the top of onClick, so this hides it only if
            // showSocialButtons made it visible again; otherwise captureScreenshot runs.
            if (chatPanel2.getVisibility() == View.VISIBLE) {
                chatPanel2.setVisibility(View.INVISIBLE);
            } else {
                lastActionTime5 = SystemClock.elapsedRealtime();
                captureScreenshot();
            }
        } else if (view == seatViews[0].toolbarIcon || view == seatViews[1].toolbarIcon ||
                view == seatViews[2].toolbarIcon || view == seatViews[3].toolbarIcon ||
                view == seatViews[4].toolbarIcon || view == seatViews[5].toolbarIcon ||
                view == seatViews[6].toolbarIcon || view == seatViews[7].toolbarIcon ||
                view == seatViews[8].toolbarIcon) {

            // Seat mute toggles use a shorter 500 ms window.
            if ((SystemClock.elapsedRealtime() - lastActionTime5 < 500)) {
                return;
            }
            lastActionTime5 = SystemClock.elapsedRealtime();


            try {
                // Finds the tapped seat binding i, then player j with seatSlots[j][0] == i, reads
                // that player's user id from the session JSON, and asks purchaseHelper to toggle
                // mute. The reply goes to handleRejoinClick. Lookup or JSON errors are logged and
                // the tap has no effect.
                for (int i = 0; i < seatViews.length; i++) {
                    //checking and filtering clicked view id
                    if (view == seatViews[i].toolbarIcon) {
                        for (int j = 0; j < seatSlots.length; j++) {

                            Logger2.logRequest("User_Chaal_layout", "onClick", "_id : " + i + " : " + seatSlots[j][0]);
                            // the tapped seat index matches this player's slot
                            if (i == seatSlots[j][0]) {
                                String user_id = gameState.session.getTable().getPlayers().getJSONObject(j).getJSONObject(gameState.keys.userInfo).getString(gameState.keys.userId);
                                Logger2.logRequest("Table_Screen785", "onClick", "_id : " + user_id);
                                purchaseHelper.onMuteUnmuteClick(user_id, (success, message, iUserId) -> {
                                    handleRejoinClick(view, success, message, iUserId);
                                });
                                // Stops at the first player in that seat, so only one mute request
                                // is sent per tap.
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.logRequest("Table_Screen785", "onClick", "error : " + e.getMessage());
                e.printStackTrace();
            }

        }


        // A visible chipImages[i] marks a seat that can be joined. If the boot value passes
        // isDeadlinePassed, a waiting dialog shows and a join request is sent for each player
        // index mapped to seat i; otherwise the player goes to store or lobby.
        for (int i = 0; i < chipImages.length; i++) {
            if ((view == chipImages[i]) && (chipImages[i].getVisibility() == View.VISIBLE)) {
                if ((SystemClock.elapsedRealtime() - lastActionTime5 < 1000)) {
                    return;
                }
                lastActionTime5 = SystemClock.elapsedRealtime();

                if (isDeadlinePassed(gameState.session.getTable().getBootValue())) {
                    try {
                        dialogHelper.show(getResources().getString(StringRes.txt_table_is_ready_to_accept_more_players));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int j = 0; j < seatSlots.length; j++) {
                        if (i == seatSlots[j][0]) {
                            sendJoinRequest(j);
                            Logger2.log("TABLE_SCREEN >>> ", "onClick: Called JT " + Arrays.deepToString(seatSlots));
                        }
                    }
                } else {
                    openStoreOrLobby(true);
                }


                return;
            }
            // A chipViews tap sends sendFitnessRequest after a 2000 ms debounce, in both the
            // limited and the normal mode.
            if (view == chipViews[i]) {

                if ((SystemClock.elapsedRealtime() - lastActionTime5 < 2000)) {
                    return;
                }
                lastActionTime5 = SystemClock.elapsedRealtime();

                if (gameState.limitedMode) {
                    if (gameState.session.getTable().getPlayState() == 1 || gameState.limitedMode) {
                        sendFitnessRequest();
                    }
                } else {
                    sendFitnessRequest();

                }


                return;
            }
        }
        for (int i = 0; i < giftImages.length; i++) {
            if (view == giftImages[i]) {

                if ((SystemClock.elapsedRealtime() - lastActionTime5 < 2000)) {
                    return;
                }

                lastActionTime5 = SystemClock.elapsedRealtime();


                // Only while isBettingClosed, every position j whose seatOrder-mapped slot equals
                // the tapped gift index is passed to selectSeat.
                if (isBettingClosed()) {
                    for (int j = 0; j < seatSlots.length; j++) {
                        if (i == seatSlots[seatOrder[j]][0]) {
                            selectSeat(j);
                        }
                    }
                }


                return;
            }
        }
        for (int i = 0; i < cardImages6.length; i++) {
            if (view == cardImages6[i]) {
                if ((SystemClock.elapsedRealtime() - lastActionTime5 < 2000)) {
                    return;
                }
                lastActionTime5 = SystemClock.elapsedRealtime();

                // Unless busy is set, taps on card view index 4 are ignored after the debounce
                // stamp.
                if (!busy) {
                    if (view == cardImages6[4]) {
                        return;
                    }
                }
                // In game mode 1 a message goes only to the player in seat 4, and only while
                // isBettingClosed. In other modes the player in any tapped seat gets one. Both
                // paths store in cardIndex the position whose seatOrder mapping lands on the
                // tapped seat.
                if (gameState.session.getTable().getGameMode() == 1) {
                    if (isBettingClosed()) {


                        for (int j = 0; j < seatSlots.length; j++) {
                            if (i == seatSlots[j][0]) {
                                if (i == 4) {
                                    try {
                                        String to = gameState.session.getTable().getPlayers().getJSONObject(j).getJSONObject(gameState.keys.userInfo).getString(gameState.keys.userId);
                                        sendMessage(to);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (i == seatSlots[seatOrder[j]][0]) {
                                cardIndex = j;
                            }
                        }

                    }
                } else {
                    for (int j = 0; j < seatSlots.length; j++) {
                        if (i == seatSlots[j][0]) {
                            try {
                                String to = gameState.session.getTable().getPlayers().getJSONObject(j).getJSONObject(gameState.keys.userInfo).getString(gameState.keys.userId);
                                sendMessage(to);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (i == seatSlots[seatOrder[j]][0]) {
                            cardIndex = j;
                        }
                    }
                }
                return;
            }
        }


    }
}
