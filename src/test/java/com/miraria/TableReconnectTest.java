package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import utils.C;
import utils.PreferenceManager;

/** A dropped connection at an open table comes back (auto sign-in) and the player finds the seat kept. */
@Config(instrumentedPackages = "stubs.server")
@RunWith(RobolectricTestRunner.class)
public class TableReconnectTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    // Seated at a table, the network drops; the table gives way to the lobby with the connection error,
    // the no-internet screen the lobby opens reconnects when the network is back and signs the guest in again (AS),
    // and play-now seats the player at the same seat of the same table
    @Test
    public void droppedConnectionAtTheTableComesBackToTheSeat() throws Exception {
        ActivityController<Dashboard> lobbyScreen = Robolectric.buildActivity(Dashboard.class, GuestStart.signInAsGuest()).setup();
        Dashboard lobby = lobbyScreen.get();
        GuestStart.waitFor(() -> lobby.isForeground);
        lobby.findViewById(R.id.btn_play_now).performClick();
        ShadowChoreographer.setPaused(true);
        Table_Screen table = Robolectric.buildActivity(Table_Screen.class, GuestStart.started(lobby, Table_Screen.class)).setup().get();
        table.onWindowFocusChanged(true);
        // the last empty seat, so the seat kept is not the default 0
        int sit = TablePlayTest.sitAtTheLastSeat(table);
        int seat = table.currentSeat;
        assertNotEquals(0, seat);
        String tableId = C.getInstance().gameData.getTableInfo().getTableId();
        C c = C.getInstance();
        GuestStart.dropConnection(PreferenceManager.getStoredUserId());
        GuestStart.waitFor(() -> !c.conn.isConnected());
        // the table is the screen in front: it closes and the lobby comes back with the connection error
        Intent back = GuestStart.started(table, Dashboard.class);
        assertTrue(back.getBooleanExtra("ShowError", false));
        assertTrue(table.isFinishing());
        lobbyScreen.pause().newIntent(back).resume();
        // with no internet the lobby opens the no-internet screen, which reconnects once the network is back
        Intent noInternet = GuestStart.started(lobby, Maintenance.class);
        GuestStart.networkBack();
        Robolectric.buildActivity(Maintenance.class, noInternet).setup();
        GuestStart.waitFor(() -> c.conn.isConnected());
        // back in the lobby, play-now: the server (answering a signed-in session only) seats the player where they sat
        lobbyScreen.pause().resume();
        GuestStart.waitFor(() -> lobby.isForeground);
        // (screens the lobby opened meanwhile are left aside)
        while (shadowOf(lobby).getNextStartedActivity() != null) ;
        lobby.findViewById(R.id.btn_play_now).performClick();
        Table_Screen again = Robolectric.buildActivity(Table_Screen.class, GuestStart.started(lobby, Table_Screen.class)).setup().get();
        again.onWindowFocusChanged(true);
        // the table it opens is the same, with the player's seat taken as theirs
        assertEquals(tableId, again.tableInfo.getTableId());
        assertEquals(seat, again.tableInfo.getSelectedSeat());
        assertEquals(View.GONE, again.chipImages[again.seatSlots[seat][0]].getVisibility());
    }
}
