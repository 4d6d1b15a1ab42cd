package com.miraria;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import utils.C;

/** Chat at the table — a quick message from the table's chat reaches the other player; the other's message shows at the table. */
@Config(instrumentedPackages = "stubs.server")
@RunWith(RobolectricTestRunner.class)
public class TableChatTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    /** The table's chat button opens the table chat. */
    static Activity_ChatScreen openChat(Table_Screen table) throws Exception {
        // the table takes one tap every 2 s: the player taps after a pause
        long now = SystemClock.elapsedRealtime();
        GuestStart.waitFor(() -> SystemClock.elapsedRealtime() - now >= 2000);
        table.avatarImage5.performClick();
        return Robolectric.buildActivity(Activity_ChatScreen.class, GuestStart.started(table, Activity_ChatScreen.class)).setup().get();
    }

    /** The view a row of a list shows, as its adapter binds it. */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void quickMessageAtTheTable() throws Exception {
        // the lobby fetches the quick messages (GACM) once it shows
        GuestStart.openLobby();
        GuestStart.waitFor(() -> C.getInstance().quickMessages != null);
        Table_Screen table = TablePlayTest.openTable(800);
        TablePlayTest.sit(table);
        BuddiesTest.OtherPlayer other = new BuddiesTest.OtherPlayer("Kiran");
        C c = C.getInstance();
        other.send("JT", new JSONObject().put(c.keys.tableId, c.gameData.getTableInfo().getTableId()));
        other.await("JT");
        // a quick message from the table chat (PC) reaches the other player at the table
        Activity_ChatScreen chat = openChat(table);
        row(chat.binding.stickerList, 1).findViewById(R.id.listItemText).performClick();
        assertEquals("Good luck", other.await("PC").getJSONObject("data").getString("text"));
        // the other player says something at the table: the chat button's badge counts it, the table chat lists it
        other.send("PC", new JSONObject().put("message", "Thanks"));
        GuestStart.waitFor(() -> table.balanceLabel.getVisibility() == View.VISIBLE);
        assertEquals("1", table.balanceLabel.getText().toString());
        RecyclerView list = openChat(table).binding.messageList;
        assertEquals(View.GONE, table.balanceLabel.getVisibility());
        assertEquals("Kiran :Thanks", ((TextView) row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.textMessageText)).getText().toString());
        other.socket.disconnect();
    }
}
