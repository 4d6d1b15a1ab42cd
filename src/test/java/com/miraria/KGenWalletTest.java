package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Collections;

import utils.C;

/** Job 24: the lobby's KGen wallet button opens the KGen wallet, which shows the welcome bonus the KGen platform credited. */
@RunWith(RobolectricTestRunner.class)
public class KGenWalletTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // the deployment shows KGen: the config reply carries the KGen platform config
        System.setProperty("standin.kgen", "true");
        GuestStart.startServer();
    }

    /** GuestStart.signInAsGuest, but the guest taps "play" once the server's config has arrived, as a person does. */
    private static Intent signInOnceConfigured() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("00")};
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, Login.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        GuestStart.waitFor(() -> login.binding.footerLayout.isShown() && login.binding.firstRadio.hasOnClickListeners());
        login.binding.firstRadio.performClick();
        GuestStart.waitFor(() -> login.binding.submitButton.isShown() && C.getInstance().configData != null);
        login.binding.firstCheckBox.setChecked(true);
        login.binding.secondCheckBox.setChecked(true);
        login.binding.submitButton.performClick();
        GuestStart.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void walletButtonShowsTheKGenBalance() throws Exception {
        Dashboard lobby = Robolectric.buildActivity(Dashboard.class, signInOnceConfigured()).setup().get();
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
    }
}
