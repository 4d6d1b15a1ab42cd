/*
 * Shows a store screen with three parts: a grid of coin plans, a promotional offer panel and a
 * panel for the active plan. onCreateView reads its inputs from the arguments and the shared `C`
 * singleton, then calls `bindViews`. `bindViews` finds the views, creates the static
 * `messageHandler`, fills the grid through `parseOffers` and loads the promo and the plan. Glide
 * image callbacks set `offerLoaded` and `spinnerLoaded`, and `showSpinner` reveals the promo panel
 * only when both are true. Purchases and update notices go out as Messages to `Store.handler`,
 * while incoming Messages on `messageHandler` hide or refresh the panels until `onDestroyView`
 * clears the handler and the countdown listener.
 */
package app.leaderboard;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import utils.C;
import com.miraria.R;

import app.bets.PlanData;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.miraria.Activity_SpecialOffer;
import com.miraria.Activity_SpecialOffer_new;
import com.miraria.Store;
import com.miraria.WebActivitythree;
import com.miraria.ThemeAttributeIds;
import com.miraria.UiResourceIds;
import com.miraria.IdResources;
import com.miraria.ResourceIds;
import com.miraria.LayoutResources;
import com.miraria.ResourceIds2;

import java.util.ArrayList;
import java.util.Calendar;


import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.MagicTextView;
import utils.PreferenceManager;
import utils.Logger2;
import utils.CountdownListener;
import utils.IdConstants;
import utils.EventSender;
import utils.LoadingDialog;

import views.TextViewWithImages;

public class OfferStoreFragment extends Fragment {

    /**
     * Static, so it holds the handler made by whichever instance last ran `createHandler`.
     * `onDestroyView` empties it and sets it to null, so senders must check for null before
     * posting.
     */
    public static Handler messageHandler;
    private Context context;
    View rootView;
    public C appConfig;
    public IdConstants messageCodes;
    PlanData offerData;
    FrameLayout offerContainer;
    ConstraintLayout spinnerLayout;
    ImageView coinImageView;
    ImageView bonusImageView;
    ImageView spinnerImageView;
    ImageView chipImageView;
    TextView bonusDescText;
    CardView promoCard;
    TextView timerText;
    FrameLayout spinnerFrame;
    SeekBar progressBar;
    TextView progressText;
    FrameLayout chipFrame;
    ConstraintLayout offerLayout;
    TextView titleText;
    LinearLayout bundleLayout;
    LinearLayout coinsLayout;
    TextView bundleAmountText;
    TextView coinsTitleText;
    Button buyButton;
    GridView offerGrid;
    OfferGridAdapter gridAdapter;
    /**
     * Starts as an empty object, so every `offerJson.length() > 0` check in `handleMessage` fails
     * until `loadPromotionOffer` points this field at the same object as
     * `appConfig.storeData.promoOffer`.
     */
    JSONObject offerJson = new JSONObject();
    String intentData;
    /**
     * Set by `parseOffers` from the "cns" array and handed to the grid adapter. It is replaced
     * each time a store refresh Message is parsed.
     */
    JSONArray offersArray;
    private String planId;
    private String offerId = "";
    private String skuId = "";
    private String totalPrice = "";
    /**
     * Chosen in `bindOfferData` from the two totals as "Bundle", "Chips" or "Coins". If both
     * totals are zero it keeps its earlier value. `purchaseOffer` passes it to `logCheckout` as
     * the item category.
     */
    private String bundleType = "Bundle";
    /**
     * `purchaseOffer` sets this to "my_" just before building the purchase-intent id from it.
     * `purchaseCoinPlan` resets it to the empty string.
     */
    private String offerPrefix = "";
    /**
     * Becomes true when the coin image of the promo has been drawn. Together with `spinnerLoaded`
     * it gates `showSpinner`.
     */
    private boolean offerLoaded = false;
    /**
     * Starts true, so a promo without a spinner image does not hold back `showSpinner`. The chip
     * image callback and `markImageLoaded` set it true again.
     */
    private boolean spinnerLoaded = true;
    /**
     * Set just before `showPromotionOffer` registers a countdown listener on the shared config.
     * `onDestroyView` uses it to remove only a listener this fragment installed.
     */
    private boolean countdownRegistered = false;

    /**
     * Raw list that gets the string "coin_store" each time `showPromotionOffer` finds a coin-store
     * promo, so the string can appear more than once after reloads. Only `contains` is ever
     * checked: it gates `loadOfferImage` and the sold-progress update in `handleMessage`.
     */
    ArrayList purchasedTypes = new ArrayList<>();
    /**
     * Click handler of the promo panel. When offline it shows an alert and stops. Otherwise it
     * routes by the promo's offer type. No type or an unknown type opens `Activity_SpecialOffer`.
     * The web type opens `WebActivitythree`. The three limited types log a click event and then
     * open `Activity_SpecialOffer_new`. Each route finishes the host activity after starting the
     * next one.
     */
    private final View.OnClickListener purchaseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Source label for the click event: the config default, replaced with game type and
            // variant joined by a dot when the store was opened from a game.
            String referrer = OfferStoreFragment.this.appConfig.keys.defaultSource;
            if (!OfferStoreFragment.this.appConfig.isConnected) {
                OfferStoreFragment.this.appConfig.showAlert(OfferStoreFragment.this.getActivity(), OfferStoreFragment.this.getResources().getString(R.string.alert_title), OfferStoreFragment.this.getResources().getString(R.string.alert_message));
                return;
            }
            if (Store.openedFromGame) {
                referrer = PreferenceManager.getGameType() + "." + PreferenceManager.getGameVariant();
            }
            try {
                // A promo without an offer type skips event tracking and goes straight to the
                // plain special-offer screen with the whole promo JSON as an extra.
                if (!OfferStoreFragment.this.offerJson.has(OfferStoreFragment.this.appConfig.keys.offerType)) {
                    Intent intent = new Intent(OfferStoreFragment.getContext(OfferStoreFragment.this), Activity_SpecialOffer.class);
                    intent.putExtra(OfferStoreFragment.this.appConfig.keys.offerData, OfferStoreFragment.this.offerJson.toString());
                    OfferStoreFragment.this.startActivity(intent);
                    OfferStoreFragment.this.getActivity().overridePendingTransition(android.R.anim.slide_in_left, 0);
                    OfferStoreFragment.this.getActivity().finish();
                    return;
                }
                // The three limited branches differ only in the prefix put before the offer name.
                // The name is read from `storeData.promoOffer`, which `loadPromotionOffer` made
                // the same object as `offerJson`. A missing name throws and lands in the catch
                // below, so nothing opens.
                if (OfferStoreFragment.this.offerJson.getString(OfferStoreFragment.this.appConfig.keys.offerType).equalsIgnoreCase(OfferStoreFragment.this.appConfig.keys.typeLimitedStock)) {
                    OfferStoreFragment.this.appConfig.trackEvent(OfferStoreFragment.this.appConfig.keys.eventClick, OfferStoreFragment.this.appConfig.keys.actionOfferClick, OfferStoreFragment.this.appConfig.keys.storeLabel + "_" + OfferStoreFragment.this.appConfig.currentScreen, referrer, OfferStoreFragment.this.appConfig.keys.stockOfferPrefix + OfferStoreFragment.this.appConfig.storeData.promoOffer.getString(OfferStoreFragment.this.appConfig.keys.offerName), "", "", "", "", "", "");
                } else if (OfferStoreFragment.this.offerJson.getString(OfferStoreFragment.this.appConfig.keys.offerType).equalsIgnoreCase(OfferStoreFragment.this.appConfig.keys.typeLimitedTime)) {
                    OfferStoreFragment.this.appConfig.trackEvent(OfferStoreFragment.this.appConfig.keys.eventClick, OfferStoreFragment.this.appConfig.keys.actionOfferClick, OfferStoreFragment.this.appConfig.keys.storeLabel + "_" + OfferStoreFragment.this.appConfig.currentScreen, referrer, OfferStoreFragment.this.appConfig.keys.timeOfferPrefix + OfferStoreFragment.this.appConfig.storeData.promoOffer.getString(OfferStoreFragment.this.appConfig.keys.offerName), "", "", "", "", "", "");
                } else if (OfferStoreFragment.this.offerJson.getString(OfferStoreFragment.this.appConfig.keys.offerType).equalsIgnoreCase(OfferStoreFragment.this.appConfig.keys.typeLimitedBoth)) {
                    OfferStoreFragment.this.appConfig.trackEvent(OfferStoreFragment.this.appConfig.keys.eventClick, OfferStoreFragment.this.appConfig.keys.actionOfferClick, OfferStoreFragment.this.appConfig.keys.storeLabel + "_" + OfferStoreFragment.this.appConfig.currentScreen, referrer, OfferStoreFragment.this.appConfig.keys.bothOfferPrefix + OfferStoreFragment.this.appConfig.storeData.promoOffer.getString(OfferStoreFragment.this.appConfig.keys.offerName), "", "", "", "", "", "");
                } else if (OfferStoreFragment.this.offerJson.getString(OfferStoreFragment.this.appConfig.keys.offerType).equalsIgnoreCase(OfferStoreFragment.this.appConfig.keys.typeWebOffer)) {
                    // The web branch adds `webOfferTag` to the event label. It then opens the web
                    // screen with flags marking a web offer opened from the store, and the URL
                    // gets "?det=android" appended.
                    OfferStoreFragment.this.appConfig.trackEvent(OfferStoreFragment.this.appConfig.keys.eventClick, OfferStoreFragment.this.appConfig.keys.actionOfferClick, OfferStoreFragment.this.appConfig.keys.storeLabel + "_" + OfferStoreFragment.this.appConfig.currentScreen, referrer, OfferStoreFragment.this.appConfig.keys.webOfferPrefix + OfferStoreFragment.this.appConfig.storeData.promoOffer.getString(OfferStoreFragment.this.appConfig.keys.offerName) + "_" + OfferStoreFragment.this.appConfig.webOfferTag, "", "", "", "", "", "");
                    Intent intent2 = new Intent(OfferStoreFragment.getContext(OfferStoreFragment.this), WebActivitythree.class);
                    intent2.putExtra(OfferStoreFragment.this.appConfig.keys.typeWebOffer, true);
                    intent2.putExtra(OfferStoreFragment.this.appConfig.keys.fromStore, true);
                    intent2.putExtra("url", OfferStoreFragment.this.appConfig.webOfferUrl + "?det=android");
                    OfferStoreFragment.this.startActivity(intent2);
                    OfferStoreFragment.this.getActivity().overridePendingTransition(R.anim.slide_enter, 0);
                    OfferStoreFragment.this.getActivity().finish();
                    return;
                } else {
                    // Unrecognised offer types fall back to the same plain special-offer screen as
                    // a promo with no type.
                    Intent intent = new Intent(OfferStoreFragment.getContext(OfferStoreFragment.this), Activity_SpecialOffer.class);
                    intent.putExtra(OfferStoreFragment.this.appConfig.keys.offerData, OfferStoreFragment.this.offerJson.toString());
                    OfferStoreFragment.this.startActivity(intent);
                    OfferStoreFragment.this.getActivity().overridePendingTransition(android.R.anim.slide_in_left, 0);
                    OfferStoreFragment.this.getActivity().finish();
                    return;
                }
                // Reached only after one of the three limited branches above, because every other
                // branch returns first.
                Intent intent3 = new Intent(OfferStoreFragment.getContext(OfferStoreFragment.this), Activity_SpecialOffer_new.class);
                intent3.putExtra(OfferStoreFragment.this.appConfig.keys.offerData, OfferStoreFragment.this.offerJson.toString());
                OfferStoreFragment.this.startActivity(intent3);
                OfferStoreFragment.this.getActivity().overridePendingTransition(android.R.anim.slide_in_left, 0);
                OfferStoreFragment.this.getActivity().finish();
            } catch (JSONException e) {
                // `JSONException` from any `getString` above ends the click here with nothing
                // opened and the host activity left running.
                e.printStackTrace();
                OfferStoreFragment.this.appConfig.logException(e);
            }
        }
    };

    /**
     * These static helpers take the instance as an argument. They let the anonymous Glide
     * listeners call private methods and set private fields of the outer fragment.
     */
    static void callShowSpinner(OfferStoreFragment offerStore) {
        offerStore.showSpinner();
    }

    static void setOfferPrefix(OfferStoreFragment offerStore, String str) {
        offerStore.offerPrefix = str;
    }

    static Context getContext(OfferStoreFragment offerStore) {
        return offerStore.context;
    }

    static void setOfferLoaded(OfferStoreFragment offerStore, boolean z) {
        offerStore.offerLoaded = z;
    }

    static void setSpinnerLoaded(OfferStoreFragment offerStore, boolean z) {
        offerStore.spinnerLoaded = z;
    }

    static void callSendConvertEvent(OfferStoreFragment offerStore) {
        offerStore.sendConvertEvent();
    }

    static void callMarkImageLoaded(OfferStoreFragment offerStore, ImageView view) {
        offerStore.markImageLoaded(view);
    }

    static void callResetImage(OfferStoreFragment offerStore, ImageView view) {
        offerStore.resetImage(view);
    }

    /**
     * Posts a store refresh Message, then rebuilds the grid. The outer JSON's data field must hold
     * a string that itself parses as JSON, because it is read with `getString` and parsed again.
     * Every offer with a non-zero discount or bonus percent posts one update Message, so three
     * such offers send three. Any exception is logged and leaves the grid as it was.
     */
    private void parseOffers(String offerData) {
        sendRefreshMessage();
        try {
            JSONObject response = new JSONObject(offerData);
            JSONObject responseData = new JSONObject(response.getString(this.appConfig.keys.data));
            this.offersArray = responseData.getJSONArray("cns");
            int i = 0;
            while (i < this.offersArray.length()) {
                if ((this.offersArray.getJSONObject(i).has(this.appConfig.keys.discount) && this.offersArray.getJSONObject(i).getInt(this.appConfig.keys.discount) != 0) || (this.offersArray.getJSONObject(i).has(this.appConfig.keys.bonusPercent) && this.offersArray.getJSONObject(i).getInt(this.appConfig.keys.bonusPercent) != 0)) {
                    sendUpdateMessage();
                }
                i++;
            }
            OfferGridAdapter offerGridAdapter = new OfferGridAdapter(this.offersArray);
            this.gridAdapter = offerGridAdapter;
            this.offerGrid.setAdapter(offerGridAdapter);
            // Column count is the offer count halved and rounded up, with the grid width set to
            // one scaled 280 per column. For 5 offers that is 5/2 + 5%2 = 3 columns at three times
            // `scaleWidth(280)`. The adapter adds one converter tile, making 6 cells.
            this.offerGrid.setNumColumns((this.offersArray.length() / 2) + (this.offersArray.length() % 2));
            this.offerGrid.setVerticalSpacing(this.appConfig.scaleHeight(5));
            ((LinearLayout.LayoutParams) this.offerGrid.getLayoutParams()).width = this.appConfig.scaleWidth(280) * ((this.offersArray.length() / 2) + (this.offersArray.length() % 2));
            this.gridAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            this.appConfig.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until both images have loaded. Then it shows the panel and the coin image, plus
     * the countdown card for limited-time promos, the stock bar for limited-stock promos, or both
     * for the combined type. A `JSONException` while reading the type is logged, and the panel
     * stays visible without those extras.
     */
    private void showSpinner() {
        String StringBuilder = "SPINNER ISSUE :  IS OFFER LOAD : " + this.offerLoaded;
        String StringBuilder2 = "SPINNER ISSUE :  IS SPINNER LOAD : " + this.spinnerLoaded;
        if (this.offerLoaded && this.spinnerLoaded) {
            this.spinnerLayout.setVisibility(View.VISIBLE);
            this.coinImageView.setVisibility(View.VISIBLE);
            if (this.offerJson.has(this.appConfig.keys.offerType)) {
                try {
                    if (this.offerJson.getString(this.appConfig.keys.offerType).equalsIgnoreCase(this.appConfig.keys.typeLimitedTime)) {
                        this.promoCard.setVisibility(View.VISIBLE);
                    } else if (this.offerJson.getString(this.appConfig.keys.offerType).equalsIgnoreCase(this.appConfig.keys.typeLimitedStock)) {
                        this.spinnerFrame.setVisibility(View.VISIBLE);
                    } else if (this.offerJson.getString(this.appConfig.keys.offerType).equalsIgnoreCase(this.appConfig.keys.typeLimitedBoth)) {
                        this.spinnerFrame.setVisibility(View.VISIBLE);
                        this.promoCard.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    this.appConfig.logException(e);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Must run after `rootView`, `appConfig` and `intentData` are set, because every step below
     * reads them. Each promo and plan part starts hidden and is revealed later by the loaders and
     * image callbacks. The handler is created before offers and promo load, so Messages triggered
     * by those steps have a receiver. Plan binding runs only when the config holds an active
     * offer.
     */
    private void bindViews() {
        ((TextView) this.rootView.findViewById(R.id.header_title)).setTypeface(this.appConfig.typeface);
        this.offerContainer = this.rootView.findViewById(R.id.offer_container);
        ConstraintLayout spinnerLayout = (ConstraintLayout) this.rootView.findViewById(R.id.spinner_layout);
        this.spinnerLayout = spinnerLayout;
        spinnerLayout.setVisibility(View.GONE);
        // The purchase listener goes on the view returned by `ViewUtils.safeClick`, so tapping
        // anywhere on the promo panel starts the routing in `purchaseClickListener`.
        ViewUtils.safeClick(this.spinnerLayout).setOnClickListener(purchaseClickListener);
        this.coinImageView = this.rootView.findViewById(R.id.coin_image);
        this.spinnerImageView = this.rootView.findViewById(R.id.spinner_image);
        this.chipImageView = this.rootView.findViewById(R.id.chip_image);
        CardView cardView = this.rootView.findViewById(R.id.promo_card);
        this.promoCard = cardView;
        cardView.setVisibility(View.GONE);
        this.timerText = this.rootView.findViewById(R.id.timer_text);
        FrameLayout frameLayout = (FrameLayout) this.rootView.findViewById(R.id.progress_frame);
        this.spinnerFrame = frameLayout;
        // `INVISIBLE` rather than `GONE` keeps the stock bar's space in the layout while it waits
        // for `showSpinner` or a stock update.
        frameLayout.setVisibility(View.INVISIBLE);
        SeekBar seekBar = (SeekBar) this.rootView.findViewById(R.id.progress_bar);
        this.progressBar = seekBar;
        // `onSeekTouch` consumes every touch, so the bar only displays progress and cannot be
        // dragged.
        seekBar.setOnTouchListener(OfferStoreFragment::onSeekTouch);
        TextView textView = (TextView) this.rootView.findViewById(R.id.progress_text);
        this.progressText = textView;
        textView.setTypeface(this.appConfig.typeface, Typeface.BOLD);
        FrameLayout frameLayout2 = (FrameLayout) this.rootView.findViewById(R.id.chip_frame);
        this.chipFrame = frameLayout2;
        frameLayout2.setVisibility(View.GONE);
        this.offerGrid = (GridView) this.rootView.findViewById(R.id.offer_grid);
        this.offerGrid.setVerticalScrollBarEnabled(false);
        ConstraintLayout offerLayout = (ConstraintLayout) this.rootView.findViewById(R.id.offer_layout);
        this.offerLayout = offerLayout;
        offerLayout.setVisibility(View.GONE);
        TextView textView2 = (TextView) this.rootView.findViewById(R.id.title_text);
        this.titleText = textView2;
        textView2.setTypeface(this.appConfig.typeface);
        this.titleText.setText(getString(R.string.store_title));
        this.bundleLayout = (LinearLayout) this.rootView.findViewById(R.id.bundle_layout);
        this.coinsLayout = (LinearLayout) this.rootView.findViewById(R.id.coins_layout);
        TextView textView3 = (TextView) this.rootView.findViewById(R.id.bundle_amount_text);
        this.bundleAmountText = textView3;
        textView3.setTypeface(this.appConfig.typeface);
        TextView textView4 = (TextView) this.rootView.findViewById(R.id.bonus_desc_text);
        this.bonusDescText = textView4;
        textView4.setTypeface(this.appConfig.typeface);
        TextView textView5 = (TextView) this.rootView.findViewById(R.id.coins_title_text);
        this.coinsTitleText = textView5;
        textView5.setTypeface(this.appConfig.typeface);
        this.bonusImageView = this.rootView.findViewById(R.id.bonus_image);
        this.bonusImageView.setVisibility(View.GONE);
        this.buyButton = (Button) this.rootView.findViewById(R.id.buy_button);
        this.buyButton.setTypeface(this.appConfig.typeface);
        createHandler();
        // The grid is filled from the "IntentData" argument before the promo is loaded.
        // `parseOffers` catches its own errors, so a bad payload still lets the promo and plan
        // load.
        parseOffers(this.intentData);
        try {
            loadPromotionOffer();
            PlanData planData = this.offerData;
            if (planData != null) {
                bindOfferData(planData);
            } else {
                this.offerLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.appConfig.logException(e);
        }
    }

    /**
     * True only when the active plan does not list "coin_store" and the promo's stores array
     * contains "coin_store", ignoring case. So a coin-store promo panel and a coin-store plan
     * panel are never both chosen. A read error is logged and counts as false.
     */
    private boolean hasCoinStoreOffer(JSONObject promoData) {
        try {
            if (!hasCoinStore(this.offerData) && promoData.has(this.appConfig.keys.stores)) {
                for (int i = 0; i < promoData.getJSONArray(this.appConfig.keys.stores).length(); i++) {
                    if (promoData.getJSONArray(this.appConfig.keys.stores).getString(i).equalsIgnoreCase("coin_store")) {
                        return true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.appConfig.logException(e);
        }
        return false;
    }

    /**
     * Scans the plan's `getExercises` array for "coin_store", ignoring case. A null plan, a null
     * array or a read error gives false.
     */
    private boolean hasCoinStore(PlanData planData) {
        try {
            if (planData != null && planData.getExercises() != null) {
                for (int i = 0; i < planData.getExercises().length(); i++) {
                    if (planData.getExercises().getString(i).equalsIgnoreCase("coin_store")) {
                        return true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.appConfig.logException(e);
        }
        return false;
    }

    /**
     * Scales the view between 90% and 110% around its own centre (pivot type 1 is
     * `Animation.RELATIVE_TO_SELF` at 0.5). Each half-cycle takes 500 ms, and it repeats forever,
     * reversing each time.
     */
    private static void pulseAnimate(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(500L);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(-1);
        view.startAnimation(scaleAnimation);
    }

    /**
     * Fired by the converter tile. It logs a Firebase "convert_btn_click" event, then a click
     * event whose source is the game type.variant or "lobby", then sends an empty JSON through
     * `EventSender` as "GCR". Each step has its own guard, so a failure in analytics does not stop
     * the later calls.
     */
    private void sendConvertEvent() {
        try {
            FirebaseAnalytics.getInstance(getActivity()).logEvent("convert_btn_click", new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (Store.openedFromGame) {
                C appConfig = this.appConfig;
                appConfig.trackEvent(appConfig.keys.eventClick, this.appConfig.keys.actionConvert, this.appConfig.keys.storeLabel, PreferenceManager.getGameType() + "." + PreferenceManager.getGameVariant(), "", "", "", "", "", "", "");
            } else {
                C appConfig2 = this.appConfig;
                appConfig2.trackEvent(appConfig2.keys.eventClick, this.appConfig.keys.actionConvert, this.appConfig.keys.storeLabel, "lobby", "", "", "", "", "", "", "");
            }
        } catch (JSONException e2) {
            this.appConfig.logException(e2);
            e2.printStackTrace();
        }
        EventSender.sendEvent(new JSONObject(), "GCR");
    }

    /**
     * An empty URL does nothing. A URL without "http" anywhere in it is treated as relative and
     * prefixed with `baseUrl`. On success the bitmap is also stored in `appConfig.sliderBitmap`
     * for shared use and set as the view's background. Returning false lets Glide go on to deliver
     * the bitmap to the target as usual.
     */
    private void loadCoinImage(String str, ImageView imageView) {
        if (str.length() > 0) {
            if (!str.contains("http")) {
                str = this.appConfig.baseUrl + str;
            }
            String str2 = "SetImageUsingImageLoder PP >>>> Slider_coins URL >>>> " + str;
            Glide.with(getActivity()).asBitmap().load(str).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return showBitmap((Bitmap) resource, model, target, dataSource, isFirstResource);
                }

                public boolean showBitmap(Bitmap bitmap, Object obj, Target target, DataSource dataSource, boolean isFirstResource) {
                    OfferStoreFragment.this.appConfig.sliderBitmap = bitmap;
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(OfferStoreFragment.this.getResources(), bitmap);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setBackground(bitmapDrawable);
                    imageView.setImageBitmap(null);
                    imageView.invalidate();
                    return false;
                }
            }).into(imageView);
        }
    }

    /**
     * Copies the plan's fields into the ones `purchaseOffer` sends: title becomes `offerId`,
     * category becomes `planId`, cover URL becomes `skuId` and progress becomes the price. Chips
     * are `duration + rest` and coins are `reps + weight`. For duration 100, rest 20, reps 0 and
     * weight 0, `planTotal` is 120 and `coinsTotal` is 0, giving "Chips" and showing only the
     * bundle row.
     */
    private void bindOfferData(PlanData offer) {
        try {
            this.offerId = offer.getPlanTitle();
            this.planId = offer.getCategory();
            this.skuId = offer.getCoverUrl();
            long duration = offer.getDuration();
            long rest = offer.getRest();
            long reps = offer.getReps();
            long weight = offer.getWeight();
            double progress = offer.getProgress();
            this.totalPrice = String.valueOf(progress);
            Store.offerPrice = progress;
            String bodyPart = offer.getBodyPart();
            double planTotal = duration + rest;
            double coinsTotal = reps + weight;
            if (planTotal > 0.0d && coinsTotal > 0.0d) {
                this.bundleType = "Bundle";
            } else if (planTotal > 0.0d) {
                this.bundleType = "Chips";
            } else if (coinsTotal > 0.0d) {
                this.bundleType = "Coins";
            }
            // The plan panel and its bonus image appear only when the plan itself lists
            // "coin_store", and that also posts an update Message.
            if (hasCoinStore(this.offerData)) {
                this.offerLayout.setVisibility(View.VISIBLE);
                sendUpdateMessage();
                loadCoinImage(bodyPart, this.bonusImageView);
            }
            this.bundleLayout.setVisibility(View.GONE);
            this.coinsLayout.setVisibility(View.GONE);
            // `%s` prints the boxed double as `Double.toString` does, so 4.99 shows "$ 4.99" and
            // 5.0 shows "$ 5.0".
            this.buyButton.setText(String.format("$ %s", Double.valueOf(progress)));
            // The buy button is wired only here, so it has no listener when there is no active
            // plan.
            ViewUtils.safeClick(this.buyButton).setOnClickListener(view -> purchaseOffer(view));
            if (planTotal > 0.0d) {
                this.bundleLayout.setVisibility(View.VISIBLE);
                this.bundleAmountText.setText(this.appConfig.formatAmount(planTotal));
            }
            if (coinsTotal > 0.0d) {
                this.coinsLayout.setVisibility(View.VISIBLE);
                this.bonusDescText.setText(this.appConfig.formatAmount(coinsTotal));
            }
        } catch (Exception e) {
            this.appConfig.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Loads nothing unless a coin-store promo was recorded in `purchasedTypes`. It also needs the
     * fragment attached, and an empty URL only sets the placeholder. Relative URLs get `baseUrl`
     * the same way as in `loadCoinImage`. `planType` appears only in a log string.
     */
    private void loadOfferImage(String str, ImageView imageView, String planType) {
        if (!this.purchasedTypes.contains("coin_store")) {
            return;
        }
        if (getActivity() != null && isAdded()) {
            if (str.length() > 0) {
                if (!str.contains("http")) {
                    str = this.appConfig.baseUrl + str;
                }
                String str2 = "SetImageUsingImageLoder DD >>>> " + planType + " URL >>>> " + str;
                Glide.with(getActivity()).asBitmap().load(str).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        // On failure the view gets the placeholder. A failed chip image also hides
                        // its frame, and no loaded flag changes, so `showSpinner` keeps waiting
                        // for that image.
                        imageView.setBackgroundResource(R.drawable.image_placeholder);
                        if (imageView == OfferStoreFragment.this.chipImageView) {
                            OfferStoreFragment.this.chipFrame.setVisibility(View.GONE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return showBitmap((Bitmap) resource, model, target, dataSource, isFirstResource);
                    }

                    public boolean showBitmap(Bitmap bitmap, Object obj, Target target, DataSource dataSource, boolean isFirstResource) {
                        if (OfferStoreFragment.this.getActivity() != null && OfferStoreFragment.this.isAdded()) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(OfferStoreFragment.this.getResources(), bitmap);
                            imageView.setBackground(bitmapDrawable);
                        }
                        imageView.setImageBitmap(null);
                        imageView.invalidate();
                        // Identity comparison picks which flag to set. The chip image shows its
                        // frame and marks the spinner loaded, while the coin image marks the offer
                        // loaded.
                        if (imageView == OfferStoreFragment.this.chipImageView) {
                            OfferStoreFragment.this.chipFrame.setVisibility(View.VISIBLE);
                            OfferStoreFragment.callResetImage(OfferStoreFragment.this, OfferStoreFragment.this.chipImageView);
                            OfferStoreFragment.setSpinnerLoaded(OfferStoreFragment.this, true);
                        } else if (imageView == OfferStoreFragment.this.coinImageView) {
                            OfferStoreFragment.setOfferLoaded(OfferStoreFragment.this, true);
                        }
                        // Whichever of the two images finishes second is the one whose
                        // `showSpinner` call finds both flags true and reveals the panel.
                        OfferStoreFragment.callMarkImageLoaded(OfferStoreFragment.this, imageView);
                        OfferStoreFragment.callShowSpinner(OfferStoreFragment.this);
                        return false;
                    }
                }).into(imageView);
            } else {
                imageView.setBackgroundResource(R.drawable.image_placeholder);
            }
        }
    }

    /**
     * Uses the shared promo JSON only if it exists and has at least one key. Otherwise the promo
     * panel is hidden. Errors from `showPromotionOffer` are caught here and logged.
     */
    private void loadPromotionOffer() {
        try {
            JSONObject promoOffer = this.appConfig.storeData.promoOffer;
            if (promoOffer != null && promoOffer.length() > 0) {
                this.offerJson = this.appConfig.storeData.promoOffer;
                showPromotionOffer(this.offerJson);
            } else {
                this.spinnerLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.appConfig.logException(e);
        }
    }

    /**
     * Returns at once when offline, so no countdown, image or stock bar is set up and the panel
     * stays hidden. Otherwise it registers the countdown, fills the coin-store box if
     * `hasCoinStoreOffer` allows, sets up the stock bar by type and starts the image loads that
     * finally call `showSpinner`.
     */
    private void showPromotionOffer(JSONObject response) throws JSONException {
        String NetworkImage3 = "PROMOTIONOFFER_DATA_ " + response.toString();
        if (!this.appConfig.isConnected) {
            return;
        }
        long chips = response.optLong(this.appConfig.keys.chips);
        long bonusChips = response.optLong(this.appConfig.keys.bonusChips);
        long coins = response.optLong(this.appConfig.keys.coins);
        long bonusCoins = response.optLong(this.appConfig.keys.bonusCoins);
        // The flag is set before the listener is installed, so `onDestroyView` removes it even if
        // a later step in this method throws.
        this.countdownRegistered = true;
        this.appConfig.setCountdownListener(new CountdownListener() {
            @Override
            public void onFinish() {
                // When the countdown ends the whole promo panel is hidden.
                OfferStoreFragment.this.spinnerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTick(long millisLeft) {
                if (OfferStoreFragment.this.getActivity() != null && OfferStoreFragment.this.isAdded()) {
                    // Splits the remaining time into whole hours and leftover minutes. For
                    // 5,430,000 ms: 5430 s, 1 hour, 5430/60 − 60 = 30 minutes. The string "0130"
                    // becomes "01 <hours> 30 <minutes> <time left>".
                    long totalSeconds = millisLeft / 1000L;
                    long hours = totalSeconds / 3600L;
                    long minutes = totalSeconds / 60L - hours * 60L;
                    String formatted = String.format("%02d%02d", hours, minutes);
                    String str = formatted.charAt(0) + String.valueOf(formatted.charAt(1)) + " " + OfferStoreFragment.this.appConfig.keys.hoursLabel + " " + formatted.charAt(2) + formatted.charAt(3) + " " + OfferStoreFragment.this.appConfig.keys.minutesLabel + " " + OfferStoreFragment.this.getResources().getString(R.string.time_left);
                    OfferStoreFragment.this.timerText.setText(str);
                    // Blink red on every other second once the threshold is reached
                    if (totalSeconds <= OfferStoreFragment.this.appConfig.blinkThreshold) {
                        // Below the threshold the colour follows the parity of `totalSeconds`: red
                        // on even values, the normal timer colour on odd ones.
                        if (totalSeconds % 2L == 0L) {
                            OfferStoreFragment.this.timerText.setTextColor(Color.RED);
                        } else {
                            OfferStoreFragment.this.timerText.setTextColor(OfferStoreFragment.this.getResources().getColor(R.color.timer_color));
                        }
                    } else {
                        OfferStoreFragment.this.timerText.setTextColor(OfferStoreFragment.this.getResources().getColor(R.color.timer_color));
                    }
                    // Under ten minutes with zero hours the text switches to minutes and seconds.
                    // For 545 s, minutes is 9 and seconds is 5, so "0905" becomes "09 <minutes> 05
                    // <seconds> <time left>".
                    if (hours == 0L && minutes <= 9L) {
                        String formatted2 = String.format("%02d%02d", minutes, totalSeconds % 60L);
                        String str2 = formatted2.charAt(0) + String.valueOf(formatted2.charAt(1)) + " " + OfferStoreFragment.this.appConfig.keys.minutesLabel + " " + formatted2.charAt(2) + formatted2.charAt(3) + " " + OfferStoreFragment.this.appConfig.keys.secondsLabel + " " + OfferStoreFragment.this.getResources().getString(R.string.time_left);
                        OfferStoreFragment.this.timerText.setText(str2);
                    }
                }
            }
        });
        String promotionType = response.optString(this.appConfig.keys.offerType);
        // Totals add each bonus to its base amount, for example 1000 chips plus 250 bonus giving
        // 1250, and feed the "###" placeholder of the total strings below.
        long totalChips = bonusChips + chips;
        long totalCoins = bonusCoins + coins;
        // Adds the "coin_store" marker that `loadOfferImage` and the stock updates require, so
        // without this branch no promo image loads and the panel never appears.
        if (hasCoinStoreOffer(response)) {
            this.purchasedTypes.add("coin_store");
            sendUpdateMessage();
            View offerView = this.rootView.findViewById(R.id.coin_store_offer);
            TextView coinsText = (TextView) offerView.findViewById(R.id.offer_coins_text);
            TextView chipsText = (TextView) offerView.findViewById(R.id.offer_chips_text);
            TextView coinStoreNew = (TextViewWithImages) offerView.findViewById(R.id.offer_coins_total);
            TextView chipStoreNew = (TextViewWithImages) offerView.findViewById(R.id.offer_chips_total);
            coinsText.setTypeface(this.appConfig.typeface);
            chipsText.setTypeface(this.appConfig.typeface);
            coinStoreNew.setTypeface(this.appConfig.typeface);
            chipStoreNew.setTypeface(this.appConfig.typeface);
            coinsText.setText(this.appConfig.formatNumber(chips));
            chipsText.setText(this.appConfig.formatNumber(coins));
            coinStoreNew.setText(getResources().getString(R.string.chips_total_format).replace("###", this.appConfig.formatNumber(totalChips)));
            chipStoreNew.setText(getResources().getString(R.string.coins_total_format).replace("###", this.appConfig.formatNumber(totalCoins)));
            // Each row's visibility follows the same value its text uses. The separator shows only
            // when both values are positive, so it never sits beside a hidden row.
            offerView.findViewById(R.id.offer_coins_row).setVisibility(chips <= 0L ? View.GONE : View.VISIBLE);
            offerView.findViewById(R.id.offer_chips_row).setVisibility(coins <= 0L ? View.GONE : View.VISIBLE);
            offerView.findViewById(R.id.offer_separator).setVisibility(chips <= 0L || coins <= 0L ? View.GONE : View.VISIBLE);
        }
        // `optString` gives an empty string for a missing "StoreImage". `getString` throws for a
        // missing "DashImage`", ending the method after the countdown is already registered.
        String storeImageUrl = response.optString("StoreImage");
        Logger2.log(Logger2.DEBUG, ">>> GBD >>> PromoImgUrl : " + storeImageUrl);
        final String dashPromoUrl = response.getString("DashImage");
        Logger2.log(Logger2.DEBUG, ">>> GBD >>> DashPromoImgUrl : " + dashPromoUrl);
        if (response.has(this.appConfig.keys.offerType) && getActivity() != null && isAdded()) {
            // The countdown card is hidden here and shown by `showSpinner` once the images are
            // ready.
            if (promotionType.equalsIgnoreCase(this.appConfig.keys.typeLimitedTime)) {
                this.promoCard.setVisibility(View.GONE);
            } else if (promotionType.equalsIgnoreCase(this.appConfig.keys.typeLimitedStock)) {
                this.spinnerFrame.setVisibility(View.INVISIBLE);
                // Integer percentage of stock sold: 37 sold of 120 gives 3700 / 120 = 30, shown as
                // "30% <sold suffix>". The bar stays invisible until `showSpinner` or a stock
                // update reveals it.
                int progress = (int) ((this.appConfig.soldCount * 100L) / this.appConfig.stockCount);
                this.progressBar.setMax(100);
                this.progressBar.setProgress(progress);
                this.progressText.setText(String.format("%d%% %s", progress, getResources().getString(R.string.sold_suffix)));
            } else if (promotionType.equalsIgnoreCase(this.appConfig.keys.typeLimitedBoth)) {
                this.spinnerFrame.setVisibility(View.INVISIBLE);
                int progress2 = (int) ((this.appConfig.soldCount * 100L) / this.appConfig.stockCount);
                this.progressBar.setMax(100);
                this.progressBar.setProgress(progress2);
                this.progressText.setText(progress2 + "% " + getResources().getString(R.string.sold_suffix));
            }
        }
        Logger2.log(Logger2.DEBUG, ">>> GBD >>> " + this.appConfig.baseUrl + storeImageUrl);
        // The coin image loads only when a store image URL is present and the dash URL does not
        // contain the text "null". If it does not load, `offerLoaded` stays false and
        // `showSpinner` never reveals the panel.
        if (!storeImageUrl.isEmpty() && !dashPromoUrl.contains("null")) {
            loadOfferImage(storeImageUrl, this.coinImageView, "img_Coin");
        }
        // A non-empty spinner payload with an image key loads the chip image and starts the pulse.
        // The pulse runs even if that image never loads.
        if (response.has(this.appConfig.keys.spinnerData) && response.getString(this.appConfig.keys.spinnerData).length() > 0) {
            if (response.has(this.appConfig.keys.spinnerImage)) {
                loadOfferImage(response.getString(this.appConfig.keys.spinnerImage), this.chipImageView, this.appConfig.keys.spinnerImage + "_Coins");
                startPulse(this.spinnerImageView);
            }
        } else {
            // No spinner payload means nothing to wait for, so the chip side counts as loaded.
            this.spinnerLoaded = true;
        }
    }

    /**
     * The new Handler binds to the calling thread's Looper, and the pulse starts 2000 ms after
     * this call.
     */
    private void startPulse(final View view) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                OfferStoreFragment.pulseAnimate(view);
            }
        }, 2000L);
    }

    private void resetImage(ImageView imageView) {
    }

    /**
     * Sets the flag that matches the view that just finished loading. Any other view changes
     * nothing.
     */
    private void markImageLoaded(ImageView imageView) {
        if (imageView == this.coinImageView) {
            this.offerLoaded = true;
        } else if (imageView == this.chipImageView) {
            this.spinnerLoaded = true;
        }
    }

    /**
     * Posts an offer-update Message to the store's handler, or does nothing when that handler is
     * null. Each call sends a new Message, so repeated calls during grid binding send repeated
     * updates.
     */
    public void sendUpdateMessage() {
        if (Store.handler != null) {
            Message message = new Message();
            message.what = this.messageCodes.offerUpdate;
            Store.handler.sendMessage(message);
        }
    }

    /**
     * The callback always returns false, so Handler's own `handleMessage` also runs after ours for
     * every Message.
     */
    private void createHandler() {
        messageHandler = new Handler(message -> handleMessage(message));
    }

    /**
     * Routes incoming Messages by `what`. Codes 30017, 30018 and the config's `promoExpired` skip
     * every branch and fall to the hide at the end. Codes 30002 and 30008 carry JSON events for
     * stock and time updates. 20009 reloads the promo without the plan panel. 1065 carries new
     * store data. `IdConstants.refreshStore` redraws the grid when an adapter exists, and other
     * codes are ignored.
     */
    private boolean handleMessage(Message message) {
        int what = message.what;
        if (what != 30017 && what != 30018) {
            IdConstants messageIds = this.appConfig.messageIds;
            if (what != messageIds.promoExpired) {
                if (what == 30002) {
                    try {
                        // `message.obj` must print as a JSON object with a data object inside, or
                        // the `JSONException` is logged and the update dropped.
                        JSONObject event = new JSONObject(message.obj.toString());
                        JSONObject eventData = event.getJSONObject(this.appConfig.keys.data);
                        String StringBuilder = "New OFFER LOGIC >>> Limited Stock >>> Store >>> UPDATE S >>> EVENT >>> " + event;
                        String StringBuilder2 = "New OFFER LOGIC >>> Limited Stock >>> Store >>> UPDATE S >>> DATA >>> " + eventData;
                        if (eventData.has(this.appConfig.keys.promotionId)) {
                            String string = eventData.getString(this.appConfig.keys.promotionId);
                            String StringBuilder3 = "New OFFER LOGIC >>> Limited Stock >>> Store >>> UPDATE S >>> ID >>> " + string;
                            // This reads the promotion id from the stored promo offer, if any,
                            // and throws if the id is missing. The exception is then logged and
                            // the update is dropped.
                            String promoIdLog = "New OFFER LOGIC >>> Limited Stock >>> Store >>> UPDATE S >>> PROMOTIONAL ID >>> " + (this.appConfig.storeData.promoOffer != null ? this.appConfig.storeData.promoOffer.getString(this.appConfig.keys.promotionId) : null);
                            // Acts only when the event's promotion id matches the current promo's,
                            // ignoring case. A sold count at or above stock hides the panel.
                            // Otherwise the bar updates for coin-store promos, for example 45 sold
                            // of 60 giving 75.
                            if (this.offerJson.length() > 0 && this.offerJson.has(this.appConfig.keys.promotionId) && this.offerJson.getString(this.appConfig.keys.promotionId).equalsIgnoreCase(string)) {
                                if (this.appConfig.soldCount >= this.appConfig.stockCount) {
                                    this.spinnerLayout.setVisibility(View.GONE);
                                } else {
                                    String StringBuilder4 = "New OFFER LOGIC >>> Limited Stock >>> Store >>> UPDATE S >>> Stock >>> " + this.appConfig.stockCount + " >>> Sold >>> " + this.appConfig.soldCount;
                                    if (this.purchasedTypes.contains("coin_store")) {
                                        this.spinnerFrame.setVisibility(View.VISIBLE);
                                        int soldTotal = (int) ((this.appConfig.soldCount * 100L) / this.appConfig.stockCount);
                                        this.progressBar.setMax(100);
                                        this.progressBar.setProgress(soldTotal);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        this.appConfig.logException(e);
                        e.printStackTrace();
                    }
                } else if (what == 30008) {
                    try {
                        JSONObject event = new JSONObject(message.obj.toString());
                        JSONObject eventData = event.getJSONObject(this.appConfig.keys.data);
                        String StringBuilder5 = "New OFFER LOGIC >>> Limited TIME >>> Store >>> UPDATE S >>> EVENT >>> " + event;
                        String StringBuilder6 = "New OFFER LOGIC >>> Limited TIME >>> Store >>> UPDATE S >>> DATA >>> " + eventData;
                        if (eventData.has(this.appConfig.keys.promotionId)) {
                            String string2 = eventData.getString(this.appConfig.keys.promotionId);
                            String StringBuilder7 = "New OFFER LOGIC >>> Limited TIME >>> Store >>> UPDATE S >>> ID >>> " + string2;
                            // In this branch a null stored promo or a missing id throws as well,
                            // and the broad catch below logs it and drops the update.
                            String promoIdLog = "New OFFER LOGIC >>> Limited TIME >>> Store >>> UPDATE S >>> PROMOTIONAL ID >>> " + this.appConfig.storeData.promoOffer.getString(this.appConfig.keys.promotionId);
                            // A missing remaining time is read as 0, so a matching event without
                            // that key hides the panel just like one reporting 0 or less.
                            if (this.offerJson.length() > 0 && this.offerJson.has(this.appConfig.keys.promotionId) && this.offerJson.getString(this.appConfig.keys.promotionId).equalsIgnoreCase(string2) && (eventData.has(this.appConfig.keys.remainingTime) ? eventData.getLong(this.appConfig.keys.remainingTime) : 0L) <= 0L) {
                                this.spinnerLayout.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e2) {
                        this.appConfig.logException(e2);
                        e2.printStackTrace();
                    }
                } else if (what == 20009) {
                    // Drops the active plan and rebuilds the promo from the shared config.
                    // `purchasedTypes` is not cleared, and `showPromotionOffer` registers a fresh
                    // countdown listener.
                    this.offerLayout.setVisibility(View.GONE);
                    this.offerData = null;
                    loadPromotionOffer();
                } else if (what == 1065) {
                    try {
                        // Stores the new data in the shared config before re-parsing it, so other
                        // readers of `storeData` see it too. Re-parsing also posts another refresh
                        // Message.
                        JSONObject storeJson = new JSONObject(message.obj.toString());
                        this.appConfig.storeData.setStoreData(storeJson);
                        parseOffers(storeJson.toString());
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                } else if (message.what == IdConstants.refreshStore && this.gridAdapter != null) {
                    this.gridAdapter.notifyDataSetChanged();
                }
                return false;
            }
        }
        // Reached by 30017, 30018 and `promoExpired`, which all just hide the promo panel.
        this.spinnerLayout.setVisibility(View.GONE);
        return false;
    }

    /**
     * Posts a store-refresh Message to the store's handler, or does nothing when that handler is
     * null.
     */
    public void sendRefreshMessage() {
        if (Store.handler != null) {
            Message message = new Message();
            message.what = this.messageCodes.storeRefresh;
            Store.handler.sendMessage(message);
        }
    }

    /**
     * The button text becomes the name, a space and the formatted number.
     */
    public void setButtonText(String name, long userId) {
        this.buyButton.setText(name + " " + this.appConfig.formatNumber(userId));
    }

    /**
     * Returning true consumes the touch, so the SeekBar never reacts to the user.
     */
    private static boolean onSeekTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    /**
     * Marks the Store state as an offer purchase with every other store flag cleared. It sends the
     * plan JSON, with the SKU in the "InAppPack_my_offer" bundle extra, to the store's handler,
     * then records checkout and purchase intent. The price string comes from `String.valueOf` of a
     * double in `bindOfferData`, so it parses back. Any uncaught exception is logged and shows a
     * "Try again" dialog.
     */
    private void purchaseOffer(View view) {
        try {
            Store.isOfferPurchase = true;
            Store.isChipStore = false;
            Store.isVipStore = false;
            Store.isDealStore = false;
            Store.isSpecialPurchase = false;
            Store.selectedPlanId = this.planId;
            Store.offerPrice = Double.parseDouble(this.totalPrice);
            Store.selectedPlanTitle = this.offerId;
            JSONObject planJson = new JSONObject();
            planJson.put("planid", this.planId);
            planJson.put("skuid", this.skuId);
            // Both "totalItem" and "price" carry the same offer price string, and the store type
            // is "bonus_store", unlike the grid's "coin_store".
            planJson.put("storetype", "bonus_store");
            planJson.put("totalItem", this.totalPrice);
            planJson.put("price", this.totalPrice);
            planJson.put(this.appConfig.keys.specialOffer, Store.isSpecialPurchase);
            planJson.put("PlanTitle", Store.selectedPlanTitle);
            if (Store.handler != null) {
                Message message = new Message();
                message.what = this.messageCodes.buyOffer;
                Bundle bundle = new Bundle();
                bundle.putString("InAppPack_my_offer", this.skuId);
                message.setData(bundle);
                message.obj = planJson;
                Store.handler.sendMessage(message);
            }
            this.offerPrefix = "my_";
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.get(5);
            calendar.get(2);
            calendar.get(1);
            this.appConfig.trackPurchaseIntent(this.offerPrefix + this.skuId, this.totalPrice, "2", PreferenceManager.getGameType());
            try {
                this.appConfig.logCheckout(this.skuId, this.bundleType, 1, false, "USD", Double.parseDouble(this.totalPrice));
                // The event source is the game type.variant when opened from a game and "lobby"
                // otherwise, matching the other purchase events here.
                if (Store.openedFromGame) {
                    C appConfig = this.appConfig;
                    appConfig.trackEvent(appConfig.keys.eventPurchase, "initiate", "my_" + this.skuId, PreferenceManager.getGameType() + "." + PreferenceManager.getGameVariant(), this.totalPrice, "", "", "", Store.selectedPlanTitle, Store.selectedPlanId, this.skuId);
                } else {
                    C appConfig2 = this.appConfig;
                    appConfig2.trackEvent(appConfig2.keys.eventPurchase, "initiate", "my_" + this.skuId, "lobby", this.totalPrice, "", "", "", Store.selectedPlanTitle, Store.selectedPlanId, this.skuId);
                }
            } catch (NumberFormatException e) {
                this.appConfig.logException(e);
                e.printStackTrace();
            }
        } catch (Exception e2) {
            this.appConfig.logException(e2);
            Store.showDialog(getActivity(), "Try again", "Some Problem occur. Please try again");
            e2.printStackTrace();
        }
    }

    /**
     * Binds each position below the offer count to a plan card. Its price, amount and background
     * come from `Store`'s parallel arrays by the same index, while its badges come from the offer
     * JSON. Those arrays must therefore cover every offer in the same order. The extra last
     * position is the converter tile.
     */
    private class OfferGridAdapter extends BaseAdapter {
        JSONArray offers;

        OfferGridAdapter(JSONArray offersJson) {
            offers = offersJson;
        }

        /**
         * One more cell than there are offers, for the converter tile at the end.
         */
        @Override
        public int getCount() {
            return offers.length() + 1;
        }

        @Override
        public Object getItem(int i) {
            return Integer.valueOf(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses a view only if it carries a holder tag. The converter tile is never tagged, so
         * when it comes back as `convertView` for a plan position a fresh card is inflated
         * instead.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View buyPlanView;
            OfferViewHolder offerViewHolder;
            if (i < offers.length()) {
                if (view != null && view.getTag() != null) {
                    offerViewHolder = (OfferViewHolder) view.getTag();
                    buyPlanView = view;
                } else {
                    // Sizing and fonts are set once per inflated card and kept when the card is
                    // reused. Per-position values are rebound below.
                    buyPlanView = getActivity().getLayoutInflater().inflate(R.layout.item_coin_plan, viewGroup, false);
                    offerViewHolder = new OfferViewHolder();
                    offerViewHolder.discountBadge = (FrameLayout) buyPlanView.findViewById(R.id.discount_badge);
                    offerViewHolder.labelBadge = (FrameLayout) buyPlanView.findViewById(R.id.label_badge);
                    offerViewHolder.discountFrame = (FrameLayout) buyPlanView.findViewById(R.id.discount_frame);
                    offerViewHolder.amountText = buyPlanView.findViewById(R.id.plan_amount);
                    offerViewHolder.labelText = buyPlanView.findViewById(R.id.label_text);
                    offerViewHolder.labelText.setSelected(true);
                    offerViewHolder.discountText = buyPlanView.findViewById(R.id.discount_text);
                    offerViewHolder.discountText.setSelected(true);
                    offerViewHolder.oldPriceText = buyPlanView.findViewById(R.id.old_price_text);
                    offerViewHolder.priceText = buyPlanView.findViewById(R.id.price_text);
                    offerViewHolder.priceText.setSelected(true);
                    offerViewHolder.subtitleText = buyPlanView.findViewById(R.id.plan_subtitle);
                    offerViewHolder.bonusAmountText = buyPlanView.findViewById(R.id.bonus_amount);
                    offerViewHolder.bonusLabelText = buyPlanView.findViewById(R.id.bonus_label);
                    offerViewHolder.card = (FrameLayout) buyPlanView.findViewById(R.id.plan_card);
                    offerViewHolder.bonusRow = (LinearLayout) buyPlanView.findViewById(R.id.bonus_row);
                    offerViewHolder.leftIcon = buyPlanView.findViewById(R.id.plan_icon_left);
                    offerViewHolder.rightIcon = buyPlanView.findViewById(R.id.plan_icon_right);
                    offerViewHolder.discountFrame.setVisibility(View.GONE);
                    offerViewHolder.leftIcon.setVisibility(View.VISIBLE);
                    offerViewHolder.rightIcon.setVisibility(View.VISIBLE);
                    offerViewHolder.vipFrame = (FrameLayout) buyPlanView.findViewById(R.id.vip_bonus_frame);
                    offerViewHolder.vipFrame.setVisibility(View.GONE);
                    offerViewHolder.vipText = buyPlanView.findViewById(R.id.vip_bonus_text);
                    offerViewHolder.vipText.setSelected(true);
                    offerViewHolder.vipLabelText = buyPlanView.findViewById(R.id.vip_bonus_label);
                    offerViewHolder.vipLabelText.setSelected(true);
                    offerViewHolder.vipLabelText.setTypeface(appConfig.typeface);
                    // Size unit 0 is `TypedValue.COMPLEX_UNIT_PX`, so these sizes are raw pixels
                    // from the config's scaling.
                    offerViewHolder.vipLabelText.setTextSize(0, appConfig.scaleHeight(16));
                    offerViewHolder.vipText.setTypeface(appConfig.typeface);
                    offerViewHolder.vipText.setTextSize(0, appConfig.scaleHeight(16));
                    int badgeWidth = appConfig.scaleWidth(113);
                    int badgeHeight = appConfig.scaleHeight(36);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) offerViewHolder.discountBadge.getLayoutParams();
                    layoutParams.width = badgeWidth;
                    layoutParams.height = badgeHeight;
                    layoutParams.leftMargin = appConfig.scaleWidth(-2);
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) offerViewHolder.labelBadge.getLayoutParams();
                    layoutParams2.width = badgeWidth;
                    layoutParams2.height = badgeHeight;
                    layoutParams2.leftMargin = appConfig.scaleWidth(-2);
                    ((FrameLayout.LayoutParams) buyPlanView.findViewById(R.id.plan_top_spacer).getLayoutParams()).topMargin = appConfig.scaleHeight(10);
                    int cardWidth = appConfig.scaleWidth(268);
                    int cardHeight = appConfig.scaleHeight(279);
                    ViewGroup.LayoutParams layoutParams3 = offerViewHolder.card.getLayoutParams();
                    layoutParams3.width = cardWidth;
                    layoutParams3.height = cardHeight;
                    ((LinearLayout.LayoutParams) buyPlanView.findViewById(R.id.plan_body).getLayoutParams()).height = appConfig.scaleHeight(210);
                    int iconWidth = appConfig.scaleWidth(35);
                    int iconHeight = appConfig.scaleHeight(35);
                    LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) offerViewHolder.rightIcon.getLayoutParams();
                    layoutParams4.width = iconWidth;
                    layoutParams4.height = iconHeight;
                    layoutParams4.rightMargin = 10;
                    LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) offerViewHolder.leftIcon.getLayoutParams();
                    layoutParams5.width = iconWidth;
                    layoutParams5.height = iconHeight;
                    layoutParams5.rightMargin = 10;
                    ((LinearLayout.LayoutParams) offerViewHolder.priceText.getLayoutParams()).leftMargin = appConfig.scaleWidth(10);
                    LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) offerViewHolder.subtitleText.getLayoutParams();
                    layoutParams6.topMargin = appConfig.scaleHeight(-15);
                    layoutParams6.bottomMargin = appConfig.scaleHeight(-15);
                    FrameLayout.LayoutParams layoutParams7 = (FrameLayout.LayoutParams) buyPlanView.findViewById(R.id.price_frame).getLayoutParams();
                    layoutParams7.width = appConfig.scaleWidth(252);
                    layoutParams7.height = appConfig.scaleHeight(60);
                    FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams) buyPlanView.findViewById(R.id.price_badge).getLayoutParams();
                    layoutParams8.width = appConfig.scaleWidth(88);
                    layoutParams8.height = appConfig.scaleHeight(27);
                    ((FrameLayout.LayoutParams) offerViewHolder.labelText.getLayoutParams()).bottomMargin = appConfig.scaleHeight(5);
                    ((FrameLayout.LayoutParams) offerViewHolder.discountText.getLayoutParams()).bottomMargin = appConfig.scaleHeight(5);
                    offerViewHolder.priceText.setTypeface(appConfig.typeface);
                    offerViewHolder.priceText.setTextSize(0, appConfig.scaleHeight(32));
                    offerViewHolder.amountText.setTypeface(appConfig.typeface, Typeface.BOLD);
                    offerViewHolder.amountText.setTextColor(getResources().getColor(R.color.plan_text_color));
                    offerViewHolder.amountText.setTextSize(0, appConfig.scaleHeight(44));
                    offerViewHolder.bonusAmountText.setTypeface(appConfig.typeface, Typeface.BOLD);
                    offerViewHolder.bonusAmountText.setTextColor(getResources().getColor(R.color.plan_text_color));
                    offerViewHolder.bonusAmountText.setTextSize(0, appConfig.scaleHeight(44));
                    offerViewHolder.bonusLabelText.setTypeface(appConfig.typeface, Typeface.BOLD);
                    offerViewHolder.bonusLabelText.setTextColor(getResources().getColor(R.color.plan_text_color));
                    offerViewHolder.bonusLabelText.setTextSize(0, appConfig.scaleHeight(28));
                    offerViewHolder.subtitleText.setTypeface(appConfig.typeface, Typeface.BOLD);
                    offerViewHolder.subtitleText.setTextColor(getResources().getColor(R.color.plan_text_color));
                    offerViewHolder.subtitleText.setTextSize(0, appConfig.scaleHeight(40));
                    offerViewHolder.oldPriceText.setTypeface(appConfig.typeface);
                    offerViewHolder.oldPriceText.setTextColor(getResources().getColor(R.color.plan_text_color));
                    offerViewHolder.oldPriceText.setTextSize(0, appConfig.scaleHeight(24));
                    offerViewHolder.discountText.setTypeface(appConfig.typeface);
                    offerViewHolder.discountText.setTextSize(0, appConfig.scaleHeight(20));
                    offerViewHolder.labelText.setTypeface(appConfig.typeface);
                    offerViewHolder.labelText.setTextSize(0, appConfig.scaleHeight(20));
                    buyPlanView.setTag(offerViewHolder);
                }
                // Price and amount texts are rebound on every call from the Store arrays at this
                // position.
                offerViewHolder.priceText.setText(String.format("%s", Store.displayPrices[i]));
                offerViewHolder.amountText.setText(String.format("%s", appConfig.formatNumber(Store.planAmounts[i])));
                try {
                    // Cards 0–4 use their own background. Theme 0 gives even positions gradient a
                    // and odd positions gradient b, and other themes swap them. Positions 5 and up
                    // use the background at `planSlots.length - 1` with one fixed gradient: b for
                    // theme 0, a otherwise. For example, theme 0 at position 2 gets background 2
                    // and gradient a, and at position 6 it gets the last-slot background and
                    // gradient b.
                    if (Store.themeIndex == 0) {
                        if (i < 5) {
                            offerViewHolder.card.setBackgroundResource(Store.planBackgrounds[i]);
                            if (i % 2 == 0) {
                                Store.setGradient(offerViewHolder.amountText, getResources().getColor(R.color.gradient_a_start), getResources().getColor(R.color.gradient_a_end));
                                Store.setGradient(offerViewHolder.bonusAmountText, getResources().getColor(R.color.gradient_a_start), getResources().getColor(R.color.gradient_a_end));
                                Store.setLabelGradient(offerViewHolder.bonusLabelText, getResources().getColor(R.color.gradient_a_start), getResources().getColor(R.color.gradient_a_end));
                                Store.setGradient(offerViewHolder.subtitleText, getResources().getColor(R.color.gradient_a_start), getResources().getColor(R.color.gradient_a_end));
                            } else {
                                Store.setGradient(offerViewHolder.amountText, getResources().getColor(R.color.gradient_b_start), getResources().getColor(R.color.gradient_b_end));
                                Store.setGradient(offerViewHolder.bonusAmountText, getResources().getColor(R.color.gradient_b_start), getResources().getColor(R.color.gradient_b_end));
                                Store.setLabelGradient(offerViewHolder.bonusLabelText, getResources().getColor(R.color.gradient_b_start), getResources().getColor(R.color.gradient_b_end));
                                Store.setGradient(offerViewHolder.subtitleText, getResources().getColor(R.color.gradient_b_start), getResources().getColor(R.color.gradient_b_end));
                            }
                        } else {
                            offerViewHolder.card.setBackgroundResource(Store.planBackgrounds[Store.planSlots.length - 1]);
                            Store.setGradient(offerViewHolder.amountText, getResources().getColor(R.color.gradient_b_start), getResources().getColor(R.color.gradient_b_end));
                            Store.setGradient(offerViewHolder.bonusAmountText, getResources().getColor(R.color.gradient_b_start), getResources().getColor(R.color.gradient_b_end));
                            Store.setLabelGradient(offerViewHolder.bonusLabelText, getResources().getColor(R.color.gradient_b_start), getResources().getColor(R.color.gradient_b_end));
                            Store.setGradient(offerViewHolder.subtitleText, getResources().getColor(R.color.gradient_b_start), getResources().getColor(R.color.gradient_b_end));
                        }
                    } else if (i < 5) {
                        offerViewHolder.card.setBackgroundResource(Store.planBackgrounds[i]);
                        if (i % 2 == 0) {
                            Store.setGradient(offerViewHolder.amountText, getResources().getColor(R.color.gradient_b_start), getResources().getColor(R.color.gradient_b_end));
                            Store.setGradient(offerViewHolder.bonusAmountText, getResources().getColor(R.color.gradient_b_start), getResources().getColor(R.color.gradient_b_end));
                            Store.setLabelGradient(offerViewHolder.bonusLabelText, getResources().getColor(R.color.gradient_b_start), getResources().getColor(R.color.gradient_b_end));
                            Store.setGradient(offerViewHolder.subtitleText, getResources().getColor(R.color.gradient_b_start), getResources().getColor(R.color.gradient_b_end));
                        } else {
                            Store.setGradient(offerViewHolder.amountText, getResources().getColor(R.color.gradient_a_start), getResources().getColor(R.color.gradient_a_end));
                            Store.setGradient(offerViewHolder.bonusAmountText, getResources().getColor(R.color.gradient_a_start), getResources().getColor(R.color.gradient_a_end));
                            Store.setLabelGradient(offerViewHolder.bonusLabelText, getResources().getColor(R.color.gradient_a_start), getResources().getColor(R.color.gradient_a_end));
                            Store.setGradient(offerViewHolder.subtitleText, getResources().getColor(R.color.gradient_a_start), getResources().getColor(R.color.gradient_a_end));
                        }
                    } else {
                        offerViewHolder.card.setBackgroundResource(Store.planBackgrounds[Store.planSlots.length - 1]);
                        Store.setGradient(offerViewHolder.amountText, getResources().getColor(R.color.gradient_a_start), getResources().getColor(R.color.gradient_a_end));
                        Store.setGradient(offerViewHolder.bonusAmountText, getResources().getColor(R.color.gradient_a_start), getResources().getColor(R.color.gradient_a_end));
                        Store.setLabelGradient(offerViewHolder.bonusLabelText, getResources().getColor(R.color.gradient_a_start), getResources().getColor(R.color.gradient_a_end));
                        Store.setGradient(offerViewHolder.subtitleText, getResources().getColor(R.color.gradient_a_start), getResources().getColor(R.color.gradient_a_end));
                    }
                } catch (Exception e) {
                    appConfig.logException(e);
                    e.printStackTrace();
                }
                try {
                    // The highlight flag wins over the featured flag. Without either, the badge
                    // background is cleared and the badge hidden, so a reused card does not keep
                    // an old label.
                    if (offers.getJSONObject(i).has(appConfig.keys.highlightFlag) && offers.getJSONObject(i).getInt(appConfig.keys.highlightFlag) != 0) {
                        offerViewHolder.labelBadge.setVisibility(View.VISIBLE);
                        offerViewHolder.labelBadge.setBackgroundResource(R.drawable.offer_badge_bg);
                        offerViewHolder.labelText.setText(getResources().getString(R.string.highlight_label));
                    } else if (offers.getJSONObject(i).has(appConfig.keys.featuredFlag) && offers.getJSONObject(i).getInt(appConfig.keys.featuredFlag) != 0) {
                        offerViewHolder.labelBadge.setVisibility(View.VISIBLE);
                        offerViewHolder.labelBadge.setBackgroundResource(R.drawable.offer_badge_bg);
                        offerViewHolder.labelText.setText(getResources().getString(R.string.featured_label));
                    } else {
                        offerViewHolder.labelBadge.setBackgroundResource(0);
                        offerViewHolder.labelBadge.setVisibility(View.GONE);
                    }
                } catch (JSONException e2) {
                    appConfig.logException(e2);
                    e2.printStackTrace();
                }
                try {
                    // A discount wins over a bonus. A discount shows the old price through
                    // `Store.showDiscount` and hides the bonus row. A bonus shows the bonus row
                    // and the amount from `Store.showBonus`, then overwrites that amount with the
                    // offer's `bonusCoins`. If `bonusCoins` is missing, the error is logged and
                    // the computed value stays. Both cases post an update Message on every bind.
                    if (offers.getJSONObject(i).has(appConfig.keys.discount) && offers.getJSONObject(i).getInt(appConfig.keys.discount) != 0) {
                        String str = "SET OFF VISIBLE >>> " + i;
                        offerViewHolder.discountBadge.setBackgroundResource(R.drawable.offer_badge_bg);
                        offerViewHolder.discountText.setVisibility(View.VISIBLE);
                        offerViewHolder.discountText.setText(offers.getJSONObject(i).getInt(appConfig.keys.discount) + "% " + getResources().getString(R.string.discount_suffix));
                        offerViewHolder.discountFrame.setVisibility(View.VISIBLE);
                        offerViewHolder.bonusRow.setVisibility(View.GONE);
                        Store.showDiscount(offers.getJSONObject(i).getInt(appConfig.keys.discount), Store.originalPrices[i], offerViewHolder.oldPriceText, Store.displayPrices[i]);
                        sendUpdateMessage();
                    } else if (offers.getJSONObject(i).has(appConfig.keys.bonusPercent) && offers.getJSONObject(i).getInt(appConfig.keys.bonusPercent) != 0) {
                        offerViewHolder.discountBadge.setBackgroundResource(R.drawable.offer_badge_bg);
                        offerViewHolder.discountText.setVisibility(View.VISIBLE);
                        offerViewHolder.discountText.setText(offers.getJSONObject(i).getInt(appConfig.keys.bonusPercent) + "% " + getResources().getString(R.string.bonus_suffix));
                        offerViewHolder.bonusRow.setVisibility(View.VISIBLE);
                        offerViewHolder.discountFrame.setVisibility(View.GONE);
                        Store.showBonus(offers.getJSONObject(i).getInt(appConfig.keys.bonusPercent), Store.planAmounts[i], offerViewHolder.bonusAmountText);
                        try {
                            long optLong = offers.getJSONObject(i).getLong(appConfig.keys.bonusCoins);
                            offerViewHolder.bonusAmountText.setText(appConfig.formatNumber(optLong));
                        } catch (JSONException e3) {
                            appConfig.logException(e3);
                            e3.printStackTrace();
                        } catch (Exception e4) {
                            appConfig.logException(e4);
                            e4.printStackTrace();
                        }
                        sendUpdateMessage();
                    } else {
                        // Neither discount nor bonus: every discount and bonus element is reset so
                        // a reused card shows none of them.
                        String str2 = "SET OFF GONE >>> " + i;
                        offerViewHolder.discountFrame.setVisibility(View.GONE);
                        offerViewHolder.bonusRow.setVisibility(View.GONE);
                        offerViewHolder.discountBadge.setBackgroundResource(0);
                        offerViewHolder.discountText.setVisibility(View.GONE);
                    }
                    // The VIP bonus is checked on its own, after the discount and bonus choice.
                    // `optLong` gives 0 for a missing `bonusCoins`, so the bonus amount then shows
                    // the formatted 0.
                    if (offers.getJSONObject(i).has(appConfig.keys.vipBonus) && offers.getJSONObject(i).getInt(appConfig.keys.vipBonus) != 0) {
                        String str3 = "STORE OFFER  2 % vip_bonus >>> " + i;
                        int vipBonus = offers.getJSONObject(i).getInt(appConfig.keys.vipBonus);
                        offerViewHolder.vipFrame.setVisibility(View.VISIBLE);
                        offerViewHolder.vipText.setText("+" + vipBonus + "%");
                        try {
                            long optLong2 = offers.getJSONObject(i).optLong(appConfig.keys.bonusCoins);
                            offerViewHolder.bonusAmountText.setText(appConfig.formatNumber(optLong2));
                        } catch (JSONException e5) {
                            appConfig.logException(e5);
                            e5.printStackTrace();
                        } catch (Exception e6) {
                            appConfig.logException(e6);
                            e6.printStackTrace();
                        }
                    }
                } catch (JSONException e7) {
                    appConfig.logException(e7);
                    e7.printStackTrace();
                }
                // The click listener is replaced on every bind so it captures this call's
                // position.
                ViewUtils.safeClick(offerViewHolder.card).setOnClickListener(view2 -> purchaseCoinPlan(i, view2));
            } else {
                // The converter tile is inflated fresh every time. Its background drawable is
                // looked up by name from the locale suffix, and `getIdentifier` returns 0 when no
                // such drawable exists.
                View offerView = getActivity().getLayoutInflater().inflate(R.layout.item_coin_converter, viewGroup, false);
                ConstraintLayout nextButton = offerView.findViewById(R.id.converter_card);
                AbsListView.LayoutParams buttonParams = (AbsListView.LayoutParams) nextButton.getLayoutParams();
                buttonParams.width = appConfig.scaleWidth(268);
                buttonParams.height = appConfig.scaleHeight(279);
                nextButton.setBackgroundResource(getResources().getIdentifier("coin_chip_converter_" + PreferenceManager.getLocaleSuffix(), "drawable", getActivity().getPackageName()));
                ViewUtils.safeClick(nextButton).setOnClickListener(view2 -> onRetryClick(view2));
                return offerView;
            }
            return buyPlanView;
        }

        /**
         * Does nothing unless the first SKU is non-empty. Otherwise it marks a plain coin purchase
         * in Store and sends the plan JSON with its "position" extra to the store's handler. It
         * then records the chosen SKU and price, checkout and tracking. A non-numeric plan price
         * only skips the checkout log, while other exceptions end the method after being logged.
         */
        private void purchaseCoinPlan(int i, View view) {
            if (Store.skuIds[0].length() > 0) {
                Store.isVipStore = false;
                Store.isChipStore = false;
                try {
                    Store.isOfferPurchase = false;
                    Store.isSpecialPurchase = false;
                    Store.selectedPlanTitle = Store.planTitles[i];
                    Store.selectedPlanId = Store.planIds[i];
                    JSONObject planJson = new JSONObject();
                    planJson.put("planid", Store.planIds[i]);
                    planJson.put("skuid", Store.skuIds[i]);
                    planJson.put("storetype", "coin_store");
                    planJson.put("totalItem", Store.planPrices[i]);
                    planJson.put("price", Store.displayPrices[i]);
                    planJson.put(appConfig.keys.specialOffer, Store.isSpecialPurchase);
                    planJson.put("PlanTitle", Store.selectedPlanTitle);
                    if (Store.handler != null) {
                        Message message = new Message();
                        message.what = messageCodes.buyCoins;
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", i);
                        message.setData(bundle);
                        message.obj = planJson;
                        Store.handler.sendMessage(message);
                    }
                    Store.selectedSku = Store.skuIds[i];
                    Store.selectedPlanPrice = Store.planPrices[i];
                    offerPrefix = "";
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    calendar.get(5);
                    calendar.get(2);
                    calendar.get(1);
                    try {
                        appConfig.logCheckout(Store.skuIds[i], "Coins", 1, false, "USD", Double.parseDouble(Store.planPrices[i]));
                    } catch (NumberFormatException e) {
                        appConfig.logException(e);
                        e.printStackTrace();
                    }
                    // Buy-time mode wins over the source check. Its source label is "buy_time_",
                    // the tag, then game type and variant, all joined by dots.
                    if (Store.buyTimeMode) {
                        appConfig.trackPurchaseEvent(appConfig.keys.eventPurchase, "initiate", Store.skuIds[i], "buy_time_" + appConfig.buyTimeTag + "." + PreferenceManager.getGameType() + "." + PreferenceManager.getGameVariant(), "");
                    } else if (Store.openedFromGame) {
                        appConfig.trackEvent(appConfig.keys.eventPurchase, "initiate", Store.skuIds[i], PreferenceManager.getGameType() + "." + PreferenceManager.getGameVariant(), Store.planPrices[i], "", "", "", Store.selectedPlanTitle, Store.selectedPlanId, Store.skuIds[i]);
                    } else {
                        appConfig.trackEvent(appConfig.keys.eventPurchase, "initiate", Store.skuIds[i], "lobby", Store.planPrices[i], "", "", "", Store.selectedPlanTitle, Store.selectedPlanId, Store.skuIds[i]);
                    }
                    try {
                        if (Store.openedFromGame) {
                            appConfig.trackPurchaseIntent(Store.skuIds[i], Store.planPrices[i], "2", PreferenceManager.getGameType() + "." + PreferenceManager.getGameVariant());
                        } else {
                            appConfig.trackPurchaseIntent(Store.skuIds[i], Store.planPrices[i], "2", "lobby");
                        }
                    } catch (JSONException e2) {
                        appConfig.logException(e2);
                        e2.printStackTrace();
                    }
                } catch (Exception e3) {
                    appConfig.logException(e3);
                    e3.printStackTrace();
                }
            }
        }

        /**
         * Any exception from the conversion events is printed and not passed on.
         */
        private void onRetryClick(View view) {
            try {
                sendConvertEvent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Per-card view references, stored as the card's tag so reused cards skip the
         * `findViewById` lookups and one-time setup.
         */
        private class OfferViewHolder {
            TextView labelText;
            public FrameLayout card;
            FrameLayout discountBadge;
            FrameLayout labelBadge;
            FrameLayout discountFrame;
            ImageView rightIcon;
            ImageView leftIcon;
            TextView priceText;
            TextView discountText;
            TextView oldPriceText;
            LinearLayout bonusRow;
            MagicTextView amountText;
            MagicTextView bonusAmountText;
            MagicTextView subtitleText;
            MagicTextView bonusLabelText;
            FrameLayout vipFrame;
            TextView vipText;
            TextView vipLabelText;
        }
    }

    /**
     * Fields are set in the order `bindViews` needs: the root view, the config singleton, message
     * codes, the "IntentData" argument, the active plan and the context. Only then does
     * `bindViews` run. Afterwards any loading dialog the store left open is dismissed, with errors
     * there only printed.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_offer_store, viewGroup, false);
        this.appConfig = C.getInstance();
        this.messageCodes = new IdConstants();
        this.intentData = getArguments().getString("IntentData");
        this.offerData = this.appConfig.activeOffer;
        // The context comes from the container view, and the static `getContext` helper returns it
        // for building Intents in the click listener.
        this.context = viewGroup.getContext();
        bindViews();
        try {
            LoadingDialog loadingDialog = Store.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Removes the countdown listener only if this fragment registered one. It then drops pending
     * Messages on the static handler and nulls it, so Messages sent afterwards find no receiver
     * rather than reaching views that are gone.
     */
    @Override
    public void onDestroyView() {
        if (this.countdownRegistered && this.appConfig != null) {
            this.appConfig.setCountdownListener(null);
            this.countdownRegistered = false;
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        messageHandler = null;
        super.onDestroyView();
    }
}
