package com.miraria;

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

    /** Opens the lobby's settings through its settings button; the server's answers from then on go to answers. */
    private static Activity_Setting openSettings(List<String> answers) throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        C.getInstance().conn.socket.on("res", reply -> answers.add(String.valueOf(reply[0])));
        lobby.findViewById(R.id.btn_settings).performClick();
        return Robolectric.buildActivity(Activity_Setting.class, GuestStart.started(lobby, Activity_Setting.class)).setup().get();
    }

    // Job 3: the language picked from the lobby's settings is saved and sent (SL, as the server's answer shows)
    @Test
    public void languageChosenFromTheLobbyIsSavedAndSent() throws Exception {
        List<String> answers = new CopyOnWriteArrayList<>();
        Activity_Setting settings = openSettings(answers);
        settings.binding.actionButton3.performClick();
        GuestStart.waitFor(() -> "hi".equals(PreferenceManager.getLanguage())
                && answers.stream().anyMatch(a -> a.contains("\"en\":\"SL\"") && a.contains("\"lc\":\"hi\"")));
    }

    // Job 3: logout from the lobby's settings (LOGOUT): the account's credentials go and the lobby signs in a new guest
    @Test
    public void logoutFromTheLobby() throws Exception {
        List<String> answers = new CopyOnWriteArrayList<>();
        Activity_Setting settings = openSettings(answers);
        String guest = PreferenceManager.getStoredUserId();
        settings.binding.frameLayout1.performClick();
        GuestStart.waitFor(() -> answers.stream().anyMatch(a -> a.contains("\"en\":\"LOGOUT\"") && a.contains(guest))
                && PreferenceManager.getStoredUserId().length() > 0 && !guest.equals(PreferenceManager.getStoredUserId()));
    }
}
