/*
 * Drives a three-card table screen: it turns config and server JSON into on-screen offers,
 * variation lists and highlighted cards, and animates the dealer image, seat cards and chip
 * movements. Shared state lives in gameState, which supplies config, key names, formatting and
 * flags, while the seat arrays are indexed through seatOrder and seatSlots. Chip animations add to
 * totalChips and end by either showing the running total or locking the action controls and
 * refreshing seat state. Dialogs for gift boxes and the countdown are rebuilt on each call, and
 * any previous instance is dismissed or cancelled first so only one is active.
 */
package com.miraria;
import bets.TableInfo;

import ads.Advertisement;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.miraria.model.LocGiftBoxData;
import com.miraria.model.VariationExtraModel;
import com.miraria.model.VariationModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.ui.binding.ToolbarBinding;
import app.ui.binding.GiftBoxBindingBase2;

import base.BaseActivity;
import app.base.BillingManager;

import game.ActionCallback;
import game.OnTableEventListener;

import ui.ViewUtils;

import audiocall.AudioCallManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.Logger2;
import utils.SimpleSlideAnimator;

import views.TextViewWithImages;

/**
 * One instance serves as the click, checked-change, billing, action, table-event and leaderboard
 * listener, so all of those callbacks reach the fields below.
 */
public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener, ActionCallback, OnTableEventListener, KGenLeaderboardListener {
    /**
     * Static, so it is shared by every instance; showGiftBoxDialog posts the timed close to it, so
     * it must be set before a gift box with a positive time is shown.
     */
    public static Handler uiHandler;
    /**
     * seatSlots[seatOrder[i]][0] gives the row of seatCardViews for position i; for example,
     * seatOrder[2]=4 and seatSlots[4][0]=1 select seatCardViews[1].
     */
    public int[][] seatSlots;
    public int[] seatOrder;
    public int seatCount2;
    public int seatCount;
    public String currentMode;
    public String lastMessage;
    FrameLayout actionPanel;
    TextView amountLabel;
    TextView balanceText;
    TextView coinsText;
    TextView amountText;
    LinearLayout actionPanel2;
    Button actionButton;
    Button showButton;
    SimpleSlideAnimator slideAnimator;
    ProgressBar loadingBar;
    ImageView chipImage;
    ImageView cardDeckImage;
    /**
     * Grows only in animateChipWin when mode is 0, and is shown in bottomInfoLabel when a
     * non-mode-1 chip animation ends.
     */
    long totalChips;
    TextView bottomInfoLabel;
    int cardBaseSize;
    FrameLayout chatPanel;
    ImageView actionImage;
    TableInfo tableInfo;
    Animation fadeInAnim;
    TextView actionText;
    TextView potText;
    Button actionButton3;
    int[][] cardPositions2;
    LinearLayout actionLayout;
    TextView actionHintText;
    long lastActionTime;
    ImageView avatarImage5;
    Dialog infoDialog;
    AnimationDrawable dialogAnimation;
    Button actionButton6;
    /**
     * Raw map from lower-cased variant names to display labels; values are cast to String, and a
     * missing key yields a null label in the variation models.
     */
    private HashMap extraParams;
    private FrameLayout actionPanel4;
    private TextView dialogLabelA;
    private Dialog dialog3;
    private Dialog giftDialog;
    /**
     * Holds the single countdown from setLoadingState; it is cancelled before being replaced so
     * that two timers never run at once.
     */
    private CountDownTimer roundTimer2;
    private LinearLayout highlightPanel;
    /**
     * Indexed in step with the result of computeCardSelection, so it needs at least as many
     * entries as the cards passed to showHighlightedCells.
     */
    private ImageView[] cardImages4;
    private RelativeLayout actionLayout3;
    private TextViewWithImages bonusText;
    private ImageView dealerImage3;
    private Advertisement adBanner;
    private RelativeLayout bannerLayout;
    Button foldButton;
    private LinearLayout extraPanel;
    private AudioCallManager purchaseHelper;
    Button actionButton7;
    final int cardSpacing;
    private final int minBet;
    private final SoundPoolManager soundPlayer;
    public boolean isSeated;
    TextView[] seatLabels3;
    FrameLayout[] seatContainers;
    float[][] seatPositions;
    ImageView[][] seatCardViews;
    /**
     * cardAnchorX and cardAnchorY are indexed [seat][betRound]; animateCell matches them against
     * drop coordinates with exact float equality.
     */
    float[][] cardAnchorX;
    float[][] cardAnchorY;
    int activeRow;
    int betRound;
    int currentBet;
    boolean[] folded;
    boolean isJoined;
    int actionCount;
    TextView[] cardLabels;
    C gameState;
    int seatCmd;
    int cardCount;
    String animationTag;
    private boolean adShowing;
    private boolean animating;
    /**
     * Iterated by hideToolbarHighlights, so it must be assigned before that runs.
     */
    private ToolbarBinding[] toolbarBindings;
    private boolean adReady;

    private void showBonusOffer(String offerJson) {
        try {
            // Malformed JSON is only logged, and the panel stays as it was.
            JSONObject offer = new JSONObject(offerJson);
            String bonusId = offer.optString(gameState.keys.nameKey);
            long bonusAmount = offer.optLong(gameState.keys.amountKey);

            // optString gives "" and optLong gives 0 for absent keys, so an offer shows only when
            // both id and a positive amount are present; for example, amount 500 replaces ### with
            // formatCompactAmount(500).
            if (!bonusId.isEmpty() && bonusAmount > 0) {
                bonusText.setText(
                        getResources().getString(R.string.sign_up_bonus_message)
                                .replace("###", gameState.formatCompactAmount(bonusAmount))
                );

                // The listener captures this offer's id, and each valid offer replaces the
                // previous listener. The pending flag is cleared before the claim is made.
                ViewUtils.getView(actionLayout3).setOnClickListener(v -> {
                    gameState.bonusPending = false;
                    claimBonus(this, bonusId);
                    finishBonusClaim(this);
                });

                showPanelAnimated();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setLoadingState(boolean show) {
        // Because && binds tighter than ||, this returns when joined and hiding, when there is no
        // dialog3, or when dialog3 is already showing.
        if (isJoined && !show || dialog3 == null || dialog3.isShowing()) {
            return; // nothing to do
        }

        if (roundTimer2 != null) {
            roundTimer2.cancel();
        }

        // Five seconds with 2.5-second ticks: ticks set the running flag and the finish clears it.
        roundTimer2 = new CountDownTimer(5000L, 2500L) {
            @Override
            public void onFinish() {
                if (isTimerRunning(Table_Screen.this)) {
                    // The flag is cleared before finishCountdown, so the cancel below runs only if
                    // finishCountdown turns the flag back on.
                    setTimerRunning(Table_Screen.this, false);
                }
                finishCountdown(Table_Screen.this);
                if (isTimerRunning(Table_Screen.this) && getCountdownTimer(Table_Screen.this) != null) {
                    getCountdownTimer(Table_Screen.this).cancel();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (!isTimerRunning(Table_Screen.this)) {
                    setTimerRunning(Table_Screen.this, true);
                }
            }
        };
        // The timer is built above; startCountdown receives the requested visibility.
        startCountdown(show);

    }

    private List buildVariationModels() {
        List variationModelList = new ArrayList();

        try {
            // Both lookups come from the config JSON, and a missing key throws into the catch,
            // which returns an empty list.
            JSONArray variantList = this.gameState.configManager.getConfigJson().getJSONArray(this.gameState.keys.variantList);
            JSONObject variantInfo = this.gameState.configManager.getConfigJson().getJSONObject(this.gameState.keys.variantInfo);

            for (int i = 0; i < variantList.length(); ++i) {
                String variant = variantList.optString(i);
                // The label comes from extraParams by lower-cased name and may be null.
                String label = (String) this.extraParams.get(variant.toLowerCase());
                (new StringBuilder()).append(label).append("----------").append(variant);

                // The prefix is lower-cased before a case-sensitive contains test, so only entries
                // carrying it in lower case take the numbered branch.
                if (!variant.contains(this.gameState.keys.variantPrefixes[10].toLowerCase())) {
                    // Model type 2 marks the default entry, 1 marks the entry matching the current
                    // "mode", and 0 marks every other entry.
                    if (variant.equalsIgnoreCase(this.gameState.keys.defaultKey)) {
                        variationModelList.add(new VariationModel(2, this.getString(R.string.variation_default_title), variant));
                    } else if (variantInfo.optString("mode").equals(variant)) {
                        variationModelList.add(new VariationModel(1, label, variant, this.gameState.configManager.getConfigJson().getJSONObject(this.gameState.keys.variantInfo).optString(this.gameState.keys.variantDesc), this.getString(R.string.variation_info_template).replace("!!!", this.gameState.configManager.getConfigJson().getJSONObject(this.gameState.keys.variantInfo).optString(this.gameState.keys.variantLabelKey))));
                    } else {
                        variationModelList.add(new VariationModel(0, label, variant));
                    }
                } else {
                    String infoTemplate = this.getString(R.string.variation_title_template);
                    // Every non-digit is stripped, so "x12" gives 12. An entry without digits
                    // makes parseInt throw NumberFormatException, which the JSONException catch
                    // does not handle.
                    int number = Integer.parseInt(variant.replaceAll("[^0-9]", ""));
                    // Here the current mode is tested by prefix containment rather than by
                    // equality with this entry.
                    if (variantInfo.optString("mode").contains(this.gameState.keys.variantPrefixes[10].toLowerCase())) {
                        variationModelList.add(new VariationModel(1, infoTemplate.replace("!!!", String.valueOf(number)), variant, this.gameState.configManager.getConfigJson().getJSONObject(this.gameState.keys.variantInfo).optString(this.gameState.keys.variantDesc), this.getString(R.string.variation_info_template).replace("!!!", this.gameState.configManager.getConfigJson().getJSONObject(this.gameState.keys.variantInfo).optString(this.gameState.keys.variantLabelKey))));
                    } else {
                        variationModelList.add(new VariationModel(0, infoTemplate.replace("!!!", String.valueOf(number)), variant));
                    }
                }
            }
        } catch (JSONException e) {
            // An exception partway through the loop leaves the models added so far in the returned
            // list.
            e.printStackTrace();
        }

        return variationModelList;
    }

    private List buildExtraVariations() {
        List variationExtraList = new ArrayList();

        try {
            // The list and info come from the nested root, game and default path in the game
            // config, so any missing level throws and yields an empty or partial list.
            JSONArray variantList = this.gameState.configManager.getGameConfig().getJSONObject(this.gameState.keys.rootKey).getJSONObject(this.gameState.keys.gameKey).getJSONArray(this.gameState.keys.defaultKey);
            JSONObject variantInfo = this.gameState.configManager.getGameConfig().getJSONObject(this.gameState.keys.rootKey).getJSONObject(this.gameState.keys.gameKey).getJSONObject(this.gameState.keys.variantInfo);

            for (int i = 0; i < variantList.length(); ++i) {
                String type = variantList.getString(i);
                if (variantInfo.optString("mode").equals(type)) {
                    // The current mode gets type 1, and its info text is read from the config
                    // JSON's variantInfo rather than from the nested object above.
                    variationExtraList.add(new VariationExtraModel(1, (String) this.extraParams.get(type.toLowerCase()), type, this.getString(R.string.variation_extra_info_template).replace("!!!", this.gameState.configManager.getConfigJson().getJSONObject(this.gameState.keys.variantInfo).optString(this.gameState.keys.variantLabelKey))));
                } else {
                    variationExtraList.add(new VariationExtraModel(0, (String) this.extraParams.get(type.toLowerCase()), type));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return variationExtraList;
    }

    /**
     * The dealer image is hidden, given a pulsing scale animation about its centre, and fully
     * removed from layout when that animation ends.
     */
    private void clearTable() {
        // Create scale animation for dealer image
        Animation scaleAnim = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(500);
        // With an infinite repeat in REVERSE mode, the scale swings back and forth every 500 ms
        // and does not end by itself; the end callback comes only from outside.
        scaleAnim.setRepeatCount(-1);
        scaleAnim.setRepeatMode(Animation.REVERSE);

        // Hide dealer image and apply animation
        dealerImage3.setVisibility(View.INVISIBLE);
        dealerImage3.setAnimation(scaleAnim);

        // Hook animation listener to handle end of animation
        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // Clear animation if it exists
                if (getDealerImage(Table_Screen.this).getAnimation() != null) {
                    getDealerImage(Table_Screen.this).clearAnimation();
                }
                // Hide dealer image completely
                getDealerImage(Table_Screen.this).setVisibility(View.GONE);
            }
        });
    }

    private void hideToolbarHighlights() {
        // This copies the field to a local before iterating; every binding's highlight view is set
        // to GONE.
        ToolbarBinding[] toolbarBindings = this.toolbarBindings;
        for (ToolbarBinding binding : toolbarBindings) {
            binding.highlightView.setVisibility(View.GONE);
        }
    }

    private void animateCell(final ImageView card, float fromX, float fromY, final int cardIndex) {
        // The moving card is always hidden first; in the mode equal to stateNames[4] nothing
        // further happens.
        card.setVisibility(View.GONE);

        if (!gameState.configManager.getTableInfo().getGameMode().equalsIgnoreCase(gameState.keys.stateNames[4])) {
            int i;
            for (i = 0; i < this.cardAnchorX.length; ++i) {
                // Every seat whose anchor for the current betRound equals the drop point exactly
                // gets its chip image and card shown, so more than one seat can match.
                if (this.cardAnchorX[i][this.betRound] == fromX && this.cardAnchorY[i][this.betRound] == fromY) {
                    setChipImage(i, this.betRound, "startAnimation 2");
                    showSeatCard(i, this.betRound);
                }
            }

            // Reveal happens once after the seat loop, for activeRow and the given card index.
            this.revealCards(this.activeRow, cardIndex);
        }
    }

    private void updateReelImages(int i) {
        // The loop covers the three card slots of the seat at position i, resolved through
        // seatOrder and seatSlots.
        for (int j = 0; j < 3; j++) {
            try {
                showSeatCard(seatSlots[seatOrder[i]][0], j);
                // Card backs are chosen by priority: highlighted when a reset is pending and the
                // seat is highlighted, then special-game backs, and otherwise the plain back.
                if (gameState.configManager.getTableInfo().resetPending && isSeatHighlighted(i))
                    seatCardViews[seatSlots[seatOrder[i]][0]][j].setImageResource(R.drawable.card_back_highlighted);
                else if (gameState.configManager.getTableInfo().isSpecialGame())
                    seatCardViews[seatSlots[seatOrder[i]][0]][j].setImageResource(R.drawable.card_back_special);
                else
                    seatCardViews[seatSlots[seatOrder[i]][0]][j].setImageResource(R.drawable.card_back);
                showSeatCard(seatSlots[seatOrder[i]][0], j);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, such as an index out of range, stops the loop so that the remaining
                // slots are left as they are.
                break;
            }
        }
    }

    private void showHighlightedCells(String cardsJson) throws JSONException {
        JSONArray rawArr = new JSONArray(cardsJson);
        String[] rawCards = new String[rawArr.length()];
        int[] cardValues = new int[rawArr.length()];

        for (int i = 0; i < rawArr.length(); i++) {
            // Hyphens are removed and the first character is dropped before parsing, so "a-12"
            // becomes "a12" and then 12.
            rawCards[i] = rawArr.optString(i).replace("-", "");
            cardValues[i] = Integer.parseInt(rawCards[i].substring(1));
        }

        // The panel becomes visible even when nothing is selected, and unselected images keep
        // whatever state they already had.
        boolean[] highlights = computeCardSelection(cardValues);
        highlightPanel.setVisibility(View.VISIBLE);
        for (int j = 0; j < highlights.length; j++) {
            if (highlights[j]) {
                String resName = "h_" + cardValues[j];
                // The drawable is looked up by the name h_<value>; getIdentifier returns 0 when no
                // such resource exists.
                int resId = getResources().getIdentifier(resName, "drawable", getPackageName());
                cardImages4[j].setBackgroundResource(resId);
                cardImages4[j].setVisibility(View.VISIBLE);
            }
        }
    }


    private void runAfterAd() {
        // Without a helper, or before an ad is ready, the table switches immediately; otherwise
        // switchTable runs from the bonus flow's callback.
        if (purchaseHelper == null || !adReady) {
            switchTable();
        } else {
            purchaseHelper.showSignUpBonus(this, () -> switchTable());
        }
    }

    // Shows the hint panel and hides it again after seven seconds.
    private void hideHintPanel() {
        // Social buttons are refreshed on every call, but the delayed dismissal is scheduled only
        // when the panel was not already visible, so repeated calls do not stack timers.
        showSocialButtons(gameState.socialButtons, actionPanel2);
        if (actionPanel2.getVisibility() != View.VISIBLE) {
            actionPanel2.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissHintPanel(Table_Screen.this);
                }
            }, 7000L);
        }
    }

    private void showGiftBoxDialog(LocGiftBoxData data, final Activity activity) {
        try {
            // Any previous gift dialog is dismissed first, and a failure there is logged without
            // stopping the new dialog.
            if (giftDialog != null && giftDialog.isShowing()) {
                giftDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.giftDialog = new Dialog(this, R.style.DialogTheme);
            this.giftDialog.requestWindowFeature(1);
            Window window = this.giftDialog.getWindow();
            // A null window throws here, and the outer catch then skips the whole dialog.
            Objects.requireNonNull(window);
            window.getAttributes().windowAnimations = R.style.DialogAnimation;
            GiftBoxBindingBase2 binding = (GiftBoxBindingBase2) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_sign_up, null, false);
            this.giftDialog.setContentView(binding.getRoot());

            binding.setGiftBoxData(data);

            // Tapping the gift icon plays the second gift animation and tapping the title plays
            // the first; both receive the binding and data.
            ViewUtils.getView(binding.giftIcon).setOnClickListener(v -> playSecondGiftAnimation(binding, data, v));

            ViewUtils.getView(binding.titleText).setOnClickListener(v -> playGiftAnimation(binding, data, v));

            // A still-running badge animation from an earlier dialog is stopped before
            // dialogAnimation is replaced.
            if (dialogAnimation != null && dialogAnimation.isRunning()) dialogAnimation.stop();

            binding.badgeIcon.setVisibility(View.VISIBLE);
            binding.badgeIcon.setBackgroundResource(R.drawable.gift_box_animation);
            // Resources and the finishing check come from the activity parameter, while the dialog
            // itself is built on this instance.
            String originalText = activity.getResources().getString(R.string.gift_box_bonus_message).replace("###", gameState.formatCompactAmount(data.getBonus()));
            binding.subtitleText.setText(Html.fromHtml(originalText), TextView.BufferType.SPANNABLE);
            // The subtitle is filled but stays invisible here; the animations or the close
            // runnable are left to change it.
            binding.subtitleText.setVisibility(View.INVISIBLE);

            dialogAnimation = (AnimationDrawable) binding.badgeIcon.getBackground();
            dialogAnimation.start();

            // For a positive time, the title is hidden and the close runs after time seconds, for
            // example 3 giving 3000 ms; otherwise both the icon and the title are shown at once.
            if (data.getTime() > 0) {
                binding.titleText.setVisibility(View.GONE);
                Table_Screen.uiHandler.postDelayed(new GiftBoxCloseRunnable(this, binding, data), data.getTime() * 1000L);
            } else {
                binding.giftIcon.setVisibility(View.VISIBLE);
                binding.titleText.setVisibility(View.VISIBLE);
            }

            // The dialog is shown only while the activity is not finishing.
            if (!activity.isFinishing()) gameState.showDialogOnTop(this.giftDialog, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void animateChipWin(final long chipAmount, final TextView chipText, float x, float y, float toX, float toY, final int mode, int actionStatus, String note) {
        try {
            // Only mode 0 adds to the total and plays the chip sound, and a sound failure does not
            // stop the animation.
            if (mode == 0) {
                totalChips += chipAmount;
                Logger2.log("TABLE_SCREEN >>> ", "run: TOTAL CHIPS 11 → " + totalChips);
                try {
                    soundPlayer.postChips();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A fresh animator replaces the previous one on each call, and only its first
            // animation is used.
            this.slideAnimator = new SimpleSlideAnimator();
            this.slideAnimator.initAnimations(1);
            chipText.setVisibility(View.VISIBLE);
            chipText.bringToFront();
            chipText.setText(gameState.formatChipsShort(chipAmount));
            chipText.setBackgroundResource(R.drawable.chip_amount_background);
            int size = gameState.screenHeight;
            // Padding scales with screen height, so 720 px gives 10 and 1080 px gives 15.
            int padding = size * 10 / 720;
            chipText.setPadding(padding, padding, padding, padding);
            //set scaling & movement animation on default index = 0
            this.slideAnimator.setupAnimations(actionStatus, x, toX, y, toY);
            chipText.startAnimation(this.slideAnimator.animations[0]);
            this.slideAnimator.animations[0].setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    chipText.setVisibility(View.GONE);
                    // Mode 1 ends by disabling the action controls and refreshing seat state;
                    // every other mode shows the running total.
                    if (mode == 1) {
                        actionButton.setEnabled(false);
                        foldButton.setEnabled(false);
                        actionButton7.setEnabled(false);
                        actionPanel.setEnabled(false);
                        actionButton7.setEnabled(false);
                        actionButton.setEnabled(false);
                        foldButton.setEnabled(false);
                        if (loadingBar.getVisibility() == View.VISIBLE) loadingBar.setVisibility(View.INVISIBLE);
                        // When betting is closed, seat data is synced and the user chip label at
                        // seat index 4 shows firstOpenTime.
                        if (isBettingClosed()) {
                            syncUserSeatData();
                            seatLabels3[4].setVisibility(View.VISIBLE); //USER CHIP
                            new StringBuilder().append("USER CHIP → 9.5 ").append(gameState.formatChipsShort(gameState.firstOpenTime));
                            seatLabels3[4].setText(String.format("%s", gameState.formatChipsShort(gameState.firstOpenTime)));
                        }
                        showButton.setVisibility(View.GONE);
                        try {
                            // Bonus state is checked when there is no table info or when the mode
                            // is not the active state; a JSON failure sends error report 39 with
                            // the table id.
                            if (gameState.configManager.getTableInfo() == null || !gameState.configManager.getTableInfo().getGameMode().equalsIgnoreCase(gameState.keys.activeStateKey)) {
                                checkBonusState(Table_Screen.this);
                            }
                        } catch (JSONException e) {
                            sendErrorReport(Table_Screen.this, 39, gameState.configManager.getTableInfo().getTableId(), false);
                            e.printStackTrace();
                        }
                        // Every seat container is animated with the value 1f once the chip
                        // animation ends.
                        for (int i = 0; i < seatContainers.length; i++) {
                            animateSeat(i, 1f);
                        }
                    } else {
                        bottomInfoLabel.setVisibility(View.VISIBLE);
                        // The leading space in the format separates the amount from whatever
                        // precedes it in the label.
                        bottomInfoLabel.setText(String.format(" %s", gameState.formatChipsShort(totalChips)));
                        Logger2.log("TABLE_SCREEN >>> ", "run: TOTAL CHIPS → 4 " + totalChips);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
