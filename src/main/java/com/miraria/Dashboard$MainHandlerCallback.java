/*
 * Routes messages for the dashboard activity and runs the UI steps that message handling leads to:
 * trigger popups, a two-step delete-account dialog, an optional exit ad, restarting into the login
 * activity, the audio-call popup and opening a pending offer. handleMessage hands every message to
 * a Dashboard$HandlerCallback built with this object, so that helper can call back into these
 * methods. All methods act on the shared dashboard and its gameState. The exit-ad listener resets
 * the score when the ad fails to load or is hidden.
 */
package com.miraria;

import utils.C;
import utils.Logger2;
import ads.Advertisement;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import org.json.JSONObject;

import utils.AdProbability;
import utils.EventSender;

class Dashboard$MainHandlerCallback implements Handler.Callback {

    /**
     * Set once in the constructor; every method reads the activity's gameState or passes it to
     * Dashboard's static helpers.
     */
    final Dashboard dashboard;

    // Applies the trigger configuration for the current key: shows or hides the launch / back-to-lobby triggers.
    void handleTriggerConfig() {
        try {
            // Nothing happens while the game is active or when no trigger JSON is held; the JSON
            // is fetched again on the next line for parsing.
            if (this.dashboard.gameState.isActive || Dashboard.getTriggerJson(this.dashboard) == null) {
                return;
            }
            JSONObject triggerConfig = new JSONObject(Dashboard.getTriggerJson(this.dashboard));
            // optJSONObject yields null when the current trigger key has no entry, which ends the
            // method quietly.
            JSONObject triggerEntry = triggerConfig.optJSONObject(this.dashboard.gameState.dashKeys.triggerKey);
            if (triggerEntry == null || !triggerEntry.has("flag")) {
                return;
            }
            // Only "flag" is checked above, so a missing "trigger_point" throws here and is logged
            // by the catch below.
            String triggerPoint = triggerEntry.getString("trigger_point");
            if (triggerEntry.getBoolean("flag")) {
                if (triggerPoint.equals("Launch")) {
                    Dashboard.showLaunchTrigger(this.dashboard, true);
                } else if (triggerPoint.equals("Back To Lobby")) {
                    Dashboard.showBackToLobbyTrigger(this.dashboard, true);
                }
                // Only when bottomButtonFrame is false and isAnimating2 is true does the tab
                // switch to 2; both paths return, so a true flag never reaches the false-flag
                // handling.
                if (!this.dashboard.gameState.bottomButtonFrame && this.dashboard.isAnimating2) {
                    Dashboard.callSetTab(this.dashboard, 2);
                    return;
                }
                return;
            }
            // Flag is false here; a trigger point matching neither name does nothing.
            if (triggerPoint.equals("Launch")) {
                // no launch offer comes: the popup queue goes on
                Dashboard.showLaunchTrigger(this.dashboard, false);
                Dashboard.callSetLevel(this.dashboard, 3);
            } else if (triggerPoint.equals("Back To Lobby")) {
                Dashboard.callShowEmpty(this.dashboard);
            }
        } catch (Exception e) {
            // Parse and lookup errors are logged and printed, not rethrown, so the handler keeps
            // running.
            Logger2.logRequest("acmanager", "handleMessage", "mainHandler error : " + e.getMessage());
            e.printStackTrace();
        }
    }

    // The server replies and lobby messages are routed by the dashboard's handler callback.
    final Dashboard$HandlerCallback replies;

    Dashboard$MainHandlerCallback(Dashboard dashboard) {
        this.dashboard = dashboard;
        // The reply router gets this object so it can reach the trigger, dialog and restart
        // methods here.
        this.replies = new Dashboard$HandlerCallback(this);
    }

    @Override
    public boolean handleMessage(Message message) {
        // The routed callback's result is returned as this callback's result.
        return replies.handleMessage(message);
    }

    /**
     * The dialog passes 1 for yes, which tracks the click and sends an "RMAA" event with an empty
     * JSON body; 2 only tracks the click, and other values do nothing.
     */
    private void onDeleteAccountConfirm(int i) {
        if (i == 1) {
            this.dashboard.trackButtonClick("delete_account_yes_btn_click");
            EventSender.sendEvent(new JSONObject(), "RMAA");
            return;
        }
        if (i == 2) {
            this.dashboard.trackButtonClick("delete_account_no_btn_click");
        }
    }

    /**
     * First step of deleting an account: choosing 1 opens a confirm dialog that calls
     * onDeleteAccountConfirm, so the event is sent only after two positive choices.
     */
    void onDeleteAccountPrompt(int i) {
        if (i == 1) {
            this.dashboard.trackButtonClick("delete_account_delete_btn_click");
            Dashboard dashboard = this.dashboard;
            dashboard.gameState.showConfirmDialog(dashboard, dashboard.getString(ResourceIds2.resourceId2131951621),
                    this.dashboard.getString(ResourceIds2.resourceId2131951624),
                    this.dashboard.getString(ResourceIds2.resourceId2131953190),
                    this.dashboard.getString(ResourceIds2.resourceId2131952720), "",
                    i1 -> onDeleteAccountConfirm(i1));
        } else if (i == 2) {
            this.dashboard.trackButtonClick("delete_account_cancel_btn_click");
        }
    }

    void showExitAdOrReset() {
        // An ad loads only if none is loaded and AdProbability says so; otherwise the score is
        // reset at once.
        if (!this.dashboard.gameState.adsLoaded && AdProbability.shouldShowExitAd()) {
            Advertisement.getInstance(this.dashboard).loadAd(this.dashboard, new Dashboard$MainHandlerCallback$AdLoadedListener(this));
        } else {
            Dashboard.callResetScore(this.dashboard);
        }
    }

    void restartAndKillProcess(int which) {
        C gameState = this.dashboard.gameState;
        // The session is marked logged out and cleared before the login activity starts and the
        // process ends.
        gameState.loggedOut = true;
        gameState.bottomBar.clearSession();
        Intent intent = new Intent(Dashboard.getAppContext(this.dashboard), Login.class);
        intent.putExtra("abrupt_start", "2");
        // NEW_TASK | CLEAR_TOP | CLEAR_TASK
        intent.addFlags(335577088);
        this.dashboard.startActivity(intent);
        System.exit(0);
        Runtime.getRuntime().exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Same steps as restartAndKillProcess, but the process ends only through Runtime.exit.
     */
    void restartApp(int which) {
        C gameState = this.dashboard.gameState;
        gameState.loggedOut = true;
        gameState.bottomBar.clearSession();
        Intent intent = new Intent(Dashboard.getAppContext(this.dashboard), Login.class);
        intent.putExtra("abrupt_start", "2");
        // NEW_TASK | CLEAR_TOP | CLEAR_TASK
        intent.addFlags(335577088);
        this.dashboard.startActivity(intent);
        Runtime.getRuntime().exit(0);
    }

    void updateTable() {
        Dashboard.callUpdateTable(this.dashboard);
    }

    void showAudioCallPopup(){
        // The popup is made visible only while the prefs say it was not used; level 7 is set
        // whenever the activity is not destroyed or finishing, whatever that check gave.
        if (!Dashboard.getPlayerState(this.dashboard).getPrefs().isAudioCallPopupUsed())
            Dashboard.setAudioPopupVisible(this.dashboard, true);
        if (!this.dashboard.isDestroyed() && !this.dashboard.isFinishing())
            Dashboard.callSetLevel(this.dashboard, 7);
    }

    void openPendingOffer() {
        Dashboard dashboard = this.dashboard;
        // Opens the link kept in gameState.pendingLink.
        dashboard.openMyOffer(dashboard.gameState.pendingLink);
    }

}

/** The exit ad: once it closes, or if it cannot load, the score is reset as without an ad. */
class Dashboard$MainHandlerCallback$AdLoadedListener extends app.ads.AdCallback {
    final Dashboard$MainHandlerCallback callback;

    Dashboard$MainHandlerCallback$AdLoadedListener(Dashboard$MainHandlerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoadFailed() {
        // A failed load ends the same way as showing no ad.
        Dashboard.callResetScore(callback.dashboard);
    }

    @Override
    public void onHidden() {
        Dashboard.callResetScore(callback.dashboard);
    }
}
