/*
 * Holds public app-wide state, such as screen and portrait sizes, fonts, device and server
 * identifiers, a cipher key and timers, together with helpers that read that state. The layout
 * helpers scale sizes given in design units against the stored dimensions, and they walk up a
 * view's parents to find its offsets. The analytics helpers build JSON payloads whose key names
 * come from the keys field and pass them to EventSender under a short event code, most often
 * "GAE". The network helpers call paths under serverUrl2 asynchronously and deliver their results
 * either into the instance returned by C.getInstance() or to a listener the caller supplies.
 * Because of this, keys, serverUrl2 and appContext must be set before any of these helpers runs.
 */
package utils;

import app.bets.GameDataStore;
import app.base.PackDetail;
import app.bets.PlanData;
import app.bets.PlayerInfo;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import com.androidnetworking.error.ANError;
import com.welritia.kgen.interfaces.OuterResponseListener;
import com.welritia.kgen.model.LeaderboardPlayer;
import com.welritia.kgen.utilities.Logger;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miraria.Table_Screen;
import com.miraria.model.MoreGame;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import httpclient.HttpClient;
import imagecache.CacheStrategyConfig;
import netclient.NetworkRequests;
import netcommon.RequestPriority;
import netlisteners.StringResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class C {
    public Typeface fontRegular;
    /**
     * Its activity field supplies the context for the Glide chains in loadImage and preloadImage,
     * so it must be set before either is called.
     */
    public ConnectionHub appContext;
    public PackDetail eventListener;
    public long lastSyncMillis;
    public Bitmap avatarBitmap;
    public Typeface fontSemiBold;

    /**
     * Only read by cancelAutoTimers, which stops its ping; a null value is tolerated there.
     */
    private InternetPinger overlayController;

    /**
     * Key bytes passed to CryptoUtils.decryptAes by decryptString, alongside the UTF-8 bytes of
     * adType.
     */
    public byte[] cipherKey;
    /**
     * Cancelled by cancelAutoTimers, which keeps the reference afterwards, so a later null check
     * still sees the cancelled timer.
     */
    private CountDownTimer autoHideTimer;
    /**
     * Cancelled and then set to null by cancelCountdownTimer, so calling that method twice is
     * harmless.
     */
    private CountDownTimer autoCloseTimer;

    /**
     * Base for the "/tryMoreGamesAds" and "/kgenLeaderboard" requests; both paths begin with a
     * slash, so the base is concatenated as it is.
     */
    public String serverUrl2;
    /**
     * Divided against a reference of 1280 in scaleWidth.
     */
    public int screenWidth;
    public int level;
    public Typeface headFont;
    public String deviceId3;

    public String fontPathMarathi;
    /**
     * Divided against a reference of 720 in scaleHeight.
     */
    public int screenHeight;

    public String gameVersion;
    public String roomName2;
    public String fontPathHindi;
    /**
     * Its UTF-8 bytes are the second argument to decryptAes in decryptString, so changing it
     * changes what decryptString can decode.
     */
    public String adType;

    public boolean isReady;

    public String deviceId2;
    public String externalAdvId;
    public String deviceId;
    public int portraitHeight;
    /**
     * Read only by scalePortraitWidth, which treats 720 as the reference value.
     */
    private int portraitWidth;
    public boolean isVisible;
    /**
     * Written by the fetchMoreGames callback through C.getInstance(), and it stays null until that
     * response has been parsed.
     */
    public MoreGame moreGame;
    public PlayerInfo imageOptions;
    public IdConstants messageIds;
    public int maxPlayers2;
    public long startTime;
    public long timestamp;
    public long lastPingMillis;
    public long serverTimeOffset;
    public long lastActionMillis;

    public boolean soundEnabled;
    public boolean vibrationEnabled;

    public Typeface boldFont;
    /**
     * Its table config decides whether sendGaePlayerSessionTableEvent adds a suffix to the event
     * name.
     */
    public GameDataStore configManager;
    public String countryCode2;
    public boolean isDebug;
    public String[] imageUrls;
    public final String appKey;
    /**
     * Supplies the JSON key names, such as category, action, label, name, value and table id, for
     * every analytics payload built here.
     */
    public ApiKeys keys;
    public String eventLabel;
    public String headerText;
    public String playerName;
    public String playerAvatar;
    public boolean isReleased;
    public String advertisingId2;

    public final String apiKey;

    public String advertisingId;
    public String oauthToken;
    public final String appVersion;
    public String gameMode;
    public int retryCount;

    public final int[][] cardMatrix;

    /** Scales a value laid out for a 720-unit portrait width to the current portrait width. */
    public int scalePortraitWidth(int value) {
        // The multiplication comes before the division, so precision is lost only once. With
        // portraitWidth 1080, a value of 360 gives 360*1080/720 = 540. The product has to fit in
        // an int.
        return value * portraitWidth / 720;
    }

    public String decryptString(String encoded) {
        try {
            // The encoded text is turned back into bytes so that Base64.decode can read it; flag 0
            // means the default Base64 alphabet with padding.
            byte[] input = encoded.getBytes(StandardCharsets.UTF_8);
            byte[] ivBytes = adType.getBytes(StandardCharsets.UTF_8);
            byte[] plain = CryptoUtils.decryptAes(cipherKey, ivBytes, Base64.decode(input, 0));
            // The parameter is reused as the result, so any failure in decoding or decryption
            // returns the original input unchanged rather than null.
            encoded = new String(plain, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return encoded;
    }

    /** Scales a value laid out for a 1280-unit width to the current screen width. */
    public int scaleWidth(int value) {
        // For example, 100 on a 1920-wide screen gives 100*1920/1280 = 150. The result is
        // truncated toward zero.
        return value * screenWidth / 1280;
    }

    /** Scales a value laid out for a 720-unit height to the current screen height. */
    public int scaleHeight(int value) {
        // For example, 50 on a 1080-high screen gives 50*1080/720 = 75. The result is truncated
        // toward zero.
        return value * screenHeight / 720;
    }

    public String firstWord(String source) {
        try {
            // A name longer than 7 characters after trimming is cut to the text before its first
            // whitespace: "John Smithson" gives "John", while "Bob Lee", at exactly 7 characters,
            // is returned whole. The split runs on the untrimmed string, so leading whitespace
            // yields an empty first token.
            return source.trim().length() > 7 ? source.split("\\s")[0] : source;
        } catch (Exception ex) {
            ex.printStackTrace();
            // A null source throws inside the try and is returned as null here.
            return source;
        }
    }

    public void loadImage(String source) {
        // Returns quietly on null; any failure inside the Glide chain is printed and not rethrown.
        if (source == null) return;
        try {
            Glide.OooOo00(appContext.activity)
                    .OooOOoo(source)
                    .Ooooooo(true)
                    .OooO(CacheStrategyConfig.cacheStrategy)
                    .o00000o0();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void preloadImage(String source) {
        // Same Glide chain as loadImage but without the null check, so a null source reaches Glide
        // and any exception it raises is printed.
        try {
            Glide.OooOo00(appContext.activity)
                    .OooOOoo(source)
                    .Ooooooo(true)
                    .OooO(CacheStrategyConfig.cacheStrategy)
                    .o00000o0();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isValidTpId(String value) {
        // The prefix check ignores case, and the length must be exactly 12, so "TP1234567890"
        // passes and "tp123" fails. A null value throws, because nothing catches it here.
        if (value.toLowerCase().startsWith("tp") && value.length() == 12) {
            String message = "_BUDDY_SCREEN >>> FTPID >>> VALID >>> : " + value;
            return true;
        }
        return false;
    }

    public int getAbsoluteLeft(View view) {
        // Recursion adds each ancestor's left offset until the parent is the root view, so the
        // result is measured relative to the root's content. The view must be attached, or the
        // parent chain will not end at the root.
        if (view.getParent() == view.getRootView())
            return view.getLeft();
        else
            return view.getLeft() + getAbsoluteLeft((View) (view.getParent()));
    }

    public int getAbsoluteTop(View view) {
        // Same walk as getAbsoluteLeft, using top offsets.
        if (view.getParent() == view.getRootView())
            return view.getTop();
        else
            return view.getTop() + getAbsoluteTop((View) (view.getParent()));
    }

    public String dbName;

    public long getTimestamp() {
        return this.timestamp;
    }

    public String formatDuration(int totalSeconds) {
        // Splits the seconds into parts: 3725 gives hours 1, minutes 2 and seconds 5. Hours are
        // not wrapped at 24, so 90000 gives 25 hours.
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;
        return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    public void reportVipRenewal(PlanData plan) {
        try {
            JSONObject payload = new JSONObject();
            // A null plan sends nothing. Otherwise the plan id goes out under "CLROFR" first, and
            // the "CCS" flag event follows only if that first send did not throw.
            if (plan != null) {
                payload.put(keys.subtitleKey, plan.getPlanId());
                EventSender.sendEvent(payload, "CLROFR");
                JSONObject flagPayload = new JSONObject();
                flagPayload.put("isFromVIPRenewal", true);
                EventSender.sendEvent(flagPayload, "CCS");
            }
        } catch (Exception ex) {
            logException(ex);
            ex.printStackTrace();
        }
    }

    public void cancelAutoTimers() {
        // Only autoHideTimer is cancelled here; autoCloseTimer is handled separately by
        // cancelCountdownTimer.
        if (autoHideTimer != null)
            autoHideTimer.cancel();
        if (overlayController != null)
            overlayController.stopPing();
    }

    /**
     * Unlike most senders here, it lets JSONException reach the caller and adds a table id entry
     * to the payload.
     */
    public void sendGaePlayerInvite(String category, String action, String label, String name, String value, String tableId) throws JSONException {
        String message = ">>> GAE PLAYER INVITE >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value + " | TABLEID : " + tableId;
        JSONObject payload = new JSONObject();
        payload.put(keys.categoryKey, category);
        payload.put(keys.actionKey, action);
        payload.put(keys.labelKey, label);
        payload.put(keys.nameKey, name);
        payload.put(keys.valueKey, value);
        payload.put(keys.tableIdKey, tableId);
        EventSender.sendEvent(payload, "GAE");
    }

    /**
     * Catches JSONException and any other exception alike, so a null keys field or an EventSender
     * failure is printed rather than thrown.
     */
    public void sendDealerModeEvent(String category, String action, String label, String name, String value) {
        try {
            String message = "_DEALER MODE : GAE  >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value;
            JSONObject payload = new JSONObject();
            payload.put(keys.categoryKey, category);
            payload.put(keys.actionKey, action);
            payload.put(keys.labelKey, label);
            payload.put(keys.nameKey, name);
            payload.put(keys.valueKey, value);
            EventSender.sendEvent(payload, "GAE");
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void sendFtueEvent(String category, String action, String label, String name, String value) {
        try {
            String message = "_FTUE_FIRST_TIME_USER_ENTER : GAE  >>>> CAT : " + category + " | ACTION : " + action + " | LABEL : " + label + " | NAME : " + name + " | VALUE : " + value;
            JSONObject payload = new JSONObject();
            payload.put(keys.categoryKey, category);
            payload.put(keys.actionKey, action);
            payload.put(keys.labelKey, label);
            payload.put(keys.nameKey, name);
            payload.put(keys.valueKey, value);
            EventSender.sendEvent(payload, "GAE");
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only JSONException is caught, so a null keys field or any runtime failure in EventSender
     * reaches the caller.
     */
    public void sendGaeEvent(String category, String action, String label, String name, String value) {
        String message = ">>> GAE  >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value;
        try {
            JSONObject payload = new JSONObject();
            payload.put(keys.categoryKey, category);
            payload.put(keys.actionKey, action);
            payload.put(keys.labelKey, label);
            payload.put(keys.nameKey, name);
            payload.put(keys.valueKey, value);
            EventSender.sendEvent(payload, "GAE");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public void sendGaeEventPlain(String category, String action, String label, String name, String value) {
        String message = ">>> GAE  >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value;
        try {
            JSONObject payload = new JSONObject();
            payload.put(keys.categoryKey, category);
            payload.put(keys.actionKey, action);
            payload.put(keys.labelKey, label);
            payload.put(keys.nameKey, name);
            payload.put(keys.valueKey, value);
            EventSender.sendEvent(payload, "GAE");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public void sendGaeEventSimple(String category, String action, String label, String name, String value) {
        String message = ">>> GAE  >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value;
        try {
            JSONObject payload = new JSONObject();
            payload.put(keys.categoryKey, category);
            payload.put(keys.actionKey, action);
            payload.put(keys.labelKey, label);
            payload.put(keys.nameKey, name);
            payload.put(keys.valueKey, value);
            EventSender.sendEvent(payload, "GAE");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public void sendGaeEventDefault(String category, String action, String label, String name, String value) {
        String message = ">>> GAE  >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value;
        try {
            JSONObject payload = new JSONObject();
            payload.put(keys.categoryKey, category);
            payload.put(keys.actionKey, action);
            payload.put(keys.labelKey, label);
            payload.put(keys.nameKey, name);
            payload.put(keys.valueKey, value);
            EventSender.sendEvent(payload, "GAE");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The payload always carries an empty string under the value key.
     */
    public void sendGaeShareBragEvent(String category, String action, String label, String name, String value) {
        try {
            String message = ">>> GAE SHARE BRAG >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value;
            JSONObject payload = new JSONObject();
            payload.put(keys.categoryKey, category);
            payload.put(keys.actionKey, action);
            payload.put(keys.labelKey, label);
            payload.put(keys.nameKey, name);
            payload.put(keys.valueKey, "");
            EventSender.sendEvent(payload, "GAE");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public void sendGaeVipEvent(String category, String action, String label, String name, String value) {
        String message = ">>> GAE VIP >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value;
        // The payload is created outside the try block, but only JSONException from the puts and
        // the send is caught.
        JSONObject payload = new JSONObject();
        try {
            payload.put(keys.categoryKey, category);
            payload.put(keys.actionKey, action);
            payload.put(keys.labelKey, label);
            payload.put(keys.nameKey, name);
            payload.put(keys.valueKey, value);
            EventSender.sendEvent(payload, "GAE");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * JSONException goes to the caller; the payload has the same shape as the one sent by
     * sendGaePlayerInvite.
     */
    public void sendGaePlayerSessionEvent(String category, String action, String label, String name, String value, String tableId) throws JSONException {
        String message = ">>> GAE PLAYER SESSION >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value + " | TABLEID : " + tableId;
        JSONObject payload = new JSONObject();
        payload.put(keys.categoryKey, category);
        payload.put(keys.actionKey, action);
        payload.put(keys.labelKey, label);
        payload.put(keys.nameKey, name);
        payload.put(keys.valueKey, value);
        payload.put(keys.tableIdKey, tableId);
        EventSender.sendEvent(payload, "GAE");
    }

    public void sendGaePlayerSessionTableEvent(String category, String action, String label, String name, String value, String tableId) throws JSONException {
        // A null table config leaves the name untouched. When both the mode flag and the type flag
        // equal 1, a name such as "join" becomes "join_" followed by keys.tableSuffixKey.
        if (configManager.getTableConfig() != null) {
            if (configManager.getTableConfig().getModeFlag() == 1
                    && configManager.getTableConfig().getTypeFlag() == 1)
                name = name + "_" + keys.tableSuffixKey;
        }
        String message = ">>> GAE PLAYER SESSION TABLE >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value + " | TABLEID : " + tableId;
        JSONObject payload = new JSONObject();
        payload.put(keys.categoryKey, category);
        payload.put(keys.actionKey, action);
        payload.put(keys.labelKey, label);
        payload.put(keys.nameKey, name);
        payload.put(keys.valueKey, value);
        payload.put(keys.tableIdKey, tableId);
        EventSender.sendEvent(payload, "GAE");
    }

    /**
     * Catches every exception, like the dealer-mode and first-time-user senders.
     */
    public void sendHelpMinigameEvent(String category, String action, String label, String name, String value) {
        try {
            String message = "_HELP_MINIGAME_ROUND_INFO : GAE  >>>> CAT : " + category + " | ACTION : " + action + " | LABLE : " + label + " | NAME : " + name + " | VALUE : " + value;
            JSONObject payload = new JSONObject();
            payload.put(keys.categoryKey, category);
            payload.put(keys.actionKey, action);
            payload.put(keys.labelKey, label);
            payload.put(keys.nameKey, name);
            payload.put(keys.valueKey, value);
            EventSender.sendEvent(payload, "GAE");
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void fetchMoreGames() {
        String message = "getMoreGames:server_url.... " + serverUrl2;
        try {
            // The request is asynchronous, so moreGame is still unset when this method returns,
            // and callers must wait for the response before reading it.
            NetworkRequests.get(serverUrl2 + "/tryMoreGamesAds")
                    .setPriority(RequestPriority.HIGH)
                    .setTag("modelclass")
                    .build()
                    .getAsString(new StringResponseListener() {
                        @Override
                        public void onResponse(String response) {
                            if (response != null) {
                                String responseLog = "onResponse: " + response;
                                Gson gson = new Gson();
                                // The parsed result goes into the instance from C.getInstance(),
                                // not into this object. A parse exception here is not caught by
                                // the outer try, because the callback runs later.
                                C.getInstance().moreGame = gson.fromJson(response, MoreGame.class);
                                String dataLog = "onResponse: thirdPartyResponse = " + C.getInstance().moreGame.getData();
                            }
                            String resultLog = "onResponse: thirdPartyResponse = " + response;
                        }

                        @Override
                        public void onError(ANError error) {
                            error.printStackTrace();
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void cancelCountdownTimer() {
        // Clearing the reference after cancelling lets the null check skip any repeat cancel.
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
            autoCloseTimer = null;
        }
    }

    public void hideNavForDialog(Dialog dialog, Activity context) {
        // The static Table_Screen.soundEnabled flag is cleared before anything else, even if the
        // window is null or an exception is thrown later.
        Table_Screen.soundEnabled = false;
        String message = "hideNavForDialog: " + dialog;
        try {
            String finishingLog = "hideNavForDialog:c.isFinishing() " + context.isFinishing();
            // Without a window the dialog is never shown at all.
            if (dialog.getWindow() != null) {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                // The system UI flags are set after show, on the decor view of the window now
                // displayed.
                dialog.show();
                // Immersive sticky full screen with hidden navigation bar
                dialog.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                );
            }
        } catch (Exception e) {
            String errorLog = "hideNavForDialog:e " + e.getMessage();
            e.printStackTrace();
        }
    }

    public void fetchKGenLeaderboard(Context context, List<String> playerIds, String requestUrl, OuterResponseListener listener) {
        try {
            // A dedicated client with 5-second connect, read and write timeouts is used for this
            // request only.
            HttpClient okClient = new HttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .build();
            String endpoint = serverUrl2 + "/kgenLeaderboard";
            JSONObject body = new JSONObject();
            JSONArray userArray = new JSONArray();
            // Each id is cut at its first underscore before sending, so "abc_7" is sent as "abc";
            // an id without an underscore is sent whole.
            for (String entry : playerIds) {
                String userId = entry.split("_")[0];
                userArray.put(userId);
            }
            body.put("users", userArray);
            String idsLog = "getKGenLeaderboard: " + playerIds;
            Logger.logString("ApiCall", "getKGenLeaderboard-url", endpoint);
            String bodyLog = "getKGenLeaderboard: " + body;
            NetworkRequests.post(endpoint)
                    .setPriority(RequestPriority.HIGH)
                    .setTag("kgenLeaderboard")
                    .addJSONObjectBody(body)
                    .setHttpClient(okClient)
                    .addHeader("Content-Type", "application/json")
                    .build()
                    .getAsString(new StringResponseListener() {
                        @Override
                        public void onResponse(String response) {
                            // A null response ends the callback without calling the listener, so
                            // the caller gets neither success nor failure.
                            if (response != null) {
                                Logger.logString("LudoBotPlaying", "leaderborad_response", response);
                                HashMap<String, LeaderboardPlayer> playerMap;
                                try {
                                    Type mapType = new TypeToken<HashMap<String, LeaderboardPlayer>>() {}.getType();
                                    playerMap = new Gson().fromJson(response, mapType);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    // If parsing fails, the listener still receives an empty map
                                    // instead of an error.
                                    playerMap = new HashMap<>();
                                }
                                // Lookups use the full ids from playerIds rather than the
                                // shortened ones sent, so only entries whose keys match the full
                                // ids get their image URL resolved.
                                for (String id : playerIds) {
                                    if (playerMap.containsKey(id)) {
                                        LeaderboardPlayer player = playerMap.get(id);
                                        if (player != null) {
                                            String resolvedUrl = C.getInstance().resolveUrl(player.getImageUrl());
                                            player.setImageUrl(resolvedUrl);
                                            Logger.logString("LudoBotPlaying", "leaderborad_image", resolvedUrl);
                                        }
                                        playerMap.put(id, player);
                                    }
                                }
                                Logger.logString("LudoBotPlaying", "leaderborad_response", playerMap.toString());
                                // The request URL is passed through resolveUrl before it reaches
                                // the listener, and so is the one in onError below.
                                listener.onResponse(playerMap, C.getInstance().resolveUrl(requestUrl), PreferenceManager.getPlayerId());
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            String errorLog = "onError: leaderboard: " + error.getMessage();
                            error.printStackTrace();
                            listener.onFailure(error.getMessage(), C.getInstance().resolveUrl(requestUrl), PreferenceManager.getPlayerId());
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void sendRoomInfo() {
        try {
            JSONObject payload = new JSONObject();
            // Both values come from PreferenceManager and are sent under the "GRS" event code; any
            // failure is printed.
            payload.put("room", PreferenceManager.getRoom());
            payload.put("sub_room", PreferenceManager.getSubRoom());
            EventSender.sendEvent(payload, "GRS");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
