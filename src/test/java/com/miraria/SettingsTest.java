/*
 * Drives the settings screen that the lobby opens, using Robolectric against the server GuestStart
 * starts once for the class. The deletion test goes from the settings option through two
 * confirmation dialogs, each held in turn in C.dialog, to the lobby's success toast. The switches
 * test flips sound, vibration and notifications and checks PreferenceManager. It then flips the
 * flag and waits until both the saved value and a socket "res" reply carry the new value.
 */
package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import utils.C;
import utils.PreferenceManager;

/** Settings from the lobby; deleting the account, confirmed twice in the lobby's dialogs, sends RMAA and the lobby reports it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void deletingTheAccountFromSettings() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        // Empties the queue of activities the lobby started while opening, so the next
        // getNextStartedActivity returns the one the settings button starts.
        while (shadowOf(lobby).getNextStartedActivity() != null) { }
        lobby.findViewById(R.id.btn_settings).performClick();
        Intent intent = shadowOf(lobby).getNextStartedActivity();
        assertEquals(Activity_Setting.class.getName(), intent.getComponent().getClassName());
        Activity_Setting settings = Robolectric.buildActivity(Activity_Setting.class, intent).setup().get();
        settings.binding.captionText9.performClick();
        // The lobby asks, then asks again; both answered with the first (positive) button
        C c = C.getInstance();
        // The dialog appears asynchronously, so the test polls until C's current dialog exists and
        // is showing before touching its buttons.
        GuestStart.waitFor(() -> c.dialog != null && c.dialog.isShowing());
        android.app.Dialog first = c.dialog;
        first.findViewById(R.id.templateCardFirstButton).performClick();
        // The second confirmation is stored in the same field; comparing the reference with first
        // tells the new dialog apart from the first one still being there.
        GuestStart.waitFor(() -> c.dialog != first && c.dialog.isShowing());
        c.dialog.findViewById(R.id.templateCardFirstButton).performClick();
        GuestStart.waitFor(() -> "Account Successfully Deleted".equals(ShadowToast.getTextOfLatestToast()));
    }

    // The settings' own switches: sound, vibration and notifications are saved; the flag is saved and sent (STMF, as the server's answer shows)
    @Test
    public void settingsSwitchesAreSavedAndTheFlagSent() throws Exception {
        List<String> answers = new CopyOnWriteArrayList<>();
        Dashboard lobby = GuestStart.openLobby();
        // The listener is attached before any click so the STMF reply cannot be missed; the
        // copy-on-write list lets the callback append while waitFor streams over it.
        C.getInstance().conn.socket.on("res", reply -> answers.add(String.valueOf(reply[0])));
        lobby.findViewById(R.id.btn_settings).performClick();
        Activity_Setting settings = Robolectric.buildActivity(Activity_Setting.class, GuestStart.started(lobby, Activity_Setting.class)).setup().get();
        // Starting values are read first, so the test holds for any saved state: each click must
        // invert its own setting.
        boolean muted = PreferenceManager.isMuted(), vibration = PreferenceManager.isVibrationEnabled(), notifications = PreferenceManager.isNotificationsEnabled();
        settings.binding.checkBox3.performClick();
        settings.binding.checkBox5.performClick();
        settings.binding.checkBox2.performClick();
        assertTrue(PreferenceManager.isMuted() != muted && PreferenceManager.isVibrationEnabled() != vibration
                && PreferenceManager.isNotificationsEnabled() != notifications);
        // The expected flag is the inverse of the current one, e.g. false becomes true, and the
        // reply must then contain "flag":true as a JSON boolean.
        boolean flag = !PreferenceManager.isFlagOn();
        settings.binding.checkBox4.performClick();
        GuestStart.waitFor(() -> PreferenceManager.isFlagOn() == flag
                && answers.stream().anyMatch(a -> a.contains("\"en\":\"STMF\"") && a.contains("\"flag\":" + flag)));
    }
}
