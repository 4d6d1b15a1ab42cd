/*
 * Turns the callback-based SocketIOTransport request into an OooO0O0_2 result, with a
 * string-returning syncRequest variant. The public overloads build the JSON payload, either empty
 * or filled in by a RequestGenerator. All of them route to the private request. On success it
 * hands one string to the emitter's OooO0OO and calls onComplete; on failure it passes an
 * Exception carrying the first error argument. syncRequest casts the value of OooO00o() on that
 * result to String and logs any failure through VideoSDKLogs before rethrowing it.
 */
package live.videosdk.rtc.android.lib.socket;

import androidx.annotation.NonNull;

import live.videosdk.rtc.android.lib.openTelemetry.VideoSDKLogs;

import o00ooOO0.o000O0Oo_2;

import o0oOO.OooO0O0_2;

import org.json.JSONObject;

public class SocketIO {

    /**
     * Lets callers fill the payload in place; the object they fill is the one sent.
     */
    public interface RequestGenerator {
        void request(JSONObject data);
    }

    private final SocketIOTransport socketIOTransport;

    public SocketIO(SocketIOTransport socketIOTransport) {
        this.socketIOTransport = socketIOTransport;
    }

    public OooO0O0_2 request(String method) {
        return request(method, new JSONObject());
    }

    public String syncRequest(String method) throws Exception {
        return syncRequest(method, new JSONObject());
    }

    /**
     * The generator runs on the calling thread before request(method, data) is reached.
     */
    public OooO0O0_2 request(String method, @NonNull RequestGenerator requestGenerator) {
        JSONObject data = new JSONObject();
        requestGenerator.request(data);
        return request(method, data);
    }

    public String syncRequest(String method, @NonNull RequestGenerator requestGenerator) throws Exception {
        JSONObject data = new JSONObject();
        requestGenerator.request(data);
        return syncRequest(method, data);
    }

    private OooO0O0_2 request(String method, @NonNull JSONObject data) {
        // The transport call sits inside the lambda passed to OooO0O0_2.OooO0O0, so when it runs
        // is set by that class, not by this method.
        return OooO0O0_2.OooO0O0(emitter -> {
            socketIOTransport.request(method, data, new SocketIOTransport.RequestCallback() {
                @Override
                public void onSuccess(Object... args) {
                    try {
                        // Maps the first ack argument to a string: no arguments or a null first
                        // argument gives {"status":"acknowledged"}, a JSONObject gives its JSON
                        // text, anything else String.valueOf, so an Integer 5 becomes "5"; further
                        // arguments are ignored.
                        if (args != null && args.length > 0) {
                            Object res = args[0];

                            if (res == null) {
                                res = new JSONObject().put("status", "acknowledged").toString();
                            } else if (res instanceof JSONObject) {
                                res = res.toString();
                            } else {
                                res = String.valueOf(res);
                            }

                            // Delivery is skipped when the emitter's OooO00o() returns true, so an
                            // ack arriving after that point is dropped.
                            if (!emitter.OooO00o()) {
                                emitter.OooO0OO((String) res);
                                emitter.onComplete();
                            }
                        } else {
                            String str = new JSONObject().put("status", "acknowledged").toString();
                            if (!emitter.OooO00o()) {
                                emitter.OooO0OO(str);
                                emitter.onComplete();
                            }
                        }
                    } catch (Exception e) {
                        // A JSONException from building the ack is routed to onError, so the
                        // emitter fails with that exception's toString() as its message.
                        onError(e);
                    }
                }

                @Override
                public void onError(Object... args) {
                    // Only the first argument's toString() becomes the message; with no usable
                    // argument the message is "Unknown error".
                    String errName = "Unknown error";
                    if (args != null && args.length > 0 && args[0] != null) {
                        errName = args[0].toString();
                    }

                    if (!emitter.OooO00o()) {
                        emitter.onError(new Exception(errName));
                    }
                }
            });
        });
    }

    private String syncRequest(String method, @NonNull JSONObject data) throws Exception {
        o000O0Oo_2.OooO00o("syncRequest(), method: %s", method);
        try {
            return (String) request(method, data).OooO00o();
        } catch (Throwable e) {
            VideoSDKLogs.createLog("error in SocketIO :: syncRequest-method: " + method + "\n " + e.getMessage(), "ERROR");
            throw new Exception(e.getMessage());
        }
    }
}
