package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

import utils.ApiKeys;
import utils.C;
import utils.KeysBase;

/** The side-show, in its own class so that no table of another test is open. */
@Config(instrumentedPackages = "stubs.server")
@RunWith(RobolectricTestRunner.class)
public class TableSideShowTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    // Play a table — three seated (the player, the bot, another player); both players see their cards;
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

    // Play a table — the player is asked for a side show by the seat after it (SSR) and declines it with
    // the side-show panel's reject control (HSSR); the asker hears the refusal and both hands play on
    @Test
    public void sideShowDeclined() throws Exception {
        Table_Screen table = TablePlayTest.openTable(800);
        Map<Integer, String> replies = TablePlayTest.noteReplies(table);
        // the other player sits at the third seat and the bot takes the first; the player sits between them. The
        // other player sees its cards at each deal, bets on its turns and asks for a side show once it can
        BuddiesTest.OtherPlayer other = new BuddiesTest.OtherPlayer("Asha");
        C c = C.getInstance();
        other.socket.on("res", a -> {
            try {
                JSONObject o = new JSONObject(String.valueOf(a[0]));
                JSONObject d = o.optJSONObject(c.keys.data);
                if ("SDC".equals(o.optString("en"))) {
                    other.send("SMC", new JSONObject());
                } else if ("UTS".equals(o.optString("en")) && other.id.equals(d.optString(ApiKeys.userIdKey))) {
                    other.send(d.optBoolean("canSideShow") ? "SSR" : "TT", new JSONObject());
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        other.send("JT", new JSONObject().put(c.keys.tableId, c.gameData.getTableInfo().getTableId()).put(KeysBase.seat, 2));
        GuestStart.waitFor(() -> other.got.stream().filter(o -> "JT".equals(o.optString("en"))).count() == 2);
        TablePlayTest.sit(table);
        // the player sees the cards and bets on its turn; the other player, seen, then asks the player
        GuestStart.waitFor(() -> table.actionButton.isEnabled());
        table.seeButton.performClick();
        GuestStart.waitFor(() -> replies.containsKey(1016));
        table.actionButton.performClick();
        GuestStart.waitFor(() -> replies.containsKey(1021) && table.checkButton.getVisibility() == View.VISIBLE);
        table.checkButton.performClick();
        // the asker hears the refusal; the player's panel closes, no result shows and the player's hand plays on
        assertFalse(other.await("HSSR").getJSONObject(c.keys.data).getBoolean("accepted"));
        GuestStart.waitFor(() -> replies.containsKey(1024));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, table.actionPanel4.getVisibility());
        assertNotEquals(View.VISIBLE, Table_Screen.getTopPanel(table).getVisibility());
        assertNotEquals("packed", table.gameState.session.current().seats().getJSONObject(table.currentSeat).getString(KeysBase.playerStatusKey));
        other.socket.disconnect();
    }
}
