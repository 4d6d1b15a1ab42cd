package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.interfaces.KGenRegistrationResponseListener;
import com.welritia.kgen.interfaces.KGenResponseListener;
import com.welritia.kgen.model.WalletBalanceResponse;
import com.welritia.kgen.screen.activity.KGenLeaderboardWalletActivity;
import com.welritia.kgen.screen.fragment.WalletFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;


/** The lobby's KGen tournament button joins the running tournament; its KGen wallet button opens the KGen wallet, which shows the welcome bonus the KGen platform credited and lists it in its history. */
@RunWith(RobolectricTestRunner.class)
public class KGenWalletTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void tournamentJoinedAndWalletShowsTheKGenBalance() throws Exception {
        Dashboard lobby = Robolectric.buildActivity(Dashboard.class, GuestStart.signInAsGuest()).setup().get();
        // The platform lists its running tournament: the tournament button offers to join it
        GuestStart.waitFor(() -> {
            View join = lobby.findViewById(com.welritia.kgen.R.id.cta_tournament);
            return join != null && join.isShown();
        });
        View join = lobby.findViewById(com.welritia.kgen.R.id.cta_tournament);
        lobby.findViewById(com.welritia.kgen.R.id.iv_tour).performClick();
        GuestStart.waitFor(() -> !join.isShown());
        // Asked again, the platform lists the live tournament among those the guest joined
        KGenHelper kgen = KGenHelper.getInstance(lobby);
        boolean[] listed = {false};
        kgen.getParticipatedTournament(lobby, new KGenResponseListener() {
            @Override
            public void onSucceed() {
                listed[0] = kgen.alreadyJoinedInLive();
            }

            @Override
            public void onFailed() {
            }
        });
        GuestStart.waitFor(() -> listed[0]);
        // The lobby shows the wallet button; a tap within a second of the last KGen tap is ignored, so it is tapped until it opens
        View walletButton = lobby.findViewById(com.welritia.kgen.R.id.iv_wallet);
        assertTrue(walletButton.isShown());
        Intent[] opened = new Intent[1];
        GuestStart.waitFor(() -> {
            walletButton.performClick();
            for (Intent i; opened[0] == null && (i = shadowOf(lobby).getNextStartedActivity()) != null; ) {
                opened[0] = KGenLeaderboardWalletActivity.class.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return opened[0] != null;
        });
        Intent next = opened[0];
        assertEquals(1, next.getIntExtra("tabIndex", 0));
        ActivityController<KGenLeaderboardWalletActivity> walletScreen = Robolectric.buildActivity(KGenLeaderboardWalletActivity.class, next).setup();
        KGenLeaderboardWalletActivity screen = walletScreen.get();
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
        // turned, the screen is made anew from its saved state: it holds one wallet, which shows the balance again
        List<Fragment> wallets = walletScreen.recreate().get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WalletFragment).collect(Collectors.toList());
        assertEquals(1, wallets.size());
        TextView turnedTotal = wallets.get(0).requireView().findViewById(com.welritia.kgen.R.id.tv_total_balance);
        GuestStart.waitFor(() -> "50".equals(turnedTotal.getText().toString()));
        // a balance with 30 KCash earned, below the 100 a withdrawal needs, gets the message that tells what is left to earn
        WalletBalanceResponse earned = new WalletBalanceResponse();
        earned.setEarnedBalance(30);
        earned.setBonusBalance(50);
        earned.setEarnedKCashNudgeThreshold(100);
        earned.setMinWalletBalToWithdraw(100);
        ((WalletFragment) wallets.get(0)).setData("", earned, null, false);
        TextView kCash = wallets.get(0).requireView().findViewById(com.welritia.kgen.R.id.tv_k_cash);
        assertEquals(wallets.get(0).getString(com.welritia.kgen.R.string.kgen_wallet_msg_2), kCash.getText().toString());
        // with a link made before, a redeem asks the platform for a new redirect link; asked again on the same screen,
        // the answer waits for the platform's reply to that request (this platform returns no link: a failure)
        KGenLeaderboardWalletActivity turned = walletScreen.get();
        kgen.setKStoreUrl(System.getProperty("server.url") + "/kstore");
        int[] answers = {0};
        KGenRegistrationResponseListener answered = new KGenRegistrationResponseListener() {
            @Override
            public void onSuccess(String url) {
                answers[0]++;
            }

            @Override
            public void onFailure(String error) {
                answers[0]++;
            }
        };
        kgen.startRegistrationProcess(turned, true, answered);
        GuestStart.waitFor(() -> answers[0] == 1);
        kgen.startRegistrationProcess(turned, true, answered);
        assertEquals(1, answers[0]);
        GuestStart.waitFor(() -> answers[0] == 2);
    }
}
