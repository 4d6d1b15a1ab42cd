/*
 * Builds the daily bonus state from JSON: the claimed flag, the current day number and one
 * DailyBonusDayItem per array entry. It then finds the entry for the current day and records its
 * bonus kind and position. The class extends the data binding BaseObservable, and three of its
 * four setters raise a property change under a fixed numeric id.
 */
package com.miraria.model;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;

public class DailyBonusData extends BaseObservable {
    C appConfig = C.getInstance();
    @DailyBonusDayItem.DAYBONUS
    String currentDayBonus;
    int currentDayindex = 0;
    ArrayList<DailyBonusDayItem> dbDays = new ArrayList<>();
    JSONArray dailyBonusArray;
    boolean _isClaimed;
    int day;

    public DailyBonusData(JSONObject dailyBonusDataJsonObject) {
        currentDayBonus = DailyBonusDayItem.DAYBONUS.CHIPS;
        // Claimed only when the value is exactly 1; a missing key reads as 0, which means not
        // claimed.
        _isClaimed = dailyBonusDataJsonObject.optInt(appConfig.keys.claimedKey) == 1;
        day = dailyBonusDataJsonObject.optInt(appConfig.keys.dayKey);
        // The payload must carry this array, because the loop below reads its length directly.
        dailyBonusArray = dailyBonusDataJsonObject.optJSONArray(appConfig.keys.dailyBonusArrayKey);
        for (int i = 0; i < dailyBonusArray.length(); i++) {
            dbDays.add(new DailyBonusDayItem(dailyBonusArray.optJSONObject(i)));
        }
        // The first entry whose day matches wins. If none match, the index stays 0 and the bonus
        // stays CHIPS. Example: entries for days 1 to 7 with day 3 give index 2 and that entry's
        // bonus.
        for (int i = 0; i < dbDays.size(); i++) {
            if (dbDays.get(i).getDay() == day) {
                currentDayBonus = dbDays.get(i).getDayBonus();
                currentDayindex = i;
                break;
            }
        }
    }

    public String getCurrentDayBonus() {
        return currentDayBonus;
    }

    public int getCurrentDayindex() {
        return currentDayindex;
    }

    public JSONArray getDailyBonusArray() {
        return dailyBonusArray;
    }

    public int getDay() {
        return day;
    }

    /**
     * Falls back to the first entry when no day matches, so with an empty list this throws
     * IndexOutOfBoundsException.
     */
    public DailyBonusDayItem getDayItemOfDay(int day) {
        for (DailyBonusDayItem items : dbDays) {
            if (items.getDay() == day) {
                return items;
            }
        }
        return dbDays.get(0);
    }

    public ArrayList<DailyBonusDayItem> getDbDays() {
        return dbDays;
    }

    public boolean is_isClaimed() {
        return _isClaimed;
    }

    /**
     * Replaces only the raw array; dbDays, the current index and the bonus kind are not rebuilt
     * from it.
     */
    public void setDailyBonusArray(JSONArray dailyBonusArray) {
        this.dailyBonusArray = dailyBonusArray;
        notifyPropertyChanged(8);
    }

    public void setDay(int day) {
        this.day = day;
        notifyPropertyChanged(11);
    }

    /**
     * Unlike the other setters, this one raises no change notification.
     */
    public void setDbDays(ArrayList<DailyBonusDayItem> dbDays) {
        this.dbDays = dbDays;
    }

    public void set_isClaimed(boolean _isClaimed) {
        this._isClaimed = _isClaimed;
        notifyPropertyChanged(1);
    }
}
