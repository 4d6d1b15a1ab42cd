package com.miraria;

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

import base.BaseActivity;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;
import utils.EventSender;
import utils.LoadingDialog;
import utils.ChipAnimator;

public class NewMiniRnbGame extends BaseActivity implements View.OnClickListener {
    Dialog dialog;
    private Activity activity;

    public static Handler uiHandler;
    boolean isUseAltLayoutFlag = false;
    CountDownTimer countDownTimer;

    private final C helper = C.getInstance();


    private boolean inGame = false;
    private JSONObject gameData = new JSONObject();
    Animation fadeAnimation;
    LobbyLayoutBinding binding;
    /**
     * This is a copy-on-write list, so listeners can be iterated while others are added or removed
     * without a concurrent modification error.
     */
    private CopyOnWriteArrayList eventListeners = new CopyOnWriteArrayList<>();
    private TextView[] resultViews = new TextView[3];
    private TextView[] labels = new TextView[3];
    private LinearLayout[] betAreas = new LinearLayout[3];
    private LinearLayout[] betButtons;
    private Bitmap capturedBitmap;
    private ImageView[] chipImages;
    AnimationDrawable frameAnimation;
    AnimationDrawable blackAnimation;

    private ChatRecyclerAdapter historyAdapter;
    private ClickableTextAdapter chipAdapter;
    private ConstraintLayout emptyContainer, helpLayout;
    private RecyclerView recyclerView;
    private List itemList;
    private TextView emptyText;
    private Dialog dialog2, confirmDialog, dialog3;
    private LoadingDialog bindingHelper;
    private Animation blinkAnimation, blinkAnimation2;
    ChipAnimator chipAnimator;
    private ImageView[] betImages;
    int dealtCount = 0;
    int bettingPhase = 0;
    int bottomDealt = 0;
    long animDuration = 500;
    long repeatDuration = 500;
    private boolean altSide;
    TranslateAnimation leftAnimation;
    TranslateAnimation rightAnimation;
    private ImageView[] redWinViews;
    private ImageView[] blackWinViews;
    private CountDownTimer roundTimer;
    private boolean isActive;
    private Handler delayHandler, handler;
    /**
     * This is the minimum gap in milliseconds compared against lastTapTime.
     */
    private final long clickDelay = 10;
    long lastTapTime = 0;
    private boolean feedbackRequested = false;

    private long bestTime = 0;
    private long blackTotal = 0L;

    private long balance = 0;
    private long betClickCount = 0;

    private long clickCount = 0;


    private final ImageView[] cardImages = new ImageView[10];
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        // Dispatches by comparing view identity against the bet-area views. Only the first match
        // acts, and then the frame check below still runs.
        private void handleButtonClick(View view) {
            if (view == binding.betAreas.labelOne) {
                try {
                    // A logging failure is caught here so it cannot stop the save below. The same
                    // holds for the other tap log.
                    helper.logTapEvent(helper.keys.screenKey, "camera", helper.keys.slotKey, helper.keys.zoneKey, "tap");
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.logError(e);
                }
                // altSide chooses which helper target the screenshot is saved against. The same
                // choice is made for applyBetLayer and fadeBetLayer, so those three calls must
                // stay consistent.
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
                // setReady runs before the FBMH event is sent with an empty payload.
                setReady(NewMiniRnbGame.this, true);
                EventSender.sendEvent(new JSONObject(),"FBMH");
            }
            // This check runs after every click, including one on a view that matched none of the
            // branches above. So callFirstStep fires whenever frameContainer is visible.
            if (binding.frameContainer.getVisibility() == View.VISIBLE) {
                callFirstStep(NewMiniRnbGame.this);
            }
        }

        @Override
        public void onClick(View view) {
            // Clicks are re-posted to the static uiHandler, so the work runs after the current
            // touch event finishes. uiHandler must be assigned before any click arrives.
            uiHandler.post(() -> handleButtonClick(view));
        }
    };

    public NewMiniRnbGame() {
    }

    /**
     * These static accessors let other classes in the package read instance state. They return the
     * stored references, not copies.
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
     * Returns the object stored under keyArea. It returns null when the key is absent, when the
     * value is not an object, or when an exception is logged. With an empty reward JSON the loop
     * body never runs, so the result is null.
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

    private void showLayer() {
        binding.layoutRoot.setVisibility(View.VISIBLE);
    }


    /**
     * Both animations move by the same scaled offset for 500 ms each way. With REVERSE and
     * INFINITE repeat, one full back-and-forth takes 1000 ms and never ends on its own, so whoever
     * starts them must cancel them.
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
     * Every size goes through scaleWidth or scaleHeight. Horizontal values use the width scale and
     * vertical values use the height scale, so keep that pairing when editing. The casts require
     * labelOne through labelTwo to sit in a LinearLayout and the icons in a ConstraintLayout. The
     * params are changed in place, so the views pick them up on the next layout pass.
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
     * The cast requires buttonOk to sit inside a FrameLayout. The top margin is height-scaled and
     * the right margin is width-scaled.
     */
    private void applyFrameLayout() {
        FrameLayout.LayoutParams counterParams = (FrameLayout.LayoutParams) binding.buttonOk.getLayoutParams();
        counterParams.width = helper.scaleWidth(67);
        counterParams.height = helper.scaleHeight(62);
        counterParams.topMargin = helper.scaleHeight(10);
        counterParams.rightMargin = helper.scaleWidth(160);
    }


     /**
      * Both blinks hide layoutExtra when they start. blinkAnimation2 ends with it GONE and
      * cleared, while blinkAnimation ends with it VISIBLE again. Which one is started decides
      * whether the layout comes back.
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

        // The loaded animation is not stored, so this call has no lasting effect on any field.
        AnimationUtils.loadAnimation(this, R.anim.blink3);

    }

    /**
     * Sends an RNBMBET event carrying area, amount and source. If building the JSON fails, the
     * error is logged and no event is sent.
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
     * frameExtra12 gets a transition with every type disabled, so its child changes show
     * immediately without animating.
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
     * Whitespace-only input is ignored and left in the field. The field is cleared only after a
     * non-empty, trimmed message has been passed on.
     */
    private void submitInput() {
        if (binding.editInput.getText().toString().trim().length() == 0) {
            return;
        }
        sendChat(binding.editInput.getText().toString().trim());
        binding.editInput.setText("");
    }

    /**
     * An empty message returns before any side effect. Otherwise the keyboard is hidden, the blink
     * runs, and then RNBMCOT is sent. A JSON failure is only logged.
     */
    private void sendChat(String message) {
        if (message.length() == 0) {
            return;
        }
        // getCurrentFocus is checked first because a token can only be taken from a focused view.
        // If nothing has focus, the keyboard is left as is.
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
     * Backgrounds are reset and reapplied before the null check. A null result still clears the
     * previous round's look.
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
        // Each bet i fills four parallel slots: button, label, area and result view. All get the
        // same formatted amount and are left disabled. The bets array must not be longer than
        // labels, betAreas and resultViews, which hold 3. It must also not be longer than
        // betButtons.
        if (result.getStatusJson().has(helper.keys.keyBets)) {
            for (int i = 0; i < result.getStatusJson().optJSONArray(helper.keys.keyBets).length(); i++) {
                betButtons[i].setVisibility(View.VISIBLE);
                betButtons[i].setEnabled(false);
                // The %s format only wraps the formatted amount; all number formatting comes from
                // formatAmount.
                labels[i].setText(String.format("%s", helper.formatAmount(result.getStatusJson().optJSONArray(helper.keys.keyBets).optLong(i))));
                betAreas[i].setVisibility(View.VISIBLE);
                betAreas[i].setEnabled(false);
                resultViews[i].setText(String.format("%s", helper.formatAmount(result.getStatusJson().optJSONArray(helper.keys.keyBets).optLong(i))));
            }
        }
    }
}
