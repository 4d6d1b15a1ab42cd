/*
 * Shows a screen where the user either picks a tip amount for the dealer or chooses a dealer from
 * a grid, and sends the choice as an event. onCreate seeds tipAmount from the current table's
 * jackpot, then wires listeners and fills the header and dealer details, builds the dealer grid
 * and scales every view to the screen through appContext. The two step buttons halve or double
 * tipAmount, and tipCount holds the net number of doublings so the buttons disable at 0 and at 9.
 * The confirm button sends "GTD" with the amount, or, when chips fall short, shows a message,
 * notifies the table screen and closes. While resumed, the screen reports pause and resume to
 * Table_Screen.tableHandler and exposes messageHandler, which resizes the grid when message 3001
 * carries a row height.
 */
package com.miraria;

import app.base.BaseActivity;
import app.bets.TableInfo;
import bets.DealerInfo;

import app.adapters.TipListAdapter;

import app.ui.binding.RewardGridBinding;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;


import ui.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import utils.AppUtils;
import utils.C;
import utils.EventSender;
import utils.LoadingDialog;
import utils.Logger2;
import utils.PreferenceManager;
import utils.RelativeTimeFormatter;

public class Activity_Tip extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Used only to show the not-enough-chips message; onDestroy dismisses it and sets it to null.
     */
    LoadingDialog dialogHelper;
    /**
     * Tip currently offered. It stays 0 if reading the table info in onCreate throws.
     */
    long tipAmount = 0L;
    C appContext = C.getInstance();
    RewardGridBinding  binding;
    /**
     * Net doublings applied to tipAmount since the screen opened. The step buttons keep it between
     * 0 and 9.
     */
    int tipCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before any other method here touches a view.
        binding = DataBindingUtil.setContentView(this, R.layout.rewardGrid);

        AppUtils.setLanguage(Activity_Tip.this, PreferenceManager.getLanguage());

        dialogHelper = new LoadingDialog(this);
        try {
            TableInfo tableEntity = appContext.gameData.getTableInfo();
            Logger2.log(Logger2.TAG, "TTTTTTTTTTTTTTTTTTTTTTTIIIIIIPPPP:::::::" + tableEntity.getJackpot());
            tipAmount = tableEntity.getJackpot();
        } catch (Exception e) {
            appContext.logException(e);
        }
        // Order matters: setupListeners writes tipAmount into headerText, so it must run after the
        // jackpot is read above.
        setupListeners();
        setupAdapter();
        applyLayoutSizes();
    }

    /**
     * Each grid cell is one DealerInfo from the shared game data. sendDealerSelection later uses
     * the clicked position as an index into the same list, so a position only maps to the right
     * dealer while that list keeps its order.
     */
    private void setupAdapter() {
        try {
            if (!isFinishing()) {
                List<DealerInfo> dealerEntities = appContext.gameData.getDealers();
                binding.gridView.setAdapter(new TipListAdapter(this, R.layout.dealerItem, dealerEntities));
            }
        } catch (Exception e) {
            appContext.logException(e);
        }
    }

    /**
     * Sizes are design units converted by scaleHeight and scaleWidth. The layout params are
     * changed in place without setLayoutParams; they still apply because this runs in onCreate,
     * before the first layout pass.
     */
    private void applyLayoutSizes() {

        LinearLayout.LayoutParams lpPageHeader =
                (LinearLayout.LayoutParams) binding.rootFrame.getLayoutParams();
        lpPageHeader.height = appContext.scaleHeight(76);

        binding.footerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(35));
        binding.footerText.setTypeface(appContext.typeface);


        FrameLayout.LayoutParams lpbtnClose =
                (FrameLayout.LayoutParams) binding.closeButton.getLayoutParams();
        lpbtnClose.width = appContext.scaleWidth(76);
        // Height copies the width, so the close button stays square whatever the screen's aspect
        // ratio.
        lpbtnClose.height = lpbtnClose.width;

        FrameLayout.LayoutParams lpPageHeaderDesc =
                (FrameLayout.LayoutParams) binding.detailLayout.getLayoutParams();
        lpPageHeaderDesc.rightMargin = appContext.scaleWidth(10);
        lpPageHeaderDesc.topMargin = appContext.scaleHeight(20);


        LinearLayout.LayoutParams lpgameName =
                (LinearLayout.LayoutParams) binding.valueText.getLayoutParams();
        lpgameName.topMargin = appContext.scaleHeight(20);

        LinearLayout.LayoutParams lpgameDesc =
                (LinearLayout.LayoutParams) binding.subtitleText.getLayoutParams();
        lpgameDesc.topMargin = appContext.scaleHeight(20);

        LinearLayout.LayoutParams lpPlayersIcon =
                (LinearLayout.LayoutParams) binding.iconImage.getLayoutParams();
        lpPlayersIcon.width = appContext.scaleWidth(120);
        lpPlayersIcon.height = lpPlayersIcon.width;
        lpPlayersIcon.topMargin = appContext.scaleHeight(10);

        binding.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(26));
        binding.nameText.setTypeface(appContext.typeface);

        LinearLayout.LayoutParams lpMiddleBtn =
                (LinearLayout.LayoutParams) binding.middleButton.getLayoutParams();
        lpMiddleBtn.topMargin = appContext.scaleHeight(4);
        lpMiddleBtn.leftMargin = appContext.scaleWidth(4);
        lpMiddleBtn.width = appContext.scaleWidth(80);
        // Height keeps the 80:60 shape of the width; if scaleWidth(80) returns 160, the height is
        // 160 * 60 / 80 = 120.
        lpMiddleBtn.height = lpMiddleBtn.width * 60 / 80;

        binding.middleButton.setTypeface(appContext.typeface);
        binding.middleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(26));


        LinearLayout.LayoutParams lpbetText =
                (LinearLayout.LayoutParams) binding.headerText.getLayoutParams();
        lpbetText.topMargin = appContext.scaleHeight(4);
        lpbetText.width = appContext.scaleWidth(160);
        // Same idea with a 160:60 ratio; a width of 320 gives a height of 120.
        lpbetText.height = lpbetText.width * 60 / 160;


        binding.headerText.setTypeface(appContext.typeface);
        binding.headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(24));


        LinearLayout.LayoutParams lpRightBtn =
                (LinearLayout.LayoutParams) binding.rightButton.getLayoutParams();
        lpRightBtn.topMargin = appContext.scaleHeight(4);
        lpRightBtn.rightMargin = appContext.scaleWidth(4);
        lpRightBtn.width = appContext.scaleWidth(80);
        lpRightBtn.height = lpRightBtn.width * 60 / 80;

        binding.rightButton.setTypeface(appContext.typeface);
        binding.rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(26));



        LinearLayout.LayoutParams lpleftBtn =
                (LinearLayout.LayoutParams) binding.leftButton.getLayoutParams();
        lpleftBtn.leftMargin = appContext.scaleWidth(4);
        lpleftBtn.topMargin = appContext.scaleHeight(4);
        lpleftBtn.width = appContext.scaleWidth(180);
        // 180:60 ratio with integer division; a width of 360 gives 120, and a width of 181 gives
        // 60.
        lpleftBtn.height = lpleftBtn.width * 60 / 180;

        binding.leftButton.setTypeface(appContext.typeface);
        binding.leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(26));


        LinearLayout.LayoutParams lpitemLayout =
                (LinearLayout.LayoutParams) binding.itemFrame.getLayoutParams();
        lpitemLayout.topMargin = appContext.scaleHeight(20);
        lpitemLayout.width = appContext.scaleWidth(595);
        // 595:64 ratio; a width of 1190 gives a height of 128.
        lpitemLayout.height = lpitemLayout.width * 64 / 595;

        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(28));
        binding.titleText.setTypeface(appContext.typeface);

        binding.pageFrame.setPadding(appContext.scaleWidth(30), appContext.scaleHeight(10), appContext.scaleWidth(30), appContext.scaleHeight(10));


        binding.noteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.scaleHeight(32));
        binding.noteText.setTypeface(appContext.typeface);
    }

    /**
     * Registers the listeners and also sets the header amount, the dealer details and the first
     * enabled state of the step buttons.
     */
    private void setupListeners() {
        binding.gridView.setOnItemClickListener(this);
        ViewUtils.addClickEffect(binding.leftButton).setOnClickListener(this);
        ViewUtils.addClickEffect(binding.closeButton).setOnClickListener(this);
        ViewUtils.addClickEffect(binding.middleButton).setOnClickListener(this);
        ViewUtils.addClickEffect(binding.rightButton).setOnClickListener(this);

        binding.valueText.setTypeface(appContext.typeface);
        binding.valueText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                appContext.scaleHeight(28)
        );

        binding.valueText.setTextColor(getResources().getColor(R.color.tipText));

        binding.subtitleText.setTypeface(appContext.typeface);
        binding.subtitleText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                appContext.scaleHeight(22)
        );
        binding.subtitleText.setTextColor(getResources().getColor(R.color.tipText));
        binding.subtitleText.setText(" " + getResources().getString(R.string.tipSubtitle));

        binding.headerText.setText(" " + appContext.formatAmount(tipAmount));




        // At tipCount 0 the amount sits at its starting value, so halving starts off and doubling
        // starts on.
        setButtonEnabled(binding.middleButton,false);
        setButtonEnabled(binding.rightButton,true);


        // All table-info reads share one try block. If any of them throws, the remaining views
        // keep their layout defaults and the error is only logged.
        try {

            // Glide shows the placeholder while loading and again if the dealer image fails to
            // load.
            Glide.with(binding.iconImage)
                    .load(appContext.getImageUrl(appContext.gameData.getTableInfo().getDealerImage()))
                    .placeholder(R.drawable.dealerPlaceholder)
                    .error(R.drawable.dealerPlaceholder)
                    .into(binding.iconImage);

            binding.valueText.setText(appContext.gameData.getTableInfo().getDealerName());
            binding.countText.setText("" + appContext.gameData.getTableInfo().getMaxBet());

            RelativeTimeFormatter relativeTimeFormatter = new RelativeTimeFormatter(this);
           // If the start time fails to parse, parseTimestamp returns the current time, so the
           // text is formatted for a start time of now.
           binding.nameText.setText(getResources().getString(R.string.dealingSince)+" "
                    + relativeTimeFormatter.formatTimeAgo(parseTimestamp(appContext.gameData.getTableInfo().getDealingStartTime())));
        } catch (Exception e) {
            appContext.logException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each cleanup step has its own try block, so a failure in one step does not skip the
        // steps after it.
        try {
           binding.iconImage.setBackgroundResource(0);
           binding.leftButton.setBackgroundResource(0);
           binding.rightButton.setBackgroundResource(0);
           binding.middleButton.setBackgroundResource(0);
           binding.closeButton.setBackgroundResource(0);
           binding.itemFrame.setBackgroundResource(0);
        } catch (Exception e) {
            appContext.logException(e);
            e.printStackTrace();
        }

        try {
            dialogHelper.dismiss();
            dialogHelper = null;
        } catch (Exception e1) {
            appContext.logException(e1);
        }

        try {
            // Asks for a full memory trim as the screen is torn down.
            onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        } catch (Exception e1) {
            appContext.logException(e1);
            e1.printStackTrace();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The clicked position is captured in the callback, so the dealer is looked up only after
        // the user confirms.
        appContext.showConfirmDialog(this, getResources().getString(R.string.dealerDialogTitle), getResources().getString(R.string.dealerDialogTitle),
                getResources().getString(R.string.confirmYes), getResources().getString(R.string.confirmNo), "",
                choice -> sendDealerSelection(position, choice));
    }

    private void sendDealerSelection(int position, int choice) {
        // Only choice 1 acts on the selection; any other value leaves the screen open and sends
        // nothing.
        if (choice == 1) {
            JSONObject dealer = new JSONObject();
            try {
                // DealerId and the dealerKey entry both take getKey, while DealerPrice takes
                // getSortIndex. If a put throws, the partly filled object is still sent below.
                dealer.put("DealerId", appContext.gameData.getDealers().get(position).getKey());
                dealer.put("DealerPrice", appContext.gameData.getDealers().get(position).getSortIndex());
                dealer.put(appContext.jsonKeys.dealerKey, appContext.gameData.getDealers().get(position).getKey());
            } catch (JSONException e) {
                appContext.logException(e);
                e.printStackTrace();
            }

            EventSender.sendEvent(dealer, "BTD");
            // The event is sent before the screen closes; the exit slides out to the right.
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The table screen's handler can be null, and in that case the pause notice is skipped.
        if (Table_Screen.tableHandler != null)
            Table_Screen.tableHandler.sendEmptyMessage(appContext.messageCodes.tipScreenPaused);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Table_Screen.tableHandler != null)
            Table_Screen.tableHandler.sendEmptyMessage(appContext.messageCodes.tipScreenResumed);
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        // Registers this screen as the current activity each time it comes to the front.
        appContext.activityTracker.currentActivity = this;

        // When the server is marked unavailable, the maintenance screen opens in mode 1 on top of
        // this one.
        if (!PreferenceManager.isServerAvailable())
            openMaintenance(1);

        // The handler is created once and reused on later resumes. It is public so other code can
        // post message 3001 to it; it is created here in onResume, so it runs on the main thread.
        if (messageHandler == null) {
            messageHandler = new Handler(msg -> handleLayoutMessage(msg));
        }
    }

    /**
     * Passes blockMode to the maintenance screen as the "value" extra and starts that screen in a
     * new task.
     */
    private void openMaintenance(int blockMode) {
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", blockMode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }

    public Handler messageHandler;

    /**
     * Returns false so the Handler still runs its own handleMessage after this callback. Messages
     * with any other code are ignored.
     */
    private boolean handleLayoutMessage(Message msg) {
        // Resize the grid to fit all rows (five dealers per row) once the row height is known
        if (msg.what == 3001) {
            try {
                if (!isFinishing()) {
                    // Five dealers per row, rounded up. For example, 12 dealers gives ceil(2.4) =
                    // 3 rows, and no dealers gives 0 rows and a height of 0.
                    int totalPages = (int) Math.ceil(appContext.gameData.getDealers().size() / 5f);
                    FrameLayout.LayoutParams lpGridView =
                            (FrameLayout.LayoutParams) binding.gridView.getLayoutParams();
                    // Each row takes the reported row height in arg1 plus a scaled 20-unit gap;
                    // with arg1 = 100, a gap of 20 and 2 rows, the height is 240. The params are
                    // set back on the grid so the new height is laid out right away.
                    lpGridView.height = (msg.arg1 * totalPages) + (appContext.scaleHeight(20) * totalPages);
                    binding.gridView.setLayoutParams(lpGridView);
                }
            } catch (Exception e) {
                appContext.logException(e);
            }
        }

        return false;
    }


    /**
     * Enables or disables a View and updates its opacity (alpha) for visual feedback.
     *
     * @param view    The UI element (button, image, etc.)
     * @param enabled true to enable and brighten the view, false to disable and dim it
     */
    private void setButtonEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (enabled) {
            view.setAlpha(1.0f);   // Full opacity
        } else {
            view.setAlpha(0.6f);   // Dimmed look
        }
    }

    /**
     * Converts an ISO-style UTC timestamp with milliseconds and a literal Z into epoch
     * milliseconds. A string without the millisecond part fails to parse. On a ParseException the
     * result is the time at the call, since date starts as new Date().
     */
    public long parseTimestamp(String isoDateTime) {
        SimpleDateFormat format;
        Date date = new Date();
        try {
            format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // The trailing Z is matched as literal text and not as a zone, so the zone has to be
            // set to GMT explicitly.
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            date = format.parse(isoDateTime);
        } catch (ParseException e) {
            appContext.logException(e);
            e.printStackTrace();
        }
        return date.getTime();
    }

    @Override
    public void onClick(View view) {
        // These checks are separate ifs, but at most one view matches a given click.
        if (view == binding.closeButton) {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }
        if (view == binding.middleButton) {
            // Halving exactly undoes an earlier doubling, because every doubled value is even; for
            // example 100 becomes 200 and then 100 again.
            tipAmount /= 2;
            setButtonEnabled(binding.rightButton, true);
            binding.headerText.setText(" " + appContext.formatAmount(tipAmount));
            tipCount--;
            // Halving turns off again once every doubling has been undone, so the amount never
            // drops below its starting value.
            setButtonEnabled(binding.middleButton, tipCount > 0);
        }
        if (view == binding.rightButton) {
            tipAmount *= 2;
            setButtonEnabled(binding.middleButton, true);
            binding.headerText.setText(" " + appContext.formatAmount(tipAmount));
            tipCount++;
            // At most 9 doublings are allowed, so a start of 100 can reach 100 * 512 = 51200.
            setButtonEnabled(binding.rightButton, tipCount < 9);
        }
        if (view == binding.leftButton) {
            // The tip is sent only when the user's chips cover the whole amount.
            if (appContext.userChips >= tipAmount) {
                Logger2.log(Logger2.TAG, "TIP:::::::::::: chips:" + appContext.userChips + " Tip:" + tipAmount);
                JSONObject jsonEventTip = new JSONObject();
                try {
                    jsonEventTip.put("TipAmount", tipAmount);
                    EventSender.sendEvent(jsonEventTip, "GTD");
                    // finish runs inside the try block, so if sendEvent throws, the screen stays
                    // open and the error is only logged.
                    finish();
                    overridePendingTransition(0, android.R.anim.slide_out_right);
                } catch (Exception e) {
                    appContext.logException(e);
                }
                Logger2.log(Logger2.TAG, "TIP:::::::::1111::: chips:" + appContext.userChips + " Tip:" + tipAmount);
            } else {
                try {
                    dialogHelper.showMessage(getResources().getString(R.string.notEnoughChips));
                } catch (Exception e) {
                    appContext.logException(e);
                }
                if (Table_Screen.tableHandler != null)
                    Table_Screen.tableHandler.sendEmptyMessage(20020);
                finish();
                overridePendingTransition(0, android.R.anim.slide_out_right);
            }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // When the screen is no longer visible, asks for a memory trim at the UI-hidden level.
            onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e1) {
            appContext.logException(e1);
            e1.printStackTrace();
        }
    }


}
