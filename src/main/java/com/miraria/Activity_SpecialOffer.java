/*
 * Shows one special offer passed in as JSON through the launching intent, lets the player buy it
 * through the Play Billing library, and runs a mobile-number and one-time-code dialog flow driven
 * by server replies. onCreate styles the views, parses and displays the offer, creates
 * messageHandler and then BillingManager, whose setup callback queries the offer's SKU so
 * PriceUpdater can replace the placeholder price with the store's price. The buy button builds a
 * JSON payload, plain or encrypted according to appConfig.plainPayload, and launches the purchase.
 * onPurchasesUpdated then stores the result in appConfig.pendingPurchase before
 * sendPurchaseToServer emits an HP event. Server replies reach handleMessage once onResume
 * registers messageHandler with appConfig.connection; it hides the loading dialog, updates the
 * dialogs, reports purchase outcomes to Dashboard.handler and forwards other codes to
 * Table_Screen.handler.
 */
package com.miraria;

import app.base.BaseActivity;
import app.base.BillingManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import binding.ActivitySpecialOfferBinding;


import ui.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import utils.AppLog;
import utils.AppUtils;
import utils.C;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.PreferenceManager;

public class Activity_SpecialOffer extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener
{

    private static final String TAG = "Activity_SpecialOffer";
    /**
     * Instance from C.getInstance() that every method here uses for keys, message codes, view
     * scaling, tracking calls and cross-screen flags such as plainPayload, pendingPurchase and
     * totalChips.
     */
    C appConfig = C.getInstance();
    ImageView animatedImage;
    /**
     * promoDialog holds the one-time-code dialog built by showPromoDialog, and messageDialog holds
     * the mobile-number dialog built by showMobileDialog; each builder dismisses its predecessor
     * before replacing the reference, and finish releases both.
     */
    Dialog promoDialog, messageDialog;
    ActivitySpecialOfferBinding viewBinding;
    /**
     * Created in initMessageHandler and handed to appConfig.connection in onResume, so server
     * replies are dispatched to handleMessage on the main thread's looper.
     */
    Handler messageHandler;
    LoadingDialog loadingHelper;
    LinearLayout.LayoutParams layoutParams;
    String planTitle = "";
    private String dashImage = "";
    private String storeType = "";
    String planId;
    /**
     * Lowercased in parseOffer. onSetupFinished queries it, and purchaseSku matches it exactly
     * against SkuDetails.getSku(), while onSkuDetailsResponse and onPurchasesUpdated compare it
     * ignoring case.
     */
    String skuId;
    /**
     * Recomputed in populateOffer as Bundle, Chips or Coins and passed to trackCheckout when
     * buying.
     */
    private String purchaseType = "Chips";
    /**
     * parseOffer sets only the two chip values; populateOffer and PriceUpdater choose their
     * display branch from which of these sums and pairs are positive.
     */
    long chipsAmount, chipsBonus, coinsAmount, coinsBonus;
    /**
     * price is the offer price string from the intent, "0" when the key is absent. It is shown
     * with a $ prefix until PriceUpdater replaces the text, and it is parsed as a double when
     * buying.
     */
    String price, promoImage;
    private BillingManager billingHelper;
    /**
     * Order id of the latest matching purchase, or its purchase token when the order id is null or
     * empty; onPurchaseError clears it.
     */
    private String purchaseToken = "";
    /**
     * Point at the input and status views of the current promoDialog. showPromoDialog reassigns
     * them each time, and onVerifyOtp and handleMessage read them, so they stay null until the
     * first code dialog is built.
     */
    EditText inputText;
    TextView statusText;
    /**
     * Raw list of SkuDetails stored by onSkuDetailsResponse; purchaseSku refuses to buy while it
     * is still null.
     */
    List skuDetailsList;
    /**
     * onRequestOtp sets these from the mobile-number and country-code fields respectively, and
     * onResendOtp sends them again unchanged.
     */
    private String firstName, lastName;
    /**
     * Chip and bonus amounts from the latest server reply, carried into the next dialog so that
     * request and resend events repeat them.
     */
    private long receivedChips = 0, receivedBonus = 0;
    private final String payerTag = "_PAYER_CONVERSATION : ";


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Installed before the rest of setup, so exceptions thrown later in onCreate also reach
        // CrashHandler.
        if (C.crashHandlerEnabled)
        {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        // Inflates and binds the layout. Every later view access goes through viewBinding, so this
        // must come before styleTextViews and applyLayouts.
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_special_offer);

        try
        {
            appConfig.trackStoreEvent("", "", "1", "lobby");

        }
        catch (JSONException e)
        {
            appConfig.logException(e);
            e.printStackTrace();
        }
        catch (Exception e)
        {
            appConfig.logException(e);
            e.printStackTrace();
        }

        AppLog.d(AppLog.TAG, String.format("AAAAAAAAAAA::::::::::%s", appConfig.isAppVisible));

        // When appConfig.isAppVisible is false the task is sent to the background, but setup still
        // continues.
        if (!appConfig.isAppVisible)
        {
            moveTaskToBack(true);
        }
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());

        try
        {
            onTrimMemory(TRIM_MEMORY_RUNNING_LOW);

        }
        catch (Exception e)
        {
            appConfig.logException(e);
            e.printStackTrace();
        }

        // Created before the offer is parsed, so that later server replies and billing callbacks
        // can show and hide it.
        loadingHelper = new LoadingDialog(this);

        styleTextViews();
        applyLayouts();

        try
        {
            // Any parse failure is only logged. populateOffer then works with whatever fields
            // parseOffer assigned before the error, since those assignments happen one by one.
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra(appConfig.keys.offerData));
            parseOffer(jsonObject);
        }
        catch (Exception e)
        {
            appConfig.logException(e);
            e.printStackTrace();
        }

        try
        {
            // Unlike a parse failure, a failure while filling the views closes the screen and
            // returns before the handler and the billing helper are created.
            populateOffer();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            appConfig.logException(e);
            finish();
            return;
        }
        // The handler exists before onResume registers it. Billing setup comes last because its
        // setup callback queries skuId, which parseOffer sets.
        initMessageHandler();
        initBillingHelper();
    }

    /**
     * Package-level static bridge that lets PriceUpdater reach the private formatConvertedPrice of
     * a given activity.
     */
    static String convertedPriceFor(Activity_SpecialOffer activity, Double actualPrice, String currency, long bonus, long amount)
    {
        return activity.formatConvertedPrice(actualPrice, currency, bonus, amount);
    }

    /**
     * Sizes views in pixels through appConfig's scaling helpers. Image and button heights are
     * derived from the scaled width so the artwork keeps its aspect ratio.
     */
    private void applyLayouts()
    {
        // Apply Layouts
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, appConfig.getScaledSize(75));
        viewBinding.headerLayout.setLayoutParams(layoutParams);
        viewBinding.headerLayout.setBackgroundColor(getResources().getColor(R.color.header_background));

        FrameLayout.LayoutParams relParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        viewBinding.titleText.setLayoutParams(relParams);
        viewBinding.titleText.setTypeface(appConfig.typeface);
        viewBinding.titleText.setTextColor(getResources().getColor(R.color.title_text));
        viewBinding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledSize(28));

        // The close button is a 75-unit square pinned to the top-right corner of the header frame.
        relParams = new FrameLayout.LayoutParams(appConfig.getScaledSize(75), appConfig.getScaledSize(75), Gravity.TOP | Gravity.RIGHT);
        viewBinding.closeButton.setLayoutParams(relParams);

        // From here on, the params objects already attached to the views are edited in place. This
        // takes effect because it runs in onCreate, before the first layout pass reads them.
        layoutParams = (LinearLayout.LayoutParams) viewBinding.promoImageView.getLayoutParams();
        layoutParams.width = appConfig.getScaledWidth(555);
        // The multiplication comes before the division so that integer arithmetic does not
        // truncate 425/555 to zero; a scaled width of 555 gives a height of 425.
        layoutParams.height = appConfig.getScaledWidth(555) * 425 / 555;
        layoutParams.leftMargin = appConfig.getScaledWidth(130);
        layoutParams.rightMargin = appConfig.getScaledWidth(35);

        layoutParams = (LinearLayout.LayoutParams) viewBinding.priceFrame.getLayoutParams();
        layoutParams.width = appConfig.getScaledWidth(200);
        layoutParams.height = appConfig.getScaledHeight(30);
        layoutParams.leftMargin = appConfig.getScaledWidth(95);
        layoutParams.topMargin = appConfig.getScaledHeight(20);

        relParams = (FrameLayout.LayoutParams) viewBinding.priceFrameLine.getLayoutParams();
        relParams.width = appConfig.getScaledWidth(200);
        relParams.height = appConfig.getScaledHeight(20);

        layoutParams = (LinearLayout.LayoutParams) viewBinding.headlineText.getLayoutParams();
        layoutParams.rightMargin = appConfig.getScaledWidth(30);
        layoutParams.leftMargin = appConfig.getScaledWidth(30);

        layoutParams = (LinearLayout.LayoutParams) viewBinding.offerMessageText.getLayoutParams();
        layoutParams.width = appConfig.getScaledWidth(1000);
        layoutParams.topMargin = appConfig.getScaledSize(20);
        layoutParams.bottomMargin = appConfig.getScaledSize(15);

        viewBinding.offerMessageText.setTypeface(appConfig.typeface);
        viewBinding.offerMessageText.setTextColor(getResources().getColor(R.color.message_text));
        viewBinding.offerMessageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledSize(28));

        viewBinding.headlineText.setTypeface(appConfig.typeface);
        viewBinding.headlineText.setTextColor(getResources().getColor(R.color.title_text));
        viewBinding.headlineText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledSize(36));

        layoutParams = (LinearLayout.LayoutParams) viewBinding.firstItemImage.getLayoutParams();
        layoutParams.width = appConfig.getScaledWidth(162);
        // Same technique for a 162 by 92 image: a scaled width of 324 gives 324 * 92 / 162 = 184.
        layoutParams.height = appConfig.getScaledWidth(162) * 92 / 162;

        layoutParams = (LinearLayout.LayoutParams) viewBinding.secondItemImage.getLayoutParams();
        layoutParams.width = appConfig.getScaledWidth(162);
        layoutParams.height = appConfig.getScaledWidth(162) * 92 / 162;

        layoutParams = (LinearLayout.LayoutParams) viewBinding.firstAmountText.getLayoutParams();
        layoutParams.topMargin = appConfig.getScaledSize(20);

        layoutParams = (LinearLayout.LayoutParams) viewBinding.secondAmountText.getLayoutParams();
        layoutParams.topMargin = appConfig.getScaledSize(20);

        layoutParams = (LinearLayout.LayoutParams) viewBinding.priceText.getLayoutParams();
        layoutParams.topMargin = appConfig.getScaledSize(10);

        layoutParams = (LinearLayout.LayoutParams) viewBinding.priceCaptionText.getLayoutParams();
        layoutParams.topMargin = appConfig.getScaledSize(10);

        layoutParams = (LinearLayout.LayoutParams) viewBinding.totalTitleText.getLayoutParams();
        layoutParams.topMargin = appConfig.getScaledSize(30);

        viewBinding.totalTitleText.setTypeface(appConfig.typeface);
        viewBinding.totalTitleText.setTextColor(getResources().getColor(R.color.title_text));
        viewBinding.totalTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledSize(32));

        layoutParams = (LinearLayout.LayoutParams) viewBinding.totalAmountText.getLayoutParams();
        layoutParams.topMargin = appConfig.getScaledSize(5);

        layoutParams = (LinearLayout.LayoutParams) viewBinding.unitPriceText.getLayoutParams();
        layoutParams.topMargin = appConfig.getScaledSize(5);

        layoutParams = (LinearLayout.LayoutParams) viewBinding.buyButton.getLayoutParams();
        layoutParams.width = appConfig.getScaledWidth(200);
        // The button keeps a 200:65 ratio, so a scaled width of 400 gives a height of 130.
        layoutParams.height = appConfig.getScaledWidth(200) * 65 / 200;
        layoutParams.topMargin = appConfig.getScaledSize(20);

    }

    /**
     * Reads the offer fields in order with throwing getters. A missing chips, bonus, skuId,
     * storeType or planId key aborts at that point and leaves the later fields unset; only price
     * falls back to "0". The image and title keys are optional and keep their previous values when
     * absent.
     */
    private void parseOffer(JSONObject jsonObject) throws JSONException
    {
        chipsAmount = jsonObject.getLong(appConfig.keys.chips);
        chipsBonus = jsonObject.getLong(appConfig.keys.bonusChips);
        price = jsonObject.optString(appConfig.keys.price, "0");
        // Lowercased here and again in onSetupFinished, so the SKU id that is queried is always
        // lowercase.
        skuId = jsonObject.getString(appConfig.keys.skuId).toLowerCase();
        storeType = jsonObject.getString(appConfig.keys.storeType);
        planId = jsonObject.getString(appConfig.keys.planId);

        if (jsonObject.has("PromoImage"))
        {
            promoImage = jsonObject.getString("PromoImage");
        }
        if (jsonObject.has("DashImage"))
        {
            dashImage = jsonObject.getString("DashImage");
        }

        if (jsonObject.has("PlanTitle"))
        {
            planTitle = jsonObject.optString("PlanTitle");
        }
    }

    /**
     * Sets typeface, colour and pixel size on the offer texts and wires the close and buy buttons.
     * It touches only views, not offer data, so it can run before parseOffer.
     */
    private void styleTextViews()
    {
        viewBinding.offerCaptionText.setTypeface(appConfig.typeface);
        viewBinding.offerCaptionText.setTextColor(Color.WHITE);
        viewBinding.offerCaptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledSize(20));

        viewBinding.unitPriceText.setTypeface(appConfig.typeface);
        viewBinding.unitPriceText.setTextColor(Color.WHITE);
        viewBinding.unitPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledSize(26));

        viewBinding.priceText.setTypeface(appConfig.typeface);
        viewBinding.priceText.setTextColor(Color.WHITE);
        viewBinding.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledSize(26));

        viewBinding.priceCaptionText.setTypeface(appConfig.typeface);
        viewBinding.priceCaptionText.setTextColor(Color.WHITE);
        viewBinding.priceCaptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledSize(26));

        viewBinding.firstAmountText.setTypeface(appConfig.typeface);
        viewBinding.firstAmountText.setTextColor(getResources().getColor(R.color.amount_text));
        viewBinding.firstAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledSize(30));

        viewBinding.secondAmountText.setTypeface(appConfig.typeface);
        viewBinding.secondAmountText.setTextColor(getResources().getColor(R.color.amount_text));
        viewBinding.secondAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledSize(30));

        viewBinding.totalAmountText.setTypeface(appConfig.typeface);
        viewBinding.totalAmountText.setTextColor(getResources().getColor(R.color.title_text));
        viewBinding.totalAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledSize(58));

        viewBinding.buyButton.setTypeface(appConfig.typeface);
        viewBinding.buyButton.setTextColor(Color.WHITE);
        viewBinding.buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledSize(28));

        // Both buttons share onClick, which tells them apart by reference.
        ViewUtils.withClickEffect(viewBinding.closeButton).setOnClickListener(this);
        ViewUtils.withClickEffect(viewBinding.buyButton).setOnClickListener(this);

    }

    private void initBillingHelper()
    {
        // Create billing helper
        billingHelper = new BillingManager(this, this);
    }


    private void openMaintenance(int value)
    {
        // Switch to maintenance
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", value);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // Animate transition
        overridePendingTransition(android.R.anim.slide_in_left, 0);

    }

    /**
     * Builds and shows the one-time-code dialog, replacing any earlier promoDialog. isInputVisible
     * picks the payer or non-payer tracking label and is carried into onVerifyOtp. showStatusText
     * pre-fills the status line with the code-sent text. The dialog's input and status views are
     * stored in the inputText and statusText fields, which is how onVerifyOtp and later server
     * replies reach them.
     */
    private void showPromoDialog(final boolean isInputVisible, long chipsAmount, long chipsBonus, boolean showStatusText)
    {
        if (isInputVisible)
        {
            appConfig.trackEvent(appConfig.keys.categoryPopup, appConfig.keys.payerLabel, appConfig.keys.otpPopup, appConfig.keys.popupAction, "");
        }
        else
        {
            appConfig.trackEvent(appConfig.keys.categoryPopup, appConfig.keys.nonPayerLabel, appConfig.keys.otpPopup, appConfig.keys.popupAction, "");
        }

        try
        {
            onTrimMemory(TRIM_MEMORY_RUNNING_LOW);

        }
        catch (Exception e)
        {
            appConfig.logException(e);
            e.printStackTrace();
        }

        try
        {
            // Dismissing before reassigning keeps the old window from staying on screen after its
            // reference is lost.
            if (promoDialog != null && promoDialog.isShowing())
            {
                promoDialog.dismiss();
            }
        }
        catch (Exception e)
        {
            appConfig.logException(e);
            e.printStackTrace();
        }

        // Initiate the dialog
        promoDialog = new Dialog(this, R.style.DialogTheme);

        // Disable Title
        promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set the content view
        promoDialog.setContentView(R.layout.dialog_message);

        //Get the component instances and assign properties
        TextView mainTitleText = (TextView) promoDialog.findViewById(R.id.dialog_title);
        mainTitleText.setTypeface(appConfig.typeface);
        mainTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(30));

        TextView subTitleText = (TextView) promoDialog.findViewById(R.id.dialog_subtitle);
        subTitleText.setTypeface(appConfig.typeface);
        subTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(26));

        TextView messageText = (TextView) promoDialog.findViewById(R.id.dialog_message);
        messageText.setTypeface(appConfig.typeface);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(22));
        messageText.setPadding(appConfig.getScaledWidth(40), appConfig.getScaledHeight(20), appConfig.getScaledWidth(40), appConfig.getScaledHeight(20));

        statusText = (TextView) promoDialog.findViewById(R.id.dialog_status);
        statusText.setTypeface(appConfig.typeface);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(18));
        statusText.setPadding(appConfig.getScaledWidth(40), appConfig.getScaledHeight(20), appConfig.getScaledWidth(40), appConfig.getScaledHeight(20));
        statusText.setText("");

        // handleMessage passes false after a GOTP reply, so in that case the status line starts
        // empty.
        if (showStatusText)
        {
            statusText.setText(getResources().getString(R.string.otp_sent));
        }
        else
        {
            statusText.setText("");
        }

        Button message_button_1 = (Button) promoDialog.findViewById(R.id.dialog_button_primary);
        message_button_1.setTypeface(appConfig.typeface);
        message_button_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(22));
        message_button_1.setPadding(appConfig.getScaledWidth(40), appConfig.getScaledHeight(0), appConfig.getScaledWidth(40), appConfig.getScaledHeight(0));

        Button message_button_3 = (Button) promoDialog.findViewById(R.id.dialog_button_secondary);
        message_button_3.setTypeface(appConfig.typeface);
        message_button_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(22));
        message_button_3.setPadding(appConfig.getScaledWidth(40), appConfig.getScaledHeight(0), appConfig.getScaledWidth(40), appConfig.getScaledHeight(0));
        message_button_3.setVisibility(View.VISIBLE);
        // The secondary button is drawn as underlined link text and serves as the resend action.
        message_button_3.setPaintFlags(message_button_3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        message_button_3.setText(getResources().getString(R.string.resend_otp));

        inputText = (EditText) promoDialog.findViewById(R.id.dialog_input);
        inputText.setTypeface(appConfig.typeface);
        inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(22));
        inputText.setPadding(appConfig.getScaledWidth(20), appConfig.getScaledHeight(0), appConfig.getScaledWidth(0), appConfig.getScaledHeight(0));
        // LengthFilter caps the code at 6 characters and validateInput type 0 rejects fewer than
        // 6, so only exactly six characters without a plus sign pass.
        inputText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        inputText.setHint(getResources().getString(R.string.enter_otp));

        EditText inputText2 = (EditText) promoDialog.findViewById(R.id.dialog_input_prefix);
        inputText2.setTypeface(appConfig.typeface);
        inputText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(22));
        inputText2.setPadding(appConfig.getScaledWidth(0), appConfig.getScaledHeight(0), appConfig.getScaledWidth(0), appConfig.getScaledHeight(0));
        // The country-code prefix field is part of the shared dialog_message layout and is hidden
        // in this dialog.
        inputText2.setVisibility(View.GONE);

        Button closebutton = (Button) promoDialog.findViewById(R.id.dialog_close);

        // Layouts
        ConstraintLayout.LayoutParams layoutParams_1 = (ConstraintLayout.LayoutParams) promoDialog.findViewById(R.id.dialog_container).getLayoutParams();
        layoutParams_1.width = appConfig.getScaledWidth(700);
        layoutParams_1.height = appConfig.getScaledHeight(450);

        layoutParams_1 = (ConstraintLayout.LayoutParams) promoDialog.findViewById(R.id.dialog_close).getLayoutParams();
        layoutParams_1.width = appConfig.getScaledWidth(60);
        layoutParams_1.height = appConfig.getScaledHeight(60);

        layoutParams_1 = (ConstraintLayout.LayoutParams) promoDialog.findViewById(R.id.dialog_button_primary).getLayoutParams();
        layoutParams_1.width = appConfig.getScaledWidth(218);
        layoutParams_1.height = appConfig.getScaledHeight(56);

        layoutParams_1 = (ConstraintLayout.LayoutParams) promoDialog.findViewById(R.id.dialog_button_secondary).getLayoutParams();
        layoutParams_1.width = appConfig.getScaledWidth(218);
        layoutParams_1.height = appConfig.getScaledHeight(30);

        layoutParams_1 = (ConstraintLayout.LayoutParams) promoDialog.findViewById(R.id.dialog_input).getLayoutParams();
        layoutParams_1.height = appConfig.getScaledHeight(60);
        layoutParams_1.leftMargin = appConfig.getScaledWidth(80);
        layoutParams_1.rightMargin = appConfig.getScaledWidth(80);

        layoutParams_1 = (ConstraintLayout.LayoutParams) promoDialog.findViewById(R.id.dialog_body).getLayoutParams();
        layoutParams_1.leftMargin = appConfig.getScaledWidth(60);
        layoutParams_1.rightMargin = appConfig.getScaledWidth(60);
        layoutParams_1.topMargin = appConfig.getScaledHeight(40);

        // Set the texts and assets
        mainTitleText.setText(getResources().getString(R.string.enter_otp));

        subTitleText.setVisibility(View.GONE);
        subTitleText.setText("");

        message_button_1.setText(getResources().getString(R.string.verify));

        messageText.setText("");

        // The lambdas capture this call's arguments, so a resend repeats the chip and bonus
        // amounts the dialog was opened with.
        closebutton.setOnClickListener(view -> dismissPromoDialog(view));

        message_button_1.setOnClickListener(i -> onVerifyOtp(isInputVisible, i));

        message_button_3.setOnClickListener(i -> onResendOtp(chipsAmount, chipsBonus, i));


        // show the dialog
        try
        {
            // Skips showing when the activity is already finishing, since a dialog needs a live
            // window; other failures during show are only logged.
            if (!isFinishing())
            {
                promoDialog.show();
            }
        }
        catch (Exception e)
        {
            appConfig.logException(e);
            e.printStackTrace();
        }

    }


    /**
     * Pulses the dialog_alert_icon of the open code dialog after a validation or server error. The
     * scale lasts 500 ms and repeats 3 times in reverse mode (grow, shrink, grow, shrink), so it
     * takes about 2 seconds and ends at the original size. The end listener clears the animation
     * and hides the icon with GONE. Nothing happens when promoDialog is null or not showing.
     */
    private void startImageAnimation()
    {
        if ((promoDialog != null) && promoDialog.isShowing())
        {
            animatedImage = (ImageView) promoDialog.findViewById(R.id.dialog_alert_icon);
            ScaleAnimation scalealphaAniamtion = new ScaleAnimation(
                    1.0f, 1.2f, // Start and end values for the X axis scaling
                    1.0f, 1.5f, // Start and end values for the Y axis scaling
                    Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                    Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
            scalealphaAniamtion.setDuration(500L);

            // Number of repeat
            scalealphaAniamtion.setRepeatCount(3);

            // Repeat animation mode
            scalealphaAniamtion.setRepeatMode(Animation.REVERSE);

            animatedImage.setVisibility(View.INVISIBLE);
            animatedImage.setAnimation(scalealphaAniamtion);
            scalealphaAniamtion.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation a)
                {
                }

                @Override
                public void onAnimationRepeat(Animation a)
                {
                }

                @Override
                public void onAnimationEnd(Animation a)
                {
                    if (animatedImage.getAnimation() != null)
                    {
                        animatedImage.clearAnimation();
                    }
                    animatedImage.setVisibility(View.GONE);
                }
            });

        }
    }

    // [RELEASE A DIALOG]
    private void releaseDialogs()
    {
        // Called from finish. It dismisses both dialogs and drops their references; a dialog that
        // is not showing keeps its reference.
        try
        {
            if (messageDialog != null && messageDialog.isShowing())
            {
                messageDialog.dismiss();
                messageDialog = null;
            }
            if (promoDialog != null && promoDialog.isShowing())
            {
                promoDialog.dismiss();
                promoDialog = null;
            }
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
    }


    /**
     * Dismisses at most one dialog per call, the mobile dialog taking precedence over the code
     * dialog, and keeps both references.
     */
    private void dismissDialogsIfShowing()
    {
        try
        {
            if (messageDialog != null && messageDialog.isShowing())
            {
                messageDialog.dismiss();
            }
            else if (promoDialog != null && promoDialog.isShowing())
            {
                promoDialog.dismiss();
            }
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
    }

    /**
     * Maps a currency code, ignoring case, to a symbol followed by a space: "usd" gives "$ " and
     * "KRW" gives "₩ ". Codes that are not listed, such as "JPY", give an empty string, so the
     * number is shown bare. A null code throws from equalsIgnoreCase.
     */
    private String currencySymbol(String currency)
    {
        if (currency.equalsIgnoreCase("USD"))
        {
            return "$ ";
        }
        else if (currency.equalsIgnoreCase("INR"))
        {
            return "₹ ";
        }
        else if (currency.equalsIgnoreCase("EUR"))
        {
            return "€ ";
        }
        else if (currency.equalsIgnoreCase("FKP"))
        {
            return "£ ";
        }
        else if (currency.equalsIgnoreCase("GIP"))
        {
            return "£ ";
        }
        else if (currency.equalsIgnoreCase("KPW"))
        {
            return "₩ ";
        }
        else if (currency.equalsIgnoreCase("KRW"))
        {
            return "₩ ";
        }
        else
            return "";

    }

    private String formatConvertedPrice(Double actualPrice, String currency, long bonus, long amount)
    {
        // Double arithmetic: bonus 500, price 4.99 and amount 1000 give 500 * 4.99 / 1000 = 2.495.
        // An amount of 0 yields Infinity, or NaN when bonus is also 0, instead of throwing.
        double convertedValue = (bonus * actualPrice) / amount;
        try
        {
            return currencySymbol(currency) + appConfig.formatDecimal(convertedValue);
        }
        catch (Exception e)
        {
            appConfig.logException(e);
            e.printStackTrace();
            // If formatDecimal throws, the raw double is appended without formatting.
            return currencySymbol(currency) + convertedValue;
        }

    }

    private void dismissPromoDialog(View view)
    {
        // Close-button handler for the code dialog; it keeps the reference, so later replies can
        // still check isShowing.
        try
        {
            if (promoDialog != null && promoDialog.isShowing())
            {
                promoDialog.dismiss();
            }
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
    }

    /**
     * Validates the trimmed code with validateInput type 0, where an empty result means valid. A
     * valid code is sent as a VOTP event, then the loading dialog shows and the click is tracked.
     * Otherwise the error goes to the dialog's status line and the alert icon pulses. It relies on
     * inputText and statusText set by showPromoDialog.
     */
    private void onVerifyOtp(boolean isInputVisible, View view)
    {
        try
        {
            String status = validateInput(inputText.getText().toString().trim(), 0);
            if (status.length() == 0)
            {
                JSONObject hash = new JSONObject();
                hash.put(appConfig.keys.otp, inputText.getText().toString());
                EventSender.sendEvent(hash, "VOTP");
                try
                {
                    loadingHelper.show(getResources().getString(R.string.please_wait));
                }
                catch (Resources.NotFoundException e2)
                {
                    e2.printStackTrace();
                }
                if (isInputVisible)
                {
                    appConfig.trackEvent(appConfig.keys.categoryClick, appConfig.keys.payerLabel, appConfig.keys.verifyOtp, appConfig.keys.clickAction, "");
                }
                else
                {
                    appConfig.trackEvent(appConfig.keys.categoryClick, appConfig.keys.nonPayerLabel, appConfig.keys.verifyOtp, appConfig.keys.clickAction, "");
                }

            }
            else
            {
                statusText.setText(validateInput(inputText.getText().toString().trim(), 0));
                startImageAnimation();
            }
        }
        catch (Exception e2)
        {
            e2.printStackTrace();
        }
    }

    /**
     * Shows loading and sends an ROTP event with the mobile number and country code stored by the
     * last onRequestOtp, plus the amounts captured by the dialog. JSONObject.put drops a key whose
     * value is null, so before any request those two keys are absent.
     */
    private void onResendOtp(long chipsAmount, long chipsBonus, View view)
    {
        try
        {
            try
            {
                loadingHelper.show(getResources().getString(R.string.please_wait));
            }
            catch (Resources.NotFoundException e2)
            {
                e2.printStackTrace();
            }

            JSONObject hash = new JSONObject();
            hash.put(appConfig.keys.mobileNumber, firstName);
            hash.put(appConfig.keys.countryCode, lastName);
            hash.put(appConfig.keys.offerChips, chipsAmount);
            hash.put(appConfig.keys.offerBonus, chipsBonus);

            EventSender.sendEvent(hash, "ROTP");

        }
        catch (Exception e2)
        {
            e2.printStackTrace();
        }

    }

    /**
     * Dispatches server replies by message.what. Most branches hide the loading dialog and then
     * parse message.obj as JSON, logging parse errors and moving on. Codes from appConfig.codes
     * are checked first, then the literal codes 1096, 10012 and 1066; anything else is copied to
     * Table_Screen.handler. Every path returns false.
     */
    private boolean handleMessage(Message message)
    {
        if (message.what == appConfig.codes.afpResponse)
        {
            // stopAndHide has its own try block, so a loading-dialog failure does not stop the
            // reply from being handled.
            try
            {
                loadingHelper.stopAndHide();
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
            try
            {
                JSONObject outer = new JSONObject(message.obj.toString());


                // A reply counts as success when the success key is absent or true. If data
                // already carries a non-empty mobile number it is saved; otherwise the
                // mobile-number dialog opens. A failed reply does nothing beyond hiding the
                // loading dialog.
                if (!(outer.has(appConfig.keys.success)) || (outer.getBoolean(appConfig.keys.success) == true))
                {
                    JSONObject hash = outer.getJSONObject(appConfig.keys.data);

                    if (hash.has(appConfig.keys.mobileNumber) && (hash.getString(appConfig.keys.mobileNumber).length() > 0))
                    {
                        PreferenceManager.getInstance().setMobileNumber(hash.optString(appConfig.keys.mobileNumber));
                    }
                    else
                    {
                        // For the dialog, data.title (or the verify_mobile string) plus an
                        // optional error code becomes its title, data.message its subtitle and the
                        // outer message its body.
                        String message_two = getResources().getString(R.string.verify_mobile);
                        String message_one = "";

                        if (hash.has(appConfig.keys.message) && (hash.getString(appConfig.keys.message).length() > 0))
                        {
                            message_one = hash.optString(appConfig.keys.message);
                        }

                        if (hash.has(appConfig.keys.title) && (hash.getString(appConfig.keys.title).length() > 0))
                        {
                            message_two = hash.optString(appConfig.keys.title);
                        }

                        if (hash.has(appConfig.keys.errorCode))
                        {
                            // For example, a title "Verify" with error code 12 becomes "Verify
                            // (Err_code: 12)".
                            message_two += " (Err_code: " + hash.getString(appConfig.keys.errorCode) + ")";
                        }

                        receivedChips = hash.optLong(appConfig.keys.offerChips);
                        receivedBonus = hash.optLong(appConfig.keys.offerBonus);

                        // getString throws when data has no country code, which skips the dialog
                        // through the catch below; otherwise the value pre-fills the dialog's
                        // prefix field.
                        String limit_message = hash.getString(appConfig.keys.countryCode);

                        showMobileDialog(message_two, message_one, true, receivedChips, receivedBonus, outer.getString(appConfig.keys.message), limit_message);

                    }

                }

            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
        }
        else if (message.what == appConfig.codes.cotpResponse)
        {
            try
            {
                loadingHelper.stopAndHide();
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
            try
            {
                JSONObject outer = new JSONObject(message.obj.toString());


                // Only an explicit success of false counts as failure. The message is then shown
                // on the code dialog's status line, guarded by a null check because that dialog
                // may never have been built.
                if ((outer.has(appConfig.keys.success)) && !(outer.getBoolean(appConfig.keys.success)))
                {
                    if (statusText != null)
                    {
                        statusText.setText(outer.optString(appConfig.keys.message));
                        startImageAnimation();
                    }
                }
                else
                {
                    // On success the code dialog closes, the returned mobile number is saved and a
                    // success message is shown; getJSONObject throws if data is missing, which
                    // skips all of this.
                    JSONObject hash = outer.getJSONObject(appConfig.keys.data);


                    if ((promoDialog != null) && promoDialog.isShowing())
                    {
                        promoDialog.dismiss();
                    }

                    PreferenceManager.getInstance().setMobileNumber(hash.optString(appConfig.keys.mobileNumber));
                    appConfig.showMessage(this, getResources().getString(R.string.success), outer.optString(appConfig.keys.message));

                    appConfig.trackEvent(appConfig.keys.categoryClick, appConfig.keys.payerLabel, appConfig.keys.otpVerified, "", "");
                }
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
        }
        else if (message.what == appConfig.codes.rotpResponse)
        {
            try
            {
                loadingHelper.stopAndHide();
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }

            try
            {
                // The status and input views are touched only while the code dialog is showing,
                // and the entered code is cleared after a resend.
                if ((promoDialog != null) && promoDialog.isShowing())
                {
                    if (statusText != null)
                    {
                        statusText.setText(getResources().getString(R.string.otp_sent));
                        inputText.setText("");
                    }
                }

            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
        }
        else if (message.what == appConfig.codes.gotpResponse)
        {
            try
            {
                loadingHelper.stopAndHide();
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
            try
            {
                // Replaces the mobile dialog with the code dialog. Chip and bonus values are
                // updated only when the reply carries them; otherwise the previous ones are
                // reused.
                JSONObject outer = new JSONObject(message.obj.toString());

                JSONObject hash = outer.getJSONObject(appConfig.keys.data);



                if ((messageDialog != null) && messageDialog.isShowing())
                {
                    messageDialog.dismiss();
                }

                if (hash.has(appConfig.keys.offerChips))
                {
                    receivedChips = hash.optLong(appConfig.keys.offerChips);
                }

                if (hash.has(appConfig.keys.offerBonus))
                {
                    receivedBonus = hash.optLong(appConfig.keys.offerBonus);
                }

                showPromoDialog(true, receivedChips, receivedBonus, false);

            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
        }
        else if (message.what == 1096)
        {
            try
            {
                loadingHelper.stopAndHide();
            }
            catch (Exception e)
            {
                appConfig.logException(e);
            }

            try
            {
                JSONObject outerObj = new JSONObject(message.obj.toString());

                // When data carries Chips, the new total goes to appConfig.totalChips and
                // Activity_Winner opens with winnerType 6 and data.bonus. getLong throws if bonus
                // is missing, so that screen does not open.
                if (outerObj.getJSONObject("data").has("Chips"))
                {
                    appConfig.totalChips = outerObj.getJSONObject("data").getLong("Chips");

                    Intent i = new Intent(this, Activity_Winner.class);
                    i.putExtra(appConfig.keys.winnerType, 6);
                    i.putExtra(appConfig.keys.bonus, outerObj.getJSONObject("data").getLong("bonus"));
                    startActivity(i);

                    overridePendingTransition(android.R.anim.slide_in_left, 0);

                }

            }
            catch (JSONException e)
            {
                appConfig.logException(e);
                e.printStackTrace();
            }
        }
        else if (message.what == 10012)
        {
            try
            {
                // This code only hides the loading dialog.
                loadingHelper.stopAndHide();
            }
            catch (Exception e)
            {
                try
                {
                    appConfig.logException(e);

                }
                catch (Exception e1)
                {
                    appConfig.logException(e1);
                    e1.printStackTrace();
                }
            }
        }
        else if (message.what == 1066)
        {
            try
            {
                loadingHelper.stopAndHide();
            }
            catch (Exception e1)
            {
                appConfig.logException(e1);
            }
            try
            {
                JSONObject outer = new JSONObject(message.obj.toString());

                // Matches a purchase reply against appConfig.pendingPurchase, which
                // onPurchasesUpdated fills; without one, the reply is ignored. The payload is
                // decoded by the same plainPayload flag that onClick used to encode it.
                if (appConfig.pendingPurchase != null)
                {
                    JSONObject hash;

                    if (appConfig.plainPayload)
                    {
                        hash = new JSONObject(appConfig.pendingPurchase.getPayload());
                    }
                    else
                    {
                        hash = new JSONObject(appConfig.decrypt(appConfig.pendingPurchase.getPayload()));
                    }

                    String skuID = hash.getString("skuid");
                    String plan_id = hash.getString("planid");

                    String payload_store;
                    // The purchase reference is the order id, or the purchase token when the order
                    // id is empty, as in sendPurchaseToServer.
                    if (appConfig.pendingPurchase.getPurchase().getOrderId().length() == 0)
                    {
                        payload_store = appConfig.pendingPurchase.getPurchase().getPurchaseToken();
                    }
                    else
                    {
                        payload_store = appConfig.pendingPurchase.getPurchase().getOrderId();

                    }

                    // totalItem was stored as the price string in onClick. getDouble converts it
                    // and throws if it is not numeric, which skips the rest of this branch.
                    double price = hash.getDouble("totalItem");

                    String title = planTitle;
                    if (hash.has("PlanTitle"))
                    {
                        title = hash.getString("PlanTitle");
                    }

                    // On success this sets appConfig.purchaseCompleted and tracks the price
                    // reported by the server with data's extra chips, which are 0 when absent. It
                    // then hands the whole reply to Dashboard.handler as purchaseComplete and
                    // closes the screen.
                    if (outer.getBoolean(appConfig.keys.success) == true)
                    {
                        appConfig.purchaseCompleted = true;

                        double paidPrice = outer.getJSONObject("data").getDouble(appConfig.keys.price);

                        long bonusChips = 0;
                        if (outer.getJSONObject("data").has(appConfig.keys.extraChips))
                        {
                            bonusChips = outer.getJSONObject("data").getLong(appConfig.keys.extraChips);

                        }

                        try
                        {
                            appConfig.trackPurchase(appConfig.keys.purchaseEvent, "complete", skuID, "lobby", String.valueOf(paidPrice), payload_store, "", "", title, plan_id, skuID);

                            appConfig.trackPurchaseRevenue(appConfig.keys.purchaseEvent, "complete", skuID, "", paidPrice, bonusChips);
                            appConfig.trackPurchaseValue(appConfig.keys.purchaseEvent, "complete", skuID, "", paidPrice, bonusChips);

                        }
                        catch (JSONException e)
                        {
                            appConfig.logException(e);
                            e.printStackTrace();

                        }
                        catch (Exception e)
                        {
                            appConfig.logException(e);
                            e.printStackTrace();
                        }

                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(System.currentTimeMillis());

                        // finish runs only when Dashboard.handler exists; otherwise the screen
                        // stays open.
                        if (Dashboard.handler != null)
                        {
                            Message msg = new Message();
                            msg.what = appConfig.codes.purchaseComplete;
                            msg.obj = outer.toString();
                            Dashboard.handler.sendMessage(msg);
                            finish();

                        }

                    }
                    else
                    {
                        String errorCode = "", errorMessage = "";

                        if (outer.has(appConfig.keys.purchaseErrorCode))
                        {
                            errorCode = outer.getString(appConfig.keys.purchaseErrorCode);
                        }

                        // handlePurchaseFailure runs for every failure before the error-code
                        // check. Code "1037" still reaches it, but then returns early and skips
                        // the failure tracking below.
                        appConfig.handlePurchaseFailure(hash, "normal", loadingHelper, getResources().getString(R.string.please_wait), getResources().getString(R.string.purchase_failed), errorCode);

                        if (outer.has(appConfig.keys.message))
                        {
                            errorMessage = outer.getString(appConfig.keys.message);
                        }

                        if (errorCode.equals("1037"))
                        {
                            return false;
                        }

                        appConfig.trackPurchaseFailure(payload_store);

                        appConfig.trackStoreEvent(skuID, String.valueOf(price), "3", "lobby");

                        try
                        {
                            appConfig.trackPurchase(appConfig.keys.purchaseEvent, "fail", skuID, "lobby", String.valueOf(price), payload_store, errorMessage, errorCode, title, plan_id, skuID);

                        }
                        catch (JSONException e)
                        {
                            appConfig.logException(e);
                            e.printStackTrace();

                        }
                        catch (Exception e)
                        {
                            appConfig.logException(e);
                            e.printStackTrace();
                        }
                    }
                }


            }
            catch (JSONException e)
            {
                appConfig.logException(e);
                e.printStackTrace();
            }
        }
        else
        {
            // Handled Message objects are recycled after dispatch, so a copy is sent instead of
            // the original.
            if (Table_Screen.handler != null)
            {
                Message msg2 = new Message();
                msg2.copyFrom(message);
                Table_Screen.handler.sendMessage(msg2);
            }
        }
        return false;
    }

    /**
     * Launches billing for the SkuDetails whose id equals skuID exactly, found by linear search,
     * and attaches the payload. It shows a generic error when SKU details have not arrived, the
     * billing helper is missing or no entry matches.
     */
    private void purchaseSku(String skuID, String payload)
    {
        boolean isPresent = false;
        if (skuDetailsList != null)
        {
            if (billingHelper != null)
            {
                for (int i = 0; i < skuDetailsList.size(); i++)
                {
                    if (skuID.equals(((SkuDetails) skuDetailsList.get(i)).getSku()))
                    {
                        billingHelper.purchase((SkuDetails) skuDetailsList.get(i), payload);
                        isPresent = true;
                        break;
                    }
                }
                if (!isPresent)
                {
                    showErrorToast("SomeThing went wrong...");
                }
            }
            else
            {
                showErrorToast("SomeThing went wrong...");
            }
        }
        else
        {
            showErrorToast("SomeThing went wrong...");
        }
    }

    /**
     * Validates the mobile number (exactly 10 characters) and the country code (1 to 3
     * characters). Only when both pass does it track the click, show loading, store the two texts
     * in firstName and lastName and send a GOTP event with them and the amounts. Otherwise it
     * shows the mobile-number error if there is one, else the country-code error, in the status
     * view passed in.
     */
    private void onRequestOtp(EditText inputText,
                              EditText inputText2,
                              final boolean isInputVisible,
                              long chipsAmount,
                              long chipsBonus,
                              TextView status,
                              View view)
    {
        try
        {
            String firstname = validateInput(inputText.getText().toString().trim(), 1);
            String lastname = validateInput(inputText2.getText().toString().trim(), 2);
            if (firstname.length() == 0 && lastname.length() == 0)
            {
                if (isInputVisible)
                {
                    appConfig.trackEvent(appConfig.keys.categoryClick, appConfig.keys.payerLabel, appConfig.keys.requestOtp, appConfig.keys.clickAction, "");
                }
                else
                {
                    appConfig.trackEvent(appConfig.keys.categoryClick, appConfig.keys.nonPayerLabel, appConfig.keys.requestOtp, appConfig.keys.clickAction, "");
                }

                try
                {
                    loadingHelper.show(getResources().getString(R.string.please_wait));
                }
                catch (Resources.NotFoundException e)
                {
                    e.printStackTrace();
                }
                firstName = inputText.getText().toString();
                lastName = inputText2.getText().toString();

                JSONObject hash = new JSONObject();
                hash.put(appConfig.keys.mobileNumber, firstName);
                hash.put(appConfig.keys.countryCode, lastName);
                hash.put(appConfig.keys.offerChips, chipsAmount);
                hash.put(appConfig.keys.offerBonus, chipsBonus);

                EventSender.sendEvent(hash, "GOTP");
            }
            else
            {
                if (validateInput(inputText.getText().toString().trim(), 1).length() != 0)
                {
                    status.setText(validateInput(inputText.getText().toString().trim(), 1));
                }
                else
                {
                    status.setText(validateInput(inputText2.getText().toString().trim(), 2));
                }
            }
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
    }

    // [Handler]
    private void initMessageHandler()
    {
        // Handler with a callback binds to the current thread's looper, which is the main thread
        // because onCreate calls this.
        messageHandler = new Handler(this::handleMessage);
    }

    /**
     * Fills the offer views and picks purchaseType. With chips 1000, bonus 500 and no coins:
     * total_chips is 1500 and purchaseType is Chips. The chips-and-bonus branch shows both amounts
     * and a total of 1500, and the unit line uses formatConvertedPrice(price, "USD", 500, 1000). A
     * non-empty price that is not numeric makes Double.valueOf throw, and onCreate treats that as
     * fatal.
     */
    private void populateOffer()
    {
        // The $ placeholder stays until PriceUpdater shows the store's price text.
        viewBinding.priceText.setText("$" + price);

        viewBinding.firstAmountText.setText(appConfig.formatAmount(chipsAmount));
        viewBinding.secondAmountText.setText(appConfig.formatAmount(chipsBonus));

        long total_chips = chipsAmount + chipsBonus;
        long total_coins = coinsAmount + coinsBonus;

        // Both totals positive gives Bundle, positive chips alone gives Chips, and anything else,
        // including all zeros, gives Coins.
        if (total_chips > 0 && total_coins > 0)
        {
            purchaseType = "Bundle";
        }
        else if (total_chips > 0)
        {
            purchaseType = "Chips";
        }
        else
        {
            purchaseType = "Coins";
        }


        // The display branches differ from purchaseType. The chip branch needs both chipsAmount
        // and chipsBonus positive, so an offer with bonus 0 keeps the amount texts set above and
        // leaves the total untouched.
        if (total_chips > 0 && total_coins > 0)
        {
            viewBinding.firstItemImage.setImageResource(R.drawable.offer_chips);
            viewBinding.secondItemImage.setImageResource(R.drawable.offer_bonus);
            viewBinding.firstAmountText.setText(appConfig.formatAmount(total_chips));
            viewBinding.secondAmountText.setText(appConfig.formatAmount(total_coins));

            viewBinding.totalAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(28));
            viewBinding.totalAmountText.setText(appConfig.formatAmount(total_chips) + getResources().getString(R.string.chips_label) + " " + getResources().getString(R.string.and_label) + " " + appConfig.formatAmount(total_coins) + getResources().getString(R.string.coins_label));

            if (!price.equalsIgnoreCase(""))
            {
                viewBinding.unitPriceText.setText(getResources().getString(R.string.per_chip_price) + " " + formatConvertedPrice(Double.valueOf(price), "USD", chipsBonus, chipsAmount));
            }

        }
        else if (chipsAmount > 0 && chipsBonus > 0)
        {
            viewBinding.firstItemImage.setImageResource(R.drawable.offer_chips);
            viewBinding.secondItemImage.setImageResource(R.drawable.offer_chips);
            viewBinding.firstAmountText.setText(appConfig.formatAmount(chipsAmount));
            viewBinding.secondAmountText.setText(appConfig.formatAmount(chipsBonus));

            viewBinding.totalAmountText.setText(appConfig.formatAmount(total_chips));

            if (!price.equalsIgnoreCase(""))
            {
                viewBinding.unitPriceText.setText(getResources().getString(R.string.per_chip_price) + " " + formatConvertedPrice(Double.valueOf(price), "USD", chipsBonus, chipsAmount));
            }
        }
        else
        {
            if (coinsAmount > 0 && coinsBonus > 0)
            {
                viewBinding.firstItemImage.setImageResource(R.drawable.offer_coins);
                viewBinding.secondItemImage.setImageResource(R.drawable.offer_bonus);
                viewBinding.firstAmountText.setText(appConfig.formatAmount(coinsAmount));
                viewBinding.secondAmountText.setText(appConfig.formatAmount(coinsBonus));

                viewBinding.totalAmountText.setText(appConfig.formatAmount(total_coins));

                if (!price.equalsIgnoreCase(""))
                {
                    viewBinding.unitPriceText.setText(getResources().getString(R.string.per_chip_price) + " " + formatConvertedPrice(Double.valueOf(price), "USD", coinsBonus, coinsAmount));
                }
            }
        }

        // The buy button also shows the intent price with a $ prefix until PriceUpdater rewrites
        // it.
        viewBinding.buyButton.setText("$" + price);
        viewBinding.offerMessageText.setText(appConfig.offerMessage);
        AppLog.d(AppLog.TAG, String.format("_OFFER IMAGE:::::%s%s", appConfig.baseUrl, promoImage));

        // The promo image loads only when promoImage is non-empty and dashImage does not contain
        // "null". dashImage defaults to empty, so a missing DashImage key does not block it.
        if (promoImage != null && !promoImage.isEmpty() && !dashImage.contains("null"))
        {
            Glide.with(this)
                .load(appConfig.getImageUrl(promoImage))
                .into(viewBinding.promoImageView);
        }

    }

    private void dismissMessageDialog(View view)
    {
        // Close-button handler for the mobile dialog; the reference is kept.
        try
        {
            if (messageDialog != null && messageDialog.isShowing())
            {
                messageDialog.dismiss();
            }
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
    }

    // validateType: 0 = OTP, 1 = mobile number, 2 = country code
    private String validateInput(String inputString, int validateType)
    {
        // Returns an empty string when valid, otherwise a localized error. Type 1 with "98765"
        // gives invalid_mobile_number, and type 0 with "12+456" gives invalid_otp. Type 2 with ""
        // gives enter_country_code and with "1234" gives invalid_country_code. Any other type
        // always passes.
        String str = "";

        if (validateType == 2)
        {
            if (inputString.length() == 0)
            {
                str = getResources().getString(R.string.enter_country_code);
            }
        }
        else if (validateType == 1)
        {
            if (inputString.length() == 0)
            {
                str = getResources().getString(R.string.enter_mobile_number);
            }
            else if (inputString.length() != 10)
            {
                str = getResources().getString(R.string.invalid_mobile_number);
            }
        }
        else if (validateType == 0)
        {
            if (inputString.length() < 6 || inputString.contains("+"))
            {
                str = getResources().getString(R.string.invalid_otp);
            }
        }

        if (validateType == 2 && inputString.length() > 3)
        {
            str = getResources().getString(R.string.invalid_country_code);
        }
        return str;
    }

    @Override
    public void onSetupFinished()
    {
        // Called once the billing client is ready. It asks for in-app details of this offer's SKU
        // only, and onSkuDetailsResponse receives the result; skuId must already be set by
        // parseOffer.
        AppLog.d(TAG, "onBillingClientSetupFinished: ");

        ArrayList skuList = new ArrayList<String>();

        skuList.add(skuId.toLowerCase());

        billingHelper.querySkuDetails("inapp", skuList, this::onSkuDetailsResponse);
    }

    private void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList)
    {
        // Response code 0 is the billing library's OK code. The list is kept for purchaseSku, and
        // each matching entry updates the price views.
        if (billingResult.getResponseCode() == 0)
        {
            if (skuDetailsList != null)
            {
                AppLog.d(TAG, "onBillingClientSetupFinished: →→→ " + skuDetailsList);

                this.skuDetailsList = skuDetailsList;

                for (int i = 0; i < this.skuDetailsList.size(); i++)
                {
                    SkuDetails skuDetails = (SkuDetails) this.skuDetailsList.get(i);
                    AppLog.d(AppLog.TAG, String.format("SKU DETAIL:::%s", skuDetails.toString()));

                    String price = skuDetails.getPrice();
                    // PriceCurrencyCode holds getSku() and is compared with skuId below;
                    // subscription holds getPriceCurrencyCode() and is passed to PriceUpdater as
                    // the currency for the unit price.
                    String PriceCurrencyCode = skuDetails.getSku();
                    String originalPrice = String.valueOf(skuDetails.getPriceAmountMicros());

                    String subscription = skuDetails.getPriceCurrencyCode();

                    // Convert the price in micros to a decimal value
                    StringBuilder actualSBPrice = new StringBuilder(originalPrice);

                    // Inserts a point six digits from the end of the micros value: 4990000 becomes
                    // "4.990000" and 990000 becomes ".990000", which parse as 4.99 and 0.99. The
                    // value needs at least six digits.
                    String sbo0 = actualSBPrice.insert(actualSBPrice.length() - 6, ".").toString();

                    Double actualPrice = Double.parseDouble(sbo0);

                    AppLog.d(AppLog.TAG, String.format("SKU DETAIL:::%s", actualPrice));

                    if (PriceCurrencyCode.equalsIgnoreCase(skuId))
                    {
                        // Posted with runOnUiThread so the view update runs on the main thread,
                        // whichever thread delivers this callback.
                        runOnUiThread(new PriceUpdater(this, price, actualPrice, subscription));
                    }
                }

                // Loading is hidden after the loop. On a non-zero response code only a log line is
                // written and the placeholder price remains.
                try
                {
                    loadingHelper.stopAndHide();
                }
                catch (Exception e)
                {
                    appConfig.logException(e);
                }

            }
        }
        else
        {
            AppLog.d(TAG, "onBillingClientSetupFinished:  not Getting Sku detail");
        }
    }

    @Override
    public void onConsumed(String token, int result)
    {
        // Only logs; consume results are not acted on here.
        AppLog.d(TAG, "onConsumeFinished: ");
    }

    @Override
    public void onPurchaseError(int result, String message)
    {
        // Clears the stored token, shows purchase_error only to a user with a stored id, and
        // tracks the store event with the intent's price string.
        purchaseToken = "";

        if (PreferenceManager.getInstance().getStoredUserId().length() > 0)
        {
            showErrorToast(getResources().getString(R.string.purchase_error));
        }

        try
        {
            appConfig.trackStoreEvent(skuId, price, "3", "lobby");
        }
        catch (JSONException e)
        {
            appConfig.logException(e);
            e.printStackTrace();
        }
        catch (Exception e)
        {
            appConfig.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(List purchases, String payload)
    {
        // Empty purchase lists and empty payloads are ignored.
        if (purchases.isEmpty() || payload.isEmpty()) return;

        Purchase purchase = null;

        // The loop leaves purchase pointing at the last element of the list.
        for (Object p : purchases)
        {
            purchase = (Purchase) p;
        }

        if (purchase == null) return;

        // Compares only the first SKU of the purchase, ignoring case; a purchase for another SKU
        // is ignored, and an empty SKU list would throw here.
        if (purchase.getSkus().get(0).equalsIgnoreCase(skuId))
        {
            if ((purchase.getOrderId() != null) && !purchase
                .getOrderId().isEmpty())
            {
                purchaseToken = purchase.getOrderId();
            }
            else
            {
                purchaseToken = purchase.getPurchaseToken();
            }

            try
            {
                loadingHelper.show(getResources().getString(R.string.please_wait));
            }
            catch (Exception e)
            {
                appConfig.logException(e);
            }

            try
            {
                appConfig.trackPurchase(appConfig.keys.purchaseEvent, "success", skuId, "lobby", price, purchaseToken, "", "", planTitle, planId, skuId);

            }
            catch (JSONException e)
            {
                appConfig.logException(e);
                e.printStackTrace();

            }
            catch (Exception e)
            {
                appConfig.logException(e);
                e.printStackTrace();
            }

            try
            {
                onTrimMemory(TRIM_MEMORY_RUNNING_LOW);

            }
            catch (Exception e)
            {
                appConfig.logException(e);
                e.printStackTrace();
            }

            // Stored before sending so the 1066 branch of handleMessage can read the payload and
            // purchase back when the reply arrives; pendingPurchase must be non-null here.
            appConfig.pendingPurchase.setPayload(payload);
            appConfig.pendingPurchase.setPurchase(purchase);

            sendPurchaseToServer(purchase, payload);

        }

    }

    @Override
    protected void handleBackPressed()
    {
        // Back presses routed here only dismiss a showing dialog, the mobile-number dialog first.
        dismissDialogsIfShowing();
    }

    public void sendPurchaseToServer(Purchase purchase, String payload)
    {
        // Builds the HP event: OrderId, PlanId and StoreType from the decoded payload, plus the
        // raw purchase JSON and signature. If the payload fails to parse or decrypt, filling stops
        // at that point, but the event is still sent with whatever keys were already added.
        JSONObject hash = new JSONObject();

        try
        {
            final JSONObject skuObject;

            if (appConfig.plainPayload)
            {
                skuObject = new JSONObject(payload);
            }
            else
            {
                skuObject = new JSONObject(appConfig.decrypt(payload));
            }

            String orderID = purchase.getOrderId().length() == 0 ? purchase.getPurchaseToken() : purchase.getOrderId();

            hash.put("OrderId", orderID);
            hash.put("PlanId", skuObject.optString("planid"));
            hash.put("StoreType", skuObject.optString("storetype"));
            hash.put("PurData", purchase.getOriginalJson());
            hash.put("Signature", purchase.getSignature());
        }
        catch (JSONException e)
        {
            appConfig.logException(e);
            e.printStackTrace();
        }

        try
        {
            loadingHelper.show(getResources().getString(R.string.please_wait));
        }
        catch (Exception e)
        {
            appConfig.logException(e);
            e.printStackTrace();
        }
        EventSender.sendEvent(hash, "HP");
    }

    void showErrorToast(String message)
    {
        // Shows the message through appConfig.showMessage under the alert title, not as a Toast.
        try
        {
            onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        }
        catch (Exception e)
        {
            appConfig.logException(e);
            e.printStackTrace();
        }

        appConfig.showMessage(this, getResources().getString(R.string.alert), message);
    }

    @Override
    public void onClick(View view)
    {
        if (view == viewBinding.closeButton)
        {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }

        // Buying needs appConfig.isConnected. When offline, a message is shown and codes 30017 and
        // 30018 are sent to Dashboard.handler.
        if (view == viewBinding.buyButton)
        {
            if (!appConfig.isConnected)
            {
                appConfig.showMessage(this, getResources().getString(R.string.no_internet), getResources().getString(R.string.check_connection));

                Handler dashboardHandler = Dashboard.handler;
                if (dashboardHandler != null)
                {
                    dashboardHandler.sendEmptyMessage(30017);
                    Dashboard.handler.sendEmptyMessage(30018);
                }

                return;
            }
            try
            {
                // sendPurchaseToServer reads planid and storetype back from this payload, and the
                // 1066 reply branch reads skuid, planid, totalItem and PlanTitle.
                JSONObject hash = new JSONObject();
                hash.put("planid", planId);
                hash.put("skuid", skuId);
                hash.put("storetype", storeType);
                hash.put("totalItem", price);
                hash.put("price", price);
                hash.put("PlanTitle", planTitle);
                hash.put(appConfig.keys.isSpecialOffer, true);

                // plainPayload must still hold the same value when the purchase returns, because
                // sendPurchaseToServer and handleMessage decode the payload by that flag.
                if (appConfig.plainPayload)
                {
                    purchaseSku(skuId, hash.toString());

                }
                else
                {
                    purchaseSku(skuId, appConfig.encrypt(hash.toString()));
                }

                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(System.currentTimeMillis());

                // parseDouble runs first, so a price that is not numeric skips the store and
                // purchase tracking after it, while the purchase has already been launched.
                try
                {
                    appConfig.trackCheckout(skuId, purchaseType, 1, false, "USD", Double.parseDouble(price));
                    appConfig.trackStoreEvent(skuId, price, "2", "lobby");
                    appConfig.trackPurchase(appConfig.keys.purchaseEvent, "initiate_sale", skuId, "lobby", price, "", "", "", planTitle, planId, skuId);

                }
                catch (NumberFormatException e)
                {
                    appConfig.logException(e);
                    e.printStackTrace();
                }

            }
            catch (Exception e)
            {
                appConfig.logException(e);
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Clears the three images, dismisses and drops the loading dialog, then requests complete
        // trimming; each step is isolated so that one failure does not skip the rest.
        try
        {
            viewBinding.promoImageView.setImageResource(0);
            viewBinding.firstItemImage.setImageResource(0);
            viewBinding.secondItemImage.setImageResource(0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            appConfig.logException(e);
        }

        try
        {
            loadingHelper.dismiss();
            loadingHelper = null;

        }
        catch (Exception e)
        {
            appConfig.logException(e);
        }

        try
        {
            onTrimMemory(TRIM_MEMORY_COMPLETE);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            appConfig.logException(e);
        }
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
    }

    @Override
    public void finish()
    {
        super.finish();

        // Dialogs are released on every finish path, including the close button, the 1066 success
        // reply and the failure of populateOffer in onCreate.
        releaseDialogs();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        //Set current language
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());

        // Each time the screen returns, it becomes appConfig.connection's current activity and its
        // handler receives server messages; Maintenance opens when PreferenceManager reports the
        // server offline.
        appConfig.connection.currentActivity = this;
        appConfig.connection.setUiHandler(messageHandler);

        if (!PreferenceManager.isServerOnline())
        {
            openMaintenance(1);
        }

    }

    @Override
    protected void onStop()
    {
        super.onStop();

        try
        {
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            appConfig.logException(e);
        }
    }

    /**
     * Builds the mobile-number dialog from the shared dialog_message layout, replacing any earlier
     * messageDialog. subtitle_message becomes the title and title_message the body; input2_hint
     * becomes the subtitle when isInputVisible is true and the hint is non-empty; limit_message
     * pre-fills the visible prefix field. Its views are locals that shadow the inputText and
     * statusText fields, so validation errors from onRequestOtp appear in this dialog, not the
     * code dialog.
     */
    void showMobileDialog(
        String subtitle_message,
        String input2_hint,
        boolean isInputVisible,
        long chipsAmount,
        long chipsBonus,
        String title_message,
        String limit_message)
    {
        try
        {
            onTrimMemory(TRIM_MEMORY_RUNNING_LOW);

        }
        catch (Exception e)
        {
            appConfig.logException(e);
            e.printStackTrace();
        }
        try
        {
            if (messageDialog != null && messageDialog.isShowing())
            {
                messageDialog.dismiss();
            }
        }
        catch (Exception e)
        {
            appConfig.logException(e);
            e.printStackTrace();
        }

        messageDialog = new Dialog(this, R.style.DialogTheme);

        messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        messageDialog.setContentView(R.layout.dialog_message);

        //Get the component instances and assign properties
        TextView mainTitleText = (TextView) messageDialog.findViewById(R.id.dialog_title);
        mainTitleText.setTypeface(appConfig.typeface);
        mainTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(32));

        TextView subTitleText = (TextView) messageDialog.findViewById(R.id.dialog_subtitle);
        subTitleText.setTypeface(appConfig.typeface);
        subTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(26));

        TextView messageText = (TextView) messageDialog.findViewById(R.id.dialog_message);
        messageText.setTypeface(appConfig.typeface);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(22));
        messageText.setPadding(appConfig.getScaledWidth(40), appConfig.getScaledHeight(20), appConfig.getScaledWidth(40), appConfig.getScaledHeight(20));

        TextView statusText = (TextView) messageDialog.findViewById(R.id.dialog_status);
        statusText.setTypeface(appConfig.typeface);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(18));
        statusText.setPadding(appConfig.getScaledWidth(40), appConfig.getScaledHeight(20), appConfig.getScaledWidth(40), appConfig.getScaledHeight(20));
        statusText.setText("");

        Button message_button_1 = (Button) messageDialog.findViewById(R.id.dialog_button_primary);
        message_button_1.setTypeface(appConfig.typeface);
        message_button_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(22));
        message_button_1.setPadding(appConfig.getScaledWidth(40), appConfig.getScaledHeight(0), appConfig.getScaledWidth(40), appConfig.getScaledHeight(0));

        Button message_button_2 = (Button) messageDialog.findViewById(R.id.dialog_button_secondary);
        message_button_2.setTypeface(appConfig.typeface);
        message_button_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(22));
        message_button_2.setPadding(appConfig.getScaledWidth(40), appConfig.getScaledHeight(0), appConfig.getScaledWidth(40), appConfig.getScaledHeight(0));
        message_button_2.setVisibility(View.GONE);

        final EditText inputText = (EditText) messageDialog.findViewById(R.id.dialog_input);
        inputText.setTypeface(appConfig.typeface);
        inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(22));
        inputText.setPadding(appConfig.getScaledWidth(20), appConfig.getScaledHeight(0), appConfig.getScaledWidth(0), appConfig.getScaledHeight(0));

        final EditText inputText2 = (EditText) messageDialog.findViewById(R.id.dialog_input_prefix);
        inputText2.setTypeface(appConfig.typeface);
        inputText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.getScaledHeight(22));
        inputText2.setPadding(appConfig.getScaledWidth(0), appConfig.getScaledHeight(0), appConfig.getScaledWidth(0), appConfig.getScaledHeight(0));
        inputText2.setVisibility(View.VISIBLE);
        inputText2.setText(limit_message);

        // Focus goes to the number field, leaving the pre-filled prefix as it is.
        inputText.requestFocus();

        Button closebutton = (Button) messageDialog.findViewById(R.id.dialog_close);

        // Layouts
        ConstraintLayout.LayoutParams layoutParams_1 = (ConstraintLayout.LayoutParams) messageDialog.findViewById(R.id.dialog_container).getLayoutParams();
        layoutParams_1.width = appConfig.getScaledWidth(700);
        layoutParams_1.height = appConfig.getScaledHeight(450);

        layoutParams_1 = (ConstraintLayout.LayoutParams) messageDialog.findViewById(R.id.dialog_close).getLayoutParams();
        layoutParams_1.width = appConfig.getScaledWidth(60);
        layoutParams_1.height = appConfig.getScaledHeight(60);

        layoutParams_1 = (ConstraintLayout.LayoutParams) messageDialog.findViewById(R.id.dialog_button_primary).getLayoutParams();
        layoutParams_1.width = appConfig.getScaledWidth(218);
        layoutParams_1.height = appConfig.getScaledHeight(56);

        layoutParams_1 = (ConstraintLayout.LayoutParams) messageDialog.findViewById(R.id.dialog_button_secondary).getLayoutParams();
        layoutParams_1.width = appConfig.getScaledWidth(218);
        layoutParams_1.height = appConfig.getScaledHeight(56);
        layoutParams_1.leftMargin = appConfig.getScaledWidth(40);

        layoutParams_1 = (ConstraintLayout.LayoutParams) messageDialog.findViewById(R.id.dialog_input).getLayoutParams();
        layoutParams_1.height = appConfig.getScaledHeight(60);
        layoutParams_1.leftMargin = appConfig.getScaledWidth(10);
        layoutParams_1.rightMargin = appConfig.getScaledWidth(80);

        layoutParams_1 = (ConstraintLayout.LayoutParams) messageDialog.findViewById(R.id.dialog_input_prefix).getLayoutParams();
        layoutParams_1.width = appConfig.getScaledWidth(120);
        layoutParams_1.height = appConfig.getScaledHeight(60);
        layoutParams_1.leftMargin = appConfig.getScaledWidth(80);
        layoutParams_1.rightMargin = appConfig.getScaledWidth(10);

        layoutParams_1 = (ConstraintLayout.LayoutParams) messageDialog.findViewById(R.id.dialog_body).getLayoutParams();
        layoutParams_1.leftMargin = appConfig.getScaledWidth(60);
        layoutParams_1.rightMargin = appConfig.getScaledWidth(60);

        // Set the texts and assets
        mainTitleText.setText(subtitle_message);

        messageText.setText(title_message);

        if (isInputVisible && input2_hint.length() > 0)
        {
            subTitleText.setVisibility(View.VISIBLE);
            subTitleText.setText(input2_hint);
        }
        else
        {
            subTitleText.setVisibility(View.GONE);
            subTitleText.setText("");
        }

        closebutton.setOnClickListener(view -> dismissMessageDialog(view));

        // The request button passes this dialog's own fields and status view, and the amounts
        // captured by this call, to onRequestOtp.
        message_button_1.setOnClickListener(view -> onRequestOtp(inputText, inputText2, isInputVisible, chipsAmount, chipsBonus, statusText, view));

        // Track the dialog event
        if (isInputVisible)
        {
            appConfig.trackEvent(appConfig.keys.categoryClick, appConfig.keys.payerLabel, appConfig.keys.mobilePopup, "", "");
        }
        else
        {
            appConfig.trackEvent(appConfig.keys.categoryClick, appConfig.keys.nonPayerLabel, appConfig.keys.mobilePopupNonPayer, appConfig.keys.clickAction, "");
        }

        // show the dialog
        try
        {
            if (!isFinishing())
            {
                messageDialog.show();
            }
        }
        catch (Exception e)
        {
            appConfig.logException(e);
            e.printStackTrace();
        }

    }

}
