/*
 * Keeps one Socket.IO connection to the game server and turns each incoming "res" payload into
 * Android Handler messages for the screen that should react. Data moves from the socket thread
 * into responseListener, which runs syncActivity and then decrypts and dispatches on the UI thread
 * through onMessageReceived and handleServerEvent. That dispatcher updates fields on the shared
 * state object, saves some payloads, and either posts to a screen's static handler or calls
 * sendResponse, which reaches only the handler registered through setUiHandler or one of its
 * aliases. connect() must run first: a connect starts the 5 s ping loop, and a successful SP or
 * CUVN reply starts the keep-alive, the offer countdown and the free-chips ticker, which
 * removeAllCallbacks stops. Two flags steer disconnect handling: state.manualDisconnect for a
 * socket being replaced, and returnToLogin for a logout the server orders.
 */
package utils;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import ui.ViewUtils;
import model.GameDataManager;
import model.GameItem;

import ui.overlay.FlyingTextOverlay;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.welritia.kgen.utilities.Logger;
import com.bumptech.glide.Glide;
import com.miraria.Activity_Feddback;
import com.miraria.Activity_LevelUpNew;
import com.miraria.Activity_MyFollowers;
import com.miraria.Activity_Profile;
import com.miraria.Activity_Setting;
import com.miraria.Activity_Spinner;
import com.miraria.Activity_Tip;
import com.miraria.Activity_hilowhelp;
import com.miraria.Activity_scratchGame;
import com.miraria.Available_luckyDraw;
import com.miraria.Dashboard;
import com.miraria.Invite_playscreen;
import com.miraria.Login;
import com.miraria.Maintenance;
import com.miraria.R;
import com.miraria.Store;
import com.miraria.Table_Screen;
import com.miraria.UnityAdDialoge;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;






import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance is built around the state object, and screens reach it through
 * state.connection, which the PRGU, NTF and UC branches read to find the hub's current screen.
 */
public class ConnectionHub {
    private static final String logTag = "ConnectionHub";
    /**
     * Replaced on every connect() and null until the first one, so isConnected checks for null and
     * sendEvent catches the exception an emit on null throws.
     */
    public Socket socket;
    /**
     * Set only by reconnectAfterPopup; onSocketDisconnect reads it to open Login instead of the
     * dashboard and resets it, so only the next drop is treated as a logout.
     */
    public boolean returnToLogin = false;
    /**
     * Incremented once for every ping that pingRunnable sends.
     */
    int pingCount;
    /**
     * The screen used for intents, dialogs and runOnUiThread. syncActivity falls back to this
     * value only while neither currentActivity nor context has changed since the last sync, so a
     * value set here alone holds until one of those changes.
     */
    public Activity activity;
    /**
     * The shared state object given to the constructor; handlers read and write its fields and
     * pass every caught exception to its reportException.
     */
    C state;
    /**
     * The only handler that sendResponse and sendRefreshMessage post to; while it is null those
     * messages are dropped. Set through setUiHandler and its aliases, and cleared by clear() and
     * onMaintenanceEnd.
     */
    public Handler uiHandler;
    /**
     * Holds the last UB payload; it is stored before the ProfileTimer is started on the UI thread.
     */
    String pendingData;
    /**
     * Seconds left before maintenance starts, decremented once a second by the maintenance Timer.
     * The all-zero Mmn case checks for a non-zero value to tell whether a countdown is running.
     */
    public long maintenanceCountdown = 0;
    /**
     * The offer countdown created by startCountdown; each call cancels the old one first, so only
     * one runs at a time.
     */
    CountDownTimer countDownTimer;
    /**
     * A java.util.Timer runs its tasks on its own background thread, and a cancelled Timer cannot
     * schedule again, so startMaintenanceTimer always builds a new one.
     */
    Timer maintenanceTimer = new Timer();
    /**
     * Set to 1 by every sendEvent call and cleared by reconnectCheck, so a check passes only if
     * something was sent since the check before it.
     */
    int skipReconnect = 0;
    /**
     * Each handler is recreated by its start method with the no-argument Handler constructor and
     * so binds to the looper of the calling thread. startPing and startSecondTicker are run
     * through runOnUiThread, so those two bind to the main looper.
     */
    public Handler pingHandler, tickHandler, keepAliveHandler;
    /**
     * Only stores the state; no socket exists until connect() is called.
     */
    public ConnectionHub(C c) {
        state = c;
    }
    /**
     * Tears down the timers and any live socket, then opens a new one. The old socket is flagged
     * with state.manualDisconnect before it is disconnected, so its disconnect event returns early
     * in onSocketDisconnect instead of moving the user to another screen. reconnect() and
     * refreshServerList() both lead here.
     */
    public void connect() {

        try {
            AppLog.log(AppLog.TAG, "AAAAAAA.....Connection call....");
            // Stops the ping, keep-alive and ticker runnables so none of them fires against the
            // socket being replaced. The offer countdown and the maintenance timer keep running.
            removeAllCallbacks();
            if (isConnected()) {
                // Set before disconnect() so that the disconnect callback for this old socket
                // finds it and consumes it.
                state.manualDisconnect = true;
                disconnect();
                socket = null;
            }

            IO.Options opts = new IO.Options();
            // forceNew gives this socket its own Manager rather than sharing the previous
            // connection. With reconnection off the client never retries by itself, so a new
            // connection always needs another connect() call.
            opts.forceNew = true;
            opts.reconnection = false;
            new StringBuilder().append("ConnectNew: ..c.ip..").append(state.serverUrl);
            new StringBuilder().append("_SOCKET_CONNECT : ").append(state.serverUrl);
            socket = IO.socket(state.serverUrl, opts);
            socket.connect();

            // Connect Events
            socket.on("connect", args -> onSocketConnected(args))
                    .on("connect_error", args -> onConnectError(args))
                    .on("disconnect", args -> onSocketDisconnect(args));

            // Every server reply arrives as an encrypted string on "res"; "pong" answers the ping
            // loop.
            socket.on("res", responseListener);
            socket.on("pong", pongListener);

        } catch (Exception e) {
            // A failure here is only reported; nothing retries, so the hub stays without a working
            // socket until connect() is called again.
            state.reportException(e);
            e.printStackTrace();
            AppLog.log(AppLog.TAG, "AAAAAAA.....Connection Error toby....");
        }
    }
    /**
     * Runs on the Socket.IO event thread. It posts a bare 1000 to the registered handler, starts
     * the ping loop on the UI thread and, if a user id is saved and the last drop was unplanned,
     * sends AS once. For example, with id "u1" saved and autoSignInPending true, the flag is
     * cleared and AS is sent; a later connect with no drop in between sends nothing.
     */
    private void onSocketConnected(Object[] args) {
        state.onConnectStart();
        AppLog.log(AppLog.TAG, "AAAAAAA.....Connection....");
        AppLog.logMessage("SOCKET CONNECTED");
        sendResponse(1000, null, false);
        startPingOnUiThread();
        state.onConnectFinish();
        AppLog.log(AppLog.TAG, "AAAAAAA.....Connection.... PreferenceManager.get_id().length() " + PreferenceManager.getId().length());
        // An empty saved id means there is no user to sign in, so the pending flag stays set for a
        // later connect.
        if (PreferenceManager.getId().length() != 0) {
            if (EventSender.autoSignInPending) {
                // Cleared before sending, so a later connect event does not send AS again unless
                // another unplanned drop sets the flag.
                EventSender.autoSignInPending = false;
                JSONObject jsonObject = PayloadUtils.buildSocketJson();
                EventSender.sendEvent(jsonObject, "AS");
            }
        }
    }
    /**
     * Reconnection is disabled, so a failed attempt is not retried. The socket is disconnected,
     * and recovery depends on a later connect() call.
     */
    private void onConnectError(Object[] args) {
        AppLog.log(AppLog.TAG, "............... EVENT_CONNECT_ERROR");

        try {
            socket.disconnect();
        } catch (Exception e) {
            state.reportException(e);
            e.printStackTrace();
        }
    }
    /**
     * Decides where the user goes after a drop, and the order of steps matters. Timers stop first.
     * Then a planned disconnect (manualDisconnect) or an open exit dialog ends handling with no
     * navigation. Otherwise an unplanned drop sends any screen other than the lobby, Login or
     * Maintenance to the dashboard with an error flag, and a logout ordered through returnToLogin
     * opens Login. This runs on the socket thread, so the dashboard paths go through
     * runOnUiThread, while the Login branch starts the activity directly.
     */
    private void onSocketDisconnect(Object[] args) {
        AppLog.log(AppLog.TAG, "<<<<<<<<<<<< ............... EVENT_DISCONNECT");
        // Synced first, so the instanceof checks below see the screen the app set most recently.
        syncActivity();
        AppLog.log(AppLog.TAG, "............... EVENT_DISCONNECT" + returnToLogin);
        // Once the socket is down, the next pingRunnable run would find it disconnected and show
        // its own no-connection popup. Removing the callbacks here keeps that from happening
        // alongside the navigation below.
        removeAllCallbacks();
        try {
            // Consumed here, so only the one disconnect that connect() caused is ignored.
            if (state.manualDisconnect) {
                state.manualDisconnect = false;
                return;
            }
            try {
                // While the exit dialog is showing the drop is ignored entirely, and
                // autoSignInPending is left as it was, so the next connect does not sign in
                // automatically on account of this drop.
                if (ExitDialogHelper.dialog != null && ExitDialogHelper.dialog.isShowing()) {
                    return;
                }
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
            if (!returnToLogin) {
                // A drop the app did not ask for: the next connect signs the saved user in again (AS).
                EventSender.autoSignInPending = true;
                // Dashboard, Login and Maintenance keep their place, and any other screen is
                // replaced by the dashboard.
                if (!(activity instanceof Dashboard) &&
                        !(activity instanceof Login) &&
                        !(activity instanceof Maintenance)) {

                    activity.runOnUiThread(this::openDashboardWithError);

                } else {
                    // On the lobby or Login only the socketReady flag changes; on Maintenance not
                    // even that.
                    if (!(state.currentActivity instanceof Maintenance)) {
                        state.currentActivity.runOnUiThread(this::onDisconnectDone);
                    }
                }

            } else {
                // Reset first, so the next unplanned drop takes the dashboard path again.
                returnToLogin = false;
                Intent i = new Intent(activity, Login.class);
                i.putExtra("isFromDisconnect", true);
                i.putExtra("isanimDis", true);
                // The extras tell Login it was opened by a disconnect. The dashboard is kept open
                // under Login, and any other screen finishes after starting it.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(i);
                if (!(activity instanceof Dashboard)) activity.finish();
            }
        } catch (Exception e) {
            state.reportException(e);
            e.printStackTrace();
        }
    }
    /**
     * Runs on the UI thread. CLEAR_TOP brings up the Dashboard with ShowError=true, and the screen
     * that was open is finished. It is reached only from screens other than the dashboard.
     */
    private void openDashboardWithError() {
        AppLog.log(AppLog.TAG, "disconnect....0000000000000");
        Intent intent = new Intent(activity, Dashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ShowError", true);
        activity.startActivity(intent);
        activity.finish();
    }
    /**
     * Only marks state.socketReady false; the current screen stays open.
     */
    private void onDisconnectDone() {
        state.socketReady = false;
        AppLog.log(AppLog.TAG, "disconnect....11111111111");
    }
    /**
     * Used by NCC. It opens the dashboard with EXIT=true and skips finish() when the dashboard
     * itself is the current screen, so the intent is not delivered to an activity that is closing.
     */
    private void openDashboardAndExit() {
        Intent intent = new Intent(activity, Dashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        activity.startActivity(intent);
        if (!(activity instanceof Dashboard)) activity.finish();
    }
    /**
     * Every 15 s while connected, sends OFC and TJR with empty payloads. Once the socket is down
     * it unschedules itself and does not run again until startKeepAlive is called, which happens
     * after the next successful SP or CUVN.
     */
    public Runnable keepAliveRunnable = new Runnable() {
        @Override public void run() {
            if (isConnected()) {
                EventSender.sendEvent(new JSONObject(), "OFC");
                EventSender.sendEvent(new JSONObject(), "TJR");

                keepAliveHandler.postDelayed(this, 15000);
            } else {
                keepAliveHandler.removeCallbacks(this);
            }
        }

    };

    /**
     * Checks for outgoing traffic. It passes, and clears skipReconnect for the next round, only
     * when the socket is connected and sendEvent was called since the last check. Otherwise it
     * posts the refresh message and disconnects, which leads to onSocketDisconnect. For example, a
     * check with skipReconnect 1 resets it to 0; if nothing is sent before the next check, that
     * check disconnects.
     */
    public Runnable reconnectCheck = new Runnable() {
        @Override public void run() {
            if (isConnected() && skipReconnect == 1) {
                skipReconnect = 0;
                return;
            }
            sendRefreshMessage();
            try {
                disconnect();
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
        }
    };

    /**
     * Holds a send timestamp from elapsedRealtime while a pong is awaited, and a round-trip time
     * in milliseconds once one has arrived, so its meaning depends on pongReceived.
     */
    long lastPingTime = 0;
    /**
     * Counts seconds from 0 to 2 for the free-chips step; startSecondTicker resets it to 0.
     */
    int tickCounter = 0;

    /**
     * Runs once a second on tickHandler. Every third tick adds 1 to state.freeChipsTime until it
     * reaches 4800 (60*80): for example 4798 becomes 4799 after tick 3 and 4800 after tick 6, and
     * then it stays there. Each tick also posts a bare 508 to the registered handler. The runnable
     * reposts itself unconditionally, so only removeCallbacks stops it.
     */
    public Runnable secondTicker = new Runnable() {
        @Override
        public void run() {
            if (state.freeChipsTime < (60 * 80)) {
                if (++tickCounter == 3) {
                    tickCounter = 0;
                    state.freeChipsTime++;
                }
            }
            if(uiHandler!=null) {
                Message msg = new Message();
                msg.what = 508;
                uiHandler.sendMessage(msg);
            }
            tickHandler.postDelayed(this, 1000);
        }
    };


    // Restarts the one-second ticker
    public void startSecondTicker() {
        try{
            // Removing the runnable from the old handler first keeps two tickers from running at
            // once, which would double the tick rate.
            if(tickHandler!= null && secondTicker!=null){
                tickHandler.removeCallbacks(secondTicker);
            }
        }catch (Exception e){state.reportException(e);e.printStackTrace();}
        // A new Handler on the calling thread; the SP/CUVN branch calls this method through
        // runOnUiThread, so the ticks land on the main looper.
        tickHandler = new Handler();
        tickCounter = 0;
        // A delay of 0 makes the first tick run as soon as the looper reaches it instead of a
        // second later.
        tickHandler.postDelayed(secondTicker, 0);
    }

    /**
     * The low-level emit of an event name with string data. skipReconnect is marked first, so even
     * an emit that throws counts as activity for reconnectCheck. For example, with no socket the
     * emit throws a NullPointerException, which is caught and reported; nothing is sent, but
     * skipReconnect is still 1.
     */
    public void sendEvent(String en, String data) {
        skipReconnect = 1;
        try{
            AppLog.log(logTag, "emit:  EVENT  \u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192 : "+ en + " : " +data);
            socket.emit(en, data);
        }catch (Exception e){
            state.reportException(e);
            e.printStackTrace();
        }

    }
    private String lastText = "";
    /**
     * Views of the dialog that showPopup built most recently. setPopupText and dismissPopup work
     * on these fields, so only the latest such popup is reachable.
     */
    private TextView popupTitle, popupText, popupDetail, popupSubtext;
    private ImageView popupIcon;
    Dialog popupDialog;
    /**
     * True when no ping is waiting for an answer; it starts true so that the first ping records a
     * send time.
     */
    private boolean pongReceived = true;
    /**
     * Every 5 s while connected, emits "ping". If the previous ping was answered, it records this
     * send time. If it was not, it flips back to received and stores the time since the unanswered
     * send. For example, a ping at 10 000 ms and a pong at 10 120 ms give 120. A ping at 10 000 ms
     * with no pong gives, at the 15 000 ms cycle, 5 000 with pongReceived true. When the socket is
     * gone, the loop stops, refreshes the screen, disconnects and shows the no-connection popup.
     */
    public Runnable pingRunnable = new Runnable() {
        @Override public void run() {
            if (isConnected()) {
                socket.emit("ping", "");
                if (pongReceived) {
                    pongReceived = false;
                    lastPingTime = SystemClock.elapsedRealtime();
                } else {
                    pongReceived = true;
                    lastPingTime = SystemClock.elapsedRealtime() - lastPingTime;
                }
                pingCount++;
                pingHandler.postDelayed(this, 5000);
            } else {
                pingHandler.removeCallbacks(this);
                sendRefreshMessage();
                try {
                    disconnect();
                } catch (Exception e) {
                    state.reportException(e);
                    e.printStackTrace();
                }
                // pingHandler runs on the main looper, so building the popup here happens on the
                // UI thread.
                String str = activity.getResources().getString(R.string.no_internet_connection_);
                new NoConnectionPopup(activity, str);
            }
        }
    };
    /**
     * Called on the socket thread. The check moves to the UI thread so that pongReceived and
     * lastPingTime are read and written on the same thread as pingRunnable. A pong that arrives
     * while nothing is awaited, with pongReceived already true, changes nothing.
     */
    private final Emitter.Listener pongListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            activity.runOnUiThread(this::checkPong);
        }
        private void checkPong() {
            if (!pongReceived) {
                pongReceived = true;
                lastPingTime = SystemClock.elapsedRealtime() - lastPingTime;
            }
        }
    };

    /**
     * Does nothing when no socket exists. Otherwise the socket is disconnected, and if it was
     * connected, onSocketDisconnect handles the event according to the flags set at that moment.
     */
    public void disconnect() {
        AppLog.log(AppLog.TAG, "<<<<<<<<<<<<<<<  disconnect");
        if (socket != null) {
            socket.disconnect();
        }
    }

    /**
     * The first ping goes out 5 s after connect. Any callbacks left on an older pingHandler were
     * already removed by removeAllCallbacks at the start of connect().
     */
    private void startPing() {
        pingHandler = new Handler();
        pingHandler.postDelayed(pingRunnable, 5000);
    }

    /**
     * No ping loop starts while activity is null.
     */
    public void startPingOnUiThread() {
        if (activity != null) {
            activity.runOnUiThread(this::startPing);
        }
    }

    /**
     * Entry point for every "res" event. syncActivity runs on the socket thread before the hop, so
     * runOnUiThread targets the newest screen; decryption and dispatch then happen on the UI
     * thread. If activity is null, the NullPointerException is caught and reported, and that
     * payload is not processed.
     */
    private final Emitter.Listener responseListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try{
                syncActivity();
                activity.runOnUiThread(() -> handleResponse(args));
            }catch (Exception e){
                state.reportException(e);
                e.printStackTrace();
            }
        }

        // args[0] is the encrypted string. Any failure in decryption or JSON parsing, including a
        // JSONException thrown out of handleServerEvent, is reported and ends handling of that
        // payload.
        private void handleResponse(Object[] args) {
            try {
                onMessageReceived(state.decrypt(args[0].toString()));
                new StringBuilder().append("run:c.decrypt(args[0].toString()).... ")
                        .append(state.decrypt(args[0].toString()));
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
        }
    };

    /**
     * Requires an "en" field; without it getString throws a JSONException back to handleResponse.
     * The whole raw string, not only its data part, is passed on. For example, {"en":"UC", ...} is
     * dispatched as UC with the full text.
     */
    public void onMessageReceived(String o) throws JSONException {
        JSONObject json = new JSONObject(o);
        String eventName = json.getString("en");
        if (!eventName.equals("OFC") && !eventName.equals("TJR")) {
            new StringBuilder().append("Receiving : ").append(eventName).append(" >>> ").append(o);
        }

        AppLog.logEvent("acmanager", "<<<<<<<<<< Receiving : ", eventName + " >>> " + o);

        // Call, meeting, table-info and join events get extra log entries that include the current
        // handler, so their routing can be traced.
        if (eventName.contains("AUDIO_CALL") || eventName.contains("MEETING_DATA") || eventName.contains("GTI") || eventName.contains("JI")) {
            AppLog.logEvent("audiocallmanager", "<<<<<<<<<< Receiving : ", "xhandler >>> " + uiHandler);
            AppLog.logEvent("audiocallmanager", "<<<<<<<<<< Receiving : ", eventName + " >>> " + o);
        }

        handleServerEvent(eventName, o);

    }

    /**
     * Runs 500 ms after a UTS arrived with no table screen handler. It feeds the payload through
     * handleServerEvent again; if the table handler is still null, that path queues it once more,
     * so the payload is retried every 500 ms until a table screen registers its handler. Each
     * replay also runs the general steps of handleServerEvent: clearing the pending-response
     * handler and the trailing GAE sends.
     */
    private void sendQueuedUts(List<String> queue) {
        try {
            handleServerEvent("UTS", queue.get(0));
            queue.clear();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles ALT. The message and title are stored on state before the alert shows, and a title
     * of 0 or 1 characters becomes "Alert": "" or "-" give "Alert", while "Hi" is kept. If data,
     * message or title is missing, the exception is reported and no alert appears.
     */
    private void showAlertFromJson(String jsonStr) {
        if (activity == null) return;

        try {
            JSONObject obj = new JSONObject(jsonStr);


            state.alertMessage = obj.getJSONObject(state.keys.data)
                    .getString(state.keys.message);
            state.alertTitle = obj.getJSONObject(state.keys.data)
                    .getString(state.keys.title);
            if (state.alertTitle.length() <= 1) {
                state.alertTitle = "Alert";
            }

            state.showAlert(activity, state.alertTitle, state.alertMessage);
        } catch (JSONException e) {
            state.reportException(e);
            e.printStackTrace();
        }
    }

    /**
     * Builds one GameItem for each entry of the data array and marks the first one selected; an
     * empty array is stored as an empty list with nothing selected. If data is missing or is not
     * an array, the method throws, which ends the AGI branch before its 1032 response but after
     * the payload has been saved.
     */
    private void parseGameItems(String jsonStr) throws JSONException {
        JSONArray jsonArray = new JSONObject(jsonStr).getJSONArray(state.keys.data);
        ArrayList<GameItem> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(new GameItem(jsonArray.getJSONObject(i)));
        }
        if (!list.isEmpty()) {
            list.get(0).setSelected(true);
        }
        state.gameData.setGameItems(list);
    }

    /**
     * The central dispatcher, in three phases run in order. First it clears any pending-response
     * handler for this event. Then it screens failed replies for error codes that open a chips
     * offer or an update prompt. Last it takes one branch of the long else-if chain picked by
     * event name, followed by standalone checks and a final GAE send. A branch that returns skips
     * everything after it. Most branches post to a screen's static handler, and are dropped when
     * that handler is null, or call sendResponse. Some names match ignoring case, others exactly.
     */
    public void handleServerEvent(String eventName, String o) throws JSONException {

        // With tracking on, the first reply for an event clears whatever the handler waiting on it
        // had queued and removes its entry, so each registration is used by one reply only.
        if (state.trackPendingResponses) {
            try {
                if (state.pendingResponseHandlers.containsKey(eventName)) {
                    ((Handler) state.pendingResponseHandlers.get(eventName)).removeCallbacksAndMessages(null);
                    state.pendingResponseHandlers.remove(eventName);
                }
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
        }

        try {
            JSONObject obj = new JSONObject(o);

            // Only a reply whose flag is present and false is screened; a missing or true flag
            // goes straight to the event branches.
            if (!obj.has(state.keys.flag) ||
                    obj.getBoolean(state.keys.flag)) {
                // Do nothing, just continue to next block
            } else if (obj.has("errorCode")) {
                // The room name sent with the offer is "room.mode" when a room is saved, and
                // "lobby" otherwise. For example, room "T12" with mode "3" gives "T12.3".
                String roomName = PreferenceManager.getRoomName().length()>0 ? PreferenceManager.getRoomName()+"."+PreferenceManager.getRoomMode()  : "lobby";

                // Codes 1020 and 1031 open the chips offer with "loc" and "ooc" respectively;
                // dispatch then still continues into the event branch below.
                if (obj.getInt("errorCode") == 1020) {
                    try {
                        state.openChipsOffer(state.keys.storeOffer, "loc", "", roomName, "", "", "", "", "", "", "");
                    } catch (JSONException e) {
                        state.reportException(e);
                        e.printStackTrace();
                    }
                } else if (obj.getInt("errorCode") == 1031) {
                    try {
                        state.openChipsOffer(state.keys.storeOffer, "ooc", "", roomName, "", "", "", "", "", "", "");
                    } catch (JSONException e) {
                        state.reportException(e);
                        e.printStackTrace();
                    }
                } else {
                    // Of the other codes, only 2006 stops dispatch here: it shows a confirm popup
                    // whose positive result opens the store page. 1005 and every other code fall
                    // through to the event branch. These two checks read the code through
                    // state.keys.errorCode.
                    if (obj.getInt(state.keys.errorCode) != 1005) {
                        if (obj.getInt(state.keys.errorCode) == 2006) {
                            state.showConfirmPopup(state.currentActivity, obj.optString(state.keys.errorTitle),
                                    obj.optString(state.keys.errorMessage),
                                    state.currentActivity.getResources().getString(R.string.update), this::onRatePopupResult);
                            return;
                        }
                    }
                }
            }

        } catch (JSONException e) {
            // A body that fails to parse is only reported here; the event branch below parses it
            // again and may throw.
            state.reportException(e);
            e.printStackTrace();
        }




        // Ad limits. When a type is present: rewardAd sets rewardAdCount from count (default 1);
        // nativeAd reads count as an object with limit and interval (defaults 1 and 1); any other
        // type sets interstitialAdCount. With no type, count, if present, goes to both the reward
        // and interstitial counts, and the native values reset to 1. For example, {type: nativeAd,
        // count: {limit: 3, interval: 5}} gives nativeAdCount 3 and nativeAdInterval 5.
        if (eventName.equalsIgnoreCase("GMAD")) {
            JSONObject json = new JSONObject(o);
            json = json.getJSONObject(state.keys.data);


            if (json.has(state.keys.type)) {
                if (json.getString(state.keys.type).equalsIgnoreCase(state.keys.rewardAd)) {
                    if (json.has(state.keys.count)) {
                        state.rewardAdCount = json.getInt(state.keys.count);
                    } else {
                        state.rewardAdCount = 1;
                    }
                } else if (json.getString(state.keys.type).equalsIgnoreCase(state.keys.nativeAd)) {
                    if (json.has(state.keys.count)) {
                        state.nativeAdCount = json.getJSONObject(state.keys.count).getInt(state.keys.limit);
                        state.nativeAdInterval = json.getJSONObject(state.keys.count).getInt(state.keys.interval);
                    } else {
                        state.nativeAdCount = 1;
                        state.nativeAdInterval = 1;
                    }


                } else {
                    if (json.has(state.keys.count)) {
                        state.interstitialAdCount = json.getInt(state.keys.count);
                    } else {
                        state.interstitialAdCount = 1;
                    }
                }
            } else {
                if (json.has(state.keys.count)) {
                    state.rewardAdCount = json.getInt(state.keys.count);
                    state.interstitialAdCount = json.getInt(state.keys.count);
                    state.nativeAdCount = 1;
                    state.nativeAdInterval = 1;
                } else {
                    state.rewardAdCount = 1;
                    state.interstitialAdCount = 1;
                    state.nativeAdCount = 1;
                    state.nativeAdInterval = 1;
                }
            }

            sendResponse(state.codes.GMAD, o, true);
        } else if (eventName.equals("CLC")) {
            sendResponse(1088, o, true);
        } else if (eventName.equalsIgnoreCase("CUSB")) {
            // CUSB and several events below go only to Table_Screen's static handler and are
            // dropped when no table screen has one set.
            if (Table_Screen.uiHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.CUSB;
                msg.obj = o;
                Table_Screen.uiHandler.sendMessage(msg);
            }
        }else if (eventName.equalsIgnoreCase("USB")) {
            // USB also keeps its payload on state and marks it received, so the data is still held
            // when the table handler is null and the message itself is dropped.
            state.statusBarReceived = true;
            state.statusBarData = o;
            if (Table_Screen.uiHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.USB;
                msg.obj = o;
                Table_Screen.uiHandler.sendMessage(msg);
            }
        }else if (eventName.equalsIgnoreCase("DFTUE")) {
            if (Table_Screen.uiHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.DFTUE;
                msg.obj = o;
                Table_Screen.uiHandler.sendMessage(msg);
            }
        } else if (eventName.equalsIgnoreCase("TDTPOP")) {
            if (Table_Screen.uiHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.TDTPOP;
                msg.obj = o;
                Table_Screen.uiHandler.sendMessage(msg);
            }
        } else if (eventName.equalsIgnoreCase("DTPOP")) {
            // DTPOP, UDT, CDTR and similar events go only to Dashboard.mainHandler and are dropped
            // when it is null.
            if (Dashboard.mainHandler != null) {
                Message message = new Message();
                message.what = state.codes.DTPOP;
                message.obj = o;
                Dashboard.mainHandler.sendMessage(message);
            }
        } else if (eventName.equalsIgnoreCase("UDT")) {
            if (Dashboard.mainHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.UDT;
                msg.obj = o;
                Dashboard.mainHandler.sendMessage(msg);
            }
        } else if (eventName.equalsIgnoreCase("CDTR")) {
            if (Dashboard.mainHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.CDTR;
                msg.obj = o;
                Dashboard.mainHandler.sendMessage(msg);
            }
        } else if (eventName.equalsIgnoreCase("DTC")) {
            // The task count and limit are each updated only when present, so a partial reply
            // keeps the other stored value.
            JSONObject json = new JSONObject(o);
            json = json.getJSONObject(state.keys.data);

            if (json.has(state.keys.taskCount)) {
                state.dailyTaskCount = json.getInt(state.keys.taskCount);
            }
            if (json.has(state.keys.taskLimit)) {
                state.dailyTaskLimit = json.getInt(state.keys.taskLimit);
            }

            if (Dashboard.mainHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.DTC;
                msg.obj = o;
                Dashboard.mainHandler.sendMessage(msg);
            }
        } else if (eventName.equalsIgnoreCase("SWTHBT")) {
            if (Table_Screen.uiHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.SWTHBT;
                msg.obj = o;
                Table_Screen.uiHandler.sendMessage(msg);
            }
        } else if (eventName.equalsIgnoreCase("LCTA")) {
            if (Dashboard.mainHandler != null) {
                Message message = new Message();
                message.what = state.codes.LCTA;
                message.obj = o;
                Dashboard.mainHandler.sendMessage(message);
            }
        } else if (eventName.equalsIgnoreCase("WTN")) {
            if (Dashboard.mainHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.WTN;
                msg.obj = o;
                Dashboard.mainHandler.sendMessage(msg);
            }
        } else if (eventName.equalsIgnoreCase("GLPO")) {
            if (Dashboard.mainHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.GLPO;
                msg.obj = o;
                Dashboard.mainHandler.sendMessage(msg);
            }
        } else if (eventName.equalsIgnoreCase("UHS")) {
            if (Table_Screen.uiHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.UHS;
                msg.obj = o;
                Table_Screen.uiHandler.sendMessage(msg);
            }
        } else if (eventName.equalsIgnoreCase("TSC")) {
            // TSC reaches the profile handler only while the profile is the current screen, even
            // if its static handler is still set.
            if (Activity_Profile.messageHandler != null) {
                if (state.currentActivity instanceof Activity_Profile) {
                    Message msg = new Message();
                    msg.what = state.codes.TSC;
                    msg.obj = o;
                    Activity_Profile.messageHandler.sendMessage(msg);
                }
            }
        } else if (eventName.equalsIgnoreCase("VSP")) {
            // VSP answers at once with a GVSS request carrying the same uid; nothing is passed to
            // a screen.
            JSONObject json = new JSONObject(o);
            json = json.getJSONObject(state.keys.data);

            if (json.has(ApiKeys.uidKey)) {
                EventSender.sendEvent(new JSONObject().put(ApiKeys.uidKey, json.getString(ApiKeys.uidKey)), "GVSS");
            }


        } else if (eventName.equalsIgnoreCase("NVDT")) {
            if (Table_Screen.uiHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.NVDT;
                msg.obj = o;
                Table_Screen.uiHandler.sendMessage(msg);
            }
        } else if (eventName.equalsIgnoreCase("HINFO")) {
            if (Table_Screen.uiHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.HINFO;
                msg.obj = o;
                Table_Screen.uiHandler.sendMessage(msg);
            }
        } else if (eventName.equalsIgnoreCase("GTFU")) {
            try {
                // The payload goes into two state fields and a one-time WorkManager job of
                // GIFWorkerScheduler is queued, but only while the current screen is active;
                // otherwise the payload is dropped.
                if (state.isActivityActive(state.currentActivity)) {
                    state.vipGiftHostsJson = state.gifData = o;
                    OneTimeWorkRequest otwr = new OneTimeWorkRequest.Builder(GIFWorkerScheduler.class).build();
                    WorkManager.getInstance().enqueue(otwr);
                }
            } catch (Exception e) {
                e.printStackTrace();
                state.reportException(e);
            }
        } else if (eventName.equalsIgnoreCase("CFLB")) {
            if (Dashboard.mainHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.CFLB;
                msg.obj = o;
                Dashboard.mainHandler.sendMessage(msg);
            }
        } else if (eventName.equalsIgnoreCase("GLOB")) {
            // Lobby fields are accepted either under data or at the top level. Each one replaces
            // the stored value only when present, and the whole raw payload still goes to the
            // dashboard.
            JSONObject json = new JSONObject(o);
            if (json.has(state.keys.data)) json = json.getJSONObject(state.keys.data);
            if (json.has(state.keys.banners))
                state.lobbyBanners = json.getJSONArray(state.keys.banners).toString();
            if (json.has(state.keys.popups))
                state.lobbyPopups = json.getJSONArray(state.keys.popups).toString();
            if (json.has(state.keys.notice))
                state.lobbyNotice = json.optString(state.keys.notice);
            if (json.has(state.keys.link))
                state.lobbyLink = json.optString(state.keys.link);
            if (json.has(state.keys.image))
                state.lobbyImage = json.optString(state.keys.image);

            if (Dashboard.mainHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.GLOB;
                msg.obj = o;
                Dashboard.mainHandler.sendMessage(msg);
            }
        } else if (eventName.equalsIgnoreCase("CLOCGT")) {
            sendResponse(state.codes.CLOCGT, o, true);
        } else if (eventName.equalsIgnoreCase("LOCGT")) {
            // The table screen is preferred, with the lobby as fallback; only one of the two
            // receives the message.
            if (Table_Screen.uiHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.LOCGT;
                msg.obj = o;
                Table_Screen.uiHandler.sendMessage(msg);
            } else if (Dashboard.mainHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.LOCGT;
                msg.obj = o;
                Dashboard.mainHandler.sendMessage(msg);
            }
        } else if (eventName.equalsIgnoreCase("PRGU")) {
            // This branch matches PRGU in any case. Level and progress are stored on state and in
            // preferences, and the lobby gets a bare PRGU_UPDATE. A missing data object is caught
            // here and only printed.
            JSONObject json = new JSONObject(o);

            try {
                state.levelValue = (json.optJSONObject(state.keys.data)).optInt(state.keys.level);
                state.levelProgress = (json.optJSONObject(state.keys.data)).optInt(state.keys.levelProgress);
                PreferenceManager.getInstance().setLevelProgress(state.levelProgress);
                PreferenceManager.getInstance().setLevel(state.levelValue);
                if (Dashboard.mainHandler != null) {
                    Dashboard.mainHandler.sendEmptyMessage(state.codes.PRGU_UPDATE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The event is passed to the table handler only when that handler exists and the hub's
            // screen is one of the five game screens listed. Otherwise a flying overlay shows the
            // rank title on the current activity, with duration argument 2000.
            boolean showTitleAnim = false;
            if (Table_Screen.uiHandler != null) {
                if (state.connection.activity instanceof Table_Screen) {
                    showTitleAnim = true;
                } else if (state.connection.activity instanceof Invite_playscreen) {
                    showTitleAnim = true;
                } else if (state.connection.activity instanceof Activity_hilowhelp) {
                    showTitleAnim = true;
                } else if (state.connection.activity instanceof Activity_Tip) {
                    showTitleAnim = true;
                } else if (state.connection.activity instanceof Activity_scratchGame) {
                    showTitleAnim = true;
                }
                if (showTitleAnim) {
                    Message msg = new Message();
                    msg.what = state.codes.PRGU;
                    msg.obj = o;
                    Table_Screen.uiHandler.sendMessage(msg);
                } else {
                    FlyingTextOverlay overlay = new FlyingTextOverlay(activity, 2000, Gravity.CENTER_VERTICAL);
                    overlay.show(state.getRankTitle(json.optJSONObject(state.keys.data).optInt(state.keys.rank)));
                }
            } else {
                FlyingTextOverlay overlay = new FlyingTextOverlay(activity, 2000, Gravity.CENTER_VERTICAL);
                overlay.show(state.getRankTitle(json.optJSONObject(state.keys.data).optInt(state.keys.rank)));
            }
        } else if (eventName.equalsIgnoreCase("GSCD")) {
            if (Activity_scratchGame.handler != null) {
                Message msg = new Message();
                msg.what = state.codes.GSCD;
                msg.obj = o;
                Activity_scratchGame.handler.sendMessage(msg);
            }
        } else if (eventName.equals("CNDB")) {
            sendResponse(state.codes.CNDB, o, true);
        } else if (eventName.equalsIgnoreCase("NDB")) {
            if (Dashboard.mainHandler != null) {
                Message message = new Message();
                message.what = state.codes.NDB;
                message.obj = o;
                Dashboard.mainHandler.sendMessage(message);
            }
        } else if (eventName.equals("VCDB")) {
            // The registered handler always receives VCDB; when data also carries vipCollectable,
            // the lobby additionally gets VCDB_VIP. Problems in that second step are printed only.
            sendResponse(state.codes.VCDB, o, true);

            try {
                JSONObject jsonObject = new JSONObject(o);
                if (jsonObject.has(state.keys.data) && jsonObject.getJSONObject(state.keys.data).has(state.keys.vipCollectable)) {
                    if (Dashboard.mainHandler != null) {
                        Message message = new Message();
                        message.what = state.codes.VCDB_VIP;
                        message.obj = o;
                        Dashboard.mainHandler.sendMessage(message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (eventName.equals("VCFDB")) {
            sendResponse(state.codes.VCFDB, o, true);
        } else if (eventName.equalsIgnoreCase("TUC")) {
            if (Table_Screen.uiHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.TUC;
                msg.obj = o;
                Table_Screen.uiHandler.sendMessage(msg);
            }
        } else if (eventName.equals("FSP")) {
            // When data holds an id value, it is sent back at once through EventSender.sendIdValue
            // with 1; the lobby gets the payload either way. This branch reads the data object
            // under the literal key "data".
            JSONObject json = new JSONObject(o);
            String idValue;
            if (json.getJSONObject("data").has(state.keys.idValue)) {
                idValue = json.getJSONObject("data").getString(state.keys.idValue);
                EventSender.sendIdValue(idValue, 1);
            }

            if (Dashboard.mainHandler != null) {
                Message message = new Message();
                message.what = state.codes.FSP;
                message.obj = o;
                Dashboard.mainHandler.sendMessage(message);
            }
        } else if (eventName.equals("GTUT")) {
            sendResponse(state.codes.GTUT, o, true);
        } else if (eventName.equalsIgnoreCase("VCMI")) {
            // The data object is stored as matkaItem and its image is loaded as a Bitmap with
            // Glide. The lobby is told only after the image is ready, and only if it is still the
            // current screen. Without data nothing happens.
            JSONObject o1 = new JSONObject(o);

            if (o1.has(state.keys.data)) {
                state.matkaItem = o1.optJSONObject(state.keys.data);
                // optString returns "" when the image key is absent; that contains no "http", so
                // state.baseUrl alone is loaded.
                String url = state.matkaItem.optString(state.keys.itemImage);
                CustomTarget target = new CustomTarget() {
                    public void onBitmapReady(Bitmap bitmap, Transition transition) {
                        state.matkaItemBitmap = bitmap;
                        try {
                            if (Dashboard.mainHandler != null && state.currentActivity instanceof Dashboard) {
                                Message msg = new Message();
                                msg.what = state.codes.VCMI;
                                msg.obj = o;
                                Dashboard.mainHandler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            state.reportException(e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {
                    }

                    // Glide hands over the decoded resource, and asBitmap() makes it a Bitmap,
                    // which the cast in onBitmapReady relies on.
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        onBitmapReady((Bitmap) resource, transition);
                    }
                };

                // A relative path is joined to state.baseUrl, so "img/pot.png" gives baseUrl +
                // "img/pot.png". Any URL containing "http" anywhere is loaded as it is.
                if (!url.contains("http")) {
                    Glide.with(activity).asBitmap().load(state.baseUrl + url)
                            .into(target);
                } else {
                    Glide.with(activity).asBitmap().load(url)
                            .into(target);
                }

            }
        } else if (eventName.equals("GSTVIP")) {
            sendResponse(state.codes.GSTVIP, o, true);
        } else if (eventName.equals("LBTVIP")) {
            sendResponse(state.codes.LBTVIP, o, true);
        } else if (eventName.equals("SGTF")) {
            if (Activity_MyFollowers.messageHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.SGTF;
                msg.obj = o;
                Activity_MyFollowers.messageHandler.sendMessage(msg);
            }

        } else if (eventName.equals("GVFL")) {
            sendResponse(state.codes.GVFL, o, true);

        } else if (eventName.equals("FVIP")) {
            sendResponse(state.codes.FVIP, o, true);

        } else if (eventName.equals("UFVIP")) {
            sendResponse(state.codes.UFVIP, o, true);

        } else if (eventName.equals("MEETING_DATA")) {
            // Meeting and audio-call events are passed unchanged to the table screen;
            // onMessageReceived has already logged them in full.
            if (Table_Screen.uiHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.MEETING_DATA;
                msg.obj = o;
                Table_Screen.uiHandler.sendMessage(msg);
            }
        } else if (eventName.equals("START_AUDIO_CALL")) {
            if (Table_Screen.uiHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.START_AUDIO_CALL;
                msg.obj = o;
                Table_Screen.uiHandler.sendMessage(msg);
            }
        } else if (eventName.equals("END_AUDIO_CALL")) {
            if (Table_Screen.uiHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.END_AUDIO_CALL;
                msg.obj = o;
                Table_Screen.uiHandler.sendMessage(msg);
            }
        } else if (eventName.equals("GET_AUDIO_CALL_MEMBERS")) {
            if (Table_Screen.uiHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.GET_AUDIO_CALL_MEMBERS;
                msg.obj = o;
                Table_Screen.uiHandler.sendMessage(msg);
            }
        } else if (eventName.equals("CALL_END")) {
            if (Table_Screen.uiHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.CALL_END;
                msg.obj = o;
                Table_Screen.uiHandler.sendMessage(msg);
            }
        } else if (eventName.equals("CALL_REJOIN")) {
            if (Table_Screen.uiHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.CALL_REJOIN;
                msg.obj = o;
                Table_Screen.uiHandler.sendMessage(msg);
            }
        } else if (eventName.equals("UPDATE_AC_TIME")) {
            if (Table_Screen.uiHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.UPDATE_AC_TIME;
                msg.obj = o;
                Table_Screen.uiHandler.sendMessage(msg);
            }
        } else if (eventName.equals("UPDATE_AC_CLAIM_CUNT")) {
            // The audio-call claim count and the feedback events go to the lobby, not to the
            // table.
            if (Dashboard.mainHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.UPDATE_AC_CLAIM_CUNT;
                msg.obj = o;
                Dashboard.mainHandler.sendMessage(msg);
            }
        } else if (eventName.equals("AC_FEEDBACK_POPUP")) {
            if (Dashboard.mainHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.AC_FEEDBACK_POPUP;
                msg.obj = o;
                Dashboard.mainHandler.sendMessage(msg);
            }
        } else if (eventName.equals("ADD_AC_FEEDBACK")) {
            if (Dashboard.mainHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.ADD_AC_FEEDBACK;
                msg.obj = o;
                Dashboard.mainHandler.sendMessage(msg);
            }
        }
        else if (eventName.equalsIgnoreCase("UVM")) {
            // The data object is stored on the game data before the lobby is posted, so it is in
            // place by the time the message is handled.
            JSONObject jsonObject1 = new JSONObject(o);
            jsonObject1 = jsonObject1.getJSONObject(state.keys.data);

            state.gameData.setExtraData(jsonObject1);

            try {
                if (Dashboard.mainHandler != null) {
                    Message message = new Message();
                    message.what = state.codes.UVM;
                    message.obj = o;
                    Dashboard.mainHandler.sendMessage(message);
                }
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
        } else if (eventName.equalsIgnoreCase("FTPID")) {
            sendResponse(state.codes.FTPID, o, true);
        } else if (eventName.equalsIgnoreCase("SPINUSERS")) {
            sendResponse(state.codes.SPINUSERS, o, true);
        } else if (eventName.equalsIgnoreCase("BNRMBB")) {
            sendResponse(state.codes.BNRMBB, o, true);
        } else if (eventName.equalsIgnoreCase("BNRPRHC")) {
            sendResponse(state.codes.BNRPRHC, o, true);
        } else if (eventName.equalsIgnoreCase("RNBMRH")) {
            sendResponse(state.codes.RNBMRH, o, true);
        } else if (eventName.equalsIgnoreCase("UGLB")) {
            try {
                if (Dashboard.mainHandler != null) {
                    Message message = new Message();
                    message.what = state.codes.GLB;
                    message.obj = o;
                    Dashboard.mainHandler.sendMessage(message);
                }
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
        } else if (eventName.equalsIgnoreCase("AFP")) {
            // Order of preference: the registered handler, then the table screen, then the lobby;
            // exactly one of them receives the message.
            if (ConnectionHub.this.uiHandler != null) {
                sendResponse(state.codes.AFP, o, true);
            } else if (Table_Screen.uiHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.AFP;
                msg.obj = o;
                Table_Screen.uiHandler.sendMessage(msg);
            } else if (Dashboard.mainHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.AFP;
                msg.obj = o;
                Dashboard.mainHandler.sendMessage(msg);
            }
        } else if (eventName.equalsIgnoreCase("ROTP")) {
            sendResponse(state.codes.ROTP, o, true);
        } else if (eventName.equalsIgnoreCase("VOTP")) {
            sendResponse(state.codes.VOTP, o, true);
        } else if (eventName.equalsIgnoreCase("GOTP")) {
            sendResponse(state.codes.GOTP, o, true);
        } else if (eventName.equalsIgnoreCase("MSGC")) {
            // The data object is kept on state. The message center is shown now while the app is
            // in the foreground, and otherwise marked pending.
            JSONObject json = new JSONObject(o);
            state.messageCenterData = json.getJSONObject(state.keys.data);

            if (state.appInForeground) {
                state.showMessageCenter(activity);
            } else {
                state.messageCenterPending = true;
            }
        } else if (eventName.equalsIgnoreCase("ADR")) {
            // ADR is delivered twice: to the registered handler and, when open, to Login's
            // handler.
            sendResponse(state.codes.ADR, o, true);
            if (Login.uiHandler != null) {
                Message message = new Message();
                message.what = state.codes.ADR;
                message.obj = o;
                Login.uiHandler.sendMessage(message);
            }
        } else if (eventName.equalsIgnoreCase("CADR")) {
            if (UnityAdDialoge.messageHandler != null) {
                Message message = new Message();
                message.what = state.codes.CADR;
                message.obj = o;
                UnityAdDialoge.messageHandler.sendMessage(message);
            }
        } else if (eventName.equalsIgnoreCase("GRS")) {

            // The referral code and link are saved only when non-empty, so an empty reply keeps
            // the values saved earlier.
            JSONObject json = new JSONObject(o);

            if (json.has(state.keys.data)) {
                json = json.getJSONObject(state.keys.data);
                if (json.length() > 0) {
                    if (json.optString(state.keys.referralCode).length() > 0)
                        PreferenceManager.saveReferralCode(json.optString(state.keys.referralCode));

                    if (json.optString(state.keys.referralLink).length() > 0)
                        PreferenceManager.saveReferralLink(json.optString(state.keys.referralLink));
                }
            }

        } else if (eventName.equalsIgnoreCase("CCH")) {
            try {
                // Store events such as CCH, GTB, GU, BHD, CSB, SCBG and BLB reach only
                // Store.uiHandler and are dropped while it is null.
                if (Store.uiHandler != null) {
                    Message message = new Message();
                    message.what = state.codes.CCH;
                    message.obj = o;
                    Store.uiHandler.sendMessage(message);
                }
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
        } else if (eventName.equalsIgnoreCase("RDCN")) {
            try {
                // A coupon_offer type goes to the lobby and returns, which skips the trailing
                // checks and the GAE send; any other or missing type goes to the store. If data is
                // missing, the exception is reported and nothing is passed on.
                JSONObject json = new JSONObject(o);
                json = json.getJSONObject(state.keys.data);
                if (!json.has(state.keys.type) || !json.getString(state.keys.type).equalsIgnoreCase("coupon_offer")) {
                    if (Store.uiHandler != null) {
                        Message message = new Message();
                        message.what = state.codes.RDCN;
                        message.obj = o;
                        Store.uiHandler.sendMessage(message);
                    }
                } else {
                    if (Dashboard.mainHandler != null) {
                        Message message = new Message();
                        message.what = state.codes.RDCN;
                        message.obj = o;
                        Dashboard.mainHandler.sendMessage(message);
                    }
                    return;
                }
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
        } else if (eventName.equalsIgnoreCase("BUSC")) {
            // BUSC goes to the store when its handler is set, and to the lobby otherwise.
            try {
                if (Store.uiHandler != null) {
                    Message message = new Message();
                    message.what = state.codes.BUSC;
                    message.obj = o;
                    Store.uiHandler.sendMessage(message);
                } else if (Dashboard.mainHandler != null) {
                    Message message = new Message();
                    message.what = state.codes.BUSC;
                    message.obj = o;
                    Dashboard.mainHandler.sendMessage(message);
                }
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
        } else if (eventName.equalsIgnoreCase("GTB")) {
            try {
                if (Store.uiHandler != null) {
                    Message message = new Message();
                    message.what = state.codes.GTB;
                    message.obj = o;
                    Store.uiHandler.sendMessage(message);
                }
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
        } else if (eventName.equalsIgnoreCase("GU")) {
            try {
                if (Store.uiHandler != null) {
                    Message message = new Message();
                    message.what = state.codes.GU;
                    message.obj = o;
                    Store.uiHandler.sendMessage(message);
                }
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
        } else if (eventName.equalsIgnoreCase("BHD")) {
            try {
                if (Store.uiHandler != null) {
                    Message message = new Message();
                    message.what = state.codes.BHD;
                    message.obj = o;
                    Store.uiHandler.sendMessage(message);
                }
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
        } else if (eventName.equalsIgnoreCase("CSB")) {
            try {
                if (Store.uiHandler != null) {
                    Message message = new Message();
                    message.what = state.codes.CSB;
                    message.obj = o;
                    Store.uiHandler.sendMessage(message);
                }
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
        } else if (eventName.equalsIgnoreCase("SCBG")) {
            try {
                if (Store.uiHandler != null) {
                    Message message = new Message();
                    message.what = state.codes.SCBG;
                    message.obj = o;
                    Store.uiHandler.sendMessage(message);
                }
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
        } else if (eventName.equalsIgnoreCase("BLB")) {
            try {
                if (Store.uiHandler != null) {
                    Message message = new Message();
                    message.what = state.codes.BLB;
                    message.obj = o;
                    Store.uiHandler.sendMessage(message);
                }
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
        } else if (eventName.equalsIgnoreCase("UUN")) {
            try {
                if (Activity_Profile.messageHandler != null) {
                    Message message = new Message();
                    message.what = state.codes.UUN;
                    message.obj = o;
                    Activity_Profile.messageHandler.sendMessage(message);
                }
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
        } else if (eventName.equalsIgnoreCase("BNRSHARE")) {
            sendResponse(state.codes.BNRSHARE, o, true);
        } else if (eventName.equalsIgnoreCase("BNRSHARECB")) {
            sendResponse(state.codes.BNRSHARECB, o, true);
        } else if (eventName.equalsIgnoreCase("GLB")) {
            try {
                if (Dashboard.mainHandler != null) {
                    Message message = new Message();
                    message.what = state.codes.GLB;
                    message.obj = o;
                    Dashboard.mainHandler.sendMessage(message);
                }
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
        } else if (eventName.equalsIgnoreCase("PUBLISH")) {
            sendResponse(state.codes.PUBLISH, o, true);
        } else if (eventName.equalsIgnoreCase("VIPCOT")) {
            sendResponse(state.codes.VIPCOT, o, true);
        } else if (eventName.equalsIgnoreCase("RNBMBET")) {
            sendResponse(state.codes.RNBMBET, o, true);
        } else if (eventName.equalsIgnoreCase("RNBMCOT")) {
            sendResponse(state.codes.RNBMCOT, o, true);
        } else if (eventName.equalsIgnoreCase("RNBMLT")) {
            sendResponse(state.codes.RNBMLT, o, true);
        } else if (eventName.equalsIgnoreCase("JRBM")) {
            sendResponse(state.codes.JRBM, o, true);
        } else if (eventName.equalsIgnoreCase("RNBMRST")) {
            sendResponse(state.codes.RNBMRST, o, true);
        } else if (eventName.equalsIgnoreCase("RNBMSDC")) {
            sendResponse(state.codes.RNBMSDC, o, true);
        } else if (eventName.equalsIgnoreCase("RNBMSLC")) {
            sendResponse(state.codes.RNBMSLC, o, true);
        } else if (eventName.equalsIgnoreCase("RNBMWD")) {
            sendResponse(state.codes.RNBMWD, o, true);
        } else if (eventName.equalsIgnoreCase("GRCC")) {
            sendResponse(state.codes.GRCC, o, true);
        } else if (eventName.equalsIgnoreCase("URC")) {
            sendResponse(state.codes.URC, o, true);
        } else if (eventName.equalsIgnoreCase("CPNR")) {
            try {
                if (Dashboard.mainHandler != null) {
                    Message message = new Message();
                    message.what = state.codes.CPNR;
                    message.obj = o;
                    Dashboard.mainHandler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                state.reportException(e);
            }
        } else if (eventName.equalsIgnoreCase("GBD")) {
            try {
                if (Dashboard.mainHandler != null) {
                    Message message = new Message();
                    message.what = state.codes.GBD;
                    message.obj = o;
                    Dashboard.mainHandler.sendMessage(message);
                }
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
        } else if (eventName.equalsIgnoreCase("FA")) {
            sendResponse(state.codes.FA, o, true);
        } else if (eventName.equalsIgnoreCase("GEAL")) {
            try {
                if (Dashboard.mainHandler != null) {
                    Message message = new Message();
                    message.what = state.codes.GEAL;
                    message.obj = o;
                    Dashboard.mainHandler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                state.reportException(e);
            }
        } else if (eventName.equalsIgnoreCase("SD")) {
            try {
                // Spin data is stored on the game data before the lobby is posted; a reply without
                // data only reports the exception.
                JSONObject obj = new JSONObject(o);
                state.gameData.spinData = obj.getJSONObject(state.keys.data);

                if (Dashboard.mainHandler != null) {
                    Message message = new Message();
                    message.what = state.codes.SD;
                    message.obj = o;
                    Dashboard.mainHandler.sendMessage(message);
                }
            } catch (JSONException e) {
                state.reportException(e);
                e.printStackTrace();
            }
        } else if (eventName.equals("ROFR")) {
            if (Dashboard.mainHandler != null) {
                Message message = new Message();
                message.what = state.codes.ROFR;
                message.obj = o;
                Dashboard.mainHandler.sendMessage(message);
            }
        } else if (eventName.equals("GSR")) {
            // These branches post fixed numbers rather than state.codes entries, so the receiving
            // screens must switch on the same numbers.
            if (Activity_Spinner.handler != null) {
                Message message = new Message();
                message.what = 30005;
                message.obj = o;
                Activity_Spinner.handler.sendMessage(message);
            }
        } else if (eventName.equals("GSD")) {
            sendResponse(30003, o, true);
        } else if (eventName.equals("UOT")) {
            if (Dashboard.mainHandler != null) {
                Message message = new Message();
                message.what = 30008;
                message.obj = o;
                Dashboard.mainHandler.sendMessage(message);
            }
        } else if (eventName.equals("UOSC")) {
            if (Dashboard.mainHandler != null) {
                Message message = new Message();
                message.what = 30002;
                message.obj = o;
                Dashboard.mainHandler.sendMessage(message);
            }
        } else if (eventName.equals("GCR")) {
            if (Store.uiHandler != null) {
                Message msg = new Message();
                msg.what = 20021;
                msg.obj = o;
                Store.uiHandler.sendMessage(msg);
            }
        } else if (eventName.equals("D2C")) {
            sendResponse(20019, o, true);
        } else if (eventName.equals("D2CP")) {
            if (Table_Screen.uiHandler != null) {
                Message msg = new Message();
                msg.what = 20017;
                msg.obj = o;
                Table_Screen.uiHandler.sendMessage(msg);

            }
        } else if (eventName.equals("GCFDB")) {
            if (Dashboard.mainHandler != null) {
                Message msg = new Message();
                msg.what = 20016;
                msg.obj = o;
                Dashboard.mainHandler.sendMessage(msg);

            }
        } else if (eventName.equals("RTU")) {
            if (Dashboard.mainHandler != null) {
                Message msg = new Message();
                msg.what = 20015;
                msg.obj = o;
                Dashboard.mainHandler.sendMessage(msg);
            }
        } else if (eventName.equals("AMP")) {
            // data must carry the action, popupMessage and popupTitle keys, since getString throws
            // otherwise and dispatch ends. The action is compared, ignoring case, with
            // state.ampActions[0] to [3]: index 0 posts 20013 to the lobby, 1 shows an alert, 2
            // refreshes and reopens the dashboard with the popup text, and 3 shows a confirm popup
            // that logs out. An action that matches none does nothing.
            JSONObject jsonObject = new JSONObject(o);

            if(jsonObject.has(state.keys.data)){
                JSONObject dataObject = jsonObject.getJSONObject(state.keys.data);
                String action = dataObject.getString(state.keys.action);
                String message = dataObject.getString(state.keys.popupMessage);
                String title = dataObject.getString(state.keys.popupTitle);
                if(action.equalsIgnoreCase(state.ampActions[0])){
                    if (Dashboard.mainHandler != null) {
                        Message messagData = new Message();
                        messagData.what = 20013;
                        messagData.obj = o;
                        Dashboard.mainHandler.sendMessage(messagData);
                    }
                }else if(action.equalsIgnoreCase(state.ampActions[1])){
                    showAlertDialog(title,message,activity);
                }else if(action.equalsIgnoreCase(state.ampActions[2])){
                    try {
                        sendRefreshMessage();
                        activity.runOnUiThread(() -> openDashboardWithValues(message, title));
                    }catch (Exception e){
                        state.reportException(e);
                        e.printStackTrace();
                    }
                }else if(action.equalsIgnoreCase(state.ampActions[3])){
                    // Whatever the popup result, reconnectAfterPopup sets returnToLogin and
                    // disconnects, so onSocketDisconnect opens Login.
                    state.showConfirmPopup(activity, title, message, activity.getResources().getString(R.string.ok), this::reconnectAfterPopup);
                }
            }

        } else if (eventName.equals("BOFFR")) {
            // The offer is stored, endTime is copied into offerEndTime, offerRemaining and
            // offerTimeout, and price, discount and screen are read when present. A field absent
            // from this reply keeps the value of an earlier offer. That includes offerScreen,
            // which picks the route below.
            try {
                JSONObject json = new JSONObject(o);
                if (json.has(state.keys.data)) {
                    json = json.getJSONObject(state.keys.data);
                    state.bundleOfferData = json.toString();
                    state.myOfferData = state.offerArray = state.pendingLink = state.bundleOfferData; // the offer the lobby's my-offer screen opens
                    // The text of a JSON object is at least "{}", so this check passes whenever
                    // data was present, and the offer is then marked available.
                    if (!state.bundleOfferData.isEmpty()) {

                        try {

                            if (json.has(state.keys.endTime)) {
                                state.offerEndTime = json.getLong(state.keys.endTime);
                                state.offerRemaining = state.offerEndTime;
                                state.offerTimeout = state.offerRemaining;
                            }
                            if (json.has(state.keys.price))
                                state.offerPrice = json.getLong(state.keys.price);
                            if (json.has(state.keys.discount))
                                state.offerDiscount = json.getLong(state.keys.discount);
                            if (json.has(state.keys.screen))
                                state.offerScreen = json.getString(state.keys.screen);

                        } catch (JSONException e) {
                            state.reportException(e);
                            e.printStackTrace();
                        }

                        state.bundleOfferAvailable = true;
                    }
                } else {
                    state.bundleOfferData = "";
                    state.bundleOfferAvailable = false;
                }
                // "OnSummary" always targets the lobby handler, and if that handler is null the
                // exception is caught and reported. Other screens are tried in order: store,
                // table, then lobby.
                if (state.offerScreen.equalsIgnoreCase("OnSummary")) {
                    Message message = new Message();
                    message.what = 20011;
                    message.obj = o;
                    Dashboard.mainHandler.sendMessage(message);
                } else if (Store.uiHandler != null) {
                    Message message = new Message();
                    message.what = 20011;
                    message.obj = o;
                    Store.uiHandler.sendMessage(message);
                } else if (Table_Screen.uiHandler != null) {
                    Message message = new Message();
                    message.what = 20011;
                    message.obj = o;
                    Table_Screen.uiHandler.sendMessage(message);
                } else if (Dashboard.mainHandler != null) {
                    Message message = new Message();
                    message.what = 20011;
                    message.obj = o;
                    Dashboard.mainHandler.sendMessage(message);
                }
            } catch (JSONException e) {
                state.reportException(e);
                e.printStackTrace();
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }

        } else if (eventName.equals("SP") ||
                eventName.equals("CUVN")) {
            // SP and CUVN share this branch. Pending analytics events are sent first, before the
            // flag check, so they go out even for a failed reply.
            try {
                if (state.analyticsEvent != null) {
                    EventSender.sendEvent(state.analyticsEvent.toJson(), "GAE");
                }
                if (state.pendingAnalyticsEvent != null) {
                    EventSender.sendEvent(state.pendingAnalyticsEvent.toJson(), "GAE");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                JSONObject json = new JSONObject(o);
                // A false flag ends dispatch here: CUVN gets 1067, and both names return, skipping
                // SP's 1003 and the trailing CUVN check. A missing flag throws into the catch
                // below instead.
                if (!json.getBoolean(state.keys.flag)) {
                    if (eventName.equals("CUVN")) {
                        sendResponse(1067, o, true);
                    }
                    return;
                }
                try {
                    // Its result is run right here on the UI thread. A failure is reported and
                    // logged with the payload, but the rest of the branch still runs.
                    state.gameData.parseJsonAsync(o, eventName).run();
                } catch (Exception e) {
                    state.reportException(e);
                    state.logParseError("ConnectionManager1", o, eventName);
                    e.printStackTrace();
                }
                // The chip balance the table checks a boot against, as UPDAPP's "Chips" sets it.
                state.firstOpenTime = json.getJSONObject(state.keys.data).optLong("Chips", state.firstOpenTime);
                try {
                    if (json.getJSONObject(state.keys.data).has(state.keys.referralCode)) {
                        state.referralCode = json.getJSONObject(state.keys.data).optString(state.keys.referralCode);
                    }
                    if (json.getJSONObject(state.keys.data).has(state.keys.newUser)) {
                        state.newUserFlag = json.getJSONObject(state.keys.data).optBoolean(state.keys.newUser);
                    }
                    if (json.getJSONObject(state.keys.data).has(state.keys.referralLink)) {
                        state.referralLink = json.getJSONObject(state.keys.data).optString(state.keys.referralLink);
                    }
                    // Sessions are counted only when the saved id differs from state.savedUserId.
                    // The last id is saved, and if the reply carries a session count it is raised
                    // by one before saving, so 4 becomes 5, and the session timer is reset to 0.
                    if (!PreferenceManager.getId().equalsIgnoreCase(state.savedUserId)) {
                        PreferenceManager.saveLastUserId(PreferenceManager.getId());
                        if (json.getJSONObject(state.keys.data).has(state.keys.sessionCount)) {
                            state.sessionCount = json.getJSONObject(state.keys.data).optInt(state.keys.sessionCount);
                            PreferenceManager.saveSessionCount(state.sessionCount += 1);
                            state.sessionTimer = 0;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    state.reportException(e);
                }
                // From here on, a missing field read with getJSONObject, getInt, getLong or
                // getString throws, and the catch at the end skips the rest. For example, a reply
                // without counters starts neither the keep-alive nor the offer countdown.
                state.serverTime = json.getJSONObject(state.keys.data).optLong(state.keys.serverTime);
                // the player's chips from the sign-in reply, which the lobby shows (chipsAmount) and updates (chips)
                state.chips = state.chipsAmount = json.getJSONObject(state.keys.data).optLong(state.keys.chips);
                // the experience the lobby's level text shows (read by its balance refresh, 1063)
                state.experience = json.getJSONObject(state.keys.data).optString(state.keys.experience, state.experience);
                try {
                    // "_pyr" is read as an int and any non-zero value marks a payer; a missing key
                    // only reports the exception and leaves isPayer unchanged.
                    state.isPayer = json.getJSONObject(state.keys.data).getInt("_pyr") != 0;
                } catch (Exception e) {
                    state.reportException(e);
                    e.printStackTrace();
                }
                JSONObject con = json.getJSONObject(state.keys.data);
                if (con.has(state.keys.banners))
                    state.lobbyBanners = con.getJSONArray(state.keys.banners).toString();
                if (con.has(state.keys.popups))
                    state.lobbyPopups = con.getJSONArray(state.keys.popups).toString();

                // counters must be present, and dfhl must be inside it; ndscl defaults to 0.
                JSONObject counters = con.getJSONObject("counters");

                state.dfhlCount = counters.getInt("dfhl");
                state.ndsclCount = counters.optInt("ndscl");

                ConfigStore.getInstance().saveLobbyConfig(con.optString(state.keys.config));

                // Always true at this point, because a false flag has already returned, so each
                // successful reply clears the stored error message.
                if (new JSONObject(o).getBoolean(state.keys.flag)) {
                    state.pendingErrorMessage = "";
                }

                // The keep-alive starts 500 ms later; a repeated sign-in reply replaces the
                // earlier loop.
                startKeepAlive();
                try {
                    PreferenceManager.saveSpinTime(con.getJSONObject("td").getLong("spn"));
                } catch (Exception e) {
                    state.reportException(e);
                    e.printStackTrace();
                }
                try {
                    if (con.has("isShowRulePopup")) {
                        AppUtils.showRulePopup = con.getBoolean("isShowRulePopup");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The three state fields share the same JSONArray instance, so a change made
                    // through one is seen through the others.
                    state.luckyDrawData = state.luckyDrawWinners = state.rewardLadder = con.getJSONArray("rldw");
                } catch (Exception e) {
                    state.reportException(e);
                    e.printStackTrace();
                }

                // realPrice.rt is the offer countdown in seconds that startCountdown uses. A
                // missing realPrice or lc throws and skips the free-chips and ads steps below.
                state.rupeeTimer = con.getJSONObject("realPrice").getLong("rt");
                state.localCurrency = con.getString("lc");

                startCountdown();

                // CFDBV2 is optional. When present, its free-chips time and level seed the ticker,
                // which is restarted on the UI thread.
                if (con.has("CFDBV2")) {
                    JSONObject fTime = con.getJSONObject("CFDBV2");

                    state.freeChipsTime = (fTime.getLong(state.keys.freeTime));
                    state.freeChipsLevel = fTime.getInt(state.keys.freeLevel);

                    activity.runOnUiThread(this::startSecondTicker);
                }

                // Without a showAds field, ads are saved as enabled.
                if (json.getJSONObject(state.keys.data).has(state.keys.showAds)) {
                    PreferenceManager.saveShowAds(json.getJSONObject(state.keys.data).optBoolean(state.keys.showAds));
                } else {
                    PreferenceManager.saveShowAds(true);
                }
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }

            // This is outside the try, so SP's 1003 reaches the screen even when parsing failed
            // partway. CUVN's 1067 comes from the trailing check instead.
            if (eventName.equals("SP")) {
                sendResponse(1003, o, true);
            }
        } else if (eventName.equals("CUN")) {
            sendResponse(1104, o, true);
        } else if (eventName.equals("MP")) {
            sendResponse(1004, o, true);
        } else if (eventName.equals("TT")) {
            sendResponse(1015, o, true);
        } else if (eventName.equals("ACDT")) {
            if (Dashboard.mainHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.ACDT;
                msg.obj = o;
                Dashboard.mainHandler.sendMessage(msg);
            }
        } else if (eventName.equals("UPDATE_BONUS_DATA")) {
            if (Dashboard.mainHandler != null) {
                Message msg = new Message();
                msg.what = state.codes.UPDATE_BONUS_DATA;
                msg.obj = o;
                Dashboard.mainHandler.sendMessage(msg);
            }
        } else if (eventName.equals("GAT")) {
            sendResponse(1005, o, true);
        } else if (eventName.equals("GTI")) {
            // The table-info flags are set before parsing, so even a malformed reply ends the
            // wait.
            state.waitingTableInfo = false;
            state.tableInfoReceived = true;
            JSONObject json = new JSONObject(o);
            // Failure routing. With an errorCode: no registered handler sends it to the lobby, the
            // table's own handler sends it to the table, and any other handler gets it through
            // sendResponse. Without an errorCode it goes only to the registered handler.
            if (json.has(state.keys.flag) && !json.getBoolean(state.keys.flag)) {
                if (json.has("errorCode")) {
                    Handler handler = uiHandler;
                    if (handler == null) {
                        Message msg = new Message();
                        msg.what = 1006;
                        msg.obj = o;
                        if (Dashboard.mainHandler != null) {
                            Dashboard.mainHandler.sendMessage(msg);
                        }
                    } else if (handler == Table_Screen.uiHandler) {
                        Message msg = new Message();
                        msg.what = 1006;
                        msg.obj = o;
                        Table_Screen.uiHandler.sendMessage(msg);
                    } else {
                        sendResponse(1006, o, true);
                    }
                } else {
                    sendResponse(1006, o, true);
                }
            } else {
                try {
                    if (state.gameData.getCurrentTable() != null && json.has(state.keys.data)) {
                        state.gameData.getCurrentTable()
                                .setTotalTableXp(json.getJSONObject(state.keys.data).optInt("totalTableXP"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success routing: a registered handler other than the table's gets 1006. When
                // none is registered, or the table's is, the lobby gets it instead.
                Handler handler = uiHandler;
                if (handler != Table_Screen.uiHandler && handler != null) {
                    sendResponse(1006, o, true);
                } else {
                    Message msg = new Message();
                    msg.what = 1006;
                    msg.obj = o;
                    if (Dashboard.mainHandler != null) {
                        Dashboard.mainHandler.sendMessage(msg);
                    }
                }
            }
        } else if (eventName.equals("TABLE_XP")) {
            // Only successful replies, or replies without a flag, reach the registered handler, as
            // 10061.
            Logger.logString("ConnectionManager1", "EventReceived", o);
            JSONObject json = new JSONObject(o);
            if (!json.has(state.keys.flag) || json.getBoolean(state.keys.flag)) {
                Logger.logString("GetTableXPInfoResp", "EventReceived", o);
                Logger.logString("GetTableXPInfoResp", "EventReceived", "" + (Table_Screen.uiHandler != null));
                sendResponse(10061, o, true);
            }
        } else if (eventName.equals("JT")) {
            // With a table screen open, the join goes to the registered handler; otherwise the
            // seat is built here from data. Every payload is appended to joinedTables in both
            // cases.
            if (Table_Screen.uiHandler != null) {
                sendResponse(1007, o, true);
                state.gameData.joinedTables.add(o);
            } else {
                JSONObject json = new JSONObject(o);
                state.gameData.joinedTables.add(o);
                if (json.getBoolean(state.keys.flag)) {
                    // The player record holds the seat, the current time as ISO UTC, an empty last
                    // action, the whole data object as player info, and a total bet of 0. It goes
                    // into both the unchanged and the live seat maps of the current table, or into
                    // pendingPlayers at index seat when no table is set.
                    int seat = json.getJSONObject(state.keys.data).getInt(state.keys.seat);
                    JSONObject player = new JSONObject();
                    JSONObject dataObject = json.getJSONObject(state.keys.data);
                    player.put(state.keys.seat, seat);
                    player.put(state.keys.joinTime, formatIsoDate(System.currentTimeMillis()));
                    player.put(state.keys.lastAction, "");
                    player.put(state.keys.playerInfo, dataObject);
                    player.put(state.keys.totalBet, 0);
                    if (state.gameData.getCurrentTable() != null) {
                        new StringBuilder()
                                .append("JOIN TABLE ISSUE :  ADD BEFORE \u2192  getUnChangedplayer_info @ ")
                                .append(state.gameData.getCurrentTable().getUnchangedPlayerInfo());
                        new StringBuilder().append("JOIN TABLE ISSUE :  ADD BEFORE \u2192  getPlayer_info @ ")
                                .append(state.gameData.getCurrentTable().getPlayerInfo());
                        state.gameData.getCurrentTable().getUnchangedPlayerInfo().put(seat, player);
                        state.gameData.getCurrentTable().getPlayers().put(seat, player);
                        new StringBuilder()
                                .append("JOIN TABLE ISSUE :  ADD AFTER \u2192  getUnChangedplayer_info @ ")
                                .append(state.gameData.getCurrentTable().getUnchangedPlayerInfo());
                        new StringBuilder().append("JOIN TABLE ISSUE :  ADD AFTER \u2192  getPlayer_info @ ")
                                .append(state.gameData.getCurrentTable().getPlayerInfo());
                    } else {
                        state.gameData.pendingPlayers.add(seat, player);
                        new StringBuilder().append("JOIN TABLE ISSUE :  CONDITION : 4 ")
                                .append(state.gameData.pendingPlayers);
                    }
                }
            }
        } else if (eventName.equals("NTF")) {
            try {
                JSONObject json = new JSONObject(o);
                // A missing or false flag goes to the registered handler as 1008. On success, the
                // kind field k picks the path, and the four kinds listed here only show a toast of
                // m.
                if (!json.has(state.keys.flag) || !json.getBoolean(state.keys.flag)) {
                    sendResponse(1008, o, true);
                } else {
                    JSONObject dataObject = json.getJSONObject(state.keys.data);
                    String kind = dataObject.getString("k");
                    if (kind.equalsIgnoreCase("CHIPS_SENT") || kind.equalsIgnoreCase("TRANS_PROG")
                            || kind.equalsIgnoreCase("TRANS_SUC") || kind.equalsIgnoreCase("UPDAPP")) {
                        showToast(dataObject.getString("m"));
                    } else {
                        // A balance notice requests BLB from the server instead of being passed
                        // on; any other kind goes to the registered handler as 1008. Both cases
                        // then also show a popup when the screen is not the table.
                        if (kind.equalsIgnoreCase(state.keys.balanceNotice)) {
                            EventSender.sendEvent(new JSONObject(), "BLB");
                        } else {
                            sendResponse(1008, o, true);
                        }
                        // Outside the table screen the notification is shown as a popup
                        if (!(state.connection.activity instanceof Table_Screen)) {
                            try {
                                JSONObject notice = new JSONObject(o).getJSONObject(state.keys.data);
                                // customPopup kinds use the custom popup with heading and message,
                                // where setPopupText handles icons; other kinds use a plain alert
                                // titled with the app name.
                                if (kind.equalsIgnoreCase(state.keys.customPopup)) {
                                    showPopup(notice.optString(state.keys.popupHeading),
                                            notice.optString(state.keys.message), activity);
                                } else {
                                    showAlertDialog(activity.getResources().getString(R.string.app_name),
                                            notice.optString(state.keys.message), activity);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                state.reportException(e);
                e.printStackTrace();
            }
        } else if (eventName.equals("LT")) {
            // The payload is appended to leftTables before it is passed on.
            state.gameData.leftTables.add(o);
            sendResponse(1009, o, true);
        } else if (eventName.equals("RTS")) {
            sendResponse(1013, o, true);
        } else if (eventName.equals("CBV")) {
            sendResponse(1010, o, true);
        } else if (eventName.equals("SDC")) {
            sendResponse(1011, o, true);
        } else if (eventName.equals("UTS")) {
            AppLog.log("ConnectionManager1", "EventReceived: UTS");
            // With a table handler the payload is posted as 1012. Otherwise it is retried every
            // 500 ms through sendQueuedUts, and also kept in pendingUtsData once table info has
            // been received.
            if (Table_Screen.uiHandler != null) {
                AppLog.log("ConnectionManager1", "EventReceived: NOT NULL UTS");
                Message msg = new Message();
                msg.what = 1012;
                msg.obj = o;
                Table_Screen.uiHandler.sendMessage(msg);
            } else {
                List<String> list = new ArrayList<>();
                list.add(o);
                new Handler().postDelayed(() -> sendQueuedUts(list), 500);
                AppLog.log("ConnectionManager1", "EventReceived: NULL UTS \u2192 " + state.tableInfoReceived);
                if (state.tableInfoReceived) {
                    state.pendingUtsData = o;
                }
            }
        } else if (eventName.equals("TUT")) {
            sendResponse(1014, o, true);
        } else if (eventName.equals("SMC")) {
            sendResponse(1016, o, true);
        } else if (eventName.equals("CDS")) {
            sendResponse(1017, o, true);
        } else if (eventName.equals("CP")) {
            sendResponse(1018, o, true);
        } else if (eventName.equals("SOG")) {
            sendResponse(1019, o, true);
        } else if (eventName.equals("WD")) {
            sendResponse(1020, o, true);
        } else if (eventName.equals("SSR")) {
            sendResponse(1021, o, true);
        } else if (eventName.equals("SSPR")) {
            sendResponse(1022, o, true);
        } else if (eventName.equals("SSA")) {
            sendResponse(1023, o, true);
        } else if (eventName.equals("HSSR")) {
            sendResponse(1024, o, true);
        } else if (eventName.equals("AA")) {
            // data must be an array; the achievements are updated from it before 1025 is sent.
            JSONObject json = new JSONObject(o);
            state.gameData.updateAchievements(json.getJSONArray(state.keys.data));
            sendResponse(1025, o, true);
        } else if (eventName.equals("GGC")) {
            // data.giftCategories is wrapped as {data: [...]}. If it is absent, optJSONArray gives
            // null and put with a null value leaves the key out, so "{}" is stored.
            JSONObject json = new JSONObject(o);
            state.gameData.setGiftCategories(json);
            state.gameData.setConfigData(json);
            // The lobby and the table read the gift categories ({data: [...]}) from ConfigStore's deviceId.
            ConfigStore.getInstance().setDeviceId(new JSONObject().put(state.keys.data, json.getJSONObject(state.keys.data).optJSONArray("giftCategories")).toString());
            sendResponse(1026, o, true);
        } else if (eventName.equals("GSMRC")) {
            sendResponse(1106, o, true);
        } else if (eventName.equals("OP")) {
            sendResponse(1027, o, true);
        } else if (eventName.equals("LU")) {
            // On the table screen LU is passed on as 2011; elsewhere the level-up screen is
            // started with data as an extra. Level, progress and wallet coins and chips are stored
            // afterwards, and a wallet problem skips only the coin and chip update.
            if (activity instanceof Table_Screen) {
                sendResponse(2011, o, true);
            } else {
                JSONObject dataObject = new JSONObject(o).getJSONObject(state.keys.data);
                Intent intent = new Intent(activity, Activity_LevelUpNew.class);
                intent.putExtra(state.keys.extraLevelUp, dataObject.toString());
                activity.startActivity(intent);
            }
            try {
                JSONObject json = new JSONObject(o);
                state.levelValue = json.getJSONObject(state.keys.data).getInt(state.keys.level);
                state.levelProgress = json.getJSONObject(state.keys.data).getInt(state.keys.levelProgress);
                try {
                    PreferenceManager.getUserInfo()
                            .setCoins(json.getJSONObject(state.keys.data)
                            .getJSONObject(state.keys.wallet).getLong(state.keys.walletCoins));
                    PreferenceManager.getUserInfo()
                            .setChips(json.getJSONObject(state.keys.data)
                            .getJSONObject(state.keys.wallet).getLong(state.keys.walletChips));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
        } else if (eventName.equals("PA")) {
            sendResponse(1031, o, true);
        } else if (eventName.equals("UA")) {
            sendResponse(1030, o, true);
        } else if (eventName.equals("AGI")) {
            // The loading flag is cleared and the raw payload saved before parsing, so both happen
            // even if parsing fails.
            state.loadingGameInfo = false;
            ConfigStore.getInstance().saveGameInfo(o);
            parseGameItems(o);
            sendResponse(1032, o, true);
        } else if (eventName.equals("GFU")) {
            sendResponse(1033, o, true);
        } else if (eventName.equals("BGFS")) {
            sendResponse(1033, o, true);
        } else if (eventName.equals("FTAJ")) {
            sendResponse(1035, o, true);
        } else if (eventName.equals("ASW")) {
            sendResponse(1036, o, true);
        } else if (eventName.equals("UPDAPP")) {
            sendResponse(1097, o, true);
        } else if (eventName.equals("RLW")) {
            sendResponse(2007, o, true);
        } else if (eventName.equals("LB")) {
            sendResponse(1037, o, true);
        } else if (eventName.equals("RF")) {
            sendResponse(1101, o, true);
        } else if (eventName.equals("V2RP")) {
            sendResponse(1102, o, true);
        } else if (eventName.equals("SC")) {
            sendResponse(1038, o, true);
        } else if (eventName.equals("RPLD")) {
            sendResponse(2004, o, true);
        } else if (eventName.equals("AOFR")) {
            sendResponse(2003, o, true);
        } else if (eventName.equals("GTKT")) {
            sendResponse(2005, o, true);
        } else if (eventName.equals("RLPW")) {
            sendResponse(2008, o, true);
        } else if (eventName.equals("LUIFO")) {
            sendResponse(2012, o, true);
        } else if (eventName.equals("SHLN")) {
            sendResponse(10015, o, true);
        } else if (eventName.equals("BHLN")) {
            sendResponse(10016, o, true);
        } else if (eventName.equals("GNLT")) {
            sendResponse(2002, o, true);
        } else if (eventName.equals("RLD")) {
            // The lucky-draw screen opens only when data has "sd"; otherwise nothing happens.
            if (new JSONObject(o).getJSONObject(state.keys.data).has("sd")) {
                Intent intent = new Intent(activity, Available_luckyDraw.class);
                intent.putExtra("data", o);
                activity.startActivity(intent);
            }
        } else if (eventName.equals("OFC")) {
            // Outside the lobby and the table, the offer count is only stored on state; on those
            // two screens the payload is passed on as 1098.
            if (!(activity instanceof Dashboard) && !(activity instanceof Table_Screen)) {
                try {
                    JSONObject json = new JSONObject(o);
                    state.offerCount = json.getJSONObject(state.keys.data).getInt("ofc");
                } catch (Exception e) {
                    state.reportException(e);
                    e.printStackTrace();
                }
            } else {
                sendResponse(1098, o, true);
            }
        } else if (eventName.equals("UB")) {
            // The payload is kept in pendingData, and a ProfileTimer built with this hub, 1000 and
            // 1000 is started on the UI thread.
            pendingData = o;
            activity.runOnUiThread(this::startCountdownTimer);
        } else if (eventName.equals("MBB")) {
            sendResponse(1041, o, true);
        } else if (eventName.equals("CPT")) {
            sendResponse(1042, o, true);
        } else if (eventName.equals("GAD")) {
            // Same order as AGI: the loading flag is cleared, the payload saved and set on the
            // game data, then 1043 is sent.
            state.loadingAdData = false;
            ConfigStore.getInstance().saveAdData(o);
            state.gameData.setAdData(o);
            sendResponse(1043, o, true);
        } else if (eventName.equals("SGT")) {
            sendResponse(1044, o, true);
        } else if (eventName.equals("VSGT")) {
            sendResponse(30232, o, true);
        } else if (eventName.equals("BTD")) {
            sendResponse(1045, o, true);
        } else if (eventName.equals("CB")) {
            // state.chips and chipBalance both take the balance from data; if data or the balance
            // is missing, the branch throws before 1063.
            JSONObject json = new JSONObject(o);
            state.chips = state.chipBalance = json.getJSONObject(state.keys.data).getLong(state.keys.chipBalance);
            sendResponse(1063, o, true);
        } else if (eventName.equals("GTD")) {
            sendResponse(1046, o, true);
        } else if (eventName.equals("MJTR")) {
            sendResponse(1047, o, true);
        } else if (eventName.equals("COT")) {
            sendResponse(1048, o, true);
        } else if (eventName.equals("GFIT")) {
            sendResponse(1051, o, true);
        } else if (eventName.equals("JRC")) {
            JSONObject json = new JSONObject(o);
            // notificationCount and pendingCount are both set to the server's count; NNTF below
            // raises only notificationCount.
            state.notificationCount = state.pendingCount = json.getJSONObject(state.keys.data).getInt(state.keys.notificationCount);
            sendResponse(1052, o, true);
        } else if (eventName.equals("NRD")) {
            sendResponse(1086, o, true);
        } else if (eventName.equals("NNTF")) {
            // Each NNTF adds one to the count until the next JRC resets it.
            state.notificationCount++;
            sendResponse(1087, o, true);
        } else if (eventName.equals("SC7DR") || eventName.equals("SC2DR") || eventName.equals("FA7DR")) {
            if (Dashboard.mainHandler != null) {
                Message msg = new Message();
                msg.what = 1096;
                msg.obj = o;
                Dashboard.mainHandler.sendMessage(msg);
            }
        } else if (eventName.equals("HALLR")) {
            sendResponse(1085, o, true);
        } else if (eventName.equals("GNT")) {
            try {
                JSONObject json = new JSONObject(o);
                state.nextTournament = new JSONObject();
                state.nextTournament = json.getJSONObject(state.keys.data);
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
        } else if (eventName.equals("UBU")) {
            sendResponse(1105, o, true);
        } else if (eventName.equals("BU")) {
            sendResponse(1074, o, true);
        } else if (eventName.equals("HTR")) {
            sendResponse(1053, o, true);
        } else if (eventName.equals("FM")) {
            sendResponse(1069, o, true);
        } else if (eventName.equals("NSS")) {
            sendResponse(1100, o, true);
        } else if (eventName.equals("CDB")) {
            sendResponse(1099, o, true);
        } else if (eventName.equals("UC")) {
            JSONObject json = new JSONObject(o);
            // All three chip fields get the new balance. When the hub's screen is not the lobby,
            // the lobby also receives a bare 1063; the registered handler then gets 1063 with the
            // data.
            state.chips = state.chipBalance = state.chipsAmount = json.getJSONObject(state.keys.data).getLong(state.keys.chips);
            if (!(state.connection.activity instanceof Dashboard)) {
                if (Dashboard.mainHandler != null) {
                    Dashboard.mainHandler.sendEmptyMessage(1063);
                }
            }
            sendResponse(1063, o, true);
        } else if (eventName.equals("PRGU")) {
            JSONObject json = new JSONObject(o);
            state.levelValue = json.getJSONObject(state.keys.data).getInt(state.keys.level);
            state.levelProgress = json.getJSONObject(state.keys.data).getInt(state.keys.levelProgress);
        } else if (eventName.equals("GACM")) {
            AppLog.log(AppLog.TAG, "_Got all chats.......");
            try {
                JSONArray jsonArray = new JSONObject(o).getJSONArray(state.keys.data);
                // chatMessages is replaced by a new array and quickMessages points at that same
                // array. The static allChatMessages collection is only added to, so repeated GACM
                // replies add their entries again each time.
                state.chatMessages = new String[jsonArray.length()];
                // the chat screens list the quick messages under this name
                state.quickMessages = state.chatMessages;
                for (int i = 0; i < jsonArray.length(); i++) {
                    state.chatMessages[i] = jsonArray.getString(i);
                    C.allChatMessages.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                state.reportException(e);
                e.printStackTrace();
            }
            sendResponse(1055, o, true);
        } else if (eventName.equals("BNRGACM")) {
            AppLog.log(AppLog.TAG, "_Got all chats.......");
            try {
                JSONArray jsonArray = new JSONObject(o).getJSONArray(state.keys.data);
                // The banner chat messages are replaced as a whole on each reply.
                state.bannerChatMessages = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    state.bannerChatMessages[i] = jsonArray.getString(i);
                }
            } catch (JSONException e) {
                state.reportException(e);
                e.printStackTrace();
            }
            sendResponse(state.codes.BNRGACM, o, true);
        } else if (eventName.equals("NCC")) {
            try {
                // The screen is refreshed, then the dashboard is opened with EXIT on the UI
                // thread.
                sendRefreshMessage();
                activity.runOnUiThread(this::openDashboardAndExit);
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
        } else if (eventName.equals("BUL")) {
            sendResponse(1592, o, true);
        } else if (eventName.equals("CTT")) {
            sendResponse(1061, o, true);
        } else if (eventName.equals("ABRQ")) {
            sendResponse(1062, o, true);
        } else if (eventName.equals("EIPT")) {
            sendResponse(1060, o, true);
        } else if (eventName.equals("CCS")) {
            // The chip store is stored first. A VIP-renewal reply skips the registered handler and
            // goes to the store handler; anything else goes to the registered handler.
            state.gameData.setChipStore(new JSONObject(o));
            if (!new JSONObject(o).getJSONObject("data").optBoolean("isFromVIPRenewal")) {
                sendResponse(1065, o, true);
            } else if (Store.uiHandler != null) {
                Message msg = new Message();
                msg.what = 1065;
                msg.obj = o;
                Store.uiHandler.sendMessage(msg);
            }
        } else if (eventName.equals("OPS")) {
            state.gameData.offerPopupData = new JSONObject(o);
            sendResponse(1091, o, true);
        } else if (eventName.equals("LWL")) {
            sendResponse(1090, o, true);
        } else if (eventName.equals("GMLC")) {
            sendResponse(1089, o, true);
        } else if (eventName.equals("YRTKT")) {
            sendResponse(2006, o, true);
        } else if (eventName.equals("CLAIM")) {
            sendResponse(2009, o, true);
        } else if (eventName.equals("HP")) {
            JSONObject json = new JSONObject(o);
            // offerHandled records that 1066 has already been sent to the lobby, so the fallback
            // at the end is skipped.
            boolean offerHandled = false;
            // For isMyOffer the lobby gets a bare 20012. If the store is open, it is told to
            // finish and the lobby also gets 1066 with the reply.
            if (json.getJSONObject("data").optBoolean("isMyOffer")) {
                if (Dashboard.mainHandler != null) {
                    Dashboard.mainHandler.sendEmptyMessage(20012);
                }
                if (Store.uiHandler != null) {
                    AppLog.log(logTag, "onCreate: FINISH 13");
                    Store.uiHandler.sendEmptyMessage(state.codes.FINISH_STORE);
                    if (Dashboard.mainHandler != null) {
                        Message msg = new Message();
                        msg.what = 1066;
                        msg.obj = json.toString();
                        Dashboard.mainHandler.sendMessage(msg);
                        offerHandled = true;
                    }
                }
            }
            // A successful purchase of type 1 made outside the store goes to the lobby as
            // HP_OFFER. Anything else becomes 1066 for the registered handler unless it was
            // already handled.
            if (!(state.currentActivity instanceof Store) && json.getBoolean(state.keys.flag)
                    && json.getJSONObject(state.keys.data).has(state.keys.purchaseType)
                    && json.getJSONObject(state.keys.data).getInt(state.keys.purchaseType) == 1) {
                AppLog.log(logTag, "JONAS: FINISH 11");
                if (Dashboard.mainHandler != null) {
                    AppLog.log(logTag, "JONAS: FINISH 12");
                    Message msg = new Message();
                    msg.what = state.codes.HP_OFFER;
                    msg.obj = json.toString();
                    Dashboard.mainHandler.sendMessage(msg);
                }
            } else {
                AppLog.log(logTag, "JONAS: FINISH 13  " + offerHandled);
                if (!offerHandled) {
                    sendResponse(1066, o, true);
                }
            }
        } else if (eventName.equals("UPI")) {
            JSONObject json = new JSONObject(o);
            // Only a successful reply updates the profile image, both in memory and in saved
            // preferences; the screen gets a bare 1064.
            if (json.getBoolean(state.keys.flag)) {
                PreferenceManager.getInstance()
                        .setProfileImage(json.getJSONObject(state.keys.data).getString(ApiKeys.profileImageKey));
                PreferenceManager.saveProfileImage(PreferenceManager.getInstance().getProfileImage());
                sendResponse(1064, null, false);
            }
        } else if (eventName.equals("Mmn")) {
            // Three cases, decided by data: maintenance is on now, all is clear (both times 0), or
            // maintenance is scheduled.
            JSONObject dataObject = new JSONObject(o).getJSONObject(state.keys.data);
            if (dataObject.has("isInMM") && dataObject.getBoolean("isInMM")) {
                // Maintenance is on: the remaining time is stored, and the screens are told only
                // when the Maintenance screen is not already open.
                state.maintenanceRemaining = dataObject.getLong("RemoveAfter");
                if (Maintenance.uiHandler == null) {
                    sendResponse(1070, o, true);
                    Message msg = new Message();
                    msg.what = 1070;
                    msg.obj = o;
                    if (Dashboard.mainHandler != null) {
                        Dashboard.mainHandler.sendMessage(msg);
                    }
                }
            } else if (dataObject.getLong("StartAfter") == 0 && dataObject.getLong("RemoveAfter") == 0) {
                // The all-clear case acts only if a countdown or a remaining time exists: it
                // cancels the timer and zeroes both. Repeated all-clear replies send nothing.
                if (maintenanceCountdown != 0 || state.maintenanceRemaining != 0) {
                    if (maintenanceTimer != null) {
                        maintenanceTimer.cancel();
                    }
                    maintenanceCountdown = 0;
                    state.maintenanceRemaining = 0;
                    sendResponse(1070, o, true);
                    Message msg = new Message();
                    msg.what = 1070;
                    msg.obj = o;
                    if (Dashboard.mainHandler != null) {
                        Dashboard.mainHandler.sendMessage(msg);
                    }
                }
            } else {
                sendResponse(1070, o, true);
                // Scheduled: countdown = StartAfter and remaining = RemoveAfter − StartAfter. For
                // example, StartAfter 120 and RemoveAfter 420 give a 120 s countdown, after which
                // the Maintenance screen opens with 300 s remaining.
                maintenanceCountdown = dataObject.getLong("StartAfter");
                state.maintenanceRemaining = dataObject.getLong("RemoveAfter") - maintenanceCountdown;
                startMaintenanceTimer();
                Message msg = new Message();
                msg.what = 1070;
                msg.obj = o;
                if (Dashboard.mainHandler != null) {
                    Dashboard.mainHandler.sendMessage(msg);
                }
            }
        } else if (eventName.equals("PC")) {
            // Successful chat messages are appended to the raw chat array through addChatMessage;
            // failed ones are not passed on.
            JSONObject json = new JSONObject(o);
            if (json.getBoolean(state.keys.flag)) {
                state.gameData.setRawArray(state.gameData.addChatMessage(state.gameData.getRawArray(),
                        json.getJSONObject(state.keys.data).getString(state.keys.userName),
                        json.getJSONObject(state.keys.data).getString(state.keys.avatar),
                        json.getJSONObject(state.keys.data).getString(state.keys.message),
                        json.getJSONObject(state.keys.data).getString(state.keys.gender),
                        true));
                sendResponse(1072, o, true);
            }
        } else if (eventName.equals("GTP")) {
            sendResponse(1073, o, true);
        } else if (eventName.equals("RB")) {
            sendResponse(1075, o, true);
        } else if (eventName.equals("WL")) {
            sendResponse(1078, o, true);
        } else if (eventName.equals("PWL")) {
            sendResponse(1079, o, true);
        } else if (eventName.equals("NGSCB")) {
            sendResponse(11, o, true);
        } else if (eventName.equals("NSCRES")) {
            sendResponse(12, o, true);
        } else if (eventName.equals("SHL")) {
            sendResponse(13, o, true);
        } else if (eventName.equals("HLACTN")) {
            sendResponse(14, o, true);
        } else if (eventName.equals("UCO")) {
            // A missing coin balance sets the balance to 0 and logs a parse error, rather than
            // keeping the old value.
            JSONObject dataObject = new JSONObject(o).getJSONObject(state.keys.data);
            if (dataObject.has(state.keys.coinBalance)) {
                state.coinBalance = dataObject.getLong(state.keys.coinBalance);
            } else {
                state.coinBalance = 0;
                state.logParseError("ConnectionManager1", dataObject.toString(), eventName);
            }
            sendResponse(15, o, true);
        } else if (eventName.equals("DBD")) {
            // The dashboard data is kept in memory and saved; only a refresh message, 10012, goes
            // to the screen.
            state.loadingDashboard = false;
            state.dashboardData = new JSONObject(o);
            ConfigStore.getInstance().saveDashboardData(o);
            sendRefreshMessage();
        } else if (eventName.equals("AS")) {
            // The refresh is skipped on the table screen. A successful reply with a token stores
            // it as the session token, and 1077 goes out either way.
            if (!(activity instanceof Table_Screen)) {
                sendRefreshMessage();
            }
            JSONObject json = new JSONObject(o);
            if (json.getBoolean(state.keys.flag) && json.has(state.keys.data)
                    && json.getJSONObject(state.keys.data).has(state.keys.token)) {
                state.sessionToken = json.getJSONObject(state.keys.data).getString(state.keys.token);
            }
            sendResponse(1077, o, true);
        }

        // These standalone checks run after the chain, unless a branch returned. CUVN reaches this
        // one only with a true flag; it gets 1067 and its counters, with dfhl required.
        if (eventName.equals("CUVN")) {
            sendResponse(1067, o, true);
            JSONObject j = new JSONObject(o);
            j =
                    j.getJSONObject(state.keys.data);
            j = j.getJSONObject("counters");

            state.dfhlCount = j.getInt("dfhl");
            state.ndsclCount = j.optInt("ndscl");
        }
        // CMC, TWD, FBMH, FBNM, RMAA, MCD, MPBT, MPD, MBH, TJR, SM, TRL and SWD simply pass the
        // payload to the registered handler under the numbers shown.
        if (eventName.equals("CMC")) {

            sendResponse(10017, o, true);
        }
        if (eventName.equals("TWD")) {
            sendResponse(20018, o, true);
        }
        if (eventName.equals("ALT")) {
            showAlertFromJson(o);

        }
        if (eventName.equals("FBMH")) {
            sendResponse(10018, o, true);
        }
        if (eventName.equals("FBNM")) {
            sendResponse(10019, o, true);
        }
        if (eventName.equals("RMAA")) {


            sendResponse(40274, o, true);
        }
        // FBNMC is handled only while the feedback screen's handler is null: the unread count is
        // stored, and both the settings handler and the registered handler get 10020.
        if (eventName.equals("FBNMC") && Activity_Feddback.handler == null) {
            try {
                JSONObject obj = new JSONObject(o);
                state.feedbackUnreadCount = obj.getJSONObject("data").getInt("nmc");
            } catch (JSONException e) {
                state.reportException(e);
                e.printStackTrace();
            }
            if (Activity_Setting.handler != null) {
                Activity_Setting.handler.obtainMessage(10020, o).sendToTarget();
            }
            sendResponse(10020, o, true);
        }
        if (eventName.equals("MCD")) {
            sendResponse(20001, o, true);
        }
        if (eventName.equals("MPBT")) {
            sendResponse(20002, o, true);
        }
        if (eventName.equals("MPD")) {
            sendResponse(20003, o, true);
        }
        if (eventName.equals("MBH")) {
            sendResponse(20004, o, true);
        }
        // The world data is only stored; no screen is posted.
        if (eventName.equals("GWVD")) {
            JSONObject j = new JSONObject(o);
            state.gameData.worldData = j;
        }
        if (eventName.equals("TJR")) {
            sendResponse(20006, o, true);
        }
        // With the table handler set, SVM is passed on. Otherwise, unless state marks the table
        // screen open, the payload is kept as pending.
        if (eventName.equals("SVM")) {
            if (Table_Screen.uiHandler != null) {
                sendResponse(20007, o, true);
            } else {
                if (!state.tableScreenOpen) {
                    state.pendingSvm = true;
                    state.pendingSvmData = o;
                }
            }
        }

        if (eventName.equals("SM")) {
            sendResponse(20008, o, true);
        }
        if (eventName.equals("GPP")) {
            // Every answer goes to the lobby's check of its trigger point; one with flag true also brings a web popup
            if (Dashboard.mainHandler != null) {
                Dashboard.mainHandler.obtainMessage(state.codes.DELAYED_CHECK, o).sendToTarget();
            }
            try {
                JSONObject jsonObject = new JSONObject(o);
                // A fixed query string is appended to the stored link. The wid is stored and also
                // reported back through sendIdValuePoints with 1.
                if (jsonObject.has("flag") && jsonObject.getBoolean("flag")) {
                    if (jsonObject.getJSONObject("data").has("link")) {
                        state.privacyLink = jsonObject.getJSONObject("data").getString("link");
                        state.privacyLink = state.privacyLink + "?det=android";                    }
                    if (jsonObject.getJSONObject("data").has("wid")) {
                        String idValue = jsonObject.getJSONObject("data").getString("wid");
                        state.webId = jsonObject.getJSONObject("data").getString("wid");
                        EventSender.sendIdValuePoints(idValue, 1);
                    }
                    if (Dashboard.mainHandler != null) {
                        Message message = new Message();
                        message.what = 20022;
                        message.obj = o;
                        Dashboard.mainHandler.sendMessage(message);
                    }
                }
            } catch (JSONException ex) {
                state.reportException(ex);
                ex.printStackTrace();
            }
        }

        if (eventName.equals("TRL")) {
            sendResponse(1922, o, true);
        }
        if (eventName.equals("SWD")) {
            sendResponse(1923, o, true);
        }
        // The last step for every event that did not return: pending analytics events are sent as
        // GAE. SP and successful CUVN replies therefore send them twice, once at the top of their
        // branch and once here.
        try {
            if (state.analyticsEvent != null) {
                state.analyticsEvent.toJson();
                EventSender.sendEvent(state.analyticsEvent.toJson(), "GAE");
            }
            if (state.pendingAnalyticsEvent != null) {
                state.pendingAnalyticsEvent.toJson();
                EventSender.sendEvent(state.pendingAnalyticsEvent.toJson(), "GAE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * Shows a short toast on the hub's screen; nothing happens while it is null.
     */
    private void showToast(String txt) {
        if (activity != null) {
            Toast.makeText(activity, txt, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only result 1 opens the store page; any other result just closes the prompt.
     */
    private void onRatePopupResult(int result) {
        if (result == 1) {
            openPlayStore();
        }
    }

    /**
     * Tries the market URI for this package first. When no activity can handle it, the web listing
     * is opened instead. Any other failure is only printed.
     */
    public void openPlayStore() {
        try {
            Uri uri = Uri.parse("market://details?id=" + state.currentActivity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                state.currentActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                state.reportException(e);
                state.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + state.currentActivity.getPackageName())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any running maintenance timer. The task runs on the Timer thread right away and
     * then every 1000 ms. While the countdown is positive, it decrements it, copies it to
     * state.maintenanceTime, and posts 1071 to the lobby and the registered handler. At zero it
     * cancels itself and moves to the UI thread. For example, a countdown of 3 becomes 2, 1 and 0
     * at 0, 1 and 2 s, and ends at 3 s.
     */
    private void startMaintenanceTimer() {
        if (maintenanceTimer != null) {
            maintenanceTimer.cancel();
        }
        maintenanceTimer = new Timer();
        maintenanceTimer.schedule(new TimerTask() {
            @Override public void run() {
                if (maintenanceCountdown <= 0) {
                    cancel();
                    activity.runOnUiThread(this::onMaintenanceEnd);
                } else {
                    maintenanceCountdown--;
                    // the lobby's maintenance text shows this time left (message 1071)
                    state.maintenanceTime = maintenanceCountdown;
                    if (Dashboard.mainHandler != null) {
                        Message m = new Message();
                        m.what = 1071;
                        Dashboard.mainHandler.sendMessage(m);
                    }
                    sendResponse(1071, null, false);
                }
            }
            // Opens Maintenance only while time remains. It finishes the current screen and drops
            // the registered handler, so later sendResponse messages do not reach the old screen.
            // With no time remaining, only the countdown is zeroed.
            private void onMaintenanceEnd() {
                maintenanceCountdown = 0;
                if (state.maintenanceRemaining > 0) {
                    AppLog.log(AppLog.TAG, "disconnect....2222222222");
                    // the Maintenance screen counts down remainingSeconds
                    state.remainingSeconds = (int) state.maintenanceRemaining;
                    Intent intent = new Intent(activity, Maintenance.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("value", 0);
                    activity.startActivity(intent);
                    activity.finish();
                    uiHandler = null;
                }
            }
        }, 0, 1000);
    }
    /**
     * Returns the handler that sendResponse currently targets.
     */
    public Handler getUiHandler() {
        return uiHandler;
    }
    /**
     * False before the first connect(), while socket is still null.
     */
    public boolean isConnected() {
        return socket != null && socket.connected();
    }
    /**
     * Replaces any earlier registration, so only one screen receives sendResponse messages at a
     * time.
     */
    public void setUiHandler(Handler handler) {
        uiHandler = handler;
    }
    /**
     * Posts the given type to the registered handler. CallBackData becomes obj only when b is
     * true, so false sends a bare code even when data is given. The message is dropped while no
     * handler is registered. Handler.sendMessage may be called from any thread, which the Timer
     * and socket threads rely on.
     */
    public void sendResponse(int type, String CallBackData, boolean b) {
        if (ConnectionHub.this.uiHandler != null) {
            new StringBuilder().append("sendMessage:Response...  xhandler ").append(ConnectionHub.this.uiHandler);
            Message message = new Message();
            message.what = type;
            if (b) {
                message.obj = CallBackData;
            }
            ConnectionHub.this.uiHandler.sendMessage(message);
        }
    }
    /**
     * Posts a bare 10012 to the registered handler; a failure is reported but not printed.
     */
    public void sendRefreshMessage() {
        try {
            if (ConnectionHub.this.uiHandler != null) {
                Message message = new Message();
                message.what = 10012;
                ConnectionHub.this.uiHandler.sendMessage(message);
            }
        } catch (Exception e) {
            state.reportException(e);
        }
    }
    /**
     * Unschedules the ping, keep-alive and ticker runnables on their current handlers. The offer
     * countdown and the maintenance timer are not touched.
     */
    public void removeAllCallbacks() {
        try{
            if (pingHandler != null && pingRunnable != null) {
                pingHandler.removeCallbacks(pingRunnable);
            }
            if (keepAliveHandler != null && keepAliveRunnable != null) {
                keepAliveHandler.removeCallbacks(keepAliveRunnable);
            }
            if(tickHandler != null && secondTicker != null){
                tickHandler.removeCallbacks(secondTicker);
            }
        }catch (Exception e){
            state.reportException(e);
            e.printStackTrace();
        }
    }
    /**
     * Removes the old loop and starts a new one on a new Handler bound to the calling thread; the
     * first run comes 500 ms later.
     */
    public void startKeepAlive() {
        try{
            if (keepAliveHandler != null && keepAliveRunnable != null) {
                keepAliveHandler.removeCallbacks(keepAliveRunnable);
            }
        }catch (Exception e){
            state.reportException(e);
            e.printStackTrace();
        }
        keepAliveHandler = new Handler();
        keepAliveHandler.postDelayed(keepAliveRunnable, 500);
    }
    /**
     * Restarts the offer countdown from state.rupeeTimer, counted in seconds. The old timer is
     * cancelled first, so repeated sign-in replies do not stack countdowns.
     */
    public void startCountdown() {
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception e) {
            state.reportException(e);
            e.printStackTrace();
        }

        // Zero or a negative value is clamped to 0, and the lobby gets 4002 at once without a
        // timer starting.
        if (state.rupeeTimer <= 0) {
            try {
                state.rupeeTimer = 0;
                if (Dashboard.mainHandler != null) {
                    Message msg = new Message();
                    msg.what = 4002;
                    Dashboard.mainHandler.sendMessage(msg);
                }
            } catch (Exception e) {
                state.reportException(e);
                e.printStackTrace();
            }
            return;
        }

        // Milliseconds for CountDownTimer: 90 s gives 90 000 ms with 1000 ms ticks, each of which
        // lowers rupeeTimer by one; on finish the value is set to 0 and the lobby gets 4002.
        countDownTimer = new CountDownTimer(state.rupeeTimer * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                state.rupeeTimer -= 1;
            }

            @Override
            public void onFinish() {
                try {
                    state.rupeeTimer = 0;
                    if (Dashboard.mainHandler != null) {
                        Message msg = new Message();
                        msg.what = 4002;
                        Dashboard.mainHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    state.reportException(e);
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * The popup result is ignored: returnToLogin is set before the disconnect, so
     * onSocketDisconnect takes the Login path.
     */
    private void reconnectAfterPopup(int result) {
        returnToLogin = true;
        disconnect();
    }
    /**
     * Opens the dashboard with the popup flag, message and title as extras, and finishes the
     * current screen unless it is the dashboard.
     */
    private void openDashboardWithValues(String message, String title) {
        Intent intent = new Intent(activity, Dashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(state.keys.openPopup, true);
        intent.putExtra(state.keys.extraMessage, message);
        intent.putExtra(state.keys.extraTitle, title);
        activity.startActivity(intent);
        if (!(activity instanceof Dashboard)) activity.finish();
    }
    /**
     * Started only from the UB branch, on the UI thread.
     */
    private void startCountdownTimer() {

        new ProfileTimer(this, 1000, 1000).start();
    }
    /**
     * Formats as UTC with milliseconds and a literal Z; for example, 0 gives
     * "1970-01-01T00:00:00.000Z". A new formatter is made on each call, so calls do not share one.
     */
    public String formatIsoDate(long ms) {
        Date date = new Date(ms);
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(date);
    }
    /**
     * Shows hours only when there are any: 125 gives "02:05" and 3725 gives "01:02:05".
     */
    public String formatDuration(int totalSeconds) {
        int h = totalSeconds / 3600;
        int m = (totalSeconds % 3600) / 60;
        int s = totalSeconds % 60;
        if (h == 0) {
            return formatTwoDigits(m) + ":" + formatTwoDigits(s);
        } else {
            return formatTwoDigits(h) + ":" +
                    formatTwoDigits(m) + ":" +
                    formatTwoDigits(s);
        }
    }
    /**
     * Like formatDuration, with a unit string appended after a space: the minutes string when
     * there are no hours (125 gives "02:05 " plus it), and the hours string otherwise.
     */
    public String formatDurationWithUnit(int totalSeconds, Context context) {
        int h = totalSeconds / 3600;
        int m = (totalSeconds % 3600) / 60;
        int s = totalSeconds % 60;
        if (h == 0) {
            return formatTwoDigits(m) + ":" +
                    formatTwoDigits(s) + " " +
                    context.getResources().getString(R.string.mins);
        } else {
            return formatTwoDigits(h) + ":" +
                    formatTwoDigits(m) + ":" +
                    formatTwoDigits(s) + " " +
                    context.getResources().getString(R.string.hrs);
        }
    }
    /**
     * Pads values below 10 to two digits: 0 gives "00", 7 gives "07" and 42 gives "42". Larger
     * values are not cut, so 125 gives "125".
     */
    private String formatTwoDigits(int value) {
        if (value == 0) return "00";
        if (value / 10 == 0) return "0" + value;
        return String.valueOf(value);
    }

    /**
     * Shows the custom alert layout with an optional icon and split message text. Any popup still
     * showing is dismissed first, so only one exists at a time. The dialog cannot be cancelled
     * with back, so its OK button is the way to close it.
     */
    void showPopup(String title, String message, Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            if (popupDialog != null && popupDialog.isShowing()) {
                popupDialog.dismiss();
            }
        } catch (Exception e) {
            state.reportException(e);
            e.printStackTrace();
        }
        // The view fields are reassigned to this new dialog, so setPopupText and dismissPopup work
        // on it.
        popupDialog = new Dialog(activity, R.style.dialog);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(R.layout.custom_alert_popup);
        popupDialog.setCancelable(false);
        popupTitle = popupDialog.findViewById(R.id.title_txt);
        popupText = popupDialog.findViewById(R.id.txt_Messege);
        popupDetail = popupDialog.findViewById(R.id.txt_MessegeUpper);
        popupSubtext = popupDialog.findViewById(R.id.txt_MessegeLower);
        popupIcon = popupDialog.findViewById(R.id.img_Coin);
        Button btn_Ok = popupDialog.findViewById(R.id.btn_OK);
        // All texts share one scaled size, 28 in state.scaleHeight units, and the state's
        // typeface.
        popupTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, state.scaleHeight(28));
        popupTitle.setTypeface(state.typeface);

        btn_Ok.setBackgroundTintList(null);

        btn_Ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, state.scaleHeight(28));
        btn_Ok.setTypeface(state.typeface);
        popupText.setTextSize(TypedValue.COMPLEX_UNIT_PX, state.scaleHeight(28));
        popupText.setTypeface(state.typeface);
        popupSubtext.setTextSize(TypedValue.COMPLEX_UNIT_PX, state.scaleHeight(28));
        popupSubtext.setTypeface(state.typeface);
        popupDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, state.scaleHeight(28));
        popupDetail.setTypeface(state.typeface);

        // Sizes come from state.scaleWidth and scaleHeight, so the popup scales with the screen;
        // the button margins use scaleHeight on both axes.
        ConstraintLayout.LayoutParams alertDialogLayoutParams = (ConstraintLayout.LayoutParams) popupDialog.findViewById(R.id.relative_Alert).getLayoutParams();
        alertDialogLayoutParams.width = state.scaleWidth(750);
        alertDialogLayoutParams.height = state.scaleHeight(300);

        ConstraintLayout.LayoutParams layoutParams_cancle = (ConstraintLayout.LayoutParams) popupDialog.findViewById(R.id.img_cancle).getLayoutParams();
        layoutParams_cancle.width = state.scaleWidth(42);
        layoutParams_cancle.height = state.scaleHeight(42);
        layoutParams_cancle.rightMargin = state.scaleWidth(10);

        ConstraintLayout.LayoutParams layoutParams_img_Coin = (ConstraintLayout.LayoutParams) popupDialog.findViewById(R.id.img_Coin).getLayoutParams();
        layoutParams_img_Coin.width = state.scaleWidth(30);
        layoutParams_img_Coin.height = state.scaleHeight(30);
        layoutParams_img_Coin.rightMargin = state.scaleWidth(5);
        layoutParams_img_Coin.leftMargin = state.scaleWidth(5);


        ConstraintLayout.LayoutParams layoutParams_img_help = (ConstraintLayout.LayoutParams) popupDialog.findViewById(R.id.img_help).getLayoutParams();
        layoutParams_img_help.width = state.scaleWidth(42);
        layoutParams_img_help.height = state.scaleHeight(42);
        layoutParams_img_help.leftMargin = state.scaleWidth(10);

        ConstraintLayout.LayoutParams layoutParams_btn = (ConstraintLayout.LayoutParams) popupDialog.findViewById(R.id.popup_bcon).getLayoutParams();
        layoutParams_btn.height = state.scaleHeight(70);
        layoutParams_btn.topMargin = state.scaleHeight(3);
        layoutParams_btn.leftMargin = state.scaleHeight(3);
        layoutParams_btn.rightMargin = state.scaleHeight(3);

        popupTitle.setText(title);
        setPopupText(message);

        // The OK button closes whichever popup popupDialog holds at the time of the click, through
        // a debounced click listener.
        ViewUtils.debounce(btn_Ok).setOnClickListener(this::dismissPopup);
        try {
            // The dialog is not shown on an activity that is finishing.
            if (!activity.isFinishing()) {
                state.showDialog(popupDialog, activity);
            }
        } catch (Exception e) {
            state.reportException(e);
            e.printStackTrace();
        }
    }
    /**
     * Splits the message on spaces and treats each word that starts with "[" as a marker: words
     * before the first marker go to the main text, words after the first to popupSubtext, and
     * words after the second to popupDetail. For example, "You won [[icn_chip]] 500 chips" gives
     * the main text "You won ", the subtext " 500 chips", an empty detail (hidden) and the chip
     * icon.
     */
    private void setPopupText(String message) {
        String text[] = message.split(" ");                            // Split into words

        List<Integer> x = new ArrayList<>();                            // icons requested in the text
        for (String string : text) {
            if (string.startsWith("[")) {
                if (string.equalsIgnoreCase("[[icn_chip]]")) {
                    x.add(R.drawable.icn_chip);
                } else if (string.equalsIgnoreCase("[[icn_coin]]")) {
                    x.add(R.drawable.icn_coin);
                } else if (string.equalsIgnoreCase("[[icn_bank]]")) {
                    x.add(R.drawable.icn_bank);
                }
            }
        }

        new StringBuilder().append("CUSTOME POPUP : SPILT TEXT : ").append(Arrays.toString(text));

        // Markers that are not one of the three known icons still advance the counter, although
        // they add no icon.
        int counter = 0;                                            // counter to check for message 1 and message 2
        String sPlayerMessegeUpper = "",                           // to store message 1
                sPlayerMessegeLower = "",                          // to store message 2
                sPlayerMessege = "";                               // to store main message
        for (String s : text) {                                     // read word by word
            if (s.startsWith("[")) {                               // skip icons
                counter++;
            } else {
                if (counter == 0) {
                    sPlayerMessege = sPlayerMessege.concat(s).concat(" ");   // add to main message
                } else if (counter == 1) {
                    sPlayerMessegeUpper = sPlayerMessegeUpper.concat(" ").concat(s);    // add to 1st message
                } else {
                    sPlayerMessegeLower += s + " ";                                    // add to 2nd message
                }
            }
        }
        popupText.setText(sPlayerMessege);
        popupSubtext.setText(sPlayerMessegeUpper);
        popupDetail.setText(sPlayerMessegeLower);

        if (sPlayerMessegeUpper.isEmpty()) popupSubtext.setVisibility(View.GONE);
        if (sPlayerMessegeLower.isEmpty()) popupDetail.setVisibility(View.GONE);

        // With two or more icons the icon view is left as the layout sets it.
        switch (x.size()) {
            case 0:
                popupIcon.setVisibility(View.GONE);
                break;
            case 1:
                popupIcon.setBackgroundResource(x.get(0));
                break;
        }
    }
    /**
     * Dismisses whichever dialog popupDialog holds; a failure is printed and reported.
     */
    private void dismissPopup(View v) {
        try {
            popupDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            state.reportException(e);
        }
    }
    /**
     * Passes to state.showAlert only when an activity is given; a null activity shows nothing.
     */
    public void showAlertDialog(String sTitle, String sMessage, Activity activity) {
        if (activity == null) {
            return;
        }
        state.showAlert(activity, sTitle, sMessage);
    }

    // Other names screens use for the open screen, its handler and listener, and for hub calls.
    // Screens set the open screen as activity, currentActivity or context; syncActivity, run as
    // each socket event or drop arrives, takes the one changed since the last sync into all three.
    public Activity currentActivity, pendingActivity;
    public Context context;
    private Object seenActivity;
    public Object listener;
    public session.AccountState accountState = new session.AccountState();
    /**
     * Picks currentActivity if it changed since the last sync, else context if it changed and is
     * an Activity, else activity, and writes the choice into all three. For example, with
     * seenActivity A, setting currentActivity to B makes all three B. With both unchanged, the
     * value in activity is kept.
     */
    void syncActivity() {
        Activity latest = currentActivity != seenActivity ? currentActivity
                : context != seenActivity && context instanceof Activity ? (Activity) context : activity;
        activity = currentActivity = latest;
        context = latest;
        seenActivity = latest;
    }
    /**
     * Syncs before returning, so callers get the newest screen. getPackageName depends on this and
     * throws when no screen is set.
     */
    public Activity getActivity() { syncActivity(); return activity; }
    public String getPackageName() { return getActivity().getPackageName(); }
    /**
     * register, registerHandler, setHandler and attach are all aliases of setUiHandler and replace
     * the single registration.
     */
    public void register(Handler handler) { setUiHandler(handler); }
    public void registerHandler(Handler handler) { setUiHandler(handler); }
    public void setHandler(Handler handler) { setUiHandler(handler); }
    public void attach(Handler handler) { setUiHandler(handler); }
    public void setListener(Object listener) { this.listener = listener; }
    public void setTableInfo(app.bets.TableInfo tableInfo) { state.gameData.setTableInfo(tableInfo); }
    public void storeTable(app.bets.TableInfo tableInfo) { setTableInfo(tableInfo); }
    /**
     * The from screen is ignored; dispatch uses the hub's own activity.
     */
    public void dispatchEvent(String eventName, String data, Activity from) throws JSONException { handleServerEvent(eventName, data); }
    public String formatTime(int totalSeconds) { return formatDuration(totalSeconds); }
    public String formatTime(int totalSeconds, Context context) { return formatDurationWithUnit(totalSeconds, context); }
    /**
     * Reads the state's network flag, not the socket; isNetworkReady and isTimingEnabled check the
     * socket instead.
     */
    public boolean isOnline() { return state.isNetworkAvailable; }
    public boolean isNetworkReady() { return isConnected(); }
    public boolean isTimingEnabled() { return isConnected(); }
    /**
     * Both run a full connect(), which first replaces any live socket.
     */
    public void reconnect() { connect(); }
    public void refreshServerList() { connect(); }
    public void refresh() { sendRefreshMessage(); }
    /** Stops the timers and drops the screen handler, as on logout. */
    public void clear() {
        // Only the ping, keep-alive and ticker runnables stop here; the offer countdown and the
        // maintenance timer keep running.
        removeAllCallbacks();
        uiHandler = null;
    }
}
