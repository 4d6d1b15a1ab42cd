package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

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

/** Job 5: play a table — the table screen resumes on the table quick play found, and its menu leaves the table. */
@Config(instrumentedPackages = "stubs.server")
@RunWith(RobolectricTestRunner.class)
public class TablePlayTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    /** Reaches a table as the lobby's quick play does (FTAJ, then GTI) and opens the table screen. */
    static Table_Screen openTable() throws Exception {
        GuestStart.signInAsGuest();
        Map<Integer, String> replies = new HashMap<>();
        C c = C.getInstance();
        c.appContext.setUiHandler(new Handler(Looper.getMainLooper(), m -> replies.put(m.what, String.valueOf(m.obj)) == null));
        JSONObject ftaj = new JSONObject();
        ftaj.put(c.keys.gameKey, c.keys.gameIds[0]);
        ftaj.put(KeysBase.seatKey, c.keys.seatIds[0]);
        ftaj.put(c.keys.levelKey, 0);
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

    @Test
    public void backToLobbyLeavesTheTable() throws Exception {
        Table_Screen table = openTable();
        assertTrue(!table.isFinishing());
        C.getInstance().chips = -1;
        // The menu's "back to lobby" entry sends LT; the server's reply (1009) carries the wallet and closes the table
        table.avatarImage3.performClick();
        GuestStart.waitFor(table::isFinishing);
        assertEquals(10_000L, C.getInstance().chips);
    }
}
