/*
 * Runs the store screen around one raw JSON string and one shared handler. Each tab switch parses
 * the string again, copies that tab's plan list into the public static arrays and replaces the
 * fragment in storeContainer. A purchase request comes in as plan JSON and is resolved to a SKU
 * through BillingManager. It is then bought with the plan as payload, and the billing callback
 * sends HP with the order and that plan's ids. Replies on the same handler rebuild the open tab,
 * feed the chip-bank and coupon fragments, or show the verification message.
 */
package com.miraria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.base.BaseActivity;
import app.base.BillingManager;
import app.http.AudioStoreFragment;
import app.leaderboard.BankHistoryFragment;
import app.leaderboard.BankSendChipFragment;
import app.leaderboard.OfferStoreFragment;
import app.leaderboard.RedeemCouponFragment;
import app.leaderboard.StoreFragment;
import app.leaderboard.StoreOfferFragment;

import com.miraria.fragment.DiamondToChipsConvert;
import com.miraria.model.BankBuddyListModel;
import com.miraria.model.BankHistoryModel;
import com.miraria.model.BankRedeemCouponModel;

import utils.ApiKeys;
import utils.C;
import utils.CrashHandler;
import utils.EventSender;
import utils.KeysBase;
import utils.LoadingDialog;
import utils.PreferenceManager;

/**
 * The store. It is opened with the store data (the CCS reply) under "DATA", plus "isChips" and
 * "isTableScreen". Its tabs host the chip plans (StoreOfferFragment, the "cs" list), the coin plans
 * (OfferStoreFragment, "cns"), the bundles and offers (StoreFragment, "bs"), the audio-call plans
 * (AudioStoreFragment) and the coupons (RedeemCouponFragment, RDCN). Before a tab is shown its plan
 * list is copied into the static arrays the fragments read. A fragment asks for a purchase by
 * posting the plan JSON (planid, skuid, storetype, totalItem, price, PlanTitle) to the handler; the
 * store then buys the SKU through BillingManager, and a completed purchase is sent to the server
 * for verification (HP, reply 1066). A new CCS reply (1065) refreshes the open tab.
 */
public class Store extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener {
    /** One handler under the three names the fragments and the connection use. */
    public static Handler uiHandler, handler, storeHandler;
    /**
     * Set to the running store in onCreate and cleared in onDestroy, so static code can reach the
     * open store through it.
     */
    public static Store controller;
    public static C session;
    /**
     * Both names hold the same LoadingDialog, which is created in onCreate and hidden by refresh
     * and onDestroy.
     */
    public static LoadingDialog progressHandler, loadingDialog;
    /**
     * Replaced by each audio SKU lookup in loadAudioSkus. It is never null, because a null result
     * is swapped for an empty list.
     */
    public static List skuDetailsList = new ArrayList();

    // The open tab's plans, filled by fillPlans from the store data.
    public static String[] skuIds = {""}, planIds = {}, totalItems = {}, prices = {}, planTitles = {}, basePrices = {},
            planPrices = {}, displayPrices = {}, originalPrices = {};
    /**
     * Chips and coins for each plan, indexed the same way as skuIds.
     */
    public static long[] chipAmounts = {}, planAmounts = {};
    /**
     * The bundle versions of the plan arrays, filled when the offers tab is shown. bundleSkus
     * starts with one empty entry, as skuIds does.
     */
    public static String[] bundleSkus = {""}, bundlePlanIds = {}, bundleTotals = {}, bundlePrices = {}, bundleTitles = {},
            bundleDiscounts = {};
    public static long[] bundleChips = {}, bundleBonusChips = {}, bundleCoins = {}, bundleBonusCoins = {};
    /** Backgrounds of the first five plan cards; later cards reuse the last one. */
    public static int[] cardBackgrounds = {android.R.color.darker_gray, android.R.color.darker_gray, android.R.color.darker_gray,
            android.R.color.darker_gray, android.R.color.darker_gray, android.R.color.darker_gray};
    /**
     * Both names point at the same array object as cardBackgrounds, so writing through any of the
     * three changes all of them.
     */
    public static int[] planBackgrounds = cardBackgrounds, planSlots = cardBackgrounds;
    public static int themeMode, themeIndex;

    // What the fragments note about the purchase being made.
    public static String selectedPlanTitle = "", selectedPlanId = "", selectedSku = "", selectedTotal = "", selectedPlanPrice = "",
            storePlanTitle = "", storePlanId = "", storeSkuId = "", storeTotal = "";
    public static double selectedPrice, storePrice, offerPrice;
    public static boolean isPurchasing, isVipUser, isSpecialPurchase, isOfferPurchase, isChipsPurchase, isCoinsPurchase,
            isGiftPurchase, isThemePurchase, isBundleOffer, isChipStore, isVipStore, isDealStore, isAltStore,
            chipPlanSelected, bonusPlanSelected, specialPlanSelected, chipStoreSelected, coinStoreSelected,
            fromTable, openedFromGame, fromBuyTime, isBuyTimeMode, buyTimeMode, showBonus;

    /** The views StoreAnimationListener reaches. */
    static class Views {
        /**
         * Set in onCreate to storeContent. handleAnimationsFinished makes the view it is given
         * visible.
         */
        View contentView;
    }

    Views binding = new Views();
    ImageView[] slotImages = new ImageView[0];
    BillingManager billingManager;
    /**
     * The raw JSON string of the latest store event: the intent extra at first, then each 1065
     * reply. storeJson parses it again each time it is used.
     */
    String storeData;
    /**
     * The plan given to the latest startPurchase call.
     */
    JSONObject pendingPlan;
    /**
     * The view id of the tab shown last; 1065 and BHD replies redraw this tab.
     */
    int currentTab;
    /**
     * Starts empty and is replaced by each BHD reply. The history tab shows whatever list is
     * current when it is opened.
     */
    ArrayList<BankHistoryModel> bankHistory = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.screen_store);
        controller = this;
        session = c;
        // One LoadingDialog is kept under both static names.
        progressHandler = loadingDialog = new LoadingDialog(this);
        binding.contentView = findViewById(R.id.storeContent);
        storeData = getIntent().getStringExtra("DATA");
        // The store's promoted offer, where the offer tabs read it
        JSONObject promo = storeJson().optJSONObject(c.keys.promoOffer);
        // An empty object is set when the store data has no promoted offer, so readers always get
        // an object.
        c.storeData.promotionData = promo != null ? promo : new JSONObject();
        // Both flags come from the same extra and are false when it is absent.
        fromTable = openedFromGame = getIntent().getBooleanExtra("isTableScreen", false);
        // One Handler is shared under three static names. onResume gives it to connectionHub, and
        // onDestroy clears all three.
        uiHandler = handler = storeHandler = new Handler(this::handleMessage);
        // This store is the billing listener, so purchases, errors and setup arrive in the
        // callbacks below.
        billingManager = new BillingManager(this, this);
        findViewById(R.id.storeChipsTab).setOnClickListener(this);
        findViewById(R.id.storeCoinsTab).setOnClickListener(this);
        findViewById(R.id.storeOffersTab).setOnClickListener(this);
        findViewById(R.id.storeAudioTab).setOnClickListener(this);
        findViewById(R.id.storeCouponsTab).setOnClickListener(this);
        findViewById(R.id.storeClose).setOnClickListener(this);
        findViewById(R.id.storeBankTab).setOnClickListener(this);
        findViewById(R.id.storeHistoryTab).setOnClickListener(this);
        // isChips defaults to true, so the chips tab opens unless the caller passes false, which
        // opens the coins tab.
        showTab(getIntent().getBooleanExtra("isChips", true) ? R.id.storeChipsTab : R.id.storeCoinsTab);
    }

    /** The inner store object: the data field is itself a JSON string. */
    private JSONObject storeJson() {
        // Parsed on every call, so each tab reads the latest storeData. The data value is itself a
        // JSON string and needs a second parse. A missing or malformed value gives an empty
        // object, so every opt lookup falls back to its default.
        try {
            JSONObject event = new JSONObject(storeData);
            return new JSONObject(event.getString(c.keys.dataKey));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * Copies one plan list into the static arrays the tab's fragment reads. The arrays line up by
     * index, so entry i of each one comes from plan i.
     */
    private void fillPlans(JSONArray plans, boolean bundles) {
        int n = plans == null ? 0 : plans.length();
        // The SKU array keeps at least one slot. With no plans it is {""} while the other arrays
        // are empty, the same shape as the starting skuIds.
        String[] sku = new String[Math.max(n, 1)], id = new String[n], total = new String[n], price = new String[n], title = new String[n];
        long[] chips = new long[n], coins = new long[n], bonus = new long[n];
        sku[0] = "";
        for (int i = 0; i < n; i++) {
            // An entry that is not an object is read as an empty plan, which gives empty strings
            // and zeros.
            JSONObject plan = plans.optJSONObject(i) != null ? plans.optJSONObject(i) : new JSONObject();
            sku[i] = plan.optString(c.keys.inAppIdKey);
            id[i] = plan.optString(c.keys.idKey);
            total[i] = plan.optString(c.keys.priceKey2);
            // The price falls back to the total when the plan has none of its own. For example, a
            // plan with only its second price field set to 99 gets 99 in both.
            price[i] = plan.optString(c.keys.priceKey, total[i]);
            title[i] = plan.optString("PlanTitle");
            chips[i] = plan.optLong(c.keys.chipsKey);
            coins[i] = plan.optLong(c.keys.coinsKey);
            bonus[i] = plan.optLong(c.keys.bonusKey);
        }
        // For bundles, bundlePrices and bundleDiscounts are the same array. The bonus goes to
        // bundleBonusChips, and bundleBonusCoins is all zeros of length n.
        if (bundles) {
            bundleSkus = sku;
            bundlePlanIds = id;
            bundleTotals = total;
            bundlePrices = price;
            bundleDiscounts = price;
            bundleTitles = title;
            bundleChips = chips;
            bundleCoins = coins;
            bundleBonusChips = bonus;
            bundleBonusCoins = new long[n];
        } else {
            // For chips and coins the arrays share objects in groups: totalItems with planPrices,
            // and prices with displayPrices, basePrices and originalPrices.
            skuIds = sku;
            planIds = id;
            totalItems = planPrices = total;
            prices = displayPrices = basePrices = originalPrices = price;
            planTitles = title;
            chipAmounts = chips;
            planAmounts = coins;
        }
    }

    /**
     * Records the tab, then builds its fragment from a fresh parse of storeData. Any id not
     * matched below, storeChipsTab included, shows the chip plans.
     */
    private void showTab(int tab) {
        currentTab = tab;
        JSONObject data = storeJson();
        Fragment fragment;
        if (tab == R.id.storeCoinsTab) {
            fillPlans(data.optJSONArray("cns"), false);
            fragment = new OfferStoreFragment();
        } else if (tab == R.id.storeOffersTab) {
            fillPlans(data.optJSONArray("bs"), true);
            fragment = new StoreFragment();
        } else if (tab == R.id.storeAudioTab) {
            // A missing audio list becomes an empty array, so the fragment and the SKU lookup
            // still run, with no plans.
            JSONArray plans = data.optJSONArray(c.keys.audioChatKey) != null ? data.optJSONArray(c.keys.audioChatKey) : new JSONArray();
            AudioStoreFragment audio = AudioStoreFragment.newInstance(plans.toString(), 0);
            // The fragment's purchase requests go straight to startPurchase rather than through
            // the handler.
            audio.setListener(this::startPurchase);
            loadAudioSkus(plans);
            fragment = audio;
        } else if (tab == R.id.storeCouponsTab) {
            fragment = new RedeemCouponFragment();
            Bundle args = new Bundle();
            // Active and expired coupons come from separate lists, and the boolean passed to
            // coupons marks which kind each model is.
            args.putParcelableArrayList("BankRedeemCouponModalActive", coupons(data, c.keys.activeCoupanKey, true));
            args.putParcelableArrayList("BankRedeemCouponModalExpired", coupons(data, c.keys.expireCoupanKey, false));
            fragment.setArguments(args);
        } else if (tab == R.id.storeBankTab) {
            // The chip bank: the user first, then the buddies the store data lists
            ArrayList<BankBuddyListModel> people = new ArrayList<>();
            // The user is always the first entry, followed by each listed buddy. Every entry gets
            // true as its second argument.
            people.add(new BankBuddyListModel(PreferenceManager.getSavedUserId(), true, PreferenceManager.getProfileImage(),
                    PreferenceManager.getUserName()));
            JSONArray buddies = data.optJSONArray(c.keys.buddiesKey) != null ? data.optJSONArray(c.keys.buddiesKey) : new JSONArray();
            for (int i = 0; i < buddies.length(); i++) {
                JSONObject buddy = buddies.optJSONObject(i);
                people.add(new BankBuddyListModel(buddy.optString(c.keys.idKey), true, buddy.optString(ApiKeys.ppKey), buddy.optString(ApiKeys.unKey)));
            }
            fragment = new BankSendChipFragment();
            Bundle args = new Bundle();
            args.putParcelableArrayList("BankBuddyListModel", people);
            fragment.setArguments(args);
        } else if (tab == R.id.storeHistoryTab) {
            fragment = new BankHistoryFragment();
            Bundle args = new Bundle();
            args.putParcelableArrayList("BankHistoryModel", bankHistory);
            fragment.setArguments(args);
        } else {
            fillPlans(data.optJSONArray("cs"), false);
            fragment = new StoreOfferFragment();
        }
        // Tabs without their own arguments get an empty Bundle, so that every fragment can receive
        // the raw store string under IntentData.
        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
        fragment.getArguments().putString("IntentData", storeData);
        // Uses the framework FragmentManager with commitAllowingStateLoss, so a tab switch after
        // the state has been saved does not throw.
        getFragmentManager().beginTransaction().replace(R.id.storeContainer, fragment).commitAllowingStateLoss();
    }

    /** The user's coupons the data lists under that key (active or expired), as the coupon tab shows them. */
    private ArrayList<BankRedeemCouponModel> coupons(JSONObject data, String key, boolean active) {
        ArrayList<BankRedeemCouponModel> list = new ArrayList<>();
        JSONArray rows = data.optJSONArray(key);
        // A missing list gives an empty result.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            list.add(new BankRedeemCouponModel(row.optString(c.keys.couponNameKey), row.optString(KeysBase.couponCode),
                    row.optString(KeysBase.status), active, row.optString(c.keys.redirectKey)));
        }
        return list;
    }

    /** Asks billing for the audio plans' SKUs, which the audio tab lists. */
    private void loadAudioSkus(JSONArray plans) {
        List skus = new ArrayList();
        for (int i = 0; i < plans.length(); i++) {
            // An entry that is not an object adds an empty SKU id, which keeps the list lined up
            // with the plans.
            skus.add(plans.optJSONObject(i) != null ? plans.optJSONObject(i).optString(c.keys.inAppIdKey) : "");
        }
        billingManager.querySkuDetails(BillingClient.SkuType.INAPP, skus, (result, list) -> {
            // Each lookup replaces the whole list, and a null result becomes an empty one.
            skuDetailsList = list != null ? list : new ArrayList();
        });
    }

    /** Called by StoreOfferFragment when its view is made; nothing else to redo here. */
    public void refresh() {
        if (loadingDialog != null) {
            loadingDialog.stopAndHide();
        }
    }

    /** Looks the plan's SKU up and starts the billing flow with the plan as payload. */
    private void startPurchase(JSONObject plan) {
        pendingPlan = plan;
        String sku = plan.optString("skuid");
        // Looks up only this plan's SKU. The first match is bought with the plan JSON as payload,
        // which onPurchasesUpdated parses back for planid and storetype.
        billingManager.querySkuDetails(BillingClient.SkuType.INAPP, Collections.singletonList(sku), (result, list) -> {
            if (list != null && !list.isEmpty()) {
                billingManager.purchase(list.get(0), plan.toString());
            } else {
                // No matching SKU is reported as response code -1 on the UI thread. That clears
                // isPurchasing and shows the not-completed message.
                runOnUiThread(() -> onPurchaseError(-1, plan.toString()));
            }
        });
    }

    /**
     * The checks run in order. A JSONObject with skuid is a purchase request whatever its what
     * code; the numbered replies come next. Any other JSON string is only acted on when it is
     * RDCN. Every path returns false, and exceptions are logged.
     */
    private boolean handleMessage(Message msg) {
        try {
            if (msg.obj instanceof JSONObject && ((JSONObject) msg.obj).has("skuid")) {
                startPurchase((JSONObject) msg.obj);
            } else if (msg.what == 1065) {
                // The new reply becomes storeData, and the open tab is rebuilt from it, which
                // refills the static plan arrays.
                storeData = msg.obj.toString();
                showTab(currentTab);
            } else if (msg.what == 1066) {
                // Verification has finished, whether it succeeded or not, and the reply's message
                // and flag go to the dialog.
                isPurchasing = false;
                JSONObject reply = new JSONObject(msg.obj.toString());
                showMessageDialog("", reply.optString(c.keys.msgKey), reply.optBoolean(c.keys.flagKey));
            } else if (msg.what == 20021) {
                // The convert tile's rates (GCR): the diamonds-to-chips screen opens with them
                startActivity(new Intent(this, DiamondToChipsConvert.class).putExtra(c.keys.dataKey, msg.obj.toString()));
            } else if (msg.what == c.codes.GU || msg.what == c.codes.SCBG) {
                // Chip bank: a looked-up user is shown for sending; a send's outcome goes to the status and error lines
                Fragment fragment = getFragmentManager().findFragmentById(R.id.storeContainer);
                JSONObject event = new JSONObject(msg.obj.toString());
                JSONObject data = event.optJSONObject(c.keys.dataKey);
                // GU and SCBG replies are dropped unless the chip-bank fragment is the one on
                // screen.
                if (fragment instanceof BankSendChipFragment) {
                    BankSendChipFragment bank = (BankSendChipFragment) fragment;
                    // Only a successful GU shows the recipient; its chips are formatted, and the
                    // last argument is true when the user is not a buddy. A failed GU and every
                    // SCBG reply go to the else branch, where the message fills both the error
                    // line and the hint line.
                    if (msg.what == c.codes.GU && event.optBoolean(c.keys.flagKey)) {
                        String id = data.optString(ApiKeys.userIdKey);
                        bank.showRecipient(id, data.optString(ApiKeys.unKey), data.optString(ApiKeys.ppKey, null), id,
                                c.formatAmount(data.optLong(c.keys.chipsKey)), !data.optBoolean("isBuddy"));
                    } else {
                        bank.setErrorMessage(event.optString(c.keys.msgKey));
                        bank.setHintText(event.optString(c.keys.msgKey), true);
                    }
                }
            } else if (msg.what == c.codes.BHD) {
                // The bank history: chips sent (negative amounts) and received, newest last
                JSONArray rows = new JSONObject(msg.obj.toString()).optJSONArray(c.keys.dataKey);
                bankHistory = new ArrayList<>();
                for (int i = 0; rows != null && i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    // The sign gives the direction. -500 marks the row as sent with 500 sent and 0
                    // received, 300 marks it as received with 300, and 0 marks neither and leaves
                    // both amounts at 0.
                    long amount = row.optLong(c.keys.amount);
                    // time is read as milliseconds since the epoch and shown in the device's
                    // default date-time format.
                    bankHistory.add(new BankHistoryModel(row.optString(ApiKeys.ppKey), row.optString(ApiKeys.unKey),
                            java.text.DateFormat.getDateTimeInstance().format(new Date(row.optLong("time"))),
                            amount < 0, amount > 0, Math.max(0, -amount), Math.max(0, amount), true));
                }
                // Redrawn only when the history tab is open; otherwise the list waits until that
                // tab is next shown.
                if (currentTab == R.id.storeHistoryTab) {
                    showTab(currentTab);
                }
            } else if (msg.obj instanceof String && ((String) msg.obj).startsWith("{")) {
                JSONObject event = new JSONObject((String) msg.obj);
                if (event.optString("en").equals("RDCN")) {
                    Fragment fragment = getFragmentManager().findFragmentById(R.id.storeContainer);
                    String message = event.optString(c.keys.msgKey);
                    // On success with the coupon tab open, both coupon lists are rebuilt from the
                    // reply's data.
                    if (fragment instanceof RedeemCouponFragment && event.optBoolean(c.keys.flagKey)) {
                        // a coupon redeemed: the reply lists the user's coupons again
                        JSONObject data = event.optJSONObject(c.keys.dataKey);
                        ((RedeemCouponFragment) fragment).updateCoupons(coupons(data, c.keys.activeCoupanKey, true), coupons(data, c.keys.expireCoupanKey, false));
                    }
                    // A failure with the coupon tab open is shown in the fragment. Any other case
                    // with a non-empty message, success included, shows a toast.
                    if (fragment instanceof RedeemCouponFragment && !event.optBoolean(c.keys.flagKey)) {
                        ((RedeemCouponFragment) fragment).showError(message);
                    } else if (message.length() > 0) {
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            c.logException(e);
        }
        return false;
    }

    // Billing callbacks. The server verifies every purchase (HP); nothing is granted here.
    @Override
    public void onPurchasesUpdated(List purchases, String payload) {
        // Each purchase in the list is sent with the one payload passed in, so all of them carry
        // the same plan ids.
        for (Object item : purchases) {
            Purchase purchase = (Purchase) item;
            try {
                // A payload that is not JSON throws here, so that purchase is logged and not sent.
                JSONObject plan = new JSONObject(payload);
                JSONObject verify = new JSONObject();
                verify.put("OrderId", purchase.getOrderId());
                verify.put("PlanId", plan.optString("planid"));
                verify.put("StoreType", plan.optString("storetype"));
                verify.put("PurData", purchase.getOriginalJson());
                verify.put("Signature", purchase.getSignature());
                // The 1066 reply to this event reports whether the server accepted the purchase.
                EventSender.sendEvent(verify, "HP");
            } catch (Exception e) {
                c.logException(e);
            }
        }
    }

    @Override
    public void onPurchaseError(int responseCode, String payload) {
        // The message is the same whatever the code; -1 comes from startPurchase when no SKU
        // matched.
        isPurchasing = false;
        showMessageDialog("", getString(R.string.purchaseNotCompleted));
    }

    @Override
    public void onConsumed(String purchaseToken, int responseCode) {
    }

    @Override
    public void onSetupFinished() {
    }

    public static void applyGradient(TextView view, int startColor, int endColor) {
        // Draws a vertical gradient from the top of the text down one text size; CLAMP extends the
        // end colours beyond that. invalidate makes the view redraw with the new shader.
        view.getPaint().setShader(new LinearGradient(0, 0, 0, view.getTextSize(), startColor, endColor, Shader.TileMode.CLAMP));
        view.invalidate();
    }

    /**
     * setGradient, setLabelGradient and applyAltGradient all draw the same gradient as
     * applyGradient.
     */
    public static void setGradient(TextView view, int startColor, int endColor) {
        applyGradient(view, startColor, endColor);
    }

    public static void setLabelGradient(TextView view, int startColor, int endColor) {
        applyGradient(view, startColor, endColor);
    }

    public static void applyAltGradient(TextView view, int startColor, int endColor) {
        applyGradient(view, startColor, endColor);
    }

    public static void applyTextColors(TextView view, int textColor, int shadowColor) {
        view.setTextColor(textColor);
        // Adds a shadow with a one-pixel radius and no offset, drawn around the text in
        // shadowColor.
        view.setShadowLayer(1, 0, 0, shadowColor);
    }

    /** Shows the price before the discount, struck through. */
    public static void showDiscount(int percent, String originalPrice, TextView view, String price) {
        view.setText(originalPrice);
        // The strike-through flag is added with OR, so the paint's other flags stay as they were.
        view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public static void showDiscountPrice(int percent, String basePrice, TextView view, String price) {
        showDiscount(percent, basePrice, view, price);
    }

    public static void showDiscountBadge(int percent, String originalPrice, TextView view, String price) {
        showDiscount(percent, originalPrice, view, price);
    }

    /** Shows the extra amount a bonus percentage adds to the plan's amount. */
    public static void showBonus(int percent, long amount, TextView view) {
        // Uses long arithmetic that truncates: 15 percent of 1000 shows 150, and 15 percent of 999
        // shows 149.
        view.setText(C.getInstance().formatNumber(amount * percent / 100));
    }

    public static void showExtraChips(int percent, long chips, TextView view) {
        showBonus(percent, chips, view);
    }

    public static void showMessageDialog(Activity activity, String title, String message) {
        // Nothing is shown for a null or finishing activity. The dialog has one OK button that
        // just closes it.
        if (activity != null && !activity.isFinishing()) {
            new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                    .setPositiveButton(android.R.string.ok, null).show();
        }
    }

    /**
     * showMessage, showErrorDialog and showDialog all show the same plain OK dialog.
     */
    public static void showMessage(Activity activity, String title, String message) {
        showMessageDialog(activity, title, message);
    }

    public static void showErrorDialog(Activity activity, String title, String message) {
        showMessageDialog(activity, title, message);
    }

    public static void showDialog(Activity activity, String title, String message) {
        showMessageDialog(activity, title, message);
    }

    /** Shows the store's content once the slot animation is over. */
    static void handleAnimationsFinished(Store store, View contentView) {
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.storeClose) {
            finish();
        } else {
            // The history tab asks for BHD first, then shows the tab at once with the current
            // list. The reply redraws it if the tab is still open.
            if (view.getId() == R.id.storeHistoryTab) {
                EventSender.sendEvent(new JSONObject(), "BHD");
            }
            // Any other tab id goes to showTab, where ids it does not match fall back to the chip
            // plans.
            showTab(view.getId());
        }
    }

    @Override
    protected void handleBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume, since other screens such as MatkaGameScreen set their own
        // here.
        c.connectionHub.activity = this;
        c.connectionHub.setUiHandler(handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the dialog, the handlers and controller are cleared here; the plan arrays, the
        // flags and session stay as they are.
        loadingDialog.stopAndHide();
        uiHandler = handler = storeHandler = null;
        controller = null;
    }
}
