package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.leaderboard.BetHistoryFragment;
import app.leaderboard.MatkaBetFragment;

/** Matka: the lobby's Matka button opens the current draw (MCD); a bet submitted from a panel (MPBT) is counted on the draw the server sends again and listed in the history (MBH) as open, whose opened row shows the bet's digits; once the draw is settled the history shows the bet's payout. */
@RunWith(RobolectricTestRunner.class)
public class MatkaGameTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void placeABet() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        MatkaGameScreen game = Robolectric.buildActivity(MatkaGameScreen.class,
                RedBlackGameTest.openFromLobby(lobby, R.id.btn_matka, MatkaGameScreen.class)).setup().get();
        GuestStart.waitFor(() -> game.getSupportFragmentManager().findFragmentById(R.id.matkaContainer) instanceof MatkaBetFragment);
        Fragment draw = game.getSupportFragmentManager().findFragmentById(R.id.matkaContainer);
        // Panel 3 takes one digit: pick 7 and the first bet value, then submit
        View panel = draw.getView().findViewById(R.id.drawFrame3);
        ((Spinner) panel.findViewById(R.id.spnNum0)).setSelection(8);
        ((Spinner) panel.findViewById(R.id.spnBetValue)).setSelection(1);
        panel.findViewById(R.id.btnSubmit).performClick();
        // The reply makes the screen ask for the draw again, whose panel counts the bet
        GuestStart.waitFor(() -> game.getSupportFragmentManager().findFragmentById(R.id.matkaContainer) != draw);
        MatkaBetFragment again = (MatkaBetFragment) game.getSupportFragmentManager().findFragmentById(R.id.matkaContainer);
        assertEquals(game.getString(R.string.betsPlacedLabel) + " : 1", again.typeLabels[3].getText().toString());
        // The history (MBH) lists the bet
        game.findViewById(R.id.matkaHistory).performClick();
        GuestStart.waitFor(() -> game.getSupportFragmentManager().findFragmentById(R.id.matkaContainer) instanceof BetHistoryFragment
                && game.getSupportFragmentManager().findFragmentById(R.id.matkaContainer).getView() != null);
        ExpandableListView history = game.getSupportFragmentManager().findFragmentById(R.id.matkaContainer).getView().findViewById(R.id.betHistoryList);
        assertEquals(1, history.getExpandableListAdapter().getGroupCount());
        assertEquals(game.getString(R.string.unsettledLabel), ((TextView) history.getChildAt(0).findViewById(R.id.statusText)).getText().toString());
        // Opening the bet and scrolling to its details shows its digits
        history.performItemClick(history.getChildAt(0), 0, 0);
        history.setSelectionFromTop(1, 0);
        GuestStart.waitFor(() -> history.getFirstVisiblePosition() == 1);
        assertEquals("7", ((TextView) history.getChildAt(0).findViewById(R.id.digitsText)).getText().toString());
        // The draw ends (standin.matkaMs): the history asked again shows the settled bet with its payout, 9 x 10 if 7 was drawn
        System.setProperty("standin.matkaMs", "1");
        try {
            game.findViewById(R.id.matkaHistory).performClick();
            GuestStart.waitFor(() -> game.getSupportFragmentManager().findFragmentById(R.id.matkaContainer).getView() != null
                    && game.getSupportFragmentManager().findFragmentById(R.id.matkaContainer).getView().findViewById(R.id.betHistoryList) != history);
            ExpandableListView settled = game.getSupportFragmentManager().findFragmentById(R.id.matkaContainer).getView().findViewById(R.id.betHistoryList);
            GuestStart.waitFor(() -> settled.getChildCount() > 0);
            String status = ((TextView) settled.getChildAt(0).findViewById(R.id.statusText)).getText().toString();
            utils.C c = utils.C.getInstance();
            assertTrue(status, status.equals(game.getString(R.string.zeroPayoutLabel) + " : " + c.formatLongAmount(10))
                    || status.equals(game.getString(R.string.payoutLabel) + " : " + c.formatLongAmount(90)));
        } finally {
            System.clearProperty("standin.matkaMs");
        }
    }
}
