package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import utils.C;

/** Quick play and the table list, from the lobby's own buttons. */
// A sandbox of its own (another instrumentation set), so the app's singletons left by the other tests do not carry over
@Config(instrumentedPackages = "stubs.server")
@RunWith(RobolectricTestRunner.class)
public class TableTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void quickPlayOpensTheTable() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        // the lobby's play-now button: FTAJ finds a table, GTI fetches it, 1006 opens the table screen
        lobby.findViewById(R.id.btn_play_now).performClick();
        Intent next = GuestStart.started(lobby, Table_Screen.class);
        // onCreate only
        Table_Screen table = Robolectric.buildActivity(Table_Screen.class, next).create().get();
        C c = C.getInstance();
        long boot = c.gameData.getTableInfo().getBlindAmount();
        assertTrue(boot > 0);
        // the bet box shows the table's boot
        assertEquals(c.formatChipsShort(boot), table.amountText.getText().toString());
        // the table's loser XP prize is the one the server gives a loser (2), not the winner's
        assertEquals(2, c.gameData.getTableInfo().getLooserXPPrize());
    }
}
