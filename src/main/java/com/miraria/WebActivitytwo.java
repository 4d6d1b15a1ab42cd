/*
 * Shows a web page in an activity and turns taps on its links into app actions: store screens,
 * in-app purchases, table joins, deck image saves, spinner games and moves to other activities.
 * onCreate reads the "url" extra and installs a WebViewClient on appState.sharedWebView, or loads
 * the URL into the layout's own WebView when reuse is off. Each tapped link has its query
 * parameters copied into fields, and its "id" is then passed to dispatchUrlAction. A purchase runs
 * from startPurchaseFlow through the BillingManager SKU query and purchase callbacks to
 * sendPurchaseToServer. Replies arrive as handler codes 1065, 1066 and 30003 in handleMessage, and
 * any other code is forwarded to Dashboard.handler; finish() here also clears the web view.
 */
package com.miraria;

import app.base.BaseActivity;
import app.base.BillingManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Calendar;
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
 * Receives the BillingManager.BillingListener callbacks onSetupFinished, onConsumed,
 * onPurchaseError and onPurchasesUpdated. The link fields below are written by the WebViewClient
 * callbacks and read later by startPurchaseFlow, dispatchUrlAction and the message handler. A
 * purchase therefore uses whatever values the most recent link left in them.
 */
public class WebActivitytwo extends BaseActivity implements BillingManager.BillingListener {

    /**
     * Log tag passed to Logger2.debug by the billing callbacks.
     */
    private final static String TAG = WebActivitytwo.class.getSimpleName();

    /**
     * Every path reads its constants, message codes, store data, tracking calls and the web view
     * to reuse through this field.
     */
    C appState = C.getInstance();
    /**
     * Created in onCreate by initBillingClient before any link can start a purchase.
     * queryInAppPurchase skips the SKU query while it is null.
     */
    private BillingManager billingManager;
    /**
     * Built by buildDialogs, which dismisses any instance still showing before building new ones.
     */
    private AlertDialog permissionDialog;
    private AlertDialog microphoneDialog;
    /**
     * Hidden once either the local web view or the attached shared web view is made visible.
     */
    ProgressBar progressBar;
    /**
     * Shown while the app waits for store packs or a purchase result. Codes 1065 and 1066 hide it,
     * and so does a successful SKU details response.
     */
    LoadingDialog loader;

    /**
     * Raw List holding the last SkuDetails list returned to onSkuDetailsResponse. Its entries are
     * cast to SkuDetails when read.
     */
    List skuDetailsList;
    /**
     * Product id taken from a link's InAppId parameter and used as the SKU for the billing query.
     * onPurchasesUpdated compares it, ignoring case, with the purchased product and drops any
     * purchase that does not match. It becomes null when a store link lacks InAppId.
     */
    String inAppId = "";
    /**
     * StoreType of the last store link. The value "chip_store" (any case) is what sets chipsMode
     * to true.
     */
    String storeType = "";
    String inrPrice = "";
    /**
     * Price string from the link's USD_Price. startPurchaseFlow writes it into the payload as both
     * totalItem and price, and parses it with Double.parseDouble for tracking.
     */
    String usdPrice = "";
    /**
     * PlanId of the last store link. It is written to the payload as "planid" and used in purchase
     * tracking.
     */
    String planId = "";
    /**
     * True only when the intent carried the offer-deck extra set to true. It decides whether
     * pendingOfferUrl starts out as the deck prefix.
     */
    boolean openedFromOffer = false;
    /**
     * Fallback plan title for analytics. Code 1066 uses it only when the stored payload has no
     * PlanTitle.
     */
    String planTitle = "";
    /**
     * Chooses between the chips store (true) and the coins store (false). It drives chipsSelected
     * in startPurchaseFlow and the isChips extra when Store is opened.
     */
    boolean chipsMode = true;
    /**
     * Assigned only in attachWebViewToContainer. clearWebView empties it in reuse mode.
     */
    FrameLayout webContainer;

    /**
     * Spinner values taken from a spinner link and passed to appState.startSpinnerGame by the
     * screenSpinner branch. Each becomes null when its parameter is missing.
     */
    private String spinnerGameId = "";
    /**
     * Parsed with Integer.parseInt when the spinner game starts, so it must hold a whole number.
     * The default "0" covers a spinner action that arrives without a spinner link first.
     */
    private String spinnerAmount = "0";
    private String spinnerSubType = "";
    /**
     * Prefix placed in front of skuId and passed to startSpinnerGame. It is the deck offer prefix
     * after an offer-deck launch or any spinner link, and "" otherwise.
     */
    private String pendingOfferUrl = "";
    /**
     * Offer key from the link's offer-key parameter. It is joined to inAppId with "_" for skuId
     * and for the spinner offer id.
     */
    private String spinnerKey = "";

    /**
     * SKU label sent in the payload and in tracking: the bare InAppId, or pendingOfferUrl +
     * InAppId + "_" + offer key when the link has an offer key. For example, prefix "D", InAppId
     * "pack5" and key "k2" give "Dpack5_k2".
     */
    private String skuId = "";
    /**
     * Created fresh on every onResume and registered with appState.connection, so its messages
     * reach handleMessage.
     */
    Handler handler;
    /**
     * Copy of chipsMode taken when a purchase starts. Code 1066 uses it to read either the chip
     * keys or the coin keys from the result.
     */
    boolean chipsSelected;
    /**
     * The four flags choose the extra given to Store when packs arrive under code 1065. They are
     * checked in this order: chips offer, chips special, buy chips, coins offer. The first one set
     * wins, and chipsMode applies only when none is set.
     */
    private boolean chipsOfferOpened = false;
    private boolean chipsSpecialOpened = false;
    private boolean chipsFromOffer = false;
    private boolean coinsOfferOpened = false;

    /**
     * The order of steps matters. The loader and dialogs exist before the extras are read. A
     * missing extras bundle ends the activity before billing or any web view client is set up.
     * Billing is created before the WebViewClient can receive a tap that starts a purchase.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview2);

        // Thread.setDefaultUncaughtExceptionHandler is process-wide, so this CrashHandler replaces
        // any previous default handler for every thread.
        if(C.useCrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        this.loader = new LoadingDialog(this);

        // Records store funnel step "1" from the lobby, with empty plan and price, only when the
        // current offer name matches one of the two offer names, ignoring case. A tracking failure
        // is logged and setup continues.
        if(appState.currentOfferName.equalsIgnoreCase("Special Offer") || appState.currentOfferName.equalsIgnoreCase("Chips Offer")) {
            try {
                appState.trackStoreFunnel("", "", "1", "lobby");
            } catch (JSONException e) {
                appState.logException(e);
                e.printStackTrace();
            }catch (Exception e) {
                appState.logException(e);
                e.printStackTrace();
            }
        }

        buildDialogs();
        String url = null;
        try {
            // Intent.getExtras returns null when the intent has no extras. The
            // NullPointerException then lands in the catch below, which finishes the activity.
            url = getIntent().getExtras().getString("url");
            // Without the offer-deck extra, or with it set to false, pendingOfferUrl is reset to
            // "", so skuId carries no deck prefix.
            if(getIntent().hasExtra(appState.constants.offerDeck)) {
                this.openedFromOffer = getIntent().getBooleanExtra(appState.constants.offerDeck, false);
                if(this.openedFromOffer)
                    this.pendingOfferUrl = appState.constants.deckOfferPrefix;
                else
                    this.pendingOfferUrl = "";
            } else {
                this.pendingOfferUrl = "";
            }
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
            // The return skips billing setup and both web view clients, leaving nothing that can
            // react to a link.
            finish();
            clearWebView();
            return;
        }

        // Must run before the clients below are installed, because a tapped chips-store link calls
        // startPurchaseFlow, which needs billingManager.
        initBillingClient();

        try{

            progressBar = findViewById(R.id.progressBar);
            // The shared web view exists only once what's new has loaded it; without it the local
            // view below shows the page.
            if (appState.sharedWebView != null)
                appState.sharedWebView.setVisibility(View.VISIBLE);

            // When sharedWebView is null, setWebViewClient throws a NullPointerException. This
            // inner catch absorbs it, so the local web view branch below still runs.
            try{
                // http links open in an external browser, other links carry an action id
                appState.sharedWebView.setWebViewClient(new WebViewClient() {
                    // Shows the shared view again after every page load.
                    public void onPageFinished(WebView view, String url) {
                        appState.sharedWebView.setVisibility(View.VISIBLE);
                    }

                    // Every path returns true, so the WebView never navigates by itself and every
                    // tapped URL is handled here.
                    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                        Logger2.debug(Logger2.TAG, "_URL OF CLICK......" + url);
                        Uri data = Uri.parse(url);

                        // contains matches "http" anywhere in the string, so https links and any
                        // URL with "http" in a query value also go to the external browser.
                        if(url.contains("http"))
                            openExternalUrl(url);
                        else if(data != null && data.getQueryParameter("id") != null) {
                            // getQueryParameter returns null when the type parameter is absent, so
                            // an id-bearing link without it is not treated as a spinner link.
                            if(appState.constants.screenSpinner.equalsIgnoreCase(data.getQueryParameter(appState.constants.paramType))) {


                                // A spinner link only stores its values and the deck prefix here.
                                // The game starts when dispatchUrlAction below receives the
                                // screenSpinner id.
                                spinnerGameId = data.getQueryParameter(appState.constants.paramGameId);
                                spinnerAmount = data.getQueryParameter(appState.constants.paramAmount);
                                spinnerSubType = data.getQueryParameter(appState.constants.paramSubType);
                                pendingOfferUrl = appState.constants.deckOfferPrefix;

                            } else if(data.getQueryParameter("id").equals(appState.constants.screenChipsStore) || data.getQueryParameter("id").equals(appState.constants.screenCoinsStore)) {

                                // skuId is first reset to the bare InAppId, so an offer key from
                                // an earlier link does not stay on it.
                                inAppId = data.getQueryParameter("InAppId");
                                skuId = inAppId;

                                // With an InAppId present, the link carries a full plan. The
                                // fields are filled, and dispatchUrlAction below then acts on the
                                // id; the chips-store id reaches startPurchaseFlow.
                                if (!(inAppId == null) && inAppId.length() > 0) {
                                    planId = data.getQueryParameter("PlanId");
                                    storeType = data.getQueryParameter("StoreType");
                                    inrPrice = data.getQueryParameter("INR_Price");
                                    usdPrice = data.getQueryParameter("USD_Price");


                                    // Example: with pendingOfferUrl "", InAppId "pack5" and offer
                                    // key "k2", skuId becomes "pack5_k2".
                                    if(data.getQueryParameter(appState.constants.paramOfferKey) != null) {

                                        spinnerKey = data.getQueryParameter(appState.constants.paramOfferKey);
                                        skuId = pendingOfferUrl + inAppId + "_" + spinnerKey;

                                    }

                                    // Without PlanTitle, the title from an earlier link is kept.
                                    if(data.getQueryParameter("PlanTitle") != null)
                                        planTitle = data.getQueryParameter("PlanTitle");

                                    // A store link without StoreType is treated as not being the
                                    // chip store.
                                    chipsMode = ("chip_store".equalsIgnoreCase(storeType));

                                } else {

                                    // A store link without an InAppId opens the Store list screen.
                                    // When packs are already cached, Store opens at once and this
                                    // activity closes before any dispatch.
                                    if(appState.storeData.getStorePacks().length() > 0) {
                                        Intent in_Store = new Intent(WebActivitytwo.this, Store.class);
                                        in_Store.putExtra("DATA", appState.storeData.getStorePacks().toString());
                                        in_Store.putExtra("isTableScreen", false);

                                        // The outer condition has already matched one of these two
                                        // ids, so exactly one of these branches starts Store.
                                        if(data.getQueryParameter("id").equals(appState.constants.screenChipsStore)) {
                                            in_Store.putExtra("isChips", true);
                                            startActivity(in_Store);
                                            overridePendingTransition(android.R.anim.slide_in_left, 0);
                                        } else if(data.getQueryParameter("id").equals(appState.constants.screenCoinsStore)) {
                                            in_Store.putExtra("isChips", false);
                                            startActivity(in_Store);
                                            overridePendingTransition(android.R.anim.slide_in_left, 0);
                                        }

                                        finish();
                                        clearWebView();
                                        return true;
                                    }

                                    // Without cached packs, chipsMode is set from the id and a CCS
                                    // event is sent. Code 1065 in handleMessage stores incoming
                                    // packs and opens Store using chipsMode and the offer flags.
                                    if(data.getQueryParameter("id").equals(appState.constants.screenChipsStore)) {
                                        chipsMode = true;
                                    } else if(data.getQueryParameter("id").equals(appState.constants.screenCoinsStore)) {
                                        chipsMode = false;
                                    }

                                    JSONObject object = new JSONObject();
                                    EventSender.sendEvent(object, "CCS");
                                    // Returns without calling dispatchUrlAction, so no loader is
                                    // shown and the page stays open on this path.
                                    return true;
                                }
                            }

                            // Reached for spinner links, for store links with an InAppId and for
                            // every other id-bearing link.
                            dispatchUrlAction(data.getQueryParameter("id"));

                        }

                        return true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Without the shared web view, a local view loads the URL and shows it.
            if(!appState.reuseWebView) {
                // Used only when reuseWebView is off. This client never opens external URLs and
                // does not read the offer key or PlanTitle, so skuId and planTitle keep their
                // earlier values.
                WebView web = findViewById(R.id.webView);
                web.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

                try {
                    // setWebViewClient follows loadUrl on the same thread, so it is already
                    // installed before the page can call back.
                    web.loadUrl(url);

                    web.setWebViewClient(new WebViewClient() {

                        public boolean shouldOverrideUrlLoading(final WebView view, String url) {

                            Uri data = Uri.parse(url);

                            if(data != null && data.getQueryParameter("id") != null) {

                                // Unlike the shared client, this one copies the store fields even
                                // when InAppId is absent. It then always dispatches, with no
                                // cached-pack check.
                                if(data.getQueryParameter("id").equals(appState.constants.screenChipsStore) || data.getQueryParameter("id").equals(appState.constants.screenCoinsStore)) {

                                    inAppId = data.getQueryParameter("InAppId");
                                    planId = data.getQueryParameter("PlanId");
                                    storeType = data.getQueryParameter("StoreType");
                                    inrPrice = data.getQueryParameter("INR_Price");
                                    usdPrice = data.getQueryParameter("USD_Price");

                                    // A store link without StoreType is treated as not being the
                                    // chip store.
                                    chipsMode = ("chip_store".equalsIgnoreCase(storeType));
                                }

                                dispatchUrlAction(data.getQueryParameter("id"));

                            }

                            // Returning true keeps the local view from following any link itself.
                            return true;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // onCreate already runs on the UI thread, and runOnUiThread then runs the action
                // at once, so progressBar is already assigned when it is hidden.
                runOnUiThread(this::attachWebViewToContainer);
            }

        } catch (Exception e) {
            // Any exception while setting up the views closes the activity.
            appState.logException(e);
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
        // Each resume registers this activity as current on appState.connection and installs a new
        // handler. Messages sent after a resume therefore reach handleMessage on this instance.
        super.onResume();
        appState.connection.currentActivity = this;
        initHandler();
        appState.connection.setUiHandler(handler);
    }

    @Override
    protected void handleBackPressed() {
        // Back simply closes the activity, and the finish override also clears the web view.
        finish();
    }

    @Override
    public void finish() {
        // Every finish in this class therefore also runs clearWebView. The shared view loses its
        // client, and in reuse mode it is detached and cleared.
        super.finish();
        clearWebView();
    }

    /**
     * Serves as the Handler.Callback. Returning false lets the Handler run its own handleMessage,
     * which does nothing for the plain Handler built in initHandler. Only code 1065 returns true.
     */
    private boolean handleMessage(Message msg){

        // Code 30003 carries a JSON object whose spinner-data member is passed to Activity_Spinner
        // as a string. A parse failure is logged and nothing opens.
        if(msg.what == 30003){
            try {
                new StringBuilder().append(">>> GSD >>> RECIEVED TO WEBVIEW>>> ").append(msg.obj.toString());
                JSONObject obj = new JSONObject(msg.obj.toString());
                JSONObject data = obj.getJSONObject(appState.constants.spinnerData);
                startSpinnerActivity(data.toString());
            } catch (JSONException exc) {
                appState.logException(exc);
                exc.printStackTrace();
            }
        } else if(msg.what == 1065) {
            try {
                loader.stopAndHide();
            } catch (Exception e) {
                appState.logException(e);
            }
            try {
                JSONObject storePackObj = new JSONObject(msg.obj.toString());
                appState.storeData.setStorePacks(storePackObj);

                Intent filStore = new Intent(this, Store.class);
                // Example: with chipsOfferOpened and coinsOfferOpened both true, only the
                // chips-offer extra is set and isChips is not added.
                if(chipsOfferOpened)
                    filStore.putExtra(appState.constants.extraChipsOffer, true);
                else if(chipsSpecialOpened)
                    filStore.putExtra(appState.constants.extraChipsSpecial, true);
                else if(chipsFromOffer)
                    filStore.putExtra(appState.constants.extraBuyChips, true);
                else if(coinsOfferOpened)
                    filStore.putExtra(appState.constants.extraCoinsOffer, true);
                else if(chipsMode)
                    filStore.putExtra("isChips", true);
                else
                    filStore.putExtra("isChips", false);

                filStore.putExtra("DATA", storePackObj.toString());
                filStore.putExtra("isTableScreen", false);
                filStore.putExtra("isFromWebView", false);

                startActivity(filStore);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                finish();
                clearWebView();

            } catch (Exception e) {
                appState.logException(e);
                e.printStackTrace();
            }
            return true;
        } else if(msg.what == 1066) {

            JSONObject resultObj = null;

            try {
                loader.stopAndHide();
            } catch (Exception e) {
                appState.logException(e);
            }

            try {

                resultObj = new JSONObject(msg.obj.toString());

                if(appState.pendingPurchase != null){

                    JSONObject newInAppObj;

                    // the stored payload is encrypted unless plain payloads are enabled
                    if (appState.plainPayload) {
                        newInAppObj = new JSONObject(appState.pendingPurchase.getPayload());
                    } else {
                        newInAppObj = new JSONObject(appState.decrypt(appState.pendingPurchase.getPayload()));
                    }

                    String productPlanId = newInAppObj.getString("skuid");
                    // optDouble converts numeric strings, so a stored totalItem of "4.99" gives
                    // 4.99. A missing or non-numeric value gives NaN, which then shows up as "NaN"
                    // in the failure tracking below.
                    Double productPrice = newInAppObj.optDouble("totalItem");
                    String productOrderId;

                    // Falls back to the purchase token when the order id is empty, matching the
                    // OrderId that sendPurchaseToServer sent.
                    if(appState.pendingPurchase.getPurchase().getOrderId().length() == 0)
                        productOrderId = appState.pendingPurchase.getPurchase().getPurchaseToken();
                    else
                        productOrderId = appState.pendingPurchase.getPurchase().getOrderId();

                    String planIdForAnalytics = newInAppObj.getString("planid");
                    String planTitleForAnalytics = planTitle;

                    if(newInAppObj.has("PlanTitle"))
                        planTitleForAnalytics = newInAppObj.getString("PlanTitle");

                    // On success, the amount in the message and the tracked price come from the
                    // server's "data" object, not from the payload.
                    if(resultObj.getBoolean(appState.constants.keySuccess)){

                        appState.purchaseCompleted = true;

                        Calendar calendar  = Calendar.getInstance();
                        calendar.setTimeInMillis(System.currentTimeMillis());

                        if(chipsSelected) {

                            long chips = resultObj.getJSONObject("data").getLong(appState.constants.keyChips);

                            long purChips = resultObj.getJSONObject("data").getLong(appState.constants.keyPurchasedChips);

                            double purChipsInDoller = resultObj.getJSONObject("data").getDouble(appState.constants.keyPrice);

                            long checkBonus = 0;
                            // The bonus is optional in the reply and stays 0 when absent.
                            if(resultObj.getJSONObject("data").has(appState.constants.keyBonus)) {
                                checkBonus = resultObj.getJSONObject("data").getLong(appState.constants.keyBonus);
                            }

                            String message = getResources().getString(R.string.ochipspurchasemsg);
                            // The placeholder "123789" in the string resource is replaced by the
                            // formatted total. For example, a balance of 10000 plus 500 purchased
                            // gives numberFormat's rendering of 10500.
                            message = message.replace("123789", appState.numberFormat.format(chips + purChips));

                            showAlert(getResources().getString(R.string.o9000buychips), message);

                            try {

                                appState.trackDetailedEvent(appState.constants.eventPurchase, "complete", productPlanId, "lobby", String.valueOf(purChipsInDoller), productOrderId, "" , "", planTitleForAnalytics, planIdForAnalytics, appState.pendingPurchase.getPurchase().getSkus().get(0));
                                appState.trackPurchaseRevenue(appState.constants.eventPurchase, "complete", productPlanId, "", purChipsInDoller, checkBonus);
                                appState.trackPurchaseComplete(appState.constants.eventPurchase, "complete", productPlanId, "", purChipsInDoller, checkBonus);

                            } catch (JSONException exc) {
                                appState.logException(exc);
                                exc.printStackTrace();
                            } catch (Exception e) {
                                appState.logException(e);
                                e.printStackTrace();
                            }

                        } else {

                            // Coin purchases reuse the chip variable names but read the coin keys
                            // from the reply.
                            long chips = resultObj.getJSONObject("data").getLong(appState.constants.keyCoins);

                            long purChips = resultObj.getJSONObject("data").getLong(appState.constants.keyPurchasedCoins);

                            double purChipsInDoller = resultObj.getJSONObject("data").getDouble(appState.constants.keyPrice);

                            long checkBonus = 0;
                            if(resultObj.getJSONObject("data").has(appState.constants.keyBonus)) {
                                checkBonus = resultObj.getJSONObject("data").getLong(appState.constants.keyBonus);
                            }


                            String message = getResources().getString(R.string.ocoinspurchasemsg);
                            message = message.replace("123789", appState.numberFormat.format(chips + purChips));

                            showAlert(getResources().getString(R.string.o9000buychips), message);

                            try{

                                appState.trackDetailedEvent(appState.constants.eventPurchase, "complete", productPlanId, "lobby", String.valueOf(purChipsInDoller), productOrderId, "" , "", planTitleForAnalytics, planIdForAnalytics, appState.pendingPurchase.getPurchase().getSkus().get(0));
                                appState.trackPurchaseRevenue(appState.constants.eventPurchase, "complete", productPlanId, "", purChipsInDoller, checkBonus);
                                appState.trackPurchaseComplete(appState.constants.eventPurchase, "complete", productPlanId, "", purChipsInDoller, checkBonus);

                            } catch (JSONException exc) {
                                appState.logException(exc);
                                exc.printStackTrace();
                            } catch (Exception e) {
                                appState.logException(e);
                                e.printStackTrace();
                            }

                        }
                    } else {

                        // Error code and message stay "" when the reply omits them, so tracking
                        // still gets string values.
                        String failMsg = "";
                        String failCode = "";

                        if(resultObj.has(appState.constants.keyErrorCode)){
                            failCode = resultObj.getString(appState.constants.keyErrorCode);
                        }

                        if(resultObj.has(appState.constants.keyErrorMessage)){
                            failMsg = resultObj.getString(appState.constants.keyErrorMessage);
                        }

                        // error code 1037 stops here without any further handling
                        if(failCode.equals("1037")) {
                            return false;
                        }

                        // Any failure other than 1037 hands the order id, or token, to
                        // handleFailedOrder and records funnel step "3".
                        appState.handleFailedOrder(productOrderId);

                        try {

                            appState.trackDetailedEvent(appState.constants.eventPurchase, "fail", productPlanId, "lobby", String.valueOf(productPrice), productOrderId, failMsg, failCode, planTitleForAnalytics, planIdForAnalytics, appState.pendingPurchase.getPurchase().getSkus().get(0));
                            appState.trackStoreFunnel(productPlanId, String.valueOf(productPrice), "3", "lobby");

                        } catch (JSONException exc) {
                            exc.printStackTrace();
                            appState.logException(exc);
                        } catch (Exception e) {
                            appState.logException(e);
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException exc) {
                appState.logException(exc);
                exc.printStackTrace();
            }
        } else {
            // Any other code goes on to Dashboard.handler. copyFrom puts the fields into a new
            // Message, because the one being handled cannot be sent again while it is in use.
            if(Dashboard.handler != null) {

                Message fwm = new Message();
                fwm.copyFrom(msg);
                Dashboard.handler.sendMessage(fwm);
            }
        }

        return false;
    }

    /**
     * Callers pass only non-null ids. The first chain is if/else-if through screenJoinTable2. The
     * checks after it are separate ifs, and the last if/else always sends webOfferId points: 3 for
     * the dismiss id and 2 for any other id, unknown ones included.
     */
    private void dispatchUrlAction(String screenId) {
        if(screenId.equals(appState.constants.screenDashboard)){
            if(Dashboard.handler != null){
                Dashboard.handler.sendEmptyMessage(appState.codes.showDashboard);
            }
            finish();
            clearWebView();
        } else if(screenId.equals(appState.constants.screenVariation)){
            sendVariationRequest();
            finish();
            clearWebView();
        } else if(screenId.equals(appState.constants.screenBuyChips)){

            // The buy-chips flag is set before the pack check, so a later 1065 reply would pick
            // the buy-chips extra. The activity closes in both cases here.
            chipsFromOffer = true;

            if(appState.storeData.getStorePacks().length() > 0) {
                Intent makeIntent = new Intent(this, Store.class);
                makeIntent.putExtra("isChips", true);
                makeIntent.putExtra(appState.constants.extraBuyChips, true);
                makeIntent.putExtra("DATA", appState.storeData.getStorePacks().toString());
                makeIntent.putExtra("isTableScreen", false);
                startActivity(makeIntent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            } else
                EventSender.sendEvent(new JSONObject(), "CCS");

            finish();
            clearWebView();

        } else if(screenId.equals(appState.constants.screenSpinWheel)){
            if(Dashboard.handler != null){
                Dashboard.handler.sendEmptyMessage(appState.codes.showSpinWheel);
            }
            finish();
            clearWebView();
        } else if(screenId.equals(appState.constants.screenCardsTable)){
            if(Dashboard.handler != null){
                Dashboard.handler.sendEmptyMessage(appState.codes.showCardsTable);
            }
            finish();
            clearWebView();
        } else if(screenId.equalsIgnoreCase(appState.constants.tableScreenIds[6])){
            sendTableAction(appState.constants.tableScreenIds[6], 0, 0);
            finish();
            clearWebView();
        } else if(screenId.equals(appState.constants.screenClassicDeck)){
            // For each deck, a bitmap already held in appState.deckBitmap is saved at once and the
            // activity stays open. With only a URL, loadCardImage fetches and saves the image
            // asynchronously. With neither, the activity closes. The classic, red and green saves
            // also pass deckName; royal and black do not.
            if(appState.deckBitmap != null) {

                appState.trackEvent(appState.constants.eventCategory, appState.constants.eventDeckAction, appState.constants.eventDeckLabel, appState.constants.deckClassic, "");

                PreferenceManager.saveClassicDeck(appState.deckBitmap, appState.deckName, getApplicationContext());

            } else if(appState.deckImageUrl.length() > 0)
                loadCardImage(appState.deckImageUrl, appState.constants.deckClassic);
            else {
                finish();
                clearWebView();
            }

        } else if(screenId.equals(appState.constants.screenBlackDeck)){
            if(appState.deckBitmap != null) {

                appState.trackEvent(appState.constants.eventCategory, appState.constants.eventDeckAction, appState.constants.eventDeckLabel, appState.constants.deckBlack, "");

                PreferenceManager.saveBlackDeck(appState.deckBitmap, getApplicationContext());
            } else if(appState.deckImageUrl.length() > 0) {
                loadCardImage(appState.deckImageUrl, appState.constants.deckBlack);
            }
            else {
                finish();
                clearWebView();
            }

        } else if(screenId.equals(appState.constants.screenRoyalDeck)){
            if(appState.deckBitmap != null) {

                appState.trackEvent(appState.constants.eventCategory, appState.constants.eventDeckAction, appState.constants.eventDeckLabel, appState.constants.deckRoyal, "");

                PreferenceManager.saveRoyalDeck(appState.deckBitmap, getApplicationContext());
            } else if(appState.deckImageUrl.length() > 0)
                loadCardImage(appState.deckImageUrl, appState.constants.deckRoyal);
            else {
                finish();
                clearWebView();
            }

        } else if(screenId.equals(appState.constants.screenRedDeck)){
            if(appState.deckBitmap != null) {

                appState.trackEvent(appState.constants.eventCategory, appState.constants.eventDeckAction, appState.constants.eventDeckLabel, appState.constants.deckRed, "");

                PreferenceManager.saveRedDeck(appState.deckBitmap, appState.deckName, getApplicationContext());

            } else if(appState.deckImageUrl.length() > 0) {
                loadCardImage(appState.deckImageUrl, appState.constants.deckRed);
            }
            else {
                finish();
                clearWebView();
            }

        } else if(screenId.equals(appState.constants.screenGreenDeck)){
            if(appState.deckBitmap != null) {

                appState.trackEvent(appState.constants.eventCategory, appState.constants.eventDeckAction, appState.constants.eventDeckLabel, appState.constants.deckGreen, "");

                PreferenceManager.saveGreenDeck(appState.deckBitmap, appState.deckName, getApplicationContext());
            } else if(appState.deckImageUrl.length() > 0) {
                loadCardImage(appState.deckImageUrl, appState.constants.deckGreen);
            }
            else {
                finish();
                clearWebView();
            }

        } else if (screenId.equals(appState.constants.screenOpen)) {
            // Sets play mode "play_open" before Activity_Open starts, so the new screen can read
            // it.
            PreferenceManager.setPlayMode("play_open");
            startActivity(new Intent(this, Activity_Open.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebView();

        } else if (screenId.equals(appState.constants.screenSpecialTable)) {
            // Sends message 506 to Dashboard, stores play mode "play_open" and table name "5k",
            // and then joins table type index 6 with the timed variant and
            // appState.specialTableTime.
            if(Dashboard.handler != null){
                Dashboard.handler.sendEmptyMessage(506);
            }
            PreferenceManager.setPlayMode("play_open");
            PreferenceManager.setTableName("5k");
            sendTableJoinWithTime(6, 0, 0, appState.specialTableTime);
            finish();
            clearWebView();

        } else if (screenId.equals(appState.constants.playNow)) {
            // Stores play mode "play_now" and table name "loot", and then sends the play-now join
            // for table and amount index 0.
            PreferenceManager.setPlayMode("play_now");
            PreferenceManager.setTableName("loot");

            sendPlayNowRequest(0,0,0);
            finish();
            clearWebView();

        } else if(screenId.equalsIgnoreCase(appState.constants.screenChipsOffer)){

            // The activity stays open on both paths here. When packs must be fetched, the loader
            // is shown and the 1065 reply later opens Store with the chips-offer extra.
            chipsOfferOpened = true;

            if(appState.storeData.getStorePacks().length() > 0) {
                Intent in_Store = new Intent(WebActivitytwo.this, Store.class);
                in_Store.putExtra("isChips", true);
                in_Store.putExtra(appState.constants.extraChipsOffer, true);
                in_Store.putExtra("DATA", appState.storeData.getStorePacks().toString());
                in_Store.putExtra("isTableScreen", false);
                startActivity(in_Store);
                overridePendingTransition(android.R.anim.slide_in_left, 0);

            } else {

                try {
                    loader.show(getResources().getString(R.string.oplzwait));
                } catch (Exception e) {
                    appState.logException(e);
                }

                JSONObject object = new JSONObject();
                EventSender.sendEvent(object, "CCS");
            }

        } else if(screenId.equalsIgnoreCase(appState.constants.screenChipsSpecial)){

            // With cached packs, Store opens and this activity closes. Otherwise the loader waits
            // for the 1065 reply, which uses chipsSpecialOpened to pick its extra.
            chipsSpecialOpened = true;

            if(appState.storeData.getStorePacks().length() > 0) {
                Intent in_Store = new Intent(WebActivitytwo.this, Store.class);
                in_Store.putExtra("isChips", true);
                in_Store.putExtra(appState.constants.extraChipsSpecial, true);
                in_Store.putExtra("DATA", appState.storeData.getStorePacks().toString());
                in_Store.putExtra("isTableScreen", false);
                startActivity(in_Store);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                finish();
                clearWebView();

            } else {
                try {
                    loader.show(getResources().getString(R.string.oplzwait));
                } catch (Exception e) {
                    appState.logException(e);
                }

                JSONObject object = new JSONObject();
                EventSender.sendEvent(object, "CCS");
            }

        } else if(screenId.equalsIgnoreCase(appState.constants.screenCoinsStore)){
            // chipsMode is set to false first, so a 1065 reply with no offer flag set opens Store
            // with isChips false.
            chipsMode = false;
            if(appState.storeData.getStorePacks().length() > 0) {
                Intent in_Store = new Intent(WebActivitytwo.this, Store.class);
                in_Store.putExtra("isChips", false);
                in_Store.putExtra("DATA", appState.storeData.getStorePacks().toString());
                in_Store.putExtra("isTableScreen", false);
                startActivity(in_Store);
                overridePendingTransition(android.R.anim.slide_in_left, 0);

                finish();
                clearWebView();


            } else {

                try {
                    loader.show(getResources().getString(R.string.oplzwait));
                } catch (Exception e) {
                    appState.logException(e);
                }
                JSONObject object = new JSONObject();
                EventSender.sendEvent(object, "CCS");
            }
        } else if(screenId.equalsIgnoreCase(appState.constants.screenCoinsOffer)){

            coinsOfferOpened = true;

            if(appState.storeData.getStorePacks().length() > 0) {
                Intent in_Store = new Intent(WebActivitytwo.this, Store.class);
                // coinsOfferOpened is always true at this point, so the extra is true. No isChips
                // extra is added on this path.
                in_Store.putExtra(appState.constants.extraCoinsOffer, coinsOfferOpened);
                in_Store.putExtra("DATA", appState.storeData.getStorePacks().toString());
                in_Store.putExtra("isTableScreen", false);
                startActivity(in_Store);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                finish();
                clearWebView();

            } else {

                try {
                    loader.show(getResources().getString(R.string.oplzwait));
                } catch (Exception e) {
                    appState.logException(e);
                }

                JSONObject object = new JSONObject();
                EventSender.sendEvent(object, "CCS");

            }

        } else if(screenId.equalsIgnoreCase(appState.constants.screenSpinner)){
            try {
                // The amount must parse as an int. A null or non-numeric spinnerAmount throws
                // here, and the exception is logged without starting the game. The offer id is
                // inAppId + "_" + spinnerKey.
                appState.startSpinnerGame(spinnerGameId, Integer.parseInt(spinnerAmount), spinnerSubType, inAppId + "_" + spinnerKey, pendingOfferUrl, -1);
            } catch (Exception e) {
                appState.logException(e);
                e.printStackTrace();
            }
        } else if(screenId.equals(appState.constants.screenClose)){
            // Closes first and then sends 30001 to Dashboard when its handler exists.
            finish();

            if(Dashboard.handler != null){
                Dashboard.handler.sendEmptyMessage(30001);
            }

        } else if (screenId.equals(appState.constants.screenMatka)) {
            Intent in = new Intent(WebActivitytwo.this, MatkaGameScreen.class);
            startActivity(in);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebView();
        } else if (screenId.equals(appState.constants.screenChipsStore)) {
            // Uses whatever plan fields the link handler last copied into this activity.
            startPurchaseFlow();
        } else if (screenId.equals(appState.constants.screenHiLowHelp)) {
            Intent in = new Intent(WebActivitytwo.this, Activity_hilowhelp.class);
            startActivity(in);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebView();
        } else if (screenId.equals(appState.constants.screenScratch)) {
            Intent in = new Intent(WebActivitytwo.this, Activity_scratchGame.class);
            startActivity(in);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebView();
        } else if (screenId.equals(appState.constants.screenLuckyDraw)) {
            Intent in = new Intent(WebActivitytwo.this, Activity_LuckyDraw.class);
            startActivity(in);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebView();
        } else if (screenId.equals(appState.constants.screenOffer)) {
            // An offer opens only when offerData is non-empty and has DashImage. Special, chips
            // and coins offers are tracked with their own prefix and open
            // Activity_SpecialOffer_new. A deck offer opens WebActivitythree with the offer-deck
            // flag. Any other type, or a missing type, opens Activity_SpecialOffer.
            if(appState.storeData.offerData.length() > 0 && appState.storeData.offerData.has("DashImage")) {
                try {

                    if(appState.storeData.offerData.has(appState.constants.keyOfferType)) {

                        if(appState.storeData.offerData.getString(appState.constants.keyOfferType).equalsIgnoreCase(appState.constants.offerSpecial) || appState.storeData.offerData.getString(appState.constants.keyOfferType).equalsIgnoreCase(appState.constants.offerChips) || appState.storeData.offerData.getString(appState.constants.keyOfferType).equalsIgnoreCase(appState.constants.offerCoins)) {

                            if(appState.storeData.offerData.getString(appState.constants.keyOfferType).equalsIgnoreCase(appState.constants.offerSpecial))
                                appState.trackDetailedEvent(appState.constants.eventCategory, appState.constants.eventOfferClick, appState.constants.eventScreenPrefix + "_" + appState.eventSuffix, appState.constants.eventOfferLabel, appState.constants.specialOfferPrefix + appState.storeData.offerData.getString(appState.constants.keyOfferId),"","","", "","","");
                            else if(appState.storeData.offerData.getString(appState.constants.keyOfferType).equalsIgnoreCase(appState.constants.offerCoins))
                                appState.trackDetailedEvent(appState.constants.eventCategory, appState.constants.eventOfferClick, appState.constants.eventScreenPrefix + "_" + appState.eventSuffix, appState.constants.eventOfferLabel, appState.constants.coinsOfferPrefix + appState.storeData.offerData.getString(appState.constants.keyOfferId),"","","", "","","");
                            else
                                appState.trackDetailedEvent(appState.constants.eventCategory, appState.constants.eventOfferClick, appState.constants.eventScreenPrefix + "_" + appState.eventSuffix, appState.constants.eventOfferLabel, appState.constants.chipsOfferPrefix + appState.storeData.offerData.getString(appState.constants.keyOfferId),"","","", "","","");

                            Intent in_Store = new Intent(WebActivitytwo.this, Activity_SpecialOffer_new.class);
                            in_Store.putExtra(appState.constants.extraOfferData, appState.storeData.offerData.toString());
                            startActivity(in_Store);
                            overridePendingTransition(android.R.anim.slide_in_left, 0);

                        } else if(appState.storeData.offerData.getString(appState.constants.keyOfferType).equalsIgnoreCase(appState.constants.offerDeck)) {
                            // The deck offer label also appends offerVariant after an "_" to the
                            // offer id.
                            appState.trackDetailedEvent(appState.constants.eventCategory, appState.constants.eventOfferClick, appState.constants.eventScreenPrefix + "_" + appState.eventSuffix, appState.constants.eventOfferLabel, appState.constants.deckOfferPrefix + appState.storeData.offerData.getString(appState.constants.keyOfferId) + "_" + appState.offerVariant,"","","", "","","");

                            Intent in_Store = new Intent(WebActivitytwo.this, WebActivitythree.class);
                            in_Store.putExtra(appState.constants.offerDeck, true);
                            // Sets the offer-deck extra to true, so the next page starts with the
                            // deck prefix in pendingOfferUrl.
                            in_Store.putExtra("url", appState.offerPageUrl + "?det=android");
                            startActivity(in_Store);
                            overridePendingTransition(R.anim.slide_in, 0);
                        } else {
                            Intent in_Store = new Intent(WebActivitytwo.this, Activity_SpecialOffer.class);
                            in_Store.putExtra(appState.constants.extraOfferData, appState.storeData.offerData.toString());
                            startActivity(in_Store);
                            overridePendingTransition(android.R.anim.slide_in_left, 0);
                        }
                    } else {
                        Intent in_Store = new Intent(WebActivitytwo.this, Activity_SpecialOffer.class);
                        in_Store.putExtra(appState.constants.extraOfferData, appState.storeData.offerData.toString());
                        startActivity(in_Store);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);

                    }

                } catch (JSONException exc) {
                    appState.logException(exc);
                    exc.printStackTrace();
                }
            } else {

                // Without usable offer data, this falls back to the chips Store, or to a CCS
                // request when no packs are cached. The activity closes after either path.
                chipsMode = true;
                if(appState.storeData.getStorePacks().length() > 0) {
                    Intent in_Store = new Intent(WebActivitytwo.this, Store.class);
                    in_Store.putExtra("isChips", true);
                    in_Store.putExtra("DATA", appState.storeData.getStorePacks().toString());
                    in_Store.putExtra("isTableScreen", false);
                    startActivity(in_Store);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);

                } else {
                    JSONObject object = new JSONObject();
                    EventSender.sendEvent(object, "CCS");

                }

            }
            finish();
            clearWebView();

        } else if (screenId.equals(appState.constants.screenJoinTable0)) {
            // joinTable takes a table index, an amount index and a disabled flag; the Flagged ids
            // pass 1 as the flag. Exceptions are logged, and the activity closes either way.
            try {
                if(Dashboard.handler != null){
                    Dashboard.handler.sendEmptyMessage(506);
                }

                joinTable(0, 0, 0);

            } catch (Exception exc) {
                appState.logException(exc);
            }
            finish();
            clearWebView();
        } else if (screenId.equals(appState.constants.screenJoinTable0Flagged)) {
            try {
                if(Dashboard.handler != null){
                    Dashboard.handler.sendEmptyMessage(506);
                }
                joinTable(0, 0, 1);

            } catch (Exception exc) {
                appState.logException(exc);
            }
            finish();
            clearWebView();
        } else if (screenId.equals(appState.constants.screenJoinTable3)) {

            try {
                if(Dashboard.handler != null){
                    Dashboard.handler.sendEmptyMessage(506);
                }

                joinTable(3, 0, 0);

            } catch (Exception exc) {
                appState.logException(exc);
            }
            finish();
            clearWebView();
        } else if (screenId.equals(appState.constants.screenJoinTable1)) {

            try {
                if(Dashboard.handler != null){
                    Dashboard.handler.sendEmptyMessage(506);
                }

                joinTable(1, 0, 0);

            } catch (Exception exc) {
                appState.logException(exc);
            }
            finish();
            clearWebView();
        } else if (screenId.equals(appState.constants.screenJoinTable1Flagged)) {

            try {
                if(Dashboard.handler != null){
                    Dashboard.handler.sendEmptyMessage(506);
                }

                joinTable(1, 0, 1);

            } catch (Exception exc) {
                appState.logException(exc);
            }
            finish();
            clearWebView();
        } else if (screenId.equals(appState.constants.screenJoinTable2)) {

            try {
                if(Dashboard.handler != null){
                    Dashboard.handler.sendEmptyMessage(506);
                }

                joinTable(2, 0, 0);

            } catch (Exception exc) {
                appState.logException(exc);
            }
            finish();
            clearWebView();

        }

        // From here on, each id check is a separate if rather than an else-if, so every one of
        // them is evaluated for every id.
        if (screenId.equals(appState.constants.screenJoinTable2Flagged)) {

            try {
                if(Dashboard.handler != null){
                    Dashboard.handler.sendEmptyMessage(506);
                }
                joinTable(2, 0, 1);
            } catch (Exception exc) {
                appState.logException(exc);
            }
            finish();
            clearWebView();
        }

        if (screenId.equals(appState.constants.screenJoinTable4)) {
            try {
                if (Dashboard.handler != null) {
                    Dashboard.handler.sendEmptyMessage(506);
                }

                joinTable(4, 0, 0);

            } catch (Exception exc) {
                appState.logException(exc);
            }
            finish();
            clearWebView();
        }

        if (screenId.equals(appState.constants.screenPrivateTable)) {
            Intent intent = new Intent(WebActivitytwo.this, PrivateTable.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebView();
        }

        if (screenId.equals(appState.constants.screenPlayOnTables)) {
            Intent intent = new Intent(WebActivitytwo.this, PlayOnTables.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebView();
        }

        if(screenId.equals(appState.constants.screenNoLimit)){
            Intent intent = new Intent(WebActivitytwo.this, No_limit.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);

            finish();
            clearWebView();
        }

        if(screenId.equals(appState.constants.screenMagicBox)){

            Intent intent = new Intent(WebActivitytwo.this, Activity_MagicBox.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);

            finish();
            clearWebView();
        }

        if(screenId.equals(appState.constants.screenFreeChips)){

            Intent intent = new Intent(WebActivitytwo.this, GetFreeChips.class);
            intent.putExtra("freeChips", true);
            intent.putExtra("isAuto",false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebView();
        }

        if(screenId.equals(appState.constants.screenWeeklyLeaderboard)){

            Intent intent = new Intent(WebActivitytwo.this, Leaderboard.class);
            intent.putExtra("isWeekly", true);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebView();
        }

        if(screenId.equals(appState.constants.screenLeaderboard)){

            final Intent intent = new Intent(WebActivitytwo.this, Leaderboard.class);
            intent.putExtra("isWeekly", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            clearWebView();
        }

        if(screenId.equals(appState.constants.screenUnlockModes)){

            // A stored unlock date means modes were unlocked before, so Dashboard is told with the
            // unlockMode code. Without one, UnlockNewModes opens instead.
            if(PreferenceManager.getUnlockDate().length() > 0) {

                Message msg = new Message();
                msg.what = appState.codes.unlockMode;

                if(Dashboard.handler != null)
                    Dashboard.handler.sendMessage(msg);

            } else {

                Intent intent = new Intent(WebActivitytwo.this, UnlockNewModes.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);

            }
            finish();
            clearWebView();
        }

        if (screenId.equals(appState.constants.screenBuddies)) {
            Intent intent = new Intent(WebActivitytwo.this, Activity_Buddies.class);
            intent.putExtra("showFacebook", false);
            startActivity(intent);
            finish();
            clearWebView();
        }

        // Closes without calling clearWebView directly, because the finish override does that.
        // Message 3003 is sent only when no unlock date is stored.
        if (screenId.equals(appState.constants.screenLockedMode)) {

            finish();
            overridePendingTransition(android.R.anim.slide_in_left, 0);

            Message msg = new Message();
            if (PreferenceManager.getUnlockDate().length() == 0) {
                msg.what = 3003;

                if(Dashboard.handler != null)
                    Dashboard.handler.sendMessage(msg);
            }
        }

        // Hides offerLayout before closing, and reports points value 3 for webOfferId.
        if(screenId.equals(appState.constants.screenDismissOffer)){
            EventSender.sendIdValuePoints(appState.webOfferId, 3);
            findViewById(R.id.offerLayout).setVisibility(View.GONE);
            finish();
            clearWebView();
        } else{
            EventSender.sendIdValuePoints(appState.webOfferId, 2);
        }
    }

    /**
     * data is the string form of the spinner-data JSON object, passed to Activity_Spinner under
     * the same key.
     */
    private void startSpinnerActivity(String data) {
        final Intent myIntent = new Intent(this, Activity_Spinner.class);
        myIntent.putExtra(appState.constants.spinnerData, data);
        startActivity(myIntent);
    }

    /**
     * Handler(Callback) binds to the Looper of the calling thread. Called from onResume, that is
     * the main thread, so handleMessage runs on the UI thread.
     */
    private void initHandler() {
        this.handler = new Handler(msg -> {
            return handleMessage(msg);
        });
    }

    private void initBillingClient() {
        // This activity serves as both the context and the listener that receives every billing
        // callback.
        billingManager = new BillingManager(this, this);
    }

    /**
     * Putting back a plain WebViewClient stops the shared view from passing taps to this finished
     * activity. In reuse mode the view is also removed from the container, and its history and
     * cache, disk files included, are cleared. If attachWebViewToContainer never ran, webContainer
     * is null, and the exception is caught and logged.
     */
    private void clearWebView() {

        try {
            if (appState.sharedWebView != null)
                appState.sharedWebView.setWebViewClient(new WebViewClient());

        if(appState.reuseWebView) {

                if (appState.sharedWebView != null) {
                    webContainer.removeAllViews();
                    appState.sharedWebView.clearHistory();
                    appState.sharedWebView.clearCache(true);
                    appState.sharedWebView.freeMemory();
                }
            }
        } catch(Exception e){
            appState.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Opens the URL with ACTION_VIEW and then closes the page. If no app can handle the URL,
     * startActivity throws, the error is logged and this activity stays open.
     */
    public void openExternalUrl(String url) {

        try {

            final Uri uri = Uri.parse(url);
            Intent in = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(in);
            finish();
            clearWebView();

        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Called only in reuse mode. A View can have just one parent, so the shared view is taken from
     * any previous parent before addView. removeAllViews on that parent also drops all its other
     * children.
     */
    private void attachWebViewToContainer() {

        webContainer = this.findViewById(R.id.webContainer);
        webContainer.removeAllViews();

        // detach the shared web view from any previous parent
        if(appState.sharedWebView != null && (ViewGroup) appState.sharedWebView.getParent() != null)
            ((ViewGroup) appState.sharedWebView.getParent()).removeAllViews();

        webContainer.addView(appState.sharedWebView);
        webContainer.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );

        appState.sharedWebView.setLayoutParams(params);

        // Hiding the progress bar here assumes onCreate assigned it, which it does before
        // scheduling this call.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * An empty URL does nothing. Otherwise the resolved URL is loaded with Glide, and all the work
     * happens in the listener's onResourceReady. There the bitmap is stored on
     * appState.deckBitmap, the deck is matched by title ignoring case, and the deck is tracked and
     * saved. On a load failure nothing is saved and the activity stays open.
     */
    private void loadCardImage(String imageUrl, String title) {

        if(imageUrl.length() > 0) {

            imageUrl = appState.resolveImageUrl(imageUrl);


                Glide.with(this).asBitmap().load(imageUrl).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {


                        appState.deckBitmap = resource;

                        if (title.equalsIgnoreCase(appState.constants.deckGreen)) {

                            appState.trackEvent(appState.constants.eventCategory, appState.constants.eventDeckAction, appState.constants.eventDeckLabel, appState.constants.deckGreen, "");

                            PreferenceManager.saveGreenDeck(appState.deckBitmap, appState.deckName, getApplicationContext());

                        } else if (title.equalsIgnoreCase(appState.constants.deckClassic)) {

                            appState.trackEvent(appState.constants.eventCategory, appState.constants.eventDeckAction, appState.constants.eventDeckLabel, appState.constants.deckClassic, "");

                            PreferenceManager.saveClassicDeck(appState.deckBitmap, appState.deckName, getApplicationContext());
                        } else if (title.equalsIgnoreCase(appState.constants.deckRoyal)) {

                            appState.trackEvent(appState.constants.eventCategory, appState.constants.eventDeckAction, appState.constants.eventDeckLabel, appState.constants.deckRoyal, "");

                            PreferenceManager.saveRoyalDeck(appState.deckBitmap, getApplicationContext());

                        } else if (title.equalsIgnoreCase(appState.constants.deckBlack)) {

                            appState.trackEvent(appState.constants.eventCategory, appState.constants.eventDeckAction, appState.constants.eventDeckLabel, appState.constants.deckBlack, "");

                            PreferenceManager.saveBlackDeck(appState.deckBitmap, getApplicationContext());

                        } else if (title.equalsIgnoreCase(appState.constants.deckRed)) {

                            appState.trackEvent(appState.constants.eventCategory, appState.constants.eventDeckAction, appState.constants.eventDeckLabel, appState.constants.deckRed, "");

                            PreferenceManager.saveRedDeck(appState.deckBitmap, appState.deckName, getApplicationContext());
                        }

                        // Returning false from both listener methods lets Glide also deliver to
                        // the target below, whose callbacks are empty.
                        return false;
                    }

                }).into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                    }

                    @Override
                    public void onLoadCleared(Drawable errorDrawable) {
                    }
                });
        }
    }

    /**
     * An empty sku shows an error dialog on the UI thread and starts no query. Otherwise it asks
     * for details of this one SKU, as type "inapp". The sku and payload are passed through to
     * onSkuDetailsResponse, which starts the purchase.
     */
    private void queryInAppPurchase(String sku, String purchasePayload) {

        if(sku.isEmpty()) {
            final String message = "Problem setting up in-app billing: ";
            showErrorOnUiThread(message);
            return;
        }

        final ArrayList<String> skuList = new ArrayList<>();
        skuList.add(sku);
        if(billingManager != null)
            billingManager.querySkuDetails("inapp", skuList, (billingResult, skuDetails) -> {
                onSkuDetailsResponse(sku, purchasePayload, billingResult, skuDetails);
            });
    }
    /**
     * Builds the JSON payload that travels with the purchase and later returns in
     * onPurchasesUpdated and code 1066. It is encrypted unless plainPayload is set. The SKU query
     * starts before tracking, so a tracking failure does not stop the purchase.
     */
    private void startPurchaseFlow() {

        try {

            String category = "";
            // Fixes chipsSelected at purchase start, so a later change to chipsMode does not alter
            // how 1066 reads its reply.
            if(chipsMode) {
                category = "Chips";
                chipsSelected = true;
            } else {
                category = "Coins";
                chipsSelected = false;
            }

            try {

                JSONObject purchaseObj = new JSONObject();
                purchaseObj.put("planid", planId);
                purchaseObj.put("skuid", skuId);
                purchaseObj.put("storetype", storeType);
                purchaseObj.put("totalItem", usdPrice);
                purchaseObj.put("price", usdPrice);
                purchaseObj.put("PlanTitle", planTitle);
                purchaseObj.put(this.appState.constants.keyFromWeb, true);

                if(this.appState.plainPayload)
                    queryInAppPurchase(inAppId, purchaseObj.toString());
                else
                    queryInAppPurchase(inAppId, this.appState.encrypt(purchaseObj.toString()));

                Calendar calendar  = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());

                // Records store funnel step "2" with skuId and the raw price string.
                appState.trackStoreFunnel(skuId, usdPrice, "2", "lobby");

                try {

                    // An empty or non-numeric usdPrice throws NumberFormatException, which skips
                    // the "initiate" event and is logged. A null usdPrice throws
                    // NullPointerException instead, and the outer catch shows the "Try again"
                    // alert after the query has already started.
                    appState.trackPurchaseStart(skuId, category, 1, false, "USD", Double.parseDouble(usdPrice));
                    appState.trackDetailedEvent(appState.constants.eventPurchase, "initiate", skuId, "lobby", usdPrice, "", "" , "", planTitle, planId, inAppId);

                } catch (NumberFormatException e) {
                    appState.logException(e);
                    e.printStackTrace();
                }

            } catch (Exception e) {
                appState.logException(e);
                showAlert("Try again", "Some Problem occur. Please try again");
                e.printStackTrace();
            }

        } catch(Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }
    }

    void showErrorOnUiThread(String message) {
        // Posts the dialog to the UI thread, so it can be called from any thread.
        runOnUiThread(() -> showErrorSafe(message));
    }

    private void showErrorSafe(String message) {
        showErrorDialog("Error: " + message);
    }

    void showErrorDialog(String message) {

        try {
            // Calls the activity's own onTrimMemory with TRIM_MEMORY_RUNNING_LOW before the dialog
            // is shown. A failure there is logged and the dialog is still shown.
            onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        } catch(Exception e){
            appState.logException(e);
            e.printStackTrace();
        }
        appState.showDialog(this, getResources().getString(R.string.serror), message);
    }

    void showPurchaseError(String message) {
        // The dialog shows the oerrorpurch string resource as its message.
        showErrorDialog(getResources().getString(R.string.oerrorpurch));
    }

    private void buildDialogs() {
        // Both dialogs come from this one Builder, and AlertDialog.Builder keeps earlier settings.
        // permissionDialog therefore also has the "Cancel" negative button set for
        // microphoneDialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);

        if (microphoneDialog != null && microphoneDialog.isShowing()) {
            microphoneDialog.dismiss();
        }

        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }

        microphoneDialog = builder.setCancelable(true)

                .setTitle("To serve you better with new game features we need following permissions.")
                .setMessage("→ Microphone")
                .setPositiveButton("ALLOW", (dialog, which) -> {
                    dismissDialog(dialog, which);
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    cancelDialog(dialog, which);
                })
                .create();

        // Not cancelable, so the only way out is the settings button, which opens the app's
        // settings page.
        permissionDialog = builder.setTitle("Need Permissions")
                .setCancelable(false)
                .setMessage("This app needs permission to use this feature. You can grant them in app settings.")
                .setPositiveButton("GOTO SETTINGS",
                        (dialog, which) -> {
                            onSettingsClicked(dialog, which);
                        }).create();
    }

    private void onSettingsClicked(DialogInterface dialog, int which) {
        // Starts the settings screen first and then dismisses the dialog.
        openAppSettings();
        dialog.dismiss();
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void openAppSettings() {

        // Opens the system details screen for this app's package. The result comes back under the
        // settingsRequest code.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", this.appState.appContext.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, this.appState.codes.settingsRequest);
    }

    /**
     * On OK with a list, every entry whose SKU equals the requested one starts a purchase with the
     * payload, and then the loader is hidden. Any other response code is only logged and leaves
     * the loader as it was.
     */
    private void onSkuDetailsResponse(String sku, String purchasePayload, BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList != null) {
                this.skuDetailsList = skuDetailsList;
                Logger2.debug(TAG, "getSkuDetailBank: →→→ " + skuDetailsList);
                if(this.skuDetailsList != null) {
                    for (int i = 0; i < skuDetailsList.size(); i++) {
                        if (sku.equals(((SkuDetails) this.skuDetailsList.get(i)).getSku())) {
                            billingManager.purchase((SkuDetails) this.skuDetailsList.get(i), purchasePayload);
                        }
                    }
                }
                try {
                    loader.stopAndHide();
                } catch (Exception e) {
                    appState.logException(e);
                }
            }

        } else {
            Logger2.debug(TAG, "getSkuDetailBank:  Not getting any detail.");
        }
    }

    @Override
    public void onSetupFinished() {
        Logger2.debug(TAG, "onBillingClientSetupFinished: ");
    }

    @Override
    public void onConsumed(String s, int response) {
        Logger2.debug(TAG, "onConsumeFinished: ");
    }

    @Override
    public void onPurchaseError(int code, String message) {

        try {

            // Clears the stored order id or token, so a failed attempt leaves no token from an
            // earlier success.
            purchaseToken = "";

            // The error dialog appears only when the stored profile has a non-empty uid. Funnel
            // step "3" is recorded either way.
            if(PreferenceManager.getUserProfile().getUid().length() > 0)
                showPurchaseError("Error purchasing: " + code);

            try {

                appState.trackStoreFunnel(skuId, usdPrice, "3", "lobby");

            } catch (JSONException exc) {
                appState.logException(exc);
                exc.printStackTrace();
            } catch (Exception e) {
                appState.logException(e);
                e.printStackTrace();
            }
        } catch(Exception e){
            appState.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Order id of the last purchase accepted by onPurchasesUpdated, or its purchase token when the
     * order id is empty.
     */
    private String purchaseToken = "";

    /**
     * An empty purchase list or empty payload is ignored. Only the last purchase in the list is
     * used, and it must be for inAppId. The payload and purchase are stored on pendingPurchase
     * before sending, so code 1066 can read them when the server replies.
     */
    @Override
    public void onPurchasesUpdated(List purchases, String purchasePayload) {

        if(!purchases.isEmpty()) {
            if(!purchasePayload.isEmpty()) {

                JSONObject newInAppObj;

                try {

                    if (appState.plainPayload) {
                        newInAppObj = new JSONObject(purchasePayload);
                    } else {
                        newInAppObj = new JSONObject(appState.decrypt(purchasePayload));
                    }

                    // the last purchase in the list is used
                    Purchase purchase = null;
                    for (Object p : purchases) {
                        purchase = (Purchase) p;
                    }

                    if (purchase == null)
                        return;

                    String productId = newInAppObj.getString("skuid");

                    // Only the first SKU of the purchase is compared. A mismatch returns before
                    // any tracking or sending.
                    String productCode = purchase.getSkus().get(0);
                    if (!productCode.equalsIgnoreCase(inAppId))
                        return;

                    if (purchase.getOrderId() != null && !purchase.getOrderId().isEmpty()) {
                        purchaseToken = purchase.getOrderId();
                    } else {
                        purchaseToken = purchase.getPurchaseToken();
                    }

                    try {

                        appState.trackDetailedEvent(appState.constants.eventPurchase, "success", productId, "lobby", usdPrice, purchaseToken, "", "", planTitle, planId, inAppId);

                    } catch (JSONException exc) {
                        appState.logException(exc);
                        exc.printStackTrace();
                    } catch (Exception e) {
                        appState.logException(e);
                        e.printStackTrace();

                    }

                    try {
                        loader.show(getResources().getString(R.string.oplzwait));
                    } catch (Exception e) {
                        appState.logException(e);
                    }

                    // Must come before sendPurchaseToServer, because code 1066 reads
                    // pendingPurchase as soon as the server answers.
                    appState.pendingPurchase.setPayload(purchasePayload);
                    appState.pendingPurchase.setPurchase(purchase);
                    sendPurchaseToServer(purchase, purchasePayload);

                } catch (JSONException exc) {
                    appState.logException(exc);
                    exc.printStackTrace();
                }
            }
        }
    }

    /**
     * tablecode and amountcode index into tableTypes and amountTypes. An index out of range throws
     * inside the try, and the error is logged. The event then still goes out with the fields put
     * before the failure.
     */
    public void sendTableJoinWithTime(int tablecode, int amountcode, int isdisable, long time) {

        final JSONObject data = new JSONObject();

        try {
            data.put(appState.constants.keyTableType, appState.constants.tableTypes[tablecode]);
            data.put(appState.constants.keyAmount, appState.constants.amountTypes[amountcode]);
            data.put(appState.constants.keyDisabled, isdisable);
            data.put(appState.constants.keyTime, time);
            data.put(appState.constants.keyVariant, appState.constants.variantTimed);
        } catch (Exception exp) {
            appState.logException(exp);
        }

        EventSender.sendEvent(data, "FTAJ");
    }

    /**
     * Same as sendTableAction's siblings, except that the given action string is sent as the table
     * type with no lookup.
     */
    public void sendTableAction(String action, int amountcode, int isdisable) {

        final JSONObject data = new JSONObject();

        try {
            data.put(appState.constants.keyTableType, action);
            data.put(appState.constants.keyAmount, appState.constants.amountTypes[amountcode]);
            data.put(appState.constants.keyDisabled, isdisable);
        } catch (Exception exp) {
            appState.logException(exp);
        }

        EventSender.sendEvent(data, "FTAJ");
    }

    /**
     * Sends an FTAJ event whose only field is "variation".
     */
    public void sendVariationRequest() {

        final JSONObject data = new JSONObject();

        try {
            data.put("variation", "variation");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new StringBuilder().append(data.toString());
        EventSender.sendEvent(data, "FTAJ");
    }

    /**
     * Adds the play-now key with value 1 to the usual table, amount and disabled fields.
     */
    public void sendPlayNowRequest(int tablecode, int amountcode, int isdisable) {

        final JSONObject data = new JSONObject();

        try {
            data.put(appState.constants.keyTableType, appState.constants.tableTypes[tablecode]);
            data.put(appState.constants.keyAmount, appState.constants.amountTypes[amountcode]);
            data.put(appState.constants.playNow, 1);
            data.put(appState.constants.keyDisabled, isdisable);
        } catch (Exception exp) {
            appState.logException(exp);
        }

        EventSender.sendEvent(data, "FTAJ");
    }

    /**
     * Sends message 506 to Dashboard first and then the FTAJ join. cardcode selects the entry from
     * amountTypes.
     */
    public void joinTable(int tablecode, int cardcode, int isdisable) {

        if (Dashboard.handler != null){
            Dashboard.handler.sendEmptyMessage(506);
        }

        final JSONObject data = new JSONObject();

        try {
            data.put(appState.constants.keyTableType, appState.constants.tableTypes[tablecode]);
            data.put(appState.constants.keyAmount, appState.constants.amountTypes[cardcode]);
            data.put(appState.constants.keyDisabled, isdisable);

        } catch (Exception exp) {
            appState.logException(exp);
        }

        EventSender.sendEvent(data, "FTAJ");
    }

    /**
     * Sends an HP event with the order id, or the purchase token when the order id is empty, plus
     * the payload's planid and storetype ("" when missing), the purchase's original JSON and its
     * signature. If the payload cannot be parsed, nothing is added and an empty object is sent.
     */
    public void sendPurchaseToServer(Purchase productPurchase, String payload) {

        final JSONObject data = new JSONObject();

        try {

            JSONObject newInAppObj;

            if(appState.plainPayload) {
                newInAppObj = new JSONObject(payload);
            } else {
                newInAppObj = new JSONObject(appState.decrypt(payload));
            }

            data.put("OrderId", productPurchase.getOrderId().length() == 0 ? productPurchase.getPurchaseToken() : productPurchase.getOrderId());
            data.put("PlanId", newInAppObj.optString("planid"));
            data.put("StoreType", newInAppObj.optString("storetype"));
            data.put("PurData", productPurchase.getOriginalJson());
            data.put("Signature", productPurchase.getSignature());

        } catch(JSONException e) {
            appState.logException(e);
            e.printStackTrace();
        }

        try {
            loader.show(getResources().getString(R.string.oplzwait));
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }

        EventSender.sendEvent(data, "HP");
    }

    /**
     * Like showErrorDialog, this calls onTrimMemory with TRIM_MEMORY_RUNNING_LOW before showing
     * the dialog with the given title and message.
     */
    void showAlert(final String title, final String message) {

        try {
            onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        } catch(Exception e){
            appState.logException(e);
            e.printStackTrace();
        }

        appState.showDialog(this, title, message);
    }

}
