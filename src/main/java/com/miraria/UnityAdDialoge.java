/*
 * Shows up to five reward slots described by a JSON blob in the launching intent. The user claims
 * the current slot by watching a rewarded ad, and chips or coins then fly from that slot. onCreate
 * binds the views and installs a static Handler, then loads the intent data: the slots array fills
 * names, amounts and icons, and the "nci" index lets updateSlotStates mark each slot as claimed,
 * claimable or locked. A claim click stores a reward tag in C and shows an ad through
 * RewardAdCallback. A reward message posted later to messageHandler carries the new index and
 * time; it updates the slots, animates the slot just claimed and reports the reward. Flyer views
 * are reused across flights: the prepare methods attach them to the root layout, the start methods
 * run ChipAnimator animations on them, and the listener classes detach them through the static
 * clear methods.
 */
package com.miraria;

import app.base.BaseActivity;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import ads.Advertisement;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import io.reactivex.rxjava3.core.Single;
import app.ui.binding.GameTableBinding2;
import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ChipAnimator;

public class UnityAdDialoge extends BaseActivity {

	/**
	 * Slot descriptors from the intent. Entry i drives index i of every slot view array, so at
	 * most five entries fit. Stays null until loadIntentData parses it.
	 */
	JSONArray slots;

	// ── View binding & references
	GameTableBinding2 binding;

	// ── Runtime state
	private JSONObject adData = new JSONObject();
	/**
	 * Set to true by RewardAdCallback.onRewarded and read in its onHidden.
	 */
	private boolean rewardEarned;
	private C gameUtils;
	/**
	 * The five slot view arrays are index-aligned. initViews replaces these placeholders with the
	 * bound views.
	 */
	private ImageView[] slotIcons = new ImageView[5];
	private ImageView[] slotTargets = new ImageView[5];
	private ImageView[] slotBadges = new ImageView[5];
	private TextView[] slotNames = new TextView[5];
	private TextView[] slotRewardLabels = new TextView[5];
	private Button[] claimButtons = new Button[5];
	private Button[] pendingButtons = new Button[5];

	// ── Chip / Coin animation & positions
	ChipAnimator chipAnimSet;
	ChipAnimator coinAnimSet;
	/**
	 * Flight targets read from the intent extra; each is 0 when its key is absent.
	 */
	double chipCenterX = 0;
	double chipCenterY = 0;
	double coinCenterX = 0;
	double coinCenterY = 0;
	/**
	 * Latest horizontal offset of scrollView, kept by saveScrollX and subtracted from anchor
	 * centers when a flight starts.
	 */
	private int scrollX = 0;
	/**
	 * Ten reusable flyers of each kind. The array length also sets how many animations
	 * ChipAnimator builds.
	 */
	ImageView[] chipFlyers = new ImageView[10];
	ImageView[] coinFlyers = new ImageView[10];

	// ── Cross-class Handler
	public static Handler messageHandler;
	/**
	 * The handler this instance installed. onDestroy compares it with messageHandler so that a
	 * handler installed by a newer instance is left in place.
	 */
	private Handler ownHandler;

	// ════════════════════════════════════════════════════════
	//  Lifecycle / Setup
	// ════════════════════════════════════════════════════════

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.adr_table);
		gameUtils = C.getInstance();
		initViews();
		initHandler();
		// With no subscribeOn, loadIntentData runs synchronously on this thread during subscribe.
		// It needs the slot arrays that initViews filled and the messageHandler that initHandler
		// set, so those two calls must come first. The empty string it returns is ignored.
		Single.fromCallable(this::loadIntentData).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SingleObserver() {
					public void onResult(String s) {
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onSuccess(Object result) {
						onResult((String) result);
					}

					@Override
					public void onSubscribe(Disposable subscription) {
					}
				});
	}

	/** Initialize all UI views and register click listeners. */
	private void initViews() {

		// ── Top bar
		ViewUtils.asClickable(binding.imageSix).setOnClickListener(this::onBackClick);

		// ── Scroll position tracking
		binding.scrollView.getViewTreeObserver()
				.addOnScrollChangedListener(this::saveScrollX);

		// ── Slot icons
		slotIcons = new ImageView[]{
				binding.imageThirteen,
				binding.imageFourteen,
				binding.imageFifteen,
				binding.imageSixteen,
				binding.imageSeventeen
		};
		slotTargets = new ImageView[]{
				binding.cardImageOne,
				binding.cardImageTwo,
				binding.cardImageThree,
				binding.cardImageFour,
				binding.cardImageFive
		};
		slotBadges = new ImageView[]{
				binding.imageSeven,
				binding.imageEight,
				binding.imageNine,
				binding.imageTen,
				binding.imageEleven
		};
		slotNames = new TextView[]{
				binding.textSix,
				binding.textSeven,
				binding.textEight,
				binding.textNine,
				binding.textTen
		};
		slotRewardLabels = new TextView[]{
				binding.textOne,
				binding.textTwo,
				binding.textThree,
				binding.textFour,
				binding.textFive
		};
		pendingButtons = new Button[]{
				binding.buttonOne,
				binding.buttonTwo,
				binding.buttonThree,
				binding.buttonFour,
				binding.buttonFive
		};
		claimButtons = new Button[]{
				binding.buttonSix,
				binding.buttonSeven,
				binding.buttonEight,
				binding.buttonNine,
				binding.buttonTen
		};

		// ── Default slot states
		gameUtils.setImageViewsVisibility(View.INVISIBLE, slotTargets);
		gameUtils.setSlotBadgesState(View.GONE, slotBadges, pendingButtons);
		gameUtils.setButtonsVisibility(View.VISIBLE, claimButtons);

		// ── Register click listeners
		ViewUtils.asClickableGroup(claimButtons).setOnClickListener(this::onClaimClick);
	}

	/** Initialize the cross-class message handler for reward broadcasts. */
	private void initHandler() {
		// Built on this thread's looper with onRewardMessage as its callback. It is stored
		// statically so it can be reached for posting from outside this instance.
		messageHandler = new Handler(this::onRewardMessage);
		ownHandler = messageHandler;
	}

	@Override
	protected void onDestroy() {
		if (ownHandler != null) {
			// Drops pending messages and delayed runnables, including the delayed scroll from
			// scheduleScroll, so none of them run against a destroyed activity.
			ownHandler.removeCallbacksAndMessages(null);
			if (messageHandler == ownHandler) {
				messageHandler = null;
			}
		}
		super.onDestroy();
	}

	// ════════════════════════════════════════════════════════
	//  Click Handlers
	// ════════════════════════════════════════════════════════

	/** Navigate back with slide-left transition. */
	private void onBackClick(View v) {
		overridePendingTransition(android.R.anim.slide_in_left, 0);
		finish();
	}

	// Accessors used by the ad callback and animation listener classes.
	static C getGameUtils(UnityAdDialoge adr) {
		return adr.gameUtils;
	}

	static boolean isRewardEarned(UnityAdDialoge adr) {
		return adr.rewardEarned;
	}

	/** Called from RewardAdCallback.onRewarded. */
	static void setRewardEarned(UnityAdDialoge adr, boolean b) {
		adr.rewardEarned = b;
	}

	/** UnityChipAnimationListener.onAnimationEnd calls clearChipFlyers when the last chip flight
	 completes. */
	static void clearChipFlyers(UnityAdDialoge adr, ConstraintLayout layout) {
		adr.removeChipFlyers(layout);
	}

	/** UnityCoinAnimationListener.onAnimationEnd calls clearCoinFlyers when the last coin flight
	 completes. */
	static void clearCoinFlyers(UnityAdDialoge adr, ConstraintLayout layout) {
		adr.removeCoinFlyers(layout);
	}

	/**
	 * Removes all chip flyer ImageViews from the given layout.
	 * Called after the final chip animation completes.
	 */
	private void removeChipFlyers(ConstraintLayout layout) {
		// Only views currently attached to this layout are removed. Null entries are skipped, and
		// the array keeps every view so prepareChipFlyers can reuse it.
		ImageView[] fs = this.chipFlyers;
		int length = fs.length;
		int i = 0;
		while (true) {
			if (i < length) {
				ImageView f = fs[i];
				if (f != null && f.getParent() != null && f.getParent() == layout) {
					layout.removeView(f);
				}
				i++;
			} else {
				return;
			}
		}
	}

	/**
	 * Removes all coin flyer ImageViews from the given layout.
	 * Called after the final coin animation completes.
	 */
	private void removeCoinFlyers(ConstraintLayout layout) {
		// Same pass as removeChipFlyers, over coinFlyers.
		ImageView[] fs = this.coinFlyers;
		int length = fs.length;
		int i = 0;
		while (true) {
			if (i < length) {
				ImageView f = fs[i];
				if (f != null && f.getParent() != null && f.getParent() == layout) {
					layout.removeView(f);
				}
				i++;
			} else {
				return;
			}
		}
	}

	/** Record the current horizontal scroll position. */
	private void saveScrollX() {
		scrollX = binding.scrollView.getScrollX();
	}

	// ════════════════════════════════════════════════════════
	//  Reward Booking
	// ════════════════════════════════════════════════════════

	/** Store the reward of the clicked slot and show the rewarded ad. */
	private void onClaimClick(View v) {
		JSONObject rewardData = null;
		// Finds the slot index by matching the clicked view's id against claimButtons. A view that
		// matches none leaves rewardData null.
		for (int iClaim = 0; iClaim < claimButtons.length; iClaim++) {
			if (v.getId() == claimButtons[iClaim].getId()) {
				rewardData = slots != null ? slots.optJSONObject(iClaim) : null;
				break;
			}
		}

		// The tag is the reward amount plus an rtype suffix, with case ignored. For example,
		// reward "500" and rtype "Chips" give "500_chips". Any other rtype, or no match, leaves
		// the previous C.rewardTypeTag unchanged, and the ad is still shown.
		if (rewardData != null && rewardData.optString("rtype").equalsIgnoreCase("chips")) {
			C.rewardTypeTag = rewardData.optString("reward") + "_chips";
		} else if (rewardData != null && rewardData.optString("rtype").equalsIgnoreCase("coins")) {
			C.rewardTypeTag = rewardData.optString("reward") + "_coins";
		}
		// onRewardMessage reads the tag set above when it sends the reward event.
		Advertisement.getInstance(this).showRewardedAd(this, new RewardAdCallback(this));
	}

	/**
	 * Handles reward messages posted to {@link #messageHandler}.
	 *
	 * @return always {@code false}.
	 */
	private boolean onRewardMessage(Message msg) {
		// Only messages whose what equals the reward code are handled. obj must stringify to JSON
		// that holds the data object under dataKey.
		if (msg.what == gameUtils.messageCodes.rewardMessageWhat) {
			try {
				JSONObject resp = (new JSONObject(msg.obj.toString()))
						.getJSONObject(gameUtils.apiKeys.dataKey);
				// nci is the next claimable slot index; it is 0 when missing.
				int ci = resp.optInt("nci");
				gameUtils.timeLeft = resp.optInt(gameUtils.apiKeys.timeKey);
				// Example: nci 3 marks slots 0 to 2 as claimed, makes slot 3 clickable and
				// animates slot 2, the one just claimed. nci 0 gives index -1, which
				// animateSlotReward matches to no slot.
				updateSlotStates(ci);
				animateSlotReward(ci - 1);
				(new StringBuilder()).append(gameUtils.logTag)
						.append("UNITYAD_DIALOGE TIME : Add   ").append(gameUtils.timeLeft);
				// At nci 5, every slot index from 0 to 4 is below the claimed index, so all five
				// show as claimed. The dashboard is then asked to refresh its balance if its
				// handler exists.
				if (ci == 5 && Dashboard.mainHandler != null) {
					Message refreshMsg = new Message();
					refreshMsg.what = gameUtils.messageCodes.refreshBalanceWhat;
					Dashboard.mainHandler.sendMessage(refreshMsg);
				}

				try {
					// A failure here is logged but does not undo the UI updates above.
					gameUtils.sendRewardEvent(gameUtils.apiKeys.categoryKey,
							gameUtils.apiKeys.actionKey, gameUtils.apiKeys.labelKey,
							C.rewardTypeTag, "");
				} catch (Exception ex) {
					ex.printStackTrace();
					gameUtils.logError(ex);
				}
				// Returning false lets the Handler fall through to its own handleMessage, which
				// does nothing by default.
				return false;
			} catch (JSONException ex) {
				// Malformed JSON skips the whole update: no slot change, no animation and no
				// event.
				ex.printStackTrace();
			}
		}
		return false;
	}


	/**
	 * Parse the intent's reward JSON blob and populate the slot UI.
	 */
	private String loadIntentData() {
		try {
			// Without the extra, slots stays null and adData stays empty.
			if (getIntent().hasExtra(gameUtils.apiKeys.dataKey)) {
				adData = new JSONObject(getIntent().getStringExtra(gameUtils.apiKeys.dataKey));
				// getJSONArray throws if "slots" is missing. The outer catch logs that, and the
				// center coordinates are skipped.
				slots = adData.getJSONArray("slots");

				// Target coordinates of the chip and coin flight animations.
				try {
					// Each coordinate re-parses the same extra. optDouble returns 0 for a missing
					// or non-numeric key.
					chipCenterX =
							new JSONObject(getIntent().getStringExtra(gameUtils.apiKeys.dataKey))
									.optDouble("chipCenterX", 0);
					chipCenterY =
							new JSONObject(getIntent().getStringExtra(gameUtils.apiKeys.dataKey))
									.optDouble("chipCenterY", 0);
					coinCenterX =
							new JSONObject(getIntent().getStringExtra(gameUtils.apiKeys.dataKey))
									.optDouble("coinCenterX", 0);
					coinCenterY =
							new JSONObject(getIntent().getStringExtra(gameUtils.apiKeys.dataKey))
									.optDouble("coinCenterY", 0);
				} catch (JSONException e) {
					e.printStackTrace();
					// finish only schedules the close, so the steps below still run in this call.
					finish();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			gameUtils.logError(ex);
		}
		populateSlots();
		try {
			// Deferred through rootLayout's queue, so scheduleScroll runs after this call returns
			// and reads the button states that populateSlots set.
			binding.rootLayout.post(this::scheduleScroll);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "";
	}

	private void scheduleScroll() {
		// updateSlotStates makes the first pending button visible when nci is above 0, so the
		// scroll is scheduled only once a slot has been claimed.
		if (pendingButtons[0].getVisibility() == View.VISIBLE) {
			// One second later, postScrollToStart queues scrollToStart on scrollView.
			messageHandler.postDelayed(this::postScrollToStart, 1000L);
		}
	}

	private void scrollToStart() {
		binding.scrollView.smoothScrollTo(250, 0);
	}

	// ════════════════════════════════════════════════════════
	//  UI Population
	// ════════════════════════════════════════════════════════

	/** Bind the slot data to the reward tiles. */
	private void populateSlots() {
		// Assumes slots is set and holds at most five entries. Each reward must be a decimal
		// string, since Long.parseLong throws on anything else, including the empty string that
		// optString returns for a missing key.
		for (int idx = 0; idx < slots.length(); idx++) {
			JSONObject slotData = slots.optJSONObject(idx);
			slotNames[idx].setText(slotData.optString("rname"));
			slotRewardLabels[idx].setText(gameUtils.formatAmount(Long.parseLong(slotData.optString("reward"))));
			// An rtype other than chips or coins leaves the icon background unchanged.
			if (slotData.optString("rtype").equalsIgnoreCase("chips")) {
				slotIcons[idx].setBackgroundResource((R.drawable.reward_chip));
			} else if (slotData.optString("rtype").equalsIgnoreCase("coins")) {
				slotIcons[idx].setBackgroundResource((R.drawable.reward_coin));
			}

		}
		// nci defaults to 0: slot 0 becomes claimable, and slots 1 to 4 show badges with
		// unclickable claim buttons.
		updateSlotStates(adData.optInt("nci"));
	}

	// ════════════════════════════════════════════════════════
	//  Slot Animations (chip / coin flights)
	// ════════════════════════════════════════════════════════

	/** Start the chip or coin animation for the slot at {@code slotIndex}. */
	private void animateSlotReward(int slotIndex) {
		// Only the entry equal to slotIndex is animated. An index outside the slots range does
		// nothing.
		for (int i = 0; i < slots.length(); i++) {
			if (i == slotIndex) {
				if (slots.optJSONObject(i).optString("rtype").equalsIgnoreCase("chips")) {
					animateChipReward(this.slotTargets[i]);
				} else if (slots.optJSONObject(i).optString("rtype").equalsIgnoreCase("coins")) {
					animateCoinReward(this.slotTargets[i]);
				}
			}
		}
	}

	private void startChipFlight(ImageView anchor) {
		chipAnimSet = new ChipAnimator();
		// Builds one animation per flyer, so animations[ch] exists for every ch in the loop below.
		chipAnimSet.initAnimations(chipFlyers.length);
		// The start point is the anchor's center from gameUtils, shifted left by the saved scroll
		// offset. The end point is the chip center from the intent.
		float startX = gameUtils.getViewCenterX(anchor) - scrollX;
		float startY = gameUtils.getViewCenterY(anchor);
		float endX = (float) UnityAdDialoge.this.chipCenterX;
		float endY = (float) UnityAdDialoge.this.chipCenterY;
		chipAnimSet.setupAnimations(startX, endX, startY, endY);

		for (int ch = 0; ch < chipFlyers.length; ch++) {
			// Each flyer gets fresh params: a 53-unit square converted by gameUtils, with its
			// top-left margin at the start point.
			ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(gameUtils.toPixelWidth(53), gameUtils.toPixelHeight(53));
			lp.leftMargin = (int) startX;
			lp.topMargin = (int) startY;
			chipFlyers[ch].setLayoutParams(lp);
			ImageView chipView1 = chipFlyers[ch];
			chipView1.setBackgroundResource((R.drawable.chip_white));
			chipView1.startAnimation(chipAnimSet.animations[ch]);
			chipView1.setVisibility(View.INVISIBLE);

			chipAnimSet.animations[ch].setAnimationListener(new UnityChipAnimationListener(this, ch));
		}
	}

	/**
	 * Animates chips flying from {@code anchor} towards the chip center position.
	 */
	public void animateChipReward(ImageView anchor) {
		// prepareChipFlyers must come first, because startChipFlight uses every chipFlyers entry
		// and those entries stay null until they are created there.
		prepareChipFlyers(binding.rootLayout);
		// The flight starts 100 ms later, on a Handler bound to the calling thread's looper.
		new Handler().postDelayed((Runnable) () -> startChipFlight(anchor), 100L);
	}

	/**
	 * Updates the badges and buttons of every slot relative to {@code claimedIndex}.
	 */
	private void updateSlotStates(int claimedIndex) {
		// Example with claimedIndex 2: slots 0 and 1 show pending buttons and hide their claim
		// buttons and badges; slot 2 loses its badge and its claim button becomes clickable; slots
		// 3 and 4 show badges and claim buttons that cannot be clicked.
		for (int slot = 0; slot < this.slotIcons.length; slot++) {
			// Later slots are locked.
			if (slot > claimedIndex) {
				this.slotBadges[slot].setVisibility(View.VISIBLE);
				this.pendingButtons[slot].setVisibility(View.INVISIBLE);
				this.claimButtons[slot].setVisibility(View.VISIBLE);
				this.claimButtons[slot].setClickable(false);
			}
			// Earlier slots count as claimed.
			if (slot < claimedIndex) {
				this.pendingButtons[slot].setVisibility(View.VISIBLE);
				this.claimButtons[slot].setVisibility(View.INVISIBLE);
				this.slotBadges[slot].setVisibility(View.GONE);
			}
			// The current slot keeps whatever button visibility earlier calls or the defaults gave
			// it. Only its badge and clickability change.
			if (slot == claimedIndex) {
				this.slotBadges[slot].setVisibility(View.GONE);
				this.claimButtons[slot].setClickable(true);
			}
		}
	}

	/**
	 * Creates the chip flyer ImageViews if needed, moves them into the given layout
	 * and hides them. Views that already have a parent are detached first.
	 */
	private void prepareChipFlyers(ConstraintLayout layout) {
		int i = 0;
		while (true) {
			ImageView[] imageViewArr = this.chipFlyers;
			if (i < imageViewArr.length) {
				if (imageViewArr[i] == null) {
					imageViewArr[i] = new ImageView(this);
					this.chipFlyers[i].setImageResource(R.drawable.chip_white);
				}
				// A View may have only one parent, so addView would throw if the flyer were still
				// attached elsewhere.
				if (this.chipFlyers[i].getParent() != null) {
					((ViewGroup) this.chipFlyers[i].getParent()).removeView(this.chipFlyers[i]);
				}
				layout.addView(this.chipFlyers[i]);
				// Hidden until the flight method repositions and animates it.
				this.chipFlyers[i].setVisibility(View.GONE);
				ConstraintLayout.LayoutParams pChip = new ConstraintLayout.LayoutParams(gameUtils.toPixelWidth(53), gameUtils.toPixelHeight(53));
				this.chipFlyers[i].setLayoutParams(pChip);
				i++;
			} else {
				return;
			}
		}
	}

	/**
	 * Prepares and positions all coin flyer ImageViews for the coin flight animation.
	 */
	private void prepareCoinFlyers(ConstraintLayout layout, ImageView anchor) {
		int i = 0;
		while (true) {
			ImageView[] imageViewArr = this.coinFlyers;
			if (i < imageViewArr.length) {
				if (imageViewArr[i] == null) {
					imageViewArr[i] = new ImageView(this);
					this.coinFlyers[i].setImageResource(R.drawable.coin_white);
				}
				if (this.coinFlyers[i].getParent() != null) {
					((ViewGroup) this.coinFlyers[i].getParent()).removeView(this.coinFlyers[i]);
				}
				layout.addView(this.coinFlyers[i]);
				this.coinFlyers[i].setVisibility(View.GONE);
				ConstraintLayout.LayoutParams pCoin = new ConstraintLayout.LayoutParams(gameUtils.toPixelWidth(53), gameUtils.toPixelHeight(53));
				// The margins sit at the anchor center plus half its size. startCoinFlight later
				// replaces these params with ones placed at its start point.
				pCoin.leftMargin = gameUtils.getViewCenterX(anchor) + (anchor.getWidth() / 2);
				pCoin.topMargin = gameUtils.getViewCenterY(anchor) + (anchor.getHeight() / 2);
				this.coinFlyers[i].setLayoutParams(pCoin);
				i++;
			} else {
				return;
			}
		}
	}

	/**
	 * Posts a smooth scroll of the horizontal scroll view to x = 250.
	 */
	private void postScrollToStart() {
		binding.scrollView.post(this::scrollToStart);
	}

	private void startCoinFlight(ImageView anchor) {
		coinAnimSet = new ChipAnimator();
		coinAnimSet.initAnimations(coinFlyers.length);
		// Same geometry as startChipFlight, aimed at the coin center instead.
		float startX = gameUtils.getViewCenterX(anchor) - scrollX;
		float startY = gameUtils.getViewCenterY(anchor);
		float endX = (float) UnityAdDialoge.this.coinCenterX;
		float endY = (float) UnityAdDialoge.this.coinCenterY;
		coinAnimSet.setupAnimations(startX, endX, startY, endY);


		for (int co = 0; co < coinFlyers.length; co++) {
			ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(gameUtils.toPixelWidth(53), gameUtils.toPixelHeight(53));
			lp.leftMargin = (int) startX;
			lp.topMargin = (int) startY;
			coinFlyers[co].setLayoutParams(lp);
			coinFlyers[co].setBackgroundResource(R.drawable.coin_white);
			coinFlyers[co].startAnimation(coinAnimSet.animations[co]);
			coinFlyers[co].setVisibility(View.INVISIBLE);
			// Each listener gets its flyer index co, matching the chip listeners.
			coinAnimSet.animations[co].setAnimationListener(new UnityCoinAnimationListener(this, co));
		}
	}

	public void animateCoinReward(ImageView anchor) {
		// Coin flyers are prepared before the delayed start for the same reason as in
		// animateChipReward.
		prepareCoinFlyers(binding.rootLayout, anchor);
		new Handler().postDelayed((Runnable) () -> startCoinFlight(anchor), 100L);
	}
}
