package com.miraria;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import androidx.recyclerview.widget.RecyclerView;

import app.leaderboard.BankHistoryFragment;
import app.leaderboard.BankSendChipFragment;

/** The chip bank in the store: a player is looked up by id (GU), sent chips (SCBG), and the send is in the bank history (BHD). */
@RunWith(RobolectricTestRunner.class)
public class ChipBankTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    /** Each test is a new start of the program: its first lobby makes the lobby's shared handler. */
    @Before
    public void newProcess() {
        Dashboard.mainHandler = null;
    }

    // Chip bank, send chips to a player found by id
    @Test
    public void chipsAreSentToAPlayerFoundById() throws Exception {
        String friend = new BuddiesTest.OtherPlayer("Ravi").id;
        Store store = StoreTest.openStore();
        android.view.View view = StoreTest.tab(store, R.id.storeBankTab, BankSendChipFragment.class).getView();
        ((RadioButton) view.findViewById(R.id.game_tab)).setChecked(true);
        ((EditText) view.findViewById(R.id.buddy_id)).setText(friend);
        view.findViewById(R.id.lookup_button).performClick();
        TextView name = view.findViewById(R.id.buddy_name), balance = view.findViewById(R.id.buddy_name_text);
        GuestStart.waitFor(() -> "Ravi".equals(name.getText().toString()));
        assertEquals(utils.C.getInstance().formatAmount(10000L), balance.getText().toString());
        // an amount with more digits than a long holds is refused with a message
        ((EditText) view.findViewById(R.id.game_chip_amount)).setText("12345678901234567890");
        view.findViewById(R.id.chip_send_text).performClick();
        assertEquals("Invalid amount", ((TextView) view.findViewById(R.id.amount_hint_text)).getText().toString());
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

    // The bank's buddy tab sends to a buddy picked in its grid (SCBG); the bank's reply shows on the tab: sent, then not enough chips
    @Test
    public void buddyTabShowsTheBanksReply() throws Exception {
        ActivityController<Dashboard> lobby = GuestStart.lobbyScreen();
        BuddiesTest.OtherPlayer buddy = BuddiesTest.befriend(lobby);
        android.view.View view = StoreTest.tab(StoreTest.openStore(lobby.get()), R.id.storeBankTab, BankSendChipFragment.class).getView();
        GridView grid = view.findViewById(R.id.userlist);
        grid.getAdapter().getView(1, null, grid).performClick();
        TextView message = view.findViewById(R.id.buddy_error_text);
        ((EditText) view.findViewById(R.id.buddy_chip_amount)).setText("3200");
        view.findViewById(R.id.chip_to_bank_button).performClick();
        GuestStart.waitFor(() -> "3200 chips sent to Meera".equals(message.getText().toString()));
        ((EditText) view.findViewById(R.id.buddy_chip_amount)).setText("54321");
        view.findViewById(R.id.chip_to_bank_button).performClick();
        GuestStart.waitFor(() -> "Not enough chips".equals(message.getText().toString()));
        // a search that narrows the grid leaves the picked buddy the one sent to
        ((EditText) view.findViewById(R.id.buddy_search)).setText("Mee");
        ((EditText) view.findViewById(R.id.buddy_chip_amount)).setText("100");
        view.findViewById(R.id.chip_to_bank_button).performClick();
        GuestStart.waitFor(() -> "100 chips sent to Meera".equals(message.getText().toString()));
        buddy.socket.disconnect();
    }

    // Send chips (SC) to a buddy picked in the buddies list
    @Test
    public void chipsAreSentToABuddy() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        BuddiesTest.OtherPlayer buddy = BuddiesTest.befriend(lobby);
        Activity_Buddies buddies = BuddiesTest.openBuddies(lobby);
        GuestStart.waitFor(() -> buddies.binding.itemList.getAdapter() != null && buddies.binding.itemList.getAdapter().getCount() == 1);
        // The buddy's row's info opens the send-chips screen for that buddy
        buddies.binding.itemList.getAdapter().getView(0, null, buddies.binding.itemList).findViewById(R.id.buddyInfo).performClick();
        Activity_SendChips send = Robolectric.buildActivity(Activity_SendChips.class, GuestStart.started(buddies, Activity_SendChips.class)).setup().get();
        long before = utils.C.getInstance().chips;
        send.binding.inputField.setText("2500");
        send.binding.nameText.performClick();
        GuestStart.waitFor(() -> utils.C.getInstance().chips == before - 2500);
        buddy.send("GTB", new JSONObject());
        assertEquals(12500L, buddy.await("GTB").getJSONObject("data").getLong("Chips"));
        buddy.socket.disconnect();
    }
}
