/*
 * Builds named socket requests and sends them. sendEvent adds fields to the caller's JSON payload
 * according to the event name, using shared app state and stored preferences for identity, device,
 * campaign, offer and notification data. It then wraps the payload as an object holding "en" and
 * the data key, encodes it and emits it as "req" while the socket is connected; otherwise it
 * signals the dashboard handler. The last name and payload stay in static fields so resendLast can
 * emit them again, which LoadingDialog's timer relies on. For event names in the shared
 * no-response set, a three second delayed error report is armed.
 */
package utils;

import android.os.Build;
import android.os.Handler;

import com.miraria.Dashboard;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static members are used here; the class is never instantiated in this code.
 */
public abstract class EventSender {

    public static boolean debugEnabled = false;
    /** Set when a saved user should be signed in again (AS) on the next connect. */
    public static boolean autoSignInPending = false;

    /**
     * Captured once when the class loads, so every static method works against the same shared
     * singleton.
     */
    static C appState = C.getInstance();

    /**
     * Runs from a delayed Handler callback, so a JSONException from analytics is logged and
     * swallowed rather than rethrown. The event name goes in the fifth argument and the other
     * slots are empty.
     */
    private static void reportNoResponse(String eventName) {
        try {
            appState.trackAnalytics("error", "NoResponse_server", "", "", eventName, "", "", "", "", "", "");
        } catch (JSONException e) {
            appState.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Mutates the caller's jObject in place. The enrichment steps share one outer JSONException
     * handler, so a failure partway keeps the fields already added, skips the rest, and still
     * sends the event.
     */
    public static void sendEvent(JSONObject jObject, String eventName) {
        new StringBuilder().append("Parameters.uid.......: ").append(PreferenceManager.getUid());

        try {
            if (eventName.equals("SP")) {
                jObject.put(appState.keys.signupSourceKey, AppUtils.signupSource);
            }
            if (eventName.equals("GTI")) {
                jObject.put(appState.keys.tableIdKey, appState.tableId);
            }
            if (eventName.equals("RMAA")) {
                jObject.put(appState.keys.uidKey, PreferenceManager.getUid());
            }

            if (eventName.equals("FBMH") || eventName.equals("FBNM")) {
                jObject.put("user_id", PreferenceManager.getStoredUserId());
            }
            if (eventName.equals("CUN")) {
                // A user name the caller already supplied wins; preferences are used only when the
                // key is absent.
                if (!jObject.has(appState.keys.userNameKey)) {
                    jObject.put(appState.keys.userNameKey, PreferenceManager.getUserName());
                }
            }

            if (eventName.equals("CLIC")) {
                new StringBuilder().append("jObject..CollectLuckyCard.....: ").append(jObject);
            }

            // Campaign attribution is attached only if every condition holds: no uid stored,
            // campaign not yet sent, campaign data present, and the saved build id differs
            // case-insensitively from the current one. The language set here is later replaced by
            // the device locale language, because SP and CUVN also fall in the shared
            // AS/SP/CUVN/HP block.
            if (eventName.equals("SP") || eventName.equals("CUVN")) {
                if (PreferenceManager.getUid().length() == 0) {
                    if (!appState.campaignSent) {
                        if (appState.hasCampaignData) {
                            if (!PreferenceManager.getSavedBuildId().equalsIgnoreCase(appState.buildId)) {
                                if (appState.useDefaultCampaignSource) {
                                    jObject.put(appState.keys.campaignSourceKey, appState.keys.defaultCampaignSource);
                                }
                                else
                                    jObject.put(appState.keys.campaignSourceKey, PreferenceManager.getCampaignSource());
                                jObject.put(appState.keys.campaignMediumKey, PreferenceManager.getCampaignMedium());
                                jObject.put(appState.keys.campaignNameKey, PreferenceManager.getCampaignName());
                                jObject.put(appState.keys.campaignTermKey, PreferenceManager.getCampaignTerm());
                                jObject.put(appState.keys.campaignContentKey, PreferenceManager.getCampaignContent());
                                jObject.put(appState.keys.campaignIdKey, PreferenceManager.getCampaignId());
                                jObject.put(appState.keys.languageKey, PreferenceManager.getLanguage());
                            }
                        }
                    }
                }

                if (appState.isXiaomiDevice) {
                    jObject.put(appState.keys.deviceBrandKey, "xiomi");
                }

                // The offer data is parsed from its string form, and both Message and OfferId must
                // be present. If OfferId is missing, Message has already been put before getString
                // throws. The local catch lets the rest of the enrichment continue.
                try {
                    if (appState.offerData.length() != 0) {
                        JSONObject payload = new JSONObject(appState.offerData.toString());
                        String message = payload.getString("Message");
                        jObject.put("Message", message);
                        String offerId = payload.getString("OfferId");
                        jObject.put("OfferId", offerId);
                    }
                } catch (JSONException e) {
                    appState.logException(e);
                    e.printStackTrace();
                } catch (Exception e) {
                    appState.logException(e);
                    e.printStackTrace();
                }

                // The notification payload is attached once and then cleared. If parsing fails,
                // the field is not cleared, so the next SP or CUVN tries again.
                try {
                    if (!appState.notificationUserInfo.equalsIgnoreCase("")) {
                        JSONObject payload = new JSONObject(appState.notificationUserInfo);
                        jObject.put("userInfo", payload);
                        appState.notificationUserInfo = "";
                    }
                } catch (JSONException e) {
                    appState.logException(e);
                    e.printStackTrace();
                } catch (Exception e) {
                    appState.logException(e);
                    e.printStackTrace();
                }
            }


            // Common handshake fields for these four names: token, app version name and code, OS
            // version and locale language. The user name is added only when the caller did not set
            // one.
            if (eventName.equals("AS") || eventName.equals("SP") || eventName.equals("CUVN") || eventName.equals("HP")) {

                jObject.put(appState.keys.tokenKey, PreferenceManager.getToken());
                jObject.put(appState.keys.appVersionNameKey, appState.appVersionName);
                jObject.put(appState.keys.versionCodeKey, appState.versionCode);
                jObject.put(appState.keys.osVersionKey, appState.osVersion);
                jObject.put(appState.keys.languageKey, Locale.getDefault().getLanguage());

                if (!jObject.has(appState.keys.userNameKey)) {
                    jObject.put(appState.keys.userNameKey, PreferenceManager.getUserName());
                }
            }

            // Device id and the "android" platform marker go on these seven event names.
            if (eventName.equals("RF") || eventName.equals("V2RP") ||
                    eventName.equals("FM") || eventName.equals("AS") || eventName.equals("SP") || eventName.equals("CUVN") || eventName.equals("HP")) {

                Logger2.log(Logger2.defaultTag, "_DEVICE ID.....:::::" + PreferenceManager.getStoredDeviceId());

                jObject.put(appState.keys.deviceIdKey, PreferenceManager.getStoredDeviceId());
                jObject.put(appState.keys.platformKey, "android");
            }

            if (eventName.equals("AS")) {
                // The extra auth value is sent only when non-empty, so the key is absent rather
                // than blank otherwise.
                if (!appState.authExtra.isEmpty()) {
                    jObject.put(appState.keys.authExtraKey, appState.authExtra);
                }
            }
            if (eventName.equals("HP"))
                appState.logTrace(" → HP CALLED → ");

            // Like the user info above, the pending notification goes with only one FTAJ send and
            // is then reset to empty.
            if (eventName.equals("FTAJ")) {
                jObject.put(appState.keys.tableIdKey, appState.tableId);
                if (!appState.pendingNotification.isEmpty()) {
                    jObject.put("noti", appState.pendingNotification);
                    appState.pendingNotification = "";
                }
            }

            if (eventName.equals("GGC")) {
                jObject.put(appState.keys.regionKey, appState.region);
                jObject.put(appState.keys.platformKey, "android");
                jObject.put(appState.keys.buildIdKey, appState.buildId);
            }

            // Hardware and network details, added for the same two names that can carry campaign
            // data.
            if (eventName.equals("SP") || eventName.equals("CUVN")) {
                jObject.put(appState.keys.manufacturerKey, Build.MANUFACTURER);
                jObject.put(appState.keys.modelKey, Build.MODEL);
                jObject.put(appState.keys.networkTypeKey, appState.networkType);
                jObject.put(appState.keys.regionKey, appState.region);
            }

            // Tracking failures here are caught locally, so they cannot stop the send.
            if (eventName.equals("JRBM")) {
                try {
                    appState.trackEvent(appState.keys.trackingCategory, appState.keys.jrbmAction, appState.keys.jrbmLabel, "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                    appState.logException(e);
                }
            }


            if (eventName.equals("BNRMBB")) {
                try {
                    appState.trackEvent(appState.keys.trackingCategory, appState.keys.bnrmbbAction, appState.keys.bnrmbbLabel, appState.keys.bnrmbbValue, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    appState.logException(e);
                }
            }

        } catch (JSONException e) {
            appState.logException(e);
            e.printStackTrace();
        }

        // Stores a reference, not a copy: later changes the caller makes to jObject appear in a
        // resend. It is stored even when the enrichment threw.
        lastPayload = jObject;
        lastEvent = eventName;

        // The envelope sent on the wire holds the event name under "en" and the enriched payload
        // under the data key.
        JSONObject event1 = new JSONObject();

        try {
            event1.put("en", eventName);
            event1.put(appState.keys.dataKey, jObject);
        } catch (JSONException e) {
            appState.logException(e);
            e.printStackTrace();
        }

        if (!lastEvent.equals("OFC") && !lastEvent.equals("TJR")) {
            new StringBuilder().append("Sending : ").append(eventName).append(" >>> ").append(event1);
        }
        Logger2.logDetail("acmanager", "<<<<<<<<<<<< Sending : " + eventName, " >>> " + event1);
        if (eventName.contains("AUDIO_CALL")) {

            Logger2.logDetail("audiocallmanager", "<<<<<<<<<<<< Sending : " + eventName, " >>> " + event1);


        }


        String emit;


        emit = event1.toString();

        // While disconnected nothing is emitted or queued here. Only the dashboard handler, if
        // present, gets a socketDisconnected message; the stored last event is what LoadingDialog
        // later resends.
        if (appState.socketManager.isConnected()) {
            Logger2.log("TAG", "emit:  EVENT  \u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192\u2192 1 : " + lastEvent + " : " + emit);


            // Report a missing server response if no reply arrives within 3 seconds
            if (appState.trackNoResponse) {
                // The handler is kept by event name so the response path can cancel the three
                // second report. A second send of the same event cancels the earlier delayed
                // report before the stored handler is replaced.
                if (appState.noResponseEvents.contains(eventName)) {
                    Handler previousHandler = (Handler) appState.noResponseHandlers.get(eventName);
                    if (previousHandler != null) {
                        previousHandler.removeCallbacksAndMessages(null);
                    }
                    Handler popupPostHandler = new Handler();
                    // new Handler() binds to the calling thread's Looper, so this path must run on
                    // a thread that has one. The delay is 3000 ms.
                    popupPostHandler.postDelayed(() -> EventSender.reportNoResponse(eventName), 3000);
                    appState.noResponseHandlers.put(eventName, popupPostHandler);
                }
            }



            // The JSON string is passed through encodeRequest before it is emitted under the "req"
            // channel.
            appState.socketManager.sendEvent("req", appState.encodeRequest(emit));
        } else {
            if (Dashboard.uiHandler != null) {
                Dashboard.uiHandler.sendEmptyMessage(IdConstants.socketDisconnected);
            }
        }
    }

    /**
     * Starts as an empty object while lastEvent starts null, so resendLast does nothing until the
     * first sendEvent.
     */
    public static JSONObject lastPayload = new JSONObject();
    static String lastEvent;

    /**
     * Sends FSPT with the id as a string and the value as an int. It passes through the same
     * enrichment and connection check as any event.
     */
    public static void sendIdValue(String id, int value) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", id);
            obj.put("value", value);


            EventSender.sendEvent(obj, "FSPT");
        } catch (JSONException e) {
            appState.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends GPP with a single TriggerPoint field.
     */
    public static void sendTriggerPoint(String value) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("TriggerPoint", value);


            EventSender.sendEvent(obj, "GPP");
        } catch (JSONException e) {
            appState.logException(e);
            e.printStackTrace();
        }
    }


    /**
     * Same payload shape as sendIdValue, but sent under GPPT.
     */
    public static void sendIdValuePoints(String id, int value) {

        try {
            JSONObject obj = new JSONObject();
            obj.put("id", id);
            obj.put("value", value);


            EventSender.sendEvent(obj, "GPPT");
        } catch (JSONException e) {
            appState.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Re-emits the stored envelope contents without enrichment, without a connection check and
     * without arming a no-response timer. The local appState is the same singleton as the static
     * field.
     */
    public static void resendLast() {

        C appState = C.getInstance();

        if (lastEvent != null && lastPayload != null) {
            JSONObject event = new JSONObject();

            try {
                event.put("en", lastEvent);
                event.put(appState.keys.dataKey, lastPayload);
            } catch (JSONException e) {
                appState.logException(e);
                e.printStackTrace();
            }

            String emit = event.toString();
            appState.socketManager.sendEvent("req", appState.encodeRequest(emit));
        }
    }
    /**
     * Sends an event with an empty payload, so only the name-based enrichment fills it.
     */
    public static void sendEvent(String eventName) { sendEvent(new JSONObject(), eventName); }
    /**
     * The int state becomes its decimal string id. For example, setState(5, 1) sends FSPT with
     * {"id":"5","value":1}.
     */
    public static void setState(int state, int value) { sendIdValue("" + state, value); }
}
