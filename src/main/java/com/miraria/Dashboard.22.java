package com.miraria;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.github.abdularis.civ.CircleImageView;
import com.miraria.model.more_item;
import java.util.Random;

import app.ui.binding.LockUnlockDialogBinding2;
import app.adapter.DailyTaskAdapter;
import base.BaseActivity;
import app.base.BillingManager;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ApiKeys;
import utils.EventSender;
import utils.LoadingDialog;
import utils.Logger2;
import utils.MagicTextView;
import utils.NoConnectionPopup;
import utils.PreferenceManager;

/**
 * Home screen. One click handler dispatches on view identity and resource id, and the class also
 * receives billing and KGen events.
 */
public class Dashboard extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener, KGenEventListener, KGenLeaderboardListener {

    private static final String logTag;
    ImageView avatarImage, avatarImage3, bottomIconImage;
    LinearLayout bottomBar, bottomBar2;
    boolean isForeground;
    boolean isCashMode;
    boolean expanded;

    CircleImageView[] avatarImages;
    String[] inviteIds;
    String[] inviteSources;
    int counter;

    /**
     * Shared by nearly every button, so a tap on one button also blocks taps on the others until
     * its window passes. For example, leaderboard at 10000 ms and settings at 10300 ms: the
     * settings tap is ignored.
     */
    long lastClickTime;
    /**
     * One flag per invite slot, indexed like inviteIds; a set flag disables that slot's button.
     */
    boolean[] checkedFlags;
    C gameState;
    LoadingDialog dialogHelper;
    HorizontalScrollView scrollView;
    private LockUnlockDialogBinding2 dataHelper;
    com.romainpiel.shimmer.OooO00o_2 shimmer;
    FrameLayout countdownContainer, adLayout, contentFrame2, badgeContainer;
    EditText inputField;
    TextView balanceText, daysText, statusText;
    MagicTextView balanceText3;
    private Activity activity;
    private Dialog dailyTaskDialog;
    final int requestCode;
    private DailyTaskAdapter bottomSheet;
    private String debugTag;
    private String savedUrl;
    public static boolean isTableActive;
    private final Random random;

    private more_item moreItem;
    String dashKeys, battleId;
    /**
     * When set, every click is ignored before any other check.
     */
    private boolean clickLocked;
    private boolean confirmPending;
    /**
     * Each button has its own if instead of else-if. A view has a single id, so at most one branch
     * acts, apart from the shared cash-lobby and profile pairs.
     */
    @Override
    public void onClick(View v) {

        if (clickLocked){
            return;
        }

        // While the countdown overlay is showing, every click is swallowed, including taps that
        // would only close the games panel.
        if (countdownContainer != null && countdownContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        // The timer is cancelled on every click that gets past the two guards above, even one that
        // later matches no branch or is debounced.
        cancelTimer();
        // Debug message, built but not logged
        new StringBuilder().append("ONCLICK >>>>> !c.conn.isConnected() ").append(!gameState.conn.isConnected());
        // Losing the connection does not stop the click: the popup is posted one second later and
        // the branches below still run. The popup is built on gameState.currentActivity, which may
        // already be a screen this click opened.
        if(!gameState.conn.isConnected()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger2.log(logTag, "onClick: SOCKET NOT CONNECTED");
                    String kk = activity.getResources().getString(ResourceIds2.resourceId2131951715);
                    new NoConnectionPopup(gameState.currentActivity,kk);
                }
            }, 1000);
        }
        new StringBuilder().append("ONCLICK >>>>>>>>>>>>> ENTER 1111 ").append(v.getId());
        // Tapping the backdrop or the panel itself only closes the panel. These taps never reach
        // the button branches.
        if (v == contentFrame2 || v == bottomBar2) {
            if (bottomBar2.getVisibility() == View.VISIBLE) {
                collapse(bottomBar2);
            }
        } else {

            // Buttons act only while the screen is marked as in the foreground.
            if (isForeground) {
                new StringBuilder().append("ONCLICK >>>>>>>>>>>>> ENTER 2222 ").append(v.getId());
                // The reward badge reacts only while its container is visible.
                if (v.getId() == R.id.btn_reward_badge && badgeContainer.getVisibility() == View.VISIBLE) {
                    try {
                        // If the loading dialog fails to show, the failure is caught, so the event
                        // below is still sent.
                        dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EventSender.sendEvent(new JSONObject(), "NRD");
                }
                if (v.getId() == R.id.btn_special_offer) {
                    Logger2.log(logTag, "onClick: Special offer ");
                    // While the games panel is open, the first tap on this button only closes it;
                    // the offer screen needs a second tap.
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);
                        return;
                    }
                    // The offer type picks the screen. Any of the three new types opens
                    // Activity_SpecialOffer_new, the web type opens WebActivitythree, and an
                    // unknown or absent type opens Activity_SpecialOffer. An empty offers object
                    // only shows a toast.
                    if (gameState.userInfo.specialOffers.length() > 0) {
                        try {
                            if (gameState.userInfo.specialOffers.has(gameState.keys.offerType)) {
                                if (gameState.userInfo.specialOffers.getString(gameState.keys.offerType).equalsIgnoreCase(gameState.keys.newOfferType)
                                        || gameState.userInfo.specialOffers.getString(gameState.keys.offerType).equalsIgnoreCase(gameState.keys.altNewOfferType)
                                        || gameState.userInfo.specialOffers.getString(gameState.keys.offerType).equalsIgnoreCase(gameState.keys.extraNewOfferType)) {
                                    Logger2.log(logTag, "onClick: Activity_SpecialOffer_new 3");
                                    Intent intent = new Intent(activity, Activity_SpecialOffer_new.class);
                                    intent.putExtra(gameState.keys.offerDataKey, gameState.userInfo.specialOffers.toString());
                                    startActivity(intent);
                                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                                } else if (gameState.userInfo.specialOffers.getString(gameState.keys.offerType).equalsIgnoreCase(gameState.keys.webOffer)) {
                                    // The URL that is logged and the one that is loaded are both
                                    // offerUrl with "?det=android" appended.
                                    Logger2.log(logTag, "onClick: WebActivitythree" +gameState.offerUrl+"?det=android");
                                    Intent intent = new Intent(activity, WebActivitythree.class);
                                    intent.putExtra(gameState.keys.webOffer, true);
                                    intent.putExtra("url", gameState.offerUrl+"?det=android");
                                    startActivity(intent);
                                    overridePendingTransition(ThemeAttributeIds.themeAttr03, 0);
                                } else {
                                    Logger2.log(logTag, "onClick: Activity_SpecialOffer 2 ");
                                    Intent intent = new Intent(activity, Activity_SpecialOffer.class);
                                    intent.putExtra(gameState.keys.offerDataKey, gameState.userInfo.specialOffers.toString());
                                    startActivity(intent);
                                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                                }

                            } else {
                                Logger2.log(logTag, "onClick: Activity_SpecialOffer 1");
                                Intent intent = new Intent(activity, Activity_SpecialOffer.class);
                                intent.putExtra(gameState.keys.offerDataKey, gameState.userInfo.specialOffers.toString());
                                startActivity(intent);
                                overridePendingTransition(android.R.anim.slide_in_left, 0);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(activity, "No Offers Available", Toast.LENGTH_SHORT).show();
                    }
                }
                if (v.getId() == R.id.btn_lobby) {
                    // Lobby and cash lobby send the same "CCS" event. isCashMode, set before the
                    // send, is the only thing that tells the two apart.
                    isCashMode = false;
                    gameState.lobbyType = "lobby";
                    try {

                        dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));

                    } catch (Exception e) {

                        e.printStackTrace();

                    }
                    EventSender.sendEvent(new JSONObject(), "CCS");

                }
                if (v.getId() == R.id.btn_scratch_card) {
                    logUserEvent("scratchcard_click");
                    startActivity(new Intent(activity, Activity_scratchGame.class));
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                }
                if (v.getId() == R.id.btn_hi_lo) {
                    logUserEvent("hi_lo_game_click");
                    startActivity(new Intent(activity, Activity_hilowhelp.class));
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                }
                if (v.getId() == R.id.btn_no_limit) {

                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else {
                        // The table is opened through showConfirmBeforeAction instead of directly,
                        // and only when the games panel is closed.
                        showConfirmBeforeAction(this::openNoLimitTable);
                    }
                }
                if (v.getId() == R.id.btn_magic_box) {
                    // A tap counts only if more than 500 ms have passed since the last recorded
                    // one. The stamp is updated before the guarded work, so a tap that then does
                    // nothing still starts a new window.
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        // Without user info or an auth token the tap is consumed silently, but it
                        // still resets the debounce stamp.
                        if (gameState.userInfo != null && PreferenceManager.getAuthToken() != null) {
                            // make intent to start Activity_MagicBox
                            startActivity(new Intent(activity, Activity_MagicBox.class));
                            overridePendingTransition(android.R.anim.slide_in_left, 0);
                        }
                    }
                }
                if (v.getId() == R.id.btn_lucky_draw) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        logUserEvent("luckydraw_click");
                        // make intent to start Activity_LuckyDraw
                        startActivity(new Intent(activity, Activity_LuckyDraw.class));
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    }
                }
                if (v.getId() == R.id.btn_rb_game) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        logUserEvent("r_b_game_click");
                        try {
                            dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            EventSender.sendEvent(new JSONObject(), "JRBM");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (v.getId() == R.id.btn_leaderboard) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();

                        // make intent to start Leaderboard
                        Intent intent = new Intent(activity, Leaderboard.class);
                        intent.putExtra("isWeekly", false);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    }
                }
                if (v.getId() == R.id.btn_private_table) {
                    // The dashboard flag is cleared on every tap of this button, even when the tap
                    // only closes the panel or falls inside the debounce window.
                    PreferenceManager.setDashboardFlag(false);
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        showConfirmBeforeAction(this::openPrivateTable);
                    }
                }
                if (v.getId() == R.id.btn_tables) {
                    PreferenceManager.setDashboardFlag(false);
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else if (SystemClock.elapsedRealtime() - lastClickTime > 2000) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        showConfirmBeforeAction(this::openPlayOnTables);

                    }
                }
                if (v.getId() == R.id.btn_variation) {
                    PreferenceManager.setDashboardFlag(false);
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        showConfirmBeforeAction(this::onPlayVariationClick);
                    }
                }

                if (v.getId() == R.id.btn_cash_lobby || v.getId() == R.id.img_cash_lobby) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        gameState.lobbyType = "lobby";
                        lastClickTime = SystemClock.elapsedRealtime();
                        isCashMode = true;
                        // Dialog failures are dropped so that the "CCS" event is always sent once
                        // the debounce passes.
                        try {
                            dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));

                        } catch (Exception e) {
                        }
                        EventSender.sendEvent(new JSONObject(), "CCS");
                    }
                }
                if (v.getId() == R.id.btn_settings) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        // make intent to start Activity_Setting
                        Intent intent = new Intent(activity, Activity_Setting.class);
                        intent.putExtra("isFromPlay", false);
                        startActivity(intent);
                        overridePendingTransition(ThemeAttributeIds.themeAttr01, ThemeAttributeIds.themeAttr23);
                    }
                }
                if (v.getId() == R.id.btn_profile || v.getId() == R.id.img_profile) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        // Static flag, set before the profile screen opens, so other classes can
                        // read it.
                        isTableActive = true;
                        Intent intent = new Intent(activity, Activity_Profile.class);
                        intent.putExtra(ApiKeys.userIdKey, PreferenceManager.getUserId());
                        intent.putExtra("FromDashboard", true);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    }
                }
                if (v.getId() == R.id.btn_buddies) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {

                        startActivity(new Intent(activity, Activity_Buddies.class));
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                        lastClickTime = SystemClock.elapsedRealtime();
                    }
                }
                if (v.getId() == R.id.btn_rate) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        showRateDialog();
                    }
                }
                if (v.getId() == R.id.btn_friends) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        Intent intent = new Intent(activity, Activity_Buddies.class);
                        intent.putExtra("showFacebook", false);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    }
                }
                if (v.getId() == R.id.btn_challenge) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();

                        try {
                            // Failures while requesting challenge data are caught, so the click
                            // handler keeps running.
                            requestChallengeData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


                if (v.getId() == R.id.btn_social) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        try {
                            showSocialDialog(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }


                // Invite slot 1 maps to index 0 of inviteSources, inviteIds and avatarImages and
                // to request code 11; slots 2 and 3 use indices 1 and 2 with codes 12 and 13. A
                // slot whose checked flag is set ignores taps.
                if (v.getId() == R.id.btn_invite_1 && !checkedFlags[0]) {
                    try {
                        dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
                    } catch (Exception e) {
                    }
                    try {
                        // The source key and value are stored before the invite is sent.
                        PreferenceManager.setSourceKey("invite");
                        PreferenceManager.setSourceValue(inviteSources[0]);
                        // The avatar's tag holds the id taken as battleId. A missing tag or a
                        // short array throws here and ends in the catch below.
                        battleId = avatarImages[0].getTag().toString();
                        sendGameInvite(11, inviteIds[0], "GTI", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (v.getId() == R.id.btn_invite_2 && !checkedFlags[1]) {
                    try {
                        dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
                    } catch (Exception e) {
                    }
                    try {
                        PreferenceManager.setSourceKey("invite");
                        PreferenceManager.setSourceValue(inviteSources[1]);
                        battleId = avatarImages[1].getTag().toString();
                        sendGameInvite(12, inviteIds[1], "GTI", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (v.getId() == R.id.btn_invite_3 && !checkedFlags[2]) {
                    try {
                        dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
                    } catch (Exception e) {
                    }
                    try {
                        PreferenceManager.setSourceKey("invite");
                        PreferenceManager.setSourceValue(inviteSources[2]);
                        battleId = avatarImages[2].getTag().toString();
                        sendGameInvite(13, inviteIds[2], "GTI", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (v.getId() == R.id.btn_loot) {
                    PreferenceManager.setDashboardFlag(false);
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else {
                        // Play actions use a 700 ms window.
                        if ((SystemClock.elapsedRealtime() - lastClickTime) > 700) {
                            lastClickTime = SystemClock.elapsedRealtime();
                            PreferenceManager.setSourceKey("play_now");
                            PreferenceManager.setSourceValue("loot");
                            // Loot reports through trackBonusEvent, after setting source
                            // "play_now" / "loot".
                            trackBonusEvent(0, 0, 0);
                        }
                    }
                }
                if (v.getId() == R.id.btn_play_now) {   // play now
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else {
                        if ((SystemClock.elapsedRealtime() - lastClickTime) > 700) {
                            lastClickTime = SystemClock.elapsedRealtime();
                            showConfirmBeforeAction(this::onPlayNowClick);
                        }
                    }
                }
                // The close button collapses the panel unconditionally.
                if (v.getId() == R.id.btn_close_games) {
                    collapse(bottomBar2);

                }
                if (v.getId() == R.id.btn_more_item_close) {
                    try {
                        // The more-item card is hidden first and then redrawn. Any failure in
                        // either step is ignored.
                        C.setMoreItemVisible(moreItem, false);

                        refreshMoreItem();
                    } catch (Exception e) {
                    }
                }
                if (v.getId() == R.id.btn_topup) {
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else {
                        if ((SystemClock.elapsedRealtime() - lastClickTime) > 700) {
                            lastClickTime = SystemClock.elapsedRealtime();
                            showConfirmBeforeAction(this::openTopupScreen);
                        }
                    }
                }
                if (v.getId() == R.id.btn_hide_lobby) {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        hideLobbyButton();
                    }
                }
                if (v.getId() == R.id.btn_variant_table) {

                    if ((SystemClock.elapsedRealtime() - lastClickTime) > 700) {
                        lastClickTime = SystemClock.elapsedRealtime();

                        PreferenceManager.setSourceKey(gameState.keys.playNowKey);
                        PreferenceManager.setSourceValue(gameState.keys.defaultVariant);

                        // Variant index 0 is the default variant; the hukum button below passes 1.
                        trackToggleChecked(0, 0);
                    }
                }
                if (v.getId() == R.id.btn_hukum) {
                    if ((SystemClock.elapsedRealtime() - lastClickTime) > 700) {
                        lastClickTime = SystemClock.elapsedRealtime();

                        PreferenceManager.setSourceKey(gameState.keys.playNowKey);
                        PreferenceManager.setSourceValue("hukum");


                        trackToggleChecked(1, 0);

                    }
                }
                if (v.getId() == R.id.btn_quick_table) {
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else {
                        if ((SystemClock.elapsedRealtime() - lastClickTime) > 700) {
                            showConfirmBeforeAction(this::openQuickTable);
                        }
                    }
                }
                if (v.getId() == R.id.btn_premium_table) {
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else {
                        if ((SystemClock.elapsedRealtime() - lastClickTime) > 700) {
                            lastClickTime = SystemClock.elapsedRealtime();
                            showConfirmBeforeAction(this::onPremiumTableClick);
                        }
                    }
                }
                if (v.getId() == R.id.btn_adr) {
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else {
                        try {
                            dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            EventSender.sendEvent(new JSONObject(), "ADR");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


                if (v.getId() == R.id.btn_mini_games) {
                    logUserEvent("minigame_btn_click");
                    if (bottomBar2.getVisibility() == View.VISIBLE) {
                        collapse(bottomBar2);

                    } else {
                        // The centering scroll is queued 100 ms ahead, before the panel expands,
                        // and only on the first expansion.
                        if (!expanded) {
                            scrollView.postDelayed(this::scrollToCenter, 100);
                        }
                        // VISIBLE was handled above, so this else branch is reached only when the
                        // panel is INVISIBLE.
                        if (bottomBar2.getVisibility() == View.GONE) {
                            expand(bottomBar2);


                        } else {
                            collapse(bottomBar2);
                        }
                    }

                }

                if (v.getId() == R.id.btn_loading) {
                    if ((SystemClock.elapsedRealtime() - lastClickTime) > 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        try {
                            dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                if (v.getId() == R.id.btn_matka) {
                    logUserEvent("matkagame_click");
                    // make intent to start MatkaGameScreen
                    startActivity(new Intent(activity, MatkaGameScreen.class));
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                }
            }

        }
    }

}
