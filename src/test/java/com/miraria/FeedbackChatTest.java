package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback chat: the help desk thread opens from the lobby (FBMH); a message (FBNM) gets the help desk's answer. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackChatTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void feedbackMessageGetsAnAnswer() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        // The settings screen's feedback row asks the lobby (message 20000), which sends FBMH and opens the thread
        lobby.findViewById(R.id.btn_settings).performClick();
        Activity_Setting settings = Robolectric.buildActivity(Activity_Setting.class,
                GuestStart.started(lobby, Activity_Setting.class)).setup().get();
        settings.binding.rowLayout3.performClick();
        Activity_Feddback feedback = Robolectric.buildActivity(Activity_Feddback.class,
                GuestStart.started(lobby, Activity_Feddback.class)).setup().get();
        feedback.messageInput.setText("Chips missing");
        feedback.sendButton.performClick();
        GuestStart.waitFor(() -> feedback.messageList.getAdapter().getItemCount() == 2);
        RecyclerView list = feedback.messageList;
        RecyclerView.ViewHolder answer = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().bindViewHolder(answer, 1);
        assertEquals("Ticket #1 received: Chips missing", ((TextView) answer.itemView.findViewById(R.id.feedbackMessage)).getText().toString());
        // the input's own send icon sends a message too, and stays usable for the next one
        feedback.messageInput.setText("Still missing");
        feedback.cameraButton.performClick();
        GuestStart.waitFor(() -> feedback.messageList.getAdapter().getItemCount() == 4);
        assertTrue(feedback.cameraButton.isEnabled());
    }
}
