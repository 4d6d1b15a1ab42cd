/*
 * Part of the poker table activity. It reorders the seat list so the current user's seat lands in
 * the middle display slot, switches between the hilo, scratch and tournament header views, and
 * checks whether every seat is taken. It also picks the tutorial action when a tutorial table is
 * rejoined, and wires the header and dialog menu rows. The shared state lives in tableContext: its
 * configManager instance holds the seat array, game mode and variant that these methods read and
 * write. seatOrder is filled only by rotateSeatsAroundUser. dialog and storeConfig must be
 * populated before the methods that index them are called.
 */
package com.miraria;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;

import base.BaseActivity;
import app.base.BillingManager;

import callbacks.ActionCallback;
import callbacks.OnTableEventListener;

import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;

public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillingManager.BillingListener, ActionCallback, OnTableEventListener, KGenLeaderboardListener {
    /**
     * Indexed by the original seat index, holding that seat's display position.
     * rotateSeatsAroundUser writes it, and its length must be at least the seat count passed
     * there.
     */
    public int[] seatOrder;
    LinearLayout chatPanel;
    Animation fadeInAnim2;
    FrameLayout hiloFrame;
    FrameLayout scratchFrame;
    LinearLayout tournamentInfoLayout;
    TextView tournamentAmountText;
    FrameLayout bottomFrame2;
    TextView infoText;
    LinearLayout actionPanel2;
    LinearLayout actionRow;
    LinearLayout actionLayout;
    LinearLayout bonusRow;
    TextView bannerText;
    TextView titleText;
    long lastActionTime;
    Dialog dialog;
    Button actionButton5;
    ImageView backgroundImage;
    TextView dialogMenuText;
    TextView statusText;
    AnimationDrawable cardAnimation;
    ImageView cardImage3;
    private View overlayView;
    TextView tournamentLabelText;
    private FrameLayout chatPanel2;
    private View dividerView;
    private TextView handText;
    private TextView headerLabelD;
    private TextView balanceText7;
    private TextView blindText;
    private ImageView avatarFrame2;
    private TextView betText;
    private ImageView chipImage2;
    private ImageView batteryIcon;
    private ImageView dealerChip;
    private ImageView avatarBadge;
    private ImageView avatarGlow;
    private ImageView headerIconG;
    private LinearLayout headerRowLayout;
    private FrameLayout blindFrame;
    private ImageView bottomIcon4;
    private LinearLayout dialogRowLayout;
    private TextView dialogLabelA;
    private TextView dialogLabelC;
    private TextView dialogLabelE;
    private ImageView leftCardImage;
    private ImageView bottomIcon3;
    private TextView dialogLabelD;
    private ImageView dialogIconI;
    private ImageView bottomIcon5;
    private ImageView bottomIcon6;
    private ImageView avatarImage10;
    private ImageView dealerImage3;
    TextView blinkText;
    private ImageView bottomIcon8;
    private TextView dialogLabelB;
    private ImageView bannerImage2;
    private TextView dialogLabelF;
    private TextView titleText2;
    /**
     * A grid of image views. setRowEnabled reads row 4, so the grid needs at least five rows and
     * that row at least three entries.
     */
    ImageView[][] storeConfig;
    /**
     * Must be true for setupTutorialRejoin to choose a tutorial action.
     */
    boolean isJoined;
    C tableContext;
    TextView[] seatNameTexts;
    TextView[] convertTexts;
    TextView[] seatLabelTexts;
    TextView[] diamondTexts;
    LinearLayout[] demandFrames;
    /**
     * Reset to an empty string when a tutorial rejoin finds no qualifying turn for the current
     * user.
     */
    String animationTag;
    ImageView[] chaalImages;
    /**
     * Set by hideTutorialFrame when the tutorial frame is hidden. It is true only when the caller
     * passed true and flagE was false.
     */
    private boolean playing;
    private boolean flagE;
    /**
     * Attached to the dialog's menu labels in initDialogViews; the header labels use clickListener
     * instead.
     */
    private final View.OnClickListener defaultClickListener;
    /**
     * Set to true when the tutorial rejoin picks Show, Plus or a later Chaal, but not for See or
     * the first Chaal.
     */
    private boolean isPaused2;
    private final View.OnClickListener clickListener;

    // Rotates the seat list so that the current user ends up in the middle seat.
    private void rotateSeatsAroundUser(int referenceSeatCount, JSONArray playerSeats, int roundNumber) throws JSONException {
        // Integer division already truncates, so halfCount is 2 for both 4 and 5 seats.
        int halfCount = (int) Math.floor(referenceSeatCount / 2);
        JSONArray rotatedSeats = new JSONArray();
        int currentUserSeat = 0;
        boolean foundCurrentUser = false;

        for (int i = 0; i < playerSeats.length(); ++i) {
            JSONObject seatObj = playerSeats.getJSONObject(i);
            // An empty seat object marks a free seat. The stored user id is compared with equals,
            // so it must match getUserId's value in both type and content.
            if (seatObj.length() > 0 && seatObj.has(tableContext.keys.userInfo) && seatObj.getJSONObject(tableContext.keys.userInfo).get(tableContext.keys.userId).equals(PreferenceManager.getUserId())) {
                foundCurrentUser = true;
                // The seat position comes from the object's own seatIndex field, not from the loop
                // counter i.
                currentUserSeat = playerSeats.getJSONObject(i).getInt(tableContext.keys.seatIndex);
                break;
            }
        }

        if (foundCurrentUser) {
            // Example with 5 seats and the user at seat 4: halfCount 2, offset 2. The loop visits
            // seats 2,3,4,0,1, so the user ends at display index 2, and seatOrder becomes
            // {3,4,0,1,2}.
            int offsetSeat = currentUserSeat - halfCount;

            for (int i = 0; i < referenceSeatCount; ++i) {
                int targetIndex = i + offsetSeat;
                // A single wrap in either direction is enough only while the stored seatIndex lies
                // between 0 and referenceSeatCount minus one. playerSeats also needs that many
                // entries, or get throws JSONException.
                if (targetIndex < 0) {
                    targetIndex += referenceSeatCount;
                } else if (targetIndex >= referenceSeatCount) {
                    targetIndex -= referenceSeatCount;
                }

                seatOrder[targetIndex] = i;
                rotatedSeats.put(playerSeats.get(targetIndex));
            }

            tableContext.configManager.getInstance().setPlayerSeats(rotatedSeats);
        } else {
            tableContext.configManager.getInstance().setPlayerSeats(playerSeats);
        }
    }

    // Shows the hilo or scratch frame for normal tables, the tournament info row otherwise.
    private void updateGameModeViews() {
        // Mode and variant are compared case-insensitively. Any mode other than the two tournament
        // modes counts as a normal table.
        if (!tableContext.configManager.getInstance().getGameMode().equalsIgnoreCase(tableContext.keys.tournamentMode)
                && !tableContext.configManager.getInstance().getGameMode().equalsIgnoreCase(tableContext.keys.privateTournamentMode)) {
            if (tableContext.configManager.getInstance().getVariant().equalsIgnoreCase("hilo")) {
                hiloFrame.setVisibility(View.VISIBLE);
                scratchFrame.setVisibility(View.GONE);
            } else if (tableContext.configManager.getInstance().getVariant().equalsIgnoreCase("scratch")) {
                hiloFrame.setVisibility(View.GONE);
                scratchFrame.setVisibility(View.VISIBLE);
            } else {
                // An unrecognised variant hides both variant frames.
                hiloFrame.setVisibility(View.GONE);
                scratchFrame.setVisibility(View.GONE);
            }
            tournamentInfoLayout.setVisibility(View.GONE);
        } else {
            hiloFrame.setVisibility(View.GONE);
            scratchFrame.setVisibility(View.GONE);
            tournamentInfoLayout.setVisibility(View.VISIBLE);
            tournamentLabelText.setText(String.format("%s", getString(R.string.tournament_label)));
            TextView amountText = this.tournamentAmountText;
            Object[] args = new Object[1];
            C context = tableContext;
            // The table amount is formatted by the context, and the label then reads " : "
            // followed by that amount.
            args[0] = context.formatAmount(context.configManager.getInstance().getTableAmount());
            amountText.setText(String.format(" : %s", args));
        }
    }

    /**
     * Returns true only while betting is not closed and every seat object in the stored seat array
     * is non-empty. An empty array with betting open also gives true. Closed betting, any empty
     * seat or a JSON error gives false.
     */
    private boolean areAllSeatsOccupied() {
        boolean allOccupied = false;
        try {
            if (!isBettingClosed()) {
                for (int i = 0; i < tableContext.configManager.getInstance().getPlayerSeats().length(); i++) {
                    // The first empty seat returns false at once, without checking the rest.
                    if (tableContext.configManager.getInstance().getPlayerSeats().getJSONObject(i).length() <= 0) {
                        return false;
                    }
                }
                allOccupied = true;
            }
            return allOccupied;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void hideOverlayImage() {
        if (dealerImage3 != null) {
            // Clearing the animation first stops a running animation before the view is removed
            // from layout.
            if (dealerImage3.getAnimation() != null) {
                dealerImage3.clearAnimation();
            }

            // 8 is View.GONE.
            dealerImage3.setVisibility(8);
        }

    }

    // Picks the tutorial action for the current user when rejoining a tutorial table.
    private void setupTutorialRejoin(String batteryTag) {
        try {
            String highLocation = "";
            // The lookup passes the user id from preferences.
            JSONObject player = findPlayerByName(PreferenceManager.getUserId());
            // Proceeds only when the user is not packed (the key is missing or false), the table
            // is a tutorial, the user has joined, it is the user's turn (isTurn == 1) and betting
            // is closed.
            if (player != null && (!player.has(tableContext.keys.packed) || !player.optBoolean(tableContext.keys.packed)) && tableContext.configManager.getInstance().isTutorial() && isJoined && player.optInt(tableContext.keys.isTurn) == 1 && isBettingClosed()) {
                // A blind player with no blind turns yet is shown See. A blind player with turns
                // already taken matches no branch, so an empty action is passed on below.
                if (player.optString(tableContext.keys.playStatus).equalsIgnoreCase("Blind") && player.optInt(tableContext.keys.blindTurns) == 0) {
                    highLocation = "See";
                    new StringBuilder().append("_TUTORIAL_REJOIN : ").append(batteryTag).append(" MY USER DATA 2 : SEE ");
                } else if (player.optString(tableContext.keys.playStatus).equalsIgnoreCase("Chaal")) {
                    if (player.optInt(tableContext.keys.chaalTurns) == 0) {
                        highLocation = "Chaal";
                        new StringBuilder().append("_TUTORIAL_REJOIN : ").append(batteryTag).append(" MY USER DATA 2 : CHAAL ");
                    } else if (player.optInt(tableContext.keys.chaalTurns) > 0) {
                        // The two-player check comes before the turn count. For example,
                        // chaalTurns 2 with 2 active players gives Show, while chaalTurns 2 with 3
                        // players gives Plus.
                        if (tableContext.configManager.getInstance().getActivePlayerCount() == 2) {
                            highLocation = "Show";
                            isPaused2 = true;
                            new StringBuilder().append("_TUTORIAL_REJOIN : ").append(batteryTag).append(" MY USER DATA 2 : SHOW ");
                        } else if (player.optInt(tableContext.keys.chaalTurns) == 2) {
                            isPaused2 = true;
                            highLocation = "Plus";
                            new StringBuilder().append("_TUTORIAL_REJOIN : ").append(batteryTag).append(" MY USER DATA 2 : PLUS ");
                        } else {
                            isPaused2 = true;
                            highLocation = "Chaal";
                            new StringBuilder().append("_TUTORIAL_REJOIN : ").append(batteryTag).append(" MY USER DATA 2 : CHAAL 2 ");
                        }
                    }
                }

                // Called even when no branch set an action, in which case highLocation is still
                // the empty string.
                setTutorialForAction(highLocation);
            } else {
                animationTag = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideNoticeText() {
        // Same clear-then-hide order as hideOverlayImage, applied to the blinking notice.
        if (blinkText != null) {
            if (blinkText.getAnimation() != null) {
                blinkText.clearAnimation();
            }

            blinkText.setVisibility(8);
        }
    }

    private void hideTutorialFrame(boolean coverTag) {
        if (bottomFrame2.getAnimation() != null) {
            bottomFrame2.clearAnimation();
        }
        // Acts only on a visible frame, so playing is left unchanged when the frame is already
        // hidden. The frame is set invisible first and then runs fadeInAnim2.
        if (bottomFrame2.getVisibility() == View.VISIBLE) {
            bottomFrame2.setVisibility(View.INVISIBLE);
            bottomFrame2.startAnimation(fadeInAnim2);
            // playing becomes true only when coverTag is true and flagE is false; every other
            // combination sets it to false.
            if (coverTag && !flagE) {
                flagE = false;
                playing = coverTag;
            } else {
                playing = false;
            }
        }

    }

    private void disableTextButton(TextView button) {
        // The dimmed alpha of 0.6 is a visual cue that matches the disabled state;
        // enableTextButton restores both.
        button.setAlpha(0.6F);
        button.setEnabled(false);
    }

    private void enableTextButton(TextView button) {
        button.setAlpha(1.0F);
        button.setEnabled(true);
    }

    private void initHeaderViews() {
        chatPanel2 = (FrameLayout) findViewById(R.id.menu_frame);
        chatPanel2.setVisibility(View.GONE);
        dividerView = findViewById(R.id.menu_layout);
        // Every header view is looked up inside the menu layout rather than the whole activity,
        // because initDialogViews finds views with the same ids inside the dialog.
        headerRowLayout = (LinearLayout) dividerView.findViewById(R.id.menu_container);
        // A padding of 5 units is scaled separately for width and height by the table context, so
        // it follows the screen size.
        headerRowLayout.setPadding(tableContext.scaleWidth(5), tableContext.scaleHeight(5), tableContext.scaleWidth(5), tableContext.scaleHeight(5));
        titleText2 = (TextView) dividerView.findViewById(R.id.txt_title);
        ViewUtils.setupClickable(titleText2).setOnClickListener(clickListener);
        titleText2.setVisibility(View.GONE);
        headerLabelD = (TextView) dividerView.findViewById(R.id.txt_label);
        ViewUtils.setupClickable(headerLabelD).setOnClickListener(clickListener);
        headerLabelD.setVisibility(View.GONE);
        blindText = (TextView) dividerView.findViewById(R.id.txt_blind);
        ViewUtils.setupClickable(blindText).setOnClickListener(clickListener);
        blindText.setVisibility(View.GONE);
        balanceText7 = (TextView) dividerView.findViewById(R.id.txt_balance);
        ViewUtils.setupClickable(balanceText7).setOnClickListener(clickListener);
        balanceText7.setVisibility(View.GONE);
        handText = (TextView) dividerView.findViewById(R.id.txt_hand);
        ViewUtils.setupClickable(handText).setOnClickListener(clickListener);
        handText.setVisibility(View.GONE);
        betText = (TextView) dividerView.findViewById(R.id.txt_bet);
        ViewUtils.setupClickable(betText).setOnClickListener(clickListener);
        // Unlike the other text labels, the bet label is INVISIBLE rather than GONE, so it keeps
        // its space in the row.
        betText.setVisibility(View.INVISIBLE);
        avatarFrame2 = (ImageView) dividerView.findViewById(R.id.img_avatar_frame);
        avatarFrame2.setVisibility(View.INVISIBLE);
        headerIconG = (ImageView) dividerView.findViewById(R.id.img_header_icon);
        headerIconG.setVisibility(View.INVISIBLE);
        chipImage2 = (ImageView) dividerView.findViewById(R.id.img_chip);
        chipImage2.setVisibility(View.INVISIBLE);
        dealerChip = (ImageView) dividerView.findViewById(R.id.img_dealer_chip);
        dealerChip.setVisibility(View.INVISIBLE);
        bannerImage2 = (ImageView) dividerView.findViewById(R.id.img_banner);
        bannerImage2.setVisibility(View.INVISIBLE);
        batteryIcon = (ImageView) dividerView.findViewById(R.id.img_battery);
        batteryIcon.setVisibility(View.INVISIBLE);
        avatarBadge = (ImageView) dividerView.findViewById(R.id.img_avatar_badge);
        avatarBadge.setVisibility(View.INVISIBLE);
        avatarGlow = (ImageView) dividerView.findViewById(R.id.img_avatar_glow);
        avatarGlow.setVisibility(View.INVISIBLE);
        // Runs after all header lookups, using the header menu item list and the chatPanel field.
        showSocialButtons(tableContext.headerMenuItems, chatPanel);
        styleSeatLabels();
        applyLayoutSizes();
    }

    private void setRowEnabled(boolean enabled) {
        // Toggles only the first three views of row 4 in storeConfig. A shorter grid throws an
        // index exception.
        for (int b = 0; b < 3; ++b) {
            storeConfig[4][b].setEnabled(enabled);
        }

    }

    /**
     * dialog must already hold its content view, because every lookup here goes through it. The
     * labels get defaultClickListener instead of the header's clickListener.
     */
    private void initDialogViews() {
        blindFrame = (FrameLayout) dialog.findViewById(R.id.menu_frame);
        blindFrame.setVisibility(View.GONE);
        overlayView = dialog.findViewById(R.id.menu_layout);
        dialogRowLayout = (LinearLayout) overlayView.findViewById(R.id.menu_container);
        dialogRowLayout.setPadding(tableContext.scaleWidth(5), tableContext.scaleHeight(5), tableContext.scaleWidth(5), tableContext.scaleHeight(5));
        dialogLabelA = (TextView) overlayView.findViewById(R.id.txt_title);
        ViewUtils.setupClickable(dialogLabelA).setOnClickListener(defaultClickListener);
        dialogLabelA.setVisibility(View.GONE);
        dialogLabelB = (TextView) overlayView.findViewById(R.id.txt_label);
        ViewUtils.setupClickable(dialogLabelB).setOnClickListener(defaultClickListener);
        dialogLabelB.setVisibility(View.GONE);
        dialogLabelC = (TextView) overlayView.findViewById(R.id.txt_blind);
        ViewUtils.setupClickable(dialogLabelC).setOnClickListener(defaultClickListener);
        dialogLabelC.setVisibility(View.GONE);
        dialogLabelF = (TextView) overlayView.findViewById(R.id.txt_balance);
        ViewUtils.setupClickable(dialogLabelF).setOnClickListener(defaultClickListener);
        dialogLabelF.setVisibility(View.GONE);
        dialogLabelD = (TextView) overlayView.findViewById(R.id.txt_hand);
        ViewUtils.setupClickable(dialogLabelD).setOnClickListener(defaultClickListener);
        dialogLabelD.setVisibility(View.GONE);
        dialogLabelE = (TextView) overlayView.findViewById(R.id.txt_bet);
        ViewUtils.setupClickable(dialogLabelE).setOnClickListener(defaultClickListener);
        // Here the bet label is GONE, unlike its INVISIBLE counterpart in the header.
        dialogLabelE.setVisibility(View.GONE);
        bottomIcon3 = (ImageView) overlayView.findViewById(R.id.img_avatar_frame);
        bottomIcon3.setVisibility(View.INVISIBLE);
        bottomIcon8 = (ImageView) overlayView.findViewById(R.id.img_header_icon);
        bottomIcon8.setVisibility(View.INVISIBLE);
        leftCardImage = (ImageView) overlayView.findViewById(R.id.img_chip);
        leftCardImage.setVisibility(View.INVISIBLE);
        bottomIcon4 = (ImageView) overlayView.findViewById(R.id.img_dealer_chip);
        bottomIcon4.setVisibility(View.INVISIBLE);
        dialogIconI = (ImageView) overlayView.findViewById(R.id.img_banner);
        dialogIconI.setVisibility(View.INVISIBLE);
        bottomIcon5 = (ImageView) overlayView.findViewById(R.id.img_battery);
        bottomIcon5.setVisibility(View.INVISIBLE);
        bottomIcon6 = (ImageView) overlayView.findViewById(R.id.img_avatar_badge);
        bottomIcon6.setVisibility(View.INVISIBLE);
        avatarImage10 = (ImageView) overlayView.findViewById(R.id.img_avatar_glow);
        avatarImage10.setVisibility(View.INVISIBLE);
        // Receives the dialog menu item list and the dialogMenuText field, then styles the labels
        // and refreshes the round text in that order.
        showSocialShare(tableContext.dialogMenuItems, dialogMenuText);
        styleInfoLabels();
        refreshRoundText();
    }

    private void refreshTableState() {
        // A full table refresh currently comes down to laying out the action panel again.
        layoutActionPanel();
    }
}
