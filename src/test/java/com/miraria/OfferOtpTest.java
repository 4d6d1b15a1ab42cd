package com.miraria;

import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** OTP: the lobby's special offer bought twice (billing paid by the test alone, one order per SKU); the server credits an order once, so the second is not verified: the purchase is reported (AFP) and the server asks for the mobile number, sends a code (GOTP), a new one on request (ROTP), and checks it (VOTP). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaidPurchaseTest.PaidBilling.class, instrumentedPackages = "com.android.billingclient.api")
public class OfferOtpTest {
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
    public void theOffersPhoneNumberIsVerifiedByOtp() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        Activity_SpecialOffer_new first = SpinnerGameTest.openOffer(lobby);
        // The verified purchase closes the screen
        OfferPurchaseTest.buy(first);
        GuestStart.waitFor(first::isFinishing);
        // Bought again: the same order is not credited twice
        Activity_SpecialOffer_new offer = SpinnerGameTest.offerFromButton(lobby);
        OfferPurchaseTest.buy(offer);
        GuestStart.waitFor(() -> offer.phoneDialog != null && offer.phoneDialog.isShowing());
        ((EditText) offer.phoneDialog.findViewById(R.id.dialogPhoneNumber)).setText("9876543210");
        offer.phoneDialog.findViewById(R.id.dialogSubmit).performClick();
        GuestStart.waitFor(() -> offer.otpDialog != null && offer.otpDialog.isShowing());
        // A new code asked for (ROTP); the one the server sent to that number last is entered
        offer.otpDialog.findViewById(R.id.dialogResend).performClick();
        GuestStart.waitFor(() -> offer.errorText.getText().length() > 0);
        offer.otpInput.setText(GuestStart.otpSentTo("9876543210"));
        offer.otpDialog.findViewById(R.id.dialogSubmit).performClick();
        GuestStart.waitFor(() -> !offer.otpDialog.isShowing());
    }
}
