package com.miraria;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Hi-Lo: the lobby's Hi-Lo button opens the game; start (SHLN) deals a card, a guess (HLACTN) is judged on the next card, a right guess is collected (BHLN). */
@RunWith(RobolectricTestRunner.class)
public class HiLoGameTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void guessTheNextCard() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        Activity_hilowhelp game = Robolectric.buildActivity(Activity_hilowhelp.class,
                RedBlackGameTest.openFromLobby(lobby, R.id.btn_hi_lo, Activity_hilowhelp.class)).setup().get();
        // SHL gives the entry bet; start takes it and deals the first card
        GuestStart.waitFor(() -> game.betText.getText().length() > 0);
        game.startButton.performClick();
        GuestStart.waitFor(() -> game.cardView.getText().length() > 0);
        int first = rank(game.cardView.getText());
        (first <= 7 ? game.highButton : game.lowButton).performClick();
        GuestStart.waitFor(() -> game.score == 1 || "false".equals(game.winnerFlag));
        int next = rank(game.cardView.getText());
        // The server's judgement follows the two cards dealt
        assertEquals(first <= 7 ? next > first : next < first, game.score == 1);
        if (game.score == 1) {
            // collecting pays the doubled entry bet
            game.collectButton.performClick();
            GuestStart.waitFor(() -> game.resultText.getText().toString().equals(2 * game.bet + " " + game.getString(R.string.rocks)));
        } else {
            GuestStart.waitFor(() -> game.resultText.getText().toString().equals(game.getString(R.string.hiloLost)));
        }
    }

    /** Cards come as "suit-rank", e.g. "h-10". */
    private static int rank(CharSequence card) {
        return Integer.parseInt(card.toString().substring(card.toString().indexOf('-') + 1));
    }
}
