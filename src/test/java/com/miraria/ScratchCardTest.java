package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Scratch card game: from the lobby's scratch card button, deal a card (NGSCB) and scratch one value (NSCRES), won into the gems; the table's chip opens it too. */
@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void dealAndScratchOneCard() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        lobby.findViewById(R.id.btn_scratch_card).performClick();
        Activity_scratchGame game = Robolectric.buildActivity(Activity_scratchGame.class, shadowOf(lobby).getNextStartedActivity()).setup().get();
        // Play deals a new card (NGSCB); the reply arms the round and shows the win counter
        game.findViewById(R.id.revealLayout).performClick();
        TextView wins = game.findViewById(R.id.winCount);
        // a new guest has won no rounds yet: the counter shows the server's 0
        GuestStart.waitFor(() -> " 0 ".equals(wins.getText().toString()));
        // Scratching the first card sends the pick (NSCRES); the server's value for it is shown
        View card = game.findViewById(R.id.scratch_view1);
        card.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        TextView value = game.findViewById(R.id.scratch_chiptxt1);
        GuestStart.waitFor(() -> value.getText().length() > 0);
        // a value wins: it counts one won round and is the guest's total scratch win (gems) so far
        String shown = value.getText().toString();
        long won = shown.equals(game.getString(R.string.noWinText)) ? 0 : Long.parseLong(shown.replaceAll("\\D", ""));
        GuestStart.waitFor(() -> (" " + (won > 0 ? 1 : 0) + " ").equals(wins.getText().toString()));
        assertEquals(won, utils.C.getInstance().gems);
    }

    @Test
    public void theTableOpensTheScratchCard() throws Exception {
        Table_Screen table = TablePlayTest.openTable();
        table.chipRight.performClick();
        android.content.Intent next = GuestStart.started(table, Activity_scratchGame.class);
        assertTrue(next.getBooleanExtra(utils.KeysBase.fromTableKey, false));
    }
}
