package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import utils.C;

/** Job 7: tips at the table — a seated player tips the dealer through the table's tip control. */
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
}
