/*
 * Tears down a card-table screen and answers a few of its callbacks. onDestroy releases the ad,
 * the KGen provider, timers, dialogs and music, then strips the background of every table and
 * per-seat view. If the shared config state is active and the screen is connected, it tells
 * Dashboard's handler that the table was left. It then unbinds the seat bindings and releases the
 * audio manager. onPause mutes audio, hides the progress dialog and clears the static
 * canShowDialog flag. A result for permission request 102 records the grant, updates the audio
 * manager and may switch tables.
 */
package com.miraria;

import ads.Advertisement;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.databinding.ViewDataBinding;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.welritia.kgen.interfaces.OuterResponseListener;
import com.welritia.kgen.xpTimer.KGenProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Timer;

import app.ui.binding.ToolbarBinding;

import base.BaseActivity;
import app.base.BillingManager;

import audiocall.AudioCallManager;

import callbacks.ActionCallback;
import callbacks.OnTableEventListener;
import org.json.JSONObject;

import utils.C;
import utils.CircularProgress;
import utils.LogConfig;
import utils.PreferenceManager;
import utils.ProgressDialogHelper;
import utils.AppUtils;

/**
 * The activity is the listener for clicks, checkbox changes, billing events, actions, table events
 * and leaderboard calls.
 */
public class Table_Screen extends BaseActivity
        implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener,
        ActionCallback,
        OnTableEventListener,
        KGenLeaderboardListener {
    /**
     * As a static, this flag is shared by every instance and outlives this activity; onPause sets
     * it to false and nothing here sets it back.
     */
    public static boolean canShowDialog = true;
    private Advertisement adBanner;
    private boolean flagK;
    private boolean flagL;
    private boolean flagM;
    ImageView chipImage;
    ImageView chipRight;
    ImageView dealerImage;
    // Dialog references
    private Dialog exitDialog;
    private Dialog dialog3;

    private boolean isLoaded;

    /**
     * Must be non-null when onDestroy runs, because isEmpty() is its first call; a null value ends
     * the large cleanup try block there.
     */
    private String currentTableId2;

    /**
     * Destroyed and set to null in onDestroy, so teardown never touches it twice.
     */
    private KGenProvider kgenProvider;

    // View arrays
    TextView[] seatBadges;
    TextView[] cardLabels;
    ImageView[] blindChipImages;
    TextView[] seatLabels3;
    ImageView[] chipViews;
    ImageView[] chipImages;
    ImageView[] cardImages7;
    ImageView[] actionIconImages;
    ImageView[][] seatCardViews;
    ImageView[] cardImages5;
    ImageView[] cardImages6;
    ImageView[] cardIcons;
    ImageView[] giftImages;
    ImageView[] playerAvatars;
    FrameLayout[] seatContainers;
    ImageView[] seatImages;
    LinearLayout[] seatLayouts;
    ProgressBar loadingBar;
    ImageView avatarFrame;
    ImageView avatarImage;
    ImageView avatarImage2;
    ImageView avatarOne;
    ImageView avatarImage3;
    ImageView cardSlotTwo;
    ImageView avatarImage4;
    ImageView avatarTwo;
    ImageView cardSlotFive;
    ImageView cardImage;
    LinearLayout actionBarLayout;
    Button acceptButton;
    Button checkButton;
    Button actionButton;
    Button sitButton;
    ImageView dealerImage2;
    LinearLayout bottomBarLayout;
    FrameLayout actionPanel4;
    ImageView[] actionIcons;
    TextView potLabel;
    ImageView betIcon;
    FrameLayout showCardsFrame;
    Button showButton;
    Button infoButton;
    TextView countBadgeTwo;
    CheckBox autoCheck;
    CheckBox autoMuckCheck;
    CheckBox sitOutCheck;
    TextView balanceLabel;
    ImageView avatarImage5;
    Button raiseButton;
    FrameLayout cardLayer;
    Button actionButton7;
    ImageView chipIcon;
    ImageView cardImage2;
    Button sitButtonPlaceholder;
    FrameLayout actionPanelLayout;
    CircularProgress[] progressBars;
    ProgressDialogHelper dialogHelper;
    Toast toast;
    boolean isConnected;
    private boolean cancelled;
    ImageView cardDeckImage;
    /**
     * Reset to 0 in onDestroy, but only when refreshTimer exists.
     */
    int cardIndex2;
    Timer refreshTimer;

    private boolean flagD;
    AnimationDrawable activeAnimation;
    private AudioCallManager purchaseHelper;
    final int cardSpacing;
    /**
     * Set to -1 in onDestroy.
     */
    int currentSeatIndex;
    Timer turnTimer;
    ImageView[] cardImages2;
    private boolean isFinished;
    CountDownTimer cancelAllTimers;
    /**
     * Supplies configManager, handlerMessages, email and showLeaderboard to the code below.
     */
    C gameState;

    /**
     * Each binding is unbound in onDestroy, and then the array itself is set to null.
     */
    private ToolbarBinding[] seatViews;

    private final SoundPoolManager soundPlayer;

    private TextView blindText;

    JSONObject balanceJson;

    private boolean switchPending;

    @Override
    protected void onDestroy() {

        // The ad is released in its own try block, so a failure there never skips the rest of the
        // teardown.
        try {
            if (adBanner != null)
                adBanner.destroyAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

        adBanner = null;
        try {
            if (!currentTableId2.isEmpty()) {
                // Builds the exit event name by appending the table id, e.g. id "5" logs
                // "playing_exit_5".
                String strInt = "" + currentTableId2;
                logSimpleEvent("playing_exit_" + strInt);
            }

            if (kgenProvider != null) {
                kgenProvider.destroy();
                kgenProvider = null;
            }

            if (purchaseHelper != null) {
                // This reads flagK before the line below sets it to true, so removeInstance(2)
                // runs only if flagK was already set.
                if (flagK)
                    purchaseHelper.removeInstance(2);
            }

            // These fields are set before the timers are cancelled; from then on flagK, flagL and
            // flagM all read true and no seat is current.
            isFinished = true;
            flagK = true;
            flagL = true;
            flagM = true;
            isLoaded = false;
            currentSeatIndex = -1;

            if (turnTimer != null) {
                turnTimer.cancel();
            }
            // Runs even when turnTimer is null, since cancelTimers is outside the null check.
            cancelTimers();

            if (refreshTimer != null) {
                refreshTimer.cancel();
                cardIndex2 = 0;
            }

            // Dialogs are dismissed only while showing, in a separate try block so a failure does
            // not stop the view cleanup below.
            try {
                if (exitDialog != null && exitDialog.isShowing())
                    exitDialog.dismiss();
                if (dialog3 != null && dialog3.isShowing())
                    dialog3.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Reads the MediaPlayer straight from the sound manager and pauses the music only
                // if it is actually playing.
                MediaPlayer bgMusic = soundPlayer.backgroundPlayer;
                if (bgMusic != null) {
                    if (bgMusic.isPlaying()) {
                        soundPlayer.pauseBackgroundMusic();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (chipIcon.getAnimation() != null) {
                    chipIcon.clearAnimation();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setBlindVisible(false);
            activeAnimation = null;

            // Clear view backgrounds
            chipIcon.setImageResource(0);
            avatarImage.setBackgroundResource(0);
            avatarImage2.setBackgroundResource(0);
            avatarOne.setBackgroundResource(0);
            avatarImage3.setBackgroundResource(0);
            cardSlotTwo.setBackgroundResource(0);
            avatarImage4.setBackgroundResource(0);
            avatarTwo.setBackgroundResource(0);
            cardSlotFive.setBackgroundResource(0);
            cardImage.setBackgroundResource(0);
            actionBarLayout.setBackgroundResource(0);
            actionButton.setBackgroundResource(0);
            sitButtonPlaceholder.setBackgroundResource(0);
            actionButton7.setBackgroundResource(0);
            autoCheck.setBackgroundResource(0);
            autoMuckCheck.setBackgroundResource(0);
            sitOutCheck.setBackgroundResource(0);
            infoButton.setBackgroundResource(0);
            dealerImage2.setBackgroundResource(0);
            sitButton.setBackgroundResource(0);
            showCardsFrame.setBackgroundResource(0);
            showButton.setBackgroundResource(0);
            cardLayer.setBackgroundResource(0);
            loadingBar.setBackgroundResource(0);
            // Only dealerImage is null-checked; any other null view here throws, and the outer
            // catch then skips the rest of this block.
            if (dealerImage != null) {
                dealerImage.setBackgroundResource(0);
            }
            chipImage.setBackgroundResource(0);
            chipRight.setBackgroundResource(0);
            bottomBarLayout.setBackgroundResource(0);
            potLabel.setBackgroundResource(0);
            betIcon.setBackgroundResource(0);
            actionPanelLayout.setBackgroundResource(0);
            countBadgeTwo.setBackgroundResource(0);
            balanceLabel.setBackgroundResource(0);
            avatarFrame.setBackgroundResource(0);
            balanceJson = null;
            raiseButton.setBackgroundResource(0);
            actionPanel4.setBackgroundResource(0);
            acceptButton.setBackgroundResource(0);
            checkButton.setBackgroundResource(0);
            cardDeckImage.setBackgroundResource(0);
            avatarImage5.setBackgroundResource(0);

            // Also clears the background of the table's root background view.
            findViewById(R.id.table_background).setBackgroundResource(0);

            // Clear the per-seat views
            for (int s = 0; s < seatBadges.length; s++) {
                seatBadges[s].setBackgroundResource(0);
                cardLabels[s].setBackgroundResource(0);
                blindChipImages[s].setBackgroundResource(0);
                seatLabels3[s].setBackgroundResource(0);
                chipViews[s].setBackgroundResource(0);
                chipImages[s].setBackgroundResource(0);
                cardImages7[s].setBackgroundResource(0);
                actionIconImages[s].setBackgroundResource(0);
                cardImages5[s].setBackgroundResource(0);
                cardImages6[s].setBackgroundResource(0);
                cardIcons[s].setBackgroundResource(0);
                giftImages[s].setBackgroundResource(0);
                playerAvatars[s].setBackgroundResource(0);
                seatContainers[s].setBackgroundResource(0);
                chipViews[s].setBackgroundResource(0);
                chipImages[s].setBackgroundResource(0);
                actionIcons[s].setBackgroundResource(0);
                seatLayouts[s].setBackgroundResource(0);

                // seatImages and progressBars each get their own try block, so a null or short
                // array only skips that one view.
                try {
                    View seatImage = seatImages[s];
                    if (seatImage != null) seatImage.setBackgroundResource(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    progressBars[s].setBackgroundResource(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // cardImages2 may be shorter than the seat count, so indexes past its end are
                // skipped.
                if (s < cardImages2.length) {
                    cardImages2[s].setBackgroundResource(0);
                }
            }

            // Each seat holds three card views
            for (ImageView[] viewsByRank : seatCardViews) {
                for (int c = 0; c < 3; c++) {
                    viewsByRank[c].setBackgroundResource(0);
                }
            }

            potLabel.setBackgroundResource(0);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog helper is dismissed and then dropped; its try block keeps a failure from
        // blocking the steps that follow.
        try {
            dialogHelper.dismiss();
            dialogHelper = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The tableExit message is sent only when the config state is active, the screen is
            // connected and Dashboard's handler exists.
            if (gameState.configManager.getState().isActive()) {
                if (isConnected && Dashboard.mainHandler != null) {
                    Dashboard.mainHandler.sendEmptyMessage(gameState.handlerMessages.tableExit);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Oooo000 is called on each binding that is not null; a null slot is skipped.
            for (ViewDataBinding seatBinding : seatViews) {
                if (seatBinding != null) {
                    seatBinding.Oooo000();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        seatViews = null;

        try {
            // Calls the memory-trim callback directly at the highest level once everything above
            // has been released.
            onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The audio manager is released only when flagD is set, matching the muting in onPause.
        if (purchaseHelper != null) {
            if (flagD) {
                purchaseHelper.release();
            }
        }
        // super.onDestroy() is called last, after all of this screen's own cleanup.
        super.onDestroy();
    }

    @Override
    public void onLeaderboardCalled(final Message msg, final OuterResponseListener listener) {
        // msg.obj must be a String holding a JSON array of strings; for example, "[\"a\",\"b\"]"
        // gives a list of two entries.
        String jsonString = (String) msg.obj;
        // Use TypeToken to correctly deserialize List<String>
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        Gson gson = new Gson();
        List<String> list = gson.fromJson(jsonString, listType);
        String str;
        // The email is used as the player key when it is non-empty; otherwise the stored user_id
        // preference is turned into a string.
        if (!gameState.email.isEmpty()) {
            str = gameState.email;
        } else {
            str = String.valueOf(PreferenceManager.getValue(Table_Screen.this, R.string.user_id));
        }

        gameState.showLeaderboard(Table_Screen.this, list, str, listener);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Audio is muted only when the audio manager exists and flagD is set.
        if (purchaseHelper != null) {
            if (flagD) {
                purchaseHelper.muteAllAudio(this);
            }
        }
        try {
            // Any failure while hiding the progress dialog is caught here, for example when
            // dialogHelper was already set to null in onDestroy.
            dialogHelper.stopAndHide();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cancels a pending toast so it does not stay on screen after the activity leaves the
        // foreground.
        if (toast != null) {
            toast.cancel();
        }
        canShowDialog = false;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(
                requestCode, permissions, grantResults);

        // Only request code 102 is handled; every other code is left to the superclass.
        if (requestCode == 102) {
            // An empty grantResults array, which comes with an interrupted request, counts as not
            // granted.
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                C.getInstance().permissionGranted = true;

                if (purchaseHelper != null) {
                    if (flagD) {
                        AudioCallManager theAudio = purchaseHelper;
                        theAudio.sendUpdateAcPermission();
                    }
                }
            }
            // Logged whether or not the permission was granted.
            AppUtils.logRequest(LogConfig.TABLE_SCREEN, "onRequestPermissionsResult", " isTutorial : " + cancelled);
            // switchTable runs whenever cancelled is true, for a grant and a denial alike.
            if (cancelled) {
                switchTable();
            }

        }
    }
}
