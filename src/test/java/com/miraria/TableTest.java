package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import app.bets.TableInfo;
import utils.ApiKeys;
import utils.C;
import utils.EventSender;
import utils.KeysBase;
import utils.PreferenceManager;

/** Job 5: after a guest signs in, quick play finds a table (FTAJ, GTI) and the table screen opens on it. */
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
        GuestStart.signInAsGuest();
        // Replies come to the screen handler the hub holds, as they do to Dashboard's
        Map<Integer, String> replies = new HashMap<>();
        C c = C.getInstance();
        c.appContext.setUiHandler(new Handler(Looper.getMainLooper(), m -> replies.put(m.what, String.valueOf(m.obj)) == null));
        // Dashboard.trackSeatEvent(0, 0, 0): find a table
        JSONObject ftaj = new JSONObject();
        ftaj.put(c.keys.gameKey, c.keys.gameIds[0]);
        ftaj.put(KeysBase.seatKey, c.keys.seatIds[0]);
        ftaj.put(c.keys.levelKey, 0);
        EventSender.sendEvent(ftaj, "FTAJ");
        GuestStart.waitFor(() -> replies.containsKey(1035));
        JSONObject found = new JSONObject(replies.get(1035)).getJSONObject(c.keys.data);
        // Dashboard.sendGameInvite(9, tableId, "GTI", false)
        JSONObject gti = new JSONObject();
        gti.put(ApiKeys.unKey, PreferenceManager.getUserName());
        gti.put(ApiKeys.userIdKey, PreferenceManager.getSavedUserId());
        gti.put(KeysBase.targetUserKey, found.getString(c.keys.tableId));
        gti.put(ApiKeys.placeKey, 9);
        EventSender.sendEvent(gti, "GTI");
        GuestStart.waitFor(() -> replies.containsKey(1006));
        // Dashboard's 1006 branch: keep the table info and open the table
        JSONObject info = new JSONObject(replies.get(1006));
        assertTrue(info.getBoolean(c.keys.flag));
        c.gameData.setTableInfo(new TableInfo(info.getJSONObject(c.keys.data)));
        c.tableInfoReceived = true;
        c.prepareTable();
        // onCreate only: onResume still reads menu and badge views no lookup assigns (actionPanelLayout, badgeOne)
        Table_Screen table = Robolectric.buildActivity(Table_Screen.class, new Intent()).create().get();
        assertTrue(!table.isFinishing());
        // The bet box shows the table's blind (boot) amount
        long boot = c.gameData.getTableInfo().getBlindAmount();
        assertTrue(boot > 0);
        assertEquals(c.formatChipsShort(boot), table.amountText.getText().toString());
    }
}
