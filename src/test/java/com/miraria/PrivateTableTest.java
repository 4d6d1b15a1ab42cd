package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Arrays;

import utils.ApiKeys;
import utils.C;

/** The lobby's private-table button; the screen creates a table (CPT), fetches it (GTI) and opens it with its code. */
@Config(instrumentedPackages = "stubs.server")
@RunWith(RobolectricTestRunner.class)
public class PrivateTableTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void createdPrivateTableOpensWithItsCode() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        lobby.findViewById(R.id.btn_private_table).performClick();
        PrivateTable screen = Robolectric.buildActivity(PrivateTable.class, GuestStart.started(lobby, PrivateTable.class)).setup().get();
        // the screen's start button sends CPT with the chosen boot; the server's table comes back and opens
        screen.startButton.performClick();
        GuestStart.started(screen, Table_Screen.class);
        String code = C.getInstance().gameData.getTableInfo().getTableId();
        assertEquals(code, Table_Screen.privateTableCode);
        assertEquals(true, C.getInstance().isPrivateTable);
    }

    // The host sits at the private table; an empty seat's invite control lists the buddies (GFIT) on the
    // invite screen, and the buddy ticked and invited (MJTR) finds the invite to the table in the inbox
    @Test
    public void invitedBuddyGetsTheTableId() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        BuddiesTest.OtherPlayer buddy = BuddiesTest.befriend(lobby);
        lobby.findViewById(R.id.btn_private_table).performClick();
        PrivateTable screen = Robolectric.buildActivity(PrivateTable.class, GuestStart.started(lobby, PrivateTable.class)).setup().get();
        screen.startButton.performClick();
        Intent next = GuestStart.started(screen, Table_Screen.class);
        ShadowChoreographer.setPaused(true);
        Table_Screen table = Robolectric.buildActivity(Table_Screen.class, next).setup().get();
        table.onWindowFocusChanged(true);
        GuestStart.waitFor(() -> Arrays.stream(table.chipViews).anyMatch(v -> v.getVisibility() == View.VISIBLE));
        Arrays.stream(table.chipViews).filter(v -> v.getVisibility() == View.VISIBLE).findFirst().get().performClick();
        Invite_playscreen invite = Robolectric.buildActivity(Invite_playscreen.class, GuestStart.started(table, Invite_playscreen.class)).setup().get();
        GuestStart.waitFor(() -> invite.binding.gridView.getAdapter() != null && invite.binding.gridView.getAdapter().getCount() == 1);
        // the first tab (buddies) checked is drawn as the selected tab, larger than the other, and
        // its list comes again (GFIT)
        ListAdapter loaded = invite.binding.gridView.getAdapter();
        invite.binding.radioTwo.performClick();
        assertTrue(invite.binding.radioTwo.getLayoutParams().height > invite.binding.radioOne.getLayoutParams().height);
        assertEquals(invite.getResources().getColor(R.color.tab_selected_text), invite.binding.radioTwo.getCurrentTextColor());
        GuestStart.waitFor(() -> invite.binding.gridView.getAdapter() != loaded && invite.binding.gridView.getAdapter().getCount() == 1);
        // a buddy ticked on the list stays ticked when the player then searches for them, and one
        // unticked while searching stays unticked when the search is cleared
        invite.binding.gridView.performItemClick(null, 0, 0);
        invite.binding.inputField.setText("Mee");
        assertEquals(1, invite.binding.gridView.getAdapter().getCount());
        assertTrue(ticked(invite, 0));
        invite.binding.gridView.performItemClick(null, 0, 0);
        invite.binding.inputField.setText("");
        assertFalse(ticked(invite, 0));
        invite.binding.gridView.performItemClick(null, 0, 0);
        invite.binding.submitButton.performClick();
        buddy.await("JRC");
        buddy.send("NRD", new JSONObject());
        JSONObject row = buddy.await("NRD").getJSONObject("data").getJSONArray(ApiKeys.requestsKey).getJSONObject(0);
        assertEquals(C.getInstance().gameData.getTableInfo().getTableId(), row.getString(C.getInstance().keys.tableId));
        buddy.socket.disconnect();
    }

    /** Whether the invite screen's row shows its player ticked. */
    static boolean ticked(Invite_playscreen invite, int row) {
        GridView grid = invite.binding.gridView;
        return ((CheckBox) grid.getAdapter().getView(row, null, grid).findViewById(R.id.selectCheckBox)).isChecked();
    }
}
