/*
 * Lets the player pick one of three bet amounts, then moves to the table screen once the server
 * has answered. A tap stores the chosen bet, shows the loading dialog and sends an event. Replies
 * come back as Message objects through handler, which onResume hands to the shared tableManager. A
 * tableInfo success chains sendTableRequest with the returned table code; a table success stores
 * the TableInfo and flags in the C singleton and opens Table_Screen; any failure hides the loader
 * and shows the server's text. initHandler must run in onCreate so the handler exists before
 * onResume registers it.
 */
package com.miraria;

import app.base.BaseActivity;
import app.bets.TableInfo;
import ui.ViewUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.BottomBarBinding;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.AppUtils;
import utils.C;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.PreferenceManager;


public class No_limit extends BaseActivity implements View.OnClickListener
{
    /**
     * Set to this in onCreate; passed to gameState.handleServerMessage when a server message
     * arrives.
     */
    private Activity activity;
    /**
     * Built by initHandler in onCreate and registered with gameState.tableManager on every
     * onResume; handleMessage is its callback.
     */
    Handler handler;
    BottomBarBinding binding;
    /**
     * Loading dialog shown on each bet tap and hidden by handleMessage. onDestroy dismisses it and
     * sets it to null, so any later call on it throws and is caught by the try block wrapped
     * around that call.
     */
    LoadingDialog tableHelper;
    /**
     * Shared singleton: this class reads bet values, scaling helpers and key names from it and
     * writes table state into it.
     */
    C gameState= C.getInstance();

    private void initHandler(){
        // The Handler(Callback) constructor binds to the calling thread's Looper. Since this runs
        // from onCreate, messages are handled on the main thread, where view and dialog calls are
        // allowed.
        handler=new Handler(this::handleMessage);
    }

    private void openMaintenance(int value) {
        // Opened with value 1 from onResume when preferences mark the server unavailable; the
        // number travels as the "value" extra.
        Intent intent= new Intent(this, Maintenance.class);
        intent.putExtra("value",value);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left,0);
    }

    /**
     * Sizes every view from design units through gameState.scaleWidth and scaleHeight so the
     * layout follows the screen. Icon heights keep a 108:62 ratio and button heights a 200:60
     * ratio by scaling the width and then multiplying before dividing. For example, if
     * scaleWidth(108) returns 216, the height is 216 * 62 / 108 = 124, and integer division drops
     * any fraction.
     */
    private void applyLayout(){
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gameState.scaleHeight( 75));
        binding.adFrame.setLayoutParams(layoutParams1);
        binding.adFrame.setBackgroundColor(getResources().getColor(R.color.barBackground));

        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        binding.thirdLabel.setLayoutParams(layoutParams2);
        binding.thirdLabel.setTypeface(gameState.typeface);
        binding.thirdLabel.setTextColor(getResources().getColor(R.color.labelText));
        binding.thirdLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight( 28));

        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams( gameState.scaleHeight( 75), gameState.scaleHeight( 75), Gravity.RIGHT| Gravity.TOP);
        binding.fourthIcon.setLayoutParams(layoutParams3);

        // The view's own params object is changed in place, without setLayoutParams. This takes
        // effect because applyLayout runs in onCreate, before the first layout pass.
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams)binding.centerRow.getLayoutParams();
        layoutParams4.leftMargin = gameState.scaleWidth( 30);
        layoutParams4.rightMargin = gameState.scaleWidth( 30);

        binding.firstLabel.setTypeface(gameState.typeface);
        binding.firstLabel.setTextColor(getResources().getColor(R.color.labelText));
        binding.firstLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight( 28));

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams)binding.actionRow.getLayoutParams();
        layoutParams5.topMargin = gameState.scaleHeight( 100);
        layoutParams5.bottomMargin = gameState.scaleHeight( 100);

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams)binding.firstIcon.getLayoutParams();
        layoutParams6.width = gameState.scaleWidth( 108);
        // Multiplying first keeps the ratio: in integer math, 62 / 108 on its own would be 0.
        layoutParams6.height = gameState.scaleWidth( 108) * 62 / 108;

        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams)binding.secondIcon.getLayoutParams();
        layoutParams7.width = gameState.scaleWidth( 108);
        layoutParams7.height = gameState.scaleWidth( 108) * 62 / 108;

        LinearLayout.LayoutParams layoutParams8 = (LinearLayout.LayoutParams)binding.thirdIcon.getLayoutParams();
        layoutParams8.width = gameState.scaleWidth( 108);
        layoutParams8.height = gameState.scaleWidth( 108) * 62 / 108;

        LinearLayout.LayoutParams layoutParams9 = (LinearLayout.LayoutParams)binding.backButton.getLayoutParams();
        layoutParams9.width = gameState.scaleWidth( 200);
        // For example, scaleWidth(200) = 300 gives a height of 300 * 60 / 200 = 90.
        layoutParams9.height = gameState.scaleWidth( 200) * 60 / 200;
        layoutParams9.topMargin = gameState.scaleHeight( 20);

        LinearLayout.LayoutParams layoutParams10 = (LinearLayout.LayoutParams)binding.nextButton.getLayoutParams();
        layoutParams10.width = gameState.scaleWidth( 200);
        layoutParams10.height = gameState.scaleWidth( 200) * 60 / 200;
        layoutParams10.topMargin = gameState.scaleHeight( 20);

        LinearLayout.LayoutParams layoutParams11 = (LinearLayout.LayoutParams)binding.skipButton.getLayoutParams();
        layoutParams11.width = gameState.scaleWidth( 200);
        layoutParams11.height = gameState.scaleWidth( 200) * 60 / 200;
        layoutParams11.topMargin = gameState.scaleHeight( 20);

        binding.backButton.setTypeface(gameState.typeface);
        binding.backButton.setTextColor(Color.WHITE);
        binding.backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight( 30));

        binding.nextButton.setTypeface(gameState.typeface);
        binding.nextButton.setTextColor(Color.WHITE);
        binding.nextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight( 30));

        binding.skipButton.setTypeface(gameState.typeface);
        binding.skipButton.setTextColor(Color.WHITE);
        binding.skipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight( 30));

        LinearLayout.LayoutParams layoutParams12 = (LinearLayout.LayoutParams)binding.secondLabel.getLayoutParams();
        layoutParams12.setMargins( gameState.scaleWidth( 100), 0, gameState.scaleWidth( 100), 0);

        binding.secondLabel.setTypeface(gameState.typeface);
        binding.secondLabel.setTextColor(getResources().getColor(R.color.infoText));
        binding.secondLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight( 25));
    }

    /**
     * Builds the follow-up request for one table code, using the stored user name and id and a
     * fixed place value of 4. A JSONException is only logged; the event is still sent with
     * whatever keys were added before the failure.
     */
    private void sendTableRequest(String tableCode){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ApiKeys.unKey, PreferenceManager.getUserName());
            jsonObject.put(ApiKeys.userIdKey,  PreferenceManager.getStoredUserId());
            jsonObject.put(gameState.apiKeys.tableCodeKey, tableCode);
            jsonObject.put(ApiKeys.placeKey, 4);
        } catch (JSONException exp) {
            gameState.logException(exp);
            exp.printStackTrace();
        }

        EventSender.sendEvent( jsonObject, "GTI");
    }

    /**
     * Compares msg.what against the ids held in gameState.idConstants with an if/else chain. Every
     * path returns false, so the Handler's own handleMessage is called afterwards as well.
     */
    private boolean handleMessage(Message msg) {
        if (msg.what == gameState.idConstants.tableInfo) {
            try {
                // msg.obj is expected to hold JSON text. A null obj or a malformed body throws,
                // and the outer catch only logs it, so the loader stays visible.
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                if (jsonObject.getBoolean(gameState.apiKeys.flagKey)) {
                    // On success the loader stays up, and the reply's table code is sent straight
                    // back through sendTableRequest.
                    sendTableRequest(jsonObject.getJSONObject(gameState.apiKeys.dataKey).getString(gameState.apiKeys.tableCodeKey));
                } else {
                    try {
                        // Each UI call gets its own try, so a failure while hiding the loader
                        // still lets the error dialog show.
                        tableHelper.stopAndHide();
                    } catch (Exception e) {
                        gameState.logException(e);
                    }
                    try {
                        String title = getResources().getString(R.string.dialogTitle);
                        String message = jsonObject.getString(gameState.apiKeys.msgKey);
                        gameState.showDialog( this, title, message);
                    } catch (Exception e) {
                        gameState.logException(e);
                        e.printStackTrace();
                    }
                }
            } catch (Exception exp) {
                gameState.logException(exp);
                exp.printStackTrace();
            }
        } else if (msg.what == gameState.idConstants.serverMessage) {

            // Server messages carry a "message" string in the Bundle and the JSON body in obj.
            // Only a non-null obj is forwarded, and a parse failure is only printed.
            Bundle b = msg.getData();// You need to extract the data from the bundle.
            String messageBody = b.getString("message");
            b.getString("from");
            try {
                if (msg.obj != null) {
                    JSONObject serverResponse = new JSONObject(msg.obj.toString());
                    gameState.handleServerMessage(messageBody, activity, serverResponse);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == gameState.idConstants.table) {
            try {

                JSONObject obj = new JSONObject(msg.obj.toString());
                // flagKey decides the path: true opens the table and false shows the server's
                // message. A missing flag throws JSONException, which falls through to hiding the
                // loader below.
                if (obj.getBoolean(gameState.apiKeys.flagKey)) {

                    TableInfo ti = new TableInfo(obj.getJSONObject(gameState.apiKeys.dataKey));
                    gameState.tableStore.updateTable(ti);
                    gameState.tableLoaded = true;
                    // Records "no_limit" as the current game mode in preferences.
                    PreferenceManager.setGameMode("no_limit");

                    // Each of these three flags is overwritten only when its key is present, so an
                    // absent key keeps the value left by an earlier table. optBoolean yields false
                    // for a value that cannot be read as a boolean.
                    if (obj.getJSONObject(gameState.apiKeys.dataKey).has(gameState.apiKeys.timerFlagKey))
                        gameState.timerEnabled = obj.getJSONObject(gameState.apiKeys.dataKey).optBoolean(gameState.apiKeys.timerFlagKey);
                    if (obj.getJSONObject(gameState.apiKeys.dataKey).has(gameState.apiKeys.tableFlagKey))
                        gameState.tableEnabled = obj.getJSONObject(gameState.apiKeys.dataKey).optBoolean(gameState.apiKeys.tableFlagKey);
                    if (obj.getJSONObject(gameState.apiKeys.dataKey).has(gameState.apiKeys.bonusFlagKey))
                        gameState.bonusEnabled = obj.getJSONObject(gameState.apiKeys.dataKey).optBoolean(gameState.apiKeys.bonusFlagKey);
                    try {
                        // A failure in prepareTable is only logged; navigation to Table_Screen
                        // still goes ahead.
                        gameState.prepareTable();
                    } catch (Exception e) {
                        gameState.logException(e);
                        e.printStackTrace();
                    }
                    // The first overridePendingTransition sets the slide-in for the new screen
                    // after startActivity; the second sets the slide-out for this one after
                    // finish.
                    Intent iHome = new Intent(this, Table_Screen.class);
                    startActivity(iHome);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                    finish();
                    overridePendingTransition(0, android.R.anim.slide_out_right);
                } else {
                    try {
                        tableHelper.stopAndHide();
                    } catch (Exception e) {
                        gameState.logException(e);
                    }
                    try {
                        String title = getResources().getString(R.string.dialogTitle);
                        String message = obj.getString(gameState.apiKeys.msgKey);
                        gameState.showDialog(this, title, message);

                    } catch (Exception e) {
                        e.printStackTrace();
                        gameState.logException(e);
                    }
                    // Returns early because the loader was already hidden above. The hide step
                    // after the try then runs only after a success or a JSONException.
                    return false;
                }
            } catch (JSONException exp) {
                gameState.logException(exp);
                exp.printStackTrace();
            }
            // Reached after a switch to Table_Screen or after a JSONException, and hides the
            // loader in both cases.
            try {
                tableHelper.stopAndHide();
            } catch (Exception e) {
                gameState.logException(e);
            }
        } else if (msg.what == gameState.idConstants.misMessageShow) {
            try {
                tableHelper.stopAndHide();
            } catch (Exception e) {
                gameState.logException(e);
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backButton) {

            // String concatenation stores the number as text; for example, a bet of 500 is saved
            // as "500".
            PreferenceManager.setSelectedBet("" + gameState.betValues.get(0));
            new StringBuilder().append("NO LIMIT >>>>>>>> ").append(gameState.betValues.get(0));
            new StringBuilder().append("NO LIMIT >>>>>>>> ").append(gameState.formatAmount( gameState.betValues.get(0)));
            new StringBuilder().append("NO LIMIT >>>>>>>> ").append(gameState.formatAmount( gameState.betValues.get(0)));
            try {
                tableHelper.show(getResources().getString(R.string.loadingMessage));
            } catch (Exception e) {
                gameState.logException(e);
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(gameState.apiKeys.typeKey, "normal");
                jsonObject.put(gameState.apiKeys.modeKey, gameState.apiKeys.modeValue);
                jsonObject.put(gameState.apiKeys.amountKey, "0");
                jsonObject.put(gameState.apiKeys.betKey, gameState.betValues.get(0));
                EventSender.sendEvent(jsonObject, "GNLT");

            } catch (NullPointerException e) {
                gameState.logException(e);
                e.printStackTrace();
                Toast.makeText(this, "Some Problem occurred. Please restart the game.", Toast.LENGTH_LONG).show();
                Activity activity = this;
                activity.finish();
            } catch (JSONException exp) {
                gameState.logException(exp);
                exp.printStackTrace();
            }
        } else if (v == binding.nextButton) {

            PreferenceManager.setSelectedBet("" + gameState.betValues.get(1));
            try {
                tableHelper.show(getResources().getString(R.string.loadingMessage));
            } catch (Exception e) {
                gameState.logException(e);
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(gameState.apiKeys.typeKey, "normal");
                jsonObject.put(gameState.apiKeys.modeKey, gameState.apiKeys.modeValue);
                jsonObject.put(gameState.apiKeys.amountKey, "0");
                jsonObject.put(gameState.apiKeys.betKey, gameState.betValues.get(1));
                EventSender.sendEvent(jsonObject, "GNLT");

            }  catch (NullPointerException e) {
                gameState.logException(e);
                e.printStackTrace();
                Toast.makeText(this, "Some Problem occurred. Please restart the game.", Toast.LENGTH_LONG).show();
                Activity activity = this;
                activity.finish();
            } catch (JSONException exp) {
                gameState.logException(exp);
                exp.printStackTrace();
            }

        } else if (v == binding.skipButton) {
            PreferenceManager.setSelectedBet("" + gameState.betValues.get(2));
            try {
                tableHelper.show(getResources().getString(R.string.loadingMessage));
            } catch (Exception e) {
                gameState.logException(e);
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(gameState.apiKeys.typeKey, "normal");
                jsonObject.put(gameState.apiKeys.modeKey, gameState.apiKeys.modeValue);
                jsonObject.put(gameState.apiKeys.amountKey, "0");
                jsonObject.put(gameState.apiKeys.betKey, gameState.betValues.get(2));
                EventSender.sendEvent(jsonObject, "GNLT");

            } catch (JSONException exp) {
                gameState.logException(exp);
                exp.printStackTrace();
            }
        } else if (v == binding.fourthIcon) {
            // The close icon only finishes with a slide-out; no request is sent.
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In debug mode a CrashHandler becomes the default handler for uncaught exceptions on
        // every thread of the process.
        if(C.debugMode) Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        binding = DataBindingUtil.setContentView(this, R.layout.activityNoLimit);
        activity = this;

        // The language is applied again on every onResume.
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());

        tableHelper = new LoadingDialog( this);

        // Button labels come from formatAmount of the three bet values. If this fails, the
        // exception is logged and the buttons keep their layout text.
        try {
            binding.backButton.setText(gameState.formatAmount( gameState.betValues.get(0)));
            binding.nextButton.setText(gameState.formatAmount( gameState.betValues.get(1)));
            binding.skipButton.setText(gameState.formatAmount( gameState.betValues.get(2)));
        } catch (Exception exp) {
            gameState.logException(exp);
            exp.printStackTrace();
        }

        ViewUtils.getClickableView(binding.backButton).setOnClickListener(this);
        ViewUtils.getClickableView(binding.nextButton).setOnClickListener(this);
        ViewUtils.getClickableView(binding.skipButton).setOnClickListener(this);
        ViewUtils.getClickableView(binding.fourthIcon).setOnClickListener(this);

        applyLayout();
        // Created last, but onCreate finishes before onResume, which hands the handler to
        // tableManager.
        initHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            binding.backButton.setBackgroundResource(0);
            binding.nextButton.setBackgroundResource(0);
            binding.skipButton.setBackgroundResource(0);
            binding.fourthIcon.setBackgroundResource(0);
            binding.firstIcon.setBackgroundResource(0);
            binding.secondIcon.setBackgroundResource(0);
            binding.thirdIcon.setBackgroundResource(0);
        } catch (Exception exp) {
            gameState.logException(exp);
            exp.printStackTrace();
        }
        try {
            tableHelper.dismiss();
            tableHelper = null;
        } catch (Exception e) {
            gameState.logException(e);
        }

        try {
            onTrimMemory(TRIM_MEMORY_COMPLETE);
        } catch (Exception exp) {
            gameState.logException(exp);
            exp.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());

        gameState.tableManager.setUiHandler(handler);
        gameState.tableManager.listener = this;
        if (!PreferenceManager.isServerAvailable()) {
            openMaintenance(1);
        }
    }

    @Override
    protected void onStop() {
        // Calls onTrimMemory directly with TRIM_MEMORY_UI_HIDDEN once the screen is no longer
        // visible.
        super.onStop();
        try {
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception exp) {
            gameState.logException(exp);
            exp.printStackTrace();
        }
    }
}
