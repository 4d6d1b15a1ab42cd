/*
 * Holds app-wide screen, ad and game-event state in one object and supplies the helpers that
 * screens call. The dialog helpers set a window animation and immersive mode, then show a dialog
 * only while its activity is still alive. The third-party ad code parses the cached dashboardData
 * JSON with Gson into ResponseData and picks a random item from the list keyed by a slug. It loads
 * that item's image into a view or a full-screen dialog and reports impressions and clicks through
 * the instance from getInstance(). Game events collect in pendingEvents and are posted as one JSON
 * array, and the user-name checks combine length, character and blocked-word tests.
 */
package utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.miraria.R;
import com.miraria.model.ResponseData;
import com.miraria.model.Thirdparty_item;
import com.miraria.model.more_item;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import gamedata.AdState;
import gamedata.GameEvent;

import imagerequest.RequestListener;

import imagesource.DataSource;

import imagetarget.ImageTarget;

import mainthread.MainThreadSchedulers;

import networking.HttpRequests;

import networklisteners.StringResponseListener;

import networkpriority.RequestPriority;

import reactive.BackgroundCall;

import schedulers.WorkerSchedulers;

import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppConfig {
    /**
     * Set by computeScreenSize to landscape values, so the width is the longer side. showAdDialog
     * resizes banner images to these two sizes, so computeScreenSize should run before any banner
     * is shown.
     */
    public int screenWidth;
    public int screenHeight;
    public Typeface typeface;
    public JSONObject configJson;
    public String infoText;
    public String[] primaryItems;
    public String[] secondaryItems;
    public int counter;
    /**
     * Nine sixteenths of screenWidth, capped at screenHeight by computeScreenSize.
     */
    private int portraitWidth;
    /**
     * dismissDialog calls dismiss() on this directly, so it must be assigned before that call.
     */
    private Dialog progressDialog;
    /**
     * Index into iconAds of the icon that loadThirdPartyAd last loaded. The same index picks the
     * item whose impression is reported, so the image and the reported id always belong to one
     * item.
     */
    int selectedAdIndex;
    public long lastTimestamp;
    public final String appLabel;
    public final String appCode;
    public final String appPath;
    public final long appTimeout;
    public final int[][] valueGrid;
    public boolean isActive;
    public String currentText;
    public boolean isReady;
    public int currentValue;
    public boolean isPaused;
    public boolean isVisible;
    public String currentName;
    public String currentCode;
    public int currentCount;
    /**
     * Raw JSON text that isDashboardIconEmpty and loadThirdPartyAd parse again on every call. It
     * must not be null because isEmpty() is called on it directly, and an empty string means no ad
     * data has been loaded.
     */
    public String dashboardData;
    public boolean isEnabled;
    /**
     * flushPendingEvents sends nothing while this is empty and stamps it onto every event in a
     * batch.
     */
    public String eventUserId;
    /**
     * Set to true by flushPendingEvents when it posts a batch. While it is true, later flushes
     * send nothing.
     */
    public boolean isSendingEvents;
    /**
     * Written into every event of a batch, so all events sent together share one timestamp.
     */
    public long eventTime;
    public long lastSyncTime;
    public String savedText;
    public String lastText;
    public String tempText;
    public String extraText;
    public boolean isFlagSet;
    /**
     * When true, ad icon views are hidden and isDashboardIconEmpty returns true without parsing
     * anything.
     */
    public boolean adsDisabled;
    public long adCount2;
    public String lastAdLink;
    public long currentSecondsLeft;
    public boolean isLoading;
    public long lastClickTime;
    public long lastShowTime;
    public long lastRequestTime;
    public long elapsed;
    public AdState adResponse;
    /**
     * Queue of events waiting to be posted. It is emptied once its contents have been copied into
     * a JSON array.
     */
    public ArrayList<GameEvent> pendingEvents;
    /**
     * Prefix for the event and ad-click endpoints.
     */
    public String baseUrl;
    private String lastRequestId;
    /**
     * Parses dashboardData, so it must be assigned before the ad methods run.
     */
    Gson gson;
    /**
     * Replaced on each loadThirdPartyAd call by the list that the slug selects from the freshly
     * parsed map.
     */
    List<Thirdparty_item> iconAds;
    List<Thirdparty_item> bannerAds;

// Shows a dialog with the given window animation
    public static void showDialog(final Activity context, final Dialog ndialog, int screenWindowAnimation) {

        try {
            // Showing a dialog for a finishing or destroyed activity fails with a window token
            // error, so in that case the call does nothing. A null activity throws here and is
            // caught below.
            if (context.isFinishing() || context.isDestroyed()) return;
            final Window window = ndialog.getWindow();
            if (window != null) {
                // The animation is written to the window attributes before show() so that it
                // applies to the opening transition.
                window.getAttributes().windowAnimations = screenWindowAnimation;
                applyImmersiveMode(window, window.getDecorView());
                ndialog.show();
            }
        } catch (Exception e) {
            String tag = Logger.tag;
            new StringBuilder().append("showDialog: error occurred: ").append(e.getMessage());
            e.printStackTrace();
        }


    }

    /**
     * Works like showDialog, but also returns on a null dialog. An animationStyle of 0 leaves the
     * window animation from the dialog's theme in place.
     */
    public static void showDialogSafe(Activity activity, Dialog ndialog, int animationStyle) {

        try {

            if (ndialog == null || activity.isFinishing() || activity.isDestroyed()) return;

            final Window window = ndialog.getWindow();

            if (window != null) {

                if (animationStyle != 0) {
                    window.getAttributes().windowAnimations = animationStyle;
                }

                applyImmersiveMode(window, window.getDecorView());
                ndialog.show();
            }


        } catch (Exception e) {
            String tag = Logger.tag;
            new StringBuilder().append("showDialog: error occurred: ").append(e.getMessage());
            e.printStackTrace();

        }

    }

// Pads a number to two digits
    private String formatTwoDigits(int value) {
        if (value == 0) {
            return "00";
        }
        // Single digits get a leading zero, so 7 becomes "07".
        if (value / 10 == 0) {
            return "0" + value;
        }
        // Two or more digits are returned unchanged: 42 gives "42" and 123 gives "123".
        return String.valueOf(value);
    }

// Sends the queued game events in one request
    private void flushPendingEvents() {
        try {
            // A batch is sent only when something is queued, no earlier batch is marked in flight,
            // and a user id is known.
            if (pendingEvents.size() > 0 && !isSendingEvents && eventUserId.length() > 0) {
                // Raised before the request is built, so repeated calls do not post the same queue
                // twice.
                isSendingEvents = true;
                JSONArray array = new JSONArray();
                for (int i = 0; i < pendingEvents.size(); i++) {
                    GameEvent event = pendingEvents.get(i);
                    // Each event is stamped with the current user id and eventTime before
                    // serialising, overwriting any earlier values.
                    event.setUserId(eventUserId);
                    event.setTimestamp(eventTime);
                    array.put(event.toJson());
                }
                // Cleared only after every event has been copied into the array. Events queued
                // after this point go into the next batch.
                pendingEvents.clear();
                // The whole array goes to postEvents in a single call, with the batch endpoint
                // appended to baseUrl.
                postEvents(baseUrl + "/gaem?", array);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

// Reads a JSON response and stores its "country" value
    private void readCountry(InputStream stream) {
        try {
            // Reads the whole body line by line and joins the lines without separators. JSON
            // parsing does not need the line breaks.
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            // If the body is not JSON or has no "country" key, an exception is thrown and caught,
            // and no country is stored.
            PreferenceManager.setCountry(new JSONObject(builder.toString()).getString("country"));
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

// Reports a click on a third-party ad
    public static void sendAdClicked(more_item item, boolean enabled) {
        try {
            // Static, so the base URL comes from the instance that getInstance() returns rather
            // than from a receiver.
            String url = getInstance().baseUrl + "/addThirdPartyGamesAdsClicks";
            String tag = Logger.tag;
            new StringBuilder().append("sendAdClicked: ").append(url).append("?id=").append(item.getId());
            // Sends the ad id and the stored user id at HIGH priority. Nothing in this class
            // cancels or retries the request.
            HttpRequests.create(url)
                    .addParameter("id", item.getId())
                    .addParameter("userId", PreferenceManager.getUserId())
                    .setPriority(RequestPriority.HIGH)
                    .setTag("modelclass")
                    .build()
                    .getAsString(new StringResponseListener() {
                        @Override
                        public void onResponse(String response) {
                            // The response only reaches this non-null check and changes no state.
                            // Errors are printed in onError.
                            if (response != null) {
                                String tag1 = Logger.tag;
                                new StringBuilder().append("onResponse: sendAdClicked = ").append(response);
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

// Dismiss progress dialog....
    private void dismissDialog() {
        // Throws NullPointerException if progressDialog has not been assigned.
        progressDialog.dismiss();
    }

// For Third Party Ad Icons Refresh....
    public void runInBackground(){

        // fetchThirdPartyAds runs on an I/O worker, and its result is delivered to the main thread
        // but never consumed, so only its side effects matter.
        BackgroundCall.fromCallable(() -> fetchThirdPartyAds())
                .subscribeOn(WorkerSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe();
    }

// Shows a banner ad dialog....
    public void showAdDialog(final Activity context, String ImageUrl, final String link, final String addid){

        String tag = Logger.tag;
        new StringBuilder().append("AfterClickOpenDailogUrl...: ").append(ImageUrl);

        // Not cancelable, so the back key does not close it. Only the close button or a tap on the
        // image dismisses it.
        final Dialog ndialog = new Dialog(context, R.style.AdDialogStyle);
        ndialog.setContentView(R.layout.dialog_third_party_ad);
        ndialog.setCancelable(false);

        applyImmersiveMode(context.getWindow(), ndialog.findViewById(R.id.adImage));

        final ImageView image = ndialog.findViewById(R.id.adImage);
        final ImageView close = ndialog.findViewById(R.id.closeButton);
        ViewUtils.requireView(close).setOnClickListener(view -> dismissDialogClick(context, ndialog, view));

        // Tapping the image passes the ad id, the dialog and the link to openUrlAndDismiss.
        image.setOnClickListener(view -> openUrlAndDismiss(addid, ndialog, context, link, view));

        // The placeholder shows while Picasso loads, and the image is resized to the full
        // landscape screen size from computeScreenSize.
        Picasso.get().load(ImageUrl).placeholder(R.drawable.addpicasso).resize(screenWidth, screenHeight).into(image);
        // The impression is reported when the dialog is built, before the image has finished
        // loading.
        getInstance().sendAdImpression(addid);
        // The dialog theme id is also passed as the animation. Because it is nonzero,
        // showDialogSafe writes it into the window attributes.
        showDialogSafe(context, ndialog, R.style.AdDialogStyle);


    }

// Profanity bad words....
    public boolean isNotBadWord(String name) {
        // Fixed list of blocked words, rebuilt on every call.
        String[] badWords = {"ass hole", "ass","Badirchand", "Bahen Chod", "Bahen ke laude", "Bahen ke takke", "Bakland", "Bastard", "Beti Chod", "bhadva", "Bhains ki aulad", "bhajiye", "Bhandava", "bhenchod", "Bhoot-nee ka", "Bhosdike", "BullShit", "Chinaal", "Chodra", "Chodu", "Chut", "Chutan", "Chutia", "Chutiya", "Cock", "connard", "Dick", "Faggot", "Gaandu", "Ghondoo", "Haraam Zaada", "Haraami", "Hijda", "Hijra", "Jaan var", "Jhalla", "Khotey ki aulad", "Kutta", "Kutte ki jat", "kutti", "Kuttiya", "land", "loda", "lodo", "Lund", "Maadher chod", "madar", "madarchod ", "motherfucker", "Muth maar", "Najayaz paidaish", "Najayaz", "niang", "Padma", "Parichod", "piki padel", "Pucchi", "Pussy", "Randhwa", "Rundi", "Saala", "Soover", "Soower ke bachche", "tari ben no lodo", "tari mano lodo", "tari mano pikko", "Tatti", "Toto", "Ullu ke pathe", "waghri", "bhainchod", "penchod", "bhain ki chut", "bhain ki choot", "makichut", "ma ki chut", "maakichut", "maa ki chut", "bhain ki", "lodi", "bhosad", "bhosadchod", "bhosada", "randi", "lun", "bitch", "chudegi", "chodunga", "bhosda", "bhain ka", "maa ka", "maa ki", "ma ki", "gand", "choot", "fuck", "gandu", "betichod", "gaand", "haramzada", "haramzade", "harami", "sala", "kutte"};

        int count = 0;

        // Each entry is compared with the whole name, ignoring case. "KUTTA" matches "Kutta", but
        // "kutta1" or a longer name containing the word does not.
        for (int i = 0; i < badWords.length; i++) {

            String badWord = badWords[i];

            // Check if the name equals the bad word
            if (badWord.equalsIgnoreCase(name)) {
                if (badWord.equalsIgnoreCase(name))
                    count = count + 1;
            }
        }

        // True means no entry matched. A null name matches nothing, because equalsIgnoreCase(null)
        // returns false, so it also returns true.
        if (count <= 0) {
            return true;
        } else {

            return false;
        }
    }

// Screen Resolution
    public void computeScreenSize(Context context) {
        // The two values are swapped when the device is in portrait, so screenWidth always ends up
        // as the longer side.
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        if (screenHeight > screenWidth) {
            screenWidth = context.getResources().getDisplayMetrics().heightPixels;
            screenHeight = context.getResources().getDisplayMetrics().widthPixels;
        }

        gcd(screenWidth, screenHeight);
        // Multiplying by 0.5625 (9/16) gives the height a 16:9 frame would need for this width.
        portraitWidth = (int) (screenWidth * 0.5625);

        // Screens wider than 16:9 get their width trimmed. For 2400 by 1080, portraitWidth is
        // 1350, which exceeds 1080, so the width becomes 1080 times 16/9, roughly 1920 after the
        // int cast, and portraitWidth becomes 1080. A 1920 by 1080 screen is left unchanged.
        if (portraitWidth > screenHeight) {
            screenWidth = (int) (screenHeight * 1.7777777777777777);
            portraitWidth = screenHeight;
            gcd(screenWidth, screenHeight);
        }
    }

// Username Validation
    public boolean isValidUserName(String userName){

        // A null name throws NullPointerException, and an empty name is rejected in the else
        // branch.
        int nameLength = userName.length();

        if(nameLength > 0){

            // Length is counted in UTF-16 chars, so "Player One" (10) passes and any name of 16 or
            // more fails.
            boolean isLengthValid = (userName.length() <= 15);// check for 15 letters
            boolean isNotContainSpecialCharacter1 = true;
            boolean isBlockedUser;
            boolean isFirstCharacterNotSpace = true;
            // Only a leading plain space is rejected. Trailing and inner spaces are allowed.
            String firstCaractor = userName.substring(0,1);

            if(firstCaractor.equalsIgnoreCase(" ")){
                isFirstCharacterNotSpace = false;
            }

            // The Java literal "\\" is a single backslash, so both backslash and pipe are rejected
            // anywhere in the name.
            if(userName.contains("\\") || userName.contains("|")){
                isNotContainSpecialCharacter1 = false;
            }

            // The blocked-name decision is left to isBlockedUsername, and a true result rejects
            // the name.
            isBlockedUser =  isBlockedUsername(userName);
            new StringBuilder().append("***** USER NAME VALIDATION *****\n isLenghtValid : ").append(isLengthValid)
                    .append("\n isFirstCharNotSpace : ").append(isFirstCharacterNotSpace)
                    .append("\n isNotContaiSpecialChar : ").append(isNotContainSpecialCharacter1)
                    .append(" \n FirstChar : ***").append(firstCaractor).append("****");

            // A name is valid only when all four checks pass.
            return (isLengthValid && isFirstCharacterNotSpace && isNotContainSpecialCharacter1 && !isBlockedUser);
        }else {
            return false;
        }
    }

// Whether dashboard third-party ad icons are available (also true when ads are disabled or no data is loaded)
    public boolean isDashboardIconEmpty() {

        if(adsDisabled){
            return true;
        }

        if (dashboardData.isEmpty()){
            return true;
        }

        // The JSON is parsed again on every call, because no parsed result is kept.
        ResponseData responseData = gson.fromJson(dashboardData, ResponseData.class);

        if (responseData == null){
            return true;
        }

        // The status must equal "SUCCESS" exactly. Any other status returns false even if icon
        // data is present.
        if(responseData.getStatus().equals("SUCCESS")){
            List<Thirdparty_item> iconsList = responseData.getData().get("dashboard_icon");
            return iconsList != null && !iconsList.isEmpty();
        }

        return false;
    }

// Reset ad state
    public void resetState(){

        // Returns the ad counters, link, request id, timers and cached response to their starting
        // values. It leaves adsDisabled, dashboardData and the ad lists untouched.
        adCount2 = 0;
        lastAdLink = "";
        currentSecondsLeft = 0;
        lastRequestId = "";
        isLoading = false;
        lastClickTime = 0;
        lastShowTime = 0;
        lastRequestTime = 0;
        elapsed = 0;
        adResponse = null;
    }

    /**
     * Returns a value from 0 to maxIndex inclusive, so randomIndex(2) gives 0, 1 or 2. A negative
     * maxIndex makes nextInt throw, which is why callers first check that the list is not empty. A
     * new Random is made on each call.
     */
    public int randomIndex(int maxIndex) {
        Random random = new Random();
        return random.nextInt((maxIndex) + 1);
    }

// Loads a third-party ad icon, or opens a banner ad when stopScratch is set
    public void loadThirdPartyAd(final Activity context, final String slug, String slug2, final ImageView adImageView, Boolean stopScratch) {

        // The previous lists are emptied first. A slug that matches no case then leaves iconAds as
        // that empty list, and the emptiness check further down hides the view.
        if (iconAds != null) {
            iconAds.clear();
        }
        if (bannerAds != null) {
            bannerAds.clear();
        }

        // All FLAGS GONE
        if (adsDisabled) {
            // With ads disabled, the view is hidden and no data is parsed.
            adImageView.setVisibility(View.GONE);
            return;
        }

        // Without loaded data, the view keeps whatever visibility it already had.
        if (dashboardData.isEmpty()){
            return;
        }

        ResponseData responseData = gson.fromJson(dashboardData, ResponseData.class);
        if (responseData == null){
            return;
        }

        if (responseData.getStatus().equals("SUCCESS")){

            Map<String, List<Thirdparty_item>> mainResponse =  responseData.getData();


                    // With stopScratch set, both lists are resolved: slug chooses the icon list
                    // and slug2 the banner list. slug2 only accepts banner keys and
                    // "dashboard_button".
                    if (stopScratch) {
                        // Each case reads the map entry with the same name as the slug, so a
                        // listed slug gives mainResponse.get(slug). An unlisted slug leaves
                        // iconAds as it was.
                        switch (slug) {
                            case "matka_game_icon":
                                iconAds = mainResponse.get("matka_game_icon");
                                break;
                            case "matka_game_icon_banner":
                                iconAds = mainResponse.get("matka_game_icon_banner");
                                break;
                            case "hi_lo_game_icon":
                                iconAds = mainResponse.get("hi_lo_game_icon");
                                break;
                            case "hi_lo_game_icon_banner":
                                iconAds = mainResponse.get("hi_lo_game_icon_banner");
                                break;
                            case "dashboard_icon":
                                iconAds = mainResponse.get("dashboard_icon");
                                break;
                            case "dashboard_icon_banner":
                                iconAds = mainResponse.get("dashboard_icon_banner");
                                break;
                            case "lucky_draw_game_icon":
                                iconAds = mainResponse.get("lucky_draw_game_icon");
                                break;
                            case "lucky_draw_game_icon_banner":
                                iconAds = mainResponse.get("lucky_draw_game_icon_banner");
                                break;
                            case "red_black_game_icon":
                                iconAds = mainResponse.get("red_black_game_icon");
                                break;
                            case "red_black_game_icon_banner":
                                iconAds = mainResponse.get("red_black_game_icon_banner");
                                break;
                            case "scratch_card_game_icon":
                                iconAds = mainResponse.get("scratch_card_game_icon");
                                break;
                            case "scratch_card_game_icon_banner":
                                iconAds = mainResponse.get("scratch_card_game_icon_banner");
                                break;
                            case "playing_screen_icon":
                                iconAds = mainResponse.get("playing_screen_icon");
                                break;
                            case "playing_screen_icon_banner":
                                iconAds = mainResponse.get("playing_screen_icon_banner");
                                break;
                            case "dashboard_button":
                                iconAds = mainResponse.get("dashboard_button");
                                break;
                        }

                        switch (slug2) {
                            case "matka_game_icon_banner":
                                bannerAds = mainResponse.get("matka_game_icon_banner");
                                break;
                            case "hi_lo_game_icon_banner":
                                bannerAds = mainResponse.get("hi_lo_game_icon_banner");
                                break;
                            case "dashboard_icon_banner":
                                bannerAds = mainResponse.get("dashboard_icon_banner");
                                break;
                            case "lucky_draw_game_icon_banner":
                                bannerAds = mainResponse.get("lucky_draw_game_icon_banner");
                                break;
                            case "red_black_game_icon_banner":
                                bannerAds = mainResponse.get("red_black_game_icon_banner");
                                break;
                            case "scratch_card_game_icon_banner":
                                bannerAds = mainResponse.get("scratch_card_game_icon_banner");
                                break;
                            case "playing_screen_icon_banner":
                                bannerAds = mainResponse.get("playing_screen_icon_banner");
                                break;
                            case "dashboard_button":
                                bannerAds = mainResponse.get("dashboard_button");
                                break;
                        }
                    }else {

                        // Without stopScratch, only the icon list is resolved, and bannerAds keeps
                        // its earlier, now cleared, contents.
                        switch (slug) {
                            case "matka_game_icon":
                                iconAds = mainResponse.get("matka_game_icon");
                                break;
                            case "matka_game_icon_banner":
                                iconAds = mainResponse.get("matka_game_icon_banner");
                                break;
                            case "hi_lo_game_icon":
                                iconAds = mainResponse.get("hi_lo_game_icon");
                                break;
                            case "hi_lo_game_icon_banner":
                                iconAds = mainResponse.get("hi_lo_game_icon_banner");
                                break;
                            case "dashboard_icon":
                                iconAds = mainResponse.get("dashboard_icon");
                                break;
                            case "dashboard_icon_banner":
                                iconAds = mainResponse.get("dashboard_icon_banner");
                                break;
                            case "lucky_draw_game_icon":
                                iconAds = mainResponse.get("lucky_draw_game_icon");
                                break;
                            case "lucky_draw_game_icon_banner":
                                iconAds = mainResponse.get("lucky_draw_game_icon_banner");
                                break;
                            case "red_black_game_icon":
                                iconAds = mainResponse.get("red_black_game_icon");
                                break;
                            case "red_black_game_icon_banner":
                                iconAds = mainResponse.get("red_black_game_icon_banner");
                                break;
                            case "scratch_card_game_icon":
                                iconAds = mainResponse.get("scratch_card_game_icon");
                                break;
                            case "scratch_card_game_icon_banner":
                                iconAds = mainResponse.get("scratch_card_game_icon_banner");
                                break;
                            case "playing_screen_icon":
                                iconAds = mainResponse.get("playing_screen_icon");
                                break;
                            case "playing_screen_icon_banner":
                                iconAds = mainResponse.get("playing_screen_icon_banner");
                                break;
                            case "dashboard_button":
                                iconAds = mainResponse.get("dashboard_button");
                                break;
                        }
                    }


                    // A missing or empty icon list hides the view in the else branch.
                    if (this.iconAds != null && !this.iconAds.isEmpty()) {

                        int index = randomIndex(this.iconAds.size() - 1);


                        // Normal path: show one random icon in adImageView.
                        if (!stopScratch) {
                            String tag = Logger.tag;
                            StringBuilder builder = new StringBuilder().append("LodeThardPartyAds: ").append(responseData.getS3Url());
                            builder.append(this.iconAds.get(randomIndex(this.iconAds.size() - 1)).getImageIcon());
                            // This draw is separate from index. It decides both the image loaded
                            // and the impression id, so the two always refer to one item.
                            selectedAdIndex = randomIndex(this.iconAds.size() - 1);
                            // The view is made visible before loading so the placeholder appears.
                            // The listener then hides it on failure and keeps it visible on
                            // success.
                            adImageView.setVisibility(View.VISIBLE);
                            // The image URL is the getS3Url() prefix joined directly to the item's
                            // icon path.
                            Glide.with(context).load(responseData.getS3Url() + this.iconAds.get(selectedAdIndex).getImageIcon()).placeholder(R.drawable.addpicasso)
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
                                            adImageView.setVisibility(View.GONE);
                                            // Returning false lets Glide continue its normal
                                            // handling of the target after the visibility change.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, ImageTarget<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            adImageView.setVisibility(View.VISIBLE);
                                            return false;
                                        }

                                    }).into(adImageView);

                            // The impression is reported when the load starts, not when the image
                            // arrives.
                            getInstance().sendAdImpression(this.iconAds.get(selectedAdIndex).getid());
                            String tag1 = Logger.tag;
                            new StringBuilder().append("LodeThardPartyAds:getid..... ").append(slug).append("......")
                                    .append(this.iconAds.get(selectedAdIndex).getid());
                        } else {
                            String tag = Logger.tag;
                            new StringBuilder().append("LodeThardPartyAds:Whare..... ").append(slug);
                            String tag1 = Logger.tag;
                            new StringBuilder().append("LodeThardPartyAds:Whare..... ").append(this.bannerAds.get(index).getLink());

                            // For the "dashboard_button" slug, the banner link opens in an
                            // external viewer through ACTION_VIEW. Failures, such as no app being
                            // able to handle the link, are caught and printed.
                            if (slug.contains("dashboard_button")){
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.bannerAds.get(index).getLink()));
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else {
                                // Any other slug shows a random banner from bannerAds in a
                                // full-screen dialog, passing its full image URL, its link and its
                                // id.
                                if (this.bannerAds != null && !this.bannerAds.isEmpty()) {
                                    int bandomIndex = randomIndex(this.bannerAds.size() - 1);
                                    showAdDialog(context, responseData.getS3Url() + this.bannerAds.get(bandomIndex).getImageIcon(), this.bannerAds.get(bandomIndex).getLink(), this.bannerAds.get(bandomIndex).getid());
                                }
                            }
                        }
                    } else {
                        // Hidden when the slug produced no icons, so no empty frame is left on
                        // screen.
                        adImageView.setVisibility(View.GONE);
                    }

        }




    }

}
