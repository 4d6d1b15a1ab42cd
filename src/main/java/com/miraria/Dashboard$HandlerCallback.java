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
    final Dashboard this$0;
    // The dialog results and delayed steps live in the main handler callback, which owns this one.
    final Dashboard$MainHandlerCallback main;

    Dashboard$HandlerCallback(Dashboard$MainHandlerCallback main) {
        this.main = main;
        this.this$0 = main.dashboard;
    }

    /**
     * Routes one message to every block whose code matches. The first blocks are separate if
     * statements, not one chain, so each message passes through all of them before reaching the
     * long else-if chain at the end. Returning true tells the Handler the message is fully
     * handled. Returning false lets the Handler's own handleMessage run as well, so the mix of
     * true and false returns below is part of this callback's contract.
     */
    @Override
    public boolean handleMessage(Message message) {
        Dashboard.getLogTag();
        new StringBuilder().append("handleMessage:what.... ").append(message.what);
        // This chain covers only the audio-call, bonus and popup codes. Whichever branch runs,
        // control continues to the independent checks below.
        int what = message.what;
        MessageCodes codes = this$0.c.messageCodes;
        if (what == codes.REWARD_DATA) {
            Dashboard.handleRewardData(this$0, message.obj.toString());
        } else if (what == codes.UPDATE_BONUS_DATA) {
            String bonusData = message.obj.toString();
            Logger2.d("Dashboard", "handleMessage", "UPDATE_BONUS_DATA : " + new Gson().toJson(bonusData));
            Dashboard.updateBonusData(this$0, bonusData);
        } else if (what == codes.AUDIO_CALL_POPUP) {
            // The audio-call manager can be absent, so each audio-call branch checks for it before
            // use. With no manager, the message does nothing.
            if (Dashboard.getAcManager(this$0) != null) {
                ACReward reward = Dashboard.getAcManager(this$0).getReward();
                // The popup is shown at most once per reward: once the reward reports it as used,
                // later messages are ignored. A null reward also suppresses it.
                if (reward != null && !reward.isAudioCallPopupUsed()) {
                    Dashboard.showAudioCallPopup(this$0);
                }
            }
        } else if (what == codes.AUDIO_CALL_COUNT) {
            if (Dashboard.getAcManager(this$0) != null) {
                try {
                    JSONObject object = new JSONObject(message.obj.toString());
                    // Only a payload with a data object updates the count. The manager is
                    // refreshed right after, so the new count reaches the screen.
                    if (object.has("data")) {
                        int count = object.getJSONObject(this$0.c.keys.data).getInt(this$0.c.keys.rewardCount);
                        Dashboard.getAcManager(this$0).setRewardCount(count);
                        Dashboard.getAcManager(this$0).refresh(this$0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (what == codes.AUDIO_CALL_EVENT) {
            Dashboard.handleAudioCallEvent(this$0, message.obj.toString());
        } else if (what == codes.AUDIO_CALL_FLAG) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // A payload without a flag leaves the manager's enabled state unchanged.
                if (object.has("flag")) {
                    boolean flag = object.getBoolean("flag");
                    if (Dashboard.getAcManager(this$0) != null) {
                        Dashboard.getAcManager(this$0).setEnabled(flag);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (what == codes.LAUNCH_OFFER_CLOSED) {
            // Both launch-offer flags are cleared before the next popup is requested, so the popup
            // queue does not see the launch offer as still open.
            Dashboard.setLaunchOfferActive(this$0, false);
            Dashboard.setLaunchOfferShown(this$0, false);
            Logger2.d("acmanager", "onEvent", "isLaunchOfferActivite : false");
            // The argument here differs from the NEXT_POPUP branch below: 1 here, 2 there.
            Dashboard.showNextPopup(this$0, 1);
        } else if (what == codes.NEXT_POPUP) {
            Dashboard.showNextPopup(this$0, 2);
        } else if (what == codes.AUDIO_CALL_CLOSED) {
            Dashboard.onAudioCallClosed(this$0);
        }
        // Tested on its own, not as part of the chain above.
        if (message.what == this$0.c.messageCodes.BONUS_DATA) {
            Dashboard.handleBonusData(this$0, message.obj.toString());
            PreferenceManager.setLobbyPopupState(0);
            Logger2.d("acmanager", "handleMessage",
                    "mainHandler : " + Dashboard.getMainHandler(this$0) + " : " + this$0.c.dashboardActive);
            // The refresh is scheduled one second later, after the lobby popup state has been
            // reset. If the main handler is null the refresh is skipped, and nothing retries it.
            if (Dashboard.getMainHandler(this$0) != null) {
                Dashboard.getMainHandler(this$0).postDelayed(() -> onBonusDataRefresh(), 1000L);
            }
        }
        if (message.what == this$0.c.messageCodes.PROMPT_DIALOG) {
            this$0.c.showChoiceDialog(this$0, this$0.getString(R.string.alert_title),
                    this$0.getString(R.string.alert_message), this$0.getString(R.string.alert_yes),
                    this$0.getString(R.string.btn_cancel), "", which -> onPromptDialogResult(which));
        }
        // Shows the maintenance countdown using the maintenance time already held in app state.
        // The message payload is not read here.
        if (message.what == 1071) {
            this$0.maintenanceText.setVisibility(0);
            TextView view = this$0.maintenanceText;
            String string = this$0.getResources().getString(R.string.maintenance_in);
            C appState = this$0.c;
            view.setText(string + " " + appState.formatTime((int) appState.maintenanceTime, this$0));
        }
        if (message.what == 1070) {
            try {
                JSONObject jsonObject = new JSONObject(message.obj.toString())
                        .getJSONObject(this$0.c.keys.data);
                // A missing isInMM counts as not in maintenance.
                if (jsonObject.has("isInMM") && jsonObject.getBoolean("isInMM")) {
                    // The end time is stored in shared state before the Maintenance screen starts.
                    // The intent itself carries only the value 0.
                    this$0.c.maintenanceEndTime = jsonObject.getLong("RemoveAfter");
                    Intent intent = new Intent(this$0, Maintenance.class);
                    intent.setFlags(67108864);
                    intent.putExtra("value", 0);
                    this$0.startActivity(intent);
                    // The dashboard finishes after launching Maintenance, so it does not stay on
                    // the back stack.
                    this$0.finish();
                } else {
                    // The text is hidden only when both StartAfter and RemoveAfter are 0. If
                    // either key is missing, getLong throws a JSONException, and the scheduling
                    // call is skipped as well.
                    if (jsonObject.getLong("StartAfter") == 0L && jsonObject.getLong("RemoveAfter") == 0L) {
                        this$0.maintenanceText.setVisibility(4);
                    }
                    // The full raw message string is passed on, not the extracted data object.
                    Dashboard.scheduleMaintenance(this$0, message.obj.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (message.what == 40274) {
            this$0.logEvent("delete_account_setting_btn_click");
            // Every key in myGamePreferences is cleared and the login state set to 0 before any
            // dialog, so the account data is gone whichever path follows.
            this$0.getSharedPreferences("myGamePreferences", 0).edit().clear().apply();
            PreferenceManager.setLoginState(0);
            Toast.makeText(this$0, "Account Successfully Deleted", 0).show();
            // While the activity is alive, the user confirms through a dialog. If it is already
            // finishing, no dialog can be shown, so Login is started and the process is ended
            // right after.
            if (!Dashboard.getContextActivity(this$0).isFinishing()) {
                this$0.c.showInfoDialog(Dashboard.getContextActivity(this$0),
                        this$0.getResources().getString(R.string.alert),
                        this$0.getResources().getString(R.string.session_message),
                        this$0.getResources().getString(R.string.ok), which -> onAccountDeletedDialogResult(which));
            } else {
                C c = this$0.c;
                c.loggingOut = true;
                c.appState.clear();
                this$0.c.appState.pendingActivity = null;
                Intent intent = new Intent(Dashboard.getContextActivity(this$0), Login.class);
                // Login receives abrupt_start "2", the same value the session-expired branch
                // sends.
                intent.putExtra("abrupt_start", "2");
                intent.addFlags(335577088);
                this$0.startActivity(intent);
                System.exit(0);
                Runtime.getRuntime().exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.gc();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                this$0.onDestroy();
            }
            // Runs once the dialog is up. The stored language is reset to the system locale's
            // language.
            this$0.overridePendingTransition(android.R.anim.slide_in_left, 0);
            PreferenceManager.setLanguage(Resources.getSystem().getConfiguration().locale.getLanguage());
        }
        if (message.what == this$0.c.messageCodes.BACK_TO_LOBBY) {
            // The dashboard is marked inactive and the lobby popup state reset before deciding
            // which screen follows.
            this$0.c.dashboardActive = false;
            PreferenceManager.setLobbyPopupState(0);
            // After a completed purchase no exit popup is shown; only the Back To Lobby event is
            // sent.
            if (!this$0.c.purchaseCompleted) {
                // More games are offered only when the exit flag is 1 and exitPopupTypes contains
                // try_more_games. Otherwise the back action runs on the UI thread.
                if (PreferenceManager.getExitFlag() == 1 && this$0.c.exitPopupTypes.contains("try_more_games")) {
                    Dashboard.showMoreGames(this$0);
                    Dashboard.refreshLobby(this$0);
                } else {
                    this$0.runOnUiThread(() -> onBackToLobby());
                }
            } else {
                EventSender.sendEvent("Back To Lobby");
            }
        }
        // A second independent chain, for banner data and offer refresh.
        int bannerWhat = message.what;
        MessageCodes bannerCodes = this$0.c.messageCodes;
        if (bannerWhat == bannerCodes.GAME_BANNER_DATA) {
            try {
                JSONObject jsonObject = new JSONObject(message.obj.toString())
                        .getJSONObject(this$0.c.keys.data);
                // A missing cta yields an empty string from optString, which is passed on as is.
                Dashboard.handleCta(this$0, jsonObject.optString(this$0.c.keys.cta), new String[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (bannerWhat == bannerCodes.REFRESH_OFFERS) {
            Dashboard.refreshOfferViews(this$0);
        }
        // An independent check. It runs after the chains above, whatever they did.
        if (message.what == this$0.c.messageCodes.SHOW_AD) {
            Advertisement.getInstance(this$0).showAd(this$0, null);
        }
        // A third independent chain, for CTA, server message and ad reward.
        int ctaWhat = message.what;
        MessageCodes ctaCodes = this$0.c.messageCodes;
        if (ctaWhat == ctaCodes.CTA) {
            // Unlike the other branches, the payload here must already be a String: it is cast,
            // not converted.
            Dashboard.handleCta(this$0, (String) message.obj, new String[0]);
        } else if (ctaWhat == ctaCodes.SERVER_MESSAGE) {
            // The message text comes from the Bundle under "message", while the JSON comes from
            // obj. Both are handed to the same call.
            String string = message.getData().getString("message");
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                this$0.c.showServerMessage(string, Dashboard.getContextActivity(this$0), object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (ctaWhat == ctaCodes.AD_REWARD) {
            try {
                // The loader is dismissed before the ad screen opens. A null loader is skipped.
                LoadingDialog loadingDialog = this$0.dialogHelper;
                if (loadingDialog != null) {
                    loadingDialog.dismissLoader();
                }
                JSONObject jsonObject = new JSONObject(message.obj.toString())
                        .getJSONObject(this$0.c.keys.data);
                // Each target point is the centre of the chips or coins label, shifted by
                // scaleX(10) and scaleY(10). With both of those at 15, a label centred at (200,
                // 40) gives (215, 55). The points are added to the payload passed to
                // UnityAdDialoge.
                float chipCenterX = this$0.c.getCenterX(this$0.chipsText) + this$0.c.scaleX(10);
                float chipCenterY = this$0.c.getCenterY(this$0.chipsText) + this$0.c.scaleY(10);
                float coinCenterX = this$0.c.getCenterX(this$0.coinsText) + this$0.c.scaleX(10);
                float coinCenterY = this$0.c.getCenterY(this$0.coinsText) + this$0.c.scaleY(10);
                jsonObject.put("chipCenterX", chipCenterX);
                jsonObject.put("chipCenterY", chipCenterY);
                jsonObject.put("coinCenterX", coinCenterX);
                jsonObject.put("coinCenterY", coinCenterY);
                // The skip flag is stored before the check. A missing key counts as false, so the
                // ad screen opens.
                Dashboard.setSkipAd(this$0, jsonObject.optBoolean(this$0.c.keys.skipAd));
                if (!Dashboard.isSkipAd(this$0)) {
                    Intent intent = new Intent(Dashboard.getContextActivity(this$0), UnityAdDialoge.class);
                    intent.putExtra(this$0.c.keys.data, jsonObject.toString());
                    this$0.startActivity(intent);
                    this$0.overridePendingTransition(android.R.anim.slide_in_left, 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The main chain. Branches that return leave at once; the others fall through to the final
        // return false.
        int mainWhat = message.what;
        MessageCodes mainCodes = this$0.c.messageCodes;
        // The loader dismissal has its own try, so a failure there does not stop the level screen
        // from opening.
        if (mainWhat == 2012) {
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Intent intent = new Intent(this$0, ActivityLevelDetailNew.class);
                intent.putExtra("data", message.obj.toString());
                intent.putExtra("pp", PreferenceManager.getInstance().getProfilePicture());
                intent.putExtra("isFromPlay", false);
                this$0.startActivity(intent);
                // Returns false straight after starting the screen. Only a thrown exception falls
                // through to the final return.
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.PENDING_COUNTS) {
            try {
                TextView view = Dashboard.getHeader(this$0).badgeText;
                C c = this$0.c;
                // The header badge shows gifts plus rewards: 2 gifts and 3 rewards show 5. A total
                // of 0 hides it.
                view.setText(String.valueOf(c.pendingGifts + c.pendingRewards));
                View badge = Dashboard.getHeader(this$0).badgeText;
                C c1 = this$0.c;
                badge.setVisibility(c1.pendingGifts + c1.pendingRewards > 0 ? 0 : 8);
                // The dialog badges are updated only while the rewards dialog is showing. Each one
                // hides at zero.
                if (Dashboard.getRewardsDialog(this$0) != null && Dashboard.getRewardsDialog(this$0).isShowing()) {
                    Dashboard.getRewardsBinding(this$0).rewardBadge.setVisibility(this$0.c.pendingRewards > 0 ? 0 : 8);
                    Dashboard.getRewardsBinding(this$0).rewardBadge.setText(String.valueOf(this$0.c.pendingRewards));
                    Dashboard.getRewardsBinding(this$0).giftBadge.setVisibility(this$0.c.pendingGifts > 0 ? 0 : 8);
                    Dashboard.getRewardsBinding(this$0).giftBadge.setText(String.valueOf(this$0.c.pendingGifts));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.COUPON_RESULT) {
            // Cleared first, so an id from an earlier coupon does not outlive this message. Only
            // the game_win and coupon_manual types set it again.
            this$0.c.couponId = "";
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // The payload may come with or without a data wrapper; both forms are accepted.
                if (object.has(this$0.c.keys.data)) {
                    object = object.getJSONObject(this$0.c.keys.data);
                }
                // Only the types game_win, coupon and coupon_manual show a popup, compared without
                // case. coupon gets a single Collect button; the other two get Play and Close.
                if (object.has(this$0.c.keys.type)
                        && (object.getString(this$0.c.keys.type).equalsIgnoreCase("game_win")
                        || object.getString(this$0.c.keys.type).equalsIgnoreCase("coupon")
                        || object.getString(this$0.c.keys.type).equalsIgnoreCase("coupon_manual"))) {
                    String text = object.optString(this$0.c.keys.msg);
                    String cta = object.optString(this$0.c.keys.cta);
                    String[] buttons;
                    if (!object.getString(this$0.c.keys.type).equalsIgnoreCase("coupon_manual")
                            && !object.getString(this$0.c.keys.type).equalsIgnoreCase("game_win")) {
                        buttons = new String[]{this$0.getResources().getString(R.string.btn_collect)};
                    } else {
                        this$0.c.couponId = object.optString("coupon_id");
                        buttons = new String[]{this$0.getResources().getString(R.string.btn_play),
                                this$0.getResources().getString(R.string.btn_close)};
                    }
                    try {
                        this$0.dialogHelper.dismissLoader();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Dashboard.showRewardPopup(this$0, this$0.getResources().getString(R.string.congratulations), text,
                            R.drawable.ic_coupon, false, new Dashboard$HandlerCallback$CouponPopupListener(this, cta),
                            this$0.c.popupBanner, buttons);
                }
                // A screen equal to the special screen key opens that screen. Any other value, or
                // none, opens the default screen. Either way the method returns false here.
                if (object.optString(this$0.c.keys.screen).equalsIgnoreCase(this$0.c.keys.screenSpecial)) {
                    Dashboard.openScreen(this$0, this$0.c.keys.screenSpecial);
                    return false;
                }
                Dashboard.openScreen(this$0, this$0.c.keys.screenDefault);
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
                ApiKeys keys = this$0.c.keys;
                String defaultScreen = keys.screenDefault;
                // A payload without a cta opens the default screen.
                String screen = object.has(keys.cta) ? object.getString(this$0.c.keys.cta) : defaultScreen;
                Dashboard.openScreen(this$0, screen);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.TASKS_DATA) {
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                View taskLoaderView = this$0.taskLoaderView;
                if (taskLoaderView != null && taskLoaderView.getVisibility() == 0) {
                    Dashboard.hideTaskLoader(this$0);
                }
                JSONObject jsonObject = new JSONObject(message.obj.toString())
                        .getJSONObject(this$0.c.keys.data);
                ApiKeys keys = this$0.c.keys;
                String defaultTab = keys.screenDefault;
                // A missing task array is logged, and the tasks are still shown with whatever task
                // data is already held.
                if (jsonObject.has(keys.todayTasks)) {
                    Dashboard.setTodayTasks(this$0, jsonObject.getJSONArray(this$0.c.keys.todayTasks));
                } else {
                    Dashboard.logError(this$0, "today_task array not found!!");
                }
                if (jsonObject.has(this$0.c.keys.achievementTasks)) {
                    Dashboard.setAchievementTasks(this$0, jsonObject.getJSONArray(this$0.c.keys.achievementTasks));
                } else {
                    Dashboard.logError(this$0, "achi_task array not found!!");
                }
                // A missing tab falls back to the default screen key. A missing index gives 0.
                String tab = jsonObject.has(this$0.c.keys.taskTab)
                        ? jsonObject.getString(this$0.c.keys.taskTab) : defaultTab;
                C c = this$0.c;
                Dashboard.showTasks(this$0, c.taskData, tab, jsonObject.optInt(c.keys.taskIndex));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.REFRESH_LOBBY) {
            // Lobby icons are refreshed only while lobby refresh is enabled. Otherwise the message
            // is dropped.
            if (this$0.c.lobbyRefreshEnabled) {
                this$0.updateLobbyIcons(0, 0, 0);
            }
        } else if (mainWhat == mainCodes.VIP_RENEWAL) {
            try {
                JSONObject object = new JSONObject();
                object.put("isFromVIPRenewal", true);
                EventSender.sendEvent(object, "CCS");
                Calendar.getInstance().setTimeInMillis(System.currentTimeMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.SESSION_EXPIRED) {
            // Same pattern as account deletion: a dialog while the activity is alive, otherwise
            // Login is started and the process exits.
            if (!Dashboard.getContextActivity(this$0).isFinishing()) {
                this$0.c.showInfoDialog(Dashboard.getContextActivity(this$0),
                        this$0.getResources().getString(R.string.alert),
                        this$0.getResources().getString(R.string.session_message),
                        this$0.getResources().getString(R.string.ok), which -> onSessionDialogResult(which));
            } else {
                C c = this$0.c;
                c.loggingOut = true;
                c.appState.clear();
                Intent intent = new Intent(Dashboard.getContextActivity(this$0), Login.class);
                intent.putExtra("abrupt_start", "2");
                intent.addFlags(335577088);
                this$0.startActivity(intent);
                Runtime.getRuntime().exit(0);
            }
        } else if (mainWhat == mainCodes.LCTA) {
            new StringBuilder().append("LCTA Received to Dashboard -->").append(message.obj.toString());
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // As with coupons, the cta may sit at the top level or inside a data object.
                if (object.has(this$0.c.keys.data)) {
                    object = object.getJSONObject(this$0.c.keys.data);
                }
                if (object.has(this$0.c.keys.cta)) {
                    Dashboard.handleCta(this$0, object.optString(this$0.c.keys.cta), new String[0]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == this$0.c.codes.FSP) {
            // FSP: the server's popup is the code the popup queue hands to ForceSuedoPopup
            Dashboard.setPendingCode(this$0, message.obj.toString());
            Dashboard.callShowEmpty(this$0);
        } else if (mainWhat == mainCodes.OFFER_ACTIVE) {
            // The flag is set before updateOfferState, so that call sees the new value.
            this$0.c.offerPopupActive = true;
            Dashboard.updateOfferState(this$0);
        } else if (mainWhat == mainCodes.OFFER_INACTIVE) {
            // Cleared before updateOfferState and onOfferClosed run, so both see the offer as
            // inactive.
            this$0.c.offerPopupActive = false;
            Dashboard.updateOfferState(this$0);
            Dashboard.onOfferClosed(this$0);
        } else if (mainWhat == mainCodes.PURCHASE_REWARD) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // Nothing happens when the flag is false. All four amounts are read with getLong,
                // so if any one is missing the branch throws and no popup is shown.
                if (object.getBoolean(this$0.c.keys.flag)) {
                    long chips = object.getJSONObject("data").getLong(this$0.c.keys.chips);
                    long bonusChips = object.getJSONObject("data").getLong(this$0.c.keys.bonusChips);
                    long gems = object.getJSONObject("data").getLong(this$0.c.keys.gems);
                    long bonusGems = object.getJSONObject("data").getLong(this$0.c.keys.bonusGems);
                    long totalChips = chips + bonusChips;
                    long totalGems = gems + bonusGems;
                    // This default text is used only when both totals are 0 or less.
                    String text = "Congratulation,You got  Daimonds!!!!";
                    // The message is picked from the totals after bonuses are added. For example,
                    // 1000 chips, 250 bonus chips and 0 gems give the chips-only text, with 1250
                    // formatted into the literal 1234 placeholder. The combined text also puts the
                    // gems total in place of 5678.
                    if (totalChips > 0L && totalGems > 0L) {
                        text = this$0.getResources().getString(R.string.reward_chips_gems)
                                .replace("1234", this$0.c.formatAmount(totalChips))
                                .replace("5678", this$0.c.formatAmount(totalGems));
                    } else if (totalChips > 0L) {
                        text = this$0.getResources().getString(R.string.reward_chips)
                                .replace("1234", this$0.c.formatAmount(totalChips));
                    } else if (totalGems > 0L) {
                        text = this$0.getResources().getString(R.string.reward_gems)
                                .replace("1234", this$0.c.formatAmount(totalGems));
                    }
                    // The stored purchase JSON is used as is when plainPurchaseData is set.
                    // Otherwise it is passed through decode first.
                    JSONObject purchase = this$0.c.plainPurchaseData
                            ? new JSONObject(this$0.c.lastPurchase.getJson())
                            : new JSONObject(this$0.c.decode(this$0.c.lastPurchase.getJson()));
                    JSONObject reward = new JSONObject();
                    reward.putOpt(this$0.c.keys.purchase, purchase);
                    reward.put(this$0.c.keys.successMessage, text);
                    // specialReward is copied only when it is present and not empty. An empty
                    // object leads to the normal purchase success dialog.
                    if (object.getJSONObject("data").has(this$0.c.keys.specialReward)
                            && object.getJSONObject("data").getJSONObject(this$0.c.keys.specialReward)
                            .length() > 0) {
                        reward.putOpt(this$0.c.keys.specialReward,
                                object.getJSONObject("data").getJSONObject(this$0.c.keys.specialReward));
                    }
                    // A special reward replaces the purchase success dialog, so only one of the
                    // two is ever shown.
                    if (reward.has(this$0.c.keys.specialReward)) {
                        try {
                            JSONObject jsonObject = reward.getJSONObject(this$0.c.keys.specialReward);
                            String rewardTitle = jsonObject.optString(this$0.c.keys.rewardTitle);
                            // Missing fields read as empty strings or 0.
                            int rewardType = jsonObject.optInt(this$0.c.keys.rewardType);
                            String rewardImage = jsonObject.optString(this$0.c.keys.rewardImage);
                            String rewardText = jsonObject.optString(this$0.c.keys.rewardText);
                            String rewardButton = jsonObject.optString(this$0.c.keys.rewardButton);
                            int rewardAmount = jsonObject.optInt(this$0.c.keys.rewardAmount);
                            this$0.c.showSpecialReward(rewardTitle, rewardType, rewardImage, rewardText, rewardButton,
                                    rewardAmount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            this$0.c.showPurchaseSuccess(reward, this$0.dialogHelper);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.OTP_CLOSE) {
            // Each of the three steps has its own try, so a failure closing the loader or the OTP
            // helper does not prevent the message dialog.
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Dashboard.getOtpHelper(this$0).close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                String title = object.optString(this$0.c.keys.title);
                String text = object.optString(this$0.c.keys.msg);
                // The third argument is the inverse of the flag, so a failed result passes true.
                this$0.showMessageDialog(title, text, !object.getBoolean(this$0.c.keys.flag));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.REFRESH_USER) {
            this$0.refreshUser();
        } else if (mainWhat == mainCodes.GLOBAL_EVENTS) {
            new StringBuilder().append("GLOB >> DASHBOARD >>> RECEVIED ... ").append(message.obj.toString());
            try {
                // The payload is not used. The events come from the JSON and title held in shared
                // state, and nothing is shown when either is empty or the array has no entries.
                if (!this$0.c.globalEventsJson.isEmpty() && !this$0.c.globalEventTitle.isEmpty()) {
                    JSONArray array = new JSONArray(this$0.c.globalEventsJson);
                    if (array.length() > 0) {
                        C c = this$0.c;
                        Dashboard.showGlobalEvents(this$0, array, c.globalEventTitle, c.globalEventCta);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.OFFER_POPUP) {
            try {
                JSONObject jsonObject = new JSONObject(message.obj.toString())
                        .getJSONObject(this$0.c.keys.data);
                String defaultTitle = this$0.getResources().getString(R.string.offer_title);
                String cta = jsonObject.optString(this$0.c.keys.cta);
                // A missing buttonText gives an empty first button. A missing title falls back to
                // the offer_title string, and a missing msg to an empty text.
                String button = jsonObject.has(this$0.c.keys.buttonText)
                        ? jsonObject.optString(this$0.c.keys.buttonText) : "";
                String title = jsonObject.has(this$0.c.keys.title)
                        ? jsonObject.optString(this$0.c.keys.title) : defaultTitle;
                String text = jsonObject.has(this$0.c.keys.msg)
                        ? jsonObject.optString(this$0.c.keys.msg) : "";
                // A banner in the payload replaces the shared popupBanner. Without one, the last
                // stored banner is used.
                if (jsonObject.has(this$0.c.keys.banner)) {
                    C c = this$0.c;
                    c.popupBanner = jsonObject.optString(c.keys.banner);
                }
                int icon = R.drawable.ic_offer;
                Dashboard$HandlerCallback$OfferPopupListener listener =
                        new Dashboard$HandlerCallback$OfferPopupListener(this, cta);
                // Two buttons: the server's text first, Cancel second.
                String[] buttons = new String[2];
                buttons[0] = button;
                String banner = this$0.c.popupBanner;
                buttons[1] = this$0.getResources().getString(R.string.btn_cancel);
                Dashboard.showRewardPopup(this$0, title, text, icon, false, listener, banner, buttons);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.GIFT_BOX) {
            new StringBuilder().append(this$0.c.giftTag).append(" >> DASHBOARD >>> RECEVIED ... ")
                    .append(message.obj.toString());
            try {
                JSONObject jsonObject = new JSONObject(message.obj.toString())
                        .getJSONObject(this$0.c.keys.data);
                new StringBuilder().append(this$0.c.giftTag).append(" >> DASHBOARD >>> RECEVIED ... ")
                        .append(jsonObject.toString());
                Dashboard.showGiftBox(this$0, new LocGiftBoxData(jsonObject), Dashboard.getContextActivity(this$0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.LEVEL_UPDATE) {
            try {
                TextView view = this$0.levelText;
                String string = this$0.getResources().getString(R.string.level);
                C c = this$0.c;
                view.setText(string + " " + c.formatAmount(c.experience));
                this$0.levelBar.setProgress(this$0.c.levelProgress);
                Dashboard.updateLevelBadge(this$0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == MessageCodes.LAST_CTA) {
            try {
                // The whole payload is kept in lastCtaData before its cta is handled.
                this$0.c.lastCtaData = new JSONObject(message.obj.toString());
                Dashboard.handleCta(this$0, this$0.c.lastCtaData.optString("cta"), new String[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.EMPTY_DATA_ALERT) {
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // The alert is shown only when the data object is empty. A missing data object
                // throws, and nothing is shown.
                if (object.getJSONObject("data").length() == 0) {
                    C c = this$0.c;
                    c.showAlert(this$0, object.getString(c.keys.title), object.getString(this$0.c.keys.msg));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.DELAYED_CHECK) {
            // The trigger point's answer (GPP) is kept for the check, which runs 4.5 seconds later
            // on the main looper, through a new Handler rather than the dashboard's own.
            Dashboard.setTriggerJson(this$0, message.obj.toString());
            new Handler(Looper.getMainLooper()).postDelayed(() -> runDelayedCheck(), 4500L);
        } else if (mainWhat == mainCodes.DAILY_BONUS) {
            new StringBuilder().append(this$0.c.bonusTag).append("NDB >> DASHBOARD RES RECEVIED ... ");
            new StringBuilder().append(this$0.c.dailyTag).append("NDB >> DASHBOARD RES RECEVIED ... ");
            Dashboard.setShowDailyBonus(this$0, true);
            Logger2.d("acmanager", "onEvent", "isShowDailyBonus : true");
            Dashboard.showDailyBonus(this$0, message.obj.toString());
        } else if (mainWhat == this$0.c.codes.VCDB_VIP) {
            // A collectable VIP bonus (VCDB with vipCollectable) opens its screen with the reply's data
            try {
                Intent intent = new Intent(this$0, ActivityVipDailyBonus.class);
                intent.putExtra(this$0.c.keys.data, new JSONObject(message.obj.toString()).getJSONObject(this$0.c.keys.data).toString());
                this$0.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.HOME_REFRESH) {
            Dashboard.refreshHome(this$0);
        } else if (mainWhat == mainCodes.OTP_ADD_PHONE) {
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            View taskLoaderView = this$0.taskLoaderView;
            if (taskLoaderView != null && taskLoaderView.getVisibility() == 0) {
                Dashboard.hideTaskLoader(this$0);
            }
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                new StringBuilder().append(Dashboard.getOtpTag(this$0))
                        .append("AFP >>> DashBoard >>> EVENT >>> ").append(object.toString());
                JSONObject jsonObject = object.getJSONObject(this$0.c.keys.data);
                new StringBuilder().append(Dashboard.getOtpTag(this$0)).append("AFP >>> DashBoard >>> DATA >>> ")
                        .append(jsonObject.toString());
                // A non-empty mobile number in the reply means the phone was added, and only the
                // number is stored. Otherwise the reply is treated as an error and the OTP dialog
                // is prepared.
                if (jsonObject.has(this$0.c.keys.mobile)
                        && jsonObject.getString(this$0.c.keys.mobile).length() > 0) {
                    PreferenceManager.getInstance().setMobileNumber(jsonObject.optString(this$0.c.keys.mobile));
                } else {
                    // Missing timeouts become 0 and overwrite the stored values.
                    Dashboard.setOtpTimeout(this$0, jsonObject.optLong(this$0.c.keys.otpTimeout));
                    Dashboard.setResendTimeout(this$0, jsonObject.optLong(this$0.c.keys.resendTimeout));
                    String detail = jsonObject.has(this$0.c.keys.errorDetail)
                            ? jsonObject.getString(this$0.c.keys.errorDetail) : "";
                    String title = this$0.getResources().getString(R.string.error_title);
                    if (jsonObject.has(this$0.c.keys.errorTitle)
                            && jsonObject.getString(this$0.c.keys.errorTitle).length() > 0) {
                        title = jsonObject.optString(this$0.c.keys.errorTitle);
                    }
                    // With an error code, the title gains a suffix: "Error" with code 42 becomes
                    // "Error (Err_code: 42)".
                    String fullTitle = jsonObject.has(this$0.c.keys.errorCode)
                            ? title.concat(" (Err_code: "
                            + jsonObject.getString(this$0.c.keys.errorCode) + ")") : title;
                    // The OTP dialog opens only when msg or errorTitle is non-empty. Its message
                    // comes from data.msg, and the outer object's msg is passed as well; if msg is
                    // missing in either place, getString throws and the exception is caught below.
                    if (jsonObject.has(this$0.c.keys.msg)
                            && jsonObject.getString(this$0.c.keys.msg).length() > 0
                            || jsonObject.has(this$0.c.keys.errorTitle)
                            && jsonObject.getString(this$0.c.keys.errorTitle).length() > 0) {
                        Dashboard.setOtpPending(this$0, true);
                        this$0.showOtpDialog(fullTitle, jsonObject.getString(this$0.c.keys.msg), true,
                                Dashboard.getOtpTimeout(this$0), Dashboard.getResendTimeout(this$0),
                                object.getString(this$0.c.keys.msg), detail);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.OTP_CONFIRM) {
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                new StringBuilder().append(Dashboard.getOtpTag(this$0))
                        .append("COTP >>> DashBoard >>> EVENT >>> ").append(object.toString());
                // A reply with flag false shows its msg in the OTP error line and stops there. A
                // missing flag is treated as success.
                if (object.has(this$0.c.keys.flag) && !object.getBoolean(this$0.c.keys.flag)) {
                    TextView otpErrorText = this$0.otpErrorText;
                    if (otpErrorText != null) {
                        otpErrorText.setText(object.optString(this$0.c.keys.msg));
                        Dashboard.showOtpError(this$0);
                    }
                    return false;
                }
                JSONObject jsonObject = object.getJSONObject(this$0.c.keys.data);
                new StringBuilder().append(Dashboard.getOtpTag(this$0))
                        .append("COTP >>> DashBoard >>> DATA >>> ").append(jsonObject.toString());
                Dialog otpDialog = this$0.otpDialog;
                if (otpDialog != null && otpDialog.isShowing()) {
                    this$0.otpDialog.dismiss();
                }
                // On success the dialog is closed first, then the number is stored and a
                // congratulations alert shown.
                PreferenceManager.getInstance().setMobileNumber(jsonObject.optString(this$0.c.keys.mobile));
                this$0.c.showAlert(this$0, this$0.getResources().getString(R.string.congratulations),
                        object.optString(this$0.c.keys.msg));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.OTP_RESENT) {
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Dialog otpDialog = this$0.otpDialog;
                if (otpDialog != null && otpDialog.isShowing()) {
                    TextView otpErrorText = this$0.otpErrorText;
                    if (otpErrorText != null) {
                        // The resend note and the cleared input apply only while the OTP dialog is
                        // showing and its error line exists.
                        otpErrorText.setText(this$0.getResources().getString(R.string.otp_resent));
                        this$0.otpInput.setText("");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.OTP_GET) {
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                JSONObject jsonObject = object.getJSONObject(this$0.c.keys.data);
                new StringBuilder().append(Dashboard.getOtpTag(this$0))
                        .append("GOTP >>> DashBoard >>> EVENT >>> ").append(object.toString());
                new StringBuilder().append(Dashboard.getOtpTag(this$0))
                        .append("GOTP >>> DashBoard >>> DATA >>> ").append(jsonObject.toString());
                Dialog phoneDialog = this$0.phoneDialog;
                if (phoneDialog != null && phoneDialog.isShowing()) {
                    this$0.phoneDialog.dismiss();
                }
                // Timeouts present in the reply replace the stored ones; absent ones keep their
                // earlier values.
                if (jsonObject.has(this$0.c.keys.otpTimeout)) {
                    Dashboard.setOtpTimeout(this$0, jsonObject.optLong(this$0.c.keys.otpTimeout));
                }
                if (jsonObject.has(this$0.c.keys.resendTimeout)) {
                    Dashboard.setResendTimeout(this$0, jsonObject.optLong(this$0.c.keys.resendTimeout));
                }
                // The phone dialog is closed before the OTP dialog opens for the number the
                // dashboard already holds.
                Dashboard.openOtpDialog(this$0, Dashboard.getPhoneNumber(this$0), Dashboard.getOtpTimeout(this$0),
                        Dashboard.getResendTimeout(this$0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.HIDE_JOIN_LOADER) {
            this$0.findViewById(R.id.join_loader).setVisibility(8);
            Dashboard.hideJoinLoader(this$0);
        } else if (mainWhat == mainCodes.MINI_GAME_OPEN) {
            Dashboard.showMiniGame(this$0);
        } else if (mainWhat == mainCodes.MINI_GAME_ERROR) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                if (object.has(this$0.c.keys.flag) && !object.optBoolean(this$0.c.keys.flag)) {
                    if (object.has(this$0.c.keys.msg)) {
                        String text = object.optString(this$0.c.keys.msg);
                        String title = object.optString(this$0.c.keys.title);
                        // Error codes 1047 and 1020 pass true to showMessageDialog; every other
                        // code passes false. A failed result without a msg shows nothing but still
                        // returns. A missing errorCode throws and is caught.
                        if (object.getInt("errorCode") == 1047) {
                            this$0.showMessageDialog(title, text, true);
                        } else if (object.getInt("errorCode") == 1020) {
                            this$0.showMessageDialog(title, text, true);
                        } else {
                            this$0.showMessageDialog(title, text, false);
                        }
                    }
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.MINI_GAME_CLOSED) {
            Dashboard.resetMiniGame(this$0);
            Dashboard.updateMiniGameIcon(this$0);
        } else if (mainWhat == mainCodes.MINI_GAME_STATE) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                new StringBuilder().append("_LIVE MINI >>> GLB >>> DASHBOARD >>> DATA >>> ")
                        .append(object.toString());
                // Same failure handling as above, but only code 1020 passes true.
                if (object.has(this$0.c.keys.flag) && !object.optBoolean(this$0.c.keys.flag)) {
                    if (object.has(this$0.c.keys.msg)) {
                        String text = object.optString(this$0.c.keys.msg);
                        String title = object.optString(this$0.c.keys.title);
                        this$0.showMessageDialog(title, text, object.getInt("errorCode") == 1020);
                    }
                    return false;
                }
                JSONObject jsonObject = object.getJSONObject(this$0.c.keys.data);
                // States 1, 2 and 3 are stored as given. Any other value, including a missing key,
                // stores 0, resets the mini game and returns.
                if (jsonObject.optInt(this$0.c.keys.miniGameState) == 1) {
                    this$0.c.miniGameState = 1;
                } else if (jsonObject.optInt(this$0.c.keys.miniGameState) == 2) {
                    C c = this$0.c;
                    c.miniGameState = 2;
                    // States 2 and 3 are also forwarded to the table screen when it is current.
                    // Message.copyFrom is used because a Message cannot be sent again while it is
                    // still being handled. The copy carries the same what, args, obj and a copy of
                    // data.
                    if (c.appState.currentActivity instanceof Table_Screen && Table_Screen.handler != null) {
                        Message copy = new Message();
                        copy.copyFrom(message);
                        Table_Screen.handler.sendMessage(copy);
                    }
                } else {
                    if (jsonObject.optInt(this$0.c.keys.miniGameState) != 3) {
                        this$0.c.miniGameState = 0;
                        Dashboard.resetMiniGame(this$0);
                        return false;
                    }
                    this$0.c.miniGameState = 3;
                    Dashboard.startMiniGame(this$0);
                    if (this$0.c.appState.currentActivity instanceof Table_Screen && Table_Screen.handler != null) {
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
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                if (object.has(this$0.c.keys.flag) && !object.optBoolean(this$0.c.keys.flag)) {
                    if (object.has(this$0.c.keys.msg)) {
                        String text = object.optString(this$0.c.keys.msg);
                        String title = object.optString(this$0.c.keys.title);
                        if (object.getInt("errorCode") == 1020) {
                            // The panel is collapsed in both cases; only code 1020 passes true to
                            // the dialog.
                            if (this$0.miniGamePanel.getVisibility() == 0) {
                                this$0.collapse(this$0.miniGamePanel);
                            }
                            this$0.showMessageDialog(title, text, true);
                        } else {
                            if (this$0.miniGamePanel.getVisibility() == 0) {
                                this$0.collapse(this$0.miniGamePanel);
                            }
                            this$0.showMessageDialog(title, text, false);
                        }
                    }
                    return false;
                }
                new StringBuilder().append("_LIVE NEW MINI >>> JRBM >>> DASHBOARD >>> DATA >>> ")
                        .append(object.toString());
                JSONObject jsonObject = object.getJSONObject(this$0.c.keys.data);
                Intent intent = new Intent(Dashboard.getContextActivity(this$0), NewMiniRnbGame.class);
                intent.putExtra(this$0.c.keys.data, jsonObject.toString());
                this$0.startActivity(intent);
                this$0.overridePendingTransition(android.R.anim.slide_in_left, 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.COUPON_ERROR) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                new StringBuilder().append(">>> CPNR >>> DATA >>> ").append(object.toString());
                if (object.has(this$0.c.keys.msg)) {
                    String text = object.optString(this$0.c.keys.msg);
                    String title = object.optString(this$0.c.keys.title);
                    this$0.showMessageDialog(title, text, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.GLOBAL_BANNER_DATA) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // With flag false nothing changes. With two or more offers, the first two are
                // stored and only the first is shown. With one offer, secondaryOffer keeps its
                // earlier value. With none, both stay as they were.
                if (object.getBoolean(this$0.c.keys.flag)) {
                    C c = this$0.c;
                    c.gameData.globalBannerData = object.getJSONObject(c.keys.data);
                    new StringBuilder().append(">>> GBD >>> DATA >>> ").append(this$0.c.gameData.globalBannerData);
                    C c1 = this$0.c;
                    JSONArray jsonArray = c1.gameData.globalBannerData.getJSONArray(c1.keys.offers);
                    if (jsonArray.length() > 1) {
                        this$0.c.gameData.primaryOffer = jsonArray.getJSONObject(0);
                        this$0.c.gameData.secondaryOffer = jsonArray.getJSONObject(1);
                        Dashboard.showPromoOffer(this$0, this$0.c.gameData.primaryOffer);
                    } else if (jsonArray.length() == 1) {
                        this$0.c.gameData.primaryOffer = jsonArray.getJSONObject(0);
                        Dashboard.showPromoOffer(this$0, this$0.c.gameData.primaryOffer);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.PROMO_OFFER) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                C c = this$0.c;
                // The promo offer replaces the primary offer whatever its id.
                c.gameData.primaryOffer = object.getJSONObject(c.keys.data)
                        .getJSONObject(this$0.c.keys.promoOffer);
                Dashboard.showPromoOffer(this$0, this$0.c.gameData.primaryOffer);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == mainCodes.STORE_DATA) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                C c = this$0.c;
                c.gameData.storeData = object.getJSONObject(c.keys.data);
                // The store screen is told to refresh only when it is the current activity and its
                // static handler exists.
                Dashboard.applyStoreData(this$0, this$0.c.gameData.storeData);
                C c1 = this$0.c;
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
                JSONObject jsonObject = object.getJSONObject(this$0.c.keys.data);
                new StringBuilder().append("New OFFER LOGIC >>> ROFR >>> EVENT >>> ").append(object.toString());
                new StringBuilder().append("New OFFER LOGIC >>> ROFR >>> DATA >>> ")
                        .append(jsonObject.toString());
                if (jsonObject.has(this$0.c.keys.offerId)) {
                    String offerId = jsonObject.getString(this$0.c.keys.offerId);
                    new StringBuilder().append("New OFFER LOGIC >>> ROFR >>> ID >>> ").append(offerId);
                    StringBuilder builder = new StringBuilder()
                            .append("New OFFER LOGIC >>> ROFR >>> PROMOTIONAL ID >>> ");
                    C c = this$0.c;
                    builder.append(c.gameData.primaryOffer.getString(c.keys.offerId));
                    // The banner is removed only when the held primary offer has the same id,
                    // compared without case.
                    if (this$0.c.gameData.primaryOffer.length() > 0) {
                        C c1 = this$0.c;
                        if (c1.gameData.primaryOffer.has(c1.keys.offerId)) {
                            C c2 = this$0.c;
                            if (c2.gameData.primaryOffer.getString(c2.keys.offerId).equalsIgnoreCase(offerId)) {
                                CountDownTimer offerTimer = this$0.c.offerTimer;
                                if (offerTimer != null) {
                                    offerTimer.cancel();
                                    this$0.c.offerTimer = null;
                                }
                                this$0.offerGlow.clearAnimation();
                                this$0.offerShine.clearAnimation();
                                this$0.offerBanner.clearAnimation();
                                this$0.offerBanner.setVisibility(8);
                                new StringBuilder().append(">>> ROFR >>> RECEIVE TO DASH BOARD >>> ")
                                        .append(this$0.offerBanner.getVisibility() == 8);
                                new StringBuilder().append(">>> ROFR >>> RECEIVE TO DASH BOARD >>> ")
                                        .append(this$0.offerBanner.getVisibility());
                                this$0.c.offerBannerVisible = false;
                                // The special offer and store screens each get their own copy,
                                // because one Message instance can be queued to only one handler
                                // at a time.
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
            this$0.offerBanner.clearAnimation();
            this$0.offerGlow.clearAnimation();
            this$0.offerShine.clearAnimation();
            this$0.offerBanner.setVisibility(8);
            this$0.c.offerBannerVisible = false;
        } else if (mainWhat == 30003) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                JSONObject jsonObject = object.getJSONObject(this$0.c.keys.data);
                new StringBuilder().append("New OFFER LOGIC >>> SPINNER >>> EVENT >>> ")
                        .append(object.toString());
                new StringBuilder().append("New OFFER LOGIC >>> SPINNER >>> DATA >>> ")
                        .append(jsonObject.toString());
                Dashboard.showOfferSpinner(this$0, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == 30008) {
            try {
                JSONObject jsonObject = new JSONObject(message.obj.toString())
                        .getJSONObject(this$0.c.keys.data);
                if (jsonObject.has(this$0.c.keys.offerId)) {
                    String offerId = jsonObject.getString(this$0.c.keys.offerId);
                    if (this$0.c.gameData.primaryOffer.length() > 0) {
                        C c = this$0.c;
                        if (c.gameData.primaryOffer.has(c.keys.offerId)) {
                            C c1 = this$0.c;
                            if (c1.gameData.primaryOffer.getString(c1.keys.offerId).equalsIgnoreCase(offerId)) {
                                long remaining;
                                // A missing remaining time counts as 0. That hides the banner and
                                // cancels the countdown.
                                if (jsonObject.has(this$0.c.keys.remainingTime)) {
                                    remaining = jsonObject.getLong(this$0.c.keys.remainingTime);
                                } else {
                                    remaining = 0L;
                                }
                                if (remaining > 0L) {
                                    C c2 = this$0.c;
                                    C c3 = this$0.c;
                                    // Offers whose type is neither timer nor combo get a running
                                    // countdown. Timer and combo offers only show the timer
                                    // container, sized scaleX(100) by scaleHeight(50), with scaled
                                    // margins of 5 above and 12 below.
                                    if (!c2.gameData.primaryOffer.getString(c2.keys.offerType)
                                            .equalsIgnoreCase(this$0.c.keys.offerTypeTimer)
                                            && !c3.gameData.primaryOffer.getString(c3.keys.offerType)
                                            .equalsIgnoreCase(this$0.c.keys.offerTypeCombo)) {
                                        this$0.c.startOfferCountdown(this$0.offerDays, this$0.offerHours,
                                                this$0.offerMinutes, this$0.offerSeconds, this$0.offerTimerBox,
                                                this$0.offerTimerLabel, remaining);
                                    } else {
                                        this$0.offerTimerContainer.setVisibility(0);
                                        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                                                this$0.c.scaleX(100), this$0.c.scaleHeight(50));
                                        params.setMargins(0, this$0.c.scaleY(5), 0, this$0.c.scaleY(12));
                                        this$0.offerTimerContainer.setLayoutParams(params);
                                    }
                                } else {
                                    CountDownTimer offerTimer = this$0.c.offerTimer;
                                    if (offerTimer != null) {
                                        offerTimer.cancel();
                                        this$0.c.offerTimer = null;
                                    }
                                    this$0.offerBanner.clearAnimation();
                                    this$0.offerGlow.clearAnimation();
                                    this$0.offerShine.clearAnimation();
                                    this$0.offerBanner.setVisibility(8);
                                    this$0.c.offerBannerVisible = false;
                                }
                                // Forwarded only when the ids match, unlike the progress message
                                // handled below.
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
                        .getJSONObject(this$0.c.keys.data);
                if (jsonObject.has(this$0.c.keys.offerId)) {
                    String offerId = jsonObject.getString(this$0.c.keys.offerId);
                    if (this$0.c.gameData.primaryOffer.length() > 0) {
                        C c = this$0.c;
                        if (c.gameData.primaryOffer.has(c.keys.offerId)) {
                            C c1 = this$0.c;
                            if (c1.gameData.primaryOffer.getString(c1.keys.offerId).equalsIgnoreCase(offerId)) {
                                // Target and progress are updated separately. A message carrying
                                // only one of them keeps the other from earlier messages.
                                if (jsonObject.has(this$0.c.keys.target)) {
                                    C c2 = this$0.c;
                                    c2.offerTarget = jsonObject.getLong(c2.keys.target);
                                }
                                if (jsonObject.has(this$0.c.keys.progress)) {
                                    C c2 = this$0.c;
                                    c2.offerProgress = jsonObject.getLong(c2.keys.progress);
                                }
                                C c2 = this$0.c;
                                // Progress at or past target completes the offer: the banner goes
                                // and the countdown stops. A target of 0 also lands here whenever
                                // progress is 0 or more.
                                if (c2.offerProgress >= c2.offerTarget) {
                                    this$0.offerBanner.clearAnimation();
                                    this$0.offerGlow.clearAnimation();
                                    this$0.offerShine.clearAnimation();
                                    this$0.offerBanner.setVisibility(8);
                                    C c3 = this$0.c;
                                    c3.offerBannerVisible = false;
                                    CountDownTimer offerTimer = c3.offerTimer;
                                    if (offerTimer != null) {
                                        offerTimer.cancel();
                                        this$0.c.offerTimer = null;
                                    }
                                } else {
                                    C c3;
                                    // Target and combo offers show the progress container. The
                                    // layout params here are applied to the timer container.
                                    if (c2.gameData.primaryOffer.getString(c2.keys.offerType)
                                            .equalsIgnoreCase(this$0.c.keys.offerTypeTarget)
                                            || (c3 = this$0.c).gameData.primaryOffer
                                            .getString(c3.keys.offerType)
                                            .equalsIgnoreCase(this$0.c.keys.offerTypeCombo)) {
                                        this$0.offerProgressContainer.setVisibility(0);
                                        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                                                this$0.c.scaleX(100), this$0.c.scaleHeight(50));
                                        params.setMargins(0, this$0.c.scaleY(5), 0, this$0.c.scaleY(12));
                                        this$0.offerTimerContainer.setLayoutParams(params);
                                    }
                                    C c4 = this$0.c;
                                    // This line is reached only when progress is below target, so
                                    // target is always greater than progress here. The percent is
                                    // an integer rounded down: 30 of 120 gives 3000 / 120 = 25.
                                    int percent = (int) (c4.offerProgress * 100L / c4.offerTarget);
                                    this$0.offerProgressBar.setMax(100);
                                    this$0.offerProgressBar.setProgress(percent);
                                    this$0.offerProgressText.setText(percent + "% "
                                            + this$0.getResources().getString(R.string.completed));
                                }
                            }
                        }
                    }
                }
                // This is forwarded to the special offer and store screens whether or not the
                // offer id matched.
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
            if (Dashboard.getMyOfferView(this$0) != null && Dashboard.getMyOfferView(this$0).getVisibility() == 0) {
                Dashboard.hideMyOffer(this$0);
            }
        } else if (mainWhat == 20022) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // A promoUrl in the data is stored and loaded. The popup URL is then checked
                // separately, whether or not this step succeeded.
                if (object.getJSONObject("data").has(this$0.c.keys.promoUrl)) {
                    this$0.c.promoPageUrl = object.getJSONObject("data").getString(this$0.c.keys.promoUrl);
                    C c = this$0.c;
                    Dashboard.loadPromoPage(this$0, c.promoPageUrl, c.keys.promoUrl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                C c = this$0.c;
                // A new popup URL is loaded into a fresh hidden WebView, built on the application
                // context of the current activity. This is skipped while WebActivitytwo is
                // current. loadedPopupUrl is updated before loading, so the same message arriving
                // again shows the page instead of reloading it.
                if (!c.loadedPopupUrl.equals(c.pendingPopupUrl)) {
                    if (!(this$0.c.appState.currentActivity instanceof WebActivitytwo)) {
                        new StringBuilder().append(">>> GPP >>> RECIEVED TO DESKTOP CONDITION >>> ")
                                .append(this$0.c.loadedPopupUrl);
                        C c1 = this$0.c;
                        c1.loadedPopupUrl = c1.pendingPopupUrl;
                        c1.popupWebView = new WebView(this$0.c.appState.currentActivity.getApplicationContext());
                        C c2 = this$0.c;
                        c2.popupWebView.loadUrl(c2.pendingPopupUrl);
                        this$0.c.popupWebView.getSettings().setCacheMode(2);
                        this$0.c.popupWebView.setLayerType(2, null);
                        this$0.c.popupWebView.setBackgroundColor(0);
                        try {
                            this$0.c.popupWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            this$0.c.popupWebView.setVisibility(8);
                            new StringBuilder().append(">>> GPP >>> RECIEVED TO DESKTOP>>> ")
                                    .append(this$0.c.loadedPopupUrl);
                            this$0.c.popupWebView.setWebViewClient(new Dashboard$HandlerCallback$PromoWebViewClient(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Dashboard.showPromoPage(this$0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == 1099) {
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
            }
            // Set before parsing, so it is 1 even when the payload has no data.
            this$0.c.walletRefreshed = 1;
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                if (!object.has(this$0.c.keys.data)) {
                    return false;
                }
                try {
                    C c = this$0.c;
                    c.chips = object.getJSONObject(c.keys.data).getLong(this$0.c.keys.totalChips);
                    // A missing bCoin sets coins to 0 instead of keeping the old value.
                    if (object.getJSONObject(this$0.c.keys.data).has("bCoin")
                            && object.getJSONObject(this$0.c.keys.data).get("bCoin") != null) {
                        C c1 = this$0.c;
                        c1.coins = object.getJSONObject(c1.keys.data).getLong("bCoin");
                    } else {
                        this$0.c.coins = 0L;
                    }
                    C c1 = this$0.c;
                    // The chips text gets a leading space; the coins text here does not.
                    this$0.chipsText.setText(String.format(" %s", c1.formatAmount(c1.chips)));
                    C c2 = this$0.c;
                    this$0.coinsText.setText(c2.formatAmount(c2.coins));
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    C c = this$0.c;
                    this$0.chipsText.setText(String.format(" %s", c.formatAmount(c.chips)));
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else if (mainWhat == 20016) {
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
            }
        } else if (mainWhat == 20015) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                if (object.has(this$0.c.keys.data)) {
                    JSONObject jsonObject = object.getJSONObject(this$0.c.keys.data);
                    if (jsonObject.has(this$0.c.keys.rate)) {
                        int rate = jsonObject.getInt(this$0.c.keys.rate);
                        new StringBuilder().append(">>> RTU >>> RATE >>> ").append(rate);
                    }
                    Dashboard.onRateUpdate(this$0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mainWhat == 20013) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                if (object.has(this$0.c.keys.data)) {
                    JSONObject jsonObject = object.getJSONObject(this$0.c.keys.data);
                    String text = jsonObject.getString(this$0.c.keys.errorText);
                    String title = jsonObject.getString(this$0.c.keys.errorTitle);
                    this$0.showMessageDialog(title, text, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == 20011) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                MyOffer offer = new MyOffer(object.getJSONObject(this$0.c.keys.data).toString());
                new StringBuilder().append(" >>>D MY OFFER >>> ").append(object.toString());
                // A new offer is ignored if it has the same id as the current one (compared
                // without case) or a lower priority. Equal priority replaces the current offer:
                // with a current priority of 5, a new offer at 5 replaces it and one at 3 is
                // ignored.
                if (this$0.c.myOffer != null) {
                    if (offer.getOfferId().equalsIgnoreCase(this$0.c.myOffer.getOfferId())) {
                        return false;
                    }
                    if (this$0.c.myOffer.getPriority() > offer.getPriority()) {
                        return false;
                    }
                    C c = this$0.c;
                    c.myOffer = null;
                    c.myOffer = offer;
                } else {
                    C c = this$0.c;
                    c.myOffer = null;
                    c.myOffer = offer;
                }
                Dashboard.updateMyOfferView(this$0);
                // Auto-show opens the offer after 500 ms only when the dashboard is the current
                // activity and myOfferData is not empty. On any other screen the offer is marked
                // as pending instead.
                if (this$0.c.myOffer.getAutoShow() == 1) {
                    C c = this$0.c;
                    Activity activity = c.appState.currentActivity;
                    if (activity instanceof Dashboard) {
                        if (c.myOfferData.length() > 0) {
                            Dashboard.mainHandler.postDelayed(() -> showMyOfferDelayed(), 500L);
                        }
                    } else if (!(activity instanceof Table_Screen)) {
                        Dashboard.setMyOfferPending(this$0, true);
                    } else {
                        Dashboard.setMyOfferPending(this$0, true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == 20010) {
            C c = this$0.c;
            // This runs only while no my-offer is showing.
            if (!c.myOfferShowing) {
                c.myOfferShowing = false;
                c.refreshOffers();
                Dashboard.hideMyOfferView(this$0);
                Handler storeHandler = Store.handler;
                if (storeHandler != null) {
                    storeHandler.sendEmptyMessage(20009);
                }
            }
        } else if (mainWhat == 20012) {
            if (Dashboard.getMyOfferView(this$0) != null) {
                Dashboard.getMyOfferView(this$0).setVisibility(8);
            }
            C c = this$0.c;
            // The current offer is saved before it is cleared. Then the store and table screens
            // are each told to update.
            c.saveMyOffer(c.myOffer);
            C c1 = this$0.c;
            c1.myOfferShowing = false;
            c1.myOffer = null;
            c1.refreshOffers();
            Dashboard.hideMyOfferView(this$0);
            Handler storeHandler = Store.handler;
            if (storeHandler != null) {
                storeHandler.sendEmptyMessage(20009);
            }
            Handler tableHandler = Table_Screen.handler;
            if (tableHandler != null) {
                tableHandler.sendEmptyMessage(20009);
            }
        } else if (mainWhat == 20009) {
            if (Dashboard.getMyOfferView(this$0) != null) {
                Dashboard.getMyOfferView(this$0).setVisibility(8);
            }
            C c = this$0.c;
            // While the my-offer screen is current, the message goes to that screen instead of
            // being handled here. The store is told in both cases.
            if (!(c.appState.currentActivity instanceof Activity_My_Offer)) {
                c.saveMyOffer(c.myOffer);
                C c1 = this$0.c;
                c1.myOfferShowing = false;
                c1.refreshOffers();
                Dashboard.hideMyOfferView(this$0);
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
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
            }
            try {
                Dashboard.onPurchaseResult(this$0);
                JSONObject object = new JSONObject(message.obj.toString());
                Calendar.getInstance().setTimeInMillis(System.currentTimeMillis());
                // With no held purchase there is nothing to match the reply against, so the reply
                // is dropped.
                if (this$0.c.lastPurchase == null) {
                    return false;
                }
                new JSONObject();
                JSONObject purchase;
                if (this$0.c.plainPurchaseData) {
                    purchase = new JSONObject(this$0.c.lastPurchase.getJson());
                } else {
                    C c = this$0.c;
                    purchase = new JSONObject(c.decode(c.lastPurchase.getJson()));
                }
                new StringBuilder().append("HP RESPONCE ISSUE Dashboard >>> 4 >> ").append(purchase);
                String skuId = purchase.getString("skuid");
                new StringBuilder().append("HP RESPONCE ISSUE Dashboard >>> 5 >> ").append(skuId);
                Double totalItem = purchase.optDouble("totalItem");
                new StringBuilder().append("HP RESPONCE ISSUE Dashboard >>> 6 >> ").append(totalItem);
                // If the order id is empty, the purchase token is used as the purchase id.
                String purchaseId = this$0.c.pendingPurchase.getPurchase().getOrderId().length() == 0
                        ? this$0.c.pendingPurchase.getPurchase().getPurchaseToken()
                        : this$0.c.pendingPurchase.getPurchase().getOrderId();
                long chips = object.getJSONObject("data").has(this$0.c.keys.chips)
                        ? object.getJSONObject("data").getLong(this$0.c.keys.chips) : 0L;
                long bonusChips = object.getJSONObject("data").has(this$0.c.keys.bonusChips)
                        ? object.getJSONObject("data").getLong(this$0.c.keys.bonusChips) : 0L;
                long gems = object.getJSONObject("data").has(this$0.c.keys.gems)
                        ? object.getJSONObject("data").getLong(this$0.c.keys.gems) : 0L;
                long bonusGems = object.getJSONObject("data").has(this$0.c.keys.bonusGems)
                        ? object.getJSONObject("data").getLong(this$0.c.keys.bonusGems) : 0L;
                long totalChips = chips + bonusChips;
                long totalGems = gems + bonusGems;
                int chipsAndGems;
                int chipsOnly;
                // The totals are sorted once into three cases: both positive, chips only, or
                // anything else. The last case covers gems only, and also both at 0; both go
                // through the gems branch.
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
                // Failure code 1037 skips the error popup, the failure log and the tracking. Any
                // other code, including no code at all, shows the purchase error.
                if (!object.getBoolean(this$0.c.keys.flag)) {
                    String failureCode = "";
                    if (object.has(this$0.c.keys.failureCode)) {
                        failureCode = object.getString(this$0.c.keys.failureCode);
                    }
                    if (!failureCode.equals("1037")) {
                        this$0.c.showPurchaseError(purchase, "", this$0.dialogHelper,
                                this$0.getResources().getString(R.string.please_wait),
                                this$0.getResources().getString(R.string.purchase_failed), failureCode);
                        this$0.c.logPurchaseFailure(purchaseId);
                        try {
                            this$0.c.trackFailedPurchase(this$0.skuPrefix + skuId, String.valueOf(totalItem), "3",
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
                C c = this$0.c;
                // This is set before any dialog. The BACK_TO_LOBBY branch reads it and then shows
                // no exit popup, only the Back To Lobby event.
                c.purchaseCompleted = true;
                try {
                    // A my-offer purchase removes that offer and hides its button. A failure here
                    // does not stop the reward flow.
                    if (purchase.has(c.keys.myOfferSku)) {
                        Dashboard.removeMyOffer(this$0, skuId);
                        Dashboard.getMyOfferButton(this$0).setVisibility(8);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (chipsAndGems != 0) {
                    // price is required in all three branches. If it is missing, getDouble throws
                    // a JSONException, which is caught at the end of this branch, and neither the
                    // message nor the tracking follows.
                    double price = object.getJSONObject("data").getDouble(this$0.c.keys.price);
                    long quantity;
                    if (object.getJSONObject("data").has(this$0.c.keys.quantity)) {
                        quantity = object.getJSONObject("data").getLong(this$0.c.keys.quantity);
                    } else {
                        quantity = 0L;
                    }
                    String text = this$0.getResources().getString(R.string.reward_chips_gems)
                            .replace("1234", this$0.c.formatAmount(totalChips))
                            .replace("5678", this$0.c.formatAmount(totalGems));
                    // With no stored mobile number, a loader is shown and the reward text is sent
                    // in the AFP request instead of being shown here. With a number, the text is
                    // shown at once.
                    if (PreferenceManager.getInstance().getMobileNumber().length() == 0) {
                        try {
                            this$0.dialogHelper.showLoader(this$0.getResources().getString(R.string.please_wait));
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                        String planId = purchase.getString("planid");
                        String storeType = purchase.getString("storetype");
                        JSONObject request = new JSONObject();
                        request.put(this$0.c.keys.msg, text);
                        request.put(this$0.c.keys.planId, planId);
                        request.put(this$0.c.keys.storeType, storeType);
                        request.put(this$0.c.keys.offerType, "");
                        EventSender.sendEvent(request, "AFP");
                    } else {
                        this$0.showMessageDialog(this$0.getResources().getString(R.string.error_title), text, false);
                    }
                    try {
                        C c1 = this$0.c;
                        c1.trackPurchase(c1.keys.eventPurchase, "complete", this$0.skuPrefix + skuId, "", price,
                                quantity);
                        C c2 = this$0.c;
                        c2.trackPurchaseComplete(c2.keys.eventPurchase, "complete", this$0.skuPrefix + skuId, "",
                                price, quantity);
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                } else if (chipsOnly != 0) {
                    double price = object.getJSONObject("data").getDouble(this$0.c.keys.price);
                    long quantity;
                    if (object.getJSONObject("data").has(this$0.c.keys.quantity)) {
                        quantity = object.getJSONObject("data").getLong(this$0.c.keys.quantity);
                    } else {
                        quantity = 0L;
                    }
                    // In the chips-only and gems branches, hideMessage set to 1 suppresses the
                    // text. The combined branch has no such check. Tracking runs either way.
                    if (object.getJSONObject("data").optInt(this$0.c.keys.hideMessage) != 1) {
                        // This string uses the literal placeholder 123789, not 1234. For example,
                        // 1000 chips plus 250 bonus chips puts the formatted 1250 in its place.
                        String text = this$0.getResources().getString(R.string.purchase_chips_success)
                                .replace("123789", this$0.c.formatAmount(totalChips));
                        if (PreferenceManager.getInstance().getMobileNumber().length() == 0) {
                            try {
                                this$0.dialogHelper.showLoader(this$0.getResources().getString(R.string.please_wait));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String planId = purchase.getString("planid");
                            String storeType = purchase.getString("storetype");
                            JSONObject request = new JSONObject();
                            request.put(this$0.c.keys.msg, text);
                            request.put(this$0.c.keys.planId, planId);
                            request.put(this$0.c.keys.storeType, storeType);
                            request.put(this$0.c.keys.offerType, "");
                            EventSender.sendEvent(request, "AFP");
                        } else {
                            this$0.showMessageDialog(this$0.getResources().getString(R.string.error_title), text,
                                    false);
                        }
                    }
                    try {
                        C c1 = this$0.c;
                        c1.trackPurchase(c1.keys.eventPurchase, "complete", this$0.skuPrefix + skuId, "", price,
                                quantity);
                        C c2 = this$0.c;
                        c2.trackPurchaseComplete(c2.keys.eventPurchase, "complete", this$0.skuPrefix + skuId, "",
                                price, quantity);
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                } else {
                    double price = object.getJSONObject("data").getDouble(this$0.c.keys.price);
                    long quantity;
                    if (object.getJSONObject("data").has(this$0.c.keys.quantity)) {
                        quantity = object.getJSONObject("data").getLong(this$0.c.keys.quantity);
                    } else {
                        quantity = 0L;
                    }
                    if (object.getJSONObject("data").optInt(this$0.c.keys.hideMessage) != 1) {
                        new StringBuilder().append(">>>>>>>> EXCEPTION PRICE VALUE>>> ").append(price);
                        String text = this$0.getResources().getString(R.string.purchase_gems_success)
                                .replace("123789", this$0.c.formatAmount(totalGems));
                        if (PreferenceManager.getInstance().getMobileNumber().length() == 0) {
                            try {
                                this$0.dialogHelper.showLoader(this$0.getResources().getString(R.string.please_wait));
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                            String planId = purchase.getString("planid");
                            String storeType = purchase.getString("storetype");
                            JSONObject request = new JSONObject();
                            request.put(this$0.c.keys.msg, text);
                            request.put(this$0.c.keys.planId, planId);
                            request.put(this$0.c.keys.storeType, storeType);
                            request.put(this$0.c.keys.offerType, "");
                            EventSender.sendEvent(request, "AFP");
                        } else {
                            this$0.showMessageDialog(this$0.getResources().getString(R.string.error_title), text,
                                    false);
                        }
                    }
                    try {
                        C c1 = this$0.c;
                        c1.trackPurchase(c1.keys.eventPurchase, "complete", this$0.skuPrefix + skuId, "", price,
                                quantity);
                        C c2 = this$0.c;
                        c2.trackPurchaseComplete(c2.keys.eventPurchase, "complete", this$0.skuPrefix + skuId, "",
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
                // If the reply carries a pending purchase, pendingTransaction is set and the
                // purchase resumes with that value, without dismissing the loader. Every other
                // case dismisses the loader and resumes with an empty string.
                if (object.getBoolean(this$0.c.keys.flag)) {
                    if (object.getJSONObject(this$0.c.keys.data).has(ApiKeys.PENDING_PURCHASE)) {
                        C c = this$0.c;
                        c.pendingTransaction = true;
                        String pendingPurchase = "";
                        try {
                            // If reading the pending purchase fails, the purchase resumes with an
                            // empty string.
                            pendingPurchase = object.getJSONObject(c.keys.data).getString(ApiKeys.PENDING_PURCHASE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        this$0.resumePurchase(pendingPurchase);
                    } else {
                        try {
                            this$0.dialogHelper.dismissLoader();
                        } catch (Exception e) {
                        }
                        this$0.resumePurchase("");
                    }
                } else {
                    try {
                        this$0.dialogHelper.dismissLoader();
                    } catch (Exception e) {
                    }
                    this$0.resumePurchase("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    this$0.dialogHelper.dismissLoader();
                } catch (Exception e1) {
                }
                Intent intent = new Intent(Dashboard.getContextActivity(this$0), Login.class);
                intent.putExtra("Logout", true);
                this$0.startActivity(intent);
                this$0.c.dashboardActive = false;
                this$0.finish();
            }
        } else if (mainWhat == 1097) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // Chips and bonus are read together. If Chips is present without bonus, the read
                // throws after chips has already been updated.
                if (object.getJSONObject("data").has("Chips")) {
                    this$0.c.chips = object.getJSONObject("data").getLong("Chips");
                    this$0.c.bonusChips = object.getJSONObject("data").getLong("bonus");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == 1067) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // On login success this sends GSMRC for the stored user and applies the user code,
                // promo offer and win mode. It then reopens the dashboard and queues the server
                // popups.
                boolean success = object.getBoolean(this$0.c.keys.flag);
                if (success) {
                    try {
                        JSONObject userRequest = new JSONObject();
                        userRequest.put("UserId", PreferenceManager.getStoredUserId());
                        EventSender.sendEvent(userRequest, "GSMRC");
                        JSONObject jsonObject = object.getJSONObject(this$0.c.keys.data);
                        if (jsonObject.has(this$0.c.keys.userCode)) {
                            C c = this$0.c;
                            c.userCode = jsonObject.getString(c.keys.userCode);
                            PreferenceManager.getInstance().setUserCode(this$0.c.userCode);
                        }
                        if (jsonObject.has(this$0.c.keys.promoOffer)) {
                            C c = this$0.c;
                            c.gameData.primaryOffer = jsonObject.getJSONObject(c.keys.promoOffer);
                            Dashboard.showPromoOffer(this$0, this$0.c.gameData.primaryOffer);
                            Dashboard.updatePromoBanner(this$0);
                        }
                        if (object.getJSONObject("data").has("_iwinmd")) {
                            this$0.c.winModeEnabled = object.getJSONObject("data").getInt("_iwinmd") == 1;
                        }
                        this$0.prepareLobby();
                        Intent intent = new Intent(Dashboard.getContextActivity(this$0), Dashboard.class);
                        this$0.startActivity(intent);
                        this$0.overridePendingTransition(android.R.anim.fade_in, 0);
                        // A missing popups array throws here, after the dashboard has already been
                        // restarted, and the onLoginComplete call is skipped.
                        JSONArray jsonArray = jsonObject.getJSONArray(this$0.c.keys.popups);
                        Dashboard.queuePopups(this$0, jsonArray);
                        if (Dashboard.getAcManager(this$0) != null) {
                            Dashboard.getAcManager(this$0).onLoginComplete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        this$0.dialogHelper.dismissLoader();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int errorCode = object.getInt("errorCode");
                    // Code 1005 shows the blocked dialog with msg and the data string. Any other
                    // code clears the session token and login data and returns to Login.
                    if (errorCode == 1005) {
                        this$0.showBlockedDialog(object.getString(this$0.c.keys.msg),
                                object.getString(this$0.c.keys.data));
                    } else {
                        Toast.makeText(Dashboard.getContextActivity(this$0), object.getString(this$0.c.keys.msg), 1)
                                .show();
                        PreferenceManager.setSessionToken("");
                        PreferenceManager.setLoginData("");
                        Intent intent = new Intent(Dashboard.getContextActivity(this$0), Login.class);
                        intent.putExtra("Logout", true);
                        this$0.startActivity(intent);
                        this$0.c.dashboardActive = false;
                        this$0.finish();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This runs after both outcomes, including a parse error.
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
            }
        } else if (mainWhat == 3004) {
            try {
                int language = message.arg1;
                // arg1 picks the language: 0 en, 1 hi, 2 gu, 3 mr, 4 te. Any other value keeps the
                // stored language but still reapplies it and sends SL.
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
                PreferenceManager.setLanguageSelected();
                C c = this$0.c;
                c.putUserProperty(c.keys.language, PreferenceManager.getLanguage());
                this$0.c.applyLocale(Dashboard.getContextActivity(this$0));
                C.applyLanguage(Dashboard.getContextActivity(this$0), PreferenceManager.getLanguage());
                this$0.applyLanguageChange();
                JSONObject object = new JSONObject();
                object.put("lc", PreferenceManager.getLanguage());
                EventSender.sendEvent(object, "SL");
                // The restart timer runs 1500 ms with 1000 ms ticks. It is started last, so the
                // locale, the user property and the SL event are all in place first.
                new Dashboard$HandlerCallback$LanguageRestartTimer(this, 1500L, 1000L).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns true whether or not the steps above failed.
            return true;
        } else if (mainWhat == 10012) {
            try {
                LoadingDialog loadingDialog = this$0.dialogHelper;
                if (loadingDialog != null) {
                    loadingDialog.dismissLoader();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mainWhat == 3002) {
            Dashboard.onProfileSaved(this$0);
            return true;
        } else if (mainWhat == 2004) {
            try {
                Intent intent = new Intent(Dashboard.getContextActivity(this$0), Activity_Real_lucky_Main.class);
                intent.putExtra("data", message.obj.toString());
                this$0.startActivity(intent);
                this$0.overridePendingTransition(android.R.anim.slide_in_left, 0);
            } catch (Exception e) {
                e.printStackTrace();
                // If the screen cannot start, the loader is left as it is.
                return true;
            }
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
            }
            return true;
        } else if (mainWhat == 2008) {
            try {
                this$0.c.luckyDrawPending = false;
                Intent intent = new Intent(Dashboard.getContextActivity(this$0),
                        Activity_Next_RealLuckyDraw_Date.class);
                intent.putExtra("data", message.obj.toString());
                this$0.startActivity(intent);
                this$0.overridePendingTransition(android.R.anim.slide_in_left, 0);
                Toast.makeText(Dashboard.getContextActivity(this$0), "YYYYYYYYYYYY", 1).show();
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
            }
            return true;
        } else if (mainWhat == 2003) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                C c = this$0.c;
                c.noticeText = object.getJSONObject(c.keys.data).getString(this$0.c.keys.noticeText);
                C c1 = this$0.c;
                c1.noticeTitle = object.getJSONObject(c1.keys.data).getString(this$0.c.keys.noticeTitle);
                try {
                    this$0.onTrimMemory(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String title;
                String text;
                // A non-empty noticeTitle is used as given. Otherwise the text is split at its
                // first "!": "Big win!Play now" gives the title "Big win" and the text "Play now",
                // and any later "!" stays in the text. Text with no "!", or only a trailing one
                // such as "Hello!", splits into one part; the alert title is then used with the
                // full text.
                if (!this$0.c.noticeTitle.isEmpty()) {
                    title = String.format("%s", this$0.c.noticeTitle);
                    text = String.format("%s", this$0.c.noticeText);
                } else {
                    try {
                        String[] parts = this$0.c.noticeText.split("!");
                        if (parts.length > 1) {
                            title = parts[0];
                            text = this$0.c.noticeText.substring(title.length() + 1);
                        } else {
                            title = String.format("%s", this$0.getResources().getString(R.string.alert));
                            text = String.format("%s", this$0.c.noticeText);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        title = String.format("%s", this$0.getResources().getString(R.string.alert));
                        text = String.format("%s", this$0.c.noticeText);
                    }
                }
                this$0.c.showAlert(this$0, title, text);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 1098) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                C c = this$0.c;
                c.offerCount = object.getJSONObject(c.keys.data).getInt("ofc");
                int offerCount = this$0.c.offerCount;
                // A count of 0 hides the badge; any other count is shown and animated.
                if (offerCount != 0) {
                    this$0.offerCountBadge.setText(String.format("%d", Integer.valueOf(offerCount)));
                    this$0.offerCountBadge.setVisibility(0);
                    try {
                        this$0.offerCountBadge.startAnimation(this$0.badgeAnimation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    this$0.offerCountBadge.setVisibility(8);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 1002) {
            String string = this$0.getResources().getString(R.string.connection_error);
            new MessagePopup(Dashboard.getContextActivity(this$0), string);
            return true;
        } else if (mainWhat == 1096) {
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // Chips change only when the flag is true and Chips is present.
                if (object.getBoolean(this$0.c.keys.flag) && object.getJSONObject("data").has("Chips")) {
                    this$0.c.chips = object.getJSONObject("data").getLong("Chips");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 18) {
            C c = this$0.c;
            // Redraws coins from the held value; the payload is not read.
            this$0.coinsText.setText(String.format(" %s", c.formatAmount(c.coins)));
            return true;
        } else if (mainWhat == 11) {
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(Dashboard.getContextActivity(this$0), Activity_scratchGame.class);
            intent.putExtra("DATA", message.obj.toString());
            this$0.startActivity(intent);
            this$0.overridePendingTransition(android.R.anim.slide_in_left, 0);
            return true;
        } else if (mainWhat == 1069) {
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(Dashboard.getContextActivity(this$0), "Feedback sent Successfully.", 1).show();
            return true;
        } else if (mainWhat == 3003) {
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this$0.handleProfileUpdate();
            return true;
        } else if (mainWhat == 3005) {
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this$0.handleReconnect();
            return true;
        } else if (mainWhat == 1093) {
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The payload here is a JSON array, not an object. A parse failure is silently
                // ignored.
                JSONArray array = new JSONArray(message.obj.toString());
                this$0.showListData(array);
            } catch (Exception e) {
            }
            return true;
        } else if (mainWhat == 506) {
            try {
                this$0.dialogHelper.showLoader(this$0.getResources().getString(R.string.please_wait));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == this$0.c.codes.WTN) {
            // WTN: the server has news for this user; the what's-new page opens once loaded
            Dashboard.callShowNews(this$0);
        } else if (mainWhat == 1052) {
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                C c = this$0.c;
                c.pendingCount = object.getJSONObject(c.keys.data).getInt(this$0.c.keys.notificationCount);
                this$0.refreshInbox();
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 1087) {
            this$0.refreshInbox();
            return true;
        } else if (mainWhat == 1072) {
            this$0.refreshInbox();
            return true;
        } else if (mainWhat == 1086) {
            try {
                JSONObject jsonObject = new JSONObject(message.obj.toString())
                        .getJSONObject(this$0.c.keys.data);
                // When both inbox lists are empty, nothing is pending and the panel is hidden, the
                // count is reset and the inbox refreshed instead of opening an empty panel. If
                // either list has items, or the panel is already open, the inbox is shown.
                if (jsonObject.getJSONArray(ApiKeys.INBOX_ITEMS).length() <= 0
                        && jsonObject.getJSONArray(this$0.c.keys.inboxGifts).length() <= 0) {
                    if (this$0.c.pendingCount <= 0 && this$0.inboxPanel.getVisibility() != 0) {
                        this$0.c.pendingCount = 0;
                        this$0.refreshInbox();
                    } else {
                        this$0.showInbox(jsonObject);
                    }
                } else {
                    this$0.showInbox(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
            }
            return true;
        } else if (mainWhat == 1053) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                // rejoining is set before the join and cleared again when the table info arrives.
                this$0.rejoining = true;
                Dashboard.getLogTag();
                new StringBuilder().append("handleMessage: Rejoin message ---> ").append(object);
                // The number passed to joinTable differs per caller: 8 here, 9 for a table join
                // and 10 for an invite join.
                Dashboard.joinTable(this$0, 8,
                        object.getJSONObject(this$0.c.keys.data).getString(this$0.c.keys.tableId), "GTI", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 1063) {
            try {
                TextView view = this$0.levelText;
                String string = this$0.getResources().getString(R.string.level);
                C c = this$0.c;
                view.setText(string + " " + c.formatAmount(c.experience));
                try {
                    C c1 = this$0.c;
                    this$0.chipsText.setText(String.format(" %s", c1.formatAmount(c1.chips)));
                    C c2 = this$0.c;
                    this$0.coinsText.setText(String.format(" %s", c2.formatAmount(c2.coins)));
                } catch (Exception e) {
                    e.printStackTrace();
                    // The chips text is redrawn if the coins update fails.
                    C c1 = this$0.c;
                    this$0.chipsText.setText(String.format(" %s", c1.formatAmount(c1.chips)));
                }
                this$0.updateBalances();
                this$0.levelBar.setProgress(this$0.c.levelProgress);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 15) {
            try {
                TextView view = this$0.levelText;
                String string = this$0.getResources().getString(R.string.level);
                C c = this$0.c;
                view.setText(string + " " + c.formatAmount(c.experience));
                try {
                    C c1 = this$0.c;
                    this$0.chipsText.setText(String.format(" %s", c1.formatAmount(c1.chips)));
                    C c2 = this$0.c;
                    this$0.coinsText.setText(String.format(" %s", c2.formatAmount(c2.coins)));
                } catch (Exception e) {
                    e.printStackTrace();
                    C c1 = this$0.c;
                    this$0.chipsText.setText(String.format(" %s", c1.formatAmount(c1.chips)));
                }
                this$0.updateBalances();
                this$0.levelBar.setProgress(this$0.c.levelProgress);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 508) {
            Dashboard.onServerNotice(this$0);
            return true;
        } else if (mainWhat == 1003) {
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                if (object.getBoolean(this$0.c.keys.flag)) {
                    // A push token is registered only when none is stored.
                    if (PreferenceManager.getPushToken().length() == 0) {
                        this$0.registerPushToken();
                    }
                    this$0.prepareLobby();
                    try {
                        JSONObject jsonObject = object.getJSONObject(this$0.c.keys.data);
                        if (jsonObject.has(this$0.c.keys.promoOffer)) {
                            C c = this$0.c;
                            c.gameData.primaryOffer = jsonObject.getJSONObject(c.keys.promoOffer);
                            Dashboard.showPromoOffer(this$0, this$0.c.gameData.primaryOffer);
                            Dashboard.updatePromoBanner(this$0);
                        }
                        Dashboard.updatePromoBanner(this$0);
                        // Session values are moved from pending only when the stored user id
                        // differs from the session user and pendingSessionTime is 0 or more. A
                        // negative value leaves the session as it was.
                        if (!PreferenceManager.getStoredUserId().equalsIgnoreCase(this$0.c.sessionUserId)) {
                            C c = this$0.c;
                            long pendingSessionTime = c.pendingSessionTime;
                            if (pendingSessionTime >= 0L) {
                                c.sessionTime = pendingSessionTime;
                                c.sessionLevel = c.pendingSessionLevel;
                                c.sessionUserId = PreferenceManager.getStoredUserId();
                            }
                        }
                        C c = this$0.c;
                        // The login flags are reset so the login popup, offer and banner can show
                        // again after this login.
                        c.loginPopupShown = false;
                        c.loginOfferShown = false;
                        c.loginBannerShown = false;
                        c.loginTime = SystemClock.elapsedRealtime();
                        this$0.c.loginDuration = SystemClock.elapsedRealtime();
                        C c1 = this$0.c;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        C c2 = this$0.c;
                        c1.loginDuration = elapsedRealtime - c2.loginDuration;
                        c2.gameData.buildLog(object.toString(), "NCC").submit();
                        if (jsonObject.has(this$0.c.keys.userCode)) {
                            C c3 = this$0.c;
                            c3.userCode = jsonObject.getString(c3.keys.userCode);
                            PreferenceManager.getInstance().setUserCode(this$0.c.userCode);
                        }
                        // A missing popups array throws here and skips queuing. The dashboard is
                        // still reopened below.
                        JSONArray jsonArray = jsonObject.getJSONArray(this$0.c.keys.popups);
                        Dashboard.queuePopups(this$0, jsonArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (object.getJSONObject("data").has("_iwinmd")) {
                            this$0.c.winModeEnabled = object.getJSONObject("data").getInt("_iwinmd") == 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(Dashboard.getContextActivity(this$0), Dashboard.class);
                    this$0.startActivity(intent);
                    this$0.overridePendingTransition(android.R.anim.fade_in, 0);
                } else {
                    try {
                        this$0.dialogHelper.dismissLoader();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int errorCode = object.getInt("errorCode");
                    if (errorCode == 1005) {
                        this$0.showBlockedDialog(object.getString(this$0.c.keys.msg),
                                object.getString(this$0.c.keys.data));
                    } else {
                        Toast.makeText(Dashboard.getContextActivity(this$0), object.getString(this$0.c.keys.msg), 0)
                                .show();
                        Intent intent = new Intent(Dashboard.getContextActivity(this$0), Login.class);
                        intent.putExtra("Logout", true);
                        this$0.startActivity(intent);
                        this$0.c.dashboardActive = false;
                        this$0.finish();
                    }
                }
                // This tail runs after both success and failure, unless an exception escaped. It
                // sends GSMRC, notifies the audio-call manager and marks the session ready.
                Dashboard.getLogTag();
                JSONObject userRequest = new JSONObject();
                userRequest.put("UserId", PreferenceManager.getStoredUserId());
                EventSender.sendEvent(userRequest, "GSMRC");
                if (Dashboard.getAcManager(this$0) != null) {
                    Dashboard.getAcManager(this$0).onLoginComplete();
                }
                Dashboard.onSessionReady(this$0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 1106) {
            Dashboard.handleGameList(this$0, message.obj.toString());
            return false;
        } else if (mainWhat == 1035) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                if (!object.getBoolean(this$0.c.keys.flag)) {
                    try {
                        this$0.dialogHelper.dismissLoader();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        this$0.findViewById(R.id.join_loader).setVisibility(8);
                        new StringBuilder().append(">>>>> MASSEGE ERROR PLAY ON TABLE >>>>")
                                .append(object.getString(this$0.c.keys.msg))
                                .append(" ERROR CODE : ")
                                .append(object.getString("errorCode"));
                        // Code 2011 opens the premium popup with fromLobby set to false, and 2012
                        // shows the upgrade dialog. Every other code shows a plain alert. Each
                        // path returns false.
                        if (object.getString("errorCode").equalsIgnoreCase("2011")) {
                            C c = this$0.c;
                            c.premiumMessage = object.getString(c.keys.msg);
                            C c1 = this$0.c;
                            c1.premiumTitle = object.getString(c1.keys.title);
                            Intent intent = new Intent(Dashboard.getContextActivity(this$0), Premium_popup_offer.class);
                            intent.putExtra(this$0.c.keys.fromLobby, false);
                            this$0.startActivity(intent);
                            return false;
                        }
                        if (object.getString("errorCode").equalsIgnoreCase("2012")) {
                            this$0.showUpgradeDialog(object.getString(this$0.c.keys.msg),
                                    object.getString(this$0.c.keys.title));
                            return false;
                        }
                        this$0.c.showAlert(this$0, this$0.getResources().getString(R.string.alert),
                                object.getString(this$0.c.keys.msg));
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                // Category and variant are saved only when gameMode equals the configured value
                // and both category and variant are present.
                if (object.getJSONObject(this$0.c.keys.data).has(this$0.c.keys.gameMode)
                        && object.getJSONObject(this$0.c.keys.data).getString(this$0.c.keys.gameMode)
                        .equalsIgnoreCase(this$0.c.keys.gameModeValue)
                        && object.getJSONObject(this$0.c.keys.data).has(this$0.c.keys.category)
                        && object.getJSONObject(this$0.c.keys.data).has(this$0.c.keys.variant)) {
                    PreferenceManager.setTableCategory(object.getJSONObject(this$0.c.keys.data)
                            .getString(this$0.c.keys.category));
                    PreferenceManager.setTableVariant(object.getJSONObject(this$0.c.keys.data)
                            .getString(this$0.c.keys.variant));
                }
                Dashboard.joinTable(this$0, 9,
                        object.getJSONObject(this$0.c.keys.data).getString(this$0.c.keys.tableId), "GTI", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 1006) {
            Logger2.log(Dashboard.getLogTag(),
                    "handleMessage: GTI received in DAshboard \u25ba\u25ba\u25ba\u25ba\u25ba\u25ba \u263a");
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                if (!object.getBoolean(this$0.c.keys.flag)) {
                    try {
                        this$0.dialogHelper.dismissLoader();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (object.getString("errorCode").equalsIgnoreCase("2011")) {
                            C c = this$0.c;
                            c.premiumMessage = object.getString(c.keys.msg);
                            C c1 = this$0.c;
                            c1.premiumTitle = object.getString(c1.keys.title);
                            Intent intent = new Intent(Dashboard.getContextActivity(this$0), Premium_popup_offer.class);
                            intent.putExtra(this$0.c.keys.fromLobby, false);
                            this$0.startActivity(intent);
                        } else if (object.getString("errorCode").equalsIgnoreCase("2012")) {
                            this$0.showUpgradeDialog(object.getString(this$0.c.keys.msg),
                                    object.getString(this$0.c.keys.title));
                        } else {
                            this$0.c.showAlert(this$0, this$0.getResources().getString(R.string.alert),
                                    object.getString(this$0.c.keys.msg));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
                // Each table setting is applied only when its key is present. Otherwise the
                // previous value stays.
                if (object.getJSONObject(this$0.c.keys.data).has(this$0.c.keys.tableType)) {
                    Table_Screen.tableType = object.getJSONObject(this$0.c.keys.data)
                            .getString(this$0.c.keys.tableType);
                }
                if (object.getJSONObject(this$0.c.keys.data).has(this$0.c.keys.voiceChat)) {
                    C c = this$0.c;
                    c.voiceChatEnabled = object.getJSONObject(c.keys.data).optBoolean(this$0.c.keys.voiceChat);
                }
                if (object.getJSONObject(this$0.c.keys.data).has(this$0.c.keys.textChat)) {
                    C c = this$0.c;
                    c.textChatEnabled = object.getJSONObject(c.keys.data).optBoolean(this$0.c.keys.textChat);
                }
                if (object.getJSONObject(this$0.c.keys.data).has(this$0.c.keys.gifts)) {
                    C c = this$0.c;
                    c.giftsEnabled = object.getJSONObject(c.keys.data).optBoolean(this$0.c.keys.gifts);
                }
                TableInfo tableInfo = new TableInfo(object.getJSONObject(this$0.c.keys.data));
                this$0.c.gameData.setTableInfo(tableInfo);
                C c = this$0.c;
                c.tableInfoReceived = true;
                this$0.rejoining = false;
                // For game type 1 the variant is built from the table name. ".fast" is appended
                // for fast tables; the exact name "Open Flash" becomes play_open; any other name
                // has spaces replaced by underscores and is lowercased. A fast "Open Flash" table
                // becomes "Open Flash.fast", which no longer matches, so it ends up as
                // open_flash.fast.
                if (c.gameData.getTableInfo().getGameTypeCode() == 1) {
                    PreferenceManager.setTableCategory(this$0.c.keys.categoryDefault);
                    String tableName = this$0.c.gameData.getTableInfo().getTableName();
                    if (this$0.c.gameData.currentTable.getSpeed().equalsIgnoreCase("fast")) {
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
                    this$0.c.prepareTable();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger2.log(Dashboard.getLogTag(), "handleMessage: Table Screen open");
                if (Dashboard.getAcManager(this$0) != null) {
                    Dashboard.getAcManager(this$0).setInTable(this$0.joiningFromInvite);
                }
                // Audio tables open at once only when tableOpenMode is "1". Otherwise opening
                // waits one second on the main handler, and is skipped if that handler is null.
                if (this$0.c.gameData.getTableInfo().isAudioTable()) {
                    if (C.tableOpenMode.equals("1")) {
                        Dashboard.setTableOpening(this$0, true);
                        this$0.startActivity(new Intent(Dashboard.getContextActivity(this$0), Table_Screen.class));
                    } else {
                        try {
                            if (Dashboard.getMainHandler(this$0) != null) {
                                Dashboard.getMainHandler(this$0).postDelayed(() -> openTableDelayed(), 1000L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Dashboard.setTableOpening(this$0, true);
                    this$0.startActivity(new Intent(Dashboard.getContextActivity(this$0), Table_Screen.class));
                }
                this$0.overridePendingTransition(0, 0);
            } catch (Exception e) {
                Throwable error = e;
                Logger2.d("AudioFeature", "handleMessage", "erro : " + error.getMessage());
                error.printStackTrace();
            }
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 1064) {
            // Accepted and ignored. Returning true stops any further handling by the Handler.
            return true;
        } else if (mainWhat == 1060) {
            this$0.joiningFromInvite = true;
            Dashboard.setInviteJoin(this$0, true);
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                try {
                    this$0.dialogHelper.showLoader(this$0.getResources().getString(R.string.please_wait));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Before joining from an invite, the last used category and variant are restored.
                PreferenceManager.setTableCategory(this$0.c.lastTableCategory);
                PreferenceManager.setTableVariant(this$0.c.lastTableVariant);
                Dashboard.joinTable(this$0, 10,
                        object.getJSONObject(this$0.c.keys.data).getString(this$0.c.keys.tableId), "GTI", false);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 1065) {
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                this$0.c.gameData.setStoreResponse(object);
                try {
                    Intent intent = new Intent(this$0, Store.class);
                    intent.putExtra(this$0.c.keys.fromOffer, this$0.openFromOffer);
                    intent.putExtra(this$0.c.keys.fromBanner, this$0.openFromBanner);
                    intent.putExtra(this$0.c.keys.fromTable, false);
                    intent.putExtra("DATA", object.toString());
                    intent.putExtra("isTableScreen", false);
                    // The DATA extra carries the full reply. The flags below are read from its
                    // data object when there is one.
                    if (object.has(this$0.c.keys.data)) {
                        object = object.getJSONObject(this$0.c.keys.data);
                    }
                    // A flag set on the dashboard wins. Only when it is false is the payload flag
                    // used; the later putExtra with the same key replaces the earlier one. Both
                    // dashboard flags are reset after reading, so the next store visit starts from
                    // false.
                    if (!this$0.openFromOffer) {
                        String fromOffer = this$0.c.keys.fromOffer;
                        intent.putExtra(fromOffer, object.optBoolean(fromOffer));
                    }
                    if (!this$0.openFromBanner) {
                        String fromBanner = this$0.c.keys.fromBanner;
                        intent.putExtra(fromBanner, object.optBoolean(fromBanner));
                    }
                    String showVip = this$0.c.keys.showVip;
                    intent.putExtra(showVip, object.optBoolean(showVip));
                    String showGems = this$0.c.keys.showGems;
                    intent.putExtra(showGems, object.optBoolean(showGems));
                    String showSale = this$0.c.keys.showSale;
                    intent.putExtra(showSale, object.optBoolean(showSale));
                    this$0.openFromBanner = false;
                    this$0.openFromOffer = false;
                    this$0.startActivity(intent);
                    this$0.overridePendingTransition(android.R.anim.slide_in_left, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if (mainWhat == 20) {
            this$0.refreshInbox();
            return true;
        } else if (mainWhat == 10018) {
            try {
                this$0.dialogHelper.dismissLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this$0.startActivity(new Intent(Dashboard.getContextActivity(this$0), Activity_Feddback.class)
                    .putExtra("DATA", message.obj.toString()));
            this$0.overridePendingTransition(android.R.anim.slide_in_left, 0);
            return false;
        } else if (mainWhat == 20000) {
            // The loader is shown only when the dashboard is current. FBMH is sent either way.
            if (this$0.c.appState.currentActivity instanceof Dashboard) {
                try {
                    this$0.dialogHelper.showLoader(this$0.getResources().getString(R.string.please_wait));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            EventSender.sendEvent(new JSONObject(), "FBMH");
            return false;
        } else if (mainWhat == 10020) {
            try {
                JSONObject object = new JSONObject(message.obj.toString());
                this$0.c.newMessageCount = object.getJSONObject("data").getInt("nmc");
                int count = this$0.c.newMessageCount;
                // A count of 0 or less hides the badge.
                if (count > 0) {
                    this$0.messageBadge.setText(String.format("%d", Integer.valueOf(count)));
                    this$0.messageBadge.setVisibility(0);
                    return false;
                }
                this$0.messageBadge.setVisibility(8);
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
                    // The loop walks every avatar slot, not the list. Slot i takes entry i, and
                    // slots past the end of the list are cleared.
                    for (int i = 0; i < this$0.friendAvatars.length; i++) {
                        if (i < jsonArray.length()) {
                            // A slot already tagged with the same friend id only has its table id
                            // updated, so its image is not loaded again.
                            if (this$0.friendAvatars[i].getTag() != null
                                    && this$0.friendAvatars[i].getTag().toString()
                                    .equals(jsonArray.getJSONObject(i).getString("_id"))) {
                                this$0.friendTableIds[i] = jsonArray.getJSONObject(i).getString("tbid");
                            } else {
                                this$0.friendSlotEmpty[i] = false;
                                // Relative picture paths are prefixed with imageBaseUrl. Any path
                                // containing "http" is used as is.
                                String url = !jsonArray.getJSONObject(i).getString("pp").contains("http")
                                        ? this$0.c.baseUrl + jsonArray.getJSONObject(i).getString("pp")
                                        : jsonArray.getJSONObject(i).getString("pp");
                                this$0.friendAvatars[i].setTag(jsonArray.getJSONObject(i).getString("_id"));
                                this$0.friendTableIds[i] = jsonArray.getJSONObject(i).getString("tbid");
                                if (jsonArray.getJSONObject(i).has(this$0.c.keys.tableType)) {
                                    this$0.friendTableTypes[i] = jsonArray.getJSONObject(i)
                                            .getString(this$0.c.keys.tableType);
                                } else {
                                    this$0.friendTableTypes[i] = "normal";
                                }
                                // Glide refuses loads for a destroyed activity, so the load is
                                // skipped once the activity is finishing or destroyed.
                                if (!this$0.isFinishing() && !this$0.isDestroyed()) {
                                    ((RequestBuilder) ((RequestBuilder) Glide.with(this$0)
                                            .load(url).placeholder(R.drawable.default_avatar))
                                            .error(R.drawable.default_avatar))
                                            .into(this$0.friendAvatars[i]);
                                }
                            }
                        } else {
                            this$0.friendSlotEmpty[i] = true;
                            this$0.friendAvatars[i].setImageResource(R.drawable.default_avatar);
                            this$0.friendAvatars[i].setTag(null);
                            this$0.friendTableTypes[i] = "normal";
                        }
                    }
                }
                return false;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        } else if (mainWhat == 10014) {
            this$0.c.dashboardActive = false;
            this$0.finish();
            return false;
        } else if (mainWhat == this$0.c.messageCodes.SERVER_TIME) {
            message.obj.toString();
            try {
                JSONObject jsonObject = new JSONObject(message.obj.toString())
                        .getJSONObject(this$0.c.keys.data);
                C c = this$0.c;
                // A missing serverTime sets it to 0.
                c.serverTime = jsonObject.optLong(c.keys.serverTime);
                return false;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        // Unmatched codes, and branches that do not return, end here.
        return false;
    }

    private void onPromptDialogResult(int which) {
        main.onDeleteAccountPrompt(which);
    }

    private void onAccountDeletedDialogResult(int which) {
        main.restartAndKillProcess(which);
    }

    private void onSessionDialogResult(int which) {
        main.restartApp(which);
    }

    private void onBackToLobby() {
        main.showExitAdOrReset();
    }

    private void onBonusDataRefresh() {
        main.showAudioCallPopup();
    }

    private void runDelayedCheck() {
        main.handleTriggerConfig();
    }

    private void showMyOfferDelayed() {
        main.openPendingOffer();
    }

    private void openTableDelayed() {
        main.updateTable();
    }
}

/** Coupon reward popup: the first button runs the coupon's cta. */
class Dashboard$HandlerCallback$CouponPopupListener implements C.DialogCallback {
    final Dashboard$HandlerCallback callback;
    final String cta;

    Dashboard$HandlerCallback$CouponPopupListener(Dashboard$HandlerCallback callback, String cta) {
        this.callback = callback;
        this.cta = cta;
    }

    @Override
    public void onAction(int actionType) {
        if (actionType == 1) {
            Dashboard.handleCta(callback.this$0, cta, new String[0]);
        }
    }
}

/** Offer popup: the server's button runs the offer's cta; Cancel only closes. */
class Dashboard$HandlerCallback$OfferPopupListener implements C.DialogCallback {
    final Dashboard$HandlerCallback callback;
    final String cta;

    Dashboard$HandlerCallback$OfferPopupListener(Dashboard$HandlerCallback callback, String cta) {
        this.callback = callback;
        this.cta = cta;
    }

    @Override
    public void onAction(int actionType) {
        if (actionType == 1) {
            Dashboard.handleCta(callback.this$0, cta, new String[0]);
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
        super.onPageFinished(view, url);
        Dashboard.showPromoPage(callback.this$0);
    }
}

/** After a language change the dashboard is started again, so every text is read anew. */
class Dashboard$HandlerCallback$LanguageRestartTimer extends CountDownTimer {
    final Dashboard$HandlerCallback callback;

    Dashboard$HandlerCallback$LanguageRestartTimer(Dashboard$HandlerCallback callback, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        Dashboard dashboard = callback.this$0;
        dashboard.startActivity(new Intent(dashboard, Dashboard.class));
        dashboard.finish();
    }
}
