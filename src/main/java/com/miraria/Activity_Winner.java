/*
 * Shows a reward dialog whose text depends on a mode number passed in the launching intent, and
 * can share a Play Store link to the app on Facebook before closing. onCreate reads the mode,
 * fills the title, detail and amount views found by findViews, then sizes everything with
 * resizeViews through the shared C scaling helper. Tapping the action button with the share box
 * ticked goes straight to shareOnFacebook when a Facebook access token exists. Otherwise it goes
 * through loginWithFacebook, whose profile request ends in shareAfterLogin. Both flows store a
 * fresh CallbackManager in callbackManager, and onActivityResult must forward results to it for
 * any Facebook callback to run.
 */
package com.miraria;

import app.base.BaseActivity;
import ads.Advertisement;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Collections;


import ui.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import utils.AppUtils;
import utils.C;
import utils.CrashHandler;
import utils.Logger2;
import utils.PreferenceManager;

/**
 * Implements the click listener itself so findViews can register this one instance for both the
 * action button and the close button.
 */
public class Activity_Winner extends BaseActivity implements View.OnClickListener {

    TextView amountText;
    TextView actionButton;
    ImageView closeButton;
    TextView detailText;
    CheckBox shareCheckBox;
    TextView titleText;
    ImageView winnerImage;
    FrameLayout overlayLayout;
    /**
     * Null until a login or share starts, and replaced each time one starts, which is why
     * onActivityResult checks it before forwarding.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    /**
     * Singleton from C. It turns design-size numbers into pixels for this screen, and also
     * supplies the typeface, the intent extra keys, event logging and chip formatting.
     */
    C scaleHelper;
    /**
     * Read once in onCreate from the intent. It is 0 when the extra is absent, and that value
     * closes the screen.
     */
    int winnerMode;
    /**
     * MODE_1 to MODE_7 are instance fields, not constants. The constructor sets them to 1 through
     * 7, and they are compared against winnerMode both when filling the views and when choosing
     * whether to share.
     */
    int MODE_1;
    int MODE_2;
    int MODE_3;
    int MODE_4;
    int MODE_5;
    int MODE_6;
    int MODE_7;

    /**
     * Starts the Maintenance screen with the given number under the extra "value", in a new task
     * and sliding in from the left. This activity is not finished, so it stays underneath.
     */
    private void openMaintenance(int i) {
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", i);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }

    public Activity_Winner() {
        this.scaleHelper = C.getInstance();
        this.MODE_1 = 1;
        this.MODE_2 = 2;
        this.MODE_3 = 3;
        this.MODE_4 = 4;
        this.MODE_5 = 5;
        this.MODE_6 = 6;
        this.MODE_7 = 7;
    }

    /**
     * Must run after setContentView because it looks up views in the inflated layout. Both
     * clickable views pass through ViewUtils.prepareView and are then routed to onClick.
     */
    private void findViews() {
        this.titleText = (TextView) findViewById(R.id.title);
        this.detailText = (TextView) findViewById(R.id.tv_detail);
        this.amountText = (TextView) findViewById(R.id.amount_text);
        this.winnerImage = (ImageView) findViewById(R.id.winner_image);
        this.shareCheckBox = (CheckBox) findViewById(R.id.share_checkbox);
        this.actionButton = (TextView) findViewById(R.id.action_button);
        ViewUtils.prepareView(this.actionButton).setOnClickListener(this);
        this.closeButton = (ImageView) findViewById(R.id.close_button);
        ViewUtils.prepareView(this.closeButton).setOnClickListener(this);
    }

    /**
     * Sizes every view from design units, using scaleHeight for height-based values and scaleWidth
     * for width-based ones. setTextSize is called with unit 0, which is
     * TypedValue.COMPLEX_UNIT_PX, so text sizes are raw pixels, not sp. It uses detailText,
     * amountText and actionButton, so findViews must have set them first.
     */
    private void resizeViews() {
        ((FrameLayout.LayoutParams) findViewById(R.id.ui_toolbar).getLayoutParams()).height = this.scaleHelper.scaleHeight(76);
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setTextSize(0, (float) this.scaleHelper.scaleHeight(35));
        titleView.setTypeface(this.scaleHelper.typeface);
        FrameLayout.LayoutParams closeLayoutParams = (FrameLayout.LayoutParams) findViewById(R.id.close_button).getLayoutParams();
        closeLayoutParams.height = this.scaleHelper.scaleWidth(76);
        closeLayoutParams.width = this.scaleHelper.scaleWidth(76);
        FrameLayout.LayoutParams overlayLayoutParams = (FrameLayout.LayoutParams) findViewById(R.id.ui_overlay).getLayoutParams();
        overlayLayoutParams.leftMargin = this.scaleHelper.scaleWidth(10);
        overlayLayoutParams.rightMargin = this.scaleHelper.scaleWidth(10);
        overlayLayoutParams.topMargin = this.scaleHelper.scaleHeight(10);
        overlayLayoutParams.bottomMargin = this.scaleHelper.scaleHeight(10);
        LinearLayout.LayoutParams container = (LinearLayout.LayoutParams) findViewById(R.id.dialog_container).getLayoutParams();
        container.leftMargin = this.scaleHelper.scaleWidth(40);
        container.rightMargin = this.scaleHelper.scaleWidth(40);
        this.detailText.setPadding(this.scaleHelper.scaleWidth(20), 0, this.scaleHelper.scaleWidth(20), 0);
        this.detailText.setTypeface(this.scaleHelper.typeface);
        this.detailText.setTextSize(0, (float) this.scaleHelper.scaleHeight(30));
        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) findViewById(R.id.winner_image).getLayoutParams();
        // Example: if scaleWidth(430) returns 860, the image becomes 860 wide and 241*860/430 =
        // 482 high. Multiplying before dividing keeps integer division from losing precision.
        int scaleWidth = this.scaleHelper.scaleWidth(430);
        layoutParamsTopMargin(imageParams);
        imageParams.width = scaleWidth;
        // keep the image's 430x241 aspect ratio
        imageParams.height = (241 * scaleWidth) / 430;
        ((LinearLayout.LayoutParams) findViewById(R.id.content_layout).getLayoutParams()).topMargin = this.scaleHelper.scaleHeight(40);
        LinearLayout.LayoutParams checkboxLayoutParams = (LinearLayout.LayoutParams) findViewById(R.id.share_checkbox).getLayoutParams();
        // The checkbox is a square whose two sides both come from the height scale.
        checkboxLayoutParams.height = this.scaleHelper.scaleHeight(40);
        checkboxLayoutParams.width = this.scaleHelper.scaleHeight(40);
        TextView labelView = (TextView) findViewById(R.id.tv_text);
        labelView.setTextSize(0, (float) this.scaleHelper.scaleHeight(36));
        labelView.setTypeface(this.scaleHelper.typeface);
        LinearLayout.LayoutParams chipLayoutParams = (LinearLayout.LayoutParams) findViewById(R.id.chip_icon).getLayoutParams();
        int chipSize = this.scaleHelper.scaleWidth(35);
        chipLayoutParams.leftMargin = this.scaleHelper.scaleWidth(10);
        chipLayoutParams.width = chipSize;
        chipLayoutParams.height = chipSize;
        ((LinearLayout.LayoutParams) findViewById(R.id.amount_text).getLayoutParams()).leftMargin = this.scaleHelper.scaleWidth(10);
        this.amountText.setTextSize(0, (float) this.scaleHelper.scaleWidth(36));
        this.amountText.setTypeface(this.scaleHelper.typeface);
        FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams) findViewById(R.id.action_button).getLayoutParams();
        int scaleHeight = this.scaleHelper.scaleHeight(60);
        buttonParams.bottomMargin = this.scaleHelper.scaleHeight(20);
        // The 6-unit bottom padding lifts the label slightly inside the button, whose height of 60
        // scaled units is applied at the end.
        this.actionButton.setPadding(this.scaleHelper.scaleWidth(60), 0, this.scaleHelper.scaleWidth(60), this.scaleHelper.scaleHeight(6));
        this.actionButton.setTextSize(0, (float) this.scaleHelper.scaleHeight(28));
        this.actionButton.setTypeface(this.scaleHelper.typeface);
        buttonParams.height = scaleHeight;
    }

    /**
     * Gives the winner image a top gap of 40 height units, the same gap used for content_layout.
     */
    private void layoutParamsTopMargin(LinearLayout.LayoutParams params) {
        params.topMargin = this.scaleHelper.scaleHeight(40);
    }

    /**
     * Creates a new callback manager and share dialog on every call, so onActivityResult feeds
     * only the most recent one. Each of modes 1 to 7 shows the same link content: the app's Play
     * Store page built from getPackageName(). For any other mode, or when ShareDialog.canShow
     * reports that link content cannot be shown, nothing appears and the screen stays open.
     */
    private void shareOnFacebook() {
        this.callbackManager = CallbackManager.Factory.create();
        this.shareDialog = new ShareDialog(this);
        this.shareDialog.registerCallback(this.callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object obj) {
                onShareResult((Sharer.Result) obj);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
            }

            // Only a successful share logs the event and closes the screen. Cancel and error do
            // nothing, so the winner screen stays open for another try or the close button. A
            // logging failure is caught so it cannot block finish().
            private void onShareResult(Sharer.Result result) {
                try {
                    scaleHelper.logEvent("Share", "Winner Screen", "Facebook");
                } catch (Exception e) {
                    scaleHelper.logError(e);
                }
                finish();
                overridePendingTransition(0, android.R.anim.slide_out_right);
            }
        });
        if (this.winnerMode == this.MODE_2 && ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content =
                    new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName()))
                            .build();
            // Showing is skipped once the activity is finishing, so the dialog is never attached
            // to a screen that is going away.
            if (!isFinishing()) {
                this.shareDialog.show(content);
            }
        }
        if (this.winnerMode == this.MODE_1 && ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content =
                    new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName()))
                            .build();
            if (!isFinishing()) {
                this.shareDialog.show(content);
            }
        }
        if (this.winnerMode == this.MODE_4 && ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content =
                    new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName()))
                            .build();
            if (!isFinishing()) {
                this.shareDialog.show(content);
            }
        }
        if (this.winnerMode == this.MODE_5 && ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content =
                    new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName()))
                            .build();
            if (!isFinishing()) {
                this.shareDialog.show(content);
            }
        }
        if (this.winnerMode == this.MODE_6 && ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content =
                    new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName()))
                            .build();
            if (!isFinishing()) {
                this.shareDialog.show(content);
            }
        }
        if (this.winnerMode == this.MODE_7 && ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content =
                    new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName()))
                            .build();
            if (!isFinishing()) {
                this.shareDialog.show(content);
            }
        }
        if (this.winnerMode == this.MODE_3 && ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content =
                    new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName()))
                            .build();
            if (!isFinishing()) {
                this.shareDialog.show(content);
            }
        }
    }

    /**
     * Sets the Advertisement instance's enabled flag to false, registers a login callback on the
     * shared LoginManager, and starts a login that asks only for public_profile. The result
     * arrives through onActivityResult into callbackManager. On success, a profile fetch leads to
     * shareAfterLogin; cancel and error are only logged, leaving the screen open.
     */
    public void loginWithFacebook() {
        Advertisement.getInstance(this).setEnabled(false);
        this.callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleLoginResult((LoginResult) obj);
            }

            @Override
            public void onCancel() {
                Logger2.log(Logger2.TAG, "Cancel::::::::::");
            }

            @Override
            public void onError(FacebookException facebookException) {
                Logger2.log(Logger2.TAG, "Error::::::::");
            }

            // Runs when the Graph "me" request completes. The returned JSON is only logged, and
            // sharing starts whatever it contains. An exception from sharing is logged here
            // instead of propagating into the SDK callback.
            private void onProfileFetched(JSONObject object, GraphResponse response) {
                Logger2.log("Activity_Winner", "onSuccess: FACEBOOK LOGIN \u2192  7 " + object);
                try {
                    shareAfterLogin(Activity_Winner.this);
                } catch (Exception e) {
                    scaleHelper.logError(e);
                    e.printStackTrace();
                }
            }

            public void handleLoginResult(LoginResult loginResult) {
                // When nothing was declined, it requests id, name and email for the current token
                // asynchronously and returns; the answer arrives in onProfileFetched. A
                // re-requested login reports back through this same registered callback.
                if (loginResult.getRecentlyDeniedPermissions().isEmpty()) {
                    GraphRequest request =
                            GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                                    (object, response) -> onProfileFetched(object, response));
                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "id,name,email");
                    request.setParameters(parameters);
                    request.executeAsync();
                    return;
                }
                // a permission was denied, ask again
                LoginManager.getInstance().logInWithReadPermissions(Activity_Winner.this,
                        Collections.singletonList("public_profile"));
            }
        });
        // Starts the login. The callback above fires only after onActivityResult forwards the
        // login activity's result.
        LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("public_profile"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (this.callbackManager != null) {
                this.callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            scaleHelper.logError(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this.actionButton && !this.actionButton.getText().equals("Start")) {
            if (this.shareCheckBox.isChecked()) {
                if (AccessToken.getCurrentAccessToken() != null) {
                    shareOnFacebook();
                } else {
                    loginWithFacebook();
                }
            } else {
                finish();
                overridePendingTransition(0, android.R.anim.slide_out_right);
            }
        }
        if (view == this.closeButton) {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (C.crashReportEnabled) {
            // Replaces the process-wide default handler for uncaught exceptions, but only when
            // C.crashReportEnabled is set.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        setContentView(R.layout.layout_winner_dailog);

        this.overlayLayout = (FrameLayout) findViewById(R.id.ui_overlay);
        // A missing mode extra gives 0, which falls into the final else branch and closes the
        // screen.
        this.winnerMode = getIntent().getIntExtra(this.scaleHelper.extras.EXTRA_MODE, 0);
        try {
            findViews();
            // Mode 1 shows the raw integer. Modes 4 and 5 read an int and modes 6 and 7 read a
            // long, formatting it with formatChipsShort. An extra stored with the other type reads
            // as 0, because Intent returns the default value on a type mismatch.
            if (this.winnerMode == this.MODE_1) {
                int amount = getIntent().getIntExtra(this.scaleHelper.extras.EXTRA_VALUE, 0);
                this.actionButton.setText(getResources().getString(R.string.share_on_facebook));
                this.titleText.setText(getResources().getString(R.string.you_won));
                this.detailText.setText(getResources().getString(R.string.you_won_by_winning) + amount + " " + getResources().getString(R.string.rocks));
                this.amountText.setText("" + amount);
            } else if (this.winnerMode == this.MODE_3) {
                // The second setText below overrides this one, so the title shown in mode 3 is the
                // you_won string.
                this.titleText.setText(getResources().getString(R.string.new_tornament_available));
                this.actionButton.setText(getResources().getString(R.string.check_now));
                this.titleText.setText(getResources().getString(R.string.you_won));
                this.detailText.setText(getResources().getString(R.string.you_won_by_tornament));
                this.amountText.setText(getResources().getString(R.string.upto_3_lakhs));
            } else if (this.winnerMode == this.MODE_4) {
                int amount = getIntent().getIntExtra(this.scaleHelper.extras.EXTRA_VALUE, 0);
                // An amount of 0 turns the dialog into a mission-completed notice. The checkbox,
                // action button, amount and image are all hidden, leaving only the close button to
                // dismiss it.
                if (amount == 0) {
                    this.shareCheckBox.setVisibility(View.GONE);
                    this.actionButton.setVisibility(View.GONE);
                    this.titleText.setText(getResources().getString(R.string.mission_completed));
                    this.detailText.setText(getResources().getString(R.string.mission_detaills));
                    this.amountText.setVisibility(View.GONE);
                    this.winnerImage.setVisibility(View.GONE);
                    this.actionButton.setText(getResources().getString(R.string.share_on_facebook));
                } else {
                    this.actionButton.setText(getResources().getString(R.string.facebook_share));
                    this.titleText.setText(getResources().getString(R.string.free_chips_collected));
                    this.detailText.setText(getResources().getString(R.string.you_won_by_winning) + this.scaleHelper.formatChipsShort((long) amount) + " " + getResources().getString(R.string.rocks));
                    this.amountText.setText(this.scaleHelper.formatChipsShort((long) amount));
                    this.shareCheckBox.setVisibility(View.VISIBLE);
                }
            } else if (this.winnerMode == this.MODE_5) {
                int amount = getIntent().getIntExtra(this.scaleHelper.extras.EXTRA_VALUE, 0);
                this.actionButton.setText(getResources().getString(R.string.facebook_share));
                this.titleText.setText(getResources().getString(R.string.you_won));
                this.detailText.setText(getResources().getString(R.string.you_won_by_winning) + this.scaleHelper.formatChipsShort((long) amount) + " " + getResources().getString(R.string.rocks));
                this.amountText.setText(this.scaleHelper.formatChipsShort((long) amount));
            } else if (this.winnerMode == this.MODE_6) {
                long longExtra = getIntent().getLongExtra(this.scaleHelper.extras.EXTRA_VALUE, 0);
                this.actionButton.setText(getResources().getString(R.string.facebook_share));
                this.titleText.setText(getResources().getString(R.string.you_won));
                this.detailText.setText(getResources().getString(R.string.you_won_by_winning) + this.scaleHelper.formatChipsShort(longExtra) + " " + getResources().getString(R.string.rocks));
                this.amountText.setText(this.scaleHelper.formatChipsShort(longExtra));
            } else if (this.winnerMode == this.MODE_7) {
                long longExtra = getIntent().getLongExtra(this.scaleHelper.extras.EXTRA_VALUE, 0);
                this.actionButton.setText(getResources().getString(R.string.facebook_share));
                this.titleText.setText(getResources().getString(R.string.you_won));
                this.detailText.setText(getResources().getString(R.string.congrasulaiton) + this.scaleHelper.formatChipsShort(longExtra) + " "
                        + getResources().getString(R.string.rocks_coins));
                this.amountText.setText(this.scaleHelper.formatChipsShort(longExtra));
            } else {
                // Any other mode, including 2 and the default 0, closes the screen right away.
                finish();
                overridePendingTransition(0, android.R.anim.slide_out_right);
            }
        } catch (Exception e) {
            this.scaleHelper.logError(e);
            e.printStackTrace();
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }
        // Runs for every mode, even when finish() was already called above.
        resizeViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            this.closeButton.setBackgroundResource(0);
            this.winnerImage.setBackgroundResource(0);
            this.overlayLayout.setBackgroundResource(0);
            this.shareCheckBox.setBackgroundResource(0);
            findViewById(R.id.winner_image).setBackgroundResource(0);
        } catch (Exception e) {
            this.scaleHelper.logError(e);
            e.printStackTrace();
        }
        try {
            onTrimMemory(80);
        } catch (Exception e) {
            this.scaleHelper.logError(e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        try {
            AppEventsLogger.activateApp(getApplication());
        } catch (Exception e) {
            this.scaleHelper.logError(e);
            e.printStackTrace();
        }
        if (!PreferenceManager.isServerAvailable()) {
            openMaintenance(1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // 20 is the value of ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN, issued here when the
            // screen stops being visible.
            onTrimMemory(20);
        } catch (Exception e) {
            this.scaleHelper.logError(e);
            e.printStackTrace();
        }
    }

    // used by the login callback once the Facebook profile has been fetched
    static void shareAfterLogin(Activity_Winner activity) {
        activity.shareOnFacebook();
    }
}
