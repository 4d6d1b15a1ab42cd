package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import utils.PreferenceManager;

/** The program's start: the stand-in server, then the Application and Login; a guest signs in and Login opens the lobby. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @After
    public void clearSettings() {
        System.clearProperty("standin.maintenanceUntil");
        System.clearProperty("standin.suspendedUsers");
        System.clearProperty("standin.appVersion");
    }

    @Test
    public void serversInMaintenanceShowTheMaintenanceScreenWithTheTimeLeft() throws Exception {
        System.setProperty("standin.maintenanceUntil", String.valueOf(System.currentTimeMillis() + 600_000));
        Intent next = GuestStart.nextStarted(GuestStart.launchLogin());
        assertEquals(Maintenance.class.getName(), next.getComponent().getClassName());
        ActivityController<Maintenance> screen = Robolectric.buildActivity(Maintenance.class, next).setup();
        android.widget.TextView timer = screen.get().findViewById(R.id.timerText);
        GuestStart.waitFor(() -> timer.isShown() && timer.getText().toString().trim().length() > 0);
        assertTrue(utils.C.getInstance().remainingSeconds > 500);
        screen.pause().stop().destroy();
    }

    /** The app's process ends: its connection goes with it (the saved preferences stay). */
    static void endProcess() throws InterruptedException {
        utils.C.getInstance().manualDisconnect = true;
        utils.C.getInstance().appContext.disconnect();
        GuestStart.waitFor(() -> !utils.C.getInstance().appContext.isConnected());
    }

    @Test
    public void returningUserSignsInOnTheNextStart() throws Exception {
        GuestStart.signInAsGuest();
        endProcess();
        Intent next = GuestStart.nextStarted(GuestStart.launchLogin());
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void suspendedUserGetsTheSuspendScreenOnTheNextStart() throws Exception {
        GuestStart.signInAsGuest();
        System.setProperty("standin.suspendedUsers", PreferenceManager.getStoredUserId());
        endProcess();
        Intent next = GuestStart.nextStarted(GuestStart.launchLogin());
        assertEquals(Activity_Suspend.class.getName(), next.getComponent().getClassName());
        Activity_Suspend screen = Robolectric.buildActivity(Activity_Suspend.class, next).setup().get();
        assertEquals("Your account is suspended", screen.binding.footerLabel.getText().toString());
    }

    @Test
    public void aNewerVersionOnTheServerAsksToUpdateAndOpensTheStore() throws Exception {
        GuestStart.signInAsGuest();
        endProcess();
        System.setProperty("standin.appVersion", "99.0");
        Login login = GuestStart.launchLogin();
        utils.C c = utils.C.getInstance();
        GuestStart.waitFor(() -> c.dialog != null && c.dialog.isShowing());
        c.dialog.findViewById(R.id.templateCardFirstButton).performClick();
        Intent store = GuestStart.nextStarted(login);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + login.getPackageName(), store.getDataString());
    }
}
