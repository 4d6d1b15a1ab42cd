/*
 * Updates seat views for a card table from shared table data. updateSeatSelection finds the seat
 * whose player id matches and switches that seat's selection, icon, background and text.
 * updateTimerText writes a seat's remaining time. For the current user it also sends that time to
 * Store.uiHandler and may open an input dialog once.
 */
package com.miraria;

import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;

import app.ui.binding.ToolbarBinding;

import app.base.BaseActivity;
import app.base.BillingManager;

import tableContext.ActionCallback;
import tableContext.TimerListener;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;
import utils.AppUtils;

public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {

    public int[] seatOrder;
    public int[][] seatSlots; // [slotIndex][0=slotNumber, ...]
    private ToolbarBinding[] seatViews;
    C appConfig;
    private boolean flagL;
    /**
     * Works as a one-shot gate: the dialog opens only while this is true, and the first time it
     * opens this is set to false.
     */
    private boolean isFinished;
    private long lastActionTime5;


    private void updateSeatSelection(boolean isSelected, String playerId) {
        try {
            for (int i = 0; i < seatSlots.length; i++) {
                int slotIndex = seatSlots[i][0];
                // Index i picks both the seatSlots row and the seat at the same position in the
                // table's seat array, so the two must list seats in the same order.
                JSONObject data = appConfig.configManager.getTableData().getSeats().getJSONObject(i);
                if (data.has(appConfig.keys.seatInfoKey)) {
                    String pid = data.getJSONObject(appConfig.keys.seatInfoKey)
                            .getString(appConfig.keys.playerIdKey);
                    if (pid.equals(playerId)) {
                        // Selection is set to the opposite of isSelected; for example, isSelected
                        // true shows the add-avatar icon and the empty timer background.
                        seatViews[slotIndex].toolbarLogo.setSelected(!isSelected);
                        seatViews[slotIndex].toolbarIcon.setSelected(!isSelected);
                        seatViews[slotIndex].toolbarIcon.setImageResource(isSelected ? R.drawable.dd_tbl_add_avater : R.drawable.settings);
                        seatViews[slotIndex].toolbarTitle.setBackgroundResource(isSelected ? R.drawable.seat_timer_empty_bg : R.drawable.t_10);
                        seatViews[slotIndex].toolbarTitle.setText("");
                    }
                }
            }
        } catch (Exception e) {
            {
                e.printStackTrace();
            }
        }

    }

    private void updateTimerText(int i, long remainingTime, String userId) {

        // Maps i through seatOrder to a seatSlots row, then uses that row's slot number as the
        // index into seatViews.
        ToolbarBinding view = seatViews[seatSlots[seatOrder[i]][0]];
        String strTime = AppUtils.formatDuration(remainingTime, false);
        view.toolbarTitle.setText(strTime);
        utils.Logger2.logRequest(AppUtils.TAG, "onTimerUpdated", "userId : " + userId + " : " + strTime);
        // Under two minutes left for the current user
        if (isFinished && remainingTime < 2 * 60 * 1000 && userId.equals(PreferenceManager.getUserId())) {
            // Cleared before the dialog opens, so later ticks under two minutes don't open it
            // again.
            isFinished = false;
            showInputDialog();
        }
        // When no handler is set, the time is only shown on the seat and nothing is sent.
        if (userId.equals(PreferenceManager.getUserId()) && Store.uiHandler != null) {

            utils.Logger2.logRequest(AppUtils.TAG, "onTimerUpdated", "time : " + strTime + " : " + Store.uiHandler);

            Message message = new Message();
            message.what = appConfig.messageCodes.timerUpdate;
            message.obj = strTime;
            Store.uiHandler.sendMessage(message);

        }
    }

}
