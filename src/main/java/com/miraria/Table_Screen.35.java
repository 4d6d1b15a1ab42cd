/*
 * Animates cards being dealt seat by seat across deal rounds, and draws server card codes as
 * drawable images on each seat's three card views. revealCards walks the seats using the betRound
 * and activeSeat2 counters. It animates at most one card per call, and once the last seat of round
 * 2 is reached it resets the local player's controls. The three show methods share one decoding
 * path: the code is lowercased with dashes removed, its first character is the suit and the rest
 * is the value, and highlighted "h_" images are chosen either by computeCardSelection or by
 * matching currentTableId. showPlayerCards and showCardsWithTimer also enlarge a seat's cards, and
 * the timer variant can lock input for constants.rowCount seconds and then shrink them again.
 */
package com.miraria;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import java.util.Timer;

import base.BaseActivity;
import app.base.BillingManager;

import listeners.ActionCallback;
import listeners.TimerListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.C;

public class Table_Screen extends BaseActivity
		implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {
	/**
	 * Receives the drawable id resolved for the first card in showCardsFromJson; seatCount2 and
	 * seatCount receive the second and third.
	 */
	public int currentRound;
	/**
	 * Rows whose element 0 is a seat index into seatCardViews; showCardsFromJson reads row
	 * lastSeatIndex / 2 and the timer callback reads row seatOrder[currentSeat].
	 */
	public int[][] seatSlots;
	public int[] seatOrder;
	public int seatCount;
	public int seatCount2;
	/**
	 * Raw card strings from the last showCardsFromJson response in order: firstCard holds card 0,
	 * currentMode card 1 and currency card 2.
	 */
	public String firstCard;
	public String currency;
	public String currentMode;
	ConstraintLayout rootLayout;
	TextView headerText;
	TextView statusText;
	TextView infoText;
	TextView detailText;
	Button showButton;
	ConstraintLayout actionPanel3;
	float avatarCenterX;
	ImageView dealerImage;
	LinearLayout bottomBarLayout;
	float avatarCenterY;
	ImageView betIcon;
	int cardBaseSize;
	int screenWidth;
	TextView countText;
	long firstOpenTime;
	Timer countdownTimer;
	ImageView tableImage;
	long deadlineTime;
	ImageView profileImage;
	LinearLayout chipsLayout;
	TextView messageText;
	private LinearLayout soundLayout;
	private ImageView actionIcon;
	private TextView dialogLabel;
	Button sitButton;
	public boolean soundEnabled;
	public boolean isGameOver;
	/**
	 * Three card image views per seat, indexed [seat][card 0..2]; the margins set below place card
	 * 0 on the left and card 2 on the right.
	 */
	ImageView[][] seatCardViews;
	ImageView[] chipImages;
	/**
	 * Deal animation targets indexed [seat][column]; revealCards uses betRound as the column for
	 * rounds 0 to 2 and column 1 for any later round.
	 */
	float[][] cardCenterX;
	float[][] cardCenterY;
	/**
	 * Seat index revealCards resumes from; it is set one past the seat just examined and reset to
	 * 0 when a round wraps.
	 */
	int activeSeat2;
	/**
	 * Deal round counter; revealCards advances it each time the seat scan passes the end and
	 * resets it to 0 once it equals the requested round count.
	 */
	int betRound;
	int lastSeatIndex;
	int currentSeat;
	/**
	 * Per-seat flag tested by revealCards: a true entry gets a card animated to it and a false
	 * entry is skipped.
	 */
	boolean[] folded;
	/**
	 * Seat ids compared with currentSeat when the deal finishes, to decide whether the local
	 * player's controls are reset.
	 */
	JSONArray activeSeatIds;
	boolean extraButtonEnabled;
	boolean canDouble;
	boolean isAutoPlay;
	boolean highlightEnabled;
	String currentTableId;
	int bootValue;
	String lastMessage2;
	C constants;

	/**
	 * Scans seats from index2, and on the first seat flagged in folded starts animateCardDeal from
	 * the avatar centre to that seat's target, then returns. round is the number of deal rounds;
	 * when betRound equals it, betRound and activeSeat2 go back to 0 and nothing is animated.
	 */
	protected void revealCards(int index2, int round) {
		int index;

		// Passing folded.length means the previous round ended on the last seat, so the next round
		// starts at seat 0. Example: with 9 seats and betRound 0, revealCards(9, 3) moves to
		// betRound 1 and scans from seat 0.
		if (index2 == folded.length) {

			betRound++;
			activeSeat2 = 0;
			index2 = 0;
		}

		if (betRound != round) {

			for (index = index2; index < folded.length; ) {
				// index2 moves with index, so activeSeat2 always points one past the seat being
				// examined; examining seat 4 leaves it at 5.
				index2++;
				activeSeat2 = index2;

				if (folded[index]) {
					// The blind image is used only in the first round of a blind game; other
					// rounds choose between the two other images by isTurnOver.
					if (constants.configManager.getGame().isBlind && betRound == 0) {
						dealerImage.setImageResource(IdResources.IdResourceBlind);
					} else {
						if (constants.configManager.getGame().isTurnOver()) {
							dealerImage.setImageResource(IdResources.IdResource33);
						} else {
							dealerImage.setImageResource(IdResources.IdResource36);
						}
					}

					ImageView flipCardView = dealerImage;
					float fromX = avatarCenterX;
					float fromY = avatarCenterY;
					// Rounds 0 to 2 use their own column and any higher round falls back to column
					// 1, so each seat needs at least 3 columns.
					float toX = cardCenterX[index][betRound < 3 ? betRound : 1];
					float toY = cardCenterY[index][betRound < 3 ? betRound : 1];

					try {
						animateCardDeal(flipCardView, fromX, fromY, toX, toY, index, round);

						// Seat 8 in round 2 is treated as the final card of the deal, so the table
						// is readied for betting here.
						if (betRound == 2 && index == 8) {
							// The double and auto flags are cleared only when soundEnabled is set
							// and currentSeat is in activeSeatIds. The action button is then
							// enabled in round 0, or in round 1 only when bootValue exceeds
							// constants.bootLimit.
							if (soundEnabled) {
								for (int i = 0; i < activeSeatIds.length(); i++) {
									if (currentSeat == activeSeatIds.getInt(i)) {
										extraButtonEnabled = false;
										canDouble = false;
										isAutoPlay = false;
										showButton.setVisibility(View.GONE);

										if (constants.configManager.getGame().getRoundNumber() == 1 && bootValue > constants.bootLimit) {
											updateActionButton(true);
										}

										if (constants.configManager.getGame().getRoundNumber() == 0) {
											updateActionButton(true);
										}
									}
								}

							}

							if (bottomBarLayout.getVisibility() == View.VISIBLE) {
								betIcon.setVisibility(View.VISIBLE);
								setTableTheme(lastMessage2);
							}

							// The table type at tableTypes[4] always hides showButton after the
							// deal, whatever the branch above did.
							if (constants.configManager.getGame().getTableType().equalsIgnoreCase(constants.keys.tableTypes[4])) {
								showButton.setVisibility(View.GONE);
							}
						}

						// Returning here keeps each call to one animation; activeSeat2 already
						// holds the seat to continue from.
						return;
					} catch (JSONException e) {
						e.printStackTrace();

						// A JSONException from activeSeatIds abandons the end-of-deal setup after
						// the animation has already started.
						return;
					}
				} else if (index == 8) {
					betRound++;
					activeSeat2 = 0;
					revealCards(0, round);

					// Runs the same end-of-deal setup when seat 8 was skipped, and also re-enables
					// every chip image.
					if (betRound == 2 && index == 8) {
						try {
							if (soundEnabled) {
								for (int i = 0; i < activeSeatIds.length(); i++) {
									if (currentSeat == activeSeatIds.getInt(i)) {
										extraButtonEnabled = false;
										canDouble = false;
										isAutoPlay = false;
										showButton.setVisibility(View.GONE);

										if (constants.configManager.getGame().getRoundNumber() == 1 && bootValue > constants.bootLimit) {
											updateActionButton(true);
										}

										if (constants.configManager.getGame().getRoundNumber() == 0) {
											updateActionButton(true);
										}
									}
								}
							}

							if (bottomBarLayout.getVisibility() == View.VISIBLE) {
								betIcon.setVisibility(View.VISIBLE);
								setTableTheme(lastMessage2);
							}

							if (constants.configManager.getGame().getTableType().equalsIgnoreCase(constants.keys.tableTypes[4])) {
								showButton.setVisibility(View.GONE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						for (ImageView chipImage : chipImages) {
							chipImage.setEnabled(true);
						}
					}
				}

				index++;
			}
		} else {
			// betRound equal to round means all rounds are dealt; resetting here lets the next
			// deal start again from round 0.
			betRound = 0;
			activeSeat2 = 0;
		}
	}

	/**
	 * Treats constants.firstOpenTime as the current time instead of the clock, and returns false
	 * while it is 0 or negative. Example: firstOpenTime 500 with deadline 400 gives true, while
	 * firstOpenTime 0 gives false for any deadline, including 0.
	 */
	public boolean isDeadlinePassed(long deadline) {
		long now = constants.firstOpenTime;
		return now >= deadline && now > 0;
	}

	/**
	 * Reads three card codes from the response's data object and draws them on the seat at
	 * seatSlots[lastSeatIndex / 2][0]. Any parse, lookup or view error is printed and skips every
	 * remaining step, including the game-over panel.
	 */
	protected void showCardsFromJson(JSONObject responseJson) {
		try {
			String rawCard1 = responseJson.getJSONObject(constants.keys.dataKey).getJSONArray(ApiKeys.cardsKey).getString(0);
			String rawCard2 = responseJson.getJSONObject(constants.keys.dataKey).getJSONArray(ApiKeys.cardsKey).getString(1);
			String rawCard3 = responseJson.getJSONObject(constants.keys.dataKey).getJSONArray(ApiKeys.cardsKey).getString(2);

			firstCard = rawCard1;
			currentMode = rawCard2;
			currency = rawCard3;

			// Normalising makes codes match drawable names, e.g. "H-10" becomes "h10"; the
			// numericOnly strings keep only the digits, "10".
			String cleanCard1 = rawCard1.toLowerCase().replace("-", "");
			String cleanCard2 = rawCard2.toLowerCase().replace("-", "");
			String cleanCard3 = rawCard3.toLowerCase().replace("-", "");

			String numericOnlyCard1 = cleanCard1.replaceAll("\\D", "");
			String numericOnlyCard2 = cleanCard2.replaceAll("\\D", "");
			String numericOnlyCard3 = cleanCard3.replaceAll("\\D", "");


			for (int i = 0; i < 3; i++) {
				// Integer division already rounds down for non-negative indexes, so lastSeatIndex
				// 5 gives slot row 2.
				showSeatCard(seatSlots[(int) Math.floor(lastSeatIndex / 2)][0], i);
			}


			int resourceForCard1 = 0;
			int resourceForCard2 = 0;
			int resourceForCard3 = 0;

			new StringBuilder().append("OpenCard: ").append(constants.configManager.getGame().getCardMode());
			// Mode 1 splits each code into a one-character suit and an integer value.
			// computeCardSelection then decides which positions use "h_" plus the value instead of
			// suit plus value. A value that is not an integer throws and ends the method.
			if (constants.configManager.getGame().getCardMode() == 1) {
				int[] cardValues = new int[3];
				cardValues[0] = Integer.parseInt(cleanCard1.substring(1));
				cardValues[1] = Integer.parseInt(cleanCard2.substring(1));
				cardValues[2] = Integer.parseInt(cleanCard3.substring(1));

				String[] cardSuits = new String[3];
				cardSuits[0] = cleanCard1.substring(0, 1);
				cardSuits[1] = cleanCard2.substring(0, 1);
				cardSuits[2] = cleanCard3.substring(0, 1);

				boolean[] selectedCards = computeCardSelection(cardValues);

				for (int i = 0; i < 3; i++) {
					if (selectedCards[i]) {
						// Only resourceForCard1 is reused for all three cards here, so after the
						// loop it holds the third card's id, and resourceForCard2 and
						// resourceForCard3 stay 0.
						resourceForCard1 = getResources().getIdentifier("h_" + cardValues[i], "drawable", getPackageName());
					} else {
						resourceForCard1 = getResources().getIdentifier(cardSuits[i] + cardValues[i], "drawable", getPackageName());
					}

					// Each card's image is set in its own try, so a failure on one card does not
					// stop the others.
					try {
						seatCardViews[seatSlots[(int) Math.floor(lastSeatIndex / 2)][0]][i].setImageResource(resourceForCard1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				// Outside mode 1, a card whose digits equal currentTableId is drawn with "h_" plus
				// currentTableId; every other card uses its normalised code as the drawable name.
				if (highlightEnabled && numericOnlyCard1.equals(currentTableId)) {
					resourceForCard1 = getResources().getIdentifier("h_" + currentTableId, "drawable", getPackageName());
				} else {
					resourceForCard1 = getResources().getIdentifier(cleanCard1, "drawable", getPackageName());
				}
				// getIdentifier returns 0 when no drawable has that name, and getDrawable(0)
				// throws, so the outer catch abandons the rest of the method.
				seatCardViews[seatSlots[(int) Math.floor(lastSeatIndex / 2)][0]][0].setImageDrawable(getResources().getDrawable(resourceForCard1));

				if (highlightEnabled && numericOnlyCard2.equals(currentTableId)) {
					resourceForCard2 = getResources().getIdentifier("h_" + currentTableId, "drawable", getPackageName());
				} else {
					resourceForCard2 = getResources().getIdentifier(cleanCard2, "drawable", getPackageName());
				}
				seatCardViews[seatSlots[(int) Math.floor(lastSeatIndex / 2)][0]][1].setImageDrawable(getResources().getDrawable(resourceForCard2));

				if (highlightEnabled && numericOnlyCard3.equals(currentTableId)) {
					resourceForCard3 = getResources().getIdentifier("h_" + currentTableId, "drawable", getPackageName());
				} else {
					resourceForCard3 = getResources().getIdentifier(cleanCard3, "drawable", getPackageName());
				}

				seatCardViews[seatSlots[(int) Math.floor(lastSeatIndex / 2)][0]][2].setImageDrawable(getResources().getDrawable(resourceForCard3));
			}

			// Copies the three resolved ids, in card order, into currentRound, seatCount2 and
			// seatCount.
			for (int i5 = 0; i5 < 3; i5++) {
				if (i5 == 0) {
					currentRound = resourceForCard1;
				} else if (i5 == 1) {
					seatCount2 = resourceForCard2;
				} else {
					seatCount = resourceForCard3;
				}
			}

			// The panel is shown only when every card step above finished without an exception.
			if (isGameOver) {
				actionPanel3.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws a seat's three cards from a JSON array of codes in the large card layout; an empty
	 * array changes nothing. Here the table type, not the card mode, picks the selection-based
	 * images, and an array with fewer than three entries throws and is caught.
	 */
	protected void showPlayerCards(JSONArray cardsJson, int seatIndex, boolean updateUI, boolean isNextRound) {
		try {
			if (cardsJson.length() > 0) {
				showButton.setVisibility(View.GONE);

				String rawCard1 = cardsJson.getString(0);
				String rawCard2 = cardsJson.getString(1);
				String rawCard3 = cardsJson.getString(2);

				String cleanCard1 = rawCard1.toLowerCase().replace("-", "");
				String cleanCard2 = rawCard2.toLowerCase().replace("-", "");
				String cleanCard3 = rawCard3.toLowerCase().replace("-", "");

				String numericOnlyCard1 = cleanCard1.replaceAll("\\D", "");
				String numericOnlyCard2 = cleanCard2.replaceAll("\\D", "");
				String numericOnlyCard3 = cleanCard3.replaceAll("\\D", "");


				// Once betting is closed, seat 4 keeps its current size; every other case gets the
				// enlarged layout.
				if (!isBettingClosed() || seatIndex != 4) {
					// Sizes scale from a 1280-wide design at 85 by 95 units. Example: a
					// 1920-pixel-wide screen gives width 127 and height 127 * 95 / 85 = 141.
					// Gravity 81 is bottom combined with horizontal centre.
					screenWidth = (constants.screenWidth * 85) / 1280;
					cardBaseSize = (screenWidth * 95) / 85;

					FrameLayout.LayoutParams param1a = new FrameLayout.LayoutParams(screenWidth, cardBaseSize, 81);
					// A right margin pushes the left card outward and a left margin pushes the
					// right card, both 24/1280 of screen width; all three cards sit 60/1280 of
					// screen height above the bottom.
					param1a.rightMargin = (constants.screenWidth * 24) / 1280;
					param1a.bottomMargin = (constants.screenHeight * 60) / 1280;
					seatCardViews[seatIndex][0].setLayoutParams(param1a);

					FrameLayout.LayoutParams param2a = new FrameLayout.LayoutParams(screenWidth, cardBaseSize, 81);
					param2a.bottomMargin = (constants.screenHeight * 60) / 1280;
					seatCardViews[seatIndex][1].setLayoutParams(param2a);

					FrameLayout.LayoutParams param3a = new FrameLayout.LayoutParams(screenWidth, cardBaseSize, 81);
					param3a.leftMargin = (constants.screenWidth * 24) / 1280;
					param3a.bottomMargin = (constants.screenHeight * 60) / 1280;
					seatCardViews[seatIndex][2].setLayoutParams(param3a);
				}

				int resourceForCard1;
				int resourceForCard2;
				int resourceForCard3;
				// Table types A and B use the selection-based images; every other type uses the
				// currentTableId highlight rule.
				if (constants.configManager.getGame().getTableType().equalsIgnoreCase(constants.keys.tableTypeA) || constants.configManager.getGame().getTableType().equalsIgnoreCase(constants.keys.tableTypeB)) {
					int[] cardValues = new int[3];
					cardValues[0] = Integer.parseInt(cleanCard1.substring(1));
					cardValues[1] = Integer.parseInt(cleanCard2.substring(1));
					cardValues[2] = Integer.parseInt(cleanCard3.substring(1));

					String[] cardSuits = new String[3];
					cardSuits[0] = cleanCard1.substring(0, 1);
					cardSuits[1] = cleanCard2.substring(0, 1);
					cardSuits[2] = cleanCard3.substring(0, 1);

					boolean[] selected = computeCardSelection(cardValues);

					for (int i = 0; i < 3; i++) {
						if (selected[i]) {
							resourceForCard1 = getResources().getIdentifier("h_" + cardValues[i], "drawable", getPackageName());
						} else {
							resourceForCard1 = getResources().getIdentifier(cardSuits[i] + cardValues[i], "drawable", getPackageName());
						}

						try {
							seatCardViews[seatIndex][i].setImageDrawable(getResources().getDrawable(resourceForCard1));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					if (highlightEnabled && numericOnlyCard1.equals(currentTableId)) {
						resourceForCard1 = getResources().getIdentifier("h_" + currentTableId, "drawable", getPackageName());
					} else {
						resourceForCard1 = getResources().getIdentifier(cleanCard1, "drawable", getPackageName());
					}
					seatCardViews[seatIndex][0].setImageDrawable(getResources().getDrawable(resourceForCard1));

					if (highlightEnabled && numericOnlyCard2.equals(currentTableId)) {
						resourceForCard2 = getResources().getIdentifier("h_" + currentTableId, "drawable", getPackageName());
					} else {
						resourceForCard2 = getResources().getIdentifier(cleanCard2, "drawable", getPackageName());
					}
					seatCardViews[seatIndex][1].setImageDrawable(getResources().getDrawable(resourceForCard2));

					if (highlightEnabled && numericOnlyCard3.equals(currentTableId)) {
						resourceForCard3 = getResources().getIdentifier("h_" + currentTableId, "drawable", getPackageName());
					} else {
						resourceForCard3 = getResources().getIdentifier(cleanCard3, "drawable", getPackageName());
					}

					seatCardViews[seatIndex][2].setImageDrawable(getResources().getDrawable(resourceForCard3));
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decodes and enlarges like showPlayerCards, but also calls showSeatCard for each position and
	 * picks the image rule by card mode. When delayed is true it locks the table for
	 * constants.rowCount seconds before restoring the small layout, and this runs even when
	 * cardsJson is empty.
	 */
	protected void showCardsWithTimer(JSONArray cardsJson, int seatIndex, boolean delayed, boolean updateUI) {
		try {
			if (cardsJson.length() > 0) {
				showButton.setVisibility(View.GONE);

				String rawCard1 = cardsJson.getString(0);
				String rawCard2 = cardsJson.getString(1);
				String rawCard3 = cardsJson.getString(2);

				String cleanCard1 = rawCard1.toLowerCase().replace("-", "");
				String cleanCard2 = rawCard2.toLowerCase().replace("-", "");
				String cleanCard3 = rawCard3.toLowerCase().replace("-", "");

				String numericOnlyCard1 = cleanCard1.replaceAll("\\D", "");
				String numericOnlyCard2 = cleanCard2.replaceAll("\\D", "");
				String numericOnlyCard3 = cleanCard3.replaceAll("\\D", "");

				int resourceForCard1;
				int resourceForCard2;
				int resourceForCard3;

				if (!isBettingClosed() || seatIndex != 4) {
					screenWidth = (constants.screenWidth * 85) / 1280;
					cardBaseSize = (screenWidth * 95) / 85;

					FrameLayout.LayoutParams param1b = new FrameLayout.LayoutParams(screenWidth, cardBaseSize, 81);
					param1b.rightMargin = (constants.screenWidth * 24) / 1280;
					param1b.bottomMargin = (constants.screenHeight * 60) / 1280;
					seatCardViews[seatIndex][0].setLayoutParams(param1b);

					FrameLayout.LayoutParams param2b = new FrameLayout.LayoutParams(screenWidth, cardBaseSize, 81);
					param2b.bottomMargin = (constants.screenHeight * 60) / 1280;
					seatCardViews[seatIndex][1].setLayoutParams(param2b);

					FrameLayout.LayoutParams param3b = new FrameLayout.LayoutParams(screenWidth, cardBaseSize, 81);
					param3b.leftMargin = (constants.screenWidth * 24) / 1280;
					param3b.bottomMargin = (constants.screenHeight * 60) / 1280;
					seatCardViews[seatIndex][2].setLayoutParams(param3b);
				}

				for (int i = 0; i < 3; i++) {
					showSeatCard(seatIndex, i);
				}

				if (constants.configManager.getGame().getCardMode() == 1) {
					int[] cardValues = new int[3];
					cardValues[0] = Integer.parseInt(cleanCard1.substring(1));
					cardValues[1] = Integer.parseInt(cleanCard2.substring(1));
					cardValues[2] = Integer.parseInt(cleanCard3.substring(1));

					String[] cardSuits = new String[3];
					cardSuits[0] = cleanCard1.substring(0, 1);
					cardSuits[1] = cleanCard2.substring(0, 1);
					cardSuits[2] = cleanCard3.substring(0, 1);

					boolean[] selected = computeCardSelection(cardValues);

					for (int i = 0; i < 3; i++) {
						if (selected[i]) {
							resourceForCard1 = getResources().getIdentifier("h_" + cardValues[i], "drawable", getPackageName());
						} else {
							resourceForCard1 = getResources().getIdentifier(cardSuits[i] + cardValues[i], "drawable", getPackageName());
						}

						try {
							seatCardViews[seatIndex][i].setImageResource(resourceForCard1);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					if (highlightEnabled && numericOnlyCard1.equals(currentTableId)) {
						resourceForCard1 = getResources().getIdentifier("h_" + currentTableId, "drawable", getPackageName());
					} else {
						resourceForCard1 = getResources().getIdentifier(cleanCard1, "drawable", getPackageName());
					}
					seatCardViews[seatIndex][0].setImageDrawable(getResources().getDrawable(resourceForCard1));

					if (highlightEnabled && numericOnlyCard2.equals(currentTableId)) {
						resourceForCard2 = getResources().getIdentifier("h_" + currentTableId, "drawable", getPackageName());
					} else {
						resourceForCard2 = getResources().getIdentifier(cleanCard2, "drawable", getPackageName());
					}
					seatCardViews[seatIndex][1].setImageDrawable(getResources().getDrawable(resourceForCard2));

					if (highlightEnabled && numericOnlyCard3.equals(currentTableId)) {
						resourceForCard3 = getResources().getIdentifier("h_" + currentTableId, "drawable", getPackageName());
					} else {
						resourceForCard3 = getResources().getIdentifier(cleanCard3, "drawable", getPackageName());
					}

					seatCardViews[seatIndex][2].setImageDrawable(getResources().getDrawable(resourceForCard3));
				}
			}

			// The action panel, root layout and sit button stay disabled until the timer's
			// onFinish re-enables them.
			if (delayed) {
				setActionPanelVisible(false);

				rootLayout.setEnabled(false);

				sitButton.setEnabled(false);
				// Ticks are ignored and only onFinish acts, after rowCount seconds; rowCount 3
				// gives a 3000 ms wait.
				new CountDownTimer(1000L * constants.rowCount, 1000L) {
					@Override
					public void onTick(long millisUntilFinished) {

					}

					@Override
					public void onFinish() {
						try {
							// If the activity is already closing when the timer fires, all view
							// work is skipped and the controls stay disabled.
							if (!isFinishing()) {
								rootLayout.setEnabled(true);

								sitButton.setEnabled(true);

								// Shrink the cards back for seats other than the current player's
								if (currentSeat != -1 && seatSlots[seatOrder[currentSeat]][0] != seatIndex) {
									// The small layout uses the same 1280 basis at 42 by 50 units,
									// e.g. 42 by 50 pixels on a 1280-wide screen. The bottom
									// margin is 27/720 of screen height and the side margins are
									// 18/1280 of screen width.
									screenWidth = (constants.screenWidth * 42) / 1280;
									cardBaseSize = (screenWidth * 50) / 42;

									FrameLayout.LayoutParams param1c = new FrameLayout.LayoutParams(screenWidth, cardBaseSize, 81);
									param1c.rightMargin = (constants.screenWidth * 18) / 1280;
									param1c.bottomMargin = (constants.screenHeight * 27) / 720;
									seatCardViews[seatIndex][0].setLayoutParams(param1c);

									FrameLayout.LayoutParams param2c = new FrameLayout.LayoutParams(screenWidth, cardBaseSize, 81);
									param2c.bottomMargin = (constants.screenHeight * 27) / 720;
									seatCardViews[seatIndex][1].setLayoutParams(param2c);

									FrameLayout.LayoutParams param3c = new FrameLayout.LayoutParams(screenWidth, cardBaseSize, 81);
									param3c.bottomMargin = (constants.screenHeight * 27) / 720;
									param3c.leftMargin = (constants.screenWidth * 18) / 1280;
									seatCardViews[seatIndex][2].setLayoutParams(param3c);

									// Every view is hidden first, and updateUI then decides
									// whether showSeatCard runs for each card (false) or the cards
									// stay hidden (true).
									for (int i = 0; i < 3; i++) {
										seatCardViews[seatIndex][i].setVisibility(View.INVISIBLE);
									}

									if (!updateUI) {
										for (int i = 0; i < 3; i++) {
											// The label passed to setChipImage is the only
											// difference in the chip call between the two
											// branches.
											setChipImage(seatIndex, i, "OpenAllCards 1");
											showSeatCard(seatIndex, i);
										}
									} else {
										for (int i = 0; i < 3; i++) {
											setChipImage(seatIndex, i, "OpenAllCards 2");
											seatCardViews[seatIndex][i].setVisibility(View.INVISIBLE);
										}
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
