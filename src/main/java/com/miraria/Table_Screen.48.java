/*
 * Runs the card-table screen and puts its state back together each time it comes to the
 * foreground. onResume marks the shared AppConfig as resumed, may load a randomly picked banner
 * icon from a parsed response, and replays any pending turn with the time it has left. It then
 * points the shared connection's listener and the static uiHandler at this screen and refreshes
 * the badge counters. It either leaves the table at once or restores the tutorial prompt, the
 * offline popup and the betting controls. onStart and onStop register and unregister the battery
 * receiver as a pair.
 */
package com.miraria;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.miraria.model.ResponseData;
import com.miraria.model.Thirdparty_item;
import java.util.List;

import imagetarget.ImageTarget;
import imagerequest.LoadListener;
import imagesource.LoadSource;

import viewanim.ViewAlphaHelper;

import app.base.BaseActivity;
import app.base.BillingManager;

import callbacks.ActionCallback;
import callbacks.TimerListener;

import audiocall.AudioCallManager;

import uiutils.ViewUtils;
import org.json.JSONObject;

import utils.AppConfig;
import utils.NoConnectionPopup;
import utils.PreferenceManager;
import utils.AppUtils;

public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {
    /**
     * Static, so it is shared by every instance; onResume creates it only when it is still null
     * and attaches it to the connection on every resume.
     */
    public static Handler uiHandler;
    /**
     * Set back to true on every resume.
     */
    public static boolean canShowDialog = true;
    public int[][] seatPositions;
    public int activeSeatIndex;
    FrameLayout actionPanel;
    TextView messageText;
    TextView badgeOne;
    TextView potText;
    TextView blindText;
    TextView pendingResultText;
    TextView timerText;
    ImageView batteryIcon;
    ImageView profileImage;
    ImageView avatarImage;
    Button actionButton;
    JSONObject gameSettings;
    ImageView dealerIcon;
    float cardBaseX;
    FrameLayout cardLayer;
    TextView tableInfoText;
    FrameLayout cardLayer2;
    ImageView tableIcon;
    ImageView statusIcon;
    Button menuButton;
    FrameLayout bettingPanel;
    CheckBox autoCheck;
    CheckBox autoMuckCheck;
    BatteryReceiver batteryReceiver;
    CheckBox sitOutCheck;
    ImageView bannerImage;
    Animation blinkAnimation;
    ImageView overlayImage;
    Dialog confirmDialog;
    Dialog infoDialog;
    boolean allInFlag;
    RelativeLayout rootLayout;
    private Activity activity;
    private long lastActionTime;
    private TextView globalMessage;
    private FrameLayout bottomPanel;
    private View dividerView;
    private ImageView closeRound;
    private ImageView reconnectIcon;
    private ImageView connectBoard;
    private Dialog dialog3;
    Button foldButton;
    private AudioCallManager purchaseHelper;
    Button infoButton;
    Button actionButton7;
    private final int roundDuration;
    private final int seatCount;
    private final SoundPlayer actionMusic;
    public boolean isPlaying;
    public boolean isGameOver;
    ImageView[] playerAvatars;
    ImageView[] seatImages;
    boolean isJoined;
    AppConfig appContext;
    ImageView[] cardImages2;
    private boolean flagB;
    private String currentTurnSeat;
    private boolean flagD;
    /**
     * One-shot guard, so pending requests and invites are sent only on the first resume of this
     * instance.
     */
    private boolean introShown;
    /**
     * Deadline on the elapsedRealtime clock, used to work out how much turn time is left when a
     * pending turn is replayed.
     */
    private long deadlineTime;
    private boolean adReady;

    @Override
    protected void onResume() {
        super.onResume();
        appContext.resumed = true;
        appContext.stopped = false;

        // The helper gets the resume callback only when it exists and adReady is set.
        if (purchaseHelper != null && adReady) {
            purchaseHelper.onActivityResume(this);
        }

        runPendingTask();

        // The whole banner block is skipped once iconFetched is true, and any failure inside it is
        // only logged.
        if (!appContext.iconFetched) {
            try {
                Gson g = new Gson();
                ResponseData apiResponse = g.fromJson(AppConfig.getInstance().playerId, ResponseData.class);
                // Goes on only when the parsed response is present and its status is exactly
                // "SUCCESS".
                if (apiResponse != null && apiResponse.getStatus().equals("SUCCESS")) {
                    List<Thirdparty_item> adsList = (List<Thirdparty_item>) apiResponse.getData().get("playing_screen_icon");
                    if (adsList != null && !adsList.isEmpty()) {

                        // Passes the highest valid index, not the list size; for example, a list
                        // of 3 icons passes 2.
                        int i2 = AppConfig.getInstance().randomIndex(adsList.size() - 1);

                        Glide.with(activity)
                                .load(apiResponse.getS3Url() + adsList.get(i2).getImageIcon())
                                .OoooOoO(R.drawable.default_banner_icon)
                                .oo000o(new LoadListener<Drawable>() {
                                    // A failed load hides the banner, so no empty slot is left on
                                    // the table.
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
                                        bannerImage.setVisibility(View.GONE);
                                        return false;
                                    }

                                    // The banner is shown only once an image has actually arrived.
                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, ImageTarget<Drawable> target, LoadSource dataSource, boolean isFirstResource) {
                                        bannerImage.setVisibility(View.VISIBLE);
                                        return false;
                                    }
                                }).into(bannerImage);

                        //send adImpression
                        AppConfig.getInstance().sendAdImpression(adsList.get(i2).getid());

                        ViewUtils.getClickTarget(bannerImage).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //third party ad click
                                appContext.loadThirdPartyAd(Table_Screen.this, "playing_screen_icon", "playing_screen_icon_banner", bannerImage, true);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // The dialog is built only once and reused on later resumes; it cannot be dismissed
            // with Back.
            if (dialog3 == null) {
                dialog3 = new Dialog(Table_Screen.this, R.style.DialogTheme);
                dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog3.setContentView(R.layout.table_dialog);
                dialog3.setCancelable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Replays the stored turn with the time it has left; for example, a deadline of 20000 at a
        // clock of 15000 gives 5000 ms, and a deadline already passed gives a negative value,
        // passed on unchanged.
        if (appContext.isDebugMode && !appContext.pendingTurnId.isEmpty()) {
            long nowMs = SystemClock.elapsedRealtime();
            long remainingMs = deadlineTime - nowMs;
            handleTurnMessage(appContext.pendingTurnId, remainingMs);
        }

        AppUtils.setLanguage(Table_Screen.this, PreferenceManager.getLanguage());

        // Rewires the shared connection to this instance so that its callbacks and messages reach
        // this screen after a resume.
        appContext.connection.listener = this;
        canShowDialog = true;
        cardLayer.invalidate();

        if (uiHandler == null) {
            initHandler();
        }

        appContext.connection.attachHandler(uiHandler);

        loadProfileImage();
        updateNotificationBadge();

        // A count of zero or less hides the badge; a count of 3 shows "3". The text is set without
        // changing visibility, so a badge hidden earlier stays hidden.
        if (appContext.coinCount > 0)
            badgeOne.setText(appContext.coinCount + "");
        else badgeOne.setVisibility(View.GONE);

        if (appContext.fastMessageCode > 0)
            potText.setText(appContext.fastMessageCode + "");
        else potText.setVisibility(View.GONE);

        // When the activity was brought to the front, it leaves the table and finishes, and the
        // return skips everything below, including the tutorial, connection and panel restores.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            leaveTable();
            finish();
            return;
        }

        // Opens the maintenance screen with 1 while the tutorial is not marked done.
        if (!PreferenceManager.isTutorialDone()) {
            openMaintenance(1);
        }

        // Only shows a popup; the rest of the resume still runs while offline.
        if (!appContext.connection.isConnected()) {
            String message = getResources().getString(R.string.no_connection_message);
            new NoConnectionPopup(this, message);
        }

        // If the action panel was showing during play, it is re-enabled and the betting panel is
        // hidden.
        if (isTableVisible() && isJoined && isPlaying && actionPanel.getVisibility() == View.VISIBLE) {
            bettingPanel.setVisibility(View.GONE);
            actionButton7.setEnabled(true);
            actionButton.setEnabled(true);
            foldButton.setEnabled(true);
            actionPanel.setEnabled(true);
            cardLayer.invalidate();
        } else if (isTableVisible() && isJoined && isPlaying && bettingPanel.getVisibility() == View.VISIBLE) {
            if (!autoCheck.isChecked() && !autoMuckCheck.isChecked() && !sitOutCheck.isChecked() && !allInFlag) {
                ViewAlphaHelper.setAlpha(actionPanel, 1.0F);
                actionButton7.setEnabled(true);
                actionButton.setEnabled(true);
                foldButton.setEnabled(true);
                actionPanel.setEnabled(true);
                actionPanel.setVisibility(View.VISIBLE);
                bettingPanel.setVisibility(View.GONE);
            }
            cardLayer.invalidate();
        }


        try {
            // Analytics activation is wrapped so that a failure cannot interrupt the resume.
            AppEventsLogger.activateApp(getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One-shot flag: cleared first so the slide close and the new round start only once per
        // setting.
        if (flagD) {
            flagD = false;
            scheduleSlideClose();
            startRound();
        }

        if (!introShown) {
            introShown = true;
            sendPendingRequests();
            sendPendingInvites();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Registered here and unregistered in onStop, so battery updates arrive only while the
            // screen is visible.
            registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Exceptions are only logged; for example, Android throws IllegalArgumentException if
            // the receiver was never registered because registration failed in onStart.
            unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
