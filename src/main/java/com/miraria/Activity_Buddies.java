/*
 * Runs a three-tab social screen whose lists, dialogs and navigation are driven by socket replies,
 * not direct calls. onCreate builds the layout, picks a starting tab from the stored Facebook id
 * or a deep-link extra, and sends a request event. onResume hands the handler to the socket
 * manager so replies reach handleMessage, which switches on msg.what to rebuild adapters, show
 * dialogs, send follow-up events or open other activities. setTabMode restyles the tab buttons and
 * records currentTab, which the search watcher reads to choose the adapter whose count drives the
 * empty footer. After its branch runs, handleMessage copies the message on to the table screen's
 * handler when that handler exists, except for two failure replies that return early.
 */
package com.miraria;

import app.base.BaseActivity;
import app.bets.TableInfo;
import app.adapters.BuddiesAdapter;
import app.adapters.BuddyListAdapter;
import app.bets.GameState;
import app.bets.RoomConfig;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.widget.GameRequestDialog;

import java.util.ArrayList;
import java.util.Locale;

import app.ui.binding.ListScreenBinding2;


import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.AppUtils;
import utils.C;
import utils.ConfigStore;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.Logger2;
import utils.PreferenceManager;

/**
 * Of the three listener interfaces, only onClick does work; it serves the close and action buttons
 * registered in setupClickListeners and the share button registered in applyTypefaces.
 */
public class Activity_Buddies extends BaseActivity implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Shared singleton that supplies the typeface, every scaledWidth/scaledHeight size, key names,
     * message codes, the data store and the dialog helpers used across this screen.
     */
    public final C helper = C.getInstance();
    /**
     * Sent as the screen value in both invite payloads and used as the tracked screen name when
     * tab 1 is shown.
     */
    private final String screenName = "buddies";
    /**
     * Created in onCreate and passed to the socket manager on every onResume, so it is already set
     * before the first registration.
     */
    public Handler handler;
    BuddyListAdapter buddyAdapter;
    BuddiesAdapter friendsAdapter;
    GameRequestDialog gameRequestDialog;
    /**
     * Raw list of GameState entries, replaced on each 1592 reply; it backs friendsAdapter, whose
     * count the search watcher uses on tab 3.
     */
    ArrayList requestList = new ArrayList();
    /**
     * RoomConfig entries rebuilt on each 1101 or 1102 reply; it backs buddyAdapter, whose count
     * the search watcher uses on tabs 1 and 2.
     */
    ArrayList friendList = new ArrayList<>();
    ListScreenBinding2 binding;
    LoadingDialog loader;
    /**
     * Stays null until showGameRequestDialog creates it; onActivityResult forwards results only
     * when it is set.
     */
    CallbackManager callbackManager;
    /**
     * True when launched from the table screen; it changes what the retry tab, messages 3 and 509
     * and the invite response do, and turns off handling of message 1006.
     */
    boolean isFromTable = false;
    private Activity activity;
    /**
     * Read only when isFromDeepLinking is true: 1 acts like a retry-tab click, 2 opens tab 3, and
     * 0 or any other value opens tab 1.
     */
    int openScreen = 0;
    private boolean isFromDeepLinking = false;
    /**
     * Holds 1, 2 or 3 as last passed to setTabMode; any other mode value is styled as tab 3 but
     * stored as given, and the search watcher treats every value other than 3 like tab 1.
     */
    int currentTab = 1;

    /**
     * Opens the maintenance screen in a new task with the given value in the "value" extra;
     * onResume calls it with 1 whenever the server is flagged inactive.
     */
    private void openMaintenance(int index) {
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", index);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }

    /**
     * Steps run in a fixed order: the binding must exist before any view is touched, the loader
     * before initInviteMode shows it, and the intent extras before the deep-link switch at the end
     * reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout through data binding; every later step reaches views only through
        // this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.list_screen2);

        // The crash handler replaces the process-wide default uncaught-exception handler, and only
        // when the static flag is on.
        if (C.enableCrashHandler)
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        activity = this;
        // Language is applied before any string resource is read, so tab titles and the wait
        // message come out in the stored language.
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        loader = new LoadingDialog(this);

        // hasExtra guards keep the field defaults (false and 0) when the launching intent omits
        // these extras.
        if (getIntent().hasExtra("isFromDeepLinking")) {
            isFromDeepLinking = getIntent().getBooleanExtra("isFromDeepLinking", false);
        }

        if (getIntent().hasExtra("OpenScreen")) {
            openScreen = getIntent().getIntExtra("OpenScreen", 0);
        }

        // Read unguarded because getBooleanExtra already returns false when the extra is absent.
        isFromTable = getIntent().getBooleanExtra("isFromTable", false);
        // Only builds the handler here; it is not routed any replies until onResume registers it
        // with the socket manager.
        initHandler();
        applyTypefaces();
        setupClickListeners();


        // Filters whichever adapters exist by the lowercased query. Only the count of the adapter
        // for the current tab is used: friendsAdapter on tab 3, buddyAdapter otherwise. An empty
        // filtered list shows footerText; otherwise the footer is hidden but keeps its space
        // (INVISIBLE).
        binding.searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                try {
                    String query = binding.searchInput.getText().toString().toLowerCase(Locale.getDefault());
                    int len = 0;
                    if (buddyAdapter != null) {
                        buddyAdapter.filter(query);
                        new StringBuilder().append("afterTextChanged: ").append(buddyAdapter.getCount());
                        // Example: on tab 3 with buddyAdapter holding 5 matches and friendsAdapter
                        // 0, len stays 0 and the footer is shown, because tab 3 counts only
                        // friendsAdapter.
                        if (currentTab != 3)
                            len = buddyAdapter.getCount();
                    }
                    if (friendsAdapter != null) {
                        friendsAdapter.filter(query);
                        new StringBuilder().append("afterTextChanged: ").append(friendsAdapter.getCount());
                        if (currentTab == 3)
                            len = friendsAdapter.getCount();
                    }
                    if (len > 0) {
                        binding.footerText.setVisibility(View.INVISIBLE);
                    } else {
                        binding.footerText.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A failure while filtering is logged and the whole screen is closed with the
                    // slide-out animation, not just the search reset.
                    helper.logException(e);
                    e.printStackTrace();
                    finish();
                    overridePendingTransition(0, android.R.anim.slide_out_right);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
        });

        // Hidden again here after applyTypefaces, so onClick's action-button branch only runs if
        // the button is made visible elsewhere.
        binding.actionButton.setVisibility(View.GONE);

        // Clearing the search text first fires afterTextChanged with an empty query, which resets
        // both adapters' filters before the tab switches to 1 and the V2RP event is sent.
        View.OnClickListener onclickCancel = v -> {
            binding.searchInput.setText("");
            setTabMode(1);
            hideLoader();
            EventSender.sendEvent(new JSONObject(), "V2RP");
        };
        ViewUtils.wrap(binding.cancelButton).setOnClickListener(onclickCancel);

        // Retry tab handler: always switches to tab 2, then asks for data only when a Facebook id
        // is stored.
        View.OnClickListener onclickRetry = v -> {
            binding.searchInput.setText("");
            setTabMode(2);
            // A non-empty stored Facebook id sends the RF event; the reply is expected through the
            // socket handler.
            if (PreferenceManager.getFacebookId().length() > 0) {
                hideLoader();
                EventSender.sendEvent(new JSONObject(), "RF");
            } else {
                // Without a Facebook id, a screen opened from the table stays open with an emptied
                // list and visible footer; otherwise it closes and opens UnlockNewModes instead.
                if (isFromTable) {
                    binding.footerText.setVisibility(View.VISIBLE);
                    try {
                        showEmptyState();
                    } catch (JSONException e) {
                        helper.logException(e);
                        e.printStackTrace();
                    }
                } else {
                    finish();
                    overridePendingTransition(0, android.R.anim.slide_out_right);
                    Intent intent = new Intent(this, UnlockNewModes.class);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                }
            }
        };
        ViewUtils.wrap(binding.retryButton).setOnClickListener(onclickRetry);

        View.OnClickListener onclickinviteFriends = v -> onInviteFriendsClick(v);
        // The third tab button opens tab 3 through onInviteFriendsClick.
        ViewUtils.wrap(binding.confirmButton).setOnClickListener(onclickinviteFriends);

        // Runs after the listeners are set, so the loader shows and the first event goes out
        // before any deep-link override below.
        initInviteMode();

        // Runs after initInviteMode, so two events can go out. Example: a stored Facebook id and
        // openScreen 2 first send RF and select tab 2, then send BUL and leave tab 3 selected.
        if (isFromDeepLinking) {
            switch (openScreen) {
                case 1:
                    setTabMode(2);
                    if (PreferenceManager.getFacebookId().length() > 0) {
                        hideLoader();
                        EventSender.sendEvent(new JSONObject(), "RF");
                    } else {
                        if (isFromTable) {
                            binding.footerText.setVisibility(View.VISIBLE);
                            try {
                                showEmptyState();
                            } catch (JSONException e) {
                                helper.logException(e);
                                e.printStackTrace();
                            }
                        } else {
                            finish();
                            overridePendingTransition(0, android.R.anim.slide_out_right);
                            Intent intent = new Intent(this, UnlockNewModes.class);
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.slide_in_left, 0);
                        }
                    }
                    break;
                case 2:
                    hideLoader();
                    setTabMode(3);
                    EventSender.sendEvent(new JSONObject(), "BUL");
                    break;
                case 0:
                default:
                    setTabMode(1);
                    hideLoader();
                    EventSender.sendEvent(new JSONObject(), "V2RP");
                    break;
            }
        }

    }

    /**
     * Styles the header, footer and counter texts, hides the footer and action button, registers
     * the share button click, fills progressText, and finally sizes all views through
     * applyLayoutParams.
     */
    private void applyTypefaces() {
        binding.cancelButton.setTypeface(helper.typeface);
        binding.confirmButton.setTypeface(helper.typeface);
        binding.retryButton.setTypeface(helper.typeface);
        binding.footerText.setVisibility(View.GONE);
        binding.footerText.setTypeface(helper.typeface);
        // Text sizes are set in raw pixels from helper.scaledHeight, so they scale with the
        // helper's screen factor and ignore the user's font scale.
        binding.footerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(26));
        binding.footerText.setTextColor(Color.WHITE);
        binding.titleText.setTypeface(helper.typeface);
        binding.titleText.setTextColor(getResources().getColor(R.color.tab_text));
        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(28));
        binding.actionButton.setVisibility(View.GONE);
        binding.filterText.setTypeface(helper.typeface);
        binding.counterText.setTypeface(helper.typeface);
        binding.subtitleText.setTypeface(helper.typeface);
        binding.filterText.setTypeface(helper.typeface);
        binding.counterText.setTypeface(helper.typeface);
        binding.subtitleText.setTypeface(helper.typeface);
        binding.filterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(24));
        binding.filterText.setTextColor(Color.parseColor("#C2A4A5"));
        binding.counterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(24));
        binding.counterText.setTextColor(Color.parseColor("#C2A4A5"));
        binding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(24));
        binding.subtitleText.setTextColor(Color.parseColor("#C2A4A5"));
        ViewUtils.wrap(binding.shareButton).setOnClickListener(this);
        // If formatAmount throws, the raw fallback value is shown through string concatenation
        // instead.
        try {
            binding.progressText.setText(helper.formatAmount(helper.fallbackText));
        } catch (Exception e) {
            helper.logException(e);
            binding.progressText.setText("" + helper.fallbackText);
        }
        binding.labelText.setTypeface(helper.typeface);
        binding.labelText.setTextColor(Color.WHITE);
        binding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(20));

        binding.statusText.setTypeface(helper.typeface);
        binding.statusText.setTextColor(Color.WHITE);
        binding.statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(20));

        binding.progressText.setTypeface(helper.typeface);
        binding.progressText.setTextColor(Color.WHITE);
        binding.progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(20));


        // Layout sizing runs last, after typefaces and colours, and also overrides the default
        // margins for filterText, counterText and subtitleText until setTabMode sets them again.
        applyLayoutParams();
    }

    /**
     * The close button shrinks on press through the wrapper's press scale; the list click listener
     * is onItemClick, which does nothing.
     */
    private void setupClickListeners() {
        binding.itemList.setOnItemClickListener(this);
        ViewUtils.wrap(binding.closeButton).setPressScale(0, 0.8f).setOnClickListener(this);
        ViewUtils.wrap(binding.actionButton).setOnClickListener(this);
    }

    /**
     * Picks the starting tab: a non-empty stored Facebook id selects tab 2 and sends RF, otherwise
     * tab 1 with V2RP; the loader is shown first and a show failure is only logged.
     */
    private void initInviteMode() {
        try {
            loader.show(getResources().getString(R.string.wait_msg));
        } catch (Exception e1) {
            helper.logException(e1);
        }
        JSONObject obj = new JSONObject();
        if (PreferenceManager.getFacebookId().length() > 0) {
            EventSender.sendEvent(obj, "RF");
            setTabMode(2);
        } else {
            EventSender.sendEvent(obj, "V2RP");
            setTabMode(1);
        }
    }

    private void initHandler() {
        // Created on the thread running onCreate, so its callback runs on the main looper;
        // handleMessage returning false then lets the plain Handler's own empty handleMessage run.
        handler = new Handler(this::handleMessage);
    }

    /**
     * Dispatches socket replies and internal requests by msg.what through one else-if chain, then
     * a second chain for codes 1 to 3, then 1006 when not opened from the table, and finally
     * forwards a copy to the table screen.
     */
    private boolean handleMessage(Message msg) {
        // On a reply without the success flag it returns false at once, so this message is neither
        // handled further nor forwarded to the table screen.
        if (msg.what == 1062) {
            try {
                try {
                    loader.dismiss();
                } catch (Exception e1) {
                    helper.logException(e1);
                }
                JSONObject obj = new JSONObject(msg.obj.toString());
                boolean status = obj.optBoolean(helper.keys.success);
                if (status) {
                    new StringBuilder().append("_BUDDY_SCREEN >>> ABRQ >>> RECIEVED >>> BUDDY SCREEN : ").append(obj);
                } else {
                    return false;
                }
            } catch (Exception e) {
                helper.logException(e);
                e.printStackTrace();
            }
        } else if (msg.what == helper.codes.tableFound) {
            String foundTableId = msg.getData().getString("message");
            try {
                if (msg.obj != null) {
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    helper.handleTableFound(foundTableId, activity, obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == helper.codes.acceptRequest) {
            try {
                try {
                    loader.show(getResources().getString(R.string.wait_msg));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                EventSender.sendEvent(jsonObject, "ABRQ");
            } catch (Exception e) {
                helper.logException(e);
                e.printStackTrace();
            }
        } else if (msg.what == helper.codes.friendTableResult) {
            try {
                loader.dismiss();
            } catch (Exception e) {
                helper.logException(e);
            }
            try {
                // Every field is optional here, unlike the 1101/1102 lists; theme defaults to an
                // empty string and difficulty to "normal", and ranked is always false.
                JSONObject jSONObject = new JSONObject(msg.obj.toString()).getJSONObject(helper.keys.data);
                RoomConfig roomConfig = new RoomConfig();
                if (jSONObject.has(helper.keys.roomId)) {
                    roomConfig.setRoomId(jSONObject.getString(helper.keys.roomId));
                }
                if (jSONObject.has(helper.keys.duration)) {
                    roomConfig.setDurationMs(jSONObject.getLong(helper.keys.duration));
                }
                if (jSONObject.has(helper.keys.privateFlag)) {
                    roomConfig.setPrivateRoom(jSONObject.optInt(helper.keys.privateFlag) != 0);
                }
                if (jSONObject.has(helper.keys.facebookId)) {
                    roomConfig.setPassword(jSONObject.optString(helper.keys.facebookId));
                }
                if (jSONObject.has(helper.keys.maxPlayers)) {
                    roomConfig.setMaxPlayers(jSONObject.getInt(helper.keys.maxPlayers));
                }
                if (jSONObject.has(helper.keys.hostName)) {
                    roomConfig.setHostName(jSONObject.getString(helper.keys.hostName));
                }
                if (jSONObject.has(ApiKeys.userName)) {
                    roomConfig.setRegion(jSONObject.getString(ApiKeys.userName));
                }
                roomConfig.setRanked(false);
                if (jSONObject.has(helper.keys.tableId)) {
                    roomConfig.setMode(jSONObject.getString(helper.keys.tableId));
                }
                if (jSONObject.has(helper.keys.teamSize)) {
                    roomConfig.setTeamSize(jSONObject.getInt(helper.keys.teamSize));
                }
                if (jSONObject.has(ApiKeys.theme)) {
                    roomConfig.setTheme(jSONObject.getString(ApiKeys.theme));
                } else {
                    roomConfig.setTheme("");
                }
                if (jSONObject.has(helper.keys.gameMode)) {
                    roomConfig.setDifficulty(jSONObject.getString(helper.keys.gameMode));
                } else {
                    roomConfig.setDifficulty("normal");
                }
                new StringBuilder().append("handleMessage5: ").append(jSONObject.has(helper.keys.roomId));
                // Only a reply carrying a room id and an existing buddyAdapter replaces the list
                // with this one entry and hides the footer; every other case shows the footer.
                if (jSONObject.has(helper.keys.roomId)) {

                    if (buddyAdapter != null) {
                        buddyAdapter.setSingleItem(roomConfig);
                        binding.footerText.setVisibility(View.GONE);
                    } else {
                        binding.footerText.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.footerText.setVisibility(View.VISIBLE);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (msg.what == helper.codes.findFriendTable) {
            try {
                try {
                    loader.show(getResources().getString(R.string.wait_msg));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                JSONObject jsonObject = new JSONObject(msg.obj.toString());

                EventSender.sendEvent(jsonObject, "FTPID");
            } catch (Exception e) {
                helper.logException(e);
                e.printStackTrace();
            }
        } else if (msg.what == 10018) {
            try {
                loader.dismiss();
            } catch (Exception e) {
                helper.logException(e);
            }
            Intent intent = new Intent(this, Activity_Feddback.class);
            startActivity(intent.putExtra(helper.keys.feedbackMode, helper.feedbackSource).putExtra("DATA", msg.obj.toString()));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else if (msg.what == 1105) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                boolean status = jsonObject.getBoolean(helper.keys.success);
                if (status) {
                    Toast.makeText(this, "Your friend is unblocked!!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                helper.logException(e);
                e.printStackTrace();
            }
        } else if (msg.what == 2511) {
            EventSender.sendEvent(new JSONObject(), "BUL");
        } else if (msg.what == 1592) {
            try {
                loader.dismiss();
            } catch (Exception e) {
                helper.logException(e);
            }
            try {
                requestList = new ArrayList();
                JSONArray jsonArray = new JSONObject(msg.obj.toString()).getJSONArray(helper.keys.data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    GameState gameState = new GameState();
                    gameState.setStatus(jsonArray.getJSONObject(i).getString(helper.keys.hostName));
                    gameState.setMode(jsonArray.getJSONObject(i).getString(ApiKeys.userName));
                    gameState.setRoomName(jsonArray.getJSONObject(i).getString(helper.keys.roomId));
                    gameState.setStartTime(jsonArray.getJSONObject(i).getLong(helper.keys.duration));
                    gameState.setActive(jsonArray.getJSONObject(i).getInt(helper.keys.privateFlag) != 0);
                    gameState.setRound(jsonArray.getJSONObject(i).getInt(helper.keys.maxPlayers));
                    if (jsonArray.getJSONObject(i).has(ApiKeys.theme)) {
                        gameState.setMessage(jsonArray.getJSONObject(i).getString(ApiKeys.theme));
                    } else {
                        gameState.setMessage("");
                    }
                    requestList.add(gameState);
                }
                // A non-empty array hides the footer but keeps its space (INVISIBLE); an empty one
                // shows it.
                if (jsonArray.length() > 0) {
                    binding.footerText.setVisibility(View.INVISIBLE);
                } else {
                    binding.footerText.setVisibility(View.VISIBLE);
                }
                new StringBuilder().append("handleMessage1: ").append(requestList.size());
                // A fresh adapter is created on every reply, so the search filter is not reapplied
                // to the new list until the text changes again.
                friendsAdapter = new BuddiesAdapter(this, R.layout.buddy_request_item, requestList);
                binding.itemList.setAdapter(friendsAdapter);
            } catch (JSONException e) {
                helper.logException(e);
                e.printStackTrace();
            }
        } else if (msg.what == 1102) {
            try {
                loader.dismiss();
            } catch (Exception e) {
                helper.logException(e);
            }
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONArray jsonArClosed = jsonObject.getJSONObject(helper.keys.data).getJSONArray("ff");
                JSONArray jsonArSent = jsonObject.getJSONObject(helper.keys.data).getJSONArray("sent");
                friendList = new ArrayList<>();
                // The footer is shown first and hidden on the first loop pass, so it stays visible
                // only when ff is empty.
                binding.footerText.setVisibility(View.VISIBLE);
                for (int i = 0; i < jsonArClosed.length(); i++) {
                    binding.footerText.setVisibility(View.GONE);
                    RoomConfig roomConfig = new RoomConfig();
                    roomConfig.setRoomId(jsonArClosed.getJSONObject(i).getString(helper.keys.roomId));
                    roomConfig.setDurationMs(jsonArClosed.getJSONObject(i).getLong(helper.keys.duration));
                    roomConfig.setPrivateRoom(jsonArClosed.getJSONObject(i).optInt(helper.keys.privateFlag) != 0);
                    roomConfig.setPassword(jsonArClosed.getJSONObject(i).optString(helper.keys.facebookId));
                    roomConfig.setMaxPlayers(jsonArClosed.getJSONObject(i).getInt(helper.keys.maxPlayers));
                    roomConfig.setHostName(jsonArClosed.getJSONObject(i).getString(helper.keys.hostName));
                    roomConfig.setRegion(jsonArClosed.getJSONObject(i).getString(ApiKeys.userName));
                    roomConfig.setRanked(false);
                    if (jsonArClosed.getJSONObject(i).has(helper.keys.tableId)) {
                        roomConfig.setMode(jsonArClosed.getJSONObject(i).getString(helper.keys.tableId));
                    }
                    if (jsonArClosed.getJSONObject(i).has(ApiKeys.theme)) {
                        roomConfig.setTheme(jsonArClosed.getJSONObject(i).getString(ApiKeys.theme));
                    } else {
                        roomConfig.setTheme("");
                    }
                    if (jsonArClosed.getJSONObject(i).has(helper.keys.gameMode)) {
                        roomConfig.setDifficulty(jsonArClosed.getJSONObject(i).getString(helper.keys.gameMode));
                    } else {
                        roomConfig.setDifficulty("normal");
                    }
                    // Example: sent ["a","c"] and an entry with room id "a" sets ranked to true,
                    // while an entry with room id "b" keeps the false set above; duplicates in
                    // sent change nothing.
                    for (int j = 0; j < jsonArSent.length(); j++) {
                        if (jsonArSent.getString(j).equals(jsonArClosed.getJSONObject(i).getString(helper.keys.roomId))) {
                            roomConfig.setRanked(true);
                        }
                    }
                    friendList.add(roomConfig);
                }
                new StringBuilder().append("handleMessage2: ").append(friendList.size());
                buddyAdapter = new BuddyListAdapter(this, R.layout.buddy_list_item, friendList, true);
                binding.itemList.setAdapter(buddyAdapter);
            } catch (Exception e) {
                helper.logException(e);
                e.printStackTrace();
            }
        } else if (msg.what == 1101) {
            try {
                loader.dismiss();
            } catch (Exception e) {
                helper.logException(e);
            }
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONArray jsonArClosed = jsonObject.getJSONObject(helper.keys.data).getJSONArray("ff");
                JSONArray jsonArSent = jsonObject.getJSONObject(helper.keys.data).getJSONArray("sent");
                friendList = new ArrayList<>();
                binding.footerText.setVisibility(View.VISIBLE);
                for (int i = 0; i < jsonArClosed.length(); i++) {
                    binding.footerText.setVisibility(View.GONE);
                    RoomConfig roomConfig = new RoomConfig();
                    roomConfig.setRoomId(jsonArClosed.getJSONObject(i).getString(helper.keys.roomId));
                    roomConfig.setDurationMs(jsonArClosed.getJSONObject(i).getLong(helper.keys.duration));
                    roomConfig.setPrivateRoom(jsonArClosed.getJSONObject(i).getInt(helper.keys.privateFlag) != 0);
                    roomConfig.setPassword(jsonArClosed.getJSONObject(i).optString(helper.keys.facebookId));
                    roomConfig.setMaxPlayers(jsonArClosed.getJSONObject(i).getInt(helper.keys.maxPlayers));
                    roomConfig.setHostName(jsonArClosed.getJSONObject(i).getString(helper.keys.hostName));
                    roomConfig.setRegion(jsonArClosed.getJSONObject(i).getString(ApiKeys.userName));
                    roomConfig.setRanked(false);
                    if (jsonArClosed.getJSONObject(i).has(helper.keys.gameMode)) {
                        roomConfig.setDifficulty(jsonArClosed.getJSONObject(i).getString(helper.keys.gameMode));
                    } else {
                        roomConfig.setDifficulty("normal");
                    }
                    if (jsonArClosed.getJSONObject(i).has(helper.keys.tableId)) {
                        roomConfig.setMode(jsonArClosed.getJSONObject(i).getString(helper.keys.tableId));
                    }
                    if (jsonArClosed.getJSONObject(i).has(ApiKeys.theme)) {
                        roomConfig.setTheme(jsonArClosed.getJSONObject(i).getString(ApiKeys.theme));
                    } else {
                        roomConfig.setTheme("");
                    }
                    for (int j = 0; j < jsonArSent.length(); j++) {
                        if (jsonArSent.getString(j).equals(jsonArClosed.getJSONObject(i).getString(helper.keys.roomId))) {
                            roomConfig.setRanked(true);
                        }
                    }
                    friendList.add(roomConfig);
                }
                new StringBuilder().append("handleMessage3: ").append(friendList.size());
                buddyAdapter = new BuddyListAdapter(this, R.layout.buddy_list_item, friendList, false);
                binding.itemList.setAdapter(buddyAdapter);
            } catch (Exception e) {
                helper.logException(e);
                e.printStackTrace();
            }
        } else if (msg.what == 509) {
            try {
                String string;
                String mod;
                JSONObject jSONObject2 = new JSONObject(msg.obj.toString());
                final String blindValue = jSONObject2.optString(helper.keys.tableId);
                mod = jSONObject2.optString(helper.keys.gameMode);
                string = helper.keys.eventFriends;
                // The tracked event uses the requests label on tab 1 and the friends label on tabs
                // 2 and 3.
                if (currentTab == 1) {
                    string = helper.keys.eventRequests;
                }
                // The screen is finished before message 510 is sent, so the table screen receives
                // the table id after this screen starts closing; join source and game mode are
                // stored after the send.
                if (isFromTable) {
                    try {
                        finish();
                        overridePendingTransition(0, android.R.anim.slide_out_right);

                        Message message = new Message();
                        message.what = 510;
                        message.obj = blindValue;
                        Table_Screen.tableHandler.sendMessage(message);
                        helper.trackEvent(helper.keys.eventCategory, string, helper.keys.eventJoinTable, helper.keys.eventLabel, PreferenceManager.getLabelPrefix() + "." + PreferenceManager.getLabelSuffix(), blindValue);
                        PreferenceManager.setJoinSource("invite");
                        PreferenceManager.setGameMode(mod);
                    } catch (Exception e) {
                        helper.logException(e);
                        e.printStackTrace();
                    }
                } else {

                    try {
                        loader.show(getResources().getString(R.string.wait_msg));
                    } catch (Exception e1) {
                        helper.logException(e1);
                    }
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put(ApiKeys.userName, PreferenceManager.getUserName());
                        jSONObject.put(ApiKeys.userId, PreferenceManager.getStoredUserId());
                        jSONObject.put(helper.keys.tableId, blindValue);
                        jSONObject.put(helper.keys.screen, screenName);
                        jSONObject.put(ApiKeys.inviteType, 1);
                    } catch (JSONException e) {
                        helper.logException(e);
                        e.printStackTrace();
                    }
                    helper.trackEvent(helper.keys.eventCategory, string, helper.keys.eventJoinTable, helper.keys.eventLabel, helper.keys.eventLobby, blindValue);
                    PreferenceManager.setJoinSource("invite");
                    PreferenceManager.setGameMode(mod);
                    EventSender.sendEvent(jSONObject, "GTI");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                helper.logException(e);
            }
        } else if (msg.what == 1038) {
            try {
                JSONObject jSONObject3 = new JSONObject(msg.obj.toString());
                if (!jSONObject3.getBoolean(helper.keys.success)) {
                    if (jSONObject3.getInt(helper.keys.errorCode) == 1038) {
                        try {
                            helper.showChoiceDialog(this, getResources().getString(R.string.table_not_available), jSONObject3.getString(helper.keys.message), getString(R.string.challl_friends), getString(R.string.newMode), "", result -> sendFbMessageHelp(result));
                        } catch (Exception e) {
                            helper.logException(e);
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            helper.showAlert(this, getResources().getString(R.string.table_not_available), jSONObject3.getString(helper.keys.message));
                        } catch (Exception e) {
                            helper.logException(e);
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException e) {
                helper.logException(e);
                e.printStackTrace();
            }
        } else if (msg.what == 1065) {
            try {
                loader.dismiss();
            } catch (Exception e) {
                helper.logException(e);
            }
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                helper.dataStore.setStoreData(jsonObject);
                Intent intent = new Intent(this, Store.class);
                intent.putExtra("isChips", true);
                intent.putExtra("DATA", jsonObject.toString());
                intent.putExtra("isTableScreen", false);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            } catch (JSONException e) {
                helper.logException(e);
                e.printStackTrace();
            }
        } else if (msg.what == 1073) {
            try {
                loader.dismiss();
            } catch (Exception e1) {
                helper.logException(e1);
            }
            try {
                JSONObject jSONObject = new JSONObject(msg.obj.toString());
                if (jSONObject.getBoolean(helper.keys.success)) {
                    showBuddyTableInfo(msg.obj.toString());
                } else {
                    helper.showAlert(this, getString(R.string.table_not_availavble), jSONObject.getString(helper.keys.message));
                }
            } catch (Exception e) {
                helper.logException(e);
            }
        } else if (msg.what == 501) {
            try {
                JSONObject jSONObject = new JSONObject(msg.obj.toString());
                requestPlayerInfo(jSONObject.getString(ApiKeys.userId));
            } catch (JSONException e) {
                helper.logException(e);
                e.printStackTrace();
            }
        } else if (msg.what == 500) {
            try {
                JSONObject jSONObject = new JSONObject(msg.obj.toString());
                String opponentProfilePic = jSONObject.getString("ToUserId");
                String opponentPlayerNickName = jSONObject.getString(ApiKeys.USER_NAME);
                Intent intent = new Intent(this, Activity_ChatScreen.class);
                intent.putExtra("isFromTable", isFromTable);
                intent.putExtra("buddyChat", true);
                intent.putExtra(helper.keys.userIdExtra, opponentProfilePic);
                intent.putExtra(ApiKeys.chatUserName, opponentPlayerNickName);

                startActivity(intent);
                overridePendingTransition(R.anim.zoom_enter, 0);

            } catch (JSONException e) {
                helper.logException(e);
                e.printStackTrace();
            }
        } else if (msg.what == 505) {
            try {
                JSONObject jSONObject = new JSONObject(msg.obj.toString());
                String opponentProfilePic = jSONObject.getString("ToUserId");
                String opponentPlayerNickName = jSONObject.getString(ApiKeys.USER_NAME);
                String open = getResources().getString(R.string.buddy_action_title);
                String massage = getResources().getString(R.string.buddy_action_message).replace("Sample_Player", opponentPlayerNickName);
                String leave = getResources().getString(R.string.buddy_action_confirm);
                String pasP = getResources().getString(R.string.newMode);
                helper.showChoiceDialog(this, open, massage, leave, pasP, "", confirm -> onInviteConfirm(opponentProfilePic, confirm));

            } catch (JSONException e) {
                helper.logException(e);
                e.printStackTrace();
            }
        } else if (msg.what == 1075) {
            try {
                try {
                    loader.dismiss();
                } catch (Exception e1) {
                    helper.logException(e1);
                }
                JSONObject obj = new JSONObject(msg.obj.toString());
                boolean status = obj.getBoolean(helper.keys.success);
                if (status) {
                    showDialog(getResources().getString(R.string.id_available), obj.getString(helper.keys.message), 1);
                    binding.searchInput.setText("");
                } else {
                    showDialog(getResources().getString(R.string.id_not_available), obj.getString(helper.keys.message), 0);
                }
            } catch (Exception e) {
                helper.logException(e);
            }
        } else if (msg.what == 10012) {

            try {
                loader.dismiss();
            } catch (Exception e1) {
                try {
                    helper.logException(e1);
                } catch (Exception e) {
                    helper.logException(e);
                    e.printStackTrace();
                }
            }

        }
        // A separate chain from the one above; here msg.obj must already be a JSONObject, not a
        // string, because it is cast rather than parsed.
        if (msg.what == 1) {
            JSONObject jobj = (JSONObject) msg.obj;
            try {
                String buddyId = jobj.getString(ApiKeys.userId);
                String tournamentId = jobj.getString(helper.keys.facebookId);
                // Without a current Facebook access token the screen closes and opens
                // UnlockNewModes; with one, both ids must be non-empty before the game request
                // dialog is set up.
                if (AccessToken.getCurrentAccessToken() != null) {
                    if (buddyId.length() > 0 && tournamentId.length() > 0)
                        showGameRequestDialog(tournamentId, buddyId, helper.keys.requestType);
                } else {
                    finish();
                    overridePendingTransition(0, android.R.anim.slide_out_right);
                    startActivity(new Intent(this, UnlockNewModes.class));
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                }
            } catch (JSONException e) {
                helper.logException(e);
                e.printStackTrace();
            }
        } else if (msg.what == 2) {
            JSONObject friendObj = (JSONObject) msg.obj;
            Intent intent = new Intent(Activity_Buddies.this, Activity_SendChips.class);
            intent.putExtra(helper.keys.data, friendObj.toString());
            intent.putExtra("isFromTable", isFromTable);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else if (msg.what == 3) {
            if (isFromTable) {
                Toast.makeText(Activity_Buddies.this, "You dont have enough Chips.", Toast.LENGTH_SHORT).show();
                finish();
                overridePendingTransition(0, android.R.anim.slide_out_right);
            } else {
                if (helper.dataStore.getStoreData().length() > 0) {
                    Intent intent = new Intent(this, Store.class);
                    intent.putExtra("isChips", true);
                    intent.putExtra("DATA", helper.dataStore.getStoreData().toString());
                    intent.putExtra("isTableScreen", false);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                } else {
                    try {
                        loader.show(getResources().getString(R.string.wait_msg));
                    } catch (Exception e1) {
                        helper.logException(e1);
                    }
                    EventSender.sendEvent(new JSONObject(), "CCS");
                }
            }
        }
        // Skipped entirely when opened from the table screen, so there the table join reply is
        // only forwarded below.
        if (!isFromTable) {
            if (msg.what == 1006) {
                try {
                    loader.dismiss();
                } catch (Exception e) {
                    helper.logException(e);
                }
                try {
                    JSONObject jSONObject = new JSONObject(msg.obj.toString());
                    if (jSONObject.getBoolean(helper.keys.success)) {
                        TableInfo tableInfo = new TableInfo(jSONObject.getJSONObject(helper.keys.data));
                        helper.dataStore.setTableInfo(tableInfo);

                        // Each join option flag is overwritten only when its key is present, so
                        // absent keys keep the helper's previous values.
                        if (jSONObject.getJSONObject(helper.keys.data).has(helper.keys.joinOptionPrimary))
                            helper.joinOptionPrimary = jSONObject.getJSONObject(helper.keys.data).optBoolean(helper.keys.joinOptionPrimary);
                        if (jSONObject.getJSONObject(helper.keys.data).has(helper.keys.joinOptionSecondary))
                            helper.joinOptionSecondary = jSONObject.getJSONObject(helper.keys.data).optBoolean(helper.keys.joinOptionSecondary);

                        if (jSONObject.getJSONObject(helper.keys.data).has(helper.keys.joinOptionExtra))
                            helper.joinOptionExtra = jSONObject.getJSONObject(helper.keys.data).optBoolean(helper.keys.joinOptionExtra);

                        // The joining flag and prepareTable are set before Table_Screen starts,
                        // and this screen finishes after the start call.
                        helper.isJoiningTable = true;
                        Logger2.log(Logger2.TAG, "ttttttttttttttttttt 11111111");
                        helper.prepareTable();
                        startActivity(new Intent(this, Table_Screen.class));
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                        finish();
                        overridePendingTransition(0, android.R.anim.slide_out_right);
                    } else {
                        try {
                            helper.showAlert(this, getResources().getString(R.string.table_not_available), jSONObject.getString(helper.keys.message));
                        } catch (Exception e) {
                            helper.logException(e);
                            e.printStackTrace();
                        }
                        // Returning here skips the forwarding step, so a failed join reply never
                        // reaches the table screen.
                        return false;
                    }
                } catch (JSONException e) {
                    helper.logException(e);
                    e.printStackTrace();
                }
            }
        }
        // The message is copied because one that is still being dispatched cannot be queued again;
        // copyFrom keeps what, arg1, arg2, obj and the bundle data.
        if (Table_Screen.tableHandler != null) {
            Message message = new Message();
            message.copyFrom(msg);
            Table_Screen.tableHandler.sendMessage(message);
        }
        return false;
    }

    /**
     * Shows the loader and sends the GTP event with just the user id; the loader show failure is
     * logged and the event is still sent.
     */
    private void requestPlayerInfo(final String userId) {
        try {
            loader.show(getResources().getString(R.string.wait_msg));
        } catch (Exception e1) {
            helper.logException(e1);
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(ApiKeys.userId, userId);
        } catch (JSONException e) {
            helper.logException(e);
            e.printStackTrace();
        }
        EventSender.sendEvent(jSONObject, "GTP");
    }

    /**
     * Shows the loader and sends the RB event with the id under "BuddyId"; onInviteConfirm catches
     * the declared JSONException.
     */
    private void sendBuddyId(String userId) throws JSONException {
        try {
            loader.show(getResources().getString(R.string.wait_msg));
        } catch (Exception e) {
            helper.logException(e);
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("BuddyId", userId);
        EventSender.sendEvent(jSONObject, "RB");
    }

    /**
     * The selected tab button is made unclickable so tapping it again does nothing, and the other
     * two stay clickable; each branch ends by tracking the screen and returning.
     */
    void setTabMode(int mode) {
        currentTab = mode;
        // Example: mode 1 makes the cancel button 200×64 with white 24px text on the selected
        // background, and the other two 200×55 with 20px tab-coloured text and a -4 bottom margin.
        if (mode == 1) {
            binding.cancelButton.setClickable(false);
            binding.confirmButton.setClickable(true);
            binding.retryButton.setClickable(true);
            binding.titleText.setText(getResources().getString(R.string.search_buddy));

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(helper.scaledWidth(200), helper.scaledHeight(64));
            binding.cancelButton.setLayoutParams(layoutParams);
            binding.cancelButton.setGravity(Gravity.CENTER);
            binding.cancelButton.setTextColor(Color.WHITE);
            binding.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(24));
            binding.cancelButton.setBackgroundResource(R.drawable.tab_selected);


            layoutParams = new LinearLayout.LayoutParams(helper.scaledWidth(200), helper.scaledHeight(55));
            layoutParams.leftMargin = helper.scaledWidth(10);
            layoutParams.bottomMargin = helper.scaledHeight(-4);
            binding.retryButton.setLayoutParams(layoutParams);
            binding.retryButton.setGravity(Gravity.CENTER);
            binding.retryButton.setTextColor(getResources().getColor(R.color.tab_text));
            binding.retryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(20));
            binding.retryButton.setBackgroundResource(R.drawable.tab_unselected);

            layoutParams = new LinearLayout.LayoutParams(helper.scaledWidth(200), helper.scaledHeight(55));
            layoutParams.leftMargin = helper.scaledWidth(10);
            layoutParams.bottomMargin = helper.scaledHeight(-4);
            binding.confirmButton.setLayoutParams(layoutParams);
            binding.confirmButton.setGravity(Gravity.CENTER);
            binding.confirmButton.setTextColor(getResources().getColor(R.color.tab_text));
            binding.confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(20));
            binding.confirmButton.setBackgroundResource(R.drawable.tab_unselected);

            // Tabs 1 and 2 use left margins of 135, 165 and 90 for the three counter texts; tab 3
            // uses 105, 265 and 200.
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = helper.scaledWidth(135);
            binding.filterText.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = helper.scaledWidth(165);
            binding.counterText.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = helper.scaledWidth(90);
            binding.subtitleText.setLayoutParams(layoutParams);

            // Tab 1 tracks under screenName, tab 2 under the friends event key, and tab 3 under
            // "block_buddies"; tracking failures are logged and do not stop the switch.
            try {
                helper.trackScreen(helper.keys.eventCategory, helper.keys.eventFriends, screenName, helper.keys.eventLabel, "", "", "", "", "", "", "");
            } catch (JSONException e) {
                helper.logException(e);
                e.printStackTrace();
            }
            return;
        } else if (mode == 2) {

            binding.retryButton.setClickable(false);
            binding.cancelButton.setClickable(true);
            binding.confirmButton.setClickable(true);
            binding.titleText.setText(getResources().getString(R.string.search_friend));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(helper.scaledWidth(200), helper.scaledHeight(55));
            layoutParams.bottomMargin = helper.scaledHeight(-4);
            binding.cancelButton.setLayoutParams(layoutParams);
            binding.cancelButton.setGravity(Gravity.CENTER);
            binding.cancelButton.setTextColor(getResources().getColor(R.color.tab_text));
            binding.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(20));
            binding.cancelButton.setBackgroundResource(R.drawable.tab_unselected);

            layoutParams = new LinearLayout.LayoutParams(helper.scaledWidth(200), helper.scaledHeight(64));
            layoutParams.leftMargin = helper.scaledWidth(10);
            binding.retryButton.setLayoutParams(layoutParams);
            binding.retryButton.setGravity(Gravity.CENTER);
            binding.retryButton.setTextColor(Color.WHITE);
            binding.retryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(24));
            binding.retryButton.setBackgroundResource(R.drawable.tab_selected);

            layoutParams = new LinearLayout.LayoutParams(helper.scaledWidth(200), helper.scaledHeight(55));
            layoutParams.bottomMargin = helper.scaledHeight(-4);
            layoutParams.leftMargin = helper.scaledWidth(10);
            binding.confirmButton.setLayoutParams(layoutParams);
            binding.confirmButton.setGravity(Gravity.CENTER);
            binding.confirmButton.setTextColor(getResources().getColor(R.color.tab_text));
            binding.confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(20));
            binding.confirmButton.setBackgroundResource(R.drawable.tab_unselected);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = helper.scaledWidth(135);
            binding.filterText.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = helper.scaledWidth(165);
            binding.counterText.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = helper.scaledWidth(90);
            binding.subtitleText.setLayoutParams(layoutParams);
            try {
                helper.trackScreen(helper.keys.eventCategory, helper.keys.eventFriends, helper.keys.eventFriends, helper.keys.eventLabel, "", "", "", "", "", "", "");
            } catch (JSONException e) {
                helper.logException(e);
                e.printStackTrace();
            }
            return;
        } else {
            binding.cancelButton.setClickable(true);
            binding.confirmButton.setClickable(false);
            binding.retryButton.setClickable(true);
            binding.titleText.setText(getResources().getString(R.string.block_buddy));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(helper.scaledWidth(200), helper.scaledHeight(55));
            layoutParams.bottomMargin = helper.scaledHeight(-4);
            binding.cancelButton.setLayoutParams(layoutParams);
            binding.cancelButton.setGravity(Gravity.CENTER);
            binding.cancelButton.setTextColor(getResources().getColor(R.color.tab_text));
            binding.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(20));
            binding.cancelButton.setBackgroundResource(R.drawable.tab_unselected);

            layoutParams = new LinearLayout.LayoutParams(helper.scaledWidth(200), helper.scaledHeight(55));
            layoutParams.bottomMargin = helper.scaledHeight(-4);
            layoutParams.leftMargin = helper.scaledWidth(10);
            binding.retryButton.setLayoutParams(layoutParams);
            binding.retryButton.setGravity(Gravity.CENTER);
            binding.retryButton.setTextColor(getResources().getColor(R.color.tab_text));
            binding.retryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(20));
            binding.retryButton.setBackgroundResource(R.drawable.tab_unselected);

            layoutParams = new LinearLayout.LayoutParams(helper.scaledWidth(200), helper.scaledHeight(64));
            layoutParams.leftMargin = helper.scaledWidth(10);
            binding.confirmButton.setLayoutParams(layoutParams);
            binding.confirmButton.setGravity(Gravity.CENTER);
            binding.confirmButton.setTextColor(Color.WHITE);
            binding.confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(24));
            binding.confirmButton.setBackgroundResource(R.drawable.tab_selected);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = helper.scaledWidth(105);
            binding.filterText.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = helper.scaledWidth(265);
            binding.counterText.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = helper.scaledWidth(200);
            binding.subtitleText.setLayoutParams(layoutParams);

            try {
                helper.trackScreen(helper.keys.eventCategory, helper.keys.eventFriends, "block_buddies", helper.keys.eventLabel, "", "", "", "", "", "", "");
            } catch (JSONException e) {
                helper.logException(e);
                e.printStackTrace();
            }
            return;
        }
    }

    public void showDialog(String head, String message, int value) {
        try {
            onTrimMemory(10);
        } catch (Exception e) {
            e.printStackTrace();
            helper.logException(e);
        }
        // Shows a one-button info dialog; its result and the value passed in go to onRetryChoice,
        // where only value 1 triggers a refresh.
        helper.showInfoDialog(this, head, message, getResources().getString(R.string.button_ok), result -> onRetryChoice(value, result));
    }

    /**
     * Only result 1 sends the FBMH event, with the loader shown first; any other result does
     * nothing.
     */
    private void sendFbMessageHelp(int result) {
        if (result == 1) {
            try {
                loader.show(getResources().getString(R.string.wait_msg));
            } catch (Exception e) {
                helper.logException(e);
            }
            EventSender.sendEvent(new JSONObject(), "FBMH");
        }
    }

    /**
     * Only result 1 sends the buddy id through sendBuddyId; a JSON failure there is logged.
     */
    private void onInviteConfirm(String opponentPlayerId, int result) {
        if (result == 1) {
            try {
                sendBuddyId(opponentPlayerId);
            } catch (JSONException e) {
                e.printStackTrace();
                helper.logException(e);
            }
        }
    }

    /**
     * Builds the info text from the reply's data: private tables get a fixed message and only an
     * OK button, others get a join/cancel pair.
     */
    public void showBuddyTableInfo(String strobj) throws JSONException {
        JSONObject obj = new JSONObject(strobj);
        obj = obj.getJSONObject(helper.keys.data);
        String message = "";
        boolean isPrivate = obj.getInt(helper.keys.isPrivate) != 0;
        if (isPrivate) {
            message = "This user playing on a table with intial boot value of " + obj.get(helper.keys.bootValue) + ". But he is palying in private table. You cannot join table.";
        } else {
            // The table type is compared with the first and second entries of tableTypes; when it
            // matches neither, the message stays an empty string.
            message = obj.get(helper.keys.tableType).equals(helper.keys.tableTypes[0]) ? "This user playing on a Normal table with intial boot value of " + obj.get(helper.keys.bootValue) + "." : message;
            message = obj.get(helper.keys.tableType).equals(helper.keys.tableTypes[1]) ? "This user playing on a Hukam table with intial boot value of " + obj.get(helper.keys.bootValue) + "." : message;
        }
        try {
            onTrimMemory(10);
        } catch (Exception e) {
            e.printStackTrace();
            helper.logException(e);
        }
        // The raw reply string is captured by the callback so handleInviteResponse can parse it
        // again for the room id.
        helper.showChoiceDialog(this, getResources().getString(R.string.table_not_availavble), message, getResources().getString(isPrivate ? R.string.button_ok : R.string.join_table), isPrivate ? "" : getResources().getString(R.string.button_cancel), "", result -> handleInviteResponse(strobj, result));
    }

    /**
     * Only result 1 continues: join source is stored as "invite" and game mode as "normal" before
     * either path runs.
     */
    private void handleInviteResponse(final String obj, int result) {
        if (result == 1) {
            PreferenceManager.setJoinSource("invite");
            PreferenceManager.setGameMode("normal");
            // From the table screen with a live table handler, the full reply string goes back as
            // message 502 and this screen closes.
            if (isFromTable && Table_Screen.tableHandler != null) {
                final Message message = new Message();
                message.what = 502;
                message.obj = obj;
                Table_Screen.tableHandler.sendMessage(message);
                finish();
                overridePendingTransition(0, android.R.anim.slide_out_right);
            } else {
                // Otherwise the room id is read from the reply's data and sent through
                // sendInviteRequest; a missing key is logged and nothing is sent.
                JSONObject ojCopy = null;
                try {
                    ojCopy = new JSONObject(obj);
                    ojCopy = ojCopy.getJSONObject(helper.keys.data);
                    sendInviteRequest(ojCopy.getString(helper.keys.roomId));
                } catch (JSONException e) {
                    e.printStackTrace();
                    helper.logException(e);
                }
            }
        }
    }

    /**
     * Builds the GTI payload from the stored user name and id, the room id and screenName, with
     * inviteType 2; a put failure is logged and the partial payload is still sent.
     */
    private void sendInviteRequest(String roomId) {
        try {
            loader.show(getResources().getString(R.string.wait_msg));
        } catch (Exception e1) {
            helper.logException(e1);
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(ApiKeys.userName, PreferenceManager.getUserName());
            jSONObject.put(ApiKeys.userId, PreferenceManager.getStoredUserId());
            jSONObject.put(helper.keys.tableId, roomId);
            jSONObject.put(helper.keys.screen, screenName);
            jSONObject.put(ApiKeys.inviteType, 2);
        } catch (JSONException e) {
            helper.logException(e);
            e.printStackTrace();
        }
        EventSender.sendEvent(jSONObject, "GTI");
    }

    public void hideLoader() {
        try {
            loader.show(getResources().getString(R.string.wait_msg));
        } catch (Exception e1) {
            helper.logException(e1);
        }
    }

    /**
     * Clears the search text, which resets the filters, before switching to tab 3 and sending BUL.
     */
    private void onInviteFriendsClick(View v) {
        binding.searchInput.setText("");
        hideLoader();
        setTabMode(3);
        EventSender.sendEvent(new JSONObject(), "BUL");
    }

    /**
     * Sends V2RP with the loader shown only when both the result and the value are 1.
     */
    private void onRetryChoice(int value, int result) {
        if (result == 1) {
            if (value == 1) {
                try {
                    loader.show(getResources().getString(R.string.wait_msg));
                } catch (Exception e1) {
                    helper.logException(e1);
                }
                EventSender.sendEvent(new JSONObject(), "V2RP");
            }
        }
    }

    /**
     * Sizes header, search bar, dividers, list and share button from the helper's scale; views
     * read through getLayoutParams are edited in place, so their parents must use LinearLayout or
     * FrameLayout params as cast.
     */
    void applyLayoutParams() {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                helper.scaledHeight(75));
        binding.overlayFrame.setLayoutParams(params);
        binding.overlayFrame.setBackgroundColor(getResources().getColor(R.color.header_bg));

        FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                , Gravity.CENTER);
        binding.titleText.setLayoutParams(fparams);

        fparams = new FrameLayout.LayoutParams(helper.scaledHeight(75),
                helper.scaledHeight(75), Gravity.TOP | Gravity.RIGHT);
        binding.closeButton.setLayoutParams(fparams);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = helper.scaledHeight(28);
        binding.listFooterLayout.setLayoutParams(params);
        binding.listFooterLayout.setGravity(Gravity.CENTER);

        params = new LinearLayout.LayoutParams(helper.scaledWidth(530), helper.scaledHeight(65));
        params.rightMargin = helper.scaledWidth(20);
        binding.searchInput.setLayoutParams(params);
        binding.searchInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        binding.searchInput.setPadding(helper.scaledWidth(20), 0, 0, 0);
        binding.searchInput.setTypeface(helper.typeface);
        binding.searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaledHeight(22));
        binding.searchInput.setTextColor(getResources().getColor(R.color.tab_text));

        params = new LinearLayout.LayoutParams(helper.scaledWidth(700), ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.toolbarLayout.setLayoutParams(params);
        binding.toolbarLayout.setGravity(Gravity.CENTER);

        // Editing the existing params keeps any XML attributes not set here; the change takes
        // effect on the next layout pass.
        params = (LinearLayout.LayoutParams) binding.topDivider.getLayoutParams();
        params.width = helper.scaledWidth(700);
        params.height = helper.scaledHeight(2);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = helper.scaledHeight(25);
        binding.searchLayout.setLayoutParams(params);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = helper.scaledWidth(115);
        binding.filterText.setLayoutParams(params);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = helper.scaledWidth(200);
        binding.counterText.setLayoutParams(params);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = helper.scaledWidth(110);
        binding.subtitleText.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) binding.bottomDivider.getLayoutParams();
        params.height = helper.scaledHeight(2);
        params.setMargins(helper.scaledWidth(26), helper.scaledWidth(25), helper.scaledWidth(26), 0);

        FrameLayout.LayoutParams fparam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        fparam.setMargins(helper.scaledWidth(26), 0, helper.scaledWidth(26), 0);
        binding.itemList.setLayoutParams(fparam);

        FrameLayout.LayoutParams fparams2 = (FrameLayout.LayoutParams) binding.shareButton.getLayoutParams();

        // The share button width is a fifth of the screen width, for example 1080 px gives 216 px,
        // while its height follows the scaled width.
        fparams2.width = (helper.screenWidth / 5);
        fparams2.height = helper.scaledWidth(78);

        params = (LinearLayout.LayoutParams) binding.overlayImage.getLayoutParams();
        params.width = helper.scaledWidth(26);
        params.height = helper.scaledWidth(26);
        params.leftMargin = helper.scaledWidth(5);
        params.rightMargin = helper.scaledWidth(3);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * The close and share checks form one chain; the action button check is separate but cannot
     * match the same view.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.closeButton) {
            helper.playButtonSound();
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        } else if (v == binding.shareButton) {
            // The referral link is built once from the package name and config version and then
            // stored, so later clicks reuse the stored value.
            if (PreferenceManager.getReferralLink().isEmpty()) {
                PreferenceManager.setReferralLink("https://play.google.com/store/apps/details?id=" + getPackageName() + "&referrer=utm_content%3D" + ConfigStore.getInstance().getVersion());
            }
            String refCode = helper.shareMessage + PreferenceManager.getReferralLink();
            // Shares only when the target package is installed; otherwise, or if the start fails,
            // a toast is shown.
            if (isAppInstalled("com.whatsapp")) {
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.setPackage("com.whatsapp");
                sendIntent.putExtra(Intent.EXTRA_TEXT, refCode);
                try {
                    startActivity(sendIntent);
                } catch (ActivityNotFoundException ex) {
                    helper.logException(ex);
                    ex.printStackTrace();
                    Toast.makeText(getApplicationContext(), "No app found on your phone which can perform this action", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "No app found on your phone which can perform this action", Toast.LENGTH_SHORT).show();
            }
        }
        // Opens the leaderboard with isFromTable true and isWeekly false, then closes this screen.
        if (v == binding.actionButton) {
            Intent intent = new Intent(getApplicationContext(), Leaderboard.class);
            intent.putExtra("isFromTable", true);
            intent.putExtra("isWeekly", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    /**
     * Clears button and input backgrounds, drops both adapters, and releases then nulls the
     * loader; each group has its own try so one failure does not skip the rest.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            binding.closeButton.setBackgroundResource(0);
            binding.actionButton.setBackgroundResource(0);
            binding.cancelButton.setBackgroundResource(0);
            binding.retryButton.setBackgroundResource(0);
            binding.confirmButton.setBackgroundResource(0);
            binding.searchInput.setBackgroundResource(0);
        } catch (Exception e) {
            helper.logException(e);
            e.printStackTrace();
        }
        try {
            buddyAdapter = null;
            friendsAdapter = null;
            loader.release();
            loader = null;
        } catch (Exception e) {
            helper.logException(e);
            e.printStackTrace();
        }
        try {
            onTrimMemory(80);
        } catch (Exception e) {
            helper.logException(e);
            e.printStackTrace();
        }

    }

    /**
     * Forwards results to the Facebook callback manager so a game request dialog can deliver its
     * outcome; without a manager only the base class sees them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            helper.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Tells the table screen this screen paused, but only when its handler exists.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (Table_Screen.tableHandler != null) {
            Table_Screen.tableHandler.sendEmptyMessage(helper.codes.screenPaused);
        }
    }

    /**
     * Notifies the table screen, reapplies the language, and makes this activity the socket
     * manager's target so replies arrive in handleMessage while it is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Table_Screen.tableHandler != null) {
            Table_Screen.tableHandler.sendEmptyMessage(helper.codes.screenResumed);
        }
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        helper.socketManager.setUiHandler(handler);
        helper.socketManager.currentActivity = this;
        try {
            AppEventsLogger.activateApp(PreferenceManager.instance);
        } catch (Exception e) {
            e.printStackTrace();
            helper.logException(e);
        }
        // An inactive server opens the maintenance screen with value 1 on every resume.
        if (!PreferenceManager.isServerActive()) {
            openMaintenance(1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            onTrimMemory(20);
        } catch (Exception e) {
            helper.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException for an absent package, which is logged and
     * turned into false.
     */
    private boolean isAppInstalled(String packageName) {
        try {
            getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            helper.logException(e);
        }
        return false;
    }

    /**
     * Creates a fresh callback manager and game request dialog on each call and registers the
     * callback below; onActivityResult needs this manager to route the result.
     */
    private void showGameRequestDialog(String tournamentId, String userId, String type) {
        callbackManager = CallbackManager.Factory.create();
        gameRequestDialog = new GameRequestDialog(this);
        gameRequestDialog.registerCallback(callbackManager, new FacebookCallback<GameRequestDialog.Result>() {
            @Override
            public void onSuccess(GameRequestDialog.Result result) {
                // Ignores a success that arrives after the screen started finishing; otherwise it
                // refreshes tab 2 with RF and reports the request id with SCFB.
                if (!isFinishing()) {
                    String finalReqId = result.getRequestId();
                    try {
                        try {
                            loader.show(getResources().getString(R.string.wait_msg));
                        } catch (Exception e) {
                            helper.logException(e);
                        }
                        EventSender.sendEvent(new JSONObject(), "RF");
                        setTabMode(2);
                        hideLoader();
                        JSONObject jSONObject = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(userId);
                        jSONObject.put(helper.keys.userIds, jsonArray);
                        jSONObject.put("reqId", finalReqId);
                        // The type is compared without case: "askfor" sends "t" as "ask", anything
                        // else sends "send".
                        if (type.equalsIgnoreCase("askfor"))
                            jSONObject.put("t", "ask");
                        else
                            jSONObject.put("t", "send");
                        EventSender.sendEvent(jSONObject, "SCFB");
                    } catch (Exception e) {
                        helper.logException(e);
                    }
                }
            }

            // Cancel and error both show the same "Cancelled" toast and send nothing.
            @Override
            public void onCancel() {

                Toast.makeText(Activity_Buddies.this, "Cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(Activity_Buddies.this, "Cancelled", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Removing the adapter empties the list while the footer message shows; the search watcher
     * still filters the old adapters, whose fields stay set.
     */
    private void showEmptyState() throws JSONException {
        binding.footerText.setVisibility(View.VISIBLE);
        binding.itemList.setAdapter(null);
    }
}
