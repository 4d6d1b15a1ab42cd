/*
 * Shows a prize-claim form with name, UPI, account, email and message fields, a submit button and
 * a close icon, and sizes every view from appState's scaled dimensions. On submit it checks the
 * required fields in order, shows a loading dialog, packs the values with appState.claimId into a
 * JSONObject and passes it to EventSender under "CLAIM". The reply comes through the Handler that
 * onResume registers with appState.connectionHub, so handleMessage closes the dialog and may
 * finish the screen. onCreate must call bindViews before applyLayoutScale, because the scaling
 * code uses the bound fields.
 */
package com.miraria;

import app.base.BaseActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;


import ui.ViewUtils;

import org.json.JSONObject;

import utils.ApiKeys;
import utils.AppUtils;
import utils.C;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.PreferenceManager;

public class Claim_Prize extends BaseActivity implements View.OnClickListener
{

    /**
     * Shared state object: it supplies claimId, typeface and the scaled sizes, and receives the
     * refresh flags set in onCreate.
     */
    C appState = C.getInstance();
    EditText nameEdit;
    EditText upiEdit;
    EditText accountEdit;
    EditText emailEdit;
    EditText messageEdit;
    Button submitButton;
    ImageView closeIcon;
    /**
     * Created in setupHandler and handed to connectionHub on each resume, so incoming messages
     * reach handleMessage.
     */
    Handler handler;
    /**
     * Shown on submit, hidden in handleMessage, and dismissed and set to null in onDestroy.
     */
    LoadingDialog claimHelper;

    private void setupHandler() {
        Claim_Prize activity = this;
        // The Handler is built in onCreate on the main thread, so without an explicit Looper its
        // callback runs on that thread's looper.
        handler = new Handler(msg -> activity.handleMessage(msg));
    }

    private void openMaintenance(int value) {
        Intent intent = new Intent(this, Maintenance.class);
        // onResume is the only caller shown, and it passes 1.
        intent.putExtra("value", value);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);

    }

    private void applyLayoutScale() {
        // Despite its name, this variable holds the top bar's params, whose height is set here.
        FrameLayout.LayoutParams closeIconParams = (FrameLayout.LayoutParams) findViewById(R.id.topBar).getLayoutParams();
        closeIconParams.height = appState.scaledHeight(76);
        TextView titleText = (TextView) findViewById(R.id.titleText);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so every text size in this method is in raw scaled
        // pixels.
        titleText.setTextSize(0, appState.scaledHeight(28));
        titleText.setTypeface(appState.typeface);
        FrameLayout.LayoutParams backIconParams = (FrameLayout.LayoutParams) findViewById(R.id.closeIcon).getLayoutParams();
        // Both sides come from scaledWidth, which keeps the close icon square.
        backIconParams.height = backIconParams.width = appState.scaledWidth(76);
        FrameLayout.LayoutParams mainContainerParams = (FrameLayout.LayoutParams) findViewById(R.id.formContainer).getLayoutParams();
        mainContainerParams.topMargin = appState.scaledHeight(140);
        FrameLayout.LayoutParams nameLayoutParams = (FrameLayout.LayoutParams) findViewById(R.id.nameEdit).getLayoutParams();
        int nameWidth = appState.scaledWidth(480);
        // Height follows width at a 480:65 ratio. For example, if scaledWidth(480) gives 960, the
        // height is 960*65/480 = 130, and integer division truncates any remainder.
        int nameHeight = nameWidth * 65 / 480;
        nameLayoutParams.width = nameWidth;
        nameLayoutParams.height = nameHeight;
        nameEdit.setPadding(appState.scaledWidth(20), 0, appState.scaledWidth(20), 0);
        nameEdit.setTextSize(0, appState.scaledHeight(28));
        nameEdit.setTypeface(appState.typeface);
        FrameLayout.LayoutParams upiLayoutParams = (FrameLayout.LayoutParams) findViewById(R.id.upiEdit).getLayoutParams();
        upiLayoutParams.width = nameWidth;
        upiLayoutParams.height = nameHeight;
        upiEdit.setPadding(appState.scaledWidth(20), 0, appState.scaledWidth(20), 0);
        upiEdit.setTextSize(0, appState.scaledHeight(28));
        upiEdit.setTypeface(appState.typeface);
        FrameLayout.LayoutParams accountLayoutParams = (FrameLayout.LayoutParams) findViewById(R.id.accountEdit).getLayoutParams();
        int accountWidth = appState.scaledWidth(480);
        // A 195/480 ratio makes the account box three single-line heights tall, which is why it
        // also gets top and bottom padding.
        int accountHeight = accountWidth * 195 / 480;
        accountLayoutParams.width = accountWidth;
        accountLayoutParams.height = accountHeight;
        accountEdit.setPadding(appState.scaledWidth(20), appState.scaledWidth(20), appState.scaledWidth(20), appState.scaledWidth(20));
        accountEdit.setTextSize(0, appState.scaledHeight(28));
        accountEdit.setTypeface(appState.typeface);
        // emailEdit is already bound here, so its params are read directly instead of through
        // findViewById.
        FrameLayout.LayoutParams emailLayoutParams = (FrameLayout.LayoutParams) emailEdit.getLayoutParams();
        int emailWidth = appState.scaledWidth(480);
        int emailHeight = emailWidth * 65 / 480;
        emailLayoutParams.width = emailWidth;
        emailLayoutParams.height = emailHeight;
        emailEdit.setPadding(appState.scaledWidth(20), 0, appState.scaledWidth(20), 0);
        emailEdit.setTextSize(0, appState.scaledHeight(28));
        emailEdit.setTypeface(appState.typeface);
        FrameLayout.LayoutParams messageLayoutParams = (FrameLayout.LayoutParams) findViewById(R.id.messageEdit).getLayoutParams();
        int messageWidth = appState.scaledWidth(480);
        // At 290/480, the free-text message box is the tallest field.
        int messageHeight = messageWidth * 290 / 480;
        messageLayoutParams.width = messageWidth;
        messageLayoutParams.height = messageHeight;
        messageEdit.setPadding(appState.scaledWidth(20), appState.scaledHeight(20), appState.scaledWidth(20), appState.scaledHeight(20));
        messageEdit.setTypeface(appState.typeface);
        messageEdit.setTextSize(0, appState.scaledHeight(28));
        FrameLayout.LayoutParams buttonLayoutParams = (FrameLayout.LayoutParams) findViewById(R.id.submitButton).getLayoutParams();
        int buttonWidth = appState.scaledWidth(160);
        // Keeps a 160:62 ratio. For example, a width of 320 gives 320*62/160 = 124.
        int buttonHeight = buttonWidth * 62 / 160;
        buttonLayoutParams.width = buttonWidth;
        buttonLayoutParams.height = buttonHeight;
        buttonLayoutParams.bottomMargin = appState.scaledHeight(50);
        submitButton.setTextSize(0, appState.scaledHeight(26));
        submitButton.setTypeface(appState.typeface);
        // Both margins of the required-field stars use scaledHeight, including the right margin.
        FrameLayout.LayoutParams starTopParams = (FrameLayout.LayoutParams) findViewById(R.id.nameStar).getLayoutParams();
        starTopParams.topMargin = appState.scaledHeight(6);
        starTopParams.rightMargin = appState.scaledHeight(10);
        FrameLayout.LayoutParams star2Params = (FrameLayout.LayoutParams) findViewById(R.id.upiStar).getLayoutParams();
        star2Params.topMargin = appState.scaledHeight(6);
        star2Params.rightMargin = appState.scaledHeight(10);
        FrameLayout.LayoutParams star3Params = (FrameLayout.LayoutParams) findViewById(R.id.accountStar).getLayoutParams();
        star3Params.topMargin = appState.scaledHeight(6);
        star3Params.rightMargin = appState.scaledHeight(10);
        FrameLayout.LayoutParams star4Params = (FrameLayout.LayoutParams) findViewById(R.id.emailStar).getLayoutParams();
        star4Params.topMargin = appState.scaledHeight(6);
        star4Params.rightMargin = appState.scaledHeight(10);
        // These containers sit inside a LinearLayout, so they need LinearLayout params; casting
        // them to another params type would throw ClassCastException.
        LinearLayout.LayoutParams nameContainerParams = (LinearLayout.LayoutParams) findViewById(R.id.nameContainer).getLayoutParams();
        nameContainerParams.topMargin = appState.scaledHeight(30);
        LinearLayout.LayoutParams upiContainerParams = (LinearLayout.LayoutParams) findViewById(R.id.upiContainer).getLayoutParams();
        upiContainerParams.topMargin = appState.scaledHeight(30);
        LinearLayout.LayoutParams emailContainerParams = (LinearLayout.LayoutParams) findViewById(R.id.emailContainer).getLayoutParams();
        emailContainerParams.topMargin = appState.scaledHeight(30);
        TextView label1 = (TextView) findViewById(R.id.noteText);
        label1.setTextSize(0, appState.scaledHeight(18));
        label1.setTypeface(appState.typeface);
        label1.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams label2Params = (LinearLayout.LayoutParams) findViewById(R.id.noteContainer).getLayoutParams();
        label2Params.leftMargin = appState.scaledWidth(40);
    }

    private void bindViews() {
        // Fields are assigned here, and applyLayoutScale and onClick read them afterwards.
        nameEdit = (EditText) findViewById(R.id.nameEdit);
        upiEdit = (EditText) findViewById(R.id.upiEdit);
        accountEdit = (EditText) findViewById(R.id.accountEdit);
        emailEdit = (EditText) findViewById(R.id.emailEdit);
        messageEdit = (EditText) findViewById(R.id.messageEdit);
        closeIcon = (ImageView) findViewById(R.id.closeIcon);
        submitButton = (Button) findViewById(R.id.submitButton);
        // applyClickEffect returns the view it gets, which allows chaining, and onClick tells the
        // two views apart by reference.
        ViewUtils.applyClickEffect(submitButton).setOnClickListener(this);
        ViewUtils.applyClickEffect(closeIcon).setOnClickListener(this);
    }
    private boolean isValidEmail(String email) {
        // Matches the whole string without trimming, so an address with a surrounding space fails
        // and shows invalidEmail.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private boolean handleMessage(Message msg) {
        // If stopAndHide throws, the exception is logged and finish still runs.
        if (msg.what == 2009) {
            try {
                claimHelper.stopAndHide();
            } catch (Exception ignored) {
                appState.logException(ignored);
            }
            finish();
        } else if (msg.what == 10012) {
            try {
                claimHelper.stopAndHide();
            } catch (Exception ignored) {
                appState.logException(ignored);
                ignored.printStackTrace();
            }
        }
        // Returning false lets the Handler go on to its own handleMessage, which does nothing by
        // default.
        return false;
    }

    @Override
    public void onClick(View v){
        if(v == closeIcon) {
            finish();
            // The exit animation is set after finish so it applies to this closing transition.
            overridePendingTransition(0,android.R.anim.slide_out_right);
        }
        else if (v == submitButton) {
            // Checks run in order and stop at the first failure, showing one toast.
            // Whitespace-only text counts as empty, and the message field is optional.
            if(nameEdit.getText().toString().isEmpty() || nameEdit.getText().toString().trim().length() == 0){
                Toast.makeText(this, R.string.enterName, Toast.LENGTH_SHORT).show();
            }
            else if(upiEdit.getText().toString().isEmpty() || upiEdit.getText().toString().trim().length() == 0){
                Toast.makeText(this,R.string.enterUpi, Toast.LENGTH_SHORT).show();
            }
            else if(accountEdit.getText().toString().isEmpty() || accountEdit.getText().toString().trim().length() == 0){
                Toast.makeText(this,R.string.enterAccount, Toast.LENGTH_SHORT).show();
            }
            else if(emailEdit.getText().toString().isEmpty() || emailEdit.getText().toString().trim().length() == 0){
                Toast.makeText(this,R.string.enterEmail, Toast.LENGTH_SHORT).show();
            }
            else if(!isValidEmail(emailEdit.getText().toString())){
                Toast.makeText(this, R.string.invalidEmail, Toast.LENGTH_SHORT).show();
            }
            else {
                // The outer catch handles JSONObject.put failures and anything EventSender throws,
                // so a bad submit is logged and does not crash the screen.
                try {
                    try {
                        // If showing the dialog fails, the error is logged and the claim is still
                        // sent.
                        claimHelper.show(getResources().getString(R.string.loadingMessage));
                    } catch (Exception ignored) {
                        appState.logException(ignored);
                    }
                    JSONObject claimJson = new JSONObject();
                    claimJson.put("_id", appState.claimId);
                    // Values are sent as typed, without trimming.
                    claimJson.put(ApiKeys.nameKey,  nameEdit.getText().toString());
                    claimJson.put(appState.jsonKeys.emailKey,  emailEdit.getText().toString());
                    claimJson.put("up",  upiEdit.getText().toString());
                    claimJson.put("ua",  accountEdit.getText().toString());
                    claimJson.put("msg",  messageEdit.getText().toString());
                    // The dialog stays up until a handler message closes it.
                    EventSender.sendEvent(claimJson, "CLAIM");
                } catch (Exception e){
                    appState.logException(e);
                    e.printStackTrace();
                }
            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(C.useCrashHandler) {
            // Replaces the process-wide uncaught exception handler, not just this screen's.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        // The language is set before setContentView so the layout's strings load in the chosen
        // language.
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        setContentView(R.layout.activityClaimPrize);
        claimHelper = new LoadingDialog(this);
        bindViews();

        applyLayoutScale();
        // Must run before onResume, which passes the handler to connectionHub.
        setupHandler();

        // The lists this screen opens from (past winners, next draw) ask again on their next resume;
        // this screen never sets the flags back to false.
        appState.refreshPastWinners = appState.needsRefresh = appState.claimPrizeOpened = true;


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Clearing the backgrounds releases their drawables, and a failure here only gets
            // logged.
            nameEdit.setBackgroundResource(0);
            upiEdit.setBackgroundResource(0);
            accountEdit.setBackgroundResource(0);
            emailEdit.setBackgroundResource(0);
            messageEdit.setBackgroundResource(0);
            submitButton.setBackgroundResource(0);
            closeIcon.setBackgroundResource(0);
        } catch (Exception ignored) {
            appState.logException(ignored);
        }

        try {
            // After this, claimHelper is null, so any later stopAndHide call throws and is caught
            // by the try blocks in handleMessage.
            claimHelper.dismiss();
            claimHelper = null;
        } catch (Exception ignored) {
            appState.logException(ignored);
        }
        try {
            // Calling onTrimMemory directly runs the activity's trim logic at the COMPLETE level
            // as it shuts down.
            this.onTrimMemory(TRIM_MEMORY_COMPLETE);
        } catch (Exception ignored) {
            appState.logException(ignored);
            ignored.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        // Re-registered on every resume, so connectionHub sends UI messages to whichever activity
        // resumed last.
        appState.connectionHub.currentActivity = this;
        appState.connectionHub.setUiHandler(handler);
        // Maintenance is started on top of this screen, and this screen does not finish.
        if(!PreferenceManager.isAppActive()){
           openMaintenance( 1);
        }


    }
    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Trims at the UI_HIDDEN level each time the screen stops being visible.
            this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception ignored) {
            appState.logException(ignored);
            ignored.printStackTrace();
        }
    }

}
