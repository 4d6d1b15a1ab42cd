/*
 * Holds app-wide mutable state (fonts, screen sizes, counters, URLs, timers) and the helpers that
 * screens share. Chip amounts are formatted into lakh ("L") and crore ("Cr") units. Analytics go
 * through appEventsLogger, game events through EventSender, and ad clicks and impressions are
 * posted to serverUrl2 with NetworkClient. Results reach screens as Handler messages whose what
 * codes come from messageCodes and whose JSON keys come from keys. appContext, appEventsLogger,
 * mainHandler, numberFormat, messageCodes and keys are used without null checks, so they need to
 * be assigned before the methods that use them run.
 */
package utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.miraria.Login;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

import app.ui.binding.GiftBoxBindingBase2;
import imagetransforms.CacheStrategyConfig;
import networking.NetworkClient;
import networkingcommon.RequestPriority;
import networkinglisteners.StringResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class C {

    public String webSocketUrl;
    public Typeface fontRegular;
    public Typeface boldFont;
    public Typeface bodyFont;
    public Typeface fontSemiBold;
    public int columnCount;
    public int rowCount;
    public int coinCount;
    public boolean isLoggedIn;
    public String baseUrl;
    public int tableCount;
    public int screenWidth;
    public int screenHeight;
    public int retryCount;
    public long totalChips;
    public int roomCount;
    public int sessionCount;
    public int adCount;
    public int pageSize;
    public String appVersion;
    public String appName;
    public AppEventsLogger appEventsLogger;
    public WebView webView;
    /**
     * Target of postMessageOnMain; the posted work runs on this handler's looper thread.
     */
    public Handler mainHandler;
    private CountdownListener callback;
    public String pageUrl;
    public String secondaryUrl;
    /**
     * Single countdown owned by startFinishTimer and cancelFinishTimer; it is nulled after cancel
     * so a later start never cancels a timer twice.
     */
    private CountDownTimer autoCloseTimer;
    /**
     * Four-second delay owned by startPingTimer; each call cancels the running one before
     * replacing it.
     */
    private CountDownTimer autoHideTimer;
    /**
     * Rebuilt on every startPingTimer call with fresh interval, retry and count settings.
     */
    private InternetPinger overlayController;
    public Typeface customFont;
    public final String appKey;
    public final String gameName;
    public final long cacheDuration;
    public final int[][] colorGrid;
    public final int[][] cardMatrix;
    public final int[][] rankTable;
    public final int[][] rewardTable;
    public boolean isVisible;
    public boolean isInitialized;
    public boolean isOfflineMode;
    public boolean networkChecked;
    public boolean isMuted;
    public long firstOpenTime;
    public boolean soundEnabled;
    public long elapsedMillis;
    /**
     * Asset paths read by loadLanguageFonts; which one feeds which Typeface field depends on the
     * language branch taken.
     */
    public String fontPathDefault;
    public String fontPathHindi;
    public String fontPathMarathi;
    public String fontPathSemiBold;
    /**
     * Used by the amount formatters for values below the lakh threshold (100,000), where no unit
     * suffix is added.
     */
    public NumberFormat numberFormat;
    public String deviceId;
    public String apiKey;
    /**
     * Sent with each clock update in sendClockUpdate under keys.startTime.
     */
    public long startTimeMillis;
    public long bonusAmount;
    public long lastSyncMillis;
    public long balanceCount;
    public long lastActionMillis;
    public int pageNumber;
    public int selectedIndex;
    public int playerCount;
    public boolean isReady;
    public int levelIndex;
    public String languageTag;
    public String errorMessage;
    public JSONArray roomList;
    public boolean isConnected;
    /**
     * Base for the ad endpoints; it is joined by plain string concatenation, so a null value
     * yields a URL starting with "null".
     */
    public String serverUrl2;
    /**
     * Length of the finish countdown in seconds; startFinishTimer multiplies it by 1000, so 30
     * gives a 30000 ms timer.
     */
    public long countdownSeconds;
    private boolean isInitialized2;
    /**
     * Reset to zero together with isInitialized2 at the start of every startPingTimer call.
     */
    private int pingCount;
    private int pingFailCount;
    // Receives the results of the internet pinger
    InternetCheckCallback pingCallback;
    /**
     * Its activity is the Glide context for every image load, so it must hold a live activity when
     * those methods run.
     */
    public ConnectionHub appContext;
    /**
     * Supplies the JSON key names for the event payloads built here, so client and server must
     * agree on these values.
     */
    public ApiKeys keys;
    /**
     * Supplies the Message.what codes that the receiving handlers switch on.
     */
    public IdConstants messageCodes;

    /**
     * Compares the package of the top activity in the first running task with this app's package,
     * ignoring case; it returns false when the system service is unavailable or the task list is
     * null.
     */
    public boolean isAppInForeground(Activity applicationMy) {
        final ActivityManager activityManager = (ActivityManager) applicationMy.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            final List<ActivityManager.RunningTaskInfo> services = activityManager.getRunningTasks(Integer.MAX_VALUE);
            return services != null && services.get(0).topActivity.getPackageName().equalsIgnoreCase(applicationMy.getPackageName());
        }
        return false;
    }

    /**
     * Builds a Glide request for the url against appContext.activity with the chained options and
     * CacheStrategyConfig.DEFAULT. A null url returns at once, and any exception from the request
     * is printed and swallowed.
     */
    public void loadImage(String url) {
        if (url == null) return;
        try {
            Glide.with(appContext.activity).load(url).Ooooooo(true).OooO(CacheStrategyConfig.DEFAULT).o00000o0();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void logLevelCompleted(String economy, String sourceFreeChips, String levelUp, int value) {
        Bundle params=new Bundle();
        params.putString("economy",economy);
        params.putString("source_free_chips",sourceFreeChips);
        params.putString("level_up",levelUp);
        params.putInt("value",value);
        appEventsLogger.logEvent("Mobile App Levels Completed",params);
    }

    public void loadPrimaryImage(String url) {
        if (url == null) return;
        try {
            // The url is stored before the request, so pageUrl is updated even if the Glide call
            // then throws.
            pageUrl=url;
            Glide.with(appContext.activity).load(url).Ooooooo(true).OooO(CacheStrategyConfig.DEFAULT).o00000o0();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadSecondaryImage(String url) {
        if (url == null) return;
        try {
            // Stored before the request, as in loadPrimaryImage, so secondaryUrl survives a failed
            // load.
            secondaryUrl=url;
            Glide.with(appContext.activity).load(url).Ooooooo(true).OooO(CacheStrategyConfig.DEFAULT).o00000o0();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void postMessageOnMain(String adTime,String reward,String status,String data) {
        // logGamePlay is not run on the calling thread; it runs later on mainHandler's looper,
        // with the four strings captured as passed.
        mainHandler.post(() -> logGamePlay(adTime, reward, status, data));
    }

    public void logCheckoutInitiated(String fb_content_id, String fb_content_type, int fb_num_items, boolean fb_payment_info_available, String fb_currency, double amount) {
        Bundle params=new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, fb_content_id);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, fb_content_type);
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, fb_num_items);
        // The payment flag goes in as an int, true mapping to 1 and false to 0.
        params.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, fb_payment_info_available ? 1:0);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, fb_currency);
        // amount is logged as the event's value to sum, separate from the parameter bundle.
        appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,amount,params);
    }

    public void logPurchase(String iap, String action, String packName, String room, double dollarValue, long purchaseCount) {
        try {
            Bundle params=new Bundle();
            params.putString("IAP",iap);
            params.putString("action",action);
            params.putString("room",room);
            params.putString("pack_name",packName);
            params.putDouble("dollar_value",dollarValue);
            params.putLong("purchase_count",purchaseCount);
            // The double goes through BigDecimal.valueOf, so 4.99 is logged as 4.99 rather than
            // its binary expansion. The currency is always USD. Any exception is reported through
            // logException and printed, and never reaches the caller.
            appEventsLogger.logPurchase(BigDecimal.valueOf(dollarValue), Currency.getInstance("USD"),params);
        } catch (NumberFormatException e) {
            logException(e);
            e.printStackTrace();
        }catch (Exception e){
            logException(e);
            e.printStackTrace();
        }
    }

    public void logPurchaseComplete(String s, String current, String packName, String room, double dollarValue, long purchase_count) {
        Bundle parameters = new Bundle();
        parameters.putString("IAP", s);
        parameters.putString("complete", current);
        parameters.putString("pack_name", packName);
        parameters.putString("room", room);
        parameters.putDouble("dollar_value", dollarValue);
        parameters.putLong("purchase_count", purchase_count);
        appEventsLogger.logEvent("Mobile App Purchases", parameters);
    }
    public void logSession(String game, String session, String start) {
        Bundle parameters = new Bundle();
        parameters.putString("game", game);
        parameters.putString("session", session);
        parameters.putString("start", start);
        appEventsLogger.logEvent("Unique Mobile App Sessions", parameters);
    }

    /**
     * Chooses a unit by size: at least 10,000,000 divides by 10,000,000 for "Cr", at least 100,000
     * divides by 100,000 for "L", and anything smaller, including negatives, goes through
     * numberFormat without a suffix.
     */
    public String formatChipsShort(long lValue) {
        try {
            String strValue=null;
            double doubleValue = 0;
            if(lValue>=10000000) {
                doubleValue =(double) lValue / (double) 10000000;
                    strValue = "Cr";
            }
            else if(lValue>=100000) {
                doubleValue =(double) lValue / (double) 100000;
                strValue = "L";
            } else{
                return numberFormat.format(lValue);
            }

            // A scaled value whose tenth digit is zero prints as a whole number. For example,
            // 30,000,000 gives 3.0, 30 % 10 is 0, and the result is "3 Cr". 25,000,000 gives 2.5,
            // 25 % 10 is 5, so it goes to roundUp.
            if ((doubleValue * 10) %10 == 0){
                return (long)(doubleValue*10)/10+" "+strValue;
            } else {
                try {
                    return roundUp(doubleValue) + " " + strValue;
                } catch (Exception e) {
                    logException(e);
                    // If roundUp throws, the value is printed with two decimals instead, so 2.5
                    // becomes "2.50 Cr".
                    String formatted = String.format("%.02f",doubleValue)+" "+strValue;
                    e.printStackTrace();
                    return formatted;
                }
            }
        } catch (Exception e) {
            logException(e);
            e.printStackTrace();
        }
        // Reached only when the outer try failed; it falls back to the raw digits.
        return String.valueOf(lValue);
    }

    /**
     * Uses the same lakh and crore tiers as formatChipsShort, but takes a double, and values below
     * 100,000 keep their own value with an empty suffix. So 500.0 gives "500 " with a trailing
     * space, and 99.5 gives roundUp(99.5) followed by a space.
     */
    public String formatDecimalAmount(double lValue) {
        try {
            double doubleValue = 0;
            String strValue = "";
            if (lValue >= 10000000) {
                //crore
                doubleValue = (lValue / 10000000);
                strValue = "Cr";
            } else if (lValue >= 100000) {
                //lakh
                doubleValue = (lValue / 100000);
                strValue = "L";
            } else {
                doubleValue = (lValue);
            }
            // With doubles the test is on the fractional tenths: 2.55 scales to 25.5, leaves 5.5,
            // and is rounded, while 2.0 scales to 20, leaves 0, and prints as "2".
            if ((doubleValue * 10) % 10 == 0) {
                return (long) (doubleValue*10) / 10 + " " + strValue;
            }
            double chip = roundUp(doubleValue);
            return chip + " " + strValue;
        } catch (Exception e) {
            logException(e);
            e.printStackTrace();
            return String.valueOf(lValue);
        }
    }

    /**
     * Same tiers and rounding as formatDecimalAmount, except that values below 100,000 go through
     * numberFormat, and a failure only prints the stack trace without calling logException.
     */
    public String formatDoubleAmount(double lValue) {
        try {
            double doubleValue = 0;
            String strValue = "";
            if (lValue >= 10000000) {
                //crore
                doubleValue = (lValue / 10000000);
                strValue = "Cr";
            } else if (lValue >= 100000) {
                //lakh
                doubleValue = (lValue / 100000);
                strValue = "L";
            }  else{
                return numberFormat.format(lValue);
            }
            if ((doubleValue * 10) % 10 == 0) {
                return (long) (doubleValue*10) / 10 + " " + strValue;
            }
            double chip = roundUp(doubleValue);
                return chip + " " + strValue;
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(lValue);
        }
    }

    public String formatChipValue(long lValue) {
        // A negative amount only triggers reportChipWarning; formatting then continues, and since
        // it is below both thresholds it comes out of numberFormat.
        if (lValue < 0){
            new StringBuilder().append("CHAL CHIP VALUE : ").append(lValue);
            reportChipWarning("CHAL CHIP VALUE");
        }
        try {
            double doubleValue = 0;
            String strValue = "";
            if(lValue>=10000000) {
                //crore
                doubleValue =(double) lValue / (double) 10000000;
                strValue = "Cr";
            } else if(lValue>=100000) {
                //lakh
                doubleValue =(double) lValue / (double) 100000;
                strValue = "L";
            } else {
                return numberFormat.format(lValue);
            }
                if ((doubleValue * 10) % 10 == 0) {
                    return (long) (doubleValue * 10) / 10 + " " + strValue;
                } else {
                    try {
                        // Fractional tenths are rounded with roundValue here, not roundUp as in
                        // the other formatters. If it throws, the two-decimal String.format result
                        // is returned instead.
                        return roundValue(doubleValue) + " " + strValue;
                    } catch (Exception e) {
                        logException(e);
                        String formatted = String.format("%.02f", doubleValue) + " " + strValue;
                        e.printStackTrace();
                        return formatted;
                    }
                }
        } catch (Exception e) {
            logException(e);
            e.printStackTrace();
            return String.valueOf(lValue);
        }
    }

    /**
     * Sends nothing when the handler is null. The sender and text are converted with
     * String.valueOf, so a null CharSequence arrives as the string "null". The JSONObject travels
     * as msg.obj without being copied.
     */
    public void sendMessageToHandler(Handler mHandler,CharSequence from,CharSequence message, JSONObject jo) {
        if(mHandler!=null) {
            Message msg=new Message();
            msg.what=messageCodes.messageReceived;
            Bundle b=new Bundle();
            b.putString("from", String.valueOf(from));
            b.putString("message", String.valueOf(message));
            msg.setData(b);
            msg.obj=jo;
            mHandler.sendMessage(msg);
        }
    }

    public void startFinishTimer() {
        // Cancelling first keeps at most one finish countdown alive, so restarting resets the full
        // duration instead of stacking timers.
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
            autoCloseTimer = null;
        }
        // Ticks every second but does nothing on each tick; only the end of the countdown matters.
        autoCloseTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                try {
                    // Login.handler is read at finish time rather than when the timer starts, so a
                    // handler cleared in between simply gets no message.
                    if (Login.handler != null) {
                        Login.handler.sendEmptyMessage(messageCodes.timerFinished);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Divides into three tiers (10,000,000, 100,000 and 1,000) but never sets a suffix, so the
     * unit is lost. 10,000,000, 100,000 and 1,000 all print as "1", and 2,500,000 prints as "25".
     * Values under 1,000 use numberFormat.
     */
    public String formatCompactNumber(long lValue) {
        try {
            double doubleValue = 0;
            String strValue = "";
            if (lValue >= 10000000) {
                doubleValue = (double) lValue / 10000000;
            } else if (lValue >= 100000) {
                doubleValue = (double) lValue / 100000;
            } else if (lValue >= 1000) {
                doubleValue = (double) lValue / 1000;
            } else {
                return numberFormat.format(lValue);
            }
            if ((doubleValue * 10) % 10 == 0) {
               return strValue + (long) (doubleValue * 10)/ 10;
            } else {
                try {
                   return strValue + roundUp(doubleValue);
                } catch (Exception e) {
                    logException(e);
                    String formatted = String.format("%.02f", doubleValue);
                    e.printStackTrace();
                    return formatted;
                }
            }
        } catch (Exception e) {
            logException(e);
            e.printStackTrace();
        }
        return String.valueOf(lValue);
    }

    /**
     * Nulling the field lets a later startFinishTimer skip its own cancel step.
     */
    public void cancelFinishTimer() {
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
            autoCloseTimer = null;
        }
    }


    public void sendRoomInfo() {
        // The preferences update runs before the JSON is built, so the room and sub_room values
        // are read only after it returns.
        updateGameModePreferences();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("room", PreferenceManager.getRoom());
            jsonObject.put("sub_room", PreferenceManager.getSubRoom());
            // Sent as event "SR"; a JSON failure is printed and no event goes out.
            EventSender.sendEvent(jsonObject,"SR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendAdClicked(String id) {
        new StringBuilder().append("onResponse: sendAdClicked =ad.... ").append(id);
        try {
            // Posts the ad id and the current user id as HIGH priority under tag "modelclass". The
            // reply arrives asynchronously in the listener below, which only builds log strings,
            // so the caller never learns whether the click was recorded.
            NetworkClient.post(serverUrl2 + "/addAdsClicks")
                    .addParameter("id", id)
                    .addParameter("userId", PreferenceManager.getUserId())
                    .setPriority(RequestPriority.HIGH)
                    .setTag("modelclass")
                    .build()
                    .getAsString(new StringResponseListener() {
                        @Override
                        public void onResponse(String result) {
                            if (result != null) {
                                String tag = LogTags.TAG;
                                new StringBuilder().append("onResponse: sendAdClicked = ").append(result);
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            String tag = LogTags.TAG;
                            new StringBuilder().append("onResponse: sendAdClicked = anError").append(anError.getMessage());
                            anError.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendClockUpdate(Handler mHandler, long clockTime, String clockDate) {
        //Send this message to activity handler
        if (mHandler != null) {
            // The handler receives the start and clock times as a JSON string, not a JSONObject as
            // in sendMessageToHandler, so receivers must parse msg.obj. clockDate is not included
            // here.
            Message msg = new Message();
            msg.what = messageCodes.clockUpdate;
            try {
                msg.obj = new JSONObject()
                        .put(keys.startTime, startTimeMillis)
                        .put(keys.clockTime, clockTime)
                        .toString();
                mHandler.sendMessage(msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Runs whether or not a handler was given: clockDate is always sent as event "CLOCGT"
        // under keys.data.
        try {
            JSONObject jsonObject1 = new JSONObject()
                    .put(keys.data, clockDate);
            EventSender.sendEvent(jsonObject1,"CLOCGT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendAdImpression(String adImpress) {
        try {
            String url = serverUrl2 + "/addAdsImpression";
            new StringBuilder().append("sendAdImpression:ThirdParty ").append(adImpress);
            // Same request shape as sendAdClicked, aimed at /addAdsImpression; the result is only
            // logged in the listener.
            NetworkClient.post(url)
                    .addParameter("id", adImpress)
                    .addParameter("userId", PreferenceManager.getUserId())
                    .setPriority(RequestPriority.HIGH)
                    .setTag("modelclass")
                    .build()
                    .getAsString(new StringResponseListener() {
                        @Override
                        public void onResponse(String response) {
                            if (response != null) {
                                String tag = LogTags.TAG;
                                new StringBuilder().append("onResponse: sendAdImpression = ").append(response);
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            String tag = LogTags.TAG;
                            new StringBuilder().append("onResponse: sendAdImpression = anError").append(anError.getMessage());
                            anError.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendGameAdEvent(String string) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The text is placed under keys.data and sent as event "GMAD"; any failure is printed
            // and dropped.
            jsonObject.put(keys.data, string);
            EventSender.sendEvent(jsonObject, "GMAD");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendPurchaseTransaction(long serverGst, String argsObject) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The amount goes in as a long, and the payload is stored as a plain string value, not
            // parsed into nested JSON.
            jsonObject.put(keys.amount, serverGst);
            jsonObject.put(keys.payload, argsObject);
            EventSender.sendEvent(jsonObject,"SPT");
        } catch (JSONException e) {
            logException(e);
            e.printStackTrace();
        }
    }
    public void sendErrorEvent(String view, String x, String value) {
        try {
            JSONObject params = new JSONObject();
            // type is always "error"; the current user id is attached so the "GAE" event can be
            // traced to a player.
            params.put(keys.type, "error");
            params.put(keys.value, value);
            params.put(keys.view, view);
            params.put(keys.userId, PreferenceManager.getUserId());
            params.put(keys.detail,x);
            new StringBuilder().append("GAE >>> ERROR_TABLE_PLAYER_INFO : ").append(params);
            EventSender.sendEvent(params, "GAE");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void sendTableUpdate(String clientType, String updateType) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Sent as event "TUDT" with the caller's two strings stored under "category" and
            // "sub_type".
            jsonObject.put("category", clientType);
            jsonObject.put("sub_type", updateType);
            EventSender.sendEvent(jsonObject, "TUDT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportEmptyEvent(String eventId, String eventTimeStamp, String overlapId) {
    }

    public void loadLanguageFonts(Activity activity) {
        // Picks fonts by the saved language code. "gu" sets three faces to gujarati.ttf and leaves
        // fontSemiBold unchanged. "hi" and "mr" use aller.ttf, "te" uses fontPathDefault for three
        // faces, and any other code uses the default, Hindi and Marathi paths for bold, body and
        // regular. Each branch sets the semi-bold face from fontPathSemiBold except "gu".
        if (PreferenceManager.getLanguage().equalsIgnoreCase("gu")) {
            try {
                boldFont = Typeface.createFromAsset(activity.getAssets(), "fonts/gujarati.ttf");
                bodyFont = Typeface.createFromAsset(activity.getAssets(), "fonts/gujarati.ttf");
                fontRegular = Typeface.createFromAsset(activity.getAssets(), "fonts/gujarati.ttf");
            } catch (Exception ex) {
                // Because each branch is one try block, a missing asset stops assignment partway
                // through: the fields set before it keep their new faces and the rest keep their
                // old ones.
                logException(ex);
                ex.printStackTrace();
            }
        } else if (PreferenceManager.getLanguage().equalsIgnoreCase("hi")
                || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
            try {
                boldFont = Typeface.createFromAsset(activity.getAssets(), "fonts/aller.ttf");
                bodyFont = Typeface.createFromAsset(activity.getAssets(), "fonts/aller.ttf");
                fontRegular = Typeface.createFromAsset(activity.getAssets(), "fonts/aller.ttf");
                fontSemiBold = Typeface.createFromAsset(activity.getAssets(), fontPathSemiBold);
            } catch (Exception ex) {
                logException(ex);
                ex.printStackTrace();
            }

        } else if (PreferenceManager.getLanguage().equalsIgnoreCase("te")) {
            try {
                boldFont = Typeface.createFromAsset(activity.getAssets(), fontPathDefault);
                bodyFont = Typeface.createFromAsset(activity.getAssets(), fontPathDefault);
                fontRegular = Typeface.createFromAsset(activity.getAssets(), fontPathDefault);
                fontSemiBold = Typeface.createFromAsset(activity.getAssets(), fontPathSemiBold);
            } catch (Exception ex) {
                logException(ex);
                ex.printStackTrace();
            }
        } else {
            try {
                boldFont = Typeface.createFromAsset(activity.getAssets(), fontPathDefault);
                bodyFont = Typeface.createFromAsset(activity.getAssets(), fontPathHindi);
                fontRegular = Typeface.createFromAsset(activity.getAssets(), fontPathMarathi);
                fontSemiBold = Typeface.createFromAsset(activity.getAssets(), fontPathSemiBold);
            } catch (Exception ex) {
                logException(ex);
                ex.printStackTrace();
            }
        }
    }


    public void setCallback(CountdownListener callback) {
        this.callback = callback;
    }

    public void reportChipWarning(String chalchipvalue) {
    }
    public void startPingTimer() {
        if(autoHideTimer != null){
            // The old timer is cancelled but not nulled; it is replaced a few lines below.
            autoHideTimer.cancel();
        }
        overlayController = new InternetPinger();
        // The listener is set before the timer starts, so results of the ping started in onFinish
        // go to pingCallback as it stands now.
        overlayController.setPingListener(pingCallback);
        // Interval 500 ms, 3 retries and a count starting at 0 are applied to each new pinger.
        overlayController.setIntervalMillis(500);
        overlayController.setPingRetries(3);
        overlayController.setPingCount(0);
        pingCount = 0;
        pingFailCount = 0;
        isInitialized2 = false;


        // Waits a flat 4000 ms before pinging; the 1000 ms ticks do nothing.
        autoHideTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                try {
                    new StringBuilder().append("_PING : START GOOGLE PING → isCurrentThreadISMainThread : ").append(isMainThread());
                    // The ping is started through getPinger(C.this) rather than through
                    // overlayController directly; any exception is printed and the timer is not
                    // restarted.
                    getPinger(C.this).startPing();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        autoHideTimer.start();
    }

    /**
     * Builds a grow-from-nothing pop: X and Y scale from 0 to 1 around the view's center over 1000
     * ms, overshooting before settling.
     */
    public void playScaleAnimation(GiftBoxBindingBase2 binding, Handler uiHandler) {
        // Create scale animation
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0f, 1.0f,  // Start and end X scale
                0f, 1.0f,  // Start and end Y scale
                Animation.RELATIVE_TO_SELF, 0.5f,  // Pivot X (center)
                Animation.RELATIVE_TO_SELF, 0.5f   // Pivot Y (center)
        );
        scaleAnimation.setDuration(1000);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        // Fill-after keeps the view at full scale once the animation ends instead of snapping back
        // to scale 0.
        scaleAnimation.setFillAfter(true);

        // Start after a 2100 ms delay
        uiHandler.postDelayed(() -> startScaleAnimation(binding, scaleAnimation), 2100);
    }
}
