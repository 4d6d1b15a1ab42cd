package com.miraria;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.C;

/** Job 9: the lobby asks for the daily bonus (NDB) and opens it; collecting it (CNDB) plays the bonus and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class DailyBonusTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void theLobbyOffersAndCollectsTheDailyBonus() throws Exception {
        // The lobby asked for the bonus (NDB) on opening; its popup queue shows it once the launch popup is closed
        ActivityDailyBonusNew screen = Robolectric.buildActivity(ActivityDailyBonusNew.class, LobbyTest.dailyBonusStarted()).setup().get();
        // Day 1 of the server's seven-day table: 1,000 chips
        assertEquals(C.getInstance().formatAmount(1000L), screen.binding.label1.getText().toString());
        screen.binding.frameContainer.performClick();
        // The collect is granted (CNDB status): the bonus plays, then the screen closes
        GuestStart.waitFor(screen::isFinishing);
    }
}
