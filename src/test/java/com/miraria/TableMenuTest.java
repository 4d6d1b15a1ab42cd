package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.ui.binding.NativeAdLayoutBinding;
import utils.C;

/** Play a table — a table that has players; the table menu's help; the table's info. */
@Config(instrumentedPackages = "stubs.server")
@RunWith(RobolectricTestRunner.class)
public class TableMenuTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    // A second player opens a table where a player and a bot already sit: the table shows
    // their seats taken, and the second player sits at an empty one
    @Test
    public void joinATableThatHasPlayers() throws Exception {
        Table_Screen first = TablePlayTest.openTable(600);
        int taken = TablePlayTest.sit(first);
        // the second player has an account of their own: the first one's is set aside, as a logout does
        utils.PreferenceManager.saveUserId("");
        Table_Screen second = TablePlayTest.openTable(600);
        assertEquals(View.GONE, second.chipImages[taken].getVisibility());
        int sit = TablePlayTest.sit(second);
        assertNotEquals(taken, sit);
    }

    // The table menu's help entry opens the help screen
    @Test
    public void helpFromTheMenu() throws Exception {
        Table_Screen table = TablePlayTest.openTable();
        table.sitButton.performClick();
        table.balanceText2.performClick();
        Intent help = shadowOf(table).getNextStartedActivity();
        assertEquals(Activity_Help.class.getName(), help.getComponent().getClassName());
        Activity_Help screen = Robolectric.buildActivity(Activity_Help.class, help).setup().get();
        assertFalse(screen.isFinishing());
    }

    // The table's info button opens the table's info
    @Test
    public void infoFromTheTable() throws Exception {
        Table_Screen table = TablePlayTest.openTable();
        assertEquals(View.VISIBLE, table.infoButton.getVisibility());
        table.infoButton.performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        // the table info dialog names the table
        NativeAdLayoutBinding binding = DataBindingUtil.getBinding(((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(C.getInstance().gameData.getTableInfo().getTableId(), binding.storeText.getText().toString());
    }
}
