package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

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

import utils.C;

/** Job 11: the lobby's ad-reward button asks for the reward slots (ADR) and opens them with the server's rewards; a slot's ad watched pays its chips (CADR). */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdsTest {
    /** The ad network as a viewer meets it: a requested ad loads, and one watched to the end pays. Test-side only. */
    @Implements(MaxRewardedAd.class)
    public static class PayingAd {
        @RealObject MaxRewardedAd real;
        boolean loaded;
        final Handler main = new Handler(Looper.getMainLooper());

        @Implementation
        protected void loadAd() {
            MaxRewardedAdListener listener = ReflectionHelpers.getField(real, "listener");
            loaded = true;
            main.post(() -> listener.onAdLoaded(null));
        }

        @Implementation
        protected boolean isReady() {
            return loaded;
        }

        @Implementation
        protected void showAd(Activity activity) {
            MaxRewardedAdListener listener = ReflectionHelpers.getField(real, "listener");
            loaded = false;
            main.post(() -> {
                listener.onAdDisplayed(null);
                listener.onUserRewarded(null, null);
                listener.onAdHidden(null);
            });
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void theLobbyOpensTheRewardSlots() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        while (shadowOf(lobby).getNextStartedActivity() != null) { }
        lobby.findViewById(R.id.btn_adr).performClick();
        GuestStart.waitFor(() -> shadowOf(lobby).peekNextStartedActivity() != null);
        Intent intent = shadowOf(lobby).getNextStartedActivity();
        assertEquals(UnityAdDialoge.class.getName(), intent.getComponent().getClassName());
        UnityAdDialoge slots = Robolectric.buildActivity(UnityAdDialoge.class, intent).setup().get();
        // The fifth slot's reward as the server set it (5 x 100 chips)
        assertEquals(C.getInstance().formatAmount(500L), slots.binding.textFive.getText().toString());
    }

    @Test
    @Config(shadows = PayingAd.class, instrumentedPackages = "com.applovin.mediation.ads")
    public void aWatchedAdPaysItsSlot() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        lobby.findViewById(R.id.btn_adr).performClick();
        UnityAdDialoge slots = Robolectric.buildActivity(UnityAdDialoge.class, GuestStart.started(lobby, UnityAdDialoge.class)).setup().get();
        // the first slot's claim: its ad is watched, the server credits its 100 chips (CADR) and the slot is marked claimed
        slots.binding.buttonSix.performClick();
        GuestStart.waitFor(() -> slots.binding.buttonOne.getVisibility() == View.VISIBLE);
        TextView balance = lobby.findViewById(R.id.chipsText);
        String expected = String.format(" %s", C.getInstance().formatAmount(10000L + 100L));
        GuestStart.waitFor(() -> expected.equals(balance.getText().toString()));
    }
}
