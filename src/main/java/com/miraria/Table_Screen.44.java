/*
 * Drives the three-card table activity: it flies per-seat action badges and language-specific
 * banners, shows, hides and resizes each seat's three card views, and rotates per-seat layout data
 * so a chosen seat comes first. It also posts a tap-to-return notification and either opens the
 * chips store or asks for its data first. The check boxes are kept mutually exclusive through one
 * listener. A position index i reaches a card row as seatSlots[seatOrder[i]][0]. The fields
 * screenWidth and cardBaseSize are shared scratch for card width and height, overwritten by each
 * resize.
 */
package com.miraria;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.facebook.CallbackManager;

import base.BaseActivity;
import app.base.BillingManager;

import tableContext.ActionCallback;
import tableContext.TimerListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.C;
import utils.EventSender;
import utils.PreferenceManager;
import utils.ProgressDialogHelper;

/**
 * The activity registers itself for clicks, check-box changes, billing, table actions, timers and
 * leaderboard callbacks, so UI and callback state lives in the fields below.
 */
public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {
    /**
     * Two-step lookup used as seatSlots[seatOrder[i]][0] to turn a position index into a row of
     * seatCard.
     */
    public int[][] seatSlots;
    public int[] seatOrder;
    TextView potText;
    TextView statusText;
    TextView counterText;
    TextView dealerText;
    TextView pendingText;
    ImageView dealerBoard;
    Button foldButton;
    Button showButton;
    ImageView chipsIcon;
    TextView potAmountText;
    TextView balanceLabel;
    /**
     * Reused as card height in pixels, not a base size; hideSeatCards and layoutSeatCards
     * recompute it from screenWidth before each layout.
     */
    int cardBaseSize;
    /**
     * Holds a card width, not the screen width (that is gameState.screenWidth); overwritten
     * whenever seat cards are resized.
     */
    int screenWidth;
    TextView rebuyText;
    Animation badgeAnimation;
    TextView tableMessage;
    CallbackManager facebookCallbacks;
    Animation fadeAnimation2;
    ProgressDialogHelper dialogHelper;
    CheckBox autoCheck;
    AnimationSet animationSet;
    CheckBox autoMuckCheck;
    ImageView actionBannerImage;
    CheckBox sitOutCheck;
    long lastActionTime;
    TextView subtitleText;
    CountDownTimer countDownTimer;
    boolean allInFlag;
    private boolean isHelpHidden;
    Button callButton;
    private Button leaveButton;
    Dialog tableDialog;
    SeatListener planeListener;
    Animation fadeAnimation;
    Button actionButton;
    final int SEAT_COUNT;
    private final SessionManager soundPlayer;
    public boolean isSeated;
    ImageView[][] seatCard;
    // Seat card positions after rotation
    float[][] tempSeatXPosition;
    float[][] tempSeatYPosition;
    // Seat card positions before rotation
    float[][] seatXPosition;
    float[][] seatYPosition;
    /**
     * Per-seat anchor points that showActionBanner uses as the banner's start position and as the
     * origin of its flight to screen centre.
     */
    float[] seatCenterX;
    float[] seatCenterY;
    TextView[] seatBadgeText;
    int mPosition;
    int userLocalPosition;
    boolean[] tempIsOpen;
    boolean[] isOpen;
    /**
     * Filled by rotateSeats: entry s holds the slot that source seat s moved to after rotation.
     */
    int[] seatIndexMap;
    boolean isJoined;
    boolean isLeaving;
    int seatZero;
    int playerJoined;
    int roundNumber;
    C gameState;
    ImageView[] avatarImages;
    String[] messageString;
    int roundNumber2;
    boolean isVisible;
    boolean missedOut;
    private boolean mute;
    private boolean bitmapReady;
    private boolean chipsFlag;
    private boolean autoRebuy2;
    private boolean flagH;
    private final String[] seatNames2;

    // Shows the low battery icon at 20% or less
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the "level" extra reads as 0 and so shows the icon; the raw
            // level is compared to 20 without any scaling.
            int battery = intent.getIntExtra("level", 0);
            // The icon view is looked up again on every broadcast rather than cached.
            ImageView batteryIconView = (ImageView) Table_Screen.this.findViewById(R.id.batteryIconView);
            if (battery <= 20) {
                batteryIconView.setVisibility(View.VISIBLE);
            } else {
                batteryIconView.setVisibility(View.GONE);
            }
        }
    }

    // Shows the action badge on the seat and flies the localized banner to the screen centre
    public void showActionBanner(int seat, int action) {
        // Action 0 picks the first badge and banner set; every other action value picks the
        // alternate set.
        try {
            if (action == 0) {
                seatBadgeText[seat].setBackgroundResource(R.drawable.action_badge_bg);
                seatBadgeText[seat].setText(getResources().getString(R.string.action_badge_text));
                seatBadgeText[seat].setVisibility(View.VISIBLE);
                seatBadgeText[seat].startAnimation(badgeAnimation);
                // In this branch Hindi and Marathi share the same banner image, while the
                // alternate branch below gives Marathi its own image.
                if (!PreferenceManager.getLanguage().equalsIgnoreCase("hi")
                        && !PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
                    if (PreferenceManager.getLanguage().equalsIgnoreCase("gu")) {
                        actionBannerImage.setImageResource(R.drawable.action_banner_gu);
                    } else if (PreferenceManager.getLanguage().equalsIgnoreCase("te")) {
                        actionBannerImage.setImageResource(R.drawable.action_banner_te);
                    } else {
                        actionBannerImage.setImageResource(R.drawable.action_banner_default);
                    }
                } else {
                    actionBannerImage.setImageResource(R.drawable.action_banner_hi);
                }
            } else {
                // On the table type equal to tableTypes[4] the alternate seat badge is skipped,
                // but the banner below still flies.
                if (!gameState.configManager.getTableInfo().getTableType().equalsIgnoreCase(gameState.keys.tableTypes[4])) {
                    seatBadgeText[seat].setBackgroundResource(R.drawable.alt_action_badge_bg);
                    seatBadgeText[seat].setText(getResources().getString(R.string.alt_action_badge_text));
                    seatBadgeText[seat].setVisibility(View.VISIBLE);
                    seatBadgeText[seat].startAnimation(badgeAnimation);
                }
                if (PreferenceManager.getLanguage().equalsIgnoreCase("hi")) {
                    actionBannerImage.setImageResource(R.drawable.alt_action_banner_hi);
                } else if (PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
                    actionBannerImage.setImageResource(R.drawable.alt_action_banner_mr);
                } else if (PreferenceManager.getLanguage().equalsIgnoreCase("gu")) {
                    actionBannerImage.setImageResource(R.drawable.alt_action_banner_gu);
                } else if (PreferenceManager.getLanguage().equalsIgnoreCase("te")) {
                    actionBannerImage.setImageResource(R.drawable.alt_action_banner_te);
                } else {
                    actionBannerImage.setImageResource(R.drawable.alt_action_banner_default);
                }
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) actionBannerImage.getLayoutParams();
            layoutParams.width = gameState.getScaledSize(400);
            // Height keeps a 400:80 (5:1) ratio to the scaled width; e.g. a scaled size of 600
            // gives a 600x120 banner.
            int bannerHeight = gameState.getScaledSize(400) * 80 / 400;
            layoutParams.height = bannerHeight;
            float seatX = seatCenterX[seat];
            int bannerWidth = layoutParams.width;
            // The banner starts a quarter of its width to the right of the seat centre and a
            // quarter of its height above it.
            layoutParams.leftMargin = (int) (bannerWidth / 4 + seatX);
            float seatY = seatCenterY[seat];
            layoutParams.topMargin = (int) (seatY - bannerHeight / 4);
            // Offsets move the banner from the seat toward screen centre less half its size; e.g.
            // screen 1280x720, seat (100,500), banner 400x80 gives deltaX 640-100-200=340 and
            // deltaY 360-500-40=-180.
            int deltaX = (int) (gameState.screenWidth / 2 - seatX - bannerWidth / 2);
            int deltaY = (int) (gameState.screenHeight / 2 - seatY - bannerHeight / 2);
            // false lets each child keep its own interpolator; with fill-after off the view snaps
            // back at the end, and the listener hides it.
            animationSet = new AnimationSet(false);
            animationSet.setFillAfter(false);
            // Without pivot arguments the scale grows from the view's top-left corner, so the
            // banner expands down and right while it moves.
            Animation scaleAnimation = new ScaleAnimation(0.5F, 1.5F, 0.5F, 1.5F);
            scaleAnimation.setDuration(1500L);
            Animation moveAnimation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            moveAnimation.setDuration(1500L);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(moveAnimation);
            actionBannerImage.setVisibility(View.VISIBLE);
            actionBannerImage.setAnimation(animationSet);
            animationSet.start();
            // Set right after start() but before any frame runs, so the end callback still fires
            // and sets the banner to GONE.
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    Table_Screen.this.actionBannerImage.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationStart(Animation animation) {}
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * seat is a seatCard row and card is 0 to 2; an index out of range is only logged.
     */
    void showSeatCard(int seat, int card) {
        try {
            seatCard[seat][card].setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNotification(String message) {
        try {
            // Nothing happens unless notifications are enabled in preferences; the sound hook runs
            // before the notification is built.
            if (PreferenceManager.isNotificationEnabled()) {
                soundPlayer.onNotificationShown();
                Intent intent = new Intent(this, Table_Screen.class);
                // Tapping the notification targets this activity with the brought-to-front flag
                // instead of starting a fresh task.
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
                String channelId = getResources().getString(R.string.notification_channel_id);
                Notification notification = buildNotification(this, message, pendingIntent, channelId);
                // Auto-cancel removes the notification from the shade once it is tapped.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                String channelName = getResources().getString(R.string.notification_channel_name);
                if (notificationManager != null) {
                    // The channel is created on every call; recreating an existing channel with
                    // the same values is a no-op on the platform.
                    notificationManager.createNotificationChannel(
                            new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH));
                    // A fixed id of 0 means each new message replaces the previous notification
                    // instead of stacking.
                    notificationManager.notify(0, notification);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks seat entries in server order; an entry is skipped when it is empty, its cards string
     * form is empty, or its status equals skipCardsStatus. A missing cards key throws
     * JSONException to the caller.
     */
    protected void showAllSeatCards(JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).length() > 0 && array.getJSONObject(i).getString(ApiKeys.cardsKey).length() > 0) {
                JSONArray cards = array.getJSONObject(i).getJSONArray(ApiKeys.cardsKey);
                // Writes an empty status into the caller's array, so the input is changed and
                // later readers see the key present.
                if (!array.getJSONObject(i).has(gameState.keys.playerStatusKey)) {
                    array.getJSONObject(i).put(gameState.keys.playerStatusKey, "");
                }
                if (!array.getJSONObject(i).getString(gameState.keys.playerStatusKey)
                        .equalsIgnoreCase(gameState.keys.skipCardsStatus)) {
                    // Entry index i is mapped through seatOrder and seatSlots to pick the card row
                    // that receives these cards.
                    showCardsWithTimer(cards, seatSlots[seatOrder[i]][0], false, false);
                }
            }
        }
    }

    // Rotates the seat data so that the given seat comes first
    void rotateSeats(int start) {
        // Resets to identity so seats not rewritten below keep their own index.
        for (int index = 0; index < seatIndexMap.length; index++) {
            seatIndexMap[index] = index;
        }
        // Copies nine seats, wrapping start past 8 back to 0; e.g. start=3 puts source 3 into slot
        // 0, source 8 into slot 5 and source 0 into slot 6, with seatIndexMap[3]=0. start must be
        // 0 to 8, and each array needs nine rows of three cards.
        for (int seat = 0; seat < 9; seat++) {
            tempIsOpen[seat] = isOpen[start];
            seatIndexMap[start] = seat;
            for (int card = 0; card < 3; card++) {
                tempSeatXPosition[seat][card] = seatXPosition[start][card];
                tempSeatYPosition[seat][card] = seatYPosition[start][card];
            }
            if (++start == 9) {
                start = 0;
            }
        }
    }

    /**
     * -1 means no seat and leaves everything untouched; otherwise the fold, call and action
     * buttons are disabled before the cards go.
     */
    protected void hideSeatCards(int position) {
        if (position != -1) {
            try {
                foldButton.setEnabled(false);
                callButton.setEnabled(false);
                actionButton.setEnabled(false);
                // For the local player only the show button is hidden; other seats get their card
                // views reset to the small size.
                if (position == userLocalPosition) {
                    showButton.setVisibility(View.GONE);
                } else {
                    // Sizes scale from a 1280x720 reference; e.g. a 1920-wide screen gives cards
                    // 1920*42/1280=63 wide and 63*50/42=75 high.
                    screenWidth = gameState.screenWidth * 42 / 1280;
                    cardBaseSize = screenWidth * 50 / 42;
                    int seatIndex = seatSlots[seatOrder[position]][0];
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, cardBaseSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    // All three cards are bottom-centred; the right margin pushes card 0 left and
                    // the left margin pushes card 2 right, so they fan around card 1.
                    layoutParams.rightMargin = gameState.screenWidth * 18 / 1280;
                    layoutParams.bottomMargin = gameState.screenHeight * 27 / 720;
                    seatCard[seatIndex][0].setLayoutParams(layoutParams);
                    FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(screenWidth, cardBaseSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    layoutParams1.bottomMargin = gameState.screenHeight * 27 / 720;
                    seatCard[seatIndex][1].setLayoutParams(layoutParams1);
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(screenWidth, cardBaseSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    layoutParams2.bottomMargin = gameState.screenHeight * 27 / 720;
                    layoutParams2.leftMargin = gameState.screenWidth * 18 / 1280;
                    seatCard[seatIndex][2].setLayoutParams(layoutParams2);
                }
                // Only visible cards play the fade, so hidden ones do not flash; every card ends
                // up INVISIBLE either way.
                for (int card = 0; card < 3; card++) {
                    if (seatCard[seatSlots[seatOrder[position]][0]][card].getVisibility() == View.VISIBLE) {
                        seatCard[seatSlots[seatOrder[position]][0]][card].startAnimation(fadeAnimation2);
                    }
                    seatCard[seatSlots[seatOrder[position]][0]][card].setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void openStore2(boolean showAnimationWhenOpen, boolean isTrack2) {
        // A true flag only logs a location event, using "lobby" when no table name is stored, and
        // opens nothing.
        if (showAnimationWhenOpen) {
            try {
                String tableIdentifier = PreferenceManager.getTableName().length() > 0 ? (PreferenceManager.getTableName() + "." + PreferenceManager.getPlayerId()) : "lobby";
                gameState.sendGaeLocationEvent(gameState.keys.locationEventKey, "loc", "", tableIdentifier, "", 1);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

        } else {
            gameState.sourceScreen = "table";
            gameState.resetTracking();
            try {
                gameState.sendGaeEvent(gameState.keys.eventKey, "chips_store", PreferenceManager.getTableName() + "." + PreferenceManager.getPlayerId(), gameState.keys.trackingKey, "", "", "", "", "", "", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // These four flags are reset on every store open, so the Store intent always gets
            // chips and auto-rebuy as false.
            bitmapReady = true;
            chipsFlag = false;
            autoRebuy2 = false;
            flagH = false;
            // With cached store data the Store activity opens at once with that data; otherwise a
            // wait dialog is shown and store data is requested.
            if (gameState.configManager.getStoreData().length() > 0) {// if store config is already set
                Intent j = new Intent(this, Store.class);
                j.putExtra("isChips", true);
                j.putExtra(gameState.keys.chipsFlagKey, chipsFlag);
                j.putExtra(gameState.keys.autoRebuyKey, autoRebuy2);
                j.putExtra("DATA", gameState.configManager.getStoreData().toString());
                j.putExtra("isTableScreen", true);
                if (isTrack2)
                    j.putExtra("trackingData", true);
                this.startActivity(j);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            } else {
                try {
                    dialogHelper.show(getResources().getString(R.string.WaitStoreLoad));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // isTrack2 is saved in isHelpHidden before the "CCS" event is sent with an empty
                // payload.
                this.isHelpHidden = isTrack2;
                EventSender.sendEvent(new JSONObject(),"CCS");
            }
        }
    }

    /**
     * Unlike hideSeatCards, seatId is used directly as a seatCard row without going through
     * seatOrder, and -1 is a no-op.
     */
    protected void animateSeatCards(int seatId) {
        if (seatId == -1) return;
        try {
            final int seatIndex = seatId;
            for (int i = 0; i < 3; i++) {
                if (seatCard[seatIndex][i].getVisibility() == View.VISIBLE)
                    this.seatCard[seatIndex][i].startAnimation(fadeAnimation2);
                this.seatCard[seatIndex][i].setVisibility(View.INVISIBLE);
            }
            (new CountDownTimer(500, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                private void layoutSeatCards(int seatIndex) {
                    try {
                        // Skips the resize once the activity is finishing, since the timer can
                        // fire after the screen starts closing.
                        if (!isFinishing()) {
                            int leftMargin2 = 0, bottomMargin = 0, leftMargin3 = 0;
                            // Row 4 gets large cards when betting is closed; e.g. at 1280x720 they
                            // are 145x125 with 48px side offsets. Other rows get 42x50 cards with
                            // 18px offsets.
                            if (isBettingClosed() && (seatIndex == 4)) {
                                leftMargin2 = gameState.screenWidth * 48 / 1280;
                                bottomMargin = gameState.screenHeight * 20 / 720;
                                // Overwrites the shared screenWidth and cardBaseSize fields, so
                                // they always hold the last size laid out.
                                screenWidth = gameState.screenWidth * 145 / 1280;
                                cardBaseSize = (screenWidth * 125) / 145;
                                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(screenWidth, cardBaseSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                                layoutParams2.rightMargin = leftMargin2;
                                layoutParams2.bottomMargin = bottomMargin;
                                seatCard[seatIndex][0].setLayoutParams(layoutParams2);
                                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(screenWidth, cardBaseSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                                layoutParams3.bottomMargin = bottomMargin;
                                seatCard[seatIndex][1].setLayoutParams(layoutParams3);
                                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(screenWidth, cardBaseSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                                layoutParams4.bottomMargin = bottomMargin;
                                layoutParams4.leftMargin = leftMargin2;
                                seatCard[seatIndex][2].setLayoutParams(layoutParams4);
                            } else {
                                leftMargin3 = gameState.screenWidth * 18 / 1280;
                                bottomMargin = gameState.screenHeight * 27 / 720;
                                screenWidth = gameState.screenWidth * 42 / 1280;
                                cardBaseSize = (screenWidth * 50) / 42;
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, cardBaseSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                                layoutParams.rightMargin = leftMargin3;
                                layoutParams.bottomMargin = bottomMargin;
                                seatCard[seatIndex][0].setLayoutParams(layoutParams);
                                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(screenWidth, cardBaseSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                                layoutParams1.bottomMargin = bottomMargin;
                                seatCard[seatIndex][1].setLayoutParams(layoutParams1);
                                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(screenWidth, cardBaseSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                                layoutParams2.bottomMargin = bottomMargin;
                                layoutParams2.leftMargin = leftMargin3;
                                seatCard[seatIndex][2].setLayoutParams(layoutParams2);
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    // Layout changes are posted to the UI thread, and the captured seatIndex is
                    // the final copy of seatId.
                    runOnUiThread(() -> layoutSeatCards(seatIndex));
                }
            }).start();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    void refreshRoundCount() {
        // A zero count hides the label; any other value, including a negative one, is shown as a
        // decimal string.
        if (roundNumber2 == 0)
            balanceLabel.setVisibility(View.GONE);
        else {
            balanceLabel.setVisibility(View.VISIBLE);
            balanceLabel.setText(String.format("%d", roundNumber2));
        }

    }

    protected void showConfirmDialog2(String messageStr, String titleStr) {
        try {
            // Memory trimming is requested with level 10 before the dialog is built; a failure
            // there is logged and the dialog still shows.
            Table_Screen.this.onTrimMemory(10);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Title and message are passed in the reverse order of this method's parameters; the
        // dialog's result is forwarded unchanged to onRoundTwo.
        gameState.showConfirmDialog(this, titleStr, messageStr,
                getString(R.string.No), getString(R.string.Yes), "", (res) -> {
                    onRoundTwo(res);
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the configured request code closes the dialog; every result is still passed to the
        // Facebook callback manager when one exists.
        if (requestCode == gameState.messageCodes.activityRequestCode) {
            hideDialog();
        }

        if (facebookCallbacks != null) facebookCallbacks.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Checking one box unchecks the other two. Each setChecked that changes state re-enters this
     * listener, so unchecking autoMuckCheck from another branch also runs the last block and
     * resets allInFlag and the text.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == autoCheck && isChecked) {
            allInFlag = false;
            autoMuckCheck.setChecked(false);
            sitOutCheck.setChecked(false);
            autoMuckCheck.setBackgroundResource(R.drawable.button_model);
            rebuyText.setText(getResources().getString(R.string.penalty));

        }
        if (buttonView == sitOutCheck && isChecked) {
            allInFlag = false;
            autoMuckCheck.setChecked(false);
            autoCheck.setChecked(false);
            autoMuckCheck.setBackgroundResource(R.drawable.button_model);
            rebuyText.setText(getResources().getString(R.string.penalty));

        }
        // Unchecking the other two boxes re-enters with isChecked false, which no branch handles
        // for them, so allInFlag alone picks the status text.
        if (buttonView == autoMuckCheck && isChecked) {
            autoCheck.setChecked(false);
            sitOutCheck.setChecked(false);
            if (!allInFlag) {
                autoMuckCheck.setBackgroundResource(R.drawable.button_model);
                rebuyText.setText(getResources().getString(R.string.penalty));

            } else {
                // The box is already checked here, so this call changes nothing and fires no
                // further callback.
                autoMuckCheck.setChecked(true);
                rebuyText.setText(getResources().getString(R.string.title_auto_showStatus));
            }


        }
        // Also runs when another box's branch unchecks autoMuckCheck, so allInFlag is cleared
        // whichever box caused it.
        if (buttonView == autoMuckCheck && !isChecked) {
            allInFlag = false;
            autoMuckCheck.setBackgroundResource(R.drawable.button_model);
            rebuyText.setText(getResources().getString(R.string.penalty));
            autoMuckCheck.setChecked(false);

        }
    }
}
