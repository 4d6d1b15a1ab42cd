package com.miraria;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import utils.C;

/** The seats' names, in its own class so that no table of another test is open. */
@Config(instrumentedPackages = "stubs.server")
@RunWith(RobolectricTestRunner.class)
public class TableSeatsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    // Play a table — seated (the bot beside), the table is laid out round the player; another player
    // sits and his name shows at his seat's slot
    @Test
    public void anotherPlayerSits() throws Exception {
        Table_Screen table = TablePlayTest.openTable(800);
        TablePlayTest.sit(table);
        Map<Integer, String> replies = TablePlayTest.noteReplies(table);
        GuestStart.waitFor(() -> replies.containsKey(1011));
        BuddiesTest.OtherPlayer other = new BuddiesTest.OtherPlayer("Kiran");
        C c = C.getInstance();
        replies.clear();
        other.send("JT", new JSONObject().put(c.keys.tableId, c.gameData.getTableInfo().getTableId()));
        int seat = other.await("JT").getJSONObject(c.keys.data).getInt(c.keys.seat);
        GuestStart.waitFor(() -> replies.containsKey(1007));
        assertEquals("Kiran", table.seatLabels3[table.seatSlots[table.seatOrder[seat]][0]].getText().toString());
        other.socket.disconnect();
    }
}
