package com.miraria;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;
import utils.ApiKeys;
import utils.C;
import utils.PreferenceManager;

/** A player's buddy request reaches the guest's inbox; the guest accepts it and finds the player in the buddies list; a buddy kicked from the list is removed on both sides. */
@RunWith(RobolectricTestRunner.class)
public class BuddiesTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    /** Each test is a new start of the program: its first lobby makes the lobby's shared handler. */
    @Before
    public void newProcess() {
        Dashboard.mainHandler = null;
    }

    /** Another player on the stand-in server: a plain socket.io client speaking the app's protocol. */
    static final class OtherPlayer {
        final Socket socket;
        final List<JSONObject> got = new CopyOnWriteArrayList<>();
        final String id;

        OtherPlayer(String name) throws Exception {
            socket = IO.socket(System.getProperty("server.url"));
            socket.on("res", a -> got.add(parse(String.valueOf(a[0]))));
            socket.connect();
            send("SP", new JSONObject().put(ApiKeys.unKey, name));
            id = await("SP").getJSONObject("data").getString(ApiKeys.userIdKey);
        }

        void send(String en, JSONObject data) throws Exception {
            socket.emit("req", new JSONObject().put("en", en).put("data", data).toString());
        }

        JSONObject await(String en) throws InterruptedException {
            GuestStart.waitFor(() -> got.stream().anyMatch(o -> en.equals(o.optString("en"))));
            return got.stream().filter(o -> en.equals(o.optString("en"))).reduce((a, b) -> b).get();
        }

        static JSONObject parse(String s) {
            try {
                return new JSONObject(s);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The other player asks the guest to be buddies, the guest accepts in the inbox: both are buddies on the server. */
    static OtherPlayer befriend(Dashboard lobby) throws Exception {
        OtherPlayer other = new OtherPlayer("Meera");
        other.send("ABRQ", new JSONObject().put("BuddyId", PreferenceManager.getStoredUserId()));
        other.await("ABRQ");
        // The request's count (JRC) shows the lobby's inbox badge; tapping it sends NRD, whose reply opens the inbox
        GuestStart.waitFor(() -> lobby.badgeContainer.getVisibility() == View.VISIBLE);
        lobby.findViewById(R.id.btn_reward_badge).performClick();
        Intent next = GuestStart.started(lobby, Activity_Notification.class);
        Activity_Notification inbox = Robolectric.buildActivity(Activity_Notification.class, next).setup().get();
        ListView rows = inbox.binding.notificationList;
        assertEquals(1, rows.getAdapter().getCount());
        // The request row shows the requester's name; its accept sends HALLR
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Meera", ((TextView) row.findViewById(R.id.buddyName)).getText().toString());
        row.findViewById(R.id.acceptButton).performClick();
        GuestStart.waitFor(inbox::isFinishing);
        return other;
    }

    /** As befriend; then the inbox closes and the lobby is in front again, taking the server's replies and clicks. */
    static OtherPlayer befriend(ActivityController<Dashboard> lobby) throws Exception {
        OtherPlayer other = befriend(lobby.get());
        lobby.pause().resume();
        GuestStart.waitFor(() -> lobby.get().isForeground);
        return other;
    }

    /** Opens the buddies screen with the lobby's buddies button. */
    static Activity_Buddies openBuddies(Dashboard lobby) throws InterruptedException {
        lobby.findViewById(R.id.btn_buddies).performClick();
        return Robolectric.buildActivity(Activity_Buddies.class, GuestStart.started(lobby, Activity_Buddies.class)).setup().get();
    }

    @Test
    public void acceptedRequestShowsInTheBuddiesList() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        OtherPlayer other = befriend(lobby);
        Activity_Buddies buddies = openBuddies(lobby);
        // V2RP's reply lists the guest's buddies as the server keeps them
        GuestStart.waitFor(() -> buddies.binding.itemList.getAdapter() != null && buddies.binding.itemList.getAdapter().getCount() == 1);
        View row = buddies.binding.itemList.getAdapter().getView(0, null, buddies.binding.itemList);
        assertEquals("Meera", ((TextView) row.findViewById(R.id.buddyName)).getText().toString());
        other.socket.disconnect();
    }

    // The buddy row's kick asks first (505); its confirm removes the buddy (RB) on the server, and the list asked again (V2RP) is empty
    @Test
    public void kickedBuddyIsRemovedOnBothSides() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        OtherPlayer other = befriend(lobby);
        Activity_Buddies buddies = openBuddies(lobby);
        GuestStart.waitFor(() -> buddies.binding.itemList.getAdapter() != null && buddies.binding.itemList.getAdapter().getCount() == 1);
        C c = C.getInstance();
        Dialog before = c.dialog;
        buddies.binding.itemList.getAdapter().getView(0, null, buddies.binding.itemList).findViewById(R.id.buddyKickButton).performClick();
        GuestStart.waitFor(() -> c.dialog != before && c.dialog.isShowing());
        assertEquals(buddies.getString(R.string.buddy_action_message).replace("Sample_Player", "Meera"),
                ((TextView) c.dialog.findViewById(R.id.labelText)).getText().toString());
        Dialog ask = c.dialog;
        ask.findViewById(R.id.templateCardFirstButton).performClick();
        // RB's reply is told in a dialog whose button asks for the list again
        GuestStart.waitFor(() -> c.dialog != ask && c.dialog.isShowing());
        c.dialog.findViewById(R.id.templateCardFirstButton).performClick();
        GuestStart.waitFor(() -> buddies.binding.itemList.getAdapter().getCount() == 0);
        other.send("BUL", new JSONObject());
        assertEquals(0, other.await("BUL").getJSONArray("data").length());
        other.socket.disconnect();
    }
}
