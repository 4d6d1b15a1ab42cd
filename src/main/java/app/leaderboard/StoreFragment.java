/*
 * Shows a store screen with a one-row grid of purchasable bundles and a promotional offer panel
 * with countdown, stock bar and images, and starts purchases from either. onCreateView gathers the
 * arguments and shared objects. initViews then finds every view, installs the message handler,
 * fills the grid from the argument JSON through loadBundles, binds the cached promotion through
 * loadCachedOffer and bindPromotionOffer, and binds the plan offer in bindOfferData. Image loads
 * set offerLoaded and spinnerLoaded, and updateSpinnerVisibility reveals the offer panel only once
 * both are true. Later refreshes arrive through the static messageHandler, and purchase state is
 * written to static fields of Store and announced to Store.storeHandler.
 */
package app.leaderboard;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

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
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.miraria.Activity_SpecialOffer;
import com.miraria.Activity_SpecialOffer_new;
import com.miraria.R;
import com.miraria.Store;
import com.miraria.WebActivitythree;

import java.util.ArrayList;
import java.util.Calendar;

import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.MagicTextView;
import utils.PreferenceManager;
import utils.Logger2;
import utils.CountdownListener;
import utils.IdConstants;

import views.TextViewWithImages;

/**
 * Every view field is bound in initViews, so any method that touches a view assumes onCreateView
 * has already run.
 */
public class StoreFragment extends Fragment {
    /**
     * Static handle that other code posts refresh messages to. It points at the handler of the
     * most recently created view, and onDestroyView clears it only while it still points at this
     * fragment's own handler.
     */
    public static Handler messageHandler;
    /**
     * This fragment's own handler, kept separately so onDestroyView can tell whether a newer
     * instance has replaced the static handle.
     */
    private Handler ownHandler;

    private Context appContext;

    public C helper;
    public IdConstants constants;

    private ConstraintLayout offerLayout;
    ImageView offerImage;
    TextView timerText;
    FrameLayout offerProgressFrame;
    SeekBar stockSeekBar;
    TextView stockPercentText;
    TextView bundleTitleText;
    LinearLayout chipsRow;
    LinearLayout coinsRow;
    TextView chipsAmountText;
    TextView coinsAmountText;
    TextView offerInfoText;
    GridView bundleGrid;
    Button buyButton;

    /**
     * Starts as an empty object so the has and length checks in the click listener and
     * handleMessage work before any promotion loads. loadCachedOffer later points it at the cached
     * offer object itself.
     */
    JSONObject offerJson = new JSONObject();
    CardView offerCard;
    ImageView bannerImage;
    FrameLayout bundleBadgeFrame;
    ImageView dashImage;
    ConstraintLayout bundleLayout;

    /**
     * Offer fields filled by bindOfferData or by a bundle click, and read by onBuyOfferClick.
     * chipsLabel and lowerLabel are passed to trackCheckout, and both stay Bundle until the
     * amounts select Chips or Coins.
     */
    private String offerTitle = "";
    private String planId;
    private String lowerLabel = "Bundle";
    private String offerPrice = "";
    private String chipsLabel = "Bundle";
    private String offerSku = "";
    /**
     * Prefix joined to the SKU in logged events: my_ for the plan offer and bundle_ for grid
     * bundles.
     */
    private String skuPrefix = "";
    /**
     * Bundle list from the last response that had a non-empty bs array. It stays null until the
     * first such response, and a later response without one leaves it unchanged.
     */
    JSONArray bundleArray;
    TextView chipsText;
    TextView coinsText;
    /**
     * Load flags for the offer image and the spinner image; updateSpinnerVisibility acts only when
     * both are true. spinnerLoaded starts true so an offer without a spinner image is not held
     * back.
     */
    private boolean offerLoaded = false;
    private boolean spinnerLoaded = true;
    ImageView spinnerImage;
    /**
     * JSON text from the fragment arguments, parsed by loadBundles during initViews.
     */
    String intentData;
    /**
     * Plan offer taken from helper when the view is created, and set to null when message 20009
     * arrives.
     */
    PlanData offerData;

    /**
     * Returns true when the plan's exercises array holds the string bundle_store, ignoring case;
     * for example ["daily", "Bundle_Store"] gives true. A null plan or null array gives false, and
     * a JSON error is logged and also gives false.
     */
    private boolean hasBundleStore(PlanData planData) {
        try {
            if (planData != null && planData.getExercises() != null) {
                for (int i = 0; i < planData.getExercises().length(); i++) {
                    if (planData.getExercises().getString(i).equalsIgnoreCase("bundle_store")) {
                        return true;
                    }
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
            helper.logError(e);
        }
        return false;
    }

    /**
     * Parses the response, reading its data value as text and parsing it again as an object, then
     * takes the bs array as the bundle list. It shows the grid when a list exists and the
     * empty-state text otherwise. The spinner is hidden first, then shown again once for each
     * bundle with a non-zero discount or extra badge, so two badged bundles send two show
     * messages. Any exception is logged and leaves the views as they were.
     */
    private void loadBundles(String responseJsonString) {
        sendHideMessage();
        try {
            JSONObject eventJson = new JSONObject(responseJsonString);
            JSONObject dataJson = new JSONObject(eventJson.getString(helper.apiKeys.dataKey));
            // Only a present, non-empty bs array replaces bundleArray; an empty array keeps the
            // earlier list in place.
            if (dataJson.has("bs") && dataJson.getJSONArray("bs").length()>0) {
                bundleArray = dataJson.getJSONArray("bs");
                for (int b=0; b<bundleArray.length();b++){
                    // A badge counts only when its key exists and its value is not 0.
                    if ((bundleArray.getJSONObject(b).has(helper.apiKeys.discountBadgeKey)
                            && bundleArray.getJSONObject(b).getInt(helper.apiKeys.discountBadgeKey) != 0)
                            ||
                            (bundleArray.getJSONObject(b).has(helper.apiKeys.extraBadgeKey)
                                    && bundleArray.getJSONObject(b).getInt(helper.apiKeys.extraBadgeKey) != 0))
                    {
                        sendShowMessage();
                    }
                }
            }

            // Null here means no bs list has arrived since the fragment was created, which selects
            // the empty-state branch.
            if (bundleArray != null) {
                final BundleAdapter adapter = new BundleAdapter(bundleArray);

                bundleGrid.setAdapter(adapter);
                bundleGrid.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.emptyStateTextId).setVisibility(View.GONE);
                // Each bundle gets its own column, so the grid lays all bundles out in a single
                // row.
                bundleGrid.setNumColumns(bundleArray.length());

                LinearLayout.LayoutParams gridLayout = (LinearLayout.LayoutParams) rootView.findViewById(R.id.bundleGridId).getLayoutParams();
                // Width is 322 units per bundle passed through scaleWidth, so four bundles request
                // scaleWidth(1288).
                gridLayout.width = helper.scaleWidth(bundleArray.length() * 322);
                gridLayout.leftMargin = helper.scaleWidth(3);
                adapter.notifyDataSetChanged();
            } else {
                // Empty state: the message text is styled and shown, and the grid is hidden.
                TextView badgeText = (TextView) rootView.findViewById(R.id.emptyStateTextId);
                badgeText.setTypeface(helper.typeface);
                badgeText.setTextSize(COMPLEX_UNIT_PX, helper.scaleWidth(40));
                badgeText.setVisibility(View.VISIBLE);
                bundleGrid.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            helper.logError(e);
            e.printStackTrace();
        }
    }

    /**
     * Reveals the offer panel and image only after both image flags are set, then shows the parts
     * that belong to the offer type: the card for typeB, the progress frame for typeA, and both
     * for typeC. Any other type, or no type, shows only the panel and image. It is called after
     * each successful image load, so whichever image finishes last triggers the reveal.
     */
    private void updateSpinnerVisibility() {
        if (offerLoaded && spinnerLoaded) {
            offerLayout.setVisibility(View.VISIBLE);
            offerImage.setVisibility(View.VISIBLE);
            if (offerJson.has(helper.apiKeys.offerTypeKey)) {
                try {
                    if (offerJson.getString(helper.apiKeys.offerTypeKey).equalsIgnoreCase(helper.apiKeys.typeB)) {
                        offerCard.setVisibility(View.VISIBLE);
                    } else if (offerJson.getString(helper.apiKeys.offerTypeKey).equalsIgnoreCase(helper.apiKeys.typeA)) {
                        offerProgressFrame.setVisibility(View.VISIBLE);
                    } else if (offerJson.getString(helper.apiKeys.offerTypeKey).equalsIgnoreCase(helper.apiKeys.typeC)) {
                        offerProgressFrame.setVisibility(View.VISIBLE);
                        offerCard.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    helper.logError(e);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Binds every view field, applies the shared typeface and hides the panels that wait for data,
     * then loads content. The order matters: the handler and every view must exist before
     * loadBundles and loadCachedOffer run, because both write to views and send messages.
     */
    private void initViews() {
        TextView chipsLbl = (TextView) rootView.findViewById(R.id.chipsLabelId);
        chipsText = (TextView) rootView.findViewById(R.id.chipsTextId);

        chipsLbl.setTypeface(helper.typeface);
        chipsText.setTypeface(helper.typeface);
        chipsText.setText(helper.formatNumber(helper.chips));

        coinsText = (TextView) rootView.findViewById(R.id.coinsTextId);
        coinsText.setTypeface(helper.typeface);
        coinsText.setText(helper.formatNumber(helper.coins));

        offerLayout = (ConstraintLayout) rootView.findViewById(R.id.offerLayoutId);
        offerLayout.setVisibility(View.GONE);
        // Tapping the offer panel opens the offer through buyClickListener. The listener is set on
        // whatever view ViewUtils.getClickTarget returns for the panel.
        ViewUtils.getClickTarget(offerLayout).setOnClickListener(buyClickListener);

        offerImage = (ImageView) rootView.findViewById(R.id.offerImageId);

        offerCard = (CardView) rootView.findViewById(R.id.offerCardId);
        offerCard.setVisibility(View.GONE);

        timerText = (TextView) rootView.findViewById(R.id.timerTextId);
        timerText.setTypeface(helper.typeface);

        offerProgressFrame = (FrameLayout) rootView.findViewById(R.id.offerProgressId);
        offerProgressFrame.setVisibility(View.GONE);

        stockSeekBar = (SeekBar) rootView.findViewById(R.id.stockSeekBarId);
        // The listener consumes every touch, so the bar only shows progress that code sets.
        stockSeekBar.setOnTouchListener((view, motionEvent) -> consumeTouch(view, motionEvent));

        stockPercentText = (TextView) rootView.findViewById(R.id.stockPercentTextId);
        stockPercentText.setTypeface(helper.typeface, Typeface.BOLD);

        bundleBadgeFrame = (FrameLayout) rootView.findViewById(R.id.bundleBadgeFrameId);
        bundleBadgeFrame.setVisibility(View.GONE);

        dashImage = (ImageView) rootView.findViewById(R.id.dashImageId);
        spinnerImage = (ImageView) rootView.findViewById(R.id.spinnerImageId);

        bundleLayout = (ConstraintLayout) rootView.findViewById(R.id.bundleLayoutId);
        bundleLayout.setVisibility(View.GONE);

        bundleTitleText = (TextView) rootView.findViewById(R.id.bundleTitleTextId);
        bundleTitleText.setTypeface(helper.typeface);
        bundleTitleText.setText(getString(R.string.bundle_offer_title));

        chipsRow = (LinearLayout) rootView.findViewById(R.id.chipsRowId);
        chipsAmountText = (TextView) rootView.findViewById(R.id.chipsAmountTextId);
        chipsAmountText.setTypeface(helper.typeface);

        coinsRow = (LinearLayout) rootView.findViewById(R.id.coinsRowId);
        coinsAmountText = (TextView) rootView.findViewById(R.id.coinsAmountTextId);
        coinsAmountText.setTypeface(helper.typeface);

        offerInfoText = (TextView) rootView.findViewById(R.id.offerInfoTextId);
        offerInfoText.setTypeface(helper.typeface);

        bannerImage = (ImageView) rootView.findViewById(R.id.bannerImageId);
        bannerImage.setVisibility(View.GONE);

        buyButton = (Button) rootView.findViewById(R.id.buyButtonId);
        buyButton.setTypeface(helper.typeface);

        bundleGrid = (GridView) rootView.findViewById(R.id.bundleGridId);
        bundleGrid.setVerticalScrollBarEnabled(false);

        // The static handle is pointed at this instance before any data loads.
        createHandler();
        loadBundles(intentData);

        try {
            // The cached promotion is bound first. bindOfferData then runs for the plan offer, and
            // when there is none the bundle section stays hidden.
            loadCachedOffer();
            if (offerData != null) {
                bindOfferData(offerData);
            } else {
                bundleLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            helper.logError(e);
        }
    }

    /**
     * Sets the load flag that matches the image view that finished; any other view leaves both
     * flags unchanged.
     */
    private void markImageLoaded(ImageView imageUrl) {
        if (imageUrl == offerImage)
            offerLoaded = true;
        else if (imageUrl == spinnerImage)
            spinnerLoaded = true;
    }

    /**
     * Returns true only when the plan offer does not already list bundle_store and the given
     * JSON's bundle types array contains bundle_store, ignoring case. An offer marked in both
     * places therefore gives false, and the bundle section is left to bindOfferData. A missing key
     * gives false, and JSON errors are logged and also give false.
     */
    private boolean hasBundleStoreIn(JSONObject data) {
        try {
            if (!hasBundleStore(offerData) && data.has(helper.apiKeys.bundleTypesKey)) {
                for (int i = 0; i < data.getJSONArray(helper.apiKeys.bundleTypesKey).length(); i++) {
                    if (data.getJSONArray(helper.apiKeys.bundleTypesKey).getString(i).equalsIgnoreCase("bundle_store")) {
                        return true;
                    }
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
            helper.logError(e);
        }
        return false;
    }

    /**
     * Loads an image from a URL into the view's background through Glide. It does this only after
     * bindPromotionOffer has recorded bundle_store in loadedOffers; otherwise it returns at once
     * and neither load flag changes. A URL without http in it gets helper.baseUrl prefixed. An
     * empty URL gets the xoverlay drawable as background and no request.
     */
    private void loadImageInto(String dataUrl, final ImageView imageView, final String tag) {
        if (!loadedOffers.contains("bundle_store")) {
            return;
        }
        // Glide.with needs a live activity, so nothing is requested once the fragment is detached.
        if (getActivity() != null && isAdded()) {
            if (dataUrl.length() > 0) {
                if (!dataUrl.contains("http"))
                    dataUrl = helper.baseUrl + dataUrl;

                RequestListener<Bitmap> requestListener = new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Bitmap> target, boolean isFirstResource) {
                        // On failure the view gets the xoverlay background, and for the spinner
                        // the badge frame stays hidden. Returning false leaves the failure to
                        // Glide's normal handling.
                        imageView.setBackgroundResource(R.drawable.xoverlay);
                        if (imageView == spinnerImage)
                            bundleBadgeFrame.setVisibility(View.GONE);
                        return false;
                    }

                    // On success the bitmap becomes the view's background. For the spinner, the
                    // badge frame is shown and rotation starts. Each success then sets its load
                    // flag and calls updateSpinnerVisibility, so the panel appears when the second
                    // of the two images arrives.
                    @Override
                    public boolean onResourceReady(@NonNull Bitmap resource, @NonNull Object model, Target<Bitmap> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        // The background is set only while attached, because getResources needs an
                        // attached fragment.
                        if (getActivity() != null && isAdded()) {
                            BitmapDrawable background = new BitmapDrawable(getResources(), resource);

                            imageView.setBackground(background);
                        }
                        // The image is shown as the background, so the foreground bitmap is cleared
                        // and Glide is kept from setting it, to avoid drawing it twice.
                        imageView.setImageBitmap(null);
                        imageView.invalidate();

                        if (imageView == spinnerImage) {
                            bundleBadgeFrame.setVisibility(View.VISIBLE);
                            startRotateAnimation(spinnerImage);
                            spinnerLoaded = true;
                        } else if (imageView == offerImage) {
                            offerLoaded = true;
                        }

                        markImageLoaded(imageView);
                        updateSpinnerVisibility();

                        return true;
                    }
                };

                Glide.with(getActivity())
                        .asBitmap()
                        .load(dataUrl)
                        .listener(requestListener)
                        .into(imageView);
            } else {
                imageView.setBackgroundResource(R.drawable.xoverlay);
            }
        }
    }

    /**
     * Copies the plan offer's title, category (as planId), SKU and price into fields that
     * onBuyOfferClick reads, and shows the chips and coins rows for non-zero totals. Base and
     * bonus amounts are summed. For example, 1000 chips plus 200 bonus and no coins shows only the
     * chips row with 1200 and sets the labels to Chips and chips. When both totals are zero the
     * labels keep their earlier values and both rows stay hidden. Any exception is logged and
     * stops binding at that step.
     */
    private void bindOfferData(PlanData offerData) {
        try {
            offerTitle = offerData.getPlanTitle();
            planId = offerData.getCategory();
            offerSku = offerData.getSkuId();
            long chips = offerData.getDuration();
            long bonusChipsLong = offerData.getRest();
            long coinsLong = offerData.getReps();
            long bonusCoinsLong = offerData.getWeight();
            double price = offerData.getProgress();
            offerPrice = String.valueOf(price);
            // Store.storePrice is set as soon as the offer is bound, before any click.
            Store.storePrice = price;
            String posterUrl = offerData.getBodyPart();

            double chipss = chips + bonusChipsLong;
            double coins = coinsLong + bonusCoinsLong;
            if (chipss > 0 && coins > 0) {
                chipsLabel = "Bundle";
                lowerLabel = "Bundle";
            }
            else if (chipss > 0) {
                chipsLabel = "Chips";
                lowerLabel = "chips";
            }
            else if (coins > 0) {
                lowerLabel = "coins";
                chipsLabel = "Coins";
            }

            // The bundle section is shown and the poster loaded only when the fragment's plan
            // offer lists bundle_store. The spinner show message is sent here as well.
            if (hasBundleStore(this.offerData)) {
                bundleLayout.setVisibility(View.VISIBLE);
                sendShowMessage();
                loadSliderImage(posterUrl, bannerImage);
            }

            // Both rows are hidden first so that a rebind with fewer item kinds does not leave an
            // earlier row visible.
            chipsRow.setVisibility(View.GONE);
            coinsRow.setVisibility(View.GONE);
            // The double is printed in its default text form, so 4.99 gives "$ 4.99" and 5.0 gives
            // "$ 5.0".
            buyButton.setText(String.format("$ %s", price));

            // The buy button is wired here, not in initViews, so it can start a purchase only
            // after an offer has been bound.
            ViewUtils.getClickTarget(buyButton).setOnClickListener(view -> onBuyOfferClick(view));

            if (chipss > 0){
                chipsRow.setVisibility(View.VISIBLE);
                chipsAmountText.setText(helper.formatPrice(chipss));
            }
            if (coins > 0) {
                coinsRow.setVisibility(View.VISIBLE);
                coinsAmountText.setText(helper.formatPrice(coins));
            }

        } catch (Exception e) {
            helper.logError(e);
            e.printStackTrace();
        }

    }

    /**
     * Loads the poster into the banner's background through Glide and makes the banner visible on
     * success. A URL without http gets helper.baseUrl prefixed, and an empty URL requests nothing.
     * Both callbacks return false, which leaves Glide to deliver the result to its target as
     * usual.
     */
    private void loadSliderImage(String url, ImageView bannerImage) {
        if (url.length()>0) {
            if (!url.contains("http"))
                url = helper.baseUrl + url;

            RequestListener<Bitmap> requestListener = new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Bitmap> target, boolean isFirstResource) {

                    return false;
                }

                @Override
                public boolean onResourceReady(@NonNull Bitmap resource, @NonNull Object model, Target<Bitmap> target, @NonNull DataSource dataSource, boolean isFirstResource) {

                    BitmapDrawable background = new BitmapDrawable(getResources(), resource);

                    bannerImage.setVisibility(View.VISIBLE);
                    bannerImage.setBackground(background);
                    bannerImage.setImageBitmap(null);
                    bannerImage.invalidate();

                    return false;
                }
            };

            Glide.with(getActivity())
                    .asBitmap()
                    .load(url)
                    .listener(requestListener)
                    .into(bannerImage);
        }
    }

    /**
     * Binds the cached promotion. It starts the countdown, fills the bundle view when
     * hasBundleStoreIn allows, sets up the stock bar by offer type and requests the offer and
     * spinner images. It returns at once while helper.isReady is false. Missing amounts read as 0
     * through optLong. DashImage is read with getString, so if that key is absent a JSONException
     * leaves the method before the type setup and image requests, and loadCachedOffer logs it.
     */
    private void bindPromotionOffer(final JSONObject offersData) throws JSONException {

        long purchasedChips;
        long purchasedCoins;

        if (!helper.isReady) return;

        purchasedChips = offersData.optLong(helper.apiKeys.chipsKey);
        long purchasedBonusChips = offersData.optLong(helper.apiKeys.chipsBonusKey);
        purchasedCoins = offersData.optLong(helper.apiKeys.coinsKey);
        long purchasedBonusCoins = offersData.optLong(helper.apiKeys.coinsBonusKey);

        // Each tick updates the timer label, and finishing hides the whole offer panel. Ticks
        // after the fragment is detached are skipped, because the label needs getResources.
        helper.startCountdown(new CountdownListener() {
            @Override
            public void onTick(long timeInMillis) {
                if (getActivity() != null && isAdded()) {

                    // mins holds whole seconds left: a timeInMillis of 5,430,000 gives 5430.
                    long mins = timeInMillis / 1000;
                    // Hours and the remaining minutes as four digits. 5430 seconds gives 1 hour
                    // and 90 - 60 = 30 minutes, so "0130", shown as 01, hoursLabel, 30,
                    // minutesLabel and the time-left text.
                    String HH_MM = String.format("%02d%02d", mins / 3600, (mins / 60 - ((mins / 3600) * 60)));
                    String timerLabel = (HH_MM.charAt(0) + String.valueOf(HH_MM.charAt(1)) + " " + helper.apiKeys.hoursLabel + " " + HH_MM.charAt(2) + HH_MM.charAt(3) + " " + helper.apiKeys.minutesLabel + " " + getResources().getString(R.string.time_left));

                    timerText.setText(timerLabel);

                    // Once the seconds left fall to helper.timerThreshold, the color alternates
                    // between red on even seconds and violet on odd seconds, which makes the timer
                    // blink. Above the threshold it stays violet.
                    if (mins <= helper.timerThreshold) {
                        if (mins % 2 == 0) {
                            timerText.setTextColor(Color.RED);
                        } else {
                            timerText.setTextColor(getResources().getColor(R.color.violet));
                        }
                    } else {
                        timerText.setTextColor(getResources().getColor(R.color.violet));
                    }

                    // Under one hour with at most 9 whole minutes, the label switches to minutes
                    // and seconds: 545 seconds gives 9 minutes and 5 seconds, "0905". At 600
                    // seconds, 10 minutes, the hours-and-minutes form "0010" stays.
                    if (mins / 3600 == 0) {
                        if (mins / 60 <= 9) {
                            HH_MM = String.format("%02d%02d", mins / 60, (mins % 60));
                            timerLabel = (HH_MM.charAt(0) + String.valueOf(HH_MM.charAt(1)) + " " + helper.apiKeys.minutesLabel + " " + HH_MM.charAt(2) + HH_MM.charAt(3) + " " + helper.apiKeys.secondsLabel + " " + getResources().getString(R.string.time_left));
                            timerText.setText(timerLabel);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends the offer panel is hidden, whatever the offer type.
                offerLayout.setVisibility(View.GONE);
            }
        });

        String offerType = offersData.optString(helper.apiKeys.offerTypeKey);

        // Totals include the bonus, so 500 chips plus 100 bonus shows 500 in the count and 600 in
        // the bonus text.
        long totalChips = purchasedBonusChips + purchasedChips;
        long totalCoins = purchasedBonusCoins + purchasedCoins;

        // This block runs only when the promotion, not the plan offer, marks bundle_store. Adding
        // it to loadedOffers is what lets loadImageInto fetch images, so it must happen before the
        // image requests below.
        if (hasBundleStoreIn(offersData)) {
            loadedOffers.add("bundle_store");
            sendShowMessage();
            View bundleView = rootView.findViewById(R.id.bundleViewId);

            TextView chipCount = bundleView.findViewById(R.id.bundleChipCountId);
            TextView coinCount = bundleView.findViewById(R.id.bundleCoinCountId);
            TextViewWithImages chipsPlus = bundleView.findViewById(R.id.bundleChipsPlusId);
            TextViewWithImages coinsPlus = bundleView.findViewById(R.id.bundleCoinsPlusId);

            chipCount.setTypeface(helper.typeface);
            coinCount.setTypeface(helper.typeface);
            chipsPlus.setTypeface(helper.typeface);
            coinsPlus.setTypeface(helper.typeface);

            chipCount.setText(helper.formatNumber(purchasedChips));
            coinCount.setText(helper.formatNumber(purchasedCoins));
            // The ### placeholder in each format string is replaced with the formatted total.
            chipsPlus.setText(getResources().getString(R.string.chips_bonus_format).replace("###", helper.formatNumber(totalChips)));
            coinsPlus.setText(getResources().getString(R.string.coins_bonus_format).replace("###", helper.formatNumber(totalCoins)));

            // Each group is shown only for a non-zero base amount, and the plus sign only when
            // both groups are shown.
            bundleView.findViewById(R.id.bundleChipsGroupId).setVisibility(purchasedChips > 0 ? View.VISIBLE : View.GONE);
            bundleView.findViewById(R.id.bundleCoinsGroupId).setVisibility(purchasedCoins > 0 ? View.VISIBLE : View.GONE);
            bundleView.findViewById(R.id.bundlePlusSignId).setVisibility((purchasedChips > 0 && purchasedCoins > 0) ? View.VISIBLE : View.GONE);
        }

        String storeImageUrl = offersData.optString("StoreImage");
        Logger2.log(Logger2.TAG, ">>> GBD >>> PromoImgUrl : "+storeImageUrl);

        String dashImageUrl = offersData.getString("DashImage");
        Logger2.log(Logger2.TAG, ">>> GBD >>> DashPromoImgUrl : "+dashImageUrl);

        // Sets up the parts that updateSpinnerVisibility later reveals by type. typeB keeps the
        // card hidden, while typeA and typeC make the progress frame INVISIBLE, which keeps its
        // layout space. The bar shows the sold share in whole percent: 37 sold of 50 in stock
        // gives 3700 / 50 = 74, shown as "74% " followed by the sold label.
        if (offersData.has(helper.apiKeys.offerTypeKey) && getActivity() != null && isAdded()) {
            if (offerType.equalsIgnoreCase(helper.apiKeys.typeB)) {
                offerCard.setVisibility(View.GONE);
            } else if (offerType.equalsIgnoreCase(helper.apiKeys.typeA)) {
                offerProgressFrame.setVisibility(View.INVISIBLE);
                int progress = (int) (helper.soldCount * 100 / helper.stockCount);
                stockSeekBar.setMax(100);
                stockSeekBar.setProgress(progress);
                stockPercentText.setText(progress + "% " + getResources().getString(R.string.sold_label));
            } else if (offerType.equalsIgnoreCase(helper.apiKeys.typeC)) {
                offerProgressFrame.setVisibility(View.INVISIBLE);
                int progress = (int) (helper.soldCount * 100 / helper.stockCount);
                stockSeekBar.setMax(100);
                stockSeekBar.setProgress(progress);
                stockPercentText.setText(progress + "% " + getResources().getString(R.string.sold_label));
            }
        }

        Logger2.log(Logger2.TAG, ">>> GBD >>> "+helper.baseUrl + storeImageUrl);

        // The spinner flag is unset whenever a spinner image will be requested, so the offer waits
        // for it.
        spinnerLoaded = !(offersData.optString(helper.apiKeys.dashImageKey).length() > 0 && offersData.optString(helper.apiKeys.promoImageKey).length() > 0);

        // The offer image is requested only when the store image URL is non-empty and the
        // DashImage value does not contain the text null.
        if (storeImageUrl != null && !storeImageUrl.equals("")) {
            if (!dashImageUrl.contains("null"))
                loadImageInto(storeImageUrl, offerImage, "img_Bundle");
        }
        // The spinner image is requested only when the dash image key has a non-empty value and a
        // promo image key exists, and the dash image starts pulsing two seconds later. Without a
        // dash image value, spinnerLoaded is set true so the panel waits only for the offer image.
        if (offersData.has(helper.apiKeys.dashImageKey) && offersData.getString(helper.apiKeys.dashImageKey).length() > 0) {
            if (offersData.has(helper.apiKeys.promoImageKey)) {
                loadImageInto(offersData.getString(helper.apiKeys.promoImageKey), spinnerImage, helper.apiKeys.promoImageKey + "_Bundle");
                schedulePulse(dashImage);
            }
        } else {

            spinnerLoaded = true;
        }

    }

    /**
     * Starts the pulse after 2000 ms on a new Handler bound to the looper of the calling thread.
     */
    private void schedulePulse(View v) {
        new Handler().postDelayed(() -> startPulse(v), 2000);
    }

    /**
     * Scales the view between 90% and 110% around its center, 500 ms each way, reversing forever
     * until the view's animation is replaced or cleared.
     */
    private static void startPulse(View v) {
        ScaleAnimation bubbleAnimation = new ScaleAnimation(.9f, 1.1f, .9f, 1.1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        bubbleAnimation.setDuration(500);
        bubbleAnimation.setRepeatMode(Animation.REVERSE);
        bubbleAnimation.setRepeatCount(Animation.INFINITE);
        v.startAnimation(bubbleAnimation);
    }

    /**
     * Raw list of loaded offer kinds. The shown code only ever adds or checks the string
     * bundle_store, and never removes it.
     */
    ArrayList loadedOffers = new ArrayList();
    /**
     * Opens the promotion held in offerJson. If helper is not ready, it shows an alert and stops.
     * typeA, typeB and typeC log a click with their own prefix and the cached offer's plan id,
     * then open Activity_SpecialOffer_new. typeD logs and opens WebActivitythree. Any other type,
     * or no type at all, opens Activity_SpecialOffer with the offer JSON. Each path finishes the
     * host activity after starting the next screen.
     */
    private View.OnClickListener buyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The logged user defaults to the userIdKey value and becomes the user name, a dot and
            // the session id in the alternate store.
            String user = helper.apiKeys.userIdKey;
            if (!helper.isReady) {
                helper.showMessage(getActivity(), getResources().getString(R.string.alert_title), getResources().getString(R.string.alert_message));
                return;
            }
            if (Store.isAltStore)
                user = PreferenceManager.getUserName() + "." + PreferenceManager.getSessionId();

            try {
                // A JSONException here, for example from a cached offer without the plan id key,
                // skips navigation entirely and is only logged.
                if (offerJson.has(helper.apiKeys.offerTypeKey)) {
                    if (offerJson.getString(helper.apiKeys.offerTypeKey).equalsIgnoreCase(helper.apiKeys.typeA)) {
                        helper.logEvent(helper.apiKeys.eventCategory,
                                helper.apiKeys.eventAction,
                                helper.apiKeys.eventPrefix + "_" + helper.buildTag,
                                "" + user,
                                helper.apiKeys.prefixA + helper.offerStore.cachedOffer.getString(helper.apiKeys.planIdKey),
                                "",
                                "",
                                "",
                                "",
                                "",
                                "");
                    } else if (offerJson.getString(helper.apiKeys.offerTypeKey).equalsIgnoreCase(helper.apiKeys.typeB)) {
                        helper.logEvent(helper.apiKeys.eventCategory,
                                helper.apiKeys.eventAction,
                                helper.apiKeys.eventPrefix + "_" + helper.buildTag,
                                "" + user,
                                helper.apiKeys.prefixB + helper.offerStore.cachedOffer.getString(helper.apiKeys.planIdKey),
                                "",
                                "",
                                "",
                                "",
                                "",
                                "");
                    } else if (offerJson.getString(helper.apiKeys.offerTypeKey).equalsIgnoreCase(helper.apiKeys.typeC)) {
                        helper.logEvent(helper.apiKeys.eventCategory,
                                helper.apiKeys.eventAction,
                                helper.apiKeys.eventPrefix + "_" + helper.buildTag,
                                "" + user,
                                helper.apiKeys.prefixC + helper.offerStore.cachedOffer.getString(helper.apiKeys.planIdKey),
                                "",
                                "",
                                "",
                                "",
                                "",
                                "");
                    } else if (offerJson.getString(helper.apiKeys.offerTypeKey).equalsIgnoreCase(helper.apiKeys.typeD)) {
                        helper.logEvent(helper.apiKeys.eventCategory,
                                helper.apiKeys.eventAction,
                                helper.apiKeys.eventPrefix + "_" + helper.buildTag,
                                "" + user,
                                helper.apiKeys.prefixD + helper.offerStore.cachedOffer.getString(helper.apiKeys.planIdKey) + "_" + helper.webOfferSuffix,
                                "",
                                "",
                                "",
                                "",
                                "",
                                "");

                        // Only typeD leaves for a web page, whose URL is helper.webUrl with
                        // ?det=android appended.
                        Intent mine = new Intent(appContext, WebActivitythree.class);
                        mine.putExtra(helper.apiKeys.typeD, true);
                        mine.putExtra(helper.apiKeys.fromStoreKey, true);
                        mine.putExtra("url", helper.webUrl+"?det=android");
                        startActivity(mine);
                        // The transition override is called right after startActivity so it
                        // applies to this switch.
                        getActivity().overridePendingTransition(R.anim.right_slide_in_menu, 0);
                        getActivity().finish();

                        return;
                    } else {
                        Intent i = new Intent(appContext, Activity_SpecialOffer.class);
                        i.putExtra(helper.apiKeys.offerJsonKey, offerJson.toString());
                        startActivity(i);
                        getActivity().overridePendingTransition(android.R.anim.slide_in_left, 0);
                        getActivity().finish();

                        return;
                    }

                    // Reached only by typeA, typeB and typeC, since the typeD and fallback
                    // branches return.
                    Intent i = new Intent(appContext, Activity_SpecialOffer_new.class);
                    i.putExtra(helper.apiKeys.offerJsonKey, offerJson.toString());
                    startActivity(i);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left, 0);
                    getActivity().finish();
                } else {
                    Intent i = new Intent(appContext, Activity_SpecialOffer.class);
                    i.putExtra(helper.apiKeys.offerJsonKey, offerJson.toString());
                    startActivity(i);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left, 0);
                    getActivity().finish();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                helper.logError(e);
            }
        }
    };

    /**
     * Creates this fragment's handler and publishes it through the static messageHandler so other
     * code can post to it.
     */
    private void createHandler() {
        ownHandler = new Handler(message -> handleMessage(message));
        messageHandler = ownHandler;
    }

    /**
     * Callback for messages posted to messageHandler. 30017, 30018 and the promo close id hide the
     * offer panel. 30008 hides it when the refreshed promotion with a matching id reports nothing
     * remaining. 30002 hides it when sold reaches stock and otherwise updates the stock bar. 20009
     * drops the plan offer and rebinds the cached promotion, and 1065 stores a new offer and
     * refills the bundle grid. Returning false lets the Handler's own handleMessage run as well.
     */
    private boolean handleMessage(Message message) {
        if (message.what == 30017 || message.what == 30018 || message.what == helper.messageIds.promoCloseMessage) {
            offerLayout.setVisibility(View.GONE);
        } else if (message.what == 30008) {
            try {
                JSONObject postRefreshJson = new JSONObject(message.obj.toString());
                JSONObject dataJson = postRefreshJson.getJSONObject(helper.apiKeys.dataKey);
                if (dataJson.has(helper.apiKeys.idKey)) {
                    String promoId = dataJson.getString(helper.apiKeys.idKey);
                    helper.offerStore.cachedOffer.getString(helper.apiKeys.idKey);
                    // The update applies only when the message's id matches the shown offer's id,
                    // ignoring case, so data for another promotion is ignored.
                    if (offerJson.length() > 0 && offerJson.has(helper.apiKeys.idKey) && offerJson.getString(helper.apiKeys.idKey).equalsIgnoreCase(promoId)) {
                            long remaining = 0;
                            if (dataJson.has(helper.apiKeys.remainingKey)) {
                                remaining = dataJson.getLong(helper.apiKeys.remainingKey);
                            }
                            // A missing remaining key counts as 0, so such a message also hides
                            // the panel.
                            if (remaining <= 0) {
                                offerLayout.setVisibility(View.GONE);
                            }

                    }
                }
            } catch (Exception e) {
                helper.logError(e);
                e.printStackTrace();
            }
        } else if (message.what == 30002) {
    try {
        JSONObject postRefreshJson = new JSONObject(message.obj.toString());
        JSONObject dataJson = postRefreshJson.getJSONObject(helper.apiKeys.dataKey);
        if (dataJson.has(helper.apiKeys.idKey)) {
            String promoId = dataJson.getString(helper.apiKeys.idKey);
            helper.offerStore.cachedOffer.getString(helper.apiKeys.idKey);
            if (offerJson.length() > 0 && offerJson.has(helper.apiKeys.idKey) && offerJson.getString(helper.apiKeys.idKey).equalsIgnoreCase(promoId)) {

                // Sold at or past stock hides the offer. Otherwise the bar is updated only when
                // the bundle_store offer was loaded, using the same integer percent as
                // bindPromotionOffer.
                if (helper.soldCount >= helper.stockCount) {
                    offerLayout.setVisibility(View.GONE);
                } else {
                    if (loadedOffers.contains("bundle_store")) {
                        offerProgressFrame.setVisibility(View.VISIBLE);
                        int progress = (int) (helper.soldCount * 100 / helper.stockCount);
                        stockSeekBar.setMax(100);
                        stockSeekBar.setProgress(progress);
                    }
                }
            }
        }
    } catch (Exception e) {
        helper.logError(e);
        e.printStackTrace();
    }
        }
        else if (message.what == 20009) {
            // The bundle section is hidden and offerData dropped before reloading, so only the
            // cached promotion is rebound and bindOfferData does not run.
            bundleLayout.setVisibility(View.GONE);
            offerData = null;
            loadCachedOffer();
        }
        else if (message.what == 1065) {
            try {
                JSONObject postRefreshJson = new JSONObject(message.obj.toString());

                // The offer store is updated first. loadBundles then parses the same JSON text
                // again, and its bs array replaces the grid's list only when it is non-empty.
                helper.offerStore.updateOffer(postRefreshJson);

                loadBundles(postRefreshJson.toString());


            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Binds the cached promotion when it has at least one key, and hides the offer panel
     * otherwise. offerJson is set to the cache object itself. Errors from bindPromotionOffer, such
     * as a missing DashImage key, are logged here.
     */
    private void loadCachedOffer() {
        try {
            if (helper.offerStore.cachedOffer != null && helper.offerStore.cachedOffer.length() > 0) {
                offerJson = helper.offerStore.cachedOffer;
                bindPromotionOffer(offerJson);
            } else {
                offerLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            helper.logError(e);
        }
    }

    /**
     * Turns the image four full circles around its center over 5000 ms, after a 500 ms start
     * offset, easing in and out and restarting forever. fillAfter keeps the final rotation if it
     * stops.
     */
    private void startRotateAnimation(ImageView img) {
        Animation animation = new RotateAnimation(0.0f, 360.0f * 4, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setStartOffset(500);
        animation.setDuration(5000);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        img.startAnimation(animation);
    }

    // Swallows every touch so the stock bar cannot be dragged by the user.
    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    /**
     * Starts the purchase of the bound plan offer. It resets the Store purchase flags to a plain
     * offer purchase and copies plan id, price and title into Store. When Store.storeHandler
     * exists, it sends an offer purchase message carrying the SKU and a JSON summary. It then logs
     * the purchase, a checkout and an initiate event. A price that does not parse as a double
     * throws before any message is sent, which leads to the retry dialog.
     */
    private void onBuyOfferClick(View view) {
        try {
            Store.isPurchasing = true;
            Store.isCoinsPurchase = false;
            Store.isChipsPurchase = false;
            Store.isBundleOffer = false;
            Store.isVipUser = false;
            Store.storePlanId = planId;
            Store.storePrice = Double.parseDouble(offerPrice);
            Store.storePlanTitle = offerTitle;

            // storetype bonus_store sets this payload apart from the bundle_offer payload that
            // grid purchases send.
            JSONObject data = new JSONObject();
            data.put("planid", planId);
            data.put("skuid", offerSku);
            data.put("storetype", "bonus_store");
            data.put("totalItem", offerPrice);
            data.put("price", offerPrice);
            // isVipUser was just set false, so this key always carries false here.
            data.put(helper.apiKeys.userKey, Store.isVipUser);
            data.put("PlanTitle", Store.storePlanTitle);
            if (Store.storeHandler != null) {
                Message msg = new Message();
                msg.what = constants.offerPurchaseMessage;
                Bundle b = new Bundle();
                b.putString("InAppPack_my_offer", offerSku);
                msg.setData(b);
                msg.obj = data;
                Store.storeHandler.sendMessage(msg);
            }

            skuPrefix = "my_";
            Calendar localCalendar = Calendar.getInstance();
            localCalendar.setTimeInMillis(System.currentTimeMillis());
            localCalendar.get(Calendar.DAY_OF_MONTH);
            localCalendar.get(Calendar.MONTH);
            localCalendar.get(Calendar.YEAR);

            // The purchase is logged with the my_ prefix set just above, the price text and the
            // user name.
            helper.logPurchase(skuPrefix + offerSku, offerPrice, "2", PreferenceManager.getUserName());

            try {
                helper.trackCheckout(offerSku,
                        chipsLabel,
                        1,
                        false,
                        "USD",
                        Double.parseDouble(offerPrice));

                // The initiate event carries the user name and session id in the alternate store,
                // and lobby otherwise.
                if (Store.isAltStore) {
                    helper.logEvent(helper.apiKeys.eventNameKey,
                            "initiate",
                            "my_" + offerSku,
                            PreferenceManager.getUserName() + "." + PreferenceManager.getSessionId(),
                            offerPrice,
                            "",
                            "",
                            "",
                            Store.storePlanTitle,
                            Store.storePlanId,
                            offerSku);
                } else {
                    helper.logEvent(helper.apiKeys.eventNameKey,
                            "initiate",
                            "my_" + offerSku,
                            "lobby",
                            offerPrice,
                            "",
                            "",
                            "",
                            Store.storePlanTitle,
                            Store.storePlanId,
                            offerSku);
                }
            } catch (NumberFormatException e) {
                helper.logError(e);
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Any failure above is logged and a retry dialog is shown; Store flags already written
            // stay as they are.
            helper.logError(e);
            Store.showErrorDialog(getActivity(), "Try again", "Some Problem occur. Please try again");
            e.printStackTrace();
        }
    }

    /**
     * Posts the hide-spinner message to Store.storeHandler, and does nothing when no store handler
     * is set. loadBundles calls it first so the spinner reappears only for badged bundles.
     */
    public void sendHideMessage() {
        if (Store.storeHandler != null) {
            Message msg = new Message();
            msg.what = constants.hideSpinnerMessage;
            Store.storeHandler.sendMessage(msg);
        }
    }

    /**
     * Sets the buy button to the given text, a space and the formatted amount; for example "Buy"
     * and 1500 give "Buy " followed by formatNumber(1500).
     */
    public void setBuyButtonText(String text, long money) {
        buyButton.setText(text+" "+helper.formatNumber(money));
    }

    /**
     * Posts the show-spinner message. One refresh can send it several times: once per badged
     * bundle in loadBundles, and again from each badged card as it is drawn.
     */
    public void sendShowMessage() {
        if (Store.storeHandler != null) {
            Message msg = new Message();
            msg.what = constants.showSpinnerMessage;
            Store.storeHandler.sendMessage(msg);
        }
    }

    /**
     * Re-reads helper.chips into the chips text; it can only be called after onCreateView has
     * bound chipsText.
     */
    public void refreshChipsText() {
        chipsText.setText(helper.formatNumber(helper.chips));
    }

    /**
     * Re-reads helper.coins into the coins text, with the same requirement that the views are
     * bound.
     */
    public void refreshCoinsText() {
        coinsText.setText(helper.formatNumber(helper.coins));
    }

    /**
     * Adapter for the bundle grid. The count comes from the JSON array it was given, while
     * amounts, prices, SKUs and titles come from the parallel Store arrays at the same position.
     * Those arrays must therefore hold at least as many entries as the JSON array.
     */
    private class BundleAdapter extends BaseAdapter {

        JSONArray bundleJson;

        BundleAdapter(JSONArray json) {
            bundleJson = json;
        }
        @Override
        public int getCount() {
            // The count follows the JSON list, not the Store arrays.
            return bundleJson.length();
        }

        @Override
        public Object getItem(int position) {
            // Items are identified only by position; getItem returns the position itself, not
            // bundle data.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds or recycles a bundle card. A new card is inflated once and its sizes and fonts
         * are set through helper scaling; a recycled card takes its holder from the tag. Every
         * card then gets its title, amounts, color scheme and badges, plus a click listener bound
         * to its position. Each badge branch sets both visibility and content, so a recycled card
         * does not keep the badges of an earlier bundle.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            BundleViewHolder holder;

            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.layout_bundle_item, parent, false);
                holder = new BundleViewHolder();

                holder.leftPanel = (LinearLayout) convertView.findViewById(R.id.itemRootId);
                holder.middlePanel = (LinearLayout) convertView.findViewById(R.id.itemChipsPanelId);
                holder.rightPanel = (LinearLayout) convertView.findViewById(R.id.itemCoinsPanelId);
                holder.titleText = (TextView) convertView.findViewById(R.id.itemTitleId);
                holder.titleText.setSelected(true);

                holder.chipsValue = (MagicTextView) convertView.findViewById(R.id.itemChipsValueId);
                holder.coinsValue = (MagicTextView) convertView.findViewById(R.id.itemCoinsValueId);

                holder.leftBadge = (FrameLayout)convertView.findViewById(R.id.itemLeftBadgeId);
                holder.discountBadge = (FrameLayout)convertView.findViewById(R.id.itemDiscountBadgeId);
                holder.extraBadge = (FrameLayout)convertView.findViewById(R.id.itemExtraBadgeId);

                holder.promoLabel = (TextView)convertView.findViewById(R.id.itemPromoLabelId);
                holder.promoLabel.setSelected(true);
                holder.subtitleText = (TextView) convertView.findViewById(R.id.itemSubtitleId);
                holder.subtitleText.setSelected(true);
                holder.priceText = (TextView) convertView.findViewById(R.id.itemPriceId);

                // 8 is the value of View.GONE, so the extra badge starts hidden.
                int sd = 8;
                holder.extraBadge.setVisibility(sd);

                holder.chipsValue.setTypeface(helper.typeface, Typeface.BOLD);
                holder.chipsValue.setTextSize(COMPLEX_UNIT_PX, helper.scaleHeight(44));

                holder.coinsValue.setTypeface(helper.typeface, Typeface.BOLD);
                holder.coinsValue.setTextSize(COMPLEX_UNIT_PX, helper.scaleHeight(44));

                holder.titleText.setTypeface(helper.typeface);
                holder.titleText.setTextSize(COMPLEX_UNIT_PX, helper.scaleHeight(36));

                holder.priceText.setTypeface(helper.typeface);
                holder.priceText.setTextColor(getResources().getColor(R.color.lavendarBlue));
                holder.priceText.setTextSize(COMPLEX_UNIT_PX, helper.scaleHeight(24));

                holder.subtitleText.setTypeface(helper.typeface);
                holder.subtitleText.setTextSize(COMPLEX_UNIT_PX, helper.scaleHeight(20));

                holder.promoLabel.setTypeface(helper.typeface);
                holder.promoLabel.setTextSize(COMPLEX_UNIT_PX, helper.scaleHeight(20));

                holder.vipBadge = (FrameLayout)convertView.findViewById(R.id.itemVipBadgeId);
                sd = 8;
                holder.vipBadge.setVisibility(sd);

                holder.offerText = (TextView) convertView.findViewById(R.id.itemOfferTextId);
                holder.offerText.setSelected(true);
                holder.vipText = (TextView)convertView.findViewById(R.id.itemVipTextId);
                holder.vipText.setSelected(true);

                holder.vipText.setTypeface(helper.typeface);
                holder.vipText.setTextSize(COMPLEX_UNIT_PX, helper.scaleHeight(16));

                holder.offerText.setTypeface(helper.typeface);
                holder.offerText.setTextSize(COMPLEX_UNIT_PX, helper.scaleHeight(16));

                // All sizes below are fixed numbers passed through helper scaling, applied once
                // per inflated card; recycled cards keep them.
                int width = helper.scaleWidth(310);
                int height = helper.scaleHeight(460);
                FrameLayout.LayoutParams leftPanel = (FrameLayout.LayoutParams) holder.leftPanel.getLayoutParams();
                leftPanel.width = width;
                leftPanel.height = height;

                FrameLayout.LayoutParams touchLayout = (FrameLayout.LayoutParams) convertView.findViewById(R.id.itemTouchAreaId).getLayoutParams();
                touchLayout.width = helper.scaleWidth(48);
                touchLayout.height = helper.scaleHeight(48);

                LinearLayout.LayoutParams middleLayout = (LinearLayout.LayoutParams) convertView.findViewById(R.id.itemMiddleId).getLayoutParams();
                middleLayout.height = helper.scaleHeight(386);

                LinearLayout.LayoutParams middlePanel = (LinearLayout.LayoutParams) holder.middlePanel.getLayoutParams();
                middlePanel.width = helper.scaleWidth(273);
                middlePanel.height = helper.scaleHeight(178);

                LinearLayout.LayoutParams rightPanel = (LinearLayout.LayoutParams) holder.rightPanel.getLayoutParams();
                rightPanel.width = helper.scaleWidth(273);
                rightPanel.height = helper.scaleHeight(178);
                rightPanel.topMargin = helper.scaleHeight(5);

                LinearLayout.LayoutParams title = (LinearLayout.LayoutParams) holder.titleText.getLayoutParams();
                title.leftMargin = helper.scaleWidth(10);

                FrameLayout.LayoutParams buyLayout = (FrameLayout.LayoutParams) convertView.findViewById(R.id.itemBuyLayoutId).getLayoutParams();
                buyLayout.width = helper.scaleWidth(295);
                buyLayout.height = helper.scaleHeight(65);

                LinearLayout.LayoutParams chipIcon = (LinearLayout.LayoutParams) convertView.findViewById(R.id.itemChipIconId).getLayoutParams();
                chipIcon.width = helper.scaleWidth(49);
                chipIcon.height = helper.scaleHeight(52);
                chipIcon.rightMargin = helper.scaleWidth(10);

                LinearLayout.LayoutParams coinIcon = (LinearLayout.LayoutParams) convertView.findViewById(R.id.itemCoinIconId).getLayoutParams();
                coinIcon.width = helper.scaleWidth(43);
                coinIcon.height = helper.scaleHeight(42);
                coinIcon.rightMargin = helper.scaleWidth(10);

                FrameLayout.LayoutParams dayLayout = (FrameLayout.LayoutParams) convertView.findViewById(R.id.itemDayLayoutId).getLayoutParams();
                dayLayout.width = helper.scaleWidth(88);
                dayLayout.height = helper.scaleHeight(27);

                FrameLayout.LayoutParams promoLayout = (FrameLayout.LayoutParams) holder.promoLabel.getLayoutParams();
                promoLayout.bottomMargin = helper.scaleHeight(5);

                FrameLayout.LayoutParams subText = (FrameLayout.LayoutParams) holder.subtitleText.getLayoutParams();
                subText.bottomMargin = helper.scaleHeight(5);

                int leftDiscountBadgeWidth = helper.scaleWidth(113);
                int leftDiscountBadgeHeight = helper.scaleHeight(35);

                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.leftBadge.getLayoutParams();
                lp.width = leftDiscountBadgeWidth;
                lp.height = leftDiscountBadgeHeight;
                lp.leftMargin = helper.scaleWidth(-2);

                lp = (FrameLayout.LayoutParams) holder.discountBadge.getLayoutParams();
                lp.width = leftDiscountBadgeWidth;
                lp.height = leftDiscountBadgeHeight;
                lp.leftMargin = helper.scaleWidth(-2);

                // The holder is stored on the view so the else branch can find it when the card is
                // recycled.
                convertView.setTag(holder);
            } else {
                holder = (BundleViewHolder) convertView.getTag();
            }

            // The card title shows the bundle's price string from Store.
            holder.titleText.setText(String.format("%s",Store.bundlePrices[position]));

            try {
                // Chips and coins show base plus bonus. An index past the end of a Store array is
                // caught and logged, which leaves the earlier text on a recycled card.
                holder.chipsValue.setText(""+helper.formatPrice(Store.bundleChips[position] + Store.bundleBonusChips[position]));
            } catch (Exception e) {
                helper.logError(e);
                e.printStackTrace();
            }

            try {
                holder.coinsValue.setText(""+helper.formatNumber(Store.bundleCoins[position] + Store.bundleBonusCoins[position]));
            } catch (Exception e) {
                helper.logError(e);
                e.printStackTrace();
            }

            try {
                // The colors cycle every three cards. Positions 0, 3 and 6 get orange and yellow,
                // positions 1 and 4 get gold and red, and positions 2 and 5 get brown and blue. In
                // the middle scheme the two gradients swap between the chips and coins values.
                if (position % 3 == 0) {
                    holder.middlePanel.setBackgroundResource(R.drawable.orange_back);
                    holder.rightPanel.setBackgroundResource(R.drawable.yellow_back);
                    Store.applyGradient(holder.chipsValue,getResources().getColor(R.color.transparent), getResources().getColor(R.color.blurWhite));
                    Store.applyGradient(holder.coinsValue,getResources().getColor(R.color.secondGradientStart), getResources().getColor(R.color.secondGradientEnd));
                } else if (position % 3 == 1) {
                    holder.middlePanel.setBackgroundResource(R.drawable.gold_back);
                    holder.rightPanel.setBackgroundResource(R.drawable.red_back);
                    Store.applyGradient(holder.coinsValue,getResources().getColor(R.color.transparent), getResources().getColor(R.color.blurWhite));
                    Store.applyGradient(holder.chipsValue,getResources().getColor(R.color.secondGradientStart), getResources().getColor(R.color.secondGradientEnd));
                }
                else {
                    holder.middlePanel.setBackgroundResource(R.drawable.brown_back);
                    holder.rightPanel.setBackgroundResource(R.drawable.blue_back);
                    Store.applyGradient(holder.chipsValue,getResources().getColor(R.color.transparent), getResources().getColor(R.color.blurWhite));
                    Store.applyGradient(holder.coinsValue,getResources().getColor(R.color.secondGradientStart), getResources().getColor(R.color.secondGradientEnd));
                }

            } catch (Exception e) {
                helper.logError(e);
                e.printStackTrace();
            }

            try {
                // The top badge shows the new label when the new flag is non-zero, otherwise the
                // hot label when the hot flag is non-zero; new wins when both are set. With
                // neither, its background is removed and it is hidden (8 is View.GONE).
                if (bundleJson.getJSONObject(position).has(helper.apiKeys.newBadgeKey) && bundleJson.getJSONObject(position).getInt(helper.apiKeys.newBadgeKey) != 0) {

                    holder.discountBadge.setVisibility(View.VISIBLE);
                    holder.discountBadge.setBackgroundResource(R.drawable.xred);
                    holder.promoLabel.setText(getResources().getString(R.string.new_label));
                } else if (bundleJson.getJSONObject(position).has(helper.apiKeys.hotBadgeKey)
                        && bundleJson.getJSONObject(position).getInt(helper.apiKeys.hotBadgeKey) != 0) {

                    holder.discountBadge.setVisibility(View.VISIBLE);
                    holder.discountBadge.setBackgroundResource(R.drawable.xred);
                    holder.promoLabel.setText(getResources().getString(R.string.hot_label));
                } else {
                    holder.discountBadge.setBackgroundResource(0);
                    int sd = 8;
                    holder.discountBadge.setVisibility(sd);
                }

            } catch (JSONException e) {
                helper.logError(e);
                e.printStackTrace();
            }

            try {
                // The left badge and subtitle show the discount percentage when it is non-zero,
                // otherwise the extra percentage; a discount of 20 gives "20% " followed by the
                // off label. Only the discount case shows the extra badge and passes the discount,
                // the Store discount value and the price to Store.showDiscountBadge. Both badged
                // cases send the show-spinner message each time the card is drawn.
                if (bundleJson.getJSONObject(position).has(helper.apiKeys.discountBadgeKey) && bundleJson.getJSONObject(position).getInt(helper.apiKeys.discountBadgeKey) != 0) {
                    holder.leftBadge.setBackgroundResource(R.drawable.xred);
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.subtitleText.setText(bundleJson.getJSONObject(position).getInt(helper.apiKeys.discountBadgeKey)+"% "+getResources().getString(R.string.off_label));
                    holder.extraBadge.setVisibility(View.VISIBLE);
                    Store.showDiscountBadge(bundleJson.getJSONObject(position).getInt(helper.apiKeys.discountBadgeKey), Store.bundleDiscounts[position], holder.priceText, Store.bundlePrices[position]);
                    sendShowMessage();
                } else if (bundleJson.getJSONObject(position).has(helper.apiKeys.extraBadgeKey) && bundleJson.getJSONObject(position).getInt(helper.apiKeys.extraBadgeKey) != 0) {
                    holder.leftBadge.setBackgroundResource(R.drawable.xred);
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.subtitleText.setText(bundleJson.getJSONObject(position).getInt(helper.apiKeys.extraBadgeKey)+"% "+getResources().getString(R.string.extra_label));
                    holder.extraBadge.setVisibility(View.GONE);
                    sendShowMessage();
                }
                else {
                    holder.extraBadge.setVisibility(View.GONE);
                    holder.leftBadge.setBackgroundResource(0);
                    holder.subtitleText.setVisibility(View.GONE);
                }

                // The VIP badge is hidden when the bundle has no VIP bonus, so a recycled card does
                // not keep a VIP badge from an earlier position.
                if (bundleJson.getJSONObject(position).has(helper.apiKeys.vipBonusKey) && bundleJson.getJSONObject(position).getInt(helper.apiKeys.vipBonusKey) != 0) {
                    int value = bundleJson.getJSONObject(position).getInt(helper.apiKeys.vipBonusKey);

                    holder.vipBadge.setVisibility(View.VISIBLE);
                    holder.offerText.setText("+"+value+"%");
                } else {
                    holder.vipBadge.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                helper.logError(e);
                e.printStackTrace();
            }

            // The listener is replaced on every bind, so a recycled card buys the bundle at its
            // current position.
            ViewUtils.getClickTarget(holder.leftPanel).setOnClickListener(v -> onBuyBundleClick(position, v));

            return convertView;
        }

        /**
         * Buys the bundle at the given position. It sets the Store flags for a bundle offer,
         * copies the SKU, total, plan id and title into Store and this fragment's fields, and
         * sends the bundle update message with the position and a JSON summary to
         * Store.storeHandler. It then tracks the checkout and logs initiate and purchase events.
         * Nothing happens when the first bundle's SKU is empty, whichever position was tapped.
         */
        private void onBuyBundleClick(int position, View view) {
            if (Store.bundleSkus[0].length() > 0) {
                Store.isChipsPurchase = false;
                Store.isCoinsPurchase = false;
                try {
                    Store.isPurchasing = true;
                    Store.isVipUser = false;
                    Store.isBundleOffer = true;
                    // These writes replace the offer SKU, price, plan id and labels that
                    // onBuyOfferClick reads, so they hold the bundle's values until bindOfferData
                    // runs again.
                    offerSku = Store.bundleSkus[position];
                    Store.storeSkuId = Store.bundleSkus[position];
                    offerPrice = Store.bundleTotals[position];
                    Store.storeTotal = Store.bundleTotals[position];
                    skuPrefix = "bundle_";

                    planId = Store.bundlePlanIds[position];
                    Store.storePlanId = planId;
                    chipsLabel = "Bundle";
                    lowerLabel = "Bundle";
                    Store.storePlanTitle = Store.bundleTitles[position];

                    JSONObject data = new JSONObject();
                    data.put("planid", Store.bundlePlanIds[position]);
                    data.put("skuid", Store.bundleSkus[position]);
                    data.put("storetype", "bundle_offer");
                    data.put("totalItem", Store.bundleTotals[position]);
                    data.put("price", Store.bundlePrices[position]);
                    data.put(helper.apiKeys.userKey, Store.isVipUser);
                    data.put("PlanTitle", Store.storePlanTitle);
                    if (Store.storeHandler != null) {
                        Message msg = new Message();
                        msg.what = constants.bundleUpdateMessage;
                        Bundle b = new Bundle();
                        b.putInt("position", position);
                        msg.setData(b);
                        msg.obj = data;
                        Store.storeHandler.sendMessage(msg);
                    }

                    Calendar localCalendar = Calendar.getInstance();
                    localCalendar.setTimeInMillis(System.currentTimeMillis());

                    try {
                        // A total that does not parse as a double is logged here, and the event
                        // logging below still runs.
                        helper.trackCheckout(Store.bundleSkus[position],
                                lowerLabel,
                                1,
                                false,
                                "USD",
                                Double.parseDouble(Store.bundleTotals[position]));
                    } catch (NumberFormatException e) {
                        helper.logError(e);
                        e.printStackTrace();
                    }

                    // In buy-time mode the initiate event goes through logBuyTimeEvent with a
                    // buy_time_ tag built from the buy time id, user name and session id. The
                    // other branches use the bundle_ prefix.
                    if (Store.isBuyTimeMode) {
                        helper.logBuyTimeEvent(helper.apiKeys.eventNameKey,
                                "initiate",
                                Store.bundleSkus[position],
                                "buy_time_" + helper.buyTimeId + "." + PreferenceManager.getUserName() + "." + PreferenceManager.getSessionId(),
                                "");
                    } else if (Store.isAltStore) {
                        helper.logEvent(helper.apiKeys.eventNameKey,
                                "initiate",
                                skuPrefix+Store.bundleSkus[position],
                                PreferenceManager.getUserName() + "." + PreferenceManager.getSessionId(),
                                Store.bundleTotals[position],
                                "",
                                "",
                                "",
                                Store.storePlanTitle,
                                Store.storePlanId,
                                Store.bundleSkus[position]);
                    } else {
                        helper.logEvent(helper.apiKeys.eventNameKey,
                                "initiate",
                                skuPrefix+Store.bundleSkus[position],
                                "lobby",
                                Store.bundleTotals[position],
                                "",
                                "",
                                "",
                                Store.storePlanTitle,
                                Store.storePlanId,
                                Store.bundleSkus[position]);
                    }

                    // logPurchase runs in every mode. It uses the user name and session id when
                    // isAltStore is set and lobby otherwise, buy-time mode included.
                    try {
                        if (Store.isAltStore) {
                            helper.logPurchase(skuPrefix+Store.bundleSkus[position],
                                    Store.bundleTotals[position],
                                    "2",
                                    PreferenceManager.getUserName()
                                            + "."
                                            + PreferenceManager.getSessionId());
                        }
                        else {
                            helper.logPurchase(skuPrefix+Store.bundleSkus[position],
                                    Store.bundleTotals[position],
                                    "2",
                                    "lobby");
                        }

                    } catch (JSONException e) {
                        helper.logError(e);
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    // Any other failure is logged and a retry dialog is shown; flags already
                    // written to Store stay set.
                    helper.logError(e);
                    e.printStackTrace();
                    Store.showErrorDialog(getActivity(), "Try again", "Some Problem occur. Please try again");
                }
            }
        }

        /**
         * Holds a card's views so getView skips repeated lookups on recycled cards.
         */
        private class BundleViewHolder {
            LinearLayout leftPanel;
            LinearLayout middlePanel;
            LinearLayout rightPanel;

            TextView titleText;
            MagicTextView chipsValue;
            MagicTextView coinsValue;

            FrameLayout leftBadge;
            FrameLayout discountBadge;
            FrameLayout extraBadge;


            TextView promoLabel;
            TextView subtitleText;
            TextView priceText;
            FrameLayout vipBadge;
            TextView vipText;
            TextView offerText;
        }
    }




    /**
     * Root of the inflated layout; every lookup in initViews and loadBundles goes through it.
     */
    View rootView;
    /**
     * Inflates the layout, then gathers what initViews needs before calling it: the IntentData
     * argument, helper from C.getInstance, new id constants, the current plan offer and the
     * container's context. The fragment must be created with arguments, and a null container
     * throws before any view is bound.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.layout_store_data, container, false);
        final Bundle args = getArguments();
        intentData = args.getString("IntentData");
        helper = C.getInstance();
        constants = new IdConstants();
        offerData = helper.currentOffer;
        appContext = container.getContext();
        initViews();

        return rootView;
    }

    /**
     * Clears pending messages and the static handle only when the handle still points at this
     * fragment's handler, so a newer instance's handler is left in place. The own reference is
     * dropped either way.
     */
    @Override
    public void onDestroyView() {
        if (ownHandler != null && messageHandler == ownHandler) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        ownHandler = null;
        super.onDestroyView();
    }



}
