package com.miraria;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;

import app.leaderboard.BankHistoryFragment;
import app.leaderboard.BankSendChipFragment;
import io.socket.client.IO;
import io.socket.client.Socket;

/** Job 13: the chip bank in the store: a player is looked up by id (GU), sent chips (SCBG), and the send is in the bank history (BHD). */
@RunWith(RobolectricTestRunner.class)
public class ChipBankTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    /** Another player, signed in as a guest from a device of its own; returns the id the server gave it. */
    static String anotherPlayer(String name) throws Exception {
        Socket socket = IO.socket(System.getProperty("server.url"));
        CompletableFuture<String> id = new CompletableFuture<>();
        socket.on("res", args -> {
            try {
                JSONObject reply = new JSONObject(String.valueOf(args[0]));
                if ("SP".equals(reply.optString("en"))) {
                    id.complete(reply.getJSONObject("data").getString("UserId"));
                }
            } catch (JSONException e) {
                id.completeExceptionally(e);
            }
        });
        socket.on(Socket.EVENT_CONNECT, args -> socket.emit("req", "{\"en\":\"SP\",\"data\":{\"un\":\"" + name + "\"}}"));
        socket.connect();
        return id.get(30, TimeUnit.SECONDS);
    }

    // Job 13: chip bank, send chips to a player found by id
    @Test
    public void chipsAreSentToAPlayerFoundById() throws Exception {
        String friend = anotherPlayer("Ravi");
        Store store = StoreTest.openStore();
        android.view.View view = StoreTest.tab(store, R.id.storeBankTab, BankSendChipFragment.class).getView();
        ((RadioButton) view.findViewById(R.id.game_tab)).setChecked(true);
        ((EditText) view.findViewById(R.id.buddy_id)).setText(friend);
        view.findViewById(R.id.lookup_button).performClick();
        TextView name = view.findViewById(R.id.buddy_name), balance = view.findViewById(R.id.buddy_name_text);
        GuestStart.waitFor(() -> "Ravi".equals(name.getText().toString()));
        assertEquals(utils.C.getInstance().formatAmount(10000L), balance.getText().toString());
        ((EditText) view.findViewById(R.id.game_chip_amount)).setText("2500");
        view.findViewById(R.id.chip_send_text).performClick();
        TextView status = view.findViewById(R.id.game_chip_status_text);
        GuestStart.waitFor(() -> "2500 chips sent to Ravi".equals(status.getText().toString()));
        // Looking the player up again shows the chips received
        view.findViewById(R.id.lookup_button).performClick();
        GuestStart.waitFor(() -> utils.C.getInstance().formatAmount(12500L).equals(balance.getText().toString()));
        // The bank history (BHD) ends with the send: to Ravi, 2,500 chips (its row as the list's adapter makes it)
        RecyclerView history = StoreTest.tab(store, R.id.storeHistoryTab, BankHistoryFragment.class).getView().findViewById(R.id.bankHistoryRecycler);
        GuestStart.waitFor(() -> history.getAdapter().getItemCount() > 0);
        RecyclerView.ViewHolder row = history.getAdapter().createViewHolder(history, 0);
        history.getAdapter().bindViewHolder(row, history.getAdapter().getItemCount() - 1);
        assertEquals("Ravi", ((TextView) row.itemView.findViewById(R.id.userName)).getText().toString());
        assertEquals(utils.C.getInstance().formatAmount(2500L), ((TextView) row.itemView.findViewById(R.id.sentText)).getText().toString());
    }
}
