/*
 * Holds app-wide state shared across screens, plus helpers that act on it: formatting of chip
 * amounts, analytics and error events sent through EventSender, normalizing of the stored room and
 * sub-room, and modal dialogs. Every event builder reads its JSON key names from keys, so that
 * field must be set before any of them runs. Queued analytics events wait in eventQueue until
 * flushEventQueue stamps them with sessionId and timestamp and posts them as one array under
 * serverUrl2. The dialog helpers keep the last dialogs they built in dialog and progressDialog,
 * and clear the old one before making a new one.
 */
package utils;

import ads.Advertisement;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import com.miraria.LayoutResources;
import com.miraria.ResourceIds;
import com.miraria.ResourceIds2;
import com.miraria.StringResources;
import app.ui.binding.NativeAdBaseBinding;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class C {

    public HashMap cache;

    /**
     * Used by formatCompactAmount only for amounts below 1000, so it must be assigned before any
     * smaller amount is formatted.
     */
    public NumberFormat numberFormat;

    public String currentGame;
    public JSONObject configJson;
    public int pageIndex;
    public String currentTable;
    public long timestamp;

    /**
     * isEventLogging gates logGaeError and isErrorLogging gates the remote half of logException;
     * both default to false, so nothing is reported until a caller turns them on.
     */
    public boolean isAfResponseReceived;
    public String afStatus;
    public String afId;

    public boolean isEventLogging;

    public String country2;
    public String deviceId4;
    public String apiKey;
    /**
     * Base of the batch endpoint: flushEventQueue appends "/gaem?" to it directly.
     */
    public String serverUrl2;
    public String countryCode;
    public int maxPlayers;
    public boolean isOfflineMode;
    public String email;
    public String bonusText;
    public String deviceId2;
    public String lastErrorMessage;

    /**
     * Supplies the JSON key names for every event payload and the configurable room and sub-room
     * names compared in updateGameModePreferences, so a null here makes those methods throw.
     */
    public ApiKeys keys;

    public boolean isErrorLogging;

    public int clickCount;
    public String displayText;
    public final String appVersion;
    public int minBet;
    /**
     * Joined to a fixed path in buildResourceUrl with no separator added, so it needs its own
     * trailing slash.
     */
    public String baseUrl;
    public int maxPlayers2;
    public boolean isSoundOn;
    public boolean isLoggedIn;
    public String adImageUrl;

    /**
     * Applied to both buttons and the message of the notification dialog; a null value leaves the
     * default typeface.
     */
    public Typeface boldFont;
    public Typeface fontRegular;
    public String imageUrl;
    /**
     * sessionId and timestamp are written onto every queued event when the queue is flushed, not
     * when the event was queued.
     */
    public String sessionId;
    public boolean isDebugMode;
    public boolean isConnected;
    public String eventLabel;
    public int mode;
    public String fontPathDefault;

    public boolean isActive;
    public String playerId;
    public boolean isReady;
    public int retryCount3;

    public boolean isPaused;
    public String dialogMessage;
    public String dialogTitle;
    public int batchSize;
    public final String appName;
    public long blinkThresholdSeconds;
    public long lastEventTime;
    public long duration;

    public final int[][] colorGrid;
    /**
     * Only the notification dialog uses this; a new one replaces it on each showNotificationDialog
     * call after any showing one is dismissed.
     */
    private Dialog progressDialog;

    /**
     * The last dialog built by showConfirmDialog; showSimpleDialog returns it to its caller.
     */
    public Dialog dialog;

    /**
     * Raw list whose entries flushEventQueue casts to GameAnalytics.Event, so anything else put
     * here makes the flush stop before posting.
     */
    private final ArrayList eventQueue;
    /**
     * Divisors for the L, Cr and K tiers in formatCompactAmount.
     */
    public static final double LAKH = 100000.0;
    public static final double CRORE = 1.0E7;
    public static final long THOUSAND = 1000L;

    /**
     * Cuts to at most two decimals toward zero instead of rounding, for example 2.567 gives 2.56,
     * -2.567 gives -2.56 and 2.5 stays 2.5. Locale.ENGLISH keeps the decimal separator a dot so
     * that Double.parseDouble can read the formatted text back; the pattern has no grouping, so
     * 12345.678 gives 12345.67.
     */
    public double truncateToTwoDecimals(double input) {
        try {
            DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
            format.applyPattern("###.##");
            format.setRoundingMode(RoundingMode.DOWN);
            return Double.parseDouble(format.format(input));
        } catch (NumberFormatException e) {
            this.logException(e);
            e.printStackTrace();
            return input;
        }
    }

    /**
     * Same truncation as truncateToTwoDecimals but returns the text, so 3.999 gives "3.99" and
     * whole values print with no decimals, as "7" for 7.0.
     */
    public String formatDecimal(double input) {
        try {
            DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
            format.applyPattern("###.##");
            format.setRoundingMode(RoundingMode.DOWN);
            return format.format(input);
        } catch (NumberFormatException e) {
            this.logException(e);
            e.printStackTrace();
            return String.valueOf(input);
        }
    }

    /**
     * Room and sub-room default to empty strings. With includeGame, the stored values are
     * normalized first and then read back. forceWinGame overrides both afterward, whatever
     * includeGame was.
     */
    public void sendSmgEvent(boolean includeGame, String gameName, boolean v3, boolean forceWinGame) {
        try {
            JSONObject payload = new JSONObject();
            String room = "";
            String subRoom = "";
            if (includeGame) {
                this.updateGameModePreferences();
                room = PreferenceManager.getRoom();
                subRoom = PreferenceManager.getSubRoom();
            }
            if (forceWinGame) {
                // Runs after the includeGame branch, so the win-game room always replaces any
                // stored room and the sub-room is blanked.
                room = this.keys.winGameRoom;
                subRoom = "";
            }
            payload.put("room", room);
            payload.put("sub_room", subRoom);
            payload.put("game", gameName);
            EventSender.sendEvent(payload, "SMG");
        } catch (JSONException e) {
            this.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other senders this lets JSONException reach the caller instead of catching it.
     */
    public void saveStoreVisit(String storeId, String itemId, String dealId, String extra) throws JSONException {
        new StringBuilder().append(">>>>>> SAVE STORE VISIT >>>>>> ").append(storeId).append(" : ").append(itemId).append(" : ").append(dealId).append(" : ").append(extra).append(" >>>");
        JSONObject obj = new JSONObject();
        obj.put(this.keys.keyStore, storeId);
        obj.put(this.keys.keyItem, itemId);
        obj.put(this.keys.keyValue, dealId);
        obj.put(this.keys.keyExtra, extra);
        EventSender.sendEvent(obj, "SSV");
    }

    /**
     * Returns at once while isEventLogging is false. The category is always "error_new" and the
     * name is taken from the stored user name, not passed in.
     */
    public void logGaeError(String action, String value, String label) {
        if (!isEventLogging) return;
        try {
            JSONObject event = new JSONObject();
            event.put(this.keys.keyCategory, "error_new");
            event.put(this.keys.keyAction, action);
            event.put(this.keys.keyLabel, label);
            event.put(this.keys.keyName, PreferenceManager.getUserName());
            event.put(this.keys.keyValue, value);
            new StringBuilder().append("GAE >>> ERROR_NEW : ").append(event);
            EventSender.sendEvent(event, "GAE");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends nothing while a purchase is still pending, that is while the stored pending-purchase
     * text is non-empty.
     */
    public void sendAfpEvent(JSONObject storeData, String source, LoadingDialog loadingDialog, String progressMsg, String dealId, String category) {
        try {
            if (PreferenceManager.getInstance().getPendingPurchase().length() == 0) {
                if (loadingDialog != null) {
                    // A missing resource while showing the loading dialog is swallowed so that the
                    // event is still sent.
                    try {
                        loadingDialog.show(progressMsg);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Both keys are required; if either is missing the JSONException skips the send,
                // and a loading dialog shown above stays open.
                String planId = storeData.getString("planid");
                String storeType = storeData.getString("storetype");
                JSONObject payload = new JSONObject();
                payload.put(this.keys.keyStatus, 1);
                payload.put(this.keys.keyPlanId, planId);
                payload.put(this.keys.keyDealId, dealId);
                payload.put(this.keys.keyStoreType, storeType);
                payload.put(this.keys.keySource, source);
                payload.put(this.keys.keyOfferCategory, category);
                // The offer marker is added only when the flag key is present and true; otherwise
                // the key is left out rather than sent as 0.
                if (storeData.has(this.keys.keyOfferFlag) && storeData.getBoolean(this.keys.keyOfferFlag)) {
                    payload.put(this.keys.keyOffer, 1);
                }
                EventSender.sendEvent(payload, "AFP");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always prints the stack trace locally, but sends a report only while isErrorLogging is true.
     * The report text goes in the value field and the other fields stay empty strings.
     */
    public void logException(Exception e) {
        e.printStackTrace();
        if (!isErrorLogging) return;
        try {
            String report = buildErrorReport(e);
            JSONObject event = new JSONObject();
            event.put(this.keys.keyCategory, "error");
            event.put(this.keys.keyAction, "");
            event.put(this.keys.keyLabel, "");
            event.put(this.keys.keyName, "");
            event.put(this.keys.keyValue, report);
            EventSender.sendEvent(event, "GAE");
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    // Sends all queued analytics events in one batch and empties the queue.
    public void flushEventQueue() {
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < eventQueue.size(); i++) {
                // Each event takes the current sessionId and timestamp, overwriting whatever it
                // held, so every event in one batch shares the same pair.
                GameAnalytics.Event event = (GameAnalytics.Event) eventQueue.get(i);
                event.setSessionId(sessionId);
                event.setTimestamp(timestamp);
                array.put(event.toJson());
            }
            // The queue is emptied before posting, so a later flush never sends these events
            // again. An exception while building the array skips the clear and the post, and
            // leaves the queue as it was.
            eventQueue.clear();
            postEventArray(serverUrl2 + "/gaem?", array);
            flushPendingClicks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Formats an amount with K, L (lakh) or Cr (crore) suffixes.
    public String formatCompactAmount(long amount) {
        try {
            // Tiers are checked from largest to smallest. Amounts from 1000 to 99999 fall to the
            // last branch, and anything below 1000, negatives included, is left to numberFormat.
            if (amount >= 10000000) {
                double crore = (double) amount / CRORE;
                double value = crore * 10.0;
                // The product is a multiple of 10 only when the quotient is whole, so 20,000,000
                // gives "2 Cr" with no decimals. 25,000,000 gives 2.5, which falls through to the
                // truncated form "2.5 Cr".
                if (value % 10.0 == 0.0) {
                    return (long) (value / 10.0) + " Cr";
                }
                try {
                    // For example 12,345,678 gives 1.2345678, which truncates to "1.23 Cr", and
                    // 19,999,999 gives "1.99 Cr", never rounding up to 2.
                    return this.truncateToTwoDecimals(crore) + " Cr";
                } catch (Exception e) {
                    this.logException(e);
                    String formatted = String.format("%.02f", crore);
                    e.printStackTrace();
                    return formatted + " Cr";
                }
            } else if (amount >= 100000) {
                double lakh = (double) amount / LAKH;
                double value = lakh * 10.0;
                // 100,000 gives "1 L" here, while 150,000 gives 1.5 and becomes "1.5 L" below.
                if (value % 10.0 == 0.0) {
                    return (long) (value / 10.0) + " L";
                }
                try {
                    return this.truncateToTwoDecimals(lakh) + " L";
                } catch (Exception e) {
                    this.logException(e);
                    String formatted = String.format("%.02f", lakh);
                    e.printStackTrace();
                    return formatted + " L";
                }
            } else if (amount < 1000) {
                return this.numberFormat.format(amount);
            } else {
                // For example 1500 gives "1.5 K" and 99,999 gives 99.999, which truncates to
                // "99.99 K".
                double thousand = (double) amount / THOUSAND;
                double value = thousand * 10.0;
                if (value % 10.0 == 0.0) {
                    return (long) (value / 10.0) + " K";
                }
                try {
                    return this.truncateToTwoDecimals(thousand) + " K";
                } catch (Exception e) {
                    this.logException(e);
                    String formatted = String.format("%.02f", thousand);
                    e.printStackTrace();
                    return formatted + " K";
                }
            }
        } catch (Exception e) {
            this.logException(e);
            e.printStackTrace();
            // Any failure outside the inner fallbacks returns the plain digits of the amount.
            return String.valueOf(amount);
        }
    }

    /**
     * The caller supplies all five fields. Unlike logGaeError, this is not gated by
     * isEventLogging.
     */
    public void logPayerConversion(String category, String action, String label, String name, String value) {
        try {
            new StringBuilder().append("_PAYER_CONVERSATION : GAE  >>>> CAT : ").append(category).append(" | ACTION : ").append(action).append(" | LABLE : ").append(label).append(" | NAME : ").append(name).append(" | VALUE : ").append(value);
            JSONObject event = new JSONObject();
            event.put(this.keys.keyCategory, category);
            event.put(this.keys.keyAction, action);
            event.put(this.keys.keyLabel, label);
            event.put(this.keys.keyName, name);
            event.put(this.keys.keyValue, value);
            EventSender.sendEvent(event, "GAE");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String buildResourceUrl() {
        return this.baseUrl + "uploads/BragOnlineResources/" + this.eventLabel;
    }

    /**
     * The second argument fills the dialog's titleText and the third its bodyText, and a fixed
     * resource string labels the only button. No callback is attached. The returned dialog may not
     * be showing if the activity was finishing.
     */
    public Dialog showSimpleDialog(Activity activity, String title, String positiveText) {
        this.showConfirmDialog(activity, title, positiveText, activity.getResources().getString(ResourceIds2.resourceId2131952752), "", "", null);
        return dialog;
    }

    // Maps the stored room and sub-room to their canonical values.
    public void updateGameModePreferences() {
        // Both values are read with no null check, so the stored room and sub-room must be
        // non-null strings.
        String gameModeRoom = PreferenceManager.getRoom();
        String currentSubRoom = PreferenceManager.getSubRoom();
        String modeString = null;
        String roomString = null;
        // An empty room, "lobby", or any unrecognized room all become play_now with sub-room
        // normal.
        if (!gameModeRoom.isEmpty()) {
            // A room of muflis becomes play_now with sub-room muflis. On a second call that pair
            // maps to itself, so the stored values stay stable.
            if (gameModeRoom.equalsIgnoreCase("muflis")) {
                roomString = "play_now";
                modeString = "muflis";
            } else if (gameModeRoom.equalsIgnoreCase("play_now")) {
                roomString = "play_now";
                if (currentSubRoom.equalsIgnoreCase("blind")) {
                    modeString = "blind";
                } else if (currentSubRoom.equalsIgnoreCase("bluff")) {
                    modeString = "bluff";
                } else if (currentSubRoom.equalsIgnoreCase("loot")) {
                    modeString = "loot";
                } else if (currentSubRoom.equalsIgnoreCase("muflis")) {
                    modeString = "muflis";
                } else {
                    modeString = "normal";
                }
            } else if (gameModeRoom.equalsIgnoreCase("hukum")) {
                roomString = "hukum";
                if (currentSubRoom.equalsIgnoreCase("blind")) {
                    modeString = "blind";
                } else {
                    modeString = "normal";
                }
            } else if (gameModeRoom.equalsIgnoreCase(this.keys.roomVariant)) {
                roomString = this.keys.roomVariant;
                if (currentSubRoom.equalsIgnoreCase(this.keys.subRoomVariant)) {
                    modeString = this.keys.subRoomVariant;
                } else {
                    modeString = "hukum";
                }
            } else if (gameModeRoom.equalsIgnoreCase("royal")) {
                roomString = "royal";
                if (currentSubRoom.equalsIgnoreCase("blind")) {
                    modeString = "blind";
                } else {
                    modeString = "normal";
                }
            } else if (gameModeRoom.equalsIgnoreCase("no_limit")) {
                roomString = "no_limit";
                // Numeric and short forms are folded together, for example "10000" is stored as
                // "10k"; any other sub-room becomes "100k".
                if (currentSubRoom.equalsIgnoreCase("1000") || currentSubRoom.equalsIgnoreCase("1k")) {
                    modeString = "1k";
                } else if (currentSubRoom.equalsIgnoreCase("10000") || currentSubRoom.equalsIgnoreCase("10k")) {
                    modeString = "10k";
                } else {
                    modeString = "100k";
                }
            } else if (gameModeRoom.equalsIgnoreCase("mini_game")) {
                roomString = "mini_game";
                if (currentSubRoom.equalsIgnoreCase("matka")) {
                    modeString = "matka";
                } else if (currentSubRoom.equalsIgnoreCase("hi-lo")) {
                    modeString = "hi-lo";
                } else if (currentSubRoom.equalsIgnoreCase("scratch")) {
                    modeString = "scratch";
                } else {
                    modeString = "lucky";
                }
            } else if (gameModeRoom.equalsIgnoreCase("play_on")) {
                roomString = "play_on";
                if (currentSubRoom.equalsIgnoreCase("hukum")) {
                    modeString = "hukum";
                } else if (currentSubRoom.equalsIgnoreCase("royal")) {
                    modeString = "royal";
                } else {
                    modeString = "normal";
                }
            } else if (gameModeRoom.equalsIgnoreCase("play_on.dealermode")) {
                // The dealer-mode room keeps whatever sub-room was stored, without checking it.
                roomString = "play_on.dealermode";
                modeString = currentSubRoom;
            } else if (gameModeRoom.equalsIgnoreCase("private")) {
                roomString = "private";
                if (currentSubRoom.equalsIgnoreCase("hukum")) {
                    modeString = "hukum";
                } else if (currentSubRoom.equalsIgnoreCase("royal")) {
                    modeString = "royal";
                } else {
                    modeString = "normal";
                }
            } else if (gameModeRoom.equalsIgnoreCase("tournament")) {
                roomString = "tournament";
                // Tournament always clears the sub-room.
                modeString = "";
            } else if (gameModeRoom.equalsIgnoreCase("invite")) {
                roomString = "invite";
                if (currentSubRoom.equalsIgnoreCase("hukum")) {
                    modeString = "hukum";
                } else if (currentSubRoom.equalsIgnoreCase("royal")) {
                    modeString = "royal";
                } else if (currentSubRoom.equalsIgnoreCase("play_open")) {
                    modeString = "play_open";
                } else if (currentSubRoom.equalsIgnoreCase("bluff")) {
                    modeString = "bluff";
                } else if (currentSubRoom.equalsIgnoreCase("loot")) {
                    modeString = "loot";
                } else if (currentSubRoom.equalsIgnoreCase("tournament")) {
                    modeString = "tournament";
                } else if (currentSubRoom.equalsIgnoreCase("no_limit")) {
                    modeString = "no_limit";
                } else if (currentSubRoom.equalsIgnoreCase("muflis")) {
                    modeString = "muflis";
                } else if (currentSubRoom.equalsIgnoreCase(this.keys.subRoomExtra)) {
                    modeString = this.keys.subRoomExtra;
                } else if (currentSubRoom.equalsIgnoreCase(this.keys.subRoomVariant)) {
                    modeString = this.keys.subRoomVariant;
                } else {
                    modeString = "normal";
                }
            } else if (gameModeRoom.equalsIgnoreCase("play_open")) {
                roomString = "play_open";
                if (currentSubRoom.equalsIgnoreCase("1cr")) {
                    modeString = "1cr";
                } else if (currentSubRoom.equalsIgnoreCase("5k")) {
                    modeString = "5k";
                } else if (currentSubRoom.equalsIgnoreCase("1k")) {
                    modeString = "1k";
                } else if (currentSubRoom.equalsIgnoreCase("10k")) {
                    modeString = "10k";
                } else {
                    modeString = "100k";
                }
            } else if (gameModeRoom.equalsIgnoreCase(this.keys.roomExtra)) {
                roomString = this.keys.roomExtra;
                // A non-empty sub-room is kept as is; only an empty one falls back to normal.
                if (!currentSubRoom.equalsIgnoreCase("")) {
                    modeString = currentSubRoom;
                } else {
                    modeString = "normal".toLowerCase();
                }
            } else if (gameModeRoom.equalsIgnoreCase("lobby")) {
                roomString = "play_now";
                modeString = "normal";
            } else {
                roomString = "play_now";
                modeString = "normal";
            }
        } else {
            roomString = "play_now";
            modeString = "normal";
        }
        // Both values are written back even when unchanged, which is why sendSmgEvent can read
        // them right after this call.
        PreferenceManager.setRoom(roomString);
        PreferenceManager.setSubRoom(modeString);
    }

    /**
     * A null entry in targets throws and leaves the views after it unchanged.
     */
    public void setVisibilityAll(int visibility, View... targets) {
        for (View target : targets) {
            target.setVisibility(visibility);
        }
    }

    public void setVisibilityForGroups(int visibility, View[]... groups) {
        for (View[] group : groups) {
            setVisibilityAll(visibility, group);
        }
    }

    /**
     * message goes to titleText and title to bodyText. The dialog has no window title (feature 1)
     * and cannot be cancelled by back press or outside touch, so one of its controls must close
     * it. All four string arguments are required non-null, because isEmpty is called on each.
     */
    public void showConfirmDialog(final Activity activity, String message, String title, final String positiveText, final String negativeText, final String neutralText, final DialogCallback callback) {
        // The previous confirm dialog is passed to dismissDialog before the field is replaced, so
        // only one is tracked at a time.
        dismissDialog(activity, dialog);
        NativeAdBaseBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), LayoutResources.LayoutResource138, null, false);
        dialog = new Dialog(activity, StringResources.StringResource3);
        dialog.requestWindowFeature(1);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(dialogInterface -> onExitDialogDismiss(title, activity, binding, dialogInterface));
        // All four controls start hidden (8 is GONE) and are shown (0 is VISIBLE) only for
        // non-empty labels, so an all-empty call shows text with no buttons.
        binding.adImage.setVisibility(8);
        binding.buttonA.setVisibility(8);
        binding.buttonB.setVisibility(8);
        binding.buttonC.setVisibility(8);
        if (!message.isEmpty()) {
            binding.titleText.setText(message);
        }
        if (!title.isEmpty()) {
            binding.bodyText.setText(title);
        }
        if (!positiveText.isEmpty()) {
            // A positive or negative label equal to this resource string shows adImage instead of
            // the text button.
            if (positiveText.equals(activity.getString(ResourceIds2.resourceId2131952960))) {
                binding.adImage.setVisibility(0);
            } else {
                binding.buttonA.setText(positiveText);
                binding.buttonA.setVisibility(0);
            }
        }
        if (!negativeText.isEmpty()) {
            if (negativeText.equals(activity.getString(ResourceIds2.resourceId2131952960))) {
                binding.adImage.setVisibility(0);
            } else {
                binding.buttonB.setText(negativeText);
                binding.buttonB.setVisibility(0);
            }
        }
        if (!neutralText.isEmpty()) {
            binding.buttonC.setText(neutralText);
            binding.buttonC.setVisibility(0);
        }
        // A label equal to this second resource string also forces adImage visible, unless the
        // checks above already showed it.
        if ((positiveText.equals(activity.getString(ResourceIds2.resourceId2152025)) || negativeText.equals(activity.getString(ResourceIds2.resourceId2152025))) && binding.adImage.getVisibility() == 8) {
            binding.adImage.setVisibility(0);
        }
        // Only a body text equal to this resource string keeps rootLayout, and a banner is loaded
        // into it only when AdProbability allows. For any other body text the container is hidden.
        if (title.equals(activity.getResources().getString(ResourceIds2.resourceId2131951675))) {
            if (AdProbability.shouldShowLobbyBonusAd()) {
                Advertisement.getInstance(activity).showBanner(activity, binding.rootLayout);
            }
        } else {
            binding.rootLayout.setVisibility(8);
        }
        // Listeners are attached even to hidden controls; each handler receives its label so it
        // can tell which action was taken.
        ViewUtils.from(binding.buttonA).setOnClickListener(view -> onPositiveClick(activity, callback, positiveText, view));
        ViewUtils.from(binding.buttonB).setOnClickListener(view -> onNegativeClick(activity, callback, negativeText, view));
        ViewUtils.from(binding.buttonC).setOnClickListener(view -> onNeutralClick(activity, callback, neutralText, view));
        ViewUtils.from(binding.adImage).setOnClickListener(view -> onDismissClick(activity, view));
        try {
            // Skipping a finishing activity avoids showing a window on a closing screen; failures
            // while showing go to logException instead of crashing.
            if (!activity.isFinishing()) {
                getInstance().showDialog(dialog, activity);
            }
        } catch (Exception e) {
            this.logException(e);
        }
    }

    /**
     * One-button form of showConfirmDialog that, unlike showSimpleDialog, passes a callback
     * through.
     */
    public void showDialogWithCallback(Activity activity, String message, String title, String buttonText, DialogCallback callback) {
        this.showConfirmDialog(activity, message, title, buttonText, "", "", callback);
    }

    public void showNotificationDialog(String message, Activity activity, JSONObject notificationData) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = new Dialog(activity, StringResources.StringResource3);
        this.progressDialog.setContentView(LayoutResources.LayoutResource153);
        this.progressDialog.setCancelable(false);
        Button openButton = (Button) this.progressDialog.findViewById(ResourceIds.notificationOpenButton);
        Button closeButton = (Button) this.progressDialog.findViewById(ResourceIds.notificationCloseButton);
        openButton.setTypeface(this.boldFont);
        closeButton.setTypeface(this.boldFont);
        TextView messageView = (TextView) this.progressDialog.findViewById(ResourceIds.notificationMessage);
        messageView.setTypeface(this.boldFont);
        messageView.setText(message);
        try {
            // The data is parsed again from its text. A null notificationData becomes "null",
            // which fails to parse, so the buttons keep their layout visibility and no
            // auto-dismiss is scheduled.
            JSONObject json = new JSONObject(String.valueOf(notificationData));
            // Without "nid" there is nothing to open, so both buttons are hidden and the dialog
            // closes itself after 2500 ms through a Handler on the calling thread's looper.
            if (!json.has("nid")) {
                openButton.setVisibility(8);
                closeButton.setVisibility(8);
                new Handler().postDelayed(() -> dismissNotificationDialog(), 2500);
            } else {
                openButton.setVisibility(0);
                closeButton.setVisibility(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ViewUtils.from(openButton).setOnClickListener(view -> openPushTarget(activity, notificationData, view));
        ViewUtils.from(closeButton).setOnClickListener(view -> onCloseClick(view));
        try {
            if (!activity.isFinishing()) {
                // Clears all of this app's status-bar notifications just before the dialog
                // appears.
                NotificationManager notificationManager = (NotificationManager) activity.getSystemService("notification");
                notificationManager.cancelAll();
                showDialog(this.progressDialog, activity);
            }
        } catch (Exception e) {
            this.logException(e);
        }
    }

    /**
     * Receives an int from the button handlers; the values passed are set there.
     */
    public interface DialogCallback {
        void onAction(int which);
    }
}
