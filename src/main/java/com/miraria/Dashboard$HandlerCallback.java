/*
 * Dispatches each message posted to the dashboard's handler. Each branch compares message.what
 * against a code from the MessageCodes table or a fixed number, reads message.obj as JSON text
 * where needed, and then changes lobby views, the shared state in dashboard.c or stored
 * preferences, or starts another screen. Several separate if groups run first and one long else-if
 * chain comes last, so a code is tested against every group until a branch returns. Work that
 * waits for a dialog choice or a delay is handed to the owning main callback through small private
 * methods. Some results are copied on to the static handlers of the store, table, offer and
 * my-offer screens when those handlers exist.
 */
package com.miraria;

import app.bets.TableInfo;
import utils.ApiKeys;
import utils.Logger2;
import ads.Advertisement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.miraria.model.ACReward;
import com.miraria.model.LocGiftBoxData;

import data.MyOffer;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EventSender;
import utils.LoadingDialog;
import utils.MessageCodes;
import utils.MessagePopup;
import utils.PreferenceManager;

// Main handler callback of the dashboard: routes each incoming message code to the matching
// lobby update, dialog, purchase flow or screen change.
class Dashboard$HandlerCallback implements Handler.Callback {
    /**
     * The activity whose views and shared state c every branch reads and changes. It is copied
     * from the main callback, so both callbacks act on the same dashboard instance.
     */
    final Dashboard dashboard;
    // The dialog results and delayed steps live in the main handler callback, which owns this one.
    final Dashboard$MainHandlerCallback main;

    /**
     * main must already hold its dashboard when this runs, because the reference is copied once
     * here and never read again.
     */
    Dashboard$HandlerCallback(Dashboard$MainHandlerCallback main) {
        this.main = main;
        this.dashboard = main.dashboard;
    }

    /**
     * Under the Handler.Callback contract, returning true stops the Handler's own handleMessage
     * from running and false lets it run as well. Each branch picks its own result: many from the
     * language change down to the store screen return true, and the rest end with false, either
     * explicitly or by reaching the last line.
     */
    @Override
    public boolean handleMessage(Message message) {
        new StringBuilder().append("handleMessage:what.... ").append(message.what);
        // First group, for the audio-call, bonus and launch-offer events. Its codes are looked up
        // in the MessageCodes instance held by dashboard.c each time a message arrives.
        int what = message.what;
        MessageCodes codes = dashboard.c.messageCodes;
        if (what == codes.REWARD_DATA) {
            // The payload is passed on as unparsed text; handleRewardData does its own parsing.
            Dashboard.handleRewardData(dashboard, message.obj.toString());
        } else if (what == codes.UPDATE_BONUS_DATA) {
            String bonusData = message.obj.toString();
            // Gson serialises a value that is already text, so the log shows the payload as a
            // quoted and escaped JSON string.
            Logger2.d("Dashboard", "handleMessage", "UPDATE_BONUS_DATA : " + new Gson().toJson(bonusData));
            Dashboard.updateBonusData(dashboard, bonusData);
        } else if (what == codes.AUDIO_CALL_POPUP) {
            // Nothing happens when there is no audio-call manager or no reward. The popup is also
            // skipped when the reward is already marked as used.
            if (Dashboard.getAcManager(dashboard) != null) {
                ACReward reward = Dashboard.getAcManager(dashboard).getReward();
                if (reward != null && !reward.isAudioCallPopupUsed()) {
                    Dashboard.showAudioCallPopup(dashboard);
                }
            }
        } else if (what == codes.AUDIO_CALL_COUNT) {
            if (Dashboard.getAcManager(dashboard) != null) {
                try {
                    // Expects a payload like {data:{<rewardCount key>:3}}: the count 3 is stored
                    // on the manager and the manager is redrawn against the dashboard. Without
                    // data the count stays as it was, and malformed text is only logged.
                    JSONObject object = new JSONObject(message.obj.toString());
                    if (object.has("data")) {
                        int count = object.getJSONObject(dashboard.c.keys.data).getInt(dashboard.c.keys.rewardCount);
                        Dashboard.getAcManager(dashboard).setRewardCount(count);
                        Dashboard.getAcManager(dashboard).refresh(dashboard);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (what == codes.AUDIO_CALL_EVENT) {
            Dashboard.handleAudioCallEvent(dashboard, message.obj.toString());
        } else if (what == codes.AUDIO_CALL_FLAG) {
            // The flag is parsed even when no manager exists, but it is applied only when one
            // does. A payload without flag changes nothing.
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                if (object.has("flag")) {
                    boolean flag = object.getBoolean("flag");
                    if (Dashboard.getAcManager(dashboard) != null) {
                        Dashboard.getAcManager(dashboard).setEnabled(flag);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (what == codes.LAUNCH_OFFER_CLOSED) {
            // Both launch-offer flags are cleared before the next popup is requested. The argument
            // 1 here and the 2 in the NEXT_POPUP branch are the only difference between the two
            // showNextPopup calls.
            Dashboard.setLaunchOfferActive(dashboard, false);
            Dashboard.setLaunchOfferShown(dashboard, false);
            Logger2.d("acmanager", "onEvent", "isLaunchOfferActivite : false");
            Dashboard.showNextPopup(dashboard, 1);
        } else if (what == codes.NEXT_POPUP) {
            Dashboard.showNextPopup(dashboard, 2);
        } else if (what == codes.AUDIO_CALL_CLOSED) {
            Dashboard.onAudioCallClosed(dashboard);
        }
        // These checks are separate if statements, not part of the chain above, so they are still
        // tested after a branch of that chain has run.
        if (message.what == dashboard.c.messageCodes.BONUS_DATA) {
            Dashboard.handleBonusData(dashboard, message.obj.toString());
            // The lobby popup state is reset to 0 before the delayed audio-call popup is
            // scheduled.
            PreferenceManager.setLobbyPopupState(0);
            Logger2.d("acmanager", "handleMessage",
                    "mainHandler : " + Dashboard.getMainHandler(dashboard) + " : " + dashboard.c.dashboardActive);
            if (Dashboard.getMainHandler(dashboard) != null) {
                // The one-second delay runs on the dashboard's main handler. If that handler is
                // null, no audio-call popup is scheduled for this message.
                Dashboard.getMainHandler(dashboard).postDelayed(() -> onBonusDataRefresh(), 1000L);
            }
        }
        if (message.what == dashboard.c.messageCodes.PROMPT_DIALOG) {
            // Yes/cancel dialog. The chosen button index goes to main.onDeleteAccountPrompt
            // through onPromptDialogResult, and the empty string is passed as it is.
            dashboard.c.showChoiceDialog(dashboard, dashboard.getString(R.string.alert_title),
                    dashboard.getString(R.string.alert_message), dashboard.getString(R.string.alert_yes),
                    dashboard.getString(R.string.btn_cancel), "", which -> onPromptDialogResult(which));
        }
        // Shows the maintenance countdown from the maintenanceTime already held in shared state.
        // The message payload is not read. The long value is cast to int before formatTime builds
        // the text.
        if (message.what == 1071) {
            dashboard.maintenanceText.setVisibility(View.VISIBLE);
            TextView view = dashboard.maintenanceText;
            String string = dashboard.getResources().getString(R.string.maintenance_in);
            C appState = dashboard.c;
            view.setText(string + " " + appState.formatTime((int) appState.maintenanceTime, dashboard));
        }
        // The payload's data carries isInMM, RemoveAfter and StartAfter. When isInMM is true, the
        // end time is stored, the maintenance screen opens and the dashboard finishes. Otherwise
        // the countdown text is hidden only when both times are 0, and the raw payload then goes
        // to scheduleMaintenance.
        if (message.what == 1070) {
            try {
                JSONObject jsonObject = new JSONObject(message.obj.toString())
                        .getJSONObject(dashboard.c.keys.data);
                if (jsonObject.has("isInMM") && jsonObject.getBoolean("isInMM")) {
                    // The end time is stored in shared state before the maintenance screen starts.
                    dashboard.c.maintenanceEndTime = jsonObject.getLong("RemoveAfter");
                    Intent intent = new Intent(dashboard, Maintenance.class);
                    intent.setFlags(67108864);
                    intent.putExtra("value", 0);
                    dashboard.startActivity(intent);
                    dashboard.finish();
                } else {
                    // getLong throws when either key is missing. The JSONException is then caught
                    // and scheduleMaintenance is not reached.
                    if (jsonObject.getLong("StartAfter") == 0L && jsonObject.getLong("RemoveAfter") == 0L) {
                        dashboard.maintenanceText.setVisibility(View.INVISIBLE);
                    }
                    Dashboard.scheduleMaintenance(dashboard, message.obj.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Account-deletion result: preferences are wiped, the login state is set to 0 and a toast
        // is shown. While the activity is alive, an info dialog is shown and its choice goes to
        // main.restartAndKillProcess. If the activity is already finishing, the logout runs at
        // once.
        if (message.what == 40274) {
            dashboard.logEvent("delete_account_setting_btn_click");
            // Clears every key in myGamePreferences, not only account entries. apply writes the
            // change in the background.
            dashboard.getSharedPreferences("myGamePreferences", 0).edit().clear().apply();
            PreferenceManager.setLoginState(0);
            Toast.makeText(dashboard, "Account Successfully Deleted", 0).show();
            if (!Dashboard.getContextActivity(dashboard).isFinishing()) {
                dashboard.c.showInfoDialog(Dashboard.getContextActivity(dashboard),
                        dashboard.getResources().getString(R.string.alert),
                        dashboard.getResources().getString(R.string.session_message),
                        dashboard.getResources().getString(R.string.ok), which -> onAccountDeletedDialogResult(which));
            } else {
                // loggingOut is set and the app state cleared before Login starts. pendingActivity
                // is nulled after the clear, which the session-expired path below does not do.
                C c = dashboard.c;
                c.loggingOut = true;
                c.appState.clear();
                dashboard.c.appState.pendingActivity = null;
                Intent intent = new Intent(Dashboard.getContextActivity(dashboard), Login.class);
                // The same abrupt_start value 2 is passed to Login by the session-expired branch.
                intent.putExtra("abrupt_start", "2");
                intent.addFlags(335577088);
                dashboard.startActivity(intent);
                System.exit(0);
                Runtime.getRuntime().exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.gc();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                dashboard.onDestroy();
            }
            // Runs on both paths. The language preference is reset to the device's system locale
            // language.
            dashboard.overridePendingTransition(android.R.anim.slide_in_left, 0);
            PreferenceManager.setLanguage(Resources.getSystem().getConfiguration().locale.getLanguage());
        }
        // Return from a game to the lobby: dashboardActive becomes false and the popup state 0.
        // When a purchase has just completed, only a Back To Lobby event is sent. Otherwise, exit
        // flag 1 with try_more_games in exitPopupTypes opens more games and refreshes the lobby;
        // any other case asks main.showExitAdOrReset.
        if (message.what == dashboard.c.messageCodes.BACK_TO_LOBBY) {
            dashboard.c.dashboardActive = false;
            PreferenceManager.setLobbyPopupState(0);
            if (!dashboard.c.purchaseCompleted) {
                if (PreferenceManager.getExitFlag() == 1 && dashboard.c.exitPopupTypes.contains("try_more_games")) {
                    Dashboard.showMoreGames(dashboard);
                    Dashboard.refreshLobby(dashboard);
                } else {
                    // runOnUiThread runs the action at once when already on the UI thread and
                    // posts it otherwise.
                    dashboard.runOnUiThread(() -> onBackToLobby());
                }
            } else {
                EventSender.sendEvent("Back To Lobby");
            }
        }
        // Second independent group: a game banner's cta, or a refresh of the offer views.
        int bannerWhat = message.what;
        MessageCodes bannerCodes = dashboard.c.messageCodes;
        if (bannerWhat == bannerCodes.GAME_BANNER_DATA) {
            try {
                JSONObject jsonObject = new JSONObject(message.obj.toString())
                        .getJSONObject(dashboard.c.keys.data);
                // optString yields an empty string when cta is missing, and handleCta still
                // receives it. The empty array passes no extra arguments.
                Dashboard.handleCta(dashboard, jsonObject.optString(dashboard.c.keys.cta), new String[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (bannerWhat == bannerCodes.REFRESH_OFFERS) {
            Dashboard.refreshOfferViews(dashboard);
        }
        if (message.what == dashboard.c.messageCodes.SHOW_AD) {
            // The ad manager is looked up as a shared instance for this dashboard, and null is
            // given as the second argument of showAd.
            Advertisement.getInstance(dashboard).showAd(dashboard, null);
        }
        // Third independent group: direct cta strings, server messages and ad rewards.
        int ctaWhat = message.what;
        MessageCodes ctaCodes = dashboard.c.messageCodes;
        if (ctaWhat == ctaCodes.CTA) {
            // The payload is cast straight to String here, while other branches call toString. A
            // non-String obj would throw ClassCastException, which this branch does not catch.
            Dashboard.handleCta(dashboard, (String) message.obj, new String[0]);
        } else if (ctaWhat == ctaCodes.SERVER_MESSAGE) {
            // The message text comes from the message Bundle under message, while obj holds the
            // JSON. Both go to showServerMessage with the context activity.
            String string = message.getData().getString("message");
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                dashboard.c.showServerMessage(string, Dashboard.getContextActivity(dashboard), object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (ctaWhat == ctaCodes.AD_REWARD) {
            try {
                // The loader is closed first, when one exists, so it does not stay above the ad
                // screen.
                LoadingDialog loadingDialog = dashboard.dialogHelper;
                if (loadingDialog != null) {
                    loadingDialog.dismissLoader();
                }
                JSONObject jsonObject = new JSONObject(message.obj.toString())
                        .getJSONObject(dashboard.c.keys.data);
                // Each target point is the centre of the counter view plus 10 scaled units. For
                // example, a chips centre at x 200 with scaleX(10) returning 15 gives 215. The
                // four points are added to the data handed to the ad screen.
                float chipCenterX = dashboard.c.getCenterX(dashboard.chipsText) + dashboard.c.scaleX(10);
                float chipCenterY = dashboard.c.getCenterY(dashboard.chipsText) + dashboard.c.scaleY(10);
                float coinCenterX = dashboard.c.getCenterX(dashboard.coinsText) + dashboard.c.scaleX(10);
                float coinCenterY = dashboard.c.getCenterY(dashboard.coinsText) + dashboard.c.scaleY(10);
                jsonObject.put("chipCenterX", chipCenterX);
                jsonObject.put("chipCenterY", chipCenterY);
                jsonObject.put("coinCenterX", coinCenterX);
                jsonObject.put("coinCenterY", coinCenterY);
                // skipAd defaults to false when the key is absent, so the ad screen opens unless
                // the server sends it as true.
                Dashboard.setSkipAd(dashboard, jsonObject.optBoolean(dashboard.c.keys.skipAd));
                if (!Dashboard.isSkipAd(dashboard)) {
                    Intent intent = new Intent(Dashboard.getContextActivity(dashboard), UnityAdDialoge.class);
                    intent.putExtra(dashboard.c.keys.data, jsonObject.toString());
                    dashboard.startActivity(intent);
                    dashboard.overridePendingTransition(android.R.anim.slide_in_left, 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Main chain: the first matching branch runs. Branches that return end the method there;
        // the others reach the final return false.
        int mainWhat = message.what;
        MessageCodes mainCodes = dashboard.c.messageCodes;
        // A failure to dismiss the loader is logged and does not stop the level screen from
        // opening with the raw payload and the stored profile picture.
        if (mainWhat == 2012) {
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Intent intent = new Intent(dashboard, ActivityLevelDetailNew.class);
                intent.putExtra("data", message.obj.toString());
                intent.putExtra("pp", PreferenceManager.getInstance().getProfilePicture());
                intent.putExtra("isFromPlay", false);
                dashboard.startActivity(intent);
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.PENDING_COUNTS) {
            try {
                TextView view = Dashboard.getHeader(dashboard).badgeText;
                C c = dashboard.c;
                view.setText(String.valueOf(c.pendingGifts + c.pendingRewards));
                View badge = Dashboard.getHeader(dashboard).badgeText;
                C c1 = dashboard.c;
                badge.setVisibility(c1.pendingGifts + c1.pendingRewards > 0 ? 0 : 8);
                // The rewards dialog's own two badges are updated only while that dialog is
                // showing. Each badge is hidden when its own count is zero.
                if (Dashboard.getRewardsDialog(dashboard) != null && Dashboard.getRewardsDialog(dashboard).isShowing()) {
                    Dashboard.getRewardsBinding(dashboard).rewardBadge.setVisibility(dashboard.c.pendingRewards > 0 ? View.VISIBLE : View.GONE);
                    Dashboard.getRewardsBinding(dashboard).rewardBadge.setText(String.valueOf(dashboard.c.pendingRewards));
                    Dashboard.getRewardsBinding(dashboard).giftBadge.setVisibility(dashboard.c.pendingGifts > 0 ? View.VISIBLE : View.GONE);
                    Dashboard.getRewardsBinding(dashboard).giftBadge.setText(String.valueOf(dashboard.c.pendingGifts));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.COUPON_RESULT) {
            // couponId is cleared first. Only a game_win or coupon_manual result sets it again, so
            // every other outcome leaves it empty.
            dashboard.c.couponId = "";
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // Accepts either a bare object or one wrapped in data.
                if (object.has(dashboard.c.keys.data)) {
                    object = object.getJSONObject(dashboard.c.keys.data);
                }
                // Only the types game_win, coupon and coupon_manual, in any case, show the reward
                // popup. A coupon gets a single Collect button. game_win and coupon_manual get
                // Play and Close and store coupon_id.
                if (object.has(dashboard.c.keys.type)
                        && (object.getString(dashboard.c.keys.type).equalsIgnoreCase("game_win")
                        || object.getString(dashboard.c.keys.type).equalsIgnoreCase("coupon")
                        || object.getString(dashboard.c.keys.type).equalsIgnoreCase("coupon_manual"))) {
                    String text = object.optString(dashboard.c.keys.msg);
                    String cta = object.optString(dashboard.c.keys.cta);
                    String[] buttons;
                    if (!object.getString(dashboard.c.keys.type).equalsIgnoreCase("coupon_manual")
                            && !object.getString(dashboard.c.keys.type).equalsIgnoreCase("game_win")) {
                        buttons = new String[]{dashboard.getResources().getString(R.string.btn_collect)};
                    } else {
                        dashboard.c.couponId = object.optString("coupon_id");
                        buttons = new String[]{dashboard.getResources().getString(R.string.btn_play),
                                dashboard.getResources().getString(R.string.btn_close)};
                    }
                    try {
                        dashboard.dialogHelper.dismissLoader();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The listener runs the coupon's cta only for action 1. The banner comes from
                    // shared state, so it can be one set earlier by an offer popup.
                    Dashboard.showRewardPopup(dashboard, dashboard.getResources().getString(R.string.congratulations), text,
                            R.drawable.ic_coupon, false, new Dashboard$HandlerCallback$CouponPopupListener(this, cta),
                            dashboard.c.popupBanner, buttons);
                }
                // A screen opens whatever the type: the special screen when the payload's screen
                // value names it (any case), otherwise the default screen. Both paths return
                // false.
                if (object.optString(dashboard.c.keys.screen).equalsIgnoreCase(dashboard.c.keys.screenSpecial)) {
                    Dashboard.openScreen(dashboard, dashboard.c.keys.screenSpecial);
                    return false;
                }
                Dashboard.openScreen(dashboard, dashboard.c.keys.screenDefault);
                return false;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else if (mainWhat == mainCodes.OPEN_SCREEN) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                ApiKeys keys = dashboard.c.keys;
                String defaultScreen = keys.screenDefault;
                // The cta value is used as a screen name when present; otherwise the default
                // screen opens.
                String screen = object.has(keys.cta) ? object.getString(dashboard.c.keys.cta) : defaultScreen;
                Dashboard.openScreen(dashboard, screen);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.TASKS_DATA) {
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The task loader is hidden only if it is currently shown.
                View taskLoaderView = dashboard.taskLoaderView;
                if (taskLoaderView != null && taskLoaderView.getVisibility() == 0) {
                    Dashboard.hideTaskLoader(dashboard);
                }
                JSONObject jsonObject = new JSONObject(message.obj.toString())
                        .getJSONObject(dashboard.c.keys.data);
                ApiKeys keys = dashboard.c.keys;
                String defaultTab = keys.screenDefault;
                // Each task array is stored only when present, and a missing one is logged as an
                // error. Storing one array does not depend on the other.
                if (jsonObject.has(keys.todayTasks)) {
                    Dashboard.setTodayTasks(dashboard, jsonObject.getJSONArray(dashboard.c.keys.todayTasks));
                } else {
                    Dashboard.logError(dashboard, "today_task array not found!!");
                }
                if (jsonObject.has(dashboard.c.keys.achievementTasks)) {
                    Dashboard.setAchievementTasks(dashboard, jsonObject.getJSONArray(dashboard.c.keys.achievementTasks));
                } else {
                    Dashboard.logError(dashboard, "achi_task array not found!!");
                }
                // The tab falls back to the default screen key. optInt gives index 0 when the
                // index is absent. showTasks receives c.taskData, not the arrays just parsed.
                String tab = jsonObject.has(dashboard.c.keys.taskTab)
                        ? jsonObject.getString(dashboard.c.keys.taskTab) : defaultTab;
                C c = dashboard.c;
                Dashboard.showTasks(dashboard, c.taskData, tab, jsonObject.optInt(c.keys.taskIndex));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.REFRESH_LOBBY) {
            // Lobby icons are refreshed only while lobbyRefreshEnabled is set. The three zeros are
            // passed as they are.
            if (dashboard.c.lobbyRefreshEnabled) {
                dashboard.updateLobbyIcons(0, 0, 0);
            }
        } else if (mainWhat == mainCodes.VIP_RENEWAL) {
            // Sends a CCS event flagged isFromVIPRenewal. No lobby view or shared value changes
            // here.
            try {
                JSONObject object = new JSONObject();
                object.put("isFromVIPRenewal", true);
                EventSender.sendEvent(object, "CCS");
                Calendar.getInstance().setTimeInMillis(System.currentTimeMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.SESSION_EXPIRED) {
            // Same split as account deletion. While the activity is alive, an info dialog leads to
            // main.restartApp. Otherwise the logout to Login and the process exit run at once,
            // without clearing pendingActivity.
            if (!Dashboard.getContextActivity(dashboard).isFinishing()) {
                dashboard.c.showInfoDialog(Dashboard.getContextActivity(dashboard),
                        dashboard.getResources().getString(R.string.alert),
                        dashboard.getResources().getString(R.string.session_message),
                        dashboard.getResources().getString(R.string.ok), which -> onSessionDialogResult(which));
            } else {
                C c = dashboard.c;
                c.loggingOut = true;
                c.appState.clear();
                Intent intent = new Intent(Dashboard.getContextActivity(dashboard), Login.class);
                intent.putExtra("abrupt_start", "2");
                intent.addFlags(335577088);
                dashboard.startActivity(intent);
                Runtime.getRuntime().exit(0);
            }
        } else if (mainWhat == mainCodes.LCTA) {
            new StringBuilder().append("LCTA Received to Dashboard -->").append(message.obj.toString());
            try {
                // Accepts bare or data-wrapped JSON. A payload without cta does nothing.
                JSONObject object = new JSONObject(message.obj.toString());
                if (object.has(dashboard.c.keys.data)) {
                    object = object.getJSONObject(dashboard.c.keys.data);
                }
                if (object.has(dashboard.c.keys.cta)) {
                    Dashboard.handleCta(dashboard, object.optString(dashboard.c.keys.cta), new String[0]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == dashboard.c.codes.FSP) {
            // FSP: the server's popup is the code the popup queue hands to ForceSuedoPopup
            Dashboard.setPendingCode(dashboard, message.obj.toString());
            // The pending code is stored before callShowEmpty runs, so the call sees the new
            // value.
            Dashboard.callShowEmpty(dashboard);
        } else if (mainWhat == mainCodes.OFFER_ACTIVE) {
            // The offer-popup flag and the offer state are updated together. Only the inactive
            // case also calls onOfferClosed.
            dashboard.c.offerPopupActive = true;
            Dashboard.updateOfferState(dashboard);
        } else if (mainWhat == mainCodes.OFFER_INACTIVE) {
            dashboard.c.offerPopupActive = false;
            Dashboard.updateOfferState(dashboard);
            Dashboard.onOfferClosed(dashboard);
        } else if (mainWhat == mainCodes.PURCHASE_REWARD) {
            // Acts only when flag is true. getLong throws if any of the four amounts is missing,
            // and the branch then ends in the catch with no popup.
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                if (object.getBoolean(dashboard.c.keys.flag)) {
                    long chips = object.getJSONObject("data").getLong(dashboard.c.keys.chips);
                    long bonusChips = object.getJSONObject("data").getLong(dashboard.c.keys.bonusChips);
                    long gems = object.getJSONObject("data").getLong(dashboard.c.keys.gems);
                    long bonusGems = object.getJSONObject("data").getLong(dashboard.c.keys.bonusGems);
                    // Base and bonus amounts are summed. For example, 1000 chips plus 500 bonus
                    // chips and no gems give 1500 chips, so reward_chips is used with 1234
                    // replaced by the formatted 1500.
                    long totalChips = chips + bonusChips;
                    long totalGems = gems + bonusGems;
                    // Fixed fallback text, kept only when both totals are zero or below.
                    String text = "Congratulation,You got  Daimonds!!!!";
                    if (totalChips > 0L && totalGems > 0L) {
                        text = dashboard.getResources().getString(R.string.reward_chips_gems)
                                .replace("1234", dashboard.c.formatAmount(totalChips))
                                .replace("5678", dashboard.c.formatAmount(totalGems));
                    } else if (totalChips > 0L) {
                        text = dashboard.getResources().getString(R.string.reward_chips)
                                .replace("1234", dashboard.c.formatAmount(totalChips));
                    } else if (totalGems > 0L) {
                        text = dashboard.getResources().getString(R.string.reward_gems)
                                .replace("1234", dashboard.c.formatAmount(totalGems));
                    }
                    // The last purchase's JSON is stored either plain or encoded.
                    // plainPurchaseData decides whether decode runs before parsing.
                    JSONObject purchase = dashboard.c.plainPurchaseData
                            ? new JSONObject(dashboard.c.lastPurchase.getJson())
                            : new JSONObject(dashboard.c.decode(dashboard.c.lastPurchase.getJson()));
                    JSONObject reward = new JSONObject();
                    reward.putOpt(dashboard.c.keys.purchase, purchase);
                    reward.put(dashboard.c.keys.successMessage, text);
                    // specialReward is copied into the reward object only when it is a non-empty
                    // object.
                    if (object.getJSONObject("data").has(dashboard.c.keys.specialReward)
                            && object.getJSONObject("data").getJSONObject(dashboard.c.keys.specialReward)
                            .length() > 0) {
                        reward.putOpt(dashboard.c.keys.specialReward,
                                object.getJSONObject("data").getJSONObject(dashboard.c.keys.specialReward));
                    }
                    // With a special reward, the special reward view is shown instead of the
                    // normal purchase-success popup, and the success text built above goes unused.
                    if (reward.has(dashboard.c.keys.specialReward)) {
                        try {
                            JSONObject jsonObject = reward.getJSONObject(dashboard.c.keys.specialReward);
                            String rewardTitle = jsonObject.optString(dashboard.c.keys.rewardTitle);
                            int rewardType = jsonObject.optInt(dashboard.c.keys.rewardType);
                            String rewardImage = jsonObject.optString(dashboard.c.keys.rewardImage);
                            String rewardText = jsonObject.optString(dashboard.c.keys.rewardText);
                            String rewardButton = jsonObject.optString(dashboard.c.keys.rewardButton);
                            int rewardAmount = jsonObject.optInt(dashboard.c.keys.rewardAmount);
                            dashboard.c.showSpecialReward(rewardTitle, rewardType, rewardImage, rewardText, rewardButton,
                                    rewardAmount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            dashboard.c.showPurchaseSuccess(reward, dashboard.dialogHelper);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.OTP_CLOSE) {
            // The loader and the OTP helper are closed in separate try blocks, so a failure in one
            // still lets the other close.
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Dashboard.getOtpHelper(dashboard).close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                String title = object.optString(dashboard.c.keys.title);
                String text = object.optString(dashboard.c.keys.msg);
                // The third argument is the negation of flag, so a failed result passes true and a
                // successful one false.
                dashboard.showMessageDialog(title, text, !object.getBoolean(dashboard.c.keys.flag));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.REFRESH_USER) {
            dashboard.refreshUser();
        } else if (mainWhat == mainCodes.GLOBAL_EVENTS) {
            new StringBuilder().append("GLOB >> DASHBOARD >>> RECEVIED ... ").append(message.obj.toString());
            try {
                // The payload is not parsed here. The stored globalEventsJson and globalEventTitle
                // are used, and events are shown only when both are non-empty and the array has
                // entries.
                if (!dashboard.c.globalEventsJson.isEmpty() && !dashboard.c.globalEventTitle.isEmpty()) {
                    JSONArray array = new JSONArray(dashboard.c.globalEventsJson);
                    if (array.length() > 0) {
                        C c = dashboard.c;
                        Dashboard.showGlobalEvents(dashboard, array, c.globalEventTitle, c.globalEventCta);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.OFFER_POPUP) {
            try {
                // The title defaults to offer_title, and the button text and message default to
                // empty strings when absent.
                JSONObject jsonObject = new JSONObject(message.obj.toString())
                        .getJSONObject(dashboard.c.keys.data);
                String defaultTitle = dashboard.getResources().getString(R.string.offer_title);
                String cta = jsonObject.optString(dashboard.c.keys.cta);
                String button = jsonObject.has(dashboard.c.keys.buttonText)
                        ? jsonObject.optString(dashboard.c.keys.buttonText) : "";
                String title = jsonObject.has(dashboard.c.keys.title)
                        ? jsonObject.optString(dashboard.c.keys.title) : defaultTitle;
                String text = jsonObject.has(dashboard.c.keys.msg)
                        ? jsonObject.optString(dashboard.c.keys.msg) : "";
                // A banner in the payload replaces c.popupBanner. The replacement stays in shared
                // state for later popups, such as the coupon popup.
                if (jsonObject.has(dashboard.c.keys.banner)) {
                    C c = dashboard.c;
                    c.popupBanner = jsonObject.optString(c.keys.banner);
                }
                int icon = R.drawable.ic_offer;
                Dashboard$HandlerCallback$OfferPopupListener listener =
                        new Dashboard$HandlerCallback$OfferPopupListener(this, cta);
                // Button order is the server's button first and Cancel second. The listener acts
                // only on action 1.
                String[] buttons = new String[2];
                buttons[0] = button;
                String banner = dashboard.c.popupBanner;
                buttons[1] = dashboard.getResources().getString(R.string.btn_cancel);
                Dashboard.showRewardPopup(dashboard, title, text, icon, false, listener, banner, buttons);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.GIFT_BOX) {
            new StringBuilder().append(dashboard.c.giftTag).append(" >> DASHBOARD >>> RECEVIED ... ")
                    .append(message.obj.toString());
            try {
                JSONObject jsonObject = new JSONObject(message.obj.toString())
                        .getJSONObject(dashboard.c.keys.data);
                new StringBuilder().append(dashboard.c.giftTag).append(" >> DASHBOARD >>> RECEVIED ... ")
                        .append(jsonObject.toString());
                // The data object is wrapped in LocGiftBoxData and shown over the context
                // activity. Any failure is logged and no gift box appears.
                Dashboard.showGiftBox(dashboard, new LocGiftBoxData(jsonObject), Dashboard.getContextActivity(dashboard));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.LEVEL_UPDATE) {
            try {
                // Uses the stored experience and levelProgress, not the payload. The level badge
                // is refreshed after the bar.
                TextView view = dashboard.levelText;
                String string = dashboard.getResources().getString(R.string.level);
                C c = dashboard.c;
                view.setText(string + " " + c.formatAmount(c.experience));
                dashboard.levelBar.setProgress(dashboard.c.levelProgress);
                Dashboard.updateLevelBadge(dashboard);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == MessageCodes.LAST_CTA) {
            try {
                // Compared against a static LAST_CTA constant rather than the instance table. The
                // whole payload is kept in lastCtaData before its cta runs, and the literal key
                // cta is used.
                dashboard.c.lastCtaData = new JSONObject(message.obj.toString());
                Dashboard.handleCta(dashboard, dashboard.c.lastCtaData.optString("cta"), new String[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.EMPTY_DATA_ALERT) {
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // The alert appears only when data is an empty object. A missing title or msg
                // throws, and the error is logged.
                if (object.getJSONObject("data").length() == 0) {
                    C c = dashboard.c;
                    c.showAlert(dashboard, object.getString(c.keys.title), object.getString(dashboard.c.keys.msg));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.DELAYED_CHECK) {
            // The trigger point's answer (GPP) is kept for the check, which runs 4.5 seconds later
            // on the main looper, through a new Handler rather than the dashboard's own.
            Dashboard.setTriggerJson(dashboard, message.obj.toString());
            new Handler(Looper.getMainLooper()).postDelayed(() -> runDelayedCheck(), 4500L);
        } else if (mainWhat == mainCodes.DAILY_BONUS) {
            new StringBuilder().append(dashboard.c.bonusTag).append("NDB >> DASHBOARD RES RECEVIED ... ");
            new StringBuilder().append(dashboard.c.dailyTag).append("NDB >> DASHBOARD RES RECEVIED ... ");
            // The daily-bonus flag is set before showDailyBonus receives the raw payload.
            Dashboard.setShowDailyBonus(dashboard, true);
            Logger2.d("acmanager", "onEvent", "isShowDailyBonus : true");
            Dashboard.showDailyBonus(dashboard, message.obj.toString());
        } else if (mainWhat == dashboard.c.codes.VCDB_VIP) {
            // A collectable VIP bonus (VCDB with vipCollectable) opens its screen with the reply's data
            try {
                Intent intent = new Intent(dashboard, ActivityVipDailyBonus.class);
                // Only the inner data object is forwarded as text. A payload without data throws,
                // and no screen opens.
                intent.putExtra(dashboard.c.keys.data, new JSONObject(message.obj.toString()).getJSONObject(dashboard.c.keys.data).toString());
                dashboard.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.HOME_REFRESH) {
            Dashboard.refreshHome(dashboard);
        } else if (mainWhat == mainCodes.OTP_ADD_PHONE) {
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The task loader is hidden if visible, so OTP results are not left behind it.
            View taskLoaderView = dashboard.taskLoaderView;
            if (taskLoaderView != null && taskLoaderView.getVisibility() == 0) {
                Dashboard.hideTaskLoader(dashboard);
            }
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                new StringBuilder().append(Dashboard.getOtpTag(dashboard))
                        .append("AFP >>> DashBoard >>> EVENT >>> ").append(object.toString());
                JSONObject jsonObject = object.getJSONObject(dashboard.c.keys.data);
                new StringBuilder().append(Dashboard.getOtpTag(dashboard)).append("AFP >>> DashBoard >>> DATA >>> ")
                        .append(jsonObject.toString());
                // A non-empty mobile number in the reply is saved to preferences, and nothing else
                // happens on that path.
                if (jsonObject.has(dashboard.c.keys.mobile)
                        && jsonObject.getString(dashboard.c.keys.mobile).length() > 0) {
                    PreferenceManager.getInstance().setMobileNumber(jsonObject.optString(dashboard.c.keys.mobile));
                } else {
                    // optLong stores 0 for a missing timeout. These values replace the stored ones
                    // for the dialog opened below.
                    Dashboard.setOtpTimeout(dashboard, jsonObject.optLong(dashboard.c.keys.otpTimeout));
                    Dashboard.setResendTimeout(dashboard, jsonObject.optLong(dashboard.c.keys.resendTimeout));
                    String detail = jsonObject.has(dashboard.c.keys.errorDetail)
                            ? jsonObject.getString(dashboard.c.keys.errorDetail) : "";
                    String title = dashboard.getResources().getString(R.string.error_title);
                    // The server's errorTitle replaces the default error_title only when it is
                    // non-empty.
                    if (jsonObject.has(dashboard.c.keys.errorTitle)
                            && jsonObject.getString(dashboard.c.keys.errorTitle).length() > 0) {
                        title = jsonObject.optString(dashboard.c.keys.errorTitle);
                    }
                    // With an error code, the code is appended to the title. For example, a title
                    // of Error and a code 42 give "Error (Err_code: 42)".
                    String fullTitle = jsonObject.has(dashboard.c.keys.errorCode)
                            ? title.concat(" (Err_code: "
                            + jsonObject.getString(dashboard.c.keys.errorCode) + ")") : title;
                    // The dialog opens only when msg or errorTitle has text. otpPending is set
                    // just before it opens.
                    if (jsonObject.has(dashboard.c.keys.msg)
                            && jsonObject.getString(dashboard.c.keys.msg).length() > 0
                            || jsonObject.has(dashboard.c.keys.errorTitle)
                            && jsonObject.getString(dashboard.c.keys.errorTitle).length() > 0) {
                        Dashboard.setOtpPending(dashboard, true);
                        dashboard.showOtpDialog(fullTitle, jsonObject.getString(dashboard.c.keys.msg), true,
                                Dashboard.getOtpTimeout(dashboard), Dashboard.getResendTimeout(dashboard),
                                object.getString(dashboard.c.keys.msg), detail);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.OTP_CONFIRM) {
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                new StringBuilder().append(Dashboard.getOtpTag(dashboard))
                        .append("COTP >>> DashBoard >>> EVENT >>> ").append(object.toString());
                // A present flag that is false shows the server message in the OTP error text,
                // when that view exists, and stops. A missing flag is treated as success.
                if (object.has(dashboard.c.keys.flag) && !object.getBoolean(dashboard.c.keys.flag)) {
                    TextView otpErrorText = dashboard.otpErrorText;
                    if (otpErrorText != null) {
                        otpErrorText.setText(object.optString(dashboard.c.keys.msg));
                        Dashboard.showOtpError(dashboard);
                    }
                    return false;
                }
                JSONObject jsonObject = object.getJSONObject(dashboard.c.keys.data);
                new StringBuilder().append(Dashboard.getOtpTag(dashboard))
                        .append("COTP >>> DashBoard >>> DATA >>> ").append(jsonObject.toString());
                Dialog otpDialog = dashboard.otpDialog;
                // On success the OTP dialog closes if it is showing, the number is saved, and a
                // congratulations alert shows the message.
                if (otpDialog != null && otpDialog.isShowing()) {
                    dashboard.otpDialog.dismiss();
                }
                PreferenceManager.getInstance().setMobileNumber(jsonObject.optString(dashboard.c.keys.mobile));
                dashboard.c.showAlert(dashboard, dashboard.getResources().getString(R.string.congratulations),
                        object.optString(dashboard.c.keys.msg));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.OTP_RESENT) {
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Reacts only while the OTP dialog is showing. The input is cleared only when the
                // error text view exists.
                Dialog otpDialog = dashboard.otpDialog;
                if (otpDialog != null && otpDialog.isShowing()) {
                    TextView otpErrorText = dashboard.otpErrorText;
                    if (otpErrorText != null) {
                        otpErrorText.setText(dashboard.getResources().getString(R.string.otp_resent));
                        dashboard.otpInput.setText("");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.OTP_GET) {
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                JSONObject jsonObject = object.getJSONObject(dashboard.c.keys.data);
                new StringBuilder().append(Dashboard.getOtpTag(dashboard))
                        .append("GOTP >>> DashBoard >>> EVENT >>> ").append(object.toString());
                new StringBuilder().append(Dashboard.getOtpTag(dashboard))
                        .append("GOTP >>> DashBoard >>> DATA >>> ").append(jsonObject.toString());
                // The phone-entry dialog closes before the OTP dialog opens.
                Dialog phoneDialog = dashboard.phoneDialog;
                if (phoneDialog != null && phoneDialog.isShowing()) {
                    dashboard.phoneDialog.dismiss();
                }
                // Each timeout is replaced only when present. A missing one keeps its earlier
                // value when the OTP dialog opens with the stored phone number.
                if (jsonObject.has(dashboard.c.keys.otpTimeout)) {
                    Dashboard.setOtpTimeout(dashboard, jsonObject.optLong(dashboard.c.keys.otpTimeout));
                }
                if (jsonObject.has(dashboard.c.keys.resendTimeout)) {
                    Dashboard.setResendTimeout(dashboard, jsonObject.optLong(dashboard.c.keys.resendTimeout));
                }
                Dashboard.openOtpDialog(dashboard, Dashboard.getPhoneNumber(dashboard), Dashboard.getOtpTimeout(dashboard),
                        Dashboard.getResendTimeout(dashboard));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.HIDE_JOIN_LOADER) {
            // The join loader view is hidden directly, and hideJoinLoader then runs its own
            // handling.
            dashboard.findViewById(R.id.join_loader).setVisibility(View.GONE);
            Dashboard.hideJoinLoader(dashboard);
        } else if (mainWhat == mainCodes.MINI_GAME_OPEN) {
            Dashboard.showMiniGame(dashboard);
        } else if (mainWhat == mainCodes.MINI_GAME_ERROR) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // Only a present flag that is false acts. A success payload does nothing here.
                if (object.has(dashboard.c.keys.flag) && !object.optBoolean(dashboard.c.keys.flag)) {
                    if (object.has(dashboard.c.keys.msg)) {
                        String text = object.optString(dashboard.c.keys.msg);
                        String title = object.optString(dashboard.c.keys.title);
                        // errorCode 1047 and 1020 pass true to the dialog, and every other code
                        // passes false. A missing errorCode throws and is logged, so no dialog
                        // appears.
                        if (object.getInt("errorCode") == 1047) {
                            dashboard.showMessageDialog(title, text, true);
                        } else if (object.getInt("errorCode") == 1020) {
                            dashboard.showMessageDialog(title, text, true);
                        } else {
                            dashboard.showMessageDialog(title, text, false);
                        }
                    }
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.MINI_GAME_CLOSED) {
            Dashboard.resetMiniGame(dashboard);
            Dashboard.updateMiniGameIcon(dashboard);
        } else if (mainWhat == mainCodes.MINI_GAME_STATE) {
            try {
                // A failed result shows a dialog, passing true only for errorCode 1020, and stops.
                // Otherwise data's mini-game state decides what follows.
                JSONObject object = new JSONObject(message.obj.toString());
                new StringBuilder().append("_LIVE MINI >>> GLB >>> DASHBOARD >>> DATA >>> ")
                        .append(object.toString());
                if (object.has(dashboard.c.keys.flag) && !object.optBoolean(dashboard.c.keys.flag)) {
                    if (object.has(dashboard.c.keys.msg)) {
                        String text = object.optString(dashboard.c.keys.msg);
                        String title = object.optString(dashboard.c.keys.title);
                        dashboard.showMessageDialog(title, text, object.getInt("errorCode") == 1020);
                    }
                    return false;
                }
                JSONObject jsonObject = object.getJSONObject(dashboard.c.keys.data);
                // State 1 is only stored. State 2 is stored and forwarded to the table screen.
                // State 3 also starts the mini game. Any other value, including a missing one,
                // sets 0 and resets the mini game.
                if (jsonObject.optInt(dashboard.c.keys.miniGameState) == 1) {
                    dashboard.c.miniGameState = 1;
                } else if (jsonObject.optInt(dashboard.c.keys.miniGameState) == 2) {
                    C c = dashboard.c;
                    c.miniGameState = 2;
                    // Forwarded only while the table screen is the current activity and its
                    // handler exists.
                    if (c.appState.currentActivity instanceof Table_Screen && Table_Screen.handler != null) {
                        // A fresh Message copy is sent because the message being dispatched is
                        // still in use and cannot be sent again.
                        Message copy = new Message();
                        copy.copyFrom(message);
                        Table_Screen.handler.sendMessage(copy);
                    }
                } else {
                    if (jsonObject.optInt(dashboard.c.keys.miniGameState) != 3) {
                        dashboard.c.miniGameState = 0;
                        Dashboard.resetMiniGame(dashboard);
                        return false;
                    }
                    dashboard.c.miniGameState = 3;
                    Dashboard.startMiniGame(dashboard);
                    if (dashboard.c.appState.currentActivity instanceof Table_Screen && Table_Screen.handler != null) {
                        Message copy = new Message();
                        copy.copyFrom(message);
                        Table_Screen.handler.sendMessage(copy);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.MINI_GAME_JOIN) {
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // On failure the mini-game panel is collapsed if it is visible, and a dialog shows
                // the message. errorCode 1020 passes true and other codes pass false.
                if (object.has(dashboard.c.keys.flag) && !object.optBoolean(dashboard.c.keys.flag)) {
                    if (object.has(dashboard.c.keys.msg)) {
                        String text = object.optString(dashboard.c.keys.msg);
                        String title = object.optString(dashboard.c.keys.title);
                        if (object.getInt("errorCode") == 1020) {
                            if (dashboard.miniGamePanel.getVisibility() == View.VISIBLE) {
                                dashboard.collapse(dashboard.miniGamePanel);
                            }
                            dashboard.showMessageDialog(title, text, true);
                        } else {
                            if (dashboard.miniGamePanel.getVisibility() == View.VISIBLE) {
                                dashboard.collapse(dashboard.miniGamePanel);
                            }
                            dashboard.showMessageDialog(title, text, false);
                        }
                    }
                    return false;
                }
                new StringBuilder().append("_LIVE NEW MINI >>> JRBM >>> DASHBOARD >>> DATA >>> ")
                        .append(object.toString());
                // On success the mini-game screen opens with the data object as text.
                JSONObject jsonObject = object.getJSONObject(dashboard.c.keys.data);
                Intent intent = new Intent(Dashboard.getContextActivity(dashboard), NewMiniRnbGame.class);
                intent.putExtra(dashboard.c.keys.data, jsonObject.toString());
                dashboard.startActivity(intent);
                dashboard.overridePendingTransition(android.R.anim.slide_in_left, 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.COUPON_ERROR) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                new StringBuilder().append(">>> CPNR >>> DATA >>> ").append(object.toString());
                // Shows the coupon error only when a message is present. The title may be empty.
                if (object.has(dashboard.c.keys.msg)) {
                    String text = object.optString(dashboard.c.keys.msg);
                    String title = object.optString(dashboard.c.keys.title);
                    dashboard.showMessageDialog(title, text, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.GLOBAL_BANNER_DATA) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // Acts only when flag is true. The whole data object is kept in globalBannerData
                // before its offers are read.
                if (object.getBoolean(dashboard.c.keys.flag)) {
                    C c = dashboard.c;
                    c.gameData.globalBannerData = object.getJSONObject(c.keys.data);
                    new StringBuilder().append(">>> GBD >>> DATA >>> ").append(dashboard.c.gameData.globalBannerData);
                    C c1 = dashboard.c;
                    JSONArray jsonArray = c1.gameData.globalBannerData.getJSONArray(c1.keys.offers);
                    // With two or more offers, the first two become primary and secondary. With
                    // one, only the primary is replaced and the secondary keeps its old value.
                    // With none, both are left as they were. Only the primary is shown.
                    if (jsonArray.length() > 1) {
                        dashboard.c.gameData.primaryOffer = jsonArray.getJSONObject(0);
                        dashboard.c.gameData.secondaryOffer = jsonArray.getJSONObject(1);
                        Dashboard.showPromoOffer(dashboard, dashboard.c.gameData.primaryOffer);
                    } else if (jsonArray.length() == 1) {
                        dashboard.c.gameData.primaryOffer = jsonArray.getJSONObject(0);
                        Dashboard.showPromoOffer(dashboard, dashboard.c.gameData.primaryOffer);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.PROMO_OFFER) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                C c = dashboard.c;
                // The promo offer inside data replaces the primary offer before it is shown.
                c.gameData.primaryOffer = object.getJSONObject(c.keys.data)
                        .getJSONObject(dashboard.c.keys.promoOffer);
                Dashboard.showPromoOffer(dashboard, dashboard.c.gameData.primaryOffer);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.STORE_DATA) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                C c = dashboard.c;
                // Store data is stored and applied to the lobby. The store screen is asked to
                // refresh only when it is the current activity and its handler exists.
                c.gameData.storeData = object.getJSONObject(c.keys.data);
                Dashboard.applyStoreData(dashboard, dashboard.c.gameData.storeData);
                C c1 = dashboard.c;
                if (c1.appState.currentActivity instanceof Store) {
                    Handler storeHandler = Store.handler;
                    if (storeHandler != null) {
                        storeHandler.sendEmptyMessage(c1.messageCodes.STORE_REFRESH);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.REMOVE_OFFER) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                JSONObject jsonObject = object.getJSONObject(dashboard.c.keys.data);
                new StringBuilder().append("New OFFER LOGIC >>> ROFR >>> EVENT >>> ").append(object.toString());
                new StringBuilder().append("New OFFER LOGIC >>> ROFR >>> DATA >>> ")
                        .append(jsonObject.toString());
                // Removal is acted on only when the offer id matches the primary offer's id,
                // ignoring case, and the primary offer is non-empty.
                if (jsonObject.has(dashboard.c.keys.offerId)) {
                    String offerId = jsonObject.getString(dashboard.c.keys.offerId);
                    StringBuilder builder = new StringBuilder()
                            .append("New OFFER LOGIC >>> ROFR >>> PROMOTIONAL ID >>> ");
                    C c = dashboard.c;
                    builder.append(c.gameData.primaryOffer.getString(c.keys.offerId));
                    if (dashboard.c.gameData.primaryOffer.length() > 0) {
                        C c1 = dashboard.c;
                        if (c1.gameData.primaryOffer.has(c1.keys.offerId)) {
                            C c2 = dashboard.c;
                            if (c2.gameData.primaryOffer.getString(c2.keys.offerId).equalsIgnoreCase(offerId)) {
                                // The shared countdown timer is cancelled and cleared before the
                                // banner's animations stop and the banner is hidden.
                                CountDownTimer offerTimer = dashboard.c.offerTimer;
                                if (offerTimer != null) {
                                    offerTimer.cancel();
                                    dashboard.c.offerTimer = null;
                                }
                                dashboard.offerGlow.clearAnimation();
                                dashboard.offerShine.clearAnimation();
                                dashboard.offerBanner.clearAnimation();
                                dashboard.offerBanner.setVisibility(View.GONE);
                                new StringBuilder().append(">>> ROFR >>> RECEIVE TO DASH BOARD >>> ")
                                        .append(dashboard.offerBanner.getVisibility() == View.GONE);
                                new StringBuilder().append(">>> ROFR >>> RECEIVE TO DASH BOARD >>> ")
                                        .append(dashboard.offerBanner.getVisibility());
                                dashboard.c.offerBannerVisible = false;
                                // The special-offer and store screens get their own copies, so
                                // each screen can react to the removal.
                                if (Activity_SpecialOffer_new.handler != null) {
                                    Message copy = new Message();
                                    copy.copyFrom(message);
                                    Activity_SpecialOffer_new.handler.sendMessage(copy);
                                }
                                if (Store.handler != null) {
                                    Message copy = new Message();
                                    copy.copyFrom(message);
                                    Store.handler.sendMessage(copy);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == 30017) {
            // Hides the offer banner and clears its animations without reading the payload or
            // checking an offer id.
            dashboard.offerBanner.clearAnimation();
            dashboard.offerGlow.clearAnimation();
            dashboard.offerShine.clearAnimation();
            dashboard.offerBanner.setVisibility(View.GONE);
            dashboard.c.offerBannerVisible = false;
        } else if (mainWhat == 30003) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                JSONObject jsonObject = object.getJSONObject(dashboard.c.keys.data);
                new StringBuilder().append("New OFFER LOGIC >>> SPINNER >>> EVENT >>> ")
                        .append(object.toString());
                new StringBuilder().append("New OFFER LOGIC >>> SPINNER >>> DATA >>> ")
                        .append(jsonObject.toString());
                // The data object is handed on as text to the offer spinner.
                Dashboard.showOfferSpinner(dashboard, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == 30008) {
            try {
                JSONObject jsonObject = new JSONObject(message.obj.toString())
                        .getJSONObject(dashboard.c.keys.data);
                // Timer update for the primary offer, applied only on an id match.
                if (jsonObject.has(dashboard.c.keys.offerId)) {
                    String offerId = jsonObject.getString(dashboard.c.keys.offerId);
                    if (dashboard.c.gameData.primaryOffer.length() > 0) {
                        C c = dashboard.c;
                        if (c.gameData.primaryOffer.has(c.keys.offerId)) {
                            C c1 = dashboard.c;
                            if (c1.gameData.primaryOffer.getString(c1.keys.offerId).equalsIgnoreCase(offerId)) {
                                long remaining;
                                // A missing remaining time counts as 0.
                                if (jsonObject.has(dashboard.c.keys.remainingTime)) {
                                    remaining = jsonObject.getLong(dashboard.c.keys.remainingTime);
                                } else {
                                    remaining = 0L;
                                }
                                // A positive time for a type other than timer or combo restarts
                                // the countdown in the banner's day, hour, minute and second
                                // views. For timer or combo types, the timer container is shown at
                                // 100 by 50 scaled units with 5 above and 12 below.
                                if (remaining > 0L) {
                                    C c2 = dashboard.c;
                                    C c3 = dashboard.c;
                                    if (!c2.gameData.primaryOffer.getString(c2.keys.offerType)
                                            .equalsIgnoreCase(dashboard.c.keys.offerTypeTimer)
                                            && !c3.gameData.primaryOffer.getString(c3.keys.offerType)
                                            .equalsIgnoreCase(dashboard.c.keys.offerTypeCombo)) {
                                        dashboard.c.startOfferCountdown(dashboard.offerDays, dashboard.offerHours,
                                                dashboard.offerMinutes, dashboard.offerSeconds, dashboard.offerTimerBox,
                                                dashboard.offerTimerLabel, remaining);
                                    } else {
                                        dashboard.offerTimerContainer.setVisibility(View.VISIBLE);
                                        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                                                dashboard.c.scaleX(100), dashboard.c.scaleHeight(50));
                                        params.setMargins(0, dashboard.c.scaleY(5), 0, dashboard.c.scaleY(12));
                                        dashboard.offerTimerContainer.setLayoutParams(params);
                                    }
                                } else {
                                    // A time of 0 or less removes the banner and cancels the
                                    // shared timer.
                                    CountDownTimer offerTimer = dashboard.c.offerTimer;
                                    if (offerTimer != null) {
                                        offerTimer.cancel();
                                        dashboard.c.offerTimer = null;
                                    }
                                    dashboard.offerBanner.clearAnimation();
                                    dashboard.offerGlow.clearAnimation();
                                    dashboard.offerShine.clearAnimation();
                                    dashboard.offerBanner.setVisibility(View.GONE);
                                    dashboard.c.offerBannerVisible = false;
                                }
                                // Forwarding happens only on an id match, unlike the progress
                                // branch below.
                                if (Activity_SpecialOffer_new.handler != null) {
                                    Message copy = new Message();
                                    copy.copyFrom(message);
                                    Activity_SpecialOffer_new.handler.sendMessage(copy);
                                }
                                if (Store.handler != null) {
                                    Message copy = new Message();
                                    copy.copyFrom(message);
                                    Store.handler.sendMessage(copy);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == 30002) {
            try {
                JSONObject jsonObject = new JSONObject(message.obj.toString())
                        .getJSONObject(dashboard.c.keys.data);
                // Progress update for the primary offer, applied only on an id match.
                if (jsonObject.has(dashboard.c.keys.offerId)) {
                    String offerId = jsonObject.getString(dashboard.c.keys.offerId);
                    if (dashboard.c.gameData.primaryOffer.length() > 0) {
                        C c = dashboard.c;
                        if (c.gameData.primaryOffer.has(c.keys.offerId)) {
                            C c1 = dashboard.c;
                            if (c1.gameData.primaryOffer.getString(c1.keys.offerId).equalsIgnoreCase(offerId)) {
                                // Target and progress change only when present, so a message
                                // carrying just progress is compared with the earlier target.
                                if (jsonObject.has(dashboard.c.keys.target)) {
                                    C c2 = dashboard.c;
                                    c2.offerTarget = jsonObject.getLong(c2.keys.target);
                                }
                                if (jsonObject.has(dashboard.c.keys.progress)) {
                                    C c2 = dashboard.c;
                                    c2.offerProgress = jsonObject.getLong(c2.keys.progress);
                                }
                                C c2 = dashboard.c;
                                // Reaching the target hides the banner and cancels the timer.
                                if (c2.offerProgress >= c2.offerTarget) {
                                    dashboard.offerBanner.clearAnimation();
                                    dashboard.offerGlow.clearAnimation();
                                    dashboard.offerShine.clearAnimation();
                                    dashboard.offerBanner.setVisibility(View.GONE);
                                    C c3 = dashboard.c;
                                    c3.offerBannerVisible = false;
                                    CountDownTimer offerTimer = c3.offerTimer;
                                    if (offerTimer != null) {
                                        offerTimer.cancel();
                                        dashboard.c.offerTimer = null;
                                    }
                                } else {
                                    C c3;
                                    // For target or combo types, the progress container is shown
                                    // and the timer container is given the same scaled size and
                                    // margins as in the timer update.
                                    if (c2.gameData.primaryOffer.getString(c2.keys.offerType)
                                            .equalsIgnoreCase(dashboard.c.keys.offerTypeTarget)
                                            || (c3 = dashboard.c).gameData.primaryOffer
                                            .getString(c3.keys.offerType)
                                            .equalsIgnoreCase(dashboard.c.keys.offerTypeCombo)) {
                                        dashboard.offerProgressContainer.setVisibility(View.VISIBLE);
                                        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                                                dashboard.c.scaleX(100), dashboard.c.scaleHeight(50));
                                        params.setMargins(0, dashboard.c.scaleY(5), 0, dashboard.c.scaleY(12));
                                        dashboard.offerTimerContainer.setLayoutParams(params);
                                    }
                                    C c4 = dashboard.c;
                                    // Integer percentage: progress 30 of target 120 gives 3000 /
                                    // 120 = 25. Progress 1 of 3 gives 33, since the remainder is
                                    // dropped.
                                    int percent = (int) (c4.offerProgress * 100L / c4.offerTarget);
                                    dashboard.offerProgressBar.setMax(100);
                                    dashboard.offerProgressBar.setProgress(percent);
                                    dashboard.offerProgressText.setText(percent + "% "
                                            + dashboard.getResources().getString(R.string.completed));
                                }
                            }
                        }
                    }
                }
                // These copies go out whenever parsing succeeds, whether or not the offer id
                // matched.
                if (Activity_SpecialOffer_new.handler != null) {
                    Message copy = new Message();
                    copy.copyFrom(message);
                    Activity_SpecialOffer_new.handler.sendMessage(copy);
                }
                if (Store.handler != null) {
                    Message copy = new Message();
                    copy.copyFrom(message);
                    Store.handler.sendMessage(copy);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == 30001) {
            // The my-offer view is hidden only when it exists and is visible.
            if (Dashboard.getMyOfferView(dashboard) != null && Dashboard.getMyOfferView(dashboard).getVisibility() == View.VISIBLE) {
                Dashboard.hideMyOffer(dashboard);
            }
        } else if (mainWhat == 20022) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // The promo page URL is stored and loaded only when data carries it.
                if (object.getJSONObject("data").has(dashboard.c.keys.promoUrl)) {
                    dashboard.c.promoPageUrl = object.getJSONObject("data").getString(dashboard.c.keys.promoUrl);
                    C c = dashboard.c;
                    Dashboard.loadPromoPage(dashboard, c.promoPageUrl, c.keys.promoUrl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                C c = dashboard.c;
                // A different pending popup URL, while the web screen is not current, builds a
                // hidden WebView for it. When the URL is already loaded, the promo page is shown
                // at once.
                if (!c.loadedPopupUrl.equals(c.pendingPopupUrl)) {
                    if (!(dashboard.c.appState.currentActivity instanceof WebActivitytwo)) {
                        new StringBuilder().append(">>> GPP >>> RECIEVED TO DESKTOP CONDITION >>> ")
                                .append(dashboard.c.loadedPopupUrl);
                        C c1 = dashboard.c;
                        // loadedPopupUrl is updated before loading, so a repeated message for the
                        // same URL takes the show path instead of building another WebView.
                        c1.loadedPopupUrl = c1.pendingPopupUrl;
                        // The WebView is built on the current activity's application context, not
                        // the activity itself.
                        c1.popupWebView = new WebView(dashboard.c.appState.currentActivity.getApplicationContext());
                        C c2 = dashboard.c;
                        c2.popupWebView.loadUrl(c2.pendingPopupUrl);
                        dashboard.c.popupWebView.getSettings().setCacheMode(2);
                        dashboard.c.popupWebView.setLayerType(2, null);
                        dashboard.c.popupWebView.setBackgroundColor(0);
                        try {
                            dashboard.c.popupWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            dashboard.c.popupWebView.setVisibility(View.GONE);
                            new StringBuilder().append(">>> GPP >>> RECIEVED TO DESKTOP>>> ")
                                    .append(dashboard.c.loadedPopupUrl);
                            // Once the page finishes, the client shows the promo page, so the
                            // hidden view appears only after loading.
                            dashboard.c.popupWebView.setWebViewClient(new Dashboard$HandlerCallback$PromoWebViewClient(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Dashboard.showPromoPage(dashboard);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == 1099) {
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
            }
            // walletRefreshed is set before parsing, so it is 1 even when the payload lacks data.
            dashboard.c.walletRefreshed = 1;
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // A payload without data returns at once, leaving the counters as they were.
                if (!object.has(dashboard.c.keys.data)) {
                    return false;
                }
                try {
                    C c = dashboard.c;
                    // chips comes from totalChips. If getLong throws, chips keeps its old value
                    // and the catch below redraws that value.
                    c.chips = object.getJSONObject(c.keys.data).getLong(dashboard.c.keys.totalChips);
                    // coins comes from bCoin when present, and is 0 otherwise.
                    if (object.getJSONObject(dashboard.c.keys.data).has("bCoin")
                            && object.getJSONObject(dashboard.c.keys.data).get("bCoin") != null) {
                        C c1 = dashboard.c;
                        c1.coins = object.getJSONObject(c1.keys.data).getLong("bCoin");
                    } else {
                        dashboard.c.coins = 0L;
                    }
                    C c1 = dashboard.c;
                    // The chips text gets a leading space through " %s", while the coins text is
                    // set without one.
                    dashboard.chipsText.setText(String.format(" %s", c1.formatAmount(c1.chips)));
                    C c2 = dashboard.c;
                    dashboard.coinsText.setText(c2.formatAmount(c2.coins));
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    C c = dashboard.c;
                    dashboard.chipsText.setText(String.format(" %s", c.formatAmount(c.chips)));
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else if (mainWhat == 20016) {
            // Only closes the loader; the payload is not read.
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
            }
        } else if (mainWhat == 20015) {
            try {
                // When data is present, onRateUpdate runs whether or not a rate value is included.
                JSONObject object = new JSONObject(message.obj.toString());
                if (object.has(dashboard.c.keys.data)) {
                    JSONObject jsonObject = object.getJSONObject(dashboard.c.keys.data);
                    if (jsonObject.has(dashboard.c.keys.rate)) {
                        int rate = jsonObject.getInt(dashboard.c.keys.rate);
                    }
                    Dashboard.onRateUpdate(dashboard);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == 20013) {
            try {
                // Shows the error title and text from data. A missing key throws and is logged.
                JSONObject object = new JSONObject(message.obj.toString());
                if (object.has(dashboard.c.keys.data)) {
                    JSONObject jsonObject = object.getJSONObject(dashboard.c.keys.data);
                    String text = jsonObject.getString(dashboard.c.keys.errorText);
                    String title = jsonObject.getString(dashboard.c.keys.errorTitle);
                    dashboard.showMessageDialog(title, text, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == 20011) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // Built from the data object. A missing data object throws, and the stored offer
                // stays.
                MyOffer offer = new MyOffer(object.getJSONObject(dashboard.c.keys.data).toString());
                new StringBuilder().append(" >>>D MY OFFER >>> ").append(object.toString());
                // The stored offer is kept when the new one has the same id (any case) or when the
                // stored priority is higher. Equal priority replaces it: stored 5 against new 3
                // keeps the stored one, while new 5 or 7 replaces it.
                if (dashboard.c.myOffer != null) {
                    if (offer.getOfferId().equalsIgnoreCase(dashboard.c.myOffer.getOfferId())) {
                        return false;
                    }
                    if (dashboard.c.myOffer.getPriority() > offer.getPriority()) {
                        return false;
                    }
                    C c = dashboard.c;
                    c.myOffer = null;
                    c.myOffer = offer;
                } else {
                    C c = dashboard.c;
                    c.myOffer = null;
                    c.myOffer = offer;
                }
                Dashboard.updateMyOfferView(dashboard);
                // Auto-show applies only when autoShow is 1. On the dashboard with non-empty
                // myOfferData, the offer opens after 500 ms. On any other screen it is marked
                // pending.
                if (dashboard.c.myOffer.getAutoShow() == 1) {
                    C c = dashboard.c;
                    Activity activity = c.appState.currentActivity;
                    if (activity instanceof Dashboard) {
                        if (c.myOfferData.length() > 0) {
                            // The delay uses the static Dashboard.mainHandler, and
                            // main.openPendingOffer then opens the offer.
                            Dashboard.mainHandler.postDelayed(() -> showMyOfferDelayed(), 500L);
                        }
                    } else if (!(activity instanceof Table_Screen)) {
                        Dashboard.setMyOfferPending(dashboard, true);
                    } else {
                        Dashboard.setMyOfferPending(dashboard, true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == 20010) {
            C c = dashboard.c;
            // Runs only when no my-offer is showing. The offers are refreshed, the view hidden,
            // and the store notified with 20009.
            if (!c.myOfferShowing) {
                c.myOfferShowing = false;
                c.refreshOffers();
                Dashboard.hideMyOfferView(dashboard);
                Handler storeHandler = Store.handler;
                if (storeHandler != null) {
                    storeHandler.sendEmptyMessage(20009);
                }
            }
        } else if (mainWhat == 20012) {
            if (Dashboard.getMyOfferView(dashboard) != null) {
                Dashboard.getMyOfferView(dashboard).setVisibility(View.GONE);
            }
            C c = dashboard.c;
            // The current offer is saved before it is cleared. Offers are then refreshed, and both
            // the store and the table screen receive 20009.
            c.saveMyOffer(c.myOffer);
            C c1 = dashboard.c;
            c1.myOfferShowing = false;
            c1.myOffer = null;
            c1.refreshOffers();
            Dashboard.hideMyOfferView(dashboard);
            Handler storeHandler = Store.handler;
            if (storeHandler != null) {
                storeHandler.sendEmptyMessage(20009);
            }
            Handler tableHandler = Table_Screen.handler;
            if (tableHandler != null) {
                tableHandler.sendEmptyMessage(20009);
            }
        } else if (mainWhat == 20009) {
            if (Dashboard.getMyOfferView(dashboard) != null) {
                Dashboard.getMyOfferView(dashboard).setVisibility(View.GONE);
            }
            C c = dashboard.c;
            // When the my-offer screen is current, the event goes to its handler instead of local
            // cleanup. Unlike the previous branch, myOffer is not cleared here. The store is
            // notified in both cases.
            if (!(c.appState.currentActivity instanceof Activity_My_Offer)) {
                c.saveMyOffer(c.myOffer);
                C c1 = dashboard.c;
                c1.myOfferShowing = false;
                c1.refreshOffers();
                Dashboard.hideMyOfferView(dashboard);
            } else {
                Handler handler = Activity_My_Offer.eventHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(20009);
                }
            }
            Handler storeHandler = Store.handler;
            if (storeHandler != null) {
                storeHandler.sendEmptyMessage(20009);
            }
        } else if (mainWhat == 1066) {
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
            }
            try {
                // onPurchaseResult runs before any parsing, so it runs even when the payload turns
                // out to be malformed.
                Dashboard.onPurchaseResult(dashboard);
                JSONObject object = new JSONObject(message.obj.toString());
                Calendar.getInstance().setTimeInMillis(System.currentTimeMillis());
                // Without a recorded last purchase nothing further happens.
                if (dashboard.c.lastPurchase == null) {
                    return false;
                }
                new JSONObject();
                JSONObject purchase;
                // Decoded the same way as in the purchase-reward branch, depending on
                // plainPurchaseData.
                if (dashboard.c.plainPurchaseData) {
                    purchase = new JSONObject(dashboard.c.lastPurchase.getJson());
                } else {
                    C c = dashboard.c;
                    purchase = new JSONObject(c.decode(c.lastPurchase.getJson()));
                }
                String skuId = purchase.getString("skuid");
                // optDouble gives NaN when totalItem is missing, which String.valueOf later turns
                // into "NaN".
                Double totalItem = purchase.optDouble("totalItem");
                // The order id is used when it has text, otherwise the purchase token.
                String purchaseId = dashboard.c.pendingPurchase.getPurchase().getOrderId().length() == 0
                        ? dashboard.c.pendingPurchase.getPurchase().getPurchaseToken()
                        : dashboard.c.pendingPurchase.getPurchase().getOrderId();
                // Each amount defaults to 0 when absent, unlike the purchase-reward branch, which
                // requires all four.
                long chips = object.getJSONObject("data").has(dashboard.c.keys.chips)
                        ? object.getJSONObject("data").getLong(dashboard.c.keys.chips) : 0L;
                long bonusChips = object.getJSONObject("data").has(dashboard.c.keys.bonusChips)
                        ? object.getJSONObject("data").getLong(dashboard.c.keys.bonusChips) : 0L;
                long gems = object.getJSONObject("data").has(dashboard.c.keys.gems)
                        ? object.getJSONObject("data").getLong(dashboard.c.keys.gems) : 0L;
                long bonusGems = object.getJSONObject("data").has(dashboard.c.keys.bonusGems)
                        ? object.getJSONObject("data").getLong(dashboard.c.keys.bonusGems) : 0L;
                long totalChips = chips + bonusChips;
                long totalGems = gems + bonusGems;
                int chipsAndGems;
                int chipsOnly;
                // Positive chips and gems select the combined text. Positive chips alone select
                // the chips text. Everything else, including gems alone and both zero, falls to
                // the gems path. For example, 1000 chips and 0 gems take the chips-only path.
                if (totalChips > 0L && totalGems > 0L) {
                    chipsAndGems = 1;
                    chipsOnly = 0;
                } else if (totalChips > 0L && totalGems <= 0L) {
                    chipsAndGems = 0;
                    chipsOnly = 1;
                } else {
                    chipsAndGems = 0;
                    chipsOnly = 0;
                }
                // A false flag is a failed purchase. failureCode 1037 returns without an error
                // popup or tracking. Any other code, including none, shows the purchase error,
                // logs the failure id and tracks a failed purchase from the lobby.
                if (!object.getBoolean(dashboard.c.keys.flag)) {
                    String failureCode = "";
                    if (object.has(dashboard.c.keys.failureCode)) {
                        failureCode = object.getString(dashboard.c.keys.failureCode);
                    }
                    if (!failureCode.equals("1037")) {
                        dashboard.c.showPurchaseError(purchase, "", dashboard.dialogHelper,
                                dashboard.getResources().getString(R.string.please_wait),
                                dashboard.getResources().getString(R.string.purchase_failed), failureCode);
                        dashboard.c.logPurchaseFailure(purchaseId);
                        try {
                            dashboard.c.trackFailedPurchase(dashboard.skuPrefix + skuId, String.valueOf(totalItem), "3",
                                    "lobby");
                            return false;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                    return false;
                }
                C c = dashboard.c;
                // Marked complete before the rewards are handled. The back-to-lobby branch then
                // sends only an event.
                c.purchaseCompleted = true;
                try {
                    // A purchase carrying the my-offer sku key removes that offer and hides its
                    // button. Failures here are logged and do not stop the reward handling.
                    if (purchase.has(c.keys.myOfferSku)) {
                        Dashboard.removeMyOffer(dashboard, skuId);
                        Dashboard.getMyOfferButton(dashboard).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (chipsAndGems != 0) {
                    // getDouble throws when price is missing, and the outer catch then skips the
                    // message and tracking.
                    double price = object.getJSONObject("data").getDouble(dashboard.c.keys.price);
                    long quantity;
                    if (object.getJSONObject("data").has(dashboard.c.keys.quantity)) {
                        quantity = object.getJSONObject("data").getLong(dashboard.c.keys.quantity);
                    } else {
                        quantity = 0L;
                    }
                    String text = dashboard.getResources().getString(R.string.reward_chips_gems)
                            .replace("1234", dashboard.c.formatAmount(totalChips))
                            .replace("5678", dashboard.c.formatAmount(totalGems));
                    // Without a stored mobile number, a loader appears and an AFP request is sent
                    // carrying the success text, plan id, store type and an empty offer type. With
                    // a number, the text is shown in a message dialog.
                    if (PreferenceManager.getInstance().getMobileNumber().length() == 0) {
                        try {
                            dashboard.dialogHelper.showLoader(dashboard.getResources().getString(R.string.please_wait));
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                        String planId = purchase.getString("planid");
                        String storeType = purchase.getString("storetype");
                        JSONObject request = new JSONObject();
                        request.put(dashboard.c.keys.msg, text);
                        request.put(dashboard.c.keys.planId, planId);
                        request.put(dashboard.c.keys.storeType, storeType);
                        request.put(dashboard.c.keys.offerType, "");
                        EventSender.sendEvent(request, "AFP");
                    } else {
                        dashboard.showMessageDialog(dashboard.getResources().getString(R.string.error_title), text, false);
                    }
                    try {
                        C c1 = dashboard.c;
                        // Both tracking calls receive the same event, status, prefixed sku, price
                        // and quantity.
                        c1.trackPurchase(c1.keys.eventPurchase, "complete", dashboard.skuPrefix + skuId, "", price,
                                quantity);
                        C c2 = dashboard.c;
                        c2.trackPurchaseComplete(c2.keys.eventPurchase, "complete", dashboard.skuPrefix + skuId, "",
                                price, quantity);
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                } else if (chipsOnly != 0) {
                    double price = object.getJSONObject("data").getDouble(dashboard.c.keys.price);
                    long quantity;
                    if (object.getJSONObject("data").has(dashboard.c.keys.quantity)) {
                        quantity = object.getJSONObject("data").getLong(dashboard.c.keys.quantity);
                    } else {
                        quantity = 0L;
                    }
                    // hideMessage 1 suppresses the text and the AFP request, but the tracking
                    // below still runs.
                    if (object.getJSONObject("data").optInt(dashboard.c.keys.hideMessage) != 1) {
                        // The chips and gems success texts replace 123789, while the combined text
                        // replaces 1234 and 5678.
                        String text = dashboard.getResources().getString(R.string.purchase_chips_success)
                                .replace("123789", dashboard.c.formatAmount(totalChips));
                        if (PreferenceManager.getInstance().getMobileNumber().length() == 0) {
                            try {
                                dashboard.dialogHelper.showLoader(dashboard.getResources().getString(R.string.please_wait));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String planId = purchase.getString("planid");
                            String storeType = purchase.getString("storetype");
                            JSONObject request = new JSONObject();
                            request.put(dashboard.c.keys.msg, text);
                            request.put(dashboard.c.keys.planId, planId);
                            request.put(dashboard.c.keys.storeType, storeType);
                            request.put(dashboard.c.keys.offerType, "");
                            EventSender.sendEvent(request, "AFP");
                        } else {
                            dashboard.showMessageDialog(dashboard.getResources().getString(R.string.error_title), text,
                                    false);
                        }
                    }
                    try {
                        C c1 = dashboard.c;
                        c1.trackPurchase(c1.keys.eventPurchase, "complete", dashboard.skuPrefix + skuId, "", price,
                                quantity);
                        C c2 = dashboard.c;
                        c2.trackPurchaseComplete(c2.keys.eventPurchase, "complete", dashboard.skuPrefix + skuId, "",
                                price, quantity);
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                } else {
                    double price = object.getJSONObject("data").getDouble(dashboard.c.keys.price);
                    long quantity;
                    if (object.getJSONObject("data").has(dashboard.c.keys.quantity)) {
                        quantity = object.getJSONObject("data").getLong(dashboard.c.keys.quantity);
                    } else {
                        quantity = 0L;
                    }
                    if (object.getJSONObject("data").optInt(dashboard.c.keys.hideMessage) != 1) {
                        // Reached for gems alone and for zero totals, in which case the formatted
                        // amount is that of a zero or negative gem total.
                        String text = dashboard.getResources().getString(R.string.purchase_gems_success)
                                .replace("123789", dashboard.c.formatAmount(totalGems));
                        if (PreferenceManager.getInstance().getMobileNumber().length() == 0) {
                            try {
                                dashboard.dialogHelper.showLoader(dashboard.getResources().getString(R.string.please_wait));
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                            String planId = purchase.getString("planid");
                            String storeType = purchase.getString("storetype");
                            JSONObject request = new JSONObject();
                            request.put(dashboard.c.keys.msg, text);
                            request.put(dashboard.c.keys.planId, planId);
                            request.put(dashboard.c.keys.storeType, storeType);
                            request.put(dashboard.c.keys.offerType, "");
                            EventSender.sendEvent(request, "AFP");
                        } else {
                            dashboard.showMessageDialog(dashboard.getResources().getString(R.string.error_title), text,
                                    false);
                        }
                    }
                    try {
                        C c1 = dashboard.c;
                        c1.trackPurchase(c1.keys.eventPurchase, "complete", dashboard.skuPrefix + skuId, "", price,
                                quantity);
                        C c2 = dashboard.c;
                        c2.trackPurchaseComplete(c2.keys.eventPurchase, "complete", dashboard.skuPrefix + skuId, "",
                                price, quantity);
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == 1104) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                if (object.getBoolean(dashboard.c.keys.flag)) {
                    // With a pending purchase in data, pendingTransaction is set and
                    // resumePurchase gets that value, or an empty string when it cannot be read.
                    // Every other result closes the loader and resumes with an empty string.
                    if (object.getJSONObject(dashboard.c.keys.data).has(ApiKeys.PENDING_PURCHASE)) {
                        C c = dashboard.c;
                        c.pendingTransaction = true;
                        String pendingPurchase = "";
                        try {
                            pendingPurchase = object.getJSONObject(c.keys.data).getString(ApiKeys.PENDING_PURCHASE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dashboard.resumePurchase(pendingPurchase);
                    } else {
                        try {
                            dashboard.dialogHelper.dismissLoader();
                        } catch (Exception e) {
                        }
                        dashboard.resumePurchase("");
                    }
                } else {
                    try {
                        dashboard.dialogHelper.dismissLoader();
                    } catch (Exception e) {
                    }
                    dashboard.resumePurchase("");
                }
            } catch (Exception e) {
                // Any failure in this branch sends the user to Login with the Logout extra and
                // finishes the dashboard.
                e.printStackTrace();
                try {
                    dashboard.dialogHelper.dismissLoader();
                } catch (Exception e1) {
                }
                Intent intent = new Intent(Dashboard.getContextActivity(dashboard), Login.class);
                intent.putExtra("Logout", true);
                dashboard.startActivity(intent);
                dashboard.c.dashboardActive = false;
                dashboard.finish();
            }
        } else if (mainWhat == 1097) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // Stored only when Chips is present. chips is assigned before bonus is read, so a
                // missing bonus leaves the new chips with the old bonus.
                if (object.getJSONObject("data").has("Chips")) {
                    dashboard.c.chips = object.getJSONObject("data").getLong("Chips");
                    dashboard.c.bonusChips = object.getJSONObject("data").getLong("bonus");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == 1067) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // Login response. On success a GSMRC event with the stored user id is sent and the
                // lobby is rebuilt. Any exception in that block is logged and the steps after it
                // are skipped.
                boolean success = object.getBoolean(dashboard.c.keys.flag);
                if (success) {
                    try {
                        JSONObject userRequest = new JSONObject();
                        userRequest.put("UserId", PreferenceManager.getStoredUserId());
                        EventSender.sendEvent(userRequest, "GSMRC");
                        JSONObject jsonObject = object.getJSONObject(dashboard.c.keys.data);
                        if (jsonObject.has(dashboard.c.keys.userCode)) {
                            C c = dashboard.c;
                            c.userCode = jsonObject.getString(c.keys.userCode);
                            // The user code is kept in shared state and in preferences.
                            PreferenceManager.getInstance().setUserCode(dashboard.c.userCode);
                        }
                        if (jsonObject.has(dashboard.c.keys.promoOffer)) {
                            C c = dashboard.c;
                            // A promo offer in data becomes the primary offer, and the promo
                            // banner is updated.
                            c.gameData.primaryOffer = jsonObject.getJSONObject(c.keys.promoOffer);
                            Dashboard.showPromoOffer(dashboard, dashboard.c.gameData.primaryOffer);
                            Dashboard.updatePromoBanner(dashboard);
                        }
                        if (object.getJSONObject("data").has("_iwinmd")) {
                            // _iwinmd 1 turns win mode on and any other integer turns it off. When
                            // absent, the setting is unchanged.
                            dashboard.c.winModeEnabled = object.getJSONObject("data").getInt("_iwinmd") == 1;
                        }
                        dashboard.prepareLobby();
                        // A new Dashboard is started over this one. The popups are queued after
                        // that start, and the audio-call manager is told the login is complete.
                        Intent intent = new Intent(Dashboard.getContextActivity(dashboard), Dashboard.class);
                        dashboard.startActivity(intent);
                        dashboard.overridePendingTransition(android.R.anim.fade_in, 0);
                        JSONArray jsonArray = jsonObject.getJSONArray(dashboard.c.keys.popups);
                        Dashboard.queuePopups(dashboard, jsonArray);
                        if (Dashboard.getAcManager(dashboard) != null) {
                            Dashboard.getAcManager(dashboard).onLoginComplete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        dashboard.dialogHelper.dismissLoader();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int errorCode = object.getInt("errorCode");
                    // errorCode 1005 shows the blocked dialog with the message and data text. Any
                    // other code shows a toast, clears the session token and login data, and
                    // returns to Login.
                    if (errorCode == 1005) {
                        dashboard.showBlockedDialog(object.getString(dashboard.c.keys.msg),
                                object.getString(dashboard.c.keys.data));
                    } else {
                        Toast.makeText(Dashboard.getContextActivity(dashboard), object.getString(dashboard.c.keys.msg), 1)
                                .show();
                        PreferenceManager.setSessionToken("");
                        PreferenceManager.setLoginData("");
                        Intent intent = new Intent(Dashboard.getContextActivity(dashboard), Login.class);
                        intent.putExtra("Logout", true);
                        dashboard.startActivity(intent);
                        dashboard.c.dashboardActive = false;
                        dashboard.finish();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The loader is dismissed again after either outcome, and failures here are ignored.
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
            }
        } else if (mainWhat == 3004) {
            try {
                // arg1 picks the language: 0 en, 1 hi, 2 gu, 3 mr, 4 te. Any other value keeps the
                // current language, but the rest of the branch still runs.
                int language = message.arg1;
                if (language == 0) {
                    PreferenceManager.setLanguage("en");
                } else if (language == 1) {
                    PreferenceManager.setLanguage("hi");
                } else if (language == 2) {
                    PreferenceManager.setLanguage("gu");
                } else if (language == 3) {
                    PreferenceManager.setLanguage("mr");
                } else if (language == 4) {
                    PreferenceManager.setLanguage("te");
                }
                // The selection is marked, stored as a user property, and applied both to the
                // dashboard and through the static applyLanguage call before the views update.
                PreferenceManager.setLanguageSelected();
                C c = dashboard.c;
                c.putUserProperty(c.keys.language, PreferenceManager.getLanguage());
                dashboard.c.applyLocale(Dashboard.getContextActivity(dashboard));
                C.applyLanguage(Dashboard.getContextActivity(dashboard), PreferenceManager.getLanguage());
                dashboard.applyLanguageChange();
                JSONObject object = new JSONObject();
                object.put("lc", PreferenceManager.getLanguage());
                EventSender.sendEvent(object, "SL");
                // Runs for 1500 ms with 1000 ms ticks. Only onFinish acts, restarting the
                // dashboard. An SL event with the language code is sent before that.
                new Dashboard$HandlerCallback$LanguageRestartTimer(this, 1500L, 1000L).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 10012) {
            try {
                // Closes the loader when present and falls through to the final false.
                LoadingDialog loadingDialog = dashboard.dialogHelper;
                if (loadingDialog != null) {
                    loadingDialog.dismissLoader();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == 3002) {
            // Profile saved: the dashboard handles it and true is returned.
            Dashboard.onProfileSaved(dashboard);
            return true;
        } else if (mainWhat == 2004) {
            try {
                // The lucky-draw screen receives the raw payload. If starting it throws, the
                // method returns before the loader is dismissed.
                Intent intent = new Intent(Dashboard.getContextActivity(dashboard), Activity_Real_lucky_Main.class);
                intent.putExtra("data", message.obj.toString());
                dashboard.startActivity(intent);
                dashboard.overridePendingTransition(android.R.anim.slide_in_left, 0);
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
            }
            return true;
        } else if (mainWhat == 2008) {
            try {
                // luckyDrawPending is cleared before the next-draw screen opens with the raw
                // payload.
                dashboard.c.luckyDrawPending = false;
                Intent intent = new Intent(Dashboard.getContextActivity(dashboard),
                        Activity_Next_RealLuckyDraw_Date.class);
                intent.putExtra("data", message.obj.toString());
                dashboard.startActivity(intent);
                dashboard.overridePendingTransition(android.R.anim.slide_in_left, 0);
                Toast.makeText(Dashboard.getContextActivity(dashboard), "YYYYYYYYYYYY", 1).show();
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
            }
            return true;
        } else if (mainWhat == 2003) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // The notice text and title are stored in shared state. A missing key throws and
                // no alert appears.
                C c = dashboard.c;
                c.noticeText = object.getJSONObject(c.keys.data).getString(dashboard.c.keys.noticeText);
                C c1 = dashboard.c;
                c1.noticeTitle = object.getJSONObject(c1.keys.data).getString(dashboard.c.keys.noticeTitle);
                try {
                    // onTrimMemory is called with level 10 before the alert is built, and any
                    // failure is logged.
                    dashboard.onTrimMemory(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String title;
                String text;
                // A non-empty notice title is used as given. Otherwise the text is split at its
                // first exclamation mark: "Hello!World" gives title Hello and text World, "A!B!C"
                // gives A and "B!C", and "Hi!" splits into one part, so the alert title and the
                // whole text "Hi!" are used.
                if (!dashboard.c.noticeTitle.isEmpty()) {
                    title = String.format("%s", dashboard.c.noticeTitle);
                    text = String.format("%s", dashboard.c.noticeText);
                } else {
                    try {
                        String[] parts = dashboard.c.noticeText.split("!");
                        if (parts.length > 1) {
                            title = parts[0];
                            text = dashboard.c.noticeText.substring(title.length() + 1);
                        } else {
                            title = String.format("%s", dashboard.getResources().getString(R.string.alert));
                            text = String.format("%s", dashboard.c.noticeText);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        title = String.format("%s", dashboard.getResources().getString(R.string.alert));
                        text = String.format("%s", dashboard.c.noticeText);
                    }
                }
                dashboard.c.showAlert(dashboard, title, text);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 1098) {
            try {
                // ofc 0 hides the offer badge. Any other count is shown and the badge animation
                // starts, and a failed animation is only logged.
                JSONObject object = new JSONObject(message.obj.toString());
                C c = dashboard.c;
                c.offerCount = object.getJSONObject(c.keys.data).getInt("ofc");
                int offerCount = dashboard.c.offerCount;
                if (offerCount != 0) {
                    dashboard.offerCountBadge.setText(String.format("%d", Integer.valueOf(offerCount)));
                    dashboard.offerCountBadge.setVisibility(View.VISIBLE);
                    try {
                        dashboard.offerCountBadge.startAnimation(dashboard.badgeAnimation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dashboard.offerCountBadge.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 1002) {
            String string = dashboard.getResources().getString(R.string.connection_error);
            // A MessagePopup is created with the connection_error text over the context activity.
            new MessagePopup(Dashboard.getContextActivity(dashboard), string);
            return true;
        } else if (mainWhat == 1096) {
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // Chips change only when flag is true and Chips is present.
                if (object.getBoolean(dashboard.c.keys.flag) && object.getJSONObject("data").has("Chips")) {
                    dashboard.c.chips = object.getJSONObject("data").getLong("Chips");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 18) {
            C c = dashboard.c;
            // Redraws the coins text from stored shared state.
            dashboard.coinsText.setText(String.format(" %s", c.formatAmount(c.coins)));
            return true;
        } else if (mainWhat == 11) {
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The scratch game receives the raw payload under DATA.
            Intent intent = new Intent(Dashboard.getContextActivity(dashboard), Activity_scratchGame.class);
            intent.putExtra("DATA", message.obj.toString());
            dashboard.startActivity(intent);
            dashboard.overridePendingTransition(android.R.anim.slide_in_left, 0);
            return true;
        } else if (mainWhat == 1069) {
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The toast text is fixed and the payload is not read.
            Toast.makeText(Dashboard.getContextActivity(dashboard), "Feedback sent Successfully.", 1).show();
            return true;
        } else if (mainWhat == 3003) {
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The loader closes before the dashboard handles the profile update.
            dashboard.handleProfileUpdate();
            return true;
        } else if (mainWhat == 3005) {
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The loader closes before the dashboard handles the reconnect.
            dashboard.handleReconnect();
            return true;
        } else if (mainWhat == 1093) {
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The payload must be a JSON array. Parse or display failures are dropped without
                // a log.
                JSONArray array = new JSONArray(message.obj.toString());
                dashboard.showListData(array);
            } catch (Exception e) {
            }
            return true;
        } else if (mainWhat == 506) {
            try {
                // Only shows the please-wait loader.
                dashboard.dialogHelper.showLoader(dashboard.getResources().getString(R.string.please_wait));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == dashboard.c.codes.WTN) {
            // WTN: the server has news for this user; the what's-new page opens once loaded
            Dashboard.callShowNews(dashboard);
        } else if (mainWhat == 1052) {
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                C c = dashboard.c;
                // The notification count from data is stored before the inbox is refreshed. A
                // missing count skips the refresh.
                c.pendingCount = object.getJSONObject(c.keys.data).getInt(dashboard.c.keys.notificationCount);
                dashboard.refreshInbox();
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 1087) {
            // Both codes only refresh the inbox.
            dashboard.refreshInbox();
            return true;
        } else if (mainWhat == 1072) {
            dashboard.refreshInbox();
            return true;
        } else if (mainWhat == 1086) {
            try {
                JSONObject jsonObject = new JSONObject(message.obj.toString())
                        .getJSONObject(dashboard.c.keys.data);
                // When both the items and gifts lists are empty, no count is pending and the inbox
                // panel is hidden, the count is reset to 0 and the inbox refreshed. Every other
                // case shows the inbox with data.
                if (jsonObject.getJSONArray(ApiKeys.INBOX_ITEMS).length() <= 0
                        && jsonObject.getJSONArray(dashboard.c.keys.inboxGifts).length() <= 0) {
                    if (dashboard.c.pendingCount <= 0 && dashboard.inboxPanel.getVisibility() != View.VISIBLE) {
                        dashboard.c.pendingCount = 0;
                        dashboard.refreshInbox();
                    } else {
                        dashboard.showInbox(jsonObject);
                    }
                } else {
                    dashboard.showInbox(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
            }
            return true;
        } else if (mainWhat == 1053) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // rejoining is set before the join. The table-info branch clears it once table
                // info arrives.
                dashboard.rejoining = true;
                // Passes 8, where the other joinTable calls in this handler pass 9 and 10,
                // together with GTI and false.
                Dashboard.joinTable(dashboard, 8,
                        object.getJSONObject(dashboard.c.keys.data).getString(dashboard.c.keys.tableId), "GTI", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 1063) {
            try {
                // Level, chips and coins are redrawn from stored values. A failed coins update
                // still redraws chips before the balances and level bar are refreshed.
                TextView view = dashboard.levelText;
                String string = dashboard.getResources().getString(R.string.level);
                C c = dashboard.c;
                view.setText(string + " " + c.formatAmount(c.experience));
                try {
                    C c1 = dashboard.c;
                    dashboard.chipsText.setText(String.format(" %s", c1.formatAmount(c1.chips)));
                    C c2 = dashboard.c;
                    dashboard.coinsText.setText(String.format(" %s", c2.formatAmount(c2.coins)));
                } catch (Exception e) {
                    e.printStackTrace();
                    C c1 = dashboard.c;
                    dashboard.chipsText.setText(String.format(" %s", c1.formatAmount(c1.chips)));
                }
                dashboard.updateBalances();
                dashboard.levelBar.setProgress(dashboard.c.levelProgress);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 15) {
            try {
                // Same refresh as the previous branch, for a second code.
                TextView view = dashboard.levelText;
                String string = dashboard.getResources().getString(R.string.level);
                C c = dashboard.c;
                view.setText(string + " " + c.formatAmount(c.experience));
                try {
                    C c1 = dashboard.c;
                    dashboard.chipsText.setText(String.format(" %s", c1.formatAmount(c1.chips)));
                    C c2 = dashboard.c;
                    dashboard.coinsText.setText(String.format(" %s", c2.formatAmount(c2.coins)));
                } catch (Exception e) {
                    e.printStackTrace();
                    C c1 = dashboard.c;
                    dashboard.chipsText.setText(String.format(" %s", c1.formatAmount(c1.chips)));
                }
                dashboard.updateBalances();
                dashboard.levelBar.setProgress(dashboard.c.levelProgress);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 508) {
            // The server notice is handled by the dashboard, and true is returned.
            Dashboard.onServerNotice(dashboard);
            return true;
        } else if (mainWhat == 1003) {
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // Connection response. On success the push token is registered when none is
                // stored, and the lobby is prepared before the data is read.
                if (object.getBoolean(dashboard.c.keys.flag)) {
                    if (PreferenceManager.getPushToken().length() == 0) {
                        dashboard.registerPushToken();
                    }
                    dashboard.prepareLobby();
                    try {
                        JSONObject jsonObject = object.getJSONObject(dashboard.c.keys.data);
                        // A promo offer becomes the primary offer. updatePromoBanner runs a second
                        // time just below, whether or not an offer was present.
                        if (jsonObject.has(dashboard.c.keys.promoOffer)) {
                            C c = dashboard.c;
                            c.gameData.primaryOffer = jsonObject.getJSONObject(c.keys.promoOffer);
                            Dashboard.showPromoOffer(dashboard, dashboard.c.gameData.primaryOffer);
                            Dashboard.updatePromoBanner(dashboard);
                        }
                        Dashboard.updatePromoBanner(dashboard);
                        // When the stored user id differs from the session's and
                        // pendingSessionTime is not negative, the pending session time, level and
                        // current user id are taken over.
                        if (!PreferenceManager.getStoredUserId().equalsIgnoreCase(dashboard.c.sessionUserId)) {
                            C c = dashboard.c;
                            long pendingSessionTime = c.pendingSessionTime;
                            if (pendingSessionTime >= 0L) {
                                c.sessionTime = pendingSessionTime;
                                c.sessionLevel = c.pendingSessionLevel;
                                c.sessionUserId = PreferenceManager.getStoredUserId();
                            }
                        }
                        // The login popup, offer and banner flags reset, so each can appear again
                        // in this session. loginTime records the monotonic elapsed clock.
                        C c = dashboard.c;
                        c.loginPopupShown = false;
                        c.loginOfferShown = false;
                        c.loginBannerShown = false;
                        c.loginTime = SystemClock.elapsedRealtime();
                        dashboard.c.loginDuration = SystemClock.elapsedRealtime();
                        C c1 = dashboard.c;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        C c2 = dashboard.c;
                        c1.loginDuration = elapsedRealtime - c2.loginDuration;
                        // The raw response is logged as NCC through the game-data log builder.
                        c2.gameData.buildLog(object.toString(), "NCC").submit();
                        if (jsonObject.has(dashboard.c.keys.userCode)) {
                            C c3 = dashboard.c;
                            c3.userCode = jsonObject.getString(c3.keys.userCode);
                            PreferenceManager.getInstance().setUserCode(dashboard.c.userCode);
                        }
                        // The popups from data are queued. A missing popups array throws here and
                        // is logged, which skips only this inner block.
                        JSONArray jsonArray = jsonObject.getJSONArray(dashboard.c.keys.popups);
                        Dashboard.queuePopups(dashboard, jsonArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Read separately from the block above, so win mode still updates when
                        // that block failed.
                        if (object.getJSONObject("data").has("_iwinmd")) {
                            dashboard.c.winModeEnabled = object.getJSONObject("data").getInt("_iwinmd") == 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A new Dashboard is started over this one, as in the login branch.
                    Intent intent = new Intent(Dashboard.getContextActivity(dashboard), Dashboard.class);
                    dashboard.startActivity(intent);
                    dashboard.overridePendingTransition(android.R.anim.fade_in, 0);
                } else {
                    try {
                        dashboard.dialogHelper.dismissLoader();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Failure handling matches the login branch, except that the session token and
                    // login data stay stored.
                    int errorCode = object.getInt("errorCode");
                    if (errorCode == 1005) {
                        dashboard.showBlockedDialog(object.getString(dashboard.c.keys.msg),
                                object.getString(dashboard.c.keys.data));
                    } else {
                        Toast.makeText(Dashboard.getContextActivity(dashboard), object.getString(dashboard.c.keys.msg), 0)
                                .show();
                        Intent intent = new Intent(Dashboard.getContextActivity(dashboard), Login.class);
                        intent.putExtra("Logout", true);
                        dashboard.startActivity(intent);
                        dashboard.c.dashboardActive = false;
                        dashboard.finish();
                    }
                }
                // Runs after both success and failure: a GSMRC event is sent, the audio-call
                // manager is notified and onSessionReady runs.
                JSONObject userRequest = new JSONObject();
                userRequest.put("UserId", PreferenceManager.getStoredUserId());
                EventSender.sendEvent(userRequest, "GSMRC");
                if (Dashboard.getAcManager(dashboard) != null) {
                    Dashboard.getAcManager(dashboard).onLoginComplete();
                }
                Dashboard.onSessionReady(dashboard);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 1106) {
            // The game list is handed over as text and false is returned.
            Dashboard.handleGameList(dashboard, message.obj.toString());
            return false;
        } else if (mainWhat == 1035) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // Failed join: the loaders close and the error code decides the reaction. 2011
                // stores the premium message and title and opens the premium popup marked as not
                // from the lobby, 2012 shows the upgrade dialog, and anything else shows an alert.
                if (!object.getBoolean(dashboard.c.keys.flag)) {
                    try {
                        dashboard.dialogHelper.dismissLoader();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        dashboard.findViewById(R.id.join_loader).setVisibility(View.GONE);
                        new StringBuilder().append(">>>>> MASSEGE ERROR PLAY ON TABLE >>>>")
                                .append(object.getString(dashboard.c.keys.msg))
                                .append(" ERROR CODE : ")
                                .append(object.getString("errorCode"));
                        if (object.getString("errorCode").equalsIgnoreCase("2011")) {
                            C c = dashboard.c;
                            c.premiumMessage = object.getString(c.keys.msg);
                            C c1 = dashboard.c;
                            c1.premiumTitle = object.getString(c1.keys.title);
                            Intent intent = new Intent(Dashboard.getContextActivity(dashboard), Premium_popup_offer.class);
                            intent.putExtra(dashboard.c.keys.fromLobby, false);
                            dashboard.startActivity(intent);
                            return false;
                        }
                        if (object.getString("errorCode").equalsIgnoreCase("2012")) {
                            dashboard.showUpgradeDialog(object.getString(dashboard.c.keys.msg),
                                    object.getString(dashboard.c.keys.title));
                            return false;
                        }
                        dashboard.c.showAlert(dashboard, dashboard.getResources().getString(R.string.alert),
                                object.getString(dashboard.c.keys.msg));
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                // The category and variant are saved only when gameMode equals gameModeValue,
                // ignoring case, and both keys are present.
                if (object.getJSONObject(dashboard.c.keys.data).has(dashboard.c.keys.gameMode)
                        && object.getJSONObject(dashboard.c.keys.data).getString(dashboard.c.keys.gameMode)
                        .equalsIgnoreCase(dashboard.c.keys.gameModeValue)
                        && object.getJSONObject(dashboard.c.keys.data).has(dashboard.c.keys.category)
                        && object.getJSONObject(dashboard.c.keys.data).has(dashboard.c.keys.variant)) {
                    PreferenceManager.setTableCategory(object.getJSONObject(dashboard.c.keys.data)
                            .getString(dashboard.c.keys.category));
                    PreferenceManager.setTableVariant(object.getJSONObject(dashboard.c.keys.data)
                            .getString(dashboard.c.keys.variant));
                }
                // Joins with source 9 using the table id from data.
                Dashboard.joinTable(dashboard, 9,
                        object.getJSONObject(dashboard.c.keys.data).getString(dashboard.c.keys.tableId), "GTI", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 1006) {
            // Table info arrived, or the join failed.
            Logger2.log(Dashboard.getLogTag(),
                    "handleMessage: GTI received in DAshboard \u25ba\u25ba\u25ba\u25ba\u25ba\u25ba \u263a");
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // Failure handling matches the join branch without hiding the join loader, and
                // ends with false.
                if (!object.getBoolean(dashboard.c.keys.flag)) {
                    try {
                        dashboard.dialogHelper.dismissLoader();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (object.getString("errorCode").equalsIgnoreCase("2011")) {
                            C c = dashboard.c;
                            c.premiumMessage = object.getString(c.keys.msg);
                            C c1 = dashboard.c;
                            c1.premiumTitle = object.getString(c1.keys.title);
                            Intent intent = new Intent(Dashboard.getContextActivity(dashboard), Premium_popup_offer.class);
                            intent.putExtra(dashboard.c.keys.fromLobby, false);
                            dashboard.startActivity(intent);
                        } else if (object.getString("errorCode").equalsIgnoreCase("2012")) {
                            dashboard.showUpgradeDialog(object.getString(dashboard.c.keys.msg),
                                    object.getString(dashboard.c.keys.title));
                        } else {
                            dashboard.c.showAlert(dashboard, dashboard.getResources().getString(R.string.alert),
                                    object.getString(dashboard.c.keys.msg));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
                // Table type and the chat and gift switches are set only when present, so absent
                // keys keep earlier values.
                if (object.getJSONObject(dashboard.c.keys.data).has(dashboard.c.keys.tableType)) {
                    Table_Screen.tableType = object.getJSONObject(dashboard.c.keys.data)
                            .getString(dashboard.c.keys.tableType);
                }
                if (object.getJSONObject(dashboard.c.keys.data).has(dashboard.c.keys.voiceChat)) {
                    C c = dashboard.c;
                    c.voiceChatEnabled = object.getJSONObject(c.keys.data).optBoolean(dashboard.c.keys.voiceChat);
                }
                if (object.getJSONObject(dashboard.c.keys.data).has(dashboard.c.keys.textChat)) {
                    C c = dashboard.c;
                    c.textChatEnabled = object.getJSONObject(c.keys.data).optBoolean(dashboard.c.keys.textChat);
                }
                if (object.getJSONObject(dashboard.c.keys.data).has(dashboard.c.keys.gifts)) {
                    C c = dashboard.c;
                    c.giftsEnabled = object.getJSONObject(c.keys.data).optBoolean(dashboard.c.keys.gifts);
                }
                // The new TableInfo replaces the stored one. tableInfoReceived is set and
                // rejoining cleared.
                TableInfo tableInfo = new TableInfo(object.getJSONObject(dashboard.c.keys.data));
                dashboard.c.gameData.setTableInfo(tableInfo);
                C c = dashboard.c;
                c.tableInfoReceived = true;
                dashboard.rejoining = false;
                // Game type 1 sets the default category and derives the variant from the table
                // name.
                if (c.gameData.getTableInfo().getGameTypeCode() == 1) {
                    PreferenceManager.setTableCategory(dashboard.c.keys.categoryDefault);
                    String tableName = dashboard.c.gameData.getTableInfo().getTableName();
                    // The speed is read from gameData.currentTable, not from the received info.
                    // The .fast suffix is added before the name check, so "Open Flash" at fast
                    // speed becomes open_flash.fast, and "Gold Room" at fast speed becomes
                    // gold_room.fast.
                    if (dashboard.c.gameData.currentTable.getSpeed().equalsIgnoreCase("fast")) {
                        tableName = tableName + ".fast";
                    }
                    if (tableName.equalsIgnoreCase("Open Flash")) {
                        tableName = "play_open";
                    } else {
                        tableName = tableName.replace(" ", "_").toLowerCase();
                    }
                    PreferenceManager.setTableVariant(tableName);
                }
                try {
                    // A failed table preparation is logged and the table still opens.
                    dashboard.c.prepareTable();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger2.log(Dashboard.getLogTag(), "handleMessage: Table Screen open");
                if (Dashboard.getAcManager(dashboard) != null) {
                    // The audio-call manager receives joiningFromInvite as its in-table value.
                    Dashboard.getAcManager(dashboard).setInTable(dashboard.joiningFromInvite);
                }
                // Audio tables open at once when tableOpenMode is "1". Otherwise they open one
                // second later through main.updateTable, and only if the main handler exists.
                // Other tables open at once.
                if (dashboard.c.gameData.getTableInfo().isAudioTable()) {
                    if (C.tableOpenMode.equals("1")) {
                        Dashboard.setTableOpening(dashboard, true);
                        dashboard.startActivity(new Intent(Dashboard.getContextActivity(dashboard), Table_Screen.class));
                    } else {
                        try {
                            if (Dashboard.getMainHandler(dashboard) != null) {
                                Dashboard.getMainHandler(dashboard).postDelayed(() -> openTableDelayed(), 1000L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Dashboard.setTableOpening(dashboard, true);
                    dashboard.startActivity(new Intent(Dashboard.getContextActivity(dashboard), Table_Screen.class));
                }
                dashboard.overridePendingTransition(0, 0);
            } catch (Exception e) {
                Throwable error = e;
                Logger2.d("AudioFeature", "handleMessage", "erro : " + error.getMessage());
                error.printStackTrace();
            }
            // The loader is dismissed after every outcome of this branch except an early failure
            // return.
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 1064) {
            // This code is consumed with no action.
            return true;
        } else if (mainWhat == 1060) {
            // Both invite flags are set before parsing, so they stay true even when the payload is
            // malformed.
            dashboard.joiningFromInvite = true;
            Dashboard.setInviteJoin(dashboard, true);
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                try {
                    dashboard.dialogHelper.showLoader(dashboard.getResources().getString(R.string.please_wait));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The last table's category and variant are restored before joining with source
                // 10.
                PreferenceManager.setTableCategory(dashboard.c.lastTableCategory);
                PreferenceManager.setTableVariant(dashboard.c.lastTableVariant);
                Dashboard.joinTable(dashboard, 10,
                        object.getJSONObject(dashboard.c.keys.data).getString(dashboard.c.keys.tableId), "GTI", false);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 1065) {
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // The whole store response is kept in game data before the store screen starts
                // with it.
                dashboard.c.gameData.setStoreResponse(object);
                try {
                    Intent intent = new Intent(dashboard, Store.class);
                    // The dashboard's own origin flags go in first. When a flag is false, the
                    // payload's data may still set it to true.
                    intent.putExtra(dashboard.c.keys.fromOffer, dashboard.openFromOffer);
                    intent.putExtra(dashboard.c.keys.fromBanner, dashboard.openFromBanner);
                    intent.putExtra(dashboard.c.keys.fromTable, false);
                    intent.putExtra("DATA", object.toString());
                    intent.putExtra("isTableScreen", false);
                    if (object.has(dashboard.c.keys.data)) {
                        object = object.getJSONObject(dashboard.c.keys.data);
                    }
                    if (!dashboard.openFromOffer) {
                        String fromOffer = dashboard.c.keys.fromOffer;
                        intent.putExtra(fromOffer, object.optBoolean(fromOffer));
                    }
                    if (!dashboard.openFromBanner) {
                        String fromBanner = dashboard.c.keys.fromBanner;
                        intent.putExtra(fromBanner, object.optBoolean(fromBanner));
                    }
                    // The VIP, gems and sale switches come from data and default to false.
                    String showVip = dashboard.c.keys.showVip;
                    intent.putExtra(showVip, object.optBoolean(showVip));
                    String showGems = dashboard.c.keys.showGems;
                    intent.putExtra(showGems, object.optBoolean(showGems));
                    String showSale = dashboard.c.keys.showSale;
                    intent.putExtra(showSale, object.optBoolean(showSale));
                    // Both origin flags reset before the store starts, so the next opening starts
                    // from false.
                    dashboard.openFromBanner = false;
                    dashboard.openFromOffer = false;
                    dashboard.startActivity(intent);
                    dashboard.overridePendingTransition(android.R.anim.slide_in_left, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 20) {
            dashboard.refreshInbox();
            return true;
        } else if (mainWhat == 10018) {
            try {
                dashboard.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The feedback screen receives the raw payload under DATA.
            dashboard.startActivity(new Intent(Dashboard.getContextActivity(dashboard), Activity_Feddback.class)
                    .putExtra("DATA", message.obj.toString()));
            dashboard.overridePendingTransition(android.R.anim.slide_in_left, 0);
            return false;
        } else if (mainWhat == 20000) {
            // The loader shows only while the dashboard is the current activity. The FBMH event is
            // sent in every case.
            if (dashboard.c.appState.currentActivity instanceof Dashboard) {
                try {
                    dashboard.dialogHelper.showLoader(dashboard.getResources().getString(R.string.please_wait));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            EventSender.sendEvent(new JSONObject(), "FBMH");
            return false;
        } else if (mainWhat == 10020) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // nmc above zero shows the message badge with the count. Zero or below hides it.
                dashboard.c.newMessageCount = object.getJSONObject("data").getInt("nmc");
                int count = dashboard.c.newMessageCount;
                if (count > 0) {
                    dashboard.messageBadge.setText(String.format("%d", Integer.valueOf(count)));
                    dashboard.messageBadge.setVisibility(View.VISIBLE);
                    return false;
                }
                dashboard.messageBadge.setVisibility(View.GONE);
                return false;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        } else if (mainWhat == 20006) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                if (object.getBoolean("flag")) {
                    JSONArray jsonArray = object.getJSONArray("data");
                    // Walks the avatar slots, not the array. Entries beyond the slot count are
                    // ignored, and slots beyond the array are reset.
                    for (int i = 0; i < dashboard.friendAvatars.length; i++) {
                        if (i < jsonArray.length()) {
                            // A slot whose tag already equals the friend's _id only gets a new
                            // table id, so its image is not reloaded.
                            if (dashboard.friendAvatars[i].getTag() != null
                                    && dashboard.friendAvatars[i].getTag().toString()
                                    .equals(jsonArray.getJSONObject(i).getString("_id"))) {
                                dashboard.friendTableIds[i] = jsonArray.getJSONObject(i).getString("tbid");
                            } else {
                                dashboard.friendSlotEmpty[i] = false;
                                // A picture path without http gets baseUrl in front. For example,
                                // img/a.png becomes baseUrl followed by img/a.png.
                                String url = !jsonArray.getJSONObject(i).getString("pp").contains("http")
                                        ? dashboard.c.baseUrl + jsonArray.getJSONObject(i).getString("pp")
                                        : jsonArray.getJSONObject(i).getString("pp");
                                dashboard.friendAvatars[i].setTag(jsonArray.getJSONObject(i).getString("_id"));
                                dashboard.friendTableIds[i] = jsonArray.getJSONObject(i).getString("tbid");
                                // The table type defaults to normal.
                                if (jsonArray.getJSONObject(i).has(dashboard.c.keys.tableType)) {
                                    dashboard.friendTableTypes[i] = jsonArray.getJSONObject(i)
                                            .getString(dashboard.c.keys.tableType);
                                } else {
                                    dashboard.friendTableTypes[i] = "normal";
                                }
                                // The image loads only while the activity is neither finishing nor
                                // destroyed, with the default avatar as placeholder and on error.
                                if (!dashboard.isFinishing() && !dashboard.isDestroyed()) {
                                    ((RequestBuilder) ((RequestBuilder) Glide.with(dashboard)
                                            .load(url).placeholder(R.drawable.default_avatar))
                                            .error(R.drawable.default_avatar))
                                            .into(dashboard.friendAvatars[i]);
                                }
                            }
                        } else {
                            // The emptied slot gets the default avatar, no tag and the normal
                            // table type.
                            dashboard.friendSlotEmpty[i] = true;
                            dashboard.friendAvatars[i].setImageResource(R.drawable.default_avatar);
                            dashboard.friendAvatars[i].setTag(null);
                            dashboard.friendTableTypes[i] = "normal";
                        }
                    }
                }
                return false;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        } else if (mainWhat == 10014) {
            // The dashboard is marked inactive and finishes.
            dashboard.c.dashboardActive = false;
            dashboard.finish();
            return false;
        } else if (mainWhat == dashboard.c.messageCodes.SERVER_TIME) {
            message.obj.toString();
            try {
                JSONObject jsonObject = new JSONObject(message.obj.toString())
                        .getJSONObject(dashboard.c.keys.data);
                C c = dashboard.c;
                // optLong gives 0 when the server time is missing.
                c.serverTime = jsonObject.optLong(c.keys.serverTime);
                return false;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        // Reached by every branch that does not return itself, and by codes nothing matched.
        return false;
    }

    /**
     * The dialog's button index is passed on, and main decides what each value means.
     */
    private void onPromptDialogResult(int which) {
        main.onDeleteAccountPrompt(which);
    }

    /**
     * Called from the account-deleted dialog; main receives the button index.
     */
    private void onAccountDeletedDialogResult(int which) {
        main.restartAndKillProcess(which);
    }

    /**
     * Called from the session-expired dialog; main receives the button index.
     */
    private void onSessionDialogResult(int which) {
        main.restartApp(which);
    }

    /**
     * Posted to the UI thread by the back-to-lobby branch.
     */
    private void onBackToLobby() {
        main.showExitAdOrReset();
    }

    /**
     * Runs one second after bonus data through the dashboard's main handler.
     */
    private void onBonusDataRefresh() {
        main.showAudioCallPopup();
    }

    /**
     * Runs 4.5 seconds after the trigger data is stored.
     */
    private void runDelayedCheck() {
        main.handleTriggerConfig();
    }

    /**
     * Runs 500 ms after an auto-show offer arrives while the dashboard is current.
     */
    private void showMyOfferDelayed() {
        main.openPendingOffer();
    }

    /**
     * Runs one second after audio-table info when tableOpenMode is not "1".
     */
    private void openTableDelayed() {
        main.updateTable();
    }
}

/** Coupon reward popup: the first button runs the coupon's cta. */
class Dashboard$HandlerCallback$CouponPopupListener implements C.DialogCallback {
    /**
     * Gives access to the dashboard that handleCta acts on.
     */
    final Dashboard$HandlerCallback callback;
    /**
     * The coupon's cta as sent by the server, possibly empty.
     */
    final String cta;

    Dashboard$HandlerCallback$CouponPopupListener(Dashboard$HandlerCallback callback, String cta) {
        this.callback = callback;
        this.cta = cta;
    }

    /**
     * Any action other than 1 does nothing here.
     */
    @Override
    public void onAction(int actionType) {
        if (actionType == 1) {
            Dashboard.handleCta(callback.dashboard, cta, new String[0]);
        }
    }
}

/** Offer popup: the server's button runs the offer's cta; Cancel only closes. */
class Dashboard$HandlerCallback$OfferPopupListener implements C.DialogCallback {
    /**
     * Gives access to the dashboard that handleCta acts on.
     */
    final Dashboard$HandlerCallback callback;
    /**
     * The offer's cta, an empty string when the server sent none.
     */
    final String cta;

    Dashboard$HandlerCallback$OfferPopupListener(Dashboard$HandlerCallback callback, String cta) {
        this.callback = callback;
        this.cta = cta;
    }

    /**
     * Any action other than 1, such as the Cancel button's, does nothing here.
     */
    @Override
    public void onAction(int actionType) {
        if (actionType == 1) {
            Dashboard.handleCta(callback.dashboard, cta, new String[0]);
        }
    }
}

/** The hidden promo WebView is shown once its page has loaded. */
class Dashboard$HandlerCallback$PromoWebViewClient extends android.webkit.WebViewClient {
    final Dashboard$HandlerCallback callback;

    Dashboard$HandlerCallback$PromoWebViewClient(Dashboard$HandlerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The default WebViewClient handling runs before the page is shown.
        super.onPageFinished(view, url);
        // Runs for each finished page load of the hidden WebView.
        Dashboard.showPromoPage(callback.dashboard);
    }
}

/** After a language change the dashboard is started again, so every text is read anew. */
class Dashboard$HandlerCallback$LanguageRestartTimer extends CountDownTimer {
    final Dashboard$HandlerCallback callback;

    Dashboard$HandlerCallback$LanguageRestartTimer(Dashboard$HandlerCallback callback, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
    }

    /**
     * Ticks are ignored, and only the end of the timer matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // A fresh Dashboard starts and the current one finishes, 1.5 seconds after the language
        // message was handled.
        Dashboard dashboard = callback.dashboard;
        dashboard.startActivity(new Intent(dashboard, Dashboard.class));
        dashboard.finish();
    }
}
