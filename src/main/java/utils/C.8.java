/*
 * Holds shared app state in public fields and turns app activity into JSON events that are passed
 * to EventSender under short type tags. Most senders take their JSON key names from the keys
 * object, so keys must be assigned before any sender runs. JSON failures are logged through
 * logException and swallowed, except in sendTrackedEvent, which passes them to the caller. Screen
 * and immediate events share the eventSequence counter and the GaeRequest builder, and are routed
 * to EventSender, a background query request or the in-memory eventQueue depending on currentGame
 * and connectionHub. The class also screens usernames, runs small animations through handlers and
 * holds an AsyncTask that fetches IP details.
 */
package utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;
import app.bets.GaeRequest;
import app.bets.PlanData;
import binding.AnimatedView;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class C
{

    public boolean isLoggedIn;
    public String deviceId;
    public String advertisingId;
    public String advertisingId2;
    public String packageName;
    public String[] stringList;
    /**
     * Runs the work posted by postScreenEvent and postActivityAnimation; it must be set before
     * either is called, or the post throws a NullPointerException.
     */
    public Handler mainHandler;
    public int sessionCount;
    public Typeface customFont;
    public int tutorialStep;
    public final String appKey;
    public final String appVersion;
    public final int[][] colorGrid;
    public boolean isActive;
    public String deviceId2;
    public String sdkVersion;
    public String osVersion;
    public String serverUrl;
    public String networkOperator;
    public String countryIso;
    public boolean isReady;
    /**
     * One of the gates in sendUtmData, together with isReady and liveVersion.
     */
    public boolean isAfResponseReceived;
    public String liveVersion;
    public boolean isDebug;
    public boolean isInitialized;
    public String country;
    public String countryCode;
    public String bundleId;
    public String eventCategory;
    public long sessionStartTime;
    public long lastEventTime;
    public long firstOpenTime;
    public long lastAdTime;
    public JSONObject remoteConfig;
    public String eventLabel;
    public String installSource;
    public String campaignName;
    public String installDate;
    /**
     * trackScreenEvent compares this to the empty string to choose its path, so it must not be
     * null when that method runs.
     */
    public String currentGame;
    public String afId;
    public String afStatus;
    public String pendingServerUrl;
    public String userGameId;
    public long lastAdWatchTime;
    public String promoText;
    public long totalTime;
    public JSONArray cohortList;
    public String playerJoinGameId;
    public String displayText;
    /**
     * Sent with every tutorial click event.
     */
    public int cohort;
    /**
     * When set, trackImmediateEvent drops the two named events from keys.
     */
    public boolean isTutorialSent;
    public String serverUrl2;
    /**
     * Raised once per screen or immediate event and sent as the request's duration field, so it
     * numbers events in the order they were built.
     */
    public long eventSequence;
    /**
     * Supplies the icon, text and duration in seconds that showTutorial reads.
     */
    public JSONObject popupConfig;
    public boolean isPopupShown;
    /**
     * Collects screen requests built while currentGame is empty; they are only added here and
     * never sent from here.
     */
    private final ArrayList eventQueue;
    /**
     * One-shot guard for sendUtmData that lasts for the life of this instance.
     */
    private boolean isUtmDataSent;
    public ConnectionHub connectionHub;
    /**
     * Supplies the JSON key names and fixed values used by most event senders.
     */
    public ApiKeys keys;
    public SessionManager sessionManager;

    public interface DialogCallback {
        void onAction(int action);
    }

    /**
     * Counts from startNumber to endNumber over duration milliseconds and hands each animation
     * frame to updateAnimatedText for the given view.
     */
    public void animateTextValue(int startNumber, int endNumber, int duration, final TextView txtView) {
        // Create a ValueAnimator object
        ValueAnimator animator = ValueAnimator.ofInt(startNumber, endNumber);

        // Set the duration of the animation
        animator.setDuration(duration); // duration in milliseconds

        // Add an update listener to handle the animated values
        animator.addUpdateListener(animation -> {
            updateAnimatedText(txtView, animation);
        });

        // Start the animation
        animator.start();

    }

    /**
     * Returns true when the letters of username contain a listed name or spell one with letters
     * repeated, for example "Kooovuu_99" becomes "kooovuu", which matches the pattern built from
     * "kovu". A null username throws at the first replaceAll, and an empty one returns false.
     */
    public boolean isBlockedUsername(String username)
    {

        String blocked_username[] = {"admin", "zentrix", "admin", "kovo","zentix","kuvu","kouvu","admen","kuvu","kuvoo","admeen","koovu","kovu","kuvoo","kuvo"};

        int k;
        String dynamic_s;
        StringBuilder s = new StringBuilder("_USERNAME_VALIDATION received : " + username + " , ");

        username = username.replaceAll(" ", "");
        // Only ASCII letters are kept, so digits, symbols and accented letters cannot split a
        // name: "Ad-min9" becomes "Admin".
        username = username.replaceAll("[^A-Za-z]", "");

        s.append("after extracting : ").append(username).append(" , ");

        // The bound of 15 equals the list length, so adding or removing a name means changing it
        // too.
        for (int i = 0; i < 15; i++)
        {

            // Substring check: "SuperAdmin" lowercased contains "admin" and returns here.
            if (username.toLowerCase().contains(blocked_username[i].toLowerCase()))
            {
                s.append("returning true match 1");
                return true;
            }

            // Each letter may repeat; runs of the same letter collapse into one group
            dynamic_s = "";
            // Builds one "[x]{1,100}" group per run of equal letters, so "koovu" gives k, o, v, u
            // groups and a single o group also accepts "oo" or "ooo".
            for (int j = 0; j < blocked_username[i].length(); j++)
            {
                if (j != 0)
                {
                    k = j - 1;
                    // When a letter equals the one before it, nothing is appended, because the
                    // previous group already allows repeats.
                    if (!(String.valueOf(blocked_username[i].charAt(k))).equalsIgnoreCase(blocked_username[i].charAt(j) + ""))
                    {
                        dynamic_s += ("[" + blocked_username[i].charAt(j) + "]{1,100}");
                    }
                } else
                {
                    dynamic_s += ("[" + blocked_username[i].charAt(j) + "]{1,100}");
                }
            }

            s.append("generated pattern : ").append(dynamic_s).append(" , ");

            Pattern pattern = Pattern.compile(dynamic_s);

            // matches() needs the whole username to fit the pattern, and each run may be at most
            // 100 letters long, so "kovux" or a run of 101 o's does not match here.
            if (pattern.matcher(username.toLowerCase()).matches())
            {
                s.append("returning true match 2");
                return true;
            }

        }

        s.append("returning false");


        return false;
    }

    /**
     * Unlike the other senders, it lets a JSONException reach the caller. The count field is added
     * only when eventValue is positive, so zero or negative counts leave it out.
     */
    public void sendTrackedEvent(String key, int index, String keyName, String keyId, String eventKey, int eventValue) throws JSONException {
        JSONObject event = new JSONObject();
        event.put(keys.eventKey, key);
        event.put(keys.valueKey, index);
        event.put(keys.labelKey, keyName);
        event.put(keys.dataKey, keyId);
        event.put(keys.extraKey, eventKey);
        if (eventValue > 0) {
            event.put(keys.countKey, eventValue);
        }
        EventSender.sendEvent(event, "GSD");
    }

    public void sendGspidEvent(String key, int index, String keyName, String keyId, String eventKey, int eventValue) {
        JSONObject event = new JSONObject();
        EventSender.sendEvent(event, "GSPID");
    }

    /**
     * Defers recordScreenEvent to mainHandler's thread and captures screenName and timestamp for
     * it.
     */
    public void postScreenEvent(String screenName, long timestamp) {
        mainHandler.post(() -> recordScreenEvent(timestamp, screenName));
    }

    /**
     * Sends a user flag keyed by the stored user id, using the keys.flagTypeValue flag type; the
     * other sendUserFlag methods have the same shape but a different flag type or value type.
     */
    public void sendUserFlagUpdate(boolean value) {
        JSONObject event = new JSONObject();
        try {
            event.put(ApiKeys.userIdKey, PreferenceManager.getUserId());
            event.put(keys.flagTypeKey, keys.flagTypeValue);
            event.put(keys.flagValueKey, value);
            EventSender.sendEvent(event, "UFF");
        } catch (JSONException e2) {
            logException(e2);
            e2.printStackTrace();
        }
    }

    /**
     * Builds a "screen" request from the timestamp in milliseconds, with points sent as the
     * channel and appVersion as the sign.
     */
    public void trackScreenEvent(String userId, long timestamp, String appVersion, String points) {
        // With no current game, the request is built without an app version and only queued.
        if (currentGame.equalsIgnoreCase("")) {
            GaeRequest request=new GaeRequest();
            eventSequence++;
            request.setRetryCount(getRetryCount());
            request.setDuration(eventSequence);
            // Converts milliseconds to whole seconds with rounding: 2499 gives 2 and 2500 gives 3.
            request.setLatency(Math.round(timestamp / 1000.0F));
            request.setGameId("screen");
            request.setUserId(userId);
            request.setDeviceId("");
            request.setChannel(points);
            request.setSign(appVersion);
            eventQueue.add(request);
            return;
        }

        GaeRequest request=new GaeRequest();
        eventSequence++;
        request.setAppVersion(currentGame);
        request.setDuration(eventSequence);
        request.setRetryCount(getRetryCount());
        request.setLatency(Math.round(timestamp / 1000.0F));
        request.setGameId("screen");
        request.setUserId(userId);
        request.setDeviceId("");
        request.setChannel(points);
        request.setSign(appVersion);
        // When connectionHub reports no connection, the request goes out as a query string on a
        // new thread through sendGaeEvent instead of through EventSender.
        if (!connectionHub.isConnected()) {
            String builderUrl = request.buildQuery();
            new Thread(() -> sendGaeEvent(builderUrl)).start();
            return;
        }
        EventSender.sendEvent(request.toBaseJson(), "STD");
    }

    /**
     * Sends attribution and campaign data, taken mostly from PreferenceManager, once the stored
     * app version differs from liveVersion and both response flags are set.
     */
    public void sendUtmData() {
        StringBuilder s = new StringBuilder("_APPSFLYER : PreferenceManager.get_App_Version().equalsIgnoreCase(LiveVersion) : " + PreferenceManager.getAppVersion().equalsIgnoreCase(liveVersion));
        s.append("_APPSFLYER : is_AF_Responce_Recived : "+isAfResponseReceived);
        s.append("_APPSFLYER : is_Choose_Server_Responce_Recived : "+isReady);
        s.append("_APPSFLYER : isUTMDataSend : "+isUtmDataSent);
        s.append("_APPSFLYER : LiveVersion : "+liveVersion);
        if (!PreferenceManager.getAppVersion().equalsIgnoreCase(liveVersion) && isAfResponseReceived && isReady && !isUtmDataSent) {
            // The flag is set before the payload is built, so even a JSONException below leaves it
            // true and the data is never retried by this instance.
            isUtmDataSent = true;
            try {
                JSONObject data = new JSONObject();
                data.put(keys.detKey, "android");
                data.put(keys.dsKey, PreferenceManager.getDataSource());
                data.put(keys.campKey, PreferenceManager.getCampaign());
                data.put(keys.adsetKey, PreferenceManager.getAdset());
                data.put(keys.adKey, PreferenceManager.getAd());
                data.put(keys.countryKey, PreferenceManager.getCountry());
                data.put(keys.osKey, "android");
                data.put(keys.liveVersionKey, liveVersion);
                data.put(keys.sdkVersionKey, PreferenceManager.getSdkVersion());
                data.put(keys.networkKey, PreferenceManager.getNetwork());
                data.put("GUID", currentGame);
                data.put(keys.currentGameKey, currentGame);
                data.put(keys.afIdKey, afId);
                data.put(keys.afStatusKey, afStatus);
                data.put(keys.networkKey, PreferenceManager.getNetwork());

                EventSender.sendEvent(data, "SUTMD");

                // The same payload is also posted directly to serverUrl2 with the SUTMD path.
                String url = this.serverUrl2 + "/SUTMD?";
                s.append(" _APPSFLYER : DATA TO SEND").append(data);
                postJsonEvent(url, data);
            } catch (JSONException e) {
                s.append(" _APPSFLYER : EXEPTION 1 : ").append(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns only the suffix, not a scaled number: 10000000 and above gives "Cr", 100000 gives
     * "L", 1500 gives "K" and 999 gives "".
     */
    public String formatCount(long value) {
        return value >= 10000000 ? "Cr" : value >= 100000 ? "L" : value >= 1000 ? "K" : "";
    }

    public void sendIapFailure(String error) {
        JSONObject event = new JSONObject();
        try {
            event.put(keys.iapErrorKey, error);
            EventSender.sendEvent(event, "IAPF");
        } catch (JSONException e) {
            logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Defers loadAdsAsync for the activity to mainHandler's thread.
     */
    public void postActivityAnimation(Activity activity) {
        mainHandler.post(() -> loadAdsAsync(activity));
    }

    /**
     * Builds an immediate event whose type name goes into the device id field and appVersion into
     * the channel, while the game and user fields take fixed values from keys.
     */
    public void trackImmediateEvent(String gameId, long delayMs, String appVersion) {
        // The two tutorial event names are skipped once isTutorialSent is true.
        if (gameId.equalsIgnoreCase(keys.firstEventName) || gameId.equalsIgnoreCase(keys.secondEventName)) {
            if (isTutorialSent) {
                return;
            }
            isTutorialSent = false;
        }
        GaeRequest request=new GaeRequest();
        eventSequence++;
        request.setAppVersion(currentGame);
        request.setDuration(eventSequence);
        request.setRetryCount(getRetryCount());
        request.setLatency(Math.round(delayMs / 1000.0F));
        request.setGameId(keys.gameIdValue);
        request.setUserId(keys.userIdValue);
        request.setDeviceId(gameId);
        request.setChannel(appVersion);
        request.setSign("");
        EventSender.sendEvent(request.toBaseJson(), "STD");
    }

    /**
     * Returns true only on the thread that owns the main Looper.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }

    public void sendDtPopEvent() {
        EventSender.sendEvent(new JSONObject(), "DTPOP");
    }

    public void sendUserFlagInt(int value, String keyType) {
        JSONObject event = new JSONObject();
        try {
            event.put(ApiKeys.userIdKey, PreferenceManager.getUserId());
            event.put(keys.flagTypeKey, keyType);
            event.put(keys.flagValueKey, value);
            EventSender.sendEvent(event, "UFF");
        } catch (JSONException e2) {
            logException(e2);
            e2.printStackTrace();
        }
    }

    public void sendUserFlagString(String keyType, String value) {
        JSONObject event = new JSONObject();
        try {
            event.put(ApiKeys.userIdKey, PreferenceManager.getUserId());
            event.put(keys.flagTypeKey, keyType);
            event.put(keys.flagValueKey, value);
            EventSender.sendEvent(event, "UFF");
        } catch (JSONException e2) {
            logException(e2);
            e2.printStackTrace();
        }
    }

    /**
     * Same as sendUserFlagUpdate but with the flag type from keys.flagTypeValueAlt.
     */
    public void sendUserFlagBoolean(boolean value) {
        JSONObject event = new JSONObject();
        try {
            event.put(ApiKeys.userIdKey, PreferenceManager.getUserId());
            event.put(keys.flagTypeKey, keys.flagTypeValueAlt);
            event.put(keys.flagValueKey, value);
            EventSender.sendEvent(event, "UFF");
        } catch (JSONException e2) {
            logException(e2);
            e2.printStackTrace();
        }
    }

    /**
     * Copies the plan's fields into the event with sourceTag. A null plan throws a
     * NullPointerException, which the JSONException handler does not catch.
     */
    public void sendMofrEvent(PlanData plan, String sourceTag) {
        JSONObject event = new JSONObject();
        try {
            event.put(keys.subtitleKey, plan.getSubtitle());
            event.put(keys.descriptionKey, plan.getDescription());
            event.put(keys.nameKey, plan.getName());
            event.put(keys.progressKey, plan.getProgress());
            event.put(keys.dataKey, plan.getCoverUrl());
            event.put(keys.levelKey, plan.getLevel());
            event.put(keys.sourceKey, sourceTag);
            EventSender.sendEvent(event, "MOFR");
        } catch (JSONException e2) {
            logException(e2);
            e2.printStackTrace();
        }
    }

    public void sendUcEvent() {
        EventSender.sendEvent(new JSONObject(), "UC");
    }

    /**
     * Shows a PromoBanner for popupConfig's duration in seconds and schedules hide after the same
     * delay. A missing duration reads as 0, so the banner hides at once.
     */
    public void showTutorial(Activity activity) {
        isPopupShown = false;
        String icon = popupConfig.optString(keys.popupIconKey);
        String message = popupConfig.optString(keys.popupTextKey);
        int duration = popupConfig.optInt(keys.popupDurationKey);
        PromoBanner ph = new PromoBanner(activity, duration * 1000, 16);
        ph.show(message, icon);
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(ph::hide, duration * 1000L);
    }

    public void sendTutorialClick(String sourceTag) {
        try {
            JSONObject event = new JSONObject();
            event.put("click", sourceTag);
            event.put("cohort", cohort);
            EventSender.sendEvent(event, "TUTOR");
        } catch (JSONException e2) {
            e2.printStackTrace();
            logException(e2);
        }
    }

    /**
     * Grows the view from zero to full size around its centre over 1000 ms with an overshoot.
     */
    public void animateScaleIn(AnimatedView view, Handler handler) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        // Keeps the final full-size scale after the animation ends instead of snapping back.
        scaleAnimation.setFillAfter(true);
        // The start is delayed 2100 ms on the caller's handler.
        handler.postDelayed(() -> startScaleAnimationAlt(view, scaleAnimation), 2100);
    }

    /**
     * Sends the event even when plan is null, just without the subtitle. Any exception is logged,
     * not thrown.
     */
    public void sendCmoEvent(PlanData plan) {
        try {
            JSONObject event = new JSONObject();
            if (plan != null) {
                event.put(keys.subtitleKey, plan.getSubtitle());
            }
            EventSender.sendEvent(event, "CMO");
        } catch (Exception ex) {
            logException(ex);
            ex.printStackTrace();
        }
    }

    public interface ShareCompletionListener {
        void onStringValue(String data);
    }

    /**
     * doInBackground runs fetchIpInfo on a worker thread and onPostExecute passes its result on
     * through handleResult.
     */
    public class IpLookupTask extends AsyncTask<String, Void, String> {

        /**
         * Only an HTTP 200 response is read, and its stream goes to C.handleStream with the outer
         * instance. Other status codes and every exception leave nothing read.
         */
        protected String fetchIpInfo(String... params) {
            try {
                URL url = new URL("http://ip-api.com/json");
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    C.handleStream(C.this,urlConnection.getInputStream());
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is always null, so onPostExecute never receives any data from here.
            return null;
        }

        protected void handleResult(String result) {
            super.onPostExecute(result);
        }

        @Override
        protected String doInBackground(String... params) {
            return fetchIpInfo(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }
    }
}
