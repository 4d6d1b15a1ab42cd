/*
 * Holds shared game-client state and runs its countdowns and analytics events. Three Android
 * CountDownTimers drive the table clock (gameTimer), the session timeout (autoCloseTimer) and the
 * offer clock (retryTimer). Each start method cancels its own previous timer first, so at most one
 * of each runs, and each end is signalled by posting a message code to Dashboard.mainHandler or
 * Login.uiHandler. A java.util.Timer (pollTimer) counts idleSeconds on a background thread. Event
 * helpers build JSON objects keyed by the keys field and pass them to EventSender, while
 * sendOrBufferEvent parks events in PreferenceManager when offline so that sendBufferedEvents can
 * replay them.
 */
package utils;

import app.bets.GameDataStore;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;
import com.miraria.Dashboard;
import com.miraria.IdResources;
import com.miraria.Login;
import com.miraria.ResourceIds2;
import com.miraria.UiResourceIds;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class C {
    public String offerTimeText;
    public String statusText;
    public String roundTimeText;
    /**
     * Key bytes passed to CryptoUtils.encryptAes by encryptString, together with the UTF-8 bytes
     * of deviceId.
     */
    public byte[] cipherKey;
    public int retryCount;
    public int reconnectCount;
    public String baseUrl;
    public int connectionState;
    public CountDownTimer gameTimer;
    /**
     * Optional mirror views. When one is non-null, each table-clock tick writes the four digits
     * into firstDigitView, secondDigitView, messageView and fourthDigitView, and the two unit
     * labels into balanceView and coinsView.
     */
    public TextView firstDigitView;
    public TextView secondDigitView;
    public TextView messageView;
    public TextView balanceView;
    public TextView coinsView;
    public TextView levelView;
    public WebView webView;
    public TextView fourthDigitView;
    CountDownTimer retryTimer;
    private Timer pollTimer;
    private CountDownTimer autoCloseTimer;
    public final String appTag;
    public final String appVersion;
    public final long startTime;
    public String currentScreen;
    public boolean isInitialized;
    public long lastActionTime;
    public String pendingMessage;
    /**
     * Remaining whole seconds at or below which the table-clock digits alternate between red on
     * even seconds and white on odd seconds.
     */
    public long blinkThresholdSeconds;
    public String tableId;
    public boolean isTableTimerRunning;
    public long lastPingTime;
    public boolean isOfferActive;
    public String offerId;
    public ArrayList pendingEvents;
    public long offerEndTime;
    public JSONObject offerData;
    public String offerType;
    public String offerReason;
    public boolean isPremium;
    public long lastUpdate;
    public long duration;
    public String deviceId;
    public int mode;
    public long lastRoundMillis;
    public boolean blinkStarted;
    /**
     * Remaining whole seconds at or below which the offer label in levelView alternates between
     * highlight and normal colours and backgrounds.
     */
    public long offerBlinkSeconds;
    /**
     * Written on every offer tick with the whole seconds left, so other code can read the offer
     * clock without running its own timer.
     */
    public long currentSecondsLeft;
    /**
     * Incremented once a second on the pollTimer thread. Only cancelPollTimer(true) resets it, so
     * calling startIdleTimer again continues the existing count.
     */
    public long idleSeconds;
    public boolean sessionClosed;
    /**
     * Grows by one on every sendOrBufferEvent call, whether the event is sent or buffered, and is
     * stamped on the event under keys.sequenceKey.
     */
    public long eventSequence;
    public boolean gameActive;
    public Activity hostActivity;
    /**
     * Read only by startSessionCountdown, which takes no argument, so it must be set before that
     * call.
     */
    public long countdownSeconds;
    public ConnectionHub appContext;
    public GameDataStore configManager;
    public ApiKeys keys;
    public IdConstants messageCodes;

    /**
     * Table countdown shown as HH MM digits, switching to MM SS under ten minutes.
     */
    public void startTableCountdown(TextView tvThousand, TextView tvHundred, TextView tvTen, TextView tvOne,
                                    TextView tvMsg1, TextView tvMsg2, long totalSeconds) {
        // Cancelling first matters because a second call would otherwise leave two timers writing
        // to the same digit views.
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        // CountDownTimer delivers its callbacks through a Handler on the calling thread's Looper,
        // so this must be called from a Looper thread such as the UI thread.
        gameTimer = new CountDownTimer(totalSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (C.getCountdownListener(C.this) != null) {
                    C.getCountdownListener(C.this).onTick(millisUntilFinished);
                }
                // Example: 3725 ms-derived seconds give hours 1, minutes 2 and seconds 5, which
                // format as "0102" with hour/minute labels.
                long totalSec = millisUntilFinished / 1000L;
                long hours = totalSec / 3600L;
                long minutes = (totalSec / 60L) - (hours * 60L);
                long seconds = totalSec % 60L;
                String timeStamp = String.format("%02d%02d", hours, minutes);
                tvThousand.setText(String.valueOf(timeStamp.charAt(0)));
                tvHundred.setText(String.valueOf(timeStamp.charAt(1)));
                tvTen.setText(String.valueOf(timeStamp.charAt(2)));
                tvOne.setText(String.valueOf(timeStamp.charAt(3)));
                if (tvMsg1 != null) {
                    tvMsg1.setText(keys.hoursLabel);
                }
                if (tvMsg2 != null) {
                    tvMsg2.setText(keys.minutesLabel);
                }
                if (firstDigitView != null) {
                    firstDigitView.setText(String.valueOf(timeStamp.charAt(0)));
                }
                if (secondDigitView != null) {
                    secondDigitView.setText(String.valueOf(timeStamp.charAt(1)));
                }
                if (messageView != null) {
                    messageView.setText(String.valueOf(timeStamp.charAt(2)));
                }
                if (fourthDigitView != null) {
                    fourthDigitView.setText(String.valueOf(timeStamp.charAt(3)));
                }
                if (balanceView != null) {
                    balanceView.setText(keys.hoursLabel);
                }
                if (coinsView != null) {
                    coinsView.setText(keys.minutesLabel);
                }
                // With a threshold of 10, the digits are red at 10, white at 9 and red at 8. Above
                // the threshold every tick forces white, which clears any red left over from an
                // earlier run.
                if (totalSec <= blinkThresholdSeconds) {
                    // blinkStarted is only ever set to true here and is never reset inside this
                    // class.
                    if (!blinkStarted) {
                        blinkStarted = true;
                    }
                    if (totalSec % 2L == 0L) {
                        tvThousand.setTextColor(Color.RED);
                        tvHundred.setTextColor(Color.RED);
                        tvTen.setTextColor(Color.RED);
                        tvOne.setTextColor(Color.RED);
                        if (firstDigitView != null) {
                            firstDigitView.setTextColor(Color.RED);
                        }
                        if (secondDigitView != null) {
                            secondDigitView.setTextColor(Color.RED);
                        }
                        if (messageView != null) {
                            messageView.setTextColor(Color.RED);
                        }
                        if (fourthDigitView != null) {
                            fourthDigitView.setTextColor(Color.RED);
                        }
                    } else {
                        tvThousand.setTextColor(Color.WHITE);
                        tvHundred.setTextColor(Color.WHITE);
                        tvTen.setTextColor(Color.WHITE);
                        tvOne.setTextColor(Color.WHITE);
                        if (firstDigitView != null) {
                            firstDigitView.setTextColor(Color.WHITE);
                        }
                        if (secondDigitView != null) {
                            secondDigitView.setTextColor(Color.WHITE);
                        }
                        if (messageView != null) {
                            messageView.setTextColor(Color.WHITE);
                        }
                        if (fourthDigitView != null) {
                            fourthDigitView.setTextColor(Color.WHITE);
                        }
                    }
                } else {
                    tvThousand.setTextColor(Color.WHITE);
                    tvHundred.setTextColor(Color.WHITE);
                    tvTen.setTextColor(Color.WHITE);
                    tvOne.setTextColor(Color.WHITE);
                    if (firstDigitView != null) {
                        firstDigitView.setTextColor(Color.WHITE);
                    }
                    if (secondDigitView != null) {
                        secondDigitView.setTextColor(Color.WHITE);
                    }
                    if (messageView != null) {
                        messageView.setTextColor(Color.WHITE);
                    }
                    if (fourthDigitView != null) {
                        fourthDigitView.setTextColor(Color.WHITE);
                    }
                }
                // The hour/minute digits written above are overwritten on the same tick. For
                // example, 545 seconds gives hours 0, minutes 9 and seconds 5, so the display
                // shows "0905" with minute/second labels. At exactly 600 seconds (minutes 10) it
                // stays in hour/minute form and shows "0010".
                if (hours == 0L && minutes <= 9L) {
                    timeStamp = String.format("%02d%02d", minutes, seconds);
                    tvThousand.setText(String.valueOf(timeStamp.charAt(0)));
                    tvHundred.setText(String.valueOf(timeStamp.charAt(1)));
                    tvTen.setText(String.valueOf(timeStamp.charAt(2)));
                    tvOne.setText(String.valueOf(timeStamp.charAt(3)));
                    if (tvMsg1 != null) {
                        tvMsg1.setText(keys.minutesLabel);
                    }
                    if (tvMsg2 != null) {
                        tvMsg2.setText(keys.secondsLabel);
                    }
                    if (firstDigitView != null) {
                        firstDigitView.setText(String.valueOf(timeStamp.charAt(0)));
                    }
                    if (secondDigitView != null) {
                        secondDigitView.setText(String.valueOf(timeStamp.charAt(1)));
                    }
                    if (messageView != null) {
                        messageView.setText(String.valueOf(timeStamp.charAt(2)));
                    }
                    if (fourthDigitView != null) {
                        fourthDigitView.setText(String.valueOf(timeStamp.charAt(3)));
                    }
                    if (balanceView != null) {
                        balanceView.setText(keys.minutesLabel);
                    }
                    if (coinsView != null) {
                        coinsView.setText(keys.secondsLabel);
                    }
                }
            }

            @Override
            public void onFinish() {
                // The message codes are posted before the countdown listener's onFinish. Any
                // exception is printed rather than rethrown into the timer's Looper.
                try {
                    if (Dashboard.mainHandler != null) {
                        Dashboard.mainHandler.sendEmptyMessage(30017);
                        Dashboard.mainHandler.sendEmptyMessage(30018);
                    }
                    if (C.getCountdownListener(C.this) != null) {
                        C.getCountdownListener(C.this).onFinish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Session countdown: notifies the login screen when it expires.
     */
    public void startSessionCountdown() {
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
            autoCloseTimer = null;
        }
        // A countdownSeconds value of 0 gives a zero-length timer, so the timeout message is
        // posted almost immediately.
        autoCloseTimer = new CountDownTimer(countdownSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                try {
                    if (Login.uiHandler != null) {
                        // The message is only posted if the Login handler exists when the timer
                        // ends; otherwise the expiry goes unreported.
                        Login.uiHandler.sendEmptyMessage(messageCodes.sessionTimeoutCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Offer countdown: updates the remaining time label as hh : mm, or mm : ss under an hour,
     * and blinks the offer label near the end.
     */
    public void startRoundCountdown(long millis) {
        // Any running offer timer is cancelled even when millis is not positive, so calling with 0
        // just stops the offer clock.
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
        if (millis > 0) {
            // millis is multiplied by 1000, so the value is taken as seconds. A value of 90 runs
            // for 90 seconds.
            retryTimer = new CountDownTimer(millis * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    currentSecondsLeft = millisUntilFinished / 1000L;
                    long bid = currentSecondsLeft % 60L;
                    long numHours = currentSecondsLeft / 3600L;
                    // Example: 3725 seconds left gives numHours 1 and bid2 2, so the label reads
                    // "01 : 02". 125 seconds gives numHours 0, so it reads "02 : 05" as minutes
                    // and seconds.
                    long bid2 = (currentSecondsLeft / 60L) - (numHours * 60L);
                    if (numHours == 0L) {
                        C.setPingLabel(C.this, String.format("%02d : %02d", bid2, bid));
                    } else {
                        C.setPingLabel(C.this, String.format("%02d : %02d", numHours, bid2));
                    }
                    if (C.this.levelView != null) {
                        // Above offerBlinkSeconds the colour and background are left unchanged, so
                        // whatever the view last showed stays. At or below it, even seconds use
                        // the highlight resources and odd seconds the normal ones.
                        if (currentSecondsLeft <= offerBlinkSeconds) {
                            new StringBuilder().append("MMMMMMMMMMM>>> MY OFFER CountDownTimer 111 ")
                                    .append(C.getOfferLabel(C.this));
                            if (currentSecondsLeft % 2L == 0L) {
                                C.this.levelView.setTextColor(C.this.appContext.activity.getResources().getColor(UiResourceIds.offerTimerHighlightColor));
                                C.this.levelView.setBackgroundResource(IdResources.offerTimerHighlightBg);
                            } else {
                                C.this.levelView.setTextColor(C.this.appContext.activity.getResources().getColor(UiResourceIds.offerTimerNormalColor));
                                C.this.levelView.setBackgroundResource(IdResources.offerTimerNormalBg);
                            }
                        }
                        // The text is refreshed on every tick whenever levelView exists,
                        // independent of the blink branch.
                        C.this.levelView.setText(C.getOfferLabel(C.this));
                    }
                }

                @Override
                public void onFinish() {
                    if (Dashboard.mainHandler != null) {
                        // Unlike the table countdown's onFinish, this posts a fresh Message with
                        // what set rather than an empty message, and it has no try/catch.
                        Message msg = new Message();
                        msg.what = 20009;
                        Dashboard.mainHandler.sendMessage(msg);
                    }
                }
            }.start();
        }
    }

    /**
     * Stops the idle counter started by startIdleTimer. Pass true to also zero idleSeconds, so the
     * next startIdleTimer counts from 1 again.
     */
    public void cancelPollTimer(boolean resetIdle) {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (resetIdle) {
            idleSeconds = 0;
        }
    }

    /**
     * Any string containing "http" anywhere is returned as is. Anything else is prefixed with
     * baseUrl, so "/img/a.png" becomes baseUrl + "/img/a.png". Null or empty input gives "".
     */
    public String resolveUrl(String url) {
        try {
            if (url == null || TextUtils.isEmpty(url)) {
                return "";
            }
            return url.contains("http") ? url : baseUrl + url;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Throws JSONException if the data object, the msg string, planid or storetype is missing,
     * because getJSONObject and getString do not fall back. inAppIdKey uses optString, which
     * yields "" when absent.
     */
    public void processOfferJson(JSONObject json, LoadingDialog progressDialog) throws JSONException {
        JSONObject obj = json.getJSONObject(keys.dataKey);
        String offerDetail = json.getString(keys.msgKey);
        // An empty pending-order string means no purchase is in flight, so the offer is reported
        // as an AFP event. Otherwise the spinner is hidden and only the offer message is shown in
        // a dialog.
        if (PreferenceManager.getInstance().getPendingOrder().length() == 0) {
            String planID = obj.getString("planid");
            String storetype = obj.getString("storetype");
            String inAppId = configManager.playerJson.optString(keys.inAppIdKey);
            JSONObject globaObj = new JSONObject();
            globaObj.put(keys.offerDetailKey, offerDetail);
            globaObj.put(keys.planIdKey, planID);
            globaObj.put(keys.storeTypeKey, storetype);
            globaObj.put(keys.inAppIdKey, inAppId);
            EventSender.sendEvent(globaObj, "AFP");
        } else {
            try {
                progressDialog.stopAndHide();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            showSimpleDialog(hostActivity, hostActivity.getResources().getString(ResourceIds2.offerDialogTitle), offerDetail);
        }
    }

    public String encryptString(String text) {
        try {
            // The input is encrypted with cipherKey and the deviceId bytes, then Base64-encoded
            // with DEFAULT flags, which wraps lines. On any exception the input text is returned
            // unchanged.
            byte[] keyBytes = deviceId.getBytes(StandardCharsets.UTF_8);
            byte[] inputBytes = text.getBytes(StandardCharsets.UTF_8);
            byte[] encrypted = CryptoUtils.encryptAes(cipherKey, keyBytes, inputBytes);
            text = Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return text;
    }

    public void sendGaeEvent(String cat, String action, String label, String sLabel, String value,
                             String detail, String reason, String reasonCode, String planTitle, String planId, String inAppId) throws JSONException {
        new StringBuilder().append(">>>>>> GAE EVENT SENT >>>>>> CAT : ").append(cat).append(" | ACTION : ").append(action)
                .append(" | LABLE: ").append(label).append(" | NAME: ").append(sLabel).append(" | VALUE: ").append(value)
                .append(" | REASON: ").append(reason).append(" | RESONCODE: ").append(reasonCode).append(" | PLANTITTLE: ")
                .append(planTitle).append(" | PLANID: ").append(planId).append(" | INAPPID: ").append(inAppId);
        // Category, action, label and value are always sent. The remaining fields depend on
        // whether cat matches keys.paymentCategory, ignoring case.
        JSONObject globaObj = new JSONObject();
        globaObj.put(keys.categoryKey, cat);
        globaObj.put(keys.actionKey, action);
        globaObj.put(keys.labelKey, label);
        globaObj.put(keys.valueKey, value);
        // Only payment events carry detail, reason, reasonCode and the plan fields. Their name
        // falls back to "lobby" when sLabel is empty, while other categories send sLabel as given.
        if (cat.equalsIgnoreCase(keys.paymentCategory)) {
            globaObj.put(keys.detailKey, detail);
            globaObj.put(keys.reasonKey, reason);
            globaObj.put(keys.reasonCodeKey, reasonCode);
            globaObj.put(keys.eventPlanTitleKey, planTitle);
            globaObj.put(keys.eventPlanIdKey, planId);
            globaObj.put(keys.eventInAppIdKey, inAppId);
            if (sLabel.equalsIgnoreCase("") || sLabel.length() == 0) {
                globaObj.put(keys.nameKey, "lobby");
            } else {
                globaObj.put(keys.nameKey, sLabel);
            }
        } else {
            globaObj.put(keys.nameKey, sLabel);
        }
        EventSender.sendEvent(globaObj, "GAE");
    }

    public void sendGaeLocationEvent(String cat, String action, String label, String sLabel, String value, int fv) throws JSONException {
        new StringBuilder().append(">>>>>> GAE EVENT SENT >>>>>> LOC >> CAT : ").append(cat).append(" | ACTION : ")
                .append(action).append(" | LABLE: ").append(label).append(" | NAME: ").append(sLabel).append(" | VALUE: ")
                .append(value);
        JSONObject globaObj = new JSONObject();
        globaObj.put(keys.categoryKey, cat);
        globaObj.put(keys.actionKey, action);
        globaObj.put(keys.labelKey, label);
        globaObj.put(keys.valueKey, value);
        globaObj.put(keys.nameKey, sLabel);
        // The location flag is added only when fv is exactly 1. Any other value leaves the key out
        // entirely.
        if (fv == 1) {
            globaObj.put(keys.locationFlagKey, 1);
        }
        EventSender.sendEvent(globaObj, "GAE");
    }

    /**
     * Replays events parked by sendOrBufferEvent. The stored buffer is cleared before sending, so
     * events are not sent twice if this is called again.
     */
    void sendBufferedEvents() {
        try {
            JSONArray arr = new JSONArray();
            if (!PreferenceManager.getBufferedEvents().isEmpty()) {
                arr = new JSONArray(PreferenceManager.getBufferedEvents());
                PreferenceManager.setBufferedEvents("");
                for (int a = 0; a < arr.length(); a++) {
                    JSONObject obj = arr.optJSONObject(a);
                    new StringBuilder().append("_App_Close : _Array GAE  >>>> SENT DATA : ").append(obj.toString());
                    // Adds the current session id to events buffered before a session existed.
                    // Events that already carry a session id keep it.
                    if (!obj.has(keys.sessionIdKey)) {
                        obj.put(keys.sessionIdKey, PreferenceManager.getSessionId());
                    }
                    EventSender.sendEvent(obj, "STD");
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Sends right away only when appContext reports a connection and force is false. With force
     * true, or when offline, the event is appended to the buffered JSON array string in
     * preferences instead.
     */
    public void sendOrBufferEvent(String cat, String action, String label, String sLabel, String value, boolean force) {
        try {
            eventSequence += 1L;
            JSONObject globaObj = new JSONObject();
            globaObj.put(keys.categoryKey, cat);
            globaObj.put(keys.actionKey, action);
            globaObj.put(keys.labelKey, label);
            globaObj.put(keys.nameKey, sLabel);
            globaObj.put(keys.valueKey, value);
            globaObj.put(keys.sequenceKey, eventSequence);
            globaObj.put(keys.userIdKey, PreferenceManager.getUserId());
            globaObj.put(keys.platformKey, "android");
            // The session id is omitted when empty. sendBufferedEvents fills it in later for
            // buffered events.
            if (!PreferenceManager.getSessionId().isEmpty()) {
                globaObj.put(keys.sessionIdKey, PreferenceManager.getSessionId());
            }
            if (appContext.isConnected() && !force) {
                new StringBuilder().append("_App_Close : GAE  SENT >>>> CAT : ").append(cat).append(" | ACTION : ")
                        .append(action).append(" | LABLE : ").append(label).append(" | NAME : ").append(sLabel)
                        .append(" | VALUE : ").append(value);
                EventSender.sendEvent(globaObj, "STD");
            } else {
                JSONArray arr = new JSONArray();
                // Reads the existing buffer and appends to it rather than replacing it, so several
                // offline events build up into one array.
                if (!PreferenceManager.getBufferedEvents().isEmpty()) {
                    arr = new JSONArray(PreferenceManager.getBufferedEvents());
                }
                arr.put(globaObj);
                new StringBuilder().append("_App_Close : GAE  BUFFER ARRAY >>>> ").append(arr);
                PreferenceManager.setBufferedEvents(arr.toString());
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public void sendGaeRoundInfo(String cat, String action, String label, String sLabel, String value) {
        try {
            new StringBuilder().append("_HELP_MINIGAME_ROUND_INFO : GAE  >>>> CAT : ").append(cat).append(" | ACTION : ")
                    .append(action).append(" | LABLE : ").append(label).append(" | NAME : ").append(sLabel).append(" | VALUE : ")
                    .append(value);
            JSONObject globaObj = new JSONObject();
            globaObj.put(keys.categoryKey, cat);
            globaObj.put(keys.actionKey, action);
            globaObj.put(keys.labelKey, label);
            globaObj.put(keys.nameKey, sLabel);
            globaObj.put(keys.valueKey, value);
            EventSender.sendEvent(globaObj, "GAE");
        } catch (JSONException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Restarts the one-second idle tick. The first run happens at once, raising idleSeconds to 1.
     * The task runs on the Timer's own thread, so it only posts to Login.uiHandler and does not
     * touch views.
     */
    public void startIdleTimer() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // After sessionClosed is set, ticks keep firing but do not count or post anything
                // until the timer is cancelled.
                if (sessionClosed) return;
                idleSeconds += 1L;
                // Every 21 seconds one message, otherwise every 7 seconds another
                if (idleSeconds % 21L == 0L) {
                    Handler h = Login.uiHandler;
                    if (h != null) h.sendEmptyMessage(messageCodes.fastMessageCode);
                } else if (idleSeconds % 7L == 0L) {
                    Handler h = Login.uiHandler;
                    if (h != null) h.sendEmptyMessage(messageCodes.slowMessageCode);
                }
            }
        }, 0L, 1000L);
    }
}
