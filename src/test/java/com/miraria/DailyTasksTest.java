package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.adapter.DailyTaskAdapter;
import utils.C;

/** The lobby's task button asks for the daily tasks (DTPOP) and shows them; claiming a finished one (CDTR) adds its chips; the close image closes them. */
@RunWith(RobolectricTestRunner.class)
public class DailyTasksTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void theLobbyShowsTodaysTasksAndPaysAFinishedOne() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        lobby.findViewById(R.id.btn_loading).performClick();
        GuestStart.waitFor(() -> Dashboard.getBottomSheet(lobby) != null && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        // The server's three tasks for today are listed; the first (signing in) is finished
        assertEquals(3, Dashboard.getBottomSheet(lobby).getItemCount());
        RecyclerView list = Dashboard.getDashboardBinding(lobby).recyclerView;
        GuestStart.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        C c = C.getInstance();
        String expected = String.format(" %s", c.formatAmount(c.chips + 100));
        ((DailyTaskAdapter.TaskType2Holder) list.findViewHolderForAdapterPosition(0)).binding.titleText.performClick();
        // Its reward, 100 chips, reaches the lobby's balance
        TextView chips = lobby.findViewById(R.id.chipsText);
        GuestStart.waitFor(() -> expected.equals(chips.getText().toString()));
        Dialog tasks = ShadowDialog.getLatestDialog();
        Dashboard.getDashboardBinding(lobby).imageView1.performClick();
        assertFalse(tasks.isShowing());
    }
}
