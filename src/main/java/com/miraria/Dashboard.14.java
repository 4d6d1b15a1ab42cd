package com.miraria;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.android.installreferrer.api.InstallReferrerClient;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.google.gson.Gson;
import com.miraria.acFeature.view.CustomTextView;
import com.miraria.model.SocialMediaBinder;
import com.miraria.model.SocialMediaLinks;
import java.util.List;
import app.ui.binding.RecyclerBindingBase;
import app.ui.binding.LockUnlockDialogBinding2;
import app.adapter.DailyTaskAdapter;
import base.BaseActivity;
import app.base.BillingManager;
import audiocall.AudioCallManager;
import org.json.JSONException;
import org.json.JSONObject;
import utils.C;
import utils.ApiKeys;
import utils.EventSender;
import utils.LoadingDialog;
import utils.MagicTextView;
import utils.PreferenceManager;

/**
 * Lobby activity that also acts as its own click, billing, KGen event and KGen leaderboard
 * listener.
 */
public class Dashboard extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener, KGenEventListener, KGenLeaderboardListener {

    /**
     * Static, so one handler is shared by every Dashboard instance and reachable from outside the
     * class.
     */
    public static Handler mainHandler;
    FrameLayout contentFrame;
    ImageView playNowImage;
    FrameLayout cashFrame;
    FrameLayout cashProgressFrame;
    FrameLayout topBarLayout;
    FrameLayout frameThree;
    FrameLayout frameFour;
    LinearLayout innerFrame;
    TextView daysText;
    Dialog animatedDialog;
    SeekBar seekBar;
    JSONObject dailyTaskData;
    MagicTextView chipsText;
    com.romainpiel.shimmer.OooO00o_2 shimmer;
    TextView helpTextView;
    List dailyTasks;
    private Activity activity;
    private Button actionButton;
    private TextView nameText;
    private AudioCallManager actionHandler;
    private ImageView backImage;
    private ImageView avatarImage;
    private CustomTextView customLabel;
    private InstallReferrerClient referrerClient;
    private Dialog confirmDialog;
    private Dialog dailyTaskDialog;
    private CountDownTimer countDownTimer;
    private LockUnlockDialogBinding2 dataHelper;
    LoadingDialog dialogHelper;
    TextView statusText;
    C gameState;
    private SocialMediaLinks socialLinks;
    boolean[] checkedFlags;
    String dashKeys;
    String selectedItem;
    boolean isCashMode;
    boolean isConnected;
    boolean isActive;
    boolean adsLoaded;
    String currentTag;
    private String ctaExtraValue;
    private String ctaExtraSecond;
    private String challengeId;
    private final SocialMediaBinder[] socialBinders;
    Gson gson;
    private boolean confirmPending;
    int[] cardIds;
    int[] cardIds2;
    int[] bottomLocation;
    AnimatorSet animatorSet;
    AnimatorSet chipAnimatorSet;
    public boolean isAnimating;
    private final Runnable refreshTask;
    private int[] emojiIds;
    private Dialog confirmDialog3;
    private RecyclerBindingBase adCallback;
    private DailyTaskAdapter bottomSheet;
    private DailyTaskAdapter adManager;

    // Opens the screen or sends the request that belongs to the given key.
    private void openScreen(String key, String... stockInfo) {

        new StringBuilder().append("openScreen:.......... ").append(key);

        new StringBuilder().append(gameState.logPrefix).append(" OPEN SCREEN >>> KEY : ").append(key);

        // The tag is reset on every call and only the store-offer branch sets it again. Afterwards
        // it holds the key of the last store-offer call, or "" after any other key, including a
        // key that matches no branch.
        currentTag = "";

        if (key.equals(gameState.keys.rateScreen)) {
            showRateDialog();


        } else if (key.equals(gameState.keys.requestScreen)) {
            // Failing to show the progress dialog must not stop the request, so that failure is
            // caught on its own before the event is sent.
            try {
                dialogHelper.show(getResources().getString(R.string.sendingRequest));
            } catch (Exception error) {
                error.printStackTrace();
            }
            EventSender.sendEvent(new JSONObject(), "LUIFO");
        } else if (key.equals(gameState.keys.leaderboardScreen)) {

            Intent sel = new Intent(activity, Leaderboard.class);
            sel.putExtra(gameState.keys.leaderboardScreen, true);
            startActivity(sel);
            overridePendingTransition(android.R.anim.slide_in_left, 0);

        } else if (key.equals(gameState.keys.leagueScreen)) {
            try {
                // optString returns "" for a missing key, so an absent name or mode is treated the
                // same as an empty one and no event is sent.
                if (gameState.screenData != null && !gameState.screenData.optString("lnm").isEmpty() && !gameState.screenData.optString("mode").isEmpty()) {
                    JSONObject data = new JSONObject();
                    data.put(gameState.keys.leagueNameKey, gameState.screenData.optString("lnm"));
                    data.put("mode", gameState.screenData.optString("mode"));
                    EventSender.sendEvent(data, "CFLB");
                }
            } catch (Exception error) {
                error.printStackTrace();
            }
        } else if (key.equals(gameState.keys.storeOfferScreen1) || key.equals(gameState.keys.storeOfferScreen2) || key.equals(gameState.keys.storeOfferScreen3) || key.equals(gameState.keys.storeOfferScreen4) || key.equals(gameState.keys.storeOfferScreen5)) {
            adsLoaded = true;
            currentTag = key;
            // The store is opened directly only when its items are already loaded. When the list
            // is empty, an empty "CCS" request goes out instead, and the store never opens from
            // this call.
            if (gameState.storeData.getStoreItems().length() > 0) {
                Intent sel = new Intent(activity, Store.class);
                sel.putExtra("isChips", true);
                sel.putExtra(gameState.keys.chipFlagKey, true);
                sel.putExtra(gameState.keys.storeSectionKey, key);
                sel.putExtra("DATA", gameState.storeData.getStoreItems().toString());
                sel.putExtra("isTableScreen", false);
                startActivity(sel);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            } else {
                EventSender.sendEvent(new JSONObject(), "CCS");
            }
        } else if (key.equals(gameState.keys.profileScreen)) {
            Intent sel = new Intent(activity, Activity_Profile.class);
            sel.putExtra(ApiKeys.userIdKey, PreferenceManager.getUserId());
            sel.putExtra("FromDashboard", true);
            startActivity(sel);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else if (key.equals(gameState.keys.inviteScreen)) {
            try {
                // Same as the request branch: a dialog failure is caught so the invite request is
                // still sent.
                dialogHelper.show(getString(R.string.sendingRequest));
            } catch (Exception error) {
                error.printStackTrace();
            }
            JSONObject data = new JSONObject();
            try {
                // The open source and table type are saved before the request, so they are in
                // place whatever the reply is.
                PreferenceManager.setOpenSource("invite");
                PreferenceManager.setOpenTableType(gameState.screenData.optString("tbype"));
                data.put("tbype", gameState.screenData.optString("tbype"));
                data.put(gameState.keys.inviteIdKey, gameState.screenData.optString(gameState.keys.inviteIdKey));
                data.put(ApiKeys.placeKey, 14);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventSender.sendEvent(data, "GTI");
        } else if (key.equals(gameState.keys.variationScreen)) {
              trackVariation();
        } else if (key.equals(gameState.keys.handlerScreen)) {
            if (mainHandler != null) {
                mainHandler.sendEmptyMessage(gameState.handlerCodes.handlerScreenMessage);
            }
        } else if (key.equals(gameState.keys.secondHandlerScreen)) {
            if (mainHandler != null) {
                mainHandler.sendEmptyMessage(gameState.handlerCodes.secondHandlerScreenMessage);
            }
        } else if (key.equalsIgnoreCase(gameState.keys.eventScreens[6])) {
           
            trackNamedEvent(gameState.keys.eventScreens[6], 0, 0);
        } else if (key.equals(gameState.keys.playOpenScreen)) {
            PreferenceManager.setOpenSource("play_open");
            startActivity(new Intent(activity, Activity_Open.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else if (key.equals(gameState.keys.playFiveKScreen)) {

            // Message 506 is posted before the table type is stored and the seat event is tracked.
            // It is skipped silently when no handler is registered.
            if (mainHandler != null) {
                mainHandler.sendEmptyMessage(506);
            }
            PreferenceManager.setOpenSource("play_open");
            PreferenceManager.setOpenTableType("5k");
            trackSeatEventWithValue(6, 0, 0, gameState.tableBootValue);

        } else if (key.equals(gameState.keys.playLootScreen)) {
            PreferenceManager.setOpenSource("play_now");
            PreferenceManager.setOpenTableType("loot");
            trackBonusEvent(0, 0, 0);
        } else if (key.equals(gameState.keys.cashStoreScreen)) {
            isCashMode = true;
            try {
                JSONObject data = new JSONObject();
                // The cash store and non-cash store keys send the same request and differ only in
                // this flag's value and in how they set isCashMode.
                data.put(gameState.keys.cashFlagKey, true);
                EventSender.sendEvent(data, "CCS");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (key.equals(gameState.keys.chipStoreScreen)) {
            adsLoaded = true;
            try {
                JSONObject data = new JSONObject();
                data.put(gameState.keys.chipFlagKey, true);
                EventSender.sendEvent(data, "CCS");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (key.equalsIgnoreCase(gameState.keys.directChipStoreScreen)) {
            // Both direct-store keys set this flag even when the store is not opened and a "CCS"
            // request is sent instead.
            isConnected = true;
            if (gameState.storeData.getStoreItems().length() > 0) {
                Intent sel = new Intent(activity, Store.class);
                sel.putExtra("isChips", true);
                sel.putExtra(gameState.keys.directStoreKey, true);
                sel.putExtra("DATA", gameState.storeData.getStoreItems().toString());
                sel.putExtra("isTableScreen", false);
                startActivity(sel);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            } else {
                EventSender.sendEvent(new JSONObject(), "CCS");
            }
        } else if (key.equalsIgnoreCase("d2c")) {
            isConnected = true;
            if (gameState.storeData.getStoreItems().length() > 0) {
                Intent sel = new Intent(activity, Store.class);
                sel.putExtra("isChips", true);
                sel.putExtra(gameState.keys.directStoreKey, true);
                sel.putExtra("DATA", gameState.storeData.getStoreItems().toString());
                sel.putExtra("isTableScreen", false);
                startActivity(sel);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            } else {
                EventSender.sendEvent(new JSONObject(), "CCS");
            }
        } else if (key.equalsIgnoreCase(gameState.keys.storeTabScreen)) {
            isActive = true;
            try {
                JSONObject data = new JSONObject();
                data.put(gameState.keys.storeTabKey, true);
                EventSender.sendEvent(data, "CCS");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (key.equalsIgnoreCase(gameState.keys.offerStoreScreen)) {

            try {
                JSONObject data = new JSONObject();
                data.put(gameState.keys.offerFlagKey, true);
                EventSender.sendEvent(data, "CCS");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (key.equalsIgnoreCase(gameState.keys.nonCashStoreScreen)) {
            isCashMode = false;
            try {
                JSONObject data = new JSONObject();
                data.put(gameState.keys.cashFlagKey, false);
                EventSender.sendEvent(data, "CCS");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (key.equals(gameState.keys.customMessageScreen)) {
            if (mainHandler != null) {
                mainHandler.sendEmptyMessage(30001);
            }
        } else if (key.equals(gameState.keys.matkaScreen)) {
            startActivity(new Intent(activity, MatkaGameScreen.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else if (key.equals(gameState.keys.hiLowHelpScreen)) {
            startActivity(new Intent(activity, Activity_hilowhelp.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else if (key.equals(gameState.keys.scratchScreen)) {
            startActivity(new Intent(activity, Activity_scratchGame.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else if (key.equals(gameState.keys.specialOfferScreen)) {

            // A special offer needs a non-empty offer that has "DashImage". Without one, this
            // falls back to the plain chip store and also sets isCashMode to true.
            if (gameState.storeData.dashOffer.length() > 0 && gameState.storeData.dashOffer.has("DashImage")) {
                try {

                    if (gameState.storeData.dashOffer.has(gameState.keys.offerTypeKey)) {
                        // The three new offer types are matched case-insensitively. The web type
                        // opens a web view, and any other type, or a missing one, opens the
                        // classic offer screen.
                        if (gameState.storeData.dashOffer.getString(gameState.keys.offerTypeKey).equalsIgnoreCase(gameState.keys.offerTypeNew1) || gameState.storeData.dashOffer.getString(gameState.keys.offerTypeKey).equalsIgnoreCase(gameState.keys.offerTypeNew2) || gameState.storeData.dashOffer.getString(gameState.keys.offerTypeKey).equalsIgnoreCase(gameState.keys.offerTypeNew3)) {
                            Intent sel = new Intent(activity, Activity_SpecialOffer_new.class);
                            sel.putExtra(gameState.keys.offerDataKey, gameState.storeData.dashOffer.toString());
                            startActivity(sel);
                            overridePendingTransition(android.R.anim.slide_in_left, 0);
                        } else if (gameState.storeData.dashOffer.getString(gameState.keys.offerTypeKey).equalsIgnoreCase(gameState.keys.offerTypeWeb)) {
                            Intent sel = new Intent(activity, WebActivitythree.class);
                            sel.putExtra(gameState.keys.offerTypeWeb, true);
                            // "?det=android" is appended as the first query parameter, so
                            // specialOfferUrl must not already carry a query string.
                            sel.putExtra("url", gameState.specialOfferUrl + "?det=android");
                            startActivity(sel);
                            overridePendingTransition(R.anim.animation3, 0);

                        } else {
                            Intent sel = new Intent(activity, Activity_SpecialOffer.class);
                            sel.putExtra(gameState.keys.offerDataKey, gameState.storeData.dashOffer.toString());
                            startActivity(sel);
                            overridePendingTransition(android.R.anim.slide_in_left, 0);
                        }
                    } else {
                        Intent sel = new Intent(activity, Activity_SpecialOffer.class);
                        sel.putExtra(gameState.keys.offerDataKey, gameState.storeData.dashOffer.toString());
                        startActivity(sel);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                isCashMode = true;
                if (gameState.storeData.getStoreItems().length() > 0) {
                    Intent sel = new Intent(activity, Store.class);
                    sel.putExtra("isChips", true);
                    sel.putExtra("DATA", gameState.storeData.getStoreItems().toString());
                    sel.putExtra("isTableScreen", false);
                    startActivity(sel);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                } else {
                    EventSender.sendEvent(new JSONObject(), "CCS");
                }
            }
        } else if (key.equals(gameState.keys.tableMode0) || key.equals(gameState.keys.tableMode0Extra)) {
            try {
                // Every table-mode branch posts 506 before its seat event. The first two arguments
                // are always 0 here, and the third is 1 only for the "Alt" keys.
                if (mainHandler != null) {
                    mainHandler.sendEmptyMessage(506);
                }

                // Only the first extra argument is forwarded. Any further ones are ignored, and
                // with none the overload without the extra is used.
                if (stockInfo.length > 0) {
                    trackSeatEventWithExtra(0, 0, 0, stockInfo[0]);
                } else {
                    trackSeatEventWithExtra(0, 0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.equals(gameState.keys.tableMode0Alt)) {
            try {
                if (mainHandler != null) {
                    mainHandler.sendEmptyMessage(506);
                }

                trackSeatEventWithExtra(0, 0, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.equals(gameState.keys.tableMode3)) {
            try {
                if (mainHandler != null) {
                    mainHandler.sendEmptyMessage(506);
                }

                trackSeatEventWithExtra(3, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.equals(gameState.keys.tableMode1)) {
            try {
                if (mainHandler != null) {
                    mainHandler.sendEmptyMessage(506);
                }

                trackSeatEventWithExtra(1, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.equals(gameState.keys.tableMode1Alt)) {
            try {
                if (mainHandler != null) {
                    mainHandler.sendEmptyMessage(506);
                }

                trackSeatEventWithExtra(1, 0, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.equals(gameState.keys.tableMode2)) {
            try {
                if (mainHandler != null) {
                    mainHandler.sendEmptyMessage(506);
                }

                trackSeatEventWithExtra(2, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.equals(gameState.keys.tableMode2Alt)) {
            try {
                if (mainHandler != null) {
                    mainHandler.sendEmptyMessage(506);
                }

                trackSeatEventWithExtra(2, 0, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.equals(gameState.keys.tableMode4)) {
            try {
                if (mainHandler != null) {
                    mainHandler.sendEmptyMessage(506);
                }

                trackSeatEventWithExtra(4, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.equals(gameState.keys.privateTableScreen)) {
            startActivity(new Intent(activity, PrivateTable.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            // The dashboard closes itself after opening the private table, so going back from that
            // screen does not return here.
            finish();
        } else if (key.equals(gameState.keys.playOnTablesScreen)) {
            startActivity(new Intent(activity, PlayOnTables.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else if (key.equals(gameState.keys.noLimitScreen)) {
            startActivity(new Intent(activity, No_limit.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else if (key.equals(gameState.keys.magicBoxScreen)) {

            startActivity(new Intent(activity, Activity_MagicBox.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);

        } else if (key.equals(gameState.keys.challengeScreen)) {

            try {
                requestChallengeData();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (key.equals(gameState.keys.weeklyLeaderboardScreen)) {

            Intent sel = new Intent(activity, Leaderboard.class);
            sel.putExtra("isWeekly", true);
            startActivity(sel);
            overridePendingTransition(android.R.anim.slide_in_left, 0);

        } else if (key.equals(gameState.keys.overallLeaderboardScreen)) {
            Intent sel = new Intent(activity, Leaderboard.class);
            sel.putExtra("isWeekly", false);
            startActivity(sel);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else if (key.equals(gameState.keys.unlockModesScreen)) {

            // When unlock-mode data is already cached, the handler is asked to deal with it.
            // Otherwise the unlock screen is opened to load it.
            if (PreferenceManager.getUnlockModesData().length() > 0) {
                Message message = new Message();
                message.what = gameState.handlerCodes.unlockModesMessage;
                mainHandler.sendMessage(message);
            } else {
                Intent sel = new Intent(activity, UnlockNewModes.class);
                startActivity(sel);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            }

        } else if (key.equals(gameState.keys.buddiesScreen)) {
            Intent sel = new Intent(activity, Activity_Buddies.class);
            sel.putExtra("showFacebook", false);
            startActivity(sel);
        } else if (key.equals(gameState.keys.toggleMode0Off)) {
            trackToggleEvent(0, 0, false);
        } else if (key.equals(gameState.keys.toggleMode0On)) {
            trackToggleEvent(0, 0, true);
        } else if (key.equals(gameState.keys.toggleMode1Off)) {
            trackToggleEvent(1, 0, false);
        } else if (key.equals(gameState.keys.toggleMode1On)) {
            // A key that matches no branch does nothing beyond clearing currentTag and screenData.
            trackToggleEvent(1, 0, true);
        }

        // Clearing screenData after every key means a payload is used by one dispatch only, so
        // each branch has to read it before this point. The private-table branch still reaches
        // this line because finish() does not return.
        gameState.screenData = null;
    }

}
