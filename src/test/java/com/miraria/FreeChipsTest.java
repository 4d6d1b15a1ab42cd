package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import utils.C;

/** The what's-new page's free-chips link opens Get Free Chips; rating the app in the store (15 s or more) sends the claim (UFF), which pays chips; Earn Chips' button opens Get Free Chips. */
@RunWith(RobolectricTestRunner.class)
public class FreeChipsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @After
    public void clearStandInSettings() {
        System.clearProperty("standin.whatsNew");
    }

    @Test
    public void ratingTheAppEarnsTheFreeChipsClaim() throws Exception {
        System.setProperty("standin.whatsNew", "60.2");
        Dashboard lobby = GuestStart.openLobby();
        WebActivityWhatsNew news = Robolectric.buildActivity(WebActivityWhatsNew.class,
                LobbyTest.whatsNewStarted(lobby)).setup().get();
        C c = C.getInstance();
        WebView page = c.whatsNewWebView;
        // The page's free-chips link (the stand-in's what's-new page carries it)
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "teenpatti://whats_new?id=" + c.constants.actionFreeChips + "&" + c.constants.paramType + "=screen");
        ActivityController<GetFreeChips> controller = Robolectric.buildActivity(GetFreeChips.class,
                GuestStart.started(news, GetFreeChips.class)).setup();
        GetFreeChips screen = controller.get();
        // Rate us: the store opens; the player comes back after rating there for 15 s
        screen.freeChipsButton.performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("market", store.getData().getScheme());
        long chips = c.chips;
        controller.pause().stop();
        // (the screen counts the time away on its own timer)
        GuestStart.waitFor(() -> screen.elapsedSeconds >= 15);
        controller.restart().resume();
        // The claim went to the server (UFF) and is kept as claimed
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("myGamePreferences", Context.MODE_PRIVATE)
                .getBoolean("claimed_two", false));
        // and pays its 1,000 chips to the app's balance (UC)
        GuestStart.waitFor(() -> c.chips == chips + 1000);
        // The Earn Chips screen (the lobby opens it on the way back when the chips mode is 1): its
        // earn button opens Get Free Chips in its place
        Activity_EarnChips earn = Robolectric.buildActivity(Activity_EarnChips.class,
                new Intent(lobby, Activity_EarnChips.class)).setup().get();
        earn.btnOkay.performClick();
        Robolectric.buildActivity(GetFreeChips.class, GuestStart.started(earn, GetFreeChips.class)).setup();
        assertTrue(earn.isFinishing());
    }
}
