package com.miraria;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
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

import utils.KeysBase;
import utils.PreferenceManager;

/** The guest opens a private chat with a buddy from the buddies list; messages go both ways through the server; an unread one opens from the lobby's inbox badge. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    /** Each test is a new start of the program: its first lobby makes the lobby's shared handler. */
    @Before
    public void newProcess() {
        Dashboard.mainHandler = null;
        // ... and keeps no chats yet
        utils.C.getInstance().gameData.setRawArray(new org.json.JSONArray());
    }

    @Test
    public void buddyChatSendsAndReceives() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        BuddiesTest.OtherPlayer other = BuddiesTest.befriend(lobby);
        Activity_Buddies buddies = BuddiesTest.openBuddies(lobby);
        GuestStart.waitFor(() -> buddies.binding.itemList.getAdapter() != null && buddies.binding.itemList.getAdapter().getCount() == 1);
        // The buddy row's chat button opens the private chat
        View row = buddies.binding.itemList.getAdapter().getView(0, null, buddies.binding.itemList);
        row.findViewById(R.id.buddyChatButton).performClick();
        Activity_ChatScreen chat = Robolectric.buildActivity(Activity_ChatScreen.class,
                GuestStart.started(buddies, Activity_ChatScreen.class)).setup().get();
        // Send (PC): the server delivers it to the buddy
        chat.binding.messageInput.setText("Hello Meera");
        chat.binding.confirmButton.performClick();
        assertEquals("Hello Meera", other.await("PC").getJSONObject("data").getString("messageText"));
        // The buddy answers: the reply shows in the open chat
        other.send("PC", new JSONObject().put("receiverId", other.await("PC").getJSONObject("data").getString("senderId")).put("messageText", "Hi!"));
        GuestStart.waitFor(() -> chat.binding.messageList.getAdapter().getItemCount() == 2);
        RecyclerView list = chat.binding.messageList;
        RecyclerView.ViewHolder reply = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().bindViewHolder(reply, 1);
        assertEquals("Meera :Hi!", ((TextView) reply.itemView.findViewById(R.id.textMessageText)).getText().toString());
        other.socket.disconnect();
    }

    // A buddy's message that arrives in the lobby raises its inbox badge; the inbox lists it with the buddy's name and message, and tapping it opens the chat
    @Test
    public void unreadChatOpensFromTheLobbysBadge() throws Exception {
        ActivityController<Dashboard> screen = GuestStart.lobbyScreen();
        Dashboard lobby = screen.get();
        BuddiesTest.OtherPlayer other = BuddiesTest.befriend(screen);
        GuestStart.waitFor(() -> lobby.badgeContainer.getVisibility() == View.GONE);
        other.send("PC", new JSONObject().put("receiverId", PreferenceManager.getStoredUserId()).put("messageText", "Hi!"));
        GuestStart.waitFor(() -> lobby.badgeContainer.getVisibility() == View.VISIBLE);
        lobby.findViewById(R.id.btn_reward_badge).performClick();
        Activity_Notification inbox = Robolectric.buildActivity(Activity_Notification.class,
                GuestStart.started(lobby, Activity_Notification.class)).setup().get();
        ListView rows = inbox.binding.notificationList;
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Meera", ((TextView) row.findViewById(R.id.buddyName)).getText().toString());
        assertEquals("Hi!", ((TextView) row.findViewById(R.id.buddyStatus)).getText().toString());
        row.performClick();
        assertEquals(other.id, GuestStart.started(inbox, Activity_ChatScreen.class).getStringExtra(KeysBase.userIdExtra));
        other.socket.disconnect();
    }
}
