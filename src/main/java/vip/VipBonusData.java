package vip;

import org.json.JSONException;
import org.json.JSONObject;

import model.BonusReward;

/**
 * The VIP daily bonus the server sends: the reward, which of the three cards holds it, the seconds
 * left of VIP and until the next collect, and whether today's bonus is collected (1) or not (0).
 */
public class VipBonusData {
    private final BonusReward reward;
    private final int rewardIndex;
    private final long vipSeconds;
    private final long collectSeconds;
    private int collectStatus;

    public VipBonusData(JSONObject data) throws JSONException {
        reward = new BonusReward(data.getJSONObject("reward"));
        rewardIndex = data.optInt("index");
        vipSeconds = data.optLong("vip_time");
        collectSeconds = data.optLong("collect_time");
        collectStatus = data.optInt("collected");
    }

    public BonusReward getReward() {
        return reward;
    }

    public int getRewardIndex() {
        return rewardIndex;
    }

    public long getVipSeconds() {
        return vipSeconds;
    }

    public long getCollectSeconds() {
        return collectSeconds;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollected(int collectStatus) {
        this.collectStatus = collectStatus;
    }
}
