/*
 * Displays a list of players to invite and sends the chosen ids as an event. The list comes from a
 * JSON string in the launching intent. onCreate posts that string to the activity's own handler as
 * message 103, and handleMessage passes it to loadList. loadList fills parallel arrays for the
 * full list, and the search watcher builds filtered copies of them, linked back through
 * matchIndexes. checkedItems holds the ticks for the rows currently shown: it is the selections
 * array itself when no query is typed, and a separate copy while filtering. The tab group reports
 * a flag to the server, and onResume hands the handler to the message router so later messages
 * arrive here.
 */
package com.miraria;

import app.base.BaseActivity;
import ui.ViewUtils;
import utils.C;
import app.adapters.InvitePlayerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.binding.AccountFormBindingBase;



import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.CrashHandler;
import utils.EventSender;
import utils.ConnectionHub;
import utils.PreferenceManager;
import utils.ProgressDialogHelper;
import utils.AppUtils;

@SuppressWarnings("ALL")
public class Invite_playscreen extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

    C appHelper = C.getInstance();

    AccountFormBindingBase binding;

    InvitePlayerAdapter adapter;
    /**
     * Parallel arrays: index j in all four describes the same entry, and loadList gives them all
     * the length of the received JSON array.
     */
    String[] ids, names, details, statuses;  //for invite player
    /**
     * Rows the adapter currently shows: either the very same arrays as the full ones (empty query)
     * or new arrays holding only the matching entries.
     */
    String[] filteredIds, filteredNames, filteredDetails, filteredStatuses;  //for invite player,filters
    /**
     * selections holds one tick per full-list entry; checkedItems holds one tick per shown row and
     * is the same object as selections whenever no query is active.
     */
    boolean[] selections, checkedItems;
    /**
     * Raw list of Integer positions into the full arrays: shown row i is full entry
     * matchIndexes.get(i). For example names ["Ann","Bob","Dan"] and query "an" give [0, 2], so
     * shown row 1 is full entry 2.
     */
    ArrayList matchIndexes = new ArrayList();
    /**
     * Created in initHandler before onCreate posts its first message, and handed to the message
     * router in onResume.
     */
    public Handler handler;
    ProgressDialogHelper progressHelper;

    /**
     * Starts Maintenance with the given "value" extra in a new task; this activity is not finished
     * here.
     */
    private void openMaintenance(int value) {
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", value);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }

    /**
     * Runs at the end of onCreate and edits the views' existing LayoutParams objects in place.
     * Heights are derived from the scaled width with integer division so each design ratio holds:
     * if scaleWidth(244) returned 366, radioTwo's height would be 366 * 70 / 244 = 105.
     */
    private void applyLayoutParams() {

        //<header container>
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) binding.footerContainer.getLayoutParams();
        layoutParams1.height = appHelper.scaleHeight(76);

        //<Title>
        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleHeight(35));
        binding.titleText.setTypeface(appHelper.typeface);

        //<Back>
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) binding.backButton.getLayoutParams();
        layoutParams2.height = layoutParams2.width = appHelper.scaleWidth(76);

        //<Radio_Box>
        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) binding.radioLayout.getLayoutParams();
        layoutParams3.leftMargin = appHelper.scaleWidth(10);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) binding.optionsLayout.getLayoutParams();
        layoutParams4.topMargin = appHelper.scaleHeight(10);
        layoutParams4.leftMargin = appHelper.scaleWidth(20);

        //<Radio buttons>
        RadioGroup.LayoutParams layoutParams5 = (RadioGroup.LayoutParams) binding.radioTwo.getLayoutParams();
        // radioTwo starts styled as the selected tab (70 ratio, selected drawable and colour) and
        // radioOne as the unselected one (60 ratio); onCheckedChanged swaps these styles.
        int wd2 = appHelper.scaleWidth(244);
        int height2 = (wd2 * 70) / 244;
        layoutParams5.width = wd2;
        layoutParams5.height = height2;
        binding.radioTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleHeight(28));
        binding.radioTwo.setTextColor(getResources().getColor(R.color.tab_selected_text));
        binding.radioTwo.setBackgroundResource(R.drawable.tab_selected);
        binding.radioTwo.setTypeface(appHelper.typeface);
        RadioGroup.LayoutParams layoutParams5_1 = (RadioGroup.LayoutParams) binding.radioOne.getLayoutParams();
        int wd1 = appHelper.scaleWidth(244);
        int height1 = (wd1 * 60) / 244;
        layoutParams5_1.leftMargin = appHelper.scaleWidth(20);
        layoutParams5_1.topMargin = appHelper.scaleHeight(10);
        layoutParams5_1.width = wd1;
        layoutParams5_1.height = height1;
        binding.radioOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleHeight(22));
        binding.radioOne.setTypeface(appHelper.typeface);
        binding.radioOne.setTextColor(getResources().getColor(R.color.tab_text));
        binding.radioOne.setBackgroundResource(R.drawable.tab_unselected);

        //<Search input>
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) binding.inputField.getLayoutParams();
        int wd3 = appHelper.scaleWidth(430);
        layoutParams6.leftMargin = appHelper.scaleWidth(40);
        // Keeps the search field at 68 high per 430 wide, e.g. a scaled width of 860 gives 136.
        int height3 = (wd3 * 68) / 430;
        binding.inputField.setPadding(appHelper.scaleWidth(40), 0, appHelper.scaleWidth(20), 0);
        binding.inputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleHeight(28));
        binding.inputField.setTypeface(appHelper.typeface);
        layoutParams6.width = wd3;
        layoutParams6.height = height3;

        //<Select all checkbox>
        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) binding.agreeCheckBox.getLayoutParams();
        int wd4 = appHelper.scaleWidth(230);
        int height4 = (wd4 * 60) / 230;
        layoutParams7.leftMargin = appHelper.scaleWidth(20);
        binding.agreeCheckBox.setPadding(appHelper.scaleWidth(75), 0, 0, 0);
        binding.agreeCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleHeight(20));
        binding.agreeCheckBox.setTypeface(appHelper.typeface);
        layoutParams7.width = wd4;
        layoutParams7.height = height4;

        //<divider>
        LinearLayout.LayoutParams layoutParams25 = (LinearLayout.LayoutParams) binding.avatarImage.getLayoutParams();
        // A thin line at 2 per 540 of width; a scaled width of 1080 gives a height of 4.
        int wd5 = appHelper.scaleWidth(540);
        int height5 = (wd5 * 2) / 540;
        layoutParams25.bottomMargin = appHelper.scaleHeight(10);
        layoutParams25.width = wd5;
        layoutParams25.height = height5;

        //<Main Container>
        LinearLayout.LayoutParams layoutParams8 = (LinearLayout.LayoutParams) binding.gridContainer.getLayoutParams();
        // The grid's height comes from the height scale alone, unlike the controls above whose
        // heights follow their widths.
        int height6 = appHelper.scaleHeight(440);
        binding.gridContainer.setPadding(appHelper.scaleWidth(30), appHelper.scaleHeight(10), appHelper.scaleWidth(30), 0);
        layoutParams8.height = height6;

        //<Empty list text>
        binding.footerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleHeight(32));
        binding.footerText.setTypeface(appHelper.typeface);

        FrameLayout.LayoutParams layoutParams15 = (FrameLayout.LayoutParams) binding.detailsContainer.getLayoutParams();
        layoutParams15.bottomMargin = appHelper.scaleHeight(10);

        ///<Submit Params>
        FrameLayout.LayoutParams layoutParams24 = (FrameLayout.LayoutParams) binding.submitButton.getLayoutParams();
        int wd6 = appHelper.scaleWidth(200);
        int height8 = (wd6 * 60) / 200;
        binding.submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleHeight(24));
        binding.submitButton.setTypeface(appHelper.typeface);
        layoutParams24.width = wd6;
        layoutParams24.height = height8;

    }

    /**
     * Shows the progress dialog and sends {"Fl": flag} under the event name "GFIT". The dialog
     * stays up until handleMessage gets a code whose branch calls stopAndHide (103, 10012 or
     * 1051).
     */
    private void reportFlag(int flag) {
        // The show call is wrapped on its own, so a dialog failure is logged and the event is
        // still sent.
        try {
            progressHelper.show(getResources().getString(R.string.SERVER_CONNECT_TEXT));
        } catch (Exception ex) {
            appHelper.logError(ex);
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("Fl", flag);
        } catch (JSONException e) {
            appHelper.logError(e);
            e.printStackTrace();
        }
        EventSender.sendEvent(obj, "GFIT");
    }

    private void initHandler() {
        // Uses handleMessage as the Handler.Callback. The no-Looper constructor binds to the
        // calling thread, which in onCreate is the main thread, so list updates run on the UI
        // thread.
        handler = new Handler(this::handleMessage);
    }

    /**
     * Closes the soft keyboard once the search field loses focus.
     */
    private void onSearchFocusChange(View v, boolean hasFocus) {
        if (!hasFocus)
            hideKeyboard(v);
    }

    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Posted by onCreate with the intent's data string. Before loadList, the empty-list
            // text is shown and select-all and submit are hidden; loadList reverses this only if
            // the list has at least one entry. If msg.obj is null or not a JSON object, the parse
            // fails first, so the error is logged and no view is changed.
            case 103:
                try {
                    progressHelper.stopAndHide();
                } catch (Exception ex) {
                    appHelper.logError(ex);
                }
                try {
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    binding.footerText.setVisibility(View.VISIBLE);
                    binding.agreeCheckBox.setVisibility(View.GONE);
                    binding.submitButton.setVisibility(View.GONE);
                    loadList(obj);
                } catch (Exception e) {
                    appHelper.logError(e);
                    e.printStackTrace();
                }
                break;

            // selection state of a single list item
            case 1:
                // arg1 must be a position within the current checkedItems and obj a Boolean. With
                // no query active this writes straight into selections, because the two names
                // share one array.
                checkedItems[msg.arg1] = (Boolean) msg.obj;
                break;
            // Only closes the progress dialog opened by reportFlag.
            case 10012:
                try {
                    progressHelper.stopAndHide();
                } catch (Exception e) {
                    appHelper.logError(e);
                    e.printStackTrace();
                }
                break;

            // Handled exactly like 103: the payload replaces the whole list.
            case 1051:
                try {
                    progressHelper.stopAndHide();
                } catch (Exception e) {
                    appHelper.logError(e);
                }
                try {
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    binding.footerText.setVisibility(View.VISIBLE);
                    binding.agreeCheckBox.setVisibility(View.GONE);
                    binding.submitButton.setVisibility(View.GONE);
                    loadList(obj);
                } catch (Exception e) {
                    appHelper.logError(e);
                    e.printStackTrace();
                }
                break;
            default:
                // anything else goes on to the table screen
                if (Table_Screen.tableHandler != null) {
                    Message fwdMsg = new Message();
                    fwdMsg.copyFrom(msg);
                    Table_Screen.tableHandler.sendMessage(fwdMsg);
                }
        }

        // Returning false lets the Handler's own handleMessage run as well after this callback.
        return false;
    }

    /**
     * Called in onCreate before the handler exists and before any data arrives; the empty-list
     * text starts hidden.
     */
    private void bindListeners() {
        binding.footerText.setVisibility(View.GONE);
        binding.gridView.setOnItemClickListener(this);
        binding.radioGroup.setOnCheckedChangeListener(this);
        ViewUtils.clickable(binding.submitButton).setOnClickListener(this);
        binding.agreeCheckBox.setOnCheckedChangeListener(this);
        ViewUtils.clickable(binding.backButton).setOnClickListener(this);
        binding.inputField.setOnFocusChangeListener(this::onSearchFocusChange);
        binding.inputField.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length of the new query, used below to skip names shorter than it.
                int cnt = (int) binding.inputField.getText().length();

                // Ticks made on a filtered list are written back to selections first, so the
                // list rebuilt below keeps them.
                if (checkedItems != selections) {
                    // This loop relies on matchIndexes still holding the previous query's mapping,
                    // which is why the list is replaced only after it.
                    for (int i = 0; i < checkedItems.length; i++) {
                        selections[(int) matchIndexes.get(i)] = checkedItems[i];
                    }
                }

                matchIndexes = new ArrayList();

                try {
                    // Case-insensitive substring match. A name shorter than the query is skipped,
                    // since it cannot contain it. Before loadList has run, names is null; the
                    // exception is caught and logged, and matchIndexes stays empty.
                    for (int i = 0; i < names.length; i++) {
                        String text = names[i];
                        String searchPattern = binding.inputField.getText().toString();
                        if (cnt <= names[i].length()) {
                            Boolean match = text.toLowerCase().contains(searchPattern.toLowerCase());
                            if (match) {
                                matchIndexes.add(i);
                            }
                        }
                    }
                } catch (Exception e) {
                    appHelper.logError(e);
                    e.printStackTrace();
                }

                // With a non-empty query, checkedItems becomes a new array copied from selections;
                // ticks made while filtering are written back at the next change of the query.
                // Clearing the query makes checkedItems the selections array itself again.
                if (binding.inputField.getText().length() > 0) {
                    filteredNames = new String[matchIndexes.size()];
                    filteredDetails = new String[matchIndexes.size()];
                    filteredIds = new String[matchIndexes.size()];
                    filteredStatuses = new String[matchIndexes.size()];
                    checkedItems = new boolean[matchIndexes.size()];
                    // Continuing the example, matchIndexes [0, 2] gives filteredNames
                    // ["Ann","Dan"] and copies checkedItems[1] from selections[2].
                    for (int i = 0; i < matchIndexes.size(); i++) {
                        filteredNames[i] = names[(int) matchIndexes.get(i)];
                        filteredDetails[i] = details[(int) matchIndexes.get(i)];
                        filteredIds[i] = ids[(int) matchIndexes.get(i)];
                        filteredStatuses[i] = statuses[(int) matchIndexes.get(i)];
                        checkedItems[i] = selections[(int) matchIndexes.get(i)];
                    }
                    // No match gives zero-length arrays, so updateAdapter clears the grid and
                    // shows the empty-list text.
                    updateAdapter(filteredNames, filteredIds, filteredStatuses, filteredDetails, checkedItems);
                } else {
                    // With the query cleared, the shown arrays are the full ones, so clicks,
                    // select-all and submit work on the whole list.
                    filteredNames = names;
                    filteredIds = ids;
                    filteredDetails = details;
                    filteredStatuses = statuses;
                    checkedItems = selections;
                    updateAdapter(filteredNames, filteredIds, filteredStatuses, filteredDetails, checkedItems);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Does nothing once the activity is finishing. The KEY_DATA value is read as a string and
     * parsed again as a JSON array. Every array is replaced, so earlier ticks are dropped; the
     * search text is kept but not applied to the new list until it changes.
     */
    protected void loadList(JSONObject response) {
        if (!(Invite_playscreen.this.isFinishing())) {
            try {
                //  for friends data
                JSONArray jsonArray = new JSONArray(response.getString(appHelper.keys.KEY_DATA));
                names = new String[jsonArray.length()];
                ids = new String[jsonArray.length()];
                details = new String[jsonArray.length()];
                statuses = new String[jsonArray.length()];
                selections = new boolean[jsonArray.length()];
                filteredNames = new String[jsonArray.length()];
                filteredIds = new String[jsonArray.length()];
                filteredStatuses = new String[jsonArray.length()];
                // Aliasing means ticks made before any query go directly into selections.
                checkedItems = selections;
                filteredDetails = new String[jsonArray.length()];

                for (int j = 0; j < jsonArray.length(); j++) {
                    // Set inside the loop, so a zero-length array leaves the empty-list text
                    // showing and submit hidden, as the handler set them.
                    binding.footerText.setVisibility(View.GONE);
                    binding.agreeCheckBox.setVisibility(View.VISIBLE);
                    binding.submitButton.setVisibility(View.VISIBLE);

                    names[j] = jsonArray.getJSONObject(j).getString(ApiKeys.KEY_NAME);
                    details[j] = jsonArray.getJSONObject(j).getString(appHelper.keys.KEY_DETAILS);
                    ids[j] = jsonArray.getJSONObject(j).getString(appHelper.keys.KEY_ID);
                    // Every entry gets the same status, taken from the tab that is checked when
                    // the data arrives: "1" for the first tab (radioTwo), otherwise "0".
                    if (binding.radioGroup.getCheckedRadioButtonId() == R.id.radioTwo) {
                        statuses[j] = "1";
                    } else
                        statuses[j] = "0";
                    selections[j] = false;
                    // Unlike the empty-query branch of the watcher, these are separate copies
                    // rather than the full arrays themselves. A missing key in any entry throws:
                    // the error is logged, the arrays stay partly filled and the grid keeps its
                    // old adapter.
                    filteredNames[j] = jsonArray.getJSONObject(j).getString(ApiKeys.KEY_NAME);
                    filteredIds[j] = jsonArray.getJSONObject(j).getString(appHelper.keys.KEY_ID);
                    filteredStatuses[j] = statuses[j];
                    filteredDetails[j] = jsonArray.getJSONObject(j).getString(appHelper.keys.KEY_DETAILS);
                    checkedItems[j] = false;
                }
                adapter = new InvitePlayerAdapter(this, filteredNames, filteredIds, filteredStatuses, filteredDetails, checkedItems);
                binding.gridView.setAdapter(adapter);
            } catch (Exception e) {
                appHelper.logError(e);
            }
        }
    }

    /**
     * The parameters shadow the fields of the same names. Null or empty names, IDs or checkedItems
     * clear the grid and show the empty-list text; statuses and details are not checked.
     */
    public void updateAdapter(String[] names, String[] IDs, String[] statuses, String[] details, boolean[] checkedItems) {
        try {
            if (names == null || IDs == null || checkedItems == null || names.length == 0 || IDs.length == 0 || checkedItems.length == 0) {
                binding.gridView.setAdapter(null);
                binding.footerText.setVisibility(View.VISIBLE);
            } else {
                adapter = new InvitePlayerAdapter(this, names, IDs, statuses, details, checkedItems);
                binding.gridView.setAdapter(adapter);
                binding.footerText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            appHelper.logError(e);
        }

    }

    /**
     * Hides the soft keyboard using the window token of the given view.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        // Closes the screen with a slide-out animation and sends nothing.
        if (v == binding.backButton) {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }
        // Only the rows in the current shown arrays are read, so while a query is typed the ids
        // come from the matching entries alone.
        if (v == binding.submitButton) {

            int invites_count = 0;
            JSONArray array = new JSONArray();
            for (int i = 0; i < filteredIds.length; i++) {
                if (checkedItems[i]) {
                    array.put(filteredIds[i]);
                    invites_count++;
                }
            }
            // The payload is {"ReceiverIds": [ids...], KEY_USER_ID: current user id}; a JSON error
            // is logged and the object is still used as built so far.
            JSONObject obj = new JSONObject();
            try {
                obj.put("ReceiverIds", array);
                obj.put(appHelper.keys.KEY_USER_ID, appHelper.session.current().getUserId());
            } catch (JSONException e) {
                appHelper.logError(e);
                e.printStackTrace();
            }
            // Sends the event under "MJTR" and closes only when at least one row is ticked;
            // otherwise an alert is shown and the screen stays open.
            if(invites_count>0) {
                EventSender.sendEvent(obj, "MJTR");
                finish();
                overridePendingTransition(0, android.R.anim.slide_out_right);
            }
            else
            {
                appHelper.showAlert(Invite_playscreen.this, getResources().getString(R.string.INVITE_ALERT_TITLE), getResources().getString(R.string.INVITE_ALERT_DESCRIPTION));
            }

        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is set before bindListeners and applyLayoutParams use it, and the handler
        // before the message is sent. Message 103 is queued, so loadList runs after onCreate
        // returns. A missing intent extra makes msg.obj null, which the 103 branch logs.
        super.onCreate(savedInstanceState);
        if (C.debugMode) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        binding = DataBindingUtil.setContentView(this, R.layout.player_filter);
        AppUtils.setLanguage(Invite_playscreen.this, PreferenceManager.getLanguage());
        progressHelper = new ProgressDialogHelper(this);
        bindListeners();
        initHandler();

        Message msg = new Message();
        msg.what = 103;
        msg.obj = getIntent().getStringExtra(appHelper.keys.KEY_DATA);
        handler.sendMessage(msg);
        applyLayoutParams();
    }

    @Override
    protected void onDestroy() {
        // Each cleanup step has its own try, so one failure does not skip the others. Setting a
        // background resource of 0 removes the view's background drawable.
        super.onDestroy();

        try {
            binding.backButton.setBackgroundResource(0);
            binding.inputField.setBackgroundResource(0);
            binding.agreeCheckBox.setBackgroundResource(0);
            binding.submitButton.setBackgroundResource(0);
            binding.radioTwo.setBackgroundResource(0);
            binding.radioOne.setBackgroundResource(0);
        } catch (Exception ex) {
            appHelper.logError(ex);
            ex.printStackTrace();
        }

        try {
            progressHelper.dismiss();
            progressHelper = null;
        } catch (Exception ex) {
            appHelper.logError(ex);
        }
        try {
            adapter = null;
        } catch (Exception ex) {
            appHelper.logError(ex);
        }
        try {
            // Calls the activity's own onTrimMemory directly with the highest trim level.
            onTrimMemory(TRIM_MEMORY_COMPLETE);
        } catch (Exception ex) {
            ex.printStackTrace();
            appHelper.logError(ex);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Language is applied again on each resume. The router gets this activity and its handler, so
     * routed messages reach handleMessage while the screen is in front. When offline, Maintenance
     * opens with value 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.setLanguage(Invite_playscreen.this, PreferenceManager.getLanguage());
        ConnectionHub router = appHelper.messageRouter;
        router.currentActivity = this;
        router.setUiHandler(handler);
        if (PreferenceManager.isOnline() == false) {
            openMaintenance(1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Calls the activity's own onTrimMemory with the UI-hidden level each time the activity
        // stops.
        try {
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception ex) {
            appHelper.logError(ex);
            ex.printStackTrace();
        }
    }


    /**
     * Switching tabs reports the new tab to the server (flag 1 for radioTwo, 0 otherwise) and
     * swaps the tab styling. The selected tab is drawn at the 244:70 size and the other at 244:60.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // New LayoutParams objects replace the ones edited in applyLayoutParams, so only the
        // margins set here apply after a switch. The list itself is not reloaded here, and the
        // statuses set by loadList stay as they were.
        int wd2 = appHelper.scaleWidth(244);
        int height2 = (wd2 * 70) / 244;
        if (group == binding.radioGroup) {
            if (checkedId == R.id.radioTwo) {
                reportFlag(1);
                RadioGroup.LayoutParams layoutParams5 = new RadioGroup.LayoutParams(wd2, height2);
                binding.radioTwo.setLayoutParams(layoutParams5);
                binding.radioTwo.setBackgroundResource(R.drawable.tab_selected);
                binding.radioTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(28));
                binding.radioTwo.setTextColor(getResources().getColor(R.color.tab_selected_text));
                int wd1 = appHelper.scaleWidth(244);
                int height1 = (wd1 * 60) / 244;
                RadioGroup.LayoutParams layoutParams5_1 = new RadioGroup.LayoutParams(wd1, height1);
                layoutParams5_1.leftMargin = appHelper.scaleWidth(10);
                binding.radioOne.setLayoutParams(layoutParams5_1);
                layoutParams5_1.topMargin = appHelper.scaleHeight(10);
                binding.radioOne.setBackgroundResource(R.drawable.tab_unselected);
                binding.radioOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(22));
                binding.radioOne.setTextColor(getResources().getColor(R.color.tab_text));

            } else {
                reportFlag(0);
                int wd1 = appHelper.scaleWidth(244);
                int height1 = (wd1 * 60) / 244;
                RadioGroup.LayoutParams layoutParams5_1 = new RadioGroup.LayoutParams(wd1, height1);
                layoutParams5_1.rightMargin = appHelper.scaleWidth(10);
                layoutParams5_1.topMargin = appHelper.scaleHeight(10);
                binding.radioTwo.setLayoutParams(layoutParams5_1);
                binding.radioTwo.setBackgroundResource(R.drawable.tab_unselected);
                binding.radioTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(22));
                binding.radioTwo.setTextColor(getResources().getColor(R.color.tab_text));
                int wd3 = appHelper.scaleWidth(244);
                int height3 = (wd3 * 70) / 244;
                RadioGroup.LayoutParams layoutParams5 = new RadioGroup.LayoutParams(wd3, height3);
                binding.radioOne.setLayoutParams(layoutParams5);
                binding.radioOne.setBackgroundResource(R.drawable.tab_selected);
                binding.radioOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(28));
                binding.radioOne.setTextColor(getResources().getColor(R.color.tab_selected_text));

            }
        }

    }

    /**
     * Select-all fills checkedItems, which covers only the shown rows. Unfiltered, this writes
     * into selections; while filtering, the ticks reach selections at the next query change.
     * Before loadList has run, checkedItems is null and the exception is logged.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (checkedItems.length > 0) {
                if (isChecked) {
                    Arrays.fill(checkedItems, true);
                } else {
                    Arrays.fill(checkedItems, false);
                }
                adapter = new InvitePlayerAdapter(Invite_playscreen.this, filteredNames, filteredIds, filteredStatuses, filteredDetails, checkedItems);
                binding.gridView.setAdapter(adapter);
                binding.footerText.setVisibility(View.GONE);
            } else {
                binding.footerText.setVisibility(View.VISIBLE);
                binding.gridView.setAdapter(null);
            }
        } catch (Exception ex) {
            appHelper.logError(ex);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Toggles the tick for the shown row at this position, then builds a fresh adapter
            // instead of changing the existing one.
            if (!checkedItems[position]) {
                checkedItems[position] = true;
            } else {
                if (checkedItems[position])
                    checkedItems[position] = false;
            }
            adapter = new InvitePlayerAdapter(Invite_playscreen.this, filteredNames, filteredIds, filteredStatuses, filteredDetails, checkedItems);
            binding.gridView.setAdapter(adapter);
        } catch (Exception ex) {
            appHelper.logError(ex);
        }

    }
}
