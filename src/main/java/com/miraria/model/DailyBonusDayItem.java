/*
 * Parses one day of the daily bonus from JSON into chip and coin amounts, a day number and a gift
 * flag, then classifies the day by which amounts are positive. The constructor is package-private,
 * so only classes in this package, such as DailyBonusData, can create items.
 */
package com.miraria.model;

import androidx.annotation.StringDef;

import org.json.JSONObject;

import utils.C;

public class DailyBonusDayItem {
    long Chip, Coins;
    int Day;
    boolean _isGift;
    @DAYBONUS
    String dayBonus;
    C appConfig;

    DailyBonusDayItem(JSONObject dailyBonusItemObject) {
        appConfig = C.getInstance();
        Chip = dailyBonusItemObject.optLong(appConfig.keys.chipKey);
        Coins = dailyBonusItemObject.optLong(appConfig.keys.coinsKey);
        Day = dailyBonusItemObject.optInt(appConfig.keys.dayKey);
        // A gift only when the value is exactly 1; a missing key gives false.
        _isGift = dailyBonusItemObject.optInt(appConfig.keys.giftKey) == 1;
        // Both amounts positive gives BUNDLE, chips alone gives CHIPS, coins alone gives COINS.
        // Anything else, including both zero or any negative amount, gives NONE. Example: Chip 500
        // and Coins 0 yield CHIPS; Chip 5 and Coins -1 yield NONE.
        if (Chip > 0 && Coins > 0) {
            dayBonus = DAYBONUS.BUNDLE;
        } else if (Chip > 0 && Coins == 0) {
            dayBonus = DAYBONUS.CHIPS;
        } else if (Coins > 0 && Chip == 0) {
            dayBonus = DAYBONUS.COINS;
        } else {
            dayBonus = DAYBONUS.NONE;
        }
    }

    public long getChip() {
        return Chip;
    }

    public long getCoins() {
        return Coins;
    }

    public int getDay() {
        return Day;
    }

    @DAYBONUS
    public String getDayBonus() {
        return dayBonus;
    }

    public boolean get_isGift() {
        return _isGift;
    }

    @Override
    public String toString() {
        return "CHIPS : " + getChip() + " : COINS : " + getCoins() + " : DAYS : " + getDay() + " : GIFT : " + get_isGift() + " : BONUS" + " : " + getDayBonus();
    }

    @StringDef({DAYBONUS.BUNDLE, DAYBONUS.CHIPS, DAYBONUS.COINS, DAYBONUS.NONE})
    public @interface DAYBONUS {
        String BUNDLE = "Bundle";
        String CHIPS = "Chips";
        String COINS = "Coins";
        String NONE = "";
    }
}
