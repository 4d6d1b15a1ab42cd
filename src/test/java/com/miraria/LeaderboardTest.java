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

/** Job 17 (leaderboards): the lobby's leaderboard button opens the global board (LB: podium and list), then its weekly tab (WL). */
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
}
