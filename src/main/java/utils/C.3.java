/*
 * Keeps the client's app-wide state (session, player, table and settings fields plus shared
 * dialogs) in one lazily created singleton, and collects helpers that read and change that state.
 * Analytics flows along several routes: screen events go through recordScreenEvent, which either
 * queues them in eventQueue or sends them at once over EventSender or plain HTTP. Batches and
 * single objects are POSTed as JSON through Volley, and device errors are packed into a JSON
 * report. Ad helpers fetch third-party ads, report impressions and clicks, and open ad links.
 * Dialog click helpers all dismiss the shared dialog field before reporting an action code to a
 * DialogCallback.
 */
package utils;

import ads.Advertisement;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.bets.GaeRequest;
import app.bets.GameDataStore;

import app.ui.binding.GiftBoxBindingBase;
import app.ui.binding.GiftBoxBindingBase2;
import app.ui.binding.NativeAdBaseBinding;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.androidnetworking.error.ANError;
import com.facebook.appevents.AppEventsLogger;
import com.miraria.Dashboard;
import com.miraria.Login;
import com.miraria.ResourceIds2;
import com.miraria.model.more_item;

import httpclient.HttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import netcommon.RequestPriority;
import netlisteners.StringResponseListener;
import netrequest.NetworkRequests;

import org.json.JSONArray;
import org.json.JSONObject;

import reactive.AsyncResult;

import schedulers.ThreadScheduler;

import volleykit.CacheHeaders;
import volleykit.QueueFactory;
import volleykit.TextRequest;

import volleynet.NetworkResult;

public class C {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile C instance;
    public boolean isDebug;
    public String gameMode;
    public String currentTable;
    public String appName;
    public String domain;
    public String pendingServerUrl;
    public String dialogMessage;
    public String deviceId;
    public Typeface typeface;
    public JSONObject configJson2;
    public byte[] cipherKey;
    public String countryName;
    public int level;
    public AppEventsLogger appEventsLogger;
    public int pageIndex;
    /**
     * Set by startHandlerThread to a Handler on a background HandlerThread, so work posted here
     * does not run on the UI thread.
     */
    public Handler mainHandler;
    /**
     * Shared dialog that every click handler below dismisses, so only one such dialog is tracked
     * at a time; showing a new one replaces the reference.
     */
    public Dialog dialog;
    /**
     * Dismissed directly, without the activity checks of dismissDialog, by the notification close
     * and open handlers.
     */
    private Dialog notificationDialog;
    public final String primaryText;
    public final String secondaryText;
    public final String tertiaryText;
    public final long startTime;
    public final int[][] primaryGrid;
    public final int[][] secondaryGrid;
    final String filePath;
    public boolean desktopMode;
    public boolean isOfflineMode;
    public String playerId;
    public String playerName;
    public String profileUrl;
    public String tableName;
    public String roomName;
    public boolean soundEnabled;
    public boolean musicEnabled;
    public boolean vibrationEnabled;
    public String referralCode;
    public String inviteLink;
    public int selectedTab;
    public boolean isDebug2;
    public boolean isPaused;
    /**
     * Sent as "version" in error reports and stored in preferences once the JSON POST gets an "ok"
     * reply.
     */
    public String liveVersion;
    /**
     * An empty value makes recordScreenEvent queue events instead of sending them.
     */
    public String currentGame;
    /**
     * Filled by buildUniqueKeys from defaultKeys, keeping first-seen order.
     */
    public ArrayList uniqueKeys;
    public boolean adsLoaded;
    public int pageIndexMax;
    public long totalSize;
    public boolean isInBackground;
    public String advertisingId;
    public long lastEventTime;
    public String gameType;
    public String subRoom;
    public long sessionStart;
    public NumberFormat numberFormat;
    public boolean isTournament;
    public String tournamentId;
    public boolean isPrivateTable;
    public String privateTableCode;
    public long bootValue;
    public int seatIndex;
    public int playerCount;
    public long chips;
    public int vipLevel;
    public String facebookId;
    public String googleId;
    public String authToken;
    public String pushToken;
    public String installSource;
    public long lastBonusTime;
    public boolean isRewardAvailable;
    public boolean isFirstLaunch;
    /**
     * Base address that the third-party ad fetch and impression calls append their paths to.
     */
    public String serverUrl2;
    /**
     * Running counter raised once per screen event and sent as the event's duration value, so
     * events can be ordered on arrival.
     */
    public long eventSequence;
    public String sessionKey;
    /**
     * Holds GaeRequest objects that recordScreenEvent queues while currentGame is empty.
     */
    private final ArrayList eventQueue;
    private final String[] defaultKeys;
    private boolean isLoading;
    /**
     * Supplies the activity used to build Volley queues and the isConnected check that picks
     * socket or HTTP delivery.
     */
    public ConnectionHub appContext;
    public GameDataStore configManager;
    public IdConstants idConstants;

    /**
     * Receives 1 for positive, 2 for negative and 3 for neutral clicks from the dialog handlers
     * below.
     */
    public interface DialogCallback {
        void onAction(int actionType);
    }

    /**
     * Linear contains check, so building a list of n keys costs O(n²), and the first occurrence
     * wins the position.
     */
    private void addIfAbsent(ArrayList list, String key) {
        if (!list.contains(key)) {
            list.add(key);
        }
    }

    // Copies the default keys into a list without duplicates.
    private void buildUniqueKeys() {
        // Replaces any earlier list; for defaultKeys {"a", "b", "a"} the result is [a, b].
        uniqueKeys = new ArrayList<>();
        for (String key : defaultKeys) {
            addIfAbsent(uniqueKeys, key);
        }
    }

    /**
     * Throws NumberFormatException for text that is not a float, and NullPointerException for
     * null, as Float.parseFloat does.
     */
    private float parseFloat(String cast) {
        return Float.parseFloat(cast);
    }

    /**
     * Euclid's algorithm by recursion: gcd(12, 18) calls gcd(18, 12), then gcd(12, 6), then gcd(6,
     * 0) and returns 6; gcd(0, 0) returns 0.
     */
    private int gcd(int i1, int i2) {
        if (i2 == 0) {
            return i1;
        }
        return gcd(i2, i1 % i2);
    }

    // Builds a JSON error report with the stack trace and device details.
    private String buildErrorReport(Exception e) {
        e.printStackTrace();
        try {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            // The report puts the full stack trace first, then build and firmware fields, each on
            // its own line, so it can be read as plain text once taken out of the JSON.
            String report = "\n************ CAUSE OF ERROR ************\n\n" + writer
                    + "\n************ DEVICE INFORMATION ***********\n\nOS_Version: " + Build.VERSION.SDK_INT
                    + "\nBrand: " + Build.BRAND + "\nDevice: " + Build.DEVICE + "\nModel: " + Build.MODEL + "\nId: "
                    + Build.ID + "\nProduct: " + Build.PRODUCT + "\n\n************ FIRMWARE ************\n\nSDK: "
                    + Build.VERSION.SDK + "\nRelease: " + Build.VERSION.RELEASE + "\nIncremental: "
                    + Build.VERSION.INCREMENTAL + "\n";
            JSONObject object = new JSONObject();
            object.put("error", report);
            object.put("version", liveVersion);
            return object.toString();
        } catch (Exception e1) {
            // When the JSON cannot be built, the caller gets an empty string rather than a partial
            // report.
            e.getStackTrace();
            return "";
        }
    }

    /**
     * A null window leaves the UI unchanged; decorView is only used to build the insets
     * controller.
     */
    public static void applyImmersiveMode(Window window, View decorView) {
        if (window != null) {
            // Passing false lets the content draw behind the system bars, so the layout must
            // handle the insets itself.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            WindowInsetsControllerCompat controller =
                    new WindowInsetsControllerCompat(window, decorView);
            controller.OooO00o(WindowInsetsCompat.Type.OooO0o0());
            controller.OooO0o0(2);
        }
    }

    /**
     * Builds a fresh Volley queue from appContext.activity on each call, so appContext must be set
     * before any event is posted.
     */
    private void postJsonEvent(final String url, final JSONObject data) {
        try {
            RequestQueue queue = QueueFactory.newRequestQueue(appContext.activity);

            // Serialised once here, so later changes to data do not alter a request that is
            // already queued.
            final String requestBody = data.toString();

            TextRequest request = new TextRequest(1, url,
                    response -> onAppsFlyerResponse((String) response),
                    error -> logAppsFlyerError(error)) {

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public byte[] getBody() {
                    // The body is the UTF-8 bytes of the JSON text, matching the charset declared
                    // in getBodyContentType.
                    try {
                        return requestBody.getBytes(StandardCharsets.UTF_8);
                    } catch (Exception uee) {
                        uee.printStackTrace();
                        return null;
                    }
                }

                @Override
                protected Response parseNetworkResponse(NetworkResult networkResponse) {
                    // A null network response still yields a success with an empty string, so the
                    // response lambda runs instead of the error lambda.
                    String responseString = "";
                    if (networkResponse != null) {
                        responseString = new String(networkResponse.data, StandardCharsets.UTF_8);
                        try {
                            // Only a body equal to "ok", ignoring case, records liveVersion and
                            // clears the pending flag; any other reply leaves the pending flag as
                            // it was.
                            if (responseString.equalsIgnoreCase("ok")) {
                                new StringBuilder().append("_APPSFLYER : SET PREF BOOLEAN ").append(responseString);
                                PreferenceManager.setAppsFlyerVersion(liveVersion);
                                PreferenceManager.setAppsFlyerPending(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            new StringBuilder().append(" _APPSFLYER : EXEPTION 5 : ").append(e);
                        }
                    }
                    // Runs on Volley's worker thread, so the preference writes above happen before
                    // the main-thread response callback.
                    return Response.success(responseString, CacheHeaders.parseCacheHeaders(networkResponse));
                }
            };

            queue.add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same POST flow as postJsonEvent but for a JSON array, and the reply changes no preferences.
     */
    private void postEventArray(final String url, final JSONArray data) {
        try {
            new StringBuilder().append("PostEventData: Data.......").append(data);
            new StringBuilder().append(" STD :  : DATA : ").append(data.toString());

            RequestQueue queue = QueueFactory.newRequestQueue(appContext.activity);

            final String requestBody = data.toString();

            TextRequest request = new TextRequest(1, url,
                    response -> onGameResponse((String) response),
                    error -> logGameError(error)) {

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public byte[] getBody() {
                    try {
                        return requestBody.getBytes(StandardCharsets.UTF_8);
                    } catch (Exception uee) {
                        uee.printStackTrace();
                        return null;
                    }
                }

                @Override
                protected Response parseNetworkResponse(NetworkResult networkResponse) {
                    // Any reply body, including an empty one, is passed on as a success; only
                    // transport errors reach logGameError.
                    String responseString = "";
                    if (networkResponse != null) {
                        responseString = new String(networkResponse.data, StandardCharsets.UTF_8);
                        try {
                            new StringBuilder().append(" STD :  : RESPONSE : ").append(responseString);
                        } catch (Exception e) {
                            e.printStackTrace();
                            new StringBuilder().append(" STD :  : EXEPTION 5 : ").append(e);
                        }
                    }
                    return Response.success(responseString, CacheHeaders.parseCacheHeaders(networkResponse));
                }
            };

            queue.add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The outer null check skips locking once the instance exists, and the inner check under the
     * class lock keeps two threads from both creating one.
     */
    public static C getInstance() {
        if (instance == null) {
            synchronized (C.class) {
                if (instance == null) {
                    instance = new C();
                }
            }
        }
        return instance;
    }

    /**
     * Rounds up to one decimal place: 3.21 formats as "3.3" and returns 3.3, while 3.0 formats as
     * "3" and returns 3.0.
     */
    private Double roundUp(double x) {
        try {
            DecimalFormat format = new DecimalFormat("###.#");
            format.setRoundingMode(RoundingMode.CEILING);
            // DecimalFormat uses the default locale, so where the decimal separator is a comma the
            // text cannot be parsed back and the catch returns x unrounded.
            return Double.valueOf(format.format(x));
        } catch (NumberFormatException e) {
            logException(e);
            e.printStackTrace();
            return x;
        }
    }

    /**
     * Skips the dismiss when the dialog is null or the activity is finishing or destroyed, and
     * swallows any other exception, so callers can use it during teardown.
     */
    public static void dismissDialog(Activity a, Dialog dialog) {
        try {
            // A null activity throws here and is caught, so nothing is dismissed.
            if (dialog != null && !a.isFinishing() && !a.isDestroyed()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            String tag = Logger2.tag;
            new StringBuilder().append("dismissDialog: error occurred: ").append(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Each call starts a new thread and points mainHandler at its looper; earlier threads keep
     * running.
     */
    private void startHandlerThread() {
        HandlerThread handlerThread = new HandlerThread("HandlerThread");
        handlerThread.start();
        // getLooper blocks until the new thread has prepared its looper, so the handler is ready
        // on return.
        mainHandler = new Handler(handlerThread.getLooper());
    }

    // Formats a byte count with thousands separators and a KB or MB suffix.
    static String formatFileSize(long number) {

        String str = null;

        // Integer division drops the fraction, e.g. 1,500,000,000 becomes 1464843, then 1430,
        // giving "1,430 MB"; a value of 1023 or less gets no suffix.
        if( number >= 1024 ) {
            number /= 1024;
            str = " KB";

            if( number >= 1024 ) {
                number /= 1024;
                str = " MB";
            }
        }

        StringBuilder modifiedNumber = new StringBuilder(Long.toString(number));

        // Commas are inserted from the right every three digits, so "1430" gets one at index 1; KB
        // values are always under 1024, so only byte counts from 1000 to 1023 and MB values can
        // gain a comma.
        int i = modifiedNumber.length()-3;

        while( i > 0 ) {
            modifiedNumber.insert(i, ',');
            i-=3;
        }

        if( str != null )
            modifiedNumber.append(str);

        return modifiedNumber.toString();
    }

    /**
     * Starts DeviceInfoTask with an empty argument array.
     */
    private static void loadAdsAsync(Activity activity) {
        new DeviceInfoTask(activity).execute(new Void[0]);
    }

    private static void logGameError(VolleyError error) {
        new StringBuilder().append("_STD :  : onErrorResponse : ").append(error.toString());
        error.toString();
    }

    private static void logAppsFlyerError(VolleyError error) {
        new StringBuilder().append(" _APPSFLYER : onErrorResponse : ").append(error.toString());
        error.toString();
    }

    private static void logAppsFlyerResponse(String response) {
        new StringBuilder().append(" _APPSFLYER : onResponse : ").append(response);
    }

    private static void logGameResponse(String response) {
        new StringBuilder().append(" STD :  : onResponse : ").append(response);
    }

    /**
     * Issues a GET to eventUrl2 on the calling thread, so it must run off the UI thread, as
     * recordScreenEvent does on the io scheduler.
     */
    private  String sendHttpEvent(String eventUrl2) {
        try {
            HttpURLConnection urlConnection = null;

            JSONObject jsonObject = new JSONObject();
            try {
                URL url = new URL(eventUrl2);
                urlConnection = (HttpURLConnection) url.openConnection();

                try {
                    Logger2.log(Logger2.tag, "STD : HTTP GAE EVENT SEND >>>> "  + eventUrl2);

                    // Asking for the response code is what sends the request and waits for the
                    // reply.
                    int responseCode = urlConnection.getResponseCode();

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        Logger2.log(Logger2.tag, "STD : HTTP GAE EVENT urlConnection  >>>> "  + urlConnection.getInputStream());

                        // Only a 200 reply is read; any other code leaves the empty JSON object
                        // that is logged below.
                        jsonObject = readJsonResponse(urlConnection.getInputStream());
                    }
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Closing the stream here may throw when the request failed; the outer catch absorbs
            // that and still returns an empty string.
            if (urlConnection != null) {
                urlConnection.getInputStream().close();
            }
            Logger2.log(Logger2.tag, "STD : HTTP GAE EVENT RESPONCE >>>> "  + jsonObject.toString());

            // Always returns an empty string, whatever the outcome, so callers learn nothing about
            // delivery.
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Same GET flow as sendHttpEvent, without the final stream close and without a return value.
     */
    private void sendGaeEvent(final String url) {
        try {

            HttpURLConnection urlConnection = null;

            JSONObject jsonObject = new JSONObject();
            try {
                URL url2 = new URL(url);
                urlConnection = (HttpURLConnection) url2.openConnection();

                try {

                    Logger2.log(Logger2.tag, "STD : HTTP GAE EVENT SEND >>>> "  + url);


                    int responseCode = urlConnection.getResponseCode();

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        jsonObject = readJsonResponse(urlConnection.getInputStream());
                    }
                } catch (SocketTimeoutException e) {
                    // timeouts are ignored silently
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Logger2.log(Logger2.tag, "STD : HTTP GAE EVENT RESPONCE >>>> "  + jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click-listener form of dismissDialog; the view argument is ignored.
     */
    private static void dismissDialogClick(Activity activity, Dialog dialog, View v1) {
        dismissDialog(activity, dialog);
    }

    /**
     * The click is reported with targetUrl before the dialog closes, and then adUrl, not
     * targetUrl, is opened.
     */
    private static void openUrlAndDismiss(String targetUrl, Dialog dialogReview, Activity activity, String adUrl, View v) {

        C.getInstance().sendAdClicked(targetUrl);
        dialogReview.dismiss();


        final String myAppUrl = adUrl;

        try {
            // Opens adUrl in whatever app handles ACTION_VIEW; if no app can, the exception is
            // caught and nothing opens.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myAppUrl)));


        } catch (Exception anfe) {
            anfe.printStackTrace();
        }
    }

    /**
     * Always returns an object with a single "result" key holding either the reply text or
     * "error".
     */
    private JSONObject readJsonResponse(InputStream inputStream) {
        JSONObject result = new JSONObject();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            // readLine strips line breaks, so a multi-line reply is joined into one line with no
            // separators.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            String response = sb.toString();

            // Only when the app version parses as 2.1 or higher is the text passed through
            // transformText; a version that is not a plain float, such as one with two dots,
            // throws here and the result becomes "error".
            if (parseFloat(Login.appVersionName) >= parseFloat("2.1")) {
                response = transformText(response);
            }

            result = new JSONObject();
            result.put("result", response);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Put on the same object, so an exception after the reply has been read still
                // leaves "error" as the only value.
                result.put("result", "error");
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * Only starts an asynchronous fetch and returns an empty string at once; the ad data reaches
     * ThirdPartyCallback later.
     */
    private String sendAdRequest() {

        // Connect, read and write each get 60 seconds before the call fails.
        HttpClient okHttpClient = new HttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // networkOnly bypasses any cached copy, so each call reaches serverUrl2 +
        // "/thirdPartyAds".
        NetworkRequests.get(serverUrl2 + "/thirdPartyAds")
                .setTag("ReferFriend")
                .networkOnly()
                .setClient(okHttpClient)
                .setPriority(RequestPriority.HIGH)
                .build()
                .fetch(new ThirdPartyCallback(this));
        // The empty return carries no ad data.
        return "";
    }

    /**
     * The youtube flag is not used; the impression sends the campaign id and the stored user id.
     */
    public  static void  sendAdImpression(more_item campaign, boolean youtube) {
        try{
            String url=C.getInstance().serverUrl2 + "/addThirdPartyGamesAdsImpression";
            String tag = Logger2.tag;
            new StringBuilder().append("sendAdImpression: ").append(url).append("?id=").append(campaign.getId());
            // Sent as form body parameters at high priority; the reply is not checked, and errors
            // only print a stack trace.
            NetworkRequests.post(url).addBodyParameter("id",campaign.getId())
                    .addBodyParameter("userId", PreferenceManager.getUserId())
                    .setPriority(RequestPriority.HIGH).setTag("modelclass")
                    .build()
                    .fetch(new StringResponseListener() {
                        @Override
                        public void onResponse(String  response) {
                            if (response!=null){
                                String tag = Logger2.tag;
                                new StringBuilder().append("onResponse: sendAdImpression = ").append(response);
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            anError.printStackTrace();
                        }

                    });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // Queues a screen event, or sends it right away while a game is running.
    private  void recordScreenEvent(long time, String actionName) {
        // Both branches raise eventSequence by one, so queued and sent events share one running
        // sequence.
        if (currentGame.equalsIgnoreCase("")) {
            eventSequence =eventSequence +1;
            GaeRequest request = new GaeRequest();
            request.setRetryCount(currentRetry());
            request.setDuration(eventSequence);
            // time is divided by 1000 and rounded, so 2500 becomes 3 and 1400 becomes 1.
            request.setLatency(Math.round(time / 1000.0f));
            request.setGameId("screen");
            request.setUserId(actionName);
            request.setDeviceId(sessionKey);
            request.setChannel("");
            request.setSign("");
            // A queued request has no app version set, since currentGame is empty on this branch.
            this.eventQueue.add(request);
        }else {

            eventSequence =eventSequence +1;
            GaeRequest options = new GaeRequest();
            options.setAppVersion(currentGame);
            options.setDuration(eventSequence);
            options.setRetryCount(currentRetry());
            options.setLatency(Math.round(time / 1000.0f));
            options.setGameId("screen");
            options.setUserId(actionName);
            options.setDeviceId(sessionKey);
            options.setChannel("");
            options.setSign("");
            // A live connection sends the event as base JSON tagged "STD"; without one the event
            // goes out as a GET query string.
            if (appContext.isConnected()) {
                EventSender.sendEvent(options.toBaseJson(), "STD");
            } else {
                String url = options.buildQuery();
                // The blocking HTTP call runs on the io scheduler, and its empty result is
                // discarded.
                AsyncResult.fromCallable(() -> {
                    return sendHttpEvent(url);
                }).subscribeOn(ThreadScheduler.io()).subscribe();
            }
        }
    }

    /**
     * Dismisses first, then reports 2 only when a callback exists and message is non-empty.
     */
    private void onNegativeClick(Activity activity, DialogCallback callback, String message, View view) {
        dismissDialog(activity, dialog);
        if (callback != null && !message.isEmpty()) {
            callback.onAction(2);
        }
    }

    /**
     * Same rule as the negative handler but reports 1.
     */
    private void onPositiveClick(Activity activity, DialogCallback callback, String message, View view) {
        dismissDialog(activity, dialog);
        if (callback != null && !message.isEmpty()) {
            callback.onAction(1);
        }
    }

    /**
     * Same rule again, reporting 3.
     */
    private void onNeutralClick(Activity activity, DialogCallback callback, String message, View view) {
        dismissDialog(activity, dialog);
        if (callback != null && !message.isEmpty()) {
            callback.onAction(3);
        }
    }

    /**
     * Closes the shared dialog without telling any callback.
     */
    private void onDialogCloseClick(Activity activity, View view) {
        dismissDialog(activity, dialog);
    }

    /**
     * Dismisses without the activity state checks, so it should only run while the activity is
     * alive.
     */
    private void onNotificationDialogClose(View view) {
        notificationDialog.dismiss();
    }

    /**
     * Only when the message equals the closeAdText resource is the native ad destroyed and its
     * container emptied; other messages leave the ad in place.
     */
    private static void onAdDialogDismiss(String message, Activity activity, NativeAdBaseBinding binding, DialogInterface dialogInterface) {
        if (message.equals(activity.getResources().getString(ResourceIds2.closeAdText))) {
            Advertisement.getInstance(activity).destroyNativeAd();
            binding.adContainer.removeAllViews();
        }
    }

    /**
     * Opens Dashboard when an instance is active and Login otherwise, and marks the launch as
     * coming from a push notification.
     */
    private void openFromNotificationDialog(Activity activity, JSONObject ctaData, View view) {
        Intent intent;
        if (Dashboard.activeInstance != null) {
            intent = new Intent(activity, Dashboard.class);
        } else {
            intent = new Intent(activity, Login.class);
        }
        intent.putExtra("isFromPushNoti", true);
        if (ctaData != null) {
            try {
                // The CTA data travels as a JSON string, so the receiving activity has to parse it
                // again.
                intent.putExtra("isFromCta", ctaData.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(67108864);
        activity.startActivity(intent);
        notificationDialog.dismiss();
    }

    /**
     * The event takes four string parameters; a null appEventsLogger throws here and is passed to
     * logException.
     */
    private void logGamePlay(String player, String sessionStart, String room, String subRoom) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("player", player);
            bundle.putString("session_start", sessionStart);
            bundle.putString("room", room);
            bundle.putString("sub_room", subRoom);
            appEventsLogger.logEvent("Game Plays", bundle);
        } catch (Exception e) {
            logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Starts the given scale animation on the gift image of this binding.
     */
    private static void startGiftAnimation(GiftBoxBindingBase2 binding, ScaleAnimation animation) {
        binding.giftImage.startAnimation(animation);
    }

    /**
     * The cast expects an animator built from int values; a float animator would throw
     * ClassCastException on each frame.
     */
    private void onChipsAnimationUpdate(TextView view, ValueAnimator animator) {
        view.setText(formatChipsShort(((Integer) animator.getAnimatedValue()).intValue()));
    }

    /**
     * Same as startGiftAnimation for the other binding type.
     */
    private static void startGiftBaseAnimation(GiftBoxBindingBase binding, ScaleAnimation animation) {
        binding.giftImage.startAnimation(animation);
    }
}
