package com.miraria;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.C;

/** The lobby asks for the daily bonus (NDB) and opens it; collecting it (CNDB) plays the bonus, closes the screen and pays the day's chips. */
@RunWith(RobolectricTestRunner.class)
public class DailyBonusTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void theLobbyOffersAndCollectsTheDailyBonus() throws Exception {
        // A plain start (no popup at the launch, GPP's trigger answer): the lobby's popup queue goes on to the bonus it asked for (NDB)
        Dashboard lobby = GuestStart.openLobby();
        ActivityDailyBonusNew screen = Robolectric.buildActivity(ActivityDailyBonusNew.class, GuestStart.started(lobby, ActivityDailyBonusNew.class)).setup().get();
        // Day 1 of the server's seven-day table: 1,000 chips
        C c = C.getInstance();
        assertEquals(c.formatAmount(1000L), screen.binding.label1.getText().toString());
        String expected = String.format(" %s", c.formatAmount(c.chips + 1000));
        screen.binding.frameContainer.performClick();
        // The collect is granted (CNDB status): the bonus plays, the screen closes and the chips reach the app and the lobby (UC)
        TextView chips = lobby.findViewById(R.id.chipsText);
        GuestStart.waitFor(() -> screen.isFinishing() && expected.equals(chips.getText().toString()));
    }
}
