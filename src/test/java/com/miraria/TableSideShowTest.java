package com.miraria;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import utils.ApiKeys;
import utils.C;
import utils.KeysBase;

/** Job 5: the side-show, in its own class so that no table of another test is open. */
@Config(instrumentedPackages = "stubs.server")
@RunWith(RobolectricTestRunner.class)
public class TableSideShowTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    // Job 5: play a table — three seated (the player, the bot, another player); both players see their cards;
    // on the player's turn the show button reads side show and asks the seat before (SSR); that player accepts
    // (HSSR) and the table shows the side show's winner
    @Test
    public void sideShowAccepted() throws Exception {
        Table_Screen table = TablePlayTest.openTable(700);
        TablePlayTest.sit(table);
        Map<Integer, String> replies = TablePlayTest.noteReplies(table);
        // the bot took the next seat and the first hand is on; the other player sits at the seat after it,
        // sees and bets on its turns and accepts a side show
        GuestStart.waitFor(() -> table.actionButton.isEnabled());
        BuddiesTest.OtherPlayer other = new BuddiesTest.OtherPlayer("Kiran");
        C c = C.getInstance();
        other.socket.on("res", a -> {
            try {
                JSONObject o = new JSONObject(String.valueOf(a[0]));
                if ("UTS".equals(o.optString("en")) && other.id.equals(o.getJSONObject(c.keys.data).optString(ApiKeys.userIdKey))) {
                    other.send("SMC", new JSONObject());
                    other.send("TT", new JSONObject());
                } else if ("SSR".equals(o.optString("en"))) {
                    other.send("HSSR", new JSONObject().put("accepted", true));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        other.send("JT", new JSONObject().put(c.keys.tableId, c.gameData.getTableInfo().getTableId()));
        other.await("JT");
        // the player packs the first hand; the next deals the three seats
        table.foldButton.performClick();
        GuestStart.waitFor(() -> replies.containsKey(1020));
        replies.clear();
        GuestStart.waitFor(() -> replies.containsKey(1011) && table.actionButton.isEnabled());
        table.seeButton.performClick();
        GuestStart.waitFor(() -> replies.containsKey(1016));
        while (table.actionButton7.getVisibility() != View.VISIBLE) {
            replies.remove(1015);
            table.actionButton.performClick();
            GuestStart.waitFor(() -> replies.containsKey(1015) && table.actionButton.isEnabled());
        }
        assertEquals(table.getString(R.string.txt_side_show), table.actionButton7.getText().toString());
        table.actionButton7.performClick();
        GuestStart.waitFor(() -> replies.containsKey(1021) && replies.containsKey(1024));
        // the result panel names the side show's winner, the player or the one asked, as the server decided
        JSONObject result = new JSONObject(replies.get(1024)).getJSONObject(c.keys.data);
        JSONArray hands = result.getJSONArray(ApiKeys.cardsKey);
        JSONObject won = hands.getJSONObject(hands.getJSONObject(0).getInt(KeysBase.seat) == result.getInt(KeysBase.seat) ? 0 : 1);
        assertEquals(won.getJSONObject(ApiKeys.playerKey).getString(ApiKeys.unKey), Table_Screen.getStatusLabel(table).getText().toString());
        other.socket.disconnect();
    }
}
