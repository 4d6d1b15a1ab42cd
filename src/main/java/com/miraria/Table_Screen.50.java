/*
 * Runs the card table screen: it shows short-lived text labels over seat positions, lets the
 * player pick three cards from a grid, sends tutorial and ad-state updates off the UI thread, and
 * toggles a low-battery icon. Every seat-based view lookup goes through the same two-step mapping,
 * seatSlots[seatOrder[seat]][0], which turns a seat index into a view slot for cardLabels and
 * seatCardViews. CardAdapter reads betHistory as card codes, keeps the chosen positions, and on
 * submit writes them into the config's seat entries, draws them on active seats and sends them as
 * a "CMC" event.
 */
package com.miraria;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.github.abdularis.civ.CircleImageView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import base.BaseActivity;
import app.base.BillingManager;

import tableContext.ActionCallback;
import tableContext.TimerListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.C;
import utils.EventSender;
import utils.Logger2;
import utils.PreferenceManager;

public class Table_Screen extends BaseActivity
        implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener,
        ActionCallback,
        TimerListener,
        KGenLeaderboardListener
{

    /**
     * Resolves the label for seatIdx through seatOrder and then seatSlots; for example seatIdx 2
     * with seatOrder[2] = 4 and seatSlots[4][0] = 1 uses cardLabels[1]. A seat other than
     * currentSeat first bumps roundNumber2.
     */
    protected void showCardLabel(int seatIdx, String text, String color, boolean highlight) {
        try {
            // Counting and label display sit in separate try blocks, so a failure while refreshing
            // the round count still lets the label be shown.
            if (seatIdx != currentSeat) {
                roundNumber2++;
                refreshRoundCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            cardLabels[seatSlots[seatOrder[seatIdx]][0]].setGravity(Gravity.CENTER);

            // The highlight flag picks both the background and the text colour, so the two always
            // change together.
            if (highlight) {
                cardLabels[seatSlots[seatOrder[seatIdx]][0]].setBackgroundResource(IdResources.selectedBackground);
                cardLabels[seatSlots[seatOrder[seatIdx]][0]].setTextColor(getResources().getColor(UiResourceIds.highlightTextColor));
            } else {
                cardLabels[seatSlots[seatOrder[seatIdx]][0]].setBackgroundResource(IdResources.unselectedBackground);
                cardLabels[seatSlots[seatOrder[seatIdx]][0]].setTextColor(getResources().getColor(UiResourceIds.normalTextColor));
            }

            cardLabels[seatSlots[seatOrder[seatIdx]][0]].setVisibility(View.VISIBLE);

            cardLabels[seatSlots[seatOrder[seatIdx]][0]].setText(text);
            // The delayed callback gets the seat index, not the view, so clearCardText does its
            // own lookup when the 3000 ms delay ends.
            final int finalIdx = seatIdx;
            // Hide the label again after three seconds
            cardLabels[seatSlots[seatOrder[seatIdx]][0]].postDelayed(
                    () -> clearCardText(finalIdx),
                    3000L
            );
            // Redraws the card layer so the label change shows at once.
            cardLayer.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final int cardSpacing;
    /**
     * These six counters are zeroed together by resetCounters.
     */
    int ante, bonusA, clickCount, foldCount,bigBlindSeat,activePlayerCount;


    protected void resetCounters() {
        ante = 0;
        bonusA = 0;
        clickCount = 0;
        foldCount = 0;
        bigBlindSeat = 0;
        activePlayerCount = 0;
    }

    // Sends the tutorial start event when enabled and applies the pending ad state
    private class TutorialTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // The tutorial event and the one-time click are sent only when the preference allows
            // it; the ad-state step below runs either way.
            if (PreferenceManager.shouldRunTutorial()) {
                try {
                    gameState.sendGaeEvent(gameState.keys.eventKey, "tutorial", "start", "", "", "", "", "", "", "", "");

                    // tutorialStarted is set before the click is sent, so later runs skip the
                    // click while gameState keeps the flag.
                    if (gameState.tutorialEnabled && !gameState.tutorialStarted) {
                        gameState.tutorialStarted = true;
                        gameState.sendTutorialClick("table");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Passes on the pending adLoaded value and then clears it, so a later run passes false
            // unless something sets it again.
            handleAdLoadedState(Table_Screen.this,gameState.adLoaded);

            gameState.adLoaded = false;
            return null;
        }
    }

    public class BatteryReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The raw EXTRA_LEVEL value is compared without dividing by EXTRA_SCALE, and a missing
            // extra reads as 0, which shows the icon.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            new StringBuilder().append("BATTERY STATUS CHANGE : ").append(level);

            ImageView level11=(ImageView)findViewById(ResourceIds.batteryIconId);
                // The icon is hidden only above 20: level 21 hides it, while 20 or below shows it.
                if (level > 20) {
                  level11.setVisibility(View.GONE);

                }
                else
                {
                    level11.setVisibility(View.VISIBLE);
                }
        }
    }


    int lastSeatIndex;

    int currentSeat;

    /**
     * Its length sets how many seats submitSelection loops over.
     */
    boolean[] folded;
    /**
     * seatOrder maps a seat index to a row of seatSlots, and column 0 of that row is the view slot
     * used for cardLabels and seatCardViews.
     */
    public int[] seatOrder;

    boolean[] seatOccupied;

    public int[][] seatSlots;

    String defaultCurrency;

    ImageView avatarImage5;

    final int betStepMedium;
    final int betStepLarge;

    String currentState;

    private List extraVariations;
    ArrayList betHistory;
    private CircleImageView avatar2;
    private Dialog dialog3;
    /**
     * Grid adapter over betHistory, whose entries are card code strings. selectedPositions holds
     * boxed positions in tap order, up to three, and selectedFlags records the same choice per
     * position for redrawing.
     */
    public class CardAdapter extends BaseAdapter
    {
        ArrayList selectedPositions=new ArrayList<>();

        boolean[] selectedFlags;

        C gameSession=C.getInstance();

        /**
         * selectedFlags gets one entry per betHistory item as it stands when the adapter is built.
         */
        public CardAdapter()
        {selectedFlags = new boolean[betHistory.size()];
            Arrays.fill(selectedFlags, false); // Initially none are selected

        }
        /**
         * Returns false with a toast unless exactly three positions are selected, and then the
         * selection is kept. On success it writes the cards into the config, draws them on every
         * active seat, clears the selection and sends the event. It returns false without clearing
         * if a JSONException occurs.
         */
        public boolean submitSelection() {
            if (selectedPositions.size() != 3) {
                Toast.makeText(Table_Screen.this, "Please select 3 cards.", Toast.LENGTH_SHORT).show();
                return false;
            }

            try {
                JSONObject refreshPayload = new JSONObject();
                JSONArray selectedCards = new JSONArray();

                for (int i = 0; i < selectedPositions.size(); i++) {
                    // Positions are stored as Integer objects, so the cast unboxes them before
                    // indexing betHistory; card order follows tap order.
                    selectedCards.put(betHistory.get((int) selectedPositions.get(i)));
                    new StringBuilder().append("position : ").append(selectedPositions.get(i));
                }

                for (int seatIdx = 0; seatIdx < folded.length; seatIdx++) {
                    if (isSeatActive(seatIdx)) {
                        // Each cnsArray entry whose seat key names an active seat and that already
                        // has a cards key gets its cards replaced by the three selected codes;
                        // entries without a cards key are left alone.
                        for (int j = 0; j < gameSession.configManager.getConfig().cnsArray().length(); j++) {
                            if (gameSession.configManager.getConfig().cnsArray().getJSONObject(j).has(gameSession.keys.seatKey)) {
                                int seatKeyIdx = gameSession.configManager.getConfig().cnsArray().getJSONObject(j).getInt(gameSession.keys.seatKey);
                                if (isSeatActive(seatKeyIdx)) {
                                    if (gameSession.configManager.getConfig().cnsArray().getJSONObject(j).has(ApiKeys.cardsKey)) {
                                        gameSession.configManager.getConfig().cnsArray().getJSONObject(j).put(ApiKeys.cardsKey, selectedCards);
                                    }
                                }
                            }
                        }

                        for (int cardIdx = 0; cardIdx < selectedCards.length(); cardIdx++) {
                            // Card codes become drawable names by lowercasing and dropping
                            // hyphens, so "X-Y" looks up "xy"; getIdentifier returns 0 when no
                            // drawable has that name.
                            String cardCode = selectedCards.getString(cardIdx).toLowerCase().replace("-", "");
                            Logger2.log(Logger2.tag, "_CARDSSSSSSS:::TO SHOW::::::::" + cardCode);
                            int cardResId = getResources().getIdentifier(cardCode, "drawable", getPackageName());
                            // The card view for this slot and index is made visible before its
                            // image is set.
                            showSeatCard(seatSlots[seatOrder[seatIdx]][0], cardIdx);
                            seatCardViews[seatSlots[seatOrder[seatIdx]][0]][cardIdx].setImageResource(cardResId);
                        }
                    }
                }

                Logger2.log(Logger2.tag, "_SSSSSSSSS::::::" + betHistory.size());
                selectedPositions.clear(); // Clear the selection
                // The payload carries only the hand array under handKey.
                refreshPayload.put(gameSession.keys.handKey, selectedCards);
                EventSender.sendEvent(refreshPayload, "CMC");
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        @Override
        public int getCount() {
            return betHistory.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Follows the view-holder pattern: sizing, the tap listener and the first selection look
         * are set only when a view is inflated, while the card image is reloaded on every call.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            CardViewHolder cardHolder;

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(LayoutResources.cardSelectItem, parent, false);
                cardHolder = new CardViewHolder();
                cardHolder.cardImage = (ImageView) convertView.findViewById(ResourceIds.cardImageId);
                cardHolder.checkImage = (ImageView) convertView.findViewById(ResourceIds.checkIconId);

                // Scale the card and check images
                FrameLayout.LayoutParams imgParams = (FrameLayout.LayoutParams) cardHolder.cardImage.getLayoutParams();
                // Card art is scaled from a 94x117 base and the check overlay from 134x157, so the
                // check frames the card.
                imgParams.width = gameSession.scaleWidth(94);
                imgParams.height = gameSession.scaleHeight(117);

                FrameLayout.LayoutParams checkParams = (FrameLayout.LayoutParams) cardHolder.checkImage.getLayoutParams();
                checkParams.width = gameSession.scaleWidth(134);
                checkParams.height = gameSession.scaleHeight(157);


                // Tap toggle logic
                cardHolder.cardImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        Logger2.log(Logger2.tag,"_CLICKED......"+position);

                        if (selectedPositions.contains(position)) {
                            // Integer.valueOf makes remove delete the matching value; remove with
                            // a plain int would delete by index instead.
                            selectedPositions.remove(Integer.valueOf(position));
                            selectedFlags[position] = false;
                            cardHolder.cardImage.setAlpha(0.6f);  // Dim card
                            cardHolder.checkImage.setVisibility(View.INVISIBLE);
                        } else {
                            // A fourth tap is ignored without any message, which caps the
                            // selection at three.
                            if (selectedPositions.size() >= 3) return;
                             selectedFlags[position] = true;
                            Logger2.log(Logger2.tag,"_CLICKED ADDED......"+position);
                            selectedPositions.add(Integer.valueOf(position));
                            // Selected cards show at full opacity with the check visible, and
                            // unselected ones are dimmed to 0.6 with the check hidden.
                            cardHolder.cardImage.setAlpha(1.0f);
                            cardHolder.checkImage.setVisibility(View.VISIBLE);
                        }
                    }
                });
                convertView.setTag(cardHolder);
                new StringBuilder().append("position : ").append(position).append(" , size : ").append(selectedFlags.length);
                // Set visual state
                if (selectedFlags[position]) {
                    cardHolder.cardImage.setAlpha(1.0f);
                    cardHolder.checkImage.setVisibility(View.VISIBLE);
                } else {
                    cardHolder.cardImage.setAlpha(0.6f);
                    cardHolder.checkImage.setVisibility(View.INVISIBLE);
                }


            } else {
                // A recycled view keeps the holder stored in its tag at inflation.
                cardHolder = (CardViewHolder) convertView.getTag();
            }

            // Load card image
            String b = ((String) betHistory.get(position)).toLowerCase().replace("-", "");
            Logger2.log(Logger2.tag,"_CARDSSSSSSS:::::::::::" + b);
            // The same normalised lookup as in submitSelection, so the grid and the seat cards use
            // the same drawable names.
            int somef = getResources().getIdentifier(b, "drawable", getPackageName());
            cardHolder.cardImage.setImageResource(somef);

            return convertView;
        }

        class CardViewHolder {
            ImageView cardImage;
            ImageView checkImage;
        }


    }
    private final boolean isTournament;
     int roundNumber2;


    CountDownTimer countdownTimer;

    private long lastActionTime4;
    private boolean autoRebuy2;

    Toast toast;
    private int retryCount;

    private TextView facebookShare;

    FrameLayout cardPanel;

    int avatarSize;

    Button acceptButton;


    ImageView [] cardImages6;

    FrameLayout actionPanelLayout;

    FrameLayout cardLayer;

    public interface SpinCompleteListener {
        void onFinished();
    }

    ImageView [] seatImages;


    int actionCount;
    C gameState;
    /**
     * Indexed first by view slot from seatSlots and then by card position 0 to 2.
     */
    ImageView [][] seatCardViews;
    TextView amountText, subtitleText;
    TextView countdownText;
    float labelY;

    TextView [] cardLabels;

    FrameLayout actionPanel;
}
