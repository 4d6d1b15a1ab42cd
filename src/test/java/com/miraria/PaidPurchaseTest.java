/*
 * Tests a chip-plan purchase end to end with the billing library replaced by a Robolectric shadow.
 * PaidBilling answers connection, product queries, purchase flows and consumption with OK, posting
 * each callback to the main looper so the app gets its replies later, as it would from the real
 * service. The test opens the store from the lobby and taps the first plan. The shadow then makes
 * a purchase and passes it to the client's own purchases listener. The test waits for the lobby's
 * chip text to grow by the plan's chips, then checks the audio tab's price. The other purchase
 * tests reuse PaidBilling through @Config shadows.
 */
package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import app.http.AudioStoreFragment;
import app.leaderboard.StoreOfferFragment;
import utils.C;

/** A chip plan bought and paid (the billing service played by the test alone); the server verifies it (HP) and the lobby shows the chips. The audio tab lists the audio-call plans billing sells. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaidPurchaseTest.PaidBilling.class, instrumentedPackages = "com.android.billingclient.api")
public class PaidPurchaseTest {
    /** The billing service as a paying user meets it: every SKU is sold and a launched flow ends paid. Test-side only. */
    @Implements(BillingClient.class)
    public static class PaidBilling {
        /**
         * A single OK result serves as every callback's result and every return value.
         */
        static final BillingResult OK = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        /**
         * The BillingClient being shadowed; the purchase flow reads its private listener from it.
         */
        @RealObject BillingClient real;
        /**
         * Callbacks posted here run only when the main looper runs, never inside the call that
         * asked for them.
         */
        final Handler main = new Handler(Looper.getMainLooper());

        @Implementation
        protected void startConnection(BillingClientStateListener listener) {
            main.post(() -> listener.onBillingSetupFinished(OK));
        }

        @Implementation
        protected void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) throws Exception {
            List<SkuDetails> list = new ArrayList<>();
            for (String sku : params.getSkusList()) {
                // Each requested SKU becomes a product with the same price: 99,000,000 micros is
                // 99.00 in rupees, the string the audio check expects.
                list.add(new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"price\":\"\u20b999.00\",\"price_amount_micros\":99000000,\"price_currency_code\":\"INR\"}"));
            }
            main.post(() -> listener.onSkuDetailsResponse(OK, list));
        }

        @Implementation
        protected BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) throws Exception {
            String sku = params.getSkuDetails().getSku();
            // The order id and token come from the SKU alone, so buying the same SKU twice gives
            // the same order, which is what the OTP test's repeat purchase needs.
            Purchase paid = new Purchase("{\"orderId\":\"GPA.test-" + sku + "\",\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku + "\"}", "signature");
            // The app's PurchasesUpdatedListener is read by reflection, because the shadow has no
            // other way to reach it; the field name must match the library's.
            PurchasesUpdatedListener listener = ReflectionHelpers.getField(real, "purchasesUpdatedListener");
            main.post(() -> listener.onPurchasesUpdated(OK, Collections.singletonList(paid)));
            // The flow returns OK at once, and the paid purchase arrives afterwards through the
            // posted callback.
            return OK;
        }

        @Implementation
        protected void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            main.post(() -> listener.onConsumeResponse(OK, params.getPurchaseToken()));
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void aPaidChipPlanIsVerifiedAndReachesTheLobby() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        // Drains the activities the lobby has already started, such as its popups, so the next one
        // started is the store.
        while (shadowOf(lobby).getNextStartedActivity() != null) { }
        lobby.findViewById(R.id.btn_topup).performClick();
        Store store = Robolectric.buildActivity(Store.class, GuestStart.nextStarted(lobby)).setup().get();
        // The first chip plan (the stand-in's 10,000 chips) tapped and paid
        C c = C.getInstance();
        // The expected text is built before buying: a leading space and the current balance plus
        // 10,000, formatted.
        String expected = String.format(" %s", c.formatAmount(c.chips + 10000));
        GridView plans = StoreTest.tab(store, R.id.storeChipsTab, StoreOfferFragment.class).getView().findViewById(R.id.gv_offers);
        // The adapter builds row 0's view, and its card is clicked directly, without any layout
        // pass.
        plans.getAdapter().getView(0, null, plans).findViewById(R.id.fl_card).performClick();
        TextView chips = lobby.findViewById(R.id.chipsText);
        GuestStart.waitFor(() -> expected.equals(chips.getText().toString()));
        // The audio tab lists the stand-in's audio-call plans billing sells: the first, 30 minutes, at billing's price
        AudioStoreFragment audio = StoreTest.tab(store, R.id.storeAudioTab, AudioStoreFragment.class);
        // The audio tab fills in only after its product query returns, so the test waits for both
        // the view and its text.
        GuestStart.waitFor(() -> audio.getView() != null && audio.getView().findViewById(R.id.tertiaryText) != null
                && "30".equals(((TextView) audio.getView().findViewById(R.id.tertiaryText)).getText().toString()));
        assertEquals("\u20b999.00", ((TextView) audio.getView().findViewById(R.id.secondaryText)).getText().toString());
    }
}
