package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welritia.kgen.screen.activity.KGenLeaderboardWalletActivity;
import com.welritia.kgen.screen.fragment.WalletFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Job 24: the lobby's KGen wallet button opens the KGen wallet, which shows the welcome bonus the KGen platform credited and lists it in its history. */
@RunWith(RobolectricTestRunner.class)
public class KGenWalletTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void walletButtonShowsTheKGenBalance() throws Exception {
        Dashboard lobby = Robolectric.buildActivity(Dashboard.class, GuestStart.signInAsGuest()).setup().get();
        // After the KGen session starts, the lobby shows the wallet button
        GuestStart.waitFor(() -> {
            View wallet = lobby.findViewById(com.welritia.kgen.R.id.iv_wallet);
            return wallet != null && wallet.isShown();
        });
        lobby.findViewById(com.welritia.kgen.R.id.iv_wallet).performClick();
        Intent next = shadowOf(lobby).getNextStartedActivity();
        assertEquals(KGenLeaderboardWalletActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("tabIndex", 0));
        KGenLeaderboardWalletActivity screen = Robolectric.buildActivity(KGenLeaderboardWalletActivity.class, next).setup().get();
        Fragment wallet = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WalletFragment).findFirst().get();
        TextView bonus = wallet.requireView().findViewById(com.welritia.kgen.R.id.tv_bonus);
        TextView total = wallet.requireView().findViewById(com.welritia.kgen.R.id.tv_total_balance);
        // the new guest's KGen wallet holds the welcome bonus and nothing earned yet
        GuestStart.waitFor(() -> "50".equals(bonus.getText().toString()));
        assertEquals("50", total.getText().toString());
        // its history tab lists the bonus's transfer
        wallet.requireView().findViewById(com.welritia.kgen.R.id.tv_history).performClick();
        androidx.recyclerview.widget.RecyclerView history = wallet.requireView().findViewById(com.welritia.kgen.R.id.recycler_view);
        GuestStart.waitFor(() -> history.getChildCount() == 1);
    }
}
