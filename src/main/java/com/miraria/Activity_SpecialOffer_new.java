package com.miraria;

import app.base.BaseActivity;
import app.base.BillingManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import ui.ViewUtils;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;






import org.json.JSONException;
import org.json.JSONObject;

import utils.AppUtils;
import utils.C;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.Logger2;
import utils.PreferenceManager;

import app.ui.binding.GameSettingsBinding;


/**
 * Acts as its own click listener for the close view and the two buy views, and as the
 * BillingManager listener, so setup, purchase and error callbacks all land on this instance.
 */
public class Activity_SpecialOffer_new extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener {
    private static final String TAG = "Activity_SpecialOffer_new";
    /**
     * Static and shared across instances: onResume passes it to connectionHub.setUiHandler, and
     * onDestroy nulls it only while it still equals this instance's createdHandler, so a newer
     * instance's handler is kept.
     */
    public static Handler handler = null;
    /**
     * This instance's own handler, held apart from the static field so onDestroy can purge its
     * queued messages even after another instance has replaced the static reference.
     */
    private Handler createdHandler;
    /**
     * Raw list of SkuDetails from the last successful query; it stays null until
     * onSkuDetailsResponse stores it, and until then launchPurchase shows the error dialog instead
     * of buying.
     */
    List skuDetails;
    GameSettingsBinding binding;
    ImageView successIcon;
    Dialog otpDialog;
    Dialog phoneDialog;
    LoadingDialog progressHelper;
    /**
     * Starts empty and is replaced in onCreate by the Intent's offer JSON; updateSpinnerVisibility
     * and the 30008 and 30002 branches read its status and offer id from here.
     */
    JSONObject offerData = new JSONObject();
    private BillingManager billingManager;
    private Dialog pendingDialog;
    /**
     * Filled by parseOfferData; price stays the server's string and is parsed to a double only
     * where it is formatted or passed to checkout tracking.
     */
    String planId, skuId, price, promoImageUrl;
    /**
     * Saved by submitPhoneNumber from the raw field text and sent again unchanged by resendOtp.
     */
    private String mobileNumber, pin;
    /**
     * Reward amounts from the offer; the chip sum and coin sum decide the reward type and which
     * summary row populateOfferViews shows.
     */
    long chips, bonusChips, coins, bonusCoins;
    LinearLayout.LayoutParams layoutParams;
    EditText otpInput;
    TextView errorText;
    private final String logPrefix = "_PAYER_CONVERSATION : ";
    String storeType2 = "";
    C appContext = C.getInstance();
    /**
     * Opaque dark grey (77, 77, 77) that disableBuyButton multiplies over the buy button
     * background.
     */
    int greyColor = Color.argb(255, 77, 77, 77);
    /**
     * Prefix put before the SKU in every analytics key; applyOfferData switches it by offer status
     * before any purchase event is logged.
     */
    private String eventPrefix = appContext.eventKeys.prefixDefault;
    /**
     * Reveal gates read by updateSpinnerVisibility: offerLoaded turns true when the promo bitmap
     * arrives, while spinnerLoaded starts true and is cleared by applyOfferData only when a
     * spinner icon must load first.
     */
    private boolean offerLoaded = false;
    private boolean spinnerLoaded = true;
    private String messageText = "", planTitle = "", secondaryTitle = "", dashImageUrl = "";
    /**
     * Analytics label for the reward; populateOfferViews sets Bundle, Chips or Coins and onClick
     * passes it to trackCheckout.
     */
    private String rewardType = "Chip";
    /**
     * Order id, or the purchase token when no order id exists, of the last matching purchase;
     * onPurchaseError resets it to empty.
     */
    private String purchaseToken = "";
    /**
     * Chip and bonus amounts carried from the msgAfp and msgGotp replies into the next phone or
     * OTP dialog, so a reply that omits them keeps the earlier values.
     */
    private long purchasedChips = 0, purchasedBonus = 0;

    /**
     * Greys out the subtitle buy view: MULTIPLY darkens each background pixel toward the grey, and
     * a disabled view no longer delivers taps to onClick.
     */
    private void disableBuyButton() {
        binding.subtitleText.setEnabled(false);
        binding.subtitleText.getBackground().setColorFilter(greyColor, PorterDuff.Mode.MULTIPLY);
    }
    /**
     * Called after each image load or load failure; it does nothing until both gates are true,
     * then shows the promo art and the panels for the status. statusOne shows the toggle layout,
     * statusTwo the settings layout, and statusThree both. Any other or missing status shows only
     * the art. Example: a statusThree offer with a spinner icon stays hidden until both the promo
     * bitmap and the icon have loaded, and whichever arrives last triggers the reveal.
     */
    private void updateSpinnerVisibility() {
        if (offerLoaded && spinnerLoaded) {
            binding.toggleImage.setVisibility(View.VISIBLE);

            try {
                // The status check is repeated on every call, so a later load callback shows the
                // same panels again without harm.
                if (offerData.has(appContext.eventKeys.statusKey)) {
                    if (offerData.getString(appContext.eventKeys.statusKey).equalsIgnoreCase(appContext.eventKeys.statusOne)) {
                        binding.toggleLayout.setVisibility(View.VISIBLE);

                    }
                    else if (offerData.getString(appContext.eventKeys.statusKey).equalsIgnoreCase(appContext.eventKeys.statusTwo)) {
                        binding.settingsLayout.setVisibility(View.VISIBLE);
                    }
                    else if (offerData.getString(appContext.eventKeys.statusKey).equalsIgnoreCase(appContext.eventKeys.statusThree)) {
                        binding.settingsLayout.setVisibility(View.VISIBLE);
                        binding.toggleLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                appContext.logError(e);
                e.printStackTrace();
            }

        }
    }
    /**
     * Sizes the offer views from design-pixel values run through appContext's scaleWidth,
     * scaleHeight and scaleSize. Most params come from getLayoutParams and are edited in place;
     * this runs in onCreate before the first layout pass, so the edits take effect without a
     * requestLayout call. The layoutParams field is reused as scratch for each child, so every
     * cast must match that view's parent type, and a view moved to another parent would throw
     * ClassCastException here.
     */
    private void applyLayoutSizes () {
        // rowFive gets fresh params: full parent width and a fixed height of 75 scaled units.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, appContext.scaleSize(75));
        binding.rowFive.setLayoutParams(layoutParams);
        // Colours come from resources so the values stay in the app's colour resources rather than
        // in code.
        int backColor = getResources().getColor(UiResourceIds.uiResource36);
        binding.rowFive.setBackgroundColor(backColor);

        FrameLayout.LayoutParams infoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        binding.infoText.setLayoutParams(infoParams);

        binding.infoText.setTypeface(appContext.typeface);
        int txtColor = getResources().getColor(UiResourceIds.uiResource34);
        binding.infoText.setTextColor(txtColor);
        binding.infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleSize(28));

        // valueText, the close view in onClick, becomes a square of 75 scaled units in the
        // top-right corner of its frame.
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(appContext.scaleSize(75), appContext.scaleSize(75), Gravity.RIGHT | Gravity.TOP);
        binding.valueText.setLayoutParams(layoutParams1);



        // listLayout is used as a text view here, so its width is set to 1000 scaled units with
        // top and bottom spacing for the note text.
        layoutParams = (LinearLayout.LayoutParams) binding.listLayout.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(1000);
        layoutParams.topMargin = appContext.scaleSize(20);
        layoutParams.bottomMargin = appContext.scaleSize(15);

        binding.listLayout.setTypeface(appContext.typeface);
        int listColor = getResources().getColor(UiResourceIds.uiResource38);
        binding.listLayout.setTextColor(listColor);
        binding.listLayout.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleSize(28));




        layoutParams = (LinearLayout.LayoutParams) binding.checkImage.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(162);
        // Height keeps the 162:92 artwork ratio with integer math: if scaleWidth(162) returned
        // 243, the height is 243 * 92 / 162 = 138.
        layoutParams.height = (appContext.scaleWidth(162) * 92) / 162;

        layoutParams = (LinearLayout.LayoutParams) binding.starImage.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(162);
        layoutParams.height = (appContext.scaleWidth(162) * 92) / 162;

        layoutParams = (LinearLayout.LayoutParams) binding.arrowImage.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(100);
        layoutParams.height = appContext.scaleHeight(90);
        // The negative right margin pulls the following sibling 10 scaled units to the left so the
        // two overlap slightly.
        layoutParams.rightMargin = appContext.scaleWidth(-10);

        layoutParams = (LinearLayout.LayoutParams) binding.closeImage.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(100);
        layoutParams.height = appContext.scaleHeight(90);
        layoutParams.rightMargin = appContext.scaleWidth(10);

        layoutParams = (LinearLayout.LayoutParams) binding.iconImage.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(100);
        layoutParams.height = appContext.scaleHeight(90) ;
        layoutParams.topMargin = appContext.scaleHeight(10);
        // A negative bottom margin draws the following sibling 10 scaled units upward, tightening
        // the icon against the amount text.
        layoutParams.bottomMargin = appContext.scaleHeight(-10);

        layoutParams = (LinearLayout.LayoutParams) binding.bonusIcon.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(100);
        layoutParams.height = appContext.scaleHeight(90) ;
        layoutParams.topMargin = appContext.scaleHeight(10);
        layoutParams.bottomMargin = appContext.scaleHeight(-10);

        layoutParams = (LinearLayout.LayoutParams) binding.amountText.getLayoutParams();
        layoutParams.topMargin = appContext.scaleSize(10);

        layoutParams = (LinearLayout.LayoutParams) binding.bonusAmountText.getLayoutParams();
        layoutParams.topMargin = appContext.scaleSize(10);



        layoutParams = (LinearLayout.LayoutParams) binding.priceLabel.getLayoutParams();
        layoutParams.topMargin = appContext.scaleSize(5);


        // chipText sits in a FrameLayout, so it needs FrameLayout params rather than the shared
        // LinearLayout field.
        FrameLayout.LayoutParams layoutParams9 = (FrameLayout.LayoutParams) binding.chipText.getLayoutParams();
        layoutParams9.width = appContext.scaleWidth(139);
        layoutParams9.height = appContext.scaleHeight(30);
        layoutParams9.bottomMargin = appContext.scaleHeight(15);

        layoutParams = (LinearLayout.LayoutParams) binding.balanceText.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(139);
        layoutParams.height = appContext.scaleHeight(30);


        layoutParams = (LinearLayout.LayoutParams) binding.goldText.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(139);
        layoutParams.height = appContext.scaleHeight(30);

        layoutParams = (LinearLayout.LayoutParams) binding.timeText.getLayoutParams();
        layoutParams.topMargin = appContext.scaleSize(5);

        layoutParams = (LinearLayout.LayoutParams) binding.noteText.getLayoutParams();
        binding.noteText.setTypeface(appContext.typeface);
        int txtColor5 = getResources().getColor(UiResourceIds.uiResource38);
        binding.noteText.setTextColor(txtColor5);
        binding.noteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleSize(32));


        layoutParams = (LinearLayout.LayoutParams) binding.totalAmountText.getLayoutParams();
        layoutParams.topMargin = appContext.scaleSize(5);

        layoutParams = (LinearLayout.LayoutParams) binding.extraText.getLayoutParams();
        layoutParams.topMargin = appContext.scaleSize(5);


        layoutParams = (LinearLayout.LayoutParams) binding.extraTwoText.getLayoutParams();
        layoutParams.topMargin = appContext.scaleSize(3);

        layoutParams = (LinearLayout.LayoutParams) binding.scoreText.getLayoutParams();
        layoutParams.topMargin = appContext.scaleSize(5);

        layoutParams = (LinearLayout.LayoutParams) binding.levelText.getLayoutParams();
        layoutParams.topMargin = appContext.scaleSize(3);

        layoutParams = (LinearLayout.LayoutParams) binding.subtitleText.getLayoutParams();
        // subtitleText and descriptionText, the two buy views, share a 338 by 89 unit button size.
        layoutParams.width = appContext.scaleWidth(338);
        layoutParams.height = appContext.scaleHeight(89);
        layoutParams.topMargin = appContext.scaleSize(15);

        layoutParams = (LinearLayout.LayoutParams) binding.descriptionText.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(338);
        layoutParams.height = appContext.scaleHeight(89);
        layoutParams.topMargin = appContext.scaleSize(3);


        layoutParams = (LinearLayout.LayoutParams) binding.rowOne.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(501);
        layoutParams.height = appContext.scaleHeight(218);


        layoutParams = (LinearLayout.LayoutParams) binding.rowTwo.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(501);
        layoutParams.height = appContext.scaleHeight(218);

        layoutParams = (LinearLayout.LayoutParams) binding.tagText.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(35);
        layoutParams.height = appContext.scaleHeight(35) ;
        layoutParams.leftMargin = appContext.scaleWidth(30);
        layoutParams.rightMargin = appContext.scaleWidth(30);


        layoutParams = (LinearLayout.LayoutParams) binding.smallIcon.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(25);
        layoutParams.height = appContext.scaleHeight(23) ;
        layoutParams.bottomMargin = appContext.scaleHeight(5);


        // overlayFrame and toggleImage share a 597-unit height; toggleImage is the promo image
        // slot that loadImageInto fills.
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) binding.overlayFrame.getLayoutParams();
        layoutParams2.width = appContext.scaleWidth(1080);
        layoutParams2.height = appContext.scaleHeight(597);

        layoutParams2 = (FrameLayout.LayoutParams) binding.toggleImage.getLayoutParams();
        layoutParams2.width = appContext.scaleWidth(554);
        layoutParams2.height = appContext.scaleHeight(597);

        layoutParams = (LinearLayout.LayoutParams) binding.footerLayout.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(501);
        layoutParams.height = appContext.scaleHeight(316) ;
        layoutParams.topMargin = appContext.scaleHeight(15);


        layoutParams = (LinearLayout.LayoutParams) binding.headerFrame.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(501);
        layoutParams.height = appContext.scaleHeight(316) ;
        layoutParams.topMargin = appContext.scaleHeight(15);

        layoutParams = (LinearLayout.LayoutParams) binding.bannerFrame.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(497);
        layoutParams.height = appContext.scaleHeight(102) ;

        layoutParams = (LinearLayout.LayoutParams) binding.countText.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(497);
        layoutParams.height = appContext.scaleHeight(102) ;

        layoutParams = (LinearLayout.LayoutParams) binding.footnoteText.getLayoutParams();
        layoutParams.topMargin = appContext.scaleHeight(8);
        layoutParams.leftMargin = appContext.scaleWidth(12);
        layoutParams.rightMargin = appContext.scaleWidth(12);



    }
    /**
     * Copies offer fields into members with optLong and optString, so missing keys become 0 or an
     * empty string rather than exceptions. skuId is stored lowercased; onPurchasesUpdated compares
     * it ignoring case, while launchPurchase compares it exactly with each SkuDetails id.
     * PlanTitle overwrites the default empty title only when the key exists.
     */
    private void parseOfferData(JSONObject data) {
        Logger2.log(Logger2.DEFAULT_TAG, ">>> GBD >>> Data : " + data.toString());
        chips = data.optLong(appContext.eventKeys.offerChipsKey);
        bonusChips = data.optLong(appContext.eventKeys.offerBonusChipsKey);
        coins = data.optLong(appContext.eventKeys.offerCoinsKey);
        bonusCoins = data.optLong(appContext.eventKeys.offerBonusCoinsKey);
        price = data.optString(appContext.eventKeys.priceKey);
        skuId = data.optString(appContext.eventKeys.skuKey).toLowerCase();
        storeType2 = data.optString(appContext.eventKeys.storeTypeKey);
        planId = data.optString(appContext.eventKeys.offerIdKey);
        // The promo and dash image values may be relative paths; loadImageInto prefixes baseUrl to
        // any value without "http".
        promoImageUrl = data.optString("PromoImage");
        Logger2.log(Logger2.DEFAULT_TAG, ">>> GBD >>> PromoImgUrl : " + promoImageUrl);
        dashImageUrl = data.optString("DashImage");
        Logger2.log(Logger2.DEFAULT_TAG, ">>> GBD >>> DashPromoImgUrl : " + dashImageUrl);
        if (data.has("PlanTitle")) {
            planTitle = data.optString("PlanTitle");
        }
    }
    /**
     * Handles the phone dialog's submit button. When both fields pass validation it records the
     * tracking action, shows the progress dialog, saves the raw number and prefix for resendOtp,
     * and sends a GOTP event with the amounts. Otherwise it writes the first error into the
     * dialog's error line and sends nothing.
     */
    private void submitPhoneNumber(EditText dialogPhoneNumber, EditText dialogPhoneNumberISD, boolean isPrimary, long assignedChips, long assignedBonus, TextView errorTextView, View view) {
        try {

            // An empty string from validateInput means no error; mode 1 checks the phone number
            // and mode 2 the ISD prefix.
            if (validateInput(dialogPhoneNumber.getText().toString().trim(), 1).length() == 0
                    && validateInput(dialogPhoneNumberISD.getText().toString().trim(), 2).length() == 0) {
                // isPrimary changes only the tracked action; the request sent is the same either
                // way.
                if (isPrimary) {
                    appContext.trackEvent(appContext.eventKeys.trackCategory, appContext.eventKeys.primaryAction, appContext.eventKeys.phoneLabel, appContext.eventKeys.phoneExtra, "");
                } else {
                    appContext.trackEvent(appContext.eventKeys.trackCategory, appContext.eventKeys.altAction, appContext.eventKeys.phoneLabel, appContext.eventKeys.phoneExtra, "");
                }
                try {
                    progressHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                // The field text is stored in mobileNumber and pin so resendOtp can repeat the
                // request after this dialog is gone.
                mobileNumber = dialogPhoneNumber.getText().toString();
                pin = dialogPhoneNumberISD.getText().toString();
                JSONObject data = new JSONObject();
                data.put(appContext.eventKeys.mobileKey, mobileNumber);
                data.put(appContext.eventKeys.prefixKey, pin);
                data.put(appContext.eventKeys.chipsKey, assignedChips);
                data.put(appContext.eventKeys.bonusKey, assignedBonus);
                // The reply comes back through handleMessage's msgGotp branch, which closes this
                // dialog and opens the OTP dialog.
                EventSender.sendEvent(data, "GOTP");
            } else {
                // Phone errors take precedence: with phone "12345" and an empty ISD field, only
                // the phone length message is shown.
                if (validateInput(dialogPhoneNumber.getText().toString().trim(), 1).length() != 0) {
                    errorTextView.setText(validateInput(dialogPhoneNumber.getText().toString().trim(), 1));
                } else {
                    errorTextView.setText(validateInput(dialogPhoneNumberISD.getText().toString().trim(), 2));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Click handler for dialogFrame, the spinner frame; it passes secondaryTitle with fixed
     * arguments to appContext.requestOffer. secondaryTitle holds the offer's source id, and the
     * frame only becomes visible after the icon for a non-empty source id has loaded.
     */
    private void sendOfferRequest(View view) {

        try {
                appContext.requestOffer(secondaryTitle, 1, "", "", "", -1);
        } catch (Exception e) {
            appContext.logError(e);
            e.printStackTrace();
        }

    }
    /**
     * Creates the Handler on the calling thread's Looper, the main thread since onCreate calls it,
     * with handleMessage as its callback. It stores the handler in both fields; onResume registers
     * the static one with connectionHub.
     */
    private void initMessageHandler () {
        handler = createdHandler = new Handler(this::handleMessage);
    }
    /**
     * Returns a localized error message, or an empty string when the input passes; the int selects
     * the rules. Mode 0 is an OTP (at least 6 characters and no '+'), mode 1 a phone number
     * (non-empty and exactly 10 characters), and mode 2 an ISD prefix (non-empty and at most 3
     * characters). Checks run in order and the first failure is returned, so an empty phone number
     * gets the empty message rather than the length one. Example: mode 2 with "+91" passes at
     * length 3, while "+9111" fails the length rule; any other int always passes.
     */
    private String validateInput(String str, int maxLength) {
        String errorMessage = "";
        if (maxLength == 2) {
            if (str.length() == 0) {
                errorMessage = getResources().getString(R.string.errorIsdEmpty);
                return errorMessage;
            }
        }
        if (maxLength == 1) {
            if (str.length() == 0) {
                errorMessage = getResources().getString(R.string.errorPhoneEmpty);
                return errorMessage;
            }
        }
        if (maxLength == 1) {
            if (str.length() != 10) {
                errorMessage = getResources().getString(R.string.errorPhoneLength);
                return errorMessage;
            }
        }
        if (maxLength == 0) {
            if (str.length() < 6 || str.contains("+")) {
                errorMessage = getResources().getString(R.string.errorOtpInvalid);
                return errorMessage;
            }
        }
        if (maxLength == 2) {
            if (str.length() > 3) {
                errorMessage = getResources().getString(R.string.errorIsdLength);
                return errorMessage;
            }
        }
        return errorMessage;
    }
    /**
     * Returning true marks every touch as handled, so the progress bar set up in setupViews never
     * reacts to drags or taps.
     */
    private static boolean consumeTouch(View v, MotionEvent motionEvent) {
        return true;
    }
    /**
     * Reads otpInput and errorText, which only showOtpDialog assigns, so it must run from that
     * dialog's submit button. A valid code is sent as a VOTP event and the progress dialog is
     * shown; the reply arrives as msgCotp or msgClearInput in handleMessage. Example: "12345"
     * fails the six-character rule, so the error goes to errorText and nothing is sent.
     */
    private void submitOtp(boolean isPrimary, View view) {
        try {

            if (validateInput(otpInput.getText().toString().trim(), 0).length() == 0) {
                JSONObject data = new JSONObject();
                data.put(appContext.eventKeys.otpKey, otpInput.getText().toString());
                EventSender.sendEvent(data, "VOTP");
                try {
                    progressHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                if (isPrimary) {
                    appContext.trackEvent(appContext.eventKeys.trackCategory, appContext.eventKeys.primaryAction, appContext.eventKeys.otpLabel, appContext.eventKeys.phoneExtra, "");
                } else {
                    appContext.trackEvent(appContext.eventKeys.trackCategory, appContext.eventKeys.altAction, appContext.eventKeys.otpLabel, appContext.eventKeys.phoneExtra, "");
                }
            } else {
                errorText.setText(validateInput(otpInput.getText().toString().trim(), 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Close-button handler; it only dismisses, leaving otpDialog set, so later isShowing checks
     * see it as hidden.
     */
    private void dismissOtpDialog(View view) {
        try {
            if (otpDialog != null
                    && otpDialog.isShowing()) {
                otpDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Repeats the phone request as an ROTP event with the mobileNumber and pin saved by the last
     * valid submitPhoneNumber; the chip and bonus amounts are the ones the OTP dialog's resend
     * button captured.
     */
    private void resendOtp(long resendChips, long resendBonus, View view) {
        try {
            try {
                progressHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            JSONObject data = new JSONObject();
            data.put(appContext.eventKeys.mobileKey, mobileNumber);
            data.put(appContext.eventKeys.prefixKey, pin);
            data.put(appContext.eventKeys.chipsKey, resendChips);
            data.put(appContext.eventKeys.bonusKey, resendBonus);
            EventSender.sendEvent(data, "ROTP");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Scales the view about its centre between the two factors and back, repeating without end:
     * REVERSE with INFINITE plays each pass in the opposite direction. Example: 0.9 to 1.1 over
     * 500 ms gives a one-second grow-and-shrink cycle.
     */
    private static void pulseView(float fromX, float toX, float fromY, float toY, int duration, View view) {
        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }
    /**
     * Callback behind both handler fields. Each branch keys on msg.what, expects msg.obj to be a
     * JSON string, and wraps its parsing in try/catch, logging the failures. Most reply branches
     * first hide the progress dialog that the request path showed. It always returns false, so the
     * Handler's own handleMessage also runs, and codes matched by no branch are copied to
     * Table_Screen.tableHandler when that handler exists.
     */
    private boolean handleMessage(Message msg) {
        // msgAfp reply: an explicit success of false ends here with nothing shown. A non-empty
        // mobile in the data is saved as the pending token; otherwise the phone dialog opens to
        // collect one.
        if (msg.what == appContext.idConstants.msgAfp) {
            try {
                progressHelper.stopAndHide();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            try {
                JSONObject data = new JSONObject(msg.obj.toString());
                new StringBuilder().append(logPrefix + "AFP >>> Speccial Offer New >>> EVENT >>> ").append(data);
                if (data.has(appContext.eventKeys.successKey)
                        && !data.getBoolean(appContext.eventKeys.successKey)) {
                    return false;
                }
                JSONObject data2 = data.getJSONObject(appContext.eventKeys.dataKey);
                new StringBuilder().append(logPrefix + "AFP >>> Speccial Offer New >>> DATA >>> ").append(data2);
                // A mobile from the server is stored with setPendingToken; onPurchaseError shows
                // its error dialog only while this token is non-empty.
                if (data2.has(appContext.eventKeys.mobileKey) &&
                        data2.getString(appContext.eventKeys.mobileKey).length() > 0) {
                    PreferenceManager.getInstance().setPendingToken(data2.optString(appContext.eventKeys.mobileKey));
                } else {
                    // The title falls back to a string resource, and altMessageKey overrides it
                    // when non-empty.
                    String title = getResources().getString(ResourceIds2.resourceId2131951767);
                    String message = (data2.has(appContext.eventKeys.messageKey) &&
                            data2.getString(appContext.eventKeys.messageKey).length() > 0)
                            ? data2.optString(appContext.eventKeys.messageKey) : "";

                    if (data2.has(appContext.eventKeys.altMessageKey) &&
                            data2.getString(appContext.eventKeys.altMessageKey).length() > 0) {
                        title = data2.optString(appContext.eventKeys.altMessageKey);
                    }

                    // With an error code the title gains a suffix: title "Verify" with code 12
                    // becomes "Verify (Err_code: 12)".
                    String errorTitle = (data2.has(appContext.eventKeys.errorCodeKey))
                            ? title + (" (Err_code: " + data2.getString(appContext.eventKeys.errorCodeKey) + ")") : title;
                    // The amounts are kept in fields so a later msgGotp reply that omits them
                    // reuses these values.
                    purchasedChips = data2.optLong(appContext.eventKeys.chipsKey);
                    purchasedBonus = data2.optLong(appContext.eventKeys.bonusKey);
                    // getString throws when the prefix key is missing, which lands in the catch
                    // and skips the dialog; the prefix prefills the ISD field, and the top-level
                    // message fills the dialog's message line.
                    String isdCode = data2.getString(appContext.eventKeys.prefixKey);
                    showPhoneDialog(errorTitle, message, true, purchasedChips, purchasedBonus, data.getString(appContext.eventKeys.messageKey), isdCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == appContext.idConstants.msgCotp) {
            try {
                progressHelper.stopAndHide();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            try {
                JSONObject data = new JSONObject(msg.obj.toString());
                new StringBuilder().append(logPrefix + "COTP >>> Speccial Offer New >>> EVENT >>> ").append(data);
                if (data.has(appContext.eventKeys.successKey)
                        && !data.getBoolean(appContext.eventKeys.successKey)) {
                    if (errorText != null) {
                        errorText.setText(data.optString(appContext.eventKeys.messageKey));
                        showSuccessAnimation();
                    }
                    return false;
                }
                JSONObject data2 = data.getJSONObject(appContext.eventKeys.dataKey);
                new StringBuilder().append(logPrefix + "COTP >>> Speccial Offer New >>> DATA >>> ").append(data2);
                if (otpDialog != null
                        && otpDialog.isShowing()) {
                    otpDialog.dismiss();
                }
                PreferenceManager.getInstance().setPendingToken(data2.optString(appContext.eventKeys.mobileKey));
                appContext.showAlert(this, getResources().getString(ResourceIds2.resourceId2131952154), data.optString(appContext.eventKeys.messageKey));
                appContext.trackEvent(appContext.eventKeys.trackCategory, appContext.eventKeys.primaryAction, appContext.eventKeys.otpVerifiedLabel, "", "");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (msg.what == appContext.idConstants.msgClearInput) {
            //Clear user Input on wrong OTP
            try {
                progressHelper.stopAndHide();
            } catch (Exception e5) {
                e5.printStackTrace();
            }
            try {
                // This branch acts only while the OTP dialog is visible, and the typed code is
                // wiped so a new one must be entered.
                if (otpDialog != null
                        && otpDialog.isShowing()
                        && errorText != null) {
                    errorText.setText(getResources().getString(ResourceIds2.resourceId2131952725));
                    otpInput.setText("");
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (msg.what == appContext.idConstants.msgGotp) {
            try {
                progressHelper.stopAndHide();
            } catch (Exception e6) {
                e6.printStackTrace();
            }
            try {
                JSONObject data = new JSONObject(msg.obj.toString());
                JSONObject data2 = data.getJSONObject(appContext.eventKeys.dataKey);
                new StringBuilder().append(logPrefix + "GOTP >>> Speccial Offer New >>> EVENT >>> ").append(data);
                new StringBuilder().append(logPrefix + "GOTP >>> Speccial Offer New >>> DATA >>> ").append(data2);
                if (phoneDialog != null
                        && phoneDialog.isShowing()) {
                    phoneDialog.dismiss();
                }
                if (data2.has(appContext.eventKeys.chipsKey)) {
                    purchasedChips = data2.optLong(appContext.eventKeys.chipsKey);
                }
                if (data2.has(appContext.eventKeys.bonusKey)) {
                    purchasedBonus = data2.optLong(appContext.eventKeys.bonusKey);
                }
                showOtpDialog(true, purchasedChips, purchasedBonus, false);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (msg.what == 30008) {
            try {
                JSONObject data = new JSONObject(msg.obj.toString());
                JSONObject data2 = data.getJSONObject(appContext.eventKeys.dataKey);
                if (data2.has(appContext.eventKeys.offerIdKey)) {
                    String offerId = data2.getString(appContext.eventKeys.offerIdKey);
                    new StringBuilder().append("New OFFER LOGIC >>> Limited TIME >>> UPDATE >>> PROMOTIONAL ID >>> ").append(appContext.offerConfig.primaryOffers.optString(appContext.eventKeys.offerIdKey));
                    if (appContext.offerConfig.primaryOffers.length() > 0) {
                        if (appContext.offerConfig.primaryOffers.has(appContext.eventKeys.offerIdKey)) {
                            if (appContext.offerConfig.primaryOffers.getString(appContext.eventKeys.offerIdKey).equalsIgnoreCase(offerId)
                                    && offerData.getString(appContext.eventKeys.offerIdKey).equalsIgnoreCase(offerId)) {
                                if (data2.has(appContext.eventKeys.endTimeKey)) {
                                    data2.getLong(appContext.eventKeys.endTimeKey);
                                }
                                appContext.soundLabelView = binding.soundLabel;
                                appContext.musicLabelView = binding.musicLabel;
                                appContext.vibrateLabelView = binding.vibrateLabel;
                                appContext.notifyLabelView = binding.notifyLabel;
                            }
                            return false;
                        }
                    }

                    if (appContext.offerConfig.secondaryOffers.length() > 0) {
                        if (appContext.offerConfig.secondaryOffers.has(appContext.eventKeys.offerIdKey)) {
                            if (appContext.offerConfig.secondaryOffers.getString(appContext.eventKeys.offerIdKey).equalsIgnoreCase(offerId)
                                    && offerData.getString(appContext.eventKeys.offerIdKey).equalsIgnoreCase(offerId)
                                    && data2.has(appContext.eventKeys.endTimeKey)) {
                                data2.getLong(appContext.eventKeys.endTimeKey);
                            }
                        }
                    }
                }
            } catch (Exception e2) {
                appContext.logError(e2);
                e2.printStackTrace();
            }
        } else if (msg.what == 30002) {
            try {
                JSONObject data = new JSONObject(msg.obj.toString());
                JSONObject data2 = data.getJSONObject(appContext.eventKeys.dataKey);
                if (data2.has(appContext.eventKeys.offerIdKey)) {
                    String offerId = data2.getString(appContext.eventKeys.offerIdKey);
                    new StringBuilder().append("New OFFER LOGIC >>> Limited Stock >>> UPDATE AS >>> PROMOTIONAL ID >>> ").append(appContext.offerConfig.primaryOffers.optString(appContext.eventKeys.offerIdKey));
                    if (appContext.offerConfig.primaryOffers.length() > 0) {
                        if (appContext.offerConfig.primaryOffers.has(appContext.eventKeys.offerIdKey)) {
                            if (appContext.offerConfig.primaryOffers.getString(appContext.eventKeys.offerIdKey).equalsIgnoreCase(offerId)
                                    && offerData.getString(appContext.eventKeys.offerIdKey).equalsIgnoreCase(offerId)) {
                                if (appContext.stockSold >= appContext.stockTotal) {
                                    disableBuyButton();
                                }
                                new StringBuilder().append("New OFFER LOGIC >>> Limited Stock >>> UPDATE AS >>> Stock >>> ").append(appContext.stockTotal).append(" >>> Sold >>> ").append(appContext.stockSold);
                                // Both statusTwo and statusThree make the settings layout visible
                                // for a primary-config offer.
                                if (appContext.offerConfig.primaryOffers.getString(appContext.eventKeys.statusKey).equalsIgnoreCase(appContext.eventKeys.statusTwo)) {
                                    binding.settingsLayout.setVisibility(View.VISIBLE);
                                }
                                else if (appContext.offerConfig.primaryOffers.getString(appContext.eventKeys.statusKey).equalsIgnoreCase(appContext.eventKeys.statusThree)) {
                                    binding.settingsLayout.setVisibility(View.VISIBLE);
                                }
                                long soldValue = (appContext.stockSold * 100L) / appContext.stockTotal;
                                int sold = (int) soldValue;
                                binding.progressBar.setMax(100);
                                binding.progressBar.setProgress(sold);
                                binding.rankText.setText(sold + "% " + getResources().getString(ResourceIds2.resourceId2131951752));
                            }
                            return false;
                        }
                    }
                    if (appContext.offerConfig.secondaryOffers.length() > 0) {
                        if (appContext.offerConfig.secondaryOffers.has(appContext.eventKeys.offerIdKey)) {
                            if (appContext.offerConfig.secondaryOffers.getString(appContext.eventKeys.offerIdKey).equalsIgnoreCase(offerId)) {
                                if (offerData.getString(appContext.eventKeys.offerIdKey).equalsIgnoreCase(offerId)) {
                                    if (appContext.altStockSold >= appContext.altStockTotal) {
                                        disableBuyButton();
                                    }
                                    new StringBuilder().append("New OFFER LOGIC >>> Limited Stock >>> UPDATE AS >>> Stock >>> ").append(appContext.altStockTotal).append(" >>> Sold >>> ").append(appContext.altStockSold);
                                    // For a secondary-config offer the settings layout is shown
                                    // regardless of status.
                                    binding.settingsLayout.setVisibility(View.VISIBLE);
                                    long soldValue = (appContext.altStockSold * 100L) / appContext.altStockTotal;
                                    int sold = (int) soldValue;
                                    binding.progressBar.setMax(100);
                                    binding.progressBar.setProgress(sold);
                                    binding.rankText.setText(sold + "% " + getResources().getString(ResourceIds2.resourceId2131951752));
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                appContext.logError(e);
                e.printStackTrace();
            }
        } else if (msg.what == 30003) {
            try {
                JSONObject data = new JSONObject(msg.obj.toString());
                JSONObject data2 = data.getJSONObject(appContext.eventKeys.dataKey);
                openSpinner(data2.toString());
            } catch (JSONException e) {
                appContext.logError(e);
                e.printStackTrace();
            }
        } else if (msg.what == 1096) {
            try {
                progressHelper.stopAndHide();
            } catch (Exception e7) {
                appContext.logError(e7);
            }
            try {
                JSONObject data = new JSONObject(msg.obj.toString());
                if (data.getJSONObject("data").has("Chips")) {
                    appContext.pendingChips = data.getJSONObject("data").getLong("Chips");
                    Intent intent = new Intent(this, Activity_Winner.class);
                    intent.putExtra(appContext.eventKeys.winnerTypeKey, 6);
                    intent.putExtra(appContext.eventKeys.bonusExtraKey, data.getJSONObject("data").getLong("bonus"));
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);

                }
            } catch (JSONException e4) {
                appContext.logError(e4);
                e4.printStackTrace();
            }
        } else if (msg.what == 10012) {
            try {
                progressHelper.stopAndHide();
            } catch (Exception e5) {
                try {
                    appContext.logError(e5);
                } catch (Exception e6) {
                    appContext.logError(e6);
                    e6.printStackTrace();
                }
            }
        } else if (msg.what == 1066) {
            try {
                progressHelper.stopAndHide();
            } catch (Exception e5) {
                appContext.logError(e5);
            }
            try {
                JSONObject data = new JSONObject(msg.obj.toString());
                if (appContext.purchaseStore != null) {
                    JSONObject planData;
                    // The saved plan is plain JSON in plainMode and otherwise passes through
                    // decryptPayload, matching how onClick encodes the plan before purchase.
                    if (appContext.plainMode) {
                        planData = new JSONObject(appContext.purchaseStore.getPlanJson());
                    } else {
                        planData = new JSONObject(appContext.decryptPayload(appContext.purchaseStore.getPlanJson()));
                    }
                    String pSku = planData.getString("skuid");
                    String planId = planData.getString("planid");
                    String mStoreType;
                    // An empty store type falls back to getFallbackStoreType, and that value is
                    // used in every event below.
                    if (appContext.purchaseStore.getStoreInfo().getStoreType().length() == 0) {
                        mStoreType = appContext.purchaseStore.getStoreInfo().getFallbackStoreType();
                    } else {
                        mStoreType = appContext.purchaseStore.getStoreInfo().getStoreType();
                    }
                    Double price = planData.getDouble("totalItem");
                    // These locals shadow the fields of the same names; the plan's own PlanTitle
                    // wins when present.
                    String planTitle = this.planTitle;
                    if (planData.has("PlanTitle")) {
                        planTitle = planData.getString("PlanTitle");
                    }
                    if (data.getBoolean(appContext.eventKeys.successKey)) {
                        // offerPurchased is set first; the logging below has its own catch, so a
                        // logging failure cannot stop the dashboard hand-off.
                        appContext.offerPurchased = true;
                        // Revenue uses the price from the reply rather than the plan, and the
                        // reward value defaults to 0 when the reply lacks it.
                        double dPrice = data.getJSONObject("data").getDouble(appContext.eventKeys.priceKey);
                        long value = 0;
                        if (data.getJSONObject("data").has(appContext.eventKeys.rewardKey)) {
                            value = data.getJSONObject("data").getLong(appContext.eventKeys.rewardKey);
                        }
                        try {
                            appContext.logPurchaseEvent(appContext.eventKeys.purchaseEvent, "complete", eventPrefix + pSku, "lobby", String.valueOf(dPrice), mStoreType, "", "", planTitle, planId, pSku);

                            appContext.logRevenueEvent(appContext.eventKeys.purchaseEvent, "complete", eventPrefix + pSku, "", dPrice, value);
                            appContext.logAnalyticsRevenue(appContext.eventKeys.purchaseEvent, "complete", eventPrefix + pSku, "", dPrice, value);

                        } catch (JSONException e) {
                            appContext.logError(e);
                            e.printStackTrace();
                        } catch (Exception e5) {
                            appContext.logError(e5);
                            e5.printStackTrace();
                        }

                        Calendar.getInstance().setTimeInMillis(System.currentTimeMillis());
                        // purchaseData is the object held inside data, so putOpt here changes what
                        // data.toString() sends to the dashboard below.
                        JSONObject purchaseData = data.getJSONObject("data");
                        // Only a non-empty source id adds the nested block; its count field is
                        // sent as 0 and the default count as -1.
                        if (purchaseData.has(appContext.eventKeys.sourceIdKey) && !purchaseData.getString(appContext.eventKeys.sourceIdKey).equalsIgnoreCase("")) {
                            String sourceId = purchaseData.getString(appContext.eventKeys.sourceIdKey);
                            String sourceType = purchaseData.getString(appContext.eventKeys.sourceTypeKey);
                            JSONObject valueData = new JSONObject();
                            valueData.put(appContext.eventKeys.sourceIdOut, sourceId);
                            valueData.put(appContext.eventKeys.sourceCountOut, 0);
                            valueData.put(appContext.eventKeys.sourceTypeOut, sourceType);
                            valueData.put(appContext.eventKeys.skuKey, skuId);
                            valueData.put(appContext.eventKeys.eventPrefixKey, eventPrefix);
                            valueData.put(appContext.eventKeys.defaultCountKey, -1);
                            purchaseData.putOpt(appContext.eventKeys.nestedKey, valueData);
                        }

                        // The reply, including any nested source block, goes to the dashboard
                        // handler and the screen finishes; without a dashboard handler the screen
                        // stays open.
                        if (Dashboard.dashboardHandler != null) {
                            Message dashboardMsg = new Message();
                            dashboardMsg.what = appContext.idConstants.msgDashboardRefresh;
                            dashboardMsg.obj = data.toString();
                            Dashboard.dashboardHandler.sendMessage(dashboardMsg);
                            finish();
                        }
                        return false;
                    }
                    String statusCode = "";
                    if (data.has(appContext.eventKeys.errorStatusKey)) {
                        statusCode = data.getString(appContext.eventKeys.errorStatusKey);
                    }
                    // handleServerError receives the plan, the primary offer status, the progress
                    // dialog, two strings and the status code.
                    appContext.handleServerError(planData, appContext.offerConfig.primaryOffers.optString(appContext.eventKeys.statusKey), progressHelper, getResources().getString(ResourceIds2.resourceId2131952494), getResources().getString(ResourceIds2.resourceId2131951765), statusCode);
                    String pMessage = "";
                    if (data.has(appContext.eventKeys.messageKey)) {
                        pMessage = data.getString(appContext.eventKeys.messageKey);
                    }
                    // Status "1037" returns right after handleServerError, skipping the store
                    // reset, the step 3 tracking and the fail event.
                    if (statusCode.equals("1037")) {
                        return false;
                    }
                    // Other failures reset the store selection, then record step 3 and a fail
                    // event carrying the server message and status code.
                    appContext.resetStoreSelection(mStoreType);
                    appContext.trackStep(eventPrefix + pSku, String.valueOf(price), "3", "lobby");

                    try {
                        appContext.logPurchaseEvent(appContext.eventKeys.purchaseEvent, "fail", eventPrefix + pSku, "lobby", String.valueOf(price), mStoreType, pMessage, statusCode, planTitle, planId, pSku);
                    } catch (JSONException e) {
                        appContext.logError(e);
                        e.printStackTrace();
                    } catch (Exception e4) {
                        appContext.logError(e4);
                        e4.printStackTrace();
                    }
                }
            } catch (JSONException e3) {
                appContext.logError(e3);
                e3.printStackTrace();
            }
        } else if (Table_Screen.tableHandler != null) {
            Message tableMsg = new Message();
            tableMsg.copyFrom(msg);
            Table_Screen.tableHandler.sendMessage(tableMsg);
        }
        return false;
    }

    /**
     * Replaces the "$price" placeholders with the store's formatted price string and recomputes
     * the bonus-value lines in the store currency; onSkuDetailsResponse calls it on the UI thread.
     * The branches choose which pair prices the bonus: bundles and chip offers use bonusChips over
     * chips, and coin-only offers use bonusCoins over coins. Example: EUR price 2.99 with chips
     * 1000 and bonusChips 500 gives "€ " plus formatPrice(1.495).
     */
    private void updatePriceLabels(String str2, Double d, String currencyCode) {
        binding.priceLabel.setText(str2);
        binding.goldText.setText(str2);
        binding.balanceText.setText(str2);
        binding.chipText.setText(str2);

        long originalPriceAC = chips + bonusChips;
        long originalPriceGC = coins + bonusCoins;

        if ((originalPriceAC > 0) && (originalPriceGC > 0)) {
            binding.extraText.setText(getResources().getString(ResourceIds2.resourceId2131953213) + formatLocalPrice(d,currencyCode, bonusChips, chips));
            binding.extraTwoText.setText(getResources().getString(ResourceIds2.resourceId2131953213) + formatLocalPrice(d,currencyCode, bonusChips, chips));
        } else if (chips > 0 && bonusChips > 0){
            binding.extraText.setText(getResources().getString(ResourceIds2.resourceId2131953213) + formatLocalPrice(d,currencyCode, bonusChips, chips));
            binding.extraTwoText.setText(getResources().getString(ResourceIds2.resourceId2131953213) + formatLocalPrice(d,currencyCode, bonusChips, chips));
        } else if (coins > 0 && bonusCoins > 0){
            binding.extraText.setText(getResources().getString(ResourceIds2.resourceId2131953213) + formatLocalPrice(d,currencyCode, bonusCoins, coins));
            binding.extraTwoText.setText(getResources().getString(ResourceIds2.resourceId2131953213) + formatLocalPrice(d,currencyCode, bonusCoins, coins));
        }

        binding.subtitleText.setText(str2);
        binding.descriptionText.setText(str2);
    }
    /**
     * Phone dialog close handler; the dialog is only hidden, and showPhoneDialog builds a new one
     * next time.
     */
    private void dismissPhoneDialog (View view) {
        try {
            if (phoneDialog != null
                    && phoneDialog.isShowing()) {
                phoneDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Finds the SkuDetails whose id equals skuId exactly and hands it to billingManager.purchase
     * with the account string, returning on the first match. The account string is the plan JSON
     * that onClick builds. With no query result yet, no billing manager, or no match, it shows the
     * generic error dialog instead.
     */
    private void launchPurchase(String skuId, String accountId) {
        if (skuDetails != null && billingManager != null) {
            for (int i = 0; i < skuDetails.size(); i++) {
                if (skuId.equals(((SkuDetails) skuDetails.get(i)).getSku())) {
                    billingManager.purchase((SkuDetails) skuDetails.get(i), accountId);
                    return;
                }
            }
        }

        showDialogMessage("SomeThing went wrong...");
    }
    /**
     * Response code 0 is the billing library's OK code; any other code is only logged, leaving the
     * USD labels from populateOfferViews. On success the list replaces skuDetails for
     * launchPurchase, each entry's micros price becomes a decimal, and only the entry matching
     * skuId updates the labels. A null list leaves everything unchanged, including the progress
     * dialog.
     */
    private void onSkuDetailsResponse(BillingResult result, List skuDetailsList) {
        switch (result.getResponseCode()) {
            case 0:
                if (skuDetailsList != null) {
                    Logger2.log(TAG, "onBillingClientSetupFinished: →→→ " + skuDetailsList);
                    skuDetails = skuDetailsList;
                    for (int j = 0; j < skuDetails.size(); j++) {
                        SkuDetails skuDetailz = (SkuDetails) skuDetails.get(j);

                        Logger2.log(Logger2.DEFAULT_TAG, "SKU DETAIL:::" + skuDetailz.toString());
                        final String localPriceString = skuDetailz.getPrice();
                        final String skuTag = skuDetailz.getSku();
                        final String skuPrice = String.valueOf(skuDetailz.getPriceAmountMicros());
                        final String sCurrencyCode = skuDetailz.getPriceCurrencyCode();

                        // Price comes in micros; insert the decimal point six digits from the end
                        StringBuilder builder = new StringBuilder(skuPrice);
                        // Example: 4990000 micros becomes the string "4.990000", which parses to
                        // 4.99.
                        builder.insert(skuPrice.length() - 6, ".");
                        final double correctPrice = Double.parseDouble(builder.toString());
                        Logger2.log(Logger2.DEFAULT_TAG, "SKU DETAIL:::" + correctPrice);

                        if (skuTag.equalsIgnoreCase(skuId)) {
                            // runOnUiThread keeps the view updates on the main thread whichever
                            // thread delivers this callback, and the lambda captures this entry's
                            // final values.
                            runOnUiThread(() -> updatePriceLabels(localPriceString, correctPrice,sCurrencyCode));
                        }
                    }
                    try {
                        progressHelper.stopAndHide();
                    } catch (Exception e) {
                        appContext.logError(e);
                    }
                }
                return;
            default:
                Logger2.log(TAG, "onBillingClientSetupFinished:  not Getting Sku detail");
                return;
        }
    }
    /**
     * Fills the reward rows from the parsed amounts using the server price in USD, before any
     * store price arrives. Both summary rows start hidden: rowFour, the bundle row, shows when
     * both the chip and coin sums are positive; otherwise rowThree shows when base and bonus of
     * one currency are both positive. Example: chips 1000, bonusChips 500 and no coins give
     * rewardType Chips, rowThree, a total of 1500, and a bonus value of 4.99 * 500 / 1000 = 2.495
     * for price "4.99". Any exception here, such as a non-numeric price in Double.valueOf, makes
     * onCreate finish the screen.
     */
    private void populateOfferViews() {
        binding.rowFour.setVisibility(View.GONE);
        binding.rowThree.setVisibility(View.GONE);

        binding.priceLabel.setText("$" + price);
        binding.goldText.setText("$" + price);
        binding.balanceText.setText("$" + price);
        binding.chipText.setText("$" + price);
        binding.amountText.setText(appContext.formatChips(chips));
        binding.bonusAmountText.setText(appContext.formatChips(bonusChips));

        long originalPriceAC = chips + bonusChips;
        long originalPriceGC = coins + bonusCoins;

        // Zero sums on both sides also fall through to Coins.
        if ((originalPriceAC > 0) && (originalPriceGC > 0)){
            rewardType = "Bundle";
        } else if (originalPriceAC > 0){
            rewardType = "Chips";
        } else {
            rewardType = "Coins";
        }

        // These colours and backgrounds are set the same way for every reward type, before the
        // branch picks icons and amounts.
        binding.rowOne.setBackgroundColor(getResources().getColor(UiResourceIds.uiResource03));
        binding.footerLayout.setBackgroundColor(getResources().getColor(UiResourceIds.uiResource03));
        binding.subtitleText.setBackgroundResource(IdResources.IdResource134);
        binding.descriptionText.setBackgroundResource(IdResources.IdResource134);
        binding.tagText.setBackgroundResource(IdResources.IdResource231);
        binding.priceLabel.setTextColor(getResources().getColor(UiResourceIds.uiResource38));
        binding.timeText.setTextColor(getResources().getColor(UiResourceIds.uiResource38));

        if (originalPriceAC > 0 && originalPriceGC > 0) {
            binding.rowFour.setVisibility(View.VISIBLE);
            binding.rowThree.setVisibility(View.GONE);
            binding.checkImage.setImageResource(IdResources.IdResource172);
            binding.starImage.setImageResource(IdResources.IdResource173);

            // For bundles, amountText and bonusAmountText show the chip and coin sums, with the
            // per-currency base and bonus on the side lines.
            binding.amountText.setText(appContext.formatChips(originalPriceAC));
            binding.chipsText.setText(appContext.formatChips(chips));
            binding.coinsText.setText(appContext.formatChips(coins));
            binding.bonusAmountText.setText(appContext.formatChips(originalPriceGC));
            binding.bonusChipsText.setText(appContext.formatChips(bonusChips));
            binding.bonusCoinsText.setText(appContext.formatChips(bonusCoins));
            binding.totalAmountText.setText("0");
            binding.chipsTotalText.setText(appContext.formatChips(originalPriceAC));
            binding.coinsTotalText.setText(appContext.formatChips(originalPriceGC));
            binding.extraText.setText(getResources().getString(ResourceIds2.resourceId2131953213) + " " + formatLocalPrice(Double.valueOf(price), "USD",  bonusChips, chips));
            binding.extraTwoText.setText(getResources().getString(ResourceIds2.resourceId2131953213) + " " + formatLocalPrice(Double.valueOf(price), "USD", bonusChips, chips));
        }
        else if (chips > 0 && bonusChips > 0){
            binding.rowFour.setVisibility(View.GONE);
            binding.rowThree.setVisibility(View.VISIBLE);
            binding.checkImage.setImageResource(IdResources.IdResource172);
            binding.starImage.setImageResource(IdResources.IdResource172);

            binding.amountText.setText(appContext.formatChips(chips));
            binding.bonusAmountText.setText(appContext.formatChips(bonusChips));
            binding.totalAmountText.setText(appContext.formatChips(originalPriceAC));
            binding.extraText.setText(getResources().getString(ResourceIds2.resourceId2131953213) + " " + formatLocalPrice(Double.valueOf(price), "USD", bonusChips, chips));
            binding.extraTwoText.setText(getResources().getString(ResourceIds2.resourceId2131953213) + " " + formatLocalPrice(Double.valueOf(price), "USD", bonusChips, chips));
        }
        else if (coins > 0 && bonusCoins > 0){
            binding.rowFour.setVisibility(View.GONE);
            binding.rowThree.setVisibility(View.VISIBLE);
            binding.checkImage.setImageResource(R.drawable.coinsOfferImage);
            binding.starImage.setImageResource(IdResources.IdResource173);

            binding.amountText.setText(appContext.formatChips(coins));
            binding.bonusAmountText.setText(appContext.formatChips(bonusCoins));
            binding.totalAmountText.setText(appContext.formatChips(originalPriceGC));
            binding.extraText.setText(getResources().getString(ResourceIds2.resourceId2131953213) + " " + formatLocalPrice(Double.valueOf(price), "USD", bonusCoins, coins));
            binding.extraTwoText.setText(getResources().getString(ResourceIds2.resourceId2131953213) + " " + formatLocalPrice(Double.valueOf(price), "USD", bonusCoins, coins));
        }

        binding.subtitleText.setText("$" + price);
        binding.listLayout.setText(appContext.offerNoteText);
    }

    /**
     * Prices the bonus share of the offer as priceChip * d / BaseChip in double arithmetic; for
     * example, a 500 bonus on a 1000 base at 4.99 gives 2.495. The symbol comes from
     * getCurrencySymbol, so unlisted currencies get none. If formatPrice throws, the raw double is
     * appended instead.
     */
    private String formatLocalPrice(Double d, String currencyCode, long priceChip, long BaseChip){
        final double correctPrice = (priceChip * d) / BaseChip;

        try {
            return getCurrencySymbol(currencyCode) + appContext.formatPrice(correctPrice);
        } catch (Exception e) {
            appContext.logError(e);
            e.printStackTrace();
            return getCurrencySymbol(currencyCode) + correctPrice;
        }
    }
    /**
     * The activity is passed as both context and listener, so it receives onSetupFinished,
     * onPurchasesUpdated, onPurchaseError and onConsumed. skuId must already be parsed, since
     * onSetupFinished reads it.
     */
    private void initBillingManager () {
        billingManager = new BillingManager(this, this);
    }
    /**
     * Sizes the toggle and settings panels and their labels; setupViews calls it. The label
     * heights also use scaleWidth, which keeps each 25:34 label box tied to width. applyOfferData
     * later overrides both panel bottom margins for statusThree offers.
     */
    private void applyButtonLayouts () {
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) binding.toggleLayout.getLayoutParams();
        layoutParams2.width = appContext.scaleWidth(168);
        layoutParams2.height = appContext.scaleHeight(70);
        layoutParams2.bottomMargin = appContext.scaleHeight(145);
        binding.toggleLayout.setPadding(0, appContext.scaleHeight(11), 0, 0);

        // All four labels share one LinearLayout params variable; only their left margins differ.
        LinearLayout.LayoutParams layoutParams4;
        layoutParams4 = (LinearLayout.LayoutParams) binding.soundLabel.getLayoutParams();
        layoutParams4.width = appContext.scaleWidth(25);
        layoutParams4.height = appContext.scaleWidth(34);

        layoutParams4 = (LinearLayout.LayoutParams) binding.musicLabel.getLayoutParams();
        layoutParams4.width = appContext.scaleWidth(25);
        layoutParams4.height = appContext.scaleWidth(34);
        layoutParams4.leftMargin = appContext.scaleWidth(5);

        layoutParams4 = (LinearLayout.LayoutParams) binding.vibrateLabel.getLayoutParams();
        layoutParams4.width = appContext.scaleWidth(25);
        layoutParams4.height = appContext.scaleWidth(34);
        layoutParams4.leftMargin = appContext.scaleWidth(14);

        layoutParams4 = (LinearLayout.LayoutParams) binding.notifyLabel.getLayoutParams();
        layoutParams4.width = appContext.scaleWidth(25);
        layoutParams4.height = appContext.scaleWidth(34);
        layoutParams4.leftMargin = appContext.scaleWidth(5);

        layoutParams2 = (FrameLayout.LayoutParams) binding.settingsLayout.getLayoutParams();
        layoutParams2.bottomMargin = appContext.scaleHeight(145);

        // The progress bar is 350 by 20 scaled units; its value is set as a 0 to 100 percentage
        // elsewhere.
        layoutParams4 = (LinearLayout.LayoutParams) binding.progressBar.getLayoutParams();
        layoutParams4.width = appContext.scaleWidth(350);
        layoutParams4.height =  appContext.scaleHeight(20);



    }
    /**
     * Starts Maintenance in a new task with the given value; onResume passes 1 when the session is
     * invalid.
     */
    private void openMaintenance(int value) {
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", value);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }
    /**
     * Opens Activity_Spinner with the reply data under spinnerDataKey; the 30003 branch calls it.
     */
    private void openSpinner(String str) {
        Intent intent = new Intent(this, Activity_Spinner.class);
        intent.putExtra(appContext.eventKeys.spinnerDataKey, str);
        startActivity(intent);
    }
    /**
     * Builds a fresh OTP dialog each time, first dismissing any visible one, from the same layout
     * the phone dialog uses. It reassigns the otpInput and errorText fields that submitOtp and
     * handleMessage write to, hides the ISD field, and caps input at six characters. With
     * validateInput's six-character minimum, only codes of exactly six characters pass. The submit
     * and resend buttons capture isPrimary and the amounts, and showServerMessage prefills the
     * error line with a resource string.
     */
    private void showOtpDialog(boolean isPrimary, long showChips, long dialogBonus, boolean showServerMessage) {
        if (isPrimary) {
            appContext.trackEvent(appContext.eventKeys.trackCategoryAlt, appContext.eventKeys.primaryAction, appContext.eventKeys.otpDialogLabel, appContext.eventKeys.otpExtra, "");
        } else {
            appContext.trackEvent(appContext.eventKeys.trackCategoryAlt, appContext.eventKeys.altAction, appContext.eventKeys.otpDialogLabel, appContext.eventKeys.otpExtra, "");
        }
        try {
            // Calls this activity's onTrimMemory directly with level 10, the platform's
            // TRIM_MEMORY_RUNNING_LOW value, before building the dialog.
            onTrimMemory(10);
        } catch (Exception e1) {
            appContext.logError(e1);
            e1.printStackTrace();
        }
        try {
            if (otpDialog != null
                    && otpDialog.isShowing()) {
                otpDialog.dismiss();
            }
        } catch (Exception e12) {
            appContext.logError(e12);
            e12.printStackTrace();
        }
        // A new Dialog is created on every call, so the fields below always point at the newest
        // dialog's views.
        otpDialog = new Dialog(this, StringResources.StringResource3);
        otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otpDialog.setContentView(LayoutResources.LayoutResource134);

        TextView text2 = otpDialog.findViewById(R.id.dialogTitle);
        text2.setTypeface(appContext.typeface);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (appContext.scaleHeight(30)));

        TextView dialogMessage2 = otpDialog.findViewById(R.id.dialogSubtitle);
        dialogMessage2.setTypeface(appContext.typeface);
        dialogMessage2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (appContext.scaleHeight(26)));

        TextView messageView = otpDialog.findViewById(R.id.dialogMessage);
        messageView.setTypeface(appContext.typeface);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (appContext.scaleHeight(22)));
        messageView.setPadding(appContext.scaleWidth(40),appContext.scaleHeight(20),appContext.scaleWidth(40),appContext.scaleHeight(20));

        errorText = otpDialog.findViewById(R.id.dialogError);
        errorText.setTypeface(appContext.typeface);
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (appContext.scaleHeight(18)));
        errorText.setPadding(appContext.scaleWidth(40),appContext.scaleHeight(20),appContext.scaleWidth(40),appContext.scaleHeight(20));
        errorText.setText("");

        // A true flag shows the same resource message that the msgClearInput branch uses after a
        // wrong code.
        if (showServerMessage) {
            errorText.setText(getResources().getString(ResourceIds2.resourceId2131952725));
        } else {
            errorText.setText("");
        }

        Button button2 = otpDialog.findViewById(R.id.dialogSubmit);
        button2.setTypeface(appContext.typeface);
        button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (appContext.scaleHeight(22)));
        button2.setPadding(appContext.scaleWidth(40),appContext.scaleHeight(0),appContext.scaleWidth(40),appContext.scaleHeight(0));

        Button resendView = otpDialog.findViewById(R.id.dialogResend);
        resendView.setTypeface(appContext.typeface);
        resendView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (appContext.scaleHeight(22)));
        resendView.setPadding(appContext.scaleWidth(40),appContext.scaleHeight(0),appContext.scaleWidth(40),appContext.scaleHeight(0));
        resendView.setVisibility(View.VISIBLE);
        // The underline flag is ORed into the existing paint flags so other flags stay set.
        resendView.setPaintFlags(resendView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        resendView.setText(getResources().getString(ResourceIds2.resourceId2131951820));

        // The shared layout's phone field serves as the OTP field here.
        otpInput = otpDialog.findViewById(R.id.dialogPhoneNumber);
        otpInput.setTypeface(appContext.typeface);
        otpInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, (appContext.scaleHeight(22)));
        otpInput.setPadding(appContext.scaleWidth(20),appContext.scaleHeight(0),appContext.scaleWidth(0),appContext.scaleHeight(0));
        otpInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
        otpInput.setHint(getResources().getString(ResourceIds2.resourceId2131952255));

        EditText dialogPhoneNumberISD2 = otpDialog.findViewById(R.id.dialogPhoneIsd);
        dialogPhoneNumberISD2.setTypeface(appContext.typeface);
        dialogPhoneNumberISD2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (appContext.scaleHeight(22)));
        dialogPhoneNumberISD2.setPadding(appContext.scaleWidth(0), appContext.scaleHeight(0), appContext.scaleWidth(0), appContext.scaleHeight(0));
        // The ISD box of the shared layout is hidden because only one code field is needed.
        dialogPhoneNumberISD2.setVisibility(View.GONE);

        Button cancelButton = otpDialog.findViewById(R.id.dialogClose);

        // Every view sized here sits in a ConstraintLayout, so one params variable is reused for
        // all of them.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) otpDialog.findViewById(R.id.dialogContainer).getLayoutParams();
        layoutParams.width = appContext.scaleWidth(700);
        layoutParams.height = appContext.scaleHeight(450);

        layoutParams = (ConstraintLayout.LayoutParams) cancelButton.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(60);
        layoutParams.height = appContext.scaleHeight(60);

        layoutParams = (ConstraintLayout.LayoutParams) button2.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(218);
        layoutParams.height = appContext.scaleHeight(56);

        layoutParams = (ConstraintLayout.LayoutParams) resendView.getLayoutParams();
        layoutParams.width = appContext.scaleWidth(218);
        layoutParams.height = appContext.scaleHeight(30);

        layoutParams = (ConstraintLayout.LayoutParams) otpInput.getLayoutParams();
        layoutParams.height = appContext.scaleHeight(60);
        layoutParams.leftMargin = appContext.scaleWidth(80);
        layoutParams.rightMargin = appContext.scaleWidth(80);

        layoutParams = (ConstraintLayout.LayoutParams) otpDialog.findViewById(R.id.dialogContent).getLayoutParams();
        layoutParams.leftMargin = appContext.scaleWidth(60);
        layoutParams.rightMargin = appContext.scaleWidth(60);
        layoutParams.topMargin = appContext.scaleHeight(40);

        // The title reuses the same resource string as the input hint.
        text2.setText(getResources().getString(ResourceIds2.resourceId2131952255));
        dialogMessage2.setVisibility(View.GONE);
        dialogMessage2.setText("");
        button2.setText(getResources().getString(ResourceIds2.resourceId2131952147));

        messageView.setText("");
        cancelButton.setOnClickListener(view15 -> dismissOtpDialog(view15));
        button2.setOnClickListener(view2 -> submitOtp(isPrimary, view2));
        resendView.setOnClickListener(view2 -> resendOtp(showChips, dialogBonus, view2));
        try {
            // The dialog is not shown while the activity is finishing, when adding a window would
            // fail.
            if (!isFinishing()) {
                otpDialog.show();
            }
        } catch (Exception e13) {
            appContext.logError(e13);
            e13.printStackTrace();
        }
    }
    /**
     * Applies status-dependent layout and labels, picks the analytics prefix, starts the image
     * loads and sets the localized info message. statusOne hides the toggle panel; statusTwo hides
     * the settings panel and draws the stock bar; statusThree moves both panels and draws the bar
     * with a bundle title. Panels hidden here can be shown again by updateSpinnerVisibility once
     * the images load. It throws JSONException when a required key such as the offer id is
     * missing, and onCreate catches that after the earlier setup has run.
     */
    private void applyOfferData(JSONObject offerDat) throws JSONException {
        // This is the default message, replaced below when localeMessages has a non-empty entry
        // for the current language.
        messageText = getResources().getString(ResourceIds2.resourceId2131952068);

        if (offerDat.has(appContext.eventKeys.statusKey)) {
            String statusValue = offerDat.getString(appContext.eventKeys.statusKey);
            if (statusValue.equalsIgnoreCase(appContext.eventKeys.statusOne)) {
                eventPrefix = appContext.eventKeys.prefixDefault;
                binding.toggleLayout.setVisibility(View.GONE);

                String offerId = offerDat.getString(appContext.eventKeys.offerIdKey);

                // For a primary-config offer, the label and text views are handed to appContext,
                // the same views the 30008 branch assigns.
                if (appContext.offerConfig.primaryOffers.length() > 0
                        && appContext.offerConfig.primaryOffers.has(appContext.eventKeys.offerIdKey)
                        && appContext.offerConfig.primaryOffers.getString(appContext.eventKeys.offerIdKey).equalsIgnoreCase(offerId)) {
                    appContext.soundLabelView = binding.soundLabel;
                    appContext.musicLabelView = binding.musicLabel;
                    appContext.vibrateLabelView = binding.vibrateLabel;
                    appContext.notifyLabelView = binding.notifyLabel;
                    appContext.toggleTextView = binding.toggleText;
                    appContext.resetTextView = binding.resetText;
                }
                else if (appContext.offerConfig.secondaryOffers.length() > 0) {
                    if (appContext.offerConfig.secondaryOffers.has(appContext.eventKeys.offerIdKey)) {
                        appContext.offerConfig.secondaryOffers.getString(appContext.eventKeys.offerIdKey).equalsIgnoreCase(offerId);
                    }
                }
                binding.scoreText.setText(getResources().getString(R.string.limitedTimeTitle));
                binding.levelText.setText(getResources().getString(R.string.limitedTimeTitle));
            }
            else if (statusValue.equalsIgnoreCase(appContext.eventKeys.statusTwo)) {
                eventPrefix = appContext.eventKeys.prefixTwo;
                binding.settingsLayout.setVisibility(View.GONE);
                // This is the same integer percentage as the 30002 branch: 45 sold of 60 gives
                // 4500 / 60 = 75.
                long soldValue = (appContext.stockSold * 100L) / appContext.stockTotal;
                int sold = (int) soldValue;
                binding.progressBar.setMax(100);
                binding.progressBar.setProgress(sold);
                binding.rankText.setText(sold + "% " + getResources().getString(ResourceIds2.resourceId2131951752));
                binding.scoreText.setText(getResources().getString(R.string.limitedStockTitle));
                binding.levelText.setText(getResources().getString(R.string.limitedStockTitle));

            }
            else if (statusValue.equalsIgnoreCase(appContext.eventKeys.statusThree)) {
                eventPrefix = appContext.eventKeys.prefixThree;

                // statusThree lowers the toggle panel margin from the 145 units set in
                // applyButtonLayouts to 127, and the settings margin to 5.
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) binding.toggleLayout.getLayoutParams();
                layoutParams1.bottomMargin = appContext.scaleHeight(127);

                layoutParams1 = (FrameLayout.LayoutParams) binding.settingsLayout.getLayoutParams();
                layoutParams1.bottomMargin = appContext.scaleHeight(5);

                binding.rankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(18));

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.progressBar.getLayoutParams();
                layoutParams.bottomMargin = appContext.scaleHeight(-5);

                String offerId = offerDat.getString(appContext.eventKeys.offerIdKey);

                if (appContext.offerConfig.primaryOffers.length() > 0
                        && appContext.offerConfig.primaryOffers.has(appContext.eventKeys.offerIdKey)
                        && appContext.offerConfig.primaryOffers.getString(appContext.eventKeys.offerIdKey).equalsIgnoreCase(offerId)) {
                    appContext.soundLabelView = binding.soundLabel;
                    appContext.musicLabelView = binding.musicLabel;
                    appContext.vibrateLabelView = binding.vibrateLabel;
                    appContext.notifyLabelView = binding.notifyLabel;
                    appContext.toggleTextView = binding.toggleText;
                    appContext.resetTextView = binding.resetText;
                }
                else if (appContext.offerConfig.secondaryOffers.length() > 0) {
                    if (appContext.offerConfig.secondaryOffers.has(appContext.eventKeys.offerIdKey)) {
                        appContext.offerConfig.secondaryOffers.getString(appContext.eventKeys.offerIdKey).equalsIgnoreCase(offerId);
                    }
                }
                binding.settingsLayout.setVisibility(View.GONE);

                long soldValue = (appContext.stockSold * 100L) / appContext.stockTotal;
                int sold = (int) soldValue;
                binding.progressBar.setMax(100);
                binding.progressBar.setProgress(sold);
                binding.rankText.setText(sold + "% " + getResources().getString(ResourceIds2.resourceId2131951752));
                binding.scoreText.setText(getResources().getString(R.string.limitedBundleTitle));
                binding.levelText.setText(getResources().getString(R.string.limitedStockTitle));
            }
        }


        Logger2.log(Logger2.DEFAULT_TAG, ">>> GBD >>> " + appContext.baseUrl +promoImageUrl);
        // The spinner art must also finish before the reveal when a spinner source with an icon
        // is present.
        spinnerLoaded = !(offerDat.optString(appContext.eventKeys.sourceIdKey).length() > 0 && offerDat.optString(appContext.eventKeys.iconUrlKey).length() > 0);
        // An offer whose promo image text contains "null" never loads its promo image, and
        // offerLoaded then stays false.
        if (promoImageUrl != null && !promoImageUrl.isEmpty() &&  !promoImageUrl.contains("null")) {
            // The promo image goes to toggleImage; its onResourceReady sets offerLoaded and calls
            // updateSpinnerVisibility.
            loadImageInto(promoImageUrl, binding.toggleImage, "img");
        }




        // Scans for the entry whose lc matches the saved language, ignoring case. The first match
        // ends the scan, and an empty msg there keeps the default.
        for (int i = 0; i < appContext.localeMessages.length(); i++) {
            JSONObject localeMessage = appContext.localeMessages.getJSONObject(i);
            if (PreferenceManager.getLanguage().equalsIgnoreCase(localeMessage.getString("lc"))) {
                if (localeMessage.getString("msg").length() > 0) {
                    messageText = localeMessage.getString("msg");
                }
                break;
            }
        }
        binding.infoText.setText(messageText);

        // A non-empty source id becomes secondaryTitle for sendOfferRequest. With an icon URL key
        // present, the icon loads into musicImage and soundImage starts pulsing after two seconds.
        if (offerDat.has(appContext.eventKeys.sourceIdKey) && offerDat.getString(appContext.eventKeys.sourceIdKey).length() > 0) {
            secondaryTitle = offerDat.getString(appContext.eventKeys.sourceIdKey);
            if (offerDat.has(appContext.eventKeys.iconUrlKey)) {

                loadImageInto(offerDat.getString(appContext.eventKeys.iconUrlKey), binding.musicImage, appContext.eventKeys.iconUrlKey);
                schedulePulse(0.9F, 1.1F, 0.9F, 1.1F, 500, binding.soundImage);

            }
        } else {
            // With no source id there is no spinner, so the reveal waits only for the promo image.
            spinnerLoaded = true;
        }

    }

    /**
     * Maps a few ISO 4217 codes to a symbol with a trailing space, ignoring case. Any other code,
     * such as JPY, gives an empty string, so the number is shown bare.
     */
    private String getCurrencySymbol(String s) {

        String symbol = "";

        if (s.equalsIgnoreCase("USD")) {
            symbol = "$ ";
        } else if (s.equalsIgnoreCase("INR")) {
            symbol = "₹ ";
        } else if (s.equalsIgnoreCase("EUR")) {
            symbol = "€ ";
        } else if (s.equalsIgnoreCase("FKP")) {
            symbol = "£ ";
        } else if (s.equalsIgnoreCase("GIP")) {
            symbol = "£ ";
        } else if (s.equalsIgnoreCase("KPW")) {
            symbol = "₩ ";
        } else if (s.equalsIgnoreCase("KRW")) {
            symbol = "₩ ";
        }


        return symbol;
    }
    /**
     * Dismisses at most one dialog per call, the phone dialog first; handleBackPressed follows it
     * with finish, whose releaseDialogs covers the other.
     */
    private void dismissDialogs() {
        try {
            if (phoneDialog != null
                    && phoneDialog.isShowing()) {
                phoneDialog.dismiss();
            } else if (otpDialog != null
                    && otpDialog.isShowing()) {
                otpDialog.dismiss();
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Sets the same gate flags as onResourceReady, matched by view id; any other view id changes
     * nothing.
     */
    private void markImageLoaded(ImageView imageView) {
        if (imageView.getId() == binding.toggleImage.getId()) {
            offerLoaded = true;

        } else if (imageView.getId() == binding.musicImage.getId()) {
            spinnerLoaded = true;
        }
    }
    /**
     * Sets fonts, colours and pixel text sizes on the offer views, and hides both summary rows
     * until populateOfferViews picks one. It then wires the close view and the two buy views to
     * onClick and calls setupViews.
     */
    private void applyTextStyles() {

        binding.chipText.setSelected(true);

        binding.rowFour.setVisibility(View.GONE);
        binding.rowThree.setVisibility(View.GONE);
        binding.chipsTotalText.setSelected(true);
        binding.coinsTotalText.setEnabled(true);


        // scoreText and levelText carry the status titles that applyOfferData writes later.
        binding.scoreText.setTypeface(appContext.typeface);
        binding.scoreText.setTextColor(Color.WHITE);
        binding.scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleSize(20));

        binding.levelText.setTypeface(appContext.typeface);
        binding.levelText.setTextColor(Color.WHITE);
        binding.levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleSize(20));

        binding.extraText.setTypeface(appContext.typeface);
        binding.extraText.setTextColor(Color.WHITE);
        binding.extraText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleSize(26));

        binding.extraTwoText.setTypeface(appContext.typeface);
        binding.extraTwoText.setTextColor(Color.WHITE);
        binding.extraTwoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleSize(26));

        binding.priceLabel.setTypeface(appContext.typeface);
        binding.priceLabel.setTextColor(Color.WHITE);
        binding.priceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleSize(24));

        binding.chipText.setTypeface(appContext.typeface);
        binding.chipText.setTextColor(Color.WHITE);
        binding.chipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(24));

        binding.goldText.setTypeface(appContext.typeface);
        binding.goldText.setTextColor(Color.WHITE);
        binding.goldText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(24));

        binding.balanceText.setTypeface(appContext.typeface);
        binding.balanceText.setTextColor(Color.WHITE);
        binding.balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(24));

        binding.timeText.setTypeface(appContext.typeface);
        binding.timeText.setTextColor(Color.WHITE);
        binding.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleSize(24));

        binding.amountText.setTypeface(appContext.typeface);
        int txtColor = getResources().getColor(UiResourceIds.uiResource34);
        binding.amountText.setTextColor(txtColor);
        binding.amountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleSize(30));

        binding.chipsText.setTypeface(appContext.typeface);
        binding.chipsText.setTextColor(getResources().getColor(UiResourceIds.uiResource04));
        binding.chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(26));

        binding.coinsText.setTypeface(appContext.typeface);
        binding.coinsText.setTextColor(getResources().getColor(UiResourceIds.uiResource04));
        binding.coinsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(26));

        binding.bonusAmountText.setTypeface(appContext.typeface);
        binding.bonusAmountText.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
        binding.bonusAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleSize(30));

        binding.bonusChipsText.setTypeface(appContext.typeface);
        binding.bonusChipsText.setTextColor(getResources().getColor(UiResourceIds.uiResource04));
        binding.bonusChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(26));

        binding.bonusCoinsText.setTypeface(appContext.typeface);
        binding.bonusCoinsText.setTextColor(getResources().getColor(UiResourceIds.uiResource04));
        binding.bonusCoinsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(26));

        binding.totalAmountText.setTypeface(appContext.typeface);
        binding.totalAmountText.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
        binding.totalAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleSize(46));

        binding.chipsTotalText.setTypeface(appContext.typeface, Typeface.BOLD);
        int txtColor2 = getResources().getColor(UiResourceIds.uiResource38);
        binding.chipsTotalText.setTextColor(txtColor2);
        binding.chipsTotalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleSize(26));

        binding.coinsTotalText.setTypeface(appContext.typeface, Typeface.BOLD);
        binding.coinsTotalText.setTextColor(getResources().getColor(UiResourceIds.uiResource38));
        binding.coinsTotalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleSize(26));

        binding.subtitleText.setTypeface(appContext.typeface);
        binding.subtitleText.setTextColor(Color.WHITE);
        binding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleSize(36));

        binding.descriptionText.setTypeface(appContext.typeface);
        binding.descriptionText.setTextColor(Color.WHITE);
        binding.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleSize(36));

        binding.headlineText.setTypeface(appContext.typeface);
        binding.headlineText.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
        binding.headlineText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleSize(32));

        binding.noteLabel.setTextColor(getResources().getColor(UiResourceIds.uiResource38));
        binding.noteLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleSize(32));


        // All three views route to onClick, which tells them apart by reference.
        ViewUtils.clickable(binding.valueText).setOnClickListener(this);
        ViewUtils.clickable(binding.subtitleText).setOnClickListener(this);
        ViewUtils.clickable(binding.descriptionText).setOnClickListener(this);

        setupViews();

    }
    /**
     * Runs only while the OTP dialog is showing; the msgCotp failure branch calls it. The dialog
     * icon scales up to 1.2 times wide and 1.5 times tall and back. repeatCount 3 with REVERSE
     * plays four 500 ms passes, about two seconds, and onAnimationEnd then hides the icon with
     * GONE.
     */
    private void showSuccessAnimation() {
        if (otpDialog != null && otpDialog.isShowing()) {
            successIcon = otpDialog.findViewById(R.id.dialogIcon);
            Animation anim = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(500);
            anim.setRepeatCount(3);
            anim.setRepeatMode(Animation.REVERSE);
            successIcon.setVisibility(View.INVISIBLE);
            successIcon.setAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (successIcon.getAnimation() != null) {
                        successIcon.clearAnimation();
                    }
                    successIcon.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Spins the view four full turns (1440 degrees) about its centre per 5-second cycle, easing in
     * and out, after a 500 ms start delay, restarting without end. fillAfter keeps the end
     * rotation, which matches the start because 1440 is a multiple of 360.
     */
    private void startRotateAnimation(ImageView imageView) {
        Animation flip = new RotateAnimation(0f, 1440f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flip.setFillAfter(true);
        flip.setStartOffset(500);
        flip.setDuration(5000);
        flip.setRepeatMode(Animation.RESTART);
        flip.setRepeatCount(Animation.INFINITE);
        flip.setInterpolator(new AccelerateDecelerateInterpolator());
        imageView.startAnimation(flip);
    }

    /**
     * Delays pulseView by 2000 ms through a Handler on the calling thread's Looper.
     */
    private void schedulePulse(float fromX, float toX, float fromY, float toY, int duration, View view){
        new Handler().postDelayed(() -> pulseView(fromX, toX, fromY, toY, duration, view), 2000);
    }

    /**
     * Loads a URL as a bitmap with Glide and sets it as the view's background from the request
     * listener; the CustomTarget callbacks are empty, so all visible work happens in the listener.
     * Values without "http" are treated as relative paths and prefixed with appContext.baseUrl;
     * for example, "promo/a.png" becomes baseUrl + "promo/a.png". An empty string sets a fallback
     * background instead and leaves the gate flags unchanged.
     */
    private void loadImageInto(String str, View view, String logKey) {
        if (str.length() > 0) {
            if (!str.contains("http")) {
                str = appContext.baseUrl + str;
            }
            Glide.with(this).asBitmap().load(str).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean isFirstResource) {
                    // When the spinner image fails to load, its frame stays hidden, so the spinner
                    // cannot be opened; the offer no longer waits for it.
                    if (view == binding.musicImage) {
                        binding.dialogFrame.setVisibility(View.GONE);
                        spinnerLoaded = true;
                        updateSpinnerVisibility();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Object bitmap, Object obj, Target target, DataSource dataSource, boolean isFirstResource) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), ((Bitmap) bitmap));
                    view.setBackground(bitmapDrawable);
                    // For the spinner icon, the hidden dialogFrame becomes visible and the icon
                    // starts rotating.
                    if (view.getId() == binding.musicImage.getId()) {
                        binding.dialogFrame.setVisibility(View.VISIBLE);
                        startRotateAnimation(binding.musicImage);
                        spinnerLoaded = true;
                    } else if (view.getId() == binding.toggleImage.getId()) {
                        offerLoaded = true;
                    }
                    markImageLoaded((ImageView) view);
                    updateSpinnerVisibility();
                    // Returning false lets Glide go on and deliver the resource to the target.
                    return false;
                }
            }).into(new CustomTarget() {
                @Override
                public void onResourceReady(Object resource, Transition holder) {

                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        } else {
            view.setBackgroundResource(IdResources.IdResource133);
        }
    }
    /**
     * Dismisses and drops each dialog that is still showing, so no dialog window outlives the
     * activity; hidden dialogs keep their references.
     */
    private void releaseDialogs () {
        try {
            if (phoneDialog != null
                    && phoneDialog.isShowing()) {
                phoneDialog.dismiss();
                phoneDialog = null;
            }
            if (otpDialog != null
                    && otpDialog.isShowing()) {
                otpDialog.dismiss();
                otpDialog = null;
            }
        } catch (Exception e) {e.printStackTrace();}
    }
    /**
     * Hides the settings, toggle and spinner panels until updateSpinnerVisibility or the icon load
     * reveals them, and makes the progress bar ignore touches. It styles the panel labels with a
     * bold asset font, makes dialogFrame call sendOfferRequest, then sizes the panels.
     */
    private void setupViews() {
        Typeface bebas_bold = Typeface.createFromAsset(getAssets(), "fonts/aller_bold.ttf");
        binding.settingsLayout.setVisibility(View.GONE);
        binding.toggleLayout.setVisibility(View.GONE);
        binding.dialogFrame.setVisibility(View.GONE);
        binding.progressBar.setOnTouchListener((v, m) -> {
            // Consume all touch events
            return consumeTouch(v, m);
        });

        binding.rankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(20));
        binding.rankText.setTypeface(bebas_bold, Typeface.BOLD);

        binding.soundLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(26));
        binding.soundLabel.setTypeface(bebas_bold);
        binding.soundLabel.setPadding(appContext.scaleWidth(2), 0, 0, 0);

        binding.musicLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(26));
        binding.musicLabel.setTypeface(bebas_bold);
        binding.musicLabel.setPadding(appContext.scaleWidth(4), 0, 0, 0);

        binding.vibrateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(26));
        binding.vibrateLabel.setTypeface(bebas_bold);
        binding.vibrateLabel.setPadding(appContext.scaleWidth(4), 0, 0, 0);

        binding.notifyLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(26));
        binding.notifyLabel.setTypeface(bebas_bold);
        binding.notifyLabel.setPadding(appContext.scaleWidth(5), 0, 0, 0);

        binding.toggleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(20));
        binding.toggleText.setTypeface(bebas_bold, Typeface.BOLD);
        binding.toggleText.setPadding(appContext.scaleWidth(20), 0, 0, 0);

        binding.resetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(20));
        binding.resetText.setTypeface(bebas_bold, Typeface.BOLD);
        binding.resetText.setPadding(0, 0, appContext.scaleWidth(20), 0);

        ViewUtils.clickable(binding.dialogFrame).setOnClickListener(this::sendOfferRequest);
        applyButtonLayouts();
    }

    /**
     * Queries in-app product details for the single offer SKU, with the result going to
     * onSkuDetailsResponse; skuId is already lowercase from parseOfferData.
     */
    @Override
    public void onSetupFinished() {
        Logger2.log(TAG, "onBillingClientSetupFinished: ");

        ArrayList skuList = new ArrayList();

        skuList.add(skuId.toLowerCase());



        billingManager.querySkuDetails("inapp", skuList, this::onSkuDetailsResponse);
    }

    @Override
    public void onConsumed(String token, int result) {
        Logger2.log(TAG, "onConsumeFinished: ");

    }

    /**
     * Clears purchaseToken and shows the generic error dialog only while a pending token is
     * stored. It then records tracking step 3 with the raw price string.
     */
    @Override
    public void onPurchaseError(int error, String s) {
        purchaseToken = "";

        if (PreferenceManager.getInstance().getPendingToken().length() > 0) {
            showPurchaseError("Error purchasing: " + error);
        }

        try {
            appContext.trackStep(eventPrefix + skuId, price, "3", "lobby");
        } catch (JSONException e) {
            appContext.logError(e);
            e.printStackTrace();
        } catch (Exception e2) {
            appContext.logError(e2);
            e2.printStackTrace();
        }
    }
    /**
     * Handles only a non-empty list with a non-empty userId string, and only when the purchase's
     * first SKU matches this offer ignoring case. The order id is preferred as the token, falling
     * back to the purchase token when it is null or empty. After a success event is logged, userId
     * is saved as the plan and the purchase is saved, then reportPurchase sends both.
     * reportPurchase parses userId as the plan JSON, the form onClick builds and passes to
     * launchPurchase as the account id.
     */
    @Override
    public void onPurchasesUpdated(List purchases, String userId) {
        if (!purchases.isEmpty() && !userId.isEmpty()) {
            // Only the last purchase in the list is handled
            Purchase p1 = null;

            // The update clause assigns it.next() after each empty body, so when hasNext becomes
            // false, p1 holds the final element.
            for (Iterator it = purchases.iterator(); it.hasNext(); p1 = (Purchase)it.next()) {
            }

            if (p1 == null) {
                return;
            }

            // getSkus returns the purchase's product ids, and only the first is compared.
            String sku = p1.getSkus().get(0);

            if (sku.equalsIgnoreCase(skuId)) {
                if (p1.getOrderId() != null && !p1.getOrderId().isEmpty()) {
                    purchaseToken = p1.getOrderId();
                }
                else {
                    purchaseToken = p1.getPurchaseToken();
                }

                try {
                    // The progress dialog stays up through reportPurchase until the 1066 reply
                    // hides it.
                    progressHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
                } catch (Exception e) {
                    appContext.logError(e);
                }

                try {
                    appContext.logPurchaseEvent(appContext.eventKeys.purchaseEvent, "success", eventPrefix + skuId, "lobby", price, purchaseToken, "", "", planTitle, planId, skuId);
                } catch (JSONException e) {
                    appContext.logError(e);
                    e.printStackTrace();
                } catch (Exception e3) {
                    appContext.logError(e3);
                    e3.printStackTrace();
                }



                try {
                    onTrimMemory(10);
                } catch (Exception e) {
                    appContext.logError(e);
                    e.printStackTrace();
                }

                // The plan string and the purchase are saved to purchaseStore before reporting;
                // the 1066 branch reads the plan back through getPlanJson.
                appContext.purchaseStore.savePlan(userId);
                appContext.purchaseStore.savePurchase(p1);
                reportPurchase(p1, userId);


            }
        }

    }

    /**
     * Back closes the top dialog and then the screen.
     */
    @Override
    protected void handleBackPressed() {
        dismissDialogs();
        finish();
    }

    /**
     * Shows the fixed purchase-error resource message through showDialogMessage.
     */
    void showPurchaseError(String s) {
        showDialogMessage(getResources().getString(R.string.resourceId2131952082));
    }
    /**
     * Dialogs are dismissed after super.finish so none is left showing once the activity goes.
     * finish is reached from handleBackPressed, onClick, the 1066 success branch and onCreate's
     * failure path.
     */
    @Override
    public void finish(){
        super.finish();
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }
        releaseDialogs();
    }


    /**
     * Builds the phone-entry dialog on the shared layout, with the ISD and number fields visible
     * and the resend button hidden. The title and confirm text come from the caller, and the ISD
     * field is prefilled with initialMessage. pendingText appears as a subtitle only for primary
     * flows with non-empty text. Submit passes both fields, the amounts and pendingView, as the
     * error line, to submitPhoneNumber.
     */
    void showPhoneDialog(String title, String pendingText, boolean isPrimary, long chipReceive, long bonusChip, String phoneConfirm, String initialMessage) {
        try {
            onTrimMemory(10);
        } catch (Exception e1) {
            appContext.logError(e1);
            e1.printStackTrace();
        }
        try {
            if (phoneDialog != null
                    && phoneDialog.isShowing()) {
                phoneDialog.dismiss();
            }
        } catch (Exception e12) {
            appContext.logError(e12);
            e12.printStackTrace();
        }
        // A new Dialog each call means the submit lambda below always captures this dialog's own
        // fields.
        phoneDialog = new Dialog(this, StringResources.StringResource3);
        phoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        phoneDialog.setContentView(LayoutResources.LayoutResource134);

        TextView titleText = phoneDialog.findViewById(R.id.dialogTitle);
        titleText.setTypeface(appContext.typeface);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (appContext.scaleHeight(32)));

        TextView phoneAlert = phoneDialog.findViewById(R.id.dialogSubtitle);
        phoneAlert.setTypeface(appContext.typeface);
        phoneAlert.setTextSize(TypedValue.COMPLEX_UNIT_PX, (appContext.scaleHeight(26)));

        TextView confirmView = phoneDialog.findViewById(R.id.dialogMessage);
        confirmView.setTypeface(appContext.typeface);
        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (appContext.scaleHeight(22)));
        confirmView.setPadding(appContext.scaleWidth(40),appContext.scaleHeight(20),appContext.scaleWidth(40),appContext.scaleHeight(20));

        TextView pendingView = phoneDialog.findViewById(R.id.dialogError);
        pendingView.setTypeface(appContext.typeface);
        pendingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (appContext.scaleHeight(18)));
        pendingView.setPadding(appContext.scaleWidth(40),appContext.scaleHeight(20),appContext.scaleWidth(40),appContext.scaleHeight(20));
        pendingView.setText("");

        Button suggest = phoneDialog.findViewById(R.id.dialogSubmit);
        suggest.setTypeface(appContext.typeface);
        suggest.setTextSize(TypedValue.COMPLEX_UNIT_PX, (appContext.scaleHeight(22)));
        suggest.setPadding(appContext.scaleWidth(40),appContext.scaleHeight(0),appContext.scaleWidth(40),appContext.scaleHeight(0));

        Button buttonSuggest = phoneDialog.findViewById(R.id.dialogResend);
        buttonSuggest.setTypeface(appContext.typeface);
        buttonSuggest.setTextSize(TypedValue.COMPLEX_UNIT_PX, (appContext.scaleHeight(22)));
        buttonSuggest.setPadding(appContext.scaleWidth(40),appContext.scaleHeight(0),appContext.scaleWidth(40),appContext.scaleHeight(0));
        buttonSuggest.setVisibility(View.GONE);

        EditText phoneNumber = phoneDialog.findViewById(R.id.dialogPhoneNumber);
        phoneNumber.setTypeface(appContext.typeface);
        phoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, (appContext.scaleHeight(22)));
        phoneNumber.setPadding(appContext.scaleWidth(20),appContext.scaleHeight(0),appContext.scaleWidth(0),appContext.scaleHeight(0));

        EditText phoneNumberISD = phoneDialog.findViewById(R.id.dialogPhoneIsd);
        phoneNumberISD.setTypeface(appContext.typeface);
        phoneNumberISD.setTextSize(TypedValue.COMPLEX_UNIT_PX, (appContext.scaleHeight(22)));
        phoneNumberISD.setPadding(appContext.scaleWidth(0), appContext.scaleHeight(0), appContext.scaleWidth(0), appContext.scaleHeight(0));
        phoneNumberISD.setVisibility(View.VISIBLE);
        phoneNumberISD.setText(initialMessage);
        // Focus starts on the number field, since the ISD field usually arrives prefilled.
        phoneNumber.requestFocus();

        Button cancelView = phoneDialog.findViewById(R.id.dialogClose);

        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) phoneDialog.findViewById(R.id.dialogContainer).getLayoutParams();
        layoutParams1.width = appContext.scaleWidth(700);
        layoutParams1.height = appContext.scaleHeight(450);

        layoutParams1 = (ConstraintLayout.LayoutParams) cancelView.getLayoutParams();
        layoutParams1.width = appContext.scaleWidth(60);
        layoutParams1.height = appContext.scaleHeight(60);

        layoutParams1 = (ConstraintLayout.LayoutParams) suggest.getLayoutParams();
        layoutParams1.width = appContext.scaleWidth(218);
        layoutParams1.height = appContext.scaleHeight(56);

        layoutParams1 = (ConstraintLayout.LayoutParams) buttonSuggest.getLayoutParams();
        layoutParams1.width = appContext.scaleWidth(218);
        layoutParams1.height = appContext.scaleHeight(56);
        layoutParams1.leftMargin = appContext.scaleWidth(40);

        layoutParams1 = (ConstraintLayout.LayoutParams) phoneNumber.getLayoutParams();
        layoutParams1.height = appContext.scaleHeight(60);
        layoutParams1.leftMargin = appContext.scaleWidth(10);
        layoutParams1.rightMargin = appContext.scaleWidth(80);

        layoutParams1 = (ConstraintLayout.LayoutParams) phoneNumberISD.getLayoutParams();
        layoutParams1.width = appContext.scaleWidth(120);
        layoutParams1.height = appContext.scaleHeight(60);
        layoutParams1.leftMargin = appContext.scaleWidth(80);
        layoutParams1.rightMargin = appContext.scaleWidth(10);

        layoutParams1 = (ConstraintLayout.LayoutParams) phoneDialog.findViewById(R.id.dialogContent).getLayoutParams();
        layoutParams1.leftMargin = appContext.scaleWidth(60);
        layoutParams1.rightMargin = appContext.scaleWidth(60);

        titleText.setText(title);
        confirmView.setText(phoneConfirm);

        if (isPrimary && pendingText.length() > 0) {
            phoneAlert.setVisibility(View.VISIBLE);
            phoneAlert.setText(pendingText);
        } else {
            phoneAlert.setVisibility(View.GONE);
            phoneAlert.setText("");
        }
        cancelView.setOnClickListener(view -> dismissPhoneDialog(view));
        suggest.setOnClickListener(view -> submitPhoneNumber(phoneNumber, phoneNumberISD, isPrimary, chipReceive, bonusChip,pendingView,view));

        // Primary and secondary flows log different labels; only the secondary adds the phone
        // extra.
        if (isPrimary) {
            appContext.trackEvent(appContext.eventKeys.trackCategory, appContext.eventKeys.primaryAction, appContext.eventKeys.phoneDialogLabel, "", "");
        } else {
            appContext.trackEvent(appContext.eventKeys.trackCategory, appContext.eventKeys.altAction, appContext.eventKeys.phoneDialogLabelAlt, appContext.eventKeys.phoneExtra, "");
        }

        try {
            if (!isFinishing()) {phoneDialog.show();}
        } catch (Exception e13) {
            appContext.logError(e13);
            e13.printStackTrace();
        }
    }
    /**
     * details is the plan string that onPurchasesUpdated saved: plain JSON in plainMode, otherwise
     * decrypted first. The HP event carries the order id (or the purchase token when the order id
     * is empty), the plan id, the store type, the purchase's original JSON and its signature. A
     * parse failure is logged and the event still goes out with the fields set before it; the
     * progress dialog stays up until handleMessage hides it.
     */
    public void reportPurchase(Purchase purchaseObj, String details) {
        JSONObject data = new JSONObject();
        try {
            JSONObject planObj;
            if (appContext.plainMode) {
                planObj = new JSONObject(details);
            } else {
                planObj = new JSONObject(appContext.decryptPayload(details));
            }
            data.put("OrderId", purchaseObj.getOrderId().isEmpty() ? purchaseObj.getPurchaseToken() : purchaseObj.getOrderId());
            data.put("PlanId", planObj.optString("planid"));
            data.put("StoreType", planObj.optString("storetype"));
            data.put("PurData", purchaseObj.getOriginalJson());
            data.put("Signature", purchaseObj.getSignature());
        } catch (JSONException e4) {
            appContext.logError(e4);
            e4.printStackTrace();
        }
        try {
            progressHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
        } catch (Exception e5) {
            appContext.logError(e5);
            e5.printStackTrace();
        }
        EventSender.sendEvent(data, "HP");
    }
    /**
     * Shows an alert with a fixed resource title and the given body, after an onTrimMemory(10)
     * call.
     */
    void showDialogMessage(String body) {
        try {
            onTrimMemory(10);
        } catch (Exception e) {
            appContext.logError(e);
            e.printStackTrace();
        }
        appContext.showAlert(this, getResources().getString(ResourceIds2.resourceId2131951742), body);
    }
    /**
     * valueText closes the screen with a slide-out, and the two buy views start a purchase.
     * Offline, an alert shows and the dashboard handler, if present, receives empty messages 30017
     * and 30018. Online, the plan fields go into a JSON string, encrypted unless plainMode, which
     * launchPurchase passes as the account id; reportPurchase later parses this string. Then
     * checkout, step 2 and an initiate event are tracked.
     */
    @Override
    public void onClick(View view) {
        if (view == this.binding.valueText) {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }
        if (view == this.binding.subtitleText || view == this.binding.descriptionText) {
            if (!appContext.isConnected) {
                appContext.showAlert(this, getResources().getString(ResourceIds2.resourceId2131952022), getResources().getString(ResourceIds2.resourceId2131951744));

                if (Dashboard.dashboardHandler != null) {
                    Dashboard.dashboardHandler.sendEmptyMessage(30017);
                    Dashboard.dashboardHandler.sendEmptyMessage(30018);
                }
            } else {
                try {
                    JSONObject requestData = new JSONObject();
                    requestData.put("planid", planId);
                    requestData.put("skuid", skuId);
                    requestData.put("storetype", storeType2);
                    // price is stored as both totalItem and price; the 1066 branch reads totalItem
                    // back from the saved plan.
                    requestData.put("totalItem", price);
                    requestData.put("price", price);
                    requestData.put("PlanTitle", planTitle);
                    requestData.put(appContext.eventKeys.autoStartKey, true);
                    if (appContext.plainMode) {
                        launchPurchase(skuId, requestData.toString());
                    } else {
                        launchPurchase(skuId, appContext.encryptPayload(requestData.toString()));
                    }
                    Calendar.getInstance().setTimeInMillis(System.currentTimeMillis());

                    try {
                        // Double.parseDouble throws NumberFormatException for a non-numeric price;
                        // it is caught just below, after the purchase has already been launched.
                        appContext.trackCheckout(eventPrefix + skuId, rewardType, 1, false, "USD", Double.parseDouble(price));
                        appContext.trackStep(eventPrefix + skuId, price, "2", "lobby");
                        appContext.logPurchaseEvent(appContext.eventKeys.purchaseEvent, "initiate", eventPrefix + skuId, "lobby", price, "", "", "", planTitle, planId, skuId);
                    } catch (NumberFormatException e8) {
                        appContext.logError(e8);
                        e8.printStackTrace();
                    }
                } catch (Exception e3) {
                    appContext.logError(e3);
                    e3.printStackTrace();
                }
            }
        }
    }
    /**
     * Order matters here. The binding must exist before any styling, and applyTextStyles and
     * applyLayoutSizes run before parsing, so a bad Intent still leaves a styled screen.
     * parseOfferData must fill skuId before initBillingManager, because onSetupFinished reads it.
     * A populateOfferViews failure finishes the screen before the handler and billing manager
     * exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With crash reporting on, CrashHandler becomes the default uncaught-exception handler for
        // every thread that has no handler of its own.
        if (C.crashReportingEnabled) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        binding = DataBindingUtil.setContentView(this, LayoutResources.LayoutResource38);

        try {
            // Step 1 of the tracked steps; onClick records step 2, and failures record step 3.
            appContext.trackStep("", "", "1", "lobby");
        } catch (JSONException e4) {
            appContext.logError(e4);
            e4.printStackTrace();
        } catch (Exception e3) {
            appContext.logError(e3);
            e3.printStackTrace();
        }

        if (!appContext.launchedFromDashboard) {
            // When the screen is not opened from the dashboard, moveTaskToBack(true) sends the
            // whole task behind other apps.
            moveTaskToBack(true);
        }

        AppUtils.setLanguage(this, PreferenceManager.getLanguage());

        try {
            onTrimMemory(10);
        } catch (Exception e) {
            appContext.logError(e);
            e.printStackTrace();
        }

        // The progress dialog is created before any path that may call show or stopAndHide on it.
        progressHelper = new LoadingDialog(this);
        applyTextStyles();
        applyLayoutSizes();

        try {
            // Any parse failure is logged, offerData stays empty, and the offer fields keep their
            // defaults.
            offerData = new JSONObject(getIntent().getStringExtra(appContext.eventKeys.intentDataKey));
            parseOfferData(offerData);

        } catch (Exception e3) {
            appContext.logError(e3);
            e3.printStackTrace();
        }
        try {
            populateOfferViews();
        } catch (Exception e3) {
            e3.printStackTrace();
            appContext.logError(e3);

            // Finishing here returns before the handler and billing manager are created, so no
            // callbacks reach a half-filled screen.
            finish();
            return;
        }
        initMessageHandler();
        initBillingManager();
        try {
            applyOfferData(offerData);
        } catch (Exception e3) {
            appContext.logError(e3);
            e3.printStackTrace();
        }
    }
    /**
     * Clears the image drawables and dismisses the progress dialog. It detaches from connectionHub
     * only when this activity is the registered one, drops this instance's queued messages and the
     * static handler if it is still this instance's, then calls onTrimMemory(80).
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Resource id 0 clears each ImageView's drawable.
            this.binding.toggleImage.setImageResource(0);
            this.binding.checkImage.setImageResource(0);
            this.binding.starImage.setImageResource(0);

        } catch (Exception e) {
            appContext.logError(e);
            e.printStackTrace();
        }
        try {
            this.progressHelper.dismiss();
            this.progressHelper = null;
        } catch (Exception e2) {
            appContext.logError(e2);
        }
        try {
            if (appContext.connectionHub.activity == this) {
                appContext.connectionHub.setUiHandler(null);
                appContext.connectionHub.activity = null;
            }
            // Store's onResume has already taken the hub back, so the screen's own handler is
            // released here whoever holds the hub.
            if (createdHandler != null) {
                // removeCallbacksAndMessages(null) drops every queued message and posted runnable
                // for this handler, so no later reply is dispatched to the destroyed screen.
                createdHandler.removeCallbacksAndMessages(null);
                if (handler == createdHandler) {
                    handler = null;
                }
            }
        } catch (Exception e3) {
            appContext.logError(e3);
        }
        try {
            onTrimMemory(80);
        } catch (Exception e22) {
            appContext.logError(e22);
            e22.printStackTrace();
        }
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * On every resume this reapplies the saved language and claims connectionHub for this screen
     * with the static handler, so server messages route here while it is in front. An invalid
     * session opens Maintenance with value 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        appContext.connectionHub.activity = this;
        appContext.connectionHub.setUiHandler(handler);
        if (!PreferenceManager.isSessionValid()) {
            openMaintenance(1);
        }

    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * Calls onTrimMemory(20), the platform's TRIM_MEMORY_UI_HIDDEN level, once the screen is no
     * longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            onTrimMemory(20);
        } catch (Exception e) {
            appContext.logError(e);
            e.printStackTrace();
        }
    }
}
