package com.miraria;

import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import utils.C;

/** The lobby's special offer bought and paid (billing played by the test alone); the server verifies it against the offer it made (HP) and the lobby shows its chips and bonus chips. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaidPurchaseTest.PaidBilling.class, instrumentedPackages = "com.android.billingclient.api")
public class OfferPurchaseTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
        System.setProperty("standin.specialOffer", "1");
    }

    @AfterClass
    public static void noOffer() {
        System.clearProperty("standin.specialOffer");
    }

    @Test
    public void aVerifiedOfferReachesTheLobby() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        Activity_SpecialOffer_new offer = SpinnerGameTest.openOffer(lobby);
        // The stand-in's offer: 50,000 chips and 10,000 bonus chips
        C c = C.getInstance();
        String expected = String.format(" %s", c.formatAmount(c.chips + 60000));
        buy(offer);
        TextView chips = lobby.findViewById(R.id.chipsText);
        GuestStart.waitFor(() -> offer.isFinishing() && expected.equals(chips.getText().toString()));
    }

    /** The offer is bought once billing knows its product. */
    static void buy(Activity_SpecialOffer_new offer) throws InterruptedException {
        GuestStart.waitFor(() -> offer.skuDetails != null);
        offer.binding.subtitleText.performClick();
    }
}
