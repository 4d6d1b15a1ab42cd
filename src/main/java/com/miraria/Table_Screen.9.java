/*
 * Runs a card table screen with three jobs: sizing its panels, sending a seat request, and showing
 * a variation help page. applyLayoutParams passes fixed design sizes through gameState.scaleWidth
 * and scaleHeight and writes the results into each view's layout params. sendSeatEvent builds a
 * JSON payload from the seat fields, shows a progress dialog and sends it as an "LT" event.
 * loadVariationPage loads a help URL into rulesWebView and sends links clicked there to
 * openVariationPage. The fields link these steps: isCheckEnabled is used up by the next seat
 * request, and convertTexts and demandFrames must be non-null before layout runs because their
 * lengths set how many views are looked up.
 */
package com.miraria;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;

import animation.ViewAlphaHelper;

import app.base.BaseActivity;
import app.base.BillingManager;

import listeners.ActionCallback;
import listeners.TimerListener;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EventSender;
import utils.PreferenceManager;
import utils.ProgressDialogHelper;

/**
 * Serves as its own listener for clicks, check changes, billing, action callbacks, timer ticks and
 * leaderboard events, so those callbacks all arrive on this activity instance.
 */
public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {
    public boolean isSeated = false;
    /**
     * Sent in the seat payload under the configJson2 key, but only when isBettingClosed() is true.
     */
    int currentSeat;
    TextView amountText;
    TextView subtitleText;
    C gameState;
    ImageView cardImage;
    TextView messageText2;
    FrameLayout bettingFrame;
    /**
     * Starts at 0.0f and is read from outside through the static getScale accessor.
     */
    private float dragOffset = 0.0f;
    long lastActionTime;
    /**
     * Cleared by every sendSeatEvent call, whatever the request type.
     */
    boolean isAutoShow = false;
    /**
     * One-shot flag: when set, the next sendSeatEvent adds retryCount = 1 and clears it, so a
     * later call that does not re-arm it sends no retryCount key.
     */
    boolean isCheckEnabled = false;
    /**
     * Shown before each seat event; sendSeatEvent hides it only when sending throws, so on success
     * it stays up after the method returns.
     */
    ProgressDialogHelper dialogHelper;
    ImageView avatarImage7;
    /**
     * Only the length is used here, as the number of indexed con_tv_convert_your_, con_lnr_dmnd_
     * and con_iv_dmnd_ view groups to resize.
     */
    TextView[] convertTexts;
    TextView labelTitle, chipsText4, titleText;
    /**
     * Only the length is used here, as the number of con_total_dmd_frm_ views to resize.
     */
    LinearLayout[] demandFrames;
    FrameLayout cardsFrame;
    WebView rulesWebView;
    AnimationDrawable activeAnimation;
    TextView flushLabel;

    // Scales the panel views to the current screen size.
    private void applyLayoutParams() {

        // Each cast must match the parent layout type in the XML; a wrong parent type throws
        // ClassCastException, and a missing id gives a null view and a NullPointerException. The
        // params are changed in place with no setLayoutParams or requestLayout call, so the new
        // sizes only take effect on a layout pass that happens afterwards. Calling this once the
        // views are already laid out can leave them unchanged until something else asks for
        // layout.
        View mainPanel = findViewById(ResourceIds.tableFrameId);
        FrameLayout.LayoutParams mainPanelParams = (FrameLayout.LayoutParams) mainPanel.getLayoutParams();
        mainPanelParams.width = this.gameState.scaleWidth(470);
        mainPanelParams.height = this.gameState.scaleHeight(597);

        View innerPanel = findViewById(ResourceIds.innerTableFrameId);
        FrameLayout.LayoutParams innerParams = (FrameLayout.LayoutParams) innerPanel.getLayoutParams();
        innerParams.width = this.gameState.scaleWidth(443);
        innerParams.height = this.gameState.scaleHeight(561);

        View flag = findViewById(ResourceIds.flagIconId);
        FrameLayout.LayoutParams flagParams = (FrameLayout.LayoutParams) flag.getLayoutParams();
        flagParams.width = this.gameState.scaleWidth(72);
        flagParams.height = this.gameState.scaleHeight(72);

        View chipsPanel = findViewById(ResourceIds.chipPanelId);
        FrameLayout.LayoutParams chipsParams = (FrameLayout.LayoutParams) chipsPanel.getLayoutParams();
        chipsParams.width = this.gameState.scaleWidth(440);
        chipsParams.height = this.gameState.scaleHeight(555);

        // Only the height is set here; the width stays as the XML defines it.
        View bottomBar = findViewById(ResourceIds.seatBarId);
        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomBar.getLayoutParams();
        bottomParams.height = this.gameState.scaleHeight(65);

        View seat1 = findViewById(ResourceIds.seatSlotOneId);
        LinearLayout.LayoutParams seat1Params = (LinearLayout.LayoutParams) seat1.getLayoutParams();
        seat1Params.width = this.gameState.scaleWidth(73);
        seat1Params.height = this.gameState.scaleHeight(88);
        // Vertical sizes and margins go through scaleHeight and horizontal ones through
        // scaleWidth, so each follows its own screen axis; this holds for every view below.
        seat1Params.bottomMargin = this.gameState.scaleHeight(5);

        View seat2 = findViewById(ResourceIds.seatSlotTwoId);
        LinearLayout.LayoutParams seat2Params = (LinearLayout.LayoutParams) seat2.getLayoutParams();
        seat2Params.width = this.gameState.scaleWidth(73);
        seat2Params.height = this.gameState.scaleHeight(88);
        seat2Params.bottomMargin = this.gameState.scaleHeight(5);

        View actionRow = findViewById(ResourceIds.actionRowId);
        LinearLayout.LayoutParams actionRowParams = (LinearLayout.LayoutParams) actionRow.getLayoutParams();
        actionRowParams.width = this.gameState.scaleWidth(397);
        actionRowParams.height = this.gameState.scaleHeight(71);
        actionRowParams.topMargin = this.gameState.scaleHeight(10);

        View leftPanel = findViewById(ResourceIds.chatPanelId);
        LinearLayout.LayoutParams leftPanelParams = (LinearLayout.LayoutParams) leftPanel.getLayoutParams();
        leftPanelParams.width = this.gameState.scaleWidth(288);
        leftPanelParams.height = this.gameState.scaleHeight(179);
        leftPanelParams.topMargin = this.gameState.scaleHeight(10);

        View titleBar = findViewById(ResourceIds.titleBarId);
        LinearLayout.LayoutParams titleBarParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        titleBarParams.width = this.gameState.scaleWidth(279);
        titleBarParams.height = this.gameState.scaleHeight(50);

        // Ids are resolved by name at runtime. With three convertTexts, for example, the loop
        // fetches con_tv_convert_your_0 to _2, con_lnr_dmnd_0 to _2 and con_iv_dmnd_0 to _2.
        // getIdentifier returns 0 for a name it cannot find, which matches no view, so the
        // following cast line throws.
        for (int i = 0; i < this.convertTexts.length; i++) {
            View convertTextYour = findViewById(getResources().getIdentifier("con_tv_convert_your_" + i, "id", getPackageName()));
            LinearLayout.LayoutParams convertTextParams = (LinearLayout.LayoutParams) convertTextYour.getLayoutParams();
            convertTextParams.topMargin = this.gameState.scaleHeight(10);

            View demandLayout = findViewById(getResources().getIdentifier("con_lnr_dmnd_" + i, "id", getPackageName()));
            LinearLayout.LayoutParams demandParams = (LinearLayout.LayoutParams) demandLayout.getLayoutParams();
            demandParams.width = this.gameState.scaleWidth(225);
            demandParams.height = this.gameState.scaleHeight(71);
            demandParams.topMargin = this.gameState.scaleHeight(10);

            View demandImage = findViewById(getResources().getIdentifier("con_iv_dmnd_" + i, "id", getPackageName()));
            LinearLayout.LayoutParams demandImageParams = (LinearLayout.LayoutParams) demandImage.getLayoutParams();
            demandImageParams.width = this.gameState.scaleWidth(43);
            demandImageParams.height = this.gameState.scaleHeight(42);
            demandImageParams.rightMargin = this.gameState.scaleWidth(10);
        }

        // With two demandFrames this resizes con_total_dmd_frm_0 and con_total_dmd_frm_1, each to
        // the same 396 by 148 design size with 10-unit margins above and below.
        for (int i = 0; i < this.demandFrames.length; i++) {
            View demandFrame = findViewById(getResources().getIdentifier("con_total_dmd_frm_"+ i, "id", getPackageName()));
            LinearLayout.LayoutParams demandFrameParams = (LinearLayout.LayoutParams) demandFrame.getLayoutParams();
            demandFrameParams.width = this.gameState.scaleWidth(396);
            demandFrameParams.height = this.gameState.scaleHeight(148);
            demandFrameParams.topMargin = this.gameState.scaleHeight(10);
            demandFrameParams.bottomMargin = this.gameState.scaleHeight(10);
        }

        View dealerPanel = findViewById(ResourceIds.dealerPanelId);
        LinearLayout.LayoutParams dealerPanelParams = (LinearLayout.LayoutParams) dealerPanel.getLayoutParams();
        dealerPanelParams.width = this.gameState.scaleWidth(396);
        dealerPanelParams.height = this.gameState.scaleHeight(324);
        dealerPanelParams.topMargin = this.gameState.scaleHeight(10);
        dealerPanelParams.bottomMargin = this.gameState.scaleHeight(10);

        // The count is fixed at 2 rather than taken from an array, so the layout must define the
        // _0 and _1 variants of all five named views or the lookups fail.
        for (int i = 0; i < 2; i++) {
            View mainLinearLayout = findViewById(getResources().getIdentifier("con_lnr_main_"+ i, "id", getPackageName()));
            LinearLayout.LayoutParams mainLinearLayoutParams = (LinearLayout.LayoutParams) mainLinearLayout.getLayoutParams();
            mainLinearLayoutParams.topMargin = this.gameState.scaleHeight(10);

            View fromDemand = findViewById(getResources().getIdentifier("con_from_dmnd_"+ i, "id", getPackageName()));
            LinearLayout.LayoutParams fromDemandParams = (LinearLayout.LayoutParams) fromDemand.getLayoutParams();
            // The from and to boxes use the same 123 by 53 design size as the call and fold
            // buttons further down.
            fromDemandParams.width = this.gameState.scaleWidth(123);
            fromDemandParams.height = this.gameState.scaleHeight(53);

            View toChip = findViewById(getResources().getIdentifier("con_to_chip_"+ i, "id", getPackageName()));
            LinearLayout.LayoutParams toChipParams = (LinearLayout.LayoutParams) toChip.getLayoutParams();
            toChipParams.width = this.gameState.scaleWidth(123);
            toChipParams.height = this.gameState.scaleHeight(53);

            View arrowIcon = findViewById(getResources().getIdentifier("con_iv_arrow_"+ i, "id", getPackageName()));
            LinearLayout.LayoutParams arrowIconParams = (LinearLayout.LayoutParams) arrowIcon.getLayoutParams();
            arrowIconParams.width = this.gameState.scaleWidth(25);
            arrowIconParams.height = this.gameState.scaleHeight(18);
            arrowIconParams.rightMargin = this.gameState.scaleWidth(10);
            arrowIconParams.leftMargin = this.gameState.scaleWidth(10);

            View convertButtonLayout = findViewById(getResources().getIdentifier("con_btn_convert_"+ i, "id", getPackageName()));
            LinearLayout.LayoutParams convertButtonLayoutParams = (LinearLayout.LayoutParams) convertButtonLayout.getLayoutParams();
            convertButtonLayoutParams.width = this.gameState.scaleWidth(122);
            convertButtonLayoutParams.height = this.gameState.scaleHeight(50);
            convertButtonLayoutParams.leftMargin = this.gameState.scaleWidth(10);

        }

        View spacer = findViewById(ResourceIds.spacerId);
        LinearLayout.LayoutParams spacerParams = (LinearLayout.LayoutParams) spacer.getLayoutParams();
        spacerParams.topMargin = this.gameState.scaleHeight(10);

        // Call and fold match the 123 by 53 boxes in the loop above, so all these controls come
        // out the same size.
        View callButton = findViewById(ResourceIds.callButtonId);
        LinearLayout.LayoutParams callParams = (LinearLayout.LayoutParams) callButton.getLayoutParams();
        callParams.width = this.gameState.scaleWidth(123);
        callParams.height = this.gameState.scaleHeight(53);

        View foldButton = findViewById(ResourceIds.foldButtonId);
        LinearLayout.LayoutParams foldParams = (LinearLayout.LayoutParams) foldButton.getLayoutParams();
        foldParams.width = this.gameState.scaleWidth(123);
        foldParams.height = this.gameState.scaleHeight(53);

        // Same 25 by 18 design size as the loop's arrow icons, but with 20-unit side margins
        // instead of 10.
        View separatorIcon = findViewById(ResourceIds.separatorIconId);
        LinearLayout.LayoutParams separatorIconParams = (LinearLayout.LayoutParams) separatorIcon.getLayoutParams();
        separatorIconParams.width = this.gameState.scaleWidth(25);
        separatorIconParams.height = this.gameState.scaleHeight(18);
        separatorIconParams.rightMargin = this.gameState.scaleWidth(20);
        separatorIconParams.leftMargin = this.gameState.scaleWidth(20);

        View sideButton = findViewById(ResourceIds.sideButtonId);
        LinearLayout.LayoutParams sideButtonParams = (LinearLayout.LayoutParams) sideButton.getLayoutParams();
        sideButtonParams.width = this.gameState.scaleWidth(168);
        sideButtonParams.height = this.gameState.scaleHeight(50);
        sideButtonParams.topMargin = this.gameState.scaleHeight(20);

        View chipIcon = findViewById(ResourceIds.chipIconId);
        LinearLayout.LayoutParams chipIconParams = (LinearLayout.LayoutParams) chipIcon.getLayoutParams();
        chipIconParams.width = this.gameState.scaleWidth(74);
        chipIconParams.height = this.gameState.scaleHeight(76);

        View chipIconTwo = findViewById(ResourceIds.chipIconTwoId);
        LinearLayout.LayoutParams chipIconTwoParams = (LinearLayout.LayoutParams) chipIconTwo.getLayoutParams();
        chipIconTwoParams.width = this.gameState.scaleWidth(74);
        chipIconTwoParams.height = this.gameState.scaleHeight(76);

        View potLabel = findViewById(ResourceIds.potLabelId);
        LinearLayout.LayoutParams potLabelParams = (LinearLayout.LayoutParams) potLabel.getLayoutParams();
        potLabelParams.width = this.gameState.scaleWidth(210);
        potLabelParams.height = this.gameState.scaleHeight(75);

        View coinIcon = findViewById(ResourceIds.coinIconId);
        LinearLayout.LayoutParams coinIconParams = (LinearLayout.LayoutParams) coinIcon.getLayoutParams();
        coinIconParams.width = this.gameState.scaleWidth(37);
        coinIconParams.height = this.gameState.scaleHeight(30);
        coinIconParams.rightMargin = this.gameState.scaleWidth(10);

        View coinIconTwo = findViewById(ResourceIds.coinIconTwoId);
        LinearLayout.LayoutParams coinIconTwoParams = (LinearLayout.LayoutParams) coinIconTwo.getLayoutParams();
        coinIconTwoParams.width = this.gameState.scaleWidth(42);
        coinIconTwoParams.height = this.gameState.scaleHeight(45);
        coinIconTwoParams.rightMargin = this.gameState.scaleWidth(10);

        View divider = findViewById(ResourceIds.dividerId);
        LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
        dividerParams.topMargin = this.gameState.scaleHeight(10);
        dividerParams.bottomMargin = this.gameState.scaleHeight(10);

        View buttonRow = findViewById(ResourceIds.buttonRowId);
        LinearLayout.LayoutParams buttonRowParams = (LinearLayout.LayoutParams) buttonRow.getLayoutParams();
        buttonRowParams.width = this.gameState.scaleWidth(168);
        buttonRowParams.height = this.gameState.scaleHeight(50);

        View buttonRowTwo = findViewById(ResourceIds.buttonRowTwoId);
        LinearLayout.LayoutParams buttonRowTwoParams = (LinearLayout.LayoutParams) buttonRowTwo.getLayoutParams();
        buttonRowTwoParams.width = this.gameState.scaleWidth(168);
        buttonRowTwoParams.height = this.gameState.scaleHeight(50);

        // This view sits in a FrameLayout, so the margins place it: flush left and 50 scaled units
        // down from the top.
        View avatarFrame = findViewById(ResourceIds.avatarFrameId);
        FrameLayout.LayoutParams avatarFrameParams = (FrameLayout.LayoutParams) avatarFrame.getLayoutParams();
        avatarFrameParams.width = this.gameState.scaleWidth(200);
        avatarFrameParams.height = this.gameState.scaleHeight(200);
        avatarFrameParams.leftMargin = this.gameState.scaleWidth(0);
        avatarFrameParams.topMargin = this.gameState.scaleHeight(50);

        // The second and third avatar frames get only a size; their positions stay as the XML sets
        // them.
        View avatarFrameTwo = findViewById(ResourceIds.avatarFrameTwoId);
        FrameLayout.LayoutParams avatarFrameTwoParams = (FrameLayout.LayoutParams) avatarFrameTwo.getLayoutParams();
        avatarFrameTwoParams.width = this.gameState.scaleWidth(200);
        avatarFrameTwoParams.height = this.gameState.scaleHeight(200);

        View avatarFrameThree = findViewById(ResourceIds.avatarFrameThreeId);
        FrameLayout.LayoutParams avatarFrameThreeParams = (FrameLayout.LayoutParams) avatarFrameThree.getLayoutParams();
        avatarFrameThreeParams.width = this.gameState.scaleWidth(180);
        avatarFrameThreeParams.height = this.gameState.scaleHeight(180);
    }

    // Sends the "LT" event with the seat state and shows a progress dialog.
    private void sendSeatEvent(String type) {
        // The payload is filled in separate try blocks, so a failure in one step is printed and
        // the later steps still run. The event is sent even if some keys could not be added.
        JSONObject json = new JSONObject();
        try {
            if (this.isCheckEnabled) {
                // The flag is cleared before the put, so it is used up even if the put fails.
                this.isCheckEnabled = false;
                json.put(this.gameState.keys.retryCount, 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.isAutoShow = false;
            // Resets the betting view before the request goes out: the betting frame is hidden,
            // and full opacity is restored on cardImage and messageText2.
            this.bettingFrame.setVisibility(View.GONE);
            ViewAlphaHelper.setAlpha(this.cardImage, 1.0f);
            ViewAlphaHelper.setAlpha(this.messageText2, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The dialog is shown before sending; if the send throws, the catch below hides it.
            this.dialogHelper.show(getResources().getString(StringIds.progressMessage));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // isBettingClosed() is checked when the payload is built. For example, with betting
            // closed and currentSeat 3, the payload holds OnSeat 1, 3 under the configJson2 key,
            // SubType set to type, and fb 1. With betting open it holds OnSeat 0 and no seat key.
            json.put("OnSeat", isBettingClosed() ? 1 : 0);
            if (isBettingClosed()) {
                json.put(this.gameState.keys.configJson2, this.currentSeat);
            }
            // The caller's type is passed through as is; a null type leaves SubType out, because
            // JSONObject.put with a null value removes the key.
            json.put("SubType", type);
            json.put("fb", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // If sending throws, the dialog is hidden first. Any failure while hiding it is passed
            // to gameState.logException, and then the original exception is printed.
            EventSender.sendEvent(json, "LT");
        } catch (Exception e) {
            try {
                this.dialogHelper.stopAndHide();
            } catch (Exception e2) {
                this.gameState.logException(e2);
            }
            e.printStackTrace();
        }
    }

    // Reads the base height; the value is not used.
    private void logScaledHeight() {
        int scaledHeight = this.gameState.baseHeight;
    }

    // Static accessor for the drag offset.
    static float getScale(Table_Screen instance) {
        // Returns dragOffset as is; a null instance throws NullPointerException.
        return instance.dragOffset;
    }

    /**
     * The frame is made visible at once, but the WebView is set up and a page loaded only when
     * variationUrl is non-null and non-empty. With no URL the frame shows and nothing loads. Setup
     * errors are printed and swallowed, so the frame stays visible in every case.
     */
    private void loadVariationPage() {
        this.cardsFrame.setVisibility(View.VISIBLE);
        if (this.gameState.variationUrl != null && this.gameState.variationUrl.length() > 0) {

            try {
                this.rulesWebView.getSettings().setCacheMode(2);
                this.rulesWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // Colour 0 is fully transparent in ARGB, so whatever lies behind the WebView shows
                // through until the page paints.
                this.rulesWebView.setBackgroundColor(0);
                // JavaScript is enabled and may open windows, so scripts in the help page run.
                this.rulesWebView.getSettings().setJavaScriptEnabled(true);
                this.rulesWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

                StringBuilder myUrl = new StringBuilder();
                myUrl.append("VARIATION URL MODE: ").append(gameState.configManager.getSession().getModeName().replace(" ", "_"));

                // The query adds the language code and the mode name, with spaces turned into
                // underscores. For example, mode "Two Words" with language code "en" gives
                // variationUrl + "?lc=en&mode=Two_Words".
                this.rulesWebView.loadUrl(this.gameState.variationUrl + "?lc=" + PreferenceManager.getLanguageCode() + "&mode=" + this.gameState.configManager.getSession().getModeName().replace(" ", "_"));

                try {
                    this.rulesWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onLoadResource(WebView view, String url) {
                            super.onLoadResource(view, url);
                            Uri uri = Uri.parse(url);
                            StringBuilder builder = new StringBuilder();
                            builder.append("VARIATION HELP : DATA  : ").append(uri.toString());
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // Runs later on a WebView callback, so cardsFrame is null-checked
                            // before it is made visible again.
                            if (cardsFrame != null) {
                                cardsFrame.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    this.rulesWebView.setWebViewClient(new WebViewClient() {
                        // Links in the help page open the variation given by their "id" parameter.
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            Uri uri = Uri.parse(url);
                            StringBuilder builder = new StringBuilder();
                            builder.append("VARIATION HELP : URL : ").append(url);
                            // getQueryParameter returns null when the link has no id parameter,
                            // and that null is passed on unchanged.
                            openVariationPage(Table_Screen.this, uri.getQueryParameter("id"));
                            return true;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
