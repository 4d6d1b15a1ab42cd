/*
 * Shows a promotional web page and turns each link the user taps into an app action: opening
 * another screen, sending a socket event, caching an offer image, or starting an in-app purchase.
 * The page is shown either in a WebView shared through config or in the layout's own WebView. In
 * both cases the "id" query parameter of a clicked link goes to handleAction, after the link's
 * purchase or offer parameters are copied into fields. A purchase runs from initiatePurchase
 * through querySkuDetails and onSkuDetailsLoaded to the billing flow; onPurchasesUpdated then
 * parks the purchase in config.pendingPurchase, and reportPurchase sends it as an "HP" event.
 * Server replies come back through messageHandler, which onResume registers with the socket
 * manager: 1065 carries store JSON and 1066 carries a purchase verdict. Because finish is
 * overridden, every exit also detaches and clears the shared WebView.
 */
package com.miraria;

import app.base.BaseActivity;
import app.base.BillingManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;






import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.Logger2;
import utils.PreferenceManager;

/**
 * Serves as its own BillingManager listener, so the manager built in onCreate reports setup,
 * purchases, consumption and errors back to this activity's onSetupFinished, onPurchasesUpdated,
 * onConsumed and onPurchaseError.
 */
public class WebActivityWhatsNew extends BaseActivity implements BillingManager.BillingListener {
	private static final String TAG = "WebActivityWhatsNew";
	
    C config = C.getInstance();
    /**
     * Product id taken from a link's InAppId parameter. It is the id queried in querySkuDetails
     * and must match, ignoring case, the first SKU of a purchase in onPurchasesUpdated. Android's
     * getQueryParameter returns null for a missing parameter, so this can become null after a link
     * without it.
     */
    String inAppId = "";
    String storeType = "";
    String inrPrice = "";
    /**
     * Sent as both "totalItem" and "price" in the purchase payload and parsed as a double for
     * checkout tracking, so it has to hold a plain number such as "4.99".
     */
    String usdPrice = "";
    String planId = "";
    String planTitle = "";
    /**
     * Chooses chips (true) or coins (false) for the next purchase or store request. It sets
     * isChipsMode and the tracking key in initiatePurchase, and the "isChips" extra when a 1065
     * reply opens Store with no offer flag set.
     */
    boolean useChipsStore = true;
    /**
     * Offer fields are filled only from a link whose type parameter equals offerClaim, and are
     * read by the offerClaim action. offerIndex is later parsed with Integer.parseInt, so it
     * starts as "0" rather than empty.
     */
    private String offerCode = "";
    private String offerIndex = "0";
    private String offerSource = "";
    /**
     * Set to webOfferLabel by an offer-claim link. It is also prepended to skuId when a later buy
     * link carries a promo parameter.
     */
    private String offerPrefix = "";
    private String promoCode = "";
    /**
     * Usually equals inAppId. When the link has a promo parameter it becomes offerPrefix + inAppId
     * + "_" + promo, so InAppId pack1 with Promo X gives offerPrefix followed by "pack1_X". This
     * value is what goes to tracking and into the payload as "skuid".
     */
    private String skuId = "";
    /**
     * The three flags record which offer store was requested while the store JSON still had to be
     * fetched. A 1065 reply checks them in the order chips, alternate, table to choose the extra
     * for the Store intent.
     */
    private boolean openChipsStore = false;
    private boolean openChipsStoreAlt = false;
    private boolean openTableStore = false;
    /**
     * Built together in initPermissionDialogs and closed by dismissDialogs. Neither is shown by
     * any code here.
     */
    private AlertDialog permissionDialog;
    private AlertDialog settingsDialog;

    /**
     * Replaced by each successful SKU query before it is searched for the requested product.
     */
    List skuDetailsList;
    /**
     * Holds the purchase's order id, or its purchase token when the order id is empty.
     * onPurchaseError resets it to empty.
     */
    private String purchaseToken = "";

    private BillingManager billingManager;
    /**
     * Fixed when a purchase starts, from useChipsStore. A 1066 reply arrives later, and this flag
     * decides whether that reply's chip or coin keys are read.
     */
    boolean isChipsMode;
    /**
     * Recreated on every resume and handed to the socket manager, which posts server replies to
     * it.
     */
    Handler messageHandler;
    /**
     * Shown while this activity waits for store JSON or purchase verification; 1065 and 1066
     * replies dismiss it.
     */
    LoadingDialog loadingDialog;
    
    /**
     * Passes this activity both as context and as listener. It runs in onCreate only after the url
     * extra has been read, so an activity that exits early never creates a billing manager.
     */
    private void initBillingManager()
    {
        billingManager = new BillingManager(this, this);
    }

    /**
     * Hands the spinner screen the JSON text taken from a 30003 message, under the keyData extra.
     */
    private void openSpinner(String data) {
        Intent intent = new Intent(this, Activity_Spinner.class);
        intent.putExtra(config.constants.keyData, data);
        startActivity(intent);
    }

    /**
     * Maps one link id to one action. The first block is an else-if chain that ends at
     * actionJoinGameTwo; after it come independent if statements, which are still tested after a
     * chained branch has run. The closing actionDismiss if/else runs for every action, so any
     * action other than actionDismiss sets event state 2. Branches that leave call finish, and the
     * finish override already clears the shared WebView.
     */
    private void handleAction(String action) {
        // Only closes the permission dialogs; the page stays on screen.
        if (action.equals(config.constants.actionCloseDialogs)) {
            dismissDialogs();
        } else if (action.equals(config.constants.actionVariation)) {
            sendFtajVariation();
            finish();
            clearWebViews();
        } else if (action.equals(config.constants.actionTableOfferStore)) {
            // The flag is set before the cache check. When the store JSON is cached, Store opens
            // with the table-offer extra. Otherwise only the "CCS" request is sent. The page
            // closes in both cases.
            openTableStore = true;
            if (config.storeData.getStoreJson().length() > 0) {
                Intent intent = new Intent(this, Store.class);
                intent.putExtra("isChips", true);
                intent.putExtra(config.constants.extraTableOffer, true);
                intent.putExtra("DATA", config.storeData.getStoreJson().toString());
                intent.putExtra("isTableScreen", false);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            } else {
                EventSender.sendEvent(new JSONObject(), "CCS");
            }
            finish();
            clearWebViews();
        } else if (action.equals(config.constants.actionDashboardEvent)) {
            // Dashboard.handler is a static field that can be null, so every message sent to it is
            // guarded.
            Handler dashboardHandler = Dashboard.handler;
            if (dashboardHandler != null) {
                dashboardHandler.sendEmptyMessage(config.messageCodes.dashboardEvent);
            }
            finish();
            clearWebViews();
        } else if (action.equals(config.constants.actionDashboardEventAlt)) {
            Handler dashboardHandler = Dashboard.handler;
            if (dashboardHandler != null) {
                dashboardHandler.sendEmptyMessage(config.messageCodes.dashboardEventAlt);
            }
            finish();
            clearWebViews();
        } else if (action.equalsIgnoreCase(config.constants.gameTypes[6])) {
            sendFtajIdEvent(config.constants.gameTypes[6], 0, 0);
            finish();
            clearWebViews();
        } else if (action.equals(config.constants.actionFirstImageOffer)) {
            // Each of the five image-offer actions has three cases. A bitmap already in
            // config.offerBitmap is logged and saved at once. Failing that, a non-empty
            // offerImageUrl is downloaded by loadPromoImage, which saves the image in its callback
            // while the page stays open. With neither, the page closes. The first, fourth and
            // fifth savers also take config.imageKey; the second and third do not.
            if (config.offerBitmap != null) {
                config.logOfferEvent(config.constants.analyticsCategory, config.constants.analyticsImageAction, config.constants.analyticsImageLabel, config.constants.firstImageOffer, "");
                PreferenceManager.saveFirstOfferImage(config.offerBitmap, config.imageKey, getApplicationContext());
            } else if (config.offerImageUrl.length() > 0) {
                loadPromoImage(config.offerImageUrl, config.constants.firstImageOffer);
            } else {
                finish();
                clearWebViews();
            }
        } else if (action.equals(config.constants.actionSecondImageOffer)) {
            if (config.offerBitmap != null) {
                config.logOfferEvent(config.constants.analyticsCategory, config.constants.analyticsImageAction, config.constants.analyticsImageLabel, config.constants.secondImageOffer, "");
                PreferenceManager.saveSecondOfferImage(config.offerBitmap, getApplicationContext());
            } else if (config.offerImageUrl.length() > 0) {
                loadPromoImage(config.offerImageUrl, config.constants.secondImageOffer);
            } else {
                finish();
                clearWebViews();
            }
        } else if (action.equals(config.constants.actionThirdImageOffer)) {
            if (config.offerBitmap != null) {
                config.logOfferEvent(config.constants.analyticsCategory, config.constants.analyticsImageAction, config.constants.analyticsImageLabel, config.constants.thirdImageOffer, "");
                PreferenceManager.saveThirdOfferImage(config.offerBitmap, getApplicationContext());
            } else if (config.offerImageUrl.length() > 0) {
                loadPromoImage(config.offerImageUrl, config.constants.thirdImageOffer);
            } else {
                finish();
                clearWebViews();
            }
        } else if (action.equals(config.constants.actionFourthImageOffer)) {
            if (config.offerBitmap != null) {
                config.logOfferEvent(config.constants.analyticsCategory, config.constants.analyticsImageAction, config.constants.analyticsImageLabel, config.constants.fourthImageOffer, "");
                PreferenceManager.saveFourthOfferImage(config.offerBitmap, config.imageKey, getApplicationContext());
            } else if (config.offerImageUrl.length() > 0) {
                loadPromoImage(config.offerImageUrl, config.constants.fourthImageOffer);
            } else {
                finish();
                clearWebViews();
            }
        } else if (action.equals(config.constants.actionFifthImageOffer)) {
            if (config.offerBitmap != null) {
                config.logOfferEvent(config.constants.analyticsCategory, config.constants.analyticsImageAction, config.constants.analyticsImageLabel, config.constants.fifthImageOffer, "");
                PreferenceManager.saveFifthOfferImage(config.offerBitmap, config.imageKey, getApplicationContext());
            } else if (config.offerImageUrl.length() > 0) {
                loadPromoImage(config.offerImageUrl, config.constants.fifthImageOffer);
            } else {
                finish();
                clearWebViews();
            }
        } else if (action.equals(config.constants.actionPlayOpen)) {
            // Records "play_open" as the play source before opening the open-table screen.
            PreferenceManager.setPlaySource("play_open");
            startActivity(new Intent(this, Activity_Open.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebViews();
        } else if (action.equals(config.constants.actionPlay5k)) {
            // Sends message 506 to the dashboard, records source "play_open" and type "5k", then
            // sends an "FTAJ" event with offer type index 6 and config.bootValue.
            Handler dashboardHandler = Dashboard.handler;
            if (dashboardHandler != null) {
                dashboardHandler.sendEmptyMessage(506);
            }
            PreferenceManager.setPlaySource("play_open");
            PreferenceManager.setPlayType("5k");
            sendFtajEventWithValue(6, 0, 0, config.bootValue);
            finish();
            clearWebViews();
        } else if (action.equals(config.constants.playNow)) {
            // Records "play_now"/"loot" and sends an "FTAJ" event whose payload carries the
            // playNow key set to 1.
            PreferenceManager.setPlaySource("play_now");
            PreferenceManager.setPlayType("loot");
            sendFtajEventWithFlag(0, 0, 0);
            finish();
            clearWebViews();
        } else if (action.equalsIgnoreCase(config.constants.actionChipsOfferStore)) {
            // With cached store JSON, this branch starts Store with the chips-offer extra but does
            // not finish this activity. Without it, the loading dialog is shown and "CCS" is sent;
            // the 1065 reply then opens Store, and because openChipsStore is set it adds
            // extraChipsOffer.
            openChipsStore = true;
            if (config.storeData.getStoreJson().length() > 0) {
                Intent intent = new Intent(this, Store.class);
                intent.putExtra("isChips", true);
                intent.putExtra(config.constants.extraChipsOffer, true);
                intent.putExtra("DATA", config.storeData.getStoreJson().toString());
                intent.putExtra("isTableScreen", false);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            } else {
                try {
                    loadingDialog.show(getResources().getString(R.string.loadingMessage));
                } catch (Exception e) {
                    config.logException(e);
                }
                EventSender.sendEvent(new JSONObject(), "CCS");
            }
        } else if (action.equalsIgnoreCase(config.constants.actionAltChipsOfferStore)) {
            // Same as the chips-offer branch, except that this activity finishes when the cached
            // JSON is used.
            openChipsStoreAlt = true;
            if (config.storeData.getStoreJson().length() > 0) {
                Intent intent = new Intent(this, Store.class);
                intent.putExtra("isChips", true);
                intent.putExtra(config.constants.extraAltChipsOffer, true);
                intent.putExtra("DATA", config.storeData.getStoreJson().toString());
                intent.putExtra("isTableScreen", false);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                finish();
                clearWebViews();
            } else {
                try {
                    loadingDialog.show(getResources().getString(R.string.loadingMessage));
                } catch (Exception e) {
                    config.logException(e);
                }
                EventSender.sendEvent(new JSONObject(), "CCS");
            }
        } else if (action.equalsIgnoreCase(config.constants.actionCoinsStore)) {
            // Clears useChipsStore so that a later 1065 reply, with no offer flag set, opens Store
            // with isChips false.
            useChipsStore = false;
            if (config.storeData.getStoreJson().length() > 0) {
                Intent intent = new Intent(this, Store.class);
                intent.putExtra("isChips", false);
                intent.putExtra("DATA", config.storeData.getStoreJson().toString());
                intent.putExtra("isTableScreen", false);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                finish();
                clearWebViews();
            } else {
                try {
                    loadingDialog.show(getResources().getString(R.string.loadingMessage));
                } catch (Exception e) {
                    config.logException(e);
                }
                EventSender.sendEvent(new JSONObject(), "CCS");
            }
        } else if (action.equalsIgnoreCase(config.constants.actionStore)) {
            // Opens the store with no isChips extra when the JSON is cached. A 1065 reply would
            // instead add isChips from useChipsStore's current value.
            if (config.storeData.getStoreJson().length() > 0) {
                Intent intent = new Intent(this, Store.class);
                intent.putExtra("DATA", config.storeData.getStoreJson().toString());
                intent.putExtra("isTableScreen", false);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                finish();
                clearWebViews();
            } else {
                try {
                    loadingDialog.show(getResources().getString(R.string.loadingMessage));
                } catch (Exception e) {
                    config.logException(e);
                }
                EventSender.sendEvent(new JSONObject(), "CCS");
            }
        } else if (action.equalsIgnoreCase(config.constants.offerClaim)) {
            // offerIndex must parse as an int; null or non-numeric text throws and is only logged.
            // The id passed is inAppId + "_" + promoCode, so inAppId pack1 with no promo gives
            // "pack1_".
            try {
                config.claimOffer(offerCode, Integer.parseInt(offerIndex), offerSource, inAppId + "_" + promoCode, offerPrefix, -1);
            } catch (Exception e) {
                config.logException(e);
                e.printStackTrace();
            }
        } else if (action.equals(config.constants.actionCloseToDashboard)) {
            // Finishes first and then sends message 30001 to the dashboard, which outlives this
            // screen.
            finish();
            Handler dashboardHandler = Dashboard.handler;
            if (dashboardHandler != null) {
                dashboardHandler.sendEmptyMessage(30001);
            }
        } else if (action.equals(config.constants.actionMatka)) {
            startActivity(new Intent(this, MatkaGameScreen.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebViews();
        } else if (action.equals(config.constants.actionBuyChips)) {
            // Relies on the purchase fields that the link handler copied from the URL just before
            // it called handleAction.
            initiatePurchase();
        } else if (action.equals(config.constants.actionHiLowHelp)) {
            startActivity(new Intent(this, Activity_hilowhelp.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebViews();
        } else if (action.equals(config.constants.actionScratch)) {
            startActivity(new Intent(this, Activity_scratchGame.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebViews();
        } else if (action.equals(config.constants.actionLuckyDraw)) {
            startActivity(new Intent(this, Activity_LuckyDraw.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebViews();
        } else if (action.equals(config.constants.actionSpecialOffer)) {
            // Runs only when the offer JSON is non-empty and has "DashImage"; otherwise it falls
            // back to the chips store. When keyOfferStyle names one of the three new styles, a
            // style-specific analytics label is logged and Activity_SpecialOffer_new opens. The
            // web style opens WebActivitythree. Any other style, or no style, opens
            // Activity_SpecialOffer. The page closes after every path, including a JSONException.
            if (config.storeData.offerJson.length() > 0 && config.storeData.offerJson.has("DashImage")) {
                try {
                    if (config.storeData.offerJson.has(config.constants.keyOfferStyle)) {
                        if (!config.storeData.offerJson.getString(config.constants.keyOfferStyle).equalsIgnoreCase(config.constants.newOfferStyle) && !config.storeData.offerJson.getString(config.constants.keyOfferStyle).equalsIgnoreCase(config.constants.newOfferStyleSecond) && !config.storeData.offerJson.getString(config.constants.keyOfferStyle).equalsIgnoreCase(config.constants.newOfferStyleThird)) {
                            if (config.storeData.offerJson.getString(config.constants.keyOfferStyle).equalsIgnoreCase(config.constants.webOfferStyle)) {
                                // The logged label is webOfferLabel + offer id + "_" +
                                // offerSuffix. The web page URL gets "?det=android" appended, so
                                // offerPageUrl must not already hold a query string for that to
                                // stay well formed.
                                config.logEvent(config.constants.analyticsCategory, config.constants.analyticsOfferAction, new StringBuilder().append(config.constants.analyticsOfferPrefix).append("_").append(config.analyticsSuffix).toString(), config.constants.analyticsOfferLabel, config.constants.webOfferLabel + config.storeData.offerJson.getString(config.constants.keyOfferId) + "_" + config.offerSuffix, "", "", "", "", "", "");
                                Intent intent = new Intent(this, WebActivitythree.class);
                                intent.putExtra(config.constants.webOfferStyle, true);
                                intent.putExtra("url", config.offerPageUrl + "?det=android");
                                startActivity(intent);
                                overridePendingTransition(R.anim.slideIn, 0);
                            } else {
                                Intent intent = new Intent(this, Activity_SpecialOffer.class);
                                intent.putExtra(config.constants.extraOfferData, config.storeData.offerJson.toString());
                                startActivity(intent);
                                overridePendingTransition(android.R.anim.slide_in_left, 0);
                            }
                        } else {
                            if (config.storeData.offerJson.getString(config.constants.keyOfferStyle).equalsIgnoreCase(config.constants.newOfferStyle)) {
                                config.logEvent(config.constants.analyticsCategory, config.constants.analyticsOfferAction, new StringBuilder().append(config.constants.analyticsOfferPrefix).append("_").append(config.analyticsSuffix).toString(), config.constants.analyticsOfferLabel, config.constants.newOfferLabel + config.storeData.offerJson.getString(config.constants.keyOfferId), "", "", "", "", "", "");
                            } else if (config.storeData.offerJson.getString(config.constants.keyOfferStyle).equalsIgnoreCase(config.constants.newOfferStyleThird)) {
                                config.logEvent(config.constants.analyticsCategory, config.constants.analyticsOfferAction, new StringBuilder().append(config.constants.analyticsOfferPrefix).append("_").append(config.analyticsSuffix).toString(), config.constants.analyticsOfferLabel, config.constants.newOfferThirdLabel + config.storeData.offerJson.getString(config.constants.keyOfferId), "", "", "", "", "", "");
                            } else {
                                config.logEvent(config.constants.analyticsCategory, config.constants.analyticsOfferAction, new StringBuilder().append(config.constants.analyticsOfferPrefix).append("_").append(config.analyticsSuffix).toString(), config.constants.analyticsOfferLabel, config.constants.newOfferSecondLabel + config.storeData.offerJson.getString(config.constants.keyOfferId), "", "", "", "", "", "");
                            }
                            Intent intent = new Intent(this, Activity_SpecialOffer_new.class);
                            intent.putExtra(config.constants.extraOfferData, config.storeData.offerJson.toString());
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.slide_in_left, 0);
                        }
                    } else {
                        Intent intent = new Intent(this, Activity_SpecialOffer.class);
                        intent.putExtra(config.constants.extraOfferData, config.storeData.offerJson.toString());
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    }
                } catch (JSONException e) {
                    config.logException(e);
                    e.printStackTrace();
                }
            } else {
                // Fallback when there is no usable special offer: forces chips mode, then opens
                // the cached store or requests it with "CCS".
                useChipsStore = true;
                if (config.storeData.getStoreJson().length() > 0) {
                    Intent intent = new Intent(this, Store.class);
                    intent.putExtra("isChips", true);
                    intent.putExtra("DATA", config.storeData.getStoreJson().toString());
                    intent.putExtra("isTableScreen", false);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                } else {
                    EventSender.sendEvent(new JSONObject(), "CCS");
                }
            }
            finish();
            clearWebViews();
        } else if (action.equals(config.constants.actionJoinGameZero)) {
            // Each join-game action sends 506 to the dashboard and then calls sendFtajEvent, which
            // sends 506 again itself when the handler exists. Its first argument indexes
            // offerTypes, and the third becomes keyUserTime: 1 for the Variant actions, 0
            // otherwise.
            try {
                Handler dashboardHandler = Dashboard.handler;
                if (dashboardHandler != null) {
                    dashboardHandler.sendEmptyMessage(506);
                }
                sendFtajEvent(0, 0, 0);
            } catch (Exception e) {
                config.logException(e);
            }
            finish();
            clearWebViews();
        } else if (action.equals(config.constants.actionJoinGameZeroVariant)) {
            try {
                Handler dashboardHandler = Dashboard.handler;
                if (dashboardHandler != null) {
                    dashboardHandler.sendEmptyMessage(506);
                }
                sendFtajEvent(0, 0, 1);
            } catch (Exception e) {
                config.logException(e);
            }
            finish();
            clearWebViews();
        } else if (action.equals(config.constants.actionJoinGameThree)) {
            try {
                Handler dashboardHandler = Dashboard.handler;
                if (dashboardHandler != null) {
                    dashboardHandler.sendEmptyMessage(506);
                }
                sendFtajEvent(3, 0, 0);
            } catch (Exception e) {
                config.logException(e);
            }
            finish();
            clearWebViews();
        } else if (action.equals(config.constants.actionJoinGameOne)) {
            try {
                Handler dashboardHandler = Dashboard.handler;
                if (dashboardHandler != null) {
                    dashboardHandler.sendEmptyMessage(506);
                }
                sendFtajEvent(1, 0, 0);
            } catch (Exception e) {
                config.logException(e);
            }
            finish();
            clearWebViews();
        } else if (action.equals(config.constants.actionJoinGameOneVariant)) {
            try {
                Handler dashboardHandler = Dashboard.handler;
                if (dashboardHandler != null) {
                    dashboardHandler.sendEmptyMessage(506);
                }
                sendFtajEvent(1, 0, 1);
            } catch (Exception e) {
                config.logException(e);
            }
            finish();
            clearWebViews();
        } else if (action.equals(config.constants.actionJoinGameTwo)) {
            try {
                Handler dashboardHandler = Dashboard.handler;
                if (dashboardHandler != null) {
                    dashboardHandler.sendEmptyMessage(506);
                }
                sendFtajEvent(2, 0, 0);
            } catch (Exception e) {
                config.logException(e);
            }
            finish();
            clearWebViews();
        }
        // From here on the checks are separate if statements, not part of the chain above, so they
        // are evaluated even after a chained branch has run.
        if (action.equals(config.constants.actionJoinGameTwoVariant)) {
            try {
                Handler dashboardHandler = Dashboard.handler;
                if (dashboardHandler != null) {
                    dashboardHandler.sendEmptyMessage(506);
                }
                sendFtajEvent(2, 0, 1);
            } catch (Exception e) {
                config.logException(e);
            }
            finish();
            clearWebViews();
        }
        if (action.equals(config.constants.actionJoinGameFour)) {
            try {
                Handler dashboardHandler = Dashboard.handler;
                if (dashboardHandler != null) {
                    dashboardHandler.sendEmptyMessage(506);
                }
                sendFtajEvent(4, 0, 0);
            } catch (Exception e) {
                config.logException(e);
            }
            finish();
            clearWebViews();
        }
        if (action.equals(config.constants.actionPrivateTable)) {
            startActivity(new Intent(this, PrivateTable.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebViews();
        }
        if (action.equals(config.constants.actionPlayOnTables)) {
            startActivity(new Intent(this, PlayOnTables.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebViews();
        }
        if (action.equals(config.constants.actionNoLimit)) {
            startActivity(new Intent(this, No_limit.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebViews();
        }
        if (action.equals(config.constants.actionMagicBox)) {
            startActivity(new Intent(this, Activity_MagicBox.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebViews();
        }
        if (action.equals(config.constants.actionFreeChips)) {
            Intent intent = new Intent(this, GetFreeChips.class);
            intent.putExtra("freeChips", true);
            intent.putExtra("isAuto", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebViews();
        }
        if (action.equals(config.constants.actionWeeklyLeaderboard)) {
            Intent intent = new Intent(this, Leaderboard.class);
            intent.putExtra("isWeekly", true);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebViews();
        }
        if (action.equals(config.constants.actionLeaderboard)) {
            Intent intent = new Intent(this, Leaderboard.class);
            intent.putExtra("isWeekly", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebViews();
        }
        if (action.equals(config.constants.actionUnlockModes)) {
            // A stored login token means the dashboard is asked to unlock modes. Without one, the
            // UnlockNewModes screen opens instead.
            if (PreferenceManager.getLoginToken().length() > 0) {
                Message message = new Message();
                message.what = config.messageCodes.unlockModes;
                Handler dashboardHandler = Dashboard.handler;
                if (dashboardHandler != null) {
                    dashboardHandler.sendMessage(message);
                }
            } else {
                startActivity(new Intent(this, UnlockNewModes.class));
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            }
            finish();
            clearWebViews();
        }
        if (action.equals(config.constants.actionBuddies)) {
            Intent intent = new Intent(this, Activity_Buddies.class);
            intent.putExtra("showFacebook", false);
            startActivity(intent);
            finish();
            clearWebViews();
        }
        if (action.equals(config.constants.actionClose)) {
            // Finishes first. Only when there is no login token does it send message 3003 to the
            // dashboard.
            finish();
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            Message message = new Message();
            if (PreferenceManager.getLoginToken().length() == 0) {
                message.what = 3003;
                Handler dashboardHandler = Dashboard.handler;
                if (dashboardHandler != null) {
                    dashboardHandler.sendMessage(message);
                }
            }
        }
        if (action.equals(config.constants.actionDismiss)) {
            // Dismiss sets event state 3 and hides the badge view before closing; the else branch
            // gives every other action state 2.
            EventSender.setState(config.eventState, 3);
            findViewById(R.id.whatsNewBadge).setVisibility(View.GONE);
            finish();
            clearWebViews();
        } else {
            EventSender.setState(config.eventState, 2);
        }
    }

    /**
     * Opens the system app-details settings page for this package through the
     * APPLICATION_DETAILS_SETTINGS action, with request code settingsRequestCode.
     */
    private void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", config.appContext.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, config.messageCodes.settingsRequestCode);
    }

    /**
     * Null and isShowing checks let this run safely before the dialogs exist or after they are
     * closed.
     */
    private void dismissDialogs() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }
    }
    /**
     * Assigned only in showWebView. clearWebViews reads it inside a try, so an unassigned
     * container ends up as a logged exception.
     */
    FrameLayout webContainer;
	ProgressBar progressBar;
    /**
     * A view can have only one parent, and addView throws if the shared WebView is still attached
     * elsewhere, so the old parent is emptied first. That call removes all of the old parent's
     * children, not just the WebView. The WebView then fills the container (-1 is MATCH_PARENT),
     * and the progress bar is hidden.
     */
    private void showWebView() {
        webContainer = findViewById(R.id.webContainer);
        webContainer.removeAllViews();
        if (config.sharedWebView != null) {
            ViewGroup parent = (ViewGroup) config.sharedWebView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        webContainer.addView(config.sharedWebView);
        webContainer.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        config.sharedWebView.setLayoutParams(params);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Installing a plain WebViewClient replaces this activity's client, so later clicks in the
     * shared WebView no longer reach this finished activity. The WebView is then detached and its
     * history and cache cleared, ready for the next screen. In non-shared mode nothing happens
     * here.
     */
    private void clearWebViews() {
        try {
            if (config.useSharedWebView && config.sharedWebView != null) {
                config.sharedWebView.setWebViewClient(new WebViewClient());
                webContainer.removeAllViews();
                config.sharedWebView.clearHistory();
                config.sharedWebView.clearCache(true);
                config.sharedWebView.freeMemory();
            }
        } catch (Exception e) {
            config.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * An empty URL does nothing. Otherwise the URL is first passed through config.getImageUrl and
     * loaded as a bitmap. The listener does all the work: it stores the bitmap in
     * config.offerBitmap and saves it under the matching offer slot. It returns false so Glide
     * still delivers the resource to the target. A failed load also returns false, leaving nothing
     * saved and the page open.
     */
    private void loadPromoImage(String url, final String offerType) {
        if (url.length() > 0) {
            url = config.getImageUrl(url);
            Glide.with(this).asBitmap().load(url).listener(new RequestListener() {
				@Override
				public boolean onResourceReady(Object data, Object model, Target target, 
									  DataSource dataSource, boolean isFirstResource) {
					return handleBitmapLoaded((Bitmap) data, model, target, 
										   dataSource, isFirstResource);
				}
				
				@Override
				public boolean onLoadFailed(GlideException e, Object model, 
									  Target target, boolean isFirstResource) {
					return false;
				}
				
				public boolean handleBitmapLoaded(Bitmap resource, Object model, 
												Target target, DataSource dataSource, boolean isFirstResource) {
					config.offerBitmap = resource;
					// The offer type is matched ignoring case. An unknown type still sets
					// config.offerBitmap but saves nothing.
					if (offerType.equalsIgnoreCase(config.constants.fifthImageOffer)) {
						config.logOfferEvent(config.constants.analyticsCategory, config.constants.analyticsImageAction, config.constants.analyticsImageLabel, config.constants.fifthImageOffer, "");
						PreferenceManager.saveFifthOfferImage(config.offerBitmap, config.imageKey, getApplicationContext());
					} else if (offerType.equalsIgnoreCase(config.constants.firstImageOffer)) {
						config.logOfferEvent(config.constants.analyticsCategory, config.constants.analyticsImageAction, config.constants.analyticsImageLabel, config.constants.firstImageOffer, "");
						PreferenceManager.saveFirstOfferImage(config.offerBitmap, config.imageKey, getApplicationContext());
					} else if (offerType.equalsIgnoreCase(config.constants.thirdImageOffer)) {
						config.logOfferEvent(config.constants.analyticsCategory, config.constants.analyticsImageAction, config.constants.analyticsImageLabel, config.constants.thirdImageOffer, "");
						PreferenceManager.saveThirdOfferImage(config.offerBitmap, getApplicationContext());
					} else if (offerType.equalsIgnoreCase(config.constants.secondImageOffer)) {
						config.logOfferEvent(config.constants.analyticsCategory, config.constants.analyticsImageAction, config.constants.analyticsImageLabel, config.constants.secondImageOffer, "");
						PreferenceManager.saveSecondOfferImage(config.offerBitmap, getApplicationContext());
					} else if (offerType.equalsIgnoreCase(config.constants.fourthImageOffer)) {
						config.logOfferEvent(config.constants.analyticsCategory, config.constants.analyticsImageAction, config.constants.analyticsImageLabel, config.constants.fourthImageOffer, "");
						PreferenceManager.saveFourthOfferImage(config.offerBitmap, config.imageKey, getApplicationContext());
					}
					return false;
				}
			}).into(new CustomTarget() {
				public void onBitmapReady(Bitmap resource, Transition transition) {
				}
				
				@Override
				public void onResourceReady(Object resource, Transition transition) {
					onBitmapReady((Bitmap) resource, transition);
				}
				
				@Override
				public void onLoadCleared(Drawable placeholder) {
				}
			});
        }
    }
    
    /**
     * Static button callbacks. dismiss and cancel differ only in whether the dialog's cancel
     * listener fires.
     */
    private static void onDismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void onCancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * An empty product id stops here with an error dialog. Otherwise a one-item "inapp" query is
     * issued, and its result is handed to onSkuDetailsLoaded together with the payload string.
     * With no billing manager, nothing happens.
     */
    private void querySkuDetails(final String skuInAppId, final String data) {
        if (skuInAppId.isEmpty()) {
            showErrorOnUiThread("Problem setting up in-app billing: ");
            return;
        }
        final List skuList = new ArrayList();
        skuList.add(skuInAppId);
        if (billingManager != null) {
            // The callback arrives later, so the caller returns before any purchase screen
            // appears.
            billingManager.querySkuDetails("inapp", skuList, 
				(billingResult, skuDetailsList) -> onSkuDetailsLoaded(skuInAppId, data, billingResult, skuDetailsList));
        }
    }

    private void onSkuDetailsLoaded(final String skuInAppId, final String data, 
                                    BillingResult billingResult, List skuDetailsList) {
        // Response code 0 is the Play Billing OK code. Any other code is only logged, so no
        // purchase starts and no dialog is closed.
        if (billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null) {
                this.skuDetailsList = skuDetailsList;
                Logger2.log(TAG, "getSkuDetailAndLaunchPurchase: →→→ " + skuDetailsList);
                if (this.skuDetailsList != null) {
                    // Starts one purchase for each returned detail whose SKU equals the requested
                    // id exactly, passing the payload along. The billing manager gives that
                    // payload back as the second argument of onPurchasesUpdated.
                    for (int i = 0; i < this.skuDetailsList.size(); i++) {
                        if (skuInAppId.equals(((SkuDetails) this.skuDetailsList.get(i)).getSku())) {
                            billingManager.purchase((SkuDetails) this.skuDetailsList.get(i), data);
                        }
                    }
                }
                // The loading dialog is closed only when a details list came back.
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    config.logException(e);
                }
            }
        } else {
            Logger2.log(TAG, "getSkuDetailBank:  Not getting any detail.");
        }
    }

    /**
     * Builds the purchase payload from the fields the link set, encrypting it unless
     * config.plainPayload is set, and starts the SKU query. Status "2" and checkout tracking are
     * recorded right after the query is issued, not after the purchase ends. The payload's "skuid"
     * and "planid" are read again in onPurchasesUpdated, reportPurchase and the 1066 handler.
     */
    private void initiatePurchase() {
        try {
            String keyId;
            if (useChipsStore) {
                isChipsMode = true;
                keyId = "Chips";
            } else {
                isChipsMode = false;
                keyId = "Coins";
            }
            try {
                JSONObject requestData = new JSONObject();
                requestData.put("planid", planId);
                requestData.put("skuid", skuId);
                requestData.put("storetype", storeType);
                requestData.put("totalItem", usdPrice);
                requestData.put("price", usdPrice);
                requestData.put("PlanTitle", planTitle);
                requestData.put(config.constants.keyFromWebView, true);
                
                if (config.plainPayload) {
                    querySkuDetails(inAppId, requestData.toString());
                } else {
                    String encryptedData = config.encrypt(requestData.toString());
                    querySkuDetails(inAppId, encryptedData);
                }
                
                Calendar calendar = Calendar.getInstance();
                long now = System.currentTimeMillis();
                calendar.setTimeInMillis(now);
                
                config.trackPurchaseStatus(skuId, usdPrice, "2", "lobby");
                try {
                    // A non-numeric usdPrice throws NumberFormatException, which skips only the
                    // checkout and "initiate" logging. A null usdPrice throws NullPointerException
                    // instead; that reaches the outer catch and shows the retry dialog even though
                    // the query was already sent.
                    config.trackCheckout(skuId, keyId, 1, false, "USD", Double.parseDouble(usdPrice));
                    config.logEvent(config.constants.analyticsPurchaseCategory, 
                        "initiate", skuId, "lobby", usdPrice, "", "", "", planTitle, planId, inAppId);
                } catch (NumberFormatException e) {
                    config.logException(e);
                    e.printStackTrace();
                }
            } catch (Exception e) {
                config.logException(e);
                showMessageDialog("Try again", "Some Problem occur. Please try again");
                e.printStackTrace();
            }
        } catch (Exception e) {
            config.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * The Handler is created in onResume on the main thread, so it runs on the main looper. When
     * the callback returns false, Handler's own handleMessage still runs, but it does nothing
     * here.
     */
    private void initMessageHandler() {
        messageHandler = new Handler(message -> {
			return handleMessage(message);
		});
    }
    
    /**
     * Routes socket replies. 30003 opens the spinner screen from the reply's keyData object. 1065
     * caches store JSON and opens Store. 1066 settles the pending purchase. Any other code is
     * copied into a fresh Message for Dashboard.handler, because a Message that is being
     * dispatched cannot be sent again.
     */
    private boolean handleMessage(Message message) {
        if (message.what == 30003) {
            try {
                JSONObject json = new JSONObject(message.obj.toString());
                JSONObject data = json.getJSONObject(config.constants.keyData);
                openSpinner(data.toString());
            } catch (JSONException e) {
                config.logException(e);
                e.printStackTrace();
            }
        } else {
            if (message.what == 1065) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    config.logException(e);
                }
                try {
                    // The store JSON is cached in config.storeData first, so later store actions
                    // on any screen can open Store without another "CCS" request.
                    JSONObject json = new JSONObject(message.obj.toString());
                    config.storeData.setStoreJson(json);
                    Intent intent = new Intent(this, Store.class);
                    // The first set flag wins: chips offer, then alternate, then table. When any
                    // of them is set, no isChips extra is added.
                    if (openChipsStore) {
                        intent.putExtra(config.constants.extraChipsOffer, true);
                    } else {
						if (openChipsStoreAlt) {
							intent.putExtra(config.constants.extraAltChipsOffer, true);
						} else {
							if (openTableStore) {
								intent.putExtra(config.constants.extraTableOffer, true);
							} else {
								if (useChipsStore) {
									intent.putExtra("isChips", true);
								} else {
									intent.putExtra("isChips", false);
								}
							}
						}
                    }
                    intent.putExtra("DATA", json.toString());
                    intent.putExtra("isTableScreen", false);
                    intent.putExtra("isFromWebView", false);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                    finish();
                    clearWebViews();
                } catch (Exception e) {
                    config.logException(e);
                    e.printStackTrace();
                }
                // Only the 1065 branch reports the message as handled; every other path returns
                // false.
                return true;
                
            } else if (message.what == 1066) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    config.logException(e);
                }
                try {
                    JSONObject result = new JSONObject(message.obj.toString());
                    // pendingPurchase is filled by onPurchasesUpdated. Without it, a 1066 reply
                    // only closes the loading dialog.
                    if (config.pendingPurchase != null) {
                        JSONObject purchaseData;
                        if (config.plainPayload) {
                            // The stored payload is the string built in initiatePurchase,
                            // decrypted here under the same plainPayload rule that encrypted it.
                            purchaseData = new JSONObject(config.pendingPurchase.getPayload());
                        } else {
                            String decryptedData = config.decrypt(config.pendingPurchase.getPayload());
                            purchaseData = new JSONObject(decryptedData);
                        }
                        
                        String skuId = purchaseData.getString("skuid");
                        Double totalItems = purchaseData.optDouble("totalItem");
                        // An empty order id falls back to the purchase token, matching the choice
                        // made in onPurchasesUpdated and reportPurchase.
                        String purchaseToken = config.pendingPurchase.getPurchase().getOrderId().length() == 0 ? 
                            config.pendingPurchase.getPurchase().getPurchaseToken() : 
                            config.pendingPurchase.getPurchase().getOrderId();
                        String planId = purchaseData.getString("planid");
                        // Prefers the title saved in the payload and falls back to the field when
                        // the payload lacks "PlanTitle".
                        String planTitle = this.planTitle;
                        if (purchaseData.has("PlanTitle")) {
                            planTitle = purchaseData.getString("PlanTitle");
                        }
                        
                        if (result.getBoolean(config.constants.keySuccess)) {
                            config.purchaseCompleted = true;
                            Calendar calendar = Calendar.getInstance();
                            long now = System.currentTimeMillis();
                            calendar.setTimeInMillis(now);
                            
                            // isChipsMode decides which server keys are read. Both branches show
                            // the sum of base and bonus in place of "123789" in the string
                            // resource, so 1000 chips plus 200 bonus show amountFormat's rendering
                            // of 1200.
                            if (isChipsMode) {
                                long chipsReceived = result.getJSONObject("data").getLong(config.constants.keyChips);
                                long bonus = result.getJSONObject("data").getLong(config.constants.keyBonusChips);
                                double price = result.getJSONObject("data").getDouble(config.constants.keyPrice);
                                // keyCredited is optional in the reply. Without it, purchase and
                                // revenue are logged with 0 credited.
                                long creditedByServer = 0;
                                if (result.getJSONObject("data").has(config.constants.keyCredited)) {
                                    creditedByServer = result.getJSONObject("data").getLong(config.constants.keyCredited);
                                }
                                
                                String message2 = getResources().getString(R.string.chipsPurchased)
                                    .replace("123789", config.amountFormat.format(chipsReceived + bonus));
                                showMessageDialog(getResources().getString(R.string.purchaseSuccessTitle), message2);
                                
                                try {
                                    config.logEvent(config.constants.analyticsPurchaseCategory, 
                                        "complete", skuId, "lobby", String.valueOf(price), 
                                        purchaseToken, "", "", planTitle, planId, 
                                        config.pendingPurchase.getPurchase().getSkus().get(0));
                                    config.logPurchase(config.constants.analyticsPurchaseCategory, 
                                        "complete", skuId, "", price, creditedByServer);
                                    config.logRevenue(config.constants.analyticsPurchaseCategory, 
                                        "complete", skuId, "", price, creditedByServer);
                                } catch (JSONException e) {
                                    config.logException(e);
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    config.logException(e);
                                    e.printStackTrace();
                                }
                            } else {
                                long coins = result.getJSONObject("data").getLong(config.constants.keyCoins);
                                long bonus = result.getJSONObject("data").getLong(config.constants.keyBonusCoins);
                                double price = result.getJSONObject("data").getDouble(config.constants.keyPrice);
                                long creditedByServer = 0;
                                if (result.getJSONObject("data").has(config.constants.keyCredited)) {
                                    creditedByServer = result.getJSONObject("data").getLong(config.constants.keyCredited);
                                }
                                
                                String message2 = getResources().getString(R.string.coinsPurchased)
                                    .replace("123789", config.amountFormat.format(coins + bonus));
                                showMessageDialog(getResources().getString(R.string.purchaseSuccessTitle), message2);
                                
                                try {
                                    config.logEvent(config.constants.analyticsPurchaseCategory, 
                                        "complete", skuId, "lobby", String.valueOf(price), 
                                        purchaseToken, "", "", planTitle, planId, 
                                        config.pendingPurchase.getPurchase().getSkus().get(0));
                                    config.logPurchase(config.constants.analyticsPurchaseCategory, 
                                        "complete", skuId, "", price, creditedByServer);
                                    config.logRevenue(config.constants.analyticsPurchaseCategory, 
                                        "complete", skuId, "", price, creditedByServer);
                                } catch (JSONException e) {
                                    config.logException(e);
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    config.logException(e);
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Error code and message default to empty when the reply lacks them.
                            // totalItems comes from optDouble, so a payload without "totalItem"
                            // logs the string "NaN".
                            String errorCode = "";
                            if (result.has(config.constants.keyErrorCode)) {
                                errorCode = result.getString(config.constants.keyErrorCode);
                            }
                            String errorMessage = "";
                            if (result.has(config.constants.keyErrorMessage)) {
                                errorMessage = result.getString(config.constants.keyErrorMessage);
                            }
                            
                            // Error code "1037" skips both the failed-purchase report and the
                            // "fail" logging. Every other code reports the token and tracks status
                            // "3".
                            if (errorCode.equals("1037")) {
                                // Ignore error for this case
                            } else {
                                config.reportFailedPurchase(purchaseToken);
                                try {
                                    config.logEvent(config.constants.analyticsPurchaseCategory, 
                                        "fail", skuId, "lobby", String.valueOf(totalItems), 
                                        purchaseToken, errorMessage, errorCode, planTitle, planId, 
                                        config.pendingPurchase.getPurchase().getSkus().get(0));
                                    config.trackPurchaseStatus(skuId, String.valueOf(totalItems), "3", "lobby");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    config.logException(e);
                                } catch (Exception e) {
                                    config.logException(e);
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    config.logException(e);
                    e.printStackTrace();
                }
            } else if (Dashboard.handler != null) {
                Message msg = new Message();
                msg.copyFrom(message);
                Dashboard.handler.sendMessage(msg);
            }
        }
        return false;
    }

    /**
     * Any showing dialogs are closed before they are rebuilt. Both dialogs come from one builder,
     * and the second create only overrides title, cancelable, message and positive button, so
     * settingsDialog also keeps the "Cancel" button set for the first.
     */
    private void initPermissionDialogs() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }
        
        permissionDialog = dialogBuilder
            .setCancelable(true)
            .setTitle("To serve you better with new game features we need following permissions.")
            .setMessage("→ Microphone")
            .setPositiveButton("ALLOW", (dialog, which) -> onDismissDialog(dialog, which))
            .setNegativeButton("Cancel", (dialog, which) -> onCancelDialog(dialog, which))
            .create();
            
        settingsDialog = dialogBuilder.setTitle("Need Permissions")
            .setCancelable(false)
            .setMessage("This app needs permission to use this feature. You can grant them in app settings.")
			.setPositiveButton("GOTO SETTINGS", (dialog, which) -> onGoToSettings(dialog, which))
            .create();
    }

    /**
     * Adds an "Error: " prefix before showing the generic error dialog.
     */
    private void handleUiError(String message) {
        this.showErrorDialog("Error: " + message);
    }
    
    /**
     * Opens app settings first, then closes the dialog that launched them.
     */
    private void onGoToSettings(android.content.DialogInterface dialog, int which) {
        this.openAppSettings();
        dialog.dismiss();
    } 

    /**
     * The order of steps matters. The layout, loading dialog and permission dialogs come first.
     * The url extra is read next; missing extras throw and close the screen before billing starts.
     * After that the billing manager is created and the shared WebView's link client is installed.
     * Last, the page is shown in either the layout WebView or the shared one. In shared mode no
     * URL is loaded here, so the shared WebView shows whatever it already holds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.webWhatsNew);
		
        // Setup crash handler if enabled
        if (C.crashReportingEnabled) {
            // Installs the crash handler process-wide when crash reporting is enabled.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        
        loadingDialog = new LoadingDialog(this);
        initPermissionDialogs();
        
        String url = null;
        try {
            Bundle extras = getIntent().getExtras();
            url = extras.getString("url");
        } catch (Exception e) {
            config.logException(e);
            e.printStackTrace();
            finish();
            clearWebViews();
            return;
        }
        
        this.initBillingManager();
        
        try {
            progressBar = findViewById(R.id.progressBar);
            // 0 is View.VISIBLE; onPageFinished sets it again once a page completes.
            config.sharedWebView.setVisibility(0);
            
            try {
                // This client is installed on the shared WebView even when the layout WebView ends
                // up being used.
                config.sharedWebView.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, String url) {
						config.sharedWebView.setVisibility(0);
					}
					
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						Logger2.log(Logger2.defaultTag, "_URL OF CLICK......" + url);
						Uri uri = Uri.parse(url);
						
						if (url.contains("http")) {
							openExternalUrl(url);
						} else if (uri != null && uri.getQueryParameter("id") != null) {
							
							// An offer-claim link records its code, index and source, then still
							// falls through to handleAction with its id.
							if (config.constants.offerClaim.equalsIgnoreCase(uri.getQueryParameter(config.constants.paramType))) {
								offerCode = uri.getQueryParameter(config.constants.paramOfferCode);
								offerIndex = uri.getQueryParameter(config.constants.paramOfferIndex);
								offerSource = uri.getQueryParameter(config.constants.paramOfferSource);
								offerPrefix = config.constants.webOfferLabel;
							} else if (uri.getQueryParameter("id").equals(config.constants.actionBuyChips) || 
									  uri.getQueryParameter("id").equals(config.constants.actionCoinsStore)) {
								inAppId = uri.getQueryParameter("InAppId");
								skuId = inAppId;
								
								// A buy or coins link with a non-empty InAppId stores the purchase
								// details and then falls through to handleAction, which starts the
								// purchase for buy links.
								if (inAppId != null && inAppId.length() > 0) {
									planId = uri.getQueryParameter("PlanId");
									storeType = uri.getQueryParameter("StoreType");
									inrPrice = uri.getQueryParameter("INR_Price");
									usdPrice = uri.getQueryParameter("USD_Price");
									
									if (uri.getQueryParameter(config.constants.paramPromo) != null) {
										promoCode = uri.getQueryParameter(config.constants.paramPromo);
										skuId = offerPrefix + inAppId + "_" + promoCode;
									}
									
									if (uri.getQueryParameter("PlanTitle") != null) {
										planTitle = uri.getQueryParameter("PlanTitle");
									}
									
									// StoreType decides whether the purchase is booked as chips or
									// coins. Only "chip_store", in any case, counts as chips; a
									// link without StoreType counts as coins.
									useChipsStore = "chip_store".equalsIgnoreCase(storeType);
								} else {
									// Without InAppId the link just opens the store. With cached
									// JSON it opens at once and closes this page; the isChips
									// extra follows the link id.
									if (config.storeData.getStoreJson().length() > 0) {
										Intent intent = new Intent(WebActivityWhatsNew.this, Store.class);
										intent.putExtra("DATA", config.storeData.getStoreJson().toString());
										intent.putExtra("isTableScreen", false);
										
										if (uri.getQueryParameter("id").equals(config.constants.actionBuyChips)) {
											intent.putExtra("isChips", true);
											startActivity(intent);
											overridePendingTransition(android.R.anim.slide_in_left, 0);
										} else if (uri.getQueryParameter("id").equals(config.constants.actionCoinsStore)) {
											intent.putExtra("isChips", false);
											startActivity(intent);
											overridePendingTransition(android.R.anim.slide_in_left, 0);
										}
										
										finish();
										clearWebViews();
										return true;
									}
									
									if (uri.getQueryParameter("id").equals(config.constants.actionBuyChips)) {
										useChipsStore = true;
									} else if (uri.getQueryParameter("id").equals(config.constants.actionCoinsStore)) {
										useChipsStore = false;
									}
									
									// The store JSON has to be requested. The page stays open with
									// no loading dialog, and the 1065 reply opens Store using the
									// useChipsStore value set just above.
									EventSender.sendEvent(new JSONObject(), "CCS");
									return true;
								}
							}
							
							handleAction(uri.getQueryParameter("id"));
						}
						
						return true;
					}
				});
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            // In non-shared mode, the layout's own WebView loads the url and handles only buy and
            // coins-store links itself. Its visibility is set to 0, which is View.VISIBLE.
            if (!config.useSharedWebView) {
                // loadUrl and setWebViewClient run in the same main-thread step, so the client is
                // in place before any navigation callback can fire.
                WebView webView = findViewById(R.id.webView);
                webView.setVisibility(View.VISIBLE);
                
                try {
                    webView.loadUrl(url);
                    webView.setWebViewClient(new WebViewClient() {
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							Uri uri = Uri.parse(url);
							
							// Unlike the shared client, this one neither opens http links
							// externally nor records offer-claim parameters. It also leaves
							// promoCode and skuId untouched.
							if (uri != null && uri.getQueryParameter("id") != null) {
								if (uri.getQueryParameter("id").equals(config.constants.actionBuyChips) || 
									uri.getQueryParameter("id").equals(config.constants.actionCoinsStore)) {
									
									inAppId = uri.getQueryParameter("InAppId");
									planId = uri.getQueryParameter("PlanId");
									storeType = uri.getQueryParameter("StoreType");
									inrPrice = uri.getQueryParameter("INR_Price");
									usdPrice = uri.getQueryParameter("USD_Price");
									// A store link without StoreType is treated as not being the
									// chip store.
									useChipsStore = "chip_store".equalsIgnoreCase(storeType);
								}
								
								handleAction(uri.getQueryParameter("id"));
							}
							
							return true;
						}
					});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // onCreate already runs on the UI thread, so runOnUiThread runs showWebView at
                // once rather than later.
                runOnUiThread(() -> showWebView());
            }
        } catch (Exception e) {
            config.logException(e);
            e.printStackTrace();
            finish();
        }
    }
    
    @Override
    protected void onDestroy() {
		super.onDestroy();
    }
    
    @Override
    protected void onResume() {
		super.onResume();
		// Registers this screen and a fresh handler with the socket manager on every resume, so
		// 1065, 1066 and 30003 replies reach this screen while it is in front.
		this.config.socketManager.currentActivity = this;
		initMessageHandler();
		this.config.socketManager.setUiHandler(this.messageHandler);
    }

    void showErrorDialog(String message) {
        try {
            // Calls onTrimMemory with level 10, the platform's TRIM_MEMORY_RUNNING_LOW value,
            // before raising an alert; a failure there is logged and the alert is still shown.
            onTrimMemory(10);
        } catch (Exception e) {
            config.logException(e);
            e.printStackTrace();
        }
        this.config.showAlert(this, getResources().getString(R.string.alertTitle), message);
    }

    /**
     * Shows a titled alert through config.showAlert after the same memory trim as showErrorDialog.
     */
    public void showMessageDialog(String title, String message) {
        try {
            onTrimMemory(10);
        } catch (Exception e) {
            config.logException(e);
            e.printStackTrace();
        }
        this.config.showAlert(this, title, message);
    }
    
    @Override
    public void onSetupFinished() {
        Logger2.log(TAG, "onBillingClientSetupFinished: ");
    }

    /**
     * Returns early when either the purchase list or the payload is empty. The loop leaves
     * purchase holding the last item in the list. The payload's "skuid" is read, but processing
     * goes on only when the purchase's first SKU equals inAppId ignoring case. The purchase and
     * payload are then stored in config.pendingPurchase for the 1066 reply and reported to the
     * server. A JSON failure returns before the loading dialog is shown.
     */
    @Override
    public void onPurchasesUpdated(List purchases, String skuDetails) {
        String str = "";

        try {
            if (purchases.isEmpty()) {
                return;
            }
            if (skuDetails.isEmpty()) {
                return;
            }

            Iterator it = purchases.iterator();
            Purchase purchase = null;

            while (it.hasNext()) {
                purchase = (Purchase) it.next();
            }

            if (purchase == null) {
                return;
            }

			String skuId;
			
			if (config.plainPayload) {
				skuId = new JSONObject(skuDetails).getString("skuid");
			} else {
				skuId = new JSONObject(config.decrypt(skuDetails)).getString("skuid");
			}

            str = skuId;
            // The comparison ignores case, so a purchase SKU "PACK1" matches inAppId "pack1". A
            // purchase for some other product returns here unreported.
            if (!((String) purchase.getSkus().get(0)).equalsIgnoreCase(inAppId)) {
                return;
            }

            // A null or empty order id falls back to the purchase token, so there is always an id
            // to log.
            if (purchase.getOrderId() == null || purchase.getOrderId().isEmpty()) {
                purchaseToken = purchase.getPurchaseToken();
            } else {
                purchaseToken = purchase.getOrderId();
            }
            
            try {
                String str3 = str;
                config.logEvent(config.constants.analyticsPurchaseCategory, "success", str3, "lobby", usdPrice, purchaseToken, "", "", planTitle, planId, inAppId);
            } catch (JSONException e) {
                config.logException(e);
                e.printStackTrace();
            } catch (Exception e2) {
                config.logException(e2);
                e2.printStackTrace();
            }

            // Must be set before reportPurchase, because the 1066 reply to the "HP" event reads
            // this payload and purchase.
            config.pendingPurchase.setPayload(skuDetails);
            config.pendingPurchase.setPurchase(purchase);

            reportPurchase(purchase, skuDetails);
        } catch (JSONException e) {
            config.logException(e);
            e.printStackTrace();
            return;
        }

        try {
            loadingDialog.show(getResources().getString(R.string.loadingMessage));
        } catch (Exception e) {
            config.logException(e);
        }
    }

    @Override
    protected void handleBackPressed() {
        // Back simply finishes, and the finish override clears the shared WebView.
        finish();
    }

    @Override
    public void onConsumed(String s, int i) {
        // Only logs; nothing here reacts to consumption.
        Logger2.log(TAG, "onConsumeFinished: ");
    }

    /**
     * Clears the stored token and tracks status "3" for the current skuId. The error dialog
     * appears only when the stored user data has a non-empty uid.
     */
    @Override
    public void onPurchaseError(int responseCode, String purchaseData) {
        try {
            purchaseToken = "";
            if (PreferenceManager.getUserData().getUid().length() > 0) {
                showPurchaseError("Error purchasing: " + responseCode);
            }
            
            try {
                config.trackPurchaseStatus(skuId, usdPrice, "3", "lobby");
            } catch (JSONException e) {
                config.logException(e);
                e.printStackTrace();
            } catch (Exception e) {
                config.logException(e);
                e.printStackTrace();
            }
        } catch (Exception e) {
            config.logException(e);
            e.printStackTrace();
        }
    }

    void showPurchaseError(String s) {
        // Shows the purchaseError string resource.
        showErrorDialog(getResources().getString(R.string.purchaseError));
    }

    void showErrorOnUiThread(String s) {
        // Posts the error to the UI thread with runOnUiThread, which makes it usable from a
        // billing callback; handleUiError adds the "Error: " prefix.
        runOnUiThread(() -> WebActivityWhatsNew.this.handleUiError(s));
    }

    /**
     * Arguments are indexes into offerTypes and noOfPurchases, except the last, which is sent as a
     * number, so (1, 0, 1) sends offerTypes[1], noOfPurchases[0] and user time 1. An out-of-range
     * index throws and is logged, and the event is still sent with the fields put so far.
     */
    public void sendFtajEvent(int a_offer_type, int a_no_of_purchases, int a_user_time) {
        Handler handler = Dashboard.handler;
        if (handler != null) {
            handler.sendEmptyMessage(506);
        }
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put(config.constants.keyOfferType, config.constants.offerTypes[a_offer_type]);
            localJSONObject.put(config.constants.keyNoOfPurchases, config.constants.noOfPurchases[a_no_of_purchases]);
            localJSONObject.put(config.constants.keyUserTime, a_user_time);
        } catch (Exception e) {
            this.config.logException(e);
        }
        EventSender.sendEvent(localJSONObject, "FTAJ");
    }

    /**
     * Every exit path, back press included, goes through here, so the shared WebView is always
     * cleared when the activity finishes.
     */
    @Override public void finish() {
        super.finish();
        clearWebViews();
    }

    /**
     * Builds the "HP" event from the purchase (order id or token, original JSON, signature) and
     * from the payload's "planid" and "storetype". optString gives "" when a key is absent. If
     * parsing fails, whatever was already filled is still sent, after the loading dialog is shown.
     */
    public void reportPurchase(Purchase purchase, String json) {
        JSONObject localJSONObject = new JSONObject();
        try {
			JSONObject payload;

            if (config.plainPayload) {
                payload = new JSONObject(json);
			} else {
				String decryptedData = config.decrypt(json);
				payload = new JSONObject(decryptedData);
			}
            localJSONObject.put("OrderId", purchase.getOrderId().length() == 0 ? purchase.getPurchaseToken() : purchase.getOrderId());
            localJSONObject.put("PlanId", payload.optString("planid"));
            localJSONObject.put("StoreType", payload.optString("storetype"));
            localJSONObject.put("PurData", purchase.getOriginalJson());
            localJSONObject.put("Signature", purchase.getSignature());
        } catch (JSONException e) {
            config.logException(e);
            e.printStackTrace();
        }
        try {
            loadingDialog.show(getResources().getString(R.string.loadingMessage));
        } catch (Exception e) {
            config.logException(e);
            e.printStackTrace();
        }
        EventSender.sendEvent(localJSONObject, "HP");
    }

    /**
     * Same indexed fields as sendFtajEvent plus the playNow key set to 1, and without the
     * dashboard 506 message.
     */
    public void sendFtajEventWithFlag(int i, int i2, int i3) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(config.constants.keyOfferType, config.constants.offerTypes[i]);
            jSONObject.put(config.constants.keyNoOfPurchases, config.constants.noOfPurchases[i2]);
            jSONObject.put(config.constants.playNow, 1);
            jSONObject.put(config.constants.keyUserTime, i3);
        } catch (Exception e) {
            this.config.logException(e);
        }
        EventSender.sendEvent(jSONObject, "FTAJ");
    }

    /**
     * Adds the boot value and sourceOffer as source to the indexed offer fields. handleAction uses
     * it with offer type index 6.
     */
    public void sendFtajEventWithValue(int i, int i2, int i3, long j) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(config.constants.keyOfferType, config.constants.offerTypes[i]);
            jSONObject.put(config.constants.keyNoOfPurchases, config.constants.noOfPurchases[i2]);
            jSONObject.put(config.constants.keyUserTime, i3);
            jSONObject.put(config.constants.keyBootValue, j);
            jSONObject.put(config.constants.keySource, config.constants.sourceOffer);
        } catch (Exception e) {
            this.config.logException(e);
        }
        EventSender.sendEvent(jSONObject, "FTAJ");
    }

    /**
     * Hands the URL to any app that handles ACTION_VIEW and closes the page. If no app can take
     * it, startActivity throws before finish, so the page stays open and the error is logged.
     */
    public void openExternalUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            startActivity(new Intent("android.intent.action.VIEW", uri));
            finish();
            clearWebViews();
        } catch (Exception e) {
            config.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends an "FTAJ" event whose only field is "variation" set to "variation".
     */
    public void sendFtajVariation() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("variation", "variation");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jSONObject.toString();
        EventSender.sendEvent(jSONObject, "FTAJ");
    }

    /**
     * Like sendFtajEvent, but the offer type string is sent as given instead of being looked up in
     * offerTypes.
     */
    public void sendFtajIdEvent(String a_offer_type, int a_no_of_purchases, int a_user_time) {
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put(config.constants.keyOfferType, a_offer_type);
            localJSONObject.put(config.constants.keyNoOfPurchases, config.constants.noOfPurchases[a_no_of_purchases]);
            localJSONObject.put(config.constants.keyUserTime, a_user_time);
        } catch (Exception e) {
            this.config.logException(e);
        }
        EventSender.sendEvent(localJSONObject, "FTAJ");
    }
}
