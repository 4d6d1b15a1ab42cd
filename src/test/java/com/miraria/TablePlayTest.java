package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.HashMap;
import java.util.Map;

import app.bets.TableInfo;
import utils.ApiKeys;
import utils.C;
import utils.EventSender;
import utils.KeysBase;
import utils.PreferenceManager;

/** Play a table — the table screen opens on the table quick play found and the player takes a seat. */
@Config(instrumentedPackages = "stubs.server")
@RunWith(RobolectricTestRunner.class)
public class TablePlayTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    /** Reaches a table as the lobby's quick play does (FTAJ, then GTI) and opens the table screen. */
    static Table_Screen openTable() throws Exception {
        return openTable(0);
    }

    /** As openTable(), at the boot the lobby's level picks (0 for the default boot). */
    static Table_Screen openTable(int level) throws Exception {
        GuestStart.signInAsGuest();
        Map<Integer, String> replies = new HashMap<>();
        C c = C.getInstance();
        c.appContext.setUiHandler(new Handler(Looper.getMainLooper(), m -> replies.put(m.what, String.valueOf(m.obj)) == null));
        JSONObject ftaj = new JSONObject();
        ftaj.put(c.keys.gameKey, c.keys.gameIds[0]);
        ftaj.put(KeysBase.seatKey, c.keys.seatIds[0]);
        ftaj.put(c.keys.levelKey, level);
        EventSender.sendEvent(ftaj, "FTAJ");
        GuestStart.waitFor(() -> replies.containsKey(1035));
        JSONObject found = new JSONObject(replies.get(1035)).getJSONObject(c.keys.data);
        JSONObject gti = new JSONObject();
        gti.put(ApiKeys.unKey, PreferenceManager.getUserName());
        gti.put(ApiKeys.userIdKey, PreferenceManager.getSavedUserId());
        gti.put(KeysBase.targetUserKey, found.getString(c.keys.tableId));
        gti.put(ApiKeys.placeKey, 9);
        EventSender.sendEvent(gti, "GTI");
        GuestStart.waitFor(() -> replies.containsKey(1006));
        c.gameData.setTableInfo(new TableInfo(new JSONObject(replies.get(1006)).getJSONObject(c.keys.data)));
        c.tableInfoReceived = true;
        c.prepareTable();
        // The table runs endless (blinking) animations; frames follow the clock as on a device instead of
        // Robolectric advancing the clock for each frame while it idles
        ShadowChoreographer.setPaused(true);
        // A device gives the window focus once it shows; the table builds its seats then
        Table_Screen table = Robolectric.buildActivity(Table_Screen.class, new Intent()).setup().get();
        table.onWindowFocusChanged(true);
        return table;
    }

    /** Taps the first empty seat's sit control (JT) and waits until the server's reply seats the player. */
    static int sit(Table_Screen table) throws Exception {
        int sit = 0;
        while (table.chipImages[sit].getVisibility() != View.VISIBLE) sit++;
        table.chipImages[sit].performClick();
        GuestStart.waitFor(table::isBettingClosed);
        return sit;
    }

    /** Sits at the last empty seat, so that the seat is not the default 0. */
    static int sitAtTheLastSeat(Table_Screen table) throws Exception {
        int sit = table.chipImages.length - 1;
        while (table.chipImages[sit].getVisibility() != View.VISIBLE) sit--;
        table.chipImages[sit].performClick();
        GuestStart.waitFor(table::isBettingClosed);
        return sit;
    }

    /** The table's own handler still answers the server's replies; the map notes which codes reached it. */
    static Map<Integer, String> noteReplies(Table_Screen table) {
        Map<Integer, String> replies = new HashMap<>();
        C.getInstance().appContext.setUiHandler(new Handler(Looper.getMainLooper(), m -> {
            replies.put(m.what, String.valueOf(m.obj));
            return table.handleUiMessage(m);
        }));
        return replies;
    }

    // Play a table — the player sits at an empty seat through the seat's own sit control
    @Test
    public void sitAtAnEmptySeat() throws Exception {
        Table_Screen table = openTable();
        assertFalse(table.isBettingClosed());
        int sit = sit(table);
        // The server seated the player at the seat tapped: the seat's sit control is gone
        assertEquals(table.seatSlots[table.currentSeat][0], sit);
        assertEquals(View.GONE, table.chipImages[sit].getVisibility());
        // Alone at the table, the stand-in seats a bot and starts the round; the deal (SDC) lays the table out
        // again around the player, whose seat is drawn at the bottom centre (slot 4)
        Map<Integer, String> replies = noteReplies(table);
        GuestStart.waitFor(() -> replies.containsKey(1011));
        assertEquals(4, table.seatSlots[table.seatOrder[table.currentSeat]][0]);
        assertEquals(View.VISIBLE, table.seatContainers[4].getVisibility());
    }

    // Play a table — seated, the round starts (boots, deal, turn); the player bets blind with the
    // table's chaal button and packs with its pack button, and the server gives the pot to the other seat
    @Test
    public void playARound() throws Exception {
        // a table of its own (boot 200), so the round does not meet the other tests' players
        Table_Screen table = openTable(200);
        sit(table);
        int seat = table.currentSeat;
        Map<Integer, String> replies = noteReplies(table);
        GuestStart.waitFor(() -> table.actionButton.isEnabled());
        replies.clear();
        table.actionButton.performClick();
        // the server takes the blind (TT), the other seat plays and the turn comes back
        GuestStart.waitFor(() -> replies.containsKey(1015) && table.foldButton.isEnabled());
        table.foldButton.performClick();
        GuestStart.waitFor(() -> replies.containsKey(1018) && replies.containsKey(1020));
        assertEquals("packed", table.gameState.session.current().seats().getJSONObject(seat).getString(KeysBase.playerStatusKey));
        JSONObject won = new JSONObject(replies.get(1020)).getJSONObject(C.getInstance().keys.data).getJSONArray("Winners").getJSONObject(0);
        assertTrue(won.getInt(KeysBase.seat) != seat);
    }

    // Play a table — the player's turn ring is drawn again as it fills, also in the turn's last two
    // seconds, when its colour no longer changes
    @Test
    public void turnRingIsRedrawnAsTheTurnRunsOut() throws Exception {
        Table_Screen table = openTable(400);
        sit(table);
        GuestStart.waitFor(() -> table.actionButton.isEnabled());
        utils.CircularProgress ring = table.timerProgressViews[table.seatSlots[table.seatIndexMap[table.mySeatIndex]][0]];
        GuestStart.waitFor(() -> table.remainingSeconds <= 2 && ring.getValue() > 0);
        float shown = ring.getValue();
        shadowOf(ring).clearWasInvalidated();
        GuestStart.waitFor(() -> ring.getValue() != shown);
        assertTrue(shadowOf(ring).wasInvalidated());
    }

    // Play a table — the player sees the cards with the table's see button (SMC); seen, the pack button
    // acts again (CP, the server gives the pot to the other seat); the menu's back to lobby leaves the table (LT)
    @Test
    public void seeThenPackAndLeave() throws Exception {
        Table_Screen table = openTable(300);
        sit(table);
        Map<Integer, String> replies = noteReplies(table);
        GuestStart.waitFor(() -> table.actionButton.isEnabled());
        table.seeButton.performClick();
        // the server shows the player's own three cards (SMC)
        GuestStart.waitFor(() -> replies.containsKey(1016));
        table.foldButton.performClick();
        GuestStart.waitFor(() -> replies.containsKey(1018) && replies.containsKey(1020));
        assertEquals("packed", table.gameState.session.current().seats().getJSONObject(table.currentSeat).getString(KeysBase.playerStatusKey));
        // the menu's "back to lobby" entry sends LT; the server's reply closes the table
        table.sitButton.performClick();
        table.avatarImage3.performClick();
        GuestStart.waitFor(table::isFinishing);
    }
}
