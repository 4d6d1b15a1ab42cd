/*
 * Runs the screen of a two-sided red/black betting mini-game as an Android activity. onCreate
 * reads the join JSON from the intent, builds helper.playerInfo from it, and renders that player's
 * hands, side totals, timer, bet rows and chat; it also prepares the help/history dialog. Server
 * traffic arrives as Messages on the static uiHandler. handleGameMessage routes each one by
 * msg.what to the round, timer, bet, winner, payout, chat and navigation steps, and forwards
 * unknown codes to Dashboard.dashboardHandler. Bets, chat and exits leave through EventSender
 * under short event names. Card dealing is a self-repeating chain through animateCardDeal,
 * moveToken and showCard, driven by the cardIndex/cardIndex2 counters.
 */
package com.miraria;

import common.Rotate3dAnimation;
import app.bets.PlayerInfo;
import app.adapters.ChatRecyclerAdapter;
import app.adapters.ClickableTextAdapter;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import app.ui.binding.LobbyLayoutBinding;
import app.base.BaseActivity;
import org.json.JSONException;
import org.json.JSONObject;
import utils.C;
import utils.PreferenceManager;
import utils.EventSender;
import utils.LoadingDialog;
import utils.ChipAnimator;
import app.bets.PlanItem;
import android.graphics.Typeface;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;
import org.json.JSONArray;
import utils.ApiKeys;
import android.os.SystemClock;
import com.miraria.model.HelpRoundInfoModel;
import java.util.ArrayList;
import app.bets.ParsedItem;
import android.content.Intent;
import android.os.Message;
import android.os.Vibrator;
import android.widget.RadioButton;
import java.util.Objects;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import ui.ViewUtils;
import utils.Logger2;
import android.text.InputType;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.google.gson.Gson;
import com.miraria.model.ResponseData;
import com.miraria.model.Thirdparty_item;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import utils.CrashHandler;
import utils.AppUtils;

/**
 * Implements View.OnClickListener so the buttons registered with `this` in initViews and
 * bindClickListeners all arrive in the single onClick at the end of the class.
 */
public class NewMiniRnbGame extends BaseActivity implements View.OnClickListener {
    /**
     * Only touched in finish, where it is dismissed and cleared if it is still showing.
     */
    Dialog dialog;
    private Activity activity;


    /**
     * Static so the static step helpers, the chat and quick-text adapters that receive it, and
     * helper.connection (set in onResume) can all reach it. createHandler builds it on the main
     * thread during onCreate, so every message and post it handles runs on the main thread. finish
     * sets it back to null, so code reaching it through the static field after the activity ends
     * finds null.
     */
    public static Handler uiHandler;
    boolean isUseAltLayoutFlag = false;
    /**
     * Counts down the createdAt seconds passed to startCountdown; each call cancels the previous
     * timer before starting a new one, so at most one is live through this field.
     */
    CountDownTimer countDownTimer;

    /**
     * The instance returned by C.getInstance(). This activity reads and writes many of its fields
     * (playerInfo, roomSession, gameSession, chips, items, shareOptions, key names and message
     * ids), so values set here are visible to any other code that uses the same instance.
     */
    private final C helper = C.getInstance();


    /**
     * Read once from the join data's inGameKey in onCreate. resetBetState consumes it: on the
     * first pass where it is true it is cleared and the win pulses and slide panels start, so
     * later passes skip that branch.
     */
    private boolean inGame = false;
    /**
     * Starts as an empty object so the optBoolean and has calls later in onCreate still work when
     * the intent extra was missing or failed to parse and finish was already requested.
     */
    private JSONObject gameData = new JSONObject();
    /**
     * Loaded by loadAnimations, which runs when the startCountdown timer ends or when the player
     * has no createdAt value.
     */
    Animation fadeAnimation;
    LobbyLayoutBinding binding;
    /**
     * Chat entries as ParsedItem objects. The same list is handed to ChatRecyclerAdapter and to
     * helper.playerInfo.setNotifications, so appending to it and calling notifyDataSetChanged is
     * how a new chat row appears. onCreate replaces this initial list with a fresh one before
     * building the adapter, and that later instance is the one the adapter holds. The
     * copy-on-write list lets readers iterate while entries are appended.
     */
    private CopyOnWriteArrayList eventListeners = new CopyOnWriteArrayList<>();
    /**
     * These three-slot arrays are placeholders; initViews replaces each with the bound views, so
     * they hold null elements until initViews has run.
     */
    private TextView[] resultViews = new TextView[3];
    private TextView[] labels = new TextView[3];
    private LinearLayout[] betAreas = new LinearLayout[3];
    /**
     * The row (layoutRow1-3) whose taps go to onTabClicked, which sends its bets with area "red".
     * Assigned only in initViews; every method that loops over or indexes it needs initViews to
     * have run first.
     */
    private LinearLayout[] betButtons;
    /**
     * The last screenshot from captureScreenshot. The save, share, print and layer buttons in
     * clickListener all reuse it, and the 10018 message hands it to the feedback screen through
     * helper.pendingBitmap.
     */
    private Bitmap capturedBitmap;
    /**
     * Card slots of the coins hand (chipImage1-3). animateCardDeal fills them in order through
     * cardIndex, renderGameState fills them directly, and resetGameUi hides them.
     */
    private ImageView[] chipImages;
    /**
     * Frame animation on whichever win glow showWinnerHighlight last started; it is stopped before
     * a new one starts and in hideWinAnimations, so at most one glow animates through this field.
     */
    AnimationDrawable frameAnimation;
    AnimationDrawable blackAnimation;

    /**
     * Chat list adapter built in onCreate over eventListeners; the chatMessage branch notifies it
     * after each append.
     */
    private ChatRecyclerAdapter historyAdapter;
    /**
     * Quick-text adapter over helper.items; it is rebuilt both in renderGameState and when the
     * clickableList message arrives, and it is given uiHandler so its taps come back as messages.
     */
    private ClickableTextAdapter chipAdapter;
    /**
     * The two pages of dialog3 switched by the tabs: helpLayout holds the paytable and is found in
     * populateHelpDialog, emptyContainer holds the round history and is found in layoutGameScreen.
     */
    private ConstraintLayout emptyContainer, helpLayout;
    /**
     * History list inside dialog3, found by layoutGameScreen; the roundHistory branch attaches a
     * new RoundHistoryAdapter to it.
     */
    private RecyclerView recyclerView;
    /**
     * HelpRoundInfoModel rows built by parseHelpRounds. RoundHistoryAdapter reads it live through
     * getItemList, so it has to be assigned before that adapter is attached or asked for its item
     * count.
     */
    private List itemList;
    private TextView emptyText;
    private Dialog dialog2, confirmDialog, dialog3;
    /**
     * Loading dialog shown by openStore while store data is requested; the 1065 and 10018 branches
     * hide it again with stopAndHide.
     */
    private LoadingDialog bindingHelper;
    /**
     * Set up in setupAnimations: blinkAnimation2 runs on layoutExtra from blinkIfVisible,
     * blinkAnimation runs on panelLayout from showPanel.
     */
    private Animation blinkAnimation, blinkAnimation2;
    ChipAnimator chipAnimator;
    /**
     * Card slots of the gems hand (betImage1-3), filled through cardIndex2. resetGameUi indexes
     * chipImages with the same loop index, so both arrays must keep the same length.
     */
    private ImageView[] betImages;
    int dealtCount = 0;
    int bettingPhase = 0;
    int bottomDealt = 0;
    /**
     * Length in ms of each card move and flip and the delay before showCard runs. Half of it is
     * the delay before a flipped card's face is set, and five times it delays resetBetState after
     * a round start (500 × 5 = 2500 ms).
     */
    long animDuration = 500;
    long repeatDuration = 500;
    /**
     * When true the *Alt share labels, texts and layers are chosen; captureScreenshot resets it to
     * false before sharing a new capture.
     */
    private boolean altSide;
    /**
     * Created by createSlideAnimations, started on imageArrow and imageStar by showPanels and
     * cleared by hideSlideViews.
     */
    TranslateAnimation leftAnimation;
    TranslateAnimation rightAnimation;
    /**
     * Three red and three black highlight images shown pulsing by startPulseAnimations and hidden
     * by resetCardViews, which indexes both arrays with the same loop index.
     */
    private ImageView[] redWinViews;
    private ImageView[] blackWinViews;
    /**
     * The single round timer; startRoundTimer cancels and replaces it on each call, and finish
     * cancels it.
     */
    private CountDownTimer roundTimer;
    /**
     * Guards startPulse so the timer pulse starts once per round. startRoundTimer in RoundStarted
     * mode clears it, the RoundStarted finish sets it false through setTimerRunning, and finish
     * clears it when a timer was running.
     */
    private boolean isActive;
    /**
     * Each holds only the latest pending step: moveToken and flipCard drop the previous Handler's
     * callbacks before creating a new Handler, so a newer deal or flip cancels an older pending
     * showCard or face swap. finish clears both.
     */
    private Handler delayHandler, handler;
    private final long clickDelay = 10;
    /**
     * Holds the seconds left on the startCountdown timer, updated every tick and zeroed at the
     * end; renderGameState writes it into the rejoin JSON under lastTapKey.
     */
    long lastTapTime = 0;
    /**
     * Set through setReady when the share panel's labelTwo is tapped. It decides how the next
     * 10018 message opens the feedback screen, and that branch clears it again.
     */
    private boolean feedbackRequested = false;

    /**
     * Holds the red side's total amount: handleGameUpdate writes the amount reported for side
     * "red", renderGameState writes the coins total, and updateRedBet shows it.
     */
    private long bestTime = 0;
    /**
     * The black side's total, written for any side other than "red" in handleGameUpdate and from
     * the gems total in renderGameState.
     */
    private long blackTotal = 0L;

    /**
     * The current user's own amount, shown in the balance text of the side they are on; set from a
     * bet reply in handleGameUpdate or from a side's meta in renderGameState.
     */
    private long balance = 0;
    /**
     * Counts bets sent through onBetClick. onTabClicked refuses while it is above zero and
     * onBetClick refuses while clickCount is, so once one row has been used the other row is
     * blocked until resetGameUi zeroes both counters.
     */
    private long betClickCount = 0;

    private long clickCount = 0;


    /**
     * Ten chip views that showChipAnimation recreates on each call and flies from the win amount
     * to the side total and the balance icon.
     */
    private final ImageView[] cardImages = new ImageView[10];
    /**
     * Shared by the toolbar buttons and the share-panel sub-views of binding.betAreas. onClick
     * only posts the work to uiHandler, so the action runs as a separate main-thread task after
     * the click returns.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        // Compares the clicked view with each share-panel control and runs the matching action on
        // capturedBitmap: save, share, print, apply layer or fade layer. The two logged branches
        // also record a tap; labelTwo additionally arms feedbackRequested and requests feedback
        // data with "FBMH". Whatever was clicked, an open chooser frame is then hidden through
        // callFirstStep.
        private void handleButtonClick(View view) {
            if (view == binding.betAreas.labelOne) {
                try {
                    helper.logTapEvent(helper.keys.screenKey, "camera", helper.keys.slotKey, helper.keys.zoneKey, "tap");
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.logError(e);
                }
                PreferenceManager.saveScreenshot(capturedBitmap, altSide ? helper.betButtons : helper.betAreas, getApplicationContext());
            } else if (view == binding.betAreas.labelThree) {
                PreferenceManager.shareScreenshot(capturedBitmap, getApplicationContext());
            } else if (view == binding.betAreas.labelFour) {
                PreferenceManager.printScreenshot(capturedBitmap, getApplicationContext());
            } else if (view == binding.betAreas.valueOne) {
                PreferenceManager.applyBetLayer(capturedBitmap, altSide ? helper.betButtons : helper.betAreas, getApplicationContext());
            } else if (view == binding.betAreas.valueTwo) {
                PreferenceManager.fadeBetLayer(capturedBitmap, altSide ? helper.betButtons : helper.betAreas, getApplicationContext());
            } else if (view == binding.betAreas.labelTwo) {
                try {
                    helper.logTapEvent(helper.keys.screenKey, "camera", helper.keys.slotKey, helper.keys.panelKey, "tap");
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.logError(e);
                }
                // Arming the flag makes the next 10018 message open the feedback screen with the
                // screenshot attached, instead of the plain feedback screen.
                setReady(NewMiniRnbGame.this, true);
                EventSender.sendEvent(new JSONObject(),"FBMH");
            }
            // This check runs after every branch, including taps that matched none of the
            // controls, so any tap routed here closes the chooser.
            if (binding.frameContainer.getVisibility() == View.VISIBLE) {
                callFirstStep(NewMiniRnbGame.this);
            }
        }

        @Override
        public void onClick(View view) {
            uiHandler.post(() -> handleButtonClick(view));
        }
    };

    public NewMiniRnbGame() {
    }

    /**
     * Package-level static accessors; inner classes and listeners such as RoundHistoryAdapter and
     * the chip animation listeners use them to reach private state of the enclosing activity.
     */
    static Bitmap getCapturedBitmap(NewMiniRnbGame game) {
        return game.capturedBitmap;
    }

    static C getHelper(NewMiniRnbGame game) {
        return game.helper;
    }

    static ImageView[] getCardImages(NewMiniRnbGame game) {
        return game.cardImages;
    }

    static boolean isAltSide(NewMiniRnbGame game) {
        return game.altSide;
    }

    static List getItemList(NewMiniRnbGame game) {
        return game.itemList;
    }

    /**
     * Looks up keyArea in player.getRewardJson(). The result is decided on the first loop pass, so
     * an empty reward object (length 0) gives null without any has() check, as do a missing key
     * and any exception, which is logged. renderGameState hands the result straight to PlanItem,
     * so PlanItem may receive null.
     */
    private JSONObject findSubObject(final PlayerInfo player, final String keyArea) {
        try {
            for (int i = 0; i < player.getRewardJson().length(); i++) {
                if (player.getRewardJson().has(keyArea)) {
                    return player.getRewardJson().optJSONObject(keyArea);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            helper.logError(e);
        }
        return null;
    }

    /**
     * Reached from startAccessCheck when helper.mode is 1.
     */
    private void showLayer() {
        binding.layoutRoot.setVisibility(View.VISIBLE);
    }


    /**
     * Builds two identical looping slides: each moves by scaleWidth(25) across and scaleHeight(40)
     * down over 500 ms, then reverses, indefinitely. They are created once from initViews (through
     * hideExtraViews) and reused every time showPanels starts them.
     */
    private void createSlideAnimations() {
        leftAnimation = new TranslateAnimation(0F, helper.scaleWidth(25), 0F, helper.scaleHeight(40));
        leftAnimation.setDuration(500);
        leftAnimation.setRepeatCount(Animation.INFINITE);
        leftAnimation.setRepeatMode(Animation.REVERSE);

        rightAnimation = new TranslateAnimation(0F, helper.scaleWidth(25), 0F, helper.scaleHeight(40));
        rightAnimation.setDuration(500);
        rightAnimation.setRepeatCount(Animation.INFINITE);
        rightAnimation.setRepeatMode(Animation.REVERSE);
    }

    /**
     * Sizes the six share-panel buttons to scaleWidth(285) × scaleHeight(63) with 5-unit margins,
     * and the eight icons to 21 × 24 with a 30-unit margin on one side each. It edits the existing
     * LayoutParams in place, which takes effect because it runs from initViews during onCreate,
     * before the first layout pass. Each cast must match the parent layout type of that view in
     * the layout file, otherwise a ClassCastException is thrown.
     */
    private void applyButtonLayout() {
        LinearLayout.LayoutParams extraOneParams = (LinearLayout.LayoutParams) binding.betAreas.labelOne.getLayoutParams();
        extraOneParams.width = helper.scaleWidth(285);
        extraOneParams.height = helper.scaleHeight(63);
        extraOneParams.leftMargin = helper.scaleWidth(5);
        extraOneParams.topMargin = helper.scaleHeight(5);
        extraOneParams.rightMargin = helper.scaleWidth(5);
        extraOneParams.bottomMargin = helper.scaleHeight(5);


        LinearLayout.LayoutParams extraOneParams3 = (LinearLayout.LayoutParams) binding.betAreas.labelThree.getLayoutParams();
        extraOneParams3.width = helper.scaleWidth(285);
        extraOneParams3.height = helper.scaleHeight(63);
        extraOneParams3.leftMargin = helper.scaleWidth(5);
        extraOneParams3.topMargin = helper.scaleHeight(5);
        extraOneParams3.rightMargin = helper.scaleWidth(5);
        extraOneParams3.bottomMargin = helper.scaleHeight(5);

        LinearLayout.LayoutParams extraOneParams4 = (LinearLayout.LayoutParams) binding.betAreas.labelFour.getLayoutParams();
        extraOneParams4.width = helper.scaleWidth(285);
        extraOneParams4.height = helper.scaleHeight(63);
        extraOneParams4.leftMargin = helper.scaleWidth(5);
        extraOneParams4.topMargin = helper.scaleHeight(5);
        extraOneParams4.rightMargin = helper.scaleWidth(5);
        extraOneParams4.bottomMargin = helper.scaleHeight(5);


        LinearLayout.LayoutParams extraOneParams5 = (LinearLayout.LayoutParams) binding.betAreas.valueOne.getLayoutParams();
        extraOneParams5.width = helper.scaleWidth(285);
        extraOneParams5.height = helper.scaleHeight(63);
        extraOneParams5.leftMargin = helper.scaleWidth(5);
        extraOneParams5.topMargin = helper.scaleHeight(5);
        extraOneParams5.rightMargin = helper.scaleWidth(5);
        extraOneParams5.bottomMargin = helper.scaleHeight(5);


        LinearLayout.LayoutParams extraOneParams6 = (LinearLayout.LayoutParams) binding.betAreas.valueTwo.getLayoutParams();
        extraOneParams6.width = helper.scaleWidth(285);
        extraOneParams6.height = helper.scaleHeight(63);
        extraOneParams6.leftMargin = helper.scaleWidth(5);
        extraOneParams6.topMargin = helper.scaleHeight(5);
        extraOneParams6.rightMargin = helper.scaleWidth(5);
        extraOneParams6.bottomMargin = helper.scaleHeight(5);

        LinearLayout.LayoutParams extraOneParams7 = (LinearLayout.LayoutParams) binding.betAreas.labelTwo.getLayoutParams();
        extraOneParams7.width = helper.scaleWidth(285);
        extraOneParams7.height = helper.scaleHeight(63);
        extraOneParams7.leftMargin = helper.scaleWidth(5);
        extraOneParams7.topMargin = helper.scaleHeight(5);
        extraOneParams7.rightMargin = helper.scaleWidth(5);
        extraOneParams7.bottomMargin = helper.scaleHeight(5);

        // The icons are paired by the side their margin is on: iconSeven and iconOne get a left
        // margin, iconEight and iconTwo a right one, iconThree and iconFive a bottom one, iconFour
        // and iconSix a top one.
        ConstraintLayout.LayoutParams extraOneParams8 = (ConstraintLayout.LayoutParams) binding.betAreas.iconSeven.getLayoutParams();
        extraOneParams8.width = helper.scaleWidth(21);
        extraOneParams8.height = helper.scaleHeight(24);
        extraOneParams8.leftMargin = helper.scaleWidth(30);

        ConstraintLayout.LayoutParams extraOneParams9 = (ConstraintLayout.LayoutParams) binding.betAreas.iconEight.getLayoutParams();
        extraOneParams9.width = helper.scaleWidth(21);
        extraOneParams9.height = helper.scaleHeight(24);
        extraOneParams9.rightMargin = helper.scaleWidth(30);

        ConstraintLayout.LayoutParams extraOneParams12 = (ConstraintLayout.LayoutParams) binding.betAreas.iconOne.getLayoutParams();
        extraOneParams12.width = helper.scaleWidth(21);
        extraOneParams12.height = helper.scaleHeight(24);
        extraOneParams12.leftMargin = helper.scaleWidth(30);

        ConstraintLayout.LayoutParams extraOneParams22 = (ConstraintLayout.LayoutParams) binding.betAreas.iconTwo.getLayoutParams();
        extraOneParams22.width = helper.scaleWidth(21);
        extraOneParams22.height = helper.scaleHeight(24);
        extraOneParams22.rightMargin = helper.scaleWidth(30);

        ConstraintLayout.LayoutParams extraOneParams13 = (ConstraintLayout.LayoutParams) binding.betAreas.iconThree.getLayoutParams();
        extraOneParams13.width = helper.scaleWidth(21);
        extraOneParams13.height = helper.scaleHeight(24);
        extraOneParams13.bottomMargin = helper.scaleHeight(30);

        ConstraintLayout.LayoutParams extraOneParams10 = (ConstraintLayout.LayoutParams) binding.betAreas.iconFive.getLayoutParams();
        extraOneParams10.width = helper.scaleWidth(21);
        extraOneParams10.height = helper.scaleHeight(24);
        extraOneParams10.bottomMargin = helper.scaleHeight(30);

        ConstraintLayout.LayoutParams extraOneParams11 = (ConstraintLayout.LayoutParams) binding.betAreas.iconFour.getLayoutParams();
        extraOneParams11.width = helper.scaleWidth(21);
        extraOneParams11.height = helper.scaleHeight(24);
        extraOneParams11.topMargin = helper.scaleHeight(30);

        ConstraintLayout.LayoutParams extraOneParams14 = (ConstraintLayout.LayoutParams) binding.betAreas.iconSix.getLayoutParams();
        extraOneParams14.width = helper.scaleWidth(21);
        extraOneParams14.height = helper.scaleHeight(24);
        extraOneParams14.topMargin = helper.scaleHeight(30);
    }

    /**
     * Sizes buttonOk to 67 × 62 with a top margin of 10 and a right margin of 160;
     * applyLayoutSizes places buttonCancel, buttonClose and imageTop in the same top row at right
     * margins 10, 85 and 235.
     */
    private void applyFrameLayout() {
        FrameLayout.LayoutParams counterParams = (FrameLayout.LayoutParams) binding.buttonOk.getLayoutParams();
        counterParams.width = helper.scaleWidth(67);
        counterParams.height = helper.scaleHeight(62);
        counterParams.topMargin = helper.scaleHeight(10);
        counterParams.rightMargin = helper.scaleWidth(160);
    }


     /**
      * Prepares two blink animations with listeners that act on layoutExtra, whichever view runs
      * them. blinkAnimation2 hides layoutExtra when it starts and removes it (GONE) when it ends.
      * blinkAnimation hides layoutExtra when it starts and shows it again when it ends.
      */
     private void setupAnimations() {

        blinkAnimation2 = AnimationUtils.loadAnimation(this, R.anim.blink);
        blinkAnimation2.setInterpolator(new LinearInterpolator());
        blinkAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.layoutExtra.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.layoutExtra.clearAnimation();
                binding.layoutExtra.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink2);
        blinkAnimation.setInterpolator(new LinearInterpolator());
        blinkAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.layoutExtra.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.layoutExtra.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        AnimationUtils.loadAnimation(this, R.anim.blink3);

    }

    /**
     * Packs area, amount and source under the helper.keys names and sends them as one "RNBMBET"
     * event. If building the JSON throws, the error is only logged and no event is sent.
     */
    private void sendBetEvent(final long bet, final String keyArea, final String keySource) {
        try {
            JSONObject data = new JSONObject();
            data.put(helper.keys.keyArea, keyArea);
            data.put(helper.keys.keyBets, bet);
            data.put(helper.keys.keySource, keySource);
            EventSender.sendEvent(data, "RNBMBET");
        } catch (JSONException e) {
            e.printStackTrace();
            helper.logError(e);
        }
    }

    /**
     * Attaches to frameExtra12 a LayoutTransition with CHANGING, APPEARING and DISAPPEARING all
     * disabled, so adding, removing or resizing its children is not animated by those transition
     * types.
     */
    private void setupLayoutTransitions() {
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.APPEARING);
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        layoutTransition.setDuration(500);

        LayoutTransition layoutTransition2 = new LayoutTransition();
        layoutTransition2.disableTransitionType(LayoutTransition.CHANGING);
        layoutTransition2.disableTransitionType(LayoutTransition.APPEARING);
        layoutTransition2.disableTransitionType(LayoutTransition.DISAPPEARING);
        layoutTransition2.setDuration(500);

        binding.frameExtra12.setLayoutTransition(layoutTransition2);
    }


    /**
     * Sends the trimmed text of editInput as chat and then clears the field. Input that is empty
     * or only whitespace is dropped and the field is left as it is.
     */
    private void submitInput() {
        if (binding.editInput.getText().toString().trim().length() == 0) {
            return;
        }
        sendChat(binding.editInput.getText().toString().trim());
        binding.editInput.setText("");
    }

    /**
     * Hides the soft keyboard when a view has focus, blinks layoutExtra away if it is visible,
     * then sends {keyMessage: message} as "RNBMCOT". No local chat row is added here; in this
     * activity rows are appended only in onCreate and in the chatMessage branch of
     * handleGameMessage.
     */
    private void sendChat(String message) {
        if (message.length() == 0) {
            return;
        }
        if (this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        }

        blinkIfVisible();
        try {
            JSONObject msg = new JSONObject();
            msg.put(helper.keys.keyMessage, message);
            EventSender.sendEvent(msg, "RNBMCOT");
        } catch (JSONException e) {
            e.printStackTrace();
            helper.logError(e);
        }
    }

    /**
     * Repaints both bet rows with the default background (this happens even when result is null),
     * then, when the status JSON has keyBets, shows each index of both rows disabled with that
     * amount as its label. The array may hold at most three amounts, the size of betButtons,
     * betAreas, labels and resultViews, or the indexing throws.
     */
    private void onResultLoaded(final PlayerInfo result) {
        resetLayoutsBackground(true);
        setLayoutsBackground(true);
        if (result == null) {
            return;
        }
        JSONObject versionJson = result.getStatusJson();
        // Only applies the status when the current version lies within its min/max range
        if (helper.currentVersion >= versionJson.optLong(helper.keys.keyMinVersion) && helper.currentVersion <= versionJson.optLong(helper.keys.keyMaxVersion)) {
            result.setStatusJson(versionJson);
        }
        // Example: keyBets [100, 500] shows slots 0 and 1 of both rows with the formatted 100 and
        // 500; slot 2 keeps the visibility it already had, which is GONE after initViews.
        if (result.getStatusJson().has(helper.keys.keyBets)) {
            for (int i = 0; i < result.getStatusJson().optJSONArray(helper.keys.keyBets).length(); i++) {
                betButtons[i].setVisibility(View.VISIBLE);
                betButtons[i].setEnabled(false);
                labels[i].setText(String.format("%s", helper.formatAmount(result.getStatusJson().optJSONArray(helper.keys.keyBets).optLong(i))));
                betAreas[i].setVisibility(View.VISIBLE);
                betAreas[i].setEnabled(false);
                resultViews[i].setText(String.format("%s", helper.formatAmount(result.getStatusJson().optJSONArray(helper.keys.keyBets).optLong(i))));
            }
        }
    }

    /**
     * Applies the helper fonts and pixel text sizes to the game texts. It indexes elements 0-2 of
     * labels and resultViews, so it must run after initViews has filled them, which is where it is
     * called.
     */
    private void applyFonts() {
        binding.textExtra9.setTypeface(helper.titleFont);
        binding.textExtra6.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(20));
        binding.textExtra6.setTypeface(helper.regularFont);
        binding.textExtra7.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(20));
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
        binding.textLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(22));
        binding.textLabel.setTypeface(helper.regularFont);
        binding.textInfo4.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(22));
        binding.textInfo4.setTypeface(helper.regularFont);
        binding.textExtra1.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(32));
        binding.textExtra1.setTypeface(helper.regularFont);
        binding.editInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(30));
        binding.editInput.setTypeface(helper.titleFont);
        binding.textExtra12.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(20));
        binding.textExtra12.setTypeface(helper.regularFont);
    }

    /**
     * Gives all six toolbar items the same 28-unit bold title font and a left padding of
     * scaledWidth(25).
     */
    private void styleBetPanels() {
        binding.toolbarBinding.firstItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(28));
        binding.toolbarBinding.firstItem.setTypeface(helper.titleFont, Typeface.BOLD);
        binding.toolbarBinding.firstItem.setPadding(helper.scaledWidth(25), helper.scaledHeight(0), helper.scaledWidth(0), helper.scaledHeight(0));
        binding.toolbarBinding.secondItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(28));
        binding.toolbarBinding.secondItem.setTypeface(helper.titleFont, Typeface.BOLD);
        binding.toolbarBinding.secondItem.setPadding(helper.scaledWidth(25), helper.scaledHeight(0), helper.scaledWidth(0), helper.scaledHeight(0));
        binding.toolbarBinding.thirdItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(28));
        binding.toolbarBinding.thirdItem.setTypeface(helper.titleFont, Typeface.BOLD);
        binding.toolbarBinding.thirdItem.setPadding(helper.scaledWidth(25), helper.scaledHeight(0), helper.scaledWidth(0), helper.scaledHeight(0));
        binding.toolbarBinding.fourthItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(28));
        binding.toolbarBinding.fourthItem.setTypeface(helper.titleFont, Typeface.BOLD);
        binding.toolbarBinding.fourthItem.setPadding(helper.scaledWidth(25), helper.scaledHeight(0), helper.scaledWidth(0), helper.scaledHeight(0));
        binding.toolbarBinding.fifthItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(28));
        binding.toolbarBinding.fifthItem.setTypeface(helper.titleFont, Typeface.BOLD);
        binding.toolbarBinding.fifthItem.setPadding(helper.scaledWidth(25), helper.scaledHeight(0), helper.scaledWidth(0), helper.scaledHeight(0));
        binding.toolbarBinding.sixthItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(28));
        binding.toolbarBinding.sixthItem.setTypeface(helper.titleFont, Typeface.BOLD);
        binding.toolbarBinding.sixthItem.setPadding(helper.scaledWidth(25), helper.scaledHeight(0), helper.scaledWidth(0), helper.scaledHeight(0));
    }

    /**
     * Reached through callFirstStep from clickListener whenever the chooser frame is visible.
     */
    private void hideOverlay() {
        binding.frameContainer.setVisibility(View.INVISIBLE);
    }

    // Own bet: store the new balance and animate; another player's bet: only refresh the side's total.
    private void handleGameUpdate(JSONObject json) {
        // Called from the gameError branch only for messages without a false successKey. For the
        // user's own bet a false success flag disables both rows and shows a toast, yet the amount
        // and balance are still stored. Any side other than "red" (case-insensitive) counts as
        // black. The own-bet display is posted 200 ms later, while other players' totals are
        // written at once.
        final long amount = json.optLong(helper.keys.amount);
        if (json.has(ApiKeys.userId) && json.optString(ApiKeys.userId).equalsIgnoreCase(PreferenceManager.getStoredUserId())) {
            final long newBal = json.optLong(helper.keys.balance);
            if (!json.optBoolean(helper.keys.success)) {
                disableBetButtons();
                Toast.makeText(getApplicationContext(), R.string.resourceId2131952574, Toast.LENGTH_LONG).show();
            }
            // Example: side "RED", amount 300 and balance 700 set bestTime to 300 and balance to
            // 700; 200 ms later updateRedBet shows both values.
            if (json.optString(helper.keys.side).equalsIgnoreCase("red")) {
                bestTime = amount;
                balance = newBal;
                uiHandler.postDelayed(() -> updateRedBet(), 200);
            } else {
                blackTotal = amount;
                balance = newBal;
                uiHandler.postDelayed(() -> updateBlackBet(), 200);
            }
        } else {
            // Another player's bet only replaces the side total; the user's own balance and
            // balance layouts are left alone.
            if (json.optString(helper.keys.side).equalsIgnoreCase("red")) {
                bestTime = amount;
                binding.textExtra10.setText(helper.formatAmount(amount));
            } else {
                blackTotal = amount;
                binding.textExtra11.setText(helper.formatAmount(amount));
            }
        }

        // When a bet list is present, the matching side's list on helper.betBoard is cleared and
        // refilled with one PlanItem per element, so it mirrors the server list rather than
        // accumulating entries.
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

    /**
     * Starts blinkAnimation2 only when layoutExtra is visible, so that layoutExtra ends up GONE;
     * when it is already hidden nothing runs.
     */
    private void blinkIfVisible() {
        if (binding.layoutExtra.getVisibility() == View.VISIBLE) {
            binding.layoutExtra.startAnimation(blinkAnimation2);
        }
    }

    /**
     * Flies the shared imageSlot1 card from its own spot to the target slot over animDuration.
     * With flag true both views get the IdResource35 background and the real face is set later by
     * flipCard; with flag false both show initBg at once. After animDuration, showCard reveals the
     * slot and continues the deal with finalBg as the deal target.
     */
    private void moveToken(ImageView slot, int initBg, final int finalBg, final boolean flag) {
        binding.imageSlot1.setVisibility(View.INVISIBLE);
        int fromX = helper.viewX(binding.imageSlot1);
        int fromY = helper.viewY(binding.imageSlot1);
        int toX = helper.viewX(slot);
        int toY = helper.viewY(slot);
        // The offsets are the screen-position differences measured through helper.viewX/viewY;
        // with fillAfter false the moving card snaps back to its origin when the animation ends.
        TranslateAnimation move = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, toX - fromX,
                TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, toY - fromY);
        move.setDuration(animDuration);
        move.setFillAfter(false);
        move.setInterpolator(new LinearInterpolator());
        binding.imageSlot1.startAnimation(move);

        if (flag) {
            binding.imageSlot1.setBackgroundResource(R.drawable.IdResource35);
            slot.setBackgroundResource(R.drawable.IdResource35);
        } else {
            binding.imageSlot1.setBackgroundResource(initBg);
            slot.setBackgroundResource(initBg);
        }

        // A new Handler replaces the old one after its callbacks are dropped, so if a new deal
        // step starts before the previous showCard fires, that earlier showCard never runs.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        handler = new Handler();
        handler.postDelayed(() -> showCard(slot, finalBg, flag, initBg), animDuration);
    }

    /**
     * Rotates the slot from 180 back to 0 degrees around its centre over animDuration. Halfway
     * through (animDuration / 2, 250 ms with the default 500) the background becomes finalBg, so
     * the card face appears for the second half of the turn.
     */
    private void flipCard(ImageView slot, int finalBg) {
        Rotate3dAnimation flip = new Rotate3dAnimation(180, 0,
                slot.getWidth() / 2.0f, slot.getHeight() / 2.0f, 0.0f, false);
        flip.setFillAfter(false);
        flip.setInterpolator(new LinearInterpolator());
        flip.setDuration(animDuration);
        slot.startAnimation(flip);

        // Dropping the older pending swap means a second flip started within 250 ms cancels the
        // first card's face change.
        if (delayHandler != null) delayHandler.removeCallbacksAndMessages(null);
        delayHandler = new Handler();
        delayHandler.postDelayed(() -> setBackgroundSafe(slot, finalBg), animDuration / 2);
    }

    /**
     * With more than one option in helper.shareOptions the chooser frame is shown. With exactly
     * one recognised name (compared trimmed and case-insensitive) the tap is logged and the
     * screenshot goes straight to that service. An empty array gives optString(0) = "", which,
     * like any unknown name, falls through to the final "FBMH" event.
     */
    private void shareScreenshot(Bitmap snap) {
        JSONArray arr = helper.shareOptions;
        if (arr.length() > 1) {
            binding.frameContainer.setVisibility(View.VISIBLE);
        } else if (arr.optString(0).trim().equalsIgnoreCase("FACEBOOK")) {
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
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeAnim);
    }

    /**
     * Starts a 1.0 to 1.5 scale pulse around the centre of the timer text, reversing every 500 ms.
     * isActive makes later calls do nothing until it is cleared, and any animation already on the
     * view is removed first.
     */
    private void startPulse() {
        if (!isActive) {
            isActive = true;
            ScaleAnimation pulse = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            pulse.setDuration(500);
            pulse.setFillAfter(false);
            pulse.setInterpolator(new LinearInterpolator());
            pulse.setRepeatMode(Animation.REVERSE);
            pulse.setRepeatCount(Animation.INFINITE);
            if (binding.textExtra9.getAnimation() != null) binding.textExtra9.clearAnimation();
            binding.textExtra9.startAnimation(pulse);
        }
    }

    /**
     * Cancels any running round timer and starts one that ticks each second for secs seconds. The
     * mode sets the look: "RoundStarted" uses IdResource160 (or IdResource162 at start when
     * flagValue is false) and shows the seconds; "OPEN" only keeps IdResource162 and sets no text;
     * any other mode shows the seconds on IdResource162. Only RoundStarted does anything when the
     * timer finishes.
     */
    private void startRoundTimer(long secs, String mode, boolean flagValue) {
        if (roundTimer != null) {
            roundTimer.cancel();
            roundTimer = null;
        }

        if (mode.equalsIgnoreCase("RoundStarted")) {
            if (flagValue) {
                binding.textExtra9.setBackgroundResource(R.drawable.IdResource160);
            } else {
                binding.textExtra9.setBackgroundResource(R.drawable.IdResource162);
            }
            isActive = false;
        } else if (mode.equalsIgnoreCase("OPEN")) {
            long period = (secs / 60) - ((secs / 3600) * 60);
            long rem = secs % 60;
            String.format("%02d:%02d", period, rem);
            if (binding.textExtra9.getAnimation() != null) {
                binding.textExtra9.clearAnimation();
            }
            binding.textExtra9.setBackgroundResource(R.drawable.IdResource162);
        } else {
            if (binding.textExtra9.getAnimation() != null) {
                binding.textExtra9.clearAnimation();
            }
            binding.textExtra9.setBackgroundResource(R.drawable.IdResource162);
        }

        // secs is multiplied by 1000L, so the product is computed as a long; ticks come every 1000
        // ms.
        roundTimer = new CountDownTimer(secs * 1000L, 1000) {
            @Override
            public void onTick(long msUntilFinished) {
                new StringBuilder().append("LMG_TV_ROUNDTIMER_VALUE → ♥ ← ").append(mode).toString();
                // remaining is the seconds left modulo 60: on the first tick of a 75 s timer
                // (about 75,000 ms left) it is 75 % 60 = 15, not 75.
                long remaining = (msUntilFinished / 1000) % 60;
                if (mode.equalsIgnoreCase("RoundStarted")) {
                    binding.textExtra9.setBackgroundResource(R.drawable.IdResource160);
                    new StringBuilder().append("LMG_TV_ROUNDTIMER_VALUE •••••• ").append(String.format("%02d", remaining)).toString();
                    binding.textExtra9.setText(String.format("%2d", remaining));
                    // The equality test means the pulse starts on the tick whose shown value is
                    // 10, which because of the modulo is also the case with 70 s left;
                    // startPulse's isActive guard keeps a second call from restarting it.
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
                    binding.textExtra9.setBackgroundResource(R.drawable.IdResource162);
                } else {
                    if (binding.textExtra9.getAnimation() != null) {
                        binding.textExtra9.clearAnimation();
                    }
                    binding.textExtra9.setBackgroundResource(R.drawable.IdResource162);
                    binding.textExtra9.setText(String.format("%2d", remaining));
                }
            }

            @Override
            public void onFinish() {
                // At the end of the betting countdown both bet rows are disabled, isActive is
                // cleared for the next round, and the display is reset to "0" on IdResource162.
                if (mode.equalsIgnoreCase("RoundStarted")) {
                    callFourthStep(NewMiniRnbGame.this);
                    if (binding.textExtra9.getAnimation() != null) {
                        binding.textExtra9.clearAnimation();
                    }
                    setTimerRunning(NewMiniRnbGame.this, false);
                    binding.textExtra9.setBackgroundResource(R.drawable.IdResource162);
                    binding.textExtra9.setText("0");
                }
            }
        }.start();
    }


    /**
     * Starts the winGlowAnim frame animation on the winning side's glow view, where any side other
     * than "red" counts as black, stopping a running glow first. When the payouts object in
     * winInfo has an entry for the current user key, the chip flight runs with that amount for the
     * same side.
     */
    private void showWinnerHighlight(String side, JSONObject winInfo) {

        if (side.equalsIgnoreCase("red")) {
            if (frameAnimation != null && frameAnimation.isRunning()) {
                frameAnimation.stop();
            }
            binding.redWinGlow.setVisibility(View.VISIBLE);
            binding.redWinGlow.setBackgroundResource(R.drawable.winGlowAnim);
            frameAnimation = (AnimationDrawable) binding.redWinGlow.getBackground();
            frameAnimation.start();
        } else {
            if (frameAnimation != null && frameAnimation.isRunning()) {
                frameAnimation.stop();
            }
            binding.blackWinGlow.setVisibility(View.VISIBLE);
            binding.blackWinGlow.setBackgroundResource(R.drawable.winGlowAnim);
            frameAnimation = (AnimationDrawable) binding.blackWinGlow.getBackground();
            frameAnimation.start();
        }

        if (blackAnimation != null && blackAnimation.isRunning()) {
            blackAnimation.stop();
        }

        if (winInfo.has(helper.apiKeys.payoutsKey)
                && winInfo.optJSONObject(helper.apiKeys.payoutsKey)
                        .has(PreferenceManager.getUserKey())) {
            long win = winInfo.optJSONObject(helper.apiKeys.payoutsKey)
                    .optLong(PreferenceManager.getUserKey());
            showChipAnimation(win, side);
        }
    }

    /**
     * Walks the list once: FACEBOOK and FEEDBACK entries make their toolbar buttons visible, while
     * MESSENGER, INSTAGRAM, TWITTER and WHATSAPP entries set theirs to GONE. Buttons whose name is
     * not in the list keep their visibility, and a null or empty list changes nothing.
     */
    private void updateShareButtons(JSONArray enabledList) {
        if (enabledList != null && enabledList.length() > 0) {
            for (int i = 0; i < enabledList.length(); i++) {
                if (enabledList.optString(i).trim()
                        .equalsIgnoreCase("FACEBOOK")) {
                    binding.toolbarBinding.facebookButton.setVisibility(View.VISIBLE);
                } else if (enabledList.optString(i).trim()
                        .equalsIgnoreCase("MESSENGER")) {
                    binding.toolbarBinding.messengerButton.setVisibility(View.GONE);
                } else if (enabledList.optString(i).trim()
                        .equalsIgnoreCase("INSTAGRAM")) {
                    binding.toolbarBinding.instagramButton.setVisibility(View.GONE);
                } else if (enabledList.optString(i).trim()
                        .equalsIgnoreCase("TWITTER")) {
                    binding.toolbarBinding.twitterButton.setVisibility(View.GONE);
                } else if (enabledList.optString(i).trim()
                        .equalsIgnoreCase("WHATSAPP")) {
                    binding.toolbarBinding.whatsappButton.setVisibility(View.GONE);
                } else if (enabledList.optString(i).trim()
                        .equalsIgnoreCase("FEEDBACK")) {
                    binding.toolbarBinding.feedbackButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Enables the drawing cache of the window's root view, builds a bitmap from it, disables the
     * cache again, stores the bitmap in capturedBitmap and hands it to shareScreenshot. Any
     * Throwable, including an out-of-memory error, is only printed.
     */
    private void captureScreenshot() {
        try {
            View v = getWindow().getDecorView().getRootView();
            v.setDrawingCacheEnabled(true);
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
     * Shows the payout: the won amount appears on the side's win layout, and ten chip views start
     * at the side total and fly through ChipAnimator's animations toward the balance icon, each
     * hiding itself when its animation ends.
     */
    private void showChipAnimation(long win, String side) {
        // Each chip view is added to chipContainer before its layout params are read below;
        // getLayoutParams is null until a view has a parent.
        for (int i = 0; i < cardImages.length; i++) {
            cardImages[i] = new ImageView(this);
            cardImages[i].setBackgroundResource(R.drawable.chipDrawable);
            binding.chipContainer.addView(cardImages[i]);
            cardImages[i].setVisibility(View.GONE);
        }

        binding.winAmountText.setText(helper.formatChipsShort(win));
        binding.winAmountText.setVisibility(View.INVISIBLE);

        chipAnimator = new ChipAnimator();
        chipAnimator.init(cardImages.length);

        // Start is the win amount text and end is the balance icon; the offsets given to
        // ChipAnimator are measured from the start position.
        int startX = helper.getLocationX(binding.winAmountText);
        int startY = helper.getLocationY(binding.winAmountText);
        int endX = helper.getLocationX(binding.balanceIcon);
        int endY = helper.getLocationY(binding.balanceIcon);

        int targetX;
        int targetY;

        // The target centres the chip box on the side total. Example: total text at x 400 with
        // width 200 and a win text width of 80 gives targetX = 400 + 100 − 40 = 460.
        if (side.equalsIgnoreCase("red")) {
            binding.redWinLayout.setVisibility(View.VISIBLE);
            binding.redWinText.setText(helper.formatChipsShort(win));
            targetX = helper.getLocationX(binding.redTotalText) +
                    binding.redTotalText.getWidth() / 2 - binding.winAmountText.getWidth() / 2;
            targetY = helper.getLocationY(binding.redTotalText) +
                    (binding.redTotalText.getHeight() / 2) - (binding.winAmountText.getHeight() / 2);
        } else {
            binding.blackWinLayout.setVisibility(View.VISIBLE);
            binding.blackWinText.setText(helper.formatChipsShort(win));
            targetX = helper.getLocationX(binding.blackTotalText) +
                    binding.redTotalText.getWidth() / 2 - binding.winAmountText.getWidth() / 2;
            targetY = helper.getLocationY(binding.blackTotalText) +
                    (binding.redTotalText.getHeight() / 2) - (binding.winAmountText.getHeight() / 2);
        }

        // Integer math in a 1280-tall reference: with screenHeight 1920 the box is 60 × 1920 /
        // 1280 = 90 px square, with 1280 it is 60.
        int boxSize = 60 * helper.screenHeight / 1280;
        for (View chipImage : cardImages) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) chipImage.getLayoutParams();
            flp.leftMargin = targetX;
            flp.topMargin = targetY;
            flp.height = boxSize;
            flp.width = boxSize;
            chipImage.setLayoutParams(flp);
        }

        // Arguments are (target−start x, end−start x, target−start y, end−start y).
        chipAnimator.setOffsets(
                targetX - startX,
                endX - startX,
                targetY - startY,
                endY - startY
        );

        for (int i = 0; i < cardImages.length; i++) {
            cardImages[i].setVisibility(View.VISIBLE);
            cardImages[i].startAnimation(chipAnimator.animations[i]);

            int index = i;
            // The listener is indexed by the captured index and resolves the view through
            // getCardImages at the end time, so it hides whichever view is in that slot when its
            // animation ends.
            chipAnimator.animations[i].setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    getCardImages(NewMiniRnbGame.this)[index].setVisibility(View.GONE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
        }
    }


    /**
     * Counts down seconds from the player's createdAt value, mirroring the seconds left into
     * lastTapTime each tick; at the end it zeroes lastTapTime and runs loadAnimations through
     * callSecondStep.
     */
    private void startCountdown(long seconds) {
        lastTapTime = seconds;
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
                // Example: 3725 s left gives hours 1, minutes 3725 / 60 − 60 = 62 − 60 = 2 and
                // secs 5, which formats as "02:05".
                long totalSec = millisUntilFinished / 1000;
                long hours   = totalSec / 3600;
                long minutes = (totalSec / 60) - (hours * 60);
                long secs    = totalSec % 60;

                lastTapTime = totalSec;

                String formatted = String.format("%02d:%02d", minutes, secs);
            }

        }.start();
    }

    /**
     * Stops the running win glow and hides both glow views; clearing the visibility is enough for
     * the view, since AnimationDrawable.stop leaves the current frame displayed.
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

    /**
     * Shows all six win views with looping scale animations (1.0 to 1.2 across, 1.0 to 1.3 down,
     * reversing every 500 ms). setAnimation, unlike startAnimation, only schedules the animation
     * to run from the next draw; resetCardViews clears and hides these views again.
     */
    private void startPulseAnimations() {
        for (ImageView imgView : redWinViews) {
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

    /**
     * Closes the screen through the overridden finish, which tears down timers, handlers and
     * dialogs; with slideRight true the window leaves with the platform slide-out-right animation.
     */
    private void finishWithTransition(boolean slideRight) {
        finish();
        if (slideRight) {
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }
    }

    /**
     * Clears the win and slide views first, then greys and disables every slot of both rows. It
     * loops over betAreas.length but also indexes betButtons, which works because initViews gives
     * both arrays three entries.
     */
    private void disableBetButtons() {
        resetCardViews();
        for (int i = 0; i < betAreas.length; i++) {
            betButtons[i].setBackgroundResource(R.drawable.betAreaDisabled);
            betButtons[i].setEnabled(false);
            betAreas[i].setBackgroundResource(R.drawable.betAreaDisabled);
            betAreas[i].setEnabled(false);
        }
    }

    /**
     * Counterpart of disableBetButtons; resetBetState calls it after a round start, and
     * renderGameState calls it when rejoining during RoundStarted.
     */
    private void enableBetButtons() {
        for (int i = 0; i < betAreas.length; i++) {
            // Every button and area gets the default background back and is enabled.
            betButtons[i].setBackgroundResource(R.drawable.betAreaDefault);
            betButtons[i].setEnabled(true);
            betAreas[i].setBackgroundResource(R.drawable.betAreaDefault);
            betAreas[i].setEnabled(true);
        }
    }

    /**
     * Acts only when panelLayout is not VISIBLE (INVISIBLE or GONE): the panel is set INVISIBLE
     * and blinkAnimation starts on it. That animation's listener changes layoutExtra, not
     * panelLayout.
     */
    private void showPanel() {
        if (!(binding.panelLayout.getVisibility() == View.VISIBLE)) {
            binding.panelLayout.setVisibility(View.INVISIBLE);
            binding.panelLayout.startAnimation(blinkAnimation);
        }
    }

    /**
     * Thin alias used by the deal and rejoin code.
     */
    private int getDrawableId(String card) { return getCardResourceId(card); }

    // A card name such as "xx-yy" maps to the drawable "xxyy"; 0 when it cannot be resolved.
    private int getCardResourceId(String card) {
        // Only the first two "-" parts are used: "AB-12-X" also gives "ab12". A name without "-"
        // throws ArrayIndexOutOfBoundsException and a null name throws NullPointerException; both
        // are caught and reported, and 0 is returned, the same value getIdentifier gives for an
        // unknown drawable.
        int resId = 0;
        try {
            String[] parts = card.toLowerCase().split("-");
            resId = getResources().getIdentifier(parts[0] + parts[1], "drawable", getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            helper.reportError(e);
        }
        return resId;
    }

    // Returns the side ("red" or "black") the current user plays on, or null if neither.
    private String getUserSide(PlayerInfo planItem) {
        // Keys are compared case-insensitively; the coins list is checked first, so a key present
        // in both lists gives "red". Each item must be a PlanItem, or the cast throws.
        for (int i = 0; i < planItem.getCoins().getItems().size(); i++) {
            if (((PlanItem) planItem.getCoins().getItems().get(i)).getKey()
                    .equalsIgnoreCase(PreferenceManager.getUserKey())) {
                return "red";
            }
        }
        for (int i = 0; i < planItem.getGems().getItems().size(); i++) {
            if (((PlanItem) planItem.getGems().getItems().get(i)).getKey()
                    .equalsIgnoreCase(PreferenceManager.getUserKey())) {
                return "black";
            }
        }
        return null;
    }

    /**
     * Opens the banner tied to the game icon shown in imageTop; onResume attaches this handler
     * only after an icon entry was found.
     */
    private void onGameIconClick(View view) {
        helper.showGameBanner(this, "red_black_game_icon", "red_black_game_icon_banner",
                binding.gameIcon, Boolean.TRUE);
    }

    /**
     * Runs animDuration after moveToken: reveals the slot, asks animateCardDeal for the next card
     * (index is the deal target, not a card position), and, when animate is true, flips this card
     * so resId becomes its face halfway through. The next step's moveToken only resets handler, so
     * this card's pending face swap on delayHandler is kept.
     */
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

    /**
     * Shows bestTime as the red total and balance as the user's red balance; it is posted 200 ms
     * after a confirmed own red bet.
     */
    private void updateRedBet() {
        try {
            binding.redTotalText.setText(helper.formatChipsShort(bestTime));
            binding.redBalanceText.setVisibility(View.VISIBLE);
            binding.redBalanceLayout.setVisibility(View.VISIBLE);
            binding.redBalanceText.setText(helper.formatChipsShort(balance));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one HelpRoundInfoModel per round: the round id, both card lists mapped to drawable
     * ids, the user's payout as text ("-" when the payouts object has no entry for the user), and
     * the label. getJSONArray and getString throw when a key is missing, which aborts the whole
     * list.
     */
    private List parseHelpRounds(JSONArray rounds)
            throws JSONException {
        List<HelpRoundInfoModel> list = new ArrayList<>();
        for (int i = 0; i < rounds.length(); i++) {
            JSONObject json = rounds.getJSONObject(i);
            long roundId   = json.optLong(helper.apiKeys.roundIdKey);
            JSONArray p1Cards = json.getJSONArray(helper.apiKeys.firstCardsKey);
            JSONArray p2Cards = json.getJSONArray(helper.apiKeys.secondCardsKey);
            String label   = json.getString(helper.apiKeys.labelKey);
            // A round without a payouts object makes optJSONObject return null, and the has() call
            // on it throws NullPointerException.
            String amount  = json.optJSONObject(helper.apiKeys.payoutsKey)
                    .has(PreferenceManager.getUserKey())
                    ? json.optJSONObject(helper.apiKeys.payoutsKey)
                    .optString(PreferenceManager.getUserKey())
                    : "-";

            // Card names drop every "-" and are lower-cased, so "AB-12" becomes "ab12"; an unknown
            // name gives id 0, and RoundHistoryAdapter sets that as the image resource.
            int[] p1Ids = new int[p1Cards.length()];
            int[] p2Ids = new int[p2Cards.length()];
            for (int j = 0; j < p1Ids.length; j++) {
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
            binding.blackTotalText.setText(helper.formatChipsShort(blackTotal));
            binding.blackBalanceText.setVisibility(View.VISIBLE);
            binding.blackBalanceLayout.setVisibility(View.VISIBLE);
            binding.blackBalanceText.setText(helper.formatChipsShort(balance));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Handles a tap on a betAreas slot. It finds the slot's index, refuses when the view is not a
     * slot or when a betButtons bet was already sent this round, counts the bet, reads the amount
     * at that index from roomSession's round data, logs it, sends it with area "black", and resets
     * the betButtons backgrounds.
     */
    private void onBetClick(View clicked) {
        resetCardViews();

        int betIndex = -1;
        for (int i = 0; i < betAreas.length; i++) {
            if (clicked == betAreas[i]) {
                betIndex = i;
                break;
            }
        }
        // clickCount is the number of bets sent through onTabClicked, so after a bet on that row
        // this row is refused until resetGameUi zeroes the counter.
        if (betIndex < 0 || clickCount > 0) return;

        betClickCount++;

        // Bet amount for the chosen area, taken from the round data
        long amount = helper.roomSession.getRoundData().optJSONArray(helper.apiKeys.amountsKey).optLong(betIndex);

        // Example: round amounts [100, 500, 1000] and a tap on slot 2 give amount 1000 with
        // secondSideKey as the source; only slot 0 uses firstSideKey.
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

        sendBetEvent(amount, "black", side);
        resetLayoutsBackground(false);
    }

    /**
     * Callback of the confirm dialog shown for error code 1020; only choice 1 acts, and it opens
     * the store on its chips page.
     */
    private void onTabSelected(int index) {
        if (index == 1) {
            openStore(true);
        }
    }

    /**
     * Wraps setBackgroundResource so a failed resource lookup is printed instead of crashing the
     * delayed flip callback.
     */
    private static void setBackgroundSafe(ImageView iv, int resId) {
        try {
            iv.setBackgroundResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time of the last click accepted by canTriggerClick, measured with
     * SystemClock.elapsedRealtime.
     */
    private long lastClickTime = 0;

    private boolean canTriggerClick() {
        // Allows a click only when at least 500 ms have passed since the last allowed one.
        long now = SystemClock.elapsedRealtime();
        // Example: taps at 10,000 ms and 10,300 ms: the second is refused (300 < 500) and does not
        // move lastClickTime, so a tap at 10,600 ms is accepted. elapsedRealtime is unaffected by
        // changes to the wall clock.
        if (now - lastClickTime < 500L) {
            return false;
        }
        lastClickTime = now;
        return true;
    }


    /**
     * Deals the remaining cards with flips turned on; the winnerPayout branch uses it so cards are
     * revealed with a turn instead of landing face up.
     */
    private void showChipWithAnimation(int index) {
        animateCardDeal(index, true);
    }

    /**
     * Runs 2500 ms after a round start: restores the default background on slots 0 and 1 of both
     * rows and the bet info view, re-enables all slots, and on the one pass where inGame is set
     * starts the win pulses and slide panels.
     */
    private void resetBetState() {
        try {
            // reset the highlight backgrounds
            betButtons[0].setBackgroundResource(R.drawable.betAreaDefault);
            betButtons[1].setBackgroundResource(R.drawable.betAreaDefault);
            betAreas[0].setBackgroundResource(R.drawable.betAreaDefault);
            betAreas[1].setBackgroundResource(R.drawable.betAreaDefault);
            binding.betInfoView.setBackgroundResource(R.drawable.betInfoBackground);

            // re-enable clicking the bet areas
            try {
                enableBetButtons();

                // clear the inGame flag
                if (inGame) {
                    // inGame is only ever set in onCreate, so this branch runs at most once per
                    // screen; later round starts skip the pulses and panels.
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

    /**
     * betTexts and secondaryAnimation are fields declared here that no code in this class assigns
     * or reads.
     */
    private TextView[] betTexts = new TextView[3];
    private Animation secondaryAnimation;
    /**
     * Remembers which store page openStore asked for while store data is fetched; the 1065 branch
     * passes it to the Store screen.
     */
    private boolean chipsMode = false;
    /**
     * The empty-history message inside dialog3 (gameMessageText), found by layoutGameScreen; the
     * roundHistory branch shows it instead of the list when there are no rounds.
     */
    private TextView balanceText;
    private ImageView[] imageViews;

    // Routes an incoming game message to the matching UI update, screen change or forward to the dashboard.
    private boolean handleGameMessage(Message msg) {
        // All branches run on the main thread through uiHandler. The return value becomes the
        // Handler.Callback result: false lets Handler.handleMessage run as well, which does
        // nothing on this plain Handler. Only the 1065 branch returns true.
        if (msg.what == helper.idConstants.roundHistory) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);
                JSONArray roundsHistoryArray = data.getJSONArray(helper.jsonKeys.historyKey);
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("_LIVE MINI >>> BNRPRHC >>>  RECIEVED TO MINIGAME SCREEN >>> ");
                logBuilder.append(data);
                // The history views live in dialog3, which showMiniGameDialog creates during
                // onCreate; layoutGameScreen runs again here if they were not found yet.
                if (balanceText == null || recyclerView == null) {
                    layoutGameScreen();
                }
                itemList = parseHelpRounds(roundsHistoryArray);
                if (recyclerView == null) {
                    recyclerView = dialog3.findViewById(R.id.historyList);
                }
                // A new adapter is attached each time; it reads itemList through getItemList,
                // which is why itemList is assigned before this line.
                recyclerView.setAdapter(new RoundHistoryAdapter());
                helpLayout.setVisibility(View.VISIBLE);
                emptyContainer.setVisibility(View.GONE);
                ((RadioButton) dialog3.findViewById(R.id.historyTab)).setChecked(true);
                // Empty history hides the list, shows the message and returns early; otherwise the
                // list is shown and the message hidden.
                if (itemList.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    balanceText.setVisibility(View.VISIBLE);
                    return false;
                }
                balanceText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == 10018) {
            // When the share panel requested feedback, the screenshot is parked on
            // helper.pendingBitmap, the launch flag is passed as true, and the flag is cleared, so
            // the next 10018 opens the screen without the image.
            if (feedbackRequested) {
                helper.pendingBitmap = capturedBitmap;

                try {
                    bindingHelper.stopAndHide();
                } catch (Exception e) {
                    helper.logError(e);
                }

                Intent intent = new Intent(this, Activity_Feddback.class);
                intent.putExtra("DATA", msg.obj.toString());
                intent.putExtra(helper.jsonKeys.launchWithImageKey, feedbackRequested);
                startActivity(intent);
                overridePendingTransition(R.anim.enterAnim, R.anim.exitAnim);
                feedbackRequested = false;
            } else {
                try {
                    bindingHelper.stopAndHide();
                } catch (Exception e) {
                    helper.logError(e);
                }

                Intent intent = new Intent(this, Activity_Feddback.class);
                intent.putExtra("DATA", msg.obj.toString());
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            }
        } else if (msg.what == helper.idConstants.serverMessage) {
            String string = msg.getData().getString("message");
            try {
                helper.showServerMessage(string, activity, new JSONObject(msg.obj.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == helper.idConstants.shareResult) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("_LIVE MINI >>> BNRSHARE >>>  RECIEVED TO MINIGAME SCREEN >>> ");
                logBuilder.append(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == helper.idConstants.shareCallback) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("_LIVE MINI >>> BNRSHARECB >>>  RECIEVED TO MINIGAME SCREEN >>> ");
                logBuilder.append(data);
                uiHandler.postDelayed(() -> updateBalance(data), 1000);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == helper.idConstants.publish) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("_LIVE MINI >>> PUBLISH >>>  RECIEVED TO MINIGAME SCREEN >>> ");
                logBuilder.append(data);
                helper.playerInfo.setPhone(data.optString(helper.jsonKeys.phoneKey));
                helper.playerInfo.setLocale(data.optString(helper.jsonKeys.localeKey));
                helper.playerInfo.setNickname(data.optString(helper.jsonKeys.nicknameKey));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (msg.what == helper.idConstants.clickableList) {
            chipAdapter = new ClickableTextAdapter(helper.items, uiHandler);
            binding.recyclerSecondary.setAdapter(chipAdapter);
            binding.recyclerSecondary.setPadding(0, helper.dp(5), 0, helper.dp(5));
            binding.recyclerSecondary.scrollToPosition(0);
        } else if (msg.what == helper.idConstants.closeGame) {
            EventSender.sendEvent(new JSONObject(), "RNBMLT");
            finishWithTransition(false);
        } else if (msg.what == helper.idConstants.closeGameAck) {
            try {
                JSONObject data = new JSONObject();
                data.put(helper.jsonKeys.ackKey, "1");
                EventSender.sendEvent(data, "RNBMLT");
                finishWithTransition(false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == 1065) {
            try {
                bindingHelper.stopAndHide();
            } catch (Exception e) {
                helper.logError(e);
            }

            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                helper.storeCache.saveStoreData(jsonObject);
                Intent intent = new Intent(this, Store.class);
                intent.putExtra("isChips", chipsMode);
                intent.putExtra("DATA", jsonObject.toString());
                intent.putExtra("isTableScreen", false);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            } catch (JSONException e) {
                helper.logError(e);
                e.printStackTrace();
            }

            // The only branch that reports the message as handled to the Handler.
            return true;
        } else if (msg.what == helper.idConstants.templateMessage) {
            try {
                String message = msg.obj.toString();
                sendChat(message);
            } catch (Exception e) {
                e.printStackTrace();
                helper.logError(e);
            }
        } else if (msg.what == helper.idConstants.chatMessage) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("_LIVE MINI >>> BNRCOT >>>  RECIEVED TO MINIGAME SCREEN >>> ");
                logBuilder.append(data);
                ParsedItem parsedItem = new ParsedItem(data);
                eventListeners.add(parsedItem);
                helper.playerInfo.setNotifications(eventListeners);
                historyAdapter.notifyDataSetChanged();
                binding.recyclerMain.scrollToPosition(historyAdapter.getItemCount() - 1);
                // With up to five rows the list wraps its content (−2 is WRAP_CONTENT); with more
                // it fills its parent (−1 is MATCH_PARENT). onCreate makes the same switch with a
                // limit of four.
                if (historyAdapter.getItemCount() <= 5) {
                    ((FrameLayout.LayoutParams) binding.recyclerMain.getLayoutParams()).height = -2;
                } else {
                    ((FrameLayout.LayoutParams) binding.recyclerMain.getLayoutParams()).height = -1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                helper.logError(e);
            }

        } else if (msg.what == 1063) {
            updateBalanceText();
        } else if (msg.what == helper.idConstants.gameResult) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);

                if (jsonObject.has(helper.jsonKeys.successKey) && !jsonObject.optBoolean(helper.jsonKeys.successKey) && Dashboard.dashboardHandler != null) {
                    Message obtain = new Message();
                    obtain.obj = msg.obj;
                    obtain.what = helper.idConstants.dashboardEvent;
                    Dashboard.dashboardHandler.sendMessage(obtain);
                }

                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("_LIVE MINI >>> RNBMLT >>>  RECIEVED TO MINIGAME SCREEN >>> ");
                logBuilder.append(data);
                // When the result names the current user (compared case-insensitively) the screen
                // closes with the slide-right exit and the trigger point is sent; results for
                // other users change nothing here.
                if (data.has(helper.jsonKeys.userIdKey)) {
                    if (data.optString(helper.jsonKeys.userIdKey).equalsIgnoreCase(PreferenceManager.getStoredUserId())) {
                        finishWithTransition(true);
                        EventSender.sendTriggerPoint(helper.jsonKeys.triggerPoint);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                helper.logError(e);
            }
        } else if (msg.what == helper.idConstants.gameError) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);

                if (jsonObject.has(helper.jsonKeys.successKey) && !jsonObject.getBoolean(helper.jsonKeys.successKey)) {
                    if (jsonObject.has(helper.jsonKeys.errorMessageKey)) {
                        String text = jsonObject.optString(helper.jsonKeys.errorMessageKey);
                        String title = jsonObject.optString(helper.jsonKeys.errorTitleKey);

                        // getInt throws when errorCode is missing or not numeric; the exception is
                        // logged and no dialog is shown. Code 1020 offers a confirm dialog whose
                        // choice reaches onTabSelected; other codes show a plain alert.
                        if (jsonObject.getInt("errorCode") == 1020) {

                            helper.showConfirmDialog(
                                    activity, title, text, String.format("%s", getResources().getString(R.string.confirmText)),
                                    getResources().getString(R.string.cancelText), "", this::onTabSelected
                            );

                        } else {
                            helper.showAlert(NewMiniRnbGame.this, title, text);
                        }

                    }
                    return false;
                }

                handleGameUpdate(data);

                return false;

            } catch (JSONException e) {
                e.printStackTrace();
                helper.logError(e);
            }
        } else if (msg.what == helper.idConstants.winnerDeclared) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);

                disableBetButtons();
                helper.playerInfo.setSessionToken("WinnerDeclared");

                if (data.has(helper.jsonKeys.winnerColorKey) && data.has(helper.jsonKeys.winnerTextKey)) {
                    String text = data.optString(helper.jsonKeys.winnerTextKey);
                    String winnerColor = data.optString(helper.jsonKeys.winnerColorKey);
                    if (winnerColor.equalsIgnoreCase("red")) {
                        binding.textExtra6.setText(String.format("%s", text));
                        binding.textExtra6.setVisibility(View.VISIBLE);
                    } else {
                        binding.textExtra7.setText(text);
                        binding.textExtra7.setVisibility(View.VISIBLE);
                    }

                }

                // When both text pairs are present the result text replaces the winner text on its
                // side; only this pair starts the win glow and, through showWinnerHighlight, the
                // payout chips.
                if (data.has(helper.jsonKeys.resultColorKey) && data.has(helper.jsonKeys.resultTextKey)) {
                    String text = data.optString(helper.jsonKeys.resultTextKey);
                    String resultColor = data.optString(helper.jsonKeys.resultColorKey);
                    if (resultColor.equalsIgnoreCase("red")) {
                        binding.textExtra6.setText(text);
                        binding.textExtra6.setVisibility(View.VISIBLE);
                        showWinnerHighlight("red", data);
                    } else {
                        binding.textExtra7.setText(text);
                        binding.textExtra7.setVisibility(View.VISIBLE);
                        showWinnerHighlight("black", data);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                helper.logError(e);
            }
        } else if (msg.what == helper.idConstants.winnerPayout) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);
                if (data.has(helper.jsonKeys.roundKey)) {
                    helper.playerInfo.setSessionToken("WinnerDeclared");
                    disableBetButtons();

                    if (data.getJSONObject(helper.jsonKeys.roundKey).has(helper.jsonKeys.coinsKey)) {
                        helper.playerInfo.getCoins().setValue(data.getJSONObject(helper.jsonKeys.roundKey).getString(helper.jsonKeys.coinsKey));
                    }

                    if (data.getJSONObject(helper.jsonKeys.roundKey).has(helper.jsonKeys.gemsKey)) {
                        helper.playerInfo.getGems().setValue(data.getJSONObject(helper.jsonKeys.roundKey).getString(helper.jsonKeys.gemsKey));
                    }
                    bettingPhase = bottomDealt = 2;
                    // The deal target is the sum of the length() of both getValue() results.
                    // cardIndex and cardIndex2 carry over from the round start, so cards already
                    // on the table are skipped. Example: target 6 with 4 cards dealt deals
                    // positions 4 and 5, one card per hand.
                    int balance = helper.playerInfo.getCoins().getValue().length() + helper.playerInfo.getGems().getValue().length();
                    runOnUiThread(() -> showChipWithAnimation(balance));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                helper.logError(e);
            }
        } else if (msg.what == helper.idConstants.roundStarted) {
            if (binding.frameContainer.getVisibility() == View.VISIBLE) {
                binding.frameContainer.setVisibility(View.INVISIBLE);
            }

            disableBetButtons();
            try {
                resetGameUi();
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("_LIVE MINI >>> RNBMSDC >>> MINIGAME >>> DATA >>> ");
                logBuilder.append(data);
                dismissDialogs();
                if (data.has(helper.jsonKeys.roundKey)) {

                    helper.playerInfo.setSessionToken("RoundStarted");

                    if (data.getJSONObject(helper.jsonKeys.roundKey).has(helper.jsonKeys.coinsKey)) {
                        helper.playerInfo.getCoins().setEntries(data.getJSONObject(helper.jsonKeys.roundKey).getJSONArray(helper.jsonKeys.coinsKey));
                    }

                    if (data.getJSONObject(helper.jsonKeys.roundKey).has(helper.jsonKeys.gemsKey)) {
                        helper.playerInfo.getGems().setEntries(data.getJSONObject(helper.jsonKeys.roundKey).getJSONArray(helper.jsonKeys.gemsKey));
                    }
                    if (data.getJSONObject(helper.jsonKeys.roundKey).has(helper.jsonKeys.totalSpentKey)) {
                        helper.playerInfo.setTotalSpent(data.getJSONObject(helper.jsonKeys.roundKey).optLong(helper.jsonKeys.totalSpentKey));

                    }

                    bettingPhase = bottomDealt = 0;
                    // Both counters must be zeroed before the deal starts, since animateCardDeal's
                    // position is their sum.
                    cardIndex = cardIndex2 = 0;
                    int balance = helper.playerInfo.getCoins().getValue().length() + helper.playerInfo.getGems().getValue().length();
                    betButtons[0].setBackgroundResource(R.drawable.betAreaBackground);
                    betButtons[1].setBackgroundResource(R.drawable.betAreaBackground);
                    betAreas[0].setBackgroundResource(R.drawable.betAreaBackground);
                    betAreas[1].setBackgroundResource(R.drawable.betAreaBackground);
                    // isLast false makes moveToken set each card's face at once, so cards land
                    // face up with no flip.
                    animateCardDeal(balance, false);
                    if (data.has(helper.jsonKeys.roundTimerKey)) {
                        new StringBuilder().append("LMG_TV_ROUNDTIMER_VALUE → 123456789 ").append(helper.jsonKeys.roundTimerKey);
                        // The timer seconds come from roundTimerKey as an int; flagValue false
                        // starts with the IdResource162 background.
                        startRoundTimer(data.optInt(helper.jsonKeys.roundTimerKey), "RoundStarted", false);
                    }
                    new StringBuilder("LMG_TV_ROUNDTIMER → 1234567890 ").append(balance);
                    // Betting is re-enabled 2500 ms (5 × animDuration) after the round start,
                    // after the deal steps have begun.
                    uiHandler.postDelayed(() -> resetBetState(), animDuration * 5);
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
                helper.logError(e2);
            }
        } else if (msg.what == helper.idConstants.roundTimerStarted) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("_LIVE MINI >>> RNBMRST >>> MINIGAME >>> DATA >>> ");
                logBuilder.append(data);
                resetGameUi();
                binding.textExtra9.setText("0");

                if (helper.playerInfo != null) {
                    onResultLoaded(helper.playerInfo);
                    helper.playerInfo.setSessionToken("RoundTimerStarted");
                }
                if (data.has(helper.jsonKeys.roundTimerStartedKey)) {
                    startRoundTimer(data.optInt(helper.jsonKeys.roundTimerStartedKey), "RoundTimerStarted", false);
                }

                if (data.has(helper.jsonKeys.experienceKey)) {
                    PlayerInfo playerInfo = helper.playerInfo;
                    if (playerInfo != null) {
                        playerInfo.setExperience(data.optLong(helper.jsonKeys.experienceKey));
                    }
                }

                // Vibrates for 500 ms when the preference allows it; a failure here is printed by
                // the generic catch.
                if (PreferenceManager.isVibrateEnabled()) {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(500);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                helper.logError(e);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Dashboard.dashboardHandler != null) {
            Message obtain2 = new Message();
            obtain2.copyFrom(msg);
            Dashboard.dashboardHandler.sendMessage(obtain2);
        }
        return false;
    }


    /**
     * Next card position in the coins hand; also the index into chipImages.
     */
    int cardIndex = 0;

    /**
     * Position of the next card overall, recomputed as cardIndex + cardIndex2 on every call.
     */
    int readyIndex = 0;

    /**
     * Next card position in the gems hand; also the index into betImages.
     */
    int cardIndex2 = 0;

    /**
     * Deals at most one card per call; moveToken then schedules showCard, which calls back here,
     * so the chain runs until readyIndex reaches cardVal. Example with cardVal 4: positions 0, 1,
     * 2 and 3 deal coins[0], gems[0], coins[1] and gems[1], and the fifth call hides imageSlot1.
     * helper.playerInfo is read on every call and must not be null.
     */
    private void animateCardDeal(int cardVal, boolean isLast) {
        readyIndex = cardIndex + cardIndex2;
        new StringBuilder().append(
                "_LIVE MINI >>> cardDeal Animation Called : ").append(readyIndex);

        new StringBuilder().append(
                "_LIVE MINI >>> cardDeal CARDS : ARRAY : ").append(helper.playerInfo.getCoins().getCardsJson().toString());

        new StringBuilder().append(
                "_LIVE MINI >>> cardDeal CARDS : LIST : ").append(helper.playerInfo.getCoins().getCardList().toString());

        // Each hand is bounded by both its three view slots and its card list, whichever is
        // shorter.
        if (readyIndex < cardVal) {
            ImageView imgCard;
            int drawableId;
            // Cards are dealt alternately to the two hands
            if (readyIndex % 2 == 0) {
                // When the chosen hand has no card left nothing is dealt, no follow-up step is
                // scheduled, and the chain stops with imageSlot1 left as it is.
                if (cardIndex < chipImages.length &&  cardIndex <  helper.playerInfo.getCoins().getCardList().size()) {
                    imgCard = chipImages[cardIndex];
                    imgCard.setVisibility(View.INVISIBLE);
                    drawableId = getDrawableId(helper.playerInfo.getCoins().getCardList().get(cardIndex));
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
            // A card whose drawable resolves to 0 also ends the chain, although cardIndex or
            // cardIndex2 has already moved past it and its slot has been set INVISIBLE.
            if (imgCard != null && drawableId != 0) {
                binding.imageSlot1.clearAnimation();
                binding.imageSlot1.setVisibility(View.VISIBLE);
                moveToken(imgCard, drawableId, cardVal, isLast);
            }
        } else {
            // Past the target the moving card is stopped and removed from layout.
            if (binding.imageSlot1.getAnimation() != null) {
                binding.imageSlot1.clearAnimation();
            }
            binding.imageSlot1.setVisibility(View.GONE);
        }
        }

    /**
     * Close-button handler of dialog3; it dismisses the dialog only when it is showing.
     */
    private void dismissDialog(View v) {
        if (dialog3.isShowing()) dialog3.dismiss();
    }

    /**
     * optLong gives 0 when the payload has no balance key, so such a reply shows a zero balance.
     */
    private void updateBalance(JSONObject res) {
        helper.chips = res.optLong(helper.apiKeys.balanceKey);
        updateBalanceText();
    }

    /**
     * Handles the exit confirmation: choice 1 switches Dashboard to tab 5, submits "ok" and sends
     * "RNBMLT"; choice 2 submits "cancel". Each call is wrapped separately, so a failure in one
     * still lets the next run. This method does not call finish itself.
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
     * Rebuilds the table from a PlayerInfo on entry: dealt cards face up, both side totals, the
     * user's own balance on the side whose meta has the balance key, the countdown, both sides'
     * items, the bet amounts and the quick-text list. It then resumes the round according to the
     * session token. The card loops index chipImages and betImages directly, so each cards JSON
     * may hold at most three entries.
     */
    private void renderGameState(PlayerInfo vip) {
        if (vip.getCoins().getCardsJson().length() > 0) {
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

        // The coins total goes into bestTime and is shown in textExtra10. The gems total goes into
        // blackTotal and is shown in textExtra11.
        bestTime = vip.getCoins().getTotal();
        blackTotal = vip.getGems().getTotal();

        binding.textExtra10.setText(String.format("%s", helper.formatCoins(bestTime)));
        binding.textExtra11.setText(String.format("%s", helper.formatCoins(blackTotal)));

        // The coins meta is checked before the gems meta; with neither, balance is 0 and both
        // balance layouts stay hidden as resetGameUi left them.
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
            balance = 0;
        }


        // A positive createdAt is used as the countdown length in seconds; otherwise the countdown
        // value is zeroed and the fade animation loaded at once.
        if (vip.getCreatedAt() > 0) {

            startCountdown(vip.getCreatedAt());

        } else {
            lastTapTime = 0;

            loadAnimations();
        }

        // Items are cleared first so a repeated call does not duplicate them. Each key becomes a
        // PlanItem built from the reward entry under that key (null when absent) and is added both
        // to the side and through addFriend.
        vip.getCoins().clearItems();
        for (int i = 0; i < vip.getCoins().getItemsJson().length(); i++) {
            try {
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

        try {
            onResultLoaded(vip);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With quick texts already loaded the list is built now; otherwise "BNRGACM" asks for
        // them.
        if (helper.items != null) {

            chipAdapter = new ClickableTextAdapter(helper.items, uiHandler);
            binding.recyclerSecondary.setAdapter(chipAdapter);
            binding.recyclerSecondary.setPadding(0, helper.scaleHeight(5), 0, helper.scaleHeight(5));

            binding.recyclerSecondary.scrollToPosition(0);

        } else {

            EventSender.sendEvent(new JSONObject(), "BNRGACM");

        }

        // A positive lastActiveTime is used as the seconds for the resumed timer; with none only
        // startAccessCheck runs.
        if (vip.getLastActiveTime() > 0) {
            // RoundStarted: both rows are enabled with the bgDefault background and the betting
            // timer resumes with the bgRoundStarted look.
            if (vip.getSessionToken().equalsIgnoreCase("RoundStarted")) {

                enableBetButtons();

                betButtons[0].setBackgroundResource(R.drawable.bgDefault);
                betButtons[1].setBackgroundResource(R.drawable.bgDefault);
                betAreas[0].setBackgroundResource(R.drawable.bgDefault);
                betAreas[1].setBackgroundResource(R.drawable.bgDefault);

                binding.textExtra9.setBackgroundResource(R.drawable.bgRoundStarted);
                startRoundTimer(vip.getLastActiveTime(), "RoundStarted", true);

                // For a player who is not banned, the row of the side they already bet on gets
                // bgSelected (betAreas for "red", betButtons for "black"). disableBetButtons then
                // sets every slot to betAreaDisabled and disables it. A banned player keeps the
                // enabled rows.
                if (!vip.isBanned()) {

                    // A player with no bet on either side gets no highlight.
                    String userSide = getUserSide(vip);
                    if ("red".equalsIgnoreCase(userSide)) {
                        betAreas[0].setBackgroundResource(R.drawable.bgSelected);
                        betAreas[1].setBackgroundResource(R.drawable.bgSelected);

                    } else if ("black".equalsIgnoreCase(userSide)) {
                        betButtons[0].setBackgroundResource(R.drawable.bgSelected);
                        betButtons[1].setBackgroundResource(R.drawable.bgSelected);
                    }

                    disableBetButtons();

                }

                startAccessCheck();

            } else if (vip.getSessionToken().equalsIgnoreCase("RoundTimerStarted")) {

                // RoundTimerStarted and OPEN both keep betting disabled and resume the timer in
                // their own mode with the bgTimer background.
                disableBetButtons();

                binding.textExtra9.setBackgroundResource(R.drawable.bgTimer);
                startRoundTimer(vip.getLastActiveTime(), "RoundTimerStarted", true);

                startAccessCheck();

            } else if (vip.getSessionToken().equalsIgnoreCase("OPEN")) {

                disableBetButtons();

                binding.textExtra9.setBackgroundResource(R.drawable.bgTimer);
                startRoundTimer(vip.getLastActiveTime(), "OPEN", true);

                startAccessCheck();

            } else if (vip.getSessionToken().equalsIgnoreCase("INITSPIN") ||
                    vip.getSessionToken().equalsIgnoreCase("SPINRST") ||
                    vip.getSessionToken().equalsIgnoreCase("USPUSERSMSG") ||
                    vip.getSessionToken().equalsIgnoreCase("USPUSERS") ||
                    vip.getSessionToken().equalsIgnoreCase("SPINSTART") ||
                    vip.getSessionToken().equalsIgnoreCase("SPINSTOP")) {

                // For these spin tokens the rejoin objects are built locally and not passed
                // anywhere, and startAccessCheck is not called.
                try {

                    new StringBuilder().append(
                            "_LIVE MINI >>> REJOIN : ").append(vip.getSessionToken());

                    // The copy is made through toString and reparsing, so the put calls below
                    // change only vipJSON, not the JSON held by the PlayerInfo.
                    JSONObject vipJSON = new JSONObject(vip.getVipJson().toString());
                    vipJSON.put(helper.apiKeys.rejoinKey, true);
                    vipJSON.put(helper.apiKeys.lastActiveKey, vip.getLastActiveTime());
                    vipJSON.put(helper.apiKeys.sessionKey, vip.getSessionToken());

                    JSONObject rejoinJSON = new JSONObject();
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


                // Any other session token only runs the access check.
                startAccessCheck();

            }

        } else {

            startAccessCheck();
        }
    }

    /**
     * Sizes the top-row buttons (67 × 62 at right margins 10, 85 and 235), the moving card (105 ×
     * 140), both side panels, the chat controls and the help button by editing their existing
     * LayoutParams in place during onCreate.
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

    // Static entry points that forward to private steps of this activity
    static void callSecondStep(NewMiniRnbGame newMiniRnbGame) {
        // Reached when the startCountdown timer finishes.
        newMiniRnbGame.loadAnimations();
    }

    /**
     * Reached from clickListener whenever the chooser frame is visible.
     */
    static void callFirstStep(NewMiniRnbGame newMiniRnbGame) {
        newMiniRnbGame.hideOverlay();
    }

    /**
     * Reached from the RoundStarted tick whose shown seconds are 10.
     */
    static void callThirdStep(NewMiniRnbGame newMiniRnbGame) {
        newMiniRnbGame.startPulse();
    }

    /**
     * Reached when the RoundStarted timer finishes.
     */
    static void callFourthStep(NewMiniRnbGame newMiniRnbGame) {
        newMiniRnbGame.disableBetButtons();
    }

    /**
     * Acts on helper.mode: 1 shows layoutRoot, 0 hides layoutSlot, 2 and any other value only log.
     * Any exception is printed.
     */
    private void startAccessCheck() {
        Logger2.log(Logger2.logTag, "PRINEFEN >>> MINI_GAME : START CHECKING");
        try {


            int gameMode = this.helper.mode;
            if (gameMode == 2) {
                Logger2.log(Logger2.logTag, "PRINEFEN >>> MINI_GAME : AUDIO_ONLY");
            } else if (gameMode == 0) {
                Logger2.log(Logger2.logTag, "PRINEFEN >>> MINI_GAME : NONE");
                hideBanner();
            } else if (gameMode == 1) {
                Logger2.log(Logger2.logTag, "PRINEFEN >>> MINI_GAME : FULL_ACCESS");
                showLayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes dialog3's help page and fills the six paytable values from the header JSON. Views are
     * found by generated names such as "line0"-"line5" and
     * "lmg_reward_text_0"-"lmg_reward_text_5"; every one must exist in the dialog layout, or the
     * next line fails on null. A header that is not valid JSON throws JSONException to the caller.
     */
    private void populateHelpDialog(String header, String subheader) throws JSONException {
        ImageView sideline;
        this.helpLayout = (ConstraintLayout) this.dialog3.findViewById(R.id.helpContainer);
        ConstraintLayout.LayoutParams helpPN = (ConstraintLayout.LayoutParams) this.helpLayout.getLayoutParams();
        helpPN.height = this.helper.scaleY(499);
        helpPN.width = this.helper.scaleX(764);
        ImageView banner = (ImageView) this.dialog3.findViewById(R.id.helpBanner);
        ConstraintLayout.LayoutParams bannerPN = (ConstraintLayout.LayoutParams) banner.getLayoutParams();
        bannerPN.width = this.helper.scaleX(750);
        bannerPN.height = this.helper.scaleY(90);
        TextView bannerText = (TextView) this.dialog3.findViewById(R.id.helpBannerText);
        bannerText.setTypeface(this.helper.typeface);
        bannerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.helper.scaleY(26));
        ImageView balanceIcon = (ImageView) this.dialog3.findViewById(R.id.helpBalanceIcon);
        ConstraintLayout.LayoutParams balancePN = (ConstraintLayout.LayoutParams) balanceIcon.getLayoutParams();
        balancePN.height = this.helper.scaleY(25);
        balancePN.width = this.helper.scaleX(25);
        balancePN.rightMargin = this.helper.scaleX(5);
        TextView balanceText = (TextView) this.dialog3.findViewById(R.id.helpBalanceText);
        balanceText.setTypeface(this.helper.typeface);
        balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.helper.scaleY(26));
        TextView headerText = (TextView) this.dialog3.findViewById(R.id.helpHeaderText);
        ConstraintLayout.LayoutParams textPN = (ConstraintLayout.LayoutParams) headerText.getLayoutParams();
        textPN.topMargin = this.helper.scaleY(15);
        headerText.setTypeface(this.helper.typeface);
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.helper.scaleY(40));
        int[] chipSideId = new int[2];
        ImageView[] chipSides = new ImageView[chipSideId.length];
        int[] paytableId = new int[6];
        LinearLayout[] paytableTxts = new LinearLayout[paytableId.length];
        int[] paytableTxtId = new int[paytableId.length];
        TextView[] txtHelp = new TextView[paytableTxtId.length];
        int[] helpSlideId = new int[paytableId.length];
        ImageView[] helpSlide = new ImageView[helpSlideId.length];
        int[] rewardBorderId = new int[paytableId.length];
        LinearLayout[] rewardBorders = new LinearLayout[rewardBorderId.length];
        int[] paytableItemId = new int[paytableId.length];
        TextView[] paytableItems = new TextView[paytableItemId.length];
        int[] paytableRewardId = new int[paytableId.length];
        TextView[] paytableRewards = new TextView[paytableRewardId.length];
        int[] sidelineId = new int[paytableId.length];
        ImageView[] sidelines = new ImageView[sidelineId.length];
        // The six-entry loops below each handle one kind of view, and the id arrays keep the
        // looked-up ids index-aligned with the view arrays.
        for (int i = 0; i < sidelineId.length; i++) {
            sidelineId[i] = getResources().getIdentifier("line" + i, "id", getPackageName());
            sideline = (ImageView) this.dialog3.findViewById(sidelineId[i]);
            sidelines[i] = sideline;
            LinearLayout.LayoutParams sidelinePN = (LinearLayout.LayoutParams) sideline.getLayoutParams();
            sidelinePN.width = this.helper.scaleX(370);
            sidelinePN.topMargin = this.helper.scaleY(3);
        }
        for (int i2 = 0; i2 < paytableRewardId.length; i2++) {
            paytableRewardId[i2] = getResources().getIdentifier("lmg_reward_text_" + i2, "id", getPackageName());
            paytableRewards[i2] = (TextView) this.dialog3.findViewById(paytableRewardId[i2]);
            paytableRewards[i2].setTypeface(this.helper.typeface);
            paytableRewards[i2].setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.helper.scaleY(18));
        }
        for (int i3 = 0; i3 < paytableItemId.length; i3++) {
            paytableItemId[i3] = getResources().getIdentifier("lmg_reward_value_" + i3, "id", getPackageName());
            paytableItems[i3] = (TextView) this.dialog3.findViewById(paytableItemId[i3]);
            paytableItems[i3].setTypeface(this.helper.typeface);
            paytableItems[i3].setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.helper.scaleY(26));
        }
        for (int i4 = 0; i4 < rewardBorderId.length; i4++) {
            rewardBorderId[i4] = getResources().getIdentifier("lmg_reward_parent_" + i4, "id", getPackageName());
            rewardBorders[i4] = (LinearLayout) this.dialog3.findViewById(rewardBorderId[i4]);
            FrameLayout.LayoutParams rewardBorderPN = (FrameLayout.LayoutParams) rewardBorders[i4].getLayoutParams();
            rewardBorderPN.height = this.helper.scaleY(70);
            rewardBorderPN.width = this.helper.scaleX(110);
            rewardBorderPN.rightMargin = this.helper.scaleX(-10);
        }
        for (int i5 = 0; i5 < helpSlideId.length; i5++) {
            helpSlideId[i5] = getResources().getIdentifier("help_slide" + i5, "id", getPackageName());
            helpSlide[i5] = (ImageView) this.dialog3.findViewById(helpSlideId[i5]);
            FrameLayout.LayoutParams slidePN = (FrameLayout.LayoutParams) helpSlide[i5].getLayoutParams();
            slidePN.height = this.helper.scaleY(57);
            slidePN.width = this.helper.scaleX(344);
        }
        for (int i6 = 0; i6 < paytableTxtId.length; i6++) {
            paytableTxtId[i6] = getResources().getIdentifier("txt_" + i6, "id", getPackageName());
            txtHelp[i6] = (TextView) this.dialog3.findViewById(paytableTxtId[i6]);
            txtHelp[i6].setPadding(this.helper.scaleX(15), 0, 0, 0);
            txtHelp[i6].setTypeface(this.helper.typeface);
            txtHelp[i6].setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.helper.scaleY(20));
            // Only the first text of each group of three (indices 0 and 3) gets a 5-unit top
            // margin.
            if (i6 == 0 || i6 == 3) {
                ((LinearLayout.LayoutParams) txtHelp[i6].getLayoutParams()).topMargin = this.helper.scaleY(5);
            }
        }
        for (int i7 = 0; i7 < chipSideId.length; i7++) {
            chipSideId[i7] = getResources().getIdentifier("playing_help_reward_tab_" + i7, "id", getPackageName());
            ImageView chipSide = (ImageView) this.dialog3.findViewById(chipSideId[i7]);
            chipSides[i7] = chipSide;
            ConstraintLayout.LayoutParams chipSidePN = (ConstraintLayout.LayoutParams) chipSide.getLayoutParams();
            chipSidePN.width = this.helper.scaleX(370);
            chipSidePN.height = this.helper.scaleY(330);
        }
        for (int i8 = 0; i8 < paytableId.length; i8++) {
            paytableId[i8] = getResources().getIdentifier("help_tab_inner_container_" + i8, "id", getPackageName());
            paytableTxts[i8] = (LinearLayout) this.dialog3.findViewById(paytableId[i8]);
            ((ConstraintLayout.LayoutParams) paytableTxts[i8].getLayoutParams()).topMargin = this.helper.scaleY(5);
        }
        // subheader is shown in the help balance text; showMiniGameDialog passes the gameSession
        // bet line and onClick passes the player's final score line.
        balanceText.setText(subheader);
        // Each slot reads its key from the header JSON and appends "X". Example: {"pair": 2} shows
        // "2X" in slot 4, and slots whose key is absent show "X", since optString returns "" for
        // them.
        String[] splitHeader = new String[]{"trail", "pure sequence", "sequence", "color", "pair", "highCard"};
        JSONObject headerArray = new JSONObject(header);
        for (int i9 = 0; i9 < paytableId.length; i9++) {
            rewardBorders[i9].setVisibility(View.VISIBLE);
            paytableItems[i9].setText(headerArray.optString(splitHeader[i9]) + "X");
        }
    }


    /**
     * Shows helper.chips formatted through helper.formatAmount in textExtra1; errors are logged
     * rather than thrown, so callers from onResume and messages are not interrupted.
     */
    private void updateBalanceText() {
        try {
            TextView textView = this.binding.textExtra1;
            Object[] objArr = new Object[1];
            objArr[0] = this.helper.formatAmount(this.helper.chips);

            textView.setText(String.format("%s", objArr));
        } catch (Exception e) {
            e.printStackTrace();
            this.helper.logError(e);
        }
    }

    private boolean handleEnterKey(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE, the action set on editInput in initViews, so the
        // keyboard's done key sends the chat. Returning false leaves the action unconsumed.
        if (actionId == 6) {
            submitInput();
        }
        return false;
    }

    /**
     * Finds and sizes the history page views of dialog3. helpLayout must already have been found
     * by populateHelpDialog, since this method sets it visible at the end; showMiniGameDialog
     * calls the two in that order.
     */
    private void layoutGameScreen() {
        this.emptyContainer = (ConstraintLayout) this.dialog3.findViewById(R.id.gameContainer);
        ConstraintLayout.LayoutParams emptyContainerPN = (ConstraintLayout.LayoutParams) this.emptyContainer.getLayoutParams();
        emptyContainerPN.height = this.helper.scaleY(499);
        emptyContainerPN.width = this.helper.scaleX(764);
        ImageView balanceIcon = (ImageView) this.dialog3.findViewById(R.id.gameHeaderImage);
        ConstraintLayout.LayoutParams balanceIconPN = (ConstraintLayout.LayoutParams) balanceIcon.getLayoutParams();
        balanceIconPN.height = this.helper.scaleY(68);
        balanceIconPN.width = this.helper.scaleX(764);
        balanceIconPN.topMargin = this.helper.scaleY(4);
        TextView chip1 = (TextView) this.dialog3.findViewById(R.id.chipText1);
        ConstraintLayout.LayoutParams chipPN = (ConstraintLayout.LayoutParams) chip1.getLayoutParams();
        chipPN.width = this.helper.scaleX(152);
        chipPN.height = this.helper.scaleY(72);
        chip1.setTypeface(this.helper.typeface);
        chip1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.helper.scaleY(28));
        TextView chip2 = (TextView) this.dialog3.findViewById(R.id.chipText2);
        ConstraintLayout.LayoutParams chipPN2 = (ConstraintLayout.LayoutParams) chip2.getLayoutParams();
        chipPN2.width = this.helper.scaleX(152);
        chipPN2.height = this.helper.scaleY(72);
        chip2.setTypeface(this.helper.typeface);
        chip2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.helper.scaleY(28));
        TextView chip3 = (TextView) this.dialog3.findViewById(R.id.chipText3);
        ConstraintLayout.LayoutParams chipPN3 = (ConstraintLayout.LayoutParams) chip3.getLayoutParams();
        chipPN3.width = this.helper.scaleX(152);
        chipPN3.height = this.helper.scaleY(72);
        chip3.setTypeface(this.helper.typeface);
        chip3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.helper.scaleY(28));
        TextView chip4 = (TextView) this.dialog3.findViewById(R.id.chipText4);
        ConstraintLayout.LayoutParams chipPN4 = (ConstraintLayout.LayoutParams) chip4.getLayoutParams();
        chipPN4.width = this.helper.scaleX(152);
        chipPN4.height = this.helper.scaleY(72);
        chip4.setTypeface(this.helper.typeface);
        chip4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.helper.scaleY(28));
        TextView chip5 = (TextView) this.dialog3.findViewById(R.id.chipText5);
        ConstraintLayout.LayoutParams chipPN5 = (ConstraintLayout.LayoutParams) chip5.getLayoutParams();
        chipPN5.width = this.helper.scaleX(152);
        chipPN5.height = this.helper.scaleY(72);
        chip5.setTypeface(this.helper.typeface);
        chip5.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.helper.scaleY(28));
        this.balanceText = (TextView) this.dialog3.findViewById(R.id.gameMessageText);
        ConstraintLayout.LayoutParams balanceTextPN = (ConstraintLayout.LayoutParams) this.balanceText.getLayoutParams();
        balanceTextPN.width = this.helper.scaleX(764);
        balanceTextPN.height = this.helper.scaleY(427);
        this.balanceText.setTypeface(this.helper.typeface);
        this.balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.helper.scaleY(32));
        this.recyclerView = (RecyclerView) this.dialog3.findViewById(R.id.gameRecyclerView);
        ConstraintLayout.LayoutParams recyclerViewPN = (ConstraintLayout.LayoutParams) this.recyclerView.getLayoutParams();
        recyclerViewPN.height = this.helper.scaleY(427);
        recyclerViewPN.width = this.helper.scaleX(764);
        this.helpLayout.setVisibility(View.VISIBLE);
        this.emptyContainer.setVisibility(View.GONE);
    }

    /**
     * Creates dialog3 and sizes its frame and tabs. It then fills the help page from gameSession's
     * round label and bet name, lays out the history page, wires the close button and the tab
     * listener, and checks the first tab. The dialog is not shown here; onClick shows it for
     * buttonClose. Any exception is printed and leaves the dialog partly set up.
     */
    private void showMiniGameDialog() {
        try {
            this.dialog3 = new Dialog(this, R.style.miniGameDialogTheme);
            // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView.
            this.dialog3.requestWindowFeature(1);
            this.dialog3.setContentView(R.layout.miniGameDialog);
            this.dialog3.setCancelable(true);
            this.dialog3.setOwnerActivity(this);
            View magicGamePN = this.dialog3.findViewById(R.id.miniGameRoot);
            ConstraintLayout.LayoutParams magicGamePN1 = (ConstraintLayout.LayoutParams) magicGamePN.getLayoutParams();
            magicGamePN1.height = this.helper.scaleY(575);
            magicGamePN1.width = this.helper.scaleY(764);
            ImageView closeButton = (ImageView) this.dialog3.findViewById(R.id.closeButton);
            ConstraintLayout.LayoutParams closeButtonPN = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
            closeButtonPN.width = this.helper.scaleX(65);
            closeButtonPN.height = this.helper.scaleY(65);
            RadioGroup radioGroup = (RadioGroup) this.dialog3.findViewById(R.id.tabRadioGroup);
            ConstraintLayout.LayoutParams radioGroupPN = (ConstraintLayout.LayoutParams) radioGroup.getLayoutParams();
            radioGroupPN.width = this.helper.scaleX(764);
            radioGroupPN.height = this.helper.scaleY(76);
            RadioButton radioButton1 = (RadioButton) this.dialog3.findViewById(R.id.tabButton1);
            RadioButton radioButton2 = (RadioButton) this.dialog3.findViewById(R.id.tabButton2);
            RadioButton radioButton3 = (RadioButton) this.dialog3.findViewById(R.id.tabButton3);
            RadioGroup.LayoutParams radioButtonPN = (RadioGroup.LayoutParams) radioButton2.getLayoutParams();
            radioButtonPN.width = this.helper.scaleX(219);
            radioButtonPN.height = this.helper.scaleY(76);
            radioButton1.setLayoutParams(radioButtonPN);
            radioButton1.setTypeface(this.helper.typeface);
            radioButton2.setLayoutParams(radioButtonPN);
            radioButton2.setTypeface(this.helper.typeface);
            radioButton2.setVisibility(View.GONE);
            radioButton3.setLayoutParams(radioButtonPN);
            radioButton3.setTypeface(this.helper.typeface);
            // The round label is read as a string and parsed as the paytable JSON inside
            // populateHelpDialog.
            String s = this.helper.gameSession.getRoundLabel().toString();
            String targetAmount = getResources().getString(R.string.miniGameBalanceLabel).replace("###", this.helper.formatAmount(this.helper.gameSession.getBetName()));
            populateHelpDialog(s, targetAmount);
            layoutGameScreen();

            radioButton1.setChecked(true);


            NewMiniRnbGame newMiniRnbGame = NewMiniRnbGame.this;

            ViewUtils.getClickable(closeButton).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    newMiniRnbGame.dismissDialog(v);
                }
            });

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    newMiniRnbGame.onTabChanged(group, checkedId);
                }
            });


            // The first tab is already checked before the listener is attached, so this second
            // call changes nothing and onTabChanged is not triggered during setup.
            radioButton1.setChecked(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds uiHandler on the calling thread's looper, the main thread in onCreate, with
     * handleGameMessage as its callback. It must run before the chat adapter is built, which
     * receives the handler.
     */
    private void createHandler() {

        final NewMiniRnbGame newMiniRnbGame = NewMiniRnbGame.this;
        uiHandler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {


                return newMiniRnbGame.handleGameMessage(msg);
            }
        });

    }


    /**
     * Handles a tap on a betButtons slot: refuses while a betAreas bet exists this round, counts
     * the bet, reads the amount at that index from gameSession's round data (onBetClick reads
     * roomSession instead), logs it, sends it with area "red", and repaints betAreas.
     */
    private void onTabClicked(View tabView) {
        resetCardViews();
        int tabIndex = 0;
        while (true) {
            LinearLayout[] linearLayoutArr = this.betButtons;
            if (tabIndex >= linearLayoutArr.length) {
                return;
            }
            if (tabView == linearLayoutArr[tabIndex]) {
                // betClickCount counts bets sent through onBetClick, so a bet on that row blocks
                // this one until resetGameUi.
                if (this.betClickCount > 0) {
                    return;
                }
                this.clickCount++;
                long amount = this.helper.gameSession.getRoundData().optJSONArray(this.helper.apiKeys.arrayKey).optLong(tabIndex);


                // Example: round amounts [100, 500, 1000] and a tap on slot 1 give amount 500 with
                // roundKey as the source; slot 0 uses firstSide.
                String color = tabIndex == 0 ? this.helper.apiKeys.firstSide : this.helper.apiKeys.roundKey;
                try {
                    this.helper.logEvent(this.helper.apiKeys.eventCategory, this.helper.apiKeys.eventAction, "r" + this.helper.gameSession.getRoundNumber() + "_" + this.helper.apiKeys.roundSuffix, color, "" + amount);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.helper.logError(e);
                }

                this.sendBetEvent(amount, "red", color);
                setLayoutsBackground(false);
                return;
            }
            tabIndex++;
        }
    }

    /**
     * Stops and hides the arrow and star slides and their side layouts; resetCardViews calls this
     * on every bet tap and reset.
     */
    private void hideSlideViews() {
        if (this.binding.imageArrow.getAnimation() != null) {
            this.binding.imageArrow.clearAnimation();
        }
        this.binding.imageArrow.setVisibility(View.GONE);
        this.binding.layoutLeft.setVisibility(View.GONE);
        if (this.binding.imageStar.getAnimation() != null) {
            this.binding.imageStar.clearAnimation();
        }
        this.binding.imageStar.setVisibility(View.GONE);
        this.binding.layoutRight.setVisibility(View.GONE);
    }

    /**
     * Zeroed in resetGameUi and shown there as both own-balance texts.
     */
    private long redWinTotal;

    /**
     * Returns the table to its empty state: hides all card slots and the moving card, clears win
     * texts and totals, zeroes both bet counters so either row may bet again, resets the texts,
     * disables betting, stops win glows, clears the chip selection, zeroes the timer text and
     * hides the keyboard.
     */
    private void resetGameUi() {

        // The loop runs over betImages.length and indexes chipImages with the same i, so both
        // arrays must keep equal length (3 each from initViews).
        for (int i = 0; i < betImages.length; i++) {
            if (betImages[i].getAnimation() != null) {
                betImages[i].clearAnimation();
            }
            if (chipImages[i].getAnimation() != null) {
                chipImages[i].clearAnimation();
            }
            betImages[i].setVisibility(View.GONE);
            chipImages[i].setVisibility(View.GONE);
        }


        if (binding.imageSlot1.getAnimation() != null) {
            binding.imageSlot1.clearAnimation();
        }
        binding.imageSlot1.setVisibility(View.INVISIBLE);
        if (binding.textExtra12.getAnimation() != null) {
            binding.textExtra12.clearAnimation();
        }
        binding.textExtra12.setVisibility(View.INVISIBLE);


        binding.textExtra6.setVisibility(View.GONE);
        binding.textExtra7.setVisibility(View.GONE);


        // Clearing betClickCount and clickCount here is what lifts the one-row-per-round rule from
        // onBetClick and onTabClicked.
        redWinTotal = 0;
        blackTotal = 0;
        bestTime = 0;
        betClickCount = 0;
        clickCount = 0;


        binding.textExtra10.setText(String.format("%s", helper.formatAmount(0L)));
        binding.textExtra11.setText(String.format("%s", helper.formatAmount(blackTotal)));
        binding.textExtra2.setText(String.format("%s", helper.formatAmount(redWinTotal)));
        binding.textExtra4.setText(String.format("%s", helper.formatAmount(redWinTotal)));


        binding.textExtra5.setText(getResources().getString(R.string.placeholder_text));
        binding.textExtra3.setText(getResources().getString(R.string.placeholder_text));

        binding.layoutExtra5.setVisibility(View.GONE);
        binding.layoutExtra6.setVisibility(View.GONE);


        binding.textExtra3.setText(getResources().getString(R.string.placeholder_text));
        binding.textExtra5.setText(getResources().getString(R.string.placeholder_text));
        binding.layoutExtra8.setVisibility(View.GONE);
        binding.layoutExtra9.setVisibility(View.GONE);


        disableBetButtons();


        hideWinAnimations();


        // Reset chip selection
        if (helper.chipSelection != null) {
            // Both selections are emptied in place, so any other holder of the same lists sees
            // them empty.
            helper.chipSelection.primary().clear();
            helper.chipSelection.secondary().clear();
        }

        binding.textExtra9.setText("0");
        resetCardViews();

        try {
            if (getCurrentFocus() != null) {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store, or requests the store data first if none is loaded yet.
     */
    private void openStore(boolean isChips) {
        // With cached store items the Store screen opens at once. Otherwise a loading dialog is
        // shown, isChips is kept in chipsMode, and "CCS" is sent; the 1065 branch later opens
        // Store from the returned data with that mode.
        if (helper.storeData.getItems().length() > 0) {
            Intent intent = new Intent(this, Store.class);
            intent.putExtra("isChips", isChips);
            intent.putExtra("DATA", helper.storeData.getItems().toString());
            intent.putExtra("isTableScreen", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else {
            try {
                bindingHelper.show(getResources().getString(R.string.loading_message));
            } catch (Exception e) {
                helper.logException(e);
            }
            this.chipsMode = isChips;
            EventSender.sendEvent(new JSONObject(), "CCS");
        }
    }

    /**
     * Paints all three betAreas slots with bet_background_default; resetLayoutsBackground does the
     * same for betButtons.
     */
    private void setLayoutsBackground(boolean betButtonsVisible) {
        for (LinearLayout betArea : betAreas) {
            betArea.setBackgroundResource(R.drawable.bet_background_default);
        }

    }

    /**
     * Reached from startAccessCheck when helper.mode is 0.
     */
    private void hideBanner() {
        binding.layoutSlot.setVisibility(View.GONE);
    }


    /**
     * Registers buttonOk with the activity's onClick and then places it through applyFrameLayout.
     */
    private void bindClickListeners() {
        ViewUtils.clickable(binding.buttonOk).setOnClickListener(this);
        applyFrameLayout();
    }

    /**
     * Dismisses the help dialog and the confirm dialog when they are showing; the round-start
     * branch calls this so no dialog covers a new round.
     */
    private void dismissDialogs() {
        try {
            if (dialog3 != null && dialog3.isShowing()) {
                dialog3.dismiss();
            }
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * tabButton1 shows the help page and tabButton3 the history page, each after logging the tab;
     * tabButton2, hidden in showMiniGameDialog, hides both pages.
     */
    private void onTabChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.tabButton1) {


            try {
                helper.trackEvent(helper.userProfile.userId,
                        helper.userProfile.userName,
                        helper.userProfile.userType, "help",
                        "");
            } catch (Exception e) {
                e.printStackTrace();
                helper.logException(e);
            }

            helpLayout.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }

        if (checkedId == R.id.tabButton2) {

            helpLayout.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);
        }

        if (checkedId == R.id.tabButton3) {

            try {
                helper.trackEvent(helper.userProfile.userId,
                        helper.userProfile.userName,
                        helper.userProfile.userType, "info",
                        "");
            } catch (Exception e) {
                e.printStackTrace();
                helper.logException(e);
            }
            helpLayout.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets the timer's anonymous class change isActive; setting it false allows startPulse to run
     * again.
     */
    static void setTimerRunning(NewMiniRnbGame instance, boolean isActive) {
        instance.isActive = isActive;
    }

    /**
     * Binds the view arrays, listeners, fonts and sizes. It must run before createHandler,
     * renderGameState and every method that indexes chipImages, betImages, betButtons or betAreas.
     * It ends with resetGameUi, so the table starts empty with betting disabled.
     */
    private void initViews() {
        ViewUtils.clickable(binding.buttonCancel).setOnClickListener(this);
        ViewUtils.clickable(binding.buttonClose).setOnClickListener(this);

        binding.textExtra9.setSelected(true);
        binding.textExtra9.setBackgroundResource(R.drawable.counter_background);

        // The three hands and win arrays are all three long; resetGameUi and resetCardViews depend
        // on pairs of them having equal lengths.
        chipImages = new ImageView[]{binding.chipImage1, binding.chipImage2, binding.chipImage3};
        betImages = new ImageView[]{binding.betImage1, binding.betImage2, binding.betImage3};
        redWinViews = new ImageView[]{binding.redWinImage1, binding.redWinImage2, binding.redWinImage3};
        blackWinViews = new ImageView[]{binding.blackWinImage1, binding.blackWinImage2, binding.blackWinImage3};

        helper.setViewsVisibility(View.GONE, chipImages, betImages, redWinViews, blackWinViews);

        binding.imageSlot1.setVisibility(View.INVISIBLE);


        binding.textExtra6.setSelected(true);
        binding.textExtra6.setVisibility(View.GONE);

        binding.textExtra7.setSelected(true);
        binding.textExtra7.setVisibility(View.GONE);

        binding.textExtra10.setSelected(true);
        binding.textExtra11.setSelected(true);


        binding.layoutExtra5.setVisibility(View.GONE);
        binding.layoutExtra6.setVisibility(View.GONE);


        binding.textExtra3.setSelected(true);
        binding.layoutExtra8.setVisibility(View.GONE);
        binding.layoutExtra9.setVisibility(View.GONE);

        binding.textExtra2.setSelected(true);
        binding.textExtra5.setSelected(true);
        binding.textExtra4.setSelected(true);


        binding.constraintA.setPadding(helper.scaleWidth(0), helper.scaleHeight(0), helper.scaleWidth(10), helper.scaleHeight(0));
        binding.constraintB.setPadding(helper.scaleWidth(10), helper.scaleHeight(0), helper.scaleWidth(0), helper.scaleHeight(0));

        // Both rows start GONE; onResultLoaded later shows the indices present in the status
        // keyBets array.
        betButtons = new LinearLayout[]{binding.layoutRow1, binding.layoutRow2, binding.layoutRow3};
        betAreas = new LinearLayout[]{binding.layoutRow5, binding.layoutRow6, binding.layoutRow7};
        labels = new TextView[]{binding.textTitle, binding.textSubtitle, binding.textValue};
        resultViews = new TextView[]{binding.textInfo1, binding.textInfo2, binding.textInfo3};

        for (int i = 0; i < betButtons.length; i++) {
            betButtons[i].setPadding(helper.scaleWidth(10), helper.scaleHeight(0), helper.scaleWidth(10), helper.scaleHeight(5));
            betButtons[i].setVisibility(View.GONE);
            // betButtons taps go to onTabClicked (area "red") and betAreas taps to onBetClick
            // (area "black").
            ViewUtils.clickable(betButtons[i]) .setOnClickListener(view -> onTabClicked(view));

            betAreas[i].setPadding(helper.scaleWidth(10), helper.scaleHeight(0), helper.scaleWidth(10), helper.scaleHeight(5));
            betAreas[i].setVisibility(View.GONE);
            ViewUtils.clickable(betAreas[i]) .setOnClickListener(view -> onBetClick(view));

            labels[i].setSelected(true);
            resultViews[i].setSelected(true);
        }

        binding.layoutRow4.setVisibility(View.INVISIBLE);
        binding.layoutRow4.setPadding(helper.scaleWidth(10), helper.scaleHeight(0), helper.scaleWidth(10), helper.scaleHeight(5));

        binding.layoutRow8.setVisibility(View.INVISIBLE);
        binding.layoutRow8.setPadding(helper.scaleWidth(10), helper.scaleHeight(0), helper.scaleWidth(10), helper.scaleHeight(5));

        binding.textLabel.setSelected(true);
        binding.textInfo4.setSelected(true);

        binding.textExtra1.setSelected(true);
        binding.textExtra1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        binding.textExtra1.setHorizontallyScrolling(true);
        binding.textExtra1.setCompoundDrawablePadding(helper.scaleSize(10));
        binding.textExtra1.setSelected(true);

        binding.buttonExtra.setText(getResources().getString(R.string.extra_button_text));
        ViewUtils.clickable(binding.buttonExtra) .setOnClickListener(this);


        binding.textExtra12.setSelected(true);
        binding.textExtra12.setVisibility(View.INVISIBLE);
        binding.textExtra12.setPadding(helper.scaleWidth(45), helper.scaleHeight(0), helper.scaleWidth(5), helper.scaleHeight(0));

        ViewUtils.clickable(binding.buttonRetry).setOnClickListener(this);

        binding.editInput.setPadding(helper.scaleWidth(10), 20, 0, 20);
        // The done action is what handleEnterKey reacts to; no-extract-UI keeps the full-screen
        // input editor from opening in landscape.
        binding.editInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        binding.editInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
        binding.editInput.setOnEditorActionListener((view, actionId, event) -> handleEnterKey(view, actionId, event));

        ViewUtils.clickable(binding.buttonHelp) .setOnClickListener(this);

        GridLayoutManager horizontalLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        binding.recyclerSecondary.setLayoutManager(horizontalLayoutManager);
        binding.recyclerSecondary.setItemAnimator(new DefaultItemAnimator());

        binding.recyclerMain.setOnClickListener(this);

        // The chat list cannot be scrolled by dragging; code moves it with scrollToPosition after
        // each new row.
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getApplicationContext()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

        binding.recyclerMain.setLayoutManager(linearLayoutManager);
        binding.recyclerMain.setItemAnimator(new DefaultItemAnimator());


        ViewUtils.clickable(binding.layoutExtra4) .setOnClickListener(this);
        binding.frameExtra9.setOnClickListener(this);

        // resetGameUi runs last because it uses the arrays and views configured above.
        initInfoPanel();
        hideExtraViews();
        bindClickListeners();
        applyFonts();
        applyLayoutSizes();
        resetGameUi();
    }

    /**
     * Hides the share chooser and most toolbar buttons, routes toolbar and share-panel taps to
     * clickListener, applies helper.shareItems to the share buttons, and sizes the toolbar items
     * and share panel.
     */
    private void initInfoPanel() {

        binding.frameContainer.setVisibility(View.GONE);
        binding.toolbarBinding.toolbarContent.setPadding(helper.scaleWidth(5), helper.scaleHeight(5), helper.scaleWidth(5), helper.scaleHeight(5));

        // Each toolbar button gets the shared listener but starts hidden (menuButton INVISIBLE);
        // updateShareButtons may show the share ones afterwards.
        ViewUtils.clickable(binding.toolbarBinding.backButton) .setOnClickListener(clickListener);
        binding.toolbarBinding.backButton.setVisibility(View.GONE);

        ViewUtils.clickable(binding.toolbarBinding.settingsButton).setOnClickListener(clickListener);
        binding.toolbarBinding.settingsButton.setVisibility(View.GONE);


        ViewUtils.clickable(binding.toolbarBinding.infoButton) .setOnClickListener(clickListener);
        binding.toolbarBinding.infoButton.setVisibility(View.GONE);

        ViewUtils.clickable(binding.toolbarBinding.shareButton).setOnClickListener(clickListener);
        binding.toolbarBinding.shareButton.setVisibility(View.GONE);

        ViewUtils.clickable(binding.toolbarBinding.chatButton) .setOnClickListener(clickListener);
        binding.toolbarBinding.chatButton.setVisibility(View.GONE);

        ViewUtils.clickable(binding.toolbarBinding.menuButton).setOnClickListener(clickListener);
        binding.toolbarBinding.menuButton.setVisibility(View.INVISIBLE);

        ViewUtils.clickable(binding.betAreas.labelOne).setOnClickListener(clickListener);
        ViewUtils.clickable(binding.betAreas.labelTwo).setOnClickListener(clickListener);
        ViewUtils.clickable(binding.betAreas.labelThree).setOnClickListener(clickListener);
        ViewUtils.clickable(binding.betAreas.labelFour).setOnClickListener(clickListener);
        ViewUtils.clickable(binding.betAreas.valueOne).setOnClickListener(clickListener);
        ViewUtils.clickable(binding.betAreas.valueTwo).setOnClickListener(clickListener);


        binding.toolbarBinding.menuBadge.setVisibility(View.INVISIBLE);
        binding.toolbarBinding.titleText.setVisibility(View.VISIBLE);

        binding.toolbarBinding.chatBadge.setVisibility(View.INVISIBLE);
        binding.toolbarBinding.infoBadge.setVisibility(View.INVISIBLE);
        binding.toolbarBinding.shareBadge.setVisibility(View.INVISIBLE);
        binding.toolbarBinding.settingsBadge.setVisibility(View.INVISIBLE);
        binding.toolbarBinding.backBadge.setVisibility(View.INVISIBLE);
        binding.toolbarBinding.notificationDot.setVisibility(View.INVISIBLE);


        // Visibility is settled here from helper.shareItems; onClick later applies
        // helper.shareOptions again before toggling the chooser.
        updateShareButtons(helper.shareItems);
        styleBetPanels();
        applyButtonLayout();

    }

    /**
     * Hides the side slide layouts and builds the slide animations that showPanels later starts.
     */
    private void hideExtraViews() {
        binding.layoutLeft.setVisibility(View.GONE);
        binding.layoutRight.setVisibility(View.GONE);
        createSlideAnimations();
    }

    /**
     * Stops and hides all red and black win views, then the slides. The loop runs over
     * blackWinViews.length and indexes redWinViews with the same i, which works because both hold
     * three views.
     */
    private void resetCardViews() {
        for (int i = 0; i < blackWinViews.length; i++) {
            if (blackWinViews[i].getAnimation() != null) {
                blackWinViews[i].clearAnimation();
            }
            blackWinViews[i].setVisibility(View.GONE);

            if (redWinViews[i].getAnimation() != null) {
                redWinViews[i].clearAnimation();
            }
            redWinViews[i].setVisibility(View.GONE);
        }
        hideSlideViews();
    }

    /**
     * Paints all three betButtons slots with bet_background_default.
     */
    private void resetLayoutsBackground(boolean betButtonsVisible) {
        for (LinearLayout betButton : betButtons) {
            betButton.setBackgroundResource(R.drawable.bet_background_default);
        }


    }

    /**
     * Lets clickListener arm feedbackRequested; the 10018 branch reads and clears it.
     */
    static void setReady(NewMiniRnbGame instance, boolean ready) {
        instance.feedbackRequested = ready;
    }

    /**
     * Asks the user to confirm leaving the game through showConfirmDialog.
     */
    protected void onStartRound() {
        showConfirmDialog();
    }

    /**
     * Tears down before super.finish: cancels the round timer, drops pending deal, flip and UI
     * posts so none run against a finishing activity, nulls the static uiHandler, and dismisses
     * any dialog still showing.
     */
    @Override
    public void finish() {
        // Stop timer
        if (roundTimer != null) {
            roundTimer.cancel();
            roundTimer = null;
            isActive = false;
        }

        // Remove all pending callbacks
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }

        if (uiHandler != null) {
            // Nulling the static field stops later posts through it from reaching this activity's
            // callback; onResume sets the handler on helper.connection again for an activity that
            // comes to the front.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        // Close any open dialogs
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }


        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
            dialog2 = null;
        }
        if (dialog3 != null && dialog3.isShowing()) {
            dialog3.dismiss();
            dialog3 = null;
        }

        super.finish();
    }


    /**
     * Shows both slide layouts and starts the looping arrow and star slides built by
     * createSlideAnimations; hideSlideViews undoes this.
     */
    void showPanels() {
        binding.layoutLeft.setVisibility(View.VISIBLE);
        binding.layoutRight.setVisibility(View.VISIBLE);
        binding.imageArrow.setVisibility(View.VISIBLE);
        binding.imageStar.setVisibility(View.VISIBLE);
        binding.imageArrow.startAnimation(leftAnimation);
        binding.imageStar.startAnimation(rightAnimation);

    }

    /**
     * Shows the exit confirmation; the chosen button number goes to onDialogButton.
     */
    void showConfirmDialog() {
        helper.showConfirmationDialog(this,
                getResources().getString(R.string.msg_live_mini_game_exit),
                getResources().getString(R.string.content_why_you_want_to_exit_game),
                getResources().getString(R.string.action_ok),
                getResources().getString(R.string.action_cancel), "", which -> {
                    onDialogButton(which);
                });
    }

    /**
     * Handles the activity-level buttons; most are rate-limited by canTriggerClick. buttonCancel
     * asks to exit, buttonClose refreshes and shows the help dialog, buttonExtra shows
     * panelLayout, buttonRetry hides the keyboard and blinks, buttonHelp sends the typed chat, and
     * buttonOk toggles the chooser or takes a screenshot.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.buttonCancel) {
            if (canTriggerClick()) {
                showConfirmDialog();
            }
        } else if (v == binding.buttonClose) {
            // The open dialog is closed first, so a second tap reopens it freshly filled from
            // playerInfo's bonus JSON and score.
            if (dialog3.isShowing()) dialog3.dismiss();
            if (dialog3 != null && !dialog3.isShowing()) {

                try {
                    populateHelpDialog(helper.playerInfo.getBonusJson().toString(), getResources().getString(R.string.dialog_msg_your_final_bet).replace("###", helper.formatAmount(helper.playerInfo.getScore())));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    helper.logEvent(
                            helper.keys.screenName, helper.keys.helpEvent,
                            helper.keys.source, "help", "");
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.logException(e);
                }
                // "RNBMRH" is sent each time the dialog is opened; the reply arrives as the
                // roundHistory message and fills the history page.
                EventSender.sendEvent(new JSONObject(), "RNBMRH");
                helper.showDialog(dialog3, this);
            }
        } else if (v == binding.buttonExtra) {
            if (canTriggerClick()) {
                try {
                    helper.logEvent(
                            helper.keys.screenName, helper.keys.tapEvent,
                            helper.keys.source, "tap", "");
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.logException(e);
                }
                showPanel();
            }
        } else if (v == binding.buttonRetry) {
            if (canTriggerClick()) {
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                blinkIfVisible();
            }
        } else if (v == binding.buttonHelp) {
            if (canTriggerClick()) {
                submitInput();
            }
        } else if (v == binding.buttonOk) {
            try {
                helper.logEvent(
                        helper.keys.screenName, "camera",
                        helper.keys.source, helper.keys.action, "tap");
            } catch (Exception e) {
                e.printStackTrace();
                helper.logException(e);
            }
            // Share buttons are re-evaluated from helper.shareOptions before each toggle.
            updateShareButtons(helper.shareOptions);
            // An open chooser is closed instead of taking a new screenshot; canTriggerClick limits
            // only the capture.
            if (binding.frameContainer.getVisibility() == View.VISIBLE) {
                binding.frameContainer.setVisibility(View.INVISIBLE);
            } else if (canTriggerClick()) {
                captureScreenshot();
            }
        }
    }

    /**
     * Binds the layout, clears helper.playerInfo, sets up the loading dialog and language, then
     * runs initViews and createHandler in that order. Missing or unparsable data requests finish;
     * for a parse failure the method continues with gameData empty. The last steps render the
     * player, prepare the help dialog and fill the chat list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.lobby_layout);
        // Cleared first so a parse failure leaves null rather than an earlier player, which makes
        // the renderGameState call below skip.
        helper.playerInfo = null;
        activity = this;
        // When the crash flag on C is set, uncaught exceptions on every thread go to a
        // CrashHandler built with this activity.
        if (C.crashHandlerEnabled)
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        bindingHelper = new LoadingDialog(this);
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        initViews();
        createHandler();

        try {
            // A missing data extra is the one case that returns at once; a parse failure falls
            // through to the code below.
            if (!getIntent().hasExtra(helper.keys.dataKey)) {
                finishWithTransition(false);
                return;
            }
            gameData = new JSONObject(getIntent().getStringExtra(helper.keys.dataKey));
            // The join reply carries the room's bet chips, which the bet buttons read as the round data
            helper.roomSession.roundData = gameData;

            helper.playerInfo = new PlayerInfo(gameData);
        } catch (JSONException e) {
            finishWithTransition(false);
            e.printStackTrace();
            helper.logException(e);
        } catch (Exception e) {
            finishWithTransition(false);
            e.printStackTrace();
            helper.logException(e);
        }

        // optBoolean gives false when the key is absent or gameData is still empty.
        inGame = gameData.optBoolean(helper.keys.inGameKey);

        setupLayoutTransitions();
        setupAnimations();
        if (helper.playerInfo != null) renderGameState(helper.playerInfo);

        showMiniGameDialog();
        // The fresh list replaces the field before it is given to the adapter; initial chat rows
        // come from the join data's items array.
        eventListeners = new CopyOnWriteArrayList<>();
        if (gameData.has(helper.keys.itemsKey))
            for (int i = 0; i < gameData.optJSONArray(helper.keys.itemsKey).length(); i++) {
                JSONObject item = gameData.optJSONArray(helper.keys.itemsKey).optJSONObject(i);
                eventListeners.add(new ParsedItem(item));
                helper.playerInfo.setNotifications(eventListeners);
            }

        // The adapter gets uiHandler, so createHandler must already have run.
        historyAdapter = new ChatRecyclerAdapter(eventListeners, uiHandler, this);
        binding.recyclerMain.setAdapter(historyAdapter);
        binding.recyclerMain.setPadding(0, helper.scaleHeight(5), 0, helper.scaleHeight(5));
        binding.recyclerMain.scrollToPosition(historyAdapter.getItemCount() - 1);
        // Up to four rows wrap their content, more fill the parent; the chatMessage branch uses
        // five for the same switch.
        if (historyAdapter.getItemCount() <= 4) {
            ((FrameLayout.LayoutParams) binding.recyclerMain.getLayoutParams()).height = FrameLayout.LayoutParams.WRAP_CONTENT;
        } else {
            ((FrameLayout.LayoutParams) binding.recyclerMain.getLayoutParams()).height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Hides the keyboard tied to editInput's window whenever the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.editInput.getWindowToken(), 0);
        }

    }


    /**
     * Each resume registers uiHandler and this activity on helper.connection, refreshes the
     * balance text, and, unless icons are disabled, loads one entry for the "red_black_game_icon"
     * key into imageTop and makes it clickable.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Gson returns null for a null JSON string, which the check below handles.
        ResponseData responseData = new Gson().fromJson(C.getInstance().thirdPartyData, ResponseData.class);
        helper.connection.setUiHandler(uiHandler);
        helper.connection.currentActivity = this;
        updateBalanceText();
        if (!helper.iconsDisabled) {
            // This is the last step of onResume, so returning only skips the icon.
            if (responseData == null) return;
            if (responseData.getStatus().equals("SUCCESS")) {
                List<Thirdparty_item> thirdpartyItems = responseData.getData().get("red_black_game_icon");
                if (thirdpartyItems != null && !thirdpartyItems.isEmpty()) {
                    // Pick one of the available icons at random
                    int position = C.getInstance().randomIndex(thirdpartyItems.size() - 1);
                    // Load the logo image using Glide
                    Glide.with(activity)
                            .load(responseData.getS3Url() + thirdpartyItems.get(position).getImageIcon()).placeholder(R.drawable.loading)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                                                            @NonNull Target<Drawable> target, boolean isFirstResource) {
                                    // A failed load hides the icon; returning false lets Glide go
                                    // on with its normal failure handling for the target.
                                    binding.imageTop.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model,
                                                               Target<Drawable> target,
                                                               DataSource dataSource, boolean isFirstResource) {
                                    return showImage(resource, model, target, dataSource, isFirstResource);
                                }

                                public boolean showImage(@NonNull Drawable resource, @NonNull Object model,
                                                         Target<Drawable> target,
                                                         DataSource dataSource, boolean isFirstResource
                                ) {
                                    binding.imageTop.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            }).into(binding.imageTop);
                    // The chosen entry's id is stored through C's setSelectedGameId before the
                    // click handler is attached.
                    C.getInstance().setSelectedGameId(thirdpartyItems.get(position).getid());
                    ViewUtils.withClickFeedback(binding.imageTop).setOnClickListener(this::onGameIconClick);
                }
            }
        }
    }

    /**
     * Shows itemList, one row per HelpRoundInfoModel. The list is read live through getItemList on
     * every count and bind, so a new assignment is reflected once the adapter is reattached or
     * notified.
     */
    class RoundHistoryAdapter extends RecyclerView.Adapter<RoundHistoryAdapter.RoundViewHolder> {

        /**
         * Fills the round number and three red and three black card images, and localises
         * "red"/"black" (case-insensitive) for the bet and winner texts; any other value is shown
         * as it is. Each round's card arrays need at least three ids, since the loop runs over the
         * three holder views.
         */
        public void bindRound(RoundViewHolder holder, int position) {
            HelpRoundInfoModel round = (HelpRoundInfoModel) getItemList(NewMiniRnbGame.this).get(position);
            holder.roundText.setText(String.valueOf(round.getRound()));
            for (int i = 0; i < holder.redCards.length; i++) {
                holder.redCards[i].setImageResource(round.getRedCards()[i]);
                holder.blackCards[i].setImageResource(round.getBlackCards()[i]);
            }
            if (round.getYourBet().equalsIgnoreCase("red")) {
                holder.yourBetText.setText(getResources().getString(R.string.red));
            } else if (round.getYourBet().equalsIgnoreCase("black")) {
                holder.yourBetText.setText(getResources().getString(R.string.black));
            } else {
                holder.yourBetText.setText(round.getYourBet());
            }
            if (round.getWinner().equalsIgnoreCase("Red")) {
                holder.winnerText.setText(getResources().getString(R.string.red));
            } else if (round.getWinner().equalsIgnoreCase("Black")) {
                holder.winnerText.setText(getResources().getString(R.string.black));
            } else {
                holder.winnerText.setText(round.getWinner());
            }
        }

        @NonNull
        @Override
        public RoundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.live_girl_jusst_round_item, parent, false);
            return new RoundViewHolder(view);
        }

        /**
         * The count follows the size of itemList, which must not be null when the adapter is
         * attached.
         */
        @Override
        public int getItemCount() {
            return getItemList(NewMiniRnbGame.this).size();
        }

        @Override
        public void onBindViewHolder(@NonNull RoundViewHolder holder, int position) {
            bindRound(holder, position);
        }

        /**
         * Finds and sizes every row view once per holder; the card views are found by generated
         * names "red_card_0"-"red_card_2" and "black_card_0"-"black_card_2".
         */
        class RoundViewHolder extends RecyclerView.ViewHolder {
            TextView roundText, yourBetText, winnerText;
            ImageView[] redCards;
            ImageView[] blackCards;
            ConstraintLayout cardRow;
            ImageView betIcon;
            ImageView resultIcon;


            /**
             * The row's root params are cast to RecyclerView.LayoutParams, which holds because
             * onCreateViewHolder inflates with the RecyclerView as parent.
             */
            RoundViewHolder(@NonNull View itemView) {
                super(itemView);
                cardRow = itemView.findViewById(R.id.card_row);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cardRow.getLayoutParams();
                params.width = getHelper(NewMiniRnbGame.this).scaleWidth(764);
                params.height = getHelper(NewMiniRnbGame.this).scaleHeight(72);

                roundText = itemView.findViewById(R.id.round_text);
                ConstraintLayout.LayoutParams roundTextParams = (ConstraintLayout.LayoutParams)
                        roundText.getLayoutParams();
                roundTextParams.width = getHelper(NewMiniRnbGame.this).scaleWidth(150);
                roundText.setTypeface(getHelper(NewMiniRnbGame.this).typeface);
                roundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHelper(NewMiniRnbGame.this).scaleHeight(26));

                yourBetText = itemView.findViewById(R.id.your_bet_text);
                ConstraintLayout.LayoutParams yourBetParams = (ConstraintLayout.LayoutParams)
                        yourBetText.getLayoutParams();
                yourBetParams.width = getHelper(NewMiniRnbGame.this).scaleWidth(150);
                yourBetParams.leftMargin = getHelper(NewMiniRnbGame.this).scaleWidth(5);
                yourBetText.setTypeface(getHelper(NewMiniRnbGame.this).typeface);
                yourBetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHelper(NewMiniRnbGame.this).scaleHeight(26));

                resultIcon = itemView.findViewById(R.id.result_icon);
                ConstraintLayout.LayoutParams resultIconParams = (ConstraintLayout.LayoutParams)
                        resultIcon.getLayoutParams();
                resultIconParams.width = getHelper(NewMiniRnbGame.this).scaleWidth(150);
                resultIconParams.leftMargin = getHelper(NewMiniRnbGame.this).scaleWidth(5);

                betIcon = itemView.findViewById(R.id.bet_icon);
                ConstraintLayout.LayoutParams betIconParams = (ConstraintLayout.LayoutParams)
                        betIcon.getLayoutParams();
                betIconParams.width = getHelper(NewMiniRnbGame.this).scaleWidth(150);
                betIconParams.leftMargin = getHelper(NewMiniRnbGame.this).scaleWidth(5);


                // Three slots per side; bindRound relies on this count when it loops over
                // redCards.length.
                redCards = new ImageView[3];
                blackCards = new ImageView[3];
                for (int i = 0; i < 3; i++) {
                    redCards[i] = itemView.findViewById(getResources().getIdentifier("red_card_" + i, "id", getPackageName()));
                    ConstraintLayout.LayoutParams redCardParams = (ConstraintLayout.LayoutParams)
                            redCards[i].getLayoutParams();
                    redCardParams.width = getHelper(NewMiniRnbGame.this).scaleWidth(45);
                    redCardParams.height = getHelper(NewMiniRnbGame.this).scaleHeight(60);


                    blackCards[i] = itemView.findViewById(getResources().getIdentifier("black_card_" + i, "id", getPackageName()));
                    ConstraintLayout.LayoutParams blackCardParams = (ConstraintLayout.LayoutParams)
                            blackCards[i].getLayoutParams();
                    blackCardParams.width = getHelper(NewMiniRnbGame.this).scaleWidth(45);
                    blackCardParams.height = getHelper(NewMiniRnbGame.this).scaleHeight(60);


                }

                winnerText = itemView.findViewById(R.id.winner_text);
                ConstraintLayout.LayoutParams winnerTextParams = (ConstraintLayout.LayoutParams)
                        winnerText.getLayoutParams();
                winnerTextParams.width = getHelper(NewMiniRnbGame.this).scaleWidth(150);
                winnerTextParams.leftMargin = getHelper(NewMiniRnbGame.this).scaleWidth(5);
                winnerText.setTypeface(getHelper(NewMiniRnbGame.this).typeface);
                winnerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHelper(NewMiniRnbGame.this).scaleHeight(26));


            }
        }
    }
}
