package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lobby's game button shows a game the server books (/thirdPartyAds) and opens its page. */
@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @After
    public void clearSettings() {
        System.clearProperty("standin.thirdPartyGames");
    }

    @Test
    public void theLobbyOpensABookedGame() throws Exception {
        System.setProperty("standin.thirdPartyGames", "Ludo");
        Dashboard lobby = GuestStart.openLobby();
        View gameButton = lobby.findViewById(R.id.bannerFrame);
        // the lobby fills its game button from the booked games (a picture that fails to load hides it)
        GuestStart.waitFor(() -> gameButton.hasOnClickListeners() && gameButton.getVisibility() == View.VISIBLE);
        while (shadowOf(lobby).getNextStartedActivity() != null) { }
        gameButton.performClick();
        Intent page = shadowOf(lobby).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(System.getProperty("server.url") + "/games/Ludo", page.getDataString());
    }
}
