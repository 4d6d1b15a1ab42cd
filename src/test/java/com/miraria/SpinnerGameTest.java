package com.miraria;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Spinner: the lobby's special offer opens the offer screen, whose spin button asks for the wheel (GSD, 30003); a spin (GSR) lands on a segment the server picks and shows its reward. */
@RunWith(RobolectricTestRunner.class)
public class SpinnerGameTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
        System.setProperty("standin.specialOffer", "1");
    }

    @AfterClass
    public static void noOffer() {
        System.clearProperty("standin.specialOffer");
    }

    /** The lobby's special offer (standin.specialOffer) opened from its button. */
    static Activity_SpecialOffer_new openOffer(Dashboard lobby) throws InterruptedException {
        // The lobby's data carries the offer: it pops up, and the lobby takes clicks again once its countdown ends
        GuestStart.waitFor(() -> lobby.loadingDialog2 != null && lobby.loadingDialog2.isShowing());
        lobby.dialogImage.performClick();
        GuestStart.waitFor(() -> lobby.countdownContainer.getVisibility() != View.VISIBLE);
        return offerFromButton(lobby);
    }

    /** The lobby's special-offer button opens the offer screen. */
    static Activity_SpecialOffer_new offerFromButton(Dashboard lobby) throws InterruptedException {
        lobby.findViewById(R.id.btn_special_offer).performClick();
        return Robolectric.buildActivity(Activity_SpecialOffer_new.class,
                GuestStart.started(lobby, Activity_SpecialOffer_new.class)).setup().get();
    }

    @Test
    public void spinTheWheel() throws Exception {
        Activity_SpecialOffer_new offer = openOffer(GuestStart.openLobby());
        offer.binding.dialogFrame.performClick();
        Activity_Spinner wheel = Robolectric.buildActivity(Activity_Spinner.class,
                GuestStart.started(offer, Activity_Spinner.class)).setup().get();
        String[] segments = wheel.itemsText.getText().toString().split("  \\|  ");
        assertTrue(segments.length > 1);
        wheel.spinButton.performClick();
        GuestStart.waitFor(() -> wheel.resultText.getText().length() > 0);
        assertTrue(Arrays.asList(segments).contains(wheel.resultText.getText().toString()));
    }
}
