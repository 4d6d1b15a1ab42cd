/*
 * Shows a server-driven popup from JSON passed in the launching intent, and sends taps on its
 * images to one of many screens or server requests, chosen by the popup's call-to-action (CTA)
 * string. onCreate parses the intent extra into a model bound to the layout, wires the click
 * handlers, and either cues a YouTube video or shows a static top image. A static messageHandler,
 * registered with the shared connection in onResume, handles server messages: a popup update
 * rewrites the model's CTA and images, message 1065 carries store data and opens the Store using
 * flags set earlier by handleAction, and other messages are passed on to Dashboard.handler.
 * Store-related actions open the Store at once when cached items exist, and otherwise send a CCS
 * event and wait for that reply. The FTAJ request builders share one mode/variant/type JSON shape,
 * and finish clears the static handler.
 */
package com.miraria;

import app.base.BaseActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.ForcedSuedoPopupBinding;

import com.miraria.model.ForcedSuedoPopupData;




import ui.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ApiKeys;
import utils.EventSender;
import utils.PreferenceManager;

/**
 * The popup screen activity; the static messageHandler it owns lives from createHandler in
 * onCreate until finish sets it back to null.
 */
public class ForceSuedoPopup extends BaseActivity {
    /**
     * Prefix for the diagnostic strings built in onCreate and in the popup-update branch of
     * handleEvent.
     */
    String logTag = "FORCE_SUEDO_POPUP  : ";
    ForcedSuedoPopupBinding binding;
    /**
     * Shared singleton that supplies the JSON key names, message codes, the server connection,
     * cached store data and feature settings used throughout this class.
     */
    private final C appConfig = C.getInstance();
    /**
     * Stays null when the intent has no eventData extra or its JSON fails to parse; onCreate then
     * returns early, before any listener that reads it is attached.
     */
    ForcedSuedoPopupData popupData;
    /**
     * Set by the store-related CTA branches before they may fall back to sending CCS; the later
     * 1065 reply reads them to choose which Store section extra to add. In this class, only
     * isVideoBankOpen is cleared again, in handleEvent.
     */
    private boolean isBankOpen = false, isConvertOpen = false, isBundleOpen = false, isVideoBankOpen = false;
    /**
     * Decides the isChips extra when the Store opens from the 1065 reply; ctaCoins sets it false,
     * while the chips and special-offer fallbacks set it true.
     */
    boolean useChips = true;
    /**
     * Static and public so the connection and other screens can reach this popup's handler; each
     * onCreate replaces it and finish sets it to null.
     */
    public static Handler messageHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and returns the generated binding that later lines use to reach the
        // images and the video player.
        binding = DataBindingUtil.setContentView(this, R.layout.forced_suedo_popup);
        // The handler is created first so that it exists by the time onResume passes it to the
        // connection.
        createHandler();
        // The extra is a JSON string, and the popup object sits under that same eventData key
        // inside it. For example, an extra whose eventData member holds the popup fields becomes
        // the model.
        if (getIntent().hasExtra(appConfig.apiKeys.eventData)) {
            try {
                JSONObject jb = new JSONObject(getIntent().getStringExtra(appConfig.apiKeys.eventData));
                // The assignment inside setModel both keeps the model in the field and binds it to
                // the layout in one step.
                binding.setModel(popupData = new ForcedSuedoPopupData(jb.optJSONObject(appConfig.apiKeys.eventData)));
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed extra closes the popup at once and leaves popupData null, so the
                // check below stops onCreate.
                finish();
            }
        } else {
            finish();
        }
        // Already finishing: there is no popup data to show
        if (popupData == null) {
            return;
        }

        // Both the top and middle images fire the popup's CTA. getCta is read at tap time, so a
        // CTA changed by an updatePopup message is the one that runs.
        ViewUtils.clickTarget(binding.topImage).setOnClickListener(view -> handleAction(popupData.getCta()));
        ViewUtils.clickTarget(binding.middleImage).setOnClickListener(view -> handleAction(popupData.getCta()));
        // Video mode needs the video flag and a non-empty id; otherwise the static top image is
        // shown and the middle image is hidden.
        if (popupData.isVideo() && popupData.getVideo_id() != null && !popupData.getVideo_id().isEmpty()) {
            binding.topImage.setVisibility(View.GONE);
            binding.middleImage.setVisibility(View.VISIBLE);
            // The player reports readiness through onReady; the listener then shows the player and
            // cues the model's video id.
            binding.videoPlayer.initialize(new AbstractYouTubePlayerListener() {

                private void playVideo(YouTubePlayer player) {
                    binding.videoPlayer.setVisibility(View.VISIBLE);
                    // Cueing loads the video at second 0 without starting playback, so the user
                    // has to press play.
                    player.cueVideo(popupData.getVideo_id(), 0);
                }

                @Override
                public void onReady(YouTubePlayer player) {
                    // Posting to the player view runs playVideo on the UI thread after the current
                    // work finishes, so the visibility change happens on the view's own thread.
                    binding.videoPlayer.post(() -> playVideo(player));
                }
            });
        } else {
            binding.topImage.setVisibility(View.VISIBLE);
            binding.middleImage.setVisibility(View.GONE);
        }
        // The bottom image has its own handler, onActionClick, which usually closes the popup
        // instead of running the CTA.
        ViewUtils.clickTarget(binding.bottomImage).setOnClickListener(this::onActionClick);
        new StringBuilder().append(logTag).append(" ON CREATE : ").append(popupData.toString());
    }

    @Override
    public void onDestroy() {
        // Releases the YouTube player before the activity is torn down; binding was set at the
        // start of onCreate, so it exists even when the popup finished early.
        binding.videoPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on every resume sends server UI messages to this popup's handler, and marks
        // this popup as the current activity, even if another screen registered its own in
        // between.
        appConfig.connection.setUiHandler(messageHandler);
        appConfig.connection.currentActivity = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void createHandler() {
        // The callback form of Handler runs handleEvent on the looper of the thread that called
        // onCreate. Returning true marks a message as consumed; returning false lets the Handler's
        // default handling run.
        messageHandler = new Handler(message -> handleEvent(message));
    }

    /**
     * Routes server messages: popup updates change the model, 1065 opens the Store and closes the
     * popup, and every other code is copied on to Dashboard.handler.
     */
    private boolean handleEvent(Message message) {
        if (message.what == appConfig.messageCodes.updatePopup) {
            try {
                // The message payload repeats the intent's nesting: the popup fields sit under
                // eventData. A missing nested object makes the setter calls throw, and the catch
                // below absorbs that.
                JSONObject data = new JSONObject(message.obj.toString()).optJSONObject(appConfig.apiKeys.eventData);
                if (popupData != null) {
                    // optString yields an empty string for a missing key, so an update that omits
                    // a field blanks that field in the model rather than keeping the old value.
                    popupData.setCta(data.optString(appConfig.apiKeys.cta));
                    popupData.setBg_image(data.optString(appConfig.apiKeys.bgImage));
                    popupData.setBtn_image(data.optString(appConfig.apiKeys.btnImage));
                    new StringBuilder().append(logTag).append(" EVENT CALL BACK UPDATED : ").append(popupData.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (message.what == 1065) {
            try {
                JSONObject resultObject = new JSONObject(message.obj.toString());
                // The full reply is stored in the shared store data and also passed to the Store
                // as the DATA extra.
                appConfig.storeData.setStoreResponse(resultObject);
                Intent intent = new Intent(this, Store.class);
                // useChips comes from the last chips, coins or special-offer branch that ran; its
                // default is true.
                if (useChips) {
                    intent.putExtra("isChips", true);
                } else {
                    intent.putExtra("isChips", false);
                }
                // Only one section extra is added, checked in the order convert, bundle, bank,
                // video bank. For example, with isConvertOpen and isBankOpen both true, only
                // isConvert is sent.
                if (isConvertOpen) {
                    intent.putExtra(appConfig.apiKeys.isConvert, true);
                } else if (isBundleOpen) {
                    intent.putExtra(appConfig.apiKeys.isBundle, true);
                } else if (isBankOpen) {
                    intent.putExtra(appConfig.apiKeys.isBank, true);
                } else if (isVideoBankOpen) {
                    // The video-bank flag is cleared once it has been used, so a later reply
                    // without a new video-bank request does not reuse it.
                    isVideoBankOpen = false;
                    intent.putExtra(appConfig.apiKeys.isVideoBank, true);
                    intent.putExtra(appConfig.apiKeys.isVideo, popupData.isVideo());
                }
                intent.putExtra("DATA", resultObject.toString());
                intent.putExtra("isTableScreen", false);
                intent.putExtra("isFromWebView", false);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                // The popup closes after the Store is launched; finish also drops any queued
                // messages and clears messageHandler.
                finish();
            } catch (Exception exception) {
                appConfig.logException(exception);
                exception.printStackTrace();
            }
            return true;
        } else {
            // A Message being handled belongs to the looper and is recycled after dispatch, so a
            // fresh Message is filled with copyFrom before it is sent to the dashboard.
            if (Dashboard.handler != null) {
                Message mainMessage = new Message();
                mainMessage.copyFrom(message);
                Dashboard.handler.sendMessage(mainMessage);
            }
        }
        // Popup updates and forwarded messages return false, so the Handler's own handleMessage
        // still runs for them.
        return false;
    }

    private void onActionClick(View view) {
        // Reports the popup id with value 3, the same value the ctaHideView branch sends, before
        // deciding whether to close.
        EventSender.sendIdValue(popupData.getId(), 3);
        // The bottom image acts as the CTA only when the video popup setting is on and the CTA
        // matches ctaVideoBank ignoring case; otherwise it closes toward the lobby.
        if (appConfig.videoPopUp && popupData.getCta().equalsIgnoreCase(appConfig.apiKeys.ctaVideoBank)) {
            handleAction(popupData.getCta());
        } else {
            closeToLobby();
            // Called after finish so that the closing popup slides out to the right.
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }
    }

    private void closeToLobby() {
        // The trigger point is compared exactly, case included; only "Back To Lobby" and "Launch"
        // tell the dashboard to run its closePopup step. Every trigger point still finishes the
        // popup.
        if (popupData.getTriggerPoint().equals("Back To Lobby") || popupData.getTriggerPoint().equals("Launch")) {
            if (Dashboard.handler != null) {
                Message msg = new Message();
                msg.what = appConfig.messageCodes.closePopup;
                Dashboard.handler.sendMessage(msg);
            }
        }
        finish();
    }

    /**
     * Branches are checked top to bottom and the first match wins; some compare exactly and some
     * ignore case. Store branches set their flag, then either open the Store from cached items or
     * send CCS and stay open for the reply. Unknown actions finish and report value 2.
     */
    private void handleAction(String action) {
        if (action.equals(appConfig.apiKeys.ctaUrl)) {
            // The URL comes from the popup's data object under the ctaUrl key, not from the action
            // string; an empty URL skips the browser, but the popup still closes.
            if (popupData.getData().optString(appConfig.apiKeys.ctaUrl).length() > 0) {
                openUrl(popupData.getData().optString(appConfig.apiKeys.ctaUrl));
            }
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaProfile)) {
            Intent intent = new Intent(this, Activity_Profile.class);
            // Opens the profile of the locally stored profile id, marked as coming from the
            // dashboard.
            intent.putExtra(ApiKeys.PROFILE_ID, PreferenceManager.getProfileId());
            intent.putExtra("FromDashboard", true);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaVariation)) {
            sendVariationEvent();
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaDashboardRequest)) {
            if (Dashboard.handler != null)
                Dashboard.handler.sendEmptyMessage(appConfig.messageCodes.dashboardRequest);
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaDashboardNotice)) {
            if (Dashboard.handler != null) {
                Dashboard.handler.sendEmptyMessage(appConfig.messageCodes.dashboardNotice);
            }
            finish();
        } else if (action.equalsIgnoreCase(appConfig.apiKeys.tableModeNames[6])) {
            sendNamedRequest(appConfig.apiKeys.tableModeNames[6], 0, 0);
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaOpen)) {
            PreferenceManager.setPlaySource("play_open");
            Intent intent = new Intent(this, Activity_Open.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaOpenTimed)) {
            if (Dashboard.handler != null)
                Dashboard.handler.sendEmptyMessage(506);
            PreferenceManager.setPlaySource("play_open");
            PreferenceManager.setPlayVariant("5k");
            // Requests the table at mode index 6 and variant 0, using the configured table time
            // limit.
            sendTimedRequest(6, 0, 0, appConfig.tableTimeLimit);
            finish();
        } else if (action.equals(appConfig.apiKeys.playNow)) {
            PreferenceManager.setPlaySource("play_now");
            PreferenceManager.setPlayVariant("loot");
            // Quick play request at mode index 0 and variant 0, with the playNow key set to 1.
            sendQuickRequest(0, 0, 0);
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaChips)) {
            // Set before the store check, so a CCS fallback still opens the chips section when the
            // 1065 reply arrives.
            useChips = true;
            if (appConfig.storeData.getStoreItems().length() > 0) {
                Intent intent = new Intent(this, Store.class);
                intent.putExtra("isChips", true);
                intent.putExtra("DATA", appConfig.storeData.getStoreItems().toString());
                intent.putExtra("isTableScreen", false);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                finish();
            } else {
                // This popup stays open after sending CCS, so the 1065 reply still finds
                // messageHandler.
                EventSender.sendEvent(new JSONObject(), "CCS");
            }
        } else if (action.equals(appConfig.apiKeys.ctaBank)) {
            // Marks the bank request so the 1065 reply adds the isBank extra if the items must be
            // fetched first.
            isBankOpen = true;
            if (appConfig.storeData.getStoreItems().length() > 0) {
                Intent intent = new Intent(this, Store.class);
                intent.putExtra("isChips", true);
                intent.putExtra(appConfig.apiKeys.isBank, true);
                intent.putExtra("DATA", appConfig.storeData.getStoreItems().toString());
                intent.putExtra("isTableScreen", false);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                finish();
            } else {
                EventSender.sendEvent(new JSONObject(), "CCS");
            }
        } else if (action.equalsIgnoreCase(appConfig.apiKeys.ctaConvert) || action.equalsIgnoreCase("d2c")) {
            isConvertOpen = true;
            if (appConfig.storeData.getStoreItems().length() > 0) {
                Intent intent = new Intent(this, Store.class);
                intent.putExtra("isChips", true);
                intent.putExtra(appConfig.apiKeys.isConvert, true);
                intent.putExtra("DATA", appConfig.storeData.getStoreItems().toString());
                intent.putExtra("isTableScreen", false);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                finish();
            } else {
                EventSender.sendEvent(new JSONObject(), "CCS");
            }
        } else if (action.equalsIgnoreCase(appConfig.apiKeys.ctaBundle)) {
            // Marks the bundle request for the 1065 reply, which adds isBundle unless
            // isConvertOpen is also set.
            isBundleOpen = true;
            if (appConfig.storeData.getStoreItems().length() > 0) {
                Intent intent = new Intent(this, Store.class);
                intent.putExtra("isChips", true);
                intent.putExtra(appConfig.apiKeys.isBundle, true);
                intent.putExtra("DATA", appConfig.storeData.getStoreItems().toString());
                intent.putExtra("isTableScreen", false);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                finish();
            } else {
                EventSender.sendEvent(new JSONObject(), "CCS");
            }
        } else if (action.equalsIgnoreCase(appConfig.apiKeys.ctaVideoBank)) {
            // Marks the video-bank request; both the direct launch and the 1065 reply pass the
            // model's video flag along with isVideoBank.
            isVideoBankOpen = true;
            if (appConfig.storeData.getStoreItems().length() > 0) {
                Intent intent = new Intent(this, Store.class);
                intent.putExtra("isChips", true);
                intent.putExtra("DATA", appConfig.storeData.getStoreItems().toString());
                intent.putExtra("isTableScreen", false);
                intent.putExtra(appConfig.apiKeys.isVideoBank, true);
                intent.putExtra(appConfig.apiKeys.isVideo, popupData.isVideo());
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                finish();
            } else {
                EventSender.sendEvent(new JSONObject(), "CCS");
            }
        } else if (action.equalsIgnoreCase(appConfig.apiKeys.ctaCoins)) {
            // Coins use the same Store screen with isChips false, both here and in the 1065 reply.
            useChips = false;
            if (appConfig.storeData.getStoreItems().length() > 0) {
                Intent intent = new Intent(this, Store.class);
                intent.putExtra("isChips", false);
                intent.putExtra("DATA", appConfig.storeData.getStoreItems().toString());
                intent.putExtra("isTableScreen", false);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                finish();
            } else {
                EventSender.sendEvent(new JSONObject(), "CCS");
            }
        } else if (action.equals(appConfig.apiKeys.ctaCloseNotify)) {
            // Closes first and then sends code 30001 to the dashboard if its handler exists.
            finish();
            if (Dashboard.handler != null)
                Dashboard.handler.sendEmptyMessage(30001);
        } else if (action.equals(appConfig.apiKeys.ctaMatka)) {
            // The branches from here that start a screen slide it in from the left and then close
            // the popup, so it never stays under the new screen.
            Intent intent = new Intent(this, MatkaGameScreen.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaHiLow)) {
            Intent intent = new Intent(this, Activity_hilowhelp.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaScratch)) {
            Intent intent = new Intent(this, Activity_scratchGame.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaLuckyDraw)) {
            Intent intent = new Intent(this, Activity_LuckyDraw.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaSpecialOffer)) {
            // An empty offer, or one without DashImage, falls back to the chips store. An offer
            // with no offerType opens Activity_SpecialOffer. Types other than the three tiers open
            // the web offer or Activity_SpecialOffer, while the three tiers are tracked and open
            // Activity_SpecialOffer_new. All paths end at finish below.
            if (appConfig.storeData.specialOffer.length() > 0) {
                if (appConfig.storeData.specialOffer.has("DashImage")) {
                    try {
                        if (appConfig.storeData.specialOffer.has(appConfig.apiKeys.offerType)) {
                            // All three tier comparisons ignore case, so a mixed-case offerType
                            // still counts as primary, secondary or tertiary.
                            if (!appConfig.storeData.specialOffer.getString(appConfig.apiKeys.offerType).equalsIgnoreCase(appConfig.apiKeys.offerTypePrimary)
                                    && !appConfig.storeData.specialOffer.getString(appConfig.apiKeys.offerType).equalsIgnoreCase(appConfig.apiKeys.offerTypeSecondary)
                                    && !appConfig.storeData.specialOffer.getString(appConfig.apiKeys.offerType).equalsIgnoreCase(appConfig.apiKeys.offerTypeTertiary)) {
                                // Of the non-tier types, only the web type is tracked and opens
                                // the web screen; any other type opens Activity_SpecialOffer.
                                if (appConfig.storeData.specialOffer.getString(appConfig.apiKeys.offerType).equalsIgnoreCase(appConfig.apiKeys.offerTypeWeb)) {
                                    appConfig.trackEvent(appConfig.apiKeys.analyticsCategory, appConfig.apiKeys.analyticsAction, appConfig.apiKeys.analyticsScreen + "_" + appConfig.eventSuffix,
                                            appConfig.apiKeys.analyticsLabel, appConfig.apiKeys.webOfferPrefix + appConfig.storeData.specialOffer.getString(appConfig.apiKeys.offerId) + "_" + appConfig.eventLabel,
                                            "", "", "", "", "", "");
                                    Intent intent = new Intent(this, WebActivitythree.class);
                                    intent.putExtra(appConfig.apiKeys.offerTypeWeb, true);
                                    // The web offer loads the configured offer URL with
                                    // det=android appended as its query string.
                                    intent.putExtra("url", appConfig.offerUrl + "?det=android");
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enterAnim, 0);
                                } else {
                                    Intent intent = new Intent(this, Activity_SpecialOffer.class);
                                    intent.putExtra(appConfig.apiKeys.offerData, appConfig.storeData.specialOffer.toString());
                                    startActivity(intent);
                                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                                }
                            } else {
                                // Inside this branch the type is one of the three tiers, so the
                                // final else covers the secondary tier; each tier tracks with its
                                // own label prefix plus the offer id.
                                if (appConfig.storeData.specialOffer.getString(appConfig.apiKeys.offerType).equalsIgnoreCase(appConfig.apiKeys.offerTypePrimary)) {
                                    appConfig.trackEvent(appConfig.apiKeys.analyticsCategory, appConfig.apiKeys.analyticsAction, appConfig.apiKeys.analyticsScreen + "_" + appConfig.eventSuffix,
                                            appConfig.apiKeys.analyticsLabel, appConfig.apiKeys.primaryOfferPrefix + appConfig.storeData.specialOffer.getString(appConfig.apiKeys.offerId),
                                            "", "", "", "", "", "");
                                } else if (appConfig.storeData.specialOffer.getString(appConfig.apiKeys.offerType).equalsIgnoreCase(appConfig.apiKeys.offerTypeTertiary)) {
                                    appConfig.trackEvent(appConfig.apiKeys.analyticsCategory, appConfig.apiKeys.analyticsAction, appConfig.apiKeys.analyticsScreen + "_" + appConfig.eventSuffix,
                                            appConfig.apiKeys.analyticsLabel, appConfig.apiKeys.tertiaryOfferPrefix + appConfig.storeData.specialOffer.getString(appConfig.apiKeys.offerId),
                                            "", "", "", "", "", "");
                                } else {
                                    appConfig.trackEvent(appConfig.apiKeys.analyticsCategory, appConfig.apiKeys.analyticsAction, appConfig.apiKeys.analyticsScreen + "_" + appConfig.eventSuffix,
                                            appConfig.apiKeys.analyticsLabel, appConfig.apiKeys.secondaryOfferPrefix + appConfig.storeData.specialOffer.getString(appConfig.apiKeys.offerId),
                                            "", "", "", "", "", "");
                                }
                                Intent intent = new Intent(this, Activity_SpecialOffer_new.class);
                                intent.putExtra(appConfig.apiKeys.offerData, appConfig.storeData.specialOffer.toString());
                                startActivity(intent);
                                overridePendingTransition(android.R.anim.slide_in_left, 0);
                            }
                        } else {
                            Intent intent = new Intent(this, Activity_SpecialOffer.class);
                            intent.putExtra(appConfig.apiKeys.offerData, appConfig.storeData.specialOffer.toString());
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.slide_in_left, 0);
                        }
                    } catch (JSONException e) {
                        appConfig.logException(e);
                        e.printStackTrace();
                    }
                } else {
                    // No DashImage means there is no offer screen to show, so the chips store
                    // opens instead.
                    useChips = true;
                    if (appConfig.storeData.getStoreItems().length() > 0) {
                        Intent intent = new Intent(this, Store.class);
                        intent.putExtra("isChips", true);
                        intent.putExtra("DATA", appConfig.storeData.getStoreItems().toString());
                        intent.putExtra("isTableScreen", false);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    } else {
                        EventSender.sendEvent(new JSONObject(), "CCS");
                    }
                }
            } else {
                useChips = true;
                if (appConfig.storeData.getStoreItems().length() > 0) {
                    Intent intent = new Intent(this, Store.class);
                    intent.putExtra("isChips", true);
                    intent.putExtra("DATA", appConfig.storeData.getStoreItems().toString());
                    intent.putExtra("isTableScreen", false);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                } else {
                    EventSender.sendEvent(new JSONObject(), "CCS");
                }
            }
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaTableMode0)) {
            // Each table-mode CTA maps to sendTableRequest(mode index, variant index, type). For
            // example, ctaTableMode1Alt sends modes[1], variants[0] and type 1. Failures are only
            // logged and the popup closes either way.
            try {
                if (Dashboard.handler != null)
                    Dashboard.handler.sendEmptyMessage(506);
                sendTableRequest(0, 0, 0);
            } catch (Exception e) {
                appConfig.logException(e);
            }
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaTableMode0Alt)) {
            try {
                if (Dashboard.handler != null)
                    Dashboard.handler.sendEmptyMessage(506);
                sendTableRequest(0, 0, 1);
            } catch (Exception e) {
                appConfig.logException(e);
            }
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaTableMode3)) {
            try {
                if (Dashboard.handler != null)
                    Dashboard.handler.sendEmptyMessage(506);
                sendTableRequest(3, 0, 0);
            } catch (Exception e) {
                appConfig.logException(e);
            }
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaTableMode1)) {
            try {
                if (Dashboard.handler != null)
                    Dashboard.handler.sendEmptyMessage(506);
                sendTableRequest(1, 0, 0);
            } catch (Exception e) {
                appConfig.logException(e);
            }
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaTableMode1Alt)) {
            try {
                if (Dashboard.handler != null)
                    Dashboard.handler.sendEmptyMessage(506);
                sendTableRequest(1, 0, 1);
            } catch (Exception e) {
                appConfig.logException(e);
            }
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaTableMode2)) {
            try {
                if (Dashboard.handler != null)
                    Dashboard.handler.sendEmptyMessage(506);
                sendTableRequest(2, 0, 0);
            } catch (Exception e) {
                appConfig.logException(e);
            }
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaTableMode2Alt)) {
            try {
                if (Dashboard.handler != null)
                    Dashboard.handler.sendEmptyMessage(506);
                sendTableRequest(2, 0, 1);
            } catch (Exception e) {
                appConfig.logException(e);
            }
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaTableMode4)) {
            try {
                if (Dashboard.handler != null)
                    Dashboard.handler.sendEmptyMessage(506);
                sendTableRequest(4, 0, 0);
            } catch (Exception e) {
                appConfig.logException(e);
            }
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaPrivateTable)) {
            Intent intent = new Intent(this, PrivateTable.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaPlayOnTables)) {
            Intent intent = new Intent(this, PlayOnTables.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaNoLimit)) {
            Intent intent = new Intent(this, No_limit.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaMagicBox)) {
            Intent intent = new Intent(this, Activity_MagicBox.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaFreeChips)) {
            Intent intent = new Intent(this, GetFreeChips.class);
            intent.putExtra("freeChips", true);
            intent.putExtra("isAuto", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaWeeklyLeaderboard)) {
            Intent intent = new Intent(this, Leaderboard.class);
            intent.putExtra("isWeekly", true);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaLeaderboard)) {
            Intent intent = new Intent(this, Leaderboard.class);
            intent.putExtra("isWeekly", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaUnlockModes)) {
            // Like the other branches, the message is sent only when Dashboard.handler exists.
            if (PreferenceManager.getUnlockedMode().length() > 0) {
                Message msg = new Message();
                msg.what = appConfig.messageCodes.unlockModes;
                if (Dashboard.handler != null) {
                    Dashboard.handler.sendMessage(msg);
                }
            } else {
                // With no unlocked mode stored, the unlock screen opens directly instead of asking
                // the dashboard.
                Intent intent = new Intent(this, UnlockNewModes.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            }
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaBuddies)) {
            // Opens the buddies screen with showFacebook false and, unlike most branches, no
            // custom transition.
            Intent intent = new Intent(this, Activity_Buddies.class);
            intent.putExtra("showFacebook", false);
            startActivity(intent);
            finish();
        } else if (action.equals(appConfig.apiKeys.ctaDismiss)) {
            // Closes first; the dashboard gets message 3003 only while no unlocked mode is stored.
            finish();
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            Message msg = new Message();
            if (PreferenceManager.getUnlockedMode().length() == 0) {
                msg.what = 3003;
                if (Dashboard.handler != null) {
                    Dashboard.handler.sendMessage(msg);
                }
            }
        } else if (action.equals(appConfig.apiKeys.ctaHideView)) {
            // Reports value 3 for this popup id, as the bottom image does, and hides the popup
            // container before closing.
            EventSender.sendIdValue(popupData.getId(), 3);
            findViewById(R.id.popupContainer).setVisibility(View.GONE);
            finish();
        } else {
            finish();
            // Reports value 2 for actions that match no branch.
            EventSender.sendIdValue(popupData.getId(), 2);
        }
    }

    /**
     * Tells the dashboard 506, then sends FTAJ with the mode and variant names looked up by index.
     * An index outside either array throws inside the try, so the event goes out with only the
     * keys already added.
     */
    public void sendTableRequest(int mode, int variant, int type) {
        if (Dashboard.handler != null)
            Dashboard.handler.sendEmptyMessage(506);
        JSONObject jObj = new JSONObject();
        try {
            jObj.put(appConfig.apiKeys.mode, appConfig.apiKeys.modes[mode]);
            jObj.put(appConfig.apiKeys.variant, appConfig.apiKeys.variants[variant]);
            jObj.put(appConfig.apiKeys.type, type);
        } catch (Exception e) {
            appConfig.logException(e);
        }
        EventSender.sendEvent(jObj, "FTAJ");
    }

    /**
     * Same payload as sendTableRequest, but the mode is given as a name string, and no 506 message
     * is sent to the dashboard.
     */
    public void sendNamedRequest(String modeName, int variant, int type) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put(appConfig.apiKeys.mode, modeName);
            jObj.put(appConfig.apiKeys.variant, appConfig.apiKeys.variants[variant]);
            jObj.put(appConfig.apiKeys.type, type);
        } catch (Exception e) {
            appConfig.logException(e);
        }
        EventSender.sendEvent(jObj, "FTAJ");
    }

    /**
     * Adds the time limit and a fixed source value to the usual mode, variant and type fields.
     */
    public void sendTimedRequest(int mode, int variant, int type, long timeLimitMinutes) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put(appConfig.apiKeys.mode, appConfig.apiKeys.modes[mode]);
            jObj.put(appConfig.apiKeys.variant, appConfig.apiKeys.variants[variant]);
            jObj.put(appConfig.apiKeys.type, type);
            jObj.put(appConfig.apiKeys.timeLimit, timeLimitMinutes);
            jObj.put(appConfig.apiKeys.source, appConfig.apiKeys.sourceValue);
        } catch (Exception e) {
            appConfig.logException(e);
        }
        EventSender.sendEvent(jObj, "FTAJ");
    }

    /**
     * Adds playNow set to 1 between the variant and type fields.
     */
    public void sendQuickRequest(int mode, int variant, int type) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put(appConfig.apiKeys.mode, appConfig.apiKeys.modes[mode]);
            jObj.put(appConfig.apiKeys.variant, appConfig.apiKeys.variants[variant]);
            jObj.put(appConfig.apiKeys.playNow, 1);
            jObj.put(appConfig.apiKeys.type, type);
        } catch (Exception e) {
            appConfig.logException(e);
        }
        EventSender.sendEvent(jObj, "FTAJ");
    }

    /**
     * Sends FTAJ with the fixed payload {"variation":"variation"}.
     */
    public void sendVariationEvent() {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("variation", "variation");
        } catch (Exception e) {
            e.printStackTrace();
        }
        jObj.toString();
        EventSender.sendEvent(jObj, "FTAJ");
    }

    /**
     * Uri.parse does not check the string. If no app can handle the view intent, startActivity
     * throws, and the error is logged instead of crashing the popup.
     */
    public void openUrl(String url) {
        try {
            Uri webpage = Uri.parse(url);
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(webIntent);
        } catch (Exception e) {
            appConfig.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Most branches of handleAction end here. Queued messages for this popup are removed and the
     * static field is set to null, so code that reads messageHandler sees no handler once the
     * popup has closed.
     */
    @Override
    public void finish() {
        super.finish();
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }
}
