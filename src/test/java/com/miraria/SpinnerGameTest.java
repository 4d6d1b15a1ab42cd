package com.miraria;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.EventSender;

/** Job 21 (Spinner): the lobby opens the wheel with the spin data (GSD, 30003); a spin (GSR) lands on a segment the server picks and shows its reward. */
@RunWith(RobolectricTestRunner.class)
public class SpinnerGameTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void spinTheWheel() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        // No lobby control asks for the wheel; the lobby opens it when the spin data arrives
        EventSender.sendEvent(new JSONObject(), "GSD");
        Activity_Spinner wheel = Robolectric.buildActivity(Activity_Spinner.class,
                GuestStart.started(lobby, Activity_Spinner.class)).setup().get();
        String[] segments = wheel.itemsText.getText().toString().split("  \\|  ");
        assertTrue(segments.length > 1);
        wheel.spinButton.performClick();
        GuestStart.waitFor(() -> wheel.resultText.getText().length() > 0);
        assertTrue(Arrays.asList(segments).contains(wheel.resultText.getText().toString()));
    }
}
