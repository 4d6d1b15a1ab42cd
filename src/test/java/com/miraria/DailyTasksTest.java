package com.miraria;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import utils.C;

/** Job 22: the lobby asks for the daily tasks (DTPOP) and shows them in its task dialog. */
@RunWith(RobolectricTestRunner.class)
public class DailyTasksTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void theLobbyShowsTodaysTasks() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        // No lobby control sends the request in this code; C.sendDtPopEvent is the app's own sender
        C.getInstance().sendDtPopEvent();
        GuestStart.waitFor(() -> Dashboard.getBottomSheet(lobby) != null && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        // The server's two tasks for today are listed
        assertEquals(2, Dashboard.getBottomSheet(lobby).getItemCount());
    }
}
