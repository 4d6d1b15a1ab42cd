package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.C;

/** Job 11: the lobby's ad-reward button asks for the reward slots (ADR) and opens them with the server's rewards. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void theLobbyOpensTheRewardSlots() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        while (shadowOf(lobby).getNextStartedActivity() != null) { }
        lobby.findViewById(R.id.btn_adr).performClick();
        GuestStart.waitFor(() -> shadowOf(lobby).peekNextStartedActivity() != null);
        Intent intent = shadowOf(lobby).getNextStartedActivity();
        assertEquals(UnityAdDialoge.class.getName(), intent.getComponent().getClassName());
        UnityAdDialoge slots = Robolectric.buildActivity(UnityAdDialoge.class, intent).setup().get();
        // The fifth slot's reward as the server set it (5 x 100 chips)
        assertEquals(C.getInstance().formatAmount(500L), slots.binding.textFive.getText().toString());
    }
}
