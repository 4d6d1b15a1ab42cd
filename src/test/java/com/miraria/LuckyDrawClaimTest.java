package com.miraria;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Real lucky draw: the guest's ticket wins the draw; the next start shows the winners, whose past-winners list claims the prize (CLAIM), once. */
@RunWith(RobolectricTestRunner.class)
public class LuckyDrawClaimTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // a draw runs 10 s here, so the ticket's draw is settled during the test
        System.setProperty("standin.drawMs", "10000");
        GuestStart.startServer();
    }

    @Test
    public void aWonPrizeIsClaimedOnce() throws Exception {
        Activity_Real_lucky_Main draw = RealLuckyDrawTest.openTheDraw(GuestStart.openLobby());
        draw.binding.confirmButton1.performClick();
        GuestStart.waitFor(() -> draw.binding.rowLayout10.getVisibility() == View.GONE && draw.binding.infoText24.length() > 0);
        // at the next start the lobby shows the settled draw's winners (rldw): the guest's ticket won
        Thread.sleep(10_000);
        StartTest.endProcess();
        Dashboard lobby = Robolectric.buildActivity(Dashboard.class, GuestStart.nextStarted(GuestStart.launchLogin())).setup().get();
        Lucky_Draw_Winner drawWinners = Robolectric.buildActivity(Lucky_Draw_Winner.class, GuestStart.started(lobby, Lucky_Draw_Winner.class)).setup().get();
        assertEquals("(Rank 1)", drawWinners.binding.nameText.getText().toString());
        assertEquals("Smart phone", drawWinners.binding.rankText.getText().toString());
        // its past winners (RLW): the pending prize offers its claim
        drawWinners.binding.bottomButton.performClick();
        ActivityController<activity_Real_Lucky_Draw_past_winner> list = Robolectric.buildActivity(activity_Real_Lucky_Draw_past_winner.class,
                GuestStart.started(drawWinners, activity_Real_Lucky_Draw_past_winner.class)).setup();
        GuestStart.waitFor(() -> list.get().winnerList.getChildCount() > 0);
        TextView claim = list.get().winnerList.getChildAt(0).findViewById(R.id.txtClaim);
        assertEquals(View.VISIBLE, claim.getVisibility());
        claim.performClick();
        Claim_Prize form = Robolectric.buildActivity(Claim_Prize.class, GuestStart.started(list.get(), Claim_Prize.class)).setup().get();
        list.pause();
        form.nameEdit.setText("Guest");
        form.upiEdit.setText("guest@upi");
        form.accountEdit.setText("Account 1234");
        form.emailEdit.setText("guest@example.com");
        form.submitButton.performClick();
        // the server takes the claim and the form closes; the list asks again: the prize is being processed
        GuestStart.waitFor(form::isFinishing);
        list.resume();
        GuestStart.waitFor(() -> list.get().winnerList.getChildCount() > 0
                && list.get().winnerList.getChildAt(0).findViewById(R.id.pendingStatus).getVisibility() == View.VISIBLE);
        View row = list.get().winnerList.getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.txtClaim).getVisibility());
        assertEquals(form.getString(R.string.Processing), ((TextView) row.findViewById(R.id.pendingStatus)).getText().toString());
    }
}
