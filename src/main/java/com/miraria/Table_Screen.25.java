/*
 * Renders a three-card table screen from server JSON, runs the step-by-step action tutorial, and
 * opens a dialog that lists extra game variations. Card strings are cleaned into drawable resource
 * names that are looked up at run time, and some cards switch to an "h_" drawable; which cards
 * switch depends on the card mode. Seat rendering reads the status, bet amount and user info under
 * keys from gameState.keys, and combines them with the configured game type to set each seat's
 * label, icon, badge, opacity, avatar, gift and card visibility. All per-seat arrays share one
 * seat index, and each row of seatCardViews holds three views, so these arrays must be filled
 * before any seat method runs. The isFirstLoad flag carries state from one setTutorialForAction
 * call to the next.
 */
package com.miraria;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import java.util.ArrayList;
import java.util.List;

import audiocall.AudioCallManager;

import app.adapter.VariationListAdapter;

import base.BaseActivity;
import base.MatkaResult;

import o000OOoO.OooOOO_2;

import callbacks.ActionCallback;
import callbacks.TimerListener;

import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.C;
import utils.Logger2;

public class Table_Screen extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, MatkaResult.GameEventListener, ActionCallback,
        TimerListener, KGenLeaderboardListener {

    /**
     * Items shown in the variation dialog; showSelectionDialog rebuilds the list each time it
     * runs.
     */
    private List extraVariations;

    /**
     * The variation dialog created by showSelectionDialog. It is replaced on every call.
     */
    private Dialog exitDialog;

    /**
     * Tutorial highlight targets: actionButton for Blind and Chaal, actionButton7 for Show and
     * SlideShow, foldButton for Pack, and showButton for See; setCardImages hides showButton once
     * a hand is drawn.
     */
    Button actionButton, foldButton, actionButton7, showButton;

    TextView leftActionText;
    /**
     * bettingPanel is hidden at the start of every tutorial step, and also when seat 4 is packed
     * or out while betting is closed.
     */
    FrameLayout bettingPanel, cardLayer;

    private TextView balanceText7, dialogLabelA;

    private final View.OnClickListener defaultClickListener;
    /**
     * Supplies the config, the JSON key names, chip formatting and URL resolution used by every
     * method here.
     */
    C gameState;
    /**
     * In any card mode other than 1, a card whose digits equal this value is drawn with "h_" plus
     * this value when autoRebuy is set.
     */
    String currentTableId;

    long lastActionTime;

    /**
     * seatNames holds the user name or the status string for each seat. actionTexts caches the
     * last profile picture address per seat; its entries must be non-null because
     * setSeatPlayerData calls equalsIgnoreCase on them.
     */
    String[] seatNames, actionTexts;
    /**
     * While true, setSeatPlayerData never shows the audio-call seat badge.
     */
    private boolean isLoaded;
    String animationTag;

    private boolean cancelled;
    /**
     * -1 means no seat; any other value makes setSeatPlayerData call addBadgeView on that seat
     * after every seat update.
     */
    int currentSeatIndex;
    public int seatCount2;
    /**
     * Enables the "h_" drawable for cards that match currentTableId in setCardImages.
     */
    boolean autoRebuy;
    LinearLayout[] seatLayouts;

    /**
     * seatLabels2 shows the status text, with the bet where there is one; seatBadges shows the
     * packed or out badge, or stays hidden.
     */
    TextView[] seatLabels2, seatBadges;

    ImageView[] seatImages, actionIcons, avatarImages, giftImages;

    /**
     * Indexed [seat][card]; every seat row holds three card views.
     */
    ImageView[][] seatCardViews;

    private String currentTableId2;
    /**
     * Set only by the "Plus" tutorial step and read once by the next step, so a Chaal that follows
     * a Plus gets different text.
     */
    boolean isFirstLoad;
    boolean isAutoShow;
    private String tableInfo;

    /**
     * Consulted before the audio-call seat badge is shown; a null value skips the badge.
     */
    private AudioCallManager purchaseHelper;

    Toast toast;

    ArrayList cardStack;

    /**
     * Draws the three cards in jsonArray into array[0..2] and hides showButton. An empty JSON
     * array changes nothing. Each string is lowercased and stripped of dashes, so "S-12" becomes
     * the resource name "s12". Both arrays need three entries; with fewer JSON entries, getString
     * throws a JSONException that the outer catch prints, after showButton was already hidden.
     */
    private void setCardImages(JSONArray jsonArray, ImageView[] array) {
        try {
            if (jsonArray.length() > 0) {

                showButton.setVisibility(View.GONE);

                String cardStrA = jsonArray.getString(0);
                String cardStrB = jsonArray.getString(1);
                String cardStrC = jsonArray.getString(2);

                cardStrA = cardStrA.toLowerCase().replace("-", "");
                cardStrB = cardStrB.toLowerCase().replace("-", "");
                cardStrC = cardStrC.toLowerCase().replace("-", "");

                // Keeps only the digits, so "s12" gives "12". These digit strings are compared
                // with currentTableId in the branch below.
                String tableId1 = cardStrA.replaceAll("\\D", "");
                String tableId2 = cardStrB.replaceAll("\\D", "");
                String tableId3 = cardStrC.replaceAll("\\D", "");

                // Any mode other than 1 highlights cards by currentTableId. Example: with
                // autoRebuy true and currentTableId "12", "s12" loads "h_12" and "d5" loads "d5".
                if (gameState.configManager.getConfig().getCardMode() != 1) {
                    // A card matching the highlighted value uses its "h_" drawable
                    int identifier1 = this.autoRebuy && tableId1.equals(this.currentTableId)
                            ? getResources().getIdentifier("h_" + this.currentTableId, "drawable", getPackageName())
                            : getResources().getIdentifier(cardStrA, "drawable", getPackageName());

                    array[0].setImageDrawable(getResources().getDrawable(identifier1));

                    int identifier2 = this.autoRebuy && tableId2.equals(this.currentTableId)
                            ? getResources().getIdentifier("h_" + this.currentTableId, "drawable", getPackageName())
                            : getResources().getIdentifier(cardStrB, "drawable", getPackageName());

                    array[1].setImageDrawable(getResources().getDrawable(identifier2));

                    int identifier3 = this.autoRebuy && tableId3.equals(this.currentTableId)
                            ? getResources().getIdentifier("h_" + this.currentTableId, "drawable", getPackageName())
                            : getResources().getIdentifier(cardStrC, "drawable", getPackageName());

                    array[2].setImageDrawable(getResources().getDrawable(identifier3));

                } else {
                    // In mode 1 the first character is kept as a prefix and the rest must parse as
                    // an integer: "s12" gives prefix "s" and value 12.
                    int aInt = Integer.parseInt(cardStrA.substring(1));
                    int bInt = Integer.parseInt(cardStrB.substring(1));
                    int cInt = Integer.parseInt(cardStrC.substring(1));
                    String aStr = cardStrA.substring(0, 1);
                    String bStr = cardStrB.substring(0, 1);
                    String cStr = cardStrC.substring(0, 1);

                    // Flags tell which cards are shown with their "h_" drawable
                    boolean[] cardFlags = computeCardSelection(
                            new int[]{aInt, bInt, cInt});

                    int drawableA;
                    int drawableB;
                    int drawableC;

                    Logger2.log(Logger2.tag, ">>>>> card Value::::" + aInt);

                    // A flagged card drops its prefix and uses "h_12"; an unflagged one uses
                    // "s12".
                    if (cardFlags[0]) {
                        drawableA = getResources().getIdentifier("h_" + aInt, "drawable", getPackageName());
                    } else {
                        new StringBuilder().append("_BLUFF_AUTO_SHOW :  CARD_STRING : ").append(aStr).append(aInt);
                        drawableA = getResources().getIdentifier(aStr + aInt, "drawable", getPackageName());
                    }

                    // Each card is set in its own try block, so a failure on one card still lets
                    // the other two be drawn.
                    try {
                        array[0].setImageResource(drawableA);
                        new StringBuilder().append("_BLUFF_AUTO_SHOW :  CARD_STRING : ").append(array[0].getDrawable());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Logger2.log(Logger2.tag, ">>>>> card Value::::" + bInt);

                    if (cardFlags[1]) {
                        drawableB = getResources().getIdentifier("h_" + bInt, "drawable", getPackageName());
                    } else {
                        new StringBuilder().append("_BLUFF_AUTO_SHOW :  CARD_STRING : ").append(bStr).append(bInt);
                        drawableB = getResources().getIdentifier(bStr + bInt, "drawable", getPackageName());
                    }

                    try {
                        array[1].setImageResource(drawableB);
                        new StringBuilder().append("_BLUFF_AUTO_SHOW :  CARD_STRING : ").append(array[1].getDrawable());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Logger2.log(Logger2.tag, ">>>>> card Value::::" + cInt);

                    if (cardFlags[2]) {
                        drawableC = getResources().getIdentifier("h_" + cInt, "drawable", getPackageName());
                    } else {
                        new StringBuilder().append("_BLUFF_AUTO_SHOW :  CARD_STRING : ").append(cStr).append(cInt);
                        drawableC = getResources().getIdentifier(cStr + cInt, "drawable", getPackageName());
                    }

                    try {
                        array[2].setImageResource(drawableC);
                        new StringBuilder().append("_BLUFF_AUTO_SHOW :  CARD_STRING : ").append(array[2].getDrawable());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
    }

    /**
     * Shows the tutorial message for the action named in str and passes the matching control to
     * postViewUpdate. The betting panel is always hidden first, whichever branch runs.
     */
    private void setTutorialForAction(String str) {
        bettingPanel.clearAnimation();
        bettingPanel.invalidate();
        bettingPanel.setVisibility(View.GONE);

        // The flag is read and then cleared, so only the call that directly follows "Plus" sees it
        // as true.
        boolean wasFirstLoad = this.isFirstLoad;
        this.isFirstLoad = false;

        new StringBuilder().append("setTutorialForAction: ").append(str);
        this.animationTag = str;

        // Action names are matched case-insensitively, so "blind" and "BLIND" take the same
        // branch.
        if (str.equalsIgnoreCase("Blind")) {
            showInfoMessage(getResources().getString(R.string.tutorial_blind));

            postViewUpdate(this.actionButton);
        } else if (str.equalsIgnoreCase("Chaal")) {

            // Example: the sequence Plus, Chaal, Chaal shows tutorial_plus, then
            // tutorial_chaal_after_plus, then tutorial_chaal.
            if (wasFirstLoad) {
                showInfoMessage(getResources().getString(R.string.tutorial_chaal_after_plus));
            } else {
                showInfoMessage(getResources().getString(R.string.tutorial_chaal));
            }
            postViewUpdate(this.actionButton);
        } else if (str.equalsIgnoreCase("Show")) {
            showInfoMessage(getResources().getString(R.string.tutorial_show));
            postViewUpdate(this.actionButton7);
        } else if (str.equalsIgnoreCase("SlideShow")) {
            showInfoMessage(getResources().getString(R.string.tutorial_slide_show));
            postViewUpdate(this.actionButton7);
        } else if (str.equalsIgnoreCase("See")) {
            showInfoMessage(getResources().getString(R.string.tutorial_see));
            this.showButton.setVisibility(View.VISIBLE);
            postViewUpdate(this.showButton);
        } else if (str.equalsIgnoreCase("Plus")) {
            // This is set after the clearing above, so it survives until the next call.
            this.isFirstLoad = true;

            showInfoMessage(getResources().getString(R.string.tutorial_plus));
            postViewUpdate(this.leftActionText);
        } else if (str.equalsIgnoreCase("Pack")) {
            showInfoMessage(getResources().getString(R.string.tutorial_pack));
            postViewUpdate(this.foldButton);
        } else {
            // Any unknown action shows no message and only hides the timer indicator.
            hideTimerIndicator();
        }
    }

    /**
     * Updates one seat from a player JSON object: status label, icon, badge, opacity, avatar, gift
     * and card views. A status counts only when tableTag is above 1 and the status is present and
     * non-empty; otherwise the seat shows the user's name. The method throws JSONException when
     * userInfo or its name is missing on the paths that read them.
     */
    private void setSeatPlayerData(int seatIndex, JSONObject data, int tableTag) throws JSONException {
        boolean isPrimaryVariation = gameState.configManager.getConfig().getGameType().equalsIgnoreCase(gameState.keys.primaryVariation);
        boolean isSecondaryVariation = gameState.configManager.getConfig().getGameType().equalsIgnoreCase(gameState.keys.secondaryVariation);
        // After the if below, ab_switch is true only when the game type is the primary or
        // secondary variation and the config's update state equals gameState.lastUpdate; while
        // true it hides the Blind, Chaal, Raise, Packed and Out seat layouts.
        boolean ab_switch = gameState.configManager.getConfig().getUpdateState() == gameState.lastUpdate;

        // In these variations the seat layouts stay hidden
        if ((isPrimaryVariation || isSecondaryVariation) && ab_switch) {
            ab_switch = true;
        } else {
            ab_switch = false;
        }

        // The audio-call badge needs every one of these: not cancelled, a helper present, audio
        // calls enabled, no active meeting, and not loaded.
        if (!this.cancelled && this.purchaseHelper != null && this.purchaseHelper.isAudioCallEnabled(this) && !this.purchaseHelper.isMeetingActive() && !this.isLoaded) {
            showSeatBadge(seatIndex);
        }

        if (tableTag <= 1 || !data.has(gameState.keys.status) || data.get(gameState.keys.status).toString().length() <= 0) {
            // Inside the no-status branch, this test is false only when tableTag > 1 and the
            // status is present but empty; in that case containsInt on the seat index from the
            // data chooses between full opacity and 0.6.
            if (tableTag <= 1 || !data.has(gameState.keys.status) || !data.get(gameState.keys.status).toString().isEmpty() || containsInt(data.getInt(gameState.keys.seatIndex))) {
                animateSeat(seatIndex, 1.0f);
                this.seatNames[seatIndex] = data.getJSONObject(gameState.keys.userInfo).getString(ApiKeys.unKey);
                this.seatLayouts[seatIndex].setVisibility(View.GONE);
            } else {
                animateSeat(seatIndex, 0.6f);
                this.seatNames[seatIndex] = data.getJSONObject(gameState.keys.userInfo).getString(ApiKeys.unKey);
                this.seatLayouts[seatIndex].setVisibility(View.GONE);
            }
        } else {
            // The status string itself becomes the seat name and picks the branch below, compared
            // case-insensitively.
            this.seatNames[seatIndex] = data.get(gameState.keys.status).toString();
            if (this.seatNames[seatIndex].equalsIgnoreCase(gameState.keys.statusBlind)) {

                // A missing bet or a bet of 0 shows the bare label; otherwise the label is
                // followed by the short-formatted chip amount in parentheses.
                if (!data.has(gameState.keys.betAmount) || data.getLong(gameState.keys.betAmount) == 0) {
                    this.seatLabels2[seatIndex].setText(String.format("%s", getResources().getString(R.string.status_blind)));
                } else {
                    TextView textView = this.seatLabels2[seatIndex];
                    textView.setText(getResources().getString(R.string.status_blind) + " (" + gameState.formatChipsShort(data.getLong(gameState.keys.betAmount)) + ")");
                }

                // For gameTypes[4] the seat layout is always hidden, whatever ab_switch says.
                if (gameState.configManager.getConfig().getGameType().equalsIgnoreCase(gameState.keys.gameTypes[4])) {
                    this.actionIcons[seatIndex].setImageResource(R.drawable.layer_a09);
                    this.seatLayouts[seatIndex].setVisibility(View.GONE);
                } else {
                    this.actionIcons[seatIndex].setImageResource(R.drawable.layer_a09);
                    if (!ab_switch) {
                        this.seatLayouts[seatIndex].setVisibility(View.VISIBLE);
                    } else {
                        this.seatLayouts[seatIndex].setVisibility(View.GONE);
                    }
                }

                // A blind seat with a bet of exactly 0 is also hidden in gameTypes[3] and both
                // variations; a missing betAmount does not trigger this.
                if ((gameState.configManager.getConfig().getGameType().equalsIgnoreCase(gameState.keys.gameTypes[3])
                        || gameState.configManager.getConfig().getGameType().equalsIgnoreCase(gameState.keys.primaryVariation)
                        || gameState.configManager.getConfig().getGameType().equalsIgnoreCase(gameState.keys.secondaryVariation))
                        && data.has(gameState.keys.betAmount) && data.getLong(gameState.keys.betAmount) == 0) {
                    this.seatLayouts[seatIndex].setVisibility(View.GONE);
                }
                this.seatBadges[seatIndex].setVisibility(View.GONE);
            } else if (this.seatNames[seatIndex].equalsIgnoreCase(gameState.keys.statusChaal)) {
                if (!data.has(gameState.keys.betAmount) || data.getLong(gameState.keys.betAmount) == 0) {
                    this.seatLabels2[seatIndex].setText(getResources().getString(R.string.status_chaal));
                } else {
                    TextView textView2 = this.seatLabels2[seatIndex];
                    textView2.setText(getResources().getString(R.string.status_chaal) + " (" + gameState.formatChipsShort(data.getLong(gameState.keys.betAmount)) + ")");
                }

                if (gameState.configManager.getConfig().getGameType().equalsIgnoreCase(gameState.keys.gameTypes[4])) {
                    this.actionIcons[seatIndex].setImageResource(R.drawable.layer_a55);
                    this.seatLayouts[seatIndex].setVisibility(View.GONE);
                } else {
                    this.actionIcons[seatIndex].setImageResource(R.drawable.layer_a55);
                    if (!ab_switch) {
                        this.seatLayouts[seatIndex].setVisibility(View.VISIBLE);
                    } else {
                        this.seatLayouts[seatIndex].setVisibility(View.GONE);
                    }
                }
                this.seatBadges[seatIndex].setVisibility(View.GONE);
            } else if (this.seatNames[seatIndex].equalsIgnoreCase(gameState.keys.statusRaise)) {
                if (!data.has(gameState.keys.betAmount) || data.getLong(gameState.keys.betAmount) == 0) {
                    this.seatLabels2[seatIndex].setText(String.format("%s", getResources().getString(R.string.status_raise)));
                } else {
                    TextView textView3 = this.seatLabels2[seatIndex];
                    textView3.setText(getResources().getString(R.string.status_raise) + " (" + gameState.formatChipsShort(data.getLong(gameState.keys.betAmount)) + ")");
                }
                if (gameState.configManager.getConfig().getGameType().equalsIgnoreCase(gameState.keys.gameTypes[4])) {
                    this.actionIcons[seatIndex].setImageResource(R.drawable.layer_a167);
                    this.seatLayouts[seatIndex].setVisibility(View.GONE);
                } else {
                    this.actionIcons[seatIndex].setImageResource(R.drawable.layer_a167);
                    this.seatLayouts[seatIndex].setVisibility(View.VISIBLE);
                    if (!ab_switch) {
                        this.seatLayouts[seatIndex].setVisibility(View.VISIBLE);
                    } else {
                        this.seatLayouts[seatIndex].setVisibility(View.GONE);
                    }
                }
                this.seatBadges[seatIndex].setVisibility(View.GONE);
            } else if (this.seatNames[seatIndex].equalsIgnoreCase(gameState.keys.statusPacked)) {
                // Packed seats get a packed badge and their three card views go invisible.
                this.seatLabels2[seatIndex].setText(String.format("%s", getResources().getString(R.string.status_packed)));
                this.actionIcons[seatIndex].setImageResource(R.drawable.layer_a136);
                if (gameState.configManager.getConfig().getGameType().equalsIgnoreCase(gameState.keys.gameTypes[4])) {
                    this.seatLayouts[seatIndex].setVisibility(View.GONE);
                } else {
                    this.seatLayouts[seatIndex].setVisibility(View.VISIBLE);
                    if (!ab_switch) {
                        this.seatLayouts[seatIndex].setVisibility(View.VISIBLE);
                    } else {
                        this.seatLayouts[seatIndex].setVisibility(View.GONE);
                    }
                }
                this.seatBadges[seatIndex].setBackgroundResource(R.drawable.layer_a138);
                this.seatBadges[seatIndex].setText(getResources().getString(R.string.status_packed));
                this.seatBadges[seatIndex].setVisibility(View.VISIBLE);
                int i = 0;
                while (i < 3) {
                    this.seatCardViews[seatIndex][i].setVisibility(View.INVISIBLE);
                    i++;
                }
            } else if (this.seatNames[seatIndex].equalsIgnoreCase(gameState.keys.statusOut)) {
                int i2 = 0;
                this.seatLabels2[seatIndex].setText(String.format("%s", getResources().getString(R.string.status_out)));
                this.actionIcons[seatIndex].setImageResource(R.drawable.layer_a192);
                // Out seats show their layout unless ab_switch is set, even in gameTypes[4].
                this.seatLayouts[seatIndex].setVisibility(View.VISIBLE);

                if (!ab_switch) {
                    this.seatLayouts[seatIndex].setVisibility(View.VISIBLE);
                } else {
                    this.seatLayouts[seatIndex].setVisibility(View.GONE);
                }
                // For gameTypes[4] an out seat returns here, which skips the badge, the chip
                // reset, the avatar, the gift and the card refresh for this seat.
                if (gameState.configManager.getConfig().getGameType().equalsIgnoreCase(gameState.keys.gameTypes[4])) {
                    return;
                }
                this.seatBadges[seatIndex].setBackgroundResource(R.drawable.layer_a191);
                this.seatBadges[seatIndex].setText(getResources().getString(R.string.status_out));
                this.seatBadges[seatIndex].setVisibility(View.VISIBLE);
                while (i2 < 3) {
                    this.seatCardViews[seatIndex][i2].setVisibility(View.INVISIBLE);
                    i2 = i2 + 1;
                }
            } else {
                this.seatLayouts[seatIndex].setVisibility(View.GONE);
                this.seatBadges[seatIndex].setVisibility(View.GONE);
            }
            // This test uses case-sensitive equals on the raw value, while the branch choice above
            // ignored case; a status that differs from the key only in case gets the packed or out
            // label but keeps full opacity.
            if (data.get(gameState.keys.status).equals(gameState.keys.statusPacked) || data.get(gameState.keys.status).equals(gameState.keys.statusOut)) {
                int i3 = 0;
                // Runs for cards 0 to 2, resetting each card's chip image and hiding its view.
                for (int i4 = 3; i3 < i4; i4 = 3) {
                    setChipImage(seatIndex, i3, "setUserData 1");
                    this.seatCardViews[seatIndex][i3].setVisibility(View.INVISIBLE);
                    i3++;
                }
                animateSeat(seatIndex, 0.6f);
                // Seat 4 also closes the betting panel when isBettingClosed reports true.
                if (seatIndex == 4) {
                    if (isBettingClosed()) {
                        this.bettingPanel.setVisibility(View.GONE);
                        this.cardLayer.invalidate();
                    }
                }
            } else {
                animateSeat(seatIndex, 1.0f);
            }
        }

        if (this.currentSeatIndex != -1) {
            addBadgeView(this.currentSeatIndex);
        }
        String str = "";
        // A missing userInfo gives an empty address, which falls through to the placeholder image.
        String string = data.has(gameState.keys.userInfo) ? data.getJSONObject(gameState.keys.userInfo).getString(gameState.keys.profilePicture) : "";
        this.avatarImages[seatIndex].setVisibility(View.VISIBLE);
        try {
            if (!string.isEmpty()) {
                // Only reload the picture when its address changed
                if (!this.actionTexts[seatIndex].equalsIgnoreCase(string)) {
                    this.actionTexts[seatIndex] = string;
                    String ss = gameState.resolveUrl(string);
                    // The failure callback prints the GlideException, and both callbacks return
                    // false.
                    Glide.with(this).asBitmap().load(ss).apply(o000OOo0.OooOO0_2.o00oO0o().OoooOoO(R.drawable.avatar_placeholder)).oo000o(new o000OOo0.OooO_2() {
                        @Override
                        public boolean OooO00o(GlideException glideException, Object obj, OooOOO_2 glideTarget, boolean z) {
                            if (glideException != null) {
                                glideException.printStackTrace();
                            }
                            return false;
                        }

                        @Override
                        public boolean OooO0O0(Object obj, Object obj2, OooOOO_2 glideTarget, o000O0O.OooO00o_2 dataSource, boolean z) {
                            return handleBitmap((Bitmap) obj, obj2, glideTarget, dataSource, z);
                        }

                        public boolean handleBitmap(Bitmap bitmap, Object obj, OooOOO_2 glideTarget, o000O0O.OooO00o_2 dataSource, boolean z) {
                            return false;
                        }
                    }).into(this.avatarImages[seatIndex]);
                }
            } else {
                // An empty address shows the placeholder but leaves the cached address in
                // actionTexts unchanged.
                this.avatarImages[seatIndex].setImageResource(R.drawable.avatar_placeholder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.giftImages[seatIndex].setVisibility(View.VISIBLE);

        // gameTypes[3] uses showCards for this seat; the two variations use refreshCards instead.
        if (this.gameState.configManager.getConfig().getGameType().equalsIgnoreCase(this.gameState.keys.gameTypes[3])) {
            showCards(seatIndex);
        } else if (this.gameState.configManager.getConfig().getGameType().equalsIgnoreCase(this.gameState.keys.primaryVariation) || this.gameState.configManager.getConfig().getGameType().equalsIgnoreCase(this.gameState.keys.secondaryVariation)) {
            refreshCards(seatIndex);
        }

        if (data.has(this.gameState.keys.userInfo)) {
            // optString gives an empty string for a missing GiftId, which selects the default gift
            // icon below.
            str = data.getJSONObject(this.gameState.keys.userInfo).optString("GiftId");
        }

        if (str == null || str.isEmpty()) {
            this.giftImages[seatIndex].setImageResource(R.drawable.gift_ic);
        } else {
            setGiftImage(seatIndex, str);
        }

        // getVisibility() of 0 is View.VISIBLE. The cards are hidden again only when the badge is
        // visible with text other than badge_cards_visible, for example packed or out, which
        // overrides anything showCards or refreshCards made visible.
        if (this.seatBadges[seatIndex].getVisibility() != 0 || this.seatBadges[seatIndex].getText().equals(getResources().getString(R.string.badge_cards_visible))) {
            return;
        }

        for (int i5 = 0; i5 < 3; i5++) {
            this.seatCardViews[seatIndex][i5].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the variation dialog around a RecyclerView of extraVariations; picking an item goes
     * to onVariationSelected, and the close icon goes to dismissSecondaryDialog.
     */
    private void showSelectionDialog() {
        this.extraVariations = buildExtraVariations();
        this.exitDialog = new Dialog(this, R.style.DialogTheme);
        Dialog dialog = this.exitDialog;
        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_variations);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // This setting applies to the activity itself, separate from the dialog's own
        // cancel-on-outside-touch setting.
        setFinishOnTouchOutside(true);

        ViewUtils.wrap((ConstraintLayout) dialog.findViewById(R.id.dialog_background)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the background cancels the dialog returned by getDialogOther, but only
                // when it exists and is showing.
                if (Table_Screen.getDialogOther(Table_Screen.this) != null && Table_Screen.getDialogOther(Table_Screen.this).isShowing()) {
                    Table_Screen.getDialogOther(Table_Screen.this).cancel();
                }
            }
        });

        final RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_variations);
        VariationListAdapter adapter = new VariationListAdapter(extraVariations);
        adapter.setCallback(this::onVariationSelected);
        recyclerView.setAdapter(adapter);

        // The list grows with its items up to a maximum height
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        ConstraintLayout.LayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
        // The list height is the row height times the item count, capped at the maximum. Example:
        // 3 rows of 100 px give 300 px under a 500 px cap, 8 rows give 500 px, and an empty list
        // gets height 0.
        float maxHeight = getResources().getDimensionPixelSize(o000o0OO.o00Oo0_2.OooO0O0);
        int totalHeight = getResources().getDimensionPixelSize(o000o0OO.o00Oo0_2.OooO0o0) * extraVariations.size();
        int targetHeight = (int) Math.min(totalHeight, (float) maxHeight);
        marginLayoutParams.height = (int) targetHeight;
        recyclerView.setLayoutParams(marginLayoutParams);
        ViewUtils.wrap((ImageView) dialog.findViewById(R.id.iv_close)).setOnClickListener((View.OnClickListener) this::dismissSecondaryDialog);
    }
}
