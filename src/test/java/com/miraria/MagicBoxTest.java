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

import utils.C;

/** The lobby's magic box opens the box; collecting it without a share adds the chips the box filled (CB). */
@RunWith(RobolectricTestRunner.class)
public class MagicBoxTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void collectingTheBoxAddsItsChips() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        while (shadowOf(lobby).getNextStartedActivity() != null) { }
        lobby.findViewById(R.id.btn_magic_box).performClick();
        Intent intent = shadowOf(lobby).getNextStartedActivity();
        assertEquals(Activity_MagicBox.class.getName(), intent.getComponent().getClassName());
        // Not made visible: the screen places its coins on every layout pass, which re-lays it out without end
        Activity_MagicBox box = Robolectric.buildActivity(Activity_MagicBox.class, intent).create().start().postCreate(null).resume().get();
        // A new guest's box is full: 4800 chips (the sign-in's CFDBV2 free time)
        C c = C.getInstance();
        TextView balance = box.findViewById(R.id.balanceText);
        assertTrue(balance.getText().toString().startsWith(" " + c.formatChips(4800)));
        box.findViewById(R.id.shareCheckBoxLayout).performClick();
        box.findViewById(R.id.collectButton).performClick();
        String expected = " " + c.formatChips(10000 + 4800);
        TextView chips = box.findViewById(R.id.chipsText);
        GuestStart.waitFor(() -> expected.equals(chips.getText().toString()));
    }
}
