package com.miraria;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
