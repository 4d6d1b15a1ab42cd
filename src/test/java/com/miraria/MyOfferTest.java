package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My Offer: the server's own offer for the player (BOFFR, for the lobby) shows the lobby's offer icon and opens My Offer with that offer, whose Redeem pays its chips once; the offer pop-up's link opens the web offer in WebActivitytwo. */
@RunWith(RobolectricTestRunner.class)
public class MyOfferTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
        System.setProperty("standin.specialOffer", "1");
    }

    @AfterClass
    public static void noOffer() {
        System.clearProperty("standin.specialOffer");
    }

    /** Each test is a new start of the program: its first lobby makes the lobby's shared handler. */
    @Before
    public void newProcess() {
        Dashboard.mainHandler = null;
    }

    @Test
    public void theServersOfferOpensMyOffer() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        Intent shown = GuestStart.started(lobby, Activity_My_Offer.class);
        Activity_My_Offer offer = Robolectric.buildActivity(Activity_My_Offer.class, shown).setup().get();
        assertEquals(View.VISIBLE, lobby.myOfferView.getVisibility());
        assertEquals("Special offer", offer.planTitle);
        // its Redeem: the offer's 50,000 chips and 10,000 extra chips reach the balance once; a second Redeem pays nothing
        long chips = utils.C.getInstance().chips;
        offer.binding.redeemButton.performClick();
        GuestStart.waitFor(() -> utils.C.getInstance().chips == chips + 60_000);
        Robolectric.buildActivity(Activity_My_Offer.class, shown).setup().get().binding.redeemButton.performClick();
        long until = System.currentTimeMillis() + 3_000;
        GuestStart.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(chips + 60_000, utils.C.getInstance().chips);
    }

    /** The lobby's offer pop-up: its link opens the web offer's page (the config's LINKS.OFFER), shown in the screen's own web view. */
    @Test
    public void theOfferPopupsLinkOpensTheWebOffer() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        GuestStart.waitFor(() -> lobby.loadingDialog2 != null && lobby.loadingDialog2.isShowing());
        lobby.dialogFirstLinkText.performClick();
        Intent page = GuestStart.started(lobby, WebActivitytwo.class);
        assertTrue(page.getStringExtra("url").endsWith("/offer"));
        WebActivitytwo web = Robolectric.buildActivity(WebActivitytwo.class, page).setup().get();
        assertFalse(web.isFinishing());
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.GONE, web.progressBar.getVisibility());
    }
}
