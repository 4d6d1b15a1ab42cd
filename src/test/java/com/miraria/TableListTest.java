package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import utils.C;

/** The lobby's table list (GAT) shows the server's open tables, and a row joins its table (GTI). */
@RunWith(RobolectricTestRunner.class)
public class TableListTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void tableListJoinsAListedTable() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        // quick play opens a table on the server, as in TableTest
        RedBlackGameTest.openFromLobby(lobby, R.id.btn_play_now, Table_Screen.class);
        long boot = C.getInstance().gameData.getTableInfo().getBlindAmount();
        // the lobby's table-list button, past its two-second guard
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        PlayOnTables list = Robolectric.buildActivity(PlayOnTables.class,
                RedBlackGameTest.openFromLobby(lobby, R.id.btn_tables, PlayOnTables.class)).setup().get();
        ListView rows = list.binding.listView;
        GuestStart.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // the row shows the table's boot
        android.view.View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(C.getInstance().formatNumber(boot), ((TextView) row.findViewById(R.id.leftText)).getText().toString());
        // tapping the row (past the screen's one-second guard) asks for the table and opens it
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        rows.performItemClick(row, 0, 0);
        GuestStart.started(list, Table_Screen.class);
    }

    @Test
    public void quickPlayWithTooFewChipsOffersPremium() throws Exception {
        // a player whose chips are below the quick-play table's minimum (four boots)
        System.setProperty("standin.startChips", "300");
        try {
            // a new start of the program: its first lobby makes the lobby's shared handler
            Dashboard.mainHandler = null;
            Dashboard lobby = GuestStart.openLobby();
            // FTAJ answers 2011, and the lobby opens the premium offer instead of a table
            Premium_popup_offer offer = Robolectric.buildActivity(Premium_popup_offer.class,
                    RedBlackGameTest.openFromLobby(lobby, R.id.btn_play_now, Premium_popup_offer.class)).setup().get();
            // it asks for the plans on sale (OPS) and shows its own with the price
            TextView price = offer.findViewById(R.id.tv_price);
            GuestStart.waitFor(() -> price.getText().toString().startsWith("$ "));
            assertFalse(offer.isFinishing());
            // buying it: billing is unpaid (no product to buy), so the offer says it went wrong
            offer.findViewById(R.id.btn_buy_now).performClick();
            TextView alert = C.getInstance().dialog.findViewById(R.id.templateCardText);
            assertEquals("SomeThing went wrong...", alert.getText().toString());
        } finally {
            System.clearProperty("standin.startChips");
        }
    }
}
