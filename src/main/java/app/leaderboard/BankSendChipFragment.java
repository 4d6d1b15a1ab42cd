package app.leaderboard;

import ui.ViewUtils;
import com.miraria.R;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.github.abdularis.civ.CircleImageView;
import com.miraria.model.BankBuddyListModel;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BankBuddyAdapter;


import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ApiKeys;
import utils.EventSender;
import utils.PreferenceManager;

/**
 * BankSendChipFragment Class Manages Bank Chip Send
 *
 */

public class BankSendChipFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {



    /**
     * Buddies passed in the fragment arguments, held as a raw List of BankBuddyListModel. Entry 0
     * supplies myId and the buddy shown first, so onCreateView needs at least one entry. The field
     * is assigned only in onCreateView and never replaced, which keeps positions in selectedIndex
     * stable.
     */
    private List bankBuddyList;
    /**
     * Working copy of bankBuddyList narrowed by the search box. The send buttons still read the
     * chosen buddy from bankBuddyList, so selectedIndex refers to a position in that list.
     */
    private List filteredBuddies;
    /**
     * Adapter currently set on buddyGrid. The search watcher builds a new one over filteredBuddies
     * on every text change, so this field always refers to the latest adapter.
     */
    private BankBuddyAdapter buddyAdapter;

    /**
     * styleGameLayout stores gameLayout together with the buddy-send views, and styleBankLayout
     * stores bankLayout together with the id-lookup views. onCheckedChanged makes one of the two
     * visible and sets the other to GONE.
     */
    private ConstraintLayout gameLayout, bankLayout;
    /**
     * sendToBankButton and sendToGameButton act on the buddy at selectedIndex. gameSendButton,
     * like recipientSelectButton, acts on the looked-up recipientId.
     */
    private TextView gameSendButton, sendToBankButton, sendToGameButton;
    public RadioButton  gameTab,bankTab;
    private TextView recipientSelectButton;
    private TextView lookupButton;
    private EditText userIdInput;
    private TextView recipientNameText, recipientBalanceText;
    private TextView recipientIdText;
    private TextView gameStatusText, errorMessage, amountHintText;

    private Group resultGroup;

    private CircleImageView recipientAvatar;


    /**
     * Sender id in all four send requests, also compared with the id passed to showRecipient. It
     * is taken from the first buddy entry in onCreateView, not from PreferenceManager.
     */
    private String myId;



    private EditText bankAmountInput, gameAmountInput;
    private TextView gameHintText, selectedName;
    private CircleImageView selectedAvatar;


    private TextView buddy_search, requestButton;
    private GridView buddyGrid;

    /**
     * Position of the chosen buddy in bankBuddyList. It is a long but is cast to int before every
     * get. Picks from the filtered grid are mapped back to bankBuddyList, so a filter change does
     * not move it.
     */
    private long selectedIndex = 0;
    /**
     * Written only by onSendToBankClick, just before its request is built. onSendToGameClick reads
     * the same id into a local instead.
     */
    private String selectedBuddyId = "";

    /**
     * Receiver for the two user-tab sends and for the buddy request, assigned only in
     * showRecipient. It keeps its last value when the id box is edited and the result views are
     * hidden.
     */
    private String recipientId = "";
    /**
     * Last amount parsed by one of the four send handlers, returned by getSentAmount, and 0 until
     * a send passes validation. Each handler sets it before filling the JSONObject, so a
     * JSONException afterwards still leaves the new value in place.
     */
    private long sentTo;

    /**
     * Helper from C.getInstance(), assigned in onCreateView. It supplies the scaling, typeface,
     * key names, event logging, image URLs and amount formatting used throughout, so no handler or
     * setter can work before onCreateView has run.
     */
    private C uiHelper;



    /**
     * Accepts only a non-empty run of ASCII digits, so a sign, spaces, a decimal point or a comma
     * all fail. On failure the same message is shown both as the error text and as the amount
     * hint. A string of digits longer than a long can hold fails with the general message.
     * For example, "500" passes, while "" and "5a" fail with different messages.
     */
    private boolean isValidAmount(String amount) {
        // Checked first, so an empty box gets the general message rather than the digits-only one.
        if (amount.length() == 0) {
            setErrorMessage(getResources().getString(R.string.invalid_amount));
            setHintText(getResources().getString(R.string.invalid_amount), false);
            return false;
        } else if (!amount.matches("[0-9]+")) {
            setErrorMessage(getResources().getString(R.string.invalid_amount_alpha));
            setHintText(getResources().getString(R.string.invalid_amount_alpha), false);
            return false;
        }
        try {
            // Parsed only to test the range; the value is discarded and each caller parses the
            // string again.
            Long.parseLong(amount);
        } catch (NumberFormatException e) {
            setErrorMessage(getResources().getString(R.string.invalid_amount));
            setHintText(getResources().getString(R.string.invalid_amount), false);
            return false;
        }
        return true;
    }

    /**
     * Returns the amount of the most recent validated send, for example 500 after sending "500".
     * It is set locally before dispatch, so it says nothing about how the request turned out.
     */
    public long getSentAmount() {
        return sentTo;
    }

    /**
     * Buddy tab, "send to bank": sends the amount from bankAmountInput to the buddy at
     * selectedIndex in bankBuddyList as a bank transfer. Nothing is sent if the list is missing,
     * the amount is invalid or the filter has emptied the list. Only a JSONException is caught, so
     * any other exception from parsing or indexing escapes the click.
     */
    private void onSendToBankClick(View view) {



        String amt = bankAmountInput.getText().toString();

        try {


            if (bankBuddyList != null) {


                if (isValidAmount(amt)) {
                    if (!filteredBuddies.isEmpty()) {
                        sentTo = Long.parseLong(amt);
                        // The index is cast down from a long and looked up in bankBuddyList,
                        // which the search box does not replace.
                        selectedBuddyId = ((BankBuddyListModel) bankBuddyList.get((int) selectedIndex)).getId();

                        // Only the transfer type differs from onSendToGameClick; both read the
                        // amount from bankAmountInput and the receiver from bankBuddyList.
                        String transferType = uiHelper.keys.transferToBank;

                        JSONObject leaderBoardObject = new JSONObject();


                        leaderBoardObject.put(uiHelper.keys.senderIdKey, myId);
                        leaderBoardObject.put(uiHelper.keys.receiverIdKey, selectedBuddyId);
                        leaderBoardObject.put(uiHelper.keys.transferTypeKey, transferType);
                        // The amount goes out as the typed string, not the parsed long, so "007"
                        // is sent as "007" while sentTo becomes 7.
                        leaderBoardObject.put(uiHelper.keys.amountKey, amt);

                        // The buddy send mode marks this request as coming from the buddy tab. The
                        // user-tab handlers put sendModeUser under the same key, and otherwise
                        // carry the same four fields.
                        leaderBoardObject.put(
                                uiHelper.keys.sendModeKey,
                                uiHelper.keys.sendModeBuddy);


                        // The event is logged before dispatch, so it is recorded whatever
                        // sendEvent then does.
                        uiHelper.logEvent(
                                uiHelper.keys.eventCategory,
                                uiHelper.keys.screenBuddyTab,
                                uiHelper.keys.actionSendToBank,
                                selectedBuddyId,
                                amt
                        );


                        // All four send handlers dispatch under this same event code; the transfer
                        // type and send mode fields are what tell the requests apart.
                        EventSender.sendEvent(leaderBoardObject, "SCBG");
                    }
                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Click callback of the first adapter, whose positions match bankBuddyList, so _id is stored
     * directly as selectedIndex and must be a valid position there. It shows the buddy's name and
     * avatar in the selected card. It gives sendToBankButton the disabled drawable when the buddy
     * name equals the stored user name, ignoring case. Only the drawable changes, and
     * onSendToBankClick does not check it. With a null list it does nothing.
     */
    private void selectBuddy(int _id) {
        if (bankBuddyList != null) {
            selectedIndex = _id;

            if (((BankBuddyListModel) bankBuddyList.get(_id)).getBuddyName().equalsIgnoreCase(
                    PreferenceManager
                            .getInstance()
                            .getUserName())) {
                sendToBankButton.setBackgroundResource(R.drawable.btn_send_disabled);
            } else {
                sendToBankButton.setBackgroundResource(R.drawable.btn_send_enabled);
            }
            selectedName.setText(((BankBuddyListModel) bankBuddyList.get(_id)).getBuddyName());

            loadImage(((BankBuddyListModel) bankBuddyList.get(_id)).getBuddyImage(), selectedAvatar);
        }
    }

    /**
     * Buddy-tab send to game. It has the same checks and fields as onSendToBankClick but uses
     * transferToGame and keeps the receiver id in a local. The amount is read from
     * bankAmountInput, the buddy tab's box, and only a JSONException is caught.
     */
    private void onSendToGameClick(View view) {
        String amt = bankAmountInput.getText().toString();
        // Sets the empty-amount message even when the list is null, because isValidAmount below
        // runs only once the null check has passed. With a list present, both set the same text.
        if (amt.length() == 0) {
            setErrorMessage(getResources().getString(R.string.invalid_amount));
        }

        try {
            // The && order matters: isValidAmount, which writes the error and hint texts, runs
            // only for a non-null list, and the index lookup happens only after the amount has
            // passed and the filter is not empty.
            if (bankBuddyList != null && isValidAmount(amt) && !filteredBuddies.isEmpty()) {
                // selectedIndex is a position in bankBuddyList, so after a pick from a filtered
                // grid it still names the chosen buddy.
                String _id = ((BankBuddyListModel) bankBuddyList.get((int) selectedIndex)).getId();

                String transferType = uiHelper.keys.transferToGame;

                sentTo = Long.parseLong(amt);

                JSONObject leaderBoardObject = new JSONObject();
                leaderBoardObject.put(uiHelper.keys.senderIdKey, myId);
                leaderBoardObject.put(uiHelper.keys.receiverIdKey, _id);
                leaderBoardObject.put(uiHelper.keys.transferTypeKey, transferType);
                leaderBoardObject.put(uiHelper.keys.amountKey, amt);
                leaderBoardObject.put(uiHelper.keys.sendModeKey, uiHelper.keys.sendModeBuddy);

                uiHelper.logEvent(
                        uiHelper.keys.eventCategory,
                        uiHelper.keys.screenBuddyTab,
                        uiHelper.keys.actionSendToGame,
                        _id,
                        amt
                );


                EventSender.sendEvent(leaderBoardObject, "SCBG");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * User-tab send to bank. It sends the amount in gameAmountInput to recipientId, the id last
     * given to showRecipient, marked with sendModeUser. Only a JSONException is caught.
     */
    private void onRecipientSelectClick(View view) {

        String s = gameAmountInput.getText().toString();

        try {
            // With an empty myId the amount is not validated, so no error text is shown and
            // nothing is sent.
            if (!myId.isEmpty() && isValidAmount(s)) {
                // Sends only while recipientNameText is VISIBLE; while it is hidden the click does
                // nothing, even for a valid amount.
                if (recipientNameText.getVisibility() == View.VISIBLE) {

                    sentTo = Long.parseLong(s);

                    String _id= recipientId;

                    String transferType = uiHelper.keys.transferToBank;

                    JSONObject leaderBoardRequestObject = new JSONObject();



                    leaderBoardRequestObject.put(uiHelper.keys.senderIdKey, myId);
                    leaderBoardRequestObject.put(uiHelper.keys.receiverIdKey, _id);
                    leaderBoardRequestObject.put(uiHelper.keys.transferTypeKey, transferType);
                    leaderBoardRequestObject.put(uiHelper.keys.amountKey, s);

                    leaderBoardRequestObject.put(uiHelper.keys.sendModeKey, uiHelper.keys.sendModeUser);
                    // Logged under the user-tab screen key with the same send-to-bank action that
                    // the buddy tab uses.
                    uiHelper.logEvent(
                            uiHelper.keys.eventCategory,
                            uiHelper.keys.screenUserTab,
                            uiHelper.keys.actionSendToBank,
                            _id,
                            s
                    );

                    EventSender.sendEvent(leaderBoardRequestObject, "SCBG");

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up the id-lookup views, stores in fields the ones the handlers and setters use, and
     * sizes and styles them by scaling design values through uiHelper. It must run before the
     * listeners and setters in onCreateView, which use userIdInput, lookupButton, requestButton,
     * the recipient views, gameAmountInput, gameStatusText, amountHintText and resultGroup. Each
     * cast to ConstraintLayout.LayoutParams throws ClassCastException unless that view's params
     * are of that type.
     */
    private void styleBankLayout(View view, C uiHelper) {

        bankLayout = view.findViewById(R.id.bank_layout);
        // The params are edited in place with no requestLayout. During onCreateView the inflated
        // view is not yet attached, so the first layout pass picks these values up.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) bankLayout.getLayoutParams();
        layoutParams.height = uiHelper.scaleHeight(500);
        layoutParams.width = uiHelper.scaleWidth(900);

        ImageView bankSendHeader = view.findViewById(R.id.bank_send_header_container);
        ViewGroup.MarginLayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) bankSendHeader.getLayoutParams();
        layoutParams1.width = uiHelper.scaleWidth(900);
        layoutParams1.height = uiHelper.scaleHeight(130);

        TextView bankSendHeaderText = view.findViewById(R.id.bank_send_header_text);
        ViewGroup.MarginLayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) bankSendHeaderText.getLayoutParams();
        layoutParams2.leftMargin = uiHelper.scaleWidth(10);

        bankSendHeaderText.setTypeface(uiHelper.typeface);
        // Text sizes are given in raw pixels, so the value from scaleHeight is used unchanged,
        // with no further density scaling.
        bankSendHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(24));

        ImageView searchBg = view.findViewById(R.id.buddy_id_bg);
        ViewGroup.MarginLayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) searchBg.getLayoutParams();
        layoutParams3.height = uiHelper.scaleHeight(60);
        layoutParams3.width = uiHelper.scaleWidth(500);
        layoutParams3.leftMargin = uiHelper.scaleWidth(20);

        userIdInput = view.findViewById(R.id.buddy_id);
        ViewGroup.MarginLayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) userIdInput.getLayoutParams();
        layoutParams4.height = uiHelper.scaleHeight(60);
        layoutParams4.topMargin = uiHelper.scaleHeight(5);

        userIdInput.setTypeface(uiHelper.typeface);
        userIdInput.setPadding(uiHelper.scaleWidth(10), 0, 0, 0);
        userIdInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(30));

        lookupButton = view.findViewById(R.id.lookup_button);
        ViewGroup.MarginLayoutParams layoutParams5 = (ConstraintLayout.LayoutParams) lookupButton.getLayoutParams();
        layoutParams5.height = uiHelper.scaleHeight(60);
        layoutParams5.width = uiHelper.scaleWidth(160);

        lookupButton.setTypeface(uiHelper.typeface);
        lookupButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(26));

        ImageView detailBg = view.findViewById(R.id.buddy_detail_bg);
        ViewGroup.MarginLayoutParams layoutParams6 = (ConstraintLayout.LayoutParams) detailBg.getLayoutParams();
        layoutParams6.height = uiHelper.scaleHeight(170);
        layoutParams6.width = uiHelper.scaleWidth(900);

        TextView lookupHintText = view.findViewById(R.id.lookup_hint_text);
        ViewGroup.MarginLayoutParams layoutParams7 = (ConstraintLayout.LayoutParams) lookupHintText.getLayoutParams();
        layoutParams7.leftMargin = uiHelper.scaleWidth(10);
        layoutParams7.topMargin = uiHelper.scaleHeight(30);

        lookupHintText.setTypeface(uiHelper.typeface);
        lookupHintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(24));

        recipientAvatar = view.findViewById(R.id.buddy_image);
        ViewGroup.MarginLayoutParams layoutParams8 = (ConstraintLayout.LayoutParams) recipientAvatar.getLayoutParams();
        layoutParams8.height = uiHelper.scaleHeight(100);
        layoutParams8.width = uiHelper.scaleWidth(100);
        layoutParams8.leftMargin = uiHelper.scaleWidth(30);

        recipientNameText = view.findViewById(R.id.buddy_name);
        ViewGroup.MarginLayoutParams layoutParams9 = (ConstraintLayout.LayoutParams) recipientNameText.getLayoutParams();
        layoutParams9.leftMargin = uiHelper.scaleWidth(20);

        recipientNameText.setTypeface(uiHelper.typeface);
        recipientNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(30));

        requestButton = view.findViewById(R.id.buddy_request_button);
        ViewGroup.MarginLayoutParams layoutParams10 = (ConstraintLayout.LayoutParams) requestButton.getLayoutParams();
        layoutParams10.width = uiHelper.scaleWidth(200);
        layoutParams10.height = uiHelper.scaleHeight(66);
        layoutParams10.rightMargin = uiHelper.scaleWidth(30);
        layoutParams10.leftMargin = uiHelper.scaleWidth(10);

        requestButton.setTypeface(uiHelper.typeface);
        requestButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(26));

        TextView buddy_c = view.findViewById(R.id.buddy_current_balance_text);
        ViewGroup.MarginLayoutParams layoutParams11 = (ConstraintLayout.LayoutParams) buddy_c.getLayoutParams();
        layoutParams11.leftMargin = uiHelper.scaleWidth(10);
        layoutParams11.topMargin = uiHelper.scaleHeight(20);

        buddy_c.setTypeface(uiHelper.typeface);
        buddy_c.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(24));

        ImageView buddyBalanceContainer = view.findViewById(R.id.buddy_balance_container);
        ViewGroup.MarginLayoutParams layoutParams12 = (ConstraintLayout.LayoutParams) buddyBalanceContainer.getLayoutParams();
        layoutParams12.width = uiHelper.scaleWidth(40);
        layoutParams12.height = uiHelper.scaleHeight(40);
        layoutParams12.leftMargin = uiHelper.scaleWidth(20);

        recipientIdText = view.findViewById(R.id.buddy_id_text);
        ViewGroup.MarginLayoutParams layoutParams19 = (ConstraintLayout.LayoutParams) recipientIdText.getLayoutParams();
        layoutParams19.leftMargin = uiHelper.scaleWidth(10);

        recipientIdText.setTypeface(uiHelper.typeface);
        recipientIdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(40));

        TextView amountSendText = view.findViewById(R.id.amount_send_text);

        ViewGroup.MarginLayoutParams layoutParams13 = (ConstraintLayout.LayoutParams) amountSendText.getLayoutParams();
        layoutParams13.leftMargin = uiHelper.scaleWidth(60);

        amountSendText.setTypeface(uiHelper.typeface);
        amountSendText.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(24));

        recipientBalanceText = view.findViewById(R.id.buddy_name_text);
        ViewGroup.MarginLayoutParams layoutParams15 = (ConstraintLayout.LayoutParams) recipientBalanceText.getLayoutParams();
        layoutParams15.leftMargin = uiHelper.scaleWidth(10);
        layoutParams15.rightMargin = uiHelper.scaleWidth(220);

        recipientBalanceText.setTypeface(uiHelper.typeface);
        recipientBalanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(40));

        ImageView chipToSendBg = view.findViewById(R.id.chip_to_send_container);
        ViewGroup.MarginLayoutParams layoutParams17 = (ConstraintLayout.LayoutParams) chipToSendBg.getLayoutParams();
        layoutParams17.height = uiHelper.scaleHeight(200);
        layoutParams17.width = uiHelper.scaleWidth(900);

        TextView chipToSendText = view.findViewById(R.id.chip_to_send_text);
        ViewGroup.MarginLayoutParams layoutParams18 = (ConstraintLayout.LayoutParams) chipToSendText.getLayoutParams();
        layoutParams18.leftMargin = uiHelper.scaleWidth(20);
        layoutParams18.topMargin = uiHelper.scaleWidth(40);

        chipToSendText.setTypeface(uiHelper.typeface);
        chipToSendText.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(24));

        ImageView bankAmountEdBg = view.findViewById(R.id.game_chip_amount_container);
        ViewGroup.MarginLayoutParams layoutParams20 = (ConstraintLayout.LayoutParams) bankAmountEdBg.getLayoutParams();
        layoutParams20.width = uiHelper.scaleWidth(626);
        layoutParams20.height = uiHelper.scaleHeight(60);
        layoutParams20.leftMargin = uiHelper.scaleWidth(20);
        layoutParams20.rightMargin = uiHelper.scaleWidth(30);



        gameAmountInput = view.findViewById(R.id.game_chip_amount);
        ViewGroup.MarginLayoutParams layoutParams21 = (ConstraintLayout.LayoutParams) gameAmountInput.getLayoutParams();
        layoutParams21.height = uiHelper.scaleWidth(60);

        gameAmountInput.setPadding(uiHelper.scaleWidth(10), 0, 0, 0);
        gameAmountInput.setTypeface(uiHelper.typeface);
        gameAmountInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(30));

        recipientSelectButton = view.findViewById(R.id.recipient_selected);
        ViewGroup.MarginLayoutParams layoutParams22 = (ConstraintLayout.LayoutParams) recipientSelectButton.getLayoutParams();
        layoutParams22.width = uiHelper.scaleWidth(310);
        layoutParams22.height = uiHelper.scaleHeight(66);
        layoutParams22.topMargin = uiHelper.scaleHeight(20);

        recipientSelectButton.setTypeface(uiHelper.typeface);

        ImageView gameChipSendTo = view.findViewById(R.id.recipient_select_image);
        ViewGroup.MarginLayoutParams layoutParams23 = (ConstraintLayout.LayoutParams) gameChipSendTo.getLayoutParams();
        layoutParams23.width = uiHelper.scaleWidth(45);
        layoutParams23.height = uiHelper.scaleHeight(45);
        layoutParams23.bottomMargin = uiHelper.scaleHeight(5);
        layoutParams23.rightMargin = uiHelper.scaleWidth(10);

        TextView gameChipSendToText = view.findViewById(R.id.game_chip_text);

        gameChipSendToText.setTypeface(uiHelper.typeface);
        gameChipSendToText.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(26));

        gameSendButton = view.findViewById(R.id.chip_send_text);
        ViewGroup.MarginLayoutParams layoutParams24 = (ConstraintLayout.LayoutParams) gameSendButton.getLayoutParams();

        layoutParams24.height = uiHelper.scaleHeight(66);
        layoutParams24.width = uiHelper.scaleWidth(310);

        gameSendButton.setTypeface(uiHelper.typeface);

        ImageView gameChipSend = view.findViewById(R.id.send_chip_image);
        ViewGroup.MarginLayoutParams layoutParams25 = (ConstraintLayout.LayoutParams) gameChipSend.getLayoutParams();
        layoutParams25.height = uiHelper.scaleHeight(45);
        layoutParams25.width = uiHelper.scaleWidth(45);
        layoutParams25.bottomMargin = uiHelper.scaleHeight(5);
        layoutParams25.rightMargin = uiHelper.scaleWidth(10);


        TextView chipToGameText = view.findViewById(R.id.send_to_buddy_text);

        chipToGameText.setTypeface(uiHelper.typeface);
        chipToGameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(26));


        gameStatusText = view.findViewById(R.id.game_chip_status_text);

        ViewGroup.MarginLayoutParams layoutParams26 = (ConstraintLayout.LayoutParams) gameStatusText.getLayoutParams();
        layoutParams26.bottomMargin = uiHelper.scaleHeight(20);
        gameStatusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(24));


        gameStatusText.setTypeface(uiHelper.typeface);

        amountHintText = view.findViewById(R.id.amount_hint_text);

        amountHintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(24));

        amountHintText.setTypeface(uiHelper.typeface);

        // resultGroup shows or hides the lookup result views together. setResultVisible,
        // onLookupClick and the id watcher toggle it between VISIBLE and INVISIBLE.
        resultGroup = view.findViewById(R.id.result_group);

    }

    /**
     * Loads an avatar through Glide into _imgView, building the address with uiHelper.getImageUrl.
     * A null value or the literal text "null" shows default_avatar instead, so neither ever
     * reaches Glide.
     */
    private void loadImage(String _imgUrl, ImageView _imgView) {
        if (_imgUrl != null && !_imgUrl.equals("null")) {
            Glide.with(getActivity())
                    .load(uiHelper.getImageUrl(_imgUrl))
                    .into(_imgView);
        } else {
            _imgView.setImageResource(R.drawable.default_avatar);
        }
    }

    /**
     * User-tab send to game. It mirrors onRecipientSelectClick but uses transferToGame. Unlike
     * that handler, an empty amount sets the error text before any check, even when myId is empty.
     */
    private void onGameSendClick(View view) {
        String _amount = gameAmountInput.getText().toString();

        if (_amount.length() == 0) {
            setErrorMessage(getResources().getString(R.string.invalid_amount));
        }

        try {
            if (!myId.isEmpty() && isValidAmount(_amount)) {
                if (recipientNameText.getVisibility() == View.VISIBLE) {


                    String _id= recipientId;

                    String transferType = uiHelper.keys.transferToGame;

                    sentTo = Long.parseLong(_amount);

                    JSONObject leaderBoardRequestObject = new JSONObject();
                    leaderBoardRequestObject.put(uiHelper.keys.senderIdKey, myId);
                    leaderBoardRequestObject.put(uiHelper.keys.receiverIdKey, _id);
                    leaderBoardRequestObject.put(uiHelper.keys.transferTypeKey, transferType);
                    leaderBoardRequestObject.put(uiHelper.keys.amountKey, _amount);
                    leaderBoardRequestObject.put(uiHelper.keys.sendModeKey, uiHelper.keys.sendModeUser);
                    uiHelper.logEvent(
                            uiHelper.keys.eventCategory,
                            uiHelper.keys.screenUserTab,
                            uiHelper.keys.actionSendToGame,
                            _id,
                            _amount
                    );

                    EventSender.sendEvent(leaderBoardRequestObject, "SCBG");

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * For an empty box, shows the lookup prompt in gameStatusText and hides the result group and
     * request button. Otherwise the raw id is sent as a lookup under ApiKeys.USER_ID_KEY at any
     * length, unlike the id watcher, which fires only at 12 characters. Nothing here fills the
     * card; showRecipient does that.
     */
    private void onLookupClick(View view) {
        String id = userIdInput.getText().toString();
        if (id.isEmpty()) {
            setHintText(getResources().getString(R.string.lookup_prompt), true);
            resultGroup.setVisibility(View.INVISIBLE);
            requestButton.setVisibility(View.INVISIBLE);
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(ApiKeys.USER_ID_KEY, id);
                EventSender.sendEvent(jsonObject, "GU");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Sends recipientId under the "BuddyId" key, then removes the request button with GONE so it
     * cannot be pressed again until showRecipient or setResultVisible shows it. Before any lookup,
     * recipientId is empty and the click does nothing.
     */
    private void onRequestClick(View view) {
        if (!recipientId.isEmpty()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("BuddyId", recipientId);
            } catch (JSONException e) {
                uiHelper.logException(e);

                e.printStackTrace();
            }

            EventSender.sendEvent(jsonObject, "ABRQ");

            requestButton.setVisibility(View.GONE);
        }
    }

    /**
     * The flag goes straight to setResultVisible: true shows the result views and the request
     * button, and false hides them. The amount hint and the status text are cleared in both cases.
     */
    public void resetForm(boolean clearErrorMessage) {
        setResultVisible(clearErrorMessage);
        setHintText("", false);
    }

    /**
     * INVISIBLE rather than GONE keeps the space these views take, so the layout does not shift
     * when a result appears.
     */
    public void setResultVisible(boolean visible) {
        resultGroup.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        requestButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Both hint views are cleared first, so at most one shows text: status false writes to
     * amountHintText and true writes to gameStatusText. For example, setHintText(prompt, true)
     * leaves amountHintText empty.
     */
    public void setHintText(String _hintText, boolean status) {
        amountHintText.setText("");
        gameStatusText.setText("");
        if (!status) {
            amountHintText.setText(_hintText);
        } else {
            gameStatusText.setText(_hintText);
        }
    }

    /**
     * errorMessage is the view stored by styleGameLayout; isValidAmount writes it for amounts from
     * either tab.
     */
    public void setErrorMessage(String _error) {
        errorMessage.setText(_error);
    }

    /**
     * Fills the lookup card. resetForm(true) first shows resultGroup and requestButton and clears
     * the hints, then requestButton is set again from showRequest, so that flag decides. comingId
     * becomes recipientId for later sends; id and balance are only displayed. When comingId equals
     * myId ignoring case, recipientSelectButton gets the disabled drawable. Only the drawable
     * changes, and the user-tab send handlers do not check it.
     */
    public void showRecipient(String comingId, String name, String avatarUrl, String id, String balance, boolean showRequest) {
        resetForm(true);

        recipientId = comingId;
        recipientNameText.setText(name);
        recipientIdText.setText(id);
        recipientBalanceText.setText(balance);
        if (avatarUrl != null && !avatarUrl.equals("null")) {
            Glide.with(getActivity())
                    .load(uiHelper.getImageUrl(avatarUrl))
                    .into(recipientAvatar);
        } else {
            recipientAvatar.setImageResource(R.drawable.default_avatar);
        }

        requestButton.setVisibility(showRequest ? View.VISIBLE : View.GONE);

        if (comingId.equalsIgnoreCase(myId)) {
            recipientSelectButton.setBackgroundResource(R.drawable.btn_send_disabled);
        } else {
            recipientSelectButton.setBackgroundResource(R.drawable.btn_send_enabled);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToRoot false; the Fragment attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_bank_send_chip, container, false);


        uiHelper = C.getInstance();

        // The arguments must hold the list under this key. The raw List is cast without checks,
        // and the ArrayList copy below needs it to be non-null.
        bankBuddyList = (List) getArguments().getParcelableArrayList("BankBuddyListModel");


        // filteredBuddies starts as a copy of every buddy, so before any search the send handlers'
        // isEmpty check passes for a non-empty list.
        filteredBuddies = new ArrayList(bankBuddyList);

        // The first buddy entry is treated as the current user, and its id becomes the sender in
        // every send request.
        myId = ((BankBuddyListModel) bankBuddyList.get(0)).getId();


        /**
         * Outer Dialog Layout
         *
         * **/

        View chipSendContainer = rootView.findViewById(R.id.chip_send_container);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) chipSendContainer.getLayoutParams();
        layoutParams.width = uiHelper.scaleWidth(920);
        layoutParams.height = uiHelper.scaleHeight(550);
        layoutParams.leftMargin = uiHelper.scaleWidth(20);

        /**
         * Radio Group
         * **/

        RadioGroup tabSwitcher = rootView.findViewById(R.id.radio_group);

        // Set before bankTab.setChecked below, so if that call changes the checked button,
        // onCheckedChanged runs for it and sets the layouts.
        tabSwitcher.setOnCheckedChangeListener(BankSendChipFragment.this);

        ViewGroup.MarginLayoutParams switchLayout = (ConstraintLayout.LayoutParams) tabSwitcher.getLayoutParams();
        switchLayout.height = uiHelper.scaleHeight(64);
        switchLayout.width = uiHelper.scaleWidth(900);

        /**
         * Radio Buttons Layout
         *
         * bank tab
         * **/

        bankTab = (RadioButton) rootView.findViewById(R.id.bank_tab);
        RadioGroup.LayoutParams bankTabLayoutParams = (RadioGroup.LayoutParams) bankTab.getLayoutParams();
        bankTabLayoutParams.width = uiHelper.scaleWidth(445);

        bankTab.setTypeface(uiHelper.typeface);
        bankTab.setPadding(uiHelper.scaleWidth(10), 0, 0, 0);
        bankTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(22));

        /**
         * Radio Buttons Layout
         *
         * game tab
         * **/

        gameTab = rootView.findViewById(R.id.game_tab);
        RadioGroup.LayoutParams gameTabLayoutParams = (RadioGroup.LayoutParams) gameTab.getLayoutParams();
        gameTabLayoutParams.width = uiHelper.scaleWidth(445);
        gameTab.setTypeface(uiHelper.typeface);
        gameTab.setPadding(uiHelper.scaleWidth(10), 0, 0, 0);
        gameTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(22));

        /**
         * Game Layout
         * **/

        styleGameLayout(rootView, uiHelper);


        /**
         * Bank Layout
         * **/

        styleBankLayout(rootView, uiHelper);

        // Comes after both style methods because onCheckedChanged uses gameLayout, bankLayout and
        // the hint views they assign.
        bankTab.setChecked(true);

        // Shows entry 0 as the selected buddy, matching the initial selectedIndex of 0.
        if (bankBuddyList != null) {


            selectedName.setText(((BankBuddyListModel) bankBuddyList.get(0)).getBuddyName());

            loadImage(((BankBuddyListModel) bankBuddyList.get(0)).getBuddyImage(), selectedAvatar);
        }


        // The first adapter is over bankBuddyList itself, so grid positions equal list positions
        // and selectBuddy can store them unchanged.
        buddyAdapter = new BankBuddyAdapter(
                bankBuddyList,
                _id -> selectBuddy(_id)
        );

        buddyGrid.setAdapter(buddyAdapter);

        // Live preview of the buddy-tab amount in gameHintText, formatted by
        // uiHelper.formatAmount. It neither validates the amount nor sets the error text.
        bankAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only called for non-empty text. Non-digit input or values beyond the long
                // range, for example 20 digits, leave the hint empty.
                if (s.length() > 0) {
                    try {
                        long tmp = Long.parseLong(s.toString());
                        gameHintText.setText(uiHelper.formatAmount(tmp));
                    } catch (NumberFormatException e) {
                        gameHintText.setText("");
                    }
                } else {
                    gameHintText.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Each click goes through ViewUtils.wrap to its handler method. The request button is
        // wired further down, after the search watcher.
        ViewUtils.wrap(sendToBankButton).setOnClickListener(v -> {
            onSendToBankClick(v);
        });

        ViewUtils.wrap(sendToGameButton).setOnClickListener(v -> {
            onSendToGameClick(v);
        });

        ViewUtils.wrap(recipientSelectButton).setOnClickListener(v -> {
            onRecipientSelectClick(v);
        });

        ViewUtils.wrap(gameSendButton).setOnClickListener(v -> {
            onGameSendClick(v);
        });

        ViewUtils.wrap(lookupButton).setOnClickListener(v -> {
            onLookupClick(v);
        });

        // Rebuilds filteredBuddies and a fresh adapter on every change, and an empty box restores
        // a copy of the full list. selectedIndex and the selected card are left as they were, so a
        // search alone never changes who receives a buddy send.
        buddy_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any single character filters. For example, typing "a" keeps every buddy whose
                // name contains a or A.
                if (s.length() >= 1) {
                    filteredBuddies = filterBuddies(s.toString());
                } else {
                    filteredBuddies = new ArrayList(bankBuddyList);
                }

                buddyAdapter = new BankBuddyAdapter(
                        filteredBuddies,
                        _id -> {
                            // This inlines selectBuddy but reads from filteredBuddies, and stores
                            // the matching position in bankBuddyList.
                            selectedIndex = bankBuddyList.indexOf(filteredBuddies.get(_id));


                            if (((BankBuddyListModel) filteredBuddies.get(_id)).getBuddyName().equalsIgnoreCase(
                                    PreferenceManager
                                            .getInstance()
                                            .getUserName())) {
                                sendToBankButton.setBackgroundResource(R.drawable.btn_send_disabled);
                            } else {
                                sendToBankButton.setBackgroundResource(R.drawable.btn_send_enabled);
                            }

                            selectedName.setText(((BankBuddyListModel) filteredBuddies.get(_id)).getBuddyName());

                            loadImage(((BankBuddyListModel) filteredBuddies.get(_id)).getBuddyImage(), selectedAvatar);
                        }
                );

                // Replaces the previous adapter; the old one keeps its list but is no longer
                // shown.
                buddyGrid.setAdapter(buddyAdapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ViewUtils.wrap(requestButton).setOnClickListener(v -> {
            onRequestClick(v);

        });

        // Lookup while typing: any length other than 12 hides the result views, and reaching
        // exactly 12 sends the same lookup request as onLookupClick. For example, pasting a
        // 13-character id hides the result and sends nothing, while the lookup button would still
        // send it.
        userIdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Look the user up as soon as a full 12-character id has been typed
                if (s.length() == 12) {
                    // Reads the box again rather than using s; inside onTextChanged both hold the
                    // same text.
                    String id = userIdInput.getText().toString();

                    if (id.isEmpty()) {
                        setHintText(getResources().getString(R.string.lookup_prompt), true);
                        resultGroup.setVisibility(View.INVISIBLE);
                        requestButton.setVisibility(View.INVISIBLE);
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(ApiKeys.USER_ID_KEY, id);
                            EventSender.sendEvent(jsonObject, "GU");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Only hides the views; recipientId keeps the last looked-up id.
                    resultGroup.setVisibility(View.INVISIBLE);
                    requestButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        return rootView;
    }

    /**
     * Reacts to the two tab buttons with separate ifs on distinct ids, so at most one branch runs.
     * bank_tab highlights bankTab, shows gameLayout and hides bankLayout. game_tab does the
     * reverse and also clears both hint texts. Each branch logs a tab-opened event with an empty
     * target and amount.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId == R.id.bank_tab) {
            bankTab.setTextColor(getResources().getColor(R.color.tab_text_selected));
            gameTab.setTextColor(getResources().getColor(R.color.tab_text_normal));

            gameLayout.setVisibility(View.VISIBLE);
            bankLayout.setVisibility(View.GONE);


            uiHelper.logEvent(
                    uiHelper.keys.eventCategory,
                    uiHelper.keys.screenBuddyTab,
                    uiHelper.keys.actionTabOpened,
                    "",
                    ""
            );
        }


        if (checkedId == R.id.game_tab) {
            uiHelper.logEvent(
                    uiHelper.keys.eventCategory,
                    uiHelper.keys.screenUserTab,
                    uiHelper.keys.actionTabOpened,
                    "",
                    ""
            );

            gameTab.setTextColor(getResources().getColor(R.color.tab_text_selected));
            bankTab.setTextColor(getResources().getColor(R.color.tab_text_normal));

            gameLayout.setVisibility(View.GONE);
            bankLayout.setVisibility(View.VISIBLE);
            setHintText("", false);

        }

    }

    /**
     * Counterpart of styleBankLayout for the buddy side. It finds and scales the selected-buddy
     * card, bankAmountInput and its hint, the two buddy send buttons, errorMessage, the search box
     * and the grid, and stores the ones the handlers use. The initial card, watchers and click
     * wiring in onCreateView depend on these fields, so this must run first.
     */
    private void styleGameLayout(View view, C uiHelper) {

        gameLayout = view.findViewById(R.id.game_layout);
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) gameLayout.getLayoutParams();
        layoutParams.height = uiHelper.scaleHeight(500);
        layoutParams.width = uiHelper.scaleWidth(900);

        ImageView gameSendHeader = view.findViewById(R.id.game_chip_header_container);
        ViewGroup.MarginLayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) gameSendHeader.getLayoutParams();
        layoutParams1.height = uiHelper.scaleHeight(275);
        layoutParams1.bottomMargin = uiHelper.scaleHeight(5);

        selectedAvatar = view.findViewById(R.id.selected_buddy_image);
        ViewGroup.MarginLayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) selectedAvatar.getLayoutParams();

        layoutParams2.height = uiHelper.scaleHeight(75);
        layoutParams2.width = uiHelper.scaleWidth(75);
        layoutParams2.topMargin = uiHelper.scaleHeight(5);
        layoutParams2.rightMargin = uiHelper.scaleHeight(15);

        selectedName = view.findViewById(R.id.selected_buddy_name);
        selectedName.setTypeface(uiHelper.typeface);
        selectedName.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(38));

        ImageView gameChipAmountBg = view.findViewById(R.id.buddy_chip_amount_bg);
        ViewGroup.MarginLayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) gameChipAmountBg.getLayoutParams();
        layoutParams3.height = uiHelper.scaleHeight(60);
        layoutParams3.width = uiHelper.scaleWidth(726);
        layoutParams3.topMargin = uiHelper.scaleHeight(5);

        bankAmountInput = view.findViewById(R.id.buddy_chip_amount);
        ViewGroup.MarginLayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) bankAmountInput.getLayoutParams();
        layoutParams4.height = uiHelper.scaleHeight(55);

        bankAmountInput.setTypeface(uiHelper.typeface);
        bankAmountInput.setPadding(uiHelper.scaleWidth(20), 0, 0, 0);
        bankAmountInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(28));

        ImageView gameChipAmountHeartBg = view.findViewById(R.id.heart_bg);
        ViewGroup.MarginLayoutParams layoutParams5 = (ConstraintLayout.LayoutParams) gameChipAmountHeartBg.getLayoutParams();
        layoutParams5.width = uiHelper.scaleWidth(133);
        layoutParams5.height = uiHelper.scaleHeight(50);
        layoutParams5.rightMargin = uiHelper.scaleWidth(5);


        gameHintText = view.findViewById(R.id.buddy_chip_hint_text);
        ViewGroup.MarginLayoutParams layoutParam = (ConstraintLayout.LayoutParams) gameHintText.getLayoutParams();
        layoutParam.height = uiHelper.scaleHeight(50);
        layoutParam.topMargin = uiHelper.scaleHeight(10);

        gameHintText.setTypeface(uiHelper.typeface);
        gameHintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(24));
        gameHintText.setPadding(0, 0, 0, uiHelper.scaleHeight(10));


        sendToBankButton = view.findViewById(R.id.chip_to_bank_button);
        ViewGroup.MarginLayoutParams layoutParam1 = (ConstraintLayout.LayoutParams) sendToBankButton.getLayoutParams();
        layoutParam1.height = uiHelper.scaleHeight(66);
        layoutParam1.width = uiHelper.scaleWidth(362);
        layoutParam1.topMargin = uiHelper.scaleHeight(10);

        // Enabled is forced to true; selectBuddy and the search callback later change only the
        // background drawable, never this flag.
        sendToBankButton.setEnabled(true);

        ImageView sendToBankImg = view.findViewById(R.id.send_chip_to_bank_image);
        ViewGroup.MarginLayoutParams layoutParam2 = (ConstraintLayout.LayoutParams) sendToBankImg.getLayoutParams();
        layoutParam2.height = uiHelper.scaleHeight(45);
        layoutParam2.width = uiHelper.scaleWidth(45);
        layoutParam2.rightMargin = uiHelper.scaleWidth(10);
        layoutParam2.bottomMargin = uiHelper.scaleHeight(5);

        TextView sendToBankText = view.findViewById(R.id.chip_to_send_bank_text);
        sendToBankText.setTypeface(uiHelper.typeface);
        sendToBankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(28));

        sendToGameButton = view.findViewById(R.id.chip_to_game_button);
        ViewGroup.MarginLayoutParams layoutParam3 = (ConstraintLayout.LayoutParams) sendToGameButton.getLayoutParams();
        layoutParam3.height = uiHelper.scaleHeight(66);
        layoutParam3.width = uiHelper.scaleWidth(362);
        layoutParam3.leftMargin = uiHelper.scaleWidth(10);

        ImageView sendToGameImg = view.findViewById(R.id.chip_send_game_image);
        ViewGroup.MarginLayoutParams layoutParam4 = (ConstraintLayout.LayoutParams) sendToGameImg.getLayoutParams();
        layoutParam4.height = uiHelper.scaleHeight(45);
        layoutParam4.width = uiHelper.scaleWidth(45);
        layoutParam4.rightMargin = uiHelper.scaleWidth(10);
        layoutParam4.bottomMargin = uiHelper.scaleHeight(5);

        TextView sendToGameText = view.findViewById(R.id.chip_to_send_game_text);
        sendToGameText.setTypeface(uiHelper.typeface);
        sendToGameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(28));

        errorMessage = view.findViewById(R.id.buddy_error_text);
        ViewGroup.MarginLayoutParams layoutParam5 = (ConstraintLayout.LayoutParams) errorMessage.getLayoutParams();
        layoutParam5.bottomMargin=uiHelper.scaleHeight(5);
        errorMessage.setTypeface(uiHelper.typeface);
        errorMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(24));

        ImageView buddyContainerBg = view.findViewById(R.id.buddy_container_bg);
        ViewGroup.MarginLayoutParams layoutParam6 = (ConstraintLayout.LayoutParams) buddyContainerBg.getLayoutParams();
        layoutParam6.height = uiHelper.scaleHeight(220);

        ImageView buddySearchBg = view.findViewById(R.id.buddy_tab_bg);
        ViewGroup.MarginLayoutParams layoutParam7 = (ConstraintLayout.LayoutParams) buddySearchBg.getLayoutParams();
        layoutParam7.width = uiHelper.scaleWidth(760);
        layoutParam7.height = uiHelper.scaleHeight(48);
        layoutParam7.topMargin = uiHelper.scaleHeight(30);

        buddy_search = view.findViewById(R.id.buddy_search);

        buddy_search.setTypeface(uiHelper.typeface);
        buddy_search.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(28));
        buddy_search.setPadding(uiHelper.scaleWidth(20), 0, 0, 0);

        buddyGrid = view.findViewById(R.id.userlist);
        ViewGroup.MarginLayoutParams layoutParam8 = (ConstraintLayout.LayoutParams) buddyGrid.getLayoutParams();
        layoutParam8.height = uiHelper.scaleHeight(150);
        layoutParam8.topMargin = uiHelper.scaleHeight(10);
        // Two columns, each set to the scaled 380 width.
        buddyGrid.setNumColumns(2);
        buddyGrid.setColumnWidth(uiHelper.scaleWidth(380));
    }

    /**
     * Case-insensitive substring match on buddy name that keeps bankBuddyList order and the same
     * model objects, so indexOf in the grid callback finds them again. Both sides use
     * toLowerCase() with the default locale. For example, query "AN" over Dana, Bob and Anna gives
     * [Dana, Anna]. A buddy with a null name throws NullPointerException.
     */
    private List filterBuddies(String _searchQuery) {

        List list = new ArrayList();
        for (int i = 0; i < bankBuddyList.size(); i++) {
            if (((BankBuddyListModel) bankBuddyList.get(i)).getBuddyName().toLowerCase().contains(_searchQuery.toLowerCase())) {
                list.add((BankBuddyListModel) bankBuddyList.get(i));
            }
        }
        return list;
    }
}
