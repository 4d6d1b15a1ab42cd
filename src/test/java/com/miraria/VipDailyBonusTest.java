package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import model.BonusReward;
import utils.C;

/** A VIP's lobby is offered the VIP daily bonus (VCDB with vipCollectable) and opens its screen; collecting it (VCDB) brings its reward to the app's chips. */
@RunWith(RobolectricTestRunner.class)
public class VipDailyBonusTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void aVipIsOfferedTheVipDailyBonusAndCollectsIt() throws Exception {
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
        // Collect (VCDB): the server credits the day's chips and answers with the reward. The answer is awaited
        // without moving the clock: a second on, the screen starts its card flips and chip flight
        BonusReward before = C.getInstance().bonusReward;
        long chips = C.getInstance().chips;
        screen.binding.collectButton.performClick();
        long deadline = System.currentTimeMillis() + 30_000;
        while ((C.getInstance().bonusReward == before || C.getInstance().chips == chips) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Chips", C.getInstance().bonusReward.getType());
        // the 5,000 chips reach the app's balance (UC)
        assertEquals(chips + 5000, C.getInstance().chips);
        controller.pause().stop().destroy();
    }
}
