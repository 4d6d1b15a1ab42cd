package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Real lucky draw: from the lobby's lucky draw button, play the running draw (RPLD), get a ticket (GTKT), see the user's tickets (YRTKT) and past winners (RLW). */
@RunWith(RobolectricTestRunner.class)
public class RealLuckyDrawTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void playTheDrawAndGetATicket() throws Exception {
        Activity_Real_lucky_Main main = openTheDraw(GuestStart.openLobby());
        JSONObject draw = new JSONObject(main.getIntent().getStringExtra("data")).getJSONObject("data");
        // the dates of the running draw are shown
        assertEquals(" " + draw.getString("ed"), main.binding.infoText3.getText().toString());
        // Get ticket: the server's ticket "<draw>-<number>" is shown in two parts
        main.binding.confirmButton1.performClick();
        GuestStart.waitFor(() -> main.binding.infoText24.getText().length() > 0);
        assertEquals(draw.getString("dno"), main.binding.infoText23.getText().toString());
        assertTrue(main.binding.infoText24.getText().toString().matches("\\d{6}"));
    }

    @Test
    public void yourTicketsAndPastWinners() throws Exception {
        Activity_Real_lucky_Main main = openTheDraw(GuestStart.openLobby());
        main.binding.confirmButton1.performClick();
        GuestStart.waitFor(() -> main.binding.infoText24.getText().length() > 0);
        String ticket = main.binding.infoText23.getText() + "-" + main.binding.infoText24.getText();
        // the ticket count opens the user's tickets (YRTKT) with the one just got
        GuestStart.waitFor(() -> main.binding.rowLayout10.getVisibility() == View.GONE);
        main.binding.rowLayout11.performClick();
        Your_tickets tickets = Robolectric.buildActivity(Your_tickets.class, GuestStart.started(main, Your_tickets.class)).setup().get();
        assertEquals(" 1", tickets.txtYt.getText().toString());
        assertEquals(1, tickets.gdvTicktList.getAdapter().getCount());
        assertEquals(ticket, tickets.gdvTicktList.getAdapter().getItem(0));
        // past winners (RLW): no draw has been settled yet
        main.binding.confirmButton2.performClick();
        activity_Real_Lucky_Draw_past_winner winners = Robolectric.buildActivity(activity_Real_Lucky_Draw_past_winner.class,
                GuestStart.started(main, activity_Real_Lucky_Draw_past_winner.class)).setup().get();
        assertEquals(View.VISIBLE, winners.emptyText.getVisibility());
    }

    @Test
    public void noOpenDrawShowsTheNextDrawDate() throws Exception {
        // the server's config, read at the app's start, says no draw is open to play (CRLD false):
        // the card's action asks for the next draw (RLPW)
        System.setProperty("standin.crld", "false");
        StartTest.endProcess();
        try {
            Dashboard lobby = GuestStart.openLobby();
            lobby.findViewById(R.id.btn_lucky_draw).performClick();
            Activity_LuckyDraw entry = Robolectric.buildActivity(Activity_LuckyDraw.class, shadowOf(lobby).getNextStartedActivity()).setup().get();
            Available_luckyDraw card = Robolectric.buildActivity(Available_luckyDraw.class, GuestStart.started(entry, Available_luckyDraw.class)).setup().get();
            JSONObject running = new JSONObject(card.getIntent().getStringExtra("data")).getJSONObject("data");
            card.findViewById(R.id.btn_draw_action).performClick();
            Activity_Next_RealLuckyDraw_Date next = Robolectric.buildActivity(Activity_Next_RealLuckyDraw_Date.class,
                    GuestStart.started(card, Activity_Next_RealLuckyDraw_Date.class)).setup().get();
            // the next draw starts when the running one ends
            assertEquals(" " + running.getString("ed"), next.binding.valueSix.getText().toString());
        } finally {
            System.clearProperty("standin.crld");
            StartTest.endProcess();
        }
    }

    /** From the lobby's lucky draw button to the running draw's screen. */
    static Activity_Real_lucky_Main openTheDraw(Dashboard lobby) throws Exception {
        lobby.findViewById(R.id.btn_lucky_draw).performClick();
        Activity_LuckyDraw entry = Robolectric.buildActivity(Activity_LuckyDraw.class, shadowOf(lobby).getNextStartedActivity()).setup().get();
        // it asks for the running draw (RLD); the reply, carrying one, opens the draw card
        Available_luckyDraw card = Robolectric.buildActivity(Available_luckyDraw.class, GuestStart.started(entry, Available_luckyDraw.class)).setup().get();
        // its action plays the real lucky draw (RPLD); the reply (2004) opens the draw screen with it
        card.findViewById(R.id.btn_draw_action).performClick();
        return Robolectric.buildActivity(Activity_Real_lucky_Main.class, GuestStart.started(card, Activity_Real_lucky_Main.class)).setup().get();
    }
}
