/*
 * Lists game tables fetched from the server and lets the player join one, buy table access through
 * Google Play Billing, and verify a phone number and email by one-time code. Requests go out
 * through EventSender.sendEvent with short command names such as GAT, GTI, FA, HP and GOTP.
 * Replies come back as Handler messages that handleMessage sorts by message.what; table lists are
 * parsed into the filtered profileItems list and the header, full-access and empty-list views. The
 * flags firstLoad, pendingRefresh and planSelectionPending decide when a category change sends a
 * new request, and the C singleton in app holds state shared with other screens. Billing needs
 * loadDefaultPlan to run before initBilling, so that skuId is set when onSetupFinished queries the
 * store.
 */
package com.miraria;

import app.base.BaseActivity;
import app.base.BillingManager;
import app.bets.TableInfo;
import utils.C;
import app.adapters.TableAdapter;

import app.bets.UserProfile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import app.ui.binding.OptionsBinding2;


import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.PreferenceManager;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.ApiKeys;
import utils.AppUtils;
import utils.Logger2;

/**
 * The activity is its own list-item, click, radio-group and billing listener, so one instance
 * receives table taps, button presses, filter changes and Play Billing callbacks. Most of these
 * end in a server request; the reply returns later through the Handler built in initHandler.
 */
public class PlayOnTables extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, BillingManager.BillingListener {
    /**
     * Process-wide singleton used for scaling helpers, key names, event ids, the server
     * connection, analytics and state read by other screens, such as coin balance and the
     * joined-table flags.
     */
    public C app = C.getInstance();
    LoadingDialog progressHelper;
    /**
     * promptDialog holds the one-time-code dialog built by showOtpDialog, and errorDialog holds
     * the phone/email verification dialog built by showErrorDialog. Each builder dismisses its own
     * previous instance before it makes a new one.
     */
    Dialog promptDialog, errorDialog;

    /**
     * Holds only the table entries that passed the local filters in parseTableInfo. onItemClick
     * indexes into this same list, so list positions match what the adapter shows.
     */
    ArrayList profileItems = new ArrayList<>();
    OptionsBinding2 binding;
    private Activity activity;

    /**
     * Index into app.keys.tableTypes that is sent as the table type; onClick sets it to 0, 1 or 5,
     * and onCreate seeds it from the launching intent.
     */
    int selectedTab = 0;

    int selectedOption = 0;
    /**
     * Sort or source filter sent with each table request: 0 for the radioButton10 option and 1 for
     * radioButton11, seeded from the intent's sortFilter extra.
     */
    int sourceType = 0;

    LinearLayout.LayoutParams layoutParams;

    /**
     * Created in initHandler and registered with app.connection in onResume, so server replies
     * reach handleMessage only while this screen is resumed or after it was last resumed.
     */
    Handler handler;

    /**
     * Back press closes any open dialog before finishing, so no dialog outlives its window.
     */
    @Override
    protected void handleBackPressed() {
        dismissAllDialogs();
        finish();
    }

    /**
     * Dismisses the verification dialog if it is showing, otherwise the code dialog; exceptions
     * from a dismiss on a detached window are caught and printed.
     */
    private void dismissAllDialogs() {
        try {
            if (errorDialog != null && errorDialog.isShowing()) {
                errorDialog.dismiss();
            } else if (promptDialog != null && promptDialog.isShowing()) {
                promptDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Values taken from the last table reply (lastChipBalance and seatNumber) and echoed back in
     * the next GAT request; requestAvailableTables zeroes both whenever firstLoad is set.
     */
    private long chipBalance = 0;
    private int seatNumber = 0;
    /**
     * Set whenever the chip store is opened; onResume clears it and reloads the table list, so
     * balances bought in the store are shown on return.
     */
    private boolean storeOpened = false;
    /**
     * Gate for the category listeners: when false, checking a category radio button does not send
     * a request. parseTableInfo clears it just before it checks the category named by the server,
     * and every listener run sets it back to true.
     */
    private boolean planSelectionPending = true;
    private BillingManager billingHelper;
    /**
     * Filled by loadDefaultPlan from the offer entry whose InAppId matches inAppIdKey; skuId is
     * stored lower-cased and is the product that billing queries and buys.
     */
    private String planId = "";
    private String skuId = "";
    /**
     * Passed to the Store screen as the isChips extra; the 1065 reply branch reads it, so it must
     * be set before the CCS request goes out.
     */
    private boolean isChips = true;
    /**
     * Code input of the current OTP dialog, reassigned each time showOtpDialog runs and read by
     * submitVerifyOtp and the rotpResponse branch.
     */
    TextView inputField;
    /**
     * Values typed in the verification dialog, saved by submitVerification so that resendOtp can
     * send them again without the dialog.
     */
    private String enteredPhone;
    private String enteredEmail;
    ImageView animatedIcon;

    /**
     * Restyles the three tab buttons so that the chosen one is taller, larger, white and not
     * clickable, then asks for tables. The request reads the selectedTab field rather than tab, so
     * callers must set selectedTab before calling; onClick does so.
     */
    void selectTab(int tab) {

        if (tab == 1) {
            binding.button4.setClickable(false);
            binding.button3.setClickable(true);
            binding.button5.setClickable(true);
            // Selected tab gets a 64-unit height and 24-unit text, the others 55 and 20 with a -4
            // bottom margin, so the selected tab rises above the row.
            layoutParams = new LinearLayout.LayoutParams(app.scaleWidth(200), app.scaleSize(64));
            binding.button4.setLayoutParams(layoutParams);
            binding.button4.setGravity(Gravity.CENTER);
            // -1 is the ARGB int 0xFFFFFFFF, opaque white, used for the selected tab's text.
            binding.button4.setTextColor(-1);
            binding.button4.setTextSize(0, app.scaleSize(24));
            binding.button4.setBackgroundResource(R.drawable.tab_selected);

            layoutParams = new LinearLayout.LayoutParams(app.scaleWidth(200), app.scaleSize(55));
            layoutParams.leftMargin = app.scaleWidth(10);
            layoutParams.bottomMargin = app.scaleSize(-4);

            binding.button3.setLayoutParams(layoutParams);
            binding.button3.setGravity(Gravity.CENTER);
            binding.button3.setTextColor(getResources().getColor(R.color.header_text));
            binding.button3.setTextSize(0, app.scaleSize(20));
            binding.button3.setBackgroundResource(R.drawable.tab_normal);

            layoutParams = new LinearLayout.LayoutParams(app.scaleWidth(200), app.scaleSize(55));
            layoutParams.leftMargin = app.scaleWidth(10);
            layoutParams.bottomMargin = app.scaleSize(-4);
            binding.button5.setLayoutParams(layoutParams);
            binding.button5.setGravity(Gravity.CENTER);
            binding.button5.setTextColor(getResources().getColor(R.color.unselected_text));
            binding.button5.setTextSize(0, app.scaleSize(20));
            binding.button5.setBackgroundResource(R.drawable.tab_normal);
            // Each tab change reloads the list with the current category and source filter.
            requestAvailableTables(selectedTab, selectedCategory, sourceType);

        } else if (tab == 2) {
            binding.button4.setClickable(true);
            binding.button3.setClickable(false);
            binding.button5.setClickable(true);
            layoutParams = new LinearLayout.LayoutParams(app.scaleWidth(200), app.scaleSize(55));

            layoutParams.bottomMargin = app.scaleSize(-4);

            binding.button4.setLayoutParams(layoutParams);
            binding.button4.setGravity(Gravity.CENTER);
            binding.button4.setTextColor(getResources().getColor(R.color.unselected_text));
            binding.button4.setTextSize(0, app.scaleSize(20));
            binding.button4.setBackgroundResource(R.drawable.tab_normal);

            layoutParams = new LinearLayout.LayoutParams(app.scaleWidth(200), app.scaleSize(64));
            layoutParams.leftMargin = app.scaleWidth(10);

            binding.button3.setLayoutParams(layoutParams);
            binding.button3.setGravity(Gravity.CENTER);
            binding.button3.setTextColor(-1);
            binding.button3.setTextSize(0, app.scaleSize(24));
            binding.button3.setBackgroundResource(R.drawable.tab_selected);
            layoutParams = new LinearLayout.LayoutParams(app.scaleWidth(200), app.scaleSize(55));
            layoutParams.leftMargin = app.scaleWidth(10);
            layoutParams.bottomMargin = app.scaleSize(-4);
            binding.button5.setLayoutParams(layoutParams);
            binding.button5.setGravity(Gravity.CENTER);
            binding.button5.setTextColor(getResources().getColor(R.color.header_text));
            binding.button5.setTextSize(0, app.scaleSize(20));
            binding.button5.setBackgroundResource(R.drawable.tab_normal);
            requestAvailableTables(selectedTab, selectedCategory, sourceType);

        } else {
            binding.button4.setClickable(true);
            binding.button3.setClickable(true);
            binding.button5.setClickable(false);
            layoutParams = new LinearLayout.LayoutParams(app.scaleWidth(200), app.scaleSize(55));
            layoutParams.bottomMargin = app.scaleSize(-4);
            binding.button4.setLayoutParams(layoutParams);
            binding.button4.setGravity(Gravity.CENTER);
            binding.button4.setTextColor(getResources().getColor(R.color.header_text));
            binding.button4.setTextSize(0, app.scaleSize(20));
            binding.button4.setBackgroundResource(R.drawable.tab_normal);

            layoutParams = new LinearLayout.LayoutParams(app.scaleWidth(200), app.scaleSize(55));
            layoutParams.bottomMargin = app.scaleSize(-4);
            layoutParams.leftMargin = app.scaleWidth(10);
            binding.button3.setLayoutParams(layoutParams);
            binding.button3.setGravity(Gravity.CENTER);
            binding.button3.setTextColor(getResources().getColor(R.color.header_text));
            binding.button3.setTextSize(0, app.scaleSize(20));
            binding.button3.setBackgroundResource(R.drawable.tab_normal);

            layoutParams = new LinearLayout.LayoutParams(app.scaleWidth(200), app.scaleSize(64));
            layoutParams.leftMargin = app.scaleWidth(10);
            binding.button5.setLayoutParams(layoutParams);
            binding.button5.setGravity(Gravity.CENTER);
            binding.button5.setTextColor(-1);
            binding.button5.setTextSize(0, app.scaleSize(24));
            binding.button5.setBackgroundResource(R.drawable.tab_selected);
            requestAvailableTables(selectedTab, selectedCategory, sourceType);

        }

    }

    /**
     * Shows the fourth category button always and each of the other three only when the matching
     * availability flag in app is true; parseTableInfo sets those flags on a first request.
     */
    private void updateSectionVisibility() {
        binding.radioButton3.setVisibility(View.GONE);
        binding.radioButton2.setVisibility(View.GONE);
        binding.radioButton1.setVisibility(View.GONE);
        binding.radioButton4.setVisibility(View.VISIBLE);
        if (app.category0Available) {
            binding.radioButton3.setVisibility(View.VISIBLE);
        }
        if (app.category1Available) {
            binding.radioButton2.setVisibility(View.VISIBLE);
        }
        if (app.category2Available) {
            binding.radioButton1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the whole screen from one table-list reply string. It reads balances, pool settings
     * and category availability, filters the tables against the local checkboxes and radios, then
     * sets the full-access, message, countdown and empty-list views. Filter changes call it again
     * with lastResponse, so it must give the same result when run twice on one reply. It returns
     * at once if the activity is finishing.
     */
    protected void parseTableInfo(String str) {
        if (isFinishing()) {
            return;
        }
        // A fresh list each run, so reparsing for a filter change never keeps entries from the
        // last pass.
        profileItems = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONObject dataObject = jsonObject.getJSONObject(app.keys.data);
            // Reset before reading so that a reply without the pvc key counts as zero, which the
            // full-access branch and the linearLayout7 click both depend on.
            pvcCount = 0;
            if (dataObject.has(app.keys.fullAccessCoin)) {
                app.fullAccessCoin = dataObject.optLong(app.keys.fullAccessCoin);

            }
            if (dataObject.has(app.keys.pvc)) {
                pvcCount = dataObject.optInt(app.keys.pvc);

            }
            long fullAccessChipCharge = 0;
            if (dataObject.has(app.keys.fullAccessChipCharge)) {
                fullAccessChipCharge = dataObject.optLong(app.keys.fullAccessChipCharge);
            }

            new StringBuilder().append(">>>>>>>> PLAY ON TABLE >>>>>> FullAccessCoin : " + app.fullAccessCoin);
            new StringBuilder().append(">>>>>>>> PLAY ON TABLE >>>>>> pvc : " + pvcCount);
            new StringBuilder().append(">>>>>>>> PLAY ON TABLE >>>>>> fullAccessChipCharge : " + fullAccessChipCharge);
            // Category availability is applied only on a first request (firstRequest == 1): all
            // three flags are cleared and then set from the names that match
            // app.keys.categoryNames, ignoring case. Names that match none are skipped.
            if (dataObject.has(app.keys.availableCategories) && dataObject.has(app.keys.firstRequest) && dataObject.getInt(app.keys.firstRequest) == 1) {
                app.category0Available = false;
                app.category1Available = false;
                app.category2Available = false;
                JSONArray jSONArray = dataObject.getJSONArray(app.keys.availableCategories);
                for (int i = 0; i < jSONArray.length(); i++) {
                    new StringBuilder().append(">>>>>> GAT >>>>> ").append(jSONArray.getString(i));
                    if (jSONArray.getString(i).equalsIgnoreCase(app.keys.categoryNames[0])) {
                        new StringBuilder().append(">>>>>> GAT >>>>>11 ").append(jSONArray.getString(i)).append(" SET TRUE");

                        app.category0Available = true;
                    } else if (jSONArray.getString(i).equalsIgnoreCase(app.keys.categoryNames[1])) {
                        new StringBuilder().append(">>>>>> GAT >>>>>22 ").append(jSONArray.getString(i)).append(" SET TRUE");

                        app.category1Available = true;
                    } else if (jSONArray.getString(i).equalsIgnoreCase(app.keys.categoryNames[2])) {
                        new StringBuilder().append(">>>>>> GAT >>>>>33 ").append(jSONArray.getString(i)).append(" SET TRUE");
                        app.category2Available = true;
                    }
                }
                updateSectionVisibility();
            }
            // Stored so requestAvailableTables can echo them in the next non-first request.
            if (dataObject.has(app.keys.lastChipBalance)) {
                this.chipBalance = dataObject.getLong(app.keys.lastChipBalance);
            }
            if (dataObject.has(app.keys.seatNumber)) {
                this.seatNumber = dataObject.getInt(app.keys.seatNumber);
            }

            // getJSONArray throws if the tables key is missing, which jumps to the catch and shows
            // the no-record text instead of a list.
            JSONArray resultsArray = dataObject.getJSONArray(app.keys.tables);

            for (int i = 0; i < resultsArray.length(); i++) {
                UserProfile userProfile = new UserProfile(resultsArray.getJSONObject(i));
                // A table is kept only if every checked filter passes: a checked losses radio
                // (radioButton5 to 8) needs getLosses() of 3, 5, 7 or 9, checkBox2 needs
                // getRankLevel() unequal to getLosses(), and checkBox1 needs getRankLevel()
                // non-zero. Example: with radioButton6 and checkBox1 checked, losses 5 with rank 2
                // is kept, while losses 5 with rank 0 is dropped.
                if ((!binding.radioButton5.isChecked() || userProfile.getLosses() == 3) && ((!binding.radioButton6.isChecked() || userProfile.getLosses() == 5) && ((!binding.radioButton7.isChecked() || userProfile.getLosses() == 7) && ((!binding.radioButton8.isChecked() || userProfile.getLosses() == 9) &&
                        (!binding.checkBox2.isChecked() || !binding.checkBox1.isChecked() || userProfile.getRankLevel() != 0 || userProfile.getRankLevel() != userProfile.getLosses()) && ((!binding.checkBox2.isChecked() || userProfile.getRankLevel() != userProfile.getLosses()) && (!binding.checkBox1.isChecked() || userProfile.getRankLevel() != 0)))))) {
                    profileItems.add(userProfile);
                }
            }
            // On a first request the server picks the category and the matching radio is checked
            // here, with planSelectionPending cleared beforehand. The listener that fires sends no
            // new request unless pendingRefresh is set; a button that is already checked fires no
            // listener at all.
            if (dataObject.has(app.keys.category) && dataObject.has(app.keys.firstRequest)) {
                if (dataObject.getInt(app.keys.firstRequest) == 1) {
                    String string = dataObject.getString(app.keys.category);
                    planSelectionPending = false;

                    if (string.equalsIgnoreCase(app.keys.categories[0])) {
                        binding.radioButton3.setChecked(true);
                        binding.radioButton2.setChecked(false);
                        binding.radioButton1.setChecked(false);
                        binding.radioButton4.setChecked(false);
                    } else if (string.equalsIgnoreCase(app.keys.categories[1])) {
                        binding.radioButton3.setChecked(false);
                        binding.radioButton2.setChecked(true);
                        binding.radioButton1.setChecked(false);
                        binding.radioButton4.setChecked(false);
                    } else if (string.equalsIgnoreCase(app.keys.categories[2])) {
                        binding.radioButton3.setChecked(false);
                        binding.radioButton2.setChecked(false);
                        binding.radioButton1.setChecked(true);
                        binding.radioButton4.setChecked(false);
                    } else if (string.equalsIgnoreCase(app.keys.categories[3])) {
                        binding.radioButton3.setChecked(false);
                        binding.radioButton2.setChecked(false);
                        binding.radioButton1.setChecked(false);
                        binding.radioButton4.setChecked(true);
                    }
                }
            }
            // The pool section is shown only when fullAccessStatus is present. Coins are refreshed
            // from the same object, and a missing coins key is reported through
            // reportMissingField.
            if (dataObject.has(app.keys.fullAccessStatus)) {
                binding.imageView3.setBackgroundResource(R.drawable.full_access_lock);

                if (dataObject.has(app.keys.coins)) {
                    app.coinBalance = dataObject.getLong(app.keys.coins);
                } else {
                    app.reportMissingField("PlayOnTables", dataObject.toString(), "GAT");
                }

                // Status 0 means the pool can be entered: the button is enabled, and which of
                // button, lock icon and buy text show depends on pvc, chip charge and coin cost.
                if (dataObject.getInt(app.keys.fullAccessStatus) == 0) {
                    binding.linearLayout7.setVisibility(View.VISIBLE);
                    binding.textView16.setVisibility(View.VISIBLE);
                    binding.imageView3.setVisibility(View.VISIBLE);

                    binding.linearLayout7.setEnabled(true);
                    // Chip-charged entry. Example: pvc 2, charge 500 and app.chipBalance 800 show
                    // the open lock and hide the buy text. With 300 chips but fullAccessCoin 50
                    // and 60 coins, the label changes to the coin price instead.
                    if (pvcCount > 0 && fullAccessChipCharge > 0) {
                        binding.textView10.setText(getResources().getString(R.string.no_full_access_pvcCharge).replace("###", app.formatAmount(fullAccessChipCharge)));
                        // Compares against the shared app.chipBalance, not this screen's
                        // chipBalance field.
                        if (app.chipBalance >= fullAccessChipCharge) {
                            binding.linearLayout7.setVisibility(View.VISIBLE);
                            binding.imageView3.setVisibility(View.VISIBLE);
                            binding.imageView3.setBackgroundResource(R.drawable.full_access_open);

                            binding.textView16.setVisibility(View.GONE);
                        } else if (app.fullAccessCoin > 0 && app.coinBalance >= app.fullAccessCoin) {
                            binding.textView10.setText(getResources().getString(R.string.no_full_access_pvcCharge).replace("###", String.valueOf(app.fullAccessCoin)));
                            binding.linearLayout7.setVisibility(View.VISIBLE);
                            binding.imageView3.setVisibility(View.VISIBLE);

                            binding.textView16.setVisibility(View.GONE);
                        } else {

                            binding.linearLayout7.setVisibility(View.GONE);
                            binding.imageView3.setVisibility(View.GONE);

                            binding.textView16.setVisibility(View.VISIBLE);
                        }

                    } else if (app.fullAccessCoin > 0) {

                        binding.textView10.setText(getResources().getString(R.string.no_full_access_pvcCharge).replace("###", String.valueOf(app.fullAccessCoin)));
                        if (app.coinBalance >= app.fullAccessCoin) {
                            binding.linearLayout7.setVisibility(View.VISIBLE);
                            binding.imageView3.setVisibility(View.VISIBLE);

                            binding.textView16.setVisibility(View.GONE);
                        } else {
                            binding.linearLayout7.setVisibility(View.GONE);
                            binding.imageView3.setVisibility(View.GONE);
                            binding.textView16.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Neither price is set, so the generic label is shown, the button stays
                        // visible and no lock or buy text appears.
                        binding.textView10.setText(getResources().getString(R.string.no_full_access));
                        binding.linearLayout7.setVisibility(View.VISIBLE);

                        binding.textView16.setVisibility(View.GONE);
                        binding.imageView3.setVisibility(View.GONE);

                    }
                } else {
                    // Any non-zero status leaves the button visible but disabled, with the
                    // coming-soon label.
                    binding.linearLayout7.setVisibility(View.VISIBLE);
                    binding.imageView3.setVisibility(View.GONE);

                    binding.textView16.setVisibility(View.GONE);
                    binding.linearLayout7.setEnabled(false);
                    binding.textView10.setText(getResources().getString(R.string.no_full_access_comming_soon));
                }
            }

            // The message object is keyed by language code; when the current language has no
            // entry, textView11 keeps its earlier text. Only a reply without the message key
            // clears it.
            if (dataObject.has(app.keys.message)) {
                JSONObject messages = dataObject.getJSONObject(app.keys.message);
                if (messages.has(PreferenceManager.getLanguage())) {
                    binding.textView11.setText(messages.getString(PreferenceManager.getLanguage()));
                }
            } else {
                binding.textView11.setText("");
            }
            binding.textView11.setVisibility(View.VISIBLE);
            binding.textView12.setVisibility(View.GONE);

            // A positive remainingSeconds starts the countdown, which overwrites textView10 and
            // textView12 every second and reloads the tables when it ends.
            if (dataObject.has(app.keys.remainingSeconds)) {
                long remainingSeconds = dataObject.getLong(app.keys.remainingSeconds);
                if (remainingSeconds > 0) {
                    startCountdown(remainingSeconds);
                }
            }
            if (dataObject.has(app.keys.rewardPoints)) {
                // The reward value is read only so that a non-numeric value throws into the catch;
                // textView13 is always cleared.
                dataObject.getLong(app.keys.rewardPoints);
                binding.textView13.setText("");

            }

            // No tables left after filtering: without lowBalance == 1 a no-record text shows; with
            // it, the buy-chips panel shows instead.
            if (profileItems.size() == 0) {

                if (!dataObject.has(app.keys.lowBalance) || dataObject.getInt(app.keys.lowBalance) != 1) {
                    binding.linearLayout11.setVisibility(View.GONE);
                    binding.textView7.setVisibility(View.VISIBLE);

                    // The no_record_found text is chosen only when lc is present and 0; a missing
                    // lc gives no_record_list.
                    if (dataObject.has("lc") && dataObject.optInt("lc", 0) == 0) {
                        binding.textView7.setText(getResources().getString(R.string.no_record_found));
                    } else {
                        binding.textView7.setText(getResources().getString(R.string.no_record_list));
                    }

                } else {

                    binding.textView9.setText(String.format("%s", getResources().getString(R.string.start_store_purchasing_chips)));
                    binding.linearLayout11.setVisibility(View.VISIBLE);
                }

            } else {
                binding.textView7.setVisibility(View.GONE);
                binding.linearLayout11.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE keeps the pool panel's space in the layout when the
            // server hides it.
            binding.linearLayout6.setVisibility(dataObject.has(app.keys.hideFullAccess) && dataObject.getInt(app.keys.hideFullAccess) == 1 ? View.INVISIBLE : View.VISIBLE);

            // The adapter is replaced only at the end of a successful parse, so a failing reply
            // leaves the earlier rows in place under the error text.
            binding.listView.setAdapter(new TableAdapter(this, R.layout.item_play_on_table, profileItems));

        } catch (Exception e) {
            // Any parse or view failure falls back to the no-record text and hides the buy-chips
            // panel.
            app.logException(e);
            e.printStackTrace();

            binding.textView7.setText(getResources().getString(R.string.no_record_found));
            binding.textView7.setVisibility(View.VISIBLE);
            binding.linearLayout11.setVisibility(View.GONE);
        }

    }

    /**
     * Dispatches every server reply and local event by message.what. The first chain covers
     * verification, push, purchase-result and offer-data events; a second independent chain covers
     * full access, table lists, table join, store data and a loader-only id. It always returns
     * false, so the Handler's own handleMessage also runs.
     */
    private boolean handleMessage(Message message) {
        JSONObject response;
        // After the AFP request: a non-empty mobileNumber is saved to preferences; otherwise the
        // verification dialog opens with the server's title, message and chip limits.
        if (message.what == app.eventIds.afpResponse) {

            try {
                progressHelper.stopAndHide();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                response = new JSONObject(message.obj.toString());

                // An explicit false result ends handling with no dialog and no saved number.
                if (response.has(app.keys.result) && !response.getBoolean(app.keys.result)) {
                    return false;
                }
                JSONObject data = response.getJSONObject(app.keys.data);
                if (data.has(app.keys.mobileNumber) && data.getString(app.keys.mobileNumber).length() > 0) {
                    PreferenceManager.getInstance().setMobile(data.optString(app.keys.mobileNumber));
                } else {
                    String title = getResources().getString(R.string.msg_title);
                    String str = "";
                    if (data.has(app.keys.message) && data.getString(app.keys.message).length() > 0) {
                        str = data.optString(app.keys.message);
                    }
                    if (data.has(app.keys.title) && data.getString(app.keys.title).length() > 0) {
                        title = data.optString(app.keys.title);
                    }

                    if (data.has(app.keys.errorCode)) {
                        // An error code is appended to the title, so title "Verify" with code 12
                        // becomes "Verify (Err_code: 12)".
                        title = title.concat(" (Err_code: " + data.getString(app.keys.errorCode) + ")");
                    }
                    // Saved in fields so that the gotpResponse branch can reuse the limits when a
                    // later reply lacks them.
                    minChips = data.optLong(app.keys.minChips);
                    maxChips = data.optLong(app.keys.maxChips);
                    String email = data.getString(app.keys.email);

                    // The top-level response message becomes the dialog body and the data message
                    // its subtitle; the email string fills the dialog's prefix field through the
                    // countryCode parameter.
                    showErrorDialog(title, str, true, minChips, maxChips, response.getString(app.keys.message), email);

                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        } else if (message.what == app.eventIds.pushNotification) {

            // Passes the push text and the JSON body to app.handleNotification; a null message.obj
            // is ignored.
            Bundle data = message.getData();
            String string = data.getString("message");
            data.getString("from");
            JSONObject jSONObject;
            try {
                if (message.obj != null) {
                    jSONObject = new JSONObject(message.obj.toString());
                    app.handleNotification(string, activity, jSONObject);
                }
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        } else if (message.what == app.eventIds.cotpResponse) {
            // Code-check result: on failure the error goes into the OTP dialog's messageView with
            // a pulse of the icon; on success the dialog closes, the number is stored and a
            // success message shows.
            try {
                progressHelper.stopAndHide();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                response = new JSONObject(message.obj.toString());

                if (response.has(app.keys.result) && !response.getBoolean(app.keys.result)) {
                    if (messageView != null) {

                        messageView.setText(response.optString(app.keys.message));
                        startBlinkAnimation();
                    }
                    return false;
                }
                JSONObject data = response.getJSONObject(app.keys.data);

                if (promptDialog != null && promptDialog.isShowing()) {
                    promptDialog.dismiss();
                }

                // optString yields an empty string when the key is absent, so a reply without
                // mobileNumber stores an empty number.
                PreferenceManager.getInstance().setMobile(data.optString(app.keys.mobileNumber));

                app.showMessageDialog(this, getResources().getString(R.string.dialog_success), response.optString(app.keys.message));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (message.what == app.eventIds.rotpResponse) {
            // Resend confirmation updates the OTP dialog only while it is showing: the resent
            // notice appears and the previous code is cleared.
            try {
                progressHelper.stopAndHide();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (promptDialog != null && promptDialog.isShowing()) {
                    if (messageView != null) {
                        messageView.setText(getResources().getString(R.string.otp_resent));
                        inputField.setText("");

                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (message.what == app.eventIds.gotpResponse) {
            // Code request accepted: the verification dialog closes and the OTP dialog opens.
            // Limits present in the reply overwrite minChips and maxChips; otherwise the values
            // from the AFP reply carry over.
            try {
                progressHelper.stopAndHide();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                response = new JSONObject(message.obj.toString());
                JSONObject data = response.getJSONObject(app.keys.data);


                if (errorDialog != null && errorDialog.isShowing()) {
                    errorDialog.dismiss();
                }

                if (data.has(app.keys.minChips)) {
                    minChips = data.optLong(app.keys.minChips);
                }
                if (data.has(app.keys.maxChips)) {
                    maxChips = data.optLong(app.keys.maxChips);
                }

                // Passes true for isEmail, which puts the OTP dialog's analytics in the purchase
                // flow, and false so that no resent notice shows at first.
                showOtpDialog(true, minChips, maxChips, false);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (message.what == 1091) {

            // The same plan lookup and billing setup that onCreate runs when offer data is already
            // cached; the order keeps skuId set before the billing setup callback reads it.
            loadDefaultPlan();
            initBilling();

        } else if (message.what == 1066) {
            // Purchase result
            try {
                // Decodes the payload saved in app.purchaseState by onPurchasesUpdated, either
                // plain JSON or through app.decrypt depending on app.plainPayload. The branch does
                // nothing if purchaseState is null.
                progressHelper.stopAndHide();
            } catch (Exception e) {
                app.logException(e);
            }
            try {
                JSONObject result = new JSONObject(message.obj.toString());
                if (app.purchaseState != null) {
                    JSONObject payload;
                    if (app.plainPayload) {
                        payload = new JSONObject(app.purchaseState.getPayload());
                    } else {
                        payload = new JSONObject(app.decrypt(app.purchaseState.getPayload()));
                    }
                    String purchasedSkuId = payload.getString("skuid");
                    String purchasedPlanId = payload.getString("planid");
                    String orderId;
                    // An empty order id falls back to the purchase token, the same rule
                    // reportPurchase uses, so tracking and reporting name the order the same way.
                    if (app.purchaseState.getPurchase().getOrderId().length() == 0) {
                        orderId = app.purchaseState.getPurchase().getPurchaseToken();
                    } else {
                        orderId = app.purchaseState.getPurchase().getOrderId();
                    }
                    double totalItem = payload.getDouble("totalItem");
                    // The plan title from the payload wins over the one loaded by loadDefaultPlan.
                    String title = planTitle;
                    if (payload.has("PlanTitle")) {
                        title = payload.getString("PlanTitle");
                    }
                    // On failure app.handlePurchaseFailure always runs; failed-order reporting and
                    // fail tracking are skipped only for error code 1037.
                    if (!result.getBoolean(app.keys.result)) {
                        String errorCode;
                        if (result.has(app.keys.purchaseErrorCode)) {
                            errorCode = result.getString(app.keys.purchaseErrorCode);
                        } else {
                            errorCode = "";
                        }
                        app.handlePurchaseFailure(payload, "", progressHelper, getResources().getString(R.string.loading),
                                getResources().getString(R.string.purchase_failed), errorCode);
                        String errorMessage = result.has(app.keys.message) ? result.getString(app.keys.message) : "";
                        if (!errorCode.equals("1037")) {
                            app.reportFailedOrder(orderId);
                            try {
                                app.trackPurchaseEvent(app.keys.purchaseEvent, "fail", purchasedSkuId, "lobby", String.valueOf(totalItem), orderId,
                                        errorMessage, errorCode, title, purchasedPlanId, purchasedSkuId);
                                app.trackPurchaseStatus(purchasedSkuId, String.valueOf(totalItem), "3", "lobby");
                            } catch (JSONException e) {
                                app.logException(e);
                                e.printStackTrace();
                            } catch (Exception e) {
                                app.logException(e);
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // On success the same reset as resetPlanState runs: category buttons hide
                        // until the reply lists them again, and a first request goes out with
                        // zeroed chipBalance and seatNumber.
                        pendingRefresh = true;
                        firstLoad = true;
                        binding.radioButton3.setVisibility(View.GONE);
                        binding.radioButton2.setVisibility(View.GONE);
                        binding.radioButton1.setVisibility(View.GONE);
                        binding.radioButton4.setVisibility(View.GONE);
                        requestAvailableTables(selectedTab, selectedCategory, sourceType);
                        // Each reward part defaults to 0 when its key is absent; getJSONObject
                        // throws if the data object is missing, which the outer catch logs.
                        long chips = result.getJSONObject("data").has(app.keys.chips)
                                ? result.getJSONObject("data").getLong(app.keys.chips) : 0L;
                        long bonusChips = result.getJSONObject("data").has(app.keys.bonusChips)
                                ? result.getJSONObject("data").getLong(app.keys.bonusChips) : 0L;
                        long coins = result.getJSONObject("data").has(app.keys.coins)
                                ? result.getJSONObject("data").getLong(app.keys.coins) : 0L;
                        long bonusCoins = result.getJSONObject("data").has(app.keys.bonusCoins)
                                ? result.getJSONObject("data").getLong(app.keys.bonusCoins) : 0L;
                        // Example: chips 1000 plus bonusChips 200 give chipTotal 1200 and, with no
                        // coins, the chips-only text with 1234 replaced by the formatted 1200 and
                        // the unlocked label.
                        long chipTotal = chips + bonusChips;
                        long coinTotal = coins + bonusCoins;
                        try {
                            String rewardMessage;
                            if (chipTotal > 0L && coinTotal > 0L) {
                                rewardMessage = getResources().getString(R.string.purchase_reward_chips_and_coins).replace("1234", app.formatChips(chipTotal))
                                        .replace("5678", app.formatChips(coinTotal) + " & " + getResources().getString(R.string.play_on_table_unlocked));
                            } else if (chipTotal > 0L) {
                                rewardMessage = getResources().getString(R.string.purchase_reward_chips)
                                        .replace("1234", app.formatChips(chipTotal) + " & " + getResources().getString(R.string.play_on_table_unlocked));
                            } else if (coinTotal > 0L) {
                                rewardMessage = getResources().getString(R.string.purchase_reward_coins)
                                        .replace("1234", app.formatChips(coinTotal) + " & " + getResources().getString(R.string.play_on_table_unlocked));
                            } else {
                                rewardMessage = "";
                            }
                            if (rewardMessage.length() > 0) {
                                // With no stored mobile number the reward text goes to the server
                                // in an AFP request with the plan and store type, and its reply
                                // may open the verification dialog; with a number the text is
                                // shown at once.
                                if (PreferenceManager.getInstance().getMobile().length() == 0) {
                                    try {
                                        progressHelper.show(getResources().getString(R.string.loading));
                                    } catch (Resources.NotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    String payloadPlanId = payload.getString("planid");
                                    String storeType = payload.getString("storetype");
                                    JSONObject object = new JSONObject();
                                    object.put(app.keys.message, rewardMessage);
                                    object.put(app.keys.planId, payloadPlanId);
                                    object.put(app.keys.storeType, storeType);
                                    object.put(app.keys.extraInfo, "");
                                    EventSender.sendEvent(object, "AFP");
                                } else {
                                    app.showMessageDialog(this, getResources().getString(R.string.msg_title), rewardMessage);
                                }
                            } else if (PreferenceManager.getInstance().getMobile().length() == 0) {
                                // No reward but no stored number either: the same AFP request goes
                                // out without a message.
                                try {
                                    progressHelper.show(getResources().getString(R.string.loading));
                                } catch (Resources.NotFoundException e) {
                                    e.printStackTrace();
                                }
                                String payloadPlanId = payload.getString("planid");
                                String storeType = payload.getString("storetype");
                                JSONObject object = new JSONObject();
                                object.put(app.keys.planId, payloadPlanId);
                                object.put(app.keys.storeType, storeType);
                                object.put(app.keys.extraInfo, "");
                                EventSender.sendEvent(object, "AFP");
                            }
                            // Complete tracking runs for every successful result, whichever dialog
                            // path was taken.
                            try {
                                app.trackPurchaseEvent(app.keys.purchaseEvent, "complete", purchasedSkuId, "lobby", String.valueOf(totalItem), orderId,
                                        "", "", title, purchasedPlanId, purchasedSkuId);
                            } catch (JSONException e) {
                                app.logException(e);
                                e.printStackTrace();
                            } catch (Exception e) {
                                app.logException(e);
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            app.logException(e);
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException e) {
                app.logException(e);
                e.printStackTrace();
            }
        }

        // A separate chain: it is checked on every message after the first chain has run.
        if (message.what == app.eventIds.fullAccessResponse) {

            try {

                JSONObject result = new JSONObject(message.obj.toString());
                // On failure the loader is shown, and only error code 1031 gets a confirm dialog,
                // whose option 1 opens the store through onConfirmOption.
                if (!result.getBoolean(app.keys.result)) {
                    try {
                        progressHelper.show(getResources().getString(R.string.loading));

                    } catch (Exception e) {
                        app.logException(e);

                    }
                    if (result.getString("errorCode").equalsIgnoreCase("1031")) {
                        app.showConfirmDialog(this, getResources().getString(R.string.error_code_error_title), result.getString(app.keys.message),
                                getResources().getString(R.string.buy_now),
                                getResources().getString(R.string.join_now),
                                "", i -> onConfirmOption(i));
                    }

                } else {

                    // Full access granted: the screen resets and reloads just as after a purchase.
                    pendingRefresh = true;
                    firstLoad = true;

                    binding.radioButton3.setVisibility(View.GONE);
                    binding.radioButton2.setVisibility(View.GONE);
                    binding.radioButton1.setVisibility(View.GONE);
                    binding.radioButton4.setVisibility(View.GONE);

                    requestAvailableTables(selectedTab, selectedCategory, sourceType);
                }

            } catch (Exception e) {
                app.logException(e);
            }
        } else if (message.what == 1005) {
            // Table list
            try {
                // Table-list reply: the raw string is kept in lastResponse so that filter changes
                // can reparse it without a new request.
                progressHelper.stopAndHide();

            } catch (Exception ar) {
                app.logException(ar);
            }
            lastResponse = message.obj.toString();
            parseTableInfo(message.obj.toString());
        } else if (message.what == 1006) {
            // Table info: join the selected table
            try {
                // Join reply: on success the table info is stored in app.gameData, the game type
                // and variant are saved to preferences, join flags are copied, and the table
                // screen opens while this one finishes.
                progressHelper.stopAndHide();

            } catch (Exception ar) {
                app.logException(ar);
            }

            try {
                response = new JSONObject(message.obj.toString());
                if (response.getBoolean(app.keys.result)) {
                    TableInfo tableInfo = new TableInfo(response.getJSONObject(app.keys.data));
                    app.gameData.setTableInfo(tableInfo);

                    PreferenceManager.setGameType("play_on");

                    // The variant follows the game mode's position in app.keys.tableTypes: index 1
                    // and 2 set named variants, index 5 switches the game type and takes the
                    // variant from dealerRole, and any other mode is normal.
                    if (tableInfo.getGameMode().equals(app.keys.tableTypes[1])) {
                        // Hukum
                        PreferenceManager.setGameVariant("hukum");
                    } else if (tableInfo.getGameMode().equals(app.keys.tableTypes[2])) {
                        // Royal
                        PreferenceManager.setGameVariant("royal");
                    } else if (tableInfo.getGameMode().equals(app.keys.tableTypes[5])) {
                        // Dealer Mode
                        PreferenceManager.setGameType("play_on.dealermode");

                        if (response.has(app.keys.data)) {

                            if (response.getJSONObject(app.keys.data).has(app.keys.dealerRole)) {
                                PreferenceManager.setGameVariant(response.getJSONObject(app.keys.data).optString(app.keys.dealerRole));
                            }
                        }
                    } else {
                        // Other
                        PreferenceManager.setGameVariant("normal");

                    }

                    // Each flag changes only when its key is present, so older values in app
                    // survive replies that omit them.
                    if (response.getJSONObject(app.keys.data).has(app.keys.joinedTableFlag)) {
                        app.joinedTableFlag = response.getJSONObject(app.keys.data).optBoolean(app.keys.joinedTableFlag);
                    }
                    if (response.getJSONObject(app.keys.data).has(app.keys.joinedTableOptionFlag)) {
                        app.joinedTableOptionFlag = response.getJSONObject(app.keys.data).optBoolean(app.keys.joinedTableOptionFlag);
                    }
                    if (response.getJSONObject(app.keys.data).has(app.keys.joinedTableExtraFlag)) {
                        app.joinedTableExtraFlag = response.getJSONObject(app.keys.data).optBoolean(app.keys.joinedTableExtraFlag);
                    }

                    try {
                        app.updateTablePlayCount();
                    } catch (Exception e) {
                        app.logException(e);
                        e.printStackTrace();
                    }

                    app.openedFromPlayOnTable = true;

                    startActivity(new Intent(this, Table_Screen.class));

                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                    // Finishing here also cancels the countdown and dismisses dialogs through the
                    // finish override.
                    finish();

                } else {
                    try {
                        new StringBuilder().append(">>>>> MASSEGE ERROR PLAY ON TABLE >>>>").append(response.getString(app.keys.message)).append(" ERROR CODE : ").append(response.getString("errorCode"));
                        // A failed join shows the server message; getString throws when the
                        // message is missing, and that is caught and logged.
                        app.showMessageDialog(this, getResources().getString(R.string.error_code_error_title), response.getString(app.keys.message));
                    } catch (Exception e) {
                        app.logException(e);
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                app.logException(e);
                e.printStackTrace();
            }
        } else if (message.what == 1065) {
            // Chip store data
            try {
                // Store data reply: the response is cached in app.gameData so later store opens
                // skip the CCS request, then the Store screen opens with the isChips value set by
                // the caller.
                progressHelper.stopAndHide();
            } catch (Exception ar) {
                app.logException(ar);
            }
            try {
                response = new JSONObject(message.obj.toString());
                app.gameData.setChipStore(response);
                Intent intent = new Intent(this, Store.class);
                intent.putExtra("isChips", isChips);
                intent.putExtra("DATA", response.toString());

                intent.putExtra("isTableScreen", false);
                startActivity(intent);

                overridePendingTransition(android.R.anim.slide_in_left, 0);

            } catch (JSONException e) {
                app.logException(e);
                e.printStackTrace();
            }
        } else if (message.what == 10012) {
            // This id only hides the loader.
            try {
                progressHelper.stopAndHide();
            } catch (Exception ar) {
                app.logException(ar);
                ar.printStackTrace();
            }
        }
        // False lets the Handler fall through to its own handleMessage; no branch consumes a
        // message.
        return false;
    }

    /**
     * Shown from onPurchaseError when a mobile number is already stored.
     */
    void showNotice() {
        app.showMessageDialog(this, getResources().getString(R.string.purchase_error), getResources().getString(R.string.purchase_digital_product_not_allowed));
    }

    /**
     * The callback runs on the thread whose Looper the Handler binds to, the main thread when
     * called from onCreate, so handleMessage may touch views directly.
     */
    private void initHandler() {

        handler = new Handler(msg -> {
            return handleMessage(msg);
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Reapplies the saved language and takes over the connection's UI handler and
        // current-activity slot, so replies reach this screen after returning from another one.
        super.onResume();
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        app.connection.setUiHandler(handler);

        C config = app;
        config.connection.currentActivity = this;
        // The new-table notice is shown once; clearing the flag first stops it repeating on every
        // resume.
        if (config.newTableAvailable) {
            config.newTableAvailable = false;
            config.showMessageDialog(this, getResources().getString(R.string.title_new_table), getResources().getString(R.string.title_msg_available_new_table));
        }

        // With the server marked unavailable the maintenance screen opens as a new task on top.
        if (!PreferenceManager.isServerAvailable()) {
            openMaintenance(1);
        }

        // Starts the 1000 ms debounce window in onItemClick afresh, so a tap arriving just after
        // resume is ignored.
        this.lastClickTime = SystemClock.elapsedRealtime();

        // Returning from the store reloads the tables as a first request so new balances and
        // availability show.
        if (storeOpened) {
            storeOpened = false;
            firstLoad = true;

            binding.radioButton3.setVisibility(View.GONE);
            binding.radioButton2.setVisibility(View.GONE);
            binding.radioButton1.setVisibility(View.GONE);
            binding.radioButton4.setVisibility(View.GONE);
            requestAvailableTables(selectedTab, selectedCategory, sourceType);
        }

    }

    /**
     * screenType is passed as the value extra for the Maintenance screen.
     */
    private void openMaintenance(int screenType) {
        Intent showData = new Intent(this, Maintenance.class);
        showData.putExtra("value", screenType);
        showData.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(showData);
        overridePendingTransition(android.R.anim.slide_in_left, 0);

    }

    /**
     * Last raw table-list reply, reparsed by every filter change; it stays null until the first
     * reply arrives.
     */
    String lastResponse;

    /**
     * Builds the screen and sends the first requests. Listeners are attached before selectTab(1),
     * so the first table request goes out with the intent's table type and sort filter and
     * firstRequest 1. Offer data decides whether billing starts now or waits for an OPS reply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The crash handler is installed only when crash reporting is on in C.
        if (C.crashReportingEnabled) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        binding = (OptionsBinding2) DataBindingUtil.setContentView(this, R.layout.activity_play_on_tables);

        activity = this;
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());

        progressHelper = new LoadingDialog(this);

        // Replaces the default product key with the one from app before loadDefaultPlan searches
        // the offers.
        inAppIdKey = app.playOnTableInAppId;
        binding.radioButton3.setChecked(false);
        binding.radioButton2.setChecked(false);
        binding.radioButton1.setChecked(false);
        binding.radioButton4.setChecked(false);

        initHandler();
        firstLoad = true;
        // Both extras default to 0 when absent.
        selectedTab = getIntent().getIntExtra(app.keys.tableType, 0);
        sourceType = getIntent().getIntExtra(app.keys.sortFilter, 0);

        binding.listView.setOnItemClickListener(this);
        // One listener serves both radio groups; onCheckedChanged tells them apart by the checked
        // button id.
        binding.radioGroup3.setOnCheckedChangeListener(this);
        binding.radioGroup2.setOnCheckedChangeListener(this);
        // The four category buttons get separate listeners that uncheck the others themselves.
        binding.radioButton3.setOnCheckedChangeListener((buttonView, isChecked) -> onCategory0Checked(buttonView, isChecked));
        binding.radioButton2.setOnCheckedChangeListener((buttonView, isChecked) -> onCategory1Checked(buttonView, isChecked));
        binding.radioButton1.setOnCheckedChangeListener((buttonView, isChecked) -> onCategory2Checked(buttonView, isChecked));
        binding.radioButton4.setOnCheckedChangeListener((buttonView, isChecked) -> onCategory3Checked(buttonView, isChecked));

        binding.radioButton11.setText(String.format("%s", getResources().getString(R.string.play_on_table_pvc)));
        binding.radioButton10.setText(String.format("%s", getResources().getString(R.string.play_on_table_fa)));
        // Checks the source radio matching the intent's sortFilter; this runs before the first
        // request, so the radio and sourceType agree.
        if (sourceType == 1) {
            binding.radioButton11.setChecked(true);
            binding.radioButton10.setChecked(false);
        } else {
            binding.radioButton11.setChecked(false);
            binding.radioButton10.setChecked(true);
        }
        ViewUtils.withPressEffect(binding.button1).setOnClickListener(this);
        ViewUtils.withPressEffect(binding.imageButton).setOnClickListener(this);
        setupViews();

        // Without cached offer data an OPS request goes out; otherwise the plan and billing set up
        // at once.
        if (app.gameData.offerPopupData.length() <= 0) {
            EventSender.sendEvent(new JSONObject(), "OPS");
        } else {
            loadDefaultPlan();
            initBilling();
        }

        selectTab(1);

        binding.radioButton5.setChecked(false);
        binding.radioButton6.setChecked(false);
        binding.radioButton7.setChecked(false);
        binding.radioButton8.setChecked(false);

        // Hides the losses filters above the app.maxPlayers limit: 7 hides the 9 option, 5 hides 7
        // and 9, and 3 hides 5, 7 and 9.
        if (app.maxPlayers == 7) {
            binding.radioButton8.setVisibility(View.GONE);

        }

        if (app.maxPlayers == 5) {
            binding.radioButton8.setVisibility(View.GONE);
            binding.radioButton7.setVisibility(View.GONE);

        }

        if (app.maxPlayers == 3) {
            binding.radioButton8.setVisibility(View.GONE);
            binding.radioButton7.setVisibility(View.GONE);
            binding.radioButton6.setVisibility(View.GONE);
        }

        // The 3-losses option is hidden whatever maxPlayers is.
        binding.radioButton5.setVisibility(View.GONE);

    }

    private void initBilling() {
        // The manager calls back this activity through BillingListener; onSetupFinished then
        // queries the product for skuId.
        billingHelper = new BillingManager(this, this);
    }

    /**
     * Pool value from the last table reply; 0 makes the pool button send FA, anything else FAC.
     */
    int pvcCount = 0;

    /**
     * Sizes and styles the header, side panel, tabs, filters and pool section from app's scale
     * helpers, and hides the pool button and buy text until a reply decides whether they show.
     */
    void applyLayoutSizes() {
        layoutParams = new LinearLayout.LayoutParams(-1, app.scaleSize(75));
        binding.linearLayout1.setLayoutParams(layoutParams);
        binding.linearLayout1.setBackgroundColor(getResources().getColor(R.color.header_background));
        FrameLayout.LayoutParams buo = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER);
        binding.titleTextView.setLayoutParams(buo);
        binding.titleTextView.setTypeface(app.typeface);
        binding.titleTextView.setTextColor(getResources().getColor(R.color.header_text));
        binding.titleTextView.setTextSize(0, app.scaleSize(28));
        buo = new FrameLayout.LayoutParams(app.scaleSize(75), app.scaleSize(75), Gravity.TOP | Gravity.END);
        binding.imageButton.setLayoutParams(buo);

        layoutParams = new LinearLayout.LayoutParams(app.scaleWidth(430), -1);
        binding.linearLayout4.setLayoutParams(layoutParams);
        binding.linearLayout4.setGravity(Gravity.CENTER);

        binding.textView8.setText(getResources().getString(R.string.table_list));

        binding.textView8.setTypeface(app.typeface);
        binding.textView8.setTextColor(getResources().getColor(R.color.header_text));
        binding.textView8.setTextSize(0, app.scaleSize(25));

        binding.textView4.setText(getResources().getString(R.string.lbl_table_categories));
        binding.textView4.setTypeface(app.typeface);
        binding.textView4.setTextColor(getResources().getColor(R.color.header_text));
        binding.textView4.setTextSize(0, app.scaleSize(25));

        binding.textView6.setText(getResources().getString(R.string.pool_categories_title));
        binding.textView6.setTypeface(app.typeface);
        binding.textView6.setTextColor(getResources().getColor(R.color.header_text));
        binding.textView6.setTextSize(0, app.scaleSize(25));

        binding.textView2.setText(getResources().getString(R.string.digital_white_chips));

        binding.textView2.setTypeface(app.typeface);
        binding.textView2.setTextSize(0, app.scaleSize(20));

        binding.textView1.setText(getResources().getString(R.string.digital_red_chips));

        binding.textView1.setTypeface(app.typeface);
        binding.textView1.setTextSize(0, app.scaleSize(20));

        binding.textView3.setText(getResources().getString(R.string.join_table_now));

        binding.textView3.setTypeface(app.typeface);
        binding.textView3.setTextSize(0, app.scaleSize(20));

        binding.textView14.setText(getResources().getString(R.string.table_categories));

        binding.textView14.setTypeface(app.typeface);
        binding.textView14.setTextSize(0, app.scaleSize(20));

        // The layout params objects are changed in place; they apply because the views lay out
        // after this call.
        RadioGroup.LayoutParams btk = ((RadioGroup.LayoutParams) binding.linearLayout3.getLayoutParams());
        btk.topMargin = app.scaleSize(10);
        btk.leftMargin = app.scaleWidth(72);
        btk.rightMargin = app.scaleWidth(60);

        btk = ((RadioGroup.LayoutParams) binding.linearLayout3.getLayoutParams());
        btk.topMargin = app.scaleSize(10);
        btk.leftMargin = app.scaleWidth(72);
        btk.rightMargin = app.scaleWidth(60);

        LinearLayout.LayoutParams pk = ((LinearLayout.LayoutParams) binding.radioButton3.getLayoutParams());
        pk.width = app.scaleWidth(150);

        pk = ((LinearLayout.LayoutParams) binding.radioButton2.getLayoutParams());
        pk.width = app.scaleWidth(150);
        pk = ((LinearLayout.LayoutParams) binding.radioButton1.getLayoutParams());
        pk.width = app.scaleWidth(150);

        pk = ((LinearLayout.LayoutParams) binding.radioButton4.getLayoutParams());
        pk.width = app.scaleWidth(150);

        RadioGroup.LayoutParams pko = ((RadioGroup.LayoutParams) binding.radioButton5.getLayoutParams());
        pko.rightMargin = app.scaleWidth(20);
        pko = ((RadioGroup.LayoutParams) binding.radioButton6.getLayoutParams());
        pko.rightMargin = app.scaleWidth(20);

        LinearLayout.LayoutParams pkl = ((LinearLayout.LayoutParams) binding.textView4.getLayoutParams());
        pkl.topMargin = app.scaleSize(20);

        pkl = ((LinearLayout.LayoutParams) binding.radioGroup3.getLayoutParams());
        pkl.leftMargin = app.scaleWidth(70);
        pkl.rightMargin = app.scaleWidth(60);
        pkl.topMargin = app.scaleSize(10);

        pkl = ((LinearLayout.LayoutParams) binding.textView6.getLayoutParams());
        pkl.topMargin = app.scaleSize(20);

        pkl = ((LinearLayout.LayoutParams) binding.radioGroup2.getLayoutParams());
        pkl.topMargin = app.scaleSize(10);

        pkl = ((LinearLayout.LayoutParams) binding.checkBox2.getLayoutParams());
        pkl.topMargin = app.scaleSize(30);

        pkl = ((LinearLayout.LayoutParams) binding.checkBox1.getLayoutParams());
        pkl.topMargin = app.scaleSize(20);

        LinearLayout.LayoutParams playParams = new LinearLayout.LayoutParams(app.scaleWidth(320), app.scaleSize(60));
        playParams.topMargin = app.scaleSize(20);
        playParams.bottomMargin = app.scaleHeight(20);
        binding.button1.setLayoutParams(playParams);

        LinearLayout.LayoutParams tabRowParams = new LinearLayout.LayoutParams(app.scaleWidth(850), -2);
        tabRowParams.topMargin = app.scaleSize(30);

        binding.linearLayout12.setLayoutParams(tabRowParams);

        binding.linearLayout12.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams firstTabParams = new LinearLayout.LayoutParams(app.scaleWidth(200), app.scaleSize(64));
        binding.button4.setLayoutParams(firstTabParams);
        binding.button4.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams secondTabParams = new LinearLayout.LayoutParams(app.scaleWidth(200), app.scaleSize(55));
        secondTabParams.leftMargin = app.scaleWidth(10);
        binding.button3.setLayoutParams(secondTabParams);
        binding.button3.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams thirdTabParams = new LinearLayout.LayoutParams(app.scaleWidth(200), app.scaleSize(55));
        thirdTabParams.leftMargin = app.scaleWidth(10);
        binding.button5.setLayoutParams(thirdTabParams);
        binding.button5.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams firstDividerParams = new LinearLayout.LayoutParams(-1, app.scaleSize(2));
        binding.imageView1.setLayoutParams(firstDividerParams);
        LinearLayout.LayoutParams secondDividerParams = new LinearLayout.LayoutParams(-1, app.scaleSize(2));
        binding.imageView2.setLayoutParams(secondDividerParams);

        LinearLayout.LayoutParams btu = ((LinearLayout.LayoutParams) binding.linearLayout9.getLayoutParams());
        btu.height = app.scaleSize(45);

        binding.textView10.setTypeface(app.typeface);
        binding.textView10.setTextColor(getResources().getColor(R.color.selected_text));
        // The bold font is loaded from app assets and shared by the message, reward and timer
        // texts.
        Typeface m = Typeface.createFromAsset(getAssets(), "fonts/aller_bold.ttf");

        binding.textView11.setTypeface(m);
        binding.textView11.setTextColor(getResources().getColor(R.color.selected_text));
        binding.textView11.setTextSize(0, app.scaleSize(24));

        binding.textView13.setTypeface(m);
        binding.textView13.setTextColor(getResources().getColor(R.color.selected_text));
        binding.textView13.setTextSize(0, app.scaleSize(24));

        binding.textView12.setTypeface(m);
        binding.textView12.setTextColor(getResources().getColor(R.color.selected_text));
        binding.textView12.setTextSize(0, app.scaleSize(24));

        binding.textView16.setTypeface(app.typeface);
        binding.textView16.setTextColor(getResources().getColor(R.color.selected_text));
        binding.textView16.setTextSize(0, app.scaleSize(24));
        binding.textView16.setVisibility(View.GONE);

        // Both pool controls route to onClick: textView16 starts a purchase and linearLayout7
        // sends the access request.
        ViewUtils.withPressEffect(binding.textView16).setOnClickListener(this);

        binding.linearLayout7.setVisibility(View.GONE);
        ViewUtils.withPressEffect(binding.linearLayout7).setOnClickListener(this);
        binding.imageView3.setVisibility(View.GONE);

        LinearLayout.LayoutParams box = ((LinearLayout.LayoutParams) binding.linearLayout7.getLayoutParams());
        box.width = app.scaleWidth(320);
        box.height = app.scaleHeight(60);

        box.topMargin = app.scaleHeight(10);

        box.bottomMargin = app.scaleHeight(20);

        box = ((LinearLayout.LayoutParams) binding.linearLayout8.getLayoutParams());

        box.topMargin = app.scaleHeight(20);
        box.leftMargin = app.scaleWidth(20);
        box.rightMargin = app.scaleWidth(20);

        box = ((LinearLayout.LayoutParams) binding.linearLayout6.getLayoutParams());
        box.topMargin = app.scaleHeight(20);
        box.bottomMargin = app.scaleHeight(20);

        box.leftMargin = app.scaleWidth(20);
        box.rightMargin = app.scaleWidth(20);

        pk = ((LinearLayout.LayoutParams) binding.textView8.getLayoutParams());
        pk.topMargin = app.scaleHeight(20);

        pk = ((LinearLayout.LayoutParams) binding.textView16.getLayoutParams());
        pk.width = app.scaleWidth(320);
        pk.height = app.scaleHeight(60);

        pk.bottomMargin = app.scaleHeight(20);

        pk = ((LinearLayout.LayoutParams) binding.textView11.getLayoutParams());

        pk.height = app.scaleHeight(100);
        pk.bottomMargin = app.scaleHeight(10);
        pk.leftMargin = app.scaleWidth(20);
        pk.rightMargin = app.scaleWidth(20);

        pk = ((LinearLayout.LayoutParams) binding.imageView3.getLayoutParams());
        pk.width = app.scaleWidth(32);
        pk.height = app.scaleHeight(31);

        pk.leftMargin = app.scaleWidth(5);

    }

    /**
     * Builds the verification dialog in which the user enters a phone number beside a prefilled
     * field. The OK button runs submitVerification with these two inputs, and z selects the
     * purchase flow for analytics and allows the subtitle.
     */
    void showErrorDialog(String str, String str2, boolean z, long minChips, long maxChips, String responseMessage, String countryCode) {

        try {
            onTrimMemory(10);
        } catch (Exception e) {
            app.logException(e);

            e.printStackTrace();
        }

        try {
            // Any previous verification dialog is dismissed so only one exists.
            if (errorDialog != null && errorDialog.isShowing()) {
                errorDialog.dismiss();
            }
        } catch (Exception e) {
            app.logException(e);

            e.printStackTrace();
        }

        errorDialog = new Dialog(this, R.style.dialog_theme);

        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        errorDialog.setContentView(R.layout.dialog_verification);
        TextView heading = errorDialog.findViewById(R.id.dialog_title);
        heading.setTypeface(app.typeface);
        heading.setTextSize(0, app.scaleHeight(32));

        TextView mheading = errorDialog.findViewById(R.id.dialog_subtitle);
        mheading.setTypeface(app.typeface);
        mheading.setTextSize(0, app.scaleHeight(26));

        TextView tvMessage = errorDialog.findViewById(R.id.dialog_message);
        tvMessage.setTypeface(app.typeface);
        tvMessage
                .setTextSize(0, app.scaleHeight(22));
        tvMessage.setPadding(
                app.scaleWidth(40),
                app.scaleHeight(20),
                app.scaleWidth(40),
                app.scaleHeight(20));

        // A local view that shadows the messageView field; submitVerification writes this dialog's
        // errors here, while the field keeps pointing at the OTP dialog.
        TextView messageView = errorDialog.findViewById(R.id.dialog_error);
        messageView.setTypeface(app.typeface);
        messageView
                .setTextSize(0, app.scaleHeight(18));
        messageView.setPadding(
                app.scaleWidth(40),
                app.scaleHeight(20),
                app.scaleWidth(40),
                app.scaleHeight(20));
        messageView.setText("");

        Button button = errorDialog.findViewById(R.id.dialog_ok);
        button.setTypeface(app.typeface);
        button
                .setTextSize(0, app.scaleHeight(22));
        button.setPadding(
                app.scaleWidth(40),
                app.scaleHeight(0),
                app.scaleWidth(40),
                app.scaleHeight(0));

        Button cancel = errorDialog.findViewById(R.id.dialog_secondary);
        cancel.setTypeface(app.typeface);
        cancel
                .setTextSize(0, app.scaleHeight(22));
        cancel.setPadding(
                app.scaleWidth(40),
                app.scaleHeight(0),
                app.scaleWidth(40),
                app.scaleHeight(0));
        cancel.setVisibility(View.GONE);

        EditText message = errorDialog.findViewById(R.id.dialog_input);
        message.setTypeface(app.typeface);
        message
                .setTextSize(0, app.scaleHeight(22));
        message.setPadding(
                app.scaleWidth(20),
                app.scaleHeight(0),
                app.scaleWidth(0),
                app.scaleHeight(0));
        message.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        message.setHint(getResources().getString(R.string.dialog_title_otp_verification));

        EditText eto = errorDialog.findViewById(R.id.dialog_prefix_input);
        eto.setTypeface(app.typeface);
        eto
                .setTextSize(0, app.scaleHeight(22));
        eto.setPadding(
                app.scaleWidth(0),
                app.scaleHeight(0),
                app.scaleWidth(0),
                app.scaleHeight(0));
        eto.setVisibility(View.VISIBLE);
        // The prefix field shows the value the caller passes as countryCode, and
        // submitVerification reads it as the email input.
        eto.setText(countryCode);
        message.requestFocus();

        View ayr2 = errorDialog.findViewById(R.id.dialog_close);

        // The dialog and its children are sized from app's scale helpers, which lets one layout
        // fit different screens.
        ConstraintLayout.LayoutParams ayr = ((ConstraintLayout.LayoutParams) errorDialog.findViewById(R.id.dialog_base).getLayoutParams());

        ayr.width = app.scaleWidth(700);
        ayr.height = app.scaleHeight(450);

        ayr = ((ConstraintLayout.LayoutParams) ayr2.getLayoutParams());

        ayr.width = app.scaleWidth(60);
        ayr.height = app.scaleHeight(60);

        ayr = ((ConstraintLayout.LayoutParams) button.getLayoutParams());

        ayr.width = app.scaleWidth(218);
        ayr.height = app.scaleHeight(56);

        ayr = ((ConstraintLayout.LayoutParams) cancel.getLayoutParams());

        ayr.width = app.scaleWidth(218);
        ayr.height = app.scaleHeight(56);
        ayr.leftMargin = app.scaleWidth(40);

        ayr = ((ConstraintLayout.LayoutParams) message.getLayoutParams());
        ayr.height = app.scaleHeight(60);
        ayr.leftMargin = app.scaleWidth(10);
        ayr.rightMargin = app.scaleWidth(80);

        ayr = ((ConstraintLayout.LayoutParams) eto.getLayoutParams());
        ayr.width = app.scaleWidth(120);
        ayr.height = app.scaleHeight(60);
        ayr.leftMargin = app.scaleWidth(80);
        ayr.rightMargin = app.scaleWidth(10);

        ayr = ((ConstraintLayout.LayoutParams) errorDialog.findViewById(R.id.dialog_content).getLayoutParams());

        ayr.leftMargin = app.scaleWidth(60);
        ayr.rightMargin = app.scaleWidth(60);

        heading.setText(str);
        tvMessage.setText(responseMessage);

        // The subtitle shows only when z is true and str2 is not empty.
        if (z && str2.length() > 0) {
            mheading.setVisibility(View.VISIBLE);
            mheading.setText(str2);
        } else {
            mheading.setVisibility(View.GONE);
            mheading.setText("");
        }

        ayr2.setOnClickListener(v -> dismissErrorDialog(v));

        // The lambda captures both inputs and this dialog's own error view, so validation messages
        // stay inside the dialog.
        button.setOnClickListener(v -> submitVerification(message, eto, z, minChips, maxChips, messageView, v));

        // A shown event is tracked in the purchase flow when z is true, otherwise in the default
        // flow.
        if (z) {
            C config = app;
            ApiKeys keys = config.keys;
            config.trackEvent(keys.verifyNumberEvent, keys.flowPurchase, keys.actionVerifyShownPurchase, "", "");
        } else {
            C config = app;
            ApiKeys keys = config.keys;
            config.trackEvent(keys.verifyNumberEvent, keys.flowDefault, keys.actionVerifyShown, keys.screenVerifyNumber, "");
        }

        // Dialogs are never shown on a finishing activity, whose window may already be gone.
        try {
            if (!isFinishing()) {
                C.getInstance().showDialog(errorDialog, this);
            }
        } catch (Exception e) {
            app.logException(e);
            e.printStackTrace();
        }

    }

    // Requests the list of available tables (GAT)
    private void requestAvailableTables(int tableTypeIndex, int categoryIndex, int sortFilterIndex) {
        // Every table request shows the loader; the 1005 reply branch or a failure path hides it.
        try {
            progressHelper.show(getResources().getString(R.string.loading));

        } catch (Exception e) {
            app.logException(e);

        }

        // A first request sends firstRequest 1 and zeroes chipBalance and seatNumber; only the
        // first request after firstLoad is set does so, and later ones send 0 with the stored
        // values.
        boolean gotChips = false;
        if (firstLoad) {
            firstLoad = false;
            chipBalance = 0;
            seatNumber = 0;
            gotChips = true;
        }

        JSONObject obj = new JSONObject();
        try {
            // The indices pick entries from app.keys arrays, so selectedTab 5 sends tableTypes[5].
            // An index outside an array throws ArrayIndexOutOfBoundsException, which this
            // JSONException catch does not handle.
            obj.put(app.keys.tableType, app.keys.tableTypes[tableTypeIndex]);
            obj.put(app.keys.category, app.keys.categories[categoryIndex]);
            obj.put(app.keys.firstRequest, gotChips ? 1 : 0);
            obj.put(app.keys.chipBalance, chipBalance);
            obj.put(app.keys.seatNumber, seatNumber);
            obj.put(app.keys.sortFilter, sortFilterIndex);
            obj.put(ApiKeys.authToken, PreferenceManager.getAuthToken());

        } catch (JSONException e) {
            app.logException(e);
            e.printStackTrace();
        }
        EventSender.sendEvent(obj, "GAT");

    }

    /**
     * Tapping a row requests that table's details, and the 1006 reply joins it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (!isFinishing()) {
                // Taps closer than 1000 ms to the last accepted one, or to the last resume, are
                // dropped.
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();

                    // The value named email on the profile is sent as the table id.
                    requestTableInfo(((UserProfile) profileItems.get(position)).getEmail());
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            app.logException(e2);
        }
    }

    /**
     * Marks the fourth category as chosen and unchecks the other three by hand. A request is sent
     * only if planSelectionPending or pendingRefresh is set, and pendingRefresh is consumed by
     * that request.
     */
    private void onCategory3Checked(CompoundButton compoundButton, boolean b) {
        if (b) {
            binding.radioButton3.setTextColor(getResources().getColor(R.color.unselected_text));

            binding.radioButton2.setTextColor(getResources().getColor(R.color.unselected_text));

            binding.radioButton1.setTextColor(getResources().getColor(R.color.unselected_text));

            binding.radioButton4.setTextColor(getResources().getColor(R.color.selected_text));

            binding.radioButton3.setChecked(false);
            binding.radioButton2.setChecked(false);
            binding.radioButton1.setChecked(false);

            selectedCategory = 3;
            if (planSelectionPending || pendingRefresh) {
                pendingRefresh = false;
                requestAvailableTables(selectedTab, selectedCategory, sourceType);
            }
            // Set back to true so that a later tap by the user sends a request even after a
            // server-driven check.
            planSelectionPending = true;
        }

    }

    /**
     * Same rules as onCategory3Checked for category index 2.
     */
    private void onCategory2Checked(CompoundButton compoundButton, boolean b) {
        if (b) {
            binding.radioButton1.setTextColor(getResources().getColor(R.color.selected_text));

            binding.radioButton2.setTextColor(getResources().getColor(R.color.unselected_text));

            binding.radioButton3.setTextColor(getResources().getColor(R.color.unselected_text));

            binding.radioButton4.setTextColor(getResources().getColor(R.color.unselected_text));

            binding.radioButton3.setChecked(false);
            binding.radioButton2.setChecked(false);
            binding.radioButton4.setChecked(false);
            selectedCategory = 2;

            if (planSelectionPending || pendingRefresh) {
                pendingRefresh = false;
                requestAvailableTables(selectedTab, selectedCategory, sourceType);
            }
            planSelectionPending = true;
        }

    }

    /**
     * Same rules as onCategory3Checked for category index 1.
     */
    private void onCategory1Checked(CompoundButton compoundButton, boolean b) {
        if (b) {
            binding.radioButton3.setTextColor(getResources().getColor(R.color.unselected_text));

            binding.radioButton2.setTextColor(getResources().getColor(R.color.selected_text));

            binding.radioButton1.setTextColor(getResources().getColor(R.color.unselected_text));

            binding.radioButton4.setTextColor(getResources().getColor(R.color.unselected_text));

            binding.radioButton3.setChecked(false);

            binding.radioButton1.setChecked(false);

            binding.radioButton4.setChecked(false);

            selectedCategory = 1;
            if (planSelectionPending || pendingRefresh) {
                pendingRefresh = false;
                requestAvailableTables(selectedTab, selectedCategory, sourceType);
            }
            planSelectionPending = true;
        }

    }

    /**
     * Same rules as onCategory3Checked for category index 0; setControlsEnabled(false) checks this
     * button too, which can send a request through here.
     */
    private void onCategory0Checked(CompoundButton compoundButton, boolean b) {
        if (b) {

            binding.radioButton2.setChecked(false);
            binding.radioButton1.setChecked(false);

            binding.radioButton4.setChecked(false);

            binding.radioButton3.setTextColor(getResources().getColor(R.color.selected_text));

            binding.radioButton2.setTextColor(getResources().getColor(R.color.unselected_text));

            binding.radioButton1.setTextColor(getResources().getColor(R.color.unselected_text));

            binding.radioButton4.setTextColor(getResources().getColor(R.color.unselected_text));

            selectedCategory = 0;
            if (planSelectionPending || pendingRefresh) {
                pendingRefresh = false;
                requestAvailableTables(selectedTab, selectedCategory, sourceType);
            }
            planSelectionPending = true;

        }
    }

    /**
     * Set after a purchase, full-access grant or countdown end; it lets the next server-driven
     * category check send one more request.
     */
    private boolean pendingRefresh = false;
    /**
     * Default product key, replaced in onCreate with app.playOnTableInAppId.
     */
    private String inAppIdKey = "tpplayontable";
    private String price = "";

    /**
     * Drops view backgrounds and the loader and hands the list to garbage collection; each group
     * runs in its own try so one failure does not skip the rest.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {

            binding.button1.setBackgroundResource(0);
            binding.radioButton10.setBackgroundResource(0);
            binding.radioButton11.setBackgroundResource(0);
            binding.checkBox1.setBackgroundResource(0);
            binding.checkBox2.setBackgroundResource(0);
            binding.radioButton5.setBackgroundResource(0);
            binding.radioButton6.setBackgroundResource(0);
            binding.radioButton7.setBackgroundResource(0);
            binding.radioButton8.setBackgroundResource(0);
            binding.imageButton.setBackgroundResource(0);
            binding.radioButton3.setBackgroundResource(0);
            binding.radioButton2.setBackgroundResource(0);
            binding.radioButton1.setBackgroundResource(0);

            binding.radioButton4.setBackgroundResource(0);
            binding.button4.setBackgroundResource(0);
            binding.button3.setBackgroundResource(0);
            binding.button5.setBackgroundResource(0);

        } catch (Exception e) {
            app.logException(e);
            e.printStackTrace();
        }

        try {

            // profileItems is nulled before the loader is destroyed; a late reply that reparses
            // would rebuild it, since parseTableInfo assigns a new list.
            profileItems = null;
            progressHelper.destroy();
            progressHelper = null;

        } catch (Exception e) {
            app.logException(e);
        }

        try {
            onTrimMemory(80);
        } catch (Exception e) {
            app.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * At most one timer runs; startCountdown cancels the old one and finish cancels the current
     * one.
     */
    CountDownTimer countDownTimer;

    /**
     * Shows the remaining pool time each second and, when it reaches zero, reloads the tables
     * through resetPlanState.
     */
    private void startCountdown(long totalTimeInSeconds) {
        // Cancelling first stops two timers writing over each other and both reloading on finish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Converted to milliseconds with a one-second tick; a large seconds value overflows only
        // beyond long range.
        countDownTimer = new CountDownTimer(totalTimeInSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;

                // Split the remaining seconds into days, hours, minutes and seconds
                long remainingSeconds = seconds % 60;

                // Example: 90061 seconds gives days 1, remainingHours 25 - 24 = 1, minutes 1501 -
                // 1440 - 60 = 1 and remainingSeconds 1, shown as the singular day label with
                // 01:01:01.
                long days = seconds / (24 * 3600);
                long remainingHours = (seconds / 3600) - (days * 24);
                long minutes = (seconds / 60) - (days * 24 * 60) - (remainingHours * 60);

                String timeString;
                // A full day or more puts the day count before the clock, using the plural label
                // when days exceed 1.
                if (seconds >= (24 * 3600)) {
                    String days_label = getResources().getString(R.string.day);
                    String days_labels = getResources().getString(R.string.days);

                    String daysString = days + " " + (days > 1 ? days_labels : days_label);
                    String timeStringPart = String.format("%02d:%02d:%02d", remainingHours, minutes, remainingSeconds);
                    timeString = daysString + " " + timeStringPart;
                } else {
                    // Less than a day: HH:MM:SS
                    timeString = String.format("%02d:%02d:%02d", remainingHours, minutes, remainingSeconds);
                }


                binding.textView10.setText(timeString);
                binding.textView12.setText(timeString);

            }

            @Override
            public void onFinish() {
                // On finish the screen resets as after a purchase, so the server sends fresh
                // state.
                resetPlanState();
            }
        }.start();
    }

    /**
     * Serves both radio groups. The two source options set sourceType and send a new request; the
     * four losses options only recolour and reparse lastResponse locally, since the losses filter
     * is applied in parseTableInfo.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        int radioButtonID = radioGroup.getCheckedRadioButtonId();

        if (radioButtonID == binding.radioButton10.getId()) {

            selectedOption = 0;
            sourceType = 0;
            binding.radioButton11.setTextColor(getResources().getColor(R.color.unselected_text));

            binding.radioButton10.setTextColor(getResources().getColor(R.color.selected_text));
            requestAvailableTables(selectedTab, selectedCategory, sourceType);

        } else if (radioButtonID == binding.radioButton11.getId()) {

            binding.radioButton11.setTextColor(getResources().getColor(R.color.selected_text));

            binding.radioButton10.setTextColor(getResources().getColor(R.color.unselected_text));

            selectedOption = 1;
            sourceType = 1;
            // Passes 1 directly, the same value just put in sourceType.
            requestAvailableTables(selectedTab, selectedCategory, 1);

        } else if (radioButtonID == R.id.radio_three) {

            binding.radioButton5.setTextColor(getResources().getColor(R.color.selected_text));
            binding.radioButton6.setTextColor(getResources().getColor(R.color.unselected_text));
            binding.radioButton7.setTextColor(getResources().getColor(R.color.unselected_text));
            binding.radioButton8.setTextColor(getResources().getColor(R.color.unselected_text));
            // The checked losses radio is read inside parseTableInfo, so reparsing applies the new
            // choice.
            parseTableInfo(lastResponse);

        } else if (radioButtonID == R.id.radio_five) {
            binding.radioButton6.setTextColor(getResources().getColor(R.color.selected_text));
            binding.radioButton5.setTextColor(getResources().getColor(R.color.unselected_text));
            binding.radioButton7.setTextColor(getResources().getColor(R.color.unselected_text));
            binding.radioButton8.setTextColor(getResources().getColor(R.color.unselected_text));
            parseTableInfo(lastResponse);
        } else if (radioButtonID == R.id.radio_seven) {
            binding.radioButton7.setTextColor(getResources().getColor(R.color.selected_text));
            binding.radioButton6.setTextColor(getResources().getColor(R.color.unselected_text));
            binding.radioButton5.setTextColor(getResources().getColor(R.color.unselected_text));
            binding.radioButton8.setTextColor(getResources().getColor(R.color.unselected_text));
            parseTableInfo(lastResponse);

        } else if (radioButtonID == R.id.radio_nine) {
            binding.radioButton8.setTextColor(getResources().getColor(R.color.selected_text));
            binding.radioButton6.setTextColor(getResources().getColor(R.color.unselected_text));
            binding.radioButton7.setTextColor(getResources().getColor(R.color.unselected_text));
            binding.radioButton5.setTextColor(getResources().getColor(R.color.unselected_text));
            parseTableInfo(lastResponse);

        }
    }

    /**
     * True until the next table request consumes it; set again by onCreate, the store return,
     * purchase success, full-access grant and countdown end.
     */
    private boolean firstLoad = true;
    /**
     * Index into app.keys.categories, set by the category listeners.
     */
    int selectedCategory = 0;

    String planTitle = "";

    /**
     * Queries the in-app product for the lower-cased skuId. loadDefaultPlan must have run first;
     * with no matching offer skuId stays empty.
     */
    @Override
    public void onSetupFinished() {
        ArrayList arrayList = new ArrayList<String>();
        arrayList.add(skuId.toLowerCase());
        billingHelper.querySkuDetails("inapp", arrayList, (billingResult, list) -> onSkuDetailsLoaded(billingResult, list));
    }

    /**
     * Keeps the product list only when the response code is OK and the list is not null; otherwise
     * skuDetailsList stays as it was.
     */
    private void onSkuDetailsLoaded(BillingResult billingResult, List skuDetails) {
        if (!(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetails == null)) {
            Logger2.log("PlayOnTables", "onBillingClientSetupFinished: →→→ " + skuDetails);
            skuDetailsList = skuDetails;

        }
    }

    /**
     * Product details from the billing query; launchPurchase searches it for skuId and shows an
     * error while it is still null.
     */
    List skuDetailsList;

    /**
     * Finds the offer whose InAppId equals inAppIdKey, ignoring case, and copies its plan id,
     * product id, title and price, labelling the buy button with the price. Only the first match
     * is used. Any JSON error, or a Price that is not a number, ends the screen.
     */
    public void loadDefaultPlan() {

        try {
            JSONObject plans = app.gameData.offerPopupData;
            for (int i = 0; i < plans.getJSONArray(app.keys.data).length(); i++) {
                JSONObject plan = plans.getJSONArray(app.keys.data).getJSONObject(i);
                if (plan.getString(
                        "InAppId").toLowerCase().equalsIgnoreCase(inAppIdKey)) {
                    this.planId = plan.getString(app.keys.planIdentifier);
                    String string = plan.getString("Price");
                    this.skuId = plan.getString(
                            "InAppId").toLowerCase();
                    if (plan.has("PlanTitle")) {
                        this.planTitle = plan.getString("PlanTitle");
                    }

                    this.price = string;
                    // Parsed only to check that the price is numeric; a NumberFormatException
                    // reaches the catch and finishes the activity.
                    Double.parseDouble(string);
                    binding.textView16.setText(getResources().getString(R.string.buy_table_access) + " $" + string);
                    return;
                }
            }

        } catch (Exception e) {
            app.logException(e);
            e.printStackTrace();

            // The slide-out matches the one used for the close button.
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }

    }

    /**
     * Only logs the consumed token and result code.
     */
    @Override
    public void onConsumed(String s, int i) {
        Logger2.log("PlayOnTables", "onConsumeFinished:  →→ " + s + " Result → " + i);

    }

    /**
     * A purchase error shows the notice only to users with a stored mobile number, and a status of
     * 3 is tracked for every error.
     */
    @Override
    public void onPurchaseError(int i, String s) {
        if (PreferenceManager.getInstance().getMobile().length() > 0) {
            showNotice();

        }
        try {
            app.trackPurchaseStatus(skuId, price, "3", "lobby");
        } catch (JSONException e) {
            app.logException(e);
            e.printStackTrace();
        } catch (Exception e) {
            app.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Handles a completed purchase: shows the loader, tracks success, stores the purchase and
     * payload in app.purchaseState for the 1066 reply branch, and reports them to the server with
     * HP.
     */
    @Override
    public void onPurchasesUpdated(List purchases, String developerPayload) {
        if (purchases != null && !purchases.isEmpty()) {

            try {
                progressHelper.show(getResources().getString(R.string.loading));

            } catch (Exception e) {
                app.logException(e);
            }

            Purchase purchase = null;
            Iterator it = purchases.iterator();
            // The loop leaves purchase on the last element, so only the final purchase in the list
            // is handled.
            while (it.hasNext()) {
                purchase = (Purchase) it.next();
            }
            if (purchase != null) {
                try {
                    app.trackPurchaseEvent(app.keys.purchaseEvent, "success",
                            skuId, "lobby", price, purchase.getOrderId(), "", "", planTitle, planId, skuId);
                } catch (JSONException e) {
                    app.logException(e);
                    e.printStackTrace();
                } catch (Exception e) {
                    app.logException(e);
                    e.printStackTrace();
                }
                app.purchaseState.setPurchase(purchase);
                app.purchaseState.setPayload(developerPayload);
                reportPurchase(purchase, developerPayload);
                Toast.makeText(this, "Your Purchase Was Successful.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    String purchasedSku = "", purchasedOrderId = "";

    /**
     * Sends the receipt to the server: order id or token, plan and store type from the decoded
     * payload, and the raw purchase JSON with its signature. The event is sent even if decoding
     * fails, with whatever fields were set before the failure.
     */
    public void reportPurchase(Purchase mPurchase, String skuDetails) {
        try {
            purchasedOrderId = mPurchase.getOrderId();
            purchasedSku = (String) mPurchase.getSkus().get(0);
        } catch (Exception e) {
            app.logException(e);
        }

        JSONObject object = new JSONObject();

        try {
            JSONObject jSONObject;
            if (app.plainPayload) {
                jSONObject = new JSONObject(skuDetails);
            } else {
                jSONObject = new JSONObject(app.decrypt(skuDetails));
            }
            // Same empty-order-id rule as the 1066 branch, so both name the order the same way.
            object.put("OrderId", mPurchase.getOrderId().length() == 0 ? mPurchase.getPurchaseToken() : mPurchase.getOrderId());
            object.put("PlanId", jSONObject.optString("planid"));
            object.put("StoreType", jSONObject.optString("storetype"));
            object.put("PurData", mPurchase.getOriginalJson());
            object.put("Signature", mPurchase.getSignature());
        } catch (JSONException e) {
            app.logException(e);
            e.printStackTrace();
        }

        EventSender.sendEvent(object, "HP");

    }

    /**
     * Option 1 of the full-access confirm dialog opens the store on its non-chip side.
     */
    private void onConfirmOption(int value) {

        if (value == 1) {
            openStore(false);
        }
    }

    /**
     * Asks for details of one table; the 1006 reply branch joins it. The loader shows until that
     * reply arrives.
     */
    private void requestTableInfo(String email) {
        try {
            progressHelper.show(getResources().getString(R.string.loading));

        } catch (Exception e) {
            app.logException(e);

        }
        JSONObject obj = new JSONObject();
        try {
            obj.put(ApiKeys.userId, PreferenceManager.getStoredUserId());
            obj.put(ApiKeys.authToken, PreferenceManager.getAuthToken());
            // The caller's value goes out as the table id, with a fixed limit of 15.
            obj.put(app.keys.tableId, email);
            obj.put(app.keys.source, "play_on_table");
            obj.put(ApiKeys.limit, 15);
        } catch (JSONException e1) {
            app.logException(e1);

            e1.printStackTrace();
        }
        EventSender.sendEvent(obj, "GTI");

    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            onTrimMemory(20);
        } catch (Exception e) {
            app.logException(e);
            e.printStackTrace();
        }

    }

    /**
     * Runs after super.finish so that every exit path, not only back, closes dialogs and stops the
     * countdown before it can send a reload.
     */
    @Override
    public void finish() {
        super.finish();
        dismissDialogs();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    /**
     * Chip limits from the AFP and GOTP replies, passed into the dialogs and echoed in GOTP and
     * ROTP requests.
     */
    private long minChips, maxChips;

    /**
     * Forces a first request and allows one follow-up request when the server's category check
     * lands; the category buttons hide until the reply lists them again.
     */
    private void resetPlanState() {
        pendingRefresh = true;
        firstLoad = true;

        binding.radioButton3.setVisibility(View.GONE);
        binding.radioButton2.setVisibility(View.GONE);
        binding.radioButton1.setVisibility(View.GONE);
        binding.radioButton4.setVisibility(View.GONE);

        requestAvailableTables(selectedTab, selectedCategory, sourceType);
    }

    private final String logPrefix = "_APP_CONVERSATION : ";

    /**
     * Opens the store straight away when chip-store data is cached, otherwise shows the loader and
     * sends CCS, and the 1065 reply opens it. storeOpened makes onResume reload tables on return.
     */
    private void openStore(boolean isChips) {

        storeOpened = true;
        this.isChips = isChips;

        try {
            if (app.gameData.getChipStore().length() > 0) {

                Intent intent = new Intent(this, Store.class);
                intent.putExtra("DATA", app.gameData.getChipStore().toString());
                intent.putExtra("isChips", this.isChips);

                intent.putExtra("isTableScreen", false);
                startActivity(intent);

                overridePendingTransition(android.R.anim.fade_in, 0);
            } else {
                progressHelper.show(this.getString(R.string.loading));

                EventSender.sendEvent(new JSONObject(), "CCS");

            }
        } catch (Exception e) {
            app.logException(e);
            e.printStackTrace();

        }
    }

    /**
     * Close button of the verification dialog; the dialog object is kept, and showErrorDialog
     * replaces it next time.
     */
    private void dismissErrorDialog(View view) {
        try {
            if (errorDialog != null && errorDialog.isShowing()) {
                errorDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike dismissAllDialogs it handles both dialogs and nulls each dismissed reference,
     * dropping them as the activity finishes.
     */
    private void dismissDialogs() {
        try {
            if (errorDialog != null && errorDialog.isShowing()) {
                errorDialog.dismiss();
                errorDialog = null;
            }

            if (promptDialog != null && promptDialog.isShowing()) {
                promptDialog.dismiss();
                promptDialog = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reparses the last reply so the change to checkBox1 applies at once, then recolours the
     * label.
     */
    private void onChipFilterBChecked(CompoundButton buttonView, boolean isChecked) {
        parseTableInfo(lastResponse);
        if (isChecked) {
            binding.checkBox1.setTextColor(getResources().getColor(R.color.selected_text));
        } else {
            binding.checkBox1.setTextColor(getResources().getColor(R.color.unselected_text));
        }

    }

    /**
     * Same as onChipFilterBChecked for checkBox2.
     */
    private void onChipFilterAChecked(CompoundButton buttonView, boolean isChecked) {
        parseTableInfo(lastResponse);
        if (isChecked) {
            binding.checkBox2.setTextColor(getResources().getColor(R.color.selected_text));
        } else {
            binding.checkBox2.setTextColor(getResources().getColor(R.color.unselected_text));
        }
    }

    /**
     * Sets fonts, labels and colours, wires the buy-chips, tab and filter controls, hides the
     * category buttons until a reply lists them, and finishes with applyLayoutSizes.
     */
    private void setupViews() {
        binding.textView7.setTypeface(app.typeface);
        binding.textView7.setTextColor(-1);
        binding.textView7.setTextSize(0, app.scaleSize(28));

        binding.linearLayout11.setVisibility(View.GONE);
        binding.textView9.setTypeface(app.typeface);
        binding.textView9.setTextSize(0, app.scaleSize(28));

        binding.textView5.setTypeface(app.typeface);
        binding.textView5.setTextSize(0, app.scaleSize(28));

        binding.textView5.setText(String.format("%s", getString(R.string.buy_now)));

        ViewUtils.withPressEffect(binding.textView5).setOnClickListener(this);
        LinearLayout.LayoutParams abtl = ((LinearLayout.LayoutParams) binding.textView5.getLayoutParams());

        abtl.height = (app.scaleHeight(60));
        abtl.width = (app.scaleWidth(160));
        abtl.topMargin = (app.scaleHeight(40));

        // Filter checkboxes reparse locally rather than sending a request.
        binding.checkBox1.setOnCheckedChangeListener((buttonView, isChecked) -> onChipFilterBChecked(buttonView, isChecked));
        binding.checkBox2.setOnCheckedChangeListener((buttonView, isChecked) -> onChipFilterAChecked(buttonView, isChecked));
        binding.radioButton3.setVisibility(View.GONE);
        binding.radioButton2.setVisibility(View.GONE);
        binding.radioButton1.setVisibility(View.GONE);
        binding.radioButton4.setVisibility(View.GONE);

        // Starts with the 5-losses label highlighted although no losses radio is checked yet.
        binding.radioButton6.setTextColor(getResources().getColor(R.color.selected_text));

        ViewUtils.withPressEffect(binding.button4).setOnClickListener(this);
        ViewUtils.withPressEffect(binding.button3).setOnClickListener(this);
        ViewUtils.withPressEffect(binding.button5).setOnClickListener(this);

        binding.button4.setTypeface(app.typeface);
        binding.button3.setTypeface(app.typeface);
        binding.button5.setTypeface(app.typeface);

        binding.radioButton11.setText(String.format(" %s", getResources().getString(R.string.play_on_table_pvc)));
        binding.radioButton10.setText(String.format(" %s", getResources().getString(R.string.play_on_table_fa)));

        binding.radioButton3.setText(String.format(" %s", getResources().getString(R.string.dosvtable)));
        binding.radioButton2.setText(String.format(" %s", getResources().getString(R.string.dostable)));
        binding.radioButton1.setText(String.format(" %s", getResources().getString(R.string.entertable)));
        binding.radioButton4.setText(String.format(" %s", getResources().getString(R.string.d9vtable)));

        binding.radioButton5.setText(" 3");
        binding.radioButton6.setText(" 5");
        binding.radioButton7.setText(" 7");
        binding.radioButton8.setText(" 9");

        binding.checkBox1.setText(String.format(" %s", getResources().getString(R.string.no_loss)));
        binding.checkBox2.setText(String.format(" %s", getResources().getString(R.string.equal_win_losses)));

        binding.radioButton11.setTypeface(app.typeface);
        binding.radioButton11.setTextColor(getResources().getColor(R.color.default_text));
        binding.radioButton11.setTextSize(0, app.scaleSize(22));

        binding.radioButton10.setTypeface(app.typeface);
        binding.radioButton10.setTextColor(getResources().getColor(R.color.selected_text));
        binding.radioButton10.setTextSize(0, app.scaleSize(22));

        binding.radioButton3.setTypeface(app.typeface);
        binding.radioButton3.setTextColor(getResources().getColor(R.color.selected_text));
        binding.radioButton3.setTextSize(0, app.scaleSize(22));

        binding.radioButton2.setTypeface(app.typeface);
        binding.radioButton2.setTextColor(getResources().getColor(R.color.default_text));
        binding.radioButton2.setTextSize(0, app.scaleSize(22));

        binding.radioButton1.setTypeface(app.typeface);
        binding.radioButton1.setTextColor(getResources().getColor(R.color.default_text));
        binding.radioButton1.setTextSize(0, app.scaleSize(22));

        binding.radioButton4.setTypeface(app.typeface);
        binding.radioButton4.setTextColor(getResources().getColor(R.color.default_text));
        binding.radioButton4.setTextSize(0, app.scaleSize(22));

        binding.radioButton5.setTypeface(app.typeface);
        binding.radioButton5.setTextColor(getResources().getColor(R.color.default_text));
        binding.radioButton5.setTextSize(0, app.scaleSize(22));

        binding.radioButton6.setTypeface(app.typeface);
        binding.radioButton6.setTextColor(getResources().getColor(R.color.default_text));
        binding.radioButton6.setTextSize(0, app.scaleSize(22));

        binding.radioButton7.setTypeface(app.typeface);
        binding.radioButton7.setTextColor(getResources().getColor(R.color.default_text));
        binding.radioButton7.setTextSize(0, app.scaleSize(22));

        binding.radioButton8.setTypeface(app.typeface);
        binding.radioButton8.setTextColor(getResources().getColor(R.color.default_text));
        binding.radioButton8.setTextSize(0, app.scaleSize(22));

        binding.checkBox1.setTypeface(app.typeface);
        binding.checkBox1.setTextColor(getResources().getColor(R.color.default_text));
        binding.checkBox1.setTextSize(0, app.scaleSize(22));

        binding.checkBox2.setTypeface(app.typeface);
        binding.checkBox2.setTextColor(getResources().getColor(R.color.default_text));
        binding.checkBox2.setTextSize(0, app.scaleSize(22));

        binding.button1.setTypeface(app.typeface);
        binding.button1.setTextColor(-1);
        binding.button1.setTextSize(0, app.scaleSize(24));

        applyLayoutSizes();
    }

    /**
     * Handles every clickable view. The buy-chips view returns early; all others fall through to
     * re-enable the filter controls and then act on the tab and search buttons. The close button
     * still runs that re-enable after finishing.
     */
    @Override
    public void onClick(View view) {

        // The buy-access text starts a Play Billing purchase of the plan from loadDefaultPlan.
        if (view == binding.textView16) {

            startPurchase();

        }

        if (view == binding.linearLayout7) {

            try {
                progressHelper.show(getResources().getString(R.string.loading));
            } catch (Exception e) {
                app.logException(e);
            }
            try {
                // A pool value of 0 sends FA and anything else FAC; both replies are handled in
                // the fullAccessResponse branch.
                if (pvcCount == 0) {
                    EventSender.sendEvent(new JSONObject(), "FA");
                } else {
                    EventSender.sendEvent(new JSONObject(), "FAC");
                }

            } catch (Exception e) {
                app.logException(e);
                e.printStackTrace();
            }

        }

        if (view == binding.imageButton) {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }

        // Same logic as openStore(true), written inline.
        if (view == binding.textView5) {
            storeOpened = true;

            isChips = true;

            try {
                if (app.gameData.getChipStore().length() > 0) {
                    Intent intent = new Intent(this, Store.class);
                    intent.putExtra("DATA", app.gameData.getChipStore().toString());
                    intent.putExtra("isChips", isChips);
                    intent.putExtra("isTableScreen", false);
                    startActivity(intent);

                    overridePendingTransition(android.R.anim.fade_in, 0);
                } else {
                    progressHelper.show(this.getString(R.string.loading));
                    EventSender.sendEvent(new JSONObject(), "CCS");

                }

            } catch (Exception e) {
                app.logException(e);
                e.printStackTrace();

            }
            return;
        }

        // Re-enabled before the tab checks, so leaving tab index 5 restores the controls that that
        // tab disables.
        setControlsEnabled(true);

        if (view == binding.button1) {
            // Tab index 5 keeps its controls disabled even when searching again.
            if (selectedTab == 5) {
                setControlsEnabled(false);
            }
            requestAvailableTables(selectedTab, selectedCategory, sourceType);

        } else if (view == binding.button4) {
            // selectedTab is set before selectTab, which reads it for the request.
            selectedTab = 0;
            selectTab(1);

        } else if (view == binding.button3) {

            selectedTab = 1;

            selectTab(2);

        } else if (view == binding.button5) {

            // Disabling after selectTab(3) resets category and source to their first options, and
            // their listeners may send further requests.
            selectedTab = 5;
            selectTab(3);
            setControlsEnabled(false);

        }

    }

    /**
     * Enables or disables the category, source and search controls and dims the filter panel to
     * 0.75 alpha when disabled. Disabling also checks the first category and source radios, which
     * can fire their listeners, and greys all their labels.
     */
    private void setControlsEnabled(boolean state) {
        binding.radioButton3.setEnabled(state);
        binding.radioButton2.setEnabled(state);
        binding.radioButton1.setEnabled(state);
        binding.radioButton4.setEnabled(state);
        binding.radioButton10.setEnabled(state);
        binding.radioButton11.setEnabled(state);
        binding.button1.setEnabled(state);
        binding.linearLayout8.setAlpha(state ? 1.0f : 0.75f);
        if (!state) {
            binding.radioButton3.setChecked(true);
            binding.radioButton10.setChecked(true);
            binding.radioButton3.setTextColor(getResources().getColor(R.color.unselected_text));
            binding.radioButton2.setTextColor(getResources().getColor(R.color.unselected_text));
            binding.radioButton1.setTextColor(getResources().getColor(R.color.unselected_text));

            binding.radioButton4.setTextColor(getResources().getColor(R.color.unselected_text));

            binding.radioButton10.setTextColor(getResources().getColor(R.color.unselected_text));
            binding.radioButton11.setTextColor(getResources().getColor(R.color.unselected_text));
        }
    }

    /**
     * Returns an empty string when the value passes and the error text otherwise. Type 0 is a
     * code, type 1 a phone number and type 2 an email; empty type 1 or 2 values fail first.
     */
    private String validateInput(String s, int type) {
        String result = "";
        if (type == 2 && s.isEmpty()) {
            return getResources().getString(R.string.error_email_empty);
        }
        if (type == 1 && s.isEmpty()) {
            return getResources().getString(R.string.phone_verification_mobile_error_to_empty);
        }

        // A phone number must be exactly 10 characters after trimming.
        if (type == 1 && s.length() != 10) {
            return getResources().getString(R.string.phone_verification_mobile_error_to_valid);
        }
        // A code fails when shorter than 6 characters or when it contains a plus sign.
        if (type == 0 && (s.length() < 6 || s.contains("+"))) {
            return getResources().getString(R.string.otp_code);
        }
        if (type == 2 && s.length() > 3) {
            return getResources().getString(R.string.email_verification_email_error_to_valid);
        }

        return result;
    }

    /**
     * Validates the code as type 0 and sends VOTP; a bad code shows its error in the OTP dialog's
     * messageView with a pulse. isEmail only picks the analytics flow.
     */
    private void submitVerifyOtp(boolean isEmail, View view) {
        try {

            if (validateInput(inputField.getText().toString().trim(), 0).length() == 0) {

                JSONObject object = new JSONObject();

                object.put(app.keys.otp, inputField.getText().toString());
                EventSender.sendEvent(object, "VOTP");

                try {
                    progressHelper.show(getResources().getString(R.string.loading));

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

                if (isEmail) {
                    C config = this.app;
                    ApiKeys keys = config.keys;
                    config.trackEvent(keys.verifyNumberEvent, keys.flowPurchase, keys.actionVerifyOtp, keys.screenVerifyNumber, "");
                } else {
                    C config = this.app;
                    ApiKeys keys = config.keys;
                    config.trackEvent(keys.verifyNumberEvent, keys.flowDefault, keys.actionVerifyOtp, keys.screenVerifyNumber, "");
                }

            } else {
                messageView.setText(validateInput(inputField.getText().toString().trim(), 0));
                startBlinkAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the OTP dialog, with resend and close buttons and the prefix field hidden, and stores
     * its input and error views in fields for the reply branches. isEmail picks the analytics flow
     * and isCheckDuplicate shows the resent notice from the start.
     */
    private void showOtpDialog(boolean isEmail, long minChips, long maxChips, boolean isCheckDuplicate) {

        if (isEmail) {
            C config = this.app;
            ApiKeys keys = config.keys;
            config.trackEvent(keys.verifyOtpEvent, keys.flowPurchase, keys.actionOtpShown, keys.screenVerifyOtp, "");
        } else {
            C config = this.app;
            ApiKeys keys = config.keys;
            config.trackEvent(keys.verifyOtpEvent, keys.flowDefault, keys.actionOtpShown, keys.screenVerifyOtp, "");
        }

        try {
            onTrimMemory(10);
        } catch (Exception e) {
            app.logException(e);

            e.printStackTrace();
        }

        try {
            if (promptDialog != null && promptDialog.isShowing()) {
                promptDialog.dismiss();
            }
        } catch (Exception e) {
            app.logException(e);

            e.printStackTrace();
        }

        promptDialog = new Dialog(this, R.style.dialog_theme);

        promptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        promptDialog.setContentView(R.layout.dialog_verification);
        // heading
        TextView heading = promptDialog.findViewById(R.id.dialog_title);
        heading.setTypeface(app.typeface);
        heading.setTextSize(0, app.scaleHeight(30));

        TextView mheading = promptDialog.findViewById(R.id.dialog_subtitle);
        mheading.setTypeface(app.typeface);
        mheading.setTextSize(0, app.scaleHeight(26));

        TextView tvMessage = promptDialog.findViewById(R.id.dialog_message);
        tvMessage.setTypeface(app.typeface);
        tvMessage
                .setTextSize(0, app.scaleHeight(22));
        tvMessage.setPadding(
                app.scaleWidth(40),
                app.scaleHeight(20),
                app.scaleWidth(40),
                app.scaleHeight(20));

        // Stored in the field so that the cotp and rotp reply branches and submitVerifyOtp can
        // write to this dialog's error line.
        messageView = promptDialog.findViewById(R.id.dialog_error);
        messageView.setTypeface(app.typeface);
        messageView
                .setTextSize(0, app.scaleHeight(18));
        messageView.setPadding(
                app.scaleWidth(40),
                app.scaleHeight(20),
                app.scaleWidth(40),
                app.scaleHeight(20));
        messageView.setText("");

        if (isCheckDuplicate) {
            messageView.setText(getResources().getString(R.string.otp_resent));
        } else {
            messageView.setText("");
        }

        // Submit button
        Button submitBtn = promptDialog.findViewById(R.id.dialog_ok);
        submitBtn.setTypeface(app.typeface);
        submitBtn
                .setTextSize(0, app.scaleHeight(22));

        submitBtn.setPadding(
                app.scaleWidth(40),
                app.scaleHeight(0),
                app.scaleWidth(40),
                app.scaleHeight(0));

        // Resend button
        Button resendBtn = promptDialog.findViewById(R.id.dialog_secondary);
        resendBtn.setTypeface(app.typeface);
        resendBtn
                .setTextSize(0, app.scaleHeight(22));
        resendBtn.setPadding(
                app.scaleWidth(40),
                app.scaleHeight(0),
                app.scaleWidth(40),
                app.scaleHeight(0));
        // The secondary button becomes an underlined resend link here, while the verification
        // dialog hides the same button.
        resendBtn.setVisibility(View.VISIBLE);
        resendBtn.setPaintFlags(resendBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        resendBtn.setText(getResources().getString(R.string.resend_otp));

        // OTP input
        inputField = promptDialog.findViewById(R.id.dialog_input);
        // The code input is kept in a field because submitVerifyOtp and the rotpResponse branch
        // read it after this method returns.
        inputField.setTypeface(app.typeface);
        inputField
                .setTextSize(0, app.scaleHeight(22));
        inputField.setPadding(
                app.scaleWidth(20),
                app.scaleHeight(0),
                app.scaleWidth(0),
                app.scaleHeight(0));

        EditText inputEditText = promptDialog.findViewById(R.id.dialog_prefix_input);
        inputEditText.setTypeface(app.typeface);
        inputEditText
                .setTextSize(0, app.scaleHeight(22));
        inputEditText.setPadding(
                app.scaleWidth(0),
                app.scaleHeight(0),
                app.scaleWidth(0),
                app.scaleHeight(0));
        // Only one input is needed for a code, so the prefix field is hidden.
        inputEditText.setVisibility(View.GONE);

        // Close button
        View closeBtn = promptDialog.findViewById(R.id.dialog_close);

        ConstraintLayout.LayoutParams ayr = ((ConstraintLayout.LayoutParams) promptDialog.findViewById(R.id.dialog_base).getLayoutParams());

        ayr.width = (app.scaleWidth(700));
        ayr.height = (app.scaleHeight(450));

        ayr = ((ConstraintLayout.LayoutParams) closeBtn.getLayoutParams());

        ayr.width = (app.scaleWidth(60));
        ayr.height = (app.scaleHeight(60));

        ayr = ((ConstraintLayout.LayoutParams) submitBtn.getLayoutParams());

        ayr.width = (app.scaleWidth(218));
        ayr.height = (app.scaleHeight(56));

        ayr = ((ConstraintLayout.LayoutParams) resendBtn.getLayoutParams());
        ayr.width = (app.scaleWidth(218));
        ayr.height = (app.scaleHeight(30));

        ayr = ((ConstraintLayout.LayoutParams) inputField.getLayoutParams());

        ayr.height = (app.scaleHeight(60));
        ayr.leftMargin = (app.scaleWidth(80));
        ayr.rightMargin = (app.scaleWidth(80));

        ayr = ((ConstraintLayout.LayoutParams) promptDialog.findViewById(R.id.dialog_content).getLayoutParams());

        ayr.leftMargin = (app.scaleWidth(60));
        ayr.rightMargin = (app.scaleWidth(60));
        ayr.topMargin = (app.scaleHeight(40));

        // Texts
        heading.setText(getResources().getString(R.string.dialog_title_otp_verification));

        mheading.setVisibility(View.GONE);
        mheading.setText("");

        submitBtn.setText(getResources().getString(R.string.verify));

        tvMessage.setText("");

        // Resend reuses the chip limits captured here, together with the phone and email saved by
        // submitVerification.
        closeBtn.setOnClickListener(v -> dismissPromptDialog(v));
        submitBtn.setOnClickListener(v -> submitVerifyOtp(isEmail, v));
        resendBtn.setOnClickListener(v -> resendOtp(minChips, maxChips, v));

        try {
            if (!isFinishing()) {
                C.getInstance().showDialog(promptDialog, this);
            }
        } catch (Exception e) {
            app.logException(e);
            e.printStackTrace();
        }

    }

    /**
     * Points at the error line of the latest OTP dialog, or is null before one is built; callers
     * check for null before writing.
     */
    TextView messageView;

    /**
     * Sends ROTP with the phone and email saved by the last submitVerification, so it relies on
     * that call having run first.
     */
    private void resendOtp(long minChips, long maxChips, View view) {

        try {

            try {
                progressHelper.show(getResources().getString(R.string.loading));

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            JSONObject object = new JSONObject();

            object.put(app.keys.mobileNumber, enteredPhone);
            object.put(app.keys.email, enteredEmail);
            object.put(app.keys.minChips, minChips);
            object.put(app.keys.maxChips, maxChips);

            EventSender.sendEvent(object, "ROTP");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Validates the phone as type 1 and the email as type 2. When both pass it tracks the send,
     * saves the values for resendOtp and sends GOTP; otherwise it shows the phone error first,
     * then the email error.
     */
    private void submitVerification(EditText phone, EditText email, boolean isEmail, long minChips, long maxChips, TextView messageView, View view) {
        try {
            if (validateInput(phone.getText().toString().trim(), 1).length() == 0 && validateInput(email.getText().toString().trim(), 2).length() == 0) {

                if (isEmail) {
                    C config = this.app;
                    ApiKeys keys = config.keys;
                    config.trackEvent(keys.verifyNumberEvent, keys.flowPurchase, keys.actionSendOtp, keys.screenVerifyNumber, "");
                } else {
                    C config = this.app;
                    ApiKeys keys = config.keys;
                    config.trackEvent(keys.verifyNumberEvent, keys.flowDefault, keys.actionSendOtp, keys.screenVerifyNumber, "");
                }

                try {
                    progressHelper.show(getResources().getString(R.string.loading));

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

                // Stored untrimmed for reuse by resendOtp.
                enteredPhone = phone.getText().toString();
                enteredEmail = email.getText().toString();

                JSONObject object = new JSONObject();

                object.put(app.keys.mobileNumber, enteredPhone);
                object.put(app.keys.email, enteredEmail);
                object.put(app.keys.minChips, minChips);
                object.put(app.keys.maxChips, maxChips);

                EventSender.sendEvent(object, "GOTP");

            } else if (validateInput(phone.getText().toString().trim(), 1).length() != 0) {
                // Only one message shows at a time, and a phone error hides any email error.
                messageView.setText(validateInput(phone.getText().toString().trim(), 1));
            } else {
                messageView.setText(validateInput(email.getText().toString().trim(), 2));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissPromptDialog(View view) {
        try {
            if (promptDialog != null && promptDialog.isShowing()) {
                promptDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pulses the error icon of the OTP dialog after a failed code, then hides it.
     */
    private void startBlinkAnimation() {
        // Only while the OTP dialog is showing
        if (promptDialog == null || !promptDialog.isShowing()) {
            return;
        }

        animatedIcon = promptDialog.findViewById(R.id.dialog_error_icon);

        // Pulse the icon around its center
        Animation pulseAnim = new ScaleAnimation(
                1.0f, 1.2f,
                1.0f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        // 500 ms per pass with 3 reverse repeats gives 4 passes, about 2 seconds in all.
        pulseAnim.setDuration(500);
        pulseAnim.setRepeatCount(3);
        pulseAnim.setRepeatMode(Animation.REVERSE);

        animatedIcon.setVisibility(View.INVISIBLE);

        animatedIcon.setAnimation(pulseAnim);

        // Hide the icon once the animation ends
        pulseAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animatedIcon.getAnimation() != null) {
                    animatedIcon.clearAnimation();
                }
                animatedIcon.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Time of the last accepted row tap, or of the last resume, in elapsedRealtime milliseconds.
     */
    long lastClickTime = 0;

    /**
     * Builds the purchase payload (plan, product, store type, price, no auto-renew and the
     * play-on-table marker) and launches billing with it as plain JSON or through app.encrypt. It
     * then tracks status 2 and checkout initiation. onPurchasesUpdated receives the same payload
     * back.
     */
    private void startPurchase() {
        try {

            JSONObject purchaseData = new JSONObject();

            purchaseData.put("planid", planId);
            purchaseData.put("skuid", skuId);

            // The store type and plan id are read back from the payload by reportPurchase and by
            // the 1066 AFP requests.
            purchaseData.put("storetype", "other_plans");
            purchaseData.put("totalItem", price);

            purchaseData.put("price", price);
            purchaseData.put(app.keys.autoRenew, false);

            purchaseData.put("PlanTitle", planTitle);

            purchaseData.put(app.keys.playOnTablePlan, true);

            // The plain or encrypted form must match how reportPurchase and the 1066 branch decode
            // it, and both check the same app.plainPayload flag.
            if (app.plainPayload)
            {
                launchPurchase(skuId, (purchaseData.toString()));
            } else {
                launchPurchase(skuId, app.encrypt(purchaseData.toString()));

            }

            Calendar.getInstance().setTimeInMillis(System.currentTimeMillis());

            app.trackPurchaseStatus(skuId, price, "2", "lobby");

            try {

                // A non-numeric price skips both tracking calls through the NumberFormatException
                // catch; the purchase itself has already launched.
                app.trackInitiateCheckout(skuId, "", 1, false, "USD", Double.parseDouble(price));
                app.trackPurchaseEvent(app.keys.purchaseEvent, "initiate", skuId, "lobby",
                        price, "", "", "", planTitle, planId, skuId);
            } catch (NumberFormatException e) {
                app.logException(e);

                e.printStackTrace();
            }
        } catch (Exception ss) {
            app.logException(ss);

            ss.printStackTrace();
        }

    }

    /**
     * Launches the purchase for the first SkuDetails whose product id equals s, with s1 as the
     * payload; the comparison is case-sensitive.
     */
    private void launchPurchase(String s, String s1) {
        if (skuDetailsList != null) {
            for (int i = 0; i < skuDetailsList.size(); i++) {
                SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(i);
                if (s.equals(skuDetails.getSku())) {
                    billingHelper.purchase(skuDetails, s1);
                    return;
                }
            }
        }
        // Reached when the product query has not returned or did not include the product.
        app.showMessageDialog(this, getResources().getString(R.string.purchase_error), "SomeThing went wrong...");
    }
}
