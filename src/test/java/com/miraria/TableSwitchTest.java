package com.miraria;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import utils.C;

/** Play a table — the table menu's switch table (its own class: the tables of other tests would get its replies). */
@Config(instrumentedPackages = "stubs.server")
@RunWith(RobolectricTestRunner.class)
public class TableSwitchTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    // The table menu's switch table (SWT) leaves the table; the lobby opens the next table (GTI)
    @Test
    public void switchTable() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        lobby.findViewById(R.id.btn_play_now).performClick();
        Intent next = GuestStart.started(lobby, Table_Screen.class);
        ShadowChoreographer.setPaused(true);
        Table_Screen table = Robolectric.buildActivity(Table_Screen.class, next).setup().get();
        table.onWindowFocusChanged(true);
        TablePlayTest.sit(table);
        String before = C.getInstance().gameData.getTableInfo().getTableId();
        // a person reaches the menu a moment after sitting (its entries ignore taps within 1.5 s of the last action)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        table.sitButton.performClick();
        table.avatarImage4.performClick();
        // the server seats the player elsewhere: the old table closes on its leave (LT), and the table
        // info (GTI) goes to the lobby (ConnectionHub routes it there while a table is in front), which opens that table
        GuestStart.waitFor(() -> table.isFinishing() && !before.equals(C.getInstance().gameData.getTableInfo().getTableId()));
        Table_Screen switched = Robolectric.buildActivity(Table_Screen.class, GuestStart.started(lobby, Table_Screen.class)).setup().get();
        switched.onWindowFocusChanged(true);
        TablePlayTest.sit(switched);
    }
}
