package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Leaderboards: the lobby's leaderboard button opens the global board (LB: podium and list), then its weekly tab (WL) and last week's winners (PWL). */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void lobbyButtonOpensTheGlobalBoard() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        lobby.findViewById(R.id.btn_leaderboard).performClick();
        Intent next = shadowOf(lobby).getNextStartedActivity();
        Leaderboard board = Robolectric.buildActivity(Leaderboard.class, next).setup().get();
        // the board (sorted by chips, the guest on it) fills the podium and the list from the LB reply
        TextView first = board.findViewById(R.id.first_chips);
        androidx.recyclerview.widget.RecyclerView list = board.findViewById(R.id.player_list);
        GuestStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        long top = Long.parseLong(first.getText().toString().replaceAll("\\D", ""));
        assertTrue(top >= utils.C.getInstance().chips);
        assertEquals(View.GONE, board.findViewById(R.id.empty_state_text).getVisibility());
        // the weekly tab asks for this week's board (WL) and shows its top player
        board.binding.extraButton.performClick();
        GuestStart.waitFor(() -> {
            TextView weeklyTop = board.findViewById(R.id.points1);
            return weeklyTop != null && weeklyTop.getText().toString().replaceAll("\\D", "").equals(String.valueOf(top));
        });
    }

    // The weekly board's previous-week tab asks for last week's winners (PWL); the guest, one of them, is offered the claim, sent by email
    @Test
    public void previousWeekTabShowsLastWeeksWinners() throws Exception {
        System.setProperty("standin.weekMs", "1");
        try {
            Dashboard lobby = GuestStart.openLobby();
            lobby.findViewById(R.id.btn_leaderboard).performClick();
            Leaderboard board = Robolectric.buildActivity(Leaderboard.class, GuestStart.started(lobby, Leaderboard.class)).setup().get();
            board.binding.extraButton.performClick();
            GuestStart.waitFor(() -> board.findViewById(R.id.previousWeekButton) != null);
            board.findViewById(R.id.previousWeekButton).performClick();
            View[] claim = new View[1];
            GuestStart.waitFor(() -> {
                for (int id : new int[] {R.id.claimButton1, R.id.claimButton2, R.id.claimButton3}) {
                    claim[0] = board.findViewById(id).getVisibility() == View.VISIBLE ? board.findViewById(id) : claim[0];
                }
                return claim[0] != null;
            });
            claim[0].performClick();
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            Intent[] mail = new Intent[1];
            GuestStart.waitFor(() -> {
                for (Intent i; mail[0] == null && (i = shadowOf(board).getNextStartedActivity()) != null; ) {
                    mail[0] = Intent.ACTION_CHOOSER.equals(i.getAction()) ? i.getParcelableExtra(Intent.EXTRA_INTENT) : null;
                }
                return mail[0] != null;
            });
            assertTrue(mail[0].getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Weekly Contest Winner Guest"));
        } finally {
            System.clearProperty("standin.weekMs");
        }
    }
}
