package com.miraria;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import utils.C;
import utils.KeysBase;

/** The show, in its own class so that no table of another test is open. */
@Config(instrumentedPackages = "stubs.server")
@RunWith(RobolectricTestRunner.class)
public class TableShowTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    // Play a table — the player sees the cards and bets chaal (TT as seen); with two seats left and a turn
    // behind, the table's show button appears and asks for the show (SOG): the server compares the hands (CDS)
    // and names the winner (WD)
    @Test
    public void seeChaalThenShow() throws Exception {
        Table_Screen table = TablePlayTest.openTable(500);
        TablePlayTest.sit(table);
        Map<Integer, String> replies = TablePlayTest.noteReplies(table);
        // the cards are dealt (SDC) and the turn is the player's: a see before the deal is refused, and the chaal then goes blind
        GuestStart.waitFor(() -> replies.containsKey(1011) && table.actionButton.isEnabled());
        table.seeButton.performClick();
        GuestStart.waitFor(() -> replies.containsKey(1016));
        while (table.actionButton7.getVisibility() != View.VISIBLE) {
            replies.remove(1015);
            table.actionButton.performClick();
            GuestStart.waitFor(() -> replies.containsKey(1015) && table.actionButton.isEnabled());
        }
        assertEquals("chaal", table.gameState.session.current().seats().getJSONObject(table.currentSeat).getString(KeysBase.playerStatusKey));
        table.actionButton7.performClick();
        GuestStart.waitFor(() -> replies.containsKey(1019) && replies.containsKey(1020));
        JSONObject won = new JSONObject(replies.get(1020)).getJSONObject(C.getInstance().keys.data);
        assertEquals(2, won.getJSONArray("CardsInfo").length());
    }
}
