/*
 * Wraps a Socket.IO client connection for a room session on Android. The constructor sets up a
 * websocket-only socket with automatic reconnection, registers event listeners, and creates a
 * main-thread handler and a worker-thread handler. It then registers a room listener with
 * Singleton and connects. Incoming server events are wrapped as JSON with "method" and "data" and
 * posted to the SocketListener on the main thread. Outgoing calls go through request(), which runs
 * on the worker thread and depends on the shared isConnected flag. That flag is set by
 * "connectionSuccess" and cleared by connection errors, reconnect failure or closeSocket().
 */
package live.videosdk.rtc.android.lib.socket;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import live.videosdk.rtc.android.Singleton;
import live.videosdk.rtc.android.lib.RoomEventListener;

import socketio.Ack;
import socketio.IO;
import socketio.Socket;

import logging.SdkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketIOTransport {
    private static final String TAG = "SocketIOTransport";
    private final Handler mainHandler;
    private final Handler workerHandler;
    private final Socket socket;
    /**
     * Passed to the client options as reconnectionAttempts and reconnectionDelay (milliseconds).
     */
    private static final int MAX_RECONNECT_ATTEMPTS = 7;
    private static final int MAX_RECONNECT_DELAY = 5000;

    /**
     * Volatile because socket callback threads write it and the worker thread reads it in
     * request().
     */
    private volatile boolean isConnected = false;


    public interface SocketListener {
        void onMessage(String message);
        void onError(String error);
        void onRequest(String message, Ack callback);
        void onClose(Ack reason);
        void onOpen();
        void onDisconnect();
        void onReconnecting();
        void onStatsData(String statsData, StatsCallback callback);
    }

    public interface StatsCallback {
        void onStatsReady(JSONObject statsData);
        void onError(Exception e);
    }

    /**
     * Registered with Singleton in the constructor. It removes every socket listener with off()
     * before disconnecting, so no further events reach the handlers. Unlike the other paths, it
     * calls onDisconnect directly on the caller's thread instead of posting to mainHandler.
     */
    final RoomEventListener roomEventListener = new RoomEventListener() {
        @Override
        public void closeSocket() {
            isConnected = false;
            if(socket != null) {
                socket.off();
                socket.disconnect();

            }
            socketListener.onDisconnect();
        }
    };

    /**
     * An Exception argument yields its message and any other first argument yields toString(). A
     * null or empty array falls back to the fixed text.
     */
    private String getErrorMessage(Object[] args) {
        if (args != null && args.length > 0) {
            return args[0] instanceof Exception ?
                    ((Exception) args[0]).getMessage() :
                    args[0].toString();
        }
        return "Unknown connection error";
    }

    private void handleConnectionError(Object[] args) {
        isConnected = false;
        // Reconnection is always enabled by the constructor options, so onReconnecting fires
        // synchronously on the socket thread before onError is posted.
        if(socket.io().reconnection()){
            socketListener.onReconnecting();
        }
        final String errorMessage = getErrorMessage(args);
        mainHandler.post(() -> {
            if (socketListener != null) {
                socketListener.onError(errorMessage);
            }
        });
    }

    /**
     * Triggered by the server's custom "connectionSuccess" event rather than the client's built-in
     * connect, so request() is only allowed after the server confirms.
     */
    private void handleConnectionSuccess() {
        isConnected = true;
        mainHandler.post(() -> {
            if (socketListener != null) {
                socketListener.onOpen();
            }
        });
    }

    /**
     * Runs once all reconnection attempts are used up; the listener gets onClose with a null Ack.
     */
    private void handleReconnectFailed() {
        isConnected = false;
        mainHandler.post(() -> {
            if (socketListener != null) {
                socketListener.onClose(null);
            }
        });
    }

    private SocketListener socketListener;

    public SocketIOTransport(String url, SocketListener socketListener) {
        this.socketListener = socketListener;

        try {
            IO.Options options = new IO.Options();
            options.transports = new String[] { "websocket" };
            options.reconnection = true;
            options.reconnectionAttempts = MAX_RECONNECT_ATTEMPTS;
            options.reconnectionDelay = MAX_RECONNECT_DELAY;
            this.socket =  IO.socket(url,options);
            setupSocketListeners();
        } catch (Exception e) {
            // Any failure while building the socket, such as a malformed URL, aborts construction
            // unchecked.
            throw new RuntimeException(e);
        }
        // Both handlers exist before connect() below, so event callbacks that post to mainHandler
        // find it assigned.
        mainHandler = new Handler(Looper.getMainLooper());
        HandlerThread workerThread = new HandlerThread("SocketWorker");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
        Singleton.addRoomEventListener(roomEventListener);
        connect(socketListener);
    }

    private void setupConnectionStateEvents() {
        // Manager-level events are registered through socket.io(), while server events go on the
        // socket itself.
        socket.io().on("open", args -> {

        });

        socket.io().on("reconnect", args -> {

        });

        socket.io().on("reconnect_attempt", args -> {

        });

        socket.io().on("reconnect_failed", args -> {
            handleReconnectFailed();
        });

        socket.on("connectionSuccess", args -> {
            handleConnectionSuccess();
        });

        socket.on("connect_error", args -> {
            handleConnectionError(args);
        });
    }

    /**
     * Answers the server's Ack with an error object, e.g. a failure message "timeout" is sent back
     * as {"error":"timeout"}. Without an Ack nothing is sent.
     */
    private void handleError(String event, Exception e, Ack callback) {
        String errorMessage = event + " Error: " + e.getMessage();
        if (callback != null) {
            try {
                callback.call(new JSONObject().put("error", e.getMessage()));
            } catch (JSONException ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    /**
     * Bridges the listener's asynchronous stats result back to the server's Ack. If no listener is
     * set, the Ack is never answered.
     */
    private void handleStatsData(String statsData, Ack ack) {
        if (socketListener != null) {
            socketListener.onStatsData(statsData, new StatsCallback() {
                @Override
                public void onStatsReady(JSONObject statsData) {
                    if (ack != null) {
                        ack.call(statsData);
                    }
                }

                @Override
                public void onError(Exception e) {
                    handleError("statsData", e, ack);
                }
            });
        }
    }

    /**
     * For example, "enableMic" with args [{"x":1}, ack] reaches the handler as
     * {"method":"enableMic","data":{"x":1}} along with that ack. Events with no arguments, or
     * whose envelope cannot be built, are dropped without reaching the handler.
     */
    private void registerSocketEvent(String eventName, SocketEventHandler handler) {
        socket.on(eventName, args -> {
            if (args.length > 0) {
                try {
                    JSONObject eventData = new JSONObject();
                    eventData.put("method", eventName);
                    eventData.put("data", args[0]);

                    // The second argument is used as the reply channel only when it is an Ack;
                    // otherwise handlers get null.
                    final Ack ack = (args.length > 1 && args[1] instanceof Ack)
                            ? (Ack) args[1]
                            : null;
                    mainHandler.post(() -> {
                        try {
                            handler.handle(eventData.toString(), ack);
                        } catch (Exception e) {
                            // A handler exception is answered through the Ack so the server is not
                            // left waiting.
                            handleError(eventName, e, ack);
                        }
                    });
                } catch (Exception e) {
                    String error = "Error handling " + eventName + " event: " + e.getMessage();

                }
            } else {
                String error = "Received empty " + eventName + " event";

            }
        });
    }

    private interface SocketEventHandler {
        void handle(String eventData, Ack ack) throws Exception;
    }

    // Main setup method
    private void setupSocketListeners() {
        setupConnectionStateEvents();

        // Most events forward the Ack so the listener can reply. "notification" drops it, and
        // "close" passes it to onClose. HashMap iteration order does not matter because each
        // registration is independent.
        Map<String, SocketEventHandler> eventHandlers = new HashMap<>();

        eventHandlers.put("notification", (data, ack) ->
                socketListener.onMessage(data));

        eventHandlers.put("newConsumer", (data, ack) ->
                socketListener.onRequest(data, ack));

        eventHandlers.put("statsData", (data, ack) ->
                handleStatsData(data, ack));

        eventHandlers.put("enableMic", (data, ack) ->
                socketListener.onRequest(data, ack));

        eventHandlers.put("disableMic", (data, ack) ->
                socketListener.onRequest(data, ack));

        eventHandlers.put("enableWebcam", (data, ack) ->
                socketListener.onRequest(data, ack));

        eventHandlers.put("disableWebcam", (data, ack) ->
                socketListener.onRequest(data, ack));

        eventHandlers.put("pinStateChanged", (data, ack) ->
                socketListener.onRequest(data, ack));

        eventHandlers.put("close", (data, ack) ->
                socketListener.onClose(ack));

        for (Map.Entry<String, SocketEventHandler> entry : eventHandlers.entrySet()) {
            registerSocketEvent(entry.getKey(), entry.getValue());
        }
    }




    /**
     * Posting to the worker thread runs checks and emits one at a time in call order. The server
     * receives {"method", "request": true, "data"}, and every outcome is delivered on the main
     * thread.
     */
    public void request(String method, JSONObject data, RequestCallback callback) {
        workerHandler.post(() -> {
            if (socket == null) {
                mainHandler.post(() -> callback.onError("Socket is null"));
                return;
            }

            // Fails fast instead of queuing until the connection returns.
            if (!isConnected) {
                mainHandler.post(() -> callback.onError("Socket not connected - attempting reconnection"));
                return;
            }

            try {
                JSONObject json = new JSONObject();
                json.put("method", method);
                json.put("request", true);
                json.put("data", data);
                socket.emit("request", json, (Ack) args -> {
                    if (args.length > 0) {
                        try {
                            // The reply may arrive as a JSONObject or as a JSON string, which is
                            // parsed here.
                            JSONObject response = (args[0] instanceof JSONObject)
                                    ? (JSONObject) args[0]
                                    : new JSONObject(args[0].toString());

                            JSONObject responseData = response.optJSONObject("data");

                            if (responseData != null) {
                                // For example,
                                // {"status":"error","message":"denied","errorCode":403} gives
                                // onError("Error 403: denied"). Without those fields the text
                                // falls back to "Unknown error" and code 0.
                                if("error".equals(responseData.optString("status"))) {
                                    String errorMsg = responseData.optString("message", "Unknown error");
                                    int errorCode = responseData.optInt("errorCode", 0);
                                    mainHandler.post(() -> callback.onError("Error " + errorCode + ": " + errorMsg));
                                } else if ("ok".equals(responseData.optString("status"))) {
                                    mainHandler.post(() -> callback.onSuccess(responseData));
                                } else {
                                    mainHandler.post(() -> callback.onSuccess(responseData));
                                }
                            } else {
                                // A reply without a "data" object calls onSuccess with no
                                // arguments.
                                mainHandler.post(callback::onSuccess);
                            }
                        } catch (Exception e) {
                            // Reached when the reply cannot be parsed as JSON.
                            mainHandler.post(() -> callback.onError("Invalid response format"));
                        }
                    } else {
                        mainHandler.post(() -> callback.onError("No response data"));
                    }
                });
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError("Error during emit: " + e.getMessage()));
            }
        });
    }

    public interface RequestCallback {
        void onSuccess(Object... args);
        void onError(Object... args);
    }

    /**
     * Replaces the listener used by every later event callback and starts connecting. The
     * constructor already calls it once.
     */
    public void connect(SocketListener socketListener) {
        SdkLogger.log("connect()");
        this.socketListener = socketListener;
        socket.connect();
    }
}
