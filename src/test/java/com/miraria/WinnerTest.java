package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Results: a guest whose lucky-draw ticket won gets the winner screen from the lobby at the next start. */
@RunWith(RobolectricTestRunner.class)
public class WinnerTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // a draw runs 10 s here, so the ticket's draw is settled during the test
        System.setProperty("standin.drawMs", "10000");
        GuestStart.startServer();
    }

    @Test
    public void aWonLuckyDrawOpensTheWinnerScreen() throws Exception {
        Activity_Real_lucky_Main draw = RealLuckyDrawTest.openTheDraw(GuestStart.openLobby());
        draw.binding.confirmButton1.performClick();
        GuestStart.waitFor(() -> draw.binding.infoText24.getText().length() > 0);
        // the draw ends with this guest's the only ticket; at the next start the sign-in reply says so (luckyD.iw)
        Thread.sleep(10_000);
        StartTest.endProcess();
        Dashboard lobby = Robolectric.buildActivity(Dashboard.class, GuestStart.nextStarted(GuestStart.launchLogin())).setup().get();
        Activity_Winner winner = Robolectric.buildActivity(Activity_Winner.class, GuestStart.started(lobby, Activity_Winner.class)).setup().get();
        // mode 3: the lucky-draw win
        assertEquals(3, winner.winnerMode);
        assertEquals("You won", winner.titleText.getText().toString());
        assertEquals("Upto 3 lakhs", winner.amountText.getText().toString());
        assertFalse(winner.isFinishing());
    }
}
