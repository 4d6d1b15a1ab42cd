package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import utils.ApiKeys;
import utils.C;
import utils.PreferenceManager;

/** From the start: a guest signs in, the lobby opens with Login's intent, shows the chips the server gave the guest and what the server tells it. */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    /** Each test is a new start of the program: its first lobby makes the lobby's shared handler. */
    @Before
    public void newProcess() {
        Dashboard.mainHandler = null;
    }

    @After
    public void clearSettings() {
        System.clearProperty("standin.whatsNew");
        System.clearProperty("standin.maintenanceFrom");
        System.clearProperty("standin.maintenanceUntil");
        System.clearProperty("standin.popup");
    }

    // The guest's sign-in opens the lobby, which shows the guest's chips
    @Test
    public void lobbyShowsTheGuestsChips() throws Exception {
        Intent next = GuestStart.signInAsGuest();
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        Dashboard lobby = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        // the lobby's chips balance (R.id.chipsText), as the app formats the 10,000 chips the stand-in gives a guest
        android.widget.TextView balance = lobby.findViewById(R.id.chipsText);
        String expected = String.format(" %s", utils.C.getInstance().formatAmount(10000L));
        GuestStart.waitFor(() -> expected.equals(balance.getText().toString()));
        // the balance line has a view of its own; the level line shows the level, not the balance
        android.widget.TextView balanceLine = lobby.findViewById(R.id.balanceText), level = lobby.findViewById(R.id.levelText);
        GuestStart.waitFor(() -> balanceLine.getText().length() > 0 && level.getText().toString().startsWith(lobby.getString(R.string.level)));
        // the sign-in's user name and token are kept as the guest's own, not as the user id
        JSONObject signedIn = C.getInstance().gameData.getResponse().getJSONObject(ApiKeys.dataKey);
        assertEquals(signedIn.getString(ApiKeys.unKey), PreferenceManager.getUserName());
        assertEquals(signedIn.getString(ApiKeys.tokenKey), PreferenceManager.getAuthToken());
    }

    /** Opens the lobby's settings through its settings button; the server's answers from then on go to answers. */
    private static Activity_Setting openSettings(List<String> answers) throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        C.getInstance().conn.socket.on("res", reply -> answers.add(String.valueOf(reply[0])));
        lobby.findViewById(R.id.btn_settings).performClick();
        return Robolectric.buildActivity(Activity_Setting.class, GuestStart.started(lobby, Activity_Setting.class)).setup().get();
    }

    // The language picked from the lobby's settings is saved and sent (SL, as the server's answer shows),
    // and is still the language at the next start
    @Test
    public void languageChosenFromTheLobbyIsSavedAndSent() throws Exception {
        List<String> answers = new CopyOnWriteArrayList<>();
        Activity_Setting settings = openSettings(answers);
        settings.binding.actionButton3.performClick();
        GuestStart.waitFor(() -> "hi".equals(PreferenceManager.getLanguage())
                && answers.stream().anyMatch(a -> a.contains("\"en\":\"SL\"") && a.contains("\"lc\":\"hi\"")));
        StartTest.endProcess();
        GuestStart.nextStarted(GuestStart.launchLogin());
        assertEquals("hi", PreferenceManager.getLanguage());
    }

    // Logout from the lobby's settings (LOGOUT): the account's credentials go and the lobby signs in a new guest
    @Test
    public void logoutFromTheLobby() throws Exception {
        List<String> answers = new CopyOnWriteArrayList<>();
        Activity_Setting settings = openSettings(answers);
        String guest = PreferenceManager.getStoredUserId();
        settings.binding.frameLayout1.performClick();
        GuestStart.waitFor(() -> answers.stream().anyMatch(a -> a.contains("\"en\":\"LOGOUT\"") && a.contains(guest))
                && PreferenceManager.getStoredUserId().length() > 0 && !guest.equals(PreferenceManager.getStoredUserId()));
    }

    // A buddy who sits at a table shows among the lobby's friends online (TJR, asked every 15 s)
    @Test
    public void buddyAtATableShowsAmongFriendsOnline() throws Exception {
        ActivityController<Dashboard> screen = GuestStart.lobbyScreen();
        Dashboard lobby = screen.get();
        BuddiesTest.OtherPlayer other = BuddiesTest.befriend(screen);
        // the lobby's inbox badge follows the answered request (JRC)
        GuestStart.waitFor(() -> lobby.badgeContainer.getVisibility() == View.GONE);
        other.send("FTAJ", new JSONObject());
        String table = other.await("FTAJ").getJSONObject("data").getString(ApiKeys.tableId);
        other.send("JT", new JSONObject().put(ApiKeys.tableId, table));
        other.await("JT");
        GuestStart.waitFor(() -> other.id.equals(lobby.friendAvatars[0].getTag()) && table.equals(lobby.friendTableIds[0]));
        other.socket.disconnect();
    }

    // News on the server (WTN) opens the lobby's what's-new page, from the server's base URL, once the page has loaded
    @Test
    public void whatsNewOpensFromTheLobby() throws Exception {
        System.setProperty("standin.whatsNew", "60.2");
        Dashboard lobby = GuestStart.openLobby();
        Intent news = whatsNewStarted(lobby);
        assertEquals(shadowOf(C.getInstance().whatsNewWebView).getLastLoadedUrl(), news.getStringExtra("url"));
        assertTrue(news.getStringExtra("url").startsWith(System.getProperty("server.url") + "/whats_new?"));
    }

    /** The what's-new page the lobby preloads finishes loading, and the lobby starts what's new with it. */
    static Intent whatsNewStarted(Dashboard lobby) throws Exception {
        C c = C.getInstance();
        GuestStart.waitFor(() -> c.whatsNewWebView != null);
        WebView page = c.whatsNewWebView;
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        return GuestStart.started(lobby, WebActivityWhatsNew.class);
    }

    // The server's popup for the lobby's launch (FSP) shows over the lobby, and its image follows its CTA (free chips)
    @Test
    public void serversPopupShowsOverTheLobbyAndItsImageActs() throws Exception {
        System.setProperty("standin.popup", game.GameConstants.ctaFreeChips);
        Dashboard lobby = GuestStart.openLobby();
        ForceSuedoPopup popup = Robolectric.buildActivity(ForceSuedoPopup.class, GuestStart.started(lobby, ForceSuedoPopup.class)).setup().get();
        assertEquals("Launch", popup.popupData.getTriggerPoint());
        popup.binding.topImage.performClick();
        assertTrue(GuestStart.started(popup, GetFreeChips.class).getBooleanExtra("freeChips", false));
    }

    // Closing the server's launch popup (its button) lets the lobby's popup queue go on: the daily bonus it asked for opens next
    @Test
    public void closingTheServersPopupShowsTheLobbysNextPopup() throws Exception {
        dailyBonusStarted();
    }

    /** The guest signs in, closes the server's launch popup (its button) and the lobby's popup queue starts the daily bonus. */
    static Intent dailyBonusStarted() throws Exception {
        System.setProperty("standin.popup", game.GameConstants.ctaFreeChips);
        ActivityController<Dashboard> screen = Robolectric.buildActivity(Dashboard.class, GuestStart.signInAsGuest()).setup();
        Intent shown = GuestStart.started(screen.get(), ForceSuedoPopup.class);
        screen.pause();
        Robolectric.buildActivity(ForceSuedoPopup.class, shown).setup().get().binding.bottomImage.performClick();
        screen.resume();
        return GuestStart.started(screen.get(), ActivityDailyBonusNew.class);
    }

    // A guest (no Facebook) taps the Facebook tab of the lobby's buddies: the unlock-new-modes screen opens, and its free-chips button closes it
    @Test
    public void buddiesFacebookTabOpensUnlockNewModes() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        Activity_Buddies buddies = Robolectric.buildActivity(Activity_Buddies.class,
                RedBlackGameTest.openFromLobby(lobby, R.id.btn_buddies, Activity_Buddies.class)).setup().get();
        buddies.binding.retryButton.performClick();
        UnlockNewModes unlock = Robolectric.buildActivity(UnlockNewModes.class, GuestStart.started(buddies, UnlockNewModes.class)).setup().get();
        unlock.findViewById(R.id.freeChipsButton).performClick();
        assertTrue(unlock.isFinishing());
    }

    // Maintenance the server announces while the guest is in the lobby (Mmn) shows its countdown there
    @Test
    public void maintenanceAnnouncedInTheLobbyShowsItsCountdown() throws Exception {
        System.setProperty("standin.maintenanceFrom", String.valueOf(System.currentTimeMillis() + 1_800_000));
        System.setProperty("standin.maintenanceUntil", String.valueOf(System.currentTimeMillis() + 2_400_000));
        Dashboard lobby = GuestStart.openLobby();
        GuestStart.waitFor(() -> lobby.maintenanceText.getVisibility() == View.VISIBLE
                && lobby.maintenanceText.getText().toString().contains(lobby.getString(R.string.maintenance_in))
                && C.getInstance().maintenanceTime > 500);
    }

    // The network drops in the lobby; the next screen opened finds no internet and opens the no-internet
    // screen, which reconnects once the network is back and signs the same guest in again (AS)
    @Test
    public void droppedConnectionSignsTheGuestInAgain() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        String guest = PreferenceManager.getStoredUserId();
        C c = C.getInstance();
        GuestStart.dropConnection(guest);
        GuestStart.waitFor(() -> !c.conn.isConnected());
        lobby.findViewById(R.id.btn_settings).performClick();
        ActivityController<Activity_Setting> settingsScreen =
                Robolectric.buildActivity(Activity_Setting.class, GuestStart.started(lobby, Activity_Setting.class)).setup();
        Intent noInternet = GuestStart.started(settingsScreen.get(), Maintenance.class);
        GuestStart.networkBack();
        Robolectric.buildActivity(Maintenance.class, noInternet).setup();
        GuestStart.waitFor(() -> c.conn.isConnected());
        // the stand-in answers the lobby's requests only for a signed-in session
        List<String> answers = new CopyOnWriteArrayList<>();
        c.conn.socket.on("res", reply -> answers.add(String.valueOf(reply[0])));
        settingsScreen.pause().resume().get().binding.actionButton3.performClick();
        GuestStart.waitFor(() -> answers.stream().anyMatch(a -> a.contains("\"en\":\"SL\"") && a.contains("\"lc\":\"hi\"")));
        assertEquals(guest, PreferenceManager.getStoredUserId());
    }

    // A what's-new link that names its screen but carries no type (paramType) opens that screen
    @Test
    public void whatsNewLinkWithoutItsTypeOpensItsScreen() throws Exception {
        System.setProperty("standin.whatsNew", "60.2");
        Dashboard lobby = GuestStart.openLobby();
        WebActivityWhatsNew news = Robolectric.buildActivity(WebActivityWhatsNew.class, whatsNewStarted(lobby)).setup().get();
        WebView page = C.getInstance().whatsNewWebView;
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "teenpatti://whats_new?id=" + C.getInstance().constants.actionFreeChips);
        GuestStart.started(news, GetFreeChips.class);
    }

    // A tapped notification's data that names a screen opens it from the lobby
    @Test
    public void notificationTappedOpensItsScreen() throws Exception {
        ActivityController<Dashboard> lobby = GuestStart.lobbyScreen();
        lobby.newIntent(new Intent().putExtra("isFromPushNoti", true)
                .putExtra("isFromCta", new JSONObject().put("cta", C.getInstance().keys.leaderboardScreen).toString()));
        GuestStart.started(lobby.get(), Leaderboard.class);
        // one naming the rating opens the rating dialog, and its close closes it
        lobby.newIntent(new Intent().putExtra("isFromPushNoti", true)
                .putExtra("isFromCta", new JSONObject().put("cta", C.getInstance().keys.rateScreen).toString()));
        GuestStart.waitFor(() -> lobby.get().fbNameDialog != null && lobby.get().fbNameDialog.isShowing());
        lobby.get().fbNameDialog.findViewById(R.id.iv_close2).performClick();
        assertFalse(lobby.get().fbNameDialog.isShowing());
    }

    // The lobby opened again in the same process (a notification's CLEAR_TOP makes a new one) is the one
    // the server's answers reach
    @Test
    public void lobbyOpenedAgainTakesTheServersAnswers() throws Exception {
        ActivityController<Dashboard> first = GuestStart.lobbyScreen();
        first.pause().stop().destroy();
        Dashboard lobby = Robolectric.buildActivity(Dashboard.class, first.getIntent()).setup().get();
        lobby.findViewById(R.id.btn_loading).performClick();
        GuestStart.waitFor(() -> Dashboard.getBottomSheet(lobby) != null);
    }
}
