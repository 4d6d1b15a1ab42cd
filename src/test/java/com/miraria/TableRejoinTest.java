package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.ui.binding.NativeAdLayoutBinding;

/** Play a table — the table rebuilt (rejoinTable) keeps the player's seat. */
@Config(instrumentedPackages = "stubs.server")
@RunWith(RobolectricTestRunner.class)
public class TableRejoinTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    // Seated, the retry in the table's info rebuilds the table (rejoinTable) from the table info
    // it holds, with the player's seat (a dropped connection closes the table: TableReconnectTest)
    @Test
    public void tableComesBackWithThePlayersSeat() throws Exception {
        Table_Screen table = TablePlayTest.openTable(700);
        // the last empty seat, so the seat kept is not the default 0
        int sit = TablePlayTest.sitAtTheLastSeat(table);
        int seat = table.currentSeat;
        assertNotEquals(0, seat);
        table.infoButton.performClick();
        ViewGroup info = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        NativeAdLayoutBinding binding = DataBindingUtil.getBinding(info.getChildAt(0));
        assertFalse(table.rejoinDone);
        binding.mediaIcon.performClick();
        GuestStart.waitFor(() -> table.rejoinDone);
        assertEquals(seat, table.mySeatIndex);
        assertEquals(View.GONE, table.chipImages[sit].getVisibility());
        // the seat's name label was laid anew on the table's card layer
        assertEquals(table.cardLayer, table.seatNameTexts[sit].getParent());
    }
}
