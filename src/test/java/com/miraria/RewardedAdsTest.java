package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ads.Advertisement;
import app.ads.AdCallback;
import app.dialog.AnimatedDialog;
import utils.C;

/** The lobby's ad-reward button asks for the reward slots (ADR) and opens them with the server's rewards; a slot's Claim shows an ad, and one watched pays that slot's chips (CADR). */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void aWatchedAdPaysItsSlot() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        lobby.findViewById(R.id.btn_adr).performClick();
        UnityAdDialoge slots = Robolectric.buildActivity(UnityAdDialoge.class, GuestStart.started(lobby, UnityAdDialoge.class)).setup().get();
        // The fifth slot's reward as the server set it (5 x 100 chips)
        assertEquals(C.getInstance().formatAmount(500L), slots.binding.textFive.getText().toString());
        TextView balance = lobby.findViewById(R.id.chipsText);
        // the first slot's claim: the ad loads behind the loading dialog, is watched, and the server credits its 100 chips (CADR)
        slots.binding.buttonSix.performClick();
        GuestStart.waitFor(() -> slots.binding.buttonOne.getVisibility() == View.VISIBLE);
        GuestStart.waitFor(() -> String.format(" %s", C.getInstance().formatAmount(10100L)).equals(balance.getText().toString()));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AnimatedDialog && d.isShowing()));
        // the second slot is claimable now and pays its own 200 chips
        slots.binding.buttonSeven.performClick();
        GuestStart.waitFor(() -> String.format(" %s", C.getInstance().formatAmount(10300L)).equals(balance.getText().toString()));
        // a caller that goes on once its ad is over is told so, here that no interstitial could be shown
        boolean[] over = {false};
        Advertisement.getInstance(lobby).showAd(lobby, new AdCallback() {
            @Override
            public void onHidden() {
                over[0] = true;
            }

            @Override
            public void onDisplayFailed(String message) {
                over[0] = true;
            }
        });
        GuestStart.waitFor(() -> over[0]);
    }
}
