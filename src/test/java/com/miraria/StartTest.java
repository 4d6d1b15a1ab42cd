/*
 * Launches Login under server settings passed as system properties and checks which screen it
 * starts next: maintenance, the lobby, suspension or an update prompt. It also checks that the
 * chosen language lasts to the next start. endProcess drops the connection so that a later
 * launchLogin begins from scratch while saved preferences remain. Tests that need a returning user
 * sign in as a guest, end the process and launch again. The @After hook clears every property the
 * tests set, so no setting carries over into another test.
 */
package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        System.clearProperty("standin.forceUpdate");
    }

    @Test
    public void serversInMaintenanceShowTheMaintenanceScreenWithTheTimeLeft() throws Exception {
        // Maintenance ends 600_000 ms, which is ten minutes, from now.
        System.setProperty("standin.maintenanceUntil", String.valueOf(System.currentTimeMillis() + 600_000));
        Intent next = GuestStart.nextStarted(GuestStart.launchLogin());
        assertEquals(Maintenance.class.getName(), next.getComponent().getClassName());
        ActivityController<Maintenance> screen = Robolectric.buildActivity(Maintenance.class, next).setup();
        android.widget.TextView timer = screen.get().findViewById(R.id.timerText);
        GuestStart.waitFor(() -> timer.isShown() && timer.getText().toString().trim().length() > 0);
        // More than 500 of the 600 seconds must remain, which leaves 100 seconds of slack for the
        // time taken since the property was set.
        assertTrue(utils.C.getInstance().remainingSeconds > 500);
        screen.pause().stop().destroy();
    }

    /** The app's process ends: its connection goes with it (the saved preferences stay). */
    static void endProcess() throws InterruptedException {
        // The flag is set before the disconnect, and waitFor then blocks until isConnected reports
        // false, so the next launch never finds a live connection.
        utils.C.getInstance().manualDisconnect = true;
        utils.C.getInstance().appContext.disconnect();
        GuestStart.waitFor(() -> !utils.C.getInstance().appContext.isConnected());
    }

    @Test
    public void returningUserSignsInOnTheNextStart() throws Exception {
        GuestStart.signInAsGuest();
        endProcess();
        // The stored sign-in survives endProcess, so Login goes straight to Dashboard without
        // asking again.
        Intent next = GuestStart.nextStarted(GuestStart.launchLogin());
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void suspendedUserGetsTheSuspendScreenOnTheNextStart() throws Exception {
        GuestStart.signInAsGuest();
        // The suspension is set only after the first sign-in has completed, so only the next start
        // sees the stored user id on the list.
        System.setProperty("standin.suspendedUsers", PreferenceManager.getStoredUserId());
        endProcess();
        Intent next = GuestStart.nextStarted(GuestStart.launchLogin());
        assertEquals(Activity_Suspend.class.getName(), next.getComponent().getClassName());
        Activity_Suspend screen = Robolectric.buildActivity(Activity_Suspend.class, next).setup().get();
        assertEquals("Your account is suspended", screen.binding.footerLabel.getText().toString());
        // its button opens the account's support thread (FBMH), empty; a message sent there gets the help desk's answer
        screen.binding.confirmButton.performClick();
        Activity_Feddback feedback = Robolectric.buildActivity(Activity_Feddback.class, GuestStart.started(screen, Activity_Feddback.class)).setup().get();
        // The support thread starts empty; after one send it holds two items, the user's message
        // and the help desk's answer.
        assertEquals(0, feedback.messageList.getAdapter().getItemCount());
        feedback.messageInput.setText("Why is my account suspended?");
        feedback.sendButton.performClick();
        GuestStart.waitFor(() -> feedback.messageList.getAdapter().getItemCount() == 2);
    }

    // The language picked at the first launch (Marathi) is still the language at the next start
    @Test
    public void languagePickedAtTheFirstLaunchStaysAtTheNextStart() throws Exception {
        Login login = GuestStart.launchLogin();
        // The click waits until the language picker is showing and fourthRadio has its listener,
        // because a click before that would do nothing.
        GuestStart.waitFor(() -> !login.binding.footerFrame.isShown() && login.binding.footerLayout.isShown()
                && login.binding.fourthRadio.hasOnClickListeners());
        login.binding.fourthRadio.performClick();
        endProcess();
        Login next = GuestStart.launchLogin();
        GuestStart.waitFor(() -> next.binding.footerLayout.isShown());
        // "mr" is the language code saved for the fourth choice, read back after a fresh launch.
        assertEquals("mr", PreferenceManager.getLanguage());
    }

    @Test
    public void aNewerVersionOnTheServerAsksToUpdateAndOpensTheStore() throws Exception {
        GuestStart.signInAsGuest();
        endProcess();
        // A server version of 99.0 is above the app's own, so the next launch shows the update
        // dialog, whose first button leads to the store.
        System.setProperty("standin.appVersion", "99.0");
        Login login = GuestStart.launchLogin();
        utils.C c = utils.C.getInstance();
        GuestStart.waitFor(() -> c.dialog != null && c.dialog.isShowing());
        c.dialog.findViewById(R.id.templateCardFirstButton).performClick();
        Intent store = GuestStart.nextStarted(login);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store is opened with a market URI built from the app's own package name.
        assertEquals("market://details?id=" + login.getPackageName(), store.getDataString());
    }

    // A forced update (AFDNV) asks to update with no "later"
    @Test
    public void aForcedUpdateOffersNoLater() throws Exception {
        GuestStart.signInAsGuest();
        endProcess();
        System.setProperty("standin.appVersion", "99.0");
        System.setProperty("standin.forceUpdate", "true");
        GuestStart.launchLogin();
        utils.C c = utils.C.getInstance();
        GuestStart.waitFor(() -> c.dialog != null && c.dialog.isShowing());
        assertTrue(c.dialog.findViewById(R.id.templateCardFirstButton).isShown());
        // With the update forced, the first button stays visible while the second, the "later"
        // choice, is hidden.
        assertFalse(c.dialog.findViewById(R.id.templateCardSecondButton).isShown());
        // the only way on is the update (the dialog closes)
        c.dialog.findViewById(R.id.templateCardFirstButton).performClick();
    }
}
