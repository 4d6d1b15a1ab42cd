/*
 * Activity that drives a card-table screen: it turns server seat numbers into on-screen views,
 * plays deal and chip animations, reports the user's chip action as a "TT" event, and replays seat
 * messages that were queued in the session. All per-seat view arrays are read with the index
 * seatSlots[seatOrder[seat]][0], so the seat maps must be filled before any seat method runs.
 * Shared game state such as chips, pack and playing counts, and the message queues lives in
 * tableContext and its session. After a deal animation, a 3-second countdown locks the action
 * buttons and may apply a pending auto-show.
 */
package com.miraria;

import game.TableInfo;
import ads.Advertisement;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.bumptech.glide.Glide;

import ui.ViewAlphaHelper;

import app.ui.binding.ToolbarBinding;

import base.BaseActivity;
import app.base.BillingManager;

import listeners.TimerListener;
import listeners.ActionCallback;

import imaging.ImageOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EventSender;
import utils.ApiKeys;
import utils.Logger2;

public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {

    /**
     * Two-step seat map: for seat s, seatOrder[s] picks a row of seatSlots and column 0 of that
     * row is the index into the view arrays (seatLabels, seatBadges, cardImages5, and so on).
     */
    public int[][] seatSlots;
    public int[] seatOrder;
    public String currentMode;
    TextView leftActionText;
    ConstraintLayout rootLayout;
    FrameLayout actionPanel;
    TextView badgeThree;
    ImageView avatarImage2;
    ImageView cardImage;
    Button actionButton;
    Button showButton;
    FrameLayout cardLayer;
    float xOfNamePlate;
    float yOfNamePlate;
    int tableState;
    TextView messageText2;
    TextView jackpotText;
    FrameLayout bettingPanel;
    FrameLayout bettingFrame;
    Animation cardFadeAnimation;
    TableInfo tableInfo;
    ImageView dealerChip;
    AnimationDrawable cardAnimation;
    long lastEventTime;
    CountDownTimer turnTimer;
    TextView timerText;
    AnimationDrawable activeAnimation;
    ImageView backgroundImage;
    private long lastActionTime3;
    private FrameLayout chatPanel2;
    private View dividerView;
    private TextView blindText;
    private TextView potText;
    private TextView infoText;
    private ImageView avatarGlow;
    private TextView statusLabel;
    private ImageView avatarBadge;
    private ImageView avatarFrame2;
    private ImageView mainBackground;
    private ImageView badgeImage2;
    private Bitmap bitmapa;
    private Handler delayHandler2;
    private Advertisement adBanner;
    Button foldButton;
    SpinCompleteListener resultCallback;
    Button actionButton7;
    private final SoundPoolManager soundPlayer;
    ImageView[] cardImages5;
    TextView[] seatLabels3;
    ImageView[][] seatCardViews;
    ImageView[] chipViews;
    ImageView[] chipImages;
    float[] seatX;
    float[] seatY;
    TextView[] seatLabels;
    TextView[] seatBadges;
    /**
     * Seat index of the player whose turn it is; reportAutoTracking treats -1 as no seat and sends
     * nothing.
     */
    int currentSeat;
    boolean isShowAllowed;
    /**
     * Set false in reportAutoTracking once the event is sent, so a second call for the same turn
     * sends nothing.
     */
    boolean isUserTurn;
    C tableContext;
    ImageView[] cardImages7;
    /**
     * Read once by the countdown after a deal: when true it is reset and the auto-play state is
     * applied.
     */
    boolean isAutoShow;
    boolean autoPlay;
    int actionCount;
    int roundCount;
    int foldCount;
    int turnCount;
    int clickCount;
    TextView[] labelsC;
    int avatarSize;
    int betCount;
    String pendingMessage;
    String animationTag;
    private final Drawable[] cardDrawables;
    private boolean isSelected;
    private final String cacheKey;
    private final String[] actionNames2;
    /**
     * Index 4 is styled differently from the other entries in resetSeatButtons.
     */
    private ToolbarBinding[] toolbarBindings;

    /**
     * First clears the current seat's timer, progress ring and animation; any exception there,
     * such as an index fault when currentSeat is -1, is logged and skipped. Only when it is the
     * user's turn with a valid seat does it build the event. The event holds the name, the chip
     * amount, betCount under the seat key and, when showVariant is set, an auto flag of "1". It
     * then sends the event as "TT" and animates the chips from that seat toward the name plate.
     */
    private void reportAutoTracking(String playerName, long chips, boolean showVariant) {
        Logger2.log(Logger2.tag, ">>>isUserTurn:::::::" + isUserTurn + "::::::::" + currentSeat);

        try {
            Logger2.log(Logger2.tag, "Reset UI INDEX ONCLICK>>> " + seatSlots[seatOrder[currentSeat]][0]);
            Logger2.log(Logger2.tag, "Reset OG SEAT INDEX ONCLICK>>> " + currentSeat);
            cancelTimer(currentSeat);
            hideProgress(seatSlots[seatOrder[currentSeat]][0]);
            clearAnimationAt(seatSlots[seatOrder[currentSeat]][0]);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log(Logger2.tag, "Reset Progressss >>>>> Exception >>> ");
        }

        // Both conditions are needed because the reset above runs even when there is no turn to
        // report.
        if (isUserTurn && currentSeat != -1) {
            if (isBettingClosed()) {
                // Slot 4 of seatLabels3 shows the user's short chip total, refreshed here only
                // when betting is closed.
                seatLabels3[4].setVisibility(View.VISIBLE);
                new StringBuilder().append("USER CHIP \u2192 12 ").append(tableContext.formatChipsShort(tableContext.userChips));

                seatLabels3[4].setText(tableContext.formatChipsShort(tableContext.userChips));
            }


            JSONObject obj = new JSONObject();
            try {
                obj.put(tableContext.keys.nameKey, playerName);
                obj.put(tableContext.keys.chipsKey, chips);
                obj.put(tableContext.keys.seatKey, betCount);
                if (showVariant) {
                    obj.put(tableContext.keys.autoKey, String.valueOf(1));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new StringBuilder().append("AUTO TRACKING TT: ").append(obj);
            EventSender.sendEvent(obj, "TT");

            // Cleared before the cards and animation are restored, so a repeat call for the same
            // turn cannot send the event twice.
            isUserTurn = false;

            for (int i = 0; i < 3; i++) {
                showSeatCards(i, true);
            }
            setRowEnabled(true);

            if (isShowAllowed && showButton.getVisibility() == View.VISIBLE) showButton.setVisibility(View.GONE);

            // The start point is the seat's x plus a third of avatarSize, which puts the chip
            // flight a little inside the avatar and not at its left edge.
            animateChipsToPot(6, chips, seatLabels[seatSlots[seatOrder[currentSeat]][0]], seatX[seatSlots[seatOrder[currentSeat]][0]] + avatarSize / 3, seatY[seatSlots[seatOrder[currentSeat]][0]], xOfNamePlate, yOfNamePlate, 0, 700, playerName);
        }

    }

    /**
     * The picture URL is resolved through tableContext before Glide loads it into avatarImage2.
     * Any exception, including one from a missing state, is only logged and leaves the old picture
     * and name in place.
     */
    private void loadProfileImage() {
        try {
            Glide.with(this).load(tableContext.resolveUrl(tableContext.session.getState().getProfilePicture())).apply(ImageOptions.avatarOptions()).into(avatarImage2);

            jackpotText.setTypeface(tableContext.boldFont);
            jackpotText.setText(tableContext.session.getState().getUserName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The button sound always plays. The method then returns early, skipping both the animation
     * and the 3-second countdown, when either chip view at the seat's slot is already visible,
     * which marks the seat as already handled.
     */
    private void dealCardToSeat(int seatIndex) {
        soundPlayer.postButton();

        try {
            if(chipViews[seatSlots[seatOrder[seatIndex]][0]].getVisibility() == View.VISIBLE || chipImages[seatSlots[seatOrder[seatIndex]][0]].getVisibility() == View.VISIBLE) return;

            try {
                // Only the user's own seat changes the shared counts: pack +1, playing -1,
                // actionCount +1.
                if (seatIndex == currentSeat) {
                    tableContext.packCount++;
                    tableContext.playingCount -= 1;
                    actionCount += 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            seatBadges[seatSlots[seatOrder[seatIndex]][0]].setBackgroundResource(R.drawable.style12);
            seatBadges[seatSlots[seatOrder[seatIndex]][0]].setText(getResources().getString(R.string.label_dealer_small));
            seatBadges[seatSlots[seatOrder[seatIndex]][0]].setVisibility(View.VISIBLE);
            seatBadges[seatSlots[seatOrder[seatIndex]][0]].startAnimation(cardFadeAnimation);

            cardImages7[seatSlots[seatOrder[seatIndex]][0]].setVisibility(View.VISIBLE);
            Animation slide = AnimationUtils.loadAnimation(this, R.anim.seat_highlight);
            cardImages7[seatSlots[seatOrder[seatIndex]][0]].startAnimation(slide);

            cardImages5[seatSlots[seatOrder[seatIndex]][0]].bringToFront();

            cardImages5[seatSlots[seatOrder[seatIndex]][0]].setVisibility(View.VISIBLE);
            cardImages5[seatSlots[seatOrder[seatIndex]][0]].setBackgroundResource(R.drawable.new_card);
            cardAnimation = (AnimationDrawable) cardImages5[seatSlots[seatOrder[seatIndex]][0]].getBackground();
            cardAnimation.start();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The 1000 ms ticks do nothing; only onFinish after 3000 ms matters. Its work is posted to
        // the UI thread because it changes views.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
				runOnUiThread(() -> finishCountdown());
            }

            private void finishCountdown() {
                try {
                    // Skips the view work when the activity is already closing, since the timer
                    // can fire after the screen is left.
                    if (!isFinishing()) {

                        actionButton.setEnabled(false);
                        foldButton.setEnabled(false);
                        actionButton7.setEnabled(false);
                        for (int k = 0; k < seatCardViews.length; k++)
                            clearSeatView(k);
                        setBlindVisibility(true);

                        // An auto-show is used once: it is reset here, hides the betting frame and
                        // sets autoPlay.
                        if (isAutoShow) {
                            isAutoShow = false;
                            bettingFrame.setVisibility(View.GONE);
                            autoPlay = true;
                            ViewAlphaHelper.setAlpha(cardImage, 1f);
                            ViewAlphaHelper.setAlpha(messageText2, 1f);
                            // With betting closed, the whole action panel is dimmed to 0.5,
                            // disabled and hidden so that no action can be sent while auto-play
                            // runs.
                            if (isBettingClosed()) {

                                setStatusText(Table_Screen.this, "");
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
                            setProcessing(Table_Screen.this, false);
                        }
                        cardLayer.invalidate();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    // Replays queued seat results for this table whose seat is not taken, then empties the queue.
    private void processQueuedSeatResults() {
        if (!tableContext.session.queuedSeatResults.isEmpty()) {
            for (int i = 0; i < tableContext.session.queuedSeatResults.size(); i++) {
                try {
                    JSONObject jObj = new JSONObject((String) tableContext.session.queuedSeatResults.get(i));
                    // Only entries whose flag is true are replayed. A missing flag, seat id or
                    // data object throws, and the catch below skips just that entry.
                    if (jObj.getBoolean(tableContext.keys.flagKey)) {
                        int seatId = jObj.getJSONObject(tableContext.keys.dataKey).getInt(tableContext.keys.seatIdKey);
                        String tableId = jObj.getJSONObject(tableContext.keys.dataKey).optString(tableContext.keys.tbIdKey);
                        // The table id is compared case-insensitively, and a seat already taken on
                        // this screen is not replayed as message 1007.
                        if (tableContext.session.getState().getTableId().equalsIgnoreCase(tableId) && !isSeatTaken(seatId)) {
                            postMessage(1007, (String) tableContext.session.queuedSeatResults.get(i));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // The queue is cleared after the loop, so entries that failed to parse or were
            // filtered out are dropped as well.
            tableContext.session.queuedSeatResults.clear();
        }
        // Marked as processed even when the queue was empty.
        tableContext.session.getState().setQueueProcessed(true);
    }

    // Replays queued seat updates for this table whose seat is not taken, then empties the queue.
    private void processQueuedSeatUpdates() {
        // Unlike results, updates carry the seat id and table id at the top level. An entry
        // without a table id is skipped, and a missing seat id throws, which drops that entry.
        if (!tableContext.session.queuedSeatUpdates.isEmpty()) {
            for (int i = 0; i < tableContext.session.queuedSeatUpdates.size(); i++) {
                try {
                    JSONObject jObj = new JSONObject((String) tableContext.session.queuedSeatUpdates.get(i));
                    int seatId = jObj.getInt(tableContext.keys.seatIdKey);
                    if (jObj.has(tableContext.keys.tbIdKey) && tableContext.session.getState().getTableId()
                            .equalsIgnoreCase(jObj.getString(tableContext.keys.tbIdKey)) && !isSeatTaken(seatId)) {
                        postMessage(1009, (String) tableContext.session.queuedSeatUpdates.get(i));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            tableContext.session.queuedSeatUpdates.clear();
        }
        tableContext.session.getState().setQueueProcessed(true);
    }

    /**
     * Gives delayHandler2 a background looper, so work posted to it runs off the UI thread and
     * must not touch views directly.
     */
    private void startWorkerThread() {
        HandlerThread workerThread = new HandlerThread("HandlerThread");
        workerThread.start();
        delayHandler2 = new Handler(workerThread.getLooper());
    }

    /**
     * The animation is stopped only when it is running. The rotation is reset so the next display
     * starts from 0°, and animationTag is emptied so no indicator counts as active.
     */
    private void hideTimerIndicator() {
        if (activeAnimation != null && activeAnimation.isRunning()) {
            activeAnimation.stop();
        }
        backgroundImage.setVisibility(View.GONE);
        backgroundImage.setRotation(0f);
        animationTag = "";
    }

    /**
     * Entry 4 gets the info icon, the next background and an unselected state; every other entry
     * is selected with the bet icon. All titles are cleared, and any failure, such as unset
     * bindings, is only logged.
     */
    private void resetSeatButtons() {
        try {
            for (int i = 0; i < toolbarBindings.length; i++) {
                ToolbarBinding binding = toolbarBindings[i];
                binding.toolbarLogo.setSelected(i != 4);
                binding.toolbarIcon.setSelected(i != 4);
                binding.toolbarIcon.setImageResource(i == 4 ? R.drawable.ic_toolbar_info : R.drawable.ic_toolbar_bet);
                binding.toolbarTitle.setBackgroundResource(i == 4 ? R.drawable.ic_toolbar_next : R.drawable.ic_player_toolbar);
                binding.toolbarTitle.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adding 0.5 before the int cast rounds instead of truncating: 5 dp at density 1.5 is 7.5 +
     * 0.5 = 8.0, which gives 8 px and not 7.
     */
    private int dpToPx(final double dp) {
        return (int) ((dp * getResources().getDisplayMetrics().density) + 0.5);
    }

    /**
     * The ad is destroyed whenever rootLayout is visible at the time of the call, even when
     * visible is true and the layout stays shown.
     */
    private void setActionPanelVisible(boolean visible) {
        if (rootLayout.getVisibility() == View.VISIBLE) {
            adBanner.destroyAd();
        }
        rootLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Counts seat entries that are non-empty JSON objects, for example [{}, {"id":1}, {}] gives 1.
     * An element that is not an object throws, and the count found up to that point is returned.
     */
    private int countNonEmptyEntries() {
        int count = 0;

        try {
            JSONArray arr = tableContext.session.tableData.getSeatArray();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                if (o.length() > 0) {
                    count += 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Matches on the id inside each player's uiKey object, case-insensitively, and returns the
     * first match, or null when nothing matches. Players without uiKey are skipped, and an element
     * that is not an object raises an exception, which also leads to null.
     */
    private JSONObject findPlayerByName(final String userId) {

        try {
            for (int i = 0; i < tableContext.session.getState().getPlayers().length(); i++) {


                if (tableContext.session.getState().getPlayers().optJSONObject(i).has(tableContext.keys.uiKey)
                        && tableContext.session.getState().getPlayers().optJSONObject(i).optJSONObject(tableContext.keys.uiKey).optString(tableContext.keys.idKey).
                        equalsIgnoreCase(userId)) {
                    return tableContext.session.getState().getPlayers().optJSONObject(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * For 3725 seconds: hours 1, minutes (3725 % 3600) / 60 = 2, seconds 5, giving the three-part
     * form. For 125 seconds hours is 0, so only minutes 2 and seconds 5 are joined. It returns
     * null if formatting throws.
     */
    private String formatTime(final int totalSecs) {
        String timeFormat = null;
        try {
            int hours = totalSecs / 3600;
            int minutes = (totalSecs % 3600) / 60;
            int seconds = totalSecs % 60;

            if (hours == 0) {
                timeFormat = formatTwoDigits(minutes) + ":" + formatTwoDigits(seconds);
            } else {
                timeFormat = formatTwoDigits(hours) + ":" +
                        formatTwoDigits(minutes) + ":" +
                        formatTwoDigits(seconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeFormat;
    }

    /**
     * Builds one list in a fixed order: friend requests, then notifications for other tables, then
     * one entry for each unread and visible conversation. It changes the request objects inside
     * base in place, and it throws JSONException when a needed key is missing.
     */
    private JSONArray buildNotificationArray(final JSONObject base) throws JSONException {
        JSONArray result = new JSONArray();

        for (int i = 0; i < base.getJSONArray(ApiKeys.requestsKey).length(); i++) {
            // reqSent is reset to false first, so a flag set on a previous call does not stay when
            // the id is no longer in the sent list.
            base.getJSONArray(ApiKeys.requestsKey).getJSONObject(i).put("reqSent", false);

            JSONArray a1 = base.getJSONArray(tableContext.keys.sentIdsKey);
            for (int j = 0; j < a1.length(); j++) {

                // A request counts as sent when its "s" value is equal to any entry of the
                // sent-ids array; the loop stops at the first match.
                if (a1.getString(j).equals(base.getJSONArray(ApiKeys.requestsKey).getJSONObject(i).getString("s"))) {

                    base.getJSONArray(ApiKeys.requestsKey).getJSONObject(i).put("reqSent", true);
                    break;
                }
            }

            result.put(base.getJSONArray(ApiKeys.requestsKey).getJSONObject(i));


        }

        for (int i = 0; i < base.getJSONArray(tableContext.keys.notificationsKey).length(); i++) {

            JSONObject o = base.getJSONArray(tableContext.keys.notificationsKey).getJSONObject(i);

            new StringBuilder().append("getNotificationArray: ").append(tableInfo.getTableId()).append(" : ").append(o.getString(tableContext.keys.tbidKey));

            // Notifications for the table currently shown are left out; only those for other
            // tables are added.
            if (o.getString(tableContext.keys.tbidKey).equals(tableInfo.getTableId())) {
            } else {
                result.put(o);
            }
        }

        for (int i = 0; i < tableContext.session.getConversations().length(); i++) {
            if (tableContext.session.getConversations().getJSONObject(i).getBoolean("unread") && tableContext.session.getConversations().getJSONObject(i).getBoolean("isVisible")) {
                JSONObject o = new JSONObject();
                o.put(ApiKeys.userIdKey, tableContext.session.getConversations().getJSONObject(i).getString(ApiKeys.userIdKey));
                o.put(tableContext.keys.readFlagKey, true);
                o.put(tableContext.keys.titleKey, tableContext.session.getConversations().getJSONObject(i).getString(tableContext.keys.titleKey));
                // Sender and text come from the last message, at index length - 1. A conversation
                // with an empty message array throws here and stops the whole build.
                o.put(ApiKeys.unKey,
                        tableContext.session.getConversations().getJSONObject(i).getJSONArray(tableContext.keys.msgKey).getJSONObject(tableContext.session.getConversations().getJSONObject(i).getJSONArray(tableContext.keys.msgKey).length() - 1).
                                getString(ApiKeys.unKey));

                o.put(tableContext.keys.mKey,
                        tableContext.session.getConversations().getJSONObject(i).getJSONArray(tableContext.keys.msgKey).getJSONObject(tableContext.session.getConversations().getJSONObject(i).getJSONArray(tableContext.keys.msgKey).length() - 1).
                                getString(tableContext.keys.mKey));

                result.put(o);

            }
        }

        return result;
    }


}
