package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import utils.C;

/** Tips and gifts at the table — a seated player tips the dealer and sends a gift through the table's controls. */
@Config(instrumentedPackages = "stubs.server")
@RunWith(RobolectricTestRunner.class)
public class TableTipTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void tipTheDealer() throws Exception {
        Table_Screen table = TablePlayTest.openTable();
        TablePlayTest.sit(table);
        long tip = table.tableInfo.getJackpot();
        // The table's controls ignore a tap within 2 s of the last one (the sit tap)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        C.getInstance().chips = -1;
        // The tip control sends GTD with the table's tip; the reply (1046) carries the wallet less the tip
        table.balanceLabel2.performClick();
        GuestStart.waitFor(() -> C.getInstance().chips != -1);
        assertEquals(10_000L - tip, C.getInstance().chips);
    }

    // Gifts at the table — a seated player sends a gift from a seat's gift control
    @Test
    public void sendAGift() throws Exception {
        // The lobby asks for the gift hosts (GTFU) as it opens
        GuestStart.openLobby();
        GuestStart.waitFor(() -> !C.getInstance().giftList.isEmpty());
        // a table of its own (boot 400), apart from the tip's table
        Table_Screen table = TablePlayTest.openTable(400);
        int sit = TablePlayTest.sit(table);
        // The table's controls ignore a tap within 2 s of the last one (the sit tap)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The seat's gift control opens the gift list (GTFU's gift hosts); a row sends VSGT
        table.findViewById(table.seatViewId("seat_gift_", sit)).performClick();
        RecyclerView gifts = Table_Screen.getMessageDialog(table).findViewById(R.id.giftList);
        gifts.measure(0, 0);
        gifts.layout(0, 0, 1000, 1000);
        gifts.getChildAt(0).findViewById(R.id.itemLayout).performClick();
        // The table shows the gift: the sender's chips label (where the table, laid out again as the round
        // starts, draws the player's seat) carries the wallet less the gift
        GuestStart.waitFor(() -> String.valueOf(table.seatLabels3[table.seatSlots[table.seatOrder[table.currentSeat]][0]].getText()).equals(C.getInstance().formatChipValue(10_000L - 50)));
    }
}
