package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.C;

/**
 * The lobby's no-limit button lists the server's no-limit boots (NLTBV); one creates a table (GNLT) that opens (GTI).
 * The lobby's quick-table button opens the open tables, whose stakes find a table (FTAJ) that opens (GTI).
 * A stake or boot the chips don't cover (four boots) is refused (2011), and the screen says why.
 */
@RunWith(RobolectricTestRunner.class)
public class NoLimitTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void noLimitBootOpensItsTable() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        No_limit screen = Robolectric.buildActivity(No_limit.class,
                RedBlackGameTest.openFromLobby(lobby, R.id.btn_no_limit, No_limit.class)).setup().get();
        // the three buttons show the boots the server's config lists; the second one asks for its table
        long boot = C.getInstance().betValues.get(1);
        assertEquals(C.getInstance().formatAmount(boot), screen.binding.nextButton.getText().toString());
        screen.binding.nextButton.performClick();
        GuestStart.started(screen, Table_Screen.class);
        assertEquals(boot, C.getInstance().gameData.getTableInfo().getBlindAmount());
    }

    @Test
    public void openTableStakeJoinsItsTable() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        Activity_Open open = Robolectric.buildActivity(Activity_Open.class,
                RedBlackGameTest.openFromLobby(lobby, R.id.btn_quick_table, Activity_Open.class)).setup().get();
        open.binding.buttonB.performClick();
        GuestStart.started(open, Table_Screen.class);
        assertEquals(open.betAmounts[1], C.getInstance().gameData.getTableInfo().getBlindAmount());
    }

    @Test
    public void stakesTheChipsDoNotCoverAreRefused() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        C c = C.getInstance();
        // the '1 Cr' stake, with the 10,000 chips a guest starts with
        Activity_Open open = Robolectric.buildActivity(Activity_Open.class,
                RedBlackGameTest.openFromLobby(lobby, R.id.btn_quick_table, Activity_Open.class)).setup().get();
        open.binding.buttonA.performClick();
        GuestStart.waitFor(() -> refusal(c.dialog));
        Dialog first = c.dialog;
        // the no-limit boot of 10,000
        No_limit screen = Robolectric.buildActivity(No_limit.class,
                RedBlackGameTest.openFromLobby(lobby, R.id.btn_no_limit, No_limit.class)).setup().get();
        screen.binding.skipButton.performClick();
        GuestStart.waitFor(() -> c.dialog != first && refusal(c.dialog));
        // no table opened (the lobby's own popups, such as the daily bonus, may open meanwhile)
        for (android.app.Activity from : new android.app.Activity[] {open, screen}) {
            for (android.content.Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                assertNotEquals(Table_Screen.class.getName(), i.getComponent().getClassName());
            }
        }
    }

    private static boolean refusal(Dialog dialog) {
        return dialog != null && dialog.isShowing()
                && ((TextView) dialog.findViewById(R.id.templateCardText)).getText().toString().startsWith("You need at least");
    }
}
