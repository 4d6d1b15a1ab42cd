package com.miraria;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.C;

/** The lobby's Red and Black button joins the mini game (JRBM); a bet on red (RNBMBET) is shown and paid double when red wins (RNBMWD). */
@RunWith(RobolectricTestRunner.class)
public class RedBlackGameTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void betOnRedAndSeeTheWinner() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        NewMiniRnbGame game = Robolectric.buildActivity(NewMiniRnbGame.class,
                openFromLobby(lobby, R.id.btn_rb_game, NewMiniRnbGame.class)).setup().get();
        C c = C.getInstance();
        // A round starts (RNBMSDC) and betting opens once the cards are dealt
        GuestStart.waitFor(() -> "RoundStarted".equals(c.playerInfo.getSessionToken()) && game.binding.layoutRow1.isEnabled());
        // The red bet buttons show the room's chips; the first one bets the first chip
        assertEquals(c.formatAmount(100), game.binding.textTitle.getText().toString());
        // The game's balance shows the player's chips
        assertEquals(c.formatAmount(c.chips), game.binding.textExtra1.getText().toString());
        game.binding.layoutRow1.performClick();
        GuestStart.waitFor(() -> c.formatChipsShort(100).equals(game.binding.redTotalText.getText().toString()) && c.chipBalance > 0);
        long afterBet = c.chipBalance;
        // The round's result: the winning colour's text, and the bet paid double on red
        GuestStart.waitFor(() -> "WinnerDeclared".equals(c.playerInfo.getSessionToken())
                && (game.binding.textExtra6.getVisibility() == View.VISIBLE || game.binding.textExtra7.getVisibility() == View.VISIBLE));
        boolean redWon = game.binding.textExtra6.getVisibility() == View.VISIBLE;
        TextView result = redWon ? game.binding.textExtra6 : game.binding.textExtra7;
        assertEquals(redWon ? "Red" : "Black", result.getText().toString().split(" ")[0]);
        GuestStart.waitFor(() -> c.chipBalance == afterBet + (redWon ? 200 : 0)
                && c.formatAmount(afterBet + (redWon ? 200 : 0)).equals(game.binding.textExtra1.getText().toString()));
    }

    /** Clicks the lobby's button with that id and returns the intent of the screen it opens. */
    static Intent openFromLobby(Dashboard lobby, int buttonId, Class<?> screen) throws InterruptedException {
        lobby.findViewById(buttonId).performClick();
        return GuestStart.started(lobby, screen);
    }
}
