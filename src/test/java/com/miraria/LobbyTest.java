package com.miraria;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.C;
import utils.PreferenceManager;

/** From the start: a guest signs in, the lobby opens with Login's intent and shows the chips the server gave the guest. */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void lobbyShowsTheGuestsChips() throws Exception {
        Intent next = GuestStart.signInAsGuest();
        Dashboard lobby = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        // the lobby's chips balance (R.id.chipsText), as the app formats the 10,000 chips the stand-in gives a guest
        android.widget.TextView balance = lobby.findViewById(R.id.chipsText);
        String expected = String.format(" %s", utils.C.getInstance().formatAmount(10000L));
        GuestStart.waitFor(() -> expected.equals(balance.getText().toString()));
    }

    // Job 3: the language picked from the lobby's settings is saved and sent (SL, as the server's answer shows)
    @Test
    public void languageChosenFromTheLobbyIsSavedAndSent() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        List<String> answers = new CopyOnWriteArrayList<>();
        C.getInstance().conn.socket.on("res", reply -> answers.add(String.valueOf(reply[0])));
        while (shadowOf(lobby).getNextStartedActivity() != null) { }
        lobby.findViewById(R.id.btn_settings).performClick();
        Intent intent = shadowOf(lobby).getNextStartedActivity();
        Activity_Setting settings = Robolectric.buildActivity(Activity_Setting.class, intent).setup().get();
        settings.binding.actionButton3.performClick();
        GuestStart.waitFor(() -> "hi".equals(PreferenceManager.getLanguage())
                && answers.stream().anyMatch(a -> a.contains("\"en\":\"SL\"") && a.contains("\"lc\":\"hi\"")));
    }

    // Job 3: logout from the lobby's settings (LOGOUT): the account's credentials go and the lobby signs in a new guest
    @Test
    public void logoutFromTheLobby() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        String guest = PreferenceManager.getStoredUserId();
        List<String> answers = new CopyOnWriteArrayList<>();
        C.getInstance().conn.socket.on("res", reply -> answers.add(String.valueOf(reply[0])));
        while (shadowOf(lobby).getNextStartedActivity() != null) { }
        lobby.findViewById(R.id.btn_settings).performClick();
        Intent intent = shadowOf(lobby).getNextStartedActivity();
        Activity_Setting settings = Robolectric.buildActivity(Activity_Setting.class, intent).setup().get();
        settings.binding.frameLayout1.performClick();
        GuestStart.waitFor(() -> answers.stream().anyMatch(a -> a.contains("\"en\":\"LOGOUT\"") && a.contains(guest))
                && PreferenceManager.getStoredUserId().length() > 0 && !guest.equals(PreferenceManager.getStoredUserId()));
    }
}
