package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.leaderboard.RedeemCouponFragment;
import app.leaderboard.StoreFragment;
import app.leaderboard.StoreOfferFragment;

/** The store opens from the lobby's top-up control; its offers tab shows the player's chips; coupons are redeemed there and listed; a plan tapped buys nothing (billing unpaid); its web offer opens the offer page. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    /** Taps the lobby's top-up control (CCS, 1065) and builds the store with the intent the lobby starts. */
    static Store openStore() throws Exception {
        return openStore(GuestStart.openLobby());
    }

    static Store openStore(Dashboard lobby) throws Exception {
        while (shadowOf(lobby).getNextStartedActivity() != null) { }
        lobby.findViewById(R.id.btn_topup).performClick();
        GuestStart.waitFor(() -> shadowOf(lobby).peekNextStartedActivity() != null);
        Intent intent = shadowOf(lobby).getNextStartedActivity();
        assertEquals(Store.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Store.class, intent).setup().get();
    }

    /** Opens the store's tab and returns the fragment it shows. */
    static <T> T tab(Store store, int tab, Class<T> fragment) throws Exception {
        store.findViewById(tab).performClick();
        GuestStart.waitFor(() -> fragment.isInstance(store.getFragmentManager().findFragmentById(R.id.storeContainer)));
        return fragment.cast(store.getFragmentManager().findFragmentById(R.id.storeContainer));
    }

    static void redeem(RedeemCouponFragment coupons, String code) {
        ((TextView) coupons.getView().findViewById(R.id.couponCodeInput)).setText(code);
        coupons.actionButton.performClick();
    }

    // Store, coupons (RDCN), a purchase attempt without payment, the web offer
    @Test
    public void couponsAreRedeemedAndAnUnpaidPlanAddsNothing() throws Exception {
        Store store = openStore();
        // The offers tab shows the player's chips, as the lobby keeps them
        StoreFragment offers = tab(store, R.id.storeOffersTab, StoreFragment.class);
        utils.C c = utils.C.getInstance();
        assertEquals(c.formatNumber(c.chips), ((TextView) offers.getView().findViewById(R.id.chipsTextId)).getText().toString());
        RedeemCouponFragment coupons = tab(store, R.id.storeCouponsTab, RedeemCouponFragment.class);
        long chips = utils.C.getInstance().chips;
        redeem(coupons, "WELCOME500");
        GuestStart.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Coupon redeemed: 500 chips added, balance "));
        long balance = Long.parseLong(ShadowToast.getTextOfLatestToast().replaceAll(".* ", ""));
        // the coupon's chips reach the app's balance (UC)
        GuestStart.waitFor(() -> utils.C.getInstance().chips == chips + 500);
        // The same code again: the server refuses it and the coupon tab shows why
        redeem(coupons, "WELCOME500");
        TextView message = coupons.getView().findViewById(R.id.redeemMessage);
        GuestStart.waitFor(() -> "Coupon already redeemed".equals(message.getText().toString()));
        // A chip plan tapped (its card as the grid's adapter makes it): billing answers unpaid, so nothing is bought
        GridView plans = tab(store, R.id.storeChipsTab, StoreOfferFragment.class).getView().findViewById(R.id.gv_offers);
        plans.getAdapter().getView(0, null, plans).findViewById(R.id.fl_card).performClick();
        // The next coupon's balance counts the two coupons only, and the coupon tab lists both
        RedeemCouponFragment again = tab(store, R.id.storeCouponsTab, RedeemCouponFragment.class);
        redeem(again, "BONUS1000");
        GuestStart.waitFor(() -> ("Coupon redeemed: 1000 chips added, balance " + (balance + 1000)).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, ((ListView) again.getView().findViewById(R.id.couponList)).getAdapter().getCount());
        // The server's promoted offer is of web type: the chips tab shows it once its image has loaded, and a tap opens its page
        View promo = tab(store, R.id.storeChipsTab, StoreOfferFragment.class).getView().findViewById(R.id.cl_promo);
        GuestStart.waitFor(promo::isShown);
        promo.performClick();
        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals(WebActivitythree.class.getName(), intent.getComponent().getClassName());
        WebActivitythree page = Robolectric.buildActivity(WebActivitythree.class, intent).setup().get();
        assertEquals(System.getProperty("server.url") + "/offer?det=android", shadowOf(page.webView).getLastLoadedUrl());
    }
}
