package com.miraria;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.recyclerview.widget.RecyclerView;

/** Job 15: the guest opens a private chat with a buddy from the buddies list; messages go both ways through the server. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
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
}
