/*
 * Shows one purchasable offer passed in as a JSON intent extra, sells it through the Play Billing
 * library and runs a phone-number OTP verification side flow. onCreate parses the extra into
 * PlanData, and applyOfferData copies its values into the SKU, price and plan fields and wires the
 * buttons. It also creates a BillingManager, whose setup callback queries SKU details for the buy
 * button to use. A purchase goes from onClick through launchPurchase to onPurchasesUpdated, which
 * stores it in appCore.pendingPurchase and sends it on through reportPurchase; the server's
 * verdict then comes back as message 1066 on the static eventHandler. The OTP flow sends GOTP,
 * ROTP and VOTP events, and its replies reach handleMessage on the same handler, which onResume
 * registers with the socket manager. The two dialogs, purchaseInProgress, the chip and coin
 * amounts and the last entered phone inputs are state shared between the click handlers, the
 * billing callbacks and handleMessage.
 */
package com.miraria;

import app.base.BaseActivity;
import app.base.BillingManager;
import app.bets.PlanData;

import android.app.Activity;
import android.app.Dialog;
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
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.ui.binding.OfferItemBindingBase;


import ui.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.Logger2;
import utils.PreferenceManager;

public class Activity_My_Offer extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener {
    private static final String TAG = "Activity_My_Offer";
    /**
     * Shared singleton that supplies the JSON key names, event ids, analytics and logging calls,
     * payload encryption, pixel scaling and the dialog helpers used throughout this activity.
     */
    final C appCore = C.getInstance();
    private final String logPrefix = "_PAYER_CONVERSATION : ";
    /**
     * Code entry field of whichever otpDialog was built last. showOtpDialog replaces it, submitOtp
     * reads it, and the rotp branch of handleMessage clears it.
     */
    EditText codeInput;
    /**
     * skuId, priceText and planId are filled by applyOfferData and later go into the purchase
     * payload and the tracking calls. rewardType starts as "Chips" and is recomputed from the chip
     * and coin totals, both when the offer is loaded and when a purchase succeeds.
     */
    String skuId = "", priceText = "", planId = "", rewardType = "Chips", offerJson;
    /**
     * Parsed offer, passed to the offer tracking calls and to the redeem event. It stays null when
     * the intent carries no data extra.
     */
    PlanData offerInfo;
    OfferItemBindingBase binding;
    Activity hostActivity;
    /**
     * resultDialog collects the phone number and country code, and otpDialog collects the code.
     * Both are built from the same otp_dialog layout with different views shown or hidden.
     */
    Dialog resultDialog, otpDialog;
    ImageView iconView;
    /**
     * Status line of the current otpDialog. Validation errors, server failure messages and the
     * "resent" notice are written here.
     */
    TextView messageView;
    /**
     * Static so that code outside this instance can post to it. initHandler replaces it on every
     * onCreate, so the most recently created instance receives the messages.
     */
    public static Handler eventHandler;
    /**
     * Raw SKU detail list from the billing query. It stays null until onSkuDetailsResult succeeds,
     * and launchPurchase searches it for the SKU to buy.
     */
    List skuDetailsList;
    String planTitle = "";
    /**
     * Numeric form of the offer price. It is only used for the purchase-step log in
     * onPurchaseError.
     */
    private double priceValue;
    /**
     * firstInput is the phone number and secondInput the country code from the last valid
     * submitCredentials call. resendOtp reuses both, so they are unset until a GOTP request has
     * been sent.
     */
    private String firstInput;
    private String secondInput;
    private BillingManager billingManager;
    /**
     * True from the moment the buy button starts a purchase until a billing error or a server
     * reply (message 1066) arrives. While it is true, message 20009 does not close the activity.
     */
    private boolean purchaseInProgress = false;
    /**
     * Chip and coin amounts taken from the afp and gotp replies and handed to the dialogs, which
     * send them back with the GOTP and ROTP events.
     */
    private long chipsAmount = 0, coinsAmount = 0;
    private LoadingDialog loadingDialog;
    /**
     * Read from the intent. When true, handleMessage passes a copy of each message it reaches the
     * end with on to Dashboard.handler.
     */
    private boolean launchedFromPush = false;

    /**
     * Registers this activity as the billing listener, so onSetupFinished, onPurchasesUpdated,
     * onPurchaseError and onConsumed all arrive here. Only onCreate calls this, and only when the
     * intent has offer data.
     */
    private void initBillingManager() {
        billingManager = new BillingManager(this, this);
    }

    /**
     * Sends the empty message 20012 to the dashboard, but only if its static handler exists. It
     * runs on a successful purchase, just before the purchase result is forwarded.
     */
    private void notifyDashboardClose() {
        if (Dashboard.handler != null) {
            Dashboard.handler.sendEmptyMessage(20012);
        }
    }

    /**
     * Posts message 20010 to the dashboard, used when the user leaves through back or close. It is
     * silently skipped when Dashboard.handler is null.
     */
    private void notifyDashboardUpdate() {
        if (Dashboard.handler != null) {
            Message msg = new Message();
            msg.what = 20010;
            Dashboard.handler.sendMessage(msg);
        }
    }

    /**
     * Copies the offer into the price, SKU and plan fields, derives rewardType and picks one of
     * two layouts from the sort order. For example, duration 100, rest 0, reps 0 and weight 50
     * give a chip total of 100 and a coin total of 50, which makes "Bundle". When both totals are
     * zero, rewardType keeps its previous value, which is "Chips" on first use.
     */
    private void applyOfferData(PlanData info) {
        try {
            planTitle = info.getPlanTitle();
            final int sortOrder = info.getSortOrder();
            planId = info.getCategory();
            skuId = info.getCoverUrl();
            long chips = info.getDuration();
            long extraChips = info.getRest();
            long coins = info.getReps();
            long extraCoins = info.getWeight();
            final double priceRaw = info.getProgress();
            // The string form of a double always has a decimal part, so 5 becomes "5.0". This
            // string is what onClick puts in the payload as totalItem and price, and what it
            // parses back for trackCheckout.
            priceText = String.valueOf(priceRaw);
            priceValue = priceRaw;
            // The sums are done in long and then widened to double. Only their sign matters for
            // the checks that follow.
            double coinsTotal = coins + extraCoins;
            double chipsTotal = chips + extraChips;
            if (chipsTotal > 0 && coinsTotal > 0) {
                rewardType = "Bundle";
            } else if (chipsTotal > 0) {
                rewardType = "Chips";
            } else if (coinsTotal > 0) {
                rewardType = "Coins";
            }

            // Sort order 1 shows only the claim button and hides the offer art, labels, price and
            // timer. Any other value keeps the normal layout and wires redeem, buy and close, so
            // the buy button only responds in that case.
            if (sortOrder == 1) {
                binding.claimButton.setVisibility(View.VISIBLE);
                ViewUtils.withClickEffect(binding.claimButton).setOnClickListener(this);
                binding.offerFrame.setVisibility(View.GONE);
                binding.offerTitle.setVisibility(View.GONE);
                binding.offerIcon.setVisibility(View.GONE);
                binding.chipsLabel.setVisibility(View.GONE);
                binding.coinsLabel.setVisibility(View.GONE);
                binding.priceLabel.setVisibility(View.GONE);
                binding.timerLabel.setVisibility(View.GONE);
            } else {
                ViewUtils.withClickEffect(binding.redeemButton).setOnClickListener(this);
                ViewUtils.withClickEffect(binding.buyButton).setOnClickListener(this);
                ViewUtils.withClickEffect(binding.closeButton).setOnClickListener(this);
            }
        } catch (Exception ex) {
            // Any failure while reading the offer is logged and swallowed. Fields assigned before
            // the failing getter keep their new values, and the buttons after it stay unwired.
            appCore.logException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Builds and shows a fresh OTP entry dialog. isFallback picks the analytics source both here
     * and in the later verify event, chips and coins are captured for the resend button, and
     * isRetry preloads the "OTP resent" text. Every call replaces otpDialog and codeInput with new
     * instances.
     */
    private void showOtpDialog(final boolean isFallback, final long chips, final long coins, boolean isRetry) {
        if (isFallback) {
            appCore.logEvent(
                    appCore.keys.eventDialogOpen,
                    appCore.keys.sourceOffer,
                    appCore.keys.actionOtpDialog,
                    appCore.keys.labelDialog,
                    ""
            );
        } else {
            appCore.logEvent(
                    appCore.keys.eventDialogOpen,
                    appCore.keys.sourceOther,
                    appCore.keys.actionOtpDialog,
                    appCore.keys.labelDialog,
                    ""
            );
        }
        try {
            // Calls the activity's own onTrimMemory with level 10 before inflating a new dialog.
            // Any exception is logged and ignored.
            onTrimMemory(0x0000000A);
        } catch (Exception ex) {
            appCore.logException(ex);
            ex.printStackTrace();
            ">>>>>>>> EXCEPTION 11111 >>> ".concat(String.valueOf(ex));
        }
        // The previous dialog must be dismissed before otpDialog is reassigned. Otherwise its
        // window would stay on screen with no reference left to close it.
        try {
            if (otpDialog != null && otpDialog.isShowing()) {
                otpDialog.dismiss();
            }
        } catch (Exception ex) {
            appCore.logException(ex);
            ex.printStackTrace();
            ">>>>>>>> EXCEPTION 22222 >>> ".concat(String.valueOf(ex));
        }
        otpDialog = new Dialog(this, R.style.DialogTheme);
        otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otpDialog.setContentView(R.layout.otp_dialog);

        final TextView topTitle = (TextView) otpDialog.findViewById(R.id.otp_dialog_Title_text);
        topTitle.setTypeface(appCore.typeface);
        // A unit of 0 means pixels, so every text size and padding in this dialog comes from
        // appCore's design-to-screen scaling rather than from scaled sp values.
        topTitle.setTextSize(0, appCore.scaleHeight(50 - 20));

        final TextView subTitle = (TextView) otpDialog.findViewById(R.id.otp_dialog_subTitle1);
        subTitle.setTypeface(appCore.typeface);
        subTitle.setTextSize(0, appCore.scaleHeight(33 - 7));

        final TextView otpInfoMsg = (TextView) otpDialog.findViewById(R.id.otp_dialog_subTitle2);
        otpInfoMsg.setTypeface(appCore.typeface);
        otpInfoMsg.setTextSize(0, appCore.scaleHeight(32 - 10));
        otpInfoMsg.setPadding(appCore.scaleWidth(40), appCore.scaleHeight(35 - 15), appCore.scaleWidth(40), appCore.scaleHeight(35 - 15));

        // Points the shared messageView at this dialog's status line. The cotp and rotp branches
        // of handleMessage write into it later.
        messageView = (TextView) otpDialog.findViewById(R.id.otpMsg);
        messageView.setTypeface(appCore.typeface);
        messageView.setTextSize(0, appCore.scaleHeight(33 - 15));
        messageView.setPadding(appCore.scaleWidth(40), appCore.scaleHeight(35 - 15), appCore.scaleWidth(40), appCore.scaleHeight(35 - 15));

        if (isRetry) {
            messageView.setText(getResources().getString(R.string.otp_resent));
        } else {
            messageView.setText("");
        }

        final Button sendBtn = (Button) otpDialog.findViewById(R.id.otp_dialog_Send_btn);
        sendBtn.setTypeface(appCore.typeface);
        sendBtn.setTextSize(0, appCore.scaleHeight(33 - 11));
        sendBtn.setPadding(appCore.scaleWidth(40), appCore.scaleHeight(0), appCore.scaleWidth(40), appCore.scaleHeight(0));

        final Button resendBtn = (Button) otpDialog.findViewById(R.id.otp_dialog_Resend_btn);
        resendBtn.setTypeface(appCore.typeface);
        resendBtn.setTextSize(0, appCore.scaleHeight(33 - 11));
        resendBtn.setPadding(appCore.scaleWidth(40), appCore.scaleHeight(0), appCore.scaleWidth(40), appCore.scaleHeight(0));
        resendBtn.setVisibility(View.VISIBLE);
        resendBtn.setPaintFlags(resendBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        resendBtn.setText(getResources().getString(R.string.resend_otp));

        // The length filter caps input at 6 characters, and validateInput rejects anything shorter
        // than 6, so only exactly six characters pass.
        codeInput = (EditText) otpDialog.findViewById(R.id.otp_dialog_txtOtp1);
        codeInput.setTypeface(appCore.typeface);
        codeInput.setTextSize(0, appCore.scaleHeight(33 - 11));
        codeInput.setPadding(appCore.scaleWidth(20), appCore.scaleHeight(0), appCore.scaleWidth(0), appCore.scaleHeight(0));
        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        codeInput.setHint(getResources().getString(R.string.enter_otp));

        // The country code field is part of the shared layout but is hidden here. showResultDialog
        // shows it for phone entry.
        final EditText countryCodeInput = (EditText) otpDialog.findViewById(R.id.otp_dialog_txtCountryCode);
        countryCodeInput.setTypeface(appCore.typeface);
        countryCodeInput.setTextSize(0, appCore.scaleHeight(33 - 11));
        countryCodeInput.setPadding(appCore.scaleWidth(0), appCore.scaleHeight(0), appCore.scaleWidth(0), appCore.scaleHeight(0));
        countryCodeInput.setVisibility(View.GONE);

        final Button closeBtn = (Button) otpDialog.findViewById(R.id.otp_dialog_close_Button);
        // Dialog and child sizes are given in design units and converted with scaleWidth and
        // scaleHeight. The layout params objects are changed in place.
        final ConstraintLayout.LayoutParams otpParentLayout = (ConstraintLayout.LayoutParams) otpDialog.findViewById(R.id.otp_dialog_parant_layout_L).getLayoutParams();
        otpParentLayout.width = (appCore.scaleWidth(700));
        otpParentLayout.height = (appCore.scaleHeight(450));

        final ConstraintLayout.LayoutParams closeBtnParams = (ConstraintLayout.LayoutParams) otpDialog.findViewById(R.id.otp_dialog_close_Button).getLayoutParams();
        closeBtnParams.width = (appCore.scaleWidth(60));
        closeBtnParams.height = (appCore.scaleHeight(60));

        final ConstraintLayout.LayoutParams sendBtnParams = (ConstraintLayout.LayoutParams) otpDialog.findViewById(R.id.otp_dialog_Send_btn).getLayoutParams();
        sendBtnParams.width = (appCore.scaleWidth(218));
        sendBtnParams.height = (appCore.scaleHeight(56));

        final ConstraintLayout.LayoutParams resendBtnParams = (ConstraintLayout.LayoutParams) otpDialog.findViewById(R.id.otp_dialog_Resend_btn).getLayoutParams();
        resendBtnParams.width = (appCore.scaleWidth(218));
        resendBtnParams.height = (appCore.scaleHeight(33 - 3));

        final ConstraintLayout.LayoutParams otpInputParams = (ConstraintLayout.LayoutParams) otpDialog.findViewById(R.id.otp_dialog_txtOtp1).getLayoutParams();
        otpInputParams.height = (appCore.scaleHeight(60));
        otpInputParams.leftMargin = (appCore.scaleWidth(80));
        otpInputParams.rightMargin = (appCore.scaleWidth(80));

        final ConstraintLayout.LayoutParams otpMsgParams = (ConstraintLayout.LayoutParams) otpDialog.findViewById(R.id.otp_dialog_message_layout).getLayoutParams();
        otpMsgParams.leftMargin = (appCore.scaleWidth(60));
        otpMsgParams.rightMargin = (appCore.scaleWidth(60));
        otpMsgParams.topMargin = (appCore.scaleHeight(35 + 5));

        topTitle.setText(getResources().getString(R.string.enter_otp));
        subTitle.setVisibility(View.GONE);
        subTitle.setText("");
        sendBtn.setText(getResources().getString(R.string.submit));
        otpInfoMsg.setText("");

        // Close only hides the dialog. Submit validates the code and sends VOTP, whose reply comes
        // back as cotp. Resend sends ROTP with the stored phone inputs, and its reply comes back
        // as rotp.
        closeBtn.setOnClickListener(v -> dismissOtpDialog(v));
        sendBtn.setOnClickListener(v -> submitOtp(isFallback, v));
        resendBtn.setOnClickListener(v -> resendOtp(chips, coins, v));

        // The dialog is only shown while the activity is not finishing, because showing a window
        // for an activity that is being torn down throws.
        try {
            if (!isFinishing()) {
                appCore.showDialog(otpDialog, this);
            }
        } catch (Exception ex) {
            appCore.logException(ex);
            ex.printStackTrace();
            new StringBuilder(">>>>>>>> EXCEPTION 33333 >>> ").append(ex);
        }
    }

    /**
     * Pulses the loader image in otpDialog to draw attention to an error. It scales 1.0 to 1.2
     * horizontally and 1.0 to 1.5 vertically around the centre, for 500 ms per pass. With 3
     * reversing repeats that makes 4 passes, about 2 seconds, after which the listener hides the
     * image. It does nothing unless otpDialog is showing.
     */
    private void playIconAnimation() {
        if (otpDialog != null && otpDialog.isShowing()) {
            iconView = (ImageView) otpDialog.findViewById(R.id.imgLoader);
            Animation shakeAnim = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            shakeAnim.setDuration(500);
            shakeAnim.setRepeatCount(3);
            shakeAnim.setRepeatMode(Animation.REVERSE);
            iconView.setVisibility(View.INVISIBLE);
            iconView.setAnimation(shakeAnim);
            shakeAnim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    if (iconView.getAnimation() != null) {
                        iconView.clearAnimation();
                    }
                    iconView.setVisibility(View.GONE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
        }
    }

    /**
     * Back-press cleanup. Because of the else-if, at most one dialog is closed per call, and
     * resultDialog takes precedence. The references are kept.
     */
    private void dismissDialogs() {
        try {
            if (resultDialog != null && resultDialog.isShowing()) {
                resultDialog.dismiss();
            } else if (otpDialog != null && otpDialog.isShowing()) {
                otpDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called from finish. It dismisses and nulls each dialog that is showing, while a dialog that
     * exists but is hidden keeps its reference.
     */
    private void releaseDialogs() {
        try {
            if (resultDialog != null && resultDialog.isShowing()) {
                resultDialog.dismiss();
                resultDialog = null;
            }
            if (otpDialog != null && otpDialog.isShowing()) {
                otpDialog.dismiss();
                otpDialog = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns an error text, or an empty string when the input is valid. Type 0 is the code, 1 the
     * phone number and 2 the country code, and any other type always passes. For example, ("", 1)
     * gives enter_mobile_number, ("98765", 1) gives invalid_mobile_number, ("1234", 2) gives
     * invalid_country_code, ("12345+", 0) gives invalid_otp and ("123456", 0) gives "".
     */
    private String validateInput(final String raw, final int type) {
        // The empty checks come before the length checks, so an empty phone number gets the
        // "enter" prompt rather than the "invalid" one.
        if (type == 0x00000002 && raw.length() == 0) {
            return getResources().getString(R.string.enter_country_code);
        }
        if (type == 0x00000001 && raw.length() == 0) {
            return getResources().getString(R.string.enter_mobile_number);
        }
        if (type == 0x00000001 && raw.length() != 10) {
            return getResources().getString(R.string.invalid_mobile_number);
        }
        // Besides a length below 6, a code containing a plus sign is rejected. A 6-character limit
        // alone would not exclude it.
        if (type == 0 && (raw.length() < 6 || raw.contains("+"))) {
            return getResources().getString(R.string.invalid_otp);
        }
        if (type == 0x00000002 && raw.length() > 3) {
            return getResources().getString(R.string.invalid_country_code);
        }
        // Reaching this point means no rule matched, so the empty result signals valid input to
        // the callers.
        StringBuilder errorMsg = new StringBuilder();
        return errorMsg.toString();
    }

    private void initHandler() {
        // The Handler is bound to the looper of the calling thread, the main thread in onCreate.
        // Its callback returns false, so Handler.handleMessage is also invoked after the callback.
        eventHandler = new Handler(msg -> handleMessage(msg));
    }

    private void dismissOtpDialog(final View v) {
        try {
            if (otpDialog != null && otpDialog.isShowing()) {
                otpDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Validates the trimmed code. If it passes, the method sends VOTP, shows the loading dialog
     * and logs the verify click under the offer or other source. The cotp branch of handleMessage
     * dismisses the loading dialog and reports the outcome. If it fails, the error text goes into
     * messageView and the loader icon pulses.
     */
    private void submitOtp(final boolean isFallback, final View v) {
        try {
            final String validationMsg = validateInput(codeInput.getText().toString().trim(), 0);
            if (validationMsg.length() == 0) {
                final JSONObject jsonVotp = new JSONObject();
                // The raw field text is sent, not the trimmed copy used for validation.
                jsonVotp.put(appCore.keys.otp, codeInput.getText().toString());
                EventSender.sendEvent(jsonVotp, "VOTP");
                try {
                    // Only a missing string resource is caught here. Any other failure falls
                    // through to the outer catch, which skips the analytics event.
                    loadingDialog.show(getResources().getString(R.string.please_wait));
                } catch (Resources.NotFoundException exc) {
                    exc.printStackTrace();
                }
                if (isFallback) {
                    appCore.logEvent(
                            appCore.keys.eventButtonClick,
                            appCore.keys.sourceOffer,
                            appCore.keys.actionVerifyOtp,
                            appCore.keys.labelButton,
                            ""
                    );
                } else {
                    appCore.logEvent(
                            appCore.keys.eventButtonClick,
                            appCore.keys.sourceOther,
                            appCore.keys.actionVerifyOtp,
                            appCore.keys.labelButton,
                            ""
                    );
                }
            } else {
                // The error is shown by running validateInput again on the same text, which gives
                // the same message as the first check.
                messageView.setText(validateInput(codeInput.getText().toString().trim(), 0));
                playIconAnimation();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private static void doNothing() {
    }

    /**
     * Handles the SKU detail reply. Response code 0 is the billing library's OK code. On success
     * the whole list is kept for launchPurchase, each entry is logged and the loading dialog is
     * dismissed. On any other code, or a null list, skuDetailsList keeps its previous value, so a
     * later buy attempt ends in the generic alert.
     */
    private void onSkuDetailsResult(final com.android.billingclient.api.BillingResult billingResultRaw, final List skuData) {
        if (billingResultRaw.getResponseCode() == 0x00000000) {
            if (skuData != null) {
                Logger2.log(TAG, "onBillingClientSetupFinished: \u2192\u2192\u2192 " + skuData);
                skuDetailsList = skuData;
                for (int i = 0x00000000; i < skuDetailsList.size(); ++i) {
                    SkuDetails detail = (SkuDetails) skuDetailsList.get(i);
                    Logger2.log(Logger2.DEFAULT_TAG, "SKU DETAIL:::" + detail.toString());
                    if (detail.getSku().equalsIgnoreCase(skuId)) {
                        runOnUiThread(() -> doNothing());
                    }
                }
                // A dismiss failure is only logged, so the SKU list is kept even then.
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    appCore.logException(e);
                }
            }
        } else {
            Logger2.log(TAG, "onBillingClientSetupFinished:  not Getting Sku detail");
        }
    }

    private void dismissResultDialog(final View v) {
        try {
            if (resultDialog != null && resultDialog.isShowing()) {
                resultDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Validates the phone number field (type 1) and the country code field (type 2). The first
     * error found, with the phone number checked first, goes into errorView. The variable named
     * username holds that error text. For example, a phone number "98765" shows
     * invalid_mobile_number, and the country code is not reported in that case.
     */
    private void submitCredentials(final EditText loginInput, final EditText mobileInput, final boolean showErrorOnFailure, final long chips, final long coins, final TextView errorView, final View v) {
        String username;
        try {
            if (validateInput(loginInput.getText().toString().trim(), 1).length() != 0 || validateInput(mobileInput.getText().toString().trim(), 2).length() != 0) {
                if (validateInput(loginInput.getText().toString().trim(), 1).length() != 0) {
                    username = validateInput(loginInput.getText().toString().trim(), 1);
                } else {
                    username = validateInput(mobileInput.getText().toString().trim(), 2);
                }
                errorView.setText(username);
            } else {
                // showErrorOnFailure is the withInput flag of showResultDialog. Here it only
                // chooses between the offer source and the other source for the analytics event.
                if (showErrorOnFailure) {
                    appCore.logEvent(
                            appCore.keys.eventButtonClick,
                            appCore.keys.sourceOffer,
                            appCore.keys.actionGetOtp,
                            appCore.keys.labelButton,
                            ""
                    );
                } else {
                    appCore.logEvent(
                            appCore.keys.eventButtonClick,
                            appCore.keys.sourceOther,
                            appCore.keys.actionGetOtp,
                            appCore.keys.labelButton,
                            ""
                    );
                }
                try {
                    loadingDialog.show(getResources().getString(R.string.please_wait));
                } catch (Resources.NotFoundException ex) {
                    ex.printStackTrace();
                }
                // Both inputs are saved before sending so that resendOtp can repeat the request
                // with the same values.
                firstInput = loginInput.getText().toString();
                secondInput = mobileInput.getText().toString();
                // Sends GOTP with the phone number, country code and the amounts passed in. The
                // gotp branch of handleMessage closes this dialog and opens the OTP code dialog.
                final JSONObject jsonGotp = new JSONObject();
                jsonGotp.put(appCore.keys.mobileNumber, firstInput);
                jsonGotp.put(appCore.keys.countryCode, secondInput);
                jsonGotp.put(appCore.keys.chips, chips);
                jsonGotp.put(appCore.keys.coins, coins);
                EventSender.sendEvent(jsonGotp, "GOTP");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Searches the cached SKU details for an exact, case-sensitive match and hands the first match
     * and the payload to BillingManager. It shows a generic alert when the list or the manager is
     * missing or no entry matches.
     */
    private void launchPurchase(final String sku, final String payload) {
        if (skuDetailsList != null && billingManager != null) {
            for (int i = 0; i < skuDetailsList.size(); ++i) {
                if (sku.equals(((SkuDetails) skuDetailsList.get(i)).getSku())) {
                    billingManager.purchase((SkuDetails) skuDetailsList.get(i), payload);
                    return;
                }
            }
        }
        // Reached only when no purchase was started. The caller still goes on to mark the purchase
        // as in progress and log it.
        appCore.showAlert(this, getResources().getString(R.string.alert_title), "SomeThing went wrong...");
    }

    @Override
    public void onSetupFinished() {
        Logger2.log(TAG, "onBillingClientSetupFinished: ");
        final List list = new ArrayList();
        // The query sends a single lowercased product id, using the "inapp" product type.
        list.add(skuId.toLowerCase());
        // The result comes back through onSkuDetailsResult, which fills skuDetailsList.
        billingManager.querySkuDetails("inapp", list, (billingResultRaw, skuData) -> onSkuDetailsResult(billingResultRaw, skuData));
    }

    @Override
    public void onConsumed(final String token, final int result) {
        Logger2.log(TAG, "onConsumeFinished: ");
    }

    @Override
    public void onPurchaseError(final int errorCode, final String info) {
        try {
            // Clears the flag first so that message 20009 can close the screen again even if the
            // alert or logging below fails.
            purchaseInProgress = false;
            // The failure alert is shown only to a player who has a stored player id.
            if (PreferenceManager.getInstance().getPlayerId().length() > 0) {
                appCore.showAlert(this, getResources().getString(R.string.alert_title), getResources().getString(R.string.purchase_failed));
            }
            try {
                // Logs purchase step "3" for this SKU. onClick logs step "2" when the purchase
                // starts, and the failed branch of the 1066 handler logs "3" too.
                appCore.logPurchaseStep("my_" + skuId, String.valueOf(priceValue), "3", "lobby");
                appCore.onOfferPurchaseFailed(offerInfo);
            } catch (JSONException je) {
                appCore.logException(je);
                je.printStackTrace();
            } catch (Exception ex) {
                appCore.logException(ex);
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            appCore.logException(ex);
            ex.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(final List purchases, final String initiatedPaymentJson) {
        try {
            // A purchase with an empty payload, or an empty purchase list, is ignored without
            // tracking or a loading dialog.
            if (purchases.isEmpty() || initiatedPaymentJson.isEmpty()) {
                return;
            }
            // The loop leaves the last purchase in the list, and only that one is checked and
            // reported.
            Purchase lastPurchase = null;
            for (Object purchaseObj : purchases) {
                lastPurchase = (Purchase) purchaseObj;
            }
            if (lastPurchase == null) {
                return;
            }
            JSONObject initiatePayJson = new JSONObject();
            // The payload is stored encrypted unless appCore.plainPayload is set, mirroring the
            // choice made in onClick when the payload was built.
            if (appCore.plainPayload) {
                initiatePayJson = new JSONObject(initiatedPaymentJson);
            } else {
                initiatePayJson = new JSONObject(appCore.decrypt(initiatedPaymentJson));
            }
            String strTargetSkuId = initiatePayJson.getString("skuid");
            String strTxnId;
            // An empty order id falls back to the purchase token, so every reported purchase has
            // some transaction id. reportPurchase and the 1066 handler use the same rule.
            if (lastPurchase.getOrderId().length() == 0x00000000) {
                strTxnId = lastPurchase.getPurchaseToken();
            } else {
                strTxnId = lastPurchase.getOrderId();
            }
            // totalItem was put into the payload as the price string, and getDouble parses it, so
            // "4.99" becomes 4.99.
            final Double dblRevenue = initiatePayJson.getDouble("totalItem");
            // The first product of the purchase must match the payload's skuid, ignoring case. A
            // mismatch returns silently, with no tracking and no report.
            if (!((String) lastPurchase.getSkus().get(0)).equalsIgnoreCase(initiatePayJson.getString("skuid"))) {
                return;
            }
            try {
                // The event name uses the skuid read from the payload, while the last argument
                // uses this activity's skuId field.
                appCore.trackPurchase(appCore.keys.purchaseSource, "success", "my_" + strTargetSkuId, "lobby", String.valueOf(dblRevenue), strTxnId, "", "", planTitle, planId, skuId);
            } catch (JSONException je) {
                appCore.logException(je);
                je.printStackTrace();
            } catch (Exception ex) {
                appCore.logException(ex);
                ex.printStackTrace();
            }

            // The pending purchase keeps the raw, possibly encrypted payload. The 1066 branch of
            // handleMessage decodes it again when the server answers.
            appCore.pendingPurchase.setPayload(initiatedPaymentJson);
            appCore.pendingPurchase.setPurchase(lastPurchase);

            // reportPurchase sends the purchase to the server. Its answer comes back as message
            // 1066.
            reportPurchase(lastPurchase, initiatedPaymentJson);
        } catch (JSONException je) {
            appCore.logException(je);
            je.printStackTrace();
            return;
        }
        // Reached only when no JSON error occurred and the SKU check passed. The loading dialog
        // stays up until the 1066 reply dismisses it.
        try {
            loadingDialog.show(getResources().getString(R.string.please_wait));
        } catch (Exception ex) {
            appCore.logException(ex);
        }
    }

    private void resendOtp(final long chips, final long coins, final View v) {
        try {
            try {
                loadingDialog.show(getResources().getString(R.string.please_wait));
            } catch (Resources.NotFoundException exc) {
                exc.printStackTrace();
            }
            // Repeats the GOTP fields under the ROTP event, using the inputs saved by
            // submitCredentials. The reply arrives as rotp.
            final JSONObject jsonRotp = new JSONObject();
            jsonRotp.put(appCore.keys.mobileNumber, firstInput);
            jsonRotp.put(appCore.keys.countryCode, secondInput);
            jsonRotp.put(appCore.keys.chips, chips);
            jsonRotp.put(appCore.keys.coins, coins);
            EventSender.sendEvent(jsonRotp, "ROTP");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dispatches server and dashboard messages by their what value. Each server reply branch first
     * dismisses the loading dialog. Branches that return early (afp or cotp with a false status)
     * skip the push forwarding at the end. The method always returns false.
     */
    private boolean handleMessage(Message msg) {
        // The afp reply either stores the verified phone number or, when none came back, opens the
        // phone-number dialog with the server's title, message and amounts.
        if (msg.what == appCore.eventIds.afp) {
            try {
                loadingDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                JSONObject otpSuccessData = new JSONObject(msg.obj.toString());
                new StringBuilder("_PAYER_CONVERSATION : AFP >>> My Offer >>> EVENT >>> ").append(otpSuccessData);
                // A false status ends the handling at once, with no dialog and no forwarding to
                // the dashboard.
                if (otpSuccessData.has(appCore.keys.status) && !otpSuccessData.getBoolean(appCore.keys.status)) {
                    return false;
                }
                JSONObject innerData = otpSuccessData.getJSONObject(appCore.keys.data);
                new StringBuilder("_PAYER_CONVERSATION : AFP >>> My Offer >>> DATA >>> ").append(innerData);
                // A non-empty phone number in the reply is saved to preferences, and no dialog is
                // shown.
                if (innerData.has(appCore.keys.mobileNumber) && innerData.getString(appCore.keys.mobileNumber).length() > 0) {
                    PreferenceManager.getInstance().setMobileNumber(innerData.optString(appCore.keys.mobileNumber));
                } else {
                    // The default title is replaced by a non-empty server title, and an error code
                    // is appended. For example, title "Verify" with error code 42 becomes "Verify
                    // (Err_code: 42)".
                    String errTitle = getResources().getString(R.string.mobile_verification);
                    String errBody = "";
                    if (innerData.has(appCore.keys.message) && innerData.getString(appCore.keys.message).length() > 0) {
                        errBody = innerData.optString(appCore.keys.message);
                    }
                    if (innerData.has(appCore.keys.title) && innerData.getString(appCore.keys.title).length() > 0) {
                        errTitle = innerData.optString(appCore.keys.title);
                    }
                    if (innerData.has(appCore.keys.errorCode)) {
                        errTitle = errTitle + " (Err_code: " + innerData.getString(appCore.keys.errorCode) + ")";
                    }
                    // optLong yields 0 for missing keys, so these amounts reset to 0 when the
                    // reply leaves them out.
                    chipsAmount = innerData.optLong(appCore.keys.chips);
                    coinsAmount = innerData.optLong(appCore.keys.coins);
                    // getString throws when the country code is missing. The outer catch then
                    // swallows the error and no dialog appears.
                    String prefillCode = innerData.getString(appCore.keys.countryCode);
                    // withInput is true here, so the dialog's submit sends GOTP with the offer
                    // analytics source. The outer message becomes the body text.
                    showResultDialog(errTitle, errBody, true, chipsAmount, coinsAmount, otpSuccessData.getString(appCore.keys.message), prefillCode);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (msg.what == appCore.eventIds.cotp) {
            // The cotp reply is the answer to VOTP. A failure keeps the OTP dialog open and shows
            // the server message with the icon pulse.
            try {
                loadingDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                JSONObject otpSuccessData = new JSONObject(msg.obj.toString());
                new StringBuilder("_PAYER_CONVERSATION : COTP >>> My Offer >>> EVENT >>> ").append(otpSuccessData);
                // The early return on failure also skips the push forwarding at the end of the
                // method.
                if (otpSuccessData.has(appCore.keys.status) && !otpSuccessData.getBoolean(appCore.keys.status)) {
                    if (messageView != null) {
                        messageView.setText(otpSuccessData.optString(appCore.keys.message));
                        playIconAnimation();
                    }
                    return false;
                }
                JSONObject innerData = otpSuccessData.getJSONObject(appCore.keys.data);
                new StringBuilder("_PAYER_CONVERSATION : COTP >>> My Offer >>> DATA >>> ").append(innerData);
                // On success the OTP dialog closes, the phone number is saved, a success alert is
                // shown and a verified event is logged.
                if (otpDialog != null && otpDialog.isShowing()) {
                    otpDialog.dismiss();
                }
                PreferenceManager.getInstance().setMobileNumber(innerData.optString(appCore.keys.mobileNumber));
                appCore.showAlert(this, getResources().getString(R.string.verification_success), otpSuccessData.optString(appCore.keys.message));
                appCore.logEvent(appCore.keys.eventButtonClick, appCore.keys.sourceOffer, appCore.keys.actionOtpVerified, "", "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (msg.what == appCore.eventIds.rotp) {
            // The rotp reply only updates the text. It sets the resent notice and clears the code
            // field, and only while the OTP dialog is showing.
            try {
                loadingDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                if (otpDialog != null && otpDialog.isShowing() && messageView != null) {
                    messageView.setText(getResources().getString(R.string.otp_resent));
                    codeInput.setText("");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (msg.what == appCore.eventIds.gotp) {
            // The gotp reply closes the phone-number dialog and opens the code dialog in fallback
            // mode, with no resent notice.
            try {
                loadingDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                JSONObject otpSuccessData = new JSONObject(msg.obj.toString());
                final JSONObject innerData = otpSuccessData.getJSONObject(appCore.keys.data);
                new StringBuilder("_PAYER_CONVERSATION : GOTP >>> My Offer >>> EVENT >>> ").append(otpSuccessData);
                new StringBuilder("_PAYER_CONVERSATION : GOTP >>> My Offer >>> DATA >>> ").append(innerData);
                if (resultDialog != null && resultDialog.isShowing()) {
                    resultDialog.dismiss();
                }
                // Amounts are only replaced when the reply contains them. Otherwise the values
                // from an earlier afp reply carry over.
                if (innerData.has(appCore.keys.chips)) {
                    chipsAmount = innerData.optLong(appCore.keys.chips);
                }
                if (innerData.has(appCore.keys.coins)) {
                    coinsAmount = innerData.optLong(appCore.keys.coins);
                }
                showOtpDialog(true, chipsAmount, coinsAmount, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (msg.what == 20009) {
            // Message 20009 closes the screen unless a purchase is in progress. The flag is
            // cleared by a billing error or by the 1066 reply.
            if (!purchaseInProgress) {
                finish();
            }
        } else if (msg.what == 1066) {
            // Message 1066 carries the server's verdict on the purchase sent by reportPurchase.
            // The loading dialog shown there is dismissed before anything else.
            try {
                loadingDialog.dismiss();
            } catch (Exception ex) {
                appCore.logException(ex);
            }

            // The label lets the nested branches break out of the whole purchase handling, so
            // control still reaches the push forwarding after the if-chain.
            purchaseUpdate:
            try {
                purchaseInProgress = false;
                // The flag is cleared before parsing, so even a malformed reply lets message 20009
                // close the screen again.
                final JSONObject purchaseEvent = new JSONObject(msg.obj.toString());
                try {
                    // Without a pending purchase from onPurchasesUpdated there is nothing to match
                    // the reply to, so handling stops here.
                    if (appCore.pendingPurchase == null) {
                        break purchaseUpdate;
                    }
                    String strTargetSkuId = "";
                    String strOrderId = "";
                    double dblTotal = 0.0;
                    String strContextTitle = "";
                    JSONObject pendingPayload = new JSONObject();
                    if (appCore.plainPayload) {
                        pendingPayload = new JSONObject(appCore.pendingPurchase.getPayload());
                    } else {
                        pendingPayload = new JSONObject(appCore.decrypt(appCore.pendingPurchase.getPayload()));
                    }
                    strTargetSkuId = pendingPayload.getString("skuid");
                    final String strContextPlanId = pendingPayload.getString("planid");

                    // The order id, with its token fallback, comes from the stored purchase and
                    // not from the server reply.
                    if (appCore.pendingPurchase.getPurchase().getOrderId().length() == 0x00000000) {
                        strOrderId = appCore.pendingPurchase.getPurchase().getPurchaseToken();
                    } else {
                        strOrderId = appCore.pendingPurchase.getPurchase().getOrderId();
                    }
                    dblTotal = pendingPayload.getDouble("totalItem");
                    strContextTitle = planTitle;
                    // The payload's PlanTitle is preferred over the current field. A payload
                    // without it falls back to this activity's planTitle.
                    if (pendingPayload.has("PlanTitle")) {
                        strContextTitle = pendingPayload.getString("PlanTitle");
                    }

                    final boolean isPurchaseStateSuccess = purchaseEvent.getBoolean(appCore.keys.status);

                    // A failed status always triggers appCore's failure handling. With error code
                    // "1037" the method stops there, before the order is marked failed and before
                    // the fail tracking.
                    if (!isPurchaseStateSuccess) {
                        String strErrorCode = "";
                        String strErrorMsg = "";

                        if (purchaseEvent.has(appCore.keys.purchaseErrorCode)) {
                            strErrorCode = purchaseEvent.getString(appCore.keys.purchaseErrorCode);
                        }
                        appCore.handlePurchaseFailure(pendingPayload, "", loadingDialog,
                                getResources().getString(R.string.please_wait),
                                getResources().getString(R.string.payment_failed),
                                strErrorCode);

                        if (purchaseEvent.has(appCore.keys.message)) {
                            strErrorMsg = purchaseEvent.getString(appCore.keys.message);
                        }
                        if (strErrorCode.equals("1037")) {
                            break purchaseUpdate;
                        }

                        appCore.markPurchaseFailed(strOrderId);
                        try {
                            appCore.trackPurchase(appCore.keys.purchaseSource, "fail", "my_" + strTargetSkuId, "lobby", String.valueOf(dblTotal), strOrderId, strErrorMsg, strErrorCode, strContextTitle, strContextPlanId, strTargetSkuId);
                            appCore.logPurchaseStep("my_" + strTargetSkuId, String.valueOf(dblTotal), "3", "lobby");
                        } catch (JSONException je) {
                            appCore.logException(je);
                            je.printStackTrace();
                        } catch (Exception ex) {
                            appCore.logException(ex);
                            ex.printStackTrace();
                        }
                        break purchaseUpdate;
                    }
                    // From here on the reply must carry a data object with purchased and bonus
                    // chips, purchased and bonus coins, and the amount. A missing key throws and
                    // is caught below, which skips the dashboard update.
                    appCore.purchaseCompleted = true;
                    final long lngCoins = purchaseEvent.getJSONObject("data").getLong(appCore.keys.purchasedChips);
                    final long lngBonus = purchaseEvent.getJSONObject("data").getLong(appCore.keys.bonusChips);
                    final double dblRevenue = purchaseEvent.getJSONObject("data").getDouble(appCore.keys.amount);
                    // The totals decide rewardType as in applyOfferData. For example, 1000
                    // purchased plus 200 bonus chips with no coins gives "Chips". The booster
                    // value defaults to 0 when the extra reward key is absent.
                    final long totalCoins = purchaseEvent.getJSONObject("data").getLong(appCore.keys.purchasedCoins) + purchaseEvent.getJSONObject("data").getLong(appCore.keys.bonusCoins);
                    final long totalChips = lngCoins + lngBonus;
                    if (totalChips > 0x00000000 && totalCoins > 0x00000000) {
                        rewardType = "Bundle";
                    } else if (totalChips > 0x00000000) {
                        rewardType = "Chips";
                    } else if (totalCoins > 0x00000000) {
                        rewardType = "Coins";
                    }
                    long boosterAmount = 0x00000000;
                    if (!purchaseEvent.getJSONObject("data").has(appCore.keys.extraReward)) {
                        boosterAmount = 0x00000000;
                    } else {
                        boosterAmount = purchaseEvent.getJSONObject("data").getLong(appCore.keys.extraReward);
                    }
                    // Completion is tracked three times, once for the purchase event and twice for
                    // revenue, using the server's amount rather than the local price.
                    try {
                        appCore.trackPurchase(appCore.keys.purchaseSource, "complete", "my_" + strTargetSkuId, "lobby", String.valueOf(dblRevenue), strOrderId, "", "", strContextTitle, strContextPlanId, strTargetSkuId);
                        appCore.trackRevenue(appCore.keys.purchaseSource, "complete", strTargetSkuId, "", dblRevenue, boosterAmount);
                        appCore.trackPurchaseRevenue(appCore.keys.purchaseSource, "complete", strTargetSkuId, "", dblRevenue, boosterAmount);
                    } catch (JSONException je) {
                        appCore.logException(je);
                        je.printStackTrace();
                    } catch (Exception ex) {
                        appCore.logException(ex);
                        ex.printStackTrace();
                    }
                    Calendar.getInstance().setTimeInMillis(System.currentTimeMillis());
                    try {
                        appCore.trackOfferEvent(offerInfo, appCore.keys.offerPurchased);
                    } catch (Exception ex2) {
                        appCore.logException(ex2);
                        ex2.printStackTrace();
                    }
                    // The dashboard first gets message 20012, then the full reply under the
                    // purchaseUpdate id. The activity finishes only when Dashboard.handler exists,
                    // and otherwise stays open.
                    notifyDashboardClose();
                    if (Dashboard.handler != null) {
                        final Message bridgeMsg = new Message();
                        bridgeMsg.what = appCore.eventIds.purchaseUpdate;
                        bridgeMsg.obj = purchaseEvent.toString();
                        Dashboard.handler.sendMessage(bridgeMsg);
                        finish();
                    }

                } catch (JSONException je) {
                    appCore.logException(je);
                    je.printStackTrace();
                }
            } catch (JSONException je) {
                appCore.logException(je);
                je.printStackTrace();
            }
        }
        // When the screen was opened from a push, messages that reach this point are also passed
        // to the dashboard, including unknown ones. A fresh Message is filled with copyFrom
        // because the original still belongs to the dispatch in progress.
        if (launchedFromPush && Dashboard.handler != null) {
            final Message bridgeMsg2 = new Message();
            bridgeMsg2.copyFrom(msg);
            Dashboard.handler.sendMessage(bridgeMsg2);
        }
        return false;
    }

    @Override
    protected void handleBackPressed() {
        dismissDialogs();
        notifyDashboardUpdate();
        finish();
    }

    /**
     * Sends the purchase to the server as the "HP" event, with the order id (token fallback), plan
     * id and store type from the payload, and the purchase JSON and its signature. If decoding the
     * payload fails, the event still goes out with whatever fields were filled. The 1066 reply
     * dismisses the loading dialog shown here.
     */
    public void reportPurchase(final Purchase purchaseRef, final String initiatedPaymentJson) {
        try {
            appCore.trackOfferEvent(offerInfo, appCore.keys.offerPaymentDone);
        } catch (Exception ex) {
            appCore.logException(ex);
            ex.printStackTrace();
        }
        JSONObject newJobject = new JSONObject();
        try {
            JSONObject initiatePayJson = new JSONObject();
            if (appCore.plainPayload) {
                initiatePayJson = new JSONObject(initiatedPaymentJson);
            } else {
                initiatePayJson = new JSONObject(appCore.decrypt(initiatedPaymentJson));
            }
            newJobject.put("OrderId", purchaseRef.getOrderId().length() == 0x00000000 ? purchaseRef.getPurchaseToken() : purchaseRef.getOrderId());
            newJobject.put("PlanId", initiatePayJson.optString("planid"));
            newJobject.put("StoreType", initiatePayJson.optString("storetype"));
            newJobject.put("PurData", purchaseRef.getOriginalJson());
            newJobject.put("Signature", purchaseRef.getSignature());
        } catch (JSONException je) {
            appCore.logException(je);
            je.printStackTrace();
        }
        try {
            loadingDialog.show(getResources().getString(R.string.please_wait));
        } catch (Exception ex) {
            appCore.logException(ex);
            ex.printStackTrace();
        }
        EventSender.sendEvent(newJobject, "HP");
    }

    @Override
    public void finish() {
        // Every path that closes this activity goes through here, so releaseDialogs runs after
        // each one, after super.finish.
        super.finish();
        releaseDialogs();
    }

    @Override
    public void onClick(final View v) {
        // Clicks are matched by identity against the bound views. The claim button has no branch
        // of its own, so a click on it does nothing.
        OfferItemBindingBase itemBinding = binding;

        if (v == itemBinding.buyButton) {
            try {
                // These payload keys are read back by onPurchasesUpdated, reportPurchase and the
                // 1066 branch: skuid, planid, storetype, totalItem and PlanTitle. totalItem and
                // price both hold the price string.
                final JSONObject offerPayload = new JSONObject();
                offerPayload.put("planid", planId);
                offerPayload.put("skuid", skuId);
                offerPayload.put("storetype", "bonus_store");
                offerPayload.put("totalItem", priceText);
                offerPayload.put("price", priceText);
                offerPayload.put("PlanTitle", planTitle);
                offerPayload.put(appCore.keys.isOffer, true);
                if (appCore.plainPayload) {
                    launchPurchase(skuId, offerPayload.toString());
                } else {
                    launchPurchase(skuId, appCore.encrypt(offerPayload.toString()));
                }
                // The flag is set after launchPurchase returns. The purchase itself completes
                // later, through the billing callbacks.
                purchaseInProgress = true;
                Calendar.getInstance().setTimeInMillis(System.currentTimeMillis());
                appCore.logPurchaseStep("my_" + skuId, priceText, "2", "lobby");
                // Only a bad price string is caught here. Other exceptions in this branch reach
                // the outer catch, which clears the flag and shows a retry alert.
                try {
                    appCore.trackCheckout(skuId, rewardType, 0x00000001, false, "USD", Double.parseDouble(priceText));
                    appCore.trackPurchase(appCore.keys.purchaseSource, "initiate", "my_" + skuId, "lobby", priceText, "", "", "", planTitle, planId, skuId);
                } catch (NumberFormatException ex) {
                    appCore.logException(ex);
                    ex.printStackTrace();
                }

            } catch (Exception e) {
                appCore.logException(e);
                purchaseInProgress = false;
                appCore.showAlert(this, "Try again", "Some Problem occur. Please try again");
                e.printStackTrace();
            }
        } else if (v == itemBinding.redeemButton) {
            // Redeem sends the offer image and schedule as the RDCN event and closes the screen,
            // even if building the event failed.
            final JSONObject jsonRdcn = new JSONObject();
            try {
                jsonRdcn.put(appCore.keys.image, offerInfo.getImage());
                jsonRdcn.put(appCore.keys.schedule, offerInfo.getSchedule());
                EventSender.sendEvent(jsonRdcn, "RDCN");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            finish();

        } else if (v == itemBinding.backButton) {
            // Back and close both finish first and then send message 20010 to the dashboard.
            finish();
            notifyDashboardUpdate();

        } else if (v == itemBinding.closeButton) {
            finish();
            notifyDashboardUpdate();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The crash handler is installed process-wide, as the default for all threads, and only
        // when the global flag is set.
        if (C.crashHandlerEnabled) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        hostActivity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_offer);
        // finish() does not return from onCreate, so the rest of the setup still runs when
        // shouldExit is set.
        if (appCore.shouldExit) {
            finish();
        }
        // Created before the intent is read, because the billing and message callbacks may show or
        // dismiss it at any time.
        loadingDialog = new LoadingDialog(this);
        try {
            if (getIntent().hasExtra(appCore.keys.fromPush)) {
                launchedFromPush = getIntent().getBooleanExtra(appCore.keys.fromPush, false);
            }
            // The offer fields, the view model and billing are only set up when the intent carries
            // offer data. Without it, skuId stays empty and the buy button never gets a listener.
            if (getIntent().hasExtra(appCore.keys.data)) {
                offerJson = getIntent().getStringExtra(appCore.keys.data);
                offerInfo = new PlanData(offerJson);

                applyOfferData(offerInfo);

                binding.setViewModel(offerInfo);
                try {
                    // A billing setup failure is logged only. The offer is still displayed, but
                    // launchPurchase will fall through to its alert.
                    initBillingManager();
                } catch (Exception ex) {
                    appCore.logException(ex);
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            appCore.logException(e);
            e.printStackTrace();
        }
        // The handler is created even when the intent had no data, so messages posted to
        // eventHandler still reach this instance.
        initHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on every resume routes the socket replies (afp, gotp, rotp, cotp and 1066)
        // back to this instance after another screen has taken them over.
        appCore.socketManager.setUiHandler(eventHandler);
        appCore.socketManager.activity = this;
    }

    /**
     * Builds the phone-number dialog from the same layout as the code dialog. The country code
     * field is shown and prefilled, the resend button is hidden, and submit runs submitCredentials
     * with the given amounts. withInput controls whether the subtitle is shown and which analytics
     * event is logged.
     */
    void showResultDialog(final String headline, final String subtitle, final boolean withInput, final long chips, final long coins, final String details, final String prefillValue) {
        try {
            // As in showOtpDialog, trimming and dismissing the previous dialog come before
            // resultDialog is replaced, so no window is left without a reference.
            onTrimMemory(0x0000000A);

        } catch (Exception ex) {
            appCore.logException(ex);
            ex.printStackTrace();
            ">>>>>>>> EXCEPTION 11111 >>> ".concat(String.valueOf(ex));
        }
        try {
            if (resultDialog != null && resultDialog.isShowing()) {
                resultDialog.dismiss();
            }
        } catch (Exception ex) {
            appCore.logException(ex);
            ex.printStackTrace();
            ">>>>>>>> EXCEPTION 22222 >>> ".concat(String.valueOf(ex));
        }
        // A new dialog is built on every call. Its error line is a local view, separate from
        // messageView, and submitCredentials writes its errors there.
        resultDialog = new Dialog(this, R.style.DialogTheme);
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resultDialog.setContentView(R.layout.otp_dialog);

        final TextView dlgTitle = (TextView) resultDialog.findViewById(R.id.otp_dialog_Title_text);
        dlgTitle.setTypeface(appCore.typeface);
        dlgTitle.setTextSize(0, appCore.scaleHeight(30 + 12 - 10));

        final TextView dlgSubtitle = (TextView) resultDialog.findViewById(R.id.otp_dialog_subTitle1);
        dlgSubtitle.setTypeface(appCore.typeface);
        dlgSubtitle.setTextSize(0, appCore.scaleHeight(26 + 7 - 7));

        final TextView dlgContent = (TextView) resultDialog.findViewById(R.id.otp_dialog_subTitle2);
        dlgContent.setTypeface(appCore.typeface);
        dlgContent.setTextSize(0, appCore.scaleHeight(25 + 14 - 17));
        dlgContent.setPadding(appCore.scaleWidth(40), appCore.scaleHeight(35 - 15), appCore.scaleWidth(40), appCore.scaleHeight(35 - 15));

        final TextView dlgError = (TextView) resultDialog.findViewById(R.id.otpMsg);
        dlgError.setTypeface(appCore.typeface);
        dlgError.setTextSize(0, appCore.scaleHeight(33 - 15));
        dlgError.setPadding(appCore.scaleWidth(40), appCore.scaleHeight(35 - 15), appCore.scaleWidth(40), appCore.scaleHeight(35 - 15));
        dlgError.setText("");

        final Button dlgSubmit = (Button) resultDialog.findViewById(R.id.otp_dialog_Send_btn);
        dlgSubmit.setTypeface(appCore.typeface);
        dlgSubmit.setTextSize(0, appCore.scaleHeight(33 - 11));
        dlgSubmit.setPadding(appCore.scaleWidth(40), appCore.scaleHeight(0), appCore.scaleWidth(40), appCore.scaleHeight(0));

        final Button dlgResend = (Button) resultDialog.findViewById(R.id.otp_dialog_Resend_btn);
        dlgResend.setTypeface(appCore.typeface);
        dlgResend.setTextSize(0, appCore.scaleHeight(33 - 11));
        dlgResend.setPadding(appCore.scaleWidth(40), appCore.scaleHeight(0), appCore.scaleWidth(40), appCore.scaleHeight(0));
        // Resend is hidden because this dialog collects the phone number before any code has been
        // sent.
        dlgResend.setVisibility(View.GONE);

        final EditText dlgInput1 = (EditText) resultDialog.findViewById(R.id.otp_dialog_txtOtp1);
        dlgInput1.setTypeface(appCore.typeface);
        dlgInput1.setTextSize(0, appCore.scaleHeight(33 - 11));
        dlgInput1.setPadding(appCore.scaleWidth(20), appCore.scaleHeight(0), appCore.scaleWidth(0), appCore.scaleHeight(0));

        final EditText dlgInput2 = (EditText) resultDialog.findViewById(R.id.otp_dialog_txtCountryCode);
        dlgInput2.setTypeface(appCore.typeface);
        dlgInput2.setTextSize(0, appCore.scaleHeight(33 - 11));
        dlgInput2.setPadding(appCore.scaleWidth(0), appCore.scaleHeight(0), appCore.scaleWidth(0), appCore.scaleHeight(0));
        // The country code comes from the server reply and can still be edited before it is
        // validated as type 2.
        dlgInput2.setVisibility(View.VISIBLE);
        dlgInput2.setText(prefillValue);

        // Focus goes to the phone number field, since the country code is usually prefilled.
        dlgInput1.requestFocus();

        final Button dlgClose = (Button) resultDialog.findViewById(R.id.otp_dialog_close_Button);

        final ConstraintLayout.LayoutParams dlgParent = (ConstraintLayout.LayoutParams) resultDialog.findViewById(R.id.otp_dialog_parant_layout_L).getLayoutParams();
        dlgParent.width = (appCore.scaleWidth(700));
        dlgParent.height = (appCore.scaleHeight(450));

        final ConstraintLayout.LayoutParams dlgCloseParams = (ConstraintLayout.LayoutParams) resultDialog.findViewById(R.id.otp_dialog_close_Button).getLayoutParams();
        dlgCloseParams.width = (appCore.scaleWidth(60));
        dlgCloseParams.height = (appCore.scaleHeight(60));

        final ConstraintLayout.LayoutParams dlgSubmitParams = (ConstraintLayout.LayoutParams) resultDialog.findViewById(R.id.otp_dialog_Send_btn).getLayoutParams();
        dlgSubmitParams.width = (appCore.scaleWidth(218));
        dlgSubmitParams.height = (appCore.scaleHeight(56));

        final ConstraintLayout.LayoutParams dlgResendParams = (ConstraintLayout.LayoutParams) resultDialog.findViewById(R.id.otp_dialog_Resend_btn).getLayoutParams();
        dlgResendParams.width = (appCore.scaleWidth(218));
        dlgResendParams.height = (appCore.scaleHeight(56));
        dlgResendParams.leftMargin = (appCore.scaleWidth(40));

        final ConstraintLayout.LayoutParams dlgInput1Params = (ConstraintLayout.LayoutParams) resultDialog.findViewById(R.id.otp_dialog_txtOtp1).getLayoutParams();
        dlgInput1Params.height = (appCore.scaleHeight(60));
        dlgInput1Params.leftMargin = (appCore.scaleWidth(10));
        dlgInput1Params.rightMargin = (appCore.scaleWidth(80));

        final ConstraintLayout.LayoutParams dlgInput2Params = (ConstraintLayout.LayoutParams) resultDialog.findViewById(R.id.otp_dialog_txtCountryCode).getLayoutParams();
        dlgInput2Params.width = (appCore.scaleWidth(120));
        dlgInput2Params.height = (appCore.scaleHeight(60));
        dlgInput2Params.leftMargin = (appCore.scaleWidth(80));
        dlgInput2Params.rightMargin = (appCore.scaleWidth(10));

        final ConstraintLayout.LayoutParams dlgMsgParams = (ConstraintLayout.LayoutParams) resultDialog.findViewById(R.id.otp_dialog_message_layout).getLayoutParams();
        dlgMsgParams.leftMargin = (appCore.scaleWidth(60));
        dlgMsgParams.rightMargin = (appCore.scaleWidth(60));

        dlgTitle.setText(headline);
        dlgContent.setText(details);

        // The subtitle appears only when input is expected and the server sent a non-empty
        // message.
        if (withInput && subtitle.length() > 0) {
            dlgSubtitle.setVisibility(View.VISIBLE);
            dlgSubtitle.setText(subtitle);
        } else {
            dlgSubtitle.setVisibility(View.GONE);
            dlgSubtitle.setText("");
        }

        dlgClose.setOnClickListener(v -> dismissResultDialog(v));
        // The input views are captured so that each submit reads their current text. The same
        // chips and coins are sent with every attempt.
        dlgSubmit.setOnClickListener(v -> submitCredentials(dlgInput1, dlgInput2, withInput, chips, coins, dlgError, v));

        // withInput picks the event. It is true for the afp path in handleMessage, which logs the
        // offer source with no label.
        if (withInput) {
            appCore.logEvent(
                    appCore.keys.eventButtonClick,
                    appCore.keys.sourceOffer,
                    appCore.keys.actionMobileDialog,
                    "",
                    ""
            );
        } else {
            appCore.logEvent(
                    appCore.keys.eventButtonClick,
                    appCore.keys.sourceOther,
                    appCore.keys.actionMobileDialogOther,
                    appCore.keys.labelButton,
                    ""
            );
        }

        try {
            // The dialog is shown only while the activity is not finishing, the same rule as in
            // showOtpDialog.
            if (!isFinishing()) {
                appCore.showDialog(resultDialog, this);
            }
        } catch (Exception ex) {
            appCore.logException(ex);
            ex.printStackTrace();
            new StringBuilder(">>>>>>>> EXCEPTION 33333 >>> ").append(ex);
        }
    }
}
