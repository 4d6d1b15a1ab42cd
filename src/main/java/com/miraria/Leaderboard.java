/*
 * Runs a leaderboard screen with two tab buttons and a close icon. Each tab swaps a fragment into
 * one container and sends a request through EventSender, while a loading dialog covers the wait.
 * Responses arrive on the Handler that onResume registers with the shared ConnectionHub.
 * handleMessage hides the dialog and re-posts each result to the static handler of the matching
 * fragment, or to the table screen's handler when the screen was opened from a table. A successful
 * 1006 response stores table data and replaces this screen with Table_Screen.
 */
package com.miraria;


import app.base.BaseActivity;
import app.bets.TableInfo;
import ui.ViewUtils;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.facebook.CallbackManager;

import java.util.ArrayList;

import app.ui.binding.ButtonPanelBinding;

import app.leaderboard.LeaderboardFragment2;
import app.leaderboard.LeaderboardWeeklyFragment;



import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;
import utils.ConnectionHub;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.ApiKeys;
import utils.IdConstants;
import utils.AppUtils;

/**
 * The activity is also registered as a RadioGroup listener, but its onCheckedChanged body is
 * empty, so tab changes go only through the two button click listeners set in onCreate.
 */
public class Leaderboard extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    public static ArrayList messageQueue = new ArrayList<>();
    /**
     * Created in onCreate by createHandler and handed to ConnectionHub in every onResume, so
     * server responses for requests sent from this screen are dispatched to handleMessage.
     */
    public Handler handler;
    public IdConstants callbackHelper;
    /**
     * Set to true by tab 2 and to false by tab 1; tab 3 and the VIP branch of selectTab leave it
     * unchanged.
     */
    public boolean isGlobal = false;
    /**
     * Shared singleton that supplies the typeface, the scaleWidth and scaleHeight helpers, message
     * ids, JSON keys, event tracking and the connection hub used throughout the class.
     */
    public C appConfig = C.getInstance();
    /**
     * Scratch object reused by applyLayoutParams and selectTab. A view keeps the object it was
     * given at its setLayoutParams call, so a later reassignment of this field does not resize
     * that view.
     */
    LinearLayout.LayoutParams layoutParams;
    LoadingDialog loadingHelper;
    ButtonPanelBinding binding;
    CallbackManager facebookCallbacks;
    String[] labelsA, labelsB, labelsC, labelsD, labelsE, labelsF;
    private Activity activity;
    String logPrefix = "_LEADERBOARD VIP : ";
    /**
     * Replaced with a new instance on every click of the first tab button; it holds only the most
     * recently shown instance.
     */
    private LeaderboardFragment2 friendsFragment;
    private LeaderboardWeeklyFragment filterFragment;
    private SoundPoolManager sessionManager;

    /**
     * Static, so it outlives this instance and is visible to other classes; onCreate overwrites it
     * from the intent. It decides whether handleMessage copies every message to Table_Screen, and
     * it is passed on to the chat screen.
     */
    public static boolean isFromTable = false;
    /**
     * Overwritten twice in onCreate. Only the second read decides whether the screen opens on the
     * VIP request.
     */
    public static boolean isFromDtCta = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isWeekly = false;

        // When enabled, this installs a process-wide handler for uncaught exceptions, not one for
        // this activity alone.
        if (C.crashHandlerEnabled) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        // The binding must exist before styleViews, applyLayoutParams and selectTab run, because
        // all of them reach the views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity__leaderboard);

        activity = this;
        callbackHelper = new IdConstants();
        // The stored language is applied again in every onResume, so a change made on another
        // screen takes effect on return.
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        loadingHelper = new LoadingDialog(this);
        if (sessionManager == null)
            sessionManager = SoundPoolManager.getInstance();

        isFromTable = getIntent().getBooleanExtra("isFromTable", false);
        isFromDtCta = getIntent().getBooleanExtra("isFromDTCta", false);
        isWeekly = getIntent().getBooleanExtra("isWeekly", false);

        // This read replaces the value taken from "isFromDTCta" two lines above, so only the extra
        // named by appConfig.keys.showVipLeaderboard selects selectTab(4) below.
        isFromDtCta = getIntent().getBooleanExtra(appConfig.keys.showVipLeaderboard, false);

        styleViews();

        applyLayoutParams();

        // The handler must exist before onResume passes it to ConnectionHub; onCreate always runs
        // first, so the registration never receives null.
        createHandler();

        // The global request goes out in selectTab before the fragment replace is committed. The
        // response is forwarded only if LeaderboardFragment2.uiHandler is non-null when it
        // arrives.
        ViewUtils.wrap(binding.confirmButton).setOnClickListener(view -> {
            selectTab(2);
            friendsFragment = new LeaderboardFragment2();
            showFragment(friendsFragment);
        });

        // Same pattern for the weekly tab: selectTab(3) sends "WL", then a fresh weekly fragment
        // replaces whatever the container held.
        ViewUtils.wrap(binding.extraButton).setOnClickListener(view -> {
            selectTab(3);
            filterFragment = new LeaderboardWeeklyFragment();
            showFragment(filterFragment);
        });
        // Tab 4 falls into the final else of selectTab, which sends the "LBTVIP" request without
        // showing a fragment, and tab 3 sends "WL" without creating the weekly fragment; so the
        // weekly and default branches create and show their fragment before the request goes out.
        if (isFromDtCta)
            selectTab(4);
        else if (isWeekly) {
            // In this branch the fragment is created before selectTab(3) sends "WL", which is the
            // reverse of the button handler's order.
            filterFragment = new LeaderboardWeeklyFragment();
            showFragment(filterFragment);
            selectTab(3);
        } else {
            PreferenceManager.getFilterTime();
            {
                friendsFragment = new LeaderboardFragment2();
                showFragment(friendsFragment);
            }
            selectTab(2);
        }
    }

    /**
     * Wires the close icon and applies the shared typeface to both tab buttons and the title. The
     * title gets a white color and a pixel size of scaleHeight(26), so it scales with the screen
     * height.
     */
    private void styleViews() {

        ViewUtils.wrap(binding.leftIcon).setOnClickListener(view -> closeScreen(view));

        binding.confirmButton.setTypeface(appConfig.typeface);
        binding.extraButton.setTypeface(appConfig.typeface);

        binding.leftPanel.setVisibility(View.VISIBLE);
        binding.titleText.setTypeface(appConfig.typeface);
        binding.titleText.setTextColor(Color.WHITE);
        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight((int) 26));
    }

    /**
     * Sizes the header and tab row in scaled pixels. The bottom panel is 75 high, the message text
     * is centered, and the close icon is 64 square and pinned top-end. The button row is 850 wide
     * with a 30 top margin, each tab button is 200x55 with a 10 left margin, and rightIcon is a
     * 2-high full-width strip. Only the objects passed to a setLayoutParams call reach a view. To
     * change a size, edit the assignment just before that call.
     */
    private void applyLayoutParams() {

        layoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, appConfig.scaleHeight((int) 75));
        binding.bottomPanel.setLayoutParams(layoutParams);
        binding.bottomPanel.setBackgroundColor(getResources().getColor(R.color.header_background));

        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        binding.messageText.setLayoutParams(flp);
        binding.messageText.setTypeface(appConfig.typeface);
        binding.messageText.setTextColor(getResources().getColor(R.color.header_text));
        binding.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight((int) 28));

        // The width uses scaleWidth and the height uses scaleSize, so the icon stays square only
        // when both helpers return the same value.
        flp = new FrameLayout.LayoutParams(appConfig.scaleWidth((int) 64), appConfig.scaleSize((int) 64), Gravity.END | Gravity.TOP);
        binding.leftIcon.setLayoutParams(flp);

        layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 430), RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 2), appConfig.scaleHeight((int) 180));
        layoutParams.setMargins(appConfig.scaleWidth((int) 25), 0, appConfig.scaleWidth((int) 25), 0);
        FrameLayout.LayoutParams headProp = new FrameLayout.LayoutParams(appConfig.scaleHeight((int) 115), appConfig.scaleHeight((int) 115));
        headProp.bottomMargin = appConfig.scaleHeight((int) 5);
        layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 140), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = appConfig.scaleHeight((int) 8);
        layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 140), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = appConfig.scaleHeight((int) 25);
        headProp = new FrameLayout.LayoutParams(appConfig.scaleHeight((int) 230), appConfig.scaleHeight((int) 230));
        headProp.bottomMargin = appConfig.scaleHeight((int) 5);
        layoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = appConfig.scaleHeight((int) 30);
        layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 850), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = appConfig.scaleHeight((int) 30);
        // Gravity CENTER on the row keeps the two tab buttons centered as a pair inside the
        // 850-wide row.
        binding.buttonRow.setLayoutParams(layoutParams);
        binding.buttonRow.setGravity(Gravity.CENTER);
        layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 200), appConfig.scaleHeight((int) 64));
        layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 200), appConfig.scaleHeight((int) 55));
        layoutParams.leftMargin = appConfig.scaleWidth((int) 10);
        binding.confirmButton.setLayoutParams(layoutParams);
        binding.confirmButton.setGravity(Gravity.CENTER);
        // The extra button gets its own object, so a margin set here is not shared with the
        // confirm button, unlike in selectTab.
        layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 200), appConfig.scaleHeight((int) 55));
        layoutParams.leftMargin = appConfig.scaleWidth((int) 10);
        binding.extraButton.setLayoutParams(layoutParams);
        binding.extraButton.setGravity(Gravity.CENTER);
        layoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, appConfig.scaleHeight((int) 2));
        binding.rightIcon.setLayoutParams(layoutParams);

        layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 430), RelativeLayout.LayoutParams.MATCH_PARENT);
        // The third argument is the weight
        layoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, appConfig.scaleHeight((int) 335), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 2), appConfig.scaleHeight((int) 180));
        layoutParams.setMargins(appConfig.scaleWidth((int) 25), 0, appConfig.scaleWidth((int) 25), 0);
        // The height keeps a 114:86 aspect to the scaled width using integer math. For example,
        // scaleWidth(114) = 228 gives 228 * 86 / 114 = 172, and any remainder is truncated.
        headProp = new FrameLayout.LayoutParams(appConfig.scaleWidth((int) 114), (appConfig.scaleWidth((int) 114) * 86) / 114);
        headProp.bottomMargin = appConfig.scaleHeight((int) 5);
        headProp = new FrameLayout.LayoutParams(appConfig.scaleWidth((int) 114), (appConfig.scaleWidth((int) 114) * 86) / 114);
        headProp.bottomMargin = appConfig.scaleHeight((int) 5);
        layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 140), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = appConfig.scaleHeight((int) 8);
        layoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = appConfig.scaleHeight((int) 25);
        headProp = new FrameLayout.LayoutParams(appConfig.scaleWidth((int) 214), (appConfig.scaleWidth((int) 214) * 159) / 214);
        headProp.bottomMargin = appConfig.scaleHeight((int) 5);
        layoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = appConfig.scaleHeight((int) 30);
        layoutParams.rightMargin = appConfig.scaleWidth((int) 25);
        layoutParams.leftMargin = appConfig.scaleWidth((int) 25);
        headProp = new FrameLayout.LayoutParams(appConfig.scaleHeight((int) 230), appConfig.scaleHeight((int) 230));
        headProp.bottomMargin = appConfig.scaleHeight((int) 5);
        headProp = new FrameLayout.LayoutParams(appConfig.scaleHeight((int) 155), appConfig.scaleHeight((int) 155));
        headProp.bottomMargin = appConfig.scaleHeight((int) 5);
        headProp = new FrameLayout.LayoutParams(appConfig.scaleHeight((int) 135), appConfig.scaleHeight((int) 135));
        headProp.bottomMargin = appConfig.scaleHeight((int) 5);
        // Same proportional pattern for a 34:25 box at the top-end corner. A scaled width of 68
        // gives 68 * 25 / 34 = 50.
        headProp = new FrameLayout.LayoutParams(appConfig.scaleWidth((int) 34), (appConfig.scaleWidth((int) 34) * 25) / 34, Gravity.END | Gravity.TOP);
        headProp.rightMargin = appConfig.scaleWidth((int) 7);
        headProp.topMargin = appConfig.scaleWidth((int) 7);
        // With three arguments, LinearLayout.LayoutParams takes the last one as a float weight, so
        // 17 here is a weight of 17.0.
        layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 220), RelativeLayout.LayoutParams.WRAP_CONTENT, 17);
        layoutParams.topMargin = appConfig.scaleHeight((int) 5);
        layoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, appConfig.scaleHeight((int) 2));
        layoutParams.topMargin = appConfig.scaleHeight((int) 25);
        layoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, appConfig.scaleHeight((int) 2));
        layoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, appConfig.scaleHeight((int) 75));
        layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 100), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = appConfig.scaleHeight((int) 5);
        headProp = new FrameLayout.LayoutParams(appConfig.scaleWidth((int) 55), appConfig.scaleWidth((int) 55));
        headProp.leftMargin = appConfig.scaleWidth((int) 10);
        layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 140), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = appConfig.scaleHeight((int) 10);
        layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 180), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = appConfig.scaleHeight((int) 20);
        layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 290), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = appConfig.scaleHeight((int) 20);
        layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 850), appConfig.scaleHeight((int) 75));
        layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 200), appConfig.scaleHeight((int) 64));
        layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 200), appConfig.scaleHeight((int) 55));
        layoutParams.leftMargin = appConfig.scaleWidth((int) 10);
        headProp = new FrameLayout.LayoutParams(appConfig.scaleHeight((int) 172), appConfig.scaleHeight((int) 55));
        headProp.bottomMargin = appConfig.scaleHeight((int) 13);
        headProp = new FrameLayout.LayoutParams(appConfig.scaleHeight((int) 110), appConfig.scaleHeight((int) 36));
        headProp.bottomMargin = appConfig.scaleHeight((int) 12);
        headProp = new FrameLayout.LayoutParams(appConfig.scaleHeight((int) 98), appConfig.scaleHeight((int) 28));
        headProp.bottomMargin = appConfig.scaleHeight((int) 11);

    }

    /**
     * handleMessage returns false, so after it runs, the Handler also calls its own handleMessage.
     * That method is not overridden, so this adds nothing.
     */
    private void createHandler() {
        handler = new Handler(this::handleMessage);
    }

    /**
     * finish comes before overridePendingTransition so the slide-out animation applies to this
     * activity's exit.
     */
    private void closeScreen(View v) {
        appConfig.playClickSound();
        finish();
        overridePendingTransition(0, android.R.anim.slide_out_right);
    }

    /**
     * First, exactly one branch of the if/else chain runs, chosen by msg.what. The two isFromTable
     * checks after the chain run for every message. So 1006 first falls into the final else, which
     * hides the dialog, and is then handled again below. Every branch of the chain hides the
     * loading dialog except the toast id and 500.
     */
    private boolean handleMessage(Message msg) {

        // Table information response: the data is only read
        if (msg.what == appConfig.messageIds.tableInfo) {
            try {
                loadingHelper.stopAndHide();
            } catch (Exception e) {
                appConfig.logException(e);
            }
            try {
                // The response is parsed and the data object fetched, but nothing is kept. A JSON
                // error is only logged.
                JSONObject responseObj = new JSONObject(msg.obj.toString());
                JSONObject data = responseObj.getJSONObject(appConfig.keys.data);


            } catch (JSONException e) {
                appConfig.logException(e);
                e.printStackTrace();
            }

        }
        // Message to be shown to the user
        else if (msg.what == appConfig.messageIds.toastMessage) {
            // The toast text and its "from" key come from the message's Bundle. The JSON payload
            // comes separately from msg.obj.
            Bundle data = msg.getData();
            String text = data.getString("message");
            String toast_key = data.getString("from");

            JSONObject data_obj = null;

            // Any failure here, including a null msg.obj whose toString throws, leaves data_obj
            // null. showToast is then called with null.
            try {
                data_obj = new JSONObject(msg.obj.toString());
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            appConfig.showToast(text, activity, data_obj);


        }
        // Forwarded to the weekly leaderboard fragment
        else if (msg.what == 1078) {
            try {
                loadingHelper.stopAndHide();
            } catch (Exception e) {
                appConfig.logException(e);
            }
            // If the weekly fragment has not set its static handler yet, the response is dropped
            // after the dialog is hidden.
            if (LeaderboardWeeklyFragment.messageHandler != null) {
                // A fresh Message is needed because msg is still being dispatched, and Android
                // refuses to enqueue a message that is in use. Only obj is carried over, and the
                // id is remapped from 1078 to 4078.
                Message m = new Message();
                m.what = 4078;
                m.obj = msg.obj;
                LeaderboardWeeklyFragment.messageHandler.sendMessage(m);
            }
        }

        // Forwarded to the weekly leaderboard fragment
        else if (msg.what == 1079) {
            try {
                loadingHelper.stopAndHide();
            } catch (Exception e) {
                appConfig.logException(e);
            }
            if (LeaderboardWeeklyFragment.messageHandler != null) {
                Message m = new Message();
                // Same forwarding as above, with 1079 remapped to 4079 for the weekly fragment.
                m.what = 4079;
                m.obj = msg.obj;
                LeaderboardWeeklyFragment.messageHandler.sendMessage(m);
            }
        }
        // Forwarded to the leaderboard fragment
        else if (msg.what == 1037) {
            try {
                loadingHelper.stopAndHide();
            } catch (Exception e) {
                appConfig.logException(e);
            }
            // The forwarding sits inside its own try, so a failure while sending to the fragment
            // is logged and does not stop the isFromTable checks below.
            try {
                if (LeaderboardFragment2.uiHandler != null) {
                    Message m = new Message();
                    m.what = 4037;
                    m.obj = msg.obj;
                    LeaderboardFragment2.uiHandler.sendMessage(m);
                }
            } catch (Exception e) {
                appConfig.logException(e);
                e.printStackTrace();
            }

        }
        // Forwarded to the leaderboard fragment
        else if (msg.what == 1073) {
            try {
                loadingHelper.stopAndHide();
            } catch (Exception e) {
                appConfig.logException(e);
            }
            try {
                if (LeaderboardFragment2.uiHandler != null) {
                    Message m = new Message();
                    // 1073 responses are remapped to 4073 for the same fragment handler as 1037.
                    // The fragment tells them apart only by this id.
                    m.what = 4073;
                    m.obj = msg.obj;
                    LeaderboardFragment2.uiHandler.sendMessage(m);
                }
            } catch (Exception e) {
                appConfig.logException(e);
            }
        }

        // Opens the private chat screen with the selected user
        else if (msg.what == 500) {
            try {
                // A missing userId or userName key throws JSONException, so no chat screen opens
                // and the error is only logged.
                JSONObject loadedJson = new JSONObject(msg.obj.toString());
                String user_id = loadedJson.getString(appConfig.keys.userId);
                String name = loadedJson.getString(ApiKeys.userName);

                Intent chatIntent = new Intent(this, Activity_ChatScreen.class);

                // The chat screen receives the static isFromTable flag, so it knows whether this
                // leaderboard was opened from a table.
                chatIntent.putExtra("isFromTable", isFromTable);
                chatIntent.putExtra("buddyChat", true);
                chatIntent.putExtra(appConfig.keys.buddyId, user_id);
                chatIntent.putExtra(ApiKeys.userName, name);

                startActivity(chatIntent);
                overridePendingTransition(R.anim.slide_in_right, 0);

            } catch (JSONException e) {
                appConfig.logException(e);
                e.printStackTrace();
            }
        } else if (msg.what == 10012) {
            try {
                loadingHelper.stopAndHide();
            } catch (Exception e) {
                appConfig.logException(e);
                e.printStackTrace();
            }
        }
        // Any other message only hides the loading dialog
        else {
            try {
                loadingHelper.stopAndHide();
            } catch (Exception e) {
                appConfig.logException(e);
            }
        }


        // Joining a table from here is handled only when the screen was not opened from a table.
        // Otherwise the raw 1006 message goes to Table_Screen through the copy below.
        if (!isFromTable) {
            if (msg.what == 1006) {
                try {
                    loadingHelper.stopAndHide();
                } catch (Exception e) {
                    appConfig.logException(e);
                }

                try {
                    JSONObject loadedObject = new JSONObject(msg.obj.toString());
                    // getBoolean throws if the success key is absent, which lands in the outer
                    // catch. A present but false success shows the server's message in an alert
                    // instead.
                    if (loadedObject.getBoolean(appConfig.keys.success)) {
                        {
                            // The table data is stored in the shared tableManager before
                            // prepareTable runs, so prepareTable can read it.
                            TableInfo requestedTable = new TableInfo(loadedObject.getJSONObject(appConfig.keys.data));
                            appConfig.tableManager.setTableInfo(requestedTable);
                            appConfig.prepareTable();

                            // Each of these three flags changes only when its key is present.
                            // Otherwise the value from an earlier join stays. optBoolean yields
                            // false for a present value that is not a boolean.
                            if (loadedObject.getJSONObject(appConfig.keys.data).has(appConfig.keys.tableOption))
                                appConfig.tableOptionEnabled = loadedObject.getJSONObject(appConfig.keys.data).optBoolean(appConfig.keys.tableOption);

                            if (loadedObject.getJSONObject(appConfig.keys.data).has(appConfig.keys.tableMode))
                                appConfig.tableModeEnabled = loadedObject.getJSONObject(appConfig.keys.data).optBoolean(appConfig.keys.tableMode);

                            if (loadedObject.getJSONObject(appConfig.keys.data).has(appConfig.keys.tableFeature))
                                appConfig.tableFeatureEnabled = loadedObject.getJSONObject(appConfig.keys.data).optBoolean(appConfig.keys.tableFeature);

                            // The shared joiningTable flag is raised before Table_Screen starts.
                            appConfig.joiningTable = true;
                            startActivity(new Intent(this, Table_Screen.class));
                            overridePendingTransition(android.R.anim.slide_in_left, 0);

                            // This screen finishes after launching the table, so Back from the
                            // table does not return to the leaderboard.
                            finish();
                            overridePendingTransition(0, android.R.anim.slide_out_right);
                        }
                    } else {
                        try {
                            appConfig.showAlert(this, getResources().getString(R.string.MESSAGE), loadedObject.getString(appConfig.keys.message));
                        } catch (Exception e) {
                            appConfig.logException(e);
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    appConfig.logException(e);
                    e.printStackTrace();
                }

            }
        }

        // When opened from a table, every message is copied on, including ones already handled
        // above. copyFrom carries what, arg1, arg2, obj and data into a new Message, because msg
        // itself is still in use.
        if (isFromTable) {
            if (Table_Screen.uiHandler != null) {
                Message m = new Message();
                m.copyFrom(msg);
                Table_Screen.uiHandler.sendMessage(m);
            }
        }

        // Returning false lets the Handler fall through to its own handleMessage. See
        // createHandler.
        return false;
    }

    /**
     * The replace goes into R.id.fragment_container without addToBackStack, so Back leaves the
     * activity rather than returning to the previous tab. These are framework android.app
     * fragments, and commit runs the change asynchronously.
     */
    private void showFragment(Fragment mFragment) {

        FragmentManager mFragmentManager = getFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();

        mFragmentTransaction.replace(R.id.fragment_container, mFragment);
        mFragmentTransaction.commit();
    }

    /**
     * The maintenance screen is started with value 1 and FLAG_ACTIVITY_NEW_TASK. This activity is
     * not finished, so it stays underneath.
     */
    private void openMaintenance() {

        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }

    /**
     * Shows the loading dialog, then sends an "LB" event whose body is {"Filter": requestType}.
     * The dialog stays up until a response reaches handleMessage through a branch that hides it.
     */
    public void fetchLeaderboard(String requestType) {

        try {
            loadingHelper.show(getResources().getString(R.string.LOADING));
        } catch (Exception e) {
            appConfig.logException(e);
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("Filter", requestType);
        } catch (JSONException e) {
            appConfig.logException(e);
            e.printStackTrace();
        }

        EventSender.sendEvent(jsonObject, "LB");

    }

    /**
     * Tab 1 requests "friend", tab 2 requests "global", and tab 3 sends "WL". Any other value
     * sends "LBTVIP". The selected button is disabled and drawn white, at size 24 for tab 2; an
     * unselected button uses tab_text at size 20. Both buttons receive the same 219x76 object
     * created here. That replaces the 200x55 sizes from applyLayoutParams, and the left margin set
     * on it applies to both buttons.
     */
    void selectTab(int tabIndex) {

        try {
            layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 219), appConfig.scaleHeight((int) 76));
            if (tabIndex == 1) {
                binding.confirmButton.setClickable(true);
                binding.extraButton.setClickable(true);
                binding.confirmButton.setEnabled(true);
                binding.extraButton.setEnabled(true);
                layoutParams.leftMargin = appConfig.scaleWidth((int) 10);
                binding.confirmButton.setLayoutParams(layoutParams);
                binding.confirmButton.setGravity(Gravity.CENTER);
                binding.confirmButton.setTextColor(getResources().getColor(R.color.tab_text));
                binding.confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight((int) 20));
                binding.confirmButton.setBackgroundResource(R.drawable.tab_background);
                binding.extraButton.setLayoutParams(layoutParams);
                binding.extraButton.setGravity(Gravity.CENTER);
                binding.extraButton.setTextColor(getResources().getColor(R.color.tab_text));
                binding.extraButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight((int) 20));
                binding.extraButton.setBackgroundResource(R.drawable.tab_background);
                binding.titleText.setVisibility(View.VISIBLE);
                isGlobal = false;
                // Only tab 1 sends the "friend" filter. It also reuses the TOP_TEN_FRIENDS text
                // set below, which tab 2 shows as well.
                fetchLeaderboard("friend");

                try {
                    appConfig.trackEvent(appConfig.keys.leaderboardEvent,
                            appConfig.keys.topTenAction,
                            appConfig.keys.friendLabel,
                            appConfig.keys.viewAction,
                            "", "", "", "", "", "", "");
                } catch (JSONException e) {
                    appConfig.logException(e);
                    e.printStackTrace();
                }
                binding.messageText.setText(getResources().getString(R.string.TOP_TEN_FRIENDS));

            } else if (tabIndex == 2) {
                // Disabling the current tab's button stops a repeat click from creating another
                // fragment and resending the same request.
                binding.confirmButton.setClickable(false);
                binding.extraButton.setClickable(true);
                binding.confirmButton.setEnabled(false);
                binding.extraButton.setEnabled(true);
                layoutParams.leftMargin = appConfig.scaleWidth((int) 10);
                binding.confirmButton.setLayoutParams(layoutParams);
                binding.confirmButton.setGravity(Gravity.CENTER);
                binding.confirmButton.setTextColor(Color.WHITE);
                binding.confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight((int) 24));
                binding.confirmButton.setBackgroundResource(R.drawable.tab_background);
                binding.extraButton.setLayoutParams(layoutParams);
                binding.extraButton.setGravity(Gravity.CENTER);
                binding.extraButton.setTextColor(getResources().getColor(R.color.tab_text));
                binding.extraButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight((int) 20));
                binding.extraButton.setBackgroundResource(R.drawable.tab_background);
                binding.titleText.setVisibility(View.VISIBLE);
                isGlobal = true;
                fetchLeaderboard("global");

                try {
                    appConfig.trackEvent(appConfig.keys.leaderboardEvent,
                            appConfig.keys.topTenAction,
                            "global",
                            appConfig.keys.viewAction,
                            "", "", "", "", "", "", "");
                } catch (JSONException e) {
                    appConfig.logException(e);
                    e.printStackTrace();
                }
                binding.messageText.setText(getResources().getString(R.string.TOP_TEN_FRIENDS));

            } else if (tabIndex == 3) {
                binding.confirmButton.setClickable(true);
                binding.extraButton.setClickable(false);
                binding.confirmButton.setEnabled(true);
                binding.extraButton.setEnabled(false);
                layoutParams.leftMargin = appConfig.scaleWidth((int) 10);
                binding.confirmButton.setLayoutParams(layoutParams);
                binding.confirmButton.setGravity(Gravity.CENTER);
                binding.confirmButton.setTextColor(getResources().getColor(R.color.tab_text));
                binding.confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight((int) 20));
                binding.confirmButton.setBackgroundResource(R.drawable.tab_background);
                binding.extraButton.setLayoutParams(layoutParams);
                binding.extraButton.setGravity(Gravity.CENTER);
                binding.extraButton.setTextColor(Color.WHITE);
                binding.extraButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight((int) 24));
                // The size 24 set just above is replaced here: 22 for English and 20 for any other
                // language.
                if (PreferenceManager.getLanguage().equalsIgnoreCase("en"))
                    binding.extraButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight((int) 22));
                else
                    binding.extraButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight((int) 20));
                binding.extraButton.setBackgroundResource(R.drawable.tab_background);
                // The title hidden here is shown again by the friends and global tabs.
                binding.titleText.setVisibility(View.GONE);
                // Tab 3 shows the dialog itself, because it sends "WL" directly rather than
                // calling fetchLeaderboard.
                try {
                    loadingHelper.show(getResources().getString(R.string.LOADING));
                } catch (Exception e) {
                    appConfig.logException(e);
                }
                try {
                    appConfig.trackEvent(appConfig.keys.leaderboardEvent,
                            appConfig.keys.weeklyAction,
                            "current",
                            appConfig.keys.viewAction,
                            "", "", "", "", "", "", "");
                } catch (JSONException e) {
                    appConfig.logException(e);
                    e.printStackTrace();
                }
                JSONObject jsonObject = new JSONObject();
                EventSender.sendEvent(jsonObject, "WL");
                // The buttons keep the shared 219x76 object assigned earlier in this method. These
                // reassignments, including the negative top margin, change only the field.
                layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 200), appConfig.scaleHeight((int) 64));
                layoutParams = new LinearLayout.LayoutParams(appConfig.scaleWidth((int) 200), appConfig.scaleHeight((int) 55));
                layoutParams.leftMargin = appConfig.scaleWidth((int) 10);
                layoutParams.topMargin = appConfig.scaleHeight((int) -6);
                binding.messageText.setText(getResources().getString(R.string.WEEKS_TOP_WINNERS));

            } else {
                binding.confirmButton.setClickable(true);
                binding.extraButton.setClickable(true);
                binding.confirmButton.setEnabled(true);
                binding.extraButton.setEnabled(true);
                layoutParams.leftMargin = appConfig.scaleWidth((int) 10);
                binding.confirmButton.setLayoutParams(layoutParams);
                binding.confirmButton.setGravity(Gravity.CENTER);
                binding.confirmButton.setTextColor(getResources().getColor(R.color.tab_text));
                binding.confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight((int) 20));
                binding.confirmButton.setBackgroundResource(R.drawable.tab_background);
                binding.extraButton.setLayoutParams(layoutParams);
                binding.extraButton.setGravity(Gravity.CENTER);
                binding.extraButton.setTextColor(getResources().getColor(R.color.tab_text));
                binding.extraButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight((int) 20));
                binding.extraButton.setBackgroundResource(R.drawable.tab_background);

                try {
                    loadingHelper.show(getResources().getString(R.string.LOADING));
                } catch (Exception e) {
                    appConfig.logException(e);
                }
                try {
                    appConfig.trackEvent(appConfig.keys.leaderboardEvent,
                            appConfig.keys.vipAction,
                            "current",
                            appConfig.keys.viewAction,
                            "", "", "", "", "", "", "");
                } catch (JSONException e) {
                    appConfig.logException(e);
                    e.printStackTrace();
                }
                JSONObject jsonObject = new JSONObject();
                EventSender.sendEvent(jsonObject, "LBTVIP");
            }
        } catch (Exception e) {
            appConfig.logException(e);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            binding.leftIcon.setBackgroundResource(0);
            binding.confirmButton.setBackgroundResource(0);
            binding.extraButton.setBackgroundResource(0);
        } catch (Exception e) {
            appConfig.logException(e);
            e.printStackTrace();
        }

        try {
            labelsA = null;
            labelsB = null;
            labelsC = null;
            labelsD = null;
            labelsE = null;
            labelsF = null;

            loadingHelper.dismiss();
            loadingHelper = null;
        } catch (Exception e) {
            appConfig.logException(e);
        }
        try {
            // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE. The activity invokes its own trim
            // callback while being destroyed.
            onTrimMemory(80);
        } catch (Exception e) {
            appConfig.logException(e);
            e.printStackTrace();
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
            // 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN. The activity signals it to itself
            // whenever it stops.
            onTrimMemory(20);
        } catch (Exception e) {
            appConfig.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Registration happens on every resume rather than once, so after returning from chat,
     * maintenance or another screen, ConnectionHub again sends responses to this activity and
     * handler.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        ConnectionHub connectionHub = appConfig.connectionHub;
        connectionHub.activity = this;
        connectionHub.setUiHandler(handler);
        // When the stored flag says the service is unavailable, the maintenance screen opens on
        // top of this one after the hub is registered.
        if (!PreferenceManager.isServiceAvailable()) {
            openMaintenance();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Results are passed to the Facebook callback manager only when the field holds one, and any
     * exception it throws is logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (facebookCallbacks != null)
                facebookCallbacks.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            appConfig.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
