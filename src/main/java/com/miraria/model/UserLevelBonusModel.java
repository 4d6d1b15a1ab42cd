/*
 * Holds a level-up bonus of chips and coins, read from JSON with optLong so missing keys give 0.
 * getType works out the bonus kind lazily and caches it in type. setChips and setCoins reset the
 * cache to None so the next getType recomputes it.
 */
package com.miraria.model;

import androidx.annotation.IntDef;

import org.json.JSONObject;

import utils.C;

public class UserLevelBonusModel {
    JSONObject data;

    C constants;
    @User_LB_TYPE
    int type;
    long chips, coins;

    public UserLevelBonusModel(JSONObject data) {
        constants = C.getInstance();
        this.type = User_LB_TYPE.None;
        this.data = data;
        this.chips = data.optLong(constants.keys.BONUS_CHIPS);
        this.coins = data.optLong(constants.keys.BONUS_COINS);
    }

    public long getChips() {
        return chips;
    }

    public long getCoins() {
        return coins;
    }

    /**
     * Example: chips 100 and coins 0 give Chips, and both positive give Bundle. When no branch
     * matches, such as both zero, the cached type is returned unchanged. That is None unless
     * setType stored something else.
     */
    public int getType() {
        if ((chips > 0) && (coins > 0)) {
            type = User_LB_TYPE.Bundle;
        } else if ((chips > 0) && (coins == 0)) {
            type = User_LB_TYPE.Chips;
        } else if ((chips == 0) && (coins > 0)) {
            type = User_LB_TYPE.Coins;
        }
        return type;
    }

    public void setChips(long chips) {
        this.chips = chips;
        this.type = User_LB_TYPE.None;
    }

    public void setCoins(long coins) {
        this.coins = coins;
        this.type = User_LB_TYPE.None;
    }

    /**
     * getType keeps a value set here only while none of its branches match; otherwise it
     * overwrites it.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "{" +
                "chips:" + chips +
                ", coins:" + coins +
                '}';
    }
    /**
     * Same numbering as LevelInfoModel.LB_TYPE, with None at -1.
     */
    @IntDef({User_LB_TYPE.None, User_LB_TYPE.Bundle, User_LB_TYPE.Chips, User_LB_TYPE.Coins})
    public @interface User_LB_TYPE {
        int None = -1;
        int Bundle = 0;
        int Chips = 1;
        int Coins = 2;
    }

}
