/*
 * Runs the card-table screen: it holds the seat geometry arrays, table views and dialogs, and
 * shares game state through the `C` instance in `tableContext` and the static `uiHandler`. A gift
 * dialog lets the player send a gift to one seat or to everyone. The chip balance is checked
 * against the gift price, and the `VSGT` and `SPN` events go out only when the balance covers it.
 * Other routines send the automatic show (`SOG`) event and animate the bet chips into the pot,
 * decide whether the show button appears, and run the special-offer path (`showMyOffer` →
 * `startCountdown`/`scheduleOfferDisplay` → `showOffer`, with `logPurchaseEvent` posted 100 ms
 * later). The rest raise a confirm dialog, slide in the profile panel and screen chat text against
 * a word list.
 */
package com.miraria;

import app.bets.PlanData;

import ads.Advertisement;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.prinefen.strenghtmeter.StrenghtMeter;
import com.miraria.model.VIPGiftHostModel;
import app.adapter.GiftAdapter;

import base.BaseActivity;
import app.base.BillingManager;

import callbacks.ActionCallback;
import callbacks.TimerListener;

import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;
import utils.EventSender;
import utils.LoadingDialog;
import utils.GiftClickListener;
import utils.ApiKeys;

import views.TextViewWithImages;

public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillingManager.GameEventListener, ActionCallback, TimerListener, KGenLeaderboardListener {
    /**
     * Static handler shared with the gift callbacks, which send it message 20020 when the balance
     * is too low; callers copy it to a local and null-check it before use.
     */
    public static Handler uiHandler;
    public int roundCount;
    /**
     * Rows are picked through `seatOrder[currentSeat]`; column 0 of a row indexes `seatLabels`,
     * `seatX` and `seatY` for the chip animation in `trackAutoSog`.
     */
    public int[][] seatSlots;
    public int[] seatOrder;
    public int maxSeats;
    public String lastMessage;
    TextView potText;
    TextView bootText;
    TextView limitText;
    LinearLayout chatLayout;
    Button showButton;
    ConstraintLayout tableLayout;
    TextView chaalText;
    float labelX;
    float labelY;
    ImageView dealerIcon;
    TextView roundText;
    LoadingDialog dialogHelper;
    Handler closeHandler;
    PlanData currentOffer;
    FrameLayout tutorialFrame;
    Animation slideOutAnim;
    Animation slideInAnim;
    CheckBox soundCheckBox;
    TextView tipText;
    ConstraintLayout profileLayout;
    TextView nameText;
    FrameLayout giftFrame;
    TextView amountText;
    CheckBox vibrateCheckBox;
    long endTime;
    long lastActionTime;
    TextView timerText;
    ImageView giftIcon;
    TextView offerTimerText;
    ImageView offerIcon;
    TextViewWithImages richMessageText;
    TextView headerText;
    Button actionButton6;
    GiftAdapter adHandler;
    Dialog infoDialog;
    private LinearLayout buttonRow;
    Dialog exitDialog;
    private Activity activity;
    private ConstraintLayout menuLayout;
    private TextView countdownText;
    private Button menuButton;
    TextView statusText;
    private long betAmount2;
    private ImageView chipsIcon;
    JSONObject tableData;
    private StrenghtMeter strengthMeter;
    private float dragOffset;
    private FrameLayout animatedLayout;
    private Dialog helpDialog;
    private Advertisement adBanner;
    private RelativeLayout bannerLayout;
    RecyclerView playerList2;
    Button packButton;
    Button seeButton;
    private TextView messageText;
    final int betStepLarge;
    final int betStepSmall;
    private final int ROUND_SECONDS;
    private final int turnSeconds;
    /**
     * Index 4 of this array shows the player's short-formatted chip total once betting has closed
     * in `trackAutoSog`.
     */
    TextView[] seatLabels3;
    float[][] chipPositions;
    ImageView[][] seatCards;
    float[][] cardPositions;
    float[] seatX;
    float[] seatY;
    TextView[] seatLabels;
    int screenWidth;
    int screenHeight;
    int cardWidth;
    int cardHeight;
    int currentSeat;
    /**
     * Selects the double-show or single-show type value written into the `SOG` event.
     */
    boolean canDouble;
    /**
     * Gates `trackAutoSog`, which clears it after sending, so the show event goes out once until
     * this flag is set true again.
     */
    boolean isJoined;
    int chipWidth;
    int chipHeight;
    C tableContext;
    ImageView[] seatAvatars;
    AnimationSet[] seatAnimations;
    int avatarSize;
    int bettingRound2;
    String currentCardStyle;
    private boolean isPaused;
    private boolean offerVisible;
    private boolean animationEnabled;
    private String currentState2;
    private float ratio;
    private boolean isLoaded;

    /**
     * Builds and shows a fresh gift dialog for a seat, wiring a two-column gift grid whose
     * callbacks send gift events for that seat or for all players. Every callback then dismisses
     * the dialog that `getMessageDialog` returns.
     */
    private void showGiftDialogForUser(int seatIndex){
        new StringBuilder().append("TABLESCREEN__SHOWGIFTDIALOGFORUSER__SEATINDEX__").append(seatIndex);

        // Any earlier dialog still showing is dismissed before the field is overwritten, so it is
        // not left on screen with no reference; a failure here is only logged.
        try {
            if (helpDialog != null && helpDialog.isShowing()){
                helpDialog.dismiss();
            }
        }catch (Exception e){
            tableContext.logException(e);
        }

        helpDialog = new Dialog(Table_Screen.this, StringResources.dialogTheme);
        helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        helpDialog.setContentView(LayoutResources.giftDialog);
        helpDialog.setCancelable(true);
        helpDialog.getWindow().getAttributes().windowAnimations = StringResources.dialogAnimation;
        // Dismissal is routed to `onDialogDismissed` whether it comes from a tap, the back key or
        // a callback, because the dialog is cancelable.
        helpDialog.setOnDismissListener(di -> onDialogDismissed(di));
        // Tapping the background dismisses the dialog returned by the static `getMessageDialog`
        // for this activity.
        helpDialog.findViewById(ResourceIds.giftDialogBackground).setOnClickListener(view -> Table_Screen.getMessageDialog(Table_Screen.this).dismiss());

        headerText = (TextView) helpDialog.findViewById(ResourceIds.giftTitle);
        // Size is given in raw pixels from `scaleHeight(40)`, so the title scales with the screen
        // instead of following the user's font setting.
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tableContext.scaleHeight(40));
        headerText.setTypeface(tableContext.boldFont);


        bannerLayout = (RelativeLayout) helpDialog.findViewById(ResourceIds.giftBanner);
        // `INVISIBLE` rather than `GONE` keeps the banner's space, so the dialog layout is the
        // same with or without ads.
        if (tableContext.adsDisabled) {
            bannerLayout.setVisibility(View.INVISIBLE);
        } else {
            adBanner.showBanner(this, bannerLayout);
        }

        playerList2 = (RecyclerView) helpDialog.findViewById(ResourceIds.giftList);
        // Two columns; the horizontal padding below is also scaled from design units.
        playerList2.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        playerList2.setItemAnimator(new DefaultItemAnimator());
        playerList2.setPadding(tableContext.scaleWidth(10), 0, tableContext.scaleWidth(10), 0);

        // These two values are computed once, when the dialog opens, and handed to the adapter;
        // they are not refreshed while the dialog stays up.
        boolean isSeatOccupied = isSeatOccupiedByMe(seatIndex);
        int nonEmptyCount = countNonEmptyEntries();

        adHandler = new GiftAdapter(tableContext.keys.giftKey, tableContext.giftList, isSeatOccupied, nonEmptyCount, this, uiHandler, new GiftClickListener() {
            @Override
            public void onGiftRefresh(VIPGiftHostModel vipGiftHostModel, int i) {
                // `firstOpenTime` serves as the player's chip balance here; the check is
                // inclusive, so with a price of 500 a balance of 500 sends the gift and 499 falls
                // to the else branch.
                if(tableContext.firstOpenTime >= vipGiftHostModel.getGiftPrice()){

                    String giftId = vipGiftHostModel.get_id();
                    JSONArray giftFor = new JSONArray();
                    // The recipient array holds only the tapped seat index; the details callback
                    // below puts "all" in its place.
                    giftFor.put(seatIndex);
                    JSONObject jsonObject =  new JSONObject();
                    try {
                        jsonObject.put("GiftId", giftId);
                        jsonObject.put("To", giftFor);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The gift event is sent even if building the JSON failed, so it may carry
                    // only the fields put before the exception.
                    EventSender.sendEvent(jsonObject, "VSGT");
                    // The stored counter is incremented first, and the `SPN` event then reads the
                    // new value, e.g. a stored 3 becomes 4 and 4 is sent.
                    PreferenceManager.setSpnCount(PreferenceManager.getSpnCount() + 1);
                    try {
                        JSONObject data = new JSONObject();
                        data.put("spn", PreferenceManager.getSpnCount());
                        EventSender.sendEvent(data, "SPN");
                    }catch (Exception e){
                        e.printStackTrace();
                        tableContext.logException(e);
                    }

                }else {
                    try {
                        dialogHelper.show("" + getResources().getString(ResourceIds2.notEnoughChips));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // The static handler is read into a local once, so the null check and the send
                    // act on the same reference.
                    Handler handler = uiHandler;
                    if(handler != null){
                        handler.sendEmptyMessage(20020);
                    }
                }
                // Runs on both branches, so the dialog closes whether or not the gift was sent.
                Table_Screen.getMessageDialog(Table_Screen.this).dismiss();
            }

            @Override
            public void onGiftClaim(VIPGiftHostModel vipGiftHostModel, int i) {
                // Claiming sends nothing; it only closes the dialog.
                Table_Screen.getMessageDialog(Table_Screen.this).dismiss();
            }

            @Override
            public void onGiftDetails(VIPGiftHostModel vipGiftHostModel, int i) {
                if(tableContext.firstOpenTime >= vipGiftHostModel.getGiftPrice()){

                    String giftId = vipGiftHostModel.get_id();
                    JSONArray giftFor = new JSONArray();
                    // The same flow as `onGiftRefresh`, except the recipient is the string "all"
                    // instead of a seat index.
                    giftFor.put("all");
                    JSONObject jsonObject =  new JSONObject();
                    try {
                        jsonObject.put("GiftId", giftId);
                        jsonObject.put("To", giftFor);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    EventSender.sendEvent(jsonObject, "VSGT");
                    PreferenceManager.setSpnCount(PreferenceManager.getSpnCount() + 1);
                    try {
                        JSONObject data = new JSONObject();
                        data.put("spn", PreferenceManager.getSpnCount());
                        EventSender.sendEvent(data, "SPN");
                    }catch (Exception e){
                        e.printStackTrace();
                        tableContext.logException(e);
                    }
                }else {
                    try {
                        dialogHelper.show("" + getResources().getString(ResourceIds2.notEnoughChips));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    Handler handler = uiHandler;
                    if(handler != null){
                        handler.sendEmptyMessage(20020);
                    }
                }
                Table_Screen.getMessageDialog(Table_Screen.this).dismiss();
            }
        });
        playerList2.setAdapter(adHandler);

        // The item count is passed as the position, asking the grid to scroll to its end.
        playerList2.scrollToPosition(adHandler.getItemCount());


        actionButton6 =  (Button)  helpDialog.findViewById(ResourceIds.giftCloseButton);
        // `checkNotNull` guards the lookup before the listener is attached; the click closes the
        // dialog only if it exists and is showing.
        ViewUtils.checkNotNull(actionButton6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Table_Screen.getMessageDialog(Table_Screen.this) != null
                        && Table_Screen.getMessageDialog(Table_Screen.this).isShowing()){
                    Table_Screen.getMessageDialog(Table_Screen.this).dismiss();
                }
            }
        });


        // The title and close button sizes are changed on their existing layout params before the
        // dialog is shown, so the first layout uses the scaled sizes.
        ConstraintLayout.LayoutParams lpOk = (ConstraintLayout.LayoutParams) headerText.getLayoutParams();
        lpOk.width = tableContext.scaleWidth(580);
        lpOk.height = tableContext.scaleHeight(80);


        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) actionButton6.getLayoutParams();
        lp.width = tableContext.scaleWidth(67);
        lp.height = tableContext.scaleHeight(62);


        // A dialog shown for a finishing activity can fail on Android, so showing is skipped in
        // that case.
        if (!isFinishing()) {
            tableContext.showDialog(helpDialog, this);
        }

    }

    /**
     * The show button is visible only when `isViewer` is true and the session status does not
     * equal the viewer status key (compared ignoring case); every other case hides it with `GONE`.
     */
    private void updateActionButton(boolean isViewer) {
        if (isViewer){
            if (!tableContext.configManager.getSession().getStatus().equalsIgnoreCase(tableContext.keys.viewerStatus)){
                showButton.setVisibility(View.VISIBLE);
            }else {
                showButton.setVisibility(View.GONE);
            }
        }else {
            showButton.setVisibility(View.GONE);

        }

    }

    /**
     * Opens `YoutubeDialogScreen` as a separate activity; a failure to start it is logged, not
     * thrown.
     */
    private void showPlayerDialog() {

        try {
            Intent intent = new Intent(Table_Screen.this, YoutubeDialogScreen.class);
            startActivity(intent);


        } catch (Exception ex) {
            tableContext.logException(ex);
        }
    }

    /**
     * Sends the show event once for a joined player, then animates the bet chips to the pot; with
     * `isPunchedIn` it also marks the event as automatic. Any exception is caught and printed, so
     * a failure here never stops the caller.
     */
    private void trackAutoSog(boolean isPunchedIn) {
        try {
            if (isJoined) {

                // After betting closes, seat data is synced first, so the label at index 4 shows
                // the current balance.
                if (isBettingClosed()) {
                    syncUserSeatData();
                    seatLabels3[4].setVisibility(View.VISIBLE);
                    new StringBuilder().append("USER CHIP \u2192 11 ").append(tableContext.formatChipsShort(tableContext.firstOpenTime));
                    seatLabels3[4].setText(String.format("%s", tableContext.formatChipsShort(tableContext.firstOpenTime)));
                }

                // `canDouble` picks between the two show types; bet amount and betting round are
                // added with it.
                String event = canDouble ? tableContext.keys.doubleShowValue : tableContext.keys.singleShowValue;
                JSONObject data = new JSONObject();
                try {
                    data.put(tableContext.keys.typeKey, event);
                    data.put(tableContext.keys.betKey, betAmount2);
                    data.put(tableContext.keys.roundKey, bettingRound2);
                    // The auto key is written as the string "1" and is left out entirely when not
                    // punched in.
                    if (isPunchedIn) {
                        data.put(tableContext.keys.autoKey, String.valueOf(1));
                    }
                } catch (JSONException exception) {

                    exception.printStackTrace();
                }

                new StringBuilder().append("AUTO TRACKING SOG: ").append(data);
                EventSender.sendEvent(data, "SOG");

                // Cleared before the animation, so a repeat call during it sends no second event.
                isJoined = false;

                // The start point is the current player's seat label; x is moved left by a third
                // of `avatarSize` (integer division, e.g. 90 gives 30 px), and the target is
                // `labelX`/`labelY`.
                final long bet = betAmount2;
                animateChipsToPot(5, bet, seatLabels[seatSlots[seatOrder[currentSeat]][0]],
                        seatX[seatSlots[seatOrder[currentSeat]][0]] - avatarSize / 3, seatY[seatSlots[seatOrder[currentSeat]][0]],
                        labelX, labelY, 0, 700, "Show");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

     /**
      * Handles only single-round offers: with time left it wires the click analytics, loads the
      * icon, starts the countdown and schedules display. Otherwise it hides the offer view and
      * zeroes `lastClickTime` and `elapsed`.
      */
     private void showMyOffer(PlanData myOffer, int duration) {


        new StringBuilder().append(" >>>P MY OFFER >>> 2020 >> ").append(myOffer.toString());

        if (myOffer.getRounds() == 1) {


            // On tap, a generic sale-icon event is sent, then a "my" event for a player with a
            // non-empty token who is not a guest, or a "my_fb" event otherwise. A location event
            // follows when `duration` is 1, and then the panel closes.
            ViewUtils.checkNotNull(animatedLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        tableContext.sendGaeEvent(tableContext.keys.offerCategory, "sale_icon"
                                , PreferenceManager.getVersionName() + "." + PreferenceManager.getVersionCode()
                                , tableContext.keys.offerAction, "", "", "", "", "", "", "");

                        String loginType = PreferenceManager.getLoginType();
                        if (PreferenceManager.getUserToken().length() > 0 && !loginType.equals(ApiKeys.GUEST)) {

                            tableContext.sendGaeEvent(tableContext.keys.offerCategory, "my"
                                    , PreferenceManager.getVersionName() + "." + PreferenceManager.getVersionCode(),
                                    tableContext.keys.offerAction + "_" + myOffer.getPlanTitle()
                                    , "my_" + myOffer.getCoverUrl(), "", "", "", "", "", "");
                        } else {
                            tableContext.sendGaeEvent(tableContext.keys.offerCategory,
                                    "my_fb", PreferenceManager.getVersionName() + "." + PreferenceManager.getVersionCode(),
                                    tableContext.keys.offerAction + "_" + myOffer.getPlanTitle()
                                    , "my_" + myOffer.getCoverUrl(), "", "", "", "", "", "");

                        }

                        if (duration == 1) {
                            try {
                                tableContext.sendGaeLocationEvent(tableContext.keys.offerCategory, currentCardStyle
                                        , tableContext.keys.offerClickLabel + "_" + myOffer.getCoverUrl(),
                                        PreferenceManager.getVersionName() + "." + PreferenceManager.getVersionCode(), "" + tableContext.configManager.getSession().getLevel(), 0);
                            } catch (JSONException exception) {
                                exception.printStackTrace();
                            }
                        }
                        closeOfferPanel(Table_Screen.this);

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });


            // The offer's `getDifficulty()` value is what gets loaded into `chipsIcon` here.
            loadImage(myOffer.getDifficulty(), chipsIcon, "Offer", true);

            // A positive `lastClickTime` is treated as time remaining; note that the countdown and
            // scheduling use the `currentOffer` field, not the `myOffer` parameter.
            if (tableContext.lastClickTime > 0) {
                startCountdown(tableContext.lastClickTime, currentOffer.getSubtitle());
                if (duration == 1) {
                    try {
                        tableContext.sendGaeLocationEvent(tableContext.keys.offerCategory, currentCardStyle, tableContext.keys.offerShowLabel + "_" + myOffer.getCoverUrl(),
                                PreferenceManager.getVersionName() + "." + PreferenceManager.getVersionCode(), "" + tableContext.configManager.getSession().getLevel(), 0);
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }
                scheduleOfferDisplay(currentOffer, duration);
            } else {
                // The same reset as the outer else branch: it hides the view, turns the animation
                // flag off and zeroes both shared timers.
                if (animatedLayout != null) {
                    animatedLayout.setVisibility(View.GONE);
                }
                animationEnabled = false;
                tableContext.lastClickTime = 0;
                tableContext.elapsed = 0;
            }

        } else {
            if (animatedLayout != null) {
                animatedLayout.setVisibility(View.GONE);
            }
            animationEnabled = false;
            tableContext.lastClickTime = 0;
            tableContext.elapsed = 0;
        }
    }

    /**
     * Shows the offer, records a "shown" event for a completed offer, and then posts
     * `logPurchaseEvent` 100 ms later on a new handler.
     */
    private void scheduleOfferDisplay(PlanData myOffer, int duration) {

        showOffer(myOffer, duration);
        try{
            if (myOffer.isCompleted()) {
                tableContext.sendMofrEvent(myOffer, tableContext.keys.offerShownKey);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // Removing every callback from the old handler cancels a pending `logPurchaseEvent` from
        // an earlier call, so only the latest offer gets logged.
        if (closeHandler != null) {
            closeHandler.removeCallbacksAndMessages(null);
            closeHandler = null;
        }

        closeHandler = new Handler();
        closeHandler.postDelayed(() -> logPurchaseEvent(myOffer), 100);
    }

    /**
     * The dialog's result is delivered to `onStepDone`; `isLoaded` is set right away, without
     * waiting for an answer.
     */
    private void showConfirmDialog() {
        tableContext.showConfirmDialog(Table_Screen.this,
                getResources().getString(ResourceIds2.confirmTitle),
                getResources().getString(ResourceIds2.confirmMessage),
                getResources().getString(ResourceIds2.confirmYes),
                getResources().getString(ResourceIds2.confirmNo),
                "",
                this::onStepDone);

        isLoaded = true;

        // `postUiUpdate` is skipped when the activity is finishing or already destroyed.
        if (!isFinishing() && !isDestroyed()) {
            postUiUpdate();
        }

    }

    /**
     * A leftover animation is cleared first, so the slide-in always starts from its beginning; the
     * overlay is hidden before the panels are made visible.
     */
    private void startRound() {
        if (profileLayout.getAnimation() != null) {
            profileLayout.clearAnimation();
        }
        hideOverlay();
        profileLayout.setVisibility(View.VISIBLE);
        tutorialFrame.setVisibility(View.VISIBLE);
        profileLayout.startAnimation(slideInAnim);
    }

    // Returns true if the text contains any word from the chat filter list, ignoring case.
    private boolean containsBannedWord(String text) {
        // Each entry is matched as a case-insensitive substring, so an entry also matches inside a
        // longer word, and the one entry with a trailing space needs a space after it in the text.
        String[] swearWords = {
                "ass hole", "ass", "Badirchand", "Bahen Chod", "bc", "mc", "Bahen ke laude", "Bahen ke takke", "Bakland", "Bastard",
                "Beti Chod", "bhadva", "Bhains ki aulad", "bhajiye", "Bhandava", "bhenchod", "Bhoot-nee ka", "Bhosdike", "BullShit",
                "Chinaal", "Chodra", "Chodu", "Chut", "Chutan", "Chutia", "Chutiya", "Cock", "connard", "Dick", "Faggot", "Gaandu",
                "Ghondoo", "Haraam Zaada", "Haraami", "Hijda", "Hijra", "Jaan var", "Jhalla", "Khotey ki aulad", "Kutta", "Kutte ki jat",
                "kutti", "Kuttiya", "land", "loda", "lodo", "Lund", "Maadher chod", "madar", "madarchod ", "motherfucker", "Muth maar",
                "Najayaz paidaish", "Najayaz", "niang", "Padma", "Parichod", "piki padel", "Pucchi", "Pussy", "Randhwa", "Rundi", "Saala",
                "Soover", "Soower ke bachche", "tari ben no lodo", "tari mano lodo", "tari mano pikko", "Tatti", "Toto", "Ullu ke pathe",
                "waghri", "bhainchod", "penchod", "bhain ki chut", "bhain ki choot", "makichut", "ma ki chut", "maakichut",
                "maa ki chut", "bhain ki", "lodi", "bhosad", "bhosadchod", "bhosada", "randi", "lun", "bitch", "chudegi", "chodunga",
                "bhosda", "bhain ka", "maa ka", "maa ki", "ma ki", "gand", "choot", "fuck", "gandu", "betichod", "gaand", "haramzada",
                "haramzade", "harami", "sala", "kutte"
        };

        for (String word : swearWords) {
            // `text` is lowercased on every pass, and a null `text` throws here; the loop stops at
            // the first match.
            if (text.toLowerCase().contains(word.toLowerCase())) {
                return true; // Blocked word found
            }
        }
        return false; // No blocked words found
    }


}
