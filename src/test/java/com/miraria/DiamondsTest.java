package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.leaderboard.OfferStoreFragment;
import com.miraria.fragment.DiamondToChipsConvert;
import utils.C;

/** The store's coins tab ends in a converter tile (GCR); its screen turns coins into chips at the server's rate (D2C). */
@RunWith(RobolectricTestRunner.class)
public class DiamondsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    // Diamonds to chips
    @Test
    public void coinsConvertToChips() throws Exception {
        Store store = StoreTest.openStore();
        GridView plans = StoreTest.tab(store, R.id.storeCoinsTab, OfferStoreFragment.class).getView().findViewById(R.id.offer_grid);
        GuestStart.waitFor(() -> plans.getAdapter() != null);
        ListAdapter grid = plans.getAdapter();
        grid.getView(grid.getCount() - 1, null, plans).findViewById(R.id.converter_card).performClick();
        DiamondToChipsConvert convert = Robolectric.buildActivity(DiamondToChipsConvert.class,
                GuestStart.started(store, DiamondToChipsConvert.class)).setup().get();
        // It shows the coins (bonusTickerText5) and chips (bonusTickerText4) of the server's GCR reply
        C c = C.getInstance();
        long coins = c.coins, chips = c.chips;
        TextView coinsLabel = convert.findViewById(R.id.bonusTickerText5);
        assertEquals(c.formatCoins(coins), coinsLabel.getText().toString());
        // The screen preselects one step (5 coins); its convert button takes taps half a second after the last tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        convert.findViewById(R.id.bonusTickerButton3).performClick();
        // 5 coins at 1000 chips each: the screen and the lobby's balance (UC) follow the server
        GuestStart.waitFor(() -> c.coins == coins - 5 && c.chips == chips + 5 * 1000);
        assertEquals(c.formatCoins(coins - 5), coinsLabel.getText().toString());
        assertEquals(c.formatCoins(chips + 5 * 1000), ((TextView) convert.findViewById(R.id.bonusTickerText4)).getText().toString());
    }
}
