/*
 * Shows one in-app purchase offer and runs two event-driven flows: a Play Billing purchase and a
 * phone-number plus one-time-code check. onCreate scales the views, gives messageHandler (whose
 * callback is handleServerEvent) to c.eventBus, fills the offer from c.catalog.offerPopupData or
 * asks for it with an "OPS" event, then creates the BillingManager. A purchase passes through
 * onSetupFinished, onSkuDetailsResponse, startPurchase, onPurchasesUpdated, sendPurchaseReceipt
 * and finally message 1066. Verification passes from afpEvent to the offer dialog, a "GOTP" event,
 * gotpEvent to the OTP dialog, a "VOTP" event and cotpEvent. Both flows share fields such as
 * skuId, offerChips, phoneNumber and the OTP dialog's views.
 */
package com.miraria;

import app.base.BaseActivity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import app.base.BillingManager;

import ui.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.Logger2;
import utils.PreferenceManager;

/**
 * Acts as click listener for the close and buy buttons and as the BillingManager listener, so
 * billing callbacks and taps both land on this instance and read the same offer fields.
 */
public class Premium_popup_offer extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener {
    private static final String TAG = Premium_popup.class.getSimpleName();
    final int purchaseRequestCode = 10001;
    private final boolean logEnabled = false;
    C c = C.getInstance();
    // ==========================
    // LOGGING & PAYMENT CONSTANTS
    // ==========================
    private final String logPrefix = "_PAYER_CONVERSATION : ";
    /**
     * Raw list of SkuDetails cached by onSkuDetailsResponse. It stays null until the SKU query
     * answers OK, and until then launchBillingFlow finds nothing and only shows an alert.
     */
    List skuDetailsList;
    /**
     * Created in setupHandler with handleServerEvent as its callback; finish() drops its queued
     * messages and sets it to null.
     */
    Handler messageHandler;
    /**
     * The offer dialog collects phone number and pin; the OTP dialog collects the code. Both
     * inflate the same layout, and each show method dismisses its own previous instance before
     * building a new one.
     */
    Dialog offerDialog;
    Dialog otpDialog;
    /**
     * planTitle, skuId, priceAmount and planId stay "" until loadOfferFromConfig finds an entry
     * matching c.offerSkuId; with no match, onSetupFinished queries an empty SKU id and
     * startPurchase sends empty values.
     */
    String planTitle = "";
    String skuId = "";
    String priceAmount = "";
    String planId = "";
    /**
     * Starts as "Chips" and is set to "Bundle", "Chips" or "Coins" by a successful 1066 result;
     * startPurchase passes the current value to c.logPurchaseStart.
     */
    String planType = "Chips";
    // =========================
    // UI VARIABLES
    // =========================
    private ImageView backgroundImage;
    private TextView planDescription;
    private Button closeButton;
    private ImageView bonusImage;
    private TextView chipsText;
    private Button buyButton;
    private TextView priceText;
    private TextView bonusText;
    private ImageView iconImage;
    /**
     * pinCode and phoneNumber are saved as typed by submitContactInfo and reused by resendOtp;
     * they are null until a first valid submit.
     */
    private String pinCode;
    private String phoneNumber;
    /**
     * Read from the launch intent in onCreate; when true, source becomes "<game type>.<table
     * type>" from PreferenceManager, otherwise it stays "lobby". source is attached to every
     * purchase event.
     */
    private boolean launchedFromLobby = false;
    private String source = "lobby";
    /**
     * Offer amounts from the config entry; their sum is what the chips, bonus and title texts
     * show.
     */
    private long chipsAmount = 0;
    private long coinsAmount = 0;
    private BillingManager billingHelper;
    /**
     * Set after a billing flow is launched and cleared on a launch exception or a 1066 result.
     */
    private boolean purchaseInProgress = false;
    /**
     * Shared progress dialog: shown before each outgoing event or receipt, hidden by the matching
     * handleServerEvent branch or by the SKU and error callbacks.
     */
    private LoadingDialog progressHelper;
    /**
     * Amounts sent with the verification requests: afpEvent sets both, gotpEvent overwrites only
     * the keys present in its data, and showOtpDialog receives whatever values remain.
     */
    private long offerChips = 0;
    private long offerCoins = 0;

    /**
     * Holds the last payload object built by startPurchase, before any encryption.
     */
    private JSONObject pendingOrderJson;

    /**
     * Each call replaces billingHelper with a new BillingManager listening on this activity;
     * onCreate calls it once and message 1091 calls it again after the offer is loaded.
     */
    private void initBillingHelper() {
        billingHelper = new BillingManager(this, this);
    }

    /**
     * Passes design sizes, for example 683 by 403 for the background, through c.scaleWidth and
     * c.scaleHeight and writes the results into the existing LayoutParams objects. They are
     * changed in place from onCreate, before the first layout pass, so no setLayoutParams call
     * follows.
     */
    private void resizeMainLayouts() {
        ConstraintLayout.LayoutParams cutoffRLV = (ConstraintLayout.LayoutParams) findViewById(R.id.iv_offer_bg).getLayoutParams();
        cutoffRLV.width = c.scaleWidth(683);
        cutoffRLV.height = c.scaleHeight(403);
        ConstraintLayout.LayoutParams CancelBox = (ConstraintLayout.LayoutParams) findViewById(R.id.btn_close).getLayoutParams();
        CancelBox.width = c.scaleWidth(72);
        CancelBox.height = c.scaleHeight(72);
        ConstraintLayout.LayoutParams buynowBtn = (ConstraintLayout.LayoutParams) findViewById(R.id.btn_buy_now).getLayoutParams();
        buynowBtn.width = c.scaleWidth(250);
        buynowBtn.height = c.scaleHeight(60);
        ConstraintLayout.LayoutParams bonusTv = (ConstraintLayout.LayoutParams) findViewById(R.id.tv_bonus).getLayoutParams();
        bonusTv.width = c.scaleWidth(500);
        bonusTv.height = c.scaleHeight(81);
        ConstraintLayout.LayoutParams rsImg = (ConstraintLayout.LayoutParams) findViewById(R.id.iv_icon).getLayoutParams();
        rsImg.width = c.scaleWidth(60);
        rsImg.height = c.scaleHeight(60);
        rsImg.rightMargin = c.scaleWidth(10);
        ConstraintLayout.LayoutParams bonusIcn = (ConstraintLayout.LayoutParams) findViewById(R.id.iv_bonus).getLayoutParams();
        bonusIcn.width = c.scaleWidth(474);
        bonusIcn.height = c.scaleHeight(191);
        bonusIcn.bottomMargin = c.scaleHeight(35);
    }

    /**
     * Unit 0 in setTextSize is TypedValue.COMPLEX_UNIT_PX, so every size is the raw pixel value
     * returned by c.scaleHeight. Price and chip amount use c.altTypeface; the two descriptive
     * texts use c.typeface.
     */
    private void applyTextStyles() {
        planDescription.setTextSize(0, c.scaleHeight(26));
        planDescription.setTypeface(c.typeface);
        planDescription.setPadding(c.scaleWidth(0), c.scaleHeight(10), c.scaleWidth(0), c.scaleHeight(10));

        bonusText.setTextSize(0, c.scaleHeight(26));
        bonusText.setTypeface(c.typeface);
        bonusText.setPadding(c.scaleWidth(20), c.scaleHeight(0), c.scaleWidth(20), c.scaleHeight(0));

        priceText.setTextSize(0, c.scaleHeight(38));
        priceText.setTypeface(c.altTypeface);

        chipsText.setTextSize(0, c.scaleHeight(46));
        chipsText.setTypeface(c.altTypeface);
    }

    /**
     * Both point at views of the most recently built OTP dialog and stay null until showOtpDialog
     * first runs, which is why handleServerEvent checks messageText before using them.
     */
    EditText otpInput;
    TextView messageText;

    /**
     * Rebuilds the OTP dialog from scratch on each call. vip_chips and vip_coins are only kept for
     * the resend button, and showMessage pre-fills the error line with the invalid-code text.
     */
    private void showOtpDialog(boolean vipPlan, long vip_chips, long vip_coins, boolean showMessage) {

        // The tracked event name depends on vipPlan; every other argument is the same for both
        // branches.
        if (vipPlan) {
            c.trackEvent(c.apiKeys.pageName, c.apiKeys.vipEventName, c.apiKeys.actionName, c.apiKeys.contextValue, "");
        } else {
            c.trackEvent(c.apiKeys.pageName, c.apiKeys.normalEventName, c.apiKeys.actionName, c.apiKeys.contextValue, "");
        }

        try {
            // Calls this activity's own onTrimMemory callback directly; a failure is logged and
            // the dialog is still built.
            this.onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e) {
            c.logException(e);
            e.printStackTrace();
        }
        try {
            // A dialog that is already showing is dismissed first, so at most one OTP dialog from
            // this method is on screen.
            if (otpDialog != null && otpDialog.isShowing()) {
                otpDialog.dismiss();
            }

        } catch (Exception e) {
            c.logException(e);
            e.printStackTrace();
        }

        otpDialog = new Dialog(Premium_popup_offer.this, R.style.DialogTheme);
        otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otpDialog.setContentView(R.layout.dialog_phone_verification);
        TextView textView1 = otpDialog.findViewById(R.id.tv_dialog_title);
        textView1.setTypeface(c.typeface);
        textView1.setTextSize(0, c.scaleHeight(30));
        TextView textView3 = otpDialog.findViewById(R.id.tv_dialog_subtitle);
        textView3.setTypeface(c.typeface);
        textView3.setTextSize(0, c.scaleHeight(26));
        TextView textView0 = otpDialog.findViewById(R.id.tv_dialog_message);
        textView0.setTypeface(c.typeface);
        textView0.setTextSize(0, c.scaleHeight(22));
        textView0.setPadding(c.scaleWidth(40), c.scaleHeight(20), c.scaleWidth(40), c.scaleHeight(20));
        // Stored in the field instead of a local so submitOtp and the cotpEvent and rotpEvent
        // branches can write errors into this dialog.
        messageText = otpDialog.findViewById(R.id.tv_dialog_error);
        messageText.setTypeface(c.typeface);
        messageText.setTextSize(0, c.scaleHeight(18));
        messageText.setPadding(c.scaleWidth(40), c.scaleHeight(20), c.scaleWidth(40), c.scaleHeight(20));
        if (showMessage) {
            messageText.setText(getResources().getString(R.string.invalid_otp));
        } else {
            messageText.setText("");
        }
        Button button0 = otpDialog.findViewById(R.id.btn_dialog_submit);
        button0.setTypeface(c.typeface);
        button0.setTextSize(0, c.scaleHeight(22));
        button0.setPadding(c.scaleWidth(40), c.scaleHeight(0), c.scaleWidth(40), c.scaleHeight(0));
        Button button1 = otpDialog.findViewById(R.id.btn_dialog_resend);
        button1.setTypeface(c.typeface);
        button1.setTextSize(0, c.scaleHeight(22));
        button1.setPadding(c.scaleWidth(40), c.scaleHeight(0), c.scaleWidth(40), c.scaleHeight(0));
        // Unlike in the offer dialog, the resend button is visible here and drawn underlined, like
        // a link.
        button1.setVisibility(View.VISIBLE);

        button1.setPaintFlags(button1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        button1.setText(getResources().getString(R.string.resend_otp));
        otpInput = otpDialog.findViewById(R.id.et_dialog_input);
        otpInput.setTypeface(c.typeface);
        otpInput.setTextSize(0, c.scaleHeight(22));
        otpInput.setPadding(c.scaleWidth(20), c.scaleHeight(0), c.scaleWidth(00), c.scaleHeight(0));
        // A maximum of 6 characters, combined with validateInput's minimum of 6 for type 0, means
        // only a code of exactly six characters passes.
        otpInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        otpInput.setHint(getResources().getString(R.string.phone_number));

        EditText editText0 = otpDialog.findViewById(R.id.et_dialog_pin);
        editText0.setTypeface(c.typeface);
        editText0.setTextSize(0, c.scaleHeight(22));
        editText0.setPadding(c.scaleWidth(0), c.scaleHeight(0), c.scaleWidth(00), c.scaleHeight(0));
        // The pin field shares the layout with the offer dialog and is hidden here, since only the
        // code is entered.
        editText0.setVisibility(View.GONE);

        Button dialogButton2 = otpDialog.findViewById(R.id.btn_dialog_close);

        // Same in-place sizing as the main layout, here before show(); the container is 700 by 400
        // design units, 50 shorter than the offer dialog.
        ConstraintLayout.LayoutParams containerParams = (ConstraintLayout.LayoutParams) otpDialog.findViewById(R.id.dialog_container).getLayoutParams();
        containerParams.width = c.scaleWidth(700);
        containerParams.height = c.scaleHeight(400);
        ConstraintLayout.LayoutParams closeParams = (ConstraintLayout.LayoutParams) otpDialog.findViewById(R.id.btn_dialog_close).getLayoutParams();
        closeParams.width = c.scaleWidth(60);
        closeParams.height = c.scaleHeight(60);
        ConstraintLayout.LayoutParams submitParams = (ConstraintLayout.LayoutParams) otpDialog.findViewById(R.id.btn_dialog_submit).getLayoutParams();
        submitParams.width = c.scaleWidth(218);
        submitParams.height = c.scaleHeight(56);
        ConstraintLayout.LayoutParams resendParams = (ConstraintLayout.LayoutParams) otpDialog.findViewById(R.id.btn_dialog_resend).getLayoutParams();
        resendParams.width = c.scaleWidth(218);
        resendParams.height = c.scaleHeight(30);
        ConstraintLayout.LayoutParams inputParams = (ConstraintLayout.LayoutParams) otpDialog.findViewById(R.id.et_dialog_input).getLayoutParams();
        inputParams.height = c.scaleHeight(60);
        inputParams.leftMargin = c.scaleWidth(80);
        inputParams.rightMargin = c.scaleWidth(80);
        ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) otpDialog.findViewById(R.id.dialog_content).getLayoutParams();
        contentParams.leftMargin = c.scaleWidth(60);
        contentParams.rightMargin = c.scaleWidth(60);
        contentParams.topMargin = c.scaleHeight(40);
        textView1.setText(getResources().getString(R.string.phone_number));
        textView3.setVisibility(View.GONE);
        textView3.setText("");

        button0.setText(getResources().getString(R.string.title_modal));

        textView0.setText("");

        // Captured so the lambdas below call the private handlers on this activity.
        Premium_popup_offer activity = this;

        ViewUtils.wrap(dialogButton2).setOnClickListener(v -> activity.closeOffer(v));
        // vipPlan travels with the click so submitOtp tracks the right event name.
        ViewUtils.wrap(button0).setOnClickListener(v -> activity.submitOtp(vipPlan, v));
        // The resend handler gets the amounts from this call, not the fields, so later changes to
        // offerChips do not affect it.
        ViewUtils.wrap(button1).setOnClickListener(v -> activity.resendOtp(vip_chips, vip_coins, v));

        try {
            // Only shown while the activity is not finishing; any exception from show() is logged
            // instead of ending the flow.
            if (!isFinishing()) {
                otpDialog.show();
            }
        } catch (Exception e) {
            c.logException(e);
            e.printStackTrace();
        }
    }

    ImageView animatedImage;

    /**
     * Runs only while the OTP dialog is showing and takes the alert icon from that dialog. The
     * scale runs 500 ms per pass with repeat count 3, which gives four passes or 2000 ms in total.
     */
    private void pulseIcon() {
        if (otpDialog != null && otpDialog.isShowing()) {
            animatedImage = otpDialog.findViewById(R.id.iv_dialog_alert);
            // Scales x from 1.0 to 1.2 and y from 1.0 to 1.5, with both pivots at half of the
            // view's own size (pivot type 1 is RELATIVE_TO_SELF), so the icon grows from its
            // centre.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 1.2F, 1.0F, 1.5F, 1, 0.5F, 1, 0.5F);

            scaleAnimation.setDuration(500L);
            scaleAnimation.setRepeatCount(3);
            // Repeat mode 2 is REVERSE: passes alternate grow and shrink, so after four passes the
            // icon ends at its original size.
            scaleAnimation.setRepeatMode(2);
            // The view is set INVISIBLE before the animation is attached and GONE once it ends.
            animatedImage.setVisibility(View.INVISIBLE);
            animatedImage.setAnimation(scaleAnimation);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation param1Animation) {
                    // The animation is removed from the view at the end so the GONE view keeps no
                    // stale animation.
                    if (animatedImage.getAnimation() != null) {
                        animatedImage.clearAnimation();
                    }
                    animatedImage.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation param1Animation) {

                }

                @Override
                public void onAnimationStart(Animation param1Animation) {

                }
            });
        }
    }

    /**
     * Builds the purchase payload from the offer fields and launches billing with it. The payload
     * returns in onPurchasesUpdated and onPurchaseError, and through c.pendingPurchase in the 1066
     * branch, where its "skuid", "planid", "totalItem" and "PlanTitle" keys are read back.
     */
    private void startPurchase() {
        try {
            JSONObject payloadJson = new JSONObject();
            payloadJson.put("planid", planId);
            payloadJson.put("skuid", skuId);
            payloadJson.put("storetype", "other_plans");
            // "totalItem" and "price" both carry the config price string; the readers later parse
            // "totalItem" with getDouble.
            payloadJson.put("totalItem", priceAmount);
            payloadJson.put("price", priceAmount);
            payloadJson.put("PlanTitle", planTitle);
            payloadJson.put(c.apiKeys.requestFlagKey, true);
            // The plain object is kept here; only the string handed to billing may be encrypted.
            pendingOrderJson = payloadJson;
            // c.plainPayloads chooses plain or encrypted text. Every reader decodes with the same
            // flag, so the flag must not change between launching a purchase and receiving its
            // result.
            if (c.plainPayloads) launchBillingFlow(skuId, payloadJson.toString());
            else
                launchBillingFlow(skuId, c.encryptPayload(payloadJson.toString()));
            purchaseInProgress = true;

            Calendar calendarInstance = Calendar.getInstance();
            calendarInstance.setTimeInMillis(System.currentTimeMillis());
            // Logs the transaction with status "2" and the "my_" prefix; the failed-verification
            // branch for 1066 logs status "3" for the same id format.
            c.logTransaction("my_" + skuId, priceAmount, "2", source);

            try {
                // Double.parseDouble needs a numeric priceAmount; an empty or non-numeric price
                // skips only these two tracking calls, since the billing flow is already launched.
                c.logPurchaseStart(skuId, planType, 1, false, "USD", Double.parseDouble(priceAmount));
                c.sendPurchaseEvent(c.apiKeys.purchaseEventKey, "initiate", "my_" + skuId, source, priceAmount, "", "", "", planTitle, planId, skuId);
            } catch (NumberFormatException e) {
                c.logException(e);
                e.printStackTrace();
            }

        } catch (Exception e) {
            c.logException(e);
            purchaseInProgress = false;
            showInfoDialog("Try again", "Some Problem occur. Please try again", false);
            e.printStackTrace();
        }
    }

    /**
     * Back-press handler. Dismisses at most one dialog per call, the offer dialog first, and never
     * finishes the activity.
     */
    private void dismissDialogs() {
        try {
            if (offerDialog != null && offerDialog.isShowing()) {
                offerDialog.dismiss();
            } else if (otpDialog != null && otpDialog.isShowing()) {
                otpDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // type 0: OTP, type 1: phone number, type 2: pin code; returns an empty string when valid
    private String validateInput(String param1String, int param1Int) {
        if (param1Int == 2 && param1String.length() == 0) {
            return getResources().getString(R.string.pin_error);
        }
        if (param1Int == 1 && param1String.length() == 0) {
            return getResources().getString(R.string.phonenumber_empty_error);
        }
        if (param1Int == 1 && param1String.length() != 10) {
            return getResources().getString(R.string.invalid_phonenumber_error);
        }
        if (param1Int == 0 && (param1String.length() < 6 || param1String.contains("+"))) {
            return getResources().getString(R.string.valid_phonenumber_error);
        }
        if (param1Int == 2 && param1String.length() > 3) {
            return getResources().getString(R.string.pin_length_error);
        }
        return "";
    }

    /**
     * Close handler of the OTP dialog: the dialog is dismissed before finish so no window outlives
     * the activity.
     */
    private void closeOffer(View view) {
        try {
            if (otpDialog != null && otpDialog.isShowing()) {
                otpDialog.dismiss();
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the code and, when valid, sends it as a "VOTP" event and shows progress; the reply is
     * handled by the cotpEvent branch of handleServerEvent. When invalid, the error goes into
     * messageText and the icon pulses.
     */
    private void submitOtp(boolean vipPlan, View param1View) {
        try {

            String msg = validateInput(otpInput.getText().toString().trim(), 0);
            if (msg.length() == 0) {
                JSONObject jsonObject = new JSONObject();
                // Validation uses the trimmed text while the event carries the text exactly as
                // typed.
                jsonObject.put(c.apiKeys.otpKey, otpInput.getText().toString());
                EventSender.sendEvent(jsonObject, "VOTP");
                try {
                    // A missing string resource is caught here so the event above counts as sent
                    // and tracking still happens.
                    progressHelper.show(getResources().getString(R.string.updatingProfile));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

                if (vipPlan) {
                    c.trackEvent(c.apiKeys.openPageName, c.apiKeys.vipEventName, c.apiKeys.otpActionName, c.apiKeys.otpContextValue, "");
                } else {
                    c.trackEvent(c.apiKeys.openPageName, c.apiKeys.normalEventName, c.apiKeys.otpActionName, c.apiKeys.otpContextValue, "");
                }
            } else {
                // validateInput is called a second time only to fetch the same message for
                // display.
                messageText.setText(validateInput(otpInput.getText().toString().trim(), 0));
                pulseIcon();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends a "ROTP" event with the stored phone number and pin and the amounts given to
     * showOtpDialog; the rotpEvent branch hides the progress dialog again.
     */
    private void resendOtp(long chips, long coins, View param1View) {

        try {
            try {
                progressHelper.show(getResources().getString(R.string.updatingProfile));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            JSONObject jsonObject0 = new JSONObject();
            jsonObject0.put(c.apiKeys.phoneKey, phoneNumber);
            jsonObject0.put(c.apiKeys.pinKey, pinCode);
            jsonObject0.put(c.apiKeys.chipsKey, chips);
            jsonObject0.put(c.apiKeys.coinsKey, coins);
            EventSender.sendEvent(jsonObject0, "ROTP");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback of the SKU query from onSetupFinished. On OK with a non-null list it caches the
     * list for launchBillingFlow, shows the store price of the matching SKU and hides progress;
     * any other response is only logged.
     */
    private void onSkuDetailsResponse(BillingResult billingResult, List skuList) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (skuList != null) {
                Logger2.log(TAG, "onBillingClientSetupFinished: →→→ " + skuList);
                skuDetailsList = skuList;
                // Every entry is logged and compared; more than one match would call showPrice
                // once for each.
                for (int index = 0; index < skuDetailsList.size(); index++) {
                    SkuDetails skuDetail = (SkuDetails) skuDetailsList.get(index);
                    Logger2.log(Logger2.tag, "SKU DETAIL:::" + skuDetail.toString());

                    String currentPrice = skuDetail.getPrice();
                    String currentSkuId = skuDetail.getSku();

                    // Case-insensitive match, because skuId is lowercased in loadOfferFromConfig
                    // while the store's SKU string may differ in case.
                    if (currentSkuId.equalsIgnoreCase(skuId)) {
                        Premium_popup_offer activity = Premium_popup_offer.this;
                        // The price update is posted with runOnUiThread so the TextView is only
                        // touched on the UI thread.
                        runOnUiThread(() -> activity.showPrice(currentPrice));
                    }
                }
                // Progress is hidden only in the OK case with a list; other responses leave it as
                // it was.
                try {
                    progressHelper.stopAndHide();
                } catch (Exception e) {
                    c.logException(e);
                }
            }
        } else {
            Logger2.log(TAG, "onBillingClientSetupFinished:  not Getting Sku detail");
        }

    }

    /**
     * Replaces the "$ " config price with the store's formatted price string, for example "$ 4.99"
     * becomes whatever getPrice() returns.
     */
    private void showPrice(String str) {
        priceText.setText(str);
    }

    /**
     * Dismiss-listener target used after a successful code check; the dialog argument is ignored.
     */
    private void finishOnDismiss(DialogInterface param1DialogInterface) {
        finish();

    }

    /**
     * Starts billing for the cached SkuDetails whose getSku() equals the id exactly; the first
     * match returns at once. A null list, a null billingHelper or no match falls through to an
     * error alert.
     */
    private void launchBillingFlow(String param1ProductId, String payload) {
        if (skuDetailsList != null && billingHelper != null) {
            for (int i = 0; i < skuDetailsList.size(); i++) {
                if (param1ProductId.equals(((SkuDetails) skuDetailsList.get(i)).getSku())) {
                    billingHelper.purchase((SkuDetails) skuDetailsList.get(i), payload);
                    return;
                }
            }
        }
        showAlert("SomeThing went wrong...");
    }

    /**
     * Views must be found before resizeMainLayouts and applyTextStyles, which read the fields and
     * view ids set up here.
     */
    private void bindViews() {
        backgroundImage = (ImageView) findViewById(R.id.iv_offer_bg);
        planDescription = (TextView) findViewById(R.id.tv_plan_description);
        closeButton = (Button) findViewById(R.id.btn_close);
        bonusImage = (ImageView) findViewById(R.id.iv_bonus);
        chipsText = (TextView) findViewById(R.id.tv_chips);
        buyButton = (Button) findViewById(R.id.btn_buy_now);
        priceText = (TextView) findViewById(R.id.tv_price);
        bonusText = (TextView) findViewById(R.id.tv_bonus);
        iconImage = (ImageView) findViewById(R.id.iv_icon);

        // Both buttons share this activity's onClick, which compares the clicked view with the
        // stored references.
        ViewUtils.wrap(closeButton).setOnClickListener(this);
        ViewUtils.wrap(buyButton).setOnClickListener(this);

        resizeMainLayouts();
        applyTextStyles();
    }

    /**
     * Dismiss-listener target for showInfoDialog: finishes only when the caller asked for it.
     */
    private void finishIfRequested(boolean shouldFinish, DialogInterface dialog) {
        if (shouldFinish) {
            finish();
        }
    }

    /**
     * Close handler of the offer dialog: dismiss first, then finish.
     */
    private void closeDialogAndFinish(View view) {
        try {

            if (offerDialog != null && offerDialog.isShowing()) {
                offerDialog.dismiss();
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Submit handler of the offer dialog. Needs a 10-character phone number and a 1 to 3 character
     * pin; on success it saves both in the fields and sends a "GOTP" event with the amounts,
     * otherwise it writes the first failing message into param1TextView3.
     */
    private void submitContactInfo(EditText phoneInput, EditText pinInput, boolean vipPlan, long chips, long coins, TextView param1TextView3, View param1View) {

        try {
            // Both inputs are checked trimmed, yet the values saved and sent below are the
            // untrimmed texts.
            if (validateInput(phoneInput.getText().toString().trim(), 1).length() == 0 && validateInput(pinInput.getText().toString().trim(), 2).length() == 0) {
                if (vipPlan) {
                    c.trackEvent(c.apiKeys.openPageName, c.apiKeys.vipEventName, c.apiKeys.contactActionName, c.apiKeys.otpContextValue, "");
                } else {
                    c.trackEvent(c.apiKeys.openPageName, c.apiKeys.normalEventName, c.apiKeys.contactActionName, c.apiKeys.otpContextValue, "");
                }
                try {
                    progressHelper.show(getResources().getString(R.string.updatingProfile));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                phoneNumber = phoneInput.getText().toString();
                pinCode = pinInput.getText().toString();
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put(c.apiKeys.phoneKey, phoneNumber);
                jsonObject1.put(c.apiKeys.pinKey, pinCode);
                jsonObject1.put(c.apiKeys.chipsKey, chips);
                jsonObject1.put(c.apiKeys.coinsKey, coins);
                EventSender.sendEvent(jsonObject1, "GOTP");
            } else if (validateInput(phoneInput.getText().toString().trim(), 1).length() != 0) {
                param1TextView3.setText(validateInput(phoneInput.getText().toString().trim(), 1));
            } else {
                param1TextView3.setText(validateInput(pinInput.getText().toString().trim(), 2));
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Handler callback for every message given to messageHandler. The four event ids from
     * c.idConstants drive the verification flow; 1091 and 1066 drive the offer and purchase flow;
     * anything else is copied on to another screen's handler.
     */
    private boolean handleServerEvent(Message message) {
        // afpEvent: the reply that either confirms a stored phone number or opens the offer
        // dialog.
        if (message.what == c.idConstants.afpEvent) {
            try {
                progressHelper.stopAndHide();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                JSONObject jsonObject0 = new JSONObject(message.obj.toString());
                // A reply without a status key counts as success; only an explicit false skips the
                // branch, leaving just the hidden progress dialog.
                if (!jsonObject0.has(c.apiKeys.statusKey) || jsonObject0.getBoolean(c.apiKeys.statusKey)) {
                    JSONObject jsonObject1 = jsonObject0.getJSONObject(c.apiKeys.dataKey);

                    // A non-empty phone number in data is saved in PreferenceManager and no dialog
                    // is shown.
                    if (jsonObject1.has(c.apiKeys.phoneKey) && jsonObject1.getString(c.apiKeys.phoneKey).length() > 0) {
                        PreferenceManager.getInstance().setPhoneNumber(jsonObject1.optString(c.apiKeys.phoneKey));

                    } else {
                        // Builds the dialog title: alert_title by default, replaced by a non-empty
                        // alternative message, with the error code appended. For example
                        // alternative "Verify" and code "12" give "Verify (Err_code: 12)".
                        String str = getResources().getString(R.string.alert_title);

                        String str1 = "";
                        // The data-level message becomes the subtitle, shown only when non-empty
                        // because showOfferDialog is called with vipPlan true.
                        if (jsonObject1.has(c.apiKeys.messageKey) && jsonObject1.getString(c.apiKeys.messageKey).length() > 0) {
                            str1 = jsonObject1.optString(c.apiKeys.messageKey);
                        }
                        String str2 = str;
                        if (jsonObject1.has(c.apiKeys.altMessageKey)) {
                            str2 = str;
                            if (jsonObject1.getString(c.apiKeys.altMessageKey).length() > 0) {
                                str2 = jsonObject1.optString(c.apiKeys.altMessageKey);
                            }
                        }
                        str = str2;
                        if (jsonObject1.has(c.apiKeys.errCodeKey))
                            str = str2 + " (Err_code: " + jsonObject1.getString(c.apiKeys.errCodeKey) + ")";

                        // optLong gives 0 for missing amounts; these values later travel through
                        // "GOTP" and the OTP dialog.
                        offerChips = jsonObject1.optLong(c.apiKeys.chipsKey);
                        offerCoins = jsonObject1.optLong(c.apiKeys.coinsKey);
                        // This local shadows the pinCode field, which keeps its old value.
                        // getString throws when the key is missing, so no dialog is shown in that
                        // case.
                        String pinCode = jsonObject1.getString(c.apiKeys.pinKey);

                        // The top-level message, not the data one, becomes the dialog body.
                        showOfferDialog(str, str1, true, offerChips, offerCoins, jsonObject0.getString(c.apiKeys.messageKey), pinCode);
                    }
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        } else if (message.what == c.idConstants.cotpEvent) {
            try {
                progressHelper.stopAndHide();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                JSONObject eventJson = new JSONObject(message.obj.toString());
                // Only an explicit false status counts as failure; the error goes into the OTP
                // dialog and the icon pulses, provided that dialog has been built at least once.
                if (eventJson.has(c.apiKeys.statusKey) && !eventJson.getBoolean(c.apiKeys.statusKey)) {
                    if (messageText != null) {
                        messageText.setText(eventJson.optString(c.apiKeys.messageKey));
                        pulseIcon();
                    }
                } else {
                    // Success: the OTP dialog closes, the number is saved, and a confirmation
                    // dialog finishes the activity when dismissed.
                    JSONObject dataJson = eventJson.getJSONObject(c.apiKeys.dataKey);
                    if (otpDialog != null && otpDialog.isShowing()) {
                        otpDialog.dismiss();
                    }

                    PreferenceManager.getInstance().setPhoneNumber(dataJson.optString(c.apiKeys.phoneKey));
                    Premium_popup_offer thisActivity = Premium_popup_offer.this;
                    String phoneTitle = getResources().getString(R.string.phonenumberChanged);
                    String message1 = eventJson.optString(c.apiKeys.messageKey);
                    c.showDialog(this, phoneTitle, message1).setOnDismissListener((dialogInterface) -> {     thisActivity.finishOnDismiss(dialogInterface);
                    });
                    // Always tracked with the VIP event name, whatever vipPlan was used earlier.
                    c.trackEvent(c.apiKeys.openPageName, c.apiKeys.vipEventName, c.apiKeys.closeActionName, "", "");
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }

        } else if (message.what == c.idConstants.rotpEvent) {
            try {
                progressHelper.stopAndHide();
            } catch (Exception exg) {
                exg.printStackTrace();
            }
            try {
                if (otpDialog != null && otpDialog.isShowing()) {
                    if (messageText != null) {
                        messageText.setText(getResources().getString(R.string.invalid_otp));
                        otpInput.setText("");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (message.what == c.idConstants.gotpEvent) {
            try {
                progressHelper.stopAndHide();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject jsonObjectofError = new JSONObject(message.obj.toString());
                JSONObject jsonObjectofData = jsonObjectofError.getJSONObject(c.apiKeys.dataKey);

                if (offerDialog != null && offerDialog.isShowing()) {
                    offerDialog.dismiss();
                }
                // Amounts are overwritten only when present, otherwise the values from the
                // afpEvent reply carry over.
                if (jsonObjectofData.has(c.apiKeys.chipsKey)) {
                    offerChips = jsonObjectofData.optLong(c.apiKeys.chipsKey);
                }
                if (jsonObjectofData.has(c.apiKeys.coinsKey)) {
                    offerCoins = jsonObjectofData.optLong(c.apiKeys.coinsKey);
                }
                // Always opened as a VIP plan, so the VIP event names are tracked from here on.
                showOtpDialog(true, offerChips, offerCoins, false);

            } catch (Exception exp) {
                exp.printStackTrace();
            }

        } else {
            // 1091: plan list received, 1066: purchase verification result
            if (message.what == 1091) {
                // The offer data has arrived, so the offer fields are filled first and then a
                // fresh BillingManager is created, whose setup queries the now known skuId.
                loadOfferFromConfig();
                initBillingHelper();
            } else if (message.what == 1066) {
                try {
                    progressHelper.stopAndHide();
                } catch (Exception e) {
                    c.logException(e);
                }
                try {

                    // Cleared before parsing so a malformed result does not leave the purchase
                    // marked as running.
                    purchaseInProgress = false;
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    // Without a stored purchase nothing is reported; this object was filled by
                    // onPurchasesUpdated.
                    if (c.pendingPurchase != null) {
                        // The payload is decoded with the same c.plainPayloads rule used when the
                        // purchase was launched.
                        JSONObject jsonObject1 = c.plainPayloads ? new JSONObject(c.pendingPurchase.getPayload()) : new JSONObject(c.decryptPayload(c.pendingPurchase.getPayload()));
                        String str2 = jsonObject1.getString("skuid");
                        String str3 = jsonObject1.getString("planid");
                        String str4 = "";
                        // An empty order id falls back to getPurchaseToken(). onPurchasesUpdated and
                        // sendPurchaseReceipt use the same fallback, so all events for one
                        // purchase carry the same id.
                        if (c.pendingPurchase.getPurchase().getOrderId().length() == 0) {
                            str4 = c.pendingPurchase.getPurchase().getPurchaseToken();
                        } else {
                            str4 = c.pendingPurchase.getPurchase().getOrderId();
                        }
                        // The price from the payload is used in the failure events; the success
                        // events use the server's rate.
                        Double price = jsonObject1.getDouble("totalItem");
                        // The payload's plan title wins over the current field when present.
                        String str6 = planTitle;
                        if (jsonObject1.has("PlanTitle")) {
                            str6 = jsonObject1.getString("PlanTitle");
                        }
                        // getBoolean throws when the status key is missing, which ends in the
                        // outer JSONException catch without any dialog.
                        if (jsonObject.getBoolean(
                                c.apiKeys.statusKey)) {
                            c.rewardGranted = true;
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(System.currentTimeMillis());

                            // Every getLong and getDouble below throws when its key is missing, so
                            // the info dialog and events are skipped in that case.
                            long chipsValue = jsonObject.getJSONObject("data").getLong(c.apiKeys.chipsValueKey);
                            long coinsValue = jsonObject.getJSONObject("data").getLong(c.apiKeys.coinsValueKey);
                            double rate = jsonObject.getJSONObject("data").getDouble(c.apiKeys.rateKey);

                            long bonusValue = jsonObject.getJSONObject("data").getLong(c.apiKeys.bonusValueKey);
                            long altBonusValue = jsonObject.getJSONObject("data").getLong(c.apiKeys.altBonusValueKey);

                            // Two sums decide the message: chipsValue 500 and coinsValue 0 give
                            // chips 500; bonus 100 and alternative bonus 50 give coins 150. Both
                            // above 0 select the Bundle text with "1234" replaced by the formatted
                            // 500 and "5678" by 150.
                            long chips = chipsValue + coinsValue;
                            long coins = bonusValue + altBonusValue;

                            String message1 = "Congratulation,You got  Daimonds!!!!";
                            // When both sums are 0 the default text stays and planType keeps its
                            // previous value.
                            if (chips > 0 && coins > 0) {
                                planType = "Bundle";
                                message1 = getResources().getString(R.string.success_chips_coins).replace("1234", c.formatAmount(chips)).replace("5678", c.formatAmount(coins));
                            } else if (chips > 0) {
                                planType = "Chips";
                                message1 = getResources().getString(R.string.success_chips).replace("1234", c.formatAmount(chips));
                            } else if (coins > 0) {
                                planType = "Coins";
                                message1 = getResources().getString(R.string.success_coins).replace("1234", c.formatAmount(coins));

                            }

                            // The success dialog finishes the activity once dismissed.
                            showInfoDialog(getResources().getString(R.string.alert_title), message1, true);

                            // Optional count, 0 when absent, passed to both completion trackers.
                            long rewardCount = 0;
                            if (jsonObject.getJSONObject("data").has(c.apiKeys.rewardCountKey)) {
                                rewardCount = jsonObject.getJSONObject("data").getLong(c.apiKeys.rewardCountKey);
                            }

                            try {

                                // The "complete" event carries the server rate as its value and
                                // the order id chosen above.
                                c.sendPurchaseEvent(c.apiKeys.purchaseEventKey, "complete", "my_" + str2, source, String.valueOf(rate), str4, "", "", str6, str3, str2);

                                c.trackCompletion(c.apiKeys.purchaseEventKey, "complete", str2, "", rate, rewardCount);
                                c.trackCompletionAlt(c.apiKeys.purchaseEventKey, "complete", str2, "", rate, rewardCount);

                            } catch (JSONException e) {
                                c.logException(e);
                                e.printStackTrace();
                            } catch (Exception e) {
                                c.logException(e);
                                e.printStackTrace();
                            }
                        } else {
                            // Failure: the error code defaults to "" when the reply has none, and
                            // c.handleFailure gets the payload, the progress dialog and both
                            // messages.
                            String str7 = "";
                            if (jsonObject.has(c.apiKeys.errorKey)) {
                                str7 = jsonObject.getString(c.apiKeys.errorKey);
                            }

                            c.handleFailure(jsonObject1, "", progressHelper, getResources().getString(R.string.updatingProfile),
                                    getResources().getString(R.string.purchaseFailed), str7);

                            String failMessage = "";
                            if (jsonObject.has(c.apiKeys.messageKey)) {
                                failMessage = jsonObject.getString(c.apiKeys.messageKey);
                            }
                            // Every code other than "1037", including an empty one, records the
                            // failure under the order id and sends a "fail" event with the payload
                            // price.
                            if (!str7.equals("1037")) {
                                c.recordFailure(str4);
                                try {
                                    c.sendPurchaseEvent(c.apiKeys.purchaseEventKey, "fail", "my_" + str2, source, String.valueOf(price), str4, failMessage, str7, str6, str3, str2);
                                    c.logTransaction("my_" + str2, String.valueOf(price), "3", source);

                                } catch (JSONException e) {
                                    c.logException(e);
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    c.logException(e);
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                } catch (JSONException e) {

                    c.logException(e);
                    e.printStackTrace();
                }

            } else if (Table_Screen.uiHandler != null && c.isInForeground) {

                // The message being dispatched is still in use by its Looper, so a copy is sent.
                // It goes to Table_Screen's handler when that exists and c.isInForeground is set,
                // otherwise to Dashboard's; with neither, it is dropped.
                Message msgBind = new Message();
                msgBind.copyFrom(message);
                Table_Screen.uiHandler.sendMessage(msgBind);

            } else if (Dashboard.mainHandler != null) {
                Message msgBind = new Message();
                msgBind.copyFrom(message);
                Dashboard.mainHandler.sendMessage(msgBind);
            }
        }
        // Returning false lets the Handler's own handleMessage run as well; this Handler is built
        // only with the callback, so nothing else happens.
        return false;
    }

    /**
     * Routes events to this activity: the new Handler is given to c.eventBus together with this
     * activity as listener. onResume repeats the registration.
     */
    private void setupHandler() {

        Premium_popup_offer activity = Premium_popup_offer.this;
        messageHandler = new Handler((msg) -> activity.handleServerEvent(msg));
        c.eventBus.setUiHandler(messageHandler);
        c.eventBus.listener = this;
    }

    /**
     * Queries the in-app details of the single lowercased offer SKU; the answer arrives in
     * onSkuDetailsResponse.
     */
    @Override
    public void onSetupFinished() {
        Logger2.log(TAG, "onBillingClientSetupFinished: ");

        ArrayList skuIdList = new ArrayList();
        skuIdList.add(skuId.toLowerCase());
        Premium_popup_offer activity = this;
        billingHelper.querySkuDetails(BillingClient.SkuType.INAPP, skuIdList, (billingResult, skuDetail) -> activity.onSkuDetailsResponse(billingResult, skuDetail));
    }

    /**
     * Consumption results are only logged; no state changes here.
     */
    @Override
    public void onConsumed(String purchaseToken, int resultCode) {
        Logger2.log(TAG, "onConsumeFinished: ");
    }

    /**
     * Billing error callback: transId is parsed as the payload JSON built in startPurchase. A
     * payload that fails to parse, or lacks skuid, planid or totalItem, returns in the catch
     * before the progress dialog is hidden.
     */
    @Override
    public void onPurchaseError(int code, String transId) {
        try {
            // The alert is shown only when a user id is stored; the error code is not shown.
            if (!PreferenceManager.getInstance().getStoredUserId().isEmpty()) {
                showPurchaseError("Error purchasing: " + code);
            }

            String str = "";
            JSONObject jsonObject = new JSONObject();

            Logger2.log(TAG, "c.decrypt(payloadData) " + c.decryptPayload(transId));

            Logger2.log(TAG, "c.decrypt(payloadData) " + transId);

            jsonObject = c.plainPayloads ? new JSONObject(transId) : new JSONObject(c.decryptPayload(transId));
            str = jsonObject.getString("skuid");
            // The value is discarded, but the lookup throws when "planid" is missing.
            jsonObject.getString("planid");
            Double price = jsonObject.getDouble("totalItem");
            try {
                c.sendPurchaseEvent(c.apiKeys.purchaseEventKey, "success", "my_" + str, source, String.valueOf(price), "", "", "", planTitle, planId, skuId);
            } catch (JSONException e) {
                c.logException(e);
                e.printStackTrace();
            } catch (Exception e) {
                c.logException(e);
                e.printStackTrace();
            }

        } catch (JSONException exception) {
            c.logException(exception);
            exception.printStackTrace();
            return;
        }

        try {
            progressHelper.stopAndHide();
        } catch (Exception e) {
            c.logException(e);
        }
    }

    /**
     * Purchase update callback. Requires non-null purchases, payload and c.pendingPurchase; only
     * JSONException is caught.
     */
    @Override
    public void onPurchasesUpdated(List purchases, String payload) {

        try {
            // Empty purchase lists or payloads are ignored.
            if (purchases.isEmpty() || payload.isEmpty()) {
                return;
            }


            // The loop keeps the last purchase in the list, so with several purchases only the
            // final one is checked.
            Iterator iterator = purchases.iterator();
            Purchase pendingPurchase = null;
            while (iterator.hasNext()) {
                pendingPurchase = (Purchase) iterator.next();
            }

            if (pendingPurchase == null) {
                return;
            }

            String productId = "";
            String planIdLocal = "";
            String orderId = "";
            Double amountValue = 0.0D;

            JSONObject jsonObject = c.plainPayloads ? new JSONObject(payload) : new JSONObject(c.decryptPayload(payload));
            productId = jsonObject.getString("skuid");
            planIdLocal = jsonObject.getString("planid");
            // An empty order id falls back to the purchase token, the same rule used in the 1066
            // branch and sendPurchaseReceipt.
            orderId = pendingPurchase.getOrderId().length() == 0 ? pendingPurchase.getPurchaseToken() : pendingPurchase.getOrderId();
            amountValue = jsonObject.getDouble("totalItem");

            // The purchase is sent for verification only when its first SKU matches the payload's
            // skuid, ignoring case; otherwise nothing more happens.
            if (((String) pendingPurchase.getSkus().get(0)).equalsIgnoreCase(jsonObject.getString("skuid"))) {
                try {
                    c.sendPurchaseEvent(c.apiKeys.purchaseEventKey, "success", "my_" + productId, source, String.valueOf(amountValue), orderId, "", "", planTitle, planId, skuId);
                } catch (JSONException e) {
                    c.logException(e);
                    e.printStackTrace();
                } catch (Exception e) {
                    c.logException(e);
                    e.printStackTrace();
                }
                // Saved before the receipt is sent, because the 1066 branch reads both values back
                // from c.pendingPurchase.
                c.pendingPurchase.setPayload(payload);
                c.pendingPurchase.setPurchase(pendingPurchase);
                sendPurchaseReceipt(pendingPurchase, payload);
            }
        } catch (JSONException e) {
            c.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Back press only closes an open dialog, through dismissDialogs.
     */
    @Override
    protected void handleBackPressed() {
        dismissDialogs();
    }

    /**
     * The argument is not shown; the alert always uses the progress_dialog_message string.
     */
    void showPurchaseError(String paramStrings) {
        showAlert(getResources().getString(R.string.progress_dialog_message));
    }

    /**
     * Shows an error dialog titled text_error with the given text; the activity stays open.
     */
    void showAlert(String paramStrings) {
        try {
            this.onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e) {
            c.logException(e);
            e.printStackTrace();
        }
        c.showDialog(this, getResources().getString(R.string.text_error), paramStrings);


    }

    /**
     * Sends the "HP" event with order id, plan id, store type, purchase JSON and signature, then
     * the 1066 branch handles the result. If the payload cannot be parsed, the fields put so far
     * are still sent.
     */
    public void sendPurchaseReceipt(Purchase purchase, String payload) {

        JSONObject jsonObject0 = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();

        try {
            jsonObject1 = c.plainPayloads ? new JSONObject(payload) : new JSONObject(c.decryptPayload(payload));

            jsonObject0.put("OrderId", purchase.getOrderId().length() == 0 ? purchase.getPurchaseToken() : purchase.getOrderId());
            jsonObject0.put("PlanId", jsonObject1.optString("planid"));
            jsonObject0.put("StoreType", jsonObject1.optString("storetype"));
            jsonObject0.put("PurData", purchase.getOriginalJson());
            jsonObject0.put("Signature", purchase.getSignature());
        } catch (JSONException e) {
            c.logException(e);
            e.printStackTrace();
        }

        try {
            // Progress is shown until the 1066 branch hides it.
            progressHelper.show(getResources().getString(R.string.updatingProfile));
        } catch (Exception e) {
            c.logException(e);
            e.printStackTrace();
        }

        EventSender.sendEvent(jsonObject0, "HP");
    }

    /**
     * Fills the offer fields and texts from the first data entry whose lowercased InAppId equals
     * c.offerSkuId, ignoring case. Any exception, such as missing offer data, finishes the
     * activity with a slide-out transition.
     */
    public void loadOfferFromConfig() {
        try {
            JSONObject s = c.catalog.offerPopupData;
            for (int i = 0; i < s.getJSONArray(c.apiKeys.dataKey).length(); i++) {
                JSONObject oj = s.getJSONArray(c.apiKeys.dataKey).getJSONObject(i);
                // Without a matching entry the loop ends silently and all offer fields keep their
                // defaults.
                if (oj.getString("InAppId").toLowerCase().equalsIgnoreCase(c.offerSkuId)) {

                    planId = oj.getString(c.apiKeys.planIdKey);
                    priceAmount = oj.getString("Price");
                    // skuId is stored lowercased; onSetupFinished and launchBillingFlow rely on
                    // this form.
                    skuId = oj.getString("InAppId").toLowerCase();
                    if (oj.has("PlanTitle")) planTitle = oj.getString("PlanTitle");
                    chipsAmount = oj.optLong(c.apiKeys.chipsValueKey);
                    coinsAmount = oj.optLong(c.apiKeys.coinsValueKey);
                    // Config price shown first; showPrice later swaps in the store string.
                    priceText.setText("$ " + priceAmount);

                    // The texts show the summed amount: ChipsValue 1000 and CoinsValue 500 display
                    // the formatted 1500.
                    chipsText.setText(c.formatChips(chipsAmount + coinsAmount) + " " + getResources().getString(R.string.free_daimond_title));

                    // Non-empty override texts replace the template texts, whose "###" is filled
                    // with the same sum.
                    if (c.bonusTextOverride.length() > 0) {
                        bonusText.setText(c.bonusTextOverride);
                    } else {
                        bonusText.setText(getResources().getString(R.string.title_2).replace("###", c.formatChips(chipsAmount + coinsAmount)));
                    }

                    if (c.titleOverride.length() > 0) {
                        planDescription.setText(c.titleOverride);
                    } else {
                        planDescription.setText(getResources().getString(R.string.title_1).replace("###", c.formatChips(chipsAmount + coinsAmount)));
                    }

                    break;
                }
            }
        } catch (Exception e) {
            c.logException(e);
            e.printStackTrace();
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
            return;
        }

    }

    /**
     * Drops pending messages and the handler before finishing, so no queued event reaches
     * handleServerEvent afterwards.
     */
    public void finish() {

        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }

        super.finish();
    }

    /**
     * Builds the phone-and-pin dialog from the afpEvent data. The pin field is visible and
     * pre-filled, the resend button is hidden, and the error line is a local view, so only
     * submitContactInfo writes into it.
     */
    void showOfferDialog(String header1, String header2, boolean vipPlan, long vip_chips, long vip_coins, String message, String pinCode) {

        try {
            // Same direct onTrimMemory call as the other dialog builders; a failure is logged and
            // the dialog is still built.
            this.onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e) {

            c.logException(e);
            e.printStackTrace();
        }

        try {
            // A showing offer dialog is dismissed first so only the newest one stays.
            if (offerDialog != null && offerDialog.isShowing()) {
                offerDialog.dismiss();
            }
        } catch (Exception e) {
            c.logException(e);
            e.printStackTrace();
        }


        offerDialog = new Dialog(Premium_popup_offer.this, R.style.DialogTheme);
        offerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        offerDialog.setContentView(R.layout.dialog_phone_verification);
        TextView textView1 = offerDialog.findViewById(R.id.tv_dialog_title);
        textView1.setTypeface(c.typeface);
        textView1.setTextSize(0, c.scaleHeight(32));
        TextView textView3 = offerDialog.findViewById(R.id.tv_dialog_subtitle);
        textView3.setTypeface(c.typeface);
        textView3.setTextSize(0, c.scaleHeight(26));
        TextView textView0 = offerDialog.findViewById(R.id.tv_dialog_message);
        textView0.setTypeface(c.typeface);
        textView0.setTextSize(0, c.scaleHeight(22));
        textView0.setPadding(c.scaleWidth(40), c.scaleHeight(20), c.scaleWidth(40), c.scaleHeight(20));
        TextView tv5 = offerDialog.findViewById(R.id.tv_dialog_error);
        tv5.setTypeface(c.typeface);
        tv5.setTextSize(0, c.scaleHeight(18));
        tv5.setPadding(c.scaleWidth(40), c.scaleHeight(20), c.scaleWidth(40), c.scaleHeight(20));
        tv5.setText("");
        Button button0 = offerDialog.findViewById(R.id.btn_dialog_submit);
        button0.setTypeface(c.typeface);
        button0.setTextSize(0, c.scaleHeight(22));
        button0.setPadding(c.scaleWidth(40), c.scaleHeight(0), c.scaleWidth(40), c.scaleHeight(0));
        Button button1 = offerDialog.findViewById(R.id.btn_dialog_resend);
        button1.setTypeface(c.typeface);
        button1.setTextSize(0, c.scaleHeight(22));
        button1.setPadding(c.scaleWidth(40), c.scaleHeight(0), c.scaleWidth(40), c.scaleHeight(0));
        button1.setVisibility(View.GONE);

        EditText editText = offerDialog.findViewById(R.id.et_dialog_input);
        editText.setTypeface(c.typeface);
        editText.setTextSize(0, c.scaleHeight(22));
        editText.setPadding(c.scaleWidth(20), c.scaleHeight(0), c.scaleWidth(00), c.scaleHeight(00));

        EditText editText0 = offerDialog.findViewById(R.id.et_dialog_pin);
        editText0.setTypeface(c.typeface);
        editText0.setTextSize(0, c.scaleHeight(22));
        editText0.setPadding(c.scaleWidth(0), c.scaleHeight(0), c.scaleWidth(00), c.scaleHeight(00));
        editText0.setVisibility(View.VISIBLE);
        editText0.setText(pinCode);

        // Focus goes to the phone field, since the pin is already filled in.
        editText.requestFocus();

        Button dialogButton2 = offerDialog.findViewById(R.id.btn_dialog_close);

        // 50 design units taller than the OTP dialog, to make room for the pin field beside the
        // phone input.
        ConstraintLayout.LayoutParams containerParams = (ConstraintLayout.LayoutParams) offerDialog.findViewById(R.id.dialog_container).getLayoutParams();
        containerParams.width = c.scaleWidth(700);
        containerParams.height = c.scaleHeight(450);
        ConstraintLayout.LayoutParams closeParams = (ConstraintLayout.LayoutParams) offerDialog.findViewById(R.id.btn_dialog_close).getLayoutParams();
        closeParams.width = c.scaleWidth(60);
        closeParams.height = c.scaleHeight(60);
        ConstraintLayout.LayoutParams submitParams = (ConstraintLayout.LayoutParams) offerDialog.findViewById(R.id.btn_dialog_submit).getLayoutParams();
        submitParams.width = c.scaleWidth(218);
        submitParams.height = c.scaleHeight(56);
        ConstraintLayout.LayoutParams resendParams = (ConstraintLayout.LayoutParams) offerDialog.findViewById(R.id.btn_dialog_resend).getLayoutParams();
        resendParams.width = c.scaleWidth(218);
        resendParams.height = c.scaleHeight(56);
        resendParams.leftMargin = c.scaleWidth(40);
        ConstraintLayout.LayoutParams inputParams = (ConstraintLayout.LayoutParams) offerDialog.findViewById(R.id.et_dialog_input).getLayoutParams();
        inputParams.height = c.scaleHeight(60);
        inputParams.leftMargin = c.scaleWidth(10);
        inputParams.rightMargin = c.scaleWidth(80);
        ConstraintLayout.LayoutParams pinParams = (ConstraintLayout.LayoutParams) offerDialog.findViewById(R.id.et_dialog_pin).getLayoutParams();
        pinParams.width = c.scaleWidth(120);
        pinParams.height = c.scaleHeight(60);
        pinParams.leftMargin = c.scaleWidth(80);
        pinParams.rightMargin = c.scaleWidth(10);

        ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) offerDialog.findViewById(R.id.dialog_content).getLayoutParams();
        contentParams.leftMargin = c.scaleWidth(60);
        contentParams.rightMargin = c.scaleWidth(60);

        textView1.setText(header1);

        textView0.setText(message);
        // The subtitle appears only for VIP plans with non-empty text, otherwise it is hidden and
        // cleared.
        if (vipPlan && header2.length() > 0) {
            textView3.setVisibility(View.VISIBLE);
            textView3.setText(header2);
        } else {
            textView3.setVisibility(View.GONE);
            textView3.setText("");
        }


        Premium_popup_offer activity = this;

        ViewUtils.wrap(dialogButton2).setOnClickListener(v -> activity.closeDialogAndFinish(v));
        // The inputs, amounts and local error view are captured here and read when the button is
        // tapped.
        ViewUtils.wrap(button0).setOnClickListener(v -> activity.submitContactInfo(editText, editText0, vipPlan, vip_chips, vip_coins, tv5, v));

        // VIP and normal plans track different action names and context values.
        if (vipPlan) {
            c.trackEvent(c.apiKeys.openPageName, c.apiKeys.vipEventName, c.apiKeys.offerActionName, "", "");
        } else {
            c.trackEvent(c.apiKeys.openPageName, c.apiKeys.normalEventName, c.apiKeys.offerActionNormalName, c.apiKeys.otpContextValue, "");
        }
        try {
            // Same isFinishing guard as showOtpDialog.
            if (!isFinishing()) {
                offerDialog.show();
            }
        } catch (Exception e) {
            c.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog and, when isNeedToFinish is true, finishes the activity once it is dismissed;
     * success passes true, launch errors pass false.
     */
    void showInfoDialog(String paramString1, String paramString2, boolean isNeedToFinish) {
        try {
            this.onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e) {
            c.logException(e);
            e.printStackTrace();
        }

        Premium_popup_offer activity = this;
        c.showDialog(this, paramString1, paramString2).setOnDismissListener((dialogInterface) -> {

            activity.finishIfRequested(isNeedToFinish, dialogInterface);
        });
    }

    /**
     * The clicked view is compared by reference with the stored buttons; any other view is
     * ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            finish();
        } else if (view == buyButton) {

            // The page event is tracked before the purchase starts, using the current skuId.
            c.openPage(c.apiKeys.openPageName, c.apiKeys.offerPage, c.apiKeys.otpContextValue, c.apiKeys.offerSection, skuId);

            startPurchase();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstState) {
        super.onCreate(savedInstState);
        setContentView(R.layout.activity_premium_popup_offer);
        // The default uncaught-exception handler is replaced only when crash reporting is switched
        // on.
        if(C.crashReportEnabled) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        // Created before bindViews and setupHandler because later handlers and callbacks call it
        // without null checks.
        progressHelper = new LoadingDialog(this);

        // Views must be bound before the handler exists, since an event can call
        // loadOfferFromConfig, which writes into them.
        bindViews();
        setupHandler();

        try {
            // The extra is read only when present, so launchedFromLobby keeps false otherwise.
            if (getIntent().hasExtra(c.apiKeys.launchedFromLobbyKey)) {
                launchedFromLobby = getIntent().getBooleanExtra(c.apiKeys.launchedFromLobbyKey, false);
            }
        } catch (Exception e) {
            c.logException(e);
            e.printStackTrace();
        }

        if (launchedFromLobby) {
            source = PreferenceManager.getGameType() + "." + PreferenceManager.getTableType();
        } else {
            source = "lobby";
        }

        try {


            // JSONObject.length() counts keys: with no offer data an empty "OPS" event asks for it
            // and message 1091 loads it later. A null offerPopupData throws into the catch, which
            // also skips initBillingHelper.
            if (c.catalog.offerPopupData.length() <= 0) {
                JSONObject jsonObject0 = new JSONObject();
                EventSender.sendEvent(jsonObject0, "OPS");
            } else {
                loadOfferFromConfig();

                c.openPage(c.apiKeys.openPageName, c.apiKeys.offerPage, c.apiKeys.contextValue, c.apiKeys.offerSection, skuId);


            }
            // Runs in both cases, so billing setup may finish before the offer is known; message
            // 1091 then creates a second helper.
            initBillingHelper();

        } catch (Exception e) {
            c.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Hands c.eventBus this activity's handler and listener again, replacing whatever was
     * registered in the meantime.
     */
    protected void onResume() {
        super.onResume();

        c.eventBus.setUiHandler(messageHandler);
        c.eventBus.listener = this;
    }
}
