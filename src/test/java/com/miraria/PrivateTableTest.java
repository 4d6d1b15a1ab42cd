package com.miraria;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.C;

/** Job 6: the lobby's private-table button; the screen creates a table (CPT), fetches it (GTI) and opens it with its code. */
@RunWith(RobolectricTestRunner.class)
public class PrivateTableTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void createdPrivateTableOpensWithItsCode() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        lobby.findViewById(R.id.btn_private_table).performClick();
        PrivateTable screen = Robolectric.buildActivity(PrivateTable.class, GuestStart.started(lobby, PrivateTable.class)).setup().get();
        // the screen's start button sends CPT with the chosen boot; the server's table comes back and opens
        screen.startButton.performClick();
        GuestStart.started(screen, Table_Screen.class);
        String code = C.getInstance().gameData.getTableInfo().getTableId();
        assertEquals(code, Table_Screen.privateTableCode);
        assertEquals(true, C.getInstance().isPrivateTable);
    }
}
