/*
 * Wraps one level-reward JSON record for data binding. The constructor copies the level and reward
 * amounts out with optLong, so a missing or non-numeric key becomes 0. It then classifies the
 * reward kind. The kind is recomputed from rewardChip and rewardCoins on every getLbType call, so
 * it follows the setters. Each numeric setter also notifies bound views through BaseObservable.
 */
package com.miraria.model;

import androidx.annotation.IntDef;
import androidx.databinding.BaseObservable;

import org.json.JSONObject;

import utils.C;

public class LevelInfoModel extends BaseObservable {

    C constants;

    int lbType;
    long level, rewardPoint, rewardChip, reward, rewardCoins;

    JSONObject data;

    public LevelInfoModel(JSONObject data) {
        constants = C.getInstance();
        // Interim value, overwritten at the end of the constructor once the chip and coin amounts
        // are known.
        lbType = LB_TYPE.None;
        this.data = data;
        rewardPoint = data.optLong(constants.keys.REWARD_POINT);
        level = data.optLong(constants.keys.LEVEL);
        reward = data.optLong(constants.keys.REWARD);
        rewardChip = data.optLong(constants.keys.REWARD_CHIP);
        rewardCoins = data.optLong(constants.keys.REWARD_COINS);
        // Must come after the reads of rewardChip and rewardCoins, because getLbType classifies
        // from them.
        lbType = getLbType();
    }

    /**
     * Derives the kind from the two amounts and stores it, discarding any value given to
     * setLbType. Example: chips 500 and coins 0 give Chips, and both positive give Bundle. Both 0,
     * or any negative amount, falls through to None.
     */
    public int getLbType() {
        if ((rewardChip > 0) && (rewardCoins > 0)) {
            lbType = LB_TYPE.Bundle;
        } else if ((rewardChip > 0) && (rewardCoins == 0)) {
            lbType = LB_TYPE.Chips;
        } else if ((rewardChip == 0) && (rewardCoins > 0)) {
            lbType = LB_TYPE.Coins;
        } else {
            lbType = LB_TYPE.None;
        }
        return lbType;
    }

    public long getLevel() {
        return level;
    }

    public long getReward() {
        return reward;
    }

    public long getRewardChip() {
        return rewardChip;
    }

    public long getRewardCoins() {
        return rewardCoins;
    }

    public long getRewardPoint() {
        return rewardPoint;
    }

    /**
     * The stored value lasts only until the next getLbType call, which recomputes it.
     */
    public void setLbType(int lbType) {
        this.lbType = lbType;
    }

    public void setLevel(long level) {
        this.level = level;
        // Notifies bound views by field id; setLbType makes no such call.
        notifyPropertyChanged(17);
    }

    public void setReward(long reward) {
        this.reward = reward;
        notifyPropertyChanged(21);
    }

    public void setRewardChip(long rewardChip) {
        this.rewardChip = rewardChip;
        notifyPropertyChanged(22);
    }

    public void setRewardCoins(long rewardCoins) {
        this.rewardCoins = rewardCoins;
        notifyPropertyChanged(23);
    }

    public void setRewardPoint(long rewardPoint) {
        this.rewardPoint = rewardPoint;
        notifyPropertyChanged(24);
    }


    /**
     * Int constants used in place of an enum. None is -1 so it sits apart from the three reward
     * kinds, which start at 0.
     */
    @IntDef({LB_TYPE.None, LB_TYPE.Bundle, LB_TYPE.Chips, LB_TYPE.Coins})
    public @interface LB_TYPE {
        int None = -1;
        int Bundle = 0;
        int Chips = 1;
        int Coins = 2;
    }

}
