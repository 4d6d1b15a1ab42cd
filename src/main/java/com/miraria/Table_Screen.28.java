/*
 * Drives part of a card table screen's UI from the shared table state in tableContext, which holds
 * the table info in configManager and the event keys. Its helpers flash alert views, rebuild the
 * KGen XP widget, show the turn panel, and enable the betting controls. It also sends the SWTHBT
 * and GTI events through EventSender when a switch timer ends or a table switch is requested.
 * Animation listeners registered once in setupAnimationListeners show or hide gameState and
 * bottomLayout as each animation starts and ends. showBottomPanel relies on that setup.
 */
package com.miraria;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.welritia.kgen.model.KGenConfig;
import com.welritia.kgen.utilities.Logger;
import com.welritia.kgen.xpTimer.KGenProvider;

import app.ui.binding.ToolbarBinding;

import base.BaseActivity;
import app.base.BillingManager;

import table.ActionCallback;
import org.json.JSONException;
import org.json.JSONObject;

import table.TimerListener;
import utils.C;
import utils.PreferenceManager;
import utils.EventSender;
import utils.ProgressDialogHelper;
import utils.ApiKeys;

public class Table_Screen extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {
    /**
     * Shared handler that flashView posts its delayed start to; it must be assigned before
     * flashView runs.
     */
    public static Handler uiHandler;
    FrameLayout actionPanel;
    TextView statusText;
    ImageView avatarImage3;
    Button actionButton;
    ImageView avatarImage5;
    TextView infoLabel;
    ProgressDialogHelper dialogHelper;
    FrameLayout overlayFrame;
    ImageView arrowImage;
    LinearLayout gameState;
    Animation panelFadeIn;
    LinearLayout bottomLayout;
    Dialog dialog;
    TextView amountText;
    Animation fadeAnimation4;
    Animation slideAnimation;
    Animation blinkAnimation3;
    private ImageView avatarImage;
    private CountDownTimer callTimer;
    private FrameLayout Paging_Constraintlayout;
    private KGenProvider kgenProvider;
    private KGenHelper kgenHelper;
    private ObjectAnimator pulseAnimator;
    Button foldButton;
    Group actionGroup;
    Button actionButton7;
    final int cardSpacing;
    private final SoundPoolManager soundPlayer;
    boolean initialized;
    C tableContext;
    boolean isMuted;
    private String currentLanguage;
    private boolean isLeaveQueued;
    /**
     * Per-seat toolbar bindings; showTurnPanel reads index 4, so a non-empty array needs at least
     * five entries.
     */
    private ToolbarBinding[] seatViews;
    private boolean flagK;
    private String analyticsEventPrefix;

    /**
     * Hides the view at once, then after 5000 ms plays a 500 ms fade-in that reverses 11 times,
     * giving 12 passes or about 6 s of blinking. When it ends the view is left GONE and the
     * table's alert text is emptied.
     */
    private void flashView(final View view) {

        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(11);
        alphaAnimation.setFillAfter(false);
        // Hidden and stripped of any earlier animation so nothing shows during the 5 s wait; the
        // listener below is attached well before the posted start fires.
        view.setVisibility(View.INVISIBLE);
        view.clearAnimation();
        uiHandler.postDelayed(() -> startViewAnimation(view, alphaAnimation), 5000);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                view.setVisibility(View.GONE);
                // Empties the stored alert message once the flash has played out.
                tableContext.configManager.getTableInfo().setAlertMessage("");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Replaces any existing XP provider with a new one, but only when the KGen config exists,
     * allows showing, and the user has already joined live. Otherwise the old provider is just
     * destroyed. Any exception is printed and swallowed, so the screen keeps running without the
     * widget.
     */
    private void startKGenXpFlow(KGenConfig.XPFlow flow) {
        try {
            Logger.logString("GetTableXPInfoResp", "startKGenXPFlow: ", flow.toString());
            Logger.logString("GetTableXPInfoResp", "c.jsonData.getTableInfo().getTotalTableXP(): ", String.valueOf(tableContext.configManager.getTableInfo().getTotalTableXP()));
            // Destroyed first so at most one provider is bound to kgen_container at a time.
            if (kgenProvider != null) {
                kgenProvider.destroy();
                kgenProvider = null;
            }

            kgenHelper = KGenHelper.getInstance(Table_Screen.this);

            if (kgenHelper.getkGenConfig() != null && kgenHelper.getkGenConfig().isToShowKgen()) {
                if (kgenHelper.alreadyJoinedInLive()) {
                    kgenProvider = new KGenProvider();
                    kgenProvider.setXPFlow(flow);
                    kgenProvider.initUI(Table_Screen.this, findViewById(R.id.kgen_container));

                    // XP is reset before loading, so a total of 0 or below leaves an empty widget
                    // with no task started.
                    kgenProvider.resetXp();
                    if (tableContext.configManager.getTableInfo().getTotalTableXP() > 0) {
                        kgenProvider.setXP(tableContext.configManager.getTableInfo().getTotalTableXP());
                        kgenProvider.startTask();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the turn panel only when seat 4's toolbar is visible and the panel is hidden. The
     * pulse therefore starts once per appearance rather than on every call. A short seatViews
     * array throws an index error, which the catch absorbs.
     */
    private void showTurnPanel() {
        try {
            if (seatViews == null || seatViews.length == 0) {
                return;
            }
            boolean visible = seatViews[4].toolbarRoot.getVisibility() == View.VISIBLE;

            if (!visible || Paging_Constraintlayout.getVisibility() == View.VISIBLE) {
                return;
            }
            Paging_Constraintlayout.setVisibility(View.VISIBLE);
            if (null != pulseAnimator) pulseAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defers the work to the view's message queue, so it runs after the view's pending layout and
     * UI work.
     */
    private void postViewUpdate(final View view) {
        view.post(new Table_Screen$ViewPostRunnable(this, view));
    }

    /**
     * One-shot timer whose tick interval equals its whole length, so only onFinish does work; for
     * example, switchDelaySeconds = 5 gives 5000 ms. The started flag is set before the timer
     * begins.
     */
    private void startTurnCountdown() {
        tableContext.switchTimerStarted = true;
        callTimer = new CountDownTimer(tableContext.switchDelaySeconds * 1000L, tableContext.switchDelaySeconds * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // With no table info, the timer ends silently and sends nothing.
                if (tableContext.configManager.getTableInfo() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Sends 0 when more than one player is seated and 1 for a lone player;
                        // e.g. a player count of 3 gives 0.
                        jsonObject.put(tableContext.keys.switchValueKey, tableContext.configManager.getTableInfo().getPlayerCount() > 1 ? 0 : 1);
                        EventSender.sendEvent(jsonObject, "SWTHBT");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Pads one-digit values to two characters: 0 gives "00", 7 gives "07" because 7 / 10 is 0, and
     * 42 stays "42". Values of 100 or more, such as 123, are returned unpadded.
     */
    private String formatTwoDigits(int i) {
        if (i == 0) {
            return "00";
        }
        if (i / 10 == 0) {
            return "0" + i;
        }
        return String.valueOf(i);
    }

    private void requestTableSwitch(String targetRoomId) {

        // A failure to show the progress dialog is only logged, so the switch still proceeds.
        try {
            dialogHelper.show(getResources().getString(R.string.switching_table));
        } catch (Exception e) {
            tableContext.logException(e);
        }

        flagK = false;
        isMuted = true;

        // The leave event carrying the switch reason is sent before the GTI request that asks for
        // the target table.
        sendTableLeave(tableContext.keys.leaveReasonSwitch);

        initialized = true;

        try {
            JSONObject data = new JSONObject();
            data.put(ApiKeys.unKey, PreferenceManager.getUserName());
            data.put(ApiKeys.userIdKey, PreferenceManager.getUserId());
            // Mode "switch" together with the target room id tells the GTI request which table to
            // move to.
            data.put(tableContext.keys.modeKey, "switch");
            data.put(tableContext.keys.targetTableKey, targetRoomId);
            data.put(ApiKeys.placeKey, 44);
            EventSender.sendEvent(data, "GTI");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-enables all four controls and relabels the leave button while a round runs or starts. It
     * then hides the panel before refreshing the buttons with code 13. The panel-keeping variant
     * below differs only in not hiding and in passing 16.
     */
    private void enableActionButtons2() {
        actionPanel.setEnabled(true);
        actionButton7.setEnabled(true);
        actionButton.setEnabled(true);
        foldButton.setEnabled(true);

        // Re-configure the action button to match current bet/leave state.
        if (tableContext.configManager.getTableInfo().getGameState().equalsIgnoreCase(tableContext.keys.stateRunning) ||
                tableContext.configManager.getTableInfo().getGameState().equalsIgnoreCase(tableContext.keys.stateStarting)) {
            if (isLeaveQueued) {
                actionButton.setText(getString(R.string.leave_queued));
            } else {
                actionButton.setText(getString(R.string.leave_table));
            }
        }

        // Any running animation is stopped first so it does not keep drawing the panel after it is
        // hidden.
        actionPanel.clearAnimation();
        actionPanel.setVisibility(View.INVISIBLE);
        updateActionButtons(actionPanel, true, false, 13);
    }

    private void enableActionButtonsKeepPanel() {
        actionPanel.setEnabled(true);
        actionButton7.setEnabled(true);
        actionButton.setEnabled(true);
        foldButton.setEnabled(true);

        // Re-configure the action button to match current bet/leave state.
        if (tableContext.configManager.getTableInfo().getGameState().equalsIgnoreCase(tableContext.keys.stateRunning) ||
                tableContext.configManager.getTableInfo().getGameState().equalsIgnoreCase(tableContext.keys.stateStarting)) {
            if (isLeaveQueued) {
                actionButton.setText(getString(R.string.leave_queued));
            } else {
                actionButton.setText(getString(R.string.leave_table));
            }
        }

        // Same refresh as the hiding variant, but the panel keeps its current visibility and code
        // 16 is passed.
        updateActionButtons(actionPanel, true, false, 16);
    }

    /**
     * Static entry point that only forwards to resetProgressBars on the given screen.
     */
    static void hideBottomPanelFor(Table_Screen screen) {
        screen.resetProgressBars();
    }

    /**
     * Pairs each animation with the visibility it leaves behind. fadeAnimation4 and slideAnimation
     * end with gameState or bottomLayout GONE. blinkAnimation3 and panelFadeIn keep those views
     * VISIBLE from start to end. This must run before any of these animations is started, or their
     * visibility changes never happen.
     */
    private void setupAnimationListeners() {
        fadeAnimation4.setInterpolator(new LinearInterpolator());
        fadeAnimation4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Set INVISIBLE at start so the view keeps its layout space during the animation,
                // then collapsed to GONE once it ends.
                gameState.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                gameState.clearAnimation();
                gameState.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        blinkAnimation3.setInterpolator(new LinearInterpolator());
        blinkAnimation3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                gameState.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                gameState.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        panelFadeIn.setInterpolator(new LinearInterpolator());
        panelFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bottomLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slideAnimation.setInterpolator(new LinearInterpolator());
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bottomLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the finished animation before GONE keeps a stale animation from staying
                // attached to the panel.
                bottomLayout.clearAnimation();
                bottomLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The visibility check means a panel that is already shown is not faded in again on repeated
     * calls.
     */
    private void showBottomPanel() {
        if (bottomLayout.getVisibility() != View.VISIBLE) {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.startAnimation(panelFadeIn);
        }
    }

    /**
     * Static entry point that only forwards to hideTextView on the given screen.
     */
    static void refreshDealerArrow(Table_Screen screen) {
        screen.hideTextView();
    }

    /**
     * The wait event is logged only on a hidden-to-visible change, so several calls with true log
     * it once. The name is the analytics prefix followed by "_wait_for_next_round".
     */
    private void setWaitingVisible(boolean visible) {
        if (infoLabel.getVisibility() != View.VISIBLE && visible) {
            logSimpleEvent(this.analyticsEventPrefix + "_wait_for_next_round");
        }

        infoLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
