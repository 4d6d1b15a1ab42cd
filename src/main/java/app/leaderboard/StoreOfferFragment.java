/*
 * Builds a store screen with three parts: a grid of chip plans parsed from the "IntentData"
 * argument, one plan taken from app.activePlan with its own buy button, and a promotion block
 * built from the cached promotion JSON with a countdown, a stock bar and images. onCreateView
 * calls findViews, which creates the handler, binds the grid, applies the cached promotion and
 * then binds the plan, in that order. A tap never buys anything here; it fills the static Store
 * selection fields, posts a message to Store.storeHandler and logs analytics. Messages posted to
 * the static uiHandler later hide or refresh these parts. The promo appears only once offerLoaded
 * and spinnerLoaded are both true.
 */
package app.leaderboard;

import com.miraria.R;

import app.bets.PlanData;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.miraria.Activity_SpecialOffer;
import com.miraria.Activity_SpecialOffer_new;
import com.miraria.IdResources;
import com.miraria.LayoutResources;
import com.miraria.Store;
import com.miraria.StringResources;
import com.miraria.WebActivitythree;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.ViewUtils;

import utils.C;
import utils.CountdownListener;
import utils.IdConstants;
import utils.Logger2;
import utils.MagicTextView;
import utils.PreferenceManager;

import views.TextViewWithImages;

/**
 * Also acts as the OnClickListener first installed on the buy button; bindOfferData replaces that
 * listener once a plan is bound.
 */
public class StoreOfferFragment extends Fragment implements OnClickListener {
	/**
	 * Static so messages handled after a rebind reach the current grid; set in bindOfferGrid,
	 * cleared in onDestroyView, and checked for null before refreshAdapter uses it.
	 */
	public static ChipPlanAdapter chipAdapter;
	/**
	 * Raw JSON text whose data key holds a string that is itself JSON with a "cs" array of chip
	 * plans.
	 */
	String intentData;
	JSONArray chipPlans;
	C app = C.getInstance();
	/**
	 * Holds "chip_store" once applyStoreJson finds that tag; loadOfferImage refuses to load
	 * anything until then. Repeated calls add it again, which contains() ignores.
	 */
	ArrayList enabledOffers = new ArrayList();

	/**
	 * Starts as an empty object and becomes the cached promotion JSON in loadCachedStore; the id
	 * checks in handleStoreMessage and the plan-type choices on tap read it.
	 */
	JSONObject offerState = new JSONObject();
	/**
	 * Static and replaced by every createHandler call, so it always points at the handler of the
	 * latest view.
	 */
	public static Handler uiHandler;
	private Context appContext;
	/**
	 * Set once the slider image loads or once it is known there is no spinner image; together with
	 * offerLoaded it gates updateSpinnerVisibility.
	 */
	private boolean spinnerLoaded = false;
	/**
	 * Set only when the chip background image finishes loading.
	 */
	private boolean offerLoaded = false;
	View rootView;

	/**
	 * planTitle, planId, skuId and totalItem keep "" until bindOfferData fills them from the bound
	 * plan; onBuyClicked sends them on.
	 */
	private String planTitle = "";
	private String planId = "";
	private String skuId = "";
	private String totalItem = "";
	public IdConstants messageCodes;

	/**
	 * Keeps its previous value when the plan has neither chips nor coins, since bindOfferData
	 * assigns it only for positive amounts.
	 */
	private String currencyType = "Bundle";
	/**
	 * Becomes "my_" for the bound plan and "" for grid plans; it prefixes the checkout id sent by
	 * onBuyClicked.
	 */
	private String eventPrefix = "";
	PlanData offerData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_store_offer, container, false);
		messageCodes = new IdConstants();
		// getArguments() must be set and carry "IntentData", or this throws before any view is
		// bound.
		intentData = this.getArguments().getString("IntentData");

		// Read before findViews, because findViews ends by binding this plan.
		offerData = this.app.activePlan;
		findViews();
		// Only the tap handler reads appContext, and only after creation, so setting it after
		// findViews is enough.
		appContext = container.getContext();

		try {
			// A failing refresh is printed and ignored; the view is still returned.
			Store.controller.refresh();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rootView;
	}

	/**
	 * Looks up every view, hides the conditional blocks, then drives all binding;
	 * updateSpinnerVisibility and bindOfferData reveal the blocks later.
	 */
	private void findViews() {
		TextView bonusStoreTitle = (TextView) rootView.findViewById(R.id.tv_store_title);
		bonusStoreTitle.setTypeface(app.typeface);
		this.bannerFrame = (FrameLayout) rootView.findViewById(R.id.fl_banner);
		// Stays hidden until a slider image loads successfully in loadOfferImage.
		this.bannerFrame.setVisibility(View.GONE);
		this.storeImage = (ImageView) rootView.findViewById(R.id.iv_store_image);

		this.countdownText = (TextView) rootView.findViewById(R.id.tv_countdown);
		this.countdownText.setTypeface(app.typeface);
		this.promoLayout = (ConstraintLayout) rootView.findViewById(R.id.cl_promo);
		// A tap anywhere on the promo goes to onPlanClickListener, which opens the offer screen or
		// web page.
		ViewUtils.wrap(promoLayout).setOnClickListener(onPlanClickListener);

		// promoLayout, chipCard and lockedFrame start hidden; updateSpinnerVisibility shows them
		// once both images are ready.
		this.promoLayout.setVisibility(View.GONE);
		this.chipCard = (CardView) rootView.findViewById(R.id.cv_chip_card);
		this.chipCard.setVisibility(View.GONE);

		this.lockedFrame = (FrameLayout) rootView.findViewById(R.id.fl_locked);
		this.lockedFrame.setVisibility(View.GONE);

		this.progressBar = (SeekBar) rootView.findViewById(R.id.sb_progress);
		chipBackground = (ImageView) rootView.findViewById(R.id.iv_chip_background);
		// Every touch is consumed, so the bar only shows progress set in code and can't be
		// dragged.
		this.progressBar.setOnTouchListener((view, event) -> {
			return onSeekTouch(view, event);
		});
		this.percentText = (TextView) rootView.findViewById(R.id.tv_percent);
		this.percentText.setTypeface(app.typeface);
		this.sliderImage = (ImageView) rootView.findViewById(R.id.iv_slider);
		this.storeSection = (ConstraintLayout) rootView.findViewById(R.id.cl_store_section);
		this.storeSection.setVisibility(View.GONE);
		this.chipSlider = (ImageView) rootView.findViewById(R.id.iv_chip_slider);
		this.chipSlider.setVisibility(View.GONE);
		this.chipsRow = (LinearLayout) rootView.findViewById(R.id.ll_chips_row);
		this.coinsRow = (LinearLayout) rootView.findViewById(R.id.ll_coins_row);

		this.buyButton = (Button) rootView.findViewById(R.id.btn_buy);
		this.buyButton.setTypeface(app.typeface);
		// onClick is empty, so until bindOfferData installs onBuyClicked this button does nothing.
		ViewUtils.wrap(buyButton).setOnClickListener(this);

		this.chipsAmount = (TextView) rootView.findViewById(R.id.tv_chips_amount);
		this.chipsAmount.setTypeface(app.typeface);

		this.coinsAmount = (TextView) rootView.findViewById(R.id.tv_coins_amount);
		this.coinsAmount.setTypeface(app.typeface);

		offerGrid = (GridView) rootView.findViewById(R.id.gv_offers);
		offerGrid.setVerticalScrollBarEnabled(false);

		// The handler must exist before binding starts, since later messages are routed through
		// it.
		createHandler();

		// Called outside the try: its own catch handles bad JSON, so a broken grid payload doesn't
		// stop the promotion and plan binding below.
		bindOfferGrid(intentData);
		try {
			// The promotion is applied first; bindOfferData then fills the plan section and buy
			// button.
			loadCachedStore();

			if (this.offerData != null) {
				bindOfferData(offerData);
			} else {
				// With no active plan the chip store section stays hidden and the buy button keeps
				// the empty onClick.
				this.storeSection.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			app.logException(e);
		}

	}

	/**
	 * Tells the store host to refresh, then parses the payload and rebuilds the grid adapter; also
	 * used when a 1065 message brings new store data.
	 */
	private void bindOfferGrid(String data) {
		sendRefreshMessage();
		try {
			JSONObject eventData = new JSONObject(data);
			// The value under the data key is read as a string and parsed a second time to reach
			// the "cs" array.
			eventData = new JSONObject(eventData.getString(this.app.keys.data));
			this.chipPlans = eventData.getJSONArray("cs");
			chipAdapter = new ChipPlanAdapter(this.chipPlans);
			offerGrid.setAdapter(chipAdapter);
			// Columns are the plan count halved and rounded up, so the cells fill two rows: 5
			// plans give 5/2 + 5%2 = 3 columns, 4 plans give 2.
			offerGrid.setNumColumns(this.chipPlans.length() / 2 + this.chipPlans.length() % 2);
			offerGrid.setVerticalSpacing(app.scaleHeight(5));
			((LinearLayout.LayoutParams) offerGrid.getLayoutParams())
					.width = app.scaleWidth(280) * (this.chipPlans.length() / 2 + this.chipPlans.length() % 2);
			chipAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
			app.logException(e);
		}
	}

	/**
	 * Built with the constructor that takes no Looper, so it runs on the looper of the calling
	 * thread, here the one calling onCreateView.
	 */
	private void createHandler() {
		uiHandler = new Handler((Message msg) -> {
			// handleStoreMessage returns false, so the Handler then runs its own default
			// handleMessage as well.
			return handleStoreMessage(msg);
		});

	}

	/**
	 * View references filled in by findViews; the adapter and the image callbacks compare against
	 * them by identity.
	 */
	ConstraintLayout promoLayout;
	CardView chipCard;
	FrameLayout bannerFrame;
	private FrameLayout lockedFrame;
	TextView percentText, countdownText;
	SeekBar progressBar;
	ImageView sliderImage, storeImage, chipSlider, chipBackground;
	ConstraintLayout storeSection;
	LinearLayout chipsRow, coinsRow;
	Button buyButton;
	TextView chipsAmount, coinsAmount;
	GridView offerGrid;

	/**
	 * Copies the plan's ids and price into fields, decides the currency label, and shows one row
	 * per positive amount. Example: 1000 chips plus 500 bonus and no coins gives chips 1500,
	 * currencyType "Chips", only the chips row visible.
	 */
	private void bindOfferData(PlanData offerData) {
		try {
			this.planTitle = offerData.getPlanTitle();
			this.planId = offerData.getPlanId();
			this.skuId = offerData.getSkuId();

			double chips = offerData.getChips() + offerData.getBonusChips();
			double coins = offerData.getCoins() + offerData.getBonusCoins();


			double price = offerData.getPrice();
			// String.valueOf(double) gives e.g. "4.99" or "5.0"; onBuyClicked parses this text
			// back into the price.
			this.totalItem = String.valueOf(price);
			// The Store price is set on bind, before any tap.
			Store.selectedPrice = price;

			String sliderImageUrl = offerData.getSliderImageUrl();

			if (chips > 0 && coins > 0) {
				currencyType = "Bundle";
			} else if (chips > 0) {
				currencyType = "Chips";
			} else if (coins > 0) {
				currencyType = "Coins";
			}

			// Opens the chip store section only when the plan's stores list contains "chip_store"
			// in any case.
			if (hasChipStoreTag(offerData)) {
				this.storeSection.setVisibility(View.VISIBLE);
				sendUpdateMessage();
				// A null slider URL throws here and the outer catch logs it, leaving the rows and
				// button below unbound.
				loadSliderImage(sliderImageUrl, chipSlider);
			}
			// Both rows are hidden first so that only the amounts above zero are shown again
			// below.
			this.chipsRow.setVisibility(View.GONE);
			this.coinsRow.setVisibility(View.GONE);
			// Shows the raw double, e.g. 5.0 becomes "$ 5.0".
			buyButton.setText(String.format("$ %s", price));
			// Replaces the fragment-wide listener set in findViews, so taps now start the purchase
			// of this plan.
			ViewUtils.wrap(this.buyButton).setOnClickListener(view -> {
				onBuyClicked(view);
			});
			if (chips > 0) {
				this.chipsRow.setVisibility(View.VISIBLE);
				this.chipsAmount.setText(app.formatDecimal(chips));
			}

			if (coins > 0) {
				this.coinsRow.setVisibility(View.VISIBLE);
				this.coinsAmount.setText(app.formatDecimal(coins));
			}
		} catch (Exception e) {
			app.logException(e);
			e.printStackTrace();
		}

	}

	/**
	 * Empty URLs are skipped; a URL with no "http" in it is treated as a path under app.baseUrl.
	 * The drawable goes into the background and the bitmap is cleared, so the view shows the image
	 * as its background.
	 */
	private void loadSliderImage(String imageUrl, final ImageView sliderImage) {
		if (imageUrl.length() > 0) {
			if (!imageUrl.contains("http")) {
				imageUrl = this.app.baseUrl + imageUrl;
			}
			Glide.with(sliderImage).load(imageUrl)
					.into(new CustomTarget<Drawable>() {

						@Override
						public void onLoadCleared(Drawable errorDrawable) {

						}

						@Override
						public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
							// The view becomes visible only on success; after a failure it stays
							// hidden from findViews.
							sliderImage.setVisibility(View.VISIBLE);
							sliderImage.setBackground(drawable);
							sliderImage.setImageBitmap(null);
							sliderImage.invalidate();

						}
					});
		}
	}

	/**
	 * Applies the cached promotion: countdown, chip-store value row, plan-type widgets and image
	 * loads. Offline it returns at once, so the promo stays hidden and neither load flag is set.
	 * Missing amounts read as 0 through optLong.
	 */
	private void applyStoreJson(JSONObject data) throws JSONException {
		if (!this.app.isConnected) {
			return;
		}
		long chips = data.optLong(this.app.keys.chips);
		long bonus = data.optLong(this.app.keys.bonusChips);
		long vipBonus = data.optLong(this.app.keys.coins);
		long coins = data.optLong(this.app.keys.bonusCoins);
		// The countdown listener goes on the C instance from getInstance(); a later call replaces
		// it and onDestroyView clears it.
		this.app.setCountdownListener(new CountdownListener() {

			@Override
			public void onTick(long cdt) {
				// Ticks after detach are ignored because getResources() and the views need an
				// attached fragment.
				if (getActivity() != null && isAdded()) {
					// cdt is milliseconds; hours are seconds/3600 and minutes are the minutes left
					// over. Example: 5,430,000 ms is 5430 s, hours 1, minutes 90 - 60 = 30, giving
					// "0130".
					String time = String.format("%02d%02d", (cdt / 1000) / 3600,
							((cdt / 1000) / 60) - (((cdt / 1000) / 3600) * 60));
					// The four digits are split around the hour and minute words, e.g. "01 <hours>
					// 30 <minutes> <time_left>".
					String timer = time.charAt(0) + "" + String.valueOf(time.charAt(1)) + " "
							+ StoreOfferFragment.this.app.keys.hours + " " + time.charAt(2)
							+ time.charAt(3) + " " + StoreOfferFragment.this.app.keys.minutes + " "
							+ getResources().getString(R.string.time_left);
					countdownText.setText(timer);

					// In the last seconds the countdown blinks red every other tick
					if ((cdt / 1000) <= StoreOfferFragment.this.app.blinkThreshold) {
						// Even seconds turn red and odd seconds use the timer colour, which makes
						// it blink.
						if ((cdt / 1000) % 2 == 0) {
							countdownText.setTextColor(Color.RED);
						} else {
							countdownText.setTextColor(getResources().getColor(R.color.timer_text));
						}

					} else {
						countdownText.setTextColor(getResources().getColor(R.color.timer_text));
					}
					// With no hours and at most 9 minutes left, the text is replaced with minutes
					// and seconds: 545 s gives 9 and 5, so "09 <minutes> 05 <seconds>".
					if (((cdt / 1000) / 3600) == 0 && ((cdt / 1000) / 60) <= 9) {
						timer = String.format("%02d%02d", (cdt / 1000) / 60, (cdt / 1000) % 60);
						timer = timer.charAt(0) + "" + String.valueOf(timer.charAt(1)) + " "
								+ StoreOfferFragment.this.app.keys.minutes + " " + timer.charAt(2)
								+ timer.charAt(3) + " " + StoreOfferFragment.this.app.keys.seconds + " "
								+ getResources().getString(R.string.time_left);
						countdownText.setText(timer);
					}
				}

			}

			@Override
			public void onFinish() {
				// When the countdown ends the promo is hidden; nothing here shows it again.
				promoLayout.setVisibility(View.GONE);

			}
		});
		String offerType = data.optString(this.app.keys.planType);
		// Pack totals add each base amount to its bonus, using the four locals exactly as read
		// above.
		long chipsPack = chips + bonus;
		long coinPack = vipBonus + coins;
		// True only when the active plan is not tagged "chip_store" but this promotion is, so the
		// value row and image loads are reserved for that case.
		if (hasChipStoreInJson(data)) {
			// Adding the tag here enables the image loads further down.
			this.enabledOffers.add("chip_store");
			sendUpdateMessage();
			// offer_row and its child ids must be in the layout; a lookup failure throws and
			// loadCachedStore logs it.
			View rowView = rootView.findViewById(R.id.offer_row);
			TextView chipValue = (TextView) rowView.findViewById(R.id.tv_chip_value);
			TextView coinValue = (TextView) rowView.findViewById(R.id.tv_coin_value);
			TextViewWithImages chipSelected = (TextViewWithImages) rowView.findViewById(R.id.tv_chip_pack);
			TextViewWithImages coinSelected = (TextViewWithImages) rowView.findViewById(R.id.tv_coin_pack);
			chipValue.setTypeface(this.app.typeface);
			coinValue.setTypeface(this.app.typeface);
			chipSelected.setTypeface(this.app.typeface);
			coinSelected.setTypeface(this.app.typeface);
			chipValue.setText(this.app.formatAmount(chips));
			coinValue.setText(this.app.formatAmount(vipBonus));

			// The "###" marker in the string resource is replaced with the formatted pack total.
			chipSelected.setText(getResources().getString(R.string.chip_pack_text).replace("###",
					this.app.formatAmount(chipsPack)));

			coinSelected.setText(getResources().getString(R.string.coin_pack_text).replace("###",
					this.app.formatAmount(coinPack)));

			// Each value group shows only for a positive amount, and the separator only when both
			// amounts are positive.
			rowView.findViewById(R.id.chip_value_group).setVisibility(chips <= 0 ? View.GONE : View.VISIBLE);
			rowView.findViewById(R.id.coin_value_group).setVisibility(vipBonus <= 0 ? View.GONE : View.VISIBLE);
			rowView.findViewById(R.id.value_separator)
					.setVisibility(chips <= 0 || vipBonus <= 0 ? View.GONE : View.VISIBLE);
		}

		// optString gives "" when StoreImage is absent, which skips the offer image below.
		String promoImgUrl = data.optString("StoreImage");
		Logger2.log(Logger2.tag, ">>> GBD >>> PromoImgUrl : " + promoImgUrl);
		// Unlike StoreImage, DashImage is required: getString throws when it is missing and the
		// rest of this method is skipped.
		String dashPromoImgUrl = data.getString("DashImage");
		Logger2.log(Logger2.tag, ">>> GBD >>> DashPromoImgUrl : " + dashPromoImgUrl);
		// Plan-type widgets are set only while attached, because they read resources.
		if (data.has(this.app.keys.planType) && this.getActivity() != null && isAdded()) {
			{
				if (offerType.equalsIgnoreCase(this.app.keys.planTypeTimed)) {
					// Timed offers keep the chip card hidden here; updateSpinnerVisibility reveals
					// it once both images are ready.
					this.chipCard.setVisibility(View.GONE);
				} else if (offerType.equalsIgnoreCase(this.app.keys.planTypeStock)) {
					this.lockedFrame.setVisibility(View.GONE);
					// Percent sold is soldCount times 100 over stockCount: 30 sold of 120 gives 25
					// and the text "25% sold".
					int progress = (int) ((this.app.soldCount * 100) / this.app.stockCount);
					this.progressBar.setMax(100);
					this.progressBar.setProgress(progress);
					percentText.setText(progress + "% " + getResources().getString(R.string.sold));
				} else if (offerType.equalsIgnoreCase(this.app.keys.planTypeTimedStock)) {
					this.lockedFrame.setVisibility(View.GONE);
					int progress = (int) ((this.app.soldCount * 100) / this.app.stockCount);
					this.progressBar.setMax(100);
					this.progressBar.setProgress(progress);
					percentText.setText(progress + "% " + getResources().getString(R.string.sold));
				}
			}
		}
		Logger2.log(Logger2.tag, ">>> GBD >>> " + this.app.baseUrl + promoImgUrl);

		// The offer image loads only with a non-empty StoreImage and a DashImage whose text has no
		// "null" in it.
		if (!promoImgUrl.isEmpty() && !dashPromoImgUrl.contains("null")) {
			// A successful load into chipBackground sets offerLoaded, half of what the promo
			// needs.
			loadOfferImage(promoImgUrl, chipBackground, "img_Chip");

		}

		// A spinner value that is missing or empty takes the else branch, as does a spinner
		// without a spinnerImage.
		if (data.has(this.app.keys.spinner)
				&& !data.getString(this.app.keys.spinner).isEmpty()) {
			if (data.has(this.app.keys.spinnerImage)) {
				// Loading into sliderImage sets spinnerLoaded on success; if the load fails the
				// promo stays hidden.
				loadOfferImage(data.getString(this.app.keys.spinnerImage), sliderImage,
						this.app.keys.spinnerImage + "_Chip");
				// The store image starts pulsing two seconds later, whether or not the spinner
				// image loads.
				scheduleScaleAnimation(this.storeImage);
			} else {
				this.spinnerLoaded = true;
				updateSpinnerVisibility();
			}
		} else {
			// With no spinner the slider side counts as loaded, so updateSpinnerVisibility can
			// show the promo once the offer image arrives, or now if it came from the cache.
			this.spinnerLoaded = true;
			updateSpinnerVisibility();
		}

	}

	/* This method is used to rotate image in Circular motion */
	private void startRotateAnimation(ImageView noRotation) {

		// Four full turns (1440 degrees) about the view's centre per 5-second cycle, after a
		// half-second delay, repeated forever with ease in and out.
		RotateAnimation rotate = new RotateAnimation(0, 1440, Animation.RELATIVE_TO_SELF, 0.5f,

				Animation.RELATIVE_TO_SELF, 0.5f);
		// fillAfter keeps the final rotation when the animation stops.
		rotate.setFillAfter(true);
		rotate.setStartOffset(500);
		rotate.setDuration(5 * 1000);
		rotate.setRepeatMode(Animation.RESTART);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(new AccelerateDecelerateInterpolator());

		noRotation.startAnimation(rotate);

	}

	/* This Method is Scheduler for Scale ANimation */
	private void scheduleScaleAnimation(final View viewClose) {
		// A plain Handler on the calling thread; its delayed post is not tied to uiHandler, so
		// onDestroyView does not remove it.
		Handler handler = new Handler();
		handler.postDelayed(() -> {
			startScaleAnimation(viewClose);
		}, 2 * 1000);
	}

	/*
	 * This method is used to scale the view up and down endlessly
	 */
	private static void startScaleAnimation(View viewAnimation) {
		// Scales between 90% and 110% about the centre, 500 ms each way, reversing forever.
		ScaleAnimation scaleAnim = new ScaleAnimation(.9f, 1.1f, .9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		scaleAnim.setDuration(500);
		scaleAnim.setRepeatMode(Animation.REVERSE);
		scaleAnim.setRepeatCount(Animation.INFINITE);
		viewAnimation.startAnimation(scaleAnim);
	}

	/**
	 * Loads a promotion image into the given view and marks the matching flag on success, then
	 * rechecks whether the promo can show. Nothing loads until "chip_store" is in enabledOffers.
	 * An empty URL gets the default drawable and sets no flag, so the promo stays hidden.
	 */
	private void loadOfferImage(String promoImgUrl, final ImageView imageView, final String DD) {
		if (!this.enabledOffers.contains("chip_store")) {
			return;
		}
		if (getActivity() != null && isAdded()) {
			if (promoImgUrl.length() > 0) {
				// As in loadSliderImage, a URL without "http" is joined to app.baseUrl.
				if (!promoImgUrl.contains("http")) {
					promoImgUrl = this.app.baseUrl + promoImgUrl;
				}
				Glide.with(imageView).load(promoImgUrl)
						.listener(new RequestListener<Drawable>() {

							@Override
							public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
									boolean isFirstResource) {
								// Only a failed slider load hides the banner; neither flag is set,
								// so the promo waits.
								if (imageView == sliderImage) {
									bannerFrame.setVisibility(View.GONE);
								}
								// Returning false lets Glide carry on with its normal failure
								// handling for the target.
								return false;
							}

							@Override
							public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
									DataSource dataSource, boolean isFirstResource) {
								// Returning false passes the drawable on to the target below.
								return false;
							}
						}).into(new CustomTarget<Drawable>() {

							@Override
							public void onLoadCleared(Drawable errorDrawable) {

							}

							@Override
							public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
								// The background is applied only while attached, but the flags and
								// visibility update run either way.
								if (getActivity() != null && isAdded()) {
									imageView.setBackground(drawable);
								}
								imageView.setImageBitmap(null);

								imageView.invalidate();
								// A loaded slider shows the banner, starts the endless rotation
								// and counts the spinner side as ready.
								if (imageView == sliderImage) {
									bannerFrame.setVisibility(View.VISIBLE);
									startRotateAnimation(sliderImage);
									StoreOfferFragment.this.spinnerLoaded = true;
								} else if (imageView == chipBackground) {
									StoreOfferFragment.this.offerLoaded = true;
								}
								// Sets the flag again by view identity, then
								// updateSpinnerVisibility decides whether the promo can appear.
								markImageLoaded(imageView);
								updateSpinnerVisibility();

							}
						});

			} else {
				imageView.setBackgroundResource(R.drawable.default_offer);
			}
		}
	}

	/**
	 * Matches by identity with the two fields; any other view sets nothing.
	 */
	private void markImageLoaded(ImageView imageView) {
		if (imageView == chipBackground) {
			this.offerLoaded = true;
		} else if (imageView == sliderImage) {
			this.spinnerLoaded = true;
		}
	}

	/**
	 * Case-insensitive search of the plan's stores array for "chip_store"; a null plan, null
	 * stores or a JSON error gives false.
	 */
	private boolean hasChipStoreTag(PlanData data) {
		try {
			if (data != null && data.getStores() != null) {
				for (int i = 0; i < data.getStores().length(); i++) {
					if (data.getStores().getString(i).equalsIgnoreCase("chip_store")) {
						return true;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			app.logException(e);
		}
		return false;
	}

	/**
	 * Searches the promotion's stores array, but only while the active plan is not tagged itself.
	 * Example: a plan with stores ["chip_store"] makes this false whatever the JSON holds.
	 */
	private boolean hasChipStoreInJson(JSONObject data) {
		try {

			if (!hasChipStoreTag(this.offerData) && data.has(this.app.keys.stores)) {
				for (int i = 0; i < data.getJSONArray(this.app.keys.stores).length(); i++) {
					if (data.getJSONArray(this.app.keys.stores).getString(i)
							.equalsIgnoreCase("chip_store")) {
						return true;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			app.logException(e);
		}

		return false;
	}

	/**
	 * Uses the cached promotion if it has any keys; otherwise the promo is hidden and offerState
	 * keeps its earlier value. Runs at start and again on a 20009 message.
	 */
	private void loadCachedStore() {
		try {
			if (this.app.storeData.promotionData != null && this.app.storeData.promotionData.length() > 0) {
				// offerState and the cache now refer to the same JSONObject.
				this.offerState = this.app.storeData.promotionData;
				applyStoreJson(this.offerState);
			} else {
				this.promoLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.app.logException(e);
		}
	}

	/**
	 * Starts a purchase of the bound plan: it marks the bonus plan in the static Store selection,
	 * posts the pack to the store host and logs checkout and purchase-intent events. Any failure
	 * outside the inner catch shows a retry dialog.
	 */
	private void onBuyClicked(View view) {
		try {
			Store.bonusPlanSelected = true;
			Store.chipPlanSelected = false;
			Store.specialPlanSelected = false;
			Store.selectedSku = this.skuId;
			Store.selectedTotal = this.totalItem;
			Store.selectedPlanId = this.planId;

			// totalItem is filled before this listener is installed, so the parse gets text
			// produced by String.valueOf.
			Store.selectedPrice = Double.parseDouble(this.totalItem);
			Store.selectedPlanTitle = this.planTitle;

			// totalItem and price carry the same string, and isChipPlan is false for this path.
			JSONObject jObj = new JSONObject();
			jObj.put("planid", this.planId);
			jObj.put("skuid", this.skuId);
			jObj.put("storetype", "bonus_store");
			jObj.put("totalItem", this.totalItem);
			jObj.put("price", this.totalItem);

			jObj.put(this.app.keys.isChipPlan, Store.chipPlanSelected);
			jObj.put("PlanTitle", Store.selectedPlanTitle);

			// With no store handler the message is skipped but the analytics below still run.
			if (Store.storeHandler != null) {
				Message childMsg = new Message();
				childMsg.what = this.messageCodes.buyOfferPack;
				Bundle bundle = new Bundle();
				bundle.putString("InAppPack_my_offer", this.skuId);
				childMsg.setData(bundle);
				childMsg.obj = jObj;
				Store.storeHandler.sendMessage(childMsg);
			}

			// The checkout id gets the "my_" prefix, e.g. sku "pack1" becomes "my_pack1".
			this.eventPrefix = "my_";
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			this.app.trackCheckout(this.eventPrefix + this.skuId, this.totalItem, "2",
					PreferenceManager.getScreenName());
			try {
				// Quantity 1 in USD; a bad price text is caught below so the event logging is not
				// lost to the outer catch.
				this.app.logPurchaseIntent(this.skuId, this.currencyType, 1, false, "USD",
						Double.parseDouble(this.totalItem));
				// The source is "screen.subscreen" when the store was opened from a table,
				// otherwise "lobby".
				if (Store.fromTable) {

					this.app.logEvent(
							app.keys.purchase,
							"initiate",
							"my_" + this.skuId,
							PreferenceManager.getScreenName() + "."
									+ PreferenceManager.getSubScreenName(), this.totalItem,
							"", "", "", Store.selectedPlanTitle, Store.selectedPlanId,
							this.skuId);

				} else {

					this.app.logEvent(
							app.keys.purchase,
							"initiate",
							"my_" + this.skuId,
							"lobby", this.totalItem, "", "", "", Store.selectedPlanTitle,
							Store.selectedPlanId, this.skuId);

				}
			} catch (NumberFormatException e) {
				app.logException(e);
				e.printStackTrace();
			}

		} catch (Exception e) {
			app.logException(e);
			Store.showMessage(getActivity(), "Try again",
					"Some Problem occur. Please try again");
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches messages by code: 30002 updates stock, 30008 checks a timeout, 30017, 30018 and
	 * hideOffer hide the promo, 1065 rebuilds the grid, 20009 drops the plan, refreshAdapter
	 * redraws the grid. Every path returns false.
	 */
	private boolean handleStoreMessage(Message msg) {
		if (msg.what == 30002) {
			try {
				JSONObject eventData = new JSONObject(msg.obj.toString());

				JSONObject eventDataComp = eventData
						.getJSONObject(this.app.keys.data);

				// Events without an id are ignored.
				if (eventDataComp.has(this.app.keys.id)) {
					String id = eventDataComp.getString(this.app.keys.id);
					// Fails with a JSONException when the current promotion has no id
					this.app.storeData.promotionData.getString(this.app.keys.id);
					// Acts only when a promotion has been applied and its id matches the event's
					// id, ignoring case.
					if (this.offerState.length() > 0
							&& this.offerState.has(this.app.keys.id)) {
						if (this.offerState.getString(this.app.keys.id)
								.equalsIgnoreCase(id)) {
							// A sold-out promotion is hidden; otherwise, with the chip store
							// enabled, the lock frame shows and the bar moves to the new
							// percentage.
							if (this.app.soldCount >= this.app.stockCount) {
								this.promoLayout.setVisibility(View.GONE);
							} else {
								if (this.enabledOffers
										.contains("chip_store")) {
									this.lockedFrame
											.setVisibility(View.VISIBLE);
									// Same formula as applyStoreJson: 60 sold of 200 gives 30.
									int progress = (int) ((this.app.soldCount * 100) / this.app.stockCount);
									this.progressBar.setMax(100);
									this.progressBar.setProgress(progress);
								}

							}

						}
					}
				}
			} catch (JSONException e) {
				app.logException(e);
				e.printStackTrace();
			}
		} else if (msg.what == 30008) {
			try {
				JSONObject eventData = new JSONObject(msg.obj.toString());
				JSONObject eventDataComp = eventData
						.getJSONObject(this.app.keys.data);

				if (eventDataComp.has(this.app.keys.id)) {
					String id = eventDataComp.getString(this.app.keys.id);
					// Fails with a JSONException when the current promotion has no id
					this.app.storeData.promotionData.getString(this.app.keys.id);
					if (this.offerState.length() > 0
							&& this.offerState.has(this.app.keys.id)) {
						if (this.offerState.getString(this.app.keys.id)
								.equalsIgnoreCase(id)) {
							// A missing timeout counts as 0, so it hides the promo just like an
							// explicit 0 or a negative value; a positive timeout leaves it alone.
							long timeOut = 0;
							if (eventDataComp
									.has(this.app.keys.timeout)) {
								timeOut = eventDataComp
										.getLong(this.app.keys.timeout);
							}

							if (timeOut <= 0) {
								this.promoLayout.setVisibility(View.GONE);
							}

						}
					}
				}

			} catch (Exception e) {
				app.logException(e);
				e.printStackTrace();
			}

		} else if (msg.what == 30017 || msg.what == 30018 || msg.what == this.app.messageIds.hideOffer) {
			this.promoLayout.setVisibility(View.GONE);
		} else if (msg.what == 1065) {
			try {
				// The message object is stored in the store cache first, then the grid is rebuilt
				// from the same JSON text.
				JSONObject object = new JSONObject(msg.obj.toString());
				this.app.storeData.update(object);
				bindOfferGrid(object.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (msg.what == 20009) {
			// Drops the active plan and reapplies the cached promotion; with offerData null,
			// hasChipStoreInJson no longer depends on the plan's tag.
			this.storeSection.setVisibility(View.GONE);
			this.offerData = null;
			loadCachedStore();
		} else if (msg.what == IdConstants.refreshAdapter) {
			// Redraws the grid only if an adapter exists.
			if (chipAdapter != null) {
				chipAdapter.notifyDataSetChanged();
			}
		}
		return false;
	}

	private void updateSpinnerVisibility() {
		// The promo appears only when both images are ready. spinnerLoaded is set true when there
		// is no spinner image, so a promo without one waits only for the offer image.
		if (this.offerLoaded && this.spinnerLoaded) {
			this.promoLayout.setVisibility(View.VISIBLE);
			this.chipBackground.setVisibility(View.VISIBLE);

			// Timed offers show the chip card, stock offers the lock frame, timed-stock offers
			// both; any other type shows neither.
			if (this.offerState.has(this.app.keys.planType)) {
				String offerType;
				try {
					offerType = this.offerState
							.getString(this.app.keys.planType);
					if (offerType.equalsIgnoreCase(this.app.keys.planTypeTimed)) {
						this.chipCard.setVisibility(View.VISIBLE);
					} else if (offerType.equalsIgnoreCase(this.app.keys.planTypeStock)) {
						this.lockedFrame.setVisibility(View.VISIBLE);
					} else if (offerType.equalsIgnoreCase(this.app.keys.planTypeTimedStock)) {
						this.lockedFrame.setVisibility(View.VISIBLE);
						this.chipCard.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					this.app.logException(e);
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Shows the label and the formatted amount separated by one space.
	 */
	public void setBuyButtonText(String s, long price) {
		buyButton.setText(s + " " + this.app.formatAmount(price));
	}

	/**
	 * Grid adapter. The count comes from the plans JSON, while amounts, prices, SKUs and titles
	 * come from Store's static arrays at the same position, so those arrays need at least
	 * plans.length() entries.
	 */
	private class ChipPlanAdapter extends BaseAdapter {
		JSONArray plans;

		ChipPlanAdapter(JSONArray p) {
			this.plans = p;
		}

		@Override
		public int getCount() {
			return plans.length();
		}

		@Override
		public Object getItem(int position) {
			// Both the item and its id are the position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ChipViewHolder holder;
			// A new cell is inflated, sized from scaled units and given its fonts once; recycled
			// cells keep that and get only the binding below.
			if (convertView == null) {
				// Needs an attached activity for its inflater.
				convertView = getActivity().getLayoutInflater().inflate(R.layout.item_chip_plan, parent, false);
				holder = new ChipViewHolder();

				holder.topBadgeFrame = (FrameLayout) convertView.findViewById(R.id.fl_top_badge);
				holder.bestBadgeFrame = (FrameLayout) convertView.findViewById(R.id.fl_best_badge);
				holder.offFrame = (FrameLayout) convertView.findViewById(R.id.fl_off);
				holder.valueLabel = (MagicTextView) convertView.findViewById(R.id.tv_value_label);
				holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				holder.titleText.setSelected(true);
				holder.offText = (TextView) convertView.findViewById(R.id.tv_off);
				holder.offText.setSelected(true);
				holder.discountLabel = (TextView) convertView.findViewById(R.id.tv_discount);

				holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
				holder.priceText.setSelected(true);
				holder.bonusValue = (MagicTextView) convertView.findViewById(R.id.tv_bonus_value);
				holder.coinsValue = (MagicTextView) convertView.findViewById(R.id.tv_coins_value);
				holder.chipsValue = (MagicTextView) convertView.findViewById(R.id.tv_chips_value);
				holder.cardFrame = (FrameLayout) convertView.findViewById(R.id.fl_card);
				holder.extraRow = (LinearLayout) convertView.findViewById(R.id.ll_extra);
				holder.rightIcon = (ImageView) convertView.findViewById(R.id.iv_right_icon);
				holder.leftIcon = (ImageView) convertView.findViewById(R.id.iv_left_icon);

				holder.offFrame.setVisibility(View.GONE);
				holder.rightIcon.setVisibility(View.VISIBLE);
				holder.leftIcon.setVisibility(View.VISIBLE);
				holder.rightIcon.setBackgroundResource(R.drawable.chip_icon);
				holder.leftIcon.setBackgroundResource(R.drawable.chip_icon);
				holder.vipFrame = (FrameLayout) convertView.findViewById(R.id.fl_vip);
				holder.vipFrame.setVisibility(View.GONE);
				holder.vipText = (TextView) convertView.findViewById(R.id.tv_vip);
				holder.vipText.setSelected(true);
				holder.percentOffText = (TextView) convertView.findViewById(R.id.tv_percent_off);
				holder.percentOffText.setSelected(true);

				holder.percentOffText.setTypeface(app.typeface);
				holder.percentOffText.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleHeight(16));
				holder.vipText.setTypeface(app.typeface);
				holder.vipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleHeight(16));

				// Both badges use a 113 by 36 scaled size and a -2 scaled left margin.
				int bgW = app.scaleWidth(113);
				int bgH = app.scaleHeight(36);

				FrameLayout.LayoutParams tl = (android.widget.FrameLayout.LayoutParams) holder.topBadgeFrame.getLayoutParams();
				tl.width = bgW;
				tl.height = bgH;
				tl.leftMargin = app.scaleWidth(-2);

				FrameLayout.LayoutParams bl = (android.widget.FrameLayout.LayoutParams) holder.bestBadgeFrame.getLayoutParams();
				bl.width = bgW;
				bl.height = bgH;
				bl.leftMargin = app.scaleWidth(-2);

				((FrameLayout.LayoutParams) convertView.findViewById(R.id.card_content).getLayoutParams())
						.topMargin = app.scaleHeight(10);

				((FrameLayout.LayoutParams) holder.titleText.getLayoutParams())
						.bottomMargin = app.scaleHeight(5);
				((FrameLayout.LayoutParams) holder.offText.getLayoutParams())
						.bottomMargin = app.scaleHeight(5);

				holder.offText.setTypeface(app.typeface);
				holder.offText.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleHeight(20));
				holder.titleText.setTypeface(app.typeface);
				holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleHeight(20));

				int cardW = app.scaleWidth(268);
				int cardH = app.scaleHeight(279);

				ViewGroup.LayoutParams cl = (ViewGroup.LayoutParams) holder.cardFrame.getLayoutParams();
				cl.width = cardW;
				cl.height = cardH;

				((LinearLayout.LayoutParams) convertView.findViewById(R.id.ll_card_body).getLayoutParams())
						.height = app.scaleHeight(210);

				// Icon height comes from scaleHeight and width from scaleWidth, both from 35.
				int iconSize = app.scaleWidth(35);
				int iconMargin = app.scaleHeight(35);

				// The right icon's size and margin are set again below; the last one, a right
				// margin of 5, is what remains. The margins 10, 0 and 5 are raw pixels, not
				// scaled.
				LinearLayout.LayoutParams li = (android.widget.LinearLayout.LayoutParams) holder.rightIcon.getLayoutParams();
				li.width = iconSize;
				li.height = iconMargin;
				li.rightMargin = 10;

				li = (android.widget.LinearLayout.LayoutParams) holder.rightIcon.getLayoutParams();
				li.width = iconSize;
				li.height = iconMargin;
				li.rightMargin = 10;

				((LinearLayout.LayoutParams) holder.priceText.getLayoutParams())
						.leftMargin = app.scaleWidth(10);

				FrameLayout.LayoutParams sl = (android.widget.FrameLayout.LayoutParams) convertView.findViewById(
						R.id.fl_price_line).getLayoutParams();
				int lineW = app.scaleWidth(252);
				int lineH = app.scaleHeight(60);
				sl.width = lineW;
				sl.height = lineH;

				sl = (android.widget.FrameLayout.LayoutParams) convertView.findViewById(R.id.fl_tag).getLayoutParams();
				int tagW = app.scaleWidth(88);
				int tagH = app.scaleHeight(27);
				sl.width = tagW;
				sl.height = tagH;

				li = (android.widget.LinearLayout.LayoutParams) holder.bonusValue.getLayoutParams();
				li.topMargin = app.scaleHeight(-15);
				li.bottomMargin = app.scaleHeight(-15);

				LinearLayout.LayoutParams ll = (android.widget.LinearLayout.LayoutParams) holder.leftIcon.getLayoutParams();
				ll.width = iconSize;
				ll.height = iconMargin;
				ll.rightMargin = 0;

				ll = (android.widget.LinearLayout.LayoutParams) holder.rightIcon.getLayoutParams();
				ll.width = iconSize;
				ll.height = iconMargin;
				ll.rightMargin = 5;
				holder.priceText.setTypeface(app.typeface);
				holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleHeight(32));

				holder.valueLabel.setTypeface(app.typeface);
				holder.valueLabel.setTextColor(getResources().getColor(R.color.plan_text));
				holder.valueLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleHeight(44));

				holder.coinsValue.setTypeface(app.typeface);
				holder.coinsValue.setTextColor(getResources().getColor(R.color.plan_text));
				holder.coinsValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleHeight(44));

				holder.chipsValue.setTypeface(app.typeface);
				holder.chipsValue.setTextColor(getResources().getColor(R.color.plan_text));
				holder.chipsValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleHeight(28));

				holder.bonusValue.setTypeface(app.typeface);
				holder.bonusValue.setTextColor(getResources().getColor(R.color.plan_text));
				holder.bonusValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleHeight(40));

				holder.discountLabel.setTypeface(app.typeface);
				holder.discountLabel.setTextColor(getResources().getColor(R.color.plan_text));
				holder.discountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleHeight(24));

				// The holder rides in the view tag for reuse.
				convertView.setTag(holder);
			} else {
				holder = (ChipViewHolder) convertView.getTag();
			}
			// Spaces pad the amount on both sides.
			holder.valueLabel.setText(" " + app.formatAmount(Store.chipAmounts[position]) + " ");
			holder.priceText.setText(Store.prices[position]);

			try {
				// Theme 0 gives even cells the first gradient and odd cells the second; any other
				// theme swaps them. Cells 5 and up use the last background and one gradient, e.g.
				// theme 0, cell 7 uses the last background and the second gradient.
				if (Store.themeMode == 0) {
					if (position < 5) {
						// The first five cells use their own background, so cardBackgrounds needs
						// at least five entries.
						holder.cardFrame.setBackgroundResource(Store.cardBackgrounds[position]);
						if (position % 2 == 0) {
							Store.applyGradient(holder.valueLabel, getResources().getColor(R.color.gradient_first_start),
									getResources().getColor(R.color.gradient_first_end));
							Store.applyGradient(holder.coinsValue, getResources().getColor(R.color.gradient_first_start),
									getResources().getColor(R.color.gradient_first_end));
							Store.applyAltGradient(holder.chipsValue, getResources().getColor(R.color.gradient_first_start),
									getResources().getColor(R.color.gradient_first_end));
							Store.applyGradient(holder.bonusValue, getResources().getColor(R.color.gradient_first_start),
									getResources().getColor(R.color.gradient_first_end));
						} else {
							Store.applyGradient(holder.valueLabel, getResources().getColor(R.color.gradient_second_start),
									getResources().getColor(R.color.gradient_second_end));
							Store.applyGradient(holder.coinsValue, getResources().getColor(R.color.gradient_second_start),
									getResources().getColor(R.color.gradient_second_end));
							Store.applyAltGradient(holder.chipsValue, getResources().getColor(R.color.gradient_second_start),
									getResources().getColor(R.color.gradient_second_end));
							Store.applyGradient(holder.bonusValue, getResources().getColor(R.color.gradient_second_start),
									getResources().getColor(R.color.gradient_second_end));
						}
					} else {
						holder.cardFrame.setBackgroundResource(Store.cardBackgrounds[Store.cardBackgrounds.length - 1]);
						Store.applyGradient(holder.valueLabel, getResources().getColor(R.color.gradient_second_start),
								getResources().getColor(R.color.gradient_second_end));
						Store.applyGradient(holder.coinsValue, getResources().getColor(R.color.gradient_second_start),
								getResources().getColor(R.color.gradient_second_end));
						Store.applyAltGradient(holder.chipsValue, getResources().getColor(R.color.gradient_second_start),
								getResources().getColor(R.color.gradient_second_end));
						Store.applyGradient(holder.bonusValue, getResources().getColor(R.color.gradient_second_start),
								getResources().getColor(R.color.gradient_second_end));
					}
				} else {
					if (position < 5) {
						holder.cardFrame.setBackgroundResource(Store.cardBackgrounds[position]);
						if (position % 2 == 0) {
							Store.applyGradient(holder.valueLabel, getResources().getColor(R.color.gradient_second_start),
									getResources().getColor(R.color.gradient_second_end));
							Store.applyGradient(holder.coinsValue, getResources().getColor(R.color.gradient_second_start),
									getResources().getColor(R.color.gradient_second_end));
							Store.applyAltGradient(holder.chipsValue, getResources().getColor(R.color.gradient_second_start),
									getResources().getColor(R.color.gradient_second_end));
							Store.applyGradient(holder.bonusValue, getResources().getColor(R.color.gradient_second_start),
									getResources().getColor(R.color.gradient_second_end));
						} else {
							Store.applyGradient(holder.valueLabel, getResources().getColor(R.color.gradient_first_start),
									getResources().getColor(R.color.gradient_first_end));
							Store.applyGradient(holder.coinsValue, getResources().getColor(R.color.gradient_first_start),
									getResources().getColor(R.color.gradient_first_end));
							Store.applyAltGradient(holder.chipsValue, getResources().getColor(R.color.gradient_first_start),
									getResources().getColor(R.color.gradient_first_end));
							Store.applyGradient(holder.bonusValue, getResources().getColor(R.color.gradient_first_start),
									getResources().getColor(R.color.gradient_first_end));
						}
					} else {
						holder.cardFrame.setBackgroundResource(Store.cardBackgrounds[Store.cardBackgrounds.length - 1]);
						Store.applyGradient(holder.valueLabel, getResources().getColor(R.color.gradient_first_start),
								getResources().getColor(R.color.gradient_first_end));
						Store.applyGradient(holder.coinsValue, getResources().getColor(R.color.gradient_first_start),
								getResources().getColor(R.color.gradient_first_end));
						Store.applyAltGradient(holder.chipsValue, getResources().getColor(R.color.gradient_first_start),
								getResources().getColor(R.color.gradient_first_end));
						Store.applyGradient(holder.bonusValue, getResources().getColor(R.color.gradient_first_start),
								getResources().getColor(R.color.gradient_first_end));
					}
				}

			} catch (Exception e1) {
				app.logException(e1);
				e1.printStackTrace();
			}

			JSONObject packObj;
			try {
				packObj = this.plans.getJSONObject(position);
				// mostPopular wins over bestOffer; without either the badge is cleared and hidden,
				// which resets recycled cells.
				if (packObj.has(app.keys.mostPopular)
						&& packObj.getInt(app.keys.mostPopular) != 0) {
					holder.bestBadgeFrame.setVisibility(View.VISIBLE);
					holder.bestBadgeFrame.setBackgroundResource(R.drawable.badge_background);
					// offText is shared with the discount block below, which sets its final text
					// and its visibility.
					holder.offText.setText(getResources().getString(R.string.most_popular));
				} else if (packObj.has(app.keys.bestOffer)
						&& packObj.getInt(app.keys.bestOffer) != 0) {
					holder.bestBadgeFrame.setVisibility(View.VISIBLE);
					holder.bestBadgeFrame.setBackgroundResource(R.drawable.badge_background);
					holder.offText.setText(getResources().getString(R.string.best_offer));
				} else {
					holder.bestBadgeFrame.setBackgroundResource(0);
					holder.bestBadgeFrame.setVisibility(View.GONE);
				}
			} catch (JSONException e1) {
				app.logException(e1);
				e1.printStackTrace();
			}
			try {
				packObj = this.plans.getJSONObject(position);

				// A nonzero offPercent shows a percent-off badge and a struck price; otherwise a
				// nonzero extraPercent shows extra chips; with neither both rows hide.
				if (packObj.has(app.keys.offPercent)
						&& this.plans.getJSONObject(position).getInt(app.keys.offPercent) != 0) {
					holder.topBadgeFrame.setBackgroundResource(R.drawable.badge_background);
					holder.offText.setVisibility(View.VISIBLE);
					holder.offText.setText(this.plans.getJSONObject(position)
							.getInt(app.keys.offPercent) + "% " + getResources().getString(R.string.off));

					holder.offFrame.setVisibility(View.VISIBLE);
					holder.extraRow.setVisibility(View.GONE);
					// Takes the percent, the base price and the current price for this position
					// and writes into the discount label.
					Store.showDiscountPrice(this.plans.getJSONObject(position)
									.getInt(app.keys.offPercent),
							Store.basePrices[position], holder.discountLabel,
							Store.prices[position]);
					// Each discounted or extra cell that is bound asks the store host to redo its
					// layout.
					sendUpdateMessage();
				} else if (packObj.has(app.keys.extraPercent)
						&& packObj.getInt(app.keys.extraPercent) != 0) {
					holder.topBadgeFrame.setBackgroundResource(R.drawable.badge_background);
					holder.offText.setVisibility(View.VISIBLE);
					holder.offText.setText(this.plans.getJSONObject(position)
							.getInt(app.keys.extraPercent)
							+ "% " + getResources().getString(R.string.extra));

					holder.extraRow.setVisibility(View.VISIBLE);
					holder.offFrame.setVisibility(View.GONE);

					// The text written here is replaced with the plan's bonusChips just below; if
					// that key is missing the getLong throws and this text stays.
					Store.showExtraChips(
							this.plans.getJSONObject(position).getInt(app.keys.extraPercent),
							Store.chipAmounts[position], holder.coinsValue);
					try {

						long bonusValue = this.plans.getJSONObject(position).getLong(app.keys.bonusChips);
						holder.coinsValue.setText(app.formatAmount(bonusValue));

					} catch (JSONException e) {
						app.logException(e);
						e.printStackTrace();
					} catch (Exception e) {
						app.logException(e);
						e.printStackTrace();
					}
					sendUpdateMessage();

				} else {
					// Resets every discount widget so a recycled cell shows no stale badge.
					holder.offFrame.setVisibility(View.GONE);

					holder.extraRow.setVisibility(View.GONE);

					holder.topBadgeFrame.setBackgroundResource(0);
					holder.offText.setVisibility(View.GONE);
				}
				// A nonzero vipBonus shows "+N%", e.g. 15 gives "+15%", and sets coinsValue to
				// bonusChips, or 0 when that key is missing.
				if (packObj.has(app.keys.vipBonus)
						&& packObj.getInt(app.keys.vipBonus) != 0) {

					int data = packObj.getInt(app.keys.vipBonus);

					holder.vipFrame.setVisibility(View.VISIBLE);
					holder.vipText.setText("+" + data + "%");

					try {

						long bonusValue = packObj.optLong(app.keys.bonusChips);
						holder.coinsValue.setText(app.formatAmount(bonusValue));

					} catch (Exception e) {
						app.logException(e);
						e.printStackTrace();
					}

				}
			} catch (JSONException e) {
				app.logException(e);
				e.printStackTrace();
			}

			// The listener is set again on each bind so it captures the current position.
			ViewUtils.wrap(holder.cardFrame).setOnClickListener(view -> {
				buyChipPlan(position, view);
			});
			return convertView;
		}

		/**
		 * Starts a purchase of the grid plan at this position: it sets the chip-plan flags and
		 * selection in Store, posts the plan with its position to the store host, then logs the
		 * purchase intent and checkout. Any failure outside the inner catches shows a retry
		 * dialog.
		 */
		private void buyChipPlan(int position, View v) {
			try {
				Store.chipStoreSelected = true;
				Store.coinStoreSelected = false;
				Store.bonusPlanSelected = false;
				Store.chipPlanSelected = true;
				Store.selectedSku = Store.skuIds[position];
				Store.selectedTotal = Store.totalItems[position];
				// Clears the outer fragment's prefix, so grid plans are not tracked with "my_".
				eventPrefix = "";
				Store.selectedPlanTitle = Store.planTitles[position];
				Store.selectedPlanId = Store.planIds[position];

				JSONObject jObj = new JSONObject();
				jObj.put("planid", Store.planIds[position]);
				jObj.put("skuid", Store.skuIds[position]);
				jObj.put("storetype", "chip_store");
				jObj.put("totalItem", Store.totalItems[position]);
				jObj.put("price", Store.prices[position]);
				jObj.put(StoreOfferFragment.this.app.keys.isChipPlan, Store.chipPlanSelected);
				jObj.put("PlanTitle", Store.selectedPlanTitle);

				if (Store.storeHandler != null) {
					Message childMsg = new Message();
					childMsg.what = messageCodes.buyChipPlan;
					Bundle bundle = new Bundle();
					// The host gets the position in the bundle and the plan JSON as the message
					// object.
					bundle.putInt("position", position);
					childMsg.setData(bundle);
					childMsg.obj = jObj;
					Store.storeHandler.sendMessage(childMsg);
				}

				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(System.currentTimeMillis());

				try {

					// A price that doesn't parse is logged here and the later logging still runs.
					app.logPurchaseIntent(Store.skuIds[position], "Chips",
							1, false, "USD", Double
									.parseDouble(Store.totalItems[position]));
				} catch (NumberFormatException e) {
					app.logException(e);
					e.printStackTrace();
				}
				try {
					// The source is "buy_time_<source>.<screen>.<subscreen>" first, then
					// "screen.subscreen" from a table, else "lobby".
					if (Store.fromBuyTime) {

						app.logShortEvent(
								app.keys.purchase,
								"initiate", Store.skuIds[position],
								"buy_time_" + StoreOfferFragment.this.app.buyTimeSource
										+ "."
										+ PreferenceManager.getScreenName()
										+ "."
										+ PreferenceManager.getSubScreenName(),
								"");

					} else if (Store.fromTable) {

						app.logEvent(
								app.keys.purchase,
								"initiate",
								Store.skuIds[position],
								PreferenceManager.getScreenName() + "."
										+ PreferenceManager.getSubScreenName(),
								Store.totalItems[position], "", "", "",
								Store.selectedPlanTitle, Store.selectedPlanId,
								Store.skuIds[position]);

					} else {

						app.logEvent(
								app.keys.purchase,
								"initiate",
								Store.skuIds[position],
								"lobby", Store.totalItems[position], "", "", "",
								Store.selectedPlanTitle, Store.selectedPlanId,
								Store.skuIds[position]);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					// Checkout uses the same table-or-lobby source, without the buy-time case.
					if (Store.fromTable) {
						app.trackCheckout(Store.skuIds[position], Store.totalItems[position], "2",

								PreferenceManager.getScreenName() + "."
										+ PreferenceManager.getSubScreenName());
					} else {
						app.trackCheckout(Store.skuIds[position], Store.totalItems[position], "2",
								"lobby");
					}
				} catch (JSONException e) {
					app.logException(e);

					e.printStackTrace();
				}

			} catch (Exception e) {
				app.logException(e);
				Store.showMessage(getActivity(), "Try again",
						"Some Problem occur. Please try again");

				e.printStackTrace();
			}
		}

		/**
		 * Views of one grid cell, stored in the view tag so that recycled cells skip their
		 * lookups.
		 */
		private class ChipViewHolder {
			public FrameLayout cardFrame;
			FrameLayout topBadgeFrame, bestBadgeFrame, offFrame, vipFrame;
			TextView percentOffText, offText, vipText, priceText, discountLabel, titleText;
			MagicTextView chipsValue, coinsValue, valueLabel, bonusValue;
			ImageView rightIcon, leftIcon;
			LinearLayout extraRow;
		}

	}

	/**
	 * Asks the store host to redo its layout; nothing is sent when Store.storeHandler is null.
	 */
	public void sendUpdateMessage() {
		if (Store.storeHandler != null) {
			Message childMsg = new Message();
			childMsg.what = this.messageCodes.updateLayout;
			Store.storeHandler.sendMessage(childMsg);
		}
	}

	/**
	 * Asks the store host to refresh; sent at the start of every grid bind and likewise skipped
	 * without a handler.
	 */
	public void sendRefreshMessage() {
		if (Store.storeHandler != null) {
			Message childMsg = new Message();
			childMsg.what = this.messageCodes.refreshStore;
			Store.storeHandler.sendMessage(childMsg);
		}
	}

	// Consumes every touch so the progress bar cannot be dragged
	private static boolean onSeekTouch(View v, MotionEvent event) {
		return true;
	}

	@Override
	public void onDestroyView() {
		// Pending messages are dropped and both statics are cleared, so posts after this find no
		// handler and no adapter.
		if (uiHandler != null) {
			uiHandler.removeCallbacksAndMessages(null);
		}
		uiHandler = null;
		chipAdapter = null;
		// The countdown listener on the shared C holds this fragment; drop it with the views.
		this.app.setCountdownListener(null);
		super.onDestroyView();
	}

	/**
	 * Left empty; it is the buy button's listener until bindOfferData replaces it.
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * Handles taps on the promo. It shows an alert when offline; otherwise it logs by plan type
	 * and opens a web page, Activity_SpecialOffer or Activity_SpecialOffer_new with offerState,
	 * then finishes the host activity. The plan name is read from the cached promotion rather than
	 * offerState.
	 */
	private final OnClickListener onPlanClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			String userName = app.keys.defaultScreen;
			if (!app.isConnected) {
				app.showAlert(getActivity(), getResources().getString(R.string.alert_title), getResources().getString(R.string.alert_message));
				return;
			}
			// From a table the event source becomes "screen.subscreen"; otherwise it stays the
			// default screen key.
			if (Store.fromTable) {
				userName = PreferenceManager.getScreenName() + "." + PreferenceManager.getSubScreenName();
			}
			try {
				if (offerState.has(app.keys.planType)) {
					if (offerState.getString(app.keys.planType).equalsIgnoreCase(
							app.keys.planTypeStock)) {
						// Stock, timed and timed-stock each log their own label and then fall
						// through to open Activity_SpecialOffer_new.
						app.logEvent(
								app.keys.eventCategory,
								app.keys.eventAction,
								app.keys.eventLabel + "_"
										+ app.eventSuffix,
								userName,
								app.keys.stockOfferLabel
										+ app.storeData.promotionData.getString(app.keys.planName)
										, "", "", "", "", "", "");
					} else if (offerState.getString(app.keys.planType).equalsIgnoreCase(
							app.keys.planTypeTimed)) {
						app.logEvent(
								app.keys.eventCategory,
								app.keys.eventAction,
								app.keys.eventLabel + "_"
										+ app.eventSuffix,
								userName,
								app.keys.timedOfferLabel
										+ app.storeData.promotionData.getString(app.keys.planName)
										, "", "", "", "", "", "");

					} else if (offerState.getString(app.keys.planType).equalsIgnoreCase(
							app.keys.planTypeTimedStock)) {
						app.logEvent(
								app.keys.eventCategory,
								app.keys.eventAction,
								app.keys.eventLabel + "_"
										+ app.eventSuffix,
								userName,
								app.keys.timedStockOfferLabel
										+ app.storeData.promotionData.getString(app.keys.planName)
										, "", "", "", "", "", "");

					} else if (offerState.getString(app.keys.planType).equalsIgnoreCase(
							app.keys.planTypeWeb)) {
						app.logEvent(
								app.keys.eventCategory,
								app.keys.eventAction,
								app.keys.eventLabel + "_"
										+ app.eventSuffix,
								userName,
								app.keys.webOfferLabel
										+ app.storeData.promotionData
										.getString(app.keys.planName)
										+ "_" + app.webOfferSource,
								"", "", "", "", "", "");
						// Web offers open the offer URL with "?det=android" added and return
						// early.
						Intent webInt = new Intent(appContext, WebActivitythree.class);
						webInt.putExtra(app.keys.planTypeWeb, true);
						webInt.putExtra(app.keys.fromStore, true);
						webInt.putExtra("url", app.offerUrl + "?det=android");
						startActivity(webInt);
						getActivity().overridePendingTransition(R.anim.slide_in, 0);
						getActivity().finish();
						return;
					} else {
						// Any other plan type opens the older offer screen.
						Intent prevInt = new Intent(appContext,
								Activity_SpecialOffer.class);
						prevInt.putExtra(app.keys.offerData,
								offerState.toString());
						startActivity(prevInt);
						getActivity().overridePendingTransition(android.R.anim.slide_in_left, 0);
						getActivity().finish();
						return;
					}
					// Reached only by the stock, timed and timed-stock types.
					Intent prevInt = new Intent(appContext,
							Activity_SpecialOffer_new.class);
					prevInt.putExtra(app.keys.offerData,
							offerState.toString());

					startActivity(prevInt);
					getActivity().overridePendingTransition(android.R.anim.slide_in_left, 0);
					getActivity().finish();
				} else {
					// A promotion without a plan type also opens the older offer screen.
					Intent prevInt = new Intent(appContext,
							Activity_SpecialOffer.class);
					prevInt.putExtra(app.keys.offerData,
							offerState.toString());
					startActivity(prevInt);
					getActivity().overridePendingTransition(android.R.anim.slide_in_left, 0);
					getActivity().finish();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				app.logException(e);
			}

		}
	};

}
