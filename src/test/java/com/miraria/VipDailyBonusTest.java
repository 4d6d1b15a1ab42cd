package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 9: a VIP's lobby is offered the VIP daily bonus (VCDB with vipCollectable) and opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class VipDailyBonusTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void aVipIsOfferedTheVipDailyBonus() throws Exception {
        // the stand-in makes players who sign in now VIPs for 30 days
        System.setProperty("standin.vipDays", "30");
        Dashboard lobby;
        try {
            lobby = GuestStart.openLobby();
        } finally {
            System.clearProperty("standin.vipDays");
        }
        // With the daily bonus the server offers the VIP's bonus (VCDB, vipCollectable): the lobby opens its screen
        // (not made visible: the chips it flies are placed on every layout pass, as in MagicBoxTest)
        ActivityController<ActivityVipDailyBonus> controller = Robolectric.buildActivity(ActivityVipDailyBonus.class,
                GuestStart.started(lobby, ActivityVipDailyBonus.class)).create().start().postCreate(null).resume();
        ActivityVipDailyBonus screen = controller.get();
        // today's bonus is due: the screen stays open and offers to collect it
        assertEquals(screen.getString(R.string.collect_now), screen.binding.collectTextOne.getText().toString());
        assertFalse(screen.isFinishing());
        screen.binding.closeButton.performClick();
        controller.pause().stop().destroy();
    }
}
