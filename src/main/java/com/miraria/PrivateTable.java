/*
 * Shows a form for setting up a private table and asks the server to create it. The form covers
 * player count, a boot stake chosen on a seek bar, game speed, blind mode, table type, and
 * real-money or chips mode. initViews makes this activity the listener for every radio group and
 * for the seek bar. Seek-bar progress goes through computeStake into updateAmounts, which derives
 * baseValue, totalValue and bootValue; sendCreateTable later sends these fields with the other
 * selections. Server messages reach processMessage through the handler that onResume registers
 * with config.connection, and it branches on msg.what. A 1042 success leads to requestTableInfo, a
 * 1006 success stores the table info and opens Table_Screen, and 1065 caches store data and opens
 * Store.
 */
package com.miraria;


import app.base.BaseActivity;
import app.bets.TableInfo;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;


import ui.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.ApiKeys;
import utils.AppUtils;
import utils.Logger2;

/**
 * One instance handles clicks, seek-bar moves and all five radio groups, so each callback tells
 * its sources apart by comparing views or checked ids.
 */
public class PrivateTable extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, RadioGroup.OnCheckedChangeListener {
  TextView startButton;
  SeekBar bootSeekBar;
  TextView currentAmountText;
  TextView totalAmountText;
  /**
   * Sent as the game speed; "slow" matches the radio that initViews checks by default, and
   * onCheckedChanged switches it between "slow" and "fast".
   */
  String speed = "slow";
  /**
   * Set to 1 when blind-on is checked and 0 when blind-off is checked, then sent unchanged in the
   * create request.
   */
  int blindMode = 0;
  /**
   * Holds "normal", "hukum" or "royal", set from the table-type radios and sent as the table type.
   */
  String tableType = "normal";
  /**
   * 0 while real money is checked and 1 for chips; sendCreateTable uses it to choose between
   * totalValue and 0 as the pot limit.
   */
  int chipMode = 0;
  private TextView hintText;
  TextView titleText;


  TextView subtitleText;
  RadioGroup groupPlayers;
  RadioButton radioPlayers3;
  RadioButton radioPlayers5;
  RadioButton radioPlayers7;
  RadioButton radioPlayers9;
  RadioGroup groupSpeed;
  RadioButton radioSlow;
  RadioButton radioFast;
  RadioGroup groupBlind;
  RadioButton radioBlindOn;
  RadioButton radioBlindOff;

  RadioGroup groupTableType;
  TextView modeTitleText;
  RadioButton radioRealMoney;
  RadioButton radioChips;

  RadioGroup groupBoot;
  RadioButton radioNormal;
  RadioButton radioHukum;
  RadioButton radioRoyal;
  /**
   * Overwritten by every updateAmounts call, so once a radio or seek-bar callback has run it holds
   * the stake last shown. sendCreateTable refuses any value of zero or below.
   */
  int bootValue = 2;

  /**
   * Default of 5 matches the radio for five players, which initViews checks last.
   */
  int playerCount = 5;
  private Activity activity;
  C config = C.getInstance();
  LoadingDialog loader;
  ImageView closeButton;
  /**
   * Created in initHandler on the thread that runs onCreate. onResume hands it to
   * config.connection so server replies are delivered to processMessage.
   */
  Handler handler;
  Dialog dialog;
  /**
   * Reused in styleViews for three different layout-param objects; after styleViews ends it points
   * at the third option row's params.
   */
  LinearLayout.LayoutParams buttonParams;

  /**
   * Remembered by openStore so that the 1065 branch, which builds the Store intent later, passes
   * the same flag the user asked for.
   */
  private boolean isChips = true;
  /**
   * Finds, styles and wires every view, then applies the default selections. Listeners are
   * attached to the radio groups before the defaults are checked, so each setChecked below can
   * fire onCheckedChanged. That recomputes amounts and colours just as a tap would.
   */
  private void initViews() {

    currentAmountText = findViewById(R.id.current_amount_text);

    closeButton = findViewById(R.id.close_button);
    ViewUtils.prepareClickable(closeButton).setOnClickListener(this);

    titleText = findViewById(R.id.title_text);
    modeTitleText = findViewById(R.id.mode_title_text);
    modeTitleText.setVisibility(View.GONE);
    groupPlayers = findViewById(R.id.group_players);
    groupBoot = findViewById(R.id.group_boot);
    groupSpeed = findViewById(R.id.group_speed);
    groupTableType = findViewById(R.id.group_table_type);
    groupBlind = findViewById(R.id.group_blind);
    subtitleText = findViewById(R.id.subtitle_text);
    subtitleText.setVisibility(View.INVISIBLE);
    groupPlayers.setOnCheckedChangeListener(this);
    groupBoot.setOnCheckedChangeListener(this);
    groupSpeed.setOnCheckedChangeListener(this);
    groupTableType.setOnCheckedChangeListener(this);
    groupBlind.setOnCheckedChangeListener(this);


    totalAmountText = findViewById(R.id.total_amount_text);
    startButton = findViewById(R.id.start_button);

    // Text sizes are pixel values from config.scaleHeight, so they follow the screen height rather
    // than the density.
    currentAmountText.setTypeface(config.typeface);
    currentAmountText.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
    currentAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(35));
    totalAmountText.setTypeface(config.typeface);
    totalAmountText.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
    totalAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(35));
    modeTitleText.setTypeface(config.typeface);
    modeTitleText.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
    modeTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(14));
    subtitleText.setTypeface(config.typeface);
    subtitleText.setTextColor(0xFFFFFFFF);
    subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(14));
    titleText.setTypeface(config.typeface);
    titleText.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
    titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));
    bootSeekBar = findViewById(R.id.boot_seek_bar);
    radioPlayers3 = findViewById(R.id.radio_players_3);
    radioPlayers5 = findViewById(R.id.radio_players_5);
    radioPlayers7 = findViewById(R.id.radio_players_7);
    radioPlayers9 = findViewById(R.id.radio_players_9);
    radioSlow = findViewById(R.id.radio_slow);
    radioFast = findViewById(R.id.radio_fast);
    // Get Radio buttons
    radioBlindOn = findViewById(R.id.radio_blind_on);
    radioBlindOff = findViewById(R.id.radio_blind_off);
    radioRealMoney = findViewById(R.id.radio_real_money);
    radioChips = findViewById(R.id.radio_chips);

    // Table type Radio Buttons
    radioNormal = findViewById(R.id.radio_normal);
    radioHukum = findViewById(R.id.radio_hukum);
    radioRoyal = findViewById(R.id.radio_royal);
    // set Text for radio buttons
    radioSlow.setText(" " + getResources().getString(ResourceIds2.resourceId2131952764));
    radioFast.setText(" " + getResources().getString(ResourceIds2.resourceId2131952280));
    radioBlindOn.setText(" " + getResources().getString(ResourceIds2.resourceId2131953190));
    radioBlindOff.setText(" " + getResources().getString(ResourceIds2.resourceId2131952720));
    radioRealMoney.setText(" " + getResources().getString(ResourceIds2.resourceId2131953190));
    radioChips.setText(" " + getResources().getString(ResourceIds2.resourceId2131952720));
    radioNormal.setText(" " + getResources().getString(ResourceIds2.resourceId2131952728));
    radioHukum.setText(" " + getResources().getString(ResourceIds2.resourceId2131952378));
    radioRoyal.setText(" " + getResources().getString(ResourceIds2.resourceId2131952893));

    ((RadioGroup.LayoutParams) radioFast.getLayoutParams()).leftMargin = config.scaleWidth(22);
    ((RadioGroup.LayoutParams) radioBlindOff.getLayoutParams()).leftMargin = config.scaleWidth(22);
    ((RadioGroup.LayoutParams) radioPlayers5.getLayoutParams()).leftMargin = config.scaleWidth(22);
    ((RadioGroup.LayoutParams) radioPlayers7.getLayoutParams()).leftMargin = config.scaleWidth(22);
    ((RadioGroup.LayoutParams) radioPlayers9.getLayoutParams()).leftMargin = config.scaleWidth(22);
    ((RadioGroup.LayoutParams) radioChips.getLayoutParams()).leftMargin = config.scaleWidth(22);
    ((RadioGroup.LayoutParams) radioHukum.getLayoutParams()).leftMargin = config.scaleWidth(22);
    ((RadioGroup.LayoutParams) radioRoyal.getLayoutParams()).leftMargin = config.scaleWidth(22);

    radioSlow.setTypeface(config.typeface);
    radioSlow.setTextColor(0xFFFFFFFF);
    radioSlow.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));
    radioFast.setTypeface(config.typeface);
    radioFast.setTextColor(0xFFFFFFFF);
    radioFast.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));
    radioBlindOn.setTypeface(config.typeface);
    radioBlindOn.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));
    radioBlindOff.setTypeface(config.typeface);
    radioBlindOff.setTextColor(0xFFFFFFFF);
    radioBlindOff.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));

    radioRealMoney.setTypeface(config.typeface);
    radioRealMoney.setTextColor(0xFFFFFFFF);
    radioRealMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));
    radioChips.setTypeface(config.typeface);
    radioChips.setTextColor(0xFFFFFFFF);
    radioChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));

    radioNormal.setTypeface(config.typeface);
    radioNormal.setTextColor(0xFFFFFFFF);
    radioNormal.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));
    radioHukum.setTypeface(config.typeface);
    radioHukum.setTextColor(0xFFFFFFFF);
    radioHukum.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));
    radioRoyal.setTypeface(config.typeface);
    radioRoyal.setTextColor(0xFFFFFFFF);
    radioRoyal.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));

    radioPlayers3.setTypeface(config.typeface);
    radioPlayers3.setTextColor(0xFFFFFFFF);
    radioPlayers3.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));
    radioPlayers5.setTypeface(config.typeface);
    radioPlayers5.setTextColor(0xFFFFFFFF);
    radioPlayers5.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));
    radioPlayers7.setTypeface(config.typeface);
    radioPlayers7.setTextColor(0xFFFFFFFF);
    radioPlayers7.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));
    radioPlayers9.setTypeface(config.typeface);
    radioPlayers9.setTextColor(0xFFFFFFFF);
    radioPlayers9.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));

    radioFast.setText(" " + getResources().getString(ResourceIds2.resourceId2131952280));
    radioBlindOn.setText(" " + getResources().getString(ResourceIds2.resourceId2131953190));
    radioBlindOff.setText(" " + getResources().getString(ResourceIds2.resourceId2131952720));
    radioRealMoney.setText(" " + getResources().getString(ResourceIds2.resourceId2131953190));
    radioChips.setText(" " + getResources().getString(ResourceIds2.resourceId2131952720));
    radioNormal.setText(" " + getResources().getString(ResourceIds2.resourceId2131952728));
    radioHukum.setText(" " + getResources().getString(ResourceIds2.resourceId2131952378));
    radioRoyal.setText(" " + getResources().getString(ResourceIds2.resourceId2131952893));

    // Hides player options above config.maxPlayers. For example, 5 hides the 7 and 9 options.
    // Values other than 3, 5 or 7 leave all four visible.
    if (config.maxPlayers == 7) {
      radioPlayers9.setVisibility(View.GONE);
    }
    if (config.maxPlayers == 5) {
      radioPlayers9.setVisibility(View.GONE);
      radioPlayers7.setVisibility(View.GONE);
    }
    if (config.maxPlayers == 3) {
      radioPlayers9.setVisibility(View.GONE);
      radioPlayers7.setVisibility(View.GONE);
      radioPlayers5.setVisibility(View.GONE);
    }
    // The checked option is drawn in white and the others in the uiResource35 colour;
    // onCheckedChanged repeats this pattern for each group.
    radioPlayers5.setTextColor(0xFFFFFFFF);
    radioPlayers3.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
    radioPlayers9.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
    radioPlayers7.setTextColor(getResources().getColor(UiResourceIds.uiResource35));

    // Defaults are slow speed, blind off, real money and normal table, matching the initial values
    // of speed, blindMode, chipMode and tableType.
    radioSlow.setChecked(true);
    radioFast.setChecked(false);
    radioSlow.setTextColor(0xFFFFFFFF);
    radioFast.setTextColor(getResources().getColor(UiResourceIds.uiResource35));

    radioBlindOff.setChecked(true);
    radioBlindOn.setChecked(false);
    radioBlindOff.setTextColor(0xFFFFFFFF);
    radioBlindOn.setTextColor(getResources().getColor(UiResourceIds.uiResource35));

    radioRealMoney.setChecked(true);
    radioChips.setChecked(false);
    radioRealMoney.setTextColor(0xFFFFFFFF);
    radioChips.setTextColor(getResources().getColor(UiResourceIds.uiResource35));

    radioNormal.setChecked(true);
    radioHukum.setChecked(false);
    radioRoyal.setChecked(false);
    radioNormal.setTextColor(0xFFFFFFFF);
    radioHukum.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
    radioRoyal.setTextColor(getResources().getColor(UiResourceIds.uiResource35));

    ViewUtils.prepareClickable(startButton).setOnClickListener(this);
    startButton.setTypeface(config.typeface);
    startButton.setTextColor(0xFFFFFFFF);
    startButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));

    // StyleButtons
    styleViews();
    // A maxBootSteps of 0 is treated as unset and gives 20 steps, so progress then runs from 0 to
    // 20.
    int max = config.maxBootSteps;
    if (max != 0) {
      bootSeekBar.setMax(max);
    } else {
      bootSeekBar.setMax(20);
    }

    // hintText is only assigned here. updateAmounts touches it, so amount updates triggered by
    // checks made earlier in this method reach its catch block instead of the charge-hint logic.
    hintText = findViewById(R.id.hint_text);
    hintText.setTypeface(config.typeface);
    hintText.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
    hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));
    hintText.setVisibility(View.INVISIBLE);
    new StringBuilder().append("PRIVATE TAVBLE CHARGE TEXT >>> PRIVATE TABLE : ").append(config.tableChargeCoins);

    // Checking the five-player option fires onCheckedChanged after hintText exists. This is the
    // first amount update that completes, using stake index 0.
    radioPlayers3.setChecked(false);
    radioPlayers5.setChecked(true);
    // The listener is attached after the maximum is set, so later drags report progress within
    // that range.
    bootSeekBar.setOnSeekBarChangeListener(this);
    bootSeekBar.setProgress(0);
  }

  /**
   * When cached store data is non-empty, Store opens at once with that JSON as a string. Otherwise
   * a loader is shown and a "CCS" event is sent with an empty object, and the 1065 branch of
   * processMessage opens Store when data arrives. Any exception is logged and the screen stays as
   * it is.
   */
  private void openStore(boolean isChips){
    this.isChips = isChips;
    try {
      if(config.gameData.getStoreData().length()>0) {
        Intent store = new Intent(this, Store.class);
        store.putExtra("DATA", config.gameData.getStoreData().toString());
        store.putExtra("isChips",isChips);
        store.putExtra("isTableScreen", false);
        startActivity(store);
        overridePendingTransition(android.R.anim.fade_in, 0);
      }
      else {
        loader.show(getString(ResourceIds2.resourceId2131952494));
        JSONObject object = new JSONObject();
        EventSender.sendEvent(object,"CCS");
      }

    } catch (Exception e) {
      config.logException(e);
      e.printStackTrace();
    }
  }

  /**
   * Requests a memory trim at level 10 and then shows the message in an alert titled with a fixed
   * resource string. A failing trim is logged and does not stop the alert.
   */
  private void showError(String message) {
    try {
      onTrimMemory(10);
    }
    catch (Exception e) {
      config.logException(e);
      e.printStackTrace();
    }
    config.showAlert(this,getResources().getString(ResourceIds2.resourceId2131951719),message);

  }

  /**
   * Builds a request with the stored user id, token, the given table key and request type 6, then
   * sends it as "GTI". If a put throws, the exception is logged and the partly filled object is
   * still sent.
   */
  private void requestTableInfo(String tableKey) {
    JSONObject object = new JSONObject();
    try {
      object.put(ApiKeys.USER_ID, PreferenceManager.getStoredUserId());
      object.put(ApiKeys.TOKEN, PreferenceManager.getToken());
      object.put(config.keys.tableId, tableKey);
      object.put(ApiKeys.REQUEST_TYPE, 6);
    } catch (JSONException exception) {
      config.logException(exception);
      exception.printStackTrace();
    }
    EventSender.sendEvent(object, "GTI");

  }

  /**
   * Init Handler
   */
  private void initHandler() {
    // All message handling goes through processMessage. Its false result lets Handler go on to its
    // own handleMessage.
    handler = new Handler(new Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {
        return processMessage(msg);
      }
    });

  }
  /**
   * Handles the button chosen in the error dialog.
   *
   * @param index - index of the chosen button
   */
  private void onDialogChoice(int index) {
    // Only index 1 acts and opens the store in non-chips mode; every other index closes the choice
    // without further work.
    if (index == 1) {
      openStore(false);

    }
  }

  /**
   * Branches on msg.what. Each branch that reads msg.obj parses its string form as JSON, and every
   * branch returns false.
   */
  private boolean processMessage(Message msg) {
    // Hides the loader shown by openStore, then caches the parsed data in gameData. Later
    // openStore calls then skip the request and open Store directly.
    if (msg.what == 1065) {
      try {
        loader.stopAndHide();

      } catch (Exception exception) {
        config.logException(exception);
      }

      try {
        JSONObject jsonObject = new JSONObject(msg.obj.toString());
        config.gameData.setStoreData(jsonObject);
        Intent store = new Intent(this, Store.class);
        store.putExtra("isChips", isChips);
        store.putExtra("DATA", jsonObject.toString());
        store.putExtra("isTableScreen", false);
        startActivity(store);
        overridePendingTransition(android.R.anim.slide_in_left, 0);

      } catch (JSONException exception) {
        config.logException(exception);
        exception.printStackTrace();
      }

    } else if (msg.what == config.idConstants.errorEvent) {
      // The error text travels in the message bundle under "message". It is passed to
      // config.handleServerError only when msg.obj is present.
      String error = msg.getData().getString("message");

      try {
        JSONObject jObject;
        if (msg.obj != null) {
          jObject = new JSONObject(msg.obj.toString());
          config.handleServerError(error, activity, jObject);
        }


      } catch (JSONException exception) {
        exception.printStackTrace();
      }

    } else if (msg.what == 1042) {
      try {
        JSONObject jsonObject = new JSONObject(msg.obj.toString());
        if (jsonObject.getBoolean(config.keys.success)) {
          String key = jsonObject.getJSONObject(config.keys.data).getString(config.keys.tableId);
          requestTableInfo(key);
        } else {
          try {
            loader.stopAndHide();

          } catch (Exception exception) {
            config.logException(exception);
          }


          // Error code "1031" is compared without case and opens a two-button choice, whose result
          // goes to onDialogChoice. Other codes get a plain alert. If "errorCode" is missing,
          // getString throws and the outer catch only logs it.
          if (jsonObject.getString("errorCode").equalsIgnoreCase("1031")) {
            if (jsonObject.getString("errorCode").equalsIgnoreCase("1031")) {

              config.showChoiceDialog(this,getResources().getString(ResourceIds2.resourceId2131951719),jsonObject.getString(config.keys.message),getResources().getString(ResourceIds2.resourceId2131952025),getResources().getString(ResourceIds2.resourceId2131952040),"", choice -> {
                onDialogChoice(choice);
              });
            }
          } else {

            try {
              config.showAlert(this,getResources().getString(ResourceIds2.resourceId2131951719),jsonObject.getString(config.keys.message));
            } catch (Exception exception) {
              config.logException(exception);
              exception.printStackTrace();
            }


          }
        }
      } catch (Exception exception) {
        config.logException(exception);

      }


    } else if (msg.what == 1006) {

      // Hides the loader before parsing, so it disappears whether the table opens or an alert
      // follows.
      try {
        loader.stopAndHide();

      } catch (Exception exception) {
        config.logException(exception);
      }
      try {
        JSONObject jsonObject = new JSONObject(msg.obj.toString());
        if (jsonObject.getBoolean(config.keys.success)) {
          // The table code is stored in a static field of Table_Screen, where that screen can read
          // it after it starts.
          if (jsonObject.getJSONObject(config.keys.data).has(config.keys.tableCode)) {
            Table_Screen.privateTableCode = jsonObject.getJSONObject(config.keys.data).getString(config.keys.tableCode);
          }
          // Each of the three flags is written only when its key is present, so a reply without
          // the key keeps the previous value in config.
          if (jsonObject.getJSONObject(config.keys.data).has(config.keys.firstTableFlagKey)) {

            config.firstTableFlag = jsonObject.getJSONObject(config.keys.data).optBoolean(config.keys.firstTableFlagKey);

          }

          if (jsonObject.getJSONObject(config.keys.data).has(config.keys.secondTableFlagKey)) {
            config.secondTableFlag = jsonObject.getJSONObject(config.keys.data).optBoolean(config.keys.secondTableFlagKey);
          }
          if (jsonObject.getJSONObject(config.keys.data).has(config.keys.thirdTableFlagKey)) {

            config.thirdTableFlag = jsonObject.getJSONObject(config.keys.data).optBoolean(config.keys.thirdTableFlagKey);
          }
          // The data object becomes the current TableInfo, and private mode is recorded in config
          // and in preferences before the table screen opens.
          TableInfo info = new TableInfo(jsonObject.getJSONObject(config.keys.data));
          config.gameData.setTableInfo(info);
          config.isPrivateTable = true;
          PreferenceManager.setTableMode("private");

          // Index 1 of gameTypes maps to "hukum" and index 2 to "royal"; any other mode, including
          // an unexpected one, is stored as "normal".
          if (info.getGameMode().equals(config.keys.gameTypes[1])) {
            PreferenceManager.setGameType("hukum");
          } else if (info.getGameMode().equals(config.keys.gameTypes[2])) {
            PreferenceManager.setGameType("royal");
          } else {
            PreferenceManager.setGameType("normal");
          }
          // A failing prepareTable is logged, and the table screen still opens.
          try {
            config.prepareTable();
          } catch (Exception exception) {
            config.logException(exception);
            exception.printStackTrace();
          }
          // Starts the table screen and then finishes this one, so going back from the table does
          // not return to this form.
          startActivity(new Intent(PrivateTable.this, Table_Screen.class));
          overridePendingTransition(android.R.anim.slide_in_left, 0);
          finish();
          overridePendingTransition(0, android.R.anim.slide_out_right);
        } else {
          try {
            config.showAlert(this,getResources().getString(ResourceIds2.resourceId2131951719),jsonObject.getString(config.keys.message));
          } catch (Exception exception) {
            config.logException(exception);
            exception.printStackTrace();
          }


        }
      } catch (JSONException exception) {
        config.logException(exception);
        exception.printStackTrace();
      }

    } else if(msg.what == 10012){
      try {
        loader.stopAndHide();

      } catch (Exception exception) {
        config.logException(exception);
        exception.printStackTrace();
      }
    }

    return false;
  }

  /**
   * Passes the mode as the "value" extra. The new-task flag lets the start work whatever context
   * state this screen is in.
   */
  private void openMaintenance(int mode) {
    Intent store = new Intent(this, Maintenance.class);
    store.putExtra("value", mode);

    store.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(store);
    overridePendingTransition(android.R.anim.slide_in_left, 0);
  }

  /** Styles the header, labels, start button and row margins. */
  void styleViews() {
    // Runs from initViews after closeButton and startButton have been found; calling it earlier
    // would dereference null fields.
    FrameLayout titleLayout = findViewById(R.id.title_layout);
    // The header row gets full width and a scaled height of 75.
    buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, config.scaleHeight(75));
    titleLayout.setLayoutParams(buttonParams);
    titleLayout.setBackgroundColor(getResources().getColor(UiResourceIds.uiResource36));

    TextView stroreTitle = findViewById(R.id.store_title);
    stroreTitle.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    stroreTitle.setTypeface(config.typeface);
    stroreTitle.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
    stroreTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(28));

    // The close button becomes a square, both sides from the scaled height 75, pinned top-right in
    // the header.
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(config.scaleHeight(75), config.scaleHeight(75), Gravity.RIGHT | Gravity.TOP);
    closeButton.setLayoutParams(lp);

    // numbers of players
    TextView playersText = findViewById(R.id.players_text);
    playersText.setTypeface(config.typeface);
    playersText.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
    playersText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));
    // Initial Boot
    TextView bootText = findViewById(R.id.boot_text);
    bootText.setTypeface(config.typeface);
    bootText.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
    bootText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));
    // Game speed
    TextView gameSpeedText = findViewById(R.id.game_speed_text);
    gameSpeedText.setTypeface(config.typeface);
    gameSpeedText.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
    gameSpeedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));
    // Blind Mode
    TextView blindModeText = findViewById(R.id.blind_mode_text);
    blindModeText.setTypeface(config.typeface);
    blindModeText.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
    blindModeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));
    // Table Mode
    TextView tableModeText = findViewById(R.id.table_mode_text);
    tableModeText.setTypeface(config.typeface);
    tableModeText.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
    tableModeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));

    // chips Mode
    TextView chipModeText = findViewById(R.id.chip_mode_text);
    chipModeText.setTypeface(config.typeface);
    chipModeText.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
    chipModeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));

    // Start Button
    buttonParams = new LinearLayout.LayoutParams(config.scaleWidth(200), config.scaleHeight(60));
    buttonParams.topMargin = config.scaleMargin(40);
    buttonParams.bottomMargin = config.scaleMargin(20);

    startButton.setLayoutParams(buttonParams);

    LinearLayout layout = findViewById(R.id.first_option_row);
    // The existing params of each option row are changed in place, so only the top margin changes
    // and the rest of the XML layout stays.
    buttonParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
    buttonParams.topMargin = config.scaleHeight(30);

    layout = findViewById(R.id.second_option_row);
    buttonParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
    buttonParams.topMargin = config.scaleHeight(30);

    layout = findViewById(R.id.third_option_row);
    buttonParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
    buttonParams.topMargin = config.scaleHeight(30);

  }

  /**
   * Reads progress back from bootSeekBar instead of the argument; it is the only seek bar wired to
   * this listener, so both are the same. For example, progress 3 with bootOffset 0 gives a stake
   * of 2^5 = 32, which is then shown.
   */
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    int index = bootSeekBar.getProgress();
    int bootAmount = computeStake(index);
    updateAmounts(bootAmount);
  }

  /**
   * Update Amounts on screen.
   *
   * @param boot - boot amount
   */
  public void updateAmounts(int boot) {
    // baseValue is boot times 2^7, and totalValue is baseValue doubled once per move. There are 4
    // moves for 3 or 5 players and playerCount minus 2 otherwise. For example, boot 4 with 7
    // players gives base 512, 5 moves and total 16384; with 9 players total is base times 128.
    // Long arithmetic keeps these products from overflowing.
    try {
      // This local copies the field. A caller that changes playerCount first, as onCheckedChanged
      // does, gets the new count used.
      int playerCount = this.playerCount;
      long baseAmount = boot;
      baseValue = baseAmount;
      for (int i = 0; i < 7; i++) {
        baseValue *= 2;
      }
      totalValue = baseValue;

      int totalMovesCount = playerCount == 3 || playerCount == 5 ? 4 : playerCount - 2;
      for (int j = 0; j < totalMovesCount; j++) {
        totalValue *= 2;
      }
      Logger2.log(Logger2.TAG, "PPPPPRRRRRRR::::::" + boot + ":::::::::" + totalValue);
      // The total is shown only while real money is checked; otherwise a fixed resource string
      // appears. Of the two setText calls, the formatAmount text is the one left on screen.
      if (radioRealMoney.isChecked()) {
        currentAmountText.setText(config.numberFormat.format(totalValue));

        currentAmountText.setText(config.formatAmount(totalValue));
      } else {
        currentAmountText.setText(getResources().getString(ResourceIds2.resourceId2131951901));
      }
      // Shows the boot and the derived base value as "boot / base"; again the formatAmount version
      // is the one that remains.
      totalAmountText.setText(config.numberFormat.format(baseAmount) + " / " + config.numberFormat.format(baseValue));
      totalAmountText.setText(config.formatAmount(baseAmount) + " / " + config.formatAmount(baseValue));
      // The only place bootValue changes, so a create request always carries the stake last
      // computed here.
      bootValue = boot;
      // The charge hint appears only if messages exist, charge coins are positive, boot meets a
      // positive minimum boot, and the player count meets a positive minimum players. For example,
      // minimum boot 64 and minimum players 5 show it for boot 64 with 5 players but not with 3.
      // The text is picked by the current language, and "[[coins]]" is replaced by the coin count.
      if (config.chargeMessages.length() > 0) {
        if (config.tableChargeCoins > 0 && config.chargeMinBoot > 0 && bootValue >= config.chargeMinBoot) {
          if (config.chargeMinPlayers > 0 && playerCount >= config.chargeMinPlayers) {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(config.chargeMessages.optString(PreferenceManager.getLanguage()).replace("[[coins]]", String.valueOf(config.tableChargeCoins)));
          } else {
            hintText.setVisibility(View.INVISIBLE);
          }

        } else {
          hintText.setVisibility(View.INVISIBLE);
        }
      } else {
        hintText.setVisibility(View.INVISIBLE);
      }
    } catch (Exception ex) {
      // Any failure, including a view not yet found, is logged and swallowed so the listener
      // callback returns normally.
      config.logException(ex);
      ex.printStackTrace();
    }
  }

  /**
   * Written by updateAmounts and read by sendCreateTable as the chaal limit and pot limit. They
   * keep their last values until the next amount update.
   */
  long baseValue = 0;
  long totalValue = 0;

  /**
   * Stops with an error when no positive stake has been computed. Otherwise it shows the loader,
   * builds the table settings under "TableData" and sends them as "CPT". The reply arrives later
   * on the handler, and the loader stays up until a processMessage branch hides it.
   */
  public void sendCreateTable() throws JSONException {

    if (bootValue <= 0) {
      showError("Initial boot value is 0, please select any Initial boot value");
      return;
    }
    try {
      loader.show(getResources().getString(ResourceIds2.resourceId2131952494));
    } catch (Exception exception) {
      config.logException(exception);
    }
    JSONObject tableData = new JSONObject();
    JSONObject data = new JSONObject();
    data.put(config.keys.bootValue, bootValue);
    data.put(config.keys.tableType, tableType);
    // The level is always "newbie", whatever was selected.
    data.put(config.keys.level, "newbie");
    data.put(config.keys.chaalLimit, baseValue);
    // In chips mode the pot limit is sent as 0 instead of the computed totalValue.
    if (chipMode == 0) {
      data.put(config.keys.potLimit, totalValue);
    } else {
      data.put(config.keys.potLimit, 0);
    }
    data.put(config.keys.playerCount, playerCount);
    data.put(config.keys.tableSource, "PrivateTable");
    data.put(config.keys.gameSpeed, speed);
    data.put(config.keys.blindMode, blindMode);
    data.put(config.keys.chipMode, chipMode);
    tableData.put("TableData", data);
    Logger2.log(Logger2.TAG, "CCCCCCCCCC:" + tableData);
    EventSender.sendEvent(tableData, "CPT");
  }

  /**
   * Returns 2 raised to index plus half of bootOffset, using integer division, or to index plus 2
   * when bootOffset is 0. For example, bootOffset 6 and index 3 give 2^6 = 64, and bootOffset 5
   * halves to 2. A negative exponent gives a fraction that the int cast turns to 0, as with
   * bootOffset -8 at index 0.
   */
  public int computeStake(int index) {
    int baseFactor = config.bootOffset;
    int stakeMultiplier = baseFactor != 0 ? index + baseFactor / 2 : index + 2;
    return (int) Math.pow(2, stakeMultiplier);
  }

  /**
   * No work on touch start or stop, because amounts already update on every progress change.
   */
  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }

  /**
   * Tests the group's checked id rather than checkedId; because ids differ across groups, at most
   * one branch matches. Player and money-mode changes recompute amounts from the current progress.
   * Speed, blind and table-type changes only set their field and recolour the buttons.
   */
  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    if (group.getCheckedRadioButtonId() == R.id.radio_players_3) {
      playerCount = 3;
      updateAmounts(computeStake(bootSeekBar.getProgress()));
      radioPlayers3.setTextColor(0xFFFFFFFF);
      radioPlayers5.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
      radioPlayers7.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
      radioPlayers9.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
    }
    if (group.getCheckedRadioButtonId() == R.id.radio_players_5) {
      playerCount = 5;
      updateAmounts(computeStake(bootSeekBar.getProgress()));
      radioPlayers5.setTextColor(0xFFFFFFFF);
      radioPlayers3.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
      radioPlayers7.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
      radioPlayers9.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
    }
    if (group.getCheckedRadioButtonId() == R.id.radio_players_7) {
      playerCount = 7;
      updateAmounts(computeStake(bootSeekBar.getProgress()));
      radioPlayers7.setTextColor(0xFFFFFFFF);
      radioPlayers5.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
      radioPlayers3.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
      radioPlayers9.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
    }
    if (group.getCheckedRadioButtonId() == R.id.radio_players_9) {
      playerCount = 9;
      updateAmounts(computeStake(bootSeekBar.getProgress()));
      radioPlayers9.setTextColor(0xFFFFFFFF);
      radioPlayers5.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
      radioPlayers7.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
      radioPlayers3.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
    }
    if (group.getCheckedRadioButtonId() == R.id.radio_slow) {
      speed = "slow";
      radioSlow.setTextColor(0xFFFFFFFF);
      radioFast.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
    }
    if (group.getCheckedRadioButtonId() == R.id.radio_fast) {
      speed = "fast";
      radioFast.setTextColor(0xFFFFFFFF);
      radioSlow.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
    }
    if (group.getCheckedRadioButtonId() == R.id.radio_blind_on) {
      blindMode = 1;
      radioBlindOn.setTextColor(0xFFFFFFFF);
      radioBlindOff.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
    }
    if (group.getCheckedRadioButtonId() == R.id.radio_blind_off) {
      blindMode = 0;
      radioBlindOff.setTextColor(0xFFFFFFFF);
      radioBlindOn.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
    }

    if (group.getCheckedRadioButtonId() == R.id.radio_normal) {
      tableType = "normal";
      radioNormal.setTextColor(0xFFFFFFFF);
      radioHukum.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
      radioRoyal.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
    }
    if (group.getCheckedRadioButtonId() == R.id.radio_hukum) {
      tableType = "hukum";
      radioHukum.setTextColor(0xFFFFFFFF);
      radioNormal.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
      radioRoyal.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
    }
    if (group.getCheckedRadioButtonId() == R.id.radio_royal) {
      tableType = "royal";
      radioRoyal.setTextColor(0xFFFFFFFF);
      radioNormal.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
      radioHukum.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
    }
    // Switching to real money shows the main title, hides the mode title and subtitle, and
    // recomputes amounts. By this point radioRealMoney.isChecked() is already true, so the total
    // is displayed.
    if (group.getCheckedRadioButtonId() == R.id.radio_real_money) {
      titleText.setVisibility(View.VISIBLE);
      modeTitleText.setVisibility(View.GONE);
      chipMode = 0;
      subtitleText.setVisibility(View.INVISIBLE);
      updateAmounts((int) (computeStake(bootSeekBar.getProgress())));
      radioRealMoney.setTextColor(0xFFFFFFFF);
      radioChips.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
    }
    // Switching to chips swaps the titles, shows the subtitle and recomputes amounts. Because real
    // money is no longer checked, the fixed string replaces the total.
    if (group.getCheckedRadioButtonId() == R.id.radio_chips) {
      titleText.setVisibility(View.GONE);
      modeTitleText.setVisibility(View.VISIBLE);
      chipMode = 1;
      subtitleText.setVisibility(View.VISIBLE);
      updateAmounts((int) (computeStake(bootSeekBar.getProgress())));
      radioChips.setTextColor(0xFFFFFFFF);
      radioRealMoney.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
    }
  }

  @Override
  public void onClick(View v) {
    // Close finishes with a slide-out. Start sends the create request only when config.chips
    // covers bootValue, and otherwise shows an error. The check compares against the boot alone,
    // not the derived limits.
    if (v.equals(closeButton)) {
      finish();
      overridePendingTransition(0, android.R.anim.slide_out_right);
    } else if (v.equals(startButton)) {
      try {
        if (config.chips >= bootValue) {
          sendCreateTable();
        } else {
          showError(getString(ResourceIds2.resourceId2131951834));
        }

      } catch (JSONException exception) {
        config.logException(exception);
        exception.printStackTrace();
      }

    }

  }

  /**
   * Installs the crash handler when enabled and sets the language before inflating the layout, so
   * inflated text uses that language. The loader is created before initViews, and the handler is
   * created after it. The handler is passed to the connection only in onResume, which follows
   * onCreate, so it is never null there.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (C.useCrashHandler) {
      Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(PrivateTable.this));
    }
    activity = this;
    /**
     * set default language
     */
    AppUtils.setLanguage(this, PreferenceManager.getLanguage());
    setContentView(LayoutResources.LayoutResource147);
    loader = new LoadingDialog(this);
    initViews();
    initHandler();

  }

  /**
   * Dismisses any showing dialog, clears view backgrounds and dismisses the loader, each step
   * guarded so one failure does not skip the rest. Because loader is then null, later loader calls
   * in processMessage throw into their own catch blocks and are only logged.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    try {
      if (dialog != null && dialog.isShowing()) {
        dialog.dismiss();
      }

    } catch (Exception e) {
      config.logException(e);
    }
    try {
      closeButton.setBackgroundResource(0);

      bootSeekBar.setBackgroundResource(0);

      groupPlayers.setBackgroundResource(0);
      groupSpeed.setBackgroundResource(0);
      groupTableType.setBackgroundResource(0);
      groupBlind.setBackgroundResource(0);
      groupBoot.setBackgroundResource(0);
      radioPlayers3.setBackgroundResource(0);
      radioPlayers5.setBackgroundResource(0);
      radioPlayers7.setBackgroundResource(0);
      radioPlayers9.setBackgroundResource(0);
      radioSlow.setBackgroundResource(0);
      radioFast.setBackgroundResource(0);
      radioBlindOn.setBackgroundResource(0);
      radioBlindOff.setBackgroundResource(0);
      radioRealMoney.setBackgroundResource(0);
      radioChips.setBackgroundResource(0);
      radioNormal.setBackgroundResource(0);
      radioHukum.setBackgroundResource(0);
      radioRoyal.setBackgroundResource(0);
    } catch (Exception e) {
      config.logException(e);
      e.printStackTrace();
    }
    try {
      loader.dismiss();
      loader = null;
    } catch (Exception exception) {
      config.logException(exception);
    }
    try {
      // Requests a full memory trim as the last teardown step.
      onTrimMemory(TRIM_MEMORY_COMPLETE);
    } catch (Exception e) {
      config.logException(e);
      e.printStackTrace();
    }

  }

  @Override
  protected void onPause() {
    super.onPause();

  }

  /**
   * Reapplies the language and registers this screen's handler and activity with the shared
   * connection each time it comes to the front, so replies route here and not to the previous
   * screen. When the server is flagged offline, the maintenance screen opens in mode 1.
   */
  @Override
  protected void onResume() {
    super.onResume();
    // Set language.
    AppUtils.setLanguage(this, PreferenceManager.getLanguage());
    config.connection.setUiHandler(handler);
    config.connection.currentActivity = this;
    if (!PreferenceManager.isServerOnline()) {

      openMaintenance(1);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();

    try {
      // Requests a UI-hidden memory trim whenever the screen stops being visible; a failure is
      // only logged.
      onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
    } catch (Exception e) {
      config.logException(e);
      e.printStackTrace();
    }
  }

}
